package com.minenix.railway.inspection.databases;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minenix.railway.inspection.adapters.CrewInspData;
import java.util.ArrayList;

/**
 * Gives SQLiteOpenHelper access to the Inspection table. This method relies on that table having
 * the ANS_, REM and isUpload columns named below.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Reads the inspection rows matching the given inspection ID and code and
    // copies each row's answers and remarks into CrewInspData objects.
    public ArrayList<CrewInspData> getAllInspList(String insid, String InspCode) {
        // The returned list is always a new, non-null list, so callers can iterate it without a
        // null check.
        ArrayList<CrewInspData> clientDataArrayList = new ArrayList<CrewInspData>();
        // SELECT * returns every column, and the lookups below choose the ones they need by name.
        // Columns added to the table later do not disturb this method.
        String selectQuery = "SELECT * FROM Inspection WHERE Inception_code = ? AND inspectionID = ?";
        // Only reads happen here, so the readable handle is enough.
        SQLiteDatabase db = this.getReadableDatabase();
        // The arguments bind in order, so InspCode fills the first placeholder (Inception_code)
        // and insid the second (inspectionID). Swapping them gives a valid query that quietly
        // returns no rows. String.valueOf on a null argument yields the text "null", so a null ID
        // matches only rows that literally store that text; it does not raise an error.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(InspCode), String.valueOf(insid)});
        // When no row matches, moveToFirst returns false, the loop never runs, and the caller gets
        // an empty list.
        if (c != null && c.moveToFirst()) {
            do {
                // The local variable shares its name with the type. Inside this block a simple
                // name resolves to the variable before the type, so every assignment below writes
                // to this row's new object. Renaming the variable means renaming it on every line
                // below.
                CrewInspData CrewInspData = new CrewInspData();
                // Columns are looked up by name, so their order in the table does not matter, but
                // each named column must exist. For a missing name getColumnIndex returns -1, and
                // getString(-1) throws instead of returning null. A SQL NULL in an existing column
                // comes back as a Java null, so any of these fields may be null.
                CrewInspData.isUpload = c.getString(c.getColumnIndex("isUpload"));
                // Column ANS_n always feeds field KEY_Qn, for example ANS_42 into KEY_Q42. A
                // mismatch in one pair compiles and runs but shifts an answer onto the wrong
                // question.
                CrewInspData.KEY_Q1=c.getString(c.getColumnIndex("ANS_1"));
                CrewInspData.KEY_Q2=c.getString(c.getColumnIndex("ANS_2"));
                CrewInspData.KEY_Q3=c.getString(c.getColumnIndex("ANS_3"));
                CrewInspData.KEY_Q4=c.getString(c.getColumnIndex("ANS_4"));
                CrewInspData.KEY_Q5=c.getString(c.getColumnIndex("ANS_5"));
                CrewInspData.KEY_Q6=c.getString(c.getColumnIndex("ANS_6"));
                CrewInspData.KEY_Q7=c.getString(c.getColumnIndex("ANS_7"));
                // ANS_07 is a separate column from ANS_7, and it feeds its own field KEY_Q07. Both
                // lookups are needed, and merging or dropping either changes which values reach
                // the object.
                CrewInspData.KEY_Q07=c.getString(c.getColumnIndex("ANS_07"));
                CrewInspData.KEY_Q8=c.getString(c.getColumnIndex("ANS_8"));
                CrewInspData.KEY_Q9=c.getString(c.getColumnIndex("ANS_9"));
                CrewInspData.KEY_Q10=c.getString(c.getColumnIndex("ANS_10"));
                CrewInspData.KEY_Q11=c.getString(c.getColumnIndex("ANS_11"));
                CrewInspData.KEY_Q12=c.getString(c.getColumnIndex("ANS_12"));
                CrewInspData.KEY_Q13=c.getString(c.getColumnIndex("ANS_13"));
                CrewInspData.KEY_Q14=c.getString(c.getColumnIndex("ANS_14"));
                CrewInspData.KEY_Q15=c.getString(c.getColumnIndex("ANS_15"));
                CrewInspData.KEY_Q16=c.getString(c.getColumnIndex("ANS_16"));
                CrewInspData.KEY_Q17=c.getString(c.getColumnIndex("ANS_17"));
                CrewInspData.KEY_Q18=c.getString(c.getColumnIndex("ANS_18"));
                CrewInspData.KEY_Q19=c.getString(c.getColumnIndex("ANS_19"));
                CrewInspData.KEY_Q20=c.getString(c.getColumnIndex("ANS_20"));
                CrewInspData.KEY_Q21=c.getString(c.getColumnIndex("ANS_21"));
                CrewInspData.KEY_Q22=c.getString(c.getColumnIndex("ANS_22"));
                CrewInspData.KEY_Q23=c.getString(c.getColumnIndex("ANS_23"));
                CrewInspData.KEY_Q24=c.getString(c.getColumnIndex("ANS_24"));
                CrewInspData.KEY_Q25=c.getString(c.getColumnIndex("ANS_25"));
                CrewInspData.KEY_Q26=c.getString(c.getColumnIndex("ANS_26"));
                CrewInspData.KEY_Q27=c.getString(c.getColumnIndex("ANS_27"));
                CrewInspData.KEY_Q28=c.getString(c.getColumnIndex("ANS_28"));
                CrewInspData.KEY_Q29=c.getString(c.getColumnIndex("ANS_29"));
                CrewInspData.KEY_Q30=c.getString(c.getColumnIndex("ANS_30"));
                CrewInspData.KEY_Q31=c.getString(c.getColumnIndex("ANS_31"));
                CrewInspData.KEY_Q32=c.getString(c.getColumnIndex("ANS_32"));
                CrewInspData.KEY_Q33=c.getString(c.getColumnIndex("ANS_33"));
                CrewInspData.KEY_Q34=c.getString(c.getColumnIndex("ANS_34"));
                CrewInspData.KEY_Q35=c.getString(c.getColumnIndex("ANS_35"));
                CrewInspData.KEY_Q36=c.getString(c.getColumnIndex("ANS_36"));
                CrewInspData.KEY_Q37=c.getString(c.getColumnIndex("ANS_37"));
                CrewInspData.KEY_Q38=c.getString(c.getColumnIndex("ANS_38"));
                CrewInspData.KEY_Q39=c.getString(c.getColumnIndex("ANS_39"));
                CrewInspData.KEY_Q40=c.getString(c.getColumnIndex("ANS_40"));
                CrewInspData.KEY_Q41=c.getString(c.getColumnIndex("ANS_41"));
                CrewInspData.KEY_Q42=c.getString(c.getColumnIndex("ANS_42"));
                CrewInspData.KEY_Q43=c.getString(c.getColumnIndex("ANS_43"));
                CrewInspData.KEY_Q44=c.getString(c.getColumnIndex("ANS_44"));
                CrewInspData.KEY_Q45=c.getString(c.getColumnIndex("ANS_45"));
                CrewInspData.KEY_Q46=c.getString(c.getColumnIndex("ANS_46"));
                CrewInspData.KEY_Q47=c.getString(c.getColumnIndex("ANS_47"));
                CrewInspData.KEY_Q48=c.getString(c.getColumnIndex("ANS_48"));
                CrewInspData.KEY_Q49=c.getString(c.getColumnIndex("ANS_49"));
                CrewInspData.KEY_Q50=c.getString(c.getColumnIndex("ANS_50"));
                CrewInspData.KEY_Q51=c.getString(c.getColumnIndex("ANS_51"));
                CrewInspData.KEY_Q52=c.getString(c.getColumnIndex("ANS_52"));
                CrewInspData.KEY_Q53=c.getString(c.getColumnIndex("ANS_53"));
                CrewInspData.KEY_Q54=c.getString(c.getColumnIndex("ANS_54"));
                CrewInspData.KEY_Q55=c.getString(c.getColumnIndex("ANS_55"));
                CrewInspData.KEY_Q56=c.getString(c.getColumnIndex("ANS_56"));
                CrewInspData.KEY_Q57=c.getString(c.getColumnIndex("ANS_57"));
                CrewInspData.KEY_Q58=c.getString(c.getColumnIndex("ANS_58"));
                CrewInspData.KEY_Q59=c.getString(c.getColumnIndex("ANS_59"));
                CrewInspData.KEY_Q60=c.getString(c.getColumnIndex("ANS_60"));
                CrewInspData.KEY_Q61=c.getString(c.getColumnIndex("ANS_61"));
                CrewInspData.KEY_Q62=c.getString(c.getColumnIndex("ANS_62"));
                CrewInspData.KEY_Q63=c.getString(c.getColumnIndex("ANS_63"));
                CrewInspData.KEY_Q64=c.getString(c.getColumnIndex("ANS_64"));
                CrewInspData.KEY_Q65=c.getString(c.getColumnIndex("ANS_65"));
                CrewInspData.KEY_Q66=c.getString(c.getColumnIndex("ANS_66"));
                CrewInspData.KEY_Q67=c.getString(c.getColumnIndex("ANS_67"));
                CrewInspData.KEY_Q68=c.getString(c.getColumnIndex("ANS_68"));
                CrewInspData.KEY_Q69=c.getString(c.getColumnIndex("ANS_69"));
                CrewInspData.KEY_Q70=c.getString(c.getColumnIndex("ANS_70"));
                CrewInspData.KEY_Q71=c.getString(c.getColumnIndex("ANS_71"));
                CrewInspData.KEY_Q72=c.getString(c.getColumnIndex("ANS_72"));
                CrewInspData.KEY_Q73=c.getString(c.getColumnIndex("ANS_73"));
                CrewInspData.KEY_Q74=c.getString(c.getColumnIndex("ANS_74"));
                CrewInspData.KEY_Q75=c.getString(c.getColumnIndex("ANS_75"));
                CrewInspData.KEY_Q76=c.getString(c.getColumnIndex("ANS_76"));
                CrewInspData.KEY_Q77=c.getString(c.getColumnIndex("ANS_77"));
                CrewInspData.KEY_Q78=c.getString(c.getColumnIndex("ANS_78"));
                CrewInspData.KEY_Q79=c.getString(c.getColumnIndex("ANS_79"));
                CrewInspData.KEY_Q80=c.getString(c.getColumnIndex("ANS_80"));

                // The same ANS_n to KEY_Qn pairing continues up to 200. The table must define
                // every column from ANS_1 through ANS_200, plus ANS_07, or the first missing one
                // throws during the first row.
                CrewInspData.KEY_Q81 = c.getString(c.getColumnIndex("ANS_81"));
                CrewInspData.KEY_Q82 = c.getString(c.getColumnIndex("ANS_82"));
                CrewInspData.KEY_Q83 = c.getString(c.getColumnIndex("ANS_83"));
                CrewInspData.KEY_Q84 = c.getString(c.getColumnIndex("ANS_84"));
                CrewInspData.KEY_Q85 = c.getString(c.getColumnIndex("ANS_85"));
                CrewInspData.KEY_Q86 = c.getString(c.getColumnIndex("ANS_86"));
                CrewInspData.KEY_Q87 = c.getString(c.getColumnIndex("ANS_87"));
                CrewInspData.KEY_Q88 = c.getString(c.getColumnIndex("ANS_88"));
                CrewInspData.KEY_Q89 = c.getString(c.getColumnIndex("ANS_89"));
                CrewInspData.KEY_Q90 = c.getString(c.getColumnIndex("ANS_90"));
                CrewInspData.KEY_Q91 = c.getString(c.getColumnIndex("ANS_91"));
                CrewInspData.KEY_Q92 = c.getString(c.getColumnIndex("ANS_92"));
                CrewInspData.KEY_Q93 = c.getString(c.getColumnIndex("ANS_93"));
                CrewInspData.KEY_Q94 = c.getString(c.getColumnIndex("ANS_94"));
                CrewInspData.KEY_Q95 = c.getString(c.getColumnIndex("ANS_95"));
                CrewInspData.KEY_Q96 = c.getString(c.getColumnIndex("ANS_96"));
                CrewInspData.KEY_Q97 = c.getString(c.getColumnIndex("ANS_97"));
                CrewInspData.KEY_Q98 = c.getString(c.getColumnIndex("ANS_98"));
                CrewInspData.KEY_Q99 = c.getString(c.getColumnIndex("ANS_99"));
                CrewInspData.KEY_Q100 = c.getString(c.getColumnIndex("ANS_100"));

                CrewInspData.KEY_Q101 = c.getString(c.getColumnIndex("ANS_101"));
                CrewInspData.KEY_Q102 = c.getString(c.getColumnIndex("ANS_102"));
                CrewInspData.KEY_Q103 = c.getString(c.getColumnIndex("ANS_103"));
                CrewInspData.KEY_Q104 = c.getString(c.getColumnIndex("ANS_104"));
                CrewInspData.KEY_Q105 = c.getString(c.getColumnIndex("ANS_105"));
                CrewInspData.KEY_Q106 = c.getString(c.getColumnIndex("ANS_106"));
                CrewInspData.KEY_Q107 = c.getString(c.getColumnIndex("ANS_107"));
                CrewInspData.KEY_Q108 = c.getString(c.getColumnIndex("ANS_108"));
                CrewInspData.KEY_Q109 = c.getString(c.getColumnIndex("ANS_109"));
                CrewInspData.KEY_Q110 = c.getString(c.getColumnIndex("ANS_110"));
                CrewInspData.KEY_Q111 = c.getString(c.getColumnIndex("ANS_111"));
                CrewInspData.KEY_Q112 = c.getString(c.getColumnIndex("ANS_112"));
                CrewInspData.KEY_Q113 = c.getString(c.getColumnIndex("ANS_113"));
                CrewInspData.KEY_Q114 = c.getString(c.getColumnIndex("ANS_114"));
                CrewInspData.KEY_Q115 = c.getString(c.getColumnIndex("ANS_115"));
                CrewInspData.KEY_Q116 = c.getString(c.getColumnIndex("ANS_116"));
                CrewInspData.KEY_Q117 = c.getString(c.getColumnIndex("ANS_117"));
                CrewInspData.KEY_Q118 = c.getString(c.getColumnIndex("ANS_118"));
                CrewInspData.KEY_Q119 = c.getString(c.getColumnIndex("ANS_119"));
                CrewInspData.KEY_Q120 = c.getString(c.getColumnIndex("ANS_120"));

                CrewInspData.KEY_Q121 = c.getString(c.getColumnIndex("ANS_121"));
                CrewInspData.KEY_Q122 = c.getString(c.getColumnIndex("ANS_122"));
                CrewInspData.KEY_Q123 = c.getString(c.getColumnIndex("ANS_123"));
                CrewInspData.KEY_Q124 = c.getString(c.getColumnIndex("ANS_124"));
                CrewInspData.KEY_Q125 = c.getString(c.getColumnIndex("ANS_125"));
                CrewInspData.KEY_Q126 = c.getString(c.getColumnIndex("ANS_126"));
                CrewInspData.KEY_Q127 = c.getString(c.getColumnIndex("ANS_127"));
                CrewInspData.KEY_Q128 = c.getString(c.getColumnIndex("ANS_128"));
                CrewInspData.KEY_Q129 = c.getString(c.getColumnIndex("ANS_129"));
                CrewInspData.KEY_Q130 = c.getString(c.getColumnIndex("ANS_130"));
                CrewInspData.KEY_Q131 = c.getString(c.getColumnIndex("ANS_131"));
                CrewInspData.KEY_Q132 = c.getString(c.getColumnIndex("ANS_132"));
                CrewInspData.KEY_Q133 = c.getString(c.getColumnIndex("ANS_133"));
                CrewInspData.KEY_Q134 = c.getString(c.getColumnIndex("ANS_134"));
                CrewInspData.KEY_Q135 = c.getString(c.getColumnIndex("ANS_135"));
                CrewInspData.KEY_Q136 = c.getString(c.getColumnIndex("ANS_136"));
                CrewInspData.KEY_Q137 = c.getString(c.getColumnIndex("ANS_137"));
                CrewInspData.KEY_Q138 = c.getString(c.getColumnIndex("ANS_138"));
                CrewInspData.KEY_Q139 = c.getString(c.getColumnIndex("ANS_139"));
                CrewInspData.KEY_Q140 = c.getString(c.getColumnIndex("ANS_140"));

                CrewInspData.KEY_Q141 = c.getString(c.getColumnIndex("ANS_141"));
                CrewInspData.KEY_Q142 = c.getString(c.getColumnIndex("ANS_142"));
                CrewInspData.KEY_Q143 = c.getString(c.getColumnIndex("ANS_143"));
                CrewInspData.KEY_Q144 = c.getString(c.getColumnIndex("ANS_144"));
                CrewInspData.KEY_Q145 = c.getString(c.getColumnIndex("ANS_145"));
                CrewInspData.KEY_Q146 = c.getString(c.getColumnIndex("ANS_146"));
                CrewInspData.KEY_Q147 = c.getString(c.getColumnIndex("ANS_147"));
                CrewInspData.KEY_Q148 = c.getString(c.getColumnIndex("ANS_148"));
                CrewInspData.KEY_Q149 = c.getString(c.getColumnIndex("ANS_149"));
                CrewInspData.KEY_Q150 = c.getString(c.getColumnIndex("ANS_150"));
                CrewInspData.KEY_Q151 = c.getString(c.getColumnIndex("ANS_151"));
                CrewInspData.KEY_Q152 = c.getString(c.getColumnIndex("ANS_152"));
                CrewInspData.KEY_Q153 = c.getString(c.getColumnIndex("ANS_153"));
                CrewInspData.KEY_Q154 = c.getString(c.getColumnIndex("ANS_154"));
                CrewInspData.KEY_Q155 = c.getString(c.getColumnIndex("ANS_155"));
                CrewInspData.KEY_Q156 = c.getString(c.getColumnIndex("ANS_156"));
                CrewInspData.KEY_Q157 = c.getString(c.getColumnIndex("ANS_157"));
                CrewInspData.KEY_Q158 = c.getString(c.getColumnIndex("ANS_158"));
                CrewInspData.KEY_Q159 = c.getString(c.getColumnIndex("ANS_159"));
                CrewInspData.KEY_Q160 = c.getString(c.getColumnIndex("ANS_160"));

                CrewInspData.KEY_Q161 = c.getString(c.getColumnIndex("ANS_161"));
                CrewInspData.KEY_Q162 = c.getString(c.getColumnIndex("ANS_162"));
                CrewInspData.KEY_Q163 = c.getString(c.getColumnIndex("ANS_163"));
                CrewInspData.KEY_Q164 = c.getString(c.getColumnIndex("ANS_164"));
                CrewInspData.KEY_Q165 = c.getString(c.getColumnIndex("ANS_165"));
                CrewInspData.KEY_Q166 = c.getString(c.getColumnIndex("ANS_166"));
                CrewInspData.KEY_Q167 = c.getString(c.getColumnIndex("ANS_167"));
                CrewInspData.KEY_Q168 = c.getString(c.getColumnIndex("ANS_168"));
                CrewInspData.KEY_Q169 = c.getString(c.getColumnIndex("ANS_169"));
                CrewInspData.KEY_Q170 = c.getString(c.getColumnIndex("ANS_170"));
                CrewInspData.KEY_Q171 = c.getString(c.getColumnIndex("ANS_171"));
                CrewInspData.KEY_Q172 = c.getString(c.getColumnIndex("ANS_172"));
                CrewInspData.KEY_Q173 = c.getString(c.getColumnIndex("ANS_173"));
                CrewInspData.KEY_Q174 = c.getString(c.getColumnIndex("ANS_174"));
                CrewInspData.KEY_Q175 = c.getString(c.getColumnIndex("ANS_175"));
                CrewInspData.KEY_Q176 = c.getString(c.getColumnIndex("ANS_176"));
                CrewInspData.KEY_Q177 = c.getString(c.getColumnIndex("ANS_177"));
                CrewInspData.KEY_Q178 = c.getString(c.getColumnIndex("ANS_178"));
                CrewInspData.KEY_Q179 = c.getString(c.getColumnIndex("ANS_179"));
                CrewInspData.KEY_Q180 = c.getString(c.getColumnIndex("ANS_180"));

                CrewInspData.KEY_Q181 = c.getString(c.getColumnIndex("ANS_181"));
                CrewInspData.KEY_Q182 = c.getString(c.getColumnIndex("ANS_182"));
                CrewInspData.KEY_Q183 = c.getString(c.getColumnIndex("ANS_183"));
                CrewInspData.KEY_Q184 = c.getString(c.getColumnIndex("ANS_184"));
                CrewInspData.KEY_Q185 = c.getString(c.getColumnIndex("ANS_185"));
                CrewInspData.KEY_Q186 = c.getString(c.getColumnIndex("ANS_186"));
                CrewInspData.KEY_Q187 = c.getString(c.getColumnIndex("ANS_187"));
                CrewInspData.KEY_Q188 = c.getString(c.getColumnIndex("ANS_188"));
                CrewInspData.KEY_Q189 = c.getString(c.getColumnIndex("ANS_189"));
                CrewInspData.KEY_Q190 = c.getString(c.getColumnIndex("ANS_190"));
                CrewInspData.KEY_Q191 = c.getString(c.getColumnIndex("ANS_191"));
                CrewInspData.KEY_Q192 = c.getString(c.getColumnIndex("ANS_192"));
                CrewInspData.KEY_Q193 = c.getString(c.getColumnIndex("ANS_193"));
                CrewInspData.KEY_Q194 = c.getString(c.getColumnIndex("ANS_194"));
                CrewInspData.KEY_Q195 = c.getString(c.getColumnIndex("ANS_195"));
                CrewInspData.KEY_Q196 = c.getString(c.getColumnIndex("ANS_196"));
                CrewInspData.KEY_Q197 = c.getString(c.getColumnIndex("ANS_197"));
                CrewInspData.KEY_Q198 = c.getString(c.getColumnIndex("ANS_198"));
                CrewInspData.KEY_Q199 = c.getString(c.getColumnIndex("ANS_199"));
                CrewInspData.KEY_Q200 = c.getString(c.getColumnIndex("ANS_200"));

                // Remarks are read only from REM1 through REM9. Any further remark column in the
                // table is ignored here until a matching line is added.
                CrewInspData.REM1=c.getString(c.getColumnIndex("REM1"));
                CrewInspData.REM2=c.getString(c.getColumnIndex("REM2"));
                CrewInspData.REM3=c.getString(c.getColumnIndex("REM3"));
                CrewInspData.REM4=c.getString(c.getColumnIndex("REM4"));
                CrewInspData.REM5=c.getString(c.getColumnIndex("REM5"));
                CrewInspData.REM6=c.getString(c.getColumnIndex("REM6"));
                CrewInspData.REM7=c.getString(c.getColumnIndex("REM7"));
                CrewInspData.REM8=c.getString(c.getColumnIndex("REM8"));
                CrewInspData.REM9=c.getString(c.getColumnIndex("REM9"));

                // One object is added per matching row, in cursor order. The query has no ORDER
                // BY, so that order is whatever SQLite returns and should not be relied on.
                clientDataArrayList.add(CrewInspData);
            } while (c.moveToNext());
            // The cursor is closed only after the last row has been copied. No field reads from it
            // after this point, so every value has already been copied into the objects.
            c.close();
        }

        // The list holds copies of the row values, so it stays usable after the cursor is closed.
        return clientDataArrayList;
    }
}
