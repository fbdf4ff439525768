/*
 * Shows the crew lobby inspection checklist, opens a form for each section, and pushes the whole
 * inspection to the server. onCreateView reads the logged-in user from the "login_info"
 * preferences and the current inspection id and code from "crew_details", loads the saved remarks
 * from DatabaseHelper, and wires each section button to replaceFragment. The sync button checks
 * the local upload flag and builds the inspection XML. It then checks connectivity and runs an
 * AsyncTask that posts JSON to the "UpdateCrewLobbyInsp" endpoint. Each server reply, parse
 * failure or offline case that reaches a live fragment is shown through AleartShow, whose tag
 * decides whether the dialog just closes, the local inspection is deleted, or the back stack is
 * popped.
 */
package com.minenix.railway.inspection.fragments.crewlobby;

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
import com.minenix.railway.inspection.fragments.crewlobby.inspection.CMSKiosk;
import com.minenix.railway.inspection.fragments.crewlobby.inspection.CMSReports;
import com.minenix.railway.inspection.fragments.crewlobby.inspection.CounsellingRoom;
import com.minenix.railway.inspection.fragments.crewlobby.inspection.EquipmentAndRegister;
import com.minenix.railway.inspection.fragments.crewlobby.inspection.General;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so that onResume can register it with ConnCheck and receive
 * network changes.
 */
