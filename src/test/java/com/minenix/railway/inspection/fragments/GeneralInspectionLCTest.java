/*
 * Checks the LC General section. With the third division, "Kharagpur", picked, the first section
 * entry must be "Kharagpur-Hijli". The synced answers must hold "21" under Q2Ans, and the section
 * must show again on reopening.
 */
package com.minenix.railway.inspection.fragments;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.fragments.LC.LCInspectionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralInspectionLCTest {

    @Test
    public void sectionOfChosenDivisionIsSavedShownAndSent() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        String id = SectionScreens.newInspection(home, "lc", "LC");
        Fragment list = SectionScreens.openList(home, new LCInspectionList());
        Fragment general = SectionScreens.openSection(home, list, R.id.ll1);
        AwesomeSpinner division = general.getView().findViewById(R.id.sp3);
        AwesomeSpinner section = general.getView().findViewById(R.id.sp2);
        division.setSelection(2);
        assertEquals("Kharagpur", division.getSelectedItem());
        // Read only after the division is chosen, so position 0 comes from the list that follows
        // the division.
        section.setSelection(0);
        assertEquals("Kharagpur-Hijli", section.getSelectedItem());
        ((AwesomeSpinner) general.getView().findViewById(R.id.sp4)).setSelection(1);
        TestSupport.type(general.getView(), R.id.et1, "LC 12");
        SectionScreens.save(home, general);

        // Q2Ans is read from the Answers of this id's inspection at the service, once the sync's
        // progress dialog is gone.
        assertEquals("21", SectionScreens.sync(list, id).getString("Q2Ans"));
        general = SectionScreens.openSection(home, list, R.id.ll1);
        assertEquals("Kharagpur-Hijli", ((AwesomeSpinner) general.getView().findViewById(R.id.sp2)).getSelectedItem());
    }
}
