/*
 * Aliases nine ids from the app's R.id class, one constant each under the same name, so callers
 * can use them without the full R path.
 */
package appres;

public final class AppIds {
    public static final int correct = com.zoho.sign.zohosign.R.id.correct;
    public static final int delete = com.zoho.sign.zohosign.R.id.delete;
    public static final int delete_permanently = com.zoho.sign.zohosign.R.id.delete_permanently;
    public static final int download = com.zoho.sign.zohosign.R.id.download;
    public static final int editor_creator_edit = com.zoho.sign.zohosign.R.id.editor_creator_edit;
    public static final int editor_edit = com.zoho.sign.zohosign.R.id.editor_edit;
    public static final int remind = com.zoho.sign.zohosign.R.id.remind;
    public static final int restore = com.zoho.sign.zohosign.R.id.restore;
    public static final int send_email = com.zoho.sign.zohosign.R.id.send_email;
}
