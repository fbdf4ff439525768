/*
 * Checks, for one checklist section in each of nine inspection modules, that spinner answers and
 * typed text survive a save and a reopen. The SECTIONS table drives both tests. Each entry names
 * the local inspection type, the kind used to build the service call, a factory for a fresh list
 * fragment, the row that opens the section and the field ids to fill. Each pass calls
 * SectionScreens in a fixed order: newInspection, openList, openSection, answer, save, then
 * openSection again on the same list, since save's dialog leads back to that list.
 */
package com.minenix.railway.inspection.fragments;

import static com.minenix.railway.inspection.fragments.SectionScreens.newInspection;
import static com.minenix.railway.inspection.fragments.SectionScreens.openList;
import static com.minenix.railway.inspection.fragments.SectionScreens.openSection;
import static com.minenix.railway.inspection.fragments.SectionScreens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.fragments.LC.LCInspectionList;
import com.minenix.railway.inspection.fragments.brakevan.BrakeVanInspectionList;
import com.minenix.railway.inspection.fragments.coachingDepot.CoachingDepotInspectionList;
import com.minenix.railway.inspection.fragments.crewlobby.CrewLobbyInspectionList;
import com.minenix.railway.inspection.fragments.footplate.FootPlateInspectionList;
import com.minenix.railway.inspection.fragments.pantrycar.PantryCarInspectionList;
import com.minenix.railway.inspection.fragments.powervan.PowerVanInspectionList;
import com.minenix.railway.inspection.fragments.runningroom.RunningRoomInspectionList;
import com.minenix.railway.inspection.fragments.station.StationInspectionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class ChecklistSectionTest {

    /** One section of a module: type, the service's name, its list, the list row, its fields. */
    private record Section(String type, String kind, Supplier<Fragment> list, int row, int[] spinners, int[] texts) {
    }

    /**
     * The entries run in this order, and the second test takes entry 0, the LC row. Each spinner
     * and text id must exist in the view that the entry's row opens, or findViewById returns null
     * and the pass fails there. An empty texts array means only spinners are checked.
     */
    private static final Section[] SECTIONS = {
            new Section("lc", "LC", LCInspectionList::new, R.id.ll4, // Electrical
                    new int[]{R.id.sp74, R.id.sp75, R.id.sp80}, new int[]{}),
            new Section("Brake_Van", "BrakeVan", BrakeVanInspectionList::new, R.id.ll3, // Equipment
                    new int[]{R.id.sp31, R.id.sp36}, new int[]{}),
            new Section("cd", "CoachingDepot", CoachingDepotInspectionList::new, R.id.ll3, // Performance
                    new int[]{R.id.sp41, R.id.sp42}, new int[]{R.id.et43, R.id.et49}),
            new Section("CREW_LOBBI_INSP", "CrewLobby", CrewLobbyInspectionList::new, R.id.CounsellingRoom,
                    new int[]{R.id.sp_q52, R.id.sp_q57}, new int[]{}),
            new Section("Foot_Plate", "FootPlate", FootPlateInspectionList::new, R.id.ll2, // Train details
                    new int[]{R.id.sp6, R.id.sp10}, new int[]{R.id.et4, R.id.et8}),
            new Section("PANTRY_CAR", "PantryCar", PantryCarInspectionList::new, R.id.FireExtinguisher,
                    new int[]{R.id.sp_q10, R.id.sp_q12}, new int[]{}),
            new Section("POWER_CAR", "PowerCar", PowerVanInspectionList::new, R.id.record, // Maintenance record
                    new int[]{R.id.sp30, R.id.sp36}, new int[]{}),
            new Section("Running_Room", "RunningRoom", RunningRoomInspectionList::new, R.id.ll2, // Occupancy
                    new int[]{R.id.sp18, R.id.sp19}, new int[]{R.id.et20, R.id.et21}),
            new Section("SI", "Station", StationInspectionList::new, R.id.ll4, // Pvt No. Book
                    new int[]{R.id.sp16}, new int[]{}),
    };

    @Test
    public void eachModulesSectionShowsItsSavedAnswersOnReopening() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        for (Section section : SECTIONS) {
            newInspection(home, section.type(), section.kind());
            Fragment list = openList(home, section.list().get());
            Fragment screen = openSection(home, list, section.row());
            Object[] picked = new Object[section.spinners().length];
            for (int i = 0; i < picked.length; i++) {
                AwesomeSpinner spinner = screen.getView().findViewById(section.spinners()[i]);
                // Positions alternate so that neighbouring spinners differ: i = 0 picks 2, i = 1
                // picks 1, i = 2 picks 2; position 0 is never chosen here.
                spinner.setSelection(2 - i % 2);
                // The shown item is kept rather than a fixed label. The null check uses the type
                // as its message, so it names the module whose spinner has no item at that
                // position.
                picked[i] = spinner.getSelectedItem();
                assertNotNull(section.type(), picked[i]);
            }
            for (int i = 0; i < section.texts().length; i++) {
                // Each field gets the type plus its index, for example "cd0" and "cd1", so two
                // fields saved into each other's place would fail.
                TestSupport.type(screen.getView(), section.texts()[i], section.type() + i);
            }
            save(home, screen);

            // Reads the view of the section opened anew, not the widgets answered above.
            View again = openSection(home, list, section.row()).getView();
            for (int i = 0; i < picked.length; i++) {
                AwesomeSpinner spinner = again.findViewById(section.spinners()[i]);
                assertEquals(section.type(), picked[i], spinner.getSelectedItem());
            }
            for (int i = 0; i < section.texts().length; i++) {
                TextInputLayout text = again.findViewById(section.texts()[i]);
                assertEquals(section.type(), section.type() + i, text.getEditText().getText().toString());
            }
        }
    }

    @Test
    public void anAnswerTakenBackToNotVerifiedIsSavedSo() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        // Picks position 1, then goes back to 0 before saving, so a saved return to the first item
        // is told apart from the earlier pick being kept.
        Section electrical = SECTIONS[0];
        newInspection(home, electrical.type(), electrical.kind());
        Fragment list = openList(home, electrical.list().get());
        AwesomeSpinner spinner = openSection(home, list, electrical.row()).getView().findViewById(electrical.spinners()[0]);
        spinner.setSelection(1);
        spinner.setSelection(0);
        Object notVerified = spinner.getSelectedItem();
        // Only the spinner was kept, so the open section is found again through shown, which
        // returns the fragment in content_home.
        save(home, SectionScreens.shown(home));

        spinner = openSection(home, list, electrical.row()).getView().findViewById(electrical.spinners()[0]);
        assertEquals(notVerified, spinner.getSelectedItem());
    }
}
