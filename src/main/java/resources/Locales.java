/*
 * Aliases five string ids: single and multiple page counts, document size in megabytes, a status
 * icon description and an upload failure message.
 */
package resources;

public final class Locales {
    public static final int multiplePageCount = com.zoho.sign.zohosign.R.string.multiple_page_count;
    public static final int singlePageCount = com.zoho.sign.zohosign.R.string.single_page_count;
    public static final int sizeInMb = com.zoho.sign.zohosign.R.string.document_size_in_mb;
    public static final int statusIconDescription = com.zoho.sign.zohosign.R.string.status_icon_description;
    public static final int uploadFailedMessage = com.zoho.sign.zohosign.R.string.upload_failed_message;
}
