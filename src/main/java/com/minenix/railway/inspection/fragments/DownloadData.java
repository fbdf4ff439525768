/*
 * Sets up a download screen: it inflates the fragment layout, plays an entry animation on its
 * frame and checks connectivity once, showing a toast only when offline. It then copies the
 * logged-in user's settings from the "login_info" preferences into string fields and builds a
 * popup dialog holding a spinner and two buttons, without showing it. onAttach must run before
 * onCreateView, because mActivity, stored there, feeds the database helper, the animation helper,
 * the preferences lookup and the dialog. The class also holds a long set of private string
 * constants and three parallel lookup arrays that stay in step index by index.
 */
package com.minenix.railway.inspection.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.minenix.railway.inspection.R;
import com.minenix.railway.inspection.commons.CommonMethods;
import com.minenix.railway.inspection.connections.ConnectivityReceiver;
import com.minenix.railway.inspection.databases.DatabaseHelper;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Because of the ConnectivityReceiver.ConnectivityReceiverListener interface, this fragment can be
 * passed wherever that listener type is expected. The connectivity check the class itself makes is
 * a single static query in onCreateView.
 */
public class DownloadData extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Public and static, so other classes can read it as DownloadData.TAG without holding an
     * instance.
     */
    public static final String TAG = "Download Task";
    /**
     * Both buttons belong to the popup dialog's layout, not to the fragment's root view. They are
     * found with dialog.findViewById and stay null until onCreateView has built the dialog.
     */
    private FancyButton login_next, skip_btn;

    /**
     * Assigned only in onAttach, and only when the attached context is an Activity. Every use in
     * onCreateView assumes it is already non-null.
     */
    private AppCompatActivity mActivity;
    /**
     * A new helper is created each time onCreateView runs and is also handed to CommonMethods, so
     * both work on the same instance.
     */
    private DatabaseHelper db;

    private String finalEoID;
    /**
     * Created in onCreateView from the login_popup layout but never shown there. The co_user
     * spinner and both buttons are looked up inside this dialog.
     */
    private Dialog dialog;
    /**
     * These fields and those on the next three lines are filled from "login_info" only when that
     * file contains "userName". Otherwise they keep Java's default null. When "userName" exists
     * but an individual key is missing, the field gets an empty string instead.
     */
    private String date, userId, branch,loanRenewal;
    private String crt,collection,designation,cot;
    /**
     * Filled from the dialog layout, not from rootView.
     */
    private Spinner co_user;
    /**
     * bmapproved holds the "BMApproval" preference as a string and follows the same
     * null-versus-empty rule as the fields above.
     */
    private String creditApplication,bmdesignation,bmapproved;
    private ArrayList<String> provinceIDList, provinceNameList;


    // Download Task
    private static final String TAG_EO_LIST = "GetCoPopResult";
    /**
     * "EoName" and "EOID" recur under other constant names in later groups. Each constant is an
     * independent compile-time value, so changing one leaves its twins unchanged.
     */
    private static final String TAG_EONAME = "EoName";
    private static final String TAG_EOID = "EOID";
    private static final String TAG_EVENT_KYC_DOWNLOAD = "dowldkyc";
    private static final String TAG_EVENT_INLOAN_DOWNLOAD = "dowldinloan";
    private static final String TAG_EVENT_RELOAN_DOWNLOAD = "dowldreloan";
    private static final String TAG_EVENT_CGT = "dowldcgt";
    private static final String TAG_EVENT_COLLECTION_DATA = "dowldcolldata";


    //New Loan App Download
    private static final String NEW_LOAN_APP_RESULT = "GetLoanAppMemberResult";
    /**
     * NEW_LOAN_APP_KYC_ID, REPET_CRT_KYCNO, REPET_COM_KYCNO, KEY_CIBI_VAL_KYCID, TAG_CG_KYC_ID and
     * TAG_CAF_MEMBER_ID all hold the same string "KYCId" under different names.
     */
    private static final String NEW_LOAN_APP_KYC_ID = "KYCId";
    private static final String NEW_LOAN_APP_MEMBER_NAME = "MemberName";

    //Repeat Loan App Download
    private static final String REPET_CRT_RESULT = "GetCRTMemberResult";
    private static final String REPET_CRT_KYCNO = "KYCId";
    private static final String REPET_CRT_MEMBER_NAME = "MemberName";
    private static final String REPET_CRT_MARKET_ID = "MarketId";
    private static final String REPET_CRT_MARKET = "Market";
    private static final String REPET_CRT_EO_ID = "EOID";
    private static final String REPET_CRT_EO_NAME = "EoName";
    private static final String REPET_CRT_LOAN_APP_AMT = "AppAmount";
    private static final String REPET_CRT_UPFRNT_FEES = "UpfrontFees";
    /**
     * Holds "LoanTypeId", the same value as TAG_LOAN_TYPE_DATE_ID further down.
     */
    private static final String REPET_CRT_LOAN_TYPE_ID = "LoanTypeId";

    // Repeat Loan App download
    private static final String REPET_LOAN_APP_RESULT = "GetRepeatLoanAppMemberResult";
    private static final String REPET_LOAN_APP_MEM_ID = "MemberId";
    private static final String REPET_LOAN_APP_MEMBER_NAME = "MemberName";
    private static final String REPETLOAN_APP_LOAN_CYCLE = "LnCycle";
    private static final String REPETLOAN_APP_GROUPNAME = "GroupName";
    private static final String REPETLOAN_APP_GROUP_ID = "GroupId";
    private static final String REPETLOAN_APP_MARKET_ID = "MarketId";
    private static final String REPETLOAN_APP_MARKET = "Market";
    private static final String REPETLOAN_APP_MEMBER_EOID = "EOID";
    /**
     * Holds "EOName", while REPET_CRT_EO_NAME and REPET_COM_EO_NAME hold "EoName". Java string
     * equality is case-sensitive, so these are different values and each must keep its exact
     * casing.
     */
    private static final String REPETLOAN_APP_MEMBER_EONAME = "EOName";

    // Repeat Community List
    private static final String REPET_COM_RESULT = "GetCOMMemberResult";
    private static final String REPET_COM_KYCNO = "KYCId";
    private static final String REPET_COM_MEMBER_NAME = "MemberName";
    private static final String REPET_COM_MARKET_ID = "MarketId";
    private static final String REPET_COM_MARKET = "Market";
    private static final String REPET_COM_EO_ID = "EOID";
    private static final String REPET_COM_EO_NAME = "EoName";

    /**
     * The CIBI group repeats several values from the CAF key group below. "MonthlyIncome",
     * "TotalHouseHoldExp", "CreditLimit" and "NetDisInc" appear in both, under separate constants.
     */
    private static final String CIBI_VALIDATION_RESULT = "GetCIBIDetailsByKYCIdResult";
    private static final String KEY_CIBI_VAL_KYCID = "KYCId";
    private static final String KEY_CIBI_VAL_ID_TYPE = "IDType";
    private static final String KEY_CIBI_VAL_ID_NO = "IDNo";
    private static final String KEY_CIBI_VAL_CL_TIN = "ClientTin";
    private static final String KEY_CIBI_VAL_SP_TIN = "SpouseTin";
    /**
     * Holds "SpouseIdType", while KEY_CAF_SP_IDPROof_TYPE holds "spouseIDType". The two differ in
     * the case of three letters and are not equal strings.
     */
    private static final String KEY_CIBI_VAL_SP_ID_TYPE = "SpouseIdType";
    private static final String KEY_CIBI_VAL_SP_ID_NO = "SpouseIdNo";
    private static final String KEY_CIBI_VAL_CO_ID_TYPE = "CoMakerIDType";
    private static final String KEY_CIBI_VAL_CO_ID_NO = "CoMakerIDNo";
    private static final String KEY_CIBI_VAL_BUSINESS = "BusinessId";
    private static final String KEY_CIBI_VAL_MONTHLY_INCOME = "MonthlyIncome";
    private static final String KEY_CIBI_VAL_HSHOLD_EXP = "TotalHouseHoldExp";
    private static final String KEY_CIBI_VAL_BUS_EXP = "TotalBusinessExp";
    private static final String KEY_CIBI_VAL_LOAN_OTHR_MFI = "LoansFromOtrMfi";
    private static final String KEY_CIBI_VAL_DAILY_SALES = "DailySales";
    private static final String KEY_CIBI_VAL_INVENTORY = "InventoryAmount";
    private static final String KEY_CIBI_VAL_CON_FUND = "ContingencFund";
    private static final String KEY_CIBI_VAL_AFT_BUS_HSHOLD_EXP = "AftBusHouExp";
    private static final String KEY_CIBI_VAL_TOT_BUS_HSHOLD_EXP = "TotBusHouExp";
    private static final String KEY_CIBI_VAL_NET_DIS_INC = "NetDisInc";
    private static final String KEY_CIBI_VAL_CREDIT = "CreditLimit";
    private static final String KEY_CIBI_VAL_INCM_AFT_CON_FUND = "IncomeAftConFund";
    private static final String KEY_CIBI_VAL_ADDRESS = "Address";
    private static final String KEY_CIBI_VAL_NAME = "Name";


    // Collection Data
    private static final String TAG_COLLECTION = "GetCollectionDataResult";
    /**
     * TAG_MEMBER_ID holds "MemberId", while TAG_AM_OM_CRT_MEMBER_ID holds "MemberID". With
     * case-sensitive comparison these are distinct values.
     */
    private static final String TAG_MEMBER_ID = "MemberId";
    private static final String TAG_MEMBER_NAME = "MemberName";
    private static final String TAG_MEMBER_NO = "MemberNo";
    private static final String TAG_GROUP_ID = "GroupId";
    private static final String TAG_GROUP_NAME = "GroupName";
    private static final String TAG_PRODUCT_ID = "ProductID";
    private static final String TAG_LOAN_ID = "LoanId";
    private static final String TAG_LOAN_NO = "LoanNo";
    private static final String TAG_LOAN_AMOUNT = "LoanAmt";
    private static final String TAG_ROJ = "RoJ";
    private static final String TAG_INST_TYPE = "InstType";
    private static final String TAG_NOofINST = "Noofinst";
    private static final String TAG_INTEREST_DUE = "InterestDue";
    private static final String TAG_INTEREST_PAID = "InterestPaid";
    private static final String TAG_INT_OS = "IntOS";
    /**
     * The value is spelled "PrincpalDue", unlike the constant name. The characters of the value
     * are what any string comparison sees, so they must be kept exactly as written.
     */
    private static final String TAG_PRINCIPAL_DUE = "PrincpalDue";
    private static final String TAG_PRINCIPAL_PAID = "PrincpalPaid";
    private static final String TAG_PRINC_OS = "PrincOS";
    private static final String TAG_TOTAL_DUE = "TotalDue";
    private static final String TAG_SL_NO = "SlNo";
    private static final String TAG_MAX_COLL_DATE = "MaxCollDt";
    private static final String TAG_REFF_ID = "ReffId";
    private static final String TAG_LOAN_AC = "LoanAc";
    private static final String TAG_INST_AC = "InstAc";
    private static final String TAG_D_SAVE = "DSav";
    private static final String TAG_MS_SAVE = "MSSav";
    private static final String TAG_TOP_UP = "Topup";


    // In Loan Data
    private static final String TAG_IN_LOAN = "GetIncentiveLoanDataResult";
    private static final String TAG_SR_NO = "SrlNo";
    /**
     * Holds "Address", the same string as KEY_CIBI_VAL_ADDRESS.
     */
    private static final String TAG_SR_ADDRESS = "Address";

    // CreditApplication Data
    private static final String TAG_GET_AO = "GetWorkAllocInfoResult";

    // Re Loan Data
    private static final String TAG_RE_LOAN = "GetReLoanDataResult";
    private static final String TAG_EC_EO_ID = "EOID";
    /**
     * Holds "EOName", the same value as TAG_EO_NAME, TAG_CAF_EO_NAME and
     * TAG_CRT_CENTER_GROUP_EO_NAME.
     */
    private static final String TAG_EC_EO_NAME = "EOName";
    private static final String TAG_EC_CENTER_ID = "MarketId";
    private static final String TAG_EC_CENTER_NAME = "Market";


    // CGT/GRT Data
    private static final String TAG_CGT_DATA = "GetCgtGrtResult";
    /**
     * Holds "Eoid", and TAG_CG_CENTER_ID holds "MarketID". Each differs only in case from the
     * "EOID" and "MarketId" used in other groups, so neither can stand in for those.
     */
    private static final String TAG_CG_EOID = "Eoid";
    private static final String TAG_CG_EO_NAME = "EoName";
    private static final String TAG_CG_CENTER_ID = "MarketID";
    private static final String TAG_CG_CENTER_NAME = "Market";
    private static final String TAG_CG_GROUP_ID = "GroupId";
    private static final String TAG_CG_GROUP_NAME = "GroupName";
    private static final String TAG_CG_KYC_ID = "KYCId";
    private static final String TAG_CG_MEMBER_NAME = "MemberName";
    private static final String TAG_CG_KYC_DATE = "EntryDate";
    private static final String TAG_CG_OCCUPATION = "Occupation";
    private static final String TAG_CG_DOB = "DOB";
    private static final String TAG_CG_INCOME = "IncomeAmt";
    private static final String TAG_CG_EXPENSE = "ExpenseAmt";
    private static final String TAG_CG_LOAN_APP_ID = "LoanAppId";
    private static final String TAG_CG_LOAN_AMOUNT = "Amount";
    private static final String TAG_CG_CYCLE = "Cycle";
    private static final String TAG_CG_APP_AMOUNT = "AppAmount";
    private static final String TAG_CG_LOAN_TERM = "LoanTerm";
    private static final String TAG_CG_LOAN_PURPOSE = "LoanPurpose";
    private static final String TAG_CG_PPT = "PaymentPerTerm";
    private static final String TAG_CG_LOAN_BALANCE = "LoanBalance";
    private static final String TAG_CG_GRT_STATUS = "GRT";
    private static final String TAG_CG_GRT_DATE = "GRTDATE";
    private static final String TAG_CG_CGT_STATUS = "CGT";
    private static final String TAG_CG_CGT_DATE = "CGTDATE";
    private static final String TAG_CG_ASS_NO = "NoofItems";
    private static final String TAG_CG_ASSET = "AssetName";
    private static final String TAG_CG_EXP_TYPE = "ExpenseType";
    private static final String TAG_CG_EXP_GRT_DATE_TIME = "ExpGrtDate";
    private static final String TAG_CG_LOAN_NAME = "InstName";
    private static final String TAG_CG_LOAN_APP_DATE = "AppliDt";

    // CGT/GRT Details
    private static final String TAG_GRT_ALL_DATA = "GetCgtGrtDetailsResult";
    private static final String TAG_GRT_DATA = "CgtGrtData";
    private static final String TAG_GRT_GROUP_DATA = "GetGrtGroupResult";
    /**
     * "CenterID" and "GroupID" in this group end in upper-case "ID", while TAG_CG_GROUP_ID and the
     * CAF group use "GroupId".
     */
    private static final String TAG_GRT_CENTER_ID = "CenterID";
    private static final String TAG_GRT_CENTER_NAME = "CenterName";
    private static final String TAG_GRT_GROUP_ID = "GroupID";
    private static final String TAG_GRT_GROUP_NAME = "GroupName";

    // AM/OM Approval Data
    private static final String TAG_AM_OM_CANCEL_ALL_DATA = "CancelReasonResult";
    /**
     * The two cancel-reason values start with a lower-case letter ("reasonId", "reasonName"),
     * unlike most values in this class.
     */
    private static final String TAG_AM_OM_CAN_REASON_ID = "reasonId";
    private static final String TAG_AM_OM_CAN_REASON_NAME = "reasonName";
    private static final String TAG_AM_OM_CRT_ALL_DATA = "GetAmOmCgtInfoResult";
    private static final String TAG_AM_OM_CRT_APPROVAL_AMT = "ApprovalAmt";
    private static final String TAG_AM_OM_CRT_APPROVAL_DATE = "ApprovalDt";
    private static final String TAG_AM_OM_CRT_APPROVED_YN = "ApprovedYN";
    private static final String TAG_AM_OM_CRT_APPROVE_BY = "ApprovedBy";
    private static final String TAG_AM_OM_CRT_APP_AMT = "AppAmount";
    private static final String TAG_AM_OM_CRT_APP_DATE = "AppDate";
    private static final String TAG_AM_OM_CRT_BRANCH_CODE = "BranchCode";
    private static final String TAG_AM_OM_CRT_BRANCH_NAME = "BranchName";
    private static final String TAG_AM_OM_CRT_CAN_RESON_ID = "CanReasonId";
    private static final String TAG_AM_OM_CRT_CAN_YN = "CancelYN";
    private static final String TAG_AM_OM_CRT_CREATED_BY = "CreatedBy";
    private static final String TAG_AM_OM_CRT_CREATION_DATE = "CreationDateTime";
    private static final String TAG_AM_OM_CRT_CYCLE = "Cycle";
    private static final String TAG_AM_OM_CRT_ENT_TYPE = "EntType";
    private static final String TAG_AM_OM_CRT_GROUP_ID = "GroupId";
    private static final String TAG_AM_OM_CRT_GROUP_NAME = "GroupName";
    private static final String TAG_AM_OM_CRT_LOAN_APP_ID = "LoanAppId";
    private static final String TAG_AM_OM_CRT_LOAN_APP_NO = "LoanAppNo";
    private static final String TAG_AM_OM_CRT_LOAN_TYPE_NAME = "LoanTypeName";
    private static final String TAG_AM_OM_CRT_MARKET_ID = "MarketId";
    private static final String TAG_AM_OM_CRT_MARKET_NAME = "MarketName";
    private static final String TAG_AM_OM_CRT_MEMBER_ID = "MemberID";
    private static final String TAG_AM_OM_CRT_MEMBER_NAME = "MemberName";
    private static final String TAG_AM_OM_CRT_MEMBER_NO = "MemberNo";
    /**
     * Holds "Renual", and TAG_AM_OM_CRT_SYNC_STATUS holds "SynStatus". The values are kept with
     * this exact spelling, whatever the constant names suggest.
     */
    private static final String TAG_AM_OM_CRT_RENUAL = "Renual";
    private static final String TAG_AM_OM_CRT_SUB_PURPOSE = "SubPurpose";
    private static final String TAG_AM_OM_CRT_SUB_PURPOSE_ID = "SubPurposeID";
    private static final String TAG_AM_OM_CRT_SYNC_STATUS = "SynStatus";
    private static final String TAG_AM_OM_CRT_UM_APPROVED = "UMApproved";

    // Area Center--Group Details
    private static final String TAG_CRT_CENTER_GROUP_LIST = "GetCOMCenterResult";
    private static final String TAG_CRT_CENTER_GROUP_EO_ID = "EOID";
    private static final String TAG_CRT_CENTER_GROUP_EO_NAME = "EOName";
    private static final String TAG_CRT_CENTER_GROUP_CENTER_ID = "MarketId";
    private static final String TAG_CRT_CENTER_GROUP_CENTER_NAME = "MarketName";
    private static final String TAG_CRT_CENTER_GROUP_GROUP_ID = "GroupId";
    private static final String TAG_CRT_CENTER_GROUP_GROUP_NAME = "GroupName";


    // KYC Data
    private static final String TAG_KYC_DATA = "GetKYCInfoResult";
    private static final String TAG_KYC_DETAILS_DATA = "MemberKYCDetails";
    /**
     * Holds "MemberKYCDetails", the same string as TAG_KYC_DETAILS_DATA, so the two constants are
     * interchangeable in value.
     */
    private static final String TAG_KYC_DETAILS_DATA_INCEN = "MemberKYCDetails";
    private static final String TAG_CRED_APP_DETAILS_DATA = "GetFirstCycleMemberResult";
    private static final String TAG_LOAN_SCHEME_DATA = "GetLoanSchemeResult";
    private static final String TAG_PROVINCE_DATA = "GetProvinceDtlResult";
    private static final String TAG_ADD_ADDRESS = "AddressDtl";
    private static final String TAG_ADD_CONTACT = "ContactNo";
    private static final String TAG_ADDRESS_DATA = "GetAddressDtlResult";
    private static final String TAG_ADDRESS_DETAILS_DATA = "AddressAllData";
    private static final String TAG_EO_ID = "EOID";
    private static final String TAG_EO_NAME = "EOName";
    private static final String TAG_CENTER_ID = "MarketId";
    private static final String TAG_CAF_LOAN_CYCLE = "Cycle";

    private static final String TAG_CAF_MEMBER_ID = "KYCId";
    private static final String TAG_CAF_EO_ID = "EOID";
    private static final String TAG_CAF_EO_NAME = "EOName";
    private static final String TAG_CAF_GROUP_ID = "GroupId";
    private static final String TAG_CAF_GROUP_NAME = "GroupName";
    private static final String TAG_CAF_CENTER_ID = "MarketId";
    private static final String TAG_CAF_CENTER_NAME = "Market";
    private static final String TAG_CAF_TIN = "Tin";
    private static final String TAG_CAF_ID_NO = "IDNo";
    private static final String TAG_CAF_ID_TYPE = "IDType";
    private static final String TAG_CAF_EDUCATION = "MemQuliId";
    /**
     * The value is "Occpation", spelled differently from the constant name. TAG_CAF_SP_OCCUPATION
     * likewise holds "SpouseOccpation".
     */
    private static final String TAG_CAF_OCCUPATION = "Occpation";
    private static final String TAG_CAF_BIRTH_PLACE = "BPlace";
    private static final String TAG_CAF_SP_NAME = "SpouseNm";
    private static final String TAG_CAF_SP_AGE = "SpouseAge";
    private static final String TAG_CAF_SP_OCCUPATION = "SpouseOccpation";
    private static final String TAG_CAF_SP_DOB = "SpouseDOB";
    private static final String TAG_CAF_ADDRESS = "PresAddress";
    private static final String TAG_CAF_BARANGAY = "Barangay";
    private static final String TAG_CAF_CITY = "City";
    private static final String TAG_CAF_PROVINCE = "Province";
    /**
     * TAG_BARANGAY_NAME, TAG_CITY_NAME and TAG_PROVINCE_NAME hold the same strings as
     * TAG_CAF_BARANGAY, TAG_CAF_CITY and TAG_CAF_PROVINCE.
     */
    private static final String TAG_BARANGAY_ID = "BarangayId";
    private static final String TAG_BARANGAY_NAME = "Barangay";
    private static final String TAG_CITY_NAME = "City";
    private static final String TAG_CITY_ID = "CityId";
    private static final String TAG_PROVINCE_NAME = "Province";
    private static final String TAG_PROVINCE_ID = "ProvinceId";
    private static final String TAG_DATA_ID = "ItemID";
    private static final String TAG_DATA_NAME = "ItemName";
    private static final String TAG_DATA_TYPE = "ItemType";
    private static final String TAG_DESC_ID = "DescID";

    /**
     * Holds "Market", while TAG_CRT_CENTER_GROUP_CENTER_NAME and TAG_AM_OM_CRT_MARKET_NAME hold
     * "MarketName".
     */
    private static final String TAG_CENTER_NAME = "Market";
    private static final String TAG_CAF_GENDER = "MemGen";
    private static final String TAG_CAF_RELIGION = "MemRelgId";
    private static final String TAG_CAF_MARITAL_STATUS = "MS";
    private static final String TAG_CAF_MOBILE_NO = "pMobileNo";
    private static final String TAG_CAF_FIRST_NAME = "FirstNm";
    private static final String TAG_CAF_MIDDLE_NAME = "MidNm";
    /**
     * Holds "LastNM" with an upper-case M, whereas TAG_FM_LAST_NAME holds "LastNm". They are
     * different values.
     */
    private static final String TAG_CAF_LAST_NAME = "LastNM";
    private static final String TAG_CAF_NICKNAME = "NickNm";
    private static final String TAG_CAF_DOB = "MemDOB";
    private static final String TAG_CAF_AGE = "MemAge";

    // Co-maker Data
    private static final String TAG_CAF_CO_AGE = "CoMakerAge";
    private static final String TAG_CAF_CO_BIRTH_PLACE = "CoMakerBPlace";
    private static final String TAG_CAF_CO_BUSINESS_INCOME = "CoMakerBusnsMonthInc";
    private static final String TAG_CAF_CO_BUSINESS_NAME = "CoMakerBusnsNm";
    private static final String TAG_CAF_CO_BUSINESS_OWNER = "CoMakerBusnsType";
    private static final String TAG_CAF_CO_BUSINESS_YEAR = "CoMakerBusnsYr";
    private static final String TAG_CAF_CO_DOB = "CoMakerDOB";
    private static final String TAG_CAF_CO_EDUCATION = "CoMakerQuliId";
    private static final String TAG_CAF_CO_EMAIL_ID = "CoMakerMailId";
    private static final String TAG_CAF_CO_EMP_INCOME = "CoMakerEmpMonthInc";
    /**
     * For several co-maker keys, the value does not follow the constant name. EMP_NAME holds
     * "CoMakerOccp", EMP_POSITION holds "CoMakerDept", and MAILING_ADDRESS holds
     * "CoMakerPrefMailType", so go by the value.
     */
    private static final String TAG_CAF_CO_EMP_NAME = "CoMakerOccp";
    private static final String TAG_CAF_CO_EMP_POSITION = "CoMakerDept";
    private static final String TAG_CAF_CO_EMP_STATUS = "CoMakerEmpStat";
    private static final String TAG_CAF_CO_EMP_YEAR = "CoMakerTotEmpYr";
    private static final String TAG_CAF_CO_FIRST_NAME = "CoMakerFirstNm";
    private static final String TAG_CAF_CO_GENDER = "CoMakerGen";
    private static final String TAG_CAF_CO_HOME_OWNER = "CoMakerHomeType";
    private static final String TAG_CAF_CO_ID_NO = "CoMakerIDNo";
    private static final String TAG_CAF_CO_ID_TYPE = "CoMakerIDType";
    private static final String TAG_CAF_CO_LAST_NAME = "CoMakerLastNm";
    private static final String TAG_CAF_CO_MAILING_ADDRESS = "CoMakerPrefMailType";
    private static final String TAG_CAF_CO_MARITAL_STATUS = "CoMakerMS";
    private static final String TAG_CAF_CO_MIDDLE_NAME = "CoMakerMidNm";
    private static final String TAG_CAF_CO_NICKNAME = "CoMakerNickNm";
    private static final String TAG_CAF_CO_RELATION = "CoMakerRelsId";
    private static final String TAG_CAF_CO_TIN = "CoMakerTIN";

    // Family Member Data
    private static final String TAG_FAMILY_DETAILS_DATA = "FamilyAllData";
    private static final String TAG_FM_AGE = "Age";
    private static final String TAG_FM_DOB = "DOB";
    private static final String TAG_FM_FIRST_NAME = "FirstNm";
    private static final String TAG_FM_LAST_NAME = "LastNm";
    private static final String TAG_FM_MIDDLE_NAME = "MidNm";
    private static final String TAG_FM_RELATION = "RelationId";


    // Designation
    private static final String TAG_DESIGNATION = "Designation";

    // Expense Data
    private static final String TAG_EXPENSE_DATA = "ExpenseData";
    private static final String TAG_LOAN_TYPE_DATE_ID = "LoanTypeId";
    private static final String TAG_LOAN_TYPE_DATE_NAME = "LoanTypeName";
    private static final String TAG_LOAN_TYPE_INCENTIVE_YN = "InsentiveYN";
    private static final String TAG_LOAN_TYPE_INSTALL_NO = "InstallNo";
    private static final String TAG_LOAN_TYPE_FLEXIBLE_TEANUE = "FlexibleTenure";

    // Collection Data
    private static final String TAG_CLOSING_TYPE = "ClosingType";
    private static final String TAG_COLL_TYPE = "CollType";

    // Credit Approval
    private static final String TAG_CRED_APP_ID = "PreQuaID";
    private static final String TAG_CRED_APP_PREQUALI_DATE = "PreQuaDt";
    private static final String TAG_CRED_APP_NAME = "Name";
    private static final String TAG_CRED_APP_MSTATUS = "MStatus";
    private static final String TAG_CRED_APP_FIRST_NAME = "FirstNm";
    private static final String TAG_CRED_APP_MID_NAME = "MidNm";
    private static final String TAG_CRED_APP_LAST_NAME = "LastNM";
    private static final String TAG_CRED_APP_AGE = "Age";
    private static final String TAG_CRED_APP_BUSINESS_NAME = "BusinessName";
    private static final String TAG_CRED_APP_INVENTORY = "Inventory";
    private static final String TAG_CRED_APP_EOID = "EOID";
    private static final String TAG_CRED_APP_MARITAL_STATUS = "MaritalStatus";

    // EO Center Data
    private static final String TAG_EO_CENTER_DATA = "GetEoCenterInfoResult";
    /**
     * Holds "EoID", another casing of the EO id alongside "EOID" and "Eoid".
     */
    private static final String TAG_ALL_EMP_ID = "EoID";
    private static final String TAG_ALL_EMP_NAME = "EoName";


    // Asset, Income and Liability Data
    private static final String TAG_ASSET_DATA = "AssetData";
    private static final String TAG_INCOME_DATA = "IncomeData";
    private static final String TAG_LIABILITY_DATA = "LiabilityData";


    // Designation Id
    private static final String KEY_CAF_DESIGNATION = "DesignationId";
    /**
     * Holds "PreQuaID", the same value as TAG_CRED_APP_ID.
     */
    private static final String KEY_CAF_CREDIT_PREQUALI = "PreQuaID";
    private static final String KEY_CAF_GROSS_MONTHLY_INCOME = "GrossMonthlyIncome";
    private static final String KEY_CAF_DAILY_SALES = "DailySales";
    private static final String KEY_CAF_INVENTORY_AMOUNT = "InventoryAmount";
    private static final String KEY_CAF_CONTINGENC_FUND = "ContingencFund";
    private static final String KEY_CAF_OTHERINCOME = "OtherIncome";
    private static final String KEY_CAF_OTHERINCOME_TWO = "OtherIncomeTwo";
    private static final String KEY_CAF_OTHERINCOME_THREE = "OtherIncomeThree";
    private static final String KEY_CAF_OTHERINCOME_FOUR = "OtherIncomeFour";
    private static final String KEY_CAF_PREV_LOAN_TYPE = "PrevLoanTypeName";
    private static final String KEY_CAF_PREV_LOAN_CYCLE = "PrevLoanCycle";
    private static final String KEY_CAF_PREV_LOAN_AMNT = "PrevLoanAmount";
    private static final String KEY_CAF_INCOME_AFTER_CON_FUND = "IncomeAftConFund";
    private static final String KEY_CAF_TOTAL_BUSINESA_EXPENSES = "TotalBusinessExp";
    private static final String KEY_CAF_NET_DIS_INC = "NetDisInc";
    private static final String KEY_CAF_TOTAL_HOUSEHOLD_EXPENSES = "TotalHouseHoldExp";
    private static final String KEY_CAF_TOT_BUS_HOU_EXP = "TotBusHouExp";
    private static final String KEY_CAF_IN_AFTER_BUS_HOU_EXP = "AftBusHouExp";
    private static final String KEY_CAF_CI_UPDATE_YN = "CIUpdate";
    private static final String KEY_CAF_BI_UPDATE_YN = "BIUpdate";
    private static final String KEY_CAF_LOANS_FROM_OTR_MFI = "LoansFromOtrMfi";
    private static final String KEY_CAF_CREDIT_LIMIT = "CreditLimit";
    private static final String KEY_CAF_DOC_IMG_ONE = "DocImgOne";
    private static final String KEY_CAF_DOC_IMG_TWO = "DocImgTwo";
    private static final String KEY_CAF_DOC_IMG_THREE = "DocImgThree";
    private static final String KEY_CAF_DOC_IMG_FOUR = "DocImgFour";
    private static final String KEY_CAF_DOC_IMG_FIVE = "DocImgFive";
    private static final String KEY_CAF_DOC_IMG_SIX = "DocImgSix";
    private static final String KEY_CAF_PHOTO_IMG = "PhotoImg";
    /**
     * The value "BusinessSpaceRenral" is kept exactly as spelled here.
     */
    private static final String KEY_CAF_BUSINESS_SPACE_RENRAL = "BusinessSpaceRenral";
    private static final String KEY_CAF_MONTHLY_DUES = "MonthlyDues";
    private static final String KEY_CAF_MONTHLY_INCOME = "MonthlyIncome";
    private static final String KEY_CAF_LOAN_OS = "LoanOS";
    private static final String KEY_CAF_SIGN_IMG = "SignImg";
    private static final String KEY_CAF_SP_SIGN_IMG = "SpouseSignImg";
    private static final String KEY_CAF_HOUSE_RENT = "HouseRent";
    private static final String KEY_CAF_DOSE = "Dose";
    private static final String KEY_CAF_FOOD = "Food";
    private static final String KEY_CAF_TRANSPORTATION = "Transportation";
    private static final String KEY_CAF_SCHOOL_FEES = "SchoolFees";
    private static final String KEY_CAF_LIGHT_WATER = "LightWater";
    private static final String KEY_CAF_HD_LIGHT_WATER = "HdLightWater";
    private static final String KEY_CAF_SAVINGS_BAL = "SavingsBal";


    /**
     * Both spouse keys start with a lower-case "spouse", unlike the "Spouse" prefix used in the
     * CAF and CIBI groups above.
     */
    private static final String KEY_CAF_SP_IDPROof_TYPE = "spouseIDType";
    private static final String KEY_CAF_DOC_SP_ID_NO = "spouseIdNo";

    private String EO_id,EO_name;

    // Array Content for Demographics
    private static final String[] nameData = {
            "<--Select-->","<--Select-->","Male","Female",
            "<--Select-->","Adventis","Baptist","Catholic",
            "Iglesia","Muslim","Other","<--Select-->",
            "Single","Married","Widowed","Common Law",
            "Separated","Others","<--Select-->","<--Select-->",
            "<--Select-->","<--Select-->","<--Select-->","<--Select-->",
            "Owned","Rented","Mortgaged","Living with Parents/Relatives",
            "Shared/Others","<--Select-->","Home","Provincial",
            "Employer","Business","<--Select-->","Proprietor",
            "Partnership","<--Select-->","<--Select-->","Monday",
            "Tuesday","Wednesday","Thursday","Friday",
            "Saturday","Sunday","<--Select-->",

    };
    /**
     * Parallel to nameData. Both arrays hold 47 entries, and the same index in each describes one
     * item. Every "<--Select-->" in nameData lines up with "-1" here. For example, index 2 pairs
     * "Male" with "M", and index 39 pairs "Monday" with "1". Numbering restarts after each
     * placeholder: "Adventis" to "Other" take "1" to "6", and "Monday" to "Sunday" take "1" to
     * "7".
     */
    private static final String[] idData = {
            "-1", "-1", "M", "F", "-1", "1", "2", "3", "4", "5", "6", "-1",
            "1", "2", "3", "4", "5", "6", "-1", "-1", "-1", "-1", "-1", "-1",
            "1", "2", "3", "4", "5", "-1", "1", "2", "3", "4", "-1",
            "1", "2", "-1", "-1", "1", "2", "3", "4", "5", "6", "7", "-1"

    };
    /**
     * The third parallel array, also 47 long, gives each index its group code. Each group begins
     * at a placeholder index: index 4 ("<--Select-->", "-1", "RLG") opens the RLG group, which
     * runs through index 10. Codes such as "EDU", "OCU", "AST" and "BNK" have only their
     * placeholder entry. An item must be inserted at the same index in all three arrays, or every
     * later entry falls out of line.
     */
    private static final String[] typeData = {
            "EOM","GEN","GEN","GEN","RLG","RLG","RLG","RLG","RLG","RLG","RLG","MS","MS","MS","MS","MS","MS","MS","EDU",
            "OCU","LPP","REL","IDP","HOW","HOW","HOW","HOW","HOW","HOW","MAD","MAD","MAD","MAD","MAD",
            "BOW","BOW","BOW","AST","DAY","DAY","DAY","DAY","DAY","DAY","DAY","DAY","BNK"
    };



    /**
     * The framework recreates fragments through their public no-argument constructor, for example
     * after a configuration change. All setup is therefore done in onAttach and onCreateView
     * rather than here.
     */
    public DownloadData() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context activity) {
        // Fragment requires the super call; skipping it makes the framework throw
        // SuperNotCalledException.
        super.onAttach(activity);
        // A non-Activity context leaves mActivity null. An Activity that is not an
        // AppCompatActivity fails the cast with ClassCastException, so the host must be an
        // AppCompatActivity.
        if (activity instanceof Activity) {
            mActivity = (AppCompatActivity) activity;
        }

    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_download_data, container, false);
        // The animation runs on the inflated frame before the view is attached, so it plays as the
        // fragment appears.
        LinearLayout frame = rootView.findViewById(R.id.frame);
        // Depends on onAttach having set mActivity. Recreating the view replaces any earlier
        // helper held in db.
        db = new DatabaseHelper(mActivity);
        // cm is local and used only for the animation call on the next line.
        CommonMethods cm = new CommonMethods(mActivity, db);
        cm.animEffectsPop(frame);


        // Check Connection Status
        checkConnection();


        // Get Details from Shared Preference
        SharedPreferences settings = mActivity.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // The guard checks "userName" but the values below come from other keys. A file that has
        // "userName" yet lacks, say, "roleId" yields designation as "".
        if (settings.contains("userName")) {
            // The preference key is "userID", not the guard key "userName".
            userId = settings.getString("userID", "");
            date = settings.getString("loginDate", "");
            branch = settings.getString("userBranch", "");
            loanRenewal = settings.getString("loanRenewal", "");
            cot = settings.getString("cot", "");
            crt = settings.getString("crt", "");
            collection = settings.getString("collection", "");
            designation = settings.getString("roleId", "");
            creditApplication = settings.getString("creditApplication", "");
            bmdesignation = settings.getString("designation", "");
            bmapproved = settings.getString("BMApproval", "");
        }


        // The dialog is created here but not shown. Its findViewById calls only find views after
        // setContentView, so that call must stay first.
        dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.login_popup);
        // Each lookup returns null if login_popup has no view with that id.
        co_user = dialog.findViewById(R.id.co_user);
        login_next = dialog.findViewById(R.id.login_next);
        skip_btn = dialog.findViewById(R.id.skip_btn);

        // The layout was inflated with attachToRoot false, so returning it lets the fragment
        // manager attach it to the container.
        return rootView;
    }

    private void checkConnection() {

        // A static query, so no receiver instance is needed for this check.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showMessage(isConnected);

    }

    // Showing the status in Toast
    private void showMessage(boolean isConnected) {

        // Only the disconnected case acts. When connected, no message is shown at all.
        if (!isConnected) {
            // R.string.no_net_txt is a string resource id, which makeText resolves through
            // mActivity.
            Toast.makeText(mActivity, R.string.no_net_txt, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Callback method to be invoked when the network connectivity status changes.
     *
     * @param isConnected boolean
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }
}
