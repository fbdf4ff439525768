package com.minenix.railway.inspection.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.minenix.railway.inspection.adapters.CrewInspData;

import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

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


	/**
	 * Every column is untyped VARCHAR, so answers are stored and read back as text. A column added
	 * here must also be added to any cursor read or ContentValues key that uses it, because those
	 * refer to columns by literal name.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// one row per inspection: header columns, answers ANS_1..ANS_200 (plus ANS_07) and remarks REM1..REM9
		db.execSQL("CREATE TABLE Inspection(inspectionID VARCHAR,inspectionCode VARCHAR,insp_type_db VARCHAR,station_db VARCHAR,"
				+ "dayNiglt VARCHAR,dept_db VARCHAR,degi_type_db VARCHAR,isUpload VARCHAR,Inception_code VARCHAR,"
				+ "KEY_NEW_INSP_CODE VARCHAR,"
				+ "ANS_1 VARCHAR,ANS_2 VARCHAR,ANS_3 VARCHAR,ANS_4 VARCHAR,ANS_5 VARCHAR,ANS_6 VARCHAR,ANS_7 VARCHAR,ANS_07 VARCHAR,"
				+ "ANS_8 VARCHAR,ANS_9 VARCHAR,ANS_10 VARCHAR,"
				+ "ANS_11 VARCHAR,ANS_12 VARCHAR,ANS_13 VARCHAR,ANS_14 VARCHAR,ANS_15 VARCHAR,ANS_16 VARCHAR,ANS_17 VARCHAR,ANS_18 VARCHAR,ANS_19 VARCHAR,ANS_20 VARCHAR,"
				+ "ANS_21 VARCHAR,ANS_22 VARCHAR,ANS_23 VARCHAR,ANS_24 VARCHAR,ANS_25 VARCHAR,ANS_26 VARCHAR,ANS_27 VARCHAR,ANS_28 VARCHAR,ANS_29 VARCHAR,ANS_30 VARCHAR,"
				+ "ANS_31 VARCHAR,ANS_32 VARCHAR,ANS_33 VARCHAR,ANS_34 VARCHAR,ANS_35 VARCHAR,ANS_36 VARCHAR,ANS_37 VARCHAR,ANS_38 VARCHAR,ANS_39 VARCHAR,ANS_40 VARCHAR,"
				+ "ANS_41 VARCHAR,ANS_42 VARCHAR,ANS_43 VARCHAR,ANS_44 VARCHAR,ANS_45 VARCHAR,ANS_46 VARCHAR,ANS_47 VARCHAR,ANS_48 VARCHAR,ANS_49 VARCHAR,ANS_50 VARCHAR,"
				+ "ANS_51 VARCHAR,ANS_52 VARCHAR,ANS_53 VARCHAR,ANS_54 VARCHAR,ANS_55 VARCHAR,ANS_56 VARCHAR,ANS_57 VARCHAR,ANS_58 VARCHAR,ANS_59 VARCHAR,ANS_60 VARCHAR,"
				+ "ANS_61 VARCHAR,ANS_62 VARCHAR,ANS_63 VARCHAR,ANS_64 VARCHAR,ANS_65 VARCHAR,ANS_66 VARCHAR,ANS_67 VARCHAR,ANS_68 VARCHAR,ANS_69 VARCHAR,ANS_70 VARCHAR,"
				+ "ANS_71 VARCHAR,ANS_72 VARCHAR,ANS_73 VARCHAR,ANS_74 VARCHAR,ANS_75 VARCHAR,ANS_76 VARCHAR,ANS_77 VARCHAR,ANS_78 VARCHAR,ANS_79 VARCHAR,ANS_80 VARCHAR,"
				+ "ANS_81 VARCHAR,ANS_82 VARCHAR,ANS_83 VARCHAR,ANS_84 VARCHAR,ANS_85 VARCHAR,ANS_86 VARCHAR,ANS_87 VARCHAR,ANS_88 VARCHAR,ANS_89 VARCHAR,ANS_90 VARCHAR,"
				+ "ANS_91 VARCHAR,ANS_92 VARCHAR,ANS_93 VARCHAR,ANS_94 VARCHAR,ANS_95 VARCHAR,ANS_96 VARCHAR,ANS_97 VARCHAR,ANS_98 VARCHAR,ANS_99 VARCHAR,ANS_100 VARCHAR,"
				+ "ANS_101 VARCHAR,ANS_102 VARCHAR,ANS_103 VARCHAR,ANS_104 VARCHAR,ANS_105 VARCHAR,ANS_106 VARCHAR,ANS_107 VARCHAR,ANS_108 VARCHAR,ANS_109 VARCHAR,ANS_110 VARCHAR,"
				+ "ANS_111 VARCHAR,ANS_112 VARCHAR,ANS_113 VARCHAR,ANS_114 VARCHAR,ANS_115 VARCHAR,ANS_116 VARCHAR,ANS_117 VARCHAR,ANS_118 VARCHAR,ANS_119 VARCHAR,ANS_120 VARCHAR,"
				+ "ANS_121 VARCHAR,ANS_122 VARCHAR,ANS_123 VARCHAR,ANS_124 VARCHAR,ANS_125 VARCHAR,ANS_126 VARCHAR,ANS_127 VARCHAR,ANS_128 VARCHAR,ANS_129 VARCHAR,ANS_130 VARCHAR,"
				+ "ANS_131 VARCHAR,ANS_132 VARCHAR,ANS_133 VARCHAR,ANS_134 VARCHAR,ANS_135 VARCHAR,ANS_136 VARCHAR,ANS_137 VARCHAR,ANS_138 VARCHAR,ANS_139 VARCHAR,ANS_140 VARCHAR,"
				+ "ANS_141 VARCHAR,ANS_142 VARCHAR,ANS_143 VARCHAR,ANS_144 VARCHAR,ANS_145 VARCHAR,ANS_146 VARCHAR,ANS_147 VARCHAR,ANS_148 VARCHAR,ANS_149 VARCHAR,ANS_150 VARCHAR,"
				+ "ANS_151 VARCHAR,ANS_152 VARCHAR,ANS_153 VARCHAR,ANS_154 VARCHAR,ANS_155 VARCHAR,ANS_156 VARCHAR,ANS_157 VARCHAR,ANS_158 VARCHAR,ANS_159 VARCHAR,ANS_160 VARCHAR,"
				+ "ANS_161 VARCHAR,ANS_162 VARCHAR,ANS_163 VARCHAR,ANS_164 VARCHAR,ANS_165 VARCHAR,ANS_166 VARCHAR,ANS_167 VARCHAR,ANS_168 VARCHAR,ANS_169 VARCHAR,ANS_170 VARCHAR,"
				+ "ANS_171 VARCHAR,ANS_172 VARCHAR,ANS_173 VARCHAR,ANS_174 VARCHAR,ANS_175 VARCHAR,ANS_176 VARCHAR,ANS_177 VARCHAR,ANS_178 VARCHAR,ANS_179 VARCHAR,ANS_180 VARCHAR,"
				+ "ANS_181 VARCHAR,ANS_182 VARCHAR,ANS_183 VARCHAR,ANS_184 VARCHAR,ANS_185 VARCHAR,ANS_186 VARCHAR,ANS_187 VARCHAR,ANS_188 VARCHAR,ANS_189 VARCHAR,ANS_190 VARCHAR,"
				+ "ANS_191 VARCHAR,ANS_192 VARCHAR,ANS_193 VARCHAR,ANS_194 VARCHAR,ANS_195 VARCHAR,ANS_196 VARCHAR,ANS_197 VARCHAR,ANS_198 VARCHAR,ANS_199 VARCHAR,ANS_200 VARCHAR,"
				+ "REM1 VARCHAR,REM2 VARCHAR,REM3 VARCHAR,REM4 VARCHAR,REM5 VARCHAR,"
				+ "REM6 VARCHAR,REM7 VARCHAR,REM8 VARCHAR,REM9 VARCHAR);");

	}

	/**
	 * Any version change drops the table and every saved inspection with it, including rows not
	 * yet uploaded. Nothing is migrated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on upgrade drop older table if existed

		db.execSQL("DROP TABLE IF EXISTS Inspection");


		// create new table
		onCreate(db);

	}

	// database operations

	public int getCrewDone(String Status)
	{
		// If no row has this isUpload value, the count stays 0.
		int res=0;
		SQLiteDatabase db = this.getReadableDatabase();

		// String.valueOf matches a null status against the text "null"
		String selectQuery = "SELECT * FROM Inspection WHERE isUpload = ?";
 		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(Status) });

		// moveToFirst is false on an empty result, so the count is taken only when at least one
		// row exists.
		if (c != null && c.moveToFirst() ) {

			res=c.getCount();

		// closing cursor
		c.close();
		}

		return res;

	}


	/**
	 * Returns the header fields of the first row with this inspectionID, or null when there is no
	 * such row. Callers must check for null before indexing.
	 */
	public String[] getMemberCrewDetails(String Wdid)
	{
		String[] res = null;
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM Inspection WHERE inspectionID = ?";
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(Wdid) });

		if (c != null && c.moveToFirst() ) {
			// Only slots 0 to 4 are filled below. Slots 5 to 23 stay null.
			res = new String[24];
			// getColumnIndex resolves names at run time, so renaming a column in onCreate breaks
			// this lookup without any compile-time error.
			res[0] = c.getString(c.getColumnIndex("insp_type_db"));
			res[1] = c.getString(c.getColumnIndex("station_db"));
			res[2] = c.getString(c.getColumnIndex("dayNiglt"));
			res[3] = c.getString(c.getColumnIndex("dept_db"));
			res[4] = c.getString(c.getColumnIndex("degi_type_db"));

		// closing cursor
			c.close();
		}

		return res;
	}



	/**
	 * Removes every inspection row, uploaded or not.
	 */
	public void deleteCrew()
	{
		SQLiteDatabase db = this.getWritableDatabase();

		db.execSQL("DELETE FROM Inspection");

	}

	/**
	 * Deletes all rows sharing this inspectionID, across every Inception_code. A missing ID
	 * deletes nothing.
	 */
	public void deleteCrewbyId(String Wdid)
	{

		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "DELETE FROM Inspection WHERE inspectionID = ?";
		db.execSQL(selectQuery, new Object[] { String.valueOf(Wdid) });

	}

	/**
	 * The argument is matched against Inception_code, not isUpload. An empty result gives an empty
	 * list, never null.
	 */
	public ArrayList<CrewInspData> getActiveCrewData(String isupload) {

		ArrayList<CrewInspData> centerArrayList = new ArrayList<CrewInspData>();
		String selectQuery = "SELECT * FROM Inspection WHERE Inception_code = ?";

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(isupload) });

		if (c != null && c.moveToFirst() ) {


			// The do/while reads the row already positioned by moveToFirst before advancing, so
			// the first match is not skipped.
			do {
				CrewInspData centerList = new CrewInspData();

				centerList.crewID = c.getString(c.getColumnIndex("inspectionID"));
				centerList.insp_type_db = c.getString(c.getColumnIndex("insp_type_db"));

				centerList.isUpload= c.getString(c.getColumnIndex("isUpload"));;
				centerList.station_db = c.getString(c.getColumnIndex("station_db"));
				centerList.dept_db = c.getString(c.getColumnIndex("dept_db"));;
				centerList.degi_type_db = c.getString(c.getColumnIndex("degi_type_db"));;
				centerList.Inception_code= c.getString(c.getColumnIndex("Inception_code"));;
				centerList.dayNiglt= c.getString(c.getColumnIndex("dayNiglt"));;
				centerList.newInspCode= c.getString(c.getColumnIndex("KEY_NEW_INSP_CODE"));;

				centerArrayList.add(centerList);

			} while (c.moveToNext());

			c.close();

		}
		return centerArrayList;

	}

	/**
	 * Every updater below targets the row matching both the given inspectionID and the
	 * Inception_code carried in the data object. If no row matches, nothing is written and no row
	 * is inserted.
	 */
	public void updateInspectionGenDetails(CrewInspData InspGen, String CrewID) {



		// The order must follow the placeholders in the where clause: ID first, then
		// Inception_code.
		String[] args = { CrewID, InspGen.Inception_code } ;

		SQLiteDatabase db = this.getWritableDatabase();


		ContentValues values = new ContentValues();

		// A null field is stored as SQL NULL and overwrites any earlier answer in that column.
		values.put("ANS_1", InspGen.KEY_Q1);
		values.put("ANS_2", InspGen.KEY_Q2);
		values.put("ANS_3", InspGen.KEY_Q3);
		values.put("ANS_4", InspGen.KEY_Q4);
		values.put("ANS_5", InspGen.KEY_Q5);
		values.put("ANS_6", InspGen.KEY_Q6);

		values.put("ANS_7", InspGen.KEY_Q7);
		values.put("ANS_8", InspGen.KEY_Q8);
		values.put("ANS_9", InspGen.KEY_Q9);
		values.put("ANS_10", InspGen.KEY_Q10);
		values.put("ANS_11", InspGen.KEY_Q11);
		// Marking the row "S" changes what getCrewDone counts for that status. Only the ANS_1 to
		// ANS_11 and ANS_1 to ANS_9 updaters set it.
		values.put("isUpload", "S");


		db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



	}


		/**
		 * ANS_30 to ANS_36 overlap updateInspectionCmsrptDetails and
		 * updateInspectioncarequiDetails. Whichever runs last decides the stored values.
		 */
		public void updateInspectionMaintain(CrewInspData InspGen, String CrewID) {



			String[] args = { CrewID, InspGen.Inception_code } ;

			SQLiteDatabase db = this.getWritableDatabase();


			ContentValues values = new ContentValues();

			values.put("ANS_30", InspGen.KEY_Q30);
			values.put("ANS_31", InspGen.KEY_Q31);
			values.put("ANS_32", InspGen.KEY_Q32);
			values.put("ANS_33", InspGen.KEY_Q33);
			values.put("ANS_34", InspGen.KEY_Q34);
			values.put("ANS_35", InspGen.KEY_Q35);
			values.put("ANS_36", InspGen.KEY_Q36);


			db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



		}

		/**
		 * ANS_12 to ANS_29 overlap the ranges written by updateInspectionCMSKisokDetails,
		 * updateInspectionfireDetails and updateInspectioncarequiDetails.
		 */
		public void updateInspectionfiDetailspv(CrewInspData InspGen, String CrewID) {



			String[] args = { CrewID, InspGen.Inception_code } ;

			SQLiteDatabase db = this.getWritableDatabase();


			ContentValues values = new ContentValues();

			values.put("ANS_12", InspGen.KEY_Q12);
			values.put("ANS_13", InspGen.KEY_Q13);
			values.put("ANS_14", InspGen.KEY_Q14);
			values.put("ANS_15", InspGen.KEY_Q15);
			values.put("ANS_16", InspGen.KEY_Q16);
			values.put("ANS_17", InspGen.KEY_Q17);

			values.put("ANS_18", InspGen.KEY_Q18);
			values.put("ANS_19", InspGen.KEY_Q19);
			values.put("ANS_20", InspGen.KEY_Q20);
			values.put("ANS_21", InspGen.KEY_Q21);
			values.put("ANS_22", InspGen.KEY_Q22);
			values.put("ANS_23", InspGen.KEY_Q23);
			values.put("ANS_24", InspGen.KEY_Q24);
			values.put("ANS_25", InspGen.KEY_Q25);
			values.put("ANS_26", InspGen.KEY_Q26);
			values.put("ANS_27", InspGen.KEY_Q27);
			values.put("ANS_28", InspGen.KEY_Q28);
			values.put("ANS_29", InspGen.KEY_Q29);


			db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



		}

		/**
		 * Writes the same columns and status as updateInspectionGenDetails.
		 */
		public void updateInspectionGenDetailspv(CrewInspData InspGen, String CrewID) {



			String[] args = { CrewID, InspGen.Inception_code } ;

			SQLiteDatabase db = this.getWritableDatabase();


			ContentValues values = new ContentValues();

			values.put("ANS_1", InspGen.KEY_Q1);
			values.put("ANS_2", InspGen.KEY_Q2);
			values.put("ANS_3", InspGen.KEY_Q3);
			values.put("ANS_4", InspGen.KEY_Q4);
			values.put("ANS_5", InspGen.KEY_Q5);
			values.put("ANS_6", InspGen.KEY_Q6);

			values.put("ANS_7", InspGen.KEY_Q7);
			values.put("ANS_8", InspGen.KEY_Q8);
			values.put("ANS_9", InspGen.KEY_Q9);
			values.put("ANS_10", InspGen.KEY_Q10);
			values.put("ANS_11", InspGen.KEY_Q11);

			values.put("isUpload", "S");


			db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



		}

	/**
	 * ANS_40 to ANS_45 are also written by updateInspectionCmsrptDetails.
	 */
	public void updateInspectionGenCDetails(CrewInspData InspGen, String CrewID) {



		String[] args = { CrewID, InspGen.Inception_code } ;

		SQLiteDatabase db = this.getWritableDatabase();


		ContentValues values = new ContentValues();

		values.put("ANS_40", InspGen.KEY_Q40);
		values.put("ANS_41", InspGen.KEY_Q41);
		values.put("ANS_42", InspGen.KEY_Q42);
		values.put("ANS_43", InspGen.KEY_Q43);
		values.put("ANS_44", InspGen.KEY_Q44);
		values.put("ANS_45", InspGen.KEY_Q45);


		db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



	}



	/**
	 * Covers only ANS_1 to ANS_9. ANS_10 and ANS_11 keep whatever value they had.
	 */
	public void updateInspectionpentyGenDetails(CrewInspData InspGen, String CrewID) {



		String[] args = { CrewID, InspGen.Inception_code } ;

		SQLiteDatabase db = this.getWritableDatabase();



		ContentValues values = new ContentValues();

		values.put("ANS_1", InspGen.KEY_Q1);
		values.put("ANS_2", InspGen.KEY_Q2);
		values.put("ANS_3", InspGen.KEY_Q3);
		values.put("ANS_4", InspGen.KEY_Q4);
		values.put("ANS_5", InspGen.KEY_Q5);
		values.put("ANS_6", InspGen.KEY_Q6);

		values.put("ANS_7", InspGen.KEY_Q7);
		values.put("ANS_8", InspGen.KEY_Q8);
		values.put("ANS_9", InspGen.KEY_Q9);

		values.put("isUpload", "S");


		db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



	}

	/**
	 * ANS_52 to ANS_57 are not written by any other updater in this class.
	 */
	public void updateInspectionCounRoomDetails(CrewInspData InspGen, String CrewID) {



		String[] args = { CrewID, InspGen.Inception_code } ;

		SQLiteDatabase db = this.getWritableDatabase();


		ContentValues values = new ContentValues();

		values.put("ANS_52", InspGen.KEY_Q52);
		values.put("ANS_53", InspGen.KEY_Q53);
		values.put("ANS_54", InspGen.KEY_Q54);
		values.put("ANS_55", InspGen.KEY_Q55);
		values.put("ANS_56", InspGen.KEY_Q56);
		values.put("ANS_57", InspGen.KEY_Q57);


		db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



	}

	/**
	 * This is the widest range, ANS_32 to ANS_51. It overwrites values saved by
	 * updateInspectionMaintain, updateInspectioncarequiDetails and updateInspectionGenCDetails for
	 * the same row.
	 */
	public void updateInspectionCmsrptDetails(CrewInspData InspGen, String CrewID) {



		String[] args = { CrewID, InspGen.Inception_code } ;

		SQLiteDatabase db = this.getWritableDatabase();


		ContentValues values = new ContentValues();

		values.put("ANS_32", InspGen.KEY_Q32);
		values.put("ANS_33", InspGen.KEY_Q33);
		values.put("ANS_34", InspGen.KEY_Q34);
		values.put("ANS_35", InspGen.KEY_Q35);
		values.put("ANS_36", InspGen.KEY_Q36);
		values.put("ANS_37", InspGen.KEY_Q37);

		values.put("ANS_38", InspGen.KEY_Q38);
		values.put("ANS_39", InspGen.KEY_Q39);
		values.put("ANS_40", InspGen.KEY_Q40);
		values.put("ANS_41", InspGen.KEY_Q41);
		values.put("ANS_42", InspGen.KEY_Q42);
		values.put("ANS_43", InspGen.KEY_Q43);
		values.put("ANS_44", InspGen.KEY_Q44);
		values.put("ANS_45", InspGen.KEY_Q45);
		values.put("ANS_46", InspGen.KEY_Q46);
		values.put("ANS_47", InspGen.KEY_Q47);
		values.put("ANS_48", InspGen.KEY_Q48);
		values.put("ANS_49", InspGen.KEY_Q49);
		values.put("ANS_50", InspGen.KEY_Q50);
		values.put("ANS_51", InspGen.KEY_Q51);


		db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



	}

	/**
	 * ANS_23 to ANS_39 span the tail of the updateInspectionfiDetailspv range and the start of the
	 * updateInspectionCmsrptDetails range.
	 */
	public void updateInspectioncarequiDetails(CrewInspData InspGen, String CrewID) {



		String[] args = { CrewID, InspGen.Inception_code } ;

		SQLiteDatabase db = this.getWritableDatabase();


		ContentValues values = new ContentValues();

		values.put("ANS_23", InspGen.KEY_Q23);
		values.put("ANS_24", InspGen.KEY_Q24);
		values.put("ANS_25", InspGen.KEY_Q25);
		values.put("ANS_26", InspGen.KEY_Q26);
		values.put("ANS_27", InspGen.KEY_Q27);
		values.put("ANS_28", InspGen.KEY_Q28);

		values.put("ANS_29", InspGen.KEY_Q29);
		values.put("ANS_30", InspGen.KEY_Q30);
		values.put("ANS_31", InspGen.KEY_Q31);
		values.put("ANS_32", InspGen.KEY_Q32);
		values.put("ANS_33", InspGen.KEY_Q33);
		values.put("ANS_34", InspGen.KEY_Q34);
		values.put("ANS_35", InspGen.KEY_Q35);
		values.put("ANS_36", InspGen.KEY_Q36);
		values.put("ANS_37", InspGen.KEY_Q37);
		values.put("ANS_38", InspGen.KEY_Q38);
		values.put("ANS_39", InspGen.KEY_Q39);


		db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



	}


	/**
	 * ANS_12 to ANS_14 are also written by updateInspectionfiDetailspv and
	 * updateInspectionfireDetails.
	 */
	public void updateInspectionCMSKisokDetails(CrewInspData InspGen, String CrewID) {



		String[] args = { CrewID, InspGen.Inception_code } ;

		SQLiteDatabase db = this.getWritableDatabase();


		ContentValues values = new ContentValues();

		values.put("ANS_12", InspGen.KEY_Q12);
		values.put("ANS_13", InspGen.KEY_Q13);
		values.put("ANS_14", InspGen.KEY_Q14);


		db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



	}

	/**
	 * ANS_10 and ANS_11 are shared with the general-details updaters, and ANS_12 with the ones
	 * starting at ANS_12. Calling this after them replaces those three answers.
	 */
	public void updateInspectionfireDetails(CrewInspData InspGen, String CrewID) {



		String[] args = { CrewID, InspGen.Inception_code } ;

		SQLiteDatabase db = this.getWritableDatabase();



		ContentValues values = new ContentValues();

		values.put("ANS_10", InspGen.KEY_Q10);
		values.put("ANS_11", InspGen.KEY_Q11);
		values.put("ANS_12", InspGen.KEY_Q12);


		db.update("Inspection", values, "inspectionID = ? AND Inception_code = ? ", args);



	}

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

	/**
	 * Removes only rows whose code matches InspCode, whose isUpload is 'S' and whose inspectionID
	 * is one of the ids packed into inspId.
	 */
	public void deleteInspById(String InspCode, String inspId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// inspId may carry a quoted list for the IN clause, so each item is bound on its own
		String[] args = codeAndIds(InspCode, inspId);
		db.execSQL("DELETE FROM Inspection WHERE "
				+ "Inception_code = ? AND "
				+ "isUpload = 'S' " + " AND inspectionID"
				+ " In ( " + inPlaceholders(args.length - 1) + " )", args);
	}

	/**
	 * Splits on a quote, comma, quote sequence, with optional spaces around the comma. For
	 * example, "12' , '13" gives ["12", "13"].
	 */
	private static String[] splitInspIds(String inspId) {
		// A null inspId becomes the text "null" through String.valueOf, so one id is bound instead
		// of a NullPointerException being thrown. The limit of -1 keeps trailing empty pieces. The
		// result therefore always has one element more than the number of separators, and never
		// fewer than one.
		return String.valueOf(inspId).split("'\\s*,\\s*'", -1);
	}

	/**
	 * The bind arguments for "Inception_code = ? AND ... inspectionID In ( ... )": InspCode first,
	 * because its placeholder comes before the IN list, then the ids split out of inspId in order.
	 * rawQuery only takes String arguments, and execSQL takes them as well.
	 */
	private static String[] codeAndIds(String InspCode, String inspId) {
		String[] ids = splitInspIds(inspId);
		String[] args = new String[ids.length + 1];
		args[0] = InspCode;
		System.arraycopy(ids, 0, args, 1, ids.length);
		return args;
	}

	/**
	 * Builds count placeholders separated by commas; 3 gives "?, ?, ?" and 0 gives an empty
	 * string. Callers pass a split length, which is never below one, so the IN list is never
	 * empty.
	 */
	private static String inPlaceholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * Builds one XML string from every matching row whose isUpload is 'S'. When no row matches,
	 * only the empty "Document" root is written. A ParserConfigurationException or
	 * TransformerException yields null, while other runtime exceptions reach the caller.
	 */
	public String getAllInspectionXml(String inspId, String InspCode,
			String username) {
		String allCollectionData = null;

		try {
			// inspId may carry a quoted list for the IN clause, so each item is bound on its own
			String[] args = codeAndIds(InspCode, inspId);
			String selectQuery = "SELECT  * FROM Inspection WHERE "
					+ "Inception_code = ? AND "
					+ "isUpload = 'S' " + " AND inspectionID"
					+ " In ( " + inPlaceholders(args.length - 1) + " )";
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = db.rawQuery(selectQuery, args);

			DocumentBuilderFactory dFact = DocumentBuilderFactory.newInstance();
			DocumentBuilder build = dFact.newDocumentBuilder();
			Document doc = build.newDocument();
			Element root = doc.createElement("Document");
			doc.appendChild(root);

			// These variables are reused on every row, but each pass creates new elements, so no
			// node is shared between rows.
			Element user, InspId, DivisionId, StationId, InspShift, Q1Ans, Q2Ans, Q3Ans, Q4Ans, Q5Ans, Q6Ans, Q7Ans, Q8Ans, Q9Ans, Q10Ans, Q11Ans, Q12Ans, Q13Ans, Q14Ans, Q15Ans, Q16Ans, Q17Ans, Q18Ans, Q19Ans, Q20Ans, Q21Ans, Q22Ans, Q23Ans, Q24Ans, Q25Ans, Q26Ans, Q27Ans, Q28Ans, Q29Ans, Q30Ans, Q31Ans, Q32Ans, Q33Ans, Q34Ans, Q35Ans, Q36Ans, Q37Ans, Q38Ans, Q39Ans, Q40Ans, Q41Ans, Q42Ans, Q43Ans, Q44Ans, Q45Ans, Q46Ans, Q47Ans, Q48Ans, Q49Ans, Q50Ans, Q51Ans, Q52Ans, Q53Ans, Q54Ans;
			if (c != null) {
				if (c.moveToFirst()) {

					do {
						// Each cursor row becomes one "Table" element. Its children are appended
						// in a fixed order, and that order is the order they appear in the output.
						user = doc.createElement("Table");
						root.appendChild(user);

						// The text comes from the inspectionCode column, which is not the
						// inspectionID column used in the WHERE clause.
						InspId = doc.createElement("InspId");
						InspId.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("inspectionCode"))));
						user.appendChild(InspId);
						
						// Column mapping: ANS_1 to ANS_3 feed the three header fields, and ANS_n
						// for n of 4 or more feeds Q(n-3)Ans. For example, ANS_4 gives Q1Ans and
						// ANS_57 gives Q54Ans. Up to Q28Ans, a stored "0" is written as "-1" and
						// any other value is copied as is.
						DivisionId = doc.createElement("DivisionId");
						DivisionId.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_1")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_1"))));
						user.appendChild(DivisionId);

						StationId = doc.createElement("StationId");
						StationId.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_2")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_2"))));
						user.appendChild(StationId);

						InspShift = doc.createElement("InspShift");
						InspShift.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_3")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_3"))));
						user.appendChild(InspShift);

						Q1Ans = doc.createElement("Q1Ans");
						Q1Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_4")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_4"))));
						user.appendChild(Q1Ans);

						Q2Ans = doc.createElement("Q2Ans");
						Q2Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_5")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_5"))));
						user.appendChild(Q2Ans);

						Q3Ans = doc.createElement("Q3Ans");
						Q3Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_6")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_6"))));
						user.appendChild(Q3Ans);

						Q4Ans = doc.createElement("Q4Ans");
						Q4Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_7")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_7"))));
						user.appendChild(Q4Ans);

						Q5Ans = doc.createElement("Q5Ans");
						Q5Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_8")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_8"))));
						user.appendChild(Q5Ans);

						Q6Ans = doc.createElement("Q6Ans");
						Q6Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_9")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_9"))));
						user.appendChild(Q6Ans);

						Q7Ans = doc.createElement("Q7Ans");
						Q7Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_10")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_10"))));
						user.appendChild(Q7Ans);

						Q8Ans = doc.createElement("Q8Ans");
						Q8Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_11")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_11"))));
						user.appendChild(Q8Ans);

						Q9Ans = doc.createElement("Q9Ans");
						Q9Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_12")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_12"))));
						user.appendChild(Q9Ans);

						Q10Ans = doc.createElement("Q10Ans");
						Q10Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_13")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_13"))));
						user.appendChild(Q10Ans);

						Q11Ans = doc.createElement("Q11Ans");
						Q11Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_14")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_14"))));
						user.appendChild(Q11Ans);

						Q12Ans = doc.createElement("Q12Ans");
						Q12Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_15")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_15"))));
						user.appendChild(Q12Ans);

						Q13Ans = doc.createElement("Q13Ans");
						Q13Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_16")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_16"))));
						user.appendChild(Q13Ans);

						Q14Ans = doc.createElement("Q14Ans");
						Q14Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_17")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_17"))));
						user.appendChild(Q14Ans);

						Q15Ans = doc.createElement("Q15Ans");
						Q15Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_18")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_18"))));
						user.appendChild(Q15Ans);

						Q16Ans = doc.createElement("Q16Ans");
						Q16Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_19")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_19"))));
						user.appendChild(Q16Ans);

						Q17Ans = doc.createElement("Q17Ans");
						Q17Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_20")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_20"))));
						user.appendChild(Q17Ans);

						Q18Ans = doc.createElement("Q18Ans");
						Q18Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_21")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_21"))));
						user.appendChild(Q18Ans);

						Q19Ans = doc.createElement("Q19Ans");
						Q19Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_22")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_22"))));
						user.appendChild(Q19Ans);

						Q20Ans = doc.createElement("Q20Ans");
						Q20Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_23")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_23"))));
						user.appendChild(Q20Ans);

						Q21Ans = doc.createElement("Q21Ans");
						Q21Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_24")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_24"))));
						user.appendChild(Q21Ans);

						Q22Ans = doc.createElement("Q22Ans");
						Q22Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_25")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_25"))));
						user.appendChild(Q22Ans);

						Q23Ans = doc.createElement("Q23Ans");
						Q23Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_26")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_26"))));
						user.appendChild(Q23Ans);

						Q24Ans = doc.createElement("Q24Ans");
						Q24Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_27")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_27"))));
						user.appendChild(Q24Ans);

						Q25Ans = doc.createElement("Q25Ans");
						Q25Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_28")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_28"))));
						user.appendChild(Q25Ans);

						Q26Ans = doc.createElement("Q26Ans");
						Q26Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_29")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_29"))));
						user.appendChild(Q26Ans);

						Q27Ans = doc.createElement("Q27Ans");
						Q27Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_30")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_30"))));
						user.appendChild(Q27Ans);

						Q28Ans = doc.createElement("Q28Ans");
						Q28Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_31")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_31"))));
						user.appendChild(Q28Ans);

						// From Q29Ans through Q40Ans, a stored "0" is written unchanged as "0"
						// instead of "-1".
						Q29Ans = doc.createElement("Q29Ans");
						Q29Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_32")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_32"))));
						user.appendChild(Q29Ans);

						Q30Ans = doc.createElement("Q30Ans");
						Q30Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_33")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_33"))));
						user.appendChild(Q30Ans);

						Q31Ans = doc.createElement("Q31Ans");
						Q31Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_34")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_34"))));
						user.appendChild(Q31Ans);

						Q32Ans = doc.createElement("Q32Ans");
						Q32Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_35")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_35"))));
						user.appendChild(Q32Ans);

						Q33Ans = doc.createElement("Q33Ans");
						Q33Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_36")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_36"))));
						user.appendChild(Q33Ans);

						Q34Ans = doc.createElement("Q34Ans");
						Q34Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_37")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_37"))));
						user.appendChild(Q34Ans);

						Q35Ans = doc.createElement("Q35Ans");
						Q35Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_38")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_38"))));
						user.appendChild(Q35Ans);

						Q36Ans = doc.createElement("Q36Ans");
						Q36Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_39")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_39"))));
						user.appendChild(Q36Ans);

						Q37Ans = doc.createElement("Q37Ans");
						Q37Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_40")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_40"))));
						user.appendChild(Q37Ans);

						Q38Ans = doc.createElement("Q38Ans");
						Q38Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_41")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_41"))));
						user.appendChild(Q38Ans);

						Q39Ans = doc.createElement("Q39Ans");
						Q39Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_42")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_42"))));
						user.appendChild(Q39Ans);

						Q40Ans = doc.createElement("Q40Ans");
						Q40Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_43")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_43"))));
						user.appendChild(Q40Ans);

						// Q41Ans goes back to the rule that writes "-1" for "0".
						Q41Ans = doc.createElement("Q41Ans");
						Q41Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_44")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_44"))));
						user.appendChild(Q41Ans);

						// Q42Ans through Q45Ans keep a stored "0" as "0".
						Q42Ans = doc.createElement("Q42Ans");
						Q42Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_45")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_45"))));
						user.appendChild(Q42Ans);

						Q43Ans = doc.createElement("Q43Ans");
						Q43Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_46")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_46"))));
						user.appendChild(Q43Ans);

						Q44Ans = doc.createElement("Q44Ans");
						Q44Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_47")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_47"))));
						user.appendChild(Q44Ans);

						Q45Ans = doc.createElement("Q45Ans");
						Q45Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_48")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_48"))));
						user.appendChild(Q45Ans);

						// Q46Ans and Q47Ans write "-1" for "0".
						Q46Ans = doc.createElement("Q46Ans");
						Q46Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_49")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_49"))));
						user.appendChild(Q46Ans);

						Q47Ans = doc.createElement("Q47Ans");
						Q47Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_50")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_50"))));
						user.appendChild(Q47Ans);

						// Q48Ans is the only field where a stored "0" becomes an empty text node,
						// so the element is written with no content.
						Q48Ans = doc.createElement("Q48Ans");
						Q48Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_51")).equals("0") == true ? ("") : c.getString(c.getColumnIndex("ANS_51"))));
						user.appendChild(Q48Ans);

						// Q49Ans through Q53Ans write "-1" for "0".
						Q49Ans = doc.createElement("Q49Ans");
						Q49Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_52")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_52"))));
						user.appendChild(Q49Ans);

						Q50Ans = doc.createElement("Q50Ans");
						Q50Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_53")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_53"))));
						user.appendChild(Q50Ans);

						Q51Ans = doc.createElement("Q51Ans");
						Q51Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_54")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_54"))));
						user.appendChild(Q51Ans);

						Q52Ans = doc.createElement("Q52Ans");
						Q52Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_55")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_55"))));
						user.appendChild(Q52Ans);

						Q53Ans = doc.createElement("Q53Ans");
						Q53Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_56")).equals("0") == true ? "-1": c.getString(c.getColumnIndex("ANS_56"))));
						user.appendChild(Q53Ans);

						// Q54Ans, from the last column ANS_57, keeps a stored "0" as "0".
						Q54Ans = doc.createElement("Q54Ans");
						Q54Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_57")).equals("0") == true ? "0": c.getString(c.getColumnIndex("ANS_57"))));
						user.appendChild(Q54Ans);

					} while (c.moveToNext());
					c.close();
				}
			}
			TransformerFactory tranFactory = TransformerFactory.newInstance();
			Transformer aTransformer = tranFactory.newTransformer();
			aTransformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			aTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			aTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// The whole document is serialised into memory through a StringWriter, and that string
			// is the method's result.
			Source src = new DOMSource(doc);
			StringWriter writer = new StringWriter();
			Result result = new StreamResult(writer);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.transform(src, result);
			allCollectionData = writer.toString();
		} catch (TransformerException e) {
			Log.e("ERROR: ", "Outputting Document");
		} catch (ParserConfigurationException e) {
			Log.e("ERROR: ", "Building Document");
		}
		// This stays null when either caught exception occurs, because the assignment at the end
		// of the try block is then never reached.
		return allCollectionData;
	}

    /*
     * Builds an XML document with the answers of the inspection rows matching the given id and code.
     * A stored answer of "0" is written as "", "-1" or "0", depending on the question.
     */
    public String getAllInspectionpantyXml(String inspId, String InspCode, String username) {
        String answerTenColumn = "ANS_10";
        String allCollectionData = null;
        try {
            String SELECT_ALL_INSPECTION_UPLOAD_LIST = "SELECT * FROM Inspection WHERE "
                    + "Inception_code = ?"
                    +" AND isUpload = 'S'"
                    + " AND inspectionID In ( " + inPlaceholders(splitInspIds(inspId).length) + " )";
            SQLiteDatabase db = this.getReadableDatabase();
            // String.valueOf turns a null argument into the text "null", so a null code or id is
            // bound as that literal string rather than as SQL NULL. Each id in inspId is bound on
            // its own.
            Cursor cursor = db.rawQuery(SELECT_ALL_INSPECTION_UPLOAD_LIST, codeAndIds(String.valueOf(InspCode), inspId));
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            // root element
            Element rootElement = document.createElement("Document");
            document.appendChild(rootElement);
            // When no row matches, the returned XML is a bare Document root with no Table
            // children.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Element staffTable = document.createElement("Table");
                    Element InspId = document.createElement("InspId");
                    // InspId is filled from the inspectionCode column, not from inspectionID.
                    InspId.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("inspectionCode"))));
                    staffTable.appendChild(InspId);
                    // Attaching the Table to the root before its children are added does not
                    // change the output, because children appended afterwards still serialize
                    // inside it.
                    rootElement.appendChild(staffTable);
                    Element Q1Ans = document.createElement("Q1Ans");
                    // getString returns null for a NULL column, and calling equals on it throws
                    // NullPointerException. getColumnIndex returns -1 for an unknown column name,
                    // and getString(-1) throws as well. Neither catch below handles these
                    // exceptions, so they propagate to the caller. Questions 1 to 3, 7 and 8 send
                    // a stored "0" as empty text. For example, ANS_1 = "0" gives <Q1Ans/>, and
                    // ANS_1 = "2" gives <Q1Ans>2</Q1Ans>.
                    Q1Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_1")).equals("0")?"":cursor.getString(cursor.getColumnIndex("ANS_1"))));
                    staffTable.appendChild(Q1Ans);
                    Element Q2Ans = document.createElement("Q2Ans");
                    Q2Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_2")).equals("0")?"":cursor.getString(cursor.getColumnIndex("ANS_2"))));
                    staffTable.appendChild(Q2Ans);
                    Element Q3Ans = document.createElement("Q3Ans");
                    Q3Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_3")).equals("0")?"":cursor.getString(cursor.getColumnIndex("ANS_3"))));
                    staffTable.appendChild(Q3Ans);
                    Element Q4Ans = document.createElement("Q4Ans");
                    // Questions 4 to 6 and 9 to 34 send a stored "0" as "-1". For example, ANS_4 =
                    // "0" gives <Q4Ans>-1</Q4Ans>, and any other value is copied as stored.
                    Q4Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_4")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_4"))));
                    staffTable.appendChild(Q4Ans);
                    Element Q5Ans = document.createElement("Q5Ans");
                    Q5Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_5")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_5"))));
                    staffTable.appendChild(Q5Ans);
                    Element Q6Ans = document.createElement("Q6Ans");
                    Q6Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_6")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_6"))));
                    staffTable.appendChild(Q6Ans);
                    Element Q7Ans = document.createElement("Q7Ans");
                    Q7Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_7")).equals("0")?"":cursor.getString(cursor.getColumnIndex("ANS_7"))));
                    staffTable.appendChild(Q7Ans);
                    Element Q8Ans = document.createElement("Q8Ans");
                    Q8Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_8")).equals("0")?"":cursor.getString(cursor.getColumnIndex("ANS_8"))));
                    staffTable.appendChild(Q8Ans);
                    Element Q9Ans = document.createElement("Q9Ans");
                    Q9Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_9")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_9"))));
                    staffTable.appendChild(Q9Ans);
                    Element Q10Ans = document.createElement("Q10Ans");
                    // answerTenColumn holds "ANS_10", so Q10 reads the same kind of column as its
                    // neighbours.
                    Q10Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex(answerTenColumn)).equals("0")?"-1":cursor.getString(cursor.getColumnIndex(answerTenColumn))));
                    staffTable.appendChild(Q10Ans);
                    Element Q11Ans = document.createElement("Q11Ans");
                    Q11Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_11")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_11"))));
                    staffTable.appendChild(Q11Ans);
                    Element Q12Ans = document.createElement("Q12Ans");
                    Q12Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_12")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_12"))));
                    staffTable.appendChild(Q12Ans);
                    Element Q13Ans = document.createElement("Q13Ans");
                    Q13Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_13")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_13"))));
                    staffTable.appendChild(Q13Ans);
                    Element Q14Ans = document.createElement("Q14Ans");
                    Q14Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_14")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_14"))));
                    staffTable.appendChild(Q14Ans);
                    Element Q15Ans = document.createElement("Q15Ans");
                    Q15Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_15")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_15"))));
                    staffTable.appendChild(Q15Ans);
                    Element Q16Ans = document.createElement("Q16Ans");
                    Q16Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_16")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_16"))));
                    staffTable.appendChild(Q16Ans);
                    Element Q17Ans = document.createElement("Q17Ans");
                    Q17Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_17")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_17"))));
                    staffTable.appendChild(Q17Ans);
                    Element Q18Ans = document.createElement("Q18Ans");
                    Q18Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_18")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_18"))));
                    staffTable.appendChild(Q18Ans);
                    Element Q19Ans = document.createElement("Q19Ans");
                    Q19Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_19")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_19"))));
                    staffTable.appendChild(Q19Ans);
                    Element Q20Ans = document.createElement("Q20Ans");
                    Q20Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_20")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_20"))));
                    staffTable.appendChild(Q20Ans);
                    Element Q21Ans = document.createElement("Q21Ans");
                    Q21Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_21")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_21"))));
                    staffTable.appendChild(Q21Ans);
                    Element Q22Ans = document.createElement("Q22Ans");
                    Q22Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_22")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_22"))));
                    staffTable.appendChild(Q22Ans);
                    Element Q23Ans = document.createElement("Q23Ans");
                    Q23Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_23")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_23"))));
                    staffTable.appendChild(Q23Ans);
                    Element Q24Ans = document.createElement("Q24Ans");
                    Q24Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_24")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_24"))));
                    staffTable.appendChild(Q24Ans);
                    Element Q25Ans = document.createElement("Q25Ans");
                    Q25Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_25")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_25"))));
                    staffTable.appendChild(Q25Ans);
                    Element Q26Ans = document.createElement("Q26Ans");
                    Q26Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_26")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_26"))));
                    staffTable.appendChild(Q26Ans);
                    Element Q27Ans = document.createElement("Q27Ans");
                    Q27Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_27")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_27"))));
                    staffTable.appendChild(Q27Ans);
                    Element Q28Ans = document.createElement("Q28Ans");
                    Q28Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_28")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_28"))));
                    staffTable.appendChild(Q28Ans);
                    Element Q29Ans = document.createElement("Q29Ans");
                    Q29Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_29")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_29"))));
                    staffTable.appendChild(Q29Ans);
                    Element Q30Ans = document.createElement("Q30Ans");
                    Q30Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_30")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_30"))));
                    staffTable.appendChild(Q30Ans);
                    Element Q31Ans = document.createElement("Q31Ans");
                    Q31Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_31")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_31"))));
                    staffTable.appendChild(Q31Ans);
                    Element Q32Ans = document.createElement("Q32Ans");
                    Q32Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_32")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_32"))));
                    staffTable.appendChild(Q32Ans);
                    Element Q33Ans = document.createElement("Q33Ans");
                    Q33Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_33")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_33"))));
                    staffTable.appendChild(Q33Ans);
                    Element Q34Ans = document.createElement("Q34Ans");
                    Q34Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_34")).equals("0")?"-1":cursor.getString(cursor.getColumnIndex("ANS_34"))));
                    staffTable.appendChild(Q34Ans);
                    Element Q35Ans = document.createElement("Q35Ans");
                    // Questions 35 to 45 map "0" to "0", so every stored value, including "0",
                    // passes through unchanged. Only the null and missing-column failures noted
                    // above still apply.
                    Q35Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_35")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_35"))));
                    staffTable.appendChild(Q35Ans);
                    Element Q36Ans = document.createElement("Q36Ans");
                    Q36Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_36")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_36"))));
                    staffTable.appendChild(Q36Ans);
                    Element Q37Ans = document.createElement("Q37Ans");
                    Q37Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_37")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_37"))));
                    staffTable.appendChild(Q37Ans);
                    Element Q38Ans = document.createElement("Q38Ans");
                    Q38Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_38")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_38"))));
                    staffTable.appendChild(Q38Ans);
                    Element Q39Ans = document.createElement("Q39Ans");
                    Q39Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_39")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_39"))));
                    staffTable.appendChild(Q39Ans);
                    Element Q40Ans = document.createElement("Q40Ans");
                    Q40Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_40")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_40"))));
                    staffTable.appendChild(Q40Ans);
                    Element Q41Ans = document.createElement("Q41Ans");
                    Q41Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_41")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_41"))));
                    staffTable.appendChild(Q41Ans);
                    Element Q42Ans = document.createElement("Q42Ans");
                    Q42Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_42")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_42"))));
                    staffTable.appendChild(Q42Ans);
                    Element Q43Ans = document.createElement("Q43Ans");
                    Q43Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_43")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_43"))));
                    staffTable.appendChild(Q43Ans);
                    Element Q44Ans = document.createElement("Q44Ans");
                    Q44Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_44")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_44"))));
                    staffTable.appendChild(Q44Ans);
                    Element Q45Ans = document.createElement("Q45Ans");
                    Q45Ans.appendChild(document.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_45")).equals("0")?"0":cursor.getString(cursor.getColumnIndex("ANS_45"))));
                    // Adding a question means adding both its ANS_n read and its QnAns element in
                    // this position. The receiver gets the elements in the order they are
                    // appended.
                    staffTable.appendChild(Q45Ans);
                } while (cursor.moveToNext());
                // The cursor is closed only on the path where at least one row was read.
                cursor.close();
            }
            TransformerFactory transformerFactory1 = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory1.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source = new DOMSource(document);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transform = transformerFactory.newTransformer();
            // The transform writes the DOM into the StringWriter, using the output properties of
            // the Transformer it is called on.
            transform.transform(source, result);

            // This assignment is the only one that gives allCollectionData a non-null value. If
            // the builder or transformer throws first, the method returns null.
            allCollectionData = writer.toString();

        } catch (TransformerException e) {
            // A TransformerException is logged and swallowed, and the method returns null.
            Log.e("ERROR: ", "Outputting Document");

        } catch (ParserConfigurationException e) {
            // A ParserConfigurationException is logged and swallowed, and the method returns null.
            Log.e("ERROR: ", "Building Document");
        }
        return allCollectionData;
    }

	// Builds an XML document with the stored answers of the given inspection.
	public String getAllInspectionpowerXml(String inspId,String InspCode,String username) {
		String AllQuestionData = null;

		String selectInspectionData = null;
		try {
			
		// Only rows whose isUpload is 'S' and whose Inception_code equals InspCode are included.
		selectInspectionData="SELECT * FROM Inspection WHERE Inception_code = ? AND "+"isUpload"+
				" = 'S' AND "+
				"inspectionID"+" In ( " + inPlaceholders(splitInspIds(inspId).length) + " )";
		
		// open the database
		SQLiteDatabase db = this.getReadableDatabase();
		// inspId may carry a quoted list for the IN clause, so each item is bound on its own.
		Cursor c = db.rawQuery(selectInspectionData, codeAndIds(String.valueOf(InspCode), inspId));
		
		DocumentBuilderFactory dFact = DocumentBuilderFactory.newInstance(); 
		DocumentBuilder build = dFact.newDocumentBuilder(); 
		Document doc = build.newDocument(); 
		 Element root = doc.createElement("Document"); 
		 doc.appendChild(root); 
		
			// With no matching rows, the loop is skipped and the output is the bare Document root.
			if (c!= null )  {
		        if  (c.moveToFirst()) {
		          do {
		        	  Element user = doc.createElement("Table"); 
					root.appendChild(user); 
				Element InspId = doc.createElement("InspId"); 
			        // The InspId element takes the row's inspectionCode column, not the inspId
			        // argument.
			        InspId.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("inspectionCode")))); 
			        user.appendChild(InspId); 
			        
			        // A stored "0" is replaced with a placeholder rather than copied as-is. Q1,
			        // Q2, Q4, Q6, Q8 and Q9 use a single space, Q3 uses an empty string, and Q5,
			        // Q7 and Q10 to Q36 use "-1". For example, ANS_5 = "0" gives
			        // <Q5Ans>-1</Q5Ans>, and ANS_5 = "2" gives <Q5Ans>2</Q5Ans>.
			        Element Q1Ans = doc.createElement("Q1Ans"); 
			        // Every ANS_ column must hold a value. For a NULL column, getString returns
			        // null and the equals call throws a NullPointerException, which is not caught
			        // here.
			        Q1Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_1")).equals("0")?" ":c.getString(c.getColumnIndex("ANS_1")))); 
			        user.appendChild(Q1Ans); 

			        Element Q2Ans = doc.createElement("Q2Ans"); 
			        Q2Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_2")).equals("0")?" ":c.getString(c.getColumnIndex("ANS_2")))); 
			        user.appendChild(Q2Ans); 

			        Element Q3Ans = doc.createElement("Q3Ans"); 
			        // Q3Ans is the only answer whose "0" becomes an empty string, so its element
			        // has an empty text node instead of a space.
			        Q3Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_3")).equals("0")?"":c.getString(c.getColumnIndex("ANS_3")))); 
			        user.appendChild(Q3Ans); 

			        Element Q4Ans = doc.createElement("Q4Ans"); 
			        Q4Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_4")).equals("0")?" ":c.getString(c.getColumnIndex("ANS_4")))); 
			        user.appendChild(Q4Ans); 

			        Element Q5Ans = doc.createElement("Q5Ans"); 
			        // From Q5 on, most answers map "0" to "-1" instead of a blank. Anything
			        // reading the output must allow for both placeholder forms.
			        Q5Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_5")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_5")))); 
			        user.appendChild(Q5Ans); 

			        Element Q6Ans = doc.createElement("Q6Ans"); 
			        Q6Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_6")).equals("0")?" ":c.getString(c.getColumnIndex("ANS_6")))); 
			        user.appendChild(Q6Ans); 

			        Element Q7Ans = doc.createElement("Q7Ans"); 
			        Q7Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_7")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_7")))); 
			        user.appendChild(Q7Ans); 

			        Element Q8Ans = doc.createElement("Q8Ans"); 
			        Q8Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_8")).equals("0")?" ":c.getString(c.getColumnIndex("ANS_8")))); 
			        user.appendChild(Q8Ans); 

			        Element Q9Ans = doc.createElement("Q9Ans"); 
			        Q9Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_9")).equals("0")?" ":c.getString(c.getColumnIndex("ANS_9")))); 
			        user.appendChild(Q9Ans); 

			        Element Q10Ans = doc.createElement("Q10Ans"); 
			        Q10Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_10")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_10")))); 
			        user.appendChild(Q10Ans); 

			        Element Q11Ans = doc.createElement("Q11Ans"); 
			        Q11Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_11")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_11")))); 
			        user.appendChild(Q11Ans); 

			        Element Q12Ans = doc.createElement("Q12Ans"); 
			        Q12Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_12")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_12")))); 
			        user.appendChild(Q12Ans); 

			        Element Q13Ans = doc.createElement("Q13Ans"); 
			        Q13Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_13")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_13")))); 
			        user.appendChild(Q13Ans); 

			        Element Q14Ans = doc.createElement("Q14Ans"); 
			        Q14Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_14")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_14")))); 
			        user.appendChild(Q14Ans); 

			        Element Q15Ans = doc.createElement("Q15Ans"); 
			        Q15Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_15")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_15")))); 
			        user.appendChild(Q15Ans); 

			        Element Q16Ans = doc.createElement("Q16Ans"); 
			        Q16Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_16")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_16")))); 
			        user.appendChild(Q16Ans); 

			        Element Q17Ans = doc.createElement("Q17Ans"); 
			        Q17Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_17")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_17")))); 
			        user.appendChild(Q17Ans); 

			        Element Q18Ans = doc.createElement("Q18Ans"); 
			        Q18Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_18")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_18")))); 
			        user.appendChild(Q18Ans); 

			        Element Q19Ans = doc.createElement("Q19Ans"); 
			        Q19Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_19")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_19")))); 
			        user.appendChild(Q19Ans); 

			        Element Q20Ans = doc.createElement("Q20Ans"); 
			        Q20Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_20")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_20")))); 
			        user.appendChild(Q20Ans); 

			        Element Q21Ans = doc.createElement("Q21Ans"); 
			        Q21Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_21")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_21")))); 
			        user.appendChild(Q21Ans); 

			        Element Q22Ans = doc.createElement("Q22Ans"); 
			        Q22Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_22")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_22")))); 
			        user.appendChild(Q22Ans); 

			        Element Q23Ans = doc.createElement("Q23Ans"); 
			        Q23Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_23")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_23")))); 
			        user.appendChild(Q23Ans); 

			        Element Q24Ans = doc.createElement("Q24Ans"); 
			        Q24Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_24")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_24")))); 
			        user.appendChild(Q24Ans); 

			        Element Q25Ans = doc.createElement("Q25Ans"); 
			        Q25Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_25")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_25")))); 
			        user.appendChild(Q25Ans); 

			        Element Q26Ans = doc.createElement("Q26Ans"); 
			        Q26Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_26")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_26")))); 
			        user.appendChild(Q26Ans); 

			        Element Q27Ans = doc.createElement("Q27Ans"); 
			        Q27Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_27")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_27")))); 
			        user.appendChild(Q27Ans); 

			        Element Q28Ans = doc.createElement("Q28Ans"); 
			        Q28Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_28")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_28")))); 
			        user.appendChild(Q28Ans); 

			        Element Q29Ans = doc.createElement("Q29Ans"); 
			        Q29Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_29")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_29")))); 
			        user.appendChild(Q29Ans); 

			        Element Q30Ans = doc.createElement("Q30Ans"); 
			        Q30Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_30")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_30")))); 
			        user.appendChild(Q30Ans); 

			        Element Q31Ans = doc.createElement("Q31Ans"); 
			        Q31Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_31")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_31")))); 
			        user.appendChild(Q31Ans); 

			        Element Q32Ans = doc.createElement("Q32Ans"); 
			        Q32Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_32")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_32")))); 
			        user.appendChild(Q32Ans); 

			        Element Q33Ans = doc.createElement("Q33Ans"); 
			        Q33Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_33")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_33")))); 
			        user.appendChild(Q33Ans); 

			        Element Q34Ans = doc.createElement("Q34Ans"); 
			        Q34Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_34")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_34")))); 
			        user.appendChild(Q34Ans); 

			        Element Q35Ans = doc.createElement("Q35Ans"); 
			        Q35Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_35")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_35")))); 
			        user.appendChild(Q35Ans); 

			        Element Q36Ans = doc.createElement("Q36Ans"); 
			        Q36Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_36")).equals("0")?"-1":c.getString(c.getColumnIndex("ANS_36")))); 
			        user.appendChild(Q36Ans); 
		           } while (c.moveToNext()  );
		           c.close();
		         }
		      }
		 
		  
			TransformerFactory tranFactory = TransformerFactory.newInstance(); 
		    Transformer aTransformer = tranFactory.newTransformer(); 
			aTransformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			aTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			aTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
		    DOMSource src = new DOMSource(doc); 
		    
		    StringWriter writer = new StringWriter();
	        StreamResult result = new StreamResult(writer);

	        // The document is serialised by this transformer, so its default output settings
	        // decide the encoding declaration and indentation of the returned string.
	        TransformerFactory tf = TransformerFactory.newInstance();
	        Transformer transformer = tf.newTransformer();
	        transformer.transform(src, result);
	        
	        // The returned string contains the XML declaration followed by the Document tree.
	        AllQuestionData = writer.toString();
	        
		}catch(TransformerException e) {
			 // On either caught exception, only a log line is written, and AllQuestionData stays
			 // null.
			 Log.e("ERROR: ", "Outputting Document");
		}
		catch (ParserConfigurationException e)
		 { 
			Log.e("ERROR: ", "Building Document");
		 } 

		return AllQuestionData;

	}

