/*
 * Collects view ids as mutable public static ints on an abstract holder. Seventy-eight lettered
 * fields come in three runs of 26: viewIdA to viewIdZ, viewIdLowerA to viewIdLowerZ and
 * viewIdAltLowerA to viewIdAltLowerZ. They have no initializer and take integer literals in the
 * static block. The named fields below them copy ids from R.id when the class initializes. Because
 * static initializers run in textual order, those R.id copies are set before the block assigns the
 * lettered ones.
 */
package com.lannono.sdk;

// View id resources.
public abstract class IdResources {
    /**
     * The upper-case run is declared out of alphabetical order, and viewIdW through viewIdZ appear
     * only after the two lower-case runs. The static block assigns by name, so reordering these
     * declarations changes nothing.
     */
    public static int viewIdA;
    public static int viewIdC;
    public static int viewIdD;
    public static int viewIdE;
    public static int viewIdV;
    public static int viewIdB;
    public static int viewIdI;
    public static int viewIdG;
    public static int viewIdJ;
    public static int viewIdH;
    public static int viewIdK;
    public static int viewIdF;
    public static int viewIdQ;
    public static int viewIdP;
    public static int viewIdN;
    public static int viewIdL;
    public static int viewIdO;
    public static int viewIdM;
    public static int viewIdU;
    public static int viewIdT;
    public static int viewIdS;
    public static int viewIdR;
    /**
     * viewIdAltLowerA is declared ahead of viewIdLowerA, while the rest of its run follows
     * viewIdLowerZ; every member is still assigned in the static block.
     */
    public static int viewIdAltLowerA;
    public static int viewIdLowerA;
    public static int viewIdLowerB;
    public static int viewIdLowerC;
    public static int viewIdLowerD;
    public static int viewIdLowerE;
    public static int viewIdLowerF;
    public static int viewIdLowerG;
    public static int viewIdLowerH;
    public static int viewIdLowerI;
    public static int viewIdLowerJ;
    public static int viewIdLowerK;
    public static int viewIdLowerL;
    public static int viewIdLowerM;
    public static int viewIdLowerN;
    public static int viewIdLowerO;
    public static int viewIdLowerP;
    public static int viewIdLowerQ;
    public static int viewIdLowerR;
    public static int viewIdLowerS;
    public static int viewIdLowerT;
    public static int viewIdLowerU;
    public static int viewIdLowerV;
    public static int viewIdLowerW;
    public static int viewIdLowerX;
    public static int viewIdLowerY;
    public static int viewIdLowerZ;
    public static int viewIdAltLowerB;
    public static int viewIdAltLowerC;
    public static int viewIdAltLowerD;
    public static int viewIdAltLowerE;
    public static int viewIdAltLowerF;
    public static int viewIdAltLowerG;
    public static int viewIdAltLowerH;
    public static int viewIdAltLowerI;
    public static int viewIdAltLowerJ;
    public static int viewIdAltLowerK;
    public static int viewIdAltLowerL;
    public static int viewIdAltLowerM;
    public static int viewIdAltLowerN;
    public static int viewIdAltLowerO;
    public static int viewIdAltLowerP;
    public static int viewIdAltLowerQ;
    public static int viewIdAltLowerR;
    public static int viewIdAltLowerS;
    public static int viewIdAltLowerT;
    public static int viewIdAltLowerU;
    public static int viewIdAltLowerV;
    public static int viewIdAltLowerW;
    public static int viewIdAltLowerX;
    public static int viewIdAltLowerY;
    public static int viewIdAltLowerZ;
    public static int viewIdW;
    public static int viewIdX;
    public static int viewIdY;
    public static int viewIdZ;

