/*
 * Aliases six view ids from the app's R class: a drop-down selection header and five parts of a
 * list item, namely caption, frame, icon, subtitle and title.
 */
package res;

public final class Ids {
    public static final int drop_down_selection_header = com.zoho.sign.zohosign.R.id.drop_down_selection_header;
    public static final int list_item_caption = com.zoho.sign.zohosign.R.id.list_item_caption;
    public static final int list_item_frame = com.zoho.sign.zohosign.R.id.list_item_frame;
    public static final int list_item_icon = com.zoho.sign.zohosign.R.id.list_item_icon;
    public static final int list_item_subtitle = com.zoho.sign.zohosign.R.id.list_item_subtitle;
    public static final int list_item_title = com.zoho.sign.zohosign.R.id.list_item_title;
}
