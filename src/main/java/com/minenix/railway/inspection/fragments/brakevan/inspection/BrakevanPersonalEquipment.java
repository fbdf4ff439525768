/*
 * Presents a guard's personal-equipment checklist of 21 questions, each a drop-down spinner, and
 * stores each answer as the list index of the chosen option. When the view is built, the
 * inspection id and type are read from the "crew_details" preferences, and any answers already
 * saved for that inspection are loaded back into the spinners. Each spinner listener keeps its
 * answer code in a string field. The save button copies those fields and the inspection type into
 * a CrewInspData record, hands it to DatabaseHelper against the inspection id, and shows a
 * confirmation dialog whose buttons pop the back stack. onAttach must run first because it
 * supplies the host activity that onCreate, onCreateView and onResume use, and onResume registers
 * for connectivity changes, which are only logged.
 */
package com.minenix.railway.inspection.fragments.brakevan.inspection;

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
import java.util.List;

/**
 * Implements the connectivity listener so that ConnCheck can call onNetworkConnectionChanged once
 * onResume has registered this instance. Answers are held in instance fields from the moment they
 * are picked until save is pressed.
 */
public class BrakevanPersonalEquipment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Personal Equipment";
    /**
     * The host activity is set only in onAttach. onCreate, onCreateView, onResume and both toasts
     * read it, so it must be assigned before those run.
     */
    private AppCompatActivity mActivity;
    private TextInputLayout et1,et2,et3;
    /**
     * One spinner per checklist question, q10 to q30. Each is bound in onCreateView to its own
     * option list, and the position in that list is the code that gets saved.
     */
    private AwesomeSpinner sp_q10,sp_q11,sp_q12,sp_q13,sp_q14,sp_q15,sp_q16,sp_q17,sp_q18,sp_q19,sp_q20
            ,sp_q21,sp_q22,sp_q23,sp_q24,sp_q25,sp_q26,sp_q27,sp_q28,sp_q29,sp_q30;
    /**
     * Each answer field holds the chosen option's index as a decimal string. "0" is the Not
     * Verified entry, so a question the user never touches is saved as "0".
     */
    private String sp_q10_db = "0";
    private String sp_q11_db = "0";
    private String sp_q12_db = "0";
    private String sp_q13_db = "0";
    private String sp_q14_db = "0";
    private String sp_q15_db = "0";
    private String sp_q16_db = "0";
    private String sp_q17_db = "0";
    private String sp_q18_db = "0";
    private String sp_q19_db = "0";
    private String sp_q20_db = "0";
    private String sp_q21_db = "0";
    private String sp_q22_db = "0";
    private String sp_q23_db = "0";
    private String sp_q24_db = "0";
    private String sp_q25_db = "0";
    private String sp_q26_db = "0";
    private String sp_q27_db = "0";
    private String sp_q28_db = "0";
    private String sp_q29_db = "0";
    private String sp_q30_db = "0";
    /**
     * Holds "0" until onCreateView replaces it with the stored InspCode, or with "" when that key
     * is missing. It is sent as Inception_code and is also used to look up saved answers.
     */
    private String inspType = "0";
    /**
     * Holds "0" until onCreateView replaces it with the stored InspId, or with "" when that key is
     * missing. It selects the record that save updates and that fetchMemberInsp reads.
     */
    private String inspId = "0";
    /**
     * Created in onCreateView, closed after each save and closed again in onDestroyView.
     */
    private DatabaseHelper db;
    private CommonMethods cm;


    /**
     * Android re-creates fragments through this no-argument constructor, so nothing can be passed
     * in here; the inspection context comes from SharedPreferences instead.
     */
    public BrakevanPersonalEquipment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs after onAttach in the fragment lifecycle, which is why mActivity is already
        // available for the action bar calls below.
        super.onCreate(savedInstanceState);
        // Opts this fragment into options-menu callbacks from the host.
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        // getSupportActionBar returns null when the host theme has no action bar; the check simply
        // skips the title and up-arrow settings in that case.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host for later lifecycle methods. A context that is not an Activity leaves
        // mActivity unchanged.
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_brakevan_personal_equipment, container, false);
        // Mode 0 is Context.MODE_PRIVATE. These are the same preferences from which both the
        // inspection id and the inspection type are read.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details",0);
        // The "" default replaces the field's "0" whenever the key is absent, and that empty
        // string then flows into both the lookup and the save.
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");


        SharedPreferences settings = mActivity.getSharedPreferences("login_info",0);

        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        // The only trigger that writes answers; picking an option only changes the in-memory
        // field.
        Button save = view.findViewById(R.id.submit);

        // The helper must exist before fetchMemberInsp runs at the end of this method. cm is built
        // over the same helper instance.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q10 = view.findViewById(R.id.sp10);
        // The insertion order fixes the codes: 0 Not Verified, 1 Available, 2 Not available, 3
        // Defective, 4 Non-standard. Reordering or inserting entries would change what codes in
        // already-saved records mean.
        List<String> sp_q10_list = new ArrayList<>();
        sp_q10_list.add("Not Verified");
        sp_q10_list.add("Available");
        sp_q10_list.add("Not available");
        sp_q10_list.add("Defective");
        sp_q10_list.add("Non-standard");

        // simple_spinner_item draws the closed spinner, and the drop-down resource set next draws
        // the open list.
        ArrayAdapter<String> arrayAdapter10 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q10_list);
        arrayAdapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The adapter has to be attached before fetchMemberInsp calls setSelection, otherwise
        // there are no positions to select.
        sp_q10.setAdapter(arrayAdapter10);

        // The position is the index into sp_q10_list, so choosing Defective stores "3" and
        // choosing Non-standard stores "4".
        sp_q10.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
               // Position 0 writes "0", so picking Not Verified again after another entry
               // replaces the earlier code.
               // The same rule applies to every listener below.
               if (position == 0) {
                    sp_q10_db = "0";
                } else {
                    sp_q10_db = String.valueOf(position);
                }
            }
        });

        sp_q11 = view.findViewById(R.id.sp11);
        // Same five options as question 10, so the codes run from 0 to 4 with identical meanings.
        List<String> sp_q11_list = new ArrayList<>();
        sp_q11_list.add("Not Verified");
        sp_q11_list.add("Available");
        sp_q11_list.add("Not available");
        sp_q11_list.add("Defective");
        sp_q11_list.add("Non-standard");

        ArrayAdapter<String> arrayAdapter11 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q11_list);
        arrayAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q11.setAdapter(arrayAdapter11);

        sp_q11.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q11_db = "0";
                } else {
                    sp_q11_db = String.valueOf(position);
                }
            }
        });

        sp_q12 = view.findViewById(R.id.sp12);
        // Codes: 1 Available valid, 2 Available invalid, 3 Short. "2" here means invalid, not "Not
        // available" as it does in most other questions.
        List<String> sp_q12_list = new ArrayList<>();
        sp_q12_list.add("Not Verified");
        sp_q12_list.add("Available valid");
        sp_q12_list.add("Available invalid");
        sp_q12_list.add("Short");

        ArrayAdapter<String> arrayAdapter12 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q12_list);
        arrayAdapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q12.setAdapter(arrayAdapter12);

        sp_q12.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q12_db = "0";
                } else {
                    sp_q12_db = String.valueOf(position);
                }
            }
        });

        sp_q13 = view.findViewById(R.id.sp13);
        // Only three entries, so only codes 0, 1 and 2 can be produced for this question.
        List<String> sp_q13_list = new ArrayList<>();
        sp_q13_list.add("Not Verified");
        sp_q13_list.add("Available");
        sp_q13_list.add("Not available");

        ArrayAdapter<String> arrayAdapter13 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q13_list);
        arrayAdapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q13.setAdapter(arrayAdapter13);

        sp_q13.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q13_db = "0";
                } else {
                    sp_q13_db = String.valueOf(position);
                }
            }
        });

        sp_q14 = view.findViewById(R.id.sp14);
        // Three entries, the same as question 13: codes 0 to 2.
        List<String> sp_q14_list = new ArrayList<>();
        sp_q14_list.add("Not Verified");
        sp_q14_list.add("Available");
        sp_q14_list.add("Not available");

        ArrayAdapter<String> arrayAdapter14 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q14_list);
        arrayAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q14.setAdapter(arrayAdapter14);

        sp_q14.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q14_db = "0";
                } else {
                    sp_q14_db = String.valueOf(position);
                }
            }
        });

        sp_q15 = view.findViewById(R.id.sp15);
        // Adds Defective as code 3 but has no Non-standard entry, so the highest code is 3.
        List<String> sp_q15_list = new ArrayList<>();
        sp_q15_list.add("Not Verified");
        sp_q15_list.add("Available");
        sp_q15_list.add("Not available");
        sp_q15_list.add("Defective");

        ArrayAdapter<String> arrayAdapter15 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q15_list);
        arrayAdapter15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q15.setAdapter(arrayAdapter15);

        sp_q15.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q15_db = "0";
                } else {
                    sp_q15_db = String.valueOf(position);
                }
            }
        });

        sp_q16 = view.findViewById(R.id.sp16);
        // The longest list, with six entries; Not operated is index 5, so it is saved as "5".
        List<String> sp_q16_list = new ArrayList<>();
        sp_q16_list.add("Not Verified");
        sp_q16_list.add("Available");
        sp_q16_list.add("Not available");
        sp_q16_list.add("Defective");
        sp_q16_list.add("Non-standard");
        sp_q16_list.add("Not operated");

        ArrayAdapter<String> arrayAdapter16 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q16_list);
        arrayAdapter16.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q16.setAdapter(arrayAdapter16);

        sp_q16.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q16_db = "0";
                } else {
                    sp_q16_db = String.valueOf(position);
                }
            }
        });

        sp_q17 = view.findViewById(R.id.sp17);
        // Three entries, codes 0 to 2.
        List<String> sp_q17_list = new ArrayList<>();
        sp_q17_list.add("Not Verified");
        sp_q17_list.add("Available");
        sp_q17_list.add("Not available");

        ArrayAdapter<String> arrayAdapter17 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q17_list);
        arrayAdapter17.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q17.setAdapter(arrayAdapter17);

        sp_q17.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q17_db = "0";
                } else {
                    sp_q17_db = String.valueOf(position);
                }
            }
        });

        sp_q18 = view.findViewById(R.id.sp18);
        // Three entries, codes 0 to 2.
        List<String> sp_q18_list = new ArrayList<>();
        sp_q18_list.add("Not Verified");
        sp_q18_list.add("Available");
        sp_q18_list.add("Not available");

        ArrayAdapter<String> arrayAdapter18 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q18_list);
        arrayAdapter18.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q18.setAdapter(arrayAdapter18);

        sp_q18.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q18_db = "0";
                } else {
                    sp_q18_db = String.valueOf(position);
                }
            }
        });

        sp_q19 = view.findViewById(R.id.sp19);
        // Same four options as question 15: Defective is code 3.
        List<String> sp_q19_list = new ArrayList<>();
        sp_q19_list.add("Not Verified");
        sp_q19_list.add("Available");
        sp_q19_list.add("Not available");
        sp_q19_list.add("Defective");

        ArrayAdapter<String> arrayAdapter19 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q19_list);
        arrayAdapter19.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q19.setAdapter(arrayAdapter19);

        sp_q19.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q19_db = "0";
                } else {
                    sp_q19_db = String.valueOf(position);
                }
            }
        });

        sp_q20 = view.findViewById(R.id.sp20);
        // Three entries, codes 0 to 2.
        List<String> sp_q20_list = new ArrayList<>();
        sp_q20_list.add("Not Verified");
        sp_q20_list.add("Available");
        sp_q20_list.add("Not available");

        ArrayAdapter<String> arrayAdapter20 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q20_list);
        arrayAdapter20.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q20.setAdapter(arrayAdapter20);

        sp_q20.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q20_db = "0";
                } else {
                    sp_q20_db = String.valueOf(position);
                }
            }
        });

        sp_q21 = view.findViewById(R.id.sp21);
        // Three entries, codes 0 to 2.
        List<String> sp_q21_list = new ArrayList<>();
        sp_q21_list.add("Not Verified");
        sp_q21_list.add("Available");
        sp_q21_list.add("Not available");

        ArrayAdapter<String> arrayAdapter21 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q21_list);
        arrayAdapter21.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q21.setAdapter(arrayAdapter21);

        sp_q21.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q21_db = "0";
                } else {
                    sp_q21_db = String.valueOf(position);
                }
            }
        });

        sp_q22 = view.findViewById(R.id.sp22);
        // Three entries, codes 0 to 2.
        List<String> sp_q22_list = new ArrayList<>();
        sp_q22_list.add("Not Verified");
        sp_q22_list.add("Available");
        sp_q22_list.add("Not available");

        ArrayAdapter<String> arrayAdapter22 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q22_list);
        arrayAdapter22.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q22.setAdapter(arrayAdapter22);

        sp_q22.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q22_db = "0";
                } else {
                    sp_q22_db = String.valueOf(position);
                }
            }
        });

        sp_q23 = view.findViewById(R.id.sp23);
        // Three entries, codes 0 to 2.
        List<String> sp_q23_list = new ArrayList<>();
        sp_q23_list.add("Not Verified");
        sp_q23_list.add("Available");
        sp_q23_list.add("Not available");

        ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q23_list);
        arrayAdapter23.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q23.setAdapter(arrayAdapter23);

        sp_q23.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q23_db = "0";
                } else {
                    sp_q23_db = String.valueOf(position);
                }
            }
        });

        sp_q24 = view.findViewById(R.id.sp24);
        // Non-standard is code 3 here but code 4 in question 10, so a code can only be read
        // against its own question's list.
        List<String> sp_q24_list = new ArrayList<>();
        sp_q24_list.add("Not Verified");
        sp_q24_list.add("Available");
        sp_q24_list.add("Not available");
        sp_q24_list.add("Non-standard");

        ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q24_list);
        arrayAdapter24.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q24.setAdapter(arrayAdapter24);

        sp_q24.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q24_db = "0";
                } else {
                    sp_q24_db = String.valueOf(position);
                }
            }
        });

        sp_q25 = view.findViewById(R.id.sp25);
        // Three entries, codes 0 to 2.
        List<String> sp_q25_list = new ArrayList<>();
        sp_q25_list.add("Not Verified");
        sp_q25_list.add("Available");
        sp_q25_list.add("Not available");

        ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q25_list);
        arrayAdapter25.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q25.setAdapter(arrayAdapter25);

        sp_q25.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q25_db = "0";
                } else {
                    sp_q25_db = String.valueOf(position);
                }
            }
        });

        sp_q26 = view.findViewById(R.id.sp26);
        // Three entries, codes 0 to 2.
        List<String> sp_q26_list = new ArrayList<>();
        sp_q26_list.add("Not Verified");
        sp_q26_list.add("Available");
        sp_q26_list.add("Not available");

        ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q26_list);
        arrayAdapter26.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q26.setAdapter(arrayAdapter26);

        sp_q26.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q26_db = "0";
                } else {
                    sp_q26_db = String.valueOf(position);
                }
            }
        });

        sp_q27 = view.findViewById(R.id.sp27);
        // Code 3 here is Not required; every other question uses 3 for a different entry, or has
        // no code 3 at all.
        List<String> sp_q27_list = new ArrayList<>();
        sp_q27_list.add("Not Verified");
        sp_q27_list.add("Available");
        sp_q27_list.add("Not available");
        sp_q27_list.add("Not required");

        ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q27_list);
        arrayAdapter27.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q27.setAdapter(arrayAdapter27);

        sp_q27.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q27_db = "0";
                } else {
                    sp_q27_db = String.valueOf(position);
                }
            }
        });

        sp_q28 = view.findViewById(R.id.sp28);
        // Three entries, codes 0 to 2.
        List<String> sp_q28_list = new ArrayList<>();
        sp_q28_list.add("Not Verified");
        sp_q28_list.add("Available");
        sp_q28_list.add("Not available");

        ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q28_list);
        arrayAdapter28.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q28.setAdapter(arrayAdapter28);

        sp_q28.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q28_db = "0";
                } else {
                    sp_q28_db = String.valueOf(position);
                }
            }
        });

        sp_q29 = view.findViewById(R.id.sp29);
        // Three entries, codes 0 to 2.
        List<String> sp_q29_list = new ArrayList<>();
        sp_q29_list.add("Not Verified");
        sp_q29_list.add("Available");
        sp_q29_list.add("Not available");

        ArrayAdapter<String> arrayAdapter29 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q29_list);
        arrayAdapter29.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q29.setAdapter(arrayAdapter29);

        sp_q29.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q29_db = "0";
                } else {
                    sp_q29_db = String.valueOf(position);
                }
            }
        });

        sp_q30 = view.findViewById(R.id.sp30);
        // Code 3 is Not refilled, an option that appears only in this question.
        List<String> sp_q30_list = new ArrayList<>();
        sp_q30_list.add("Not Verified");
        sp_q30_list.add("Available");
        sp_q30_list.add("Not available");
        sp_q30_list.add("Not refilled");

        ArrayAdapter<String> arrayAdapter30 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q30_list);
        arrayAdapter30.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q30.setAdapter(arrayAdapter30);

        sp_q30.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q30_db = "0";
                } else {
                    sp_q30_db = String.valueOf(position);
                }
            }
        });

        // The record is built from whatever the answer fields hold at the moment of the click, not
        // from the spinners themselves.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building the record, the database update or the dialog lands
                // in the catch. A toast then appears instead of the confirmation dialog.
                try {
                    // A fresh record is built for each click, holding the codes for questions 10
                    // to 30 plus the inspection type.
                    CrewInspData pd = new CrewInspData();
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
                    // The inspection type travels inside the record, while the inspection id is
                    // passed as a separate argument below.
                    pd.Inception_code = inspType;

                    // The inspId read from preferences decides which stored inspection receives
                    // these answers.
                    db.updateInspectionGenDetailsBvpeg(pd,inspId);
                    // Closes the helper straight after the write. onDestroyView closes it again,
                    // checking only that it is not null.
                    db.close();
                    // isCancellable(false) stops the back key and outside taps from dismissing the
                    // dialog, so the user must press one of its two buttons.
                    FancyAlertDialog fg = FancyAlertDialog.Builder.with(getActivity())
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
                            .onPositiveClicked(dialog1 -> {
                                // Ok pops the back stack and returns to the previous screen.
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog2 -> {
                                // Back does the same thing as Ok, so both buttons leave this form
                                // once the save has run.
                                getFragmentManager().popBackStack();
                            })
                            .build();
                    fg.show();
                } catch (Exception e) {
                    // Shown for any failure during save. The exception itself is not logged.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Must stay after every spinner has its adapter and after db is created; called any
        // earlier, it would reach null fields. It uses the id and type just read from preferences.
        fetchMemberInsp(inspId,inspType);

        return view;
    }

    /**
     * Reads the current state from ConnectivityReceiver's static check and passes it on to the
     * same handler that the change callback uses.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        // Nothing happens when connected. When disconnected, the message is only written to the
        // error log, so the user sees nothing.
        if(!isConnected){
            Log.e("ERROR",getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called by ConnCheck once onResume has registered this fragment. It handles the new state
        // exactly as checkConnection does.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from the back stack, so the drawer indicator
        // and title are reset each time this screen reappears. These casts require the host to be
        // Home.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Personal Equipment of Guard");
        // Registering here makes this fragment the connectivity listener while it is in the
        // foreground.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is still null if onCreateView never ran, which is what this check covers. Closing
        // happens before super so that teardown finishes with the helper released.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Looks up the inspection by id and type and uses only the first row returned. Each stored
     * code is parsed and selected as an index, so a stored KEY_Q15 of "3" selects Defective. The
     * inspType parameter shadows the field, but the caller passes the field's own value.
     */
    private void fetchMemberInsp(String memberID,String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);
        // All 21 restores share one try block, so they run in order and stop at the first failure.
        // An empty list throws IndexOutOfBoundsException at q10. A null or non-numeric code throws
        // NumberFormatException, so if q20's code is bad, q10 to q19 are restored and q20 to q30
        // keep their current selection.
        try {
            sp_q10.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q10));
            sp_q11.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q11));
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
            sp_q30.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q30));
        }catch (Exception e){
            // The same toast as a failed save, so a failed restore and a failed save look
            // identical to the user.
            Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
        }
    }

}
