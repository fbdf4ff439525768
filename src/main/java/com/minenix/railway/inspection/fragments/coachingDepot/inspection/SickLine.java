/*
 * Shows a sick-line inspection form for a coaching depot as a fragment, fills it with any answers
 * already stored for the current inspection, and writes the answers back to the local database
 * when the user presses submit. onAttach keeps the host activity and onCreate adjusts its action
 * bar. onCreateView then looks up 31 spinners and two text fields, and gives each spinner an
 * option list plus a listener that records the chosen position as a string code. After that it
 * calls fetchMemberInsp to preselect the stored values. The inspection id and type read from the
 * "crew_details" preferences are shared by the load and the save, and the fragment also receives
 * connectivity changes, which it only logs.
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
 * Implements the connectivity listener so the ConnCheck singleton can report network changes to
 * this fragment once onResume has registered it.
 */
public class SickLine extends Fragment
        implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Used as the action bar title in onResume rather than as a log tag; the one Log call in this
     * class uses the tag "ERROR" instead.
     */
    public static final String TAG = "Sick line";
    /**
     * Created anew in each onCreateView and shared by the save listener and fetchMemberInsp. It is
     * closed right after a successful update and again in onDestroyView when it is set.
     */
    private DatabaseHelper db;
    private CommonMethods cm;

    /**
     * Free-text answers for questions 77 and 78. The form has no spinners with those numbers, so
     * these two values are read from and written to the inner EditText of each layout.
     */
    private TextInputLayout et77, et78;
    /**
     * Spinners for questions 50 to 76 and 79 to 82, 31 in all. Each is bound in onCreateView to
     * the view whose id carries the same number, for example sp_q50 to R.id.sp50.
     */
    private AwesomeSpinner sp_q50,sp_q51,sp_q52,sp_q53,sp_q54,sp_q55,sp_q56,sp_q57,sp_q58,sp_q59,sp_q60;
    private AwesomeSpinner sp_q61,sp_q62,sp_q63,sp_q64,sp_q65,sp_q66,sp_q67,sp_q68,sp_q69,sp_q70,sp_q71;
    private AwesomeSpinner sp_q72,sp_q73,sp_q74,sp_q75,sp_q76, sp_q79,sp_q80,sp_q81,sp_q82;
    /**
     * One answer code per spinner, holding the selected list position as a decimal string. Every
     * option list starts with "Not Verified" at index 0, so "0" means not verified, and a field
     * keeps "0" until its listener runs. Only the listeners set in onCreateView assign these
     * fields; fetchMemberInsp selects spinner positions but never writes them itself.
     */
    private String sp_q50_db="0",sp_q51_db="0",sp_q52_db="0",sp_q53_db="0",sp_q54_db="0",sp_q55_db="0",sp_q56_db="0";
    private String sp_q57_db="0",sp_q58_db="0",sp_q59_db="0",sp_q60_db="0",sp_q61_db="0",sp_q62_db="0";
    private String sp_q63_db="0",sp_q64_db="0",sp_q65_db="0",sp_q66_db="0",sp_q67_db="0",sp_q68_db="0";
    private String sp_q69_db="0",sp_q70_db="0",sp_q71_db="0",sp_q72_db="0",sp_q73_db="0",sp_q74_db="0";
    private String sp_q75_db="0",sp_q76_db="0",sp_q79_db="0",sp_q80_db="0",sp_q81_db="0",sp_q82_db="0";

    /**
     * Inspection type code and inspection id. onCreateView replaces them with the "InspCode" and
     * "InspId" preference values, which fall back to an empty string, not "0", when a key is
     * missing.
     */
    private String inspType = "0",inspId="0";

    /**
     * In the fragment lifecycle this runs after onAttach, which is why mActivity can be used here
     * to reach the support action bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks from the host activity.
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        // The support action bar may be absent, so the title and up-arrow changes are applied only
        // when one exists; the title text is set later through Home in onResume.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Host activity saved in onAttach and used for preferences, the database helper, toasts and
     * the action bar. onResume casts it to Home, so the fragment must be hosted by that activity.
     */
    private AppCompatActivity mActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast happens only when the context is an Activity; in any other case mActivity stays
        // null, and onCreate and onCreateView depend on it.
        if (context instanceof Activity){
            mActivity =(AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_cd_sickline, container, false);

        // Reads the current inspection's type and id from the "crew_details" preferences. Both
        // values feed the load at the end of this method and the update in the save listener, so
        // they must be set before the form opens.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        final SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        final String loginData = settings.contains("loginDate") ? settings.getString("loginDate", ""): "";

        Button save = view.findViewById(R.id.submit);
        // db is created here, before the save listener and the fetchMemberInsp call that both use
        // it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // TextInputLayout wrappers. Their inner EditText is read on save and filled by
        // fetchMemberInsp.
        et77 = view.findViewById(R.id.et77);
        et78 = view.findViewById(R.id.et78);

        // Every spinner below follows one pattern. It looks up the view, builds an option list
        // with "Not Verified" at index 0, attaches an ArrayAdapter, and stores the chosen index in
        // the matching _db field.
        sp_q50 = view.findViewById(R.id.sp50);

        // List order defines the stored code: "Ok" is saved as "1" and "Not Ok" as "2". Reordering
        // or inserting entries changes the meaning of codes already in the database, and
        // fetchMemberInsp relies on the same order to preselect them.
        ArrayList<String> sp_q50_list = new ArrayList<String>();
        sp_q50_list.add("Not Verified");
        sp_q50_list.add("Ok");
        sp_q50_list.add("Not Ok");

        // The closed spinner uses the platform's simple item layout and the open list uses the
        // dropdown layout, which is why the two are set separately.
        ArrayAdapter<String> arrayAdapter50 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q50_list);
        arrayAdapter50.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q50.setAdapter(arrayAdapter50);
        // The listener keeps only the index and ignores the label text, so picking "Not Ok" sets
        // sp_q50_db to "2".
        sp_q50.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Selecting "Not Verified" after a real answer sets the code back to "0".
                sp_q50_db= String.valueOf(position);
            }
        });

        // Same pattern as question 50 with different labels: "Good" is code 1 and "Uneven" code 2,
        // and 0 still means not verified.
        sp_q51 = view.findViewById(R.id.sp51);

        ArrayList<String> sp_q51_list = new ArrayList<String>();
        sp_q51_list.add("Not Verified");
        sp_q51_list.add("Good");
        sp_q51_list.add("Uneven");

        ArrayAdapter<String> arrayAdapter51 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q51_list);
        arrayAdapter51.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q51.setAdapter(arrayAdapter51);
        sp_q51.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q51_db= String.valueOf(position);
            }
        });

        // Questions 52, 53, 54, 55 and 61 share the options "All OK" and "Some defective", stored
        // as codes 1 and 2.
        sp_q52 = view.findViewById(R.id.sp52);

        ArrayList<String> sp_q52_list = new ArrayList<String>();
        sp_q52_list.add("Not Verified");
        sp_q52_list.add("All OK");
        sp_q52_list.add("Some defective");

        ArrayAdapter<String> arrayAdapter52 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q52_list);
        arrayAdapter52.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q52.setAdapter(arrayAdapter52);
        sp_q52.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q52_db= String.valueOf(position);
            }
        });

        sp_q53 = view.findViewById(R.id.sp53);

        ArrayList<String> sp_q53_list = new ArrayList<String>();
        sp_q53_list.add("Not Verified");
        sp_q53_list.add("All OK");
        sp_q53_list.add("Some defective");

        ArrayAdapter<String> arrayAdapter53 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q53_list);
        arrayAdapter53.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q53.setAdapter(arrayAdapter53);
        sp_q53.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q53_db= String.valueOf(position);
            }
        });

        sp_q54 = view.findViewById(R.id.sp54);

        ArrayList<String> sp_q54_list = new ArrayList<String>();
        sp_q54_list.add("Not Verified");
        sp_q54_list.add("All OK");
        sp_q54_list.add("Some defective");

        ArrayAdapter<String> arrayAdapter54 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q54_list);
        arrayAdapter54.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q54.setAdapter(arrayAdapter54);
        sp_q54.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q54_db= String.valueOf(position);
            }
        });

        sp_q55 = view.findViewById(R.id.sp55);

        ArrayList<String> sp_q55_list = new ArrayList<String>();
        sp_q55_list.add("Not Verified");
        sp_q55_list.add("All OK");
        sp_q55_list.add("Some defective");

        ArrayAdapter<String> arrayAdapter55 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q55_list);
        arrayAdapter55.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q55.setAdapter(arrayAdapter55);
        sp_q55.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q55_db= String.valueOf(position);
            }
        });

        // "Regular" is code 1 and "Irregular" code 2; question 64 uses the same two labels and
        // adds a fourth option.
        sp_q56 = view.findViewById(R.id.sp56);

        ArrayList<String> sp_q56_list = new ArrayList<String>();
        sp_q56_list.add("Not Verified");
        sp_q56_list.add("Regular");
        sp_q56_list.add("Irregular");

        ArrayAdapter<String> arrayAdapter56 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q56_list);
        arrayAdapter56.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q56.setAdapter(arrayAdapter56);
        sp_q56.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q56_db= String.valueOf(position);
            }
        });

        // "Sufficient" is stored as "1" and "Not sufficient" as "2".
        sp_q57 = view.findViewById(R.id.sp57);

        ArrayList<String> sp_q57_list = new ArrayList<String>();
        sp_q57_list.add("Not Verified");
        sp_q57_list.add("Sufficient");
        sp_q57_list.add("Not sufficient");

        ArrayAdapter<String> arrayAdapter57 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q57_list);
        arrayAdapter57.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q57.setAdapter(arrayAdapter57);
        sp_q57.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q57_db= String.valueOf(position);
            }
        });

        // "No overdue" is code 1 and "Some overdue" code 2.
        sp_q58 = view.findViewById(R.id.sp58);

        ArrayList<String> sp_q58_list = new ArrayList<String>();
        sp_q58_list.add("Not Verified");
        sp_q58_list.add("No overdue");
        sp_q58_list.add("Some overdue");

        ArrayAdapter<String> arrayAdapter58 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q58_list);
        arrayAdapter58.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q58.setAdapter(arrayAdapter58);
        sp_q58.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q58_db= String.valueOf(position);
            }
        });

        sp_q59 = view.findViewById(R.id.sp59);

        // This list has four entries, so codes run from 0 to 3 and "Not available" is stored as
        // "3". Any code read back for this question must stay below the list size.
        ArrayList<String> sp_q59_list = new ArrayList<String>();
        sp_q59_list.add("Not Verified");
        sp_q59_list.add("All working");
        sp_q59_list.add("Some defective");
        sp_q59_list.add("Not available");

        ArrayAdapter<String> arrayAdapter59 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q59_list);
        arrayAdapter59.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q59.setAdapter(arrayAdapter59);
        sp_q59.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q59_db= String.valueOf(position);
            }
        });

        sp_q60 = view.findViewById(R.id.sp60);

        // The order here is the reverse of question 58: "Overdue" is code 1 and "Not overdue" code
        // 2. Code 1 therefore does not mean a good result for every question, and each code can
        // only be read against its own list.
        ArrayList<String> sp_q60_list = new ArrayList<String>();
        sp_q60_list.add("Not Verified");
        sp_q60_list.add("Overdue");
        sp_q60_list.add("Not overdue");

        ArrayAdapter<String> arrayAdapter60 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q60_list);
        arrayAdapter60.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q60.setAdapter(arrayAdapter60);
        sp_q60.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q60_db= String.valueOf(position);
            }
        });

        sp_q61 = view.findViewById(R.id.sp61);

        ArrayList<String> sp_q61_list = new ArrayList<String>();
        sp_q61_list.add("Not Verified");
        sp_q61_list.add("All OK");
        sp_q61_list.add("Some defective");

        ArrayAdapter<String> arrayAdapter61 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q61_list);
        arrayAdapter61.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q61.setAdapter(arrayAdapter61);
        sp_q61.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q61_db= String.valueOf(position);
            }
        });

        // Questions 62, 63, 69 and 72 use "Available" and "Not Available" as codes 1 and 2; only
        // the letter case of the second label differs between them.
        sp_q62 = view.findViewById(R.id.sp62);

        ArrayList<String> sp_q62_list = new ArrayList<String>();
        sp_q62_list.add("Not Verified");
        sp_q62_list.add("Available");
        sp_q62_list.add("Not Available");

        ArrayAdapter<String> arrayAdapter62 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q62_list);
        arrayAdapter62.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q62.setAdapter(arrayAdapter62);
        sp_q62.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q62_db= String.valueOf(position);
            }
        });

        sp_q63 = view.findViewById(R.id.sp63);

        ArrayList<String> sp_q63_list = new ArrayList<String>();
        sp_q63_list.add("Not Verified");
        sp_q63_list.add("Available");
        sp_q63_list.add("Not Available");

        ArrayAdapter<String> arrayAdapter63 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q63_list);
        arrayAdapter63.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q63.setAdapter(arrayAdapter63);
        sp_q63.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q63_db= String.valueOf(position);
            }
        });

        sp_q64 = view.findViewById(R.id.sp64);

        // A fourth entry, "Not applicable", gives this question the codes 0 to 3, while question
        // 56 with the same first labels stops at 2.
        ArrayList<String> sp_q64_list = new ArrayList<String>();
        sp_q64_list.add("Not Verified");
        sp_q64_list.add("Regular");
        sp_q64_list.add("Irregular");
        sp_q64_list.add("Not applicable");

        ArrayAdapter<String> arrayAdapter64 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q64_list);
        arrayAdapter64.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q64.setAdapter(arrayAdapter64);
        sp_q64.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q64_db= String.valueOf(position);
            }
        });

        sp_q65 = view.findViewById(R.id.sp65);

        // "100%" is stored as "1" and "Not 100%" as "2".
        ArrayList<String> sp_q65_list = new ArrayList<String>();
        sp_q65_list.add("Not Verified");
        sp_q65_list.add("100%");
        sp_q65_list.add("Not 100%");

        ArrayAdapter<String> arrayAdapter65 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q65_list);
        arrayAdapter65.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q65.setAdapter(arrayAdapter65);
        sp_q65.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q65_db= String.valueOf(position);
            }
        });

        sp_q66 = view.findViewById(R.id.sp66);

        // Questions 66 and 67 have four options: "Sufficient" 1, "Insufficient" 2 and "Not
        // available" 3.
        ArrayList<String> sp_q66_list = new ArrayList<String>();
        sp_q66_list.add("Not Verified");
        sp_q66_list.add("Sufficient");
        sp_q66_list.add("Insufficient");
        sp_q66_list.add("Not available");

        ArrayAdapter<String> arrayAdapter66 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q66_list);
        arrayAdapter66.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q66.setAdapter(arrayAdapter66);
        sp_q66.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q66_db= String.valueOf(position);
            }
        });

        sp_q67 = view.findViewById(R.id.sp67);

        ArrayList<String> sp_q67_list = new ArrayList<String>();
        sp_q67_list.add("Not Verified");
        sp_q67_list.add("Sufficient");
        sp_q67_list.add("Insufficient");
        sp_q67_list.add("Not available");

        ArrayAdapter<String> arrayAdapter67 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q67_list);
        arrayAdapter67.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q67.setAdapter(arrayAdapter67);
        sp_q67.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q67_db= String.valueOf(position);
            }
        });

        sp_q68 = view.findViewById(R.id.sp68);

        // Questions 68, 70, 71, 73 and 74 share "Adequate" as code 1 and "Inadequate" as code 2.
        ArrayList<String> sp_q68_list = new ArrayList<String>();
        sp_q68_list.add("Not Verified");
        sp_q68_list.add("Adequate");
        sp_q68_list.add("Inadequate");

        ArrayAdapter<String> arrayAdapter68 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q68_list);
        arrayAdapter68.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q68.setAdapter(arrayAdapter68);
        sp_q68.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q68_db= String.valueOf(position);
            }
        });

        sp_q69 = view.findViewById(R.id.sp69);

        ArrayList<String> sp_q69_list = new ArrayList<String>();
        sp_q69_list.add("Not Verified");
        sp_q69_list.add("Available");
        sp_q69_list.add("Not available");

        ArrayAdapter<String> arrayAdapter69 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q69_list);
        arrayAdapter69.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q69.setAdapter(arrayAdapter69);
        sp_q69.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q69_db= String.valueOf(position);
            }
        });

        sp_q70 = view.findViewById(R.id.sp70);

        ArrayList<String> sp_q70_list = new ArrayList<String>();
        sp_q70_list.add("Not Verified");
        sp_q70_list.add("Adequate");
        sp_q70_list.add("Inadequate");

        ArrayAdapter<String> arrayAdapter70 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q70_list);
        arrayAdapter70.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q70.setAdapter(arrayAdapter70);
        sp_q70.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q70_db= String.valueOf(position);
            }
        });

        sp_q71 = view.findViewById(R.id.sp71);

        ArrayList<String> sp_q71_list = new ArrayList<String>();
        sp_q71_list.add("Not Verified");
        sp_q71_list.add("Adequate");
        sp_q71_list.add("Inadequate");

        ArrayAdapter<String> arrayAdapter71 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q71_list);
        arrayAdapter71.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q71.setAdapter(arrayAdapter71);
        sp_q71.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q71_db= String.valueOf(position);
            }
        });

        sp_q72 = view.findViewById(R.id.sp72);

        ArrayList<String> sp_q72_list = new ArrayList<String>();
        sp_q72_list.add("Not Verified");
        sp_q72_list.add("Available");
        sp_q72_list.add("Not Available");

        ArrayAdapter<String> arrayAdapter72 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q72_list);
        arrayAdapter72.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q72.setAdapter(arrayAdapter72);
        sp_q72.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q72_db= String.valueOf(position);
            }
        });

        sp_q73 = view.findViewById(R.id.sp73);

        ArrayList<String> sp_q73_list = new ArrayList<String>();
        sp_q73_list.add("Not Verified");
        sp_q73_list.add("Adequate");
        sp_q73_list.add("Inadequate");

        ArrayAdapter<String> arrayAdapter73 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q73_list);
        arrayAdapter73.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q73.setAdapter(arrayAdapter73);
        sp_q73.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q73_db= String.valueOf(position);
            }
        });

        sp_q74 = view.findViewById(R.id.sp74);

        ArrayList<String> sp_q74_list = new ArrayList<String>();
        sp_q74_list.add("Not Verified");
        sp_q74_list.add("Adequate");
        sp_q74_list.add("Inadequate");

        ArrayAdapter<String> arrayAdapter74 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q74_list);
        arrayAdapter74.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q74.setAdapter(arrayAdapter74);
        sp_q74.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q74_db= String.valueOf(position);
            }
        });

        sp_q75 = view.findViewById(R.id.sp75);

        // "Yes" is code 1 and "No" code 2, so a stored "2" here means the answer was no, not that
        // it was unchecked.
        ArrayList<String> sp_q75_list = new ArrayList<String>();
        sp_q75_list.add("Not Verified");
        sp_q75_list.add("Yes");
        sp_q75_list.add("No");

        ArrayAdapter<String> arrayAdapter75 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q75_list);
        arrayAdapter75.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q75.setAdapter(arrayAdapter75);
        sp_q75.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q75_db= String.valueOf(position);
            }
        });

        sp_q76 = view.findViewById(R.id.sp76);

        // Uses the same "Ok" and "Not Ok" options as question 50.
        ArrayList<String> sp_q76_list = new ArrayList<String>();
        sp_q76_list.add("Not Verified");
        sp_q76_list.add("Ok");
        sp_q76_list.add("Not Ok");

        ArrayAdapter<String> arrayAdapter76 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q76_list);
        arrayAdapter76.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q76.setAdapter(arrayAdapter76);
        sp_q76.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q76_db= String.valueOf(position);
            }
        });

        // The spinner numbering jumps from 76 to 79 because questions 77 and 78 are the text
        // fields et77 and et78. "Satisfactory" is code 1 and "Not Satisfactory" code 2.
        sp_q79 = view.findViewById(R.id.sp79);

        ArrayList<String> sp_q79_list = new ArrayList<String>();
        sp_q79_list.add("Not Verified");
        sp_q79_list.add("Satisfactory");
        sp_q79_list.add("Not Satisfactory");

        ArrayAdapter<String> arrayAdapter79 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q79_list);
        arrayAdapter79.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q79.setAdapter(arrayAdapter79);
        sp_q79.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q79_db= String.valueOf(position);
            }
        });

        sp_q80 = view.findViewById(R.id.sp80);

        // Questions 80, 81 and 82 share four options: "Available" 1, "Not available" 2 and
        // "Overdue" 3.
        ArrayList<String> sp_q80_list = new ArrayList<String>();
        sp_q80_list.add("Not Verified");
        sp_q80_list.add("Available");
        sp_q80_list.add("Not available");
        sp_q80_list.add("Overdue");

        ArrayAdapter<String> arrayAdapter80 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q80_list);
        arrayAdapter80.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q80.setAdapter(arrayAdapter80);
        sp_q80.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q80_db= String.valueOf(position);
            }
        });
        sp_q81 = view.findViewById(R.id.sp81);

        ArrayList<String> sp_q81_list = new ArrayList<String>();
        sp_q81_list.add("Not Verified");
        sp_q81_list.add("Available");
        sp_q81_list.add("Not available");
        sp_q81_list.add("Overdue");

        ArrayAdapter<String> arrayAdapter81 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q81_list);
        arrayAdapter81.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q81.setAdapter(arrayAdapter81);
        sp_q81.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q81_db= String.valueOf(position);
            }
        });

        sp_q82 = view.findViewById(R.id.sp82);

        ArrayList<String> sp_q82_list = new ArrayList<String>();
        sp_q82_list.add("Not Verified");
        sp_q82_list.add("Available");
        sp_q82_list.add("Not available");
        sp_q82_list.add("Overdue");

        ArrayAdapter<String> arrayAdapter82 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q82_list);
        arrayAdapter82.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q82.setAdapter(arrayAdapter82);
        sp_q82.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q82_db= String.valueOf(position);
            }
        });

        // Copies every answer into a new CrewInspData and updates the stored inspection chosen by
        // inspId. If anything throws along the way, including the database update, the catch below
        // shows a toast instead of the success dialog and the user stays on the form.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    // CrewInspData fields follow the question numbers, so each _db code goes to
                    // the KEY_Q field with the same number and the two text answers fill KEY_Q77
                    // and KEY_Q78.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q50 = sp_q50_db;
                    pd.KEY_Q51 = sp_q51_db;
                    pd.KEY_Q52 = sp_q52_db;
                    pd.KEY_Q53 = sp_q53_db;
                    pd.KEY_Q54 = sp_q54_db;
                    pd.KEY_Q55 = sp_q55_db;
                    pd.KEY_Q56 = sp_q56_db;
                    pd.KEY_Q57 = sp_q57_db;
                    pd.KEY_Q58 = sp_q58_db;
                    pd.KEY_Q59 = sp_q59_db;
                    pd.KEY_Q60 = sp_q60_db;
                    pd.KEY_Q61 = sp_q61_db;
                    pd.KEY_Q62 = sp_q62_db;
                    pd.KEY_Q63 = sp_q63_db;
                    pd.KEY_Q64 = sp_q64_db;
                    pd.KEY_Q65 = sp_q65_db;
                    pd.KEY_Q66 = sp_q66_db;
                    pd.KEY_Q67 = sp_q67_db;
                    pd.KEY_Q68 = sp_q68_db;
                    pd.KEY_Q69 = sp_q69_db;
                    pd.KEY_Q70 = sp_q70_db;
                    pd.KEY_Q71 = sp_q71_db;
                    pd.KEY_Q72 = sp_q72_db;
                    pd.KEY_Q73 = sp_q73_db;
                    pd.KEY_Q74 = sp_q74_db;
                    pd.KEY_Q75 = sp_q75_db;
                    pd.KEY_Q76 = sp_q76_db;
                    // Text answers are saved exactly as typed, so an empty field is stored as an
                    // empty string rather than "0".
                    pd.KEY_Q77 = et77.getEditText().getText().toString();
                    pd.KEY_Q78 = et78.getEditText().getText().toString();
                    pd.KEY_Q79 = sp_q79_db;
                    pd.KEY_Q80 = sp_q80_db;
                    pd.KEY_Q81 = sp_q81_db;
                    pd.KEY_Q82 = sp_q82_db;
                    // The inspection type travels inside the data object as Inception_code, while
                    // the id is passed separately to the update.
                    pd.Inception_code = inspType;

                    // db is closed right after the update. Another save from this same view would
                    // therefore call the helper after close, and onDestroyView closes it once
                    // more.
                    db.updateInspectionSickLineCD(pd,inspId);
                    db.close();


                    // Reached only when the update returned without throwing. The dialog is not
                    // cancellable, so the user leaves it through one of its two buttons.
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
                            .onPositiveClicked(dialog -> {
                                // "Ok" pops the fragment back stack, returning to the screen that
                                // opened this form.
                                getFragmentManager().popBackStack();

                            })
                            .onNegativeClicked(dialog -> {
                                        // "Back" does the same as "Ok", so both buttons end on the
                                        // previous screen.
                                        getFragmentManager().popBackStack();
                                    }
                            )
                            .build()
                            .show();

                }catch(Exception e){
                    // Covers failures in building the data, in the update and in building the
                    // dialog, reporting each with the same generic message.
                    Toast.makeText(mActivity , R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Loads saved answers only after every spinner and text field has been looked up and given
        // its adapter, because fetchMemberInsp touches all of them.
        fetchMemberInsp(inspId,inspType);
        return view;
    }




    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only the disconnected case does anything, and that is an error log entry; nothing on screen
     * changes and no input is blocked.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {

            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Called through the listener that onResume registers with ConnCheck, and passes the new state
     * to showMessage.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // Requires the host to be Home, because mActivity is cast to it. The drawer indicator is
        // turned off and the action bar title becomes TAG before this fragment registers itself
        // for connectivity callbacks.
        super.onResume();
        ((Home)mActivity).setDrawerIndicatorEnabled(false);
        ((Home)mActivity).setActionBarTitle(TAG);
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db stays null if onCreateView never ran, hence the check. Closing here releases the
        // helper when the form is left without saving; after a save it has already been closed
        // once.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    // fetch the saved inspection from db and fill in the form
    private void fetchMemberInsp(String memberID,String inspType) {
        // The parameter named memberID receives inspId from onCreateView. The query runs before
        // the try, so exceptions it raises are not caught by this method.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);
        // Only the first returned row is used. An empty list makes get(0) throw, which reaches the
        // catch and shows the error toast with every field left at its default.
        try{
            // Each stored code is parsed back into a list position, the reverse of String.valueOf
            // in the listeners, so a stored "2" selects the third option. The steps run in order,
            // so one code that is not a number stops the rest. For example, if KEY_Q55 failed to
            // parse, q50 to q54 would be set and every later spinner and both text fields would
            // stay unset.
            sp_q50.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q50));
            sp_q51.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q51));
            sp_q52.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q52));
            sp_q53.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q53));
            sp_q54.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q54));
            sp_q55.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q55));
            sp_q56.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q56));
            sp_q57.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q57));
            sp_q58.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q58));
            sp_q59.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q59));
            sp_q60.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q60));
            sp_q61.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q61));
            sp_q62.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q62));
            sp_q63.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q63));
            sp_q64.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q64));
            sp_q65.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q65));

            sp_q66.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q66));
            sp_q67.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q67));
            sp_q68.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q68));
            sp_q69.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q69));
            sp_q70.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q70));

            sp_q71.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q71));
            sp_q72.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q72));
            sp_q73.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q73));
            sp_q74.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q74));
            sp_q75.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q75));
            sp_q76.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q76));
            // Both branches of the condition yield the stored text, so the field shows the saved
            // value as it is, "0" included. A null value throws on equals and ends in the catch.
            et77.getEditText().setText(memberDetails.get(0).KEY_Q77.equals("0")?"0":memberDetails.get(0).KEY_Q77);
            et78.getEditText().setText(memberDetails.get(0).KEY_Q78.equals("0")?"0":memberDetails.get(0).KEY_Q78);
            sp_q79.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q79));
            sp_q80.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q80));
            sp_q81.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q81));
            sp_q82.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q82));
        }catch(Exception e){
            // Shown for any load failure, such as no stored row or a code that is not a number.
            // Fields set before the failure keep their values and the form stays usable.
            Toast.makeText(mActivity,  R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
