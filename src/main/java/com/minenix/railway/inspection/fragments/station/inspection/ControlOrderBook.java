/*
 * Shows two Not Verified/Yes/No questions and saves both answers to the local database for the
 * inspection named in shared preferences. The framework calls onAttach first, so onCreate and
 * onCreateView can use mActivity. onCreateView reads the inspection code and id, builds both
 * spinners, wires the save button and restores stored answers through fetchMemberInsp. Each
 * listener keeps its spinner index in a string field, and the save handler copies both fields into
 * one CrewInspData before a dialog leaves the screen.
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

public class ControlOrderBook extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{
    public static final String TAG = "Control Order Book & weather warning";
    /**
     * Captured in onAttach and used for preferences, the database helper, toasts and the Home
     * casts in onResume.
     */
    private AppCompatActivity mActivity;
    /**
     * Opened in onCreateView; the save handler closes it after its update, and onDestroyView
     * closes it again.
     */
    private DatabaseHelper db;
    private CommonMethods cm;
    private AwesomeSpinner sp_q134,sp_q135;
    /**
     * Answers are spinner indices as text, "0" by default; inspType and inspId are replaced from
     * preferences in onCreateView.
     */
    private String sp_q134_db = "0",sp_q135_db ="0",inspType = "0", inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); //to handle events for menu items
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true); //show the back button
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_control_orderbook, container, false);
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // A missing key gives an empty string, which replaces the "0" default and is passed
        // unchanged to the query and the update.
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");

        final SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String logDate="";
        if(settings.contains("loginDate")){
            logDate   = settings.getString("loginDate","");
        }
        Button save = view.findViewById(R.id.submit);
        // Must exist before fetchMemberInsp runs at the end of this method.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        sp_q134 = view.findViewById(R.id.sp134);
        // Index order defines the saved code: Not Verified 0, Yes 1, No 2; reordering changes the
        // meaning of stored rows.
        List<String> sp_q83_list = new ArrayList<String>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");sp_q83_list.add("No");
        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q134.setAdapter(arrayAdapter83);
        sp_q134.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Selecting "Not Verified" resets the stored code to "0".
                sp_q134_db = String.valueOf(position);
            }
        });

        // Same choices and index coding as question 134.
        sp_q135 = view.findViewById(R.id.sp135);
        List<String> sp_q84_list = new ArrayList<String>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Yes");sp_q84_list.add("No");
        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q135.setAdapter(arrayAdapter84);
        sp_q135.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q135_db = String.valueOf(position);
            }
        });

        // Both fields go out in one update as they stand, so an answer never picked through its
        // listener is saved as "0".
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q134 = sp_q134_db;
                    pd.KEY_Q135 = sp_q135_db;
                    // The inspection code goes inside the record, while the id is a separate
                    // argument.
                    pd.Inception_code = inspType;

                    db.updateInspectionControlOrderBookSI(pd,inspId);
                    db.close();
                    // Neither button returns to the form: both pop this fragment off the back
                    // stack, and the dialog can't be dismissed otherwise.
                    FancyAlertDialog.Builder
                            .with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                            .build()
                            .show();
                }catch(Exception ex){
                    // Any failure in building the record, the update or the dialog ends in a short
                    // toast, with no retry.
                    Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after the listeners are attached and the helper is built.
        fetchMemberInsp(inspId,inspType);
        return view;
    }
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        // Offline is only logged; the connected case does nothing.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be called when there is change
    // in network connectivity
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Control Order Book & weather warning");
        // Re-registering on each resume makes this fragment the listener ConnCheck reports to.
        ConnCheck.getInstance().setConnectivityListener(this);

    }

    @Override
    public void onDestroyView() {
        // Skips closing when onCreateView never built the helper.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }
    /**
     * Restores both spinners from the first row for this inspection, and sets sp_q134_db and
     * sp_q135_db to the restored answers.
     */
    private void fetchMemberInsp(String memberID,String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);

        // One try covers both restores: an empty list makes get(0) throw and leaves both spinners
        // unset.
        try {
            // parseInt throws on an empty or non-numeric value, which also skips question 135; a
            // stored "2" selects No.
            sp_q134.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q134));
            sp_q135.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q135));
        } catch (Exception ex) {
            Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
        }
    }


}
