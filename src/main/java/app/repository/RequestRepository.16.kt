package app.repository

import app.resources.IntResourceIds
import com.zoho.sign.sdk.extension.hasFormulaOrVisibilityField
import com.zoho.sign.sdk.extension.normalizeMessage
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.datatransferobject.asDomainModel
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDatabaseDataModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainModel
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for request, template and version data fetched from the REST service.
 */
class RequestRepository(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule
) {
    private val sessionManager = AppUtils.getInstance(preferences)
    suspend fun getRequestDetails(requestId: String): ZSResponse<DomainRequest> {
        val accessToken = sessionManager.fetchAccessToken()

        // fetchAccessToken returns the literal "success" when a token is available. Any other
        // value is treated as the error text and wrapped in a Failure before any network call is
        // made.
        if (accessToken != "success") {
            return Failure(SignException(accessToken))
        }

        val result =
            NetworkProvider.getZSRestService().getRequestDetails(requestId, currentOrgId2)
        // An HTTP 2xx alone is not enough: the body's status must also be "success", or the call
        // falls through to the error branch.
        return if (result.isSuccessful && result.body()?.status == "success") {
            val requestResponse = result.body()?.let {
                // Save the request to the database and return
                database.requestDao().upsertRequestData(it.asDatabaseDataModel())
                Success(it.asDomainModel(), message = it.message)
            }
            // Reached only when the status check passed but the body is null.
            requestResponse
                ?: Failure(
                    parseErrorResponse(
                        result.errorBody(),
                        result.body()?.message.orDefaultString(result.message()),
                        result.body()?.errorCode.orDefaultInt(result.code()),
                        result.raw().request.url.toString()
                    )
                )
        } else {
            Failure(
                parseErrorResponse(
                    result.errorBody(),
                    result.body()?.message.orDefaultString(result.message()),
                    result.body()?.errorCode.orDefaultInt(result.code()),
                    result.raw().request.url.toString()
                )
            )
        }
    }


    suspend fun recallRequest(
        requestId: String,
        reason: String
    ): ZSResponse<String> {
        val accessToken = sessionManager.fetchAccessToken()

        if (accessToken != "success") {
            return Failure(
                SignException(accessToken)
            )
        }

        val result =
            NetworkProvider.getZSRestService().recallRequest(requestId, reason, currentOrgId2)
        return if (result.isSuccessful && result.body()?.status == "success") {
            val recallRequestResponse = result.body()?.let {
                val message = it.message
                // The server message is both the payload and the displayed message.
                Success(message, message = message)
            }
            recallRequestResponse ?: Failure(
                parseErrorResponse(
                    result.errorBody(),
                    result.body()?.message.orDefaultString(result.message()),
                    result.body()?.errorCode.orDefaultInt(result.code()),
                    result.raw().request.url.toString()
                )
            )
        } else {
            Failure(
                parseErrorResponse(
                    result.errorBody(),
                    result.body()?.message.orDefaultString(result.message()),
                    result.body()?.errorCode.orDefaultInt(result.code()),
                    result.raw().request.url.toString()
                )
            )
        }
    }

    suspend fun getTemplateDetails(templateId: String): ZSResponse<DomainTemplateDetails> {
        val accessToken = sessionManager.fetchAccessToken()
        if (accessToken != "success") {
            return Failure(SignException(accessToken))
        }
        try {
            val result = NetworkProvider.getZSRestService().fetchTemplateDetails(templateId, currentOrgId2)
            return if (result.isSuccessful && result.body()?.status == "success") {
                result.body()?.let { response ->
                    val details = response.asDomainModel()
                    // Templates whose actions or document fields use formula or visibility fields
                    // are rejected with error code 25. The throw is caught below and returned as a
                    // Failure.
                    if (hasFormulaOrVisibilityField(details.actions) || hasFormulaOrVisibilityField(details.documentFields)) {
                        throw SignException(
                            message = sessionManager.getString2(IntResourceIds.templateFieldsNotSupported),
                            errorCode = 25
                        )
                    }
                    Success(details, message = response.message.normalizeMessage())
                }
                    ?: Failure(
                        parseErrorResponse(
                            result.errorBody(),
                            result.body()?.message.orDefaultString(result.message()),
                            result.body()?.errorCode.orDefaultInt(result.code()),
                            result.raw().request.url.toString()
                        )
                    )
            } else {
                Failure(
                    parseErrorResponse(
                        result.errorBody(),
                        result.body()?.message.orDefaultString(result.message()),
                        result.body()?.errorCode.orDefaultInt(result.code()),
                        result.raw().request.url.toString()
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception, including network errors and the unsupported-field rejection, becomes
            // a Failure instead of propagating to the caller.
            return Failure(e.toError())
        }
    }

    /**
     * Unlike the other calls, this one runs on the IO dispatcher and reports errors by throwing
     * rather than returning a Failure. It returns null when a successful response has no body.
     */
    suspend fun fetchVersionDetail(requestId: String, versionId: String): ZSResponseWrapper? = withContext(
        Dispatchers.IO) {
        try {
            val accessToken = sessionManager.fetchAccessToken()
            if (accessToken != "success") {
                throw SignException(accessToken).toError()
            }
            val response = NetworkProvider.getZSRestService().fetchSpecificVersionDetail(requestId, versionId, currentOrgId2)
            if (response.isSuccessful && response.body()?.status == "success") {
                return@withContext response.body()?.let {
                    createError(it.message, it.asDomainModel())
                }
            } else {
                throw parseErrorResponse(
                    response.errorBody(),
                    response.body()?.message.orDefaultString(response.message()),
                    response.body()?.errorCode.orDefaultInt(response.code()),
                    response.raw().request.url.toString()
                )
            }
        } catch (e: SignException) {
            // Only SignException is converted here; any other exception propagates unchanged.
            throw e.toError()
        }
    }

    companion object {
        /**
         * Volatile so a thread that skips the lock still sees the instance another thread
         * published.
         */
        @Volatile
        private var INSTANCE: RequestRepository? = null
        fun getInstance(
            appPreferences: AppPreferences,
            database: ZSDatabaseModule
        ): RequestRepository =
            INSTANCE ?: synchronized(this) {
                // Double-checked locking: the second null check inside the lock keeps two threads
                // from each creating an instance. Only the first call's preferences and database
                // are used; later calls get that same instance and their arguments are ignored.
                INSTANCE ?: RequestRepository(appPreferences, database).also { INSTANCE = it }
            }
    }
}
