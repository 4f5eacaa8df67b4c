package app.resources;

/**
 * Aliases string resource ids from R under camel-case names, resolved through Context.getString
 * like the R constants they copy.
 */
public final class StringRes {
    public static final int checkedSubFieldDescription = com.zoho.sign.zohosign.R.string.checked_sub_field_description;
    /**
     * defaultErrorMessage holds the generic_error_message string, and removeSubFieldDescription
     * keeps its resource's camel-case name, so search for both forms when tracing where a message
     * is shown.
     */
    public static final int defaultErrorMessage = com.zoho.sign.zohosign.R.string.generic_error_message;
    public static final int kbaErrorMessage = com.zoho.sign.zohosign.R.string.kba_error_message;
    public static final int removeSubFieldDescription = com.zoho.sign.zohosign.R.string.removeSubFieldDescription;
    public static final int requestDeclinedMessage = com.zoho.sign.zohosign.R.string.request_declined_message;
    public static final int requestExpiredMessage = com.zoho.sign.zohosign.R.string.request_expired_message;
    public static final int requestRecalledMessage = com.zoho.sign.zohosign.R.string.request_recalled_message;
    public static final int uncheckedSubFieldDescription = com.zoho.sign.zohosign.R.string.unchecked_sub_field_description;
    public static final int verificationTypeMessage = com.zoho.sign.zohosign.R.string.verification_type_message;
}
