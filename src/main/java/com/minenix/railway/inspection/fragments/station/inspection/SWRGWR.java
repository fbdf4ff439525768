/*
 * Shows an inspection checklist of eight questions, numbered 73 to 80, as spinners. It loads
 * earlier answers from the local database and writes the chosen answers back when Save is pressed.
 * onAttach stores the host activity, which onCreate then uses to set up the action bar.
 * onCreateView reads the inspection code and id from the "crew_details" preferences and builds
 * each spinner. Each spinner's click listener saves the chosen index, as a string code, in a
 * matching field. The save handler copies those eight codes into a CrewInspData, updates the row
 * for the inspection id and then pops the back stack from a confirmation dialog.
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

import com.google.android.material.textfield.TextInputLayout;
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

public class SWRGWR extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "SWR &amp; GWR";
    /**
     * Set only in onAttach, which the fragment lifecycle runs before onCreate. The host must be an
     * AppCompatActivity, and onResume further needs it to be Home.
     */
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    private TextInputLayout et1, et2;
    private AwesomeSpinner sp_q73, sp_q74, sp_q75, sp_q76, sp_q77, sp_q78, sp_q79, sp_q80;
    /**
     * Each code starts at "0" ("Not Verified"). It changes only through its spinner's click
     * listener, so any question the user never taps is saved as "0".
     */
    private String sp_q73_db = "0", sp_q74_db = "0", sp_q75_db = "0", sp_q76_db = "0", sp_q77_db = "0", sp_q78_db = "0", sp_q79_db = "0", sp_q80_db = "0";
    /**
     * These defaults are replaced in onCreateView, and a missing preference key gives an empty
     * string there rather than "0".
     */
    private String inspType = "0", inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because onAttach runs before onCreate.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_swrgwr, container, false);
        // Both values read here feed fetchMemberInsp and the save handler: InspCode becomes
        // Inception_code, and InspId picks the row to update.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");


        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        // A new helper is made for each view and closed again in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);


        sp_q73 = view.findViewById(R.id.sp73);
        final ArrayList<String> sp_q73_list = new ArrayList<>();
        sp_q73_list.add("Not Verified"); // 0
        sp_q73_list.add("Yes"); // 1
        sp_q73_list.add("No"); // 2
        ArrayAdapter<String> arrayAdapter73 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q73_list);
        arrayAdapter73.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q73.setAdapter(arrayAdapter73);
        // Index 0 ("Not Verified") is stored as "0", so choosing it again after a real answer
        // resets the code. The same rule holds for every spinner below.
        sp_q73.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                // For example, picking "No" gives index 2, which is stored as "2".
                sp_q73_db = String.valueOf(i);
            }
        });

        sp_q74 = view.findViewById(R.id.sp74);
        final ArrayList<String> sp_q74_list = new ArrayList<>();
        sp_q74_list.add("Not Verified"); // 0
        sp_q74_list.add("Yes"); // 1
        sp_q74_list.add("No"); // 2
        ArrayAdapter<String> arrayAdapter74 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q74_list);
        arrayAdapter74.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q74.setAdapter(arrayAdapter74);
        sp_q74.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                sp_q74_db = String.valueOf(i);
            }
        });

        sp_q75 = view.findViewById(R.id.sp75);
        final ArrayList<String> sp_q75_list = new ArrayList<>();
        sp_q75_list.add("Not Verified"); // 0
        sp_q75_list.add("Yes"); // 1
        sp_q75_list.add("No"); // 2
        ArrayAdapter<String> arrayAdapter75 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q75_list);
        arrayAdapter75.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q75.setAdapter(arrayAdapter75);
        sp_q75.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                sp_q75_db = String.valueOf(i);
            }
        });

        sp_q76 = view.findViewById(R.id.sp76);
        final ArrayList<String> sp_q76_list = new ArrayList<>();
        sp_q76_list.add("Not Verified"); // 0
        sp_q76_list.add("Yes"); // 1
        sp_q76_list.add("No"); // 2
        ArrayAdapter<String> arrayAdapter76 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q76_list);
        arrayAdapter76.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q76.setAdapter(arrayAdapter76);
        sp_q76.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                sp_q76_db = String.valueOf(i);
            }
        });

        sp_q77 = view.findViewById(R.id.sp77);
        final ArrayList<String> sp_q77_list = new ArrayList<>();
        // Unlike the other seven questions, Q77 has four options, so its code ranges from 0 to 3
        // instead of 0 to 2.
        sp_q77_list.add("Not Verified"); // 0
        sp_q77_list.add("Nil"); // 1
        sp_q77_list.add("Available"); // 2
        sp_q77_list.add("Not available"); // 3
        ArrayAdapter<String> arrayAdapter77 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q77_list);
        arrayAdapter77.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q77.setAdapter(arrayAdapter77);
        sp_q77.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                // For example, "Not available" is stored as "3".
                sp_q77_db = String.valueOf(i);
            }
        });

        sp_q78 = view.findViewById(R.id.sp78);
        final ArrayList<String> sp_q78_list = new ArrayList<>();
        sp_q78_list.add("Not Verified"); // 0
        sp_q78_list.add("Yes"); // 1
        sp_q78_list.add("No"); // 2
        ArrayAdapter<String> arrayAdapter78 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q78_list);
        arrayAdapter78.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q78.setAdapter(arrayAdapter78);
        sp_q78.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                sp_q78_db = String.valueOf(i);
            }
        });

        sp_q79 = view.findViewById(R.id.sp79);
        final ArrayList<String> sp_q79_list = new ArrayList<>();
        sp_q79_list.add("Not Verified"); // 0
        sp_q79_list.add("Yes"); // 1
        sp_q79_list.add("No"); // 2
        ArrayAdapter<String> arrayAdapter79 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q79_list);
        arrayAdapter79.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q79.setAdapter(arrayAdapter79);
        sp_q79.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                sp_q79_db = String.valueOf(i);
            }
        });

        sp_q80 = view.findViewById(R.id.sp80);
        final ArrayList<String> sp_q80_list = new ArrayList<>();
        sp_q80_list.add("Not Verified"); // 0
        sp_q80_list.add("Yes"); // 1
        sp_q80_list.add("No"); // 2
        ArrayAdapter<String> arrayAdapter80 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q80_list);
        arrayAdapter80.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q80.setAdapter(arrayAdapter80);
        sp_q80.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String s) {
                sp_q80_db = String.valueOf(i);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A new record is built on each save, so only the eight answer codes and the
                    // inspection code are filled in from this screen.
                    CrewInspData pd = new CrewInspData();

                    pd.KEY_Q73 = sp_q73_db;
                    pd.KEY_Q74 = sp_q74_db;
                    pd.KEY_Q75 = sp_q75_db;
                    pd.KEY_Q76 = sp_q76_db;
                    pd.KEY_Q77 = sp_q77_db;
                    pd.KEY_Q78 = sp_q78_db;
                    pd.KEY_Q79 = sp_q79_db;
                    pd.KEY_Q80 = sp_q80_db;

                    // The inspection code read from preferences goes into the record, while the
                    // inspection id is passed separately as the update key.
                    pd.Inception_code = inspType;

                    // Updates the existing row identified by inspId.
                    db.updateInspectionSwrGwrSI(pd, inspId);
                    db.close();

                    // The dialog cannot be cancelled, so the user must press one of its buttons.
                    // Both buttons pop the back stack, so either one returns to the previous
                    // screen.
                    FancyAlertDialog.Builder.with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();
                } catch (Exception e) {
                    // Any exception thrown while updating or building the dialog ends here,
                    // showing a generic toast and leaving the user on this screen.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs only after every adapter is attached, since setSelection picks an item from the
        // adapter's list.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    private void checkConnection() {
        // Reads the current state from the static receiver and passes it to the same handler used
        // for change callbacks.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        // Nothing is shown to the user; a lost connection is only written to the error log, and a
        // restored one does nothing.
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
        // Called through the listener that onResume registers with ConnCheck.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("SWR & GWR");
        // Registered again on each resume, so connection changes reach onNetworkConnectionChanged
        // while this fragment is showing.
        ConnCheck.getInstance().setConnectivityListener(SWRGWR.this);
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where onCreateView never ran and so no helper was
        // created.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * The memberID parameter receives the inspection id. Only the first returned record is used.
     * An empty list, or a null or non-numeric code, throws inside the try block and shows a toast.
     * A failure partway through leaves the earlier spinners set and the later ones at their
     * defaults.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            sp_q73.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q73));
            sp_q74.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q74));
            sp_q75.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q75));
            sp_q76.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q76));
            // A stored "3" selects "Not available", the fourth entry in Q77's list.
            sp_q77.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q77));
            sp_q78.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q78));
            sp_q79.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q79));
            sp_q80.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q80));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
