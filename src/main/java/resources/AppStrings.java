package resources;

public final class AppStrings {
    public static final int notificationTitle = com.zoho.sign.zohosign.R.string.notification_title;
    public static final int widgetSourceValue = com.zoho.sign.zohosign.R.string.widget_source; // the same tag as widgetSource: the worker tags its updates with one and the widgets check the other
}
