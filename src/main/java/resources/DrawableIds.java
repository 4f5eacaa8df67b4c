/*
 * Aliases five numbered icon drawables, item1Icon through item5Icon, each pointing at the matching
 * item icon resource.
 */
package resources;

public final class DrawableIds {
    public static final int item1Icon = com.zoho.sign.zohosign.R.drawable.item1_icon;
    public static final int item2Icon = com.zoho.sign.zohosign.R.drawable.item2_icon;
    public static final int item3Icon = com.zoho.sign.zohosign.R.drawable.item3_icon;
    public static final int item4Icon = com.zoho.sign.zohosign.R.drawable.item4_icon;
    public static final int item5Icon = com.zoho.sign.zohosign.R.drawable.item5_icon;
}
