/*
 * Shows an engineering checklist of nineteen dropdown questions, numbered 45 to 63, for one
 * inspection record, and saves the answers to the local database. onCreateView reads the
 * inspection id and code from the crew_details preferences, builds each spinner with its option
 * list, and then fills the spinners from the stored record through fetchMemberInsp. Each spinner's
 * listener copies the picked position, as a string, into its matching sp_qNN_db field. The save
 * button copies those nineteen fields and the inspection code into a CrewInspData and passes it to
 * the database helper. onAttach must run before onCreate and onResume, since both use the activity
 * it stores, and onResume also registers the fragment for connectivity change callbacks.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.List;

/**
 * Implements the connectivity listener so the shared ConnCheck instance can call
 * onNetworkConnectionChanged once onResume has registered this fragment.
 */
public class Engineering extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Log tag set to the simple class name.
     */
    public static final String TAG = Engineering.class.getSimpleName();

    /**
     * Created in onCreateView and used both to load the stored answers and to write them on save;
     * onDestroyView closes it.
     */
    private DatabaseHelper db;
    private CommonMethods cm;

    /**
     * Set in onAttach only when the host context is an Activity. The cast assumes that Activity is
     * an AppCompatActivity, and onCreate, onCreateView and onResume read this field without a null
     * check.
     */
    private AppCompatActivity mActivity;

    /**
     * One spinner per question 45 to 63, each bound in onCreateView to the layout view with the
     * same number, sp45 to sp63.
     */
    private AwesomeSpinner  sp_q45,sp_q46,sp_q47,sp_q48,sp_q49,sp_q50,sp_q51,
            sp_q52,sp_q53,sp_q54,sp_q55,sp_q56,sp_q57,sp_q58,sp_q59,sp_q60,sp_q61,sp_q62,sp_q63;

    /**
     * Answer codes for the spinners above, one per question, each the decimal string of the picked
     * list position. They change only inside the spinner listeners, and the save handler copies
     * them as they are.
     */
    private String sp_q45_db = "0", sp_q46_db = "0", sp_q47_db = "0", sp_q48_db = "0", sp_q49_db = "0", sp_q50_db = "0",sp_q51_db = "0",
            sp_q52_db = "0", sp_q53_db = "0", sp_q54_db = "0", sp_q55_db = "0", sp_q56_db = "0",sp_q57_db = "0",
            sp_q58_db = "0", sp_q59_db = "0", sp_q60_db = "0", sp_q61_db = "0", sp_q62_db = "0",sp_q63_db = "0";

    /**
     * Replaced in onCreateView by the InspCode and InspId preference values, which fall back to an
     * empty string rather than "0" when the keys are missing. inspId selects the record to load
     * and update, and inspType is written as its Inception_code.
     */
    private String inspType = "0", inspId = "0";

    /**
     * Public no-argument constructor that the framework needs to recreate the fragment from saved
     * state.
     */
    public Engineering() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into options-menu callbacks from the host activity.
        setHasOptionsMenu(true);

        // Uses mActivity, which onAttach has already set because attach comes before create in the
        // fragment lifecycle. The title is hidden and the Up arrow is shown.
        ActionBar ab = mActivity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A non-Activity context leaves mActivity null; an Activity that is not an
        // AppCompatActivity makes the cast throw ClassCastException.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    /**
     * Builds the form, wires every spinner and the save button, and finally loads the stored
     * answers. The order matters because the load step needs db, inspId, inspType and the spinner
     * adapters to be in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_lc_engineering, container, false);

        // Mode 0 is Context.MODE_PRIVATE. Both values must be read before fetchMemberInsp runs at
        // the end of this method, since it uses them to find the stored record.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        String loginDate;
        if (settings.contains("loginDate")) {
            loginDate = settings.getString("loginDate", "");
        }

        final Button save = view.findViewById(R.id.submit);

        // The helper must exist before fetchMemberInsp runs at the end of this method and before
        // the save listener can run, because both use it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        //Spinner sp45
        sp_q45 = view.findViewById(R.id.sp45);
        // Option order defines the stored code, because the listener saves the position: here Not
        // Verified is 0, OK is 1 and Not OK is 2. Reordering or inserting items changes what every
        // saved and reloaded answer means.
        List<String> sp_q45_list = new ArrayList<String>();
        sp_q45_list.add("Not Verified");
        sp_q45_list.add("OK");
        sp_q45_list.add("Not OK");
        // Uses the platform's simple spinner layout for the closed view, and the next call sets
        // the dropdown row layout.
        ArrayAdapter<String> arrayAdapter45 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q45_list);
        arrayAdapter45.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q45.setAdapter(arrayAdapter45);
        // Runs on each user pick and overwrites the field; no other code in the fragment writes
        // it.
        sp_q45.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 is "Not Verified"; picking it writes "0" back to the field, which
                // holds "0" until an answer is picked.
                sp_q45_db = String.valueOf(position);
            }
        });

        //Spinner sp46
        sp_q46 = view.findViewById(R.id.sp46);
        List<String> sp_q46_list = new ArrayList<String>();
        sp_q46_list.add("Not Verified");
        sp_q46_list.add("OK");
        sp_q46_list.add("Not OK");
        // This question has a fourth option, so its codes run from 0 to 3, and picking Not
        // available stores "3".
        sp_q46_list.add("Not available");
        ArrayAdapter<String> arrayAdapter46 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q46_list);
        arrayAdapter46.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q46.setAdapter(arrayAdapter46);
        sp_q46.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q46_db = String.valueOf(position);
            }
        });

        //Spinner sp47
        sp_q47 = view.findViewById(R.id.sp47);
        List<String> sp_q47_list = new ArrayList<String>();
        sp_q47_list.add("Not Verified");
        sp_q47_list.add("OK");
        sp_q47_list.add("Not OK");
        sp_q47_list.add("Not available");
        ArrayAdapter<String> arrayAdapter47 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q47_list);
        arrayAdapter47.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q47.setAdapter(arrayAdapter47);
        sp_q47.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q47_db = String.valueOf(position);
            }
        });

        //Spinner sp48
        sp_q48 = view.findViewById(R.id.sp48);
        List<String> sp_q48_list = new ArrayList<String>();
        sp_q48_list.add("Not Verified");
        // The meaning of a code differs by question: here 1 is Available, 2 Not available, and Not
        // Proper stores "3".
        sp_q48_list.add("Available");
        sp_q48_list.add("Not available");
        sp_q48_list.add("Not Proper");
        ArrayAdapter<String> arrayAdapter48 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q48_list);
        arrayAdapter48.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q48.setAdapter(arrayAdapter48);
        sp_q48.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q48_db = String.valueOf(position);
            }
        });

        //Spinner sp49
        sp_q49 = view.findViewById(R.id.sp49);
        List<String> sp_q49_list = new ArrayList<String>();
        sp_q49_list.add("Not Verified");
        // Code 1 is Standard, 2 Non-standard and 3 Not available.
        sp_q49_list.add("Standard");
        sp_q49_list.add("Non-standard");
        sp_q49_list.add("Not available");
        ArrayAdapter<String> arrayAdapter49 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q49_list);
        arrayAdapter49.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q49.setAdapter(arrayAdapter49);
        sp_q49.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q49_db = String.valueOf(position);
            }
        });

        //Spinner sp50
        sp_q50 = view.findViewById(R.id.sp50);
        List<String> sp_q50_list = new ArrayList<String>();
        sp_q50_list.add("Not Verified");
        sp_q50_list.add("OK");
        sp_q50_list.add("Not OK");
        ArrayAdapter<String> arrayAdapter50 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q50_list);
        arrayAdapter50.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q50.setAdapter(arrayAdapter50);
        sp_q50.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q50_db = String.valueOf(position);
            }
        });

        //Spinner sp51
        sp_q51 = view.findViewById(R.id.sp51);
        List<String> sp_q51_list = new ArrayList<String>();
        // Only three entries, so Available stores "1" and Not available stores "2".
        sp_q51_list.add("Not Verified");
        sp_q51_list.add("Available");
        sp_q51_list.add("Not available");
        ArrayAdapter<String> arrayAdapter51 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q51_list);
        arrayAdapter51.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q51.setAdapter(arrayAdapter51);
        sp_q51.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q51_db = String.valueOf(position);
            }
        });

        //Spinner sp52
        sp_q52 = view.findViewById(R.id.sp52);
        List<String> sp_q52_list = new ArrayList<String>();
        sp_q52_list.add("Not Verified");
        sp_q52_list.add("OK");
        sp_q52_list.add("Not OK");
        ArrayAdapter<String> arrayAdapter52 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q52_list);
        arrayAdapter52.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q52.setAdapter(arrayAdapter52);
        sp_q52.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q52_db = String.valueOf(position);
            }
        });

        //Spinner sp53
        sp_q53 = view.findViewById(R.id.sp53);
        List<String> sp_q53_list = new ArrayList<String>();
        sp_q53_list.add("Not Verified");
        sp_q53_list.add("OK");
        sp_q53_list.add("Not OK");
        ArrayAdapter<String> arrayAdapter53 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q53_list);
        arrayAdapter53.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q53.setAdapter(arrayAdapter53);
        sp_q53.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q53_db = String.valueOf(position);
            }
        });

        //Spinner sp54
        sp_q54 = view.findViewById(R.id.sp54);
        List<String> sp_q54_list = new ArrayList<String>();
        sp_q54_list.add("Not Verified");
        sp_q54_list.add("OK");
        sp_q54_list.add("Not OK");
        ArrayAdapter<String> arrayAdapter54 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q54_list);
        arrayAdapter54.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q54.setAdapter(arrayAdapter54);
        sp_q54.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q54_db = String.valueOf(position);
            }
        });

        //Spinner sp55
        sp_q55 = view.findViewById(R.id.sp55);
        List<String> sp_q55_list = new ArrayList<String>();
        sp_q55_list.add("Not Verified");
        // Provided stores "1" and Not provided stores "2".
        sp_q55_list.add("Provided");
        sp_q55_list.add("Not provided");
        ArrayAdapter<String> arrayAdapter55 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q55_list);

        arrayAdapter55.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q55.setAdapter(arrayAdapter55);
        sp_q55.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q55_db = String.valueOf(position);
            }
        });

        //Spinner sp56
        sp_q56 = view.findViewById(R.id.sp56);
        List<String> sp_q56_list = new ArrayList<String>();
        sp_q56_list.add("Not Verified");
        sp_q56_list.add("Provided");
        sp_q56_list.add("Not provided");
        ArrayAdapter<String> arrayAdapter56 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q56_list);

        arrayAdapter56.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q56.setAdapter(arrayAdapter56);
        sp_q56.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q56_db = String.valueOf(position);
            }
        });

        //Spinner sp57
        sp_q57 = view.findViewById(R.id.sp57);
        List<String> sp_q57_list = new ArrayList<String>();
        sp_q57_list.add("Not Verified");
        sp_q57_list.add("Available");
        sp_q57_list.add("Not available");
        ArrayAdapter<String> arrayAdapter57 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q57_list);
        arrayAdapter57.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q57.setAdapter(arrayAdapter57);
        sp_q57.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q57_db = String.valueOf(position);
            }
        });

        //Spinner sp58
        sp_q58 = view.findViewById(R.id.sp58);
        List<String> sp_q58_list = new ArrayList<String>();
        sp_q58_list.add("Not Verified");
        // Level stores "1" and Not level stores "2".
        sp_q58_list.add("Level");
        sp_q58_list.add("Not level");
        ArrayAdapter<String> arrayAdapter58 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q58_list);

        arrayAdapter58.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q58.setAdapter(arrayAdapter58);
        sp_q58.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q58_db = String.valueOf(position);
            }
        });

        //Spinner sp59
        sp_q59 = view.findViewById(R.id.sp59);
        List<String> sp_q59_list = new ArrayList<String>();
        sp_q59_list.add("Not Verified");
        sp_q59_list.add("OK");
        sp_q59_list.add("Not OK");
        ArrayAdapter<String> arrayAdapter59 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q59_list);
        arrayAdapter59.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q59.setAdapter(arrayAdapter59);
        sp_q59.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q59_db = String.valueOf(position);
            }
        });

        //Spinner sp60
        sp_q60 = view.findViewById(R.id.sp60);
        List<String> sp_q60_list = new ArrayList<String>();
        sp_q60_list.add("Not Verified");
        sp_q60_list.add("Available");
        sp_q60_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter60 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q60_list);
        arrayAdapter60.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q60.setAdapter(arrayAdapter60);
        sp_q60.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q60_db = String.valueOf(position);
            }
        });

        //Spinner sp61
        sp_q61 = view.findViewById(R.id.sp61);
        List<String> sp_q61_list = new ArrayList<String>();
        sp_q61_list.add("Not Verified");
        sp_q61_list.add("Available");
        sp_q61_list.add("Not Available");
        ArrayAdapter<String> arrayAdapter61 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q61_list);
        arrayAdapter61.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q61.setAdapter(arrayAdapter61);
        sp_q61.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q61_db = String.valueOf(position);
            }
        });

        //Spinner sp62
        sp_q62 = view.findViewById(R.id.sp62);
        List<String> sp_q62_list = new ArrayList<String>();
        sp_q62_list.add("Not Verified");
        // Code 1 is Overdue and 2 is Not overdue. Because each question has its own list, stored
        // values must be mapped through that question's list and not through a shared meaning of 1
        // and 2.
        sp_q62_list.add("Overdue");
        sp_q62_list.add("Not overdue");
        ArrayAdapter<String> arrayAdapter62 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q62_list);
        arrayAdapter62.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q62.setAdapter(arrayAdapter62);
        sp_q62.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q62_db = String.valueOf(position);
            }
        });

        //Spinner sp63
        sp_q63 = view.findViewById(R.id.sp63);
        List<String> sp_q63_list = new ArrayList<String>();
        sp_q63_list.add("Not Verified");
        sp_q63_list.add("OK");
        sp_q63_list.add("Not OK");
        ArrayAdapter<String> arrayAdapter63 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sp_q63_list);
        arrayAdapter63.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q63.setAdapter(arrayAdapter63);
        sp_q63.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q63_db = String.valueOf(position);
            }
        });

        // Reads the nineteen answer fields at the moment of the click, so the record holds the
        // latest picks, including any still at "0".
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                try{

                    // Filled one to one from the answer fields: sp_qNN_db goes to KEY_QNN.
                    CrewInspData pd = new CrewInspData();

                    pd.KEY_Q45 = sp_q45_db;
                    pd.KEY_Q46 = sp_q46_db;
                    pd.KEY_Q47 = sp_q47_db;
                    pd.KEY_Q48 = sp_q48_db;
                    pd.KEY_Q49 = sp_q49_db;
                    pd.KEY_Q50 = sp_q50_db;
                    pd.KEY_Q51 = sp_q51_db;
                    pd.KEY_Q52 = sp_q52_db;
                    pd.KEY_Q53 = sp_q53_db;
                    pd.KEY_Q54 = sp_q54_db;
                    pd.KEY_Q55 = sp_q55_db;
                    pd.KEY_Q56 = sp_q56_db;
                    pd.KEY_Q57 = sp_q57_db;
                    pd.KEY_Q58 = sp_q58_db;
                    pd.KEY_Q59 = sp_q59_db;
                    pd.KEY_Q60 = sp_q60_db;
                    pd.KEY_Q61 = sp_q61_db;
                    pd.KEY_Q62 = sp_q62_db;
                    pd.KEY_Q63 = sp_q63_db;
                    // The inspection code read from preferences is stored with the answers as
                    // Inception_code.
                    pd.Inception_code = inspType;

                    // Writes the answers against inspId. If this or any later step in the try
                    // block throws, the catch shows a toast and no dialog appears.
                    db.updateInspectionEngineeringlLC(pd,inspId);

                    // Closed right after the write, before the dialog is shown.
                    db.close();

                    // Built as non-cancellable, so the user leaves through one of its two buttons,
                    // and both buttons do the same thing.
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
                            .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                            .onPositiveClicked(dialog -> {
                                // Pops this fragment off the back stack and returns to the
                                // previous screen; the Back button below does the same.
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();

                }catch (Exception e) {
                    // Any failure in building, writing, closing or showing the dialog ends here
                    // with a generic error toast. The answers stay in the fields, so the user can
                    // press save again.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs after every spinner has its adapter, because it sets selections by index into those
        // option lists.
        fetchMemberInsp(inspId,inspType);

        return view;
    }

    /**
     * Reads the current state once and sends it through the same logging path as change callbacks.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Acts only on the disconnected case, logging the no-network string at error level; a
     * connected state is ignored.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Called through the connectivity receiver after onResume registers this fragment with
     * ConnCheck.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    /**
     * Needs the host to be Home, since any other activity makes the casts below throw
     * ClassCastException. The drawer indicator is turned off and the title is set to Engineering
     * each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Engineering");
        // Registers this fragment on the shared ConnCheck instance so that network changes reach
        // onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    /**
     * Closes the helper when the view is torn down, because a new helper is created with each new
     * view.
     */
    @Override
    public void onDestroyView() {
        // db is still null if onCreateView never ran, hence the check.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Loads the stored record and moves each spinner to its saved position; memberID receives the
     * inspection id passed from onCreateView.
     */
    private void fetchMemberInsp(String memberID,String inspType) {

        // Only the first row of the result is used below.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID,inspType);

        try {
            // Each stored code is parsed as an int and used as a list index; for example "2"
            // selects Not OK for question 45. An empty result list, or a null or non-numeric code
            // such as an empty string, throws and skips the rest. Spinners already set keep their
            // new selection, and the others keep their initial state.
            sp_q45.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q45));
            sp_q46.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q46));
            sp_q47.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q47));
            sp_q48.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q48));
            sp_q49.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q49));
            sp_q50.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q50));
            sp_q51.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q51));
            sp_q52.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q52));
            sp_q53.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q53));
            sp_q54.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q54));
            sp_q55.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q55));
            sp_q56.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q56));
            sp_q57.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q57));
            sp_q58.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q58));
            sp_q59.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q59));
            sp_q60.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q60));
            sp_q61.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q61));
            sp_q62.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q62));
            sp_q63.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q63));

        } catch (Exception e) {
            // Load failures are shown only as a generic toast, and the form stays open with its
            // default or partly loaded selections.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
