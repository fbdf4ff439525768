/*
 * One Robolectric test of the connectivity path with Login in front: losing the network must show
 * the no_net_txt snackbar, and getting it back must start the AutoUpdateApp service. It keeps the
 * original active network to restore it, and clears the services Login started so the final check
 * sees only the start caused by reconnecting.
 */
package com.minenix.railway.inspection.connections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.minenix.railway.inspection.Login;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.background.AutoUpdateApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    @Test
    public void connectivityChangeReachesTheScreenInFront() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the second broadcast can report the same connected network again.
        NetworkInfo network = cm.getActiveNetworkInfo();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        shadowOf(app).clearStartedServices(); // the update check Login starts on its own

        shadowOf(cm).setActiveNetworkInfo(null);
        // ConnectivityReceiver passes false to Login, the listener set while it is in front.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(login.getString(R.string.no_net_txt),
                ((TextView) login.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // After the clear, the next started service is the one the reconnect triggered.
        assertEquals(AutoUpdateApp.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
