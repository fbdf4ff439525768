/*
 * Presents a five-question record check for the inspection held in local storage. Each question is
 * answered with a spinner offering four fixed options, and the chosen positions are saved back to
 * the SQLite database. When the view is built, the inspection code and id are read from the
 * "crew_details" preferences, the spinners are filled, and the first record the database returns
 * for that id and code preselects each spinner. Each selection listener keeps its answer as the
 * decimal string of the chosen index in a matching field. The submit button copies those five
 * fields into a CrewInspData and updates the row keyed by the inspection id.
 */
package com.minenix.railway.inspection.fragments.LC.inspection;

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
 * Also acts as a connectivity listener once onResume registers it, but connection changes only
 * reach the error log and never alter the form.
 */
public class InspectionRecord extends Fragment
        implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Inspection Record";
    // Initialize Variables
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Captured in onAttach, which the fragment lifecycle runs before onCreate; onCreate,
     * onCreateView, onResume and every toast read it without a null check.
     */
    private AppCompatActivity mActivity;
    // Spinners
    private AwesomeSpinner sp_q81;
    /**
     * Answer codes for the five questions, each holding the selected spinner index as a string; a
     * code stays "0" until its selection listener fires.
     */
    private String sp_q81_db = "0";
    private AwesomeSpinner sp_q82;
    private String sp_q82_db = "0";
    private AwesomeSpinner sp_q83;
    private String sp_q83_db = "0";
    private AwesomeSpinner sp_q84;
    private String sp_q84_db = "0";
    private AwesomeSpinner sp_q85;
    private String sp_q85_db = "0";
    /**
     * Replaced in onCreateView by the values from preferences, where a missing key gives an empty
     * string rather than "0"; both then key the database lookup and the update.
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Find your action bar
        ActionBar actionBar = mActivity.getSupportActionBar();
        // Get the ActionBar here to configure the way it behaves.
        if (actionBar != null) {
            // Hide the default title and show the up button
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /*
     * 1st method exec
     * */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // A host that is an Activity but not an AppCompatActivity makes this cast throw; a
            // non-Activity context leaves mActivity unset.
            mActivity = (AppCompatActivity) context;
        }
    }

    // Override onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lc_inspection_record, container, false);

        // Read the current inspection from SharedPreferences
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        // Mode 0 is MODE_PRIVATE. InspCode and InspId must be written to these preferences by an
        // earlier screen, or the lookup and update run with empty strings.
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        // SharedPreferences
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        // Submit button
        Button save = view.findViewById(R.id.submit);
        // A fresh helper is opened for each view; the submit handler closes it after the write,
        // and onDestroyView closes it again when the view is torn down.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        /**
         * Spinners Population
         */

        /** Question 1 */
        sp_q81 = view.findViewById(R.id.sp81);
        // List order fixes the stored code: index 0 Not Verified, 1 Overdue, 2 Not overdue, 3 Not
        // applicable, so picking Overdue stores "1". All five questions use this order, and
        // fetchMemberInsp depends on it when turning codes back into positions.
        ArrayList<String> sp_q81_list = new ArrayList<>();
        sp_q81_list.add("Not Verified");
        sp_q81_list.add("Overdue");
        sp_q81_list.add("Not overdue");
        sp_q81_list.add("Not applicable");

        ArrayAdapter<String> arrayAdapter81 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q81_list);
        // The closed spinner uses simple_spinner_item, while the open list uses the separate
        // dropdown layout set here.
        arrayAdapter81.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q81.setAdapter(arrayAdapter81);
        sp_q81.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking position 0 ("Not Verified") sets the stored code back to "0".
                sp_q81_db = String.valueOf(position);
            }
        });

        /** Question 2 */
        sp_q82 = view.findViewById(R.id.sp82);
        ArrayList<String> sp_q82_list = new ArrayList<>();
        sp_q82_list.add("Not Verified");
        sp_q82_list.add("Overdue");
        sp_q82_list.add("Not overdue");
        sp_q82_list.add("Not applicable");

        ArrayAdapter<String> arrayAdapter82 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q82_list);
        arrayAdapter82.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q82.setAdapter(arrayAdapter82);
        sp_q82.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Same index-to-string mapping as question 1; for example "Not applicable" at
                // index 3 is stored as "3".
                sp_q82_db = String.valueOf(position);
            }
        });

        /** Question 3 */
        sp_q83 = view.findViewById(R.id.sp83);
        // Only the capitalisation of the last label differs from questions 1 and 2; indexes and
        // stored codes are the same.
        ArrayList<String> sp_q83_list = new ArrayList<>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Overdue");
        sp_q83_list.add("Not overdue");
        sp_q83_list.add("Not Applicable");

        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q83.setAdapter(arrayAdapter83);
        sp_q83.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q83_db = String.valueOf(position);
            }
        });

        /** Question 4 */
        sp_q84 = view.findViewById(R.id.sp84);
        ArrayList<String> sp_q84_list = new ArrayList<>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Overdue");
        sp_q84_list.add("Not overdue");
        sp_q84_list.add("Not Applicable");

        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q84.setAdapter(arrayAdapter84);
        sp_q84.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q84_db = String.valueOf(position);
            }
        });

        /** Question 5 */
        sp_q85 = view.findViewById(R.id.sp85);
        ArrayList<String> sp_q85_list = new ArrayList<>();
        sp_q85_list.add("Not Verified");
        sp_q85_list.add("Overdue");
        sp_q85_list.add("Not overdue");
        sp_q85_list.add("Not Applicable");

        ArrayAdapter<String> arrayAdapter85 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q85_list);
        arrayAdapter85.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q85.setAdapter(arrayAdapter85);
        sp_q85.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q85_db = String.valueOf(position);
            }
        });

        /**
         * Spinners Population ends ************************
         */

        /** Submit */
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from building the record, the update or the dialog lands in the
                // catch below and shows the internal error toast, leaving the fragment on screen.
                try {

                    // Carries only the five answer codes and the inspection code; the row to
                    // change is picked by inspId, which is passed separately to the update.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q81 = sp_q81_db;
                    pd.KEY_Q82 = sp_q82_db;
                    pd.KEY_Q83 = sp_q83_db;
                    pd.KEY_Q84 = sp_q84_db;
                    pd.KEY_Q85 = sp_q85_db;
                    pd.Inception_code = inspType;
                    // Update data into SQLite DB
                    db.updateInspectionInspectionRecordLC(pd, inspId);
                    // Closed as soon as the update returns; nothing after this point in the
                    // handler touches the database.
                    db.close();

                    // The dialog cannot be dismissed by tapping outside it, so the user must press
                    // a button, and both buttons pop this fragment off the back stack.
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
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> {
                                getFragmentManager()
                                        .popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager()
                                        .popBackStack();
                            })
                            .build()
                            .show();

                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Fetch Member Details
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // Takes a one-off reading of the connection state; the result is used only by showMessage.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Log an error when there is no connection
    private void showMessage(boolean isConnected) {
        // Only the disconnected case does anything, and it only writes the no-network text to the
        // error log; the user sees nothing.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be triggered when there is change in network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // Both casts require the host activity to be Home; any other host throws
        // ClassCastException here.
        super.onResume();

        // Hide Drawer Indicator for Back Button
        ((Home) mActivity).setDrawerIndicatorEnabled(false);

        // Replace Current Fragment Title in Title
        ((Home)mActivity).setActionBarTitle("Inspection Record");

        // Ready Connectivity listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is still null if onCreateView never ran. If it did run, the helper may already have
        // been closed by a submit and is closed again here.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Called at the end of onCreateView, after every spinner has its adapter and listener, so the
     * prefill can select items. memberID receives the inspection id and inspType the inspection
     * code. Only the first record in the returned list is used.
     */
    private void fetchMemberInsp(String memberID, String inspType) {

        // Get Inspection details from SQLite DB
        final ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);

        /** Populate Fields with Inspection SQLite data */
        try {

            // Each stored code is parsed back into a spinner index; for example "2" selects Not
            // overdue. An empty list throws at get(0), and a null or non-numeric code throws in
            // parseInt. In either case the catch below runs, spinners already set keep their
            // selection, and the remaining ones are left unset.
            sp_q81.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q81));
            sp_q82.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q82));
            sp_q83.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q83));
            sp_q84.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q84));
            sp_q85.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q85));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }

    }

}
