/*
 * Aliases three dimension resource ids, mixing constant-style and snake_case names, so callers
 * reach them without referencing R.
 */
package res;

public final class DimensionIds {
    public static final int NEXT_ITEM_VISIBLE = com.zoho.sign.zohosign.R.dimen.next_item_visible;
    public static final int PAGE_ITEM_OFF_SET = com.zoho.sign.zohosign.R.dimen.page_item_off_set;
    public static final int sdk_toolbar_elevation = com.zoho.sign.zohosign.R.dimen.sdk_toolbar_elevation;
}
