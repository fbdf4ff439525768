package com.minenix.railway.inspection.databases;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minenix.railway.inspection.adapters.CrewInspData;

/**
 * Reads and writes the local Inspection table that holds crew inspection records.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Writes one CrewInspData as a new row of the Inspection table, with its header fields, 200
     * answers and nine remarks. A field that is null is stored as SQL NULL, because ContentValues
     * keeps the null value.
     */
    public void insertInspectionData(CrewInspData inspData){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The crewID field is stored in the inspectionID column, which getMaxCrewId later reads
        // back.
        values.put("inspectionID",inspData.crewID);
        values.put("inspectionCode",inspData.insp_code);
        values.put("insp_type_db",inspData.insp_type_db);
        values.put("station_db",inspData.station_db);
        values.put("dayNiglt",inspData.dayNiglt);
        values.put("dept_db",inspData.dept_db);
        values.put("degi_type_db",inspData.degi_type_db);
        // Every row inserted here starts with isUpload set to N, whatever the CrewInspData holds.
        values.put("isUpload","N");
        // The column name KEY_NEW_INSP_CODE is spelled like a key constant but is the literal
        // column name used in the table.
        values.put("KEY_NEW_INSP_CODE",inspData.newInspCode);
        values.put("Inception_code",inspData.Inception_code);
        // Answer fields KEY_Q1 to KEY_Q200 map one-to-one onto columns ANS_1 to ANS_200. Every key
        // put here must name an existing column of Inspection, or the insert fails.
        values.put("ANS_1",inspData.KEY_Q1);
        values.put("ANS_2",inspData.KEY_Q2);
        values.put("ANS_3",inspData.KEY_Q3);
        values.put("ANS_4",inspData.KEY_Q4);
        values.put("ANS_5",inspData.KEY_Q5);
        values.put("ANS_6",inspData.KEY_Q6);
        values.put("ANS_7",inspData.KEY_Q7);
        // ANS_07 is a separate column from ANS_7, and it is filled from KEY_Q07, not KEY_Q7. Keep
        // the two pairs distinct when editing the question mapping.
        values.put("ANS_07",inspData.KEY_Q07);
        values.put("ANS_8",inspData.KEY_Q8);
        values.put("ANS_9",inspData.KEY_Q9);
        values.put("ANS_10",inspData.KEY_Q10);
        values.put("ANS_11",inspData.KEY_Q11);
        values.put("ANS_12",inspData.KEY_Q12);
        values.put("ANS_13",inspData.KEY_Q13);
        values.put("ANS_14",inspData.KEY_Q14);
        values.put("ANS_15",inspData.KEY_Q15);
        values.put("ANS_16",inspData.KEY_Q16);
        values.put("ANS_17",inspData.KEY_Q17);
        values.put("ANS_18",inspData.KEY_Q18);
        values.put("ANS_19",inspData.KEY_Q19);
        values.put("ANS_20",inspData.KEY_Q20);
        values.put("ANS_21",inspData.KEY_Q21);
        values.put("ANS_22",inspData.KEY_Q22);
        values.put("ANS_23",inspData.KEY_Q23);
        values.put("ANS_24",inspData.KEY_Q24);
        values.put("ANS_25",inspData.KEY_Q25);
        values.put("ANS_26",inspData.KEY_Q26);
        values.put("ANS_27",inspData.KEY_Q27);
        values.put("ANS_28",inspData.KEY_Q28);
        values.put("ANS_29",inspData.KEY_Q29);
        values.put("ANS_30",inspData.KEY_Q30);
        values.put("ANS_31",inspData.KEY_Q31);
        values.put("ANS_32",inspData.KEY_Q32);
        values.put("ANS_33",inspData.KEY_Q33);
        values.put("ANS_34",inspData.KEY_Q34);
        values.put("ANS_35",inspData.KEY_Q35);
        values.put("ANS_36",inspData.KEY_Q36);
        values.put("ANS_37",inspData.KEY_Q37);
        values.put("ANS_38",inspData.KEY_Q38);
        values.put("ANS_39",inspData.KEY_Q39);
        values.put("ANS_40",inspData.KEY_Q40);
        values.put("ANS_41",inspData.KEY_Q41);
        values.put("ANS_42",inspData.KEY_Q42);
        values.put("ANS_43",inspData.KEY_Q43);
        values.put("ANS_44",inspData.KEY_Q44);
        values.put("ANS_45",inspData.KEY_Q45);
        values.put("ANS_46",inspData.KEY_Q46);
        values.put("ANS_47",inspData.KEY_Q47);
        values.put("ANS_48",inspData.KEY_Q48);
        values.put("ANS_49",inspData.KEY_Q49);
        values.put("ANS_50",inspData.KEY_Q50);
        values.put("ANS_51",inspData.KEY_Q51);
        values.put("ANS_52",inspData.KEY_Q52);
        values.put("ANS_53",inspData.KEY_Q53);
        values.put("ANS_54",inspData.KEY_Q54);
        values.put("ANS_55",inspData.KEY_Q55);
        values.put("ANS_56",inspData.KEY_Q56);
        values.put("ANS_57",inspData.KEY_Q57);
        values.put("ANS_58",inspData.KEY_Q58);
        values.put("ANS_59",inspData.KEY_Q59);
        values.put("ANS_60",inspData.KEY_Q60);
        values.put("ANS_61",inspData.KEY_Q61);
        values.put("ANS_62",inspData.KEY_Q62);
        values.put("ANS_63",inspData.KEY_Q63);
        values.put("ANS_64",inspData.KEY_Q64);
        values.put("ANS_65",inspData.KEY_Q65);
        values.put("ANS_66",inspData.KEY_Q66);
        values.put("ANS_67",inspData.KEY_Q67);
        values.put("ANS_68",inspData.KEY_Q68);
        values.put("ANS_69",inspData.KEY_Q69);
        values.put("ANS_70",inspData.KEY_Q70);
        values.put("ANS_71",inspData.KEY_Q71);
        values.put("ANS_72",inspData.KEY_Q72);
        values.put("ANS_73",inspData.KEY_Q73);
        values.put("ANS_74",inspData.KEY_Q74);
        values.put("ANS_75",inspData.KEY_Q75);
        values.put("ANS_76",inspData.KEY_Q76);
        values.put("ANS_77",inspData.KEY_Q77);
        values.put("ANS_78",inspData.KEY_Q78);
        values.put("ANS_79",inspData.KEY_Q79);
        values.put("ANS_80",inspData.KEY_Q80);
        values.put("ANS_81",inspData.KEY_Q81);
        values.put("ANS_82",inspData.KEY_Q82);
        values.put("ANS_83",inspData.KEY_Q83);
        values.put("ANS_84",inspData.KEY_Q84);
        values.put("ANS_85",inspData.KEY_Q85);
        values.put("ANS_86",inspData.KEY_Q86);
        values.put("ANS_87",inspData.KEY_Q87);
        values.put("ANS_88",inspData.KEY_Q88);
        values.put("ANS_89",inspData.KEY_Q89);
        values.put("ANS_90",inspData.KEY_Q90);
        values.put("ANS_91",inspData.KEY_Q91);
        values.put("ANS_92",inspData.KEY_Q92);
        values.put("ANS_93",inspData.KEY_Q93);
        values.put("ANS_94",inspData.KEY_Q94);
        values.put("ANS_95",inspData.KEY_Q95);
        values.put("ANS_96",inspData.KEY_Q96);
        values.put("ANS_97",inspData.KEY_Q97);
        values.put("ANS_98",inspData.KEY_Q98);
        values.put("ANS_99",inspData.KEY_Q99);
        values.put("ANS_100",inspData.KEY_Q100);
        values.put("ANS_101",inspData.KEY_Q101);
        values.put("ANS_102",inspData.KEY_Q102);
        values.put("ANS_103",inspData.KEY_Q103);
        values.put("ANS_104",inspData.KEY_Q104);
        values.put("ANS_105",inspData.KEY_Q105);
        values.put("ANS_106",inspData.KEY_Q106);
        values.put("ANS_107",inspData.KEY_Q107);
        values.put("ANS_108",inspData.KEY_Q108);
        values.put("ANS_109",inspData.KEY_Q109);
        values.put("ANS_110",inspData.KEY_Q110);
        values.put("ANS_111",inspData.KEY_Q111);
        values.put("ANS_112",inspData.KEY_Q112);
        values.put("ANS_113",inspData.KEY_Q113);
        values.put("ANS_114",inspData.KEY_Q114);
        values.put("ANS_115",inspData.KEY_Q115);
        values.put("ANS_116",inspData.KEY_Q116);
        values.put("ANS_117",inspData.KEY_Q117);
        values.put("ANS_118",inspData.KEY_Q118);
        values.put("ANS_119",inspData.KEY_Q119);
        values.put("ANS_120",inspData.KEY_Q120);
        values.put("ANS_121",inspData.KEY_Q121);
        values.put("ANS_122",inspData.KEY_Q122);
        values.put("ANS_123",inspData.KEY_Q123);
        values.put("ANS_124",inspData.KEY_Q124);
        values.put("ANS_125",inspData.KEY_Q125);
        values.put("ANS_126",inspData.KEY_Q126);
        values.put("ANS_127",inspData.KEY_Q127);
        values.put("ANS_128",inspData.KEY_Q128);
        values.put("ANS_129",inspData.KEY_Q129);
        values.put("ANS_130",inspData.KEY_Q130);
        values.put("ANS_131",inspData.KEY_Q131);
        values.put("ANS_132",inspData.KEY_Q132);
        values.put("ANS_133",inspData.KEY_Q133);
        values.put("ANS_134",inspData.KEY_Q134);
        values.put("ANS_135",inspData.KEY_Q135);
        values.put("ANS_136",inspData.KEY_Q136);
        values.put("ANS_137",inspData.KEY_Q137);
        values.put("ANS_138",inspData.KEY_Q138);
        values.put("ANS_139",inspData.KEY_Q139);
        values.put("ANS_140",inspData.KEY_Q140);
        values.put("ANS_141",inspData.KEY_Q141);
        values.put("ANS_142",inspData.KEY_Q142);
        values.put("ANS_143",inspData.KEY_Q143);
        values.put("ANS_144",inspData.KEY_Q144);
        values.put("ANS_145",inspData.KEY_Q145);
        values.put("ANS_146",inspData.KEY_Q146);
        values.put("ANS_147",inspData.KEY_Q147);
        values.put("ANS_148",inspData.KEY_Q148);
        values.put("ANS_149",inspData.KEY_Q149);
        values.put("ANS_150",inspData.KEY_Q150);
        values.put("ANS_151",inspData.KEY_Q151);
        values.put("ANS_152",inspData.KEY_Q152);
        values.put("ANS_153",inspData.KEY_Q153);
        values.put("ANS_154",inspData.KEY_Q154);
        values.put("ANS_155",inspData.KEY_Q155);
        values.put("ANS_156",inspData.KEY_Q156);
        values.put("ANS_157",inspData.KEY_Q157);
        values.put("ANS_158",inspData.KEY_Q158);
        values.put("ANS_159",inspData.KEY_Q159);
        values.put("ANS_160",inspData.KEY_Q160);
        values.put("ANS_161",inspData.KEY_Q161);
        values.put("ANS_162",inspData.KEY_Q162);
        values.put("ANS_163",inspData.KEY_Q163);
        values.put("ANS_164",inspData.KEY_Q164);
        values.put("ANS_165",inspData.KEY_Q165);
        values.put("ANS_166",inspData.KEY_Q166);
        values.put("ANS_167",inspData.KEY_Q167);
        values.put("ANS_168",inspData.KEY_Q168);
        values.put("ANS_169",inspData.KEY_Q169);
        values.put("ANS_170",inspData.KEY_Q170);
        values.put("ANS_171",inspData.KEY_Q171);
        values.put("ANS_172",inspData.KEY_Q172);
        values.put("ANS_173",inspData.KEY_Q173);
        values.put("ANS_174",inspData.KEY_Q174);
        values.put("ANS_175",inspData.KEY_Q175);
        values.put("ANS_176",inspData.KEY_Q176);
        values.put("ANS_177",inspData.KEY_Q177);
        values.put("ANS_178",inspData.KEY_Q178);
        values.put("ANS_179",inspData.KEY_Q179);
        values.put("ANS_180",inspData.KEY_Q180);
        values.put("ANS_181",inspData.KEY_Q181);
        values.put("ANS_182",inspData.KEY_Q182);
        values.put("ANS_183",inspData.KEY_Q183);
        values.put("ANS_184",inspData.KEY_Q184);
        values.put("ANS_185",inspData.KEY_Q185);
        values.put("ANS_186",inspData.KEY_Q186);
        values.put("ANS_187",inspData.KEY_Q187);
        values.put("ANS_188",inspData.KEY_Q188);
        values.put("ANS_189",inspData.KEY_Q189);
        values.put("ANS_190",inspData.KEY_Q190);
        values.put("ANS_191",inspData.KEY_Q191);
        values.put("ANS_192",inspData.KEY_Q192);
        values.put("ANS_193",inspData.KEY_Q193);
        values.put("ANS_194",inspData.KEY_Q194);
        values.put("ANS_195",inspData.KEY_Q195);
        values.put("ANS_196",inspData.KEY_Q196);
        values.put("ANS_197",inspData.KEY_Q197);
        values.put("ANS_198",inspData.KEY_Q198);
        values.put("ANS_199",inspData.KEY_Q199);
        values.put("ANS_200",inspData.KEY_Q200);
        values.put("REM1",inspData.REM1);
        values.put("REM2",inspData.REM2);
        values.put("REM3",inspData.REM3);
        values.put("REM4",inspData.REM4);
        values.put("REM5",inspData.REM5);
        values.put("REM6",inspData.REM6);
        values.put("REM7",inspData.REM7);
        values.put("REM8",inspData.REM8);
        values.put("REM9",inspData.REM9);

        // insert row
        db.insert("Inspection", null, values);

    }

    /**
     * Returns the largest inspectionID in Inspection, ignoring rows whose id is -1, as a string,
     * or null when no such row exists.
     */
    public String getMaxCrewId(){
        String Crewid =null;
        SQLiteDatabase db = this.getReadableDatabase();
        // MAX without GROUP BY always yields exactly one row, even when the table is empty or
        // every row has inspectionID -1. In that case the row holds NULL, so moveToFirst still
        // succeeds and the method returns null rather than an id. Callers must handle null.
        String selectQuery = "SELECT MAX(inspectionID) AS CenterId FROM Inspection WHERE inspectionID <> '-1'";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null && c.moveToFirst()) {
            // The loop body runs once, because the aggregate query returns a single row.
            do {

                // The column is looked up by the alias CenterId from the query text. Renaming the
                // alias without changing this lookup makes getColumnIndex return -1.
                Crewid = c.getString(c.getColumnIndex("CenterId"));

            } while (c.moveToNext());
            // The cursor is closed only when it is non-null and has a first row. With a single-row
            // aggregate, that covers every result the query produces.
            c.close();
        }

    return Crewid;
    }


}
