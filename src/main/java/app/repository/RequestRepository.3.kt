package app.repository

import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDatabaseModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainPageContext
import com.zoho.sign.zohosign.network.datatransferobject.postparam.FcmRegistrationPostParams
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.TemplatesQueryParams
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainSignFormDetailsFromUrl
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException

/**
 * Every network call here except fetchSignFormDetails checks the access token first. When that
 * result is not the success marker, it returns a Failure without making any request.
 */
class RequestRepository(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    companion object {
        private const val STATUS_SUCCESS: String = "success"
        /**
         * Templates are requested 25 per page, starting at the startIndex the caller passes.
         */
        private const val DEFAULT_PAGE_SIZE: Int = 25

        @Volatile
        private var instance: RequestRepository? = null

    }

    suspend fun registerForPush(
        packageName: String
    ): ZSResponse<String> {

        val sessionAuthjeyValidationResult = sessionManager.fetchAccessToken()
        // fetchAccessToken returns either the success marker or text that becomes the failure
        // message unchanged.
        if (sessionAuthjeyValidationResult != RequestRepository.STATUS_SUCCESS) {
            return Failure(SignException(sessionAuthjeyValidationResult))
        }

        // This runs before the post parameters are built, and those parameters use
        // getFcmInstallationId.
        val installationIdFetched = this.fetchAndStoreInstallationId()
        if (!installationIdFetched.orDefaultBoolean()) {
            return Failure(toError(SignException("Error fetching installation Id")))
        }

        // An empty FCM token stops registration with a localized message before any request is
        // sent.
        if (this.getFcmToken().isEmpty()) {
            ZSApplication.getInstance().getString(ResIdsPrimary.fcmTokenMissing).let { message ->
                return Failure(SignException(message))
            }
        }

        val postParams = FcmRegistrationPostParams.getPostParams(this.getFcmToken(), this.getFcmInstallationId(), packageName)
        val response = NetworkProvider.getZSRestService().registerDeviceWithServer(sessionManager.encodeUrlParams(postParams))
        return if (response.isSuccessful) {
            if (response.body()?.status == STATUS_SUCCESS) {
                response.body()?.let {
                    // The registered flag is set only when the server reports success with a body,
                    // so any failure leaves it as it was.
                    this.setFcmRegistered(true)
                    Success(it.message)
                } ?: run {
                    Failure(
                        parseErrorResponse(
                            response.errorBody(),
                            response.body()?.message.orDefaultString(response.message()),
                            response.body()?.errorCode.orDefaultInt(response.code()),
                            response.raw().request.url.toString()
                        )
                    )
                }
            } else {
                Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        response.body()?.message.orDefaultString(response.message()),
                        response.body()?.errorCode.orDefaultInt(response.code()),
                        response.raw().request.url.toString()
                    )
                )
            }
        } else {
            // When the body has no message or error code, the HTTP status message and code are
            // used instead, and the request URL is passed along as well.
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    response.body()?.message.orDefaultString(response.message()),
                    response.body()?.errorCode.orDefaultInt(response.code()),
                    response.raw().request.url.toString()
                )
            )
        }
    }

    fun clearPreferences() {
        preferences.clearAll()
    }

    suspend fun fetchTemplates(
        startIndex: Int,
        requestStatus: String,
        isDbDeletionNeeded: Boolean,
        ownerName: String
    ): ZSResponse<DomainPageContext> {
        val sessionAuthjeyValidationResult = sessionManager.fetchAccessToken()
        if (sessionAuthjeyValidationResult == RequestRepository.STATUS_SUCCESS) {
            // The template list is fetched for the given requestStatus and the current org ID.
            val response = NetworkProvider.getZSRestService().fetchTemplateList(
                sessionManager.encodeUrlParams(
                    TemplatesQueryParams.getQueryParams(
                        RequestRepository.DEFAULT_PAGE_SIZE,
                        startIndex,
                        ownerName
                    )
                ),
                requestStatus,
                getCurrentOrgId2()
            )
            // Cached templates are dropped once the server has answered, whatever the outcome
            if (isDbDeletionNeeded) {
                database.templatesDao().delete()
            }
            // If deletion ran and this call then fails, the templates table stays empty until a
            // later successful fetch.
            return if (response.isSuccessful) {
                if (response.body()?.status == RequestRepository.STATUS_SUCCESS) {
                    val body = response.body()
                    if (body != null) {
                        // Only a body whose status is success reaches the cache, so a failed call
                        // never writes templates.
                        database.templatesDao().upsertTemplates(body.asDatabaseModel())
                        Success(
                            body.asDomainPageContext(),
                            message = body.message
                        )
                    } else {
                        Failure(
                            parseErrorResponse(
                                response.errorBody(),
                                response.body()?.message.orDefaultString(response.message()),
                                response.body()?.errorCode.orDefaultInt(response.code()),
                                response.raw().request.url.toString()
                            )
                        )
                    }
                } else {
                    Failure(
                        parseErrorResponse(
                            response.errorBody(),
                            response.body()?.message.orDefaultString(response.message()),
                            response.body()?.errorCode.orDefaultInt(response.code()),
                            response.raw().request.url.toString()
                        )
                    )
                }
            } else {
                Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        response.body()?.message.orDefaultString(response.message()),
                        response.body()?.errorCode.orDefaultInt(response.code()),
                        response.raw().request.url.toString()
                    )
                )
            }
        } else {
            return Failure(SignException(sessionAuthjeyValidationResult))
        }
    }

    fun getServiceUrl(): String {
        return preferences.getServiceUrl()
    }

    suspend fun sendReminder(requestId: String): ZSResponse<String> {
        val sessionAuthjeyValidationResult = sessionManager.fetchAccessToken()
        if (sessionAuthjeyValidationResult == RequestRepository.STATUS_SUCCESS) {
            val response = NetworkProvider.getZSRestService().remindRequest(
                requestId,
                getCurrentOrgId2()
            )
            return if (response.isSuccessful) {
                if (response.body()?.status == RequestRepository.STATUS_SUCCESS) {
                    // The server message is returned both as the value and as the message.
                    response.body()?.let { body ->
                        Success(body.message, message = body.message)
                    } ?: Failure(
                        parseErrorResponse(
                            response.errorBody(),
                            response.body()?.message.orDefaultString(response.message()),
                            response.body()?.errorCode.orDefaultInt(response.code()),
                            response.raw().request.url.toString()
                        )
                    )
                } else {
                    Failure(
                        parseErrorResponse(
                            response.errorBody(),
                            response.body()?.message.orDefaultString(response.message()),
                            response.body()?.errorCode.orDefaultInt(response.code()),
                            response.raw().request.url.toString()
                        )
                    )
                }
            } else {
                Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        response.body()?.message.orDefaultString(response.message()),
                        response.body()?.errorCode.orDefaultInt(response.code()),
                        response.raw().request.url.toString()
                    )
                )
            }
        } else {
            return Failure(SignException(sessionAuthjeyValidationResult))
        }
    }

    /**
     * Offline documents in my requests and the offline dashboard entries are kept; every other
     * request, template and sign form table is emptied.
     */
    fun clearDatabase() {
        database.requestDao().delete()
        database.myRequestDao().deleteExceptOfflineDocument()
        database.dashboardRequestDao().delete()
        database.dashboardMyRequestDao().deleteOnlineData()
        database.templatesDao().delete()
        database.signFormsDao().delete()
    }

    /**
     * This goes through the guest service with no access-token check, so it runs without a
     * signed-in session.
     */
    suspend fun fetchSignFormDetails(formLink: String): ZSResponse<DomainSignFormDetailsFromUrl> {
        val response = NetworkProvider.guestApiService.getSignFormDetailsFromUrl(formLink)
        return if (response.isSuccessful) {
            if (response.body()?.status == STATUS_SUCCESS) {
                response.body()?.let { body ->
                    Success(
                        body.asDomainModel(),
                        message = body.message
                    )
                } ?: Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        response.body()?.message.orDefaultString(response.message()),
                        response.body()?.errorCode.orDefaultInt(response.code()),
                        response.raw().request.url.toString()
                    )
                )
            } else {
                Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        response.body()?.message.orDefaultString(response.message()),
                        response.body()?.errorCode.orDefaultInt(response.code()),
                        response.raw().request.url.toString()
                    )
                )
            }
        } else {
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    response.body()?.message.orDefaultString(response.message()),
                    response.body()?.errorCode.orDefaultInt(response.code()),
                    response.raw().request.url.toString()
                )
            )
        }
    }

}
