/*
 * Shows a form of four drop-down questions for one inspection, fills it from answers already
 * stored in the local database and writes the chosen answers back on save. The inspection id and
 * type are read from the "crew_details" preferences when the view is built. They then select the
 * record read in fetchMemberInsp and the row updated on save. Each spinner's listener keeps its
 * picked position as a string code in a field, and the save button copies those codes into a
 * CrewInspData. onAttach must supply mActivity before onCreate uses it, and onResume needs the
 * host to be a Home.
 */
package com.minenix.railway.inspection.fragments.runningroom.inspection;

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
 * Besides the form, the fragment receives network changes from ConnCheck once resumed, and it
 * reacts only by logging a lost connection.
 */
@SuppressWarnings("all")
public class OtherFacilities extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Other facilities";
    private AppCompatActivity mActivity;
    private TextInputLayout et1;
    private AwesomeSpinner sp_q55,sp_q56,sp_q57,sp_q58;
    private DatabaseHelper db;
    private CommonMethods cm;

    /**
     * Answer codes, one per spinner, kept as the decimal string of the picked position; each
     * starts as "0", the Not Verified entry, until its listener sets another.
     */
    private String sp_q55_db = "0";
    private String sp_q56_db = "0";
    private String sp_q57_db = "0";
    private String sp_q58_db = "0";

    /**
     * Overwritten in onCreateView from preferences, where a missing key yields "" rather than
     * keeping "0".
     */
    private String inspType = "0";
    private String inspId = "0";

    public OtherFacilities() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity was set in onAttach, which the fragment lifecycle runs before onCreate.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, cast to AppCompatActivity for its support action bar
        // and for the Home casts in onResume.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rr_facilities, container, false);

        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details",
                Context.MODE_PRIVATE);

        // These pick the record fetchMemberInsp loads and the row the save button updates; an
        // absent key gives an empty string.
        this.inspType = settings2.getString("InspCode","");
        this.inspId = settings2.getString("InspId","");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info",
                Context.MODE_PRIVATE);
        String loginDate = "";
        if(settings.contains("loginDate")){
            loginDate = settings.getString("loginDate","");
        }

        Button save = view.findViewById(R.id.submit);
        // One helper serves both the initial read and the save, and onDestroyView closes it when
        // the view goes.
        this.db = new DatabaseHelper(mActivity);
        this.cm = new CommonMethods(mActivity, this.db);

        // The list order is the code mapping (0 Not Verified, 1 Available, 2 Not Available), and
        // fetchMemberInsp restores by that same number, so reordering entries would change what
        // stored codes mean.
        this.sp_q55 = view.findViewById(R.id.sp55);
        ArrayList<String> sp_q55_list = new ArrayList<String>();
        sp_q55_list.add("Not Verified");
        sp_q55_list.add("Available");
        sp_q55_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter55 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q55_list);
        arrayAdapter55.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sp_q55.setAdapter(arrayAdapter55);
        this.sp_q55.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Every entry writes its code, so choosing Not Verified sets the field back to 0.
                sp_q55_db = String.valueOf(position);
            }
        });

        this.sp_q56 = view.findViewById(R.id.sp56);
        ArrayList<String> sp_q56_list = new ArrayList<String>();
        sp_q56_list.add("Not Verified");
        sp_q56_list.add("Available");
        sp_q56_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter56 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q56_list);
        arrayAdapter56.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sp_q56.setAdapter(arrayAdapter56);
        this.sp_q56.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q56_db = String.valueOf(position);
            }
        });

        // This question has a fourth entry, so its codes run 0 to 3; picking Not Working stores
        // "3".
        this.sp_q57 = view.findViewById(R.id.sp57);
        ArrayList<String> sp_q57_list = new ArrayList<String>();
        sp_q57_list.add("Not Verified");
        sp_q57_list.add("Available");
        sp_q57_list.add("Not Available");
        sp_q57_list.add("Not Working");
        ArrayAdapter<String> arrayAdapter57 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q57_list);
        arrayAdapter57.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sp_q57.setAdapter(arrayAdapter57);
        this.sp_q57.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q57_db = String.valueOf(position);
            }
        });

        // Codes here are 0 Not Verified, 1 Updated, 2 Not Updated, 3 Not Available.
        this.sp_q58 = view.findViewById(R.id.sp58);
        ArrayList<String> sp_q58_list = new ArrayList<String>();
        sp_q58_list.add("Not Verified");
        sp_q58_list.add("Updated");
        sp_q58_list.add("Not Updated");
        sp_q58_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter58 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q58_list);
        arrayAdapter58.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sp_q58.setAdapter(arrayAdapter58);
        this.sp_q58.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q58_db = String.valueOf(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from building or writing the record or from showing the dialog
                // ends in a short internal-error toast, and the fragment stays open.
                try{
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q55 = sp_q55_db;
                    pd.KEY_Q56 = sp_q56_db;
                    pd.KEY_Q57 = sp_q57_db;
                    pd.KEY_Q58 = sp_q58_db;
                    // The answers carry the inspection type, while inspId picks the row to update.
                    pd.Inception_code = inspType;

                    db.updateInspectionOtherFacilityRR(pd,inspId);
                    db.close();
                    // The dialog is not cancellable, so the user leaves only through Ok or Back,
                    // and both pop this fragment off the back stack.
                    FancyAlertDialog.Builder
                            .with(getActivity())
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

                 }catch (Exception e){
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs after every spinner has its adapter, because the stored codes are applied as
        // positions in those adapters.
        fetchMemberInsp(this.inspId,this.inspType);

        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no network connection
    private void showMessage(boolean isConnected) {
        // Only a lost connection is logged; a restored one does nothing.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be triggered when there is change in
    // network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // On each resume Home is told to turn off the drawer indicator and set the title, so both
        // are restored after returning from another screen.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Other facilities");
        // register connection status listener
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
     * memberID receives the inspection id. Only the first returned row is used, each code parsed
     * into a spinner position. An empty list or a non-numeric code throws, which becomes a toast,
     * and spinners set before the failing line keep their restored choice.
     */
    private void fetchMemberInsp(String memberID, String inspType){
        ArrayList<CrewInspData> memberDetails = this.db.getAllInspList(memberID,inspType);
        try{
            this.sp_q55.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q55));
            this.sp_q56.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q56));
            this.sp_q57.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q57));
            this.sp_q58.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q58));
        }catch (Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
