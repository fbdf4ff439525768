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
                    "inspectionID In ( ? )";
            try {
                SQLiteDatabase db = this.getReadableDatabase();
                // The placeholders bind in order: InspCode fills Inception_code and inspId fills
                // the IN list. A single placeholder binds inspId as one value, so a row matches
                // only when its inspectionID equals the whole string. For example, "12,13" would
                // have to equal inspectionID as written, rather than matching 12 and 13
                // separately.
                cursors = db.rawQuery(getQuery, new String[]{String.valueOf(InspCode), String.valueOf(inspId)});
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
    }
