/*
 * Presents a checklist of nineteen drop-down questions (q162 to q180), restores earlier answers
 * from the local database, and writes the chosen answers back on save. onCreateView reads the
 * inspection id and code from the crew_details preferences. It binds each AwesomeSpinner to a
 * fixed option list and to a listener that copies the selected position into a matching *_db
 * string, then calls fetchMemberInsp to preselect stored answers. The save button copies those
 * strings and the inspection code into a CrewInspData and passes it, with the id, to
 * DatabaseHelper.updateInspectionSignalSI. mActivity is set in onAttach and used from onCreate
 * onward.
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

/**
 * The fragment reacts to connectivity changes only by logging, and saving never depends on the
 * network because every write here goes through DatabaseHelper.
 */
public class Signal extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Signal ";
    private CommonMethods cm;
    private DatabaseHelper db;
    /**
     * The host activity is captured in onAttach and used by onCreate, the database helper, the
     * toasts and onResume, so it must be set before onCreate runs. The Fragment lifecycle ensures
     * this when the host is an Activity.
     */
    private AppCompatActivity mActivity;

    /**
     * There is one spinner per checklist question. Each one is assigned in onCreateView and must
     * be non-null before fetchMemberInsp calls setSelection on it.
     */
    private AwesomeSpinner sp_q162, sp_q163, sp_q164, sp_q165, sp_q166, sp_q167, sp_q168, sp_q169, sp_q170, sp_q171, sp_q172, sp_q173, sp_q174, sp_q175, sp_q176, sp_q177, sp_q178, sp_q179, sp_q180;
    /**
     * These are the answer codes sent on save: each holds the decimal string of the chosen spinner
     * position, and position 0 is "Not Verified" in every list below. They start at "0" and change
     * only when that spinner's item-click listener runs.
     */
    private String sp_q162_db = "0", sp_q163_db = "0", sp_q164_db = "0", sp_q165_db = "0", sp_q166_db = "0", sp_q167_db = "0", sp_q168_db = "0", sp_q169_db = "0", sp_q170_db = "0", sp_q171_db = "0", sp_q172_db = "0", sp_q173_db = "0", sp_q174_db = "0", sp_q175_db = "0", sp_q176_db = "0", sp_q177_db = "0", sp_q178_db = "0", sp_q179_db = "0", sp_q180_db = "0";

    /**
     * The "0" initialisers are replaced in onCreateView by the crew_details values, which fall
     * back to an empty string, not "0", when the keys are absent.
     */
    private String inspType = "0";
    private String inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_si_signal, container, false);
        // InspCode and InspId decide which record is loaded here and which id the save passes to
        // the update. Both are read once each time the view is created.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        SharedPreferences settings = mActivity.getSharedPreferences(
                "login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate"))
            settings.getString("loginDate", "");
        Button save = view.findViewById(R.id.submit);

        // A new helper is created for each view. The save handler closes it after writing, and
        // onDestroyView closes it when the view goes.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        sp_q162 = view.findViewById(R.id.sp162);
        // List order defines the stored code, because an answer is saved as its index. For this
        // question Yes is stored as "1" and No as "2". Inserting or reordering entries would
        // change the meaning of codes already in the database.
        ArrayList<String> sp_q83_list = new ArrayList<>();
        sp_q83_list.add("Not Verified");
        sp_q83_list.add("Yes");
        sp_q83_list.add("No");
        ArrayAdapter<String> arrayAdapter83 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q83_list);
        arrayAdapter83.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q162.setAdapter(arrayAdapter83);
        // Every question below repeats this pattern: an adapter on the platform simple spinner
        // layouts, and a listener that records only the position and ignores the item text.
        sp_q162.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Choosing "Not Verified" again after an answer resets the code to "0".
                sp_q162_db = String.valueOf(position);
            }
        });

        sp_q163 = view.findViewById(R.id.sp163);
        ArrayList<String> sp_q84_list = new ArrayList<>();
        sp_q84_list.add("Not Verified");
        sp_q84_list.add("Safe");
        sp_q84_list.add("Unsafe");
        ArrayAdapter<String> arrayAdapter84 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q84_list);
        arrayAdapter84.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q163.setAdapter(arrayAdapter84);
        sp_q163.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q163_db = String.valueOf(position);
            }
        });

        sp_q164 = view.findViewById(R.id.sp164);
        ArrayList<String> sp_q85_list = new ArrayList<>();
        sp_q85_list.add("Not Verified");
        sp_q85_list.add("Yes");
        sp_q85_list.add("No");
        ArrayAdapter<String> arrayAdapter85 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q85_list);
        arrayAdapter85.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q164.setAdapter(arrayAdapter85);
        sp_q164.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q164_db = String.valueOf(position);
            }
        });

        sp_q165 = view.findViewById(R.id.sp165);
        ArrayList<String> sp_q86_list = new ArrayList<>();
        sp_q86_list.add("Not Verified");
        sp_q86_list.add("Yes");
        sp_q86_list.add("No");
        ArrayAdapter<String> arrayAdapter86 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q86_list);
        arrayAdapter86.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q165.setAdapter(arrayAdapter86);
        sp_q165.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q165_db = String.valueOf(position);
            }
        });

        sp_q166 = view.findViewById(R.id.sp166);
        ArrayList<String> sp_q87_list = new ArrayList<>();
        sp_q87_list.add("Not Verified");
        sp_q87_list.add("Yes");
        sp_q87_list.add("No");
        ArrayAdapter<String> arrayAdapter87 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q87_list);
        arrayAdapter87.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q166.setAdapter(arrayAdapter87);
        sp_q166.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q166_db = String.valueOf(position);
            }
        });

        sp_q167 = view.findViewById(R.id.sp167);
        ArrayList<String> sp_q88_list = new ArrayList<>();
        sp_q88_list.add("Not Verified");
        sp_q88_list.add("Yes");
        sp_q88_list.add("No");
        ArrayAdapter<String> arrayAdapter88 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q88_list);
        arrayAdapter88.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q167.setAdapter(arrayAdapter88);
        sp_q167.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q167_db = String.valueOf(position);
            }
        });

        sp_q168 = view.findViewById(R.id.sp168);
        ArrayList<String> sp_q89_list = new ArrayList<>();
        sp_q89_list.add("Not Verified");
        sp_q89_list.add("Working");
        sp_q89_list.add("Not Working");
        sp_q89_list.add("Data Logger Defective");
        ArrayAdapter<String> arrayAdapter89 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q89_list);
        arrayAdapter89.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q168.setAdapter(arrayAdapter89);
        sp_q168.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q168_db = String.valueOf(position);
            }
        });

        sp_q169 = view.findViewById(R.id.sp169);
        ArrayList<String> sp_q90_list = new ArrayList<>();
        // Here code 1 means Available and code 2 means Not available, so the meaning of a stored
        // "1" depends on which question it belongs to.
        sp_q90_list.add("Not Verified");
        sp_q90_list.add("Available");
        sp_q90_list.add("Not available");
        ArrayAdapter<String> arrayAdapter90 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q90_list);
        arrayAdapter90.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q169.setAdapter(arrayAdapter90);
        sp_q169.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q169_db = String.valueOf(position);
            }
        });

        sp_q170 = view.findViewById(R.id.sp170);
        ArrayList<String> sp_q91_list = new ArrayList<>();
        // Only this question and q180 offer "Not Applicable", which is stored as "3".
        sp_q91_list.add("Not Verified");
        sp_q91_list.add("Yes");
        sp_q91_list.add("No");
        sp_q91_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter91 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q91_list);
        arrayAdapter91.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q170.setAdapter(arrayAdapter91);
        sp_q170.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q170_db = String.valueOf(position);
            }
        });

        sp_q171 = view.findViewById(R.id.sp171);
        ArrayList<String> sp_q92_list = new ArrayList<>();
        sp_q92_list.add("Not Verified");
        sp_q92_list.add("Yes");
        sp_q92_list.add("No");
        ArrayAdapter<String> arrayAdapter92 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q92_list);
        arrayAdapter92.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q171.setAdapter(arrayAdapter92);
        sp_q171.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q171_db = String.valueOf(position);
            }
        });

        sp_q172 = view.findViewById(R.id.sp172);
        ArrayList<String> sp_q93_list = new ArrayList<>();
        // In this list code 3 means "Not provided", not "Not Applicable" as in q170 and q180. A
        // stored 3 therefore has to be read together with its question.
        sp_q93_list.add("Not Verified");
        sp_q93_list.add("Working");
        sp_q93_list.add("Not working");
        sp_q93_list.add("Not provided");
        ArrayAdapter<String> arrayAdapter93 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q93_list);
        arrayAdapter93.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q172.setAdapter(arrayAdapter93);
        sp_q172.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q172_db = String.valueOf(position);
            }
        });

        sp_q173 = view.findViewById(R.id.sp173);
        ArrayList<String> sp_q94_list = new ArrayList<>();
        sp_q94_list.add("Not Verified");
        sp_q94_list.add("Yes");
        sp_q94_list.add("No");
        ArrayAdapter<String> arrayAdapter94 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q94_list);
        arrayAdapter94.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q173.setAdapter(arrayAdapter94);
        sp_q173.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q173_db = String.valueOf(position);
            }
        });

        sp_q174 = view.findViewById(R.id.sp174);
        ArrayList<String> sp_q95_list = new ArrayList<>();
        sp_q95_list.add("Not Verified");
        sp_q95_list.add("Yes");
        sp_q95_list.add("No");
        ArrayAdapter<String> arrayAdapter95 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q95_list);
        arrayAdapter95.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q174.setAdapter(arrayAdapter95);
        sp_q174.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q174_db = String.valueOf(position);
            }
        });

        sp_q175 = view.findViewById(R.id.sp175);
        ArrayList<String> sp_q96_list = new ArrayList<>();
        sp_q96_list.add("Not Verified");
        sp_q96_list.add("Yes");
        sp_q96_list.add("No");
        ArrayAdapter<String> arrayAdapter96 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q96_list);
        arrayAdapter96.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q175.setAdapter(arrayAdapter96);
        sp_q175.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q175_db = String.valueOf(position);
            }
        });

        sp_q176 = view.findViewById(R.id.sp176);
        ArrayList<String> sp_q176_list = new ArrayList<>();
        sp_q176_list.add("Not Verified");
        sp_q176_list.add("Yes");
        sp_q176_list.add("No");
        ArrayAdapter<String> arrayAdapter176 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q176_list);
        arrayAdapter176.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q176.setAdapter(arrayAdapter176);
        sp_q176.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q176_db = String.valueOf(position);
            }
        });

        sp_q177 = view.findViewById(R.id.sp177);
        ArrayList<String> sp_q177_list = new ArrayList<>();
        sp_q177_list.add("Not Verified");
        sp_q177_list.add("Yes");
        sp_q177_list.add("No");
        ArrayAdapter<String> arrayAdapter177 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q177_list);
        arrayAdapter177.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q177.setAdapter(arrayAdapter177);
        sp_q177.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q177_db = String.valueOf(position);
            }
        });

        sp_q178 = view.findViewById(R.id.sp178);
        ArrayList<String> sp_q178_list = new ArrayList<>();
        sp_q178_list.add("Not Verified");
        sp_q178_list.add("Yes");
        sp_q178_list.add("No");
        ArrayAdapter<String> arrayAdapter178 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q178_list);
        arrayAdapter178.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q178.setAdapter(arrayAdapter178);
        sp_q178.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q178_db = String.valueOf(position);
            }
        });

        sp_q179 = view.findViewById(R.id.sp179);
        ArrayList<String> sp_q179_list = new ArrayList<>();
        sp_q179_list.add("Not Verified");
        sp_q179_list.add("Yes");
        sp_q179_list.add("No");
        ArrayAdapter<String> arrayAdapter179 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q179_list);
        arrayAdapter179.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q179.setAdapter(arrayAdapter179);
        sp_q179.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q179_db = String.valueOf(position);
            }
        });

        sp_q180 = view.findViewById(R.id.sp180);
        ArrayList<String> sp_q180_list = new ArrayList<>();
        sp_q180_list.add("Not Verified");
        sp_q180_list.add("Yes");
        sp_q180_list.add("No");
        sp_q180_list.add("Not Applicable");
        ArrayAdapter<String> arrayAdapter180 = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, sp_q180_list);
        arrayAdapter180.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_q180.setAdapter(arrayAdapter180);
        sp_q180.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                sp_q180_db = String.valueOf(position);
            }
        });

        // Each press copies the nineteen current answer strings into a fresh record, tags it with
        // the inspection code, and passes it to the update together with inspId. Any exception
        // from building the record, the database call or the dialog is caught and shown as the
        // internal error toast, and the user stays on the form.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A new CrewInspData is built on every press, so only the KEY_Q162 to KEY_Q180
                    // fields and Inception_code set below carry values taken from this form.
                    CrewInspData pd = new CrewInspData();
                    pd.KEY_Q162 = sp_q162_db;
                    pd.KEY_Q163 = sp_q163_db;
                    pd.KEY_Q164 = sp_q164_db;
                    pd.KEY_Q165 = sp_q165_db;
                    pd.KEY_Q166 = sp_q166_db;
                    pd.KEY_Q167 = sp_q167_db;
                    pd.KEY_Q168 = sp_q168_db;
                    pd.KEY_Q169 = sp_q169_db;
                    pd.KEY_Q170 = sp_q170_db;
                    pd.KEY_Q171 = sp_q171_db;
                    pd.KEY_Q172 = sp_q172_db;
                    pd.KEY_Q173 = sp_q173_db;
                    pd.KEY_Q174 = sp_q174_db;
                    pd.KEY_Q175 = sp_q175_db;
                    pd.KEY_Q176 = sp_q176_db;
                    pd.KEY_Q177 = sp_q177_db;
                    pd.KEY_Q178 = sp_q178_db;
                    pd.KEY_Q179 = sp_q179_db;
                    pd.KEY_Q180 = sp_q180_db;
                    // Inception_code carries the InspCode preference value, so the inspection type
                    // travels with the answers into the update.
                    pd.Inception_code = inspType;

                    // inspId comes from preferences. If that key was absent, the update receives
                    // an empty string.
                    db.updateInspectionSignalSI(pd, inspId);
                    // The helper is closed right after the write because nothing later in this
                    // handler uses db. If the update throws, this line is skipped and
                    // onDestroyView still closes the helper.
                    db.close();
                    // isCancellable(false) leaves the two buttons as the way out of the dialog.
                    // Both buttons pop this fragment off the back stack, so Ok and Back end in the
                    // same place.
                    FancyAlertDialog.
                            Builder.with(getActivity()).
                            setTitle("Done!").
                            setBackgroundColor(Color.parseColor("#303F9F")).
                            setMessage(getString(R.string.local_centercrew)).
                            setNegativeBtnText("Back").
                            setPositiveBtnBackground(Color.parseColor("#FF4081")).
                            setPositiveBtnText("Ok").
                            setNegativeBtnBackground(Color.parseColor("#FFA9A7A8")).
                            setAnimation(Animation.SIDE).
                            isCancellable(false).
                            setIcon(R.mipmap.ic_launcher_round, 0).
                            onPositiveClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            }).
                            onNegativeClicked(dialog -> {
                                getFragmentManager().popBackStack();
                            }).
                            build().
                            show();
                } catch (Exception e) {
                    // This toast covers every failure in the handler, so a failed save and a
                    // failed dialog look the same to the user.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        fetchMemberInsp(inspId, inspType);
        return view;
    }

    /**
     * Reads the current connectivity state once and passes it to showMessage.
     * onNetworkConnectionChanged feeds the same method, so both paths behave alike.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only the disconnected case does anything, and then it only writes an error log entry. The
     * user sees no message, and the save path is unaffected.
     */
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
        // These casts assume the host activity is Home. The drawer indicator and the title are
        // reapplied on every resume, so returning to this fragment from elsewhere restores them.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Signal");
        // The fragment passes itself to the ConnCheck singleton as the connectivity listener each
        // time it resumes.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Restores saved answers by parsing each stored code from the first record returned by
     * getAllInspList and selecting that spinner position; memberID receives inspId. getAllInspList
     * runs outside the try, so its exceptions are not caught here. Inside the single try, the
     * first failure stops the rest. An empty list throws on get(0) and restores nothing. An
     * unparsable KEY_Q170 leaves q162 to q169 restored and q170 to q180 unchanged. Both cases show
     * the internal error toast.
     */
    private void fetchMemberInsp(String memberID, String inspType) {
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(memberID, inspType);
        try {
            // Only element 0 is read, so any further records returned for this id and code are
            // ignored.
            sp_q162.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q162));
            sp_q163.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q163));
            sp_q164.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q164));
            sp_q165.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q165));
            sp_q166.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q166));
            sp_q167.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q167));
            sp_q168.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q168));
            sp_q169.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q169));
            sp_q170.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q170));
            sp_q171.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q171));
            sp_q172.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q172));
            sp_q173.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q173));
            sp_q174.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q174));
            sp_q175.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q175));
            sp_q176.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q176));
            sp_q177.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q177));
            sp_q178.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q178));
            sp_q179.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q179));
            // This is the last restore step. It runs only if all eighteen earlier codes parsed and
            // were accepted by setSelection.
            sp_q180.setSelection(Integer.parseInt(memberDetails.get(0).KEY_Q180));
        } catch (Exception e) {
            // A restore failure shows the same toast as a save failure, and the form stays usable
            // with whatever selections were applied before the failure.
            Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
        }
    }
}
