/*
 * Runs the power car inspection checklist screen: three tappable sections each swap in a detail
 * fragment, a remarks field is prefilled from the locally stored inspection, and a sync button
 * uploads that inspection. The inspection id and type come from the "crew_details" preferences and
 * the user id and name from "login_info"; all are read in onCreateView and used later by sync and
 * the dialogs. Sync checks the stored upload flag, builds XML through DatabaseHelper, checks
 * connectivity, then posts JSON from an AsyncTask and turns the server reply into an alert. A tag
 * passed to AleartShow decides whether dismissing that alert only closes it, deletes the local
 * inspection and goes back, or just goes back.
 */
package com.minenix.railway.inspection.fragments.powervan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.android.material.textfield.TextInputLayout;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.adapters.CrewInspData;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.minenix.railway.inspection.connections.ConnCheck;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;
import com.minenix.railway.inspection.fragments.powervan.inspection.FireSefty;
import com.minenix.railway.inspection.fragments.powervan.inspection.MaintenanceRecord;
import com.minenix.railway.inspection.fragments.powervan.inspection.PowervanGeneral;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for connectivity changes through ConnCheck once registered in onResume.
 */
public class PowerVanInspectionList extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private CommonMethods cm;
    public static final String TAG = "Power Car Inspection";

    private AppCompatActivity mActivity;
    private TextInputLayout remarks;
    private DatabaseHelper db;
    String date = "";
    String userId, userName;
    /**
     * These defaults are overwritten in onCreateView, where a missing preference yields an empty
     * string rather than "0".
     */
    String inspType = "0", inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because onAttach runs before onCreate in the fragment
        // lifecycle.
        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null for a non-Activity context, and later calls through it would then
        // fail.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_powervan_car_inspection_list, container, false);
        Button sync = view.findViewById(R.id.sync);
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);
        remarks = view.findViewById(R.id.remarks);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences crewSettings = getActivity().getSharedPreferences("crew_details", 0);
        inspType = crewSettings.getString("InspCode", "");
        inspId = crewSettings.getString("InspId", "");

        // Expects at least one stored row for this inspection id and type; the first row's REM7
        // prefills the remarks box.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId, inspType);
        remarks.getEditText().setText(memberDetails.get(0).REM7);

        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        // When "loginDate" is absent, userName and userId stay null and are sent that way on sync.
        if (settings.contains("loginDate")) {
            date = settings.getString("loginDate", "");
            userName = settings.getString("userName", "");
            userId = settings.getString("userID", "");
        }

        view.findViewById(R.id.General).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The fade from 30% to full opacity over 1000 ms restarts on every touch event,
                // not only on release.
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                // Returning true consumes the whole gesture, so navigation happens only on
                // ACTION_UP; performClick keeps the standard click callback and accessibility
                // behaviour.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    // Must be assigned before replaceFragment, which silently does nothing while
                    // fragmentManager is null.
                    fragmentManager = getFragmentManager();
                    replaceFragment(new PowervanGeneral(), "Power van General");
                }
                return true;
            }
        });

        view.findViewById(R.id.FireExtinguisher).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new FireSefty(), "Fire Safety");
                }
                return true;
            }
        });

        view.findViewById(R.id.record).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new MaintenanceRecord(), "Maintenance Record");
                }
                return true;
            }
        });

        sync.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Re-read at click time so a save made in the general section after this view
                    // was built is seen; "N" blocks upload.
                    ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId, inspType);
                    if (memberDetails.get(0).isUpload.equals("N")) {
                        Toast.makeText(mActivity, "Please save general details first!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The XML declaration is stripped before the XML is sent as a JSON string
                        // value.
                        String xml = db.getAllInspectionpowerXml(inspId, inspType, userName).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
                        checkConnectionAddInspection(xml, inspId);
                    }
                } catch (Exception ee) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only logs when offline; nothing is shown to the user.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Called by ConnCheck after this fragment registers itself in onResume.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // Assumes the host is Home; the drawer indicator is hidden and the title reset on every
        // resume, since other screens may change them.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Check List of Inspection of Power Car");
        // register connection status listener
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Closes the helper opened in onCreateView; a new one is created if the view is rebuilt.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Set by the section touch handlers just before replaceFragment uses it.
     */
    FragmentManager fragmentManager;

    /**
     * The tag serves as both the fragment tag and the back stack name; only "South Eastern
     * Railway" skips the back stack, so all three sections here are added to it and Back returns
     * to this list.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_home, fragment, tag);
        if (!tag.equals("South Eastern Railway"))
            fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    private void checkConnectionAddInspection(String pxml, String ids) {
        // Connectivity is read once per sync tap; there is no retry.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageAddInspection(isConnected, pxml, ids);
    }

    private void showMessageAddInspection(boolean isConnected, String pxml, String ids) {
        if (isConnected) {
            authAddInspection(pxml, ids);
        } else {
            // Tag "B" makes the alert's buttons pop the back stack, leaving this screen.
            AleartShow("Alert!", getString(R.string.no_net_txt), "B", "");
        }
    }

    private void authAddInspection(final String pxml, final String ids) {
        // A local class so the task can capture pxml and ids; a new instance is needed per run
        // because an AsyncTask executes only once.
        class RoleAsync extends AsyncTask<String, Void, Void> {
            /**
             * Created on the main thread when the task is constructed, before execute.
             */
            final ACProgressFlower dialog = cm.customProgress2(getActivity(), "Synchronizing...");

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... params) {
                try {
                    // A relative endpoint name handed to HttpURLConnectionModule; the body is
                    // {"postPowerCarInspData":{"pXml":...,"IsFinal":"N","UserId":...,"Remarks":...}}.
                    String url = "UpdatePowerCarInsp";
                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();
                    child.put("pXml", pxml);
                    child.put("IsFinal", "N");
                    child.put("UserId", userId);
                    child.put("Remarks", remarks.getEditText().getText().toString());
                    parent.put("postPowerCarInspData", child);

                    String urlParameters = parent.toString();
                    HttpURLConnectionModule connec = new HttpURLConnectionModule();
                    connec.onRequest(url, urlParameters);
                    // If the fragment was detached during the request, the dialog is closed and no
                    // alert is shown, since getActivity would be null below.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    // urlReceive holds either one of two fixed failure strings or the JSON reply;
                    // only the latter reaches the parser.
                    String response = connec.urlReceive;

                    // Background code cannot touch views, so every outcome dismisses the dialog
                    // and alerts through runOnUiThread.
                    switch (response) {
                        case "Internet Login Required":
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!", getString(R.string.no_sign_net_txt), "B", "");
                                }
                            });
                            break;
                        case "Connection Timed Out":
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!", getString(R.string.timed_out_txt), "B", "");
                                }
                            });
                            break;
                        default:

                            JSONObject jObj = new JSONObject(response);
                            final String success = jObj.getString("UpdatePowerCarInspResult");
                            // Matched by substring, so extra text around the message still counts
                            // as success.
                            if (success.contains("Inspection updated successfully")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        // The typed remarks are saved locally only after the
                                        // server accepts them, under section key "7".
                                        db.updateRemarks1(inspId, inspType, remarks.getEditText().getText().toString(), "7");
                                        dialog.dismiss();
                                        AleartShow("Alert!", "Inspection Updated successfully", "B", "");
                                    }
                                });
                            } else if (success.contains("Inspection already final saved")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        AleartShow("Alert!", "Inspection already final saved", "F", ids);
                                    }
                                });
                            } else {
                                // Any other server message is shown verbatim with tag "C", which
                                // just closes the alert and keeps the screen open.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        AleartShow("Alert!", success, "C", "");
                                    }
                                });
                            }
                            break;
                    }
                } catch (JSONException e) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            AleartShow("Alert!", getString(R.string.something_wrong), "B", "");
                        }
                    });
                }
                return null;
            }
        }
        RoleAsync task = new RoleAsync();
        task.execute();
    }

    /**
     * Both buttons act the same and the dialog is not cancellable, so the user must press one: "C"
     * closes it, "F" deletes the inspection with id ids and type inspType then goes back, and any
     * other tag ("B" here) just goes back.
     */
    public void AleartShow(String title, String msg, final String tag, final String ids) {
        FancyAlertDialog.Builder.with(getActivity())
                .setTitle(title)
                .setBackgroundColor(Color.parseColor("#303F9F"))
                .setMessage(msg)
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#FF4081"))
                .setPositiveBtnText("Ok")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                .setAnimation(com.shashank.sony.fancydialoglib.Animation.POP)
                .isCancellable(false)
                .setIcon(R.mipmap.ic_launcher_round, 0)
                .onPositiveClicked(dialog -> {
                    if (tag.equals("C")) {
                        dialog.cancel();
                    } else if (tag.equals("F")) {
                        // Deletion happens before popping so the local copy is gone before the
                        // previous screen reappears.
                        db.deleteInspById(inspType, ids);
                        getFragmentManager().popBackStack();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                })
                .onNegativeClicked(dialog -> {
                    if (tag.equals("C")) {
                        dialog.cancel();
                    } else if (tag.equals("F")) {
                        db.deleteInspById(inspType, ids);
                        getFragmentManager().popBackStack();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                })
                .build()
                .show();
    }
}
