/*
 * Holds one shared helper object that keeps the signing session's state and does file,
 * upload-part, dialog and date-picker work for the rest of the SDK. applicationContext and
 * clientCallback are lateinit, so they must be assigned before nearly any member runs, and
 * loadApplicationName must run before userAgent is read on a phone. Downloaded documents go from a
 * ResponseBody into a per-request cache folder and are rendered page by page to JPEG files with
 * Pdfium. saveDocumentForOffline then copies them into a per-user folder along with parser.txt,
 * and saveOfflineFieldData adds the signed field data. showErrorDialog sends SDK failures to
 * dialogs, toasts, pages or the host's logout handling, and signature, initial and stamp bitmaps
 * are kept in memory and mirrored to the user's Profile folder.
 */
package com.zoho.sign.sdk.util

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.callback.AccessTokenCallback
import app.callback.CalendarCallback
import app.callback.LogoutListener
import app.callback.OfflineSigningManager
import app.callback.SessionManager
import com.google.gson.Gson
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.editor.model.DomainCheckoutOrganizations
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.editor.model.PageSize
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.copyUriToCacheFile
import com.zoho.sign.sdk.extension.deleteRecursively
import com.zoho.sign.sdk.extension.getScreenSize
import com.zoho.sign.sdk.extension.getMimeTypeFromExtension
import com.zoho.sign.sdk.extension.getPackageInfo
import com.zoho.sign.sdk.extension.getVersionCodeInt
import com.zoho.sign.sdk.extension.getZuidFolderPath
import com.zoho.sign.sdk.extension.loadCachedBitmap
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.extension.parseDateTimeToZoned
import com.zoho.sign.sdk.extension.rotateImageByExif
import com.zoho.sign.sdk.extension.saveBitmapToSignFolder
import com.zoho.sign.sdk.extension.saveBitmapToUserFolder
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.toSafeFolderName
import com.zoho.sign.sdk.network.datatransferobject.postparam.OthersSignDataPostParamProvider
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainField
import dialogs.CreateOrgDialog
import dialogs.ErrorDialogFragment
import dialogs.LogoutDialogFragment
import dialogs.ProgressDialogFragment
import dialogs.TextInputDialogFragment
import files.FileUtils
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import resources.BoolResourceIds
import app.resources.IntResourceIds
import app.resources.ResourceIdsB
import app.screen.ScreenSize
import signing.Attachment
import com.google.android.material.color.DynamicColors
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The private constructor means instances come only from getInstance, so every caller reads and
 * writes the same fields below.
 */
class SignSdkUtil private constructor()  {

    companion object {
        private var instance: SignSdkUtil? = null

        /**
         * The first null check skips locking once the instance exists, and the second check inside
         * synchronized stops two threads that both saw null from each building their own instance.
         */
        fun getInstance(): SignSdkUtil = instance ?: synchronized(this) {
            instance ?: SignSdkUtil().also { instance = it }
        }

        /**
         * The whole string, anchored by ^ and $, must be one or more characters from ASCII
         * letters, digits, whitespace, the listed punctuation, or any character outside the Basic
         * Latin block. Accented and non-Latin letters therefore pass, while characters such as <,
         * >, ;, double quotes or braces fail, and an empty string fails because + needs at least
         * one character.
         */
        val validationPattern: String
            get() = "^[a-zA-Z0-9\\s\\#\\+\\?\\!,()\\$\\'@%\\.\\-\\:_\\*/\\=\\[\\]&\\P{InBasicLatin}]+$"
    }

    /**
     * Read only by applyIfSupported; it stays false until setSupported(true) is called.
     */
    private var isSupported = false
    /**
     * Used by the resource, version, file-path and rendering helpers; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
    var signCallback: OfflineSigningManager? = null
    /**
     * Host-side bridge used for access tokens, the logo, and error or logout handling; it must be
     * set before showErrorDialog, handleErrorAction, fetchAuthToken or fetchImage run.
     */
    lateinit var clientCallback: SessionManager
    private lateinit var applicationName: String
    /**
     * Null until setAuthToken runs; the public authToken getter turns it into a non-null string
     * for callers.
     */
    private var authTokenValue: String? = null
    val authToken: String
        get() = authTokenValue.orEmptyString()
    /**
     * The setter ignores empty strings, so once a value is stored it can be replaced by another
     * non-empty value but never cleared back to empty.
     */
    var statelessAuth = ""
        set(value) {
            if (value.isNotEmpty()) {
                field = value
            }
        }
    /**
     * Only setSearchInfo writes this and isSearchable, so the two always change together.
     */
    var encRandomId: String? = null
        private set
    var isSearchable: Boolean? = null
        private set
    var prefixName = "ZohoSign"
    var themeRes = ResourceIdsB.defaultTheme
    /**
     * In-memory copies of the profile images; when one is null the matching getter falls back to
     * the PNG saved in the Profile folder.
     */
    private var signatureBitmap: Bitmap? = null
    private var initialBitmap: Bitmap? = null
    private var stampBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null
    private var gsonInstance: Gson? = null
    /**
     * The Gson object is built on the first read and the same one is returned afterwards.
     */
    val gson: Gson get() = gsonInstance ?: Gson().also { gsonInstance = it }
    var recipientField: DomainField? = null
    var checkoutOrganizations: ArrayList<DomainCheckoutOrganizations>? = null

    /**
     * Enables applyIfSupported for every later activity; nothing else reads the flag.
     */
    fun setSupported(isSupported: Boolean) {
        this.isSupported = isSupported
    }

    /**
     * Also called by fetchAuthToken when the host delivers a new token.
     */
    fun setAuthToken(authToken: String) {
        authTokenValue = authToken
    }

    /**
     * Both values may be null and are stored as given, replacing whatever was held before.
     */
    fun setSearchInfo(encRandomId: String?, isSearchable: Boolean?) {
        this.encRandomId = encRandomId
        this.isSearchable = isSearchable
    }

    /**
     * Looks up this app's own package and returns its versionName; on NameNotFoundException it
     * prints the trace and returns an empty string, so the user agent and device strings still
     * build.
     */
    private val appVersion: String
        get() {
            return try {
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName)
                    .versionName.orEmptyString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }

