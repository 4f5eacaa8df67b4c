/*
 * Aliases six string resource ids from R, keeping the resources' own snake-case names; each
 * resolves through Context.getString.
 */
package app.resources;

public final class TextIds {
    /**
     * redirect_url is a string resource like the others, read through getString rather than held
     * as text in code.
     */
    public static final int redirect_url = com.zoho.sign.zohosign.R.string.redirect_url;
    public static final int sign_out_message = com.zoho.sign.zohosign.R.string.sign_out_message;
    public static final int sign_out_user_message = com.zoho.sign.zohosign.R.string.sign_out_user_message;
    public static final int user_avatar_description = com.zoho.sign.zohosign.R.string.user_avatar_description;
    public static final int user_email_description = com.zoho.sign.zohosign.R.string.user_email_description;
    public static final int user_name_description = com.zoho.sign.zohosign.R.string.user_name_description;
}
