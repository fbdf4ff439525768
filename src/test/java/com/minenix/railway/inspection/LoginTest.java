package com.minenix.railway.inspection;

import static com.minenix.railway.inspection.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void registeredUserReachesHomeAndIsRemembered() throws Exception {
        ActivityController<Home> home = TestSupport.loggedInHome();

        SharedPreferences info = RuntimeEnvironment.getApplication().getSharedPreferences("login_info", 0);
        // Registered e-mails begin with inspector, as TestSupport.registerUser builds them.
        assertTrue(info.getString("uID", "").startsWith("inspector"));
        assertEquals("Test Inspector", info.getString("userName", ""));
        assertTrue(home.get().findViewById(R.id.content_home) != null);
    }

    @Test
    public void anEmailOnASubdomainLogsIn() throws Exception {
        // The domain has an extra label, so the login's e-mail check must accept more than one dot
        // after the at sign.
        ActivityController<Login> login = TestSupport.login(TestSupport.registerUser("mail.rail.example"), TestSupport.PASSWORD);

        until(() -> login.get().isFinishing());
    }

    @Test
    public void wrongPasswordShowsInvalidUser() throws Exception {
        Login login = TestSupport.login(TestSupport.registerUser(), "wrong-" + TestSupport.PASSWORD).get();

        // A one-element array lets the lambda given to until keep the snackbar text view it finds.
        TextView[] snackbar = new TextView[1];
        until(() -> (snackbar[0] = login.findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        assertEquals(login.getString(R.string.invalid_user), snackbar[0].getText().toString());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void offlineTheSameDaysCredentialsOpenHome() throws Exception {
        // One online login first stores the credentials in login_info for the offline attempt.
        TestSupport.loggedInHome();
        String email = RuntimeEnvironment.getApplication().getSharedPreferences("login_info", 0).getString("uID", "");
        goOffline();

        Login login = TestSupport.login(email, TestSupport.PASSWORD).get();

        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theRememberedPasswordIsUnreadableAndOfflineAWrongOneIsRefused() throws Exception {
        TestSupport.loggedInHome();
        SharedPreferences info = RuntimeEnvironment.getApplication().getSharedPreferences("login_info", 0);
        String stored = info.getString("password", "");
        // The stored password must be neither the plain text nor its Base64 form, which is the
        // encoding registerUser sends to the service.
        assertTrue(!stored.isEmpty() && !stored.contains(TestSupport.PASSWORD)
                && !stored.contains(Base64.encodeToString(TestSupport.PASSWORD.getBytes(), Base64.NO_WRAP)));
        goOffline();

        Login login = TestSupport.login(info.getString("uID", ""), "wrong-" + TestSupport.PASSWORD).get();

        // Null means Login started no activity for the wrong password.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ServiceStandIn.stop();
    }
}
