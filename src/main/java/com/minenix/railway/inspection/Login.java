/*
 * Runs the login screen. It checks an email and password, signs in against the server when a
 * connection is available, and otherwise falls back to a same-day offline check against the values
 * saved in the "login_info" preferences. A successful online login saves the user's profile, a
 * salted PBKDF2 hash of the password and the last known location, then creates the app directory
 * through CommonMethods and opens Home. At creation, and on each connectivity change while online,
 * it starts an update-check service whose answer comes back through onReceiveResult and may lead
 * to an app update. From onStart until onPause it requests high-accuracy location updates, asking
 * the user to turn GPS on when needed, and keeps the latest coordinates and address in fields that
 * the online login stores.
 */
package com.minenix.railway.inspection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
import com.minenix.railway.inspection.background.AutoUpdateApp;
import com.minenix.railway.inspection.background.AutoUpdateResultReceiver;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.minenix.railway.inspection.connections.ConnCheck;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the login form. Its two listener interfaces let ConnCheck report connectivity
 * changes and let the update service report its check back to this screen.
 */
@SuppressWarnings({"CanBeFinal", "FieldCanBeLocal", "unused"})


public class Login extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, AutoUpdateResultReceiver.Receiver {
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)+";
    private TextView register;
    private DatabaseHelper db;
    // Profile values copied from the server reply by the background task, then written to
    // preferences from the UI thread.
    private String id, name, roleId, design, division, officer;
    private CommonMethods cm;
    private View parentView;
    private Button login;
    // The cached update package and the update service's last result. onReceiveResult sets both,
    // and the dialog handlers read them again later when the user answers, so they must stay
    // fields rather than locals.
    private File f;
    private String results;
    private TextInputLayout uid, password;
    private FusedLocationProviderClient mFusedLocationClient;
    // Replaced each time fireLocation or askForGPS runs. Only fireLocation's version carries the
    // one-second interval that the updates use.
    private LocationRequest mLocationRequest;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 2000;
    private static final int GPS_SETTINGS = 1000;
    // Last reported location, empty until a fix arrives. The online login saves whatever these
    // hold at that moment, so the saved values may still be empty.
    private String lat = "", longi = "", address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_login);
        parentView = findViewById(R.id.root_view);
        db = new DatabaseHelper(this);
        cm = new CommonMethods(this, db);
        // Must come after cm and parentView are set, because the offline branch shows a snackbar
        // on parentView and the online branch starts the update check.
        checkConnection();
        //initViews
        uid = findViewById(R.id.emp_id);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        register = findViewById(R.id.register);

        register.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Create an Intent that will start the Register-Activity.
                Intent mainIntent = new Intent(Login.this, Register.class);
                Login.this.startActivity(mainIntent);
                // Finishing removes the login screen from the back stack, so Back from Register
                // does not return here.
                Login.this.finish();
            }
        });


        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uid_net = uid.getEditText().getText().toString();
                String password_net = password.getEditText().getText().toString();

                // The checks run in order and stop at the first failure, so only one field shows
                // an error at a time. matches("") is true only for an empty string, so an id made
                // only of spaces counts as empty after trim.
                if (uid_net.trim().matches("")) {
                    uid.setError(getString(R.string.phone_error));
                    uid.requestFocus();
                } else if (!uid_net.trim().matches(emailPattern)) {
                    uid.setError("Please enter a valid Email id");
                    uid.requestFocus();
                } else if (password_net.matches("")) {
                    password.setError(getString(R.string.pass_emp));
                    password.requestFocus();
                } else if (password_net.length() < 6) {
                    password.setError(Login.this.getResources().getString(R.string.error_invalid_password));
                    password.requestFocus();
                } else {

                    // Earlier error messages are cleared only after every check has passed.
                    uid.setErrorEnabled(false);
                    password.setErrorEnabled(false);

                    // The date is the device's local calendar day in yyyy-MM-dd form with English
                    // digits. It is sent to the server and also limits offline login to the same
                    // day.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String currentDate_net = sdf.format(new Date());
                    // The branch is passed empty and the last two arguments are fixed strings.
                    // authLogin puts neither the branch nor those two values into the request.
                    checkConnectionLogin(uid_net.trim(), "", password_net, currentDate_net, "000000000000000", "000000000000000");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered here and cleared in onPause, so connectivity callbacks reach
        // only a screen that is in front.
        ConnCheck.getInstance().setConnectivityListener(this);
    }

    // Runs once from onCreate; later changes arrive through onNetworkConnectionChanged.
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    // When connected, this starts the AutoUpdateApp service with a ResultReceiver bound to this
    // activity. The Handler is created on the main thread, so onReceiveResult runs there. Every
    // call made while online starts a new check.
    private void showMessage(boolean isConnected) {
        if (isConnected) {
            AutoUpdateResultReceiver mReceiver = new AutoUpdateResultReceiver(new Handler());
            mReceiver.setReceiver(this);
            Intent i = new Intent("android.intent.action.SYNC", null, this, AutoUpdateApp.class);
            i.putExtra("receiver", mReceiver);
            startService(i);
        } else {
            cm.snackbarAlert(getString(R.string.no_net_txt), parentView);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Code 1 carries a check result and code 2 an error text to log. Any other code is
        // ignored.
        switch (resultCode) {
            case 1:
                results = resultData.getString("result");
                f = new File(cm.selectedAPKPath);
                // A missing result stops with an AssertionError instead of going on to the
                // comparisons.
                if (results == null) {
                    throw new AssertionError();
                } else if (results.equals(getString(R.string.no_update))) {
                    if (f.exists()) {
                        final boolean dl = f.delete();
                        if (dl) Log.e("Alert", "Delete Successful");

                    }

                    login.setEnabled(true);
                } else {
                    // Any other result is handed to cm.updateApp, but only after two
                    // confirmations, the second warning that saved data will be erased. Answering
                    // No in either dialog leaves the login button as it was.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.alert);
                    builder.setMessage("A new version of this app is available. Do you want to Update? ");
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
                                    builder.setTitle(R.string.alert);
                                    builder.setMessage("You have some downloaded data saved in the mobile. Updating the app will erase them. Do you still want to update?");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton(R.string.yes,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // The old package is deleted before updateApp
                                                    // receives the result, and login is disabled while
                                                    // the update proceeds.
                                                    if (f.exists()) {
                                                        final boolean dl = f.delete();
                                                        if (dl) Log.e("Alert", "Delete Successful");

                                                    }
                                                    cm.updateApp(results);
                                                    login.setEnabled(false);
                                                    dialog.cancel();
                                                }
                                            });

                                    builder.setNegativeButton(R.string.no,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    AlertDialog alert = builder.create();
                                    alert.show();
                                    // Closes the first dialog once the second one is shown.
                                    dialog.cancel();
                                }
                            });

                    builder.setNegativeButton(R.string.no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;


            case 2:

                // On failure the text is only logged, and the login button is not touched.
                results = resultData.getString("result");
                Log.e("ERROR", results);
                break;
        }
    }


    // Connectivity is checked again at the moment of the tap, and that decides between server
    // login and offline login.
    private void checkConnectionLogin(String uid_net, String branch_net, String password_net, String currentDate_net, String imeiNo1, String imeiNo2) {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageLogin(isConnected, uid_net, branch_net, password_net, currentDate_net, imeiNo1, imeiNo2);
    }

    private void showMessageLogin(boolean isConnected, String uid_net, String branch_net, String password_net, String currentDate_net, String imeiNo1, String imeiNo2) {
        if (isConnected) {
            // Online, the password is sent Base64-encoded with no line breaks, so "abc123" becomes
            // "YWJjMTIz". This encoded form is also what gets hashed and stored after a successful
            // login.
            byte[] passwordB = password_net.getBytes();

            String encryptedPassword = Base64.encodeToString(passwordB, Base64.NO_WRAP);
            authLogin(uid_net, branch_net, encryptedPassword, currentDate_net, imeiNo1, imeiNo2);
        } else {

            // Offline login is possible only after an earlier online login has stored "uID" in
            // these preferences.
            final SharedPreferences settings = getSharedPreferences("login_info", 0);
            if (settings.contains("uID")) {
                try {
                    String oUID = settings.getString("uID", "");
                    String oPassword = settings.getString("password", "");
                    String oDate = settings.getString("loginDate", "");

                    // The stored password is "salt:hash" (see passwordHash), so the typed one is
                    // hashed with the same salt and compared.
                    byte[] oSalt = Base64.decode(oPassword.split(":")[0], Base64.NO_WRAP);
                    // The typed password is Base64-encoded exactly as on the online path before
                    // hashing. The result therefore equals the stored string only when the
                    // password is the same.
                    String userPass = passwordHash(Base64.encodeToString(password_net.getBytes(), Base64.NO_WRAP), oSalt);


                    // All three values must match: the same email, the same password hash and the
                    // same calendar day as the stored login. A login saved on one day is refused
                    // on the next.
                    if (uid_net.equals(oUID) && oPassword.equals(userPass) && currentDate_net.equals(oDate)) {
                        // The reply from createDir is compared with "Failed" and "Success". Any
                        // other value leaves the user on this screen with no message.
                        String makeDir = cm.createDir();
                        if (makeDir.equals("Failed")) {
                            cm.snackbarAlert(getString(R.string.dir_w), parentView);
                        } else if (makeDir.equals("Success")) {

                            Intent mainIntent = new Intent(this, Home.class);
                            startActivity(mainIntent);
                            finish();
                        }

                    } else {
                        cm.snackbarAlert(getString(R.string.invalid_user), parentView);
                    }
                } catch (GeneralSecurityException e) {
                    cm.snackbarAlert(getString(R.string.internal_err), parentView);
                }

            } else {
                // With no network and no saved login there is nothing to check against.
                cm.snackbarAlert(getString(R.string.no_net_txt), parentView);
            }

        }
    }


    private void authLogin(final String uid_net, final String uBranch_net, final String password_net, final String currentDate_net, final String imeiNo1, final String imeiNo2) {

        // A local AsyncTask. The request runs on a worker thread, and every UI change is posted
        // back with runOnUiThread; each path dismisses the progress dialog first.
        @SuppressLint("StaticFieldLeak")
        class LoginAsync extends AsyncTask<String, Void, Void> {
            /**
             * Built together with the task object, which authLogin creates on the UI thread.
             */
            final ACProgressFlower dialog = cm.customProgress(Login.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.show();
            }

            @Override
            protected Void doInBackground(String... params) {
                try {
                    // for login
                    String url = "GetUserLogin";
                    JSONObject child = new JSONObject();
                    JSONObject parent = new JSONObject();
                    child.put("pEmailId", uid_net);
                    child.put("pPassword", password_net);
                    child.put("pLoginDate", currentDate_net);

                    // The body nests the three fields under one key:
                    // {"postGetUserLoginData":{"pEmailId":…,"pPassword":…,"pLoginDate":…}}.
                    parent.put("postGetUserLoginData", child);
                    String urlParameters = parent.toString();

                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    um.onRequest(url, urlParameters);

                    String s = um.urlReceive;

                    // urlReceive holds one of two fixed failure texts or the JSON reply. Any other
                    // text that is not JSON ends in the JSONException handler.
                    switch (s) {
                        case "Internet Login Required":
                            Login.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    cm.snackbarAlert(getString(R.string.no_sign_net_txt), parentView);
                                }
                            });

                            break;
                        case "Connection Timed Out":
                            Login.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    dialog.dismiss();
                                    cm.snackbarAlert(getString(R.string.timed_out_txt), parentView);
                                }
                            });
                            break;
                        default: {
                            JSONObject jObj = new JSONObject(s);
                            // GetUserLoginResult is first read as text to look for "No data
                            // available". Only when that text is absent is it read as an array.
                            String h = jObj.getString("GetUserLoginResult");
                            if (h.contains("No data available")) {
                                Login.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        cm.snackbarAlert(getString(R.string.invalid_user), parentView);
                                    }
                                });
                            } else {
                                JSONArray productObj = jObj.getJSONArray("GetUserLoginResult");
                                // The array is walked from last to first, so the fields end up
                                // holding the first entry's values. With two entries, index 1 is
                                // read first and index 0 then overwrites it.
                                for (int i = productObj.length() - 1; i >= 0; i--) {
                                    JSONObject loginInfoUser = productObj.getJSONObject(i);

                                    id = loginInfoUser.getString("UserId");
                                    name = loginInfoUser.getString("UserName");
                                    roleId = loginInfoUser.getString("RoleId");
                                    design = loginInfoUser.getString("DesignationId");
                                    officer = loginInfoUser.getString("CounsellorId");
                                    division = loginInfoUser.getString("DivisionId");

                                }
                                // Each online login draws a new random 16-byte salt, so the stored
                                // hash changes every time, even for the same password.
                                byte[] salt = new byte[16];
                                new SecureRandom().nextBytes(salt);
                                // Hashing is done here on the worker thread, before the UI
                                // runnable, which only reads the result.
                                final String passwordHash = passwordHash(password_net, salt);
                                Login.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        dialog.dismiss();
                                        // The server reports failures inside UserId. The three
                                        // known texts are shown as they are, and any other reply
                                        // with an empty RoleId shows UserId itself as the message.
                                        if (id.equalsIgnoreCase("Incorrect Mobile No. and Password")) {
                                            cm.snackbarAlert("Incorrect Mobile No. and Password", parentView);
                                        } else if (id.equalsIgnoreCase("Incorrect Mobile No. entered")) {
                                            cm.snackbarAlert("Incorrect Mobile No. entered", parentView);
                                        } else if (id.equalsIgnoreCase("Oops...something went wrong")) {
                                            cm.snackbarAlert("Oops...something went wrong", parentView);
                                        } else if (roleId.equals("")) {
                                            cm.snackbarAlert(id, parentView);
                                        } else {

                                            // This is the only branch that saves anything, so a
                                            // rejected login leaves the previous offline
                                            // credentials in place.
                                            final SharedPreferences settings = getSharedPreferences("login_info", 0);
                                            final SharedPreferences.Editor editor = settings.edit();
                                            editor.putString("uID", uid_net);
                                            editor.putString("loginDate", currentDate_net);
                                            editor.putString("userID", id);
                                            editor.putString("userName", name);
                                            editor.putString("password", passwordHash);
                                            editor.putString("roleId", roleId);
                                            editor.putString("design", design);
                                            editor.putString("officer", officer);
                                            editor.putString("division", division);
                                            editor.putString("lat", lat);
                                            editor.putString("longi", longi);
                                            editor.putString("address", address);

                                            // apply writes to disk in the background, but later
                                            // reads of these preferences in this process already
                                            // see the new values.
                                            editor.apply();

                                            String makeDir = cm.createDir();
                                            if (makeDir.equals("Failed")) {
                                                cm.snackbarAlert(getString(R.string.dir_w), parentView);
                                            } else if (makeDir.equals("Success")) {
                                                // Create an Intent that will start the Home-Activity.
                                                Intent mainIntent = new Intent(Login.this, Home.class);
                                                Login.this.startActivity(mainIntent);
                                                Login.this.finish();
                                            }
                                        }
                                    }

                                });
                            }
                        }
                        break;
                    }

                } catch (JSONException | GeneralSecurityException e) {
                    Login.this.runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            cm.snackbarAlert(getString(R.string.something_wrong), parentView);
                        }
                    });
                }
                return null;
            }


        }

        LoginAsync la = new LoginAsync();
        // doInBackground does not read the arguments passed here; it uses the captured parameters
        // instead.
        la.execute(uid_net, uBranch_net, password_net, currentDate_net);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // On each change this repeats the update check when online, or shows the no-network
        // snackbar when offline.
        showMessage(isConnected);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Location updates start here and are removed in onPause.
        this.fireLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        ConnCheck.getInstance().setConnectivityListener(null);
        //stop location updates when Activity is no longer active
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    private void fireLocation() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 1 second interval.
        mLocationRequest.setInterval(1000);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // If permission not granted then tell the user.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.accept_permission, Toast.LENGTH_SHORT).show();
        } else {
            // If getSystemService returns null, this stops with an AssertionError.
            if (locationManager == null) {
                throw new AssertionError();
            } else {
                // if gps is enabled, then it's perfect.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Updates are delivered on the calling thread's looper. From onStart and
                    // onActivityResult that is the main thread, where the callback also does its
                    // geocoding.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                } else {
                    // Lets now ask the user to switch on location.
                    askForGPS();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Prompt for GPS once again.
            askForGPS();
        } else {
            // Give em a toast why they're getting nagged so much.
            Toast.makeText(this, R.string.no_location, Toast.LENGTH_SHORT).show();
        }
    }

    private void askForGPS() {
        // This request sets no interval. It is used only for the settings check; actual updates
        // start from fireLocation after the user agrees.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        result.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> result) {
                try {

                    // getResult rethrows a failed check as an ApiException, which is how its
                    // status code is reached.
                    result.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize location requests here.

                } catch (ApiException exception) {
                    // Only RESOLUTION_REQUIRED is acted on; other status codes pass through
                    // without any action.
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                                resolvable.startResolutionForResult(Login.this, GPS_SETTINGS);
                            } catch (Exception e) {
                                // If the system dialog cannot be shown, the user gets the
                                // no-location toast.
                                Toast.makeText(Login.this, R.string.no_location, Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check for the integer request code originally supplied to startResolutionForResult().
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK runs fireLocation again, which now finds GPS on and requests updates. Result
        // codes other than OK and CANCELED are ignored.
        if (requestCode == GPS_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    fireLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    Toast.makeText(this, R.string.no_location, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    // Runs on the looper given to requestLocationUpdates. Each location in a batch overwrites the
    // fields, so the last one wins, and a null entry clears all three.
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            for (Location location : locationResult.getLocations()) {
                if (location == null) {
                    lat = "";
                    longi = "";
                    address = "";

                } else {
                    lat = String.valueOf(location.getLatitude());
                    longi = String.valueOf(location.getLongitude());
                    // Geocoding runs for every fix, so address always belongs to the same fix as
                    // lat and longi.
                    address = getCompleteAddressString(location.getLatitude(), location.getLongitude());
                }

            }
        }
    };

    /** "salt:hash", both Base64: a salted PBKDF2 hash of the password, kept for the offline login in its place. */
    private static String passwordHash(String password, byte[] salt) throws GeneralSecurityException {
        // PBKDF2 with HMAC-SHA1, 10,000 iterations and a 256-bit key yields 32 bytes. Together
        // with the 16-byte salt, the result is 24 Base64 characters, a colon and 44 more, 69 in
        // all.
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    @SuppressWarnings("deprecation")
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        // Returns the lines of the first geocoder match, each followed by a newline, so two lines
        // give "line0\nline1\n". An empty string means there was no match or an error occurred.
        String strAdd = "";
        Geocoder geocoder = new Geocoder(Login.this, Locale.getDefault());
        try {
            // Asks for at most one result. This overload is deprecated, which is why the warning
            // is suppressed.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                // An empty list makes get(0) throw, and the catch below turns that into an empty
                // result.
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // getMaxAddressLineIndex is -1 when the address has no lines, so the loop is
                // skipped and an empty string comes back.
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
