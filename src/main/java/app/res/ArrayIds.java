/*
 * Holds forty-one public, non-final static int values for other code to read by field name; the
 * class has no methods and no other state.
 */
package app.res;

public final class ArrayIds {
    /**
     * These fields are not final, so they are not compile-time constants. They cannot serve as
     * switch case labels or annotation values, and every read returns the current value, including
     * any reassignment made elsewhere.
     */
    public static int array1 =  2132018379;
    public static int array2 =  2132018381;
    public static int array3 =  2132018384;
    public static int array4 =  2132018389;
    public static int array5 =  2132018390;
    public static int array6 =  2132018393;
    public static int array7 =  2132018396;
    public static int array8 =  2132018397;
    public static int array9 =  2132018398;
    public static int array10 =  2132018422;
    public static int array11 =  2132018423;
    public static int array12 =  2132018433;
    public static int array13 =  2132018434;
    public static int array14 =  2132018457;
    public static int array15 =  2132018465;
    /**
     * The suffix order does not follow the value order: array16 holds 2132017519, which is 946
     * below array15's 2132018465, so the numbers cannot be assumed to rise with the suffix.
     */
    public static int array16 =  2132017519;
    public static int array17 =  2132017541;
    public static int array18 =  2132017613;
    public static int array19 =  2132017743;
    public static int array20 =  2132017792;
    public static int array21 =  2132017802;
    public static int array22 =  2132017839;
    public static int array23 =  2132018033;
    public static int array24 =  2132017886;
    public static int array25 =  2132018097;
    public static int array26 =  2132018162;
    public static int array27 =  2132018164;
    public static int array28 =  2132018165;
    public static int array29 =  2132018166;
    public static int array30 =  2132018170;
    public static int array31 =  2132018171;
    public static int array32 =  2132018172;
    public static int array33 =  2132018237;
    public static int array34 =  2132018309;
    public static int array35 =  2132018311;
    public static int array36 =  2132018314;
    public static int array37 =  2132018356;
    public static int array38 =  2132018357;
    public static int array39 =  2132018365;
    public static int array40 =  2132018377;
    public static int array41 =  2132018383;
}
