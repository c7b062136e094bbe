/*
 * Holds fixed tables of int ids in 94 public static arrays, STYLEABLE_1 through STYLEABLE_94, plus
 * int constants that hold zero-based positions within some of those arrays. A caller pairs an
 * array with a constant that carries the same number, so STYLEABLE_87[STYLEABLE_87_INDEX_39] reads
 * position 39 of a 62-entry array. All position constants come first, in one comma-separated
 * declaration that interleaves arrays, so a constant's array comes from its name and not from
 * where it sits. There are no methods. Static fields initialize once, in textual order, when the
 * class is initialized, so every constant is set before any array is built.
 */
package app.resources;

/**
 * Attribute id arrays for styled views, each followed by the positions of its entries
 * that the app reads, named STYLEABLE_n_INDEX_i for position i in STYLEABLE_n.
 */
public abstract class ResourceIds {
   /**
    * Each hex literal equals the position it names: STYLEABLE_87_INDEX_39 = 0x27 = 2*16+7 = 39,
    * and STYLEABLE_87_INDEX_61 = 0x3D = 3*16+13 = 61. A value must stay below the length of the
    * array in its name, or the read throws ArrayIndexOutOfBoundsException. Some arrays have
    * positions with no constant, such as position 37 of STYLEABLE_25 or positions 52 and 53 of
    * STYLEABLE_87. The fields are static but not final, so they are not compile-time constants and
    * cannot be used as switch case labels.
    */
   public static int STYLEABLE_25_INDEX_7 = 0x07,
         STYLEABLE_34_INDEX_4 = 0x04,
         STYLEABLE_51_INDEX_7 = 0x07,
         STYLEABLE_59_INDEX_1 = 0x01,
         STYLEABLE_85_INDEX_3 = 0x03,
         STYLEABLE_87_INDEX_39 = 0x27,
         STYLEABLE_25_INDEX_8 = 0x08,
         STYLEABLE_51_INDEX_8 = 0x08,
         STYLEABLE_85_INDEX_4 = 0x04,
         STYLEABLE_87_INDEX_40 = 0x28,
         STYLEABLE_25_INDEX_9 = 0x09,
         STYLEABLE_35_INDEX_0 = 0x00,
         STYLEABLE_51_INDEX_9 = 0x09,
         STYLEABLE_60_INDEX_0 = 0x00,
         STYLEABLE_85_INDEX_5 = 0x05,
         STYLEABLE_87_INDEX_41 = 0x29,
         STYLEABLE_25_INDEX_10 = 0x0a,
         STYLEABLE_35_INDEX_1 = 0x01,
         STYLEABLE_51_INDEX_10 = 0x0a,
         STYLEABLE_60_INDEX_1 = 0x01,
         STYLEABLE_85_INDEX_6 = 0x06,
         STYLEABLE_87_INDEX_42 = 0x2a,
         STYLEABLE_20_INDEX_0 = 0x00,
         STYLEABLE_25_INDEX_11 = 0x0b,
         STYLEABLE_51_INDEX_11 = 0x0b,
         STYLEABLE_60_INDEX_2 = 0x02,
         STYLEABLE_85_INDEX_7 = 0x07,
         STYLEABLE_87_INDEX_43 = 0x2b,
         STYLEABLE_20_INDEX_1 = 0x01,
         STYLEABLE_25_INDEX_12 = 0x0c,
         STYLEABLE_36_INDEX_0 = 0x00,
         STYLEABLE_51_INDEX_12 = 0x0c,
         STYLEABLE_85_INDEX_8 = 0x08,
         STYLEABLE_87_INDEX_44 = 0x2c,
         STYLEABLE_20_INDEX_2 = 0x02,
         STYLEABLE_25_INDEX_13 = 0x0d,
         STYLEABLE_36_INDEX_1 = 0x01,
         STYLEABLE_51_INDEX_13 = 0x0d,
         STYLEABLE_85_INDEX_9 = 0x09,
         STYLEABLE_87_INDEX_45 = 0x2d,
         STYLEABLE_20_INDEX_3 = 0x03,
         STYLEABLE_25_INDEX_14 = 0x0e,
         STYLEABLE_36_INDEX_2 = 0x02,
         STYLEABLE_51_INDEX_14 = 0x0e,
         STYLEABLE_85_INDEX_10 = 0x0a,
         STYLEABLE_87_INDEX_46 = 0x2e,
         STYLEABLE_20_INDEX_4 = 0x04,
         STYLEABLE_25_INDEX_15 = 0x0f,
         STYLEABLE_36_INDEX_3 = 0x03,
         STYLEABLE_51_INDEX_15 = 0x0f,
         STYLEABLE_85_INDEX_12 = 0x0c,
         STYLEABLE_87_INDEX_47 = 0x2f,
         STYLEABLE_20_INDEX_5 = 0x05,
         STYLEABLE_25_INDEX_16 = 0x10,
         STYLEABLE_36_INDEX_4 = 0x04,
         STYLEABLE_51_INDEX_16 = 0x10,
         STYLEABLE_85_INDEX_14 = 0x0e,
         STYLEABLE_87_INDEX_48 = 0x30,
         STYLEABLE_20_INDEX_6 = 0x06,
         STYLEABLE_25_INDEX_17 = 0x11,
         STYLEABLE_36_INDEX_5 = 0x05,
         STYLEABLE_51_INDEX_19 = 0x13,
         STYLEABLE_87_INDEX_49 = 0x31,
         STYLEABLE_20_INDEX_7 = 0x07,
         STYLEABLE_25_INDEX_18 = 0x12,
         STYLEABLE_36_INDEX_6 = 0x06,
         STYLEABLE_51_INDEX_20 = 0x14,
         STYLEABLE_86_INDEX_0 = 0x00,
         STYLEABLE_87_INDEX_50 = 0x32,
         STYLEABLE_20_INDEX_8 = 0x08,
         STYLEABLE_25_INDEX_19 = 0x13,
         STYLEABLE_36_INDEX_7 = 0x07,
         STYLEABLE_87_INDEX_51 = 0x33,
         STYLEABLE_20_INDEX_9 = 0x09,
         STYLEABLE_25_INDEX_20 = 0x14,
         STYLEABLE_36_INDEX_8 = 0x08,
         STYLEABLE_87_INDEX_0 = 0x00,
         STYLEABLE_87_INDEX_54 = 0x36,
         STYLEABLE_20_INDEX_10 = 0x0a,
         STYLEABLE_25_INDEX_21 = 0x15,
         STYLEABLE_36_INDEX_9 = 0x09,
         STYLEABLE_53_INDEX_1 = 0x01,
         STYLEABLE_87_INDEX_1 = 0x01,
         STYLEABLE_87_INDEX_55 = 0x37,
         STYLEABLE_25_INDEX_22 = 0x16,
         STYLEABLE_36_INDEX_10 = 0x0a,
         STYLEABLE_53_INDEX_2 = 0x02,
         STYLEABLE_87_INDEX_2 = 0x02,
         STYLEABLE_87_INDEX_56 = 0x38,
         STYLEABLE_21_INDEX_0 = 0x00,
         STYLEABLE_25_INDEX_23 = 0x17,
         STYLEABLE_36_INDEX_11 = 0x0b,
         STYLEABLE_53_INDEX_3 = 0x03,
         STYLEABLE_71_INDEX_0 = 0x00,
         STYLEABLE_87_INDEX_3 = 0x03,
         STYLEABLE_87_INDEX_57 = 0x39,
         STYLEABLE_21_INDEX_1 = 0x01,
         STYLEABLE_25_INDEX_24 = 0x18,
         STYLEABLE_36_INDEX_12 = 0x0c,
         STYLEABLE_53_INDEX_4 = 0x04,
         STYLEABLE_87_INDEX_4 = 0x04,
         STYLEABLE_87_INDEX_58 = 0x3a,
         STYLEABLE_21_INDEX_2 = 0x02,
         STYLEABLE_25_INDEX_25 = 0x19,
         STYLEABLE_36_INDEX_15 = 0x0f,
         STYLEABLE_53_INDEX_5 = 0x05,
         STYLEABLE_87_INDEX_5 = 0x05,
         STYLEABLE_87_INDEX_59 = 0x3b,
         STYLEABLE_21_INDEX_3 = 0x03,
         STYLEABLE_25_INDEX_26 = 0x1a,
         STYLEABLE_36_INDEX_16 = 0x10,
         STYLEABLE_53_INDEX_6 = 0x06,
         STYLEABLE_73_INDEX_0 = 0x00,
         STYLEABLE_87_INDEX_6 = 0x06,
         STYLEABLE_87_INDEX_60 = 0x3c,
         STYLEABLE_21_INDEX_4 = 0x04,
         STYLEABLE_25_INDEX_27 = 0x1b,
         STYLEABLE_53_INDEX_7 = 0x07,
         STYLEABLE_73_INDEX_1 = 0x01,
         STYLEABLE_87_INDEX_7 = 0x07,
         STYLEABLE_87_INDEX_61 = 0x3d,
         STYLEABLE_21_INDEX_5 = 0x05,
         STYLEABLE_25_INDEX_28 = 0x1c,
         STYLEABLE_37_INDEX_0 = 0x00,
         STYLEABLE_53_INDEX_8 = 0x08,
         STYLEABLE_73_INDEX_2 = 0x02,
         STYLEABLE_87_INDEX_8 = 0x08,
         STYLEABLE_21_INDEX_6 = 0x06,
         STYLEABLE_25_INDEX_29 = 0x1d,
         STYLEABLE_73_INDEX_3 = 0x03,
         STYLEABLE_87_INDEX_9 = 0x09,
         STYLEABLE_88_INDEX_0 = 0x00,
         STYLEABLE_21_INDEX_7 = 0x07,
         STYLEABLE_25_INDEX_30 = 0x1e,
         STYLEABLE_38_INDEX_0 = 0x00,
         STYLEABLE_54_INDEX_0 = 0x00,
         STYLEABLE_73_INDEX_4 = 0x04,
         STYLEABLE_87_INDEX_10 = 0x0a,
         STYLEABLE_88_INDEX_1 = 0x01,
         STYLEABLE_21_INDEX_8 = 0x08,
         STYLEABLE_25_INDEX_31 = 0x1f,
         STYLEABLE_38_INDEX_1 = 0x01,
         STYLEABLE_54_INDEX_1 = 0x01,
         STYLEABLE_73_INDEX_5 = 0x05,
         STYLEABLE_87_INDEX_11 = 0x0b,
         STYLEABLE_88_INDEX_2 = 0x02,
         STYLEABLE_21_INDEX_9 = 0x09,
         STYLEABLE_25_INDEX_32 = 0x20,
         STYLEABLE_54_INDEX_2 = 0x02,
         STYLEABLE_73_INDEX_6 = 0x06,
         STYLEABLE_87_INDEX_12 = 0x0c,
         STYLEABLE_21_INDEX_10 = 0x0a,
         STYLEABLE_25_INDEX_33 = 0x21,
         STYLEABLE_54_INDEX_3 = 0x03,
         STYLEABLE_73_INDEX_7 = 0x07,
         STYLEABLE_87_INDEX_13 = 0x0d,
         STYLEABLE_21_INDEX_11 = 0x0b,
         STYLEABLE_25_INDEX_34 = 0x22,
         STYLEABLE_54_INDEX_4 = 0x04,
         STYLEABLE_73_INDEX_8 = 0x08,
         STYLEABLE_87_INDEX_14 = 0x0e,
         STYLEABLE_25_INDEX_35 = 0x23,
         STYLEABLE_41_INDEX_0 = 0x00,
         STYLEABLE_54_INDEX_5 = 0x05,
         STYLEABLE_73_INDEX_9 = 0x09,
         STYLEABLE_87_INDEX_15 = 0x0f,
         STYLEABLE_22_INDEX_0 = 0x00,
         STYLEABLE_25_INDEX_36 = 0x24,
         STYLEABLE_41_INDEX_1 = 0x01,
         STYLEABLE_54_INDEX_6 = 0x06,
         STYLEABLE_87_INDEX_16 = 0x10,
         STYLEABLE_22_INDEX_1 = 0x01,
         STYLEABLE_25_INDEX_38 = 0x26,
         STYLEABLE_41_INDEX_2 = 0x02,
         STYLEABLE_54_INDEX_7 = 0x07,
         STYLEABLE_87_INDEX_17 = 0x11,
         STYLEABLE_22_INDEX_2 = 0x02,
         STYLEABLE_25_INDEX_39 = 0x27,
         STYLEABLE_54_INDEX_8 = 0x08,
         STYLEABLE_87_INDEX_18 = 0x12,
         STYLEABLE_22_INDEX_3 = 0x03,
         STYLEABLE_25_INDEX_40 = 0x28,
         STYLEABLE_54_INDEX_9 = 0x09,
         STYLEABLE_87_INDEX_19 = 0x13,
         STYLEABLE_22_INDEX_4 = 0x04,
         STYLEABLE_77_INDEX_0 = 0x00,
         STYLEABLE_87_INDEX_20 = 0x14,
         STYLEABLE_22_INDEX_5 = 0x05,
         STYLEABLE_26_INDEX_0 = 0x00,
         STYLEABLE_44_INDEX_0 = 0x00,
         STYLEABLE_55_INDEX_0 = 0x00,
         STYLEABLE_77_INDEX_1 = 0x01,
         STYLEABLE_87_INDEX_21 = 0x15,
         STYLEABLE_22_INDEX_6 = 0x06,
         STYLEABLE_26_INDEX_1 = 0x01,
         STYLEABLE_44_INDEX_1 = 0x01,
         STYLEABLE_55_INDEX_1 = 0x01,
         STYLEABLE_77_INDEX_2 = 0x02,
         STYLEABLE_87_INDEX_22 = 0x16,
         STYLEABLE_22_INDEX_7 = 0x07,
         STYLEABLE_26_INDEX_2 = 0x02,
         STYLEABLE_44_INDEX_2 = 0x02,
         STYLEABLE_55_INDEX_2 = 0x02,
         STYLEABLE_77_INDEX_3 = 0x03,
         STYLEABLE_87_INDEX_23 = 0x17,
         STYLEABLE_11_INDEX_0 = 0x00,
         STYLEABLE_22_INDEX_8 = 0x08,
         STYLEABLE_26_INDEX_3 = 0x03,
         STYLEABLE_55_INDEX_3 = 0x03,
         STYLEABLE_77_INDEX_4 = 0x04,
         STYLEABLE_87_INDEX_24 = 0x18,
         STYLEABLE_11_INDEX_1 = 0x01,
         STYLEABLE_22_INDEX_9 = 0x09,
         STYLEABLE_26_INDEX_4 = 0x04,
         STYLEABLE_55_INDEX_4 = 0x04,
         STYLEABLE_77_INDEX_5 = 0x05,
         STYLEABLE_87_INDEX_25 = 0x19,
         STYLEABLE_11_INDEX_2 = 0x02,
         STYLEABLE_22_INDEX_10 = 0x0a,
         STYLEABLE_26_INDEX_5 = 0x05,
         STYLEABLE_55_INDEX_8 = 0x08,
         STYLEABLE_77_INDEX_6 = 0x06,
         STYLEABLE_87_INDEX_26 = 0x1a,
         STYLEABLE_11_INDEX_3 = 0x03,
         STYLEABLE_22_INDEX_11 = 0x0b,
         STYLEABLE_26_INDEX_6 = 0x06,
         STYLEABLE_55_INDEX_9 = 0x09,
         STYLEABLE_77_INDEX_7 = 0x07,
         STYLEABLE_87_INDEX_27 = 0x1b,
         STYLEABLE_11_INDEX_4 = 0x04,
         STYLEABLE_87_INDEX_28 = 0x1c,
         STYLEABLE_11_INDEX_5 = 0x05,
         STYLEABLE_56_INDEX_0 = 0x00,
         STYLEABLE_87_INDEX_29 = 0x1d,
         STYLEABLE_11_INDEX_6 = 0x06,
         STYLEABLE_24_INDEX_3 = 0x03,
         STYLEABLE_50_INDEX_0 = 0x00,
         STYLEABLE_56_INDEX_1 = 0x01,
         STYLEABLE_87_INDEX_30 = 0x1e,
         STYLEABLE_11_INDEX_7 = 0x07,
         STYLEABLE_87_INDEX_31 = 0x1f,
         STYLEABLE_25_INDEX_0 = 0x00,
         STYLEABLE_51_INDEX_0 = 0x00,
         STYLEABLE_57_INDEX_0 = 0x00,
         STYLEABLE_87_INDEX_32 = 0x20,
         STYLEABLE_25_INDEX_1 = 0x01,
         STYLEABLE_51_INDEX_1 = 0x01,
         STYLEABLE_57_INDEX_1 = 0x01,
         STYLEABLE_87_INDEX_33 = 0x21,
         STYLEABLE_13_INDEX_0 = 0x00,
         STYLEABLE_25_INDEX_2 = 0x02,
         STYLEABLE_51_INDEX_2 = 0x02,
         STYLEABLE_87_INDEX_34 = 0x22,
         STYLEABLE_13_INDEX_1 = 0x01,
         STYLEABLE_25_INDEX_3 = 0x03,
         STYLEABLE_51_INDEX_3 = 0x03,
         STYLEABLE_58_INDEX_0 = 0x00,
         STYLEABLE_87_INDEX_35 = 0x23,
         STYLEABLE_25_INDEX_4 = 0x04,
         STYLEABLE_34_INDEX_1 = 0x01,
         STYLEABLE_51_INDEX_4 = 0x04,
         STYLEABLE_58_INDEX_1 = 0x01,
         STYLEABLE_85_INDEX_0 = 0x00,
         STYLEABLE_87_INDEX_36 = 0x24,
         STYLEABLE_25_INDEX_5 = 0x05,
         STYLEABLE_34_INDEX_2 = 0x02,
         STYLEABLE_51_INDEX_5 = 0x05,
         STYLEABLE_85_INDEX_1 = 0x01,
         STYLEABLE_87_INDEX_37 = 0x25,
         STYLEABLE_25_INDEX_6 = 0x06,
         STYLEABLE_34_INDEX_3 = 0x03,
         STYLEABLE_51_INDEX_6 = 0x06,
         STYLEABLE_59_INDEX_0 = 0x00,
         STYLEABLE_85_INDEX_2 = 0x02,
         STYLEABLE_87_INDEX_38 = 0x26;
   /**
    * Holds 29 ids in ascending order, so valid positions run from 0 to 28. No position constant in
    * this class names an entry of this array.
    */
   public static int[] STYLEABLE_1 = new int[] {
         0x7F010047,
         0x7F01004E,
         0x7F01004F,
         0x7F0100F1,
         0x7F0100F2,
         0x7F0100F3,
         0x7F0100F4,
         0x7F0100F5,
         0x7F0100F6,
         0x7F01011A,
         0x7F010133,
         0x7F010134,
         0x7F01014E,
         0x7F0101AA,
         0x7F0101B0,
         0x7F0101B6,
         0x7F0101B7,
         0x7F0101BA,
         0x7F0101CD,
         0x7F0101DC,
         0x7F010250,
         0x7F010290,
         0x7F0102C2,
         0x7F0102D5,
         0x7F0102D6,
         0x7F01033E,
         0x7F010341,
         0x7F0103AD,
         0x7F0103B7};
   /**
    * Holds a single entry, so 0 is the only valid position.
    */
   public static int[] STYLEABLE_2 = new int[] {
         0x010100B3};
   /**
    * Holds a single entry, so 0 is the only valid position. The same value is the first entry of
    * STYLEABLE_90.
    */
   public static int[] STYLEABLE_3 = new int[] {
         0x0101013F};
   /**
    * Has length 0. Any index throws ArrayIndexOutOfBoundsException, and a loop over it runs zero
    * times.
    */
   public static int[] STYLEABLE_4 = new int[] {};
   /**
    * Holds six ids. Five of them, 0x7F010047, 0x7F01004E, 0x7F0101AA, 0x7F010341 and 0x7F0103B7,
    * also appear in STYLEABLE_1, but at different positions.
    */
   public static int[] STYLEABLE_5 = new int[] {
         0x7F010047,
         0x7F01004E,
         0x7F0100CB,
         0x7F0101AA,
         0x7F010341,
         0x7F0103B7};
   /**
    * Holds two ids, at positions 0 and 1.
    */
   public static int[] STYLEABLE_6 = new int[] {
         0x7F010166,
         0x7F0101CE};
   /**
    * Holds eight ids in ascending order, with one 0x0101 value followed by seven 0x7F01 values.
    */
   public static int[] STYLEABLE_7 = new int[] {
         0x010100F2,
         0x7F010080,
         0x7F010081,
         0x7F010245,
         0x7F010246,
         0x7F01028D,
         0x7F010310,
         0x7F010312};
   /**
    * Holds six ids. STYLEABLE_79 holds the same values in the same order, but the two are separate
    * array objects.
    */
   public static int[] STYLEABLE_8 = new int[] {
         0x0101011C,
         0x01010194,
         0x01010195,
         0x01010196,
         0x0101030C,
         0x0101030D};
   /**
    * Holds two ids. Its second value, 0x01010199, is also the first entry of STYLEABLE_10 and the
    * only entry of STYLEABLE_80.
    */
   public static int[] STYLEABLE_9 = new int[] {
         0x010100D0,
         0x01010199};
   /**
    * Holds four ids, at positions 0 to 3.
    */
   public static int[] STYLEABLE_10 = new int[] {
         0x01010199,
         0x01010449,
         0x0101044A,
         0x0101044B};
   /**
    * Holds eight ids, and every position has a constant, STYLEABLE_11_INDEX_0 through
    * STYLEABLE_11_INDEX_7. For example, INDEX_7 = 0x07 reads the last entry, 0x7F010338.
    */
   public static int[] STYLEABLE_11 = new int[] {
         0x010100D4,
         0x0101048F,
         0x01010540,
         0x7F01014E,
         0x7F010167,
         0x7F01023C,
         0x7F01023D,
         0x7F010338};
   /**
    * Holds four ids, at positions 0 to 3.
    */
   public static int[] STYLEABLE_12 = new int[] {
         0x7F010332,
         0x7F010333,
         0x7F010335,
         0x7F010336};
   /**
    * Holds two ids, both named: STYLEABLE_13_INDEX_0 reads 0x7F010239 and STYLEABLE_13_INDEX_1
    * reads 0x7F01023A.
    */
   public static int[] STYLEABLE_13 = new int[] {
         0x7F010239,
         0x7F01023A};
   /**
    * Holds four ids: one 0x0101 value, then three 0x7F01 values.
    */
   public static int[] STYLEABLE_14 = new int[] {
         0x01010119,
         0x7F010329,
         0x7F0103AB,
         0x7F0103AC};
   /**
    * Holds four ids: one 0x0101 value, then three 0x7F01 values.
    */
   public static int[] STYLEABLE_15 = new int[] {
         0x01010142,
         0x7F0103A8,
         0x7F0103A9,
         0x7F0103AA};
   /**
    * Holds seven ids, all in the 0x0101 range and in ascending order.
    */
   public static int[] STYLEABLE_16 = new int[] {
         0x01010034,
         0x0101016D,
         0x0101016E,
         0x0101016F,
         0x01010170,
         0x01010392,
         0x01010393};
   /**
    * Holds 22 ids, so positions run from 0 to 21. Its first value, 0x01010034, also opens
    * STYLEABLE_25, STYLEABLE_60, STYLEABLE_88 and STYLEABLE_90.
    */
   public static int[] STYLEABLE_17 = new int[] {
         0x01010034,
         0x7F010041,
         0x7F010042,
         0x7F010043,
         0x7F010044,
         0x7F010045,
         0x7F01013C,
         0x7F01013D,
         0x7F01013E,
         0x7F01013F,
         0x7F010141,
         0x7F010142,
         0x7F010143,
         0x7F010144,
         0x7F010151,
         0x7F01017F,
         0x7F010195,
         0x7F01019E,
         0x7F0101F3,
         0x7F01023F,
         0x7F010370,
         0x7F010392};
   /**
    * At 127 entries this is the largest array here, so positions run from 0 to 126. No position
    * constant in this class names one of its entries.
    */
   public static int[] STYLEABLE_18 = new int[] {
         0x01010057,
         0x010100AE,
         0x7F010002,
         0x7F010003,
         0x7F010004,
         0x7F010005,
         0x7F010006,
         0x7F010007,
         0x7F010008,
         0x7F010009,
         0x7F01000A,
         0x7F01000B,
         0x7F01000C,
         0x7F01000D,
         0x7F01000E,
         0x7F010010,
         0x7F010011,
         0x7F010012,
         0x7F010013,
         0x7F010014,
         0x7F010015,
         0x7F010016,
         0x7F010017,
         0x7F010018,
         0x7F010019,
         0x7F01001A,
         0x7F01001B,
         0x7F01001C,
         0x7F01001D,
         0x7F01001E,
         0x7F01001F,
         0x7F010020,
         0x7F010021,
         0x7F010022,
         0x7F010027,
         0x7F01002A,
         0x7F01002B,
         0x7F01002C,
         0x7F01002D,
         0x7F010040,
         0x7F010068,
         0x7F010079,
         0x7F01007A,
         0x7F01007B,
         0x7F01007C,
         0x7F01007D,
         0x7F010083,
         0x7F010084,
         0x7F01009E,
         0x7F0100A5,
         0x7F0100D1,
         0x7F0100D2,
         0x7F0100D3,
         0x7F0100D4,
         0x7F0100D5,
         0x7F0100D6,
         0x7F0100D7,
         0x7F0100DE,
         0x7F0100DF,
         0x7F0100E6,
         0x7F0100FE,
         0x7F01012A,
         0x7F01012F,
         0x7F010130,
         0x7F010135,
         0x7F010137,
         0x7F010146,
         0x7F010147,
         0x7F01014A,
         0x7F01014B,
         0x7F01014D,
         0x7F0101B6,
         0x7F0101C8,
         0x7F010241,
         0x7F010242,
         0x7F010243,
         0x7F010244,
         0x7F010247,
         0x7F010248,
         0x7F010249,
         0x7F01024A,
         0x7F01024B,
         0x7F01024C,
         0x7F01024D,
         0x7F01024E,
         0x7F01024F,
         0x7F0102A9,
         0x7F0102AA,
         0x7F0102AB,
         0x7F0102C1,
         0x7F0102C3,
         0x7F0102DD,
         0x7F0102DF,
         0x7F0102E0,
         0x7F0102E1,
         0x7F0102F8,
         0x7F0102FD,
         0x7F0102FF,
         0x7F010300,
         0x7F01031D,
         0x7F01031E,
         0x7F01034E,
         0x7F01037B,
         0x7F01037D,
         0x7F01037E,
         0x7F01037F,
         0x7F010381,
         0x7F010382,
         0x7F010383,
         0x7F010384,
         0x7F01038C,
         0x7F01038D,
         0x7F0103B9,
         0x7F0103BA,
         0x7F0103BB,
         0x7F0103BC,
         0x7F0103DA,
         0x7F0103E9,
         0x7F0103EA,
         0x7F0103EB,
         0x7F0103EC,
         0x7F0103ED,
         0x7F0103EE,
         0x7F0103EF,
         0x7F0103F0,
         0x7F0103F1,
         0x7F0103F2};
   /**
    * Holds seven ids in ascending order, at positions 0 to 6.
    */
   public static int[] STYLEABLE_19 = new int[] {
         0x7F010048,
         0x7F010052,
         0x7F010054,
         0x7F0101B8,
         0x7F010269,
         0x7F010295,
         0x7F0103D9};
   /**
    * Holds eleven ids, all named STYLEABLE_20_INDEX_0 to STYLEABLE_20_INDEX_10. INDEX_10 = 0x0a =
    * 10 reads the last entry, 0x7F0102A6. Its last three values match the three entries of
    * STYLEABLE_44, but they sit at positions 8 to 10 here rather than 0 to 2.
    */
   public static int[] STYLEABLE_20 = new int[] {
         0x7F010050,
         0x7F01014E,
         0x7F010171,
         0x7F010172,
         0x7F010173,
         0x7F010174,
         0x7F010175,
         0x7F0101B1,
         0x7F0102A3,
         0x7F0102A5,
         0x7F0102A6};
   /**
    * Holds twelve ids, all named by INDEX_0 to INDEX_11. Its first two values equal the first two
    * of STYLEABLE_20, so STYLEABLE_21_INDEX_1 and STYLEABLE_20_INDEX_1 both select 0x7F01014E.
    */
   public static int[] STYLEABLE_21 = new int[] {
         0x7F010050,
         0x7F01014E,
         0x7F0101D4,
         0x7F0101D7,
         0x7F0101D9,
         0x7F0101DA,
         0x7F0101DD,
         0x7F0101E9,
         0x7F0101EA,
         0x7F0101EB,
         0x7F0101F2,
         0x7F010270};
   /**
    * Holds 13 ids, and constants cover positions 0 to 11. INDEX_11 = 0x0b = 11 reads 0x7F010303.
    * Position 12, the last entry 0x7F010306, has no constant.
    */
   public static int[] STYLEABLE_22 = new int[] {
         0x01010440,
         0x7F010050,
         0x7F01005B,
         0x7F01005C,
         0x7F01005D,
         0x7F01005E,
         0x7F01005F,
         0x7F010061,
         0x7F010062,
         0x7F010063,
         0x7F0101A4,
         0x7F010303,
         0x7F010306};
   /**
    * Holds one id, so 0 is the only valid position.
    */
   public static int[] STYLEABLE_23 = new int[] {
         0x7F010031};
   /**
    * Holds 13 ids, but only STYLEABLE_24_INDEX_3 names a position. Counting 0x0101013F,
    * 0x01010140, 0x7F010087, 0x7F010088 gives position 3 = 0x7F010088.
    */
   public static int[] STYLEABLE_24 = new int[] {
         0x0101013F,
         0x01010140,
         0x7F010087,
         0x7F010088,
         0x7F010089,
         0x7F01008B,
         0x7F01008C,
         0x7F01008D,
         0x7F0100F7,
         0x7F0100F8,
         0x7F0100F9,
         0x7F0100FA,
         0x7F0100FB};
   /**
    * Holds 41 ids, and constants exist for every position from 0 to 40 except 37. INDEX_36 = 0x24
    * = 36 reads 0x7F010303, INDEX_38 = 0x26 reads 0x7F01030C, and INDEX_40 = 0x28 reads the last
    * entry, 0x7F010397. Position 37 holds 0x7F010306.
    */
   public static int[] STYLEABLE_25 = new int[] {
         0x01010034,
         0x01010098,
         0x010100AB,
         0x0101011F,
         0x0101014F,
         0x010101E5,
         0x7F0100A1,
         0x7F0100A2,
         0x7F0100A3,
         0x7F0100A4,
         0x7F0100A6,
         0x7F0100A7,
         0x7F0100A8,
         0x7F0100AA,
         0x7F0100AB,
         0x7F0100AC,
         0x7F0100AD,
         0x7F0100AE,
         0x7F0100AF,
         0x7F0100B0,
         0x7F0100B5,
         0x7F0100B6,
         0x7F0100B7,
         0x7F0100B9,
         0x7F0100C4,
         0x7F0100C5,
         0x7F0100C6,
         0x7F0100C7,
         0x7F0100C8,
         0x7F0100C9,
         0x7F0100CA,
         0x7F01015C,
         0x7F0101AF,
         0x7F0101BB,
         0x7F0101C0,
         0x7F0102EC,
         0x7F010303,
         0x7F010306,
         0x7F01030C,
         0x7F01038E,
         0x7F010397};
   /**
    * Holds seven ids, each named by STYLEABLE_26_INDEX_0 to INDEX_6. INDEX_6 = 0x06 reads the last
    * entry, 0x7F010315.
    */
   public static int[] STYLEABLE_26 = new int[] {
         0x7F0100A0,
         0x7F0100B1,
         0x7F0100B2,
         0x7F0100B3,
         0x7F010301,
         0x7F010313,
         0x7F010315};
   /**
    * Holds 17 ids, so positions run from 0 to 16.
    */
   public static int[] STYLEABLE_27 = new int[] {
         0x7F0100CE,
         0x7F0100CF,
         0x7F0100FC,
         0x7F010168,
         0x7F010169,
         0x7F01016A,
         0x7F01016B,
         0x7F01016C,
         0x7F01016D,
         0x7F01016E,
         0x7F01026C,
         0x7F0102F3,
         0x7F0102F5,
         0x7F010339,
         0x7F0103AD,
         0x7F0103AE,
         0x7F0103B8};
   /**
    * Holds two ids, at positions 0 and 1.
    */
   public static int[] STYLEABLE_28 = new int[] {
         0x7F0101FB,
         0x7F0101FC};
   /**
    * Holds five ids: three 0x0101 values, then two 0x7F01 values.
    */
   public static int[] STYLEABLE_29 = new int[] {
         0x010101A5,
         0x0101031F,
         0x01010647,
         0x7F010032,
         0x7F0101EF};
   /**
    * Holds four ids, at positions 0 to 3.
    */
   public static int[] STYLEABLE_30 = new int[] {
         0x01010107,
         0x7F01007E,
         0x7F010085,
         0x7F010086};
   /**
    * Holds two ids, at positions 0 and 1.
    */
   public static int[] STYLEABLE_31 = new int[] {
         0x7F0101EE,
         0x7F010337};
   /**
    * Holds seven ids. Its first value, 0x010100B3, is the single entry of STYLEABLE_2.
    */
   public static int[] STYLEABLE_32 = new int[] {
         0x010100B3,
         0x7F0101F8,
         0x7F0101F9,
         0x7F0101FA,
         0x7F01022B,
         0x7F010235,
         0x7F010236};
   /**
    * Holds eight ids, at positions 0 to 7.
    */
   public static int[] STYLEABLE_33 = new int[] {
         0x7F01003C,
         0x7F01003D,
         0x7F010055,
         0x7F0100D0,
         0x7F010140,
         0x7F0101A3,
         0x7F01031C,
         0x7F01039E};
   /**
    * Holds five ids, and constants name positions 1 to 4 only. Position 0, 0x7F01014E, has none.
    * INDEX_4 = 0x04 reads the last entry, 0x7F010311.
    */
   public static int[] STYLEABLE_34 = new int[] {
         0x7F01014E,
         0x7F01016F,
         0x7F0101AF,
         0x7F01030C,
         0x7F010311};
   /**
    * Holds two ids, both named. Its first value, 0x7F010059, is also the only entry of
    * STYLEABLE_37.
    */
   public static int[] STYLEABLE_35 = new int[] {
         0x7F010059,
         0x7F01005A};
   /**
    * Holds 17 ids, and constants cover positions 0 to 12, 15 and 16. Positions 13 and 14, which
    * hold 0x7F010303 and 0x7F010306, have none. INDEX_15 = 0x0f = 15 reads 0x7F01030C, and
    * INDEX_16 = 0x10 = 16 reads the last entry, 0x7F0103D5.
    */
   public static int[] STYLEABLE_36 = new int[] {
         0x0101000E,
         0x7F010050,
         0x7F010051,
         0x7F010067,
         0x7F01014E,
         0x7F01015C,
         0x7F010176,
         0x7F010177,
         0x7F0101AF,
         0x7F0101B9,
         0x7F01026B,
         0x7F0102D3,
         0x7F0102EC,
         0x7F010303,
         0x7F010306,
         0x7F01030C,
         0x7F0103D5};
   /**
    * Holds one id, read through STYLEABLE_37_INDEX_0 = 0x00.
    */
   public static int[] STYLEABLE_37 = new int[] {
         0x7F010059};
   /**
    * Holds two ids, named by STYLEABLE_38_INDEX_0 and INDEX_1.
    */
   public static int[] STYLEABLE_38 = new int[] {
         0x7F0101E5,
         0x7F010240};
   /**
    * Holds seven consecutive ids, 0x7F010196 through 0x7F01019C.
    */
   public static int[] STYLEABLE_39 = new int[] {
         0x7F010196,
         0x7F010197,
         0x7F010198,
         0x7F010199,
         0x7F01019A,
         0x7F01019B,
         0x7F01019C};
   /**
    * Holds ten ids: five 0x0101 values followed by five 0x7F01 values.
    */
   public static int[] STYLEABLE_40 = new int[] {
         0x01010532,
         0x01010533,
         0x0101053F,
         0x0101056F,
         0x01010570,
         0x7F010194,
         0x7F01019D,
         0x7F01019E,
         0x7F01019F,
         0x7F0103D2};
   /**
    * Holds three ids, each named by STYLEABLE_41_INDEX_0 to INDEX_2.
    */
   public static int[] STYLEABLE_41 = new int[] {
         0x01010109,
         0x01010200,
         0x7F0101A0};
   /**
    * Holds twelve ids, all in the 0x0101 range.
    */
   public static int[] STYLEABLE_42 = new int[] {
         0x0101019D,
         0x0101019E,
         0x010101A1,
         0x010101A2,
         0x010101A3,
         0x010101A4,
         0x01010201,
         0x0101020B,
         0x01010510,
         0x01010511,
         0x01010512,
         0x01010513};
   /**
    * Holds two ids. Its first value, 0x010101A5, is also the first entry of STYLEABLE_29.
    */
   public static int[] STYLEABLE_43 = new int[] {
         0x010101A5,
         0x01010514};
   /**
    * Holds three ids, named by INDEX_0 to INDEX_2. The same values appear at positions 8 to 10 of
    * STYLEABLE_20.
    */
   public static int[] STYLEABLE_44 = new int[] {
         0x7F0102A3,
         0x7F0102A5,
         0x7F0102A6};
   /**
    * Holds nine ids, at positions 0 to 8.
    */
   public static int[] STYLEABLE_45 = new int[] {
         0x010100AF,
         0x010100C4,
         0x01010126,
         0x01010127,
         0x01010128,
         0x7F010134,
         0x7F010136,
         0x7F01026F,
         0x7F01030B};
   /**
    * Holds four ids. Its first value, 0x010100B3, matches STYLEABLE_2 and the first entry of
    * STYLEABLE_32.
    */
   public static int[] STYLEABLE_46 = new int[] {
         0x010100B3,
         0x010100F4,
         0x010100F5,
         0x01010181};
   /**
    * Holds two ids, at positions 0 and 1.
    */
   public static int[] STYLEABLE_47 = new int[] {
         0x010102AC,
         0x010102AD};
   /**
    * Holds four consecutive ids, 0x7F010049 to 0x7F01004C.
    */
   public static int[] STYLEABLE_48 = new int[] {
         0x7F010049,
         0x7F01004A,
         0x7F01004B,
         0x7F01004C};
   /**
    * Holds five consecutive ids, 0x7F010252 to 0x7F010256.
    */
   public static int[] STYLEABLE_49 = new int[] {
         0x7F010252,
         0x7F010253,
         0x7F010254,
         0x7F010255,
         0x7F010256};
   /**
    * Holds one id, read through STYLEABLE_50_INDEX_0. The same value sits at position 2 of
    * STYLEABLE_72.
    */
   public static int[] STYLEABLE_50 = new int[] {
         0x01010220};
   /**
    * Holds 21 ids, and constants cover positions 0 to 16, 19 and 20. Positions 17 and 18, which
    * hold 0x7F010303 and 0x7F010306, have none. INDEX_19 = 0x13 = 19 reads 0x7F01033A, and
    * INDEX_20 = 0x14 = 20 reads the last entry, 0x7F01033B.
    */
   public static int[] STYLEABLE_51 = new int[] {
         0x010100D4,
         0x010101B7,
         0x010101B8,
         0x010101B9,
         0x010101BA,
         0x010101E5,
         0x7F010050,
         0x7F010051,
         0x7F010105,
         0x7F01014E,
         0x7F0101BA,
         0x7F0101BC,
         0x7F0101BD,
         0x7F0101BE,
         0x7F0101C1,
         0x7F0101C2,
         0x7F0102EC,
         0x7F010303,
         0x7F010306,
         0x7F01033A,
         0x7F01033B};
   /**
    * Holds three ids, at positions 0 to 2.
    */
   public static int[] STYLEABLE_52 = new int[] {
         0x7F01009F,
         0x7F010301,
         0x7F010315};
   /**
    * Holds nine ids, and constants name positions 1 to 8. Position 0, 0x0101020D, has none.
    * INDEX_8 = 0x08 reads the last entry, 0x7F0103F5.
    */
   public static int[] STYLEABLE_53 = new int[] {
         0x0101020D,
         0x7F01011E,
         0x7F01011F,
         0x7F010120,
         0x7F010121,
         0x7F0102DE,
         0x7F0103F3,
         0x7F0103F4,
         0x7F0103F5};
   /**
    * Holds ten ids, all named by STYLEABLE_54_INDEX_0 to INDEX_9. Its first four values also
    * appear at positions 1 to 4 of STYLEABLE_51.
    */
   public static int[] STYLEABLE_54 = new int[] {
         0x010101B7,
         0x010101B8,
         0x010101B9,
         0x010101BA,
         0x7F0101D5,
         0x7F0101DE,
         0x7F0101DF,
         0x7F0101E6,
         0x7F0101E7,
         0x7F0101EB};
   /**
    * Holds ten ids, and constants name positions 0 to 4, 8 and 9. Positions 5 to 7 (0x7F010303,
    * 0x7F010306, 0x7F010334) have none. INDEX_8 = 0x08 reads 0x7F01033A.
    */
   public static int[] STYLEABLE_55 = new int[] {
         0x010101E5,
         0x7F01008A,
         0x7F0100A1,
         0x7F0100A3,
         0x7F0102EC,
         0x7F010303,
         0x7F010306,
         0x7F010334,
         0x7F01033A,
         0x7F01033B};
   /**
    * Holds two ids, both named. STYLEABLE_57 has the same values in a separate array with its own
    * constants.
    */
   public static int[] STYLEABLE_56 = new int[] {
         0x7F010085,
         0x7F0103D6};
   /**
    * Holds two ids, both named, with the same values as STYLEABLE_56.
    */
   public static int[] STYLEABLE_57 = new int[] {
         0x7F010085,
         0x7F0103D6};
   /**
    * Holds two ids, named by STYLEABLE_58_INDEX_0 and INDEX_1.
    */
   public static int[] STYLEABLE_58 = new int[] {
         0x7F010303,
         0x7F010306};
   /**
    * Holds two ids, both named. They equal positions 1 and 2 of STYLEABLE_60, so
    * STYLEABLE_59_INDEX_0 and STYLEABLE_60_INDEX_1 pick the same value.
    */
   public static int[] STYLEABLE_59 = new int[] {
         0x0101057F,
         0x7F01023F};
   /**
    * Holds three ids, all named. Position 0, 0x01010034, shifts the rest one place relative to
    * STYLEABLE_59.
    */
   public static int[] STYLEABLE_60 = new int[] {
         0x01010034,
         0x0101057F,
         0x7F01023F};
   /**
    * Holds six ids, all in the 0x0101 range.
    */
   public static int[] STYLEABLE_61 = new int[] {
         0x0101000E,
         0x010100D0,
         0x01010194,
         0x010101DE,
         0x010101DF,
         0x010101E0};
   /**
    * Holds 23 ids, so positions run from 0 to 22.
    */
   public static int[] STYLEABLE_62 = new int[] {
         0x01010002,
         0x0101000E,
         0x010100D0,
         0x01010106,
         0x01010194,
         0x010101DE,
         0x010101DF,
         0x010101E1,
         0x010101E2,
         0x010101E3,
         0x010101E4,
         0x010101E5,
         0x0101026F,
         0x7F01000F,
         0x7F010023,
         0x7F010025,
         0x7F010033,
         0x7F0100F0,
         0x7F0101C1,
         0x7F0101C2,
         0x7F010296,
         0x7F01030A,
         0x7F0103BE};
   /**
    * Holds nine ids: seven 0x0101 values, then two 0x7F01 values.
    */
   public static int[] STYLEABLE_63 = new int[] {
         0x010100AE,
         0x0101012C,
         0x0101012D,
         0x0101012E,
         0x0101012F,
         0x01010130,
         0x01010131,
         0x7F0102D2,
         0x7F01033C};
   /**
    * Holds 21 ids, so positions run from 0 to 20.
    */
   public static int[] STYLEABLE_64 = new int[] {
         0x010100D4,
         0x010100DD,
         0x0101011F,
         0x7F01014E,
         0x7F0101A9,
         0x7F0101D4,
         0x7F0101D6,
         0x7F0101D8,
         0x7F0101D9,
         0x7F0101DA,
         0x7F0101DB,
         0x7F0101DE,
         0x7F0101DF,
         0x7F0101E0,
         0x7F0101E1,
         0x7F0101E2,
         0x7F0101E3,
         0x7F0101E4,
         0x7F0101E8,
         0x7F0101EB,
         0x7F010270};
   /**
    * Holds three ids, at positions 0 to 2.
    */
   public static int[] STYLEABLE_65 = new int[] {
         0x01010176,
         0x010102C9,
         0x7F0102A0};
   /**
    * Holds one id, so 0 is the only valid position.
    */
   public static int[] STYLEABLE_66 = new int[] {
         0x7F010331};
   /**
    * Holds one id, so 0 is the only valid position.
    */
   public static int[] STYLEABLE_67 = new int[] {
         0x7F0103D8};
   /**
    * Holds two ids, at positions 0 and 1.
    */
   public static int[] STYLEABLE_68 = new int[] {
         0x7F0102A2,
         0x7F0102A8};
   /**
    * Holds twelve ids, at positions 0 to 11.
    */
   public static int[] STYLEABLE_69 = new int[] {
         0x010100C4,
         0x010100EB,
         0x010100F1,
         0x7F010178,
         0x7F010179,
         0x7F01017A,
         0x7F01017B,
         0x7F01017C,
         0x7F0101F7,
         0x7F0102EB,
         0x7F01031B,
         0x7F01032A};
   /**
    * Holds one id, so 0 is the only valid position.
    */
   public static int[] STYLEABLE_70 = new int[] {
         0x7F0101D0};
   /**
    * Holds one id, read through STYLEABLE_71_INDEX_0.
    */
   public static int[] STYLEABLE_71 = new int[] {
         0x7F010060};
   /**
    * Holds 17 ids. Position 2, 0x01010220, is also the only entry of STYLEABLE_50.
    */
   public static int[] STYLEABLE_72 = new int[] {
         0x010100DA,
         0x0101011F,
         0x01010220,
         0x01010264,
         0x7F0100C4,
         0x7F0100E7,
         0x7F010123,
         0x7F0101A5,
         0x7F0101C3,
         0x7F0101F4,
         0x7F0102DA,
         0x7F0102DB,
         0x7F0102F6,
         0x7F0102F7,
         0x7F01033D,
         0x7F010345,
         0x7F0103E0};
   /**
    * Holds ten ids, all named by STYLEABLE_73_INDEX_0 to INDEX_9. The values run from 0x7F010100
    * to 0x7F01010A and skip 0x7F010105, so INDEX_5 reads 0x7F010106.
    */
   public static int[] STYLEABLE_73 = new int[] {
         0x7F010100,
         0x7F010101,
         0x7F010102,
         0x7F010103,
         0x7F010104,
         0x7F010106,
         0x7F010107,
         0x7F010108,
         0x7F010109,
         0x7F01010A};
   /**
    * Holds four ids. They equal positions 17 to 20 of STYLEABLE_51.
    */
   public static int[] STYLEABLE_74 = new int[] {
         0x7F010303,
         0x7F010306,
         0x7F01033A,
         0x7F01033B};
   /**
    * Holds 18 ids, so positions run from 0 to 17.
    */
   public static int[] STYLEABLE_75 = new int[] {
         0x01010024,
         0x01010146,
         0x010102DE,
         0x010102DF,
         0x7F0101A7,
         0x7F0101A8,
         0x7F0101F0,
         0x7F0101F1,
         0x7F01039F,
         0x7F0103A0,
         0x7F0103A1,
         0x7F0103A5,
         0x7F0103A6,
         0x7F0103A7,
         0x7F0103C3,
         0x7F0103C4,
         0x7F0103C5,
         0x7F0103C6};
   /**
    * Holds three consecutive ids, 0x7F010318 to 0x7F01031A.
    */
   public static int[] STYLEABLE_76 = new int[] {
         0x7F010318,
         0x7F010319,
         0x7F01031A};
   /**
    * Holds eight ids, all named by STYLEABLE_77_INDEX_0 to INDEX_7. INDEX_7 = 0x07 reads the last
    * entry, 0x7F010267.
    */
   public static int[] STYLEABLE_77 = new int[] {
         0x0101011F,
         0x7F010024,
         0x7F010038,
         0x7F01004D,
         0x7F010050,
         0x7F010051,
         0x7F01014E,
         0x7F010267};
   /**
    * Holds five ids, at positions 0 to 4.
    */
   public static int[] STYLEABLE_78 = new int[] {
         0x010100B2,
         0x01010176,
         0x0101017B,
         0x01010262,
         0x7F0102C2};
   /**
    * Holds six ids, with the same values in the same order as STYLEABLE_8.
    */
   public static int[] STYLEABLE_79 = new int[] {
         0x0101011C,
         0x01010194,
         0x01010195,
         0x01010196,
         0x0101030C,
         0x0101030D};
   /**
    * Holds one id, so 0 is the only valid position.
    */
   public static int[] STYLEABLE_80 = new int[] {
         0x01010199};
   /**
    * Holds 14 ids, so positions run from 0 to 13.
    */
   public static int[] STYLEABLE_81 = new int[] {
         0x01010124,
         0x01010125,
         0x01010142,
         0x7F01030F,
         0x7F010323,
         0x7F01034A,
         0x7F01034B,
         0x7F01034F,
         0x7F0103A2,
         0x7F0103A3,
         0x7F0103A4,
         0x7F0103C2,
         0x7F0103C7,
         0x7F0103C8};
   /**
    * Holds one id, so 0 is the only valid position.
    */
   public static int[] STYLEABLE_82 = new int[] {
         0x7F0103D6};
   /**
    * Holds three ids, at positions 0 to 2.
    */
   public static int[] STYLEABLE_83 = new int[] {
         0x01010002,
         0x010100F2,
         0x0101014F};
   /**
    * Holds 25 ids from 0x7F010352 to 0x7F01036B, skipping 0x7F010368.
    */
   public static int[] STYLEABLE_84 = new int[] {
         0x7F010352,
         0x7F010353,
         0x7F010354,
         0x7F010355,
         0x7F010356,
         0x7F010357,
         0x7F010358,
         0x7F010359,
         0x7F01035A,
         0x7F01035B,
         0x7F01035C,
         0x7F01035D,
         0x7F01035E,
         0x7F01035F,
         0x7F010360,
         0x7F010361,
         0x7F010362,
         0x7F010363,
         0x7F010364,
         0x7F010365,
         0x7F010366,
         0x7F010367,
         0x7F010369,
         0x7F01036A,
         0x7F01036B};
   /**
    * Holds 16 ids, and constants name positions 0 to 10, 12 and 14. Positions 11, 13 and 15 have
    * none. INDEX_12 = 0x0c = 12 reads 0x7F010195, and INDEX_14 = 0x0e = 14 reads 0x7F010370.
    */
   public static int[] STYLEABLE_85 = new int[] {
         0x01010095,
         0x01010096,
         0x01010097,
         0x01010098,
         0x0101009A,
         0x0101009B,
         0x01010161,
         0x01010162,
         0x01010163,
         0x01010164,
         0x010103AC,
         0x01010585,
         0x7F010195,
         0x7F01019E,
         0x7F010370,
         0x7F010392};
   /**
    * Holds one id, read through STYLEABLE_86_INDEX_0.
    */
   public static int[] STYLEABLE_86 = new int[] {
         0x7F010390};
   /**
    * Holds 62 ids, and constants cover positions 0 to 51 and 54 to 61. Positions 52 and 53, which
    * hold 0x7F010303 and 0x7F010306, have none. INDEX_39 = 0x27 reads 0x7F0101B4, and INDEX_61 =
    * 0x3D reads the last entry, 0x7F010344.
    */
   public static int[] STYLEABLE_87 = new int[] {
         0x0101000E,
         0x0101009A,
         0x01010150,
         0x7F01006D,
         0x7F01006E,
         0x7F01006F,
         0x7F010070,
         0x7F010071,
         0x7F010072,
         0x7F010073,
         0x7F010074,
         0x7F010075,
         0x7F010076,
         0x7F010077,
         0x7F01010B,
         0x7F01010C,
         0x7F01010D,
         0x7F01010E,
         0x7F01010F,
         0x7F010110,
         0x7F010154,
         0x7F010155,
         0x7F010156,
         0x7F010157,
         0x7F010158,
         0x7F010159,
         0x7F01015F,
         0x7F010160,
         0x7F010161,
         0x7F010162,
         0x7F010163,
         0x7F010164,
         0x7F010165,
         0x7F0101AB,
         0x7F0101AC,
         0x7F0101AD,
         0x7F0101AE,
         0x7F0101B2,
         0x7F0101B3,
         0x7F0101B4,
         0x7F0101B5,
         0x7F0102AC,
         0x7F0102AD,
         0x7F0102AE,
         0x7F0102AF,
         0x7F0102B0,
         0x7F0102BB,
         0x7F0102BC,
         0x7F0102BD,
         0x7F0102CF,
         0x7F0102D0,
         0x7F0102D1,
         0x7F010303,
         0x7F010306,
         0x7F01032C,
         0x7F01032D,
         0x7F01032E,
         0x7F01032F,
         0x7F010330,
         0x7F010342,
         0x7F010343,
         0x7F010344};
   /**
    * Holds three ids, all named by STYLEABLE_88_INDEX_0 to INDEX_2.
    */
   public static int[] STYLEABLE_88 = new int[] {
         0x01010034,
         0x7F01015A,
         0x7F01015B};
   /**
    * Holds 30 ids, so positions run from 0 to 29.
    */
   public static int[] STYLEABLE_89 = new int[] {
         0x010100AF,
         0x01010140,
         0x7F01007F,
         0x7F0100CC,
         0x7F0100CD,
         0x7F0100F1,
         0x7F0100F2,
         0x7F0100F3,
         0x7F0100F4,
         0x7F0100F5,
         0x7F0100F6,
         0x7F010250,
         0x7F010251,
         0x7F010268,
         0x7F010270,
         0x7F01028E,
         0x7F01028F,
         0x7F0102C2,
         0x7F01033E,
         0x7F01033F,
         0x7F010340,
         0x7F0103AD,
         0x7F0103AF,
         0x7F0103B0,
         0x7F0103B1,
         0x7F0103B2,
         0x7F0103B3,
         0x7F0103B4,
         0x7F0103B5,
         0x7F0103B6};
   /**
    * Holds seven ids: six 0x0101 values, then one 0x7F01 value.
    */
   public static int[] STYLEABLE_90 = new int[] {
         0x01010034,
         0x010100D5,
         0x010100F6,
         0x0101013F,
         0x01010140,
         0x0101014F,
         0x7F010050};
   /**
    * Holds five ids, at positions 0 to 4.
    */
   public static int[] STYLEABLE_91 = new int[] {
         0x01010000,
         0x010100DA,
         0x7F0102A4,
         0x7F0102A7,
         0x7F01039C};
   /**
    * Holds three ids, at positions 0 to 2.
    */
   public static int[] STYLEABLE_92 = new int[] {
         0x010100D4,
         0x7F010050,
         0x7F010051};
   /**
    * Holds one id, so 0 is the only valid position.
    */
   public static int[] STYLEABLE_93 = new int[] {
         0x010100C4};
   /**
    * Holds three ids, at positions 0 to 2.
    */
   public static int[] STYLEABLE_94 = new int[] {
         0x010100D0,
         0x010100F2,
         0x010100F3};
}
