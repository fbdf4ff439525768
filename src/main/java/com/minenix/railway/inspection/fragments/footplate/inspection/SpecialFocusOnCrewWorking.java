/*
 * Shows a form of ten dropdown questions about crew working during a footplate inspection, reloads
 * any saved answers, and writes the chosen answers back to the local database when the user
 * submits. onAttach stores the host activity, onCreate adjusts its action bar, and onCreateView
 * reads the inspection id and code from shared preferences, builds each dropdown, then fills the
 * dropdowns from the stored record. Each dropdown listener keeps its answer in a matching string
 * field, and the submit handler copies all ten fields into one record for the update. A
 * connectivity listener is registered on resume and only logs when the network is lost.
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
 * Also implements the connectivity listener interface so ConnCheck can report network changes to
 * this fragment once onResume has registered it.
 */
public class SpecialFocusOnCrewWorking extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Used as the action bar title in onResume, not only as a label.
     */
    public static final String TAG = "Special Focus on Crew working";
    /**
     * One dropdown per question. Each one's item order must match the position indices saved in
     * its matching answer field.
     */
    private AwesomeSpinner sp_q101,sp_q102,sp_q103,sp_q104,sp_q105,sp_q106,sp_q107,sp_q108,sp_q109,sp_q110;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Answers are kept as the selected position in text form. The default "0" is the first item,
     * "Not Verified", so a question left untouched is saved as "0".
     */
    private String sp_q101_db ="0",sp_q102_db ="0",sp_q103_db="0",sp_q104_db="0",sp_q105_db="0",sp_q106_db="0",sp_q107_db="0",sp_q108_db="0",sp_q109_db="0",sp_q110_db="0";
    private AppCompatActivity mActivity;
    /**
     * Both are replaced in onCreateView from the "crew_details" preferences. They become "" when a
     * key is absent, and that value is then passed to the load and update calls.
     */
    private String inspType="0",inspId = "0";

    /**
     * Relies on mActivity having been set in onAttach, which the fragment lifecycle calls before
     * onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The title is hidden here because onResume sets the text through the Home activity, and
        // the up arrow is shown in place of the drawer icon.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host activity is an AppCompatActivity, since mActivity is typed
        // that way and its action bar is used in onCreate.
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }

    /**
     * Builds all ten dropdowns, wires the submit button, and only then calls fetchMemberInsp,
     * because loading needs both the spinners and db to exist first.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footplate_special_focus_on_crew, container, false);
        //get member ID
        SharedPreferences memInspDetails = getActivity().getSharedPreferences("crew_details",0);
        // "InspCode" is passed on as the inspection type filter and saved into the record's
        // Inception_code. "InspId" selects which stored inspection row is read and updated.
        inspType = memInspDetails.getString("InspCode","");
        inspId = memInspDetails.getString("InspId","");
        SharedPreferences settings = mActivity.getSharedPreferences("login_info",0);
        String date ="";
        if(settings.contains("loginDate")){
            date = settings.getString("loginDate","");
        }

        Button save = view.findViewById(R.id.submit);
        // A new helper is opened for each created view and closed again in onDestroyView. The
        // submit handler also closes it after saving.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity,db);

        // Every question except the seventh and the tenth uses the same four choices, so the saved
        // values for those questions run from 0 to 3.
        sp_q101 = view.findViewById(R.id.sp101);
        ArrayList<String> sp_q101_list = new ArrayList<String>();
        sp_q101_list.add("Not Verified");
        sp_q101_list.add("Yes");
        sp_q101_list.add("No");
        sp_q101_list.add("Not Applicable");
        // Each adapter uses the standard Android spinner item layouts for the closed view and the
        // dropdown list.
        ArrayAdapter<String> arrayAdapter101 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q101_list);
        arrayAdapter101.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q101.setAdapter(arrayAdapter101);
        // The listener writes to a field rather than reading the spinner at save time. Only user
        // selections change the stored answer.
        sp_q101.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Each stored answer is the spinner position as text, so "1" is the second item in
                // the list. Returning to the first item stores "0" again.
                sp_q101_db = String.valueOf(position);
            }
        });

        sp_q102 = view.findViewById(R.id.sp102);
        ArrayList<String> sp_q102_list = new ArrayList<String>();
        sp_q102_list.add("Not Verified");
        sp_q102_list.add("Yes");
        sp_q102_list.add("No");
        sp_q102_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter102 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q102_list);
        arrayAdapter102.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q102.setAdapter(arrayAdapter102);
        sp_q102.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q102_db = String.valueOf(position);
            }
        });

        sp_q103 = view.findViewById(R.id.sp103);
        ArrayList<String> sp_q103_list = new ArrayList<String>();
        sp_q103_list.add("Not Verified");
        sp_q103_list.add("Yes");
        sp_q103_list.add("No");
        sp_q103_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter103 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q103_list);
        arrayAdapter103.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q103.setAdapter(arrayAdapter103);
        sp_q103.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q103_db = String.valueOf(position);
            }
        });

        sp_q104 = view.findViewById(R.id.sp104);
        ArrayList<String> sp_q104_list = new ArrayList<String>();
        sp_q104_list.add("Not Verified");
        sp_q104_list.add("Yes");
        sp_q104_list.add("No");
        sp_q104_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter104 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q104_list);
        arrayAdapter104.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q104.setAdapter(arrayAdapter104);
        sp_q104.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q104_db = String.valueOf(position);
            }
        });

        sp_q105 = view.findViewById(R.id.sp105);
        ArrayList<String> sp_q105_list = new ArrayList<String>();
        sp_q105_list.add("Not Verified");
        sp_q105_list.add("Yes");
        sp_q105_list.add("No");
        sp_q105_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter105 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q105_list);
        arrayAdapter105.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q105.setAdapter(arrayAdapter105);
        sp_q105.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q105_db = String.valueOf(position);
            }
        });

        sp_q106 = view.findViewById(R.id.sp106);
        ArrayList<String> sp_q106_list = new ArrayList<String>();
        sp_q106_list.add("Not Verified");
        sp_q106_list.add("Yes");
        sp_q106_list.add("No");
        sp_q106_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter106 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q106_list);
        arrayAdapter106.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q106.setAdapter(arrayAdapter106);
        sp_q106.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q106_db = String.valueOf(position);
            }
        });

        // This question has only three choices, so its saved value runs from 0 to 2. Loading a
        // number above 2 for it would select a position that does not exist.
        sp_q107 = view.findViewById(R.id.sp107);
        ArrayList<String> sp_q107_list = new ArrayList<String>();
        sp_q107_list.add("Not Verified");
        // With this list, position 1 means "Used" and position 2 means "switched off", unlike the
        // Yes and No meaning used by the other questions.
        sp_q107_list.add("Used");
        sp_q107_list.add("switched off");
        ArrayAdapter<String> arrayAdapter107 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q107_list);
        arrayAdapter107.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q107.setAdapter(arrayAdapter107);
        sp_q107.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q107_db = String.valueOf(position);
            }
        });

        sp_q108 = view.findViewById(R.id.sp108);
        ArrayList<String> sp_q108_list = new ArrayList<String>();
        sp_q108_list.add("Not Verified");
        sp_q108_list.add("Yes");
        sp_q108_list.add("No");
        sp_q108_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter108 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q108_list);
        arrayAdapter108.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q108.setAdapter(arrayAdapter108);
        sp_q108.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q108_db = String.valueOf(position);
            }
        });

        sp_q109 = view.findViewById(R.id.sp109);
        ArrayList<String> sp_q109_list = new ArrayList<String>();
        sp_q109_list.add("Not Verified");
        sp_q109_list.add("Yes");
        sp_q109_list.add("No");
        sp_q109_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter109 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q109_list);
        arrayAdapter109.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q109.setAdapter(arrayAdapter109);
        sp_q109.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q109_db = String.valueOf(position);
            }
        });

        // Uses "Done" and "Not done" in the Yes and No positions, so saved values still run from 0
        // to 3.
        sp_q110 = view.findViewById(R.id.sp110);
        ArrayList<String> sp_q110_list = new ArrayList<String>();
        sp_q110_list.add("Not Verified");
        sp_q110_list.add("Done");
        sp_q110_list.add("Not done");
        sp_q110_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter110 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q110_list);
        arrayAdapter110.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q110.setAdapter(arrayAdapter110);
        sp_q110.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q110_db = String.valueOf(position);
            }
        });

        // Saves all ten answers in one update, then shows a dialog that can't be dismissed by
        // tapping outside. Either of its buttons leaves the screen by popping the back stack.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // All ten answer fields are copied as they are now. For example, if only the
                    // first question was changed to "No", its value becomes "2" and the other nine
                    // stay "0".
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q101 = sp_q101_db;
                    pd.KEY_Q102 = sp_q102_db;
                    pd.KEY_Q103 = sp_q103_db;
                    pd.KEY_Q104 = sp_q104_db;
                    pd.KEY_Q105 = sp_q105_db;
                    pd.KEY_Q106 = sp_q106_db;
                    pd.KEY_Q107 = sp_q107_db;
                    pd.KEY_Q108 = sp_q108_db;
                    pd.KEY_Q109 = sp_q109_db;
                    pd.KEY_Q110 = sp_q110_db;
                    // The inspection code from preferences is stored with the answers, while
                    // inspId picks the row to update.
                    pd.Inception_code = inspType;
                    db.updateInspectionSpecialFocusOnCrewFP(pd,inspId);
                    // Closed straight after the write, before the dialog is built.
                    db.close();
                    // Only reached if the update and close did not throw. Any exception in this
                    // block skips the dialog and shows the internal error toast.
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
                } catch (Exception e){
                    // On failure the user stays on the form with their selections intact, so they
                    // can try again.
                    Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Called last because it needs db and every spinner to be set up.
        fetchMemberInsp(inspId,inspType);
        return view;
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only the disconnected case does anything, and it just logs the no-network text. Regaining
     * the connection is silent.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR",getString(R.string.no_net_txt));
        }
    }

    /**
     * Invoked by ConnCheck after registration in onResume, and delegates to the same logging rule.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    /**
     * The casts require the host to be Home. The title and drawer state are set on every resume,
     * so they are restored when returning to this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        //ACTIONBAR
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle(TAG);
        // Registers this fragment as the connectivity listener each time it resumes.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    /**
     * Releases the helper opened in onCreateView before the view hierarchy is torn down.
     */
    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Reads stored answers and turns each one back into a spinner position. For example, a stored
     * "2" selects the third item, "No" on most questions.
     */
    private void fetchMemberInsp(String memberID,String inspType){
        // Called outside the try block, so only failures from the steps below are turned into the
        // error toast.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // Only the first returned row is used. An empty list makes get(0) throw, and a
            // non-numeric value makes parseInt throw. Spinners already set before the failing one
            // keep their new selection.
            sp_q101.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q101));
            sp_q102.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q102));
            sp_q103.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q103));
            sp_q104.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q104));
            sp_q105.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q105));
            sp_q106.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q106));
            sp_q107.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q107));
            sp_q108.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q108));
            sp_q109.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q109));
            sp_q110.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q110));
        } catch (Exception e){
            // Shown both when no saved record exists yet and when a stored value can't be parsed,
            // so the form then keeps its default "Not Verified" entries from that point on.
            Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
        }
    }
}
