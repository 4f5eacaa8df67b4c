/*
 * Holds reassignable public static int values for other code to read by field name. The
 * declarations alternate between two series, so the source order, suffix order and value order all
 * differ.
 */
package app.res;

public final class DimenIds {
	/**
	 * The suffixes jump from 59 to 86, so the class has 85 fields and no dimen60 through dimen85;
	 * the highest suffix does not give the field count.
	 */
	public static int dimen1 =  2131165699;
	/**
	 * Each field of the higher-suffix series is declared right after one from the lower series, so
	 * a neighbour in the source is usually not the next value: dimen1 is 2131165699, while dimen53
	 * beside it is 2131165984.
	 */
	public static int dimen53 =  2131165984;
	public static int dimen2 =  2131165708;
	public static int dimen54 =  2131165987;
	public static int dimen3 =  2131165709;
	public static int dimen55 =  2131166000;
	public static int dimen4 =  2131165715;
	public static int dimen56 =  2131166013;
	public static int dimen5 =  2131165798;
	public static int dimen57 =  2131166014;
	public static int dimen6 =  2131165799;
	public static int dimen58 =  2131166015;
	public static int dimen7 =  2131165800;
	public static int dimen59 =  2131166016;
	/**
	 * From here, dimen8 to dimen26 are declared without partners and rise from 2131165806 to
	 * 2131165834, mostly by one, with a step of four between dimen19 and dimen20.
	 */
	public static int dimen8 =  2131165806;
	public static int dimen9 =  2131165809;
	public static int dimen10 =  2131165814;
	public static int dimen11 =  2131165815;
	public static int dimen12 =  2131165816;
	public static int dimen13 =  2131165817;
	public static int dimen14 =  2131165818;
	public static int dimen15 =  2131165819;
	public static int dimen16 =  2131165820;
	public static int dimen17 =  2131165821;
	public static int dimen18 =  2131165822;
	public static int dimen19 =  2131165823;
	public static int dimen20 =  2131165827;
	public static int dimen21 =  2131165828;
	public static int dimen22 =  2131165829;
	public static int dimen23 =  2131165830;
	public static int dimen24 =  2131165831;
	public static int dimen25 =  2131165832;
	public static int dimen26 =  2131165834;
	/**
	 * dimen27 starts a second interleaved stretch, and its value 2131165295 is lower than that of
	 * any field declared above it, so a field's position in the source does not show where its
	 * value sorts.
	 */
	public static int dimen27 =  2131165295;
	public static int dimen86 =  2131165835;
	public static int dimen28 =  2131165310;
	public static int dimen87 =  2131165837;
	public static int dimen29 =  2131165314;
	public static int dimen88 =  2131165839;
	public static int dimen30 =  2131165315;
	public static int dimen89 =  2131165840;
	public static int dimen31 =  2131165320;
	public static int dimen90 =  2131165843;
	public static int dimen32 =  2131165335;
	public static int dimen91 =  2131165875;
	public static int dimen33 =  2131165336;
	public static int dimen92 =  2131165876;
	public static int dimen34 =  2131165339;
	public static int dimen93 =  2131165878;
	public static int dimen35 =  2131165341;
	public static int dimen94 =  2131165882;
	public static int dimen36 =  2131165342;
	public static int dimen95 =  2131165883;
	public static int dimen37 =  2131165404;
	public static int dimen96 =  2131165884;
	public static int dimen38 =  2131165405;
	public static int dimen97 =  2131165896;
	public static int dimen39 =  2131165408;
	public static int dimen98 =  2131165897;
	public static int dimen40 =  2131165409;
	public static int dimen99 =  2131165898;
	public static int dimen41 =  2131165410;
	public static int dimen100 =  2131165899;
	public static int dimen42 =  2131165413;
	public static int dimen101 =  2131165900;
	public static int dimen43 =  2131165417;
	public static int dimen102 =  2131165922;
	public static int dimen44 =  2131165419;
	public static int dimen103 =  2131165924;
	public static int dimen45 =  2131165434;
	public static int dimen104 =  2131165942;
	public static int dimen46 =  2131165469;
	public static int dimen105 =  2131165953;
	public static int dimen47 =  2131165471;
	public static int dimen106 =  2131165954;
	public static int dimen48 =  2131165473;
	/**
	 * Two lower-suffix fields in a row here break the alternating pattern, so pairing fields by
	 * their position does not hold across the whole class.
	 */
	public static int dimen49 =  2131165474;
	public static int dimen107 =  2131165955;
	public static int dimen50 =  2131165565;
	public static int dimen108 =  2131165966;
	public static int dimen51 =  2131165679;
	public static int dimen109 =  2131165968;
	public static int dimen52 =  2131165697;
	public static int dimen110 =  2131165973;
	public static int dimen111 =  2131165978;
}
