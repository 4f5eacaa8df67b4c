/*
 * Aliases dimension resource ids from R; pass them to Resources.getDimension or
 * getDimensionPixelSize to get a size for the current screen density.
 */
package app.resources;

public final class DimenRes {
    public static final int ICON_PADDING = com.zoho.sign.zohosign.R.dimen.icon_padding;
    public static final int dialogWidth = com.zoho.sign.zohosign.R.dimen.dialog_width;
    public static final int gridColumnWidth = com.zoho.sign.zohosign.R.dimen.grid_column_width;
    public static final int gridItemSpacing = com.zoho.sign.zohosign.R.dimen.grid_item_spacing;
    /**
     * app.resources2.DimenRes also aliases grid_item_width and grid_spacing, so both classes give
     * the same ids for these two.
     */
    public static final int gridItemWidth = com.zoho.sign.zohosign.R.dimen.grid_item_width;
    public static final int gridSpacing = com.zoho.sign.zohosign.R.dimen.grid_spacing;
    public static final int tweet_spacing = com.zoho.sign.zohosign.R.dimen.tweet_spacing;
}
