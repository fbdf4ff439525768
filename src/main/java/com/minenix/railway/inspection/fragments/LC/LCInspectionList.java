/*
 * Shows the checklist for an LC gate inspection and syncs it to a server. Five tappable rows each
 * swap the main content for a sub-inspection fragment, and a remarks field is pre-filled from the
 * local database. The sync button builds XML from the stored inspection and posts it with the
 * remarks as JSON on a background task. Each outcome is shown in a dialog whose tag decides what
 * happens when it is dismissed. Login and inspection keys are read from shared preferences in
 * onCreateView; the database helper is opened there and closed in onDestroyView; onAttach must set
 * mActivity before onCreate and onCreateView use it.
 */
package com.minenix.railway.inspection.fragments.LC;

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
import com.minenix.railway.inspection.fragments.LC.inspection.Electrical;
import com.minenix.railway.inspection.fragments.LC.inspection.Engineering;
import com.minenix.railway.inspection.fragments.LC.inspection.GeneralInspectionLC;
import com.minenix.railway.inspection.fragments.LC.inspection.InspectionRecord;
import com.minenix.railway.inspection.fragments.LC.inspection.STInspection;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosted inside Home, since onResume casts the activity to it; it registers as the connectivity
 * listener so offline changes are logged while it is resumed.
 */
