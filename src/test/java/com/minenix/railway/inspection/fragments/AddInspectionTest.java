/*
 * Tests the Add Inspection form reached from the crew lobby report list, and holds static helpers
 * that the other fragment tests reuse. The first test checks that the form's station, division and
 * designation lists hold known entries. It then saves and compares the ServiceStandIn state, the
 * new list row and the local database row. The second test turns the GPS provider off, declines
 * the settings request and expects the no-location toast. The helpers rely on this order: location
 * allowed before the form opens, the form loaded before any pick, and a location sent before
 * submit, which save does itself.
 */
package com.minenix.railway.inspection.fragments;

import static android.os.Looper.getMainLooper;
import static com.minenix.railway.inspection.fragments.SectionScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.ServiceStandIn;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AddInspectionTest {

    @Test
    public void newInspectionOffersServiceListsAndIsSavedWithItsFixAndStation() throws Exception {
        // Permission and a live GPS provider are set before the list is opened, so the form can
        // ask for a location.
        allowLocation();
        Home home = crewLobbyReportList();

        View form = openNewInspection(home);
        AwesomeSpinner station = form.findViewById(R.id.station);
        assertTrue(items(station).contains("Adra Jn"));
        assertTrue(items(form.findViewById(R.id.dept)).contains("Kharagpur"));
        assertTrue(items(form.findViewById(R.id.degi_type)).contains("Safety Counsellor"));
        pick(station, "Adra Jn");
        save(form);

        Application app = RuntimeEnvironment.getApplication();
        // The user id stored at login, or "" if none was stored, picks out this user's inspection
        // in the service state.
        String userId = app.getSharedPreferences("login_info", 0).getString("userID", "");
        JSONObject saved = null;
        JSONArray inspections = new JSONObject(ServiceStandIn.state()).getJSONArray("inspections");
        // Every entry is scanned and the last match is kept.
        for (int i = 0; i < inspections.length(); i++) {
            if (inspections.getJSONObject(i).getString("UserId").equals(userId)) {
                saved = inspections.getJSONObject(i);
            }
        }
        assertEquals("CrewLobby", saved.getString("Type"));
        // These match the coordinates sent by locate(): 22.34 and 87.23.
        assertEquals("22.34", saved.getString("Latitude"));
        assertEquals("87.23", saved.getString("Longitude"));
        RecyclerView list = home.findViewById(R.id.center_name);
        assertEquals(1, list.getChildCount());
        assertEquals(saved.getString("InspCode"),
                ((TextView) list.getChildAt(0).findViewById(R.id.inspcode)).getText().toString());
        // The local row keeps the value "2" for the chosen Adra Jn, not the station's name.
        assertEquals("2", new DatabaseHelper(app).getActiveCrewData("CREW_LOBBI_INSP").get(0).station_db);
    }

    @Test
    public void decliningToTurnGpsOnReachesTheFormWhichSaysSo() throws Exception {
        allowLocation();
        // The provider is switched off after allowLocation switched it on, so opening the form
        // leads to the settings request read below.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Home home = crewLobbyReportList();
        openNewInspection(home);

        ShadowActivity.IntentSenderRequest settings = shadowOf(home).getLastIntentSenderRequest();
        // Answers that request with RESULT_CANCELED and no data, as if the user declined.
        shadowOf(home).callOnActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
        // Runs the result handling so its toast is shown before it is read.
        shadowOf(getMainLooper()).idle();

        assertEquals(home.getString(R.string.no_location), ShadowToast.getTextOfLatestToast());
    }

    /** A new inspector's Home showing the crew lobby report list, opened from the drawer. */
    static Home crewLobbyReportList() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The menu item goes straight to Home's listener without opening the drawer.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.crewinsp));
        // Runs the fragment transaction so the report list is on screen when this returns.
        shadowOf(getMainLooper()).idle();
        return home;
    }

    /** Location permission granted and the GPS provider on. */
    static void allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Only fine location is granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Opens a new inspection from the report list's add button; returns its form once its lists loaded. */
    static View openNewInspection(Home home) {
        tap(home.findViewById(R.id.addnew));
        // The latest dialog right after the tap is the loading one. Waiting for it to close means
        // the form's lists have loaded.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.until(() -> !loading.isShowing());
        // The form fragment is found by its tag "Add Inspection".
        return home.getSupportFragmentManager().findFragmentByTag("Add Inspection").getView();
    }

    /** A GPS fix arrives, then save; confirms the saved message, which returns to the report list. */
    static void save(View form) {
        // The location is sent first so that the submit has coordinates to save.
        locate();
        form.findViewById(R.id.submit).performClick();
        // The polling reads each newest dialog. message gives "" for a dialog without a message
        // view, so the loading dialog does not break the check.
        TestSupport.until(() -> message(ShadowDialog.getLatestDialog()).equals("Inspection saved successfully"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pressing Ok leads back to the report list; idling runs that transaction.
        shadowOf(getMainLooper()).idle();
    }

    /** A GPS fix arrives. */
    static void locate() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.34);
        fix.setLongitude(87.23);
        // The location is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
    }

    /** The names the spinner's list shows when tapped. */
    static List<String> items(AwesomeSpinner spinner) {
        // Tapping the spinner shows its choices as an AlertDialog. The dialog is dismissed after
        // its items are read, so it does not stay on screen for later steps.
        spinner.performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> names = Arrays.stream(shadowOf(list).getItems())
                .map(CharSequence::toString).collect(Collectors.toList());
        list.dismiss();
        return names;
    }

    static void pick(AwesomeSpinner spinner, String name) {
        // The list is opened once by items() to find the position, then opened again to click that
        // position. indexOf gives -1 when the name is absent.
        int position = items(spinner).indexOf(name);
        spinner.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(position);
    }

    static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // A dialog with no message view gives "", so callers can compare without a null check.
        return text == null ? "" : text.getText().toString();
    }
}
