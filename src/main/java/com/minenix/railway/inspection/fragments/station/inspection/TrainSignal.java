/*
 * Shows a four-question train signal register checklist and saves the answers into the local
 * inspection record. Each question is answered as Not Verified, Yes or No. onCreateView reads the
 * current inspection id and code from the "crew_details" preferences and links each spinner to a
 * string field that holds its selected position. It then preloads the spinners from the stored
 * record. The save button copies those fields into a CrewInspData and passes it to DatabaseHelper,
 * and a dialog then returns the user to the previous screen.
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

public class TrainSignal extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Also used as the action bar title in onResume.
     */
    public static final String TAG = "Train Signal Register";
    private AppCompatActivity mActivity;
    private AwesomeSpinner sp_q12,sp_q13,sp_q14,sp_q15;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Spinner positions kept as strings: "0" is Not Verified, "1" Yes and "2" No. Each stays "0"
     * until its click listener below assigns it.
     */
    private String sp_q12_db = "0";
    private String sp_q13_db = "0";
    private String sp_q14_db = "0";
    private String sp_q15_db = "0";
    /**
     * Overwritten in onCreateView from preferences, where a missing key yields "" rather than this
     * "0".
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // mActivity is already set here because onAttach runs before onCreate in the fragment
        // lifecycle.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and it is cast to AppCompatActivity, so the host must
        // be one for the action bar calls in onCreate to work.
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_si_trainsignal, container, false);
        // inspId and inspType together pick the inspection row that is loaded into the spinners
        // and later updated on save.
        SharedPreferences settings_c = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings_c.getString("InspCode", "");
        inspId = settings_c.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        String date = "";
        if (settings.contains("loginDate")) { date = settings.getString("loginDate", ""); }


        Button save = view.findViewById(R.id.submit);

        // Created here so that fetchMemberInsp at the end of this method and the save listener
        // share one helper.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        sp_q12 = view.findViewById(R.id.sp12);
        ArrayList<String> sp_q12_list = new ArrayList<String>();
        // Item order defines the stored code, because an item's index is the value saved: "No" at
        // index 2 is stored as "2" and read back with setSelection(2).
        sp_q12_list.add("Not Verified");
        sp_q12_list.add("Yes");
        sp_q12_list.add("No");

        ArrayAdapter<String> arrayAdapter12 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q12_list);
        arrayAdapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q12.setAdapter(arrayAdapter12);
        // Keeps only the index and ignores itemAtPosition, so relabelling the items does not
        // change what is stored.
        sp_q12.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking "Not Verified" sets a field already set to "1" or "2" back to "0".
                sp_q12_db = String.valueOf(position);
            }
        });

        sp_q13 = view.findViewById(R.id.sp13);
        ArrayList<String> sp_q13_list = new ArrayList<String>();
        sp_q13_list.add("Not Verified");
        sp_q13_list.add("Yes");
        sp_q13_list.add("No");

        ArrayAdapter<String> arrayAdapter13 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q13_list);
        arrayAdapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q13.setAdapter(arrayAdapter13);
        sp_q13.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q13_db = String.valueOf(position);
            }
        });

        sp_q14 = view.findViewById(R.id.sp14);
        ArrayList<String> sp_q14_list = new ArrayList<String>();
        sp_q14_list.add("Not Verified");
        sp_q14_list.add("Yes");
        sp_q14_list.add("No");

        ArrayAdapter<String> arrayAdapter14 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q14_list);
        arrayAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q14.setAdapter(arrayAdapter14);
        sp_q14.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q14_db = String.valueOf(position);
            }
        });

        sp_q15 = view.findViewById(R.id.sp15);
        ArrayList<String> sp_q15_list = new ArrayList<String>();
        sp_q15_list.add("Not Verified");
        sp_q15_list.add("Yes");
        sp_q15_list.add("No");

        ArrayAdapter<String> arrayAdapter15 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q15_list);
        arrayAdapter15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q15.setAdapter(arrayAdapter15);
        sp_q15.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q15_db = String.valueOf(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Only the four question keys and the inspection code are filled; every other
                    // CrewInspData field keeps whatever the new object starts with.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q12 = sp_q12_db;
                    pd.KEY_Q13 = sp_q13_db;
                    pd.KEY_Q14 = sp_q14_db;
                    pd.KEY_Q15 = sp_q15_db;

                    pd.Inception_code = inspType;
                    // Writes the record keyed by inspId; an exception here or while building the
                    // dialog jumps to the toast below.
                    db.updateInspectionTrainSignalSI(pd,inspId);
                    // Closes the helper right after the write; onDestroyView closes it again when
                    // the view is torn down.
                    db.close();

                    // The dialog cannot be cancelled, so the user must press Ok or Back, and
                    // either one pops this fragment off the back stack.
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
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                            .build()
                            .show();
                }catch (Exception e){
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after every spinner has its adapter, so the stored positions can be applied to
        // them.
        fetchMemberInsp(inspId,inspType);
        return view;
    }

    /**
     * Reads the current connectivity state and reports it through showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only logs when offline; nothing is shown to the user, and a connected state does nothing.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Reached through the listener that onResume registers with ConnCheck.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The host activity must be Home for the casts below, which hide the drawer toggle and set
        // the title to TAG before this fragment registers for connectivity changes.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null only if onCreateView never ran.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String MemberID, String crewSET) {
        // Only the first returned row is used.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(MemberID, crewSET);
        try{
            // An empty list makes get(0) throw, and a null or non-numeric stored value makes
            // parseInt throw. Either way control lands in the catch, and this spinner and the ones
            // after it are not set by this method. Example: a stored "2" selects "No".
            sp_q12.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q12));
            sp_q13.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q13));
            sp_q14.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q14));
            sp_q15.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q15));
        }catch (Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
