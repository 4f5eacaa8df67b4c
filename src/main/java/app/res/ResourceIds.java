/*
 * Declares a final class of public static fields that get their values once, when the class is
 * initialized, and are then read directly by other code; it has no methods and no explicit
 * constructor. The int fields hold small numbers from 0 to 73, often the same number under several
 * names. Each int[] field lists 32-bit IDs in ascending order, with any values below 0x7f000000
 * ahead of the 0x7f04xxxx values. Nothing here links an int field to an array, so any pairing is
 * made by the reading code. Each field is one shared value or object, so a write through it is
 * seen by every reader.
 */
package app.res;

/**
 * Constants for application resources.
 */
public final class ResourceIds {
  
  /**
   * The decimal number in each attrIndex name equals the field's hex value: attrIndex6 holds 0x6,
   * and attrIndex22 holds 0x16, which is 1*16 + 6 = 22. A suffix such as _2 or _40 only tells
   * apart further fields with the same number, so attrIndex1_2 and attrIndex1_40 both hold 0x1,
   * like attrIndex1. These fields are not final, so Java does not treat them as compile-time
   * constants. Readers fetch the current value at run time, and none of them can serve as a case
   * label in a switch, which needs a constant expression.
   */
  public static int attrIndex6 = 0x6;
                  /**
                   * attrIndex28 holds 0x1c, that is 1*16 + 12 = 28. Read as an array position, it
                   * is the last valid slot of a 29-element array such as attrs_7f040057_29, whose
                   * indices run from 0 to 28. It would throw ArrayIndexOutOfBoundsException
                   * against any array of 28 or fewer elements, such as attrs_7f04004c_27 or
                   * attrs_1010034_22.
                   */
                  public static int attrIndex28 = 0x1c;
                  public static int attrIndex1 = 0x1;
                  public static int attrIndex1_2 = 0x1;
                  public static int attrIndex7 = 0x7;
                  public static int attrIndex9 = 0x9;
                  public static int attrIndex22 = 0x16;
                  public static int attrIndex30 = 0x1e;
                  public static int attrIndex7_2 = 0x7;
                  public static int attrIndex29 = 0x1d;
                  public static int attrIndex2 = 0x2;
                  /**
                   * attrIndex0 has no initializer, so it keeps the default that Java gives every
                   * static int field, which is 0; the same holds for each attrIndex0_ field below.
                   * Writing "= 0" would not change the value, but any other initializer would
                   * break the match between the name's number and the value. Index 0 is valid for
                   * every array here except attrsEmpty and attrsEmpty_2, whose length is 0.
                   */
                  public static int attrIndex0;
                  public static int attrIndex8 = 0x8;
                  public static int attrIndex10 = 0xa;
                  public static int attrIndex23 = 0x17;
                  public static int attrIndex31 = 0x1f;
                  public static int attrIndex8_2 = 0x8;
                  public static int attrIndex30_2 = 0x1e;
                  public static int attrIndex3 = 0x3;
                  public static int attrIndex1_3 = 0x1;
                  public static int attrIndex9_2 = 0x9;
                  public static int attrIndex24 = 0x18;
                  public static int attrIndex32 = 0x20;
                  public static int attrIndex9_3 = 0x9;
                  public static int attrIndex31_2 = 0x1f;
                  public static int attrIndex10_2 = 0xa;
                  public static int attrIndex2_2 = 0x2;
                  public static int attrIndex25 = 0x19;
                  public static int attrIndex33 = 0x21;
                  public static int attrIndex10_3 = 0xa;
                  public static int attrIndex32_2 = 0x20;
                  public static int attrIndex1_4 = 0x1;
                  public static int attrIndex0_2;
                  public static int attrIndex11 = 0xb;
                  public static int attrIndex3_2 = 0x3;
                  public static int attrIndex26 = 0x1a;
                  public static int attrIndex34 = 0x22;
                  public static int attrIndex11_2 = 0xb;
                  public static int attrIndex33_2 = 0x21;
                  public static int attrIndex2_3 = 0x2;
                  public static int attrIndex1_5 = 0x1;
                  public static int attrIndex12 = 0xc;
                  public static int attrIndex4 = 0x4;
                  /**
                   * attrIndex35 holds 0x23, which is 2*16 + 3 = 35. As a position it fits only
                   * arrays with at least 36 elements: attrs_10100b3_36, where it is the last slot,
                   * attrs_1010034_42, attrs_101000e_74, attrs_10100c4_76, attrs_10100c4_115,
                   * attrs_10100c4_123, attrs_10100c4_124 and attrs_1010057_127.
                   */
                  public static int attrIndex35 = 0x23;
                  public static int attrIndex0_3;
                  public static int attrIndex12_2 = 0xc;
                  public static int attrIndex34_2 = 0x22;
                  public static int attrIndex3_3 = 0x3;
                  public static int attrIndex13 = 0xd;
                  public static int attrIndex5 = 0x5;
                  public static int attrIndex0_4;
                  public static int attrIndex36 = 0x24;
                  public static int attrIndex1_6 = 0x1;
                  public static int attrIndex13_2 = 0xd;
                  public static int attrIndex35_2 = 0x23;
                  public static int attrIndex4_2 = 0x4;
                  public static int attrIndex0_5;
                  public static int attrIndex14 = 0xe;
                  public static int attrIndex6_2 = 0x6;
                  public static int attrIndex1_7 = 0x1;
                  public static int attrIndex37 = 0x25;
                  public static int attrIndex2_4 = 0x2;
                  public static int attrIndex14_2 = 0xe;
                  public static int attrIndex36_2 = 0x24;
                  public static int attrIndex5_2 = 0x5;
                  public static int attrIndex1_8 = 0x1;
                  public static int attrIndex15 = 0xf;
                  public static int attrIndex2_5 = 0x2;
                  public static int attrIndex38 = 0x26;
                  public static int attrIndex3_4 = 0x3;
                  public static int attrIndex15_2 = 0xf;
                  public static int attrIndex37_2 = 0x25;
                  public static int attrIndex7_3 = 0x7;
                  public static int attrIndex2_6 = 0x2;
                  public static int attrIndex3_5 = 0x3;
                  public static int attrIndex39 = 0x27;
                  public static int attrIndex4_3 = 0x4;
                  public static int attrIndex16 = 0x10;
                  public static int attrIndex39_2 = 0x27;
                  public static int attrIndex0_6;
                  public static int attrIndex8_3 = 0x8;
                  public static int attrIndex3_6 = 0x3;
                  public static int attrIndex0_7;
                  public static int attrIndex4_4 = 0x4;
                  /**
                   * attrIndex40 holds 0x28, that is 2*16 + 8 = 40. In the 42-element
                   * attrs_1010034_42, whose indices run from 0 to 41, position 40 holds 0x7f0404ed
                   * and position 41 holds 0x7f0404fc. In attrs_10100b3_36, position 40 is past the
                   * end.
                   */
                  public static int attrIndex40 = 0x28;
                  public static int attrIndex5_3 = 0x5;
                  public static int attrIndex17 = 0x11;
                  public static int attrIndex40_2 = 0x28;
                  public static int attrIndex1_9 = 0x1;
                  public static int attrIndex9_4 = 0x9;
                  public static int attrIndex4_5 = 0x4;
                  public static int attrIndex1_10 = 0x1;
                  public static int attrIndex0_8;
                  public static int attrIndex5_4 = 0x5;
                  public static int attrIndex41 = 0x29;
                  public static int attrIndex6_3 = 0x6;
                  public static int attrIndex18 = 0x12;
                  public static int attrIndex41_2 = 0x29;
                  public static int attrIndex2_7 = 0x2;
                  public static int attrIndex10_4 = 0xa;
                  public static int attrIndex5_5 = 0x5;
                  public static int attrIndex2_8 = 0x2;
                  public static int attrIndex1_11 = 0x1;
                  public static int attrIndex6_4 = 0x6;
                  public static int attrIndex42 = 0x2a;
                  public static int attrIndex7_4 = 0x7;
                  public static int attrIndex19 = 0x13;
                  public static int attrIndex0_9;
                  public static int attrIndex6_5 = 0x6;
                  public static int attrIndex3_7 = 0x3;
                  public static int attrIndex2_9 = 0x2;
                  public static int attrIndex7_5 = 0x7;
                  public static int attrIndex43 = 0x2b;
                  public static int attrIndex8_4 = 0x8;
                  public static int attrIndex20 = 0x14;
                  public static int attrIndex2_10 = 0x2;
                  public static int attrIndex0_10;
                  public static int attrIndex4_6 = 0x4;
                  public static int attrIndex3_8 = 0x3;
                  public static int attrIndex8_5 = 0x8;
                  public static int attrIndex44 = 0x2c;
                  public static int attrIndex9_5 = 0x9;
                  public static int attrIndex21 = 0x15;
                  public static int attrIndex0_11;
                  public static int attrIndex3_9 = 0x3;
                  public static int attrIndex0_12;
                  public static int attrIndex1_12 = 0x1;
                  public static int attrIndex0_13;
                  public static int attrIndex5_6 = 0x5;
                  public static int attrIndex4_7 = 0x4;
                  public static int attrIndex9_6 = 0x9;
                  public static int attrIndex45 = 0x2d;
                  public static int attrIndex10_5 = 0xa;
                  public static int attrIndex23_2 = 0x17;
                  public static int attrIndex1_13 = 0x1;
                  public static int attrIndex4_8 = 0x4;
                  public static int attrIndex1_14 = 0x1;
                  public static int attrIndex2_11 = 0x2;
                  public static int attrIndex1_15 = 0x1;
                  public static int attrIndex5_7 = 0x5;
                  public static int attrIndex10_6 = 0xa;
                  /**
                   * The int fields are not declared in order of value, and none of their
                   * initializers reads another field. Moving, adding or deleting a line therefore
                   * changes no other field's value; the only effect is on code elsewhere that
                   * names the field.
                   */
                  public static int attrIndex46 = 0x2e;
                  public static int attrIndex11_3 = 0xb;
                  public static int attrIndex2_12 = 0x2;
                  public static int attrIndex5_8 = 0x5;
                  public static int attrIndex2_13 = 0x2;
                  public static int attrIndex3_10 = 0x3;
                  public static int attrIndex2_14 = 0x2;
                  public static int attrIndex6_6 = 0x6;
                  public static int attrIndex12_3 = 0xc;
                  public static int attrIndex47 = 0x2f;
                  public static int attrIndex12_4 = 0xc;
                  public static int attrIndex6_7 = 0x6;
                  public static int attrIndex3_11 = 0x3;
                  public static int attrIndex4_9 = 0x4;
                  public static int attrIndex7_6 = 0x7;
                  public static int attrIndex14_3 = 0xe;
                  public static int attrIndex48 = 0x30;
                  public static int attrIndex13_3 = 0xd;
                  public static int attrIndex0_14;
                  public static int attrIndex4_10 = 0x4;
                  public static int attrIndex5_9 = 0x5;
                  public static int attrIndex0_15;
                  public static int attrIndex8_6 = 0x8;
                  public static int attrIndex49 = 0x31;
                  public static int attrIndex14_4 = 0xe;
                  public static int attrIndex3_12 = 0x3;
                  public static int attrIndex1_16 = 0x1;
                  public static int attrIndex0_16;
                  public static int attrIndex6_8 = 0x6;
                  public static int attrIndex1_17 = 0x1;
                  public static int attrIndex9_7 = 0x9;
                  public static int attrIndex0_17;
                  public static int attrIndex50 = 0x32;
                  public static int attrIndex15_3 = 0xf;
                  public static int attrIndex1_18 = 0x1;
                  public static int attrIndex7_7 = 0x7;
                  public static int attrIndex2_15 = 0x2;
                  public static int attrIndex51 = 0x33;
                  public static int attrIndex16_2 = 0x10;
                  public static int attrIndex0_18;
                  public static int attrIndex0_19;
                  public static int attrIndex0_20;
                  public static int attrIndex8_7 = 0x8;
                  public static int attrIndex0_21;
                  public static int attrIndex52 = 0x34;
                  public static int attrIndex17_2 = 0x11;
                  public static int attrIndex1_19 = 0x1;
                  public static int attrIndex0_22;
                  public static int attrIndex1_20 = 0x1;
                  /**
                   * Fields with equal values compare equal as plain ints. For example,
                   * attrIndex9_8 == attrIndex9 is true, since both hold 0x9, for as long as
                   * neither field is assigned a new value at run time.
                   */
                  public static int attrIndex9_8 = 0x9;
                  public static int attrIndex0_23;
                  public static int attrIndex1_21 = 0x1;
                  public static int attrIndex53 = 0x35;
                  public static int attrIndex18_2 = 0x12;
                  public static int attrIndex2_16 = 0x2;
                  public static int attrIndex1_22 = 0x1;
                  public static int attrIndex2_17 = 0x2;
                  public static int attrIndex0_24;
                  public static int attrIndex2_18 = 0x2;
                  public static int attrIndex54 = 0x36;
                  public static int attrIndex19_2 = 0x13;
                  public static int attrIndex0_25;
                  public static int attrIndex2_19 = 0x2;
                  public static int attrIndex3_13 = 0x3;
                  public static int attrIndex0_26;
                  public static int attrIndex1_23 = 0x1;
                  public static int attrIndex3_14 = 0x3;
                  public static int attrIndex55 = 0x37;
                  public static int attrIndex20_2 = 0x14;
                  public static int attrIndex1_24 = 0x1;
                  public static int attrIndex0_27;
                  public static int attrIndex3_15 = 0x3;
                  public static int attrIndex4_11 = 0x4;
                  public static int attrIndex1_25 = 0x1;
                  public static int attrIndex2_20 = 0x2;
                  public static int attrIndex4_12 = 0x4;
                  public static int attrIndex56 = 0x38;
                  public static int attrIndex21_2 = 0x15;
                  public static int attrIndex3_16 = 0x3;
                  public static int attrIndex1_26 = 0x1;
                  public static int attrIndex4_13 = 0x4;
                  public static int attrIndex5_10 = 0x5;
                  public static int attrIndex2_21 = 0x2;
                  public static int attrIndex3_17 = 0x3;
                  public static int attrIndex0_28;
                  public static int attrIndex5_11 = 0x5;
                  public static int attrIndex57 = 0x39;
                  public static int attrIndex22_2 = 0x16;
                  public static int attrIndex4_14 = 0x4;
                  public static int attrIndex2_22 = 0x2;
                  public static int attrIndex5_12 = 0x5;
                  public static int attrIndex6_9 = 0x6;
                  public static int attrIndex3_18 = 0x3;
                  public static int attrIndex4_15 = 0x4;
                  public static int attrIndex6_10 = 0x6;
                  public static int attrIndex58 = 0x3a;
                  public static int attrIndex23_3 = 0x17;
                  public static int attrIndex5_13 = 0x5;
                  public static int attrIndex3_19 = 0x3;
                  public static int attrIndex6_11 = 0x6;
                  public static int attrIndex4_16 = 0x4;
                  public static int attrIndex7_8 = 0x7;
                  public static int attrIndex59 = 0x3b;
                  public static int attrIndex24_2 = 0x18;
                  public static int attrIndex6_12 = 0x6;
                  public static int attrIndex4_17 = 0x4;
                  public static int attrIndex7_9 = 0x7;
                  public static int attrIndex0_29;
                  public static int attrIndex5_14 = 0x5;
                  public static int attrIndex0_30;
                  public static int attrIndex0_31;
                  public static int attrIndex8_8 = 0x8;
                  public static int attrIndex60 = 0x3c;
                  public static int attrIndex25_2 = 0x19;
                  public static int attrIndex7_10 = 0x7;
                  public static int attrIndex5_15 = 0x5;
                  public static int attrIndex8_9 = 0x8;
                  public static int attrIndex1_27 = 0x1;
                  public static int attrIndex6_13 = 0x6;
                  public static int attrIndex1_28 = 0x1;
                  public static int attrIndex9_9 = 0x9;
                  public static int attrIndex61 = 0x3d;
                  public static int attrIndex26_2 = 0x1a;
                  public static int attrIndex8_10 = 0x8;
                  public static int attrIndex6_14 = 0x6;
                  public static int attrIndex9_10 = 0x9;
                  public static int attrIndex2_23 = 0x2;
                  public static int attrIndex7_11 = 0x7;
                  public static int attrIndex2_24 = 0x2;
                  public static int attrIndex10_7 = 0xa;
                  /**
                   * attrIndex64 holds 0x40, that is 4*16 = 64. Only arrays with at least 65
                   * elements can take it as a position. These are attrs_101000e_74,
                   * attrs_10100c4_76, attrs_10100c4_115, attrs_10100c4_123, attrs_10100c4_124 and
                   * attrs_1010057_127. All other arrays here hold 42 values or fewer.
                   */
                  public static int attrIndex64 = 0x40;
                  public static int attrIndex9_11 = 0x9;
                  public static int attrIndex7_12 = 0x7;
                  public static int attrIndex10_8 = 0xa;
                  public static int attrIndex3_20 = 0x3;
                  public static int attrIndex11_4 = 0xb;
                  public static int attrIndex3_21 = 0x3;
                  public static int attrIndex11_5 = 0xb;
                  public static int attrIndex65 = 0x41;
                  public static int attrIndex1_29 = 0x1;
                  public static int attrIndex10_9 = 0xa;
                  public static int attrIndex8_11 = 0x8;
                  public static int attrIndex11_6 = 0xb;
                  public static int attrIndex4_18 = 0x4;
                  public static int attrIndex12_5 = 0xc;
                  public static int attrIndex0_32;
                  public static int attrIndex4_19 = 0x4;
                  public static int attrIndex12_6 = 0xc;
                  public static int attrIndex66 = 0x42;
                  public static int attrIndex2_25 = 0x2;
                  public static int attrIndex11_7 = 0xb;
                  public static int attrIndex9_12 = 0x9;
                  public static int attrIndex12_7 = 0xc;
                  public static int attrIndex5_16 = 0x5;
                  public static int attrIndex1_30 = 0x1;
                  public static int attrIndex5_17 = 0x5;
                  public static int attrIndex13_4 = 0xd;
                  public static int attrIndex67 = 0x43;
                  public static int attrIndex3_22 = 0x3;
                  public static int attrIndex12_8 = 0xc;
                  public static int attrIndex10_10 = 0xa;
                  public static int attrIndex15_4 = 0xf;
                  public static int attrIndex6_15 = 0x6;
                  public static int attrIndex0_33;
                  public static int attrIndex2_26 = 0x2;
                  public static int attrIndex6_16 = 0x6;
                  public static int attrIndex14_5 = 0xe;
                  public static int attrIndex68 = 0x44;
                  public static int attrIndex0_34;
                  public static int attrIndex4_20 = 0x4;
                  public static int attrIndex13_5 = 0xd;
                  public static int attrIndex11_8 = 0xb;
                  public static int attrIndex16_3 = 0x10;
                  public static int attrIndex7_13 = 0x7;
                  public static int attrIndex1_31 = 0x1;
                  public static int attrIndex3_23 = 0x3;
                  public static int attrIndex7_14 = 0x7;
                  public static int attrIndex15_5 = 0xf;
                  public static int attrIndex69 = 0x45;
                  public static int attrIndex1_32 = 0x1;
                  public static int attrIndex5_18 = 0x5;
                  public static int attrIndex14_6 = 0xe;
                  public static int attrIndex12_9 = 0xc;
                  public static int attrIndex8_12 = 0x8;
                  public static int attrIndex2_27 = 0x2;
                  public static int attrIndex4_21 = 0x4;
                  public static int attrIndex8_13 = 0x8;
                  public static int attrIndex16_4 = 0x10;
                  public static int attrIndex70 = 0x46;
                  public static int attrIndex2_28 = 0x2;
                  public static int attrIndex6_17 = 0x6;
                  public static int attrIndex15_6 = 0xf;
                  public static int attrIndex13_6 = 0xd;
                  public static int attrIndex0_35;
                  public static int attrIndex9_13 = 0x9;
                  public static int attrIndex3_24 = 0x3;
                  public static int attrIndex0_36;
                  public static int attrIndex5_19 = 0x5;
                  public static int attrIndex9_14 = 0x9;
                  public static int attrIndex17_3 = 0x11;
                  public static int attrIndex71 = 0x47;
                  public static int attrIndex3_25 = 0x3;
                  public static int attrIndex7_15 = 0x7;
                  public static int attrIndex16_5 = 0x10;
                  public static int attrIndex14_7 = 0xe;
                  public static int attrIndex10_11 = 0xa;
                  public static int attrIndex4_22 = 0x4;
                  public static int attrIndex1_33 = 0x1;
                  public static int attrIndex6_18 = 0x6;
                  public static int attrIndex10_12 = 0xa;
                  public static int attrIndex18_3 = 0x12;
                  public static int attrIndex72 = 0x48;
                  public static int attrIndex4_23 = 0x4;
                  public static int attrIndex8_14 = 0x8;
                  public static int attrIndex17_4 = 0x11;
                  public static int attrIndex15_7 = 0xf;
                  public static int attrIndex11_9 = 0xb;
                  public static int attrIndex6_19 = 0x6;
                  public static int attrIndex2_29 = 0x2;
                  public static int attrIndex7_16 = 0x7;
                  public static int attrIndex11_10 = 0xb;
                  public static int attrIndex19_3 = 0x13;
                  /**
                   * attrIndex73 holds 0x49, which is 4*16 + 9 = 73, the largest value among the
                   * int fields. In attrs_101000e_74 it is exactly the final slot, holding
                   * 0x7f040496. The five longer arrays also accept it. Any array of 73 or fewer
                   * elements throws on it.
                   */
                  public static int attrIndex73 = 0x49;
                  public static int attrIndex5_20 = 0x5;
                  public static int attrIndex9_15 = 0x9;
                  public static int attrIndex18_4 = 0x12;
                  public static int attrIndex16_6 = 0x10;
                  public static int attrIndex12_10 = 0xc;
                  public static int attrIndex7_17 = 0x7;
                  public static int attrIndex3_26 = 0x3;
                  public static int attrIndex8_15 = 0x8;
                  public static int attrIndex12_11 = 0xc;
                  public static int attrIndex20_3 = 0x14;
                  public static int attrIndex6_20 = 0x6;
                  public static int attrIndex19_4 = 0x13;
                  public static int attrIndex17_5 = 0x11;
                  public static int attrIndex13_7 = 0xd;
                  public static int attrIndex8_16 = 0x8;
                  public static int attrIndex4_24 = 0x4;
                  public static int attrIndex9_16 = 0x9;
                  public static int attrIndex13_8 = 0xd;
                  public static int attrIndex21_3 = 0x15;
                  public static int attrIndex0_37;
                  public static int attrIndex7_18 = 0x7;
                  public static int attrIndex20_4 = 0x14;
                  public static int attrIndex18_5 = 0x12;
                  public static int attrIndex0_38;
                  public static int attrIndex14_8 = 0xe;
                  public static int attrIndex9_17 = 0x9;
                  public static int attrIndex14_9 = 0xe;
                  public static int attrIndex22_3 = 0x16;
                  public static int attrIndex1_34 = 0x1;
                  public static int attrIndex8_17 = 0x8;
                  public static int attrIndex21_4 = 0x15;
                  public static int attrIndex19_5 = 0x13;
                  public static int attrIndex1_35 = 0x1;
                  public static int attrIndex15_8 = 0xf;
                  public static int attrIndex10_13 = 0xa;
                  public static int attrIndex0_39;
                  public static int attrIndex0_40;
                  public static int attrIndex15_9 = 0xf;
                  public static int attrIndex23_4 = 0x17;
                  public static int attrIndex2_30 = 0x2;
                  public static int attrIndex0_41;
                  public static int attrIndex22_4 = 0x16;
                  public static int attrIndex20_5 = 0x14;
                  public static int attrIndex2_31 = 0x2;
                  public static int attrIndex16_7 = 0x10;
                  public static int attrIndex1_36 = 0x1;
                  public static int attrIndex1_37 = 0x1;
                  public static int attrIndex16_8 = 0x10;
                  public static int attrIndex24_3 = 0x18;
                  public static int attrIndex1_38 = 0x1;
                  public static int attrIndex23_5 = 0x17;
                  public static int attrIndex21_5 = 0x15;
                  public static int attrIndex19_6 = 0x13;
                  public static int attrIndex2_32 = 0x2;
                  public static int attrIndex2_33 = 0x2;
                  public static int attrIndex17_6 = 0x11;
                  public static int attrIndex25_3 = 0x19;
                  public static int attrIndex0_42;
                  public static int attrIndex2_34 = 0x2;
                  public static int attrIndex24_4 = 0x18;
                  public static int attrIndex22_5 = 0x16;
                  public static int attrIndex20_6 = 0x14;
                  public static int attrIndex0_43;
                  public static int attrIndex3_27 = 0x3;
                  public static int attrIndex3_28 = 0x3;
                  public static int attrIndex18_6 = 0x12;
                  public static int attrIndex26_3 = 0x1a;
                  public static int attrIndex1_39 = 0x1;
                  public static int attrIndex3_29 = 0x3;
                  public static int attrIndex25_4 = 0x19;
                  public static int attrIndex23_6 = 0x17;
                  public static int attrIndex21_6 = 0x15;
                  public static int attrIndex1_40 = 0x1;
                  public static int attrIndex4_25 = 0x4;
                  public static int attrIndex4_26 = 0x4;
                  public static int attrIndex19_7 = 0x13;
                  public static int attrIndex27 = 0x1b;
                  public static int attrIndex2_35 = 0x2;
                  public static int attrIndex4_27 = 0x4;
                  public static int attrIndex26_4 = 0x1a;
                  public static int attrIndex2_36 = 0x2;
                  public static int attrIndex5_21 = 0x5;
                  public static int attrIndex5_22 = 0x5;
                  public static int attrIndex20_7 = 0x14;
                  public static int attrIndex28_2 = 0x1c;
                  public static int attrIndex5_23 = 0x5;
                  public static int attrIndex27_2 = 0x1b;
                  public static int attrIndex0_44;
                  public static int attrIndex0_45;
                  public static int attrIndex3_30 = 0x3;
                  public static int attrIndex6_21 = 0x6;
                  public static int attrIndex6_22 = 0x6;
                  public static int attrIndex21_7 = 0x15;
                  /**
                   * Static fields are initialized in the order they are written, so all int fields
                   * are set before the first array is built. Because every initializer here is a
                   * literal, that order does not affect any value.
                   */
                  public static int attrIndex29_2 = 0x1d;
                              /**
                               * The name's hex part equals the first element, and its trailing
                               * number equals the length: this array starts with 0x7f040057 and
                               * holds 29 values at indices 0 to 28. The other attrs_ names follow
                               * the same pattern, with an extra _2 where two names would clash.
                               * Adding, removing or reordering entries without renaming breaks
                               * that match. 0x7f040057 is 2130968663, below Integer.MAX_VALUE, so
                               * every value here is a positive int, and signed comparison keeps
                               * the hex order.
                               */
                              public static int[] attrs_7f040057_29 = {
  0x7f040057,
  0x7f04005e,
  0x7f04005f,
  0x7f040150,
  0x7f040151,
  0x7f040152,
  0x7f040153,
  0x7f040154,
  0x7f040155,
  0x7f04017e,
  0x7f04019b,
  0x7f04019c,
  0x7f0401c2,
  0x7f040253,
  0x7f04025b,
  0x7f040261,
  0x7f040262,
  0x7f040266,
  0x7f04027c,
  0x7f040294,
  0x7f04031e,
  0x7f0403a5,
  0x7f0403e0,
  0x7f0403e9,
  0x7f0403ea,
  0x7f04048f,
  0x7f040493,
  0x7f04051f,
  0x7f04052d,
};
                  /**
                   * A one-element array, so only index 0 is valid. Its value 0x10100b3 also starts
                   * attrs_10100b3_4, attrs_10100b3_7 and attrs_10100b3_36. Each of these is a
                   * separate array object, so comparing any two with == gives false even where
                   * their contents overlap.
                   */
                  public static int[] attrs_10100b3_1 = {
  0x10100b3,
};
                  /**
                   * 0x101013f also starts attrs_101013f_13, and it sits inside attrs_10100c4_115,
                   * attrs_10100c4_123, attrs_10100c4_124, attrs_101000e_74 and attrs_1010034_9.
                   * Its index differs from array to array: it is at index 1 in attrs_1010034_9...
                   * no, at index 4 there, and at index 0 here.
                   */
                  public static int[] attrs_101013f_1 = {
  0x101013f,
};
                  /**
                   * A zero-length array: a for-each loop over it runs zero times, and any index,
                   * including 0, throws ArrayIndexOutOfBoundsException. attrsEmpty_2 is a second,
                   * distinct empty array, so attrsEmpty == attrsEmpty_2 is false, while
                   * java.util.Arrays.equals on the two returns true.
                   */
                  public static int[] attrsEmpty = {
};
                  /**
                   * Five of its six values, 0x7f040057, 0x7f04005e, 0x7f040253, 0x7f040493 and
                   * 0x7f04052d, also appear in attrs_7f040057_29. 0x7f0400fb does not, and it
                   * falls at index 2 here because entries are kept ascending. Shared values sit at
                   * different positions: 0x7f040253 is at index 3 here but at index 13 in
                   * attrs_7f040057_29.
                   */
                  public static int[] attrs_7f040057_6 = {
  0x7f040057,
  0x7f04005e,
  0x7f0400fb,
  0x7f040253,
  0x7f040493,
  0x7f04052d,
};
                  public static int[] attrs_7f0401e3_2 = {
  0x7f0401e3,
  0x7f040283,
};
                  /**
                   * One value below 0x7f000000 at index 0 is followed by seven 0x7f04xxxx values
                   * at indices 1 to 7. 0x10100f2 also appears at index 1 of both attrs_1010002_3
                   * and attrs_10100d0_3, so a search for it cannot tell these three arrays apart.
                   */
                  public static int[] attrs_10100f2_8 = {
  0x10100f2,
  0x7f0400a3,
  0x7f0400a6,
  0x7f040312,
  0x7f040313,
  0x7f0403a0,
  0x7f040447,
  0x7f04044f,
};
                  /**
                   * Holds the same six values in the same order as attrs_101011c_6_2 further down,
                   * but the two are separate objects. A write such as attrs_101011c_6[0] = x
                   * changes only this array, and Arrays.equals on the pair stays true only while
                   * neither is written.
                   */
                  public static int[] attrs_101011c_6 = {
  0x101011c,
  0x1010194,
  0x1010195,
  0x1010196,
  0x101030c,
  0x101030d,
};
                  /**
                   * Shares its first value, 0x10100d0, with attrs_10100d0_2_2, but index 1
                   * differs: 0x1010199 here, 0x7f04014d there. Both arrays keep ascending order,
                   * so in each one index 1 holds the larger value.
                   */
                  public static int[] attrs_10100d0_2 = {
  0x10100d0,
  0x1010199,
};
                  /**
                   * All four values lie below 0x7f000000, as in attrs_101011c_6, attrs_1010034_7,
                   * attrs_101019d_12 and attrs_101000e_6. Its first value, 0x1010199, is also the
                   * only value of attrs_1010199_1 and the last value of attrs_10100d0_2.
                   */
                  public static int[] attrs_1010199_4 = {
  0x1010199,
  0x1010449,
  0x101044a,
  0x101044b,
};
                  public static int[] attrs_10100d4_9 = {
  0x10100d4,
  0x101048f,
  0x1010540,
  0x7f0401c2,
  0x7f0401e4,
  0x7f040307,
  0x7f040308,
  0x7f040309,
  0x7f040483,
};
                  /**
                   * The values do not form an unbroken run. Indices 0 and 1 hold 0x7f04047a and
                   * 0x7f04047b, but index 2 holds 0x7f04047f, not 0x7f04047c. Any code that
                   * computes an element as the first value plus its index would be wrong from
                   * index 2 on.
                   */
                  public static int[] attrs_7f04047a_4 = {
  0x7f04047a,
  0x7f04047b,
  0x7f04047f,
  0x7f040480,
};
                  /**
                   * The three values form an unbroken run, so element i equals 0x7f040302 + i. For
                   * example, index 2 gives 0x7f040302 + 2 = 0x7f040304. Inserting a value inside
                   * the run would shift every later position by one.
                   */
                  public static int[] attrs_7f040302_3 = {
  0x7f040302,
  0x7f040303,
  0x7f040304,
};
                  /**
                   * Matches attrsEmpty only in content. Code that assigns a new array to one of
                   * the two fields leaves the other field still pointing at its own empty array.
                   */
                  public static int[] attrsEmpty_2 = {
};
                  public static int[] attrs_1010119_4 = {
  0x1010119,
  0x7f04046d,
  0x7f04051c,
  0x7f04051d,
};
                  public static int[] attrs_1010142_4 = {
  0x1010142,
  0x7f040515,
  0x7f040516,
  0x7f040517,
};
                  /**
                   * Contains only values below 0x7f000000. Its first value, 0x1010034, also starts
                   * attrs_1010034_3, attrs_1010034_3_2, attrs_1010034_9, attrs_1010034_13,
                   * attrs_1010034_22, attrs_1010034_29 and attrs_1010034_42. The first element
                   * alone therefore does not identify one array.
                   */
                  public static int[] attrs_1010034_7 = {
  0x1010034,
  0x101016d,
  0x101016e,
  0x101016f,
  0x1010170,
  0x1010392,
  0x1010393,
};
                  /**
                   * The last four values, 0x7f04022e, 0x7f040238, 0x7f0404c0 and 0x7f0404f7, also
                   * close attrs_1010095_16. They sit at indices 18 to 21 here and at indices 12 to
                   * 15 there, so the same value needs a different position in each array.
                   */
                  public static int[] attrs_1010034_22 = {
  0x1010034,
  0x7f040050,
  0x7f040051,
  0x7f040052,
  0x7f040053,
  0x7f040054,
  0x7f0401ae,
  0x7f0401af,
  0x7f0401b0,
  0x7f0401b1,
  0x7f0401b3,
  0x7f0401b4,
  0x7f0401b5,
  0x7f0401b6,
  0x7f0401c9,
  0x7f040208,
  0x7f04022e,
  0x7f040238,
  0x7f0402b1,
  0x7f04030b,
  0x7f0404c0,
  0x7f0404f7,
};
                  /**
                   * The longest array here: 127 values at indices 0 to 126. Two values below
                   * 0x7f000000 sit at indices 0 and 1, followed by 125 values of the form
                   * 0x7f04xxxx, so index 2 holds 0x7f040003 and index 126 holds 0x7f040582.
                   * Because the list ascends, java.util.Arrays.binarySearch finds a value in at
                   * most seven probes, since 2^7 = 128 is at least 127. A value inserted out of
                   * order could make that search miss.
                   */
                  public static int[] attrs_1010057_127 = {
  0x1010057,
  0x10100ae,
  0x7f040003,
  0x7f040004,
  0x7f040005,
  0x7f040006,
  0x7f040007,
  0x7f040008,
  0x7f040009,
  0x7f04000a,
  0x7f04000b,
  0x7f04000c,
  0x7f04000d,
  0x7f04000e,
  0x7f04000f,
  0x7f040011,
  0x7f040012,
  0x7f040013,
  0x7f040014,
  0x7f040015,
  0x7f040016,
  0x7f040017,
  0x7f040018,
  0x7f040019,
  0x7f04001a,
  0x7f04001b,
  0x7f04001c,
  0x7f04001d,
  0x7f04001e,
  0x7f04001f,
  0x7f040020,
  0x7f040021,
  0x7f040022,
  0x7f040023,
  0x7f040029,
  0x7f04002c,
  0x7f04002d,
  0x7f04002e,
  0x7f04002f,
  0x7f04004e,
  0x7f040088,
  0x7f04009b,
  0x7f04009c,
  0x7f04009d,
  0x7f04009e,
  0x7f04009f,
  0x7f0400a8,
  0x7f0400a9,
  0x7f0400c4,
  0x7f0400cf,
  0x7f040108,
  0x7f040109,
  0x7f04010a,
  0x7f04010c,
  0x7f04010d,
  0x7f04010e,
  0x7f04010f,
  0x7f040128,
  0x7f04012a,
  0x7f040140,
  0x7f04015f,
  0x7f040198,
  0x7f040199,
  0x7f04019a,
  0x7f0401a1,
  0x7f0401a6,
  0x7f0401bb,
  0x7f0401bc,
  0x7f0401bf,
  0x7f0401c0,
  0x7f0401c1,
  0x7f040261,
  0x7f040274,
  0x7f04030e,
  0x7f04030f,
  0x7f040310,
  0x7f040311,
  0x7f040314,
  0x7f040315,
  0x7f040316,
  0x7f040317,
  0x7f040318,
  0x7f040319,
  0x7f04031a,
  0x7f04031b,
  0x7f04031c,
  0x7f0403c3,
  0x7f0403c4,
  0x7f0403c5,
  0x7f0403df,
  0x7f0403e1,
  0x7f0403f6,
  0x7f0403f8,
  0x7f0403f9,
  0x7f0403fa,
  0x7f040422,
  0x7f040426,
  0x7f040428,
  0x7f040429,
  0x7f040459,
  0x7f04045a,
  0x7f04049b,
  0x7f0404d7,
  0x7f0404d9,
  0x7f0404da,
  0x7f0404db,
  0x7f0404dd,
  0x7f0404de,
  0x7f0404df,
  0x7f0404e0,
  0x7f0404eb,
  0x7f0404ec,
  0x7f040530,
  0x7f040531,
  0x7f040533,
  0x7f040534,
  0x7f04056b,
  0x7f040579,
  0x7f04057a,
  0x7f04057b,
  0x7f04057c,
  0x7f04057d,
  0x7f04057e,
  0x7f04057f,
  0x7f040580,
  0x7f040581,
  0x7f040582,
};
                  /**
                   * 0x7f040067 is absent from the middle run. From index 2 to 6, element i equals
                   * 0x7f040060 + i; from index 7 to 17, it equals 0x7f040061 + i. For example,
                   * index 7 holds 0x7f040068 and index 17 holds 0x7f040072.
                   */
                  public static int[] attrs_7f04004c_27 = {
  0x7f04004c,
  0x7f040058,
  0x7f040062,
  0x7f040063,
  0x7f040064,
  0x7f040065,
  0x7f040066,
  0x7f040068,
  0x7f040069,
  0x7f04006a,
  0x7f04006b,
  0x7f04006c,
  0x7f04006d,
  0x7f04006e,
  0x7f04006f,
  0x7f040070,
  0x7f040071,
  0x7f040072,
  0x7f040263,
  0x7f040264,
  0x7f0402b0,
  0x7f040359,
  0x7f04035e,
  0x7f0403ac,
  0x7f0403af,
  0x7f040569,
  0x7f04056a,
};
                  public static int[] attrs_1010139_10 = {
  0x1010139,
  0x7f040258,
  0x7f04027d,
  0x7f040282,
  0x7f040368,
  0x7f04043c,
  0x7f04043e,
  0x7f04053c,
  0x7f04053f,
  0x7f040546,
};
                  public static int[] attrs_7f04002b_17 = {
  0x7f04002b,
  0x7f040060,
  0x7f0401c2,
  0x7f0401f6,
  0x7f0401f7,
  0x7f0401f8,
  0x7f0401f9,
  0x7f0401fa,
  0x7f0401fb,
  0x7f0401fc,
  0x7f04025c,
  0x7f040363,
  0x7f0403a4,
  0x7f0403ba,
  0x7f0403bc,
  0x7f0403bd,
  0x7f04040f,
};
                  public static int[] attrs_1010140_5 = {
  0x1010140,
  0x7f040146,
  0x7f04028e,
  0x7f04042f,
  0x7f040437,
};
                  /**
                   * The first five values, 0x101011f, 0x1010120, 0x1010440, 0x7f040060 and
                   * 0x7f040079, match those of attrs_101011f_8. The two arrays part at index 5:
                   * 0x7f04007a here, 0x7f040161 there. Indices 14 to 19 hold the first six values
                   * of attrs_7f040324_8.
                   */
                  public static int[] attrs_101011f_24 = {
  0x101011f,
  0x1010120,
  0x1010440,
  0x7f040060,
  0x7f040079,
  0x7f04007a,
  0x7f04007b,
  0x7f04007c,
  0x7f04007d,
  0x7f04007f,
  0x7f040080,
  0x7f040081,
  0x7f040082,
  0x7f040240,
  0x7f040324,
  0x7f040325,
  0x7f040326,
  0x7f0403ba,
  0x7f0403bc,
  0x7f0403bd,
  0x7f0403c1,
  0x7f04042f,
  0x7f040437,
  0x7f04043b,
};
                  public static int[] attrs_7f040032_1 = {
  0x7f040032,
};
                  public static int[] attrs_7f0403f4_2 = {
  0x7f0403f4,
  0x7f04043a,
};
                  /**
                   * Indices 8 to 12 hold 0x7f040156, 0x7f040157, 0x7f040159, 0x7f04015a and
                   * 0x7f04015c. These are five of the first seven values of attrs_7f040156_11,
                   * which also includes 0x7f040158 and 0x7f04015b, so the two arrays share values
                   * but not positions past index 1.
                   */
                  public static int[] attrs_101013f_13 = {
  0x101013f,
  0x1010140,
  0x7f0400ac,
  0x7f0400ad,
  0x7f0400ae,
  0x7f0400b0,
  0x7f0400b1,
  0x7f0400b2,
  0x7f040156,
  0x7f040157,
  0x7f040159,
  0x7f04015a,
  0x7f04015c,
};
                  /**
                   * The eleven values form an unbroken run from 0x7f0400b4 to 0x7f0400be, so
                   * element i equals 0x7f0400b4 + i. Index 10, the last, gives 0x7f0400b4 + 0xa =
                   * 0x7f0400be.
                   */
                  public static int[] attrs_7f0400b4_11 = {
  0x7f0400b4,
  0x7f0400b5,
  0x7f0400b6,
  0x7f0400b7,
  0x7f0400b8,
  0x7f0400b9,
  0x7f0400ba,
  0x7f0400bb,
  0x7f0400bc,
  0x7f0400bd,
  0x7f0400be,
};
                  public static int[] attrs_1010108_4 = {
  0x1010108,
  0x7f0400c1,
  0x7f0400c2,
  0x7f0400c3,
};
                  public static int[] attrs_1010034_42 = {
  0x1010034,
  0x1010095,
  0x1010098,
  0x10100ab,
  0x101011f,
  0x101014f,
  0x10101e5,
  0x7f0400c7,
  0x7f0400c8,
  0x7f0400cc,
  0x7f0400cd,
  0x7f0400d0,
  0x7f0400d1,
  0x7f0400d2,
  0x7f0400d4,
  0x7f0400d5,
  0x7f0400d6,
  0x7f0400d7,
  0x7f0400d8,
  0x7f0400d9,
  0x7f0400da,
  0x7f0400df,
  0x7f0400e0,
  0x7f0400e1,
  0x7f0400e3,
  0x7f0400f4,
  0x7f0400f5,
  0x7f0400f6,
  0x7f0400f7,
  0x7f0400f8,
  0x7f0400f9,
  0x7f0400fa,
  0x7f0401d6,
  0x7f040259,
  0x7f040268,
  0x7f04026c,
  0x7f040414,
  0x7f04042f,
  0x7f040437,
  0x7f040444,
  0x7f0404ed,
  0x7f0404fc,
};
                  public static int[] attrs_7f0400c6_7 = {
  0x7f0400c6,
  0x7f0400db,
  0x7f0400dc,
  0x7f0400dd,
  0x7f04042a,
  0x7f040450,
  0x7f040451,
};
                  public static int[] attrs_7f04027e_3 = {
  0x7f04027e,
  0x7f040280,
  0x7f040281,
};
                  public static int[] attrs_7f0400f0_2 = {
  0x7f0400f0,
  0x7f0400f3,
};
                  /**
                   * Index 1 holds 0x7f040343, which is also the only value of attrs_7f040343_1. A
                   * lookup of that value finds index 1 here but index 0 there.
                   */
                  public static int[] attrs_7f0400f1_3 = {
  0x7f0400f1,
  0x7f040343,
  0x7f04042b,
};
                  public static int[] attrs_7f0400ff_24 = {
  0x7f0400ff,
  0x7f040100,
  0x7f040101,
  0x7f04015d,
  0x7f0401e6,
  0x7f0401e7,
  0x7f0401e8,
  0x7f0401e9,
  0x7f0401ea,
  0x7f0401eb,
  0x7f0401ec,
  0x7f0401ed,
  0x7f0401f5,
  0x7f04023a,
  0x7f04035d,
  0x7f04041c,
  0x7f04041e,
  0x7f040484,
  0x7f04051f,
  0x7f040521,
  0x7f040522,
  0x7f040529,
  0x7f04052c,
  0x7f04052f,
};
                  public static int[] attrs_7f0402bc_2 = {
  0x7f0402bc,
  0x7f0402bd,
};
                  public static int[] attrs_10101a5_5 = {
  0x10101a5,
  0x101031f,
  0x1010647,
  0x7f040033,
  0x7f0402ac,
};
                  public static int[] attrs_1010107_4 = {
  0x1010107,
  0x7f0400a0,
  0x7f0400aa,
  0x7f0400ab,
};
                  /**
                   * Twenty-seven values below 0x7f000000 fill indices 0 to 26, and 97 values of
                   * the form 0x7f04xxxx start at index 27 with 0x7f040037. attrs_10100c4_123 holds
                   * 0x7f040037 at index 29 instead, because it has two extra low values, 0x10101b5
                   * and 0x10101b6.
                   */
                  public static int[] attrs_10100c4_124 = {
  0x10100c4,
  0x10100d0,
  0x10100dc,
  0x10100f4,
  0x10100f5,
  0x10100f7,
  0x10100f8,
  0x10100f9,
  0x10100fa,
  0x101011f,
  0x1010120,
  0x101013f,
  0x1010140,
  0x101031f,
  0x1010320,
  0x1010321,
  0x1010322,
  0x1010323,
  0x1010324,
  0x1010325,
  0x1010326,
  0x1010327,
  0x1010328,
  0x10103b5,
  0x10103b6,
  0x10103fa,
  0x1010440,
  0x7f040037,
  0x7f04003a,
  0x7f040074,
  0x7f040075,
  0x7f040076,
  0x7f0400c0,
  0x7f04014b,
  0x7f04014c,
  0x7f0401ad,
  0x7f04021a,
  0x7f04021b,
  0x7f04021c,
  0x7f04021d,
  0x7f04021e,
  0x7f04021f,
  0x7f040220,
  0x7f040221,
  0x7f040222,
  0x7f040223,
  0x7f040224,
  0x7f040225,
  0x7f040226,
  0x7f040228,
  0x7f040229,
  0x7f04022a,
  0x7f04022b,
  0x7f04022c,
  0x7f04024e,
  0x7f0402be,
  0x7f0402bf,
  0x7f0402c0,
  0x7f0402c1,
  0x7f0402c2,
  0x7f0402c3,
  0x7f0402c4,
  0x7f0402c5,
  0x7f0402c6,
  0x7f0402c7,
  0x7f0402c8,
  0x7f0402c9,
  0x7f0402ca,
  0x7f0402cb,
  0x7f0402cc,
  0x7f0402cd,
  0x7f0402ce,
  0x7f0402cf,
  0x7f0402d0,
  0x7f0402d1,
  0x7f0402d2,
  0x7f0402d3,
  0x7f0402d4,
  0x7f0402d5,
  0x7f0402d6,
  0x7f0402d7,
  0x7f0402d8,
  0x7f0402d9,
  0x7f0402da,
  0x7f0402db,
  0x7f0402dc,
  0x7f0402dd,
  0x7f0402de,
  0x7f0402df,
  0x7f0402e0,
  0x7f0402e1,
  0x7f0402e2,
  0x7f0402e3,
  0x7f0402e4,
  0x7f0402e5,
  0x7f0402e6,
  0x7f0402e7,
  0x7f0402e8,
  0x7f0402e9,
  0x7f0402ea,
  0x7f0402eb,
  0x7f0402ed,
  0x7f0402ee,
  0x7f0402f2,
  0x7f0402f3,
  0x7f0402f4,
  0x7f0402f5,
  0x7f0402f6,
  0x7f0402f7,
  0x7f0402f8,
  0x7f0402fb,
  0x7f040306,
  0x7f04039a,
  0x7f04039b,
  0x7f0403cb,
  0x7f0403d2,
  0x7f0403d8,
  0x7f0403ef,
  0x7f0403f0,
  0x7f0403f1,
  0x7f040549,
  0x7f04054b,
  0x7f04054d,
  0x7f040570,
};
                  /**
                   * Shares its first value with attrs_10100c4_124 and attrs_10100c4_123, but index
                   * 1 already differs: 0x10100d5 here, 0x10100d0 in both others. Twenty-five
                   * values lie below 0x7f000000, so the 0x7f04xxxx part begins at index 25 with
                   * 0x7f040074.
                   */
                  public static int[] attrs_10100c4_115 = {
  0x10100c4,
  0x10100d5,
  0x10100d6,
  0x10100d7,
  0x10100d8,
  0x10100d9,
  0x10100dc,
  0x10100f4,
  0x10100f5,
  0x10100f6,
  0x10100f7,
  0x10100f8,
  0x10100f9,
  0x10100fa,
  0x101011f,
  0x1010120,
  0x101013f,
  0x1010140,
  0x10103b3,
  0x10103b4,
  0x10103b5,
  0x10103b6,
  0x1010440,
  0x101053b,
  0x101053c,
  0x7f040074,
  0x7f040075,
  0x7f040076,
  0x7f0400c0,
  0x7f0400e8,
  0x7f0400e9,
  0x7f0400ea,
  0x7f0400eb,
  0x7f0400ec,
  0x7f040148,
  0x7f04014b,
  0x7f04014c,
  0x7f04021a,
  0x7f04021b,
  0x7f04021c,
  0x7f04021d,
  0x7f04021e,
  0x7f04021f,
  0x7f040220,
  0x7f040221,
  0x7f040222,
  0x7f040223,
  0x7f040224,
  0x7f040225,
  0x7f040226,
  0x7f040228,
  0x7f040229,
  0x7f04022a,
  0x7f04022b,
  0x7f04022c,
  0x7f04024e,
  0x7f0402b5,
  0x7f0402be,
  0x7f0402bf,
  0x7f0402c0,
  0x7f0402c1,
  0x7f0402c2,
  0x7f0402c3,
  0x7f0402c4,
  0x7f0402c5,
  0x7f0402c6,
  0x7f0402c7,
  0x7f0402c8,
  0x7f0402c9,
  0x7f0402ca,
  0x7f0402cb,
  0x7f0402cc,
  0x7f0402cd,
  0x7f0402ce,
  0x7f0402cf,
  0x7f0402d0,
  0x7f0402d1,
  0x7f0402d2,
  0x7f0402d3,
  0x7f0402d4,
  0x7f0402d5,
  0x7f0402d6,
  0x7f0402d7,
  0x7f0402d8,
  0x7f0402d9,
  0x7f0402da,
  0x7f0402db,
  0x7f0402dc,
  0x7f0402dd,
  0x7f0402de,
  0x7f0402df,
  0x7f0402e0,
  0x7f0402e1,
  0x7f0402e2,
  0x7f0402e3,
  0x7f0402e4,
  0x7f0402e5,
  0x7f0402e6,
  0x7f0402e7,
  0x7f0402e8,
  0x7f0402e9,
  0x7f0402ea,
  0x7f0402eb,
  0x7f0402ed,
  0x7f0402ee,
  0x7f0402f2,
  0x7f0402f3,
  0x7f0402f4,
  0x7f0402f5,
  0x7f0402f6,
  0x7f0402f7,
  0x7f0402f8,
  0x7f0402fb,
  0x7f040300,
  0x7f040306,
};
                  public static int[] attrs_7f04014e_2 = {
  0x7f04014e,
  0x7f0403d7,
};
                  /**
                   * Differs from attrs_10100c4_124 in both directions. It has 0x10101b5 and
                   * 0x10101b6, which that array lacks, and it lacks 0x7f0402d0 and 0x7f0402e7,
                   * which that array has. With 29 low values, 0x7f040037 falls at index 29 here.
                   */
                  public static int[] attrs_10100c4_123 = {
  0x10100c4,
  0x10100d0,
  0x10100dc,
  0x10100f4,
  0x10100f5,
  0x10100f7,
  0x10100f8,
  0x10100f9,
  0x10100fa,
  0x101011f,
  0x1010120,
  0x101013f,
  0x1010140,
  0x10101b5,
  0x10101b6,
  0x101031f,
  0x1010320,
  0x1010321,
  0x1010322,
  0x1010323,
  0x1010324,
  0x1010325,
  0x1010326,
  0x1010327,
  0x1010328,
  0x10103b5,
  0x10103b6,
  0x10103fa,
  0x1010440,
  0x7f040037,
  0x7f04003a,
  0x7f040074,
  0x7f040075,
  0x7f040076,
  0x7f0400c0,
  0x7f040147,
  0x7f04014b,
  0x7f04014c,
  0x7f040196,
  0x7f0401ad,
  0x7f04021a,
  0x7f04021b,
  0x7f04021c,
  0x7f04021d,
  0x7f04021e,
  0x7f04021f,
  0x7f040220,
  0x7f040221,
  0x7f040222,
  0x7f040223,
  0x7f040224,
  0x7f040225,
  0x7f040226,
  0x7f040228,
  0x7f040229,
  0x7f04022a,
  0x7f04022b,
  0x7f04022c,
  0x7f04024e,
  0x7f0402be,
  0x7f0402bf,
  0x7f0402c0,
  0x7f0402c1,
  0x7f0402c2,
  0x7f0402c3,
  0x7f0402c4,
  0x7f0402c5,
  0x7f0402c6,
  0x7f0402c7,
  0x7f0402c8,
  0x7f0402c9,
  0x7f0402ca,
  0x7f0402cb,
  0x7f0402cc,
  0x7f0402cd,
  0x7f0402ce,
  0x7f0402cf,
  0x7f0402d1,
  0x7f0402d2,
  0x7f0402d3,
  0x7f0402d4,
  0x7f0402d5,
  0x7f0402d6,
  0x7f0402d7,
  0x7f0402d8,
  0x7f0402d9,
  0x7f0402da,
  0x7f0402db,
  0x7f0402dc,
  0x7f0402dd,
  0x7f0402de,
  0x7f0402df,
  0x7f0402e0,
  0x7f0402e1,
  0x7f0402e2,
  0x7f0402e3,
  0x7f0402e4,
  0x7f0402e5,
  0x7f0402e6,
  0x7f0402e8,
  0x7f0402e9,
  0x7f0402ea,
  0x7f0402eb,
  0x7f0402ed,
  0x7f0402ee,
  0x7f0402f2,
  0x7f0402f3,
  0x7f0402f4,
  0x7f0402f5,
  0x7f0402f6,
  0x7f0402f7,
  0x7f0402f8,
  0x7f0402fb,
  0x7f040306,
  0x7f04039a,
  0x7f04039b,
  0x7f0403cb,
  0x7f0403d2,
  0x7f0403d8,
  0x7f0403f1,
  0x7f040478,
  0x7f04054b,
  0x7f04054d,
};
                  public static int[] attrs_7f0402ab_2 = {
  0x7f0402ab,
  0x7f040482,
};
                  public static int[] attrs_10100b3_7 = {
  0x10100b3,
  0x7f0402b9,
  0x7f0402ba,
  0x7f0402bb,
  0x7f0402ec,
  0x7f0402f9,
  0x7f0402fa,
};
                  public static int[] attrs_7f04004b_11 = {
  0x7f04004b,
  0x7f040178,
  0x7f040179,
  0x7f04017a,
  0x7f04017b,
  0x7f04017c,
  0x7f04017d,
  0x7f04017f,
  0x7f040180,
  0x7f040181,
  0x7f040365,
};
                  public static int[] attrs_7f040048_8 = {
  0x7f040048,
  0x7f040049,
  0x7f040073,
  0x7f040107,
  0x7f0401b2,
  0x7f04023f,
  0x7f040458,
  0x7f040502,
};
                  /**
                   * 0x7f0401c2 recurs in many arrays at different positions. It is at index 1 in
                   * attrs_7f0400fe_7, index 2 in attrs_7f04002b_17 and attrs_7f040027_16, index 9
                   * in attrs_10100d4_22 and index 12 in attrs_7f040057_29. Its position has to be
                   * taken from each array.
                   */
                  public static int[] attrs_7f0401c2_1 = {
  0x7f0401c2,
};
                  public static int[] attrs_7f0400fe_7 = {
  0x7f0400fe,
  0x7f0401c2,
  0x7f0401ee,
  0x7f0401ef,
  0x7f040259,
  0x7f040444,
  0x7f040448,
};
                  /**
                   * The first element equals the only element of attrs_7f040077_1. Index 0 reads
                   * 0x7f040077 from either array, but index 1 is valid only here, where it holds
                   * 0x7f040078.
                   */
                  public static int[] attrs_7f040077_2 = {
  0x7f040077,
  0x7f040078,
};
                  public static int[] attrs_101000e_17 = {
  0x101000e,
  0x7f040060,
  0x7f040061,
  0x7f040087,
  0x7f0401c2,
  0x7f0401d6,
  0x7f0401fd,
  0x7f0401fe,
  0x7f040259,
  0x7f040265,
  0x7f04035b,
  0x7f0403e7,
  0x7f040414,
  0x7f04042f,
  0x7f040437,
  0x7f040444,
  0x7f040565,
};
                  public static int[] attrs_7f040077_1 = {
  0x7f040077,
};
                  public static int[] attrs_7f04029f_2 = {
  0x7f04029f,
  0x7f04030c,
};
                  /**
                   * An unbroken run of eight values, so element i equals 0x7f04022f + i. The last
                   * one, index 7, gives 0x7f04022f + 7 = 0x7f040236.
                   */
                  public static int[] attrs_7f04022f_8 = {
  0x7f04022f,
  0x7f040230,
  0x7f040231,
  0x7f040232,
  0x7f040233,
  0x7f040234,
  0x7f040235,
  0x7f040236,
};
                  public static int[] attrs_1010532_10 = {
  0x1010532,
  0x1010533,
  0x101053f,
  0x101056f,
  0x1010570,
  0x7f04022d,
  0x7f040237,
  0x7f040238,
  0x7f040239,
  0x7f040552,
};
                  public static int[] attrs_1010109_3 = {
  0x1010109,
  0x1010200,
  0x7f04023c,
};
                  public static int[] attrs_1010003_3 = {
  0x1010003,
  0x10100d0,
  0x10100d1,
};
                  /**
                   * Equals attrs_1010003_3 with its middle value, 0x10100d0, removed. 0x10100d1
                   * therefore sits at index 1 here and at index 2 there.
                   */
                  public static int[] attrs_1010003_2 = {
  0x1010003,
  0x10100d1,
};
                  public static int[] attrs_101019d_12 = {
  0x101019d,
  0x101019e,
  0x10101a1,
  0x10101a2,
  0x10101a3,
  0x10101a4,
  0x1010201,
  0x101020b,
  0x1010510,
  0x1010511,
  0x1010512,
  0x1010513,
};
                  public static int[] attrs_10101a5_2 = {
  0x10101a5,
  0x1010514,
};
                  public static int[] attrs_7f040035_14 = {
  0x7f040035,
  0x7f040083,
  0x7f04009a,
  0x7f04015e,
  0x7f040173,
  0x7f040276,
  0x7f040277,
  0x7f040278,
  0x7f040279,
  0x7f0403b8,
  0x7f040416,
  0x7f040417,
  0x7f040419,
  0x7f040572,
};
                  /**
                   * The first six values match indices 14 to 19 of attrs_101011f_24. Index 6 here
                   * holds 0x7f0403bf, which that array lacks, so this array's index 7, 0x7f0403c1,
                   * lines up with index 20 there.
                   */
                  public static int[] attrs_7f040324_8 = {
  0x7f040324,
  0x7f040325,
  0x7f040326,
  0x7f0403ba,
  0x7f0403bc,
  0x7f0403bd,
  0x7f0403bf,
  0x7f0403c1,
};
                  /**
                   * Indices 1 and 2 hold 0x1010320 and 0x1010321, which neither attrs_101031f_21
                   * nor attrs_101031f_21_2 contains. The shared value 0x1010322 therefore sits at
                   * index 3 here but at index 1 in both of those arrays.
                   */
                  public static int[] attrs_101031f_19 = {
  0x101031f,
  0x1010320,
  0x1010321,
  0x1010322,
  0x1010323,
  0x1010324,
  0x1010325,
  0x1010326,
  0x1010327,
  0x1010328,
  0x10103fa,
  0x1010440,
  0x7f040177,
  0x7f04023e,
  0x7f04039a,
  0x7f04039c,
  0x7f040549,
  0x7f04054b,
  0x7f04054d,
};
                  /**
                   * Indices 0 to 15 match attrs_101031f_21_2 exactly, and only the last five
                   * differ. Here they run from 0x7f040574 to 0x7f040578; there, from 0x7f040573 to
                   * 0x7f040577. Index 16 thus gives 0x7f040574 here and 0x7f040573 there.
                   */
                  public static int[] attrs_101031f_21 = {
  0x101031f,
  0x1010322,
  0x1010323,
  0x1010324,
  0x1010325,
  0x1010326,
  0x1010327,
  0x1010328,
  0x10103fa,
  0x1010440,
  0x7f040177,
  0x7f04023e,
  0x7f04039a,
  0x7f04039c,
  0x7f04054b,
  0x7f04054d,
  0x7f040574,
  0x7f040575,
  0x7f040576,
  0x7f040577,
  0x7f040578,
};
                  public static int[] attrs_7f040177_12 = {
  0x7f040177,
  0x7f0401ad,
  0x7f04023e,
  0x7f0402a9,
  0x7f04039c,
  0x7f0403cb,
  0x7f0403cd,
  0x7f0403ce,
  0x7f0403cf,
  0x7f0403d0,
  0x7f040452,
  0x7f04054b,
};
                  /**
                   * The _2 suffix keeps this name apart from attrs_101031f_21, which also starts
                   * with 0x101031f and has 21 values. The last value here, 0x7f040577, is at index
                   * 20, one step before the spot it holds in that array.
                   */
                  public static int[] attrs_101031f_21_2 = {
  0x101031f,
  0x1010322,
  0x1010323,
  0x1010324,
  0x1010325,
  0x1010326,
  0x1010327,
  0x1010328,
  0x10103fa,
  0x1010440,
  0x7f040177,
  0x7f04023e,
  0x7f04039a,
  0x7f04039c,
  0x7f04054b,
  0x7f04054d,
  0x7f040573,
  0x7f040574,
  0x7f040575,
  0x7f040576,
  0x7f040577,
};
                  public static int[] attrs_7f04023e_13 = {
  0x7f04023e,
  0x7f04039c,
  0x7f04039d,
  0x7f04039e,
  0x7f0403b0,
  0x7f0403b2,
  0x7f0403b3,
  0x7f04054f,
  0x7f040550,
  0x7f040551,
  0x7f04056d,
  0x7f04056e,
  0x7f04056f,
};
                  /**
                   * Nine values below 0x7f000000 are followed by 67 values of the form 0x7f04xxxx.
                   * The run from 0x7f0402be to 0x7f0402df is unbroken, and 0x7f0402e0 is absent.
                   */
                  public static int[] attrs_10100c4_76 = {
  0x10100c4,
  0x10100f4,
  0x10100f5,
  0x10100f7,
  0x10100f8,
  0x10100f9,
  0x10100fa,
  0x10103b5,
  0x10103b6,
  0x7f040074,
  0x7f040075,
  0x7f040076,
  0x7f0400c0,
  0x7f04014b,
  0x7f04014c,
  0x7f04024e,
  0x7f0402be,
  0x7f0402bf,
  0x7f0402c0,
  0x7f0402c1,
  0x7f0402c2,
  0x7f0402c3,
  0x7f0402c4,
  0x7f0402c5,
  0x7f0402c6,
  0x7f0402c7,
  0x7f0402c8,
  0x7f0402c9,
  0x7f0402ca,
  0x7f0402cb,
  0x7f0402cc,
  0x7f0402cd,
  0x7f0402ce,
  0x7f0402cf,
  0x7f0402d0,
  0x7f0402d1,
  0x7f0402d2,
  0x7f0402d3,
  0x7f0402d4,
  0x7f0402d5,
  0x7f0402d6,
  0x7f0402d7,
  0x7f0402d8,
  0x7f0402d9,
  0x7f0402da,
  0x7f0402db,
  0x7f0402dc,
  0x7f0402dd,
  0x7f0402de,
  0x7f0402df,
  0x7f0402e1,
  0x7f0402e2,
  0x7f0402e3,
  0x7f0402e4,
  0x7f0402e5,
  0x7f0402e6,
  0x7f0402e7,
  0x7f0402e8,
  0x7f0402e9,
  0x7f0402ea,
  0x7f0402eb,
  0x7f0402ed,
  0x7f0402ee,
  0x7f0402f2,
  0x7f0402f3,
  0x7f0402f4,
  0x7f0402f5,
  0x7f0402f6,
  0x7f0402f7,
  0x7f0402f8,
  0x7f0402fb,
  0x7f040306,
  0x7f04035a,
  0x7f040360,
  0x7f040367,
  0x7f04036b,
};
                  /**
                   * Shares its first value, 0x10100af, with attrs_10100af_30, but index 1 differs:
                   * 0x10100c4 here, 0x1010140 there. The value 0x10100c4 is also the first element
                   * of attrs_10100c4_1 and of four longer arrays.
                   */
                  public static int[] attrs_10100af_9 = {
  0x10100af,
  0x10100c4,
  0x1010126,
  0x1010127,
  0x1010128,
  0x7f04019c,
  0x7f0401a4,
  0x7f040361,
  0x7f040442,
};
                  public static int[] attrs_10100b3_4 = {
  0x10100b3,
  0x10100f4,
  0x10100f5,
  0x1010181,
};
                  public static int[] attrs_7f04027b_3 = {
  0x7f04027b,
  0x7f04027f,
  0x7f040545,
};
                  public static int[] attrs_10102ac_2 = {
  0x10102ac,
  0x10102ad,
};
                  public static int[] attrs_7f040059_5 = {
  0x7f040059,
  0x7f04005a,
  0x7f04005b,
  0x7f04005c,
  0x7f040060,
};
                  /**
                   * An unbroken run of six, so element i equals 0x7f040327 + i, giving 0x7f04032c
                   * at index 5. attrs_7f04036c_6 follows the same pattern from 0x7f04036c.
                   */
                  public static int[] attrs_7f040327_6 = {
  0x7f040327,
  0x7f040328,
  0x7f040329,
  0x7f04032a,
  0x7f04032b,
  0x7f04032c,
};
                  public static int[] attrs_1010220_7 = {
  0x1010220,
  0x101048c,
  0x7f0401ba,
  0x7f04044b,
  0x7f04044c,
  0x7f04044d,
  0x7f04044e,
};
                  public static int[] attrs_10100d4_22 = {
  0x10100d4,
  0x10101b7,
  0x10101b8,
  0x10101b9,
  0x10101ba,
  0x10101e5,
  0x7f040060,
  0x7f040061,
  0x7f040167,
  0x7f0401c2,
  0x7f040266,
  0x7f040269,
  0x7f04026a,
  0x7f04026b,
  0x7f04026d,
  0x7f04026e,
  0x7f040414,
  0x7f04042f,
  0x7f040437,
  0x7f040486,
  0x7f040487,
  0x7f04052e,
};
                  public static int[] attrs_101000e_4 = {
  0x101000e,
  0x7f0400c5,
  0x7f04042a,
  0x7f040451,
};
                  public static int[] attrs_101020d_11 = {
  0x101020d,
  0x7f040060,
  0x7f04018a,
  0x7f04018b,
  0x7f04018c,
  0x7f04018d,
  0x7f0403aa,
  0x7f0403f7,
  0x7f040587,
  0x7f040588,
  0x7f040589,
};
                  public static int[] attrs_10101b7_10 = {
  0x10101b7,
  0x10101b8,
  0x10101b9,
  0x10101ba,
  0x7f04028c,
  0x7f040298,
  0x7f040299,
  0x7f0402a0,
  0x7f0402a1,
  0x7f0402a6,
};
                  public static int[] attrs_10101e5_13 = {
  0x10101e5,
  0x7f0400af,
  0x7f0400c7,
  0x7f0400c9,
  0x7f0400ca,
  0x7f0400cb,
  0x7f0400cc,
  0x7f040414,
  0x7f04042f,
  0x7f040437,
  0x7f04047c,
  0x7f040486,
  0x7f040487,
};
                  public static int[] attrs_1010107_11 = {
  0x1010107,
  0x7f0400a0,
  0x7f0400a2,
  0x7f0400a4,
  0x7f0400a5,
  0x7f0400aa,
  0x7f0400bf,
  0x7f0400ce,
  0x7f0401d8,
  0x7f0401df,
  0x7f040567,
};
                  public static int[] attrs_7f04047d_2 = {
  0x7f04047d,
  0x7f04047e,
};
                  public static int[] attrs_7f04019d_5 = {
  0x7f04019d,
  0x7f0401a2,
  0x7f0401a3,
  0x7f0401a5,
  0x7f0402b2,
};
                  public static int[] attrs_7f0400aa_2 = {
  0x7f0400aa,
  0x7f040567,
};
                  /**
                   * The pair 0x7f04042f and 0x7f040437 recurs in many arrays, always with
                   * 0x7f04042f first. Examples are attrs_101011f_24, attrs_1010034_42,
                   * attrs_10101e5_13, attrs_7f040252_8, attrs_10100b3_36, attrs_7f040156_11 and
                   * attrs_101000e_74, each at its own pair of positions.
                   */
                  public static int[] attrs_7f04042f_2 = {
  0x7f04042f,
  0x7f040437,
};
                  public static int[] attrs_7f040506_7 = {
  0x7f040506,
  0x7f040507,
  0x7f040508,
  0x7f040509,
  0x7f040540,
  0x7f040541,
  0x7f040542,
};
                  /**
                   * Indices 1 and 2, 0x101057f and 0x7f04030b, match attrs_1010034_3. Only index 0
                   * differs: 0x10104b6 here, 0x1010034 there.
                   */
                  public static int[] attrs_10104b6_3 = {
  0x10104b6,
  0x101057f,
  0x7f04030b,
};
                  public static int[] attrs_1010034_3 = {
  0x1010034,
  0x101057f,
  0x7f04030b,
};
                  public static int[] attrs_7f040060_3 = {
  0x7f040060,
  0x7f0400f2,
  0x7f0402aa,
};
                  public static int[] attrs_7f04031f_5 = {
  0x7f04031f,
  0x7f040321,
  0x7f0403a4,
  0x7f040490,
  0x7f040520,
};
                  public static int[] attrs_101000e_6 = {
  0x101000e,
  0x10100d0,
  0x1010194,
  0x10101de,
  0x10101df,
  0x10101e0,
};
                  public static int[] attrs_1010002_23 = {
  0x1010002,
  0x101000e,
  0x10100d0,
  0x1010106,
  0x1010194,
  0x10101de,
  0x10101df,
  0x10101e1,
  0x10101e2,
  0x10101e3,
  0x10101e4,
  0x10101e5,
  0x101026f,
  0x7f040010,
  0x7f040024,
  0x7f040026,
  0x7f040034,
  0x7f04014f,
  0x7f04026d,
  0x7f04026e,
  0x7f0403ad,
  0x7f04043d,
  0x7f040536,
};
                  public static int[] attrs_10100ae_9 = {
  0x10100ae,
  0x101012c,
  0x101012d,
  0x101012e,
  0x101012f,
  0x1010130,
  0x1010131,
  0x7f0403e6,
  0x7f040488,
};
                  public static int[] attrs_7f04036c_6 = {
  0x7f04036c,
  0x7f04036d,
  0x7f04036e,
  0x7f04036f,
  0x7f040370,
  0x7f040371,
};
                  public static int[] attrs_7f040037_10 = {
  0x7f040037,
  0x7f04003a,
  0x7f0401ad,
  0x7f040399,
  0x7f04039b,
  0x7f0403cb,
  0x7f0403ef,
  0x7f0403f0,
  0x7f0403f1,
  0x7f04054b,
};
                  public static int[] attrs_7f0403b1_2 = {
  0x7f0403b1,
  0x7f0403b4,
};
                  public static int[] attrs_7f04003e_6 = {
  0x7f04003e,
  0x7f040174,
  0x7f0402b5,
  0x7f040372,
  0x7f04039a,
  0x7f040445,
};
                  public static int[] attrs_7f04018e_2 = {
  0x7f04018e,
  0x7f0402b6,
};
                  public static int[] attrs_7f0404bd_3 = {
  0x7f0404bd,
  0x7f0404be,
  0x7f0404bf,
};
                  public static int[] attrs_1010155_5 = {
  0x1010155,
  0x1010159,
  0x10101a5,
  0x7f040323,
  0x7f04042f,
};
                  public static int[] attrs_7f040027_16 = {
  0x7f040027,
  0x7f040060,
  0x7f0401c2,
  0x7f04028a,
  0x7f04028b,
  0x7f040290,
  0x7f040291,
  0x7f040295,
  0x7f040296,
  0x7f040297,
  0x7f0402a3,
  0x7f0402a4,
  0x7f0402a5,
  0x7f0402a6,
  0x7f0402af,
  0x7f040362,
};
                  public static int[] attrs_7f040252_8 = {
  0x7f040252,
  0x7f040293,
  0x7f040364,
  0x7f0403ba,
  0x7f0403bf,
  0x7f0403c1,
  0x7f04042f,
  0x7f040437,
};
                  /**
                   * Holds exactly 36 values: four below 0x7f000000, then 32 of the form
                   * 0x7f04xxxx. An index of 35 reaches the last slot, 0x7f040537. Any of the int
                   * fields holding 36 or more would run past the end.
                   */
                  public static int[] attrs_10100b3_36 = {
  0x10100b3,
  0x10100d4,
  0x10100dd,
  0x101011f,
  0x7f04008a,
  0x7f0401a2,
  0x7f0401a3,
  0x7f0401b8,
  0x7f0401c2,
  0x7f040252,
  0x7f04028b,
  0x7f04028d,
  0x7f04028f,
  0x7f040290,
  0x7f040291,
  0x7f040292,
  0x7f040297,
  0x7f040298,
  0x7f040299,
  0x7f04029a,
  0x7f04029b,
  0x7f04029c,
  0x7f04029d,
  0x7f04029e,
  0x7f0402a2,
  0x7f0402a4,
  0x7f0402a6,
  0x7f0402a7,
  0x7f040362,
  0x7f04042f,
  0x7f040437,
  0x7f04048a,
  0x7f04048b,
  0x7f04048c,
  0x7f04048d,
  0x7f040537,
};
                  public static int[] attrs_7f0400ef_2 = {
  0x7f0400ef,
  0x7f0404bb,
};
                  public static int[] attrs_7f04004d_19 = {
  0x7f04004d,
  0x7f0401a8,
  0x7f0401ab,
  0x7f0401ac,
  0x7f04030a,
  0x7f040356,
  0x7f04035f,
  0x7f04039f,
  0x7f0403a8,
  0x7f0403b6,
  0x7f040415,
  0x7f040467,
  0x7f040468,
  0x7f040469,
  0x7f04046a,
  0x7f04046b,
  0x7f040538,
  0x7f040539,
  0x7f04053a,
};
                  public static int[] attrs_1010176_3 = {
  0x1010176,
  0x10102c9,
  0x7f0403b7,
};
                  public static int[] attrs_7f040479_1 = {
  0x7f040479,
};
                  public static int[] attrs_10100dc_5 = {
  0x10100dc,
  0x101031f,
  0x7f0402e0,
  0x7f04039a,
  0x7f040570,
};
                  public static int[] attrs_7f040343_1 = {
  0x7f040343,
};
                  public static int[] attrs_7f040369_2 = {
  0x7f040369,
  0x7f040568,
};
                  public static int[] attrs_7f0403b9_2 = {
  0x7f0403b9,
  0x7f0403c0,
};
                  public static int[] attrs_10100c4_12 = {
  0x10100c4,
  0x10100eb,
  0x10100f1,
  0x7f0401ff,
  0x7f040200,
  0x7f040201,
  0x7f040202,
  0x7f040203,
  0x7f0402b7,
  0x7f040411,
  0x7f040457,
  0x7f04046e,
};
                  public static int[] attrs_7f040284_1 = {
  0x7f040284,
};
                  public static int[] attrs_7f04007e_1 = {
  0x7f04007e,
};
                  public static int[] attrs_1010034_13 = {
  0x1010034,
  0x101014f,
  0x1010150,
  0x7f040060,
  0x7f04018f,
  0x7f040192,
  0x7f0401c2,
  0x7f04023b,
  0x7f04025a,
  0x7f0403a4,
  0x7f040486,
  0x7f040487,
  0x7f04051e,
};
                  public static int[] attrs_1010034_29 = {
  0x1010034,
  0x10100da,
  0x101011f,
  0x101014f,
  0x1010150,
  0x1010220,
  0x1010264,
  0x7f040038,
  0x7f040039,
  0x7f04004f,
  0x7f040056,
  0x7f040060,
  0x7f0400f4,
  0x7f040145,
  0x7f040191,
  0x7f040241,
  0x7f040252,
  0x7f04025a,
  0x7f04026f,
  0x7f0402b4,
  0x7f0403f2,
  0x7f0403f3,
  0x7f04041f,
  0x7f040420,
  0x7f040421,
  0x7f04048e,
  0x7f040497,
  0x7f040566,
  0x7f040571,
};
                  /**
                   * Two runs of five are split by the absent 0x7f040167. Element i equals
                   * 0x7f040162 + i for i from 0 to 4, and 0x7f040163 + i for i from 5 to 9, so
                   * index 5 holds 0x7f040168.
                   */
                  public static int[] attrs_7f040162_10 = {
  0x7f040162,
  0x7f040163,
  0x7f040164,
  0x7f040165,
  0x7f040166,
  0x7f040168,
  0x7f040169,
  0x7f04016a,
  0x7f04016b,
  0x7f04016c,
};
                  public static int[] attrs_7f040156_11 = {
  0x7f040156,
  0x7f040157,
  0x7f040158,
  0x7f040159,
  0x7f04015a,
  0x7f04015b,
  0x7f04015c,
  0x7f04042f,
  0x7f040437,
  0x7f040486,
  0x7f040487,
};
                  public static int[] attrs_101011f_8 = {
  0x101011f,
  0x1010120,
  0x1010440,
  0x7f040060,
  0x7f040079,
  0x7f040161,
  0x7f04042f,
  0x7f040437,
};
                  /**
                   * Five values below 0x7f000000 at indices 0 to 4 are followed by 25 values of
                   * the form 0x7f04xxxx. Index 29, the last, holds 0x7f040545, which is also the
                   * last value of attrs_7f04027b_3.
                   */
                  public static int[] attrs_101000e_30 = {
  0x101000e,
  0x1010024,
  0x1010146,
  0x10102de,
  0x10102df,
  0x7f04024f,
  0x7f040250,
  0x7f0402ad,
  0x7f0402ae,
  0x7f04036a,
  0x7f040503,
  0x7f040504,
  0x7f040505,
  0x7f04050a,
  0x7f04050b,
  0x7f04050c,
  0x7f040510,
  0x7f040511,
  0x7f040512,
  0x7f040513,
  0x7f040514,
  0x7f040518,
  0x7f040519,
  0x7f04051a,
  0x7f04053c,
  0x7f04053d,
  0x7f04053e,
  0x7f040543,
  0x7f040544,
  0x7f040545,
};
                  public static int[] attrs_7f040454_3 = {
  0x7f040454,
  0x7f040455,
  0x7f040456,
};
                  public static int[] attrs_101011f_10 = {
  0x101011f,
  0x7f040025,
  0x7f04003c,
  0x7f04005d,
  0x7f040060,
  0x7f040061,
  0x7f0401c2,
  0x7f040357,
  0x7f04042f,
  0x7f040437,
};
                  public static int[] attrs_10100b2_5 = {
  0x10100b2,
  0x1010176,
  0x101017b,
  0x1010262,
  0x7f0403e0,
};
                  /**
                   * The _2_2 name keeps this array apart from attrs_10100d0_2, which also starts
                   * with 0x10100d0 and has two values. Index 1 here, 0x7f04014d, is also the first
                   * value of attrs_7f04014d_5.
                   */
                  public static int[] attrs_10100d0_2_2 = {
  0x10100d0,
  0x7f04014d,
};
                  /**
                   * Same six values, in the same order, as attrs_101011c_6. The two are still
                   * independent arrays, so == between them is false, and a write to one leaves the
                   * other unchanged.
                   */
                  public static int[] attrs_101011c_6_2 = {
  0x101011c,
  0x1010194,
  0x1010195,
  0x1010196,
  0x101030c,
  0x101030d,
};
                  /**
                   * A single-value array. 0x1010199 also opens attrs_1010199_4, sits at index 1 of
                   * attrs_10100d0_2, and lies among the values of attrs_101011c_6... no, it is
                   * absent there. It appears in exactly these two other arrays.
                   */
                  public static int[] attrs_1010199_1 = {
  0x1010199,
};
                  public static int[] attrs_7f040193_1 = {
  0x7f040193,
};
                  public static int[] attrs_1010124_14 = {
  0x1010124,
  0x1010125,
  0x1010142,
  0x7f040446,
  0x7f040466,
  0x7f040499,
  0x7f04049a,
  0x7f04049c,
  0x7f04050d,
  0x7f04050e,
  0x7f04050f,
  0x7f04053b,
  0x7f040547,
  0x7f040548,
};
                  /**
                   * The same value closes attrs_7f0400aa_2, at index 1, and attrs_1010107_11, at
                   * index 10. Here it is at index 0, the only valid index.
                   */
                  public static int[] attrs_7f040567_1 = {
  0x7f040567,
};
                  public static int[] attrs_1010002_3 = {
  0x1010002,
  0x10100f2,
  0x101014f,
};
                  /**
                   * Only partly a run. Element i equals 0x7f04049d + i for i from 0 to 21, ending
                   * at 0x7f0404b2. After that, 0x7f0404b3 and 0x7f0404b6 are absent, so index 22
                   * holds 0x7f0404b4 and index 26 holds 0x7f0404b9.
                   */
                  public static int[] attrs_7f04049d_27 = {
  0x7f04049d,
  0x7f04049e,
  0x7f04049f,
  0x7f0404a0,
  0x7f0404a1,
  0x7f0404a2,
  0x7f0404a3,
  0x7f0404a4,
  0x7f0404a5,
  0x7f0404a6,
  0x7f0404a7,
  0x7f0404a8,
  0x7f0404a9,
  0x7f0404aa,
  0x7f0404ab,
  0x7f0404ac,
  0x7f0404ad,
  0x7f0404ae,
  0x7f0404af,
  0x7f0404b0,
  0x7f0404b1,
  0x7f0404b2,
  0x7f0404b4,
  0x7f0404b5,
  0x7f0404b7,
  0x7f0404b8,
  0x7f0404b9,
};
                  public static int[] attrs_1010095_16 = {
  0x1010095,
  0x1010096,
  0x1010097,
  0x1010098,
  0x101009a,
  0x101009b,
  0x1010161,
  0x1010162,
  0x1010163,
  0x1010164,
  0x10103ac,
  0x1010585,
  0x7f04022e,
  0x7f040238,
  0x7f0404c0,
  0x7f0404f7,
};
                  public static int[] attrs_7f0404f2_1 = {
  0x7f0404f2,
};
                  /**
                   * Five arrays start with 0x101000e, with lengths 4, 6, 17, 30 and 74. This is
                   * the longest of them: 7 low values, then 67 of the form 0x7f04xxxx, and it is
                   * the only array with exactly 74 slots.
                   */
                  public static int[] attrs_101000e_74 = {
  0x101000e,
  0x101009a,
  0x101011f,
  0x101013f,
  0x1010150,
  0x1010157,
  0x101015a,
  0x7f04008f,
  0x7f040090,
  0x7f040091,
  0x7f040092,
  0x7f040093,
  0x7f040094,
  0x7f040095,
  0x7f040096,
  0x7f040097,
  0x7f040098,
  0x7f040099,
  0x7f04016d,
  0x7f04016e,
  0x7f04016f,
  0x7f040170,
  0x7f040171,
  0x7f040172,
  0x7f040175,
  0x7f040176,
  0x7f0401cc,
  0x7f0401cd,
  0x7f0401ce,
  0x7f0401cf,
  0x7f0401d0,
  0x7f0401d1,
  0x7f0401d2,
  0x7f0401d3,
  0x7f0401d9,
  0x7f0401da,
  0x7f0401db,
  0x7f0401dc,
  0x7f0401dd,
  0x7f0401de,
  0x7f0401e0,
  0x7f0401e1,
  0x7f0401e5,
  0x7f040254,
  0x7f040255,
  0x7f040256,
  0x7f040257,
  0x7f04025d,
  0x7f04025e,
  0x7f04025f,
  0x7f040260,
  0x7f0403c6,
  0x7f0403c7,
  0x7f0403c8,
  0x7f0403c9,
  0x7f0403ca,
  0x7f0403d4,
  0x7f0403d5,
  0x7f0403d6,
  0x7f0403e3,
  0x7f0403e4,
  0x7f0403e5,
  0x7f04042f,
  0x7f040437,
  0x7f040471,
  0x7f040472,
  0x7f040473,
  0x7f040474,
  0x7f040475,
  0x7f040476,
  0x7f040477,
  0x7f040494,
  0x7f040495,
  0x7f040496,
};
                  /**
                   * Same first value and length as attrs_1010034_3, but indices 1 and 2 differ:
                   * 0x7f0401d4 and 0x7f0401d5 here, 0x101057f and 0x7f04030b there.
                   */
                  public static int[] attrs_1010034_3_2 = {
  0x1010034,
  0x7f0401d4,
  0x7f0401d5,
};
                  /**
                   * Six consecutive values, 0x7f040150 through 0x7f040155, sit at indices 5 to 10.
                   * attrs_7f040057_29 holds the same six at indices 3 to 8.
                   */
                  public static int[] attrs_10100af_30 = {
  0x10100af,
  0x1010140,
  0x7f0400a1,
  0x7f0400fc,
  0x7f0400fd,
  0x7f040150,
  0x7f040151,
  0x7f040152,
  0x7f040153,
  0x7f040154,
  0x7f040155,
  0x7f04031e,
  0x7f040320,
  0x7f040358,
  0x7f040362,
  0x7f0403a2,
  0x7f0403a3,
  0x7f0403e0,
  0x7f04048f,
  0x7f040491,
  0x7f040492,
  0x7f04051f,
  0x7f040523,
  0x7f040524,
  0x7f040525,
  0x7f040526,
  0x7f040527,
  0x7f040528,
  0x7f04052a,
  0x7f04052b,
};
                  public static int[] attrs_1010034_9 = {
  0x1010034,
  0x1010098,
  0x10100d5,
  0x10100f6,
  0x101013f,
  0x1010140,
  0x101014f,
  0x7f040060,
  0x7f040443,
};
                  /**
                   * The first nine values form an unbroken run, so element i equals 0x1010320 + i
                   * for i from 0 to 8. Index 8 therefore holds 0x1010328, and index 9 jumps to
                   * 0x10103fa.
                   */
                  public static int[] attrs_1010320_12 = {
  0x1010320,
  0x1010321,
  0x1010322,
  0x1010323,
  0x1010324,
  0x1010325,
  0x1010326,
  0x1010327,
  0x1010328,
  0x10103fa,
  0x1010440,
  0x7f040549,
};
                  public static int[] attrs_10100d0_11 = {
  0x10100d0,
  0x7f040055,
  0x7f040149,
  0x7f04014a,
  0x7f0401bd,
  0x7f0402b6,
  0x7f040397,
  0x7f0403cb,
  0x7f04046f,
  0x7f04054a,
  0x7f04054c,
};
                  public static int[] attrs_7f04014d_5 = {
  0x7f04014d,
  0x7f04040b,
  0x7f04040c,
  0x7f04040d,
  0x7f04040e,
};
                  /**
                   * 0x1010000 is the smallest first value of any array here. Index 1, 0x10100da,
                   * is also at index 1 of attrs_1010034_29.
                   */
                  public static int[] attrs_1010000_5 = {
  0x1010000,
  0x10100da,
  0x7f0403bb,
  0x7f0403be,
  0x7f040501,
};
                  public static int[] attrs_10100d4_3 = {
  0x10100d4,
  0x7f040060,
  0x7f040061,
};
                  /**
                   * A single-value array whose value also starts attrs_10100c4_12,
                   * attrs_10100c4_76, attrs_10100c4_115, attrs_10100c4_123 and attrs_10100c4_124.
                   * It appears at index 1 of attrs_10100af_9.
                   */
                  public static int[] attrs_10100c4_1 = {
  0x10100c4,
};
                  /**
                   * The fourth array to start with 0x10100d0, after attrs_10100d0_2,
                   * attrs_10100d0_2_2 and attrs_10100d0_11. Index 1, 0x10100f2, is also the first
                   * value of attrs_10100f2_8, and index 2, 0x10100f3, appears in no other array.
                   */
                  public static int[] attrs_10100d0_3 = {
  0x10100d0,
  0x10100f2,
  0x10100f3,
};
  
}
