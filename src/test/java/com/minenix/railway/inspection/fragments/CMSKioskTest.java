/*
 * Checks that saving the crew lobby CMS Kiosk section without touching it stores "Not Verified"
 * for sp_q12. This applies when the stored answers hold values that no spinner can select.
 * Reopening the section shows what that save wrote.
 */
package com.minenix.railway.inspection.fragments;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.adapters.CrewInspData;
import com.minenix.railway.inspection.databases.DatabaseHelper;
import com.minenix.railway.inspection.fragments.crewlobby.CrewLobbyInspectionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CMSKioskTest {

    @Test
    public void untouchedSaveStoresNotVerifiedWhereNoAnswerCouldBeRestored() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        String id = SectionScreens.newInspection(home, "CREW_LOBBI_INSP", "CrewLobby");
        // Answers that no restore can select, as an untouched save without starting values left them.
        CrewInspData unanswered = new CrewInspData();
        unanswered.Inception_code = "CREW_LOBBI_INSP";
        new DatabaseHelper(home).updateInspectionCMSKisokDetails(unanswered, id);
        // The checklist list is opened after the update, so the section reads the altered row.
        Fragment list = SectionScreens.openList(home, new CrewLobbyInspectionList());
        SectionScreens.save(home, SectionScreens.openSection(home, list, R.id.CMSKiosk));

        // The section is opened a second time so the spinner is filled from the saved row and not
        // from the untouched screen.
        Fragment kiosk = SectionScreens.openSection(home, list, R.id.CMSKiosk);
        assertEquals("Not Verified", ((AwesomeSpinner) kiosk.getView().findViewById(R.id.sp_q12)).getSelectedItem());
    }
}
