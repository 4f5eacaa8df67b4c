/*
 * Holds four reassignable static int values that rise by one each, from attr1 to attr4.
 */
package app.res;

public final class AttrIds {
	public static int attr1 =  2130772013;
	public static int attr2 =  2130772014;
	public static int attr3 =  2130772015;
	public static int attr4 =  2130772016;
}