public class LCInspectionList extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private AppCompatActivity mActivity;
    public static final String TAG = "LC Gate Inspection";
    FragmentManager fragmentManager;
    /**
     * date starts empty, but userName and userId stay null unless the "login_info" preferences
     * contain loginDate; userId is later sent as UserId and userName feeds the XML builder.
     */
    String date = "", userName, userId;
    private DatabaseHelper db;
    private CommonMethods cm;
    private TextInputLayout remarks;

    /**
     * The "0" defaults are always overwritten in onCreateView, which falls back to empty strings
     * when the "crew_details" keys are missing.
     */
    String inspType = "0", inspId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is only assigned in onAttach when the context is an Activity, and onAttach
        // runs before onCreate, so the action bar comes from the host activity.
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

        final View view = inflater.inflate(R.layout.fragment_lc_inspection_list, container, false);
        // Only when loginDate is present are the user fields read; otherwise they keep their
        // initial values.
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings.contains("loginDate")) {
            date = settings.getString("loginDate", "");
            userName = settings.getString("userName", "");
            userId = settings.getString("userID", "");

        }
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // InspCode and InspId identify the inspection for every database call here, for the
        // remarks save after sync, and for the delete in AleartShow.
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");
        final Button SYNC = view.findViewById(R.id.sync);


        // A new helper is created per view and closed in onDestroyView, so db is valid only
        // between those two calls.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);
        remarks = view.findViewById(R.id.remarks);


        // Expects at least one row for this id and code; the first row's REM5 seeds the remarks
        // field, and a successful sync writes the field back to that same slot as "5".
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId, inspType);
        remarks.getEditText().setText(memberDetails.get(0).REM5);

        // Each row listener plays a fade-in on every touch event but navigates only on ACTION_UP;
        // returning true consumes the whole gesture so the row keeps receiving events up to the
        // release.
        view.findViewById(R.id.ll1).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                int action = arg1.getAction();

                if (action == MotionEvent.ACTION_UP) {
                    arg0.performClick();

                    // fragmentManager is assigned here on each tap because replaceFragment does
                    // nothing while it is null.
                    fragmentManager = getFragmentManager();
                    // The tag passed here is used both as the fragment tag and as the back-stack
                    // entry name.
                    replaceFragment(new GeneralInspectionLC(), "LC General");
                }

                return true;
            }
        });
        view.findViewById(R.id.ll2).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                int action = arg1.getAction();

                if (action == MotionEvent.ACTION_UP) {
                    arg0.performClick();

                    fragmentManager = getFragmentManager();
                    replaceFragment(new Engineering(), "Engineering");
                }

                return true;
            }
        });
        view.findViewById(R.id.ll3).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                int action = arg1.getAction();

                if (action == MotionEvent.ACTION_UP) {
                    arg0.performClick();

                    fragmentManager = getFragmentManager();
                    // The tag keeps the escaped ampersand exactly as written, so any lookup by
                    // this tag must use the same string.
                    replaceFragment(new STInspection(), "S&amp;T");
                }

                return true;
            }
        });
        view.findViewById(R.id.ll4).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                int action = arg1.getAction();

                if (action == MotionEvent.ACTION_UP) {
                    arg0.performClick();

                    fragmentManager = getFragmentManager();
                    replaceFragment(new Electrical(), "Electrical");
                }

                return true;
            }
        });
        view.findViewById(R.id.ll5).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                int action = arg1.getAction();

                if (action == MotionEvent.ACTION_UP) {
                    arg0.performClick();

                    fragmentManager = getFragmentManager();
                    replaceFragment(new InspectionRecord(), "Inspection Record");
                }

                return true;
            }
        });

        // Sync is allowed only once general details are saved, checked through the first row's
        // isUpload flag being something other than "N".
        SYNC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The list is re-read on each click so a flag saved after the view was built
                    // is seen; any exception in this block, including an empty list, shows the
                    // internal error toast instead.
                    ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId, inspType);

                    if (memberDetails.get(0).isUpload.equals("N")) {
                        Toast.makeText(mActivity, "Please save general details first!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The XML declaration is stripped so the remaining markup can be embedded
                        // as the pXml string value in the JSON body.
                        String xml = db.getAllInspectionLcXml(inspId, inspType, userName).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");

                        checkConnectionAddInspection(xml, inspId);
                    }

                } catch (Exception ex) {
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;


    }

    /**
     * Offline, an alert with tag "B" is shown, and dismissing it pops the back stack, leaving this
     * screen.
     */
    private void checkConnectionAddInspection(String pxml, String ids) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageAddInspection(isConnected, pxml, ids);
    }

    private void showMessageAddInspection(boolean isConnected, String pxml, String ids) {
        if (isConnected) {
            authAddInspection(pxml, ids);
        } else {
            AleartShow("Alert!", getString(R.string.no_net_txt), "B", "");
        }
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only logs the offline state; it shows nothing to the user.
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
        ((Home) mActivity).setActionBarTitle("Checklist of LC Gate Inspection");

        // register connection status listener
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
     * Replaces the content_home container; every tag used in this file differs from "South Eastern
     * Railway", so each of the five sections is added to the back stack and Back returns to this
     * list.
     */
    private void replaceFragment(Fragment fragment, String Tag) {
        if (fragmentManager == null)
            return;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_home, fragment, Tag);
        if (!Tag.equals("South Eastern Railway")) {
            fragmentTransaction.addToBackStack(Tag);
        }
        fragmentTransaction.commit();
    }


    /**
     * Runs the upload off the main thread; every UI change in doInBackground goes through
     * runOnUiThread, and every branch shown dismisses the progress dialog.
     */
    private void authAddInspection(final String pxml, final String ids) {

        class RoleAsync extends AsyncTask<String, Void, Void> {
            /**
             * The progress dialog is built when RoleAsync is constructed, on the thread that calls
             * authAddInspection, and shown in onPreExecute before the request starts.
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
                    String url = "UpdateLCInsp";
                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();
                    child.put("pXml", pxml);
                    // IsFinal is sent as "N", so this sync submits the inspection without marking
                    // it final.
                    child.put("IsFinal", "N");
                    child.put("UserId", userId);
                    parent.put("postLCInspData", child);

                    // Added after child is already placed in parent; because parent holds the
                    // child object itself, Remarks is still included when parent is serialized
                    // below.
                    child.put("Remarks", remarks.getEditText().getText().toString());

                    String urlParameters = parent.toString();

                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    um.onRequest(url, urlParameters);
                    // If the fragment was detached during the request, the dialog is dismissed and
                    // the result is dropped without touching the UI or the database.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    // The module reports known failures as fixed strings, handled by the first two
                    // cases, and returns the JSON body otherwise.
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
                            // The default case expects JSON with an UpdateLCInspResult field; a
                            // body that is not JSON, or lacks that field, raises JSONException and
                            // falls into the generic error alert.
                            JSONObject jObj = new JSONObject(s);
                            String success = jObj.getString("UpdateLCInspResult");
                            // Outcomes are matched by substring, so the server message only has to
                            // contain the phrase, for example "Inspection updated successfully at
                            // server".
                            if (success.contains("Inspection updated successfully")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success the current remarks are saved locally into
                                        // slot "5", the same REM5 slot read on load, so they
                                        // persist after the screen is reopened.
                                        db.updateRemarks1(inspId, inspType, remarks.getEditText().getText().toString(), "5");
                                        dialog.dismiss();
                                        AleartShow("Alert!", "Inspection Updated successfully", "B", "");

                                    }
                                });
                            } else if (success.contains("Inspection already final saved")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // Tag "F" with ids makes either dialog button delete the
                                        // local inspection before leaving, because the server will
                                        // no longer accept updates to it.
                                        AleartShow("Alert!", "Inspection already final saved", "F", ids);

                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // Any other server message is shown as is with tag "C",
                                        // which only closes the dialog and keeps the user on the
                                        // checklist to retry.
                                        AleartShow("Alert!", success, "C", "");

                                    }
                                });
                            }
                            break;
                    }


                } catch (JSONException e) {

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
        la.execute();
    }

    /**
     * The tag selects the dismiss action: "C" closes the dialog, "F" deletes the local inspection
     * for inspType and ids and then pops the back stack, and any other tag, such as "B", just pops
     * the back stack. The Ok and Cancel buttons behave the same.
     */
    public void AleartShow(String title, String msg, String tag, final String ids) {
        FancyAlertDialog.Builder
                .with(getActivity())
                .setTitle(title)
                .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                .setMessage(msg)
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Ok")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(com.shashank.sony.fancydialoglib.Animation.POP)
                .isCancellable(false)
                .setIcon(R.mipmap.ic_launcher_round, 0)
                .onPositiveClicked(dialog -> {
                    // With isCancellable(false) the dialog can only be closed through these two
                    // handlers, so the tag logic always runs.
                    if (tag.equals("C")) {
                        dialog.cancel();
                    } else if (tag.equals("F")) {

                        // ids is the inspId captured when sync started, paired here with the
                        // current inspType field.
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
