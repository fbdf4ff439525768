/*
 * Runs the shared General-section check in SectionScreens for the SI type and Station kind through
 * a fresh station list, expecting "Mecheda" shown and "12" synced as Q1Ans.
 */
package com.minenix.railway.inspection.fragments;

import com.minenix.railway.inspection.fragments.station.StationInspectionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StationGeneralTest {

    @Test
    public void firstStationOfChosenDivisionIsSavedShownAndSent() throws Exception {
        SectionScreens.firstStationOfChosenDivisionIsSavedShownAndSent("SI", "Station", new StationInspectionList());
    }
}
