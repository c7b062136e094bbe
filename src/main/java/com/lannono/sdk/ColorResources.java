/*
 * Holds color resource ids as public static ints on an abstract class that has only static
 * members, so it is never instantiated. Fourteen lettered fields get integer literals in the
 * static block. Thirteen named fields copy their values from R.color when the class is first
 * initialized.
 */
package com.lannono.sdk;

// Color resource ids.
public abstract class ColorResources {
    /**
     * These fields have no initializer, so each holds 0 until the static block assigns it. They
     * are declared in a different order from the one they are assigned in, which has no effect
     * because every one of them is set in that block.
     */
    public static int colorIdA;
    public static int colorIdC;
    public static int colorIdD;
    public static int colorIdE;
    public static int colorIdF;
    public static int colorIdG;
    public static int colorIdH;
    public static int colorIdI;
    public static int colorIdK;
    public static int colorIdB;
    public static int colorIdL;
    public static int colorIdN;
    public static int colorIdM;
    public static int colorIdJ;

    /**
     * None of these fields is final, so any code can overwrite an entry at run time, and later
     * readers then see the new id.
     */
    public static int patternHighlight = R.color.pattern_highlight;
    public static int dotOuterDefault = R.color.dot_outer_default;
    public static int patternBackground = R.color.pattern_background;
    public static int pathColor = R.color.path_color;
    public static int pathBlendColor = R.color.path_blend_color;
    public static int patternWrong = R.color.pattern_wrong;
    public static int patternCorrect = R.color.pattern_correct;
    public static int dotInactive = R.color.dot_inactive;
    public static int tickMessageText = R.color.tick_message_text;
    public static int refresh_color = R.color.refresh_color;
    public static int activeStepText = R.color.active_step_text;
    public static int inactiveStepText = R.color.inactive_step_text;
    public static int link_highlight = R.color.link_highlight;

    static {
        // Runs once, at class initialization, after the R.color initializers above, because Java
        // runs static initializers in textual order.
        colorIdA = 2131099711;
        colorIdB = 2131099739;
        colorIdC = 2131099767;
        colorIdD = 2131099768;
        colorIdE = 2131099777;
        colorIdF = 2131099778;
        colorIdG = 2131099779;
        colorIdH = 2131099780;
        colorIdI = 2131099781;
        colorIdJ = 2131099799;
        colorIdK = 2131099802;
        colorIdL = 2131099826;
        colorIdM = 2131099969;
        colorIdN = 2131099970;
    }
}
