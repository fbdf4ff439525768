/*
 * Shows a Running Room dining-room checklist of four dropdown questions and saves the chosen
 * answers to the local database for the current inspection. onCreateView reads the inspection id
 * and code from the "crew_details" preferences. It fills each spinner, records each pick as its
 * list position in a string field, and loads any saved answers through fetchMemberInsp. The save
 * button copies those position strings into a CrewInspData, updates the row keyed by the
 * inspection id, and then offers a dialog that leaves the screen. Answers go into storage as
 * positions, so the order of each option list is part of the saved data format.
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
 * Registers with ConnCheck in onResume as a connectivity listener, but a network change only
 * reaches showMessage, which just logs when offline.
 */
public class DiningRoom extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Dining Room";
    private AppCompatActivity mActivity;
    private AwesomeSpinner sp_q24,sp_q25,sp_q26,sp_q27;
    private TextInputLayout et1;
    /**
     * Each answer holds the picked list position as a decimal string, and "0" ("Not Verified") is
     * what gets saved when no pick event has set it.
     */
    private String sp_q24_db = "0";
    private String sp_q25_db = "0";
    private String sp_q26_db = "0";
    private String sp_q27_db = "0";
    /**
     * Both values are replaced from preferences in onCreateView, so these defaults matter only
     * before the view is built.
     */
    private String inspType = "0";
    private String inspId = "0";
    private DatabaseHelper db;
    private CommonMethods cm;

    public DiningRoom(){
        // required constructors
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is assigned in onAttach, which runs before onCreate, so it is set here as long
        // as the host passed the check there.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity host passes the instanceof test, but the cast then requires an
        // AppCompatActivity, or a ClassCastException is thrown.
        if (context instanceof Activity){
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rr_diningroom, container, false);
        // A missing key yields an empty string, which then flows into both the record lookup and
        // the update.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", 0);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            String loginDate = settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        // A new helper is made for each view, and it is closed in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);
        // The option order fixes the stored codes, from "Not Verified"=0 through "Some damaged"=3,
        // so reordering the list changes what saved values mean.
        sp_q24 = view.findViewById(R.id.sp24);
        ArrayList<String> sp_q24_list = new ArrayList<>();
        sp_q24_list.add("Not Verified");
        sp_q24_list.add("Adequate");
        sp_q24_list.add("Inadequate");
        sp_q24_list.add("Some damaged");
        ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q24_list);
        arrayAdapter24.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q24.setAdapter(arrayAdapter24);
        sp_q24.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is written too, so picking "Not Verified" sets the field back to "0".
                sp_q24_db = String.valueOf(position);
            }
        });
        // Codes here run from 0 ("Not Verified") through 3 ("Defective").
        sp_q25 = view.findViewById(R.id.sp25);
        ArrayList<String> sp_q25_list = new ArrayList<>();
        sp_q25_list.add("Not Verified");
        sp_q25_list.add("Available");
        sp_q25_list.add("Not Available");
        sp_q25_list.add("Defective");
        ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q25_list);
        arrayAdapter25.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q25.setAdapter(arrayAdapter25);
        sp_q25.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q25_db = String.valueOf(position);
            }
        });
        // This question has only three codes, 0 to 2.
        sp_q26 = view.findViewById(R.id.sp26);
        ArrayList<String> sp_q26_list = new ArrayList<>();
        sp_q26_list.add("Not Verified");
        sp_q26_list.add("Yes");
        sp_q26_list.add("No");
        ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q26_list);
        arrayAdapter26.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q26.setAdapter(arrayAdapter26);
        sp_q26.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q26_db = String.valueOf(position);
            }
        });
        // Codes run from 0 ("Not Verified") to 2 ("Not Satisfactory").
        sp_q27 = view.findViewById(R.id.sp27);
        ArrayList<String> sp_q27_list = new ArrayList<>();
        sp_q27_list.add("Not Verified");
        sp_q27_list.add("Satisfactory");
        sp_q27_list.add("Not Satisfactory");
        ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q27_list);
        arrayAdapter27.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q27.setAdapter(arrayAdapter27);
        sp_q27.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q27_db = String.valueOf(position);
            }
        });
        // Saves whatever the four position fields hold at click time, whether it came from a user
        // pick or from the defaults.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from the update or from building the dialog falls to the catch,
                // which shows a short toast and stays on the screen.
                try {
                    // Only the four dining-room answers and the inspection code are set on the
                    // record; the row to update is chosen by inspId.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q24 = sp_q24_db;
                    pd.KEY_Q25 = sp_q25_db;
                    pd.KEY_Q26 = sp_q26_db;
                    pd.KEY_Q27 = sp_q27_db;
                    pd.Inception_code = inspType;
                    db.updateInspectionDiningroomRR(pd, inspId);
                    db.close();
                    // The dialog cannot be cancelled, and both buttons pop the back stack, so each
                    // way out of it leaves this screen.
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
        // This runs after the adapters are attached, so the stored positions can index into the
        // option lists.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    /**
     * Reads the current state from ConnectivityReceiver and passes it on to the same handler that
     * network changes use.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * A connected state does nothing, and a disconnected one only writes an error log, with
     * nothing shown to the user.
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
        // The casts require the host to be Home. The listener is registered again on each resume.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is only assigned in onCreateView, so this check covers a fragment whose view was
        // never created.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Uses only the first returned row. An empty list throws IndexOutOfBoundsException, and a null
     * or non-numeric value throws NumberFormatException. Both are caught and shown as a toast, and
     * any spinner set before the failure keeps its new selection.
     */
    private void fetchMemberInsp(String memberID, String inspType){
        ArrayList<CrewInspData> memberDetails=db.getAllInspList(memberID, inspType);
        try {
            // For example, a stored "2" gives setSelection(2), which shows "Inadequate".
            sp_q24.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q24));
            sp_q25.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q25));
            sp_q26.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q26));
            sp_q27.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q27));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err,Toast.LENGTH_SHORT).show();
        }
    }
}
