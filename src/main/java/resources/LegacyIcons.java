/*
 * Aliases the small icon drawable id as a constant.
 */
package resources;

public final class LegacyIcons {
    public static final int smallIcon = com.zoho.sign.zohosign.R.drawable.small_icon;
}
