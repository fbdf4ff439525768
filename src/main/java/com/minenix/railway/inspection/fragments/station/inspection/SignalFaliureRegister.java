/*
 * Shows a six-question inspection form for the signal failure register and memo book and saves the
 * answers to the local database for the current inspection. Every question offers Not Verified,
 * Yes and No, and the chosen position is kept as a string. onCreateView reads the inspection code
 * and id from the "crew_details" preferences, builds the six spinners and wires the save button.
 * It then calls fetchMemberInsp to restore stored answers. Each spinner listener updates its own
 * string field. The save handler copies all six fields into one CrewInspData and hands it with the
 * inspection id to the database helper. onResume casts the host to Home, so the fragment must be
 * hosted by that activity.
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

public class SignalFaliureRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Also used as the action bar title in onResume.
     */
    public static final String TAG = "Signal Failure Register & Memo Book";
    /**
     * Assigned in onAttach, which runs before onCreate, so onCreate can reach the action bar
     * through it.
     */
    private AppCompatActivity mActivity;

    private DatabaseHelper db;
    private CommonMethods cm;


    private AwesomeSpinner sp_q29;
    /**
     * Each sp_qNN_db field holds the text of the position last reported by its spinner: 0 Not
     * Verified, 1 Yes, 2 No. The "0" start value makes an untouched question save as Not Verified.
     */
    private String sp_q29_db = "0";

    private AwesomeSpinner sp_q30;
    private String sp_q30_db = "0";

    private AwesomeSpinner sp_q31;
    private String sp_q31_db = "0";

    private AwesomeSpinner sp_q32;
    private String sp_q32_db = "0";

    private AwesomeSpinner sp_q33;
    private String sp_q33_db = "0";

    private AwesomeSpinner sp_q34;
    private String sp_q34_db = "0";


    /**
     * Overwritten in onCreateView from preferences; a missing key yields an empty string there,
     * not "0".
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

        View view = inflater.inflate(R.layout.fragment_si_signal_faliure_register, container, false);

        // These values must be loaded before fetchMemberInsp runs at the end of this method, since
        // it queries by them.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info",
                0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);


        // Opened for each created view; closed after every save and again in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);


        sp_q29 = view.findViewById(R.id.sp29);
        // This list has no NA entry, so the codes here run only from 0 to 2. The item order is
        // what the stored number means when fetchMemberInsp selects it again.
        ArrayList<String> sp_q29_list = new ArrayList<String>();
        sp_q29_list.add("Not Verified");
        sp_q29_list.add("Yes");
        sp_q29_list.add("No");
        ArrayAdapter<String> arrayAdapter29 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q29_list);
        arrayAdapter29.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q29.setAdapter(arrayAdapter29);
        sp_q29.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                // Choosing "Not Verified" after a real answer stores "0". The same holds for every question on this form.
                sp_q29_db = String.valueOf(position);


            }
        });

        // Same three options as sp_q29; the position alone is stored, so the order must match
        // across all six lists.
        sp_q30 = view.findViewById(R.id.sp30);
        ArrayList<String> sp_q30_list = new ArrayList<String>();
        sp_q30_list.add("Not Verified");
        sp_q30_list.add("Yes");
        sp_q30_list.add("No");
        ArrayAdapter<String> arrayAdapter30 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q30_list);
        arrayAdapter30.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q30.setAdapter(arrayAdapter30);

        sp_q30.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q30_db = String.valueOf(position);
            }
        });


        // Set up like the questions above; its listener writes only sp_q31_db.
        sp_q31 = view.findViewById(R.id.sp31);
        ArrayList<String> sp_q31_list = new ArrayList<String>();
        sp_q31_list.add("Not Verified");
        sp_q31_list.add("Yes");
        sp_q31_list.add("No");
        ArrayAdapter<String> arrayAdapter31 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q31_list);
        arrayAdapter31.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q31.setAdapter(arrayAdapter31);
        sp_q31.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q31_db = String.valueOf(position);


            }
        });

        // Its answer is stored under KEY_Q32 by the save handler.
        sp_q32 = view.findViewById(R.id.sp32);
        ArrayList<String> sp_q32_list = new ArrayList<String>();
        sp_q32_list.add("Not Verified");
        sp_q32_list.add("Yes");
        sp_q32_list.add("No");
        ArrayAdapter<String> arrayAdapter32 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q32_list);
        arrayAdapter32.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q32.setAdapter(arrayAdapter32);

        sp_q32.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q32_db = String.valueOf(position);
            }
        });


        // Its answer is stored under KEY_Q33 by the save handler.
        sp_q33 = view.findViewById(R.id.sp33);
        ArrayList<String> sp_q33_list = new ArrayList<String>();
        sp_q33_list.add("Not Verified");
        sp_q33_list.add("Yes");
        sp_q33_list.add("No");
        ArrayAdapter<String> arrayAdapter33 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q33_list);
        arrayAdapter33.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q33.setAdapter(arrayAdapter33);
        sp_q33.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q33_db = String.valueOf(position);


            }
        });

        // Its answer is stored under KEY_Q34 by the save handler.
        sp_q34 = view.findViewById(R.id.sp34);
        ArrayList<String> sp_q34_list = new ArrayList<String>();
        sp_q34_list.add("Not Verified");
        sp_q34_list.add("Yes");
        sp_q34_list.add("No");
        ArrayAdapter<String> arrayAdapter34 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q34_list);
        arrayAdapter34.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q34.setAdapter(arrayAdapter34);

        sp_q34.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q34_db = String.valueOf(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // The six answers and the inspection code are the only fields set; the rest
                    // keep what CrewInspData gives them when constructed.
                    CrewInspData pd = new CrewInspData();

                    pd.KEY_Q29 = sp_q29_db;
                    pd.KEY_Q30 = sp_q30_db;
                    pd.KEY_Q31 = sp_q31_db;
                    pd.KEY_Q32 = sp_q32_db;
                    pd.KEY_Q33 = sp_q33_db;
                    pd.KEY_Q34 = sp_q34_db;

                    pd.Inception_code = inspType;

                    // inspId is the same id fetchMemberInsp reads the answers back by.
                    db.updateInspectionSignalFalureSI(pd, inspId);
                    db.close();

                    // Both buttons pop the back stack and the dialog cannot be cancelled, so after
                    // a successful save the form is always left.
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
                    // Any exception from filling the record, writing it or showing the dialog
                    // lands here, so every kind of failure shows the same toast and the form stays
                    // on screen.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Runs after all six spinners have adapters, because restoring a selection needs their
        // items in place.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        // Only losing the network has an effect, and that effect is a log entry; reconnecting is
        // silent.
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
        // Every resume hides the drawer toggle, sets the title to TAG and registers this fragment
        // as the listener of the ConnCheck singleton.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db stays null only if onCreateView never ran for this instance.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Restores answers from the first row returned for the id and code, one question at a time in
     * order 29 to 34; a stored "1" selects "Yes". An empty list throws at the first get(0). A null
     * or non-numeric value throws at that question, and the catch shows the error toast. Questions
     * before the failing one keep their restored selection and later ones stay unset, so with a
     * bad KEY_Q31 only 29 and 30 are restored.
     */
    private void fetchMemberInsp(String memberID, String inspType) {

        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);

        try {

            sp_q29.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q29));
            sp_q30.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q30));
            sp_q31.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q31));
            sp_q32.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q32));
            sp_q33.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q33));
            sp_q34.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q34));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }

    }


}
