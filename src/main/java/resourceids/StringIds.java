/*
 * Aliases the string id of the form-name-required message.
 */
package resourceids;

public final class StringIds {
    public static final int formNameRequired = com.zoho.sign.zohosign.R.string.form_name_required;
}
