/*
 * Shows three Yes/No checks for one station inspection, loads any saved answers into them, and
 * writes the current answers to the local database on submit. onCreateView reads the inspection id
 * and code from the "crew_details" preferences. It then builds each spinner with a listener that
 * keeps the chosen position in a matching string field, and calls fetchMemberInsp to preselect
 * stored values. The submit button copies those strings into a CrewInspData and passes it, with
 * the inspection id, to DatabaseHelper. The host stored in onAttach is used by onCreate and
 * onResume, and onResume requires that host to be Home.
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

public class AuthorityToProceed extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Authority to Proceed";
    private AppCompatActivity mActivity;
    /**
     * All three spinners get the same list, so position 0 is "Not Verified", 1 is "Yes" and 2 is
     * "No".
     */
    private AwesomeSpinner sp_q26, sp_q27, sp_q28;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Chosen spinner positions, kept as strings because that is the form saved and later parsed
     * back; "0" means an untouched question is submitted as "Not Verified".
     */
    private String sp_q26_db = "0";
    private String sp_q27_db = "0";
    private String sp_q28_db = "0";
    /**
     * Replaced in onCreateView by the "InspCode" and "InspId" preference values, or by "" when
     * those keys are absent.
     */
    private String inspType = "0";
    private String inspId = "0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment framework calls onAttach before onCreate, so mActivity is already set here.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null unless the context is an Activity, and the cast further assumes
        // that Activity is an AppCompatActivity.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_authority_to_proceed, container, false);
        // Mode 0 is Context.MODE_PRIVATE; the two values read here pick which stored inspection
        // row is loaded and updated.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        String mobileNo = "";
        if (settings.contains("loginDate"))
            mobileNo = settings.getString("loginDate", "");
        Button save = view.findViewById(R.id.submit);
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q26 = view.findViewById(R.id.sp26);
        ArrayList<String> sp_q26_list = new ArrayList<>();
        sp_q26_list.add("Not Verified");
        sp_q26_list.add("Yes");
        sp_q26_list.add("No");
        // The adapter shows the list in order, so the list order fixes the numeric code each
        // answer is stored as.
        ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q26_list);
        arrayAdapter26.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q26.setAdapter(arrayAdapter26);
        sp_q26.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // For example, choosing "No" stores "2", which fetchMemberInsp later turns back
                // into selection 2.
                sp_q26_db = String.valueOf(position);
            }
        });

        sp_q27 = view.findViewById(R.id.sp27);
        ArrayList<String> sp_q27_list = new ArrayList<>();
        sp_q27_list.add("Not Verified");
        sp_q27_list.add("Yes");
        sp_q27_list.add("No");
        ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q27_list);
        arrayAdapter27.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q27.setAdapter(arrayAdapter27);
        sp_q27.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q27_db = String.valueOf(position);
            }
        });

        sp_q28 = view.findViewById(R.id.sp28);
        ArrayList<String> sp_q28_list = new ArrayList<>();
        sp_q28_list.add("Not Verified");
        sp_q28_list.add("Yes");
        sp_q28_list.add("No");
        ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q28_list);
        arrayAdapter28.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q28.setAdapter(arrayAdapter28);
        sp_q28.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q28_db = String.valueOf(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Gathers the three answer codes and the inspection code into one record for
                    // the update call.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q26 = sp_q26_db;
                    pd.KEY_Q27 = sp_q27_db;
                    pd.KEY_Q28 = sp_q28_db;
                    pd.Inception_code = inspType;
                    db.updateInspectionAuthorityToProceedSI(pd, inspId);
                    db.close();
                    // The dialog is not cancellable, so the user must press a button, and both
                    // buttons pop the back stack to leave this screen.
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
                            .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                            .build()
                            .show();
                } catch (Exception e) {
                    // Any exception from building the record, the update or the dialog ends here
                    // with a short toast, and the form stays open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs only after every spinner has been found and given its adapter, because it sets
        // their selections.
        fetchMemberInsp(inspId, inspType);
        return view;
    }


    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Offline state is only written to the log; nothing is shown to the user.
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
        // The two casts that follow throw ClassCastException unless the host activity is Home.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Authority to Proceed");
        // Hands this fragment to the ConnCheck singleton as its connectivity listener;
        // onNetworkConnectionChanged is that interface's callback.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Reads the first row returned for this inspection id and code, and selects the stored
     * position in each spinner.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // An empty list makes get(0) throw, and a stored value that is not an integer makes
            // parseInt throw; either goes to the catch, and spinners after the failing line keep
            // their defaults.
            sp_q26.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q26));
            sp_q27.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q27));
            sp_q28.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q28));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
