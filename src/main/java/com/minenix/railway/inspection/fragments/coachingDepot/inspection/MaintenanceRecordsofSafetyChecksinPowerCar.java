/*
 * Shows eight maintenance-record questions as three-choice spinners, loads earlier answers for the
 * current inspection and saves the chosen positions back to the local database. onCreateView reads
 * the inspection code and id from the "crew_details" preferences. It then builds each spinner,
 * whose listener copies the picked position into a matching string field, and calls
 * fetchMemberInsp to preselect stored answers. The save button packs the eight fields and the
 * inspection code into a CrewInspData, updates the row for the inspection id, and shows a dialog
 * that leaves the screen. The host activity must be a Home, since onResume casts to it.
 */
package com.minenix.railway.inspection.fragments.coachingDepot.inspection;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class MaintenanceRecordsofSafetyChecksinPowerCar extends Fragment implements
        ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Also passed as the action bar title in onResume, so changing it changes the heading the user
     * sees.
     */
    public static final String TAG = "Maintenance Records of safety checks in Power Car";
    /**
     * Created in onCreateView and closed both right after a save and again in onDestroyView.
     */
    private DatabaseHelper db;
    private CommonMethods cm;
    private AppCompatActivity mActivity;
    /**
     * Questions 104 to 111, one spinner each; every spinner is given the same three labels in the
     * same order.
     */
    private AwesomeSpinner sp_q104, sp_q105, sp_q106, sp_q107,
            sp_q108, sp_q109, sp_q110, sp_q111;
    /**
     * Each holds the last chosen spinner position as a string. "0" is what gets saved for any
     * question the user never answers.
     */
    private String sp_q104_db = "0", sp_q105_db = "0",
            sp_q106_db = "0", sp_q107_db = "0", sp_q108_db = "0",
            sp_q109_db = "0", sp_q110_db = "0", sp_q111_db = "0";
    /**
     * These start as "0" but onCreateView replaces both with the stored preference values before
     * any load or save can use them, so the "0" defaults are not what reaches the database.
     */
    private String inspType = "0", inspId = "0";

    /**
     * onAttach runs before onCreate, so mActivity is already set here; the null check covers a
     * host whose theme provides no action bar.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * A host that is an Activity but not an AppCompatActivity throws ClassCastException here, and
     * a context that is not an Activity leaves mActivity null, which makes onCreate fail.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cd_maintain_power_car, container, false);

        // A missing "InspCode" or "InspId" key yields "" here rather than "0", and that "" is then
        // passed to both the load and the update.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);

        // database handler
        db = new DatabaseHelper(mActivity);
        // common methods
        cm = new CommonMethods(mActivity, db);

        // The list order fixes the stored codes: position 0 is "Not Verified", 1 is "Updated" and
        // 2 is "Not Updated", so picking "Not Updated" stores "2"; reordering these labels would
        // change what earlier saved values mean.
        sp_q104 = view.findViewById(R.id.sp104);
        ArrayList<String> sp_q104_list = new ArrayList<>();
        sp_q104_list.add("Not Verified");
        sp_q104_list.add("Updated");
        sp_q104_list.add("Not Updated");
        // The platform's simple layouts render the closed spinner and its dropdown rows; the same
        // setup is repeated for every question below.
        ArrayAdapter<String> arrayAdapter104 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q104_list);
        arrayAdapter104.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q104.setAdapter(arrayAdapter104);
        sp_q104.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Every choice is written, so choosing "Not Verified" after another choice
                // stores "0" again.
                sp_q104_db = String.valueOf(position);
            }
        });

        // Same three labels and index mapping as question 104; this listener writes into
        // sp_q105_db.
        sp_q105 = view.findViewById(R.id.sp105);
        ArrayList<String> sp_q105_list = new ArrayList<>();
        sp_q105_list.add("Not Verified");
        sp_q105_list.add("Updated");
        sp_q105_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter105 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q105_list);
        arrayAdapter105.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q105.setAdapter(arrayAdapter105);
        sp_q105.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q105_db = String.valueOf(position);
            }
        });

        sp_q106 = view.findViewById(R.id.sp106);
        ArrayList<String> sp_q106_list = new ArrayList<>();
        sp_q106_list.add("Not Verified");
        sp_q106_list.add("Updated");
        sp_q106_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter106 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q106_list);
        arrayAdapter106.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q106.setAdapter(arrayAdapter106);
        sp_q106.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q106_db = String.valueOf(position);
            }
        });

        sp_q107 = view.findViewById(R.id.sp107);
        ArrayList<String> sp_q107_list = new ArrayList<>();
        sp_q107_list.add("Not Verified");
        sp_q107_list.add("Updated");
        sp_q107_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter107 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q107_list);
        arrayAdapter107.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q107.setAdapter(arrayAdapter107);
        sp_q107.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q107_db = String.valueOf(position);
            }
        });

        sp_q108 = view.findViewById(R.id.sp108);
        ArrayList<String> sp_q108_list = new ArrayList<>();
        sp_q108_list.add("Not Verified");
        sp_q108_list.add("Updated");
        sp_q108_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter108 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q108_list);
        arrayAdapter108.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q108.setAdapter(arrayAdapter108);
        sp_q108.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q108_db = String.valueOf(position);
            }
        });

        sp_q109 = view.findViewById(R.id.sp109);
        ArrayList<String> sp_q109_list = new ArrayList<>();
        sp_q109_list.add("Not Verified");
        sp_q109_list.add("Updated");
        sp_q109_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter109 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q109_list);
        arrayAdapter109.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q109.setAdapter(arrayAdapter109);
        sp_q109.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q109_db = String.valueOf(position);
            }
        });

        sp_q110 = view.findViewById(R.id.sp110);
        ArrayList<String> sp_q110_list = new ArrayList<>();
        sp_q110_list.add("Not Verified");
        sp_q110_list.add("Updated");
        sp_q110_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter110 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q110_list);
        arrayAdapter110.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q110.setAdapter(arrayAdapter110);
        sp_q110.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q110_db = String.valueOf(position);
            }
        });

        // Last of the eight spinners; a new question needs a spinner, a _db field, a line in the
        // save handler and a line in fetchMemberInsp, or its answer will not be stored or
        // restored.
        sp_q111 = view.findViewById(R.id.sp111);
        ArrayList<String> sp_q111_list = new ArrayList<>();
        sp_q111_list.add("Not Verified");
        sp_q111_list.add("Updated");
        sp_q111_list.add("Not Updated");
        ArrayAdapter<String> arrayAdapter111 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q111_list);
        arrayAdapter111.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q111.setAdapter(arrayAdapter111);
        sp_q111.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q111_db = String.valueOf(position);
            }
        });

        // Reads only the eight _db fields, not the spinners themselves, so what gets saved is
        // whatever the listeners last recorded.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any exception from building the record, the update or the dialog ends here with
                // the internal-error toast, and the user stays on this screen.
                try {
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q104 = sp_q104_db;
                    pd.KEY_Q105 = sp_q105_db;
                    pd.KEY_Q106 = sp_q106_db;
                    pd.KEY_Q107 = sp_q107_db;
                    pd.KEY_Q108 = sp_q108_db;
                    pd.KEY_Q109 = sp_q109_db;
                    pd.KEY_Q110 = sp_q110_db;
                    pd.KEY_Q111 = sp_q111_db;
                    // The row is picked by inspId, while the inspection code travels inside the
                    // record as Inception_code.
                    pd.Inception_code = inspType;
                    db.updateInspectionMaintainPowerCarCD(pd, inspId);
                    db.close();

                    // The dialog cannot be dismissed by tapping outside it, so the user must press
                    // Ok or Back, and both pop the back stack to the previous screen.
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
                            .onPositiveClicked(dialog1 -> {
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog1 -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();
                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This has to run after all spinners are assigned, because it calls setSelection on each;
        // moving it above them would hit null fields.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only logs at error level when offline; the user sees no message.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Called by the connectivity receiver once onResume has registered this fragment through
     * ConnCheck.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    /**
     * Casts the host to Home, so this fragment works only inside that activity; the listener is
     * registered again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    /**
     * Closing here releases the helper when the view is torn down, even if the user leaves without
     * saving.
     */
    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Takes the first row only; memberID receives the inspection id. An empty list, or a null or
     * non-numeric stored code, throws, shows the toast and leaves the later spinners unset. For
     * example, if KEY_Q106 is "x", questions 104 and 105 get their stored choice while 106 to 111
     * keep their initial state.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // The parsed number is used directly as the list index, so a stored "1" selects
            // "Updated".
            sp_q104.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q104));
            sp_q105.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q105));
            sp_q106.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q106));
            sp_q107.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q107));
            sp_q108.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q108));
            sp_q109.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q109));
            sp_q110.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q110));
            sp_q111.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q111));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
