/*
 * Presents three "Not Verified" / "Yes" / "No" checks for an assurance register inspection, fills
 * them from stored data and saves the chosen answers to the local database. onAttach stores the
 * host, onCreate adjusts its action bar, and onCreateView pulls the inspection code and id from
 * the "crew_details" preferences, sets up the spinners and save button, then calls fetchMemberInsp
 * to restore earlier answers. The spinner listeners keep each selected position as a string field,
 * and the save handler packs those fields into a CrewInspData record passed to
 * updateInspectionAssuranceRegisterSI. onResume updates the Home title and drawer indicator and
 * subscribes to connectivity changes, which only produce a log entry when offline.
 */
package com.minenix.railway.inspection.fragments.station.inspection;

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

public class AssurenceRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener
{
    public static final String TAG = "Assurance Register";
    /**
     * Filled by onAttach, which the lifecycle runs before onCreate, onCreateView and onResume, all
     * of which use it.
     */
    private AppCompatActivity mActivity;
    private CommonMethods cm;
    /**
     * All three spinners share one entry order, so the selected position is the value written to
     * the database.
     */
    private AwesomeSpinner sp_q81,sp_q82,sp_q83;
    private TextInputLayout et1;
    private TextInputLayout et2;
    /**
     * Position codes "0", "1" or "2"; each starts at "0", the "Not Verified" index, and is changed
     * only by its spinner listener.
     */
    private String sp_q81_db = "0",
            sp_q82_db = "0",
            sp_q83_db = "0";
    private DatabaseHelper db;
    /**
     * Overwritten from preferences in onCreateView; an absent key gives "" instead of "0".
     */
    private String inspType = "0", inspId = "0";


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Safe to dereference because onAttach has already stored the host.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            // An AppCompatActivity host is required; another Activity type fails this cast with
            // ClassCastException.
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_si_assurence_register, container, false);

        // The code and id read here drive both the restore in fetchMemberInsp and the update on
        // save.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details",
                Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");


        final SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String loginDate = "";
        if (settings.contains("loginDate")) {
            loginDate = settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);

        // Shared by the initial fetch and the save handler; closed after a save and again when the
        // view is destroyed.
        db = new DatabaseHelper(mActivity);

        cm = new CommonMethods(mActivity, db);

        sp_q81 = view.findViewById(R.id.sp81);
        // Position 0 "Not Verified", 1 "Yes", 2 "No"; reordering these entries would change the
        // meaning of values already stored, since fetchMemberInsp parses them back as positions.
        final ArrayList<String> sp_q81_list = new ArrayList<String>();
        sp_q81_list.add("Not Verified");
        sp_q81_list.add("Yes");
        sp_q81_list.add("No");
        ArrayAdapter<String> arrayAdapter81 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q81_list);
        arrayAdapter81.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q81.setAdapter(arrayAdapter81);

        sp_q81.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Every choice, including "Not Verified", becomes the value to save.
                sp_q81_db = String.valueOf(position);
            }
        });

        // Same entries and position coding as question 81.
        sp_q82 = view.findViewById(R.id.sp82);
        final ArrayList<String> sp_q82_list = new ArrayList<String>();
        sp_q82_list.add("Not Verified");
        sp_q82_list.add("Yes");
        sp_q82_list.add("No");
        ArrayAdapter<String> arrayAdapter82 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q82_list);
        arrayAdapter82.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q82.setAdapter(arrayAdapter82);

        sp_q82.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q82_db = String.valueOf(position);
            }
        });

        // Same entries and position coding for question 83.
        sp_q83 = view.findViewById(R.id.sp83);
        final ArrayList<String> sp_q83_list = new ArrayList<String>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");
        sp_q83_list.add("No");
        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q83.setAdapter(arrayAdapter83);

        sp_q83.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q83_db = String.valueOf(position);
            }
        });


        // The handler saves the three field values as they stand at click time.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An exception anywhere in the update, close or dialog setup replaces the dialog
                // with the internal_err toast.
                try{
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q81 = sp_q81_db;
                    pd.KEY_Q82 = sp_q82_db;
                    pd.KEY_Q83 = sp_q83_db;
                    // The inspection code rides in the record; inspId is handed to the update call
                    // separately.
                    pd.Inception_code = inspType;

                    db.updateInspectionAssuranceRegisterSI(pd,inspId);
                    db.close();

                    // Not cancellable, so the user must press a button, and either button pops the
                    // back stack, returning to the previous screen.
                    FancyAlertDialog.Builder
                            .with(getActivity())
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
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();
                }
                catch (Exception e)
                {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs only after all adapters are attached, so setSelection can resolve the three
        // positions.
        fetchMemberInsp(inspId,inspType);

        return view;
    }

    /**
     * Takes the current connectivity state from ConnectivityReceiver and hands it to showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Disconnection is logged as an error; a connected state does nothing.
     */
    private void showMessage(boolean isConnected)
    {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be triggered when there is change in network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected)
    {
        showMessage(isConnected);
    }

    @Override
    public void onResume()
    {
        // Both casts assume the host is Home; any other activity type throws ClassCastException.
        super.onResume();
        ((Home)mActivity).setDrawerIndicatorEnabled(false);
        ((Home)mActivity).setActionBarTitle("Assurance Register");

        // Re-registering on every resume routes connection changes to onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Releases the helper opened in onCreateView once its view is gone.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Fetches the rows for the given id and code and reads only the first one. Each answer string
     * becomes a spinner position, e.g. "1" selects "Yes". An empty list, a null or a non-numeric
     * answer throws inside the try, which shows the internal_err toast, and spinners already set
     * before the failure keep their new values.
     */
    private void fetchMemberInsp(String memberID,String inspType)
    {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);

        try {

            sp_q81.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q81));
            sp_q82.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q82));
            sp_q83.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q83));

        }
        catch (Exception e)
        {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
