/*
 * Holds three public static int values that other code reads by field name; none is final, so any
 * code can reassign them.
 */
package app.res;

public final class AnimIds {
	public static int anim1 =  2131427330;
	public static int anim3 =  2131427382;
	
    public static int anim2 =  2131427370;
}
