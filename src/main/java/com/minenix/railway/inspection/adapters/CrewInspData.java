/*
 * A serializable record for one crew inspection row, holding plain public string fields and one
 * private selection flag. The list adapter reads a handful of these fields to fill a row, route
 * the edit tap and filter the list, and it flips the flag when the row is touched. Every field
 * except the flag is public and written directly, so the class enforces no invariants. Fields the
 * adapter never touches stay null unless other code fills them.
 */
package com.minenix.railway.inspection.adapters;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance with all its fields, including the selection flag, can
 * be put into a Bundle or Intent or written to a stream.
 */
public class CrewInspData implements Serializable {
    /**
     * Starts false and is kept only in memory. The adapter's row touch listener toggles it and
     * getSelected reads it. It is not transient, so a serialized copy keeps its current checked
     * state.
     */
    private boolean isChecked = false;
    /**
     * The edit tap copies this into the "crew_details" preferences under the key InspId, and
     * getIdValue returns it for a list position.
     */
    public String crewID;
    /**
     * Shown in the row's Department_name view.
     */
    public String dept_db;
    /**
     * Shown in the row's Designation_name view.
     */
    public String degi_type_db;
    public String insp_code;
    /**
     * The only field that filterData searches, by lower-cased substring. If it is null, any
     * non-empty filter throws NullPointerException.
     */
    public String insp_type_db;
    public String station_db;
    /**
     * Decides which inspection list opens when the edit icon is tapped. The adapter compares it
     * case-sensitively and also saves it under InspCode. A value that matches no branch makes the
     * tap do nothing after the save.
     */
    public String Inception_code;
    /**
     * The KEY_Q and REM fields are not read by the adapter. KEY_Q07 is a field of its own,
     * distinct from KEY_Q7, so writing one never changes the other.
     */
    public String KEY_Q1;
    public String KEY_Q2;
    public String KEY_Q3;
    public String KEY_Q4;
    public String KEY_Q5;
    public String KEY_Q6;
    public String KEY_Q7;
    public String KEY_Q07;
    public String KEY_Q8;
    public String KEY_Q9;
    public String KEY_Q10;
    public String KEY_Q11;
    public String KEY_Q12;
    public String KEY_Q13;
    public String KEY_Q14;
    public String KEY_Q15;
    public String KEY_Q16;
    public String KEY_Q17;
    public String KEY_Q18;
    public String KEY_Q19;
    public String KEY_Q20;
    public String KEY_Q21;
    public String KEY_Q22;
    public String KEY_Q23;
    public String KEY_Q24;
    public String KEY_Q25;
    public String KEY_Q26;
    public String KEY_Q27;
    public String KEY_Q28;
    public String KEY_Q29;
    public String KEY_Q30;
    public String KEY_Q31;
    public String KEY_Q32;
    public String KEY_Q33;
    public String KEY_Q34;
    public String KEY_Q35;
    public String KEY_Q36;
    public String KEY_Q37;
    public String KEY_Q38;
    public String KEY_Q39;
    public String KEY_Q40;
    public String KEY_Q41;
    public String KEY_Q42;
    public String KEY_Q43;
    public String KEY_Q44;
    public String KEY_Q45;
    public String KEY_Q46;
    public String KEY_Q47;
    public String KEY_Q48;
    public String KEY_Q49;
    public String KEY_Q50;
    public String KEY_Q51;
    public String KEY_Q52;
    public String KEY_Q53;
    public String KEY_Q54;
    public String KEY_Q55;
    public String KEY_Q56;
    public String KEY_Q57;
    public String KEY_Q58;
    public String KEY_Q59;
    public String KEY_Q60;
    public String KEY_Q61;
    public String KEY_Q62;
    public String KEY_Q63;
    public String KEY_Q64;
    public String KEY_Q65;
    public String KEY_Q66;
    public String KEY_Q67;
    public String KEY_Q68;
    public String KEY_Q69;
    public String KEY_Q70;
    public String KEY_Q71;
    public String KEY_Q72;
    public String KEY_Q73;
    public String KEY_Q74;
    public String KEY_Q75;
    public String KEY_Q76;
    public String KEY_Q77;
    public String KEY_Q78;
    public String KEY_Q79;
    public String KEY_Q80;
    public String KEY_Q81;
    public String KEY_Q82;
    public String KEY_Q83;
    public String KEY_Q84;
    public String KEY_Q85;
    public String KEY_Q86;
    public String KEY_Q87;
    public String KEY_Q88;
    public String KEY_Q89;
    public String KEY_Q90;
    public String KEY_Q91;
    public String KEY_Q92;
    public String KEY_Q93;
    public String KEY_Q94;
    public String KEY_Q95;
    public String KEY_Q96;
    public String KEY_Q97;
    public String KEY_Q98;
    public String KEY_Q99;
    public String KEY_Q100;
    public String KEY_Q101;
    public String KEY_Q102;
    public String KEY_Q103;
    public String KEY_Q104;
    public String KEY_Q105;
    public String KEY_Q106;
    public String KEY_Q107;
    public String KEY_Q108;
    public String KEY_Q109;
    public String KEY_Q110;
    public String KEY_Q111;
    public String KEY_Q112;
    public String KEY_Q113;
    public String KEY_Q114;
    public String KEY_Q115;
    public String KEY_Q116;
    public String KEY_Q117;
    public String KEY_Q118;
    public String KEY_Q119;
    public String KEY_Q120;
    public String KEY_Q121;
    public String KEY_Q122;
    public String KEY_Q123;
    public String KEY_Q124;
    public String KEY_Q125;
    public String KEY_Q126;
    public String KEY_Q127;
    public String KEY_Q128;
    public String KEY_Q129;
    public String KEY_Q130;
    public String KEY_Q131;
    public String KEY_Q132;
    public String KEY_Q133;
    public String KEY_Q134;
    public String KEY_Q135;
    public String KEY_Q136;
    public String KEY_Q137;
    public String KEY_Q138;
    public String KEY_Q139;
    public String KEY_Q140;
    public String KEY_Q141;
    public String KEY_Q142;
    public String KEY_Q143;
    public String KEY_Q144;
    public String KEY_Q145;
    public String KEY_Q146;
    public String KEY_Q147;
    public String KEY_Q148;
    public String KEY_Q149;
    public String KEY_Q150;
    public String KEY_Q151;
    public String KEY_Q152;
    public String KEY_Q153;
    public String KEY_Q154;
    public String KEY_Q155;
    public String KEY_Q156;
    public String KEY_Q157;
    public String KEY_Q158;
    public String KEY_Q159;
    public String KEY_Q160;
    public String KEY_Q161;
    public String KEY_Q162;
    public String KEY_Q163;
    public String KEY_Q164;
    public String KEY_Q165;
    public String KEY_Q166;
    public String KEY_Q167;
    public String KEY_Q168;
    public String KEY_Q169;
    public String KEY_Q170;
    public String KEY_Q171;
    public String KEY_Q172;
    public String KEY_Q173;
    public String KEY_Q174;
    public String KEY_Q175;
    public String KEY_Q176;
    public String KEY_Q177;
    public String KEY_Q178;
    public String KEY_Q179;
    public String KEY_Q180;
    public String KEY_Q181;
    public String KEY_Q182;
    public String KEY_Q183;
    public String KEY_Q184;
    public String KEY_Q185;
    public String KEY_Q186;
    public String KEY_Q187;
    public String KEY_Q188;
    public String KEY_Q189;
    public String KEY_Q190;
    public String KEY_Q191;
    public String KEY_Q192;
    public String KEY_Q193;
    public String KEY_Q194;
    public String KEY_Q195;
    public String KEY_Q196;
    public String KEY_Q197;
    public String KEY_Q198;
    public String KEY_Q199;
    public String KEY_Q200;

    /**
     * An int, unlike its neighbours, so it defaults to 0 rather than null.
     */
    public int Image;
    public String REM1;
    public String REM2;
    public String REM3;
    public String REM4;
    public String REM5;
    public String REM6;
    public String REM7;
    public String REM8;
    public String REM9;
    /**
     * Held as a String rather than a boolean, so comparing it with anything means comparing text.
     */
    public String isUpload;
    /**
     * Shown in the row's inspcode view.
     */
    public String newInspCode;
    /**
     * Shown in the view named Station_name, not station_db.
     */
    public String dayNiglt;

    /**
     * Returns the flag that the touch listener and getSelected share.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Called by the adapter with the negated current value on each finished touch.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
