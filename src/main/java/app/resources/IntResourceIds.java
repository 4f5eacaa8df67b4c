/*
 * Holds a table of public static int fields that other code reads by name; apart from assigning
 * the fields when the class is initialized, nothing here runs. The first part is letter-named and
 * letter-plus-digit-named fields set from integer literals and left non-final, so any caller can
 * reassign them and later reads see the new value. The second part is final fields, each copying
 * the int of one R.string constant. Taken by column rather than by declaration order (lower
 * singles, upper singles, then for each digit 0 to 9 the lower rows' column followed by the upper
 * rows' column), the literal values strictly increase, so no two literal fields share a value.
 */
package app.resources;

/**
 * The class is final, declares no constructor and keeps only static state. Because the literal
 * fields are not final, they are not constant expressions in the Java sense. They cannot be used
 * as switch case labels or annotation element values. Any code that copied one into its own
 * variable keeps the old number if the field is later reassigned.
 */
public final class IntResourceIds {

    /**
     * Letter-only upper fields. resUpperA through resUpperH run consecutively from 2131952216 to
     * 2131952223, one apart each. resUpperA is exactly one above resLowerZ (2131952215), so the
     * upper singles continue straight on from the lower singles declared further down.
     */
    public static int resUpperA = 2131952216;
    public static int resUpperB = 2131952217;
    public static int resUpperC = 2131952218;
    public static int resUpperD = 2131952219;
    public static int resUpperE = 2131952220;
    public static int resUpperF = 2131952221;
    public static int resUpperG = 2131952222;
    public static int resUpperH = 2131952223;
    /**
     * resUpperI breaks the run: 2131952249 is 26 above resUpperH (2131952223).
     */
    public static int resUpperI = 2131952249;
    /**
     * resUpperJ jumps again, by 305, to 2131952554. From J to Z the steps shrink to between 1 and
     * 6. resUpperZ ends at 2131952586, one below resLowerA0 (2131952587), where the
     * letter-plus-digit columns begin.
     */
    public static int resUpperJ = 2131952554;
    public static int resUpperK = 2131952556;
    public static int resUpperL = 2131952562;
    public static int resUpperM = 2131952563;
    public static int resUpperN = 2131952564;
    public static int resUpperO = 2131952565;
    public static int resUpperP = 2131952566;
    public static int resUpperQ = 2131952568;
    public static int resUpperR = 2131952573;
    public static int resUpperS = 2131952576;
    public static int resUpperT = 2131952577;
    public static int resUpperU = 2131952578;
    public static int resUpperV = 2131952579;
    public static int resUpperW = 2131952580;
    public static int resUpperX = 2131952583;
    public static int resUpperY = 2131952585;
    public static int resUpperZ = 2131952586;

    /**
     * Upper letter-plus-digit rows. Within a row the ten values rise with the digit, and within a
     * digit column they rise from A to Z, so the digit is the major sort key. Each upper column
     * follows straight after the lower column of the same digit. For example, resLowerZ0 is
     * 2131952623 and resUpperA0 is 2131952624, and resUpperZ0 (2131952675) is one below resLowerA1
     * (2131952676). Row A opens every upper column, spanning 2131952624 at A0 to 2131953293 at A9.
     */
    public static int resUpperA0 = 2131952624;
    public static int resUpperA1 = 2131952713;
    public static int resUpperA2 = 2131952789;
    public static int resUpperA3 = 2131952855;
    public static int resUpperA4 = 2131952926;
    public static int resUpperA5 = 2131953005;
    public static int resUpperA6 = 2131953087;
    public static int resUpperA7 = 2131953156;
    public static int resUpperA8 = 2131953215;
    public static int resUpperA9 = 2131953293;

    /**
     * Row B sits just above row A in every column. B0 is 2 above A0 (2131952626 vs 2131952624) and
     * B4 is 3 above A4 (2131952929 vs 2131952926). The other eight columns differ from row A by 1
     * or 2.
     */
    public static int resUpperB0 = 2131952626;
    public static int resUpperB1 = 2131952715;
    public static int resUpperB2 = 2131952790;
    public static int resUpperB3 = 2131952856;
    public static int resUpperB4 = 2131952929;
    public static int resUpperB5 = 2131953006;
    public static int resUpperB6 = 2131953088;
    public static int resUpperB7 = 2131953157;
    public static int resUpperB8 = 2131953216;
    public static int resUpperB9 = 2131953294;

    /**
     * Row C is exactly one above row B in nine columns. Only C8 is two above B8 (2131953218 vs
     * 2131953216), so 2131953217 is not held by any literal field in this class.
     */
    public static int resUpperC0 = 2131952627;
    public static int resUpperC1 = 2131952716;
    public static int resUpperC2 = 2131952791;
    public static int resUpperC3 = 2131952857;
    public static int resUpperC4 = 2131952930;
    public static int resUpperC5 = 2131953007;
    public static int resUpperC6 = 2131953089;
    public static int resUpperC7 = 2131953158;
    public static int resUpperC8 = 2131953218;
    public static int resUpperC9 = 2131953295;

    /**
     * Row D steps 1 or 2 above row C in each column. For example, D9 at 2131953297 is two above C9
     * (2131953295), while D2 at 2131952792 is one above C2.
     */
    public static int resUpperD0 = 2131952629;
    public static int resUpperD1 = 2131952718;
    public static int resUpperD2 = 2131952792;
    public static int resUpperD3 = 2131952858;
    public static int resUpperD4 = 2131952932;
    public static int resUpperD5 = 2131953009;
    public static int resUpperD6 = 2131953090;
    public static int resUpperD7 = 2131953159;
    public static int resUpperD8 = 2131953219;
    public static int resUpperD9 = 2131953297;

    /**
     * Row E: E2 at 2131952796 is four above D2 (2131952792), the widest step in this row. E0 is
     * three above D0, and the remaining columns are one or two above row D.
     */
    public static int resUpperE0 = 2131952632;
    public static int resUpperE1 = 2131952720;
    public static int resUpperE2 = 2131952796;
    public static int resUpperE3 = 2131952859;
    public static int resUpperE4 = 2131952933;
    public static int resUpperE5 = 2131953010;
    public static int resUpperE6 = 2131953091;
    public static int resUpperE7 = 2131953160;
    public static int resUpperE8 = 2131953220;
    public static int resUpperE9 = 2131953299;

    /**
     * Row F: F1 at 2131952730 is ten above E1 (2131952720), so 2131952721 through 2131952729 fall
     * between two upper fields of column 1 and no literal field here holds them. Every other F
     * column is one or two above row E.
     */
    public static int resUpperF0 = 2131952634;
    public static int resUpperF1 = 2131952730;
    public static int resUpperF2 = 2131952798;
    public static int resUpperF3 = 2131952860;
    public static int resUpperF4 = 2131952934;
    public static int resUpperF5 = 2131953011;
    public static int resUpperF6 = 2131953092;
    public static int resUpperF7 = 2131953161;
    public static int resUpperF8 = 2131953221;
    public static int resUpperF9 = 2131953300;

    /**
     * Row G is one above row F in every column except G5. G5 is 2131953022, eleven above F5
     * (2131953011).
     */
    public static int resUpperG0 = 2131952635;
    public static int resUpperG1 = 2131952731;
    public static int resUpperG2 = 2131952799;
    public static int resUpperG3 = 2131952861;
    public static int resUpperG4 = 2131952935;
    public static int resUpperG5 = 2131953022;
    public static int resUpperG6 = 2131953093;
    public static int resUpperG7 = 2131953162;
    public static int resUpperG8 = 2131953222;
    public static int resUpperG9 = 2131953301;

    /**
     * Row H is one above row G in most columns. H0 is three above G0 (2131952638 vs 2131952635),
     * and H5 is two above G5 (2131953024 vs 2131953022).
     */
    public static int resUpperH0 = 2131952638;
    public static int resUpperH1 = 2131952732;
    public static int resUpperH2 = 2131952800;
    public static int resUpperH3 = 2131952862;
    public static int resUpperH4 = 2131952936;
    public static int resUpperH5 = 2131953024;
    public static int resUpperH6 = 2131953094;
    public static int resUpperH7 = 2131953163;
    public static int resUpperH8 = 2131953223;
    public static int resUpperH9 = 2131953302;

    public static int resUpperI0 = 2131952639;
    public static int resUpperI1 = 2131952733;
    public static int resUpperI2 = 2131952801;
    public static int resUpperI3 = 2131952863;
    public static int resUpperI4 = 2131952937;
    public static int resUpperI5 = 2131953025;
    public static int resUpperI6 = 2131953095;
    public static int resUpperI7 = 2131953164;
    public static int resUpperI8 = 2131953226;
    public static int resUpperI9 = 2131953303;

    /**
     * Row J: J0 is two above I0 (2131952641 vs 2131952639) and J2 is three above I2 (2131952804 vs
     * 2131952801). All other columns are one above row I.
     */
    public static int resUpperJ0 = 2131952641;
    public static int resUpperJ1 = 2131952734;
    public static int resUpperJ2 = 2131952804;
    public static int resUpperJ3 = 2131952864;
    public static int resUpperJ4 = 2131952938;
    public static int resUpperJ5 = 2131953026;
    public static int resUpperJ6 = 2131953096;
    public static int resUpperJ7 = 2131953165;
    public static int resUpperJ8 = 2131953227;
    public static int resUpperJ9 = 2131953304;

    /**
     * Row K: K1 and K2 are two above J1 and J2. The remaining eight columns are one above, for
     * example K9 at 2131953305 after J9 at 2131953304.
     */
    public static int resUpperK0 = 2131952642;
    public static int resUpperK1 = 2131952736;
    public static int resUpperK2 = 2131952806;
    public static int resUpperK3 = 2131952865;
    public static int resUpperK4 = 2131952939;
    public static int resUpperK5 = 2131953027;
    public static int resUpperK6 = 2131953097;
    public static int resUpperK7 = 2131953166;
    public static int resUpperK8 = 2131953228;
    public static int resUpperK9 = 2131953305;

    /**
     * Row L: L4 at 2131952944 is five above K4 (2131952939). L5 and L7 are two above their K
     * counterparts, and the rest are one above.
     */
    public static int resUpperL0 = 2131952643;
    public static int resUpperL1 = 2131952737;
    public static int resUpperL2 = 2131952807;
    public static int resUpperL3 = 2131952866;
    public static int resUpperL4 = 2131952944;
    public static int resUpperL5 = 2131953029;
    public static int resUpperL6 = 2131953098;
    public static int resUpperL7 = 2131953168;
    public static int resUpperL8 = 2131953229;
    public static int resUpperL9 = 2131953306;

    /**
     * Row M is one above row L in every column but M5. M5 is 2131953032, three above L5
     * (2131953029).
     */
    public static int resUpperM0 = 2131952644;
    public static int resUpperM1 = 2131952738;
    public static int resUpperM2 = 2131952808;
    public static int resUpperM3 = 2131952867;
    public static int resUpperM4 = 2131952945;
    public static int resUpperM5 = 2131953032;
    public static int resUpperM6 = 2131953099;
    public static int resUpperM7 = 2131953169;
    public static int resUpperM8 = 2131953230;
    public static int resUpperM9 = 2131953307;

