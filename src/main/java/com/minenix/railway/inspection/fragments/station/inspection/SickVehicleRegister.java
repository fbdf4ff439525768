/*
 * Shows three checks for the sick vehicle register of a station inspection, each answered Not
 * Verified, Yes, No or NA, and saves them to the local database. onCreateView reads the inspection
 * code and id from the crew_details preferences, builds the three spinners, restores their saved
 * answers through fetchMemberInsp and wires the submit button. Each spinner writes the position
 * last clicked, as text, into its own field. Submit copies all three into one record and writes it
 * in a single update. After the save, a confirmation dialog is shown and either button pops this
 * fragment off the back stack.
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

public class SickVehicleRegister extends Fragment
        implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Sick Vehicle Register";
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    private TextInputLayout et1, et2;
    private AwesomeSpinner sp_q54, sp_q55, sp_q56;
    /**
     * Position codes of the three answers as text: "0" Not Verified, "1" Yes, "2" No, "3" NA. Each
     * starts at "0", so an untouched spinner is saved as Not Verified, and only that spinner's
     * item listener changes its field.
     */
    private String sp_q54_db="0", sp_q55_db="0", sp_q56_db="0";

    /**
     * Replaced in onCreateView from crew_details; a missing key gives an empty string there rather
     * than "0".
     */
    private String inspType = "0", inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Relies on mActivity for the support action bar; Android calls onAttach, which sets it,
        // before onCreate.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null for a context that is not an Activity, and the cast expects an
        // AppCompatActivity because onCreate uses its support action bar.
        if (context instanceof Activity){
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.fragment_si_sickvehicle_register, container, false);

        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // InspCode becomes inspType and InspId becomes inspId; the same pair identifies the record
        // for both submit and fetchMemberInsp.
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        // get login info
        SharedPreferences settings = mActivity.getSharedPreferences("login_info",
                Context.MODE_PRIVATE);
        if (settings.contains("loginDate"))
            settings.getString("loginDate", "");

        Button save = view.findViewById(R.id.submit);

        // init classes
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q54 =  view.findViewById(R.id.sp54);
        ArrayList<String> sp_q54_list = new ArrayList<>();
       
        // Unlike the two-answer registers, this list has a fourth entry, so codes run from "0" to
        // "3" and a stored "3" means NA.
        sp_q54_list.add("Not Verified");
        sp_q54_list.add("Yes");
        sp_q54_list.add("No");
        // The position of each entry is what gets saved, so the order here must match the order
        // fetchMemberInsp expects when it restores stored codes.
        sp_q54_list.add("NA");
        ArrayAdapter<String> arrayAdapter54 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q54_list);
        arrayAdapter54.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q54.setAdapter(arrayAdapter54);
        sp_q54.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking Not Verified again sets the code back to "0".
                sp_q54_db = String.valueOf(position);
            }
        });

        sp_q55 =  view.findViewById(R.id.sp55);
        ArrayList<String> sp_q55_list = new ArrayList<>();
        
        // Same four entries in the same order as sp_q54, so all three questions share one coding.
        sp_q55_list.add("Not Verified");
        sp_q55_list.add("Yes");
        sp_q55_list.add("No");
        sp_q55_list.add("NA");
        ArrayAdapter<String> arrayAdapter55 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q55_list);
        arrayAdapter55.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q55.setAdapter(arrayAdapter55);
        sp_q55.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Stores the clicked position as text, for example NA gives "3".
                sp_q55_db = String.valueOf(position);
            }
        });

        sp_q56 =  view.findViewById(R.id.sp56);
        ArrayList<String> sp_q56_list = new ArrayList<>();
       
        // Third copy of the four-entry list; keeping the order identical keeps the codes
        // comparable across the three questions.
        sp_q56_list.add("Not Verified");
        sp_q56_list.add("Yes");
        sp_q56_list.add("No");
        sp_q56_list.add("NA");
        ArrayAdapter<String> arrayAdapter56 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, sp_q56_list);
        arrayAdapter56.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q56.setAdapter(arrayAdapter56);
        sp_q56.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Stores the clicked position as text, such as "1" for Yes.
                sp_q56_db = String.valueOf(position);
            }
        });

        //region SUBMIT CLICK
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{


                    // init POJO for class
                    CrewInspData pd = new CrewInspData();
                    // All three answers go into one record, so a single update writes them
                    // together.
                    pd.KEY_Q54 = sp_q54_db;
                    pd.KEY_Q55 = sp_q55_db;
                    pd.KEY_Q56 = sp_q56_db;

                    // Inception_code carries the inspection code from preferences, while inspId is
                    // passed separately to pick the record to update.
                    pd.Inception_code = inspType;


                    db.updateInspectionSickVehicleRegisterSI(pd, inspId);
                    // The helper is closed right after the write; onDestroyView calls close on it
                    // again when the view is destroyed.
                    db.close();
                    FancyAlertDialog.Builder.with(getActivity())
                            .setTitle("Done!")
                            .setBackgroundColor(Color.parseColor("#303F9F"))   // for @ColorInt int backgroundColor
                            .setMessage(getString(R.string.local_centercrew))
                            .setNegativeBtnText("Back")
                            .setPositiveBtnBackground(Color.parseColor("#FF4081"))  // for @ColorInt int positiveBtnBackgroundColor
                            .setPositiveBtnText("Ok")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  // for @ColorInt int negativeBtnBackgroundColor
                            .setAnimation(Animation.SIDE)
                            .isCancellable(false)
                            .setIcon(R.mipmap.ic_launcher_round, 0)
                            .onPositiveClicked(dialog -> {
                                // The dialog cannot be cancelled, so leaving happens only through
                                // these buttons, and both return to the previous screen on the
                                // back stack.
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();

                }catch (Exception e){
                    // Any exception from building the record, the update or the dialog ends here
                    // as a short toast, and the form stays open.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        fetchMemberInsp(inspId, inspType);
        return view;
    }

    //region Internet Connectivity
    private void checkConnection() {
        // Reads the current connectivity state and passes it to showMessage.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        // Only a lost connection is acted on, by logging the no-network text; the user sees
        // nothing.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    //this override the implemented method from ConnectivityReceiverListener
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called by the connectivity receiver once onResume has registered this fragment with
        // ConnCheck.
        showMessage(isConnected);
    }
    //endregion

    @Override
    public void onResume() {
        // The host must be a Home activity, since the next lines cast mActivity to Home to hide
        // the drawer indicator and show TAG as the title.
        super.onResume();

        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);

        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null if onCreateView never ran, so the check avoids calling close on null.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    //region fetch station inspection
    private void fetchMemberInsp(String memberID, String inspDate){
        // Fetches saved records with inspId and inspType and reads only the first entry. It needs
        // db and all three spinners, which is why onCreateView calls it last.
        ArrayList<CrewInspData> memberDetails =
                db.getAllInspList(memberID, inspDate);
        try{
            // Parses each stored code into a spinner position, for example "3" selects NA. An
            // empty list or a null or non-numeric code throws at the first failing line.
            sp_q54.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q54));
            sp_q55.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q55));
            // All three lines share one try, so a failure on KEY_Q54 leaves sp_q55 and sp_q56
            // unset as well, and one toast is shown for the whole restore.
            sp_q56.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q56));

        }catch (Exception e){
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
    //endregion
}
