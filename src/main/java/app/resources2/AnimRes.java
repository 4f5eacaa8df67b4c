/*
 * Aliases animation resource ids from R under camel-case names, for any API that takes an
 * animation resource id, such as fragment transaction custom animations.
 */
package app.resources2;

public final class AnimRes {
    /**
     * defaultEnter and enterDefault, like defaultExit and exitDefault, point at separate
     * resources, so swapping one for its look-alike changes the animation shown.
     */
    public static final int defaultEnter = com.zoho.sign.zohosign.R.anim.default_enter;
    public static final int defaultExit = com.zoho.sign.zohosign.R.anim.default_exit;
    public static final int defaultInAnimation = com.zoho.sign.zohosign.R.anim.default_in_animation;
    public static final int defaultOutAnimation = com.zoho.sign.zohosign.R.anim.default_out_animation;
    public static final int enterDefault = com.zoho.sign.zohosign.R.anim.enter_default;
    public static final int enterFromBottom = com.zoho.sign.zohosign.R.anim.enter_from_bottom;
    public static final int enterIgnored = com.zoho.sign.zohosign.R.anim.enter_ignored;
    public static final int exitDefault = com.zoho.sign.zohosign.R.anim.exit_default;
    public static final int exitToBottom = com.zoho.sign.zohosign.R.anim.exit_to_bottom;
    public static final int resetInAnimation = com.zoho.sign.zohosign.R.anim.reset_in_animation;
    public static final int resetOutAnimation = com.zoho.sign.zohosign.R.anim.reset_out_animation;
}
