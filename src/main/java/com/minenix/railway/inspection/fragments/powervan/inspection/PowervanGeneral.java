/*
 * Shows and saves the general section of a power van inspection. onCreateView reads the current
 * inspection's code and id from the "crew_details" preferences. It binds eight text inputs and
 * three spinners, then fills them from the first record the local database holds for that
 * inspection. The save button checks the required answers in a fixed order; when all pass, it
 * writes every answer back through DatabaseHelper under the same inspection id and leaves the
 * screen. A separate path fetches item lists from a server in the background and sorts them into
 * designation, station and division lists.
 */
package com.minenix.railway.inspection.fragments.powervan.inspection;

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

/**
 * Implements the connectivity listener so that ConnCheck, once onResume registers this fragment,
 * can report network changes to onNetworkConnectionChanged.
 */
public class PowervanGeneral extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private DatabaseHelper db;
    private CommonMethods cm;
    public static final String TAG = "Power van General";
    private AppCompatActivity mActivity;
    private TextInputLayout et1, et2, et3, et4, et6, et7, et8, et9;
    ArrayAdapter<String> designAdapter, divisionAdapter, offAdapter;
    private AwesomeSpinner sp_q5,sp_q10,sp_q11;
    /**
     * "0" means nothing chosen yet. The q5 and q10 fields hold the chosen list position as text,
     * while q11 holds "D" or "N".
     */
    private String sp_q5_db="0",sp_q10_db="0",sp_q11_db="0";
    /**
     * These defaults are replaced in onCreateView by the values from preferences. inspId is the
     * key for both loading and saving the record.
     */
    private String inspType= "0", inspId="0";
    ArrayList<String> finSt=null;
    /**
     * Holds the records returned by getAllInspList; fetchMemberInsp reads only the one at index 0.
     */
    ArrayList<CrewInspData> memberDetails;

    /**
     * authRole fills these as three pairs of parallel lists. For example, the id at degiID index i
     * belongs to the name at degiName index i, because each id and its name are added in the same
     * step.
     */
    private ArrayList<String> degiID = null, off_typeID = null,
            division_typeID = null, degiName = null, off_typeName = null,
            division_typeName = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mActivity is set in onAttach, which the framework calls before onCreate, so the host's
        // action bar can be reached here.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is assigned only when the context is an Activity; every later use of mActivity
        // depends on this assignment.
        if (context instanceof Activity)
            this.mActivity = (AppCompatActivity) context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_powervan_general, container,
                false);

        // Session class instance
        SharedPreferences settings2 = getActivity().getSharedPreferences(
                "crew_details", 0);
        // Both default to "" when the preferences hold no inspection, so loading and saving then
        // use an empty key.
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        String loginDate = "";
        if (settings.contains("loginDate"))
            loginDate = settings.getString("loginDate", "");

        Button save = view.findViewById(R.id.submit);
        // A new DatabaseHelper is made for each view and closed in onDestroyView. CommonMethods
        // gets the same helper and is later used to build the progress dialog.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        et1 = view.findViewById(R.id.et1);
        et2 = view.findViewById(R.id.et2);
        et4 = view.findViewById(R.id.et4);
        et3 = view.findViewById(R.id.et3);
        et6 = view.findViewById(R.id.et6);
        et8 = view.findViewById(R.id.et8);
        et7 = view.findViewById(R.id.et7);
        et9 = view.findViewById(R.id.et9);

        sp_q5 = view.findViewById(R.id.sp5);
        ArrayList<String> sp_q5_list=new ArrayList<>();
        sp_q5_list.add("Not Verified");
        sp_q5_list.add("Not Req");
        sp_q5_list.add("Yes");
        sp_q5_list.add("No");
        ArrayAdapter<String> arrayAdapter5=new ArrayAdapter<>( getActivity(), android.R.layout.simple_spinner_item, sp_q5_list);
        arrayAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q5.setAdapter(arrayAdapter5);
        // The stored value is the list position, so Yes is saved as "2" and No as "3".
        // fetchMemberInsp passes the number straight back to setSelection, so the list order must
        // not change. Choosing Not Verified stores "0", which
        // submit refuses.
        sp_q5.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q5_db=String.valueOf(position);
        });

        sp_q10 = view.findViewById(R.id.sp10);
        ArrayList<String> sp_q10_list=new ArrayList<>();
        sp_q10_list.add("Not Verified");
        sp_q10_list.add("Both OK");
        sp_q10_list.add("One defective");
        ArrayAdapter<String> arrayAdapter10=new ArrayAdapter<>( getActivity(), android.R.layout.simple_spinner_item, sp_q10_list);
        arrayAdapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q10.setAdapter(arrayAdapter10);
        // q10 stores the list position like q5, but submit never checks it, so "Not Verified" is
        // saved as "0".
        sp_q10.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            sp_q10_db=String.valueOf(position);
        });

        /*********** Spinner Day/Night ********/
        sp_q11 = view.findViewById(R.id.sp11);
        ArrayList<String> sp_q11_list=new ArrayList<>();
        sp_q11_list.add("Not Verified");
        sp_q11_list.add("DAY");
        sp_q11_list.add("NIGHT");
        ArrayAdapter<String> arrayAdapter11=new ArrayAdapter<>( getActivity(), android.R.layout.simple_spinner_item, sp_q11_list);
        arrayAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q11.setAdapter(arrayAdapter11);
        sp_q11.setOnSpinnerItemClickListener((position, itemAtPosition) -> {
            // q11 stores a letter instead of the position. For example, picking NIGHT at position
            // 2 stores "N", and fetchMemberInsp maps "N" back to position 2.
            if (position==1)
                sp_q11_db="D";
            else if (position==2)
                sp_q11_db="N";
            else
                sp_q11_db="0";
        });

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // The checks run in order and stop at the first missing answer, so only one
                    // toast shows per tap. et9 and q10 are not checked, so they can be saved as ""
                    // and "0".
                    if (et1.getEditText().getText().toString().equals(""))
                        Toast.makeText(getActivity(),
                                "Please enter " + getString(R.string.pv1),
                                Toast.LENGTH_LONG).show();
                    else if (et2.getEditText().getText().toString().equals(""))
                        Toast.makeText(getActivity(),
                                "Please enter " + getString(R.string.pv2),
                                Toast.LENGTH_LONG).show();
                    else if (et3.getEditText().getText().toString().equals(""))
                        Toast.makeText(getActivity(),
                                "Please select " + getString(R.string.pv3),
                                Toast.LENGTH_LONG).show();
                    else if (et4.getEditText().getText().toString().equals(""))
                        Toast.makeText(getActivity(),
                                "Please enter " + getString(R.string.pv4),
                                Toast.LENGTH_LONG).show();
                    else if (sp_q5_db.equals("0"))
                        Toast.makeText(getActivity(),
                                "Please enter " + getString(R.string.pv5),
                                Toast.LENGTH_LONG).show();
                    else if (et6.getEditText().getText().toString().equals(""))
                        Toast.makeText(getActivity(),
                                "Please enter " + getString(R.string.pv6),
                                Toast.LENGTH_LONG).show();
                    else if (et7.getEditText().getText().toString().equals(""))
                        Toast.makeText(getActivity(),
                                "Please enter " + getString(R.string.pv7),
                                Toast.LENGTH_LONG).show();
                    else if (et8.getEditText().getText().toString().equals(""))
                        Toast.makeText(getActivity(),
                                "Please enter " + getString(R.string.pv8),
                                Toast.LENGTH_LONG).show();
                    else if (sp_q11_db.equals("0"))
                        Toast.makeText(getActivity(),
                                "Please select " + getString(R.string.pv11),
                                Toast.LENGTH_LONG).show();
                    else {

                        // Text answers are copied as typed; the spinner answers are the codes kept
                        // in the *_db fields.
                        CrewInspData pd = new CrewInspData();
                        pd.KEY_Q1 = et1.getEditText().getText().toString();
                        pd.KEY_Q2 = et2.getEditText().getText().toString();
                        pd.KEY_Q3 = et3.getEditText().getText().toString();
                        pd.KEY_Q4 = et4.getEditText().getText().toString();
                        pd.KEY_Q5 = sp_q5_db;
                        pd.KEY_Q6 = et6.getEditText().getText().toString();
                        pd.KEY_Q7 = et7.getEditText().getText().toString();
                        pd.KEY_Q8 =  et8.getEditText().getText().toString();
                        pd.KEY_Q9 = et9.getEditText().getText().toString();
                        pd.KEY_Q10 = sp_q10_db;
                        pd.KEY_Q11 = sp_q11_db;

                        // The inspection code from preferences goes with the record, so the update
                        // writes the answers under both the code and inspId.
                        pd.Inception_code = inspType;

                        // Update the inspection details
                        db.updateInspectionGenDetailspv(pd,inspId);

                        // The helper is closed right after the write. Both dialog buttons then
                        // leave this screen, so no further reads follow from this view.
                        db.close();
                        // The dialog cannot be cancelled, so the user must press Ok or Back, and
                        // both pop this fragment off the back stack.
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
                                .onPositiveClicked(dialog ->
                                        getFragmentManager().popBackStack())
                                .onNegativeClicked(dialog ->
                                        getFragmentManager().popBackStack())
                                .build()
                                .show();


                    }
                } catch (Exception e) {
                    // Any exception during the checks or the save lands here and shows a generic
                    // error. If it is thrown after updateInspectionGenDetailspv, the record may
                    // already be written.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This must run after the findViewById calls above, because it writes the loaded answers
        // into those views.
        fetchMemberInsp(inspId, inspType);

        return view;

    }

    /**
     * Reads the connectivity state once and passes it to showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * When offline this only writes a log entry and shows nothing to the user.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            String message = getString(R.string.no_net_txt);
            Log.e("ERROR", message);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener that onResume registers with ConnCheck.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The host activity must be Home, because it is cast to Home here to hide the drawer
        // indicator and set the title.
        super.onResume();

        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Power van General");
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was torn down before the helper was created.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /*********************************************
     * Fetch saved inspection details *
     ************************************************************************/
    private void fetchMemberInsp(String memberID, String inspType) {

        // Looks up records by inspection id and code. Only the first record is shown on screen.
        memberDetails = db.getAllInspList(memberID, inspType);
        try {

            // A stored "0" means unanswered and is shown as blank; any other value is shown as
            // saved.
            et1.getEditText().setText((memberDetails.get(0).KEY_Q1.equals("0")) ? "" : memberDetails.get(0).KEY_Q1);
            et2.getEditText().setText((memberDetails.get(0).KEY_Q2.equals("0")) ? "" : memberDetails.get(0).KEY_Q2);
            // parseInt throws on a value that is not a number, and an empty list throws on get(0).
            // In either case the catch shows an error, and every field after the failing line
            // stays unfilled. For example, if Q5 is not numeric, et4 through et9 and both later
            // spinners are left at their defaults.
            sp_q5.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q5));
            et4.getEditText().setText((memberDetails.get(0).KEY_Q4.equals("0")) ? "" : memberDetails.get(0).KEY_Q4);
            et3.getEditText().setText((memberDetails.get(0).KEY_Q3.equals("0")) ? "" : memberDetails.get(0).KEY_Q3);
            et6.getEditText().setText((memberDetails.get(0).KEY_Q6.equals("0")) ? "" : memberDetails.get(0).KEY_Q6);
            et7.getEditText().setText((memberDetails.get(0).KEY_Q7.equals("0")) ? "" : memberDetails.get(0).KEY_Q7);
            et8.getEditText().setText(memberDetails.get(0).KEY_Q8.equals("0") ? "" : memberDetails.get(0).KEY_Q8);
            et9.getEditText().setText((memberDetails.get(0).KEY_Q9.equals("0")) ? "" : memberDetails.get(0).KEY_Q9);

            sp_q10.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q10));
            // Any other Q11 value, including "0", leaves the day/night spinner at its default
            // selection.
            if (memberDetails.get(0).KEY_Q11.equals("D"))
                sp_q11.setSelection(1);
            else if (memberDetails.get(0).KEY_Q11.equals("N"))
                sp_q11.setSelection(2);

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
}

    /**
     * Checks the network once, then either loads the item lists or leaves the screen.
     */
    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }

    private void showMessageRole(boolean isConnected) {
        if (isConnected) {
            authRole();
        }
        else {
            // Offline: shows a toast and pops this fragment, so the lists are never fetched.
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    private void authRole() {
        @SuppressLint("StaticFieldLeak")
        class RoleAsync extends AsyncTask<String, Void, Void> {
            /**
             * The dialog is built when the task object is created, on the thread that calls
             * authRole, and onPreExecute then shows it.
             */
            final ACProgressFlower dialog = cm.customProgress(getActivity());

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... param) {

                try {
                    String url = "GetItemList";
                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    // Sends the "GetItemList" request with an empty body; the reply is read from
                    // urlReceive after onRequest returns.
                    um.onRequest(url, "");
                    // If the fragment was detached while the request ran, the task stops here,
                    // because the UI updates below need the activity.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String response = um.urlReceive;

                    // The two fixed strings are status messages from the connection module, not
                    // JSON. They are matched exactly, and any other reply is parsed as JSON.
                    switch (response) {
                        case "Internet Login Required":
                            getActivity().runOnUiThread(() -> {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                getFragmentManager().popBackStack();
                            });
                            break;
                        case "Connection Timed Out":
                            getActivity().runOnUiThread(() -> {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                getFragmentManager().popBackStack();
                            });
                            break;
                        default:

                            // A reply that is not valid JSON throws a JSONException, which the
                            // catch below handles with a toast and a back-stack pop.
                            JSONObject jObj = new JSONObject(response);
                            // getString turns an array value into its JSON text, so this check
                            // works whether the result is a message or the item array. An item
                            // array whose text contains that phrase also takes this branch.
                            if (jObj.getString("GetItemListResult").contains( "No data available")) {
                                getActivity().runOnUiThread(() -> {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                });
                            } else {
                                // The lists are recreated before filling, so running the task
                                // again replaces the old items instead of appending to them.
                                degiID = new ArrayList<>();
                                degiName = new ArrayList<>();
                                off_typeID = new ArrayList<>();
                                off_typeName = new ArrayList<>();
                                division_typeID = new ArrayList<>();
                                division_typeName = new ArrayList<>();
                                JSONArray productObj = jObj.getJSONArray("GetItemListResult");
                                // The loop runs backwards, so a server order of A, B, C is stored
                                // as C, B, A. Items whose DescType is not one of the three types
                                // are skipped.
                                for (int i = productObj.length() - 1; i >= 0; i--) {
                                    JSONObject RoleInfoUser = productObj.getJSONObject(i);
                                    // getString throws if DescType, DescId or DescName is missing.
                                    // This ends the whole loop through the JSONException catch.
                                    if (RoleInfoUser.getString("DescType").equals( "DESIGNATION")) {
                                        degiID.add(RoleInfoUser.getString("DescId"));
                                        degiName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals( "STATION2")) {
                                        off_typeID.add(RoleInfoUser.getString("DescId"));
                                        off_typeName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals( "DIVISION")) {
                                        division_typeID.add(RoleInfoUser.getString("DescId"));
                                        division_typeName.add(RoleInfoUser.getString("DescName"));
                                    }
                                }
                                // Only the dialog is touched on the UI thread here; the parsed
                                // lists stay in the fields.
                                getActivity().runOnUiThread(() -> {
                                    dialog.dismiss();
                                });
                            }
                            break;
                    }
                } catch (JSONException e) {
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    getActivity().runOnUiThread(() -> {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        getFragmentManager().popBackStack();
                    });
                }
                return null;
            }
        }
        RoleAsync roleAsync = new RoleAsync();
        // execute runs onPreExecute at once on the calling thread, then doInBackground on a worker
        // thread.
        roleAsync.execute();
    }
}