/**
 * Builds one XML string from the Inspection rows that match InspCode and inspId and have isUpload
 * 'S'. The result is a Document root with one Table child per row. The username parameter is never
 * read. Returns null if building or serialising the document throws; an empty match still yields a
 * Document root with no Table children.
 */
public String getAllInspectionRunningRoomXml(String inspId,String InspCode,String username){
        String allCollectionData = null;

        String qry="";
            // The query binds, in order: Inception_code, then each id inspId carries for the IN
            // list.
            qry="SELECT * FROM Inspection WHERE "+
                    "Inception_code = ? AND "+
                    "isUpload = 'S' AND "+
                    "inspectionID In ( " + inPlaceholders(splitInspIds(inspId).length) + " )";

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // String.valueOf turns a null argument into the four-character text "null", so a null
            // InspCode or inspId matches that literal text rather than SQL NULL. The argument
            // order must match the placeholder order in qry.
            Cursor c = db.rawQuery(qry, codeAndIds(String.valueOf(InspCode), inspId));


            DocumentBuilderFactory dFact = DocumentBuilderFactory.newInstance();
            DocumentBuilder build = dFact.newDocumentBuilder();
            Document doc = build.newDocument();
            // The root element name "Document" is the same for every result, including an empty
            // match.
            Element root = doc.createElement("Document");
            doc.appendChild(root);


            // With no matching rows, moveToFirst is false and the loop is skipped, so no Table
            // elements are added and the cursor is not closed inside this branch.
            if (c != null) {
                if (c.moveToFirst()) {
                    // Rows are emitted in the order the cursor returns them. The query has no
                    // ORDER BY, so that order is whatever SQLite produces.
                    do {

                        // Each row gets its own Table element. Its children always appear in the
                        // fixed order InspId, then Q1Ans to Q58Ans, taken from columns ANS_1 to
                        // ANS_58. A missing ANS_n column makes getColumnIndex return -1, and
                        // reading that index fails.
                        Element Table = doc.createElement("Table");
                        root.appendChild(Table);

                        Element InspId = doc.createElement("InspId");
                        // The InspId element is filled from the inspectionCode column, not from
                        // inspectionID, the column the WHERE clause filters on.
                        InspId.appendChild(doc.createTextNode(c.getString((c.getColumnIndex("inspectionCode")))));
                        Table.appendChild(InspId);

                        Element Q1Ans = doc.createElement("Q1Ans");
                        // Answer mapping for most questions: a stored "0" is sent as "-1" and any
                        // other value is sent unchanged. For example, ANS_1 = "0" gives
                        // <Q1Ans>-1</Q1Ans>, and ANS_1 = "3" gives <Q1Ans>3</Q1Ans>. The column
                        // must not be NULL, because getString would then return null and equals()
                        // throws a NullPointerException that no catch block here handles.
                        Q1Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_1")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_1"))));
                        Table.appendChild(Q1Ans);

                        Element Q2Ans = doc.createElement("Q2Ans");
                        Q2Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_2")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_2"))));
                        Table.appendChild(Q2Ans);

                        Element Q3Ans = doc.createElement("Q3Ans");
                        Q3Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_3")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_3"))));
                        Table.appendChild(Q3Ans);

                        Element Q4Ans = doc.createElement("Q4Ans");
                        Q4Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_4")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_4"))));
                        Table.appendChild(Q4Ans);

                        Element Q5Ans = doc.createElement("Q5Ans");
                        // Q5 is one of three exceptions, along with Q20 and Q21: both branches
                        // give "0" for a stored "0", so the value always passes through unchanged.
                        // Changing this one ternary to the "-1" pattern would change what Q5 sends
                        // for unanswered rows.
                        Q5Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_5")).equals("0") ? "0" : c.getString(c.getColumnIndex("ANS_5"))));
                        Table.appendChild(Q5Ans);

                        Element Q6Ans = doc.createElement("Q6Ans");
                        Q6Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_6")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_6"))));
                        Table.appendChild(Q6Ans);

                        Element Q7Ans = doc.createElement("Q7Ans");
                        Q7Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_7")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_7"))));
                        Table.appendChild(Q7Ans);

                        Element Q8Ans = doc.createElement("Q8Ans");
                        Q8Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_8")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_8"))));
                        Table.appendChild(Q8Ans);

                        Element Q9Ans = doc.createElement("Q9Ans");
                        Q9Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_9")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_9"))));
                        Table.appendChild(Q9Ans);

                        Element Q10Ans = doc.createElement("Q10Ans");
                        Q10Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_10")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_10"))));
                        Table.appendChild(Q10Ans);

                        Element Q11Ans = doc.createElement("Q11Ans");
                        Q11Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_11")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_11"))));
                        Table.appendChild(Q11Ans);

                        Element Q12Ans = doc.createElement("Q12Ans");
                        Q12Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_12")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_12"))));
                        Table.appendChild(Q12Ans);

                        Element Q13Ans = doc.createElement("Q13Ans");
                        Q13Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_13")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_13"))));
                        Table.appendChild(Q13Ans);

                        Element Q14Ans = doc.createElement("Q14Ans");
                        Q14Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_14")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_14"))));
                        Table.appendChild(Q14Ans);

                        Element Q15Ans = doc.createElement("Q15Ans");
                        Q15Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_15")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_15"))));
                        Table.appendChild(Q15Ans);

                        Element Q16Ans = doc.createElement("Q16Ans");
                        Q16Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_16")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_16"))));
                        Table.appendChild(Q16Ans);

                        Element Q17Ans = doc.createElement("Q17Ans");
                        Q17Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_17")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_17"))));
                        Table.appendChild(Q17Ans);

                        Element Q18Ans = doc.createElement("Q18Ans");
                        Q18Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_18")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_18"))));
                        Table.appendChild(Q18Ans);

                        Element Q19Ans = doc.createElement("Q19Ans");
                        Q19Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_19")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_19"))));
                        Table.appendChild(Q19Ans);

                        Element Q20Ans = doc.createElement("Q20Ans");
                        // Like Q5, Q20 keeps a stored "0" as "0" instead of mapping it to "-1".
                        Q20Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_20")).equals("0") ? "0" : c.getString(c.getColumnIndex("ANS_20"))));
                        Table.appendChild(Q20Ans);

                        Element Q21Ans = doc.createElement("Q21Ans");
                        // Like Q5, Q21 keeps a stored "0" as "0" instead of mapping it to "-1".
                        Q21Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_21")).equals("0") ? "0" : c.getString(c.getColumnIndex("ANS_21"))));
                        Table.appendChild(Q21Ans);

                        Element Q22Ans = doc.createElement("Q22Ans");
                        Q22Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_22")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_22"))));
                        Table.appendChild(Q22Ans);

                        Element Q23Ans = doc.createElement("Q23Ans");
                        Q23Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_23")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_23"))));
                        Table.appendChild(Q23Ans);

                        Element Q24Ans = doc.createElement("Q24Ans");
                        Q24Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_24")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_24"))));
                        Table.appendChild(Q24Ans);

                        Element Q25Ans = doc.createElement("Q25Ans");
                        Q25Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_25")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_25"))));
                        Table.appendChild(Q25Ans);

                        Element Q26Ans = doc.createElement("Q26Ans");
                        Q26Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_26")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_26"))));
                        Table.appendChild(Q26Ans);

                        Element Q27Ans = doc.createElement("Q27Ans");
                        Q27Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_27")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_27"))));
                        Table.appendChild(Q27Ans);

                        Element Q28Ans = doc.createElement("Q28Ans");
                        Q28Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_28")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_28"))));
                        Table.appendChild(Q28Ans);

                        Element Q29Ans = doc.createElement("Q29Ans");
                        Q29Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_29")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_29"))));
                        Table.appendChild(Q29Ans);

                        Element Q30Ans = doc.createElement("Q30Ans");
                        Q30Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_30")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_30"))));
                        Table.appendChild(Q30Ans);

                        Element Q31Ans = doc.createElement("Q31Ans");
                        Q31Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_31")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_31"))));
                        Table.appendChild(Q31Ans);

                        Element Q32Ans = doc.createElement("Q32Ans");
                        Q32Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_32")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_32"))));
                        Table.appendChild(Q32Ans);

                        Element Q33Ans = doc.createElement("Q33Ans");
                        Q33Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_33")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_33"))));
                        Table.appendChild(Q33Ans);

                        Element Q34Ans = doc.createElement("Q34Ans");
                        Q34Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_34")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_34"))));
                        Table.appendChild(Q34Ans);

                        Element Q35Ans = doc.createElement("Q35Ans");
                        Q35Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_35")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_35"))));
                        Table.appendChild(Q35Ans);

                        Element Q36Ans = doc.createElement("Q36Ans");
                        Q36Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_36")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_36"))));
                        Table.appendChild(Q36Ans);

                        Element Q37Ans = doc.createElement("Q37Ans");
                        Q37Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_37")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_37"))));
                        Table.appendChild(Q37Ans);

                        Element Q38Ans = doc.createElement("Q38Ans");
                        Q38Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_38")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_38"))));
                        Table.appendChild(Q38Ans);

                        Element Q39Ans = doc.createElement("Q39Ans");
                        Q39Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_39")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_39"))));
                        Table.appendChild(Q39Ans);

                        Element Q40Ans = doc.createElement("Q40Ans");
                        Q40Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_40")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_40"))));
                        Table.appendChild(Q40Ans);

                        Element Q41Ans = doc.createElement("Q41Ans");
                        Q41Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_41")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_41"))));
                        Table.appendChild(Q41Ans);

                        Element Q42Ans = doc.createElement("Q42Ans");
                        Q42Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_42")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_42"))));
                        Table.appendChild(Q42Ans);

                        Element Q43Ans = doc.createElement("Q43Ans");
                        Q43Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_43")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_43"))));
                        Table.appendChild(Q43Ans);

                        Element Q44Ans = doc.createElement("Q44Ans");
                        Q44Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_44")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_44"))));
                        Table.appendChild(Q44Ans);

                        Element Q45Ans = doc.createElement("Q45Ans");
                        Q45Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_45")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_45"))));
                        Table.appendChild(Q45Ans);

                        Element Q46Ans = doc.createElement("Q46Ans");
                        Q46Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_46")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_46"))));
                        Table.appendChild(Q46Ans);

                        Element Q47Ans = doc.createElement("Q47Ans");
                        Q47Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_47")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_47"))));
                        Table.appendChild(Q47Ans);

                        Element Q48Ans = doc.createElement("Q48Ans");
                        Q48Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_48")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_48"))));
                        Table.appendChild(Q48Ans);

                        Element Q49Ans = doc.createElement("Q49Ans");
                        Q49Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_49")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_49"))));
                        Table.appendChild(Q49Ans);

                        Element Q50Ans = doc.createElement("Q50Ans");
                        Q50Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_50")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_50"))));
                        Table.appendChild(Q50Ans);

                        Element Q51Ans = doc.createElement("Q51Ans");
                        Q51Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_51")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_51"))));
                        Table.appendChild(Q51Ans);

                        Element Q52Ans = doc.createElement("Q52Ans");
                        Q52Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_52")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_52"))));
                        Table.appendChild(Q52Ans);

                        Element Q53Ans = doc.createElement("Q53Ans");
                        Q53Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_53")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_53"))));
                        Table.appendChild(Q53Ans);

                        Element Q54Ans = doc.createElement("Q54Ans");
                        Q54Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_54")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_54"))));
                        Table.appendChild(Q54Ans);

                        Element Q55Ans = doc.createElement("Q55Ans");
                        Q55Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_55")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_55"))));
                        Table.appendChild(Q55Ans);

                        Element Q56Ans = doc.createElement("Q56Ans");
                        Q56Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_56")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_56"))));
                        Table.appendChild(Q56Ans);

                        Element Q57Ans = doc.createElement("Q57Ans");
                        Q57Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_57")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_57"))));
                        Table.appendChild(Q57Ans);

                        Element Q58Ans = doc.createElement("Q58Ans");
                        Q58Ans.appendChild(doc.createTextNode(c.getString(c.getColumnIndex("ANS_58")).equals("0") ? "-1" : c.getString(c.getColumnIndex("ANS_58"))));
                        Table.appendChild(Q58Ans);

                    } while (c.moveToNext());
                    // The cursor is closed only after at least one row has been read.
                    c.close();
                }
            }
            TransformerFactory tranFactory = TransformerFactory.newInstance();
            Transformer aTransformer = tranFactory.newTransformer();
            aTransformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
            aTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            aTransformer.setOutputProperty(OutputKeys.INDENT, "yes");

            // The whole DOM, including the Document root, is the source for serialisation.
            Source src = new DOMSource(doc);

            // The StringWriter collects the serialised XML in memory, and allCollectionData is
            // read from it after transform returns.
            StringWriter result = new StringWriter();
            StreamResult result2 = new StreamResult(result);

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            // Serialisation happens here with the transformer created on the line above. Only
            // TransformerException from this step, or from creating a transformer, is caught
            // below.
            transformer.transform(src, result2);

            // allCollectionData is assigned only after transform completes, so any earlier
            // exception leaves it null.
            allCollectionData = result.toString();

        } catch (TransformerException e) {
            // On a serialisation failure the method logs and falls through to return null, so
            // callers must handle a null result.
            Log.e("ERROR: ", "Outputting Document");
        } catch (ParserConfigurationException e) {
            // Thrown by newDocumentBuilder when a parser cannot be configured. No document is
            // built, and the method returns null.
            Log.e("ERROR: ", "Building Document");
        }
        return allCollectionData;
    }

    /**
     * Builds one XML string from the Inspection rows that match InspCode and inspId and are marked
     * 'S' in isUpload. The root is Document, with one Table child per row holding InspId and Q1Ans
     * to Q63Ans. It returns null only when building or serializing the document fails. Any other
     * exception, from the database or from reading a column, propagates to the caller. The
     * username argument does not affect the query or the output.
     */
    public String getAllInspectionBreakVanXml(String inspId, String InspCode, String username) {
            Cursor cursors;
            String ans10Column = "ANS_10";
            String getQuery, allCollectionData = null;
            // The isUpload = 'S' filter is a literal, not a parameter, so only rows whose flag is
            // exactly the single character S are exported.
            getQuery = "SELECT * FROM Inspection WHERE " +
                    "Inception_code = ? AND " +
                    "isUpload = 'S' AND " +
                    "inspectionID In ( " + inPlaceholders(splitInspIds(inspId).length) + " )";
            try {
                SQLiteDatabase db = this.getReadableDatabase();
                // The placeholders bind in order: InspCode fills Inception_code and each id that
                // inspId carries fills its own place in the IN list.
                cursors = db.rawQuery(getQuery, codeAndIds(String.valueOf(InspCode), inspId));
                DocumentBuilderFactory dFact = DocumentBuilderFactory.newInstance();
                DocumentBuilder build = dFact.newDocumentBuilder();
                // The document is built in memory before serialization, so all rows are read
                // before any text is produced.
                Document doc = build.newDocument();
                Element root = doc.createElement("Document");
                doc.appendChild(root);

                // With no matching rows, the loop is skipped and the result is still a valid
                // document with an empty Document root and no Table elements, not null.
                if (cursors != null && cursors.moveToFirst()) {

                    do {
                        // Each cursor row becomes its own Table element, in the order the cursor
                        // returns them; the query has no ORDER BY.
                        Element Table = doc.createElement("Table");
                        root.appendChild(Table);
                        Element InspId = doc.createElement("InspId");
                        // The InspId element is filled from the inspectionCode column, not from
                        // the inspectionID column used in the filter. Changing the source column
                        // changes what the receiver sees as the identifier. getColumnIndex returns
                        // -1 for a column name that is not in the result, and reading index -1
                        // throws.
                        InspId.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("inspectionCode"))));
                        Table.appendChild(InspId);
                        // Every ANS_ column read below must be non-NULL. getString returns null
                        // for a NULL value, and calling equals on it throws a
                        // NullPointerException, which this method does not catch.
                        Element Q1Ans = doc.createElement("Q1Ans");
                        // For Q1, a stored "0" is sent as an empty element, and any other value is
                        // copied unchanged. For example, "0" gives <Q1Ans/>, while "3" gives
                        // <Q1Ans>3</Q1Ans>. The comparison is exact string equality, so "00" or "
                        // 0" are passed through as they are.
                        Q1Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_1")).equals("0") ? "" : cursors.getString(cursors.getColumnIndex("ANS_1"))));
                        Table.appendChild(Q1Ans);
                        Element Q2Ans = doc.createElement("Q2Ans");
                        // Q2 uses a different rule from Q1: a stored "0" is sent as "-1" rather
                        // than left empty. For example, "0" gives <Q2Ans>-1</Q2Ans>, while "2"
                        // gives <Q2Ans>2</Q2Ans>.
                        Q2Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_2")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_2"))));
                        Table.appendChild(Q2Ans);
                        // Q3 to Q8 follow the Q1 rule, so "0" becomes empty text. Moving a
                        // question between the empty rule and the -1 rule changes what the
                        // receiver gets for an unanswered value.
                        Element Q3Ans = doc.createElement("Q3Ans");
                        Q3Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_3")).equals("0") ? "" : cursors.getString(cursors.getColumnIndex("ANS_3"))));
                        Table.appendChild(Q3Ans);
                        Element Q4Ans = doc.createElement("Q4Ans");
                        Q4Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_4")).equals("0") ? "" : cursors.getString(cursors.getColumnIndex("ANS_4"))));
                        Table.appendChild(Q4Ans);
                        Element Q5Ans = doc.createElement("Q5Ans");
                        Q5Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_5")).equals("0") ? "" : cursors.getString(cursors.getColumnIndex("ANS_5"))));
                        Table.appendChild(Q5Ans);
                        Element Q6Ans = doc.createElement("Q6Ans");
                        Q6Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_6")).equals("0") ? "" : cursors.getString(cursors.getColumnIndex("ANS_6"))));
                        Table.appendChild(Q6Ans);
                        Element Q7Ans = doc.createElement("Q7Ans");
                        Q7Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_7")).equals("0") ? "" : cursors.getString(cursors.getColumnIndex("ANS_7"))));
                        Table.appendChild(Q7Ans);
                        Element Q8Ans = doc.createElement("Q8Ans");
                        Q8Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_8")).equals("0") ? "" : cursors.getString(cursors.getColumnIndex("ANS_8"))));
                        Table.appendChild(Q8Ans);
                        // From Q9 through Q63, every question follows the Q2 rule, so "0" becomes
                        // "-1" and every other value is copied.
                        Element Q9Ans = doc.createElement("Q9Ans");
                        Q9Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_9")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_9"))));
                        Table.appendChild(Q9Ans);
                        Element Q10Ans = doc.createElement("Q10Ans");
                        // Q10 reads its column through ans10Column, which holds "ANS_10". It
                        // applies the same -1 rule as the neighbouring questions.
                        Q10Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex(ans10Column)).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex(ans10Column))));
                        Table.appendChild(Q10Ans);
                        Element Q11Ans = doc.createElement("Q11Ans");
                        Q11Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_11")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_11"))));
                        Table.appendChild(Q11Ans);
                        Element Q12Ans = doc.createElement("Q12Ans");
                        Q12Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_12")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_12"))));
                        Table.appendChild(Q12Ans);
                        Element Q13Ans = doc.createElement("Q13Ans");
                        Q13Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_13")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_13"))));
                        Table.appendChild(Q13Ans);
                        Element Q14Ans = doc.createElement("Q14Ans");
                        Q14Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_14")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_14"))));
                        Table.appendChild(Q14Ans);
                        Element Q15Ans = doc.createElement("Q15Ans");
                        Q15Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_15")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_15"))));
                        Table.appendChild(Q15Ans);
                        Element Q16Ans = doc.createElement("Q16Ans");
                        Q16Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_16")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_16"))));
                        Table.appendChild(Q16Ans);
                        Element Q17Ans = doc.createElement("Q17Ans");
                        Q17Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_17")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_17"))));
                        Table.appendChild(Q17Ans);
                        Element Q18Ans = doc.createElement("Q18Ans");
                        Q18Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_18")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_18"))));
                        Table.appendChild(Q18Ans);
                        Element Q19Ans = doc.createElement("Q19Ans");
                        Q19Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_19")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_19"))));
                        Table.appendChild(Q19Ans);
                        Element Q20Ans = doc.createElement("Q20Ans");
                        Q20Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_20")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_20"))));
                        Table.appendChild(Q20Ans);
                        Element Q21Ans = doc.createElement("Q21Ans");
                        Q21Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_21")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_21"))));
                        Table.appendChild(Q21Ans);
                        Element Q22Ans = doc.createElement("Q22Ans");
                        Q22Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_22")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_22"))));
                        Table.appendChild(Q22Ans);
                        Element Q23Ans = doc.createElement("Q23Ans");
                        Q23Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_23")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_23"))));
                        Table.appendChild(Q23Ans);
                        Element Q24Ans = doc.createElement("Q24Ans");
                        Q24Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_24")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_24"))));
                        Table.appendChild(Q24Ans);
                        Element Q25Ans = doc.createElement("Q25Ans");
                        Q25Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_25")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_25"))));
                        Table.appendChild(Q25Ans);
                        Element Q26Ans = doc.createElement("Q26Ans");
                        Q26Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_26")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_26"))));
                        Table.appendChild(Q26Ans);
                        Element Q27Ans = doc.createElement("Q27Ans");
                        Q27Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_27")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_27"))));
                        Table.appendChild(Q27Ans);
                        Element Q28Ans = doc.createElement("Q28Ans");
                        Q28Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_28")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_28"))));
                        Table.appendChild(Q28Ans);
                        Element Q29Ans = doc.createElement("Q29Ans");
                        Q29Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_29")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_29"))));
                        Table.appendChild(Q29Ans);
                        Element Q30Ans = doc.createElement("Q30Ans");
                        Q30Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_30")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_30"))));
                        Table.appendChild(Q30Ans);
                        Element Q31Ans = doc.createElement("Q31Ans");
                        Q31Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_31")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_31"))));
                        Table.appendChild(Q31Ans);
                        Element Q32Ans = doc.createElement("Q32Ans");
                        Q32Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_32")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_32"))));
                        Table.appendChild(Q32Ans);
                        Element Q33Ans = doc.createElement("Q33Ans");
                        Q33Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_33")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_33"))));
                        Table.appendChild(Q33Ans);
                        Element Q34Ans = doc.createElement("Q34Ans");
                        Q34Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_34")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_34"))));
                        Table.appendChild(Q34Ans);
                        Element Q35Ans = doc.createElement("Q35Ans");
                        Q35Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_35")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_35"))));
                        Table.appendChild(Q35Ans);
                        Element Q36Ans = doc.createElement("Q36Ans");
                        Q36Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_36")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_36"))));
                        Table.appendChild(Q36Ans);
                        Element Q37Ans = doc.createElement("Q37Ans");
                        Q37Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_37")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_37"))));
                        Table.appendChild(Q37Ans);
                        Element Q38Ans = doc.createElement("Q38Ans");
                        Q38Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_38")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_38"))));
                        Table.appendChild(Q38Ans);
                        Element Q39Ans = doc.createElement("Q39Ans");
                        Q39Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_39")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_39"))));
                        Table.appendChild(Q39Ans);
                        Element Q40Ans = doc.createElement("Q40Ans");
                        Q40Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_40")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_40"))));
                        Table.appendChild(Q40Ans);
                        Element Q41Ans = doc.createElement("Q41Ans");
                        Q41Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_41")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_41"))));
                        Table.appendChild(Q41Ans);
                        Element Q42Ans = doc.createElement("Q42Ans");
                        Q42Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_42")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_42"))));
                        Table.appendChild(Q42Ans);
                        Element Q43Ans = doc.createElement("Q43Ans");
                        Q43Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_43")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_43"))));
                        Table.appendChild(Q43Ans);
                        Element Q44Ans = doc.createElement("Q44Ans");
                        Q44Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_44")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_44"))));
                        Table.appendChild(Q44Ans);
                        Element Q45Ans = doc.createElement("Q45Ans");
                        Q45Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_45")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_45"))));
                        Table.appendChild(Q45Ans);
                        Element Q46Ans = doc.createElement("Q46Ans");
                        Q46Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_46")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_46"))));
                        Table.appendChild(Q46Ans);
                        Element Q47Ans = doc.createElement("Q47Ans");
                        Q47Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_47")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_47"))));
                        Table.appendChild(Q47Ans);
                        Element Q48Ans = doc.createElement("Q48Ans");
                        Q48Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_48")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_48"))));
                        Table.appendChild(Q48Ans);
                        Element Q49Ans = doc.createElement("Q49Ans");
                        Q49Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_49")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_49"))));
                        Table.appendChild(Q49Ans);
                        Element Q50Ans = doc.createElement("Q50Ans");
                        Q50Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_50")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_50"))));
                        Table.appendChild(Q50Ans);
                        Element Q51Ans = doc.createElement("Q51Ans");
                        Q51Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_51")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_51"))));
                        Table.appendChild(Q51Ans);
                        Element Q52Ans = doc.createElement("Q52Ans");
                        Q52Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_52")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_52"))));
                        Table.appendChild(Q52Ans);
                        Element Q53Ans = doc.createElement("Q53Ans");
                        Q53Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_53")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_53"))));
                        Table.appendChild(Q53Ans);
                        Element Q54Ans = doc.createElement("Q54Ans");
                        Q54Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_54")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_54"))));
                        Table.appendChild(Q54Ans);
                        Element Q55Ans = doc.createElement("Q55Ans");
                        Q55Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_55")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_55"))));
                        Table.appendChild(Q55Ans);
                        Element Q56Ans = doc.createElement("Q56Ans");
                        Q56Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_56")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_56"))));
                        Table.appendChild(Q56Ans);
                        Element Q57Ans = doc.createElement("Q57Ans");
                        Q57Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_57")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_57"))));
                        Table.appendChild(Q57Ans);
                        Element Q58Ans = doc.createElement("Q58Ans");
                        Q58Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_58")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_58"))));
                        Table.appendChild(Q58Ans);
                        Element Q59Ans = doc.createElement("Q59Ans");
                        Q59Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_59")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_59"))));
                        Table.appendChild(Q59Ans);
                        Element Q60Ans = doc.createElement("Q60Ans");
                        Q60Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_60")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_60"))));
                        Table.appendChild(Q60Ans);
                        Element Q61Ans = doc.createElement("Q61Ans");
                        Q61Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_61")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_61"))));
                        Table.appendChild(Q61Ans);
                        Element Q62Ans = doc.createElement("Q62Ans");
                        Q62Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_62")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_62"))));
                        Table.appendChild(Q62Ans);
                        Element Q63Ans = doc.createElement("Q63Ans");
                        Q63Ans.appendChild(doc.createTextNode(cursors.getString(cursors.getColumnIndex("ANS_63")).equals("0") ? "-1" : cursors.getString(cursors.getColumnIndex("ANS_63"))));
                        // Q63 is the last element appended for a row. Each Table therefore always
                        // has exactly 64 children: InspId followed by Q1Ans to Q63Ans in numeric
                        // order.
                        Table.appendChild(Q63Ans);

                    } while (cursors.moveToNext());
                    cursors.close();
                }

                // The serialization steps below turn the finished DOM into text. A
                // TransformerException thrown here leaves allCollectionData as null.
                TransformerFactory tranFactory = TransformerFactory.newInstance();
                Transformer aTransformer = tranFactory.newTransformer();
                aTransformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
                aTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                aTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
                DOMSource source = new DOMSource(doc);
                StringWriter writer = new StringWriter();
                StreamResult result = new StreamResult(writer);
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                // The transform writes into the StringWriter, so the result is held entirely in
                // memory. Its size grows with the number of matching rows.
                transformer.transform(source, result);
                // The result is assigned only after transform returns normally. A failure part-way
                // through therefore never yields a partial string.
                allCollectionData = writer.toString();
            } catch (TransformerException e) {
                Log.e("ERROR: ", "Outputting Document");
            } catch (ParserConfigurationException e) {
                Log.e("ERROR: ", "Building Document");
            }
            // The result is null after either caught failure. Otherwise it is the serialized
            // document, which contains at least the empty Document root.
            return allCollectionData;
        }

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

	/**
	 * Builds the XML document of uploadable inspection answers for the given
	 * inspection.
	 */
	public String getAllInspectionLcXml(String inspId, String InspCode,
			String username) {

		// Stays null when the document cannot be built or serialised, so callers must handle a
		// null return. A query that matches nothing still yields non-null XML.
		String allCollectionData = null;

		// Only the two checked XML exceptions are caught. Runtime errors pass on to the caller,
		// such as an SQLiteException from the query or a NullPointerException from a NULL answer.
		try {
			// Only rows whose isUpload is exactly 'S' are exported. Rows for the same inspection
			// in any other state are left out.
			String selectQuery = "SELECT * FROM Inspection"
					+ " WHERE Inception_code = ?"
					+ " AND " + "isUpload" + " = 'S'" + " AND "
					+ "inspectionID In ( " + inPlaceholders(splitInspIds(inspId).length) + " )";

			// On its first use, getReadableDatabase lets the helper create or upgrade the
			// database, so this call can be slow or can run schema code.
			SQLiteDatabase db = this.getReadableDatabase();
			// Each id that inspId carries is bound on its own in the IN clause.
			// String.valueOf turns a null argument into the text "null", which is then matched
			// literally instead of failing.
			Cursor cursor = db.rawQuery(selectQuery,
					codeAndIds(String.valueOf(InspCode), inspId));

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder;

			builder = factory.newDocumentBuilder();

			Document doc = builder.newDocument();
			// The root element is named "Document"; each matched row is added under it as a
			// "Table" child.
			Element root = doc.createElement("Document");
			doc.appendChild(root);

			Element child;

			// When no row matches, moveToFirst returns false and the loop is skipped. The document
			// is still serialised as a bare Document root with no Table children.
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						// Each matched row becomes one Table element holding InspId first, then
						// Q1Ans to Q85Ans in question order. Every row must therefore have all
						// columns ANS_1 to ANS_85.
						child = doc.createElement("Table");
						root.appendChild(child);

						// InspId carries the inspectionCode column, not the inspectionID that the
						// WHERE clause filters on.
						Element InspId = doc.createElement("InspId");
						InspId.appendChild(doc.createTextNode(cursor
								.getString(cursor
										.getColumnIndex("inspectionCode"))));
						child.appendChild(InspId);

						Element Q1Ans = doc.createElement("Q1Ans");
						// Only the exact text "0" is replaced, so a stored "00", " 0" or "0.0"
						// passes through unchanged. A NULL column makes getString return null, and
						// the equals call then throws NullPointerException, which neither catch
						// handles. A misspelt column name gives index -1, and the read throws.
						// Q1Ans alone maps "0" to an empty string: "0" gives an empty element and
						// "4" gives "4".
						Q1Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_1")).equals("0")) ? ""
										: cursor.getString(cursor
												.getColumnIndex("ANS_1"))));
						child.appendChild(Q1Ans);

						Element Q2Ans = doc.createElement("Q2Ans");
						// From Q2 on, the usual substitute for "0" is "-1": ANS_2 "0" becomes "-1"
						// and "2" stays "2". Only Q1, Q9, Q14 and Q15 differ from this.
						Q2Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_2")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_2"))));
						child.appendChild(Q2Ans);

						Element Q3Ans = doc.createElement("Q3Ans");
						Q3Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_3")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_3"))));
						child.appendChild(Q3Ans);

						Element Q4Ans = doc.createElement("Q4Ans");
						Q4Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_4")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_4"))));
						child.appendChild(Q4Ans);

						Element Q5Ans = doc.createElement("Q5Ans");
						Q5Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_5")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_5"))));
						child.appendChild(Q5Ans);

						Element Q6Ans = doc.createElement("Q6Ans");
						Q6Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_6")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_6"))));
						child.appendChild(Q6Ans);

						Element Q7Ans = doc.createElement("Q7Ans");
						Q7Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_7")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_7"))));
						child.appendChild(Q7Ans);

						Element Q8Ans = doc.createElement("Q8Ans");
						Q8Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_8")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_8"))));
						child.appendChild(Q8Ans);

						Element Q9Ans = doc.createElement("Q9Ans");
						// Q9 maps "0" to a single space, not to "-1" or to an empty string, and
						// Q14 and Q15 do the same. There are three different substitutes for "0"
						// across the questions, so each one has to stay as written when this block
						// is edited or copied.
						Q9Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_9")).equals("0")) ? " "
										: cursor.getString(cursor
												.getColumnIndex("ANS_9"))));
						child.appendChild(Q9Ans);

						Element Q10Ans = doc.createElement("Q10Ans");
						Q10Ans.appendChild(doc
								.createTextNode((cursor
										.getString(
												cursor.getColumnIndex("ANS_10"))
										.equals("0")) ? "-1" : cursor
										.getString(cursor
												.getColumnIndex("ANS_10"))));
						child.appendChild(Q10Ans);

						Element Q11Ans = doc.createElement("Q11Ans");
						Q11Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_11")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_11"))));
						child.appendChild(Q11Ans);

						Element Q12Ans = doc.createElement("Q12Ans");
						Q12Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_12")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_12"))));
						child.appendChild(Q12Ans);

						Element Q13Ans = doc.createElement("Q13Ans");
						Q13Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_13")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_13"))));
						child.appendChild(Q13Ans);

						Element Q14Ans = doc.createElement("Q14Ans");
						// Same single-space substitute for "0" as Q9, not "-1".
						Q14Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_14")).equals("0")) ? " "
										: cursor.getString(cursor
												.getColumnIndex("ANS_14"))));
						child.appendChild(Q14Ans);

						Element Q15Ans = doc.createElement("Q15Ans");
						// Same single-space substitute for "0" as Q9 and Q14.
						Q15Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_15")).equals("0")) ? " "
										: cursor.getString(cursor
												.getColumnIndex("ANS_15"))));
						child.appendChild(Q15Ans);

						Element Q16Ans = doc.createElement("Q16Ans");
						Q16Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_16")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_16"))));
						child.appendChild(Q16Ans);

						Element Q17Ans = doc.createElement("Q17Ans");
						Q17Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_17")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_17"))));
						child.appendChild(Q17Ans);

						Element Q18Ans = doc.createElement("Q18Ans");
						Q18Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_18")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_18"))));
						child.appendChild(Q18Ans);

						Element Q19Ans = doc.createElement("Q19Ans");
						Q19Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_19")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_19"))));
						child.appendChild(Q19Ans);

						Element Q20Ans = doc.createElement("Q20Ans");
						Q20Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_20")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_20"))));
						child.appendChild(Q20Ans);

						Element Q21Ans = doc.createElement("Q21Ans");
						Q21Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_21")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_21"))));
						child.appendChild(Q21Ans);

						Element Q22Ans = doc.createElement("Q22Ans");
						Q22Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_22")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_22"))));
						child.appendChild(Q22Ans);

						Element Q23Ans = doc.createElement("Q23Ans");
						Q23Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_23")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_23"))));
						child.appendChild(Q23Ans);

						Element Q24Ans = doc.createElement("Q24Ans");
						Q24Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_24")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_24"))));
						child.appendChild(Q24Ans);

						Element Q25Ans = doc.createElement("Q25Ans");
						Q25Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_25")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_25"))));
						child.appendChild(Q25Ans);

						Element Q26Ans = doc.createElement("Q26Ans");
						Q26Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_26")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_26"))));
						child.appendChild(Q26Ans);

						Element Q27Ans = doc.createElement("Q27Ans");
						Q27Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_27")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_27"))));
						child.appendChild(Q27Ans);

						Element Q28Ans = doc.createElement("Q28Ans");
						Q28Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_28")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_28"))));
						child.appendChild(Q28Ans);

						Element Q29Ans = doc.createElement("Q29Ans");
						Q29Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_29")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_29"))));
						child.appendChild(Q29Ans);

						Element Q30Ans = doc.createElement("Q30Ans");
						Q30Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_30")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_30"))));
						child.appendChild(Q30Ans);

						Element Q31Ans = doc.createElement("Q31Ans");
						Q31Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_31")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_31"))));
						child.appendChild(Q31Ans);

						Element Q32Ans = doc.createElement("Q32Ans");
						Q32Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_32")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_32"))));
						child.appendChild(Q32Ans);

						Element Q33Ans = doc.createElement("Q33Ans");
						Q33Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_33")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_33"))));
						child.appendChild(Q33Ans);

						Element Q34Ans = doc.createElement("Q34Ans");
						Q34Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_34")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_34"))));
						child.appendChild(Q34Ans);

						Element Q35Ans = doc.createElement("Q35Ans");
						Q35Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_35")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_35"))));
						child.appendChild(Q35Ans);

						Element Q36Ans = doc.createElement("Q36Ans");
						Q36Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_36")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_36"))));
						child.appendChild(Q36Ans);

						Element Q37Ans = doc.createElement("Q37Ans");
						Q37Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_37")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_37"))));
						child.appendChild(Q37Ans);

						Element Q38Ans = doc.createElement("Q38Ans");
						Q38Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_38")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_38"))));
						child.appendChild(Q38Ans);

						Element Q39Ans = doc.createElement("Q39Ans");
						Q39Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_39")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_39"))));
						child.appendChild(Q39Ans);

						Element Q40Ans = doc.createElement("Q40Ans");
						Q40Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_40")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_40"))));
						child.appendChild(Q40Ans);

						Element Q41Ans = doc.createElement("Q41Ans");
						Q41Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_41")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_41"))));
						child.appendChild(Q41Ans);

						Element Q42Ans = doc.createElement("Q42Ans");
						Q42Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_42")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_42"))));
						child.appendChild(Q42Ans);

						Element Q43Ans = doc.createElement("Q43Ans");
						Q43Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_43")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_43"))));
						child.appendChild(Q43Ans);

						Element Q44Ans = doc.createElement("Q44Ans");
						Q44Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_44")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_44"))));
						child.appendChild(Q44Ans);

						Element Q45Ans = doc.createElement("Q45Ans");
						Q45Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_45")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_45"))));
						child.appendChild(Q45Ans);

						Element Q46Ans = doc.createElement("Q46Ans");
						Q46Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_46")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_46"))));
						child.appendChild(Q46Ans);

						Element Q47Ans = doc.createElement("Q47Ans");
						Q47Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_47")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_47"))));
						child.appendChild(Q47Ans);

						Element Q48Ans = doc.createElement("Q48Ans");
						Q48Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_48")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_48"))));
						child.appendChild(Q48Ans);

						Element Q49Ans = doc.createElement("Q49Ans");
						Q49Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_49")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_49"))));
						child.appendChild(Q49Ans);

						Element Q50Ans = doc.createElement("Q50Ans");
						Q50Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_50")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_50"))));
						child.appendChild(Q50Ans);

						Element Q51Ans = doc.createElement("Q51Ans");
						Q51Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_51")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_51"))));
						child.appendChild(Q51Ans);

						Element Q52Ans = doc.createElement("Q52Ans");
						Q52Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_52")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_52"))));
						child.appendChild(Q52Ans);

						Element Q53Ans = doc.createElement("Q53Ans");
						Q53Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_53")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_53"))));
						child.appendChild(Q53Ans);

						Element Q54Ans = doc.createElement("Q54Ans");
						Q54Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_54")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_54"))));
						child.appendChild(Q54Ans);

						Element Q55Ans = doc.createElement("Q55Ans");
						Q55Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_55")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_55"))));
						child.appendChild(Q55Ans);

						Element Q56Ans = doc.createElement("Q56Ans");
						Q56Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_56")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_56"))));
						child.appendChild(Q56Ans);

						Element Q57Ans = doc.createElement("Q57Ans");
						Q57Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_57")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_57"))));
						child.appendChild(Q57Ans);

						Element Q58Ans = doc.createElement("Q58Ans");
						Q58Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_58")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_58"))));
						child.appendChild(Q58Ans);

						Element Q59Ans = doc.createElement("Q59Ans");
						Q59Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_59")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_59"))));
						child.appendChild(Q59Ans);

						Element Q60Ans = doc.createElement("Q60Ans");
						Q60Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_60")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_60"))));
						child.appendChild(Q60Ans);

						Element Q61Ans = doc.createElement("Q61Ans");
						Q61Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_61")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_61"))));
						child.appendChild(Q61Ans);

						Element Q62Ans = doc.createElement("Q62Ans");
						Q62Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_62")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_62"))));
						child.appendChild(Q62Ans);

						Element Q63Ans = doc.createElement("Q63Ans");
						Q63Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_63")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_63"))));
						child.appendChild(Q63Ans);

						Element Q64Ans = doc.createElement("Q64Ans");
						Q64Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_64")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_64"))));
						child.appendChild(Q64Ans);

						Element Q65Ans = doc.createElement("Q65Ans");
						Q65Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_65")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_65"))));
						child.appendChild(Q65Ans);

						Element Q66Ans = doc.createElement("Q66Ans");
						Q66Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_66")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_66"))));
						child.appendChild(Q66Ans);

						Element Q67Ans = doc.createElement("Q67Ans");
						Q67Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_67")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_67"))));
						child.appendChild(Q67Ans);

						Element Q68Ans = doc.createElement("Q68Ans");
						Q68Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_68")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_68"))));
						child.appendChild(Q68Ans);

						Element Q69Ans = doc.createElement("Q69Ans");
						Q69Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_69")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_69"))));
						child.appendChild(Q69Ans);

						Element Q70Ans = doc.createElement("Q70Ans");
						Q70Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_70")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_70"))));
						child.appendChild(Q70Ans);

						Element Q71Ans = doc.createElement("Q71Ans");
						Q71Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_71")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_71"))));
						child.appendChild(Q71Ans);

						Element Q72Ans = doc.createElement("Q72Ans");
						Q72Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_72")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_72"))));
						child.appendChild(Q72Ans);

						Element Q73Ans = doc.createElement("Q73Ans");
						Q73Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_73")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_73"))));
						child.appendChild(Q73Ans);

						Element Q74Ans = doc.createElement("Q74Ans");
						Q74Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_74")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_74"))));
						child.appendChild(Q74Ans);

						Element Q75Ans = doc.createElement("Q75Ans");
						Q75Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_75")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_75"))));
						child.appendChild(Q75Ans);

						Element Q76Ans = doc.createElement("Q76Ans");
						Q76Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_76")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_76"))));
						child.appendChild(Q76Ans);

						Element Q77Ans = doc.createElement("Q77Ans");
						Q77Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_77")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_77"))));
						child.appendChild(Q77Ans);

						Element Q78Ans = doc.createElement("Q78Ans");
						Q78Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_78")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_78"))));
						child.appendChild(Q78Ans);

						Element Q79Ans = doc.createElement("Q79Ans");
						Q79Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_79")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_79"))));
						child.appendChild(Q79Ans);

						Element Q80Ans = doc.createElement("Q80Ans");
						Q80Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_80")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_80"))));
						child.appendChild(Q80Ans);

						Element Q81Ans = doc.createElement("Q81Ans");
						Q81Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_81")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_81"))));
						child.appendChild(Q81Ans);

						Element Q82Ans = doc.createElement("Q82Ans");
						Q82Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_82")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_82"))));
						child.appendChild(Q82Ans);

						Element Q83Ans = doc.createElement("Q83Ans");
						Q83Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_83")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_83"))));
						child.appendChild(Q83Ans);

						Element Q84Ans = doc.createElement("Q84Ans");
						Q84Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_84")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_84"))));
						child.appendChild(Q84Ans);

						Element Q85Ans = doc.createElement("Q85Ans");
						Q85Ans.appendChild(doc
								.createTextNode((cursor.getString(cursor
										.getColumnIndex("ANS_85")).equals("0")) ? "-1"
										: cursor.getString(cursor
												.getColumnIndex("ANS_85"))));
						child.appendChild(Q85Ans);
					} while (cursor.moveToNext());
				}
				// Every value has already been copied into a text node by this point, so the
				// cursor can be closed before serialisation starts.
				cursor.close();
			}

			// setup transformer
			TransformerFactory tranFactory = TransformerFactory.newInstance();
			Transformer aTransformer = tranFactory.newTransformer();

			aTransformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			aTransformer
					.setOutputProperty(
							"{http://xml.apache.org/xslt}indent-amount",
							"4");
			aTransformer.setOutputProperty(OutputKeys.INDENT, "yes");

			DOMSource source = new DOMSource(doc);
			StringWriter writer = new StringWriter();
			StreamResult result = new StreamResult(writer);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			// The serialiser escapes markup characters in the text nodes, so answers containing &
			// or < come out as entities and the output stays well-formed.
			transformer.transform(source, result);

			// Set only after the transform has completed, so a failure part-way through returns
			// null, never partial XML.
			allCollectionData = writer.toString();
		} catch (TransformerException ex) {
			// The log message carries no exception detail, so a failure shows only as this line
			// and a null return.
			Log.e("ERROR: ", "Outputting Document");
		} catch (ParserConfigurationException ex) {
			// Only newDocumentBuilder can raise this, and it does so before the query results are
			// read.
			Log.e("ERROR: ", "Building Document");
		}

		return allCollectionData;
	}

    /**
     * Returns the XML for rows of Inspection whose Inception_code equals InspCode, whose isUpload
     * is 'S' and whose inspectionID is one of the ids in inspId. Returns null only when the XML
     * parser or the transformer cannot be built or run. SQLite errors and runtime exceptions from
     * the cursor are not caught and propagate to the caller. The username parameter is not read
     * here.
     */
    public String getAllInspectionFootPlateXml(String inspId,String InspCode,String username) {
        String resultData = null;
        try {
        	// With code ABC the text becomes SELECT * FROM Inspection WHERE Inception_code = 'ABC'
        	// AND isUpload = 'S' AND inspectionID In ( ?, ... ). A code such as O'K is written as
        	// 'O''K', so the quote stays inside the literal. A null code becomes the text null
        	// through String.valueOf and is compared as the string 'null'.
        	StringBuilder whereClause = new StringBuilder();
            // the inspection code is written as an escaped SQL string literal
            whereClause.append("SELECT * FROM ").append("Inspection").append(
                    " WHERE ").append("Inception_code").append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(InspCode))).append(
                    " AND ").append("isUpload").append(" = '").append("S").append("' AND ").append(
                    "inspectionID").append(" In ( ").append(inPlaceholders(splitInspIds(inspId).length)).append(" )");
            // The builder must be turned into a String here because rawQuery takes the SQL as
            // text.
            String query = new String( whereClause );                  
            SQLiteDatabase db = this.getReadableDatabase();
            // Each id that inspId carries is bound to its own placeholder. A null inspId becomes
            // the text null through String.valueOf and is bound as that string.
            Cursor cursor = db.rawQuery(query, splitInspIds(inspId));
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            // root elements
            Document doc = docBuilder.newDocument();
            // The root element Document holds one Table element per matching row, in the order the
            // cursor returns them.
            Element rootElement = doc.createElement("Document");
            doc.appendChild(rootElement);                
            // When no row matches, the loop is skipped and the root stays empty. An empty Document
            // is still serialized, so the caller gets XML text rather than null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Each row gets its own Table element, so several matching rows produce
                    // several sibling Table elements under the root.
                    Element table = doc.createElement("Table");
                    rootElement.appendChild(table);

                    // InspId is taken from the inspectionCode column, not from inspectionID, which
                    // the query filters on. Every column read below must exist in the result,
                    // because getColumnIndex returns -1 for an unknown name and getString then
                    // fails. Every column read below must also be non-NULL in the row, because
                    // getString returns null for NULL and the equals test would then throw.
                    Element InspId = doc.createElement("InspId");
                    InspId.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("inspectionCode"))));
                    table.appendChild(InspId);

                    // Each answer is read as text and compared with an exact string match. Only
                    // the exact text 0 is replaced; values such as 00, 0.0 or " 0" are sent
                    // unchanged. For Q1, a stored 0 is sent as an empty element, and any other
                    // value is copied as is.
                    Element Q1Ans = doc.createElement("Q1Ans");
                    Q1Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_1")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_1"))));
                    table.appendChild(Q1Ans);

                    // From Q2, a stored 0 is sent as -1 instead. Q3 follows the same rule.
                    Element Q2Ans = doc.createElement("Q2Ans");
                    Q2Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_2")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_2"))));
                    table.appendChild(Q2Ans);

                    Element Q3Ans = doc.createElement("Q3Ans");
                    Q3Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_3")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_3"))));
                    table.appendChild(Q3Ans);

                    // Q4 and Q5 go back to the empty-text rule, where 0 becomes "".
                    Element Q4Ans = doc.createElement("Q4Ans");
                    Q4Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_4")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_4"))));
                    table.appendChild(Q4Ans);

                    Element Q5Ans = doc.createElement("Q5Ans");
                    Q5Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_5")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_5"))));
                    table.appendChild(Q5Ans);

                    // Q6 and Q7 use the -1 rule. For example, a stored 0 gives <Q6Ans>-1</Q6Ans>
                    // and a stored 2 gives <Q6Ans>2</Q6Ans>.
                    Element Q6Ans = doc.createElement("Q6Ans");
                    Q6Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_6")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_6"))));
                    table.appendChild(Q6Ans);

                    Element Q7Ans = doc.createElement("Q7Ans");
                    Q7Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_7")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_7"))));
                    table.appendChild(Q7Ans);

                    // Q8 uses the empty-text rule.
                    Element Q8Ans = doc.createElement("Q8Ans");
                    Q8Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_8")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_8"))));
                    table.appendChild(Q8Ans);

                    // Q9 and Q10 use the -1 rule.
                    Element Q9Ans = doc.createElement("Q9Ans");
                    Q9Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_9")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_9"))));
                    table.appendChild(Q9Ans);

                    Element Q10Ans = doc.createElement("Q10Ans");
                    Q10Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_10")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_10"))));
                    table.appendChild(Q10Ans);

                    // Q11 uses the empty-text rule.
                    Element Q11Ans = doc.createElement("Q11Ans");
                    Q11Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_11")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_11"))));
                    table.appendChild(Q11Ans);

                    // Q12 uses the -1 rule.
                    Element Q12Ans = doc.createElement("Q12Ans");
                    Q12Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_12")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_12"))));
                    table.appendChild(Q12Ans);

                    // Q13 uses the empty-text rule.
                    Element Q13Ans = doc.createElement("Q13Ans");
                    Q13Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_13")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_13"))));
                    table.appendChild(Q13Ans);
              
                    
                    // Q14 is the only answer where both 0 and an empty string are replaced, and
                    // the replacement is the fixed text 1900-01-01 rather than -1 or "". Any other
                    // stored text, whatever its format, is copied unchanged.
                    Element Q14Ans = doc.createElement("Q14Ans");
                    Q14Ans.appendChild(doc.createTextNode(((cursor.getString(cursor.getColumnIndex("ANS_14")).equals("0")) || (cursor.getString(cursor.getColumnIndex("ANS_14")).equals("")))? "1900-01-01": cursor.getString(cursor.getColumnIndex("ANS_14"))));
                    table.appendChild(Q14Ans);

                    // Q15 through Q42 all use the -1 rule, where a stored 0 is sent as -1.
                    Element Q15Ans = doc.createElement("Q15Ans");
                    Q15Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_15")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_15"))));
                    table.appendChild(Q15Ans);

                    Element Q16Ans = doc.createElement("Q16Ans");
                    Q16Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_16")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_16"))));
                    table.appendChild(Q16Ans);

                    Element Q17Ans = doc.createElement("Q17Ans");
                    Q17Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_17")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_17"))));
                    table.appendChild(Q17Ans);

                    Element Q18Ans = doc.createElement("Q18Ans");
                    Q18Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_18")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_18"))));
                    table.appendChild(Q18Ans);

                    Element Q19Ans = doc.createElement("Q19Ans");
                    Q19Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_19")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_19"))));
                    table.appendChild(Q19Ans);

                    Element Q20Ans = doc.createElement("Q20Ans");
                    Q20Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_20")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_20"))));
                    table.appendChild(Q20Ans);

                    Element Q21Ans = doc.createElement("Q21Ans");
                    Q21Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_21")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_21"))));
                    table.appendChild(Q21Ans);

                    Element Q22Ans = doc.createElement("Q22Ans");
                    Q22Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_22")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_22"))));
                    table.appendChild(Q22Ans);

                    Element Q23Ans = doc.createElement("Q23Ans");
                    Q23Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_23")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_23"))));
                    table.appendChild(Q23Ans);

                    Element Q24Ans = doc.createElement("Q24Ans");
                    Q24Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_24")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_24"))));
                    table.appendChild(Q24Ans);

                    Element Q25Ans = doc.createElement("Q25Ans");
                    Q25Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_25")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_25"))));
                    table.appendChild(Q25Ans);

                    Element Q26Ans = doc.createElement("Q26Ans");
                    Q26Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_26")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_26"))));
                    table.appendChild(Q26Ans);

                    Element Q27Ans = doc.createElement("Q27Ans");
                    Q27Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_27")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_27"))));
                    table.appendChild(Q27Ans);

                    Element Q28Ans = doc.createElement("Q28Ans");
                    Q28Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_28")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_28"))));
                    table.appendChild(Q28Ans);

                    Element Q29Ans = doc.createElement("Q29Ans");
                    Q29Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_29")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_29"))));
                    table.appendChild(Q29Ans);

                    Element Q30Ans = doc.createElement("Q30Ans");
                    Q30Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_30")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_30"))));
                    table.appendChild(Q30Ans);

                    Element Q31Ans = doc.createElement("Q31Ans");
                    Q31Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_31")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_31"))));
                    table.appendChild(Q31Ans);

                    Element Q32Ans = doc.createElement("Q32Ans");
                    Q32Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_32")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_32"))));
                    table.appendChild(Q32Ans);

                    Element Q33Ans = doc.createElement("Q33Ans");
                    Q33Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_33")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_33"))));
                    table.appendChild(Q33Ans);

                    Element Q34Ans = doc.createElement("Q34Ans");
                    Q34Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_34")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_34"))));
                    table.appendChild(Q34Ans);

                    Element Q35Ans = doc.createElement("Q35Ans");
                    Q35Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_35")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_35"))));
                    table.appendChild(Q35Ans);

                    Element Q36Ans = doc.createElement("Q36Ans");
                    Q36Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_36")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_36"))));
                    table.appendChild(Q36Ans);

                    Element Q37Ans = doc.createElement("Q37Ans");
                    Q37Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_37")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_37"))));
                    table.appendChild(Q37Ans);

                    Element Q38Ans = doc.createElement("Q38Ans");
                    Q38Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_38")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_38"))));
                    table.appendChild(Q38Ans);

                    Element Q39Ans = doc.createElement("Q39Ans");
                    Q39Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_39")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_39"))));
                    table.appendChild(Q39Ans);

                    Element Q40Ans = doc.createElement("Q40Ans");
                    Q40Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_40")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_40"))));
                    table.appendChild(Q40Ans);

                    Element Q41Ans = doc.createElement("Q41Ans");
                    Q41Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_41")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_41"))));
                    table.appendChild(Q41Ans);

                    Element Q42Ans = doc.createElement("Q42Ans");
                    Q42Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_42")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_42"))));
                    table.appendChild(Q42Ans);

                    // For Q43 both branches yield the stored value, so a stored 0 is sent as 0.
                    // Q44 behaves the same way.
                    Element Q43Ans = doc.createElement("Q43Ans");
                    Q43Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_43")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_43"))));
                    table.appendChild(Q43Ans);

                    Element Q44Ans = doc.createElement("Q44Ans");
                    Q44Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_44")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_44"))));
                    table.appendChild(Q44Ans);

                    // Q45 uses the empty-text rule.
                    Element Q45Ans = doc.createElement("Q45Ans");
                    Q45Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_45")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_45"))));
                    table.appendChild(Q45Ans);

                    // For Q46 both branches yield the stored value, so 0 stays 0.
                    Element Q46Ans = doc.createElement("Q46Ans");
                    Q46Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_46")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_46"))));
                    table.appendChild(Q46Ans);

                    // Q47 uses the empty-text rule.
                    Element Q47Ans = doc.createElement("Q47Ans");
                    Q47Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_47")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_47"))));
                    table.appendChild(Q47Ans);

                    // For Q48 and Q49 both branches yield the stored value, so 0 stays 0.
                    Element Q48Ans = doc.createElement("Q48Ans");
                    Q48Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_48")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_48"))));
                    table.appendChild(Q48Ans);

                    Element Q49Ans = doc.createElement("Q49Ans");
                    Q49Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_49")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_49"))));
                    table.appendChild(Q49Ans);

                    // Q50 through Q62 use the -1 rule.
                    Element Q50Ans = doc.createElement("Q50Ans");
                    Q50Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_50")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_50"))));
                    table.appendChild(Q50Ans);

                    Element Q51Ans = doc.createElement("Q51Ans");
                    Q51Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_51")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_51"))));
                    table.appendChild(Q51Ans);

                    Element Q52Ans = doc.createElement("Q52Ans");
                    Q52Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_52")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_52"))));
                    table.appendChild(Q52Ans);

                    Element Q53Ans = doc.createElement("Q53Ans");
                    Q53Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_53")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_53"))));
                    table.appendChild(Q53Ans);

                    Element Q54Ans = doc.createElement("Q54Ans");
                    Q54Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_54")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_54"))));
                    table.appendChild(Q54Ans);

                    Element Q55Ans = doc.createElement("Q55Ans");
                    Q55Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_55")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_55"))));
                    table.appendChild(Q55Ans);

                    Element Q56Ans = doc.createElement("Q56Ans");
                    Q56Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_56")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_56"))));
                    table.appendChild(Q56Ans);

                    Element Q57Ans = doc.createElement("Q57Ans");
                    Q57Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_57")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_57"))));
                    table.appendChild(Q57Ans);

                    Element Q58Ans = doc.createElement("Q58Ans");
                    Q58Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_58")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_58"))));
                    table.appendChild(Q58Ans);

                    Element Q59Ans = doc.createElement("Q59Ans");
                    Q59Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_59")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_59"))));
                    table.appendChild(Q59Ans);

                    Element Q60Ans = doc.createElement("Q60Ans");
                    Q60Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_60")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_60"))));
                    table.appendChild(Q60Ans);

                    Element Q61Ans = doc.createElement("Q61Ans");
                    Q61Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_61")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_61"))));
                    table.appendChild(Q61Ans);

                    Element Q62Ans = doc.createElement("Q62Ans");
                    Q62Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_62")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_62"))));
                    table.appendChild(Q62Ans);

                    // Q63 uses the empty-text rule.
                    Element Q63Ans = doc.createElement("Q63Ans");
                    Q63Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_63")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_63"))));
                    table.appendChild(Q63Ans);

                    // Q64 uses the -1 rule.
                    Element Q64Ans = doc.createElement("Q64Ans");
                    Q64Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_64")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_64"))));
                    table.appendChild(Q64Ans);

                    // Q65 uses the empty-text rule.
                    Element Q65Ans = doc.createElement("Q65Ans");
                    Q65Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_65")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_65"))));
                    table.appendChild(Q65Ans);

                    // Q66 through Q76 use the -1 rule.
                    Element Q66Ans = doc.createElement("Q66Ans");
                    Q66Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_66")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_66"))));
                    table.appendChild(Q66Ans);

                    Element Q67Ans = doc.createElement("Q67Ans");
                    Q67Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_67")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_67"))));
                    table.appendChild(Q67Ans);

                    Element Q68Ans = doc.createElement("Q68Ans");
                    Q68Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_68")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_68"))));
                    table.appendChild(Q68Ans);

                    Element Q69Ans = doc.createElement("Q69Ans");
                    Q69Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_69")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_69"))));
                    table.appendChild(Q69Ans);

                    Element Q70Ans = doc.createElement("Q70Ans");
                    Q70Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_70")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_70"))));
                    table.appendChild(Q70Ans);

                    Element Q71Ans = doc.createElement("Q71Ans");
                    Q71Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_71")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_71"))));
                    table.appendChild(Q71Ans);

                    Element Q72Ans = doc.createElement("Q72Ans");
                    Q72Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_72")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_72"))));
                    table.appendChild(Q72Ans);

                    Element Q73Ans = doc.createElement("Q73Ans");
                    Q73Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_73")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_73"))));
                    table.appendChild(Q73Ans);

                    Element Q74Ans = doc.createElement("Q74Ans");
                    Q74Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_74")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_74"))));
                    table.appendChild(Q74Ans);

                    Element Q75Ans = doc.createElement("Q75Ans");
                    Q75Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_75")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_75"))));
                    table.appendChild(Q75Ans);

                    Element Q76Ans = doc.createElement("Q76Ans");
                    Q76Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_76")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_76"))));
                    table.appendChild(Q76Ans);

                    // Q77 uses the empty-text rule.
                    Element Q77Ans = doc.createElement("Q77Ans");
                    Q77Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_77")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_77"))));
                    table.appendChild(Q77Ans);

                    // For Q78 both branches yield the stored value, so 0 stays 0.
                    Element Q78Ans = doc.createElement("Q78Ans");
                    Q78Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_78")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_78"))));
                    table.appendChild(Q78Ans);

                    // Q79 uses the empty-text rule.
                    Element Q79Ans = doc.createElement("Q79Ans");
                    Q79Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_79")).equals("0")? "": cursor.getString(cursor.getColumnIndex("ANS_79"))));
                    table.appendChild(Q79Ans);

                    // Q80 through Q98 use the -1 rule.
                    Element Q80Ans = doc.createElement("Q80Ans");
                    Q80Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_80")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_80"))));
                    table.appendChild(Q80Ans);

                    Element Q81Ans = doc.createElement("Q81Ans");
                    Q81Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_81")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_81"))));
                    table.appendChild(Q81Ans);

                    Element Q82Ans = doc.createElement("Q82Ans");
                    Q82Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_82")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_82"))));
                    table.appendChild(Q82Ans);

                    Element Q83Ans = doc.createElement("Q83Ans");
                    Q83Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_83")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_83"))));
                    table.appendChild(Q83Ans);

                    Element Q84Ans = doc.createElement("Q84Ans");
                    Q84Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_84")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_84"))));
                    table.appendChild(Q84Ans);

                    Element Q85Ans = doc.createElement("Q85Ans");
                    Q85Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_85")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_85"))));
                    table.appendChild(Q85Ans);

                    Element Q86Ans = doc.createElement("Q86Ans");
                    Q86Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_86")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_86"))));
                    table.appendChild(Q86Ans);

                    Element Q87Ans = doc.createElement("Q87Ans");
                    Q87Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_87")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_87"))));
                    table.appendChild(Q87Ans);

                    Element Q88Ans = doc.createElement("Q88Ans");
                    Q88Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_88")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_88"))));
                    table.appendChild(Q88Ans);

                    Element Q89Ans = doc.createElement("Q89Ans");
                    Q89Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_89")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_89"))));
                    table.appendChild(Q89Ans);

                    Element Q90Ans = doc.createElement("Q90Ans");
                    Q90Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_90")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_90"))));
                    table.appendChild(Q90Ans);

                    Element Q91Ans = doc.createElement("Q91Ans");
                    Q91Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_91")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_91"))));
                    table.appendChild(Q91Ans);

                    Element Q92Ans = doc.createElement("Q92Ans");
                    Q92Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_92")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_92"))));
                    table.appendChild(Q92Ans);

                    Element Q93Ans = doc.createElement("Q93Ans");
                    Q93Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_93")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_93"))));
                    table.appendChild(Q93Ans);

                    Element Q94Ans = doc.createElement("Q94Ans");
                    Q94Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_94")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_94"))));
                    table.appendChild(Q94Ans);

                    Element Q95Ans = doc.createElement("Q95Ans");
                    Q95Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_95")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_95"))));
                    table.appendChild(Q95Ans);

                    Element Q96Ans = doc.createElement("Q96Ans");
                    Q96Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_96")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_96"))));
                    table.appendChild(Q96Ans);

                    Element Q97Ans = doc.createElement("Q97Ans");
                    Q97Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_97")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_97"))));
                    table.appendChild(Q97Ans);

                    Element Q98Ans = doc.createElement("Q98Ans");
                    Q98Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_98")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_98"))));
                    table.appendChild(Q98Ans);

                    // For Q99 through Q103 both branches yield the stored value, so 0 stays 0.
                    Element Q99Ans = doc.createElement("Q99Ans");
                    Q99Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_99")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_99"))));
                    table.appendChild(Q99Ans);

                    Element Q100Ans = doc.createElement("Q100Ans");
                    Q100Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_100")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_100"))));
                    table.appendChild(Q100Ans);

                    Element Q101Ans = doc.createElement("Q101Ans");
                    Q101Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_101")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_101"))));
                    table.appendChild(Q101Ans);

                    Element Q102Ans = doc.createElement("Q102Ans");
                    Q102Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_102")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_102"))));
                    table.appendChild(Q102Ans);

                    Element Q103Ans = doc.createElement("Q103Ans");
                    Q103Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_103")).equals("0")? "0": cursor.getString(cursor.getColumnIndex("ANS_103"))));
                    table.appendChild(Q103Ans);

                    // Q104 through Q116 use the -1 rule.
                    Element Q104Ans = doc.createElement("Q104Ans");
                    Q104Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_104")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_104"))));
                    table.appendChild(Q104Ans);

                    Element Q105Ans = doc.createElement("Q105Ans");
                    Q105Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_105")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_105"))));
                    table.appendChild(Q105Ans);

                    Element Q106Ans = doc.createElement("Q106Ans");
                    Q106Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_106")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_106"))));
                    table.appendChild(Q106Ans);

                    Element Q107Ans = doc.createElement("Q107Ans");
                    Q107Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_107")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_107"))));
                    table.appendChild(Q107Ans);

                    Element Q108Ans = doc.createElement("Q108Ans");
                    Q108Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_108")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_108"))));
                    table.appendChild(Q108Ans);

                    Element Q109Ans = doc.createElement("Q109Ans");
                    Q109Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_109")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_109"))));
                    table.appendChild(Q109Ans);

                    Element Q110Ans = doc.createElement("Q110Ans");
                    Q110Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_110")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_110"))));
                    table.appendChild(Q110Ans);

                    Element Q111Ans = doc.createElement("Q111Ans");
                    Q111Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_111")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_111"))));
                    table.appendChild(Q111Ans);

                    Element Q112Ans = doc.createElement("Q112Ans");
                    Q112Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_112")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_112"))));
                    table.appendChild(Q112Ans);

                    Element Q113Ans = doc.createElement("Q113Ans");
                    Q113Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_113")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_113"))));
                    table.appendChild(Q113Ans);

                    Element Q114Ans = doc.createElement("Q114Ans");
                    Q114Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_114")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_114"))));
                    table.appendChild(Q114Ans);

                    Element Q115Ans = doc.createElement("Q115Ans");
                    Q115Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_115")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_115"))));
                    table.appendChild(Q115Ans);

                    Element Q116Ans = doc.createElement("Q116Ans");
                    Q116Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_116")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_116"))));
                    table.appendChild(Q116Ans);

                    // For Q117 through Q122 the test is against the empty string, and both
                    // branches yield the stored value. A stored 0 is therefore sent as 0, and an
                    // empty value is sent as an empty element.
                    Element Q117Ans = doc.createElement("Q117Ans");
                    Q117Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_117")).equals("")? "": cursor.getString(cursor.getColumnIndex("ANS_117"))));
                    table.appendChild(Q117Ans);

                    Element Q118Ans = doc.createElement("Q118Ans");
                    Q118Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_118")).equals("")? "": cursor.getString(cursor.getColumnIndex("ANS_118"))));
                    table.appendChild(Q118Ans);

                    Element Q119Ans = doc.createElement("Q119Ans");
                    Q119Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_119")).equals("")? "": cursor.getString(cursor.getColumnIndex("ANS_119"))));
                    table.appendChild(Q119Ans);

                    Element Q120Ans = doc.createElement("Q120Ans");
                    Q120Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_120")).equals("")? "": cursor.getString(cursor.getColumnIndex("ANS_120"))));
                    table.appendChild(Q120Ans);

                    Element Q121Ans = doc.createElement("Q121Ans");
                    Q121Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_121")).equals("")? "": cursor.getString(cursor.getColumnIndex("ANS_121"))));
                    table.appendChild(Q121Ans);
                    
                    Element Q122Ans = doc.createElement("Q122Ans");
                    Q122Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_122")).equals("")? "": cursor.getString(cursor.getColumnIndex("ANS_122"))));
                    table.appendChild(Q122Ans);

                    // Q123 through Q126 use the -1 rule.
                    Element Q123Ans = doc.createElement("Q123Ans");
                    Q123Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_123")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_123"))));
                    table.appendChild(Q123Ans);

                    Element Q124Ans = doc.createElement("Q124Ans");
                    Q124Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_124")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_124"))));
                    table.appendChild(Q124Ans);
                    
                    Element Q125Ans = doc.createElement("Q125Ans");
                    Q125Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_125")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_125"))));
                    table.appendChild(Q125Ans);
                    
                    Element Q126Ans = doc.createElement("Q126Ans");
                    Q126Ans.appendChild(doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_126")).equals("0")? "-1": cursor.getString(cursor.getColumnIndex("ANS_126"))));
                    table.appendChild(Q126Ans);

                }while(cursor.moveToNext());
                // The cursor is closed after the last row has been turned into a Table element.
                cursor.close();
            }
            TransformerFactory tranFactory = TransformerFactory.newInstance();
            Transformer aTransformer = tranFactory.newTransformer();
            aTransformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
            aTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            aTransformer.setOutputProperty(OutputKeys.INDENT,"yes");
            // The whole DOM built above is the source, and the text is collected in memory by the
            // StringWriter.
            Source src = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            Result dest = new StreamResult(writer);

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // Serialization escapes markup characters in the text nodes, so an answer containing &
            // or < arrives as &amp; or &lt; in the result.
            transformer.transform(src, dest);

            // This is reached only after a successful transform, so resultData holds the complete
            // XML text.
            resultData = new String(writer.toString());
        } catch (TransformerException e) {
            // A transform failure is logged with a fixed message and no stack trace, and the
            // method then returns null.
            Log.e("ERROR: ", "Outputting Document");
        } catch (ParserConfigurationException ex) {
            // A failure to create the DocumentBuilder is logged the same way. No query result is
            // returned in that case, and the method returns null.
            Log.e("ERROR: ", "Building Document");
        }
        // This is null unless the transform finished, and the XML text otherwise.
        return resultData;
    }

	// Builds an XML document from the stored answers of the given inspection
	// and returns it as a string.
	public String getAllInspectionCDXml(String inspId, String InspCode,
			String username) {
		// Stays null unless the whole tree is built and serialised. Callers therefore get null
		// after either caught exception, and a string otherwise, even when no rows match.
		String allCollectionData = null;
		Cursor c = null;
		String query = null;
		SQLiteDatabase dbForSelectQuery;
		try {
			// Only rows whose Inception_code equals InspCode and whose isUpload is 'S' are
			// exported. Both values are bound as parameters, so quotes in them cannot change the
			// SQL text. Each id that inspId carries is bound on its own in the IN list.
			query = "SELECT * FROM Inspection"
					+ " WHERE Inception_code = ?"
					+ " AND isUpload"
					+ " = 'S' AND inspectionID In ( " + inPlaceholders(splitInspIds(inspId).length) + " )";
			dbForSelectQuery = this.getReadableDatabase();

			// String.valueOf turns a null argument into the text "null". A null code or id is
			// bound as that four-letter string and matches only rows storing it, instead of
			// throwing here.
			c = dbForSelectQuery.rawQuery(query,
					codeAndIds(String.valueOf(InspCode), inspId));

			// The whole DOM is held in memory before any output is produced. Memory grows by one
			// Table and 112 child elements per matching row.
			DocumentBuilderFactory dFact = DocumentBuilderFactory.newInstance();
			DocumentBuilder build = dFact.newDocumentBuilder();
			Document doc = build.newDocument();
			// The root is appended before the cursor is read. An empty result, or a null cursor,
			// still yields a document with an empty Document element rather than null.
			Element root = doc.createElement("Document");
			doc.appendChild(root);
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						// One Table per row, in cursor order. The query has no ORDER BY, so the
						// order of Table elements is whatever SQLite returns.
						org.w3c.dom.Element Table = doc.createElement("Table");
						root.appendChild(Table);
						// InspId is filled from the inspectionCode column of the row, not from the
						// inspId argument, which only filters rows.
						org.w3c.dom.Element InspId = doc.createElement("InspId");
						InspId.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("inspectionCode"))));
						Table.appendChild(InspId);
						// Element QnAns always reads column ANS_n, and the children are appended
						// in a fixed order: InspId, then Q1Ans to Q111Ans. Every column is read
						// with getString and then equals. A NULL column makes getString return
						// null and the equals call throw NullPointerException. Neither catch
						// clause handles that, so it leaves the method. Q1 alone maps "0" to a
						// single space; any other value passes through unchanged.
						org.w3c.dom.Element Q1Ans = doc.createElement("Q1Ans");
						// Example row: ANS_1 "0", ANS_2 "0", ANS_3 "0", ANS_43 "", ANS_44 "7". It
						// gives Q1Ans " ", Q2Ans "0", Q3Ans "-1", Q43Ans "0" and Q44Ans "7".
						Q1Ans.appendChild(doc
								.createTextNode(c.getString(c
										.getColumnIndex("ANS_1")).equals("0") ? " "
										: c.getString(c
												.getColumnIndex("ANS_1"))));
						Table.appendChild(Q1Ans);
						// For Q2 the "0" case maps to "0", so every value, "0" included, is copied
						// as stored.
						org.w3c.dom.Element Q2Ans = doc.createElement("Q2Ans");
						Q2Ans.appendChild(doc
								.createTextNode(c.getString(c
										.getColumnIndex("ANS_2")).equals("0") ? "0"
										: c.getString(c
												.getColumnIndex("ANS_2"))));
						Table.appendChild(Q2Ans);
						// From Q3 to Q42 a stored "0" is written as "-1". Any other value,
						// including an empty string, is copied unchanged, so an empty answer here
						// stays empty in the XML.
						org.w3c.dom.Element Q3Ans = doc.createElement("Q3Ans");
						Q3Ans.appendChild(doc
								.createTextNode(c.getString(c
										.getColumnIndex("ANS_3")).equals("0") ? "-1"
										: c.getString(c
												.getColumnIndex("ANS_3"))));
						Table.appendChild(Q3Ans);

						org.w3c.dom.Element Q4Ans = doc.createElement("Q4Ans");
						Q4Ans.appendChild(doc
								.createTextNode(c.getString(c
										.getColumnIndex("ANS_4")).equals("0") ? "-1"
										: c.getString(c
												.getColumnIndex("ANS_4"))));
						Table.appendChild(Q4Ans);

						org.w3c.dom.Element Q5Ans = doc.createElement("Q5Ans");
						Q5Ans.appendChild(doc
								.createTextNode(c.getString(c
										.getColumnIndex("ANS_5")).equals("0") ? "-1"
										: c.getString(c
												.getColumnIndex("ANS_5"))));
						Table.appendChild(Q5Ans);

						org.w3c.dom.Element Q6Ans = doc.createElement("Q6Ans");
						Q6Ans.appendChild(doc
								.createTextNode(c.getString(c
										.getColumnIndex("ANS_6")).equals("0") ? "-1"
										: c.getString(c
												.getColumnIndex("ANS_6"))));
						Table.appendChild(Q6Ans);

						org.w3c.dom.Element Q7Ans = doc.createElement("Q7Ans");
						Q7Ans.appendChild(doc
								.createTextNode(c.getString(c
										.getColumnIndex("ANS_7")).equals("0") ? "-1"
										: c.getString(c
												.getColumnIndex("ANS_7"))));
						Table.appendChild(Q7Ans);

						org.w3c.dom.Element Q8Ans = doc.createElement("Q8Ans");
						Q8Ans.appendChild(doc
								.createTextNode(c.getString(c
										.getColumnIndex("ANS_8")).equals("0") ? "-1"
										: c.getString(c
												.getColumnIndex("ANS_8"))));
						Table.appendChild(Q8Ans);

						org.w3c.dom.Element Q9Ans = doc.createElement("Q9Ans");
						Q9Ans.appendChild(doc
								.createTextNode(c.getString(c
										.getColumnIndex("ANS_9")).equals("0") ? "-1"
										: c.getString(c
												.getColumnIndex("ANS_9"))));
						Table.appendChild(Q9Ans);
						org.w3c.dom.Element Q10Ans = doc.createElement("Q10Ans");
						Q10Ans.appendChild(doc
								.createTextNode(c
										.getString(
												c.getColumnIndex("ANS_10"))
										.equals("0") ? "-1" : c
										.getString(c
												.getColumnIndex("ANS_10"))));
						Table.appendChild(Q10Ans);

						org.w3c.dom.Element Q11Ans = doc
								.createElement("Q11Ans");
						Q11Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_11")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_11"))));
						Table.appendChild(Q11Ans);
						org.w3c.dom.Element Q12Ans = doc
								.createElement("Q12Ans");
						Q12Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_12")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_12"))));
						Table.appendChild(Q12Ans);
						org.w3c.dom.Element Q13Ans = doc
								.createElement("Q13Ans");
						Q13Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_13")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_13"))));
						Table.appendChild(Q13Ans);
						org.w3c.dom.Element Q14Ans = doc
								.createElement("Q14Ans");
						Q14Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_14")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_14"))));
						Table.appendChild(Q14Ans);
						org.w3c.dom.Element Q15Ans = doc
								.createElement("Q15Ans");
						Q15Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_15")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_15"))));
						Table.appendChild(Q15Ans);
						org.w3c.dom.Element Q16Ans = doc
								.createElement("Q16Ans");
						Q16Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_16")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_16"))));
						Table.appendChild(Q16Ans);
						org.w3c.dom.Element Q17Ans = doc
								.createElement("Q17Ans");
						Q17Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_17")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_17"))));
						Table.appendChild(Q17Ans);
						org.w3c.dom.Element Q18Ans = doc
								.createElement("Q18Ans");
						Q18Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_18")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_18"))));
						Table.appendChild(Q18Ans);
						org.w3c.dom.Element Q19Ans = doc
								.createElement("Q19Ans");
						Q19Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_19")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_19"))));
						Table.appendChild(Q19Ans);
						org.w3c.dom.Element Q20Ans = doc
								.createElement("Q20Ans");
						Q20Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_20")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_20"))));
						Table.appendChild(Q20Ans);
						org.w3c.dom.Element Q21Ans = doc
								.createElement("Q21Ans");
						Q21Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_21")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_21"))));
						Table.appendChild(Q21Ans);
						org.w3c.dom.Element Q22Ans = doc
								.createElement("Q22Ans");
						Q22Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_22")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_22"))));
						Table.appendChild(Q22Ans);
						org.w3c.dom.Element Q23Ans = doc
								.createElement("Q23Ans");
						Q23Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_23")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_23"))));
						Table.appendChild(Q23Ans);
						org.w3c.dom.Element Q24Ans = doc
								.createElement("Q24Ans");
						Q24Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_24")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_24"))));
						Table.appendChild(Q24Ans);
						org.w3c.dom.Element Q25Ans = doc
								.createElement("Q25Ans");
						Q25Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_25")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_25"))));
						Table.appendChild(Q25Ans);
						org.w3c.dom.Element Q26Ans = doc
								.createElement("Q26Ans");
						Q26Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_26")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_26"))));
						Table.appendChild(Q26Ans);
						org.w3c.dom.Element Q27Ans = doc
								.createElement("Q27Ans");
						Q27Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_27")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_27"))));
						Table.appendChild(Q27Ans);
						org.w3c.dom.Element Q28Ans = doc
								.createElement("Q28Ans");
						Q28Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_28")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_28"))));
						Table.appendChild(Q28Ans);
						org.w3c.dom.Element Q29Ans = doc
								.createElement("Q29Ans");
						Q29Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_29")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_29"))));
						Table.appendChild(Q29Ans);
						org.w3c.dom.Element Q30Ans = doc
								.createElement("Q30Ans");
						Q30Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_30")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_30"))));
						Table.appendChild(Q30Ans);
						org.w3c.dom.Element Q31Ans = doc
								.createElement("Q31Ans");
						Q31Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_31")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_31"))));
						Table.appendChild(Q31Ans);
						org.w3c.dom.Element Q32Ans = doc
								.createElement("Q32Ans");
						Q32Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_32")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_32"))));
						Table.appendChild(Q32Ans);
						org.w3c.dom.Element Q33Ans = doc
								.createElement("Q33Ans");
						Q33Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_33")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_33"))));
						Table.appendChild(Q33Ans);
						org.w3c.dom.Element Q34Ans = doc
								.createElement("Q34Ans");
						Q34Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_34")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_34"))));
						Table.appendChild(Q34Ans);
						org.w3c.dom.Element Q35Ans = doc
								.createElement("Q35Ans");
						Q35Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_35")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_35"))));
						Table.appendChild(Q35Ans);
						org.w3c.dom.Element Q36Ans = doc
								.createElement("Q36Ans");
						Q36Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_36")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_36"))));
						Table.appendChild(Q36Ans);
						org.w3c.dom.Element Q37Ans = doc
								.createElement("Q37Ans");
						Q37Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_37")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_37"))));
						Table.appendChild(Q37Ans);
						org.w3c.dom.Element Q38Ans = doc
								.createElement("Q38Ans");
						Q38Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_38")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_38"))));
						Table.appendChild(Q38Ans);
						org.w3c.dom.Element Q39Ans = doc
								.createElement("Q39Ans");
						Q39Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_39")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_39"))));
						Table.appendChild(Q39Ans);
						org.w3c.dom.Element Q40Ans = doc
								.createElement("Q40Ans");
						Q40Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_40")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_40"))));
						Table.appendChild(Q40Ans);
						org.w3c.dom.Element Q41Ans = doc
								.createElement("Q41Ans");
						Q41Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_41")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_41"))));
						Table.appendChild(Q41Ans);
						org.w3c.dom.Element Q42Ans = doc
								.createElement("Q42Ans");
						Q42Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_42")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_42"))));
						Table.appendChild(Q42Ans);
						// Q43 to Q49 use a different rule: only an empty string is replaced, and
						// it becomes "0". A stored "0" is copied as is, so both "" and "0" come
						// out as "0" in these elements.
						org.w3c.dom.Element Q43Ans = doc
								.createElement("Q43Ans");
						Q43Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_43")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_43"))));
						Table.appendChild(Q43Ans);
						org.w3c.dom.Element Q44Ans = doc
								.createElement("Q44Ans");
						Q44Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_44")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_44"))));
						Table.appendChild(Q44Ans);
						org.w3c.dom.Element Q45Ans = doc
								.createElement("Q45Ans");
						Q45Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_45")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_45"))));
						Table.appendChild(Q45Ans);
						org.w3c.dom.Element Q46Ans = doc
								.createElement("Q46Ans");
						Q46Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_46")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_46"))));
						Table.appendChild(Q46Ans);
						org.w3c.dom.Element Q47Ans = doc
								.createElement("Q47Ans");
						Q47Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_47")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_47"))));
						Table.appendChild(Q47Ans);
						org.w3c.dom.Element Q48Ans = doc
								.createElement("Q48Ans");
						Q48Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_48")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_48"))));
						Table.appendChild(Q48Ans);
						org.w3c.dom.Element Q49Ans = doc
								.createElement("Q49Ans");
						Q49Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_49")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_49"))));
						Table.appendChild(Q49Ans);
						// From Q50 to Q76 the "0" to "-1" rule applies again, with empty strings
						// copied unchanged.
						org.w3c.dom.Element Q50Ans = doc
								.createElement("Q50Ans");
						Q50Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_50")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_50"))));
						Table.appendChild(Q50Ans);
						org.w3c.dom.Element Q51Ans = doc
								.createElement("Q51Ans");
						Q51Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_51")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_51"))));
						Table.appendChild(Q51Ans);
						org.w3c.dom.Element Q52Ans = doc
								.createElement("Q52Ans");
						Q52Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_52")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_52"))));
						Table.appendChild(Q52Ans);
						org.w3c.dom.Element Q53Ans = doc
								.createElement("Q53Ans");
						Q53Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_53")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_53"))));
						Table.appendChild(Q53Ans);
						org.w3c.dom.Element Q54Ans = doc
								.createElement("Q54Ans");
						Q54Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_54")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_54"))));
						Table.appendChild(Q54Ans);
						org.w3c.dom.Element Q55Ans = doc
								.createElement("Q55Ans");
						Q55Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_55")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_55"))));
						Table.appendChild(Q55Ans);
						org.w3c.dom.Element Q56Ans = doc
								.createElement("Q56Ans");
						Q56Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_56")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_56"))));
						Table.appendChild(Q56Ans);
						org.w3c.dom.Element Q57Ans = doc
								.createElement("Q57Ans");
						Q57Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_57")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_57"))));
						Table.appendChild(Q57Ans);
						org.w3c.dom.Element Q58Ans = doc
								.createElement("Q58Ans");
						Q58Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_58")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_58"))));
						Table.appendChild(Q58Ans);
						org.w3c.dom.Element Q59Ans = doc
								.createElement("Q59Ans");
						Q59Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_59")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_59"))));
						Table.appendChild(Q59Ans);
						org.w3c.dom.Element Q60Ans = doc
								.createElement("Q60Ans");
						Q60Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_60")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_60"))));
						Table.appendChild(Q60Ans);
						org.w3c.dom.Element Q61Ans = doc
								.createElement("Q61Ans");
						Q61Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_61")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_61"))));
						Table.appendChild(Q61Ans);
						org.w3c.dom.Element Q62Ans = doc
								.createElement("Q62Ans");
						Q62Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_62")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_62"))));
						Table.appendChild(Q62Ans);
						org.w3c.dom.Element Q63Ans = doc
								.createElement("Q63Ans");
						Q63Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_63")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_63"))));
						Table.appendChild(Q63Ans);
						org.w3c.dom.Element Q64Ans = doc
								.createElement("Q64Ans");
						Q64Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_64")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_64"))));
						Table.appendChild(Q64Ans);
						org.w3c.dom.Element Q65Ans = doc
								.createElement("Q65Ans");
						Q65Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_65")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_65"))));
						Table.appendChild(Q65Ans);
						org.w3c.dom.Element Q66Ans = doc
								.createElement("Q66Ans");
						Q66Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_66")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_66"))));
						Table.appendChild(Q66Ans);
						org.w3c.dom.Element Q67Ans = doc
								.createElement("Q67Ans");
						Q67Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_67")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_67"))));
						Table.appendChild(Q67Ans);
						org.w3c.dom.Element Q68Ans = doc
								.createElement("Q68Ans");
						Q68Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_68")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_68"))));
						Table.appendChild(Q68Ans);
						org.w3c.dom.Element Q69Ans = doc
								.createElement("Q69Ans");
						Q69Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_69")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_69"))));
						Table.appendChild(Q69Ans);
						org.w3c.dom.Element Q70Ans = doc
								.createElement("Q70Ans");
						Q70Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_70")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_70"))));
						Table.appendChild(Q70Ans);
						org.w3c.dom.Element Q71Ans = doc
								.createElement("Q71Ans");
						Q71Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_71")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_71"))));
						Table.appendChild(Q71Ans);
						org.w3c.dom.Element Q72Ans = doc
								.createElement("Q72Ans");
						Q72Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_72")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_72"))));
						Table.appendChild(Q72Ans);
						org.w3c.dom.Element Q73Ans = doc
								.createElement("Q73Ans");
						Q73Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_73")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_73"))));
						Table.appendChild(Q73Ans);
						org.w3c.dom.Element Q74Ans = doc
								.createElement("Q74Ans");
						Q74Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_74")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_74"))));
						Table.appendChild(Q74Ans);
						org.w3c.dom.Element Q75Ans = doc
								.createElement("Q75Ans");
						Q75Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_75")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_75"))));
						Table.appendChild(Q75Ans);
						org.w3c.dom.Element Q76Ans = doc
								.createElement("Q76Ans");
						Q76Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_76")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_76"))));
						Table.appendChild(Q76Ans);
						// Q77 and Q78 follow the Q43 rule: "" becomes "0", and every other value
						// is copied.
						org.w3c.dom.Element Q77Ans = doc
								.createElement("Q77Ans");
						Q77Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_77")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_77"))));
						Table.appendChild(Q77Ans);

						org.w3c.dom.Element Q78Ans = doc
								.createElement("Q78Ans");
						Q78Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_78")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_78"))));

						Table.appendChild(Q78Ans);
						// For Q79 the "0" case maps to "0", so, like Q2, the stored value is
						// copied without change.
						org.w3c.dom.Element Q79Ans = doc
								.createElement("Q79Ans");
						Q79Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_79")).equals("0") ? "0"
								: c.getString(c.getColumnIndex("ANS_79"))));
						Table.appendChild(Q79Ans);
						// From Q80 to Q98 a stored "0" becomes "-1" and every other value is
						// copied.
						org.w3c.dom.Element Q80Ans = doc
								.createElement("Q80Ans");
						Q80Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_80")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_80"))));
						Table.appendChild(Q80Ans);
						org.w3c.dom.Element Q81Ans = doc
								.createElement("Q81Ans");
						Q81Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_81")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_81"))));
						Table.appendChild(Q81Ans);
						org.w3c.dom.Element Q82Ans = doc
								.createElement("Q82Ans");
						Q82Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_82")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_82"))));
						Table.appendChild(Q82Ans);
						org.w3c.dom.Element Q83Ans = doc
								.createElement("Q83Ans");
						Q83Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_83")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_83"))));
						Table.appendChild(Q83Ans);
						org.w3c.dom.Element Q84Ans = doc
								.createElement("Q84Ans");
						Q84Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_84")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_84"))));
						Table.appendChild(Q84Ans);
						org.w3c.dom.Element Q85Ans = doc
								.createElement("Q85Ans");
						Q85Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_85")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_85"))));
						Table.appendChild(Q85Ans);
						org.w3c.dom.Element Q86Ans = doc
								.createElement("Q86Ans");
						Q86Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_86")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_86"))));
						Table.appendChild(Q86Ans);
						org.w3c.dom.Element Q87Ans = doc
								.createElement("Q87Ans");
						Q87Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_87")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_87"))));
						Table.appendChild(Q87Ans);
						org.w3c.dom.Element Q88Ans = doc
								.createElement("Q88Ans");
						Q88Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_88")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_88"))));
						Table.appendChild(Q88Ans);
						org.w3c.dom.Element Q89Ans = doc
								.createElement("Q89Ans");
						Q89Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_89")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_89"))));
						Table.appendChild(Q89Ans);
						org.w3c.dom.Element Q90Ans = doc
								.createElement("Q90Ans");
						Q90Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_90")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_90"))));
						Table.appendChild(Q90Ans);
						org.w3c.dom.Element Q91Ans = doc
								.createElement("Q91Ans");
						Q91Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_91")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_91"))));
						Table.appendChild(Q91Ans);
						org.w3c.dom.Element Q92Ans = doc
								.createElement("Q92Ans");
						Q92Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_92")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_92"))));
						Table.appendChild(Q92Ans);
						org.w3c.dom.Element Q93Ans = doc
								.createElement("Q93Ans");
						Q93Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_93")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_93"))));
						Table.appendChild(Q93Ans);
						org.w3c.dom.Element Q94Ans = doc
								.createElement("Q94Ans");
						Q94Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_94")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_94"))));
						Table.appendChild(Q94Ans);
						org.w3c.dom.Element Q95Ans = doc
								.createElement("Q95Ans");
						Q95Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_95")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_95"))));
						Table.appendChild(Q95Ans);
						org.w3c.dom.Element Q96Ans = doc
								.createElement("Q96Ans");
						Q96Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_96")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_96"))));
						Table.appendChild(Q96Ans);
						org.w3c.dom.Element Q97Ans = doc
								.createElement("Q97Ans");
						Q97Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_97")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_97"))));
						Table.appendChild(Q97Ans);
						org.w3c.dom.Element Q98Ans = doc
								.createElement("Q98Ans");
						Q98Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_98")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_98"))));
						Table.appendChild(Q98Ans);
						// Q99 to Q103 follow the Q43 rule: "" becomes "0", and "0" stays "0".
						org.w3c.dom.Element Q99Ans = doc
								.createElement("Q99Ans");
						Q99Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_99")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_99"))));
						Table.appendChild(Q99Ans);
						org.w3c.dom.Element Q100Ans = doc
								.createElement("Q100Ans");
						Q100Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_100")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_100"))));
						Table.appendChild(Q100Ans);
						org.w3c.dom.Element Q101Ans = doc
								.createElement("Q101Ans");
						Q101Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_101")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_101"))));
						Table.appendChild(Q101Ans);
						org.w3c.dom.Element Q102Ans = doc
								.createElement("Q102Ans");
						Q102Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_102")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_102"))));
						Table.appendChild(Q102Ans);
						org.w3c.dom.Element Q103Ans = doc
								.createElement("Q103Ans");
						Q103Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_103")).equals("") ? "0"
								: c.getString(c.getColumnIndex("ANS_103"))));
						Table.appendChild(Q103Ans);
						// From Q104 to Q111, the last element of each Table, a stored "0" becomes
						// "-1".
						org.w3c.dom.Element Q104Ans = doc
								.createElement("Q104Ans");
						Q104Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_104")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_104"))));
						Table.appendChild(Q104Ans);
						org.w3c.dom.Element Q105Ans = doc
								.createElement("Q105Ans");
						Q105Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_105")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_105"))));
						Table.appendChild(Q105Ans);
						org.w3c.dom.Element Q106Ans = doc
								.createElement("Q106Ans");
						Q106Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_106")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_106"))));
						Table.appendChild(Q106Ans);
						org.w3c.dom.Element Q107Ans = doc
								.createElement("Q107Ans");
						Q107Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_107")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_107"))));
						Table.appendChild(Q107Ans);
						org.w3c.dom.Element Q108Ans = doc
								.createElement("Q108Ans");
						Q108Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_108")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_108"))));
						Table.appendChild(Q108Ans);
						org.w3c.dom.Element Q109Ans = doc
								.createElement("Q109Ans");
						Q109Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_109")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_109"))));
						Table.appendChild(Q109Ans);
						org.w3c.dom.Element Q110Ans = doc
								.createElement("Q110Ans");
						Q110Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_110")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_110"))));
						Table.appendChild(Q110Ans);
						org.w3c.dom.Element Q111Ans = doc
								.createElement("Q111Ans");
						Q111Ans.appendChild(doc.createTextNode(c.getString(c
								.getColumnIndex("ANS_111")).equals("0") ? "-1"
								: c.getString(c.getColumnIndex("ANS_111"))));
						Table.appendChild(Q111Ans);

					} while (c.moveToNext());
					c.close();
				}
			}

			TransformerFactory tranFactory = TransformerFactory.newInstance();
			Transformer aTransformer = tranFactory.newTransformer();

			// Output encoding is ISO-8859-1.
			aTransformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			aTransformer.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4");
			aTransformer.setOutputProperty(OutputKeys.INDENT, "yes");

			// The tree is complete at this point. No element is added after the cursor loop, so
			// serialisation sees exactly one Table per exported row.
			DOMSource source = new DOMSource(doc);
			StringWriter writer = new StringWriter();
			StreamResult result = new StreamResult(writer);

			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			// Text nodes are escaped when serialised, so an answer containing < or & comes out as
			// entities. The text inside the XML matches the stored value only after parsing.
			// Output goes to a StringWriter, so the result is a Java string and nothing is written
			// to a file.
			transformer.transform(source, result);
			// Assigned only after transform returns. If transform throws, allCollectionData keeps
			// its null value.
			allCollectionData = writer.toString();

		} catch (TransformerException ex) {
			// Only a fixed message is logged and the exception itself is dropped. The method then
			// returns null, with no partial XML.
			Log.e("ERROR: ", "Outputting Document");
		} catch (ParserConfigurationException e) {
			// Same handling when the document builder cannot be configured. This happens after the
			// query has already run, and the method returns null.
			Log.e("ERROR: ", "Building Document");
		}
		// Null means one of the two caught failures. Any other exception, such as from a NULL
		// answer column or a missing column name, propagates to the caller instead.
		return allCollectionData;
	}

    /**
     * Builds the XML export of uploaded inspection answers for one inspection code and inspection id.
     * An answer stored as "0" is written as its question's default value.
     */
    public String getAllInspectionSIXml(String inspId, String InspCode, String username) {
        // This stays null unless serialisation finishes, so a caught parser or transformer failure
        // returns null. An empty result returns a non-null document instead.
        String allCollectionData = null;
        // Only rows with isUpload = 'S' are exported. Each id that inspId carries is bound on its
        // own inside the IN list.
        String query = "SELECT * FROM Inspection WHERE Inception_code = ? AND isUpload = 'S' AND inspectionID In ( " + inPlaceholders(splitInspIds(inspId).length) + " )";

        // This opens the database, creating or upgrading it first if needed. A failure here
        // happens before the try block, so its exception reaches the caller rather than the catch
        // clauses below.
        SQLiteDatabase db = this.getReadableDatabase();
        // Each element variable is reassigned for every row, so it only holds the element for the
        // row being built. The tree itself keeps every appended element, so reuse loses nothing.
        Element row, Q1Ans, Q2Ans, Q3Ans, Q4Ans, Q5Ans, Q6Ans, Q7Ans, Q8Ans, Q9Ans, Q10Ans,
                Q11Ans, Q12Ans, Q13Ans, Q14Ans, Q15Ans, Q16Ans, Q17Ans, Q18Ans, Q19Ans, Q20Ans,
                Q21Ans, Q22Ans, Q23Ans, Q24Ans, Q25Ans, Q26Ans, Q27Ans, Q28Ans, Q29Ans, Q30Ans,
                Q31Ans, Q32Ans, Q33Ans, Q34Ans, Q35Ans, Q36Ans, Q37Ans, Q38Ans, Q39Ans, Q40Ans,
                Q41Ans, Q42Ans, Q43Ans, Q44Ans, Q45Ans, Q46Ans, Q47Ans, Q48Ans, Q49Ans, Q50Ans,
                Q51Ans, Q52Ans, Q53Ans, Q54Ans, Q55Ans, Q56Ans, Q57Ans, Q58Ans, Q59Ans, Q60Ans,
                Q61Ans, Q62Ans, Q63Ans, Q64Ans, Q65Ans, Q66Ans, Q67Ans, Q68Ans, Q69Ans, Q70Ans,
                Q71Ans, Q72Ans, Q73Ans, Q74Ans, Q75Ans, Q76Ans, Q77Ans, Q78Ans, Q79Ans, Q80Ans,
                Q81Ans, Q82Ans, Q83Ans, Q84Ans, Q85Ans, Q86Ans, Q87Ans, Q88Ans, Q89Ans, Q90Ans,
                Q91Ans, Q92Ans, Q93Ans, Q94Ans, Q95Ans, Q96Ans, Q97Ans, Q98Ans, Q99Ans, Q100Ans,
                Q101Ans, Q102Ans, Q103Ans, Q104Ans, Q105Ans, Q106Ans, Q107Ans, Q108Ans, Q109Ans,
                Q110Ans, Q111Ans, Q112Ans, Q113Ans, Q114Ans, Q115Ans, Q116Ans, Q117Ans, Q118Ans,
                Q119Ans, Q120Ans, Q121Ans, Q122Ans, Q123Ans, Q124Ans, Q125Ans, Q126Ans, Q127Ans,
                Q128Ans, Q129Ans, Q130Ans, Q131Ans, Q132Ans, Q133Ans, Q134Ans, Q135Ans, Q136Ans,
                Q137Ans, Q138Ans, Q139Ans, Q140Ans, Q141Ans, Q142Ans, Q143Ans, Q144Ans, Q145Ans,
                Q146Ans, Q147Ans, Q148Ans, Q149Ans, Q150Ans, Q151Ans, Q152Ans, Q153Ans, Q154Ans,
                Q155Ans, Q156Ans, Q157Ans, Q158Ans, Q159Ans, Q160Ans, Q161Ans, Q162Ans, Q163Ans,
                Q164Ans, Q165Ans, Q166Ans, Q167Ans, Q168Ans, Q169Ans, Q170Ans, Q171Ans, Q172Ans,
                Q173Ans, Q174Ans, Q175Ans, Q176Ans, Q177Ans, Q178Ans, Q179Ans, Q180Ans, Q181Ans;

        Transformer aTransformer;
        Cursor cursor = null;
        try {
            // The bind order must follow the placeholders: InspCode for Inception_code first, then
            // inspId for inspectionID. String.valueOf on a null argument gives the text "null", so
            // a null id is bound as that four-letter string and not as SQL NULL.
            cursor = db.rawQuery(query, codeAndIds(String.valueOf(InspCode), inspId));
            // A new factory, builder and document are made on each call, so separate exports never
            // share a tree.
            DocumentBuilderFactory dFact = DocumentBuilderFactory.newInstance();
            DocumentBuilder build = dFact.newDocumentBuilder();
            Document doc = build.newDocument();
            // The root element is created before any row is read. With no matching rows the result
            // is still a well-formed document holding only an empty Document element.
            Element root = doc.createElement("Document");
            doc.appendChild(root);


            // moveToFirst returns false for an empty result. The loop is then skipped and no Table
            // element is written.
            if (cursor != null && cursor.moveToFirst()) {

                do {

                    // One Table element is written per matching row. There is no ORDER BY, so the
                    // order of Table elements is whatever order SQLite returns.
                    row = doc.createElement("Table");
                    root.appendChild(row);

                    // The element named InspId carries the inspectionCode column, not the
                    // inspectionID column used in the WHERE clause. A receiver reading InspId gets
                    // the code value.
                    Q1Ans = doc.createElement("InspId");
                    // getColumnIndex returns -1 when a column name is absent from the result set,
                    // and reading column -1 throws. Every column name in this loop must therefore
                    // exist in the Inspection table, or the first row fails.
                    Q1Ans.appendChild(doc.createTextNode(cursor.getString((cursor.getColumnIndex("inspectionCode")))));
                    row.appendChild(Q1Ans);

                    // Every answer below follows one pattern. The stored text is compared with "0"
                    // exactly, and a match is replaced by that element's default; any other text
                    // is copied unchanged. Only "0" matches, so "00", " 0" or "0.0" pass through
                    // as stored. A NULL column makes getString return null, and the equals call
                    // then throws a NullPointerException. That exception is not caught here and
                    // leaves the method, so every ANS column read below must be non-null for each
                    // exported row.
                    Q1Ans = doc.createElement("Q1Ans");
                    // Q1Ans defaults to an empty string. A stored "0" becomes an element with no
                    // text, while a stored "12" is written as 12.
                    Q1Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_1")).equals("0")) ? doc.createTextNode("") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_1"))));
                    row.appendChild(Q1Ans);

                    // Q2Ans defaults to "-1". A stored "0" is written as <Q2Ans>-1</Q2Ans>, and a
                    // stored "2" as <Q2Ans>2</Q2Ans>. The same "-1" default applies to Q3Ans.
                    Q2Ans = doc.createElement("Q2Ans");
                    Q2Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_2")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_2"))));
                    row.appendChild(Q2Ans);

                    Q3Ans = doc.createElement("Q3Ans");
                    Q3Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_3")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_3"))));
                    row.appendChild(Q3Ans);

                    // Q4Ans and Q5Ans default to an empty string like Q1Ans, so an unanswered
                    // value is sent as an empty element and not as -1.
                    Q4Ans = doc.createElement("Q4Ans");
                    Q4Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_4")).equals("0")) ? doc.createTextNode("") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_4"))));
                    row.appendChild(Q4Ans);

                    Q5Ans = doc.createElement("Q5Ans");
                    Q5Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_5")).equals("0")) ? doc.createTextNode("") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_5"))));
                    row.appendChild(Q5Ans);

                    // Q6Ans defaults to "0", the same text that triggers the replacement. A stored
                    // "0" is therefore written as 0 and the stored value always passes through
                    // unchanged. Switching this default to "-1" would alter what the receiver gets
                    // for unanswered Q6.
                    Q6Ans = doc.createElement("Q6Ans");
                    Q6Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_6")).equals("0")) ? doc.createTextNode("0") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_6"))));
                    row.appendChild(Q6Ans);

                    // From Q7Ans the default returns to "-1" and stays there until Q58Ans.
                    Q7Ans = doc.createElement("Q7Ans");
                    Q7Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_7")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_7"))));
                    row.appendChild(Q7Ans);

                    // ANS_07 is its own column, separate from ANS_7. Q7Ans reads ANS_7 and Q8Ans
                    // reads ANS_07. Renaming either column, or merging them, changes which value
                    // lands in Q7Ans and Q8Ans.
                    Q8Ans = doc.createElement("Q8Ans");
                    Q8Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_07")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_07"))));
                    row.appendChild(Q8Ans);

                    // Because Q8Ans took ANS_07, the element numbers here sit one above the column
                    // suffix. Q9Ans reads ANS_8, Q10Ans reads ANS_9, and so on. Matching elements
                    // to columns by number alone would pair each answer with the wrong question.
                    Q9Ans = doc.createElement("Q9Ans");
                    Q9Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_8")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_8"))));
                    row.appendChild(Q9Ans);

                    // The offset continues in this block. For example, Q50Ans reads ANS_49 and
                    // Q100Ans reads ANS_99, each with a "-1" default.
                    Q10Ans = doc.createElement("Q10Ans");
                    Q10Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_9")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_9"))));
                    row.appendChild(Q10Ans);

                    Q11Ans = doc.createElement("Q11Ans");
                    Q11Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_10")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_10"))));
                    row.appendChild(Q11Ans);

                    Q12Ans = doc.createElement("Q12Ans");
                    Q12Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_11")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_11"))));
                    row.appendChild(Q12Ans);

                    Q13Ans = doc.createElement("Q13Ans");
                    Q13Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_12")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_12"))));
                    row.appendChild(Q13Ans);

                    Q14Ans = doc.createElement("Q14Ans");
                    Q14Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_13")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_13"))));
                    row.appendChild(Q14Ans);

                    Q15Ans = doc.createElement("Q15Ans");
                    Q15Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_14")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_14"))));
                    row.appendChild(Q15Ans);

                    Q16Ans = doc.createElement("Q16Ans");
                    Q16Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_15")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_15"))));
                    row.appendChild(Q16Ans);

                    Q17Ans = doc.createElement("Q17Ans");
                    Q17Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_16")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_16"))));
                    row.appendChild(Q17Ans);

                    Q18Ans = doc.createElement("Q18Ans");
                    Q18Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_17")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_17"))));
                    row.appendChild(Q18Ans);

                    Q19Ans = doc.createElement("Q19Ans");
                    Q19Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_18")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_18"))));
                    row.appendChild(Q19Ans);

                    Q20Ans = doc.createElement("Q20Ans");
                    Q20Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_19")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_19"))));
                    row.appendChild(Q20Ans);

                    Q21Ans = doc.createElement("Q21Ans");
                    Q21Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_20")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_20"))));
                    row.appendChild(Q21Ans);

                    Q22Ans = doc.createElement("Q22Ans");
                    Q22Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_21")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_21"))));
                    row.appendChild(Q22Ans);

                    Q23Ans = doc.createElement("Q23Ans");
                    Q23Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_22")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_22"))));
                    row.appendChild(Q23Ans);

                    Q24Ans = doc.createElement("Q24Ans");
                    Q24Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_23")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_23"))));
                    row.appendChild(Q24Ans);

                    Q25Ans = doc.createElement("Q25Ans");
                    Q25Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_24")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_24"))));
                    row.appendChild(Q25Ans);

                    Q26Ans = doc.createElement("Q26Ans");
                    Q26Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_25")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_25"))));
                    row.appendChild(Q26Ans);

                    Q27Ans = doc.createElement("Q27Ans");
                    Q27Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_26")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_26"))));
                    row.appendChild(Q27Ans);

                    Q28Ans = doc.createElement("Q28Ans");
                    Q28Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_27")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_27"))));
                    row.appendChild(Q28Ans);

                    Q29Ans = doc.createElement("Q29Ans");
                    Q29Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_28")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_28"))));
                    row.appendChild(Q29Ans);

                    Q30Ans = doc.createElement("Q30Ans");
                    Q30Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_29")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_29"))));
                    row.appendChild(Q30Ans);

                    Q31Ans = doc.createElement("Q31Ans");
                    Q31Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_30")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_30"))));
                    row.appendChild(Q31Ans);

                    Q32Ans = doc.createElement("Q32Ans");
                    Q32Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_31")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_31"))));
                    row.appendChild(Q32Ans);

                    Q33Ans = doc.createElement("Q33Ans");
                    Q33Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_32")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_32"))));
                    row.appendChild(Q33Ans);

                    Q34Ans = doc.createElement("Q34Ans");
                    Q34Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_33")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_33"))));
                    row.appendChild(Q34Ans);

                    Q35Ans = doc.createElement("Q35Ans");
                    Q35Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_34")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_34"))));
                    row.appendChild(Q35Ans);

                    Q36Ans = doc.createElement("Q36Ans");
                    Q36Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_35")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_35"))));
                    row.appendChild(Q36Ans);

                    Q37Ans = doc.createElement("Q37Ans");
                    Q37Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_36")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_36"))));
                    row.appendChild(Q37Ans);

                    Q38Ans = doc.createElement("Q38Ans");
                    Q38Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_37")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_37"))));
                    row.appendChild(Q38Ans);

                    Q39Ans = doc.createElement("Q39Ans");
                    Q39Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_38")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_38"))));
                    row.appendChild(Q39Ans);

                    Q40Ans = doc.createElement("Q40Ans");
                    Q40Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_39")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_39"))));
                    row.appendChild(Q40Ans);

                    Q41Ans = doc.createElement("Q41Ans");
                    Q41Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_40")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_40"))));
                    row.appendChild(Q41Ans);

                    Q42Ans = doc.createElement("Q42Ans");
                    Q42Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_41")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_41"))));
                    row.appendChild(Q42Ans);

                    Q43Ans = doc.createElement("Q43Ans");
                    Q43Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_42")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_42"))));
                    row.appendChild(Q43Ans);

                    Q44Ans = doc.createElement("Q44Ans");
                    Q44Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_43")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_43"))));
                    row.appendChild(Q44Ans);

                    Q45Ans = doc.createElement("Q45Ans");
                    Q45Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_44")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_44"))));
                    row.appendChild(Q45Ans);

                    Q46Ans = doc.createElement("Q46Ans");
                    Q46Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_45")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_45"))));
                    row.appendChild(Q46Ans);

                    Q47Ans = doc.createElement("Q47Ans");
                    Q47Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_46")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_46"))));
                    row.appendChild(Q47Ans);

                    Q48Ans = doc.createElement("Q48Ans");
                    Q48Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_47")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_47"))));
                    row.appendChild(Q48Ans);

                    Q49Ans = doc.createElement("Q49Ans");
                    Q49Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_48")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_48"))));
                    row.appendChild(Q49Ans);

                    Q50Ans = doc.createElement("Q50Ans");
                    Q50Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_49")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_49"))));
                    row.appendChild(Q50Ans);

                    Q51Ans = doc.createElement("Q51Ans");
                    Q51Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_50")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_50"))));
                    row.appendChild(Q51Ans);

                    Q52Ans = doc.createElement("Q52Ans");
                    Q52Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_51")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_51"))));
                    row.appendChild(Q52Ans);

                    Q53Ans = doc.createElement("Q53Ans");
                    Q53Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_52")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_52"))));
                    row.appendChild(Q53Ans);

                    Q54Ans = doc.createElement("Q54Ans");
                    Q54Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_53")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_53"))));
                    row.appendChild(Q54Ans);

                    Q55Ans = doc.createElement("Q55Ans");
                    Q55Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_54")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_54"))));
                    row.appendChild(Q55Ans);

                    Q56Ans = doc.createElement("Q56Ans");
                    Q56Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_55")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_55"))));
                    row.appendChild(Q56Ans);

                    Q57Ans = doc.createElement("Q57Ans");
                    Q57Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_56")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_56"))));
                    row.appendChild(Q57Ans);

                    // Q58Ans to Q65Ans read ANS_57 to ANS_64 and default to "0". As with Q6Ans, a
                    // stored "0" comes out as 0, so these eight elements always carry the stored
                    // text unchanged.
                    Q58Ans = doc.createElement("Q58Ans");
                    Q58Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_57")).equals("0")) ? doc.createTextNode("0") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_57"))));
                    row.appendChild(Q58Ans);

                    Q59Ans = doc.createElement("Q59Ans");
                    Q59Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_58")).equals("0")) ? doc.createTextNode("0") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_58"))));
                    row.appendChild(Q59Ans);

                    Q60Ans = doc.createElement("Q60Ans");
                    Q60Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_59")).equals("0")) ? doc.createTextNode("0") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_59"))));
                    row.appendChild(Q60Ans);

                    Q61Ans = doc.createElement("Q61Ans");
                    Q61Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_60")).equals("0")) ? doc.createTextNode("0") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_60"))));
                    row.appendChild(Q61Ans);

                    Q62Ans = doc.createElement("Q62Ans");
                    Q62Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_61")).equals("0")) ? doc.createTextNode("0") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_61"))));
                    row.appendChild(Q62Ans);

                    Q63Ans = doc.createElement("Q63Ans");
                    Q63Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_62")).equals("0")) ? doc.createTextNode("0") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_62"))));
                    row.appendChild(Q63Ans);

                    Q64Ans = doc.createElement("Q64Ans");
                    Q64Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_63")).equals("0")) ? doc.createTextNode("0") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_63"))));
                    row.appendChild(Q64Ans);

                    Q65Ans = doc.createElement("Q65Ans");
                    Q65Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_64")).equals("0")) ? doc.createTextNode("0") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_64"))));
                    row.appendChild(Q65Ans);

                    // Q66Ans, reading ANS_65, defaults to an empty string. It is the only element
                    // in the Q58 to Q70 range whose unanswered value is blank rather than 0 or -1.
                    Q66Ans = doc.createElement("Q66Ans");
                    Q66Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_65")).equals("0")) ? doc.createTextNode("") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_65"))));
                    row.appendChild(Q66Ans);

                    // From Q67Ans, reading ANS_66, the default returns to "-1".
                    Q67Ans = doc.createElement("Q67Ans");
                    Q67Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_66")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_66"))));
                    row.appendChild(Q67Ans);

                    Q68Ans = doc.createElement("Q68Ans");
                    Q68Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_67")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_67"))));
                    row.appendChild(Q68Ans);

                    Q69Ans = doc.createElement("Q69Ans");
                    Q69Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_68")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_68"))));
                    row.appendChild(Q69Ans);

                    Q70Ans = doc.createElement("Q70Ans");
                    Q70Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_69")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_69"))));
                    row.appendChild(Q70Ans);

                    Q71Ans = doc.createElement("Q71Ans");
                    Q71Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_70")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_70"))));
                    row.appendChild(Q71Ans);

                    Q72Ans = doc.createElement("Q72Ans");
                    Q72Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_71")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_71"))));
                    row.appendChild(Q72Ans);

                    Q73Ans = doc.createElement("Q73Ans");
                    Q73Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_72")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_72"))));
                    row.appendChild(Q73Ans);

                    Q74Ans = doc.createElement("Q74Ans");
                    Q74Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_73")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_73"))));
                    row.appendChild(Q74Ans);

                    Q75Ans = doc.createElement("Q75Ans");
                    Q75Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_74")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_74"))));
                    row.appendChild(Q75Ans);

                    Q76Ans = doc.createElement("Q76Ans");
                    Q76Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_75")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_75"))));
                    row.appendChild(Q76Ans);

                    Q77Ans = doc.createElement("Q77Ans");
                    Q77Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_76")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_76"))));
                    row.appendChild(Q77Ans);

                    Q78Ans = doc.createElement("Q78Ans");
                    Q78Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_77")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_77"))));
                    row.appendChild(Q78Ans);

                    Q79Ans = doc.createElement("Q79Ans");
                    Q79Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_78")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_78"))));
                    row.appendChild(Q79Ans);

                    Q80Ans = doc.createElement("Q80Ans");
                    Q80Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_79")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_79"))));
                    row.appendChild(Q80Ans);

                    Q81Ans = doc.createElement("Q81Ans");
                    Q81Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_80")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_80"))));
                    row.appendChild(Q81Ans);

                    Q82Ans = doc.createElement("Q82Ans");
                    Q82Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_81")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_81"))));
                    row.appendChild(Q82Ans);

                    Q83Ans = doc.createElement("Q83Ans");
                    Q83Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_82")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_82"))));
                    row.appendChild(Q83Ans);

                    Q84Ans = doc.createElement("Q84Ans");
                    Q84Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_83")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_83"))));
                    row.appendChild(Q84Ans);

                    Q85Ans = doc.createElement("Q85Ans");
                    Q85Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_84")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_84"))));
                    row.appendChild(Q85Ans);

                    Q86Ans = doc.createElement("Q86Ans");
                    Q86Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_85")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_85"))));
                    row.appendChild(Q86Ans);

                    Q87Ans = doc.createElement("Q87Ans");
                    Q87Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_86")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_86"))));
                    row.appendChild(Q87Ans);

                    Q88Ans = doc.createElement("Q88Ans");
                    Q88Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_87")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_87"))));
                    row.appendChild(Q88Ans);

                    Q89Ans = doc.createElement("Q89Ans");
                    Q89Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_88")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_88"))));
                    row.appendChild(Q89Ans);

                    Q90Ans = doc.createElement("Q90Ans");
                    Q90Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_89")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_89"))));
                    row.appendChild(Q90Ans);

                    Q91Ans = doc.createElement("Q91Ans");
                    Q91Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_90")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_90"))));
                    row.appendChild(Q91Ans);

                    Q92Ans = doc.createElement("Q92Ans");
                    Q92Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_91")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_91"))));
                    row.appendChild(Q92Ans);

                    Q93Ans = doc.createElement("Q93Ans");
                    Q93Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_92")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_92"))));
                    row.appendChild(Q93Ans);

                    Q94Ans = doc.createElement("Q94Ans");
                    Q94Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_93")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_93"))));
                    row.appendChild(Q94Ans);

                    Q95Ans = doc.createElement("Q95Ans");
                    Q95Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_94")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_94"))));
                    row.appendChild(Q95Ans);

                    Q96Ans = doc.createElement("Q96Ans");
                    Q96Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_95")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_95"))));
                    row.appendChild(Q96Ans);

                    Q97Ans = doc.createElement("Q97Ans");
                    Q97Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_96")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_96"))));
                    row.appendChild(Q97Ans);

                    Q98Ans = doc.createElement("Q98Ans");
                    Q98Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_97")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_97"))));
                    row.appendChild(Q98Ans);

                    Q99Ans = doc.createElement("Q99Ans");
                    Q99Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_98")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_98"))));
                    row.appendChild(Q99Ans);

                    Q100Ans = doc.createElement("Q100Ans");
                    Q100Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_99")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_99"))));
                    row.appendChild(Q100Ans);

                    // The column suffixes pass 100 here: Q101Ans reads ANS_100. The names are
                    // plain text, so no padding or width rule applies to them.
                    Q101Ans = doc.createElement("Q101Ans");
                    Q101Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_100")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_100"))));
                    row.appendChild(Q101Ans);

                    Q102Ans = doc.createElement("Q102Ans");
                    Q102Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_101")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_101"))));
                    row.appendChild(Q102Ans);

                    Q103Ans = doc.createElement("Q103Ans");
                    Q103Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_102")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_102"))));
                    row.appendChild(Q103Ans);

                    Q104Ans = doc.createElement("Q104Ans");
                    Q104Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_103")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_103"))));
                    row.appendChild(Q104Ans);

                    Q105Ans = doc.createElement("Q105Ans");
                    Q105Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_104")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_104"))));
                    row.appendChild(Q105Ans);

                    Q106Ans = doc.createElement("Q106Ans");
                    Q106Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_105")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_105"))));
                    row.appendChild(Q106Ans);

                    Q107Ans = doc.createElement("Q107Ans");
                    Q107Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_106")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_106"))));
                    row.appendChild(Q107Ans);

                    Q108Ans = doc.createElement("Q108Ans");
                    Q108Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_107")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_107"))));
                    row.appendChild(Q108Ans);

                    Q109Ans = doc.createElement("Q109Ans");
                    Q109Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_108")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_108"))));
                    row.appendChild(Q109Ans);

                    Q110Ans = doc.createElement("Q110Ans");
                    Q110Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_109")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_109"))));
                    row.appendChild(Q110Ans);

                    Q111Ans = doc.createElement("Q111Ans");
                    Q111Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_110")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_110"))));
                    row.appendChild(Q111Ans);

                    Q112Ans = doc.createElement("Q112Ans");
                    Q112Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_111")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_111"))));
                    row.appendChild(Q112Ans);

                    Q113Ans = doc.createElement("Q113Ans");
                    Q113Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_112")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_112"))));
                    row.appendChild(Q113Ans);

                    Q114Ans = doc.createElement("Q114Ans");
                    Q114Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_113")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_113"))));
                    row.appendChild(Q114Ans);

                    Q115Ans = doc.createElement("Q115Ans");
                    Q115Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_114")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_114"))));
                    row.appendChild(Q115Ans);

                    Q116Ans = doc.createElement("Q116Ans");
                    Q116Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_115")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_115"))));
                    row.appendChild(Q116Ans);

                    Q117Ans = doc.createElement("Q117Ans");
                    Q117Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_116")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_116"))));
                    row.appendChild(Q117Ans);

                    Q118Ans = doc.createElement("Q118Ans");
                    Q118Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_117")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_117"))));
                    row.appendChild(Q118Ans);

                    Q119Ans = doc.createElement("Q119Ans");
                    Q119Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_118")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_118"))));
                    row.appendChild(Q119Ans);

                    // Q120Ans reads ANS_119, one below its element number as in the surrounding
                    // elements. A stored "0" is written as -1.
                    Q120Ans = doc.createElement("Q120Ans");
                    Q120Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_119")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_119"))));
                    row.appendChild(Q120Ans);

                    Q121Ans = doc.createElement("Q121Ans");
                    Q121Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_120")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_120"))));
                    row.appendChild(Q121Ans);

                    Q122Ans = doc.createElement("Q122Ans");
                    Q122Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_121")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_121"))));
                    row.appendChild(Q122Ans);

                    Q123Ans = doc.createElement("Q123Ans");
                    Q123Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_122")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_122"))));
                    row.appendChild(Q123Ans);

                    // Q124Ans, reading ANS_123, defaults to "0", so its stored value is always
                    // written unchanged. It is the only "0" default between Q67Ans and Q181Ans.
                    Q124Ans = doc.createElement("Q124Ans");
                    Q124Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_123")).equals("0")) ? doc.createTextNode("0") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_123"))));
                    row.appendChild(Q124Ans);

                    // From Q125Ans, reading ANS_124, the default is "-1" again.
                    Q125Ans = doc.createElement("Q125Ans");
                    Q125Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_124")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_124"))));
                    row.appendChild(Q125Ans);

                    Q126Ans = doc.createElement("Q126Ans");
                    Q126Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_125")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_125"))));
                    row.appendChild(Q126Ans);

                    Q127Ans = doc.createElement("Q127Ans");
                    Q127Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_126")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_126"))));
                    row.appendChild(Q127Ans);

                    Q128Ans = doc.createElement("Q128Ans");
                    Q128Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_127")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_127"))));
                    row.appendChild(Q128Ans);

                    Q129Ans = doc.createElement("Q129Ans");
                    Q129Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_128")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_128"))));
                    row.appendChild(Q129Ans);

                    Q130Ans = doc.createElement("Q130Ans");
                    Q130Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_129")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_129"))));
                    row.appendChild(Q130Ans);

                    Q131Ans = doc.createElement("Q131Ans");
                    Q131Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_130")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_130"))));
                    row.appendChild(Q131Ans);

                    Q132Ans = doc.createElement("Q132Ans");
                    Q132Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_131")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_131"))));
                    row.appendChild(Q132Ans);

                    Q133Ans = doc.createElement("Q133Ans");
                    Q133Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_132")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_132"))));
                    row.appendChild(Q133Ans);

                    Q134Ans = doc.createElement("Q134Ans");
                    Q134Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_133")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_133"))));
                    row.appendChild(Q134Ans);

                    Q135Ans = doc.createElement("Q135Ans");
                    Q135Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_134")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_134"))));
                    row.appendChild(Q135Ans);

                    Q136Ans = doc.createElement("Q136Ans");
                    Q136Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_135")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_135"))));
                    row.appendChild(Q136Ans);

                    Q137Ans = doc.createElement("Q137Ans");
                    Q137Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_136")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_136"))));
                    row.appendChild(Q137Ans);

                    Q138Ans = doc.createElement("Q138Ans");
                    Q138Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_137")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_137"))));
                    row.appendChild(Q138Ans);

                    Q139Ans = doc.createElement("Q139Ans");
                    Q139Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_138")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_138"))));
                    row.appendChild(Q139Ans);

                    Q140Ans = doc.createElement("Q140Ans");
                    Q140Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_139")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_139"))));
                    row.appendChild(Q140Ans);

                    Q141Ans = doc.createElement("Q141Ans");
                    Q141Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_140")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_140"))));
                    row.appendChild(Q141Ans);

                    Q142Ans = doc.createElement("Q142Ans");
                    Q142Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_141")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_141"))));
                    row.appendChild(Q142Ans);

                    Q143Ans = doc.createElement("Q143Ans");
                    Q143Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_142")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_142"))));
                    row.appendChild(Q143Ans);

                    Q144Ans = doc.createElement("Q144Ans");
                    Q144Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_143")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_143"))));
                    row.appendChild(Q144Ans);

                    // Q145Ans, reading ANS_144, defaults to an empty string. A stored "0" is
                    // written as an element with no text, and any other value is copied as stored.
                    Q145Ans = doc.createElement("Q145Ans");
                    Q145Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_144")).equals("0")) ? doc.createTextNode("") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_144"))));
                    row.appendChild(Q145Ans);

                    // From Q146Ans, reading ANS_145, the default is "-1" through to the last
                    // element.
                    Q146Ans = doc.createElement("Q146Ans");
                    Q146Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_145")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_145"))));
                    row.appendChild(Q146Ans);

                    Q147Ans = doc.createElement("Q147Ans");
                    Q147Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_146")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_146"))));
                    row.appendChild(Q147Ans);

                    Q148Ans = doc.createElement("Q148Ans");
                    Q148Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_147")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_147"))));
                    row.appendChild(Q148Ans);

                    Q149Ans = doc.createElement("Q149Ans");
                    Q149Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_148")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_148"))));
                    row.appendChild(Q149Ans);

                    Q150Ans = doc.createElement("Q150Ans");
                    Q150Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_149")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_149"))));
                    row.appendChild(Q150Ans);

                    Q151Ans = doc.createElement("Q151Ans");
                    Q151Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_150")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_150"))));
                    row.appendChild(Q151Ans);

                    Q152Ans = doc.createElement("Q152Ans");
                    Q152Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_151")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_151"))));
                    row.appendChild(Q152Ans);

                    Q153Ans = doc.createElement("Q153Ans");
                    Q153Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_152")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_152"))));
                    row.appendChild(Q153Ans);

                    Q154Ans = doc.createElement("Q154Ans");
                    Q154Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_153")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_153"))));
                    row.appendChild(Q154Ans);

                    Q155Ans = doc.createElement("Q155Ans");
                    Q155Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_154")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_154"))));
                    row.appendChild(Q155Ans);

                    Q156Ans = doc.createElement("Q156Ans");
                    Q156Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_155")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_155"))));
                    row.appendChild(Q156Ans);

                    Q157Ans = doc.createElement("Q157Ans");
                    Q157Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_156")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_156"))));
                    row.appendChild(Q157Ans);

                    Q158Ans = doc.createElement("Q158Ans");
                    Q158Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_157")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_157"))));
                    row.appendChild(Q158Ans);

                    Q159Ans = doc.createElement("Q159Ans");
                    Q159Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_158")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_158"))));
                    row.appendChild(Q159Ans);

                    Q160Ans = doc.createElement("Q160Ans");
                    Q160Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_159")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_159"))));
                    row.appendChild(Q160Ans);

                    Q161Ans = doc.createElement("Q161Ans");
                    Q161Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_160")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_160"))));
                    row.appendChild(Q161Ans);

                    Q162Ans = doc.createElement("Q162Ans");
                    Q162Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_161")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_161"))));
                    row.appendChild(Q162Ans);

                    Q163Ans = doc.createElement("Q163Ans");
                    Q163Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_162")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_162"))));
                    row.appendChild(Q163Ans);

                    Q164Ans = doc.createElement("Q164Ans");
                    Q164Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_163")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_163"))));
                    row.appendChild(Q164Ans);

                    Q165Ans = doc.createElement("Q165Ans");
                    Q165Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_164")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_164"))));
                    row.appendChild(Q165Ans);

                    Q166Ans = doc.createElement("Q166Ans");
                    Q166Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_165")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_165"))));
                    row.appendChild(Q166Ans);

                    Q167Ans = doc.createElement("Q167Ans");
                    Q167Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_166")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_166"))));
                    row.appendChild(Q167Ans);

                    Q168Ans = doc.createElement("Q168Ans");
                    Q168Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_167")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_167"))));
                    row.appendChild(Q168Ans);

                    Q169Ans = doc.createElement("Q169Ans");
                    Q169Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_168")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_168"))));
                    row.appendChild(Q169Ans);

                    Q170Ans = doc.createElement("Q170Ans");
                    Q170Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_169")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_169"))));
                    row.appendChild(Q170Ans);

                    Q171Ans = doc.createElement("Q171Ans");
                    Q171Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_170")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_170"))));
                    row.appendChild(Q171Ans);

                    Q172Ans = doc.createElement("Q172Ans");
                    Q172Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_171")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_171"))));
                    row.appendChild(Q172Ans);

                    Q173Ans = doc.createElement("Q173Ans");
                    Q173Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_172")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_172"))));
                    row.appendChild(Q173Ans);

                    Q174Ans = doc.createElement("Q174Ans");
                    Q174Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_173")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_173"))));
                    row.appendChild(Q174Ans);

                    Q175Ans = doc.createElement("Q175Ans");
                    Q175Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_174")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_174"))));
                    row.appendChild(Q175Ans);

                    Q176Ans = doc.createElement("Q176Ans");
                    Q176Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_175")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_175"))));
                    row.appendChild(Q176Ans);

                    Q177Ans = doc.createElement("Q177Ans");
                    Q177Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_176")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_176"))));
                    row.appendChild(Q177Ans);

                    Q178Ans = doc.createElement("Q178Ans");
                    Q178Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_177")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_177"))));
                    row.appendChild(Q178Ans);

                    Q179Ans = doc.createElement("Q179Ans");
                    Q179Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_178")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_178"))));
                    row.appendChild(Q179Ans);

                    Q180Ans = doc.createElement("Q180Ans");
                    Q180Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_179")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_179"))));
                    row.appendChild(Q180Ans);

                    // Q181Ans, reading ANS_180, is the last element of each Table. A row therefore
                    // has 182 children: InspId plus Q1Ans to Q181Ans, always in this fixed order.
                    // A receiver that reads children by position depends on this order.
                    Q181Ans = doc.createElement("Q181Ans");
                    Q181Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_180")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_180"))));
                    row.appendChild(Q181Ans);
                } while (cursor.moveToNext());
                cursor.close();
            }

            TransformerFactory tranFactory = TransformerFactory.newInstance();
            aTransformer = tranFactory.newTransformer();
            aTransformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
            aTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            aTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // The DOM tree is the transform source, so everything appended above, including an
            // empty root, is what gets serialised.
            Source src = new DOMSource(doc);
            // A StringWriter keeps the whole XML in memory. The result is a single string whose
            // size grows with the number of rows times 182 elements.
            StringWriter writer = new StringWriter();
            Result dest = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            // The entire tree is written in one call. A TransformerException raised here is caught
            // below, and allCollectionData then stays null even though the document was built.
            transformer.transform(src, dest);
            // The string is taken only after transform returns, so the caller gets either the
            // complete XML or null, never a partial document.
            allCollectionData = writer.toString();

        } catch (TransformerException e) {
            // The error is only logged and then the method falls through to return null. The
            // caller must treat null as a failed export.
            Log.e("ERROR: ", "Outputting Document");
        } catch (ParserConfigurationException e) {
            // A builder configuration failure happens before any row is read. The method logs it
            // and returns null with no XML produced.
            Log.e("ERROR: ", "Building Document");
        }
        // The return is either a full XML string, which may hold an empty root when nothing
        // matched, or null when a caught exception occurred. These are the only two outcomes that
        // reach this line.
        return allCollectionData;
    }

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
