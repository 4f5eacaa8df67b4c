/*
 * Aliases the hint popup layout id as a constant.
 */
package resources;

public final class Layouts {
    public static final int hintPopup = com.zoho.sign.zohosign.R.layout.hint_popup;
}
