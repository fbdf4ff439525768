/*
 * Shows a footplate-inspection form with eight dropdown questions, numbered 37 to 44, about safety
 * equipment, and saves the answers to the local database. onCreateView reads the inspection code
 * and id from the "crew_details" preferences and builds each spinner. Each spinner's listener
 * stores the chosen position as a string code in a matching field. The Save button copies those
 * codes into a CrewInspData record, updates the inspection row through DatabaseHelper, then shows
 * a dialog that pops the back stack. Saved answers are loaded back into the spinners at the end of
 * onCreateView, and connectivity changes are only logged.
 */
package com.minenix.railway.inspection.fragments.footplate.inspection;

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
 * Implements the connectivity listener so ConnCheck can call onNetworkConnectionChanged; the
 * fragment registers itself in onResume.
 */
public class AvailabilitySeftyEquipment extends Fragment
        implements  ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Created in onCreateView, closed right after a save and again in onDestroyView.
     */
    private DatabaseHelper db;
    private CommonMethods cm;
    public static final String TAG = "AvailabilitySeftyEquipment";
    /**
     * One spinner per question, 37 through 44, each filled from its own option list with "Not
     * Verified" at index 0.
     */
    private AwesomeSpinner sp_q37, sp_q38, sp_q39, sp_q40, sp_q41, sp_q42, sp_q43, sp_q44;

    /**
     * Each answer code is the chosen spinner position as a string, with "0" for "Not Verified".
     * They start at "0", so saving without touching a spinner writes "0" for that question.
     * inspType and inspId are overwritten in onCreateView.
     */
    private String sp_q37_db = "0", sp_q38_db = "0", sp_q39_db = "0", sp_q40_db = "0",
            sp_q41_db = "0", sp_q42_db = "0", sp_q43_db = "0", sp_q44_db = "0",
            inspType = "0", inspId = "0";

    /**
     * Host activity, kept from onAttach and used for preferences, the database, toasts and the
     * Home calls in onResume.
     */
    private AppCompatActivity mActivity;

    /**
     * Uses mActivity, which onAttach sets first because the fragment lifecycle calls onAttach
     * before onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        // Hides the bar's title and shows the up arrow while this screen is shown.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity host to be an AppCompatActivity; any other Activity type
        // throws ClassCastException here.
        if (context instanceof Activity) mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_footplate_availability_safety_equipment, container, false);

        // A missing key yields "", not the "0" default set on the field, and that value is later
        // used as the row key and inspection code.
        SharedPreferences settings = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings.getString("InspCode", "");
        inspId = settings.getString("InspId", "");

        SharedPreferences settings1 = mActivity.getSharedPreferences("login_info", 0);
        if (settings1.contains("loginDate")) {
            settings1.getString("loginDate", "");
        }
        final Button save = view.findViewById(R.id.submit);
        // Both helpers are created here, so fetchMemberInsp at the end of this method and the save
        // handler depend on this line having run.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // Every question follows the same pattern: the list index of an answer is its stored code.
        // For example, choosing "Not proper" here stores "2".
        sp_q37 = view.findViewById(R.id.sp37);
        ArrayList<String> sp_q37_list = new ArrayList<>();
        sp_q37_list.add("Not Verified");
        sp_q37_list.add("OK");
        sp_q37_list.add("Not proper");
        ArrayAdapter<String> arrayAdapter37 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q37_list);
        arrayAdapter37.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_q37.setAdapter(arrayAdapter37);
        sp_q37.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is "Not Verified" and sets the answer back to "0", the code for
                // nothing chosen.
                if (position != 0) {
                    sp_q37_db = String.valueOf(position);
                } else {
                    sp_q37_db = "0";
                }
            }
        });

        // "Cleaned" stores "1" and "Not cleaned" stores "2".
        sp_q38 = view.findViewById(R.id.sp38);
        ArrayList<String> sp_q38_list = new ArrayList<>();
        sp_q38_list.add("Not Verified");
        sp_q38_list.add("Cleaned");
        sp_q38_list.add("Not cleaned");
        ArrayAdapter<String> arrayAdapter38 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q38_list);
        arrayAdapter38.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_q38.setAdapter(arrayAdapter38);
        sp_q38.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q38_db = String.valueOf(position);
                } else {
                    sp_q38_db = "0";
                }
            }
        });

        // Four options give codes 0 to 3; "Validity Expired" stores "3".
        sp_q39 = view.findViewById(R.id.sp39);
        ArrayList<String> sp_q39_list = new ArrayList<>();
        sp_q39_list.add("Not Verified");
        sp_q39_list.add("As per Norms");
        sp_q39_list.add("Deficient");
        sp_q39_list.add("Validity Expired");
        ArrayAdapter<String> arrayAdapter39 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q39_list);
        arrayAdapter39.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_q39.setAdapter(arrayAdapter39);
        sp_q39.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q39_db = String.valueOf(position);
                } else {
                    sp_q39_db = "0";
                }
            }
        });

        // Questions 40 and 41 use the same four answers, so the same code means the same answer in
        // both.
        sp_q40 = view.findViewById(R.id.sp40);
        ArrayList<String> sp_q40_list = new ArrayList<>();
        sp_q40_list.add("Not Verified");
        sp_q40_list.add("As per Norms");
        sp_q40_list.add("Deficient");
        sp_q40_list.add("Not available");
        ArrayAdapter<String> arrayAdapter40 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q40_list);
        arrayAdapter40.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_q40.setAdapter(arrayAdapter40);
        sp_q40.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q40_db = String.valueOf(position);
                } else {
                    sp_q40_db = "0";
                }
            }
        });

        sp_q41 = view.findViewById(R.id.sp41);
        ArrayList<String> sp_q41_list = new ArrayList<>();
        sp_q41_list.add("Not Verified");
        sp_q41_list.add("As per Norms");
        sp_q41_list.add("Deficient");
        sp_q41_list.add("Not available");
        ArrayAdapter<String> arrayAdapter41 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q41_list);
        arrayAdapter41.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_q41.setAdapter(arrayAdapter41);
        sp_q41.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q41_db = String.valueOf(position);
                } else {
                    sp_q41_db = "0";
                }
            }
        });

        // "Available" stores "1" and "Not available" stores "2".
        sp_q42 = view.findViewById(R.id.sp42);
        ArrayList<String> sp_q42_list = new ArrayList<>();
        sp_q42_list.add("Not Verified");
        sp_q42_list.add("Available");
        sp_q42_list.add("Not available");
        ArrayAdapter<String> arrayAdapter42 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q42_list);
        arrayAdapter42.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_q42.setAdapter(arrayAdapter42);
        sp_q42.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q42_db = String.valueOf(position);
                } else {
                    sp_q42_db = "0";
                }
            }
        });

        // "Printed and Signed" is 1, "Printed and Not Signed" is 2 and "Illegible" is 3.
        sp_q43 = view.findViewById(R.id.sp43);
        ArrayList<String> sp_q43_list = new ArrayList<>();
        sp_q43_list.add("Not Verified");
        sp_q43_list.add("Printed and Signed");
        sp_q43_list.add("Printed and Not Signed");
        sp_q43_list.add("Illegible");
        ArrayAdapter<String> arrayAdapter43 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q43_list);
        arrayAdapter43.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_q43.setAdapter(arrayAdapter43);
        sp_q43.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q43_db = String.valueOf(position);
                } else {
                    sp_q43_db = "0";
                }
            }
        });

        // "Not Required" stores "3". Only the position is saved, so reordering this list changes
        // the meaning of codes already stored.
        sp_q44 = view.findViewById(R.id.sp44);
        ArrayList<String> sp_q44_list = new ArrayList<>();
        sp_q44_list.add("Not Verified");
        sp_q44_list.add("Available");
        sp_q44_list.add("Not Available");
        sp_q44_list.add("Not Required");
        ArrayAdapter<String> arrayAdapter44 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q44_list);
        arrayAdapter44.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_q44.setAdapter(arrayAdapter44);
        sp_q44.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q44_db = String.valueOf(position);
                } else {
                    sp_q44_db = "0";
                }
            }
        });

        // Builds a record from the current answer codes and writes it over the existing inspection
        // row.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The eight codes and the inspection code go into the record, while inspId is
                    // passed separately to pick which row the update changes.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q37 = sp_q37_db;
                    pd.KEY_Q38 = sp_q38_db;
                    pd.KEY_Q39 = sp_q39_db;
                    pd.KEY_Q40 = sp_q40_db;
                    pd.KEY_Q41 = sp_q41_db;
                    pd.KEY_Q42 = sp_q42_db;
                    pd.KEY_Q43 = sp_q43_db;
                    pd.KEY_Q44 = sp_q44_db;
                    pd.Inception_code = inspType;
                    db.updateInspectionAvailabilitySeftyFP(pd, inspId);
                    // Closes the helper straight after the update; onDestroyView calls close
                    // again, guarded only by a null check.
                    db.close();

                    // The dialog cannot be cancelled, so the user must press Ok or Back, and both
                    // pop the back stack and return to the previous screen.
                    FancyAlertDialog.Builder.with(getActivity()).setTitle("Done!").setBackgroundColor(Color.parseColor("#303F9F"))
                            .setMessage(getString(R.string.local_centercrew)).setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))
                            .setPositiveBtnText("Ok").setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.SIDE).isCancellable(false).setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> getFragmentManager().popBackStack())
                            .onNegativeClicked(dialog -> getFragmentManager().popBackStack())
                            .build().show();
                } catch (Exception e) {
                    // Any exception from the update or from building the dialog shows a generic
                    // error toast and leaves the form open with its answers unchanged.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after every listener and the database helper are set up, using the ids read from
        // preferences above.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    // Method to manually check connection status
    private void checkConnection() {
        // Reads the current state on demand and hands it to the same handler used for change
        // callbacks.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no connection
    private void showMessage(boolean isConnected) {
        // Only the disconnected case acts: it logs the no-network text under the tag "ERROR".
        // Being connected does nothing, and no message reaches the user.
        String message;
        if (!isConnected) {
            message = getString(R.string.no_net_txt);
            Log.e("ERROR", message);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener registered in onResume whenever connectivity changes.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // Casts the host to Home, so this fragment only works inside that activity. The listener
        // is registered on every resume, which keeps this fragment as the one that receives
        // connectivity callbacks.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Availability of Safety Equipments");
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is only created in onCreateView, so the check covers a view that was torn down before
        // the helper was set.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Loads the inspection rows for the given id and code, takes the first, and turns each stored
     * answer code into a spinner index. For example, KEY_Q39 of "2" selects "Deficient". An empty
     * list, a null code or a non-numeric code throws inside the try and shows the error toast.
     * Selections made before the failing field stay applied and later ones are skipped.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            sp_q37.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q37));
            sp_q38.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q38));
            sp_q39.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q39));
            sp_q40.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q40));
            sp_q41.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q41));
            sp_q42.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q42));
            sp_q43.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q43));
            sp_q44.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q44));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
