/*
 * Aliases drawable ids for form controls: checkbox and radio states; plain, filled and container
 * field backgrounds; and arrow, back, done and edit icons.
 */
package res;

public final class SdkIconRes {
    /**
     * Same drawable as resource.SdkIconRes.checkboxChecked. The two classes share a simple name,
     * so the import decides which set a file sees.
     */
    public static final int checkboxChecked = com.zoho.sign.zohosign.R.drawable.checkbox_checked;
    public static final int checkboxUnchecked = com.zoho.sign.zohosign.R.drawable.checkbox_unchecked;
    public static final int fieldBackground = com.zoho.sign.zohosign.R.drawable.field_background;
    public static final int field_container_background = com.zoho.sign.zohosign.R.drawable.field_container_background;
    public static final int filledFieldBackground = com.zoho.sign.zohosign.R.drawable.filled_field_background;
    public static final int radioSelected = com.zoho.sign.zohosign.R.drawable.radio_selected;
    public static final int radioUnselected = com.zoho.sign.zohosign.R.drawable.radio_unselected;
    public static final int sdk_ic_arrow_drop_down = com.zoho.sign.zohosign.R.drawable.sdk_ic_arrow_drop_down;
    public static final int sdk_ic_back = com.zoho.sign.zohosign.R.drawable.sdk_ic_back;
    public static final int sdk_ic_done = com.zoho.sign.zohosign.R.drawable.sdk_ic_done;
    public static final int sdk_ic_edit = com.zoho.sign.zohosign.R.drawable.sdk_ic_edit;
}
