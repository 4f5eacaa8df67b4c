/*
 * Aliases the ZSProgressIndicationLinearLayout styleable from R: attributes is the array for
 * obtainStyledAttributes, and each other constant is an index into the TypedArray it returns.
 */
package app.resources2;

public final class ProgressIndicationStyleable {
    public static final int[] attributes = com.zoho.sign.zohosign.R.styleable.ZSProgressIndicationLinearLayout;
    /**
     * Read a value with, for example, typedArray.getColor(bgColor, fallback), then recycle the
     * TypedArray; an index only works with a TypedArray obtained from attributes.
     */
    public static final int bgColor = com.zoho.sign.zohosign.R.styleable.ZSProgressIndicationLinearLayout_progressBgColor;
    public static final int cornerRadius = com.zoho.sign.zohosign.R.styleable.ZSProgressIndicationLinearLayout_progressCornerRadius;
    public static final int progressBarWidth = com.zoho.sign.zohosign.R.styleable.ZSProgressIndicationLinearLayout_progressBarWidth;
    public static final int progressPathColor = com.zoho.sign.zohosign.R.styleable.ZSProgressIndicationLinearLayout_progressPathColor;
    public static final int progressRatio = com.zoho.sign.zohosign.R.styleable.ZSProgressIndicationLinearLayout_progressRatio;
    public static final int progressTrackColor = com.zoho.sign.zohosign.R.styleable.ZSProgressIndicationLinearLayout_progressTrackColor;
}
