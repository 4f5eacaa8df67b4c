package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.model.asDashboardDatabaseModel
import com.zoho.sign.zohosign.database.model.DatabaseOrganizationPortal
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDatabaseModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainPageContext
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.ListQueryParams
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class RequestRepository private constructor(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    companion object {

        /**
         * Volatile so that a value written on one thread is visible to other threads reading
         * INSTANCE.
         */
        @Volatile
        private var INSTANCE: RequestRepository? = null

    }

    suspend fun markDocumentForCorrection(
        requestId: String
    ): ZSResponse<String> {
        // fetchAccessToken returns the literal "success" when a token is available. Any other
        // value is treated as the error text and wrapped in a SignException.
        val authResponse = sessionManager.fetchAccessToken()
        return if (authResponse == "success") {
            val response = NetworkProvider.getZSRestService().markDocumentForCorrection(
                requestId = requestId, orgId = currentOrgId
            )
            // Both the HTTP status and the body's own status must report success. A 2xx response
            // whose body says otherwise is a failure.
            if (response.isSuccessful && response.body()?.status == "success") {
                val markCorrectionResponse = response.body()
                if (markCorrectionResponse != null) {
                    // The server message is returned both as the result value and as the message.
                    return Success(
                        markCorrectionResponse.message, message = markCorrectionResponse.message
                    )
                } else {
                    val failureResponse =
                        parseErrorResponse(
                            errorResponseBody = response.errorBody(),
                            message = response.body()?.message.orDefaultString(response.message()),
                            code = response.body()?.errorCode.orDefaultInt(response.code()),
                            urlString = response.raw().request.url.toString()
                        )
                    return Failure(failureResponse)
                }
            } else {
                // The message and code come from the body when it has them and otherwise from the
                // HTTP response. The request URL is passed along for context.
                val failureResponse =
                    parseErrorResponse(
                        errorResponseBody = response.errorBody(),
                        message = response.body()?.message.orDefaultString(response.message()),
                        code = response.body()?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                return Failure(failureResponse)
            }

        } else {
            Failure(SignException(authResponse))
        }

    }

    fun replaceSignIdInRequests(myRequestId: String, oldSignId: String, newSignId: String) {

        // Read once so that both upserts below use the same user and organization.
        val zuid = currentZuid
        val orgId = currentOrgId

        val databaseMyRequestModel = database.myRequestDao().loadMyRequestById(myRequestId)
        if (databaseMyRequestModel != null) {
            // The primary signId and each matching entry in signIds are replaced separately.
            // Entries that don't match oldSignId are left unchanged.
            if (databaseMyRequestModel.signId == oldSignId) {
                databaseMyRequestModel.signId = newSignId
            }

            val signIds = databaseMyRequestModel.signIds
            for (signId in signIds) {
                if (signId.signId == oldSignId) {
                    signId.signId = newSignId
                }
            }

            // The loaded model was changed in place, so it is saved to the request table and also
            // copied into the dashboard table under the current user and organization.
            database.myRequestDao().upsertMyRequest(databaseMyRequestModel)
            database.dashboardMyRequestDao().upsertMyRequest(
                databaseMyRequestModel.asDashboardDatabaseModel(
                    zuid,
                    orgId
                )
            )
        } else {
            // A lookup failure is treated the same as a missing row, and nothing is written.
            val dashboardMyRequestModel = runCatching {
                database.dashboardMyRequestDao().getMyRequest(myRequestId)
            }.getOrNull()
            if (dashboardMyRequestModel != null) {
                if (dashboardMyRequestModel.signId == oldSignId) {
                    dashboardMyRequestModel.signId = newSignId
                }

                val signIds = dashboardMyRequestModel.signIds
                for (signId in signIds) {
                    if (signId.signId == oldSignId) {
                        signId.signId = newSignId
                    }
                }
                database.dashboardMyRequestDao().upsertMyRequest(dashboardMyRequestModel)
            }
        }
    }

    /**
     * Every portal gets the same userId. An empty list gives an empty list.
     */
    fun List<DomainOrganization>.toPortalModels(userId: String?): List<DatabaseOrganizationPortal> {
        return map {
            DatabaseOrganizationPortal(
                userId = userId,
                isAdmin = it.isAdmin,
                createdTime = it.createdTime,
                orgId = it.orgId,
                licenseType = it.licenseType,
                orgName = it.orgName,
                isDefault = it.isDefault,
                planId = it.planId,
                planName = it.planName
            )
        }
    }

    suspend fun fetchSignForms(startIndex: Int, status: String, isDbDeletionNeeded: Boolean = true): ZSResponseWrapper? {
        try {
            val authResponse = sessionManager.fetchAccessToken()
            if (authResponse == "success") {
                // Pages are 25 rows long, starting at startIndex.
                val params =
                    ListQueryParams.getQueryParams(limit = 25, startIndex = startIndex)
                val networkResponse = NetworkProvider.getZSRestService()
                    .fetchSignFormsList(
                        listQueryParams = sessionManager.encodeUrlParams(params),
                        type = status,
                        orgId = currentOrgId
                    )
                //Delete data from database
                if (isDbDeletionNeeded)
                    // This runs before the response is checked, so when isDbDeletionNeeded is true
                    // the sign forms table is emptied even if the fetch then fails or returns no
                    // body.
                    database.signFormsDao().delete()

                if (networkResponse.isSuccessful && networkResponse.body()?.status == "success") {
                    // A success status with a null body returns null instead of throwing, so
                    // callers must handle null as well as exceptions.
                    val response = networkResponse.body() ?: return null
                    val databaseModel = response.asDatabaseModel()
                    saveSignForms(databaseModel)
                    return createPayload(response.message, response.asDomainPageContext())
                } else {
                    val failureResponse =
                        parseErrorResponse(
                            errorResponseBody = networkResponse.errorBody(),
                            message = networkResponse.body()?.message.orDefaultString(networkResponse.message()),
                            code = networkResponse.body()?.errorCode.orDefaultInt(networkResponse.code()),
                            urlString = networkResponse.raw().request.url.toString()
                        )
                    throw failureResponse
                }

            } else {
                throw SignException(authResponse).toError()
            }
        } catch (exception: SignException) {
            throw exception.toError()
        }
    }

    suspend fun permanentlyDeleteTemplate(
        templateId: String
    ): ZSResponse<String> {
        val authResponse = sessionManager.fetchAccessToken()
        return if (authResponse == "success") {
            val response = NetworkProvider.getZSRestService().permanentlyDeleteTemplate(
                requestId = templateId, orgId = currentOrgId
            )
            if (response.isSuccessful && response.body()?.status == "success") {
                val markCorrectionResponse = response.body()
                if (markCorrectionResponse != null) {
                    // The local template is removed only after the server confirms the deletion.
                    // Any failure leaves the cached copy in place.
                    database.templatesDao().deleteTemplate(templateId)
                    return Success(
                        markCorrectionResponse.message

                    )
                } else {
                    val failureResponse =
                        parseErrorResponse(
                            errorResponseBody = response.errorBody(),
                            message = response.body()?.message.orDefaultString(response.message()),
                            code = response.body()?.errorCode.orDefaultInt(response.code()),
                            urlString = response.raw().request.url.toString()
                        )
                    return Failure(failureResponse)
                }
            } else {
                val failureResponse =
                    parseErrorResponse(
                        errorResponseBody = response.errorBody(),
                        message = response.body()?.message.orDefaultString(response.message()),
                        code = response.body()?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                return Failure(failureResponse)
            }

        } else {
            Failure(SignException(authResponse))
        }

    }

    fun isHideScreen(): Boolean {
        return preferences.isHideScreen()
    }


    fun observeRequests2(): LiveData<List<DomainRequest>> {


        // The mapping runs again on every emission of loadAllData, so the result always reflects
        // the whole request table.
        return Transformations.map(database.requestDao().loadAllData()) {
            it.toDomainRequests2()
        }
    }


    suspend fun submitDocument(
        subject: String,
        content: String,
        attachments: List<MultipartBody.Part>,

        ): ZSResponse<String> {
        // Subject and content are sent as text/plain multipart parts next to the attachment parts.
        return executeNetworkCall(
            request = {
                NetworkProvider.getZSRestService().requestFeedback(
                    subject = subject.toRequestBody("text/plain".toMediaType()),
                    content = content.toRequestBody("text/plain".toMediaType()),
                    attachments
                )
            },
            map = {
                it.toMessageErrorPair()
            }
        )
    }

    fun isScrollToNextFieldEnabled(): Boolean {
        return preferences.isScrollToNextFieldEnabled()
    }

}
