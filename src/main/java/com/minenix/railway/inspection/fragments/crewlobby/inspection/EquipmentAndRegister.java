/*
 * Shows a form of seventeen drop-down questions about equipment and registers, fills it from the
 * stored inspection record, and writes every answer back to the local database on Save. onAttach
 * keeps the host activity, which onCreate and onResume then use. onCreateView reads the inspection
 * code and id from the "crew_details" preferences, builds each spinner with its own option list,
 * and makes each selection update a string field holding its position. The Save handler copies
 * those seventeen strings into one CrewInspData and passes it with the id to the database helper,
 * then shows a dialog that leaves the screen. The helper is opened per view in onCreateView and
 * closed in onDestroyView.
 */
package com.minenix.railway.inspection.fragments.crewlobby.inspection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.isapanah.awesomespinner.AwesomeSpinner.onSpinnerItemClickListener;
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

/**
 * Also acts as a connectivity listener: onResume registers it with ConnCheck, and each change in
 * connection state reaches showMessage.
 */
public class EquipmentAndRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {


    /**
     * Set in onAttach and read by onCreate for the action bar and by onResume, which casts it
     * further to Home, so the fragment only works when attached to that activity.
     */
    private AppCompatActivity mActivity;
    public static final String TAG = "Equipment And Register";

