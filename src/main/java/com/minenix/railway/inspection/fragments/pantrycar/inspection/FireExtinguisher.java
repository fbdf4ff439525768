/*
 * Runs a fire-extinguisher inspection screen with three dropdown questions, restores earlier
 * answers from the local database, and saves the chosen answers back when Submit is pressed.
 * onAttach stores the host activity, which onCreate and onCreateView need. onCreateView reads the
 * inspection id and code from the "crew_details" preferences, opens a DatabaseHelper, fills each
 * spinner, and keeps the picked position as a string in a matching field. The submit handler
 * copies those strings into a CrewInspData and writes them for the current inspection id.
 * onDestroyView closes the helper again.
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

public class FireExtinguisher extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private AwesomeSpinner sp_q10;
    private AwesomeSpinner sp_q11;
    private AwesomeSpinner sp_q12;
    private CommonMethods cm;
    private DatabaseHelper db;
    private AppCompatActivity mActivity;
    /**
     * Each answer field holds the picked list position as a string, and the submit handler writes
     * exactly this value. The default "0" is the position of "Not Verified" in all three lists.
     */
    private String sp_q10_db = "0";
    private String sp_q11_db = "0";
    private String sp_q12_db = "0";
    /**
     * Both are replaced in onCreateView from the "crew_details" preferences, and a missing key
     * yields "" rather than "0".
     */
    private String inspType = "0";
    private String inspId = "0";
    public static final String TAG = "fire ex Inspection";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is available here because onAttach runs before onCreate. It stays null if the
        // host is not an Activity.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast assumes the host is an AppCompatActivity, and onResume narrows it further
            // to Home.
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_fireexti_inspection, container, false);
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        // A new helper is made each time the view is built and closed in onDestroyView. Both the
        // submit handler and fetchMemberInsp depend on it being set before they run.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q10 = view.findViewById(R.id.sp_q10);
        // The order of this list sets the stored codes: 0 Not Verified, 1 Available as per Norm, 2
        // Short, 3 Not Available. For example, picking "Short" stores "2".
        ArrayList<String> sp_q10_list = new ArrayList<>();
        sp_q10_list.add("Not Verified");
        sp_q10_list.add("Available as per Norm");
        sp_q10_list.add("Short");
        sp_q10_list.add("Not Available");
        //craete an adapter to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> arrayAdapter10 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q10_list);
        //set the spinners adapter to the previously created one.
        arrayAdapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q10.setAdapter(arrayAdapter10);

        sp_q10.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Every pick, Not Verified included, overwrites the field, so the saved answer
                // matches the one shown.
                sp_q10_db = String.valueOf(position);

            }
        });

        sp_q11 = view.findViewById(R.id.sp_q11);
        // Codes for this question are 0 Not Verified, 1 Ok and 2 Overdue, so "Overdue" is saved as
        // "2".
        ArrayList<String> sp_q11_list = new ArrayList<>();
        sp_q11_list.add("Not Verified");
        sp_q11_list.add("Ok");
        sp_q11_list.add("Overdue");
        //craete an adapter to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> arrayAdapter11 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q11_list);
        //set the spinners adapter to the previously created one.
        arrayAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q11.setAdapter(arrayAdapter11);

        sp_q11.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q11_db = String.valueOf(position);

            }
        });


        sp_q12 = view.findViewById(R.id.sp_q12);
        // Codes for this question are 0 Not Verified, 1 Available and 2 Not Available.
        ArrayList<String> sp_q12_list = new ArrayList<>();
        sp_q12_list.add("Not Verified");
        sp_q12_list.add("Available");
        sp_q12_list.add("Not Available");
        //craete an adapter to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q12_list);
        //set the spinners adapter to the previously created one.
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q12.setAdapter(arrayAdapter);

        sp_q12.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q12_db = String.valueOf(position);

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the three answers and the inspection code are filled in, and inspId selects
                // which record updateInspectionfireDetails changes.
                CrewInspData pd = new CrewInspData();

                pd.KEY_Q10 = sp_q10_db;
                pd.KEY_Q11 = sp_q11_db;
                pd.KEY_Q12 = sp_q12_db;
                pd.Inception_code = inspType;
                // The write finishes before the dialog appears, so the answers are stored
                // whichever dialog button is pressed.
                db.updateInspectionfireDetails(pd,inspId);
                // The dialog cannot be cancelled, so the user must press a button, and both
                // buttons pop the back stack to leave this screen.
                FancyAlertDialog.Builder.with(getActivity())
                        .setTitle("Done!")
                        .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                        .setMessage(getString(R.string.local_centercrew))
                        .setNegativeBtnText("Back")
                        .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                        .setPositiveBtnText("Ok")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                        .setAnimation(Animation.SIDE)
                        .isCancellable(false)
                        .setIcon(R.mipmap.ic_launcher_round, 0)
                        .onPositiveClicked(dialog -> {
                            getFragmentManager().popBackStack();
                        })
                        .onNegativeClicked(dialog -> {
                            getFragmentManager().popBackStack();
                        })
                        .build()
                        .show();
            }
        });
        // This runs after every adapter is attached, because setSelection needs the list items to
        // be present at the stored positions.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    private void checkConnection() {
        // Reads the current network state once and, through showMessage, only logs when there is
        // no connection.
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
        // ConnCheck calls this after onResume has registered the fragment, and it only logs when
        // the connection is lost.
        showMessage(isConnected);
    }


    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Fire Extinguisher");
        // The listener is registered again on every resume, so this fragment gets network changes
        // while it is showing.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where onCreateView never ran and so no helper was opened.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {
        // Only the first row returned for this id and code is used.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // Each stored code is parsed back into a position. For example, "2" selects "Short" on
            // the first spinner. An empty list, or a null or non-numeric code, throws and ends the
            // restore, so spinners before the failure keep their restored answer and the rest keep
            // their default.
            sp_q10.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q10));
            sp_q11.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q11));
            sp_q12.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q12));
        } catch (Exception e) {
            // Any failure in the restore shows the same internal-error toast, and the screen stays
            // usable.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

}
