/*
 * Collects engagement payloads in memory, groups them by type into one JSON object, and stores
 * that object as a database row that is later sent to the server. addEngagement buffers entries
 * under syncMutex and flushes them once their summed size reaches maxPayloadSize.
 * syncInMemoryEngagements and the user-change listener also flush the buffer, on demand.
 * syncEngagements, guarded by sendMutex, drops rows older than a week and submits up to
 * maxRetryCount stored rows, starting from the oldest. Each submission updates the row's retry
 * count and attempt timestamps around the network call, then deletes the row on success or counts
 * a failure. Shared preferences hold the last sync time and a throttling flag, which
 * flushEngagements checks before it syncs.
 */
package app.engagement

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import com.zoho.zennonix.core.ModuleBase
import app.request.ApiResponse
import app.request.AuthNetworkClient
import analytics.user.UserChangeListener
import analytics.user.UserRepository
import app.logging.ZennonixLogger
import app.secure.ZennonixDatabase
import app.zennonix.device.DeviceManager
import app.zennonix.device.DeviceTrackingState
import app.zennonix.device.DeviceInfo
import app.request.NetworkClient
import app.request.RequestFactory
import analytics.user.ZennonixUserInfo
import com.zoho.zennonix.core.ZennonixDB
import com.zoho.zennonix.core.createSignedToken
import com.zoho.zennonix.core.getProjectId
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getPortalId
import com.zoho.zennonix.core.isNetworkConnected
import com.zoho.zennonix.core.runSafely
import kotlinx.coroutines.sync.Mutex

