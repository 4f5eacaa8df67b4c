/*
 * Builds the session-refresh request body from stored JWT info, sends it, and turns the response
 * into a new auth token. refreshToken drives the flow: it calls buildUserInfo, clears and saves
 * the stored token, and sends the body through sendRequest. It may rebuild and resend once, then
 * hands the response to resolveToken, which saves a returned token or triggers a reset. Because
 * refreshToken clears authToken first, every rebuild it makes takes the device-id path in
 * buildUserInfo, not the session-token path.
 */
package session

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import ae.ZennonixServices
import com.zoho.zennonix.core.createJwt
import com.zoho.zennonix.core.decryptRsa
import com.zoho.zennonix.core.encryptRsa
import com.zoho.zennonix.core.getAppVersionId
import com.zoho.zennonix.core.getAaid
import com.zoho.zennonix.core.getProjectId
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getPortalId
import com.zoho.zennonix.core.getApid
import com.zoho.zennonix.core.getFrameworkId
import com.zoho.zennonix.core.getRandomId
import com.zoho.zennonix.core.getMapId
import com.zoho.zennonix.core.runSafely
import app.request.ApiResponse
import app.request.NetworkClient
import app.request.RequestFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.secure.ZennonixDatabase
import app.secure.SuspendActions

internal class SessionRepository2(
    private val context: Context,
    private val zennonixDB: ZennonixDatabase,
    private val zennonixNetwork: NetworkClient,
    private val preferences: SharedPreferences,
    private val zennonixResetManager: SuspendActions,
) {

    /**
     * Returns null if any step throws, such as a token with fewer than two dot-separated segments
     * or a payload without "sessionToken". It also returns null when the database has no device
     * info or device id.
     */
    suspend fun buildUserInfo(jwtInfo: ZennonixJwtInfo): JSONObject? =
        withContext(Dispatchers.IO) {
            runCatching {
                val userInfo = JSONObject()
                userInfo.put("appversionid", context.getAppVersionId())
                userInfo.put("aaid", context.getAaid())

                // With no stored token, the body identifies the device by its RSA-encrypted
                // database device id ("uuid"). The device info row is only checked for presence;
                // its contents are never read.
                if(jwtInfo.authToken == "") {
                    val dbDeviceInfo = runSafely(zennonixDB) {
                        getSessionDao().getDeviceInfoByDeviceId(if (jwtInfo.isAnonymous) jwtInfo.userId else jwtInfo.mappedDeviceId)
                    }
                    dbDeviceInfo ?: return@runCatching null
                    val decyDeviceId = runSafely(zennonixDB) {
                        getSessionDao().getDeviceId()
                    }
                    decyDeviceId ?: return@runCatching null
                    userInfo.put("uuid", context.encryptRsa(decyDeviceId))
                }else{
                    // The session token is read from the payload segment of the stored JWT
                    val jwtPayload = jwtInfo.authToken.split(".")[1]
                    val tokenPayload = JSONObject(String(Base64.decode(jwtPayload, Base64.URL_SAFE)))
                    val encodedSessionKey = tokenPayload.getString("sessionToken")
                    // A null result here means the session key could not be recovered, so the code
                    // falls back to the same uuid path as an empty token.
                    val sessionKey = context.decryptRsa(encodedSessionKey)

                    if(sessionKey == null){
                        val dbDeviceInfo = runSafely(zennonixDB) {
                            getSessionDao().getDeviceInfoByDeviceId(if (jwtInfo.isAnonymous) jwtInfo.userId else jwtInfo.mappedDeviceId)
                        }
                        dbDeviceInfo ?: return@runCatching null
                        val decyDeviceId = runSafely(zennonixDB) {
                            getSessionDao().getDeviceId()
                        }
                        decyDeviceId ?: return@runCatching null
                        userInfo.put("uuid", context.encryptRsa(decyDeviceId))
                    }else{
                        // The key is re-encrypted before it goes into the request body. On this
                        // path non-anonymous requests send every item id without checking sync
                        // state, and the early return skips the filtering below.
                        userInfo.put("sessionToken", context.encryptRsa(sessionKey))
                        if (jwtInfo.isAnonymous) {
                            userInfo.put("deviceid", jwtInfo.userId)
                            userInfo.put("anondeviceid", jwtInfo.mappedDeviceId)
                            userInfo.put("time", jwtInfo.expiryTime)
                        }else{
                            userInfo.put("deviceid", jwtInfo.mappedDeviceId)
                            if(jwtInfo.itemIds.isNotEmpty()){
                                val userIds = JSONArray()
                                for(id in jwtInfo.itemIds){
                                    userIds.put(id)
                                }
                                userInfo.put("userids", userIds)
                            }
                        }
                        return@runCatching userInfo
                    }
                }

                // Reached only on the uuid path. Anonymous sessions send userId as "deviceid" and
                // mappedDeviceId as "anondeviceid"; non-anonymous sessions send mappedDeviceId.
                if (jwtInfo.isAnonymous) {
                    userInfo.put("deviceid", jwtInfo.userId)
                    userInfo.put("anondeviceid", jwtInfo.mappedDeviceId)
                    userInfo.put("time", jwtInfo.expiryTime)
                } else {
                    userInfo.put("deviceid", jwtInfo.mappedDeviceId)
                    if (jwtInfo.itemIds.isNotEmpty()) {
                        val userIds = JSONArray()
                        for (id in jwtInfo.itemIds) {
                            // Only ids whose local user exists and is not yet synced are sent. For
                            // example, of ids ["a","b"], if "a" is synced and "b" is unknown,
                            // "userids" is left out.
                            val userEntity = ZennonixServices.userRepository.getUserByZennonixId(id)
                            if (userEntity != null && !userEntity.synced) {
                                userIds.put(id)
                            }
                        }
                        if (userIds.length() > 0) {
                            userInfo.put("userids", userIds)
                        }
                    }
                }
                userInfo
            }.getOrNull()
        }

    suspend fun refreshToken(fetchedJwtInfo: ZennonixJwtInfo): String? =
        withContext(Dispatchers.IO) {
            val userInfo = buildUserInfo(fetchedJwtInfo) ?: return@withContext null
            // The token is cleared and saved before the request goes out, so the stored session
            // token is not reused. Any later buildUserInfo call for this object builds a
            // uuid-based body.
            fetchedJwtInfo.authToken = ""
            runSafely(zennonixDB) { getCrashDao().saveJwtInfo(fetchedJwtInfo) }
            val apiResponse = sendRequest(userInfo)
            return@withContext if(apiResponse.errorKind == ApiResponse.ErrorKind.INVALID_DATA) {
                // Numeric user ids are deleted locally, then the request is rebuilt and sent again
                var isUserDeleted = false
                // An id counts as numeric when toLong() succeeds. For ids ["42","x1"], "42" is
                // deleted and "x1" throws and is skipped. Any failure inside deleteUser is skipped
                // the same way.
                for (id in fetchedJwtInfo.itemIds){
                    try {
                        id.toLong()
                        ZennonixServices.userRepository.deleteUser(id)
                        isUserDeleted = true
                    }catch (exception: Exception){
                        continue
                    }
                }
                // The request is resent only if at least one user was deleted, so the rebuilt body
                // no longer lists that user. Otherwise the INVALID_DATA response goes to
                // resolveToken, which triggers the reset.
                if(isUserDeleted) {
                    val newUserInfo = buildUserInfo(fetchedJwtInfo) ?: return@withContext null
                    resolveToken(sendRequest(newUserInfo), fetchedJwtInfo)
                }
                else{
                    resolveToken(apiResponse, fetchedJwtInfo)
                }
            }else if (apiResponse.errorKind == ApiResponse.ErrorKind.REFRESH_TOKEN_EXPIRED) {
                // An expired refresh token gets a single retry with a body rebuilt from the
                // now-cleared token. Whatever that retry returns goes straight to resolveToken.
                val newRefreshToken = buildUserInfo(fetchedJwtInfo) ?: return@withContext null
                resolveToken(sendRequest(newRefreshToken), fetchedJwtInfo)
            } else {
                resolveToken(apiResponse, fetchedJwtInfo)
            }
        }

    suspend fun resolveToken(apiResponse: ApiResponse, fetchedJwtInfo: ZennonixJwtInfo): String? =
        withContext(Dispatchers.IO) {
        return@withContext if (apiResponse.isSuccess) {
            // The response key depends on the session type: "anon_token" for anonymous sessions,
            // "token" otherwise.
            val token = if (fetchedJwtInfo.isAnonymous)
                apiResponse.dataJson?.optString("anon_token").orEmpty()
            else
                apiResponse.dataJson?.optString("token").orEmpty()
            // A blank token is returned as read but is neither stamped nor saved, so the cleared
            // token stays in storage.
            if(token.isNotEmpty()){
                fetchedJwtInfo.fetchedTimeInMillis = getCurrentTimeMillis()
                fetchedJwtInfo.authToken = token
                runSafely(zennonixDB) { getCrashDao().saveJwtInfo(fetchedJwtInfo) }
            }
            token
        } else if (apiResponse.errorKind == ApiResponse.ErrorKind.INVALID_DATA || apiResponse.errorKind == ApiResponse.ErrorKind.INVALID_ATTEMPT) {
            // These two error kinds run the primary reset action and return null. All other
            // failures return null with no side effect.
            zennonixResetManager.runPrimary()
            null
        } else null
    }

    /**
     * Any failure here comes back as a failure ApiResponse, never an exception. Callers read
     * errorKind to decide whether to retry.
     */
    private suspend fun sendRequest(requestBody: JSONObject): ApiResponse {
        val randomId = preferences.getRandomId()
        // Without a stored random id, the method fails before any network call is made.
        val sessionKey =  randomId?.let { context.encryptRsa(it) } ?: return ApiResponse.failure()
        return runCatching {
            val request = RequestFactory.bearerToken(
                context.getMapId(),
                context.getApid(),
                sessionKey,
                context.createJwt(requestBody.toString()),
                getPortalId(),
                getProjectId(),
                context.getFrameworkId(),
                context.getAppVersionId())
            // This return leaves sendRequest directly from inside runCatching. getOrElse only runs
            // when building the request or the call throws.
            return zennonixNetwork.callWith(request = request)
        }.getOrElse {
            ApiResponse.failure()
        }
    }
}
