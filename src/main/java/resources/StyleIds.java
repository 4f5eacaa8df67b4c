/*
 * Three style resource ids read from the app's R.style table under camelCase names, for use where
 * a theme id is passed.
 */
package resources;

public final class StyleIds {
    public static final int callbackDialogTheme = com.zoho.sign.zohosign.R.style.callback_dialog_theme;
    public static final int defaultTheme = com.zoho.sign.zohosign.R.style.default_theme;
    public static final int dialogTheme = com.zoho.sign.zohosign.R.style.dialog_theme;
}
