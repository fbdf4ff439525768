/*
 * Shows the train-details page of a footplate inspection and saves its answers to the local
 * database. onCreateView reads the current inspection id and code from the "crew_details"
 * preferences, fills three text fields and four spinners from the stored record through
 * fetchMemberInsp, and wires the submit button to write them back. Spinner answers are kept as
 * position strings in fields updated by their listeners, while text answers are read only at save
 * time. onAttach must set mActivity before onCreate uses it, and the DatabaseHelper made in
 * onCreateView is closed after a save and again in onDestroyView.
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
 * Receives connectivity callbacks once onResume registers it with ConnCheck; the callback only
 * logs when the device is offline.
 */
public class TrainDetails extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Trains Details";
    private AppCompatActivity mActivity;
    private AwesomeSpinner sp_q6, sp_q7, sp_q9, sp_q10;
    /**
     * Each holds the chosen spinner position as a string, starting at "0" (the "Not Verified"
     * entry) until that spinner's listener fires.
     */
    private String sp_q6_db = "0", sp_q7_db = "0", sp_q9_db = "0", sp_q10_db="0";
    private CommonMethods cm;
    private DatabaseHelper db;
    /**
     * Both are replaced in onCreateView by preference values, which become "" when a key is
     * missing; inspId picks the record to load and update, inspType is saved as its code.
     */
    private String inspType = "0", inspId = "0";
    private TextInputLayout et4, et5, et8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because onAttach runs before onCreate.
        ActionBar ab = mActivity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity for this cast, and onResume further needs it to be
        // Home.
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footplate_train_details, container, false);

        //Shared Preferences
        SharedPreferences settings = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings.getString("InspCode", "");
        inspId = settings.getString("InspId", "");

        //Common Prefernces
        SharedPreferences settings2 = mActivity.getSharedPreferences("login_info", 0);
        if (settings2.contains("loginDate")) {
            settings2.getString("loginDate", "");
        }
        final Button save = view.findViewById(R.id.submit);
        // One helper serves both the initial load and the save listener for the life of this view.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        et4 = view.findViewById(R.id.et4);
        et5 = view.findViewById(R.id.et5);
        et8 = view.findViewById(R.id.et8);

        // Each spinner stores the index of its list entry, so the list order defines the saved
        // codes: picking "Mail Exp" stores "3".
        sp_q6 = view.findViewById(R.id.sp6);
        ArrayList<String> sp_q6_list = new ArrayList<String>();
        sp_q6_list.add("Not Verified");
        sp_q6_list.add("Goods");
        sp_q6_list.add("Pass");
        sp_q6_list.add("Mail Exp");
        ArrayAdapter<String> arrayAdapter6 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q6_list);
        arrayAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q6.setAdapter(arrayAdapter6);
        sp_q6.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 ("Not Verified") stores "0", also after a real answer such as "2".
                sp_q6_db = String.valueOf(position);
            }
        });

        sp_q7 = view.findViewById(R.id.sp7);
        ArrayList<String> sp_q7_list = new ArrayList<String>();
        sp_q7_list.add("Not Verified");
        sp_q7_list.add("Single Pipe");
        sp_q7_list.add("Twin Pipe");
        ArrayAdapter<String> arrayAdapter7 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q7_list);
        arrayAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q7.setAdapter(arrayAdapter7);
        sp_q7.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q7_db = String.valueOf(position);
            }
        });

        sp_q9 = view.findViewById(R.id.sp9);
        ArrayList<String> sp_q9_list = new ArrayList<String>();
        sp_q9_list.add("Not Verified");
        sp_q9_list.add("Valid");
        sp_q9_list.add("Invalid");
        ArrayAdapter<String> arrayAdapter9 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q9_list);
        arrayAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q9.setAdapter(arrayAdapter9);
        sp_q9.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q9_db = String.valueOf(position);
            }
        });

        sp_q10 = view.findViewById(R.id.sp10);
        ArrayList<String> sp_q10_list = new ArrayList<String>();
        sp_q10_list.add("Not Verified");
        sp_q10_list.add("Done");
        sp_q10_list.add("Not Done");
        sp_q10_list.add("Not Req");
        ArrayAdapter<String> arrayAdapter10 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q10_list);
        arrayAdapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q10.setAdapter(arrayAdapter10);
        sp_q10.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q10_db = String.valueOf(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the fourth answer is required; the other text fields may be blank and
                    // are saved as empty strings.
                    if (et4.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.fq4), Toast.LENGTH_LONG).show();
                    } else {
                        // Every answer is gathered into one record and written with a single
                        // update keyed by inspId.
                        CrewInspData pd = new CrewInspData();
                        pd.KEY_Q4 = et4.getEditText().getText().toString();
                        pd.KEY_Q5 = et5.getEditText().getText().toString();
                        pd.KEY_Q6 = sp_q6_db;
                        pd.KEY_Q7 = sp_q7_db;
                        pd.KEY_Q8 = et8.getEditText().getText().toString();
                        pd.KEY_Q9 = sp_q9_db;
                        pd.KEY_Q10 = sp_q10_db;
                        pd.Inception_code = inspType;
                        db.updateInspectionTrainDetailsFP(pd, inspId);
                        db.close();
                        // The dialog cannot be dismissed by tapping outside, and both buttons pop
                        // the back stack, so the user always leaves this page after a successful
                        // save.
                        FancyAlertDialog.Builder.with(getActivity())
                                .setTitle("Done!")
                                .setBackgroundColor(Color.parseColor("#303F9F"))  // for @ColorInt int backgroundColor
                                .setMessage(getString(R.string.local_centercrew))
                                .setNegativeBtnText("Back")
                                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //  for @ColorInt int positiveBtnColor,
                                .setPositiveBtnText("Ok")
                                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //  for @ColorInt int negativeBtnColor,
                                .setAnimation(Animation.SIDE)
                                .isCancellable(false)
                                .setIcon(R.mipmap.ic_launcher_round, 0)
                                .onPositiveClicked(_dialog -> getFragmentManager().popBackStack())
                                .onNegativeClicked(_dialog -> getFragmentManager().popBackStack())
                                .build()
                                .show();
                    }
                } catch (Exception e) {
                    // Any failure while reading the fields or saving, such as getEditText
                    // returning null, ends here with a short toast and no dialog.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Called after every adapter is set, so the stored indices passed to setSelection fall
        // within the lists.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Showing the  message
    private void showMessage(boolean isConnected) {
        // Only the offline case is logged; going online produces no output.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be called when there is change in network connectivity
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // Register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is still null when the view was never created, so the close is skipped.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * memberID is the inspection id read from preferences; only the first record returned is used,
     * and an empty list throws inside the try and shows the error toast.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // A stored "0" marks an unanswered text field and is shown as blank, so the required
            // fourth answer must be entered before saving.
            et4.getEditText().setText(memberDetails.get(0).KEY_Q4.equals("0") ? "" : memberDetails.get(0).KEY_Q4);
            et5.getEditText().setText(memberDetails.get(0).KEY_Q5.equals("0") ? "" : memberDetails.get(0).KEY_Q5);
            // A stored code such as "2" selects "Pass"; a non-numeric code throws, and the fields
            // after it are then left unfilled.
            sp_q6.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q6));
            sp_q7.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q7));
            et8.getEditText().setText(memberDetails.get(0).KEY_Q8.equals("0") ? "" : memberDetails.get(0).KEY_Q8);
            sp_q9.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q9));
            sp_q10.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q10));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
