package com.minenix.railway.inspection.databases;
import android.database.Cursor;
import android.database.DatabaseUtils;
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
 * Reads inspection rows from the local SQLite database and renders them as an XML string. The
 * element names and the order of the answer elements are the output format, so they must stay in
 * step with whatever reads that XML.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Returns the XML for rows of Inspection whose Inception_code equals InspCode, whose isUpload
     * is 'S' and whose inspectionID equals inspId. Returns null only when the XML parser or the
     * transformer cannot be built or run. SQLite errors and runtime exceptions from the cursor are
     * not caught and propagate to the caller. The username parameter is not read here.
     */
    public String getAllInspectionFootPlateXml(String inspId,String InspCode,String username) {
        String resultData = null;
        try {
        	// With code ABC the text becomes SELECT * FROM Inspection WHERE Inception_code = 'ABC'
        	// AND isUpload = 'S' AND inspectionID In ( ? ). A code such as O'K is written as
        	// 'O''K', so the quote stays inside the literal. A null code becomes the text null
        	// through String.valueOf and is compared as the string 'null'.
        	StringBuilder whereClause = new StringBuilder();
            // the inspection code is written as an escaped SQL string literal
            whereClause.append("SELECT * FROM ").append("Inspection").append(
                    " WHERE ").append("Inception_code").append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(InspCode))).append(
                    " AND ").append("isUpload").append(" = '").append("S").append("' AND ").append(
                    "inspectionID").append(" In ( ? )");
            // The builder must be turned into a String here because rawQuery takes the SQL as
            // text.
            String query = new String( whereClause );                  
            SQLiteDatabase db = this.getReadableDatabase();
            // The single placeholder binds inspId as one value, so IN ( ? ) matches exactly one
            // id. A comma-separated list such as 5,6 is compared as the one string '5,6', not as
            // two ids. A null inspId becomes the text null through String.valueOf and is bound as
            // that string.
            Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(inspId) });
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



}
