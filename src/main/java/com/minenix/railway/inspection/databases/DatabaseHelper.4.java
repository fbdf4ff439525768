package com.minenix.railway.inspection.databases;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minenix.railway.inspection.adapters.CrewInspData;

// Writes answers from a CrewInspData object into the Inspection table, one form section at a time.
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Writes answers 17 to 36 (20 columns) to the row matching both keys. Only the columns put
     * below change, and every other ANS column keeps its stored value. If no row matches, nothing
     * is written and no error is raised, because the row count from update is dropped. The other
     * methods follow the same pattern.
     */
    public void updateInspectionLocoEquipmentFP(CrewInspData inspData, String inspId) {
        // A row changes only when both inspectionID and Inception_code match. A row with the same
        // inspectionID under another Inception_code is left alone. Both values go in as bound
        // arguments, not as SQL text.
        String where = "inspectionID"+" = ? " + "AND " + "Inception_code" + " = ? ";
        // A null inspData throws NullPointerException here, before the database is opened. A null
        // inspId or Inception_code makes the update call throw IllegalArgumentException, because
        // SQLite bind values may not be null.
        String[] whereArgs = {inspId, inspData.Inception_code};

        // This may create or upgrade the database on first use. It throws SQLiteException if the
        // database cannot be opened for writing, and no column has changed at that point.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        // Each ANS_n column takes KEY_Qn with the same n. A mismatched pair stores an answer under
        // the wrong question and raises no error. A null field is written as SQL NULL, clearing
        // what the column held.
        valuesCD.put("ANS_17",inspData.KEY_Q17);
        valuesCD.put("ANS_18",inspData.KEY_Q18);
        valuesCD.put("ANS_19",inspData.KEY_Q19);
        valuesCD.put("ANS_20",inspData.KEY_Q20);
        valuesCD.put("ANS_21",inspData.KEY_Q21);
        valuesCD.put("ANS_22",inspData.KEY_Q22);
        valuesCD.put("ANS_23",inspData.KEY_Q23);
        valuesCD.put("ANS_24",inspData.KEY_Q24);
        valuesCD.put("ANS_25",inspData.KEY_Q25);
        valuesCD.put("ANS_26",inspData.KEY_Q26);
        valuesCD.put("ANS_27",inspData.KEY_Q27);
        valuesCD.put("ANS_28",inspData.KEY_Q28);
        valuesCD.put("ANS_29",inspData.KEY_Q29);
        valuesCD.put("ANS_30",inspData.KEY_Q30);
        valuesCD.put("ANS_31",inspData.KEY_Q31);
        valuesCD.put("ANS_32",inspData.KEY_Q32);
        valuesCD.put("ANS_33",inspData.KEY_Q33);
        valuesCD.put("ANS_34",inspData.KEY_Q34);
        valuesCD.put("ANS_35",inspData.KEY_Q35);
        valuesCD.put("ANS_36",inspData.KEY_Q36);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 45 to 53 (9 columns). These are the same columns as part of
     * updateInspectionPerformanceCD and updateInspectionSickLineCD, so on the same row the later
     * call wins.
     */
    public void updateInspectionLpBioDataFP(CrewInspData inspData, String inspId) {
        String where = "inspectionID"+" = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_45",inspData.KEY_Q45);
        valuesCD.put("ANS_46",inspData.KEY_Q46);
        valuesCD.put("ANS_47",inspData.KEY_Q47);
        valuesCD.put("ANS_48",inspData.KEY_Q48);
        valuesCD.put("ANS_49",inspData.KEY_Q49);

        valuesCD.put("ANS_50",inspData.KEY_Q50);
        valuesCD.put("ANS_51",inspData.KEY_Q51);
        valuesCD.put("ANS_52",inspData.KEY_Q52);
        valuesCD.put("ANS_53",inspData.KEY_Q53);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 72 to 76 (5 columns). Column 72 is also written by updateInspectionBioDataSI
     * and updateInspectionSickLineCD.
     */
    public void updateInspectionPersonalEquipmentAlpFP(CrewInspData inspData, String inspId) {
        String where = "inspectionID"+" = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_72",inspData.KEY_Q72);
        valuesCD.put("ANS_73",inspData.KEY_Q73);
        valuesCD.put("ANS_74",inspData.KEY_Q74);
        valuesCD.put("ANS_75",inspData.KEY_Q75);
        valuesCD.put("ANS_76",inspData.KEY_Q76);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 54 to 62 (9 columns). Columns 60 to 62 are also written by
     * updateInspectionBioDataSI.
     */
    public void updateInspectionPersonalEquipmentofLpFP(CrewInspData inspData, String inspId) {
        String where = "inspectionID"+" = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_54",inspData.KEY_Q54);
        valuesCD.put("ANS_55",inspData.KEY_Q55);
        valuesCD.put("ANS_56",inspData.KEY_Q56);
        valuesCD.put("ANS_57",inspData.KEY_Q57);
        valuesCD.put("ANS_58",inspData.KEY_Q58);

        valuesCD.put("ANS_59",inspData.KEY_Q59);
        valuesCD.put("ANS_60",inspData.KEY_Q60);
        valuesCD.put("ANS_61",inspData.KEY_Q61);
        valuesCD.put("ANS_62",inspData.KEY_Q62);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    public void updateInspectionSectionDirectionFP(CrewInspData inspData, String inspId) {
        String where = "inspectionID"+" = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_1", inspData.KEY_Q1);
        valuesCD.put("ANS_2", inspData.KEY_Q2);
        valuesCD.put("ANS_3", inspData.KEY_Q3);
        // Only this method and updateInspectionGeneralCD set isUpload, and always to "S". The row
        // is marked as soon as answers 1 to 3 are saved, whether or not any other section has been
        // filled.
        valuesCD.put("isUpload", "S");

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 111 to 126 (16 columns). Column 111 is shared with
     * updateInspectionMaintainPowerCarCD.
     */
    public void updateInspectionSectionObservationFP(CrewInspData inspData, String inspId) {
        String where = "inspectionID"+" = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_111", inspData.KEY_Q111);
        valuesCD.put("ANS_112", inspData.KEY_Q112);
        valuesCD.put("ANS_113", inspData.KEY_Q113);
        valuesCD.put("ANS_114", inspData.KEY_Q114);
        valuesCD.put("ANS_115", inspData.KEY_Q115);
        valuesCD.put("ANS_116", inspData.KEY_Q116);
        valuesCD.put("ANS_117", inspData.KEY_Q117);
        valuesCD.put("ANS_118", inspData.KEY_Q118);
        valuesCD.put("ANS_119", inspData.KEY_Q119);
        valuesCD.put("ANS_120", inspData.KEY_Q120);
        valuesCD.put("ANS_121", inspData.KEY_Q121);
        valuesCD.put("ANS_122", inspData.KEY_Q122);
        valuesCD.put("ANS_123", inspData.KEY_Q123);
        valuesCD.put("ANS_124", inspData.KEY_Q124);
        valuesCD.put("ANS_125", inspData.KEY_Q125);
        valuesCD.put("ANS_126", inspData.KEY_Q126);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 101 to 110 (10 columns). These overlap updateInspectionPowerCarCD at 101 to
     * 103 and updateInspectionMaintainPowerCarCD at 104 to 110.
     */
    public void updateInspectionSpecialFocusOnCrewFP(CrewInspData inspData, String inspId) {
        String where = "inspectionID"+" = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_101", inspData.KEY_Q101);
        valuesCD.put("ANS_102", inspData.KEY_Q102);
        valuesCD.put("ANS_103", inspData.KEY_Q103);
        valuesCD.put("ANS_104", inspData.KEY_Q104);
        valuesCD.put("ANS_105", inspData.KEY_Q105);
        valuesCD.put("ANS_106", inspData.KEY_Q106);
        valuesCD.put("ANS_107", inspData.KEY_Q107);
        valuesCD.put("ANS_108", inspData.KEY_Q108);
        valuesCD.put("ANS_109", inspData.KEY_Q109);
        valuesCD.put("ANS_110", inspData.KEY_Q110);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 4 to 10 (7 columns). The FP methods never overlap one another: 1-3, 4-10,
     * 17-36, 45-53, 54-62, 72-76, 101-110 and 111-126. None of them writes answers 11-16, 37-44,
     * 63-71 or 77-100.
     */
    public void updateInspectionTrainDetailsFP(CrewInspData inspData, String inspId) {
        String where = "inspectionID"+" = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_4", inspData.KEY_Q4);
        valuesCD.put("ANS_5", inspData.KEY_Q5);
        valuesCD.put("ANS_6", inspData.KEY_Q6);
        valuesCD.put("ANS_7", inspData.KEY_Q7);
        valuesCD.put("ANS_8", inspData.KEY_Q8);

        valuesCD.put("ANS_9", inspData.KEY_Q9);
        valuesCD.put("ANS_10", inspData.KEY_Q10);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * This writes the same columns and isUpload value as updateInspectionSectionDirectionFP. Both
     * rewrite ANS_1 to ANS_3 of the same row, so changing one does not change the other.
     */
    public void updateInspectionGeneralCD(CrewInspData inspData, String inspId) {
        String where = "inspectionID"+" = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_1", inspData.KEY_Q1);
        valuesCD.put("ANS_2", inspData.KEY_Q2);
        valuesCD.put("ANS_3", inspData.KEY_Q3);
        valuesCD.put("isUpload", "S");

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 60 to 72 (13 columns). These overlap updateInspectionSickLineCD (50 to 82),
     * updateInspectionPersonalEquipmentofLpFP (54 to 62) and, at 72,
     * updateInspectionPersonalEquipmentAlpFP. On the same row, whichever method runs last decides
     * the shared columns.
     */
    public void updateInspectionBioDataSI(CrewInspData inspData, String inspId) {
        String where = "inspectionID" + " = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_60", inspData.KEY_Q60);
        valuesCD.put("ANS_61", inspData.KEY_Q61);
        valuesCD.put("ANS_62", inspData.KEY_Q62);
        valuesCD.put("ANS_63", inspData.KEY_Q63);
        valuesCD.put("ANS_64", inspData.KEY_Q64);
        valuesCD.put("ANS_65", inspData.KEY_Q65);
        valuesCD.put("ANS_66", inspData.KEY_Q66);
        valuesCD.put("ANS_67", inspData.KEY_Q67);
        valuesCD.put("ANS_68", inspData.KEY_Q68);
        valuesCD.put("ANS_69", inspData.KEY_Q69);
        valuesCD.put("ANS_70", inspData.KEY_Q70);
        valuesCD.put("ANS_71", inspData.KEY_Q71);
        valuesCD.put("ANS_72", inspData.KEY_Q72);


        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 83 to 98 (16 columns).
     */
    public void updateInspectionMaintanLightingCD(CrewInspData inspData, String inspId) {
        String where = "inspectionID" + " = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_83", inspData.KEY_Q83);
        valuesCD.put("ANS_84", inspData.KEY_Q84);
        valuesCD.put("ANS_85", inspData.KEY_Q85);
        valuesCD.put("ANS_86", inspData.KEY_Q86);
        valuesCD.put("ANS_87", inspData.KEY_Q87);
        valuesCD.put("ANS_88", inspData.KEY_Q88);
        valuesCD.put("ANS_89", inspData.KEY_Q89);
        valuesCD.put("ANS_90", inspData.KEY_Q90);
        valuesCD.put("ANS_91", inspData.KEY_Q91);
        valuesCD.put("ANS_92", inspData.KEY_Q92);
        valuesCD.put("ANS_93", inspData.KEY_Q93);
        valuesCD.put("ANS_94", inspData.KEY_Q94);
        valuesCD.put("ANS_95", inspData.KEY_Q95);
        valuesCD.put("ANS_96", inspData.KEY_Q96);
        valuesCD.put("ANS_97", inspData.KEY_Q97);
        valuesCD.put("ANS_98", inspData.KEY_Q98);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 104 to 111 (8 columns), the last block of the CD range.
     */
    public void updateInspectionMaintainPowerCarCD(CrewInspData inspData, String inspId) {
        String where = "inspectionID" + " = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_104", inspData.KEY_Q104);
        valuesCD.put("ANS_105", inspData.KEY_Q105);
        valuesCD.put("ANS_106", inspData.KEY_Q106);
        valuesCD.put("ANS_107", inspData.KEY_Q107);
        valuesCD.put("ANS_108", inspData.KEY_Q108);
        valuesCD.put("ANS_109", inspData.KEY_Q109);
        valuesCD.put("ANS_110", inspData.KEY_Q110);
        valuesCD.put("ANS_111", inspData.KEY_Q111);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 41 to 49 (9 columns), directly after the block written by
     * updateInspectionPitLineCD.
     */
    public void updateInspectionPerformanceCD(CrewInspData inspData, String inspId) {
        String where = "inspectionID" + " = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_41", inspData.KEY_Q41);
        valuesCD.put("ANS_42", inspData.KEY_Q42);
        valuesCD.put("ANS_43", inspData.KEY_Q43);
        valuesCD.put("ANS_44", inspData.KEY_Q44);
        valuesCD.put("ANS_45", inspData.KEY_Q45);
        valuesCD.put("ANS_46", inspData.KEY_Q46);
        valuesCD.put("ANS_47", inspData.KEY_Q47);
        valuesCD.put("ANS_48", inspData.KEY_Q48);
        valuesCD.put("ANS_49", inspData.KEY_Q49);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 4 to 40 (37 columns). The CD blocks together cover 1 to 111 with no gap or
     * overlap: 1-3, 4-40, 41-49, 50-82, 83-98, 99-103 and 104-111. A new or resized block should
     * keep them disjoint, or one section would overwrite another.
     */
    public void updateInspectionPitLineCD(CrewInspData inspData, String inspId) {
        String where = "inspectionID" + " = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_4", inspData.KEY_Q4);
        valuesCD.put("ANS_5", inspData.KEY_Q5);
        valuesCD.put("ANS_6", inspData.KEY_Q6);
        valuesCD.put("ANS_7", inspData.KEY_Q7);
        valuesCD.put("ANS_8", inspData.KEY_Q8);
        valuesCD.put("ANS_9", inspData.KEY_Q9);
        valuesCD.put("ANS_10", inspData.KEY_Q10);
        valuesCD.put("ANS_11", inspData.KEY_Q11);
        valuesCD.put("ANS_12", inspData.KEY_Q12);
        valuesCD.put("ANS_13", inspData.KEY_Q13);
        valuesCD.put("ANS_14", inspData.KEY_Q14);
        valuesCD.put("ANS_15", inspData.KEY_Q15);
        valuesCD.put("ANS_16", inspData.KEY_Q16);
        valuesCD.put("ANS_17", inspData.KEY_Q17);
        valuesCD.put("ANS_18", inspData.KEY_Q18);
        valuesCD.put("ANS_19", inspData.KEY_Q19);
        valuesCD.put("ANS_20", inspData.KEY_Q20);
        valuesCD.put("ANS_21", inspData.KEY_Q21);
        valuesCD.put("ANS_22", inspData.KEY_Q22);
        valuesCD.put("ANS_23", inspData.KEY_Q23);
        valuesCD.put("ANS_24", inspData.KEY_Q24);
        valuesCD.put("ANS_25", inspData.KEY_Q25);
        valuesCD.put("ANS_26", inspData.KEY_Q26);
        valuesCD.put("ANS_27", inspData.KEY_Q27);
        valuesCD.put("ANS_28", inspData.KEY_Q28);
        valuesCD.put("ANS_29", inspData.KEY_Q29);
        valuesCD.put("ANS_30", inspData.KEY_Q30);
        valuesCD.put("ANS_31", inspData.KEY_Q31);
        valuesCD.put("ANS_32", inspData.KEY_Q32);
        valuesCD.put("ANS_33", inspData.KEY_Q33);
        valuesCD.put("ANS_34", inspData.KEY_Q34);
        valuesCD.put("ANS_35", inspData.KEY_Q35);
        valuesCD.put("ANS_36", inspData.KEY_Q36);
        valuesCD.put("ANS_37", inspData.KEY_Q37);
        valuesCD.put("ANS_38", inspData.KEY_Q38);
        valuesCD.put("ANS_39", inspData.KEY_Q39);
        valuesCD.put("ANS_40", inspData.KEY_Q40);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 99 to 103 (5 columns), between updateInspectionMaintanLightingCD and
     * updateInspectionMaintainPowerCarCD.
     */
    public void updateInspectionPowerCarCD(CrewInspData inspData, String inspId) {
        String where = "inspectionID" + " = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_99", inspData.KEY_Q99);
        valuesCD.put("ANS_100", inspData.KEY_Q100);
        valuesCD.put("ANS_101", inspData.KEY_Q101);
        valuesCD.put("ANS_102", inspData.KEY_Q102);
        valuesCD.put("ANS_103", inspData.KEY_Q103);


        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }

    /**
     * Writes answers 50 to 82 (33 columns), the second largest block after
     * updateInspectionPitLineCD.
     */
    public void updateInspectionSickLineCD(CrewInspData inspData, String inspId) {
        String where = "inspectionID" + " = ? " + "AND " + "Inception_code" + " = ? ";
        String[] whereArgs = {inspId, inspData.Inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues valuesCD = new ContentValues();

        valuesCD.put("ANS_50", inspData.KEY_Q50);
        valuesCD.put("ANS_51", inspData.KEY_Q51);
        valuesCD.put("ANS_52", inspData.KEY_Q52);
        valuesCD.put("ANS_53", inspData.KEY_Q53);
        valuesCD.put("ANS_54", inspData.KEY_Q54);
        valuesCD.put("ANS_55", inspData.KEY_Q55);
        valuesCD.put("ANS_56", inspData.KEY_Q56);
        valuesCD.put("ANS_57", inspData.KEY_Q57);
        valuesCD.put("ANS_58", inspData.KEY_Q58);
        valuesCD.put("ANS_59", inspData.KEY_Q59);
        valuesCD.put("ANS_60", inspData.KEY_Q60);
        valuesCD.put("ANS_61", inspData.KEY_Q61);
        valuesCD.put("ANS_62", inspData.KEY_Q62);
        valuesCD.put("ANS_63", inspData.KEY_Q63);
        valuesCD.put("ANS_64", inspData.KEY_Q64);
        valuesCD.put("ANS_65", inspData.KEY_Q65);
        valuesCD.put("ANS_66", inspData.KEY_Q66);
        valuesCD.put("ANS_67", inspData.KEY_Q67);
        valuesCD.put("ANS_68", inspData.KEY_Q68);
        valuesCD.put("ANS_69", inspData.KEY_Q69);
        valuesCD.put("ANS_70", inspData.KEY_Q70);
        valuesCD.put("ANS_71", inspData.KEY_Q71);
        valuesCD.put("ANS_72", inspData.KEY_Q72);
        valuesCD.put("ANS_73", inspData.KEY_Q73);
        valuesCD.put("ANS_74", inspData.KEY_Q74);
        valuesCD.put("ANS_75", inspData.KEY_Q75);
        valuesCD.put("ANS_76", inspData.KEY_Q76);
        valuesCD.put("ANS_77", inspData.KEY_Q77);
        valuesCD.put("ANS_78", inspData.KEY_Q78);
        valuesCD.put("ANS_79", inspData.KEY_Q79);
        valuesCD.put("ANS_80", inspData.KEY_Q80);
        valuesCD.put("ANS_81", inspData.KEY_Q81);
        valuesCD.put("ANS_82", inspData.KEY_Q82);

        // Updating row
        db.update("Inspection", valuesCD, where, whereArgs);
    }
}
