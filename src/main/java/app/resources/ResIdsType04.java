/*
 * Keeps thirty-nine public static int values in one holder class that other code reads by field
 * name. The fields are plain static fields, so the class never needs an instance, and any code may
 * overwrite a value while others read it.
 */
package app.resources;

/**
 * Being abstract only blocks direct instantiation, since the class declares no abstract members.
 */
public abstract class ResIdsType04 {
/**
 * Because the field is not final, its value is not a compile-time constant; other classes fetch it
 * at run time rather than inlining it.
 */
public static int  type04Id1 = 2130969309;
public static int  type04Id2 = 2130969368;
public static int  type04Id3 = 2130969369;
public static int  type04Id4 = 2130969370;
public static int  type04Id5 = 2130969394;
public static int  type04Id6 = 2130969395;
public static int  type04Id7 = 2130969396;
public static int  type04Id8 = 2130969397;
public static int  type04Id9 = 2130969398;
public static int  type04Id10 = 2130969468;
public static int  type04Id11 = 2130969489;
public static int  type04Id12 = 2130969500;
public static int  type04Id13 = 2130969530;
/**
 * From here the values drop below type04Id13, so the suffix order does not follow the numeric
 * order of the values.
 */
public static int  type04Id14 = 2130968633;
public static int  type04Id15 = 2130968640;
public static int  type04Id16 = 2130968659;
public static int  type04Id17 = 2130968681;
public static int  type04Id18 = 2130968682;
public static int  type04Id19 = 2130968683;
public static int  type04Id20 = 2130968684;
public static int  type04Id21 = 2130968734;
public static int  type04Id22 = 2130968745;
public static int  type04Id23 = 2130968760;
public static int  type04Id24 = 2130968788;
public static int  type04Id25 = 2130968789;
public static int  type04Id26 = 2130968797;
public static int  type04Id27 = 2130968798;
public static int  type04Id28 = 2130968801;
public static int  type04Id29 = 2130968805;
public static int  type04Id30 = 2130968909;
public static int  type04Id31 = 2130968911;
public static int  type04Id32 = 2130968912;
public static int  type04Id33 = 2130968944;
public static int  type04Id34 = 2130968960;
public static int  type04Id35 = 2130969042;
public static int  type04Id36 = 2130969176;
public static int  type04Id37 = 2130969186;
public static int  type04Id38 = 2130969188;
public static int  type04Id39 = 2130969189;
}