    /**
     * Same package lookup as appVersion, but returns 0 when the package cannot be found.
     */
    val appVersionCode: Int
        get() {
            return try {
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName)
                    .getVersionCodeInt()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                0
            }
        }

    /**
     * Read from a boolean resource, so the value follows whichever resource qualifiers match the
     * current device configuration.
     */
    val isTablet: Boolean
        get() = applicationContext.resources.getBoolean(BoolResourceIds.isTablet)

    /**
     * Fills the lateinit applicationName from the app label; the phone branch of userAgent reads
     * that field and throws if this has not run first.
     */
    fun loadApplicationName() {
        this.applicationName =
            applicationContext.applicationInfo.loadLabel(applicationContext.packageManager).toString()
    }

    /**
     * True only for the two landscape tablet buckets returned by getScreenSize; portrait tablets
     * and phones give false.
     */
    val isTabletLandscape: Boolean
        get() {
            val screenSize = applicationContext.getScreenSize()
            return screenSize == ScreenSize.TABLET_LAND || screenSize == ScreenSize.LARGE_TABLET_LAND
        }

    val dateFormat: String
        get() = "dd MMM yyyy"

    /**
     * Both branches carry the Android release, manufacturer, model, SDK level and appVersion. The
     * tablet branch starts with a fixed prefix followed by "/Tablet", while the phone branch
     * starts with the loaded application label; for example, a phone app labelled Demo at version
     * 2.1 on SDK 34 gives "(Demo/2.1 (Android 14; maker/model/34/2.1)".
     */
    val userAgent: String
        get() = if (isTablet)
            "(ZohoSign/" + appVersion + "/Tablet (" +
                    "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.SDK_INT + "/" + appVersion + ")"
        else
            "(" + applicationName + "/" + appVersion + " (" +
                    "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.SDK_INT + "/" + appVersion + ")"

    /**
     * Same device parts as userAgent, but with the fixed prefix on every device, "/Tablet" added
     * only on tablets, and appVersion not repeated at the end.
     */
    val deviceDetails: String
        get() = "ZohoSign/" + appVersion + (if (isTablet) "/Tablet (Android " else " (Android ") + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.SDK_INT + ")"

    /**
     * Dispatches on the URI scheme; content URIs go through the content resolver, file URIs are
     * read from disk, and any other or missing scheme gives null.
     */
    fun getFileInfo(uri: Uri, contentResolver: ContentResolver, context: Context): Attachment? {
        return when (uri.scheme) {
            "content" -> getFileInfoFromContent(uri, contentResolver, context)
            "file" -> getFileInfoFromPath(uri)
            else -> null
        }
    }

    @Throws(JSONException::class)
    fun reportErrorDetails(throwable: Throwable, message: String?) {
        val errorDetails = JSONObject()

        errorDetails.put("deviceDetails", deviceDetails)
        errorDetails.put("errorMessage", message)
    }

    /**
     * The type is the text after the last dot: "report.final.pdf" gives "pdf", while "README" has
     * lastDotIndex -1, so substring(length) gives an empty type. Only URISyntaxException is caught
     * here and turned into a null result.
     */
    private fun getFileInfoFromPath(uri: Uri): Attachment? {
        try {
            val file = File(URI(uri.toString()))
            val name = file.name
            val lastDotIndex = name.lastIndexOf(".")
            val type = name.substring(if (lastDotIndex != -1) lastDotIndex + 1 else name.length)
            return Attachment(name, uri, file.length(), type)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * The type comes from the provider's MIME type through MimeTypeMap, or is empty when no
     * extension is mapped. The name is taken from DISPLAY_NAME, then from the file name in the
     * DATA column, then from the URI's last path segment. A query that throws returns null, but a
     * null or empty cursor still produces an Attachment.
     */
    private fun getFileInfoFromContent(uri: Uri, contentResolver: ContentResolver, context: Context): Attachment? {
        val mime = contentResolver.getType(uri)
        val fileInfo = Attachment()
        var extension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
        if (extension == null) {
            extension = ""
        }
        fileInfo.type = extension
        // -1 marks the size as unknown; the cursor read below fills it only while it still holds
        // this value, and it stays -1 when the provider has no SIZE column.
        fileInfo.size = -1
        fileInfo.uri = uri

        val cursor: Cursor?
        try {
            // Any exception from the provider, for example a permission failure, abandons the
            // lookup and returns null instead of a partial Attachment.
            cursor = contentResolver.query(uri, null, null, null, null)
        } catch (e: Exception) {
            return null
        }

        // moveToFirst is false for an empty result, in which case only the close below runs and
        // the name comes from the URI further down.
        if (cursor != null && cursor.moveToFirst()) {
            val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            val filePathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)

            try {
                // Each name source fills the name only if every earlier source left it null, which
                // gives the order: display name, then DATA path, then URI segment.
                if (fileInfo.name == null && displayNameIndex != -1) {
                    fileInfo.name = cursor.getString(displayNameIndex)
                }
                if (fileInfo.size == -1L && sizeIndex != -1) {
                    fileInfo.size = cursor.getLong(sizeIndex)
                }
                if (fileInfo.name == null && filePathIndex != -1) {
                    val filePath = cursor.getString(filePathIndex)
                    if (!TextUtils.isEmpty(filePath)) {
                        fileInfo.name = File(filePath).name
                    }
                }
                if (fileInfo.name == null) {
                    fileInfo.name = uri.lastPathSegment!!
                }
                if (fileInfo.type == null || fileInfo.type?.length == 0) {
                    // This fallback takes the text after the last dot in the file name. A name with
                    // no dot gives an empty type.
                    val filePath = fileInfo.name
                    if (filePath != null) {
                        val lastDotIndex = filePath.lastIndexOf(".")
                        // For example, "photo.backup.png" gives "png", and "notes." gives an empty
                        // type because substring starts at the length.
                        fileInfo.type = if (lastDotIndex < filePath.length && lastDotIndex != -1) filePath.substring(lastDotIndex + 1) else ""
                    } else {
                        fileInfo.type = ""
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The finally block closes the cursor even when reading a column throws; the
                // exception is only printed, and whatever fields were already set are kept.
                cursor.close()
            }
        } else {
            cursor?.close()
        }

        // This covers both the empty-cursor path and a provider that returned an empty display
        // name, since TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(fileInfo.name)) {
            fileInfo.name = uri.lastPathSegment!!
        }
        return fileInfo
    }

    /**
     * Loads initial.png from the per-sign cache through loadCachedBitmap, keyed by sign id and
     * user id.
     */
    private fun getInitialImage(signId: String, zuid: String): Bitmap?  = loadCachedBitmap(signId, "initial.png", zuid)

    private fun getSignatureImage(signId: String, zuid: String): Bitmap? = loadCachedBitmap(signId, "signature.png", zuid)

    private fun getStampImage(signId: String, zuid: String): Bitmap? = loadCachedBitmap(signId, "stamp.png", zuid)

    /**
     * imageType must exactly match "Stamp", "Initial" or "Signature", including case; any other
     * value returns null without touching disk.
     */
    fun getImage(signId: String, imageType: String, zuid: String): Bitmap? {
        return when (imageType) {
            "Stamp" -> getInstance().getStampImage(signId, zuid)
            "Initial" -> getInstance().getInitialImage(signId, zuid)
            "Signature" -> getInstance().getSignatureImage(signId, zuid)
            else -> null
        }
    }

    /**
     * Chains the date dialog to the time dialog, passing on the picked date, the preselected time,
     * the millisecond floor and the day marker unchanged.
     */
    private fun onDateSet(
        context: Context,
        timeZone: TimeZone,
        selectedHourOfDay: Int,
        selectedMinute: Int,
        nowPlus30Min: Long,
        day: Int,
        listener: CalendarCallback,
        view: DatePicker?,
        selectedYear: Int,
        selectedMonthOfYear: Int,
        selectedDayOfMonth: Int
    ) {
        showTimePicker(
            context, selectedYear, selectedMonthOfYear,
            selectedDayOfMonth, timeZone, selectedHourOfDay,
            selectedMinute, nowPlus30Min, day, listener
        )
    }

    private fun showTimePicker(
        context: Context,
        selectedYear: Int,
        selectedMonthOfYear: Int,
        selectedDayOfMonth: Int,
        timeZone: TimeZone,
        selectedHourOfDay: Int,
        selectedMinute: Int,
        nowPlus30Min: Long,
        day: Int,
        listener: CalendarCallback
    ) {
        // The fallback start time is the current time in the given zone plus 30 minutes.
        val calendarNow = Calendar.getInstance(timeZone)
        calendarNow.add(Calendar.MINUTE, 30)
        val nowHour = calendarNow.get(Calendar.HOUR_OF_DAY)
        val nowMin = calendarNow.get(Calendar.MINUTE)

        // On the preselected day start from the preselected time, otherwise from now + 30 minutes
        val isSameDay = selectedDayOfMonth == day
        // day is the preselected day of month only when the picked year and month match the
        // preselection, and -1 otherwise. For example, with 14 March preselected, picking 14 April
        // gives day -1, so the clock starts at now plus 30 minutes instead of the preselected
        // time.
        val defaultHour = if (isSameDay) selectedHourOfDay else nowHour
        val defaultMin = if (isSameDay) selectedMinute else nowMin

        // The final true shows a 24-hour clock; the chosen hour and minute are handed to onTimeSet
        // together with the date picked earlier.
        val timePicker = TimePickerDialog(
            context,
            ResourceIdsB.pickerDialogTheme,
            { v, hour, minute ->
                onTimeSet(
                    timeZone, selectedYear, selectedMonthOfYear, selectedDayOfMonth,
                    nowPlus30Min, listener, context, v, hour, minute
                )
            },
            defaultHour,
            defaultMin,
            true
        )
        timePicker.show()
    }

    /**
     * Checks the full picked date and time against the floor computed when the date dialog opened,
     * and reports it only if it is late enough.
     */
    private fun onTimeSet(
        timeZone: TimeZone,
        selectedYear: Int,
        selectedMonthOfYear: Int,
        selectedDayOfMonth: Int,
        nowPlus30Min: Long,
        listener: CalendarCallback,
        context: Context,
        view: TimePicker?,
        selectedHourOfDay: Int,
        selectedMinute: Int
    ) {
        // The five-argument Calendar.set leaves seconds and milliseconds at the current instant's
        // values, so the comparison below uses the present seconds rather than zero.
        val chosen = Calendar.getInstance(timeZone).apply {
            set(selectedYear, selectedMonthOfYear, selectedDayOfMonth, selectedHourOfDay, selectedMinute)
        }
        // The floor is nowPlus30Min from showDatePicker, fixed when the dialog opened. For
        // example, with the dialog opened at 10:00 the floor is about 10:30, so picking 10:29
        // today shows the invalid date-time toast and the listener is not called.
        if (chosen.timeInMillis >= nowPlus30Min) {
            listener.onDateSelected(chosen)
        } else {
            context.showToast(getStringResource(IntResourceIds.invalidDateTime))
        }
    }

    /**
     * Delegates to the host; the host decides when and on which thread the callback fires.
     */
    private fun requestAccessToken(callback: AccessTokenCallback) {
        clientCallback.requestAccessToken(callback)
    }

    /**
     * Resolves through applicationContext, so it needs that field set, and an unknown id throws
     * Resources.NotFoundException.
     */
    fun getStringResource(resourceId: Int): String {
        return applicationContext.getString(resourceId)
    }

    /**
     * Formats the resource with exactly one argument substituted into its placeholder.
     */
    fun getFormattedString(stringId: Int, argument: Any): String =
        applicationContext.resources.getString(
            stringId, argument
        )

    /**
     * Acts only when the message exactly equals the handled-error string resource. It then shows a
     * cancelable dialog, using an empty button label when positiveBtn is null, and returns true so
     * showErrorDialog stops there.
     */
    private fun handleCustomError(
        errorMsg: String,
        positiveBtn: String?,
        onPositive: (() -> Unit)?,
        manager: FragmentManager
    ): Boolean {
        if (errorMsg == getStringResource(IntResourceIds.handledErrorMessage)) {
            AlertDialogHelper.showDialog(
                message = errorMsg,
                positiveButtonText = positiveBtn.orEmptyString(),
                isCancelable = true,
                listener = onPositive,
                fragmentManager = manager
            )
            return true
        }
        return false
    }

    /**
     * Returns one PagePositionModel per page with its size in PDF points, and writes each page as
     * "<index>.jpg" at JPEG quality 100 into directory. Any Throwable, including OutOfMemoryError,
     * is caught and printed, so the returned list holds only the pages finished before the
     * failure. Callers get no other signal that a failure happened.
     */
    private fun renderPdfPages(
        file: File,
        directory: String,
        id: String
    ): ArrayList<PagePositionModel> {
        val pdfiumCore = PdfiumCore(applicationContext)
        val internalOut = File(directory)
        // mkdirs also creates missing parent folders, such as the version subfolder built by
        // downloadDocument.
        if (!internalOut.exists()) {
            internalOut.mkdirs()
        }
        var document: PdfDocument? = null
        var fd: ParcelFileDescriptor? = null
        var outputStream: FileOutputStream? = null
        var pagePoints = ArrayList<PagePositionModel>()

        try {
            // The file is opened read-only; once newDocument succeeds, the descriptor is released
            // through closeDocument at the end rather than closed directly.
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            document =
                pdfiumCore.newDocument(fd)
            val pageCount: Int = pdfiumCore.getPageCount(document)

            for (i in 0 until pageCount) {
                // The page is opened before its size is read or it is rendered.
                pdfiumCore.openPage(document, i)
                val width = pdfiumCore.getPageWidthPoint(document, i)
                val height = pdfiumCore.getPageHeightPoint(document, i)
                val pageSize = PageSize(width, height)
                val page = PagePositionModel(id, i, pageSize)
                pagePoints.add(page)
                // Render each page at five times its size
                val w = (width * 5.0f).toInt()
                val h = (height * 5.0f).toInt()
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                pdfiumCore.renderPageBitmap(
                    document, bitmap,
                    i, 0, 0, w, h, true
                )

                val output = File(internalOut, "$i.jpg")
                outputStream = FileOutputStream(output)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
                // Closing and recycling inside the loop releases each page's stream and pixel
                // memory before the next page allocates its own.
                outputStream.close()
                bitmap.recycle()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        // This close covers the case where an exception hit after a page's stream was opened but
        // before it was closed in the loop.
        try {
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return pagePoints
        }

        try {
            // Only one of the two is closed: the document if it was created, otherwise the bare
            // descriptor.
            if (document != null) pdfiumCore.closeDocument(document) else fd?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return pagePoints
    }

    /**
     * Maps one specific scope name to a fixed request source string; every other scope name is
     * returned as reported by the repository.
     */
    fun getRequestFrom(): String {
        val scopeName = ZSSDK.getInstance().zssdkRepository.getScopeName()
        return if (scopeName == "SignSDK.ZohoSign") "zohosignmobilenative" else ZSSDK.getInstance().zssdkRepository.getScopeName()
    }

    val repositoryVersion: Int
        get() = ZSSDK.getInstance().zssdkRepository.repositoryVersion

    private var isInMemory: Boolean = false

    private var fileBytes: ByteArray? = null

    /**
     * Delegates to the Activity's own rationale check for the camera permission.
     */
    fun shouldShowCameraRationale(activity: Activity): Boolean {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
    }

    /**
     * The path ends with a separator, so callers append a name directly, giving "<cacheDir>/<cache
     * folder name>/<name>".
     */
    fun getCacheFolderPath(): String {
        val folderName = getStringResource(IntResourceIds.cacheFolderName)
        return applicationContext.cacheDir.toString() + "${File.separator}$folderName${File.separator}"
    }

    /**
     * Arguments are passed to newInstance by position, so their order here must match that
     * factory's parameter order. By default input is limited to 255 characters and the request
     * code is -1.
     */
    fun createTextInputDialog(
        title: String?,
        hint: String?,
        text: String?,
        isMultiline: Boolean,
        positiveBtnText: String = getStringResource(IntResourceIds.positiveButton),
        cancelBtnText: String = getStringResource(IntResourceIds.cancelButton),
        fieldType: String? = null,
        isInputFilterEnable: Boolean = false,
        isShowCancelButton: Boolean = true,
        isTextWatcherEnable: Boolean = false,
        isAnyValidation: Boolean = false,
        isEnableEmptyCheck: Boolean = false,
        filterLength: Int = 255,
        regexPattern: String = "",
        regexErrorMessage: String = "",
        requestCode: Int = -1,
        serverErrorMessage: String = ""
    ): TextInputDialogFragment {
        return TextInputDialogFragment.newInstance(
            title, hint, text, isMultiline, positiveBtnText, cancelBtnText,
            fieldType, isInputFilterEnable, isShowCancelButton,
            isTextWatcherEnable, isAnyValidation, isEnableEmptyCheck, filterLength,
            regexPattern, regexErrorMessage, requestCode, serverErrorMessage
        )
    }

    /**
     * The default title is read from the context argument, while the default button label comes
     * from applicationContext.
     */
    fun showAlertDialog(
        context: Context,
        title: String = context.getString(IntResourceIds.alertTitle),
        message: String,
        onPositiveButtonClickListener: (() -> Unit)? = null,
        cancelable: Boolean = false,
        positiveBtnText: String = getStringResource(
            IntResourceIds.positiveButton
        ),

        fragmentManager: FragmentManager
    ) {
        AlertDialogHelper.showDialog(
            title = title,
            message = message,
            positiveButtonText = positiveBtnText,
            isCancelable = cancelable,
            listener = onPositiveButtonClickListener,
            fragmentManager = fragmentManager
        )
    }

    /**
     * The tag lookup keeps a second error page from stacking on top of one already added.
     * commitAllowingStateLoss lets the add go through after the host has saved its state instead
     * of throwing.
     */
    fun showNoEntryPage(fragmentManager: FragmentManager, errorMessage: String) {
        val tag = "noEntryPageTag"
        val dialogFragment = fragmentManager.findFragmentByTag(tag)
        if (dialogFragment == null) {
            val errorDialog = ErrorDialogFragment.newInstance(errorMessage)
            val transaction = fragmentManager.beginTransaction()
            transaction.add(errorDialog, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    fun showProgressDialog(
        fragmentManager: FragmentManager, message: String, isCancelButtonEnable: Boolean = false, requestCode: Int = -1
    ) {
        val tag = "progressDialogFragment"
        // When the fragment manager has saved its state, nothing is shown.
        if (fragmentManager.isStateSaved) {
            return
        }
        // When a progress dialog is already shown it is dismissed and a new one is shown, so the
        // latest message replaces the old one instead of being dropped.
        val dialogFragment = fragmentManager.findFragmentByTag(tag)
        if (dialogFragment == null) {
            ProgressDialogFragment.show(message, isCancelButtonEnable, requestCode, fragmentManager)
        } else {
            hideProgressDialog(fragmentManager)
            ProgressDialogFragment.show(message, isCancelButtonEnable, requestCode, fragmentManager)
        }
    }

    fun showDatePicker(
        context: Context,
        givenDateAndTime: String,
        givenTimeZone: String,
        listener: CalendarCallback
    ) {
        // ZoneId.of throws for a malformed or unknown id, so a bad zone string fails here before
        // any dialog appears.
        val zoneIdString = givenTimeZone.trim()
        val timeZone = TimeZone.getTimeZone(zoneIdString)
        val zoneId = ZoneId.of(zoneIdString)

        // The selectable window runs from now plus 31 minutes to the last millisecond of the day
        // 30 days after that. For example, at 10:00 on 1 May the window is 1 May 10:31 to 31 May
        // 23:59:59.999.
        val nowZdt = ZonedDateTime.now(zoneId)
        val nowPlus30MinZdt = nowZdt.plusMinutes(31)
        val maxZdt = nowPlus30MinZdt.plusDays(30)
            .withHour(23).withMinute(59).withSecond(59).withNano(999_000_000)

        // A given value that does not parse, or falls outside the window, is replaced by the
        // window start. For example, a stored time for tomorrow at 09:00 is kept, while one from
        // yesterday becomes now plus 31 minutes.
        var preselectedZdt = givenDateAndTime.trim()
            .orEmptyString()
            .parseDateTimeToZoned(zoneId)
            ?.takeIf { !it.isBefore(nowPlus30MinZdt) && !it.isAfter(maxZdt) }
            ?: nowPlus30MinZdt

        // This separate floor of now plus 30 minutes, in epoch milliseconds, is the one onTimeSet
        // checks the final choice against.
        val calendarContext = Calendar.getInstance(timeZone)
        calendarContext.add(Calendar.MINUTE, 30)
        val nowPlus30Min = calendarContext.timeInMillis

        val selectedYear = preselectedZdt.year
        // ZonedDateTime months run 1 to 12 but DatePicker and Calendar use 0 to 11, so May (5)
        // becomes 4.
        val selectedMonthOfYear = preselectedZdt.monthValue - 1
        val selectedDayOfMonth = preselectedZdt.dayOfMonth
        val selectedHourOfDay = preselectedZdt.hour
        val selectedMinute = preselectedZdt.minute

        // minDate and maxDate take epoch milliseconds and stop the picker from offering days
        // outside the window.
        val minDateMillis = nowPlus30MinZdt.toInstant().toEpochMilli()
        val maxDateMillis = maxZdt.toInstant().toEpochMilli()

        val datePickerDialog = DatePickerDialog(
            context,
            ResourceIdsB.pickerDialogTheme,
            { view, selectedYearInner, selectedMonthOfYearInner, selectedDayOfMonthInner ->
                onDateSet(
                    context, timeZone, selectedHourOfDay, selectedMinute, nowPlus30Min,
                    if (selectedYearInner == selectedYear && selectedMonthOfYearInner == selectedMonthOfYear) selectedDayOfMonth else -1,
                    listener, view, selectedYearInner,
                    selectedMonthOfYearInner, selectedDayOfMonthInner
                )
            },
            selectedYear, selectedMonthOfYear, selectedDayOfMonth
        )

        datePickerDialog.datePicker.minDate = minDateMillis
        datePickerDialog.datePicker.maxDate = maxDateMillis

        datePickerDialog.show()
    }


    /**
     * Returns the folder path without a trailing separator, for example "<cache folder>/req42",
     * and creates it and any missing parents if needed.
     */
    fun getOrCreateFolder(folderName: String): String {
        val folderPath = getCacheFolderPath() + folderName
        val folder = File(folderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folderPath
    }

    /**
     * Uses form encoding, so a space becomes "+" and reserved characters become %XX; for example,
     * "a b&c" becomes "a+b%26c".
     */
    fun encodeVerificationCode(verificationCode: String): String =
        URLEncoder.encode(verificationCode, "UTF-8")


    /**
     * Copies the request's folder from the user's offline storage into the cache folder. It
     * reports the outcome as the strings "success" or "failed" instead of throwing, and any
     * exception gives "failed".
     */
    fun moveOfflineFile(requestId: String, zuid: String): String {
        return try {
            val offlineFolder = File(zuid.getZuidFolderPath() + File.separator + requestId)
            val cacheFolder = File(getOrCreateFolder(requestId))
            if (cacheFolder.exists()) {
                cacheFolder.delete()
            }
            FileUtils.copy(offlineFolder, cacheFolder)
            "success"
        } catch (e: Exception) {
            "failed"
        }
    }

    /**
     * NO_WRAP decodes a single line without line breaks. Malformed Base64 throws
     * IllegalArgumentException from decode, while valid Base64 that is not an image makes
     * decodeByteArray return null.
     */
    fun decodeBase64Image(base64: String?): Bitmap? {
        if (base64 == null) return null
        val decodedBytes = Base64.decode(base64, Base64.NO_WRAP)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    fun applyIfSupported(activity: Activity) {
        // Dynamic colours apply only after setSupported(true).
        if (isSupported) {
            // applyToActivityIfAvailable does nothing on devices without dynamic color support.
            DynamicColors.applyToActivityIfAvailable(activity)
        }
    }

    /**
     * Acts only for error code 8044: it shows the message as a toast, opens the verify-mail page,
     * and returns true; any other code returns false and does nothing.
     */
    private fun handleUnverifiedMail(errorCode: Int, errorMessage: String, mContext: Context, mManager: FragmentManager): Boolean {
        if(errorCode == 8044) {
            mContext.showToast(errorMessage)
            showVerifyMailPage(mManager)
            return true
        }
        return false
    }

    /**
     * The checks run in order and the first match wins: the handled custom message, then the
     * logout flag, then the toast flag, then the specific error codes, and finally a plain dialog.
     * For example, an exception flagged haveToLogout with code 8004 goes to the host's logout
     * handling, not to the no-entry page.
     */
    fun showErrorDialog(
        context: Context,
        signSDKException: ZSSDKFailureException,
        specificErrorMessage: String? = null,
        positiveButtonText: String = context.getString(IntResourceIds.positiveButton),
        onPositiveButtonClickListener: (() -> Unit)? = null,
        fragmentManager: FragmentManager,
        isCancelable: Boolean = true
    ) {
        val errorMessage = signSDKException.getErrorMessage(specificErrorMessage)
        val errorCode = signSDKException.errorCode

        if (handleCustomError(errorMessage, positiveButtonText, onPositiveButtonClickListener, fragmentManager)) {
            return
        }

        when {
            // The host owns the logout flow. Confirmation or failure hides the progress dialog,
            // while cancelling shows it again with the standard progress message.
            signSDKException.haveToLogout ->
                clientCallback.handleError(errorMessage, errorCode, object : LogoutListener {
                    override fun onLogoutConfirmed() {
                        hideProgressDialog(fragmentManager)
                    }

                    override fun onLogoutCancelled() {
                        showProgressDialog(fragmentManager, context.getString(IntResourceIds.progressMessage))
                    }

                    override fun onLogoutFailed() {
                        hideProgressDialog(fragmentManager)
                    }
                })

            signSDKException.showAsToast -> context.showToast(errorMessage)

            // Shows a fixed logout dialog whose button runs handleErrorAction with the original
            // message and code.
            errorCode == 15001 -> AlertDialogHelper.showDialog(
                title = getStringResource(IntResourceIds.logoutAction),
                message = getStringResource(IntResourceIds.logoutMessage),
                positiveButtonText = getStringResource(IntResourceIds.logoutAction),
                isCancelable = isCancelable,
                listener = { handleErrorAction(errorMessage, errorCode, fragmentManager, context) },
                fragmentManager = fragmentManager
            )

            errorCode == 3002 -> AlertDialogHelper.showDialog(
                message = errorMessage.orEmptyString(),
                isCancelable = isCancelable,
                listener = onPositiveButtonClickListener,
                fragmentManager = fragmentManager
            )

            // Opens the no-entry error page, which is added only if one is not already shown.
            errorCode == 8004 -> showNoEntryPage(fragmentManager, errorMessage)

            errorCode == 8044 -> handleUnverifiedMail(errorCode, errorMessage, context, fragmentManager)

            // Both codes show the message as a toast and open the dialog from
            // showNoInternetDialog.
            errorCode == 3001 || errorCode == 12007 ->
                if (!handleConnectionError(errorCode, errorMessage, context, fragmentManager)) {
                    handleUnverifiedMail(errorCode, errorMessage, context, fragmentManager)
                }

            else -> AlertDialogHelper.showDialog(
                message = errorMessage.orEmptyString(),
                isCancelable = isCancelable,
                listener = onPositiveButtonClickListener,
                fragmentManager = fragmentManager
            )
        }
    }

    /**
     * First dismisses any held AlertDialog, then passes the error to the host with the same
     * progress-dialog handling used in showErrorDialog.
     */
    private fun handleErrorAction(
        errorMessage: String,
        errorCode: Int,
        mManager: FragmentManager,
        mContext: Context
    ) {
        dismissDialog()
        clientCallback.handleError(errorMessage, errorCode, object : LogoutListener {
            override fun onLogoutConfirmed() {
                hideProgressDialog(mManager)
            }

            override fun onLogoutCancelled() {
                showProgressDialog(mManager, mContext.getString(IntResourceIds.progressMessage))
            }

            override fun onLogoutFailed() {
                hideProgressDialog(mManager)
            }
        })
    }

    /**
     * Returns true and acts only for codes 3001 and 12007; for any other code it returns false
     * with no side effects.
     */
    private fun handleConnectionError(errorCode: Int, errorMessage: String, mContext: Context, mManager: FragmentManager): Boolean {
        if(errorCode == 3001 || errorCode == 12007) {
            mContext.showToast(errorMessage)
            showNoInternetDialog(mManager)
            return true
        }
        return false
    }

    /**
     * Each setter stores its bitmap in memory and writes it to the Profile folder when it is
     * non-null. A null clears the memory copy but leaves the saved file, so the matching getter
     * then returns the disk copy.
     */
    fun setUserImages(signature: Bitmap?, initial: Bitmap?, stamp: Bitmap?, userId: String) {
        setSignatureBitmap(signature, userId)
        setInitialBitmap(initial, userId)
        setStampBitmap(stamp, userId)
    }

    /**
     * Data that decodes but is not an image gives a null bitmap, which clears that memory copy and
     * writes nothing. Malformed Base64 throws from decodeBase64Image, so the images after the
     * failing one are not processed.
     */
    fun saveUserImagesFromBase64(
        signature: String,
        initial: String,
        stamp: String,
        userId: String
    ) {
        setSignatureBitmap(decodeBase64Image(signature), userId)
        setInitialBitmap(decodeBase64Image(initial), userId)
        setStampBitmap(decodeBase64Image(stamp), userId)
    }

    /**
     * Replaces "<cache>/<requestId>/<fileName>" with the UTF-8 bytes of json. Failures are only
     * printed, so callers cannot tell whether the write succeeded.
     */
    fun writeJsonFile(requestId: String, json: String, fileName: String) {
        try {
            val docFolder = getOrCreateFolder(requestId)
            var folder = File(docFolder)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            folder = File(docFolder + File.separator + fileName)
            if (folder.exists()) {
                folder.delete()
            }
            folder.createNewFile()

            FileOutputStream(folder).use { fos ->
                fos.write(json.toByteArray(Charsets.UTF_8))
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Accepts only times strictly after now plus 30 minutes and strictly before the end of the day
     * 30 days later, in the given zone. For example, at 10:00 the value 10:30 is rejected and
     * 10:31 is accepted. Unparsable text returns false, and the toast appears only when the
     * trimmed input is non-empty, so a blank value fails silently.
     */
    fun isValidDateTime(
        context: Context,
        dateAndTime: String,
        timeZone: String
    ): Boolean {
        val zoneId = ZoneId.of(timeZone.trim())

        val now       = ZonedDateTime.now(zoneId).plusMinutes(30)
        val maxAllowed= now.plusDays(30)
            .withHour(23).withMinute(59).withSecond(59).withNano(999_000_000)

        val selectedZdt = dateAndTime.trim()
            .orEmptyString()
            .parseDateTimeToZoned(zoneId)

        val isAfterMinPlus30m = (selectedZdt?.isAfter(now)) == true
        val isAtOrBeforeMax   = (selectedZdt?.isBefore(maxAllowed)) == true

        return if (isAfterMinPlus30m && isAtOrBeforeMax) {
            true
        } else {
            if (dateAndTime.trim()
                    .orEmptyString()
                    .length > 0 ) {
                context.showToast(getStringResource(IntResourceIds.invalidDateTime))
            }
            false
        }
    }

    /**
     * Returns the rendered page list with "success", or an empty list with the exception message.
     * A response without a content type raises the SDK failure with code 16, which the catch turns
     * into that message. The whole body is read into memory, saved as "<documentId>.pdf" in the
     * request folder or its version subfolder, then rendered into a folder named after documentId.
     * Render errors are swallowed inside renderPdfPages, so a partial page list can still come
     * back with "success".
     */
    fun downloadDocument(
        requestId: String,
        documentId: String,
        versionId: String = "",
        body: ResponseBody
    ): Pair<ArrayList<PagePositionModel>, String> {

        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        return try {
            val mediaType: MediaType? = body.contentType()
            // MediaType.subtype is never null, so this is null only when the response has no
            // content type at all.
            val type = mediaType?.subtype
            inputStream = body.byteStream()
            if (type == null) throw ZSSDKFailureException(
                16,
                getStringResource(IntResourceIds.fileParseError)
            )

            var folderPath = getOrCreateFolder(requestId)
            if (versionId.length > 0) {
                folderPath += File.separator + versionId
                val folder = File(folderPath)
                if (!folder.exists()) folder.mkdirs()
            }

            val pdfFile = File(folderPath, "$documentId.pdf")
            outputStream = FileOutputStream(pdfFile)
            val buffer = inputStream.readBytes()
            outputStream.write(buffer, 0, buffer.size)
            outputStream.flush()

            val parserDirectory = folderPath + File.separator + documentId
            val pagePositionArray = renderPdfPages(pdfFile, parserDirectory, documentId)
            Pair(pagePositionArray, "success")
        } catch (e: Exception) {
            Pair(ArrayList<PagePositionModel>(), e.message.orEmptyString())
        } finally {
            inputStream?.close()
            outputStream?.close()
        }

    }

    /**
     * The completion flag wins over the with-completion flag; for requestId "r1" the file is
     * "r1_completion_certificate.pdf", "r1_with_completion_certificate.pdf" or "r1.pdf" in the
     * cache folder. On success the pair is the saved path and "success", while on failure the
     * first element is the error message and the second is "failed".
     */
    fun downloadCertificate(
        requestId: String,
        body: ResponseBody,
        isWithCompletionCertificate: Boolean = false,
        isCompletionCertificate: Boolean = false
    ): Pair<String, String> {
        val fileName = if (isCompletionCertificate) "${requestId}_completion_certificate"
        else if (isWithCompletionCertificate) "${requestId}_with_completion_certificate"
        else
            requestId
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        return try {
            val mediaType: MediaType? = body.contentType()
            val type = mediaType?.subtype
            inputStream = body.byteStream()
            if (type == null) throw ZSSDKFailureException(
                16,
                getStringResource(IntResourceIds.fileParseError)
            )

            val folderPath = getCacheFolderPath()
            var folder = File(folderPath)
            if (!folder.exists()) folder.mkdirs()

            val pdfFile = File(folderPath, "${fileName}.pdf")
            outputStream = FileOutputStream(pdfFile)
            val buffer = inputStream.readBytes()
            outputStream.write(buffer, 0, buffer.size)
            outputStream.flush()

            Pair(pdfFile.path.orEmptyString(), "success")
        } catch (e: Exception) {
            Pair(e.message.orEmptyString(), "failed")
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * jpg, jpeg and png, matched in lowercase only, are copied to a cache file and rotated by EXIF
     * before being sent from that file; every other type, including "JPG", is read fully into
     * memory. The media type is null when the extension maps to no MIME type. Null is returned
     * when the stream cannot be opened or building the part throws.
     */
    fun buildFilePart(
        uri: Uri,
        fileType: String?,
        fileName: String?,
        name: String = "file",
        context: Context
    ): MultipartBody.Part? {
        if (isInMemory) {
            return fileBytes
                ?.toRequestBody("*/*".toMediaTypeOrNull())
                ?.let { MultipartBody.Part.createFormData(name, fileName, it) }
        }

        // Both exception branches end in a null result: FileNotFoundException through the elvis
        // return, and any other exception through the direct return.
        val inputStream = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } ?: return null

        var part: MultipartBody.Part? = null
        try {
            val mediaType = fileType?.let { it.getMimeTypeFromExtension()?.toMediaTypeOrNull() }

            part = if (!fileType.isNullOrEmpty() && (fileType == "jpg" || fileType == "jpeg" || fileType == "png")) {
                val imageFile = uri.copyUriToCacheFile(context, fileName.orEmptyString())
                val rotatedFile = imageFile.rotateImageByExif(context)
                val requestBody = rotatedFile.asRequestBody(mediaType)
                MultipartBody.Part.createFormData(name, fileName, requestBody)
            } else {
                val fileBytes = inputStream.readBytes()
                val requestBody = fileBytes.toRequestBody(mediaType)
                MultipartBody.Part.createFormData(name, fileName, requestBody)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The stream opened above is closed here on every path, including the image branch,
            // which reads from its own cache file instead.
            inputStream.close()
        }
        return part
    }


    /**
     * Shows an info dialog and returns false when the device reports no camera at all; otherwise
     * it returns true without any UI.
     */
    fun checkCameraAvailable(context: Context, fragmentManager: FragmentManager): Boolean {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            AlertDialogHelper.showInfoDialog(
                message = getStringResource(IntResourceIds.cameraNotAvailable),
                fragmentManager = fragmentManager
            )
            return false
        }
        return true
    }

    /**
     * Android ignores the quality value for PNG, so the 0 does not reduce the image. The same name
     * is used as both the form field name and the file name.
     */
    fun createBitmapPart(name: String, bitmap: Bitmap?): MultipartBody.Part? {
        if (bitmap == null) return null

        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
        val requestBody = stream.toByteArray().toRequestBody("image/*".toMediaTypeOrNull())

        return MultipartBody.Part.createFormData(name, name, requestBody)
    }

    fun hasCameraPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Every % and + is swapped for a placeholder before URLDecoder runs and swapped back
     * afterwards, so neither is read as an escape sequence or as a space. Null or empty input
     * returns null, and if decoding throws, the masked string is returned.
     */
    fun decodeParams(params: String?): String? {
        var urlString: String? = null
        try {
            if (params.isNullOrEmpty()) return urlString
            val buffer = StringBuffer()
            for (char in params) {
                when (char) {
                    '%' -> buffer.append("<percentage>")
                    '+' -> buffer.append("<plus>")
                    else -> buffer.append(char)
                }
            }
            urlString = buffer.toString()
            val decoded = URLDecoder.decode(urlString, "UTF-8")
            val restored = "<percentage>".toRegex().replace(decoded, "%")
            return "<plus>".toRegex().replace(restored, "+")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return urlString
    }


    /**
     * Removes three locations: the user's per-sign folder, the user's request folder, and the
     * request's cache folder. getOrCreateFolder creates that cache folder just before it is
     * deleted. On an exception the deletions already done stay done and "failed" is returned.
     */
    fun deleteOfflineData(signId: String, requestId: String, zuid:String): String {
        return try {
            var file = File(
                zuid.getZuidFolderPath() + File.separator + signId.toSafeFolderName()
            )
            if (file.exists()) FileUtils.delete(file)

            file = File(zuid.getZuidFolderPath() + File.separator + requestId)
            if (file.exists()) FileUtils.delete(file)

            file = File(getOrCreateFolder(requestId))
            if (file.exists()) FileUtils.delete(file)

            "success"
        } catch (ex: Exception) {
            "failed"
        }
    }

    fun hideProgressDialog(fragmentManager: FragmentManager) {
        ProgressDialogFragment.dismissProgress(fragmentManager)
    }

    fun showNoInternetDialog(fragmentManager: FragmentManager) {
        CreateOrgDialog.show(fragmentManager)
    }

    /**
     * The tag lookup keeps a second verify-mail dialog from being added while one is present, and
     * the commit also works after the state is saved.
     */
    fun showVerifyMailPage(fragmentManager: FragmentManager) {
        val tag = "verifyMailTag"
        val dialogFragment = fragmentManager.findFragmentByTag(tag)
        if (dialogFragment == null) {
            val verifyMailDialog = LogoutDialogFragment.newInstance()
            val transaction = fragmentManager.beginTransaction()
            transaction.add(verifyMailDialog, tag)
            transaction.commitAllowingStateLoss()
        }
    }


    /**
     * Does nothing when no offline signing manager has been set.
     */
    fun onAppPaused(appPauseTime: Long) {
        signCallback?.pauseOfflineSync(appPauseTime)
    }

    /**
     * readLine strips line endings and the lines are joined with nothing, so a file holding "a"
     * and "b" on two lines gives "ab". A missing file throws FileNotFoundException, an
     * IOException, and gives an empty string.
     */
    fun readFileContent(fileName: String, folderDirectory: String): String {
        val file = File(folderDirectory + File.separator + fileName)
        val stringBuilder = StringBuilder()
        try {
            BufferedReader(FileReader(file)).use { br ->
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    /**
     * Reads the file written by saveOfflineFieldData with the same line joining; a missing file
     * gives an empty string.
     */
    fun readOfflineFieldData(signId: String, zuid: String): String {
        val file = File(
            zuid.getZuidFolderPath() + File.separator + signId.toSafeFolderName() + File.separator + "offline_signed_field_data.txt"
        )
        val stringBuilder = StringBuilder()
        try {
            BufferedReader(FileReader(file)).use { br ->
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    /**
     * Null or empty input gives ""; otherwise form encoding applies, so "a b" becomes "a+b".
     */
    fun encodeParams(params: String?): String =
        if (params.orEmptyString()
                .length == 0
        )
            ""
        else
            try {
                URLEncoder.encode(params.orEmptyString(), "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                ""
            }

    /**
     * Returns null only when parser.txt is absent. A read error is printed, and whatever text was
     * read, possibly none, is still handed to the JSON parser.
     */
    fun readDocumentDetails(signId: String, zuid: String): DomainDocumentDetails? {

        val parserFile = File(
            zuid.getZuidFolderPath() + File.separator + signId.toSafeFolderName() + File.separator + "parser.txt"
        )

        if (!parserFile.exists()) return null

        val stringBuilder = StringBuilder()
        try {
            BufferedReader(FileReader(parserFile)).use { br ->
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return JsonUtil.getInstance().parseDocumentDetailsFromJson(stringBuilder.toString())
    }

    /**
     * The request folder is copied before the JSON is built, so a null JSON result still leaves
     * the copied files in the user folder while returning "failed". parser.txt is written after
     * the per-sign folder is created, which saveOfflineFieldData relies on.
     */
    fun saveDocumentForOffline(
        requestId: String,
        signId: String,
        documentDetails: DomainDocumentDetails?,
        pagePointSize: String,
        zuid:String
    ): String {
        return try {
            // Copy the downloaded document folder into the user's folder
            FileUtils.copy(
                File(getOrCreateFolder(requestId)),
                File(zuid.getZuidFolderPath() + File.separator + requestId)
            )

            // Creating Document Details Json

            val jsonString = JsonUtil.getInstance().constructJsonFromDocumentDetails(
                documentDetails,
                pagePointSize
            )
            if (jsonString == null) throw Exception("Invalid Document Details")

            var folder =
                File(zuid.getZuidFolderPath() + File.separator + signId.toSafeFolderName())
            if (!folder.exists()) folder.mkdirs()
            val file =
                File(zuid.getZuidFolderPath() + File.separator + signId.toSafeFolderName() + File.separator + "parser.txt")
            if (file.exists()) file.delete()
            file.createNewFile()

            FileOutputStream(file).use { fos ->
                fos.write(jsonString.toByteArray(Charsets.UTF_8))
                fos.flush()
            }
            "success"
        } catch (e: Exception) {
            Log.e("ZSSDKUtil", "makeAvailableOffline failed", e)
            "failed"
        }
    }


    /**
     * Suspends until the host calls one of the callbacks. A token is stored through setAuthToken
     * and the call returns "success"; an error returns the host's message. Resuming twice throws
     * IllegalStateException, and a host that never calls back leaves the caller suspended.
     */
    suspend fun fetchAuthToken(): String = suspendCoroutine { cont ->
        requestAccessToken(object : AccessTokenCallback {
            override fun onError(errorMessage: String) {
                cont.resume(errorMessage)
            }

            override fun onTokenReceived(token: String) {
                setAuthToken(token)
                cont.resume("success")
            }
        })
    }

    /**
     * Removes the Profile folder that holds the saved images, but the in-memory bitmaps stay, so
     * the getters keep returning them until they are replaced.
     */
    fun deleteProfileData(zuid: String) {
        val folder = File(zuid.getZuidFolderPath(), "Profile")
        if (folder.exists()) folder.deleteRecursively()
    }


    /**
     * Delegates to the host; the result may be null.
     */
    suspend fun fetchImage(): Bitmap? {
        return clientCallback.loadLogo()
    }

    /**
     * Writes to the per-sign folder, which getImage reads, not to the Profile folder used by
     * setInitialBitmap.
     */
    fun saveInitialImage(bitmap: Bitmap, signId: String, zuid: String) {
        bitmap.saveBitmapToSignFolder(signId, "initial.png", zuid)
    }

    /**
     * Roles 0, 1, 2, 4, 5 and 6 map to their own action types; any other value, such as 3, 7 or a
     * negative number, maps to the approver type.
     */
    fun getActionTypeForRole(role: Int): String {
        return when (role) {
            0 -> ActionType.SIGN.type
            1 -> ActionType.VIEW.type
            2 -> ActionType.INPERSONSIGN.type
            4 -> ActionType.WITNESSSIGN.type
            5 -> ActionType.WITNESS.type
            6 -> ActionType.MANAGE.type
            else -> ActionType.APPROVER.type
        }
    }

    /**
     * Writes the recipients' post parameters as UTF-8 to the per-sign offline file. The folder is
     * not created here, and createNewFile throws IOException when the parent is missing, so this
     * must run after saveDocumentForOffline has created it; otherwise it returns "failed".
     */
    fun saveOfflineFieldData(
        signId: String,
        recipientList: List<RecipientInfo>,
        zuid: String
    ): String {
        return try {
            val data = OthersSignDataPostParamProvider.getPostParams(recipientList, true)
                ?: throw Exception("Error while parsing Field Data")

            val cacheFile = File(zuid.getZuidFolderPath() +File.separator + signId.toSafeFolderName() +File.separator + "offline_signed_field_data.txt")

            if (cacheFile.exists()) cacheFile.delete()
            cacheFile.createNewFile()

            FileOutputStream(cacheFile).use { fos ->
                fos.write(data.toByteArray(Charsets.UTF_8))
                fos.flush()
            }
            "success"
        } catch (e: Exception) {
            "failed"
        }
    }

    /**
     * A non-null bitmap is also written to the Profile folder; a null one only clears the memory
     * copy.
     */
    fun setSignatureBitmap(bitmap: Bitmap?, userId: String) {
        signatureBitmap = bitmap
        if (bitmap != null) {
            saveBitmapToUserFolder("Profile", bitmap, "signature.png", userId)
        }
    }

    fun setInitialBitmap(bitmap: Bitmap?, userId: String) {
        initialBitmap = bitmap
        if (bitmap != null) {
            saveBitmapToUserFolder("Profile", bitmap, "initial.png", userId)
        }
    }

    fun setStampBitmap(bitmap: Bitmap?, userId: String) {
        stampBitmap = bitmap
        if (bitmap != null) {
            saveBitmapToUserFolder("Profile", bitmap, "stamp.png", userId)
        }
    }

    // Falls back to the copy saved in the user's profile folder
    fun getSignatureBitmap(zuid: String): Bitmap? =
        signatureBitmap ?: loadCachedBitmap("Profile", "signature.png", zuid)

    /**
     * Same fallback as the signature getter, reading initial.png from the Profile folder.
     */
    fun getInitialBitmap(zuid: String): Bitmap? =
        initialBitmap ?: loadCachedBitmap("Profile", "initial.png", zuid)

    /**
     * Returns the memory copy when present, otherwise stamp.png from the Profile folder, or null
     * when neither exists.
     */
    fun getStampBitmap(zuid: String): Bitmap? =
        stampBitmap ?: loadCachedBitmap("Profile", "stamp.png", zuid)

    /**
     * Writes signature.png to the per-sign folder that getImage reads with "Signature".
     */
    fun saveSignatureImage(bitmap: Bitmap, signId: String, zuid: String) {
        bitmap.saveBitmapToSignFolder(signId, "signature.png", zuid)
    }

    fun saveStampImage(bitmap: Bitmap, signId: String, zuid: String) {
        bitmap.saveBitmapToSignFolder(signId, "stamp.png", zuid)
    }

    /**
     * Dismisses and clears the held dialog only while it is showing; a dialog that is not showing
     * stays referenced.
     */
    fun dismissDialog() {
        progressDialog?.takeIf { it.isShowing }?.apply {
            dismiss()
            progressDialog = null
        }
    }

    private var progressDialog: AlertDialog? = null
}
