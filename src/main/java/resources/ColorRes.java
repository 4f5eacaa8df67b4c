/*
 * Aliases the cursor tint color resource id as a constant.
 */
package resources;

public final class ColorRes {
    public static final int CURSOR_TINT = com.zoho.sign.zohosign.R.color.cursor_tint;
}
