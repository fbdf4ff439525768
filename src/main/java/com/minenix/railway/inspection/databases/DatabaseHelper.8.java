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

public class DatabaseHelper extends SQLiteOpenHelper {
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
                    + " AND inspectionID In ( ? )";
            SQLiteDatabase db = this.getReadableDatabase();
            // String.valueOf turns a null argument into the text "null", so a null code or id is
            // bound as that literal string rather than as SQL NULL.
            Cursor cursor = db.rawQuery(SELECT_ALL_INSPECTION_UPLOAD_LIST, new String[]{String.valueOf(InspCode), String.valueOf(inspId)});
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
}
