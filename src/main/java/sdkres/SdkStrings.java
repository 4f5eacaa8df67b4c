/*
 * Sixteen string resource ids copied from R.string, keeping the snake_case resource names as the
 * field names. Each is an integer id for a Context or Resources to resolve, not the text itself.
 */
package sdkres;

public final class SdkStrings {
    public static final int action_not_allowed = com.zoho.sign.zohosign.R.string.action_not_allowed;
    /**
     * all_folders, all_owners, all_recipients and all_types point at different resources from the
     * default_*_label ids in StringResources, so the two sets are not interchangeable.
     */
    public static final int all_folders = com.zoho.sign.zohosign.R.string.all_folders;
    public static final int all_owners = com.zoho.sign.zohosign.R.string.all_owners;
    public static final int all_recipients = com.zoho.sign.zohosign.R.string.all_recipients;
    public static final int all_types = com.zoho.sign.zohosign.R.string.all_types;
    public static final int all_users_filter_title = com.zoho.sign.zohosign.R.string.all_users_filter_title;
    public static final int editor_not_supported = com.zoho.sign.zohosign.R.string.editor_not_supported;
    public static final int folder_label = com.zoho.sign.zohosign.R.string.folder_label;
    public static final int no_documents_title = com.zoho.sign.zohosign.R.string.no_documents_title;
    public static final int request_sent_default = com.zoho.sign.zohosign.R.string.request_sent_default;
    public static final int sign_users_filter_title = com.zoho.sign.zohosign.R.string.sign_users_filter_title;
    /**
     * storage_permission_denied, storage_permission_message and storage_permission_title are three
     * separate resources, and each needs its own lookup.
     */
    public static final int storage_permission_denied = com.zoho.sign.zohosign.R.string.storage_permission_denied;
    public static final int storage_permission_message = com.zoho.sign.zohosign.R.string.storage_permission_message;
    public static final int storage_permission_title = com.zoho.sign.zohosign.R.string.storage_permission_title;
    public static final int type_label = com.zoho.sign.zohosign.R.string.type_label;
    public static final int unsupported_request_status = com.zoho.sign.zohosign.R.string.unsupported_request_status;
}
