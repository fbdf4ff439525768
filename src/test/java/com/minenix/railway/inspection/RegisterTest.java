package com.minenix.railway.inspection;

import static com.minenix.railway.inspection.TestSupport.type;
import static com.minenix.railway.inspection.TestSupport.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.sun.net.httpserver.HttpServer;

import cc.cloudist.acplibrary.ACProgressFlower;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Opens Register from Login, as a person does, and waits for its lists. */
    private static Register openRegister() throws Exception {
        ServiceStandIn.start();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.register).performClick();
        // Robolectric only records the started activity, so Register is built from that intent by
        // hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Register register = Robolectric.buildActivity(Register.class, intent).setup().get();
        // Only the designation list is awaited; the other two lists are read later.
        until(() -> shownList(register.findViewById(R.id.degi_type)) != null);
        return register;
    }

    /** Taps the drop-down and returns the items its list shows, or null when it shows none. */
    private static CharSequence[] shownList(AwesomeSpinner spinner) {
        spinner.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When the latest dialog is not a showing AlertDialog the result is null, so until keeps
        // polling.
        return dialog instanceof AlertDialog && dialog.isShowing() ? shadowOf((AlertDialog) dialog).getItems() : null;
    }

    /** Fills the form with good input, picks the first of each list, and presses register. */
    private static String registerGood(Register register) {
        View root = register.getWindow().getDecorView();
        String email = "new" + System.nanoTime() + "@rail.example";
        type(root, R.id.nameError, "New Inspector");
        type(root, R.id.phoneError, "9876543210");
        type(root, R.id.Emailerror, email);
        type(root, R.id.passError, TestSupport.PASSWORD);
        type(root, R.id.confpassError, TestSupport.PASSWORD);
        // Each spinner click shows its list dialog, which is then the latest dialog and gets item
        // 0 clicked.
        for (int id : new int[]{R.id.degi_type, R.id.off_type, R.id.division_type}) {
            shownList(register.findViewById(id));
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        }
        register.findViewById(R.id.register).performClick();
        return email;
    }

    @Test
    public void listsComeFromTheService() throws Exception {
        Register register = openRegister();

        assertArrayEquals(new CharSequence[]{"Safety Counsellor", "Assistant Safety Officer", "Sr. Divisional Safety Officer"},
                shownList(register.findViewById(R.id.degi_type)));
        assertArrayEquals(new CharSequence[]{"A. Kumar", "R. N. Das", "S. K. Mahato"},
                shownList(register.findViewById(R.id.off_type)));
        assertArrayEquals(new CharSequence[]{"Chakradharpur", "Adra", "Kharagpur"},
                shownList(register.findViewById(R.id.division_type)));
    }

    @Test
    public void emptyNameShowsItsError() throws Exception {
        Register register = openRegister();

        // Every field is still empty, and the name field's error is the one checked.
        register.findViewById(R.id.register).performClick();

        assertEquals(register.getString(R.string.name_error),
                ((TextInputLayout) register.findViewById(R.id.nameError)).getError().toString());
    }

    @Test
    public void goodInputRegistersAndReturnsToLogin() throws Exception {
        Register register = openRegister();

        String email = registerGood(register);
        // The success dialog only appears after the background request finishes, so the test polls
        // for an AlertDialog titled Done!.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "Done!".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Once Done! is dismissed, no progress flower may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(!(dialog instanceof ACProgressFlower && dialog.isShowing()));
        }
        assertTrue(ServiceStandIn.state().contains(email));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void captivePortalShowsTheSignInMessage() throws Exception {
        Register register = openRegister();
        ServiceStandIn.stop();
        int port = new URL(register.getString(R.string.service_url)).getPort();
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Any path but /portal gets a 302 to /portal on localhost, and /portal answers 200, like a
        // portal's login page.
        portal.createContext("/", exchange -> {
            boolean login = exchange.getRequestURI().getPath().equals("/portal");
            exchange.getResponseHeaders().add("Location", "http://localhost:" + port + "/portal");
            // A length of -1 sends the headers with no response body.
            exchange.sendResponseHeaders(login ? 200 : 302, -1);
            exchange.close();
        });
        portal.start();
        try {
            registerGood(register);
            TextView[] snackbar = new TextView[1];
            until(() -> (snackbar[0] = register.findViewById(com.google.android.material.R.id.snackbar_text)) != null);

            // HttpURLConnectionModule answers Internet Login Required when the final URL's host
            // differs from the service's, and Register shows that as no_sign_net_txt.
            assertEquals(register.getString(R.string.no_sign_net_txt), snackbar[0].getText().toString());
        } finally {
            portal.stop(0);
        }
    }
}
