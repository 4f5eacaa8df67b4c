package cb;

public final class SdkIdRes {
    public static final int FIELDYPOSITION = com.zoho.sign.zohosign.R.id.fieldyposition;
    public static final int checkboxUpdatedTag = com.zoho.sign.zohosign.R.id.checkbox_updated_tag;
    public static final int cropContainer = com.zoho.sign.zohosign.R.id.crop_container;
    public static final int fieldCheckedTag = com.zoho.sign.zohosign.R.id.field_checked_tag;
    public static final int fieldHandle = com.zoho.sign.zohosign.R.id.field_handle;
    public static final int fieldIndexTag = com.zoho.sign.zohosign.R.id.field_index_tag;
    public static final int fieldPropertyTag = com.zoho.sign.zohosign.R.id.field_property_tag;
    public static final int field_container = com.zoho.sign.zohosign.R.id.field_container;
    public static final int field_text = com.zoho.sign.zohosign.R.id.field_text;
    public static final int galleryOption = com.zoho.sign.zohosign.R.id.gallery_option;
    public static final int outerLayout = com.zoho.sign.zohosign.R.id.outer_layout;
    public static final int pageFieldContainer = com.zoho.sign.zohosign.R.id.page_field_container;
    public static final int pdfImageViewMain = com.zoho.sign.zohosign.R.id.pdf_image_view_main;
    public static final int signSdkEditorFieldIcon = com.zoho.sign.zohosign.R.id.sign_sdk_editor_field_icon;
    public static final int signSdkEditorFieldText = com.zoho.sign.zohosign.R.id.sign_sdk_editor_field_text;
    public static final int signSdkEditorZoomView = com.zoho.sign.zohosign.R.id.sign_sdk_editor_zoom_view;
    public static final int signSdkFieldContainer = com.zoho.sign.zohosign.R.id.sign_sdk_field_container;
    public static final int signSdkFieldResizeView = com.zoho.sign.zohosign.R.id.sign_sdk_field_resize_view;
    public static final int signSdkFieldTextView = com.zoho.sign.zohosign.R.id.sign_sdk_field_text_view;
    public static final int signSdkWidgetFieldContainer = com.zoho.sign.zohosign.R.id.signSdkWidgetFieldContainer;
    public static final int takePhotoOption = com.zoho.sign.zohosign.R.id.take_photo_option;
    public static final int textBox = com.zoho.sign.zohosign.R.id.text_box;
    public static final int textViewContainer = com.zoho.sign.zohosign.R.id.text_view_container;
    public static final int transparentTextViewContainer = com.zoho.sign.zohosign.R.id.transparent_text_view_container;
    public static final int widgetCheckIndicator = com.zoho.sign.zohosign.R.id.widget_check_indicator;
}
