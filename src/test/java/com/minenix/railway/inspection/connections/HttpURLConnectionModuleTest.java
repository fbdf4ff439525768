/*
 * Checks that HttpURLConnectionModule, once ServiceStandIn is stopped, finishes its request with
 * the text "Connection Timed Out" left in urlReceive.
 */
package com.minenix.railway.inspection.connections;

import static org.junit.Assert.assertEquals;

import com.minenix.railway.inspection.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpURLConnectionModuleTest {

    @Test
    public void refusedConnectionIsReportedAsTimedOut() {
        ServiceStandIn.stop();
        HttpURLConnectionModule module = new HttpURLConnectionModule();

        // The call returns with urlReceive already set, so it is read straight away.
        module.onRequest("GetItemList", "");

        assertEquals("Connection Timed Out", module.urlReceive);
    }
}
