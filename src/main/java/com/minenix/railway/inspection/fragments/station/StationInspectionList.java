/*
 * Shows the station inspection checklist for the inspection whose id and code are kept in the
 * crew_details preferences, and opens a register screen for each row tapped. onAttach keeps the
 * host activity. onCreateView loads the user and inspection identifiers, fills the remarks box
 * from the local database, and wires every row and the sync button. A sync tap checks the upload
 * flag, tests connectivity, and starts an AsyncTask that posts a JSON body holding the database's
 * XML export and the remarks. The server's answer goes to AleartShow, whose tag decides whether a
 * button press only closes the dialog, leaves this screen, or deletes the local inspection and
 * then leaves.
 */
package com.minenix.railway.inspection.fragments.station;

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
import com.minenix.railway.inspection.fragments.station.inspection.AccidentRegister;
import com.minenix.railway.inspection.fragments.station.inspection.AssurenceRegister;
import com.minenix.railway.inspection.fragments.station.inspection.AuthorityToProceed;
import com.minenix.railway.inspection.fragments.station.inspection.BioDataRegister;
import com.minenix.railway.inspection.fragments.station.inspection.BlockInstrument;
import com.minenix.railway.inspection.fragments.station.inspection.BoardesAndSafety;
import com.minenix.railway.inspection.fragments.station.inspection.CautionOrderRegister;
import com.minenix.railway.inspection.fragments.station.inspection.CompleteArrivalRegister;
import com.minenix.railway.inspection.fragments.station.inspection.ControlOrderBook;
import com.minenix.railway.inspection.fragments.station.inspection.DisconnectionAndReconnectionRegister;
import com.minenix.railway.inspection.fragments.station.inspection.Electrical;
import com.minenix.railway.inspection.fragments.station.inspection.FireDrill;
import com.minenix.railway.inspection.fragments.station.inspection.FogSignalRegister;
import com.minenix.railway.inspection.fragments.station.inspection.IDcover;
import com.minenix.railway.inspection.fragments.station.inspection.InspectionRegister;
import com.minenix.railway.inspection.fragments.station.inspection.JointInspection;
import com.minenix.railway.inspection.fragments.station.inspection.KeyRegister;
import com.minenix.railway.inspection.fragments.station.inspection.PVTNoBook;
import com.minenix.railway.inspection.fragments.station.inspection.PassengerAmenities;
import com.minenix.railway.inspection.fragments.station.inspection.Posters;
import com.minenix.railway.inspection.fragments.station.inspection.RuleBook;
import com.minenix.railway.inspection.fragments.station.inspection.SMDiary;
import com.minenix.railway.inspection.fragments.station.inspection.SMKeyBox;
import com.minenix.railway.inspection.fragments.station.inspection.SWRGWR;
import com.minenix.railway.inspection.fragments.station.inspection.SafetyEquipmentCommunication;
import com.minenix.railway.inspection.fragments.station.inspection.SafetyMeetingRegister;
import com.minenix.railway.inspection.fragments.station.inspection.SafetyRegister;
import com.minenix.railway.inspection.fragments.station.inspection.SickVehicleRegister;
import com.minenix.railway.inspection.fragments.station.inspection.SidingKeyRegister;
import com.minenix.railway.inspection.fragments.station.inspection.Signal;
import com.minenix.railway.inspection.fragments.station.inspection.SignalFaliureRegister;
import com.minenix.railway.inspection.fragments.station.inspection.StableLoadRegister;
import com.minenix.railway.inspection.fragments.station.inspection.StationGeneral;
import com.minenix.railway.inspection.fragments.station.inspection.StationStaff;
import com.minenix.railway.inspection.fragments.station.inspection.TestingOfPointsSignal;
import com.minenix.railway.inspection.fragments.station.inspection.TrainSignal;
import com.minenix.railway.inspection.fragments.station.inspection.VeederCounterRegister;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so that ConnCheck can report network changes to
 * onNetworkConnectionChanged once onResume has registered this fragment.
 */
