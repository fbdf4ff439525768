/*
 * Shows a five-question Veeder counter register checklist and stores the answers in the local
 * inspection record. Each question is answered as Not Verified, Yes or No. onCreateView takes the
 * active inspection id and code from the "crew_details" preferences and gives each spinner a
 * listener that records its position in a string field. It then loads the saved answers back into
 * the spinners. Pressing save packs the five fields and the inspection code into a CrewInspData
 * and hands it to DatabaseHelper; a dialog then leads back to the previous screen.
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

public class VeederCounterRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Also becomes the action bar title when the fragment resumes.
     */
    public static final String TAG = "Veeder Counter Register";
    private AppCompatActivity mActivity;
    private AwesomeSpinner sp_q119,sp_q120,sp_q121,sp_q122,sp_q123;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Each field mirrors one spinner's position as text: "0" Not Verified, "1" Yes, "2" No. It
     * holds "0" until that spinner's click listener assigns it.
     */
    private String sp_q119_db = "0";
    private String sp_q120_db = "0";
    private String sp_q121_db = "0";
    private String sp_q122_db = "0";
    private String sp_q123_db = "0";
    /**
     * Replaced in onCreateView by preference values, which fall back to "" rather than "0" when a
     * key is absent.
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Depends on mActivity set in onAttach, which the fragment lifecycle calls before
        // onCreate.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored and it is cast to AppCompatActivity, so a host of any
        // other Activity type fails at this cast.
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_si_veeder_counter_register, container, false);
        // The id and code read here are used both to load the existing answers and to address the
        // update on save.
        SharedPreferences settings_c = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings_c.getString("InspCode", "");
        inspId = settings_c.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        String date = "";
        if (settings.contains("loginDate")) { date = settings.getString("loginDate", ""); }


        Button save = view.findViewById(R.id.submit);

        // One helper serves both the initial load at the end of this method and the later save.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        sp_q119 = view.findViewById(R.id.sp119);
        // The position of each label is the value persisted, so this order must match the stored
        // codes: "Yes" is index 1 and is saved and restored as "1".
        ArrayList<String> sp_q83_list = new ArrayList<String>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");
        sp_q83_list.add("No");

        // Every question shares the same three labels but gets its own list and adapter.
        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q119.setAdapter(arrayAdapter83);
        // Only the position is kept, not itemAtPosition, so the stored value does not depend on
        // the label text.
        sp_q119.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Choosing Not Verified again after Yes or No stores "0".
                sp_q119_db = String.valueOf(position);
            }
        });

        sp_q120 = view.findViewById(R.id.sp120);
        ArrayList<String> sp_q84_list = new ArrayList<String>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Yes");
        sp_q84_list.add("No");

        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q120.setAdapter(arrayAdapter84);
        sp_q120.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q120_db = String.valueOf(position);
            }
        });

        sp_q121 = view.findViewById(R.id.sp121);
        ArrayList<String> sp_q85_list = new ArrayList<String>();
        sp_q85_list.add("Not Verified");
        sp_q85_list.add("Yes");
        sp_q85_list.add("No");

        ArrayAdapter<String> arrayAdapter85 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q85_list);
        arrayAdapter85.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q121.setAdapter(arrayAdapter85);
        sp_q121.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q121_db = String.valueOf(position);
            }
        });

        sp_q122 = view.findViewById(R.id.sp122);
        ArrayList<String> sp_q86_list = new ArrayList<String>();
        sp_q86_list.add("Not Verified");
        sp_q86_list.add("Yes");
        sp_q86_list.add("No");

        ArrayAdapter<String> arrayAdapter86 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q86_list);
        arrayAdapter86.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q122.setAdapter(arrayAdapter86);
        sp_q122.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q122_db = String.valueOf(position);
            }
        });

        sp_q123 = view.findViewById(R.id.sp123);
        ArrayList<String> sp_q87_list = new ArrayList<String>();
        sp_q87_list.add("Not Verified");
        sp_q87_list.add("Yes");
        sp_q87_list.add("No");

        ArrayAdapter<String> arrayAdapter87 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q87_list);
        arrayAdapter87.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q123.setAdapter(arrayAdapter87);
        sp_q123.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q123_db = String.valueOf(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Only the five question keys and Inception_code are set; the other
                    // CrewInspData fields are left as a fresh instance has them.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q119 = sp_q119_db;
                    pd.KEY_Q120 = sp_q120_db;
                    pd.KEY_Q121 = sp_q121_db;
                    pd.KEY_Q122 = sp_q122_db;
                    pd.KEY_Q123 = sp_q123_db;

                    // The inspection code travels inside the data object, while the id is passed
                    // separately to the update call.
                    pd.Inception_code = inspType;
                    // Updates the record for inspId; any exception from here to the end of the
                    // dialog setup is turned into the toast in the catch.
                    db.updateInspectionveederCounterRegisterSI(pd,inspId);
                    // The helper is closed as soon as the write finishes; onDestroyView closes it
                    // again once the view goes away.
                    db.close();

                    // isCancellable(false) forces a button press, and both Ok and Back pop this
                    // fragment from the back stack.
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
                    // Reports only a generic internal error; the exception itself is not logged.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Placed after all five adapters are attached so the stored positions can be applied.
        fetchMemberInsp(inspId,inspType);
        return view;
    }

    /**
     * Checks connectivity once and passes the result to showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Writes to the error log only when there is no connection; the user sees nothing either way.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Invoked through the listener registered with ConnCheck in onResume.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The following casts require the host activity to be Home: they turn off the drawer
        // indicator and set TAG as the title before this fragment is registered for connectivity
        // changes.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Guards the case where onCreateView never created the helper.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String MemberID, String crewSET) {
        // Of the returned rows, only the first is read.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(MemberID, crewSET);
        try{
            // get(0) throws on an empty list, and parseInt throws on a null or non-numeric value.
            // The catch then shows the toast, and this spinner and the ones after it are left
            // unset by this method. Example: a stored "1" shows "Yes".
            sp_q119.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q119));
            sp_q120.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q120));
            sp_q121.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q121));
            sp_q122.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q122));
            sp_q123.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q123));
        }catch (Exception e){
            // Same generic message as the save path, so a load failure and a save failure look
            // alike to the user.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
