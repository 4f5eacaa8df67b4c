package app.repository

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.model.DatabaseWidgetsDocumentImage
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.ZSNetworkApiResponse
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import imageloader.ImageLoaders
import imagerequest.ImageRequest
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import app.resources.IntResourceIds
import retrofit2.Response
import app.resources2.ResIdsPrimary

class RequestRepository(
    private val appPreferences: AppPreferences,
    private val database: ZSDatabaseModule
) {
    private val sessionManager: AppUtils = AppUtils.getInstance7()
    
    private suspend fun <T, R: ZSNetworkApiResponse> executeNetworkCall(
        networkCall: suspend () -> Response<R>,
        responseConverter: (R) -> Pair<T, Int>
    ): ZSResponse<T> {

            val token_status = sessionManager.fetchAccessToken()
            // Access token is refreshed before every call; any result other than "success" becomes
            // a Failure and the request is never sent.
            if (token_status != "success") {
                return Failure(toError(SignException(token_status)))
            }

            val response = networkCall()
            val responseBody = response.body()


            // A call counts as successful only when the HTTP status is 2xx and the body's own
            // status is "success". A 2xx with a null body falls through to the error path.
            if (response.isSuccessful && response.body()?.status == "success") {
                val data = response.body()
                if (data != null) {
                    val (domainData, responseCode) = responseConverter(data)
                    return Success(data = domainData, statusCode = responseCode)
                }
            }

            // Process error response
            val errorBody = response.errorBody()
            // Prefer the server's message and code from the body, falling back to the HTTP reason
            // phrase and status code.
            val errorMessage = responseBody?.message.orDefaultString(response.message())
            val errorCode = responseBody?.errorCode.orDefaultInt(response.code())
            val errorException = parseErrorResponse(
                errorBody,
                errorMessage,
                errorCode,
                response.raw().request.url.toString()
            )

            return Failure(errorException)
    }


    private fun createPayload(message: String, data: Any?): ZSResponseWrapper {
        return ZSResponseWrapper(message = message, data = data)
    }

    private fun toError(e: Exception): SignException {
        var errorMessage: String? = null
        var errorCode: Int = -1
        var showAsToast: Boolean = true
        var haveToLogout: Boolean = false

        // SSLException and SocketTimeoutException are subclasses of IOException, so they must be
        // matched before the IOException branch or they would get its generic message.
        when (e) {
            is SSLException -> {
                errorMessage = sessionManager.getString2(ResIdsPrimary.connectionError)

            }
            is SocketTimeoutException -> {
                errorMessage = sessionManager.getString2(ResIdsPrimary.timeoutError)

            }
            is IOException -> {
                errorMessage = sessionManager.getString2(ResIdsPrimary.connectionError)
            }
            is SignException -> {
                errorCode = e.errorCode
                haveToLogout = e.haveToLogout
                errorMessage = e.message
                showAsToast = e.showAsToast
            }
            else -> {
                errorMessage = e.localizedMessage
                showAsToast = false
            }
        }

        // When offline, this message and code 1001 replace whatever the exception carried, while
        // the toast and logout flags are kept.
        if (!isNetworkConnected()) {
            errorMessage = sessionManager.getString2(IntResourceIds.noNetworkError)
            errorCode = 1001
        }

        return SignException(errorMessage,errorCode = errorCode,showAsToast = showAsToast,haveToLogout = haveToLogout)
    }

    private fun parseErrorResponse(errorResponseBody: ResponseBody?, message: String?, code: Int, urlString: String): SignException {
        var errorMessage = message
        var errorCode = code

        // Parse error response body
        if (errorResponseBody != null) {
            // Only a body whose content type contains this exact string is parsed. string()
            // consumes the body, so it can be read once only.
            if (errorResponseBody.contentType().toString().nullToEmpty().contains("application/json;charset=UTF-8")) {
                val errorResponseBodyString = errorResponseBody.string().nullToEmpty()
                val errorJson = JSONObject(errorResponseBodyString)
                // A JSON body replaces the code and message passed in. A missing "code" becomes 0
                // and a missing "message" becomes "".
                errorCode = errorJson.optInt("code")
                errorMessage = errorJson.optString("message")
            }
        }
        var haveToLogout = false

        // These codes force a logout. 15001 also replaces the server message with the logout text.
        if (errorCode == 9041 || errorCode == 15001 || errorCode == 401 ) {
            if (15001 == errorCode) {
                errorMessage =
                    sessionManager.getString2(IntResourceIds.logoutError)
            }
            haveToLogout = true
        }
        else if (errorCode == 3001 || errorCode == 12007){
            // These codes clear the stored current org id.
            setCurrentOrgId2(null)
        }

        // Runs after the logout check, so an offline failure still keeps haveToLogout while its
        // message and code become the no-network values.
        if (!isNetworkConnected()) {
            errorMessage = sessionManager.getString2(IntResourceIds.noNetworkError)
            errorCode = 1001
        }

        sessionManager.reportError(errorMessage = errorMessage, errorCode = errorCode, errorPath = urlString)

        return SignException(errorMessage,errorCode = errorCode,haveToLogout = haveToLogout)
    }

    private fun saveWidgetsDocumentImages(widgetsDocumentImageList: List<DatabaseWidgetsDocumentImage>) {
        database.getWidgetsDocumentImage().upsertWidgetsDocumentImageList(widgetsDocumentImageList)
    }

    private suspend fun deleteWidgetImage(deleteAll: Boolean = false) {
            withContext(Dispatchers.IO) {
                getDatabase().getWidgetsDocumentImage().deleteWidgetsDocumentImage(deleteAll)
            }
    }

    private fun toJsonArrayString(deleteId:String?): String {
        val jsonArray = JSONArray()
        // Wraps the single id, e.g. "42" becomes ["42"].
        jsonArray.put(deleteId)
        return jsonArray.toString()
    }

    private suspend fun fetchAndStoreInstallationId(): Boolean? = withContext(Dispatchers.IO) {
        try {
            // Returns early without a network call once an ID is stored.
            if (getFcmInstallationId().isNotEmpty()) return@withContext true // ID already fetched

            val token = sessionManager.fetchAccessToken()

            if (token != "success") throw toError(SignException(token))

            // Perform API call from ZSRestService
            val response = NetworkProvider.getZSRestService().getInstallationId()

            if (response.isSuccessful && response.body()?.status == "success") {
                response.body()?.let { responseBody ->

                    // Fetch and store Installation ID
                    val installationId = responseBody.deviceSpecs?.installationId
                    setFcmInstallationId(installationId.nullToEmpty())

                    return@withContext true
                }
                // A success status with a null body yields null rather than true or an exception.
                return@withContext null
            }

            // Process error response
            val errorBody = response.errorBody()
            val responseBody = response.body()

            val errorMessage = responseBody?.message.orDefaultString(response.message())
            val errorCode = responseBody?.errorCode.orDefaultInt(response.code())
            val errorException = parseErrorResponse(
                errorBody,
                errorMessage,
                errorCode,
                response.raw().request.url.toString()
            )

            throw errorException
        } catch (e: SignException) {
            // Errors are rethrown through toError, so they become the no-network error when the
            // device is offline.
            throw toError(e)
        }
    }

    private fun loadImageWithAuth(
        imageUrl: String,
        imageView: ImageView,
        context: Context,
        imageListener: ImageRequest.ImageLoadListener,
        isOrgIdNeeded:Boolean
    ) {
        // With isOrgIdNeeded, "/img" becomes "/img?org_id=<current org>" before the service URL is
        // prefixed.
        var url: String? = if(isOrgIdNeeded) imageUrl + "?org_id=${getCurrentOrgId2()}" else imageUrl
        url = ZSApplication.instance.getRepository().getServiceUrl().plus(url)

        val request = ImageRequest.Builder(context)
            .data(url)
            .addHeader("Authorization", java.lang.String.format(AppUtils.getInstance7().getString2(ResIdsPrimary.authorizationHeaderFormat), AppUtils.getInstance7().getAuthToken()))
            .target(imageView)
            .listener(imageListener)
            .build()

        NetworkProvider.getImageLoader().enqueue(request)
    }

    private fun loadBitmapIntoImageView(imageView: ImageView, imageListener: ImageRequest.ImageLoadListener, bitmap: Bitmap?) {
        val imageLoader = ImageLoaders.imageLoader(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
            .data(bitmap)
            .target(imageView)
            .crossfade(true)
            .listener(imageListener)

        imageLoader.enqueue(requestBuilder.build())
    }

    companion object {
        @Volatile
        private var instance: RequestRepository? = null

        // Create the singleton instance
        fun getInstance(
            appPreferences: AppPreferences,
            database: ZSDatabaseModule,
        ): RequestRepository {
            // First check - If instance is already created, return it immediately
            return instance ?: synchronized(this) {
                // Double-check to ensure the instance is still null after acquiring the lock
                instance ?: RequestRepository(appPreferences, database).also {
                    // Double-checked locking on a @Volatile field builds one instance. Later calls
                    // ignore their arguments.
                    instance = it
                }
            }
        }

    }
}
