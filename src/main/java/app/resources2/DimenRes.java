/*
 * Aliases dimension resource ids from R; Resources.getDimension gives a float size in pixels for
 * the current density and getDimensionPixelSize rounds it to an int.
 */
package app.resources2;

public final class DimenRes {
    public static final int cardPadding = com.zoho.sign.zohosign.R.dimen.card_padding;
    /**
     * credentialBaseSize, credentialBottomSize, credentialMiddleSize and credentialTopSize are
     * camel-case aliases, while credential_size and the three credential_offset constants keep the
     * resources' snake-case names; all are plain dimension ids.
     */
    public static final int credentialBaseSize = com.zoho.sign.zohosign.R.dimen.credential_base_size;
    public static final int credentialBottomSize = com.zoho.sign.zohosign.R.dimen.credential_bottom_size;
    public static final int credentialMiddleSize = com.zoho.sign.zohosign.R.dimen.credential_middle_size;
    public static final int credentialTopSize = com.zoho.sign.zohosign.R.dimen.credential_top_size;
    public static final int credential_offset_first = com.zoho.sign.zohosign.R.dimen.credential_offset_first;
    public static final int credential_offset_second = com.zoho.sign.zohosign.R.dimen.credential_offset_second;
    public static final int credential_offset_third = com.zoho.sign.zohosign.R.dimen.credential_offset_third;
    public static final int credential_size = com.zoho.sign.zohosign.R.dimen.credential_size;
    public static final int featureIconPadding = com.zoho.sign.zohosign.R.dimen.feature_icon_padding;
    /**
     * gridItemWidth and gridSpacing hold the same ids as the constants of the same names in
     * app.resources.DimenRes.
     */
    public static final int gridItemWidth = com.zoho.sign.zohosign.R.dimen.grid_item_width;
    public static final int gridSpacing = com.zoho.sign.zohosign.R.dimen.grid_spacing;
    public static final int initialsTextSize = com.zoho.sign.zohosign.R.dimen.initials_text_size;
    public static final int pagePeek = com.zoho.sign.zohosign.R.dimen.page_peek;
    public static final int pageSpacing = com.zoho.sign.zohosign.R.dimen.page_spacing;
    public static final int selectedItemMargin = com.zoho.sign.zohosign.R.dimen.selected_item_margin;
    public static final int spacedPagePeek = com.zoho.sign.zohosign.R.dimen.spaced_page_peek;
}
