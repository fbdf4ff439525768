/*
 * Shows the menu of seven coaching depot inspection sections and uploads the whole inspection to
 * the server. When the view is built, the fragment reads login and inspection identifiers from two
 * SharedPreferences files, opens the local database and fills the remarks box from the first
 * stored inspection row. Each menu row swaps the matching section fragment into the home content
 * area and adds it to the back stack. The sync button checks that general details were saved,
 * builds XML from the database and posts it as JSON on a background task. Each result is shown in
 * a dialog whose tag decides whether closing it just dismisses it, leaves the screen, or also
 * deletes the local inspection.
 */
package com.minenix.railway.inspection.fragments.coachingDepot;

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
import com.minenix.railway.inspection.fragments.coachingDepot.inspection.CoachingGeneral;
import com.minenix.railway.inspection.fragments.coachingDepot.inspection.MaintenanceRecordsofSafetyChecksForLighting;
import com.minenix.railway.inspection.fragments.coachingDepot.inspection.MaintenanceRecordsofSafetyChecksinPowerCar;
import com.minenix.railway.inspection.fragments.coachingDepot.inspection.PitLine;
import com.minenix.railway.inspection.fragments.coachingDepot.inspection.PowerCarCD;
import com.minenix.railway.inspection.fragments.coachingDepot.inspection.SickLine;
import com.minenix.railway.inspection.fragments.coachingDepot.inspection.performance;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so it can register with ConnCheck in onResume; its callback
 * only logs when the network is lost.
 */
