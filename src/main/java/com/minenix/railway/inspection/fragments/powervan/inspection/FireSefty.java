/*
 * Shows an eighteen-question fire-safety checklist (q12 to q29) for one inspection, fills it from
 * the database and writes the answers back when Save is pressed. onAttach keeps the host activity,
 * and onCreate sets up its action bar. onCreateView reads the inspection code and id from the
 * "crew_details" preferences and builds every dropdown with a listener that stores the picked
 * position in a matching string field. It then calls fetchMemberInsp to preselect the stored
 * answers. Save copies those fields into a CrewInspData, updates the row for the inspection id and
 * shows a dialog that leaves the screen; onResume registers a network listener that only logs when
 * offline.
 */
package com.minenix.railway.inspection.fragments.powervan.inspection;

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

/**
 * Implements the connectivity listener so that, once registered in onResume, network changes reach
 * onNetworkConnectionChanged.
 */
public class FireSefty extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{

    /**
     * Used as the action bar title in onResume, so changing it changes the visible screen title.
     */
    public static final String TAG = "Fire Safety";
    /**
     * Set in onAttach, and stays null if the fragment is attached to a context that is not an
     * Activity; onCreate, onCreateView, the toasts and onResume all read it without a null check.
     */
    private AppCompatActivity mActivity;
    /**
     * Created in onCreateView; closed after a successful save and again in onDestroyView.
     */
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * One dropdown per checklist question, q12 to q29, all bound from the layout in onCreateView;
     * fetchMemberInsp needs them assigned before it runs.
     */
    private AwesomeSpinner sp_q12;
    private AwesomeSpinner sp_q13;
    private AwesomeSpinner sp_q14;
    private AwesomeSpinner sp_q15;
    private AwesomeSpinner sp_q16;
    private AwesomeSpinner sp_q17;
    private AwesomeSpinner sp_q18;
    private AwesomeSpinner sp_q19;
    private AwesomeSpinner sp_q20;
    private AwesomeSpinner sp_q21;
    private AwesomeSpinner sp_q22;
    private AwesomeSpinner sp_q23;
    private AwesomeSpinner sp_q24;
    private AwesomeSpinner sp_q25;
    private AwesomeSpinner sp_q26;
    private AwesomeSpinner sp_q27;
    private AwesomeSpinner sp_q28;
    private AwesomeSpinner sp_q29;

    /**
     * Each field holds the chosen list position of its dropdown as a decimal string, and Save
     * copies it unchanged into the CrewInspData field with the same question number. The initial
     * "0" equals position 0, which is "Not Verified" in every list below.
     */
    private String sp_q12_db="0";
    private String sp_q13_db="0";
    private String sp_q14_db="0";
    private String sp_q15_db="0";
    private String sp_q16_db="0";
    private String sp_q17_db="0";
    private String sp_q18_db="0";
    private String sp_q19_db="0";
    private String sp_q20_db="0";
    private String sp_q21_db="0";
    private String sp_q22_db="0";
    private String sp_q23_db="0";
    private String sp_q24_db="0";
    private String sp_q25_db="0";
    private String sp_q26_db="0";
    private String sp_q27_db="0";
    private String sp_q28_db="0";
    private String sp_q29_db="0";

