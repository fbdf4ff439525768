/*
 * Shows a form of eleven dropdown questions for one crew inspection, restores any answers already
 * stored locally for it, and saves the answers back to the local database. When the view is built
 * it checks connectivity, and if online a background task fetches an item list from the server and
 * splits it into divisions and stations that feed questions 1 and 2. The fragment leaves the back
 * stack if it is offline, or if the response is a fixed error text, has no data or cannot be
 * parsed. Each spinner's listener writes its answer into a string field, where "0" means
 * unanswered or Not Verified. The save button checks the first three answers, writes all eleven
 * with the inspection code, and closes the screen after a dialog.
 */
package com.minenix.railway.inspection.fragments.crewlobby.inspection;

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
 * The host must be an AppCompatActivity that is also Home, because onAttach and onResume cast to
 * those types.
 */
public class General extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{

    public static final String TAG = "Genaral Inspection";

    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * divisionAdapter feeds question 1 with division names; offAdapter feeds question 2 with the
     * stations of the chosen division and is rebuilt on every division choice.
     */
    ArrayAdapter<String> divisionAdapter,offAdapter;
    private AwesomeSpinner sp_q1,sp_q2,sp_q3,sp_q4,sp_q5,sp_q6,sp_q7,sp_q8,sp_q9,sp_q10,sp_q11;
    /**
     * Saved answers loaded by fetchMemberInsp; only the first row is read, both there and in the
     * question 1 handler when it restores the saved station.
     */
    ArrayList<CrewInspData> memberDetails;
    /**
     * Answer for each question as it will be stored; "0" means nothing chosen yet, and questions 4
     * to 11 also use "0" for Not Verified.
     */
    private String sp_q1_db="0",sp_q2_db="0",sp_q3_db="0",sp_q4_db="0",sp_q5_db="0",sp_q6_db="0",  sp_q7_db="0",
            sp_q8_db="0",sp_q9_db="0",sp_q10_db="0",sp_q11_db="0";
    /**
     * Read from the crew_details preferences in onCreateView; inspId keys the database row that is
     * loaded and updated, and inspType is stored as the inspection code.
     */
    private String inspType="0",inspId="0";
    /**
     * Filled by the background fetch: each id list runs parallel to its name list, so index i of
     * one matches index i of the other.
     */
    private ArrayList<String> degiID=null,stationId=null,division_typeID=null,
            degiName=null,stationName=null,division_typeName=null;
    /**
     * This holds the station names of the division currently chosen in question 1, and finStId
     * their ids at the same positions.
     */
    ArrayList<String> finSt = null, finStId = null;