    /**
     * One spinner per question, numbered 15 to 31; each selection listener writes into the
     * matching string field below, and fetchMemberInsp moves each spinner to a stored index.
     */
    private AwesomeSpinner sp_q15, sp_q16, sp_q17, sp_q18, sp_q19, sp_q20, sp_q21, sp_q22, sp_q23, sp_q24,
            sp_q25, sp_q26,sp_q27, sp_q28, sp_q29, sp_q30, sp_q31;
    /**
     * Every field starts at "0", which is position 0, "Not Verified", in every list. A question
     * the user never touches and that has no restored answer is therefore saved as "Not Verified".
     */
    private String sp_q15_db = "0", sp_q16_db = "0", sp_q17_db = "0", sp_q18_db = "0", sp_q19_db = "0", sp_q20_db = "0",
            sp_q21_db = "0", sp_q22_db = "0", sp_q23_db = "0", sp_q24_db = "0",sp_q25_db = "0", sp_q26_db = "0", sp_q27_db = "0",
            sp_q28_db = "0", sp_q29_db = "0", sp_q30_db = "0", sp_q31_db = "0";
    /**
     * Both start at "0", but onCreateView replaces them with the "InspCode" and "InspId"
     * preference values, or with an empty string when a key is absent. inspId picks the record to
     * load and update, and inspType is saved into it as its code.
     */
    private String inspType = "0", inspId = "0";
    /**
     * Opened in onCreateView and closed in onDestroyView, so it is usable only while the view
     * exists; the Save handler and fetchMemberInsp both depend on it.
     */
    private DatabaseHelper db;
    private CommonMethods cm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because onAttach runs before onCreate. The built-in title
        // is turned off while onResume sets a title through Home, and the up arrow is shown.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored, and it is cast to AppCompatActivity, so the host
        // must be an AppCompatActivity or this cast throws ClassCastException.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equipment_and_register_inspection, container, false);
        // Mode 0 is Context.MODE_PRIVATE. If either key is missing, the field becomes an empty
        // string, and both the record lookup and the Save update then run with that empty value.
        SharedPreferences settings1 = getActivity().getSharedPreferences("crew_details", 0);
        this.inspType = settings1.getString("InspCode", "");
        this.inspId = settings1.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            String lDate = settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);

        // A new helper is made each time the view is created; it pairs with the close in
        // onDestroyView, and cm is built on the same helper.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // Every question follows one pattern: an option list whose index 0 is "Not Verified", an
        // adapter using the platform's simple spinner layouts, and a listener that stores the
        // picked index as a string. The saved value is the index, not the text, so reordering or
        // inserting options changes the meaning of answers already in the database.
        sp_q15 = view.findViewById(R.id.sp_q15);
        ArrayList<String> sp_q15_list = new ArrayList<>();
        sp_q15_list.add("Not Verified");
        sp_q15_list.add("Working & Calibrated");
        sp_q15_list.add("Working & overdue calibration");
        sp_q15_list.add("Not Working");
        sp_q15_list.add("Not available");

        // The adapter shows sp_q15_list in order, so the order of the add calls above fixes the
        // number saved for each option.
        ArrayAdapter<String> arrayAdapter12 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q15_list);

        arrayAdapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q15.setAdapter(arrayAdapter12);
        sp_q15.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Example: picking "Not Working" gives position 3, so "3" is stored for question
                // 15; "Not available" gives "4", the largest value this question can take.
                sp_q15_db = String.valueOf(position);
            }
        });

        // Three options, so this answer is always "0", "1" or "2", with "Done" stored as "1" and
        // "Not Done" as "2".
        sp_q16 = view.findViewById(R.id.sp_q16);
        ArrayList<String> sp_q16_list = new ArrayList<>();
        sp_q16_list.add("Not Verified");
        sp_q16_list.add("Done");
        sp_q16_list.add("Not Done");


        ArrayAdapter<String> arrayAdapter13 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q16_list);

        arrayAdapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q16.setAdapter(arrayAdapter13);
        sp_q16.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q16_db = String.valueOf(position);
            }
        });

        // Questions 17, 18 and 20 share the same Yes/No list, so "1" means Yes and "2" means No
        // for each of them.
        sp_q17 = view.findViewById(R.id.sp_q17);
        ArrayList<String> sp_q17_list = new ArrayList<>();
        sp_q17_list.add("Not Verified");
        sp_q17_list.add("Yes");
        sp_q17_list.add("No");

        ArrayAdapter<String> arrayAdapter132 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q17_list);

        arrayAdapter132.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q17.setAdapter(arrayAdapter132);
        sp_q17.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q17_db = String.valueOf(position);
            }
        });

        sp_q18 = view.findViewById(R.id.sp_q18);
        ArrayList<String> sp_q18_list = new ArrayList<>();
        sp_q18_list.add("Not Verified");
        sp_q18_list.add("Yes");
        sp_q18_list.add("No");

        ArrayAdapter<String> arrayAdapter14 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q18_list);

        arrayAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q18.setAdapter(arrayAdapter14);
        sp_q18.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q18_db = String.valueOf(position);
            }
        });


        // Four options here: "Updated" is stored as "1", "Not updated" as "2" and "Not available"
        // as "3".
        sp_q19 = view.findViewById(R.id.sp_q19);
        ArrayList<String> sp_q19_list = new ArrayList<>();
        sp_q19_list.add("Not Verified");
        sp_q19_list.add("Updated");
        sp_q19_list.add("Not updated");
        sp_q19_list.add("Not available");

        ArrayAdapter<String> arrayAdapter15 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q19_list);

        arrayAdapter15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q19.setAdapter(arrayAdapter15);
        sp_q19.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q19_db = String.valueOf(position);
            }
        });

        sp_q20 = view.findViewById(R.id.sp_q20);
        ArrayList<String> sp_q20_list = new ArrayList<>();
        sp_q20_list.add("Not Verified");
        sp_q20_list.add("Yes");
        sp_q20_list.add("No");

        ArrayAdapter<String> arrayAdapter16 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q20_list);

        arrayAdapter16.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q20.setAdapter(arrayAdapter16);
        sp_q20.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q20_db = String.valueOf(position);
            }
        });


        // Five options: for example "Some defective" is stored as "2" and "Not Provided" as "4".
        sp_q21 = view.findViewById(R.id.sp_q21);
        ArrayList<String> sp_q21_list = new ArrayList<>();
        sp_q21_list.add("Not Verified");
        sp_q21_list.add("All working");
        sp_q21_list.add("Some defective");
        sp_q21_list.add("All defective");
        sp_q21_list.add("Not Provided");

        ArrayAdapter<String> arrayAdapter17 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q21_list);

        arrayAdapter17.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q21.setAdapter(arrayAdapter17);
        sp_q21.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q21_db = String.valueOf(position);
            }
        });

        // Questions 22, 23 and 24 use identical lists, with "Updated" stored as "1" and "Not
        // Updated" as "2".
        sp_q22 = view.findViewById(R.id.sp_q22);
        ArrayList<String> sp_q22_list = new ArrayList<>();
        sp_q22_list.add("Not Verified");
        sp_q22_list.add("Updated");
        sp_q22_list.add("Not Updated");

        ArrayAdapter<String> arrayAdapter18 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q22_list);

        arrayAdapter18.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q22.setAdapter(arrayAdapter18);
        sp_q22.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q22_db = String.valueOf(position);
            }
        });

        sp_q23 = view.findViewById(R.id.sp_q23);
        ArrayList<String> sp_q23_list = new ArrayList<>();
        sp_q23_list.add("Not Verified");
        sp_q23_list.add("Updated");
        sp_q23_list.add("Not Updated");

        ArrayAdapter<String> arrayAdapter19 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q23_list);

        arrayAdapter19.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q23.setAdapter(arrayAdapter19);
        sp_q23.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q23_db = String.valueOf(position);
            }
        });

        sp_q24 = view.findViewById(R.id.sp_q24);
        ArrayList<String> sp_q24_list = new ArrayList<>();
        sp_q24_list.add("Not Verified");
        sp_q24_list.add("Updated");
        sp_q24_list.add("Not Updated");

        ArrayAdapter<String> arrayAdapter20 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q24_list);

        arrayAdapter20.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q24.setAdapter(arrayAdapter20);
        sp_q24.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q24_db = String.valueOf(position);
            }
        });


        // Four options, so "Not legible" is stored as "3" and "Available" as "1".
        sp_q25 = view.findViewById(R.id.sp_q25);
        ArrayList<String> sp_q25_list = new ArrayList<>();
        sp_q25_list.add("Not Verified");
        sp_q25_list.add("Available");
        sp_q25_list.add("Not Available");
        sp_q25_list.add("Not legible");


        ArrayAdapter<String> arrayAdapter22 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q25_list);

        arrayAdapter22.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q25.setAdapter(arrayAdapter22);
        sp_q25.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q25_db = String.valueOf(position);
            }
        });


        // Three options: "Available" is "1" and "Not available" is "2".
        sp_q26 = view.findViewById(R.id.sp_q26);
        ArrayList<String> sp_q26_list = new ArrayList<>();
        sp_q26_list.add("Not Verified");
        sp_q26_list.add("Available");
        sp_q26_list.add("Not available");


        ArrayAdapter<String> arrayAdapter23 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q26_list);

        arrayAdapter23.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q26.setAdapter(arrayAdapter23);
        sp_q26.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q26_db = String.valueOf(position);
            }
        });


        // Questions 27 and 28 share a list whose third entry reads "Not update"; only the index
        // "2" reaches the database, never the text.
        sp_q27 = view.findViewById(R.id.sp_q27);
        ArrayList<String> sp_q27_list = new ArrayList<>();
        sp_q27_list.add("Not Verified");
        sp_q27_list.add("Updated");
        sp_q27_list.add("Not update");


        ArrayAdapter<String> arrayAdapter24 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q27_list);

        arrayAdapter24.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q27.setAdapter(arrayAdapter24);
        sp_q27.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q27_db = String.valueOf(position);
            }
        });

        sp_q28 = view.findViewById(R.id.sp_q28);
        ArrayList<String> sp_q28_list = new ArrayList<>();
        sp_q28_list.add("Not Verified");
        sp_q28_list.add("Updated");
        sp_q28_list.add("Not update");

        ArrayAdapter<String> arrayAdapter25 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q28_list);

        arrayAdapter25.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q28.setAdapter(arrayAdapter25);
        sp_q28.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q28_db = String.valueOf(position);
            }
        });

        // Questions 29 and 30 share the same list, with "Regular" stored as "1" and "Irregular" as
        // "2".
        sp_q29 = view.findViewById(R.id.sp_q29);
        ArrayList<String> sp_q29_list = new ArrayList<>();
        sp_q29_list.add("Not Verified");
        sp_q29_list.add("Regular");
        sp_q29_list.add("Irregular");

        ArrayAdapter<String> arrayAdapter26 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q29_list);

        arrayAdapter26.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q29.setAdapter(arrayAdapter26);
        sp_q29.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q29_db = String.valueOf(position);
            }
        });

        sp_q30 = view.findViewById(R.id.sp_q30);
        ArrayList<String> sp_q30_list = new ArrayList<>();
        sp_q30_list.add("Not Verified");
        sp_q30_list.add("Regular");
        sp_q30_list.add("Irregular");

        ArrayAdapter<String> arrayAdapter27 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q30_list);

        arrayAdapter27.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q30.setAdapter(arrayAdapter27);
        sp_q30.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q30_db = String.valueOf(position);
            }
        });



        // Four options: "Available & Updated" is "1", "Available but Not Updated" is "2" and "Not
        // Available" is "3".
        sp_q31 = view.findViewById(R.id.sp_q31);
        ArrayList<String> sp_q31_list = new ArrayList<>();
        sp_q31_list.add("Not Verified");
        sp_q31_list.add("Available & Updated");
        sp_q31_list.add("Available but Not Updated");
        sp_q31_list.add("Not Available");


        ArrayAdapter<String> arrayAdapter28 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q31_list);

        arrayAdapter28.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_q31.setAdapter(arrayAdapter28);
        sp_q31.setOnSpinnerItemClickListener(new onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q31_db = String.valueOf(position);
            }
        });


        // Saving always sends all seventeen answers, including ones still at "0". An untouched
        // question keeps the answer restored for it, or "Not Verified" if none was restored.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh record is built on every click from the current field values, so the
                // last selection made for each question before the click is what gets stored.
                CrewInspData pd = new CrewInspData();
                pd.KEY_Q15 = sp_q15_db;
                pd.KEY_Q16 = sp_q16_db;
                pd.KEY_Q17 = sp_q17_db;
                pd.KEY_Q18 = sp_q18_db;
                pd.KEY_Q19 = sp_q19_db;
                pd.KEY_Q20 = sp_q20_db;
                pd.KEY_Q21 = sp_q21_db;
                pd.KEY_Q22 = sp_q22_db;
                pd.KEY_Q23 = sp_q23_db;
                pd.KEY_Q24 = sp_q24_db;

               pd.KEY_Q25 = sp_q25_db;
               pd.KEY_Q26 = sp_q26_db;
               pd.KEY_Q27 = sp_q27_db;
               pd.KEY_Q28 = sp_q28_db;
               pd.KEY_Q29 = sp_q29_db;
               pd.KEY_Q30 = sp_q30_db;
               pd.KEY_Q31 = sp_q31_db;
                // Inception_code carries the inspection code read from preferences, while inspId
                // travels separately as the key of the row to update.
                pd.Inception_code = inspType;

                // The update runs on the UI thread and finishes before the dialog below is built.
                db.updateInspectionEquiAndRegisterDetails(pd, inspId);
                // isCancellable(false) blocks dismissing by tapping outside or pressing Back, so
                // the user leaves through one of the two buttons, and both pop the back stack to
                // return to the previous screen. The colour setters take a packed ARGB int, which
                // Color.parseColor builds from each hex string; a resource id is not such a value.
                FancyAlertDialog.Builder
                        .with(getActivity())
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
        });
        // Runs only after every adapter and listener is in place, because setSelection needs the
        // adapter already set on each spinner; inspId is passed as the member id.
        fetchMemberInsp(inspId, inspType);
        return view;
    }
    /**
     * Reads the receiver's current connectivity state and sends it through showMessage, the same
     * path that onNetworkConnectionChanged uses.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * An offline state only writes an error line to the log; the user sees nothing on screen, and
     * being online does nothing.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called by ConnectivityReceiver once onResume has registered this fragment through
        // ConnCheck.
        showMessage(isConnected);
    }
    @Override
    public void onResume() {
        // After the superclass call, the host is cast to Home to turn off the drawer indicator and
        // set the title, so a host of any other class throws ClassCastException here.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Equipment And Register");
        // Registration repeats on every resume, so connectivity changes reach
        // onNetworkConnectionChanged again after the fragment comes back into view.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Null only if onCreateView never reached the helper creation; a new helper is made
        // whenever the view is created again, so closing here does not affect later views.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Loads the stored answers for one inspection and moves each spinner to its saved index, using
     * only the first row that the helper returns.
     */
    private  void fetchMemberInsp(String memberID, String inspType){
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {

            // Any exception stops the remaining steps: an empty result makes get(0) throw
            // IndexOutOfBoundsException, and a null or non-numeric value makes parseInt throw.
            // Spinners set before the failure keep their restored index and the rest are left as
            // they were. Example: if KEY_Q20 is null, questions 15 to 19 are restored and 20 to 31
            // are not.
            sp_q15.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q15));
            sp_q16.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q16));
            sp_q17.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q17));
            sp_q18.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q18));
            sp_q19.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q19));
            sp_q20.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q20));
            sp_q21.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q21));
            sp_q22.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q22));
            sp_q23.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q23));
            sp_q24.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q24));
            sp_q25.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q25));
            sp_q26.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q26));
            sp_q27.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q27));
            sp_q28.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q28));
            sp_q29.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q29));
            sp_q30.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q30));
            sp_q31.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q31));
        } catch (Exception e) {
            // One generic message covers every failure, including an inspection that has no stored
            // row yet.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }

}
