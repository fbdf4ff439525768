/*
 * Shows a footplate inspection form with two free-text answers and seven drop-down answers, fills
 * it from the local database for the current inspection, and writes the answers back when Submit
 * is pressed. Each drop-down stores its chosen position as a string code in a matching field,
 * where "0" is the first entry, "Not Verified". The save handler packs the text answers and these
 * codes into a CrewInspData and updates the row for the inspection id read from shared
 * preferences. A separate network path (checkConnectionRole, showMessageRole, authRole) fetches
 * item lists into the ID/name lists on a background task.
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

/**
 * Implements the connectivity listener so ConnCheck can report network changes; the fragment
 * registers itself in onResume.
 */
public class ALPBioData extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {


    public static final String TAG = "ALPBioData";

    /**
     * Set in onAttach. onCreate and onCreateView use it without a null check, so they rely on
     * Android attaching the fragment before creating it.
     */
    private AppCompatActivity mActivity;
    private CommonMethods cm;
    private DatabaseHelper db;
    /**
     * Their inner EditText is read on save and filled by fetchMemberInsp; both calls use
     * getEditText() without a null check.
     */
    private TextInputLayout et63, et65;
    private AwesomeSpinner sp_q64, sp_q66, sp_q67, sp_q68, sp_q69, sp_q70, sp_q71;
    /**
     * Only the item click listeners below change these codes; fetchMemberInsp moves the spinners
     * but does not assign them. A spinner the user never taps is therefore saved as "0".
     */
    private String sp_q64_db = "0", sp_q66_db = "0", sp_q67_db = "0", sp_q68_db = "0", sp_q69_db = "0", sp_q70_db = "0", sp_q71_db = "0";
    /**
     * Replaced in onCreateView by the values from the crew_details preferences, which become ""
     * when a key is missing.
     */
    private String inspType = "0", inspId = "0";
    /**
     * Null until authRole's task gets a list from the server. Each successful run replaces every
     * list with a new one.
     */
    private ArrayList<String> degiID = null, off_typeID = null, division_typeID = null;
    private ArrayList<String> degiName = null, off_typeName = null, division_typeName = null;
    ArrayAdapter<String> designAdapter, offAdapter, divisionAdapter;

    public ALPBioData() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // To inflate menu
        setHasOptionsMenu(true);

        // getSupportActionBar returns null when the host has no action bar, hence the check before
        // changing it.
        ActionBar actionBar = mActivity.getSupportActionBar();

