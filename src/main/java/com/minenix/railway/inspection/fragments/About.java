/*
 * A fragment that shows the app's version name and, when its update control is tapped, asks the
 * server for a newer build. A tap first checks connectivity; if online, a local AsyncTask shows
 * the shared progress dialog, posts the version code, and handles the reply on the UI thread. A
 * reply with no update deletes any stored APK and shows a toast. Any other value also deletes it,
 * then passes the value to CommonMethods.updateApp. On resume the fragment registers itself as the
 * connectivity listener, and later changes are only logged.
 */
package com.minenix.railway.inspection.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.minenix.railway.inspection.BuildConfig;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.minenix.railway.inspection.commons.CustomProgress;
import com.minenix.railway.inspection.connections.ConnCheck;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class About extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String TAG = "About";
    private static final String TAG_UPDATE = "GetAppVersionResult";
    /**
     * This is set in onAttach and used as the context for the database, dialogs and toasts, and
     * for posting work to the UI thread.
     */
    private AppCompatActivity mActivity;
    private CommonMethods cm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // It is only set when the fragment is attached to an Activity. The cast requires an
            // AppCompatActivity, and onResume further requires Home.
            mActivity = (AppCompatActivity) context;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // When the view is created, an offline state is only logged and is not shown to the user.
        checkConnection();
        DatabaseHelper db = new DatabaseHelper(mActivity);
        // This CommonMethods supplies selectedAPKPath and updateApp, which are used after the
        // server replies.
        cm = new CommonMethods(mActivity, db);
        TextView tv = view.findViewById(R.id.vr);
        // The displayed version is the version name; the update request sends the version code.
        tv.setText(BuildConfig.VERSION_NAME);
        view.findViewById(R.id.update).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The fade runs on every touch event, not only on release. A tap delivers DOWN
                // then UP, so the fade restarts twice but only one update check starts.
                Animation animationClick = new AlphaAnimation(0.3F, 1.0F);
                animationClick.setDuration(1000);
                view.startAnimation(animationClick);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        view.performClick();
                        checkConnectionUpdate();
                        break;
                }
                // Returning true consumes every event, so the view's own click handling runs only
                // through the explicit performClick.
                return true;
            }
        });
        return view;
    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);
    }

    private void showMessage(boolean isConnected) {
        if (!isConnected) {
            Log.e("ERROR", getString(R.string.no_net_txt));
        }
    }

    /**
     * Unlike checkConnection, being offline here shows a toast and sends no request.
     */
    private void checkConnectionUpdate() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessageUpdate(isConnected);
    }

    private void showMessageUpdate(boolean isConnected) {
        if (isConnected) {
            // The version reported to the server is the version code, the same value
            // AutoUpdateApp sends.
            String version = String.valueOf(BuildConfig.VERSION_CODE);
            checkUpdate(version);
        } else {
            Toast.makeText(getContext(), R.string.no_net_txt, Toast.LENGTH_SHORT).show();
        }
    }

    private void checkUpdate(final String pVersion) {

        // onPreExecute shows the dialog on the UI thread and doInBackground runs the request off
        // it. Each outcome posts a Runnable back that hides the dialog before showing its result,
        // because toasts and dialogs must be touched on the UI thread.
        class UpdateAsync extends AsyncTask<String, Void, Void> {
            private final CustomProgress cp = CustomProgress.getInstance();

            protected void onPreExecute() {
                super.onPreExecute();
                cp.showProgress(mActivity, getString(R.string.wait));
            }

            @Override
            protected Void doInBackground(String... params) {
                try {
                    String SOAP_URL = "MM74y5St3biCFgs8S32HuQ";
                    JSONObject appVersionData = new JSONObject();
                    JSONObject appVersion = new JSONObject();
                    appVersionData.put("pVersion", pVersion);
                    appVersion.put("appVersionData", appVersionData);
                    String DataToSend = appVersion.toString();

                    HttpURLConnectionModule connectionModule = new HttpURLConnectionModule();
                    connectionModule.onRequest(SOAP_URL, DataToSend);
                    String urlReceive = connectionModule.urlReceive;
                    // Two fixed strings from the connection module are matched before parsing,
                    // because neither is JSON. Every other reply is parsed as JSON.
                    switch (urlReceive) {
                        case "Internet Login Required":
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    cp.hideProgress();
                                    Toast.makeText(mActivity, R.string.no_sign_net_txt, Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                        case "Connection Timed Out":
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    cp.hideProgress();
                                    Toast.makeText(mActivity, R.string.timed_out_txt, Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                        default:
                            JSONObject json = new JSONObject(urlReceive);
                            // getString throws JSONException when the key is missing, which sends
                            // control to the catch below.
                            final String success = json.getString(TAG_UPDATE);
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    cp.hideProgress();
                                    // Any APK already stored at selectedAPKPath is deleted in both
                                    // branches, before the toast is shown or before updateApp gets
                                    // the new value.
                                    File apkFile = new File(cm.selectedAPKPath);
                                    // The match ignores case here, so "no updates available" also
                                    // counts as no update.
                                    if (success.equalsIgnoreCase("No updates available")) {
                                        if (apkFile.exists()) {
                                            boolean dl = apkFile.delete();
                                            if (dl) {
                                                Log.e("Alert", "Delete Successful");
                                            }
                                        }
                                        Toast.makeText(mActivity, R.string.no_update, Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (apkFile.exists()) {
                                            boolean dl = apkFile.delete();
                                            if (dl) {
                                                Log.e("Alert", "Delete Successful");
                                            }
                                        }
                                        // Any value other than the no-update text is passed to
                                        // updateApp as it is.
                                        cm.updateApp(success);
                                    }
                                }
                            });
                    }

                } catch (JSONException e) {
                    // Only JSON errors are caught. The dialog is still hidden and a generic error
                    // toast is shown.
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            cp.hideProgress();
                            Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                return null;
            }
        }
        UpdateAsync updateTask = new UpdateAsync();
        // AsyncTask.execute must be called on the UI thread, which is where the touch listener
        // runs.
        updateTask.execute(pVersion);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Later connectivity changes, like the check at view creation, are only logged when
        // offline.
        showMessage(isConnected);
    }

    @Override
    public void onResume() {
        // The host Activity must be Home; any other host makes these casts throw
        // ClassCastException.
        super.onResume();

        ((Home) mActivity).setDrawerIndicatorEnabled(true);
        ((Home) mActivity).setActionBarTitle(getString(R.string.navigation_drawer_about));
        // Registering again on each resume makes this fragment the app-wide connectivity listener,
        // replacing whichever listener was set before.
        ConnCheck.getInstance().setConnectivityListener(About.this);
    }

}
