package com.zoho.sign.zohosign.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Cache files and share URIs for QR images.
 */
object QrFileHelper {

    /**
     * Returns a share URI for the given cache file, or null if FileProvider fails.
     *
     * @param context Any context
     * @param shareableFile File to share
     * @return Content URI or null
     */
    fun getShareUri(
        context: Context,
        shareableFile: File
    ): Uri? {
        var shareUri: Uri? = null
        try {
            // The authority must match the provider authority declared in the manifest. A file
            // outside the provider's configured paths makes this throw.
            shareUri = FileProvider.getUriForFile(
                context,
                "com.zoho.sign.zohosign.fileprovider",
                shareableFile
            )
        } catch (e: Exception) {
            // Failures are reported through both logging paths, and the method still returns null.
            AppUtils.getInstance().reportNonFatal(e, "sign_form_qr_share_exception")
            recordException(e, "sign_form_qr_share_exception")
        }
        return shareUri
    }

    /**
     * Get a cache file for a given folder and name.
     * Creates parent directories if needed. Does not create the file itself.
     */
    fun getCacheFile(context: Context, folderName: String, fileName: String): File {
        val dir = File(context.cacheDir, folderName)
        // The result of mkdirs is ignored. If the directory cannot be created, the path is still
        // returned and the error appears only when writing.
        dir.mkdirs()
        return File(dir, fileName)
    }

    fun getFormQrFile(context: Context, formName: String): File {
        // The same form name always maps to the same file, so a new QR image replaces the earlier
        // one. A negative hash gives a leading minus sign.
        return getCacheFile(context, FORM_QR_DIRECTORY, "${formName.hashCode()}.png")
    }

    /** Cache directory name for form QR codes. */
    private const val FORM_QR_DIRECTORY = "signFormQr"
}
