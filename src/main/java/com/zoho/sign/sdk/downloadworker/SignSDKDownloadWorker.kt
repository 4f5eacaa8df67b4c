/*
 * Runs a WorkManager job that reads download parameters from its input data, picks an endpoint URL
 * from them, and hands the file to Android's DownloadManager with client and authorization
 * headers. The companion buildRequest writes the same data keys that doWork reads, so the two must
 * stay in step. Before most non-guest URLs are built, the session is refreshed synchronously, so
 * the token read afterwards for the Authorization header is the refreshed one. The id of the
 * enqueued download is saved in preferences, and a receiver registered in doWork matches the
 * completion broadcast against that id, shows a status toast and unregisters itself.
 */
package com.zoho.sign.sdk.downloadworker

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import strings.ErrorMessages
import com.zoho.sign.sdk.preferences.SignSDKPreference
import utils.SignSDKUtils
import session.ContextHolder
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SignSDKDownloadWorker (context: Context, workerParameters: WorkerParameters):Worker(context,workerParameters){

    /**
     * Preferences hold the service URLs and the last enqueued download id, which links
     * enqueueDownload to the broadcast receiver.
     */
    private val preferences = SignSDKPreference.getInstance()
    /**
     * Supplies session refresh and every header value added to the download request.
     */
    private val apiClient = ContextHolder.getInstance()

    /**
     * Assigned only in enqueueDownload; reading it before that throws, so handleDownloadStatus
     * relies on enqueueDownload having run first.
     */
    private lateinit var downloadManager: DownloadManager

    /**
     * One-shot listener: it handles only the broadcast whose id equals the stored id, then
     * unregisters itself, so other downloads' completions are ignored.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives a null id, and a missing extra gives -1L; neither equals a real
            // stored id, so both are ignored.
            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // The id is read from preferences at receive time, so if another worker has stored a
            // newer id since, this download's broadcast no longer matches.
            if (downloadId == preferences.getDocumentDownloadId()) {
                handleDownloadStatus()
                applicationContext.unregisterReceiver(this)
            }
        }
    }


    /**
     * Suppresses the lint warning that getColumnIndex may return -1.
     */
    @SuppressLint("Range")
    private fun handleDownloadStatus() {
        val query = DownloadManager.Query().setFilterById(preferences.getDocumentDownloadId())
        val cursor: Cursor? = downloadManager.query(query)
        // On a fresh cursor moveToNext lands on the first row; an empty result skips the toasts
        // but still closes the cursor.
        if (cursor != null && cursor.moveToNext()) {
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            // Pending, running or paused statuses produce no toast.
            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    SignSDKUtils.showToast(applicationContext, applicationContext.getString(ErrorMessages.DOWNLOAD_COMPLETE))
                }
                DownloadManager.STATUS_FAILED -> {
                    SignSDKUtils.showToast(applicationContext, applicationContext.getString(ErrorMessages.DOWNLOAD_FAILED))
                }

            }
        }
        cursor?.close()
    }

    /**
     * Blocks until the refresh on Dispatchers.Default finishes, so the header token read later is
     * the value after the refresh.
     */
    private fun launchSessionRefresh() {
        // The worker's background thread waits here until refreshSession returns.
        runBlocking(Dispatchers.Default) {
            apiClient.refreshSession()
        }
    }

    /**
     * Precedence: attachment, then version, then merged file, then certificate (only when neither
     * guest nor host), then host, then plain document, and guest last. For example,
     * downloadCertificate=true with isHost=true skips the certificate URL and yields
     * HOST_DOCUMENT_URI.
     */
    private fun buildDownloadUrl(requestId:String,actionId:String,downloadCertificate:Boolean, isGuest:Boolean, isHost:Boolean,versionId:String,documentId:String,attachmentId:String,isDownloadMergedFile:Boolean):String {

        return if(attachmentId.isNotEmpty()) {
            buildDocumentUrl(requestId, actionId, isGuest, isHost, attachmentId)
        }
        else {
            // A version download refreshes the session whatever the guest flag is. An empty
            // documentId selects the three-argument DOCUMENT_BY_ID_URI format (service URL,
            // requestId, versionId); otherwise documentId is appended as a fourth argument.
            if(versionId.isNotEmpty()) {
                val docIdIsEmpty = documentId.isEmpty()
                launchSessionRefresh()
                if(docIdIsEmpty) {
                    String.format(applicationContext.getString(ErrorMessages.DOCUMENT_BY_ID_URI),preferences.getServiceUrl(),requestId,versionId)
                }
                else
                    String.format(applicationContext.getString(ErrorMessages.VERSION_DOCUMENT_URI),preferences.getServiceUrl(),requestId,versionId,documentId)
            }
            else {
                // Merged-file downloads ignore the certificate, host and guest flags entirely.
                if(isDownloadMergedFile) {
                    launchSessionRefresh()
                    String.format(applicationContext.getString(ErrorMessages.MERGED_FILE_URI),preferences.getServiceUrl(),requestId)
                }
                else {
                    if (downloadCertificate && !isGuest && !isHost) {
                        launchSessionRefresh()
                        String.format(applicationContext.getString(ErrorMessages.CERTIFICATE_URI), preferences.getServiceUrl(), requestId)
                    } else {
                        if (isHost) {
                            launchSessionRefresh()
                            String.format(
                                applicationContext.getString(ErrorMessages.HOST_DOCUMENT_URI),
                                preferences.getServiceUrl(),
                                requestId,
                                actionId
                            )
                        } else {
                            // Only the guest path skips the refresh, and it uses the guest service
                            // URL plus actionId.
                            if (!isGuest) {
                                launchSessionRefresh()
                                String.format(applicationContext.getString(ErrorMessages.DOCUMENT_URI),preferences.getServiceUrl(),requestId)
                            }
                            else
                                String.format(applicationContext.getString(ErrorMessages.GUEST_DOCUMENT_URI),preferences.getGuestServiceUrl(),requestId,actionId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Guest and host attachment URLs carry actionId, while the plain attachment URL omits it; only
     * the guest branch skips the session refresh.
     */
    private fun buildDocumentUrl(requestId:String,actionId:String,isGuest:Boolean, isHost:Boolean,attachmentId:String):String {
       return if(isGuest) {
            String.format(applicationContext.getString(ErrorMessages.GUEST_ATTACHMENT_URI),preferences.getGuestServiceUrl(),requestId,actionId,attachmentId)
        } else {
            launchSessionRefresh()
            if(isHost) {
                String.format(applicationContext.getString(ErrorMessages.HOST_ATTACHMENT_URI),preferences.getServiceUrl(),requestId,actionId,attachmentId)
            } else {
                String.format(applicationContext.getString(ErrorMessages.ATTACHMENT_URI),preferences.getServiceUrl(),requestId,attachmentId)
            }
        }
    }

    private fun enqueueDownload(
        documentName:String,
        requestId:String,
        actionId:String,
        numberOfDocument:Int,
        downloadCertificate:Boolean,
        isGuest:Boolean,
        isHost:Boolean,
        versionId:String,
        documentId:String,
        attachmentId:String,
        isDownloadMergedFile:Boolean
    ) {
        try {

            val locale_lang = Locale.getDefault().language
            val locale_country = Locale.getDefault().country
            // Example: numberOfDocument=3 gives "zip"; 1 or 0 gives "pdf".
            val fileExtension = if(numberOfDocument > 1) "zip" else"pdf"
            // Stored in the field so handleDownloadStatus can query the same service later.
            downloadManager = ContextCompat.getSystemService(applicationContext,DownloadManager::class.java) as DownloadManager
            // buildDownloadUrl runs first and may refresh the session before the headers are read.
            // A name "Contract" with 2 documents saves to Downloads/Contract.zip. Accept-Language
            // becomes "en-US", or just "en" when the locale has no country.
            val request = DownloadManager.Request(Uri.parse(buildDownloadUrl(requestId,actionId,downloadCertificate,isGuest,isHost,versionId,documentId,attachmentId,isDownloadMergedFile)))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setTitle(documentName)
                .setDescription(applicationContext.getString(ErrorMessages.DOWNLOAD_DESCRIPTION))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setMimeType(if(numberOfDocument > 1) "application/zip" else "application/pdf") //Setting the MIME Type of the document.
                //setting download file path here
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, documentName+"."+fileExtension)
                .addRequestHeader("buildNumber", apiClient.buildNumber().toString())
                .addRequestHeader("requestFrom", apiClient.requestFrom())
                .addRequestHeader("User-Agent", apiClient.userAgent())
                .addRequestHeader("Accept-Language", if (locale_country.isEmpty()) locale_lang else "$locale_lang-$locale_country")

            // Header choice follows the same flags as the URL choice: certificate and other
            // non-guest requests send the OAuth token, host sends both headers, and guest sends
            // only stateless_auth. Attachment, version and merged downloads also follow these
            // flags.
            if(downloadCertificate && !isGuest && !isHost)
                request.addRequestHeader("Authorization", "Zoho-oauthtoken ${apiClient.accessToken()}")
            else {
                if(isHost) {
                    request.addRequestHeader("Authorization", "Zoho-oauthtoken ${apiClient.accessToken()}")
                    request.addRequestHeader("stateless_auth", apiClient.statelessAuth())
                } else {
                    if(!isGuest)
                        request.addRequestHeader("Authorization", "Zoho-oauthtoken ${apiClient.accessToken()}")
                    else
                        request.addRequestHeader("stateless_auth", apiClient.statelessAuth())
                }
            }



            // get download service and enqueue request
            preferences.setDocumentDownloadId((ContextCompat.getSystemService(applicationContext,DownloadManager::class.java) as DownloadManager).enqueue(request))

        } catch (e:Exception){
            // Exceptions from building or enqueuing end here; doWork still reports success, but the
            // user is told the download failed.
            e.printStackTrace()
            // No completion broadcast will arrive for a failed enqueue, so the receiver registered
            // in doWork is removed here.
            applicationContext.unregisterReceiver(downloadCompleteReceiver)
            // The toast is posted to the main thread because this code runs on the worker's
            // background thread.
            ContextCompat.getMainExecutor(applicationContext).execute {
                SignSDKUtils.showToast(applicationContext, applicationContext.getString(ErrorMessages.DOWNLOAD_FAILED))
            }
        }

    }

    /**
     * The receiver is registered on the application context before enqueueing, so a fast
     * completion cannot be missed, and it outlives this worker.
     */
    override fun doWork(): Result {
        applicationContext.registerReceiver(downloadCompleteReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        val documentName =SignSDKUtils.stringOrDefault(this.inputData.getString("document_name"))
        val requestId = SignSDKUtils.stringOrDefault(this.inputData.getString("request_id"))
        val actionId = SignSDKUtils.stringOrDefault(this.inputData.getString("action_id"))
        val versionId = SignSDKUtils.stringOrDefault(this.inputData.getString("version_id"))
        val documentId = SignSDKUtils.stringOrDefault(this.inputData.getString("document_id"))
        val attachmentId = SignSDKUtils.stringOrDefault(this.inputData.getString("attachment_id"))
        // Absent keys fall back to 0 or false here. With 0 documents, the file is still treated as
        // a single PDF.
        val noOfDoc = SignSDKUtils.intOrDefault(this.inputData.getInt("no_of_document",0))
        val downloadCertificate = SignSDKUtils.booleanOrDefault(this.inputData.getBoolean("download_certificate",false))
        val isDownloadMergedFile = SignSDKUtils.booleanOrDefault(this.inputData.getBoolean("download_merged_file",false))
        // The key "Guest" is capitalised differently from the others and must match the key used
        // in buildRequest.
        val isGuest = SignSDKUtils.booleanOrDefault(this.inputData.getBoolean("Guest",false))
        val isHost = SignSDKUtils.booleanOrDefault(this.inputData.getBoolean("is_host",false))

        enqueueDownload(documentName, requestId, actionId, noOfDoc, downloadCertificate, isGuest, isHost,versionId,documentId,attachmentId,isDownloadMergedFile)
        // Reports success once enqueueing has been attempted, whether or not it succeeded; the
        // download itself finishes later.
        return Result.success()
    }

    companion object {

        /**
         * The defaults give a single PDF download of the plain document for a non-guest, non-host
         * user. Each value is stored under the key doWork reads.
         */
        fun buildRequest(documentName: String,requestId: String, actionId: String = "",noOfDoc:Int = 1,downloadCertificate:Boolean = false, isGuest:Boolean = false, isHost:Boolean = false,versionId:String = "",documentId:String="",attachmentId:String="",isDownloadMergedFile:Boolean=false): OneTimeWorkRequest {

            val builder = Data.Builder()
            builder.putString("document_name",documentName)
                .putString("request_id", requestId)
                .putString("action_id", actionId)
                .putString("version_id", versionId)
                .putString("document_id", documentId)
                .putString("attachment_id", attachmentId)
                .putInt("no_of_document", noOfDoc)
                .putBoolean("Guest", isGuest)
                .putBoolean("is_host", isHost)
                .putBoolean("download_certificate", downloadCertificate)
                .putBoolean("download_merged_file", isDownloadMergedFile)
            // No constraints or backoff are set; the caller must enqueue the returned request with
            // WorkManager.
            return OneTimeWorkRequest.Builder(SignSDKDownloadWorker::class.java).apply {
                    setInputData(builder.build())
                }.build()
        }
    }
}
