package com.minenix.railway.inspection.databases;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * SQLiteOpenHelper subclass. The export below opens the database read-only through
 * getReadableDatabase and reads only the Inspection table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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
			// SQL text. The IN list has a single placeholder, so inspId is compared as one whole
			// value. "12,13" matches only an id equal to that text, not the ids 12 and 13.
			query = "SELECT * FROM Inspection"
					+ " WHERE Inception_code = ?"
					+ " AND isUpload"
					+ " = 'S' AND inspectionID In ( ? )";
			dbForSelectQuery = this.getReadableDatabase();

			// String.valueOf turns a null argument into the text "null". A null code or id is
			// bound as that four-letter string and matches only rows storing it, instead of
			// throwing here.
			c = dbForSelectQuery.rawQuery(query,
					new String[] { String.valueOf(InspCode),
							String.valueOf(inspId) });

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
}
