/*
 * Hosts the main screen after login: a toolbar with a drawer toggle, a side navigation drawer, a
 * bottom navigation bar and a content area into which one screen at a time is swapped by
 * replaceFragment. Drawer items for inspection kinds store the chosen kind under INSP_TYPE in the
 * Insp_details preferences, clear the back stack and show AddReport; other items show About, go to
 * Login, or start the download flow. The download flow checks connectivity, then asks the server
 * in a background task whether the stored login date is current, and only on "Current" shows
 * DownloadData. If the fragment state is already saved at that moment, the screen change waits for
 * onResumeFragments. Back presses close the drawer first, then pop the back stack, then need a
 * second press within two seconds to leave.
 */
package com.minenix.railway.inspection;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.minenix.railway.inspection.commons.CustomProgress;
import com.minenix.railway.inspection.connections.ConnCheck;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;
import com.minenix.railway.inspection.fragments.About;
import com.minenix.railway.inspection.fragments.AddReport;
import com.minenix.railway.inspection.fragments.DownloadData;
import com.minenix.railway.inspection.fragments.Introduction;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("CommitTransaction")
public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Login date read from the login_info preferences in onCreate and sent as pDate in the server
     * date check; stays null when no loginDate was stored.
     */
    private String date;
    /**
     * Read from login_info in onCreate and shown in the drawer header.
     */
    private String userName;
    private String userId;
    private CommonMethods cm;
    private DatabaseHelper db;
    private String designation,crt, cot;
    private Spinner co_user;
    private FancyButton New,updated;
    private FancyButton incentive;
    /**
     * Set by the first back press on the root screen and cleared by a delayed runnable 2000 ms
     * later; a second press while it is still set leaves the activity.
     */
    private boolean doubleBackToExitPressedOnce;
    private String bmdesignation, bmapproved;
    private Dialog dialog;
    private FancyButton login_next;
    private FancyButton skip_btn;
    private Dialog popUp,popUpBi,popUpLoan;
    private String eoname;
    private String groupFormation,centerFormation,creditApplication,loanRenewal,collection;
    private TextView collectionCount;
    private TextView grtCount,preGrtCount,reLoanCount;
    /**
     * Links the drawer to the toolbar's navigation icon; setDrawerIndicatorEnabled switches it
     * between the drawer icon and a back arrow.
     */
    private ActionBarDrawerToggle toggle;
    private Toolbar toolbar;
    /**
     * Set in onCreate; replaceFragment returns without doing anything while it is null.
     */
    private FragmentManager fragmentManager;
    private DrawerLayout drawer;
    /**
     * Assigned on each drawer selection before any branch runs; the download flow is only
     * reachable from a drawer selection, so showDownloadData and the date-check callback always
     * find it set.
     */
    private FragmentManager fm;
    private String finalEoID = "";
    private TextView nav_am_loan_app_count,nav_om_loan_app_count;
    /**
     * Set when the server confirms the date but fragment state is already saved, so the switch to
     * DownloadData is run by onResumeFragments instead.
     */
    private boolean pendingDownload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // SRC_IN keeps the icon's shape but replaces its colour with colorRed.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorRed), PorterDuff.Mode.SRC_IN);


        dialog = new Dialog(this);
        dialog.setContentView(R.layout.login_popup);
        co_user = dialog.findViewById(R.id.co_user);
        login_next = dialog.findViewById(R.id.login_next);
        skip_btn = dialog.findViewById(R.id.skip_btn);

        db = new DatabaseHelper(this);
        cm = new CommonMethods(this, db);

        BottomNavigationView navigation =  findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        drawer =  findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // All three dialogs share the same setup: no title bar and a transparent window
        // background, so only the layout's own drawing shows, and back can dismiss them.
        popUp = new Dialog(this);
        popUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUp.setContentView(R.layout.custom);
        popUp.setCancelable(true);

        popUpBi = new Dialog(this);
        popUpBi.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpBi.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpBi.setContentView(R.layout.custom_bi);
        popUpBi.setCancelable(true);

        popUpLoan = new Dialog(this);
        popUpLoan.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpLoan.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpLoan.setContentView(R.layout.custom_loanapp);
        popUpLoan.setCancelable(true);


        // Mode 0 is MODE_PRIVATE. The three values are read only when loginDate exists, so without
        // it date, userName and userId all stay null.
        SharedPreferences settings11 = getSharedPreferences("login_info", 0);
        if (settings11.contains("loginDate")) {
            date = settings11.getString("loginDate", "");
            userName = settings11.getString("userName", "");
            userId = settings11.getString("userID", "");
        }

        navigationView = findViewById(R.id.nav_view);
        assert navigationView != null;
        // The drawer header is the first header view (index 0) of the navigation view; its
        // user_name label shows the stored user name.
        View headerView = navigationView.getHeaderView(0);
        TextView loginUserName = headerView.findViewById(R.id.user_name);
        loginUserName.setText(userName);

        // syncState makes the toolbar icon match the drawer's current open or closed state, so it
        // has to run after the toggle is added as a drawer listener.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        assert drawer != null;
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        fragmentManager = getSupportFragmentManager();
        // Each screen takes the connectivity listener when it resumes and gives it up here when
        // it pauses, so a screen that has gone is never called back.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPaused(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
                if (fragment instanceof ConnectivityReceiver.ConnectivityReceiverListener) {
                    ConnCheck.getInstance().setConnectivityListener(null);
                }
            }
        }, false);
        // The root screen uses the tag "South Eastern Railway", which replaceFragment never puts
        // on the back stack, so the stack starts empty.
        replaceFragment(new Introduction(), "South Eastern Railway");

    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer consumes the press, then any back-stack entry, and only an
        // empty stack reaches the exit check.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                if (!doubleBackToExitPressedOnce) {
                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
                    // The Handler posts to the looper of the main thread; after 2000 ms the flag
                    // resets, so a second press later than that shows the toast again instead of
                    // leaving.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's home button pops one screen when there is one; the item is still
            // passed to the superclass and its result returned.
            case android.R.id.home:
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        fm = getSupportFragmentManager();

        if (id == R.id.RunningRoom) {
            // popBackStack is asynchronous, so the count does not change inside the loop and one
            // pop is queued per entry; with 3 entries, three pops are queued and run before the
            // AddReport transaction committed after them.
            for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
            // The kind is written to Insp_details before AddReport is created; apply updates the
            // in-memory preferences at once and writes to disk later. The same pattern repeats for
            // each inspection item with a different INSP_TYPE value.
            SharedPreferences loginDetails1 = getSharedPreferences("Insp_details", 0);
            SharedPreferences.Editor editor = loginDetails1.edit();
            editor.putString("INSP_TYPE", "Running_Room");
            editor.apply();
            replaceFragment(new AddReport(), "Crew Report List");

        }else if (id == R.id.BrakeVan) {
            for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
            SharedPreferences loginDetails5 = getSharedPreferences("Insp_details", 0);
            SharedPreferences.Editor editor5 = loginDetails5.edit();
            editor5.putString("INSP_TYPE", "Brake_Van");
            editor5.apply();
            replaceFragment(new AddReport(), "Crew Report List");

        }else if (id == R.id.foot) {
            for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
            SharedPreferences loginDetails8 = getSharedPreferences("Insp_details", 0);
            SharedPreferences.Editor editor8 = loginDetails8.edit();
            editor8.putString("INSP_TYPE", "Foot_Plate");
            editor8.apply();
            replaceFragment(new AddReport(), "Crew Report List");

        }else if (id == R.id.PowerCAR) {
            for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
            SharedPreferences loginDetails3 = getSharedPreferences("Insp_details", 0);
            SharedPreferences.Editor editor3 = loginDetails3.edit();
            editor3.putString("INSP_TYPE", "POWER_CAR");
            editor3.apply();
            replaceFragment(new AddReport(), "Crew Report List");
            
        }else if (id == R.id.pantryCar) {
            for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
            SharedPreferences loginDetails2 = getSharedPreferences("Insp_details", 0);
            SharedPreferences.Editor editor2 = loginDetails2.edit();
            editor2.putString("INSP_TYPE", "PANTRY_CAR");
            editor2.apply();
            replaceFragment(new AddReport(), "Crew Report List");

        }else if (id == R.id.Coaching) {
            for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
            SharedPreferences loginDetails7 = getSharedPreferences("Insp_details", 0);
            SharedPreferences.Editor editor7 = loginDetails7.edit();
            editor7.putString("INSP_TYPE", "cd");
            editor7.apply();
            replaceFragment(new AddReport(), "Crew Report List");

        }else if (id == R.id.station) {
            for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
            SharedPreferences loginDetails9 = getSharedPreferences("Insp_details", 0);
            SharedPreferences.Editor editor9 = loginDetails9.edit();
            editor9.putString("INSP_TYPE", "SI");
            editor9.apply();
            replaceFragment(new AddReport(), "Crew Report List");

        }else if (id == R.id.crewinsp) {
            for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
            SharedPreferences loginDetails = getSharedPreferences("Insp_details", 0);
            SharedPreferences.Editor editor = loginDetails.edit();
            editor.putString("INSP_TYPE", "CREW_LOBBI_INSP");
            editor.apply();
            replaceFragment(new AddReport(), "Crew Report List");

        }else if (id == R.id.lcinsp) {
            for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
            SharedPreferences loginDetails6 = getSharedPreferences("Insp_details", 0);
            SharedPreferences.Editor editor6 = loginDetails6.edit();
            editor6.putString("INSP_TYPE", "lc");
            editor6.apply();
            replaceFragment(new AddReport(), "Crew Report List");

        } else if (id == R.id.about) {
            replaceFragment(new About(), About.TAG);
        } else if (id == R.id.download) {
            // Does not change the screen directly; the date check decides whether DownloadData is
            // shown.
            checkConnectioncheckCurrentDate();
        } else if (id == R.id.logout) {
            // finish removes Home, so back from Login does not return to this screen.
            Intent mainIntent = new Intent(Home.this, Login.class);
            startActivity(mainIntent); finish();
        }

        // Closing the drawer happens for every item; returning true marks the item as selected.
        drawer = findViewById(R.id.drawer_layout);
        assert drawer != null;
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Called once fragments are resumed and transactions can be committed again; a download screen
     * held back while state was saved is shown here, and the flag is cleared first so it runs only
     * once.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (pendingDownload) {
            pendingDownload = false;
            showDownloadData();
        }
    }

    /**
     * Clears the back stack the same way as the drawer items before showing DownloadData on top.
     */
    private void showDownloadData() {
        for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
        replaceFragment(new DownloadData(), "Download Task");
    }

    /**
     * The tag is used both to find the fragment and as the back-stack name. Committing while state
     * is saved would throw IllegalStateException, which is why the download path checks
     * isStateSaved before calling here.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        if (fragmentManager == null)
            return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_home, fragment, tag);
        // Only the root tag skips the back stack, so going home never adds an entry and back from
        // it reaches the exit logic.
        if (!tag.equals("South Eastern Railway")) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    // Set action bar title.
    public void setActionBarTitle(String actionBarTitle) {
        // A null or empty title is ignored and the previous title stays.
        if (!TextUtils.isEmpty(actionBarTitle)) {
            toolbar.setTitle(actionBarTitle);
        }
    }

    // set and enabled drawer hamburger to back button.
    public void setDrawerIndicatorEnabled(boolean value) {
        // With the indicator disabled the toggle shows a back arrow and sends navigation-icon
        // clicks to this listener, which runs the same back logic as the hardware button.
        if (toggle != null) {
            toggle.setDrawerIndicatorEnabled(value);
            toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }


    /**
     * Only navigation_home is handled: it clears the back stack and shows the root screen;
     * returning true marks it selected, while any other id returns false and is not selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            FragmentManager fm = getSupportFragmentManager();


            switch (item.getItemId()) {
                case R.id.navigation_home:
                    for (int i = 0;i < fm.getBackStackEntryCount(); i++) {
                        fm.popBackStack();
                    }
                    replaceFragment(new Introduction(), "South Eastern Railway");
                    return true;
            }
            return false;
        }
    };

    /**
     * Shows a drawer badge: counts 1 to 99 appear as the number in bold red, counts above 99 show
     * the string resource more, and 0 or negative counts clear the text. For example 150 shows
     * more, 7 shows 7, 0 shows nothing.
     */
    private void initializeCountDrawer(TextView tv, int count) {
        if (count > 0) {
            if (count > 99){
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextColor(ContextCompat.getColor(Home.this, R.color.colorRed));
                tv.setText(R.string.more);
            }else{
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setTextColor(ContextCompat.getColor(Home.this, R.color.colorRed));
                tv.setText(String.valueOf(count));
            }
        }else {
            tv.setText("");
        }
    }

    /**
     * Reads the current connectivity state once and passes it on; no listener is registered here.
     */
    private void checkConnectioncheckCurrentDate() {

        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessagecheckCurrentDate(isConnected);
    }

    /**
     * Without a connection the user only gets a toast and no request is made.
     */
    private void showMessagecheckCurrentDate(boolean isConnected) {

        if (isConnected) {
            checkCurrentDate();
        } else {
            Toast.makeText(Home.this, R.string.no_net_txt, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The AsyncTask runs the request on a worker thread; onPreExecute runs on the UI thread, and
     * every UI change made from doInBackground is posted with runOnUiThread.
     */
    private void checkCurrentDate() {
        @SuppressLint("StaticFieldLeak")
        class CurrentDateAsync extends AsyncTask<String, Void, Void> {

            /**
             * A single shared progress indicator: shown in onPreExecute and hidden in each handled
             * outcome below.
             */
            final CustomProgress cp = CustomProgress.getInstance();
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                cp.showProgress(Home.this, getString(R.string.wait));
            }

            @Override
            protected Void doInBackground(String... params) {

                try {
                    // The request body is a JSON object with one field, pDate, holding the stored
                    // login date, sent to the CheckServerDate endpoint.
                    String url = "CheckServerDate";
                    JSONObject child = new JSONObject();
                    child.put("pDate", date);

                    String urlParameters = child.toString();

                    HttpURLConnectionModule um = new HttpURLConnectionModule();
                    um.onRequest(url, urlParameters);
                    // The response text is read from urlReceive right after onRequest; two fixed
                    // strings mark transport failures, and anything else is parsed as JSON.
                    String response = um.urlReceive;

                    switch (response) {
                        case "Connection Timed Out":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    cp.hideProgress();
                                    Toast.makeText(Home.this, R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                        case "Internet Login Required":
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    cp.hideProgress();
                                    Toast.makeText(Home.this, R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                        default:
                            String success;
                            JSONObject json = new JSONObject(response);
                            // getString throws JSONException when CheckServerDateResult is absent,
                            // which falls through to the catch below.
                            success = json.getString("CheckServerDateResult");

                            // Only "Current" leads to the download screen; "Past" and "Future"
                            // show their own messages and any other value shows a generic error.
                            switch (success) {
                                case "Current":
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            cp.hideProgress();
                                            // Once the activity has saved its state a fragment
                                            // commit would throw, so the request is stored in
                                            // pendingDownload and run later by onResumeFragments.
                                            if (fm.isStateSaved()) {
                                                pendingDownload = true;
                                            } else {
                                                showDownloadData();
                                            }

                                        }
                                    });
                                    break;
                                case "Past":
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            cp.hideProgress();
                                            Toast.makeText(Home.this,"You can't download data on previous date.", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    break;
                                case "Future":
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            cp.hideProgress();
                                            Toast.makeText(Home.this,"You can't download data on future date.", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    break;
                                default:
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            cp.hideProgress();
                                            Toast.makeText(Home.this,"Internal ERROR!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    break;
                            }
                            break;
                    }

                } catch (JSONException e) {
                    // Reached for a body that is not valid JSON or lacks the result key; the
                    // progress is hidden and a generic message shown.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            cp.hideProgress();
                            Toast.makeText(Home.this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                return null;
            }
        }

        // An AsyncTask instance can be executed only once, so a new one is created for each check;
        // no parameters are passed because the date comes from the field.
        CurrentDateAsync la = new CurrentDateAsync();
        la.execute();
    }
}
