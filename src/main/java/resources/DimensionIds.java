/*
 * Aliases the collapsed and expanded size dimension resource ids.
 */
package resources;

public final class DimensionIds {
    public static final int collapsedSize = com.zoho.sign.zohosign.R.dimen.collapsed_size;
    public static final int expandedSize = com.zoho.sign.zohosign.R.dimen.expanded_size;
}
