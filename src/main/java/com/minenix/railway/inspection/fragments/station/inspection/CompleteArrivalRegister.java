/*
 * Shows a single Not Verified/Yes/No question and saves the answer to the local database for the
 * inspection named in shared preferences. onCreateView reads the inspection code and id, builds
 * the spinner, wires the save button and restores any stored answer through fetchMemberInsp. The
 * spinner listener keeps the chosen index in sp_q124_db, which the save handler sends in a
 * CrewInspData before a dialog leaves the screen.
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

public class CompleteArrivalRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{
    public static final String TAG = "Complete Arrival Register";
    /**
     * Set in onAttach, which the framework runs before onCreate, and later cast to Home in
     * onResume.
     */
    private AppCompatActivity mActivity;
    /**
     * Opened in onCreateView, closed after a save and closed again in onDestroyView.
     */
    private DatabaseHelper db;
    private CommonMethods cm;
    private AwesomeSpinner sp_q124;
    /**
     * The answer is the spinner index as text: "0" is Not Verified, "1" is Yes and "2" is No. Left
     * untouched, it keeps the restored answer, or "0" when none is stored.
     */
    private String sp_q124_db = "0", inspType = "0", inspId = "0";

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
        View view = inflater.inflate(R.layout.fragment_si_complete_arrival_register, container, false);
        // Missing keys give empty strings, which replace the "0" defaults and go to both the query
        // and the update.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");

        final SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String logDate="";
        if(settings.contains("loginDate")){
            logDate   = settings.getString("loginDate","");
        }
        Button save = view.findViewById(R.id.submit);
        // Built before fetchMemberInsp runs at the end of this method.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        sp_q124 = view.findViewById(R.id.sp124);
        // List order sets the saved code: Not Verified 0, Yes 1, No 2; reordering it changes what
        // stored rows mean.
        List<String> sp_q83_list = new ArrayList<String>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");sp_q83_list.add("No");
        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q124.setAdapter(arrayAdapter83);
        sp_q124.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Every choice, "Not Verified" included, replaces the previous code.
                sp_q124_db = String.valueOf(position);
            }
        });


        // The handler sends sp_q124_db as it stands, so an answer never picked through the
        // listener is saved as "0".
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q124 = sp_q124_db;
                    // The inspection code goes inside the record, while the inspection id is a
                    // separate argument to the update.
                    pd.Inception_code = inspType;

                    db.updateInspectionCompleteRegisterSI(pd,inspId);
                    db.close();
                    // The dialog can only be left through its buttons, and both pop this fragment
                    // off the back stack.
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
                    // A failure in the update or the dialog ends in a short toast with no retry.
                    Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs last, so the helper and the preference values are in place.
        fetchMemberInsp(inspId,inspType);
        return view;
    }
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Offline is only logged; nothing is shown to the user.
     */
    private void showMessage(boolean isConnected) {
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
        ((Home) mActivity).setActionBarTitle("Complete Arrival Register");
        // Each resume makes this fragment the listener ConnCheck reports connectivity changes to.
        ConnCheck.getInstance().setConnectivityListener(this);

    }

    @Override
    public void onDestroyView() {
        // Guards against a view torn down before the helper was made.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }
    /**
     * Sets the spinner and sp_q124_db from the first row for this inspection.
     */
    private void fetchMemberInsp(String memberID,String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);

        // An empty result makes get(0) throw here, and the catch shows a toast with the spinner
        // left unset.
        try {
            // parseInt throws on an empty or non-numeric stored value; a stored "1" selects Yes.
            sp_q124.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q124));
        } catch (Exception ex) {
            Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
        }
    }

}
