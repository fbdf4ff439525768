/*
 * Shows seven drop-down questions for the electrical part of an inspection, fills them from the
 * local database and writes the chosen answers back when the user saves. onCreateView reads the
 * inspection code and id from the "crew_details" preferences and builds each spinner with its
 * option list. It ends by calling fetchMemberInsp to preselect the stored answers. Each spinner
 * listener keeps its chosen index in a matching string field. The save button copies those seven
 * strings into a CrewInspData and updates the row for the inspection id.
 */
package com.minenix.railway.inspection.fragments.LC.inspection;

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
 * Implements the connectivity listener so that ConnCheck can report network changes, which are
 * passed to showMessage.
 */
public class Electrical  extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{

    public static final String TAG = Electrical.class.getSimpleName();
    /**
     * Set in onAttach and read in onCreate before any view exists; the Fragment lifecycle calls
     * onAttach before onCreate, so the order holds.
     */
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    private AwesomeSpinner sp_q74, sp_q75, sp_q76, sp_q77, sp_q78, sp_q79, sp_q80;
    /**
     * Each *_db field holds its spinner's chosen position as a decimal string. "0" is the first
     * entry, "Not Verified", in every list, so an untouched question saves as "0". These strings,
     * not the spinner labels, are what save writes to the database.
     */
    private String sp_q74_db = "0";
    private String sp_q75_db = "0";
    private String sp_q76_db = "0";
    private String sp_q77_db = "0";
    private String sp_q78_db = "0";
    private String sp_q79_db = "0";
    private String sp_q80_db = "0";
    /**
     * These "0" defaults last only until onCreateView replaces them with preference values, which
     * become "" if the keys are absent.
     */
    private String inspType="0", inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // mActivity must already be set by onAttach here; if the host was not an Activity it is
        // still null at this point.
        ActionBar actionBar = mActivity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast assumes every Activity host is an AppCompatActivity; a plain Activity would
        // throw ClassCastException here.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lc_electrical, container, false);

        SharedPreferences settings = getActivity().getSharedPreferences("crew_details",Context.MODE_PRIVATE);
        // Missing keys give "", which is then used both as the update key on save and as the
        // lookup key in fetchMemberInsp.
        inspType = settings.getString("InspCode", "");
        inspId = settings.getString("InspId", "");

        SharedPreferences settings1 = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if(settings1.contains("loginDate")){
            settings1.getString("loginDate", "");
        }

        final Button save = view.findViewById(R.id.submit);

