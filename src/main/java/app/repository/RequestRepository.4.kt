package app.repository

import android.content.Context
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.stringOrEmpty
import com.zoho.sign.sdk.network.datatransferobject.NetworkDocumentDetailsResponse
import com.zoho.sign.sdk.network.datatransferobject.asDomainModel
import com.zoho.sign.sdk.network.datatransferobject.postparam.SignDataPostParamProvider
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSignFormUrlResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkTweetsResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDatabaseModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainModel
import com.zoho.sign.zohosign.network.domainmodel.DomainSignFormUrl
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import retrofit2.Response

class RequestRepository private constructor(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils,
) {

    suspend fun requestSigningLink(signId: String, encRandomId: String, isSearchable: Boolean?): ZSResponse<String> {
        val response = NetworkProvider.guestApiService.requestNewSigningLink(signId, encRandomId, isSearchable)
        // Needs both an HTTP 2xx and a body status of "success"; a 2xx with any other status is a
        // Failure.
        return if (response.isSuccessful && response.body()?.status == "success") {
            // The server message is both the result and the message, and is empty when missing.
            Success(response.body()?.message.stringOrEmpty(), message = response.body()?.message.stringOrEmpty())
        } else {
            // Parse structured error from errorBody, fall back to message if needed
            Failure(parseErrorResponse(response.errorBody(),response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()),response.raw().request().url().toString()))
        }
    }

    fun clearCache() {
        // Clears preferences only for the current user; other users' stored preferences stay.
        val userPreferences = sessionManager.getUserPreferences(getCurrentZuid())
        userPreferences.clearAll()
    }

    /**
     * Gives up silently when the token fetch does not return "success", so callers get no signal
     * of failure.
     */
    suspend fun fetchAndStoreTweets() {
        val accessTokenResult = sessionManager.fetchAccessToken()
        if (accessTokenResult != "success") {
            return
        }

        val tweetsResponse = NetworkProvider.getZSRestService().fetchTweets()
        if (tweetsResponse.isSuccessful) {
            val tweetsList: NetworkTweetsResponse? = tweetsResponse.body()
            // Stored tweets are replaced only on a "success" status with a non-empty list; a
            // failed or empty response keeps the existing rows.
            if (tweetsList != null && tweetsList.status == "success" && tweetsList.data.isNotEmpty()) {
                database.tweetsDao().deleteAndInsertTweets(tweetsList.asDatabaseModel())
            }
        }
    }



    suspend fun fetchSignFormUrl(shortenedUrl: String, randomId: String, prefillFields: Map<String, String> ): ZSResponse<DomainSignFormUrl> {
        val signFormUrlResponse: Response<NetworkSignFormUrlResponse> =
            NetworkProvider.guestApiService.getSignFormUrl(shortenedUrl, randomId, prefillFields)
        // Status "success" is checked before the body is read, so a 2xx response with another
        // status takes the error path.
        return if (signFormUrlResponse.isSuccessful && signFormUrlResponse.body()?.status == "success") {
            val result = signFormUrlResponse.body()
            if (result != null) {
                Success(result.asDomainModel(), message = result.message)
            } else {
                // Body is null, parse error from errorBody
                Failure(parseErrorResponse(signFormUrlResponse.errorBody(),signFormUrlResponse.body()?.message.orDefaultString(signFormUrlResponse.message()), signFormUrlResponse.body()?.errorCode.orDefaultInt(signFormUrlResponse.code()),signFormUrlResponse.raw().request().url().toString() ))
            }
        } else {
            // Parse structured error from errorBody
            Failure(parseErrorResponse(signFormUrlResponse.errorBody(),signFormUrlResponse.body()?.message.orDefaultString(signFormUrlResponse.message()), signFormUrlResponse.body()?.errorCode.orDefaultInt(signFormUrlResponse.code()),signFormUrlResponse.raw().request().url().toString() ))
        }
    }


    suspend fun rescheduleDocument(requestId: String, scheduledTime: String, scheduledTimeZone: String): ZSResponse<DomainDocumentDetails> {
        // Check authentication
        val accessTokenResult = sessionManager.fetchAccessToken()
        // The token result string becomes the error, so the caller sees why authentication failed.
        if (accessTokenResult != "success") {
            return Failure(SignException(error = accessTokenResult))
        }

        // Only SignException is turned into a Failure; any other exception still reaches the
        // caller.
        return try {
            // Schedule post params
            val postParamMap = SignDataPostParamProvider.getScheduleData(scheduledTime,scheduledTimeZone)

            val response = NetworkProvider.getZSRestService().rescheduleSend(requestId, postParamMap, getCurrentOrgId())

            if (response.isSuccessful && response.body()?.status.stringOrEmpty() == "success") {
                val responseData = response.body() as NetworkDocumentDetailsResponse?
                if(responseData != null) {
                    Success(responseData.asDomainModel(), message = responseData.message.stringOrEmpty())
                } else {
                    // The error message falls back to the HTTP status message, and the code to the
                    // HTTP status code, when the body lacks them.
                    Failure(parseErrorResponse(response.errorBody(),response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()),response.raw().request().url().toString()))
                }
            } else {
                // Parse structured error from errorBody, fall back to message if needed
                Failure(parseErrorResponse(response.errorBody(),response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()),response.raw().request().url().toString()))
            }
        } catch (e: SignException) {
            Failure(e)
        }
    }


    companion object {
        const val retryLimit = 2
        @Volatile
        private var INSTANCE: RequestRepository? = null

        /**
         * Returns the cached instance without locking when it is set; otherwise builds one under
         * the companion's lock from the app-wide preference, database and util singletons.
         */
        fun getInstance(
            context: Context,
        ): RequestRepository {
            return INSTANCE ?: synchronized(this) {
                val instance =
                    RequestRepository(
                        AppPreferences.getInstance(context),
                        ZSDatabaseModule.getInstance(context),
                        AppUtils.getInstance(context)
                    )
                INSTANCE = instance
                instance
            }
        }

    }
}
