/*
 * Shows the general section of a coaching depot inspection as a form with a text field, a division
 * spinner and a day/night spinner, then writes the answers into the local database. Setup happens
 * in onCreateView: it reads the inspection keys from shared preferences, opens the database and,
 * only when online, runs authRole to fetch the item list from the remote "GetItemList" request on
 * a background thread. Once the list arrives, the division spinner is filled on the UI thread and
 * fetchMemberInsp restores any saved answers for the inspection. The division ID list and the two
 * code fields are shared by the spinner listeners, the restore step and the save button. onAttach
 * must run before onCreate, because onCreate reads the activity it stores.
 */
package com.minenix.railway.inspection.fragments.coachingDepot.inspection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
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

import cc.cloudist.acplibrary.ACProgressFlower;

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
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself for connectivity changes in onResume and logs a message whenever the network
 * goes away.
 */
public class CoachingGeneral extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Coaching General";
    private TextInputLayout et1;
    private AwesomeSpinner sp_q2, sp_q3;
    /**
     * A code of "0" means nothing has been chosen, and the save check rejects it. inspType and
     * inspId are overwritten from the "crew_details" preferences in onCreateView.
     */
    private String sp_q3_db = "0", sp_q2_db = "0", inspType = "0", inspId = "0";
    private DatabaseHelper db;
    /**
     * Each ID list runs parallel to its name list, so index i in one matches index i in the other.
     * They stay null until authRole parses a successful response.
     */
    private ArrayList<String> degiID = null, off_typeID = null, division_typeID = null;
    private ArrayList<String> degiName = null, off_typeName = null, division_typeName = null;
    ArrayAdapter<String> designAdapter, offAdapter, divisionAdapter;
    private CommonMethods cm;
    /**
     * Set in onAttach and used from onCreate onwards, including as the Context for the database
     * and the helper methods.
     */
    private AppCompatActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here, because onAttach runs before onCreate.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host to be an AppCompatActivity, not just an Activity.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cd_general, container, false);
        // Both keys fall back to an empty string when they have not been stored.
        SharedPreferences settings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings.getString("InspCode", "");
        inspId = settings.getString("InspId", "");
        SharedPreferences settings1 = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings1.contains("loginDate")) {
            settings1.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        // The database and helper are created before checkConnectionRole, because authRole uses cm
        // to build its progress dialog.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);
        // The load finishes through runOnUiThread, which queues work behind this method on the
        // main thread, so sp_q2 is assigned before the adapter is set.
        checkConnectionRole();
        et1 = view.findViewById(R.id.et1);
        sp_q2 = view.findViewById(R.id.sp2);
        sp_q2.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The position indexes division_typeID, which has the same order as the
                // division_typeName list given to the adapter. For example, position 2 gives the
                // third division ID.
                sp_q2_db = division_typeID.get(position);
            }
        });
        sp_q3 = view.findViewById(R.id.sp3);
        ArrayList<String> sp_q3_list = new ArrayList<>();
        // The list order fixes the stored codes: position 0 gives "0", 1 gives "D" and 2 gives
        // "N". fetchMemberInsp uses the same positions to restore a choice.
        sp_q3_list.add("Not Verified");
        sp_q3_list.add("DAY");
        sp_q3_list.add("NIGHT");
        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q3_list);
        arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q3.setAdapter(arrayAdapter3);
        sp_q3.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0)
                    sp_q3_db = "0";
                else if (position == 1)
                    sp_q3_db = "D";
                else
                    sp_q3_db = "N";
            }
        });


        save.setOnClickListener(view1 -> {
            try {

                // The fields are checked in order, and only the first missing one is reported, so
                // nothing is written until all three are filled.
                if (et1.getEditText().getText().toString().equals(""))
                    Toast.makeText(getActivity(), "Please enter " + getString(R.string.cdq1), Toast.LENGTH_LONG).show();
                else if (sp_q2_db.equals("0"))
                    Toast.makeText(getActivity(), "Please select " + getString(R.string.cdq2), Toast.LENGTH_LONG).show();
                else if (sp_q3_db.equals("0"))
                    Toast.makeText(getActivity(), "Please select " + getString(R.string.cdq3), Toast.LENGTH_LONG).show();
                else {
                    // The record holds the free text, the selected division ID and the D/N code,
                    // tagged with the inspection code. The update is keyed by inspId.
                    CrewInspData cid = new CrewInspData();
                    cid.KEY_Q1 = et1.getEditText().getText().toString();
                    cid.KEY_Q2 = sp_q2_db;
                    cid.KEY_Q3 = sp_q3_db;
                    cid.Inception_code = inspType;
                    db.updateInspectionGeneralCD(cid, inspId);
                    db.close();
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
                            .onPositiveClicked(dialogInterface -> {
                                // Both buttons just leave the form and return to the previous
                                // screen, since the data is already saved.
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialogInterface -> {
                                getFragmentManager().popBackStack();
                            })
                            .build().show();
                }

            }catch (Exception e){
                // Any exception while validating or saving shows a generic error and keeps the
                // user on the form.
                Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
            }



        });


        return view;
    }

    /**
     * Reads the current network state once and logs when offline, without leaving the screen.
     */
    private void checkConnection(){
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when the network is unavailable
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
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("General");
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where the view was never built, so the database was never
        // opened.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String id, String insp) {
        // Only the first stored row is used. An empty result throws on get(0), and the catch turns
        // that into an error toast. A stored Q1 of "0" is shown as an empty field.
        ArrayList<CrewInspData> contactList = db.getAllInspList(id, insp);
        try {
            et1.getEditText().setText(contactList.get(0).KEY_Q1.equals("0")?"":contactList.get(0).KEY_Q1);
            // The stored division ID is turned into a spinner position through division_typeID.
            // For example, a stored "12" found at index 3 selects the fourth division, while an ID
            // not in the list gives indexOf -1.
            if (!contactList.get(0).KEY_Q2.equals("0"))
                sp_q2.setSelection(division_typeID.indexOf(contactList.get(0).KEY_Q2));
            // Any Q3 value other than "D" or "N" leaves the day/night spinner unselected.
            if (contactList.get(0).KEY_Q3.equals("D"))
                sp_q3.setSelection(1);
            else if (contactList.get(0).KEY_Q3.equals("N"))
                sp_q3.setSelection(2);

        }catch (Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

    private void checkConnectionRole(){
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }

    // Loads the item lists when online, otherwise leaves the screen
    private void showMessageRole(boolean isConnected) {
        // Without a connection the form cannot be used, because the division list only comes from
        // the network, so the fragment pops itself at once.
        if (isConnected) {
            authRole();
        } else {
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    private void authRole(){
        class RoleAsync extends AsyncTask<String, Void, Void> {

            /**
             * The dialog is created when RoleAsync is constructed on the main thread, then shown
             * in onPreExecute before the request starts.
             */
            final ACProgressFlower dialog = cm.customProgress(getActivity());

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... Params) {
                try {
                    String url = "GetItemList";

                    HttpURLConnectionModule psr = new HttpURLConnectionModule();

                    // The response is read from psr.urlReceive after onRequest returns.
                    psr.onRequest(url, "");
                    // A null activity means the fragment has been detached while the request ran,
                    // so the task stops without posting UI work.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }

                    String response = psr.urlReceive;


                    // Two exact strings mark a timeout or a captive sign-in page. Any other
                    // response is parsed as JSON.
                    switch (response) {
                        case "Connection Timed Out":

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;
                        case "Internet Login Required":

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;
                        default:
                                JSONObject jObj = new JSONObject(response);

                                // The result is first read as a string to detect the no-data
                                // message. Otherwise it is read as an array, and a result that is
                                // not an array throws a JSONException, which the catch below
                                // handles.
                                if (jObj.getString("GetItemListResult").contains("No data available")) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            dialog.dismiss();
                                            Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                                            getFragmentManager().popBackStack();
                                        }
                                    });

                                } else {
                                degiID = new ArrayList<>();
                                degiName = new ArrayList<>();
                                off_typeID = new ArrayList<>();
                                off_typeName = new ArrayList<>();
                                division_typeID = new ArrayList<>();
                                division_typeName = new ArrayList<>();
                                JSONArray productObj = jObj.getJSONArray("GetItemListResult");

                                // The loop walks from the last entry to the first, so each list is
                                // in reverse response order. For example, divisions A, B, C in the
                                // response become C, B, A in the spinner.
                                for (int i = (productObj.length() - 1); i >= 0; i--) {
                                    JSONObject RoleInfoUser = productObj.getJSONObject(i);

                                    // Each entry goes into one list pair by its DescType. Entries
                                    // with any other type are skipped.
                                    if (RoleInfoUser.getString("DescType").equals("DESIGNATION")) {
                                        degiID.add(RoleInfoUser.getString("DescId"));
                                        degiName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals("STATION")) {
                                        off_typeID.add(RoleInfoUser.getString("DescId"));
                                        off_typeName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals("DIVISION")) {
                                        division_typeID.add(RoleInfoUser.getString("DescId"));
                                        division_typeName.add(RoleInfoUser.getString("DescName"));
                                    }

                                }

                                // Spinner and toast work must run on the main thread. The adapter
                                // is set before fetchMemberInsp, so a restored division ID can be
                                // matched to a position.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();

                                        divisionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, division_typeName);
                                        sp_q2.setAdapter(divisionAdapter);
                                        fetchMemberInsp(inspId, inspType);
                                    }
                                });
                            }
                            break;
                    }
                }catch (JSONException e){
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            getFragmentManager().popBackStack();
                        }
                    });
                }
                return null;
            }
        }
        // The task is started as soon as it is built. Its results reach the screen through
        // runOnUiThread instead of onPostExecute.
        RoleAsync task = new RoleAsync();
        task.execute();
    }

}
