/*
 * Holds two public static int values; both are non-final and can be reassigned.
 */
package app.resources;

public abstract class ResIdsType0B {
public static int  type0BId1 = 2131427330;
public static int  type0BId2 = 2131427345;
}
