/*
 * Holds fourteen reassignable static int values in rising order, from 2131230926 for menu1 to
 * 2131231278 for menu14; the class has no methods.
 */
package app.res;

public final class MenuIds {
	public static int menu1 =  2131230926;
	public static int menu2 =  2131230967;
	public static int menu3 =  2131231140;
	public static int menu4 =  2131231213;
	public static int menu5 = 2131231232;
	public static int menu6 = 2131231234;
	public static int menu7 =  2131231242;
	public static int menu8 =  2131231243;
	public static int menu9 =  2131231244;
	public static int menu10 =  2131231253;
	public static int menu11 =  2131231254;
	public static int menu12 =  2131231256;
	public static int menu13 =  2131231262;
	public static int menu14 =  2131231278;
}
