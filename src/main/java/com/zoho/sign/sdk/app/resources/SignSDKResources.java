/*
 * Maps the library's string names onto the app module's string resource ids. Library code then
 * refers to SignSDKResources.string ids in place of the app's R class.
 */
package com.zoho.sign.sdk.app.resources;

public final class SignSDKResources {
    /**
     * The nested class named string mirrors the R.string layout, so references read
     * SignSDKResources.string.name.
     */
    public static final class string {
        public static final int Sign_Text = com.zoho.sign.zohosign.R.string.Sign_Text;
        public static final int email_already_added = com.zoho.sign.zohosign.R.string.email_already_added;
        public static final int invalid_email = com.zoho.sign.zohosign.R.string.invalid_email;
        public static final int invited_mail = com.zoho.sign.zohosign.R.string.invited_mail;
        public static final int max_emails_reached = com.zoho.sign.zohosign.R.string.max_emails_reached;
        public static final int permission_denied_to_read_contacts = com.zoho.sign.zohosign.R.string.permission_denied_to_read_contacts;
    }
}
