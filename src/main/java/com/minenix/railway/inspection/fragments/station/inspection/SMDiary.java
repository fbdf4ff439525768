/*
 * Presents three station-master diary questions for one inspection as Not Verified/Yes/No spinners
 * and stores each answer as its spinner position. onCreateView reads the inspection id and code
 * from the crew_details preferences, builds the three spinners, and finally restores them from the
 * first saved row. The save button packs the three codes and the inspection code into a
 * CrewInspData and updates the record keyed by the inspection id. A non-cancellable dialog then
 * returns to the previous screen. While resumed, the fragment is the connectivity listener and
 * logs lost connections.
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

import androidx.annotation.NonNull;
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
 * Implements the connectivity callback so that ConnCheck, once given this fragment in onResume,
 * can report network changes.
 */
public class SMDiary extends Fragment  implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * The same text is set as the action bar title in onResume.
     */
    public static final String TAG = "SM\u2019s Diary";
    /**
     * Opened per view in onCreateView; the save handler and onDestroyView both close it.
     */
    private DatabaseHelper db;
    private CommonMethods cm;

    private AwesomeSpinner sp_q9;
    private AwesomeSpinner sp_q10;
    private AwesomeSpinner sp_q11;

    /**
     * Each answer stays "0" (Not Verified) until an answer is chosen or restored, so untouched
     * questions without a saved answer are saved as "0".
     */
    private String sp_q9_db = "0";
    /**
     * Code for question 10: the spinner position as a string, "0" to "2".
     */
    private String sp_q10_db = "0";
    /**
     * Code for question 11, kept the same way as the other two.
     */
    private String sp_q11_db = "0";
    /**
     * Overwritten in onCreateView by InspCode from crew_details, with an empty string when
     * missing; used for the lookup and saved as Inception_code.
     */
    private String inspType = "0";
    /**
     * Overwritten by InspId from crew_details; it selects the row to read and to update.
     */
    private String inspId = "0";

    /**
     * Assigned in onAttach before onCreate runs; every later callback uses it as the host
     * activity.
     */
    private AppCompatActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment into the host's options menu; the up arrow is enabled just below.
        setHasOptionsMenu(true);

        // Set up Action Bar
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
            // Only an AppCompatActivity host works here; any other Activity makes the cast throw.
            mActivity = (AppCompatActivity) context;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_smdiary, container, false);

        // The two inspection keys must be loaded before fetchMemberInsp runs at the end of this
        // method.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);

        // Each view gets its own helper, because it is closed after saving and when the view is
        // destroyed.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q9 = view.findViewById(R.id.sp9);
        ArrayList<String> sp_q9_list = new ArrayList<>();
        sp_q9_list.add("Not Verified");
        sp_q9_list.add("Yes");
        sp_q9_list.add("No");
        // Entries sit at positions 0, 1 and 2, and those positions are the codes written to the
        // database, so the three lists must keep this order.
        ArrayAdapter<String> arrayAdapter9 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q9_list);
        arrayAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q9.setAdapter(arrayAdapter9);
        sp_q9.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            // Selecting Not Verified again resets the value to "0". Choosing Yes stores "1".
            sp_q9_db = String.valueOf(position);
        });

        sp_q10 = view.findViewById(R.id.sp10);
        ArrayList<String> sp_q10_list = new ArrayList<>();
        sp_q10_list.add("Not Verified");
        sp_q10_list.add("Yes");
        sp_q10_list.add("No");
        ArrayAdapter<String> arrayAdapter10 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q10_list);
        arrayAdapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q10.setAdapter(arrayAdapter10);
        // Same mapping as question 9: picking No stores "2".
        sp_q10.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q10_db = String.valueOf(position);
        });

        sp_q11 = view.findViewById(R.id.sp11);
        ArrayList<String> sp_q11_list = new ArrayList<>();
        sp_q11_list.add("Not Verified");
        sp_q11_list.add("Yes");
        sp_q11_list.add("No");
        ArrayAdapter<String> arrayAdapter11 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q11_list);
        arrayAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q11.setAdapter(arrayAdapter11);
        // Same mapping again: a pick at position 1 stores "1".
        sp_q11.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q11_db = String.valueOf(position);
        });

        // The click saves whichever codes the fields hold at that moment; a question that was not
        // touched keeps its field value.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q9 = sp_q9_db;
                    pd.KEY_Q10 = sp_q10_db;
                    pd.KEY_Q11 = sp_q11_db;
                    // Keyed by inspId, while the inspection code is stored alongside the three
                    // answers.
                    pd.Inception_code = inspType;

                    db.updateInspectionSmDiarySI(pd, inspId);
                    db.close();

                    // isCancellable(false) forces a choice between Ok and Back, and each one pops
                    // the back stack, so either way the user leaves this screen.
                    FancyAlertDialog.Builder.with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))  // for @ColorInt int
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))  // for @ColorInt int
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //for @ColorInt int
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

                } catch (Exception e) {
                    // Catches a failure in the update or the dialog; a toast is shown and the
                    // screen stays open for another try.
                    Toast.makeText(mActivity, R.string.internal_err,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Must come after the adapters are attached, since it selects positions in those three
        // lists.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no connection
    private void showMessage(boolean isConnected) {
        // Only a lost connection is logged; a connected state is ignored.
        if (!isConnected) {
            String message = getString(R.string.no_net_txt);
            Log.e("ERROR", message);
        }
    }

    // Callback will be triggered when there is change in network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // Casting to Home assumes that activity hosts this fragment; the drawer toggle is hidden
        // and the title set on each resume.
        super.onResume();
     ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("SM\u2019s Diary");
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Guards against a view that was never built, in which case db was never assigned.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {

        // Returns rows for this inspection id and code; only index 0 is read.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);

        try {
            // Parses each stored code back to a position, so "1" selects Yes. If the list is empty
            // or a code is not numeric, the toast appears and any spinner after the failing one
            // keeps its current selection.
            sp_q9.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q9));
            sp_q10.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q10));
            sp_q11.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q11));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
