package com.minenix.railway.inspection.databases;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minenix.railway.inspection.adapters.CrewInspData;

/**
 * Each update method writes one range of ANS_ columns in the Inspection table, for the row matched
 * by inspection ID and Inception_code.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /** Update Inspection answers Q1–Q9 and mark the row for upload. */
    public void updateInspectionGenDetailsBV(CrewInspData inspData, String InsId) {
        // Both keys must match, so only the row for this inspection ID and this Inception_code is
        // changed.
        String where = "inspectionID = ? AND Inception_code = ? ";

        String InceptionCode = inspData.Inception_code;

        // SQLiteDatabase binds these as strings and throws IllegalArgumentException if either one
        // is null.
        String[] whereArgs = {InsId, InceptionCode};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // ContentValues keeps nulls, so an unanswered field writes NULL over any answer already
        // saved.
        values.put("ANS_1", inspData.KEY_Q1);
        values.put("ANS_2", inspData.KEY_Q2);
        values.put("ANS_3", inspData.KEY_Q3);
        values.put("ANS_4", inspData.KEY_Q4);
        values.put("ANS_5", inspData.KEY_Q5);
        values.put("ANS_6", inspData.KEY_Q6);
        values.put("ANS_7", inspData.KEY_Q7);
        values.put("ANS_8", inspData.KEY_Q8);
        values.put("ANS_9", inspData.KEY_Q9);
        // Of the four answer updates, only this one sets isUpload to "S". Saving Q10–Q63 leaves
        // the flag as it was.
        values.put("isUpload", "S");

        // The count of changed rows is ignored. If no row matches, nothing is written and no error
        // is raised.
        db.update("Inspection", values, where, whereArgs);


    }

    /** Update Inspection answers Q10–Q30. */
    public void updateInspectionGenDetailsBvpeg(CrewInspData inspData, String InsId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String InceptionCode = inspData.Inception_code;
        String[] whereArgs = {InsId, InceptionCode};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only ANS_10 to ANS_30 are written here, so the columns of the other ranges keep their
        // values.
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

        db.update("Inspection", values, where, whereArgs);


    }

    /** Update Inspection answers Q31–Q36. */
    public void updateInspectionGenDetailsbveq(CrewInspData inspData, String InsId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String InceptionCode = inspData.Inception_code;
        String[] whereArgs = {InsId, InceptionCode};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only ANS_31 to ANS_36 are written here. The other answers are left untouched.
        values.put("ANS_31", inspData.KEY_Q31);
        values.put("ANS_32", inspData.KEY_Q32);
        values.put("ANS_33", inspData.KEY_Q33);
        values.put("ANS_34", inspData.KEY_Q34);
        values.put("ANS_35", inspData.KEY_Q35);
        values.put("ANS_36", inspData.KEY_Q36);

        db.update("Inspection", values, where, whereArgs);

    }

    /** Update Inspection answers Q37–Q63. */
    public void updateInspectionGenDetailsbvoic(CrewInspData inspData, String InsId) {
        String where = "inspectionID = ? AND Inception_code = ? ";
        String InceptionCode = inspData.Inception_code;
        String[] whereArgs = {InsId, InceptionCode};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only ANS_37 to ANS_63 are written here. The other answers are left untouched.
        values.put("ANS_37", inspData.KEY_Q37);
        values.put("ANS_38", inspData.KEY_Q38);
        values.put("ANS_39", inspData.KEY_Q39);
        values.put("ANS_40", inspData.KEY_Q40);
        values.put("ANS_41", inspData.KEY_Q41);
        values.put("ANS_42", inspData.KEY_Q42);
        values.put("ANS_43", inspData.KEY_Q43);
        values.put("ANS_44", inspData.KEY_Q44);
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

        db.update("Inspection", values, where, whereArgs);

    }
}
