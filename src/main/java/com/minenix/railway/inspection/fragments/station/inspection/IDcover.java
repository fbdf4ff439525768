/*
 * Presents two three-choice questions for a station inspection's ID cover and PN book register,
 * preloads their saved answers and writes both back in one update through DatabaseHelper. onAttach
 * sets mActivity before onCreate and onCreateView use it. onCreateView reads the inspection code
 * and id from the "crew_details" preferences, builds both spinners, wires the save button and
 * finally restores the stored selections. Each answer is held as its spinner position in text form
 * in sp_q125_db or sp_q126_db, set by the matching click listener and read on save. onResume
 * retitles the Home host and registers for connectivity callbacks, which log only when offline;
 * onDestroyView closes the database.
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

public class IDcover extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Host activity captured in onAttach; the later lifecycle methods rely on it being set, which
     * holds because attach precedes creation.
     */
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * TAG holds the escaped text "&amp;". The action bar title set in onResume uses a plain
     * ampersand.
     */
    public static final String TAG = "ID Cover &amp; PN Book Register";
    private AwesomeSpinner sp_q125, sp_q126;
    /**
     * Spinner positions as text: "0" Not Verified, "1" Yes, "2" No. Both start at "0", and within
     * this class each changes only in its spinner's click listener.
     */
    private String sp_q125_db = "0", sp_q126_db = "0";
    /**
     * Replaced in onCreateView by preference values, or "" when a key is absent; inspType becomes
     * Inception_code and inspId selects the row.
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is set because onAttach ran before onCreate; the null check covers a host with
        // no support action bar.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is an Activity but not an AppCompatActivity throws ClassCastException, and a
        // non-Activity context leaves mActivity null.
        if (context instanceof Activity) mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_id_cover, container, false);

        // These values choose the inspection that fetchMemberInsp loads and the save button
        // updates; they are read afresh each time the view is created.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", 0);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);

        // Built before fetchMemberInsp, which runs at the end of this method and needs it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // q1
        sp_q125 = view.findViewById(R.id.sp125);
        // sp_q83_list feeds sp_q125. The index of each label is the saved code, so the label order
        // must stay fixed for stored answers to keep their meaning.
        ArrayList<String> sp_q83_list = new ArrayList<>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");
        sp_q83_list.add("No");

        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q125.setAdapter(arrayAdapter83);

        sp_q125.setOnSpinnerItemClickListener (new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            // The if/else yields what String.valueOf(position) would, since position 0 also gives
            // "0"; every position p stores "p", e.g. Yes stores "1".
            @Override public void onItemSelected(int position, String itemAtPosition) {
                // Picking "Not Verified" resets the answer for this question to "0".
                if (position != 0) {
                    sp_q125_db = String.valueOf(position);
                } else {
                    sp_q125_db = "0";
                }
            }
        });

        // q2
        sp_q126 = view.findViewById(R.id.sp126);
        // Same labels in the same order as the first question, so both answers share one coding.
        ArrayList<String> sp_q126_list = new ArrayList<>();
        sp_q126_list.add("Not Verified");
        sp_q126_list.add("Yes");
        sp_q126_list.add("No");

        ArrayAdapter<String> arrayAdapter126 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q126_list);
        arrayAdapter126.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q126.setAdapter(arrayAdapter126);

        sp_q126.setOnSpinnerItemClickListener (new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override public void onItemSelected(int position, String itemAtPosition) {
                // Same rule as the first question: choosing "No" stores "2".
                if (position != 0) {
                    sp_q126_db = String.valueOf(position);
                } else {
                    sp_q126_db = "0";
                }
            }
        });

        save.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both answers travel in one record and one update, so a question whose
                    // listener never fired is written with its initial "0".
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q125 = sp_q125_db;
                    pd.KEY_Q126 = sp_q126_db;

                    pd.Inception_code = inspType;

                    db.updateInspectionIdCoverSI(pd, inspId);
                    // Closed right after the update, and closed again in onDestroyView.
                    db.close();
                    // Not cancellable, so the user must press Ok or Back, and both pop the back
                    // stack to the previous screen.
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
                    // Any exception from the record, the update or the dialog ends here as a
                    // generic toast; nothing is logged.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called after both spinners have adapters, so the restored indexes have items to select.
        fetchMemberInsp (inspId, inspType);
        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // ConnectivityReceiver.isConnected is a static call, so it works without the listener
        // registration made in onResume.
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
        ((Home) mActivity).setActionBarTitle("ID Cover & PN Book Register");
        // Registers with the ConnCheck singleton so later connectivity changes reach
        // onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db stays null if onCreateView never created it.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp (String memberID, String inspType) {
        // Only the first row is used; memberID receives inspId.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList (memberID, inspType);
        try {
            // Restores in order: if the second value fails to parse, the first selection stays
            // applied and the toast still appears. E.g. stored "1" and null select Yes on sp_q125,
            // then throw on sp_q126.
            sp_q125.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q125));
            sp_q126.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q126));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
