/*
 * Shows six dropdown questions, numbered 95 to 100, for one crew inspection, fills them from the
 * local database and writes the chosen answers back when the submit button is pressed. onAttach
 * stores the host activity, which onCreate then uses to set up the action bar. onCreateView reads
 * the inspection code and id from the "crew_details" preferences and builds each spinner. Each
 * spinner's listener copies its chosen index, as text, into its own field, and the save handler
 * copies those fields into one CrewInspData record for the update. After the save handler is
 * wired, fetchMemberInsp preselects the spinners from the first stored row, and onDestroyView
 * closes the database.
 */
package com.minenix.railway.inspection.fragments.footplate.inspection;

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

public class ActionAlpDuringWorking extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "ActionAlpDuringWorking";
    /**
     * Set only in onAttach, which the fragment lifecycle runs before onCreate, so onCreate and
     * onCreateView can use it; every cast below assumes the host is an AppCompatActivity, and
     * onResume assumes it is Home.
     */
    private AppCompatActivity mActivity;

    /**
     * Each spinner has a matching *_db field below, and only its click listener writes that field.
     */
    private AwesomeSpinner sp_q95,sp_q96,sp_q97,sp_q98,sp_q99,sp_q100;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Stored form of each answer, meaning the picked list index as text; they start at "0", the
     * index of "Not Verified" in every list, and the save handler sends exactly these values.
     */
    private String
            sp_q95_db = "0", sp_q96_db = "0", sp_q97_db = "0", sp_q98_db = "0",sp_q99_db = "0", sp_q100_db = "0";
    /**
     * Overwritten in onCreateView from preferences, where a missing key gives "" rather than this
     * "0".
     */
    private String inspType = "0",inspId= "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // mActivity is already set here because onAttach has run; getSupportActionBar can return
        // null when the activity has no action bar, hence the check.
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
        View view = inflater.inflate(R.layout.fragment_footplate_action_alp_during_working, container, false);
        // Mode 0 is Context.MODE_PRIVATE; InspCode becomes the record's inspection code and InspId
        // selects which stored inspection is read and updated.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        String localDate = "";

        if(settings.contains("loginDate"))
            localDate = settings.getString("loginDate","");
        Button save= view.findViewById(R.id.submit);
        // A new helper is made for each created view and is closed both after a save and in
        // onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        sp_q95 = view.findViewById(R.id.sp95);
        ArrayList<String> sp_q95_list = new ArrayList<>();
        sp_q95_list.add("Not Verified");
        sp_q95_list.add("Done");
        sp_q95_list.add("Not done");
        // This list has four entries, so q95 can store 0 to 3, with "Not applicable" stored as
        // "3".
        sp_q95_list.add("Not applicable");
        ArrayAdapter<String> arrayAdapter95 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q95_list);
        arrayAdapter95.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q95.setAdapter(arrayAdapter95);
        sp_q95.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The list index is stored in text form (for example "Not done" gives "2"), so
                // picking "Not Verified" stores "0", the starting value.
                sp_q95_db = String.valueOf(position);
            }
        });

        // Same index scheme with three entries, so only "0", "1" or "2" are stored.
        sp_q96 = view.findViewById(R.id.sp96);
        ArrayList<String> sp_q96_list = new ArrayList<>();
        sp_q96_list.add("Not Verified");
        sp_q96_list.add("Done");
        sp_q96_list.add("Not done");
        ArrayAdapter<String> arrayAdapter96 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q96_list);
        arrayAdapter96.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q96.setAdapter(arrayAdapter96);
        sp_q96.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q96_db = String.valueOf(position);
            }
        });

        sp_q97 = view.findViewById(R.id.sp97);
        ArrayList<String> sp_q97_list = new ArrayList<>();
        sp_q97_list.add("Not Verified");
        // For this Yes/No question, "Yes" is stored as "1" and "No" as "2".
        sp_q97_list.add("Yes");
        sp_q97_list.add("No");
        ArrayAdapter<String> arrayAdapter97 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q97_list);
        arrayAdapter97.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q97.setAdapter(arrayAdapter97);
        sp_q97.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q97_db = String.valueOf(position);
            }
        });

        sp_q98 = view.findViewById(R.id.sp98);
        ArrayList<String> sp_q98_list = new ArrayList<>();
        sp_q98_list.add("Not Verified");
        sp_q98_list.add("Done");
        sp_q98_list.add("Not done");
        ArrayAdapter<String> arrayAdapter98 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q98_list);
        arrayAdapter98.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q98.setAdapter(arrayAdapter98);
        sp_q98.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q98_db = String.valueOf(position);
            }
        });

        sp_q99 = view.findViewById(R.id.sp99);
        ArrayList<String> sp_q99_list = new ArrayList<>();
        sp_q99_list.add("Not Verified");
        sp_q99_list.add("Done");
        sp_q99_list.add("Not done");
        ArrayAdapter<String> arrayAdapter99 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q99_list);
        arrayAdapter99.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q99.setAdapter(arrayAdapter99);
        sp_q99.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q99_db = String.valueOf(position);
            }
        });

        sp_q100 = view.findViewById(R.id.sp100);
        ArrayList<String> sp_q100_list = new ArrayList<>();
        sp_q100_list.add("Not Verified");
        sp_q100_list.add("Done");
        sp_q100_list.add("Not done");
        // A fourth entry again, so "Not Applicable" here is stored as "3".
        sp_q100_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter100 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q100_list);
        arrayAdapter100.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q100.setAdapter(arrayAdapter100);
        sp_q100.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q100_db = String.valueOf(position);
            }
        });


        save.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                try {
                    // The record is built from the *_db fields, not read back from the spinner
                    // views.
                    CrewInspData pd = new CrewInspData();

                    pd.KEY_Q95 = sp_q95_db;
                    pd.KEY_Q96 = sp_q96_db;
                    pd.KEY_Q97 = sp_q97_db;
                    pd.KEY_Q98 = sp_q98_db;
                    pd.KEY_Q99 = sp_q99_db;
                    pd.KEY_Q100 = sp_q100_db;
                    // Inception_code carries the InspCode value read from preferences.
                    pd.Inception_code = inspType;

                    // The row to change is chosen by inspId; any exception thrown here or while
                    // building the dialog skips the rest and shows the internal-error toast
                    // instead.
                    db.updateInspectionActionAlpDuringWorkFP(pd, inspId);

                    db.close();
                    // The dialog cannot be dismissed by tapping outside it, and both buttons pop
                    // the back stack, so either choice leaves this screen.
                    FancyAlertDialog.Builder
                            .with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F")) // for @ColorRes use setBackgroundColorRes(R.color.colorvalue)
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081")) // for @ColorRes use setPositiveBtnBackgroundRes(R.color.colorvalue)
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8")) // for @ColorRes use setNegativeBtnBackgroundRes(R.color.colorvalue)
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                            .build()
                            .show();

                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs after all spinners and listeners exist, using the id and type just read from
        // preferences.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // Reads the static connection state and hands it to showMessage, which only logs when
        // offline.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no network connection
    private void showMessage(boolean isConnected) {
        if(!isConnected) {
            Log.e("ERROR",getString(R.string.no_net_txt));
        }
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Actions by ALP during working");
        // Registers this fragment with the shared ConnCheck instance so that connectivity changes
        // reach onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null if onCreateView never ran, for example when view creation failed early.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType){
        // Looks up rows by inspection id and type; this call sits outside the try below, so only
        // the selection steps are guarded.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {

            // Each stored text is parsed back to a list index, so "2" selects "Not done". An empty
            // result makes get(0) throw and non-numeric text makes parseInt throw. Either way the
            // toast shows, spinners already set keep their selection, and the rest stay unset.
            sp_q95.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q95));
            sp_q96.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q96));
            sp_q97.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q97));
            sp_q98.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q98));
            sp_q99.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q99));
            sp_q100.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q100));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
