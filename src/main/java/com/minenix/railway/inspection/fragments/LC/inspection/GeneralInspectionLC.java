/*
 * Edits one locally stored LC general inspection record through a form of three text fields and 41
 * spinners, then writes the answers back with DatabaseHelper.updateInspectionGenLC. onAttach keeps
 * the host activity, and onCreateView reads the inspection id and code from the crew_details
 * preferences, opens the database, builds every spinner and calls checkConnectionRole. When
 * offline that call leaves the screen; otherwise it starts a background GetItemList request. When
 * the request yields lookup entries, the UI thread fills the division spinner and then calls
 * fetchMemberInsp to restore the saved answers, and each division pick filters the section spinner
 * from the same lookup lists. Every spinner listener stores its answer as a short code in an
 * sp_qN_db field, where "0" means not answered, and the save button copies those fields into a
 * CrewInspData after checking four required answers.
 */
package com.minenix.railway.inspection.fragments.LC.inspection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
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

import cc.cloudist.acplibrary.ACProgressFlower;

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
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConnectivityReceiverListener so that network changes reach onNetworkConnectionChanged
 * once onResume registers this fragment with ConnCheck; those callbacks only log and never reload
 * the lookups.
 */
public class GeneralInspectionLC extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Created in onCreateView and closed both after a save and in onDestroyView; fetchMemberInsp
     * and the save handler share this one helper.
     */
    private DatabaseHelper db;
    /**
     * Built from the host and db in onCreateView; authRole needs it for its progress dialog, so it
     * must exist before checkConnectionRole runs.
     */
    private CommonMethods cm;
    /**
     * Set in onAttach, which the fragment lifecycle calls before onCreate, so onCreate and
     * onCreateView can use it; it stays null when the context is not an Activity.
     */
    private AppCompatActivity mActivity;
    /**
     * One spinner per question except 1, 14 and 15, which are text fields. sp_q3 picks the
     * division and sp_q2 the section inside that division.
     */
    private AwesomeSpinner sp_q2, sp_q3, sp_q4, sp_q5, sp_q6, sp_q7, sp_q8, sp_q9, sp_q10, sp_q11, sp_q12,
            sp_q13, sp_q16, sp_q17, sp_q18, sp_q19, sp_q20, sp_q21, sp_q22, sp_q23, sp_q24, sp_q25, sp_q26, sp_q27,
            sp_q28, sp_q29, sp_q30, sp_q31, sp_q32, sp_q33, sp_q34, sp_q35, sp_q36, sp_q37, sp_q38, sp_q39, sp_q40,
            sp_q41, sp_q42, sp_q43, sp_q44;
    /**
     * Free-text answers for questions 1, 14 and 15; only et1 must be non-empty for the save to go
     * ahead.
     */
    private TextInputLayout et1, et14, et15;
    /**
     * Current answer code of each spinner, copied unchanged into CrewInspData on save. The "0"
     * default means no answer, so a spinner the user never touches is saved as "0", and for sp_q2,
     * sp_q3 and sp_q4 a "0" blocks the save. sp_q2_db and sp_q3_db hold lookup ids, sp_q4_db holds
     * "0", "D" or "N", and the rest hold list positions.
     */
    private String sp_q2_db = "0", sp_q3_db = "0", sp_q4_db = "0", sp_q5_db = "0", sp_q6_db = "0", sp_q7_db = "0",
            sp_q8_db = "0", sp_q9_db = "0", sp_q10_db = "0", sp_q11_db = "0", sp_q12_db = "0",
            sp_q13_db = "0", sp_q16_db = "0", sp_q17_db = "0", sp_q18_db = "0", sp_q19_db = "0", sp_q20_db = "0",
            sp_q21_db = "0", sp_q22_db = "0", sp_q23_db = "0", sp_q24_db = "0", sp_q25_db = "0", sp_q26_db = "0",
            sp_q27_db = "0", sp_q28_db = "0", sp_q29_db = "0", sp_q30_db = "0", sp_q31_db = "0", sp_q32_db = "0",
            sp_q33_db = "0", sp_q34_db = "0", sp_q35_db = "0", sp_q36_db = "0", sp_q37_db = "0", sp_q38_db = "0",
            sp_q39_db = "0", sp_q40_db = "0", sp_q41_db = "0", sp_q42_db = "0", sp_q43_db = "0", sp_q44_db = "0";
    /**
     * Replaced in onCreateView by the InspCode and InspId preferences, which become "" when
     * absent; inspId selects the record that is read and updated, and inspType is stored as its
     * Inception_code.
     */
    private String inspType="0",inspId="0";
    public static final String TAG = "LC General";
    /**
     * offAdapter is rebuilt around the filtered finSt list on every division pick; divisionAdapter
     * wraps division_typeName once the lookup arrives.
     */
    ArrayAdapter<String> offAdapter, divisionAdapter, designAdapter;
    /**
     * These are the section names shown in sp_q2 for the currently chosen division, and finStId
     * their ids at the same positions.
     */
    ArrayList<String> finSt = null, finStId = null;
    /**
     * Records returned by getAllInspList for this inspection; only element 0 is read. It stays
     * null until fetchMemberInsp runs on the UI thread after the lookup. The division listener
     * reads element 0, so a division pick needs at least one record here.
     */
    ArrayList<CrewInspData> memberDetails;
    /**
     * Lookup lists that authRole parses from the GetItemList result, each ID list index-aligned
     * with its Name list: off_type holds SECTION entries, division_type DIVISION entries and degi
     * DESIGNATION entries. They are null until a lookup succeeds and are replaced on each
     * successful run.
     */
    private ArrayList<String> degiID = null;
    private ArrayList<String> off_typeID = null;
    private ArrayList<String> division_typeID = null;
    private ArrayList<String> degiName = null;
    private ArrayList<String> off_typeName = null;
    private ArrayList<String> division_typeName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getSupportActionBar returns null when the host has no action bar, and the check lets
        // such a host skip the title and up-arrow changes.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The host must be an AppCompatActivity, because the cast throws ClassCastException for any
     * other Activity subclass; a context that is not an Activity leaves mActivity null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    /**
     * Wires the form in a fixed order: preferences, database, connection check, then every view
     * and listener. checkConnectionRole runs before the spinners are bound. This still works
     * because the background task reaches the views only through runOnUiThread; posted from a
     * worker thread, that Runnable waits until this method has returned on the UI thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lc_general, container, false);
        // InspCode and InspId fall back to "" when the preferences lack them; getActivity() and
        // mActivity refer to the same host at this point.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        // A new helper for each view creation; closing it in onDestroyView matches that lifetime.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);
        // May pop this fragment off the back stack at once when offline; otherwise it starts the
        // lookup task, whose view work runs only after this method finishes.
        checkConnectionRole();

        et1 = view.findViewById(R.id.et1);
        et14 = view.findViewById(R.id.et14);
        et15 = view.findViewById(R.id.et15);

        // sp_q2 gets no adapter here; the division listener supplies one holding only the sections
        // of the picked division.
        sp_q2 = view.findViewById(R.id.sp2);
        sp_q2.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                // finStId is filled when a division is picked. sp_q2 gets items only after that
                // pick, and the pick itself needs the lookup lists to be loaded.
                sp_q2_db = finStId.get(itemPosition);
            }
        });

        // The division spinner; authRole sets its adapter from division_typeName, so position i in
        // it names entry i of division_typeID.
        sp_q3 = view.findViewById(R.id.sp3);
        sp_q3.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                // A position maps straight to an id because divisionAdapter was built from
                // division_typeName, which authRole filled in step with division_typeID. With ids
                // ["12", "7"], picking the second row stores "7".
                sp_q3_db = division_typeID.get(itemPosition);
                // New lists for each pick, so sections of an earlier division never remain in
                // sp_q2 and the positions in finStId keep matching the new adapter.
                finSt = new ArrayList<String>();
                finStId = new ArrayList<String>();
                for (int i = 0; i < off_typeName.size(); i++) {
                    // Section names arrive as "name#divisionId". Only sections whose part after
                    // '#' equals the chosen division id are offered. For example, names "P#7",
                    // "Q#9" and "R#7" with division "7" give the list ["P", "R"]. A name with no
                    // '#' makes nameParts[1] throw ArrayIndexOutOfBoundsException.
                    String[] nameParts = off_typeName.get(i).split("#");
                    if (nameParts[1].equals(sp_q3_db)) {
                        finSt.add(nameParts[0]);
                        finStId.add(off_typeID.get(i));
                    }
                }
                // Built before the size test so the empty branch below also has an adapter to
                // clear and attach.
                offAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, finSt);
                // With the sections filtered for division "7" in the example above, sp_q2 lists
                // "P" and "R", and finStId keeps their ids at positions 0 and 1, so picking "R"
                // stores the second id.
                if (finSt.size() > 0) {
                    offAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, finSt);
                    sp_q2.setAdapter(offAdapter);
                    // Reset because the earlier section id may not belong to the new division;
                    // unless a section is picked again, the save handler stops at the section
                    // prompt.
                    sp_q2_db = "0";
                    // Restores the saved section by its position among this division's sections,
                    // which needs memberDetails to have been loaded by fetchMemberInsp.
                    if (!memberDetails.get(0).KEY_Q2.equals("0")) {
                        sp_q2.setSelection(finStId.indexOf(memberDetails.get(0).KEY_Q2));
                    }
                } else {
                    // A division with no sections empties sp_q2 and shows the "Not Verified" hint;
                    // sp_q2_db stays "0", so such a division cannot pass the save checks.
                    sp_q2.clearSelection();
                    offAdapter.clear();
                    sp_q2.setAdapter(offAdapter);
                    sp_q2.setSpinnerHint("Not Verified");
                    sp_q2_db = "0";
                }

            }
        });

        // The shift answer is stored as a letter, not as a position: DAY as "D" and NIGHT as "N",
        // so fetchMemberInsp translates it back explicitly.
        sp_q4 = view.findViewById(R.id.sp4);
        ArrayList<String> sp_q4_list = new ArrayList<>();
        sp_q4_list.add("Not Verified");
        sp_q4_list.add("DAY");
        sp_q4_list.add("NIGHT");
        ArrayAdapter<String> arrayAdapter4 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q4_list);
        arrayAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q4.setAdapter(arrayAdapter4);
        sp_q4.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                // Position 0 keeps the code "0", which the save handler rejects as a missing
                // shift.
                if (itemPosition == 0) {
                    sp_q4_db = "0";
                } else if (itemPosition == 1) {
                    sp_q4_db = "D";
                } else if (itemPosition == 2) {
                    sp_q4_db = "N";
                }
            }
        });

        sp_q5 = view.findViewById(R.id.sp5);
        ArrayList<String> sp_q5_list = new ArrayList<>();
        sp_q5_list.add("Not Verified");
        sp_q5_list.add("SL");
        sp_q5_list.add("DL");
        sp_q5_list.add("TL");
        sp_q5_list.add("QL");
        ArrayAdapter<String> arrayAdapter5 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q5_list);
        arrayAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q5.setAdapter(arrayAdapter5);
        sp_q5.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                // The stored code is the position in the list. For example, "DL" at position 2 is
                // saved as "2", and fetchMemberInsp selects position 2 again. Position 0 ("Not
                // Verified") is saved as "0". Every numbered answer below uses the same scheme, so inserting or
                // reordering items in any of these lists changes the meaning of records already
                // saved.
                sp_q5_db = String.valueOf(itemPosition);
            }
        });

        // Codes follow positions: "Special" is "1", "A" is "2", "B" is "3" and "C" is "4".
        sp_q6 = view.findViewById(R.id.sp6);
        ArrayList<String> sp_q6_list = new ArrayList<>();
        sp_q6_list.add("Not Verified");
        sp_q6_list.add("Special");
        sp_q6_list.add("A");
        sp_q6_list.add("B");
        sp_q6_list.add("C");
        ArrayAdapter<String> arrayAdapter6 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q6_list);
        arrayAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q6.setAdapter(arrayAdapter6);
        sp_q6.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q6_db = String.valueOf(itemPosition);
            }
        });

        // Stored codes are "1" for Traffic and "2" for Engineering, with "0" for not verified.
        sp_q7 = view.findViewById(R.id.sp7);
        ArrayList<String> sp_q7_list = new ArrayList<>();
        sp_q7_list.add("Not Verified");
        sp_q7_list.add("Traffic");
        sp_q7_list.add("Engineering");
        ArrayAdapter<String> arrayAdapter7 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q7_list);
        arrayAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q7.setAdapter(arrayAdapter7);
        sp_q7.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q7_db = String.valueOf(itemPosition);
            }
        });

        // "Normally Open" saves "1" and "Normally closed" saves "2"; fetchMemberInsp turns them
        // back into positions with parseInt.
        sp_q8 = view.findViewById(R.id.sp8);
        ArrayList<String> sp_q8_list = new ArrayList<>();
        sp_q8_list.add("Not Verified");
        sp_q8_list.add("Normally Open");
        sp_q8_list.add("Normally closed");
        ArrayAdapter<String> arrayAdapter8 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q8_list);
        arrayAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q8.setAdapter(arrayAdapter8);
        sp_q8.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q8_db = String.valueOf(itemPosition);
            }
        });

        // Four entries, so codes run from "0" to "3"; "Not Available" is "3".
        sp_q9 = view.findViewById(R.id.sp9);
        ArrayList<String> sp_q9_list = new ArrayList<>();
        sp_q9_list.add("Not Verified");
        sp_q9_list.add("Working");
        sp_q9_list.add("Not working");
        sp_q9_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter9 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q9_list);
        arrayAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q9.setAdapter(arrayAdapter9);
        sp_q9.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q9_db = String.valueOf(itemPosition);
            }
        });

        // "Interlocked" saves "1" and "Non Interlocked" saves "2".
        sp_q10 = view.findViewById(R.id.sp10);
        ArrayList<String> sp_q10_list = new ArrayList<>();
        sp_q10_list.add("Not Verified");
        sp_q10_list.add("Interlocked");
        sp_q10_list.add("Non Interlocked");
        ArrayAdapter<String> arrayAdapter10 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q10_list);
        arrayAdapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q10.setAdapter(arrayAdapter10);
        sp_q10.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q10_db = String.valueOf(itemPosition);
            }
        });

        // "Provided" is "1", "Not provided" "2" and "Not functional" "3".
        sp_q11 = view.findViewById(R.id.sp11);
        ArrayList<String> sp_q11_list = new ArrayList<>();
        sp_q11_list.add("Not Verified");
        sp_q11_list.add("Provided");
        sp_q11_list.add("Not provided");
        sp_q11_list.add("Not functional");
        ArrayAdapter<String> arrayAdapter11 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q11_list);
        arrayAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q11.setAdapter(arrayAdapter11);
        sp_q11.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q11_db = String.valueOf(itemPosition);
            }
        });

        // The same three entries as sp_q16 and sp_q17, each kept in its own code field: "Overdue"
        // is "1" and "Not overdue" is "2".
        sp_q12 = view.findViewById(R.id.sp12);
        ArrayList<String> sp_q12_list = new ArrayList<>();
        sp_q12_list.add("Not Verified");
        sp_q12_list.add("Overdue");
        sp_q12_list.add("Not overdue");
        ArrayAdapter<String> arrayAdapter12 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q12_list);
        arrayAdapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q12.setAdapter(arrayAdapter12);
        sp_q12.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q12_db = String.valueOf(itemPosition);
            }
        });

        // "yes" saves "1" and "No" saves "2"; the labels' capitals do not affect the codes.
        sp_q13 = view.findViewById(R.id.sp13);
        ArrayList<String> sp_q13_list = new ArrayList<>();
        sp_q13_list.add("Not Verified");
        sp_q13_list.add("yes");
        sp_q13_list.add("No");
        ArrayAdapter<String> arrayAdapter13 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q13_list);
        arrayAdapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q13.setAdapter(arrayAdapter13);
        sp_q13.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q13_db = String.valueOf(itemPosition);
            }
        });

        sp_q16 = view.findViewById(R.id.sp16);
        ArrayList<String> sp_q16_list = new ArrayList<>();
        sp_q16_list.add("Not Verified");
        sp_q16_list.add("Overdue");
        sp_q16_list.add("Not overdue");
        ArrayAdapter<String> arrayAdapter16 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q16_list);
        arrayAdapter16.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q16.setAdapter(arrayAdapter16);
        sp_q16.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q16_db = String.valueOf(itemPosition);
            }
        });

        sp_q17 = view.findViewById(R.id.sp17);
        ArrayList<String> sp_q17_list = new ArrayList<>();
        sp_q17_list.add("Not Verified");
        sp_q17_list.add("Overdue");
        sp_q17_list.add("Not overdue");
        ArrayAdapter<String> arrayAdapter17 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q17_list);
        arrayAdapter17.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q17.setAdapter(arrayAdapter17);
        sp_q17.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q17_db = String.valueOf(itemPosition);
            }
        });

        // Unlike sp_q16 and sp_q17, this list adds "Not available" at position 3, so its code can
        // be "3".
        sp_q18 = view.findViewById(R.id.sp18);
        ArrayList<String> sp_q18_list = new ArrayList<>();
        sp_q18_list.add("Not Verified");
        sp_q18_list.add("Overdue");
        sp_q18_list.add("Not overdue");
        sp_q18_list.add("Not available");
        ArrayAdapter<String> arrayAdapter18 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q18_list);
        arrayAdapter18.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q18.setAdapter(arrayAdapter18);
        sp_q18.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q18_db = String.valueOf(itemPosition);
            }
        });

        // "OK" saves "1" and "Not Ok" saves "2".
        sp_q19 = view.findViewById(R.id.sp19);
        ArrayList<String> sp_q19_list = new ArrayList<>();
        sp_q19_list.add("Not Verified");
        sp_q19_list.add("OK");
        sp_q19_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter19 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q19_list);
        arrayAdapter19.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q19.setAdapter(arrayAdapter19);
        sp_q19.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q19_db = String.valueOf(itemPosition);
            }
        });

        // Five entries give codes "0" to "4": "Available" 1, "Hindi Not available" 2, "Regional
        // Not Available" 3, "Not available" 4.
        sp_q20 = view.findViewById(R.id.sp20);
        ArrayList<String> sp_q20_list = new ArrayList<>();
        sp_q20_list.add("Not Verified");
        sp_q20_list.add("Available");
        sp_q20_list.add("Hindi Not available");
        sp_q20_list.add("Regional Not Available");
        sp_q20_list.add("Not available");
        ArrayAdapter<String> arrayAdapter20 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q20_list);
        arrayAdapter20.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q20.setAdapter(arrayAdapter20);
        sp_q20.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q20_db = String.valueOf(itemPosition);
            }
        });

        // "Displayed" saves "1" and "Not displayed" saves "2".
        sp_q21 = view.findViewById(R.id.sp21);
        ArrayList<String> sp_q21_list = new ArrayList<>();
        sp_q21_list.add("Not Verified");
        sp_q21_list.add("Displayed");
        sp_q21_list.add("Not displayed");
        ArrayAdapter<String> arrayAdapter21 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q21_list);
        arrayAdapter21.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q21.setAdapter(arrayAdapter21);
        sp_q21.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q21_db = String.valueOf(itemPosition);
            }
        });

        // "OK" saves "1" and "Deficient" saves "2".
        sp_q22 = view.findViewById(R.id.sp22);
        ArrayList<String> sp_q22_list = new ArrayList<>();
        sp_q22_list.add("Not Verified");
        sp_q22_list.add("OK");
        sp_q22_list.add("Deficient");
        ArrayAdapter<String> arrayAdapter22 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q22_list);
        arrayAdapter22.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q22.setAdapter(arrayAdapter22);
        sp_q22.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q22_db = String.valueOf(itemPosition);
            }
        });

        // "Available" is "1", "Not available" "2" and "Not functional" "3".
        sp_q23 = view.findViewById(R.id.sp23);
        ArrayList<String> sp_q23_list = new ArrayList<>();
        sp_q23_list.add("Not Verified");
        sp_q23_list.add("Available");
        sp_q23_list.add("Not available");
        sp_q23_list.add("Not functional");
        ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q23_list);
        arrayAdapter23.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q23.setAdapter(arrayAdapter23);
        sp_q23.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q23_db = String.valueOf(itemPosition);
            }
        });

        // "Available proper" is "1", "Available improper" "2" and "Not available" "3".
        sp_q24 = view.findViewById(R.id.sp24);
        ArrayList<String> sp_q24_list = new ArrayList<>();
        sp_q24_list.add("Not Verified");
        sp_q24_list.add("Available proper");
        sp_q24_list.add("Available improper");
        sp_q24_list.add("Not available");
        ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q24_list);
        arrayAdapter24.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q24.setAdapter(arrayAdapter24);
        sp_q24.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q24_db = String.valueOf(itemPosition);
            }

        });

        sp_q25 = view.findViewById(R.id.sp25);
        ArrayList<String> sp_q25_list = new ArrayList<>();
        sp_q25_list.add("Not Verified");
        sp_q25_list.add("OK");
        sp_q25_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q25_list);
        arrayAdapter25.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q25.setAdapter(arrayAdapter25);
        sp_q25.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q25_db = String.valueOf(itemPosition);
            }
        });

        sp_q26 = view.findViewById(R.id.sp26);
        ArrayList<String> sp_q26_list = new ArrayList<>();
        sp_q26_list.add("Not Verified");
        sp_q26_list.add("Ok");
        sp_q26_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q26_list);
        arrayAdapter26.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q26.setAdapter(arrayAdapter26);
        sp_q26.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q26_db = String.valueOf(itemPosition);
            }
        });

        // "Available" saves "1" and "Not available" saves "2".
        sp_q27 = view.findViewById(R.id.sp27);
        ArrayList<String> sp_q27_list = new ArrayList<>();
        sp_q27_list.add("Not Verified");
        sp_q27_list.add("Available");
        sp_q27_list.add("Not available");
        ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q27_list);
        arrayAdapter27.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q27.setAdapter(arrayAdapter27);
        sp_q27.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q27_db = String.valueOf(itemPosition);
            }
        });

        // "Working" is "1", "Not working" "2" and "Noisy" "3".
        sp_q28 = view.findViewById(R.id.sp28);
        ArrayList<String> sp_q28_list = new ArrayList<>();
        sp_q28_list.add("Not Verified");
        sp_q28_list.add("Working");
        sp_q28_list.add("Not working");
        sp_q28_list.add("Noisy");
        ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q28_list);
        arrayAdapter28.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q28.setAdapter(arrayAdapter28);
        sp_q28.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q28_db = String.valueOf(itemPosition);
            }
        });

        // The same four entries as sp_q30 and sp_q37, so "Not required" saves "3" in each of them.
        sp_q29 = view.findViewById(R.id.sp29);
        ArrayList<String> sp_q29_list = new ArrayList<>();
        sp_q29_list.add("Not Verified");
        sp_q29_list.add("Available");
        sp_q29_list.add("Not available");
        sp_q29_list.add("Not required");
        ArrayAdapter<String> arrayAdapter29 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q29_list);
        arrayAdapter29.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q29.setAdapter(arrayAdapter29);
        sp_q29.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q29_db = String.valueOf(itemPosition);
            }
        });

        sp_q30 = view.findViewById(R.id.sp30);
        ArrayList<String> sp_q30_list = new ArrayList<>();
        sp_q30_list.add("Not Verified");
        sp_q30_list.add("Available");
        sp_q30_list.add("Not available");
        sp_q30_list.add("Not required");
        ArrayAdapter<String> arrayAdapter30 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q30_list);
        arrayAdapter30.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q30.setAdapter(arrayAdapter30);
        sp_q30.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q30_db = String.valueOf(itemPosition);
            }
        });

        // sp_q31 through sp_q36 share the two-answer list, with "Available" as "1" and "Not
        // available" as "2".
        sp_q31 = view.findViewById(R.id.sp31);
        ArrayList<String> sp_q31_list = new ArrayList<>();
        sp_q31_list.add("Not Verified");
        sp_q31_list.add("Available");
        sp_q31_list.add("Not available");
        ArrayAdapter<String> arrayAdapter31 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q31_list);
        arrayAdapter31.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q31.setAdapter(arrayAdapter31);
        sp_q31.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q31_db = String.valueOf(itemPosition);
            }
        });

        sp_q32 = view.findViewById(R.id.sp32);
        ArrayList<String> sp_q32_list = new ArrayList<>();
        sp_q32_list.add("Not Verified");
        sp_q32_list.add("Available");
        sp_q32_list.add("Not available");
        ArrayAdapter<String> arrayAdapter32 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q32_list);
        arrayAdapter32.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q32.setAdapter(arrayAdapter32);
        sp_q32.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q32_db = String.valueOf(itemPosition);
            }
        });

        sp_q33 = view.findViewById(R.id.sp33);
        ArrayList<String> sp_q33_list = new ArrayList<>();
        sp_q33_list.add("Not Verified");
        sp_q33_list.add("Available");
        sp_q33_list.add("Not available");
        ArrayAdapter<String> arrayAdapter33 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q33_list);
        arrayAdapter33.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q33.setAdapter(arrayAdapter33);
        sp_q33.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q33_db = String.valueOf(itemPosition);
            }
        });

        sp_q34 = view.findViewById(R.id.sp34);
        ArrayList<String> sp_q34_list = new ArrayList<>();
        sp_q34_list.add("Not Verified");
        sp_q34_list.add("Available");
        sp_q34_list.add("Not available");
        ArrayAdapter<String> arrayAdapter34 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q34_list);
        arrayAdapter34.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q34.setAdapter(arrayAdapter34);
        sp_q34.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q34_db = String.valueOf(itemPosition);
            }
        });

        sp_q35 = view.findViewById(R.id.sp35);
        ArrayList<String> sp_q35_list = new ArrayList<>();
        sp_q35_list.add("Not Verified");
        sp_q35_list.add("Available");
        sp_q35_list.add("Not available");
        ArrayAdapter<String> arrayAdapter35 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q35_list);
        arrayAdapter35.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q35.setAdapter(arrayAdapter35);
        sp_q35.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q35_db = String.valueOf(itemPosition);
            }
        });

        sp_q36 = view.findViewById(R.id.sp36);
        ArrayList<String> sp_q36_list = new ArrayList<>();
        sp_q36_list.add("Not Verified");
        sp_q36_list.add("Available");
        sp_q36_list.add("Not available");
        ArrayAdapter<String> arrayAdapter36 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q36_list);
        arrayAdapter36.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q36.setAdapter(arrayAdapter36);
        sp_q36.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q36_db = String.valueOf(itemPosition);
            }
        });

        sp_q37 = view.findViewById(R.id.sp37);
        ArrayList<String> sp_q37_list = new ArrayList<>();
        sp_q37_list.add("Not Verified");
        sp_q37_list.add("Available");
        sp_q37_list.add("Not available");
        sp_q37_list.add("Not required");
        ArrayAdapter<String> arrayAdapter37 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q37_list);
        arrayAdapter37.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q37.setAdapter(arrayAdapter37);
        sp_q37.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q37_db = String.valueOf(itemPosition);
            }
        });

        // "Working" is "1", "Not working" "2" and "Not available" "3".
        sp_q38 = view.findViewById(R.id.sp38);
        ArrayList<String> sp_q38_list = new ArrayList<>();
        sp_q38_list.add("Not Verified");
        sp_q38_list.add("Working");
        sp_q38_list.add("Not working");
        sp_q38_list.add("Not available");
        ArrayAdapter<String> arrayAdapter38 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q38_list);
        arrayAdapter38.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q38.setAdapter(arrayAdapter38);
        sp_q38.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q38_db = String.valueOf(itemPosition);
            }
        });

        // "Upto date" is "1", "Not upto date" "2" and "not available" "3".
        sp_q39 = view.findViewById(R.id.sp39);
        ArrayList<String> sp_q39_list = new ArrayList<>();
        sp_q39_list.add("Not Verified");
        sp_q39_list.add("Upto date");
        sp_q39_list.add("Not upto date");
        sp_q39_list.add("not available");
        ArrayAdapter<String> arrayAdapter39 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q39_list);
        arrayAdapter39.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q39.setAdapter(arrayAdapter39);
        sp_q39.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q39_db = String.valueOf(itemPosition);
            }
        });

        // "Yes" saves "1" and "Over-hour" saves "2".
        sp_q40 = view.findViewById(R.id.sp40);
        ArrayList<String> sp_q40_list = new ArrayList<>();
        sp_q40_list.add("Not Verified");
        sp_q40_list.add("Yes");
        sp_q40_list.add("Over-hour");
        ArrayAdapter<String> arrayAdapter40 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q40_list);
        arrayAdapter40.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q40.setAdapter(arrayAdapter40);
        sp_q40.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q40_db = String.valueOf(itemPosition);
            }
        });

        sp_q41 = view.findViewById(R.id.sp41);
        ArrayList<String> sp_q41_list = new ArrayList<>();
        sp_q41_list.add("Not Verified");
        sp_q41_list.add("Available");
        sp_q41_list.add("Not available");
        ArrayAdapter<String> arrayAdapter41 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q41_list);
        arrayAdapter41.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q41.setAdapter(arrayAdapter41);
        sp_q41.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q41_db = String.valueOf(itemPosition);
            }
        });

        // "Effective" saves "1" and "Not effective" saves "2".
        sp_q42 = view.findViewById(R.id.sp42);
        ArrayList<String> sp_q42_list = new ArrayList<>();
        sp_q42_list.add("Not Verified");
        sp_q42_list.add("Effective");
        sp_q42_list.add("Not effective");
        ArrayAdapter<String> arrayAdapter42 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q42_list);
        arrayAdapter42.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q42.setAdapter(arrayAdapter42);
        sp_q42.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q42_db = String.valueOf(itemPosition);
            }
        });

        sp_q43 = view.findViewById(R.id.sp43);
        ArrayList<String> sp_q43_list = new ArrayList<>();
        sp_q43_list.add("Not Verified");
        sp_q43_list.add("Ok");
        sp_q43_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter43 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q43_list);
        arrayAdapter43.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q43.setAdapter(arrayAdapter43);
        sp_q43.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q43_db = String.valueOf(itemPosition);
            }
        });

        // The last spinner; its code becomes KEY_Q44, the final answer copied on save.
        sp_q44 = view.findViewById(R.id.sp44);
        ArrayList<String> sp_q44_list = new ArrayList<>();
        sp_q44_list.add("Not Verified");
        sp_q44_list.add("OK");
        sp_q44_list.add("Not OK");
        ArrayAdapter<String> arrayAdapter44 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q44_list);
        arrayAdapter44.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q44.setAdapter(arrayAdapter44);
        sp_q44.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int itemPosition, String itemAtPosition) {
                sp_q44_db = String.valueOf(itemPosition);
            }
        });

        // Checks, in order, question 1 text, division, section and shift. The first one missing
        // shows a long toast naming that question and returns before anything is written. Only an
        // exactly empty string fails the text check, so a field holding spaces passes.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (et1.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.lcq1), Toast.LENGTH_LONG).show();
                        return;
                    } else if (sp_q3_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.lcq3), Toast.LENGTH_LONG).show();
                        return;
                    } else if (sp_q2_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.lcq2), Toast.LENGTH_LONG).show();
                        return;
                    } else if (sp_q4_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.lcq4), Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // Every answer is copied as it stands, so an untouched optional spinner is
                        // written as "0" and an empty text field as "".
                        CrewInspData pd = new CrewInspData();
                        pd.KEY_Q1 = et1.getEditText().getText().toString();
                        pd.KEY_Q2 = sp_q2_db;
                        pd.KEY_Q3 = sp_q3_db;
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
                        // Text answers are saved verbatim; because fetchMemberInsp shows a stored
                        // "0" as empty, typing "0" here comes back as a blank field next time.
                        pd.KEY_Q14 = et14.getEditText().getText().toString();
                        pd.KEY_Q15 = et15.getEditText().getText().toString();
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
                        pd.KEY_Q41 = sp_q41_db;
                        pd.KEY_Q42 = sp_q42_db;
                        pd.KEY_Q43 = sp_q43_db;
                        pd.KEY_Q44 = sp_q44_db;
                        // The record carries the InspCode preference value; inspId in the next
                        // call chooses which stored record updateInspectionGenLC changes.
                        pd.Inception_code = inspType;
                        db.updateInspectionGenLC(pd, inspId);
                        // The helper is closed right after the write; onDestroyView later calls
                        // close on this same helper again.
                        db.close(); // Closing database connection
                        // The dialog cannot be cancelled, and both buttons pop the back stack, so
                        // after a successful save the user leaves the form through this dialog.
                        FancyAlertDialog.Builder
                                .with(getActivity())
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
                                .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                                .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                                .build()
                                .show();
                    }

                } catch (Exception e) {
                    // One catch covers the checks, the database write and the dialog, so a runtime
                    // failure in any of them ends in the same short toast with the form still
                    // open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
        return view;
    }


    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no connection
    private void showMessage(boolean isConnected) {
        // A restored connection produces nothing here; only a loss is logged, with the no-network
        // text as the message.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }
    /**
     * Receives updates after onResume registers this fragment; it only logs, so losing the network
     * mid-form neither closes the screen nor repeats the lookup.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }
    /**
     * The host must be Home, since both calls below cast mActivity to it; the listener is
     * registered again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("LC General");

        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    /**
     * Closes the helper before the view is torn down; the next onCreateView creates a new one.
     */
    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Fills the form from the first stored record for this inspection. It sets only spinner
     * selections and texts and assigns no sp_qN_db field, so those codes change only through the
     * spinners' item listeners. It runs on the UI thread after authRole has filled the lookup
     * lists that the division and section restores search.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        // memberID receives inspId; the inspType parameter hides the field of the same name, and
        // the caller passes in that field's value.
        memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // A stored "0" counts as no answer and shows as an empty field.
            et1.getEditText().setText(memberDetails.get(0).KEY_Q1.equals("0") ? "" : memberDetails.get(0).KEY_Q1);
            if (!memberDetails.get(0).KEY_Q2.equals("0")) {
                sp_q2.setSelection(off_typeID.indexOf(memberDetails.get(0).KEY_Q2));
            }
            // The division is restored by the id's position in division_typeID, which matches the
            // order of sp_q3's adapter.
            if (!memberDetails.get(0).KEY_Q3.equals("0")) {
                sp_q3.setSelection(division_typeID.indexOf(memberDetails.get(0).KEY_Q3));
            }
            // Letters go back to positions: "D" selects 1 and "N" selects 2; any other value, "0"
            // included, leaves the spinner as it was.
            if (memberDetails.get(0).KEY_Q4.equals("D")) {
                sp_q4.setSelection(1);
            } else if (memberDetails.get(0).KEY_Q4.equals("N")) {
                sp_q4.setSelection(2);
            }
            // Numeric codes are positions, so "3" selects the fourth entry. A code that is not an
            // integer throws NumberFormatException into the catch below. If KEY_Q9 held "",
            // questions 1 to 8 would already be restored and questions 9 onward would keep their
            // defaults.
            sp_q5.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q5));
            sp_q6.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q6));
            sp_q7.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q7));
            sp_q8.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q8));
            sp_q9.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q9));
            sp_q10.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q10));
            sp_q11.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q11));
            sp_q12.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q12));
            sp_q13.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q13));
            // Questions 14 and 15 are restored as text, with the same "0"-means-empty rule as
            // question 1.
            et14.getEditText().setText(memberDetails.get(0).KEY_Q14.equals("0") ? "" : memberDetails.get(0).KEY_Q14);
            et15.getEditText().setText(memberDetails.get(0).KEY_Q15.equals("0") ? "" : memberDetails.get(0).KEY_Q15);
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
        } catch (Exception e) {
            // Also reached when getAllInspList returns no records, since the first get(0) then
            // throws IndexOutOfBoundsException before any field is filled.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gate for the lookup: the background request starts only when ConnectivityReceiver reports a
     * connection at view creation.
     */
    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }
    private void showMessageRole(boolean isConnected) {
        // When offline the screen closes at once with a toast, because the division and section
        // choices the save needs come only from the lookup.
        if (isConnected) {
            authRole();
        } else {
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }
    /**
     * Fetches the division, section and designation lookup over the network on a background thread
     * and hands the result to the UI thread. Each failure path shown here dismisses the progress
     * dialog, shows a toast and pops the fragment off the back stack.
     */
    private void authRole() {
        class RoleAsync extends AsyncTask<String, Void, Void> {
            /**
             * Created when RoleAsync is constructed on the UI thread, which requires cm, and
             * onCreateView sets cm before calling checkConnectionRole.
             */
            final ACProgressFlower dialog = cm.customProgress(getActivity());

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }
            @Override
            protected Void doInBackground(String... params) {
                try {
                    String url = "GetItemList";
                    HttpURLConnectionModule connection=new HttpURLConnectionModule();
                    // The response is read from connection.urlReceive only after onRequest
                    // returns, with the call and the read in that order on this thread.
                    connection.onRequest(url,"");
                    // A fragment detached during the request has no activity, so the task ends
                    // here without posting any UI work.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String response = connection.urlReceive;
                    // Two exact marker strings mean there is no usable answer; any other text is
                    // parsed as JSON, and text that is not a JSON object throws JSONException into
                    // the catch below.
                    switch (response) {
                        // Matches the marker for a network that requires a sign-in; the screen
                        // closes with the sign-in toast.
                        case "Internet Login Required":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;
                        // A timed-out request closes the screen as well; nothing here retries it.
                        case "Connection Timed Out":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;
                        default:
                            JSONObject jObj = new JSONObject(response);
                            // A substring test on GetItemListResult read as a string, so the
                            // message is found wherever it appears in that value.
                            if (jObj.getString("GetItemListResult").contains("No data available")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                                        getFragmentManager().popBackStack();
                                    }
                                });
                            } else {
                                // New lists on every successful lookup, replacing those from an
                                // earlier run.
                                degiID = new ArrayList<String>();
                                degiName = new ArrayList<String>();
                                off_typeID = new ArrayList<String>();
                                off_typeName = new ArrayList<String>();
                                division_typeID = new ArrayList<String>();
                                division_typeName = new ArrayList<String>();
                                JSONArray ProdSerArray = jObj
                                        .getJSONArray("GetItemListResult");
                                // Walks the array from last to first, so each list holds its
                                // entries in reverse server order: divisions sent as A, B, C
                                // appear in sp_q3 as C, B, A.
                                for (int i = ProdSerArray.length() - 1; i >= 0; i--) {
                                    JSONObject RoleInfoUser = ProdSerArray
                                            .getJSONObject(i);
                                    // Entries whose DescType is none of the three types are
                                    // skipped; an entry lacking DescType, DescId or DescName
                                    // throws JSONException and ends the whole lookup.
                                    if (RoleInfoUser.getString("DescType").equals("DESIGNATION")) {
                                        degiID.add(RoleInfoUser.getString("DescId"));
                                        degiName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    // SECTION names keep their "name#divisionId" form here; the
                                    // division listener splits them when filtering.
                                    if (RoleInfoUser.getString("DescType").equals("SECTION")) {
                                        off_typeID.add(RoleInfoUser.getString("DescId"));
                                        off_typeName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals("DIVISION")) {
                                        division_typeID.add(RoleInfoUser.getString("DescId"));
                                        division_typeName.add(RoleInfoUser.getString("DescName"));
                                    }
                                }
                                // Views and the fragment manager are touched only inside this
                                // Runnable on the UI thread, and the dialog goes away before the
                                // spinners change.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // Built from division_typeName so each position lines up
                                        // with division_typeID, which the division listener relies
                                        // on.
                                        divisionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, division_typeName);
                                        sp_q3.setAdapter(divisionAdapter);
                                        // Called only after the lookup lists exist, because
                                        // restoring the division and section searches them; it
                                        // also loads memberDetails, which the division listener
                                        // reads.
                                        fetchMemberInsp(inspId,inspType);
                                    }
                                });
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // The same detachment check as after the request, so a parse failure for a
                    // screen that has already closed posts nothing.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    // Any JSON problem, from a response that cannot be parsed to a missing key,
                    // ends with the something-wrong toast and leaves the screen.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            getFragmentManager().popBackStack();
                        }
                    });
                }
                return null;
            }
        }
        // A new task object for each view creation, since an AsyncTask instance can be executed
        // only once; onPreExecute shows the dialog on the UI thread before doInBackground starts.
        RoleAsync roleTask = new RoleAsync();
        roleTask.execute();
    }
}
