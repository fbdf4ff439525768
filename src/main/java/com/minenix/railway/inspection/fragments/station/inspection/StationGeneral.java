/*
 * Shows the general section of a station inspection form, loads its choice lists from the server
 * and saves the answers to the local database. When the view is created, the inspection code and
 * id are read from shared preferences and a background request fetches division, station and
 * designation lists. Once the lists arrive, the division spinner is filled and any saved answers
 * for this inspection are loaded back into the form. Choosing a division refills the station
 * spinner with only that division's stations. Spinner choices are kept as string codes in the
 * `_db` fields, and the save button checks them, writes a CrewInspData row and leaves the screen.
 */
package com.minenix.railway.inspection.fragments.station.inspection;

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

public class StationGeneral extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Station General";
    private AppCompatActivity mActivity;

    private AwesomeSpinner sp_q1, sp_q2, sp_q3, sp_q7, sp_q07, sp_q8;
    private TextInputLayout et4, et5, et6;
    private DatabaseHelper db;
    private CommonMethods cm;


    /**
     * "0" marks an unanswered choice. Save refuses to write while the first three of these are
     * still "0".
     */
    private String sp_q1_db = "0";
    private String sp_q2_db = "0";
    private String sp_q3_db = "0";
    private String sp_q7_db = "0";
    private String sp_q07_db = "0";
    private String sp_q8_db = "0";
    /**
     * Replaced in onCreateView by values from shared preferences, which default to "" rather than
     * "0" when the key is absent.
     */
    private String inspType = "0";
    private String inspId = "0";


    /**
     * Rows read back for this inspection. Only the first row is used, both to prefill the form and
     * when the station list is rebuilt after a division choice.
     */
    ArrayList<CrewInspData> memberDetails;

    /**
     * Parallel lists that hold the stations of the currently chosen division: display names and
     * their ids at the same index. They stay null until a division is chosen.
     */
    ArrayList<String> finSt = null;
    ArrayList<String> finStId = null;

    ArrayAdapter<String> divisionAdapter;
    ArrayAdapter<String> offAdapter;

    /**
     * Each id list lines up by index with the name list of the same kind below, because authRole
     * adds to both in the same step.
     */
    private ArrayList<String> degiID = null;
    private ArrayList<String> stationId = null;
    private ArrayList<String> division_typeID = null;

    private ArrayList<String> degiName = null;
    private ArrayList<String> stationName = null;
    private ArrayList<String> division_typeName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); //activate OnOptionsItemSelected
        // mActivity is set in onAttach, which the fragment lifecycle runs before onCreate.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout
        View view = inflater.inflate(R.layout.fragment_si_general, container, false);

        //Retrieve inspection details from the shared preferences
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        // These keys choose which stored inspection row fetchMemberInsp loads and which row
        // updateInspectionGeneralSI overwrites.
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);

        // This helper is closed after a save and again in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);


        //------------------------Check Role Connection----------------------------
        checkConnectionRole();

        et4 = view.findViewById(R.id.et4);
        et5 = view.findViewById(R.id.et5);
        et6 = view.findViewById(R.id.et6);


        sp_q1 = view.findViewById(R.id.sp1);
        sp_q1.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The position indexes finStId, the filtered id list built by the division
                // listener, so a station can only be chosen after a division.
                sp_q1_db = finStId.get(position);
            }
        });

        sp_q2 = view.findViewById(R.id.sp2);
        sp_q2.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                    // The chosen id is looked up by position in division_typeID, which lines up
                    // with the names given to the division adapter.
                    sp_q2_db = division_typeID.get(position);
                    // Station names are stored as "name#divisionId"; keep those of the chosen division
                    finSt = new ArrayList<>();
                    finStId = new ArrayList<>();
                    for (int i = 0; i < stationName.size(); i++) {
                        // Every STATION2 name must contain "#" followed by a division id, or
                        // nameParts[1] throws. For example, "ABC#12" adds "ABC" to the list when
                        // division "12" is chosen.
                        String[] nameParts = stationName.get(i).split("#");
                        if(nameParts[1].equals(sp_q2_db)){
                            finSt.add(nameParts[0]);
                            finStId.add(stationId.get(i));
                        }
                    }
                // This adapter is kept even when finSt is empty so the else branch has an adapter
                // to clear and reattach.
                offAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, finSt);
                            if (finSt.size() > 0) {
                                offAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, finSt);
                                sp_q1.setAdapter(offAdapter);
                                // Changing division clears the station answer, so the user must
                                // pick a station again unless a saved one is restored just below.
                                sp_q1_db = "0";

                                // Relies on memberDetails holding at least one row, which
                                // fetchMemberInsp fills. indexOf returns -1 if the saved station
                                // is not in the chosen division.
                                if (!memberDetails.get(0).KEY_Q1.equals("0")) {
                                    sp_q1.setSelection(finStId.indexOf(memberDetails.get(0).KEY_Q1));
                                }

                            } else {
                                // With no stations for this division, the station answer stays
                                // "0", so save will ask for it.
                                sp_q1.clearSelection();
                                offAdapter.clear();
                                sp_q1.setAdapter(offAdapter);

                                sp_q1.setSpinnerHint("Not Verified");
                                sp_q1_db = "0";
                            }



            }


        });

        sp_q3 = view.findViewById(R.id.sp3);
        ArrayList<String> sp_q3_list = new ArrayList<>();
        sp_q3_list.add("Not Verified");
        sp_q3_list.add("DAY");
        sp_q3_list.add("NIGHT");
        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q3_list);
        arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q3.setAdapter(arrayAdapter3);
        sp_q3.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Day and night are stored as "D" and "N", the codes fetchMemberInsp maps back to
                // positions 1 and 2. Position 0 sets the value back to "0".
                if (position == 1) {
                    sp_q3_db = "D";
                } else if (position == 2) {
                    sp_q3_db = "N";
                } else {
                    sp_q3_db = "0";
                }
            }
        });

        sp_q7 = view.findViewById(R.id.sp7);
        ArrayList<String> sp_q7_list = new ArrayList<>();
        sp_q7_list.add("Not Verified");
        sp_q7_list.add("Yes");
        sp_q7_list.add("No");
        ArrayAdapter<String> arrayAdapter7 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q7_list);
        arrayAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q7.setAdapter(arrayAdapter7);
        sp_q7.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The spinner position is stored as it stands: "0" for Not Verified, "1" for Yes
                // and "2" for No. fetchMemberInsp parses it back with Integer.parseInt to restore
                // the selection.
                sp_q7_db = String.valueOf(position);
            }
        });

        sp_q07 = view.findViewById(R.id.sp07);
        ArrayList<String> sp_q07_list = new ArrayList<>();
        sp_q07_list.add("Not Verified");
        sp_q07_list.add("Yes");
        sp_q07_list.add("No");
        ArrayAdapter<String> arrayAdapter07 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q07_list);
        arrayAdapter07.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q07.setAdapter(arrayAdapter07);
        sp_q07.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q07_db = String.valueOf(position);
            }
        });

        sp_q8 = view.findViewById(R.id.sp8);
        ArrayList<String> sp_q8_list = new ArrayList<>();
        sp_q8_list.add("Not Verified");
        sp_q8_list.add("Yes");
        sp_q8_list.add("No");
        ArrayAdapter<String> arrayAdapter8 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q8_list);
        arrayAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q8.setAdapter(arrayAdapter8);
        sp_q8.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q8_db = String.valueOf(position);
            }
        });

        //Save the data
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {



                    // The checks run in order and stop at the first unanswered question, so only
                    // one prompt shows at a time. The free-text answers and the last three
                    // spinners are not required.
                    if (sp_q1_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.siq1), Toast.LENGTH_LONG).show();
                    } else if (sp_q2_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.siq2), Toast.LENGTH_LONG).show();
                    } else if (sp_q3_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.siq3), Toast.LENGTH_LONG).show();
                    } else {
                        CrewInspData pd = new CrewInspData();
                        pd.KEY_Q1 = sp_q1_db;
                        pd.KEY_Q2 = sp_q2_db;
                        pd.KEY_Q3 = sp_q3_db;
                        pd.KEY_Q4 = et4.getEditText().getText().toString();
                        pd.KEY_Q5 = et5.getEditText().getText().toString();
                        pd.KEY_Q6 = et6.getEditText().getText().toString();
                        pd.KEY_Q7 = sp_q7_db;
                        pd.KEY_Q07 = sp_q07_db;
                        pd.KEY_Q8 = sp_q8_db;
                        // inspType is saved with the answers, and the row to update is chosen by
                        // inspId.
                        pd.Inception_code = inspType;
                        db.updateInspectionGeneralSI(pd, inspId);
                        // The helper is closed right after writing, which is why both dialog
                        // buttons leave the screen instead of staying on it for more edits.
                        db.close();


                        final FancyAlertDialog.Builder alert = FancyAlertDialog.Builder.with(getActivity());
                        alert.setTitle("Done!");
                        alert.setBackgroundColor(Color.parseColor("#303F9F"));
                        alert.setMessage(getString(R.string.local_centercrew));
                        alert.setNegativeBtnText("Back");
                        alert.setPositiveBtnBackground(Color.parseColor("#FF4081"));
                        alert.setPositiveBtnText("Ok");
                        alert.setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"));
                        alert.setAnimation(Animation.SIDE);
                        // The dialog cannot be cancelled, so the user must press one of the two
                        // buttons. Both buttons pop the back stack, so either one leaves the form.
                        alert.isCancellable(false);
                        alert.setIcon(R.mipmap.ic_launcher_round, View.VISIBLE);
                        alert.onPositiveClicked(dialog -> {
                            //Do this on OK action
                            getFragmentManager().popBackStack();

                        });
                        alert.onNegativeClicked(dialog -> {
                            //Do this on back action
                            getFragmentManager().popBackStack();
                        });
                        alert.build().show();

                    }
                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    //Connectivity handling
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * A lost connection is only logged here. Unlike showMessageRole, it does not leave the screen.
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
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("General");
        // Registering on resume routes connectivity changes to onNetworkConnectionChanged while
        // this form is shown.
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
     * memberID receives the inspection id. Any failure, such as an empty result or a non-numeric
     * Q7 value, shows the error toast and leaves the fields after the failing step unfilled.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // "0" in a stored answer means it was never given, so the spinner is left without a
            // selection.
            if (!memberDetails.get(0).KEY_Q1.equals("0")) {
                sp_q1.setSelection(stationId.indexOf(memberDetails.get(0).KEY_Q1));
            }
            if (!memberDetails.get(0).KEY_Q2.equals("0")) {
                sp_q2.setSelection(division_typeID.indexOf(memberDetails.get(0).KEY_Q2));
            }
            // Reverses the D/N coding used by the shift listener. Any other stored value leaves
            // the spinner unselected.
            if (memberDetails.get(0).KEY_Q3.equals("D")) {
                sp_q3.setSelection(1);
            } else if (memberDetails.get(0).KEY_Q3.equals("N")) {
                sp_q3.setSelection(2);
            }
            // For Q4 and Q5, a stored "0" is shown as an empty field. Q6 is shown exactly as
            // stored.
            et4.getEditText().setText(memberDetails.get(0).KEY_Q4.equals("0") ? "" : memberDetails.get(0).KEY_Q4);
            et5.getEditText().setText(!memberDetails.get(0).KEY_Q5.equals("0") ? memberDetails.get(0).KEY_Q5 : "");
            et6.getEditText().setText(memberDetails.get(0).KEY_Q6);
            sp_q7.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q7));
            sp_q07.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q07));
            sp_q8.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q8));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

    //Loads the station, designation and division lists from the server when online.
    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }

    private void showMessageRole(boolean isConnected) {
        if (isConnected) {
            authRole();
        } else {
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            // Without a connection the form cannot get its choice lists, so the screen is closed
            // at once.
            getFragmentManager().popBackStack();
        }
    }

    private void authRole() {
        class RoleAsync extends AsyncTask<String, Void, Void> {
            /**
             * The progress dialog is created on the calling thread, when the task is built, and
             * every exit path below dismisses it.
             */
            final ACProgressFlower dialog  = cm.customProgress(getActivity());

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... params) {
                try {

                    String url = "GetItemList";
                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    um.onRequest(url, "");
                    // The module reports transport problems as fixed message strings in the same
                    // field as the response body, so those strings are checked before the text is
                    // parsed as JSON.
                    String s = um.urlReceive;

                    // The fragment can be detached while the request runs. Stopping here avoids
                    // posting UI work through a missing activity.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }

                    switch (s) {
                        case "Internet Login Required":
                            // doInBackground runs off the main thread, so dialogs, toasts and
                            // fragment transactions are posted to the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;

                        case "Connection Timed Out":
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    Toast.makeText(getActivity(), R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            break;

                        default:
                            JSONObject jObj = new JSONObject(s);
                            // getString returns the value as text, so the "No data available"
                            // message is found whether the key holds a message or an array.
                            if (jObj.getString("GetItemListResult").contains("No data available")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                                        getFragmentManager().popBackStack();
                                    }
                                });
                            } else {
                                stationId = new ArrayList<>();
                                stationName = new ArrayList<>();
                                degiID = new ArrayList<>();
                                degiName = new ArrayList<>();
                                division_typeID = new ArrayList<>();
                                division_typeName = new ArrayList<>();
                                JSONArray productObj = jObj.getJSONArray("GetItemListResult");
                                // The array is walked from the end, so each list comes out in
                                // reverse server order. For example, divisions A then B in the
                                // response give division_typeName [B, A], and each id stays at the
                                // same index as its name.
                                for (int i = productObj.length() - 1; i >= 0; i--) {
                                    JSONObject RoleInfoUser = productObj.getJSONObject(i);
                                    // Each entry belongs to at most one list, chosen by DescType.
                                    // Entries of other types are ignored.
                                    if (RoleInfoUser.getString("DescType").equals("DESIGNATION")) {
                                        degiID.add(RoleInfoUser.getString("DescId"));
                                        degiName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals("STATION2")) {
                                        stationId.add(RoleInfoUser.getString("DescId"));
                                        stationName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals("DIVISION")) {
                                        division_typeID.add(RoleInfoUser.getString("DescId"));
                                        division_typeName.add(RoleInfoUser.getString("DescName"));
                                    }
                                }

                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();

                                        // Only the division spinner gets an adapter here. The
                                        // station spinner is filled later by the division listener
                                        // from stationName and stationId.
                                        divisionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, division_typeName);
                                        sp_q2.setAdapter(divisionAdapter);

                                        // Saved answers are loaded only after the lists exist,
                                        // because restoring the division and station selections
                                        // looks up ids in them.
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
        RoleAsync roleTask = new RoleAsync();
        roleTask.execute();
    }
}
