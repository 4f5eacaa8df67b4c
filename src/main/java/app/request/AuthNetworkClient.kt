/*
 * Declares two suspend entry points that look up a device, and optionally a user, by row id,
 * obtain a bearer token and then run the caller's request lambda with the client, token, device
 * and user; a userRowId of -1 means no user.
 */
package app.request

import analytics.user.ZennonixUserInfo
import app.zennonix.device.DeviceInfo

internal interface AuthNetworkClient {
    suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId: Int = -1,
        networkRequest: suspend (NetworkClient, String, DeviceInfo, ZennonixUserInfo?) -> ApiResponse
    ): ApiResponse
    suspend fun makeNetworkRequestWithoutRetry(
        deviceRowId: Int,
        userRowId: Int,
        networkRequest: suspend (NetworkClient, String, DeviceInfo, ZennonixUserInfo?) -> ApiResponse
    ): ApiResponse
}
