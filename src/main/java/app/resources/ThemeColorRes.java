/*
 * Aliases two color resource ids from R; resolve them with ContextCompat.getColor.
 */
package app.resources;

public final class ThemeColorRes {
    public static final int noActionStatus = com.zoho.sign.zohosign.R.color.no_action_status;
    public static final int offlineSignedStatus = com.zoho.sign.zohosign.R.color.offline_signed_status;
}
