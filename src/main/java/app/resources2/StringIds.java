/*
 * Aliases ten string resource ids from R, keeping the resources' own snake-case names; each
 * resolves through Context.getString.
 */
package app.resources2;

public final class StringIds {
    public static final int dialog_title = com.zoho.sign.zohosign.R.string.dialog_title;
    public static final int disabled_message = com.zoho.sign.zohosign.R.string.disabled_message;
    /**
     * app.resources.StringIds has the same simple name but other entries; importing the wrong
     * package fails to compile only for names the other class lacks.
     */
    public static final int documents_usage_format = com.zoho.sign.zohosign.R.string.documents_usage_format;
    public static final int enabled_message = com.zoho.sign.zohosign.R.string.enabled_message;
    public static final int leave_confirmation_message = com.zoho.sign.zohosign.R.string.leave_confirmation_message;
    public static final int license_type_format = com.zoho.sign.zohosign.R.string.license_type_format;
    public static final int oss_licenses_title = com.zoho.sign.zohosign.R.string.oss_licenses_title;
    public static final int play_store_uri_format = com.zoho.sign.zohosign.R.string.play_store_uri_format;
    public static final int play_store_web_url_format = com.zoho.sign.zohosign.R.string.play_store_web_url_format;
    public static final int progress_message = com.zoho.sign.zohosign.R.string.progress_message;
}
