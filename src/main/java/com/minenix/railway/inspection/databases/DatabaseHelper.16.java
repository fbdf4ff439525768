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
 * SQLite helper for the inspection database. The method here reads saved answers straight from the
 * Inspection table and writes them out as XML text.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Builds the XML export of uploaded inspection answers for one inspection code and inspection id.
     * An answer stored as "0" is written as its question's default value.
     */
    public String getAllInspectionSIXml(String inspId, String InspCode, String username) {
        // This stays null unless serialisation finishes, so a caught parser or transformer failure
        // returns null. An empty result returns a non-null document instead.
        String allCollectionData = null;
        // Only rows with isUpload = 'S' are exported. The whole of inspId is bound as one value
        // inside IN ( ? ), so it matches an inspectionID equal to that exact string. A
        // comma-separated list such as "4,7" is compared as the single text "4,7", not as two ids.
        String query = "SELECT * FROM Inspection WHERE Inception_code = ? AND isUpload = 'S' AND inspectionID In ( ? )";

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
            cursor = db.rawQuery(query, new String[]{String.valueOf(InspCode), String.valueOf(inspId)});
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
                    Q110Ans.appendChild((cursor.getString(cursor.getColumnIndex("ANS_119")).equals("0")) ? doc.createTextNode("-1") : doc.createTextNode(cursor.getString(cursor.getColumnIndex("ANS_119"))));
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
}
