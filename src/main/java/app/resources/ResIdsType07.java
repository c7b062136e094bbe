/*
 * Holds forty-five public static int values under numbered field names for other code to read
 * directly. The class is abstract and only has static fields, so callers never create it. Any
 * field can be reassigned at run time because none is final.
 */
package app.resources;

public abstract class ResIdsType07 {
/**
 * Not final, so each read returns the current value, and the field is unusable as a switch case
 * label or annotation value.
 */
public static int  type07Id1 = 2131165568;
public static int  type07Id2 = 2131165569;
public static int  type07Id3 = 2131165581;
public static int  type07Id4 = 2131165582;
public static int  type07Id5 = 2131165583;
public static int  type07Id6 = 2131165584;
public static int  type07Id7 = 2131165585;
public static int  type07Id8 = 2131165599;
public static int  type07Id9 = 2131165600;
public static int  type07Id10 = 2131165607;
public static int  type07Id11 = 2131165608;
public static int  type07Id12 = 2131165610;
public static int  type07Id13 = 2131165629;
public static int  type07Id14 = 2131165650;
public static int  type07Id15 = 2131165662;
public static int  type07Id16 = 2131165668;
public static int  type07Id17 = 2131165669;
public static int  type07Id18 = 2131165670;
public static int  type07Id19 = 2131165671;
/**
 * Here the values fall below type07Id19, so code must not assume the values rise with the numeric
 * suffix.
 */
public static int  type07Id20 = 2131165430;
public static int  type07Id21 = 2131165431;
public static int  type07Id22 = 2131165432;
public static int  type07Id23 = 2131165435;
public static int  type07Id24 = 2131165436;
public static int  type07Id25 = 2131165437;
public static int  type07Id26 = 2131165438;
public static int  type07Id27 = 2131165439;
public static int  type07Id28 = 2131165444;
public static int  type07Id29 = 2131165448;
public static int  type07Id30 = 2131165449;
public static int  type07Id31 = 2131165454;
public static int  type07Id32 = 2131165468;
public static int  type07Id33 = 2131165469;
public static int  type07Id34 = 2131165475;
public static int  type07Id35 = 2131165524;
public static int  type07Id36 = 2131165525;
public static int  type07Id37 = 2131165526;
public static int  type07Id38 = 2131165527;
public static int  type07Id39 = 2131165529;
public static int  type07Id40 = 2131165530;
public static int  type07Id41 = 2131165531;
public static int  type07Id42 = 2131165560;
public static int  type07Id43 = 2131165561;
public static int  type07Id44 = 2131165563;
public static int  type07Id45 = 2131165567;
}
