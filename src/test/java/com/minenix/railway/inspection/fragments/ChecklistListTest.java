/*
 * Walks the checklist list that each inspection type opens from its report list. Every section row
 * must open a section fragment, and each type must yield the expected number of distinct sections.
 * Sync must send the saved answers and remarks until the service holds the inspection as final.
 * Leaving before a sync reply must end quietly. TYPES drives the loops: each entry's drawer item,
 * INSP_TYPE and service name go to SectionScreens.newInspection and openList, and its count is the
 * number of distinct section classes expected, for example 37 for the station type. Screens load
 * asynchronously, so every step waits with until on shown(home) and busy().
 */
package com.minenix.railway.inspection.fragments;

import static com.minenix.railway.inspection.TestSupport.until;
import static com.minenix.railway.inspection.fragments.SectionScreens.atService;
import static com.minenix.railway.inspection.fragments.SectionScreens.busy;
import static com.minenix.railway.inspection.fragments.SectionScreens.newInspection;
import static com.minenix.railway.inspection.fragments.SectionScreens.shown;
import static com.minenix.railway.inspection.fragments.SectionScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.connections.HttpURLConnectionModule;
import com.minenix.railway.inspection.databases.DatabaseHelper;
import com.minenix.railway.inspection.fragments.crewlobby.inspection.General;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


@RunWith(RobolectricTestRunner.class)
public class ChecklistListTest {

    /** Drawer item, INSP_TYPE, the service's name and the number of sections of the nine types. */
    private static final Object[][] TYPES = {
            {R.id.crewinsp, "CREW_LOBBI_INSP", "CrewLobby", 5}, {R.id.pantryCar, "PANTRY_CAR", "PantryCar", 6},
            {R.id.PowerCAR, "POWER_CAR", "PowerCar", 3}, {R.id.RunningRoom, "Running_Room", "RunningRoom", 8},
            {R.id.BrakeVan, "Brake_Van", "BrakeVan", 4}, {R.id.foot, "Foot_Plate", "FootPlate", 14},
            {R.id.lcinsp, "lc", "LC", 5}, {R.id.Coaching, "cd", "CoachingDepot", 7}, {R.id.station, "SI", "Station", 37}};

