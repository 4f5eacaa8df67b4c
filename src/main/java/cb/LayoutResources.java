/*
 * Gives code in this package short names for four of the app's layout resource ids, each copied
 * from the matching R.layout entry.
 */
package cb;

public final class LayoutResources {
    public static final int activitySignSdkFieldsEdit = com.zoho.sign.zohosign.R.layout.activity_sign_sdk_fields_edit;
    public static final int activity_sign_sdk_drawing_pad = com.zoho.sign.zohosign.R.layout.activity_sign_sdk_drawing_pad;
    public static final int activity_sign_sdk_pdf_viewer = com.zoho.sign.zohosign.R.layout.activity_sign_sdk_pdf_viewer;
    public static final int field_item = com.zoho.sign.zohosign.R.layout.field_item;
}
