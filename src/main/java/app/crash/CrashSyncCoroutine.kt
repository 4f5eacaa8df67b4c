/*
 * Hands the profile to storeCrashStatsAsync and, when it yields a crash record, may upload that
 * crash at once as a one-item CRASH batch. The server response and the same row list then go to
 * processCrashResponse.
 */
package app.crash

import app.logging.ZennonixLogger
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun CrashTracker.crashSyncCoroutine(
    profile: JSONObject,
    isUserRegistered: Boolean,
    auto: Boolean,
    timed: Boolean
) {
    storeCrashStatsAsync(profile, isUserRegistered)?.let { customCrash ->
        if (auto || !timed) {
            ZennonixLogger.logDebug("ZennonixCrashTracker - Enter Attempt Sync or Timed Sync")
            val rowIds = arrayListOf(customCrash.crashCount)
            val message = JSONArray()
            message.put(JSONObject(customCrash.message))
            val response = sendExceptions(
                CrashTracker.ExceptionType.CRASH,
                rowIds,
                customCrash.deviceRowId,
                customCrash.userRowId,
                message,
                timed
            )
            processCrashResponse(response, rowIds)
        }
    }
}
