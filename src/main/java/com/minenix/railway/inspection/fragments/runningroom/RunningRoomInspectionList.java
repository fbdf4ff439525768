/*
 * Shows the running-room inspection checklist and uploads the finished inspection. onCreateView
 * reads the login and crew_details preferences, opens a DatabaseHelper and fills the remarks box
 * from the first inspection record. Each of eight rows swaps the home content area for one section
 * fragment and puts it on the back stack. The sync button checks that the general section is
 * saved, builds XML from the database, checks connectivity, then posts it in an AsyncTask and
 * shows the reply in an alert. The alert's tag decides whether to close, pop back, or delete the
 * local inspection and pop back.
 */
package com.minenix.railway.inspection.fragments.runningroom;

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
import com.minenix.railway.inspection.fragments.footplate.inspection.SelectionDirection;
import com.minenix.railway.inspection.fragments.runningroom.inspection.Bathroom;
import com.minenix.railway.inspection.fragments.runningroom.inspection.BedRoom;
import com.minenix.railway.inspection.fragments.runningroom.inspection.DiningRoom;
import com.minenix.railway.inspection.fragments.runningroom.inspection.General;
import com.minenix.railway.inspection.fragments.runningroom.inspection.LpgStore;
import com.minenix.railway.inspection.fragments.runningroom.inspection.Occupancy;
import com.minenix.railway.inspection.fragments.runningroom.inspection.OtherFacilities;
import com.minenix.railway.inspection.fragments.runningroom.inspection.ReadingRoom;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RunningRoomInspectionList extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "RUNNING ROOM INSPECTION CHECKLIST";

    /**
     * Set in onAttach, which runs before onCreate, so onCreate and every later callback can use
     * it; onResume also casts it to Home.
     */
    private AppCompatActivity mActivity;
    /**
     * Filled from the login_info preferences only when a loginDate entry exists; otherwise userId
     * and userName stay null and are sent that way in the sync request and XML.
     */
    String date = "",userId,userName;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * The "0" defaults are always overwritten in onCreateView, with an empty string when
     * crew_details has no entry.
     */
    String inspType = "0";
    String inspId = "0";
    private TextInputLayout remarks;

    FragmentManager fragmentManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Relies on onAttach having set mActivity before this runs.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_running_room_inspection_list, container, false);

        SharedPreferences settings;
        settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            date = settings.getString("loginDate", "");
            userName = settings.getString("userName", "");
            userId = settings.getString("userID", "");
        }

        // InspCode and InspId together select the one inspection this checklist edits and uploads.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        Button sync = view.findViewById(R.id.sync);

        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        // The remarks box is read again at sync time and stored back into the database after a
        // successful upload.
        remarks = view.findViewById(R.id.remarks);

        //setting the value of remarks box
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId, inspType);
        // Expects at least one inspection row for this id and type; remark slot 8 is the same slot
        // that updateRemarks1 writes with "8" after a successful sync.
        remarks.getEditText().setText(memberDetails.get(0).REM8);

        view.findViewById(R.id.ll1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The fade restarts on every touch event (down, move, up), while navigation
                // happens only on ACTION_UP.
                Animation animationClick = new AlphaAnimation(0.3F, 1F);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // Calling performClick keeps accessibility click handling working, since
                        // returning true below consumes the whole gesture.
                        v.performClick();

                        // Must be assigned before replaceFragment, which returns without doing
                        // anything while this field is null.
                        fragmentManager = getFragmentManager();
                        replaceFragment(new General(), SelectionDirection.TAG);

                        break;
                    }
                }
                // Returning true claims the full gesture, so this listener also receives the
                // ACTION_UP that triggers navigation.
                return true;
            }
        });


        view.findViewById(R.id.ll2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3F, 1F);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        v.performClick();

                        fragmentManager = getFragmentManager();
                        // The string is used both as the fragment tag and as the back stack entry
                        // name.
                        replaceFragment(new Occupancy(), "Trains Details");

                        break;
                    }
                }
                return true;
            }
        });


        view.findViewById(R.id.ll3).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3F, 1F);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        v.performClick();

                        fragmentManager = getFragmentManager();
                        replaceFragment(new ReadingRoom(), "Loco details (Leading Loco)");

                        break;
                    }
                }
                return true;
            }
        });


        view.findViewById(R.id.ll4).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3F, 1F);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        v.performClick();

                        fragmentManager = getFragmentManager();
                        replaceFragment(new DiningRoom(), "AvailabilitySeftyEquipment");

                        break;
                    }
                }
                return true;
            }
        });


        view.findViewById(R.id.ll5).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3F, 1F);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        v.performClick();

                        fragmentManager = getFragmentManager();
                        replaceFragment(new LpgStore(), "LP’s Bio-data");

                        break;
                    }
                }
                return true;
            }
        });


        view.findViewById(R.id.ll6).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3F, 1F);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        v.performClick();

                        fragmentManager = getFragmentManager();
                        // Same pattern as the rows above: fade on every event, open the section on
                        // release.
                        replaceFragment(new BedRoom(), "Bed Room");

                        break;
                    }
                }
                return true;
            }
        });


        view.findViewById(R.id.ll7).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3F, 1F);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        v.performClick();

                        fragmentManager = getFragmentManager();
                        replaceFragment(new Bathroom(), "ALPBioData");

                        break;
                    }
                }
                return true;
            }
        });


        view.findViewById(R.id.ll8).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3F, 1F);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        v.performClick();

                        fragmentManager = getFragmentManager();
                        // The last section row; like the others it is added to the back stack, so
                        // Back returns to this checklist.
                        replaceFragment(new OtherFacilities(), "Personal Equipment of ALP");

                        break;
                    }
                }
                return true;
            }
        });


        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    //checking whether the general is filled or not here
                    final ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId, inspType);
                    // "N" means the general section has not been saved yet; the upload is blocked
                    // until it is.
                    if (memberDetails.get(0).isUpload.equals("N")) {
                        Toast.makeText(mActivity, "Please save general details first!", Toast.LENGTH_SHORT).show();

                    }
                    else {

                        // The XML declaration is stripped so the document can travel as a plain
                        // string value inside the JSON body.
                        String xml = db.getAllInspectionRunningRoomXml(inspId, inspType, userName).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
                        checkConnectionAddInspection(xml, inspId);
                    }
                }
                catch (Exception e){
                    // Any failure here, including an empty inspection list or a null upload flag,
                    // ends in this generic toast and nothing is sent.
                    Toast.makeText(mActivity, R.string.internal_err,Toast.LENGTH_SHORT).show();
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
     * Only logs a lost connection; a restored connection produces no output.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Called through the ConnCheck listener registered in onResume.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Check List of Running Room Inspection");
        // Registers this fragment so connectivity changes are delivered to
        // onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Closes the helper opened in onCreateView; a new one is opened each time the view is
        // rebuilt.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    private void replaceFragment(Fragment fragment, String tag) {
        final FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            return;
        }
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_home, fragment, tag);

        // None of the tags passed from this fragment equal this string, so every section opened
        // here goes on the back stack.
        if (!tag.equals("South Eastern Railway")) {
            // Add in the backstack
            fragmentTransaction.addToBackStack(tag);
        }

        //commit the changes
        fragmentTransaction.commit();
    }

    /**
     * Reads the connectivity state once at tap time and hands the payload on to the upload or to
     * an alert.
     */
    private void checkConnectionAddInspection(String pxml, String ids) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageAddInspection(isConnected, pxml, ids);
    }

    private void showMessageAddInspection(boolean isConnected, String pxml, String ids) {
        if (isConnected) {
            authAddInspection(pxml, ids);
        } else {
            // Tag "B" makes either alert button pop this checklist off the back stack.
            AleartShow("Alert!", getString(R.string.no_net_txt), "B", "");
        }
    }

    private void authAddInspection(final String pxml, final String ids) {
        class RoleAsync extends AsyncTask<String, Void, Void> {
            /**
             * Created when RoleAsync is instantiated on the UI thread, so the spinner exists
             * before onPreExecute shows it.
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
                    String url = "UpdateRunningRoomInsp";

                    // The request body nests the fields one level deep:
                    // {"postRunningRoomInspData": {"pXml", "IsFinal", "UserId", "Remarks"}}.
                    JSONObject postDataParams = new JSONObject();
                    JSONObject postDataParams2 = new JSONObject();

                    postDataParams.put("pXml", pxml);
                    // Always sends "N", so this call never marks the inspection as final.
                    postDataParams.put("IsFinal", "N");
                    postDataParams.put("UserId", userId);
                    postDataParams.put("Remarks", remarks.getEditText().getText().toString());

                    postDataParams2.put("postRunningRoomInspData", postDataParams);

                    String urlParameters = postDataParams2.toString();
                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    // The reply is taken from urlReceive after onRequest returns, which holds
                    // either a known error text or the JSON response.
                    um.onRequest(url, urlParameters);
                    // If the fragment has been detached while the request ran, there is no
                    // activity to post UI work to, so the spinner is dismissed and the result
                    // dropped.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String Return = um.urlReceive;

                    // The first two cases match fixed error texts; anything else is treated as a
                    // JSON reply.
                    switch (Return) {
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

                            // A reply that is not JSON, or lacks UpdateRunningRoomInspResult,
                            // throws JSONException and ends in the something_wrong alert below.
                            JSONObject jObj = new JSONObject(Return);
                            String success = jObj.getString("UpdateRunningRoomInspResult");

                            //check the update response
                            if (success.contains("Inspection updated successfully")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Saves the sent remarks into local slot "8", the slot
                                        // read back into the box when the checklist opens.
                                        db.updateRemarks1(inspId, inspType, remarks.getEditText().getText().toString(), "8");

                                        dialog.dismiss();
                                        AleartShow("Alert!", "Inspection Updated successfully", "B", "");
                                    }
                                });
                            } else if (success.contains("Inspection already final saved")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // Tag "F" with the inspection id makes the alert delete
                                        // this inspection locally before leaving, since the server
                                        // will no longer accept changes to it.
                                        AleartShow("Alert!", "Inspection already final saved", "F", ids);
                                    }
                                });
                            }
                            else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // Shows the server's own message; tag "C" only closes the
                                        // alert and keeps the user on the checklist.
                                        AleartShow("Alert!", success, "C", "");
                                    }
                                });

                            }
                            break;
                    }
                } catch (JSONException e) {
                    // The UI updates run on the main thread because doInBackground runs on a
                    // worker thread.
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
        RoleAsync la = new RoleAsync();
        // Started with no arguments; the payload and id reach doInBackground through the captured
        // final parameters.
        la.execute();

    }

    //custom alert show method
    public void AleartShow(String title, String msg, String tag, final String ids) {
        // Non-cancellable, so the user must pick a button and the tag-based action below always
        // runs.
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
                    // Both buttons act the same way: "C" just closes the alert, "F" deletes the
                    // local inspection and goes back, any other tag only goes back.
                    if (tag.equals("C")) {
                        dialog.cancel();
                    } else if (tag.equals("F")) {
                        // Deletes by the inspection type stored in this fragment and the id
                        // captured when the alert was built.
                        db.deleteInspById(inspType, ids);
                        getFragmentManager().popBackStack();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                })
                .onNegativeClicked(dialog -> {
                    // Mirrors the positive button, so Cancel does not avoid the delete for tag
                    // "F".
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
