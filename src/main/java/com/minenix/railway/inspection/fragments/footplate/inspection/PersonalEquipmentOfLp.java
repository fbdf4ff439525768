/*
 * Presents nine dropdown questions about the personal equipment checked on the footplate, keeps
 * each answer as a numeric code equal to its list position, and writes all nine together to the
 * local database for the current inspection. onCreateView reads the inspection id and code from
 * shared preferences, creates the database helper, fills and wires every spinner and the save
 * button, and then loads any stored answers back into the spinners. Saving copies the nine codes
 * into a CrewInspData, passes it with the inspection id to the helper's update call, closes the
 * helper and shows a dialog whose two buttons both pop the back stack. The host activity is
 * captured in onAttach and used by onCreate, onCreateView and onResume; onResume also registers
 * this fragment with ConnCheck, and connectivity callbacks only write a log entry when offline.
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
 * Implements the connectivity listener so that ConnCheck, once onResume registers this instance,
 * can deliver network changes to onNetworkConnectionChanged.
 */
public class  PersonalEquipmentOfLp extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener{
    public static final String TAG = "Personal Equipment of LP";
    /**
     * One spinner per question; the numeric suffix matches the layout ids sp54 to sp62 and the
     * CrewInspData fields KEY_Q54 to KEY_Q62.
     */
    private  AwesomeSpinner sp_q54, sp_q55, sp_q56, sp_q57, sp_q58, sp_q59, sp_q60, sp_q61, sp_q62;
    /**
     * Answer codes start at "0", so a question the user never touches is saved as "0". inspType
     * and inspId are overwritten in onCreateView with the stored preference values, or with ""
     * when those keys are absent.
     */
    private String sp_q54_db = "0", sp_q55_db = "0", sp_q56_db = "0", sp_q57_db = "0", sp_q58_db = "0", sp_q59_db = "0", sp_q60_db = "0", sp_q61_db = "0", sp_q62_db = "0", inspType = "0", inspId = "0";
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, so onCreate can read the
     * action bar from it.
     */
    private AppCompatActivity mActivity;
    private CommonMethods cm;
    /**
     * A new helper is created on each onCreateView. It is closed after a save and again in
     * onDestroyView.
     */
    private DatabaseHelper db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Get a support ActionBar corresponding to this toolbar


        ActionBar actionBar = mActivity.getSupportActionBar();
        // getSupportActionBar returns null when the activity has no action bar, hence the guard.
        // When one is present, its title is hidden and the up arrow is shown in its place.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored, and the cast expects an AppCompatActivity; onResume
        // further casts the same object to Home, so the host must be that activity.
        if (context instanceof Activity) {
            this.mActivity = (AppCompatActivity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_footplate_personal_equipment_lp, container, false);


        // Mode 0 is the private preferences mode. The inspection id read here is used both to load
        // saved answers at the end of this method and as the target of the update on save.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);

        String loginDate = "";
        if (settings.contains("loginDate")) {
            loginDate = settings.getString("loginDate", "");
        }

        Button save = view.findViewById(R.id.submit);

        // The helper must exist before the save listener and fetchMemberInsp run, because both
        // call it.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q54 = view.findViewById(R.id.sp54);
        ArrayList<String> sp_q54_list = new ArrayList<>();

        // The order of this list defines the stored codes: "Not Verified" is 0, "Available" is 1
        // and "Not Available" is 2. Reordering it would change what codes already in the database
        // mean and which item fetchMemberInsp selects for them.
        sp_q54_list.add("Not Verified");
        sp_q54_list.add("Available");
        sp_q54_list.add("Not Available");

        // Spinner adapter
        ArrayAdapter<String> arrayAdapter54 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                sp_q54_list);
        arrayAdapter54.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q54.setAdapter(arrayAdapter54);

