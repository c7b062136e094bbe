/*
 * Gathers nine public static int values into a non-instantiable holder; every field stays
 * reassignable because none is final.
 */
package app.resources;

public abstract class ResIdsType06 {
public static int  type06Id1 = 2131099861;
public static int  type06Id2 = 2131099865;
public static int  type06Id3 = 2131099866;
public static int  type06Id4 = 2131099867;
public static int  type06Id5 = 2131099868;
public static int  type06Id6 = 2131099944;
public static int  type06Id7 = 2131099962;
public static int  type06Id8 = 2131099963;
public static int  type06Id9 = 2131099966;
}
