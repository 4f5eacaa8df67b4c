package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.datatransferobject.postparam.SignDataPostParamProvider
import com.zoho.sign.sdk.network.domainmodel.DomainScheduledData
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDomainModel
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSignFormDetailsResponse
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequestFromSignFormUrl
import com.zoho.sign.zohosign.network.domainmodel.DomainSaveAsTemplate
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException

/**
 * The constructor is private, so instances can't be created with arbitrary dependencies from
 * outside this class.
 */
class RequestRepository private constructor(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    suspend fun restoreTemplate(
        templateId: String,
    ): ZSResponse<String> {
        val token = sessionManager.fetchAccessToken()
        // fetchAccessToken returns the literal "success" when a token is ready; any other string
        // is the error text and becomes the failure message, so no request is sent.
        if (token != "success") return Failure(SignException(token))
        val response = NetworkProvider.getZSRestService().restoreTemplate(
            templateId,
            currentOrgId2
        )
        // Both a 2xx HTTP code and a body status of "success" are required. A 2xx reply with any
        // other status still takes the failure path.
        return if (response.isSuccessful && (response.body()?.status == "success")) {
            val networkJSON = response.body()
            if (networkJSON != null) {
                // The local template row is deleted only after the server confirms the restore
                // with status "success". A failed restore leaves the local copy untouched.
                database.templatesDao().deleteTemplate(templateId)
                Success(networkJSON.message)
            } else {
                Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        message = response.body()?.message.orDefaultString(response.message()),
                        code = response.body()?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request().url().toString()
                    )
                )
            }
        } else {
            // Failure details prefer the body's message and errorCode and fall back to the HTTP
            // reason phrase and status. For example, a 404 with no body reports the reason phrase
            // and code 404.
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    message = response.body()?.message.orDefaultString(response.message()),
                    code = response.body()?.errorCode.orDefaultInt(response.code()),
                    urlString = response.raw().request().url().toString()
                )
            )
        }
    }

    suspend fun sendTemplateWithSchedule(
        templateId: String,
        isLordeTro: Boolean,
        data: String,
        scheduledDataDM: DomainScheduledData,
    ): ZSResponse<DomainRequest> {
        // The schedule payload is built from the chosen time and its time zone before the request
        // is made.
        val scheduleData = SignDataPostParamProvider.getScheduleData(
            scheduledDataDM.scheduledTime,
            scheduledDataDM.scheduledTimeZone
        )
        return executeNetworkCall({
            NetworkProvider.getZSRestService().sendTemplate(
                templateId,
                data,
                isLordeTro,
                scheduleData,
                currentOrgId2
            )
        }) { response ->
            toDomainRequestPair(response)
        }

    }

    /**
     * Read from preferences on every access, never cached here.
     */
    val appPauseTime: Long
        get() = preferences.appPauseTime

    /**
     * Counts only templates stored locally, with no server call.
     */
    suspend fun templatesCount2(): Int =
        database.templatesDao().getTemplatesCount()

    suspend fun saveAsTemplate(
        requestId: String,
    ): ZSResponse<DomainSaveAsTemplate> {
        val token = sessionManager.fetchAccessToken()
        if (token != "success") return Failure(SignException(token))
        val networkResponse = NetworkProvider.getZSRestService().saveAsTemplateRequest(
            requestId, currentOrgId2
        )
        return if (networkResponse.isSuccessful && (networkResponse.body()?.status == "success")) {
            // A null from asDomainModel is reported as a failure, even on an HTTP success.
            val networkJSONObject = networkResponse.body()?.asDomainModel()
            if (networkJSONObject != null) {
                Success(networkJSONObject)
            } else {
                Failure(
                    parseErrorResponse(
                        networkResponse.errorBody(),
                        message = networkResponse.body()?.message.orDefaultString(networkResponse.message()),
                        code = networkResponse.body()?.errorCode.orDefaultInt(networkResponse.code()),
                        urlString = networkResponse.raw().request().url().toString()
                    )
                )
            }
        } else {
            Failure(
                parseErrorResponse(
                    networkResponse.errorBody(),
                    message = networkResponse.body()?.message.orDefaultString(networkResponse.message()),
                    code = networkResponse.body()?.errorCode.orDefaultInt(networkResponse.code()),
                    urlString = networkResponse.raw().request().url().toString()
                )
            )
        }
    }


    val appThemeMode: AppPreferences.AppTheme
        get() = preferences.appThemeMode

    /**
     * The mapping runs again on every emission from the DAO, so observers always get domain models
     * converted from the current rows.
     */
    fun loadAllTemplates(): LiveData<List<DomainTemplate>> =
        database.templatesDao().loadAll().map { toDomainTemplates(it) }

    suspend fun saveSignFormDetails(
        id: String,
        data: String,
    ): ZSResponse<NetworkSignFormDetailsResponse> {
        val token = sessionManager.fetchAccessToken()
        // This method wraps the token error with toError, unlike the other token checks in this
        // class.
        if (token != "success") return Failure(toError(SignException(token)))
        val response = NetworkProvider.getZSRestService().saveSignFormDetails(
            id,
            data,
            currentOrgId2
        )

        // A null body, a non-"success" status and a non-2xx reply each produce a Failure. Here the
        // code comes from the body's code field, not errorCode.
        return if (response.isSuccessful) {
            response.body()?.let {
                if (it.status == "success") {
                    Success(it)
                } else {
                    Failure(
                        parseErrorResponse(
                            response.errorBody(),
                            message = response.body()?.message.orDefaultString(response.message()),
                            code = response.body()?.code.orDefaultInt(response.code()),
                            urlString = response.raw().request().url().toString()
                        )
                    )
                }
            } ?: Failure(
                parseErrorResponse(
                    response.errorBody(),
                    message = response.body()?.message.orDefaultString(response.message()),
                    code = response.body()?.code.orDefaultInt(response.code()),
                    urlString = response.raw().request().url().toString()
                )
            )
        } else {
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    message = response.body()?.message.orDefaultString(response.message()),
                    code = response.body()?.code.orDefaultInt(response.code()),
                    urlString = response.raw().request().url().toString()
                )
            )
        }
    }

    suspend fun createDocumentFromSignFormUrl(
        formId: String,
        formLink: String,
        recipientEmail: String,
        recipientName: String,
        recipientCountryCode: String,
        recipientPhoneNumber: String,
        inPersonName: String,
        fieldData: String,
    ): ZSResponse<DomainRequestFromSignFormUrl> {
        // Goes through the guest API service and fetches no access token first.
        val response =
            NetworkProvider.getGuestApiService().createDocumentFromSignFormUrl(
                formId,
                formLink,
                recipientName,
                recipientEmail,
                recipientCountryCode,
                recipientPhoneNumber,
                inPersonName,
                fieldData
            )
        return if (response.isSuccessful && (response.body()?.status == "success")) {
            response.body()?.asDomainModel()?.let {
                // The server's message travels with the successful result.
                Success(it, message = response.body()?.message)
            } ?: Failure(
                parseErrorResponse(
                    response.errorBody(),
                    message = response.body()?.message.orDefaultString(response.message()),
                    code = response.body()?.errorCode.orDefaultInt(response.code()),
                    urlString = response.raw().request().url().toString()
                )
            )
        } else {
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    message = response.body()?.message.orDefaultString(response.message()),
                    code = response.body()?.errorCode.orDefaultInt(response.code()),
                    urlString = response.raw().request().url().toString()
                )
            )
        }
    }

}