    /**
     * Row N: N0 at 2131952658 is fourteen above M0 (2131952644), the largest step between
     * neighbouring upper rows in column 0. N5 is three above M5, and every other N column is one
     * above row M.
     */
    public static int resUpperN0 = 2131952658;
    public static int resUpperN1 = 2131952739;
    public static int resUpperN2 = 2131952809;
    public static int resUpperN3 = 2131952868;
    public static int resUpperN4 = 2131952946;
    public static int resUpperN5 = 2131953035;
    public static int resUpperN6 = 2131953100;
    public static int resUpperN7 = 2131953170;
    public static int resUpperN8 = 2131953231;
    public static int resUpperN9 = 2131953308;

    /**
     * Row O is one above row N in nine columns. O0 is the exception: 2131952661, three above N0
     * (2131952658).
     */
    public static int resUpperO0 = 2131952661;
    public static int resUpperO1 = 2131952740;
    public static int resUpperO2 = 2131952810;
    public static int resUpperO3 = 2131952869;
    public static int resUpperO4 = 2131952947;
    public static int resUpperO5 = 2131953036;
    public static int resUpperO6 = 2131953101;
    public static int resUpperO7 = 2131953171;
    public static int resUpperO8 = 2131953232;
    public static int resUpperO9 = 2131953309;

    /**
     * Row P: P1 and P7 are two above O1 and O7. P9 at 2131953310 closes a run of eleven
     * consecutive column-9 values, F9 through P9, covering 2131953300 to 2131953310.
     */
    public static int resUpperP0 = 2131952662;
    public static int resUpperP1 = 2131952742;
    public static int resUpperP2 = 2131952811;
    public static int resUpperP3 = 2131952870;
    public static int resUpperP4 = 2131952948;
    public static int resUpperP5 = 2131953037;
    public static int resUpperP6 = 2131953102;
    public static int resUpperP7 = 2131953173;
    public static int resUpperP8 = 2131953233;
    public static int resUpperP9 = 2131953310;

    /**
     * Row Q is the last upper row with a digit 9. Q9 is 2131953520, 210 above P9 (2131953310) and
     * far beyond the 2131953293 to 2131953310 span of the other upper column-9 fields. It is the
     * largest literal in the class, so it still sits at the top of the column ordering. Q1 is two
     * above P1, and Q's other columns are one above row P.
     */
    public static int resUpperQ0 = 2131952663;
    public static int resUpperQ1 = 2131952744;
    public static int resUpperQ2 = 2131952812;
    public static int resUpperQ3 = 2131952871;
    public static int resUpperQ4 = 2131952949;
    public static int resUpperQ5 = 2131953038;
    public static int resUpperQ6 = 2131953103;
    public static int resUpperQ7 = 2131953174;
    public static int resUpperQ8 = 2131953234;
    public static int resUpperQ9 = 2131953520;

    /**
     * Rows R through Z declare only digits 0 to 8; there is no resUpperR9 through resUpperZ9,
     * whereas every lower row reaches 9. Row R is one above row Q in columns 0 to 7 and two above
     * at R8 (2131953236 vs 2131953234).
     */
    public static int resUpperR0 = 2131952664;
    public static int resUpperR1 = 2131952745;
    public static int resUpperR2 = 2131952813;
    public static int resUpperR3 = 2131952872;
    public static int resUpperR4 = 2131952950;
    public static int resUpperR5 = 2131953039;
    public static int resUpperR6 = 2131953104;
    public static int resUpperR7 = 2131953175;
    public static int resUpperR8 = 2131953236;

    /**
     * Row S is exactly one above row R in columns 0 to 7. In column 8 it is three above
     * (2131953239 vs 2131953236).
     */
    public static int resUpperS0 = 2131952665;
    public static int resUpperS1 = 2131952746;
    public static int resUpperS2 = 2131952814;
    public static int resUpperS3 = 2131952873;
    public static int resUpperS4 = 2131952951;
    public static int resUpperS5 = 2131953040;
    public static int resUpperS6 = 2131953105;
    public static int resUpperS7 = 2131953176;
    public static int resUpperS8 = 2131953239;

    /**
     * Row T: T0 is two above S0 (2131952667 vs 2131952665). T3 and T8 are three above S3 and S8,
     * and the other columns are one above.
     */
    public static int resUpperT0 = 2131952667;
    public static int resUpperT1 = 2131952747;
    public static int resUpperT2 = 2131952815;
    public static int resUpperT3 = 2131952876;
    public static int resUpperT4 = 2131952952;
    public static int resUpperT5 = 2131953041;
    public static int resUpperT6 = 2131953106;
    public static int resUpperT7 = 2131953177;
    public static int resUpperT8 = 2131953242;

    /**
     * Row U: U3 at 2131952880 is four above T3 (2131952876). U2 and U8 are two above row T, and
     * the rest are one above.
     */
    public static int resUpperU0 = 2131952668;
    public static int resUpperU1 = 2131952748;
    public static int resUpperU2 = 2131952817;
    public static int resUpperU3 = 2131952880;
    public static int resUpperU4 = 2131952953;
    public static int resUpperU5 = 2131953042;
    public static int resUpperU6 = 2131953107;
    public static int resUpperU7 = 2131953178;
    public static int resUpperU8 = 2131953244;

    /**
     * Row V: V8 is 2131953255, eleven above U8 (2131953244). V0 is two above U0, and the remaining
     * seven columns are one above row U.
     */
    public static int resUpperV0 = 2131952670;
    public static int resUpperV1 = 2131952749;
    public static int resUpperV2 = 2131952818;
    public static int resUpperV3 = 2131952881;
    public static int resUpperV4 = 2131952954;
    public static int resUpperV5 = 2131953043;
    public static int resUpperV6 = 2131953108;
    public static int resUpperV7 = 2131953179;
    public static int resUpperV8 = 2131953255;

    /**
     * Row W: W0 and W2 are two above V0 and V2. The other seven columns are one above, for example
     * W8 at 2131953256 after V8 at 2131953255.
     */
    public static int resUpperW0 = 2131952672;
    public static int resUpperW1 = 2131952750;
    public static int resUpperW2 = 2131952820;
    public static int resUpperW3 = 2131952882;
    public static int resUpperW4 = 2131952955;
    public static int resUpperW5 = 2131953044;
    public static int resUpperW6 = 2131953109;
    public static int resUpperW7 = 2131953180;
    public static int resUpperW8 = 2131953256;

    /**
     * Row X is exactly one above row W in all nine columns, running from X0 at 2131952673 to X8 at
     * 2131953257.
     */
    public static int resUpperX0 = 2131952673;
    public static int resUpperX1 = 2131952751;
    public static int resUpperX2 = 2131952821;
    public static int resUpperX3 = 2131952883;
    public static int resUpperX4 = 2131952956;
    public static int resUpperX5 = 2131953045;
    public static int resUpperX6 = 2131953110;
    public static int resUpperX7 = 2131953181;
    public static int resUpperX8 = 2131953257;

    /**
     * Row Y is again one above row X in every column, from Y0 at 2131952674 to Y8 at 2131953258.
     */
    public static int resUpperY0 = 2131952674;
    public static int resUpperY1 = 2131952752;
    public static int resUpperY2 = 2131952822;
    public static int resUpperY3 = 2131952884;
    public static int resUpperY4 = 2131952957;
    public static int resUpperY5 = 2131953046;
    public static int resUpperY6 = 2131953111;
    public static int resUpperY7 = 2131953182;
    public static int resUpperY8 = 2131953258;

    /**
     * Row Z holds the top of each upper column, and the next lower column starts one higher: Z0
     * 2131952675 is followed by resLowerA1 2131952676, and Z8 2131953259 by resLowerA9 2131953260.
     * Z5 is two above Y5 (2131953048 vs 2131953046). Column 6 is fully consecutive, running from
     * resUpperA6 at 2131953087 to Z6 at 2131953112, 26 values for 26 rows.
     */
    public static int resUpperZ0 = 2131952675;
    public static int resUpperZ1 = 2131952753;
    public static int resUpperZ2 = 2131952823;
    public static int resUpperZ3 = 2131952885;
    public static int resUpperZ4 = 2131952958;
    public static int resUpperZ5 = 2131953048;
    public static int resUpperZ6 = 2131953112;
    public static int resUpperZ7 = 2131953183;
    public static int resUpperZ8 = 2131953259;

    /**
     * Letter-only lower fields, the smallest literals in the class. resLowerA is 2131952000, and B
     * jumps five to 2131952005. C and D follow consecutively, and E skips one to 2131952009. F and
     * G follow, then H jumps fourteen to 2131952025.
     */
    public static int resLowerA = 2131952000;
    public static int resLowerB = 2131952005;
    public static int resLowerC = 2131952006;
    public static int resLowerD = 2131952007;
    public static int resLowerE = 2131952009;
    public static int resLowerF = 2131952010;
    public static int resLowerG = 2131952011;
    public static int resLowerH = 2131952025;
    public static int resLowerI = 2131952026;
    /**
     * resLowerJ at 2131952029 is three above resLowerI (2131952026).
     */
    public static int resLowerJ = 2131952029;
    /**
     * resLowerK through resLowerV form a run of twelve consecutive values, from 2131952030 to
     * 2131952041.
     */
    public static int resLowerK = 2131952030;
    public static int resLowerL = 2131952031;
    public static int resLowerM = 2131952032;
    public static int resLowerN = 2131952033;
    public static int resLowerO = 2131952034;
    public static int resLowerP = 2131952035;
    public static int resLowerQ = 2131952036;
    public static int resLowerR = 2131952037;
    public static int resLowerS = 2131952038;
    public static int resLowerT = 2131952039;
    public static int resLowerU = 2131952040;
    public static int resLowerV = 2131952041;
    /**
     * resLowerW skips to 2131952044, three above resLowerV, and resLowerX follows at 2131952045.
     */
    public static int resLowerW = 2131952044;
    public static int resLowerX = 2131952045;
    /**
     * resLowerY jumps 168 above resLowerX (2131952213 vs 2131952045). resLowerZ at 2131952215 is
     * one below resUpperA (2131952216), so the lower and upper singles together form one ascending
     * sequence.
     */
    public static int resLowerY = 2131952213;
    public static int resLowerZ = 2131952215;

    /**
     * Lower letter-plus-digit rows use the same column layout as the upper rows. Within each digit
     * column the values rise from A to Z, and each lower column comes just before the upper column
     * of the same digit. Row A opens every lower column: A0 at 2131952587 is one above resUpperZ
     * (2131952586), and A1 at 2131952676 is one above resUpperZ0.
     */
    public static int resLowerA0 = 2131952587;
    public static int resLowerA1 = 2131952676;
    public static int resLowerA2 = 2131952754;
    public static int resLowerA3 = 2131952824;
    public static int resLowerA4 = 2131952886;
    public static int resLowerA5 = 2131952959;
    public static int resLowerA6 = 2131953049;
    public static int resLowerA7 = 2131953113;
    public static int resLowerA8 = 2131953184;
    public static int resLowerA9 = 2131953260;

    /**
     * Row B is one above row A in nine columns. The exception is B4 at 2131952889, three above A4
     * (2131952886).
     */
    public static int resLowerB0 = 2131952588;
    public static int resLowerB1 = 2131952677;
    public static int resLowerB2 = 2131952755;
    public static int resLowerB3 = 2131952825;
    public static int resLowerB4 = 2131952889;
    public static int resLowerB5 = 2131952960;
    public static int resLowerB6 = 2131953050;
    public static int resLowerB7 = 2131953114;
    public static int resLowerB8 = 2131953185;
    public static int resLowerB9 = 2131953261;

