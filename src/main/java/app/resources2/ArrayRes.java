/*
 * Aliases array resource ids from R, read with Resources.getStringArray, getIntArray or
 * obtainTypedArray depending on what the array holds. Each constant is a plain int equal to its R
 * entry, so the compiler cannot tell an array id from any other resource id.
 */
package app.resources2;

public final class ArrayRes {
    /**
     * AUTO_LOCK_OPTIONS is the only upper-case name here; it is still an ordinary array id like
     * the rest.
     */
    public static final int AUTO_LOCK_OPTIONS = com.zoho.sign.zohosign.R.array.auto_lock_options;
    public static final int attachmentVisibilityOptions = com.zoho.sign.zohosign.R.array.attachment_visibility_options;
    public static final int certificateSendToOptions = com.zoho.sign.zohosign.R.array.certificate_send_to_options;
    public static final int documentIdPageOptions = com.zoho.sign.zohosign.R.array.document_id_page_options;
    public static final int documentIdPositionOptions = com.zoho.sign.zohosign.R.array.document_id_position_options;
    public static final int filterLabels = com.zoho.sign.zohosign.R.array.filter_labels;
    public static final int freeFeatures = com.zoho.sign.zohosign.R.array.free_features;
    public static final int myRequestFilters = com.zoho.sign.zohosign.R.array.my_request_filters;
    public static final int options = com.zoho.sign.zohosign.R.array.options;
    public static final int professionalFeatures = com.zoho.sign.zohosign.R.array.professional_features;
    /**
     * receivedDocumentStatuses, sentDocumentStatuses and signFormStatuses are three separate
     * arrays; code that maps a list position back to an entry has to read the same array it
     * showed.
     */
    public static final int receivedDocumentStatuses = com.zoho.sign.zohosign.R.array.received_document_statuses;
    public static final int requestFilters = com.zoho.sign.zohosign.R.array.request_filters;
    public static final int secondaryMenuItems = com.zoho.sign.zohosign.R.array.secondary_menu_items;
    public static final int sendAsOptions = com.zoho.sign.zohosign.R.array.send_as_options;
    public static final int sendToOptions = com.zoho.sign.zohosign.R.array.send_to_options;
    public static final int sentDocumentStatuses = com.zoho.sign.zohosign.R.array.sent_document_statuses;
    public static final int signFormStatuses = com.zoho.sign.zohosign.R.array.sign_form_statuses;
    public static final int sortLabels = com.zoho.sign.zohosign.R.array.sort_labels;
    public static final int standardFeatures = com.zoho.sign.zohosign.R.array.standard_features;
    /**
     * statusFilterNames and statusFilterOptions are separate arrays; where they are used side by
     * side, a position in one only matches the other if both keep the same length and order.
     */
    public static final int statusFilterNames = com.zoho.sign.zohosign.R.array.status_filter_names;
    public static final int statusFilterOptions = com.zoho.sign.zohosign.R.array.status_filter_options;
    public static final int templateStatusFilters = com.zoho.sign.zohosign.R.array.template_status_filters;
    public static final int templateStatuses = com.zoho.sign.zohosign.R.array.template_statuses;
    public static final int titles = com.zoho.sign.zohosign.R.array.titles;
}
