/*
 * Presents fifteen driving-technique questions for a footplate inspection as drop-down spinners,
 * and saves the chosen answers to the local database as numeric position codes. The inspection's
 * code and id come from the "crew_details" shared preferences when the view is built. Those same
 * two values locate the stored record, which pre-selects the spinners, and also address the record
 * that the submit button updates. Each spinner's click listener keeps its latest position in a
 * matching string field, and submit copies those fields into a CrewInspData object. The host must
 * be the Home activity, which supplies the action-bar title, the drawer toggle and connectivity
 * callbacks.
 */
package com.minenix.railway.inspection.fragments.footplate.inspection;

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
 * Fragment for one page of the inspection form. It implements the connectivity listener so it can
 * be registered with ConnCheck in onResume and receive network-change callbacks.
 */
public class DrivingTechniqe extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Besides the log tag role, onResume passes this text to the host as the visible action-bar
     * title.
     */
    public static final String TAG = "Driving techniques";
    private CommonMethods cm;
    private DatabaseHelper db;
    /**
     * Spinners q80 to q94, one per question, are bound to layout ids sp80 to sp94 in onCreateView.
     */
    private AwesomeSpinner sp_q80, sp_q81, sp_q82, sp_q83, sp_q84, sp_q85;
    private AwesomeSpinner sp_q86, sp_q87, sp_q88, sp_q89, sp_q90;
    private AwesomeSpinner sp_q91, sp_q92, sp_q93, sp_q94;
    /**
     * Answer codes, one per spinner, each the string form of the selected position. They start as
     * "0", the "Not Verified" entry, so any question the user never touches is saved as "0".
     */
    private String sp_q80_db = "0", sp_q81_db = "0", sp_q82_db = "0", sp_q83_db = "0", sp_q84_db = "0", sp_q85_db = "0";
    private String sp_q86_db = "0", sp_q87_db = "0", sp_q88_db = "0", sp_q89_db = "0", sp_q90_db = "0";
    private String sp_q91_db = "0", sp_q92_db = "0", sp_q93_db = "0", sp_q94_db = "0";
    /**
     * Both are replaced in onCreateView by the "InspCode" and "InspId" preferences, which fall
     * back to an empty string when absent rather than to "0".
     */
    private String inspType = "0", inspId = "0";
    /**
     * Host activity captured in onAttach and reused for the action bar, preferences, the database
     * helper, toasts and the Home casts.
     */
    private AppCompatActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onAttach runs before onCreate, so mActivity is already set here when the action bar is
        // read.
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the options menu, which goes with the Up arrow enabled
        // below.
        setHasOptionsMenu(true);

        // The title is hidden in favour of the text that onResume sets through
        // Home.setActionBarTitle.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppCompatActivity; a plain Activity host would throw
        // ClassCastException here.
        if (context instanceof Activity)
            mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The layout must contain the submit button and the spinner ids sp80 to sp94 looked up
        // below.
        View view = inflater.inflate(R.layout.fragment_footplate_driving_technique, container, false);

        // These preferences are the only source of which inspection this page edits; inspType and
        // inspId feed both the initial load and the save.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        if (settings.contains("loginDate"))
            settings.getString("loginDate", "");

        Button save = view.findViewById(R.id.submit);
        // One helper serves both fetchMemberInsp at the end of this method and the save handler;
        // onDestroyView closes it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // Each question follows the same pattern: build the option list, wrap it in an
        // ArrayAdapter, attach it, and record the chosen position. List order fixes the stored
        // codes, so reordering entries changes what old records mean.
        sp_q80 = view.findViewById(R.id.sp80);
        ArrayList<String> sp_q80_list = new ArrayList<>();
        // For q80 to q82 the codes run from 0 to 3: 0 Not Verified, 1 Done, 2 Not done, 3 Not
        // applicable. Picking "Not applicable" on q81 stores "3".
        sp_q80_list.add("Not Verified");
        sp_q80_list.add("Done");
        sp_q80_list.add("Not done");
        sp_q80_list.add("Not applicable");
        ArrayAdapter<String> arrayAdapter80 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q80_list);
        arrayAdapter80.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q80.setAdapter(arrayAdapter80);
        sp_q80.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                // Store the selected position, "0" for the "Not Verified" hint
                sp_q80_db = String.valueOf(position);
            }
        });

        sp_q81 = view.findViewById(R.id.sp81);
        ArrayList<String> sp_q81_list = new ArrayList<>();
        sp_q81_list.add("Not Verified");
        sp_q81_list.add("Done");
        sp_q81_list.add("Not done");
        sp_q81_list.add("Not applicable");
        ArrayAdapter<String> arrayAdapter81 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q81_list);
        arrayAdapter81.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q81.setAdapter(arrayAdapter81);
        sp_q81.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q81_db = String.valueOf(position);
            }
        });

        sp_q82 = view.findViewById(R.id.sp82);
        ArrayList<String> sp_q82_list = new ArrayList<>();
        sp_q82_list.add("Not Verified");
        sp_q82_list.add("Done");
        sp_q82_list.add("Not done");
        sp_q82_list.add("Not applicable");
        ArrayAdapter<String> arrayAdapter82 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q82_list);
        arrayAdapter82.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q82.setAdapter(arrayAdapter82);
        sp_q82.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q82_db = String.valueOf(position);
            }
        });

        // From q83 on there is no "Not applicable" entry, so valid codes are 0 to 2. Picking "Not
        // done" on q84 stores "2".
        sp_q83 = view.findViewById(R.id.sp83);
        ArrayList<String> sp_q83_list = new ArrayList<>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Done");
        sp_q83_list.add("Not done");
        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q83.setAdapter(arrayAdapter83);
        sp_q83.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q83_db = String.valueOf(position);
            }
        });

        sp_q84 = view.findViewById(R.id.sp84);
        ArrayList<String> sp_q84_list = new ArrayList<>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Done");
        sp_q84_list.add("Not done");
        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q84.setAdapter(arrayAdapter84);
        sp_q84.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q84_db = String.valueOf(position);
            }
        });

        sp_q85 = view.findViewById(R.id.sp85);
        ArrayList<String> sp_q85_list = new ArrayList<>();
        sp_q85_list.add("Not Verified");
        sp_q85_list.add("Done");
        sp_q85_list.add("Not done");
        ArrayAdapter<String> arrayAdapter85 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q85_list);
        arrayAdapter85.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q85.setAdapter(arrayAdapter85);
        sp_q85.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q85_db = String.valueOf(position);
            }
        });

        sp_q86 = view.findViewById(R.id.sp86);
        ArrayList<String> sp_q86_list = new ArrayList<>();
        sp_q86_list.add("Not Verified");
        sp_q86_list.add("Done");
        sp_q86_list.add("Not done");
        ArrayAdapter<String> arrayAdapter86 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q86_list);
        arrayAdapter86.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q86.setAdapter(arrayAdapter86);
        sp_q86.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q86_db = String.valueOf(position);
            }
        });

        sp_q87 = view.findViewById(R.id.sp87);
        ArrayList<String> sp_q87_list = new ArrayList<>();
        sp_q87_list.add("Not Verified");
        sp_q87_list.add("Done");
        sp_q87_list.add("Not done");
        ArrayAdapter<String> arrayAdapter87 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q87_list);
        arrayAdapter87.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q87.setAdapter(arrayAdapter87);
        sp_q87.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q87_db = String.valueOf(position);
            }
        });

        sp_q88 = view.findViewById(R.id.sp88);
        ArrayList<String> sp_q88_list = new ArrayList<>();
        sp_q88_list.add("Not Verified");
        sp_q88_list.add("Done");
        sp_q88_list.add("Not done");
        ArrayAdapter<String> arrayAdapter88 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q88_list);
        arrayAdapter88.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q88.setAdapter(arrayAdapter88);
        sp_q88.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q88_db = String.valueOf(position);
            }
        });

        sp_q89 = view.findViewById(R.id.sp89);
        ArrayList<String> sp_q89_list = new ArrayList<>();
        sp_q89_list.add("Not Verified");
        sp_q89_list.add("Done");
        sp_q89_list.add("Not done");
        ArrayAdapter<String> arrayAdapter89 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q89_list);
        arrayAdapter89.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q89.setAdapter(arrayAdapter89);
        sp_q89.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q89_db = String.valueOf(position);
            }
        });

        // q90 uses OK and Not OK instead, still coded 1 and 2 after the 0 hint.
        sp_q90 = view.findViewById(R.id.sp90);
        ArrayList<String> sp_q90_list = new ArrayList<>();
        sp_q90_list.add("Not Verified");
        sp_q90_list.add("OK");
        sp_q90_list.add("Not OK");
        ArrayAdapter<String> arrayAdapter90 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q90_list);
        arrayAdapter90.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q90.setAdapter(arrayAdapter90);
        sp_q90.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q90_db = String.valueOf(position);
            }
        });

        sp_q91 = view.findViewById(R.id.sp91);
        ArrayList<String> sp_q91_list = new ArrayList<>();
        sp_q91_list.add("Not Verified");
        sp_q91_list.add("Done");
        sp_q91_list.add("Not done");
        ArrayAdapter<String> arrayAdapter91 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q91_list);
        arrayAdapter91.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q91.setAdapter(arrayAdapter91);
        sp_q91.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q91_db = String.valueOf(position);
            }
        });

        sp_q92 = view.findViewById(R.id.sp92);
        ArrayList<String> sp_q92_list = new ArrayList<>();
        sp_q92_list.add("Not Verified");
        sp_q92_list.add("Done");
        sp_q92_list.add("Not done");
        ArrayAdapter<String> arrayAdapter92 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q92_list);
        arrayAdapter92.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q92.setAdapter(arrayAdapter92);
        sp_q92.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q92_db = String.valueOf(position);
            }
        });

        sp_q93 = view.findViewById(R.id.sp93);
        ArrayList<String> sp_q93_list = new ArrayList<>();
        sp_q93_list.add("Not Verified");
        sp_q93_list.add("Done");
        sp_q93_list.add("Not done");
        ArrayAdapter<String> arrayAdapter93 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q93_list);
        arrayAdapter93.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q93.setAdapter(arrayAdapter93);
        sp_q93.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q93_db = String.valueOf(position);
            }
        });

        // q94 uses Yes and No, coded 1 and 2.
        sp_q94 = view.findViewById(R.id.sp94);
        ArrayList<String> sp_q94_list = new ArrayList<>();
        sp_q94_list.add("Not Verified");
        sp_q94_list.add("Yes");
        sp_q94_list.add("No");
        ArrayAdapter<String> arrayAdapter94 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q94_list);
        arrayAdapter94.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q94.setAdapter(arrayAdapter94);
        sp_q94.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(final int position, String itemAtPosition) {
                sp_q94_db = String.valueOf(position);
            }
        });

        // Save handler: writes all fifteen current codes to the inspection record, then shows a
        // confirmation dialog that leaves this page.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Fields are read when submit is pressed, so each value is the last position
                    // picked, or the value from the initial field state when nothing was picked.
                    CrewInspData pd = new CrewInspData();

                    pd.KEY_Q80 = sp_q80_db;
                    pd.KEY_Q81 = sp_q81_db;
                    pd.KEY_Q82 = sp_q82_db;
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

                    // The inspection code from preferences is stored with the answers, while
                    // inspId selects which record the update targets.
                    pd.Inception_code = inspType;
                    db.updateInspectionDrivingTechFP(pd, inspId);
                    // The helper is closed right after the update; onDestroyView checks for null
                    // and closes it again when the view goes away.
                    db.close();

                    // The dialog cannot be dismissed by tapping outside, so one of its two buttons
                    // is the only way out, and both leave the page.
                    FancyAlertDialog.Builder
                            .with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))  // Don't pass R.color.colorvalue
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))  // Don't pass R.color.colorvalue
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  // Don't pass R.color.colorvalue
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> {
                                // Popping the back stack returns to the previous inspection screen
                                // once the answers are stored.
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
            }
        });
        // This call must come after every spinner is assigned above, because fetchMemberInsp calls
        // setSelection on all fifteen.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Called through the ConnCheck registration made in onResume; a lost connection is only
     * logged, and the form keeps working because it saves locally.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    /**
     * The casts require the host to be Home. They turn off the drawer indicator so the Up arrow
     * set in onCreate shows, and set the title from TAG.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // Re-registers on every resume so that this fragment is the listener while it is visible.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null only if the view was never created, because onCreateView assigns it.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Restores saved answers into the spinners. The first argument receives the inspection id and
     * the second the inspection code, both taken from preferences.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        // Only the first returned row is used. If the list is empty, get(0) throws inside the try
        // and the spinners keep their "Not Verified" default.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // Each stored code is parsed back to a position. For example, "2" selects "Not done",
            // or "Not OK" for q90 and "No" for q94. A value that is not a number stops the loop at
            // that question, and the spinners set before it keep their restored positions.
            sp_q80.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q80));
            sp_q81.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q81));
            sp_q82.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q82));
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
        } catch (Exception e) {
            // Errors from a missing row or a non-numeric code land here and show the same
            // internal-error toast used by the save handler.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
