/*
 * Aliases string ids for three items, first through third, each with a title and a subtitle, six
 * constants in all.
 */
package res;

public final class Strings {
    public static final int first_item_subtitle = com.zoho.sign.zohosign.R.string.first_item_subtitle;
    public static final int first_item_title = com.zoho.sign.zohosign.R.string.first_item_title;
    public static final int second_item_subtitle = com.zoho.sign.zohosign.R.string.second_item_subtitle;
    public static final int second_item_title = com.zoho.sign.zohosign.R.string.second_item_title;
    public static final int third_item_subtitle = com.zoho.sign.zohosign.R.string.third_item_subtitle;
    public static final int third_item_title = com.zoho.sign.zohosign.R.string.third_item_title;
}
