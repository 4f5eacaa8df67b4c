/*
 * Aliases three menu resource ids: download options, upload options and sent details.
 */
package resources;

public final class MenuIds {
    public static final int downloadOptions = com.zoho.sign.zohosign.R.menu.download_options;
    public static final int uploadOptions = com.zoho.sign.zohosign.R.menu.upload_options;
    public static final int sentDetails = com.zoho.sign.zohosign.R.menu.sent_details;
}
