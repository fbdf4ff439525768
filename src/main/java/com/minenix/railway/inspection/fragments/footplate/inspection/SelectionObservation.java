/*
 * Shows a footplate "sectional observation" form of ten drop-down questions and six free-text
 * answers, and stores the answers against the current inspection. onCreateView reads the
 * inspection id and code from the "crew_details" preferences and builds every spinner with its own
 * option list. It then refills the form from the database through fetchMemberInsp. Each spinner
 * listener keeps the picked position as a string code in a matching field. The submit button
 * copies those codes and the text inputs into a CrewInspData record, writes it with
 * updateInspectionSectionObservationFP, and shows a dialog whose buttons both pop the back stack.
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

public class SelectionObservation extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Created in onCreateView and used by both the loader and the submit handler; it is closed
     * after a save and again in onDestroyView, with a null check there in case no view was ever
     * built.
     */
    private DatabaseHelper db;
    public static final String TAG = "Sectional Observation";
    /**
     * Host activity captured in onAttach; onCreate, onCreateView and onResume all dereference it,
     * so they depend on onAttach having run first with an Activity context.
     */
    private AppCompatActivity mActivity;
    private CommonMethods cm;

    //EditText
    private TextInputLayout et117, et118, et119, et120, et121, et122;

    /**
     * Each spinner's selected index is the value stored in the database, so the order of entries
     * in its option list is part of the stored format.
     */
    private AwesomeSpinner sp_q111, sp_q112, sp_q113, sp_q114, sp_q115, sp_q116, sp_q123, sp_q124, sp_q125, sp_q126;
    /**
     * Start at "0" (the "Not Verified" entry at index 0 of every list) and change only when a
     * listener fires, so an untouched spinner is saved as "0".
     */
    private String sp_q111_db = "0", sp_q112_db = "0", sp_q113_db = "0", sp_q114_db = "0", sp_q115_db = "0",
            sp_q116_db = "0", sp_q123_db = "0", sp_q124_db = "0", sp_q125_db = "0", sp_q126_db = "0";
    /**
     * Both start as "0" but are replaced in onCreateView by the stored preference values, or by ""
     * when a key is absent.
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Needs mActivity, which is only set when onAttach received an Activity; the null check
        // covers hosts without a support action bar, not a missing activity.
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
            this.mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_footplate_selection_observation, container, false);

        //Assigning Inspection Type and Inspection Id
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // InspCode becomes the inspection code sent with the save and the type filter for the
        // load; InspId selects which inspection row is read and updated.
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // Reading from SharedPreferences
        if (settings.contains("loginDate")) {
            settings.getString("loginDate", "");
        }
        final Button save = view.findViewById(R.id.submit);

        // A fresh helper is opened for each view creation, matching the close in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        //Declaration and Assignment of EditText to their Variable Names
        et117 = view.findViewById(R.id.et117);
        et118 = view.findViewById(R.id.et118);
        et119 = view.findViewById(R.id.et119);
        et120 = view.findViewById(R.id.et120);
        et121 = view.findViewById(R.id.et121);
        et122 = view.findViewById(R.id.et122);

        // The option lists differ per question: 111 to 113 have five entries (codes 0 to 4), 114
        // and 125 have three, 115 and 116 have four ending in "Damaged", 123 and 124 are Not
        // Verified/Yes/No, and 126 is Not Verified/Good/Damaged/Hanging.
        sp_q111 = view.findViewById(R.id.sp111);
        ArrayList<String> sp_q111_list = new ArrayList<>();
        sp_q111_list.add("Not Verified");
        sp_q111_list.add("Available");
        sp_q111_list.add("Not Available");
        sp_q111_list.add("Non Standard");
        sp_q111_list.add("Improper Placement");

        // Example: picking "Non Standard" here gives position 3, so sp_q111_db becomes "3" and
        // that string is what the save writes for question 111.
        ArrayAdapter<String> arrayAdapter111 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q111_list);
        arrayAdapter111.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q111.setAdapter(arrayAdapter111);
        sp_q111.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 ("Not Verified") is written as "0", so picking it again after another
                // option clears the earlier code.
                sp_q111_db = String.valueOf(position);

            }
        });

        sp_q112 = view.findViewById(R.id.sp112);
        ArrayList<String> sp_q112_list = new ArrayList<>();
        sp_q112_list.add("Not Verified");
        sp_q112_list.add("Available");
        sp_q112_list.add("Not Available");
        sp_q112_list.add("Non Standard");
        sp_q112_list.add("Improper Placement");

        ArrayAdapter<String> arrayAdapter112 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q112_list);
        arrayAdapter112.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q112.setAdapter(arrayAdapter112);
        sp_q112.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                // Same position-to-string encoding as question 111; the other spinner listeners
                // below follow the same rule for their own fields.
                sp_q112_db = String.valueOf(position);
            }
        });

        sp_q113 = view.findViewById(R.id.sp113);
        ArrayList<String> sp_q113_list = new ArrayList<>();
        sp_q113_list.add("Not Verified");
        sp_q113_list.add("Available");
        sp_q113_list.add("Not Available");
        sp_q113_list.add("Non Standard");
        sp_q113_list.add("Improper Placement");

        ArrayAdapter<String> arrayAdapter113 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q113_list);
        arrayAdapter113.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q113.setAdapter(arrayAdapter113);
        sp_q113.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q113_db = String.valueOf(position);

            }
        });

        sp_q114 = view.findViewById(R.id.sp114);
        ArrayList<String> sp_q114_list = new ArrayList<>();
        sp_q114_list.add("Not Verified");
        sp_q114_list.add("Available");
        sp_q114_list.add("Not Available");

        ArrayAdapter<String> arrayAdapter114 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q114_list);
        arrayAdapter114.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q114.setAdapter(arrayAdapter114);
        sp_q114.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                // Only positions 0 to 2 exist for this list, so the stored code for question 114
                // stays in that range.
                sp_q114_db = String.valueOf(position);
            }
        });

        sp_q115 = view.findViewById(R.id.sp115);
        ArrayList<String> sp_q115_list = new ArrayList<>();
        sp_q115_list.add("Not Verified");
        sp_q115_list.add("Available");
        sp_q115_list.add("Not Available");
        sp_q115_list.add("Damaged");

        ArrayAdapter<String> arrayAdapter115 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q115_list);
        arrayAdapter115.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q115.setAdapter(arrayAdapter115);
        sp_q115.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q115_db = String.valueOf(position);
            }
        });

        sp_q116 = view.findViewById(R.id.sp116);
        ArrayList<String> sp_q116_list = new ArrayList<>();
        sp_q116_list.add("Not Verified");
        sp_q116_list.add("Available");
        sp_q116_list.add("Not Available");
        sp_q116_list.add("Damaged");

        ArrayAdapter<String> arrayAdapter116 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q116_list);
        arrayAdapter116.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q116.setAdapter(arrayAdapter116);
        sp_q116.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q116_db = String.valueOf(position);
            }
        });

        sp_q123 = view.findViewById(R.id.sp123);
        ArrayList<String> sp_q123_list = new ArrayList<>();
        sp_q123_list.add("Not Verified");
        sp_q123_list.add("Yes");
        sp_q123_list.add("No");

        ArrayAdapter<String> arrayAdapter123 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q123_list);
        arrayAdapter123.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q123.setAdapter(arrayAdapter123);
        sp_q123.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                // For this Yes/No question, "1" means Yes and "2" means No, while "0" still means
                // nothing chosen.
                sp_q123_db = String.valueOf(position);
            }
        });

        sp_q124 = view.findViewById(R.id.sp124);
        ArrayList<String> sp_q124_list = new ArrayList<>();
        sp_q124_list.add("Not Verified");
        sp_q124_list.add("Yes");
        sp_q124_list.add("No");

        ArrayAdapter<String> arrayAdapter124 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q124_list);
        arrayAdapter124.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q124.setAdapter(arrayAdapter124);
        sp_q124.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q124_db = String.valueOf(position);
            }
        });

        sp_q125 = view.findViewById(R.id.sp125);
        ArrayList<String> sp_q125_list = new ArrayList<>();
        sp_q125_list.add("Not Verified");
        sp_q125_list.add("Available");
        sp_q125_list.add("Not Available");

        ArrayAdapter<String> arrayAdapter125 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q125_list);
        arrayAdapter125.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q125.setAdapter(arrayAdapter125);
        sp_q125.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                sp_q125_db = String.valueOf(position);
            }
        });

        sp_q126 = view.findViewById(R.id.sp126);
        ArrayList<String> sp_q126_list = new ArrayList<>();
        sp_q126_list.add("Not Verified");
        sp_q126_list.add("Good");
        sp_q126_list.add("Damaged");
        sp_q126_list.add("Hanging");

        ArrayAdapter<String> arrayAdapter126 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q126_list);
        arrayAdapter126.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q126.setAdapter(arrayAdapter126);
        sp_q126.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {

                // Codes here run 0 to 3, and "3" stands for "Hanging".
                sp_q126_db = String.valueOf(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Spinner answers come from the cached code fields rather than from the
                    // spinners themselves, so only a value picked through a listener reaches the
                    // record.
                    CrewInspData pd = new CrewInspData();

                    pd.KEY_Q111 = sp_q111_db;
                    pd.KEY_Q112 = sp_q112_db;
                    pd.KEY_Q113 = sp_q113_db;
                    pd.KEY_Q114 = sp_q114_db;
                    pd.KEY_Q115 = sp_q115_db;
                    pd.KEY_Q116 = sp_q116_db;

                    // Text answers are read as typed, with no trimming or validation, and an empty
                    // field is saved as an empty string.
                    pd.KEY_Q117 = et117.getEditText().getText().toString();
                    pd.KEY_Q118 = et118.getEditText().getText().toString();
                    pd.KEY_Q119 = et119.getEditText().getText().toString();
                    pd.KEY_Q120 = et120.getEditText().getText().toString();
                    pd.KEY_Q121 = et121.getEditText().getText().toString();
                    pd.KEY_Q122 = et122.getEditText().getText().toString();

                    pd.KEY_Q123 = sp_q123_db;
                    pd.KEY_Q124 = sp_q124_db;
                    pd.KEY_Q125 = sp_q125_db;
                    pd.KEY_Q126 = sp_q126_db;

                    // The record carries the inspection code, while the id is passed separately as
                    // the key for the update.
                    pd.Inception_code = inspType;
                    db.updateInspectionSectionObservationFP(pd, inspId);
                    // The helper is closed right after the write; onDestroyView calls close again
                    // when the view goes away.
                    db.close();

                    // Only reached if the update and close ran without throwing; the dialog cannot
                    // be dismissed by tapping outside, and both buttons leave this screen by
                    // popping the back stack.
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
                    // Any exception in building the record, writing it or showing the dialog ends
                    // up here; the user sees a generic error toast and stays on the form.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs last so that every view and adapter is already bound before stored selections and
        // texts are applied to them.
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    //Checking for the Internet Connectivity in the Particular Page
    private void checkConnection() {
        // Reads the connectivity state once and passes it to the same handler used for broadcast
        // changes.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    //Show message based on the Internet Connectivity is Connected or Not Connected
    private void showMessage(boolean isConnected) {
        // Only logs when offline; nothing on screen changes for either state.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener that onResume registers with ConnCheck.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The casts require the host activity to be Home, and they would throw a
        // ClassCastException for any other host.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Sectional Observation");
        // Registers this fragment on every resume so that later connectivity changes reach
        // onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null only if onCreateView never reached its creation.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void fetchMemberInsp(String memberID, String inspType) {
        // Called with inspId as the member id, so rows are matched on the current inspection id
        // and code; only the first row returned is used.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // An empty list makes get(0) throw, and a stored spinner code that is not numeric makes
        // parseInt throw; either is caught below.
        try {
            //Setting text to EditText

            sp_q111.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q111));
            // Assignments run in order, so a failure partway through leaves the earlier spinners
            // and texts filled while the later ones keep their defaults.
            sp_q112.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q112));
            sp_q113.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q113));
            sp_q114.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q114));
            sp_q115.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q115));
            sp_q116.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q116));

            // Free-text answers are restored as stored, with no conversion.
            et117.getEditText().setText(memberDetails.get(0).KEY_Q117);
            et118.getEditText().setText(memberDetails.get(0).KEY_Q118);
            et119.getEditText().setText(memberDetails.get(0).KEY_Q119);
            et120.getEditText().setText(memberDetails.get(0).KEY_Q120);
            et121.getEditText().setText(memberDetails.get(0).KEY_Q121);
            et122.getEditText().setText(memberDetails.get(0).KEY_Q122);

            // Example: a stored KEY_Q123 of "2" selects index 2, which is "No" in that spinner's
            // list.
            sp_q123.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q123));
            sp_q124.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q124));
            sp_q125.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q125));
            sp_q126.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q126));
        } catch (Exception e) {
            // Shows the same generic error toast as a failed save; the form stays usable with
            // whatever values were applied before the exception.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
