/*
 * Five string resource ids copied from R.string. Four keep the snake_case resource name as the
 * field name, while invalidInputMessage is camelCased, so callers use both naming styles from this
 * one holder.
 */
package resources;

public final class StringResources {
    public static final int default_folder_label = com.zoho.sign.zohosign.R.string.default_folder_label;
    public static final int default_owner_label = com.zoho.sign.zohosign.R.string.default_owner_label;
    public static final int default_recipient_label = com.zoho.sign.zohosign.R.string.default_recipient_label;
    public static final int default_type_label = com.zoho.sign.zohosign.R.string.default_type_label;
    public static final int invalidInputMessage = com.zoho.sign.zohosign.R.string.invalid_input_message;
}
