/*
 * Aliases color resource ids from R under camel-case names; ContextCompat.getColor turns one into
 * a color int for the current configuration.
 */
package app.resources2;

public final class ColorIds {
    public static final int colorActive = com.zoho.sign.zohosign.R.color.color_active;
    public static final int colorExpired = com.zoho.sign.zohosign.R.color.color_expired;
    public static final int colorInactive = com.zoho.sign.zohosign.R.color.color_inactive;
    public static final int colorMaxLimitReached = com.zoho.sign.zohosign.R.color.color_max_limit_reached;
    /**
     * completed, declined, expired and inProgress are separate color resources from
     * statusCompleted, statusDeclined and the other status entries, even where the names suggest
     * the same state.
     */
    public static final int completed = com.zoho.sign.zohosign.R.color.completed;
    public static final int declined = com.zoho.sign.zohosign.R.color.declined;
    public static final int expired = com.zoho.sign.zohosign.R.color.expired;
    public static final int inProgress = com.zoho.sign.zohosign.R.color.inProgress;
    public static final int recalled = com.zoho.sign.zohosign.R.color.recalled;
    /**
     * The four refresh colors are separate resources named first to fourth; an API that takes
     * several colors, such as a swipe-refresh indicator's color list, gets them in whatever order
     * the caller passes.
     */
    public static final int refreshColorFirst = com.zoho.sign.zohosign.R.color.refresh_color_first;
    public static final int refreshColorFourth = com.zoho.sign.zohosign.R.color.refresh_color_fourth;
    public static final int refreshColorSecond = com.zoho.sign.zohosign.R.color.refresh_color_second;
    public static final int refreshColorThird = com.zoho.sign.zohosign.R.color.refresh_color_third;
    public static final int statusCompleted = com.zoho.sign.zohosign.R.color.status_completed;
    public static final int statusDeclined = com.zoho.sign.zohosign.R.color.status_declined;
    public static final int statusNegative = com.zoho.sign.zohosign.R.color.status_negative;
    public static final int statusPending = com.zoho.sign.zohosign.R.color.status_pending;
    public static final int statusPositive = com.zoho.sign.zohosign.R.color.status_positive;
}
