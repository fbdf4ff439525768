package com.minenix.railway.inspection.fragments;

import static com.minenix.railway.inspection.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.ServiceStandIn;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.adapters.CrewInspData;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cc.cloudist.acplibrary.ACProgressFlower;

/** Reaches a checklist section the way the app does: report list row, checklist list, section. */
final class SectionScreens {

    private SectionScreens() {
    }

    /**
     * Creates an inspection at the service and its local row as AddInspection does, and picks it
     * in crew_details as InspAdapter's edit icon does; returns the inspection id.
     */
    static String newInspection(Home home, String inspType, String kind) throws Exception {
        String userId = home.getSharedPreferences("login_info", 0).getString("userID", "");
        JSONObject data = new JSONObject().put("InspDate", "2026-12-17").put("UserId", userId)
                .put("Latitude", "22.5").put("Longitude", "88.3").put("GeoAddress", "Howrah").put("Remarks", "");
        HttpURLConnectionModule module = new HttpURLConnectionModule();
        module.onRequest("Insert" + kind + "Insp", new JSONObject().put("post" + kind + "InspData", data).toString());
        String[] reply = new JSONObject(module.urlReceive).getString("Insert" + kind + "InspResult").split(":");
        CrewInspData row = new CrewInspData();
        for (Field field : CrewInspData.class.getFields()) {
            if (field.getType() == String.class) {
                field.set(row, field.getName().startsWith("REM") ? "" : "0");
            }
        }
        row.crewID = reply[2];
        row.insp_code = reply[2];
        row.newInspCode = reply[1];
        row.Inception_code = inspType;
        row.dayNiglt = "17/12/2026";
        new DatabaseHelper(home).insertInspectionData(row);
        home.getSharedPreferences("crew_details", 0).edit()
                .putString("InspId", reply[2]).putString("InspCode", inspType).apply();
        return reply[2];
    }

    /**
     * The General section of a type whose station list follows the chosen division: a new
     * inspector picks Kharagpur and its first station, saves, syncs the station's id to the
     * service and sees the station again on reopening.
     */
    static void firstStationOfChosenDivisionIsSavedShownAndSent(String inspType, String kind, Fragment list)
            throws Exception {
        Home home = TestSupport.loggedInHome().get();
        String id = newInspection(home, inspType, kind);
        openList(home, list);
        Fragment general = openSection(home, list, R.id.ll1);
        AwesomeSpinner division = general.getView().findViewById(R.id.sp2);
        AwesomeSpinner station = general.getView().findViewById(R.id.sp1);
        division.setSelection(2);
        assertEquals("Kharagpur", division.getSelectedItem());
        station.setSelection(0);
        assertEquals("Mecheda", station.getSelectedItem());
        ((AwesomeSpinner) general.getView().findViewById(R.id.sp3)).setSelection(1);
        save(home, general);

        assertEquals("12", sync(list, id).getString("Q1Ans"));
        general = openSection(home, list, R.id.ll1);
        assertEquals("Mecheda", ((AwesomeSpinner) general.getView().findViewById(R.id.sp1)).getSelectedItem());
    }

    /** Shows the type's checklist list in Home, as InspAdapter's edit icon does. */
    static Fragment openList(Home home, Fragment list) {
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_home, list, "list").addToBackStack("list").commit();
        until(list::isResumed);
        return list;
    }

    /** Taps a row of the list as a finger does; returns its section once the section is ready. */
    static Fragment openSection(Home home, Fragment list, int rowId) {
        tap(list.getView().findViewById(rowId));
        until(() -> shown(home) != list && shown(home).isResumed() && !busy());
        return shown(home);
    }

    /** A finger down and up on the view, as the app's touch-listening controls react on release. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the section's save and the Ok of its "Done!" dialog, which leads back to the list. */
    static void save(Home home, Fragment section) {
        section.getView().findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                done instanceof AlertDialog && done.isShowing());
        ((AlertDialog) done).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> shown(home) != section && shown(home).isResumed());
    }

    /** Taps the list's sync; returns the answers the service then holds for the inspection. */
    static JSONObject sync(Fragment list, String inspId) throws Exception {
        list.getView().findViewById(R.id.sync).performClick();
        until(() -> !busy());
        return atService(inspId).getJSONObject("Answers");
    }

    /** The inspection as the service holds it. */
    static JSONObject atService(String inspId) throws Exception {
        JSONArray inspections = new JSONObject(ServiceStandIn.state()).getJSONArray("inspections");
        for (int i = 0; i < inspections.length(); i++) {
            if (inspections.getJSONObject(i).getString("InspId").equals(inspId)) {
                return inspections.getJSONObject(i);
            }
        }
        throw new AssertionError("no inspection " + inspId + " at the service");
    }

    static Fragment shown(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_home);
    }

    static boolean busy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ACProgressFlower && dialog.isShowing();
    }
}
