/*
 * Gives this package names for the app's drawable resource ids: checkboxes, radio buttons, field
 * backgrounds, shapes and on/off backgrounds. Each field holds the id of one R.drawable entry.
 * Some drawables appear under two names, one in camel case and one with underscores, and both
 * names hold the same id.
 */
package cb;

public final class SdkIconRes {
    public static final int BG_OFF = com.zoho.sign.zohosign.R.drawable.bg_off;
    public static final int BG_ON = com.zoho.sign.zohosign.R.drawable.bg_on;
    public static final int HIGHLIGHT_BG_OFF = com.zoho.sign.zohosign.R.drawable.highlight_bg_off;
    public static final int HIGHLIGHT_BG_ON = com.zoho.sign.zohosign.R.drawable.highlight_bg_on;
    /**
     * checkboxChecked and checkbox_checked both hold R.drawable.checkbox_checked, so changing that
     * drawable changes what either name shows.
     */
    public static final int checkboxChecked = com.zoho.sign.zohosign.R.drawable.checkbox_checked;
    public static final int checkboxCheckedBackground = com.zoho.sign.zohosign.R.drawable.checkbox_checked_background;
    public static final int checkboxDisabledBackground = com.zoho.sign.zohosign.R.drawable.checkbox_disabled_background;
    public static final int checkboxEnabledBackground = com.zoho.sign.zohosign.R.drawable.checkbox_enabled_background;
    /**
     * checkboxUnchecked and checkbox_unchecked hold the same id, R.drawable.checkbox_unchecked.
     */
    public static final int checkboxUnchecked = com.zoho.sign.zohosign.R.drawable.checkbox_unchecked;
    public static final int checkbox_checked = com.zoho.sign.zohosign.R.drawable.checkbox_checked;
    public static final int checkbox_unchecked = com.zoho.sign.zohosign.R.drawable.checkbox_unchecked;
    public static final int checkedIcon = com.zoho.sign.zohosign.R.drawable.checked_icon;
    /**
     * fieldBackground and field_background are the same id. mandatoryFieldBackground and
     * signSdkFilledFieldBackground are separate drawables.
     */
    public static final int fieldBackground = com.zoho.sign.zohosign.R.drawable.field_background;
    public static final int field_background = com.zoho.sign.zohosign.R.drawable.field_background;
    public static final int mandatoryFieldBackground = com.zoho.sign.zohosign.R.drawable.mandatory_field_background;
    /**
     * The icon names and radio_checked or radio_unchecked point to different drawables, so they
     * are not interchangeable.
     */
    public static final int radioCheckedIcon = com.zoho.sign.zohosign.R.drawable.radio_checked_icon;
    public static final int radioUncheckedIcon = com.zoho.sign.zohosign.R.drawable.radio_unchecked_icon;
    public static final int radio_checked = com.zoho.sign.zohosign.R.drawable.radio_checked;
    public static final int radio_unchecked = com.zoho.sign.zohosign.R.drawable.radio_unchecked;
    public static final int shapeCircle = com.zoho.sign.zohosign.R.drawable.shape_circle;
    public static final int shapeSquare = com.zoho.sign.zohosign.R.drawable.shape_square;
    /**
     * The signSdk checkbox drawables are separate resources from checkbox_checked and
     * checkbox_unchecked.
     */
    public static final int signSdkCheckboxChecked = com.zoho.sign.zohosign.R.drawable.sign_sdk_checkbox_checked;
    public static final int signSdkCheckboxUnchecked = com.zoho.sign.zohosign.R.drawable.sign_sdk_checkbox_unchecked;
    public static final int signSdkEditorActionIcon = com.zoho.sign.zohosign.R.drawable.sign_sdk_editor_action_icon;
    public static final int signSdkFilledFieldBackground = com.zoho.sign.zohosign.R.drawable.sign_sdk_filled_field_background;
}
