/*
 * Aliases three layout ids, for text-or-image selection, the document editor and a field view,
 * under shorter names.
 */
package res;

public final class LayoutResources {
    public static final int SELECT_TEXT_IMAGE_LAYOUT = com.zoho.sign.zohosign.R.layout.select_text_image_layout;
    public static final int document_editor = com.zoho.sign.zohosign.R.layout.document_editor;
    public static final int fieldView = com.zoho.sign.zohosign.R.layout.field_view;
}
