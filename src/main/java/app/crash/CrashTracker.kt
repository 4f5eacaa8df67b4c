/*
 * Stores crash and non-fatal exception reports in a local database and uploads them in batches,
 * one batch per device and user pair. Crashes come in through storeCrashStatsAsync and non-fatals
 * through queueStat, and both are checked against the tracking, archive and error-tracking
 * switches first. flushPending and sendQueued later read the pending rows and collect them into
 * JSON arrays of at most 500000 characters. Each entry is reshaped by preprocessExceptions and
 * sent through the auth client, and the response goes to clearSentCrashes or clearSentNonFatals.
 * Both kinds share the preference keys for the last sync time and the throttle flag, so a send of
 * one kind also delays the other kind.
 */
package app.crash

import android.content.Context
import android.content.SharedPreferences
import app.zennonix.device.DeviceInfo
import app.zennonix.device.DeviceManager
import app.zennonix.device.DeviceTrackingState
import app.logging.ZennonixLogger
import app.request.ApiResponse
import app.request.AuthNetworkClient
import app.secure.ZennonixDatabase
import analytics.user.UserRepository
import com.zoho.zennonix.core.createSignedToken
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.runSafely
import com.zoho.zennonix.core.ModuleBase
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.sync.Mutex
import com.zoho.zennonix.core.ZennonixDB

/**
 * Implements StatsDeliverer. workerDispatcher is a var defaulting to Dispatchers.IO. It runs
 * queueStat's background insert, sendQueued and flushPending, while other suspend methods switch
 * to Dispatchers.IO directly.
 */