public class StationInspectionList extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "Station Inspection";
    /**
     * Each onCreateView opens a new helper, and onDestroyView closes it, so it is usable only
     * while the view exists. The sync listener, the upload task and the dialog callbacks all read
     * it.
     */
    private DatabaseHelper db;
    private CommonMethods cm;
    /**
     * Set in onAttach and read first in onCreate, which works because the fragment lifecycle
     * attaches before creating. onResume also casts it to Home.
     */
    private AppCompatActivity mActivity;
    /**
     * Stays null until a row is released. replaceFragment reads this field instead of taking the
     * manager as an argument.
     */
    FragmentManager fragmentManager;
    /**
     * inspId and inspType start as "0", but onCreateView always overwrites them from crew_details,
     * falling back to an empty string when a key is missing. userName and userId stay null unless
     * login_info holds loginDate.
     */
    String date = "", userName, userId, inspId = "0", inspType = "0";
    /**
     * Holds the inspection remarks. onCreateView fills its text from the database, the upload task
     * reads it again at send time, and the success path stores it locally.
     */
    private TextInputLayout remarks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the default title and shows the up arrow. The title text itself is set separately
        // in onResume through the Home activity.
        setHasOptionsMenu(true);
        // mActivity is already set here because onAttach runs before onCreate.
        final ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes that any Activity host is an AppCompatActivity. A context that is not
        // an Activity leaves mActivity null.
        if (context instanceof Activity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_si_list, container, false);

        // The three user fields are read only when a login date was stored, so they all come from
        // the same saved login.
        SharedPreferences settings_login = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        if (settings_login.contains("loginDate")) {
            date = settings_login.getString("loginDate", "");
            userName = settings_login.getString("userName", "");
            userId = settings_login.getString("userID", "");
        }
        // The inspection code and id chosen earlier select which local rows getAllInspList, the
        // sync export and the final-saved deletion work on.
        SharedPreferences crew_details = getActivity().getSharedPreferences("crew_details", Context.MODE_PRIVATE);
        inspType = crew_details.getString("InspCode", "");
        inspId = crew_details.getString("InspId", "");
        Button sync = view.findViewById(R.id.sync);
        // A new helper for each view. When Back recreates this list after a register screen
        // replaced it, a new helper is opened again here.
        db = new DatabaseHelper(mActivity);
        // CommonMethods shares the same helper and supplies the progress dialog that the upload
        // task shows.
        cm = new CommonMethods(mActivity, db);
        remarks = view.findViewById(R.id.remarks);
        // Only the first row of this list is used, here and again in the sync check. The list must
        // therefore hold at least one row, or get(0) throws before any listener is set.
        ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId, inspType);
        // REM9 prefills the remarks box. After a confirmed sync, the upload task stores the box's
        // text through updateRemarks1 with the key "9".
        remarks.getEditText().setText(memberDetails.get(0).REM9);
        // All 37 row listeners follow the same pattern. The fade plays on every touch event,
        // including down and move, so a drag restarts it repeatedly. Returning true consumes the
        // whole gesture, so the view's own click handling never runs; performClick is called by
        // hand on ACTION_UP so accessibility still sees a click. The fragment manager is fetched
        // at tap time, because replaceFragment silently does nothing while it is null. The tag
        // string is both the fragment tag and the back-stack name, and some tags contain the
        // literal text "&amp;".
        view.findViewById(R.id.ll1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch event creates a new fade from 30 percent to full opacity. A simple
                // tap therefore shows the row dimming and recovering over one second.
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                // The listener owns the whole gesture, so a release anywhere still opens the
                // screen, even after the finger has dragged off the row.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    // Worked tap: a release on ll1 places a new StationGeneral in content_home
                    // under the tag "Station General". Back then returns to this list, because
                    // that tag is pushed as a back-stack entry.
                    replaceFragment(new StationGeneral(), "Station General");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    // This tag uses a typographic apostrophe, as does "SM’s Key Box" below. A
                    // lookup by tag or back-stack name must use that same character, not a plain
                    // quote.
                    replaceFragment(new SMDiary(), "SM’s Diary");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll3).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new TrainSignal(), "Train Signal Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll4).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    // This tag ends in a space, as does "Signal " on the last row. A lookup by
                    // name must include the trailing space to match.
                    replaceFragment(new PVTNoBook(), "Pvt No. Book ");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll5).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    // Slashes and spaces in this tag are kept exactly as written, both as the
                    // fragment tag and as the back-stack name.
                    replaceFragment(new BlockInstrument(), "Block Instruments/ Panel / VDU /SM Slide");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll6).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new AuthorityToProceed(), "Authority to Proceed");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll7).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    // This tag and the others built the same way keep the five characters "&amp;"
                    // as written. No decoding happens before they are used as tag and back-stack
                    // name.
                    replaceFragment(new SignalFaliureRegister(), "Signal Failure Register &amp; Memo Book");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll8).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new DisconnectionAndReconnectionRegister(), "Disconnection &amp; Reconnection Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll9).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new KeyRegister(), "Key Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll10).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new SMKeyBox(), "SM’s Key Box");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll11).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new StableLoadRegister(), "Stable Load Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll12).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new SickVehicleRegister(), "Sick Vehicle Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll13).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new CautionOrderRegister(), "Caution Order Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll14).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new BioDataRegister(), "Bio-data Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll15).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new SWRGWR(), "SWR &amp; GWR");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll16).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new AssurenceRegister(), "Assurance Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll17).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new RuleBook(), "Rule Books");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll18).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new InspectionRegister(), "Inspection Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll19).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new JointInspection(), "Joint Inspection of Points &amp; Crossings");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll20).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new TestingOfPointsSignal(), "Testing of Points &amp; Signal");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll21).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new SafetyRegister(), "Safety Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll22).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new SafetyMeetingRegister(), "Safety Meeting Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll23).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new FireDrill(), "Fire Drill");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll24).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new SafetyEquipmentCommunication(), "Safety Equipment &amp; Communication");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll25).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new AccidentRegister(), "Accident Register &amp; Diagram");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll26).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new FogSignalRegister(), "Fog Signal Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll27).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new VeederCounterRegister(), "Veeder Counter Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll28).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new CompleteArrivalRegister(), "Complete Arrival Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll29).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new IDcover(), "ID Cover &amp; PN Book Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll30).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new BoardesAndSafety(), "Boards &amp; Safety");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll31).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new Posters(), "Posters");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll32).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    // Unlike the tags above, this one uses a plain "&". Matching a name therefore
                    // needs the exact spelling each row uses.
                    replaceFragment(new ControlOrderBook(), "Control Order Book & weather warning");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll33).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new SidingKeyRegister(), "Siding Key Register");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll34).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new PassengerAmenities(), "Passenger Amenities");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll35).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new StationStaff(), "Station Staff");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll36).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new Electrical(), "Electrical");
                }
                return true;
            }
        });
        view.findViewById(R.id.ll37).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation animationClick = new AlphaAnimation((float) 0.3, 1);
                animationClick.setDuration(1000);
                v.startAnimation(animationClick);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    fragmentManager = getFragmentManager();
                    replaceFragment(new Signal(), "Signal ");
                }
                return true;
            }
        });
        // Uploads the inspection as it is stored now, which may include edits made in the register
        // screens after this list was built.
        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Re-reads the rows at tap time, so the check sees a general-details save made
                    // in another screen after this view was created.
                    ArrayList<CrewInspData> memberDetails = db.getAllInspList(inspId, inspType);
                    // An isUpload of "N" on the first row blocks the upload with a toast. Any
                    // other value lets the export and send go ahead.
                    if (memberDetails.get(0).isUpload.equals("N")) {
                        Toast.makeText(mActivity, "Please save general details first!", Toast.LENGTH_SHORT).show();
                    } else {
                        // String.replace removes only this exact declaration text. The prolog is
                        // dropped when the export writes it in this form; any other spelling would
                        // stay in the XML that is sent.
                        String xml = db.getAllInspectionSIXml(inspId, inspType, userName).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
                        // inspId is passed on as ids. If the server reports the inspection as
                        // final saved, the dialog can then delete that same local inspection.
                        checkConnectionAddInspection(xml, inspId);
                    }
                } catch (Exception e) {
                    // Any failure above is caught here and shown as a generic internal-error toast
                    // instead of crashing. Examples are an empty row list, a null isUpload, or an
                    // exception thrown by the export.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Connectivity is read once, at tap time. A change while the request is running is not seen on
     * this path.
     */
    private void checkConnectionAddInspection(String pxml, String ids) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageAddInspection(isConnected, pxml, ids);
    }

    /**
     * Offline, the alert uses tag "B", so pressing either button pops the back stack. No request
     * is started.
     */
    private void showMessageAddInspection(boolean isConnected, String pxml, String ids) {
        if (isConnected) {
            authAddInspection(pxml, ids);
        } else {
            AleartShow("Alert!", getString(R.string.no_net_txt), "B", "");
        }
    }

    /**
     * Reads the current state and routes it through the same logging path that network-change
     * callbacks use.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    /**
     * Only logs when offline. The user sees nothing, and regaining the network writes nothing at
     * all.
     */
    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Reached through the ConnCheck registration made in onResume; the new state only goes to the
     * log.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showMessage(isConnected);
    }


    @Override
    public void onResume() {
        // Turning off the drawer indicator and setting the title both cast mActivity to Home, so
        // this fragment assumes Home is its host.
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        ((Home) mActivity).setActionBarTitle("Check list of Station Inspection");
        // Registration runs on each resume, including a return from a register screen, so this
        // fragment is the listener again whenever it is visible.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroyView() {
        // db is null only if the view was destroyed before onCreateView reached its assignment.
        // Otherwise this closes the helper that the same onCreateView opened.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Swaps the given screen into content_home. Unless the tag is "South Eastern Railway", the
     * back-stack entry is named after the tag. None of the tags passed in this class equal that
     * string, so every row here is pushed.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        // With no manager, the method returns without opening anything and without any message.
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever sits in content_home, including this list. Its view is then
        // destroyed, and its helper closed, until Back recreates it.
        fragmentTransaction.replace(R.id.content_home, fragment, tag);
        if (!tag.equals("South Eastern Railway")) {
            fragmentTransaction.addToBackStack(tag);
        }
        // commit schedules the swap for a later main-thread pass, so the new screen is not yet
        // shown when this method returns.
        fragmentTransaction.commit();
    }

    /**
     * Posts the inspection on a background thread and shows each server answer as a dialog on the
     * UI thread. pxml and ids are captured by the local class, so they must stay effectively
     * final.
     */
    private void authAddInspection(String pxml, String ids) {
        class RoleAsync extends AsyncTask<String, Void, Void>

        {
            /**
             * The progress dialog is built when RoleAsync is constructed, on the calling UI
             * thread. The branches below close it before showing their own message.
             */
            final ACProgressFlower dialog = cm.customProgress2(getActivity(), "Synchronizing...");

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread before doInBackground, so the spinner appears
                // before the request starts.
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... params) {
                try {
                    String url = "UpdateStationInsp";
                    // The body nests the data as {"postStationInspData": {"pXml": ..., "IsFinal":
                    // "N", "UserId": ..., "Remarks": ...}}. The server therefore receives the XML,
                    // the user id and the remarks inside one wrapper object.
                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();
                    child.put("pXml", pxml);
                    // IsFinal is always "N" here, so this sync never asks for a final save. The
                    // server can still reply that the inspection already is final.
                    child.put("IsFinal", "N");
                    // userId is null when login_info had no loginDate. JSONObject.put with a null
                    // value leaves the key out, so the body then has no UserId at all.
                    child.put("UserId", userId);
                    // Sends the remarks as they stand when the body is built, not as they were
                    // loaded from REM9.
                    child.put("Remarks", remarks.getEditText().getText().toString());
                    parent.put("postStationInspData", child);
                    String urlParameters = parent.toString();
                    // The reply is read from urlReceive right after onRequest returns, so this
                    // code relies on the request having completed by then.
                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    um.onRequest(url, urlParameters);
                    // If the fragment detached while the request ran, there is no activity to post
                    // the result to. The dialog is closed and the answer is dropped.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String s = um.urlReceive;
                    // Two fixed strings from the connection module are treated as transport
                    // failures. Any other text is parsed as the server's JSON reply.
                    switch (s) {
                        // Both transport failures use tag "B", so acknowledging either alert also
                        // leaves this screen.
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
                            // A body that is not JSON, or a reply without UpdateStationInspResult,
                            // throws JSONException. The catch below turns that into the generic
                            // error alert.
                            JSONObject jObj = new JSONObject(s);
                            String success = jObj.getString("UpdateStationInspResult");
                            // Matching is by substring, so extra text around the phrase still
                            // counts. For example, the result "Inspection updated successfully"
                            // saves the remarks locally and shows an alert whose buttons pop back.
                            if (success.contains("Inspection updated successfully")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Runs on the UI thread, so it reads the remarks view
                                        // safely. The text is stored for this inspection id and
                                        // code only after the server has confirmed the update.
                                        db.updateRemarks1(inspId, inspType, remarks.getEditText().getText().toString(), "9");
                                        dialog.dismiss();
                                        AleartShow("Alert!", "Inspection Updated successfully", "B", "");
                                    }
                                });
                            } else if (success.contains("Inspection already final saved")) {
                                // Tag "F" carries the inspection id, so either dialog button
                                // deletes the local copy before leaving.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        AleartShow("Alert!", "Inspection already final saved", "F", ids);
                                    }
                                });
                            } else {
                                // Any other result text is shown as it is, with tag "C". The
                                // buttons then only close the dialog, and the user stays on the
                                // list and can sync again.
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
                    // JSON failures, from building the body or from reading the reply, are
                    // reported as a generic error with tag "B".
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            AleartShow("Alert!", getString(R.string.something_wrong), "B", "");
                        }
                    });
                }
                // A Void task returns null. Results reach the user only through the posted
                // runnables, not through onPostExecute.
                return null;
            }
        }
        // An AsyncTask instance can run only once, so each sync tap creates a new one. execute
        // takes no arguments because doInBackground uses the captured values.
        RoleAsync la = new RoleAsync();
        la.execute();
    }

    /**
     * Builds a two-button dialog whose action depends on tag. "C" just closes it; "F" deletes the
     * local inspection named by ids and then pops the back stack; any other tag, such as "B", only
     * pops the back stack.
     */
    public void AleartShow(String title, String msg, String tag, String ids) {
        // isCancellable(false) stops Back or an outside touch from closing the dialog, so one of
        // the two buttons always decides what happens next.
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
                    // The negative handler below repeats these same branches, so Cancel and Ok
                    // have the same effect for every tag.
                    if (tag.equals("C")) {
                        dialog.cancel();
                    } else if (tag.equals("F")) {
                        // The deletion runs before the pop, so the local inspection is already
                        // gone when the previous screen appears. ids is read only in this branch.
                        db.deleteInspById(inspType, ids);
                        // Pops the most recent back-stack entry of the fragment manager, using the
                        // same manager that replaceFragment commits to.
                        getFragmentManager().popBackStack();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                })
                .onNegativeClicked(dialog -> {
                    // Same branches as the positive handler, so the button label does not change
                    // the outcome.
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
