/*
 * Presents ten dropdown inspection questions, loads their earlier answers from the local database,
 * and writes the chosen answers back when the user saves. onAttach caches the host activity, and
 * onCreate uses it to set up the action bar. onCreateView then reads the inspection code and id
 * from the "crew_details" preferences and builds each spinner with a listener. Each listener keeps
 * the chosen position as a string code in its matching field, and fetchMemberInsp then preselects
 * the stored answers. The save button copies the ten codes into a CrewInspData, updates the row
 * keyed by the inspection id, and shows a dialog that leaves the screen. Connectivity changes
 * arrive through the ConnCheck listener registered in onResume and are only logged when the
 * network is lost.
 */
package com.minenix.railway.inspection.fragments.LC.inspection;

import android.annotation.SuppressLint;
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

import static android.content.Context.MODE_PRIVATE;

/**
 * The fragment also listens for network changes, but it only becomes a listener once onResume
 * registers it with ConnCheck.
 */
public class STInspection extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "S&amp;T";

    private CommonMethods cm;
    private DatabaseHelper db;

    /**
     * Set in onAttach and read in onCreate and onCreateView, so both depend on onAttach running
     * first, which the fragment lifecycle guarantees.
     */
    private AppCompatActivity mActivity;
    /**
     * Each spinner is paired with the sp_qNN_db field of the same number, and the index of the
     * chosen option is the code that gets saved.
     */
    private AwesomeSpinner sp_q64, sp_q65, sp_q66, sp_q67, sp_q68, sp_q69, sp_q70, sp_q71, sp_q72, sp_q73;
    /**
     * Each answer starts as "0", which means nothing has been chosen yet. It is replaced whenever
     * a spinner reports a selection, and choosing the placeholder sets it back to "0".
     */
    private String sp_q64_db = "0";
    private String sp_q65_db = "0";
    private String sp_q66_db = "0";
    private String sp_q67_db = "0";
    private String sp_q68_db = "0";
    private String sp_q69_db = "0";
    private String sp_q70_db = "0";
    private String sp_q71_db = "0";
    private String sp_q72_db = "0";
    private String sp_q73_db = "0";


    /**
     * Both values are overwritten in onCreateView from preferences, so a missing key leaves them
     * as empty strings rather than "0". inspId keys the row for both update and load, and inspType
     * is saved as Inception_code and filters the load.
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // getSupportActionBar returns null when the host theme has no action bar, so the settings
        // are applied only when one exists: the title is hidden and the up arrow is shown.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only Activity contexts are cached, and the cast assumes the activity is an
        // AppCompatActivity.
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_lc_st, container, false);

        // If the preferences lack "InspCode" or "InspId", the defaults give empty strings, and the
        // later load and update both run with those empty keys.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", MODE_PRIVATE);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", MODE_PRIVATE);
        String setLoginDate = "";
        if (settings.contains("loginDate"))
            setLoginDate = settings.getString("loginDate", "");

        Button save = view.findViewById(R.id.submit);
        // A fresh helper is created for each view. The save path closes it after its write, and
        // onDestroyView closes it again if it exists.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // The order of this list fixes the stored codes: "Not Verified"=0, "Working"=1, "Not
        // working"=2, "Not Available"=3, "Not required"=4. Reordering the list would change the
        // meaning of rows already saved.
        sp_q64 = view.findViewById(R.id.sp64);
        ArrayList<String> sp_q64_list = new ArrayList<String>();
        sp_q64_list.add("Not Verified");
        sp_q64_list.add("Working");
        sp_q64_list.add("Not working");
        sp_q64_list.add("Not Available");
        sp_q64_list.add("Not required");
        final ArrayAdapter<String> arrayAdapter64 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q64_list);
        arrayAdapter64.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q64.setAdapter(arrayAdapter64);

        // The position becomes a string code, so picking "Not Available" stores "3".
        sp_q64.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Choosing "Not Verified" after a real answer sets the code back to "0".
                sp_q64_db = String.valueOf(position);
            }
        });

        // The three-option questions follow the same scheme: "OK" is stored as "1" and "Not OK" as
        // "2".
        sp_q65 = view.findViewById(R.id.sp65);
        ArrayList<String> sp_q65_list = new ArrayList<String>();
        sp_q65_list.add("Not Verified");
        sp_q65_list.add("OK");
        sp_q65_list.add("Not OK");
        final ArrayAdapter<String> arrayAdapter65 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q65_list);
        arrayAdapter65.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q65.setAdapter(arrayAdapter65);

        sp_q65.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q65_db = String.valueOf(position);
            }
        });

        sp_q66 = view.findViewById(R.id.sp66);
        ArrayList<String> sp_q66_list = new ArrayList<String>();
        sp_q66_list.add("Not Verified");
        sp_q66_list.add("OK");
        sp_q66_list.add("Not OK");
        final ArrayAdapter<String> arrayAdapter66 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q66_list);
        arrayAdapter66.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q66.setAdapter(arrayAdapter66);

        sp_q66.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q66_db = String.valueOf(position);
            }
        });

        sp_q67 = view.findViewById(R.id.sp67);
        ArrayList<String> sp_q67_list = new ArrayList<String>();
        sp_q67_list.add("Not Verified");
        sp_q67_list.add("OK");
        sp_q67_list.add("Not OK");
        final ArrayAdapter<String> arrayAdapter67 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q67_list);
        arrayAdapter67.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q67.setAdapter(arrayAdapter67);

        sp_q67.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q67_db = String.valueOf(position);
            }
        });

        sp_q68 = view.findViewById(R.id.sp68);
        ArrayList<String> sp_q68_list = new ArrayList<String>();
        sp_q68_list.add("Not Verified");
        // "Yes" maps to "1" and "No" to "2", with index 0 again meaning unanswered.
        sp_q68_list.add("Yes");
        sp_q68_list.add("No");
        final ArrayAdapter<String> arrayAdapter68 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q68_list);
        arrayAdapter68.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q68.setAdapter(arrayAdapter68);

        sp_q68.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q68_db = String.valueOf(position);
            }
        });

        sp_q69 = view.findViewById(R.id.sp69);
        ArrayList<String> sp_q69_list = new ArrayList<String>();
        sp_q69_list.add("Not Verified");
        sp_q69_list.add("Effective");
        sp_q69_list.add("Not effective");
        final ArrayAdapter<String> arrayAdapter69 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q69_list);
        arrayAdapter69.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q69.setAdapter(arrayAdapter69);

        sp_q69.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q69_db = String.valueOf(position);
            }
        });

        // This question has four options, so its codes run up to "3" for "Not Applicable", and
        // "Overdue" is "1" while "Not overdue" is "2".
        sp_q70 = view.findViewById(R.id.sp70);
        ArrayList<String> sp_q70_list = new ArrayList<String>();
        sp_q70_list.add("Not Verified");
        sp_q70_list.add("Overdue");
        sp_q70_list.add("Not overdue");
        sp_q70_list.add("Not Applicable");
        final ArrayAdapter<String> arrayAdapter70 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q70_list);
        arrayAdapter70.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q70.setAdapter(arrayAdapter70);

        sp_q70.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q70_db = String.valueOf(position);
            }
        });

        sp_q71 = view.findViewById(R.id.sp71);
        ArrayList<String> sp_q71_list = new ArrayList<String>();
        sp_q71_list.add("Not Verified");
        sp_q71_list.add("OK");
        sp_q71_list.add("Not OK");
        final ArrayAdapter<String> arrayAdapter71 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q71_list);
        arrayAdapter71.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q71.setAdapter(arrayAdapter71);

        sp_q71.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q71_db = String.valueOf(position);
            }
        });

        sp_q72 = view.findViewById(R.id.sp72);
        ArrayList<String> sp_q72_list = new ArrayList<String>();
        sp_q72_list.add("Not Verified");
        sp_q72_list.add("OK");
        sp_q72_list.add("Not OK");
        final ArrayAdapter<String> arrayAdapter72 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q72_list);
        arrayAdapter72.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q72.setAdapter(arrayAdapter72);

        sp_q72.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q72_db = String.valueOf(position);
            }
        });

        // Only three options exist here, unlike the first question, so a stored code of "3" or "4"
        // cannot be shown by this spinner.
        sp_q73 = view.findViewById(R.id.sp73);
        ArrayList<String> sp_q73_list = new ArrayList<String>();
        sp_q73_list.add("Not Verified");
        sp_q73_list.add("Working");
        sp_q73_list.add("Not working");
        final ArrayAdapter<String> arrayAdapter73 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q73_list);
        arrayAdapter73.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q73.setAdapter(arrayAdapter73);

        sp_q73.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q73_db = String.valueOf(position);
            }
        });

        // Saving reads only the sp_qNN_db fields, not the spinners' current widgets, so a stored
        // answer that the user has not touched since loading is saved as whatever code its field
        // currently holds.
        save.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {

                try {

                    // Only the ten answers and Inception_code are set, so any other CrewInspData
                    // fields stay at their defaults.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q64 = sp_q64_db;
                    pd.KEY_Q65 = sp_q65_db;
                    pd.KEY_Q66 = sp_q66_db;
                    pd.KEY_Q67 = sp_q67_db;
                    pd.KEY_Q68 = sp_q68_db;
                    pd.KEY_Q69 = sp_q69_db;
                    pd.KEY_Q70 = sp_q70_db;
                    pd.KEY_Q71 = sp_q71_db;
                    pd.KEY_Q72 = sp_q72_db;
                    pd.KEY_Q73 = sp_q73_db;
                    pd.Inception_code = inspType;

                    // The row is chosen by inspId, and the helper is closed at once because
                    // nothing on this path queries the database again.
                    db.updateInspectionSTLC(pd, inspId);
                    db.close();

                    // The dialog cannot be dismissed by tapping outside it, and both buttons pop
                    // the back stack, so the user leaves this screen whichever one they press.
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



                } catch (Exception ex) {
                    // Any exception from the update or from building the dialog ends up here. The
                    // screen stays open, and the codes remain in the fields for another attempt.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This must run after every spinner has been assigned above, because fetchMemberInsp calls
        // setSelection on all ten.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    /**
     * Reads the current connectivity state from ConnectivityReceiver and sends it through
     * showMessage, which acts only when offline.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no network connection
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Called through the listener registered in onResume. As with the manual check, only a lost
     * connection produces a log line.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("S&T");

        // Registering on each resume makes this fragment the receiver of
        // onNetworkConnectionChanged calls.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is still null if onCreateView never ran, so it is closed only when it exists.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * memberID receives inspId, and only the first returned row is used. Each stored code is
     * parsed as the index to select, so "2" selects the third option, for example "Not OK".
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // An empty result makes get(0) throw, and a non-numeric code such as "" makes parseInt
        // throw; both show the error toast. Spinners set before the failing line keep their new
        // selection, and later ones stay unset.
        try {
            sp_q64.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q64));
            sp_q65.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q65));
            sp_q66.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q66));
            sp_q67.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q67));
            sp_q68.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q68));
            sp_q69.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q69));
            sp_q70.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q70));
            sp_q71.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q71));
            sp_q72.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q72));
            sp_q73.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q73));
        } catch (Exception e) {
            Toast.makeText(this.mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
