/*
 * Shows a running-room general inspection form, reloads its earlier answers from the local
 * database and saves the edited answers back to it. Creating the view first checks connectivity.
 * When online, it fetches an item list on a background task and splits it into designation,
 * station and division lists; the division spinner is then filled and saved answers are restored.
 * Picking a division narrows the station spinner to stations whose name carries that division id.
 * Each spinner listener writes its choice into a matching string field, where "0" means nothing
 * chosen, and the save button needs division, station and shift before it writes every field under
 * the inspection id read from shared preferences.
 */
package com.minenix.railway.inspection.fragments.runningroom.inspection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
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

import cc.cloudist.acplibrary.ACProgressFlower;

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
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so changes passed through ConnCheck, registered in
 * onResume, reach onNetworkConnectionChanged; the host activity must be Home because onResume
 * casts to it.
 */
public class General extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "General";
    private DatabaseHelper db;
    private CommonMethods cm;
    private AwesomeSpinner sp_q1,sp_q2,sp_q3,sp_q4,sp_q6,sp_q7,sp_q8,sp_q9,sp_q10,sp_q11,sp_q12,sp_q13,sp_q14,sp_q15,sp_q16,sp_q17;
    /**
     * One string per spinner holds the value to save. "0" is both the start value and the value of
     * each first "Not Verified" entry, so an untouched spinner and an explicit "Not Verified" are
     * stored the same way; question 5 is the text field et5 instead.
     */
    private String sp_q1_db="0",sp_q2_db="0",sp_q3_db="0",sp_q4_db="0",sp_q6_db="0",sp_q7_db="0",sp_q8_db="0",sp_q9_db="0",sp_q10_db="0",sp_q11_db="0",sp_q12_db="0",sp_q13_db="0",sp_q14_db="0",sp_q15_db="0",sp_q16_db="0",sp_q17_db="0";
    private com.google.android.material.textfield.TextInputLayout et5;
    ArrayAdapter<String> offAdapter,divisionAdapter,designAdapter;
    /**
     * Station names and ids of the division picked last, rebuilt by the sp_q2 listener; index i of
     * one matches index i of the other, and positions in sp_q1 index into finStId.
     */
    ArrayList<String> finSt=null,finStId=null;
    /**
     * Filled by authRole, each ID list in step with its name list so the same index names the same
     * entry; all stay null until the item list has been parsed.
     */
    private ArrayList<String> degiID=null,off_typeID=null,division_typeID=null,degiName=null,off_typeName=null,division_typeName=null;
    /**
     * Saved answers from fetchMemberInsp; only element 0 is ever read.
     */
    ArrayList<CrewInspData>  memberDetails;
    /**
     * Replaced in onCreateView from the crew_details preferences; inspId picks the record loaded
     * and updated, inspType is saved as its inception code.
     */
    private String inspType="0",inspId="0";

    /**
     * Set in onAttach and used wherever the fragment needs its host as an AppCompatActivity.
     */
    private AppCompatActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onAttach runs before onCreate, so mActivity is already set when the action bar is read
        // here.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBar ab = mActivity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof Activity) {
            // The cast assumes any attaching Activity is an AppCompatActivity.
            mActivity = (AppCompatActivity) activity;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        final View view = inflater.inflate(R.layout.fragment_runningroom_general, container, false);
        SharedPreferences crewInspSettings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // Missing keys give empty strings, which replace the "0" start values.
        inspType=crewInspSettings.getString("InspCode", "");
        inspId=crewInspSettings.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        String saveLoginDate="";
        if (settings.contains("loginDate")) {
            saveLoginDate = settings.getString("loginDate", "");
        }
        Button save=view.findViewById(R.id.submit);
        // The helper opened here is closed after a save and again in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // Starts the item-list fetch before the spinners below are looked up. This works because
        // the background task hands its results over with runOnUiThread, and those runnables
        // cannot run until this method, itself on the UI thread, has returned with every spinner
        // field set.
        checkConnectionRole();
        et5=view.findViewById(R.id.et5);

        sp_q1 = view.findViewById(R.id.sp1);
        sp_q2 = view.findViewById(R.id.sp2);
        sp_q1.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // position indexes the filtered list built by the sp_q2 listener, so it maps to
                // the id of the station shown at that position.
                sp_q1_db=finStId.get(position);
            }
        });
        sp_q2.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Example: with division_typeID ["12","7"] and the second entry picked, sp_q2_db
                // becomes "7", and only names such as "A#7", whose part after '#' is "7", are
                // kept.
                sp_q2_db=division_typeID.get(position);
                // Fresh lists replace the earlier division's stations, so sp_q1 never offers
                // stations from a previous pick.
                finSt=new ArrayList<>();
                finStId=new ArrayList<>();

                // Names are stored as "name#divisionId"; keep those of the chosen division
                for(int i=0;i<off_typeName.size();i++){
                    String[] nameParts=off_typeName.get(i).split("#");
                    // Every station name must contain '#'. A name without it gives a one-element
                    // array, and nameParts[1] throws.
                    if(nameParts[1].equals(sp_q2_db)){
                        finSt.add(nameParts[0]);
                        finStId.add(off_typeID.get(i));
                    }
                }

                offAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, finSt);

                // A division with stations resets the station choice to "0" and, when the saved
                // record has a station, selects it by its position among the filtered ids. This
                // reads memberDetails, which fetchMemberInsp fills right after the division
                // adapter is set.
                if(finSt.size()>0){
                    offAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, finSt);
                    sp_q1.setAdapter(offAdapter);
                    sp_q1_db="0";
                    if(!memberDetails.get(0).KEY_Q1.equals("0")) {
                        sp_q1.setSelection(finStId.indexOf(memberDetails.get(0).KEY_Q1));
                    }
                }
                else{
                    // A division with no stations empties the spinner and shows the hint, and
                    // sp_q1_db stays "0", so saving stops at the station prompt.
                    sp_q1.clearSelection();
                    offAdapter.clear();
                    sp_q1.setAdapter(offAdapter);
                    sp_q1.setSpinnerHint("Not Verified");
                    sp_q1_db="0";
                }
            }
        });

        sp_q3 = view.findViewById(R.id.sp3);
        // Shift question: unlike the other spinners it stores letters, "D" for position 1 and "N"
        // for position 2, and fetchMemberInsp maps them back to those positions.
        ArrayList<String>sp_q3_list=new ArrayList<String>();
        sp_q3_list.add("Not Verified");
        sp_q3_list.add("DAY");
        sp_q3_list.add("NIGHT");
        ArrayAdapter<String> sp_q3_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q3_list);
        sp_q3_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q3.setAdapter(sp_q3_Adapter);
        sp_q3.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if(position==1)
                    sp_q3_db="D";
                else if(position==2)
                    sp_q3_db="N";
                else
                    sp_q3_db="0";
            }
        });

        sp_q4 = view.findViewById(R.id.sp4);
        ArrayList<String>sp_q4_list=new ArrayList<String>();
        sp_q4_list.add("Not Verified");
        sp_q4_list.add("Satisfactory");
        sp_q4_list.add("Not Satisfactory");
        ArrayAdapter<String> sp_q4_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q4_list);
        sp_q4_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q4.setAdapter(sp_q4_Adapter);
        sp_q4.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The stored value is the list position as text, so "Not Satisfactory" is saved as
                // "2". Position 0 stores "0". Reordering
                // any list changes what saved numbers mean.
                sp_q4_db= String.valueOf(position);
            }
        });

        // Questions 6 to 17 follow the pattern of question 4: a "Not Verified" first entry and the
        // position saved as text, so "No" here is stored as "2".
        sp_q6 = view.findViewById(R.id.sp6);
        ArrayList<String>sp_q6_list=new ArrayList<String>();
        sp_q6_list.add("Not Verified");
        sp_q6_list.add("Yes");
        sp_q6_list.add("No");
        ArrayAdapter<String> sp_q6_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q6_list);
        sp_q6_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q6.setAdapter(sp_q6_Adapter);
        sp_q6.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q6_db= String.valueOf(position);
            }
        });

        sp_q7 = view.findViewById(R.id.sp7);
        ArrayList<String>sp_q7_list=new ArrayList<String>();
        sp_q7_list.add("Not Verified");
        sp_q7_list.add("Yes");
        sp_q7_list.add("No");
        ArrayAdapter<String> sp_q7_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q7_list);
        sp_q7_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q7.setAdapter(sp_q7_Adapter);
        sp_q7.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q7_db= String.valueOf(position);
            }
        });

        sp_q8 = view.findViewById(R.id.sp8);
        ArrayList<String>sp_q8_list=new ArrayList<String>();
        sp_q8_list.add("Not Verified");
        sp_q8_list.add("Proper");
        sp_q8_list.add("Deficient");
        ArrayAdapter<String> sp_q8_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q8_list);
        sp_q8_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q8.setAdapter(sp_q8_Adapter);
        sp_q8.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q8_db= String.valueOf(position);
            }
        });

        sp_q9 = view.findViewById(R.id.sp9);
        ArrayList<String>sp_q9_list=new ArrayList<String>();
        sp_q9_list.add("Not Verified");
        sp_q9_list.add("Proper");
        sp_q9_list.add("Deficient");
        ArrayAdapter<String> sp_q9_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q9_list);
        sp_q9_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q9.setAdapter(sp_q9_Adapter);
        sp_q9.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q9_db= String.valueOf(position);
            }
        });

        sp_q10 = view.findViewById(R.id.sp10);
        ArrayList<String>sp_q10_list=new ArrayList<String>();
        sp_q10_list.add("Not Verified");
        sp_q10_list.add("Proper");
        sp_q10_list.add("Deficient");
        ArrayAdapter<String> sp_q10_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q10_list);
        sp_q10_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q10.setAdapter(sp_q8_Adapter);
        sp_q10.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q10_db= String.valueOf(position);
            }
        });

        sp_q11 = view.findViewById(R.id.sp11);
        ArrayList<String>sp_q11_list=new ArrayList<String>();
        sp_q11_list.add("Not Verified");
        sp_q11_list.add("Regular");
        sp_q11_list.add("Irregular");
        ArrayAdapter<String> sp_q11_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q11_list);
        sp_q11_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q11.setAdapter(sp_q11_Adapter);
        sp_q11.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q11_db= String.valueOf(position);
            }
        });

        // One of two lists with four entries, so its saved values run from "0" to "3"; "Not
        // Provided" is stored as "3".
        sp_q12 = view.findViewById(R.id.sp12);
        ArrayList<String>sp_q12_list=new ArrayList<String>();
        sp_q12_list.add("Not Verified");
        sp_q12_list.add("All working");
        sp_q12_list.add("Some Deficient");
        sp_q12_list.add("Not Provided");
        ArrayAdapter<String> sp_q12_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q12_list);
        sp_q12_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q12.setAdapter(sp_q12_Adapter);
        sp_q12.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q12_db= String.valueOf(position);
            }
        });

        sp_q13 = view.findViewById(R.id.sp13);
        ArrayList<String>sp_q13_list=new ArrayList<String>();
        sp_q13_list.add("Not Verified");
        sp_q13_list.add("Available");
        sp_q13_list.add("Not Available");
        ArrayAdapter<String> sp_q13_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q13_list);
        sp_q13_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q13.setAdapter(sp_q13_Adapter);
        sp_q13.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q13_db= String.valueOf(position);
            }
        });


        sp_q14 = view.findViewById(R.id.sp14);
        ArrayList<String>sp_q14_list=new ArrayList<String>();
        sp_q14_list.add("Not Verified");
        sp_q14_list.add("Working");
        sp_q14_list.add("Defective");
        ArrayAdapter<String> sp_q14_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q14_list);
        sp_q14_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q14.setAdapter(sp_q14_Adapter);
        sp_q14.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q14_db= String.valueOf(position);
            }
        });

        // Also four entries: "Not provided" is saved as "3", and fetchMemberInsp passes it
        // straight back to setSelection.
        sp_q15 = view.findViewById(R.id.sp15);
        ArrayList<String>sp_q15_list=new ArrayList<String>();
        sp_q15_list.add("Not Verified");
        sp_q15_list.add("Working");
        sp_q15_list.add("Not Working");
        sp_q15_list.add("Not provided");
        ArrayAdapter<String> sp_q15_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q15_list);
        sp_q15_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q15.setAdapter(sp_q15_Adapter);
        sp_q15.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q15_db= String.valueOf(position);
            }
        });
      
        sp_q16 = view.findViewById(R.id.sp16);
        ArrayList<String>sp_q16_list=new ArrayList<String>();
        sp_q16_list.add("Not Verified");
        sp_q16_list.add("Available");
        sp_q16_list.add("Not Available");
        ArrayAdapter<String> sp_q16_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q16_list);
        sp_q16_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q16.setAdapter(sp_q16_Adapter);
        sp_q16.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q16_db= String.valueOf(position);
            }
        });

        // Last spinner; its Yes and No are saved as "1" and "2".
        sp_q17 = view.findViewById(R.id.sp17);
        ArrayList<String>sp_q17_list=new ArrayList<String>();
        sp_q17_list.add("Not Verified");
        sp_q17_list.add("Yes");
        sp_q17_list.add("No");
        ArrayAdapter<String> sp_q17_Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q17_list);
        sp_q17_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q17.setAdapter(sp_q17_Adapter);
        sp_q17.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q17_db= String.valueOf(position);
            }
        });


        //Perform required task on buttonClick
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Checks run in the order division, station, shift, and only the first missing
                    // one is reported; the other questions may stay "0" and are saved that way.
                    if(sp_q2_db.equals("0")){
                        Toast.makeText(getActivity(),"Please select "+getString(R.string.rrq2),Toast.LENGTH_LONG).show();
                    }
                    else if(sp_q1_db.equals("0")){
                        Toast.makeText(getActivity(),"Please select "+getString(R.string.rrq1),Toast.LENGTH_LONG).show();
                    } 
                    else if(sp_q3_db.equals("0")){
                        Toast.makeText(getActivity(),"Please select "+getString(R.string.rrq3),Toast.LENGTH_LONG).show();
                    }
                    else{
                        // The record is built from the stored field values, not read back from the
                        // spinners, so each holds the last listener call or the "0" default.
                        CrewInspData pd = new CrewInspData();
                        pd.KEY_Q1=sp_q1_db;
                        pd.KEY_Q2=sp_q2_db;
                        pd.KEY_Q3=sp_q3_db;
                        pd.KEY_Q4=sp_q4_db;
                        // Question 5 is saved as typed; an empty field is saved as an empty
                        // string, which fetchMemberInsp later shows as "0".
                        pd.KEY_Q5=et5.getEditText().getText().toString();
                        pd.KEY_Q6=sp_q6_db;
                        pd.KEY_Q7=sp_q7_db;
                        pd.KEY_Q8=sp_q8_db;
                        pd.KEY_Q9=sp_q9_db;
                        pd.KEY_Q10=sp_q10_db;
                        pd.KEY_Q11=sp_q11_db;
                        pd.KEY_Q12=sp_q12_db;
                        pd.KEY_Q13=sp_q13_db;
                        pd.KEY_Q14=sp_q14_db;
                        pd.KEY_Q15=sp_q15_db;
                        pd.KEY_Q16=sp_q16_db;
                        pd.KEY_Q17=sp_q17_db;
                        // inspType goes in as the inception code, and inspId selects which record
                        // the update writes.
                        pd.Inception_code=inspType;
                        db.updateInspectionGenDetailsRR(pd,inspId);
                        // Closed right after the update; onDestroyView closes it again since db is
                        // still set.
                        db.close();
                        // The dialog cannot be cancelled, so the form is left only through its
                        // buttons, and both pop the back stack.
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
                                .setIcon(R.mipmap.ic_launcher_round, 0)
                                .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                                .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                                .build()
                                .show();
                    }
                }
                catch (Exception e) {

                    // Any failure while building or saving, the database update included, shows a
                    // generic error toast and leaves the form open for another try.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }

        });

        return view;
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);

    }
    /**
     * Only logs when the connection is missing; the user sees nothing, and nothing happens on
     * reconnect.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener handed to ConnCheck in onResume, with the new connection
        // state.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("General");
        // Hands this fragment to ConnCheck as its connectivity listener each time it resumes.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is only assigned in onCreateView, hence the null check.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Loads the saved record and pushes each value into its control. An empty list throws on
     * get(0) and lands in the catch. Values are restored in order, so one that fails, such as a
     * non-numeric KEY_Q6, stops every later field from being set and shows the error toast.
     */
    private void fetchMemberInsp(String memberID,String inspType){
        memberDetails=db.getAllInspList(memberID,inspType);
        try{
            // "0" means nothing saved, so the station and division spinners are left as they are.
            if(!memberDetails.get(0).KEY_Q1.equals("0")) {
                sp_q1.setSelection(off_typeID.indexOf(memberDetails.get(0).KEY_Q1));
            }
            if(!memberDetails.get(0).KEY_Q2.equals("0")) {
                sp_q2.setSelection(division_typeID.indexOf(memberDetails.get(0).KEY_Q2));
            }
            // Any KEY_Q3 other than "D" or "N" leaves the shift spinner unchanged.
            if(memberDetails.get(0).KEY_Q3.equals("D")) {
                sp_q3.setSelection(1);
            }
            else if(memberDetails.get(0).KEY_Q3.equals("N")) {
                sp_q3.setSelection(2);
            }
            // Saved positions go back as indexes: "2" selects the third entry, "Not Satisfactory".
            sp_q4.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q4));
            // An empty saved text is shown as "0" rather than blank.
            et5.getEditText().setText(!memberDetails.get(0).KEY_Q5.equals("") ? memberDetails.get(0).KEY_Q5 :"0");
            sp_q6.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q6));
            sp_q7.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q7));
            sp_q8.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q8));
            sp_q9.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q9));
            sp_q10.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q10));
            sp_q11.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q11));
            sp_q12.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q12));
            sp_q13.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q13));
            sp_q14.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q14));
            sp_q15.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q15));
            sp_q16.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q16));
            sp_q17.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q17));

        }catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the current connectivity state to choose between fetching the item list and leaving the
     * screen.
     */
    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }
    private void showMessageRole(boolean isConnected) {
        if (isConnected) {
            authRole();
        } else {
            // Without a connection the toast is shown and the fragment is popped, so the form is
            // never filled offline.
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            //Nav back
            getFragmentManager().popBackStack();

        }
    }

    /**
     * Fetches the item list on a background thread. Every UI change runs through runOnUiThread,
     * and each path either dismisses the progress dialog and pops the back stack, or dismisses it
     * and fills the division spinner before loading saved answers.
     */
    private void authRole(){

        @SuppressLint("StaticFieldLeak")
        class RoleAsync extends AsyncTask<String, Void, Void> {
            /**
             * Created when the task object is built on the UI thread, before execute, and shown in
             * onPreExecute.
             */
            final ACProgressFlower dialog = cm.customProgress(getActivity());
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... params) {
                try {
                    String DESIGNATION="GetItemList";
                    HttpURLConnectionModule js=new HttpURLConnectionModule();
                    // Sends the GetItemList request with an empty body; the reply is then read
                    // from urlReceive.
                    js.onRequest(DESIGNATION,"");
                    // The fragment may have been detached while the request ran; getActivity() is
                    // then null and the task stops without touching the UI.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String errorData=js.urlReceive;
                    // Two reply strings are treated as connection failures; any other reply is
                    // parsed as JSON.
                    switch (errorData) {
                        case "Internet Login Required":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;
                        case "Connection Timed Out":
                            //Close dialog
                            //Nav back
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;

                        default:
                            JSONObject jObj = new JSONObject(errorData);
                            // getString gives the value as text even when it is an array, so the
                            // no-data marker is searched for here before the same key is read as
                            // an array below.
                            String resultCode=jObj.getString("GetItemListResult");
                            if(resultCode.contains("No data available")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                                        getFragmentManager().popBackStack();
                                    }
                                });
                                break;
                            }
                            // The lists are rebuilt from scratch on each fetch that gets past the
                            // no-data check.
                            degiID=new ArrayList<>();
                            degiName=new ArrayList<>();
                            off_typeID=new ArrayList<>();
                            off_typeName=new ArrayList<>();
                            division_typeID=new ArrayList<>();
                            division_typeName=new ArrayList<>();
                            JSONArray productObj = jObj.getJSONArray("GetItemListResult");
                            // Walks the array from last to first, so each list ends up in the
                            // reverse of the server order.
                            for (int i = productObj.length()-1; i >=0; i--) {
                                JSONObject RoleInfoUser = productObj.getJSONObject(i);

                                // Entries are routed by DescType; an ID and its name are appended
                                // together, keeping each ID list in step with its name list.
                                // Entries of any other type are skipped.
                                if(RoleInfoUser.getString("DescType").equals("DESIGNATION")){
                                    degiID.add(RoleInfoUser.getString("DescId"));
                                    degiName.add(RoleInfoUser.getString("DescName"));
                                }
                                // Station names carry their division id after '#', which the sp_q2
                                // listener splits on.
                                if(RoleInfoUser.getString("DescType").equals("STATION2")){
                                    off_typeID.add(RoleInfoUser.getString("DescId"));
                                    off_typeName.add(RoleInfoUser.getString("DescName"));
                                }
                                if(RoleInfoUser.getString("DescType").equals("DIVISION")){
                                    division_typeID.add(RoleInfoUser.getString("DescId"));
                                    division_typeName.add(RoleInfoUser.getString("DescName"));
                                }
                            }

                            //close dialog
                            //Fill divisions and load saved answers
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {

                                    dialog.dismiss();
                                    // Positions in sp_q2 follow division_typeID, which the
                                    // division listener indexes into.
                                    divisionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, division_typeName);
                                    sp_q2.setAdapter(divisionAdapter);
                                    // Saved answers are loaded only once the division adapter
                                    // exists, so a stored division can be selected.
                                    fetchMemberInsp(inspId,inspType);
                                }
                            });
                            break;
                    }

                } catch (JSONException e) {
                    // Malformed JSON or a missing key gives a toast and leaves the screen, unless
                    // the fragment is already detached, in which case only the dialog is
                    // dismissed.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            getFragmentManager().popBackStack();
                        }
                    });

                }
                // Nothing is returned; all results reach the screen through the runnables above.
                return null;

            }
        }
        RoleAsync task = new RoleAsync();
        task.execute();
    }
}
