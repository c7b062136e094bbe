/*
 * Exposes drawable resource ids as static ints. Three are final and read from R.drawable, and four
 * lettered ones are non-final and set to integer literals in the static block.
 */
package com.lannono.sdk;

// Drawable resource ids.
public abstract class DrawableResources {
    // Ids that the app's screens read by resource name.
    public static final int BACK_ARROW = R.drawable.cs_back_arrow;
    public static final int DEFAULT_LOGO = R.drawable.cs_default_logo;
    public static final int interventionIcon = R.drawable.cs_intervention_icon;
    /**
     * Unlike the final constants above, these four can be reassigned by any caller after class
     * initialization.
     */
    public static int drawableIdA;
    public static int drawableIdB;
    public static int drawableIdC;
    public static int drawableIdD;

    static {
        drawableIdA = 2131230836;
        drawableIdB = 2131230891;
        drawableIdC = 2131230908;
        drawableIdD = 2131231210;
    }
}
