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
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DatabaseHelper extends SQLiteOpenHelper {

/**
 * Builds one XML string from the Inspection rows that match InspCode and inspId and have isUpload
 * 'S'. The result is a Document root with one Table child per row. The username parameter is never
 * read. Returns null if building or serialising the document throws; an empty match still yields a
 * Document root with no Table children.
 */
public String getAllInspectionRunningRoomXml(String inspId,String InspCode,String username){
        String allCollectionData = null;

        String qry="";
            // The query binds two parameters, in order: Inception_code, then the value inside IN.
            // The IN clause has a single placeholder, so inspId is bound as one value and compared
            // as one whole string. For example, "5,6" matches only an inspectionID equal to the
            // text "5,6", not the rows 5 and 6.
            qry="SELECT * FROM Inspection WHERE "+
                    "Inception_code = ? AND "+
                    "isUpload = 'S' AND "+
                    "inspectionID In ( ? )";

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // String.valueOf turns a null argument into the four-character text "null", so a null
            // InspCode or inspId matches that literal text rather than SQL NULL. The argument
            // order must match the placeholder order in qry.
            Cursor c = db.rawQuery(qry, new String[]{String.valueOf(InspCode), String.valueOf(inspId)});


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
}