public class CrewLobbyInspectionList extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Insp list Inspection";
    /**
     * date, userName and userId are set only when login_info holds a loginDate; otherwise userName
     * and userId stay null. inspType and inspId start at "0", but onCreateView overwrites them and
     * falls back to an empty string when crew_details lacks the key.
     */
    String date="",userName,userId,inspType="0",inspId="0";
    /**
     * Set in onAttach, which runs before onCreate, so onCreate and onCreateView can use it. It
     * stays null if the host is not an Activity.
     */
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Assigned in each touch handler right before replaceFragment, which does nothing while this
     * is null.
     */
    FragmentManager fragmentManager;
    /**
     * Remarks box. Its text is filled from the database, read again when syncing, and written back
     * to the database after a successful update.
     */
    private TextInputLayout remarks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables options menu callbacks and shows the up arrow without a title. The title is set
        // later in onResume through Home.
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
        if (context instanceof Activity){
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_crew_lobby_inspection_list, container,
                false);
        // Mode 0 is private mode, matching the second preferences read below.
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", 0);

        if(settings.contains("loginDate")){
            date = settings.getString("loginDate","");
            userName = settings.getString("userName", "");
            userId = settings.getString("userID", "");
        }

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("crew_details",
                0);
        inspType = sharedpreferences.getString("InspCode","");
        inspId = sharedpreferences.getString("InspId","");
        Button sync=view.findViewById(R.id.sync);
        db = new DatabaseHelper(mActivity);
        cm=new CommonMethods(mActivity, db);
        remarks=view.findViewById(R.id.remarks);

        // get(0) needs at least one row for this inspection id and code.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId,inspType);
        remarks.getEditText().setText(memberDetails.get(0).REM3);

        view.findViewById(R.id.General).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The fade from 30% to full opacity over one second restarts on every touch event,
                // including down, move and up, while navigation happens only on ACTION_UP.
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                view.startAnimation(animationClick);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();

                    fragmentManager = CrewLobbyInspectionList.this.getFragmentManager();
                    replaceFragment(new General(),"Genaral Inspection");
                }
                // Returning true consumes the gesture, so this view keeps getting the later
                // events, including ACTION_UP.
                return true;
            }
        });

        // The four handlers below follow the same pattern as the General one and differ only in
        // the section fragment and back stack tag.
        view.findViewById(R.id.CMSKiosk).setOnTouchListener(new View.OnTouchListener()
        {@Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
            animationClick.setDuration(1000);
            view.startAnimation(animationClick);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.performClick();

                fragmentManager = CrewLobbyInspectionList.this.getFragmentManager();
                replaceFragment(new CMSKiosk(),"Cms Kiosok Inspection");
            }
            return true;
        }
        });

        view.findViewById(R.id.Equipmentandregister).setOnTouchListener(new View.OnTouchListener()
        {@Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
            animationClick.setDuration(1000);
            view.startAnimation(animationClick);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.performClick();

                fragmentManager = CrewLobbyInspectionList.this.getFragmentManager();
                replaceFragment(new EquipmentAndRegister(),"Equipment And Register");
            }
            return true;
        }
        });
        view.findViewById(R.id.CMSReports).setOnTouchListener(new View.OnTouchListener()
        {@Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
            animationClick.setDuration(1000);
            view.startAnimation(animationClick);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.performClick();

                fragmentManager = CrewLobbyInspectionList.this.getFragmentManager();
                replaceFragment(new CMSReports(),"Cms Reports Inspection");
            }
            return true;
        }
        });

        view.findViewById(R.id.CounsellingRoom).setOnTouchListener(new View.OnTouchListener()
        {@Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
            animationClick.setDuration(1000);
            view.startAnimation(animationClick);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.performClick();

                fragmentManager = CrewLobbyInspectionList.this.getFragmentManager();
                replaceFragment(new CounsellingRoom(),"Counselling Room Inspection");
            }
            return true;
        }
        });

        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try{
                    // Reloads from the database instead of reusing the list from view creation, so
                    // the upload flag reflects what is stored at the moment of the click.
                    ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId,inspType);
                    // An isUpload of "N" blocks the sync with a toast; any other value continues
                    // to the upload.
                    if(memberDetails.get(0).isUpload.equals("N")){
                        Toast.makeText(mActivity, "Please save general details first!",
                                Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // The XML declaration is stripped before the string is embedded as the
                        // pXml value inside the JSON body.
                        String xml = db.getAllInspectionXml(inspId,inspType,userName)
                                .replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
                        checkConnectionAddInspection(xml,inspId);
                    }

                }catch(Exception e){
                    // Any exception here, such as get(0) on an empty list, ends in the generic
                    // internal error toast.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }
    // Method to manually check connection status
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }
    // Logs an error when offline
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR",getString(R.string.no_net_txt));
        }
    }

    // Callback will be triggered when there is change in
    // network connection
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }
    @Override
    public void onResume() {
        super.onResume();
        ((Home)mActivity).setDrawerIndicatorEnabled(false);
        ((Home)mActivity).setActionBarTitle("Check List of Crew Lobby Inspection");
        // Registering on the ConnCheck singleton routes later network changes to
        // onNetworkConnectionChanged.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // Closes the helper opened in onCreateView; a new one is created whenever the view is
        // rebuilt.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Swaps the content_home container to the given fragment, using state as both the fragment tag
     * and the back stack name.
     */
    private void replaceFragment(Fragment fragment,String state) {
        if (fragmentManager == null) return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.content_home, fragment,state);
        // Only the "South Eastern Railway" tag skips the back stack. Every tag passed in this
        // class is added, so Back returns to this list.
        if(!state.equals("South Eastern Railway"))
            fragmentTransaction.addToBackStack(state);
        fragmentTransaction.commit();
    }

    /**
     * Starts the sync chain: reads connectivity once and passes it, together with the XML and the
     * inspection id, to showMessageAddInspection.
     */
    private void checkConnectionAddInspection(String pxml,String ids) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageAddInspection(isConnected,pxml,ids);
    }
    private void showMessageAddInspection(boolean isConnected,String pxml,String ids) {
        if (isConnected) {
            authAddInspection(pxml,ids);
        } else {
            // The offline case uses tag "B" with empty ids, so either dialog button pops this
            // screen off the back stack.
            AleartShow("Alert!",getString(R.string.no_net_txt),"B","");
        }
    }
    private void authAddInspection(final String pxml,final String ids)
    {
        // A local task class, so it can capture pxml and ids. The progress dialog is built when
        // the task is constructed on the calling thread and shown in onPreExecute.
        class RoleAsync extends AsyncTask<String, Void, Void> {
            final ACProgressFlower dialog = cm.customProgress2(getActivity(), "Synchronizing...");
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }
            @Override
            protected Void doInBackground(String... arg0) {
                try {
                    // Body shape: {"postCrewLobbyInspData": {"pXml", "IsFinal", "UserId",
                    // "Remarks"}}, with IsFinal always sent as "N".
                    String url="UpdateCrewLobbyInsp";
                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();
                    child.put("pXml", pxml);
                    child.put("IsFinal", "N");
                    child.put("UserId", userId);
                    // The remarks text is read here on the background thread, at send time, not
                    // when the button was pressed.
                    child.put("Remarks", remarks.getEditText().getText().toString());

                    parent.put("postCrewLobbyInspData",child);
                    String            urlParameters = parent.toString();
                    HttpURLConnectionModule um=new HttpURLConnectionModule();
                    // The reply is read from urlReceive after onRequest returns.
                    um.onRequest(url,urlParameters);
                    // If the fragment was detached during the request, the dialog is dismissed and
                    // nothing is shown. The later branches rely on getActivity() being non-null
                    // for runOnUiThread.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String s = um.urlReceive;
                    // Two fixed strings from the connection module signal a network problem;
                    // anything else is parsed as a JSON object holding UpdateCrewLobbyInspResult.
                    switch (s) {
                        case "Internet Login Required":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!",getString(R.string.no_sign_net_txt),"B","");
                                }
                            });

                            break;
                        case "Connection Timed Out":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!",getString(R.string.timed_out_txt),"B","");
                                }
                            });

                            break;
                        default:
                            final JSONObject jObj = new JSONObject(s);
                            final String success = jObj.getString("UpdateCrewLobbyInspResult");

                            // Matched with contains, so the server text may carry extra words. On
                            // success the remarks are stored locally with the "3" argument, and
                            // the dialog uses tag "B", which pops back.
                            if(success.contains("Inspection updated successfully")){
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        db.updateRemarks1(inspId,inspType,remarks.getEditText().
                                                getText().toString(),"3");
                                        dialog.dismiss();
                                        AleartShow("Alert!","Inspection Updated successfully",
                                                "B",ids);
                                    }
                                });
                            }
                            else if(success.contains("Inspection already final saved")){
                                // Tag "F" makes either button delete the local inspection for
                                // inspType and ids before popping back.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        AleartShow("Alert!","Inspection already final saved",
                                                "F",ids);
                                    }
                                });
                            }
                            else{
                                // Any other result text is shown as-is with tag "C", which only
                                // closes the dialog and keeps this screen.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        AleartShow("Alert!",success,"C",ids);
                                    }
                                });
                            }
                            break;
                    }
                }
                catch(JSONException e){
                    // Reached when the reply is not valid JSON or lacks the result key; dismissing
                    // the dialog here keeps the spinner from staying up.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            AleartShow("Alert!",getString(R.string.something_wrong),"B","");
                        }
                    });
                }
                return null;
            }
        }
        // Started with no arguments, because doInBackground uses the captured values instead.
        final RoleAsync task = new RoleAsync();
        task.execute();
    }

    /**
     * Shows a non-cancellable dialog whose two buttons act the same way, chosen by tag. "C" just
     * closes the dialog. "F" deletes the local inspection found by inspType and ids, then pops the
     * back stack. Any other tag only pops the back stack. ids is used only for "F".
     */
    public void AleartShow(String title,String msg,final String tag,final String ids){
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
                .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                .onPositiveClicked(dialog -> {
                    if(tag.equals("C")){
                        dialog.cancel();
                    }
                    else if(tag.equals("F")){
                        db.deleteInspById(inspType,ids);
                        CrewLobbyInspectionList.this.getFragmentManager().popBackStack();
                    }
                    else{
                        CrewLobbyInspectionList.this.getFragmentManager().popBackStack();
                    }

                })
                .onNegativeClicked(dialog -> {
                    // Mirrors the positive button, so choosing Cancel does not avoid the delete or
                    // the pop.
                    if(tag.equals("C")){
                        dialog.cancel();
                    }
                    else if(tag.equals("F")){
                        db.deleteInspById(inspType,ids);
                        CrewLobbyInspectionList.this.getFragmentManager().popBackStack();
                    }
                    else{
                        CrewLobbyInspectionList.this.getFragmentManager().popBackStack();
                    }
                })
                .build()
                .show();
    }
}
