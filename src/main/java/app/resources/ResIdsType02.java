/*
 * Holds seven public static int values that other code reads by field name.
 */
package app.resources;

public abstract class ResIdsType02 {
/**
 * These fields are not final, so readers see whatever value is current, and the fields cannot
 * serve as switch case labels.
 */
public static int  type02Id1 = 2130837505;
public static int  type02Id2 = 2130837506;
public static int  type02Id3 = 2130837519;
public static int  type02Id4 = 2130837520;
public static int  type02Id5 = 2130837521;
public static int  type02Id6 = 2130837525;
public static int  type02Id7 = 2130837526;
}
