/*
 * Re-exports two styleable attribute sets from R.styleable. Each int[] lists the attribute ids of
 * a set. Each int beside it is an index into that array, used to read one attribute from the
 * TypedArray that obtainStyledAttributes returns for the same array.
 */
package resources;

public final class StyleableAttrs {
    public static final int[] circularImageView = com.zoho.sign.zohosign.R.styleable.CircularImageView;
    /**
     * This field and the three below index circularImageView, not profileAvatarBehaviour.
     */
    public static final int circularImageViewBorderColor = com.zoho.sign.zohosign.R.styleable.CircularImageView_civ_border_color;
    public static final int circularImageViewBorderWidth = com.zoho.sign.zohosign.R.styleable.CircularImageView_civ_border_width;
    public static final int circularImageViewFillColor = com.zoho.sign.zohosign.R.styleable.CircularImageView_civ_fill_color;
    public static final int circularImageViewSelectedColor = com.zoho.sign.zohosign.R.styleable.CircularImageView_civ_selected_color;
    public static final int[] profileAvatarBehaviour = com.zoho.sign.zohosign.R.styleable.ProfileAvatarBehaviour;
    public static final int profileAvatarBehaviourMinMargin = com.zoho.sign.zohosign.R.styleable.ProfileAvatarBehaviour_avatarMinMargin;
}
