package app.crash

import analytics.user.ZennonixUserInfo
import app.zennonix.device.DeviceInfo
import app.request.ApiResponse
import app.request.NetworkClient
import app.request.RequestFactory
import com.zoho.zennonix.core.b_2
import com.zoho.zennonix.core.g_2
import org.json.JSONArray

/**
 * Same as sendCrashCoroutine except callWith keeps its default leading flag.
 */
internal suspend fun NetworkClient.sendCrashDefaultCoroutine(
    token: String,
    deviceInfo: DeviceInfo,
    userInfo: ZennonixUserInfo?,
    crashTracker: CrashTracker,
    type: CrashTracker.ExceptionType,
    rows: java.util.ArrayList<Int>,
    message: JSONArray?
): ApiResponse {
    // Read before markRowsAttempted, so retry data covers earlier attempts only.
    val info = crashTracker.buildExceptionResult(type, rows)
    // Captured before the request, so rows record when this send began.
    val newAttemptTime = g_2.o()
    // A blank locale is sent as null.
    val response = RequestFactory.addException(
        updateListener = b_2.h_4.F(),
        crashType = type.label,
        token = "Bearer " + token,
        deviceModel = deviceInfo.getDeviceModel(),
        osVersion = deviceInfo.getOsVersion(),
        appPackage = crashTracker.context.packageName,
        platform = if (userInfo != null) deviceInfo.getDeviceType() else null,
        device = if (userInfo == null) deviceInfo.getBrand() else null,
        location = userInfo?.getLocale()?.ifBlank { null },
        data = crashTracker.encodeStats(message, deviceInfo),
        userInfo = userInfo?.getDeviceInfo(),
        deviceId = g_2.L(),
        appSecret = g_2.C(),
        networkType = deviceInfo.getNetworkType(),
        appVersion = deviceInfo.getAppVersion(),
        retryCount = info?.retryCount,
        firstSyncTime = info?.firstAttemptTimestamp,
        lastSyncTime = info?.lastAttemptTimestamp
    ).let {
        // The leading flag keeps its default value here
        callWith(request = it)
    }
    // Runs whatever the response holds; only an exception from callWith skips it.
    crashTracker.markRowsAttempted(rows, newAttemptTime, type)
    return response
}
