/*
 * Checks the foot plate section behind row ll1: its toolbar title, and that a shift chosen at
 * spinner position 2 is saved and shown as "NIGHT" when the section is reopened.
 */
package com.minenix.railway.inspection.fragments;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.fragments.footplate.FootPlateInspectionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionDirectionTest {

    @Test
    public void titledSavedNightShiftIsShownAgain() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        SectionScreens.newInspection(home, "Foot_Plate", "FootPlate");
        Fragment list = SectionScreens.openList(home, new FootPlateInspectionList());
        Fragment direction = SectionScreens.openSection(home, list, R.id.ll1);
        // The title is read from Home's toolbar, which the opened section is expected to set to
        // "Section and Direction".
        assertEquals("Section and Direction", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        TestSupport.type(direction.getView(), R.id.et1, "Kharagpur - Tatanagar");
        ((AwesomeSpinner) direction.getView().findViewById(R.id.sp2)).setSelection(1);
        ((AwesomeSpinner) direction.getView().findViewById(R.id.sp3)).setSelection(2);
        SectionScreens.save(home, direction);

        // Only the spinner at position 2 is checked after reopening; the typed text and the other
        // spinner are filled but not asserted.
        direction = SectionScreens.openSection(home, list, R.id.ll1);
        assertEquals("NIGHT", ((AwesomeSpinner) direction.getView().findViewById(R.id.sp3)).getSelectedItem());
    }
}
