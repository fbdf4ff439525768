/*
 * Shows the two rule-book questions for the current inspection, each answered through a Not
 * Verified/Yes/No spinner, and writes the answers to the local database. When the view is built,
 * it reads the inspection id and code from the crew_details preferences and wires each spinner to
 * keep its picked position as a string code. It then loads the saved row to preselect both
 * spinners. Save copies the codes into a CrewInspData, updates the row for that inspection id and
 * leaves the screen through a dialog.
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

import androidx.annotation.NonNull;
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
 * onResume registers this fragment as the connectivity listener, so network changes reach
 * onNetworkConnectionChanged.
 */
public class RuleBook extends Fragment  implements ConnectivityReceiver.ConnectivityReceiverListener  {

    public static final String TAG = "Rule Books";

    /**
     * A new helper is made in each onCreateView and closed both after a save and in onDestroyView.
     */
    private DatabaseHelper db;
    private CommonMethods cm;

    private AwesomeSpinner sp_q84;
    private AwesomeSpinner sp_q85;

    /**
     * Holds the code of the picked or restored position, and is saved as "0" (Not Verified) if
     * nothing was picked or restored.
     */
    private String sp_q84_db = "0";
    /**
     * Uses the same scheme as sp_q84_db: the spinner position, where 0 is Not Verified, 1 Yes and
     * 2 No.
     */
    private String sp_q85_db = "0";
    /**
     * onCreateView replaces this with InspCode from crew_details, or an empty string if the key is
     * absent. It is saved as Inception_code and also used to look up the saved row.
     */
    private String inspType = "0";
    /**
     * Replaced by InspId from crew_details; it picks the row that a save updates and that the load
     * reads.
     */
    private String inspId = "0";

    /**
     * Set in onAttach, which runs before onCreate, so onCreate can already read the action bar
     * through it.
     */
    private AppCompatActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Set up Action Bar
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
            // The host must be an AppCompatActivity or this cast throws; onResume further requires
            // it to be Home.
            mActivity = (AppCompatActivity) context;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_rulebook, container, false);

        // Read first because fetchMemberInsp, at the end of this method, needs both keys.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);

        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q84 = view.findViewById(R.id.sp84);
        ArrayList<String> sp_q84_list = new ArrayList<>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Yes");
        sp_q84_list.add("No");
        // The list order defines the stored codes: Not Verified 0, Yes 1, No 2. Reordering it
        // would change what saved codes mean when they are restored.
        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q84.setAdapter(arrayAdapter84);
        sp_q84.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            // Picking Not Verified stores "0" and picking No stores "2".
            sp_q84_db = String.valueOf(position);
        });

        sp_q85 = view.findViewById(R.id.sp85);
        ArrayList<String> sp_q85_list = new ArrayList<>();
        sp_q85_list.add("Not Verified");
        sp_q85_list.add("Yes");
        sp_q85_list.add("No");
        ArrayAdapter<String> arrayAdapter85 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q85_list);
        arrayAdapter85.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q85.setAdapter(arrayAdapter85);
        sp_q85.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q85_db = String.valueOf(position);
        });

        // Sends the codes held at click time, so a question never picked is saved with its field
        // value.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q84 = sp_q84_db;
                    pd.KEY_Q85 = sp_q85_db;
                    pd.Inception_code = inspType;

                    db.updateInspectionRuleBookSI(pd, inspId);
                    db.close();

                    // The dialog cannot be cancelled, so a button must be pressed, and both
                    // buttons pop the back stack to leave this screen.
                    FancyAlertDialog.Builder.with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))  // for @ColorInt int
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))  // for @ColorInt int
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //for @ColorInt int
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
                    // Any exception from building the record, the update or the dialog lands here;
                    // a short toast is shown and the screen stays open.
                    Toast.makeText(mActivity, R.string.internal_err,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Runs after both adapters are set, so the restored positions 0 to 2 exist in each
        // spinner.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no connection
    private void showMessage(boolean isConnected) {
        // A connected state produces no output; only a lost connection is logged.
        if (!isConnected) {
            String message = getString(R.string.no_net_txt);
            Log.e("ERROR", message);
        }
    }

    // Callback will be triggered when there is change in network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The host is cast to Home to hide the drawer toggle and set the title, so a host of any
        // other type would throw here.
        super.onResume();
     ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Rule Books");
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null only if onCreateView never ran.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {

        // Reads the rows for this inspection id and code; only the first row is used.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);

        try {
            // A stored code maps straight back to a position, so a saved "2" selects No. An empty
            // list or a non-numeric code throws; the toast shows, and the second spinner is left
            // untouched if the first one fails.
            sp_q84.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q84));
            sp_q85.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q85));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
