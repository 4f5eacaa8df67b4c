/*
 * Holds twenty-eight reassignable public static int values for other code to read by field name;
 * the suffix numbers follow neither the declaration order nor the value order.
 */
package app.res;

public final class StringIds {
    /**
     * The first two fields hold the highest values, 2131951963 and 2131951980. string4 below them
     * starts an ascending run that continues, mostly by one, to string19 at the end of the class.
     */
    public static int string1 =  2131951963;
    public static int string23 =  2131951980;
    public static int string4 =  2131951696;

    public static int string18 =  2131951706;
    public static int string3 =  2131951707;

    public static int string17 =  2131951708;
    public static int string24 =  2131951709;
    public static int string13 =  2131951755;
    public static int string25 =  2131951756;
    public static int string14 =  2131951787;
    public static int string26 =  2131951791;
    public static int string15 =  2131951895;
    public static int string9 =  2131951904;
    public static int string16 =  2131951905;
    public static int string20 =  2131951906;
    public static int string28 =  2131951907;
    public static int string5 =  2131951908;
    public static int string6 =  2131951909;
    public static int string7 =  2131951920;
    public static int string8 =  2131951921;
    public static int string10 =  2131951926;
    public static int string11 =  2131951927;
    public static int string12 =  2131951935;
    public static int string2 =  2131951942;
    public static int string22 =  2131951943;
    public static int string27 =  2131951944;
    public static int string21 =  2131951945;
    public static int string19 =  2131951946;
}
