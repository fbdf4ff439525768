/*
 * Shows the performance part of a coaching-depot inspection as a form of two dropdowns and seven
 * text fields, loads any stored answers for the current inspection into it, and writes the form
 * back on save. The inspection id and code come from the "crew_details" preferences when the view
 * is built, and they key both the read in fetchMemberInsp and the update on save. Dropdown answers
 * are kept as position strings in sp_q41_db and sp_q42_db, while text answers are read from the
 * fields only at save time. onAttach must run before onCreate, since onCreate reaches the action
 * bar through mActivity.
 */
package com.minenix.railway.inspection.fragments.coachingDepot.inspection;

import android.app.Activity;
import android.app.Dialog;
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
 * Implements the connectivity listener so onResume can register it with ConnCheck; network changes
 * only reach showMessage.
 */
public class performance extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    public static final String TAG = "Performance";
    /**
     * "0" matches position 0, "Not Verified", and stays until a stored answer is loaded or the
     * user picks another item.
     */
    private String sp_q41_db = "0", sp_q42_db = "0";
    private AwesomeSpinner sp_q41, sp_q42;
    /**
     * Each field is read and written through getEditText(), so every TextInputLayout in the layout
     * needs an inner EditText, or the surrounding try blocks end in the error toast.
     */
    private TextInputLayout et43, et44, et45, et46, et47, et48, et49;
    /**
     * Both start as "0" but are overwritten from preferences in onCreateView, with "" when a key
     * is missing, and that empty value is then passed on to the database calls.
     */
    private String inspType = "0", inspId = "0";

    public performance() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Relies on mActivity having been set in onAttach, which the fragment lifecycle runs
        // before onCreate.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an AppCompatActivity host works: any other Activity makes the cast throw, and a
        // non-Activity context leaves mActivity null.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cd_performance, container, false);
        // Read each time the view is built, so returning to the form picks up the inspection
        // currently named in preferences.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", 0);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        /*------------Button declaration-----------*/
        Button save = view.findViewById(R.id.submit);

        /*------------new database declaration------------*/
        db = new DatabaseHelper(mActivity);

        /*----------new database common methods declaration--------------*/
        cm = new CommonMethods(mActivity,db);

        /*----------EditTexts declaration--------------*/
        et43 = view.findViewById(R.id.et43);
        et44 = view.findViewById(R.id.et44);
        et45 = view.findViewById(R.id.et45);
        et46 = view.findViewById(R.id.et46);
        et47 = view.findViewById(R.id.et47);
        et48 = view.findViewById(R.id.et48);
        et49 = view.findViewById(R.id.et49);

        /*---------spinner 41----------*/
        sp_q41 = view.findViewById(R.id.sp41);
        ArrayList<String> sp_q41_list = new ArrayList<>();
        sp_q41_list.add("Not Verified");
        sp_q41_list.add("Yes");
        sp_q41_list.add("No");
        ArrayAdapter<String> sp41Adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q41_list);
        sp41Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q41.setAdapter(sp41Adapter);
        // Every pick is recorded as its position, so the stored code is 0 for "Not Verified", 1
        // for "Yes" or 2 for "No". The order of the list items therefore fixes the codes written
        // to the database.
        sp_q41.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q41_db = String.valueOf(position);
        });

        /*---------spinner 42----------*/
        sp_q42 = view.findViewById(R.id.sp42);
        ArrayList<String> sp_q42_list = new ArrayList<>();
        sp_q42_list.add("Not Verified");
        sp_q42_list.add("Yes");
        sp_q42_list.add("No");
        // A fourth choice, so position 3 is a valid stored code for this question only.
        sp_q42_list.add("Of holding");
        ArrayAdapter<String> sp42Adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q42_list);
        sp42Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q42.setAdapter(sp42Adapter);
        sp_q42.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q42_db = String.valueOf(position);
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Builds a fresh record from the current form: dropdown codes as tracked by
                    // the listeners, text fields as typed (possibly empty) and the inspection
                    // code; the inspection id is passed separately as the update key.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q41 = sp_q41_db;
                    pd.KEY_Q42 = sp_q42_db;
                    pd.KEY_Q43 = et43.getEditText().getText().toString();
                    pd.KEY_Q44 = et44.getEditText().getText().toString();
                    pd.KEY_Q45 = et45.getEditText().getText().toString();
                    pd.KEY_Q46 = et46.getEditText().getText().toString();
                    pd.KEY_Q47 = et47.getEditText().getText().toString();
                    pd.KEY_Q48 = et48.getEditText().getText().toString();
                    pd.KEY_Q49 = et49.getEditText().getText().toString();
                    pd.Inception_code = inspType;

                    // The update happens before the dialog is built, so the confirmation appears
                    // only when this call returns without throwing.
                    db.updateInspectionPerformanceCD(pd,inspId);

                    db.close();

                    // Both buttons pop the back stack and isCancellable(false) blocks other
                    // dismissal, so after a successful save the user always leaves the form.
                    FancyAlertDialog.Builder.with(getActivity()).setTitle("Done!").setBackgroundColor(Color.parseColor("#303F9F"))
                            .setMessage(getString(R.string.local_centercrew)).setNegativeBtnText("Back").setPositiveBtnBackground(Color.parseColor("#FF4081"))
                            .setPositiveBtnText("Ok").setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.SIDE).isCancellable(false).setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                            .onPositiveClicked((Dialog dialog) -> {
                                getFragmentManager().popBackStack();
                            }).onNegativeClicked((Dialog dialog) -> {
                        getFragmentManager().popBackStack();
                    }).build()
                            .show();

                }catch (Exception e){
                    // Any failure in building the record, the update or the dialog lands here and
                    // leaves the form open with its entries intact.
                    Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after the fields and spinners are assigned, because it fills those same views; for
        // example a stored KEY_Q41 of "2" selects "No".
        fetchMemberInsp(inspId,inspType);

        return view;
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only logs when offline; nothing is shown to the user, and a connected state does nothing.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR",getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home)mActivity).setDrawerIndicatorEnabled(false);
        ((Home)mActivity).setActionBarTitle("Performance");
        // Registered on each resume so network changes reach onNetworkConnectionChanged; the casts
        // above require the host to be Home.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Closes the helper opened in onCreateView when the view goes away.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }


    private void fetchMemberInsp(String memberID, String inspType){
        // The caller passes the inspection id read from preferences as memberID, so the lookup is
        // by inspection id and code, and only the first returned record is used.
        ArrayList<CrewInspData> allInspList = db.getAllInspList(memberID,inspType);
        try {
            ArrayList<CrewInspData> memberDetails = allInspList;

            // Stored dropdown codes are list positions; for example KEY_Q42 "3" selects "Of
            // holding". An empty list, or a code that is null or not a number, throws here and
            // jumps to the toast, leaving every later field untouched.
            sp_q41.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q41));
            sp_q42.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q42));
            // Empty stored text is shown as "0", so saving an untouched form writes "0" where the
            // record held an empty string before.
            et43.getEditText().setText(memberDetails.get(0).KEY_Q43.equals("") ? "0" : memberDetails.get(0).KEY_Q43);
            et44.getEditText().setText(memberDetails.get(0).KEY_Q44.equals("") ? "0" : memberDetails.get(0).KEY_Q44);
            et45.getEditText().setText(memberDetails.get(0).KEY_Q45.equals("") ? "0" : memberDetails.get(0).KEY_Q45);
            et46.getEditText().setText(memberDetails.get(0).KEY_Q46.equals("") ? "0" : memberDetails.get(0).KEY_Q46);
            et47.getEditText().setText(memberDetails.get(0).KEY_Q47.equals("") ? "0" : memberDetails.get(0).KEY_Q47);
            et48.getEditText().setText(memberDetails.get(0).KEY_Q48.equals("") ? "0" : memberDetails.get(0).KEY_Q48);
            et49.getEditText().setText(memberDetails.get(0).KEY_Q49.equals("") ? "0" : memberDetails.get(0).KEY_Q49);


        }catch (Exception e){
            Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
        }
    }

}
