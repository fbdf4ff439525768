package com.minenix.railway.inspection.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoUpdateAppTest {

    /**
     * -1 marks that no result has arrived yet.
     */
    private int resultCode = -1;
    private Bundle resultData;

    /** Runs one update check with the receiver extra as Login sends it. */
    private void checkForUpdate() {
        // The receiver delivers on the main looper's handler, so results only appear after that
        // looper is idled.
        AutoUpdateResultReceiver receiver = new AutoUpdateResultReceiver(new Handler(Looper.getMainLooper()));
        receiver.setReceiver((code, data) -> {
            resultCode = code;
            resultData = data;
        });
        Intent intent = new Intent("android.intent.action.SYNC", null, RuntimeEnvironment.getApplication(), AutoUpdateApp.class);
        intent.putExtra("receiver", receiver);
        // onHandleIntent runs on the test thread, so the check has finished before the idle below
        // delivers its result.
        Robolectric.buildIntentService(AutoUpdateApp.class, intent).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ownVersionHasNoUpdate() throws Exception {
        ServiceStandIn.start();

        checkForUpdate();

        assertEquals(AutoUpdateApp.STATUS_FINISHED, resultCode);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_update), resultData.getString("result"));
    }

    @Test
    public void newerVersionGivesTheDownloadUrl() throws Exception {
        ServiceStandIn.start(3);

        checkForUpdate();

        assertEquals(AutoUpdateApp.STATUS_FINISHED, resultCode);
        String url = resultData.getString("result");
        assertTrue(url, url.startsWith(RuntimeEnvironment.getApplication().getString(R.string.service_url)));
        assertTrue(url, url.endsWith(".apk"));
    }

    @Test
    public void noServiceReportsFailedUpdate() {
        ServiceStandIn.stop();

        checkForUpdate();

        assertEquals(AutoUpdateApp.STATUS_ERROR, resultCode);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.failed_update), resultData.getString("result"));
    }
}
