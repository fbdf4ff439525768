/*
 * Shows a form of sixteen three-choice dropdowns for a coach lighting and AC safety-check
 * inspection, loads earlier answers from the local database, and writes the current answers back
 * when the user submits. onCreateView reads the inspection id and code from the crew_details
 * preferences and builds each dropdown with its choice list and a listener. Each listener copies
 * the picked index into a matching string field, and fetchMemberInsp then preselects stored
 * answers. The save button copies those sixteen fields into a CrewInspData and hands it, with the
 * inspection id, to the database helper, then shows a dialog whose buttons both return to the
 * previous screen. The host must be an AppCompatActivity, and a Home by the time onResume runs.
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

/**
 * Implements the connectivity listener so that ConnCheck, once this fragment is registered in
 * onResume, reports network changes to onNetworkConnectionChanged.
 */
public class MaintenanceRecordsofSafetyChecksForLighting extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Holds the same text as the action bar title that onResume sets.
     */
    public static final String TAG = "Maintenance Records of Safety Checks for Train lighting and AC Coaches";
    private CommonMethods cm;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate can already
     * reach the support action bar through it; it stays null when the attaching context is not an
     * Activity.
     */
    private AppCompatActivity mActivity;
    /**
     * One dropdown per checklist question, numbered 83 to 98 to line up with the R.id.sp83 to sp98
     * views and the KEY_Q83 to KEY_Q98 fields of CrewInspData.
     */
    private AwesomeSpinner
            sp_q83,
            sp_q84,
            sp_q85,
            sp_q86,
            sp_q87,
            sp_q88,
            sp_q89,
            sp_q90,
            sp_q91,
            sp_q92,
            sp_q93,
            sp_q94,
            sp_q95,
            sp_q96,
            sp_q97,
            sp_q98;
    /**
     * Answer codes written to the database on save, one per dropdown. Each starts as "0", the code
     * of the first list entry, so a question the user never picks is saved with the first entry's
     * code.
     */
    private String sp_q83_db = "0";
    private String sp_q84_db = "0";
    private String sp_q85_db = "0";
    private String sp_q86_db = "0";
    private String sp_q87_db = "0";
    private String sp_q88_db = "0";
    private String sp_q89_db = "0";
    private String sp_q90_db = "0";
    private String sp_q91_db = "0";
    private String sp_q92_db = "0";
    private String sp_q93_db = "0";
    private String sp_q94_db = "0";
    private String sp_q95_db = "0";
    private String sp_q96_db = "0";
    private String sp_q97_db = "0";
    private String sp_q98_db = "0";



    /**
     * Inspection code and id, overwritten in onCreateView from the crew_details preferences;
     * inspId is the key for the update on save, and both together select the stored row in
     * fetchMemberInsp.
     */
    private String inspType = "0";
    private String inspId = "0";
    /**
     * Created in onCreateView and shared by the save handler, fetchMemberInsp and onDestroyView.
     */
    private DatabaseHelper db;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Hides the action bar title text and shows the up arrow; the visible title is set later
        // in onResume through Home. The null check covers a host whose theme provides no action
        // bar.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A non-Activity context leaves mActivity null, while an Activity that is not an
        // AppCompatActivity makes this cast throw ClassCastException.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cd_maintainlighting, container, false);

        // Mode 0 is Context.MODE_PRIVATE. Both keys fall back to an empty string when absent, and
        // the database lookup and the later update then run with those empty values.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");


        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            String date = settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);

        // The helper is opened before the dropdowns are built and before fetchMemberInsp, which
        // reads through it; CommonMethods receives the same instance.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);


        // Each question block below repeats four steps: find the view, build its choice list,
        // attach an ArrayAdapter using the platform's plain spinner layouts, and register a
        // listener that records the chosen index as text.
        sp_q83 = view.findViewById(R.id.sp83);
        ArrayList<String> sp_q83_list = new ArrayList<>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Updated");
        sp_q83_list.add("Not Updated");

        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q83.setAdapter(arrayAdapter83);
        sp_q83.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is the "Not Verified" entry and is stored as "0", the same as the
                // field default. The field always holds the last picked position.
                // The stored code is the list index as text. "Updated" is saved as "1" and
                // "Not Updated" as "2". fetchMemberInsp parses these back into indices, so the
                // order of the list entries must match the codes already in the database.
                sp_q83_db = String.valueOf(position);
            }
        });


        // Uses the same list and code mapping as question 83; for example, picking "Not Updated"
        // here stores "2" in sp_q84_db.
        sp_q84 = view.findViewById(R.id.sp84);
        ArrayList<String> sp_q84_list = new ArrayList<>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Updated");
        sp_q84_list.add("Not Updated");

        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q84.setAdapter(arrayAdapter84);
        sp_q84.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q84_db = String.valueOf(position);
            }
        });


        sp_q85 = view.findViewById(R.id.sp85);
        ArrayList<String> sp_q85_list = new ArrayList<>();
        sp_q85_list.add("Not Verified");
        sp_q85_list.add("Updated");
        sp_q85_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter85 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q85_list);
        arrayAdapter85.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q85.setAdapter(arrayAdapter85);
        sp_q85.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q85_db = String.valueOf(position);
            }
        });



        sp_q86 = view.findViewById(R.id.sp86);
        ArrayList<String> sp_q86_list = new ArrayList<>();
        sp_q86_list.add("Not Verified");
        sp_q86_list.add("Updated");
        sp_q86_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter86 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q86_list);
        arrayAdapter86.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q86.setAdapter(arrayAdapter86);
        sp_q86.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q86_db = String.valueOf(position);
            }
        });





        sp_q87 = view.findViewById(R.id.sp87);
        ArrayList<String> sp_q87_list = new ArrayList<>();
        sp_q87_list.add("Not Verified");
        sp_q87_list.add("Updated");
        sp_q87_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter87 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q87_list);
        arrayAdapter87.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q87.setAdapter(arrayAdapter87);
        sp_q87.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q87_db = String.valueOf(position);
            }
        });


        sp_q88 = view.findViewById(R.id.sp88);
        ArrayList<String> sp_q88_list = new ArrayList<>();
        sp_q88_list.add("Not Verified");
        sp_q88_list.add("Updated");
        sp_q88_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter88 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q88_list);
        arrayAdapter88.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q88.setAdapter(arrayAdapter88);
        sp_q88.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q88_db = String.valueOf(position);
            }
        });




        sp_q89 = view.findViewById(R.id.sp89);
        ArrayList<String> sp_q89_list = new ArrayList<>();
        sp_q89_list.add("Not Verified");
        sp_q89_list.add("Updated");
        sp_q89_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter89 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q89_list);
        arrayAdapter89.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q89.setAdapter(arrayAdapter89);
        sp_q89.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q89_db = String.valueOf(position);
            }
        });




        sp_q90 = view.findViewById(R.id.sp90);
        ArrayList<String> sp_q90_list = new ArrayList<>();
        sp_q90_list.add("Not Verified");
        sp_q90_list.add("Updated");
        sp_q90_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter90 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q90_list);
        arrayAdapter90.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q90.setAdapter(arrayAdapter90);
        sp_q90.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q90_db = String.valueOf(position);
            }
        });




        sp_q91 = view.findViewById(R.id.sp91);
        ArrayList<String> sp_q91_list = new ArrayList<>();
        sp_q91_list.add("Not Verified");
        sp_q91_list.add("Updated");
        sp_q91_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter91 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q91_list);
        arrayAdapter91.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q91.setAdapter(arrayAdapter91);
        sp_q91.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q91_db = String.valueOf(position);
            }
        });




        sp_q92 = view.findViewById(R.id.sp92);
        ArrayList<String> sp_q92_list = new ArrayList<>();
        sp_q92_list.add("Not Verified");
        sp_q92_list.add("Updated");
        sp_q92_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter92 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q92_list);
        arrayAdapter92.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q92.setAdapter(arrayAdapter92);
        sp_q92.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q92_db = String.valueOf(position);
            }
        });


        sp_q93 = view.findViewById(R.id.sp93);
        ArrayList<String> sp_q93_list = new ArrayList<>();
        sp_q93_list.add("Not Verified");
        sp_q93_list.add("Updated");
        sp_q93_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter93 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q93_list);
        arrayAdapter93.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q93.setAdapter(arrayAdapter93);
        sp_q93.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q93_db = String.valueOf(position);
            }
        });



        sp_q94 = view.findViewById(R.id.sp94);
        ArrayList<String> sp_q94_list = new ArrayList<>();
        sp_q94_list.add("Not Verified");
        sp_q94_list.add("Updated");
        sp_q94_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter94 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q94_list);
        arrayAdapter94.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q94.setAdapter(arrayAdapter94);
        sp_q94.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q94_db = String.valueOf(position);
            }
        });



        sp_q95 = view.findViewById(R.id.sp95);
        ArrayList<String> sp_q95_list = new ArrayList<>();
        sp_q95_list.add("Not Verified");
        sp_q95_list.add("Updated");
        sp_q95_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter95 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q95_list);
        arrayAdapter95.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q95.setAdapter(arrayAdapter95);
        sp_q95.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q95_db = String.valueOf(position);
            }
        });


        // Questions 96 and 97 use Yes and No wording instead of Updated and Not Updated but keep
        // the same three positions, so "Yes" is stored as "1" and "No" as "2"; what 1 and 2 mean
        // therefore depends on the question.
        sp_q96 = view.findViewById(R.id.sp96);
        ArrayList<String> sp_q96_list = new ArrayList<>();
        sp_q96_list.add("Not Verified");
        sp_q96_list.add("Yes");
        sp_q96_list.add("No");
        ArrayAdapter<String> arrayAdapter96 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q96_list);
        arrayAdapter96.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q96.setAdapter(arrayAdapter96);
        sp_q96.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q96_db = String.valueOf(position);
            }
        });



        sp_q97 = view.findViewById(R.id.sp97);
        ArrayList<String> sp_q97_list = new ArrayList<>();
        sp_q97_list.add("Not Verified");
        sp_q97_list.add("Yes");
        sp_q97_list.add("No");
        ArrayAdapter<String> arrayAdapter97 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q97_list);
        arrayAdapter97.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q97.setAdapter(arrayAdapter97);
        sp_q97.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q97_db = String.valueOf(position);
            }
        });



        // Question 98 goes back to the Updated and Not Updated wording with the same codes as
        // question 83.
        sp_q98 = view.findViewById(R.id.sp98);
        ArrayList<String> sp_q98_list = new ArrayList<>();
        sp_q98_list.add("Not Verified");
        sp_q98_list.add("Updated");
        sp_q98_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter98 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q98_list);
        arrayAdapter98.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q98.setAdapter(arrayAdapter98);
        sp_q98.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {

            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q98_db = String.valueOf(position);
            }
        });



        // The handler reads only the string fields, never the dropdown views, so what is written
        // for each question is whatever its listener last recorded, or "0" if it never fired.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An exception from building the record, from the database update or from the
                // dialog lands in the catch below, which shows a short internal-error toast and
                // leaves this screen open.
                try {
                    CrewInspData pd = new CrewInspData();

                    pd.KEY_Q83 = sp_q83_db;
                    pd.KEY_Q84 = sp_q84_db;
                    pd.KEY_Q85 = sp_q85_db;
                    pd.KEY_Q86 = sp_q86_db;
                    pd.KEY_Q87 = sp_q87_db;
                    pd.KEY_Q88 = sp_q88_db;
                    pd.KEY_Q89 = sp_q89_db;
                    pd.KEY_Q90 = sp_q90_db;
                    pd.KEY_Q91 = sp_q91_db;
                    pd.KEY_Q92 = sp_q92_db;
                    pd.KEY_Q93 = sp_q93_db;
                    pd.KEY_Q94 = sp_q94_db;
                    pd.KEY_Q95 = sp_q95_db;
                    pd.KEY_Q96 = sp_q96_db;
                    pd.KEY_Q97 = sp_q97_db;
                    pd.KEY_Q98 = sp_q98_db;
                    // The inspection code travels inside the record, while the inspection id is
                    // passed separately to the update as its key.
                    pd.Inception_code = inspType;

                    db.updateInspectionMaintanLightingCD(pd, inspId);
                    // The helper is closed right after the update; onDestroyView calls close on it
                    // again later because db is still set.
                    db.close();
                    // The dialog is built as not cancellable, so the user has to press one of its
                    // two buttons; both pop the fragment back stack and return to the previous
                    // screen.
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
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                            .build()
                            .show();
                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();

                }
            }
        });

        // This runs only after every listener is attached and db exists, so stored answers are
        // applied to fully built dropdowns before the view is returned.
        fetchMemberInsp(inspId, inspType);
        return view;
    }








    /**
     * Reads the receiver's static connection state once and passes it to the same handler that
     * change events use.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only the disconnected case has an effect, writing the no-network text to the error log; a
     * connected state does nothing.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }


    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Maintenance Records of Safety Checks for Train lighting and AC Coaches");
        // Registering again on each resume makes this fragment the current receiver of network
        // change events.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null only when onCreateView never reached the point where the helper is created.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {
        // Fetches every row matching the id and code, but only the first row is applied below.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // Each stored code is parsed as an int and used directly as the dropdown position, so
            // "2" selects the third entry and "0" the first.
            sp_q83.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q83));
            sp_q84.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q84));
            sp_q85.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q85));
            sp_q86.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q86));
            sp_q87.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q87));
            sp_q88.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q88));
            sp_q89.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q89));
            sp_q90.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q90));
            sp_q91.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q91));
            sp_q92.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q92));
            sp_q93.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q93));
            sp_q94.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q94));
            sp_q95.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q95));
            sp_q96.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q96));
            sp_q97.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q97));
            sp_q98.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q98));

        } catch (Exception e) {
            // An empty result throws IndexOutOfBoundsException, and a non-numeric or null code
            // throws NumberFormatException; either shows this toast, and dropdowns set before the
            // failing line keep their new selection.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
