/*
 * Holds layout resource ids as public, static, non-final ints. Nineteen lettered fields, layoutIdA
 * to layoutIdS, get integer literals in the static block. Fourteen named fields copy ids from
 * R.layout when the class is first initialized.
 */
package com.lannono.sdk;

// Layout resource ids.
public abstract class LayoutResources {
    /**
     * layoutIdA is declared last yet assigned first. Assignment is by name, so declaration order
     * has no effect on the values.
     */
    public static int layoutIdB;
    public static int layoutIdC;
    public static int layoutIdD;
    public static int layoutIdE;
    public static int layoutIdF;
    public static int layoutIdG;
    public static int layoutIdH;
    public static int layoutIdI;
    public static int layoutIdJ;
    public static int layoutIdK;
    public static int layoutIdL;
    public static int layoutIdM;
    public static int layoutIdN;
    public static int layoutIdO;
    public static int layoutIdP;
    public static int layoutIdQ;
    public static int layoutIdR;
    public static int layoutIdS;
    public static int layoutIdA;

    /**
     * Every R.layout entry used here carries a cs_ prefix that the field names drop. For example,
     * fragment_pin reads R.layout.cs_fragment_pin, and bioAuthLayout reads
     * R.layout.cs_fragment_bio_auth.
     */
    public static int alertDialogLayout = R.layout.cs_alert_dialog;
    public static int progressDialog = R.layout.cs_progress_dialog;
    public static int cancelTransactionSheet = R.layout.cs_cancel_transaction_sheet;
    public static int fragmentPatternOverlay = R.layout.cs_fragment_pattern_overlay;
    public static int fragment_pattern = R.layout.cs_fragment_pattern;
    public static int fragmentIntervention = R.layout.cs_fragment_intervention;
    public static int fragment_pin = R.layout.cs_fragment_pin;
    public static int textStep = R.layout.cs_text_step;
    public static int checkStep = R.layout.cs_check_step;
    public static int fragmentApproval = R.layout.cs_fragment_approval;
    public static int fragmentSwipe = R.layout.cs_fragment_swipe;
    /**
     * Shares its name with IdResources.swipeCardLayout, which holds an R.id value instead of this
     * R.layout one.
     */
    public static int swipeCardLayout = R.layout.cs_swipe_card_layout;
    public static int paymentDetailsItem = R.layout.cs_payment_details_item;
    public static int bioAuthLayout = R.layout.cs_fragment_bio_auth;

    static {
        // Runs after the R.layout copies above, because static initializers run in textual order.
        // A lettered field left out of this block would stay 0.
        layoutIdA = 2131558433;
        layoutIdB = 2131558443;
        layoutIdC = 2131558447;
        layoutIdD = 2131558449;
        layoutIdE = 2131558451;
        layoutIdF = 2131558452;
        layoutIdG = 2131558453;
        layoutIdH = 2131558454;
        layoutIdI = 2131558456;
        layoutIdJ = 2131558457;
        layoutIdK = 2131558481;
        layoutIdL = 2131558486;
        layoutIdM = 2131558491;
        layoutIdN = 2131558495;
        layoutIdO = 2131558499;
        layoutIdP = 2131558538;
        layoutIdQ = 2131558539;
        layoutIdR = 2131558541;
        layoutIdS = 2131558558;
    }
}
