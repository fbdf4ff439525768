/*
 * Presents questions 18 to 22 of an inspection as five three-choice spinners, restores any saved
 * answers for the current inspection, and saves the current picks on submit. onCreateView takes
 * the inspection code and id from the "crew_details" preferences and opens a DatabaseHelper. It
 * gives each spinner its list and a listener that records the chosen position as a string, then
 * calls fetchMemberInsp to preselect the stored answers. The submit handler packs the five answers
 * and the inspection code into a CrewInspData, updates the record for the inspection id, closes
 * the helper and shows a dialog that returns to the previous screen. onResume registers the
 * fragment again for connectivity changes, which are only logged when offline.
 */
package com.minenix.railway.inspection.fragments.pantrycar.inspection;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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

/**
 * A simple {@link Fragment} subclass.
 */
public class PantryStaff extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Pantry Staff Inspection";

    /**
     * Host activity stored in onAttach and used by onCreate, onCreateView and onResume, so it must
     * be set before they run.
     */
    private AppCompatActivity mActivity;

    private CommonMethods cm;

    /**
     * Spinners for questions 18 to 22, each with three entries; index 0 is always "Not Verified".
     */
    private AwesomeSpinner sp_q18, sp_q19, sp_q20, sp_q21, sp_q22;
    /**
     * Current answer per question as the string of the list position, initially "0"; the save
     * handler copies these values unchanged.
     */
    private String
            sp_q18_db = "0",
            sp_q19_db = "0",
            sp_q20_db = "0",
            sp_q21_db = "0",
            sp_q22_db = "0";
    /**
     * Filled from preferences in onCreateView; a missing key gives an empty string rather than
     * "0". The id chooses the row to update, and the id and code together choose the record to
     * restore.
     */
    private String inspType = "0", inspId = "0";

    /**
     * Created in onCreateView; closed after a save and again in onDestroyView.
     */
    private DatabaseHelper db;

    public PantryStaff() {
        // Required empty public constructor
    }

    /**
     * Hides the title and enables the up arrow; mActivity is already set because the lifecycle
     * calls onAttach before onCreate.
     */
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

    /**
     * Casts any Activity context to AppCompatActivity, so the host must extend it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }

    }

    /**
     * Order matters: preferences and the database come first, then spinner adapters and listeners,
     * then the submit handler, and last the restore, which needs every spinner field and adapter
     * in place.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pantry_staff_inspection, container, false);

        //Get  Inspection Type

        SharedPreferences userPref = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = userPref.getString("InspCode", "");
        inspId = userPref.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);

        if (settings.contains("loginDate")) settings.getString("loginDate", "");

        Button save = view.findViewById(R.id.submit);

        //Retrieve database helper
        db = new DatabaseHelper(mActivity);

        cm = new CommonMethods(mActivity, db);

        // Q.18

        sp_q18 = view.findViewById(R.id.sp_q18);
        // Entries are indexed 0 to 2, and that index is the stored code; the same order is used
        // when restoring, so changing it changes the meaning of saved answers.
        ArrayList<String> sp_q18_list = new ArrayList<>();
        sp_q18_list.add("Not Verified");
        sp_q18_list.add("Yes");
        sp_q18_list.add("NO");
        ArrayAdapter<String> sp_q18_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q18_list);
        sp_q18_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q18.setAdapter(sp_q18_adapter);

        sp_q18.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                // Stores the tapped position, for example choosing "NO" gives "2"; the save
                // handler reads this field.
                sp_q18_db = String.valueOf(position);
            }

        });

        // Q.19

        sp_q19 = view.findViewById(R.id.sp_q19);
        ArrayList<String> sp_q19_list = new ArrayList<>();
        sp_q19_list.add("Not Verified");
        sp_q19_list.add("Ok");
        sp_q19_list.add("NOt ok");
        ArrayAdapter<String> sp_q19_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q19_list);
        sp_q19_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q19.setAdapter(sp_q19_adapter);

        sp_q19.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                sp_q19_db = String.valueOf(position);
            }

        });

        // Q.20

        sp_q20 = view.findViewById(R.id.sp_q20);
        ArrayList<String> sp_q20_list = new ArrayList<>();
        sp_q20_list.add("Not Verified");
        sp_q20_list.add("Yes");
        sp_q20_list.add("No");
        ArrayAdapter<String> sp_q20_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q20_list);
        sp_q20_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q20.setAdapter(sp_q20_adapter);

        sp_q20.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                    sp_q20_db = String.valueOf(position);
            }

        });

        // Q.21

        sp_q21 = view.findViewById(R.id.sp_q21);
        ArrayList<String> sp_q21_list = new ArrayList<>();
        sp_q21_list.add("Not Verified");
        sp_q21_list.add("Yes");
        sp_q21_list.add("NO");
        ArrayAdapter<String> sp_q21_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q21_list);
        sp_q21_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q21.setAdapter(sp_q21_adapter);

        sp_q21.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                sp_q21_db = String.valueOf(position);
            }

        });

        // Q.22

        sp_q22 = view.findViewById(R.id.sp_q22);
        ArrayList<String> sp_q22_list = new ArrayList<>();
        sp_q22_list.add("Not Verified");
        sp_q22_list.add("Yes");
        sp_q22_list.add("NO");
        ArrayAdapter<String> sp_q22_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q22_list);
        sp_q22_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q22.setAdapter(sp_q22_adapter);

        sp_q22.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String listItem) {
                sp_q22_db = String.valueOf(position);
            }

        });


        // No exception handling wraps this handler, so a failure in the database update or in the
        // dialog propagates out of onClick.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the pantry-staff answers and the inspection code are set; the id is passed
                // separately to choose which row the update touches.
                CrewInspData pd = new CrewInspData();
                pd.KEY_Q18 = sp_q18_db;
                pd.KEY_Q19 = sp_q19_db;
                pd.KEY_Q20 = sp_q20_db;
                pd.KEY_Q21 = sp_q21_db;
                pd.KEY_Q22 = sp_q22_db;
                pd.Inception_code = inspType;

                //update database
                db.updateInspectionPstaffDetails(pd, inspId);
                // The helper is released as soon as the update returns; onDestroyView closes it
                // once more when the view goes away.
                db.close();

                // The dialog is not cancellable, so one of its two buttons must be pressed, and
                // either one pops the back stack and returns to the previous fragment.
                FancyAlertDialog.Builder.with(getActivity())
                        .setTitle("Done!")
                        .setBackgroundColor(Color.parseColor("#303F9F"))  // Don't pass R.color.colorvalue
                        .setMessage(getString(R.string.local_centercrew))
                        .setNegativeBtnText("Back")
                        .setPositiveBtnBackground(Color.parseColor("#FF4081"))  // Don't pass R.color.colorvalue
                        .setPositiveBtnText("Ok")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  // Don't pass R.color.colorvalue
                        .setAnimation(Animation.SIDE)
                        .isCancellable(false)
                        .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                        .onPositiveClicked(dialog -> {
                            getFragmentManager().popBackStack();
                        })
                        .onNegativeClicked(dialog -> {
                            getFragmentManager().popBackStack();
                        })
                        .build()
                        .show();

            }
        });

        // Must follow the adapter setup above; it preselects each spinner from the stored record.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // One-off status check that goes through the same logging as the change callback.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logging the status when offline
    private void showMessage(boolean isConnected) {
        // Being online produces no output.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be called when there is change
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Invoked through the listener registered in onResume; a lost connection is only logged.
        showMessage(isConnected);
    }

    /**
     * Runs on every resume: hides the drawer toggle, titles the bar "Pantry Staff" and registers
     * this fragment as the connectivity listener; the casts require the host to be Home.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Pantry Staff");

        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(PantryStaff.this);
    }

    /**
     * db is null only when onCreateView never ran; otherwise this closes the helper even if a save
     * already closed it.
     */
    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Applies the first record returned for the id and code; memberID receives inspId from
     * onCreateView. A stored "0" selects "Not Verified" again, and "2" selects the negative
     * answer.
     */
    private void fetchMemberInsp(String memberID, String inspType){

        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);

        // The first-entry lookup and every parse sit inside the try, so an empty list and a
        // malformed value fail the same way.
        try {
            sp_q18.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q18));
            sp_q19.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q19));
            sp_q20.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q20));
            sp_q21.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q21));
            sp_q22.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q22));
        } catch (Exception e){
            // Reached when no first record exists or an answer cannot be parsed as an int;
            // spinners set before the failure keep the values already applied.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }

    }

}
