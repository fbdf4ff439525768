/*
 * Shows the brake van inspection checklist menu and syncs the inspection to the server.
 * onCreateView reads the login details and the current inspection type and id from shared
 * preferences. It then pre-fills the remarks from the local database and wires four rows that each
 * open a section screen. The sync button builds XML for the inspection from the database, checks
 * connectivity, and posts it with the remarks and user id from a background task. The server's
 * reply is shown in a dialog whose tag decides whether the user stays, goes back, or has the local
 * inspection deleted first.
 */
package com.minenix.railway.inspection.fragments.brakevan;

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
import com.minenix.railway.inspection.fragments.brakevan.inspection.BrakevanEquipment;
import com.minenix.railway.inspection.fragments.brakevan.inspection.BrakevanGeneral;
import com.minenix.railway.inspection.fragments.brakevan.inspection.BrakevanOtherItems;
import com.minenix.railway.inspection.fragments.brakevan.inspection.BrakevanPersonalEquipment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so that onResume can register this fragment with ConnCheck.
 */
public class BrakeVanInspectionList extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG="Brake Van Inspection";

    /**
     * Set in onAttach and used from onCreate onwards, which works because the fragment lifecycle
     * calls onAttach before onCreate.
     */
    private AppCompatActivity mActivity;
    private CommonMethods cm;
    private DatabaseHelper db;
    private TextInputLayout remarks;
    /**
     * Filled from login_info only when a loginDate key exists; otherwise userName and userId stay
     * null. userName goes into the XML builder and userId into the sync payload.
     */
    String date="",userName,userId;
    /**
     * The "0" defaults are always overwritten in onCreateView with crew_details values, or "" when
     * a key is missing. These two values key every database lookup, the XML, the remarks update
     * and the delete.
     */
    String inspType="0",inspId="0";
    /**
     * Assigned only inside the touch handlers, just before replaceFragment, which does nothing
     * while this is null.
     */
    FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mActivity is already set here because onAttach ran first.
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
            mActivity =(AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brakevan_inspection_list, container, false);
        // Last login info
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if(settings.contains("loginDate")){
            date=settings.getString("loginDate","");
            userName=settings.getString("userName","");
            userId=settings.getString("userID","");
        }
   /* Brakevan ID */
        SharedPreferences crew = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        // Missing keys give "", not the field defaults.
        inspType=crew.getString("InspCode","");
        inspId=crew.getString("InspId","");

        Button sync=view.findViewById(R.id.sync);
        // A new helper is opened each time the view is created and is closed in onDestroyView.
        db=new DatabaseHelper(mActivity);
        cm=new CommonMethods(mActivity,db);
        remarks=view.findViewById(R.id.remarks);

        // Requires at least one row for this inspection: an empty list makes get(0) throw. REM1
        // pre-fills the remarks box.
        ArrayList<CrewInspData> memberDetails=db.getAllInspList(inspId,inspType);
        remarks.getEditText().setText(memberDetails.get(0).REM1);

        // 1. GENERAL
        view.findViewById(R.id.ll1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The fade starts on every touch event (down, move, up), so it restarts while the
                // finger is held or moved.
                Animation animationClick = new AlphaAnimation(0.3f, 1f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                int action = event.getAction();
                switch (action) {
                    // Only the release navigates. Because the handler returns true for every
                    // event, default click handling is consumed, so performClick is called
                    // explicitly.
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        // Must be set before replaceFragment, which returns silently when the
                        // manager is null.
                        fragmentManager = getFragmentManager();
                        replaceFragment(new BrakevanGeneral(), "Brakevan Genaral");
                        break;
                }
                return true;
            }
        });
        // 2. Personal Equipment
        view.findViewById(R.id.ll2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        fragmentManager = getFragmentManager();
                        // Same pattern as the General row: fade on each event, navigate on
                        // release.
                        replaceFragment(new BrakevanPersonalEquipment(), "Personal Equipment");
                        break;
                }
                return true;
            }
        });
        // 3. Equipment
        view.findViewById(R.id.ll3).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        fragmentManager = getFragmentManager();
                        // The tag names the fragment and also the back-stack entry.
                        replaceFragment(new BrakevanEquipment(), "Brake van Equipment");
                        break;
                }
                return true;
            }
        });
        // 4. Other Items
        view.findViewById(R.id.ll4).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        fragmentManager = getFragmentManager();
                        // None of the four tags equals "South Eastern Railway", so every section
                        // screen is added to the back stack and Back returns here.
                        replaceFragment(new BrakevanOtherItems(), "OTHER ITEMS TO CHECK");
                        break;
                }
                return true;
            }
        });
        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               try{
                   // Re-read on click so that the upload flag reflects a save made in a section
                   // screen after this view was built.
                   ArrayList<CrewInspData> memberDetails=db.getAllInspList(inspId,inspType);
                   // Sync is refused while the flag is "N"; any other value lets it proceed.
                   if(memberDetails.get(0).isUpload.equals("N"))
                       Toast.makeText(mActivity,"Please save general details first!",Toast.LENGTH_SHORT).show();
                   else{
                       // The XML declaration is stripped because the document is sent as the
                       // string value of pXml inside JSON.
                       String xml=db.getAllInspectionBreakVanXml(inspId,inspType,userName).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");

                       checkConnectionAddInspection(xml,inspId);
                   }
                }catch (Exception ignored){
                    // Any failure in the lookup or the XML build, including an empty list, ends
                    // here with a generic toast.
                    Toast.makeText(mActivity,R.string.internal_err,Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    private void checkConnection() {
        // Reads the connectivity state once, at call time.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            // Being offline is only logged; being online does nothing.
            Log.e("ERROR",getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called by the connectivity receiver once this fragment is registered in onResume.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Check List of Brake Van (Coaching Train)");
        // Registers this fragment as the connectivity listener on every resume.
        ConnCheck.getInstance().setConnectivityListener(BrakeVanInspectionList.this);
    }

    @Override
    public void onDestroyView() {
        if (db != null) {
            // Closes the helper opened in onCreateView; a fresh one is opened if the view is
            // rebuilt.
            db.close();
        }
        super.onDestroyView();
    }

    private void replaceFragment(Fragment fragment, String tag) {
        if(fragmentManager==null)
            return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_home, fragment,tag);
        // This tag is the only one that replaces the screen without a back-stack entry.
        if(!tag.equals("South Eastern Railway")){
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    private void checkConnectionAddInspection(String pxml,String ids) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageAddInspection(isConnected,pxml,ids);
    }

    private void showMessageAddInspection(boolean isConnected,String pxml,String ids) {
        // When offline, the "B" alert is shown, so either button pops the back stack.
        if (isConnected) {
            authAddInspection(pxml,ids);
        } else {
            AleartShow("Alert!", getString(R.string.no_net_txt),"B","");
        }
    }

    private void authAddInspection(String pxml,String ids) {

        class RoleAsync extends AsyncTask<String, Void, Void> {

            /**
             * A field initializer runs when RoleAsync is constructed on the calling UI thread, so
             * the dialog exists before onPreExecute shows it.
             */
            final ACProgressFlower dialog=cm.customProgress2(getActivity(),"Synchronizing...");

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... params) {

                try {

                    // Endpoint name passed to onRequest along with the JSON body.
                    String url="UpdateBrakeVanInsp";

                    JSONObject child= new JSONObject();
                    JSONObject parent=new JSONObject();

                    /* Field Data */
                    child.put("pXml",pxml);
                    // Always sent as "N", so this sync never marks the inspection final.
                    child.put("IsFinal","N");
                    child.put("UserId",userId);
                    child.put("Remarks",remarks.getEditText().getText().toString());

                    // Main Parent
                    parent.put("postBrakeVanInspData",child);

                    String urlParameters= parent.toString();
                    HttpURLConnectionModule um=new HttpURLConnectionModule();

                    um.onRequest(url,urlParameters);
                    // If the fragment was detached during the request, the work stops here without
                    // showing any alert.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }

                    String s= um.urlReceive;
                    // Two sentinel strings are handled as network states. Any other reply is
                    // parsed as JSON, and malformed text falls through to the JSONException
                    // handler.
                    switch (s) {
                        case "Internet Login Required":
                            getActivity().runOnUiThread(new Runnable() {public void run() {
                                dialog.dismiss();
                                AleartShow("Alert!", getString(R.string.no_sign_net_txt),"B","");
                            }
                            });
                            break;
                        case "Connection Timed Out":
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!", getString(R.string.timed_out_txt),"B","");
                                }
                            });
                            break;
                        default:
                            JSONObject jObj = new JSONObject(s);

                            // getString throws JSONException if the key is absent, which leads to
                            // the "something wrong" alert.
                            String success = jObj.getString("UpdateBrakeVanInspResult");
                            // This is a substring match, so extra text around the phrase still
                            // counts as success.
                            if (success.contains("Inspection updated successfully")) {
                                getActivity().runOnUiThread(new Runnable() {public void run() {
                                    // The local remarks are updated only after the server
                                    // confirms, and this runs on the UI thread with the "1"
                                    // marker.
                                    db.updateRemarks1(inspId,inspType,remarks.getEditText().getText().toString(),"1");
                                    dialog.dismiss();
                                    AleartShow("Alert!", "Inspection Updated successfully","B","");
                                }
                                });
                            }
                            else if(success.contains("Inspection already final saved")){
                                getActivity().runOnUiThread(new Runnable() {public void run() {
                                    dialog.dismiss();
                                    // Tag "F" with ids makes either dialog button delete the local
                                    // inspection before going back.
                                    AleartShow("Alert!", "Inspection already final saved","F",ids);
                                }
                                });
                            }
                            else{
                                getActivity().runOnUiThread(new Runnable() {public void run() {
                                    dialog.dismiss();
                                    // Any other server text is shown verbatim with tag "C", which
                                    // only closes the dialog and keeps the user on this screen.
                                    AleartShow("Alert!", success,"C","");
                                }
                                });
                            }
                    }
                }
                catch (JSONException e) {

                    // Only JSONException is caught here; a detached fragment at this point would
                    // make getActivity() return null.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            AleartShow("Alert!", getString(R.string.something_wrong),"B","");
                        }
                    });
                }
                return null;
            }
        }
        RoleAsync la=new RoleAsync();
        la.execute();
    }

    /**
     * The tag picks what both buttons do. "C" closes the dialog. "F" deletes the local inspection
     * by inspType and ids, then goes back. Any other value, such as "B", only pops the back stack.
     * The dialog is not cancellable, so one of the buttons must be pressed.
     */
    public void AleartShow(String title,String msg,String tag,String ids) {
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
                    // The positive and negative handlers are identical, so Ok and Cancel lead to
                    // the same outcome.
                    if(tag.equals("C"))
                        dialog.cancel();
                    else if (tag.equals("F")){
                        // The local record is removed before leaving, so the list screen no longer
                        // shows an inspection the server already holds as final.
                        db.deleteInspById(inspType,ids);
                        getFragmentManager().popBackStack();
                    }

                    else
                        getFragmentManager().popBackStack();
                })
                .onNegativeClicked(dialog -> {
                    if(tag.equals("C"))
                        dialog.cancel();
                    else if (tag.equals("F")){
                        db.deleteInspById(inspType,ids);
                        getFragmentManager().popBackStack();
                    }
                    else
                        getFragmentManager().popBackStack();
                })
                .build()
                .show();
    }
}
