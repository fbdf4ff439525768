/*
 * Shows a brake van equipment checklist of six drop-down questions, saves the answers for the
 * current inspection, and reloads saved answers when the screen opens. onCreateView reads the
 * inspection id and code from the crew_details preferences. Each spinner listener writes its
 * selected position, as text, into a matching field that starts at "0". Submit copies those six
 * codes and the inspection code into a CrewInspData and hands them, with the id, to the
 * DatabaseHelper, then shows a dialog. fetchMemberInsp turns the first saved record's codes back
 * into spinner positions, so each list's order is the stored encoding.
 */
package com.minenix.railway.inspection.fragments.brakevan.inspection;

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
 * Receives network state changes through the listener registered in onResume; its only reaction is
 * a log entry when the connection is lost.
 */
public class BrakevanEquipment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Brake van Equipment";
    private AppCompatActivity mActivity;
    private CommonMethods cm;
    private AwesomeSpinner sp_q31, sp_q32, sp_q33, sp_q34, sp_q35, sp_q36;
    /**
     * Answer codes for the six questions, each being the selected spinner position as text; "0"
     * means Not Verified and is what gets saved for a question the user never touched.
     */
    private String sp_q31_db = "0", sp_q32_db = "0", sp_q33_db = "0", sp_q34_db = "0", sp_q35_db = "0", sp_q36_db = "0";
    /**
     * Overwritten in onCreateView from preferences; they become empty strings when the keys are
     * missing, because "" is the default there.
     */
    private String inspType = "0", inspId = "0";
    /**
     * Created in onCreateView, and closed after a submit and again in onDestroyView.
     */
    private DatabaseHelper db;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Reads mActivity, which onAttach sets; the fragment lifecycle runs onAttach before
        // onCreate.
        final ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast requires the host to be an AppCompatActivity; onResume further casts it to
            // Home.
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_brakevan_equipment, container, false);

        SharedPreferences settings = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings.getString("InspCode", "");
        inspId = settings.getString("InspId", "");


        settings = mActivity.getSharedPreferences("login_info", 0);
        String lDate = "";
        if (settings.contains("loginDate"))
            lDate = settings.getString("loginDate", "");

        // declare submit button
        final Button save = view.findViewById(R.id.submit);

        // A new helper is made each time the view is created; it must exist before CommonMethods
        // and fetchMemberInsp use it.
        db = new DatabaseHelper(mActivity);

        cm = new CommonMethods(mActivity, db);

        sp_q31 = view.findViewById(R.id.sp31);
        // The list index is the stored code: Not Verified 0, Available 1, Not available 2.
        // Reordering entries would change what previously saved codes mean when they are reloaded.
        ArrayList<String> sp_q31_list = new ArrayList();
        sp_q31_list.add("Not Verified");
        sp_q31_list.add("Available");
        sp_q31_list.add("Not available");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q31_list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q31.setAdapter(arrayAdapter);

        sp_q31.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is stored as "0", so choosing Not Verified after another entry
                // clears the earlier code. The same rule applies to every spinner below.
                sp_q31_db = String.valueOf(position);
            }
        });


        sp_q32 = view.findViewById(R.id.sp32);
        ArrayList<String> sp_q32_list = new ArrayList();
        sp_q32_list.add("Not Verified");
        sp_q32_list.add("Available");
        sp_q32_list.add("Not available");
        ArrayAdapter<String> arrayAdapter32 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q32_list);
        arrayAdapter32.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q32.setAdapter(arrayAdapter32);

        sp_q32.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q32_db = String.valueOf(position);
            }
        });


        sp_q33 = view.findViewById(R.id.sp33);
        ArrayList<String> sp_q33_list = new ArrayList();
        sp_q33_list.add("Not Verified");
        sp_q33_list.add("Available");
        sp_q33_list.add("Not available");
        // Question 33 has two extra answers, so its codes run from 0 to 4; picking Expired stores
        // "4".
        sp_q33_list.add("Short");
        sp_q33_list.add("Expired");
        ArrayAdapter<String> arrayAdapter33 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q33_list);
        arrayAdapter33.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q33.setAdapter(arrayAdapter33);

        sp_q33.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q33_db = String.valueOf(position);
            }
        });


        sp_q34 = view.findViewById(R.id.sp34);
        ArrayList<String> sp_q34_list = new ArrayList();
        sp_q34_list.add("Not Verified");
        sp_q34_list.add("Available");
        sp_q34_list.add("Not available");
        ArrayAdapter<String> arrayAdapter34 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q34_list);
        arrayAdapter34.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q34.setAdapter(arrayAdapter34);

        sp_q34.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q34_db = String.valueOf(position);
            }
        });

        sp_q35 = view.findViewById(R.id.sp35);
        ArrayList<String> sp_q35_list = new ArrayList();
        sp_q35_list.add("Not Verified");
        sp_q35_list.add("Available");
        sp_q35_list.add("Not available");
        // Codes are read per question: here 3 is Short and 4 is Non-Standard, while on question 33
        // the same 4 means Expired.
        sp_q35_list.add("Short");
        sp_q35_list.add("Non-Standard");
        ArrayAdapter<String> arrayAdapter35 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q35_list);
        arrayAdapter35.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q35.setAdapter(arrayAdapter35);

        sp_q35.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q35_db = String.valueOf(position);
            }
        });

        sp_q36 = view.findViewById(R.id.sp36);
        ArrayList<String> sp_q36_list = new ArrayList();
        sp_q36_list.add("Not Verified");
        // A yes/no question using the same scheme: Yes stores "1" and No stores "2".
        sp_q36_list.add("Yes");
        sp_q36_list.add("No");
        ArrayAdapter<String> arrayAdapter36 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q36_list);
        arrayAdapter36.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q36.setAdapter(arrayAdapter36);

        sp_q36.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q36_db = String.valueOf(position);
            }
        });

        // Submit button click listener
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                try {

                    // A fresh record that carries only the six answer codes and the inspection
                    // code; the id goes separately as the update's second argument.
                    CrewInspData pd = new CrewInspData();

                    pd.KEY_Q31 = sp_q31_db;
                    pd.KEY_Q32 = sp_q32_db;
                    pd.KEY_Q33 = sp_q33_db;
                    pd.KEY_Q34 = sp_q34_db;
                    pd.KEY_Q35 = sp_q35_db;
                    pd.KEY_Q36 = sp_q36_db;
                    pd.Inception_code = inspType;

                    // Any exception from here through showing the dialog is caught below and
                    // reported as a short toast.
                    db.updateInspectionGenDetailsbveq(pd, inspId);

                    // Closes the helper straight after the update; onDestroyView also calls close
                    // on the same helper.
                    db.close();

                    // Not cancellable, so the user must press Ok or Back; both pop the back stack,
                    // leaving this screen.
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

                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called only after all six spinners are set up, because fetchMemberInsp sets the
        // selection on each of them.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // Reads the connection state once, on demand, instead of waiting for the
        // onNetworkConnectionChanged callback.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no network connection
    private void showMessage(boolean isConnected) {
        // A connected state produces no output; only the offline case writes an error log entry.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be called when the connection status changes
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();



        // Disable hamburger drawer indicator on the home activity
        ((Home) mActivity).setDrawerIndicatorEnabled(false);

        // Set toolbar title
        ((Home) mActivity).setActionBarTitle("Brake Van Equipment");

        // Registers this fragment each time it resumes, so later network changes reach
        // onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);

    }

    @Override
    public void onDestroyView() {
        // Closes the helper opened in onCreateView before the view is torn down.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }


    /**
     * Restores answers from the first record returned for the id and code; memberID receives
     * inspId. For example, a stored KEY_Q33 of "4" sets sp_q33 to position 4, Expired. An empty
     * list, a null or non-numeric code, or a position the spinner rejects lands in the catch, and
     * any spinners set before the failing line keep their restored values.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        // Reading saved inspection entries
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);

        try {

            // Each line calls get(0) again; with an empty list the first call fails, so all six
            // spinners keep their initial state.
            sp_q31.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q31));
            sp_q32.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q32));
            sp_q33.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q33));
            sp_q34.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q34));
            sp_q35.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q35));
            sp_q36.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q36));

        } catch (Exception er) {

            // Shows the same message as a failed submit, whatever the cause of the failure.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();

        }

    }
}
