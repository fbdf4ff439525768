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
 * Form for questions 13 to 17 of the current inspection. Each answer is held as the chosen spinner
 * position in string form. It is loaded from and saved to the database record named by the InspId
 * preference.
 */
public class GasCylinder extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private AwesomeSpinner sp_q13, sp_q14, sp_q15, sp_q16, sp_q17;
    private CommonMethods cm;
    private DatabaseHelper db;
    private AppCompatActivity mActivity;
    /**
     * "0" is the position of "Not Verified", so a question left untouched is saved as not
     * verified.
     */
    private String sp_q13_db = "0";
    private String sp_q14_db = "0";
    private String sp_q15_db = "0";
    private String sp_q16_db = "0";
    private String sp_q17_db = "0";
    private String inspType = "0";
    private String inspId = "0";
    public static final String TAG = "Gass Cylinder";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is set in onAttach, which the fragment lifecycle calls before onCreate. A host
        // that is not an Activity would leave it null here.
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
            // The host must be an AppCompatActivity for this cast, and onResume also needs it to
            // be Home.
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_gass_inspection, container, false);
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // Missing keys give empty strings, which pass unchanged into the database lookup and
        // update below.
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        // Created before fetchMemberInsp runs at the end of this method, because that method reads
        // through db.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q13 = view.findViewById(R.id.sp_q13);
        ArrayList<String> sp_q13_list = new ArrayList<>();
        // The stored answer is the index in this list: 0 Not Verified, 1 Yes, 2 No. Questions 13
        // to 16 share this order, and restoring saved records depends on it.
        sp_q13_list.add("Not Verified");
        sp_q13_list.add("Yes");
        sp_q13_list.add("No");
        //craete an adapter to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> arrayAdapter13 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q13_list);
        //set the spinners adapter to the previously created one.
        arrayAdapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q13.setAdapter(arrayAdapter13);

        sp_q13.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Every position is stored here, including 0, so picking Not Verified again resets
                // the answer to "0". The fire extinguisher form behaves differently and ignores
                // position 0.
                sp_q13_db = String.valueOf(position);

            }
        });

        sp_q14 = view.findViewById(R.id.sp_q14);
        ArrayList<String> sp_q14_list = new ArrayList<>();
        sp_q14_list.add("Not Verified");
        sp_q14_list.add("Yes");
        sp_q14_list.add("No");
        //craete an adapter to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> arrayAdapter14 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q14_list);
        //set the spinners adapter to the previously created one.
        arrayAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q14.setAdapter(arrayAdapter14);

        sp_q14.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q14_db = String.valueOf(position);

            }
        });


        sp_q15 = view.findViewById(R.id.sp_q15);
        ArrayList<String> sp_q15_list = new ArrayList<>();
        sp_q15_list.add("Not Verified");
        sp_q15_list.add("Yes");
        sp_q15_list.add("No");
        //craete an adapter to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> arrayAdapter15 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q15_list);
        //set the spinners adapter to the previously created one.
        arrayAdapter15.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q15.setAdapter(arrayAdapter15);

        sp_q15.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q15_db = String.valueOf(position);

            }
        });

        sp_q16 = view.findViewById(R.id.sp_q16);
        ArrayList<String> sp_q16_list = new ArrayList<>();
        sp_q16_list.add("Not Verified");
        sp_q16_list.add("Yes");
        sp_q16_list.add("No");
        //craete an adapter to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> arrayAdapter16 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q16_list);
        //set the spinners adapter to the previously created one.
        arrayAdapter16.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q16.setAdapter(arrayAdapter16);

        sp_q16.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q16_db = String.valueOf(position);

            }
        });

        sp_q17 = view.findViewById(R.id.sp_q17);
        ArrayList<String> sp_q17_list = new ArrayList<>();
        sp_q17_list.add("Not Verified");
        // Here index 1 is Valid and 2 is Invalid, the same 0 to 2 range as the yes/no questions. A
        // saved "1" therefore means Valid for question 17 but Yes for the others.
        sp_q17_list.add("Valid");
        sp_q17_list.add("Invalid");
        //craete an adapter to describe how the items are displayed, adapters are used in several places in android.
        //There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> arrayAdapter17 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sp_q17_list);
        //set the spinners adapter to the previously created one.
        arrayAdapter17.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q17.setAdapter(arrayAdapter17);

        sp_q17.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q17_db = String.valueOf(position);

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CrewInspData pd = new CrewInspData();
                // Each field gets its position string, for example "No" is stored as "2".
                pd.KEY_Q13 = sp_q13_db;
                pd.KEY_Q14 = sp_q14_db;
                pd.KEY_Q15 = sp_q15_db;
                pd.KEY_Q16 = sp_q16_db;
                pd.KEY_Q17 = sp_q17_db;
                pd.Inception_code = inspType;
                // Writes into the record for inspId. The dialog below is shown right after, with
                // no check of the result.
                db.updateInspectionGasDetails(pd, inspId);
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
                        .onPositiveClicked(dialog -> {
                            // The dialog cannot be cancelled, so these two buttons are the only
                            // way out. Both leave this screen the same way.
                            getFragmentManager().popBackStack();
                        })
                        .onNegativeClicked(dialog -> {
                            getFragmentManager().popBackStack();
                        })
                        .build()
                        .show();


            }
        });

        // Must run after every spinner has its adapter, since setSelection picks an index within
        // that adapter.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // Logs an error when there is no network connection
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
        // The casts below require the host activity to be Home; any other host throws
        // ClassCastException.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Gas Cylinder");
        // Registered on every resume, so connection changes reach this fragment while it is shown.
        // Those changes are only logged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // Only the first matching row is used. An empty list, a null field or a non-numeric
            // value throws and ends in the toast. Spinners set before the failure keep their new
            // selection.
            sp_q13.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q13));
            sp_q14.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q14));
            sp_q15.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q15));
            sp_q16.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q16));
            sp_q17.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q17));
        } catch (Exception e) {
            // A failed restore only shows a toast. The form stays usable, with the remaining
            // spinners at their initial selection.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
