package com.minenix.railway.inspection.databases;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minenix.railway.inspection.adapters.CrewInspData;
import java.util.ArrayList;

/**
 * Wraps the single Inspection table. The upload state and answers of one inspection are keyed by
 * inspectionID together with Inception_code.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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

}
