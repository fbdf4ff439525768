/*
 * Checks the crew lobby General section. Picking the third division, "Kharagpur", must make
 * "Mecheda" the first station. After save and sync the service must hold "12" as StationId, and
 * "Mecheda" must show again on reopening.
 */
package com.minenix.railway.inspection.fragments;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.fragments.crewlobby.CrewLobbyInspectionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrewLobbyGeneralTest {

    @Test
    public void firstStationOfChosenDivisionIsSavedShownAndSent() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        // The returned id is kept to find this inspection among the service's inspections after
        // sync.
        String id = SectionScreens.newInspection(home, "CREW_LOBBI_INSP", "CrewLobby");
        Fragment list = SectionScreens.openList(home, new CrewLobbyInspectionList());
        Fragment general = SectionScreens.openSection(home, list, R.id.General);
        AwesomeSpinner division = general.getView().findViewById(R.id.sp_q1);
        AwesomeSpinner station = general.getView().findViewById(R.id.sp_q2);
        division.setSelection(2);
        assertEquals("Kharagpur", division.getSelectedItem());
        // The division is set first, so the station at position 0 is read from the list that
        // follows the chosen division.
        station.setSelection(0);
        assertEquals("Mecheda", station.getSelectedItem());
        ((AwesomeSpinner) general.getView().findViewById(R.id.sp_q3)).setSelection(0);
        SectionScreens.save(home, general);

        // sync taps the list's sync, waits until no progress dialog shows and returns the Answers
        // object.
        assertEquals("12", SectionScreens.sync(list, id).getString("StationId"));
        general = SectionScreens.openSection(home, list, R.id.General);
        assertEquals("Mecheda", ((AwesomeSpinner) general.getView().findViewById(R.id.sp_q2)).getSelectedItem());
    }
}
