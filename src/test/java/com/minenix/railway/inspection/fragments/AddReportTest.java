/*
 * Tests the crew lobby report list: search filtering, final submit of a ticked inspection, refusal
 * when General was never saved, and stopping quietly when the user leaves before a save or
 * final-submit reply. Each test starts on that list with location allowed. newInspection adds rows
 * through the real Add Inspection form, and shownCodes reads the codes of the RecyclerView's
 * current child views. Final submit follows this path: the edit icon opens the checklist, General
 * is saved with three picks, back returns to the list, tapping the row ticks it, and FinalSubmit
 * sends it.
 */
package com.minenix.railway.inspection.fragments;

import static android.os.Looper.getMainLooper;
import static com.minenix.railway.inspection.fragments.AddInspectionTest.items;
import static com.minenix.railway.inspection.fragments.AddInspectionTest.message;
import static com.minenix.railway.inspection.fragments.AddInspectionTest.pick;
import static com.minenix.railway.inspection.fragments.SectionScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.ServiceStandIn;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddReportTest {

    private Home home;

    @Before
    public void crewLobbyReportList() throws Exception {
        AddInspectionTest.allowLocation();
        home = AddInspectionTest.crewLobbyReportList();
    }

    @Test
    public void searchLeavesMatchingRowsAndClosingBringsAllBack() {
        String first = newInspection("Inception 1");
        String second = newInspection("Inception 2");
        SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.findViewById(androidx.appcompat.R.id.search_button).performClick();

        ((EditText) search.findViewById(androidx.appcompat.R.id.search_src_text)).setText("ion 2");
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(second), shownCodes());

        // Closing the search brings back every row in its original order.
        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(first, second), shownCodes());
    }

    @Test
    public void finalSubmitOfTickedInspectionReachesServiceAndLeavesList() throws Exception {
        String code = newInspection("Inception 1");
        // The edit icon on the first row opens that inspection's checklist.
        rows().getChildAt(0).findViewById(R.id.imageViewedit).performClick();
        shadowOf(getMainLooper()).idle();
        tap(home.findViewById(R.id.General));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits for the loading dialog to close, after which the General spinners have their
        // items.
        TestSupport.until(() -> !loading.isShowing());
        pick(home.findViewById(R.id.sp_q1), "Kharagpur");
        // Picks whichever entry is second in the list, without depending on its name.
        pick(home.findViewById(R.id.sp_q2), items(home.findViewById(R.id.sp_q2)).get(1));
        pick(home.findViewById(R.id.sp_q3), "Day");
        home.findViewById(R.id.submit).performClick();
        confirm();
        // Back leaves General and returns to the report list.
        home.onBackPressed();
        shadowOf(getMainLooper()).idle();

        // The tap ticks the row, and FinalSubmit acts on the ticked rows.
        tap(rows().getChildAt(0));
        tap(home.findViewById(R.id.FinalSubmit));
        TestSupport.until(() -> message(ShadowDialog.getLatestDialog()).equals("Inspection Final Submit Done."));
        confirm();

        String isFinal = null;
        // The service entry is found by the code shown in the list, and its IsFinal must be "Y".
        JSONArray inspections = new JSONObject(ServiceStandIn.state()).getJSONArray("inspections");
        for (int i = 0; i < inspections.length(); i++) {
            if (inspections.getJSONObject(i).getString("InspCode").equals(code)) {
                isFinal = inspections.getJSONObject(i).getString("IsFinal");
            }
        }
        assertEquals("Y", isFinal);
        // A final-submitted inspection leaves the list.
        assertEquals(List.of(), shownCodes());
    }

    @Test
    public void finalSubmitOfTickedInspectionWithNoSavedAnswersSendsNothing() throws Exception {
        newInspection("Inception 1");
        // The whole state string is kept, so equality afterwards means no request changed the
        // service.
        String before = ServiceStandIn.state();

        tap(rows().getChildAt(0));
        tap(home.findViewById(R.id.FinalSubmit));

        // The row's General section was never saved, so final submit stops with this toast.
        assertEquals("Please save general details first!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ServiceStandIn.state());
    }

    @Test
    public void leavingBeforeASaveOrFinalSubmitReplyStopsQuietly() throws Exception {
        View form = AddInspectionTest.openNewInspection(home);
        pick(form.findViewById(R.id.insp_type), "Inception 1");
        AddInspectionTest.locate();
        // Leaving while the save reply is pending must produce an empty list from
        // TestSupport.leaveBeforeTheReply.
        assertEquals(List.of(), TestSupport.leaveBeforeTheReply(home, () -> form.findViewById(R.id.submit).performClick()));

        newInspection("Inception 1");
        // Marks every row as General-saved directly in the table, so final submit gets past its
        // check without opening General.
        new DatabaseHelper(home).getWritableDatabase().execSQL("UPDATE Inspection SET isUpload = 'S'"); // General saved
        tap(rows().getChildAt(0));
        assertEquals(List.of(), TestSupport.leaveBeforeTheReply(home, () -> tap(home.findViewById(R.id.FinalSubmit))));
    }

    /** Adds an inspection of the given kind through the list's add button; returns its code. */
    private String newInspection(String kind) {
        View form = AddInspectionTest.openNewInspection(home);
        pick(form.findViewById(R.id.insp_type), kind);
        AddInspectionTest.save(form);
        List<String> codes = shownCodes();
        // New rows are shown last, so the last shown code is the one just added.
        return codes.get(codes.size() - 1);
    }

    private RecyclerView rows() {
        return home.findViewById(R.id.center_name);
    }

    /**
     * Only the child views currently present are read, not every adapter item.
     */
    private List<String> shownCodes() {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) {
            codes.add(((TextView) rows().getChildAt(i).findViewById(R.id.inspcode)).getText().toString());
        }
        return codes;
    }

    /**
     * Presses Ok on the newest alert and runs whatever that press posts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
