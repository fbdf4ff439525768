/*
 * Shows a station form of four three-way questions for one inspection, preloads it from the local
 * database and saves the answers back to the same record. The host activity kept by onAttach is
 * needed by onCreate and the later callbacks. onCreateView reads the inspection id and code from
 * shared preferences, and each spinner pick records its position as a string code. After setup it
 * restores stored answers, and the save button sends the four codes to the database. onResume sets
 * the title and registers for network changes, which only produce a log entry.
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

public class JointInspection extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Also set as the action bar title in onResume.
     */
    public static final String TAG = "Joint Inspection of Points & Crossings";
    /**
     * Filled in by onAttach; left null when the attached context is not an Activity.
     */
    private AppCompatActivity mActivity;
    private AwesomeSpinner sp_q91, sp_q92, sp_q93, sp_q94;

    /**
     * These four codes are what the save button sends, one per spinner.
     */
    private String
            sp_q91_db = "0", sp_q92_db = "0", sp_q93_db = "0", sp_q94_db = "0";

    /**
     * Replaced in onCreateView by the stored InspCode and InspId, or by an empty string if a key
     * is absent, before any code here reads them.
     */
    private String inspType = "0", inspId = "0";

    /**
     * A fresh helper per view, closed after each save and again in onDestroyView.
     */
    private DatabaseHelper db;
    private CommonMethods cm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Depends on onAttach having stored mActivity, which the lifecycle guarantees by calling
        // it before onCreate.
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
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_joint_inspection, container, false);
        // The id and code here select the inspection row both loaded by fetchMemberInsp and
        // updated on save.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String local_login_date = "";
        if (settings.contains("loginDate")) {
            local_login_date = settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q91 = view.findViewById(R.id.sp91);
        ArrayList<String> sp_q91_list = new ArrayList<>();
        // List position is the saved code: "Not Verified" is 0, "Yes" 1, "No" 2, so choosing "Yes"
        // saves "1".
        sp_q91_list.add("Not Verified");
        sp_q91_list.add("Yes");
        sp_q91_list.add("No");
        ArrayAdapter<String> arrayAdapter91 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q91_list);
        arrayAdapter91.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q91.setAdapter(arrayAdapter91);
        sp_q91.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Choosing "Not Verified" after another option stores "0" in its place.
                sp_q91_db = String.valueOf(position);
            }
        });

        // Same three options in the same order as the first question, so the codes mean the same
        // for all four.
        sp_q92 = view.findViewById(R.id.sp92);
        ArrayList<String> sp_q92_list = new ArrayList<>();
        sp_q92_list.add("Not Verified");
        sp_q92_list.add("Yes");
        sp_q92_list.add("No");
        ArrayAdapter<String> arrayAdapter92 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q92_list);
        arrayAdapter92.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q92.setAdapter(arrayAdapter92);
        sp_q92.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q92_db = String.valueOf(position);
            }
        });

        sp_q93 = view.findViewById(R.id.sp93);
        ArrayList<String> sp_q93_list = new ArrayList<>();
        sp_q93_list.add("Not Verified");
        sp_q93_list.add("Yes");
        sp_q93_list.add("No");
        ArrayAdapter<String> arrayAdapter93 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q93_list);
        arrayAdapter93.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q93.setAdapter(arrayAdapter93);
        sp_q93.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q93_db = String.valueOf(position);
            }
        });

        sp_q94 = view.findViewById(R.id.sp94);
        ArrayList<String> sp_q94_list = new ArrayList<>();
        sp_q94_list.add("Not Verified");
        sp_q94_list.add("Yes");
        sp_q94_list.add("No");
        ArrayAdapter<String> arrayAdapter94 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q94_list);
        arrayAdapter94.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q94.setAdapter(arrayAdapter94);
        sp_q94.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q94_db = String.valueOf(position);
            }
        });

        // Sends the four current codes plus inspType as Inception_code for the row keyed by
        // inspId.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q91 = sp_q91_db;
                    pd.KEY_Q92 = sp_q92_db;
                    pd.KEY_Q93 = sp_q93_db;
                    pd.KEY_Q94 = sp_q94_db;
                    pd.Inception_code = inspType;

                    // The helper is closed right after the update; if the update or the dialog
                    // throws, the catch shows the internal error toast and no dialog appears.
                    db.updateInspectionJointInspectonSI(pd, inspId);
                    db.close();

                    // Cancelling is disabled, so only Ok or Back closes it, and either one pops
                    // this fragment from the back stack.
                    FancyAlertDialog.Builder.with(getActivity()).setTitle("Done!").
                            setBackgroundColor(Color.parseColor("#303F9F")).
                            setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back").
                            setPositiveBtnBackground(Color.parseColor("#FF4081")).
                            setPositiveBtnText("Ok").
                            setNegativeBtnBackground(Color.parseColor("#FFA9A7A8")).
                            setAnimation(Animation.SIDE).
                            isCancellable(false).
                            setIcon(R.mipmap.ic_launcher_round, 0).
                            onPositiveClicked(dialog -> getFragmentManager().popBackStack()).
                            onNegativeClicked(dialog -> getFragmentManager().popBackStack()).
                            build().show();

                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called once the listeners exist, so the restored selections are in place when the view
        // is shown.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    /**
     * Takes the current connectivity state once and forwards it to showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Writes an error log entry when offline and does nothing otherwise.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected)
            Log.e("ERROR", getString(R.string.no_net_txt));
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    /**
     * The casts require the host to be Home and throw ClassCastException otherwise; setting the
     * listener here lets ConnCheck deliver network changes to this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Skips closing when the view was never created and db is still null.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * memberID carries the inspection id. Only the first list entry is used, and each code is
     * parsed to an int and passed as the spinner position, so a stored "2" selects "No".
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // An empty list or a null or non-numeric code raises an exception at that question, shows
        // the internal error toast and leaves the remaining spinners untouched; errors from
        // getAllInspList itself happen outside this try.
        try {
            sp_q91.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q91));
            sp_q92.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q92));
            sp_q93.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q93));
            sp_q94.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q94));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
