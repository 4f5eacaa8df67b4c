/*
 * Aliases only the cursor drawable id, unlike the other SdkIconRes classes.
 */
package resources;

public final class SdkIconRes {
    public static final int cursorDrawable = com.zoho.sign.zohosign.R.drawable.cursor_drawable;
}
