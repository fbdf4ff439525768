/*
 * Shows nine inspection questions, Q17 to Q25, as dropdowns, fills them from the answers saved for
 * the current inspection, and writes the chosen answers back to the local database when Save is
 * pressed. onAttach stores the host activity, which onCreate, onCreateView and onResume then use,
 * so the code relies on Android calling onAttach first. onCreateView reads the inspection code and
 * id from the "crew_details" preferences, builds each spinner, and keeps each answer as the text
 * form of its list position in a matching field. Saving copies those fields into a CrewInspData
 * record, updates the database, and shows a dialog whose buttons both leave the screen.
 * Connectivity changes reported through ConnCheck are only logged.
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

/**
 * Implements the connectivity listener so that ConnCheck can call onNetworkConnectionChanged once
 * onResume has registered this instance.
 */
public class BlockInstrument extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Besides naming the fragment, this is the text onResume puts in the action bar title.
     */
    public static final String TAG = "Block Instruments/ Panel / VDU /SM Slide";
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Assigned in onCreateView; fetchMemberInsp calls setSelection on every one of them, so they
     * must exist before it runs.
     */
    private AwesomeSpinner sp_q17, sp_q18, sp_q19, sp_q20, sp_q21, sp_q22, sp_q23,
            sp_q24, sp_q25;
    /**
     * Each field holds the chosen list position as text and starts at "0". Only the item-click
     * listeners change it, and Save sends it as it stands. For example, choosing "No" stores "2".
     */
    private String sp_q17_db = "0", sp_q18_db = "0", sp_q19_db = "0", sp_q20_db = "0", sp_q21_db = "0", sp_q22_db = "0", sp_q23_db = "0",
            sp_q24_db = "0", sp_q25_db = "0";
    /**
     * Replaced in onCreateView by the "crew_details" preference values, which fall back to an
     * empty string rather than "0" when a key is missing.
     */
    private String inspType = "0", inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because the framework calls onAttach before onCreate.
        ActionBar actionBar = mActivity.getSupportActionBar();
        // Hides the title text and shows the up arrow, but only when the host supplies an action
        // bar.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast requires the host to be an AppCompatActivity, and onResume further requires
            // it to be Home.
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_block_instrument, container, false);
        final SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // InspCode goes into every saved record, while InspId picks which row is read and updated.
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        final SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        // The helper opened here is closed again in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);
        // spinner Q17
        sp_q17 = view.findViewById(R.id.sp17);
        // The order of the entries sets the stored codes: "Not Verified" is 0, "Yes" is 1 and "No"
        // is 2.
        ArrayList<String> sp_q17_list = new ArrayList<>();
        sp_q17_list.add("Not Verified");
        sp_q17_list.add("Yes");
        sp_q17_list.add("No");
        ArrayAdapter<String> arrayAdapter17 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q17_list);
        arrayAdapter17.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q17.setAdapter(arrayAdapter17);

        sp_q17.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is the "Not Verified" entry. Picking it resets the value to "0".
                sp_q17_db = String.valueOf(position);
            }
        });

        // spinner Q18
        sp_q18 = view.findViewById(R.id.sp18);
        ArrayList<String> sp_q18_list = new ArrayList<>();
        sp_q18_list.add("Not Verified");
        sp_q18_list.add("Yes");
        sp_q18_list.add("No");
        ArrayAdapter<String> arrayAdapter18 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q18_list);
        arrayAdapter18.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q18.setAdapter(arrayAdapter18);
        sp_q18.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q18_db = String.valueOf(position);
            }
        });

        // spinner Q19
        sp_q19 = view.findViewById(R.id.sp19);
        ArrayList<String> sp_q19_list = new ArrayList<>();
        sp_q19_list.add("Not Verified");
        sp_q19_list.add("Yes");
        sp_q19_list.add("No");
        ArrayAdapter<String> arrayAdapter19 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q19_list);
        arrayAdapter19.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q19.setAdapter(arrayAdapter19);
        sp_q19.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q19_db = String.valueOf(position);
            }
        });

        // spinner Q20
        sp_q20 = view.findViewById(R.id.sp20);
        ArrayList<String> sp_q20_list = new ArrayList<>();
        sp_q20_list.add("Not Verified");
        sp_q20_list.add("Yes");
        sp_q20_list.add("No");
        ArrayAdapter<String> arrayAdapter20 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q20_list);
        arrayAdapter20.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q20.setAdapter(arrayAdapter20);
        sp_q20.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q20_db = String.valueOf(position);
            }
        });

        // spinner Q21
        sp_q21 = view.findViewById(R.id.sp21);
        ArrayList<String> sp_q21_list = new ArrayList<>();
        sp_q21_list.add("Not Verified");
        sp_q21_list.add("Yes");
        sp_q21_list.add("No");
        ArrayAdapter<String> arrayAdapter21 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q21_list);
        arrayAdapter21.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q21.setAdapter(arrayAdapter21);
        sp_q21.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q21_db = String.valueOf(position);
            }
        });


        // spinner Q22
        sp_q22 = view.findViewById(R.id.sp22);
        ArrayList<String> sp_q22_list = new ArrayList<>();
        sp_q22_list.add("Not Verified");
        sp_q22_list.add("Yes");
        sp_q22_list.add("No");
        ArrayAdapter<String> arrayAdapter22 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q22_list);
        arrayAdapter22.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q22.setAdapter(arrayAdapter22);
        sp_q22.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q22_db = String.valueOf(position);
            }
        });


        // spinner Q23
        sp_q23 = view.findViewById(R.id.sp23);
        ArrayList<String> sp_q23_list = new ArrayList<>();
        sp_q23_list.add("Not Verified");
        sp_q23_list.add("Yes");
        sp_q23_list.add("No");
        // Q23 to Q25 get a fourth entry, so their stored value can also be "3" for "NA".
        sp_q23_list.add("NA");
        ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q23_list);
        arrayAdapter23.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q23.setAdapter(arrayAdapter23);
        sp_q23.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q23_db = String.valueOf(position);
            }
        });


        // spinner Q24
        sp_q24 = view.findViewById(R.id.sp24);
        ArrayList<String> sp_q24_list = new ArrayList<>();
        sp_q24_list.add("Not Verified");
        sp_q24_list.add("Yes");
        sp_q24_list.add("No");
        sp_q24_list.add("NA");
        ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q24_list);
        arrayAdapter24.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q24.setAdapter(arrayAdapter24);
        sp_q24.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q24_db = String.valueOf(position);
            }
        });


        // spinner Q25
        sp_q25 = view.findViewById(R.id.sp25);
        ArrayList<String> sp_q25_list = new ArrayList<>();
        sp_q25_list.add("Not Verified");
        sp_q25_list.add("Yes");
        sp_q25_list.add("No");
        sp_q25_list.add("NA");
        ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q25_list);
        arrayAdapter25.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q25.setAdapter(arrayAdapter25);
        sp_q25.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q25_db = String.valueOf(position);
            }
        });
        // on Save
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Builds a fresh record holding only the nine answers and the inspection code,
                    // taken from the fields at the moment Save is pressed.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q17 = sp_q17_db;
                    pd.KEY_Q18 = sp_q18_db;
                    pd.KEY_Q19 = sp_q19_db;
                    pd.KEY_Q20 = sp_q20_db;
                    pd.KEY_Q21 = sp_q21_db;
                    pd.KEY_Q22 = sp_q22_db;
                    pd.KEY_Q23 = sp_q23_db;
                    pd.KEY_Q24 = sp_q24_db;
                    pd.KEY_Q25 = sp_q25_db;
                    pd.Inception_code = inspType;

                    // The row is chosen by inspId, passed separately from the record.
                    db.updateInspectionBlockInstrumnetSI(pd, inspId);
                    db.close();
                    // Because isCancellable(false) is set, the dialog stays until one of its two
                    // buttons is pressed, and both return to the previous screen by popping the
                    // back stack.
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

                            .onPositiveClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build().show();
                } catch (Exception e) {
                    // Any exception from the update or the dialog build is reported only as a
                    // short toast. The answer fields keep their values, so Save can be pressed
                    // again.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Runs after every spinner has its adapter, so each stored index points into a filled
        // list.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    private void checkConnection() {
        // Takes the current connectivity state once and passes it on to showMessage.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no network connection
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener registered in onResume. A change only writes a log line and
        // nothing on screen changes.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // Each time the fragment becomes visible, it turns off the drawer toggle, sets the title
        // from TAG and registers this instance with ConnCheck again.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Closes the helper created in onCreateView when the view is torn down.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {
        // Only the first row of the result is used.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // An empty result makes get(0) throw, and a missing or non-numeric value makes parseInt
        // throw. Either way the catch shows a toast, and every spinner after the failing one is
        // left unset. For example, if KEY_Q20 is empty, Q17 to Q19 are restored and Q20 to Q25 are
        // not.
        try {
            sp_q17.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q17));
            sp_q18.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q18));
            sp_q19.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q19));
            sp_q20.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q20));
            sp_q21.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q21));
            sp_q22.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q22));
            sp_q23.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q23));
            sp_q24.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q24));
            sp_q25.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q25));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }


    }
}
