/*
 * Shows a Running Room occupancy checklist of two dropdown questions and two text fields, and
 * saves the answers to the local database for the current inspection. onCreateView reads the
 * inspection id and code from the "crew_details" preferences. It binds the views, records each
 * dropdown pick as its list position in a string field, and loads saved answers through
 * fetchMemberInsp. The save button copies the two positions and the raw text of both fields into a
 * CrewInspData, updates the row for the inspection id, and then shows a dialog that leaves the
 * screen. Dropdown answers are stored as positions, so the order of each option list defines their
 * meaning.
 */
package com.minenix.railway.inspection.fragments.runningroom.inspection;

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

/**
 * Network changes reach only showMessage, which logs when offline.
 */
public class Occupancy extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Occupancy";
    private AppCompatActivity mActivity;
    private AwesomeSpinner sp_q18,sp_q19;
    private TextInputLayout et20,et21;
    /**
     * Each holds a list position as a string, and "0" ("Not Verified") is saved if no pick event
     * has replaced it.
     */
    private String sp_q18_db = "0";
    private String sp_q19_db = "0";
    private String inspType = "0";
    private String inspId = "0";
    private DatabaseHelper db;
    private CommonMethods cm;

    public Occupancy(){
        // required constructors
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity comes from onAttach, which runs first; a host that is not an AppCompatActivity
        // fails the cast there.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rr_occupancy, container, false);
        // Missing keys give empty strings, which are used as is for both the lookup and the
        // update.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", 0);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            String loginDate = settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);
        // These two text inputs supply questions 20 and 21, which are saved as typed text rather
        // than as list positions.
        et20 = view.findViewById(R.id.et20);
        et21 = view.findViewById(R.id.et21);
        // Codes are 0 ("Not Verified"), 1 ("Updated") and 2 ("Not Updated").
        sp_q18 = view.findViewById(R.id.sp18);
        ArrayList<String> sp_q18_list = new ArrayList<>();
        sp_q18_list.add("Not Verified");
        sp_q18_list.add("Updated");
        sp_q18_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter18 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q18_list);
        arrayAdapter18.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q18.setAdapter(arrayAdapter18);
        sp_q18.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Every pick is written, including "Not Verified" at position 0.
                sp_q18_db = String.valueOf(position);
            }
        });
        // It uses the same three options as question 18, so the same code means the same answer in
        // both columns.
        sp_q19 = view.findViewById(R.id.sp19);
        ArrayList<String> sp_q19_list = new ArrayList<>();
        sp_q19_list.add("Not Verified");
        sp_q19_list.add("Updated");
        sp_q19_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter19 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q19_list);
        arrayAdapter19.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q19.setAdapter(arrayAdapter19);
        sp_q19.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q19_db = String.valueOf(position);
            }
        });
        // Reads both text fields at click time. A layout without an inner EditText gives a
        // NullPointerException, which the catch turns into a toast.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty text field is saved as an empty string; only the load step turns it
                    // into "0".
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q18 = sp_q18_db;
                    pd.KEY_Q19 = sp_q19_db;
                    pd.KEY_Q20 = et20.getEditText().getText().toString();
                    pd.KEY_Q21 = et21.getEditText().getText().toString();
                    pd.Inception_code = inspType;
                    db.updateInspectionOccupancyRR(pd, inspId);
                    db.close();
                    // Not cancellable, and either button pops the back stack, so closing the
                    // dialog always leaves this screen.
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
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                            .build()
                            .show();
                } catch (Exception e) {
                    /*Error Handling*/
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // This runs after the adapters are set, so the saved positions map onto the option lists.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * This only logs, and only when offline.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The host must be Home, or these casts throw. The listener is registered again on every
        // resume.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // This guards against a view that was never created, because db is assigned only in
        // onCreateView.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Reads the first row only. An empty list, a non-numeric code or a null text value throws, and
     * the catch shows a toast. Any fields set before the throw keep their new values.
     */
    private void fetchMemberInsp(String memberID, String inspType){
        ArrayList<CrewInspData> memberDetails=db.getAllInspList(memberID, inspType);
        try {
            sp_q18.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q18));
            sp_q19.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q19));
            // An empty stored answer is shown as "0", so saving without editing writes "0" where
            // there was "" before.
            et20.getEditText().setText(memberDetails.get(0).KEY_Q20.equals("")?"0":memberDetails.get(0).KEY_Q20);
            et21.getEditText().setText(memberDetails.get(0).KEY_Q21.equals("")?"0":memberDetails.get(0).KEY_Q21);
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err,Toast.LENGTH_SHORT).show();
        }
    }
}
