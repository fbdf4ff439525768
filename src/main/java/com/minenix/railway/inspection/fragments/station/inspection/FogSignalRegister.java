/*
 * Presents two three-choice questions for a station inspection's fog signal register, preloads
 * their saved answers and writes both back in one update through DatabaseHelper. onAttach sets
 * mActivity before onCreate and onCreateView use it. onCreateView reads the inspection code and id
 * from the "crew_details" preferences, builds both spinners, wires the save button and finally
 * restores the stored selections. Each answer is kept as its spinner position in text form in
 * sp_q117_db or sp_q118_db, written by the matching click listener and read by the save handler.
 * onResume retitles the Home host and registers for connectivity callbacks, which log only when
 * offline; onDestroyView closes the database.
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

public class FogSignalRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Host activity captured in onAttach; onCreate, onCreateView and onResume all depend on attach
     * having run, which the fragment lifecycle does before creation.
     */
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    public static final String TAG = "Fog Signal Register";
    private AwesomeSpinner sp_q117, sp_q118;
    /**
     * Spinner positions as text, one per question: "0" Not Verified, "1" Yes, "2" No. Both start
     * at "0", and within this class each changes only in its own spinner's click listener.
     */
    private String sp_q117_db = "0", sp_q118_db = "0";
    /**
     * Overwritten in onCreateView from preferences, with "" when a key is missing; inspType is
     * sent as Inception_code and inspId names the row to update.
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Non-null here because onAttach runs before onCreate; the action bar check covers a host
        // without a support action bar.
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
        View view = inflater.inflate(R.layout.fragment_si_fog_signal_register, container, false);

        // Selects the inspection whose answers are loaded at the end of this method and updated on
        // save; re-read on every view creation.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", 0);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);

        // Must exist before fetchMemberInsp, which runs last in this method and queries through
        // it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // q1
        sp_q117 = view.findViewById(R.id.sp117);
        // sp_q83_list feeds sp_q117. Each label's index is the stored code, so reordering the
        // labels changes the meaning of saved answers.
        ArrayList<String> sp_q83_list = new ArrayList<>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");
        sp_q83_list.add("No");

        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q117.setAdapter(arrayAdapter83);

        sp_q117.setOnSpinnerItemClickListener (new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            // position indexes sp_q83_list, e.g. choosing "Yes" gives 1 and stores "1".
            @Override public void onItemSelected(int position, String itemAtPosition) {
                // Picking "Not Verified" resets the answer for this question to "0".
                sp_q117_db = String.valueOf(position);
            }
        });

        // q2
        sp_q118 = view.findViewById(R.id.sp118);
        // sp_q84_list feeds sp_q118 with the same three labels in the same order, so both
        // questions share one coding.
        ArrayList<String> sp_q84_list = new ArrayList<>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Yes");
        sp_q84_list.add("No");

        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q118.setAdapter(arrayAdapter84);

        sp_q118.setOnSpinnerItemClickListener (new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            // Same coding as the first question: choosing "No" stores "2".
            @Override public void onItemSelected(int position, String itemAtPosition) {
                sp_q118_db = String.valueOf(position);
            }
        });

        save.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both answers go into one record and one update, so a question whose listener
                    // has not fired is written with its initial "0".
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q117 = sp_q117_db;
                    pd.KEY_Q118 = sp_q118_db;

                    pd.Inception_code = inspType;

                    db.updateInspectionFogSignalRegisterSI (pd, inspId);
                    // Closed right after the update, and closed again in onDestroyView.
                    db.close();
                    // Not cancellable, so the user leaves through Ok or Back, and both pop the
                    // back stack to the previous screen.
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
                    // Catches failures from the record, the update and the dialog alike; the user
                    // sees only a generic toast and nothing is logged.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called after both spinners have adapters, so setSelection has items to select.
        fetchMemberInsp (inspId, inspType);
        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // ConnectivityReceiver.isConnected is called statically, so this check does not depend on
        // the registration done in onResume.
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
        ((Home) mActivity).setActionBarTitle("Fog Signal Register");
        // Registers with the ConnCheck singleton so that onNetworkConnectionChanged receives later
        // connectivity changes.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null if onCreateView never got as far as creating it.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp (String memberID, String inspType) {
        // Only the first row is read; memberID receives inspId.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList (memberID, inspType);
        try {
            // Restores in order, so a failure on the second question leaves the first selection
            // applied and still shows the toast. E.g. stored "2" and "" select No on sp_q117, then
            // throw a NumberFormatException on sp_q118.
            sp_q117.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q117));
            sp_q118.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q118));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
