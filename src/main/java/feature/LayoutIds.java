/*
 * Aliases three app layout resource ids as static final ints, so this package can name them
 * without importing R.
 */
package feature;

public final class LayoutIds {
    public static final int credentials_list = com.zoho.sign.zohosign.R.layout.bottom_sheet_sign_form_authentication;
    public static final int item_card = com.zoho.sign.zohosign.R.layout.item_card;
    public static final int layout_profile_credential = com.zoho.sign.zohosign.R.layout.layout_profile_credential;
}
