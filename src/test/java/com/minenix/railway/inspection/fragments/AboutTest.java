/*
 * Presses the About screen's update button in a logged-in Home and checks that the download ends
 * in an install intent for an APK file written to external storage. It then calls
 * CommonMethods.updateApp directly against a local HttpServer for two more cases: a reply without
 * a length still completes and starts the install, and a later failed download starts nothing. The
 * started-activity queue is read with getNextStartedActivity, which empties it, so each check sees
 * only what the step before it started.
 */
package com.minenix.railway.inspection.fragments;

import static com.minenix.railway.inspection.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.ServiceStandIn;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void updateButtonDownloadsTheNewerVersionAndStartsItsInstall() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        ServiceStandIn.start(3);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.about, 0);
        // Runs the drawer's fragment transaction so the toolbar title has changed before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.navigation_drawer_about), ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());

        View update = home.findViewById(R.id.update);
        // The button is pressed as a touch-down and touch-up pair. This reaches a touch listener
        // on the view, which performClick would not call.
        update.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        update.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The download finishes later, so the test polls until an activity start is recorded. peek
        // leaves it queued for the read below.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install data is a content URI under the app's own provider authority, not a plain
        // file path.
        assertEquals(home.getPackageName() + ".provider", install.getData().getAuthority());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "South Eastern Railway.apk").length() > 0);

        // A server may send the file without its length; that download is whole too.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, 0); // chunked: no Content-Length
            // Five thousand zero bytes give the file a known, non-zero size.
            exchange.getResponseBody().write(new byte[5000]);
            exchange.close();
        });
        server.start();
        try {
            CommonMethods cm = new CommonMethods(home);
            cm.updateApp("http://localhost:" + server.getAddress().getPort() + "/app.apk");
            until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // This read takes the intent off the queue, so the failure check below starts from an
            // empty queue.
            assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

            // A later download that fails is not taken for the earlier whole one.
            cm.updateApp("http://localhost:" + server.getAddress().getPort() + "/missing.apk");
            CountDownLatch done = new CountDownLatch(1);
            // This task runs only after every task queued earlier on AsyncTask.SERIAL_EXECUTOR, so
            // waiting for it lets earlier serial work finish.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await();
            // Runs anything that work posted back to the main thread before the queue is checked.
            ShadowLooper.idleMainLooper();
            // Null means the failed download started no install, and the earlier whole download
            // was not started again.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // A delay of zero stops the server at once.
            server.stop(0);
        }
    }
}
