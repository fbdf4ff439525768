/*
 * Shows and saves the general section of a pantry car inspection. onCreateView builds six text
 * fields and three spinners. It preloads them from the local database record keyed by the
 * inspection id and code held in the crew_details preferences. On submit it checks every answer in
 * question order and writes them back through DatabaseHelper. The spinner listeners keep each
 * choice in a string field, and these fields are the state shared by the listeners, the save
 * handler and fetchMemberInsp. A background item-list request can also collect station entries
 * from the server and then reload the saved answers, while connectivity changes are only logged.
 */
package com.minenix.railway.inspection.fragments.pantrycar.inspection;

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

public class General extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{

    /**
     * Set in onAttach, which Android calls before onCreate, so onCreate and onCreateView can use
     * it. The cast to AppCompatActivity throws if the host is a plain Activity, even though the
     * check above only tests for Activity.
     */
    private AppCompatActivity mActivity;
    private TextInputLayout et1, et2, et3, et6, et7, et8;
    private AwesomeSpinner sp_q4, sp_q5, sp_q9;
    /**
     * Each spinner field starts at "0", the value the save handler treats as not chosen, so a
     * fresh form cannot be saved until a choice is made.
     */
    private String sp_q4_db = "0";
    private String sp_q5_db = "0";
    private String sp_q9_db = "0";
    /**
     * Both are overwritten in onCreateView from the crew_details preferences and become "" when
     * the keys are absent.
     */
    private String inspType = "0";
    private String inspId = "0";
    private DatabaseHelper db;
    private CommonMethods cm;
    public static final String TAG = "Genaral";
    /**
     * Stay null until authRole parses a successful item-list response; the two lists are filled
     * together so equal indexes pair an id with its name.
     */
    private ArrayList<String> stationId = null;
    private ArrayList<String> stationName = null;
    ArrayAdapter<String> stAdapter;

