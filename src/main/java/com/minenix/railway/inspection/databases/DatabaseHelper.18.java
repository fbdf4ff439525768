package com.minenix.railway.inspection.databases;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minenix.railway.inspection.adapters.CrewInspData;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Updating the electrical SI answers (148-161) of an inspection
    public void updateInspectionElectricalSI(CrewInspData crewInspData, String InspectionID) {
        String Inception_code = crewInspData.Inception_code;
        // The order must follow the two placeholders in the where clause: the inspection id first,
        // then the inception code.
        String[] whereArgs = {InspectionID, Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Only ANS_148 to ANS_161 are set, so the row's other answer and remark columns keep their
        // stored values.
        values.put("ANS_148", crewInspData.KEY_Q148);
        values.put("ANS_149", crewInspData.KEY_Q149);
        values.put("ANS_150", crewInspData.KEY_Q150);
        values.put("ANS_151", crewInspData.KEY_Q151);
        values.put("ANS_152", crewInspData.KEY_Q152);
        values.put("ANS_153", crewInspData.KEY_Q153);
        values.put("ANS_154", crewInspData.KEY_Q154);
        values.put("ANS_155", crewInspData.KEY_Q155);
        values.put("ANS_156", crewInspData.KEY_Q156);
        values.put("ANS_157", crewInspData.KEY_Q157);
        values.put("ANS_158", crewInspData.KEY_Q158);
        values.put("ANS_159", crewInspData.KEY_Q159);
        values.put("ANS_160", crewInspData.KEY_Q160);
        values.put("ANS_161", crewInspData.KEY_Q161);

        // Only rows that match both the inspection id and the inception code change. If no row
        // matches, nothing is written.
        db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? "
                , whereArgs);
    }

    // Updating the signal SI answers (162-180) of an inspection
    public void updateInspectionSignalSI(CrewInspData crewInspData, String InspectionID) {
        String Inception_code = crewInspData.Inception_code;
        String[] whereArgs = {InspectionID, Inception_code};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Each ANS_n column takes KEY_Qn, so a misnumbered pair would store an answer under the
        // wrong question. Columns outside 162 to 180 are left as they are.
        values.put("ANS_162", crewInspData.KEY_Q162);
        values.put("ANS_163", crewInspData.KEY_Q163);
        values.put("ANS_164", crewInspData.KEY_Q164);
        values.put("ANS_165", crewInspData.KEY_Q165);
        values.put("ANS_166", crewInspData.KEY_Q166);
        values.put("ANS_167", crewInspData.KEY_Q167);
        values.put("ANS_168", crewInspData.KEY_Q168);
        values.put("ANS_169", crewInspData.KEY_Q169);
        values.put("ANS_170", crewInspData.KEY_Q170);
        values.put("ANS_171", crewInspData.KEY_Q171);
        values.put("ANS_172", crewInspData.KEY_Q172);
        values.put("ANS_173", crewInspData.KEY_Q173);
        values.put("ANS_174", crewInspData.KEY_Q174);
        values.put("ANS_175", crewInspData.KEY_Q175);
        values.put("ANS_176", crewInspData.KEY_Q176);
        values.put("ANS_177", crewInspData.KEY_Q177);
        values.put("ANS_178", crewInspData.KEY_Q178);
        values.put("ANS_179", crewInspData.KEY_Q179);
        values.put("ANS_180", crewInspData.KEY_Q180);

        db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? "
                , whereArgs);
    }

    // Updating one remarks column (REM1-REM9, chosen by no) of an inspection
    public void updateRemarks1(String InspectionID, String Inception_code_db, String Remarks, String no) {
        String[] whereArgs = {InspectionID, Inception_code_db};
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        // no must be one of "1" to "9". A null no throws here, before the database is touched.
        if (no.equals("1")) {
            cValues.put("REM1", Remarks);
        } else if (no.equals("2")) {
            cValues.put("REM2", Remarks);
        } else if (no.equals("3")) {
            cValues.put("REM3", Remarks);
        } else if (no.equals("4")) {
            cValues.put("REM4", Remarks);
        } else if (no.equals("5")) {
            cValues.put("REM5", Remarks);
        }else if (no.equals("6")) {
            cValues.put("REM6", Remarks);
        } else if (no.equals("7")) {
            cValues.put("REM7", Remarks);
        } else if (no.equals("8")) {
            cValues.put("REM8", Remarks);
        } else if (no.equals("9")) {
            cValues.put("REM9", Remarks);
        }
        // For any other no, cValues stays empty, and SQLiteDatabase.update rejects empty values
        // with an IllegalArgumentException.
        db.update("Inspection", cValues, "inspectionID = ? AND Inception_code = ? "
                , whereArgs);
    }

}
