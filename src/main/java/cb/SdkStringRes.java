package cb;

public final class SdkStringRes {
    public static final int approveLabel = com.zoho.sign.zohosign.R.string.approve_label;
    public static final int proceedLabel = com.zoho.sign.zohosign.R.string.proceed_label;
}