        // A new helper is opened for each view; it is closed after a save and again in
        // onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q74 = view.findViewById(R.id.sp74);
        ArrayList<String> sp_q74_list = new ArrayList<String>();
        sp_q74_list.add("Not Verified");
        sp_q74_list.add("Available");
        sp_q74_list.add("Not Available");
        sp_q74_list.add("Not provided");
        // The order of entries in each list defines the stored codes: for this question,
        // "Available" is 1, "Not Available" is 2 and "Not provided" is 3.
        ArrayAdapter<String> arrayAdapter74 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q74_list);
        arrayAdapter74.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q74.setAdapter(arrayAdapter74);
        sp_q74.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking index 0 stores "0", so "Not Verified" can be chosen again after a real
                // answer. The same rule applies to every spinner below.
                sp_q74_db = String.valueOf(position);
            }
        });

        sp_q75 = view.findViewById(R.id.sp75);
        ArrayList<String> sp_q75_list = new ArrayList<String>();
        sp_q75_list.add("Not Verified");
        sp_q75_list.add("Available");
        // Worked example: choosing "DN Not Available" stores "3" and "Not required" stores "4", so
        // this question allows codes 0 to 4.
        sp_q75_list.add("UP Not available");
        sp_q75_list.add("DN Not Available");
        sp_q75_list.add("Not required");
        ArrayAdapter<String> arrayAdapter75 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q75_list);
        arrayAdapter75.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q75.setAdapter(arrayAdapter75);
        sp_q75.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q75_db = String.valueOf(position);
            }
        });

        // With three entries this question only ever stores "0", "1" or "2".
        sp_q76 = view.findViewById(R.id.sp76);
        ArrayList<String> sp_q76_list = new ArrayList<String>();
        sp_q76_list.add("Not Verified");
        sp_q76_list.add("OK");
        sp_q76_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter76 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q76_list);
        arrayAdapter76.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q76.setAdapter(arrayAdapter76);
        sp_q76.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q76_db = String.valueOf(position);
            }
        });

        sp_q77 = view.findViewById(R.id.sp77);
        ArrayList<String> sp_q77_list = new ArrayList<String>();
        sp_q77_list.add("Not Verified");
        sp_q77_list.add("Ok");
        sp_q77_list.add("Not Ok");
        ArrayAdapter<String> arrayAdapter77 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q77_list);
        arrayAdapter77.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q77.setAdapter(arrayAdapter77);
        sp_q77.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q77_db = String.valueOf(position);
            }
        });

        // Same layout as question 74 but with a different last entry, so code 3 here means "Not
        // Applicable".
        sp_q78 = view.findViewById(R.id.sp78);
        ArrayList<String> sp_q78_list = new ArrayList<String>();
        sp_q78_list.add("Not Verified");
        sp_q78_list.add("Available");
        sp_q78_list.add("Not available");
        sp_q78_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter78 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q78_list);
        arrayAdapter78.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q78.setAdapter(arrayAdapter78);
        sp_q78.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q78_db = String.valueOf(position);
            }
        });

        sp_q79 = view.findViewById(R.id.sp79);
        ArrayList<String> sp_q79_list = new ArrayList<String>();
        sp_q79_list.add("Not Verified");
        sp_q79_list.add("Available");
        sp_q79_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter79 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q79_list);
        arrayAdapter79.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q79.setAdapter(arrayAdapter79);
        sp_q79.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q79_db = String.valueOf(position);
            }
        });

        sp_q80 = view.findViewById(R.id.sp80);
        ArrayList<String> sp_q80_list = new ArrayList<String>();
        sp_q80_list.add("Not Verified");
        sp_q80_list.add("Available");
        sp_q80_list.add("Not Available");
        sp_q80_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter80 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q80_list);
        arrayAdapter80.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q80.setAdapter(arrayAdapter80);
        sp_q80.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q80_db = String.valueOf(position);
            }
        });

        // Only the values held in the *_db fields at click time are written; nothing is read back
        // from the spinners themselves.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q74 = sp_q74_db;
                    pd.KEY_Q75 = sp_q75_db;
                    pd.KEY_Q76 = sp_q76_db;
                    pd.KEY_Q77 = sp_q77_db;
                    pd.KEY_Q78 = sp_q78_db;
                    pd.KEY_Q79 = sp_q79_db;
                    pd.KEY_Q80 = sp_q80_db;
                    // The row is chosen by inspId, while the inspection code travels inside the
                    // data object.
                    pd.Inception_code = inspType;
                    db.updateInspectionElectricalLC(pd, inspId);
                    // Closing right after the update means a second save on the same view reuses a
                    // closed helper; onDestroyView will close it again if it is still non-null.
                    db.close();

                    /*** Success alert ***/
                    FancyAlertDialog.Builder.with(Electrical.this.getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> {
                                // The dialog cannot be cancelled, so one of its two buttons must
                                // be pressed, and both return to the previous back-stack entry.
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();

                            })
                            .build()
                            .show();

                } catch (Exception e) {
                    // Any exception from building the data, updating the database or showing the
                    // dialog ends up here with a generic toast; the stored fields are kept for
                    // another try.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs only after all seven spinners are assigned, since it calls setSelection on each of
        // them; inspId is passed as the member id argument.
        fetchMemberInsp(inspId,inspType);

        return view;
    }


    private void checkConnection() {
        // Reads the current state from the receiver's static check rather than waiting for a
        // broadcast.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {


        // A lost connection is only logged; a connected state does nothing and no message reaches
        // the user.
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
        ((Home) mActivity).setActionBarTitle("Electrical");

        // Registers this fragment again on every resume, so onNetworkConnectionChanged reports to
        // whichever instance resumed last.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is only created in onCreateView, so the null check covers a view that was torn down
        // before it was built.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }


    private void fetchMemberInsp(String memberID, String inspType ) {
        // Only the first record of the returned list is used; any others are ignored.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);

        try {
            // Each stored string is parsed back into a list position, for example "3" selects "Not
            // provided" on question 74. An empty list or a non-numeric value throws here. The
            // calls run in order, so the spinners after the failing one keep no selection and a
            // toast is shown.
            sp_q74.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q74));
            sp_q75.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q75));
            sp_q76.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q76));
            sp_q77.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q77));
            sp_q78.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q78));
            sp_q79.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q79));
            sp_q80.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q80));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
