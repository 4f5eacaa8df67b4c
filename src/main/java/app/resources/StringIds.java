/*
 * Aliases nine string resource ids from R under upper-case names; each holds the same int as its R
 * entry, so it resolves through Context.getString exactly as the R constant would.
 */
package app.resources;

public final class StringIds {
    public static final int CONTACTS_PERMISSION_DENIED = com.zoho.sign.zohosign.R.string.contacts_permission_denied;
    public static final int COUNTRY_CODE_REQUIRED = com.zoho.sign.zohosign.R.string.country_code_required;
    public static final int INVALID_EMAIL = com.zoho.sign.zohosign.R.string.invalid_email;
    public static final int NAME_REQUIRED = com.zoho.sign.zohosign.R.string.name_required;
    public static final int PHONE_NUMBER_REQUIRED = com.zoho.sign.zohosign.R.string.phone_number_required;
    /**
     * app.resources2 has its own StringIds class with other entries; the import decides which one
     * a caller gets.
     */
    public static final int RECIPIENT_TITLE = com.zoho.sign.zohosign.R.string.recipient_title;
    public static final int ROLE_OR_EMAIL_REQUIRED = com.zoho.sign.zohosign.R.string.role_or_email_required;
    public static final int SIGNING_ORDER_REQUIRED = com.zoho.sign.zohosign.R.string.signing_order_required;
    public static final int WITNESS_TITLE = com.zoho.sign.zohosign.R.string.witness_title;
}
