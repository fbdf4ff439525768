/*
 * Builds the screen that starts a new inspection. It reads the login date and user from shared
 * preferences and fills the station, division and designation spinners from a "GetItemList" server
 * call. It also keeps the latest device fix in lat, longi and address through the fused location
 * client. On save, once a latitude exists, it posts that location with the login date and user id
 * to an insert endpoint chosen by the stored inspection type. A success reply becomes a local
 * record whose checklist answers all start at "0". Alerts tagged "C" only close; any other tag
 * also pops this fragment off the back stack.
 */
package com.minenix.railway.inspection.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.adapters.CrewInspData;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.minenix.railway.inspection.connections.ConnCheck;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so that onResume can register it with ConnCheck and
 * onNetworkConnectionChanged receives later network changes; the changes are only logged.
 */
public class AddInspection extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String TAG = "Add Inspection";
    /**
     * Request code passed to startIntentSenderForResult in askForGPS and matched again in
     * onActivityResult, so the location-settings answer can be told apart from other results
     * delivered to this fragment.
     */
    private static final int GPS_SETTINGS = 1000;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 2000;
    RadioButton day, night;
    ImageView location_btn;
    /**
     * The four *_db fields start at "0" and are overwritten by the spinner listeners, so a spinner
     * the user never touches sends "0" on save. insp_type_db holds the chosen label text;
     * station_db, dept_db and degi_type_db hold ids taken from the id lists.
     */
    String newDate, uID, userName, insp_type_db = "0", station_db = "0", dept_db = "0", degi_type_db = "0", inspType;
    /**
     * Login date in yyyy-MM-dd form as saved in "login_info"; it stays empty when no loginDate key
     * exists and is sent unchanged as InspDate.
     */
    String date = "";
    private TextInputLayout auth_name;
    private TextView authname, emailid, insp_date;
    private AwesomeSpinner insp_type, station, dept, degi_type;
    /**
     * Empty until the location callback delivers a fix; the save button refuses to submit while
     * lat is still empty, and a null location resets all three to empty.
     */
    private String lat = "", longi = "", address = "";
    private String userId;
    /**
     * Each id list runs parallel to the name list below it: index i of stationId belongs to index
     * i of stationName, because authRole appends both in the same step. They stay null until
     * authRole parses a successful reply.
     */
    private ArrayList<String> degiID = null;
    private ArrayList<String> stationId = null;
    private ArrayList<String> division_typeID = null;
    private ArrayList<String> degiName = null;
    private ArrayList<String> stationName = null;
    private ArrayList<String> division_typeName = null;
    private AppCompatActivity mActivity;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    /**
     * Receives fixes from requestLocationUpdates on the looper of the thread that asked, which for
     * every call site here is the main thread. Each location in a batch overwrites the previous
     * one, so the last entry wins. The icon turns green for a usable fix and red for a null entry.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {

            for (Location location : locationResult.getLocations()) {
                if (location == null) {
                    lat = "";
                    longi = "";
                    address = "";

                    location_btn.setImageResource(R.drawable.ic_location_red);
                } else {
                    // Coordinates are kept as text, for example a latitude of 12.5 becomes "12.5",
                    // because they go straight into the JSON payload.
                    lat = String.valueOf(location.getLatitude());
                    longi = String.valueOf(location.getLongitude());
                    // Reverse geocoding runs synchronously inside the callback; on any failure
                    // getCompleteAddressString returns an empty string while lat and longi are
                    // still set.
                    address = getCompleteAddressString(location.getLatitude(), location.getLongitude());

                    location_btn.setImageResource(R.drawable.ic_location_green);
                }
            }

        }

    };
    private DatabaseHelper db;

    private CommonMethods cm;
    private String eoName_db, barangay_db, city_db, province_db, collectionDay_db;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public AddInspection() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables options menu callbacks for this fragment, and onCreate then uses mActivity,
        // which onAttach has already set because the lifecycle attaches before it creates.
        setHasOptionsMenu(true);

        // The built-in title is hidden and the up arrow shown, because onResume writes its own
        // title through the Home activity.
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other Activity type fails this cast, and a
        // non-Activity context leaves mActivity null.
        if (context instanceof Activity)
            this.mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_add_inspection, container, false);

        // A fresh helper is opened for each view; it is closed after a successful insert and again
        // in onDestroyView.
        db = new DatabaseHelper(mActivity);

        cm = new CommonMethods(mActivity, db);
        // checkConnection only logs when offline, while checkConnectionRole either starts the
        // spinner download or shows an alert that leaves the screen.
        checkConnection();
        checkConnectionRole();

        SharedPreferences prefs = getActivity().getSharedPreferences("Insp_details", Context.MODE_PRIVATE);
        // INSP_TYPE selects the action bar title, the insert endpoint, the payload wrapper key and
        // the reply key. The empty default matches none of those branches.
        inspType = prefs.getString("INSP_TYPE", "");

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // The user fields are read only when a login date was stored; otherwise date stays empty
        // and userName, userId and uID stay null.
        if (settings.contains("loginDate")) {
            date = settings.getString("loginDate", "");
            userName = settings.getString("userName", "");
            userId = settings.getString("userID", "");
            uID = settings.getString("uID", "");
        }

        insp_type = view.findViewById(R.id.insp_type);
        station = view.findViewById(R.id.station);
        dept = view.findViewById(R.id.dept);
        degi_type = view.findViewById(R.id.degi_type);
        day = view.findViewById(R.id.day);
        night = view.findViewById(R.id.night);
        insp_date = view.findViewById(R.id.insp_date);
        auth_name = view.findViewById(R.id.auth_name);
        authname = view.findViewById(R.id.authname);
        emailid = view.findViewById(R.id.emailid);
        location_btn = view.findViewById(R.id.location);
        Button save = view.findViewById(R.id.submit);

        // Login date is stored as yyyy-MM-dd; shown as dd/MM/yyyy
        String[] arrDate = date.split("-");
        // Element 2 is the day, 1 the month and 0 the year. This needs a date with at least three
        // dash-separated parts, or the index access throws.
        newDate = arrDate[2] + "/" + arrDate[1] + "/" + arrDate[0];

        insp_date.setText(newDate);
        // The name field is filled and then disabled so it only shows the logged-in user; the same
        // name and the uID value are copied into the two plain text views.
        auth_name.getEditText().setText(userName);
        auth_name.setEnabled(false);
        authname.setText(userName);
        emailid.setText(uID);

        // Tapping the icon calls fireLocation again, which rebuilds the request and re-checks
        // permission and GPS state before asking for updates.
        location_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fireLocation();
            }
        });

        // The inspection type spinner uses these two fixed labels rather than server data, so its
        // selection is stored as the label text itself.
        ArrayList<String> insp_list = new ArrayList<>();
        insp_list.add("Inception 1");
        insp_list.add("Inception 2");


        ArrayAdapter<String> arrayAdapterinsp = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item,
                insp_list);
        arrayAdapterinsp
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        insp_type.setAdapter(arrayAdapterinsp);

        insp_type.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Reads the spinner's current selection, which equals itemAtPosition here; the
                // text becomes insp_type_db.
                insp_type_db = insp_type.getSelectedItem().toString();
            }
        });

        station.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The position indexes into stationId, which lines up with the names shown because
                // both lists were filled together. Before authRole fills the lists the spinner has
                // no adapter to pick from.
                station_db = stationId.get(position);
            }
        });

        dept.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Same position-to-id mapping as the station spinner, using the DIVISION entries.
                dept_db = division_typeID.get(position);
            }
        });

        degi_type.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Same position-to-id mapping, using the DESIGNATION entries.
                degi_type_db = degiID.get(position);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // appID is the current day as eight digits, an underscore, then the epoch time
                    // in whole seconds; two saves within the same second produce the same value.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                    String dateId = df.format(new Date());
                    Long tsLong = System.currentTimeMillis() / 1000;
                    String appID = dateId + "_" + tsLong.toString();

                    // A non-empty latitude proves at least one fix has arrived. The "C" tag keeps
                    // the user on this screen to retry.
                    if (lat.equals("")) {
                        AleartShow("Alert!", "Please press location icon to refresh location and wait until the location button turns into green.", "C");
                    } else {
                        // The current *_db field values are passed as arguments, so later spinner
                        // changes do not alter a request already started.
                        checkConnectionAddInspection(appID, insp_type_db, station_db, dept_db, degi_type_db);
                    }

                } catch (Exception e) {
                    // Any runtime failure while building the id or starting the request ends here
                    // with a short toast and no request.
                    Toast.makeText(mActivity, R.string.internal_err, Toast.LENGTH_SHORT).show();
                }

            }
        });

        return view;
    }

    /**
     * Only a log entry results when offline; blocking the screen is left to checkConnectionRole.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener registered in onResume; it logs the offline state and does
        // not reload the spinners.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Home) mActivity).setDrawerIndicatorEnabled(false);
        // Each known INSP_TYPE maps to one title; an unknown value leaves the previous title in
        // place. The same nine values select the endpoints in authAddInspection.
        if ("CREW_LOBBI_INSP".equals(inspType)) {
            ((Home) mActivity).setActionBarTitle("Check List of Crew Lobby Inspection");
        } else if ("PANTRY_CAR".equals(inspType)) {
            ((Home) mActivity).setActionBarTitle("Check List of Pantry Car");
        } else if ("POWER_CAR".equals(inspType)) {
            ((Home) mActivity).setActionBarTitle("Check List of Inspection of Power Car");
        } else if ("Running_Room".equals(inspType)) {
            ((Home) mActivity).setActionBarTitle("Check List of Running Room Inspection");
        } else if ("Brake_Van".equals(inspType)) {
            ((Home) mActivity).setActionBarTitle("Check List of Brake Van (Coaching Train)");
        } else if (inspType.equals("Foot_Plate")) {
            ((Home) mActivity).setActionBarTitle("Check List of Foot Plate Inspection of Goods And Mail Or Exp - Pass");
        } else if (inspType.equals("lc")) {
            ((Home) mActivity).setActionBarTitle("Checklist of LC Gate Inspection");
        } else if (inspType.equals("cd")) {
            ((Home) mActivity).setActionBarTitle("Check List of Inspection of Coaching Depot");
        } else if (inspType.equals("SI")) {
            ((Home) mActivity).setActionBarTitle("Check list of Station Inspection");
        }


        // Registered on every resume so network changes reach onNetworkConnectionChanged while the
        // screen is shown.
        ConnCheck.getInstance().setConnectivityListener((ConnectivityReceiver.ConnectivityReceiverListener) this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests location each time the fragment starts; onPause removes the updates, so every
        // visible period has its own subscription.
        fireLocation();
    }

    private void checkConnectionRole() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        // Only when online is the item list fetched; offline, a "B" alert is shown and pressing
        // either button pops this fragment.
        showMessageRole(isConnected);
    }

    private void showMessageRole(boolean isConnected) {
        if (isConnected) {
            authRole();
        } else {
            AleartShow("Alert!", getString(R.string.no_net_txt), "B");
        }
    }

    /**
     * Downloads the lookup items on a background thread, splits them by DescType into the three
     * id/name list pairs and attaches name adapters to the spinners. All view work is posted back
     * with runOnUiThread.
     */
    private void authRole() {
        class RoleAsync extends AsyncTask<String, Void, Void> {
            final ACProgressFlower dialog;

            public RoleAsync() {

                // The progress dialog is built in the constructor, which runs on the thread
                // calling authRole, the main thread here, so it is ready before onPreExecute shows
                // it.
                dialog = cm.customProgress(getActivity());
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                dialog.show();
            }

            @Override
            protected Void doInBackground(String... strings) {
                try {
                    String url = "GetItemList";
                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    // The reply is read from urlReceive right after onRequest returns, so the
                    // request finishes before the code below runs. The empty second argument means
                    // no request body.
                    um.onRequest(url, "");
                    // When the fragment has been detached during the request there is no activity
                    // to post to; the dialog is dismissed directly and no result is processed.
                    if (getActivity() == null) {
                        dialog.dismiss();
                        return null;
                    }
                    String s = um.urlReceive;
                    // Two fixed strings mark transport failures; any other reply is treated as
                    // JSON and parsed in the default branch.
                    switch (s) {
                        case "Internet Login Required":
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!", getString(R.string.no_sign_net_txt), "B");
                                }
                            });
                            break;

                        case "Connection Timed Out":

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!", getString(R.string.timed_out_txt), "B");
                                }
                            });
                            break;
                        default:
                            JSONObject jObj = new JSONObject(s);
                            // getString also succeeds when the value is an array, returning its
                            // JSON text, so one read both detects the "No data available" message
                            // and lets the list case continue.
                            String StateResult = jObj.getString("GetItemListResult");

                            if (StateResult.contains("No data available")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        AleartShow("Alert!", "No data available", "B");
                                    }
                                });
                            } else {

                                degiID = new ArrayList<String>();
                                degiName = new ArrayList<String>();

                                stationId = new ArrayList<String>();
                                stationName = new ArrayList<String>();

                                division_typeID = new ArrayList<String>();
                                division_typeName = new ArrayList<String>();

                                JSONArray productObj = jObj.getJSONArray("GetItemListResult");
                                // The loop runs from the last element to the first, so each
                                // spinner lists its items in reverse of the server order. For
                                // example, stations A, B, C arrive and show as C, B, A. Entries
                                // whose DescType is none of the three types are skipped.
                                for (int i = productObj.length() - 1; i >= 0; i--) {
                                    JSONObject RoleInfoUser = productObj.getJSONObject(i);
                                    if (RoleInfoUser.getString("DescType").equals("DESIGNATION")) {
                                        degiID.add(RoleInfoUser.getString("DescId"));
                                        degiName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals("STATION")) {
                                        stationId.add(RoleInfoUser.getString("DescId"));
                                        stationName.add(RoleInfoUser.getString("DescName"));
                                    }
                                    if (RoleInfoUser.getString("DescType").equals("DIVISION")) {
                                        division_typeID.add(RoleInfoUser.getString("DescId"));
                                        division_typeName.add(RoleInfoUser.getString("DescName"));
                                    }
                                }

                                // The lists are already stored in the fields before this runs, so
                                // the spinner listeners can map a picked position to its id as
                                // soon as the adapters are attached.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();

                                        ArrayAdapter<String> designAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, degiName);
                                        degi_type.setAdapter(designAdapter);

                                        ArrayAdapter<String> offAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, stationName);
                                        station.setAdapter(offAdapter);

                                        ArrayAdapter<String> divisionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, division_typeName);
                                        dept.setAdapter(divisionAdapter);

                                    }
                                });
                            }
                    }

                } catch (JSONException e) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            AleartShow("Alert!", getString(R.string.something_wrong), "B");
                        }
                    });
                }
                return null;
            }
        }


        RoleAsync la = new RoleAsync();
        // The task runs once per call, and authRole is called only from checkConnectionRole during
        // onCreateView.
        la.execute();
    }

    /**
     * Shows a non-cancellable two-button dialog. With tag "C" either button just closes it; with
     * any other tag either button pops the back stack, leaving this screen. Both buttons act the
     * same for a given tag.
     */
    public void AleartShow(String title, String msg, String tag) {
        FancyAlertDialog.Builder.with(getActivity())
                .setTitle(title)
                .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                .setMessage(msg)
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Ok")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.mipmap.ic_launcher_round, View.VISIBLE)
                .onPositiveClicked(dialog -> {
                    if (tag.equals("C")) {
                        dialog.cancel();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                })
                .onNegativeClicked(dialog -> {
                    if (tag.equals("C")) {
                        dialog.cancel();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                })
                .build()
                .show();
    }

    /**
     * Checks the network once at save time and passes the id and selections on unchanged.
     */
    private void checkConnectionAddInspection(String id, String insp_type_db, String station_db, String dept_db, String degi_type_db) {

        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageAddInspection(isConnected, id, insp_type_db, station_db, dept_db, degi_type_db);
    }

    private void showMessageAddInspection(boolean isConnected, String id, String insp_type_db, String station_db, String dept_db, String degi_type_db) {
        if (isConnected) {
            // When offline the "B" alert leaves the screen, so the entered selections are not
            // kept.
            authAddInspection(id, insp_type_db, station_db, dept_db, degi_type_db);
        } else {
            AleartShow("Alert!", getString(R.string.no_net_txt), "B");
        }
    }

    /**
     * Posts the new inspection to the endpoint for the current type and, on a success reply,
     * stores a local record seeded with the codes from the reply. Network and parse outcomes are
     * reported through alerts posted to the UI thread.
     */
    private void authAddInspection(String id, String insp_type_db, String station_db, String dept_db, String degi_type_db) {
        class RoleAsync extends AsyncTask<String, Void, Void> {
            final ACProgressFlower dialog;
            String url, success;

            String parameters;

            public RoleAsync() {

                dialog = cm.customProgress(getActivity());

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                dialog.show();
            }

            @Override
            protected Void doInBackground(String... strings) {
                try {

                    // Nine inspection types map to nine endpoint names; a type outside this set
                    // leaves url null.
                    if ("CREW_LOBBI_INSP".equals(inspType)) {
                        url = "InsertCrewLobbyInsp";
                    } else if ("PANTRY_CAR".equals(inspType)) {
                        url = "InsertPantryCarInsp";
                    } else if ("POWER_CAR".equals(inspType)) {
                        url = "InsertPowerCarInsp";
                    } else if ("Running_Room".equals(inspType)) {
                        url = "InsertRunningRoomInsp";
                    } else if ("Brake_Van".equals(inspType)) {
                        url = "InsertBrakeVanInsp";
                    } else if (inspType.equals("Foot_Plate")) {
                        url = "InsertFootPlateInsp";
                    } else if (inspType.equals("lc")) {
                        url = "InsertLCInsp";
                    } else if (inspType.equals("cd")) {
                        url = "InsertCoachingDepotInsp";
                    } else if (inspType.equals("SI")) {
                        url = "InsertStationInsp";
                    }

                    // child holds the fields common to every type and is nested under a
                    // type-specific key in parent.
                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();

                    // The stored yyyy-MM-dd login date is sent, not the dd/MM/yyyy text shown on
                    // screen, together with the last known fix and its geocoded address.
                    child.put("InspDate", date);
                    child.put("UserId", userId);
                    child.put("Latitude", lat);
                    child.put("Longitude", longi);
                    child.put("GeoAddress", address);
                    child.put("Remarks", "");

                    //Add JSON object into parent object
                    if ("CREW_LOBBI_INSP".equals(inspType)) {
                        // For example, with INSP_TYPE "PANTRY_CAR" the body is
                        // {"postPantryCarInspData": {...child fields...}}.
                        parent.put("postCrewLobbyInspData", child);
                    } else if ("PANTRY_CAR".equals(inspType)) {
                        parent.put("postPantryCarInspData", child);
                    } else if ("POWER_CAR".equals(inspType)) {
                        parent.put("postPowerCarInspData", child);
                    } else if ("Running_Room".equals(inspType)) {
                        parent.put("postRunningRoomInspData", child);
                    } else if ("Brake_Van".equals(inspType)) {
                        parent.put("postBrakeVanInspData", child);
                    } else if (inspType.equals("Foot_Plate")) {
                        parent.put("postFootPlateInspData", child);
                    } else if (inspType.equals("lc")) {
                        parent.put("postLCInspData", child);
                    } else if (inspType.equals("cd")) {
                        parent.put("postCoachingDepotInspData", child);
                    } else if (inspType.equals("SI")) {
                        parent.put("postStationInspData", child);
                    }

                    // The serialized wrapper becomes the request body passed to onRequest.
                    parameters = parent.toString();

                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    um.onRequest(url, parameters);
                    // The same detach guard as in authRole; without an activity nothing can be
                    // posted to the UI thread.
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
                                    AleartShow("Alert!", getString(R.string.no_sign_net_txt), "B");
                                }
                            });
                            break;

                        case "Connection Timed Out":

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    AleartShow("Alert!", getString(R.string.timed_out_txt), "B");
                                }
                            });
                            break;
                        default:
                            // Each type reads its own result key; for example "lc" reads
                            // "InsertLCInspResult".
                            JSONObject jObj = new JSONObject(s);
                            if ("CREW_LOBBI_INSP".equals(inspType)) {
                                success = jObj.getString("InsertCrewLobbyInspResult");
                            } else if ("PANTRY_CAR".equals(inspType)) {
                                success = jObj.getString("InsertPantryCarInspResult");
                            } else if ("POWER_CAR".equals(inspType)) {
                                success = jObj.getString("InsertPowerCarInspResult");
                            } else if ("Running_Room".equals(inspType)) {
                                success = jObj.getString("InsertRunningRoomInspResult");
                            } else if ("Brake_Van".equals(inspType)) {
                                success = jObj.getString("InsertBrakeVanInspResult");
                            } else if (inspType.equals("Foot_Plate")) {
                                success = jObj.getString("InsertFootPlateInspResult");
                            } else if (inspType.equals("lc")) {
                                success = jObj.getString("InsertLCInspResult");
                            } else if (inspType.equals("cd")) {
                                success = jObj.getString("InsertCoachingDepotInspResult");
                            } else if (inspType.equals("SI")) {
                                success = jObj.getString("InsertStationInspResult");
                            }


                            // Success is recognised by this phrase appearing anywhere in the
                            // result text; any other text is shown to the user verbatim with tag
                            // "C" so they can retry.
                            if (success.contains("Inspection insterted successfully")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();

                                        // Response holds the new inspection codes separated by ':'
                                        String[] inspArr = success.split(":");
                                        // Index 0 holds the message, index 1 becomes newInspCode
                                        // and index 2 becomes both crewID and insp_code. A reply
                                        // of "msg:N1:C1" yields newInspCode "N1" and crewID "C1".
                                        // At least three parts are required.
                                        String inspCode = inspArr[2];

                                        // The selections captured at click time go into the
                                        // record, and dayNiglt receives the dd/MM/yyyy display
                                        // date.
                                        CrewInspData pd = new CrewInspData();

                                        pd.crewID = inspCode;
                                        pd.insp_code = inspArr[2];
                                        pd.insp_type_db = insp_type_db;
                                        pd.station_db = station_db;
                                        pd.dayNiglt = newDate;
                                        pd.newInspCode = inspArr[1];
                                        pd.dept_db = dept_db;
                                        pd.degi_type_db = degi_type_db;

                                        // Inception_code keeps the raw INSP_TYPE so the record
                                        // carries which checklist it belongs to.
                                        pd.Inception_code = inspType;

                                        // Every answer key starts at "0" so the new record begins
                                        // with no checklist item answered.
                                        pd.KEY_Q1 = "0";
                                        pd.KEY_Q2 = "0";
                                        pd.KEY_Q3 = "0";
                                        pd.KEY_Q4 = "0";
                                        pd.KEY_Q5 = "0";
                                        pd.KEY_Q6 = "0";
                                        pd.KEY_Q7 = "0";
                                        pd.KEY_Q07 = "0";
                                        pd.KEY_Q8 = "0";
                                        pd.KEY_Q9 = "0";
                                        pd.KEY_Q10 = "0";
                                        pd.KEY_Q11 = "0";
                                        pd.KEY_Q12 = "0";
                                        pd.KEY_Q13 = "0";
                                        pd.KEY_Q14 = "0";
                                        pd.KEY_Q15 = "0";
                                        pd.KEY_Q16 = "0";
                                        pd.KEY_Q17 = "0";
                                        pd.KEY_Q18 = "0";
                                        pd.KEY_Q19 = "0";
                                        pd.KEY_Q20 = "0";
                                        pd.KEY_Q21 = "0";
                                        pd.KEY_Q22 = "0";
                                        pd.KEY_Q23 = "0";
                                        pd.KEY_Q24 = "0";
                                        pd.KEY_Q25 = "0";
                                        pd.KEY_Q26 = "0";
                                        pd.KEY_Q27 = "0";
                                        pd.KEY_Q28 = "0";
                                        pd.KEY_Q29 = "0";
                                        pd.KEY_Q30 = "0";
                                        pd.KEY_Q31 = "0";
                                        pd.KEY_Q32 = "0";
                                        pd.KEY_Q33 = "0";
                                        pd.KEY_Q34 = "0";
                                        pd.KEY_Q35 = "0";
                                        pd.KEY_Q36 = "0";
                                        pd.KEY_Q37 = "0";
                                        pd.KEY_Q38 = "0";
                                        pd.KEY_Q39 = "0";
                                        pd.KEY_Q40 = "0";
                                        pd.KEY_Q41 = "0";
                                        pd.KEY_Q42 = "0";
                                        pd.KEY_Q43 = "0";
                                        pd.KEY_Q44 = "0";
                                        pd.KEY_Q45 = "0";
                                        pd.KEY_Q46 = "0";
                                        pd.KEY_Q47 = "0";
                                        pd.KEY_Q48 = "0";
                                        pd.KEY_Q49 = "0";
                                        pd.KEY_Q50 = "0";
                                        pd.KEY_Q51 = "0";
                                        pd.KEY_Q52 = "0";
                                        pd.KEY_Q53 = "0";
                                        pd.KEY_Q54 = "0";
                                        pd.KEY_Q55 = "0";
                                        pd.KEY_Q56 = "0";
                                        pd.KEY_Q57 = "0";
                                        pd.KEY_Q58 = "0";
                                        pd.KEY_Q59 = "0";
                                        pd.KEY_Q60 = "0";
                                        pd.KEY_Q61 = "0";
                                        pd.KEY_Q62 = "0";
                                        pd.KEY_Q63 = "0";
                                        pd.KEY_Q64 = "0";
                                        pd.KEY_Q65 = "0";
                                        pd.KEY_Q66 = "0";
                                        pd.KEY_Q67 = "0";
                                        pd.KEY_Q68 = "0";
                                        pd.KEY_Q69 = "0";
                                        pd.KEY_Q70 = "0";
                                        pd.KEY_Q71 = "0";
                                        pd.KEY_Q72 = "0";
                                        pd.KEY_Q73 = "0";
                                        pd.KEY_Q74 = "0";
                                        pd.KEY_Q75 = "0";
                                        pd.KEY_Q76 = "0";
                                        pd.KEY_Q77 = "0";
                                        pd.KEY_Q78 = "0";
                                        pd.KEY_Q79 = "0";
                                        pd.KEY_Q80 = "0";
                                        pd.KEY_Q81 = "0";
                                        pd.KEY_Q82 = "0";
                                        pd.KEY_Q83 = "0";
                                        pd.KEY_Q84 = "0";
                                        pd.KEY_Q85 = "0";
                                        pd.KEY_Q86 = "0";
                                        pd.KEY_Q87 = "0";
                                        pd.KEY_Q88 = "0";
                                        pd.KEY_Q89 = "0";
                                        pd.KEY_Q90 = "0";

                                        pd.KEY_Q91 = "0";
                                        pd.KEY_Q92 = "0";
                                        pd.KEY_Q93 = "0";
                                        pd.KEY_Q94 = "0";
                                        pd.KEY_Q95 = "0";
                                        pd.KEY_Q96 = "0";
                                        pd.KEY_Q97 = "0";
                                        pd.KEY_Q98 = "0";
                                        pd.KEY_Q99 = "0";
                                        pd.KEY_Q100 = "0";
                                        pd.KEY_Q101 = "0";
                                        pd.KEY_Q102 = "0";
                                        pd.KEY_Q103 = "0";
                                        pd.KEY_Q104 = "0";
                                        pd.KEY_Q105 = "0";
                                        pd.KEY_Q106 = "0";
                                        pd.KEY_Q107 = "0";
                                        pd.KEY_Q108 = "0";
                                        pd.KEY_Q109 = "0";
                                        pd.KEY_Q110 = "0";
                                        pd.KEY_Q111 = "0";
                                        pd.KEY_Q112 = "0";
                                        pd.KEY_Q113 = "0";
                                        pd.KEY_Q114 = "0";
                                        pd.KEY_Q115 = "0";
                                        pd.KEY_Q116 = "0";
                                        pd.KEY_Q117 = "0";
                                        pd.KEY_Q118 = "0";
                                        pd.KEY_Q119 = "0";
                                        pd.KEY_Q120 = "0";
                                        pd.KEY_Q121 = "0";
                                        pd.KEY_Q122 = "0";
                                        pd.KEY_Q123 = "0";
                                        pd.KEY_Q124 = "0";
                                        pd.KEY_Q125 = "0";
                                        pd.KEY_Q126 = "0";
                                        pd.KEY_Q127 = "0";
                                        pd.KEY_Q128 = "0";
                                        pd.KEY_Q129 = "0";
                                        pd.KEY_Q130 = "0";
                                        pd.KEY_Q131 = "0";
                                        pd.KEY_Q132 = "0";
                                        pd.KEY_Q133 = "0";
                                        pd.KEY_Q134 = "0";
                                        pd.KEY_Q135 = "0";
                                        pd.KEY_Q136 = "0";
                                        pd.KEY_Q137 = "0";
                                        pd.KEY_Q138 = "0";
                                        pd.KEY_Q139 = "0";
                                        pd.KEY_Q140 = "0";
                                        pd.KEY_Q141 = "0";
                                        pd.KEY_Q142 = "0";
                                        pd.KEY_Q143 = "0";
                                        pd.KEY_Q144 = "0";
                                        pd.KEY_Q145 = "0";
                                        pd.KEY_Q146 = "0";
                                        pd.KEY_Q147 = "0";
                                        pd.KEY_Q148 = "0";
                                        pd.KEY_Q149 = "0";
                                        pd.KEY_Q150 = "0";
                                        pd.KEY_Q151 = "0";
                                        pd.KEY_Q152 = "0";
                                        pd.KEY_Q153 = "0";
                                        pd.KEY_Q154 = "0";
                                        pd.KEY_Q155 = "0";
                                        pd.KEY_Q156 = "0";
                                        pd.KEY_Q157 = "0";
                                        pd.KEY_Q158 = "0";
                                        pd.KEY_Q159 = "0";
                                        pd.KEY_Q160 = "0";
                                        pd.KEY_Q161 = "0";
                                        pd.KEY_Q162 = "0";
                                        pd.KEY_Q163 = "0";
                                        pd.KEY_Q164 = "0";
                                        pd.KEY_Q165 = "0";
                                        pd.KEY_Q166 = "0";
                                        pd.KEY_Q167 = "0";
                                        pd.KEY_Q168 = "0";
                                        pd.KEY_Q169 = "0";
                                        pd.KEY_Q170 = "0";
                                        pd.KEY_Q171 = "0";
                                        pd.KEY_Q172 = "0";
                                        pd.KEY_Q173 = "0";
                                        pd.KEY_Q174 = "0";
                                        pd.KEY_Q175 = "0";
                                        pd.KEY_Q176 = "0";
                                        pd.KEY_Q177 = "0";
                                        pd.KEY_Q178 = "0";
                                        pd.KEY_Q179 = "0";
                                        pd.KEY_Q180 = "0";
                                        pd.KEY_Q181 = "0";
                                        pd.KEY_Q182 = "0";
                                        pd.KEY_Q183 = "0";
                                        pd.KEY_Q184 = "0";
                                        pd.KEY_Q185 = "0";
                                        pd.KEY_Q185 = "0";
                                        pd.KEY_Q185 = "0";
                                        pd.KEY_Q185 = "0";

                                        // Remark fields start empty, matching the empty Remarks
                                        // sent to the server.
                                        pd.REM1 = "";
                                        pd.REM2 = "";
                                        pd.REM3 = "";
                                        pd.REM4 = "";
                                        pd.REM5 = "";
                                        pd.REM6 = "";
                                        pd.REM7 = "";
                                        pd.REM8 = "";
                                        pd.REM9 = "";

                                        // The record is written on the UI thread and the helper is
                                        // then closed; onDestroyView closes it again when the view
                                        // goes away.
                                        db.insertInspectionData(pd);

                                        db.close();
                                    }
                                });

                                // Posted after the insert runnable, so the UI thread stores the
                                // record before this "B" alert appears; pressing OK then leaves
                                // the screen.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        AleartShow("Alert!", "Inspection saved successfully", "B");
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        AleartShow("Alert!", success, "C");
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
                            AleartShow("Alert!", getString(R.string.something_wrong), "B");
                        }
                    });
                }
                return null;
            }
        }

        RoleAsync la = new RoleAsync();
        // Each save tap that passes the checks starts a new task, so repeated taps while one is
        // running send repeated requests.
        la.execute();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Updates stop while the fragment is paused; onStart requests them again through
        // fireLocation.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the helper together with the view that created it in onCreateView.
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }

    /**
     * Requests high-accuracy fixes every 1000 ms. Without fine location permission it only shows a
     * toast and does not request the permission. With GPS off it goes through askForGPS; otherwise
     * it starts updates on the calling thread's looper.
     */
    private void fireLocation() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1000);

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(getActivity(), R.string.accept_permission, Toast.LENGTH_SHORT).show();


        } else {
            if (locationManager == null) {
                // A missing location service is treated as impossible and stops the app here
                // instead of continuing with a null manager.
                throw new AssertionError();
            }

            // The GPS provider must be enabled; network-only location does not start updates from
            // this method.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                askForGPS();
            } else {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                        Looper.myLooper());
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked and the request code is ignored. A grant leads to
        // the GPS settings check, not straight to updates.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            askForGPS();
        } else {
            Toast.makeText(getActivity(), R.string.no_location, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Asks Play services whether the device settings satisfy a high-accuracy request and, if they
     * can be fixed, shows the system dialog to change them.
     */
    private void askForGPS() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        // Marks location as required for continuing, which changes how the settings dialog is
        // worded and shown.
        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build());

        result.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws ApiException when the settings are not satisfied. When they
                    // already are, nothing more happens here; updates start on a later
                    // fireLocation call.
                    task.getResult(ApiException.class);
                } catch (ApiException exception) {
                    // Only RESOLUTION_REQUIRED is acted on; any other status code is ignored
                    // without a message.
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Started from this fragment, so that the answer comes back to its
                                // onActivityResult under GPS_SETTINGS.
                                startIntentSenderForResult(resolvable.getResolution().getIntentSender(),
                                        GPS_SETTINGS, null, 0, 0, 0, null);
                            } catch (Exception e) {
                                // A failure to launch the resolution dialog is reported with the
                                // same toast as a refused location.
                                Toast.makeText(getActivity(), R.string.no_location, Toast.LENGTH_SHORT).show();

                            }
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check for the integer request code originally supplied to startIntentSenderForResult().
        if (requestCode == GPS_SETTINGS) {
            // RESULT_OK means the user enabled the settings, so fireLocation now finds GPS on and
            // starts updates. Any other result code than the two handled is ignored.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    fireLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    Toast.makeText(getActivity(), R.string.no_location, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Returns the first geocoder match as one string, each address line followed by a newline, so
     * two lines L0 and L1 give "L0\nL1\n". A null result or any exception gives an empty string.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            // The lookup is synchronous and can block the calling thread while the geocoder
            // answers.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                // An empty result list makes get(0) throw; the catch below turns that into an
                // empty address.
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // getMaxAddressLineIndex returns -1 when there are no lines, so the loop is
                // skipped and the result stays empty.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }

}
