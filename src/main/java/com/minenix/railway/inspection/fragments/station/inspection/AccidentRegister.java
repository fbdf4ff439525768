/*
 * Shows three "Not Verified" / "Yes" / "No" questions for a station inspection, preselects any
 * answers already stored, and writes the chosen answers back to the local database. onAttach keeps
 * the host activity, onCreate sets up its action bar, and onCreateView reads the inspection code
 * and id from the "crew_details" preferences, builds the spinners, wires the save button and
 * finally calls fetchMemberInsp. Each spinner listener stores its selected position as a string in
 * a matching field, and the save handler copies those three strings into a CrewInspData record for
 * updateInspectionAccidentRegisterSI. onResume sets the host's title and drawer state through Home
 * and registers for network changes, which are only logged when the connection drops.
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

public class AccidentRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener
{
    public static final String TAG = "Accident Register &amp; Diagram";
    /**
     * Set in onAttach and read by onCreate, onCreateView and onResume; the fragment lifecycle runs
     * onAttach first, so it is filled before those run.
     */
    private AppCompatActivity mActivity;
    private CommonMethods cm;
    /**
     * Each spinner offers the same three entries, in the same order, so a position doubles as the
     * stored answer code.
     */
    private AwesomeSpinner sp_q114,sp_q115,sp_q116;
    /**
     * Hold the selected positions as "0", "1" or "2"; they start at "0", the index of "Not
     * Verified", and change only inside the spinner listeners.
     */
    private String sp_q114_db = "0",
                   sp_q115_db = "0",
                   sp_q116_db = "0";
    private DatabaseHelper db;
    /**
     * Replaced in onCreateView from preferences; a missing key yields "" rather than this initial
     * "0".
     */
    private String inspType = "0", inspId = "0";


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because onAttach precedes onCreate.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            // The cast requires an AppCompatActivity host; a plain Activity would throw
            // ClassCastException.
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_si_accident_register, container, false);

        // The same code and id are used both for the initial load and for the save.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details",
                Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");

        final SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String loginDate = "";
        if (settings.contains("loginDate")) {
            loginDate = settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);

        // One helper serves the fetch and the save; it is closed after a save and again in
        // onDestroyView.
        db = new DatabaseHelper(mActivity);

        cm = new CommonMethods(mActivity, db);

        sp_q114 = view.findViewById(R.id.sp114);
        // Entry order defines the code: position 0 "Not Verified", 1 "Yes", 2 "No";
        // fetchMemberInsp relies on it, so a stored "1" comes back as "Yes".
        final ArrayList<String> sp_q114_list = new ArrayList<String>();
        sp_q114_list.add("Not Verified");
        sp_q114_list.add("Yes");
        sp_q114_list.add("No");
        ArrayAdapter<String> arrayAdapter114 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q114_list);
        arrayAdapter114.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q114.setAdapter(arrayAdapter114);

        sp_q114.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking "Not Verified" stores "0" again, also after Yes or No.
                sp_q114_db = String.valueOf(position);
            }
        });

        // Same three-entry list and position-to-string scheme as question 114.
        sp_q115 = view.findViewById(R.id.sp115);
        final ArrayList<String> sp_q115_list = new ArrayList<String>();
        sp_q115_list.add("Not Verified");
        sp_q115_list.add("Yes");
        sp_q115_list.add("No");
        ArrayAdapter<String> arrayAdapter115 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q115_list);
        arrayAdapter115.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q115.setAdapter(arrayAdapter115);

        sp_q115.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q115_db = String.valueOf(position);
            }
        });

        // Same scheme again for question 116.
        sp_q116 = view.findViewById(R.id.sp116);
        final ArrayList<String> sp_q116_list = new ArrayList<String>();
        sp_q116_list.add("Not Verified");
        sp_q116_list.add("Yes");
        sp_q116_list.add("No");
        ArrayAdapter<String> arrayAdapter116 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q116_list);
        arrayAdapter116.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q116.setAdapter(arrayAdapter116);

        sp_q116.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q116_db = String.valueOf(position);
            }
        });


        // Saving reads the three fields at click time, not the spinners themselves.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from the update, the close or the dialog builder skips the dialog
                // and shows the internal_err toast instead.
                try{
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q114 = sp_q114_db;
                    pd.KEY_Q115 = sp_q115_db;
                    pd.KEY_Q116 = sp_q116_db;
                    // The inspection code travels inside the record, while inspId goes to the
                    // update call as a separate argument.
                    pd.Inception_code = inspType;

                    db.updateInspectionAccidentRegisterSI(pd,inspId);
                    db.close();

                    // The dialog cannot be cancelled, and both buttons pop the back stack, so
                    // either choice leaves this screen.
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
                            .onPositiveClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();
                }
                catch (Exception e){
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called after every spinner has its adapter, so setSelection has the three entries to
        // choose from.
        fetchMemberInsp(inspId,inspType);

        return view;
    }

    /**
     * Reads the current state from ConnectivityReceiver and passes it to showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * A lost connection is only written to the error log; the user sees nothing.
     */
    private void showMessage(boolean isConnected)
    {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be triggered when there is change in network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected)
    {
        showMessage(isConnected);
    }

    @Override
    public void onResume()
    {
        // Both casts need the host to be Home; any other activity throws ClassCastException here.
        super.onResume();
        ((Home)mActivity).setDrawerIndicatorEnabled(false);
        ((Home)mActivity).setActionBarTitle("Accident Register & Diagram");

        // Registering on each resume keeps connection changes arriving at
        // onNetworkConnectionChanged.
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
     * Loads the rows for the given id and code and uses only the first. Each stored answer is
     * parsed as a position, so "2" selects "No". An empty list, a null answer or a non-numeric
     * value throws inside the try and shows the internal_err toast; spinners set before the
     * failure keep their new selection.
     */
    private void fetchMemberInsp(String memberID,String inspType)
    {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);

        try {

            sp_q114.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q114));
            sp_q115.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q115));
            sp_q116.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q116));

        }
        catch (Exception e)
        {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
