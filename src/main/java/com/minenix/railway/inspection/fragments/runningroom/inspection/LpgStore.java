/*
 * Shows a checklist of seventeen drop-down questions for a running-room kitchen and LPG store,
 * fills each answer from the local database and writes the chosen answers back when the submit
 * button is pressed. The inspection code and id come from the "crew_details" shared preferences in
 * onCreateView, and both the load in fetchMemberInsp and the save use them to find the record.
 * Each spinner's listener stores the selected position as a string in a matching field, and the
 * submit handler copies those fields into a CrewInspData record for DatabaseHelper. onAttach must
 * run before onCreate and onCreateView, since both use the activity it stores, and onResume
 * registers for connectivity changes, which are only logged.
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
 * Implements the connectivity listener so that ConnCheck can call onNetworkConnectionChanged once
 * onResume has registered this instance.
 */
public class LpgStore extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "LPG Store, Kitchen";
    private TextInputLayout et1;
    /**
     * Host activity captured in onAttach; every use in this class relies on it being set, and
     * onResume further requires it to be a Home.
     */
    private AppCompatActivity mActivity;
    private CommonMethods cm;
    /**
     * One spinner per question; each option list starts with "Not Verified" at index 0, and q39,
     * q41 and q42 have four entries where the others have three.
     */
    private AwesomeSpinner sp_q28, sp_q29,sp_q30,sp_q31,sp_q32,sp_q33,sp_q34, sp_q35, sp_q36, sp_q37, sp_q38, sp_q39, sp_q40, sp_q41, sp_q42, sp_q43, sp_q44;
    /**
     * Selected position for each spinner as a decimal string, "0" until a listener fires; only the
     * item listeners below change these values, and the submit handler saves them as they are.
     */
    private String sp_q28_db = "0", sp_q29_db = "0",sp_q30_db = "0",sp_q31_db = "0",sp_q32_db = "0",sp_q33_db = "0",sp_q34_db = "0",
            sp_q35_db = "0", sp_q36_db = "0", sp_q37_db = "0", sp_q38_db = "0", sp_q39_db = "0",sp_q40_db = "0",sp_q41_db = "0",sp_q42_db = "0",sp_q43_db = "0",sp_q44_db = "0";
    private DatabaseHelper db;
    /**
     * The "0" defaults are replaced in onCreateView by the shared-preference values, or by an
     * empty string when a key is missing.
     */
    private String inspType = "0";
    private String inspId= "0";

    //1. onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment into options-menu callbacks from the host activity.
        setHasOptionsMenu(true);

        // mActivity is already set here because the framework calls onAttach before onCreate.
        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
        // getSupportActionBar returns null when the activity has no action bar, so the check keeps
        // this step from failing in that case.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    //2. onAttach
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; the cast to AppCompatActivity throws if the host is
        // an Activity of another kind.
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }

    //3. onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_rr_lpgstore, container, false);

        // Mode 0 is MODE_PRIVATE. Missing keys give empty strings, and those empty strings then
        // reach both the database lookup in fetchMemberInsp and the save.
        SharedPreferences settings = getActivity().getSharedPreferences("crew_details", 0);
        // InspCode becomes inspType, which is later stored as the record's inspection code and
        // used together with inspId to look up saved answers.
        inspType = settings.getString("InspCode", "");
        inspId = settings.getString("InspId", "");

        SharedPreferences settings1 = mActivity.getSharedPreferences("login_info", 0);
        if (settings1.contains("loginDate")) {
            settings1.getString("loginDate", "");
        }

        //6. Initialize View and assign variables
        Button save = view.findViewById(R.id.submit);

        //7. Initialize the DatabaseHelper class  and global variables
        db = new DatabaseHelper(mActivity);
        // CommonMethods receives the same DatabaseHelper instance that this fragment uses.
        cm = new CommonMethods(mActivity, db);

        // The q28 block is the pattern for every question below: find the spinner, build its
        // option list, bind a simple ArrayAdapter and record the chosen index in the matching _db
        // field.
        sp_q28 = view.findViewById(R.id.sp28);
        ArrayList<String> sp_q28_list = new ArrayList<>();
        sp_q28_list.add("Not Verified");
        sp_q28_list.add("Yes");
        sp_q28_list.add("No");
        // simple_spinner_item draws the closed spinner, and simple_spinner_dropdown_item, set on
        // the next line, draws each row of the open list.
        ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q28_list);
        arrayAdapter28.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q28.setAdapter(arrayAdapter28);
        sp_q28.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is the "Not Verified" placeholder and writes "0" back to sp_q28_db.
                // "Yes" saves "1" and "No" saves "2".
                sp_q28_db = String.valueOf(position);
            }
        });

        sp_q29 = view.findViewById(R.id.sp29);
        ArrayList<String> sp_q29_list = new ArrayList<>();
        sp_q29_list.add("Not Verified");
        sp_q29_list.add("Satisfactory");
        sp_q29_list.add("Not Satisfactory");
        ArrayAdapter<String> arrayAdapter29 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q29_list);
        arrayAdapter29.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q29.setAdapter(arrayAdapter29);
        sp_q29.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Same mapping as q28: "Satisfactory" saves "1" and "Not Satisfactory" saves "2".
                sp_q29_db = String.valueOf(position);
            }
        });

        sp_q30 = view.findViewById(R.id.sp30);
        ArrayList<String> sp_q30_list = new ArrayList<>();
        sp_q30_list.add("Not Verified");
        sp_q30_list.add("Proper");
        sp_q30_list.add("Inadequate");
        ArrayAdapter<String> arrayAdapter30 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q30_list);
        arrayAdapter30.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q30.setAdapter(arrayAdapter30);
        sp_q30.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // "Proper" saves "1" and "Inadequate" saves "2".
                sp_q30_db = String.valueOf(position);
            }
        });

        sp_q31 = view.findViewById(R.id.sp31);
        ArrayList<String> sp_q31_list = new ArrayList<>();
        sp_q31_list.add("Not Verified");
        sp_q31_list.add("Yes");
        sp_q31_list.add("No");
        ArrayAdapter<String> arrayAdapter31 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q31_list);
        arrayAdapter31.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q31.setAdapter(arrayAdapter31);
        sp_q31.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q31_db = String.valueOf(position);
            }
        });

        sp_q32 = view.findViewById(R.id.sp32);
        ArrayList<String> sp_q32_list = new ArrayList<>();
        sp_q32_list.add("Not Verified");
        sp_q32_list.add("Yes");
        sp_q32_list.add("No");
        ArrayAdapter<String> arrayAdapter32 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q32_list);
        arrayAdapter32.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q32.setAdapter(arrayAdapter32);
        sp_q32.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q32_db = String.valueOf(position);
            }
        });

        sp_q33 = view.findViewById(R.id.sp33);
        ArrayList<String> sp_q33_list = new ArrayList<>();
        sp_q33_list.add("Not Verified");
        sp_q33_list.add("Available");
        sp_q33_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter33 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q33_list);
        arrayAdapter33.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q33.setAdapter(arrayAdapter33);
        sp_q33.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // "Available" saves "1" and "Not Available" saves "2".
                sp_q33_db = String.valueOf(position);
            }
        });

        sp_q34 = view.findViewById(R.id.sp34);
        ArrayList<String> sp_q34_list = new ArrayList<>();
        sp_q34_list.add("Not Verified");
        sp_q34_list.add("Yes");
        sp_q34_list.add("No");
        ArrayAdapter<String> arrayAdapter34 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q34_list);
        arrayAdapter34.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q34.setAdapter(arrayAdapter34);
        sp_q34.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q34_db = String.valueOf(position);
            }
        });

        sp_q35 = view.findViewById(R.id.sp35);
        ArrayList<String> sp_q35_list = new ArrayList<>();
        sp_q35_list.add("Not Verified");
        sp_q35_list.add("Yes");
        sp_q35_list.add("No");
        ArrayAdapter<String> arrayAdapter35 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q35_list);
        arrayAdapter35.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q35.setAdapter(arrayAdapter35);
        sp_q35.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q35_db = String.valueOf(position);
            }
        });

        sp_q36 = view.findViewById(R.id.sp36);
        ArrayList<String> sp_q36_list = new ArrayList<>();
        sp_q36_list.add("Not Verified");
        sp_q36_list.add("Overdue");
        sp_q36_list.add("Not Overdue");
        ArrayAdapter<String> arrayAdapter36 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q36_list);
        arrayAdapter36.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q36.setAdapter(arrayAdapter36);
        sp_q36.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Here position 1 is "Overdue" and 2 is "Not Overdue", so a saved "1" records the
                // overdue case.
                sp_q36_db = String.valueOf(position);
            }
        });

        sp_q37 = view.findViewById(R.id.sp37);
        ArrayList<String> sp_q37_list = new ArrayList<>();
        sp_q37_list.add("Not Verified");
        sp_q37_list.add("Yes");
        sp_q37_list.add("No");
        ArrayAdapter<String> arrayAdapter37 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q37_list);
        arrayAdapter37.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q37.setAdapter(arrayAdapter37);
        sp_q37.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q37_db = String.valueOf(position);
            }
        });

        sp_q38 = view.findViewById(R.id.sp38);
        ArrayList<String> sp_q38_list = new ArrayList<>();
        sp_q38_list.add("Not Verified");
        sp_q38_list.add("Yes");
        sp_q38_list.add("No");
        ArrayAdapter<String> arrayAdapter38 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q38_list);
        arrayAdapter38.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q38.setAdapter(arrayAdapter38);
        sp_q38.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q38_db = String.valueOf(position);
            }
        });

        sp_q39 = view.findViewById(R.id.sp39);
        ArrayList<String> sp_q39_list = new ArrayList<>();
        sp_q39_list.add("Not Verified");
        sp_q39_list.add("Available");
        sp_q39_list.add("Not Available");
        // A fourth option, so this question can save "3" for "Overdue"; the saved value is the
        // position, so reordering these entries changes the meaning of answers already stored.
        sp_q39_list.add("Overdue");
        ArrayAdapter<String> arrayAdapter39 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q39_list);
        arrayAdapter39.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q39.setAdapter(arrayAdapter39);
        sp_q39.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q39_db = String.valueOf(position);
            }
        });

        sp_q40 = view.findViewById(R.id.sp40);
        ArrayList<String> sp_q40_list = new ArrayList<>();
        sp_q40_list.add("Not Verified");
        sp_q40_list.add("Available");
        sp_q40_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter40 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q40_list);
        arrayAdapter40.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q40.setAdapter(arrayAdapter40);
        sp_q40.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q40_db = String.valueOf(position);
            }
        });

        sp_q41 = view.findViewById(R.id.sp41);
        ArrayList<String> sp_q41_list = new ArrayList<>();
        sp_q41_list.add("Not Verified");
        sp_q41_list.add("Working");
        sp_q41_list.add("Not working");
        // Position 3, "Not available", makes "3" a valid saved value here; q42 uses the same four
        // entries with the same numbering.
        sp_q41_list.add("Not available");
        ArrayAdapter<String> arrayAdapter41 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q41_list);
        arrayAdapter41.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q41.setAdapter(arrayAdapter41);
        sp_q41.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q41_db = String.valueOf(position);
            }
        });

        sp_q42 = view.findViewById(R.id.sp42);
        ArrayList<String> sp_q42_list = new ArrayList<>();
        sp_q42_list.add("Not Verified");
        sp_q42_list.add("Working");
        sp_q42_list.add("Not working");
        sp_q42_list.add("Not available");
        ArrayAdapter<String> arrayAdapter42 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q42_list);
        arrayAdapter42.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q42.setAdapter(arrayAdapter42);
        sp_q42.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q42_db = String.valueOf(position);
            }
        });

        sp_q43 = view.findViewById(R.id.sp43);
        ArrayList<String> sp_q43_list = new ArrayList<>();
        sp_q43_list.add("Not Verified");
        sp_q43_list.add("Overdue");
        sp_q43_list.add("Not Overdue");
        ArrayAdapter<String> arrayAdapter43 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q43_list);
        arrayAdapter43.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q43.setAdapter(arrayAdapter43);
        sp_q43.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Same order as q36: "1" is "Overdue" and "2" is "Not Overdue".
                sp_q43_db = String.valueOf(position);
            }
        });

        sp_q44 = view.findViewById(R.id.sp44);
        ArrayList<String> sp_q44_list = new ArrayList<>();
        sp_q44_list.add("Not Verified");
        // "OK" saves "1" and "Not Ok" saves "2"; this is the last question on the form and the
        // last value copied on submit.
        sp_q44_list.add("OK");
        sp_q44_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter44 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q44_list);
        arrayAdapter44.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q44.setAdapter(arrayAdapter44);
        sp_q44.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q44_db = String.valueOf(position);
            }
        });

        //16. Create the on-click listener for "submit" button

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while building or saving the record is caught and reported by the
                // toast below, so the dialog and back-stack pop happen only when every step in
                // this block returns normally.
                try {
                    // A fresh record for each click; only the seventeen answers and the inspection
                    // code are filled in, and its other fields keep whatever values CrewInspData
                    // gives them.
                    CrewInspData pd = new CrewInspData();

                    // Values copied are the last positions the listeners recorded; a question
                    // whose listener never fired saves its initial "0".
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
                    pd.KEY_Q40 = sp_q40_db;
                    pd.KEY_Q41 = sp_q41_db;
                    pd.KEY_Q42 = sp_q42_db;
                    pd.KEY_Q43 = sp_q43_db;
                    pd.KEY_Q44 = sp_q44_db;
                    // The inspection code travels inside the record, while the inspection id is
                    // passed separately to the update call.
                    pd.Inception_code = inspType;

                    // Updates the stored record for inspId rather than inserting one; the helper
                    // is closed right after, and onDestroyView calls close again when the view is
                    // torn down.
                    db.updateInspectionLpgStoreRR(pd, inspId);
                    db.close();

                    // Both buttons pop the back stack, so either choice returns to the previous
                    // screen; isCancellable(false) keeps the dialog from being dismissed any other
                    // way.
                    FancyAlertDialog.Builder.with(getActivity())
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
                            .onPositiveClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();
                } catch (Exception e){

                    // The catch also covers getString and the dialog builder, so a failure after
                    // the update has already run still shows this error.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();

                }
            }
        });
        // Must follow the spinner setup above, because fetchMemberInsp selects items by index on
        // each spinner field; on an unassigned spinner the call would throw and end in the error
        // toast.
        fetchMemberInsp(inspId,inspType);
        return view;
    }

    //17. checkConnection
    private void checkConnection() {
        // Reads the current state through ConnectivityReceiver's static method and reports it the
        // same way as a change event.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    //14. showMessage
    private void showMessage(boolean isConnected) {
        // Only the offline case does anything, and it writes to the log, not to the screen.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    //15. onNetworkConnectionChanged
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener registered in onResume; it routes through showMessage, so
        // reconnecting produces no output.
        showMessage(isConnected);
    }

    //16. onResume
    @Override
    public void onResume() {
        // mActivity is cast to Home, so this fragment works only inside that activity, and the
        // cast throws ClassCastException elsewhere; the connectivity listener is registered again
        // on each resume.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Kitchen/LPG Store");
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is first assigned in onCreateView; the check covers a teardown in which that
        // assignment never happened.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * At the only call shown, memberID receives the inspection id from preferences and inspType
     * the inspection code.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails;
        // Only the first row of the returned list is used; an empty list throws
        // IndexOutOfBoundsException at the first get, and the catch shows the error toast.
        memberDetails = db.getAllInspList(memberID, inspType);
        try{
            // Each stored string is the spinner position saved by the submit handler, for example
            // "2" on q29 selects "Not Satisfactory". A null, empty or non-numeric value throws
            // NumberFormatException, and because all calls share one try block, the spinners after
            // the failing one are left unset by this method.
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
            sp_q40.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q40));
            sp_q41.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q41));
            sp_q42.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q42));
            sp_q43.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q43));
            sp_q44.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q44));
        } catch(Exception e){
            // Same generic error as the save path, so a failed load and a failed save look alike
            // to the user.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
