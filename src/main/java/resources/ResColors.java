/*
 * Aliases the chip background color resource id as a constant.
 */
package resources;

public final class ResColors {
    public static final int chipBg = com.zoho.sign.zohosign.R.color.chip_bg;
}
