/*
 * Shows a pantry car equipment checklist of seventeen dropdowns (questions 23 to 39) and saves the
 * answers to the local database. onCreateView reads the current inspection code and id from the
 * "crew_details" preferences. It builds each dropdown with "Not Verified" as the first choice and
 * pre-fills all of them from the first stored record for that id and code. Each dropdown's click
 * listener copies the chosen position into a matching string field. The save button packs those
 * strings into a CrewInspData, updates the database and returns to the previous screen through a
 * dialog. While the fragment is resumed, network changes are only written to the error log.
 */
package com.minenix.railway.inspection.fragments.pantrycar.inspection;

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
import java.util.List;

/**
 * Implements the connectivity listener so that ConnCheck, registered in onResume, can call
 * onNetworkConnectionChanged on this fragment.
 */
public class PantryCarEquipment extends Fragment implements ConnectivityReceiver
        .ConnectivityReceiverListener {
    public static final String TAG = "Pantry Car Equipment Inspection";
    /**
     * Host activity, set in onAttach. onCreate, onCreateView, onResume and the toasts all read it,
     * so they rely on the host being attached first.
     */
    private AppCompatActivity mActivity;
    private CommonMethods cm;
    private DatabaseHelper db;
    /**
     * One dropdown per checklist question, numbered as the field names show. Each is bound in
     * onCreateView to the view with the same id name.
     */
    private AwesomeSpinner sp_q23, sp_q24, sp_q25, sp_q26, sp_q27, sp_q28, sp_q29, sp_q30, sp_q31, sp_q32, sp_q33, sp_q34, sp_q35, sp_q36, sp_q37, sp_q38, sp_q39;
    /**
     * Each field holds the last picked position of the same-numbered dropdown as a decimal string,
     * such as "1". The default "0" equals the index of "Not Verified", which is the first entry of
     * every list below. In this file the fields change only inside the click listeners.
     */
    private String sp_q23_db = "0", sp_q24_db = "0", sp_q25_db = "0", sp_q26_db = "0", sp_q27_db = "0", sp_q28_db = "0",
            sp_q29_db = "0", sp_q30_db = "0", sp_q31_db = "0", sp_q32_db = "0",
            sp_q33_db = "0", sp_q34_db = "0", sp_q35_db = "0", sp_q36_db = "0",
            sp_q37_db = "0", sp_q38_db = "0", sp_q39_db = "0";
    /**
     * Inspection code, overwritten from preferences in onCreateView. It filters the record loaded
     * in fetchMemberInsp and is written into Inception_code on save.
     */
    private String inspType = "0";
    /**
     * Inspection id, overwritten from preferences in onCreateView. It selects the database record
     * to read and to update.
     */
    private String inspId = "0";


    /**
     * Android calls onAttach before onCreate, so mActivity is already set when the action bar is
     * read here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into the host's options menu callbacks.
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        // Some hosts and themes have no support action bar, so the title and up-arrow changes
        // apply only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Casts the context to AppCompatActivity once it is known to be an Activity. A host that is an
     * Activity but not an AppCompatActivity would throw ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    /**
     * Steps run in a fixed order. Preferences are read first, then the database helper is created,
     * then the dropdowns and the save listener are wired. fetchMemberInsp runs last because it
     * needs both the dropdowns and db.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_pantry_car_equ_inspection, container, false);
        // Mode 0 is Context.MODE_PRIVATE. If InspCode or InspId is missing, the field becomes an
        // empty string rather than keeping its "0" default.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);
        // db must exist before cm, before the save listener runs and before fetchMemberInsp
        // queries it. onDestroyView closes it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);
        sp_q23 = view.findViewById(R.id.sp_q23);
        // The list order is the stored code: "Not Verified" is 0, "Yes" is 1 and "No" is 2.
        // Reordering entries would change the meaning of values already in the database.
        final List<String> sp_q23_list = new ArrayList<String>();
        sp_q23_list.add("Not Verified");
        sp_q23_list.add("Yes");
        sp_q23_list.add("No");

        ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q23_list);
        arrayAdapter23.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q23.setAdapter(arrayAdapter23);
        // The listener gets the zero-based index in the list, not the label. Picking "No" here
        // stores "2" in sp_q23_db.
        sp_q23.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q23_db = String.valueOf(position);
            }
        });

        // Same Not Verified/Yes/No pattern and 0/1/2 codes as question 23, with its own field.
        sp_q24 = view.findViewById(R.id.sp_q24);
        final List<String> sp_q24_list = new ArrayList<String>();
        sp_q24_list.add("Not Verified");
        sp_q24_list.add("Yes");
        sp_q24_list.add("No");
        ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q24_list);
        arrayAdapter24.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q24.setAdapter(arrayAdapter24);
        sp_q24.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q24_db = String.valueOf(position);
            }
        });

        sp_q25 = view.findViewById(R.id.sp_q25);
        final List<String> sp_q25_list = new ArrayList<String>();
        sp_q25_list.add("Not Verified");
        sp_q25_list.add("Yes");
        sp_q25_list.add("No");
        ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q25_list);
        arrayAdapter25.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q25.setAdapter(arrayAdapter25);
        sp_q25.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q25_db = String.valueOf(position);
            }
        });

        sp_q26 = view.findViewById(R.id.sp_q26);
        final List<String> sp_q26_list = new ArrayList<String>();
        sp_q26_list.add("Not Verified");
        sp_q26_list.add("Yes");
        sp_q26_list.add("No");
        ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q26_list);
        arrayAdapter26.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q26.setAdapter(arrayAdapter26);
        sp_q26.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q26_db = String.valueOf(position);
            }
        });

        sp_q27 = view.findViewById(R.id.sp_q27);
        final List<String> sp_q27_list = new ArrayList<String>();
        sp_q27_list.add("Not Verified");
        sp_q27_list.add("Yes");
        sp_q27_list.add("No");
        ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q27_list);
        arrayAdapter27.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q27.setAdapter(arrayAdapter27);
        sp_q27.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q27_db = String.valueOf(position);
            }
        });

        sp_q28 = view.findViewById(R.id.sp_q28);
        final List<String> sp_q28_list = new ArrayList<String>();
        sp_q28_list.add("Not Verified");
        sp_q28_list.add("Yes");
        sp_q28_list.add("No");
        ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q28_list);
        arrayAdapter28.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q28.setAdapter(arrayAdapter28);
        sp_q28.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q28_db = String.valueOf(position);
            }
        });
        // Same three-choice pattern, with the code kept in sp_q29_db.
        sp_q29 = view.findViewById(R.id.sp_q29);
        final List<String> sp_q29_list = new ArrayList<String>();
        sp_q29_list.add("Not Verified");
        sp_q29_list.add("Yes");
        sp_q29_list.add("No");
        ArrayAdapter<String> arrayAdapter29 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q29_list);
        arrayAdapter29.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q29.setAdapter(arrayAdapter29);
        sp_q29.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q29_db = String.valueOf(position);
            }
        });

        // This question has four choices, so its codes run from 0 to 3. Working is 1, Not Working
        // is 2 and "Not provided" is 3.
        sp_q30 = view.findViewById(R.id.sp_q30);
        final List<String> sp_q30_list = new ArrayList<String>();
        sp_q30_list.add("Not Verified");
        sp_q30_list.add("Working");
        sp_q30_list.add("Not Working");
        sp_q30_list.add("Not provided");
        ArrayAdapter<String> arrayAdapter30 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q30_list);
        // The dropdown resource only styles the open list. The closed view uses
        // simple_spinner_item.
        arrayAdapter30.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q30.setAdapter(arrayAdapter30);
        sp_q30.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q30_db = String.valueOf(position);
            }
        });

        sp_q31 = view.findViewById(R.id.sp_q31);
        final List<String> sp_q31_list = new ArrayList<String>();
        sp_q31_list.add("Not Verified");
        sp_q31_list.add("Yes");
        sp_q31_list.add("No");
        ArrayAdapter<String> arrayAdapter31 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q31_list);
        arrayAdapter31.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q31.setAdapter(arrayAdapter31);
        sp_q31.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q31_db = String.valueOf(position);
            }
        });

        sp_q32 = view.findViewById(R.id.sp_q32);
        final List<String> sp_q32_list = new ArrayList<String>();
        sp_q32_list.add("Not Verified");
        sp_q32_list.add("Yes");
        sp_q32_list.add("No");
        ArrayAdapter<String> arrayAdapter32 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q32_list);
        arrayAdapter32.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q32.setAdapter(arrayAdapter32);
        sp_q32.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q32_db = String.valueOf(position);
            }
        });

        // Also four choices, coded 0 to 3. Working is 1, Not working is 2 and "Not available" is
        // 3.
        sp_q33 = view.findViewById(R.id.sp_q33);
        final List<String> sp_q33_list = new ArrayList<String>();
        sp_q33_list.add("Not Verified");
        sp_q33_list.add("Working");
        sp_q33_list.add("Not working");
        sp_q33_list.add("Not available");
        ArrayAdapter<String> arrayAdapter33 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q33_list);
        arrayAdapter33.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q33.setAdapter(arrayAdapter33);
        sp_q33.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q33_db = String.valueOf(position);
            }
        });

        // Questions 34 to 39 return to the three-choice Yes/No pattern, coded 0, 1 and 2.
        sp_q34 = view.findViewById(R.id.sp_q34);
        final List<String> sp_q34_list = new ArrayList<String>();
        sp_q34_list.add("Not Verified");
        sp_q34_list.add("Yes");
        sp_q34_list.add("No");
        ArrayAdapter<String> arrayAdapter34 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q34_list);
        arrayAdapter34.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q34.setAdapter(arrayAdapter34);
        sp_q34.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q34_db = String.valueOf(position);
            }
        });

        sp_q35 = view.findViewById(R.id.sp_q35);
        final List<String> sp_q35_list = new ArrayList<String>();
        sp_q35_list.add("Not Verified");
        sp_q35_list.add("Yes");
        sp_q35_list.add("No");
        ArrayAdapter<String> arrayAdapter35 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q35_list);
        arrayAdapter35.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q35.setAdapter(arrayAdapter35);
        sp_q35.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q35_db = String.valueOf(position);
            }
        });

        sp_q36 = view.findViewById(R.id.sp_q36);
        final List<String> sp_q36_list = new ArrayList<String>();
        sp_q36_list.add("Not Verified");
        sp_q36_list.add("Yes");
        sp_q36_list.add("No");
        ArrayAdapter<String> arrayAdapter36 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q36_list);
        arrayAdapter36.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q36.setAdapter(arrayAdapter36);
        sp_q36.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q36_db = String.valueOf(position);
            }
        });

        sp_q37 = view.findViewById(R.id.sp_q37);
        final List<String> sp_q37_list = new ArrayList<String>();
        sp_q37_list.add("Not Verified");
        sp_q37_list.add("Yes");
        sp_q37_list.add("No");
        ArrayAdapter<String> arrayAdapter37 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q37_list);
        arrayAdapter37.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q37.setAdapter(arrayAdapter37);
        sp_q37.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q37_db = String.valueOf(position);
            }
        });

        sp_q38 = view.findViewById(R.id.sp_q38);
        final List<String> sp_q38_list = new ArrayList<String>();
        sp_q38_list.add("Not Verified");
        sp_q38_list.add("Yes");
        sp_q38_list.add("No");
        ArrayAdapter<String> arrayAdapter38 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q38_list);
        arrayAdapter38.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q38.setAdapter(arrayAdapter38);
        sp_q38.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q38_db = String.valueOf(position);
            }
        });

        sp_q39 = view.findViewById(R.id.sp_q39);
        final List<String> sp_q39_list = new ArrayList<String>();
        sp_q39_list.add("Not Verified");
        sp_q39_list.add("Yes");
        sp_q39_list.add("No");
        ArrayAdapter<String> arrayAdapter39 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q39_list);
        arrayAdapter39.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q39.setAdapter(arrayAdapter39);
        sp_q39.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                sp_q39_db = String.valueOf(position);
            }
        });


        // On tap, the values currently in the seventeen string fields are saved, whether or not
        // the user changed any dropdown in this visit.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A fresh record is filled with only the seventeen answers and the inspection
                    // code. The database helper matches it to an existing row through inspId.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q23 = sp_q23_db;
                    pd.KEY_Q24 = sp_q24_db;
                    pd.KEY_Q25 = sp_q25_db;
                    pd.KEY_Q26 = sp_q26_db;
                    pd.KEY_Q27 = sp_q27_db;
                    pd.KEY_Q28 = sp_q28_db;
                    pd.KEY_Q29 = sp_q29_db;
                    pd.KEY_Q30 = sp_q30_db;
                    pd.KEY_Q31 = sp_q31_db;
                    pd.KEY_Q32 = sp_q32_db;
                    pd.KEY_Q33 = sp_q33_db;
                    pd.KEY_Q34 = sp_q34_db;
                    pd.KEY_Q35 = sp_q35_db;
                    pd.KEY_Q36 = sp_q36_db;
                    pd.KEY_Q37 = sp_q37_db;
                    pd.KEY_Q38 = sp_q38_db;
                    pd.KEY_Q39 = sp_q39_db;
                    // inspType comes from the InspCode preference read in onCreateView.
                    pd.Inception_code = inspType;
                    // Updates the record identified by inspId. That is the same id fetchMemberInsp
                    // used to pre-fill the dropdowns.
                    db.updateInspectioncarequiDetails(pd, inspId);
                    // The helper is closed right after the write. onDestroyView calls close again
                    // when the view is torn down.
                    db.close();


                    // The dialog cannot be dismissed by tapping outside or pressing back. The user
                    // has to press one of its two buttons.
                    FancyAlertDialog.Builder.with(PantryCarEquipment.this.getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                            .onPositiveClicked(dialog -> {
                                 // Both buttons pop the fragment back stack, so after a save
                                 // either choice leaves this screen.
                                 getFragmentManager().popBackStack();

                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();

                            })
                            .build()
                            .show();
                } catch (Exception e) {
                    // Any exception while building the record, updating the database or showing
                    // the dialog ends here. The user sees only a short internal-error toast and
                    // stays on the form.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }

        });


        // Runs after every dropdown has its adapter, so the stored indexes can be applied to them.
        fetchMemberInsp(inspId, inspType);


        return view;
    }

    /**
     * Reads the current connection state from ConnectivityReceiver and hands it to showMessage,
     * which acts only when offline.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no network connection
    private void showMessage(boolean isConnected) {
        // Being online produces nothing. Being offline only writes the no-network text to the
        // error log, with no message shown to the user.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be triggered when there is change in
    // network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Uses the same logging path as checkConnection whenever ConnCheck reports a change.
        showMessage(isConnected);
    }

    /**
     * Casts the host to Home, so this fragment only works inside that activity. Otherwise
     * ClassCastException is thrown. The drawer indicator is turned off and the screen title is set
     * each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Pantry Car Equipment");

        // Registers this fragment as the connectivity listener on every resume, so network changes
        // reach onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null if onCreateView never got as far as creating the helper. The check avoids a
        // NullPointerException on teardown.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * memberID receives inspId. Only the first row of the result is used, and each stored string
     * is parsed back into a dropdown index. For example, a stored KEY_Q30 of "3" selects "Not
     * provided".
     */
    private void fetchMemberInsp(String memberID, String inspType) {

        // The query is filtered by both the inspection id and the inspection code. Several rows
        // may match, but only the row at index 0 is read below.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);

        try {
            // If the list is empty, get(0) throws IndexOutOfBoundsException. A non-numeric or null
            // value throws NumberFormatException. The selections run in order, so a failure
            // partway keeps the earlier dropdowns set and leaves the later ones untouched.
            sp_q23.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q23));
            sp_q24.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q24));
            sp_q25.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q25));
            sp_q26.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q26));
            sp_q27.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q27));
            sp_q28.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q28));
            sp_q29.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q29));
            sp_q30.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q30));
            sp_q31.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q31));
            sp_q32.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q32));
            sp_q33.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q33));
            sp_q34.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q34));
            sp_q35.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q35));
            sp_q36.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q36));
            sp_q37.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q37));
            sp_q38.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q38));
            sp_q39.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q39));
        } catch (Exception e) {
            // Any failure while pre-filling shows the internal-error toast. The form stays usable,
            // with the unaffected fields keeping their defaults.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
