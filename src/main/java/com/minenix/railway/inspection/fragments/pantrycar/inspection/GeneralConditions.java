/*
 * Shows six three-choice spinners for questions 40 to 45 of an inspection, fills them from the
 * stored inspection record, and writes the chosen answers back when the submit button is pressed.
 * onCreateView reads the inspection code and id from the "crew_details" preferences and opens a
 * DatabaseHelper. It then wires each spinner so that a pick stores its position, as a string, in a
 * matching field, and finally restores saved answers through fetchMemberInsp. The save handler
 * copies those six fields and the inspection code into a CrewInspData, updates the record for the
 * inspection id, and shows a dialog whose two buttons both pop the back stack. onCreate,
 * onCreateView and onResume all use the activity stored in onAttach, and onResume also registers
 * the fragment for connectivity callbacks, which only log when the device is offline.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class GeneralConditions extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "General conditions  Inspection";

    /**
     * Host activity stored in onAttach; onCreate, onCreateView and onResume all use it, so it must
     * be set before any of them runs.
     */
    private AppCompatActivity mActivity;

    private CommonMethods cm;

    /**
     * One spinner per question; each holds three entries, where index 0 is "Not Verified" and 1
     * and 2 are the positive and negative answers.
     */
    private AwesomeSpinner sp_q40, sp_q41, sp_q42, sp_q43, sp_q44, sp_q45;
    /**
     * Answer for each question as the decimal string of the chosen list position, from "0" to "2";
     * the save handler writes these values unchanged. Example: picking "No" on Q.40 sets sp_q40_db
     * to "2".
     */
    private String
            sp_q40_db = "0",
            sp_q41_db = "0",
            sp_q42_db = "0",
            sp_q43_db = "0",
            sp_q44_db = "0",
            sp_q45_db  = "0";
    /**
     * Inspection code and id, filled from preferences in onCreateView; the id selects the record
     * that a save updates, and the id and code together select the record that is loaded. If a
     * preference is absent the field becomes an empty string, not the "0" default.
     */
    private String inspType = "0", inspId = "0";

    /**
     * Opened in onCreateView, closed right after a save and closed again in onDestroyView.
     */
    private DatabaseHelper db;


    public GeneralConditions() {
        // Required empty public constructor
    }

    /**
     * Turns off the action bar title and shows the up arrow; it relies on mActivity already being
     * set, which holds because the fragment lifecycle calls onAttach before onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        ActionBar actionBar = mActivity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Any Activity context is cast to AppCompatActivity here, so the host must extend
     * AppCompatActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }

    }

    /**
     * Builds the form in a fixed order: read preferences, open the database, attach adapters and
     * listeners to the spinners, hook the submit button, and only then restore saved answers,
     * because restoring needs every spinner field assigned and its adapter set.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_general__condi_inspection, container, false);

        //Get  Inspection Type

        SharedPreferences userPref = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = userPref.getString("InspCode", "");
        inspId = userPref.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        if (settings.contains("loginDate")) settings.getString("loginDate", "");

        Button save = view.findViewById(R.id.submit);

        //Retrieve database helper
        db = new DatabaseHelper(mActivity);

        cm = new CommonMethods(mActivity, db);

        // Q.40

        sp_q40 = view.findViewById(R.id.sp_q40);
        // The list order defines the stored codes: the position 0, 1 or 2 is what gets saved and
        // what setSelection restores, so reordering entries changes the meaning of existing
        // records.
        ArrayList<String> sp_q40_list = new ArrayList<>();
        sp_q40_list.add("Not Verified");
        sp_q40_list.add("Yes");
        sp_q40_list.add("No");
        ArrayAdapter<String> sp_q40_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q40_list);
        sp_q40_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q40.setAdapter(sp_q40_adapter);

        sp_q40.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                // Every pick is recorded, so "Not Verified" saves "0".
                sp_q40_db = String.valueOf(position);
            }

        });

        // Q.41

        sp_q41 = view.findViewById(R.id.sp_q41);
        ArrayList<String> sp_q41_list = new ArrayList<>();
        sp_q41_list.add("Not Verified");
        sp_q41_list.add("OK");
        sp_q41_list.add("Not OK");
        ArrayAdapter<String> sp_q41_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q41_list);
        sp_q41_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q41.setAdapter(sp_q41_adapter);

        sp_q41.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                sp_q41_db = String.valueOf(position);
            }

        });

        // Q.42

        sp_q42 = view.findViewById(R.id.sp_q42);
        ArrayList<String> sp_q42_list = new ArrayList<>();
        sp_q42_list.add("Not Verified");
        sp_q42_list.add("Ok");
        sp_q42_list.add("Not OK");
        ArrayAdapter<String> sp_q42_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q42_list);
        sp_q42_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q42.setAdapter(sp_q42_adapter);

        sp_q42.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                sp_q42_db = String.valueOf(position);
            }

        });

        // Q.43

        sp_q43 = view.findViewById(R.id.sp_q43);
        ArrayList<String> sp_q43_list = new ArrayList<>();
        sp_q43_list.add("Not Verified");
        sp_q43_list.add("Yes");
        sp_q43_list.add("No");
        ArrayAdapter<String> sp_q43_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q43_list);
        sp_q43_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q43.setAdapter(sp_q43_adapter);

        sp_q43.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                sp_q43_db = String.valueOf(position);
            }

        });

        // Q.44

        sp_q44 = view.findViewById(R.id.sp_q44);
        ArrayList<String> sp_q44_list = new ArrayList<>();
        sp_q44_list.add("Not Verified");
        sp_q44_list.add("Yes");
        sp_q44_list.add("No");
        ArrayAdapter<String> sp_q44_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q44_list);
        sp_q44_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q44.setAdapter(sp_q44_adapter);

        sp_q44.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                sp_q44_db = String.valueOf(position);
            }

        });

        // Q.45

        sp_q45 = view.findViewById(R.id.sp_q45);
        ArrayList<String> sp_q45_list = new ArrayList<>();
        sp_q45_list.add("Not Verified");
        sp_q45_list.add("Yes");
        sp_q45_list.add("No");
        ArrayAdapter<String> sp_q45_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q45_list);
        sp_q45_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q45.setAdapter(sp_q45_adapter);

        sp_q45.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                sp_q45_db = String.valueOf(position);
            }

        });

        // All six answers are written together, so any question the user never touched is saved as
        // its restored answer, or "0" if none was restored.
        save.setOnClickListener(v -> {

            // Any exception while building the record, updating the database or showing the dialog
            // is caught here and reported with the internal-error toast, and the fragment stays on
            // screen.
            try {
                // Only the six general-condition answers and the inspection code are filled in;
                // the update call receives the id separately to pick the row.
                CrewInspData pd = new CrewInspData();
                pd.KEY_Q40 = sp_q40_db;
                pd.KEY_Q41 = sp_q41_db;
                pd.KEY_Q42 = sp_q42_db;
                pd.KEY_Q43 = sp_q43_db;
                pd.KEY_Q44 = sp_q44_db;
                pd.KEY_Q45 = sp_q45_db;
                pd.Inception_code = inspType;

                //update database
                db.updateInspectionGenCDetails(pd, inspId);
                // The helper is released as soon as the update returns; onDestroyView checks only
                // for null, so it closes the helper again when the view is torn down.
                db.close();

                // The dialog cannot be dismissed by tapping outside it, so the user leaves through
                // one of its two buttons, and both pop this fragment off the back stack.
                FancyAlertDialog.Builder.with(getActivity())
                        .setTitle("Done!")
                        .setBackgroundColor(Color.parseColor("#303F9F"))  // Don't pass R.color.colorvalue
                        .setMessage(getString(R.string.local_centercrew))
                        .setNegativeBtnText("Back")
                        .setPositiveBtnBackground(Color.parseColor("#FF4081"))  // Don't pass R.color.colorvalue
                        .setPositiveBtnText("Ok")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  // Don't pass R.color.colorvalue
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
                Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
            }
        });

        // Runs last so that the restored positions apply to spinners that already have adapters;
        // it uses the id and code read from preferences above.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // Reads the current connectivity state once and passes it to the same logger that the
        // change callback uses.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logging the status when offline
    private void showMessage(boolean isConnected) {
        // Only the offline case produces output; being online logs nothing.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be called when there is change
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener registered in onResume; it reuses showMessage, so a lost
        // connection is only logged.
        showMessage(isConnected);
    }

    /**
     * On every resume this hides the drawer indicator, sets the title and registers the fragment
     * again as the connectivity listener; the casts require the host to be Home.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("General Conditions");


        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    /**
     * Releases the helper opened in onCreateView; db is null only if onCreateView never ran.
     */
    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Loads the inspection list for the given id and code and applies the first entry's six stored
     * answers as spinner selections. Each stored value is parsed as an int, so a stored "1"
     * selects the second entry, "Yes" or "OK".
     */
    private void fetchMemberInsp(String memberID, String inspType){

        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);

        try {

            sp_q40.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q40));
            sp_q41.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q41));
            sp_q42.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q42));
            sp_q43.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q43));
            sp_q44.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q44));
            sp_q45.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q45));

        } catch (Exception e){

            // Reached when the list has no first entry, or when a stored answer is null or not an
            // integer; selections applied before the failing question stay, the rest keep their
            // defaults, and an internal-error toast is shown.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }


    }

}
