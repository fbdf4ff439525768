/*
 * Shows one section of a station inspection as twelve dropdown questions, loads any answers
 * already stored for the current inspection, and saves the chosen answers back to the database.
 * onCreateView reads the inspection code and id from the "crew_details" preferences, builds each
 * spinner with its option list, and then calls fetchMemberInsp to restore earlier selections. Each
 * spinner's click listener copies the picked position, as a string, into its matching sp_qNNN_db
 * field. The Save button reads those twelve fields into a CrewInspData, updates the stored row,
 * and shows a dialog whose buttons both pop the back stack. Questions 102 to 112 offer Not
 * Verified, Yes and No, while question 113 offers four options.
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

public class SafetyEquipmentCommunication extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Safety Equipment &amp; Communication";

    private DatabaseHelper db;
    private CommonMethods cm;
    private AppCompatActivity mActivity;

    private String inspType = "0";
    private String inspId = "0";

    /**
     * One spinner for each of questions 102 to 113, each found by its matching R.id.spNNN view in
     * onCreateView.
     */
    private AwesomeSpinner sp_q102, sp_q103, sp_q104, sp_q105, sp_q106, sp_q107
            , sp_q108, sp_q109, sp_q110, sp_q111, sp_q112, sp_q113;
    /**
     * Each field holds the current answer as the decimal text of the spinner position, so "0"
     * means Not Verified. A question that is never picked keeps "0", and that value is what Save
     * writes for it.
     */
    private String sp_q102_db = "0", sp_q103_db = "0", sp_q104_db = "0", sp_q105_db = "0", sp_q106_db = "0",
            sp_q107_db = "0", sp_q108_db = "0", sp_q109_db = "0", sp_q110_db = "0", sp_q111_db = "0",
            sp_q112_db = "0", sp_q113_db = "0";

    public SafetyEquipmentCommunication() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the options menu. The up arrow enabled below is shown in
        // place of the title.
        setHasOptionsMenu(true);
        // mActivity is set in onAttach, which the fragment lifecycle calls before onCreate, so it
        // is already available here.
        ActionBar actionBar = (mActivity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast requires the host to be an AppCompatActivity. An Activity of any other kind
            // would throw ClassCastException.
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vie = inflater.inflate(R.layout.fragment_si_safety_equipment_communication, container, false);
        SharedPreferences sp_db = getActivity().getSharedPreferences("crew_details",
                Context.MODE_PRIVATE);
        // If a key is missing, the "" default replaces the "0" initial values. That empty string
        // is then used both to load and to save the row.
        inspType = sp_db.getString("InspCode", "");
        inspId = sp_db.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        Button save = vie.findViewById(R.id.submit);
        // The same helper serves fetchMemberInsp and the Save handler. It is closed after a save
        // and again in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q102 = vie.findViewById(R.id.sp102);
        ArrayList<String> sp_q102_list = new ArrayList<>();
        sp_q102_list.add("Not Verified");
        sp_q102_list.add("Yes");
        sp_q102_list.add("No");
        ArrayAdapter<String> arrayAdapter102 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q102_list);
        arrayAdapter102.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q102.setAdapter(arrayAdapter102);
        // Picking position 0 (Not Verified) stores "0", also after an answer was chosen.
        // Positions 1 and 2 store "1" (Yes) and "2" (No).
        sp_q102.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q102_db = String.valueOf(position);
        });
        sp_q103 = vie.findViewById(R.id.sp103);
        ArrayList<String> sp_q103_list = new ArrayList<>();
        sp_q103_list.add("Not Verified");
        sp_q103_list.add("Yes");
        sp_q103_list.add("No");
        ArrayAdapter<String> arrayAdapter103 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q103_list);
        arrayAdapter103.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q103.setAdapter(arrayAdapter103);
        sp_q103.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q103_db = String.valueOf(position);
        });
        sp_q104 = vie.findViewById(R.id.sp104);
        ArrayList<String> sp_q104_list = new ArrayList<>();
        sp_q104_list.add("Not Verified");
        sp_q104_list.add("Yes");
        sp_q104_list.add("No");
        ArrayAdapter<String> arrayAdapter104 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q104_list);
        arrayAdapter104.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q104.setAdapter(arrayAdapter104);
        sp_q104.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q104_db = String.valueOf(position);
        });
        sp_q105 = vie.findViewById(R.id.sp105);
        ArrayList<String> sp_q105_list = new ArrayList<>();
        sp_q105_list.add("Not Verified");
        sp_q105_list.add("Yes");
        sp_q105_list.add("No");
        ArrayAdapter<String> arrayAdapter105 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q105_list);
        arrayAdapter105.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q105.setAdapter(arrayAdapter105);
        sp_q105.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q105_db = String.valueOf(position);
        });
        sp_q106 = vie.findViewById(R.id.sp106);
        ArrayList<String> sp_q106_list = new ArrayList<>();
        sp_q106_list.add("Not Verified");
        sp_q106_list.add("Yes");
        sp_q106_list.add("No");
        ArrayAdapter<String> arrayAdapter106 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q106_list);
        arrayAdapter106.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q106.setAdapter(arrayAdapter106);
        sp_q106.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q106_db = String.valueOf(position);
        });
        sp_q107 = vie.findViewById(R.id.sp107);
        ArrayList<String> sp_q107_list = new ArrayList<>();
        sp_q107_list.add("Not Verified");
        sp_q107_list.add("Yes");
        sp_q107_list.add("No");
        ArrayAdapter<String> arrayAdapter107 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q107_list);
        arrayAdapter107.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q107.setAdapter(arrayAdapter107);
        sp_q107.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q107_db = String.valueOf(position);
        });
        sp_q108 = vie.findViewById(R.id.sp108);
        ArrayList<String> sp_q108_list = new ArrayList<>();
        sp_q108_list.add("Not Verified");
        sp_q108_list.add("Yes");
        sp_q108_list.add("No");
        ArrayAdapter<String> arrayAdapter108 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q108_list);
        arrayAdapter108.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q108.setAdapter(arrayAdapter108);
        sp_q108.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q108_db = String.valueOf(position);
        });
        sp_q109 = vie.findViewById(R.id.sp109);
        ArrayList<String> sp_q109_list = new ArrayList<>();
        sp_q109_list.add("Not Verified");
        sp_q109_list.add("Yes");
        sp_q109_list.add("No");
        ArrayAdapter<String> arrayAdapter109 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q109_list);
        arrayAdapter109.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q109.setAdapter(arrayAdapter109);
        sp_q109.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q109_db = String.valueOf(position);
        });
        sp_q110 = vie.findViewById(R.id.sp110);
        ArrayList<String> sp_q110_list = new ArrayList<>();
        sp_q110_list.add("Not Verified");
        sp_q110_list.add("Yes");
        sp_q110_list.add("No");
        ArrayAdapter<String> arrayAdapter110 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q110_list);
        arrayAdapter110.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q110.setAdapter(arrayAdapter110);
        sp_q110.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q110_db = String.valueOf(position);
        });
        sp_q111 = vie.findViewById(R.id.sp111);
        ArrayList<String> sp_q111_list = new ArrayList<>();
        sp_q111_list.add("Not Verified");
        sp_q111_list.add("Yes");
        sp_q111_list.add("No");
        ArrayAdapter<String> arrayAdapter111 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q111_list);
        arrayAdapter111.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q111.setAdapter(arrayAdapter111);
        sp_q111.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q111_db = String.valueOf(position);
        });
        sp_q112 = vie.findViewById(R.id.sp112);
        ArrayList<String> sp_q112_list = new ArrayList<>();
        sp_q112_list.add("Not Verified");
        sp_q112_list.add("Yes");
        sp_q112_list.add("No");
        ArrayAdapter<String> arrayAdapter112 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q112_list);
        arrayAdapter112.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q112.setAdapter(arrayAdapter112);
        sp_q112.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q112_db = String.valueOf(position);
        });
        sp_q113 = vie.findViewById(R.id.sp113);
        ArrayList<String> sp_q113_list = new ArrayList<>();
        sp_q113_list.add("Not Verified");
        // Unlike the other eleven questions, this list has four entries, so the stored value
        // ranges from "0" to "3". For example, picking Not Provided stores "3".
        sp_q113_list.add("Working");
        sp_q113_list.add("Not Working");
        sp_q113_list.add("Not Provided");
        ArrayAdapter<String> arrayAdapter113 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q113_list);
        arrayAdapter113.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q113.setAdapter(arrayAdapter113);
        sp_q113.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q113_db = String.valueOf(position);
        });

        // Save reads the twelve _db fields at the moment of the click, so it writes whatever the
        // listeners last recorded.
        save.setOnClickListener(v -> {
            try {
                CrewInspData pd = new CrewInspData();
                pd.KEY_Q102 = sp_q102_db;
                pd.KEY_Q103 = sp_q103_db;
                pd.KEY_Q104 = sp_q104_db;
                pd.KEY_Q105 = sp_q105_db;
                pd.KEY_Q106 = sp_q106_db;
                pd.KEY_Q107 = sp_q107_db;
                pd.KEY_Q108 = sp_q108_db;
                pd.KEY_Q109 = sp_q109_db;
                pd.KEY_Q110 = sp_q110_db;
                pd.KEY_Q111 = sp_q111_db;
                pd.KEY_Q112 = sp_q112_db;
                pd.KEY_Q113 = sp_q113_db;
                // The inspection code goes into the record itself. inspId is passed separately to
                // choose which stored inspection the update applies to.
                pd.Inception_code = inspType;
                db.updateInspectionSafetyEquipmentSI(pd, inspId);
                db.close();
                // The dialog cannot be cancelled, so the user must press Ok or Back. Both pop the
                // back stack and leave this fragment.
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
            } catch (Exception e) {
                // Any exception in building the record, updating it or showing the dialog ends up
                // here. The fragment stays open with its selections unchanged.
                Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
            }
        });
        fetchMemberInsp(inspId, inspType);
        return vie;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // Reads the current state from ConnectivityReceiver and passes it on, so a manual check
        // reports in the same way as a change event.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no connection
    private void showMessage(boolean isConnected) {

        // Only the disconnected case does anything, and it writes to the log rather than showing
        // anything to the user.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener that onResume registers with ConnCheck, with the new
        // connection state.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The casts below require the host to be Home. They run on every resume, so the title and
        // drawer indicator are set again whenever the fragment returns to view.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Safety Equipment & Communication");
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null only when onCreateView never got as far as creating it, so the check avoids
        // calling close on null.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * memberID receives inspId from onCreateView. Together with inspType, it selects the stored
     * rows, and only the first row is read.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails;
        // The helper is called outside the try block, so an exception thrown by this query is not
        // caught by the handler below.
        memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // Each stored string is parsed back into a spinner position, which reverses what the
            // click listeners stored. For example, a stored "2" selects No. An empty result makes
            // get(0) throw, and that is caught below.
            sp_q102.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q102));
            sp_q103.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q103));
            sp_q104.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q104));
            sp_q105.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q105));
            sp_q106.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q106));
            sp_q107.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q107));
            sp_q108.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q108));
            sp_q109.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q109));
            sp_q110.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q110));
            sp_q111.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q111));
            sp_q112.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q112));
            // Question 113's stored value can be up to 3, which matches its four-entry list.
            sp_q113.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q113));
        } catch (Exception e) {
            // A null or non-numeric value makes parseInt throw at that question. Spinners set
            // before it keep their restored selection, and the ones after it keep their defaults.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