    /**
     * Row C is one above row B in all ten columns, from C0 at 2131952589 to C9 at 2131953262.
     */
    public static int resLowerC0 = 2131952589;
    public static int resLowerC1 = 2131952678;
    public static int resLowerC2 = 2131952756;
    public static int resLowerC3 = 2131952826;
    public static int resLowerC4 = 2131952890;
    public static int resLowerC5 = 2131952961;
    public static int resLowerC6 = 2131953051;
    public static int resLowerC7 = 2131953115;
    public static int resLowerC8 = 2131953186;
    public static int resLowerC9 = 2131953262;

    /**
     * Row D: D1 at 2131952681 is three above C1 (2131952678). D4 and D7 are four above C4 and C7,
     * and the remaining columns are one above row C.
     */
    public static int resLowerD0 = 2131952590;
    public static int resLowerD1 = 2131952681;
    public static int resLowerD2 = 2131952757;
    public static int resLowerD3 = 2131952827;
    public static int resLowerD4 = 2131952894;
    public static int resLowerD5 = 2131952962;
    public static int resLowerD6 = 2131953052;
    public static int resLowerD7 = 2131953119;
    public static int resLowerD8 = 2131953187;
    public static int resLowerD9 = 2131953263;

    /**
     * Row E: E4, E6 and E9 are two above their D counterparts, for example E9 at 2131953265 after
     * D9 at 2131953263. Every other column is one above row D.
     */
    public static int resLowerE0 = 2131952591;
    public static int resLowerE1 = 2131952682;
    public static int resLowerE2 = 2131952758;
    public static int resLowerE3 = 2131952828;
    public static int resLowerE4 = 2131952896;
    public static int resLowerE5 = 2131952963;
    public static int resLowerE6 = 2131953054;
    public static int resLowerE7 = 2131953120;
    public static int resLowerE8 = 2131953188;
    public static int resLowerE9 = 2131953265;

    /**
     * Row F: F4 at 2131952902 is six above E4 (2131952896), the widest step in this row. F9 is
     * three above E9, F3 and F5 are two above, and the rest are one above.
     */
    public static int resLowerF0 = 2131952592;
    public static int resLowerF1 = 2131952683;
    public static int resLowerF2 = 2131952759;
    public static int resLowerF3 = 2131952830;
    public static int resLowerF4 = 2131952902;
    public static int resLowerF5 = 2131952965;
    public static int resLowerF6 = 2131953055;
    public static int resLowerF7 = 2131953121;
    public static int resLowerF8 = 2131953189;
    public static int resLowerF9 = 2131953268;

    /**
     * Row G is one above row F everywhere except G8. G8 is 2131953194, five above F8 (2131953189).
     */
    public static int resLowerG0 = 2131952593;
    public static int resLowerG1 = 2131952684;
    public static int resLowerG2 = 2131952760;
    public static int resLowerG3 = 2131952831;
    public static int resLowerG4 = 2131952903;
    public static int resLowerG5 = 2131952966;
    public static int resLowerG6 = 2131953056;
    public static int resLowerG7 = 2131953122;
    public static int resLowerG8 = 2131953194;
    public static int resLowerG9 = 2131953269;

    /**
     * Row H is exactly one above row G in all ten columns, from H0 at 2131952594 to H9 at
     * 2131953270.
     */
    public static int resLowerH0 = 2131952594;
    public static int resLowerH1 = 2131952685;
    public static int resLowerH2 = 2131952761;
    public static int resLowerH3 = 2131952832;
    public static int resLowerH4 = 2131952904;
    public static int resLowerH5 = 2131952967;
    public static int resLowerH6 = 2131953057;
    public static int resLowerH7 = 2131953123;
    public static int resLowerH8 = 2131953195;
    public static int resLowerH9 = 2131953270;

    /**
     * Row I: I0, I3 and I7 are two above their H counterparts, for example I0 at 2131952596 after
     * H0 at 2131952594. The other seven columns are one above row H.
     */
    public static int resLowerI0 = 2131952596;
    public static int resLowerI1 = 2131952686;
    public static int resLowerI2 = 2131952762;
    public static int resLowerI3 = 2131952834;
    public static int resLowerI4 = 2131952905;
    public static int resLowerI5 = 2131952968;
    public static int resLowerI6 = 2131953058;
    public static int resLowerI7 = 2131953125;
    public static int resLowerI8 = 2131953196;
    public static int resLowerI9 = 2131953271;

    /**
     * Row J: J2 and J4 are two above I2 and I4 (2131952764 vs 2131952762, and 2131952907 vs
     * 2131952905). All other columns are one above row I.
     */
    public static int resLowerJ0 = 2131952597;
    public static int resLowerJ1 = 2131952687;
    public static int resLowerJ2 = 2131952764;
    public static int resLowerJ3 = 2131952835;
    public static int resLowerJ4 = 2131952907;
    public static int resLowerJ5 = 2131952969;
    public static int resLowerJ6 = 2131953059;
    public static int resLowerJ7 = 2131953126;
    public static int resLowerJ8 = 2131953197;
    public static int resLowerJ9 = 2131953272;

    /**
     * Row K is one above row J in every column, so K0 through K9 run from 2131952598 to
     * 2131953273.
     */
    public static int resLowerK0 = 2131952598;
    public static int resLowerK1 = 2131952688;
    public static int resLowerK2 = 2131952765;
    public static int resLowerK3 = 2131952836;
    public static int resLowerK4 = 2131952908;
    public static int resLowerK5 = 2131952970;
    public static int resLowerK6 = 2131953060;
    public static int resLowerK7 = 2131953127;
    public static int resLowerK8 = 2131953198;
    public static int resLowerK9 = 2131953273;

    /**
     * Row L: L0 at 2131952603 is five above K0 (2131952598). L7 is three above K7, L2 is two above
     * K2, and the rest are one above.
     */
    public static int resLowerL0 = 2131952603;
    public static int resLowerL1 = 2131952689;
    public static int resLowerL2 = 2131952767;
    public static int resLowerL3 = 2131952837;
    public static int resLowerL4 = 2131952909;
    public static int resLowerL5 = 2131952971;
    public static int resLowerL6 = 2131953061;
    public static int resLowerL7 = 2131953130;
    public static int resLowerL8 = 2131953199;
    public static int resLowerL9 = 2131953274;

    /**
     * Row M: M5 at 2131952974 is three above L5 (2131952971). M0, M1 and M7 are two above row L,
     * and the other columns are one above.
     */
    public static int resLowerM0 = 2131952605;
    public static int resLowerM1 = 2131952691;
    public static int resLowerM2 = 2131952768;
    public static int resLowerM3 = 2131952838;
    public static int resLowerM4 = 2131952910;
    public static int resLowerM5 = 2131952974;
    public static int resLowerM6 = 2131953062;
    public static int resLowerM7 = 2131953132;
    public static int resLowerM8 = 2131953200;
    public static int resLowerM9 = 2131953275;

    /**
     * Row N: N0 at 2131952610 is five above M0 (2131952605). N1 and N5 are two above, and the
     * remaining seven columns are one above row M.
     */
    public static int resLowerN0 = 2131952610;
    public static int resLowerN1 = 2131952693;
    public static int resLowerN2 = 2131952769;
    public static int resLowerN3 = 2131952839;
    public static int resLowerN4 = 2131952911;
    public static int resLowerN5 = 2131952976;
    public static int resLowerN6 = 2131953063;
    public static int resLowerN7 = 2131953133;
    public static int resLowerN8 = 2131953201;
    public static int resLowerN9 = 2131953276;

    /**
     * Row O: O1 and O7 are three above N1 and N7 (2131952696 vs 2131952693, and 2131953136 vs
     * 2131953133). Every other column is one above row N.
     */
    public static int resLowerO0 = 2131952611;
    public static int resLowerO1 = 2131952696;
    public static int resLowerO2 = 2131952770;
    public static int resLowerO3 = 2131952840;
    public static int resLowerO4 = 2131952912;
    public static int resLowerO5 = 2131952977;
    public static int resLowerO6 = 2131953064;
    public static int resLowerO7 = 2131953136;
    public static int resLowerO8 = 2131953202;
    public static int resLowerO9 = 2131953277;

    /**
     * Row P: P5 and P7 are three above O5 and O7, and P1 is two above O1. The rest are one above,
     * ending at P9 2131953278.
     */
    public static int resLowerP0 = 2131952612;
    public static int resLowerP1 = 2131952698;
    public static int resLowerP2 = 2131952771;
    public static int resLowerP3 = 2131952841;
    public static int resLowerP4 = 2131952913;
    public static int resLowerP5 = 2131952980;
    public static int resLowerP6 = 2131953065;
    public static int resLowerP7 = 2131953139;
    public static int resLowerP8 = 2131953203;
    public static int resLowerP9 = 2131953278;

    /**
     * Row Q: Q6 at 2131953070 is five above P6 (2131953065), and Q7 is four above P7. Q1 is three
     * above and Q3 two above, while the other columns are one above row P.
     */
    public static int resLowerQ0 = 2131952613;
    public static int resLowerQ1 = 2131952701;
    public static int resLowerQ2 = 2131952772;
    public static int resLowerQ3 = 2131952843;
    public static int resLowerQ4 = 2131952914;
    public static int resLowerQ5 = 2131952981;
    public static int resLowerQ6 = 2131953070;
    public static int resLowerQ7 = 2131953143;
    public static int resLowerQ8 = 2131953204;
    public static int resLowerQ9 = 2131953279;

    /**
     * Row R: R6 at 2131953077 is seven above Q6 (2131953070). R1 and R9 are two above their Q
     * counterparts, and the rest are one above.
     */
    public static int resLowerR0 = 2131952614;
    public static int resLowerR1 = 2131952703;
    public static int resLowerR2 = 2131952773;
    public static int resLowerR3 = 2131952844;
    public static int resLowerR4 = 2131952915;
    public static int resLowerR5 = 2131952982;
    public static int resLowerR6 = 2131953077;
    public static int resLowerR7 = 2131953144;
    public static int resLowerR8 = 2131953205;
    public static int resLowerR9 = 2131953281;

    /**
     * Row S: S2 at 2131952780 is seven above R2 (2131952773), and S5 is six above R5 (2131952988
     * vs 2131952982). S1 and S4 are two above row R, and the rest are one above.
     */
    public static int resLowerS0 = 2131952615;
    public static int resLowerS1 = 2131952705;
    public static int resLowerS2 = 2131952780;
    public static int resLowerS3 = 2131952845;
    public static int resLowerS4 = 2131952917;
    public static int resLowerS5 = 2131952988;
    public static int resLowerS6 = 2131953078;
    public static int resLowerS7 = 2131953145;
    public static int resLowerS8 = 2131953206;
    public static int resLowerS9 = 2131953282;

    /**
     * Row T is one above row S in nine columns. The exception is T9 at 2131953284, two above S9
     * (2131953282).
     */
    public static int resLowerT0 = 2131952616;
    public static int resLowerT1 = 2131952706;
    public static int resLowerT2 = 2131952781;
    public static int resLowerT3 = 2131952846;
    public static int resLowerT4 = 2131952918;
    public static int resLowerT5 = 2131952989;
    public static int resLowerT6 = 2131953079;
    public static int resLowerT7 = 2131953146;
    public static int resLowerT8 = 2131953207;
    public static int resLowerT9 = 2131953284;

