/*
 * Shows fourteen electrical inspection questions as drop-down spinners, records the chosen
 * position of each as a string, and writes all of them together to the local database for one
 * inspection. onCreateView reads the inspection id and code from the crew_details preferences,
 * gives every spinner its option list and listener, wires the submit button, and then loads any
 * answers already saved for that inspection into the spinners. Selections flow from the listeners
 * into the per-question string fields, and the submit handler copies those fields into a
 * CrewInspData object for updateInspectionElectricalSI. The host activity is stored in onAttach
 * and used in onCreate, onCreateView and onResume, so those calls rely on attachment having
 * happened first.
 */
package com.minenix.railway.inspection.fragments.station.inspection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.adapters.CrewInspData;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.minenix.railway.inspection.connections.ConnCheck;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.util.ArrayList;

/**
 * Also listens for connectivity changes through ConnCheck, but only to log when the network is
 * lost; saving and loading go to the local database without checking the connection state.
 */
public class Electrical extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Electrical";
    /**
     * Created in onCreateView, closed after a save and again in onDestroyView; it stays null if no
     * view was ever created, which the null check in onDestroyView covers.
     */
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Set in onAttach; onCreate needs it for the support action bar, and onResume further casts it
     * to Home.
     */
    private AppCompatActivity mActivity;
    /**
     * One spinner per question, found by id in the inflated layout; each gets its own option list
     * whose first entry is Not Verified.
     */
    private AwesomeSpinner sp_q148, sp_q149, sp_q150, sp_q151, sp_q152, sp_q153, sp_q154, sp_q155,
            sp_q156, sp_q157, sp_q158, sp_q159, sp_q160, sp_q161;
    /**
     * Answer for each question as the decimal text of the chosen list position, for example "2"
     * for Damaged in the list Not Verified, Available, Damaged, Not available. They start at "0",
     * are changed only in their spinner's listener, and are what the submit button saves.
     */
    private String sp_q148_db = "0", sp_q149_db = "0", sp_q150_db = "0", sp_q151_db = "0",
            sp_q152_db = "0", sp_q153_db = "0", sp_q154_db = "0", sp_q155_db = "0",
            sp_q156_db = "0", sp_q157_db = "0", sp_q158_db = "0", sp_q159_db = "0",
            sp_q160_db = "0", sp_q161_db = "0";

    /**
     * The "0" defaults are replaced in onCreateView by the crew_details values, which fall back to
     * an empty string when a key is missing.
     */
    private String inspType = "0";
    private String inspId = "0";

    public Electrical() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the activity's options menu.
        setHasOptionsMenu(true);

        // Relies on onAttach having stored the activity, which the fragment lifecycle runs before
        // onCreate. The title is hidden and the up arrow shown; onResume then turns off the drawer
        // indicator on the host.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored, and it is cast to AppCompatActivity because onCreate
        // calls getSupportActionBar on it.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_si_electrical, container, false);

        // Mode 0 is MODE_PRIVATE. These two values pick the database row that is both loaded at
        // the end of this method and updated on submit.
        SharedPreferences crew_dets = getActivity().getSharedPreferences("crew_details", 0);
        inspType = crew_dets.getString("InspCode", "");
        inspId = crew_dets.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        String loginDate = "";
        if (settings.contains("loginDate")) {
            loginDate = settings.getString("loginDate", "");

        }

        Button save = view.findViewById(R.id.submit);

        // The helper must exist before fetchMemberInsp and the submit handler run; a new one is
        // made each time the view is recreated.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // Every spinner below gets its adapter before fetchMemberInsp sets its selection at the
        // end of this method.
        sp_q148 = view.findViewById(R.id.sp148);

        // The order of these entries defines the stored codes: 0 Not Verified, 1 Yes, 2 No.
        // Reordering or inserting entries changes what numbers already saved in the database mean.
        ArrayList<String> sp_q83_list = new ArrayList<>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");
        sp_q83_list.add("No");


        // simple_spinner_item lays out the closed spinner and simple_spinner_dropdown_item each
        // row of the open list; every question uses this same pair.
        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q148.setAdapter(arrayAdapter83);
        sp_q148.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {
                // The position is stored, so choosing "Not Verified" after a real answer clears it
                // back to "0". Every spinner below follows the same rule.
                sp_q148_db = String.valueOf(i);
            }
        });

        sp_q149 = view.findViewById(R.id.sp149);

        // Codes here are 0 Not Verified, 1 Available, 2 Damaged, 3 Not available; questions 150,
        // 153 and 154 use the same four entries.
        ArrayList<String> sp_q84_list = new ArrayList<>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Available");
        sp_q84_list.add("Damaged");
        sp_q84_list.add("Not available");


        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q149.setAdapter(arrayAdapter84);
        sp_q149.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {

                sp_q149_db = String.valueOf(i);
            }
        });

        sp_q150 = view.findViewById(R.id.sp150);

        ArrayList<String> sp_q85_list = new ArrayList<>();
        sp_q85_list.add("Not Verified");
        sp_q85_list.add("Available");
        sp_q85_list.add("Damaged");
        sp_q85_list.add("Not available");


        ArrayAdapter<String> arrayAdapter85 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q85_list);
        arrayAdapter85.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q150.setAdapter(arrayAdapter85);
        sp_q150.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {

                sp_q150_db = String.valueOf(i);
            }
        });

        sp_q151 = view.findViewById(R.id.sp151);

        ArrayList<String> sp_q86_list = new ArrayList<>();
        sp_q86_list.add("Not Verified");
        sp_q86_list.add("Yes");
        sp_q86_list.add("No");


        ArrayAdapter<String> arrayAdapter86 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q86_list);
        arrayAdapter86.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q151.setAdapter(arrayAdapter86);
        sp_q151.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {

                sp_q151_db = String.valueOf(i);
            }
        });

        sp_q152 = view.findViewById(R.id.sp152);

        ArrayList<String> sp_q87_list = new ArrayList<>();
        sp_q87_list.add("Not Verified");
        sp_q87_list.add("Yes");
        sp_q87_list.add("No");


        ArrayAdapter<String> arrayAdapter87 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q87_list);
        arrayAdapter87.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q152.setAdapter(arrayAdapter87);
        sp_q152.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {

                sp_q152_db = String.valueOf(i);
            }
        });

        sp_q153 = view.findViewById(R.id.sp153);

        ArrayList<String> sp_q88_list = new ArrayList<>();
        sp_q88_list.add("Not Verified");
        sp_q88_list.add("Available");
        sp_q88_list.add("Damaged");
        sp_q88_list.add("Not available");


        ArrayAdapter<String> arrayAdapter88 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q88_list);
        arrayAdapter88.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q153.setAdapter(arrayAdapter88);
        sp_q153.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {

                sp_q153_db = String.valueOf(i);
            }
        });

        sp_q154 = view.findViewById(R.id.sp154);

        ArrayList<String> sp_q89_list = new ArrayList<>();
        sp_q89_list.add("Not Verified");
        sp_q89_list.add("Available");
        sp_q89_list.add("Damaged");
        sp_q89_list.add("Not available");


        ArrayAdapter<String> arrayAdapter89 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q89_list);
        arrayAdapter89.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q154.setAdapter(arrayAdapter89);
        sp_q154.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {
                sp_q154_db = String.valueOf(i);
            }
        });

        sp_q155 = view.findViewById(R.id.sp155);

        // This list mixes Yes and No with Not available, so code 3 means Not available here while
        // for question 160 it means Not Applicable; a stored number only has meaning together with
        // its question.
        ArrayList<String> sp_q90_list = new ArrayList<>();
        sp_q90_list.add("Not Verified");
        sp_q90_list.add("Yes");
        sp_q90_list.add("No");
        sp_q90_list.add("Not available");


        ArrayAdapter<String> arrayAdapter90 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q90_list);
        arrayAdapter90.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q155.setAdapter(arrayAdapter90);
        sp_q155.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {
                sp_q155_db = String.valueOf(i);
            }
        });

        sp_q156 = view.findViewById(R.id.sp156);

        // Only three entries, so valid codes for question 156 are 0 to 2, with 2 meaning Not
        // available rather than Damaged as in question 149.
        ArrayList<String> sp_q91_list = new ArrayList<>();
        sp_q91_list.add("Not Verified");
        sp_q91_list.add("Available");
        sp_q91_list.add("Not available");


        ArrayAdapter<String> arrayAdapter91 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q91_list);
        arrayAdapter91.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q156.setAdapter(arrayAdapter91);
        sp_q156.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {
                sp_q156_db = String.valueOf(i);
            }
        });

        sp_q157 = view.findViewById(R.id.sp157);

        ArrayList<String> sp_q92_list = new ArrayList<>();
        sp_q92_list.add("Not Verified");
        sp_q92_list.add("Yes");
        sp_q92_list.add("No");


        ArrayAdapter<String> arrayAdapter92 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q92_list);
        arrayAdapter92.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q157.setAdapter(arrayAdapter92);
        sp_q157.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {
                sp_q157_db = String.valueOf(i);
            }
        });

        sp_q158 = view.findViewById(R.id.sp158);

        ArrayList<String> sp_q93_list = new ArrayList<>();
        sp_q93_list.add("Not Verified");
        sp_q93_list.add("Yes");
        sp_q93_list.add("No");


        ArrayAdapter<String> arrayAdapter93 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q93_list);
        arrayAdapter93.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q158.setAdapter(arrayAdapter93);
        sp_q158.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {
                sp_q158_db = String.valueOf(i);
            }
        });

        sp_q159 = view.findViewById(R.id.sp159);

        // For question 159, code 2 is Not Available and 3 is Not Applicable.
        ArrayList<String> sp_q94_list = new ArrayList<>();
        sp_q94_list.add("Not Verified");
        sp_q94_list.add("Available");
        sp_q94_list.add("Not Available");
        sp_q94_list.add("Not Applicable");

        ArrayAdapter<String> arrayAdapter94 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q94_list);
        arrayAdapter94.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q159.setAdapter(arrayAdapter94);
        sp_q159.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {
                sp_q159_db = String.valueOf(i);
            }
        });

        sp_q160 = view.findViewById(R.id.sp160);

        ArrayList<String> sp_q95_list = new ArrayList<>();
        sp_q95_list.add("Not Verified");
        sp_q95_list.add("Yes");
        sp_q95_list.add("No");
        sp_q95_list.add("Not Applicable");

        ArrayAdapter<String> arrayAdapter95 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q95_list);
        arrayAdapter95.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q160.setAdapter(arrayAdapter95);
        sp_q160.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {
                sp_q160_db = String.valueOf(i);
            }
        });

        sp_q161 = view.findViewById(R.id.sp161);

        // For question 161, code 1 is Overdue and 2 is Not Overdue.
        ArrayList<String> sp_q96_list = new ArrayList<>();
        sp_q96_list.add("Not Verified");
        sp_q96_list.add("Overdue");
        sp_q96_list.add("Not Overdue");

        ArrayAdapter<String> arrayAdapter96 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q96_list);
        arrayAdapter96.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q161.setAdapter(arrayAdapter96);
        sp_q161.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {
                sp_q161_db = String.valueOf(i);
            }
        });


        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // A fresh CrewInspData carries only the fourteen answers and the inspection
                    // code; inspId is passed separately to choose the row that is updated.
                    CrewInspData pd = new CrewInspData();

                    pd.KEY_Q148 = sp_q148_db;
                    pd.KEY_Q149 = sp_q149_db;
                    pd.KEY_Q150 = sp_q150_db;
                    pd.KEY_Q151 = sp_q151_db;
                    pd.KEY_Q152 = sp_q152_db;
                    pd.KEY_Q153 = sp_q153_db;
                    pd.KEY_Q154 = sp_q154_db;
                    pd.KEY_Q155 = sp_q155_db;
                    pd.KEY_Q156 = sp_q156_db;
                    pd.KEY_Q157 = sp_q157_db;
                    pd.KEY_Q158 = sp_q158_db;
                    pd.KEY_Q159 = sp_q159_db;
                    pd.KEY_Q160 = sp_q160_db;
                    pd.KEY_Q161 = sp_q161_db;
                    pd.Inception_code = inspType;

                    // The write comes before any dialog is built, so if it throws, the catch below
                    // shows the error toast and no dialog appears.
                    db.updateInspectionElectricalSI(pd, inspId);
                    db.close();
                    // Not cancellable, so the user must press one of the two buttons, and both pop
                    // the back stack to leave this screen.
                    FancyAlertDialog.Builder
                            .with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                            .onPositiveClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();


                } catch (Exception e) {
                    // Any exception from filling the data, the update or the dialog ends here with
                    // a short toast; nothing is rethrown and the screen stays open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Runs last because it sets selections on spinners that must already have adapters; it
        // reads with the same inspId and inspType that the submit handler writes to.
        fetchMemberInsp(inspId, inspType);

        return view;
    }


    // Method to manually check connection status
    private void checkConnection() {
        // Reads the current state once and hands it to showMessage, which logs only when offline.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no network connection
    private void showMessage(boolean isConnected) {
        // A connected state produces no output, and the offline message goes only to the log, so
        // the user sees nothing either way.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }


    /**
     * Callback will be triggered when there is change in
     * network connection
     */

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Reached through the listener registered in onResume; it only forwards to showMessage.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // After the base call, the host is cast to Home to switch off its drawer indicator, so the
        // up arrow enabled in onCreate shows, and to set the screen title; the host must be Home
        // for these casts.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Electrical");
        // Registers this fragment on the shared ConnCheck instance each time it resumes.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null if onCreateView never ran; closing here releases the helper when the view
        // goes away, including after a save has already closed it.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }


    /**
     * Loads saved answers for one inspection into the spinners; m_id is the inspection id and
     * inspType the code, matching the arguments used for the update on submit.
     */
    private void fetchMemberInsp(String m_id, String inspType) {

        // The query sits outside the try block, so only the parsing and selection steps below are
        // covered by the toast.
        ArrayList<CrewInspData> crewInsp = db.getAllInspList(m_id, inspType);
        try {

            // Only the first row is used. An empty list throws IndexOutOfBoundsException, and a
            // value that is null or not a whole number throws in parseInt; either goes to the
            // catch, leaving spinners set before the failure as they are and the rest unchanged.
            // For example, a stored "2" for question 149 selects Damaged.
            sp_q148.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q148));
            sp_q149.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q149));
            sp_q150.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q150));
            sp_q151.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q151));
            sp_q152.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q152));
            sp_q153.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q153));
            sp_q154.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q154));
            sp_q155.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q155));
            sp_q156.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q156));
            sp_q157.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q157));
            sp_q158.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q158));
            sp_q159.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q159));
            sp_q160.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q160));
            sp_q161.setSelection(Integer.parseInt(crewInsp.get(0).KEY_Q161));


        } catch (Exception e) {
            // A failure only shows a toast; the form stays usable and answers can still be picked
            // and saved.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

}
