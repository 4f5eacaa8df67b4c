/*
 * Holds one drawable resource id, copied from R.drawable.empty_documents.
 */
package sdkres;

public final class SdkDrawables {
    public static final int empty_documents = com.zoho.sign.zohosign.R.drawable.empty_documents;
}
