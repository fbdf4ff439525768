package com.minenix.railway.inspection.databases;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for the local SERW database, which holds one wide Inspection table where each row is a
 * single inspection with every answer and remark stored as text.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 12;

    // Database Name
    private static final String DATABASE_NAME = "SERW";

    // Table Names

    private static final String TABLE_INSPECTION = "Inspection";

    // Column names

    private static final String KEY_INSPECTION_ID = "inspectionID";
    /**
     * These strings are the column names stored in the file, not just labels. Changing one means
     * existing tables no longer have that column until an upgrade adds it.
     */
    private static final String KEY_INSPECTION_CODE = "inspectionCode";
    private static final String KEY_insp_type_db = "insp_type_db";
    private static final String KEY_station_db = "station_db";
    /**
     * The stored column name is "dayNiglt" exactly. Queries and ContentValues must use this
     * constant rather than retyping the name.
     */
    private static final String KEY_day_night = "dayNiglt";
    private static final String KEY_dept_db = "dept_db";
    private static final String KEY_degi_type_db = "degi_type_db";
    /**
     * Upload state is a VARCHAR like every other column, so it is compared as text. A numeric
     * literal in a WHERE clause only matches if the value was also written in the same form.
     */
    private static final String KEY_is_Upload = "isUpload";
    /**
     * Column name as spelled here, stored as VARCHAR like the rest.
     */
    private static final String Inception_code = "Inception_code";
    private static final String KEY_NEW_INSP_CODE = "KEY_NEW_INSP_CODE";

    /**
     * Answer columns ANS_1 to ANS_200, one per question number. They are read and written by name,
     * so their order in the table only matters to positional cursor access.
     */
    private static final String KEY_Q1 = "ANS_1";
    private static final String KEY_Q2 = "ANS_2";
    private static final String KEY_Q3 = "ANS_3";
    private static final String KEY_Q4 = "ANS_4";
    private static final String KEY_Q5 = "ANS_5";
    private static final String KEY_Q6 = "ANS_6";
    private static final String KEY_Q7 = "ANS_7";
    /**
     * ANS_07 is a separate column from ANS_7; SQLite treats the two names as different. In the
     * CREATE statement it sits right after ANS_7, so positional indexes for ANS_8 onward are
     * shifted by one.
     */
    private static final String KEY_Q07 = "ANS_07";
    private static final String KEY_Q8 = "ANS_8";
    private static final String KEY_Q9 = "ANS_9";
    private static final String KEY_Q10 = "ANS_10";
    private static final String KEY_Q11 = "ANS_11";
    private static final String KEY_Q12 = "ANS_12";
    private static final String KEY_Q13 = "ANS_13";
    private static final String KEY_Q14 = "ANS_14";
    private static final String KEY_Q15 = "ANS_15";
    private static final String KEY_Q16 = "ANS_16";
    private static final String KEY_Q17 = "ANS_17";
    private static final String KEY_Q18 = "ANS_18";
    private static final String KEY_Q19 = "ANS_19";
    private static final String KEY_Q20 = "ANS_20";
    private static final String KEY_Q21 = "ANS_21";
    private static final String KEY_Q22 = "ANS_22";
    private static final String KEY_Q23 = "ANS_23";
    private static final String KEY_Q24 = "ANS_24";
    private static final String KEY_Q25 = "ANS_25";
    private static final String KEY_Q26 = "ANS_26";
    private static final String KEY_Q27 = "ANS_27";
    private static final String KEY_Q28 = "ANS_28";
    private static final String KEY_Q29 = "ANS_29";
    private static final String KEY_Q30 = "ANS_30";
    private static final String KEY_Q31 = "ANS_31";
    private static final String KEY_Q32 = "ANS_32";
    private static final String KEY_Q33 = "ANS_33";
    private static final String KEY_Q34 = "ANS_34";
    private static final String KEY_Q35 = "ANS_35";
    private static final String KEY_Q36 = "ANS_36";
    private static final String KEY_Q37 = "ANS_37";
    private static final String KEY_Q38 = "ANS_38";
    private static final String KEY_Q39 = "ANS_39";
    private static final String KEY_Q40 = "ANS_40";
    private static final String KEY_Q41 = "ANS_41";
    private static final String KEY_Q42 = "ANS_42";
    private static final String KEY_Q43 = "ANS_43";
    private static final String KEY_Q44 = "ANS_44";
    private static final String KEY_Q45 = "ANS_45";
    private static final String KEY_Q46 = "ANS_46";
    private static final String KEY_Q47 = "ANS_47";
    private static final String KEY_Q48 = "ANS_48";
    private static final String KEY_Q49 = "ANS_49";
    private static final String KEY_Q50 = "ANS_50";
    private static final String KEY_Q51 = "ANS_51";
    private static final String KEY_Q52 = "ANS_52";
    private static final String KEY_Q53 = "ANS_53";
    private static final String KEY_Q54 = "ANS_54";
    private static final String KEY_Q55 = "ANS_55";
    private static final String KEY_Q56 = "ANS_56";
    private static final String KEY_Q57 = "ANS_57";
    private static final String KEY_Q58 = "ANS_58";
    private static final String KEY_Q59 = "ANS_59";
    private static final String KEY_Q60 = "ANS_60";
    private static final String KEY_Q61 = "ANS_61";
    private static final String KEY_Q62 = "ANS_62";
    private static final String KEY_Q63 = "ANS_63";
    private static final String KEY_Q64 = "ANS_64";
    private static final String KEY_Q65 = "ANS_65";
    private static final String KEY_Q66 = "ANS_66";
    private static final String KEY_Q67 = "ANS_67";
    private static final String KEY_Q68 = "ANS_68";
    private static final String KEY_Q69 = "ANS_69";
    private static final String KEY_Q70 = "ANS_70";
    private static final String KEY_Q71 = "ANS_71";
    private static final String KEY_Q72 = "ANS_72";
    private static final String KEY_Q73 = "ANS_73";
    private static final String KEY_Q74 = "ANS_74";
    private static final String KEY_Q75 = "ANS_75";
    private static final String KEY_Q76 = "ANS_76";
    private static final String KEY_Q77 = "ANS_77";
    private static final String KEY_Q78 = "ANS_78";
    private static final String KEY_Q79 = "ANS_79";
    private static final String KEY_Q80 = "ANS_80";
    private static final String KEY_Q81 = "ANS_81";
    private static final String KEY_Q82 = "ANS_82";
    private static final String KEY_Q83 = "ANS_83";
    private static final String KEY_Q84 = "ANS_84";
    private static final String KEY_Q85 = "ANS_85";
    private static final String KEY_Q86 = "ANS_86";
    private static final String KEY_Q87 = "ANS_87";
    private static final String KEY_Q88 = "ANS_88";
    private static final String KEY_Q89 = "ANS_89";
    private static final String KEY_Q90 = "ANS_90";
    private static final String KEY_Q91 = "ANS_91";
    private static final String KEY_Q92 = "ANS_92";
    private static final String KEY_Q93 = "ANS_93";
    private static final String KEY_Q94 = "ANS_94";
    private static final String KEY_Q95 = "ANS_95";
    private static final String KEY_Q96 = "ANS_96";
    private static final String KEY_Q97 = "ANS_97";
    private static final String KEY_Q98 = "ANS_98";
    private static final String KEY_Q99 = "ANS_99";
    private static final String KEY_Q100 = "ANS_100";

    private static final String KEY_Q101 = "ANS_101";
    private static final String KEY_Q102 = "ANS_102";
    private static final String KEY_Q103 = "ANS_103";
    private static final String KEY_Q104 = "ANS_104";
    private static final String KEY_Q105 = "ANS_105";
    private static final String KEY_Q106 = "ANS_106";
    private static final String KEY_Q107 = "ANS_107";
    private static final String KEY_Q108 = "ANS_108";
    private static final String KEY_Q109 = "ANS_109";
    private static final String KEY_Q110 = "ANS_110";
    private static final String KEY_Q111 = "ANS_111";
    private static final String KEY_Q112 = "ANS_112";
    private static final String KEY_Q113 = "ANS_113";
    private static final String KEY_Q114 = "ANS_114";
    private static final String KEY_Q115 = "ANS_115";
    private static final String KEY_Q116 = "ANS_116";
    private static final String KEY_Q117 = "ANS_117";
    private static final String KEY_Q118 = "ANS_118";
    private static final String KEY_Q119 = "ANS_119";
    private static final String KEY_Q120 = "ANS_120";
    private static final String KEY_Q121 = "ANS_121";
    private static final String KEY_Q122 = "ANS_122";
    private static final String KEY_Q123 = "ANS_123";
    private static final String KEY_Q124 = "ANS_124";
    private static final String KEY_Q125 = "ANS_125";
    private static final String KEY_Q126 = "ANS_126";
    private static final String KEY_Q127 = "ANS_127";
    private static final String KEY_Q128 = "ANS_128";
    private static final String KEY_Q129 = "ANS_129";
    private static final String KEY_Q130 = "ANS_130";
    private static final String KEY_Q131 = "ANS_131";
    private static final String KEY_Q132 = "ANS_132";
    private static final String KEY_Q133 = "ANS_133";
    private static final String KEY_Q134 = "ANS_134";
    private static final String KEY_Q135 = "ANS_135";
    private static final String KEY_Q136 = "ANS_136";
    private static final String KEY_Q137 = "ANS_137";
    private static final String KEY_Q138 = "ANS_138";
    private static final String KEY_Q139 = "ANS_139";
    private static final String KEY_Q140 = "ANS_140";
    private static final String KEY_Q141 = "ANS_141";
    private static final String KEY_Q142 = "ANS_142";
    private static final String KEY_Q143 = "ANS_143";
    private static final String KEY_Q144 = "ANS_144";
    private static final String KEY_Q145 = "ANS_145";
    private static final String KEY_Q146 = "ANS_146";
    private static final String KEY_Q147 = "ANS_147";
    private static final String KEY_Q148 = "ANS_148";
    private static final String KEY_Q149 = "ANS_149";
    private static final String KEY_Q150 = "ANS_150";

    private static final String KEY_Q151 = "ANS_151";
    private static final String KEY_Q152 = "ANS_152";
    private static final String KEY_Q153 = "ANS_153";
    private static final String KEY_Q154 = "ANS_154";
    private static final String KEY_Q155 = "ANS_155";
    private static final String KEY_Q156 = "ANS_156";
    private static final String KEY_Q157 = "ANS_157";
    private static final String KEY_Q158 = "ANS_158";
    private static final String KEY_Q159 = "ANS_159";
    private static final String KEY_Q160 = "ANS_160";
    private static final String KEY_Q161 = "ANS_161";
    private static final String KEY_Q162 = "ANS_162";
    private static final String KEY_Q163 = "ANS_163";
    private static final String KEY_Q164 = "ANS_164";
    private static final String KEY_Q165 = "ANS_165";
    private static final String KEY_Q166 = "ANS_166";
    private static final String KEY_Q167 = "ANS_167";
    private static final String KEY_Q168 = "ANS_168";
    private static final String KEY_Q169 = "ANS_169";
    private static final String KEY_Q170 = "ANS_170";
    private static final String KEY_Q171 = "ANS_171";
    private static final String KEY_Q172 = "ANS_172";
    private static final String KEY_Q173 = "ANS_173";
    private static final String KEY_Q174 = "ANS_174";
    private static final String KEY_Q175 = "ANS_175";
    private static final String KEY_Q176 = "ANS_176";
    private static final String KEY_Q177 = "ANS_177";
    private static final String KEY_Q178 = "ANS_178";
    private static final String KEY_Q179 = "ANS_179";
    private static final String KEY_Q180 = "ANS_180";
    private static final String KEY_Q181 = "ANS_181";
    private static final String KEY_Q182 = "ANS_182";
    private static final String KEY_Q183 = "ANS_183";
    private static final String KEY_Q184 = "ANS_184";
    private static final String KEY_Q185 = "ANS_185";
    private static final String KEY_Q186 = "ANS_186";
    private static final String KEY_Q187 = "ANS_187";
    private static final String KEY_Q188 = "ANS_188";
    private static final String KEY_Q189 = "ANS_189";
    private static final String KEY_Q190 = "ANS_190";
    private static final String KEY_Q191 = "ANS_191";
    private static final String KEY_Q192 = "ANS_192";
    private static final String KEY_Q193 = "ANS_193";
    private static final String KEY_Q194 = "ANS_194";
    private static final String KEY_Q195 = "ANS_195";
    private static final String KEY_Q196 = "ANS_196";
    private static final String KEY_Q197 = "ANS_197";
    private static final String KEY_Q198 = "ANS_198";
    private static final String KEY_Q199 = "ANS_199";
    private static final String KEY_Q200 = "ANS_200";


    /**
     * Nine free-text remark columns that come after all answer columns in the table.
     */
    private static final String KEY_REM1 = "REM1";
    private static final String KEY_REM2 = "REM2";
    private static final String KEY_REM3 = "REM3";
    private static final String KEY_REM4 = "REM4";
    private static final String KEY_REM5 = "REM5";
    private static final String KEY_REM6 = "REM6";
    private static final String KEY_REM7 = "REM7";
    private static final String KEY_REM8 = "REM8";
    private static final String KEY_REM9 = "REM9";

    /**
     * The full column count is 10 header columns + 201 answer columns (ANS_1..ANS_200 plus ANS_07)
     * + 9 remarks = 220. That is well under SQLite's default limit of 2000. Every column is
     * declared VARCHAR, which SQLite gives TEXT affinity, so numbers written here are kept as
     * text. No column is a primary key, unique, or NOT NULL, so repeated inspectionID values and
     * nulls are accepted; rows are told apart only by SQLite's hidden rowid. The statement has no
     * IF NOT EXISTS, so running it on a database that already has the table fails with "table
     * already exists". Cursor column indexes follow the order of this string.
     */
    private static final String CREATE_TABLE_CREW_INSPECTION = "CREATE TABLE "
            + TABLE_INSPECTION + "(" + KEY_INSPECTION_ID + " VARCHAR,"
            + KEY_INSPECTION_CODE + " VARCHAR," + KEY_insp_type_db + " VARCHAR,"
            + KEY_station_db + " VARCHAR," + KEY_day_night + " VARCHAR," + KEY_dept_db + " VARCHAR,"+
            KEY_degi_type_db + " VARCHAR," + KEY_is_Upload + " VARCHAR,"+ Inception_code + " VARCHAR,"+KEY_NEW_INSP_CODE + " VARCHAR,"
            + KEY_Q1 + " VARCHAR," + KEY_Q2 + " VARCHAR," + KEY_Q3 + " VARCHAR," + KEY_Q4 + " VARCHAR,"
            + KEY_Q5 + " VARCHAR," + KEY_Q6 + " VARCHAR," + KEY_Q7 + " VARCHAR," + KEY_Q07 + " VARCHAR,"
            + KEY_Q8 + " VARCHAR," + KEY_Q9 + " VARCHAR," + KEY_Q10 + " VARCHAR," + KEY_Q11 + " VARCHAR,"
            + KEY_Q12 + " VARCHAR," + KEY_Q13 + " VARCHAR," + KEY_Q14 + " VARCHAR," + KEY_Q15 + " VARCHAR,"
            + KEY_Q16 + " VARCHAR," + KEY_Q17 + " VARCHAR," + KEY_Q18 + " VARCHAR," + KEY_Q19 + " VARCHAR,"
            + KEY_Q20 + " VARCHAR," + KEY_Q21 + " VARCHAR," + KEY_Q22 + " VARCHAR," + KEY_Q23 + " VARCHAR,"
            + KEY_Q24 + " VARCHAR," + KEY_Q25 + " VARCHAR," + KEY_Q26 + " VARCHAR," + KEY_Q27 + " VARCHAR,"
            + KEY_Q28 + " VARCHAR," + KEY_Q29 + " VARCHAR," + KEY_Q30 + " VARCHAR," + KEY_Q31 + " VARCHAR,"
            + KEY_Q32 + " VARCHAR," + KEY_Q33 + " VARCHAR," + KEY_Q34 + " VARCHAR," + KEY_Q35 + " VARCHAR,"
            + KEY_Q36 + " VARCHAR," + KEY_Q37 + " VARCHAR," + KEY_Q38 + " VARCHAR," + KEY_Q39 + " VARCHAR,"
            + KEY_Q40 + " VARCHAR," + KEY_Q41 + " VARCHAR," + KEY_Q42 + " VARCHAR," + KEY_Q43 + " VARCHAR,"
            + KEY_Q44 + " VARCHAR," + KEY_Q45 + " VARCHAR," + KEY_Q46 + " VARCHAR," + KEY_Q47 + " VARCHAR,"
            + KEY_Q48 + " VARCHAR," + KEY_Q49 + " VARCHAR," + KEY_Q50 + " VARCHAR," + KEY_Q51 + " VARCHAR,"
            + KEY_Q52 + " VARCHAR," + KEY_Q53 + " VARCHAR," + KEY_Q54 + " VARCHAR," + KEY_Q55 + " VARCHAR,"
            + KEY_Q56 + " VARCHAR," + KEY_Q57 + " VARCHAR," + KEY_Q58 + " VARCHAR," + KEY_Q59 + " VARCHAR,"
            + KEY_Q60 + " VARCHAR," + KEY_Q61 + " VARCHAR," + KEY_Q62 + " VARCHAR," + KEY_Q63 + " VARCHAR,"
            + KEY_Q64 + " VARCHAR," + KEY_Q65 + " VARCHAR," + KEY_Q66 + " VARCHAR," + KEY_Q67 + " VARCHAR,"
            + KEY_Q68 + " VARCHAR," + KEY_Q69 + " VARCHAR," + KEY_Q70 + " VARCHAR," + KEY_Q71 + " VARCHAR,"
            + KEY_Q72 + " VARCHAR," + KEY_Q73 + " VARCHAR," + KEY_Q74 + " VARCHAR," + KEY_Q75 + " VARCHAR,"
            + KEY_Q76 + " VARCHAR," + KEY_Q77 + " VARCHAR," + KEY_Q78 + " VARCHAR," + KEY_Q79 + " VARCHAR,"
            + KEY_Q80 + " VARCHAR," + KEY_Q81 + " VARCHAR," + KEY_Q82 + " VARCHAR," + KEY_Q83 + " VARCHAR,"
            + KEY_Q84 + " VARCHAR," + KEY_Q85 + " VARCHAR," + KEY_Q86 + " VARCHAR," + KEY_Q87 + " VARCHAR,"
            + KEY_Q88 + " VARCHAR," + KEY_Q89 + " VARCHAR," + KEY_Q90 + " VARCHAR," + KEY_Q91 + " VARCHAR,"
            + KEY_Q92 + " VARCHAR," + KEY_Q93 + " VARCHAR," + KEY_Q94 + " VARCHAR," + KEY_Q95 + " VARCHAR,"
            + KEY_Q96 + " VARCHAR," + KEY_Q97 + " VARCHAR," + KEY_Q98 + " VARCHAR," + KEY_Q99 + " VARCHAR,"
            + KEY_Q100 + " VARCHAR," + KEY_Q101 + " VARCHAR," + KEY_Q102 + " VARCHAR," + KEY_Q103 + " VARCHAR,"
            + KEY_Q104 + " VARCHAR," + KEY_Q105 + " VARCHAR," + KEY_Q106 + " VARCHAR," + KEY_Q107 + " VARCHAR,"
            + KEY_Q108 + " VARCHAR," + KEY_Q109 + " VARCHAR," + KEY_Q110 + " VARCHAR," + KEY_Q111 + " VARCHAR,"
            + KEY_Q112 + " VARCHAR," + KEY_Q113 + " VARCHAR," + KEY_Q114 + " VARCHAR," + KEY_Q115 + " VARCHAR,"
            + KEY_Q116 + " VARCHAR," + KEY_Q117 + " VARCHAR," + KEY_Q118 + " VARCHAR," + KEY_Q119 + " VARCHAR,"
            + KEY_Q120 + " VARCHAR," + KEY_Q121 + " VARCHAR," + KEY_Q122 + " VARCHAR," + KEY_Q123 + " VARCHAR,"
            + KEY_Q124 + " VARCHAR," + KEY_Q125 + " VARCHAR," + KEY_Q126 + " VARCHAR," + KEY_Q127 + " VARCHAR,"
            + KEY_Q128 + " VARCHAR," + KEY_Q129 + " VARCHAR," + KEY_Q130 + " VARCHAR," + KEY_Q131 + " VARCHAR,"
            + KEY_Q132 + " VARCHAR," + KEY_Q133 + " VARCHAR," + KEY_Q134 + " VARCHAR," + KEY_Q135 + " VARCHAR,"
            + KEY_Q136 + " VARCHAR," + KEY_Q137 + " VARCHAR," + KEY_Q138 + " VARCHAR," + KEY_Q139 + " VARCHAR,"
            + KEY_Q140 + " VARCHAR," + KEY_Q141 + " VARCHAR," + KEY_Q142 + " VARCHAR," + KEY_Q143 + " VARCHAR,"
            + KEY_Q144 + " VARCHAR," + KEY_Q145 + " VARCHAR," + KEY_Q146 + " VARCHAR," + KEY_Q147 + " VARCHAR,"
            + KEY_Q148 + " VARCHAR," + KEY_Q149 + " VARCHAR," + KEY_Q150 + " VARCHAR," + KEY_Q151 + " VARCHAR,"
            + KEY_Q152 + " VARCHAR," + KEY_Q153 + " VARCHAR," + KEY_Q154 + " VARCHAR," + KEY_Q155 + " VARCHAR,"
            + KEY_Q156 + " VARCHAR," + KEY_Q157 + " VARCHAR," + KEY_Q158 + " VARCHAR," + KEY_Q159 + " VARCHAR,"
            + KEY_Q160 + " VARCHAR," + KEY_Q161 + " VARCHAR," + KEY_Q162 + " VARCHAR," + KEY_Q163 + " VARCHAR,"
            + KEY_Q164 + " VARCHAR," + KEY_Q165 + " VARCHAR," + KEY_Q166 + " VARCHAR," + KEY_Q167 + " VARCHAR,"
            + KEY_Q168 + " VARCHAR," + KEY_Q169 + " VARCHAR," + KEY_Q170 + " VARCHAR," + KEY_Q171 + " VARCHAR,"
            + KEY_Q172 + " VARCHAR," + KEY_Q173 + " VARCHAR," + KEY_Q174 + " VARCHAR," + KEY_Q175 + " VARCHAR,"
            + KEY_Q176 + " VARCHAR," + KEY_Q177 + " VARCHAR," + KEY_Q178 + " VARCHAR," + KEY_Q179 + " VARCHAR,"
            + KEY_Q180 + " VARCHAR," + KEY_Q181 + " VARCHAR," + KEY_Q182 + " VARCHAR," + KEY_Q183 + " VARCHAR,"
            + KEY_Q184 + " VARCHAR," + KEY_Q185 + " VARCHAR," + KEY_Q186 + " VARCHAR," + KEY_Q187 + " VARCHAR,"
            + KEY_Q188 + " VARCHAR," + KEY_Q189 + " VARCHAR," + KEY_Q190 + " VARCHAR," + KEY_Q191 + " VARCHAR,"
            + KEY_Q192 + " VARCHAR," + KEY_Q193 + " VARCHAR," + KEY_Q194 + " VARCHAR," + KEY_Q195 + " VARCHAR,"
            + KEY_Q196 + " VARCHAR," + KEY_Q197 + " VARCHAR," + KEY_Q198 + " VARCHAR," + KEY_Q199 + " VARCHAR,"
            + KEY_Q200 + " VARCHAR,"
            + KEY_REM1 + " VARCHAR," + KEY_REM2 + " VARCHAR," + KEY_REM3 + " VARCHAR," + KEY_REM4 + " VARCHAR,"
            + KEY_REM5 + " VARCHAR," + KEY_REM6 + " VARCHAR," + KEY_REM7 + " VARCHAR," + KEY_REM8 + " VARCHAR,"
            + KEY_REM9 + " VARCHAR);";


    /**
     * Builds the helper and opens the database immediately, so any error in creating or upgrading
     * the schema shows up when this object is constructed, not at the first query.
     */
    public DatabaseHelper(Context context) {
        // A null factory makes SQLiteOpenHelper use the default cursor factory. The name and
        // version passed here decide which file is opened and whether creation or upgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // Opening here creates the file on first use and runs onCreate or onUpgrade as the stored
        // version requires. This happens on the calling thread, so constructing the helper on the
        // UI thread does disk work there. The returned database is not kept in a field, but
        // SQLiteOpenHelper caches the open connection, so later getReadableDatabase or
        // getWritableDatabase calls reuse it. If the file cannot be opened, or the stored version
        // is higher than DATABASE_VERSION, this throws and the constructor fails.
        getReadableDatabase();
    }

}
