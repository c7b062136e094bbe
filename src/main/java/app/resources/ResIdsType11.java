/*
 * Bundles nineteen public static int values that other code reads by name. The fields are static
 * and non-final, so the class needs no instance.
 */
package app.resources;

public abstract class ResIdsType11 {
/**
 * Values rise with the suffix here, but with uneven gaps.
 */
public static int  type11Id1 = 2131886120;
public static int  type11Id2 = 2131886121;
public static int  type11Id3 = 2131886122;
public static int  type11Id4 = 2131886125;
public static int  type11Id5 = 2131886323;
public static int  type11Id6 = 2131886345;
public static int  type11Id7 = 2131886375;
public static int  type11Id8 = 2131886407;
public static int  type11Id9 = 2131886408;
public static int  type11Id10 = 2131886409;
public static int  type11Id11 = 2131886410;
public static int  type11Id12 = 2131886413;
public static int  type11Id13 = 2131886419;
public static int  type11Id14 = 2131886424;
public static int  type11Id15 = 2131886438;
public static int  type11Id16 = 2131886439;
public static int  type11Id17 = 2131886440;
public static int  type11Id18 = 2131886441;
public static int  type11Id19 = 2131886452;
}
