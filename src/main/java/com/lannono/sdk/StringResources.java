package com.lannono.sdk;

// String resource ids.
public abstract class StringResources {
    /**
     * Eighty-four mutable static ids in four groups: upper-case A to Z, AltA to AltF, LowerA to
     * LowerZ and AltLowerA to AltLowerZ. Declaration order is irregular; the static block sets
     * each field exactly once.
     */
    public static int stringIdA;
    public static int stringIdAltD;
    public static int stringIdD;
    public static int stringIdAltA;
    public static int stringIdAltLowerX;
    public static int stringIdAltLowerU;
    public static int stringIdB;
    public static int stringIdAltLowerV;
    public static int stringIdAltLowerR;
    public static int stringIdR;
    public static int stringIdW;
    public static int stringIdAltLowerK;
    public static int stringIdAltLowerE;
    public static int stringIdAltLowerH;
    public static int stringIdAltLowerJ;
    public static int stringIdAltLowerI;
    public static int stringIdLowerN;
    public static int stringIdC;
    public static int stringIdI;
    public static int stringIdS;
    public static int stringIdAltLowerN;
    public static int stringIdAltLowerD;
    public static int stringIdAltLowerQ;
    public static int stringIdAltLowerT;
    public static int stringIdLowerQ;
    public static int stringIdT;
    public static int stringIdAltLowerG;
    public static int stringIdLowerG;
    public static int stringIdLowerD;
    public static int stringIdAltC;
    public static int stringIdLowerA;
    public static int stringIdAltLowerY;
    public static int stringIdE;
    public static int stringIdLowerM;
    public static int stringIdG;
    public static int stringIdLowerZ;
    public static int stringIdU;
    public static int stringIdLowerS;
    public static int stringIdLowerV;
    public static int stringIdF;
    public static int stringIdP;
    public static int stringIdAltLowerF;
    public static int stringIdAltB;
    public static int stringIdLowerX;
    public static int stringIdLowerO;
    public static int stringIdM;
    public static int stringIdLowerU;
    public static int stringIdK;
    public static int stringIdLowerI;
    public static int stringIdO;
    public static int stringIdLowerC;
    public static int stringIdLowerY;
    public static int stringIdY;
    public static int stringIdX;
    public static int stringIdAltLowerW;
    public static int stringIdLowerR;
    public static int stringIdAltLowerM;
    public static int stringIdLowerB;
    public static int stringIdLowerJ;
    public static int stringIdAltLowerL;
    public static int stringIdAltLowerA;
    public static int stringIdH;
    public static int stringIdJ;
    public static int stringIdLowerF;
    public static int stringIdL;
    public static int stringIdAltE;
    public static int stringIdZ;
    public static int stringIdAltLowerO;
    public static int stringIdLowerK;
    public static int stringIdQ;
    public static int stringIdLowerE;
    public static int stringIdLowerL;
    public static int stringIdLowerT;
    public static int stringIdV;
    public static int stringIdN;
    public static int stringIdAltLowerZ;
    public static int stringIdAltLowerC;
    public static int stringIdLowerH;
    public static int stringIdAltLowerS;
    public static int stringIdAltF;
    public static int stringIdAltLowerB;
    public static int stringIdAltLowerP;
    public static int stringIdLowerW;
    public static int stringIdLowerP;

    public static int positiveButtonLabel = R.string.cs_dialog_button_positive;
    public static int negativeButtonLabel = R.string.cs_dialog_button_negative;
    public static int forgot_pin_title = R.string.forgot_pin_title;
    public static int forgot_pin_message = R.string.forgot_pin_message;
    public static int reset_path_title = R.string.reset_path_title;
    public static int reset_path_message = R.string.reset_path_message;
    public static int cs_dialog_button_confirm = R.string.cs_dialog_button_confirm;
    public static int dialog_negative_button = R.string.dialog_negative_button;
    public static int resourceNotFound = R.string.resourceNotFound;
    public static int unexpectedError = R.string.unexpectedError;
    public static int rooted_device_info = R.string.rooted_device_info;
    public static int rooted_device_confirm_button = R.string.rooted_device_confirm_button;
    public static int connect_button_title = R.string.connect_button_title;
    public static int activation_error_message = R.string.activation_error_message;
    public static int onboarding_no_data_message = R.string.onboarding_no_data_message;
    public static int retry_error_message = R.string.retry_error_message;
    public static int networkError = R.string.networkError;
    public static int dialogActionLabelOn = R.string.dialogActionLabelOn;
    public static int dialogActionLabelOff = R.string.dialogActionLabelOff;
    public static int patternDetectedAnnouncement = R.string.pattern_detected_announcement;
    public static int patternProgressAnnouncement = R.string.pattern_progress_announcement;
    public static int patternStartedAnnouncement = R.string.pattern_started_announcement;
    public static int patternAuthHelpTitle = R.string.pattern_auth_help_title;
    public static int patternAuthHelpDescriptionTitle = R.string.pattern_auth_help_description_title;
    public static int patternAuthHelpDescriptionContent = R.string.pattern_auth_help_description_content;
    public static int patternBindHelpTitle = R.string.pattern_bind_help_title;
    public static int patternBindHelpDescriptionTitle = R.string.pattern_bind_help_description_title;
    public static int patternBindHelpDescriptionContent = R.string.pattern_bind_help_description_content;
    public static int newPatternTitle = R.string.new_pattern_title;
    public static int newPatternDescription = R.string.new_pattern_description;
    public static int patternRejectLabel = R.string.pattern_reject_label;
    public static int confirmPatternTitle = R.string.confirm_pattern_title;
    public static int confirmPatternDescription = R.string.confirm_pattern_description;
    public static int confirmPatternRejectLabel = R.string.confirm_pattern_reject_label;
    public static int verifyPatternTitle = R.string.verify_pattern_title;
    public static int verifyPatternDescription = R.string.verify_pattern_description;

