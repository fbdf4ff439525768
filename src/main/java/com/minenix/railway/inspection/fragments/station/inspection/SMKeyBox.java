/*
 * Handles the single station-master key-box question of an inspection, answered with a Not
 * Verified/Yes/No spinner whose position is the stored code. onCreateView takes the inspection id
 * and code from the crew_details preferences, sets up the spinner, and preselects it from the
 * first saved row. Save writes the code with the inspection code to the row for that id, then a
 * dialog returns to the previous screen.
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

import androidx.annotation.NonNull;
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

/**
 * Becomes the ConnCheck connectivity listener in onResume, so network changes are delivered to
 * onNetworkConnectionChanged.
 */
public class SMKeyBox extends Fragment  implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "SM\u2019s Key Box";
    private DatabaseHelper db;
    private CommonMethods cm;

    /**
     * The single spinner; its positions 0 to 2 match the three entries added in onCreateView.
     */
    private AwesomeSpinner sp_q48;

    /**
     * Answer code saved for the question: "0" unless a position is picked.
     */
    private String sp_q48_db = "0";
    /**
     * Replaced in onCreateView by InspCode from crew_details, or an empty string if absent; it is
     * both a lookup key and the saved Inception_code.
     */
    private String inspType = "0";
    /**
     * Replaced by InspId from crew_details; it names the row that is read and updated.
     */
    private String inspId = "0";

    /**
     * Set in onAttach, which precedes onCreate, so the action bar lookup in onCreate can use it.
     */
    private AppCompatActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Set up Action Bar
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
            // The host must be an AppCompatActivity for this cast to succeed.
            mActivity = (AppCompatActivity) context;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_smkeybox, container, false);

        // Both keys are needed by fetchMemberInsp at the end of this method.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);

        // Made here per view, because saving and onDestroyView both close it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q48 = view.findViewById(R.id.sp48);
        ArrayList<String> sp_q48_list = new ArrayList<>();
        sp_q48_list.add("Not Verified");
        sp_q48_list.add("Yes");
        sp_q48_list.add("No");
        // The order of the entries fixes the codes: Not Verified 0, Yes 1, No 2.
        ArrayAdapter<String> arrayAdapter48 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q48_list);
        arrayAdapter48.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q48.setAdapter(arrayAdapter48);
        sp_q48.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            // Position 0 stores "0" (Not Verified). No stores "2".
            sp_q48_db = String.valueOf(position);
        });

        // Stores the code held when the button is pressed, with the inspection code, in the row
        // for inspId.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q48 = sp_q48_db;
                    pd.Inception_code = inspType;

                    db.updateInspectionSmKeyBoxSI(pd, inspId);
                    db.close();

                    // The dialog cannot be cancelled, and both of its buttons pop the back stack.
                    FancyAlertDialog.Builder.with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))  // for @ColorInt int
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))  // for @ColorInt int
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //for @ColorInt int
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                            .onPositiveClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();

                } catch (Exception e) {
                    // Any failure during the update or the dialog shows a short toast and leaves
                    // the screen open.
                    Toast.makeText(mActivity, R.string.internal_err,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Called after the adapter is set, so positions 0 to 2 exist.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no connection
    private void showMessage(boolean isConnected) {
        // Logs only a lost connection; a connected state does nothing.
        if (!isConnected) {
            String message = getString(R.string.no_net_txt);
            Log.e("ERROR", message);
        }
    }

    // Callback will be triggered when there is change in network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The host is cast to Home here, so this fragment must run inside Home.
        super.onResume();
     ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("SM\u2019s Key Box");
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null only when onCreateView never ran.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {

        // Only the first returned row is used.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);

        try {
            // A saved "1" selects Yes. An empty list or a non-numeric code throws, and the catch
            // shows a toast and leaves the spinner as it was.
            sp_q48.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q48));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
