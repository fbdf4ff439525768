/*
 * Shows five free-text fields for power car questions 99 to 103, fills them from the stored
 * inspection row and saves their text back for the same inspection. The inspection code and id
 * come from the "crew_details" preferences, and fetchMemberInsp loads the first matching row into
 * the fields. The save button copies each field's text into a CrewInspData, updates the database
 * and shows a dialog whose two buttons both return to the previous screen. The host must be a Home
 * activity, as onResume casts to it.
 */
package com.minenix.railway.inspection.fragments.coachingDepot.inspection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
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

public class PowerCarCD extends Fragment implements
        ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Passed as the action bar title in onResume.
     */
    public static final String TAG = "Power Car";
    private DatabaseHelper db;
    private CommonMethods cm;
    private AppCompatActivity mActivity;
    /**
     * Each wraps an EditText; both the save and the load code reach the text through
     * getEditText().
     */
    private TextInputLayout et99, et100, et101, et102, et103;
    /**
     * Overwritten in onCreateView with the preference values before any load or save uses them.
     */
    private String inspType ="0", inspId ="0";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cd_powercar, container, false);

        // A missing "InspCode" or "InspId" key gives "", which is then used for both the load and
        // the update.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if(settings.contains("loginDate")){
            settings.getString("loginDate","");
        }

        Button save = view.findViewById(R.id.submit);

        // database handler
        db = new DatabaseHelper(mActivity);
        // common methods
        cm = new CommonMethods(mActivity, db);

        et99 = view.findViewById(R.id.et99);
        et100 = view.findViewById(R.id.et100);
        et101 = view.findViewById(R.id.et101);
        et102 = view.findViewById(R.id.et102);
        et103 = view.findViewById(R.id.et103);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    CrewInspData pd = new CrewInspData();
                    // Text is saved exactly as typed, with no trimming or number check, so an
                    // empty field is stored as "". getEditText() can return null when the layout
                    // holds no EditText, and the resulting exception lands in the catch below.
                    pd.KEY_Q99 = et99.getEditText().getText().toString();
                    pd.KEY_Q100 = et100.getEditText().getText().toString();
                    pd.KEY_Q101 = et101.getEditText().getText().toString();
                    pd.KEY_Q102 = et102.getEditText().getText().toString();
                    pd.KEY_Q103 = et103.getEditText().getText().toString();
                    pd.Inception_code = inspType;
                    // Updates the row for inspId; the helper is closed right after, and
                    // onDestroyView closes it again later.
                    db.updateInspectionPowerCarCD(pd, inspId);
                    db.close();

                    // Non-cancellable, so only Ok or Back closes it, and both pop the back stack.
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
                            .onPositiveClicked(dialog1 -> {
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog1 -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();
                } catch (Exception e) {
                    // Any failure in reading the fields or writing the row shows the generic error
                    // and keeps the user on this form.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after the five fields are bound, since it writes into them.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Logs only; nothing is shown to the user when the connection drops.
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

    /**
     * Registers the listener again on each resume and needs Home as the host for the casts.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Uses only the first row. An empty stored answer is shown as "0", so saving an untouched form
     * writes "0" where "" was stored: a stored KEY_Q100 of "" appears as "0" and is saved back as
     * "0". An empty list or a null value throws, shows the toast and leaves the remaining fields
     * unchanged.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails= db.getAllInspList(memberID,inspType);
        try {
            et99.getEditText().setText(memberDetails.get(0).KEY_Q99.equals("") ? "0" : memberDetails.get(0).KEY_Q99);
            et100.getEditText().setText(memberDetails.get(0).KEY_Q100.equals("") ? "0" : memberDetails.get(0).KEY_Q100);
            et101.getEditText().setText(memberDetails.get(0).KEY_Q101.equals("") ? "0" : memberDetails.get(0).KEY_Q101);
            et102.getEditText().setText(memberDetails.get(0).KEY_Q102.equals("") ? "0" : memberDetails.get(0).KEY_Q102);
            et103.getEditText().setText(memberDetails.get(0).KEY_Q103.equals("") ? "0" : memberDetails.get(0).KEY_Q103);
        }
        catch(Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
