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
 * Inspection screen for the stable load register. It edits five spinner answers (q49 to q53) of
 * the inspection chosen in the "crew_details" preferences and writes them back through
 * DatabaseHelper. The host must be an AppCompatActivity for the casts here, and a Home for
 * onResume.
 */
public class StableLoadRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    // log tag
    public static final String TAG = "Stable Load Register";

    // sql db handler
    private DatabaseHelper db;
    // common methods
    private CommonMethods cm;

    /**
     * Each answer field holds a spinner position as a string. "0" means "Not Verified" and stays
     * until the user picks another option.
     */
    private TextInputLayout et1, et2;
    // string variables to store the spinner options
    private String sp_q49_db="0", sp_q50_db="0", sp_q51_db="0", sp_q52_db="0", sp_q53_db="0",
            inspType="0", inspId="0";

    // host activity
    private AppCompatActivity mActivity;
    // Spinner initialization
    private AwesomeSpinner sp_q49, sp_q50, sp_q51, sp_q52, sp_q53;

    /**
     * Relies on onAttach having run first, which the fragment lifecycle ensures. If the context
     * was not an Activity, mActivity is null and the action bar lookup throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_si_stableload_register, container, false);
        // shared preference accessing the details of the inspection type and others
        SharedPreferences settings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // Missing preference keys give "" rather than the "0" field defaults. The lookup and save
        // then use empty keys.
        inspType = settings.getString("InspCode", "");
        inspId = settings.getString("InspId", "");

        //GET PREF VALUES CURRENT DATE TIME STAMP
        SharedPreferences pref = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String curDate;
        if (pref.contains("loginDate"))
            curDate = pref.getString("loginDate", "");

        // saving button initialization
        Button save = view.findViewById(R.id.submit);

        // instantiating the database handler
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // returning the spinner initialization and functionality
        sp_q49 = view.findViewById(R.id.sp49);
        // Spinner Drop down elements
        ArrayList<String> sp_q49_list = new ArrayList<>();
        // The list order is the stored encoding: 0 Not Verified, 1 Yes, 2 No, 3 Not Applicable.
        // Reordering or inserting items changes how saved rows are read back. Only q49 has the
        // fourth option, so its values range from 0 to 3 and the others from 0 to 2.
        sp_q49_list.add("Not Verified");
        sp_q49_list.add("Yes");
        sp_q49_list.add("No");
        sp_q49_list.add("Not Applicable");
        // Creating adapter for spinner
        ArrayAdapter<String> arrayAdapter49 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q49_list);
        // Drop down layout style - list view with radio button
        arrayAdapter49.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp_q49.setAdapter(arrayAdapter49);
        sp_q49.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking position 0 sets the answer back to "0". For example, choosing "No" stores
                // "2"; choosing "Not Verified" afterwards stores "0".
                sp_q49_db =  String.valueOf(position);
            }
        });

        // returning the spinner initialization and functionality
        sp_q50 = view.findViewById(R.id.sp50);
        // Spinner Drop down elements
        ArrayList<String> sp_q50_list = new ArrayList<>();
        // Same encoding as q49 without "Not Applicable": 0 Not Verified, 1 Yes, 2 No.
        sp_q50_list.add("Not Verified");
        sp_q50_list.add("Yes");
        sp_q50_list.add("No");
        // Creating adapter for spinner
        ArrayAdapter<String> arrayAdapter50 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q50_list);
        // Drop down layout style - list view with radio button
        arrayAdapter50.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp_q50.setAdapter(arrayAdapter50);
        sp_q50.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q50_db =  String.valueOf(position);
            }
        });

        // spinner initialization and functionality
        // returning the spinner initialization and functionality
        sp_q51 = view.findViewById(R.id.sp51);
        // Spinner Drop down elements
        ArrayList<String> sp_q51_list = new ArrayList<>();
        sp_q51_list.add("Not Verified");
        sp_q51_list.add("Yes");
        sp_q51_list.add("No");
        // Creating adapter for spinner
        ArrayAdapter<String> arrayAdapter51 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q51_list);
        // Drop down layout style - list view with radio button
        arrayAdapter51.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp_q51.setAdapter(arrayAdapter51);
        sp_q51.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q51_db =  String.valueOf(position);
            }
        });

        // returning the spinner initialization and functionality
        sp_q52 = view.findViewById(R.id.sp52);
        // Spinner Drop down elements
        ArrayList<String> sp_q52_list = new ArrayList<>();
        sp_q52_list.add("Not Verified");
        sp_q52_list.add("Yes");
        sp_q52_list.add("No");
        // Creating adapter for spinner
        ArrayAdapter<String> arrayAdapter52 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q52_list);
        // Drop down layout style - list view with radio button
        arrayAdapter52.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp_q52.setAdapter(arrayAdapter52);
        sp_q52.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q52_db =  String.valueOf(position);
            }
        });

        // returning the spinner initialization and functionality
        sp_q53 = view.findViewById(R.id.sp53);
        // Spinner Drop down elements
        ArrayList<String> sp_q53_list = new ArrayList<>();
        sp_q53_list.add("Not Verified");
        sp_q53_list.add("Yes");
        sp_q53_list.add("No");
        // Creating adapter for spinner
        ArrayAdapter<String> arrayAdapter53 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q53_list);
        // Drop down layout style - list view with radio button
        arrayAdapter53.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        sp_q53.setAdapter(arrayAdapter53);
        sp_q53.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q53_db =  String.valueOf(position);
            }
        });

        // Button on click listener
        save.setOnClickListener(new View.OnClickListener() {
            // override void onclick
            @Override
            public void onClick(View view) {
                try {
                    // Copies the five answers as they are when the button is pressed. Fields the
                    // user never touched are saved as "0" or as the value loaded by
                    // fetchMemberInsp.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q49 = sp_q49_db;
                    pd.KEY_Q50 = sp_q50_db;
                    pd.KEY_Q51 = sp_q51_db;
                    pd.KEY_Q52 = sp_q52_db;
                    pd.KEY_Q53 = sp_q53_db;
                    pd.Inception_code = inspType;
                    // updating the information of the db table
                    db.updateInspectionStableLoadRegisterSI(pd, inspId);
                    // The handler is closed right after the update. Both dialog buttons then leave
                    // the screen, and the dialog cannot be cancelled, so this view makes no
                    // further queries.
                    db.close();

                    // regarding alert dialog message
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
                                // Both buttons return to the previous screen. Only the colours and
                                // labels differ.
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();
                } catch(Exception e){
                    // Any failure while building or saving, including a database error, ends here
                    // with only a toast. Nothing is retried or logged.
                    Toast.makeText(mActivity,
                            R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // update views with pre stored data
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    /**
     * Method to check internet connectivity
     */
    private void checkConnection() {
        // Only reports the current state once. Changes arrive through onNetworkConnectionChanged
        // after onResume registers this fragment.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Logs a message when the network is disconnected
     */
    private void showMessage(boolean isConnected) {
        // Connectivity only produces a log entry. Saving goes to the local database whether or not
        // the device is online.
        if (!isConnected) {
            Log.e("ERROR",getString(R.string.no_net_txt));
        }
    }

    /**
     * Callback will be called when connectivity changes
     *
     * @param isConnected is true when connected else false
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    /**
     * Updates the action bar and registers the connectivity listener
     */
    @Override
    public void onResume() {
        // The listener is registered on every resume, so after a pause this fragment is registered
        // again rather than a new one.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Stable Load Register");

        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /** fetch the pre-stored data and refresh the views **/
    private void fetchMemberInsp(String memberID, String inspType) {
        // Reads the stored row for this inspection id and type. Only the first result is used.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // The stored string is used directly as the spinner index, so it must be a number
            // within the list size. An empty result or non-numeric value jumps to the catch,
            // leaving this and all later spinners unchanged and their fields at their defaults.
            sp_q49.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q49));
            sp_q50.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q50));
            sp_q51.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q51));
            sp_q52.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q52));
            sp_q53.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q53));
        } catch(Exception e){
            Toast.makeText(mActivity,
                    R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
