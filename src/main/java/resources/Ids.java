/*
 * Aliases the hint_popup_text view id as a constant.
 */
package resources;

public final class Ids {
    public static final int hintPopupText = com.zoho.sign.zohosign.R.id.hint_popup_text;
}
