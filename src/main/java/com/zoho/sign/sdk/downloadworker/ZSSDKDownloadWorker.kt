/*
 * Downloads a document, certificate, version or attachment through the system DownloadManager from
 * a WorkManager job. createRequest packs the download options into input data. doWork registers a
 * completion receiver, reads the options back and calls enqueueDownload, which builds the URL from
 * the flags, adds auth headers and stores the returned download id in the SDK repository. When a
 * completion broadcast carries that stored id, the receiver checks the download's status, shows a
 * toast and unregisters itself. The worker reports success once the request is enqueued, and
 * DownloadManager carries on with the transfer.
 */
package com.zoho.sign.sdk.downloadworker

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.booleanOrFalse
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.stringOrEmpty
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import app.resources.IntResourceIds
import java.util.Locale

class ZSSDKDownloadWorker(context: Context, workerParameters: WorkerParameters): Worker(context, workerParameters) {

    /**
     * One receiver instance per worker. It is registered in doWork and removed either when its
     * download completes or when enqueueing throws.
     */
    private val downloadReceiver: DownloadCompleteReceiver = DownloadCompleteReceiver()
    /**
     * Shared SDK helper that supplies the auth token, the stateless auth value, the user agent,
     * the request source and the app version used for the request headers.
     */
    private val signSDKUtil: SignSdkUtil = SignSdkUtil.getInstance()

    private inner class DownloadCompleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent yields null and is ignored. A broadcast without the extra yields -1,
            // which matches only if the stored id is -1.
            val downloadId: Long? = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            val storedId = ZSSDK.getInstance().zssdkRepository.getDownloadId()

