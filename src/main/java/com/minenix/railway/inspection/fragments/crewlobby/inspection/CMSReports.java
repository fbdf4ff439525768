/*
 * Shows an inspection form that mixes free-text answers (Q32 to Q43, Q45 to Q48, Q51) with three
 * spinner questions (Q44, Q49, Q50), prefills it from the saved inspection and writes every answer
 * back through DatabaseHelper on submit. The lifecycle matches the kiosk form: onAttach stores the
 * host activity before onCreate uses it, and onCreateView reads the inspection code and id from
 * "crew_details", binds the fields, wires the save handler and then prefills. Spinner listeners
 * copy their selected index into string fields that the save handler reads. Empty text answers are
 * saved as "0". onResume registers the fragment with ConnCheck, and a lost connection only
 * produces a log line.
 */
package com.minenix.railway.inspection.fragments.crewlobby.inspection;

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

public class CMSReports extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{
    public static final String TAG = "Cms Reports Inspection";

    private AppCompatActivity mActivity;

    /**
     * Each spinner's first entry is "Not Verified", so index 0 means the question was not
     * answered.
     */
    private AwesomeSpinner sp_q44,sp_q49,sp_q50;
    /**
     * Selected index of each spinner as a string; it stays "0" until the user picks an entry.
     */
    private String sp_q44_db="0",sp_q49_db="0",sp_q50_db="0";

    /**
     * Set in onCreateView from the "crew_details" preferences, and set to an empty string when a
     * key is absent there.
     */
    private String inspType = "0",inspId="0";
    private DatabaseHelper db;
    private CommonMethods cm;

