/*
 * Holds the id of the sent_document_actions menu under a shorter name.
 */
package appresources;

public final class MenuIds {
    public static final int sentDocumentActions = com.zoho.sign.zohosign.R.menu.sent_document_actions;
}
