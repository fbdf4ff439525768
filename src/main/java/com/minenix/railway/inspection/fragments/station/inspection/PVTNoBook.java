/*
 * Shows one Not Verified/Yes/No question for an inspection, preselects the stored answer and saves
 * the chosen answer to the local database. It follows the same lifecycle as KeyRegister: onAttach
 * keeps the host, onCreateView reads the inspection id and code from preferences, wires the
 * spinner to sp_q16_db and ends with fetchMemberInsp. The save button reads that field plus the
 * code and id.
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

public class PVTNoBook extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Pvt No. Book ";
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    /**
     * Spinner index as text ("0" Not Verified, "1" Yes, "2" No); only the listener changes it, so
     * saving without a choice sends "0".
     */
    private String sp_q16_db="0";

    private AwesomeSpinner s16;
    private CommonMethods cm;

    private String inspType = "0", inspId = "0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // onAttach has already set mActivity by the time onCreate runs.
        final ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_pvtnobook, container, false);
        SharedPreferences settings1;
        // The code and id read here choose both the record loaded and the record updated on save.
        settings1 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings1.getString("InspCode", "");
        inspId = settings1.getString("InspId", "");
        SharedPreferences settings2 = mActivity.getSharedPreferences("login_info", 0);
        final String loginDate;
        if(settings2.contains("loginDate")){
            loginDate = settings2.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        // Must exist before fetchMemberInsp runs below.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);
        s16 = view.findViewById(R.id.sp16);
        // List order sets the stored code, so choosing Yes stores "1".
        ArrayList<String> sp_q16_list = new ArrayList<>();
        sp_q16_list.add("Not Verified");
        sp_q16_list.add("Yes");
        sp_q16_list.add("No");
        ArrayAdapter <String> arrayAdapter16 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,sp_q16_list);
        arrayAdapter16.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s16.setAdapter(arrayAdapter16);
        s16.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 resets the answer to "0".
                sp_q16_db = String.valueOf(position);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q16 = sp_q16_db;
                    pd.Inception_code = inspType;
                    // Writes the single answer and the inspection code to the record for inspId,
                    // then closes the helper, which onDestroyView closes again later.
                    db.updateInspectionPvtNoSI(pd, inspId);
                    db.close();
                    // Both dialog buttons pop this fragment off the back stack, and the dialog is
                    // set not cancellable.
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
                }catch (Exception e){
                    // Any exception from the update or the dialog only produces this toast.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called last so that the spinner adapter and db are ready.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    /**
     * Reads the current connectivity state and passes it to showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }
    /**
     * Only logs when disconnected; the user sees nothing.
     */
    private void showMessage(boolean isConnected) {
        if(!isConnected){
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }
    @Override
    public void onResume() {
        // The casts below require the host to be Home; they turn off the drawer indicator and set
        // TAG as the title.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // Routes later network changes to onNetworkConnectionChanged.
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
     * Uses only the first row returned for this id and code and parses KEY_Q16 into a spinner
     * position, so "2" selects No.
     */
    private void fetchMemberInsp(final String memberID, final String inspType){
        ArrayList<CrewInspData> fil_city = db.getAllInspList(memberID, inspType);
        // An empty list or a value that does not parse as an int leaves the spinner unchanged and
        // shows a toast.
        try {
            s16.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q16));
        }catch (Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }

    }
}
