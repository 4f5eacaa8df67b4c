/*
 * Aliases the default_res XML resource id under the name DEFAULT.
 */
package resources;

public final class ChipStyles {
    public static final int DEFAULT = com.zoho.sign.zohosign.R.xml.default_res;
}
