/*
 * Runs a pantry car inspection checklist screen and uploads the finished inspection to a server.
 * onCreateView reads the logged-in user and the current inspection keys from shared preferences
 * and fills the remarks field from the local database. Each section tile opens its own inspection
 * fragment through replaceFragment. The sync button builds the inspection XML from the database,
 * checks connectivity and hands the XML to an AsyncTask in authAddInspection that posts it. The
 * response picks an AleartShow dialog, and the dialog's tag decides whether closing it just
 * dismisses it, leaves the screen, or deletes the local inspection first.
 */
package com.minenix.railway.inspection.fragments.pantrycar;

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
import com.minenix.railway.inspection.fragments.pantrycar.inspection.FireExtinguisher;
import com.minenix.railway.inspection.fragments.pantrycar.inspection.GasCylinder;
import com.minenix.railway.inspection.fragments.pantrycar.inspection.General;
import com.minenix.railway.inspection.fragments.pantrycar.inspection.GeneralConditions;
import com.minenix.railway.inspection.fragments.pantrycar.inspection.PantryCarEquipment;
import com.minenix.railway.inspection.fragments.pantrycar.inspection.PantryStaff;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PantryCarInspectionList extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Pantry Car Inspection";
    private AppCompatActivity mActivity;
    FragmentManager fragmentManager;
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * inspType and inspId together key every database lookup in this fragment; the "0" defaults
     * are replaced in onCreateView by the crew_details values, which fall back to "".
     */
    String inspType="0", inspId ="0",date="",userName,userId;
    private TextInputLayout remarks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // mActivity is already set at this point because the fragment lifecycle calls onAttach
        // before onCreate.
        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity){
            mActivity=(AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pantry_car_inspection_list, container, false);


        // The user fields are read only when a loginDate entry exists; otherwise userName and
        // userId stay null and are later sent as is in the XML request and the UserId field.
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if(settings.contains("loginDate")){
            date = settings.getString("loginDate", "");
            userName = settings.getString("userName", "");
            userId = settings.getString("userID", "");

        }
        // InspCode and InspId pick which local inspection this checklist works on; the same pair
        // is used again when syncing and when saving remarks.
        SharedPreferences settings2 = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = settings2.getString("InspCode", "");
        inspId = settings2.getString("InspId", "");

        Button  sync;
        sync =view.findViewById(R.id.sync);
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);
        remarks = view.findViewById(R.id.remarks);
        // get(0) needs at least one stored row for this inspection; an empty list throws here,
        // before any listener is attached.
        ArrayList<CrewInspData> memberDetails =  db.getAllInspList(inspId,inspType);
        remarks.getEditText().setText(memberDetails.get(0).REM6);


       // The fade animation runs on every touch event, but navigation happens only on ACTION_UP.
       // Returning true consumes the whole gesture, so performClick is the only click dispatched.
       // fragmentManager is assigned just before the call because replaceFragment does nothing
       // while it is null.
       view.findViewById(R.id.General).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new General(), "Genaral");
                }
                return true;
            }
        });
       view.findViewById(R.id.FireExtinguisher).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new FireExtinguisher(), "fire ex Inspection");
                }
                return true;
            }
        });
       view.findViewById(R.id.GasCylinder).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new GasCylinder(), "Gass Cylinder");
                }
                return true;
            }
        });
       view.findViewById(R.id.PantryStaff).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new PantryStaff(), "Pantry Staff Inspection");
                }
                return true;
            }
        });
         view.findViewById(R.id.PantryCarEquipment).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new PantryCarEquipment(), "Pantry Car Equipment Inspection");
                }
                return true;
            }
        });
        view.findViewById(R.id.Generalconditions).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Animation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                arg0.startAnimation(animationClick);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    arg0.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new GeneralConditions(), "General conditions  Inspection");
                }
                return true;
            }
        });
        // The sync only starts once the first row's isUpload flag is not "N". Otherwise the user
        // is asked to save the general details first.
        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ArrayList<CrewInspData> memberDetails =  db.getAllInspList(inspId,inspType);
                    if (memberDetails.get(0).isUpload.equals("N")){
                        Toast.makeText(mActivity, "Please save general details first!", Toast.LENGTH_SHORT).show();
                    }else {
                        // The XML declaration is stripped so that only the element content is sent
                        // as the pXml value in the JSON body.
                        String xml = db.getAllInspectionpantyXml(inspId, inspType, userName).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
                        checkConnectionAddInspection(xml, inspId);
                    }
                    }catch (Exception e){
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
     * Being offline is only logged here, with no message shown to the user; the sync path uses
     * showMessageAddInspection for a visible alert.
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
        // Setup runs on every resume, so returning from a section fragment turns the drawer
        // indicator off again, resets the title and re-registers this fragment with the ConnCheck
        // singleton. The casts assume the host activity is Home.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Check List of Pantry Car");
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // The helper is closed together with the view because onCreateView creates a new
        // DatabaseHelper each time the view is rebuilt.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }
    /**
     * Swaps the fragment in R.id.content_home and records it on the back stack under its tag. Back
     * then returns to this checklist. One specific tag string is committed without a back stack
     * entry.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction
                .replace(R.id.content_home, fragment, tag);
        if (!tag.equals("South Eastern Railway")) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }
    private void checkConnectionAddInspection(String pxml, String ids) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageAddInspection(isConnected,pxml,ids);
    }
    /**
     * Without a network the upload is skipped and a "B" alert is shown; closing that alert pops
     * this screen off the back stack.
     */
    private void showMessageAddInspection(boolean isConnected, String pxml, String ids) {
        if (isConnected) {
            authAddInspection(pxml,ids);
        } else {
            AleartShow("Alert!",getString(R.string.no_net_txt),"B","");
        }
    }

    /**
     * The task is built and started on the UI thread. Its progress dialog is created when the task
     * object is constructed and shown in onPreExecute. Every exit path of doInBackground dismisses
     * it, either directly or on the UI thread.
     */
    private void authAddInspection(String pxml, String ids) {
        class RoleAsync extends AsyncTask<String, Void, Void> {
            final ACProgressFlower dialog = cm.customProgress2(getActivity(), "Synchronizing...");

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... param) {
                try {
                    String url = "UpdatePantryCarInsp";
                    // The body has the form {"postPantryCarInspData":{"pXml":…, "IsFinal":"N",
                    // "UserId":…, "Remarks":…}}. IsFinal is always "N" here, so this request sends
                    // a non-final update.
                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();
                    child.put("pXml", pxml);
                    child.put("IsFinal", "N");
                    child.put("UserId",userId);
                    // The remarks text is read when the request is built. Edits made after tapping
                    // sync are not sent.
                    child.put("Remarks", remarks.getEditText().getText().toString());
                    parent.put("postPantryCarInspData", child);

                    String urlParameters = parent.toString();
                    HttpURLConnectionModule um= new HttpURLConnectionModule();
                    // onRequest is called synchronously on the background thread; the reply or a
                    // status text is then read from urlReceive.
                    um.onRequest(url,urlParameters);
                    // If the fragment has been detached, there is no activity to post UI work to,
                    // so the dialog is closed and the task ends without handling the reply.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String s = um.urlReceive;

                    // Two fixed status strings are handled before any JSON parsing. Any other
                    // reply is treated as a JSON object holding an UpdatePantryCarInspResult
                    // string.
                    switch (s) {
                        case "Internet Login Required":
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!",getString(R.string.no_sign_net_txt),"B","");
                                }
                            });
                            break;

                        case "Connection Timed Out":
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!",getString(R.string.timed_out_txt),"B","");
                                }
                            });
                            break;

                        default:
                            JSONObject jObj = new JSONObject(s);
                            String success = jObj.getString("UpdatePantryCarInspResult");
                            // The result is matched by substring. On success the same remarks text
                            // is also written to the local row with the value "6", so the field is
                            // prefilled with it on the next visit.
                            if (success.contains("Inspection updated successfully")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        db.updateRemarks1(inspId,inspType, remarks.getEditText().getText().toString(),"6");
                                        dialog.dismiss();
                                        AleartShow("Alert!","Inspection Updated successfully","B","");
                                    }
                                });
                            }else if(success.contains("Inspection already final saved")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        AleartShow("Alert!","Inspection already final saved","F",ids);
                                    }
                                });
                            }else{
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        AleartShow("Alert!",success,"C","");
                                    }
                                });
                            }
                    }
                } catch (JSONException e) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            AleartShow("Alert!",getString(R.string.something_wrong),"B","");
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
     * The tag sets what happens when the dialog closes. "C" only cancels the dialog. "F" deletes
     * the local inspection for inspType and ids, then pops the back stack. Any other tag, such as
     * "B", just pops the back stack. The ids argument is used only for "F".
     */
    public void  AleartShow(String title, String msg, final String tag, final String ids ) {
        FancyAlertDialog.Builder.with(getActivity())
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
                    // Both buttons run the same branches, and the dialog cannot be cancelled, so
                    // one of these actions always happens when the alert closes.
                    if(tag.equals("C")) {
                        dialog.cancel();
                    }else if(tag.equals("F")){
                        db.deleteInspById(inspType,ids);
                        getFragmentManager().popBackStack();
                    }else{
                        getFragmentManager().popBackStack();
                    }
                })
                .onNegativeClicked(dialog -> {
                    if(tag.equals("C")) {
                        dialog.cancel();
                    }else if(tag.equals("F")){
                        db. deleteInspById(inspType,ids);
                        getFragmentManager().popBackStack();
                    }else{
                        getFragmentManager().popBackStack();
                    }
                })
                .build()
                .show();
    }
}
