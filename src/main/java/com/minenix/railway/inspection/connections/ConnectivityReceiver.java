/*
 * Turns each connectivity broadcast into a yes/no call on one static listener, and offers a static
 * check that uses the ConnCheck instance as its Context. Both read the connectivity manager's
 * active network.
 */
package com.minenix.railway.inspection.connections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered in the manifest for CONNECTIVITY_CHANGE; tells the listener that ConnCheck set (the
 * screen in front) whether the device is connected now.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static and shared by the whole process: setting it replaces the previous listener, and while
     * it is null broadcasts do nothing.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent arg1) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected(context));
        }
    }

    public static boolean isConnected() {
        return isConnected(ConnCheck.getInstance());
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network at all counts as not connected, the same as a network that exists but
        // is not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
