/*
 * Holds one style resource id, copied from R.style.bottom_sheet_dialog_theme.
 */
package resources;

public final class StyleResourceIds {
    public static final int bottomSheetDialogTheme = com.zoho.sign.zohosign.R.style.bottom_sheet_dialog_theme;
}
