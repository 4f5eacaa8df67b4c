/*
 * Aliases the dialog_style style resource id as DIALOG_STYLE.
 */
package app.resources;

public final class StyleIds {
    public static final int DIALOG_STYLE = com.zoho.sign.zohosign.R.style.dialog_style;
}
