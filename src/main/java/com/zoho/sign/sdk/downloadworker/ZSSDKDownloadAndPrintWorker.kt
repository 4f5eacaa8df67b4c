package com.zoho.sign.sdk.downloadworker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.callback.ProgressListener
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.util.SignSdkUtil
import app.editor.BundleEvents
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.DrawableRes
import app.resources.IntResourceIds
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

/**
 * A [CoroutineWorker] responsible for handling the download of documents and completion certificates,
 * and optionally printing them.
 * <h2>Overview</h2>
 * The `ZSSDKDownloadAndPrintWorker` class handles the download of documents, completion certificates,
 * and the process of printing them. It interacts with the ZSSDK API to facilitate these operations and
 * uses notifications to inform the user about the progress and completion of the download.
 * <h2>Features</h2>
 * - **Download Documents**: Supports downloading documents with or without completion certificates.
 * - **Download Completion Certificates**: Supports downloading completion certificates separately or
 *   along with documents.
 * - **Progress Notifications**: Provides real-time progress notifications to the user.
 * - **Printing**: Initiates printing of downloaded documents and certificates.
 * - **Network Check**: Verifies network connectivity before enqueuing the work.
 * @param context The context passed to the worker.
 * @param params Worker parameters passed to the worker.
 * @see [CoroutineWorker] for more information about coroutine-based workers.
 */
class ZSSDKDownloadAndPrintWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    /**
     * An instance of [ZSSDK] used to interact with the ZSSDK API.
     */
    private val zssdk: ZSSDK = ZSSDK.getInstance()

    /**
     * A [SignSdkUtil] instance to access various SDK resources and utilities.
     */
    private val resources: SignSdkUtil = SignSdkUtil.getInstance()

    /**
     * A [NotificationManager] to manage notifications related to the download and print process.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * A [NotificationCompat.Builder] used to create and display notifications.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * Responsible for initiating the printing process of a document or completion certificate.
     *
     * @param action The print action specifying the type of print operation (document or completion certificate).
     * @param docUrl The file path to the document or completion certificate.
     * @param fileName The name of the file to be printed.
     * @param completionCertificateUrl Optional file path to the completion certificate, if applicable.
     */
    private suspend fun showDocumentPrintIntent(
        action: String,
        docUrl: String,
        fileName: String,
        completionCertificateUrl: String?,
    ) {
        // The three bundle keys here are the same ones the download methods below fill in.
        // Whatever handles the emitted bundle sees one layout whether the file was cached or just
        // downloaded, so change the keys in every place together.
        val bundle = Bundle()
        bundle.putString(
            if (action == "com.zohoSign.print_completion_certificate") {
                "download_completion_certificate_result"
            } else {
                "download_document_result"
            },
            docUrl,
        )
        bundle.putString("download_document_name", fileName)
        completionCertificateUrl?.let {
            bundle.putString(
                "download_completion_certificate_result",
                it,
            )
        }

        // Only this exact action string goes to emitSavedBundle. Any other action, including
        // "com.zohoSign.print_document", goes to emitRestoredBundle.
        if (action == "com.zohoSign.print_completion_certificate") {
            BundleEvents.emitSavedBundle(bundle)
        } else {
            BundleEvents.emitRestoredBundle(bundle)
        }
    }

    /**
     * Displays a progress notification while downloading a file.
     *
     * @param uuid The unique identifier for the download work request.
     * @param fileName The name of the file being downloaded.
     */
    private fun showProgressNotification(
        uuid: UUID,
        fileName: String,
    ) {
        // The channel is created before the first notify of each download. Its id is the package
        // name, which is the same channel id every builder in this class passes.
        createNotificationChannel()
        notificationBuilder =
            NotificationCompat.Builder(applicationContext, applicationContext.packageName)
                .setSmallIcon(DrawableRes.download)
                .setContentTitle(fileName)
                .setContentText(resources.getStringResource(IntResourceIds.downloading))
                .setPriority(1)
                .setCategory("service")
                .setProgress(100, 0, true)
                .addAction(
                    DrawableRes.cancel_x,
                    resources.getStringResource(IntResourceIds.cancel),
                    createCancelIntent(uuid),
                )
        // Every notification of this worker uses id 2. Each call therefore replaces the one shown
        // before, and cancelNotification removes whichever is current.
        notificationManager.notify(2, notificationBuilder.build())
    }

    /**
     * Displays a notification indicating the completion of the download process.
     *
     * @param fileName The name of the file that was downloaded.
     */
    private fun showCompletedNotification(fileName: String) {
        notificationBuilder =
            NotificationCompat.Builder(applicationContext, applicationContext.packageName)
                .setContentTitle(fileName)
                .setContentText(resources.getStringResource(IntResourceIds.downloadCompleted))
                .setSmallIcon(DrawableRes.download)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setPriority(0)
                .setCategory("service")
        notificationManager.notify(2, notificationBuilder.build())
    }

    /**
     * Displays a notification indicating an error or cancellation during the download process.
     *
     * @param fileName The name of the file that was being downloaded.
     * @param reason The reason for failure or cancellation.
     */
    private fun showErrorNotification(
        fileName: String,
        reason: String,
    ) {
        notificationBuilder =
            NotificationCompat.Builder(applicationContext, applicationContext.packageName)
                .setContentTitle(fileName)
                .setContentText(reason)
                .setSmallIcon(DrawableRes.download)
                .setPriority(0)
                .setCategory("service")
                .setOnlyAlertOnce(true)
                .setOngoing(false)
                .setAutoCancel(true)
        notificationManager.notify(2, notificationBuilder.build())
    }

    /**
     * Updates the progress of the download in the notification.
     *
     * @param percentage The current download progress as a percentage.
     * @param uuid The unique identifier for the download work request.
     * @param fileName The name of the file being downloaded.
     */
    private fun updateProgressNotification(
        percentage: Int,
        uuid: UUID,
        fileName: String,
    ) {
        notificationBuilder =
            NotificationCompat.Builder(applicationContext, applicationContext.packageName)
                .setContentTitle(fileName)
                .setContentText(resources.getStringResource(IntResourceIds.downloading))
                .setSmallIcon(DrawableRes.download)
                .setOnlyAlertOnce(true)
                .setPriority(1)
                .setCategory("service")
                .setProgress(100, percentage, false)
                .addAction(
                    DrawableRes.cancel_x,
                    resources.getStringResource(IntResourceIds.cancel),
                    createCancelIntent(uuid),
                )
        notificationManager.notify(2, notificationBuilder.build())
    }

    /**
     * Cancels the notification currently being displayed for this worker.
     */
    private fun cancelNotification() {
        notificationManager.cancel(2)
    }

    /**
     * Creates the notification channel used by this worker's notifications.
     */
    private fun createNotificationChannel() {
        val name = "Download and Print Service Notifications"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel =
            NotificationChannel(applicationContext.packageName, name, importance).apply {
                description = resources.getStringResource(IntResourceIds.channelDescription)
                lightColor = Color.BLUE
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Creates a [PendingIntent] for cancelling the current work.
     *
     * @param uuid The unique identifier for the work request.
     * @return A [PendingIntent] for cancelling the work.
     */
    private fun createCancelIntent(uuid: UUID): PendingIntent {
        val intent = Intent(applicationContext, NotificationActionReceiver::class.java)
        // The receiver gets the work id as a string under "cancel_uuid". This is the id of the
        // work that the cancel action refers to.
        intent.setAction("com.zohoSign.cancel_download")
        intent.putExtra("cancel_uuid", uuid.toString())
        // The request code comes from the work id, so each work id gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras when the same code is reused. Android 12 and
        // later require the mutability flag.
        return PendingIntent.getBroadcast(
            applicationContext,
            uuid.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /**
     * Downloads the completion certificate of a request from the server and hands it to printing.
     *
     * @param requestId The ID of the request whose completion certificate is downloaded.
     * @param requestName The name to be displayed in notifications and passed as the document name.
     * @param uuid The unique identifier for the download work request.
     * @param needToAppendDocument Whether the locally stored document is passed along with the downloaded certificate.
     * @return A [ListenableWorker.Result] indicating the result of the download operation.
     */
    private suspend fun downloadDocument(
        requestId: String,
        requestName: String,
        uuid: UUID,
        needToAppendDocument: Boolean,
    ): ListenableWorker.Result {
        val progressJob = Job()
        val response =
            zssdk.zssdkRepository
                .downloadDocument(
                    requestId,
                    object : ProgressListener {
                        override fun downloadProgress(
                            percentage: Int,
                            uploadId: String,
                        ) {
                            // Each progress callback launches its own coroutine on a new scope
                            // that is not tied to this worker. The ensureActive inside checks that
                            // new scope, not the worker.
                            CoroutineScope(Dispatchers.Default + progressJob).launch {
                                coroutineContext.ensureActive()
                                updateProgressNotification(percentage, uuid, requestName)
                            }
                        }
                    },
                )
        withContext(NonCancellable) { progressJob.cancelAndJoin() }
        // If the worker was stopped while the download ran, this throws CancellationException. The
        // catch in doWork then shows the "cancelled" message instead of a result.
        coroutineContext.ensureActive()

        if (response is Failure<*>) {
            // A failed download is not retried. The work ends as failed, and an error notice
            // replaces the progress notification.
            response.e.printStackTrace()
            showErrorNotification(
                fileName = requestName,
                reason = resources.getStringResource(IntResourceIds.downloadFailed),
            )
            return ListenableWorker.Result.failure()
        } else {
            // The progress notification is removed before the completion notice is posted under
            // the same id 2.
            cancelNotification()
            showCompletedNotification(requestName)
            val bundle = Bundle()
            // The cached file is attached only when asked. Its path follows the same
            // "<requestId>.pdf" naming as doWork, which checked that the file exists before
            // calling here.
            if (needToAppendDocument) {
                bundle.putString(
                    "download_document_result",
                    File(
                        resources.getCacheFolderPath(),
                        "$requestId.pdf",
                    ).path,
                )
            }
            bundle.putString(
                "download_completion_certificate_result",
                (response as Success<*>).data as String?,
            )
            bundle.putString(
                "download_document_name",
                requestName,
            )
            // A bundle that carries both files goes to emitRestoredBundle. A bundle with only the
            // downloaded file goes to emitSavedBundle.
            if (needToAppendDocument) {
                BundleEvents.emitRestoredBundle(bundle)
            } else {
                BundleEvents.emitSavedBundle(bundle)
            }
            return ListenableWorker.Result.success()
        }
    }

    /**
     * Downloads the document of a request from the server and hands it to printing.
     *
     * @param requestId The ID of the request whose document is downloaded.
     * @param requestName The name to be displayed in notifications and passed as the document name.
     * @param uuid The unique identifier for the download work request.
     * @param withCompletionCertificate Whether the document is downloaded together with the completion certificate.
     * @param needToAppendCompletionCertificate Whether the locally stored completion certificate is passed along with the document.
     * @return A [ListenableWorker.Result] indicating the result of the download operation.
     */
    private suspend fun downloadCompletionCertificate(
        requestId: String,
        requestName: String,
        uuid: UUID,
        withCompletionCertificate: Boolean,
        needToAppendCompletionCertificate: Boolean,
    ): ListenableWorker.Result {
        val progressJob = Job()
        val response =
            zssdk.zssdkRepository
                .downloadCompletionCertificate(
                    requestId,
                    withCompletionCertificate,
                    object : ProgressListener {
                        override fun downloadProgress(
                            percentage: Int,
                            uploadId: String,
                        ) {
                            CoroutineScope(Dispatchers.Default + progressJob).launch {
                                coroutineContext.ensureActive()
                                updateProgressNotification(percentage, uuid, requestName)
                            }
                        }
                    },
                )
        withContext(NonCancellable) { progressJob.cancelAndJoin() }
        coroutineContext.ensureActive()
        if (response is Failure<*>) {
            response.e.printStackTrace()
            showErrorNotification(
                fileName = requestName,
                reason = resources.getStringResource(IntResourceIds.downloadFailed),
            )
            return ListenableWorker.Result.failure()
        } else {
            cancelNotification()
            showCompletedNotification(requestName)
            val bundle = Bundle()
            bundle.putString(
                "download_document_result",
                (response as Success<*>).data as String?,
            )
            // Adds the cached file named "<requestId>_completion_certificate.pdf". doWork only
            // asks for it after finding that file in the offline directory.
            if (needToAppendCompletionCertificate) {
                bundle.putString(
                    "download_completion_certificate_result",
                    File(
                        resources.getCacheFolderPath(),
                        "${requestId}_completion_certificate.pdf",
                    ).path,
                )
            }
            bundle.putString(
                "download_document_name",
                requestName,
            )
            // This method always emits through emitRestoredBundle, whether or not a second file
            // was attached.
            BundleEvents.emitRestoredBundle(bundle)
            return ListenableWorker.Result.success()
        }
    }

    /**
     * Constructs the file name based on the type of download (document, completion certificate, etc.).
     *
     * @param fileName The base name of the file.
     * @param isCompletionCertificateOnly Whether only the completion certificate is being downloaded.
     * @param isWithCompletionCertificate Whether the download includes the completion certificate.
     * @return The fully constructed file name.
     */
    private fun getFullFileName(
        fileName: String,
        isCompletionCertificateOnly: Boolean,
        isWithCompletionCertificate: Boolean,
    ): String {
        // The certificate-only flag wins when both flags are true. For "42": certificate only
        // gives "42_completion_certificate.pdf", with certificate gives
        // "42_with_completion_certificate.pdf", and neither gives "42.pdf".
        return if (isCompletionCertificateOnly) {
            "${fileName}_completion_certificate.pdf"
        } else if (isWithCompletionCertificate) {
            "${fileName}_with_completion_certificate.pdf"
        } else {
            "$fileName.pdf"
        }
    }

    /**
     * Provides the notification shown while this work runs in the foreground.
     *
     * @return A [ForegroundInfo] carrying the downloading notification.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        createNotificationChannel()
        val notification =
            NotificationCompat.Builder(applicationContext, applicationContext.packageName)
                .setSmallIcon(DrawableRes.download)
                .setContentTitle(inputData.getString("request_name"))
                .setContentText(resources.getStringResource(IntResourceIds.downloading))
                .setCategory("service")
                .build()
        return ForegroundInfo(2, notification)
    }

    /**
     * Executes the main work of the worker, handling document and completion certificate downloads,
     * and managing UI notifications.
     *
     * @return A [ListenableWorker.Result] indicating the result of the work operation.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        // A missing id or name fails the work at once, before any notification is shown.
        val requestId = inputData.getString("request_id") ?: return ListenableWorker.Result.failure()
        val requestName = inputData.getString("request_name") ?: return ListenableWorker.Result.failure()
        val isWithCompletionCertificate =
            inputData.getBoolean(
                "download_with_completion_certificate",
                false,
            )
        val isCompletionCertificateOnly =
            inputData.getBoolean(
                "download_completion_certificate_alone",
                false,
            )
        // The same suffix rule names both the cached file (from the id) and the displayed name
        // (from the name). For example, id "42" and name "Lease" with a certificate give
        // "42_with_completion_certificate.pdf" and "Lease_with_completion_certificate.pdf".
        val fullRequestId =
            getFullFileName(
                fileName = requestId,
                isCompletionCertificateOnly = isCompletionCertificateOnly,
                isWithCompletionCertificate = isWithCompletionCertificate,
            )
        val destinationFile = File(resources.getCacheFolderPath(), fullRequestId)
        val fileName =
            getFullFileName(
                fileName = requestName,
                isCompletionCertificateOnly = isCompletionCertificateOnly,
                isWithCompletionCertificate = isWithCompletionCertificate,
            )
        try {
            val completionCertificateStorageDir = resources.getCacheFolderPath()
            // When the combined flag is set, the certificate-only flag is not consulted here. The
            // cache is checked in this order: the combined file, then both separate files, then
            // either one alone. Only what is missing is downloaded, and a full download happens
            // only when nothing is cached.
            if (isWithCompletionCertificate) {
                val completeDocumentWithCompletionCertificate =
                    File(
                        completionCertificateStorageDir,
                        "${requestId}_with_completion_certificate.pdf",
                    )

                val completeDocumentFile = File(completionCertificateStorageDir, "$requestId.pdf")

                val completionCertificate =
                    File(
                        completionCertificateStorageDir,
                        "${requestId}_completion_certificate.pdf",
                    )

                val completionCertificateRequestName = "${requestName}_completion_certificate"
                val withCompletionCertificateRequestName = "${requestName}_with_completion_certificate"

                // A cached file is handed to printing without a network call or any notification,
                // and the work ends as success.
                if (completeDocumentWithCompletionCertificate.exists()) {
                    showDocumentPrintIntent(
                        action = "com.zohoSign.print_document",
                        docUrl =
                            completeDocumentWithCompletionCertificate.path,
                        fileName = fileName,
                        completionCertificateUrl = null,
                    )
                } else if (completeDocumentFile.exists() && completionCertificate.exists()) {
                    showDocumentPrintIntent(
                        action = "com.zohoSign.print_document",
                        docUrl = completeDocumentFile.path,
                        fileName = fileName,
                        completionCertificateUrl = completionCertificate.path,
                    )
                } else if (completionCertificate.exists()) {
                    // The cached part's path is attached to the part that is downloaded now, so
                    // the user gets both files.
                    showProgressNotification(id, requestName)
                    return downloadCompletionCertificate(
                        requestId = requestId,
                        requestName = requestName,
                        uuid = id,
                        withCompletionCertificate = false,
                        needToAppendCompletionCertificate = true,
                    )
                } else if (completeDocumentFile.exists()) {
                    // The notification and the bundle carry the name with the
                    // "_completion_certificate" suffix, not the plain request name.
                    showProgressNotification(
                        uuid = id,
                        fileName = completionCertificateRequestName,
                    )
                    return downloadDocument(
                        requestId = requestId,
                        requestName = completionCertificateRequestName,
                        uuid = id,
                        needToAppendDocument = true,
                    )
                } else {
                    showProgressNotification(
                        uuid = id,
                        fileName = withCompletionCertificateRequestName,
                    )
                    return downloadCompletionCertificate(
                        requestId = requestId,
                        requestName = withCompletionCertificateRequestName,
                        uuid = id,
                        withCompletionCertificate = true,
                        needToAppendCompletionCertificate = false,
                    )
                }
            } else {
                // Without the combined flag, a single file named by getFullFileName is reused if
                // it is already in the offline directory.
                if (destinationFile.exists()) {
                    val action =
                        if (isCompletionCertificateOnly) {
                            "com.zohoSign.print_completion_certificate"
                        } else {
                            "com.zohoSign.print_document"
                        }
                    showDocumentPrintIntent(
                        action = action,
                        docUrl = destinationFile.path,
                        fileName = fileName,
                        completionCertificateUrl = null,
                    )
                } else {
                    // Certificate-only work uses downloadDocument here and plain document work
                    // uses downloadCompletionCertificate. Both pass false for appending, so the
                    // bundle holds only the downloaded path.
                    showProgressNotification(uuid = id, fileName = fileName)
                    if (isCompletionCertificateOnly) {
                        return downloadDocument(
                            requestId = requestId,
                            requestName = fileName,
                            uuid = id,
                            needToAppendDocument = false,
                        )
                    } else {
                        return downloadCompletionCertificate(
                            requestId = requestId,
                            requestName = fileName,
                            uuid = id,
                            withCompletionCertificate = false,
                            needToAppendCompletionCertificate = false,
                        )
                    }
                }
            }

            // This line is reached only when a cached file was handed to printing. Every download
            // path returns from inside its branch.
            return ListenableWorker.Result.success()
        } catch (e: Exception) {
            // A CancellationException, thrown by ensureActive after the worker is stopped, is
            // reported as "cancelled". Every other exception is reported as "failed". In both
            // cases the work ends as failed, not retried.
            e.printStackTrace()
            // Any progress notification still shown is removed before the error notice is posted
            // under id 2.
            cancelNotification()
            showErrorNotification(
                fileName = fileName,
                reason =
                    resources.getStringResource(
                        if (e is CancellationException) {
                            IntResourceIds.downloadCancelled
                        } else {
                            IntResourceIds.downloadFailed
                        },
                    ),
            )
            return ListenableWorker.Result.failure()
        }
    }

    companion object {
        /**
         * Enqueues a new download and print worker.
         *
         * @param context The context used to enqueue the work.
         * @param requestId The ID of the document to be downloaded.
         * @param requestName The name of the document to be displayed in notifications.
         * @param isWithCompletionCertificate Whether the download includes the completion certificate.
         * @param isForOnlyCompletionCertificate Whether only the completion certificate is being downloaded.
         */
        fun enqueueWork(
            context: Context,
            requestId: String,
            requestName: String,
            isWithCompletionCertificate: Boolean = false,
            isForOnlyCompletionCertificate: Boolean = false,
        ) {
            // Connectivity is checked only here, at enqueue time. Without a connection nothing is
            // enqueued, even when the file is already cached, and only a toast is shown.
            if (!isNetworkConnected()) {
                context.showDefaultToast()
                return
            }

            val workManager = WorkManager.getInstance(context)
            val workData =
                Data.Builder()
                    .putString("request_id", requestId)
                    .putString("request_name", requestName)
                    .putBoolean("download_with_completion_certificate", isWithCompletionCertificate)
                    .putBoolean("download_completion_certificate_alone", isForOnlyCompletionCertificate)
                    .build()

            val workRequest =
                OneTimeWorkRequest.Builder(
                    ZSSDKDownloadAndPrintWorker::class.java,
                )
                    .setInputData(workData)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()

            // Every call uses this single unique name whatever the request id, so requests for
            // different documents compete for the same slot under the KEEP policy.
            workManager.enqueueUniqueWork(
                "zs_sdk_download_and_print_worker",
                ExistingWorkPolicy.KEEP,
                workRequest,
            )
        }
    }
}
