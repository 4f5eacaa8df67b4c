/*
 * Holds five mutable literal resource ids and four final ids copied from the app's R class, three
 * from style entries and one from a string entry.
 */
package app.resources2;

public final class ResIdsSecondary {
    // Android resource ids
    public static int resIdA = 2132017165;
    public static int resIdB = 2132017178;
    public static int resIdC = 2132017188;
    public static int resIdD = 2132017205;
    public static int resIdE = 2132018473;

    public static final int AppTheme = com.zoho.sign.zohosign.R.style.AppTheme;
    public static final int dialogAnimation = com.zoho.sign.zohosign.R.style.dialog_animation;
    public static final int dialogAnimationStyle = com.zoho.sign.zohosign.R.style.dialog_animation_style;
    public static final int dialogTheme = com.zoho.sign.zohosign.R.style.dialog_theme;
    /**
     * Reads fcm_token_unavailable, a separate entry from ResIdsPrimary.fcmTokenMissing.
     */
    public static final int fcmTokenUnavailable = com.zoho.sign.zohosign.R.string.fcm_token_unavailable;
}
