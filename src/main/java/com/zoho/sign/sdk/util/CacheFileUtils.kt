/*
 * Manages cache files for documents and images: it copies content behind a Uri into its own folder
 * under cacheDir, creates capture, cropped and QR image files, and turns files into FileProvider
 * Uris. copyUriToFile resolves a display name, reduces it to a bare file name, prunes dropped
 * files older than a day, then copies the stream. A missing name, a folder that cannot be made or
 * a null stream yields null. The extension and MIME lists are exposed for callers to filter picked
 * files.
 */
package com.zoho.sign.sdk.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import org.json.JSONException
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.abs

object CacheFileUtils {

    /**
     * Both getShareUri and getFileProviderUri build Uris under this authority: the package name
     * plus a fixed suffix.
     */
    private fun getFileProviderAuthority(context: Context): String =
        context.packageName + ".sign.sdk.fileprovider"

    /**
     * One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val FILE_CLEANUP_AGE_MS = 24 * 60 * 60 * 1000L

    /**
     * Deletes each direct child of dropRoot, file or folder, last modified before the cutoff; a
     * missing dropRoot gives a null list and nothing happens.
     */
    private fun deleteOldFiles(dropRoot: File) {
        val cutoff = System.currentTimeMillis() - FILE_CLEANUP_AGE_MS
        dropRoot.listFiles()
            ?.filter { it.lastModified() < cutoff }
            ?.forEach { it.deleteRecursively() }
    }

    /**
     * Keeps only the trimmed text after the last forward or back slash, so "a/b\c.pdf " becomes
     * "c.pdf"; null, empty, ".", ".." or a name holding a NUL character gives null.
     */
    private fun sanitizeFileName(name: String?): String? {
        val cleaned = name?.substringAfterLast('/')?.substringAfterLast('\\')?.trim()
        return cleaned?.takeUnless { it.isEmpty() || it == "." || it == ".." || it.contains('\u0000') }
    }

    @Throws(IOException::class)
    fun copyUriToFile(context: Context, uri: Uri): File? {
        val contentResolver = context.contentResolver
        // Returns null before touching the disk when no usable name is found.
        val title = sanitizeFileName(getDisplayName(uri, contentResolver)) ?: return null
        val droppedFilesDir = File(context.cacheDir, "dropped_files").also { deleteOldFiles(it) }
        // A fresh random subfolder keeps each dropped file apart from the others.
        val destDir = File(droppedFilesDir, UUID.randomUUID().toString())
        if (!destDir.mkdirs()) return null
        // Defense-in-depth: verify title didn't escape the destDir via some subtle edge case.
        val destFile = File(destDir, title)
        if (destFile.canonicalFile.parentFile != destDir.canonicalFile) return null
        // With a null stream no file is written and null is returned; the empty folder stays until
        // the age-based cleanup.
        contentResolver.openInputStream(uri)?.use { input ->
            destFile.outputStream().use { output ->
                input.copyTo(output)
            }
        } ?: return null
        return destFile
    }

    fun createCaptureFile(context: Context): File {
        // Unlike the other helpers this uses externalCacheDir; createTempFile adds random digits
        // after the timestamp prefix, so two captures in one second still get separate files.
        val cacheDir = File(context.externalCacheDir, "captured")
        cacheDir.mkdirs()
        val timestamp = SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.ENGLISH).format(Date())
        return File.createTempFile(timestamp, ".png", cacheDir)
    }

    fun createCroppedFile(context: Context, existingFileName: String): File {
        val cacheDir = File(context.cacheDir, "cropped").also { it.mkdirs() }
        // The base is the sanitized name cut to 50 characters, or "image" when that gives null;
        // e.g. "scan.png" yields a file like scan.png_cropped<digits>.png.
        val safeBase = sanitizeFileName(existingFileName)?.take(50) ?: "image"
        return File.createTempFile(safeBase + "_cropped", ".png", cacheDir)
    }

    @Throws(JSONException::class)
    fun getShareUri(context: Context, shareableFile: File): Uri? {
        return try {
            // Any exception is reported under a fixed tag and turned into null, so callers must
            // handle a missing Uri.
            FileProvider.getUriForFile(context, getFileProviderAuthority(context), shareableFile)
        } catch (exception: Exception) {
            SignSdkUtil.getInstance().reportErrorDetails(exception, "sign_form_qr_share_exception")
            null
        }
    }

    val supportedExtensions: List<String> = listOf(
        "pdf", "jpg", "jpeg", "png", "doc", "msword", "txt", "tex",
        "docx", "zwriter", "rtf", "html", "htm", "sxw", "odt", "xls", "xlsx", "ods"
    )

    /**
     * Reads DISPLAY_NAME from the first row; with no cursor, no such column or no rows it falls
     * back to the Uri's last path segment.
     */
    fun getDisplayName(uri: Uri, contentResolver: ContentResolver): String? {
        val result = contentResolver.query(uri, null, null, null, null)?.let { cursor ->
            val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val name = if (nameColumn >= 0 && cursor.moveToFirst()) cursor.getString(nameColumn) else null
            cursor.close()
            name
        }
        return result ?: uri.lastPathSegment?.substringAfterLast('/')
    }

    val allowedMimeTypes: Array<String> = arrayOf(
        "text/plain",
        "text/html",
        "text/rtf",
        "application/pdf",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/msword",
        "application/vnd.sun.xml.writer",
        "application/vnd.oasis.opendocument.text",
        "application/rtf",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "image/jpeg",
        "image/png"
    )

    fun getFileProviderUri(context: Context, uri: Uri): Uri {
        // toFile accepts only file-scheme Uris and throws for others.
        val file = uri.toFile()
        return FileProvider.getUriForFile(context, getFileProviderAuthority(context), file)
    }

    fun getCacheFile(context: Context, folderName: String, fileName: String): File {
        // Only the folder is created; the returned File may not exist yet.
        val folder = File(context.cacheDir, folderName).also { it.mkdirs() }
        return File(folder, fileName)
    }

    fun getQrCodeFile(context: Context, formName: String): File {
        // The absolute hash code of the form name becomes the file name, so the same form name
        // reuses the same file and its characters never reach the path.
        val safeName = abs(formName.hashCode()).toString()
        return getCacheFile(context, "signFormQr", "$safeName.png")
    }

}
