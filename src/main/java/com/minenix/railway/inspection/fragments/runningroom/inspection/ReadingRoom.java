/*
 * Shows two drop-down questions for the reception and reading room of one inspection, fills them
 * from the stored record and writes the picked answers back. Inspection id and type come from the
 * "crew_details" preferences in onCreateView. They then select both the record read in
 * fetchMemberInsp and the row updated on save. Each spinner listener keeps its position as a
 * string code, which the save button packs into a CrewInspData. onAttach supplies mActivity for
 * onCreate, onCreateView and onResume, and onResume also needs the host to be a Home.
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
 * The fragment also listens for network changes while resumed, but reacts only by logging a lost
 * connection.
 */
@SuppressWarnings("all")
public class ReadingRoom extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Reading Room";
    private AppCompatActivity mActivity;
    private TextInputLayout et1;
    private AwesomeSpinner sp_q22,sp_q23;
    private DatabaseHelper db;
    private CommonMethods cm;


    /**
     * Answer codes as decimal strings of spinner positions; "0" matches Not Verified and stays
     * until the spinner's listener sets another value.
     */
    private String sp_q22_db = "0";
    private String sp_q23_db = "0";

    /**
     * Overwritten from preferences in onCreateView, where a missing key gives "" instead of "0".
     */
    private String inspType = "0";
    private String inspId = "0";

    public ReadingRoom() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity was set by onAttach, which runs before onCreate.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, cast to AppCompatActivity for the support action bar
        // and the Home casts in onResume.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rr_readingroom, container, false);

        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details",
                Context.MODE_PRIVATE);

        // These choose the record fetchMemberInsp loads and the row save updates; an absent key
        // yields an empty string.
        this.inspType = settings2.getString("InspCode","");
        this.inspId = settings2.getString("InspId","");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info",
                Context.MODE_PRIVATE);
        String loginDate = "";
        if(settings.contains("loginDate")){
            loginDate = settings.getString("loginDate","");
        }

        Button save = view.findViewById(R.id.submit);
        this.db = new DatabaseHelper(mActivity);
        this.cm = new CommonMethods(mActivity, this.db);

        // Position doubles as code (0 Not Verified, 1 Adequate, 2 Inadequate, 3 Some damaged), and
        // fetchMemberInsp restores by the same index, so entry order must stay fixed.
        this.sp_q22 = view.findViewById(R.id.sp22);
        ArrayList<String> sp_q22_list = new ArrayList<String>();
        sp_q22_list.add("Not Verified");
        sp_q22_list.add("Adequate");
        sp_q22_list.add("Inadequate");
        sp_q22_list.add("Some damaged");
        ArrayAdapter<String> arrayAdapter22 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q22_list);
        arrayAdapter22.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sp_q22.setAdapter(arrayAdapter22);
        this.sp_q22.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking Not Verified writes "0" back to the field.
                sp_q22_db = String.valueOf(position);
            }
        });

        // Three entries, so codes run 0 to 2; Not Available is stored as "2".
        this.sp_q23 = view.findViewById(R.id.sp23);
        ArrayList<String> sp_q23_list = new ArrayList<String>();
        sp_q23_list.add("Not Verified");
        sp_q23_list.add("Available");
        sp_q23_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q23_list);
        arrayAdapter23.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sp_q23.setAdapter(arrayAdapter23);
        this.sp_q23.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q23_db = String.valueOf(position);
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Failures in building the record, the write or the dialog all end in a short
                // internal-error toast and leave the screen open.
                try{
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q22 = sp_q22_db;
                    pd.KEY_Q23 = sp_q23_db;
                    // The answers go with the inspection type, while inspId picks the row.
                    pd.Inception_code = inspType;

                    db.updateInspectionReadingRoomRR(pd,inspId);
                    db.close();
                    // The dialog is not cancellable, so the user must press Ok or Back, and both
                    // pop this fragment from the back stack.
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
        // Called after both adapters are set, because stored codes are applied as positions in
        // them.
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
        // A restored connection is ignored; only a loss is logged.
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
        // Each resume tells Home to turn off the drawer indicator and set the title, restoring
        // both after returning from another screen.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Reception/Reading Room");
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Releases the database helper created in onCreateView when the view is torn down.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * memberID is passed the inspection id. Only the first returned row is used. An empty list or
     * a non-numeric code throws, which becomes a toast, and if only the second parse fails, the
     * first spinner keeps its restored choice.
     */
    private void fetchMemberInsp(String memberID, String inspType){
        ArrayList<CrewInspData> memberDetails = this.db.getAllInspList(memberID,inspType);
        try{
            this.sp_q22.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q22));
            this.sp_q23.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q23));
        }catch (Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
