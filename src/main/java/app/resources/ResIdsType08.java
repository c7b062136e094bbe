/*
 * Carries eight public static int values read by field name; none is final, so each can be changed
 * at run time.
 */
package app.resources;

public abstract class ResIdsType08 {
public static int  type08Id1 = 2131230920;
public static int  type08Id2 = 2131230924;
public static int  type08Id3 = 2131231215;
public static int  type08Id4 = 2131231217;
public static int  type08Id5 = 2131231223;
public static int  type08Id6 = 2131231224;
public static int  type08Id7 = 2131231226;
public static int  type08Id8 = 2131231231;
}
