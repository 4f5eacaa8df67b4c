/*
 * Holds array resource ids from R under camel-case names; each constant equals its R entry, so it
 * can be passed wherever an array resource id is taken, such as Resources.getStringArray.
 */
package app.resources;

public final class ArrayResources {
    /**
     * customDateFormats, dateFormatList and dateFormats point at three separate array resources,
     * so swapping one for another still compiles but reads a different array.
     */
    public static final int customDateFormats = com.zoho.sign.zohosign.R.array.custom_date_formats;
    public static final int dateFormatList = com.zoho.sign.zohosign.R.array.date_format_list;
    public static final int dateFormats = com.zoho.sign.zohosign.R.array.date_formats;
    public static final int domainActionTypes = com.zoho.sign.zohosign.R.array.domain_action_types;
    public static final int fontStyleNames = com.zoho.sign.zohosign.R.array.font_style_names;
    public static final int fontStyles = com.zoho.sign.zohosign.R.array.font_styles;
    public static final int nameFormats = com.zoho.sign.zohosign.R.array.name_formats;
    public static final int recipientRoles = com.zoho.sign.zohosign.R.array.recipient_roles;
    public static final int textValidations = com.zoho.sign.zohosign.R.array.text_validations;
    public static final int validationNames = com.zoho.sign.zohosign.R.array.validation_names;
}
