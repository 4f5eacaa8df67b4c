/*
 * Holds twenty-six reassignable public static int values that other code reads by field name; the
 * class declares no methods.
 */
package app.res;

public final class LayoutIds {
	public static int layout1 =  2131558508;
	public static int layout2 =  2131558509;
	public static int layout3 =  2131558510;
	public static int layout4 =  2131558511;
	public static int layout5 =  2131558512;
	public static int layout6 =  2131558519;
	public static int layout7 =  2131558520;
	public static int layout8 =  2131558521;
	
	/**
	 * A blank line sets off a second run of values: layout9 is 2131558676, which is 155 above
	 * layout8's 2131558521, and the values keep rising from here with small gaps.
	 */
	public static int layout9 =  2131558676;
	public static int layout10 =  2131558677;
	public static int layout11 =  2131558678;
	public static int layout12 =  2131558680;
	public static int layout13 =  2131558681;
	public static int layout14 =  2131558682;
	public static int layout15 =  2131558691;
	public static int layout16 =  2131558692;
	public static int layout17 =  2131558693;
	public static int layout18 =  2131558695;
	public static int layout19 =  2131558697;
	public static int layout20 =  2131558700;
	public static int layout21 =  2131558701;
	public static int layout22 =  2131558702;
	public static int layout23 =  2131558703;
	public static int layout24 =  2131558704;
	public static int layout25 =  2131558706;
	public static int layout26 =  2131558707;
	
}
