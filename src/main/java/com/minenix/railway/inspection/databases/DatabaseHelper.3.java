package com.minenix.railway.inspection.databases;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minenix.railway.inspection.adapters.CrewInspData;

/**
 * Writes inspection answers into the "Inspection" table. Every method updates the rows matching
 * both inspectionID and Inception_code. It copies a fixed run of KEY_Qn fields into the ANS_n
 * columns of the same numbers. Nothing here inserts, so the row must already exist for a write to
 * land.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Equipment and register section: ANS_15 to ANS_31, 17 columns. This range shares columns with
     * the Gas, Pstaff, Occupancy, Reading Room, Dining Room and LPG Store methods. For a shared
     * column, whichever of these runs last decides the stored value.
     */
    public void updateInspectionEquiAndRegisterDetails(CrewInspData inspData, String strId) {
        // Both keys must match, so a row with the same id but a different Inception_code is left
        // as it is. The two values go in as '?' bind arguments, so quotes or other characters in
        // them are never read as SQL.
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};

        // get reference to the DB
        SQLiteDatabase db = this.getWritableDatabase();

        // create ContentValues to add column/value
        ContentValues values = new ContentValues();
        // Each ANS_n must stay paired with the KEY_Qn of the same number. A shifted pair stores an
        // answer under the wrong question and raises no error.
        values.put("ANS_15", inspData.KEY_Q15);
        values.put("ANS_16", inspData.KEY_Q16);
        values.put("ANS_17", inspData.KEY_Q17);
        values.put("ANS_18", inspData.KEY_Q18);
        values.put("ANS_19", inspData.KEY_Q19);
        values.put("ANS_20", inspData.KEY_Q20);
        values.put("ANS_21", inspData.KEY_Q21);
        values.put("ANS_22", inspData.KEY_Q22);
        values.put("ANS_23", inspData.KEY_Q23);
        values.put("ANS_24", inspData.KEY_Q24);
        values.put("ANS_25", inspData.KEY_Q25);
        values.put("ANS_26", inspData.KEY_Q26);
        values.put("ANS_27", inspData.KEY_Q27);
        values.put("ANS_28", inspData.KEY_Q28);
        values.put("ANS_29", inspData.KEY_Q29);
        values.put("ANS_30", inspData.KEY_Q30);
        values.put("ANS_31", inspData.KEY_Q31);
        // 3. update
        db.update("Inspection", values, where, whereArgs);

    }

    /**
     * P-staff section: ANS_18 to ANS_22. These are the same columns that Occupancy (18 to 21) and
     * Reading Room (22) write.
     */
    public void updateInspectionPstaffDetails(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        // The first call may create or upgrade the database file, and it throws SQLiteException if
        // the file cannot be opened for writing.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ANS_18", inspData.KEY_Q18);
        values.put("ANS_19", inspData.KEY_Q19);
        values.put("ANS_20", inspData.KEY_Q20);
        values.put("ANS_21", inspData.KEY_Q21);
        values.put("ANS_22", inspData.KEY_Q22);
        // The affected-row count is discarded, so a call whose keys match no row changes nothing
        // and reports nothing.
        db.update("Inspection", values, where, whereArgs);

    }

    ////Gas
    public void updateInspectionGasDetails(CrewInspData inspData, String strId) {
        // Gas section: ANS_13 to ANS_17. Gen_Details RR, Gen LC and Loco Details also write these
        // columns.
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ANS_13", inspData.KEY_Q13);
        values.put("ANS_14", inspData.KEY_Q14);
        values.put("ANS_15", inspData.KEY_Q15);
        values.put("ANS_16", inspData.KEY_Q16);
        values.put("ANS_17", inspData.KEY_Q17);
        db.update("Inspection", values, where, whereArgs);

    }

    ////Gen_Details
    public void updateInspectionGenDetailsRR(CrewInspData inspData, String strId) {
        // Gen_Details RR: ANS_1 to ANS_17, and it also sets isUpload.
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ANS_1", inspData.KEY_Q1);
        values.put("ANS_2", inspData.KEY_Q2);
        values.put("ANS_3", inspData.KEY_Q3);
        values.put("ANS_4", inspData.KEY_Q4);
        values.put("ANS_5", inspData.KEY_Q5);
        values.put("ANS_6", inspData.KEY_Q6);
        values.put("ANS_7", inspData.KEY_Q7);
        values.put("ANS_8", inspData.KEY_Q8);
        values.put("ANS_9", inspData.KEY_Q9);
        values.put("ANS_10", inspData.KEY_Q10);
        values.put("ANS_11", inspData.KEY_Q11);
        values.put("ANS_12", inspData.KEY_Q12);
        values.put("ANS_13", inspData.KEY_Q13);
        values.put("ANS_14", inspData.KEY_Q14);
        values.put("ANS_15", inspData.KEY_Q15);
        values.put("ANS_16", inspData.KEY_Q16);
        values.put("ANS_17", inspData.KEY_Q17);
        // Only this method and updateInspectionGenLC set isUpload to "S". The section methods
        // never touch that column, so saving a section afterwards leaves the flag unchanged.
        values.put("isUpload", "S");
        // This is one UPDATE statement, so the listed columns and the flag change together or not
        // at all. Separate method calls are separate statements.
        db.update("Inspection", values, where, whereArgs);

    }


    ////_ Bathroom_Details
    public void updateInspectionBathroomRR(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Bathroom: ANS_50 to ANS_54. These columns are also written by
        // updateInspectionEngineeringlLC.
        values.put("ANS_50", inspData.KEY_Q50);
        values.put("ANS_51", inspData.KEY_Q51);
        values.put("ANS_52", inspData.KEY_Q52);
        values.put("ANS_53", inspData.KEY_Q53);
        values.put("ANS_54", inspData.KEY_Q54);
        db.update("Inspection", values, where, whereArgs);
    }

    ////Bedroom_Details
    public void updateInspectionBedroomRR(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Bedroom: ANS_45 to ANS_49. This is again a subset of the Engineering LC range.
        values.put("ANS_45", inspData.KEY_Q45);
        values.put("ANS_46", inspData.KEY_Q46);
        values.put("ANS_47", inspData.KEY_Q47);
        values.put("ANS_48", inspData.KEY_Q48);
        values.put("ANS_49", inspData.KEY_Q49);
        db.update("Inspection", values, where, whereArgs);
    }

    ////Dining Room_Details
    public void updateInspectionDiningroomRR(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Dining room: ANS_24 to ANS_27. These lie inside both the equipment range (15 to 31) and
        // the Gen LC range (1 to 44).
        values.put("ANS_24", inspData.KEY_Q24);
        values.put("ANS_25", inspData.KEY_Q25);
        values.put("ANS_26", inspData.KEY_Q26);
        values.put("ANS_27", inspData.KEY_Q27);
        db.update("Inspection", values, where, whereArgs);
    }

    ////LPG Store_ Details
    public void updateInspectionLpgStoreRR(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // LPG store: ANS_28 to ANS_44, 17 columns. ANS_37 to ANS_44 are the same columns as the
        // Availability section, and all of them fall within Gen LC.
        values.put("ANS_28", inspData.KEY_Q28);
        values.put("ANS_29", inspData.KEY_Q29);
        values.put("ANS_30", inspData.KEY_Q30);
        values.put("ANS_31", inspData.KEY_Q31);
        values.put("ANS_32", inspData.KEY_Q32);
        values.put("ANS_33", inspData.KEY_Q33);
        values.put("ANS_34", inspData.KEY_Q34);
        values.put("ANS_35", inspData.KEY_Q35);
        values.put("ANS_36", inspData.KEY_Q36);
        values.put("ANS_37", inspData.KEY_Q37);
        values.put("ANS_38", inspData.KEY_Q38);
        values.put("ANS_39", inspData.KEY_Q39);
        values.put("ANS_40", inspData.KEY_Q40);
        values.put("ANS_41", inspData.KEY_Q41);
        values.put("ANS_42", inspData.KEY_Q42);
        values.put("ANS_43", inspData.KEY_Q43);
        values.put("ANS_44", inspData.KEY_Q44);
        db.update("Inspection", values, where, whereArgs);
    }

    ////Occupancy_Details
    public void updateInspectionOccupancyRR(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Occupancy: ANS_18 to ANS_21. These are the same columns as the first four of the P-staff
        // section.
        values.put("ANS_18", inspData.KEY_Q18);
        values.put("ANS_19", inspData.KEY_Q19);
        values.put("ANS_20", inspData.KEY_Q20);
        values.put("ANS_21", inspData.KEY_Q21);
        db.update("Inspection", values, where, whereArgs);
    }


    ////Other_Facility_Details
    public void updateInspectionOtherFacilityRR(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Other facility: ANS_55 to ANS_58. These are also covered by Engineering LC.
        values.put("ANS_55", inspData.KEY_Q55);
        values.put("ANS_56", inspData.KEY_Q56);
        values.put("ANS_57", inspData.KEY_Q57);
        values.put("ANS_58", inspData.KEY_Q58);
        db.update("Inspection", values, where, whereArgs);
    }


    ////Reading_Room_Details
    public void updateInspectionReadingRoomRR(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Reading room: ANS_22 and ANS_23.
        values.put("ANS_22", inspData.KEY_Q22);
        values.put("ANS_23", inspData.KEY_Q23);
        db.update("Inspection", values, where, whereArgs);
    }


    /**
     * Engineering LC: ANS_45 to ANS_63, 19 columns. It covers every column of the Bedroom,
     * Bathroom and Other Facility RR methods, and it shares ANS_63 with Bio Data.
     */
    public void updateInspectionEngineeringlLC(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};

        // get reference to the DB
        SQLiteDatabase db = this.getWritableDatabase();

        // create ContentValues to add column/value
        ContentValues values = new ContentValues();
        values.put("ANS_45", inspData.KEY_Q45);
        values.put("ANS_46", inspData.KEY_Q46);
        values.put("ANS_47", inspData.KEY_Q47);
        values.put("ANS_48", inspData.KEY_Q48);
        values.put("ANS_49", inspData.KEY_Q49);
        values.put("ANS_50", inspData.KEY_Q50);
        values.put("ANS_51", inspData.KEY_Q51);
        values.put("ANS_52", inspData.KEY_Q52);
        values.put("ANS_53", inspData.KEY_Q53);
        values.put("ANS_54", inspData.KEY_Q54);
        values.put("ANS_55", inspData.KEY_Q55);
        values.put("ANS_56", inspData.KEY_Q56);
        values.put("ANS_57", inspData.KEY_Q57);
        values.put("ANS_58", inspData.KEY_Q58);
        values.put("ANS_59", inspData.KEY_Q59);
        values.put("ANS_60", inspData.KEY_Q60);
        values.put("ANS_61", inspData.KEY_Q61);
        values.put("ANS_62", inspData.KEY_Q62);
        values.put("ANS_63", inspData.KEY_Q63);
        // 3. update
        db.update("Inspection", values, where, whereArgs);

    }

    ////Gen_LC
    public void updateInspectionGenLC(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};

        // get reference to the DB
        SQLiteDatabase db = this.getWritableDatabase();

        // create ContentValues to add column/value
        ContentValues values = new ContentValues();
        // Gen LC writes ANS_1 to ANS_44, 44 columns, which is the widest update here. Running it
        // after any section method that writes within 1 to 44 replaces those answers with whatever
        // inspData holds at that moment.
        values.put("ANS_1", inspData.KEY_Q1);
        values.put("ANS_2", inspData.KEY_Q2);
        values.put("ANS_3", inspData.KEY_Q3);
        values.put("ANS_4", inspData.KEY_Q4);
        values.put("ANS_5", inspData.KEY_Q5);
        values.put("ANS_6", inspData.KEY_Q6);
        values.put("ANS_7", inspData.KEY_Q7);
        values.put("ANS_8", inspData.KEY_Q8);
        values.put("ANS_9", inspData.KEY_Q9);
        values.put("ANS_10", inspData.KEY_Q10);
        values.put("ANS_11", inspData.KEY_Q11);
        values.put("ANS_12", inspData.KEY_Q12);
        values.put("ANS_13", inspData.KEY_Q13);
        values.put("ANS_14", inspData.KEY_Q14);
        values.put("ANS_15", inspData.KEY_Q15);
        values.put("ANS_16", inspData.KEY_Q16);
        values.put("ANS_17", inspData.KEY_Q17);
        values.put("ANS_18", inspData.KEY_Q18);
        values.put("ANS_19", inspData.KEY_Q19);
        values.put("ANS_20", inspData.KEY_Q20);
        values.put("ANS_21", inspData.KEY_Q21);
        values.put("ANS_22", inspData.KEY_Q22);
        values.put("ANS_23", inspData.KEY_Q23);
        values.put("ANS_24", inspData.KEY_Q24);
        values.put("ANS_25", inspData.KEY_Q25);
        values.put("ANS_26", inspData.KEY_Q26);
        values.put("ANS_27", inspData.KEY_Q27);
        values.put("ANS_28", inspData.KEY_Q28);
        values.put("ANS_29", inspData.KEY_Q29);
        values.put("ANS_30", inspData.KEY_Q30);
        values.put("ANS_31", inspData.KEY_Q31);
        values.put("ANS_32", inspData.KEY_Q32);
        values.put("ANS_33", inspData.KEY_Q33);
        values.put("ANS_34", inspData.KEY_Q34);
        values.put("ANS_35", inspData.KEY_Q35);
        values.put("ANS_36", inspData.KEY_Q36);
        values.put("ANS_37", inspData.KEY_Q37);
        values.put("ANS_38", inspData.KEY_Q38);
        values.put("ANS_39", inspData.KEY_Q39);
        values.put("ANS_40", inspData.KEY_Q40);
        values.put("ANS_41", inspData.KEY_Q41);
        values.put("ANS_42", inspData.KEY_Q42);
        values.put("ANS_43", inspData.KEY_Q43);
        values.put("ANS_44", inspData.KEY_Q44);
        // As in Gen_Details RR, this is the only other place isUpload is set.
        values.put("isUpload", "S");

        // 3. update
        db.update("Inspection", values, where, whereArgs);

    }

    ////st_lc
    public void updateInspectionSTLC(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};

        // get reference to the DB
        SQLiteDatabase db = this.getWritableDatabase();

        // create ContentValues to add column/value
        ContentValues values = new ContentValues();
        // ST LC: ANS_64 to ANS_73. ANS_64 to ANS_71 are also written by
        // updateInspectionAlpBioDataFP.
        values.put("ANS_64", inspData.KEY_Q64);
        values.put("ANS_65", inspData.KEY_Q65);
        values.put("ANS_66", inspData.KEY_Q66);
        values.put("ANS_67", inspData.KEY_Q67);
        values.put("ANS_68", inspData.KEY_Q68);
        values.put("ANS_69", inspData.KEY_Q69);
        values.put("ANS_70", inspData.KEY_Q70);
        values.put("ANS_71", inspData.KEY_Q71);
        values.put("ANS_72", inspData.KEY_Q72);
        values.put("ANS_73", inspData.KEY_Q73);

        db.update("Inspection", values, where, whereArgs);

    }

    ///Electrical
    public void updateInspectionElectricalLC(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Electrical: ANS_74 to ANS_80. ANS_77 to ANS_79 are also written by Guard, and ANS_80 by
        // Driving.
        values.put("ANS_74", inspData.KEY_Q74);
        values.put("ANS_75", inspData.KEY_Q75);
        values.put("ANS_76", inspData.KEY_Q76);
        values.put("ANS_77", inspData.KEY_Q77);
        values.put("ANS_78", inspData.KEY_Q78);
        values.put("ANS_79", inspData.KEY_Q79);
        values.put("ANS_80", inspData.KEY_Q80);
        db.update("Inspection", values, where, whereArgs);

    }


    ///Inspection Records
    public void updateInspectionInspectionRecordLC(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Inspection records: ANS_81 to ANS_85. These lie entirely inside the Driving range (80 to
        // 94).
        values.put("ANS_81", inspData.KEY_Q81);
        values.put("ANS_82", inspData.KEY_Q82);
        values.put("ANS_83", inspData.KEY_Q83);
        values.put("ANS_84", inspData.KEY_Q84);
        values.put("ANS_85", inspData.KEY_Q85);
        db.update("Inspection", values, where, whereArgs);

    }


////Actions
    public void updateInspectionActionAlpDuringWorkFP(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};
        // get reference to the DB
        SQLiteDatabase db = this.getWritableDatabase();
        // create ContentValues to add column/value
        ContentValues values = new ContentValues();
        // Action section: ANS_95 to ANS_100. No other method in this class writes these columns.
        values.put("ANS_95", inspData.KEY_Q95);
        values.put("ANS_96", inspData.KEY_Q96);
        values.put("ANS_97", inspData.KEY_Q97);
        values.put("ANS_98", inspData.KEY_Q98);
        values.put("ANS_99", inspData.KEY_Q99);
        values.put("ANS_100", inspData.KEY_Q100);
        // 3. update
        db.update("Inspection", values, where, whereArgs);

    }

    ////Bio_Data
    public void updateInspectionAlpBioDataFP(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};

        // get reference to the DB
        SQLiteDatabase db = this.getWritableDatabase();

        // create ContentValues to add column/value
        ContentValues values = new ContentValues();
        // Bio data: ANS_63 to ANS_71, 9 columns. This range touches Engineering LC at ANS_63 and
        // ST LC from ANS_64 on.
        values.put("ANS_63", inspData.KEY_Q63);
        values.put("ANS_64", inspData.KEY_Q64);
        values.put("ANS_65", inspData.KEY_Q65);
        values.put("ANS_66", inspData.KEY_Q66);
        values.put("ANS_67", inspData.KEY_Q67);
        values.put("ANS_68", inspData.KEY_Q68);
        values.put("ANS_69", inspData.KEY_Q69);
        values.put("ANS_70", inspData.KEY_Q70);
        values.put("ANS_71", inspData.KEY_Q71);
        // 3. update
        db.update("Inspection", values, where, whereArgs);

    }

    //////Availability
    public void updateInspectionAvailabilitySeftyFP(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};

        // get reference to the DB
        SQLiteDatabase db = this.getWritableDatabase();

        // create ContentValues to add column/value
        ContentValues values = new ContentValues();
        // Availability: ANS_37 to ANS_44. These are also written by LPG Store and Gen LC.
        values.put("ANS_37", inspData.KEY_Q37);
        values.put("ANS_38", inspData.KEY_Q38);
        values.put("ANS_39", inspData.KEY_Q39);
        values.put("ANS_40", inspData.KEY_Q40);
        values.put("ANS_41", inspData.KEY_Q41);
        values.put("ANS_42", inspData.KEY_Q42);
        values.put("ANS_43", inspData.KEY_Q43);
        values.put("ANS_44", inspData.KEY_Q44);
        // 3. update
        db.update("Inspection", values, where, whereArgs);

    }

    //////Driving
    public void updateInspectionDrivingTechFP(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};

        // get reference to the DB
        SQLiteDatabase db = this.getWritableDatabase();

        // create ContentValues to add column/value
        ContentValues values = new ContentValues();
        // Driving: ANS_80 to ANS_94, 15 columns. It includes all of the Inspection Records range
        // and the last Electrical column.
        values.put("ANS_80", inspData.KEY_Q80);
        values.put("ANS_81", inspData.KEY_Q81);
        values.put("ANS_82", inspData.KEY_Q82);
        values.put("ANS_83", inspData.KEY_Q83);
        values.put("ANS_84", inspData.KEY_Q84);
        values.put("ANS_85", inspData.KEY_Q85);
        values.put("ANS_86", inspData.KEY_Q86);
        values.put("ANS_87", inspData.KEY_Q87);
        values.put("ANS_88", inspData.KEY_Q88);
        values.put("ANS_89", inspData.KEY_Q89);
        values.put("ANS_90", inspData.KEY_Q90);
        values.put("ANS_91", inspData.KEY_Q91);
        values.put("ANS_92", inspData.KEY_Q92);
        values.put("ANS_93", inspData.KEY_Q93);
        values.put("ANS_94", inspData.KEY_Q94);
        // 3. update
        db.update("Inspection", values, where, whereArgs);

    }

    ////Guard
    public void updateInspectionGaurdFP(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};

        // get reference to the DB
        SQLiteDatabase db = this.getWritableDatabase();

        // create ContentValues to add column/value
        ContentValues values = new ContentValues();
        // Guard: ANS_77 to ANS_79. These lie inside the Electrical range.
        values.put("ANS_77", inspData.KEY_Q77);
        values.put("ANS_78", inspData.KEY_Q78);
        values.put("ANS_79", inspData.KEY_Q79);
        // 3. update
        db.update("Inspection", values, where, whereArgs);

    }

    ////Loco Details
    public void updateInspectionLocoDetailsFP(CrewInspData inspData, String strId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String[] whereArgs = {strId, inspData.Inception_code};

        // get reference to the DB
        SQLiteDatabase db = this.getWritableDatabase();

        // create ContentValues to add column/value
        ContentValues values = new ContentValues();
        // Loco details: ANS_11 to ANS_16. These overlap Gas (13 to 16), Gen_Details RR and Gen LC.
        values.put("ANS_11", inspData.KEY_Q11);
        values.put("ANS_12", inspData.KEY_Q12);
        values.put("ANS_13", inspData.KEY_Q13);
        values.put("ANS_14", inspData.KEY_Q14);
        values.put("ANS_15", inspData.KEY_Q15);
        values.put("ANS_16", inspData.KEY_Q16);
        // 3. update
        db.update("Inspection", values, where, whereArgs);

    }

}
