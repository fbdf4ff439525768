/*
 * Shows one Yes/No check for the safety meeting register of a station inspection and saves the
 * answer to the local database. onCreateView reads the inspection code and id from the
 * crew_details preferences, fills the spinner, restores the last saved answer through
 * fetchMemberInsp and wires the submit button. The answer is kept in sp_q100_db as the chosen
 * spinner position. The spinner listener writes it and submit reads it, so the stored code follows
 * the list order. After a save, a dialog is shown and either button pops this fragment off the
 * back stack.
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

public class SafetyMeetingRegister extends Fragment
        implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Safety Meeting Register";
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    private AwesomeSpinner sp_q100;
    /**
     * Position code of the chosen answer as text: "0" for Not Verified, "1" for Yes, "2" for No.
     * It starts at "0", so submitting without touching the spinner saves Not Verified, and only
     * the spinner's item listener changes it.
     */
    private String sp_q100_db="0";

    /**
     * Both are overwritten in onCreateView from crew_details; a missing key gives an empty string
     * there, not "0".
     */
    private String inspType = "0", inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses mActivity, which onAttach sets; Android calls onAttach before onCreate, so the
        // support action bar can be reached here.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is left null unless the context is an Activity, and the cast expects an
        // AppCompatActivity because onCreate asks it for the support action bar.
        if (context instanceof Activity){
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.fragment_si_safety_meeting, container, false);

        // InspCode becomes inspType and InspId becomes inspId; submit and fetchMemberInsp below
        // both depend on these two values.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        // get login info
        SharedPreferences settings = mActivity.getSharedPreferences("login_info",
                Context.MODE_PRIVATE);
        if (settings.contains("loginDate"))
            settings.getString("loginDate", "");

        Button save = view.findViewById(R.id.submit);

        // init classes
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // The list order defines the saved code: positions 0, 1 and 2 map to Not Verified, Yes and
        // No, and fetchMemberInsp relies on the same order to restore the choice.
        sp_q100 =  view.findViewById(R.id.sp100);
        ArrayList<String> sp_q100_list = new ArrayList<>();
       
        sp_q100_list.add("Not Verified");
        sp_q100_list.add("Yes");
        sp_q100_list.add("No");
        ArrayAdapter<String> arrayAdapter100 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q100_list);
        arrayAdapter100.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q100.setAdapter(arrayAdapter100);
        sp_q100.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking Not Verified again sets the code back to "0".
                sp_q100_db = String.valueOf(position);
            }
        });


        //region SUBMIT CLICK
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{

                    // init POJO for class
                    CrewInspData pd = new CrewInspData();
                    // Stores the position text as the answer, for example "2" when No was picked.
                    pd.KEY_Q100 = sp_q100_db;

                    // Inception_code carries the inspection code from preferences, while inspId is
                    // passed separately to pick the record to update.
                    pd.Inception_code = inspType;


                    db.updateInspectionSafetyMeetingRegisterSI(pd, inspId);
                    // The helper is closed right after the write; onDestroyView calls close on it
                    // again when the view goes away.
                    db.close();
                    FancyAlertDialog.Builder.with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))   // for @ColorInt int backgroundColor
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))  // for @ColorInt int positiveBtnBackgroundColor
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  // for @ColorInt int negativeBtnBackgroundColor
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> {
                                // The dialog cannot be cancelled, so leaving through either button
                                // returns to the previous screen on the back stack.
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();

                }catch (Exception e){
                    // Any exception while building the record, writing it or showing the dialog
                    // ends here with a short toast, and the fragment stays open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        fetchMemberInsp(inspId, inspType);
        return view;
    }

    //region Internet Connectivity
    private void checkConnection() {
        // Reads the current connectivity state and hands it to showMessage.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        // Only a lost connection is acted on, by logging the no-network text; nothing is shown on
        // screen.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    //this override the implemented method from ConnectivityReceiverListener
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called by the connectivity receiver once onResume has registered this fragment with
        // ConnCheck.
        showMessage(isConnected);
    }
    //endregion

    @Override
    public void onResume() {
        // The host must be a Home activity, since the next lines cast mActivity to Home to hide
        // the drawer indicator and set the title to TAG.
        super.onResume();

        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);

        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is still null if onCreateView never ran, so the check avoids a null call.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    //region fetch station inspection
    private void fetchMemberInsp(String memberID, String inspDate){
        // Looks up saved records with inspId and inspType and reads only the first entry. It needs
        // db and sp_q100 from onCreateView, which is why it is called last there.
        ArrayList<CrewInspData> memberDetails =
                db.getAllInspList(memberID, inspDate);
        try{
            // Parses the stored code back into a spinner position, for example "1" selects Yes. An
            // empty list or a null or non-numeric value throws, shows the toast and leaves the
            // spinner unset.
            sp_q100.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q100));
        }catch (Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
    //endregion
}
