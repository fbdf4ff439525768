/*
 * Shows three Not Verified/Yes/No dropdowns for testing points and signals and fills them from the
 * saved row for the inspection id and code in the "crew_details" preferences. On submit it copies
 * the cached codes into a CrewInspData and passes it with the id to db's update method. A dialog
 * then sends the user back. The spinner listeners and the save handler share the sp_q95_db to
 * sp_q97_db fields. onAttach must set mActivity before onCreate runs, and db must exist before
 * fetchMemberInsp reads through it.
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
 * The connectivity listener is registered in onResume; the callback only logs when the network is
 * lost.
 */
public class TestingOfPointsSignal extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Testing of Points &amp; Signal";
    private CommonMethods cm;
    private DatabaseHelper db;
    private AwesomeSpinner sp_q95, sp_q96, sp_q97;
    private AppCompatActivity mActivity;
    /**
     * Codes written by the spinner listeners and read at save time; each starts at "0", so an
     * answer whose listener never fires is saved as "0", which is Not Verified.
     */
    private String sp_q95_db = "0", sp_q96_db = "0", sp_q97_db = "0";
    /**
     * Overwritten in onCreateView from preferences; a missing key leaves the empty string rather
     * than "0".
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Depends on onAttach having run first and set mActivity; a null mActivity would throw
        // here.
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
            // Throws ClassCastException if the host Activity is not an AppCompatActivity; a
            // non-Activity context leaves mActivity null.
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_testing_of_points, container, false);

        // The code and id chosen here decide both which row is loaded into the dropdowns and which
        // row is updated on save.
        SharedPreferences settings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings.getString("InspCode", "");
        inspId = settings.getString("InspId", "");

        SharedPreferences settings2 = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String load_date = "";
        if (settings2.contains("loginDate")) {
            String settingVal = settings2.getString("loginDate", "");
            load_date = settingVal;
        }

        Button save = view.findViewById(R.id.submit);
        // Created before fetchMemberInsp at the end of this method, which needs it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q95 = view.findViewById(R.id.sp95);
        ArrayList<String> sp_q95_list = new ArrayList<String>();
        // Positions 0, 1 and 2 are the stored codes for Not Verified, Yes and No; saved codes are
        // fed back into setSelection, so this order must not change.
        sp_q95_list.add("Not Verified");
        sp_q95_list.add("Yes");
        sp_q95_list.add("No");

        ArrayAdapter<String> arrayAdapter95 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q95_list);
        arrayAdapter95.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q95.setAdapter(arrayAdapter95);
        sp_q95.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The selected position is stored as the code, including "0" for Not Verified.
                sp_q95_db = String.valueOf(position);
            }
        });

        sp_q96 = view.findViewById(R.id.sp96);
        ArrayList<String> sp_q96_list = new ArrayList<String>();
        sp_q96_list.add("Not Verified");
        sp_q96_list.add("Yes");
        sp_q96_list.add("No");

        ArrayAdapter<String> arrayAdapter96 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q96_list);
        arrayAdapter96.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q96.setAdapter(arrayAdapter96);
        sp_q96.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q96_db = String.valueOf(position);
            }
        });

        // Same list and listener as the two dropdowns above, caching into sp_q97_db.
        sp_q97 = view.findViewById(R.id.sp97);
        ArrayList<String> sp_q97_list = new ArrayList<String>();
        sp_q97_list.add("Not Verified");
        sp_q97_list.add("Yes");
        sp_q97_list.add("No");

        ArrayAdapter<String> arrayAdapter97 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q97_list);
        arrayAdapter97.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q97.setAdapter(arrayAdapter97);
        sp_q97.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q97_db = String.valueOf(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Reads the cached codes at click time, so the last pick on each dropdown is
                    // what is saved.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q95 = sp_q95_db;
                    pd.KEY_Q96 = sp_q96_db;
                    pd.KEY_Q97 = sp_q97_db;

                    pd.Inception_code = inspType;
                    // The inspection code travels in the record and the id as a separate argument,
                    // the same pair used for loading.
                    db.updateInspectionTestingofPointsSI(pd, inspId);
                    // Closed straight after the update; onDestroyView closes it again if it is not
                    // null.
                    db.close();

                    // The dialog cannot be cancelled by tapping outside it, and both buttons pop
                    // the back stack, so the user leaves this screen either way.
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

                } catch (Exception e) {
                    // Failures in the update or the dialog only show a toast, and the screen stays
                    // open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // Sends the receiver's current state through showMessage, so the only outcome is a log
        // line when offline.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no network connection
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Called when the Network Connectivity is changed
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity)
                .setDrawerIndicatorEnabled(false);
        ((Home) mActivity)
                .setActionBarTitle("Testing of Points & Signal");
        // The Home casts above require that host; this call makes the fragment receive
        // connectivity changes.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onCreateView created db.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {
        // memberID receives the inspection id, and only the first row of the result is used.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // An empty result or a null or non-numeric code throws and shows a toast; any dropdown set
        // before the failure keeps its selection. For example, a stored KEY_Q96 of "2" selects No.
        try {
            sp_q95.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q95));
            sp_q96.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q96));
            sp_q97.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q97));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