    /**
     * Uses mActivity, which onAttach sets earlier in the fragment lifecycle; the up arrow is shown
     * and the default title hidden, since onResume sets a title through Home.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBar actionBar = (mActivity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any Activity is cast to AppCompatActivity, so a host of another kind would throw here;
        // for a non-Activity context mActivity stays null.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    /**
     * Builds the form, starts the server fetch and wires every spinner and the save button. The
     * fetch is started before the spinners are bound, but its results are applied in a runnable
     * posted to the main thread. That runnable cannot run until this method returns, so by then
     * sp_q1 and the others are assigned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_general_inspection, container, false);
        // Both values default to the empty string when missing, not "0".
        SharedPreferences sharedpreferences2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = sharedpreferences2.getString("InspCode","");
        inspId =  sharedpreferences2.getString("InspId","");
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);
        checkConnectionRole();

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if(settings.contains("loginDate")){
            settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        sp_q1 = view.findViewById(R.id.sp_q1);
        sp_q1.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Positions in the division spinner match division_typeID, because the adapter is
                // built from division_typeName, its parallel list.
                sp_q1_db = division_typeID.get(position);
                finSt= new ArrayList<String>();
                finStId = new ArrayList<String>();

                // Station names are stored as "name#divisionId"; keep those of the chosen division
                for(int i=0; i<stationName.size();i++)
                {
                    // Splitting "Delhi#12" gives name "Delhi" and division id "12", so the station
                    // is kept only when question 1 chose the division with id "12"; the station's
                    // id comes from stationId at the same index i.
                    String[] nameParts = stationName.get(i).split("#");
                    if (nameParts[1].equals(sp_q1_db)) {
                        finSt.add(nameParts[0]);
                        finStId.add(stationId.get(i));
                    }
                }
                // An adapter is built even for an empty station list so the empty branch below has
                // one to clear and attach.
                offAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, finSt);

                if(finSt.size()>0) {
                    // Resets the stored station so that a station id picked under the previous
                    // division is not saved with the new one until question 2 is answered again.
                    sp_q2_db="0";
                    offAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, finSt);
                    sp_q2.setAdapter(offAdapter);
                    // When a station was saved for this inspection, its id is looked up among the
                    // stations of the chosen division to select the matching row.
                    if(!memberDetails.get(0).KEY_Q2.equals("0")){
                        sp_q2.setSelection(finStId.indexOf(memberDetails.get(0).KEY_Q2));
                    }
                }else{
                    // No station belongs to this division, so question 2 is emptied and shows the
                    // hint, and its answer stays "0", which blocks saving.
                    sp_q2.clearSelection();
                    offAdapter.clear();
                    sp_q2.setAdapter(offAdapter);
                    sp_q2.setSpinnerHint("Not Verified");
                    sp_q2_db="0";
                }
            }
        });

        sp_q2 = view.findViewById(R.id.sp_q2);
        sp_q2.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The position indexes finSt, whose entries line up with finStId, so the stored
                // value is the station id rather than its name.
                sp_q2_db = finStId.get(position);
            }
        });
        sp_q3 = view.findViewById(R.id.sp_q3);
        ArrayList<String> sp_q3_list = new ArrayList<String>();
        sp_q3_list.add("Day");
        sp_q3_list.add("Night");
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q3_list);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q3.setAdapter(adapter3);
        sp_q3.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Day is stored as "D" and Night as "N"; once either is picked the answer is no
                // longer "0", so the save check for question 3 passes.
                if(position==0){
                    sp_q3_db = "D";
                }else{
                    sp_q3_db = "N";
                }
            }
        });

        sp_q4 = view.findViewById(R.id.sp_q4);
        ArrayList<String> sp_q4_list = new ArrayList<String>();
        sp_q4_list.add("Not Verified");
        sp_q4_list.add("Satisfactory");
        sp_q4_list.add("Not Satisfactory");
        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q4_list);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q4.setAdapter(adapter4);
        sp_q4.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is "Not Verified" and is written as "0", the field's starting value.
                sp_q4_db = String.valueOf(position);

            }
        });

        sp_q5 = view.findViewById(R.id.sp_q5);
        ArrayList<String> sp_q5_list = new ArrayList<String>();
        sp_q5_list.add("Not Verified");
        sp_q5_list.add("Available");
        sp_q5_list.add("Not available");
        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q5_list);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q5.setAdapter(adapter5);
        sp_q5.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Questions 5 to 11 follow the same rule as question 4: the stored answer is the
                // list position as text, for example "Not available" in question 5 is stored as
                // "2".
                sp_q5_db = String.valueOf(position);

            }
        });

        sp_q6 = view.findViewById(R.id.sp_q6);
        ArrayList<String> sp_q6_list = new ArrayList<String>();
        sp_q6_list.add("Not Verified");
        sp_q6_list.add("All working");
        sp_q6_list.add("Not working");
        sp_q6_list.add("Not available");
        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q6_list);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q6.setAdapter(adapter6);
        sp_q6.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q6_db = String.valueOf(position);
            }
        });
        sp_q7 = view.findViewById(R.id.sp_q7);
        ArrayList<String> sp_q7_list = new ArrayList<String>();
        sp_q7_list.add("Not Verified");
        sp_q7_list.add("Adequate");
        sp_q7_list.add("Not Adequate");
        sp_q7_list.add("Damaged");
        ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q7_list);
        adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q7.setAdapter(adapter7);
        sp_q7.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q7_db = String.valueOf(position);
            }
        });
        sp_q8 = view.findViewById(R.id.sp_q8);
        ArrayList<String> sp_q8_list = new ArrayList<String>();
        sp_q8_list.add("Not Verified");
        sp_q8_list.add("Working");
        sp_q8_list.add("Not Working");
        sp_q8_list.add("Not Available");
        ArrayAdapter<String> adapter8 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q8_list);
        adapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q8.setAdapter(adapter8);
        sp_q8.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q8_db = String.valueOf(position);

            }
        });
        sp_q9 = view.findViewById(R.id.sp_q9);
        ArrayList<String> sp_q9_list = new ArrayList<String>();
        sp_q9_list.add("Not Verified");
        sp_q9_list.add("Available");
        sp_q9_list.add("Not available");
        sp_q9_list.add("Over Due");
        ArrayAdapter<String> adapter9 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q9_list);
        adapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q9.setAdapter(adapter9);
        sp_q9.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q9_db = String.valueOf(position);

            }
        });
        sp_q10 = view.findViewById(R.id.sp_q10);
        ArrayList<String> sp_q10_list = new ArrayList<String>();
        sp_q10_list.add("Not Verified");
        sp_q10_list.add("Available");
        sp_q10_list.add("Not available");
        sp_q10_list.add("Over Due");
        ArrayAdapter<String> adapter10 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q10_list);
        adapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q10.setAdapter(adapter10);
        sp_q10.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q10_db = String.valueOf(position);
            }
        });
        sp_q11 = view.findViewById(R.id.sp_q11);
        ArrayList<String> sp_q11_list = new ArrayList<String>();
        sp_q11_list.add("Not Verified");
        sp_q11_list.add("Available");
        sp_q11_list.add("Not available");
        ArrayAdapter<String> adapter11 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q11_list);
        adapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q11.setAdapter(adapter11);
        sp_q11.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q11_db = String.valueOf(position);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try {
                    // Only the first missing answer is reported, in question order. Questions 4 to
                    // 11 are not checked, because "0" is a valid answer for them (Not Verified).
                    if (sp_q1_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.pq1), Toast.LENGTH_LONG).show();
                    }  else if (sp_q2_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.pq2), Toast.LENGTH_LONG).show();
                    } else if (sp_q3_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.pq3), Toast.LENGTH_LONG).show();
                    } else {

                        CrewInspData pd = new CrewInspData();
                        pd.KEY_Q1 = sp_q1_db;
                        pd.KEY_Q2 = sp_q2_db;
                        pd.KEY_Q3 = sp_q3_db;
                        pd.KEY_Q4 = sp_q4_db;
                        pd.KEY_Q5 = sp_q5_db;
                        pd.KEY_Q6 = sp_q6_db;
                        pd.KEY_Q7 = sp_q7_db;
                        pd.KEY_Q8 = sp_q8_db;
                        pd.KEY_Q9 = sp_q9_db;
                        pd.KEY_Q10 = sp_q10_db;
                        pd.KEY_Q11 = sp_q11_db;
                        pd.Inception_code = inspType;

                        // Updates the row for inspId with all eleven answers and the inspection
                        // code, then closes the helper. onDestroyView closes it again only if it
                        // is non-null.
                        db.updateInspectionGenDetails(pd, inspId);
                        db.close();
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
                                .onPositiveClicked(dialog1 -> {
                                    // Both dialog buttons leave this screen the same way, by
                                    // popping the back stack.
                                    getFragmentManager().popBackStack();
                                })
                                .onNegativeClicked(dialog2 -> {
                                    getFragmentManager().popBackStack();
                                })
                                .build()
                                .show();
                    }
                }catch (Exception e){
                    // Any exception while saving, including from the database update, only shows a
                    // generic error and leaves the form open.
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
     * Only logs when offline. It does not reload the lists or leave the screen, unlike
     * showMessageRole.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Connectivity changes after the first check are only logged; a lost connection does not
        // close the form.
        showMessage(isConnected);
    }

    /**
     * Casts the host to Home to hide the drawer icon and set the title, then gives this fragment
     * to ConnCheck as its connectivity listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("General");
        ConnCheck.getInstance().setConnectivityListener(this);

    }

    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Loads the stored answers for this inspection and selects the matching spinner rows. It must
     * run after the division adapter is set, so that division indices refer to the right rows.
     */
    private void fetchMemberInsp(String memberID, String inspType) {

        // If no row is stored, get(0) throws and the catch below shows the generic error, leaving
        // every spinner unselected.
        memberDetails = db.getAllInspList(memberID, inspType);
        try {

                // "0" means no division was saved; otherwise the saved division id is turned back
                // into its position in division_typeID.
                if (!memberDetails.get(0).KEY_Q1.equals("0")) {
                    sp_q1.setSelection(division_typeID.indexOf(memberDetails.get(0).KEY_Q1));
                }
                // finStId stays null until a division has been chosen in question 1, so the
                // station is only restored here once that list exists; the question 1 handler also
                // restores it after filtering.
                if (finStId != null && !memberDetails.get(0).KEY_Q2.equals("0")) {
                    sp_q2.setSelection(finStId.indexOf(memberDetails.get(0).KEY_Q2));
                }
                // Any value other than "D" or "N", including "0", leaves question 3 unselected.
                if (memberDetails.get(0).KEY_Q3.equals("D")) {
                    sp_q3.setSelection(0);
                } else if (memberDetails.get(0).KEY_Q3.equals("N")) {

                    sp_q3.setSelection(1);
                }
                // A stored "2" for question 4 selects position 2, "Not Satisfactory". A value that
                // is not a number throws NumberFormatException, so this question and the ones
                // after it are not restored, and the generic error is shown.
                sp_q4.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q4));
                sp_q5.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q5));
                sp_q6.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q6));
                sp_q7.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q7));
                sp_q8.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q8));
                sp_q9.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q9));
                sp_q10.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q10));
                sp_q11.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q11));

        }catch (Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Runs once from onCreateView. Offline, the toast is shown and the fragment is popped before
     * the form is ever filled.
     */
    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }

    private void showMessageRole(boolean isConnected) {
        if (isConnected) {
            authRole();
        } else {
            Toast.makeText(getActivity(),  R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Fetches the division and station lists on a background thread. It reports results and errors
     * on the main thread, because the toasts, spinners and back stack may only be touched there.
     */
    private void authRole() {
        class RoleAsync extends AsyncTask<String, Void, Void> {
            /**
             * Created when RoleAsync is constructed inside authRole, so the progress dialog is
             * built on the calling thread before the task starts.
             */
            final ACProgressFlower dialog = cm.customProgress(getActivity());

            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();

            }

            /**
             * The request name is "GetItemList" with an empty body, and the raw response text is
             * read from urlReceive once onRequest returns.
             */
            protected Void doInBackground(String... arg0) {
                try {
                    String url = "GetItemList";

                    HttpURLConnectionModule httpUrlConnectionModule = new HttpURLConnectionModule();
                    httpUrlConnectionModule.onRequest(url, "");
                    // The fragment may have been detached while the request ran; with no activity,
                    // nothing can be shown or popped, so the task only dismisses the dialog and
                    // stops.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String res = httpUrlConnectionModule.urlReceive;

                    // The two fixed texts are error results and each closes the screen with its
                    // own message; any other text is parsed as a JSON object.
                    switch (res) {
                        case "Internet Login Required":
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;
                        case "Connection Timed Out":
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;
                        default:
                            JSONObject jObj = new JSONObject(res);

                            // Android's org.json returns the value as text even when it is an
                            // array, so this check sees the array's JSON text; an array containing
                            // "No data available" anywhere closes the screen.
                            String resData = jObj.getString("GetItemListResult");
                            if (resData.contains("No data available")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                                        getFragmentManager().popBackStack();

                                    }
                                });
                            }else {
                                // Fresh lists replace any from an earlier run, so ids and names
                                // are appended in step and stay index-aligned.
                                stationId = new ArrayList<>();
                                stationName = new ArrayList<>();
                                division_typeID = new ArrayList<>();
                                division_typeName = new ArrayList<>();

                                JSONArray productObj = jObj.getJSONArray("GetItemListResult");
                                // The array is read from last to first, so both lists are in
                                // reverse server order: for [DIVISION A, STATION2 s1, DIVISION B]
                                // the division names become [B, A]. Entries of any other DescType
                                // are skipped.
                                for (int i = (productObj.length() - 1); i >= 0; i--) {

                                    JSONObject RoleInfoUser = productObj.getJSONObject(i);

                                    if (RoleInfoUser.getString("DescType").equals("STATION2")) {
                                        stationId.add(RoleInfoUser.getString("DescId"));
                                        stationName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals("DIVISION")) {

                                        division_typeID.add(RoleInfoUser.getString("DescId"));
                                        division_typeName.add(RoleInfoUser.getString("DescName"));

                                    }

                                }
                                // Runs on the main thread after the lists are complete: it
                                // attaches the divisions to question 1 and only then restores the
                                // saved answers.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        divisionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, division_typeName);

                                        sp_q1.setAdapter(divisionAdapter);
                                        fetchMemberInsp(inspId, inspType);

                                    }
                                });

                                break;
                            }
                    }
                } catch (JSONException e) {
                    // Raised by malformed response text or a missing key such as GetItemListResult
                    // or DescType; if the fragment is still attached, the user sees a message and
                    // leaves the screen.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            getFragmentManager().popBackStack();
                        }
                    });
                }
                return null;
            }
        }
        RoleAsync roleAsync = new RoleAsync();
        // execute is called on the main thread, so onPreExecute shows the progress dialog before
        // doInBackground starts the request.
        roleAsync.execute();

    }

}
