/*
 * Shows nine Not Verified/Yes/No questions for one inspection, preselects the answers already
 * stored and writes the chosen answers back to the local database. onAttach keeps the host
 * activity, and onCreate uses it to set up the action bar. onCreateView reads the inspection id
 * and code from the crew_details preferences, creates the database helper, gives each spinner a
 * listener that writes its own string field, and finally calls fetchMemberInsp to apply stored
 * answers. The save button reads those nine fields plus the inspection code and id. onResume
 * registers the fragment for connectivity callbacks, which only log when the network is lost.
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

/**
 * Implementing the connectivity listener lets ConnCheck call onNetworkConnectionChanged once
 * onResume has registered this fragment.
 */
public class KeyRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Key Register";
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    /**
     * Each field holds one answer as the spinner index in text form: "0" Not Verified, "1" Yes,
     * "2" No. They start at "0" and only the spinner listeners change them, so saving with an
     * untouched spinner sends "0" for that question.
     */
    private String sp_q39_db="0",sp_q40_db="0",sp_q41_db="0",sp_q42_db="0",sp_q43_db="0",sp_q44_db="0",sp_q45_db="0",sp_q46_db="0",sp_q47_db="0";

    private AwesomeSpinner s39,s40,s41,s42,s43,s44,s45,s46,s47;
    private CommonMethods cm;

    /**
     * Both are replaced in onCreateView from preferences; a missing key gives an empty string
     * there, not "0".
     */
    private String inspType = "0", inspId = "0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // mActivity is already set here because the fragment lifecycle calls onAttach before
        // onCreate; the back arrow is shown and the bar's own title is hidden.
        final ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept because onCreate, onCreateView and onResume all work through mActivity.
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_keyregister, container, false);
        SharedPreferences settings1;
        // Mode 0 is Context.MODE_PRIVATE. The code and id read here pick both the record
        // fetchMemberInsp loads and the record the save button updates.
        settings1 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings1.getString("InspCode", "");
        inspId = settings1.getString("InspId", "");
        SharedPreferences settings2 = mActivity.getSharedPreferences("login_info", 0);
        final String loginDate;
        if(settings2.contains("loginDate")){
            loginDate = settings2.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        // The helper has to exist before fetchMemberInsp runs at the end of this method.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);
        s39 = view.findViewById(R.id.sp39);
        // The list order fixes the stored codes: position 0 Not Verified, 1 Yes, 2 No. Choosing No
        // stores "2", and a stored "1" later preselects Yes. The eight spinners below repeat this
        // setup, each with its own field.
        ArrayList<String> sp_q39_list = new ArrayList<>();
        sp_q39_list.add("Not Verified");
        sp_q39_list.add("Yes");
        sp_q39_list.add("No");
        ArrayAdapter <String> arrayAdapter39 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,sp_q39_list);
        arrayAdapter39.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s39.setAdapter(arrayAdapter39);
        s39.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 sets the field back to "0", also after Yes or No.
                sp_q39_db = String.valueOf(position);
            }
        });
        // Same three options and index coding as s39, written to sp_q40_db.
        s40 = view.findViewById(R.id.sp40);
        ArrayList<String> sp_q40_list = new ArrayList<>();
        sp_q40_list.add("Not Verified");
        sp_q40_list.add("Yes");
        sp_q40_list.add("No");
        ArrayAdapter <String> arrayAdapter40 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,sp_q40_list);
        arrayAdapter40.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s40.setAdapter(arrayAdapter40);
        s40.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q40_db = String.valueOf(position);
            }
        });
        s41 = view.findViewById(R.id.sp41);
        ArrayList<String> sp_q41_list = new ArrayList<>();
        sp_q41_list.add("Not Verified");
        sp_q41_list.add("Yes");
        sp_q41_list.add("No");
        ArrayAdapter <String> arrayAdapter41 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,sp_q41_list);
        arrayAdapter41.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s41.setAdapter(arrayAdapter41);
        s41.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q41_db = String.valueOf(position);
            }
        });
        s42 = view.findViewById(R.id.sp42);
        ArrayList<String> sp_q42_list = new ArrayList<>();
        sp_q42_list.add("Not Verified");
        sp_q42_list.add("Yes");
        sp_q42_list.add("No");
        ArrayAdapter <String> arrayAdapter42 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,sp_q42_list);
        arrayAdapter42.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s42.setAdapter(arrayAdapter42);
        s42.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q42_db = String.valueOf(position);
            }
        });
        s43 = view.findViewById(R.id.sp43);
        ArrayList<String> sp_q43_list = new ArrayList<>();
        sp_q43_list.add("Not Verified");
        sp_q43_list.add("Yes");
        sp_q43_list.add("No");
        ArrayAdapter <String> arrayAdapter43 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,sp_q43_list);
        arrayAdapter43.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s43.setAdapter(arrayAdapter43);
        s43.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q43_db = String.valueOf(position);
            }
        });
        s44 = view.findViewById(R.id.sp44);
        ArrayList<String> sp_q44_list = new ArrayList<>();
        sp_q44_list.add("Not Verified");
        sp_q44_list.add("Yes");
        sp_q44_list.add("No");
        ArrayAdapter <String> arrayAdapter44 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,sp_q44_list);
        arrayAdapter44.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s44.setAdapter(arrayAdapter44);
        s44.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q44_db = String.valueOf(position);
            }
        });
        s45 = view.findViewById(R.id.sp45);
        ArrayList<String> sp_q45_list = new ArrayList<>();
        sp_q45_list.add("Not Verified");
        sp_q45_list.add("Yes");
        sp_q45_list.add("No");
        ArrayAdapter <String> arrayAdapter45 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,sp_q45_list);
        arrayAdapter45.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s45.setAdapter(arrayAdapter45);
        s45.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q45_db = String.valueOf(position);
            }
        });
        s46 = view.findViewById(R.id.sp46);
        ArrayList<String> sp_q46_list = new ArrayList<>();
        sp_q46_list.add("Not Verified");
        sp_q46_list.add("Yes");
        sp_q46_list.add("No");
        ArrayAdapter <String> arrayAdapter46 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,sp_q46_list);
        arrayAdapter46.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s46.setAdapter(arrayAdapter46);
        s46.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q46_db = String.valueOf(position);
            }
        });
        // Last question; its listener writes sp_q47_db, the final field copied on save.
        s47 = view.findViewById(R.id.sp47);
        ArrayList<String> sp_q47_list = new ArrayList<>();
        sp_q47_list.add("Not Verified");
        sp_q47_list.add("Yes");
        sp_q47_list.add("No");
        ArrayAdapter <String> arrayAdapter47 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item,sp_q47_list);
        arrayAdapter47.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s47.setAdapter(arrayAdapter47);
        s47.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q47_db = String.valueOf(position);
            }
        });
        // On save the current nine answer codes and the inspection code go into a new
        // CrewInspData, which updates the record for inspId.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q39 = sp_q39_db;
                    pd.KEY_Q40 = sp_q40_db;
                    pd.KEY_Q41 = sp_q41_db;
                    pd.KEY_Q42 = sp_q42_db;
                    pd.KEY_Q43 = sp_q43_db;
                    pd.KEY_Q44 = sp_q44_db;
                    pd.KEY_Q45 = sp_q45_db;
                    pd.KEY_Q46 = sp_q46_db;
                    pd.KEY_Q47 = sp_q47_db;
                    pd.Inception_code = inspType;
                    db.updateInspectionKeyRegisterSI(pd, inspId);
                    // The helper is closed right after the update; onDestroyView closes it again
                    // when the view is torn down.
                    db.close();
                    // The dialog is built with isCancellable(false), so the user leaves through Ok
                    // or Back, and both pop this fragment off the back stack.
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
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                            .build()
                            .show();

                }catch (Exception e){
                    // An exception from building the data, the update or the dialog ends here with
                    // a short toast, and the screen stays open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs last so that the spinners already have adapters and db exists when stored answers
        // are applied.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    /**
     * Takes the current connectivity state from ConnectivityReceiver and passes it to showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }
    /**
     * A lost connection only writes an error log entry; nothing is shown to the user, and a
     * connected state does nothing.
     */
    private void showMessage(boolean isConnected) {
        if(!isConnected){
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }
    @Override
    public void onResume() {
        // The casts below require the host to be Home; each time the fragment resumes, the drawer
        // indicator is turned off and TAG becomes the title.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // Registering on the ConnCheck singleton sends later network changes to
        // onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // The check matters because db is only created in onCreateView.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }
    /**
     * Loads the rows stored for this id and code, uses only the first, and parses each answer code
     * back into a spinner position, so "2" selects No.
     */
    private void fetchMemberInsp(final String memberID, final String inspType){
        ArrayList<CrewInspData> fil_city = db.getAllInspList(memberID, inspType);
        // A failure such as an empty list or a value that does not parse as an int stops at that
        // spinner. Selections made before it stay, and a toast is shown.
        try {
            s39.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q39));
            s40.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q40));
            s40.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q40));
            s41.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q41));
            s42.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q42));
            s43.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q43));
            s44.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q44));
            s45.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q45));
            s46.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q46));
            s47.setSelection(Integer.parseInt(fil_city.get(0).KEY_Q47));
        }catch (Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }

    }
}