    /**
     * setHasOptionsMenu lets this fragment receive options menu callbacks; the action bar title is
     * hidden and the up arrow shown while this screen is active.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);


        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            //enable back button
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pc_general, container, false);

        // InspCode becomes the inspection type and InspId the record key for both loading and
        // saving.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);
        // A helper is opened for each created view; it is closed after a save and again in
        // onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        et1 = view.findViewById(R.id.et1);
        et2 = view.findViewById(R.id.et2);
        et3 = view.findViewById(R.id.et3);
        et6 = view.findViewById(R.id.et6);
        et7 = view.findViewById(R.id.et7);
        et8 = view.findViewById(R.id.et8);
        sp_q4 = view.findViewById(R.id.sp_q4);
        ArrayList<String> sp_q4_list = new ArrayList<String>();
        sp_q4_list.add("Not Verified");
        sp_q4_list.add("LHB");
        sp_q4_list.add("ICF");
        ArrayAdapter<String> sp_q4Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q4_list);
        sp_q4Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q4.setAdapter(sp_q4Adapter);
        sp_q4.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    // Q4 is saved as the label text, and fetchMemberInsp matches "LHB" and "ICF"
                    // literally, so renaming an entry here also means changing the match there.
                    // Position 0 stores "0", which Save rejects.
                    sp_q4_db = sp_q4.getSelectedItem().toString();
                } else {
                    sp_q4_db = "0";
                }
            }
        });
        sp_q5 = view.findViewById(R.id.sp_q5);
        ArrayList<String> sp_q5_list = new ArrayList<String>();
        sp_q5_list.add("Not Verified");
        sp_q5_list.add("Day");
        sp_q5_list.add("Night");
        ArrayAdapter<String> sp_q5Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q5_list);
        sp_q5Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q5.setAdapter(sp_q5Adapter);
        sp_q5.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 1 stores "D" and position 2 stores "N"; fetchMemberInsp maps these codes
                // back to positions 1 and 2. Position 0 stores "0", which Save rejects.
                if (position==1) {
                    sp_q5_db = "D";
                } else if (position==2) {
                    sp_q5_db = "N";
                } else {
                    sp_q5_db = "0";
                }
            }
        });
        sp_q9 = view.findViewById(R.id.sp_q9);
        ArrayList<String> sp_q9_list = new ArrayList<String>();
        sp_q9_list.add("Not Verified");
        sp_q9_list.add("Yes");
        sp_q9_list.add("No");
        ArrayAdapter<String> sp_q9Adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q9_list);
        sp_q9Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q9.setAdapter(sp_q9Adapter);
        sp_q9.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            public void onItemSelected(int position, String itemAtPosition) {
                // Q9 is saved as the position itself ("0" to "2"), which fetchMemberInsp
                // parses straight back into a selection, so the list order Not Verified, Yes,
                // No must stay as it is.
                sp_q9_db = String.valueOf(position);
            }
        });

        // Checks run in question order and stop at the first gap, so only one message shows per
        // tap. For example, with Q1 filled and Q2 empty the toast reads "Please enter " plus the
        // pcq2 text, and nothing is written.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // getEditText can return null when a layout has no inner edit field; the
                    // resulting exception lands in the catch below and shows internal_err instead
                    // of crashing.
                    if (et1.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.pcq1), Toast.LENGTH_LONG).show();
                    } else if (et2.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.pcq2), Toast.LENGTH_LONG).show();
                    } else if (et3.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.pcq3), Toast.LENGTH_LONG).show();
                    } else if (sp_q4_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.pcq4), Toast.LENGTH_LONG).show();
                    } else if (sp_q5_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.pcq5), Toast.LENGTH_LONG).show();
                    } else if (et6.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.pcq6), Toast.LENGTH_LONG).show();
                    } else if (et7.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.pcq7), Toast.LENGTH_LONG).show();
                    } else if (et8.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.pcq8), Toast.LENGTH_LONG).show();
                    } else if (sp_q9_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.pcq9), Toast.LENGTH_LONG).show();
                    } else {
                        // Text answers are stored as typed, and spinner answers as the codes kept
                        // by the listeners; the inspection code goes with the record as
                        // Inception_code.
                        CrewInspData pd = new CrewInspData();
                        pd.KEY_Q1 = et1.getEditText().getText().toString();
                        pd.KEY_Q2 = et2.getEditText().getText().toString();
                        pd.KEY_Q3 = et3.getEditText().getText().toString();
                        pd.KEY_Q4 = sp_q4_db;
                        pd.KEY_Q5 = sp_q5_db;
                        pd.KEY_Q6 = et6.getEditText().getText().toString();
                        pd.KEY_Q7 = et7.getEditText().getText().toString();
                        pd.KEY_Q8 = et8.getEditText().getText().toString();
                        pd.KEY_Q9 = sp_q9_db;
                        pd.Inception_code = inspType;

                        // Updates the stored record for this inspection id, then closes the helper
                        // before the confirmation dialog is shown.
                        db.updateInspectionpentyGenDetails(pd, inspId);
                        db.close();

                        // The dialog cannot be dismissed by tapping outside it, and both buttons
                        // pop the back stack, so after a save the user always leaves this screen.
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
                                .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                                .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                                .build()
                                .show();

                    }

                } catch (Exception e) {
                    // Any exception raised while reading fields or writing the record ends here
                    // with a short internal_err toast, and the screen stays open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after every view and listener is in place, because it writes into those views.
        fetchMemberInsp(inspId, inspType);


        return view;
    }

    /**
     * Reads the current connectivity state and hands it to showMessage, which only logs when
     * offline.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logging the status when offline
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Called by the listener that onResume registers with ConnCheck.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    /**
     * The casts to Home mean this fragment works only inside that activity. The connectivity
     * listener is registered again on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Disable hamburger
        ((Home) mActivity).setDrawerIndicatorEnabled(false);

        // Setting the title of the action bar
        ((Home) mActivity).setActionBarTitle("General");


        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);

    }

    @Override
    public void onDestroyView() {
        // db is created in onCreateView, so the check covers a view torn down before that point.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Only the first record returned is used. An empty list throws inside the try and shows
     * internal_err, leaving the form blank. Stored text "0" is shown as an empty field: KEY_Q1 "0"
     * displays "", while "12" displays "12".
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> allInspList = db.getAllInspList(memberID, inspType);
        try {
            ArrayList<CrewInspData> memberDetails = allInspList;

            et1.getEditText().setText(memberDetails.get(0).KEY_Q1.equals("0") ? "" : memberDetails.get(0).KEY_Q1);
            et2.getEditText().setText(memberDetails.get(0).KEY_Q2.equals("0") ? "" : memberDetails.get(0).KEY_Q2);
            et3.getEditText().setText(memberDetails.get(0).KEY_Q3.equals("0") ? "" : memberDetails.get(0).KEY_Q3);
            // Any Q4 value other than the two labels, including "0", selects the "Not Verified"
            // entry.
            if (memberDetails.get(0).KEY_Q4.equals("LHB")) {
                sp_q4.setSelection(1);
            } else if (memberDetails.get(0).KEY_Q4.equals("ICF")) {
                sp_q4.setSelection(2);
            } else {
                sp_q4.setSelection(0);
            }
            // A Q5 value other than "D" or "N" leaves the spinner at its current selection.
            if (memberDetails.get(0).KEY_Q5.equals("D")) {
                sp_q5.setSelection(1);
            } else if (memberDetails.get(0).KEY_Q5.equals("N")) {
                sp_q5.setSelection(2);
            }
            et6.getEditText().setText(memberDetails.get(0).KEY_Q6.equals("0") ? "" : memberDetails.get(0).KEY_Q6);
            et7.getEditText().setText(memberDetails.get(0).KEY_Q7.equals("0") ? "" : memberDetails.get(0).KEY_Q7);
            et8.getEditText().setText(memberDetails.get(0).KEY_Q8.equals("0") ? "" : memberDetails.get(0).KEY_Q8);
            // A Q9 value that is not a number throws NumberFormatException, which is caught here;
            // fields set before this line keep their loaded values.
            sp_q9.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q9));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When online the item list is requested; when offline a toast shows and the screen is popped
     * from the back stack.
     */
    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }

    // Loading the item list when online, else showing the status in Toast
    private void showMessageRole(boolean isConnected) {
        if (isConnected) {
            authRole();
        } else {
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Runs the item-list request on an AsyncTask. The progress dialog shows in onPreExecute,
     * network and JSON work happen in doInBackground, and UI changes are posted with
     * runOnUiThread. Every outcome handled below dismisses the dialog, and all outcomes except
     * success also pop the back stack.
     */
    private void authRole() {
        class RoleAsync extends AsyncTask<String, Void, Void> {
            final ACProgressFlower dialog = cm.customProgress(getActivity());

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... strings) {
                try {
                    // The request sends an empty body to the GetItemList endpoint, and the reply
                    // text is read from urlReceive after onRequest returns.
                    String url = "GetItemList";
                    HttpURLConnectionModule httpModule = new HttpURLConnectionModule();
                    httpModule.onRequest(url, "");
                    // If the fragment has been detached while the request ran, there is no
                    // activity to post results to, so the task stops here.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String response = httpModule.urlReceive;

                    // Two exact reply strings are treated as connection failures; any other reply
                    // is parsed as JSON.
                    switch (response) {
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
                            JSONObject jObj = new JSONObject(response);
                            // getString turns a JSON array into its text, so this check works
                            // whether the result is a message string or the item array. A result
                            // containing "No data available" shows that toast and leaves the
                            // screen.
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

                                stationId = new ArrayList<>();
                                stationName = new ArrayList<>();
                                JSONArray RoleInfoList = jObj.getJSONArray("GetItemListResult");

                                // Walks the array from last to first, so the lists end up in
                                // reverse server order. Only entries whose DescType is "STATION"
                                // are kept: for items A (STATION), B (other), C (STATION), the
                                // names become [C, A].
                                for (int i = RoleInfoList.length() - 1; i >= 0; i--) {

                                    JSONObject RoleInfoUser = RoleInfoList.getJSONObject(i);

                                    if (RoleInfoUser.getString("DescType").equals("STATION")) {
                                        stationId.add(RoleInfoUser.getString("DescId"));
                                        stationName.add(RoleInfoUser.getString("DescName"));
                                    }

                                }

                                // On success the dialog closes and the saved answers are reloaded
                                // into the form on the UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        fetchMemberInsp(inspId, inspType);
                                    }
                                });
                            }
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing key gives a JSONException; after the same
                    // detached check, a something_wrong toast shows and the screen is popped.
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

        // execute runs the task on AsyncTask's default serial executor, so each call queues one
        // request.
        RoleAsync roleTask = new RoleAsync();
        roleTask.execute();

    }

}
