/*
 * Shows a form of three drop-down questions for one station inspection, loads any saved answers
 * into it and writes the chosen answers back through DatabaseHelper. onAttach keeps the host
 * activity and onCreate uses it to set up the action bar. onCreateView reads the inspection code
 * and id from the crew_details preferences, builds each spinner, wires the save button and then
 * calls fetchMemberInsp to preselect the stored answers. Each answer is handled as its spinner
 * position in string form, kept in a _db field until save copies it into a CrewInspData record.
 * onResume retitles the Home activity and registers the fragment for connectivity changes.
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
import java.util.List;

public class PassengerAmenities extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Passenger Amenities";
    private CommonMethods cm;
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    /**
     * Spinners for questions 138 to 140. They are found in onCreateView and read back by
     * fetchMemberInsp, so fetchMemberInsp must run after they are assigned.
     */
    private AwesomeSpinner sp_q138,sp_q139,sp_q140;
    /**
     * Each _db field holds the chosen position as text. It starts at "0", which is Not Verified,
     * and only its spinner's listener changes it. inspType and inspId are overwritten in
     * onCreateView from preferences.
     */
    private String sp_q138_db = "0", sp_q139_db = "0", sp_q140_db = "0", inspType="0", inspId="0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is set in onAttach, which the framework calls before onCreate, so the host
        // activity is available here. The action bar may be absent, hence the null check.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    /**
     * Keeps the host as an AppCompatActivity for the later lifecycle methods. A context that is
     * not an Activity leaves mActivity unset.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            mActivity =(AppCompatActivity) context;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_passangers_amenities, container, false);
        // The inspection code and id come from the crew_details preferences and default to an
        // empty string when missing. Together they select the row that is loaded and updated.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType=settings2.getString("InspCode", "");
        inspId=settings2.getString("InspId", "");
        String currentDate;
        SharedPreferences settings1 = mActivity.getSharedPreferences("login_info", 0);
        if (settings1.contains("loginDate")) {
            currentDate= settings1.getString("loginDate", "");
        }
        final Button save = view.findViewById(R.id.submit);
        // The helper is created here so that the save listener and fetchMemberInsp, both used
        // below, have a database to work with.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);


        sp_q138=view.findViewById(R.id.sp138);
        // The list order fixes the stored codes: Not Verified is 0, Yes is 1 and No is 2.
        List<String> sp_q83_list = new ArrayList<>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");
        sp_q83_list.add("No");
        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q138.setAdapter(arrayAdapter83);
        sp_q138.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Positions 1 and up are recorded as they are, and Not Verified at 0 stores "0".
                // With Yes at 1 and No at 2, picking No stores "2".
                if (position != 0)
                    sp_q138_db = String.valueOf(position);
                else
                    sp_q138_db = "0";
            }
        });

        sp_q139=view.findViewById(R.id.sp139);
        // Question 139 has four choices, so its stored code runs from 0 to 3. Defective stores "2"
        // and Not Provided stores "3".
        List<String> sp_q84_list = new ArrayList<>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Working");
        sp_q84_list.add("Defective");
        sp_q84_list.add("Not Provided");
        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q139.setAdapter(arrayAdapter84);
        sp_q139.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0)
                    sp_q139_db = String.valueOf(position);
                else
                    sp_q139_db = "0";
            }
        });

        sp_q140=view.findViewById(R.id.sp140);
        // Question 140 uses the same three-choice order as question 138.
        List<String> sp_q85_list = new ArrayList<>();
        sp_q85_list.add("Not Verified");
        sp_q85_list.add("Yes");
        sp_q85_list.add("No");
        ArrayAdapter<String> arrayAdapter85 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q85_list);
        arrayAdapter85.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q140.setAdapter(arrayAdapter85);
        sp_q140.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0)
                    sp_q140_db = String.valueOf(position);
                else
                    sp_q140_db = "0";
            }
        });

        // On save, the current _db values are copied into a fresh CrewInspData with the inspection
        // code and written for inspId. Each value is whatever its listener last set, or "0" if the
        // listener has not run.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                CrewInspData pd = new CrewInspData();
                pd.KEY_Q138 = sp_q138_db;
                pd.KEY_Q139 = sp_q139_db;
                pd.KEY_Q140 = sp_q140_db;
                pd.Inception_code = inspType;
                db.updateInspectionPassengerAmenitiesSI(pd,inspId);
                // The helper is closed right after the update. onDestroyView closes it again when
                // the view is torn down.
                db.close();
                // The confirmation dialog is not cancellable. Both of its buttons pop the fragment
                // back stack, returning to the previous screen.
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
                        .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                        .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                        .build()
                        .show();
                }
                catch (Exception e){
                    // Any exception from building the record, the update or the dialog ends in a
                    // short toast instead of a crash.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs last so that the spinners and db already exist. It only moves the spinner
        // selections and does not assign the _db fields itself.
        fetchMemberInsp(inspId,inspType);

        return view;


    }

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

    // Callback will be called when there is change
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // db stays null when onCreateView did not create it.
        if (db != null) {
            db.close();
        }
    }

    // Register connection status listener
    @Override
    public void onResume() {
        // The casts require the host activity to be Home, or a ClassCastException is thrown.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Passenger Amenities");
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    /**
     * Reads the rows for the inspection id and code and applies the first row's three answers as
     * spinner positions. For example, a stored KEY_Q139 of "2" selects Defective.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);
        // An empty list, or a null or non-numeric value, throws inside this block and shows the
        // internal-error toast. Selections applied before the failure stay in place.
        try {
        sp_q138.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q138));
        sp_q139.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q139));
        sp_q140.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q140));
        }
        catch (Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }

    }




}
