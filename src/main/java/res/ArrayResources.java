/*
 * Aliases the font family options array resource id as a constant.
 */
package res;

public final class ArrayResources {
    public static final int fontFamilyOptions = com.zoho.sign.zohosign.R.array.font_family_options;
}
