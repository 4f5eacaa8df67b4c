/*
 * Holds the id of the is_tablet bool resource, not its value.
 */
package appresources;

public final class BoolRes {
    public static final int isTablet = com.zoho.sign.zohosign.R.bool.is_tablet;
}
