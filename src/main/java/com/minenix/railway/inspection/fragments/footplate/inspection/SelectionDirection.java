/*
 * Shows the form for one footplate inspection section: a text answer and two spinner answers, one
 * for direction (UP/DN) and one for time of day (DAY/NIGHT). It saves them to the local database
 * row of the inspection whose code and id are read from the "crew_details" preferences. onAttach
 * stores the host activity, which onCreate and the click handlers then use. onCreateView builds
 * the spinners, whose listeners turn positions into stored codes, and fills them from saved data
 * through fetchMemberInsp. The submit button checks all three answers, writes them and returns to
 * the previous screen. A separate network path (checkConnectionRole, showMessageRole, authRole)
 * downloads an item list, sorts it into designation, station and division lists, and then reloads
 * the form.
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

public class SelectionDirection extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = String.valueOf(R.string.sectionDirection);
    ArrayAdapter<String> designAdapter;
    ArrayAdapter<String> offAdapter;
    ArrayAdapter<String> divisionAdapter;
    private DatabaseHelper db;
    private TextInputLayout et1;
    private AwesomeSpinner sp_q2;
    private AwesomeSpinner sp_q3;
    private CommonMethods cm;
    /**
     * Holds the code stored for the direction answer: "0" means nothing is chosen yet and blocks
     * saving, while "1" and "2" are the spinner positions of UP and DN.
     */
    private String sp_q2_db = "0";
    /**
     * Holds the code stored for the time-of-day answer: "0" means nothing is chosen, "D" is DAY
     * and "N" is NIGHT.
     */
    private String sp_q3_db = "0";

    private String inspType = "0";
    private String inspId = "0";
    private AppCompatActivity mActivity;
    /**
     * These six lists are filled only by authRole. Each id list lines up by index with its name
     * list, so degiID.get(i) belongs to degiName.get(i).
     */
    private ArrayList<String> degiID = null;
    private ArrayList<String> off_typeID = null;
    private ArrayList<String> division_typeID = null;
    private ArrayList<String> degiName = null;
    private ArrayList<String> off_typeName = null;
    private ArrayList<String> division_typeName = null;

    public SelectionDirection() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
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
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footplate_selection_direction, container, false);

        final SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", 0);
        // If the key is missing, the default is "" and not the "0" set in the field declaration,
        // so a missing key gives an empty inspection code.
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        final SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);
        // Submit closes this helper after writing, and onDestroyView closes it again when the view
        // is torn down.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        et1 = view.findViewById(R.id.et1);

        sp_q2 = view.findViewById(R.id.sp2);
        ArrayList<String> sp_q2_list = new ArrayList<>();

        // List order matters: position 0 is the "not verified" placeholder, and the listener
        // stores the position number itself as the code.
        sp_q2_list.add("Not Verified");
        sp_q2_list.add("UP");
        sp_q2_list.add("DN");

        ArrayAdapter<String> sp2Adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                sp_q2_list);
        sp2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q2.setAdapter(sp2Adapter);
        sp_q2.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // For example, choosing "DN" at position 2 stores "2". Position 0 goes back to
                // "0", so save will reject the answer again.
                if (position != 0) {
                    sp_q2_db = String.valueOf(position);
                } else {
                    sp_q2_db = "0";
                }
            }
        });

        sp_q3 = view.findViewById(R.id.sp3);
        ArrayList<String> sp_q3_list = new ArrayList<>();

        // Positions map to codes in the listener below: 0 to "0", 1 to "D", 2 to "N".
        // fetchMemberInsp uses the same mapping in reverse.
        sp_q3_list.add("Not Verified");
        sp_q3_list.add("DAY");
        sp_q3_list.add("NIGHT");

        ArrayAdapter<String> sp3Adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                sp_q3_list);
        sp3Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q3.setAdapter(sp3Adapter);
        sp_q3.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position == 0) {
                    sp_q3_db = "0";
                } else if (position == 1) {
                    sp_q3_db = "D";
                } else {
                    sp_q3_db = "N";
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // The checks run in form order and stop at the first missing answer, so only
                    // one toast is shown per tap.
                    if (et1.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(),
                                "Please enter " + getString(R.string.fq1), Toast.LENGTH_LONG).show();
                    } else if (sp_q2_db.equals("0")) {
                        Toast.makeText(getActivity(),
                                "Please select " + getString(R.string.fq2), Toast.LENGTH_LONG).show();
                    } else if (sp_q3_db.equals("0")) {
                        Toast.makeText(getActivity(),
                                "Please select " + getString(R.string.fq3), Toast.LENGTH_LONG).show();
                    } else {

                        // Only reached when all three answers are present. The record carries the
                        // inspection code, and the row is chosen by inspId.
                        CrewInspData pd = new CrewInspData();
                        pd.KEY_Q1 = et1.getEditText().getText().toString();
                        pd.KEY_Q2 = sp_q2_db;
                        pd.KEY_Q3 = sp_q3_db;
                        pd.Inception_code = inspType;
                        db.updateInspectionSectionDirectionFP(pd, inspId);
                        db.close();

                        // The dialog cannot be dismissed by tapping outside it, and both of its
                        // buttons pop the back stack. Either way, the user leaves this screen
                        // after a successful save.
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

                    }
                } catch (Exception e) {
                    // Any exception during validation or saving, such as a missing edit text or a
                    // database error, ends in a generic error toast.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs on every view creation, so a screen opened again shows what is already stored for
        // this inspection.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false); // For disabling hamburger to Back Navigation
        ((Home) mActivity).setActionBarTitle(getString(R.string.sectionDirection));
        // register connection status listener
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
     * Reads the first stored record for the inspection and copies it into the three inputs. Any
     * failure, such as an empty list or a value that is not a number, shows an error toast and
     * leaves the inputs as they were.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        // Getting single member Details
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);

        // Showing All data
        try {
            // A stored "0" counts as unanswered, so the text box is shown empty instead of showing
            // "0".
            et1.getEditText().setText(memberDetails.get(0).KEY_Q1.equals("0") ? "" : memberDetails.get(0).KEY_Q1);
            // The direction code is the spinner position itself, so "2" selects DN and "0" selects
            // the placeholder.
            sp_q2.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q2));
            // Any value other than "D" or "N" leaves the time-of-day spinner unchanged.
            if (memberDetails.get(0).KEY_Q3.equals("D")) {
                sp_q3.setSelection(1);
            } else if (memberDetails.get(0).KEY_Q3.equals("N")) {
                sp_q3.setSelection(2);
            }

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }


    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only logs when offline; nothing is shown to the user here.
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

    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }

    /**
     * When there is no connection, the user is sent back straight away with a toast, and no
     * request is made.
     */
    private void showMessageRole(boolean isConnected) {
        if (isConnected) {
            authRole();
        } else {
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Fetches the item list in the background behind a progress dialog. Every outcome except a
     * successful parse dismisses the dialog and pops the back stack on the UI thread.
     */
    private void authRole() {

        class RoleAsync extends AsyncTask<String, Void, Void> {

            /**
             * Created when the task object is built, which happens on the thread that calls
             * authRole. It is shown in onPreExecute before the request starts.
             */
            final ACProgressFlower dialog = cm.customProgress(getActivity());

            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... data) {
                try {
                    String url = "GetItemList";
                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    // Requests "GetItemList" with an empty body. The response, or a status text in
                    // its place, is left in urlReceive.
                    um.onRequest(url, "");
                    // The fragment may have been detached while the request ran. In that case
                    // there is no activity to post to, so the task ends without touching the UI.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    // Two fixed status texts are handled before the response is parsed. Anything
                    // else is treated as JSON.
                    switch (um.urlReceive) {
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
                        default:
                            JSONObject jObj = new JSONObject(um.urlReceive);
                            // getString returns the value as text even when it is an array, so
                            // this check works for both a message string and a list of items.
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
                                degiID = new ArrayList<>();
                                degiName = new ArrayList<>();
                                off_typeID = new ArrayList<>();
                                off_typeName = new ArrayList<>();
                                division_typeID = new ArrayList<>();
                                division_typeName = new ArrayList<>();

                                JSONArray productObj = jObj.getJSONArray("GetItemListResult");

                                // Runs from the last entry to the first, so each list ends up in
                                // reverse server order. For example, designations [A, B] are
                                // stored as B, then A.
                                for (int i = productObj.length() - 1; i >= 0; i--) {
                                    JSONObject RoleInfoUser = productObj.getJSONObject(i);
                                    // An entry goes into at most one bucket, chosen by its
                                    // DescType. Entries of any other type are skipped. A missing
                                    // key throws JSONException, which is handled below.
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

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // After a successful parse, only the form is reloaded from
                                        // the local database. The downloaded lists stay in the
                                        // fields.
                                        fetchMemberInsp(inspId, inspType);
                                    }
                                });
                            }
                            break;
                    }
                } catch (JSONException e) {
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
        roleAsync.execute();
    }

}
