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
 * SQLiteOpenHelper subclass. This part turns the stored inspection answers into one XML string.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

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
					+ "inspectionID" + " In ( ? )";

			// On its first use, getReadableDatabase lets the helper create or upgrade the
			// database, so this call can be slow or can run schema code.
			SQLiteDatabase db = this.getReadableDatabase();
			// The IN clause has one placeholder, so inspId is bound as one whole value. "12,13"
			// matches only an inspectionID stored as that exact text, never both 12 and 13.
			// String.valueOf turns a null argument into the text "null", which is then matched
			// literally instead of failing.
			Cursor cursor = db.rawQuery(selectQuery,
					new String[] { String.valueOf(InspCode),
							String.valueOf(inspId) });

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

}