public class CoachingDepotInspectionList extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Foot plate Inspection";

    /**
     * Set in onAttach, which Android runs before onCreate and onCreateView, both of which
     * dereference it; it stays null if the context is not an Activity.
     */
    private AppCompatActivity mActivity;
    /**
     * Reassigned before every navigation; replaceFragment does nothing while this is null.
     */
    FragmentManager fragmentManager;
    private CommonMethods cm;
    private DatabaseHelper db;
    /**
     * The "0" defaults are overwritten in onCreateView by values from crew_details, or by "" when
     * those keys are absent; userName and userId stay null unless loginDate was stored.
     */
    String userName, date, userId, inspType = "0", inspId = "0";
    private TextInputLayout remarks;

    /**
     * Android recreates fragments through the public no-argument constructor, so defaults are set
     * here rather than passed in.
     */
    public CoachingDepotInspectionList() {

        date = "";
        inspType = "0";
        inspId = "0";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Shows the up arrow and hides the bar's own title; the visible title is set through Home
        // in onResume.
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
            // The cast requires the host to be an AppCompatActivity; any other Activity subclass
            // throws ClassCastException here.
            mActivity = (AppCompatActivity) context;
        }
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_coachingdepot_inspection_list, container, false);
        // Mode 0 is MODE_PRIVATE; these keys are read only when loginDate is present, so all three
        // come from the same stored login.
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);
        if (settings.contains("loginDate")) {
            date = settings.getString("loginDate", "");
            userName = settings.getString("userName", "");
            userId = settings.getString("userID", "");
        }
        // crew_details holds the code and id of the inspection being worked on, which key every
        // database call in this fragment.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", 0);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        Button sync = view.findViewById(R.id.sync);

        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        remarks = view.findViewById(R.id.remarks);
        // get(0) needs at least one stored row for this inspection; an empty list throws
        // IndexOutOfBoundsException while the view is being created.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId, inspType);
        remarks.getEditText().setText(memberDetails.get(0).REM2);

        // All seven rows follow this pattern: each touch event, including DOWN and MOVE, restarts
        // a one-second fade from 0.3 to full alpha, and only ACTION_UP navigates. Returning true
        // consumes the events, so the click is fired by hand with performClick.
        view.findViewById(R.id.ll1).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    // Refreshed on every tap so replaceFragment uses the manager of the fragment's
                    // current host.
                    fragmentManager = getFragmentManager();
                    // The tag is also the back-stack entry name; none of the seven tags is "South
                    // Eastern Railway", so back returns to this list from every section.
                    replaceFragment(new CoachingGeneral(), "Coaching General");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll2).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new PitLine(), "Pit Line and Washing Line");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll3).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new performance(), "Performance");
                }
                return true;
            }
        });

        view.findViewById(R.id.ll4).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new SickLine(), "Sick line");
                }
                return true;
            }
        });

        view.findViewById(R.id.ll5).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new MaintenanceRecordsofSafetyChecksForLighting(), "Maintenance Records of Safety Checks for Train lighting and AC Coaches");
                }
                return true;
            }
        });


        view.findViewById(R.id.ll6).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new PowerCarCD(), "Power Car");
                }
                return true;
            }
        });


        view.findViewById(R.id.ll7).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new MaintenanceRecordsofSafetyChecksinPowerCar(), "Maintenance Records of safety checks in Power Car");
                }
                return true;
            }
        });



        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Rows are read again on each tap so a general-details save made in a section
                    // screen after this view was built is seen.
                    ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId, inspType);
                    // Only the exact value "N" blocks upload; any other value proceeds, and a null
                    // value throws and is caught below.
                    if (memberDetails.get(0).isUpload.equals("N")) {

                        Toast.makeText(mActivity, "Please save general details first!", Toast.LENGTH_SHORT).show();

                    } else {

                        // Only this exact declaration text is removed, double quotes and UTF-8
                        // included; a declaration written any other way stays in the payload.
                        String xml = db.getAllInspectionCDXml(inspId, inspType, userName).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
                        checkConnectionAddInspection(xml, inspId);
                    }

                } catch (Exception e) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Connectivity is read once at tap time; no request is queued or retried if the device is
     * offline.
     */
    private void checkConnectionAddInspection(String pxml, String ids) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageAddInspection(isConnected, pxml, ids);

    }

    private void showMessageAddInspection(boolean isConnected, String pxml, String ids) {
        if (isConnected) {
            authAddInspection(pxml, ids);
        } else {
            // Tag "B" pops the back stack on either button, so an offline user is taken back off
            // this list.
            AleartShow("Alert!", getString(R.string.no_net_txt), "B", "");

        }
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only logs when the connection drops; nothing on screen changes.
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
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Check List of Inspection of Coaching Depot");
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
     * Replaces whatever is in content_home; a transaction tagged "South Eastern Railway" is the
     * one case kept off the back stack.
     */
    private void replaceFragment(Fragment fragment, String tag) {

        if (fragmentManager == null) {
            return;
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_home, fragment, tag);
            if (!tag.equals("South Eastern Railway")) {
                fragmentTransaction.addToBackStack(tag);
            }
            fragmentTransaction.commit();
        }
    }


    private void authAddInspection(String pxml, String ids) {

        // Declared locally so it captures pxml and ids from the enclosing call; the String varargs
        // of execute are never read.
        class RoleAsync extends AsyncTask<String, Void, Void> {


            /**
             * Created when RoleAsync is constructed, which happens on the UI thread just before
             * execute.
             */
            final ACProgressFlower dialog = cm.customProgress2(getActivity(), "Synchronizing...");


            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                dialog.show();


            }


            @Override
            protected Void doInBackground(final String... args) {
                try {

                    String url, urlParameters;
                    url = "UpdateCoachingDepotInsp";

                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();

                    child.put("pXml", pxml);
                    child.put("IsFinal", "N");
                    child.put("UserId", userId);
                    child.put("Remarks", remarks.getEditText().getText().toString());
                    parent.put("postCoachingDepotInspData", child);
                    urlParameters = parent.toString();

                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    // onRequest runs synchronously on this background thread; urlReceive then
                    // holds either the response body or one of the two sentinel strings handled
                    // below.
                    um.onRequest(url, urlParameters);
                    // If the fragment was detached during the request, no UI callback can be
                    // posted, so the progress dialog is dismissed directly and handling stops.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String s = um.urlReceive;
                    switch (s) {
                        case "Internet Login Required":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!", getString(R.string.no_sign_net_txt), "B", "");
                                }
                            });
                            break;
                        case "Connection Timed Out":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!", getString(R.string.timed_out_txt), "B", "");

                                }
                            });
                            break;
                        default:


                            // Any other reply must be a JSON object with an
                            // UpdateCoachingDepotInspResult string; a body that is not JSON, or
                            // lacks that key, raises JSONException.
                            final JSONObject jObj = new JSONObject(s);
                            final String success = jObj.getString("UpdateCoachingDepotInspResult");
                            // Outcomes are matched by substring, so a server message that merely
                            // contains this phrase counts as success.
                            if (success.contains("Inspection updated successfully")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stores the uploaded remarks in the local row, marked
                                        // with "2", so the next opening of this screen prefills
                                        // what was sent.
                                        db.updateRemarks1(inspId, inspType, remarks.getEditText().getText().toString(), "2");

                                        dialog.dismiss();
                                        AleartShow("Alert!", "Inspection Updated successfully", "B", "");

                                    }
                                });

                            } else if (success.contains("Inspection already final saved")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // Tag "F" carries ids so that closing the dialog deletes
                                        // the local copy of an inspection the server has already
                                        // finalised.
                                        AleartShow("Alert!", "Inspection already final saved", "F", ids);

                                    }
                                });

                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // Tag "C" shows the raw server message and leaves the user
                                        // on this screen with nothing changed.
                                        AleartShow("Alert!", success, "C", "");

                                    }
                                });
                            }

                            break;
                    }


                } catch (JSONException e) {
                    // Reached for malformed or unexpected JSON; tag "B" then takes the user back
                    // off this screen.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            AleartShow("Alert!", getString(R.string.something_wrong), "B", "");

                        }
                    });
                }
                return null;
            }
        }
        // A new task is built for every sync tap, so each tap creates its own progress dialog and
        // request.
        RoleAsync la = new RoleAsync();
        la.execute();
    }

    /**
     * The dialog cannot be cancelled from outside, so one of its two buttons must be pressed. Both
     * buttons act alike: "C" only closes the dialog; "F" deletes the inspection by inspType and
     * ids, then pops the back stack; any other tag, such as "B", only pops the back stack.
     */
    public void AleartShow(String title, String msg, String tag, String ids) {
        // Colours are parsed from hex strings; the eight-digit form is read as alpha first, then
        // red, green and blue.
        FancyAlertDialog.Builder.with(getActivity()).setTitle(title).setBackgroundColor(Color.parseColor("#303F9F"))
                .setMessage(msg).setNegativeBtnText("Cancel").setPositiveBtnBackground(Color.parseColor("#FF4081"))
                .setPositiveBtnText("Ok").setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                .setAnimation(com.shashank.sony.fancydialoglib.Animation.POP).isCancellable(false)
                .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)

                .onPositiveClicked(dialog -> {
                    if (tag.equals("C")) {
                        dialog.cancel();
                    } else if (tag.equals("F")) {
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
