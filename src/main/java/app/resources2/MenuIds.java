/*
 * Aliases five menu resource ids from R, for MenuInflater.inflate or a toolbar's inflateMenu;
 * organization_options keeps the resource's snake-case name.
 */
package app.resources2;

public final class MenuIds {
    public static final int formDetailMenu = com.zoho.sign.zohosign.R.menu.form_detail_menu;
    public static final int organization_options = com.zoho.sign.zohosign.R.menu.organization_options;
    public static final int receivedDocumentMenu = com.zoho.sign.zohosign.R.menu.received_document_menu;
    public static final int templateActions = com.zoho.sign.zohosign.R.menu.template_actions;
    public static final int templateMenu = com.zoho.sign.zohosign.R.menu.template_menu;
}
