/*
 * Lets the user fill in and save the general section of a brake van inspection record that is kept
 * in a local database. onCreateView reads the inspection code and id from the crew_details
 * preferences and binds seven text inputs and two drop-downs. It then calls fetchMemberInsp to
 * load any stored answers into them. The drop-down listeners keep one-letter codes in sp_q2_db and
 * sp_q9_db, which the save handler checks along with the text fields before it writes a
 * CrewInspData through DatabaseHelper. The date picker is the only way to fill et7, and authRole,
 * when run, fetches lookup lists on a background task and reloads the form afterwards.
 */
package com.minenix.railway.inspection.fragments.brakevan.inspection;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrakevanGeneral extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{
    /**
     * Host activity captured in onAttach; onCreate and onCreateView both use it, so they rely on
     * onAttach having run before them, which the fragment lifecycle provides.
     */
    private AppCompatActivity mActivity;
    /**
     * Text inputs for questions 1 and 3 to 8; questions 2 and 9 are answered through the two
     * spinners below.
     */
    private TextInputLayout et1, et3, et4, et5, et6, et7, et8;
    private AwesomeSpinner sp_q2, sp_q9;
    public final static String TAG = "Brakevan Genaral";
    /**
     * Spinner codes start at "0", meaning nothing chosen, and the save handler rejects "0";
     * inspType and inspId are replaced from preferences in onCreateView.
     */
    private String sp_q2_db = "0", sp_q9_db = "0", inspType = "0", inspId = "0";
    /**
     * Refilled from the current date on each touch of the picker, and used only to seed the
     * dialog's starting date.
     */
    private int mYear, mMonth, mDay;
    private DatabaseHelper db;
    private CommonMethods cm;
    ArrayAdapter<String> designAdapter, divisionAdapter, offAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because onAttach runs before onCreate.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes that any Activity host is an AppCompatActivity; a plain Activity would
        // make it throw ClassCastException.
        if (context instanceof Activity)
            mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_brakevan_general_inspection, container, false);

        // Both values default to an empty string when the key is absent, so inspId and inspType
        // can end up empty rather than "0".
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        Button save = v.findViewById(R.id.submit);
        // The same helper serves fetchMemberInsp and the save handler, and onDestroyView closes it
        // when the view is torn down.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        et1 = v.findViewById(R.id.et1);
        et3 = v.findViewById(R.id.et3);
        et4 = v.findViewById(R.id.et4);
        et5 = v.findViewById(R.id.et5);
        et6 = v.findViewById(R.id.et6);
        et7 = v.findViewById(R.id.et7);
        et8 = v.findViewById(R.id.et8);


        // Disabled so that the date can only be entered through the date picker touch handler
        // below.
        et7.setEnabled(false);

        sp_q2 = v.findViewById(R.id.sp2);
        // List order defines the codes: position 0 is the placeholder, and positions 1 to 4 map to
        // M, E, P and G in the listener. fetchMemberInsp maps the codes back in the same order, so
        // the two must change together.
        ArrayList<String> sp_q2_list = new ArrayList<>();
        sp_q2_list.add("Not Verified");
        sp_q2_list.add("Mail");
        sp_q2_list.add("Express");
        sp_q2_list.add("Passenger");
        sp_q2_list.add("Goods");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q2_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q2.setAdapter(dataAdapter);
        sp_q2.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, final String itemAtPosition) {
                // For example, choosing "Passenger" at position 3 stores "P", while the
                // placeholder falls to the else branch and resets the code to "0", which save then
                // rejects.
                if (position == 1) {
                    sp_q2_db = "M";
                } else if (position == 2) {
                    sp_q2_db = "E";
                } else if (position == 3) {
                    sp_q2_db = "P";
                } else if (position == 4) {
                    sp_q2_db = "G";
                } else {
                    sp_q2_db = "0";
                }
            }
        });
        sp_q9 = v.findViewById(R.id.sp9);
        // Positions 0 to 2 map to "0", "D" and "N" in the listener, and fetchMemberInsp reverses
        // this.
        ArrayList<String> sp_q9_list = new ArrayList<>();
        sp_q9_list.add("Not Verified");
        sp_q9_list.add("DAY");
        sp_q9_list.add("NIGHT");
        ArrayAdapter<String> dataAdapter11 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q9_list);
        dataAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q9.setAdapter(dataAdapter11);
        sp_q9.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, final String itemAtPosition) {
                if (position == 0) {
                    sp_q9_db = "0";
                } else if (position == 1) {
                    sp_q9_db = "D";
                } else {
                    // Any position past 1 is treated as NIGHT.
                    sp_q9_db = "N";
                }
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Checks run in screen order and stop at the first gap, so each tap shows one
                    // toast. For example, with Q1 filled but no train type chosen, the user sees
                    // the bq2 prompt even if later fields are also empty.
                    if (et1.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.bq1), Toast.LENGTH_LONG).show();
                    } else if (sp_q2_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.bq2), Toast.LENGTH_LONG).show();
                    } else if (et3.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.bq3), Toast.LENGTH_LONG).show();
                    } else if (et4.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.bq4), Toast.LENGTH_LONG).show();
                    } else if (et5.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.bq5), Toast.LENGTH_LONG).show();
                    } else if (et6.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.bq6), Toast.LENGTH_LONG).show();
                    } else if (et7.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.bq7), Toast.LENGTH_LONG).show();
                    } else if (et8.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please enter " + getString(R.string.bq8), Toast.LENGTH_LONG).show();
                    } else if (sp_q9_db.equals("0")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.bq9), Toast.LENGTH_LONG).show();
                    } else {
                        // Answers are copied as raw strings, the spinner answers as their
                        // one-letter codes, and the record is tied to the inspection code and id
                        // read from preferences.
                        CrewInspData pd = new CrewInspData();
                        pd.KEY_Q1 = et1.getEditText().getText().toString();
                        pd.KEY_Q2 = sp_q2_db;
                        pd.KEY_Q3 = et3.getEditText().getText().toString();
                        pd.KEY_Q4 = et4.getEditText().getText().toString();
                        pd.KEY_Q5 = et5.getEditText().getText().toString();
                        pd.KEY_Q6 = et6.getEditText().getText().toString();
                        pd.KEY_Q7 = et7.getEditText().getText().toString();
                        pd.KEY_Q8 = et8.getEditText().getText().toString();
                        pd.KEY_Q9 = sp_q9_db;
                        pd.Inception_code = inspType;
                        db.updateInspectionGenDetailsBV(pd, inspId);
                        db.close();

                        // Both buttons pop the back stack and the dialog cannot be cancelled, so
                        // after a save the user leaves this screen through one of the two buttons.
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
                    // An exception thrown during validation or saving ends in a generic error
                    // toast and keeps the user on the form.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The listener fires for every touch event, so the fade runs and a dialog is built on each
        // event, but the dialog is shown only on ACTION_UP.
        v.findViewById(R.id.datepicker_picker).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Fades from 30% to full opacity over one second as touch feedback.
                AlphaAnimation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // The dialog opens on today's date, taken from the calendar above.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthofYear, int dayofMonth) {

                                // DatePicker months are zero-based, hence the +1. For example, 5
                                // March gives monthofYear 2, so month is "3" and day is "5"; both
                                // have one digit, and the first format is used.
                                String month = Integer.toString(monthofYear + 1);
                                String day = Integer.toString(dayofMonth);

                                // The four formats cover the one-digit and two-digit combinations
                                // of month and day. For example, 12 November picks format_4 and 9
                                // December picks format_3.
                                if (month.length() == 1 && day.length() == 1) {
                                    et7.getEditText().setText(getString(R.string.dob_display_format_1, month, day, year));
                                } else if (month.length() == 1) {
                                    et7.getEditText().setText(getString(R.string.dob_display_format_2, month, day, year));
                                } else if (day.length() == 1) {
                                    et7.getEditText().setText(getString(R.string.dob_display_format_3, month, day, year));
                                } else {
                                    et7.getEditText().setText(getString(R.string.dob_display_format_4, month, day, year));
                                }
                            }
                        }, mYear, mMonth, mDay);
                // Returning true consumes every event, so the view's own click handling happens
                // only through performClick on ACTION_UP.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        datePickerDialog.show();
                }
                return true;
            }
        });

        // Runs after all views and adapters are bound, because it writes straight into them.
        fetchMemberInsp(inspId, inspType);

        return v;
    }


    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only logs when offline; nothing is shown to the user.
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
        // The host must be Home, since it is cast to call its drawer and title methods.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("General");
        // Registers this fragment for connectivity changes on each resume; the callback only logs
        // when the connection drops.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Guarded because db is assigned only in onCreateView.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Rows returned by getAllInspList; only index 0 is read.
     */
    ArrayList<CrewInspData> memberDetails;

    /**
     * Loads the stored answers for memberID and inspType and shows the first row; "0" in a text
     * answer means unanswered and is shown as an empty field.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // An empty result list makes get(0) throw IndexOutOfBoundsException here, before any
            // field is filled, and the catch turns it into an error toast.
            et1.getEditText().setText(memberDetails.get(0).KEY_Q1.equals("0") ? "" : memberDetails.get(0).KEY_Q1);
            // Reverse of the sp_q2 listener mapping; a code other than M, E, P, G or "0" leaves
            // the spinner as it was.
            if (memberDetails.get(0).KEY_Q2.equals("M")) {
                sp_q2.setSelection(1);
            } else if (memberDetails.get(0).KEY_Q2.equals("E")) {
                sp_q2.setSelection(2);
            } else if (memberDetails.get(0).KEY_Q2.equals("P")) {
                sp_q2.setSelection(3);
            } else if (memberDetails.get(0).KEY_Q2.equals("G")) {
                sp_q2.setSelection(4);
            } else if (memberDetails.get(0).KEY_Q2.equals("0")) {
                sp_q2.setSelection(0);
            }
            et3.getEditText().setText(memberDetails.get(0).KEY_Q3.equals("0") ? "" : memberDetails.get(0).KEY_Q3);
            et4.getEditText().setText(memberDetails.get(0).KEY_Q4.equals("0") ? "" : memberDetails.get(0).KEY_Q4);
            et5.getEditText().setText(memberDetails.get(0).KEY_Q5.equals("0") ? "" : memberDetails.get(0).KEY_Q5);
            et6.getEditText().setText(memberDetails.get(0).KEY_Q6.equals("0") ? "" : memberDetails.get(0).KEY_Q6);
            et7.getEditText().setText(memberDetails.get(0).KEY_Q7.equals("0") ? "" : memberDetails.get(0).KEY_Q7);
            et8.getEditText().setText(memberDetails.get(0).KEY_Q8.equals("0") ? "" : memberDetails.get(0).KEY_Q8);
            // Anything other than D or N, including "0", shows the placeholder.
            if (memberDetails.get(0).KEY_Q9.equals("D")) {
                sp_q9.setSelection(1);
            } else if (memberDetails.get(0).KEY_Q9.equals("N")) {
                sp_q9.setSelection(2);
            } else {
                sp_q9.setSelection(0);
            }
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

    ArrayList<String> finSt = null;
    /**
     * Filled by authRole as paired ID and name lists for each description type; null until a
     * response has been parsed.
     */
    private ArrayList<String> degiID = null, off_typeID = null, division_typeID = null, degiName = null, off_typeName = null, division_typeName = null;

    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageRole(isConnected);
    }

    private void showMessageRole(boolean isConnected) {
        // When offline the fragment shows a toast and leaves the screen; the remote list is
        // requested only when connected.
        if (isConnected) {
            authRole();
        } else {
            Toast.makeText(getActivity(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    private void authRole() {
        // The progress dialog is created when the task object is constructed, on the calling
        // thread, and each exit path below dismisses it.
        class RoleAsync extends AsyncTask<String, Void, Void> {
            final ACProgressFlower dialog = cm.customProgress(getActivity());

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
                    // um.urlReceive holds either one of two sentinel messages or the response
                    // body; the switch tests for the sentinels before any parsing.
                    um.onRequest(url, "");
                    // The fragment may have been detached while the request ran; with no activity
                    // nothing on screen can be updated, so the task stops.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }

                    String s;
                    switch (s = um.urlReceive) {
                        case "Internet Login Required":
                            // doInBackground runs on a worker thread, so the toast, dismiss and
                            // navigation are posted to the UI thread.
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
                            // Any other response must be a JSON object containing
                            // GetItemListResult; a body that is not JSON raises JSONException,
                            // handled below.
                            JSONObject jObj = new JSONObject(s);
                            // getString returns the text of the value even when it holds an array,
                            // so this contains check works for both the message case and the list
                            // case.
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
                                // The lists are rebuilt on each response, so a repeated call does
                                // not append to earlier results.
                                degiID = new ArrayList<>();
                                degiName = new ArrayList<>();
                                off_typeID = new ArrayList<>();
                                off_typeName = new ArrayList<>();
                                division_typeID = new ArrayList<>();
                                division_typeName = new ArrayList<>();

                                JSONArray productObj = jObj.getJSONArray("GetItemListResult");
                                // Walks the array from the end, so each list holds its entries in
                                // reverse of the server order; for example, designations at
                                // indexes 0, 3 and 5 are added as 5, 3, 0. ID and name lists grow
                                // in step, so equal indexes pair up.
                                for (int i = productObj.length() - 1; i >= 0; i--) {
                                    JSONObject RoleInfoUser = productObj.getJSONObject(i);
                                    // Entries whose DescType is none of the three types are
                                    // skipped; a missing DescType, DescId or DescName throws
                                    // JSONException.
                                    if (RoleInfoUser.getString("DescType").equals("DESIGNATION")) {
                                        degiID.add(RoleInfoUser.getString("DescId"));
                                        degiName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals("STATION2")) {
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
                                        // Reloads the stored answers into the form once the lists
                                        // are parsed.
                                        fetchMemberInsp(inspId, inspType);
                                    }
                                });
                            }
                    }
                } catch (JSONException e) {
                    // Same detach guard as above; without an activity the error cannot be shown.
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
        // AsyncTask runs onPreExecute on the calling thread and doInBackground on a worker, so
        // authRole has to be called from the main thread for the dialog to show.
        final RoleAsync la = new RoleAsync();
        la.execute();
    }
}
