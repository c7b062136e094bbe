/*
 * Holds twenty-two public static int values under numbered names for direct static access. As none
 * is final, any code can overwrite a value, and readers always see the latest one.
 */
package app.resources;

public abstract class ResIdsType13 {
public static int  type13Id1 = 2131951916;
public static int  type13Id2 = 2131952038;
public static int  type13Id3 = 2131952098;
public static int  type13Id4 = 2131952142;
public static int  type13Id5 = 2131952272;
public static int  type13Id6 = 2131952337;
public static int  type13Id7 = 2131952338;
public static int  type13Id8 = 2131952339;
public static int  type13Id9 = 2131952341;
public static int  type13Id10 = 2131952346;
public static int  type13Id11 = 2131952347;
public static int  type13Id12 = 2131952359;
public static int  type13Id13 = 2131952360;
public static int  type13Id14 = 2131952368;
public static int  type13Id15 = 2131952380;
public static int  type13Id16 = 2131952386;
/**
 * This value is lower than type13Id16 above it, so the values are not sorted by suffix.
 */
public static int  type13Id17 = 2131952382;
public static int  type13Id18 = 2131952387;
public static int  type13Id19 = 2131952388;
public static int  type13Id20 = 2131952391;
public static int  type13Id21 = 2131952395;
public static int  type13Id22 = 2131952439;
}