internal class CrashTracker(
    internal val context: Context,
    private val zennonixDB: ZennonixDatabase,
    private val zennonixAuthProtocol: AuthNetworkClient,
    private val zennonixDeviceManager: DeviceManager,
    private val zennonixUserManager: UserRepository,
    private val zennonixDeviceTrackingState: DeviceTrackingState,
    private val preferences: SharedPreferences,
    private var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : StatsDeliverer {

    /**
     * Kinds of exception this tracker handles, each with a short label. Only CRASH and NONFATAL
     * have upload and retry paths here; ANR makes buildExceptionResult return null.
     */
    enum class ExceptionType(val label: String) {
        CRASH("fatal"),
        NONFATAL("nonfatal"),
        ANR("anr")
    }
    
    /**
     * Serialises the background insert-and-rotate steps launched by queueStat, so two quickly
     * queued non-fatals never rotate while the other is still inserting.
     */
    private val statsMutex = Mutex()
    /**
     * Character ceiling for one upload batch. It is compared against the serialised length of the
     * JSON array being built, not the sum of the raw messages.
     */
    private val exceptionslimitofcharactersallowed: Int = 500000
    /**
     * Threshold passed to deleteOverThreshold and trimToThreshold during the seven-day cleanup of
     * crashes and non-fatals.
     */
    private val exceptionretrycount: Int = 3
    internal val exceptionretrylimit: Int = 3
    /**
     * Holds the nextAttemptTime of the first row handled by the latest updateCrashRows call. Being
     * atomic, it can be read from other threads through getLastCrashSyncTime.
     */
    private val lastCrashSyncTime = AtomicLong(0)
    /**
     * Holds the lastUpdateTime of the first row handled by the latest updateNonFatalRows call.
     */
    private val lastNonFatalSyncTime = AtomicLong(0)

    /**
     * Held by sendQueued for a whole non-fatal upload. A second caller sees it locked and returns
     * instead of waiting.
     */
    private val nonFatalRecordSyncMutex = Mutex()
    /**
     * Held by flushPending for a whole crash upload, with the same skip-if-locked behaviour as the
     * non-fatal mutex.
     */
    private val crashSyncMutex = Mutex()

    /**
     * Keeps the raw JSON of the newest crash under lastCrashInfo, written asynchronously with
     * apply(). A null argument is stored as the text "null", because Kotlin's toString on null
     * gives that string.
     */
    fun storeLastCrash(crashInfo: String?) {
        ZennonixLogger.logDebug("ZennonixCrashTracker - Last crash has been stored.")
        preferences.edit().putString("lastCrashInfo", crashInfo.toString()).apply()
    }

    fun setCrashTrackedFlag(isTracked: Boolean) {
        preferences.edit().putBoolean("isLastCrashTracked", isTracked).apply()
    }

    /**
     * Wraps the array in a meta and exceptiondetails object and passes that JSON text to the
     * context's createSignedToken, returning whatever string it produces.
     */
    internal fun buildEncodedBody(exceptionStatsArray: JSONArray, deviceInfo: DeviceInfo): String {
        return context.createSignedToken(buildStatsJson(exceptionStatsArray, deviceInfo))
    }

    private fun buildStatsJson(exceptionStatsArray: JSONArray, deviceInfo: DeviceInfo): String {
        val exceptionStats = JSONObject()
        // The meta value comes from the DeviceInfo of the row being sent, so every batch describes
        // a single device.
        exceptionStats.put("meta", deviceInfo.getMeta())
        exceptionStats.put("exceptiondetails", exceptionStatsArray)
        return exceptionStats.toString()
    }

    internal fun getLastCrashSyncTime() = lastCrashSyncTime.get()

    internal fun getLastNonFatalSyncTime() = lastNonFatalSyncTime.get()

    /**
     * Marks the rows as attempted by incrementing their retry counters, then reports the first
     * row's counters as a RetryInfo. It returns null when no rows load, and always returns null
     * for ANR.
     */
    internal suspend fun buildExceptionResult(exceptionType: ExceptionType, processedRows: ArrayList<Int>): RetryInfo? {
        return when(exceptionType) {
            ExceptionType.CRASH -> {
                val crashRecord = updateCrashRows(processedRows)
                RetryInfo(crashRecord?.sentCount, crashRecord?.lastAttemptTime, crashRecord?.nextAttemptTime)
            }
            ExceptionType.NONFATAL -> {
                val nonFatalStats = updateNonFatalRows(processedRows)
                RetryInfo(nonFatalStats?.retryTime, nonFatalStats?.firstSeenTime, nonFatalStats?.lastUpdateTime)
            }
            else -> null
        }
    }

    /**
     * Reshapes stored entries into the upload format. The JSONObjects are changed in place, so the
     * input array's objects end up changed as well. Example:
     * {"crash":"m","happendat":5,"batteryin":80} becomes
     * {"message":"m","listofhappenedtime":5,"errortype":"native","batterystatus":80,"happenedcount":1,"happenedat":5}.
     */
    private fun preprocessExceptions(inputJSONArray: JSONArray): JSONArray {
        val outputJSONArray = JSONArray()
        for(i in 0 until inputJSONArray.length()) {
            // An entry that already has errortype is copied unchanged, so running the method twice
            // on the same objects does not rename keys again.
            if(inputJSONArray.optJSONObject(i).has("errortype")) {
                outputJSONArray.put(inputJSONArray.optJSONObject(i))
            } else {
                val processJSONObject = inputJSONArray.getJSONObject(i)
                // Entries carrying reactnativemessage take the React Native branch; they drop
                // numberofoccurance and get no listofhappenedtime.
                if(processJSONObject.has("reactnativemessage")) {
                    renameKey(processJSONObject, "reactnativemessage", "message")
                    processJSONObject.put("errortype", "reactnative")
                    processJSONObject.remove("numberofoccurance")
                } else {
                    // A native entry holds its text under either crash or nonfatal. renameKey
                    // skips a key that is missing, so whichever one is present becomes message.
                    renameKey(processJSONObject, "crash", "message")
                    renameKey(processJSONObject, "nonfatal", "message")
                    processJSONObject.remove("networkbandwidth")
                    // JSONObject.get throws when happendat is absent, so native entries must carry
                    // it. It is copied here, before the rename at the end of the loop, so both
                    // keys end up with the same value.
                    processJSONObject.put("listofhappenedtime", processJSONObject.get("happendat"))
                    processJSONObject.put("errortype", "native")
                    renameKey(processJSONObject, "batteryin", "batterystatus")
                }
                // Every reshaped entry counts as one occurrence, whatever its branch.
                processJSONObject.put("happenedcount", 1)
                renameKey(processJSONObject, "happendat", "happenedat")
                outputJSONArray.put(processJSONObject)
            }
        }
        return outputJSONArray
    }

    /**
     * Moves a value to a new key. opt returns null only for a missing key, so a JSON null value
     * (JSONObject.NULL) is still moved. Putting the new key replaces any value already under it.
     */
    private fun renameKey(jsonObject: JSONObject, oldKey: String, newKey: String) {
        val value = jsonObject.opt(oldKey)
        if (value != null) {
            jsonObject.remove(oldKey)
            jsonObject.put(newKey, value)
        }
    }

    /**
     * Runs resetAttemptsCoroutine on the given crash rows through runSafely. uploadCrashBatches
     * calls it when the server answers with a throttling error.
     */
    internal suspend fun deleteCrashRows(rowIds: ArrayList<Int>) {
        runSafely(zennonixDB) { resetAttemptsCoroutine(rowIds, this@CrashTracker) }
    }

    /**
     * Non-fatal counterpart of deleteCrashRows, running resetRowsCoroutine on the given rows.
     */
    internal suspend fun deleteNonFatalRows(rowIds: ArrayList<Int>) {
        runSafely(zennonixDB) { resetRowsCoroutine(rowIds, this@CrashTracker) }
    }

    /**
     * Runs trimOldRowsCoroutine with the session start time on the IO dispatcher. queueStat calls
     * it right after each non-fatal insert, while statsMutex is still held.
     */
    private suspend fun rotateNonFatals(activeSessionTimestamp: Long) {
        ZennonixLogger.logDebug("ZennonixCrashTracker - Rotate non fatals.")
        withContext(Dispatchers.IO) {
            runSafely(
                zennonixDB) {
                trimOldRowsCoroutine(activeSessionTimestamp, this@CrashTracker)
            }
        }
    }

    /**
     * Switches to Dispatchers.IO and forwards to sendCrashRequest. withTimeOut picks the request
     * style: true uses the request without retry, false uses the regular authenticated request.
     */
    internal suspend fun sendExceptions(
        exceptionType: ExceptionType,
        processedRows: java.util.ArrayList<Int>,
        deviceRowId: Int,
        userRowId: Int,
        crashStatsArray: JSONArray,
        withTimeOut: Boolean = false
    ): ApiResponse = withContext(Dispatchers.IO) {
        sendCrashRequest(withTimeOut, deviceRowId, userRowId, exceptionType, processedRows, crashStatsArray
        )
    }

    /**
     * Uploads pending crashes one device and user pair at a time, stopping early when the server
     * throttles. The pending list is read before the timing checks, unlike the non-fatal path.
     */
    private suspend fun uploadCrashBatches() {
        val allDeviceAndSyncCounter: List<PendingCrash>? = runSafely(
            zennonixDB) { getPendingCrashes(this)
        }
        // abs means a clock moved backwards counts the same as one moved forwards. A stored value
        // of 0 gives a huge gap, so the first sync is never held back.
        val timeDiff = abs(preferences.getLong("lastExceptionsSyncedTime", 0L) - getCurrentTimeMillis())
        // Example: last sync 8000 ms ago returns here. 20000 ms ago passes, unless the throttle
        // flag is set, in which case anything under 60000 ms also returns.
        if (timeDiff in 1L..15000L) {
            ZennonixLogger.logDebug("Crashes cannot be flushed within 15seconds interval.")
            return
        } else if(preferences.getBoolean("isExceptionSyncBlocked", false)) {
            if(timeDiff < 60000L) {
                ZennonixLogger.logDebug("Crashes cannot be synced at this moment, Throttling Error")
                return
            }
        }
        // Cleanup runs only when some pairs are pending. The calendar is the current time minus
        // seven days.
        if (!allDeviceAndSyncCounter.isNullOrEmpty()) {
            val cal =  Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, (-7)) //remove records older than 7 days
            runSafely(zennonixDB) { removeOldCrashes(this, cal) }
        }
        // A null list, as runSafely can give, ends the call here without any cleanup or upload.
        if (allDeviceAndSyncCounter == null) {
            return
        }
        for (deviceAndSyncCounter in allDeviceAndSyncCounter) {
            val crashCounter = ArrayList<Int>()
            val exceptionsJSONArrayToSend = JSONArray()
            var exceptionsMsgLength = 0
            // The first record of a pair is requested with count 0 and the pair's
            // firstAttemptTimestamp. Later records are chained from the previous one through
            // fetchCrash.
            var crashStats = runSafely(zennonixDB) { fetchCrashWithoutCount(this, deviceAndSyncCounter) }
            while (crashStats != null) {
                if (exceptionsMsgLength >= exceptionslimitofcharactersallowed) {
                    break
                }
                // Example: a batch at 499900 characters and a next message of 200 stops here. The
                // record is not added and stays in the database for a later flush.
                if ((exceptionsMsgLength + crashStats.message.length) > exceptionslimitofcharactersallowed) {
                    ZennonixLogger.logDebug("ZennonixCrashTracker - The crash body length has exceeded ${exceptionsMsgLength + crashStats.message.length}.")
                    break
                }
                exceptionsJSONArrayToSend.put(JSONObject(crashStats.message))
                // For stored crashes, crashCount holds the row id that storeCrashStatsAsync wrote
                // into it, so this list names the rows to update or clear after the send.
                crashCounter.add(crashStats.crashCount)
                // The length is taken from the whole serialised array, so commas and brackets
                // count toward the limit.
                exceptionsMsgLength = exceptionsJSONArrayToSend.toString().length
                crashStats = runSafely(
                    zennonixDB) {
                    fetchCrash(this,
                        crashStats,
                        deviceAndSyncCounter
                    )
                }
            }
            // Pairs with nothing readable are skipped, and no request or preference write happens
            // for them.
            if (exceptionsJSONArrayToSend.length() <= 0) {
                ZennonixLogger.logDebug("ZennonixCrashTracker - Crash Stats Array is Empty.")
                continue
            }
            val res = sendExceptions(
                ExceptionType.CRASH,
                crashCounter,
                deviceAndSyncCounter.deviceRowId,
                deviceAndSyncCounter.userRowId,
                preprocessExceptions(exceptionsJSONArrayToSend)
            )
            // The sync time is stamped for every outcome except an unknown host, so being offline
            // does not start the 15-second wait.
            if(res.errorKind != ApiResponse.ErrorKind.UNKNOWN_HOST) {
                preferences.edit().putLong("lastExceptionsSyncedTime", getCurrentTimeMillis()).apply()
            }
            // Throttling sets the shared block flag and hands this batch's rows to
            // deleteCrashRows. It then returns, leaving the remaining pairs for a later flush.
            if(res.errorKind == ApiResponse.ErrorKind.URL_THROTTLING_ERROR) {
                preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                deleteCrashRows(crashCounter)
                return
            } else {
                preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()

            }
            // Reached only when the response was not a throttling error, after the block flag has
            // been cleared.
            processCrashResponse(res, crashCounter)
        }
    }

    /**
     * Non-fatal counterpart of uploadCrashBatches. It applies the same 15-second and 60-second
     * gates before reading the session list, and a null list returns at once.
     */
    private suspend fun uploadNonFatalBatches() {
        val timeDiff = abs(preferences.getLong("lastExceptionsSyncedTime", 0L) - getCurrentTimeMillis())
        if (timeDiff in 1L..15000L) {
            return
        } else if(preferences.getBoolean("isExceptionSyncBlocked", false)) {
            if(timeDiff < 60000L) {
                return
            }
        }
        val allDeviceAndSyncCounter: List<PendingCrash> = runSafely(
            zennonixDB) { getAllNonFatalSessions(this)
        } ?: return
        if (allDeviceAndSyncCounter.isNotEmpty()) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, (-7)) //remove records older than 7 days
            runSafely(zennonixDB) { removeOldNonFatal(this, cal) }
        }
        for (deviceAndSyncCounter in allDeviceAndSyncCounter) {
            val crashCounter = ArrayList<Int>()
            val exceptionsJSONArrayToSend = JSONArray()
            var exceptionsMsgLength = 0
            // The first non-fatal of a pair is looked up with count 0 and the pair's
            // firstAttemptTimestamp. fetchNonFatal continues from the previous record's eventCount
            // and firstSeenTime.
            var nonFatalStats = runSafely(zennonixDB) { fetchNonFatalWithoutCount(this, deviceAndSyncCounter) }
            while (nonFatalStats != null) {
                if (exceptionsMsgLength >= exceptionslimitofcharactersallowed) {
                    break
                }
                if ((exceptionsMsgLength + nonFatalStats.message.length) > exceptionslimitofcharactersallowed) {
                    ZennonixLogger.logDebug("ZennonixCrashTracker - The crash body length has exceeded ${exceptionsMsgLength + nonFatalStats.message.length}.")
                    break
                }
                exceptionsJSONArrayToSend.put(JSONObject(nonFatalStats.message))
                // eventCount is collected as the row identifier list that is passed on as
                // processedRows.
                crashCounter.add(nonFatalStats.eventCount)
                exceptionsMsgLength = exceptionsJSONArrayToSend.toString().length
                nonFatalStats = runSafely(
                    zennonixDB) {
                    fetchNonFatal(this, nonFatalStats,
                        deviceAndSyncCounter) }
            }
            if (exceptionsJSONArrayToSend.length() <= 0) {
                ZennonixLogger.logDebug("ZennonixCrashTracker - Non fatal Stats Array is Empty.")
                continue
            }
            val res = sendExceptions(
                ExceptionType.NONFATAL,
                crashCounter,
                deviceAndSyncCounter.deviceRowId,
                (deviceAndSyncCounter).userRowId,
                preprocessExceptions(exceptionsJSONArrayToSend)
            )
            // Same sync-time rule as for crashes. The key is shared, so this also delays the next
            // crash flush.
            if(res.errorKind != ApiResponse.ErrorKind.UNKNOWN_HOST) {
                preferences.edit().putLong("lastExceptionsSyncedTime", getCurrentTimeMillis()).apply()
            }
            // On throttling, this sets the block flag, runs deleteNonFatalRows on the batch and
            // stops processing further pairs.
            if(res.errorKind == ApiResponse.ErrorKind.URL_THROTTLING_ERROR) {
                preferences.edit().putBoolean("isExceptionSyncBlocked", true).apply()
                deleteNonFatalRows(crashCounter)
                return
            } else {
               preferences.edit().putBoolean("isExceptionSyncBlocked", false).apply()
            }
            processNonFatalResponse(res, crashCounter)
        }
    }

    /**
     * Loads the listed crash rows and increments sentCount on each. A row's first attempt goes
     * from 0 to 1 and has lastAttemptTime stamped; a later attempt, for example 2 to 3, keeps the
     * earlier stamp. The changed rows are written back through insertAllCrashes.
     */
    private suspend fun updateCrashRows(rowIds: java.util.ArrayList<Int>): CrashRecord? {
        val crashStatsList = runSafely(
            zennonixDB) {
            loadCrashRows(this, rowIds)
        }
        // Returns null, as buildExceptionResult expects, when the ids match no rows or the load
        // fails inside runSafely.
        if(crashStatsList.isNullOrEmpty()) {
            ZennonixLogger.logDebug("Engagement with rowId $rowIds not found.")
            return null
        }
        val lastAttemptTime = getCurrentTimeMillis()
        // Only the first row's nextAttemptTime is recorded, before the counters change.
        setLastCrashSyncTime(crashStatsList.first().nextAttemptTime)
        for(crashStatItem in crashStatsList) {
            if(crashStatItem.sentCount == 0) {
                crashStatItem.sentCount = 1
                crashStatItem.lastAttemptTime = lastAttemptTime
            } else {
                crashStatItem.sentCount = crashStatItem.sentCount + 1
            }
        }
        runSafely(zennonixDB) { insertCrashes(this, crashStatsList) }
        return crashStatsList.first()//just relay any one row.
    }

    /**
     * Same pattern for non-fatals: retryTime goes from 0 to 1 with firstSeenTime set to now, or
     * grows by one otherwise. The rows are saved back and the first is returned.
     */
    private suspend fun updateNonFatalRows(rowIds: java.util.ArrayList<Int>): NonFatalStats? {
        val nonFatalStatList = runSafely(
            zennonixDB) {
            loadNonFatalRecords(this, rowIds)
        }
        if(nonFatalStatList.isNullOrEmpty()) {
            ZennonixLogger.logDebug("Non fatal with rowId $rowIds not found.")
            return null
        }
        val lastAttemptTime = getCurrentTimeMillis()
        setLastNonFatalSyncTime(nonFatalStatList.first().lastUpdateTime)
        for(nonFatalItem in nonFatalStatList) {
            if(nonFatalItem.retryTime == 0) {
                nonFatalItem.retryTime = 1
                nonFatalItem.firstSeenTime = lastAttemptTime
            } else {
                nonFatalItem.retryTime = nonFatalItem.retryTime + 1
            }
        }
        runSafely(zennonixDB) { insertNonFatalRecords(this, nonFatalStatList) }
        return nonFatalStatList.first()//just relay any one row.
    }

    /**
     * Passes the server response and the sent row ids to clearSentCrashes inside runSafely, along
     * with this tracker.
     */
    internal suspend fun processCrashResponse(
        response: ApiResponse,
        processedRows: java.util.ArrayList<Int>
    ) {
        runSafely(zennonixDB) { clearSentCrashes(this, response, processedRows, this@CrashTracker) }
    }

    /**
     * Non-fatal counterpart, using clearSentNonFatals.
     */
    private suspend fun processNonFatalResponse(
        response: ApiResponse,
        processedRows: java.util.ArrayList<Int>
    ) {
        runSafely(zennonixDB) { clearSentNonFatals(this, response, processedRows, this@CrashTracker) }
    }

    private fun setLastCrashSyncTime(newTimestamp: Long) {
        lastCrashSyncTime.set(newTimestamp)
    }

    private fun setLastNonFatalSyncTime(newTimestamp: Long) {
        lastNonFatalSyncTime.set(newTimestamp)
    }

    /**
     * Writes lastAttemptTime to the given rows through updateLastAttemptTime, which also receives
     * the exception type.
     */
    internal suspend fun markRowsAttemptedAsync(rowIds: java.util.ArrayList<Int>, lastAttemptTime: Long, crashType: ExceptionType) {
        runSafely(zennonixDB) { updateLastAttemptTime(this, crashType, rowIds, lastAttemptTime) }
    }

    /**
     * Persists a crash record and returns it, with crashCount set to its new row id. It returns
     * null when tracking is off, no device row can be found or the insert fails. The raw JSON is
     * saved to preferences before any check, so it is kept even when tracking is disabled.
     */
    internal suspend fun storeCrashStatsAsync(statJson: JSONObject, isDemoCrash: Boolean): CrashRecord? = withContext(Dispatchers.IO) {
        storeLastCrash(statJson.toString())
        // A demo crash skips only the device tracking check. An archived version or disabled error
        // tracking still rejects it.
        if((!zennonixDeviceTrackingState.isTrackingEnabled && !isDemoCrash) || ModuleBase.isVersionArchived() || !ModuleBase.isErrorTrackingEnabled()) {
            ZennonixLogger.logDebug("ZennonixCrashTracker - The Crash Tracker has been disabled or app version was archived.")
            ZennonixLogger.logDebug("ZennonixCrashTracker - Zennonix Crash Tracker: ${zennonixDeviceTrackingState.isTrackingEnabled}, Version Archived: ${ModuleBase.isVersionArchived()}, Error Tracking Status: ${ModuleBase.isErrorTrackingEnabled()}")
            preferences.edit().putBoolean("isLastCrashTracked", false).apply()
            return@withContext null
        }
        setCrashTrackedFlag(true)
        var deviceRowId = zennonixDeviceManager.sessionId
        if (deviceRowId == -1) {
            // When no session row id is cached, device info is fetched. If that gives null, it is
            // cleared and fetched once more, and a second null ends the call.
            deviceRowId = (zennonixDeviceManager.fetchDeviceInfo()
                ?: run {
                    zennonixDeviceManager.clearDeviceInfo()
                    zennonixDeviceManager.fetchDeviceInfo() ?: return@withContext null
                }).rowId
        }
        var syncCounter = zennonixUserManager.syncCounter.get()
        // A sync counter of -1 falls back to the current user's syncVersion, and stays -1 when
        // there is no user.
        if (syncCounter == -1) {
            syncCounter = zennonixUserManager.getCurrentUser()?.syncVersion ?: -1
        }
        //the sync counter is sent as -1 for anonymous stats or when data tracking is opted out.
        val trackingStatus = zennonixDeviceTrackingState.deviceTrackingStatus
        // Demo crashes and tracking statuses 4 and 6 store -1; every other status stores the real
        // sync counter.
        val syncCounterToSendStats = if(!isDemoCrash && (trackingStatus != 4 &&
                trackingStatus != 6)) syncCounter else -1
        val exceptionToSend = CrashRecord(deviceRowId, syncCounterToSendStats)
        exceptionToSend.message = statJson.toString()
        exceptionToSend.lastSentTime = ModuleBase.getLastSyncTime()
        ZennonixLogger.logDebug("ZennonixCrashTracker - CrashStats: ${exceptionToSend.message}")
        // A failed insert returns null, leaving the lastCrashInfo preference and the tracked flag
        // already written.
        val rowid = runSafely(zennonixDB) { insertCrashRow(this, exceptionToSend) } ?: return@withContext null
        ZennonixLogger.logDebug("ZennonixCrashTracker - The crash stats have been inserted into the database. Row ID: $rowid")
        exceptionToSend.crashCount = rowid
        return@withContext exceptionToSend
    }
    /**
     * Check if any exceptions exists in persistent storage.
     *
     * @return true if exception rows exists in DB.
     */
    override suspend fun canSend(): Boolean {
        // Counts stored crash rows. A failure inside runSafely gives null, which reports false.
        val count = runSafely(
            zennonixDB) {
            countCrashRows(this)
        }
        return count != null && count > 0
    }

    /**
     * Store non-fatal stats with current sessionStartTime.
     */
    override fun queueStat(statJson: JSONObject) {
        // The last sync time serves as the session start. A value of 0 means no session has
        // started, so the stat is dropped.
        val sessionStartTime = ModuleBase.getLastSyncTime()
        if(sessionStartTime == 0L) {
            ZennonixLogger.logDebug("ZennonixCrashTracker - Session start time is 0, cannot add non-fatal stats.")
            return
        }
        if(!zennonixDeviceTrackingState.isTrackingEnabled || ModuleBase.isVersionArchived() || !ModuleBase.isErrorTrackingEnabled()) {
            ZennonixLogger.logDebug("ZennonixCrashTracker - The Crash Tracker has been disabled, the app version has been archived, or the Crash Tracker module was not added.")
            ZennonixLogger.logDebug("ZennonixCrashTracker - Zennonix Crash Tracker: ${zennonixDeviceTrackingState.isTrackingEnabled}, Version Archived: ${ModuleBase.isVersionArchived()}, Error Tracking Status: ${ModuleBase.isErrorTrackingEnabled()}")
            return
        }
        // Fire-and-forget: the call returns at once, and the insert runs later on a new scope with
        // no handle kept. Stats queued back to back are still stored one at a time through
        // statsMutex.
        CoroutineScope(workerDispatcher).launch {
            if(!zennonixUserManager.isSyncEnabled()) {
                ZennonixLogger.logDebug("Nonfatal tracking for the current customer ID is turned off in the Zennonix Console.")
                return@launch
            }
            statsMutex.lock()
            try {
                var deviceRowId = zennonixDeviceManager.sessionId
                if (deviceRowId == -1) {
                    deviceRowId = (zennonixDeviceManager.fetchDeviceInfo()
                        ?: run {
                            ZennonixLogger.logDebug("ZennonixCrashTracker - Device Info is null.")
                            // Returning from inside the try still runs the finally block, so
                            // statsMutex is released when device info is missing.
                            return@launch
                        }).rowId
                }
                // Unlike storeCrashStatsAsync, a -1 counter is not replaced with the current
                // user's syncVersion here.
                val syncCounter =
                    zennonixUserManager.syncCounter.get()
                val trackingStatus = zennonixDeviceTrackingState.deviceTrackingStatus
                val syncCounterToSendStats = if (trackingStatus != 4 &&
                    trackingStatus != 6) syncCounter else -1
                //if data tracking is disabled, the sync counter will be sent as -1.
                val nonFatalStat = NonFatalStats(deviceRowId, syncCounterToSendStats, sessionStartTime)
                nonFatalStat.message = statJson.toString()
                // Both the session start passed to the constructor and lastSeenTime get the same
                // timestamp, which is also the value passed to rotateNonFatals below.
                nonFatalStat.lastSeenTime = sessionStartTime
                ZennonixLogger.logDebug("ZennonixCrashTracker - Non Fatal Stats: ${nonFatalStat.message}")
                runSafely(zennonixDB) {
                    insertNonFatalRecord(this, nonFatalStat)
                }
                rotateNonFatals(sessionStartTime)
            } finally {
                statsMutex.unlock()
            }
        }
    }

    /**
     * Hands the crash stat to the IO dispatcher unless crash tracking is turned off for the current customer.
     *
     * @param statJson Crash stats.
     */
    override suspend fun sendStat(
        statJson: JSONObject,
        forceAnonymous: Boolean,
        attemptDelivery: Boolean,
        isTimedDelivery: Boolean
    ) {
        // The check runs on the caller's context, before switching to Dispatchers.IO. When it
        // fails, no crash work is done at all.
        if(!zennonixUserManager.isSyncEnabled()) {
            ZennonixLogger.logDebug("Crash tracking for the current customer ID is turned off in the Zennonix Console.")
            return
        }
        withContext(Dispatchers.IO) {
            return@withContext crashSyncCoroutine(
                statJson,
                forceAnonymous,
                attemptDelivery,
                isTimedDelivery
            )
        }
    }

    /**
     * Send non-fatal stats that are persistently queued.
     */
    override suspend fun sendQueued() {
        withContext(workerDispatcher) {
            // Uploading is skipped entirely when error tracking is off, even if rows are queued.
            if(!ModuleBase.isErrorTrackingEnabled()) {
                ZennonixLogger.logDebug("ZennonixCrashTracker - The pricing tag is: ${ModuleBase.isErrorTrackingEnabled()}.")
                return@withContext
            }
            // A second caller returns instead of waiting for the running upload to finish.
            if (nonFatalRecordSyncMutex.isLocked) {
                ZennonixLogger.logDebug("ZennonixCrashTracker - The non fatal sync mutex was locked.")
                return@withContext
            }
            nonFatalRecordSyncMutex.lock()
            try {
                uploadNonFatalBatches()
            } finally {
                nonFatalRecordSyncMutex.unlock()
            }
        }
    }

    //Sync pending crash reports.
    override suspend fun flushPending() {
        withContext(workerDispatcher) {
            // Same gate and skip-if-busy pattern as sendQueued, using crashSyncMutex.
            if(!ModuleBase.isErrorTrackingEnabled()) {
                ZennonixLogger.logDebug("ZennonixCrashTracker - The pricing tag is: ${ModuleBase.isErrorTrackingEnabled()}.")
                return@withContext
            }
            if (crashSyncMutex.isLocked) {
                ZennonixLogger.logDebug("ZennonixCrashTracker - The crash sync mutex was locked.")
                return@withContext
            }
            crashSyncMutex.lock()
            try {
                uploadCrashBatches()
            } finally {
                crashSyncMutex.unlock()
            }
        }
    }


    /**
     * Sends one batch through the auth client. The flag picks makeNetworkRequestWithoutRetry with
     * sendCrashCoroutine, or makeNetworkRequestWithAuth with sendCrashDefaultCoroutine. The lambda
     * passes this tracker, the exception type, the row ids and the reshaped array on to the
     * client.
     */
    private suspend fun sendCrashRequest(
        dontRefetchTokens: Boolean,
        currentTime: Int,
        deviceId: Int,
        zennonixCrashRequest: ExceptionType,
        zennonixCrashSessions: ArrayList<Int>,
        nonFatalEventInfoJsonArray: JSONArray
    ): ApiResponse = if (dontRefetchTokens) {
        ZennonixLogger.logDebug("ZennonixCrashTracker - Called \"makeRequestWithAuthUsingPreFetchedValues\" method.")
        zennonixAuthProtocol.makeNetworkRequestWithoutRetry(
            currentTime,
            deviceId,
            { client, token, deviceInfo, userInfo -> client.sendCrashCoroutine(token, deviceInfo, userInfo,
                this,
                zennonixCrashRequest,
                zennonixCrashSessions,
                nonFatalEventInfoJsonArray
            ) }
        )
    } else {
        ZennonixLogger.logDebug("ZennonixCrashTracker - Called \"makeNetworkRequestWithAuth\" method.")
        zennonixAuthProtocol.makeNetworkRequestWithAuth(
            currentTime,
            deviceId,
            { client, token, deviceInfo, userInfo -> client.sendCrashDefaultCoroutine(token, deviceInfo, userInfo,
                this,
                zennonixCrashRequest,
                zennonixCrashSessions,
                nonFatalEventInfoJsonArray
            ) }
        )
    }

    /**
     * Called by uploadCrashBatches with a calendar set seven days back.
     */
    private suspend fun removeOldCrashes(
        db: ZennonixDB,
        startCal: Calendar): CrashDao
    { val crashDao = db.getEventDao()
        // Steps run in order: over MAX_CRASH_RETRY_COUNT, then older than startCal, then those
        // retried five or more times (deleteAllCrashes keeps the rest). The dao is returned for
        // further calls.
        crashDao.deleteOverThreshold(exceptionretrycount)
        crashDao.deleteOlderThan(startCal.timeInMillis)
        crashDao.deleteAllCrashes()
        ZennonixLogger.logDebug("ZennonixCrashTracker - Removed the old crashes that are either greater than $exceptionretrycount or older than 7 days.")
        return crashDao }

    /**
     * Returns null without querying when the previous record is null, which ends the batching
     * loop. Otherwise it asks getCrash for the pair's next record, passing the previous crashCount
     * and lastAttemptTime.
     */
    private suspend fun fetchCrash(
        db: ZennonixDB,
        lastAttempt: CrashRecord?,
        item: PendingCrash
    ): CrashRecord? = if (lastAttempt != null) { db.getEventDao().getCrash(
            item.deviceRowId,
            item.userRowId,
            lastAttempt.crashCount,
            lastAttempt.lastAttemptTime) } else null

    /**
     * Starting lookup for a pair, with 0 as the count.
     */
    private suspend fun fetchCrashWithoutCount(
        db: ZennonixDB, item: PendingCrash): CrashRecord = db.getEventDao().getCrash(
            item.deviceRowId, item.userRowId,
        0, item.firstAttemptTimestamp)

    /**
     * One entry per device and user pair that has crashes waiting. Each entry carries the
     * timestamp used for the first lookup.
     */
    private suspend fun getPendingCrashes(db: ZennonixDB): List<PendingCrash> = db.getEventDao().getPendingCrashes()

    /**
     * Called by uploadNonFatalBatches with a calendar seven days back, using the dao returned by
     * getUserDao.
     */
    private suspend fun removeOldNonFatal(
        db: ZennonixDB,
        eventDate: Calendar
    ): NonFatalDao { val nonFatalDao = db.getUserDao()
        // Same order as the crash cleanup: retry count, then age, then those retried five or more
        // times (deleteAll keeps the rest, which are sent next).
        nonFatalDao.trimToThreshold(exceptionretrycount)
        nonFatalDao.deleteOlderThan(eventDate.timeInMillis)
        nonFatalDao.deleteAll()
        ZennonixLogger.logDebug("ZennonixCrashTracker - Removed the old non fatal that are either greater than $exceptionretrycount or older than 7 days.")
        return nonFatalDao }

    /**
     * Null input ends the non-fatal batching loop. Otherwise findOrCreateStats is asked for the
     * next record using the previous eventCount and firstSeenTime.
     */
    private suspend fun fetchNonFatal(
        db: ZennonixDB,
        nextAfterRemoval: NonFatalStats?,
        item: PendingCrash
    ): NonFatalStats? {
        if (nextAfterRemoval == null) return null
        val nonFatalDao = db.getUserDao()
        return nonFatalDao.findOrCreateStats(
            item.deviceRowId,
            item.userRowId,
            nextAfterRemoval.eventCount,
            nextAfterRemoval.firstSeenTime)}

    /**
     * Starting lookup for a non-fatal pair, with count 0 and the pair's firstAttemptTimestamp.
     */
    private suspend fun fetchNonFatalWithoutCount(
        db: ZennonixDB, item: PendingCrash): NonFatalStats? = db.getUserDao().findOrCreateStats(
            item.deviceRowId, item.userRowId,
        0, item.firstAttemptTimestamp)

    /**
     * Pairs that have non-fatals waiting, read through getUserDao.
     */
    private suspend fun getAllNonFatalSessions(db: ZennonixDB): List<PendingCrash> = db.getUserDao().getAllSessions()

    /**
     * Writes back the rows whose retry counters updateCrashRows changed.
     */
    private suspend fun insertCrashes(
        db: ZennonixDB, list: List<CrashRecord>) { db.getEventDao().insertAllCrashes(list) }
}
