/*
 * Shows a three-question inspection form whose answers are spinner positions, prefills it from the
 * saved inspection and writes the chosen positions back through DatabaseHelper when submit is
 * pressed. onAttach stores the host activity before onCreate uses it for the action bar.
 * onCreateView reads the inspection code and id from the "crew_details" preferences, builds the
 * spinners, wires the submit handler and then prefills the form. Each spinner listener copies its
 * selected index into a matching string field, and the save handler reads those fields rather than
 * the spinners. onResume registers the fragment with ConnCheck, and a lost connection only
 * produces a log line.
 */
package com.minenix.railway.inspection.fragments.crewlobby.inspection;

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

public class CMSKiosk extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{
    public static final String TAG = "Cms Kiosok Inspection";

    private AppCompatActivity mActivity;
    private AwesomeSpinner sp_q12,sp_q13,sp_q14;
    /**
     * Selected index of each spinner, kept as a string in the form it is stored; "0" is the first
     * list entry, "Not Verified", so a spinner never touched saves as not verified.
     */
    private String sp_q12_db="0",sp_q13_db="0",sp_q14_db="0";

    /**
     * Replaced in onCreateView by the "crew_details" preference values, which become an empty
     * string when a key is absent.
     */
    private String inspType = "0",inspId="0";
    private DatabaseHelper db;
    private CommonMethods cm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Depends on onAttach having already set mActivity; the fragment lifecycle calls onAttach
        // before onCreate.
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
            // The cast requires the host to be an AppCompatActivity; onResume additionally casts
            // it to Home.
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cmskiosok_inspection, container, false);

        // Mode 0 is Context.MODE_PRIVATE; these two keys pick the inspection record that is loaded
        // and updated.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details",0);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String loginDate  = "";
        if (settings.contains("loginDate")) {
            loginDate = settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);

        // A new helper is created for each view and closed in onDestroyView, so db is only usable
        // between these two callbacks.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        /** Spinners */

        /* Q12*/
        sp_q12 = view.findViewById(R.id.sp_q12);
        // List order defines the stored code: positions 0 to 4 are Not Verified, All Ok, One
        // Defective, Two Defective, All Defective, so picking "Two Defective" stores "3".
        ArrayList<String> sp_q12_list = new ArrayList<>();
        sp_q12_list.add("Not Verified");
        sp_q12_list.add("All Ok");
        sp_q12_list.add("One Defective");
        sp_q12_list.add("Two Defective");
        sp_q12_list.add("All Defective");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q12_list); //simple spinner
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q12.setAdapter(arrayAdapter);
        sp_q12.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Only the index is kept, and fetchMemberInsp reads it back as an index, so
                // reordering the list would make saved answers select different labels.
                sp_q12_db = String.valueOf(position);
            }
        });

        /*Q13*/
        sp_q13 = view.findViewById(R.id.sp_q13);
        ArrayList<String> sp_q13_list = new ArrayList<>();
        sp_q13_list.add("Not Verified");
        sp_q13_list.add("All Ok");
        sp_q13_list.add("One Defective");
        sp_q13_list.add("Two Defective");
        sp_q13_list.add("All Defective");

        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q13_list); //simple spinner
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q13.setAdapter(arrayAdapter2);
        sp_q13.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q13_db = String.valueOf(position);
            }
        });

        /*Q14*/
        sp_q14 = view.findViewById(R.id.sp_q14);
        // Same five slots as Q12 and Q13 but worded as counts: "Nil" stores "1", "1" stores "2",
        // "2" stores "3" and "All" stores "4".
        ArrayList<String> sp_q14_list = new ArrayList<>();
        sp_q14_list.add("Not Verified");
        sp_q14_list.add("Nil");
        sp_q14_list.add("1");
        sp_q14_list.add("2");
        sp_q14_list.add("All");


        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q14_list); //simple spinner
        arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q14.setAdapter(arrayAdapter3);
        sp_q14.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q14_db = String.valueOf(position);
            }
        });

        /*********** Database update.......**********/
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The record carries only Q12 to Q14 and the inspection code; inspId is passed
                // separately to the update so it can pick the row.
                CrewInspData pd = new CrewInspData();
                /*Q12-14 */
                pd.KEY_Q12 = sp_q12_db;
                pd.KEY_Q13 = sp_q13_db;
                pd.KEY_Q14 = sp_q14_db;
                pd.Inception_code = inspType;
                /* Here update data in the database with the help of the database helper call */
                db.updateInspectionCMSKisokDetails(pd,inspId);
                // Shown after the update has already run; the dialog cannot be cancelled, and both
                // buttons pop the back stack, so either one leaves the form.
                FancyAlertDialog.Builder.with(getActivity())
                        .setTitle("Done!")
                        .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                        .setMessage(getString(R.string.local_centercrew))
                        .setNegativeBtnText("Back")
                        .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                        .setPositiveBtnText("Ok")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                        .setAnimation(Animation.SIDE)
                        .isCancellable(false)
                        .setIcon(R.mipmap.ic_launcher_round, 0)
                        .onPositiveClicked(dialog -> {
                            getFragmentManager().popBackStack();
                        })
                        .onNegativeClicked(dialog -> {
                            getFragmentManager().popBackStack();
                        })
                        .build()
                        .show();
            }
        });

        /**** Fetching pre filled details ****/
        fetchMemberInsp(inspId,inspType);

        return view;
    }
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);

    }

    /**
     * Only logs when the connection is lost; the user sees nothing and a regained connection does
     * nothing.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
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
        ((Home)mActivity).setDrawerIndicatorEnabled(false);
        ((Home)mActivity).setActionBarTitle("CMS Kiosk");
        // Registered on every resume so ConnCheck routes changes to this instance through
        // onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is still null if onCreateView never ran.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * fetch inspection details to edit
     *
     **/
    private void fetchMemberInsp(String memberID,String inspType) {

        // Only the first returned record is used, and each stored string is parsed as a spinner
        // position, so "2" selects "One Defective" for Q12. An empty list, a null field or
        // non-numeric text throws inside the try and shows the internal error toast; spinners set
        // before the failure keep their new selection.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);
        try {
            sp_q12.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q12));
            sp_q13.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q13));
            sp_q14.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q14));

        } catch (Exception ex){
            Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
        }
    }
}
