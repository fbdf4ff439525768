package com.minenix.railway.inspection.fragments;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.minenix.railway.inspection.Home;
import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.TestSupport;
import com.minenix.railway.inspection.fragments.runningroom.RunningRoomInspectionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunningRoomGeneralTest {

    @Test
    public void stationOfChosenDivisionIsSavedShownAndSent() throws Exception {
        Home home = TestSupport.loggedInHome().get();
        String id = SectionScreens.newInspection(home, "Running_Room", "RunningRoom");
        Fragment list = SectionScreens.openList(home, new RunningRoomInspectionList());
        Fragment general = SectionScreens.openSection(home, list, R.id.ll1);
        AwesomeSpinner division = general.getView().findViewById(R.id.sp2);
        AwesomeSpinner station = general.getView().findViewById(R.id.sp1);
        division.setSelection(2);
        assertEquals("Kharagpur", division.getSelectedItem());
        station.setSelection(0);
        assertEquals("Mecheda", station.getSelectedItem());
        ((AwesomeSpinner) general.getView().findViewById(R.id.sp3)).setSelection(1);
        SectionScreens.save(home, general);

        assertEquals("12", SectionScreens.sync(list, id).getString("Q1Ans"));
        general = SectionScreens.openSection(home, list, R.id.ll1);
        assertEquals("Mecheda", ((AwesomeSpinner) general.getView().findViewById(R.id.sp1)).getSelectedItem());
    }
}
