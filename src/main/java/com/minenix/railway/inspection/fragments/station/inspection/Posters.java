/*
 * Shows a form of seven Yes/No questions about posters at a station, loads any saved answers into
 * it and writes the chosen answers back through DatabaseHelper. onAttach keeps the host activity
 * and onCreate uses it to set up the action bar. onCreateView reads the inspection code and id
 * from the crew_details preferences, builds the spinners, wires the save button and finally calls
 * fetchMemberInsp to preselect the stored answers. Each answer is handled as its spinner position
 * in string form, kept in a _db field until save copies all seven into one CrewInspData record.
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

public class Posters extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Posters";
    private CommonMethods cm;
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    /**
     * Spinners for questions 127 to 133. They are assigned in onCreateView before fetchMemberInsp
     * reads and sets them.
     */
    private AwesomeSpinner sp_q127, sp_q128, sp_q129,sp_q130,sp_q131, sp_q132, sp_q133;
    /**
     * Each _db field holds the chosen position as text. It starts at "0", which is Not Verified,
     * and only its spinner's listener changes it. inspType and inspId are replaced in onCreateView
     * by values from preferences.
     */
    private String sp_q127_db = "0", sp_q128_db = "0", sp_q129_db = "0", sp_q130_db="0", sp_q131_db="0", sp_q132_db="0", sp_q133_db="0", inspType="0", inspId="0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // onAttach runs before onCreate, so mActivity is already set here. The action bar may be
        // missing, hence the null check.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as an AppCompatActivity for onCreate, onCreateView and onResume. A
        // context that is not an Activity leaves mActivity unset.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_posters, container, false);
        // The inspection code and id default to an empty string when the preference keys are
        // missing. They select the row that is both loaded and updated.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        String currentDate;
        SharedPreferences settings1 = mActivity.getSharedPreferences("login_info", 0);
        if (settings1.contains("loginDate")) {
            currentDate = settings1.getString("loginDate", "");
        }
        final Button save = view.findViewById(R.id.submit);
        // Created before the save listener and fetchMemberInsp, both of which depend on it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q127 = view.findViewById(R.id.sp127);
        // All seven lists share the order Not Verified, Yes, No, so every stored code is 0, 1 or
        // 2.
        List<String> sp_q83_list = new ArrayList<>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");
        sp_q83_list.add("No");
        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q127.setAdapter(arrayAdapter83);
        sp_q127.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is recorded as "0". Selecting No stores "2", and selecting Yes
                // stores "1".
                sp_q127_db = String.valueOf(position);
            }
        });

        sp_q128 = view.findViewById(R.id.sp128);
        // Same three choices as question 127, stored the same way: Yes gives "1" and No gives "2".
        List<String> sp_q84_list = new ArrayList<>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Yes");
        sp_q84_list.add("No");
        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q128.setAdapter(arrayAdapter84);
        sp_q128.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Unlike the branch used in the passenger amenities form, the position is stored
                // as is, which gives "0" for Not Verified without a special case.
                sp_q128_db = String.valueOf(position);
            }
        });

        sp_q129 = view.findViewById(R.id.sp129);
        // Question 129 repeats the same list and mapping.
        List<String> sp_q85_list = new ArrayList<>();
        sp_q85_list.add("Not Verified");
        sp_q85_list.add("Yes");
        sp_q85_list.add("No");
        ArrayAdapter<String> arrayAdapter85 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q85_list);
        arrayAdapter85.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q129.setAdapter(arrayAdapter85);
        sp_q129.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q129_db = String.valueOf(position);
            }
        });

        sp_q130 = view.findViewById(R.id.sp130);
        // Question 130 repeats the same list and mapping.
        List<String> sp_q86_list = new ArrayList<>();
        sp_q86_list.add("Not Verified");
        sp_q86_list.add("Yes");
        sp_q86_list.add("No");
        ArrayAdapter<String> arrayAdapter86 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q86_list);
        arrayAdapter86.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q130.setAdapter(arrayAdapter86);
        sp_q130.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q130_db = String.valueOf(position);
            }
        });


        sp_q131 = view.findViewById(R.id.sp131);
        // Question 131 repeats the same list and mapping.
        List<String> sp_q87_list = new ArrayList<>();
        sp_q87_list.add("Not Verified");
        sp_q87_list.add("Yes");
        sp_q87_list.add("No");
        ArrayAdapter<String> arrayAdapter87 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q87_list);
        arrayAdapter87.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q131.setAdapter(arrayAdapter87);
        sp_q131.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q131_db = String.valueOf(position);
            }
        });


        sp_q132 = view.findViewById(R.id.sp132);
        // Question 132 repeats the same list and mapping.
        List<String> sp_q88_list = new ArrayList<>();
        sp_q88_list.add("Not Verified");
        sp_q88_list.add("Yes");
        sp_q88_list.add("No");
        ArrayAdapter<String> arrayAdapter88 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q88_list);
        arrayAdapter88.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q132.setAdapter(arrayAdapter88);
        sp_q132.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q132_db = String.valueOf(position);
            }
        });

        sp_q133 = view.findViewById(R.id.sp133);
        // Question 133 repeats the same list and mapping and is the last one read back by
        // fetchMemberInsp.
        List<String> sp_q89_list = new ArrayList<>();
        sp_q89_list.add("Not Verified");
        sp_q89_list.add("Yes");
        sp_q89_list.add("No");
        ArrayAdapter<String> arrayAdapter89 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q89_list);
        arrayAdapter89.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q133.setAdapter(arrayAdapter89);
        sp_q133.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q133_db = String.valueOf(position);
            }
        });

        // Save copies the seven current _db values and the inspection code into a fresh record. A
        // question whose listener has not run is saved as "0".
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q127 = sp_q127_db;
                    pd.KEY_Q128 = sp_q128_db;
                    pd.KEY_Q129 = sp_q129_db;
                    pd.KEY_Q130 = sp_q130_db;
                    pd.KEY_Q131 = sp_q131_db;
                    pd.KEY_Q132 = sp_q132_db;
                    pd.KEY_Q133 = sp_q133_db;
                    pd.Inception_code = inspType;
                    // Writes all seven answers in one call for inspId. The helper is closed
                    // straight after, and onDestroyView closes it again later.
                    db.updateInspectionPosterSI(pd, inspId);
                    db.close();
                    // The dialog is not cancellable. Both its buttons pop the fragment back stack,
                    // so either choice leaves this form.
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
                } catch (Exception e) {
                    // Any exception from building the record, the update or the dialog shows a
                    // short toast instead of crashing.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called after every spinner and db are set up. It moves the selections only and leaves
        // the _db fields untouched.
        fetchMemberInsp(inspId, inspType);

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

    // Register connection status listener
    @Override
    public void onResume() {
        // The casts require the host to be Home, or a ClassCastException is thrown. The title here
        // comes from a string resource.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(getString(R.string.Posters));
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // The helper is closed before the superclass teardown runs. db stays null when
        // onCreateView did not create it.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Reads the rows for the inspection id and code and applies the first row's seven answers as
     * spinner positions. For example, a row with KEY_Q130 of "1" selects Yes on sp_q130.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // The seven assignments run in order. An empty list, or a null or non-numeric value, stops
        // at that point with the internal-error toast, and the earlier selections remain.
        try {
            sp_q127.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q127));
            sp_q128.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q128));
            sp_q129.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q129));
            sp_q130.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q130));
            sp_q131.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q131));
            sp_q132.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q132));
            sp_q133.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q133));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }

    }
}
