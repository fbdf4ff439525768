/*
 * Shows the running-room bed room checklist as five drop-down questions, preselects answers
 * already stored for the current inspection, and saves the chosen answers to the local database.
 * onAttach keeps the host activity, which later lifecycle methods use. onCreateView reads the
 * inspection id and code from the "crew_details" preferences and ties each spinner to a field
 * holding its picked index. It then calls fetchMemberInsp to load stored answers. The save button
 * copies the five fields into a CrewInspData, updates the inspection row, and pops the screen once
 * the confirmation dialog is answered.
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
public class BedRoom extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    //screen title
    public static final String TAG = "Bed Room";

    //host activity
    private AppCompatActivity mActivity;

    //DB connection handler
    private DatabaseHelper db;
    private CommonMethods cm;

    //database values
    private String inspType = "0";
    /**
     * Both are replaced in onCreateView by the "crew_details" preference values, or by empty
     * strings if those keys are missing. inspId picks the row to read and update, and inspType
     * goes into both the query and the saved record.
     */
    private String inspId = "0";

    //widgets
    private TextInputLayout et1;
    /**
     * All five spinners have three entries, with "Not Verified" at index 0 followed by two
     * answers, so stored values run from "0" to "2".
     */
    private AwesomeSpinner sp_q45, sp_q46, sp_q47, sp_q48, sp_q49;
    /**
     * Each keeps the picked index as a string; for example, choosing "Available" in sp_q48 (index
     * 1) stores "1". They change only in the item listeners, stay "0" until a pick is made, and
     * are what the save button writes.
     */
    private String sp_q45_db = "0", sp_q46_db = "0", sp_q47_db = "0", sp_q48_db = "0", sp_q49_db = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mActivity is used just below, so onAttach must already have stored an Activity;
        // otherwise it is still null here.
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
        // Non-Activity contexts are ignored, and the cast requires an AppCompatActivity or it
        // throws ClassCastException.
        if (context instanceof Activity){
            mActivity =(AppCompatActivity) context;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rr_bed_room, container, false);

        //fetch the current inspection from shared preferences
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // Missing keys give empty strings, which reach the database read and the update as they
        // are.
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

        // The blocks below share one pattern: option list, adapter with the platform spinner
        // layouts, and a listener that stores the picked index in the matching _db field.
        sp_q45=view.findViewById(R.id.sp45);
        ArrayList<String> sp_q45_list = new ArrayList<>();
        sp_q45_list.add("Not Verified");sp_q45_list.add("Satisfactory");sp_q45_list.add("Not Satisfactory");
        ArrayAdapter<String> arrayAdapter45 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q45_list);
        arrayAdapter45.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q45.setAdapter(arrayAdapter45);
        sp_q45.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                // Every picked position is recorded, so choosing "Not Verified" again stores "0".
                sp_q45_db =String.valueOf(position);
            }
        });

        sp_q46=view.findViewById(R.id.sp46);
        ArrayList<String> sp_q46_list = new ArrayList<>();
        sp_q46_list.add("Not Verified");sp_q46_list.add("Adequate");sp_q46_list.add("Not adequate");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q46_list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q46.setAdapter(arrayAdapter);
        sp_q46.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q46_db =String.valueOf(position);
            }
        });



        sp_q47=view.findViewById(R.id.sp47);
        ArrayList<String> sp_q47_list = new ArrayList<>();
        sp_q47_list.add("Not Verified");sp_q47_list.add("Sufficient");sp_q47_list.add("in-sufficient");
        ArrayAdapter<String> arrayAdapter47 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q47_list);
        arrayAdapter47.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q47.setAdapter(arrayAdapter47);
        sp_q47.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q47_db =String.valueOf(position);
            }
        });



        sp_q48=view.findViewById(R.id.sp48);
        ArrayList<String> sp_q48_list = new ArrayList<>();
        sp_q48_list.add("Not Verified");sp_q48_list.add("Available");sp_q48_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter48 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q48_list);
        arrayAdapter48.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q48.setAdapter(arrayAdapter48);
        sp_q48.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q48_db =String.valueOf(position);
            }
        });




        sp_q49=view.findViewById(R.id.sp49);
        ArrayList<String> sp_q49_list = new ArrayList<>();
        sp_q49_list.add("Not Verified");sp_q49_list.add("Available");sp_q49_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter49 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q49_list);
        arrayAdapter49.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q49.setAdapter(arrayAdapter49);
        sp_q49.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q49_db =String.valueOf(position);
            }
        });



        // Only the _db fields feed the record, and the row is updated by inspId. Any exception in
        // building, saving or showing the dialog is caught and shown as the internal error toast.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q45 = sp_q45_db;
                    pd.KEY_Q46 =sp_q46_db;
                    pd.KEY_Q47 =sp_q47_db;
                    pd.KEY_Q48 =sp_q48_db;
                    pd.KEY_Q49 =sp_q49_db;
                    pd.Inception_code = inspType;

                    //save inspection data to the database
                    db.updateInspectionBedroomRR(pd, inspId);
                    // The helper is closed right after the write; onDestroyView closes it again
                    // when the view goes away.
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


        // Runs after every adapter and listener is set, so stored indexes land on spinners that
        // already hold their options.
        fetchMemberInsp(inspId, inspType);

        return view;
    }


    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only a lost connection has an effect, logging the no-network text; being connected does
     * nothing.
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
        // with the shared ConnCheck instance so connectivity changes call
        // onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(BedRoom.this);
    }

    @Override
    public void onDestroyView() {
        // db stays null if onCreateView never ran, so the close is guarded.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Queries the inspection list by id and code and uses only the first record. Each stored
     * string is parsed to the index to select, so a saved "2" selects the third option.
     */
    private void fetchMemberInsp(String memberID, String inspType){
        // fetch inspection details for the given member
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            //set details to the designated view widgets
            sp_q45.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q45));
            sp_q46.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q46));
            sp_q47.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q47));
            sp_q48.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q48));
            sp_q49.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q49));
        }catch (Exception e){
            // An empty list, or a null or non-numeric value, halts at that spinner. Spinners
            // already set keep their selection, that one and the later ones are left unchanged,
            // and the internal error toast appears.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

}
