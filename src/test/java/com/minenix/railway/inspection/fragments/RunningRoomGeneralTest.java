/*
 * Runs the shared General-section check in SectionScreens for the Running_Room type and
 * RunningRoom kind, opening row ll1 of a fresh running room list.
 */
package com.minenix.railway.inspection.fragments;

import com.minenix.railway.inspection.fragments.runningroom.RunningRoomInspectionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunningRoomGeneralTest {

    @Test
    public void stationOfChosenDivisionIsSavedShownAndSent() throws Exception {
        SectionScreens.firstStationOfChosenDivisionIsSavedShownAndSent(
                "Running_Room", "RunningRoom", new RunningRoomInspectionList());
    }
}
