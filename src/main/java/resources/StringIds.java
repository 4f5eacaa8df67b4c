/*
 * Two string resource ids, each copied from the app's R.string entry of the matching snake_case
 * name.
 */
package resources;

public final class StringIds {
    public static final int downloadSuccessMessage = com.zoho.sign.zohosign.R.string.download_success_message;
    public static final int updatingProfileMessage = com.zoho.sign.zohosign.R.string.updating_profile_message;
}
