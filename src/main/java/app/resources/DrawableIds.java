/*
 * Aliases two drawable resource ids from R under the names callers use.
 */
package app.resources;

public final class DrawableIds {
    public static final int ic_request_type = com.zoho.sign.zohosign.R.drawable.ic_request_type;
    public static final int noDocumentsImage = com.zoho.sign.zohosign.R.drawable.no_documents_image;
}