        sp_q54.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Position 0 ("Not Verified") stores "0". Once a non-zero answer is picked,
                // choosing "Not Verified" again sets sp_q54_db back to "0". The same
                // holds for every spinner below.
                if (position != 0) {
                    sp_q54_db = String.valueOf(position);
                } else {
                    sp_q54_db = "0";
                }
            }
        });



        sp_q55 = view.findViewById(R.id.sp55);
        ArrayList<String> sp_q55_list = new ArrayList<>();

        sp_q55_list.add("Not Verified");
        sp_q55_list.add("Available");
        sp_q55_list.add("Not Available");

        // Spinner adapter
        ArrayAdapter<String> arrayAdapter55 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                sp_q55_list);
        arrayAdapter55.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q55.setAdapter(arrayAdapter55);

        sp_q55.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q55_db = String.valueOf(position);
                } else {
                    sp_q55_db = "0";
                }
            }
        });



        sp_q56 = view.findViewById(R.id.sp56);
        ArrayList<String> sp_q56_list = new ArrayList<>();

        sp_q56_list.add("Not Verified");
        sp_q56_list.add("Available");
        sp_q56_list.add("Not Available");

        // Spinner adapter
        ArrayAdapter<String> arrayAdapter56 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                sp_q56_list);
        arrayAdapter56.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q56.setAdapter(arrayAdapter56);

        sp_q56.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q56_db = String.valueOf(position);
                } else {
                    sp_q56_db = "0";
                }
            }
        });


        sp_q57 = view.findViewById(R.id.sp57);
        ArrayList<String> sp_q57_list = new ArrayList<>();

        sp_q57_list.add("Not Verified");
        sp_q57_list.add("Available");
        sp_q57_list.add("Not Available");
        // A fourth option here means "Defective" is stored as "3"; the first three codes match the
        // questions above.
        sp_q57_list.add("Defective");

        // Spinner adapter
        ArrayAdapter<String> arrayAdapter57 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                sp_q57_list);
        arrayAdapter57.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q57.setAdapter(arrayAdapter57);

        sp_q57.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q57_db = String.valueOf(position);
                } else {
                    sp_q57_db = "0";
                }
            }
        });



        sp_q58 = view.findViewById(R.id.sp58);
        ArrayList<String> sp_q58_list = new ArrayList<>();
        sp_q58_list.add("Not Verified");
        sp_q58_list.add("Available");
        sp_q58_list.add("Not Available");
        sp_q58_list.add("Defective");

        // Spinner adapter
        ArrayAdapter<String> arrayAdapter58 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                sp_q58_list);
        arrayAdapter58.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q58.setAdapter(arrayAdapter58);

        sp_q58.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q58_db = String.valueOf(position);
                } else {
                    sp_q58_db = "0";

                }
            }
        });


        sp_q59 = view.findViewById(R.id.sp59);
        ArrayList<String> sp_q59_list = new ArrayList<>();
        sp_q59_list.add("Not Verified");
        sp_q59_list.add("Available");
        // This question has its own answers: "Short" is stored as "2" and "Expired" as "3", so
        // code 2 does not mean the same here as it does for q54.
        sp_q59_list.add("Short");
        sp_q59_list.add("Expired");

        // Spinner adapter
        ArrayAdapter<String> arrayAdapter59 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                sp_q59_list);
        arrayAdapter59.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q59.setAdapter(arrayAdapter59);

        sp_q59.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q59_db = String.valueOf(position);
                } else {
                    sp_q59_db = "0";

                }
            }
        });


        sp_q60 = view.findViewById(R.id.sp60);
        ArrayList<String> sp_q60_list = new ArrayList<>();
        // Same three answers and codes as q54: 0, 1 and 2.
        sp_q60_list.add("Not Verified");

        sp_q60_list.add("Available");
        sp_q60_list.add("Not Available");

        // Spinner adapter
        ArrayAdapter<String> arrayAdapter60 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                sp_q60_list);
        arrayAdapter60.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q60.setAdapter(arrayAdapter60);

        sp_q60.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q60_db = String.valueOf(position);
                } else {
                    sp_q60_db = "0";

                }
            }
        });


        sp_q61 = view.findViewById(R.id.sp61);
        ArrayList<String> sp_q61_list = new ArrayList<>();
        sp_q61_list.add("Not Verified");
        sp_q61_list.add("Available");
        sp_q61_list.add("Not Available");
        // "Deficient" is the fourth entry and is stored as "3".
        sp_q61_list.add("Deficient");

        // Spinner adapter
        ArrayAdapter<String> arrayAdapter61 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                sp_q61_list);
        arrayAdapter61.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q61.setAdapter(arrayAdapter61);

        sp_q61.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q61_db = String.valueOf(position);
                } else {
                    sp_q61_db = "0";

                }
            }
        });


        sp_q62 = view.findViewById(R.id.sp62);
        ArrayList<String> sp_q62_list = new ArrayList<>();

        sp_q62_list.add("Not Verified");
        // "Not required" takes position 1, which moves "Available" to code "2" and "Not Available"
        // to "3". Anything reading KEY_Q62 has to treat these codes differently from the other
        // questions.
        sp_q62_list.add("Not required");
        sp_q62_list.add("Available");
        sp_q62_list.add("Not Available");

        // Spinner adapter
        ArrayAdapter<String> arrayAdapter62 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item,
                sp_q62_list);
        arrayAdapter62.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q62.setAdapter(arrayAdapter62);

        sp_q62.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (position != 0) {
                    sp_q62_db = String.valueOf(position);
                } else {
                    sp_q62_db = "0";

                }
            }
        });




        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {

                    // Every one of the nine codes is copied, including the "0" of any question
                    // left unanswered, so each save writes the full set at once.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q54 = sp_q54_db;
                    pd.KEY_Q55 = sp_q55_db;
                    pd.KEY_Q56 = sp_q56_db;
                    pd.KEY_Q57 = sp_q57_db;
                    pd.KEY_Q58 = sp_q58_db;
                    pd.KEY_Q59 = sp_q59_db;
                    pd.KEY_Q60 = sp_q60_db;
                    pd.KEY_Q61 = sp_q61_db;
                    pd.KEY_Q62 = sp_q62_db;

                    // The inspection code goes inside the data object, while the inspection id is
                    // passed as a separate argument to the update.
                    pd.Inception_code = inspType;
                    db.updateInspectionPersonalEquipmentofLpFP(pd, inspId);
                    // The helper is closed straight after the write. onDestroyView calls close on
                    // the same instance again later.
                    db.close();

                    // The dialog cannot be dismissed by tapping outside it, so the user has to
                    // press one of its buttons. Both buttons pop the back stack and leave this
                    // screen. Colours are parsed from hex strings, as the inline notes require.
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
                            .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                            .onPositiveClicked(dialog -> {
                                // Return to the previous screen
                                getFragmentManager().popBackStack();
                            })
                            .onNegativeClicked(dialog -> {
                                // Return to the previous screen
                                getFragmentManager().popBackStack();
                            })
                            .build()
                            .show();

                } catch (Exception e) {
                    // An exception thrown while building the data, writing it or building the
                    // dialog lands here, so a failed write shows this toast and no confirmation
                    // dialog.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }


            }
        });

        /* Fetch previously saved answers from the database into the spinners if applicable */
        fetchMemberInsp(inspId, inspType);
        // The previous call runs after every adapter has been set, so setSelection has items to
        // select.
        return view;
    }

    /* ****************************************************************************************************
     * Method to check the connectivity status
     * ****************************************************************************************************/

    private void checkConnection() {
        // Reads the current state through ConnectivityReceiver's static check and reports it
        // through the same path that network callbacks use.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /* ****************************************************************************************************
     * Method to show the connectivity status information
     * ****************************************************************************************************/

    private void showMessage(boolean isConnected) {
        // Only the offline case produces output: an error log entry with the no-network text.
        // Nothing is shown to the user either way.
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }


    /* ****************************************************************************************************
     *  Listener for network connectivity changes
     * ****************************************************************************************************/

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Delivered by ConnCheck after onResume has registered this fragment as its listener.
        showMessage(isConnected);
    }


    /* ******************************************************************************************
     * Called whenever this fragment is resumed
     * ******************************************************************************************/

    @Override
    public void onResume() {
        // The two calls below cast the host to Home to hide the drawer indicator and set the
        // screen title. Registration with ConnCheck is repeated on every resume.
        super.onResume();

        // Replace app icon with back button
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Personal Equipment of LP");
        ConnCheck.getInstance().setConnectivityListener(this);


    }

    @Override
    public void onDestroyView() {
        // db stays null if the view was never created, so the guard avoids calling close on null.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }


    /* ****************************************************************************************************
     *  Method to fetch member details if previously saved
     * ****************************************************************************************************/

    private void fetchMemberInsp(String memberID, String inspType) {
        // memberID receives inspId from onCreateView. Only the first returned row is used, and
        // each stored code is parsed back into the spinner position it came from; for example, a
        // stored KEY_Q62 of "2" selects "Available".
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        // An empty result throws IndexOutOfBoundsException, and a null, empty or non-numeric code
        // throws NumberFormatException. Both end in the toast below, and the spinners already set
        // before the failure keep their selection.
        try {
            sp_q54.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q54));
            sp_q55.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q55));
            sp_q56.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q56));
            sp_q57.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q57));
            sp_q58.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q58));
            sp_q59.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q59));
            sp_q60.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q60));
            sp_q61.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q61));
            sp_q62.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q62));

        } catch (Exception e) {
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }


}
