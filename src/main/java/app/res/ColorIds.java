/*
 * Holds fifty-two reassignable public static int values for other code to read by field name. The
 * class has no methods and nothing here checks the numbers, so each value stands only as written.
 */
package app.res;

public final class ColorIds {
	/**
	 * color1 to color21 mostly rise in steps of one; for example, color7 is 2131100403 and color8
	 * is 2131100404. Gaps such as the one from 2131100394 to 2131100397 between color2 and color3
	 * mean a value cannot be worked out from its suffix.
	 */
	public static int color1 =  2131100393;
	public static int color2 =  2131100394;
	public static int color3 =  2131100397;
	public static int color4 =  2131100398;
	public static int color5 =  2131100401;
	public static int color6 =  2131100402;
	public static int color7 =  2131100403;
	public static int color8 =  2131100404;
	public static int color9 =  2131100405;
	public static int color10 =  2131100406;
	public static int color11 =  2131100407;
	public static int color12 =  2131100408;
	public static int color13 =  2131100409;
	public static int color14 =  2131100410;
	public static int color15 =  2131100411;
	public static int color16 =  2131100412;
	public static int color17 =  2131100413;
	public static int color18 =  2131100414;
	public static int color19 =  2131100415;
	public static int color20 =  2131100416;
	public static int color21 =  2131100417;
	public static int color22 =  2131100431;
	public static int color23 =  2131100456;
	public static int color24 =  2131100483;
	public static int color25 =  2131100484;
	public static int color26 =  2131100487;
	/**
	 * Here the suffix order again departs from the value order. color27 is 2131099781, lower than
	 * every earlier field, while color32 to color52 run just below color1 and rise by one each,
	 * reaching 2131100392 at color52, one less than color1.
	 */
	public static int color27 =  2131099781;
	public static int color28 =  2131099785;
	public static int color29 =  2131099786;
	public static int color30 =  2131099787;
	public static int color31 =  2131099788;
	public static int color32 =  2131100372;
	public static int color33 =  2131100373;
	public static int color34 =  2131100374;
	public static int color35 =  2131100375;
	public static int color36 =  2131100376;
	public static int color37 =  2131100377;
	public static int color38 =  2131100378;
	public static int color39 =  2131100379;
	public static int color40 =  2131100380;
	public static int color41 =  2131100381;
	public static int color42 =  2131100382;
	public static int color43 =  2131100383;
	public static int color44 =  2131100384;
	public static int color45 =  2131100385;
	public static int color46 =  2131100386;
	public static int color47 =  2131100387;
	public static int color48 =  2131100388;
	public static int color49 =  2131100389;
	public static int color50 =  2131100390;
	public static int color51 =  2131100391;
	public static int color52 =  2131100392;
}
