/*
 * Shows and saves the leading-loco part of a footplate inspection. The fragment reads the current
 * inspection id and code from the "crew_details" preferences and fills its form from the first
 * stored record for that pair. When Submit is pressed it writes the form back through
 * DatabaseHelper. Three text fields and three spinners feed one CrewInspData: spinners are stored
 * as their list positions in string form, text fields as typed, and a stored "0" is shown as empty
 * when loading. onAttach must capture the host activity before onCreate and onCreateView use it,
 * and onResume needs the host to be Home.
 */
package com.minenix.railway.inspection.fragments.footplate.inspection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Registered with ConnCheck as the connectivity listener on every resume, but connection changes
 * only produce a log line when the network is lost.
 */
public class LocoDetails extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * et14 holds a date that can only be entered through the date picker, while et11 is the only
     * field Save insists on.
     */
    private TextInputLayout et11, et13, et14;
    private AwesomeSpinner sp_q12, sp_q15, sp_q16;
    private DatabaseHelper db;
    private CommonMethods cm;
    public static final String TAG = "Loco details (Leading Loco)";
    /**
     * Each spinner's current position as a string; "0" means "Not Verified" and stays the value
     * until the user picks an item.
     */
    private String sp_q12_db = "0", sp_q15_db = "0", sp_q16_db = "0";
    /**
     * Replaced in onCreateView from preferences; missing keys give empty strings, not these "0"
     * defaults.
     */
    private String inspType = "0", inspId = "0";
    private AppCompatActivity mActivity;

    public LocoDetails() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because the fragment lifecycle runs onAttach before
        // onCreate; the title is hidden so that onResume can show TAG through Home instead.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            // Back button with toolbar
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Kept as AppCompatActivity for its action bar, preferences and the Home casts in
            // onResume; a context that is not an Activity leaves it null.
            mActivity = (AppCompatActivity) context;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footplate_loco_details, container, false);
        // InspId selects the record to load and update, and InspCode goes with it into both the
        // lookup and the saved Inception_code.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String mDate = "";

        if (settings.contains("loginDate")) {
            mDate = settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        et11 = view.findViewById(R.id.et11);
        et13 = view.findViewById(R.id.et13);
        et14 = view.findViewById(R.id.et14);
        // Disabling typing means et14 only changes through the picker's onDateSet, which keeps its
        // text in one of the four resource formats.
        et14.getEditText().setEnabled(false);
        //====================Spinner(12) Code Start====================
        sp_q12 = view.findViewById(R.id.sp12);
        ArrayList<String> sp_q12_list = new ArrayList<>();
        sp_q12_list.add("Not Verified");
        sp_q12_list.add("WAG5");
        sp_q12_list.add("WAG7");
        sp_q12_list.add("WAG9");
        sp_q12_list.add("WAG12");
        sp_q12_list.add("WAP4");
        sp_q12_list.add("WAP7");
        sp_q12_list.add("WAP9");
        sp_q12_list.add("Others");
        // Adapter order is the stored code, so this list must match what fetchMemberInsp passes to
        // setSelection when reloading.
        ArrayAdapter<String> arrayAdapter12 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q12_list);
        arrayAdapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q12.setAdapter(arrayAdapter12);
        sp_q12.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is "Not Verified" and is stored as "0", which is also the default, so
                // an untouched spinner saves "0". The stored value
                // is the list index, so reordering or inserting entries changes the meaning of
                // saved records. For example, choosing "WAG9" stores "3".
                sp_q12_db = String.valueOf(position);
            }
        });
        //====================Spinner(12) Code End====================
        //====================Spinner(15) Code Start====================
        sp_q15 = view.findViewById(R.id.sp15);
        ArrayList<String> sp_q15_list = new ArrayList<>();
        sp_q15_list.add("Not Verified");
        sp_q15_list.add("yes");
        sp_q15_list.add("No");
        ArrayAdapter<String> arrayAdapter15 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q15_list);
        arrayAdapter15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q15.setAdapter(arrayAdapter15);
        sp_q15.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Same rule as spinner 12: the position is stored, "0" for "Not Verified".
                sp_q15_db = String.valueOf(position);
            }
        });
        //====================Spinner(15) Code End====================
        //====================Spinner(16) Code Start====================
        sp_q16 = view.findViewById(R.id.sp16);
        ArrayList<String> sp_q16_list = new ArrayList<>();
        sp_q16_list.add("Not Verified");
        sp_q16_list.add("Yes");
        sp_q16_list.add("No");
        ArrayAdapter<String> arrayAdapter16 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q16_list);
        arrayAdapter16.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q16.setAdapter(arrayAdapter16);
        sp_q16.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Same rule as spinner 12: the position is stored, "0" for "Not Verified".
                sp_q16_db = String.valueOf(position);
            }
        });
        //====================Spinner(16) Code End====================
        //====================Datepicker Code Start====================
        view.findViewById(R.id.datepicker_picker).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Fades the control in from 30% opacity over one second as touch feedback; it runs
                // on every touch event, not only on release.
                AlphaAnimation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                // The dialog opens on today's date each time, not on the date already in et14, and
                // a new dialog is built for every touch event.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthofYear, int dayofMonth) {
                                // DatePicker months are zero-based, hence the +1. Picking 5 March
                                // gives "3" and "5", both one digit, so format 1 is used; 25
                                // December gives "12" and "25", so format 4 is used.
                                String month = Integer.toString(monthofYear + 1);
                                String day = Integer.toString(dayofMonth);
                                if (month.length() == 1 && day.length() == 1) {
                                    et14.getEditText().setText(getString(R.string.dob_display_format_1, month, day, year));
                                } else if (month.length() == 1) {
                                    et14.getEditText().setText(getString(R.string.dob_display_format_2, month, day, year));
                                } else if (day.length() == 1) {
                                    et14.getEditText().setText(getString(R.string.dob_display_format_3, month, day, year));
                                } else {
                                    et14.getEditText().setText(getString(R.string.dob_display_format_4, month, day, year));
                                }
                            }
                        }, mYear, mMonth, mDay);
                // Returning true consumes every touch, so only ACTION_UP opens the dialog.
                // performClick keeps click handling and accessibility working, which the lint
                // suppression on onCreateView covers.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        datePickerDialog.show();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                }
                return true;
            }
        });
        //====================Datepicker Code End====================
        //=============================================Save Button Code Start=============================================
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View x) {
                try {
                    // Only et11 is checked; et13, et14 and the spinners may be saved empty or as
                    // "0".
                    if (et11.getEditText().getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Please select " + getString(R.string.fq11), Toast.LENGTH_LONG).show();
                    } else {
                        // Spinner fields take the remembered positions, not the spinner text, so
                        // the saved record matches the numeric form fetchMemberInsp parses back.
                        CrewInspData pd = new CrewInspData();
                        pd.KEY_Q11 = et11.getEditText().getText().toString();
                        pd.KEY_Q12 = sp_q12_db;
                        pd.KEY_Q13 = et13.getEditText().getText().toString();
                        pd.KEY_Q14 = et14.getEditText().getText().toString();
                        pd.KEY_Q15 = sp_q15_db;
                        pd.KEY_Q16 = sp_q16_db;
                        pd.Inception_code = inspType;

                        // The update is keyed by inspId alone, while inspType travels inside pd as
                        // Inception_code.
                        db.updateInspectionLocoDetailsFP(pd, inspId);
                        // The helper is closed right after the write; onDestroyView calls close
                        // again when the view is torn down.
                        db.close();
                        //=============Alert Dialog Success=====================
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
                                .build().show();
                        //=============Alert Dialog Success=====================
                    }
                } catch (Exception e) {
                    // Any exception in the save path, including from getEditText or the database
                    // update, ends in this generic toast with nothing retried and no dialog.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        //=============================================Save Button Code End=============================================
        //Fill user details if already saved
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    @SuppressWarnings("unused")
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * No UI change here; a lost connection is only written to the error log, and a restored one
     * does nothing.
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
        ((Home) mActivity).setActionBarTitle(TAG);
        // Runs on each resume so this fragment becomes the receiver's listener again after another
        // screen has taken it over.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null only if onCreateView never ran, so the null check guards teardown of a
        // fragment that was never shown.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Only the first record returned for the id and code is used. An empty list throws
     * IndexOutOfBoundsException, which ends in the error toast with the form left at its defaults.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // Fields fill in order, so a failure partway leaves the later fields unfilled. For
            // example, a non-numeric KEY_Q12 stops the loading before et13, et14 and the last two
            // spinners.
            et11.getEditText().setText(memberDetails.get(0).KEY_Q11.equals("0") ? "" : memberDetails.get(0).KEY_Q11);
            // The stored position selects the spinner row directly, so "3" shows WAG9; a value
            // past the list end fails like any other error here.
            sp_q12.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q12));
            et13.getEditText().setText(memberDetails.get(0).KEY_Q13.equals("0") ? "" : memberDetails.get(0).KEY_Q13);
            et14.getEditText().setText((memberDetails.get(0).KEY_Q14.equals("0") ? "" : memberDetails.get(0).KEY_Q14));
            sp_q15.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q15));
            sp_q16.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q16));
        } catch (Exception e) {
            // Same generic toast as the save failure, so a missing record and a corrupt one look
            // alike to the user.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

}
