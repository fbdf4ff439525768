/*
 * Shows one inspection question, Q127, as a "Not Verified"/"Yes"/"No" dropdown, fills it from the
 * saved answer for the current inspection, and writes the choice back to the local database on
 * Save. onAttach stores the host activity that the later lifecycle methods use. onCreateView reads
 * the inspection code and id from the "crew_details" preferences, keeps the chosen list position
 * as text, and loads the saved value through fetchMemberInsp. Saving updates the database and
 * shows a dialog whose two buttons both pop the back stack. Connectivity changes are only logged.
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

public class BoardesAndSafety extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * The text here carries an escaped ampersand, while onResume sets the title from its own plain
     * literal instead of this constant.
     */
    public static final String TAG = "Boards &amp; Safety";
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    private AwesomeSpinner sp_q127;
    /**
     * Holds "0", "1" or "2" for the chosen entry. Only the item-click listener changes it, and
     * Save sends it as it stands.
     */
    private String sp_q127_db = "0";
    /**
     * Overwritten in onCreateView by the preference values, which default to an empty string when
     * absent.
     */
    private String inspType = "0", inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set, since onAttach runs before onCreate.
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
            // The host must be an AppCompatActivity for this cast, and it must be Home for the
            // casts in onResume.
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_boards_safety, container, false);
        final SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // InspCode goes into the saved record, and InspId selects the database row to read and
        // update.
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
        // spinner Q127
        sp_q127 = view.findViewById(R.id.sp127);
        // The entry order gives the stored codes: "Not Verified" is 0, "Yes" is 1 and "No" is 2.
        ArrayList<String> sp_q127_list = new ArrayList<>();
        sp_q127_list.add("Not Verified");
        sp_q127_list.add("Yes");
        sp_q127_list.add("No");
        ArrayAdapter<String> arrayAdapter127 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q127_list);
        arrayAdapter127.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q127.setAdapter(arrayAdapter127);
        sp_q127.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Choosing "Not Verified" at position 0 writes "0".
                sp_q127_db = String.valueOf(position);
            }
        });

        // on Save
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The record carries only the Q127 answer and the inspection code. inspId is
                    // passed separately to pick the row.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q127 = sp_q127_db;
                    pd.Inception_code = inspType;
                    db.updateInspectionBoardesSafetySI(pd, inspId);
                    db.close();
                    // Because the dialog cannot be cancelled, the user has to press one of its
                    // buttons, and either one returns to the previous screen.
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
                    // Any failure in the update or the dialog build shows only a toast, and the
                    // chosen answer stays in its field.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Runs after the adapter is attached, so the stored index points into the filled list.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    private void checkConnection() {
        // Takes the connectivity state once and passes it on to showMessage.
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
        // Reached through the listener that onResume registers. It only writes a log line.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // Each time the fragment becomes visible, it hides the drawer toggle, sets the title and
        // registers this instance with ConnCheck again.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Boards & Safety");
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Closes the database helper created in onCreateView when the view is torn down.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {
        // Only the first row returned is used.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // An empty list makes get(0) throw, and a missing or non-numeric KEY_Q127 makes parseInt
        // throw. Both cases end in the toast, and the spinner is left unset.
        try {
            sp_q127.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q127));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }


    }
}
