/*
 * Holds three dimension ids copied from R.dimen and three lettered fields that the static block
 * sets to integer literals; all six are mutable public statics.
 */
package com.lannono.sdk;

// Dimension resource ids.
public abstract class DimenResources {
    public static int dimenIdA;
    public static int dimenIdB;
    public static int dimenIdC;

    public static int dotRadius = R.dimen.dot_radius;
    public static int pathStrokeWidth = R.dimen.path_stroke_width;
    public static int tickMessagePadding = R.dimen.tick_message_padding;

    static {
        dimenIdA = 2131165347;
        dimenIdB = 2131165348;
        dimenIdC = 2131165402;
    }
}
