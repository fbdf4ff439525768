/*
 * Presents a station form of five three-way questions for one inspection, fills it from the
 * locally stored record and writes the answers back to that record. onAttach keeps the host
 * activity, which onCreate and later callbacks use, so it has to run first, as the fragment
 * lifecycle ensures. onCreateView reads the inspection id and code from shared preferences and
 * builds each spinner so that a pick copies its position into a string field. It then preloads the
 * spinners from the database and wires the save button to push those fields into the row. onResume
 * sets the title and registers for connectivity changes, which are only logged.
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

public class InspectionRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Also used as the action bar title in onResume.
     */
    public static final String TAG = "Inspection Register";
    /**
     * Set in onAttach; stays null if the context passed there is not an Activity.
     */
    private AppCompatActivity mActivity;
    private AwesomeSpinner sp_q86, sp_q87, sp_q88, sp_q89, sp_q90;

    /**
     * The save button writes these strings as they stand. Each stays "0" until a stored answer is
     * loaded or an option is picked in this view.
     */
    private String
            sp_q86_db = "0", sp_q87_db = "0", sp_q88_db = "0", sp_q89_db = "0", sp_q90_db = "0";

    /**
     * Both are overwritten in onCreateView before either the save listener or fetchMemberInsp can
     * read them, with the stored InspCode and InspId or an empty string when a key is missing.
     */
    private String inspType = "0", inspId = "0";

    /**
     * Created per view in onCreateView and closed both after a save and in onDestroyView.
     */
    private DatabaseHelper db;
    private CommonMethods cm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Relies on mActivity already being set, which holds because onAttach runs before
        // onCreate.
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
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_inspection_register, container, false);
        // InspCode and InspId pick the stored inspection row that this form reads in
        // fetchMemberInsp and updates on save.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String local_login_date = "";
        if (settings.contains("loginDate")) {
            local_login_date = settings.getString("loginDate", "");
        }
        Button save = view.findViewById(R.id.submit);
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q86 = view.findViewById(R.id.sp86);
        ArrayList<String> sp_q86_list = new ArrayList<>();
        // The option order is the stored code: position 0 is "Not Verified", 1 "Yes" and 2 "No",
        // so picking "No" stores "2"; reordering any list changes what saved codes mean.
        sp_q86_list.add("Not Verified");
        sp_q86_list.add("Yes");
        sp_q86_list.add("No");
        ArrayAdapter<String> arrayAdapter86 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q86_list);
        arrayAdapter86.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q86.setAdapter(arrayAdapter86);
        sp_q86.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is written too, so picking "Not Verified" after Yes or No clears the
                // earlier code.
                sp_q86_db = String.valueOf(position);
            }
        });

        // Built like the first question; the same three positions serve as codes for all five
        // spinners.
        sp_q87 = view.findViewById(R.id.sp87);
        ArrayList<String> sp_q87_list = new ArrayList<>();
        sp_q87_list.add("Not Verified");
        sp_q87_list.add("Yes");
        sp_q87_list.add("No");
        ArrayAdapter<String> arrayAdapter87 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q87_list);
        arrayAdapter87.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q87.setAdapter(arrayAdapter87);
        sp_q87.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q87_db = String.valueOf(position);
            }
        });

        sp_q88 = view.findViewById(R.id.sp88);
        ArrayList<String> sp_q88_list = new ArrayList<>();
        sp_q88_list.add("Not Verified");
        sp_q88_list.add("Yes");
        sp_q88_list.add("No");
        ArrayAdapter<String> arrayAdapter88 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q88_list);
        arrayAdapter88.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q88.setAdapter(arrayAdapter88);
        sp_q88.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q88_db = String.valueOf(position);
            }
        });

        sp_q89 = view.findViewById(R.id.sp89);
        ArrayList<String> sp_q89_list = new ArrayList<>();
        sp_q89_list.add("Not Verified");
        sp_q89_list.add("Yes");
        sp_q89_list.add("No");
        ArrayAdapter<String> arrayAdapter89 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q89_list);
        arrayAdapter89.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q89.setAdapter(arrayAdapter89);
        sp_q89.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q89_db = String.valueOf(position);
            }
        });

        sp_q90 = view.findViewById(R.id.sp90);
        ArrayList<String> sp_q90_list = new ArrayList<>();
        sp_q90_list.add("Not Verified");
        sp_q90_list.add("Yes");
        sp_q90_list.add("No");
        ArrayAdapter<String> arrayAdapter90 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q90_list);
        arrayAdapter90.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q90.setAdapter(arrayAdapter90);
        sp_q90.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q90_db = String.valueOf(position);
            }
        });

        // The row updated is the one keyed by inspId, and inspType is sent along as
        // Inception_code.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q86 = sp_q86_db;
                    pd.KEY_Q87 = sp_q87_db;
                    pd.KEY_Q88 = sp_q88_db;
                    pd.KEY_Q89 = sp_q89_db;
                    pd.KEY_Q90 = sp_q90_db;
                    pd.Inception_code = inspType;

                    // Writes the five codes into the row for inspId, then closes the helper; an
                    // exception here or while building the dialog skips the dialog and shows the
                    // internal error toast instead.
                    db.updateInspectionInspectionRegisterSI(pd, inspId);
                    db.close();

                    // The dialog is not cancellable, so the user has to press Ok or Back, and both
                    // pop this fragment off the back stack to return to the previous screen.
                    FancyAlertDialog.Builder.with(getActivity()).setTitle("Done!").
                            setBackgroundColor(Color.parseColor("#303F9F")).
                            setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back").
                            setPositiveBtnBackground(Color.parseColor("#FF4081")).
                            setPositiveBtnText("Ok").
                            setNegativeBtnBackground(Color.parseColor("#FFA9A7A8")).
                            setAnimation(Animation.SIDE).
                            isCancellable(false).
                            setIcon(R.mipmap.ic_launcher_round, 0).
                            onPositiveClicked(dialog -> getFragmentManager().popBackStack()).
                            onNegativeClicked(dialog -> getFragmentManager().popBackStack()).
                            build().show();

                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after all listeners are set, so the spinners show the stored answers when the view
        // first appears.
        fetchMemberInsp(inspId, inspType);

        return view;
    }

    /**
     * Reads the current network state once and hands it to showMessage.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only a lost connection produces output, and then only an error log entry; nothing is shown
     * on screen.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected)
            Log.e("ERROR", getString(R.string.no_net_txt));
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    /**
     * Assumes the host is Home, since the casts throw ClassCastException for any other activity;
     * registering here makes this fragment the listener ConnCheck reports to.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Covers the case where onCreateView never ran and db was never created.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * memberID receives the inspection id from onCreateView. Only the first entry of the returned
     * list is read, and each stored code is parsed to an int and used as the spinner position, so
     * a stored "1" selects "Yes".
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // An empty list, or a null or non-numeric code, stops at that question with the internal
        // error toast; spinners already set keep their selection and later ones are left as they
        // were. A failure inside getAllInspList is not caught here.
        try {
            sp_q86.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q86));
            sp_q87.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q87));
            sp_q88.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q88));
            sp_q89.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q89));
            sp_q90.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q90));
        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
