/*
 * Shows and saves the guard section of a footplate inspection. onCreateView reads the inspection
 * id and code from the "crew_details" preferences and fills two text fields and a three-choice
 * spinner from the first record DatabaseHelper returns. The save button writes those three answers
 * back through updateInspectionGaurdFP. onAttach must run before onCreate, because onCreate and
 * the later callbacks use the mActivity it stores. checkConnectionRole leads to authRole only when
 * online; authRole fetches "GetItemList" on a background thread and sorts the entries into ID/name
 * list pairs by DescType.
 */
package com.minenix.railway.inspection.fragments.footplate.inspection;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class Gaurd extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * These "0" defaults last only until onCreateView overwrites both from preferences. A missing
     * key there gives "", not "0".
     */
    private String inspType = "0", inspId = "0";
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private TextInputLayout et77, et79;
    private CommonMethods cm;
    private AwesomeSpinner sp_q78;
    /**
     * Holds the chosen spinner position as text, so 1 means "Guard-G" and 2 means "Guard-M". It is
     * saved as KEY_Q78 and turned back into a position with Integer.parseInt when the form is
     * prefilled.
     */
    private String sp_q78_db = "0";
    ArrayAdapter<String> designAdapter, offAdapter, divisionAdapter;
    /**
     * authRole fills these as pairs matched by index: degiID.get(i) is the ID of degiName.get(i),
     * and the same holds for the office and division lists.
     */
    private ArrayList<String> degiID = null, off_typeID = null, division_typeID = null, degiName = null, off_typeName = null, division_typeName = null;
    public static final String TAG = "Guard";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because Android calls onAttach before onCreate.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is an AppCompatActivity. Any other Activity would throw
        // ClassCastException here.
        if (context instanceof Activity)
            mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footplate_gaurd, container, false);
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);
        // The save handler and fetchMemberInsp share this helper; onDestroyView closes it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        et77 = view.findViewById(R.id.et77);
        et79 = view.findViewById(R.id.et79);

        sp_q78 = view.findViewById(R.id.sp78);
        // The order of this list is the stored code. Adding or reordering items changes what
        // existing saved positions mean.
        ArrayList<String> sp_q2_list = new ArrayList<String>();
        sp_q2_list.add("Not Verified");
        sp_q2_list.add("Guard-G");
        sp_q2_list.add("Guard-M");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q2_list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q78.setAdapter(adapter);
        sp_q78.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking "Not Verified" sets sp_q78_db back to "0".
                sp_q78_db = String.valueOf(position);
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Only the three guard answers and the inspection code go into the record.
                    // inspId, passed separately, selects the row to update.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q77 = et77.getEditText().getText().toString();
                    pd.KEY_Q78 = sp_q78_db;
                    pd.KEY_Q79 = et79.getEditText().getText().toString();
                    pd.Inception_code = inspType;

                    db.updateInspectionGaurdFP(pd, inspId);
                    db.close();

                    // The dialog cannot be cancelled, and both of its buttons pop the back stack.
                    // After a save the user always leaves this form.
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
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                            .build()
                            .show();

                } catch (Exception e) {
                    // Any failure while building or saving the record lands here, for example a
                    // TextInputLayout with no EditText. The user then gets a generic toast and no
                    // confirmation dialog.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after the listeners are attached, so the stored answers replace the blank form
        // before it is returned.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    /**
     * Offline is only logged here; nothing is shown to the user.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Callback will be triggered when there is change in network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Guard");
        // From here on, network changes reach onNetworkConnectionChanged, which logs when the
        // connection drops.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null if onCreateView never ran, for example when the view was never created.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspTypeLoc) {
        // Only the first element is used. An empty list throws IndexOutOfBoundsException, which
        // the catch below turns into a toast.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspTypeLoc);
        try {
            // A stored "0" means the question was never answered, so the field is shown empty.
            et77.getEditText().setText(memberDetails.get(0).KEY_Q77.equals("0") ? "" : memberDetails.get(0).KEY_Q77);
            // A value that is not a number throws NumberFormatException. et77 is already filled by
            // then and et79 is left blank.
            sp_q78.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q78));
            et79.getEditText().setText(!memberDetails.get(0).KEY_Q79.equals("0") ? memberDetails.get(0).KEY_Q79 : "");

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gates authRole on the current connection state. When offline, a toast is shown and the
     * fragment leaves through popBackStack.
     */
    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }

    private void showMessageRole(boolean isConnected) {
        if (isConnected) {
            authRole();
        } else {
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    private void authRole() {
        @SuppressLint("StaticFieldLeak")
        class RoleAsync extends AsyncTask<String, Void, Void> {
            /**
             * Built when the task object is created, which happens on the thread that calls
             * authRole, so the dialog is made before any background work starts.
             */
            final ACProgressFlower dialog = cm.customProgress(getActivity());

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... strings) {
                try {
                    String url = "GetItemList";
                    HttpURLConnectionModule urlModule = new HttpURLConnectionModule();
                    // The call blocks this background thread; the reply text is then read from
                    // urlReceive. The two error strings checked below must match it exactly.
                    urlModule.onRequest(url, "");
                    // The fragment may have been detached while the request ran. Without this
                    // check, getActivity() would be null in the runOnUiThread calls below.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String response = urlModule.urlReceive;
                    switch (response) {
                        case "Internet Login Required": {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                    // UI work and navigation are posted to the main thread because
                                    // doInBackground runs on a worker thread.
                                    getFragmentManager().popBackStack();
                                }
                            });

                            break;
                        }
                        case "Connection Timed Out": {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;
                        }
                        default: {
                            // Any other reply is parsed as JSON. Malformed text, or a missing
                            // "GetItemListResult" key, goes to the JSONException handler below.
                            JSONObject jObj = new JSONObject(response);
                            // getString returns the text of the value even when it holds an array.
                            // So this check works whether the server sent a message or a list.
                            if (jObj.getString("GetItemListResult").contains("No data available")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                                        getFragmentManager().popBackStack();
                                    }
                                });
                            } else {
                                // New lists are created on every run, so a second call replaces
                                // the earlier results instead of adding to them.
                                degiID = new ArrayList<String>();
                                degiName = new ArrayList<String>();
                                off_typeID = new ArrayList<String>();
                                off_typeName = new ArrayList<String>();
                                division_typeID = new ArrayList<String>();
                                division_typeName = new ArrayList<String>();

                                JSONArray productObj = jObj.getJSONArray("GetItemListResult");
                                // The array is walked from its end, so each list ends up in
                                // reverse response order. For example, designations A, B, C in the
                                // response give degiName [C, B, A].
                                for (int i = productObj.length() - 1; i >= 0; i--) {
                                    JSONObject RoleInfoUser = productObj.getJSONObject(i);
                                    // Entries whose DescType is not one of the three names are
                                    // skipped. An entry with no DescType throws JSONException.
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
                                // On success the only UI step is to close the progress dialog. The
                                // parsed data stays in the six list fields.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            break;
                        }
                    }

                } catch (JSONException e) {
                    // Only JSONException is caught here. The attach check is repeated because the
                    // handler also posts to the activity.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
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
        // A fresh task is made on each call because an AsyncTask instance can be executed only
        // once.
        RoleAsync roleTask = new RoleAsync();
        roleTask.execute();
    }
}