        // Remove default title text
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);

            // Showing Left Back Button
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast needs an AppCompatActivity; any other Activity host would throw
        // ClassCastException here.
        if (context instanceof Activity) {
            // Keeping a reference to the host activity
            mActivity = (AppCompatActivity) context;

        }
    }

    @Nullable
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_footplate_alp_bio_data, container, false);

        // The inspection code and id chosen earlier are shared through these preferences. Both the
        // load at the end of this method and the save handler use them.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = (settings2.getString("InspCode", ""));
        inspId = (settings2.getString("InspId", ""));


        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        String loginDate;
        if (settings.contains("loginDate"))
            loginDate = settings.getString("loginDate", "");


        Button save = view.findViewById(R.id.submit);
        // A new helper is made for each view. The save handler closes it after writing, and
        // onDestroyView closes it again.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);


        et63 = view.findViewById(R.id.et63);
        et65 = view.findViewById(R.id.et65);

        sp_q64 = view.findViewById(R.id.sp64);
        // The list order defines the stored code: the position index is saved, so "ALP & Shunter"
        // is stored as "1".
        ArrayList<String> sp_q64_list = new ArrayList<>();
        sp_q64_list.add("Not Verified");
        sp_q64_list.add("ALP & Shunter");

        ArrayAdapter<String> arrayAdapter64 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q64_list);
        arrayAdapter64.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q64.setAdapter(arrayAdapter64);
        sp_q64.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Index 0 ("Not Verified") is written as "0", so picking it after another entry
                // clears the earlier code.
                sp_q64_db = String.valueOf(position);
            }
        });

        sp_q66 = view.findViewById(R.id.sp66);
        // Picking "C" stores "3", and a stored "3" selects "C" again in fetchMemberInsp.
        ArrayList<String> sp_q66_list = new ArrayList<>();
        sp_q66_list.add("Not Verified");
        sp_q66_list.add("A");
        sp_q66_list.add("B");
        sp_q66_list.add("C");
        ArrayAdapter<String> arrayAdapter66 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q66_list);
        arrayAdapter66.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q66.setAdapter(arrayAdapter66);
        sp_q66.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q66_db = String.valueOf(position);
            }
        });

        sp_q67 = view.findViewById(R.id.sp67);
        // Yes and No are stored as "1" and "2". The same order is used for questions 68 to 71.
        ArrayList<String> sp_q67_list = new ArrayList<>();
        sp_q67_list.add("Not Verified");
        sp_q67_list.add("Yes");
        sp_q67_list.add("No");
        ArrayAdapter<String> arrayAdapter67 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q67_list);
        arrayAdapter67.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q67.setAdapter(arrayAdapter67);
        sp_q67.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q67_db = String.valueOf(position);
            }
        });

        sp_q68 = view.findViewById(R.id.sp68);
        ArrayList<String> sp_q68_list = new ArrayList<>();
        sp_q68_list.add("Not Verified");
        sp_q68_list.add("Yes");
        sp_q68_list.add("No");
        ArrayAdapter<String> arrayAdapter68 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q68_list);
        arrayAdapter68.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q68.setAdapter(arrayAdapter68);
        sp_q68.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q68_db = String.valueOf(position);
            }
        });

        sp_q69 = view.findViewById(R.id.sp69);
        ArrayList<String> sp_q69_list = new ArrayList<>();
        sp_q69_list.add("Not Verified");
        sp_q69_list.add("Yes");
        sp_q69_list.add("No");
        ArrayAdapter<String> arrayAdapter69 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q69_list);
        arrayAdapter69.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q69.setAdapter(arrayAdapter69);
        sp_q69.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q69_db = String.valueOf(position);
            }
        });

        sp_q70 = view.findViewById(R.id.sp70);
        ArrayList<String> sp_q70_list = new ArrayList<>();
        sp_q70_list.add("Not Verified");
        sp_q70_list.add("Yes");
        sp_q70_list.add("No");
        ArrayAdapter<String> arrayAdapter70 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q70_list);
        arrayAdapter70.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q70.setAdapter(arrayAdapter70);
        sp_q70.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q70_db = String.valueOf(position);
            }
        });

        sp_q71 = view.findViewById(R.id.sp71);
        ArrayList<String> sp_q71_list = new ArrayList<>();
        // Only the position is stored, so the lowercase label here does not change the saved
        // value.
        sp_q71_list.add("Not Verified");
        sp_q71_list.add("yes");
        sp_q71_list.add("No");
        ArrayAdapter<String> arrayAdapter71 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q71_list);
        arrayAdapter71.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q71.setAdapter(arrayAdapter71);
        sp_q71.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q71_db = String.valueOf(position);
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Text answers are saved as typed, so a blank field is stored as an empty
                    // string. When loading, fetchMemberInsp also shows a stored "0" as blank.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q63 = et63.getEditText().getText().toString();
                    pd.KEY_Q64 = sp_q64_db;
                    pd.KEY_Q65 = et65.getEditText().getText().toString();
                    pd.KEY_Q66 = sp_q66_db;
                    pd.KEY_Q67 = sp_q67_db;
                    pd.KEY_Q68 = sp_q68_db;
                    pd.KEY_Q69 = sp_q69_db;
                    pd.KEY_Q70 = sp_q70_db;
                    pd.KEY_Q71 = sp_q71_db;
                    // The inspection code travels with the record, while the row to update is
                    // picked by inspId below.
                    pd.Inception_code = inspType;


                    // The update is keyed by the inspection id from preferences. The helper is
                    // closed right after the write, so a second save from the same view goes
                    // through a closed helper.
                    db.updateInspectionAlpBioDataFP(pd, inspId);
                    db.close();


                    // The dialog cannot be cancelled, so the user has to press one of its buttons.
                    // Both buttons pop the back stack and leave this form.
                    FancyAlertDialog.Builder.with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))
                            .setMessage(ALPBioData.this.getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            }).build().show();


                } catch (Exception e) {
                    // Any exception from reading the fields, writing the database or building the
                    // dialog ends here. A toast is shown and the user stays on the form.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Must run after every spinner has its adapter, because setSelection indexes into those
        // lists.
        fetchMemberInsp(inspId, inspType);


        return view;
    }

    // Method to check Internet Connection
    private void checkConnection() {
        // Only logs when offline; nothing in this path blocks the form.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no internet connection
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Network changes are only logged. The form works from the local database either way.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The casts below need the host to be Home; any other AppCompatActivity would throw
        // ClassCastException on resume.
        super.onResume();

        // changing the action bar here
        // as it may be changed from other fragment to leave it in proper form again
        // set drawer indicator disabled
        // and title text
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("ALP\u2019s Bio Data");


        // registering to receive callback about network change
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db may still be null if the view was never created, hence the check.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }


    /**
     * memberID receives the inspection id. Only the first row returned is used, and an empty list
     * throws on get(0), so the catch shows a toast and leaves the defaults. Stored codes are
     * parsed back to positions; for example, KEY_Q67 "2" selects "No". The fields are set in
     * order, so a non-numeric code stops at that field: the fields before it are already filled
     * and the ones after it keep their defaults.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // A stored "0" is treated as no answer and shown as an empty field rather than the
            // digit.
            et63.getEditText().setText((memberDetails.get(0).KEY_Q63.equals("0") ? "" : memberDetails.get(0).KEY_Q63));
            sp_q64.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q64));
            et65.getEditText().setText((!memberDetails.get(0).KEY_Q65.equals("0") ? memberDetails.get(0).KEY_Q65 : ""));
            sp_q66.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q66));
            sp_q67.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q67));
            sp_q68.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q68));
            sp_q69.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q69));
            sp_q70.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q70));
            sp_q71.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q71));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the connection once, then either loads the item lists or leaves the screen.
     */
    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }

    // Loads the item lists when connected,
    // otherwise shows a message and leaves the screen
    private void showMessageRole(boolean isConnected) {
        if (isConnected) {
            authRole();
        } else {
            // Pops the back stack, so being offline at this point closes the form.
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }


    /**
     * Wraps the request in a local AsyncTask so the network call runs off the UI thread. Every
     * outcome except success also pops the back stack.
     */
    private void authRole() {

        class RoleAsync extends AsyncTask<String, Void, Void> {

            /**
             * The progress dialog is created when the task object is constructed, on the calling
             * thread, before onPreExecute shows it.
             */
            final ACProgressFlower dialog = cm.customProgress(getActivity());

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(final String... params) {

                try {


                    final String url = "GetItemList";

                    HttpURLConnectionModule connection = new HttpURLConnectionModule();
                    // The response is read from urlReceive straight after onRequest returns. The
                    // request body is an empty string.
                    connection.onRequest(url, "");
                    // The fragment may be detached while the request runs. In that case the task
                    // dismisses the dialog and stops, because the later branches all need
                    // getActivity().
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String response = connection.urlReceive;

                    // The connection module reports failures as fixed strings rather than
                    // exceptions, so these are compared before any JSON parsing.
                    if (response.equals("Internet Login Required")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                getFragmentManager().popBackStack();
                            }
                        });
                    } else if (response.equals("Connection Timed Out")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                getFragmentManager().popBackStack();
                            }
                        });
                    } else {
                        // Anything that is not one of those strings must be a JSON object, or the
                        // catch below handles the parse failure.
                        JSONObject jObj = new JSONObject(response);

                        // getString gives the text of the value whether the server sent a message
                        // string or an array, so the contains check works on both forms.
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
                            // Walks the array from its last element to its first, so each list
                            // ends up in reverse server order. For example, designations at
                            // indexes 0, 2 and 5 are added as 5, 2, 0. Entries of any other
                            // DescType are skipped.
                            for (int i = productObj.length() - 1; i >= 0; i--) {
                                JSONObject RoleInfoUser = productObj.getJSONObject(i);

                                if (RoleInfoUser.getString("DescType").equals("DESIGNATION")) {
                                    // IDs and names are added in pairs, so the same index in
                                    // degiID and degiName refers to one item. The same holds for
                                    // the other two pairs.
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

                            // On success this only dismisses the dialog; the filled lists stay in
                            // the fields.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    dialog.dismiss();
                                }
                            });


                        }
                    }
                } catch (JSONException e) {
                    // JSON errors, including a missing DescType, DescId or DescName key, come here
                    // and have the same detached-fragment guard as above.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
                            // A malformed response also closes the form after the toast.
                            getFragmentManager().popBackStack();
                        }
                    });
                }
                return null;
            }

        }

        RoleAsync roleAsync = new RoleAsync();
        // Runs with no arguments; doInBackground does not read its params.
        roleAsync.execute();
    }


}
