/*
 * Holds one public static int value, which can be reassigned.
 */
package app.resources;

public abstract class ResIdsType10 {
public static int  type10Id1 = 2131755008;
}