    /**
     * Material text-input wrappers; values are always read and written through getEditText() on
     * the wrapped field.
     */
    private TextInputLayout et31,et32,et33,et34,et35,et36,et37,et38,et39,et40,et41,
            et42,et43,et45,et46,et47,et48,et51;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Depends on onAttach having set mActivity, which the fragment lifecycle guarantees by
        // calling it before onCreate.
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
            // The cast requires an AppCompatActivity host; onResume further casts it to Home.
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cms_reports_inspection, container, false);

        // Mode 0 is Context.MODE_PRIVATE; InspCode and InspId pick the record that is prefilled
        // and updated.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details",0);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String loginDate  = "";
        if (settings.contains("loginDate")) {
            loginDate = settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);

        // Created for each view and closed again in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        /* Edit Text declaration. */
        et32 = view.findViewById(R.id.et32);
        // Each id must exist in the inflated layout, because the save handler and the prefill both
        // dereference these fields without a null check.
        et33 = view.findViewById(R.id.et33);
        et34 = view.findViewById(R.id.et34);
        et35 = view.findViewById(R.id.et35);
        et36 = view.findViewById(R.id.et36);
        et37 = view.findViewById(R.id.et37);
        et38 = view.findViewById(R.id.et38);
        et39 = view.findViewById(R.id.et39);
        et40 = view.findViewById(R.id.et40);
        et41 = view.findViewById(R.id.et41);
        et42 = view.findViewById(R.id.et42);
        et43 = view.findViewById(R.id.et43);
        et45 = view.findViewById(R.id.et45);
        et46 = view.findViewById(R.id.et46);
        et47 = view.findViewById(R.id.et47);
        et48 = view.findViewById(R.id.et48);
        et51 = view.findViewById(R.id.et51);


        /** Spinners */

        /* Q44*/
        sp_q44 = view.findViewById(R.id.sp_q44);
        // Stored codes follow list order: "Not Verified" is "0", "Yes" is "1" and "NO" is "2".
        ArrayList<String> sp_q44_list = new ArrayList<>();
        sp_q44_list.add("Not Verified");
        sp_q44_list.add("Yes");
        sp_q44_list.add("NO");

        ArrayAdapter<String> arrayAdapter44 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q44_list); //simple spinner
        arrayAdapter44.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q44.setAdapter(arrayAdapter44);
        sp_q44.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Only the position is stored, so reordering the list would change what earlier
                // saved answers mean.
                sp_q44_db = String.valueOf(position);
            }
        });

        /*Q49*/
        sp_q49 = view.findViewById(R.id.sp_q49);
        // "Updated" stores "1" and "Not Updated" stores "2".
        ArrayList<String> sp_q49_list = new ArrayList<>();
        sp_q49_list.add("Not Verified");
        sp_q49_list.add("Updated");
        sp_q49_list.add("Not Updated");

        ArrayAdapter<String> arrayAdapter49 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q49_list); //simple spinner
        arrayAdapter49.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q49.setAdapter(arrayAdapter49);
        sp_q49.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q49_db = String.valueOf(position);
            }
        });

        /*Q50*/
        sp_q50 = view.findViewById(R.id.sp_q50);
        // Because only the index is stored, the leading space in " Not proper" does not affect the
        // saved value "2".
        ArrayList<String> sp_q50_list = new ArrayList<>();
        sp_q50_list.add("Not Verified");
        sp_q50_list.add("Proper");
        sp_q50_list.add(" Not proper");


        ArrayAdapter<String> arrayAdapter50 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q50_list); //simple spinner
        arrayAdapter50.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q50.setAdapter(arrayAdapter50);
        sp_q50.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q50_db = String.valueOf(position);
            }
        });

        /*********** Database update.......**********/
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a new record from the current form state; every Q field is always
                // assigned, either from a text field or from a spinner index field.
                CrewInspData pd = new CrewInspData();
                /**Edit Text section Q32-51 **/
                pd.KEY_Q32 = et32.getEditText().getText().toString().equals("") ?
                        "0" : et32.getEditText().getText().toString();
                // Every text answer follows the same rule: an exactly empty field is stored as "0"
                // and anything else is stored as typed, so a blank Q33 saves "0" while " 5" saves
                // " 5" unchanged.
                pd.KEY_Q33 = et33.getEditText().getText().toString().equals("") ?
                        "0" : et33.getEditText().getText().toString();
                pd.KEY_Q34 = et34.getEditText().getText().toString().equals("") ?
                        "0" : et34.getEditText().getText().toString();
                pd.KEY_Q35 = et35.getEditText().getText().toString().equals("") ?
                        "0" : et35.getEditText().getText().toString();
                pd.KEY_Q36 = et36.getEditText().getText().toString().equals("") ?
                        "0" : et36.getEditText().getText().toString();
                pd.KEY_Q37 = et37.getEditText().getText().toString().equals("") ?
                        "0" : et37.getEditText().getText().toString();
                pd.KEY_Q38 = et38.getEditText().getText().toString().equals("") ?
                        "0" : et38.getEditText().getText().toString();
                pd.KEY_Q39 = et39.getEditText().getText().toString().equals("") ?
                        "0" : et39.getEditText().getText().toString();
                pd.KEY_Q40 = et40.getEditText().getText().toString().equals("") ?
                        "0" : et40.getEditText().getText().toString();
                pd.KEY_Q41 = et41.getEditText().getText().toString().equals("") ?
                        "0" : et41.getEditText().getText().toString();
                pd.KEY_Q42 = et42.getEditText().getText().toString().equals("") ?
                        "0" : et42.getEditText().getText().toString();
                pd.KEY_Q43 = et43.getEditText().getText().toString().equals("") ?
                        "0" : et43.getEditText().getText().toString();
                // Spinner answers come from the index fields kept by the listeners, not from the
                // spinner widgets themselves.
                pd.KEY_Q44 = sp_q44_db;
                pd.KEY_Q45 = et45.getEditText().getText().toString().equals("") ?
                        "0" : et45.getEditText().getText().toString();
                pd.KEY_Q46 = et46.getEditText().getText().toString().equals("") ?
                        "0" : et46.getEditText().getText().toString();
                pd.KEY_Q47 = et47.getEditText().getText().toString().equals("") ?
                        "0" : et47.getEditText().getText().toString();
                pd.KEY_Q48 = et48.getEditText().getText().toString().equals("") ?
                        "0" : et48.getEditText().getText().toString();
                pd.KEY_Q49 = sp_q49_db;
                pd.KEY_Q50 = sp_q50_db;
                pd.KEY_Q51 = et51.getEditText().getText().toString().equals("") ?
                        "0" : et51.getEditText().getText().toString();
                // The inspection code goes into the record, while inspId is passed to the update
                // call separately to pick the row.
                pd.Inception_code = inspType;


                /* Here update data in the database with the help of the database helper call */
                db.updateInspectionCmsrptDetails(pd,inspId);
                // The helper is closed right after the update; the dialog and the back-stack pop
                // that follow do not use db.
                db.close();
                // Shown only after the update has run; the dialog cannot be cancelled, so the user
                // must press one of the two buttons.
                FancyAlertDialog.Builder.with(getActivity())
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
                            // Both buttons pop the back stack, so either choice returns to the
                            // previous screen.
                            getFragmentManager().popBackStack();
                        })
                        .onNegativeClicked(dialog -> {
                            getFragmentManager().popBackStack();
                        })
                        .build()
                        .show();
            }
        });

        /**** Fetching pre filled details ****/
        fetchMemberInsp(inspId,inspType);

        return view;
    }
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);

    }

    private void showMessage(boolean isConnected) {
        // Only a lost connection is logged; nothing is shown to the user.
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
        super.onResume();
        ((Home)mActivity).setDrawerIndicatorEnabled(false);
        ((Home)mActivity).setActionBarTitle("CMS Reports Kiosk");
        // Registered on every resume so ConnCheck delivers connectivity changes to this instance
        // through onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is still null if onCreateView never ran.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * fetch inspection details to edit
     *
     **/
    private void fetchMemberInsp(String memberID,String inspType) {

        // Only the first record returned is used; an empty list makes get(0) throw, and the catch
        // below then reports it.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);
        try {
            // Text answers are restored exactly as stored, so a field that was saved blank reads
            // back as "0".
            et32.getEditText().setText(memberDetails.get(0).KEY_Q32);
            et33.getEditText().setText(memberDetails.get(0).KEY_Q33);
            et34.getEditText().setText(memberDetails.get(0).KEY_Q34);
            et35.getEditText().setText(memberDetails.get(0).KEY_Q35);
            et36.getEditText().setText(memberDetails.get(0).KEY_Q36);
            et37.getEditText().setText(memberDetails.get(0).KEY_Q37);
            et38.getEditText().setText(memberDetails.get(0).KEY_Q38);
            et39.getEditText().setText(memberDetails.get(0).KEY_Q39);
            et40.getEditText().setText(memberDetails.get(0).KEY_Q40);
            et41.getEditText().setText(memberDetails.get(0).KEY_Q41);
            et42.getEditText().setText(memberDetails.get(0).KEY_Q42);
            et43.getEditText().setText(memberDetails.get(0).KEY_Q43);
            // Spinner answers are parsed as positions, so a stored "2" selects "NO"; non-numeric
            // or null text throws and is caught below.
            sp_q44.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q44));
            et45.getEditText().setText(memberDetails.get(0).KEY_Q45);
            et46.getEditText().setText(memberDetails.get(0).KEY_Q46);
            et47.getEditText().setText(memberDetails.get(0).KEY_Q47);
            et48.getEditText().setText(memberDetails.get(0).KEY_Q48);
            sp_q49.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q49));
            sp_q50.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q50));
            // Both branches yield the stored text, so Q51 is shown as saved, "0" included; a null
            // stored value throws when equals is called and is caught below.
            et51.getEditText().setText ( memberDetails.get(0).KEY_Q51.equals("0") ? "0" : memberDetails.get(0).KEY_Q51);

        } catch (Exception ex){
            // Any failure stops the prefill at that field, so fields filled before it keep their
            // values while the rest stay as the layout left them.
            Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
        }
    }
}
