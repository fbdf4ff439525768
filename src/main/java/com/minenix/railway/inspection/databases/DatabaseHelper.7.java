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
 * Database helper for inspection rows; the methods shown filter on inspection code, upload flag
 * 'S' and a list of inspection ids.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Removes only rows whose code matches InspCode, whose isUpload is 'S' and whose inspectionID
	 * is one of the ids packed into inspId.
	 */
	public void deleteInspById(String InspCode, String inspId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// inspId may carry a quoted list for the IN clause, so each item is bound on its own
		String[] ids = splitInspIds(inspId);
		// The extra slot is for InspCode. It must stay at index 0 because the code placeholder
		// comes before the IN list in the SQL. The ids then follow in their split order.
		Object[] args = new Object[ids.length + 1];
		args[0] = InspCode;
		System.arraycopy(ids, 0, args, 1, ids.length);
		db.execSQL("DELETE FROM Inspection WHERE "
				+ "Inception_code = ? AND "
				+ "isUpload = 'S' " + " AND inspectionID"
				+ " In ( " + inPlaceholders(ids.length) + " )", args);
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
			String[] ids = splitInspIds(inspId);
			// These args are Strings rather than Objects because rawQuery only takes String
			// selection arguments. The order rule is the same as in deleteInspById.
			String[] args = new String[ids.length + 1];
			args[0] = InspCode;
			System.arraycopy(ids, 0, args, 1, ids.length);
			String selectQuery = "SELECT  * FROM Inspection WHERE "
					+ "Inception_code = ? AND "
					+ "isUpload = 'S' " + " AND inspectionID"
					+ " In ( " + inPlaceholders(ids.length) + " )";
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
}