    /**
     * Row U: U9 at 2131953287 is three above T9 (2131953284). U2, U3, U5 and U7 are two above row
     * T, and the other columns are one above.
     */
    public static int resLowerU0 = 2131952617;
    public static int resLowerU1 = 2131952707;
    public static int resLowerU2 = 2131952783;
    public static int resLowerU3 = 2131952848;
    public static int resLowerU4 = 2131952919;
    public static int resLowerU5 = 2131952991;
    public static int resLowerU6 = 2131953080;
    public static int resLowerU7 = 2131953148;
    public static int resLowerU8 = 2131953208;
    public static int resLowerU9 = 2131953287;

    /**
     * Row V: V7 at 2131953151 is three above U7 (2131953148). V5 and V6 are two above row U, and
     * the rest are one above.
     */
    public static int resLowerV0 = 2131952618;
    public static int resLowerV1 = 2131952708;
    public static int resLowerV2 = 2131952784;
    public static int resLowerV3 = 2131952849;
    public static int resLowerV4 = 2131952920;
    public static int resLowerV5 = 2131952993;
    public static int resLowerV6 = 2131953082;
    public static int resLowerV7 = 2131953151;
    public static int resLowerV8 = 2131953209;
    public static int resLowerV9 = 2131953288;

    /**
     * Row W: W5 at 2131953000 is seven above V5 (2131952993). W4 is two above V4, and the other
     * eight columns are one above row V.
     */
    public static int resLowerW0 = 2131952619;
    public static int resLowerW1 = 2131952709;
    public static int resLowerW2 = 2131952785;
    public static int resLowerW3 = 2131952850;
    public static int resLowerW4 = 2131952922;
    public static int resLowerW5 = 2131953000;
    public static int resLowerW6 = 2131953083;
    public static int resLowerW7 = 2131953152;
    public static int resLowerW8 = 2131953210;
    public static int resLowerW9 = 2131953289;

    /**
     * Row X: X3 and X5 are two above W3 and W5, for example X5 at 2131953002 after W5 at
     * 2131953000. All other columns are one above row W.
     */
    public static int resLowerX0 = 2131952620;
    public static int resLowerX1 = 2131952710;
    public static int resLowerX2 = 2131952786;
    public static int resLowerX3 = 2131952852;
    public static int resLowerX4 = 2131952923;
    public static int resLowerX5 = 2131953002;
    public static int resLowerX6 = 2131953084;
    public static int resLowerX7 = 2131953153;
    public static int resLowerX8 = 2131953211;
    public static int resLowerX9 = 2131953290;

    /**
     * Row Y is exactly one above row X in every column, from Y0 at 2131952621 to Y9 at 2131953291.
     */
    public static int resLowerY0 = 2131952621;
    public static int resLowerY1 = 2131952711;
    public static int resLowerY2 = 2131952787;
    public static int resLowerY3 = 2131952853;
    public static int resLowerY4 = 2131952924;
    public static int resLowerY5 = 2131953003;
    public static int resLowerY6 = 2131953085;
    public static int resLowerY7 = 2131953154;
    public static int resLowerY8 = 2131953212;
    public static int resLowerY9 = 2131953291;

    /**
     * Row Z holds the top of each lower column, and each upper column of the same digit starts one
     * higher: Z0 2131952623 is followed by resUpperA0 2131952624, and Z9 2131953292 by resUpperA9
     * 2131953293. Z0 and Z8 are two above Y0 and Y8.
     */
    public static int resLowerZ0 = 2131952623;
    public static int resLowerZ1 = 2131952712;
    public static int resLowerZ2 = 2131952788;
    public static int resLowerZ3 = 2131952854;
    public static int resLowerZ4 = 2131952925;
    public static int resLowerZ5 = 2131953004;
    public static int resLowerZ6 = 2131953086;
    public static int resLowerZ7 = 2131953155;
    public static int resLowerZ8 = 2131953214;
    public static int resLowerZ9 = 2131953292;

