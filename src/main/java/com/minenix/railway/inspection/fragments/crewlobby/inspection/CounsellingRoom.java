/*
 * Shows a six-question counselling room inspection form as dropdowns, pre-fills it from the local
 * database and writes the answers back when Submit is pressed. The current inspection id and code
 * come from the "crew_details" preferences. They key both the initial load in fetchMemberInsp and
 * the update in the save handler. Each spinner has a matching string field that holds its selected
 * position, and saving reads those fields rather than the spinners. After a save, a modal dialog
 * pops this fragment off the back stack. Connectivity callbacks only log an error when the network
 * is down.
 */
package com.minenix.railway.inspection.fragments.crewlobby.inspection;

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

public class CounsellingRoom extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Label for this screen; no code in this class reads it.
     */
    public static final String TAG ="Counselling Room Inspection";

    /**
     * Created in onCreateView and shared by the save handler and fetchMemberInsp; closed both
     * after a save and in onDestroyView.
     */
    private DatabaseHelper db;

    private AwesomeSpinner sp_q52;
    private AwesomeSpinner sp_q53;
    private AwesomeSpinner sp_q54;
    private AwesomeSpinner sp_q55;
    private AwesomeSpinner sp_q56;
    private AwesomeSpinner sp_q57;

    /**
     * Answer buffers, one per spinner, each holding the chosen position as a decimal string. They
     * start at "0", the position of "Not Verified" in every list, so a question the user never
     * touches is saved as "0".
     */
    private String sp_q52_db = "0";
    private String sp_q53_db = "0";
    private String sp_q54_db = "0";
    private String sp_q55_db = "0";
    private String sp_q56_db = "0";
    private String sp_q57_db = "0";
    /**
     * Both are overwritten in onCreateView from preferences and become "" when the keys are
     * missing.
     */
    private String inspType = "0";
    private String inspId = "0";

    private CommonMethods cm;

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate and later
     * callbacks can use it.
     */
    private AppCompatActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Relies on mActivity already being set by onAttach. A host that is not an Activity leaves
        // it null and this line throws.
        ActionBar actionBar = ((AppCompatActivity)mActivity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // when fragment is attached to activity. context refers to mother activity.
        if (context instanceof Activity) {
            // The cast assumes the host is an AppCompatActivity; any other Activity type fails
            // here with a ClassCastException.
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_counselling_room_inspection,container,false);

        // Reads the inspection this form edits, which was selected elsewhere and stored under
        // InspCode and InspId.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        String loginDate = "";
        if (settings.contains("loginDate")) {
            loginDate = settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);

        // Opens the helper before fetchMemberInsp runs at the end of this method, because that
        // call needs it.
        db = new DatabaseHelper(mActivity);

        cm = new CommonMethods(mActivity, db);

        // The list order fixes the meaning of the stored numbers. Index 0 is always "Not
        // Verified", so reordering or inserting entries changes how saved rows are read back.
        sp_q52 = view.findViewById(R.id.sp_q52);
        ArrayList<String> sp_q52_list = new ArrayList<String>();
        sp_q52_list.add("Not Verified");
        sp_q52_list.add("Working");
        sp_q52_list.add("Not Working");
        sp_q52_list.add("Not Available");

        // The same adapter and listener set-up is repeated for each of the six questions.
        ArrayAdapter<String> sp_q52_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q52_list);
        sp_q52_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q52.setAdapter(sp_q52_adapter);
        // Only fetchMemberInsp or a user click updates the stored index; the spinner's visible
        // state is not read at save time.
        sp_q52.setOnSpinnerItemClickListener((position, itemAtPosition) -> sp_q52_db = String.valueOf(position));

        sp_q53 = view.findViewById(R.id.sp_q53);
        ArrayList<String> sp_q53_list = new ArrayList<String>();
        sp_q53_list.add("Not Verified");
        sp_q53_list.add("Yes");
        sp_q53_list.add("No");

        ArrayAdapter<String> sp_q53_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q53_list);
        sp_q53_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q53.setAdapter(sp_q53_adapter);
        sp_q53.setOnSpinnerItemClickListener((position, itemAtPosition) -> sp_q53_db = String.valueOf(position));

        // Unlike sp_q52, "Available" sits at index 1 here. The same number means different things
        // for different questions.
        sp_q54 = view.findViewById(R.id.sp_q54);
        ArrayList<String> sp_q54_list = new ArrayList<String>();
        sp_q54_list.add("Not Verified");
        sp_q54_list.add("Available");
        sp_q54_list.add("Not Available");
        sp_q54_list.add("Not working");

        ArrayAdapter<String> sp_q54_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q54_list);
        sp_q54_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q54.setAdapter(sp_q54_adapter);
        sp_q54.setOnSpinnerItemClickListener((position, itemAtPosition) -> sp_q54_db = String.valueOf(position));

        sp_q55 = view.findViewById(R.id.sp_q55);
        ArrayList<String> sp_q55_list = new ArrayList<String>();
        sp_q55_list.add("Not Verified");
        sp_q55_list.add("Yes");
        sp_q55_list.add("No");

        ArrayAdapter<String> sp_q55_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q55_list);
        sp_q55_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q55.setAdapter(sp_q55_adapter);
        sp_q55.setOnSpinnerItemClickListener((position, itemAtPosition) -> sp_q55_db = String.valueOf(position));

        sp_q56 = view.findViewById(R.id.sp_q56);
        ArrayList<String> sp_q56_list = new ArrayList<String>();
        sp_q56_list.add("Not Verified");
        sp_q56_list.add("Available");
        sp_q56_list.add(" Not Available");

        ArrayAdapter<String> sp_q56_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q56_list);
        sp_q56_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q56.setAdapter(sp_q56_adapter);
        sp_q56.setOnSpinnerItemClickListener((position, itemAtPosition) -> sp_q56_db = String.valueOf(position));

        sp_q57 = view.findViewById(R.id.sp_q57);
        ArrayList<String> sp_q57_list = new ArrayList<String>();
        sp_q57_list.add("Not Verified");
        sp_q57_list.add("Working");
        sp_q57_list.add("Not Working");
        sp_q57_list.add("Not Available");

        ArrayAdapter<String> sp_q57_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q57_list);
        sp_q57_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q57.setAdapter(sp_q57_adapter);
        sp_q57.setOnSpinnerItemClickListener((position, itemAtPosition) -> sp_q57_db = String.valueOf(position));


        // The fields are read when the button is clicked, not when this listener is created, so
        // the latest user choices are saved.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Only the six answers and the inspection code are set on the record; the
                    // inspection id is passed separately as the row key.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q52 = sp_q52_db;
                    pd.KEY_Q53 = sp_q53_db;
                    pd.KEY_Q54 = sp_q54_db;
                    pd.KEY_Q55 = sp_q55_db;
                    pd.KEY_Q56 = sp_q56_db;
                    pd.KEY_Q57 = sp_q57_db;
                    pd.Inception_code = inspType;

                    // Updates the row for inspId with these values. For example, picking "No" for
                    // sp_q53 stores "2", because the listener records the position of the item
                    // picked.
                    db.updateInspectionCounRoomDetails(pd, inspId);
                    // The helper is closed after every save; onDestroyView closes it again.
                    db.close();

                    // Not cancellable, so the user must press a button. Both buttons pop the back
                    // stack, which returns to the previous screen either way.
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
                } catch (Exception ignored) {
                    // Any failure while building, saving or showing the dialog ends here with a
                    // generic toast, and the fragment stays open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after the adapters are attached, so each saved index has a list entry to select.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Null only if onCreateView never reached the line that creates db.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Checks the current network state once and passes it to showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only a lost connection is logged; being connected does nothing.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected)
            Log.e("ERROR", getString(R.string.no_net_txt));
    }

    /**
     * Called through the listener registered in onResume whenever the connection state changes.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The casts require the host to be Home; any other activity throws here.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Counselling Room");
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    /**
     * Loads the stored row for this inspection and moves each spinner to its saved index.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        // Only the first element of the list is used.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // An empty list throws at get(0), and a non-numeric value throws in parseInt. Either
            // failure skips the remaining spinners and ends in the catch, so spinners set before
            // the failure keep their new positions.
            sp_q52.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q52));
            sp_q53.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q53));
            sp_q54.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q54));
            sp_q55.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q55));
            sp_q56.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q56));
            sp_q57.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q57));
        } catch (Exception ignored) {
            // Shown whenever no row exists for this inspection, because the empty list fails at
            // get(0).
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
