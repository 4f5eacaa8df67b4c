/*
 * Holds eight reassignable static int values that rise mostly by one, with a step of two between
 * drawable4 and drawable5.
 */
package app.res;

public final class DrawableIds {
	public static int drawable1 =  2130837529;
	public static int drawable2 =  2130837530;
	public static int drawable3 =  2130837531;
	public static int drawable4 =  2130837532;
	public static int drawable5 =  2130837534;
	public static int drawable6 =  2130837535;
	public static int drawable7 =  2130837536;
	public static int drawable8 =  2130837537;
}
