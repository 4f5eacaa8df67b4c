/*
 * Aliases the bottom sheet theme style id as a constant.
 */
package res;

public final class StyleResourceIds {
    public static final int bottomSheetTheme = com.zoho.sign.zohosign.R.style.bottom_sheet_theme;
}
