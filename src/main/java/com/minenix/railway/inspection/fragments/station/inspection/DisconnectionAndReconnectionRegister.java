/*
 * Shows a station-inspection checklist of four questions, each answered as Not Verified, Yes or
 * No, and saves the answers to the local database. When the view is built, the fragment reads the
 * inspection code and id from the "crew_details" preferences, wires each spinner to a string field
 * holding its chosen position, then loads any stored answers into the spinners. Submit copies
 * those fields into a CrewInspData, hands it to DatabaseHelper.updateInspectionDisconnectionSI and
 * shows a dialog that returns to the previous screen. While resumed, it is the connectivity
 * listener, and a lost connection is only logged.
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

public class DisconnectionAndReconnectionRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Disconnection &amp; Reconnection Register";
    /**
     * Spinner Objects
     */
    private AwesomeSpinner sp_q35, sp_q36, sp_q37, sp_q38;
    /**
     * Answer codes as strings: the selected position ("0" Not Verified, "1" Yes, "2" No), set when
     * the user picks an entry or when saved answers are restored.
     */
    private String sp_q35_db = "0";
    private String sp_q36_db = "0";
    private String sp_q37_db = "0";
    private String sp_q38_db = "0";
    /**
     * Both identifiers are replaced in onCreateView; a missing preference key gives "" there, not
     * this "0".
     */
    private String inspType = "0";
    private String inspId = "0";

    /**
     * Host activity, set in onAttach, which the fragment lifecycle runs before onCreate, so
     * onCreate can already read the action bar from it.
     */
    private AppCompatActivity mActivity;

    private DatabaseHelper db;
    private CommonMethods cm;

    public DisconnectionAndReconnectionRegister() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu(true);

        // Hides the toolbar title and shows the up arrow; onResume sets the title text through the
        // host instead.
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
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_si_disconnection_and_reconnection, container, false);

        // Mode 0 is Context.MODE_PRIVATE. InspCode and InspId pick which inspection row is read
        // and updated.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);


        // Created per view; onDestroyView closes it.
        db = new DatabaseHelper(mActivity);

        /**
         * Common Methods Call
         */
        cm = new CommonMethods(mActivity, db);

        sp_q35 = view.findViewById(R.id.sp35);

        ArrayList<String> sp_q35_list = new ArrayList<String>();
        // The order of these entries fixes the stored codes: "Not Verified" is 0, "Yes" 1, "No" 2.
        // The other three spinners use the same order, so reordering would change what saved codes
        // mean.
        sp_q35_list.add("Not Verified");
        sp_q35_list.add("Yes");
        sp_q35_list.add("No");

        ArrayAdapter<String> arrayAdapter35 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q35_list);
        arrayAdapter35.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q35.setAdapter(arrayAdapter35);
        sp_q35.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                // Position 0 is "Not Verified", 1 is Yes and 2 is No; the chosen position is stored.
                sp_q35_db = String.valueOf(position);
            }
        });


        sp_q36 = view.findViewById(R.id.sp36);

        ArrayList<String> sp_q36_list = new ArrayList<String>();
        sp_q36_list.add("Not Verified");
        sp_q36_list.add("Yes");
        sp_q36_list.add("No");

        ArrayAdapter<String> arrayAdapter36 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q36_list);
        arrayAdapter36.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q36.setAdapter(arrayAdapter36);
        sp_q36.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q36_db = String.valueOf(position);
            }
        });

        sp_q37 = view.findViewById(R.id.sp37);

        ArrayList<String> sp_q37_list = new ArrayList<String>();
        sp_q37_list.add("Not Verified");
        sp_q37_list.add("Yes");
        sp_q37_list.add("No");

        ArrayAdapter<String> arrayAdapter37 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q37_list);
        arrayAdapter37.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q37.setAdapter(arrayAdapter37);
        sp_q37.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q37_db = String.valueOf(position);
            }
        });


        sp_q38 = view.findViewById(R.id.sp38);

        ArrayList<String> sp_q38_list = new ArrayList<String>();
        sp_q38_list.add("Not Verified");
        sp_q38_list.add("Yes");
        sp_q38_list.add("No");

        ArrayAdapter<String> arrayAdapter38 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q38_list);
        arrayAdapter38.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q38.setAdapter(arrayAdapter38);
        sp_q38.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q38_db = String.valueOf(position);
            }
        });


        /*
          Save Data to Database
         */
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The answers come from the sp_qNN_db fields, not from reading the spinners; a
                    // spinner never touched keeps the default "0".
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q35 = sp_q35_db;
                    pd.KEY_Q36 = sp_q36_db;
                    pd.KEY_Q37 = sp_q37_db;
                    pd.KEY_Q38 = sp_q38_db;
                    pd.Inception_code = inspType;
                    // inspId selects the row to update, and the inspection code travels inside the
                    // CrewInspData.
                    db.updateInspectionDisconnectionSI(pd, inspId);
                    db.close();

                    // The dialog is built only after the update returns without throwing.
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
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                            .build()
                            .show();
                } catch (Exception e) {
                    // Any exception from the update or from building the dialog lands here; the
                    // user stays on the form and can submit again.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Must run after all four spinners are assigned and given adapters, because it calls
        // setSelection on each.
        fetchMemberInsp(inspId, inspType);

        return view;
    }


    /**
     * Checking Network Connection
     */
    private void checkConnection() {
        // Reads the current state once and routes it through the same handler used for change
        // events.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Logging an error when not connected
     */
    private void showMessage(boolean isConnected) {
        // A connected state produces no output; only a disconnection is logged.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through ConnCheck once onResume has registered this fragment.
        showMessage(isConnected);

    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(getString(R.string.DisconnectionReconnectionRegister));

        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);

    }

    @Override
    public void onDestroyView() {
        // db is null if onCreateView never ran, so the close is guarded.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Fills the four spinners from the first row that getAllInspList returns for this inspection
     * id and code. An empty list makes get(0) throw, and a stored value that is not a number makes
     * parseInt throw; both end in the error toast. Because the spinners are set in order, a
     * failure on the third value leaves the first two restored and the last two at their defaults.
     */
    private void fetchMemberInsp(String memberID, String inspType) {

        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {

            // Only the first matching row is used. The restored values are also kept in the
            // sp_qNN_db fields so that a later save writes them back.
            sp_q35.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q35));
            // Example: a stored KEY_Q36 of "2" selects position 2, "No".
            sp_q36.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q36));
            sp_q37.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q37));
            sp_q38.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q38));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

}
