/*
 * Holds style resource ids as reassignable statics. The static block sets three lettered fields
 * from literals, and three named fields are copied from R.style.
 */
package com.lannono.sdk;

// Style resource ids.
public abstract class StyleResources {
    public static int styleIdB;
    public static int styleIdC;
    public static int styleIdA;

    public static int dialogTheme = R.style.CallsignDialogTheme;
    public static int alertDialogTheme = R.style.CallsignAlertDialogTheme;
    public static int progressDialogStyle = R.style.CallsignProgressDialogStyle;

    static {
        styleIdA = 2131951904;
        styleIdB = 2131951844;
        styleIdC = 2131951984;
    }
}
