/*
 * Wraps caller-supplied request lambdas with device and user checks and a bearer token, and both
 * entry points run on the IO dispatcher. The no-retry path uses only stored device and user
 * records, and asks for the token with dontFetchFromNetwork set. Any gap in that data ends the
 * call with an invalid response. The auth path first renews the device session and syncs the user,
 * and falls back to freshly fetched device info. It retries once with a refreshed token when the
 * first call reports an expired session token.
 */
package app.request

import analytics.user.ZennonixUserInfo
import analytics.user.UserRepository
import app.zennonix.device.DeviceInfo
import app.zennonix.device.DeviceManager
import app.secure.SuspendActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.JwtRepository

internal class AuthNetworkClientImpl(private val zennonixNetwork: NetworkClient, private val zennonixJwtManager: JwtRepository, private val zennonixDeviceManager: DeviceManager,private val zennonixUserManager: UserRepository, private val appticResetManager: SuspendActions):
    AuthNetworkClient {

    /**
     * A device counts as complete only when every id differs from -1 and deviceId is non-empty;
     * for example, a timeZoneId of -1 makes it incomplete.
     */
    private fun hasRequiredDeviceFields(device : DeviceInfo) : Boolean {
        return (device.deviceTypeId != -1L &&
                device.timeZoneId != -1L &&
                device.deviceId.isNotEmpty() &&
                device.modelId != -1L &&
                device.osVersionId != -1L
                )
    }

    /**
     * Neither renews the session nor syncs the user, and makes a single attempt whose response is
     * returned as is, whether it succeeds or fails.
     */
    override suspend fun makeNetworkRequestWithoutRetry(deviceRowId: Int, userRowId :Int,
        networkRequest: suspend (NetworkClient, String, DeviceInfo, ZennonixUserInfo?) -> ApiResponse
    ): ApiResponse = withContext(Dispatchers.IO) {
        // Fetch device information
        val device: DeviceInfo = zennonixDeviceManager.findDeviceInfo(deviceRowId)
            ?: return@withContext ApiResponse.invalid()

        if (!hasRequiredDeviceFields(device)) {
            return@withContext ApiResponse.invalid()
        }
        // A userRowId of -1 skips the user lookup, so the lambda gets a null user and the token is
        // requested for the anonymous id.
        val userInfo : ZennonixUserInfo? = if(userRowId == -1) null else zennonixUserManager.getUserByRowId(userRowId)
        // Through the safe calls, only a user whose deviceInfo is present but empty is rejected; a
        // null user or a null deviceInfo passes.
        if(userInfo?.deviceInfo?.length == 0) {
            return@withContext ApiResponse.invalid()
        }
        // A user with a non-blank sdkVersion must also carry a non-blank locale; a null or blank
        // sdkVersion skips this check.
        if(userInfo != null && userInfo.sdkVersion.isNullOrBlank()==false && userInfo.locale.isBlank()){
            return@withContext ApiResponse.invalid()
        }
            // Fetch the access token
            val accessToken: String = zennonixJwtManager.getBearerToken(
                deviceId = if(userRowId != -1) device.deviceId else device.anonymousId,
                dontFetchFromNetwork = true)
                ?: return@withContext ApiResponse.invalid()

            // Make the network request with valid credentials
            networkRequest(zennonixNetwork, accessToken, device,userInfo)
        }
    override suspend fun makeNetworkRequestWithAuth(deviceRowId: Int, userRowId: Int,
        networkRequest: suspend (NetworkClient, String, DeviceInfo, ZennonixUserInfo?) -> ApiResponse
    ): ApiResponse = withContext(Dispatchers.IO) {

        // deviceDetails is read before renewSession runs and is not re-read afterwards.
        val deviceDetails: DeviceInfo = zennonixDeviceManager.findDeviceInfo(deviceRowId)
            ?: return@withContext ApiResponse.invalid()

        // A failed session renewal or user sync is handed back to the caller unchanged, before any
        // token is requested.
        val deviceResponse = zennonixDeviceManager.renewSession(deviceRowId)
        if (!deviceResponse.isSuccess) {
            return@withContext deviceResponse
        }
        val userInfo : ZennonixUserInfo? = if(userRowId == -1) null else{
            val userResponse = zennonixUserManager.syncUserWithRetry(userRowId)
            if (!userResponse.isSuccess) {
                return@withContext userResponse
            }
            zennonixUserManager.getUserByRowId(userRowId)
        }

        // fetchDeviceInfo must succeed even when the stored record is complete; a null result
        // aborts with an invalid response.
        val tempDevice = zennonixDeviceManager.fetchDeviceInfo() ?: return@withContext ApiResponse.invalid()

        // The stored record is used when it is complete; otherwise the fetched device is used. For
        // example, a stored modelId of -1 switches to tempDevice, which is checked only for a
        // non-empty deviceId.
        val validDevice = if (hasRequiredDeviceFields(deviceDetails)) deviceDetails else tempDevice
        if(validDevice.deviceId.isEmpty()){
            return@withContext ApiResponse.invalid()
        }

        // Make the first network attempt with the current token
        val accessToken: String = zennonixJwtManager.getBearerToken(deviceId = if(userRowId != -1) validDevice.deviceId else validDevice.anonymousId)
            ?: return@withContext ApiResponse.invalid()
        // Requests with a user authenticate by deviceId and anonymous ones (userRowId -1) by
        // anonymousId; the refreshed token below makes the same choice.
        val firstAttemptResponse = networkRequest(zennonixNetwork, accessToken, validDevice,userInfo)

        if (!firstAttemptResponse.isSuccess) {
            val errorKind = firstAttemptResponse.errorKind
            // INVALID_DATA or INVALID_ATTEMPT triggers the primary reset action, but the failed
            // response is still returned below.
            if ( errorKind == ApiResponse.ErrorKind.INVALID_DATA || errorKind == ApiResponse.ErrorKind.INVALID_ATTEMPT) {
                appticResetManager.runPrimary()
            }
        }

        // Unless the session token expired, return the first response
        if (firstAttemptResponse.isSuccess || firstAttemptResponse.errorKind != ApiResponse.ErrorKind.SESSION_TOKEN_EXPIRED) {
            // Only a SESSION_TOKEN_EXPIRED failure falls through to the single retry; any success
            // and any other failure end here.
            return@withContext firstAttemptResponse
        }

        // If the access token is stale, generate a new token and retry
        val freshAccessToken: String = zennonixJwtManager.getBearerToken(deviceId = if(userRowId != -1) validDevice.deviceId else validDevice.anonymousId,doRefresh = true)
            ?: return@withContext ApiResponse.invalid()

        // Retry the network request with the new token
        val secondAttemptResponse = networkRequest(zennonixNetwork, freshAccessToken, validDevice,userInfo)

        // The second response is returned whatever its outcome, with no further retry.
        return@withContext secondAttemptResponse
    }

}
