/*
 * Shows six Not Verified/Yes/No dropdowns and one free-text answer for station staff. It fills
 * them from the saved row for the inspection id and code held in the "crew_details" preferences.
 * On submit it copies the answers into a CrewInspData, passes it with the id to db's update
 * method, and then shows a dialog that leaves the screen. The spinner listeners and the save
 * handler share the cached sp_*_db code fields. onAttach must set mActivity before onCreate and
 * onCreateView use it, and onCreateView creates db before fetchMemberInsp reads through it.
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

/**
 * Implements the connectivity listener so ConnCheck can call onNetworkConnectionChanged once
 * onResume registers it; the only reaction is a log entry when offline.
 */
public class StationStaff extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Station Staff";
    /**
     * Free-text answer for question 146, the one question here not taken from a dropdown; save
     * reads its text directly instead of through a cached code field.
     */
    TextInputLayout et146;
    private CommonMethods cm;
    private DatabaseHelper db;
    private AwesomeSpinner sp_q141, sp_q142, sp_q143, sp_q144, sp_q145, sp_q147;
    private AppCompatActivity mActivity;
    /**
     * Cached dropdown codes, written only by the spinner listeners and read by the save handler;
     * each starts at "0", so a question whose listener never fires is saved as "0", the Not
     * Verified position.
     */
    private String sp_q141_db = "0", sp_q142_db = "0", sp_q143_db = "0", sp_q144_db = "0", sp_q145_db = "0", sp_q147_db = "0";
    /**
     * Replaced in onCreateView by the stored preference values; if a key is missing the value
     * becomes the empty string, not "0".
     */
    private String inspType = "0", inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity must already be set here; the fragment lifecycle runs onAttach before
        // onCreate, so this holds when the host is an AppCompatActivity.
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
            // The cast requires the host to be an AppCompatActivity; any other Activity throws
            // ClassCastException here, and a non-Activity context leaves mActivity null.
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_station_stuff, container, false);

        // Both values choose the row loaded by fetchMemberInsp and the row updated on save, so the
        // "crew_details" preferences must be filled before this screen opens.
        SharedPreferences settings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings.getString("InspCode", "");
        inspId = settings.getString("InspId", "");

        SharedPreferences settings2 = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String load_date = "";
        if (settings2.contains("loginDate")) {
            String settingVal = settings2.getString("loginDate", "");
            load_date = settingVal;
        }

        Button save = view.findViewById(R.id.submit);
        // db is created here because fetchMemberInsp, called at the end of this method, reads
        // through it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        et146 = view.findViewById(R.id.et146);

        sp_q141 = view.findViewById(R.id.sp141);
        ArrayList<String> sp_q83_list = new ArrayList<String>();
        // The item order fixes the stored codes: position 0 is Not Verified, 1 is Yes and 2 is No.
        // fetchMemberInsp passes stored codes straight back to setSelection, so reordering these
        // items would misread saved answers.
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");
        sp_q83_list.add("No");

        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q141.setAdapter(arrayAdapter83);
        sp_q141.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The code is the picked position: "0" for Not Verified, "1" or "2" for Yes or No.
                sp_q141_db = String.valueOf(position);
            }
        });

        // The remaining dropdowns repeat the same three-item list and listener, and each caches
        // its code in its own field.
        sp_q142 = view.findViewById(R.id.sp142);
        ArrayList<String> sp_q84_list = new ArrayList<String>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Yes");
        sp_q84_list.add("No");

        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q142.setAdapter(arrayAdapter84);
        sp_q142.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q142_db = String.valueOf(position);
            }
        });

        sp_q143 = view.findViewById(R.id.sp143);
        ArrayList<String> sp_q85_list = new ArrayList<String>();
        sp_q85_list.add("Not Verified");
        sp_q85_list.add("Yes");
        sp_q85_list.add("No");

        ArrayAdapter<String> arrayAdapter85 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q85_list);
        arrayAdapter85.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q143.setAdapter(arrayAdapter85);
        sp_q143.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q143_db = String.valueOf(position);
            }
        });

        sp_q144 = view.findViewById(R.id.sp144);
        ArrayList<String> sp_q86_list = new ArrayList<String>();
        sp_q86_list.add("Not Verified");
        sp_q86_list.add("Yes");
        sp_q86_list.add("No");

        ArrayAdapter<String> arrayAdapter86 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q86_list);
        arrayAdapter86.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q144.setAdapter(arrayAdapter86);
        sp_q144.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q144_db = String.valueOf(position);
            }
        });

        sp_q145 = view.findViewById(R.id.sp145);
        ArrayList<String> sp_q87_list = new ArrayList<String>();
        sp_q87_list.add("Not Verified");
        sp_q87_list.add("Yes");
        sp_q87_list.add("No");

        ArrayAdapter<String> arrayAdapter87 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q87_list);
        arrayAdapter87.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q145.setAdapter(arrayAdapter87);
        sp_q145.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q145_db = String.valueOf(position);
            }
        });

        sp_q147 = view.findViewById(R.id.sp147);
        ArrayList<String> sp_q89_list = new ArrayList<String>();
        sp_q89_list.add("Not Verified");
        sp_q89_list.add("Yes");
        sp_q89_list.add("No");

        ArrayAdapter<String> arrayAdapter89 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q89_list);
        arrayAdapter89.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q147.setAdapter(arrayAdapter89);
        sp_q147.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q147_db = String.valueOf(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // The record is built from the cached codes and the text field at click time,
                    // so the last pick made on each dropdown is what gets saved.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q141 = sp_q141_db;
                    pd.KEY_Q142 = sp_q142_db;
                    pd.KEY_Q143 = sp_q143_db;
                    pd.KEY_Q144 = sp_q144_db;
                    pd.KEY_Q145 = sp_q145_db;
                    // Saved as typed, with no trimming or empty check; if getEditText() returns
                    // null, the exception is caught below.
                    pd.KEY_Q146 = et146.getEditText().getText().toString();
                    pd.KEY_Q147 = sp_q147_db;

                    pd.Inception_code = inspType;
                    // The inspection code goes inside the record while the id is passed
                    // separately, the same pair used to load the row in fetchMemberInsp.
                    db.updateInspectionStationStaffSI(pd, inspId);
                    // db is closed right after the update; onDestroyView checks only for null and
                    // calls close again.
                    db.close();

                    // The dialog cannot be cancelled by tapping outside it, and both buttons pop
                    // the back stack, so either choice returns to the previous screen.
                    FancyAlertDialog.Builder.with(getActivity())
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
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();

                } catch (Exception e) {
                    // Any exception from building the record, the update or the dialog ends here
                    // with a short toast, and the screen stays open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // Reads the receiver's current state and passes it to showMessage, so its only effect is a
        // log line when offline.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no network connection
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Called when the Network Connectivity is changed
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity)
                .setDrawerIndicatorEnabled(false);
        ((Home) mActivity)
                .setActionBarTitle("Station Staff");
        // The casts above require the host to be Home; registering here makes this fragment
        // receive connectivity changes while it is resumed.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view torn down before onCreateView created db.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {
        // memberID receives the inspection id, and only the first returned row is read.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // An empty list, a null code or a non-numeric code throws inside this block and is
        // reported by a toast; dropdowns set before the failing line keep their new selection. For
        // example, a stored KEY_Q141 of "1" selects Yes.
        try {
            sp_q141.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q141));
            sp_q142.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q142));
            sp_q143.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q143));
            sp_q144.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q144));
            sp_q145.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q145));
            // Both branches of the conditional yield the stored text, so the field shows KEY_Q146
            // exactly as stored, including "0".
            et146.getEditText().setText(
                    !memberDetails.get(0).KEY_Q146.equals("0") ? memberDetails.get(0).KEY_Q146 : "0");
            sp_q147.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q147));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
