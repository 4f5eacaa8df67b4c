/*
 * Sends a batch of stored exception rows as one request and then marks them attempted, in the same
 * order as sendCrashCoroutine. It differs only in that callWith receives just the named request
 * argument.
 */
package app.crash

import analytics.user.ZennonixUserInfo
import app.zennonix.device.DeviceInfo
import app.request.ApiResponse
import app.request.NetworkClient
import app.request.RequestFactory
import com.zoho.zennonix.core.ModuleBase
import com.zoho.zennonix.core.getProjectId
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getPortalId
import org.json.JSONArray

internal suspend fun NetworkClient.sendCrashDefaultCoroutine(
    token: String,
    deviceInfo: DeviceInfo,
    userInfo: ZennonixUserInfo?,
    crashTracker: CrashTracker,
    type: CrashTracker.ExceptionType,
    rows: java.util.ArrayList<Int>,
    message: JSONArray
): ApiResponse {
    // Supplies the retry count and the first and last attempt timestamps; a null result sends all
    // three as null.
    val info = crashTracker.buildExceptionResult(type, rows)
    // Taken before the request, so the recorded attempt time is when sending started.
    val newAttemptTime = getCurrentTimeMillis()
    // Identity fields depend on userInfo. With it, the request carries the device id, userId and a
    // non-blank locale as orgId; without it, only the anonymous id is sent.
    val response = RequestFactory.addException(
        isDebugViewEnabled = ModuleBase.isDebugViewEnabled,
        exceptionType = type.label,
        authToken = "Bearer " + token,
        mapid = deviceInfo.zennonixMapId,
        apid = deviceInfo.zennonixApid,
        identifier = crashTracker.context.packageName,
        deviceId = if (userInfo != null) deviceInfo.deviceId else null,
        anonDeviceId = if (userInfo == null) deviceInfo.anonymousId else null,
        orgId = userInfo?.locale?.ifBlank { null },
        requestBody = crashTracker.buildEncodedBody(message, deviceInfo),
        userId = userInfo?.deviceInfo,
        portalId = getPortalId(),
        projectID = getProjectId(),
        frameworkId = deviceInfo.zennonixFrameworkId,
        appVersionId = deviceInfo.zennonixAppVersionId,
        retryCount = info?.retryCount,
        firstAttemptTimestamp = info?.firstAttemptTimestamp,
        lastAttemptTimestamp = info?.lastAttemptTimestamp
    ).let {
        // The leading flag keeps its default value here
        callWith(request = it)
    }
    // Skipped if callWith throws; otherwise it runs whatever the response's outcome.
    crashTracker.markRowsAttemptedAsync(rows, newAttemptTime, type)
    return response
}
