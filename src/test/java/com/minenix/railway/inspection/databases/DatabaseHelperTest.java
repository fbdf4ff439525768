/*
 * Runs DatabaseHelper on the Robolectric application's database. Rows are built by inspection(),
 * inserted, updated one section at a time, read back, turned into upload XML and deleted. The
 * helpers insert and saveGeneral follow the app's two steps: adding an inspection, then saving its
 * General section, which moves isUpload from "N" to "S". The XML tests show that only saved rows
 * among the ticked ids reach the output. Several ids are passed as one string joined by "','",
 * which is the form these DatabaseHelper methods take for a ticked set.
 */
package com.minenix.railway.inspection.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minenix.railway.inspection.adapters.CrewInspData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * The Inception_code of crew lobby inspections, and the type that getActiveCrewData filters
     * on.
     */
    private static final String CREW = "CREW_LOBBI_INSP";
    private DatabaseHelper db;

    @Before
    public void setUp() {
        // A new helper is made for each test on the application Robolectric gives that test, so
        // each test starts from its own inserts.
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** A new inspection row as AddInspection inserts it: every answer "0". */
    static CrewInspData inspection(String id, String type) throws Exception {
        CrewInspData data = new CrewInspData();
        // getFields returns only the public fields. Each String answer starts as "0", so a field
        // the test never sets is read back as "0" rather than null. Fields of other types keep
        // their Java defaults.
        for (Field field : CrewInspData.class.getFields()) {
            if (field.getType() == String.class) {
                field.set(data, "0");
            }
        }
        data.crewID = id;
        // For example, inspection("3", CREW) gets the code "CODE3", which the XML tests look for
        // as <InspId>CODE3</InspId>.
        data.insp_code = "CODE" + id;
        data.Inception_code = type;
        data.station_db = "Howrah";
        return data;
    }

    private void insert(String id, String type) throws Exception {
        db.insertInspectionData(inspection(id, type));
    }

    /** Saves the crew lobby General section, which marks the row "S". */
    private void saveGeneral(String id, String type) throws Exception {
        CrewInspData answers = inspection(id, type);
        // "2" differs from the "0" default, so a read-back or the XML can show that the section
        // write landed.
        answers.KEY_Q4 = "2";
        db.updateInspectionGenDetails(answers, id);
    }

    @Test
    public void insertedInspectionIsListedForItsTypeAndReadBackWhole() throws Exception {
        CrewInspData row = inspection("1", CREW);
        row.KEY_Q200 = "7";
        db.insertInspectionData(row);
        insert("2", "PANTRY_CAR");

        // The PANTRY_CAR row is filtered out by type, which leaves one crew row.
        ArrayList<CrewInspData> listed = db.getActiveCrewData(CREW);
        assertEquals(1, listed.size());
        assertEquals("1", listed.get(0).crewID);
        assertEquals("Howrah", listed.get(0).station_db);
        CrewInspData read = db.getAllInspList("1", CREW).get(0);
        assertEquals("7", read.KEY_Q200);
        // A row that has only been inserted is still "N" because no section has been saved yet.
        assertEquals("N", read.isUpload);
    }

    @Test
    public void sectionUpdateWritesAnswersAndMarksRowSaved() throws Exception {
        insert("1", CREW);
        saveGeneral("1", CREW);

        CrewInspData read = db.getAllInspList("1", CREW).get(0);
        assertEquals("2", read.KEY_Q4);
        assertEquals("S", read.isUpload);
        assertTrue(db.getAllInspectionXml("1", CREW, "user").contains("<InspId>CODE1</InspId>"));
    }

    @Test
    public void crewLobbyXmlHoldsOneTablePerSavedTickedInspection() throws Exception {
        insert("1", CREW);
        insert("2", CREW);
        insert("3", CREW);
        saveGeneral("1", CREW);
        saveGeneral("3", CREW);

        // Row 2 is ticked but never saved, so it must not appear in the XML.
        String xml = db.getAllInspectionXml("1','2','3", CREW, "user");
        // The -1 limit keeps trailing empty pieces, so the piece count minus one equals the number
        // of "<Table>" tags. For example, "a<Table>b<Table>" splits into three pieces, which
        // counts as two tables.
        assertEquals(2, xml.split("<Table>", -1).length - 1);
        assertTrue(xml.contains("<InspId>CODE1</InspId>"));
        assertTrue(xml.contains("<InspId>CODE3</InspId>"));
        // KEY_Q4, set to "2" by saveGeneral, goes into the crew lobby XML as Q1Ans.
        assertTrue(xml.contains("<Q1Ans>2</Q1Ans>"));
    }

    @Test
    public void everyTypesXmlHoldsOneTablePerSavedTickedInspection() throws Exception {
        String[] types = {"PANTRY_CAR", "POWER_CAR", "Running_Room", "Brake_Van", "lc", "Foot_Plate", "cd",
            "SI"};
        // Every type reuses ids "1" and "2". The rows are told apart only by Inception_code, so
        // each XML call below must pick out its own type.
        for (String type : types) {
            insert("1", type);
            insert("2", type);
            saveGeneral("1", type);
            saveGeneral("2", type);
        }
        String[] xml = {
            db.getAllInspectionpantyXml("1','2", "PANTRY_CAR", "user"),
            db.getAllInspectionpowerXml("1','2", "POWER_CAR", "user"),
            db.getAllInspectionRunningRoomXml("1','2", "Running_Room", "user"),
            db.getAllInspectionBreakVanXml("1','2", "Brake_Van", "user"),
            db.getAllInspectionLcXml("1','2", "lc", "user"),
            db.getAllInspectionFootPlateXml("1','2", "Foot_Plate", "user"),
            db.getAllInspectionCDXml("1','2", "cd", "user"),
            db.getAllInspectionSIXml("1','2", "SI", "user")};
        for (int i = 0; i < types.length; i++) {
            // The type name is the assertion message, so a failure names the XML method's type.
            assertEquals(types[i], 2, xml[i].split("<Table>", -1).length - 1);
        }
    }

    @Test
    public void stationXmlSendsSafetyEquipmentAnswerAsQuestion110() throws Exception {
        insert("1", "SI");
        saveGeneral("1", "SI");
        CrewInspData answers = inspection("1", "SI");
        answers.KEY_Q109 = "4";
        // The safety equipment update writes KEY_Q109. The station XML sends that value under
        // Q110Ans.
        db.updateInspectionSafetyEquipmentSI(answers, "1");

        assertTrue(db.getAllInspectionSIXml("1", "SI", "user").contains("<Q110Ans>4</Q110Ans>"));
    }

    @Test
    public void deleteRemovesExactlyTheTickedInspectionsOfThatType() throws Exception {
        for (String id : new String[] {"1", "2", "3"}) {
            insert(id, CREW);
            saveGeneral(id, CREW);
        }
        insert("1", "PANTRY_CAR");
        saveGeneral("1", "PANTRY_CAR");

        // Only ids 1 and 2 of the crew type are removed. The PANTRY_CAR row with the same id 1
        // must survive.
        db.deleteInspById(CREW, "1','2");

        ArrayList<CrewInspData> crew = db.getActiveCrewData(CREW);
        assertEquals(1, crew.size());
        assertEquals("3", crew.get(0).crewID);
        assertEquals(1, db.getActiveCrewData("PANTRY_CAR").size());
    }

    @Test
    public void numberedRemarkIsReadBackByItsList() throws Exception {
        insert("1", CREW);

        // The last argument picks which numbered remark field is written, here REM3.
        db.updateRemarks1("1", CREW, "Lobby floor wet", "3");

        CrewInspData read = db.getAllInspList("1", CREW).get(0);
        assertEquals("Lobby floor wet", read.REM3);
        // REM2 keeps the "0" it had at insert, which shows that only the chosen slot changed.
        assertEquals("0", read.REM2);
    }
}
