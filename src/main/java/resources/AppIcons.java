/*
 * Aliases the notification icon drawable id as a constant.
 */
package resources;

public final class AppIcons {
    public static final int notificationIcon = com.zoho.sign.zohosign.R.drawable.notification_icon;
}
