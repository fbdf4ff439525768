/*
 * Shows the foot plate inspection checklist for the inspection whose id and type are stored in the
 * "crew_details" preferences, and pre-fills the remarks box from the local database. Each
 * checklist row opens its section fragment in the host's content_home container through
 * replaceFragment. The sync button builds an XML document of the inspection from the database and
 * posts it with the remarks to "UpdateFootPlateInsp" on a background AsyncTask. Server replies are
 * shown through AleartShow, whose tag decides whether the dialog just closes, the screen pops, or
 * the local inspection is deleted first. onAttach must set mActivity before onCreate and
 * onCreateView use it, and the database opened in onCreateView is closed in onDestroyView.
 */
package com.minenix.railway.inspection.fragments.footplate;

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
import com.minenix.railway.inspection.fragments.footplate.inspection.ALPBioData;
import com.minenix.railway.inspection.fragments.footplate.inspection.ActionAlpDuringWorking;
import com.minenix.railway.inspection.fragments.footplate.inspection.AvailabilitySeftyEquipment;
import com.minenix.railway.inspection.fragments.footplate.inspection.DrivingTechniqe;
import com.minenix.railway.inspection.fragments.footplate.inspection.Gaurd;
import com.minenix.railway.inspection.fragments.footplate.inspection.LocoDetails;
import com.minenix.railway.inspection.fragments.footplate.inspection.LocoEquipment;
import com.minenix.railway.inspection.fragments.footplate.inspection.LpbioData;
import com.minenix.railway.inspection.fragments.footplate.inspection.PersonalEquipmentAlp;
import com.minenix.railway.inspection.fragments.footplate.inspection.PersonalEquipmentOfLp;
import com.minenix.railway.inspection.fragments.footplate.inspection.SelectionDirection;
import com.minenix.railway.inspection.fragments.footplate.inspection.SelectionObservation;
import com.minenix.railway.inspection.fragments.footplate.inspection.SpecialFocusOnCrewWorking;
import com.minenix.railway.inspection.fragments.footplate.inspection.TrainDetails;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FootPlateInspectionList extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Foot plate Inspection";
    /**
     * Set in onAttach when the context is an Activity and cast to AppCompatActivity, so every
     * later use assumes the host is an AppCompatActivity.
     */
    private AppCompatActivity mActivity;
    private DatabaseHelper db;
    private CommonMethods cm;
    private TextInputLayout remarks;
    /**
     * Reassigned from getFragmentManager() on each row tap just before replaceFragment, which
     * returns without navigating when it is still null.
     */
    FragmentManager fragmentManager;
    /**
     * The "0" defaults for inspId and inspType are replaced in onCreateView by the stored values,
     * or by "" when the keys are missing, so they are never "0" once the view exists unless stored
     * that way.
     */
    String date = "", userName, userId, inspId = "0", inspType = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Works only because onAttach runs before onCreate and has already set mActivity.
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
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_footplate_inspection_list, container, false);
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // The three login values are read only when loginDate is stored; otherwise userName and
        // userId stay null and are later passed to the XML builder and the request body as null.
        if (settings.contains("loginDate")) {
            date = settings.getString("loginDate", "");
            userName = settings.getString("userName", "");
            userId = settings.getString("userID", "");
        }
        SharedPreferences mpref = getActivity().getSharedPreferences(
                "crew_details", Context.MODE_PRIVATE);
        // InspCode becomes inspType and InspId becomes inspId; these two strings key every
        // database call in this class.
        inspType=mpref.getString("InspCode", "");
        inspId=mpref.getString("InspId", "");

        Button sync=view.findViewById(R.id.sync);
        // A new helper is opened for each created view and is the one closed in onDestroyView.
        db = new DatabaseHelper(mActivity);
        cm = new CommonMethods(mActivity, db);

        remarks = view.findViewById(R.id.remarks);

        // Expects the query to return at least one row; the first row's REM4 value fills the
        // remarks box, and that box's text is what sync later sends and stores back.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId,inspType);
        remarks.getEditText().setText(memberDetails.get(0).REM4);



        // Every touch event restarts a one second fade from 30% to full opacity on the row, but
        // only ACTION_UP navigates; returning true consumes the down and move events so the row
        // keeps receiving the gesture until the finger lifts. The same pattern repeats for every
        // row below.
        view.findViewById(R.id.ll1).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    // Fetched on each tap so the manager reflects the fragment's current
                    // attachment rather than one cached when the view was built.
                    fragmentManager = getFragmentManager();

                    SelectionDirection fragment = new SelectionDirection();
                    // This row uses the target class's TAG constant; the other rows pass literal
                    // strings, which become both the fragment tag and the back-stack entry name.
                    replaceFragment(fragment, SelectionDirection.TAG);
                }
                return true;
            }
        });
        view.findViewById(R.id.ll2).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    TrainDetails fragment = new TrainDetails();
                    replaceFragment(fragment, "Trains Details");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll3).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    LocoDetails fragment = new LocoDetails();
                    replaceFragment(fragment, "Loco details (Leading Loco)");
                }
                return true;
            }
        });

        view.findViewById(R.id.ll4).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    LocoEquipment fragment = new LocoEquipment();
                    replaceFragment(fragment, "LocoEquipment");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll6).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    LpbioData fragment = new LpbioData();
                    replaceFragment(fragment, "LP’s Bio-data");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll7).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    PersonalEquipmentOfLp fragment = new PersonalEquipmentOfLp();
                    replaceFragment(fragment, "Personal Equipment of LP");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll8).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    ALPBioData fragment = new ALPBioData();
                    replaceFragment(fragment, "ALPBioData");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll9).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    PersonalEquipmentAlp fragment = new PersonalEquipmentAlp();
                    replaceFragment(fragment, "Personal Equipment of ALP");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll10).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    Gaurd fragment = new Gaurd();
                    replaceFragment(fragment, "Guard");
                }
                return true;
            }
        });


        view.findViewById(R.id.ll11).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    DrivingTechniqe fragment = new DrivingTechniqe();
                    replaceFragment(fragment, "Driving techniques");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll12).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    ActionAlpDuringWorking fragment = new ActionAlpDuringWorking();
                    replaceFragment(fragment, "ActionAlpDuringWorking");
                }
                return true;
            }
        });

        view.findViewById(R.id.ll13).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    SpecialFocusOnCrewWorking fragment = new SpecialFocusOnCrewWorking();
                    replaceFragment(fragment, "Special Focus on Crew working");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll14).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    SelectionObservation fragment = new SelectionObservation();
                    replaceFragment(fragment, "Sectional Observation");
                }
                return true;
            }
        });


        // The ll5 row is wired after the others; its tag string only names the transaction and
        // back-stack entry and does not have to match the fragment class it opens.
        view.findViewById(R.id.ll5).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation(0.3f, 1.0f);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();

                    AvailabilitySeftyEquipment fragment = new AvailabilitySeftyEquipment();
                    replaceFragment(fragment, "Counselling Room Inspection");
                }
                return true;
            }
        });


        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Re-queried at tap time so changes saved by the section screens since the
                    // view was built are seen.
                    ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId,inspType);
                    // Sync is refused while the first row's isUpload is "N"; an empty list or a
                    // null isUpload throws here and falls into the catch below, showing the
                    // internal error toast instead.
                    if (memberDetails.get(0).isUpload.equals("N")) {
                        Toast.makeText(mActivity, "Please save selection and direction first!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the exact double-quoted UTF-8 declaration is removed, for example a
                        // document starting with that header is sent from its root element; a
                        // declaration written any other way stays in the string.
                        String xml = db.getAllInspectionFootPlateXml(inspId,inspType, userName).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
                        checkConnectionAddInspection(xml, inspId);
                    }

                } catch (Exception e) {
                    // Catches anything thrown while reading the database or building the XML, so a
                    // failed sync attempt never crashes the click.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /**
     * Connectivity is sampled once at tap time; the request is only started when it reports
     * connected.
     */
    private void checkConnectionAddInspection(String pxml, String ids) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageAddInspection(isConnected, pxml, ids);
    }

    private void showMessageAddInspection(boolean isConnected, String pxml, String ids) {
        if (isConnected) {
            authAddInspection(pxml, ids);
        } else {
            // The "B" tag means either dialog button pops the back stack, leaving this list.
            AleartShow("Alert!", getString(R.string.no_net_txt), "B", "");
        }
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only logs when offline and shows nothing to the user; onNetworkConnectionChanged routes
     * every connectivity change here.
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
        // The next two lines cast the host to Home, so this fragment must be hosted by Home or
        // onResume throws a ClassCastException.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Check List of Foot Plate Inspection of Goods And Mail Or Exp - Pass");
        // Registers this fragment on the shared ConnCheck instance so onNetworkConnectionChanged
        // receives connectivity changes while it is resumed.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is only assigned in onCreateView, so the null check covers a view that was never
        // fully built.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Swaps the given fragment into the host's content_home container under the given tag.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        // A null manager means no tap has fetched it yet, and navigation is silently skipped.
        if (fragmentManager == null)
            return;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_home, fragment, tag);
        // Every tag except "South Eastern Railway" is pushed on the back stack so Back returns to
        // this list; none of the literal tags passed from this list equal it.
        if (!tag.equals("South Eastern Railway"))
            fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    private void authAddInspection(final String pxml, final String ids) {
        // A local AsyncTask so it can read pxml, ids, the remarks view and the fragment's fields
        // directly; it takes no parameters and returns nothing.
        class RoleAsync extends AsyncTask<String, Void, Void> {

            /**
             * Built on the calling UI thread when the task is constructed, shown in onPreExecute
             * and dismissed in each handled outcome below.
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
                    // Passed to HttpURLConnectionModule as the service method name; the module
                    // decides the full address.
                    String url = "UpdateFootPlateInsp";
                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();

                    // The body becomes
                    // {"postFootPlateInspData":{"pXml":...,"IsFinal":"N","UserId":...,"Remarks":...}},
                    // with IsFinal fixed at "N" so this call always sends a non-final update.
                    child.put("pXml", pxml);
                    child.put("IsFinal", "N");
                    child.put("UserId", userId);
                    child.put("Remarks", remarks.getEditText().getText().toString());

                    parent.put("postFootPlateInspData", child);

                    String urlParameters = parent.toString();
                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    // The reply is read from urlReceive right after this call, so onRequest is
                    // expected to finish the request before returning.
                    um.onRequest(url, urlParameters);
                    // If the fragment lost its activity while the request ran, the task closes the
                    // progress dialog and stops without showing any alert.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }

                    // Two fixed strings from the connection module signal a captive login page and
                    // a timeout; any other reply is treated as a JSON object.
                    switch (um.urlReceive) {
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
                            // A reply that is not JSON or lacks UpdateFootPlateInspResult throws
                            // JSONException and ends in the "something wrong" alert.
                            JSONObject jObj = new JSONObject(um.urlReceive);

                            String success = jObj.getString("UpdateFootPlateInspResult");
                            // Matches by substring, so the server may wrap the message in extra
                            // text and it still counts as success.
                            if (success.contains("Inspection updated successfully")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the UI thread after success and saves the sent
                                        // remarks locally under "4", the same slot that was read
                                        // into the box from REM4.
                                        db.updateRemarks1(inspId,inspType, remarks.getEditText().getText().toString(), "4");
                                        dialog.dismiss();
                                        AleartShow("Alert!", "Inspection Updated successfully", "B", "");
                                    }
                                });
                            } else if (success.contains("Inspection already final saved")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        // Passes ids with tag "F", so pressing either button
                                        // deletes this inspection locally before leaving the
                                        // screen.
                                        AleartShow("Alert!", "Inspection already final saved", "F", ids);
                                    }
                                });

                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        // Any other server message is shown as it arrived with tag
                                        // "C", so the dialog only closes and the user stays on the
                                        // list to retry.
                                        AleartShow("Alert!", success, "C", "");
                                    }
                                });
                            }
                    }

                } catch (JSONException e) {

                    // Only JSONException is caught here; the progress dialog is closed and a
                    // generic alert shown.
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

        // Started with no arguments because doInBackground reads everything from captured
        // variables and fields.
        RoleAsync rt = new RoleAsync();
        rt.execute();
    }

    /**
     * Shows a modal dialog whose two buttons do the same thing, chosen by tag: "C" only closes it,
     * "F" deletes the local inspection keyed by inspType and ids and then pops the back stack, and
     * any other tag, such as "B", just pops the back stack.
     */
    public void AleartShow(String title, String msg, String tag, String ids) {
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
                    // isCancellable(false) means the dialog can only be left through a button, so
                    // one of these three branches always runs when it closes.
                    if (tag.equals("C")) {
                        dialog.cancel();
                    } else if (tag.equals("F")) {
                        db.deleteInspById(inspType, ids);
                        // Deleting before popping ensures the screen shown next no longer finds
                        // the final-saved inspection in the local database.
                        getFragmentManager().popBackStack();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                })
                .onNegativeClicked(dialog -> {
                    // Mirrors the positive button exactly, so Ok and Cancel lead to the same
                    // result for every tag.
                    if (tag.equals("C")) {
                        dialog.cancel();
                    } else if (tag.equals("F")) {
                        db.deleteInspById(inspType,ids);
                        getFragmentManager().popBackStack();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                })
                .build()
                .show();
    }
}
