/*
 * Aliases field background drawables for active, disabled, mandatory and read-only states, plus
 * checked and unchecked checkbox and radio drawables. Its checkbox ids equal those in
 * res.SdkIconRes.
 */
package resource;

public final class SdkIconRes {
    public static final int bgFieldActive = com.zoho.sign.zohosign.R.drawable.bg_field_active;
    public static final int bgFieldDisabled = com.zoho.sign.zohosign.R.drawable.bg_field_disabled;
    public static final int bgFieldMandatory = com.zoho.sign.zohosign.R.drawable.bg_field_mandatory;
    public static final int bgFieldReadOnly = com.zoho.sign.zohosign.R.drawable.bg_field_read_only;
    public static final int checkboxChecked = com.zoho.sign.zohosign.R.drawable.checkbox_checked;
    public static final int checkboxUnchecked = com.zoho.sign.zohosign.R.drawable.checkbox_unchecked;
    public static final int radioChecked = com.zoho.sign.zohosign.R.drawable.radio_checked;
    public static final int radioUnchecked = com.zoho.sign.zohosign.R.drawable.radio_unchecked;
}