    /**
     * Both are overwritten in onCreateView from preferences, so the "0" values only last until the
     * view is built.
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onAttach runs before onCreate in the fragment lifecycle, so mActivity is already set
        // here when the host is an activity.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Hides the title text and shows the up arrow; skipped when the host activity has no
        // support action bar.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host to be an AppCompatActivity; a plain Activity passes the
        // instanceof check and then makes the cast throw.
        if (context instanceof Activity){
            mActivity =(AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_powervan_firesefty, container, false);
        // If "InspCode" or "InspId" is missing, the empty string is used, and both the query in
        // fetchMemberInsp and the update on Save run with that empty value.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        String loginDate = "";
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")){
            loginDate = settings.getString("loginDate","");
        }

        Button save = view.findViewById(R.id.submit);

        // A new helper is made on each view creation, matching the close in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q12=view.findViewById(R.id.sp12);
        // The order of the add calls defines the stored codes: "Not Verified" must stay at index 0
        // so it keeps matching the initial "0" of the field.
        ArrayList<String> sp_q12_list = new ArrayList<String>();
        sp_q12_list.add("Not Verified");
        sp_q12_list.add("Yes");
        sp_q12_list.add("No");
        ArrayAdapter<String> arrayAdapter12 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q12_list);
        // The closed spinner shows the simple_spinner_item layout and the opened list uses the
        // platform dropdown row layout; every question below repeats this same view, list, adapter
        // and listener pattern.
        arrayAdapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q12.setAdapter(arrayAdapter12);
        sp_q12.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Every position is stored, so choosing "Not Verified" after another answer sets
                // the field back to "0". A field that was never set keeps
                // its initial "0".
                // The stored answer is the list position, not the label. For example, "Not
                // available" in q14 is saved as "3" and "one defective" in q20 as "3".
                // Reordering or inserting list items changes the meaning of rows already
                // saved.
                sp_q12_db = String.valueOf(position);
            }
        });

        sp_q13=view.findViewById(R.id.sp13);
        ArrayList<String> sp_q13_list = new ArrayList<String>();
        sp_q13_list.add("Not Verified");
        sp_q13_list.add("Available");
        sp_q13_list.add("Insufficient");
        ArrayAdapter<String> arrayAdapter13 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q13_list);
        arrayAdapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q13.setAdapter(arrayAdapter13);
        sp_q13.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q13_db = String.valueOf(position);
            }
        });

        // Four options, so q14 accepts stored values 0 to 3, unlike the three-option questions
        // that use 0 to 2.
        sp_q14=view.findViewById(R.id.sp14);
        ArrayList<String> sp_q14_list = new ArrayList<String>();
        sp_q14_list.add("Not Verified");
        sp_q14_list.add("Yes");
        sp_q14_list.add("No");
        sp_q14_list.add("Not available");
        ArrayAdapter<String> arrayAdapter14 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q14_list);
        arrayAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q14.setAdapter(arrayAdapter14);
        sp_q14.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q14_db = String.valueOf(position);
            }
        });

        // Position 1 is "Tested OK" and 2 is "Tested Not OK", so a saved "2" here records a failed
        // test.
        sp_q15=view.findViewById(R.id.sp15);
        ArrayList<String> sp_q15_list = new ArrayList<String>();
        sp_q15_list.add("Not Verified");
        sp_q15_list.add("Tested OK");
        sp_q15_list.add("Tested Not OK");

        ArrayAdapter<String> arrayAdapter15 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q15_list);
        arrayAdapter15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q15.setAdapter(arrayAdapter15);
        sp_q15.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q15_db = String.valueOf(position);
            }
        });

        sp_q16=view.findViewById(R.id.sp16);
        ArrayList<String> sp_q16_list = new ArrayList<String>();
        sp_q16_list.add("Not Verified");
        sp_q16_list.add("Available");
        sp_q16_list.add("Not available");

        ArrayAdapter<String> arrayAdapter16 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q16_list);
        arrayAdapter16.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q16.setAdapter(arrayAdapter16);
        sp_q16.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q16_db = String.valueOf(position);
            }
        });

        sp_q17=view.findViewById(R.id.sp17);
        ArrayList<String> sp_q17_list = new ArrayList<String>();
        sp_q17_list.add("Not Verified");
        sp_q17_list.add("Available");
        sp_q17_list.add("Not available");

        ArrayAdapter<String> arrayAdapter17 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q17_list);
        arrayAdapter17.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q17.setAdapter(arrayAdapter17);
        sp_q17.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q17_db = String.valueOf(position);
            }
        });

        sp_q18=view.findViewById(R.id.sp18);
        ArrayList<String> sp_q18_list = new ArrayList<String>();
        sp_q18_list.add("Not Verified");
        sp_q18_list.add("Clean");
        sp_q18_list.add("Not clean");

        ArrayAdapter<String> arrayAdapter18 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q18_list);
        arrayAdapter18.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q18.setAdapter(arrayAdapter18);
        sp_q18.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q18_db = String.valueOf(position);
            }
        });

        sp_q19=view.findViewById(R.id.sp19);
        ArrayList<String> sp_q19_list = new ArrayList<String>();
        sp_q19_list.add("Not Verified");
        sp_q19_list.add("Clean");
        sp_q19_list.add("Not clean");

        ArrayAdapter<String> arrayAdapter19 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q19_list);
        arrayAdapter19.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q19.setAdapter(arrayAdapter19);
        sp_q19.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q19_db = String.valueOf(position);
            }
        });

        // Four options: saved "1" means all working, "2" all defective and "3" one defective.
        sp_q20=view.findViewById(R.id.sp20);
        ArrayList<String> sp_q20_list = new ArrayList<String>();
        sp_q20_list.add("Not Verified");
        sp_q20_list.add("All working");
        sp_q20_list.add("All defective");
        sp_q20_list.add("one defective");
        ArrayAdapter<String> arrayAdapter20 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q20_list);
        arrayAdapter20.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q20.setAdapter(arrayAdapter20);
        sp_q20.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q20_db = String.valueOf(position);
            }
        });

        // q21 uses "Proper" and "Loose" at positions 1 and 2, so its codes share numbers with
        // other questions but not their meaning.
        sp_q21=view.findViewById(R.id.sp21);
        ArrayList<String> sp_q21_list = new ArrayList<String>();
        sp_q21_list.add("Not Verified");
        sp_q21_list.add("Proper");
        sp_q21_list.add("Loose");
        ArrayAdapter<String> arrayAdapter21 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q21_list);
        arrayAdapter21.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q21.setAdapter(arrayAdapter21);
        sp_q21.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q21_db = String.valueOf(position);
            }
        });

        sp_q22=view.findViewById(R.id.sp22);
        ArrayList<String> sp_q22_list = new ArrayList<String>();
        sp_q22_list.add("Not Verified");
        sp_q22_list.add("Proper");
        sp_q22_list.add("needs attention");
        ArrayAdapter<String> arrayAdapter22 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q22_list);
        arrayAdapter22.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q22.setAdapter(arrayAdapter22);
        sp_q22.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q22_db = String.valueOf(position);
            }
        });

        sp_q23=view.findViewById(R.id.sp23);
        ArrayList<String> sp_q23_list = new ArrayList<String>();
        sp_q23_list.add("Not Verified");
        sp_q23_list.add("Yes");
        sp_q23_list.add("No");
        ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q23_list);
        arrayAdapter23.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q23.setAdapter(arrayAdapter23);
        sp_q23.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q23_db = String.valueOf(position);
            }
        });

        sp_q24=view.findViewById(R.id.sp24);
        ArrayList<String> sp_q24_list = new ArrayList<String>();
        sp_q24_list.add("Not Verified");
        sp_q24_list.add("Yes");
        sp_q24_list.add("No");

        ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q24_list);
        arrayAdapter24.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q24.setAdapter(arrayAdapter24);
        sp_q24.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q24_db = String.valueOf(position);
            }
        });

        sp_q25=view.findViewById(R.id.sp25);
        ArrayList<String> sp_q25_list = new ArrayList<String>();
        sp_q25_list.add("Not Verified");
        sp_q25_list.add("Yes");
        sp_q25_list.add("No");
        ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q25_list);
        arrayAdapter25.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q25.setAdapter(arrayAdapter25);
        sp_q25.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q25_db = String.valueOf(position);
            }
        });

        sp_q26=view.findViewById(R.id.sp26);
        ArrayList<String> sp_q26_list = new ArrayList<String>();
        sp_q26_list.add("Not Verified");
        sp_q26_list.add("Yes");
        sp_q26_list.add("No");
        ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q26_list);
        arrayAdapter26.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q26.setAdapter(arrayAdapter26);
        sp_q26.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q26_db = String.valueOf(position);
            }
        });

        sp_q27=view.findViewById(R.id.sp27);
        ArrayList<String> sp_q27_list = new ArrayList<String>();
        sp_q27_list.add("Not Verified");
        sp_q27_list.add("Yes");
        sp_q27_list.add("No");
        ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q27_list);
        arrayAdapter27.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q27.setAdapter(arrayAdapter27);
        sp_q27.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q27_db = String.valueOf(position);
            }
        });

        sp_q28=view.findViewById(R.id.sp28);

        ArrayList<String> sp_q28_list = new ArrayList<String>();
        sp_q28_list.add("Not Verified");
        sp_q28_list.add("Available");
        sp_q28_list.add("Not available");
        ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q28_list);
        arrayAdapter28.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q28.setAdapter(arrayAdapter28);
        sp_q28.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q28_db = String.valueOf(position);
            }
        });

        // q29 also has four options; "Some bypassed" is stored as "3".
        sp_q29=view.findViewById(R.id.sp29);
        ArrayList<String> sp_q29_list = new ArrayList<String>();
        sp_q29_list.add("Not Verified");
        sp_q29_list.add("Available");
        sp_q29_list.add("Not available");
        sp_q29_list.add("Some bypassed");
        ArrayAdapter<String> arrayAdapter29 = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_item, sp_q29_list);
        arrayAdapter29.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q29.setAdapter(arrayAdapter29);
        sp_q29.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q29_db = String.valueOf(position);
            }
        });

        // Save gathers whatever is in the eighteen position fields at the time of the click; no
        // check is made that any question was answered, so all "0" values are saved as they stand.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both the database write and the dialog run inside this try, so a failure in
                // either ends in the same internal-error toast.
                try{
                    // Only the eighteen answers and the inspection code are set on this object
                    // before it is passed to the update.
                    CrewInspData cc = new CrewInspData();
                    cc.KEY_Q12 = sp_q12_db;
                    cc.KEY_Q13 = sp_q13_db;
                    cc.KEY_Q14 = sp_q14_db;
                    cc.KEY_Q15 = sp_q15_db;
                    cc.KEY_Q16 = sp_q16_db;
                    cc.KEY_Q17 = sp_q17_db;
                    cc.KEY_Q18 = sp_q18_db;
                    cc.KEY_Q19 = sp_q19_db;
                    cc.KEY_Q20 = sp_q20_db;
                    cc.KEY_Q21 = sp_q21_db;
                    cc.KEY_Q22 = sp_q22_db;
                    cc.KEY_Q23 = sp_q23_db;
                    cc.KEY_Q24 = sp_q24_db;
                    cc.KEY_Q25 = sp_q25_db;
                    cc.KEY_Q26 = sp_q26_db;
                    cc.KEY_Q27 = sp_q27_db;
                    cc.KEY_Q28 = sp_q28_db;
                    cc.KEY_Q29 = sp_q29_db;
                    // The inspection code from "InspCode" goes into Inception_code alongside the
                    // answers.
                    cc.Inception_code = inspType;
                    // The row is chosen by the inspection id read from "InspId" in onCreateView.
                    db.updateInspectionfiDetailspv(cc, inspId);
                    // The helper is closed right after the write; the preselection has already
                    // read from it in onCreateView.
                    db.close();

                    // Display alert message.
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
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> {
                                // Back does the same as Ok: either button pops this fragment off
                                // the back stack, and since the dialog is not cancellable, one of
                                // the two must be pressed to leave it.
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();

                }catch(Exception ex){
                    // Shown for any exception thrown in the try, including a failure of the
                    // update.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Must run after every spinner has been assigned and given its adapter, because it calls
        // setSelection on each of them; it receives the inspection id as its first argument.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    /**
     * Reads the current connectivity state once and hands it to showMessage, which only acts when
     * offline.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Log when there is no network connection
    private void showMessage(boolean isConnected) {
        // A connected state produces no output; being offline only writes an error log entry and
        // shows nothing to the user.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Called by the connectivity receiver after onResume has registered this fragment with
     * ConnCheck.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);

    }

    @Override
    public void onResume() {
        // The host must be Home, because the casts below throw otherwise; they turn off the drawer
        // indicator so the up arrow set in onCreate shows, and put TAG in the title.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    /**
     * Closes the helper created in onCreateView; the null check covers a view that was destroyed
     * before the helper was made.
     */
    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * The parameter named memberID receives the inspection id. Only the first returned row is
     * used: each stored string is parsed as a list position and selected, so a stored "3" for q14
     * selects "Not available".
     */
    private void fetchMemberInsp(String memberID, String inspType){

        // This query is outside the try, so an exception from it is not turned into the toast and
        // reaches the caller, onCreateView.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // An empty result, a null or non-numeric value ends the run at the first failing question
        // with the internal-error toast; questions before it keep the selection already set and
        // the rest stay unselected.
        try {
            sp_q12.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q12));
            sp_q13.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q13));
            sp_q14.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q14));
            sp_q15.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q15));
            sp_q16.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q16));
            sp_q17.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q17));
            sp_q18.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q18));
            sp_q19.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q19));
            sp_q20.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q20));
            sp_q21.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q21));
            sp_q22.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q22));
            sp_q23.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q23));
            sp_q24.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q24));
            sp_q25.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q25));
            sp_q26.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q26));
            sp_q27.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q27));
            sp_q28.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q28));
            sp_q29.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q29));
        }catch(Exception ex){
            // Shown when no row exists for the inspection, which is the normal case before
            // anything has been saved for it.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