            if (downloadId != null && downloadId == storedId) {
                checkDownloadStatus()
                // Unregistering only on a match keeps the receiver listening through broadcasts
                // for unrelated downloads.
                applicationContext.unregisterReceiver(this)
            }
        }
    }

    @SuppressLint("Range")
    private fun checkDownloadStatus()  {
        // Reads downloadManager, which is assigned only in enqueueDownload. Calling this before
        // that throws UninitializedPropertyAccessException.
        val query = DownloadManager.Query().setFilterById(ZSSDK.getInstance().zssdkRepository.getDownloadId())
        val cursor = downloadManager.query(query)

        // The query filters on one id. If no row comes back, nothing is shown and only the cursor
        // is closed.
        if (cursor != null && cursor.moveToNext()) {
            val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

            val status = cursor.getInt(statusIndex)

            // Closed before the branch because only the status value is needed from the row.
            cursor.close()

            // Pending, running and paused statuses fall through with no toast and no reset of the
            // stored id.
            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    // Clearing the stored id to 0 means a later broadcast for this same download
                    // no longer matches. On failure the id is kept.
                    ZSSDK.getInstance().zssdkRepository.setDownloadId(0L)
                    applicationContext.showToast(applicationContext.getString(IntResourceIds.downloadCompletedMessage))
                }

                DownloadManager.STATUS_FAILED -> {
                    applicationContext.showToast(applicationContext.getString(IntResourceIds.downloadFailedMessage))
                }
            }
        } else {
            cursor?.close()
        }
    }

    private fun refreshSession() {
        // Blocks until fetchAuthToken finishes, so the header token read later is the value
        // after the refresh.
        runBlocking(Dispatchers.Default) {
            signSDKUtil.fetchAuthToken()
        }
    }

    /**
     * Picks the endpoint by precedence: attachment id, then version id, then merged file, then
     * certificate, host, signed-in document and finally guest. For example, isDCert with isHost
     * true skips the certificate branch and yields the host URL, and isDCert with isGuest true
     * yields the guest URL. Each format string receives the service URL first, then the ids in the
     * order passed.
     */
    private fun buildDownloadUrl(
        requestId: String,
        actionId: String,
        isDCert: Boolean,
        isGuest: Boolean,
        isHost: Boolean,
        versionId: String,
        documentId: String,
        attachmentId: String,
        downloadMergedFile: Boolean
    ): String {
        return if (attachmentId.isNotEmpty()) {
            buildAttachmentUrl(requestId, actionId, isGuest, isHost, attachmentId)
        } else if (versionId.isNotEmpty()) {
            // A version id alone gives the version URL. With a document id as well, documentId is
            // passed as a fourth format argument.
            if (documentId.isEmpty()) {
                refreshSession()
                val base = applicationContext.getString(IntResourceIds.versionDownloadUrl)
                String.format(
                    base,
                    ZSSDK.getInstance().zssdkRepository.getServiceUrl(),
                    requestId,
                    versionId
                )
            } else {
                refreshSession()
                val base = applicationContext.getString(IntResourceIds.versionDocumentDownloadUrl)
                String.format(
                    base,
                    ZSSDK.getInstance().zssdkRepository.getServiceUrl(),
                    requestId,
                    versionId,
                    documentId
                )
            }
        } else if (downloadMergedFile) {
            refreshSession()
            val base = applicationContext.getString(IntResourceIds.mergedDocumentDownloadUrl)
            String.format(base, ZSSDK.getInstance().zssdkRepository.getServiceUrl(), requestId)
        } else if (isDCert && !isGuest && !isHost) {
            refreshSession()
            val base = applicationContext.getString(IntResourceIds.certificateDownloadUrl)
            String.format(base, ZSSDK.getInstance().zssdkRepository.getServiceUrl(), requestId)
        } else if (isHost) {
            refreshSession()
            val base = applicationContext.getString(IntResourceIds.hostDocumentDownloadUrl)
            String.format(base, ZSSDK.getInstance().zssdkRepository.getServiceUrl(), requestId, actionId)
        } else if (!isGuest) {
            refreshSession()
            val base = applicationContext.getString(IntResourceIds.documentDownloadUrl)
            String.format(base, ZSSDK.getInstance().zssdkRepository.getServiceUrl(), requestId)
        } else {
            // The only branch here that skips refreshSession and uses the guest service URL
            // instead of the regular one.
            val base = applicationContext.getString(IntResourceIds.guestDocumentDownloadUrl)
            String.format(base, ZSSDK.getInstance().zssdkRepository.getGuestServiceUrlOrDefault(), requestId, actionId)
        }
    }

    private fun buildAttachmentUrl(
        requestId: String,
        actionId: String,
        isGuest: Boolean,
        isHost: Boolean,
        attachmentId: String
    ): String {
        val base: String
        // Guest is tested before host, so a request flagged as both builds the guest attachment
        // URL. The plain attachment URL omits actionId.
        return when {
            isGuest -> {
                base = applicationContext.getString(IntResourceIds.guestAttachmentDownloadUrl)
                String.format(base, ZSSDK.getInstance().zssdkRepository.getGuestServiceUrlOrDefault(), requestId, actionId, attachmentId)
            }
            isHost -> {
                refreshSession()
                base = applicationContext.getString(IntResourceIds.hostAttachmentDownloadUrl)
                String.format(base, ZSSDK.getInstance().zssdkRepository.getServiceUrl(), requestId, actionId, attachmentId)
            }
            else -> {
                refreshSession()
                base = applicationContext.getString(IntResourceIds.attachmentDownloadUrl)
                String.format(base, ZSSDK.getInstance().zssdkRepository.getServiceUrl(), requestId, attachmentId)
            }
        }
    }


    private fun enqueueDownload(
        docName: String,
        requestId: String,
        actionId: String,
        isZip: Boolean,
        isDCert: Boolean,
        isGuest: Boolean,
        isHost: Boolean,
        versionId: String,
        documentId: String,
        attachmentId: String,
        downloadMergedFile: Boolean,
    ) {
        try {
            // For a Locale of en_US the header is "en-US". An empty country gives "en".
            val localeLanguage = Locale.getDefault().language
            val localeCountry = Locale.getDefault().country

            // Also sets the MIME type and the saved file name. For example, docName "Contract"
            // with isZip false gives application/pdf saved as Contract.pdf in the public Downloads
            // directory.
            val extension = if (isZip) "zip" else "pdf"

            // Kept in the field so that checkDownloadStatus can query it later from the receiver.
            downloadManager = ContextCompat.getSystemService(applicationContext, DownloadManager::class.java) as DownloadManager

            // buildDownloadUrl may block here in refreshSession, so the token read for the headers
            // below is taken after any refresh.
            val request = DownloadManager.Request(
                Uri.parse(
                    buildDownloadUrl(
                        requestId,
                        actionId,
                        isDCert,
                        isGuest,
                        isHost,
                        versionId,
                        documentId,
                        attachmentId,
                        downloadMergedFile
                    )
                )
            )
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                .setTitle(docName)
                .setDescription(applicationContext.getString(IntResourceIds.downloadDescription))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setMimeType("application/$extension")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$docName.$extension")
                .addRequestHeader("buildNumber", signSDKUtil.appVersionCode.toString())
                .addRequestHeader("requestFrom", signSDKUtil.getRequestFrom())
                .addRequestHeader("User-Agent", signSDKUtil.userAgent)
                .addRequestHeader("Accept-Language", if (localeCountry.isEmpty()) localeLanguage else "$localeLanguage-$localeCountry")

            // The header choice depends only on the three flags, not on which URL branch was
            // taken. Host sends both Authorization and stateless_auth, guest sends only
            // stateless_auth, and every other combination sends only the Authorization token.
            if (isDCert && !isGuest && !isHost) {
                request.addRequestHeader("Authorization", "Zoho-oauthtoken ${signSDKUtil.authToken}")
            } else if (isHost) {
                request.addRequestHeader("Authorization", "Zoho-oauthtoken ${signSDKUtil.authToken}")
                request.addRequestHeader("stateless_auth", signSDKUtil.statelessAuth)
            } else if (!isGuest) {
                request.addRequestHeader("Authorization", "Zoho-oauthtoken ${signSDKUtil.authToken}")
            } else {
                request.addRequestHeader("stateless_auth", signSDKUtil.statelessAuth)
            }
            // The id returned by enqueue is the value onReceive compares against the broadcast's
            // extra.
            ZSSDK.getInstance().zssdkRepository.setDownloadId((ContextCompat.getSystemService(applicationContext, DownloadManager::class.java) as DownloadManager).enqueue(request))
        }catch (e : Exception){
            e.printStackTrace()
            // Any exception in the try block, including from URL building or enqueue, removes the
            // receiver because no completion broadcast for this job will arrive to do it.
            applicationContext.unregisterReceiver(downloadReceiver)
            // The toast is posted to the main executor because doWork runs on a background thread.
            ContextCompat.getMainExecutor(applicationContext).execute {
                applicationContext.showToast(applicationContext.getString(IntResourceIds.downloadFailedMessage))
            }
        }
    }

    /**
     * The receiver is registered before enqueueing so the completion broadcast cannot arrive
     * before it exists. The method returns success even when enqueueDownload caught an exception.
     */
    override fun doWork(): Result {
        // 4 = RECEIVER_NOT_EXPORTED
        ContextCompat.registerReceiver(
            applicationContext,
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            4
        )

        // These keys must match the ones createRequest writes, or the values come back absent.
        val documentName = inputData.getString(KEY_DOC_NAME).stringOrEmpty()
        val requestId = inputData.getString(KEY_REQUEST_ID).stringOrEmpty()
        val actionId = inputData.getString(KEY_ACTION_ID).stringOrEmpty()
        val versionId = inputData.getString(KEY_VERSION_ID).stringOrEmpty()
        val documentId = inputData.getString(KEY_DOCUMENT_ID).stringOrEmpty()
        val attachmentId = inputData.getString(KEY_ATTACHMENT_ID).stringOrEmpty()

        // Absent booleans default to false through getBoolean's default argument.
        enqueueDownload(
            docName = documentName,
            requestId = requestId,
            actionId = actionId,
            isZip = inputData.getBoolean(KEY_IS_ZIP, false),
            isDCert = inputData.getBoolean(KEY_IS_DOWNLOAD_CERTIFICATE, false).booleanOrFalse(),
            isGuest = inputData.getBoolean(KEY_IS_GUEST, false).booleanOrFalse(),
            isHost = inputData.getBoolean(KEY_IS_HOST, false).booleanOrFalse(),
            versionId = versionId,
            documentId = documentId,
            attachmentId = attachmentId,
            downloadMergedFile = inputData.getBoolean(DOWNLOAD_MERGED_FILE, false).booleanOrFalse()
        )

        return Result.success()
    }
    /**
     * These keys are shared by createRequest and doWork. Renaming a key on one side only makes
     * doWork read the default.
     */
    companion object {
        const val KEY_DOC_NAME = "document_name"
        const val KEY_REQUEST_ID = "request_id"
        const val KEY_ACTION_ID = "action_id"
        const val KEY_IS_ZIP = "is_zip_file"
        const val KEY_IS_DOWNLOAD_CERTIFICATE = "download_certificate"
        const val KEY_IS_GUEST = "Guest"
        const val KEY_IS_HOST = "is_host"
        const val KEY_VERSION_ID = "version_id"
        const val KEY_DOCUMENT_ID = "document_id"
        const val KEY_ATTACHMENT_ID = "attachment_id"
        const val DOWNLOAD_MERGED_FILE = "download_merged_file"

        /**
         * With every default, no attachment, version, merge, certificate, host or guest option is
         * set. doWork then builds the signed-in document URL and sends only the Authorization
         * header.
         */
        fun createRequest(
            documentName: String,
            requestId: String,
            actionId: String = "",
            isZipFile: Boolean = false,
            downloadCertificate: Boolean = false,
            isGuest: Boolean = false,
            isHost: Boolean = false,
            versionId: String = "",
            documentId: String = "",
            attachmentId: String = "",
            isDownloadMergedFile : Boolean = false,
        ): OneTimeWorkRequest {
            val data = Data.Builder()
                .putString(KEY_DOC_NAME, documentName)
                .putString(KEY_REQUEST_ID, requestId)
                .putString(KEY_ACTION_ID, actionId)
                .putString(KEY_VERSION_ID, versionId)
                .putString(KEY_DOCUMENT_ID, documentId)
                .putString(KEY_ATTACHMENT_ID, attachmentId)
                .putBoolean(KEY_IS_ZIP, isZipFile)
                .putBoolean(KEY_IS_GUEST, isGuest)
                .putBoolean(KEY_IS_HOST, isHost)
                .putBoolean(KEY_IS_DOWNLOAD_CERTIFICATE, downloadCertificate)
                .putBoolean(DOWNLOAD_MERGED_FILE, isDownloadMergedFile)
                .build()
            return OneTimeWorkRequest.Builder(ZSSDKDownloadWorker::class.java)
                .setInputData(data)
                .build()
        }
    }

    /**
     * Assigned in enqueueDownload and read by checkDownloadStatus when the matching broadcast
     * arrives.
     */
    private lateinit var downloadManager : DownloadManager
}
