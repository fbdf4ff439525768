package com.minenix.railway.inspection.databases;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minenix.railway.inspection.adapters.CrewInspData;

/*
 * Methods that write crew inspection answers into the Inspection table, each keyed by
 * inspection ID and inception code.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Stores answers 81 to 83 for one inspection. Each ANS_n column takes the value of KEY_Qn, and
     * columns not listed here keep their current values. Every other method in this class follows
     * the same pattern for its own block of answers.
     */
    public void updateInspectionAssuranceRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        // Both keys must match for a row to change, and they are passed as bound arguments rather
        // than spliced into the SQL, so a quote inside an inception code cannot alter the
        // statement. Every row that shares this inspection ID and inception code is updated
        // together. If no row matches, nothing is written and no row is created, so the Inspection
        // row must already exist before any of these methods run. The same clause is built the
        // same way in every method of this class.
        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        // This is fetched on every call and is not closed afterwards. SQLiteOpenHelper keeps the
        // opened database and returns it again on later calls. If the database cannot be opened
        // for writing, this throws before any value is stored.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        // ContentValues keeps a null value as SQL NULL, so any KEY_Q field still null in
        // crewInspData clears whatever answer was saved earlier in that column. This holds for
        // every put in this class.
        dataToInsert.put("ANS_81", crewInspData.KEY_Q81);
        dataToInsert.put("ANS_82", crewInspData.KEY_Q82);
        dataToInsert.put("ANS_83", crewInspData.KEY_Q83);

        // The count of changed rows that update returns is discarded, so callers cannot tell a
        // saved answer from a missing row. The same holds in every method below.
        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 73 to 80, which is eight columns in a single update.
     */
    public void updateInspectionSwrGwrSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_73", crewInspData.KEY_Q73);
        dataToInsert.put("ANS_74", crewInspData.KEY_Q74);
        dataToInsert.put("ANS_75", crewInspData.KEY_Q75);
        dataToInsert.put("ANS_76", crewInspData.KEY_Q76);
        dataToInsert.put("ANS_77", crewInspData.KEY_Q77);
        dataToInsert.put("ANS_78", crewInspData.KEY_Q78);
        dataToInsert.put("ANS_79", crewInspData.KEY_Q79);
        dataToInsert.put("ANS_80", crewInspData.KEY_Q80);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 57 to 59 in one statement, so either all three change or none do.
     */
    public void updateInspectionCautionOrderSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_57", crewInspData.KEY_Q57);
        dataToInsert.put("ANS_58", crewInspData.KEY_Q58);
        dataToInsert.put("ANS_59", crewInspData.KEY_Q59);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 54 to 56 for the row matching inspID and the inception code held in
     * crewInspData.
     */
    public void updateInspectionSickVehicleRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_54", crewInspData.KEY_Q54);
        dataToInsert.put("ANS_55", crewInspData.KEY_Q55);
        dataToInsert.put("ANS_56", crewInspData.KEY_Q56);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 49 to 53, which is five columns.
     */
    public void updateInspectionStableLoadRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_49", crewInspData.KEY_Q49);
        dataToInsert.put("ANS_50", crewInspData.KEY_Q50);
        dataToInsert.put("ANS_51", crewInspData.KEY_Q51);
        dataToInsert.put("ANS_52", crewInspData.KEY_Q52);
        dataToInsert.put("ANS_53", crewInspData.KEY_Q53);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores the single answer 48.
     */
    public void updateInspectionSmKeyBoxSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_48", crewInspData.KEY_Q48);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 39 to 47, which is nine columns in one statement.
     */
    public void updateInspectionKeyRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_39", crewInspData.KEY_Q39);
        dataToInsert.put("ANS_40", crewInspData.KEY_Q40);
        dataToInsert.put("ANS_41", crewInspData.KEY_Q41);
        dataToInsert.put("ANS_42", crewInspData.KEY_Q42);
        dataToInsert.put("ANS_43", crewInspData.KEY_Q43);
        dataToInsert.put("ANS_44", crewInspData.KEY_Q44);
        dataToInsert.put("ANS_45", crewInspData.KEY_Q45);
        dataToInsert.put("ANS_46", crewInspData.KEY_Q46);
        dataToInsert.put("ANS_47", crewInspData.KEY_Q47);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 35 to 38.
     */
    public void updateInspectionDisconnectionSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_35", crewInspData.KEY_Q35);
        dataToInsert.put("ANS_36", crewInspData.KEY_Q36);
        dataToInsert.put("ANS_37", crewInspData.KEY_Q37);
        dataToInsert.put("ANS_38", crewInspData.KEY_Q38);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 29 to 34, which is six columns.
     */
    public void updateInspectionSignalFalureSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_29", crewInspData.KEY_Q29);
        dataToInsert.put("ANS_30", crewInspData.KEY_Q30);
        dataToInsert.put("ANS_31", crewInspData.KEY_Q31);
        dataToInsert.put("ANS_32", crewInspData.KEY_Q32);
        dataToInsert.put("ANS_33", crewInspData.KEY_Q33);
        dataToInsert.put("ANS_34", crewInspData.KEY_Q34);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Writes answers 1 to 8, plus the extra ANS_07 column, and also stamps the row's isUpload
     * flag. No other method in this class touches isUpload.
     */
    public void updateInspectionGeneralSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_1", crewInspData.KEY_Q1);
        dataToInsert.put("ANS_2", crewInspData.KEY_Q2);
        dataToInsert.put("ANS_3", crewInspData.KEY_Q3);
        dataToInsert.put("ANS_4", crewInspData.KEY_Q4);
        dataToInsert.put("ANS_5", crewInspData.KEY_Q5);
        dataToInsert.put("ANS_6", crewInspData.KEY_Q6);
        dataToInsert.put("ANS_7", crewInspData.KEY_Q7);
        // ANS_07 and ANS_7 are two distinct columns, and KEY_Q07 and KEY_Q7 are two distinct
        // fields. The leading zero is part of the name, so renaming either one would send an
        // answer to the wrong column.
        dataToInsert.put("ANS_07", crewInspData.KEY_Q07);
        dataToInsert.put("ANS_8", crewInspData.KEY_Q8);
        // The flag is set to "S" on every call, whatever the answers are. Because it goes through
        // the same update, it changes only on rows that matched both keys.
        dataToInsert.put("isUpload", "S");

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 9 to 11.
     */
    public void updateInspectionSmDiarySI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_9", crewInspData.KEY_Q9);
        dataToInsert.put("ANS_10", crewInspData.KEY_Q10);
        dataToInsert.put("ANS_11", crewInspData.KEY_Q11);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores only answer 16. Answers 12 to 15 are written by updateInspectionTrainSignalSI, so
     * saving either section leaves the other section's columns unchanged.
     */
    public void updateInspectionPvtNoSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_16", crewInspData.KEY_Q16);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 12 to 15. Answer 16 is left to updateInspectionPvtNoSI.
     */
    public void updateInspectionTrainSignalSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_12", crewInspData.KEY_Q12);
        dataToInsert.put("ANS_13", crewInspData.KEY_Q13);
        dataToInsert.put("ANS_14", crewInspData.KEY_Q14);
        dataToInsert.put("ANS_15", crewInspData.KEY_Q15);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 17 to 25, which is nine columns.
     */
    public void updateInspectionBlockInstrumnetSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_17", crewInspData.KEY_Q17);
        dataToInsert.put("ANS_18", crewInspData.KEY_Q18);
        dataToInsert.put("ANS_19", crewInspData.KEY_Q19);
        dataToInsert.put("ANS_20", crewInspData.KEY_Q20);
        dataToInsert.put("ANS_21", crewInspData.KEY_Q21);
        dataToInsert.put("ANS_22", crewInspData.KEY_Q22);
        dataToInsert.put("ANS_23", crewInspData.KEY_Q23);
        dataToInsert.put("ANS_24", crewInspData.KEY_Q24);
        dataToInsert.put("ANS_25", crewInspData.KEY_Q25);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 26 to 28.
     */
    public void updateInspectionAuthorityToProceedSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_26", crewInspData.KEY_Q26);
        dataToInsert.put("ANS_27", crewInspData.KEY_Q27);
        dataToInsert.put("ANS_28", crewInspData.KEY_Q28);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 84 and 85.
     */
    public void updateInspectionRuleBookSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_84", crewInspData.KEY_Q84);
        dataToInsert.put("ANS_85", crewInspData.KEY_Q85);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 86 to 90, which is five columns.
     */
    public void updateInspectionInspectionRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_86", crewInspData.KEY_Q86);
        dataToInsert.put("ANS_87", crewInspData.KEY_Q87);
        dataToInsert.put("ANS_88", crewInspData.KEY_Q88);
        dataToInsert.put("ANS_89", crewInspData.KEY_Q89);
        dataToInsert.put("ANS_90", crewInspData.KEY_Q90);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 91 to 94.
     */
    public void updateInspectionJointInspectonSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_91", crewInspData.KEY_Q91);
        dataToInsert.put("ANS_92", crewInspData.KEY_Q92);
        dataToInsert.put("ANS_93", crewInspData.KEY_Q93);
        dataToInsert.put("ANS_94", crewInspData.KEY_Q94);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 95 to 97.
     */
    public void updateInspectionTestingofPointsSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_95", crewInspData.KEY_Q95);
        dataToInsert.put("ANS_96", crewInspData.KEY_Q96);
        dataToInsert.put("ANS_97", crewInspData.KEY_Q97);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 98 and 99.
     */
    public void updateInspectionSafetyRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_98", crewInspData.KEY_Q98);
        dataToInsert.put("ANS_99", crewInspData.KEY_Q99);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores the single answer 100.
     */
    public void updateInspectionSafetyMeetingRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_100", crewInspData.KEY_Q100);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores the single answer 101.
     */
    public void updateInspectionFireDrillSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_101", crewInspData.KEY_Q101);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 102 to 113, which is twelve columns and the largest block written by any one
     * method here.
     */
    public void updateInspectionSafetyEquipmentSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_102", crewInspData.KEY_Q102);
        dataToInsert.put("ANS_103", crewInspData.KEY_Q103);
        dataToInsert.put("ANS_104", crewInspData.KEY_Q104);
        dataToInsert.put("ANS_105", crewInspData.KEY_Q105);
        dataToInsert.put("ANS_106", crewInspData.KEY_Q106);
        dataToInsert.put("ANS_107", crewInspData.KEY_Q107);
        dataToInsert.put("ANS_108", crewInspData.KEY_Q108);
        dataToInsert.put("ANS_109", crewInspData.KEY_Q109);
        dataToInsert.put("ANS_110", crewInspData.KEY_Q110);
        dataToInsert.put("ANS_111", crewInspData.KEY_Q111);
        dataToInsert.put("ANS_112", crewInspData.KEY_Q112);
        dataToInsert.put("ANS_113", crewInspData.KEY_Q113);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 114 to 116.
     */
    public void updateInspectionAccidentRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_114", crewInspData.KEY_Q114);
        dataToInsert.put("ANS_115", crewInspData.KEY_Q115);
        dataToInsert.put("ANS_116", crewInspData.KEY_Q116);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 117 and 118.
     */
    public void updateInspectionFogSignalRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_117", crewInspData.KEY_Q117);
        dataToInsert.put("ANS_118", crewInspData.KEY_Q118);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 119 to 123, which is five columns.
     */
    public void updateInspectionveederCounterRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_119", crewInspData.KEY_Q119);
        dataToInsert.put("ANS_120", crewInspData.KEY_Q120);
        dataToInsert.put("ANS_121", crewInspData.KEY_Q121);
        dataToInsert.put("ANS_122", crewInspData.KEY_Q122);
        dataToInsert.put("ANS_123", crewInspData.KEY_Q123);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores the single answer 124.
     */
    public void updateInspectionCompleteRegisterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_124", crewInspData.KEY_Q124);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 125 and 126.
     */
    public void updateInspectionIdCoverSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_125", crewInspData.KEY_Q125);
        dataToInsert.put("ANS_126", crewInspData.KEY_Q126);
        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 127 to 133, which is seven columns.
     */
    public void updateInspectionPosterSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_127", crewInspData.KEY_Q127);
        dataToInsert.put("ANS_128", crewInspData.KEY_Q128);
        dataToInsert.put("ANS_129", crewInspData.KEY_Q129);
        dataToInsert.put("ANS_130", crewInspData.KEY_Q130);
        dataToInsert.put("ANS_131", crewInspData.KEY_Q131);
        dataToInsert.put("ANS_132", crewInspData.KEY_Q132);
        dataToInsert.put("ANS_133", crewInspData.KEY_Q133);
        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    public void updateInspectionBoardesSafetySI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_127", crewInspData.KEY_Q127);
        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 134 and 135.
     */
    public void updateInspectionControlOrderBookSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_134", crewInspData.KEY_Q134);
        dataToInsert.put("ANS_135", crewInspData.KEY_Q135);
        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 136 and 137.
     */
    public void updateInspectionSidingKeySI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_136", crewInspData.KEY_Q136);
        dataToInsert.put("ANS_137", crewInspData.KEY_Q137);
        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 138 to 140.
     */
    public void updateInspectionPassengerAmenitiesSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_138", crewInspData.KEY_Q138);
        dataToInsert.put("ANS_139", crewInspData.KEY_Q139);
        dataToInsert.put("ANS_140", crewInspData.KEY_Q140);
        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }

    /**
     * Stores answers 141 to 147, which is seven columns. This is the highest answer number written
     * by this class.
     */
    public void updateInspectionStationStaffSI (CrewInspData crewInspData, String inspID)
    {
        String ID=inspID;String inception_code;

        inception_code=crewInspData.Inception_code;

        String where_clause = "inspectionID = ?" + " AND " + "Inception_code = ? ";
        String[] whereArgs = {ID,inception_code};

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dataToInsert = new ContentValues();

        dataToInsert.put("ANS_141", crewInspData.KEY_Q141);
        dataToInsert.put("ANS_142", crewInspData.KEY_Q142);
        dataToInsert.put("ANS_143", crewInspData.KEY_Q143);
        dataToInsert.put("ANS_144", crewInspData.KEY_Q144);
        dataToInsert.put("ANS_145", crewInspData.KEY_Q145);
        dataToInsert.put("ANS_146", crewInspData.KEY_Q146);
        dataToInsert.put("ANS_147", crewInspData.KEY_Q147);

        db.update("Inspection",dataToInsert,where_clause,whereArgs);

    }


}
