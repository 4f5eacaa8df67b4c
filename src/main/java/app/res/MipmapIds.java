/*
 * Holds a single reassignable static int value, mipmap, for other code to read.
 */
package app.res;

public final class MipmapIds {
	public static int mipmap =  2131820544;
}
