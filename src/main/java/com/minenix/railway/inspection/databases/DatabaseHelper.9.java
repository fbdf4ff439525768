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
	
	// Builds an XML document with the stored answers of the given inspection.
	public String getAllInspectionpowerXml(String inspId,String InspCode,String username) {
		String AllQuestionData = null;

		String selectInspectionData = null;
		try {
			
		// Only rows whose isUpload is 'S' and whose Inception_code equals InspCode are included.
		selectInspectionData="SELECT * FROM Inspection WHERE Inception_code = ? AND "+"isUpload"+
				" = 'S' AND "+
				"inspectionID"+" In ( ? )";
		
		// open the database
		SQLiteDatabase db = this.getReadableDatabase();
		// inspId is bound as one parameter, so the IN clause matches a single inspectionID equal
		// to the whole string. A value like "3,4" is compared as that literal text, not as two
		// ids.
		Cursor c = db.rawQuery(selectInspectionData, new String[] { String.valueOf(InspCode), String.valueOf(inspId) });
		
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
	
}
