/*
 * Sends one stored feedback to the server in two stages: first it posts the feedback payload to
 * obtain a feed id, then it uploads that feedback's attachment and log files against the id.
 * doWork reads the row id from the input data, loads the FeedbackEntity and decides which stage to
 * start from. sendFeedbackEntity handles the file stage and deletes the feedback once no files
 * remain. Every network call goes through feedbackApiClient.executeAuthorized. The feed id and
 * retry counts are saved to the database between runs, so a retried run resumes where the last one
 * stopped.
 */
package com.zoho.zennonix.core.feedback

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.zennonix.core.ZennonixDB
import coregraph.ZennonixCoreGraph
import entities.FeedbackEntity
import network.ApiResponse
import network.AppticsService
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import utils.FeedbackUtils
import java.io.File
import java.net.URI

/**
 * A Worker class that is responsible for doing the feedback Request API calls made to send feed and the files.
 * A failed request makes the worker return Result.retry(); a feedback that failed three times is dropped.
 */
class SendFeedbackWorker(
    private val context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Both dependencies are read from ZennonixCoreGraph when the worker is constructed.
     */
    val zennonixDB: ZennonixDB = ZennonixCoreGraph.zennonixDB
    val feedbackApiClient = ZennonixCoreGraph.feedbackApiClient

    override suspend fun doWork(): Result {
        // The default of -1 marks a request enqueued without a row id; such work fails at once
        // instead of retrying.
        val feedbackId = workerParams.inputData.getInt("feedbackRowId", -1)
        if (feedbackId == -1) {
            return Result.failure()
        }

        // The row may already be gone, for example after an earlier run deleted it, so null ends
        // the work as a failure.
        val feedback = zennonixDB.getFeedbackDao().getFeedback(feedbackId)
        if (feedback == null) {
            return Result.failure()
        }

        // Only a failed feed-id request increments this count, so failed file uploads never count
        // toward the limit. After three such failures the count is 3, and the next run deletes the
        // row.
        if (feedback.retryCount >= 3) {
            zennonixDB.getFeedbackDao().delete(feedback)
            zennonixDB.getFeedbackFileDao().resetFiles(feedback.uniqueId)
            return Result.failure()
        }

        // A feed id other than -1 means an earlier run already created the feed on the server, so
        // only the file stage is repeated.
        if (feedback.feedId != -1L) {
            return sendFeedbackEntity(feedback)
        } else {
            val responseObject = feedbackApiClient.executeAuthorized(feedback.appId, feedback.orgId) { retrofit, accessToken, meta, credentials ->
                // Without the device meta there is nothing to send.
                val metaJson = meta.meta ?: return@executeAuthorized ApiResponse.empty()
                try {
                    val payloadJson = JSONObject().apply {
                        put("meta", metaJson)
                        put("feedinfo", JSONObject(feedback.feedbackInfo))
                    }.also {
                        Log.d("payload", it.toString())
                    }
                    val service = retrofit.create(AppticsService::class.java)
                    // The screenshot is compressed only when a path is stored; otherwise no image
                    // part is sent.
                    val screenshot = if(feedback.screenshotPath.isNotEmpty()) FeedbackUtils.compressScreenshot(context, feedback.screenshotPath) else null
                    val device = FeedbackUtils.getDeviceId(context)
                    // Exactly one identity is sent: the user id when credentials exist, otherwise
                    // the anonymous id.
                    val userId = if(credentials != null) meta.userId else null
                    val anonymousId = if(credentials == null) meta.anonymousId else null
                    val accountId = credentials?.accountId
                    val feed = FeedbackUtils.toJsonBody(context, payloadJson.toString())
                    val result = service.sendFeedback(
                        authorizationCode = "Bearer $accessToken",
                        orgId = meta.orgId,
                        appId = meta.appKey,
                        imgFile = screenshot,
                        deviceId = device,
                        userId = userId,
                        anonymousId = anonymousId,
                        accountId = accountId,
                        feedInfo = feed
                    ).execute()
                    // Both success and error bodies are wrapped, so ApiResponse judges the outcome
                    // from the body text alone, without the HTTP status.
                    val responseBody = if (result.isSuccessful) {
                        result.body()
                    } else {
                        result.errorBody()
                    }
                    ApiResponse(responseBody?.string())
                } catch (e: Throwable) {
                    ApiResponse.empty()
                }
            }
            // A failed response and a body without "feedid" both give 0, because optLong returns 0
            // for a missing key. Both cases take the retry path.
            val feedId = if(responseObject.isSuccess) responseObject.json.optLong("feedid") else 0L
            if (feedId == 0L) {
                feedback.retryCount += 1
                zennonixDB.getFeedbackDao().updateFeedback(feedback)
                return Result.retry()
            } else {
                // The feed id is stored before the files are sent, so a later retry after file
                // failures skips creating a second feed.
                feedback.apply {
                    this.feedId = feedId
                }
                zennonixDB.getFeedbackDao().updateFeedback(feedback)
                return sendFeedbackEntity(feedback)
            }
        }
    }

    private suspend fun sendFeedbackEntity(feedback: FeedbackEntity): Result {
        zennonixDB.getFeedbackFileDao().resetFiles(feedback.uniqueId)
        // The file rows are looked up by the feedback's uniqueId, not by its row id.
        val fileList = zennonixDB.getFeedbackFileDao().getFiles(feedback.uniqueId)

        // With nothing to upload, the feedback is already complete.
        if (fileList.isEmpty()) {
            zennonixDB.getFeedbackDao().delete(feedback)
            return Result.success()
        }

        // A failed upload does not stop the loop; every file is tried once on each run.
        for (file in fileList) {
            if (file.isAttachment) {
                // Attachment paths are stored as URIs, while log paths at the other branch are
                // plain file paths.
                val attachmentFile = File(URI(file.filePath))
                val requestBody = mediaBody(attachmentFile, "image/*")
                val multipart = MultipartBody.Part.createFormData(
                    "attachment",
                    attachmentFile.name,
                    requestBody
                )
                val responseObject = feedbackApiClient.executeAuthorized(feedback.appId, feedback.orgId) { retrofit, accessToken, meta, _ ->
                    try {
                        val service = retrofit.create(AppticsService::class.java)
                        val result = service.uploadFile(
                            authorizationCode = "Bearer $accessToken",
                            orgId = meta.orgId,
                            appId = meta.appKey,
                            feedId = feedback.feedId,
                            multipartFile = multipart
                        ).execute()
                        val responseBody = if (result.isSuccessful) {
                            result.body()
                        } else {
                            result.errorBody()
                        }
                        ApiResponse(responseBody?.string())
                    } catch (e: Throwable) {
                        ApiResponse.empty()
                    }
                }
                // On failure the row is kept and its count is increased, so the file is sent again
                // on the next run.
                if (!responseObject.isSuccess) {
                    file.retryCount += 1
                    zennonixDB.getFeedbackFileDao().updateFile(file)
                } else {
                    zennonixDB.getFeedbackFileDao().deleteFile(file)
                }
            } else {
                val logFile = File(file.filePath)
                val requestBody = mediaBody(logFile, "text/*")
                // Non-attachment files are either the log file or the dynamic info file, and this
                // flag picks both the form field and the filename.
                val name = if (file.isLogFile) "logfile_compressed" else "dyninfo_compressed"
                val filename = if (file.isLogFile) "logfile.txt" else "dyninfo.txt"
                val multipart = MultipartBody.Part.createFormData(
                    name,
                    filename,
                    requestBody
                )
                val responseObject = feedbackApiClient.executeAuthorized(feedback.appId, feedback.orgId) { retrofit, accessToken, meta, _ ->
                    try {
                        val service = retrofit.create(AppticsService::class.java)
                        val result = service.uploadFile(
                            authorizationCode = "Bearer $accessToken",
                            orgId = meta.orgId,
                            appId = meta.appKey,
                            feedId = feedback.feedId,
                            multipartFile = multipart
                        ).execute()
                        val responseBody = if (result.isSuccessful) {
                            result.body()
                        } else {
                            result.errorBody()
                        }
                        ApiResponse(responseBody?.string())
                    } catch (e: Throwable) {
                        ApiResponse.empty()
                    }
                }
                if (responseObject.isSuccess) {
                    zennonixDB.getFeedbackFileDao().deleteFile(file)
                } else {
                    file.retryCount += 1
                    zennonixDB.getFeedbackFileDao().updateFile(file)
                }
            }
        }

        // The files are read again because the loop deleted the uploaded ones. Any row left over
        // means at least one upload failed, so the work is retried.
        val fileListRefresh = zennonixDB.getFeedbackFileDao().getFiles(feedback.uniqueId)
        if (fileListRefresh.isEmpty()) {
            zennonixDB.getFeedbackDao().delete(feedback)
            return Result.success()
        } else {
            return Result.retry()
        }
    }

    private fun mediaBody(file: File, mediaType: String): RequestBody {
        // The request body streams the file's contents with the given media type when the request
        // is written.
        return RequestBody.create(MediaType.parse(mediaType), file)
    }
}
