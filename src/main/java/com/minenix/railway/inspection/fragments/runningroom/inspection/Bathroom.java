/*
 * Shows the running-room bathroom and toilet checklist as five drop-down questions, preselects any
 * answers already stored for the current inspection, and writes the chosen answers back to the
 * local database. onAttach keeps the host activity, and onCreate, onCreateView and onResume all
 * rely on it. onCreateView reads the inspection id and code from the "crew_details" preferences
 * and ties each spinner to a string field holding its picked index. It then calls fetchMemberInsp
 * to apply stored answers. The save button copies those five fields into a CrewInspData, updates
 * the inspection row, and then leaves the screen.
 */
package com.minenix.railway.inspection.fragments.runningroom.inspection;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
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
 * Registered as a connectivity listener in onResume, so network changes arrive through
 * onNetworkConnectionChanged.
 */
public class Bathroom extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    //screen title
    public static final String TAG = "Bathroom & Toilets";

    //host activity
    private AppCompatActivity mActivity;

    //DB connection handler
    private DatabaseHelper db;
    private CommonMethods cm;

    //database values
    private String inspType = "0";
    /**
     * Both start as "0" but onCreateView overwrites them from the "crew_details" preferences, or
     * with empty strings if those keys are missing. inspId selects the row that is read and
     * updated, and inspType travels with it to the query and into the saved record.
     */
    private String inspId = "0";

    //widgets
    private TextInputLayout et1;
    /**
     * Each spinner lists "Not Verified" at index 0 followed by its answers; sp_q52 and sp_q54 have
     * four entries (indexes 0 to 3), the other three have three.
     */
    private AwesomeSpinner sp_q50, sp_q51, sp_q52, sp_q53, sp_q54;

    /**
     * Each holds the picked index of the matching spinner as a decimal string; for example,
     * picking "Some defective" in sp_q52 (index 2) stores "2". They change only in the item
     * listeners and stay "0" until a pick is made, and the save button copies them as they stand.
     */
    private String sp_q50_db = "0", sp_q51_db = "0", sp_q52_db = "0", sp_q53_db = "0", sp_q54_db = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mActivity is read below, so this depends on onAttach having already run and found an
        // Activity; otherwise it is still null here.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Set title bar
        ActionBar actionBar = mActivity.getSupportActionBar();
        // The host may have no action bar, hence the check; when present, the default title is
        // hidden and the up arrow is shown.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and the cast further requires it to be an
        // AppCompatActivity or a ClassCastException is thrown.
        if (context instanceof Activity){
            mActivity =(AppCompatActivity) context;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rr_bathroom, container, false);

        //fetch the current inspection from shared preferences
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // Missing keys give empty strings, which are passed unchanged to the database read and the
        // update.
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");

        //fetch shared preferences data from device storage
        SharedPreferences settings =
                mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        if(settings.contains("loginDate")){
            String loginTime = settings.getString("loginDate", "");
        }

        //widgets
        Button save = view.findViewById(R.id.submit);

        //Handlers and listeners
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // Each spinner block below repeats one pattern: build the option list, bind it with the
        // platform spinner layouts, and record the picked index in the matching _db field.
        sp_q50=view.findViewById(R.id.sp50);
        ArrayList<String> sp_q50_list = new ArrayList<>();
        sp_q50_list.add("Not Verified");sp_q50_list.add("Satisfactory");sp_q50_list.add("Unsatisfactory");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q50_list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q50.setAdapter(arrayAdapter);
        sp_q50.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                // Every position is recorded, so picking "Not Verified" again sets the field back
                // to "0".
                if(position != 0){
                    sp_q50_db =String.valueOf(position);
                } else {
                    sp_q50_db = "0";
                }
            }
        });



        sp_q51=view.findViewById(R.id.sp51);
        ArrayList<String> sp_q51_list = new ArrayList<>();
        sp_q51_list.add("Not Verified");sp_q51_list.add("Adequate");sp_q51_list.add("Not adequate");
        ArrayAdapter<String> arrayAdapter51 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q51_list);
        arrayAdapter51.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q51.setAdapter(arrayAdapter51);
        sp_q51.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q51_db =String.valueOf(position);
            }
        });


        sp_q52=view.findViewById(R.id.sp52);
        ArrayList<String> sp_q52_list = new ArrayList<>();
        // Four options here, so the stored value ranges from "0" to "3".
        sp_q52_list.add("Not Verified");sp_q52_list.add("All working");sp_q52_list.add("Some defective");sp_q52_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter52 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q52_list);
        arrayAdapter52.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q52.setAdapter(arrayAdapter52);
        sp_q52.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q52_db =String.valueOf(position);
            }
        });


        sp_q53=view.findViewById(R.id.sp53);
        ArrayList<String> sp_q53_list = new ArrayList<>();
        sp_q53_list.add("Not Verified");sp_q53_list.add("All working");sp_q53_list.add("Some defective");
        ArrayAdapter<String> arrayAdapter53 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q53_list);
        arrayAdapter53.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q53.setAdapter(arrayAdapter53);
        sp_q53.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q53_db =String.valueOf(position);
            }
        });




        sp_q54=view.findViewById(R.id.sp54);
        ArrayList<String> sp_q54_list = new ArrayList<>();
        sp_q54_list.add("Not Verified");sp_q54_list.add("All working");sp_q54_list.add("Some defective");sp_q54_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter54 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q54_list);
        arrayAdapter54.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q54.setAdapter(arrayAdapter54);
        sp_q54.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q54_db =String.valueOf(position);
            }
        });



        // The record is built from the _db fields, not read back from the spinners, and then the
        // row keyed by inspId is updated. Any exception while building, saving or showing the
        // dialog ends in the internal error toast instead.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q50 = sp_q50_db;
                    pd.KEY_Q51 =sp_q51_db;
                    pd.KEY_Q52 =sp_q52_db;
                    pd.KEY_Q53 =sp_q53_db;
                    pd.KEY_Q54 =sp_q54_db;
                    pd.Inception_code = inspType;

                    //save inspection data to the database
                    db.updateInspectionBathroomRR(pd, inspId);
                    // The helper is closed right after the write; onDestroyView closes it again
                    // when the view is torn down.
                    db.close();

                    // The dialog cannot be cancelled, so the user leaves through Ok or Back, and
                    // both buttons pop this fragment off the back stack.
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
                            .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                            .onPositiveClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();

                }catch (Exception e){
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Runs only after every adapter and listener is in place, so each stored index lands on a
        // spinner that already holds its options.
        fetchMemberInsp(inspId, inspType);

        return view;
    }


    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only the disconnected case has an effect, logging the no-network text; a connected state is
     * ignored.
     */
    private void showMessage(boolean isConnected) {
        if (isConnected) {
        } else {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // The Home casts above require the host to be that activity. This registers the fragment
        // with the shared ConnCheck instance so network changes reach onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(Bathroom.this);
    }

    @Override
    public void onDestroyView() {
        // db is null if onCreateView never ran, so the close is guarded.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Reads the inspection list for the given id and code and applies only the first record. Each
     * stored answer string is parsed into the index to select, so a saved "1" selects the second
     * option.
     */
    private void fetchMemberInsp(String memberID, String inspType){
        // fetch inspection details for the given member
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            //set details to the designated view widgets
            sp_q50.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q50));
            sp_q51.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q51));
            sp_q52.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q52));
            sp_q53.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q53));
            sp_q54.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q54));
        }catch (Exception e){
            // An empty list, or a null or non-numeric value, stops at that spinner. Spinners
            // already set keep their new selection, that one and the later ones stay unchanged,
            // and the internal error toast is shown.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

}
