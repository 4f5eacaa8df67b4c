package zennonix.remotelogs

import android.content.Context
import android.content.SharedPreferences
import analytics.user.UserRepository
import app.zennonix.device.DeviceManager
import app.zennonix.device.DeviceTrackingState
import app.logging.ZennonixLogger
import app.request.ApiResponse
import app.request.AuthNetworkClient
import app.request.RequestFactory
import com.zoho.zennonix.core.createSignedToken
import com.zoho.zennonix.core.getProjectId
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getPortalId
import com.zoho.zennonix.core.ModuleBase
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles remote uploading of Zennonix logs to the backend.
 *
 * Responsibilities:
 * - Reads logs from the cache directory
 * - Syncs logs with remote server
 * - Throttles uploads
 * - Deletes uploaded logs
 */
internal class RemoteLogger(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val deviceManager: DeviceManager,
    private val userManager: UserRepository,
    private val deviceTrackingState: DeviceTrackingState,
    private val network: AuthNetworkClient
) : Toggle {

    // Ensures only one sync operation runs at a time
    private val syncLock = Mutex()

    // Ensures file read/write operations are thread-safe
    private val fileLock = Mutex()

    // Directory containing local log files
    private val logDirectory = File(context.cacheDir, LOG_DIRECTORY)

    init {

        if (!logDirectory.exists()) {
            logDirectory.mkdirs()
        }
    }

    /**
     * Comparator used to process oldest logs first
     */
    private class LogFileOrderComparator: Comparator<File> {
        override fun compare(o1: File, o2: File): Int = compareValues(o1.lastModified(), o2.lastModified())
    }

    /**
     * Controls whether remote log tracking is enabled.
     *
     * Log uploading only occurs when:
     * - device tracking is enabled
     * - log tracking flag is enabled
     */
    override var isEnabled: Boolean
        get() = if (deviceTrackingState.isTrackingEnabled){

            // The stored flag is only read while device tracking is on. The setter stores it
            // either way.
            preferences.getBoolean("isLogsTrackingEnabled", false)
        } else false
        set(value) {

            preferences.edit().putBoolean("isLogsTrackingEnabled", value).apply()
        }

    /**
     * Uploads stored logs to the remote server.
     *
     * Flow:
     * - removes subdirectories and trims the log directory to its size limit
     * - picks the oldest log file
     * - uploads it to the backend
     * - deletes it unless the host was unknown or the request was throttled
     * - repeats for up to three files, stopping on throttling or when no file is left
     */
    override suspend fun sync() {

        // Prevent frequent sync attempts (15 sec throttle)
        val lastSyncedTime = preferences.getLong("lastLogsSyncedTime", 0)
        // abs also catches a clock moved backwards. With no stored time (0) the difference is
        // huge, so the first sync always proceeds.
        val diff = abs(lastSyncedTime - getCurrentTimeMillis())

        // A difference of 0 is outside 1..15000, so a call in the same millisecond as the last
        // sync is not blocked. For example, a sync 10000 ms later returns here.
        if (diff in 1..15000) {

            ZennonixLogger.logDebug("ZennonixRemoteLogger - Logs cannot be flushed within 15seconds interval.")
            return
        }

        // If previous sync failed due to throttling, wait 1 minute
        val isLogSyncBlocked = preferences.getBoolean("isLogsSyncBlocked", false)

        // The block flag only matters within 60 s of the last sync. After that a sync goes ahead,
        // and its response sets or clears the flag again.
        if (isLogSyncBlocked && diff < 60000) {

            ZennonixLogger.logDebug("ZennonixRemoteLogger - Logs cannot be synced at this moment, Throttling Error")
            return
        }

        // Prevent multiple sync tasks running simultaneously
        syncLock.lock()

        try {

            // Remove directories and trim old files
            fileLock.lock()
            try {

                // fileLock is released before the loop because getLatestLogFile takes it itself. A
                // Mutex is not reentrant, so holding it there would suspend forever.
                clearLogDirectory()
            } finally {

                fileLock.unlock()
            }

            // Nothing here is a retry of one file. Each pass picks the oldest file again, so a
            // file kept after UNKNOWN_HOST is sent again on the next pass.
            var retryCount = 0

            // Upload up to LOGS_FAILURE_RETRY_COUNT files
            while (retryCount < LOGS_FAILURE_RETRY_COUNT) {

                // Returning from inside try still runs the finally block that unlocks syncLock.
                val logFile = getLatestLogFile() ?: return

                try {

                    val logData = logFile.readText()

                    val timestamp = logFile.nameWithoutExtension

                    val response = uploadLogs(logData, timestamp)

                    // Avoid updating sync timestamp when domain is unknown
                    if (response.errorKind != ApiResponse.ErrorKind.UNKNOWN_HOST) {

                        // Every response except UNKNOWN_HOST restarts the 15 s window, including
                        // failed ones.
                        preferences.edit()
                            .putLong(
                                "lastLogsSyncedTime",
                                getCurrentTimeMillis()
                            )
                            .apply()
                    }

                    when (response.errorKind) {

                        // Backend throttling detected
                        ApiResponse.ErrorKind.URL_THROTTLING_ERROR -> {

                            preferences.edit()
                                .putBoolean("isLogsSyncBlocked", true)
                                .apply()

                            // The file stays on disk and the remaining passes are skipped. The
                            // finally block still unlocks syncLock.
                            break
                        }

                        else -> {

                            // Reset block flag
                            preferences.edit()
                                .putBoolean("isLogsSyncBlocked", false)
                                .apply()

                            // Delete uploaded logs unless the host was unknown or the request was throttled
                            if (response.errorKind != ApiResponse.ErrorKind.UNKNOWN_HOST &&
                                response.errorKind != ApiResponse.ErrorKind.URL_THROTTLING_ERROR
                            ) {

                                // Any response other than UNKNOWN_HOST or throttling removes the
                                // file, whether or not the upload succeeded.
                                logFile.delete()
                            }
                        }
                    }
                } catch (e: FileNotFoundException) {

                    // The file may vanish between being picked and being read. That pass still
                    // counts toward the three.
                    ZennonixLogger.logError("ZennonixRemoteLogger", e)
                }

                retryCount++
            }
        } finally {

            syncLock.unlock()
        }
    }

    /**
     * Removes subdirectories from the log folder and trims it to its size limit.
     */
    private fun clearLogDirectory() {

        logDirectory.listFiles()?.also { fileList ->

            if (fileList.isEmpty()) return

            fileList.filter { it.isDirectory }
                .forEach { it.deleteRecursively() }

            // The oldest file is deleted until the files total under 1,000,000 bytes.
            while (!isLogStorageUnderLimit()) {

                deleteOldestLogFile()
            }
        }
    }

    /**
     * Deletes the oldest log file.
     */
    private fun deleteOldestLogFile() {

        val logList = logDirectory.listFiles()

        if ((logList?.size ?: 0) > 1) {

            logList?.sortWith(compareBy { it.lastModified() })
        }

        // This covers both a null listing and an empty one.
        if (logList?.isEmpty() != false) return

        ZennonixLogger.logDebug(
            "ZennonixRemoteLogger - Deleted old files. ${logList.first().name}"
        )

        logList.first().delete()
    }

    /**
     * Checks whether total log file size is below threshold.
     */
    private fun isLogStorageUnderLimit(): Boolean {

        val totalSize = logDirectory.listFiles()
            ?.filter { it.isFile }
            ?.sumOf { it.length() }
            ?: 0L

        return totalSize < MAX_DIR_SIZE
    }

    /**
     * Parses the numeric parts of a log file name; returns null if the name has an unexpected format.
     */
    private fun parseTimestampPair(fileName: String): Pair<Int, Int>? {

        return try {

            // For example, "2-5-1700000000000" gives (2, 5) and "2-1700000000000" gives (2, -1). A
            // part that is not an Int throws and yields null.
            val parts = fileName.split("-")

            when (parts.size) {

                3 -> parts[0].toInt() to parts[1].toInt()

                2 -> parts[0].toInt() to -1

                else -> null
            }

        } catch (e: Throwable) {

            ZennonixLogger.logError("ZennonixRemoteLogger", e)
            null
        }
    }

    /**
     * Uploads logs to the Zennonix backend.
     */
    private suspend fun uploadLogs(logs: String, fileName: String): ApiResponse {

        return withContext(Dispatchers.IO) {

            // A name that does not parse returns an error without any network call.
            val (trackingState, logNumber) = parseTimestampPair(fileName)
                ?: return@withContext ApiResponse.failure()

            // Build initial log payload structure
            val result = runCatching {

                JSONObject().apply {

                    // The stored text has no closing bracket, so one is appended. For example,
                    // `[{"a":1}` becomes `[{"a":1}]`. If parsing fails, no request is sent.
                    put("logs", JSONArray("$logs]"))
                }
            }

            result.exceptionOrNull()?.let {

                ZennonixLogger.logDebug(
                    "ZennonixRemoteLogger:\n${it.stackTraceToString()}"
                )
            }

            if (result.isFailure) {

                return@withContext ApiResponse.failure()
            }

            val jsonPayload = result.getOrThrow()

            // Send logs through the authenticated network client
            return@withContext network.makeNetworkRequestWithAuth(trackingState, logNumber) { client, accessToken, info, userInfo ->

                jsonPayload.put("meta", info.getMeta())

                // The body is serialized after "meta" is added, so the signed token covers the
                // exact text that is sent.
                val rawBody = jsonPayload.toString()

                val tokenHeader = context.createSignedToken(rawBody)

                val request = RequestFactory.addLog(
                    isDebugViewEnabled = ModuleBase.isDebugViewEnabled,
                    authToken = "Bearer $accessToken",
                    mapid = info.zennonixMapId,
                    apid = info.zennonixApid,
                    deviceId = if (userInfo != null) info.deviceId else null,
                    anonDeviceId = if (userInfo == null) info.anonymousId else null,
                    orgId = userInfo?.locale?.ifBlank { null },
                    userId = userInfo?.deviceInfo,
                    requestBody = tokenHeader,
                    portalId = getPortalId(),
                    projectID = getProjectId(),
                    frameworkId = info.zennonixFrameworkId,
                    appVersionId = info.zennonixAppVersionId
                )

                client.callWith(request = request)
            }
        }
    }

    /**
     * Retrieves the oldest available log file.
     */
    suspend fun getLatestLogFile(): File? {

        fileLock.lock()
        try {

            // Files are sorted oldest first. isFile skips any directory.
            val logFiles = logDirectory.listFiles()?.sortedWith(LogFileOrderComparator())

            val nextFile = logFiles?.firstOrNull { it.isFile }

            if (nextFile != null) {

                // A name ending in "current" gets the current time in its place. For example,
                // "2-5-current" becomes "2-5-1700000000000".
                if (nextFile.nameWithoutExtension.endsWith("current")) {

                    val index = getCurrentTimeMillis()

                    val newFile = File(
                        logDirectory,
                        nextFile.nameWithoutExtension.replace("current", index.toString())
                    )

                    nextFile.renameTo(newFile)

                    return newFile
                }

                return nextFile
            }

            ZennonixLogger.logDebug("ZennonixRemoteLogger - Zennonix Log files not found.")

        } finally {

            fileLock.unlock()
        }

        return null
    }

    companion object {

        private const val LOG_DIRECTORY = "zennonix-logs"

        private const val MAX_DIR_SIZE = 1000000L

        private const val LOGS_FAILURE_RETRY_COUNT = 3
    }
}
