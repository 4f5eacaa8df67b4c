/*
 * Nine string resource ids copied from the app's R.string table, each under a camelCase name for
 * the matching snake_case entry. The values are integer ids, not text, and must be resolved
 * through a Context or Resources before display.
 */
package resources;

public final class StringRes {
    public static final int duplicateRecipientMessage = com.zoho.sign.zohosign.R.string.duplicate_recipient_message;
    public static final int duplicateRoleManageMessage = com.zoho.sign.zohosign.R.string.duplicate_role_manage_message;
    public static final int duplicateRoleMessage = com.zoho.sign.zohosign.R.string.duplicate_role_message;
    public static final int emptySigningGroupMessage = com.zoho.sign.zohosign.R.string.empty_signing_group_message;
    public static final int firstRecipientViewerMessage = com.zoho.sign.zohosign.R.string.first_recipient_viewer_message;
    public static final int invalidSigningOrderMessage = com.zoho.sign.zohosign.R.string.invalid_signing_order_message;
    public static final int noSignerMessage = com.zoho.sign.zohosign.R.string.no_signer_message;
    public static final int totalDocumentSizeFormat = com.zoho.sign.zohosign.R.string.total_document_size_format;
    public static final int witnessLimitMessage = com.zoho.sign.zohosign.R.string.witness_limit_message;
}