internal class EngagementManager(
    private val appContext: Context,
    private val zennonixDb: ZennonixDatabase,
    private val authProtocol: AuthNetworkClient,
    private val deviceManager: DeviceManager,
    private val userManager: UserRepository,
    private val deviceTrackingState: DeviceTrackingState,
    private val preferences: SharedPreferences,
    private val workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : EngagementTracker {
    /**
     * Limit on the summed size() of buffered payloads. For example, sizes 6000 and then 4500 give
     * 10500, which is at least 10000, so the second add triggers a flush.
     */
    private val maxPayloadSize = 10000
    /**
     * Buffered payloads waiting to be grouped into one stored row; read and cleared only while
     * syncMutex is held.
     */
    private val engagements = ArrayList<JsonPayload>()
    /**
     * Running total of size() for the buffered payloads, reset to zero together with the list in
     * clearEngagements.
     */
    private val engagementCount = AtomicInteger()

    /**
     * Passed as the row limit to deleteEngagementsExceedingLimit in PruneOldEngagementsAction.
     */
    private val flushThreshold = 3
    /**
     * Caps how many stored rows one syncEngagements call submits.
     */
    private val maxRetryCount = 3
    private val namePattern = "^[a-zA-Z][a-zA-Z0-9_]{0,49}$"

    private val pendingCode = 101
    private val failedCode = 102
    private val throttledCode = 103
    private val rejectedCode = 104

    /**
     * Holds the lastAttemptTimestamp of the most recently fetched record, as it was before that
     * record's current attempt; read by resetEngagementAttempt and PurgeEngagementsAction.
     */
    private val lastSyncTime = AtomicLong(0)

    private val syncMutex = Mutex() // guards the in-memory engagement list
    private val sendMutex = Mutex() // guards syncing of stored engagements

    /**
     * Decides between the legacy and the standard engagement request. The result is true only when
     * "apis" is a non-empty array whose first element has an "apiid" readable as a long; the try
     * covers only that first-element read.
     */
    private fun hasApiEntries(inputJSONObject: JSONObject): Boolean {
        var containsApiEntries = false
        if (inputJSONObject.has("apis")) {
            val array = inputJSONObject.getJSONArray("apis")
            if (array.length() != 0) {
                try {
                    array.getJSONObject(0).getLong("apiid")
                    containsApiEntries = true
                } catch (e: Exception) {
                    containsApiEntries = false
                }
            }
        }
        return containsApiEntries
    }


    /**
     * Looks only at the first rate-us entry. If that entry lacks popupsource, no entry is changed,
     * even when later entries carry the field.
     */
    private fun removeRateUsPopupSource(inputJSONObject: JSONObject) {
        if (inputJSONObject.has(EventType.RATE_US.jsonKey)) {
            val array = inputJSONObject.getJSONArray(EventType.RATE_US.jsonKey)
            if (array.length() > 0 && array.getJSONObject(0).has("popupsource")) {
                for (i in 0 until array.length()) array.optJSONObject(i)?.remove("popupsource")
            }
        }
    }


    /**
     * Both the list and the counter must be reset together, or the size check in addEngagement
     * would drift from what is actually buffered.
     */
    private fun clearEngagements() {
        engagements.clear()
        engagementCount.set(0)
    }

    /**
     * Callers hold syncMutex. Each buffered payload is routed by its type into its own array;
     * payloads whose toJson() is null, or whose type is not listed, are dropped. Empty arrays are
     * left out, app-update entries are nested one level deeper under "appupdates", and null is
     * returned when nothing remains, so no empty row is stored.
     */
    private fun buildSyncPayload(): JSONObject? {
        val sessionData = JSONArray()
        val eventData = JSONArray()
        val screenData = JSONArray()
        val apiData = JSONArray()
        val appUpdateData = JSONArray()
        val rateUsData = JSONArray()
        val crossPromoData = JSONArray()
        val rcData = JSONArray()

        for (eng in engagements) {
            val json = eng.toJson() ?: continue
            when (eng.type()) {
                EventType.SCREEN -> screenData.put(json)
                EventType.SESSION -> sessionData.put(json)
                EventType.API -> apiData.put(json)
                EventType.EVENT -> eventData.put(json)
                EventType.APP_UPDATES_POPUP -> appUpdateData.put(json)
                EventType.RATE_US -> rateUsData.put(json)
                EventType.CROSS_PROMO -> crossPromoData.put(json)
                EventType.RC -> rcData.put(json)
                else -> {}
            }
        }

        val payload = JSONObject()
        if (sessionData.length() > 0) payload.put(EventType.SESSION.jsonKey, sessionData)
        if (eventData.length() > 0) payload.put(EventType.EVENT.jsonKey, eventData)
        if (screenData.length() > 0) payload.put(EventType.SCREEN.jsonKey, screenData)
        if (apiData.length() > 0) payload.put(EventType.API.jsonKey, apiData)
        if (appUpdateData.length() > 0) {
            val appUpd = JSONObject().apply {
                put(EventType.APP_UPDATES_POPUP.jsonKey, appUpdateData)
            }
            payload.put("appupdates", appUpd)
        }
        if (rateUsData.length() > 0) payload.put(EventType.RATE_US.jsonKey, rateUsData)
        if (crossPromoData.length() > 0) payload.put(EventType.CROSS_PROMO.jsonKey, crossPromoData)
        if (rcData.length() > 0) payload.put(EventType.RC.jsonKey, rcData)

        return if (payload.length() > 0) payload else null
    }


    private fun getLastSyncTime(): Long {
        return lastSyncTime.get()
    }

    /**
     * Stores the grouped payload as a database row instead of sending it. It returns without
     * storing when user sync is off, and it also empties the buffer when usage tracking is off.
     * previousUserRowId becomes the sync version of the stored row.
     */
    private suspend fun sendEngagementPayload(jsonObject: JSONObject, previousUserRowId: Int? = null) {
        if (!userManager.isSyncEnabled()) {
            ZennonixLogger.logDebug("Engagement tracking for the current customer ID is turned off in the Zennonix Console.")
            return
        }

        // Read before the tracking check and passed on as the type that SendEngagementStats tests.
        val trackingStatus = deviceTrackingState.deviceTrackingStatus
        if (!deviceTrackingState.isUsageTrackingEnabled) {
            // Clear memory cache if tracking is not enabled.
            clearEngagements()
            return
        }
        withContext(workerDispatcher) {
            SendEngagementStats(previousUserRowId, trackingStatus, jsonObject).invoke(this)
        }
    }

    /**
     * Same flow as syncInMemoryEngagements, except that the row is stamped with the row id of the
     * user who was just synced.
     */
    private suspend fun syncPendingEngagements(currentUserRowId: Int) {
        if (!deviceTrackingState.isUsageTrackingEnabled) {
            return
        }
        if (ModuleBase.isVersionArchived() || !ModuleBase.isStatsEnabled) {
            return
        }
        syncMutex.lock()
        try {
            val payload = buildSyncPayload()
            if (payload != null) {
                sendEngagementPayload(payload, currentUserRowId)
            }
            // The buffer is cleared even when no payload was built, because whatever remained
            // produced no JSON.
            clearEngagements()
        } finally {
            syncMutex.unlock()
        }
    }

    init {
        // Every user sync flushes the buffer under that user's row id; clearing users leaves the
        // buffer untouched.
        userManager.addListener(object : UserChangeListener {
            override suspend fun onUserSynced(userRowId: Int) {
                ZennonixLogger.logDebug("User change detected, processing in-memory engagements.")
                syncPendingEngagements(userRowId)
            }

            override suspend fun onUsersCleared() {
            }
        })
    }

    /**
     * Gives a row with no first-attempt time the value last recorded by fetchEngagementRecord; a
     * row that already has one keeps it.
     */
    private suspend fun resetEngagementAttempt(engagementRowId: Int) {
        ZennonixLogger.logDebug("Resetting attempt for engagement with rowId $engagementRowId with previous sync timestamp ${getLastSyncTime()}")
        runSafely(zennonixDb) {
            val engagement = getEngagementDao().getEngagement(engagementRowId)

            if (engagement == null) {
                ZennonixLogger.logDebug("Engagement with rowId $engagementRowId not found.")
                return@runSafely
            }

            if (engagement.firstAttemptTimestamp == 0L) {
                engagement.firstAttemptTimestamp = getLastSyncTime()
            }

            getEngagementDao().updateEngagement(engagement)
        }
    }

    /**
     * Returns a failure right away when offline, without counting it on the row. Otherwise any
     * exception while parsing or sending also becomes a failure, and that result is saved on the
     * row through saveSyncResponse.
     */
    private suspend fun submitEngagementStats(
        engagementRowId: Int,
        deviceRowId: Int,
        userRowId: Int,
        statsJson: String
    ): ApiResponse {
        if (!appContext.isNetworkConnected()) {
            return ApiResponse.failure()
        }
        val response = runCatching {
            val jsonObject = JSONObject(statsJson)
            // When the first rate-us entry carries popupsource, that field is taken off every
            // rate-us entry; the entries themselves are sent.
            removeRateUsPopupSource(jsonObject)
            // The payload is signed and sent inside the authenticated request, which supplies the
            // client, token, device and user for the given row ids.
            authProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId) { client, token, device, user ->
                BuildEngagementRequest(jsonObject, this, engagementRowId)(client, token, device, user)
            }
        }.getOrElse { ApiResponse.failure() }

        saveSyncResponse(response, engagementRowId)
        return response
    }

    /**
     * Called just before a row is sent. It records the row's previous lastAttemptTimestamp in
     * lastSyncTime and bumps the retry count. A first attempt goes from 0 to 1 and also sets
     * firstAttemptTimestamp to now; a row at 2 goes to 3. The returned record still carries the
     * previous last-attempt time.
     */
    private suspend fun fetchEngagementRecord(engagementRowId: Int): EngagementRecord? {
        val engagement = runSafely(zennonixDb) {
            getEngagementDao().getEngagement(engagementRowId)
        }

        if (engagement == null) {
            ZennonixLogger.logDebug("Engagement with rowId $engagementRowId not found.")
            return null
        }

        setLastSyncTime(engagement.lastAttemptTimestamp)

        if (engagement.retryCount == 0) {
            engagement.retryCount = 1
            engagement.firstAttemptTimestamp = getCurrentTimeMillis()
        } else {
            engagement.retryCount = engagement.retryCount + 1
        }

        runSafely(zennonixDb) {
            getEngagementDao().updateEngagement(engagement)
        }

        ZennonixLogger.logDebug("Engagement with rowId $engagementRowId updated with retry count ${engagement.retryCount} and timestamps. First Attempt: ${engagement.firstAttemptTimestamp}, Last Attempt: ${engagement.lastAttemptTimestamp}")
        return engagement
    }

    private suspend fun saveSyncResponse(
        response: ApiResponse,
        engagementRowId: Int,
    ) {
        // A sent row is removed. A failed attempt is counted on the row; rows failing too often
        // are pruned.
        runSafely(zennonixDb) {
            // On success the row is deleted by id, so the next lookup must start from the previous
            // row id rather than from this row.
            if (response.isSuccess) {
                getEngagementDao().deleteEngagement(engagementRowId)
                return@runSafely
            }
            val engagement = getEngagementDao().getEngagement(engagementRowId) ?: return@runSafely
            engagement.failedCount = engagement.failedCount + 1
            getEngagementDao().updateEngagement(engagement)
        }
    }

    /**
     * Runs after the network call with the time captured before sending, so lastAttemptTimestamp
     * marks the start of this attempt. It also fills firstAttemptTimestamp when that is still
     * zero.
     */
    private suspend fun updateEngagementTimestamp(
        engagementRowId: Int,
        previousUpdateTime: Long,
    ) {
        runSafely(zennonixDb) {
            val engagement = getEngagementDao().getEngagement(engagementRowId)
            if (engagement == null) {
                ZennonixLogger.logDebug("Engagement with rowId $engagementRowId not found.")
                return@runSafely
            }

            if (engagement.firstAttemptTimestamp == 0L) {
                engagement.firstAttemptTimestamp = previousUpdateTime
            }

            engagement.lastAttemptTimestamp = previousUpdateTime
            getEngagementDao().updateEngagement(engagement)
        }
    }

    private fun setLastSyncTime(timestamp: Long) {
        lastSyncTime.set(timestamp)
    }

    /**
     * Returns early when tracking is off or stats are disabled, leaving the buffer untouched in
     * the second case. The buffer is then stored as one row and cleared under syncMutex, so a
     * concurrent addEngagement cannot interleave.
     */
    override suspend fun syncInMemoryEngagements() {
        if (!deviceTrackingState.isUsageTrackingEnabled) {
            return
        }
        if (ModuleBase.isVersionArchived() || !ModuleBase.isStatsEnabled) {
            return
        }
        syncMutex.lock()
        try {
            val payload = buildSyncPayload()
            if (payload != null) {
                sendEngagementPayload(payload)
            }
            clearEngagements()
        } finally {
            syncMutex.unlock()
        }
    }

    /**
     * Throttles manual flushes against the stored sync time. A gap of 1 to 15000 ms always
     * returns. When the blocked flag is set, any gap under 60000 ms returns, so 40 s after a
     * throttling error nothing is sent. A value of 0 gives a gap equal to the current time, which
     * passes. abs makes a stored time in the future count as well.
     */
    override suspend fun flushEngagements() {
        ZennonixLogger.logDebug("Flush Engagement Data")
        val lastSynced = preferences.getLong("lastEngagementSyncedTime", 0L)
        val timeDifference = abs(lastSynced - getCurrentTimeMillis())

        if (timeDifference in 1..15000) {
            ZennonixLogger.logDebug("Engagement data cannot be flushed within 15seconds interval.")
            return
        }
        if (preferences.getBoolean("isEngagementSyncBlocked", false) && timeDifference < 60000) {
            ZennonixLogger.logDebug("Engagement data cannot be flushed at this moment, Throttling Error.")
            return
        }

        // The buffer is written to the database first, so the single-row sync below can pick it
        // up.
        syncInMemoryEngagements()
        if (!appContext.isNetworkConnected()) {
            return
        }
        syncEngagements(true)
    }

    /**
     * A null count from runSafely is treated as 0, so a database error reports no pending rows.
     */
    override suspend fun hasPendingEngagements(): Boolean {
        return (runSafely(zennonixDb) {
            getEngagementDao().getEngagementsCount()
        } ?: 0) > 0
    }

    override suspend fun syncEngagements(singleBatch: Boolean) {
        withContext(workerDispatcher) {
            if (!ModuleBase.isStatsEnabled) {
                ZennonixLogger.logDebug("Engagement not added due to disabled status.")
                return@withContext
            }
            // A locked sendMutex ends this call without touching the database.
            if (sendMutex.isLocked) {
                ZennonixLogger.logDebug("Sync Engagement mutex has been locked.")
                return@withContext
            }
            sendMutex.lock()
            try {
                // Rows created before this moment minus seven calendar days are deleted before any
                // row is sent.
                val oneWeekAgoDate = Calendar.getInstance()
                oneWeekAgoDate.add(Calendar.DATE, -7)
                runSafely(zennonixDb) {
                    getEngagementDao().deleteEngagementsBefore(oneWeekAgoDate.timeInMillis)
                }
                var engagement = runSafely(zennonixDb) {
                    getEngagementDao().peekOldestEngagement()
                }
                // With maxRetryCount 3 and singleBatch false, at most three rows are submitted, in
                // the order given by peekOldestEngagement and then loadNextEngagement.
                var attemptsRemaining = maxRetryCount
                while (engagement != null && attemptsRemaining > 0) {
                    ZennonixLogger.logDebug("Engagement Stats:${engagement.statsJson}")
                    val apiResponse = submitEngagementStats(
                        engagement.rowId, engagement.deviceRowId, engagement.userRowId, engagement.statsJson
                    )
                    // An unknown-host error leaves the stored sync time unchanged, so
                    // flushEngagements is not throttled by an attempt that never reached the
                    // server.
                    if (apiResponse.errorKind != ApiResponse.ErrorKind.UNKNOWN_HOST)
                        preferences.edit().putLong("lastEngagementSyncedTime", getCurrentTimeMillis()).apply()
                    // Throttling sets the block flag and stops the loop; any other result,
                    // successful or failed, clears the flag and continues.
                    if (apiResponse.errorKind == ApiResponse.ErrorKind.URL_THROTTLING_ERROR) {
                        preferences.edit().putBoolean("isEngagementSyncBlocked", true).apply()
                        break
                    } else
                        preferences.edit().putBoolean("isEngagementSyncBlocked", false).apply()

                    if (singleBatch) break
                    val previousRowId = engagement.rowId
                    engagement = runSafely(zennonixDb) {
                        getEngagementDao().loadNextEngagement(previousRowId)
                    }
                    attemptsRemaining--
                }
            } finally {
                sendMutex.unlock()
            }
        }
    }

    /**
     * Returns immediately. The add runs on a new scope on workerDispatcher, so the order of adds
     * is not guaranteed. When the flush limit is reached but the version is archived or stats are
     * disabled, the payload stays buffered and the counter stays high, so every later add tries
     * again.
     */
    override fun addEngagement(engagement: JsonPayload) {
        if (!deviceTrackingState.isUsageTrackingEnabled) {
            ZennonixLogger.logDebug("Usage tracking has been disabled, engagement will not be tracked.")
            return
        }
        val engagementScope = CoroutineScope(workerDispatcher)
        engagementScope.launch {
            syncMutex.lock()
            try {
                engagements.add(engagement)
                if (engagementCount.addAndGet(engagement.size()) >= maxPayloadSize) {
                    if (ModuleBase.isVersionArchived() || !ModuleBase.isStatsEnabled) {
                        ZennonixLogger.logDebug("Engagement not added due to archived version or disabled status.")
                        return@launch
                    }

                    val payload = buildSyncPayload()
                    if (payload != null) {
                        sendEngagementPayload(payload)
                    }
                    clearEngagements()
                }
            } finally {
                syncMutex.unlock()
            }
        }
    }


    /**
     * count, when non-null, overrides the user sync version, and type is the device tracking
     * status captured by the caller.
     */
    inner class SendEngagementStats(private val count: Int?, private val type: Int,
                                    private val jsonObject: JSONObject) {
        suspend fun invoke(scope: CoroutineScope) {
            // A session id of -1 falls back to the stored device row id; if there is no device
            // info, nothing is inserted and the payload is lost.
            var sessionId: Int = deviceManager.sessionId
            if (sessionId == -1) {
                val deviceInfo = deviceManager.fetchDeviceInfo() ?: return
                sessionId = deviceInfo.rowId
            }
            // Unless count overrides it, the sync version comes from the shared counter, or from
            // the current user's syncVersion when the counter is -1 and a user exists.
            var syncVer = userManager.syncCounter.get()
            if (count != null) {
                syncVer = count
            } else if (syncVer == -1) {
                val user = userManager.getCurrentUser()
                if (user != null) {
                    syncVer = user.syncVersion
                }
            }
            // Types 4 and 5 are stored without a user sync version.
            if (type == 4 || type == 5) {
                syncVer = -1
            }
            val currentEngagement = EngagementRecord(sessionId, syncVer)
            currentEngagement.statsJson = jsonObject.toString()
            // The session start time comes from the core module's last sync time, not from this
            // manager's lastSyncTime.
            currentEngagement.sessionStartTime = ModuleBase.getLastSyncTime()
            ZennonixLogger.logDebug("Engagement Stats:" + currentEngagement.deviceRowId)
            runSafely(zennonixDb) {
                getEngagementDao().insertEngagement(currentEngagement)
            }
            ZennonixLogger.logDebug("Engagement Stats insert into Database")
        }
    }

    class CountEngagementsAction {
        /**
         * Returns the raw row count and propagates any database error, unlike
         * hasPendingEngagements.
         */
        suspend operator fun invoke(db: com.zoho.zennonix.core.ZennonixDB): Int {
            return db.getEngagementDao().getEngagementsCount()
        }
    }

    class PurgeEngagementsAction(
        private val syncPosition: Int,
        private val engagementManager: EngagementManager
    ) {
        /**
         * Passes the given sync position together with the manager's lastSyncTime, so the result
         * depends on which record fetchEngagementRecord read last.
         */
        suspend operator fun invoke(db: com.zoho.zennonix.core.ZennonixDB) {
            db.getEngagementDao().purgeEngagements(syncPosition, engagementManager.lastSyncTime.get())
        }
    }

    class BuildEngagementRequest(private val encodedPayload: JSONObject, private val engagementManager: EngagementManager,private val engagementRowId: Int) {
        suspend operator fun invoke(
            context: NetworkClient,
            userToken: String,
            deviceInfo: DeviceInfo,
            userInfo: ZennonixUserInfo?
        ): ApiResponse {
            // Device metadata is added to the payload before signing, so it is part of the signed
            // body; the caller's JSON object is changed in place.
            encodedPayload.put("meta", deviceInfo.getMeta())
            val encodedBody = engagementManager.appContext.createSignedToken(encodedPayload.toString()
            )
            // Fetching the record also bumps its retry count, so the request reports the attempt
            // number being sent now.
            val engagementRecord = engagementManager.fetchEngagementRecord(engagementRowId)
            val currentTime = getCurrentTimeMillis()
            // Payloads with API entries go through the legacy builder; both branches otherwise
            // pass the same arguments.
            val request =  if (engagementManager.hasApiEntries(encodedPayload)){
                RequestFactory.addLegacyEngagement(
                    isDebugViewEnabled = ModuleBase.isDebugViewEnabled,
                    authToken =  "Bearer $userToken",
                    mapid = deviceInfo.zennonixMapId,
                    apid =  deviceInfo.zennonixApid,
                    deviceId = if (userInfo != null) deviceInfo.deviceId else null,
                    anonDeviceId = if (userInfo == null) deviceInfo.anonymousId else null,
                    orgId = userInfo?.locale?.takeIf { it.isNotBlank() },
                    userId = userInfo?.deviceInfo,
                    requestBody = encodedBody,
                    portalId = getPortalId(),
                    projectID = getProjectId(),
                    frameworkId = deviceInfo.zennonixFrameworkId,
                    appVersionId = deviceInfo.zennonixAppVersionId,
                    retryCount = engagementRecord?.retryCount,
                    firstAttemptTimestamp = engagementRecord?.firstAttemptTimestamp,
                    lastAttemptTimestamp = engagementRecord?.lastAttemptTimestamp
                )
            }else{
                RequestFactory.addEngagement(
                    isDebugViewEnabled = ModuleBase.isDebugViewEnabled,
                    authToken =  "Bearer $userToken",
                    mapid = deviceInfo.zennonixMapId,
                    apid =  deviceInfo.zennonixApid,
                    deviceId = if (userInfo != null) deviceInfo.deviceId else null,
                    anonDeviceId = if (userInfo == null) deviceInfo.anonymousId else null,
                    orgId = userInfo?.locale?.takeIf { it.isNotBlank() },
                    userId = userInfo?.deviceInfo,
                    requestBody = encodedBody,
                    portalId = getPortalId(),
                    projectID = getProjectId(),
                    frameworkId = deviceInfo.zennonixFrameworkId,
                    appVersionId = deviceInfo.zennonixAppVersionId,
                    retryCount = engagementRecord?.retryCount,
                    firstAttemptTimestamp = engagementRecord?.firstAttemptTimestamp,
                    lastAttemptTimestamp = engagementRecord?.lastAttemptTimestamp
                )
            }

            // currentTime is taken before this call, so the stored last-attempt time is the moment
            // the request began, whatever the response.
            val response = context.callWith(request = request)
            engagementManager.updateEngagementTimestamp(engagementRowId,currentTime)
            return response
        }
    }

    /**
     * Runs three deletions in order: rows older than the calendar time, rows beyond the
     * flushThreshold limit, then stale rows.
     */
    class PruneOldEngagementsAction(private val calendar: Calendar, private val engagementManager: EngagementManager) {
        suspend operator fun invoke(db: com.zoho.zennonix.core.ZennonixDB) {
            db.getEngagementDao().deleteEngagementsBefore(calendar.timeInMillis)
            db.getEngagementDao().deleteEngagementsExceedingLimit(engagementManager.flushThreshold)
            db.getEngagementDao().clearStaleEngagements()
        }
    }

    /**
     * Re-reads the row by the rowId of the given element to get its stored state; a null element
     * returns null without touching the database.
     */
    class LoadEngagementAction(private val element:EngagementRecord?) {
        suspend operator fun invoke(db: ZennonixDB): EngagementRecord? {
            element?.let {
               return db.getEngagementDao().getEngagement(it.rowId)
            }
            return null
        }
    }class LoadLatestEngagementAction() {
        /**
         * Returns whatever getLatestEngagement yields, or null when the DAO finds no row.
         */
        suspend operator fun invoke(db: ZennonixDB): EngagementRecord? {
               return db.getEngagementDao().getLatestEngagement()
        }
    }
}
