/*
 * Fetches a bearer token over the network. fetchBearerToken builds a JSON object with the app
 * version id and aaid on the IO dispatcher and passes it to postJwtRequest. That method packs it
 * through createJwt, together with map, portal, project, framework and version ids and the
 * encrypted stored random id, into one RequestFactory.bearerToken call. A missing random id or any
 * thrown error becomes ApiResponse.failure().
 */
package session

import android.content.Context
import android.content.SharedPreferences
import app.request.ApiResponse
import app.request.NetworkClient
import app.request.RequestFactory
import com.zoho.zennonix.core.createJwt
import com.zoho.zennonix.core.encryptRsa
import com.zoho.zennonix.core.getAppVersionId
import com.zoho.zennonix.core.getAaid
import com.zoho.zennonix.core.getProjectId
import com.zoho.zennonix.core.getPortalId
import com.zoho.zennonix.core.getApid
import com.zoho.zennonix.core.getFrameworkId
import com.zoho.zennonix.core.getRandomId
import com.zoho.zennonix.core.getMapId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class JwtNetworkFetcher(
    private val context: Context,
    private val zennonixNetwork: NetworkClient,
    private val preferences: SharedPreferences
) {

    /**
     * The JSON is not sent as a body of its own; its string form goes through createJwt, and that
     * result is one argument of bearerToken.
     */
    private suspend fun postJwtRequest(requestBody: JSONObject): ApiResponse {
        // Without a stored random id no token request can be made
        val randomId = preferences.getRandomId()?.let {
            context.encryptRsa(it)
        } ?: return ApiResponse.failure()
        // Catching Throwable turns any error, whether from building the request or from the call
        // itself, into a failure response instead of letting it propagate.
        return try {
            zennonixNetwork.callWith(
                request = RequestFactory.bearerToken(
                    context.getMapId(),
                    context.getApid(),
                    randomId,
                    context.createJwt(requestBody.toString()),
                    getPortalId(),
                    getProjectId(),
                    context.getFrameworkId(),
                    context.getAppVersionId()
                )
            )
        } catch (e: Throwable) {
            ApiResponse.failure()
        }
    }

    suspend fun fetchBearerToken(): String? {
        // Running on Dispatchers.IO lets callers on the main thread suspend here while the request
        // runs.
        return withContext(Dispatchers.IO) {
            JSONObject().apply {
                put("appversionid", context.getAppVersionId())
                put("aaid", context.getAaid())
            }.let { postJwtRequest(it) }.run {
                // A failed response gives null; a successful one with no dataJson or no token
                // field gives an empty string rather than null.
                if (isSuccess) dataJson?.optString("token").orEmpty() else null
            }
        }
    }
}
