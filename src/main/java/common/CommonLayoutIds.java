/*
 * Re-exports one of the app's layout resource ids under this package.
 */
package common;

public final class CommonLayoutIds {
    public static final int creator_additional_details_item = com.zoho.sign.zohosign.R.layout.creator_additional_details_item;
}
