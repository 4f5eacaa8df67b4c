/*
 * Gives this package names for the app's color resource ids, each copied from one R.color entry.
 * The values are ids, not colors, so they must be resolved through the resources, for example with
 * ContextCompat.getColor, before use.
 */
package cb;

public final class ResColors {
    public static final int blackFontColor = com.zoho.sign.zohosign.R.color.black_font_color;
    public static final int blueFontColor = com.zoho.sign.zohosign.R.color.blue_font_color;
    public static final int defaultRecentFontColor = com.zoho.sign.zohosign.R.color.default_recent_font_color;
    public static final int default_selected_color = com.zoho.sign.zohosign.R.color.default_selected_color;
    public static final int first_default_color = com.zoho.sign.zohosign.R.color.first_default_color;
    public static final int redFontColor = com.zoho.sign.zohosign.R.color.red_font_color;
    public static final int second_default_color = com.zoho.sign.zohosign.R.color.second_default_color;
    /**
     * statusBar and statusBarColor point to two different color resources, status_bar and
     * status_bar_color, so they can hold different colors.
     */
    public static final int statusBar = com.zoho.sign.zohosign.R.color.status_bar;
    public static final int statusBarColor = com.zoho.sign.zohosign.R.color.status_bar_color;
    public static final int third_default_color = com.zoho.sign.zohosign.R.color.third_default_color;
}
