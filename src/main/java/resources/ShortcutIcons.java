/*
 * Aliases five icon drawables: create template, need your signature, others sign, out for
 * signature and self sign.
 */
package resources;

public final class ShortcutIcons {
    public static final int iconCreateTemplate = com.zoho.sign.zohosign.R.drawable.icon_create_template;
    public static final int iconNeedYourSignature = com.zoho.sign.zohosign.R.drawable.icon_need_your_signature;
    public static final int iconOthersSign = com.zoho.sign.zohosign.R.drawable.icon_others_sign;
    public static final int iconOutForSignature = com.zoho.sign.zohosign.R.drawable.icon_out_for_signature;
    public static final int iconSelfSign = com.zoho.sign.zohosign.R.drawable.icon_self_sign;
}
