/*
 * Stores thirty-six public static int values for other code to read by field name. The abstract
 * class is never instantiated, and since no field is final, every value can be reassigned and is
 * read afresh on each access.
 */
package app.resources;

public abstract class ResIdsType0A {
/**
 * Values from type0AId1 to type0AId10 are higher than those that follow, so sorting by suffix and
 * by value gives different orders.
 */
public static int  type0AId1 = 2131362387;
public static int  type0AId2 = 2131362388;
public static int  type0AId3 = 2131362389;
public static int  type0AId4 = 2131362465;
public static int  type0AId5 = 2131362466;
public static int  type0AId6 = 2131362467;
public static int  type0AId7 = 2131362468;
public static int  type0AId8 = 2131362469;
public static int  type0AId9 = 2131362470;
public static int  type0AId10 = 2131362480;
/**
 * This value is lower than type0AId10, where the numeric order breaks from the suffix order.
 */
public static int  type0AId11 = 2131361924;
public static int  type0AId12 = 2131361953;
public static int  type0AId13 = 2131361962;
public static int  type0AId14 = 2131362035;
public static int  type0AId15 = 2131362037;
public static int  type0AId16 = 2131362038;
public static int  type0AId17 = 2131362111;
public static int  type0AId18 = 2131362140;
public static int  type0AId19 = 2131362188;
public static int  type0AId20 = 2131362190;
public static int  type0AId21 = 2131362191;
public static int  type0AId22 = 2131362192;
public static int  type0AId23 = 2131362193;
public static int  type0AId24 = 2131362196;
public static int  type0AId25 = 2131362197;
public static int  type0AId26 = 2131362198;
public static int  type0AId27 = 2131362199;
public static int  type0AId28 = 2131362200;
public static int  type0AId29 = 2131362203;
public static int  type0AId30 = 2131362204;
public static int  type0AId31 = 2131362205;
public static int  type0AId32 = 2131362206;
public static int  type0AId33 = 2131362210;
public static int  type0AId34 = 2131362212;
public static int  type0AId35 = 2131362216;
public static int  type0AId36 = 2131362322;
}
