/*
 * Shows a bio-data check for a station inspection, with eight free-text fields and five Yes/No
 * spinners, filled from saved data and written back to the local database on submit. onCreateView
 * reads the inspection id and code from the "crew_details" preferences. It wires each spinner to
 * keep its chosen position in a string field, then calls fetchMemberInsp to fill every widget from
 * the first stored row. The submit button copies the text fields and spinner codes into a
 * CrewInspData and passes it with the inspection id to DatabaseHelper. The host stored in onAttach
 * is used by onCreate and onResume, and onResume requires it to be Home.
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

public class BioDataRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Bio-data Register";
    private AppCompatActivity mActivity;
    /**
     * Text inputs for questions 60 to 67; their contents are saved exactly as typed, with no
     * trimming or checking.
     */
    private TextInputLayout et60, et61, et62, et63, et64, et65, et66, et67;
    /**
     * Spinners for questions 68 to 72, each with positions 0 "Not Verified", 1 "Yes" and 2 "No".
     */
    private AwesomeSpinner sp_q68, sp_q69, sp_q70, sp_q71, sp_q72;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Last chosen position of each spinner as a string; "0" means a question never touched is
     * saved as "Not Verified".
     */
    private String sp_q68_db = "0";
    private String sp_q69_db = "0";
    private String sp_q70_db = "0";
    private String sp_q71_db = "0";
    private String sp_q72_db = "0";
    /**
     * Overwritten in onCreateView from the preferences, with "" when the keys are missing.
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // onAttach has already run by the time onCreate is called, so mActivity is available here.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast also assumes the Activity is an AppCompatActivity.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_bio_data_register, container, false);
        // Mode 0 is Context.MODE_PRIVATE; "InspId" and "InspCode" select which inspection row is
        // loaded and updated.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        String mobileNo = "";
        if (settings.contains("loginDate"))
            mobileNo = settings.getString("loginDate", "");
        Button save = view.findViewById(R.id.submit);
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // Each id must name a TextInputLayout that wraps an EditText, since both save and fetch go
        // through getEditText().
        et60 = view.findViewById(R.id.et60);
        et61 = view.findViewById(R.id.et61);
        et62 = view.findViewById(R.id.et62);
        et63 = view.findViewById(R.id.et63);
        et64 = view.findViewById(R.id.et64);
        et65 = view.findViewById(R.id.et65);
        et66 = view.findViewById(R.id.et66);
        et67 = view.findViewById(R.id.et67);

        sp_q68 = view.findViewById(R.id.sp68);
        ArrayList<String> sp_q68_list = new ArrayList<>();
        sp_q68_list.add("Not Verified");
        sp_q68_list.add("Yes");
        sp_q68_list.add("No");
        // List order fixes the stored codes, so reordering the three entries would change the
        // meaning of values already saved.
        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q68_list);
        arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q68.setAdapter(arrayAdapter3);
        sp_q68.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking "Yes" here stores "1"; fetchMemberInsp later parses it back to selection
                // 1.
                sp_q68_db = String.valueOf(position);
            }
        });

        sp_q69 = view.findViewById(R.id.sp69);
        ArrayList<String> sp_q69_list = new ArrayList<>();
        sp_q69_list.add("Not Verified");
        sp_q69_list.add("Yes");
        sp_q69_list.add("No");
        ArrayAdapter<String> arrayAdapter4 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q69_list);
        arrayAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q69.setAdapter(arrayAdapter4);
        sp_q69.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q69_db = String.valueOf(position);
            }
        });

        sp_q70 = view.findViewById(R.id.sp70);
        ArrayList<String> sp_q70_list = new ArrayList<>();
        sp_q70_list.add("Not Verified");
        sp_q70_list.add("Yes");
        sp_q70_list.add("No");
        ArrayAdapter<String> arrayAdapter5 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q70_list);
        arrayAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q70.setAdapter(arrayAdapter5);
        sp_q70.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q70_db = String.valueOf(position);
            }
        });

        sp_q71 = view.findViewById(R.id.sp71);
        ArrayList<String> sp_q71_list = new ArrayList<>();
        sp_q71_list.add("Not Verified");
        sp_q71_list.add("Yes");
        sp_q71_list.add("No");
        ArrayAdapter<String> arrayAdapter6 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q71_list);
        arrayAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q71.setAdapter(arrayAdapter6);
        sp_q71.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q71_db = String.valueOf(position);
            }
        });

        sp_q72 = view.findViewById(R.id.sp72);
        ArrayList<String> sp_q72_list = new ArrayList<>();
        sp_q72_list.add("Not Verified");
        sp_q72_list.add("Yes");
        sp_q72_list.add("No");
        ArrayAdapter<String> arrayAdapter7 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q72_list);
        arrayAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q72.setAdapter(arrayAdapter7);
        sp_q72.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q72_db = String.valueOf(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CrewInspData pd = new CrewInspData();
                    // Text is copied as shown on screen, so a field left blank is saved as "".
                    pd.KEY_Q60 = et60.getEditText().getText().toString();
                    pd.KEY_Q61 = et61.getEditText().getText().toString();
                    pd.KEY_Q62 = et62.getEditText().getText().toString();
                    pd.KEY_Q63 = et63.getEditText().getText().toString();
                    pd.KEY_Q64 = et64.getEditText().getText().toString();
                    pd.KEY_Q65 = et65.getEditText().getText().toString();
                    pd.KEY_Q66 = et66.getEditText().getText().toString();
                    pd.KEY_Q67 = et67.getEditText().getText().toString();
                    // The spinner codes come from the listeners above; the spinners themselves are
                    // not read at this point.
                    pd.KEY_Q68 = sp_q68_db;
                    pd.KEY_Q69 = sp_q69_db;
                    pd.KEY_Q70 = sp_q70_db;
                    pd.KEY_Q71 = sp_q71_db;
                    pd.KEY_Q72 = sp_q72_db;
                    pd.Inception_code = inspType;
                    // Writes the record against inspId; which columns change is decided inside
                    // DatabaseHelper.
                    db.updateInspectionBioDataSI(pd, inspId);
                    db.close();
                    // The dialog cannot be dismissed by tapping outside it, and either button pops
                    // the back stack to leave this screen.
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
                } catch (Exception e) {
                    // Any exception in the steps above, including a null from getEditText(), shows
                    // this toast and keeps the form open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called last, so that every text field and spinner already exists when it fills them.
        fetchMemberInsp(inspId, inspType);
        return view;
    }


    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Offline state is only written to the log; nothing is shown to the user.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }


    @Override
    public void onResume() {
        // The two casts that follow throw ClassCastException unless the host activity is Home.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Bio-data Register");
        // Registers this fragment with the ConnCheck singleton as its connectivity listener; the
        // callback is onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db stays null if onCreateView never ran, hence the check.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Fills the form from the first row returned for this inspection id and code, text fields
     * first and then spinners.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // A stored "" is shown as "0", so a field saved blank comes back as "0" and is saved
            // as "0" on the next submit; a null value makes equals throw.
            et60.getEditText().setText(memberDetails.get(0).KEY_Q60.equals("") ? "0" : memberDetails.get(0).KEY_Q60);
            et61.getEditText().setText(memberDetails.get(0).KEY_Q61.equals("") ? "0" : memberDetails.get(0).KEY_Q61);
            et62.getEditText().setText(memberDetails.get(0).KEY_Q62.equals("") ? "0" : memberDetails.get(0).KEY_Q62);
            et63.getEditText().setText(memberDetails.get(0).KEY_Q63.equals("") ? "0" : memberDetails.get(0).KEY_Q63);
            et64.getEditText().setText(memberDetails.get(0).KEY_Q64.equals("") ? "0" : memberDetails.get(0).KEY_Q64);
            et65.getEditText().setText(memberDetails.get(0).KEY_Q65.equals("") ? "0" : memberDetails.get(0).KEY_Q65);
            et66.getEditText().setText(memberDetails.get(0).KEY_Q66.equals("") ? "0" : memberDetails.get(0).KEY_Q66);
            et67.getEditText().setText(memberDetails.get(0).KEY_Q67.equals("") ? "0" : memberDetails.get(0).KEY_Q67);
            // parseInt needs a numeric code; a stored "2", for instance, selects "No".
            sp_q68.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q68));
            sp_q69.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q69));
            sp_q70.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q70));
            sp_q71.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q71));
            sp_q72.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q72));
        } catch (Exception e) {
            // Reached when the list is empty or a value is null or not an integer; widgets after
            // the failing line keep their defaults.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