    @Test
    public void everyListOpensAllItsSections() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        // The toast count before the walk is compared at the end.
        int toasts = shadowOf(home.getApplication()).getShownToasts().size();
        for (Object[] type : TYPES) {
            // A new inspection of each type gives that type's report list a first row for openList
            // to open.
            newInspection(home, (String) type[1], (String) type[2]);
            Fragment list = openList(home, (int) type[0]);
            Set<String> sections = new HashSet<>();
            // The rows are looked up again on each pass because the list's views can be rebuilt
            // after returning to it.
            for (int i = 0; i < rows(list).size(); i++) {
                tap(rows(list).get(i));
                // Waits until another fragment is shown, resumed and no longer busy before its
                // class is recorded.
                until(() -> shown(home) != list && shown(home).isResumed() && !busy());
                // A set is used, so rows that open the same section class count once against the
                // expected number.
                sections.add(shown(home).getClass().getName());
                home.onBackPressed();
                until(() -> shown(home) == list && list.isResumed());
            }
            assertEquals(type[1] + " sections", type[3], sections.size());
            // Each opened screen must be a section class from an inspection package, not some
            // other fragment.
            assertTrue(sections.stream().allMatch(name -> name.contains(".inspection.")));
        }
        // The sections report a fault they catch as a toast; none came.
        assertEquals(toasts, shadowOf(home.getApplication()).getShownToasts().size());
    }

    @Test
    public void syncSendsTheSavedAnswersUntilTheInspectionIsFinal() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        String id = newInspection(home, "CREW_LOBBI_INSP", "CrewLobby");
        Fragment list = openList(home, R.id.crewinsp);

        tap(list.getView().findViewById(R.id.General));
        until(() -> shown(home) instanceof General && !busy());
        View general = shown(home).getView();
        ((AwesomeSpinner) general.findViewById(R.id.sp_q1)).setSelection(2); // Kharagpur, listed last
        ((AwesomeSpinner) general.findViewById(R.id.sp_q2)).setSelection(1);
        ((AwesomeSpinner) general.findViewById(R.id.sp_q3)).setSelection(0); // Day
        ((AwesomeSpinner) general.findViewById(R.id.sp_q4)).setSelection(2); // Not Satisfactory
        general.findViewById(R.id.submit).performClick();
        // Confirms General's save alert. The app then returns to the checklist list.
        answer("Done!");
        until(() -> shown(home) == list && list.isResumed());

        TestSupport.type(list.getView(), R.id.remarks, "Lobby register not signed");
        list.getView().findViewById(R.id.sync).performClick();
        // The sync alert's message tells that the update was accepted.
        assertEquals("Inspection Updated successfully", answer("Alert!"));
        JSONObject sent = atService(id);
        assertEquals("N", sent.getString("IsFinal"));
        assertEquals("Lobby register not signed", sent.getString("Remarks"));
        // The picks reach the service as codes: Kharagpur at index 2 as DivisionId "1", Day as
        // InspShift "D", and sp_q4's index 2 as Q1Ans "2".
        assertEquals("1", sent.getJSONObject("Answers").getString("DivisionId"));
        assertEquals("D", sent.getJSONObject("Answers").getString("InspShift"));
        assertEquals("2", sent.getJSONObject("Answers").getString("Q1Ans"));

        // Final-submitted elsewhere meanwhile; the next sync is refused and the local copy goes.
        HttpURLConnectionModule module = new HttpURLConnectionModule();
        // A direct request with the same UserId, a pXml holding only the InspId and IsFinal "Y"
        // makes the service hold the inspection as final.
        module.onRequest("UpdateCrewLobbyInsp", new JSONObject().put("postCrewLobbyInspData", new JSONObject()
                .put("pXml", "<Document><Table><InspId>" + id + "</InspId></Table></Document>")
                .put("IsFinal", "Y").put("UserId", sent.getString("UserId")).put("Remarks", "")).toString());
        until(() -> shown(home) instanceof AddReport && shown(home).isResumed());
        Fragment again = openList(home, R.id.crewinsp);
        // The typed remarks were kept locally and come back when the list is reopened.
        assertEquals("Lobby register not signed",
                ((TextInputLayout) again.getView().findViewById(R.id.remarks)).getEditText().getText().toString());
        again.getView().findViewById(R.id.sync).performClick();
        // The service now refuses the sync because the inspection is already final.
        assertEquals("Inspection already final saved", answer("Alert!"));
        until(() -> shown(home) instanceof AddReport && shown(home).isResumed());
        RecyclerView rows = shown(home).getView().findViewById(R.id.center_name);
        // After the refusal the row has left the report list, and the local row is deleted as
        // well.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(new DatabaseHelper(home).getAllInspList(id, "CREW_LOBBI_INSP").isEmpty());
    }

    @Test
    public void leavingBeforeTheSyncsReplyStopsItQuietly() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        for (Object[] type : TYPES) {
            String id = newInspection(home, (String) type[1], (String) type[2]);
            // Only this inspection is marked General-saved, so its sync goes ahead without opening
            // General.
            new DatabaseHelper(home).getWritableDatabase() // its General saved
                    .execSQL("UPDATE Inspection SET isUpload = 'S' WHERE inspectionID = ?", new Object[] {id});
            Fragment list = openList(home, (int) type[0]);

            // The type name is the assertion message, so a failure names the type whose sync did
            // not stop quietly.
            assertEquals(type[1] + " sync", List.of(), TestSupport.leaveBeforeTheReply(home,
                    () -> list.getView().findViewById(R.id.sync).performClick()));
            // After leaving, the report list is the screen shown.
            assertTrue(shown(home) instanceof AddReport);
        }
    }

    /** Waits for the app's alert with the title, presses its Ok; returns its message. */
    private static String answer(String title) {
        // Checking the title as well as visibility keeps an earlier alert, or one still being
        // loaded, from being taken.
        until(() -> !busy() && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString()));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(alert).getMessage().toString();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what Ok posts, such as returning to the list, before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** Opens the type's report list from the drawer and its first row's checklist list. */
    private static Fragment openList(Home home, int drawerItem) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(drawerItem));
        until(() -> shown(home) instanceof AddReport && shown(home).isResumed());
        RecyclerView rows = shown(home).getView().findViewById(R.id.center_name);
        // The first row's view holder must be laid out before its edit icon can be clicked.
        until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewedit).performClick();
        // The checklist fragment's class name ends in "InspectionList", for example
        // CrewLobbyInspectionList.
        until(() -> shown(home).getClass().getSimpleName().endsWith("InspectionList") && shown(home).isResumed());
        return shown(home);
    }

    /** The list's section rows: the views that react to a touch. */
    private static List<View> rows(Fragment list) {
        List<View> rows = new ArrayList<>();
        touchable(list.getView(), rows);
        return rows;
    }

    /**
     * Depth-first, with each view checked before its children, so rows are gathered in layout
     * order. A touchable group is still searched inside.
     */
    private static void touchable(View view, List<View> found) {
        if (shadowOf(view).getOnTouchListener() != null) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                touchable(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
