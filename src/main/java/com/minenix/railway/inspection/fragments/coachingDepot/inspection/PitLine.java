/*
 * Presents a checklist of 37 dropdown questions for a pit line and washing line inspection,
 * restores earlier answers from the local database and writes the user's answers back to it.
 * onCreateView reads the inspection id and code from the "crew_details" preferences, fills each
 * spinner with a list whose first entry is "Not Verified", and records each pick as its list index
 * in a matching String field. It then calls fetchMemberInsp to preselect the stored answers. The
 * save button copies the 37 index strings into a CrewInspData and passes it to
 * updateInspectionPitLineCD, then shows a dialog that pops the back stack. onAttach must run
 * before onCreate because onCreate reads mActivity, and onResume requires the host to be Home.
 */
package com.minenix.railway.inspection.fragments.coachingDepot.inspection;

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

public class PitLine extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Shown as the action bar title in onResume.
     */
    public static final String TAG = "Pit Line and Washing Line";
    private AppCompatActivity mActivity;
    /**
     * Each spinner sp_qN is paired with the field sp_qN_db and with CrewInspData.KEY_QN, for N
     * from 4 to 40. The three must stay aligned by number, or an answer is saved under another
     * question.
     */
    private AwesomeSpinner sp_q4,sp_q5,sp_q6,sp_q7, sp_q9,sp_q8,sp_q10,sp_q11,sp_q12,
            sp_q13,sp_q14,sp_q15,sp_q16,sp_q17,sp_q18,sp_q19,sp_q20,sp_q21,sp_q22,sp_q23,sp_q24,sp_q25;
    private AwesomeSpinner sp_q26,sp_q27,sp_q28,sp_q29,sp_q30,sp_q31,sp_q32,sp_q33,sp_q34,sp_q35,sp_q36,sp_q37,sp_q38,sp_q39,sp_q40;
    /**
     * Each value is the decimal index of the chosen list entry. The default "0" matches "Not
     * Verified", which is the first entry of every list here, so a question the user never touches
     * is saved as "0".
     */
    private String sp_q4_db = "0", sp_q5_db = "0", sp_q6_db = "0", sp_q7_db = "0", sp_q9_db = "0",sp_q8_db = "0",sp_q10_db = "0",sp_q11_db = "0",sp_q12_db = "0";
    private String sp_q13_db = "0", sp_q14_db = "0", sp_q15_db = "0", sp_q16_db = "0", sp_q17_db = "0", sp_q18_db = "0",sp_q19_db = "0",sp_q20_db = "0",sp_q21_db = "0";
    private String sp_q22_db = "0", sp_q23_db = "0", sp_q24_db = "0", sp_q25_db = "0", sp_q26_db = "0", sp_q27_db = "0",sp_q28_db = "0",sp_q29_db = "0",sp_q30_db = "0";
    private String sp_q31_db = "0", sp_q32_db = "0", sp_q33_db = "0", sp_q34_db = "0", sp_q35_db = "0", sp_q36_db = "0",sp_q37_db = "0",sp_q38_db = "0",sp_q39_db = "0", sp_q40_db = "0";
    /**
     * The defaults are replaced in onCreateView by the "crew_details" preference values, which
     * become "" when a key is missing.
     */
    private String inspType = "0", inspId = "0";
    /**
     * Created in onCreateView and used both to load and to save. It is closed after a save and
     * again in onDestroyView when non-null.
     */
    private DatabaseHelper db;
    /**
     * Built from the same activity and helper as db.
     */
    private CommonMethods cm;

    /**
     * The framework calls onAttach before onCreate, so mActivity is already set here whenever the
     * host is an Activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into options-menu callbacks, which is how the home/up arrow enabled
        // below reaches a fragment.
        setHasOptionsMenu(true);
        // getSupportActionBar can return null when the host theme has no action bar, hence the
        // null check before configuring it.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Keeps the host as an AppCompatActivity for the action bar, the preferences, the toasts and
     * the Home casts used later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only Activity contexts are stored. The cast then requires the host to extend
        // AppCompatActivity, or it throws ClassCastException.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    /**
     * Builds the whole form, wires the save action, then restores saved answers. The restore step
     * must come last because it touches every spinner.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_cd_pitline, container, false);
        // InspCode and InspId select the inspection record. Both fall back to "" when absent, so
        // the load and the save then use an empty id and code.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        // Reads "loginDate" from the "login_info" preferences only when the key exists.
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        // Must exist in fragment_cd_pitline, because setOnClickListener is called on it below with
        // no null check.
        Button save = view.findViewById(R.id.submit);
        // One helper per created view. fetchMemberInsp and the save click both go through it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        //sp_q4
        sp_q4 = view.findViewById(R.id.sp4);
        // Positions here are 0 "Not Verified", 1 "Good", 2 "Uneven", 3 "Not Available". Picking
        // "Uneven" therefore stores "2". Reordering these entries changes what old stored codes
        // mean when they are read back.
        ArrayList<String> sp_q4_list = new ArrayList<String>();
        sp_q4_list.add("Not Verified");
        sp_q4_list.add("Good");
        sp_q4_list.add("Uneven");
        sp_q4_list.add("Not Available");
        // simple_spinner_item styles the closed spinner, and the dropdown resource set on the next
        // line styles the open list. Every block below repeats this pattern.
        ArrayAdapter<String> arrayAdapter4 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q4_list);
        arrayAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q4.setAdapter(arrayAdapter4);
        // The index is kept as a String because CrewInspData carries strings and fetchMemberInsp
        // parses them back with Integer.parseInt.
        sp_q4.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Every position is written, so picking "Not Verified" after another answer saves
                // "0".
                sp_q4_db=String.valueOf(position);
            }
        });

        //sp_q5
        sp_q5 = view.findViewById(R.id.sp5);
        // Three entries, so this question stores only "0", "1" for "Ok" or "2" for "Not Ok".
        ArrayList<String> sp_q5_list = new ArrayList<String>();
        sp_q5_list.add("Not Verified");
        sp_q5_list.add("Ok");
        sp_q5_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter5 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q5_list);
        arrayAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q5.setAdapter(arrayAdapter5);
        sp_q5.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q5_db=String.valueOf(position);
            }
        });

        //sp_q6
        sp_q6 = view.findViewById(R.id.sp6);
        // "Sufficient" is stored as "1" and "Insufficient" as "2".
        ArrayList<String> sp_q6_list = new ArrayList<String>();
        sp_q6_list.add("Not Verified");
        sp_q6_list.add("Sufficient");
        sp_q6_list.add("Insufficient");
        ArrayAdapter<String> arrayAdapter6 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q6_list);
        arrayAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q6.setAdapter(arrayAdapter6);
        sp_q6.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q6_db=String.valueOf(position);
            }
        });

        //sp_q7
        sp_q7 = view.findViewById(R.id.sp7);
        // Five entries give codes "0" to "4". "Not available" is "3" and "Not required" is "4", so
        // this column can hold a higher code than most others.
        ArrayList<String> sp_q7_list = new ArrayList<String>();
        sp_q7_list.add("Not Verified");
        sp_q7_list.add("Sufficient");
        sp_q7_list.add("Insufficient");
        sp_q7_list.add("Not available");
        sp_q7_list.add("Not required");
        ArrayAdapter<String> arrayAdapter7 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q7_list);
        arrayAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q7.setAdapter(arrayAdapter7);
        sp_q7.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q7_db=String.valueOf(position);
            }
        });

        //sp_q8
        sp_q8 = view.findViewById(R.id.sp8);
        // "Available" is "1", "Deficient" is "2" and "Not required" is "3". The same label "Not
        // required" has a different code here than in question 7, where it is "4".
        ArrayList<String> sp_q8_list = new ArrayList<String>();
        sp_q8_list.add("Not Verified");
        sp_q8_list.add("Available");
        sp_q8_list.add("Deficient");
        sp_q8_list.add("Not required");
        ArrayAdapter<String> arrayAdapter8 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q8_list);
        arrayAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q8.setAdapter(arrayAdapter8);
        sp_q8.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q8_db=String.valueOf(position);
            }
        });

        //sp_q9
        sp_q9 = view.findViewById(R.id.sp9);
        // "All Ok" stores "1" and "Some defective" stores "2".
        ArrayList<String> sp_q9_list = new ArrayList<String>();
        sp_q9_list.add("Not Verified");
        sp_q9_list.add("All Ok");
        sp_q9_list.add("Some defective");
        ArrayAdapter<String> arrayAdapter9 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q9_list);
        arrayAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q9.setAdapter(arrayAdapter9);
        sp_q9.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q9_db=String.valueOf(position);
            }
        });

        //sp_q10
        sp_q10 = view.findViewById(R.id.sp10);
        // A pick of "Available" saves "1" and "Not available" saves "2".
        ArrayList<String> sp_q10_list = new ArrayList<String>();
        sp_q10_list.add("Not Verified");
        sp_q10_list.add("Available");
        sp_q10_list.add("Not available");
        ArrayAdapter<String> arrayAdapter10 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q10_list);
        arrayAdapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q10.setAdapter(arrayAdapter10);
        sp_q10.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q10_db=String.valueOf(position);
            }
        });

        //sp_q11
        sp_q11 = view.findViewById(R.id.sp11);
        // Same order as question 9 apart from letter case, so the codes match: "All OK" is "1" and
        // "Some defective" is "2".
        ArrayList<String> sp_q11_list = new ArrayList<String>();
        sp_q11_list.add("Not Verified");
        sp_q11_list.add("All OK");
        sp_q11_list.add("Some defective");
        ArrayAdapter<String> arrayAdapter11 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q11_list);
        arrayAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q11.setAdapter(arrayAdapter11);
        sp_q11.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q11_db=String.valueOf(position);
            }
        });

        //sp_q12
        sp_q12 = view.findViewById(R.id.sp12);
        // Codes run "0" to "2", with "Not Ok" as "2".
        ArrayList<String> sp_q12_list = new ArrayList<String>();
        sp_q12_list.add("Not Verified");
        sp_q12_list.add("Ok");
        sp_q12_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter12 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q12_list);
        arrayAdapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q12.setAdapter(arrayAdapter12);
        sp_q12.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q12_db=String.valueOf(position);
            }
        });

        //sp_q13
        sp_q13 = view.findViewById(R.id.sp13);
        // Four entries: "Working" is "1", "Defective" is "2" and "Not available" is "3".
        ArrayList<String> sp_q13_list = new ArrayList<String>();
        sp_q13_list.add("Not Verified");
        sp_q13_list.add("Working");
        sp_q13_list.add("Defective");
        sp_q13_list.add("Not available");
        ArrayAdapter<String> arrayAdapter13 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q13_list);
        arrayAdapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q13.setAdapter(arrayAdapter13);
        sp_q13.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q13_db=String.valueOf(position);
            }
        });

        //sp_q14
        sp_q14 = view.findViewById(R.id.sp14);
        // "All OK" is "1" and "Some defective" is "2".
        ArrayList<String> sp_q14_list = new ArrayList<String>();
        sp_q14_list.add("Not Verified");
        sp_q14_list.add("All OK");
        sp_q14_list.add("Some defective");
        ArrayAdapter<String> arrayAdapter14 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q14_list);
        arrayAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q14.setAdapter(arrayAdapter14);
        sp_q14.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q14_db=String.valueOf(position);
            }
        });

        //sp_q15
        sp_q15 = view.findViewById(R.id.sp15);
        // "Updated" is "1", "Not updated" is "2" and "Not available" is "3".
        ArrayList<String> sp_q15_list = new ArrayList<String>();
        sp_q15_list.add("Not Verified");
        sp_q15_list.add("Updated");
        sp_q15_list.add("Not updated");
        sp_q15_list.add("Not available");
        ArrayAdapter<String> arrayAdapter15 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q15_list);
        arrayAdapter15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q15.setAdapter(arrayAdapter15);
        sp_q15.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q15_db=String.valueOf(position);
            }
        });

        //sp_q16
        sp_q16 = view.findViewById(R.id.sp16);
        // Unlike question 15 this list stops at "Not updated", so the highest code it can produce
        // is "2".
        ArrayList<String> sp_q16_list = new ArrayList<String>();
        sp_q16_list.add("Not Verified");
        sp_q16_list.add("Updated");
        sp_q16_list.add("Not updated");
        ArrayAdapter<String> arrayAdapter16 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q16_list);
        arrayAdapter16.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q16.setAdapter(arrayAdapter16);
        sp_q16.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q16_db=String.valueOf(position);
            }
        });

        //sp_q17
        sp_q17 = view.findViewById(R.id.sp17);
        // Four entries: "Not available" stores "3", one past "Some defective" at "2".
        ArrayList<String> sp_q17_list = new ArrayList<String>();
        sp_q17_list.add("Not Verified");
        sp_q17_list.add("All OK");
        sp_q17_list.add("Some defective");
        sp_q17_list.add("Not available");
        ArrayAdapter<String> arrayAdapter17 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q17_list);
        arrayAdapter17.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q17.setAdapter(arrayAdapter17);
        sp_q17.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q17_db=String.valueOf(position);
            }
        });

        //sp_q18
        sp_q18 = view.findViewById(R.id.sp18);
        // "Adequate" is "1" and "Inadequate" is "2".
        ArrayList<String> sp_q18_list = new ArrayList<String>();
        sp_q18_list.add("Not Verified");
        sp_q18_list.add("Adequate");
        sp_q18_list.add("Inadequate");
        ArrayAdapter<String> arrayAdapter18 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q18_list);
        arrayAdapter18.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q18.setAdapter(arrayAdapter18);
        sp_q18.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q18_db=String.valueOf(position);
            }
        });

        //sp_q19
        sp_q19 = view.findViewById(R.id.sp19);
        // "Sufficient" saves "1" and "Insufficient" saves "2".
        ArrayList<String> sp_q19_list = new ArrayList<String>();
        sp_q19_list.add("Not Verified");
        sp_q19_list.add("Sufficient");
        sp_q19_list.add("Insufficient");
        ArrayAdapter<String> arrayAdapter19 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q19_list);
        arrayAdapter19.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q19.setAdapter(arrayAdapter19);
        sp_q19.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q19_db=String.valueOf(position);
            }
        });

        //sp_q20
        sp_q20 = view.findViewById(R.id.sp20);
        // "Updated" is "1" and "Not updated" is "2".
        ArrayList<String> sp_q20_list = new ArrayList<String>();
        sp_q20_list.add("Not Verified");
        sp_q20_list.add("Updated");
        sp_q20_list.add("Not updated");
        ArrayAdapter<String> arrayAdapter20 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q20_list);
        arrayAdapter20.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q20.setAdapter(arrayAdapter20);
        sp_q20.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q20_db=String.valueOf(position);
            }
        });

        //sp_q21
        sp_q21 = view.findViewById(R.id.sp21);
        // "All done" stores "1" and "Some left" stores "2".
        ArrayList<String> sp_q21_list = new ArrayList<String>();
        sp_q21_list.add("Not Verified");
        sp_q21_list.add("All done");
        sp_q21_list.add("Some left");
        ArrayAdapter<String> arrayAdapter21 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q21_list);
        arrayAdapter21.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q21.setAdapter(arrayAdapter21);
        sp_q21.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q21_db=String.valueOf(position);
            }
        });

        //sp_q22
        sp_q22 = view.findViewById(R.id.sp22);
        // The stored code is the position, not the percentage. "100 %" saves "1" and "Not 100%"
        // saves "2".
        ArrayList<String> sp_q22_list = new ArrayList<String>();
        sp_q22_list.add("Not Verified");
        sp_q22_list.add("100 %");
        sp_q22_list.add("Not 100%");
        ArrayAdapter<String> arrayAdapter22 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q22_list);
        arrayAdapter22.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q22.setAdapter(arrayAdapter22);
        sp_q22.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q22_db=String.valueOf(position);
            }
        });

        //sp_q23
        sp_q23 = view.findViewById(R.id.sp23);
        // "OK" is "1" and "Not OK" is "2".
        ArrayList<String> sp_q23_list = new ArrayList<String>();
        sp_q23_list.add("Not Verified");
        sp_q23_list.add("OK");
        sp_q23_list.add("Not OK");
        ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q23_list);
        arrayAdapter23.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q23.setAdapter(arrayAdapter23);
        sp_q23.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q23_db=String.valueOf(position);
            }
        });

        //sp_q24
        sp_q24 = view.findViewById(R.id.sp24);
        // "Good" maps to "1" and "Needs repair" to "2".
        ArrayList<String> sp_q24_list = new ArrayList<String>();
        sp_q24_list.add("Not Verified");
        sp_q24_list.add("Good");
        sp_q24_list.add("Needs repair");
        ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q24_list);
        arrayAdapter24.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q24.setAdapter(arrayAdapter24);
        sp_q24.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q24_db=String.valueOf(position);
            }
        });

        //sp_q25
        sp_q25 = view.findViewById(R.id.sp25);
        // Four entries: "Satisfactory" is "1", "Deficient holding" is "2" and "Corroded" is "3".
        ArrayList<String> sp_q25_list = new ArrayList<String>();
        sp_q25_list.add("Not Verified");
        sp_q25_list.add("Satisfactory");
        sp_q25_list.add("Deficient holding");
        sp_q25_list.add("Corroded");
        ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q25_list);
        arrayAdapter25.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q25.setAdapter(arrayAdapter25);
        sp_q25.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q25_db=String.valueOf(position);
            }
        });

        //sp_q26
        sp_q26 = view.findViewById(R.id.sp26);
        // Same entries and order as question 24, so the same codes apply.
        ArrayList<String> sp_q26_list = new ArrayList<String>();
        sp_q26_list.add("Not Verified");
        sp_q26_list.add("Good");
        sp_q26_list.add("Needs repair");
        ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q26_list);
        arrayAdapter26.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q26.setAdapter(arrayAdapter26);
        sp_q26.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q26_db=String.valueOf(position);
            }
        });

        //sp_q27
        sp_q27 = view.findViewById(R.id.sp27);
        // "Yes" is stored as "1" and "No" as "2", not as a 1/0 flag, because "0" stays reserved
        // for "Not Verified".
        ArrayList<String> sp_q27_list = new ArrayList<String>();
        sp_q27_list.add("Not Verified");
        sp_q27_list.add("Yes");
        sp_q27_list.add("No");
        ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q27_list);
        arrayAdapter27.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q27.setAdapter(arrayAdapter27);
        sp_q27.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q27_db=String.valueOf(position);
            }
        });

        //sp_q28
        sp_q28 = view.findViewById(R.id.sp28);
        // "OK" is "1" and "Not OK" is "2".
        ArrayList<String> sp_q28_list = new ArrayList<String>();
        sp_q28_list.add("Not Verified");
        sp_q28_list.add("OK");
        sp_q28_list.add("Not OK");
        ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q28_list);
        arrayAdapter28.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q28.setAdapter(arrayAdapter28);
        sp_q28.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q28_db=String.valueOf(position);
            }
        });

        //sp_q29
        sp_q29 = view.findViewById(R.id.sp29);
        // Codes are "1" for "Ok" and "2" for "Not Ok".
        ArrayList<String> sp_q29_list = new ArrayList<String>();
        sp_q29_list.add("Not Verified");
        sp_q29_list.add("Ok");
        sp_q29_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter29 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q29_list);
        arrayAdapter29.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q29.setAdapter(arrayAdapter29);
        sp_q29.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q29_db=String.valueOf(position);
            }
        });

        //sp_q30
        sp_q30 = view.findViewById(R.id.sp30);
        // "Updated" is "1" and "Not updated" is "2".
        ArrayList<String> sp_q30_list = new ArrayList<String>();
        sp_q30_list.add("Not Verified");
        sp_q30_list.add("Updated");
        sp_q30_list.add("Not updated");
        ArrayAdapter<String> arrayAdapter30 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q30_list);
        arrayAdapter30.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q30.setAdapter(arrayAdapter30);
        sp_q30.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q30_db=String.valueOf(position);
            }
        });

        //sp_q31
        sp_q31 = view.findViewById(R.id.sp31);
        // "Sufficient" is "1" and "No stock for some" is "2".
        ArrayList<String> sp_q31_list = new ArrayList<String>();
        sp_q31_list.add("Not Verified");
        sp_q31_list.add("Sufficient");
        sp_q31_list.add("No stock for some");
        ArrayAdapter<String> arrayAdapter31 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q31_list);
        arrayAdapter31.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q31.setAdapter(arrayAdapter31);
        sp_q31.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q31_db=String.valueOf(position);
            }
        });

        //sp_q32
        sp_q32 = view.findViewById(R.id.sp32);
        // "Updated" maps to "1" and "Not updated" to "2".
        ArrayList<String> sp_q32_list = new ArrayList<String>();
        sp_q32_list.add("Not Verified");
        sp_q32_list.add("Updated");
        sp_q32_list.add("Not updated");
        ArrayAdapter<String> arrayAdapter32 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q32_list);
        arrayAdapter32.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q32.setAdapter(arrayAdapter32);
        sp_q32.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q32_db=String.valueOf(position);
            }
        });

        //sp_q33
        sp_q33 = view.findViewById(R.id.sp33);
        // "Followed properly" is "1" and "Not followed properly" is "2".
        ArrayList<String> sp_q33_list = new ArrayList<String>();
        sp_q33_list.add("Not Verified");
        sp_q33_list.add("Followed properly");
        sp_q33_list.add("Not followed properly");
        ArrayAdapter<String> arrayAdapter33 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q33_list);
        arrayAdapter33.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q33.setAdapter(arrayAdapter33);
        sp_q33.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q33_db=String.valueOf(position);
            }
        });

        //sp_q34
        sp_q34 = view.findViewById(R.id.sp34);
        // "Adequate" stores "1" and "Inadequate" stores "2".
        ArrayList<String> sp_q34_list = new ArrayList<String>();
        sp_q34_list.add("Not Verified");
        sp_q34_list.add("Adequate");
        sp_q34_list.add("Inadequate");
        ArrayAdapter<String> arrayAdapter34 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q34_list);
        arrayAdapter34.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q34.setAdapter(arrayAdapter34);
        sp_q34.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q34_db=String.valueOf(position);
            }
        });

        //sp_q35
        sp_q35 = view.findViewById(R.id.sp35);
        // Codes run "0" to "2", with "Ok" as "1".
        ArrayList<String> sp_q35_list = new ArrayList<String>();
        sp_q35_list.add("Not Verified");
        sp_q35_list.add("Ok");
        sp_q35_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter35 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q35_list);
        arrayAdapter35.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q35.setAdapter(arrayAdapter35);
        sp_q35.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q35_db=String.valueOf(position);
            }
        });

        //sp_q36
        sp_q36 = view.findViewById(R.id.sp36);
        // Same labels and order as questions 18 and 34, so "Inadequate" is again "2".
        ArrayList<String> sp_q36_list = new ArrayList<String>();
        sp_q36_list.add("Not Verified");
        sp_q36_list.add("Adequate");
        sp_q36_list.add("Inadequate");
        ArrayAdapter<String> arrayAdapter36 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q36_list);
        arrayAdapter36.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q36.setAdapter(arrayAdapter36);
        sp_q36.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q36_db=String.valueOf(position);
            }
        });

        //sp_q37
        sp_q37 = view.findViewById(R.id.sp37);
        // "Sufficient" is "1" and "Not sufficient" is "2".
        ArrayList<String> sp_q37_list = new ArrayList<String>();
        sp_q37_list.add("Not Verified");
        sp_q37_list.add("Sufficient");
        sp_q37_list.add("Not sufficient");
        ArrayAdapter<String> arrayAdapter37 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q37_list);
        arrayAdapter37.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q37.setAdapter(arrayAdapter37);
        sp_q37.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q37_db=String.valueOf(position);
            }
        });

        //sp_q38
        sp_q38 = view.findViewById(R.id.sp38);
        // The favourable answer "No overdue" sits at "1" despite starting with "No", and "Some
        // overdue" is "2".
        ArrayList<String> sp_q38_list = new ArrayList<String>();
        sp_q38_list.add("Not Verified");
        sp_q38_list.add("No overdue");
        sp_q38_list.add("Some overdue");
        ArrayAdapter<String> arrayAdapter38 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q38_list);
        arrayAdapter38.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q38.setAdapter(arrayAdapter38);
        sp_q38.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q38_db=String.valueOf(position);
            }
        });

        //sp_q39
        sp_q39 = view.findViewById(R.id.sp39);
        // Four entries: "Yes" is "1", "No" is "2" and "Prone" is "3".
        ArrayList<String> sp_q39_list = new ArrayList<String>();
        sp_q39_list.add("Not Verified");
        sp_q39_list.add("Yes");
        sp_q39_list.add("No");
        sp_q39_list.add("Prone");
        ArrayAdapter<String> arrayAdapter39 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q39_list);
        arrayAdapter39.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q39.setAdapter(arrayAdapter39);
        sp_q39.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q39_db=String.valueOf(position);
            }
        });

        //sp_q40
        sp_q40 = view.findViewById(R.id.sp40);
        // Last question. "Available" is "1" and "Not available" is "2".
        ArrayList<String> sp_q40_list = new ArrayList<String>();
        sp_q40_list.add("Not Verified");
        sp_q40_list.add("Available");
        sp_q40_list.add("Not available");
        ArrayAdapter<String> arrayAdapter40 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q40_list);
        arrayAdapter40.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q40.setAdapter(arrayAdapter40);
        sp_q40.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q40_db=String.valueOf(position);
            }
        });

        // Reads the sp_qN_db fields at click time, so it saves whatever the spinner listeners last
        // wrote, or "0" for untouched questions.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Building the record, the database write, the close and the dialog all share this
                // try. A failure at any step shows the error toast, no dialog appears and the
                // fragment stays open.
                try {
                    // A fresh record on each click. Only Q4 to Q40 and Inception_code are filled
                    // here, and its other fields keep whatever CrewInspData sets by default.
                    CrewInspData pd = new CrewInspData();

                    // The 37 copies pair KEY_QN with sp_qN_db by number. Swapping two of them
                    // would save each answer under the other question, and fetchMemberInsp would
                    // restore it to the wrong spinner.
                    pd.KEY_Q4 = sp_q4_db;
                    pd.KEY_Q5 = sp_q5_db;
                    pd.KEY_Q6 = sp_q6_db;
                    pd.KEY_Q7 = sp_q7_db;
                    pd.KEY_Q8 = sp_q8_db;
                    pd.KEY_Q9 = sp_q9_db;
                    pd.KEY_Q10 = sp_q10_db;
                    pd.KEY_Q11 = sp_q11_db;
                    pd.KEY_Q12 = sp_q12_db;
                    pd.KEY_Q13 = sp_q13_db;
                    pd.KEY_Q14 = sp_q14_db;
                    pd.KEY_Q15 = sp_q15_db;
                    pd.KEY_Q16 = sp_q16_db;
                    pd.KEY_Q17 = sp_q17_db;
                    pd.KEY_Q18 = sp_q18_db;
                    pd.KEY_Q19 = sp_q19_db;
                    pd.KEY_Q20 = sp_q20_db;
                    pd.KEY_Q21 = sp_q21_db;
                    pd.KEY_Q22 = sp_q22_db;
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
                    pd.KEY_Q40 = sp_q40_db;

                    // The code read from "InspCode" is stored alongside the answers.
                    pd.Inception_code = inspType;

                    // inspId picks the record to update. It is "" when the preferences lacked
                    // "InspId".
                    db.updateInspectionPitLineCD(pd, inspId);
                    // Closes the helper right after the write. onDestroyView closes it again later
                    // if it is non-null.
                    db.close();

                    // getString requires the fragment to be attached, which holds while its own
                    // click handler runs. The dialog cannot be cancelled, so the user must press
                    // one of its two buttons.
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
                            .onPositiveClicked(dialog ->
                                    getFragmentManager().popBackStack()
                            )
                            .onNegativeClicked(dialog ->
                                    getFragmentManager().popBackStack()
                            )
                            .build()
                            .show();
                } catch (Exception e) {
                    // Reached for any exception in the block above, including a failed database
                    // update.
                    Toast.makeText(mActivity,R.string.internal_err, Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Must run after every spinner field is assigned, since fetchMemberInsp calls setSelection
        // on all of them. Run earlier, the first null spinner would throw and only the error toast
        // would appear.
        fetchMemberInsp(inspId,inspType);
        return view;
    }

    /**
     * Takes the current connectivity state from ConnectivityReceiver and passes it to showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only a lost connection produces output, and only as an error log line. A connected state
     * does nothing and the user sees no message.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Invoked through the listener that onResume registers with ConnCheck. It forwards to the same
     * logging path as checkConnection.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    /**
     * The casts require the host activity to be Home. The title is reapplied on every resume, so
     * it is correct again after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // Registers again on each resume so connectivity changes reach this fragment while it is
        // in front.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    /**
     * Closes the helper before the view goes away. The null check covers a view that was never
     * fully created.
     */
    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * memberID receives inspId from onCreateView. Only the first returned row is used, and each
     * stored string is parsed back to the list index it came from.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        // Runs outside the try below, so an exception thrown by the query itself is not caught
        // here.
        ArrayList<CrewInspData> MemberDetails = db.getAllInspList(memberID, inspType);
        // An empty list makes get(0) throw IndexOutOfBoundsException, and a null, empty or
        // non-numeric value makes parseInt throw NumberFormatException. Both land in the catch
        // below.
        try {
            // The parses run in order and stop at the first failure. For example, if KEY_Q10 is
            // "", questions 4 to 9 are restored and questions 10 to 40 keep their initial
            // selection.
            sp_q4.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q4));
            sp_q5.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q5));
            sp_q6.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q6));
            sp_q7.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q7));
            sp_q8.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q8));
            sp_q9.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q9));
            sp_q10.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q10));
            sp_q11.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q11));
            sp_q12.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q12));
            sp_q13.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q13));
            sp_q14.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q14));
            sp_q15.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q15));
            sp_q16.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q16));
            sp_q17.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q17));
            sp_q18.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q18));
            sp_q19.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q19));
            sp_q20.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q20));
            sp_q21.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q21));
            sp_q22.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q22));
            sp_q23.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q23));
            sp_q24.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q24));
            sp_q25.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q25));
            sp_q26.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q26));
            sp_q27.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q27));
            sp_q28.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q28));
            sp_q29.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q29));
            sp_q30.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q30));
            sp_q31.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q31));
            sp_q32.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q32));
            sp_q33.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q33));
            sp_q34.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q34));
            sp_q35.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q35));
            sp_q36.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q36));
            sp_q37.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q37));
            sp_q38.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q38));
            sp_q39.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q39));
            sp_q40.setSelection(Integer.parseInt(MemberDetails.get(0).KEY_Q40));
        } catch (Exception e) {
            // The same toast as a failed save, so the user cannot tell a load failure from a save
            // failure.
            Toast.makeText(mActivity,R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
