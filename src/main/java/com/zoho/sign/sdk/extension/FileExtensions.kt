package com.zoho.sign.sdk.extension

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import app.resources.IntResourceIds
import java.io.File
import java.io.FileOutputStream

/**
 * Files of the signed-in user (under the app's files folder, one folder per zuid), the request
 * cache (under the cache folder), and the package/file lookups around them.
 */

/** "<filesDir>/<zuid>"; an empty zuid gives the files folder itself. */
fun String.getZuidFolderPath(): String {
    val filesDir = currentApplication().filesDir
    return if (isEmpty()) filesDir.absolutePath else File(filesDir, this).absolutePath
}

/** Deletes everything under the zuid's folder and reports whether it is empty afterwards. */
fun isZuidFolderEmpty(zuid: String): Boolean {
    val folder = File(zuid.getZuidFolderPath())
    folder.listFiles()?.forEach { it.deleteRecursively() }
    return folder.listFiles().isNullOrEmpty()
}

/** A sign id made safe to use as one folder name: path separators and other specials become "_". */
fun String.toSafeFolderName(): String = replace(Regex("[^A-Za-z0-9._-]"), "_")

/** Deletes this file or folder with all its content; true when nothing is left. */
fun File.deleteRecursively(): Boolean =
    walkBottomUp().fold(true) { deleted, file -> (file.delete() || !file.exists()) && deleted }

private fun Bitmap.writePng(file: File) {
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Saves the bitmap as "<zuid folder>/<safe sign id>/<fileName>". */
fun Bitmap.saveBitmapToSignFolder(signId: String, fileName: String, zuid: String) =
    writePng(File(zuid.getZuidFolderPath() + File.separator + signId.toSafeFolderName(), fileName))

/** Saves [bitmap] as "<zuid folder>/<folderName>/<fileName>". */
fun saveBitmapToUserFolder(folderName: String, bitmap: Bitmap, fileName: String, zuid: String) =
    bitmap.writePng(File(zuid.getZuidFolderPath() + File.separator + folderName.toSafeFolderName(), fileName))

/** Reads back a bitmap saved by the two functions above; null when there is none. */
fun loadCachedBitmap(folderName: String, fileName: String, zuid: String): Bitmap? {
    val file = File(zuid.getZuidFolderPath() + File.separator + folderName.toSafeFolderName(), fileName)
    return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
}

/** The app's cache folder for requests, created when missing. */
fun Context.ensureCacheFolder(): File {
    val folder = File(cacheDir, getString(IntResourceIds.cacheFolderName))
    if (!folder.exists()) folder.mkdirs()
    return folder
}

/** "<cache folder>/<requestId>", created when missing. */
fun createCacheFolderPath(context: Context, requestId: String): String {
    val folder = File(context.ensureCacheFolder(), requestId)
    if (!folder.exists()) folder.mkdirs()
    return folder.absolutePath
}

/** Removes "<cache folder>/<requestId>" with its content. */
fun deleteFolderInCache(context: Context, requestId: String) {
    if (requestId.isEmpty()) return
    File(context.ensureCacheFolder(), requestId).deleteRecursively()
}

fun Context.canDeleteCacheDir(): Boolean = cacheDir.listFiles()?.all { it.deleteRecursively() } ?: true

fun Context.canDeleteExternalCacheDirs(): Boolean =
    externalCacheDirs.filterNotNull().all { dir -> dir.listFiles()?.all { it.deleteRecursively() } ?: true }

private fun Context.sharedPrefsFile(name: String): File = File(File(applicationInfo.dataDir, "shared_prefs"), "$name.xml")

fun Context.sharedPrefsFileExists(name: String): Boolean = sharedPrefsFile(name).exists()

fun Context.deleteSharedPrefs(name: String): Boolean = deleteSharedPreferences(name)

/** Copies the content at this uri to "<cacheDir>/<fileName>" and returns that file. */
fun Uri.copyUriToCacheFile(context: Context, fileName: String): File {
    val file = File(context.cacheDir, fileName.ifEmpty { "upload_${System.currentTimeMillis()}" })
    context.contentResolver.openInputStream(this)?.use { input ->
        FileOutputStream(file).use { output -> input.copyTo(output) }
    }
    return file
}

/** Rewrites the image upright when its EXIF data says it was taken rotated; returns the file. */
fun File.rotateImageByExif(context: Context): File {
    val degrees = when (ExifInterface(absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> return this
    }
    val source = BitmapFactory.decodeFile(absolutePath) ?: return this
    val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, Matrix().apply { postRotate(degrees) }, true)
    val format = if (extension.equals("png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    val output = File(context.cacheDir, "rotated_$name")
    FileOutputStream(output).use { rotated.compress(format, 100, it) }
    return output
}

fun File.readFileBytes(): ByteArray? = if (exists()) readBytes() else null

fun String.readFileBytes(): ByteArray? = File(this).readFileBytes()

/** The MIME type for a file extension such as "pdf" or "png". */
fun String.getMimeTypeFromExtension(): String? =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercase())

/** The display name of the content at [uri], or its last path segment. */
fun getFileName(uri: Uri, resolver: ContentResolver): String {
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val name = cursor.getString(0)
                if (!name.isNullOrEmpty()) return name
            }
        }
    }
    return uri.lastPathSegment?.substringAfterLast('/').orEmpty()
}

/** The MIME type of the content at [uri], from the resolver or else from the path's extension. */
fun getFileExtension(resolver: ContentResolver, uri: Uri, path: String): String =
    resolver.getType(uri)
        ?: MimeTypeMap.getFileExtensionFromUrl(path).getMimeTypeFromExtension()
        ?: ""

/** Adds the extension that [mimeType] (or a bare extension) stands for when the name lacks it. */
fun String.appendExtensionIfMissing(mimeType: String): String {
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: mimeType.substringAfterLast('/')
    return if (extension.isEmpty() || endsWith(".$extension", ignoreCase = true)) this else "$this.$extension"
}

fun String.removeFileExtension(): String = substringBeforeLast('.')

/** The size in megabytes of the content at [uri]. */
fun ContentResolver.getFileSizeMb(uri: Uri, scheme: String?): Float {
    val bytes = if (scheme == ContentResolver.SCHEME_CONTENT) {
        query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else 0L
        } ?: 0L
    } else {
        uri.path?.let { File(it).length() } ?: 0L
    }
    return bytes.bytesToMb()
}

@JvmName("getFileSizeMbOf")
fun getFileSizeMb(resolver: ContentResolver, uri: Uri, scheme: String?): Float = resolver.getFileSizeMb(uri, scheme)

fun Long.bytesToMb(): Float = this / (1024f * 1024f)

@JvmName("bytesToMbOf")
fun bytesToMb(bytes: Long): Float = bytes.bytesToMb()

fun PackageManager.getPackageInfo(packageName: String): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, 0)
    }

fun PackageInfo.getVersionCodeInt(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode.toInt() else @Suppress("DEPRECATION") versionCode
