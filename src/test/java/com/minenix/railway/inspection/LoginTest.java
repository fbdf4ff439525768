package com.minenix.railway.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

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
        assertTrue(info.getString("uID", "").startsWith("inspector"));
        assertEquals("Test Inspector", info.getString("userName", ""));
        assertTrue(home.get().findViewById(R.id.content_home) != null);
    }
}
