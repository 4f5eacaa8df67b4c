/*
 * Aliases fifteen string resource ids from the app's R.string class. Each constant has exactly the
 * name of its resource, so a name maps straight back to its entry. The constants hold ids, not
 * text; resolve them with getString on a Context or Resources.
 */
package appres;

public final class AppStrings {
    public static final int delete_message = com.zoho.sign.zohosign.R.string.delete_message;
    public static final int delete_permanently_message = com.zoho.sign.zohosign.R.string.delete_permanently_message;
    /**
     * Two prefixes come as title and message pairs: delete_title with delete_message, and
     * restore_title with restore_message.
     */
    public static final int delete_title = com.zoho.sign.zohosign.R.string.delete_title;
    public static final int deleting = com.zoho.sign.zohosign.R.string.deleting;
    public static final int download_started = com.zoho.sign.zohosign.R.string.download_started;
    public static final int no_network_message = com.zoho.sign.zohosign.R.string.no_network_message;
    public static final int owner_filter_label = com.zoho.sign.zohosign.R.string.owner_filter_label;
    public static final int recall_request_message = com.zoho.sign.zohosign.R.string.recall_request_message;
    public static final int recipient_filter_label = com.zoho.sign.zohosign.R.string.recipient_filter_label;
    public static final int remind_request_message = com.zoho.sign.zohosign.R.string.remind_request_message;
    public static final int request_list_error_title = com.zoho.sign.zohosign.R.string.request_list_error_title;
    public static final int restore_message = com.zoho.sign.zohosign.R.string.restore_message;
    public static final int restore_title = com.zoho.sign.zohosign.R.string.restore_title;
    public static final int restoring = com.zoho.sign.zohosign.R.string.restoring;
    public static final int trash_filter_label = com.zoho.sign.zohosign.R.string.trash_filter_label;
}
