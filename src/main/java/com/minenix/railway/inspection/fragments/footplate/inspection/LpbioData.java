/*
 * Shows the loco pilot bio-data part of a footplate inspection (questions 45 to 53) as two text
 * fields and seven dropdowns, and saves the answers to the local database. onCreateView reads the
 * inspection id and code from the "crew_details" preferences, builds the dropdowns, prefills every
 * field from the stored inspection row, and wires the submit button to write the answers back.
 * Dropdown answers are kept in the *_db string fields, which start at "0" and change only through
 * the click listeners; submit reads them from there. The fragment also listens for connectivity
 * changes, and has a background task that loads an item list from the server and sorts its entries
 * into designation, station and division lists.
 */
package com.minenix.railway.inspection.fragments.footplate.inspection;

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
 * Implements the connectivity listener so that ConnCheck, once registered in onResume, can call
 * onNetworkConnectionChanged on this fragment.
 */
public class LpbioData extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Also used as the action bar title in onResume.
     */
    public static final String TAG = "LP’s Bio-data";
    private AppCompatActivity mActivity;
    private TextInputLayout et45, et47;
    private AwesomeSpinner sp_q46, sp_q48, sp_q49, sp_q50, sp_q51, sp_q52, sp_q53;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Each *_db field holds the selected list index as a string. The default "0" matches the "Not
     * Verified" entry, so a dropdown the user never touches is saved as "0".
     */
    private String sp_q46_db = "0";
    private String sp_q48_db = "0";
    private String sp_q49_db = "0";
    private String sp_q50_db = "0";
    private String sp_q51_db = "0";
    private String sp_q52_db = "0";
    private String sp_q53_db = "0";
    /**
     * Both are replaced in onCreateView with the stored InspCode and InspId, or with "" when a key
     * is missing; they select the row that is read and updated.
     */
    private String inspType = "0", inspId = "0";

    /**
     * These stay null until authRole's background task fills them. Each ID list is parallel to its
     * name list, index by index.
     */
    private ArrayList<String> degiID =  null;
    private ArrayList<String> off_typeID =  null;
    private ArrayList<String> division_typeID =  null;
    private ArrayList<String> degiName =  null;
    private ArrayList<String> off_typeName =  null;
    private ArrayList<String> division_typeName =  null;
    ArrayAdapter<String> designAdapter,offAdapter,divisionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment lifecycle runs onAttach before onCreate, so mActivity is already set when
        // the action bar is read below.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        //Setting toolbar to fragment
        ActionBar actionBar = mActivity.getSupportActionBar();
        // The host activity may have no support action bar, hence the null check.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    //This is a lifecycle method
    //onAttach(Context context) is called when the fragment has been associated with the activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //Cases when it has been attached to a Activity
        if (context instanceof Activity) {
            // The cast assumes an AppCompatActivity host; onResume goes further and casts the same
            // activity to Home.
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_footplate_lp_bio_data, container, false);

        //GET VALUES FROM CREW DETAILS
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // These two values key both the prefill query (fetchMemberInsp) and the update on submit.
        inspType = sharedpreferences.getString("InspCode", "");
        inspId = sharedpreferences.getString("InspId", "");
        SharedPreferences sharedpreferencesRole = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (sharedpreferencesRole.contains("loginDate")) {
            sharedpreferencesRole.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);

        // A fresh helper is opened for each view; it is closed after a save and again in
        // onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);


        //DATABASE UPDATION VIEW IDS CLASSIFICATION
        et45 = view.findViewById(R.id.et45);
        et47 = view.findViewById(R.id.et47);
        sp_q46 = view.findViewById(R.id.sp46);
        ArrayList<String> sp_q46_list = new ArrayList<>();
        sp_q46_list.add("Not Verified");
        sp_q46_list.add("LP-G");
        sp_q46_list.add("LP-M");
        sp_q46_list.add("Shunter");

        // Every dropdown below follows the same pattern: a platform spinner layout, a click
        // listener that stores the index, and a list whose index 0 is "Not Verified".
        ArrayAdapter<String> arrayAdapter46 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q46_list);
        arrayAdapter46.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q46.setAdapter(arrayAdapter46);
        sp_q46.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            // Position 0 is the "Not Verified" placeholder, and choosing it stores "0" again. The
            // saved code is the list index, e.g. "Shunter" is stored as "3", so reordering or
            // inserting entries in any of these lists changes the meaning of rows already saved.
            sp_q46_db = String.valueOf(position);
        });

        sp_q48 = view.findViewById(R.id.sp48);
        ArrayList<String> sp_q48_list = new ArrayList<>();
        // Grades are saved by position: A is "1", B is "2", C is "3".
        sp_q48_list.add("Not Verified");
        sp_q48_list.add("A");
        sp_q48_list.add("B");
        sp_q48_list.add("C");

        ArrayAdapter<String> arrayAdapter48 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q48_list);
        arrayAdapter48.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q48.setAdapter(arrayAdapter48);
        sp_q48.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q48_db = String.valueOf(position);
        });

        sp_q49 = view.findViewById(R.id.sp49);
        ArrayList<String> sp_q49_list = new ArrayList<>();
        // For questions 49 to 52, "Yes" is saved as "1" and "No" as "2".
        sp_q49_list.add("Not Verified");
        sp_q49_list.add("Yes");
        sp_q49_list.add("No");

        ArrayAdapter<String> arrayAdapter49 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q49_list);
        arrayAdapter49.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q49.setAdapter(arrayAdapter49);
        sp_q49.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q49_db = String.valueOf(position);
        });

        sp_q50 = view.findViewById(R.id.sp50);
        ArrayList<String> sp_q50_list = new ArrayList<>();
        sp_q50_list.add("Not Verified");
        sp_q50_list.add("Yes");
        sp_q50_list.add("No");

        ArrayAdapter<String> arrayAdapter50 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q50_list);
        arrayAdapter50.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q50.setAdapter(arrayAdapter50);
        sp_q50.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q50_db = String.valueOf(position);
        });

        sp_q51 = view.findViewById(R.id.sp51);
        ArrayList<String> sp_q51_list = new ArrayList<>();
        sp_q51_list.add("Not Verified");
        sp_q51_list.add("Yes");
        sp_q51_list.add("No");

        ArrayAdapter<String> arrayAdapter51 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q51_list);
        arrayAdapter51.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q51.setAdapter(arrayAdapter51);
        sp_q51.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q51_db = String.valueOf(position);
        });

        sp_q52 = view.findViewById(R.id.sp52);
        ArrayList<String> sp_q52_list = new ArrayList<>();
        sp_q52_list.add("Not Verified");
        sp_q52_list.add("Yes");
        sp_q52_list.add("No");

        ArrayAdapter<String> arrayAdapter52 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q52_list);
        arrayAdapter52.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q52.setAdapter(arrayAdapter52);
        sp_q52.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q52_db = String.valueOf(position);
        });

        sp_q53 = view.findViewById(R.id.sp53);
        ArrayList<String> sp_q53_list = new ArrayList<>();
        sp_q53_list.add("Not Verified");
        // "Available" is saved as "1" and "Not Available" as "2".
        sp_q53_list.add("Available");
        sp_q53_list.add("Not Available");

        ArrayAdapter<String> arrayAdapter53 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q53_list);
        arrayAdapter53.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q53.setAdapter(arrayAdapter53);
        sp_q53.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q53_db = String.valueOf(position);
        });

        // Copies the current form state into a CrewInspData and writes it to the row for inspId;
        // nothing is validated first.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CrewInspData obj = new CrewInspData();
                    // The text is saved as typed, so an empty field is stored as "". On load,
                    // fetchMemberInsp shows blank only for "0", so "" also comes back blank.
                    obj.KEY_Q45 = et45.getEditText().getText().toString();
                    obj.KEY_Q46 = sp_q46_db;
                    obj.KEY_Q47 = et47.getEditText().getText().toString();
                    obj.KEY_Q48 = sp_q48_db;
                    obj.KEY_Q49 = sp_q49_db;
                    obj.KEY_Q50 = sp_q50_db;
                    obj.KEY_Q51 = sp_q51_db;
                    obj.KEY_Q52 = sp_q52_db;
                    obj.KEY_Q53 = sp_q53_db;
                    // The inspection code from preferences goes in the record, and the id is
                    // passed to the update separately.
                    obj.Inception_code = inspType;
                    db.updateInspectionLpBioDataFP(obj, inspId);
                    // The helper is closed right after the write; onDestroyView calls close on it
                    // again when the view goes away.
                    db.close();

                    //SHOW CONFIMATION DIALOG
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
                                // The dialog can't be cancelled, so the user must press one of the
                                // two buttons, and both leave the screen by popping the back
                                // stack.
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();

                } catch (Exception e) {
                    // Any failure while reading the fields, writing or building the dialog only
                    // shows a generic toast, and the form stays open for another try.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Prefill runs only after every adapter is set, so setSelection has entries to choose
        // from.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    /**
     * Checks the current connection once and reports it through showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            // Going offline is only logged; the user sees no message from this path.
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener registered in onResume each time connectivity changes.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // Registration is repeated on every resume so this fragment stays the active listener
        // after coming back to the foreground.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is set only in onCreateView, so it can be null if view creation stopped before that
        // point.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String id, String type) {
        // Only the first returned record is used to prefill the form.
        ArrayList<CrewInspData> courseDetails = db.getAllInspList(id, type);
        @SuppressWarnings("unchecked") ArrayList<CrewInspData> memberDetails = courseDetails;
        try {
            // A stored "0" means unanswered and is shown as blank. For example, KEY_Q45 "0" gives
            // an empty field, and any other value is shown as stored.
            et45.getEditText().setText(memberDetails.get(0).KEY_Q45.equals("0") ? "" : memberDetails.get(0).KEY_Q45);
            // Stored dropdown codes are list indices, so "2" selects the third entry. A value that
            // isn't a number throws here, and the fields after it stay unset.
            sp_q46.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q46));
            et47.getEditText().setText(memberDetails.get(0).KEY_Q47.equals("0") ? "" : memberDetails.get(0).KEY_Q47);
            sp_q48.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q48));
            sp_q49.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q49));
            sp_q50.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q50));
            sp_q51.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q51));
            sp_q52.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q52));
            sp_q53.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q53));

        } catch (Exception e) {
            // This also covers an empty result: get(0) throws, only a toast appears, and the form
            // stays at its defaults.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }

    private void showMessageRole(boolean isConnected) {
        // When online, the item list is fetched. When offline, a toast is shown and the screen is
        // popped.
        if (isConnected) {
            authRole();
        } else {
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    private void authRole() {
        // A local AsyncTask class; its progress dialog is created when the task is constructed,
        // which happens on the calling thread in authRole.
        class RoleAsync extends AsyncTask<String, Void, Void> {
            final ACProgressFlower dialog = cm.customProgress(getActivity());

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress dialog is shown before the request starts and is dismissed on every
                // exit path below.
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... strings) {
                try {
                    // Sends a "GetItemList" request with an empty body; the response text is then
                    // read from the module's urlReceive field.
                    String url = "GetItemList";
                    HttpURLConnectionModule requestSender = new HttpURLConnectionModule();
                    requestSender.onRequest(url, "");
                    // If the fragment has been detached while the request ran, the task stops here
                    // and touches no UI.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String res = requestSender.urlReceive;
                    // The two fixed connection messages are handled before any JSON parsing. Any
                    // other text is treated as a JSON object.
                    switch (res) {
                        case "Internet Login Required":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;
                        case "Connection Timed Out":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;
                        default:
                            JSONObject jObj = new JSONObject(res);
                            // getString coerces a non-string value to its JSON text, so this check
                            // works whether the result is a message or an array.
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
                                // New lists are created on each run, replacing the results of any
                                // earlier run.
                                degiID = new ArrayList<String>();
                                degiName = new ArrayList<String>();
                                off_typeID = new ArrayList<String>();
                                off_typeName = new ArrayList<String>();
                                division_typeID = new ArrayList<String>();
                                division_typeName = new ArrayList<String>();
                                JSONArray productObj = jObj.getJSONArray("GetItemListResult");
                                // The loop walks from the last entry to the first, so each list
                                // ends up in reverse response order. For example, designations X
                                // then Y are stored as [Y, X]. Entries of any other DescType are
                                // skipped.
                                for (int i = productObj.length() - 1; i >= 0; i--) {
                                    JSONObject RoleInfoUser = productObj.getJSONObject(i);
                                    if(RoleInfoUser.getString("DescType").equals("DESIGNATION")){
                                        degiID.add(RoleInfoUser.getString("DescId"));
                                        degiName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if(RoleInfoUser.getString("DescType").equals("STATION")){
                                        off_typeID.add(RoleInfoUser.getString("DescId"));
                                        off_typeName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if(RoleInfoUser.getString("DescType").equals("DIVISION")){
                                        division_typeID.add(RoleInfoUser.getString("DescId"));
                                        division_typeName.add(RoleInfoUser.getString("DescName"));
                                    }
                                }
                                // The dialog is owned by the UI thread, so it is dismissed through
                                // runOnUiThread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // Catches a missing key or text that isn't valid JSON. If the fragment is
                    // still attached, it shows a toast and pops the screen.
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
        RoleAsync roleAsync = new RoleAsync();
        // Started with no arguments; doInBackground does not read its parameters.
        roleAsync.execute();
    }

}
