/*
 * Shows a 27-question checklist screen titled "Other Items To Check" and writes the answers to the
 * local database under an inspection id read from shared preferences. Each AwesomeSpinner stores
 * its answer as the selected list position, kept as a string in a matching field. The save button
 * copies those strings into a CrewInspData record and passes it to
 * updateInspectionGenDetailsbvoic. When the view is built, saved answers are read back through
 * getAllInspList and turned into spinner selections, so each stored code must keep matching the
 * order of its option list. The host must be Home, an AppCompatActivity, because onCreate and
 * onResume reach it through mActivity.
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
 * Also registered as the connectivity listener in onResume, so network changes arrive through
 * onNetworkConnectionChanged while the screen is shown.
 */
public class BrakevanOtherItems extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "OTHER ITEMS TO CHECK";
    /**
     * Set in onAttach and read in onCreate, before any view exists, then cast to Home in onResume;
     * a host that is not an Activity leaves it null.
     */
    private AppCompatActivity mActivity;
    /**
     * A new instance is made on each onCreateView; it is closed after a successful save and again
     * in onDestroyView.
     */
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * These are the 27 answer spinners sp37 to sp63, each bound to the layout view with the same
     * id. Each option list starts with "Not Verified" at index 0.
     */
    private AwesomeSpinner sp37;
    private AwesomeSpinner sp38;
    private AwesomeSpinner sp39;
    private AwesomeSpinner sp40;
    private AwesomeSpinner sp41;
    private AwesomeSpinner sp42;
    private AwesomeSpinner sp43;
    private AwesomeSpinner sp44;
    private AwesomeSpinner sp45;
    private AwesomeSpinner sp46;
    private AwesomeSpinner sp47;
    private AwesomeSpinner sp48;
    private AwesomeSpinner sp49;
    private AwesomeSpinner sp50;
    private AwesomeSpinner sp51;
    private AwesomeSpinner sp52;
    private AwesomeSpinner sp53;
    private AwesomeSpinner sp54;
    private AwesomeSpinner sp55;
    private AwesomeSpinner sp56;
    private AwesomeSpinner sp57;
    private AwesomeSpinner sp58;
    private AwesomeSpinner sp59;
    private AwesomeSpinner sp60;
    private AwesomeSpinner sp61;
    private AwesomeSpinner sp62;
    private AwesomeSpinner sp63;
    /**
     * Each field holds the decimal position last picked in the matching spinner, or "0" until a
     * pick. Only the click listeners write these fields. fetchMemberInsp changes the spinner
     * selection but does not assign them. The save button reads them as they are at the moment of
     * the click.
     */
    private String sp37_db = "0";
    private String sp38_db = "0";
    private String sp39_db = "0";
    private String sp40_db = "0";
    private String sp41_db = "0";
    private String sp42_db = "0";
    private String sp43_db = "0";
    private String sp44_db = "0";
    private String sp45_db = "0";
    private String sp46_db = "0";
    private String sp47_db = "0";
    private String sp48_db = "0";
    private String sp49_db = "0";
    private String sp50_db = "0";
    private String sp51_db = "0";
    private String sp52_db = "0";
    private String sp53_db = "0";
    private String sp54_db = "0";
    private String sp55_db = "0";
    private String sp56_db = "0";
    private String sp57_db = "0";
    private String sp58_db = "0";
    private String sp59_db = "0";
    private String sp60_db = "0";
    private String sp61_db = "0";
    private String sp62_db = "0";
    private String sp63_db = "0";
    /**
     * Both start as "0", but onCreateView replaces them with the preference values, and a missing
     * key gives "" rather than "0".
     */
    private String inspType = "0";
    private String inspId = "0";

    /**
     * Runs after onAttach in the fragment lifecycle, so mActivity is already set when the host is
     * an Activity. It turns off the action bar's own title, which onResume sets through Home
     * instead, and shows the up arrow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        // A host theme without an action bar returns null, and then the title and up-arrow setup
        // is skipped.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    /**
     * The context is cast to AppCompatActivity whenever it is any Activity, so a plain Activity
     * host would throw ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    /**
     * Builds the screen in a fixed order: read the inspection keys, open the database, give each
     * spinner its options and listener, wire the save button, then restore saved answers. The
     * restore step must come last, because setSelection needs every spinner found and given its
     * adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brakevan_other_items, container, false);

        // The "crew_details" preferences supply the inspection code and id, which later key both
        // the database update and the database read.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        SharedPreferences settings;
        settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String login_date = null;
        if (settings.contains("loginDate")) {
            login_date = settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);

        // Opened before the save listener and fetchMemberInsp, because both use it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // Each spinner block repeats the same four steps: find the view, build its option list,
        // attach an ArrayAdapter, and register a listener that records the position.
        sp37 = view.findViewById(R.id.sp37);
        ArrayList < String > sp37_list = new ArrayList < > ();
        sp37_list.add("Not Verified");
        sp37_list.add("Yes");
        sp37_list.add("No");
        // The adapter uses the platform's collapsed spinner row for the chosen item and the
        // dropdown row resource for the open list.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp37_list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp37.setAdapter(arrayAdapter);
        sp37.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Index 0 is the "Not Verified" placeholder, and picking it sets the field back to
                // "0". The stored code is
                // the list position itself, so picking "No" here stores "2". The same rule holds
                // in every listener below.
                sp37_db = String.valueOf(position);
            }
        });

        // Uses the same three-option Yes/No list as sp37, so the codes are 0, 1 or 2.
        sp38 = view.findViewById(R.id.sp38);
        ArrayList < String > sp38_list = new ArrayList < > ();
        sp38_list.add("Not Verified");
        sp38_list.add("Yes");
        sp38_list.add("No");
        ArrayAdapter arrayAdapter38 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp38_list);
        arrayAdapter38.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp38.setAdapter(arrayAdapter38);
        sp38.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp38_db = String.valueOf(position);
            }
        });

        sp39 = view.findViewById(R.id.sp39);
        ArrayList < String > sp39_list = new ArrayList < > ();
        sp39_list.add("Not Verified");
        sp39_list.add("Yes");
        sp39_list.add("No");
        ArrayAdapter arrayAdapter39 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp39_list);
        arrayAdapter39.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp39.setAdapter(arrayAdapter39);
        sp39.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp39_db = String.valueOf(position);
            }
        });

        // This spinner has six options, the longest list here. "Illegible" stores "2" and "No
        // stamp" stores "5", the highest code any field can hold.
        sp40 = view.findViewById(R.id.sp40);
        ArrayList < String > sp40_list = new ArrayList < > ();
        sp40_list.add("Not Verified");
        sp40_list.add("Proper");
        sp40_list.add("Illegible");
        sp40_list.add("No date");
        sp40_list.add("No signature");
        sp40_list.add("No stamp");
        ArrayAdapter arrayAdapter40 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp40_list);
        arrayAdapter40.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp40.setAdapter(arrayAdapter40);
        sp40.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp40_db = String.valueOf(position);
            }
        });

        // Four options are listed here, so "Not Working" at index 3 stores "3".
        sp41 = view.findViewById(R.id.sp41);
        ArrayList < String > sp41_list = new ArrayList < > ();
        sp41_list.add("Not Verified");
        sp41_list.add("Available");
        sp41_list.add("Not available");
        sp41_list.add("Not Working");
        ArrayAdapter arrayAdapter41 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp41_list);
        arrayAdapter41.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp41.setAdapter(arrayAdapter41);
        sp41.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp41_db = String.valueOf(position);
            }
        });

        sp42 = view.findViewById(R.id.sp42);
        ArrayList < String > sp42_list = new ArrayList < > ();
        sp42_list.add("Not Verified");
        sp42_list.add("Yes");
        sp42_list.add("No");
        ArrayAdapter arrayAdapter42 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp42_list);
        arrayAdapter42.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp42.setAdapter(arrayAdapter42);
        sp42.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp42_db = String.valueOf(position);
            }
        });

        sp43 = view.findViewById(R.id.sp43);
        ArrayList < String > sp43_list = new ArrayList < > ();
        sp43_list.add("Not Verified");
        sp43_list.add("Yes");
        sp43_list.add("No");
        ArrayAdapter arrayAdapter43 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp43_list);
        arrayAdapter43.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp43.setAdapter(arrayAdapter43);
        sp43.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp43_db = String.valueOf(position);
            }
        });

        // "Not required" is a fourth option, so this field can hold "3", unlike the plain Yes/No
        // fields.
        sp44 = view.findViewById(R.id.sp44);
        ArrayList < String > sp44_list = new ArrayList < > ();
        sp44_list.add("Not Verified");
        sp44_list.add("Yes");
        sp44_list.add("No");
        sp44_list.add("Not required");
        ArrayAdapter arrayAdapter44 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp44_list);
        arrayAdapter44.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp44.setAdapter(arrayAdapter44);
        sp44.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp44_db = String.valueOf(position);
            }
        });

        sp45 = view.findViewById(R.id.sp45);
        ArrayList < String > sp45_list = new ArrayList < > ();
        sp45_list.add("Not Verified");
        sp45_list.add("Yes");
        sp45_list.add("No");
        ArrayAdapter arrayAdapter45 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp45_list);
        arrayAdapter45.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp45.setAdapter(arrayAdapter45);
        sp45.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp45_db = String.valueOf(position);
            }
        });

        sp46 = view.findViewById(R.id.sp46);
        ArrayList < String > sp46_list = new ArrayList < > ();
        sp46_list.add("Not Verified");
        sp46_list.add("Yes");
        sp46_list.add("No");
        ArrayAdapter arrayAdapter46 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp46_list);
        arrayAdapter46.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp46.setAdapter(arrayAdapter46);
        sp46.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp46_db = String.valueOf(position);
            }
        });

        sp47 = view.findViewById(R.id.sp47);
        ArrayList < String > sp47_list = new ArrayList < > ();
        sp47_list.add("Not Verified");
        sp47_list.add("Yes");
        sp47_list.add("No");
        ArrayAdapter arrayAdapter47 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp47_list);
        arrayAdapter47.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp47.setAdapter(arrayAdapter47);
        sp47.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp47_db = String.valueOf(position);
            }
        });

        sp48 = view.findViewById(R.id.sp48);
        ArrayList < String > sp48_list = new ArrayList < > ();
        sp48_list.add("Not Verified");
        sp48_list.add("Yes");
        sp48_list.add("No");
        ArrayAdapter arrayAdapter48 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp48_list);
        arrayAdapter48.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp48.setAdapter(arrayAdapter48);
        sp48.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp48_db = String.valueOf(position);
            }
        });

        sp49 = view.findViewById(R.id.sp49);
        ArrayList < String > sp49_list = new ArrayList < > ();
        sp49_list.add("Not Verified");
        sp49_list.add("Yes");
        sp49_list.add("No");
        ArrayAdapter arrayAdapter49 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp49_list);
        arrayAdapter49.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp49.setAdapter(arrayAdapter49);
        sp49.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp49_db = String.valueOf(position);
            }
        });

        sp50 = view.findViewById(R.id.sp50);
        ArrayList < String > sp50_list = new ArrayList < > ();
        sp50_list.add("Not Verified");
        sp50_list.add("Yes");
        sp50_list.add("No");
        ArrayAdapter arrayAdapter50 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp50_list);
        arrayAdapter50.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp50.setAdapter(arrayAdapter50);
        sp50.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp50_db = String.valueOf(position);
            }
        });

        sp51 = view.findViewById(R.id.sp51);
        ArrayList < String > sp51_list = new ArrayList < > ();
        sp51_list.add("Not Verified");
        sp51_list.add("Yes");
        sp51_list.add("No");
        ArrayAdapter arrayAdapter51 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp51_list);
        arrayAdapter51.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp51.setAdapter(arrayAdapter51);
        sp51.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp51_db = String.valueOf(position);
            }
        });

        sp52 = view.findViewById(R.id.sp52);
        ArrayList < String > sp52_list = new ArrayList < > ();
        sp52_list.add("Not Verified");
        sp52_list.add("Yes");
        sp52_list.add("No");
        ArrayAdapter arrayAdapter52 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp52_list);
        arrayAdapter52.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp52.setAdapter(arrayAdapter52);
        sp52.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp52_db = String.valueOf(position);
            }
        });

        // "Ok" stores "1" and "Not Ok" stores "2". Only the position is saved, so renaming a label
        // keeps existing data valid, but reordering the list would not.
        sp53 = view.findViewById(R.id.sp53);
        ArrayList < String > sp53_list = new ArrayList < > ();
        sp53_list.add("Not Verified");
        sp53_list.add("Ok");
        sp53_list.add("Not Ok");
        ArrayAdapter arrayAdapter53 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp53_list);
        arrayAdapter53.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp53.setAdapter(arrayAdapter53);
        sp53.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp53_db = String.valueOf(position);
            }
        });

        // The labels appear exactly as written. Only the index is stored, so "Deffective" is saved
        // as "2".
        sp54 = view.findViewById(R.id.sp54);
        ArrayList < String > sp54_list = new ArrayList < > ();
        sp54_list.add("Not Verified");
        sp54_list.add("Working");
        sp54_list.add("Deffective");
        ArrayAdapter arrayAdapter54 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp54_list);
        arrayAdapter54.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp54.setAdapter(arrayAdapter54);
        sp54.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp54_db = String.valueOf(position);
            }
        });

        // The leading space in " Not marked" only changes the display text; the stored code is
        // still "2".
        sp55 = view.findViewById(R.id.sp55);
        ArrayList < String > sp55_list = new ArrayList < > ();
        sp55_list.add("Not Verified");
        sp55_list.add("Marked");
        sp55_list.add(" Not marked");
        ArrayAdapter arrayAdapter55 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp55_list);
        arrayAdapter55.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp55.setAdapter(arrayAdapter55);
        sp55.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp55_db = String.valueOf(position);
            }
        });

        // Standard Yes/No list, giving codes 0 to 2.
        sp56 = view.findViewById(R.id.sp56);
        ArrayList < String > sp56_list = new ArrayList < > ();
        sp56_list.add("Not Verified");
        sp56_list.add("Yes");
        sp56_list.add("No");
        ArrayAdapter arrayAdapter56 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp56_list);
        arrayAdapter56.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp56.setAdapter(arrayAdapter56);
        sp56.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp56_db = String.valueOf(position);
            }
        });

        sp57 = view.findViewById(R.id.sp57);
        ArrayList < String > sp57_list = new ArrayList < > ();
        sp57_list.add("Not Verified");
        sp57_list.add("Yes");
        sp57_list.add("No");
        ArrayAdapter arrayAdapter57 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp57_list);
        arrayAdapter57.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp57.setAdapter(arrayAdapter57);
        sp57.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp57_db = String.valueOf(position);
            }
        });

        sp58 = view.findViewById(R.id.sp58);
        ArrayList < String > sp58_list = new ArrayList < > ();
        sp58_list.add("Not Verified");
        sp58_list.add("Yes");
        sp58_list.add("No");
        ArrayAdapter arrayAdapter58 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp58_list);
        arrayAdapter58.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp58.setAdapter(arrayAdapter58);
        sp58.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp58_db = String.valueOf(position);
            }
        });

        // Four options are listed here: "Working" stores "1", "Deffective" stores "2" and
        // "Not-available" stores "3".
        sp59 = view.findViewById(R.id.sp59);
        ArrayList < String > sp59_list = new ArrayList < > ();
        sp59_list.add("Not Verified");
        sp59_list.add("Working");
        sp59_list.add("Deffective");
        sp59_list.add("Not-available");
        ArrayAdapter arrayAdapter59 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp59_list);
        arrayAdapter59.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp59.setAdapter(arrayAdapter59);
        sp59.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp59_db = String.valueOf(position);
            }
        });

        // Three options are listed here, so "Not-available" stores "2".
        sp60 = view.findViewById(R.id.sp60);
        ArrayList < String > sp60_list = new ArrayList < > ();
        sp60_list.add("Not Verified");
        sp60_list.add("Available");
        sp60_list.add("Not-available");
        ArrayAdapter arrayAdapter60 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp60_list);
        arrayAdapter60.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp60.setAdapter(arrayAdapter60);
        sp60.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp60_db = String.valueOf(position);
            }
        });

        // "Not applicable" is the fourth option and stores "3".
        sp61 = view.findViewById(R.id.sp61);
        ArrayList < String > sp61_list = new ArrayList < > ();
        sp61_list.add("Not Verified");
        sp61_list.add("Yes");
        sp61_list.add("No");
        sp61_list.add("Not applicable");
        ArrayAdapter arrayAdapter61 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp61_list);
        arrayAdapter61.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp61.setAdapter(arrayAdapter61);
        sp61.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp61_db = String.valueOf(position);
            }
        });

        sp62 = view.findViewById(R.id.sp62);
        ArrayList < String > sp62_list = new ArrayList < > ();
        sp62_list.add("Not Verified");
        sp62_list.add("Yes");
        sp62_list.add("No");
        ArrayAdapter arrayAdapter62 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp62_list);
        arrayAdapter62.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp62.setAdapter(arrayAdapter62);
        sp62.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp62_db = String.valueOf(position);
            }
        });

        // This is the last spinner set up. Once its adapter is attached, all 27 spinners can take
        // a selection from fetchMemberInsp.
        sp63 = view.findViewById(R.id.sp63);
        ArrayList < String > sp63_list = new ArrayList < > ();
        sp63_list.add("Not Verified");
        sp63_list.add("Available");
        sp63_list.add("Not available");
        ArrayAdapter arrayAdapter63 = new ArrayAdapter(getActivity(),
            android.R.layout.simple_spinner_item, sp63_list);
        arrayAdapter63.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp63.setAdapter(arrayAdapter63);
        sp63.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener < String > () {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp63_db = String.valueOf(position);
            }
        });

        // A click writes the current answers for this inspection id and then leaves the screen
        // through a dialog. Any exception shows a short error toast and keeps the user on the
        // form.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A fresh record is built on each click. Only the question fields Q37 to Q63
                    // and Inception_code are assigned here.
                    CrewInspData pd = new CrewInspData();
                    // The values are copied as strings exactly as the listeners stored them. A
                    // spinner never touched since the view was built gives "0".
                    pd.KEY_Q37 = sp37_db;
                    pd.KEY_Q38 = sp38_db;
                    pd.KEY_Q39 = sp39_db;
                    pd.KEY_Q40 = sp40_db;
                    pd.KEY_Q41 = sp41_db;
                    pd.KEY_Q42 = sp42_db;
                    pd.KEY_Q43 = sp43_db;
                    pd.KEY_Q44 = sp44_db;
                    pd.KEY_Q45 = sp45_db;
                    pd.KEY_Q46 = sp46_db;
                    pd.KEY_Q47 = sp47_db;
                    pd.KEY_Q48 = sp48_db;
                    pd.KEY_Q49 = sp49_db;
                    pd.KEY_Q50 = sp50_db;
                    pd.KEY_Q51 = sp51_db;
                    pd.KEY_Q52 = sp52_db;
                    pd.KEY_Q53 = sp53_db;
                    pd.KEY_Q54 = sp54_db;
                    pd.KEY_Q55 = sp55_db;
                    pd.KEY_Q56 = sp56_db;
                    pd.KEY_Q57 = sp57_db;
                    pd.KEY_Q58 = sp58_db;
                    pd.KEY_Q59 = sp59_db;
                    pd.KEY_Q60 = sp60_db;
                    pd.KEY_Q61 = sp61_db;
                    pd.KEY_Q62 = sp62_db;
                    pd.KEY_Q63 = sp63_db;
                    // The inspection code read from preferences goes into Inception_code, the only
                    // field in the record that is not an answer.
                    pd.Inception_code = inspType;

                    // The update is keyed by inspId. If the preference key was missing, the key is
                    // the empty string.
                    db.updateInspectionGenDetailsbvoic(pd, inspId);
                    // The helper is closed right after the write. Reaching the dialog depends only
                    // on this update and close not throwing.
                    db.close();

                    // The dialog is reached only when the write did not throw.
                    // isCancellable(false) means the user must press one of its two buttons to
                    // dismiss it.
                    FancyAlertDialog.Builder.with(getActivity())
                        .setTitle("Done!")
                        .setBackgroundColor(Color.parseColor("#303F9F")) //Don't pass R.color.colorvalue
                        .setMessage(getString(R.string.local_centercrew))
                        .setNegativeBtnText("Back")
                        .setPositiveBtnBackground(Color.parseColor("#FF4081")) //Don't pass R.color.colorvalue
                        .setPositiveBtnText("Ok")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8")) //Don't pass R.color.colorvalue
                        .setAnimation(Animation.SIDE)
                        .isCancellable(false)
                        .setIcon(R.mipmap.ic_launcher_round, 0)
                        .onPositiveClicked(dialog -> {
                            // "Ok" pops the fragment back stack, leaving this screen.
                            getFragmentManager().popBackStack();
                        })
                        .onNegativeClicked(dialog -> {
                            // "Back" does the same pop as "Ok", so both buttons leave the screen
                            // after a save.
                            getFragmentManager().popBackStack();
                        })
                        .build()
                        .show();

                } catch (Exception e) {
                    // This covers failures while building the record, writing it, or showing the
                    // dialog. Only the toast appears, and the entered answers stay on screen.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The restore step runs only after every adapter and listener above is in place, because
        // setSelection depends on them.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    //Checking the network connectivity
    private void checkConnection() {
        // Reads the receiver's current state once and forwards it to the same handler used for
        // change callbacks.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Method to display the network connectivity errors
     */
    private void showMessage(boolean isConnected) {
        // A lost connection is reported only to the log under the "ERROR" tag; nothing is shown to
        // the user, and a connected state does nothing.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Called through the listener registered in onResume; it routes to the same handler as
     * checkConnection.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    /**
     * The title set here appears in the action bar because onCreate turned off the default title.
     */
    @Override
    public void onResume() {
        // Both Home calls require the host to be Home; any other AppCompatActivity host would
        // throw ClassCastException here.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Other Items To Check");
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    /**
     * Closes the helper opened in onCreateView. The null check covers a view torn down before db
     * was assigned.
     */
    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Method to fetch the information from the database
     *
     * @param memberID:member id for which the information to be fetched
     */

    private void fetchMemberInsp(String memberID, String inspType) {
        // Reads stored rows for the given id and code. Only the first row is used, and its answer
        // strings are taken as list positions.
        ArrayList < CrewInspData > memberDetails = db.getAllInspList(memberID, inspType);
        // A failure stops the remaining selections. An empty result throws
        // IndexOutOfBoundsException at the first get(0). A null or non-numeric answer throws
        // NumberFormatException. For example, if KEY_Q45 cannot be parsed, sp37 to sp44 are
        // restored and sp45 to sp63 keep their defaults.
        try {
            // The stored string becomes the spinner index, so "3" selects the fourth entry. This
            // lines up with how the listeners encode a pick.
            sp37.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q37));
            sp38.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q38));
            sp39.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q39));
            sp40.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q40));
            sp41.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q41));
            sp42.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q42));
            sp43.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q43));
            sp44.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q44));
            sp45.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q45));
            sp46.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q46));
            sp47.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q47));
            sp48.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q48));
            sp49.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q49));
            sp50.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q50));
            sp51.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q51));
            sp52.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q52));
            sp53.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q53));
            sp54.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q54));
            sp55.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q55));
            sp56.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q56));
            sp57.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q57));
            sp58.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q58));
            sp59.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q59));
            sp60.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q60));
            sp61.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q61));
            sp62.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q62));
            sp63.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q63));
        } catch (Exception e) {
            // The user only sees a short internal-error toast. Any selections already restored
            // stay in place.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
