/*
 * Shows a form of three Not Verified/Yes/No questions and saves the answers to the local database
 * for the inspection named in shared preferences. The framework calls onAttach before onCreate, so
 * mActivity is ready for onCreate and onCreateView. onCreateView reads the inspection code and id,
 * builds the spinners, wires the save button and then restores stored answers through
 * fetchMemberInsp. Each spinner listener writes its index into a string field, and the save
 * handler copies those fields into a CrewInspData for the database helper before showing a dialog
 * that leaves the screen.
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
import java.util.List;

public class CautionOrderRegister extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{
    public static final String TAG = "Caution Order Register";
    /**
     * Set in onAttach and used as the context for preferences, the database helper and toasts;
     * onResume also casts it to Home.
     */
    private AppCompatActivity mActivity;
    /**
     * Created in onCreateView and closed in onDestroyView; the save handler closes it as well,
     * right after its update.
     */
    private DatabaseHelper db;
    private CommonMethods cm;
    private AwesomeSpinner sp_q57,sp_q58,sp_q59;
    private TextInputLayout et1,et2;
    /**
     * Each answer is kept as the spinner index in text form: "0" is Not Verified, "1" is Yes and
     * "2" is No. A question never touched keeps its stored code, or "0". inspType and inspId are overwritten
     * from preferences in onCreateView.
     */
    private String sp_q57_db="0",sp_q58_db="0",sp_q59_db="0",inspType="0",inspId="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); //to handle events for menu items
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true); //show the back button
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
        View view = inflater.inflate(R.layout.fragment_si_caution_order_register, container, false);
        // A missing key gives an empty string, which replaces the "0" defaults and is passed as is
        // to both the query and the update.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode","");
        inspId = settings2.getString("InspId","");

        final SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String logDate="";
        if(settings.contains("loginDate")){
            logDate   = settings.getString("loginDate","");
        }
        Button save = view.findViewById(R.id.submit);
        // The helper must exist before fetchMemberInsp runs at the end of this method.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        sp_q57 = view.findViewById(R.id.sp57);
        // The order of this list fixes the stored codes: Not Verified is 0, Yes is 1 and No is 2,
        // so reordering it changes the meaning of saved rows.
        List<String> sp_q57_list = new ArrayList<String>();
        sp_q57_list.add("Not Verified");
        sp_q57_list.add("Yes");sp_q57_list.add("No");
        ArrayAdapter<String> arrayAdapter57 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                sp_q57_list);
        arrayAdapter57.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q57.setAdapter(arrayAdapter57);
        // sp_q57_db is assigned only here and at its declaration; the save handler reads the
        // field, not the spinner.
        sp_q57.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking "Not Verified" sets the answer back to "0".
                sp_q57_db = String.valueOf(position);
            }
        });

        sp_q58 = view.findViewById(R.id.sp58);
        List<String> sp_q58_list = new ArrayList<String>();
        sp_q58_list.add("Not Verified");
        sp_q58_list.add("Yes");sp_q58_list.add("No");
        ArrayAdapter<String> arrayAdapter58 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                sp_q58_list);
        arrayAdapter58.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q58.setAdapter(arrayAdapter58);
        sp_q58.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q58_db = String.valueOf(position);
            }
        });

        sp_q59 = view.findViewById(R.id.sp59);
        List<String> sp_q59_list = new ArrayList<String>();
        sp_q59_list.add("Not Verified");
        sp_q59_list.add("Yes");sp_q59_list.add("No");
        ArrayAdapter<String> arrayAdapter59 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                sp_q59_list);
        arrayAdapter59.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q59.setAdapter(arrayAdapter59);
        sp_q59.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q59_db = String.valueOf(position);

            }
        });

        // The three answers go out together in one update, each as its field holds it, so an
        // answer never picked through a listener goes out as "0".
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q57 = sp_q57_db;
                    pd.KEY_Q58 = sp_q58_db;
                    pd.KEY_Q59 = sp_q59_db;

                    // The inspection code rides inside the record, while the inspection id is
                    // passed as a separate argument.
                    pd.Inception_code = inspType;

                    db.updateInspectionCautionOrderSI(pd,inspId);
                    db.close();
                    // isCancellable(false) keeps the dialog from being dismissed without a button,
                    // and both buttons pop this fragment off the back stack.
                    FancyAlertDialog.Builder
                            .with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))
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
                }catch(Exception ex){
                    // Any exception from the record, the update or the dialog ends here with a
                    // short toast and no retry.
                    Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Uses the preference values read at the top, after every listener is attached.
        fetchMemberInsp(inspId,inspType);
        return view;
    }
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only the offline case does anything, and it only writes to the log.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    // Callback will be called when there is change
    // in network connectivity
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Caution Order Register");
        // Registering on every resume makes this fragment the listener that ConnCheck calls on
        // connectivity changes.
        ConnCheck.getInstance().setConnectivityListener(this);

    }

    @Override
    public void onDestroyView() {
        // The check covers a view torn down before onCreateView made the helper.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }
    /**
     * Restores the spinners from the first row returned for this inspection, and sets sp_q57_db
     * and the others to the stored codes.
     */
    private void fetchMemberInsp(String memberID,String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);

        // One try covers all three restores: an empty list makes get(0) throw, and the catch shows
        // a toast with nothing restored.
        try {
            // parseInt throws on an empty or non-numeric value, which also stops questions 58 and
            // 59 from being restored; a stored "2" selects No.
            sp_q57.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q57));
            sp_q58.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q58));
            sp_q59.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q59));
        } catch (Exception ex) {
            Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
        }
    }

}
