/*
 * Shows one three-choice question for a station inspection's fire drill, preloads its saved answer
 * and writes the chosen answer back through DatabaseHelper. onAttach must run first so mActivity
 * is set for onCreate and onCreateView. onCreateView reads the inspection code and id from the
 * "crew_details" preferences, builds the spinner, wires the save button and then restores the
 * stored answer. The answer lives in sp_q101_db as the spinner position in text form, written by
 * the click listener and read by the save handler. onResume retitles the Home host and registers
 * for connectivity callbacks, which log only when offline; onDestroyView closes the database.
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

public class FireDrill extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Host activity captured in onAttach; onCreate, onCreateView and onResume all use it, so they
     * depend on attach having run first, which the fragment lifecycle guarantees.
     */
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    public static final String TAG = "Fire Drill";
    private AwesomeSpinner sp_q101;
    /**
     * Spinner position as text: "0" Not Verified, "1" Yes, "2" No. It starts at "0" and, within
     * this class, changes only in the spinner's click listener.
     */
    private String sp_q101_db = "0";
    /**
     * Both start as "0", but onCreateView overwrites them from preferences, getting "" when a key
     * is missing. inspId picks the database row and inspType goes out as Inception_code.
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because onAttach precedes onCreate; the null check covers
        // a host with no support action bar.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is an Activity but not an AppCompatActivity throws ClassCastException here,
        // and a non-Activity context leaves mActivity null.
        if (context instanceof Activity) mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_fire_drill, container, false);

        // These two values select the inspection whose answer is loaded below and updated on save;
        // they are re-read on each view creation.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", 0);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);

        // Created before fetchMemberInsp runs at the end of this method, which queries through it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // q1
        sp_q101 = view.findViewById(R.id.sp101);
        ArrayList<String> sp_q101_list = new ArrayList<>();
        // The index of each label is the code that gets saved and that setSelection restores, so
        // reordering these entries changes the meaning of stored answers.
        sp_q101_list.add("Not Verified");
        sp_q101_list.add("Yes");
        sp_q101_list.add("No");

        ArrayAdapter<String> arrayAdapter101 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q101_list);
        arrayAdapter101.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q101.setAdapter(arrayAdapter101);

        sp_q101.setOnSpinnerItemClickListener (new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            // position indexes the list above, e.g. choosing "No" gives 2 and stores "2".
            @Override public void onItemSelected(int position, String itemAtPosition) {
                // Picking "Not Verified" resets the answer to "0".
                sp_q101_db = String.valueOf(position);
            }
        });

        save.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Only the answer and Inception_code go on the record; inspId is passed
                    // separately as the row to update.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q101 = sp_q101_db;
                    pd.Inception_code = inspType;

                    db.updateInspectionFireDrillSI (pd, inspId);
                    // Closed right after the update, and closed again in onDestroyView when the
                    // view is torn down.
                    db.close();
                    // The dialog cannot be cancelled, so the user leaves through Ok or Back, and
                    // both pop the back stack to the previous screen.
                    FancyAlertDialog.Builder
                            .with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                            .onPositiveClicked(dialog1 -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog12 -> getFragmentManager().popBackStack())
                            .build()
                            .show();
                } catch (Exception e) {
                    // Any exception from the record, the update or the dialog ends here with a
                    // short generic toast; nothing is logged.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs last so the spinner already has its adapter when setSelection receives the stored
        // index.
        fetchMemberInsp (inspId, inspType);

        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no connection
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Callback will be called when there is change
     * in network connectivity
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Fire Drill");
        // Registers this fragment with the ConnCheck singleton so onNetworkConnectionChanged
        // receives later connectivity changes.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db stays null until onCreateView creates it.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp (String memberID, String inspType) {
        // Only the first row of the result is used; memberID receives inspId from onCreateView.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList (memberID, inspType);
        try {
            // Parses the stored code back into a spinner index, e.g. "1" selects Yes. An empty
            // list, or a null or non-numeric value such as "", throws and ends in the toast below,
            // leaving the spinner as built.
            sp_q101.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q101));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
