/*
 * Aliases theme attribute ids from R.attr, not colors; each must be resolved against a theme, for
 * example with Theme.resolveAttribute, to get the color it points at.
 */
package app.resources2;

public final class ColorAttrs {
    public static final int highlightColor = com.zoho.sign.zohosign.R.attr.highlight_color;
    public static final int pendingStatusColor = com.zoho.sign.zohosign.R.attr.pending_status_color;
    public static final int statusInactive = com.zoho.sign.zohosign.R.attr.status_inactive;
    public static final int statusInactiveColor = com.zoho.sign.zohosign.R.attr.status_inactive_color;
    public static final int statusNeutral = com.zoho.sign.zohosign.R.attr.status_neutral;
    public static final int statusNeutralColor = com.zoho.sign.zohosign.R.attr.status_neutral_color;
}