    /**
     * Each field from here on reads a single R.id entry. They can be reassigned like the lettered
     * fields, so a write here changes every later lookup made through this class without touching
     * the resource itself.
     */
    public static int alertTitleText = R.id.alert_title_text;
    public static int alertMessageText = R.id.alert_message_text;
    public static int alertPositiveButton = R.id.alert_positive_button;
    public static int alertNegativeButton = R.id.alert_negative_button;
    public static int progressText = R.id.progress_text;
    public static int cancelButton = R.id.cancel_button;
    public static int confirmButton = R.id.confirm_button;
    public static int patternOverlayTitle = R.id.pattern_overlay_title;
    public static int patternOverlayDescriptionTitle = R.id.pattern_overlay_description_title;
    public static int patternOverlayDescriptionContent = R.id.pattern_overlay_description_content;
    public static int interventionImage = R.id.intervention_image;
    public static int interventionContent = R.id.intervention_content;
    public static int firstOptionButton = R.id.first_option_button;
    public static int secondOptionButton = R.id.second_option_button;
    public static int patternOverlayImage = R.id.pattern_overlay_image;
    public static int tooltipCancelButton = R.id.tooltip_cancel_button;
    /**
     * A few names here, such as pattern_view, reject_button, path_prompt, path_subtitle and
     * need_help_text, keep the resource's snake_case spelling while the rest use camelCase.
     * Callers must use each spelling exactly as declared.
     */
    public static int pattern_view = R.id.pattern_view;
    public static int reject_button = R.id.reject_button;
    public static int path_prompt = R.id.path_prompt;
    public static int path_subtitle = R.id.path_subtitle;
    public static int forgotPathTextView = R.id.forgot_path_text_view;
    public static int need_help_text = R.id.need_help_text;
    public static int pinTitle = R.id.pin_title;
    public static int pinDescription = R.id.pin_description;
    public static int pinButtonDelete = R.id.pin_button_delete;
    public static int pinButtonReject = R.id.pin_button_reject;
    public static int pinButtonForgot = R.id.pin_button_forgot;
    public static int pinIndicatorContainer = R.id.pin_indicator_container;
    public static int pinPadLayout = R.id.pin_pad_layout;
    /**
     * pinKey0 through pinKey9 are ten fields mapped one to one onto R.id.pin_key_0 through
     * R.id.pin_key_9, so the digit in each name matches the digit in its resource name.
     */
    public static int pinKey0 = R.id.pin_key_0;
    public static int pinKey1 = R.id.pin_key_1;
    public static int pinKey2 = R.id.pin_key_2;
    public static int pinKey3 = R.id.pin_key_3;
    public static int pinKey4 = R.id.pin_key_4;
    public static int pinKey5 = R.id.pin_key_5;
    public static int pinKey6 = R.id.pin_key_6;
    public static int pinKey7 = R.id.pin_key_7;
    public static int pinKey8 = R.id.pin_key_8;
    public static int pinKey9 = R.id.pin_key_9;
    public static int stepContainer = R.id.step_container;
    public static int imageLogo = R.id.image_logo;
    public static int title = R.id.title;
    public static int message = R.id.message;
    public static int paymentAccount = R.id.payment_account;
    public static int timeStamp = R.id.time_stamp;
    public static int approveButton = R.id.approve_button;
    /**
     * rejectButton reads the same R.id.reject_button as reject_button above, so both fields start
     * with the same value. Reassigning one does not change the other.
     */
    public static int rejectButton = R.id.reject_button;
    public static int divider = R.id.divider;
    public static int constraintLayout = R.id.constraint_layout;
    public static int cardView = R.id.card_view;
    public static int recyclerView = R.id.recycler_view;
    /**
     * initializedView and initialFocusView both read R.id.initial_focus_view, so they start equal
     * even though only the second name matches the resource.
     */
    public static int initializedView = R.id.initial_focus_view;
    public static int initialFocusView = R.id.initial_focus_view;
    /**
     * This swipeCardLayout holds an R.id view id. LayoutResources has a field of the same name
     * that holds an R.layout id, so the class prefix decides which kind of id a caller gets.
     */
    public static int swipeCardLayout = R.id.swipe_card_layout;
    public static int swipeTooltip = R.id.swipe_tooltip;
    public static int swipeTitle = R.id.swipe_title;
    public static int callsignPowered = R.id.callsign_powered;
    public static int swipeCard = R.id.swipe_card;
    public static int swipeCardLogo = R.id.swipe_card_logo;
    public static int swipeCardTitle = R.id.swipe_card_title;
    public static int swipeCardDescription = R.id.swipe_card_description;
    public static int swipeCardMessage = R.id.swipe_card_message;
    public static int paymentField1 = R.id.payment_field_1;
    public static int paymentField2 = R.id.payment_field_2;
    public static int paymentDisplayValue = R.id.payment_display_value;

