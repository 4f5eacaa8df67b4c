/*
 * Names the app's pop-up window animation resource id for this package.
 */
package cb;

public final class SdkAnimRes {
    public static final int popupWindowAnimation = com.zoho.sign.zohosign.R.anim.popup_window_animation;
}
