/*
 * Keeps a static handle to the running Application, set in onCreate, and lets screens register the
 * connectivity listener.
 */
package com.minenix.railway.inspection.connections;

import android.app.Application;

public class ConnCheck extends Application {

    private static ConnCheck mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized ConnCheck getInstance() {
        return mInstance;
    }

    /**
     * This overwrites a static field, so only the most recently registered listener is notified.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
