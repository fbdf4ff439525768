/*
 * Shows a two-question siding key inspection form and saves the answers to the local database for
 * the current inspection. Each answer is stored as the spinner position, written as a string.
 * onCreateView reads the inspection code and id from the "crew_details" preferences, builds both
 * spinners and wires the save button. It then calls fetchMemberInsp to show any answers already
 * stored. Each spinner's click listener copies its position into a string field, and the save
 * handler packs those fields into a CrewInspData and passes it with the inspection id to the
 * database helper. onResume casts the host activity to Home, so the fragment must be attached to
 * that activity.
 */
package com.minenix.railway.inspection.fragments.station.inspection;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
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

public class SidingKeyRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Also shown as the action bar title in onResume.
     */
    public static final String TAG = "Siding Key Register";
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate can read the
     * action bar through it.
     */
    private AppCompatActivity mActivity;

    private DatabaseHelper db;
    private CommonMethods cm;

    private AwesomeSpinner sp_q136;
    /**
     * Text of the position last reported by sp_q136's listener: 0 Not Verified, 1 Yes, 2 No, 3 NA.
     * It starts at "0", so a question never touched saves as Not Verified.
     */
    private String sp_q136_db = "0";

    private AwesomeSpinner sp_q137;
    private String sp_q137_db = "0";


    /**
     * Both are replaced in onCreateView from preferences; a missing key gives an empty string
     * there, not these "0" defaults.
     */
    private String inspType = "0";
    private String inspId = "0";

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
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_si_siding_key, container, false);

        // Read before fetchMemberInsp runs at the end of this method, which looks up stored
        // answers by these two values.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info",
                0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);


        // Opened once per view and closed in onDestroyView, and also right after each save.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);


        sp_q136 = view.findViewById(R.id.sp136);
        // The order of this list defines the stored code, so reordering or inserting items changes
        // the meaning of answers already saved and later restored by fetchMemberInsp.
        ArrayList<String> sp_q83_list = new ArrayList<String>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");
        sp_q83_list.add("No");
        sp_q83_list.add("NA");
        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q136.setAdapter(arrayAdapter83);
        sp_q136.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                // Choosing "Not Verified" after a real answer stores "0".
                sp_q136_db = String.valueOf(position);


            }
        });

        sp_q137 = view.findViewById(R.id.sp137);
        ArrayList<String> sp_q84_list = new ArrayList<String>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Yes");
        sp_q84_list.add("No");
        sp_q84_list.add("NA");
        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q137.setAdapter(arrayAdapter84);

        sp_q137.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q137_db = String.valueOf(position);
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Only the two answers and the inspection code are filled in; every other
                    // field keeps whatever CrewInspData gives it on construction.
                    CrewInspData pd = new CrewInspData();

                    pd.KEY_Q136 = sp_q136_db;
                    pd.KEY_Q137 = sp_q137_db;

                    pd.Inception_code = inspType;

                    // inspId is the same id fetchMemberInsp uses to read the answers back.
                    db.updateInspectionSidingKeySI(pd, inspId);
                    db.close();

                    // Both buttons pop the back stack and isCancellable(false) blocks dismissal by
                    // other means, so a successful save always ends with leaving this form.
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
                            .onNegativeClicked(dialog1 -> getFragmentManager().popBackStack())
                            .build()
                            .show();

                } catch (Exception e) {
                    // Any exception from building the record, writing it or showing the dialog
                    // ends here, so every failure shows the same toast and the form stays open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Called only after both spinners have their adapters, because restoring a selection needs
        // the items in place.
        fetchMemberInsp(inspId, inspType);

        return view;

    }

    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        // Only a lost connection produces output, a log entry; regaining the network does nothing
        // here.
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
        // On every resume the drawer toggle is hidden, the title is set to TAG and this fragment
        // becomes the connectivity listener held by the ConnCheck singleton.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null only if onCreateView never ran for this instance.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Restores answers from the first row returned for the given id and code; a stored "2" selects
     * "No". An empty list or a null or non-numeric value throws, and the catch shows the error
     * toast. If sp_q136 was already set when sp_q137 fails, it keeps that selection.
     */
    private void fetchMemberInsp(String memberID, String inspType) {

        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);

        try {

            sp_q136.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q136));
            sp_q137.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q137));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }

    }


}