    static {
        // The block sets all 78 lettered fields: the AltLower run first, then the upper-case run,
        // then the lower-case run. The order does not matter because no assignment reads another
        // field.
        viewIdAltLowerA = 2131362123;
        viewIdAltLowerB = 2131362124;
        viewIdAltLowerC = 2131362125;
        viewIdAltLowerD = 2131362126;
        viewIdAltLowerE = 2131362127;
        viewIdAltLowerF = 2131362128;
        viewIdAltLowerG = 2131362129;
        viewIdAltLowerH = 2131362163;
        viewIdAltLowerI = 2131362272;
        viewIdAltLowerJ = 2131362273;
        viewIdAltLowerK = 2131362274;
        viewIdAltLowerL = 2131362275;
        viewIdAltLowerM = 2131362286;
        viewIdAltLowerN = 2131362302;
        viewIdAltLowerO = 2131362418;
        viewIdAltLowerP = 2131362419;
        viewIdAltLowerQ = 2131362420;
        viewIdAltLowerR = 2131362422;
        viewIdAltLowerS = 2131362425;
        viewIdAltLowerT = 2131362428;
        viewIdAltLowerU = 2131362429;
        viewIdAltLowerV = 2131362431;
        viewIdAltLowerW = 2131362432;
        viewIdAltLowerX = 2131362434;
        viewIdAltLowerY = 2131362491;
        viewIdAltLowerZ = 2131362493;
        // Twenty-six assignments follow for viewIdA to viewIdZ. Each lettered field gets exactly
        // one literal in this block, so none keeps the default 0 once class initialization
        // finishes.
        viewIdA = 2131361995;
        viewIdB = 2131361996;
        viewIdC = 2131361997;
        viewIdD = 2131361998;
        viewIdE = 2131361999;
        viewIdF = 2131362000;
        viewIdG = 2131362001;
        viewIdH = 2131362002;
        viewIdI = 2131362003;
        viewIdJ = 2131362004;
        viewIdK = 2131362005;
        viewIdL = 2131362007;
        viewIdM = 2131362008;
        viewIdN = 2131362010;
        viewIdO = 2131362011;
        viewIdP = 2131362012;
        viewIdQ = 2131362013;
        viewIdR = 2131362015;
        viewIdS = 2131362016;
        viewIdT = 2131362017;
        viewIdU = 2131362018;
        viewIdV = 2131362047;
        viewIdW = 2131362119;
        viewIdX = 2131362120;
        viewIdY = 2131362121;
        viewIdZ = 2131362122;
        // The last run, viewIdLowerA to viewIdLowerZ, ends the block. A lettered field added to
        // the declarations also needs an assignment here, or it stays 0.
        viewIdLowerA = 2131361918;
        viewIdLowerB = 2131361925;
        viewIdLowerC = 2131361926;
        viewIdLowerD = 2131361927;
        viewIdLowerE = 2131361928;
        viewIdLowerF = 2131361955;
        viewIdLowerG = 2131361960;
        viewIdLowerH = 2131361968;
        viewIdLowerI = 2131361969;
        viewIdLowerJ = 2131361970;
        viewIdLowerK = 2131361972;
        viewIdLowerL = 2131361973;
        viewIdLowerM = 2131361975;
        viewIdLowerN = 2131361979;
        viewIdLowerO = 2131361980;
        viewIdLowerP = 2131361981;
        viewIdLowerQ = 2131361982;
        viewIdLowerR = 2131361983;
        viewIdLowerS = 2131361984;
        viewIdLowerT = 2131361985;
        viewIdLowerU = 2131361986;
        viewIdLowerV = 2131361987;
        viewIdLowerW = 2131361988;
        viewIdLowerX = 2131361989;
        viewIdLowerY = 2131361990;
        viewIdLowerZ = 2131361992;
    }
}
