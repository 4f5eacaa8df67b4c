package session

import android.content.Context
import android.content.SharedPreferences
import app.request.ApiResponse
import app.request.NetworkClient
import app.request.RequestFactory
import com.zoho.zennonix.core.createJwt
import com.zoho.zennonix.core.encryptRsa
import com.zoho.zennonix.core.getAppIdentifier
import com.zoho.zennonix.core.getAppName
import com.zoho.zennonix.core.getAppSecret
import com.zoho.zennonix.core.getDeviceId
import com.zoho.zennonix.core.getEnvironment
import com.zoho.zennonix.core.getPlatform
import com.zoho.zennonix.core.getRandomId
import com.zoho.zennonix.core.getRegion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class JwtNetworkFetcher(
    private val context: Context,
    private val zennonixNetwork: NetworkClient,
    private val preferences: SharedPreferences
) {

    /**
     * This never throws. A missing random id or any exception from the call becomes a failure
     * response.
     */
    private suspend fun postJwtRequest(requestBody: JSONObject): ApiResponse {
        // Without a stored random id no token request can be made
        val randomId = preferences.getRandomId()?.let {
            context.encryptRsa(it)
        } ?: return ApiResponse.failure()
        return try {
            zennonixNetwork.callWith(
                request = RequestFactory.bearerToken(
                    context.getRegion(),
                    context.getEnvironment(),
                    randomId,
                    context.createJwt(requestBody.toString()),
                    getDeviceId(),
                    getAppSecret(),
                    context.getPlatform(),
                    context.getAppIdentifier()
                )
            )
        } catch (e: Throwable) {
            ApiResponse.failure()
        }
    }

    /**
     * Runs on the IO dispatcher and returns null on a failed response. On success a body without
     * "token" yields an empty string, because optString does that.
     */
    suspend fun fetchBearerToken(): String? {
        return withContext(Dispatchers.IO) {
            // The body is used only as the string handed to createJwt.
            JSONObject().apply {
                put("appversionid", context.getAppIdentifier())
                put("aaid", context.getAppName())
            }.let { postJwtRequest(it) }.run {
                if (isSuccess) dataJson?.optString("token").orEmpty() else null
            }
        }
    }
}
