/*
 * Gives the menu_request_documents menu id a short name outside the app's R class.
 */
package appres;

public final class AppMenus {
    public static final int menu_request_documents = com.zoho.sign.zohosign.R.menu.menu_request_documents;
}
