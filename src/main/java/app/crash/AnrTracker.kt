package app.crash

import android.content.Context
import com.zoho.zennonix.core.ModuleBase
import com.zoho.zennonix.core.createSignedToken
import com.zoho.zennonix.core.getProjectId
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getPortalId
import com.zoho.zennonix.core.runSafely
import app.secure.ZennonixDatabase
import app.zennonix.device.DeviceInfo
import app.zennonix.device.DeviceManager
import app.zennonix.device.DeviceTrackingState
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.logging.ZennonixLogger
import app.request.ApiResponse
import app.request.AuthNetworkClient
import app.request.RequestFactory
import org.json.JSONArray
import org.json.JSONObject
import analytics.user.UserRepository

internal class AnrTracker(
    private val context: Context,
    private val database: ZennonixDatabase,
    private val authProtocol: AuthNetworkClient,
    private val deviceManager: DeviceManager,
    private val userManager: UserRepository,
    private val trackingState: DeviceTrackingState
) : AnrSender {
    /**
     * Serialises whole report runs on this instance, so one ANR's insert, attempt bookkeeping,
     * send and cleanup never interleave with another's, and the shared lastTimestamp is only
     * touched while the lock is held.
     */
    private val mutex = Mutex()

    private val maxAttempts = 3

    // next attempt time of the most recently fetched ANR entry
    private val lastTimestamp = AtomicLong(0L)


    /**
     * Returns at once: each call launches its own IO coroutine that nobody awaits, so concurrent
     * reports are ordered only by who acquires the mutex first.
     */
    override fun report(anrStatsJSONObject: JSONObject, timestamp: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            // The lock is taken inside the coroutine and released in finally, so the early return
            // when buildAnrEntry yields null still unlocks.
            mutex.lock()
            try {

                val anrStats = buildAnrEntry(anrStatsJSONObject, timestamp) ?: return@launch
                // The stored message string is parsed back into a single-element array, the form
                // buildPayload places under "exceptiondetails".
                val anrJSONArray = JSONArray().put(JSONObject(anrStats.message))

                // foregroundCount holds the database row id assigned at insert, so this is the
                // one-element list of that row.
                val rowIds = arrayListOf(anrStats.foregroundCount)

                val response =
                    sendAnrRequest(anrJSONArray, anrStats.deviceRowId, anrStats.userRowId, rowIds)
                // Only logs; handleResponse runs for both success and failure.
                if (!response.isSuccess) {
                    ZennonixLogger.logDebug("ZennonixCrashTracker - ANR API has failed. Initialized scheduler.")
                }
                handleResponse(response, arrayListOf(anrStats.foregroundCount))
            } finally {
                mutex.unlock()
            }
        }


    }

    /**
     * Yields null when tracking is off, the version is archived, error tracking is off, device
     * info can't be fetched, or the insert fails; otherwise the stored entry carrying its row id.
     */
    private suspend fun buildAnrEntry(anrStatsJSONObject: JSONObject, timestamp: Long): AnrStats? =
        withContext(Dispatchers.IO) {

            if (!trackingState.isTrackingEnabled || ModuleBase.isVersionArchived() || !ModuleBase.isErrorTrackingEnabled()) {
                ZennonixLogger.logDebug("ZennonixCrashTracker - The ANR Tracker has been disabled or app version was archived.")
                ZennonixLogger.logDebug("ZennonixCrashTracker - Zennonix Crash Tracker: ${trackingState.isTrackingEnabled}, Version Archived: ${ModuleBase.isVersionArchived()}, Error Tracking Status: ${ModuleBase.isErrorTrackingEnabled()}")
                return@withContext null
            }

            var deviceRowId = deviceManager.sessionId
            // A sessionId of -1 means none is cached, so the row id comes from fetchDeviceInfo
            // instead.
            if (deviceRowId == -1) {
                val deviceInfo = deviceManager.fetchDeviceInfo() ?: return@withContext null
                deviceRowId = deviceInfo.rowId
            }


            var syncVersion = userManager.syncCounter.get()
            // Falls back to the current user's syncVersion, and stays -1 when there is no current
            // user.
            if (syncVersion == -1) {
                syncVersion = userManager.getCurrentUser()?.syncVersion ?: -1
            }

            val trackingStatus = trackingState.deviceTrackingStatus
            // user data is not attached for tracking statuses 4 and 6
            val userRowId =
                if (trackingStatus == 4 || trackingStatus == 6) -1 else syncVersion

            val anrStats = AnrStats(deviceRowId, userRowId, timestamp)

            anrStats.message = anrStatsJSONObject.toString()
            anrStats.lastSentTime = ModuleBase.getLastSyncTime()

            // A null result from runSafely is treated as a failed insert; the returned Long id is
            // narrowed to Int.
            val zennonixAnrStatId = runSafely(database) {
                getAppStatsDao().insertAnrStats(anrStats).toInt()
            }


            if (zennonixAnrStatId != null) {
                ZennonixLogger.logDebug("ZennonixCrashTracker - The ANR stats have been inserted into the database. Row ID: $zennonixAnrStatId")
                anrStats.foregroundCount = zennonixAnrStatId
                return@withContext anrStats
            }

            null

        }


    /**
     * The JSON object with "meta" and "exceptiondetails" is passed through createSignedToken, and
     * that token string becomes the request body.
     */
    private fun buildPayload(anrStatsArray: JSONArray, deviceInfo: DeviceInfo): String {
        val payload = JSONObject()

        payload.put("meta", deviceInfo.getMeta())

        payload.put("exceptiondetails", anrStatsArray)

        return context.createSignedToken(payload.toString())
    }

    private fun readLastTimestamp() = lastTimestamp.get()

    /**
     * Calls resetAttemptTimes for these rows with the value saved by writeLastTimestamp during the
     * last incrementAttemptsAndFetch.
     */
    private suspend fun deleteRows(rowIds: ArrayList<Int>) {
        runSafely(database) {

            getAppStatsDao().resetAttemptTimes(rowIds, readLastTimestamp())
            ZennonixLogger.logDebug("ZennonixCrashTracker - Reset attempts for rows: $rowIds")
        }
    }

    private suspend fun sendAnrRequest(
        anrStatsArray: JSONArray,
        deviceRowId: Int,
        userRowId: Int,
        rowIds: ArrayList<Int>
    ): ApiResponse =
        withContext(Dispatchers.IO) {
            // Attempt counters are bumped before the request is built, so retryCount already
            // includes this attempt.
            authProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId) { client, token, deviceInfo, userInfo ->
                val anrStats = incrementAttemptsAndFetch(rowIds)
                // Captured before the network call and written to the rows by resetRowTimestamps
                // once the call returns.
                val previousUpdateTime = getCurrentTimeMillis()
                val request = RequestFactory.addException(
                    isDebugViewEnabled = ModuleBase.isDebugViewEnabled,
                    exceptionType = CrashTracker.ExceptionType.ANR.label,
                    authToken = "Bearer $token",
                    mapid = deviceInfo.zennonixMapId,
                    apid = deviceInfo.zennonixApid,
                    identifier = context.packageName,
                    deviceId = userInfo?.let { deviceInfo.deviceId },
                    anonDeviceId = if (userInfo == null) deviceInfo.anonymousId else null,
                    orgId = userInfo?.locale?.takeIf { !it.isNullOrBlank() },
                    userId = userInfo?.deviceInfo,
                    requestBody = buildPayload(anrStatsArray, deviceInfo),
                    portalId = getPortalId(),
                    projectID = getProjectId(),
                    frameworkId = deviceInfo.zennonixFrameworkId,
                    appVersionId = deviceInfo.zennonixAppVersionId,
                    retryCount = anrStats?.attemptCount,
                    firstAttemptTimestamp = anrStats?.lastAttemptTime,
                    lastAttemptTimestamp = anrStats?.nextAttemptTime
                )
                val response = client.callWith(request = request)
                // Runs after callWith returns, stamping the rows with the pre-call time.
                resetRowTimestamps(rowIds, previousUpdateTime)
                return@makeNetworkRequestWithAuth response
            }
        }

    /**
     * Success calls deleteSentByIds; any failure calls deleteByIds, and an UNKNOWN_HOST error
     * additionally calls deleteRows.
     */
    private suspend fun handleResponse(response: ApiResponse, processedRows: ArrayList<Int>) {
        runSafely(database) {
            if (response.isSuccess) {
                getAppStatsDao().deleteSentByIds(processedRows)
                ZennonixLogger.logDebug("ZennonixCrashTracker - Sent ANRs have been cleared.")
                return@runSafely
            }

            getAppStatsDao().deleteByIds(processedRows)
            if (response.errorKind == ApiResponse.ErrorKind.UNKNOWN_HOST) {
                deleteRows(processedRows)
            }
            ZennonixLogger.logDebug("ZennonixCrashTracker - Sync failed counter called. Crash process rows: $processedRows")
        }
    }


    /**
     * Reads the rows, updates their attempt fields in memory, writes them back and returns the
     * first, or null when none are found.
     */
    private suspend fun incrementAttemptsAndFetch(rowIds: ArrayList<Int>): AnrStats? {
        val entries = runSafely(database) {
            getAppStatsDao().getAnrStatsByRowIds(rowIds)
        }

        if (entries.isNullOrEmpty()) {
            ZennonixLogger.logDebug("Non fatal with rowId $rowIds not found.")
            return null
        }

        val currentTime = getCurrentTimeMillis()
        // Saved before the counters change, so deleteRows later uses the first entry's
        // nextAttemptTime as read here.
        writeLastTimestamp(entries.first().nextAttemptTime)

        entries.forEach { stat ->
            if (stat.attemptCount == 0) {
                stat.attemptCount = 1
                stat.lastAttemptTime = currentTime
            } else {
                stat.attemptCount += 1
            }
        }

        runSafely(database) {
            // The returned entry carries the in-memory changes even if this write fails.
            getAppStatsDao().insertAllAnrStats(entries)
        }

        return entries.first()
    }

    private fun writeLastTimestamp(timestamp: Long) = lastTimestamp.set(timestamp)

    /**
     * Passes previousUpdateTime to updateAttemptTimes for the given rows.
     */
    private suspend fun resetRowTimestamps(rowIds: ArrayList<Int>, previousUpdateTime: Long) {
        runSafely(database) {

            getAppStatsDao().updateAttemptTimes(rowIds, previousUpdateTime)
        }
    }


}
