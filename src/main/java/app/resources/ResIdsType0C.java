/*
 * Keeps seventeen public static int values in a non-instantiable holder class. None is final, so
 * every read returns the current value.
 */
package app.resources;

public abstract class ResIdsType0C {
/**
 * Within this class the values rise with the suffix, but gaps between them vary.
 */
public static int  type0CId1 = 2131558459;
public static int  type0CId2 = 2131558460;
public static int  type0CId3 = 2131558461;
public static int  type0CId4 = 2131558462;
public static int  type0CId5 = 2131558471;
public static int  type0CId6 = 2131558472;
public static int  type0CId7 = 2131558473;
public static int  type0CId8 = 2131558506;
public static int  type0CId9 = 2131558507;
public static int  type0CId10 = 2131558509;
public static int  type0CId11 = 2131558511;
public static int  type0CId12 = 2131558514;
public static int  type0CId13 = 2131558515;
public static int  type0CId14 = 2131558516;
public static int  type0CId15 = 2131558517;
public static int  type0CId16 = 2131558519;
public static int  type0CId17 = 2131558520;
}