    static {
        // Groups are assigned in a different order than their ranges run. By value, Lower ids are
        // lowest, then upper-case, then AltLower, then Alt; within a group values rise with the
        // letter.
        stringIdA = 2131886207;
        stringIdB = 2131886208;
        stringIdC = 2131886209;
        // Upper-case ids are not contiguous: values skip after C, H, J, L and P.
        stringIdD = 2131886214;
        stringIdE = 2131886217;
        stringIdF = 2131886218;
        stringIdG = 2131886219;
        stringIdH = 2131886220;
        stringIdI = 2131886222;
        stringIdJ = 2131886223;
        stringIdK = 2131886226;
        stringIdL = 2131886227;
        stringIdM = 2131886229;
        stringIdN = 2131886230;
        stringIdO = 2131886231;
        stringIdP = 2131886232;
        stringIdQ = 2131886235;
        stringIdR = 2131886236;
        stringIdS = 2131886237;
        stringIdT = 2131886238;
        stringIdU = 2131886239;
        stringIdV = 2131886240;
        stringIdW = 2131886241;
        stringIdX = 2131886242;
        stringIdY = 2131886243;
        stringIdZ = 2131886244;
        // Alt ids continue just above AltLowerZ: stringIdAltLowerZ is 2131886297 and stringIdAltA
        // 2131886298. AltB and AltC skip values, and AltD jumps to 2131886404, after which AltD to
        // AltF run consecutively.
        stringIdAltA = 2131886298;
        stringIdAltB = 2131886304;
        stringIdAltC = 2131886307;
        stringIdAltD = 2131886404;
        stringIdAltE = 2131886405;
        stringIdAltF = 2131886406;
        // Lower-case ids span 2131886110 to 2131886204 with frequent gaps, ending just below
        // stringIdA at 2131886207.
        stringIdLowerA = 2131886110;
        stringIdLowerB = 2131886112;
        stringIdLowerC = 2131886113;
        stringIdLowerD = 2131886114;
        stringIdLowerE = 2131886159;
        stringIdLowerF = 2131886160;
        stringIdLowerG = 2131886163;
        stringIdLowerH = 2131886171;
        stringIdLowerI = 2131886172;
        stringIdLowerJ = 2131886173;
        stringIdLowerK = 2131886174;
        stringIdLowerL = 2131886175;
        stringIdLowerM = 2131886176;
        stringIdLowerN = 2131886177;
        stringIdLowerO = 2131886178;
        stringIdLowerP = 2131886183;
        stringIdLowerQ = 2131886184;
        stringIdLowerR = 2131886186;
        stringIdLowerS = 2131886187;
        stringIdLowerT = 2131886188;
        stringIdLowerU = 2131886189;
        stringIdLowerV = 2131886190;
        stringIdLowerW = 2131886193;
        stringIdLowerX = 2131886201;
        stringIdLowerY = 2131886203;
        stringIdLowerZ = 2131886204;
        stringIdAltLowerA = 2131886246;
        stringIdAltLowerB = 2131886247;
        stringIdAltLowerC = 2131886248;
        stringIdAltLowerD = 2131886250;
        stringIdAltLowerE = 2131886251;
        stringIdAltLowerF = 2131886262;
        stringIdAltLowerG = 2131886263;
        stringIdAltLowerH = 2131886264;
        stringIdAltLowerI = 2131886268;
        stringIdAltLowerJ = 2131886279;
        stringIdAltLowerK = 2131886280;
        stringIdAltLowerL = 2131886281;
        stringIdAltLowerM = 2131886282;
        stringIdAltLowerN = 2131886283;
        stringIdAltLowerO = 2131886284;
        stringIdAltLowerP = 2131886285;
        stringIdAltLowerQ = 2131886286;
        stringIdAltLowerR = 2131886287;
        stringIdAltLowerS = 2131886288;
        stringIdAltLowerT = 2131886291;
        stringIdAltLowerU = 2131886292;
        stringIdAltLowerV = 2131886293;
        stringIdAltLowerW = 2131886294;
        stringIdAltLowerX = 2131886295;
        stringIdAltLowerY = 2131886296;
        stringIdAltLowerZ = 2131886297;
    }
}
