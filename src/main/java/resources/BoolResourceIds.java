/*
 * Aliases the is_tablet bool resource id; its value is read from resources at runtime.
 */
package resources;

public final class BoolResourceIds {
    public static final int isTablet = com.zoho.sign.zohosign.R.bool.is_tablet;
}
