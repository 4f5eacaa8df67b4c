/*
 * Aliases two drawable ids: a date picker icon and oblavoQrOverlay.
 */
package resources;

public final class Drawables {
    public static final int ic_date_picker = com.zoho.sign.zohosign.R.drawable.ic_date_picker;
    public static final int oblavoQrOverlay = com.zoho.sign.zohosign.R.drawable.oblavo_qr_overlay;
}