    /**
     * From here each field is final and copies the int of one R.string constant, so it cannot be
     * reassigned. Renaming a Java field leaves the referenced constant unchanged; to make a field
     * read a different string, change its right-hand side. Most field names are the constant's
     * name in camelCase, but some keep the snake_case spelling, so both styles occur side by side.
     */
    public static final int aadhaarConfirmMessage = com.zoho.sign.zohosign.R.string.aadhaar_confirm_message;
    public static final int aadhaarConfirmTitle = com.zoho.sign.zohosign.R.string.aadhaar_confirm_title;
    public static final int accountEmailMessage = com.zoho.sign.zohosign.R.string.account_email_message;
    public static final int actionBarTitle = com.zoho.sign.zohosign.R.string.action_bar_title;
    public static final int actionDescription = com.zoho.sign.zohosign.R.string.action_description;
    public static final int actionNotAllowed = com.zoho.sign.zohosign.R.string.action_not_allowed;
    public static final int actionTypeManage = com.zoho.sign.zohosign.R.string.action_type_manage;
    public static final int actionTypeTitle = com.zoho.sign.zohosign.R.string.action_type_title;
    public static final int actionTypeWitness = com.zoho.sign.zohosign.R.string.action_type_witness;
    public static final int actionTypeWitnessSign = com.zoho.sign.zohosign.R.string.action_type_witness_sign;
    public static final int addWitnessHint = com.zoho.sign.zohosign.R.string.add_witness_hint;
    public static final int addressFieldLabel = com.zoho.sign.zohosign.R.string.address_field_label;
    public static final int alertTitle = com.zoho.sign.zohosign.R.string.alert_title;
    public static final int allActionTypes = com.zoho.sign.zohosign.R.string.all_action_types;
    public static final int allFolders = com.zoho.sign.zohosign.R.string.all_folders;
    public static final int allOwners = com.zoho.sign.zohosign.R.string.all_owners;
    public static final int allRecipients = com.zoho.sign.zohosign.R.string.all_recipients;
    public static final int allTypes = com.zoho.sign.zohosign.R.string.all_types;
    public static final int allUsers = com.zoho.sign.zohosign.R.string.all_users;
    public static final int allUsersTitle = com.zoho.sign.zohosign.R.string.all_users_title;
    public static final int alphabetValidationError = com.zoho.sign.zohosign.R.string.alphabet_validation_error;
    public static final int approvalInProgress = com.zoho.sign.zohosign.R.string.approval_in_progress;
    public static final int approverActionLabel = com.zoho.sign.zohosign.R.string.approver_action_label;
    public static final int assistantScreenLabel = com.zoho.sign.zohosign.R.string.assistant_screen_label;
    public static final int atLeastConditionText = com.zoho.sign.zohosign.R.string.at_least_condition_text;
    public static final int atMostConditionText = com.zoho.sign.zohosign.R.string.at_most_condition_text;
    public static final int attachmentDownloadUrl = com.zoho.sign.zohosign.R.string.attachment_download_url;
    /**
     * Six numbered title and subtitle pairs. Each field reads the constant that carries the same
     * number, so authSlot3Title reads auth_slot3_title.
     */
    public static final int authSlot1Subtitle = com.zoho.sign.zohosign.R.string.auth_slot1_subtitle;
    public static final int authSlot1Title = com.zoho.sign.zohosign.R.string.auth_slot1_title;
    public static final int authSlot2Subtitle = com.zoho.sign.zohosign.R.string.auth_slot2_subtitle;
    public static final int authSlot2Title = com.zoho.sign.zohosign.R.string.auth_slot2_title;
    public static final int authSlot3Subtitle = com.zoho.sign.zohosign.R.string.auth_slot3_subtitle;
    public static final int authSlot3Title = com.zoho.sign.zohosign.R.string.auth_slot3_title;
    public static final int authSlot4Subtitle = com.zoho.sign.zohosign.R.string.auth_slot4_subtitle;
    public static final int authSlot4Title = com.zoho.sign.zohosign.R.string.auth_slot4_title;
    public static final int authSlot5Subtitle = com.zoho.sign.zohosign.R.string.auth_slot5_subtitle;
    public static final int authSlot5Title = com.zoho.sign.zohosign.R.string.auth_slot5_title;
    public static final int authSlot6Subtitle = com.zoho.sign.zohosign.R.string.auth_slot6_subtitle;
    public static final int authSlot6Title = com.zoho.sign.zohosign.R.string.auth_slot6_title;
    public static final int backConfirmationMessage = com.zoho.sign.zohosign.R.string.back_confirmation_message;
    public static final int backConfirmationSaveTitle = com.zoho.sign.zohosign.R.string.back_confirmation_save_title;
    public static final int buttonLabel = com.zoho.sign.zohosign.R.string.button_label;
    public static final int cacheFolderName = com.zoho.sign.zohosign.R.string.cache_folder_name;
    public static final int cameraNotAvailable = com.zoho.sign.zohosign.R.string.camera_not_available;
    public static final int cameraPermissionRequired = com.zoho.sign.zohosign.R.string.camera_permission_required;
    /**
     * cancel, cancelButton, cancelButtonLabel and cancelLabel read four different constants.
     * Nothing in this class makes their values equal, so switching between them may change which
     * string a caller gets.
     */
    public static final int cancel = com.zoho.sign.zohosign.R.string.cancel;
    public static final int cancelButton = com.zoho.sign.zohosign.R.string.cancel_button;
    public static final int cancelButtonLabel = com.zoho.sign.zohosign.R.string.cancel_button_label;
    public static final int cancelLabel = com.zoho.sign.zohosign.R.string.cancel_label;
    public static final int certificateDownloadUrl = com.zoho.sign.zohosign.R.string.certificate_download_url;
    public static final int channelDescription = com.zoho.sign.zohosign.R.string.channel_description;
    public static final int chatItemAlternateIconDescription = com.zoho.sign.zohosign.R.string.chat_item_alternate_icon_description;
    public static final int chatItemIconDescription = com.zoho.sign.zohosign.R.string.chat_item_icon_description;
    public static final int checkboxValidationTitle = com.zoho.sign.zohosign.R.string.checkbox_validation_title;
    public static final int chooserTitle = com.zoho.sign.zohosign.R.string.chooser_title;
    public static final int closeLabel = com.zoho.sign.zohosign.R.string.close_label;
    public static final int cloudProviderActionLabel = com.zoho.sign.zohosign.R.string.cloud_provider_action_label;
    public static final int cloudSigningInProgress = com.zoho.sign.zohosign.R.string.cloud_signing_in_progress;
    public static final int codeCopiedMessage = com.zoho.sign.zohosign.R.string.code_copied_message;
    /**
     * These four snake_case fields read color_circle constants, which are separate from
     * firstCircleTitle through fourthCircleTitle further down.
     */
    public static final int color_circle_first_title = com.zoho.sign.zohosign.R.string.color_circle_first_title;
    public static final int color_circle_fourth_title = com.zoho.sign.zohosign.R.string.color_circle_fourth_title;
    public static final int color_circle_second_title = com.zoho.sign.zohosign.R.string.color_circle_second_title;
    public static final int color_circle_third_title = com.zoho.sign.zohosign.R.string.color_circle_third_title;
    public static final int confirmDialogMessage = com.zoho.sign.zohosign.R.string.confirm_dialog_message;
    public static final int confirmDialogNegative = com.zoho.sign.zohosign.R.string.confirm_dialog_negative;
    public static final int confirmDialogPositive = com.zoho.sign.zohosign.R.string.confirm_dialog_positive;
    public static final int confirmDialogTitle = com.zoho.sign.zohosign.R.string.confirm_dialog_title;
    public static final int confirmMessage = com.zoho.sign.zohosign.R.string.confirm_message;
    public static final int confirmNegative = com.zoho.sign.zohosign.R.string.confirm_negative;
    public static final int confirmTitle = com.zoho.sign.zohosign.R.string.confirm_title;
    public static final int connectionErrorMessage = com.zoho.sign.zohosign.R.string.connection_error_message;
    public static final int constraintAtLeast = com.zoho.sign.zohosign.R.string.constraint_at_least;
    public static final int constraintAtMost = com.zoho.sign.zohosign.R.string.constraint_at_most;
    public static final int constraintExact = com.zoho.sign.zohosign.R.string.constraint_exact;
    public static final int constraintRange = com.zoho.sign.zohosign.R.string.constraint_range;
    public static final int constructFieldLoadingText = com.zoho.sign.zohosign.R.string.construct_field_loading_text;
    public static final int constructingFields = com.zoho.sign.zohosign.R.string.constructing_fields;
    public static final int contactsHeader = com.zoho.sign.zohosign.R.string.contacts_header;
    /**
     * contacts_permission_denied and contacts_title keep the constant's snake_case spelling as the
     * field name, unlike most neighbours.
     */
    public static final int contacts_permission_denied = com.zoho.sign.zohosign.R.string.contacts_permission_denied;
    public static final int contacts_title = com.zoho.sign.zohosign.R.string.contacts_title;
    public static final int continueLabel = com.zoho.sign.zohosign.R.string.continue_label;
    public static final int copiedToClipboard = com.zoho.sign.zohosign.R.string.copied_to_clipboard;
    public static final int correctionHintMessage = com.zoho.sign.zohosign.R.string.correction_hint_message;
    public static final int correctionSendLabel = com.zoho.sign.zohosign.R.string.correction_send_label;
    public static final int correctionStatusDefault = com.zoho.sign.zohosign.R.string.correction_status_default;
    public static final int createOrgMessage = com.zoho.sign.zohosign.R.string.create_org_message;
    public static final int customValidationPattern = com.zoho.sign.zohosign.R.string.custom_validation_pattern;
    public static final int dateFormatTitle = com.zoho.sign.zohosign.R.string.date_format_title;
    public static final int declinedRequestMessage = com.zoho.sign.zohosign.R.string.declined_request_message;
    public static final int defaultActionLabel = com.zoho.sign.zohosign.R.string.default_action_label;
    public static final int defaultActionTitle = com.zoho.sign.zohosign.R.string.default_action_title;
    public static final int defaultCancelButtonText = com.zoho.sign.zohosign.R.string.default_cancel_button_text;
    public static final int defaultDialogTitle = com.zoho.sign.zohosign.R.string.default_dialog_title;
    public static final int defaultNegativeButtonText = com.zoho.sign.zohosign.R.string.default_negative_button_text;
    public static final int defaultOwnerFilter = com.zoho.sign.zohosign.R.string.default_owner_filter;
    public static final int defaultPositiveButton = com.zoho.sign.zohosign.R.string.default_positive_button;
    public static final int defaultPositiveButtonText = com.zoho.sign.zohosign.R.string.default_positive_button_text;
    public static final int defaultRequesterLabel = com.zoho.sign.zohosign.R.string.default_requester_label;
    public static final int defaultSigningGroupName = com.zoho.sign.zohosign.R.string.default_signing_group_name;
    public static final int defaultStatusLabel = com.zoho.sign.zohosign.R.string.default_status_label;
    public static final int defaultTitle = com.zoho.sign.zohosign.R.string.default_title;
    public static final int defaultValidationError = com.zoho.sign.zohosign.R.string.default_validation_error;
    /**
     * defaultWitnessName reads default_witness_name. witnessDefaultName below reads the different
     * constant witness_default_name.
     */
    public static final int defaultWitnessName = com.zoho.sign.zohosign.R.string.default_witness_name;
    public static final int deleteLoadingMessage = com.zoho.sign.zohosign.R.string.delete_loading_message;
    public static final int deletingDocumentProgress = com.zoho.sign.zohosign.R.string.deleting_document_progress;
    public static final int deleting_document = com.zoho.sign.zohosign.R.string.deleting_document;
    public static final int deliveryModeEmail = com.zoho.sign.zohosign.R.string.delivery_mode_email;
    public static final int deliveryModeEmailSms = com.zoho.sign.zohosign.R.string.delivery_mode_email_sms;
    public static final int deliveryModeEmailWhatsapp = com.zoho.sign.zohosign.R.string.delivery_mode_email_whatsapp;
    public static final int details_title = com.zoho.sign.zohosign.R.string.details_title;
    public static final int discardChangesMessage = com.zoho.sign.zohosign.R.string.discard_changes_message;
    public static final int documentCountFormat = com.zoho.sign.zohosign.R.string.document_count_format;
    public static final int documentDetailsToastMessage = com.zoho.sign.zohosign.R.string.document_details_toast_message;
    public static final int documentDownloadUrl = com.zoho.sign.zohosign.R.string.document_download_url;
    public static final int documentName = com.zoho.sign.zohosign.R.string.document_name;
    public static final int documentNameHint = com.zoho.sign.zohosign.R.string.document_name_hint;
    public static final int documentNameRequired = com.zoho.sign.zohosign.R.string.document_name_required;
    public static final int documentProgress = com.zoho.sign.zohosign.R.string.document_progress;
    public static final int documentProgressCount = com.zoho.sign.zohosign.R.string.document_progress_count;
    public static final int documentSizeInMb = com.zoho.sign.zohosign.R.string.document_size_in_mb;
    public static final int documentUploadFailed = com.zoho.sign.zohosign.R.string.document_upload_failed;
    public static final int downloadCancelled = com.zoho.sign.zohosign.R.string.download_cancelled;
    public static final int downloadCompleted = com.zoho.sign.zohosign.R.string.download_completed;
    public static final int downloadCompletedMessage = com.zoho.sign.zohosign.R.string.download_completed_message;
    public static final int downloadDescription = com.zoho.sign.zohosign.R.string.download_description;
    public static final int downloadFailed = com.zoho.sign.zohosign.R.string.download_failed;
    public static final int downloadFailedMessage = com.zoho.sign.zohosign.R.string.download_failed_message;
    public static final int downloadLoadingMessage = com.zoho.sign.zohosign.R.string.download_loading_message;
    public static final int downloadSuccessMessage = com.zoho.sign.zohosign.R.string.download_success_message;
    public static final int downloading = com.zoho.sign.zohosign.R.string.downloading;
    public static final int draftNotAllowedMessage = com.zoho.sign.zohosign.R.string.draft_not_allowed_message;
    public static final int dropdownAllOptionsDeleted = com.zoho.sign.zohosign.R.string.dropdown_all_options_deleted;
    public static final int dropdownOptionsMissing = com.zoho.sign.zohosign.R.string.dropdown_options_missing;
    public static final int duplicateSubAction = com.zoho.sign.zohosign.R.string.duplicate_sub_action;
    public static final int duplicateWitness = com.zoho.sign.zohosign.R.string.duplicate_witness;
    public static final int eighthItemTitle = com.zoho.sign.zohosign.R.string.eighth_item_title;
    public static final int emailCodeSentMessage = com.zoho.sign.zohosign.R.string.email_code_sent_message;
    public static final int emailValidationError = com.zoho.sign.zohosign.R.string.email_validation_error;
    public static final int emailVerificationTitle = com.zoho.sign.zohosign.R.string.email_verification_title;
    public static final int emptyDocumentsMessage = com.zoho.sign.zohosign.R.string.empty_documents_message;
    public static final int emptyOrgNameMessage = com.zoho.sign.zohosign.R.string.empty_org_name_message;
    public static final int emptyRecipientsMessage = com.zoho.sign.zohosign.R.string.empty_recipients_message;
    public static final int emptyRegexError = com.zoho.sign.zohosign.R.string.empty_regex_error;
    public static final int emptyRequestsText = com.zoho.sign.zohosign.R.string.empty_requests_text;
    public static final int emudhraConfirmMessage = com.zoho.sign.zohosign.R.string.emudhra_confirm_message;
    public static final int emudhraConfirmTitle = com.zoho.sign.zohosign.R.string.emudhra_confirm_title;
    public static final int endOfMonthLabel = com.zoho.sign.zohosign.R.string.end_of_month_label;
    public static final int errorDialogTitle = com.zoho.sign.zohosign.R.string.error_dialog_title;
    public static final int errorDuplicateOptions = com.zoho.sign.zohosign.R.string.error_duplicate_options;
    public static final int errorEmptyCheckboxOption = com.zoho.sign.zohosign.R.string.error_empty_checkbox_option;
    public static final int errorEmptyDefaultValue = com.zoho.sign.zohosign.R.string.error_empty_default_value;
    public static final int errorEmptyDropdownDefault = com.zoho.sign.zohosign.R.string.error_empty_dropdown_default;
    public static final int errorEmptyFieldName = com.zoho.sign.zohosign.R.string.error_empty_field_name;
    public static final int errorEmptyRadioOption = com.zoho.sign.zohosign.R.string.error_empty_radio_option;
    public static final int errorInvalidAmount = com.zoho.sign.zohosign.R.string.error_invalid_amount;
    public static final int errorInvalidCharLimit = com.zoho.sign.zohosign.R.string.error_invalid_char_limit;
    public static final int errorInvalidCount = com.zoho.sign.zohosign.R.string.error_invalid_count;
    public static final int errorMissingPaymentDetails = com.zoho.sign.zohosign.R.string.error_missing_payment_details;
    public static final int errorNoDefaultSelection = com.zoho.sign.zohosign.R.string.error_no_default_selection;
    public static final int errorNoDropdownOptions = com.zoho.sign.zohosign.R.string.error_no_dropdown_options;
    /**
     * error_dialog_title reads the same constant as errorDialogTitle above, so the two fields hold
     * equal values.
     */
    public static final int error_dialog_title = com.zoho.sign.zohosign.R.string.error_dialog_title;
    public static final int error_exceeds_option_count = com.zoho.sign.zohosign.R.string.error_exceeds_option_count;
    public static final int eventRecipientsReviewed = com.zoho.sign.zohosign.R.string.event_recipients_reviewed;
    public static final int eventRequestOfflineSigned = com.zoho.sign.zohosign.R.string.event_request_offline_signed;
    public static final int exactConditionText = com.zoho.sign.zohosign.R.string.exact_condition_text;
    public static final int exitConfirmMessage = com.zoho.sign.zohosign.R.string.exit_confirm_message;
    public static final int exitConfirmTitle = com.zoho.sign.zohosign.R.string.exit_confirm_title;
    public static final int exitDialogExit = com.zoho.sign.zohosign.R.string.exit_dialog_exit;
    public static final int exitDialogMessage = com.zoho.sign.zohosign.R.string.exit_dialog_message;
    public static final int exitDialogStay = com.zoho.sign.zohosign.R.string.exit_dialog_stay;
    public static final int exitDialogTitle = com.zoho.sign.zohosign.R.string.exit_dialog_title;
    public static final int expiredRequestMessage = com.zoho.sign.zohosign.R.string.expired_request_message;
    public static final int expiresInDays = com.zoho.sign.zohosign.R.string.expires_in_days;
    public static final int expiresToday = com.zoho.sign.zohosign.R.string.expires_today;
    public static final int fieldLabelAttachment = com.zoho.sign.zohosign.R.string.field_label_attachment;
    public static final int fieldLabelCheckbox = com.zoho.sign.zohosign.R.string.field_label_checkbox;
    public static final int fieldLabelCheckboxGroup = com.zoho.sign.zohosign.R.string.field_label_checkbox_group;
    public static final int fieldLabelCompany = com.zoho.sign.zohosign.R.string.field_label_company;
    public static final int fieldLabelCustomDate = com.zoho.sign.zohosign.R.string.field_label_custom_date;
    public static final int fieldLabelDate = com.zoho.sign.zohosign.R.string.field_label_date;
    public static final int fieldLabelDropdown = com.zoho.sign.zohosign.R.string.field_label_dropdown;
    public static final int fieldLabelEmail = com.zoho.sign.zohosign.R.string.field_label_email;
    public static final int fieldLabelImage = com.zoho.sign.zohosign.R.string.field_label_image;
    public static final int fieldLabelInitial = com.zoho.sign.zohosign.R.string.field_label_initial;
    public static final int fieldLabelJobTitle = com.zoho.sign.zohosign.R.string.field_label_job_title;
    public static final int fieldLabelName = com.zoho.sign.zohosign.R.string.field_label_name;
    public static final int fieldLabelPayment = com.zoho.sign.zohosign.R.string.field_label_payment;
    public static final int fieldLabelRadioGroup = com.zoho.sign.zohosign.R.string.field_label_radio_group;
    public static final int fieldLabelSignature = com.zoho.sign.zohosign.R.string.field_label_signature;
    public static final int fieldLabelStamp = com.zoho.sign.zohosign.R.string.field_label_stamp;
    public static final int fieldLabelTextField = com.zoho.sign.zohosign.R.string.field_label_text_field;
    public static final int fieldValueMissing = com.zoho.sign.zohosign.R.string.field_value_missing;
    public static final int fieldsMissingFormat = com.zoho.sign.zohosign.R.string.fields_missing_format;
    public static final int fields_filled_count = com.zoho.sign.zohosign.R.string.fields_filled_count;
    public static final int fifthButtonSubtitle = com.zoho.sign.zohosign.R.string.fifth_button_subtitle;
    public static final int fifthButtonTitle = com.zoho.sign.zohosign.R.string.fifth_button_title;
    public static final int fifthFontName = com.zoho.sign.zohosign.R.string.fifth_font_name;
    public static final int fifthItemTitle = com.zoho.sign.zohosign.R.string.fifth_item_title;
    public static final int fileParseError = com.zoho.sign.zohosign.R.string.file_parse_error;
    public static final int fileSizeExceededMessage = com.zoho.sign.zohosign.R.string.file_size_exceeded_message;
    public static final int fileSizeLabel = com.zoho.sign.zohosign.R.string.file_size_label;
    public static final int fileSizeLimitExceeded = com.zoho.sign.zohosign.R.string.file_size_limit_exceeded;
    public static final int fileSizeText = com.zoho.sign.zohosign.R.string.file_size_text;
    public static final int firstCircleTitle = com.zoho.sign.zohosign.R.string.first_circle_title;
    public static final int firstFontName = com.zoho.sign.zohosign.R.string.first_font_name;
    public static final int firstItemTitle = com.zoho.sign.zohosign.R.string.first_item_title;
    public static final int folderFilterLabel = com.zoho.sign.zohosign.R.string.folder_filter_label;
    public static final int foldersTitle = com.zoho.sign.zohosign.R.string.folders_title;
    public static final int fontPickerTitle = com.zoho.sign.zohosign.R.string.font_picker_title;
    public static final int fontStyleSixLabel = com.zoho.sign.zohosign.R.string.font_style_six_label;
    public static final int footerBarTitle = com.zoho.sign.zohosign.R.string.footer_bar_title;
    public static final int formTitle = com.zoho.sign.zohosign.R.string.form_title;
    public static final int forwardingDocument = com.zoho.sign.zohosign.R.string.forwarding_document;
    public static final int fourthButtonSubtitle = com.zoho.sign.zohosign.R.string.fourth_button_subtitle;
    public static final int fourthButtonTitle = com.zoho.sign.zohosign.R.string.fourth_button_title;
    public static final int fourthCircleTitle = com.zoho.sign.zohosign.R.string.fourth_circle_title;
    public static final int fourthFontName = com.zoho.sign.zohosign.R.string.fourth_font_name;
    public static final int fourthItemTitle = com.zoho.sign.zohosign.R.string.fourth_item_title;
    public static final int genericErrorMessage = com.zoho.sign.zohosign.R.string.generic_error_message;
    public static final int guestAttachmentDownloadUrl = com.zoho.sign.zohosign.R.string.guest_attachment_download_url;
    public static final int guestDocumentDownloadUrl = com.zoho.sign.zohosign.R.string.guest_document_download_url;
    public static final int handledErrorMessage = com.zoho.sign.zohosign.R.string.handled_error_message;
    public static final int hostAttachmentDownloadUrl = com.zoho.sign.zohosign.R.string.host_attachment_download_url;
    public static final int hostDocumentDownloadUrl = com.zoho.sign.zohosign.R.string.host_document_download_url;
    public static final int imageLabel = com.zoho.sign.zohosign.R.string.image_label;
    public static final int infoMessage = com.zoho.sign.zohosign.R.string.info_message;
    public static final int infocertPinMissing = com.zoho.sign.zohosign.R.string.infocert_pin_missing;
    public static final int infocertSettingsMissing = com.zoho.sign.zohosign.R.string.infocert_settings_missing;
    public static final int initialFolderName = com.zoho.sign.zohosign.R.string.initial_folder_name;
    public static final int initialLabel = com.zoho.sign.zohosign.R.string.initial_label;
    public static final int inputDialogMessage = com.zoho.sign.zohosign.R.string.input_dialog_message;
    public static final int inputDialogTitle = com.zoho.sign.zohosign.R.string.input_dialog_title;
    public static final int invalidCharactersError = com.zoho.sign.zohosign.R.string.invalid_characters_error;
    public static final int invalidDateTime = com.zoho.sign.zohosign.R.string.invalid_date_time;
    public static final int invalidRegexError = com.zoho.sign.zohosign.R.string.invalid_regex_error;
    public static final int invalidSigningGroupsMessage = com.zoho.sign.zohosign.R.string.invalid_signing_groups_message;
    public static final int invalidViewModelClassMessage = com.zoho.sign.zohosign.R.string.invalid_view_model_class_message;
    /**
     * invalid_email keeps snake_case, and a differently cased emailValidationError above reads a
     * separate constant.
     */
    public static final int invalid_email = com.zoho.sign.zohosign.R.string.invalid_email;
    public static final int item1Subtitle = com.zoho.sign.zohosign.R.string.item1_subtitle;
    public static final int item1Title = com.zoho.sign.zohosign.R.string.item1_title;
    public static final int item2Subtitle = com.zoho.sign.zohosign.R.string.item2_subtitle;
    public static final int item2Title = com.zoho.sign.zohosign.R.string.item2_title;
    public static final int item3Subtitle = com.zoho.sign.zohosign.R.string.item3_subtitle;
    public static final int item3Title = com.zoho.sign.zohosign.R.string.item3_title;
    public static final int item4Subtitle = com.zoho.sign.zohosign.R.string.item4_subtitle;
    public static final int item4Title = com.zoho.sign.zohosign.R.string.item4_title;
    public static final int item5Subtitle = com.zoho.sign.zohosign.R.string.item5_subtitle;
    public static final int item5Title = com.zoho.sign.zohosign.R.string.item5_title;
    public static final int labelApprover = com.zoho.sign.zohosign.R.string.label_approver;
    public static final int labelApproverChecked = com.zoho.sign.zohosign.R.string.label_approver_checked;
    public static final int labelHost = com.zoho.sign.zohosign.R.string.label_host;
    public static final int labelHostChecked = com.zoho.sign.zohosign.R.string.label_host_checked;
    public static final int labelManageRecipients = com.zoho.sign.zohosign.R.string.label_manage_recipients;
    public static final int labelManageRecipientsChecked = com.zoho.sign.zohosign.R.string.label_manage_recipients_checked;
    public static final int labelSendLater = com.zoho.sign.zohosign.R.string.label_send_later;
    public static final int labelSigner = com.zoho.sign.zohosign.R.string.label_signer;
    public static final int labelSignerChecked = com.zoho.sign.zohosign.R.string.label_signer_checked;
    public static final int labelUnchecked = com.zoho.sign.zohosign.R.string.label_unchecked;
    public static final int leftIconBarTitle = com.zoho.sign.zohosign.R.string.left_icon_bar_title;
    public static final int legalAgreementHtmlDark = com.zoho.sign.zohosign.R.string.legal_agreement_html_dark;
    public static final int legalAgreementHtmlLight = com.zoho.sign.zohosign.R.string.legal_agreement_html_light;
    public static final int loadingMessage = com.zoho.sign.zohosign.R.string.loading_message;
    public static final int logoutAction = com.zoho.sign.zohosign.R.string.logout_action;
    public static final int logoutAlertMessage = com.zoho.sign.zohosign.R.string.logout_alert_message;
    public static final int logoutDialogMessage = com.zoho.sign.zohosign.R.string.logout_dialog_message;
    public static final int logoutDialogTitle = com.zoho.sign.zohosign.R.string.logout_dialog_title;
    public static final int logoutError = com.zoho.sign.zohosign.R.string.logout_error;
    /**
     * logoutMessage reads log_out_message, not a logout_ constant, unlike the other logout fields
     * around it.
     */
    public static final int logoutMessage = com.zoho.sign.zohosign.R.string.log_out_message;
    public static final int logoutProgressMessage = com.zoho.sign.zohosign.R.string.logout_progress_message;
    public static final int mailingDocumentProgress = com.zoho.sign.zohosign.R.string.mailing_document_progress;
    public static final int manageActionLabel = com.zoho.sign.zohosign.R.string.manage_action_label;
    public static final int manageDetailsMissingMessage = com.zoho.sign.zohosign.R.string.manage_details_missing_message;
    public static final int maxDocumentLimitReached = com.zoho.sign.zohosign.R.string.max_document_limit_reached;
    public static final int maxFieldLimitFallbackText = com.zoho.sign.zohosign.R.string.max_field_limit_fallback_text;
    public static final int maxFileSizeHint = com.zoho.sign.zohosign.R.string.max_file_size_hint;
    public static final int maxFileSizeText = com.zoho.sign.zohosign.R.string.max_file_size_text;
    public static final int maxRecipientsMessage = com.zoho.sign.zohosign.R.string.max_recipients_message;
    public static final int mergedDocumentDownloadUrl = com.zoho.sign.zohosign.R.string.merged_document_download_url;
    public static final int multipleCloudActionLabel = com.zoho.sign.zohosign.R.string.multiple_cloud_action_label;
    public static final int multiplePageCount = com.zoho.sign.zohosign.R.string.multiple_page_count;
    public static final int nameFieldLabel = com.zoho.sign.zohosign.R.string.name_field_label;
    public static final int name_label = com.zoho.sign.zohosign.R.string.name_label;
    public static final int noCloudProvidersAvailable = com.zoho.sign.zohosign.R.string.no_cloud_providers_available;
    public static final int noDateLabel = com.zoho.sign.zohosign.R.string.no_date_label;
    public static final int noDocumentsError = com.zoho.sign.zohosign.R.string.no_documents_error;
    public static final int noDropdownDefaultValue = com.zoho.sign.zohosign.R.string.no_dropdown_default_value;
    public static final int noDropdownValues = com.zoho.sign.zohosign.R.string.no_dropdown_values;
    public static final int noFoldersMessage = com.zoho.sign.zohosign.R.string.no_folders_message;
    /**
     * noInternetAction, noInternetConnection and noInternetMessage, and the three noNetwork fields
     * after them, each read a different constant.
     */
    public static final int noInternetAction = com.zoho.sign.zohosign.R.string.no_internet_action;
    public static final int noInternetConnection = com.zoho.sign.zohosign.R.string.no_internet_connection;
    public static final int noInternetMessage = com.zoho.sign.zohosign.R.string.no_internet_message;
    public static final int noNetworkConnection = com.zoho.sign.zohosign.R.string.no_network_connection;
    public static final int noNetworkError = com.zoho.sign.zohosign.R.string.no_network_error;
    public static final int noNetworkMessage = com.zoho.sign.zohosign.R.string.no_network_message;
    public static final int noPaymentDetails = com.zoho.sign.zohosign.R.string.no_payment_details;
    public static final int noPermissionMessage = com.zoho.sign.zohosign.R.string.no_permission_message;
    public static final int noRecipientsAdded = com.zoho.sign.zohosign.R.string.no_recipients_added;
    public static final int noVerificationRecipientMessage = com.zoho.sign.zohosign.R.string.no_verification_recipient_message;
    public static final int numericValidationError = com.zoho.sign.zohosign.R.string.numeric_validation_error;
    public static final int oblavoNotInstalled = com.zoho.sign.zohosign.R.string.oblavo_not_installed;
    public static final int offlineAvailable = com.zoho.sign.zohosign.R.string.offline_available;
    public static final int offlineCodeEmptyError = com.zoho.sign.zohosign.R.string.offline_code_empty_error;
    public static final int offlineCodeLengthError = com.zoho.sign.zohosign.R.string.offline_code_length_error;
    public static final int offlineCodeMessage = com.zoho.sign.zohosign.R.string.offline_code_message;
    public static final int offlineUnavailable = com.zoho.sign.zohosign.R.string.offline_unavailable;
    public static final int offlineVerificationTitle = com.zoho.sign.zohosign.R.string.offline_verification_title;
    public static final int oneWeekLabel = com.zoho.sign.zohosign.R.string.one_week_label;
    public static final int organizationTitle = com.zoho.sign.zohosign.R.string.organization_title;
    public static final int ownerContactMessage = com.zoho.sign.zohosign.R.string.owner_contact_message;
    public static final int ownerFilterDefault = com.zoho.sign.zohosign.R.string.owner_filter_default;
    public static final int ownerFilterTitle = com.zoho.sign.zohosign.R.string.owner_filter_title;
    public static final int ownerRole = com.zoho.sign.zohosign.R.string.owner_role;
    public static final int pagesDownloadedMessage = com.zoho.sign.zohosign.R.string.pages_downloaded_message;
    public static final int passwordDialogText = com.zoho.sign.zohosign.R.string.password_dialog_text;
    public static final int passwordFieldLabel = com.zoho.sign.zohosign.R.string.password_field_label;
    public static final int password_label = com.zoho.sign.zohosign.R.string.password_label;
    public static final int pathFieldLabel = com.zoho.sign.zohosign.R.string.path_field_label;
    public static final int path_label = com.zoho.sign.zohosign.R.string.path_label;
    public static final int payLaterLabel = com.zoho.sign.zohosign.R.string.pay_later_label;
    public static final int paymentActionLabel = com.zoho.sign.zohosign.R.string.payment_action_label;
    public static final int paymentCloudActionLabel = com.zoho.sign.zohosign.R.string.payment_cloud_action_label;
    public static final int paymentDetailsMissing = com.zoho.sign.zohosign.R.string.payment_details_missing;
    public static final int paymentFailed = com.zoho.sign.zohosign.R.string.payment_failed;
    public static final int paymentInProgress = com.zoho.sign.zohosign.R.string.payment_in_progress;
    public static final int paymentMessageFormat = com.zoho.sign.zohosign.R.string.payment_message_format;
    public static final int paymentTitle = com.zoho.sign.zohosign.R.string.payment_title;
    public static final int paymentUnavailableMessage = com.zoho.sign.zohosign.R.string.payment_unavailable_message;
    public static final int paymentUnavailableTitle = com.zoho.sign.zohosign.R.string.payment_unavailable_title;
    public static final int performDocumentActionMessage = com.zoho.sign.zohosign.R.string.perform_document_action_message;
    public static final int permissionDenied = com.zoho.sign.zohosign.R.string.permission_denied;
    public static final int permissionDeniedMessage = com.zoho.sign.zohosign.R.string.permission_denied_message;
    /**
     * permission_denied_message reads the same constant as permissionDeniedMessage on the line
     * above, so both always hold the same value.
     */
    public static final int permission_denied_message = com.zoho.sign.zohosign.R.string.permission_denied_message;
    public static final int positiveButton = com.zoho.sign.zohosign.R.string.positive_button;
    public static final int positiveButtonLabel = com.zoho.sign.zohosign.R.string.positive_button_label;
    public static final int primaryButtonSubtitle = com.zoho.sign.zohosign.R.string.primary_button_subtitle;
    public static final int primaryButtonTitle = com.zoho.sign.zohosign.R.string.primary_button_title;
    public static final int profile_wizard_first_label = com.zoho.sign.zohosign.R.string.profile_wizard_first_label;
    public static final int profile_wizard_fourth_label = com.zoho.sign.zohosign.R.string.profile_wizard_fourth_label;
    public static final int profile_wizard_second_label = com.zoho.sign.zohosign.R.string.profile_wizard_second_label;
    public static final int profile_wizard_third_label = com.zoho.sign.zohosign.R.string.profile_wizard_third_label;
    public static final int progressMessage = com.zoho.sign.zohosign.R.string.progress_message;
    public static final int rangeConditionText = com.zoho.sign.zohosign.R.string.range_condition_text;
    public static final int readOnlyDefaultValueMissing = com.zoho.sign.zohosign.R.string.read_only_default_value_missing;
    public static final int recalledRequestMessage = com.zoho.sign.zohosign.R.string.recalled_request_message;
    public static final int recipientActionApprover = com.zoho.sign.zohosign.R.string.recipient_action_approver;
    public static final int recipientActionInPersonSign = com.zoho.sign.zohosign.R.string.recipient_action_in_person_sign;
    public static final int recipientActionManage = com.zoho.sign.zohosign.R.string.recipient_action_manage;
    public static final int recipientActionSign = com.zoho.sign.zohosign.R.string.recipient_action_sign;
    public static final int recipientActionView = com.zoho.sign.zohosign.R.string.recipient_action_view;
    public static final int recipientActionWitness = com.zoho.sign.zohosign.R.string.recipient_action_witness;
    public static final int recipientActionWitnessSign = com.zoho.sign.zohosign.R.string.recipient_action_witness_sign;
    public static final int recipientAddedAsSubAction = com.zoho.sign.zohosign.R.string.recipient_added_as_sub_action;
    public static final int recipientFieldsMissing = com.zoho.sign.zohosign.R.string.recipient_fields_missing;
    public static final int recipientLabelText = com.zoho.sign.zohosign.R.string.recipient_label_text;
    public static final int recipientLimitReached = com.zoho.sign.zohosign.R.string.recipient_limit_reached;
    public static final int refreshMessage = com.zoho.sign.zohosign.R.string.refresh_message;
    public static final int regenerateQrCodeLoadingMessage = com.zoho.sign.zohosign.R.string.regenerate_qr_code_loading_message;
    public static final int rejectLoadingText = com.zoho.sign.zohosign.R.string.reject_loading_text;
    public static final int rejectingDocument = com.zoho.sign.zohosign.R.string.rejecting_document;
    public static final int removeDocumentLabel = com.zoho.sign.zohosign.R.string.remove_document_label;
    public static final int remove_file = com.zoho.sign.zohosign.R.string.remove_file;
    public static final int replace = com.zoho.sign.zohosign.R.string.replace;
    public static final int replaceDocumentDescription = com.zoho.sign.zohosign.R.string.replace_document_description;
    public static final int replaceDocumentMessage = com.zoho.sign.zohosign.R.string.replace_document_message;
    public static final int replaceDocumentTitle = com.zoho.sign.zohosign.R.string.replace_document_title;
    public static final int requestContentDescription = com.zoho.sign.zohosign.R.string.request_content_description;
    public static final int requestItemDescription = com.zoho.sign.zohosign.R.string.request_item_description;
    public static final int requestSentToRecipient = com.zoho.sign.zohosign.R.string.request_sent_to_recipient;
    public static final int requestValidationError = com.zoho.sign.zohosign.R.string.request_validation_error;
    public static final int request_sent = com.zoho.sign.zohosign.R.string.request_sent;
    public static final int resendCode = com.zoho.sign.zohosign.R.string.resend_code;
    public static final int resendCodeIn = com.zoho.sign.zohosign.R.string.resend_code_in;
    public static final int resendingInProgress = com.zoho.sign.zohosign.R.string.resending_in_progress;
    public static final int retry = com.zoho.sign.zohosign.R.string.retry;
    public static final int reviewAcceptInProgress = com.zoho.sign.zohosign.R.string.review_accept_in_progress;
    public static final int reviewAndAcceptLabel = com.zoho.sign.zohosign.R.string.review_and_accept_label;
    public static final int reviewApprovalInProgress = com.zoho.sign.zohosign.R.string.review_approval_in_progress;
    public static final int rightIconBarTitle = com.zoho.sign.zohosign.R.string.right_icon_bar_title;
    public static final int savingImageField = com.zoho.sign.zohosign.R.string.saving_image_field;
    public static final int savingInProgress = com.zoho.sign.zohosign.R.string.saving_in_progress;
    public static final int savingSignatures = com.zoho.sign.zohosign.R.string.saving_signatures;
    public static final int saving_template = com.zoho.sign.zohosign.R.string.saving_template;
    public static final int secondCircleTitle = com.zoho.sign.zohosign.R.string.second_circle_title;
    public static final int secondFontName = com.zoho.sign.zohosign.R.string.second_font_name;
    public static final int secondItemTitle = com.zoho.sign.zohosign.R.string.second_item_title;
    public static final int secondaryButtonSubtitle = com.zoho.sign.zohosign.R.string.secondary_button_subtitle;
    public static final int secondaryButtonTitle = com.zoho.sign.zohosign.R.string.secondary_button_title;
    public static final int selfSubAction = com.zoho.sign.zohosign.R.string.self_sub_action;
    public static final int selfWitness = com.zoho.sign.zohosign.R.string.self_witness;
    public static final int sendingInProgress = com.zoho.sign.zohosign.R.string.sending_in_progress;
    public static final int seventhItemTitle = com.zoho.sign.zohosign.R.string.seventh_item_title;
    public static final int signUsersTitle = com.zoho.sign.zohosign.R.string.sign_users_title;
    public static final int signatureLabel = com.zoho.sign.zohosign.R.string.signature_label;
    public static final int signerCountFormat = com.zoho.sign.zohosign.R.string.signer_count_format;
    public static final int signerGroupsHeader = com.zoho.sign.zohosign.R.string.signer_groups_header;
    public static final int signingGroupCount = com.zoho.sign.zohosign.R.string.signing_group_count;
    public static final int signingGroupNameMissing = com.zoho.sign.zohosign.R.string.signing_group_name_missing;
    public static final int signingInProgress = com.zoho.sign.zohosign.R.string.signing_in_progress;
    public static final int singlePageCount = com.zoho.sign.zohosign.R.string.single_page_count;
    public static final int sixthButtonSubtitle = com.zoho.sign.zohosign.R.string.sixth_button_subtitle;
    public static final int sixthButtonTitle = com.zoho.sign.zohosign.R.string.sixth_button_title;
    public static final int sixthFontName = com.zoho.sign.zohosign.R.string.sixth_font_name;
    public static final int sixthItemTitle = com.zoho.sign.zohosign.R.string.sixth_item_title;
    public static final int smsCodeSentMessage = com.zoho.sign.zohosign.R.string.sms_code_sent_message;
    public static final int smsVerificationTitle = com.zoho.sign.zohosign.R.string.sms_verification_title;
    public static final int snackbarDismissAction = com.zoho.sign.zohosign.R.string.snackbar_dismiss_action;
    public static final int specialErrorMessage = com.zoho.sign.zohosign.R.string.special_error_message;
    public static final int sslErrorMessage = com.zoho.sign.zohosign.R.string.ssl_error_message;
    public static final int stampLabel = com.zoho.sign.zohosign.R.string.stamp_label;
    /**
     * Thirteen status fields, one per status_ constant, each named by dropping the underscores of
     * its constant.
     */
    public static final int statusApproved = com.zoho.sign.zohosign.R.string.status_approved;
    public static final int statusAwaiting = com.zoho.sign.zohosign.R.string.status_awaiting;
    public static final int statusDeclined = com.zoho.sign.zohosign.R.string.status_declined;
    public static final int statusForwarded = com.zoho.sign.zohosign.R.string.status_forwarded;
    public static final int statusManaged = com.zoho.sign.zohosign.R.string.status_managed;
    public static final int statusManagerActionsCompleted = com.zoho.sign.zohosign.R.string.status_manager_actions_completed;
    public static final int statusNoAction = com.zoho.sign.zohosign.R.string.status_no_action;
    public static final int statusOfflineSigned = com.zoho.sign.zohosign.R.string.status_offline_signed;
    public static final int statusPending = com.zoho.sign.zohosign.R.string.status_pending;
    public static final int statusSigningInitiated = com.zoho.sign.zohosign.R.string.status_signing_initiated;
    public static final int statusViewedByApprover = com.zoho.sign.zohosign.R.string.status_viewed_by_approver;
    public static final int statusViewedByManager = com.zoho.sign.zohosign.R.string.status_viewed_by_manager;
    public static final int statusViewedBySigner = com.zoho.sign.zohosign.R.string.status_viewed_by_signer;
    public static final int storagePermissionDenied = com.zoho.sign.zohosign.R.string.storage_permission_denied;
    public static final int storagePermissionMessage = com.zoho.sign.zohosign.R.string.storage_permission_message;
    public static final int storagePermissionRationale = com.zoho.sign.zohosign.R.string.storage_permission_rationale;
    public static final int storagePermissionSettingsMessage = com.zoho.sign.zohosign.R.string.storage_permission_settings_message;
    public static final int storagePermissionTitle = com.zoho.sign.zohosign.R.string.storage_permission_title;
    /**
     * storage_permission_denied reads the same constant as storagePermissionDenied, so both fields
     * hold equal values.
     */
    public static final int storage_permission_denied = com.zoho.sign.zohosign.R.string.storage_permission_denied;
    public static final int subActionDetailsMissing = com.zoho.sign.zohosign.R.string.sub_action_details_missing;
    public static final int subActionDetailsMissingMessage = com.zoho.sign.zohosign.R.string.sub_action_details_missing_message;
    public static final int subActionDuplicateMessage = com.zoho.sign.zohosign.R.string.sub_action_duplicate_message;
    public static final int subActionDuplicateRecipientMessage = com.zoho.sign.zohosign.R.string.sub_action_duplicate_recipient_message;
    public static final int subActionMissingMessage = com.zoho.sign.zohosign.R.string.sub_action_missing_message;
    public static final int subActionRequired = com.zoho.sign.zohosign.R.string.sub_action_required;
    public static final int subActionSameAsRecipientMessage = com.zoho.sign.zohosign.R.string.sub_action_same_as_recipient_message;
    public static final int subActionSubmitted = com.zoho.sign.zohosign.R.string.sub_action_submitted;
    public static final int submittingManagerDetails = com.zoho.sign.zohosign.R.string.submitting_manager_details;
    public static final int submittingSubActionDetails = com.zoho.sign.zohosign.R.string.submitting_sub_action_details;
    public static final int templateDocumentTitle = com.zoho.sign.zohosign.R.string.template_document_title;
    public static final int templateFieldsNotSupported = com.zoho.sign.zohosign.R.string.template_fields_not_supported;
    public static final int templateFoldersTitle = com.zoho.sign.zohosign.R.string.template_folders_title;
    public static final int templateName = com.zoho.sign.zohosign.R.string.template_name;
    public static final int templateNameHint = com.zoho.sign.zohosign.R.string.template_name_hint;
    public static final int templateNameRequired = com.zoho.sign.zohosign.R.string.template_name_required;
    public static final int textButtonLabel = com.zoho.sign.zohosign.R.string.text_button_label;
    public static final int thirdButtonSubtitle = com.zoho.sign.zohosign.R.string.third_button_subtitle;
    public static final int thirdButtonTitle = com.zoho.sign.zohosign.R.string.third_button_title;
    public static final int thirdCircleTitle = com.zoho.sign.zohosign.R.string.third_circle_title;
    public static final int thirdFontName = com.zoho.sign.zohosign.R.string.third_font_name;
    public static final int thirdItemTitle = com.zoho.sign.zohosign.R.string.third_item_title;
    public static final int toolbarSubtitle = com.zoho.sign.zohosign.R.string.toolbar_subtitle;
    public static final int topToolbarBarTitle = com.zoho.sign.zohosign.R.string.top_toolbar_bar_title;
    public static final int trustFactorySettingsMissing = com.zoho.sign.zohosign.R.string.trust_factory_settings_missing;
    public static final int twoWeeksLabel = com.zoho.sign.zohosign.R.string.two_weeks_label;
    public static final int typeFilterLabel = com.zoho.sign.zohosign.R.string.type_filter_label;
    public static final int uanatacaSettingsMissing = com.zoho.sign.zohosign.R.string.uanataca_settings_missing;
    public static final int unableToReadFile = com.zoho.sign.zohosign.R.string.unable_to_read_file;
    public static final int unknownStatusMessage = com.zoho.sign.zohosign.R.string.unknown_status_message;
    public static final int unknownViewModelClass = com.zoho.sign.zohosign.R.string.unknown_view_model_class;
    public static final int unknownViewModelClassText = com.zoho.sign.zohosign.R.string.unknown_view_model_class_text;
    public static final int unsavedChangesMessage = com.zoho.sign.zohosign.R.string.unsaved_changes_message;
    public static final int unsavedChangesTitle = com.zoho.sign.zohosign.R.string.unsaved_changes_title;
    public static final int unsupportedFileFormat = com.zoho.sign.zohosign.R.string.unsupported_file_format;
    public static final int unsupportedFileMessage = com.zoho.sign.zohosign.R.string.unsupported_file_message;
    public static final int unsupportedFileTypeMessage = com.zoho.sign.zohosign.R.string.unsupported_file_type_message;
    public static final int updateTitle = com.zoho.sign.zohosign.R.string.update_title;
    public static final int uploadDocumentMessage = com.zoho.sign.zohosign.R.string.upload_document_message;
    public static final int uploadDocumentSnackbarMessage = com.zoho.sign.zohosign.R.string.upload_document_snackbar_message;
    public static final int uploadDocumentText = com.zoho.sign.zohosign.R.string.upload_document_text;
    public static final int uploadDocumentTitle = com.zoho.sign.zohosign.R.string.upload_document_title;
    public static final int uploadErrorTitle = com.zoho.sign.zohosign.R.string.upload_error_title;
    public static final int uploadFailedMessage = com.zoho.sign.zohosign.R.string.upload_failed_message;
    public static final int uploadPendingMessage = com.zoho.sign.zohosign.R.string.upload_pending_message;
    public static final int userAvatarDescription = com.zoho.sign.zohosign.R.string.user_avatar_description;
    public static final int userFilterTitle = com.zoho.sign.zohosign.R.string.user_filter_title;
    public static final int userTitle = com.zoho.sign.zohosign.R.string.user_title;
    public static final int validityNotSetText = com.zoho.sign.zohosign.R.string.validity_not_set_text;
    public static final int valueHint = com.zoho.sign.zohosign.R.string.value_hint;
    /**
     * verificationWhatsApp reads verification_whats_app, so the camelCase field name joins the two
     * words that the constant name splits.
     */
    public static final int verificationEmail = com.zoho.sign.zohosign.R.string.verification_email;
    public static final int verificationErrorMessage = com.zoho.sign.zohosign.R.string.verification_error_message;
    public static final int verificationKba = com.zoho.sign.zohosign.R.string.verification_kba;
    public static final int verificationNone = com.zoho.sign.zohosign.R.string.verification_none;
    public static final int verificationOffline = com.zoho.sign.zohosign.R.string.verification_offline;
    public static final int verificationSms = com.zoho.sign.zohosign.R.string.verification_sms;
    public static final int verificationTitle = com.zoho.sign.zohosign.R.string.verification_title;
    public static final int verificationWhatsApp = com.zoho.sign.zohosign.R.string.verification_whats_app;
    public static final int verifyingCode = com.zoho.sign.zohosign.R.string.verifying_code;
    public static final int verifyingCodeMessage = com.zoho.sign.zohosign.R.string.verifying_code_message;
    public static final int versionDocumentDownloadUrl = com.zoho.sign.zohosign.R.string.version_document_download_url;
    public static final int versionDownloadUrl = com.zoho.sign.zohosign.R.string.version_download_url;
    public static final int whatsappCodeSentMessage = com.zoho.sign.zohosign.R.string.whatsapp_code_sent_message;
    public static final int whatsappVerificationTitle = com.zoho.sign.zohosign.R.string.whatsapp_verification_title;
    /**
     * witnessDefaultName reads witness_default_name, a separate constant from the one
     * defaultWitnessName reads.
     */
    public static final int witnessDefaultName = com.zoho.sign.zohosign.R.string.witness_default_name;
    public static final int witnessDetailsMissingMessage = com.zoho.sign.zohosign.R.string.witness_details_missing_message;
    public static final int witnessDetailsRequired = com.zoho.sign.zohosign.R.string.witness_details_required;
    public static final int witnessDuplicateMessage = com.zoho.sign.zohosign.R.string.witness_duplicate_message;
    public static final int witnessForFormat = com.zoho.sign.zohosign.R.string.witness_for_format;
    public static final int witnessForRecipient = com.zoho.sign.zohosign.R.string.witness_for_recipient;
    public static final int witnessLabel = com.zoho.sign.zohosign.R.string.witness_label;
    public static final int witnessMissingMessage = com.zoho.sign.zohosign.R.string.witness_missing_message;
    public static final int witnessRequired = com.zoho.sign.zohosign.R.string.witness_required;
    public static final int witnessSameAsRecipientMessage = com.zoho.sign.zohosign.R.string.witness_same_as_recipient_message;
    public static final int ziaHighlightsError = com.zoho.sign.zohosign.R.string.zia_highlights_error;
    public static final int ziaHighlightsQuestion = com.zoho.sign.zohosign.R.string.zia_highlights_question;
    public static final int ziaIconDescription = com.zoho.sign.zohosign.R.string.zia_icon_description;
    public static final int ziaSummaryError = com.zoho.sign.zohosign.R.string.zia_summary_error;
    public static final int ziaTitle = com.zoho.sign.zohosign.R.string.zia_title;
}
