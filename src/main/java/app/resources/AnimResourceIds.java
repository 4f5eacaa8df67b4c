/*
 * Re-exports the web_view_enter animation resource id under the name webViewEnter.
 */
package app.resources;

public final class AnimResourceIds {
    public static final int webViewEnter = com.zoho.sign.zohosign.R.anim.web_view_enter;
}
