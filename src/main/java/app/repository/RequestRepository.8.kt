package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.asDomainMyRequestModel
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException

// This excerpt is one section of the request repository, covering the remote calls that
// delete requests and organisations, plus the dashboard observers and the stored settings
// flags. Members used here but declared in other sections:
//   private fun parseErrorResponse(errorResponseBody: ResponseBody?, message: String, code: Int, urlString: String): SignException
//   private fun toDomainMyRequest(request: DatabaseDashboardMyRequest): DomainMyRequest
//   private fun toDomainMyRequests(list: List<DatabaseDashboardMyRequest>): List<DomainMyRequest>
//   private fun toDomainRequest(request: DatabaseDashboardRequest): DomainRequest
//   private fun toDomainRequests(list: List<DatabaseDashboardRequest>): List<DomainRequest>
//   private fun toJsonArrayString(deleteId: String): String
//   fun getCurrentOrgId2(): String
//   fun getCurrentZuid(): String
class RequestRepository private constructor(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    /**
     * Clears the My Requests Except Offline.
     */
    fun clearMyRequestsExceptOffline() {
        // Documents kept for offline use survive this clear. All other rows in the my-request
        // table are removed.
        database.myRequestDao().deleteExceptOfflineDocument()
    }

    /**
     * Returns the stored my-request with the given id.
     *
     * @return the request as a domain model
     */
    fun getMyRequest3(myRequestId: String): DomainMyRequest {
        // This is a synchronous read that returns a single mapped request. It is not observable,
        // so later changes to the row are not reflected in the returned object.
        return database.dashboardMyRequestDao().getMyRequest(myRequestId).asDomainMyRequestModel()
    }

    /**
     * Sets the Dynamic Theme Enabled.
     *
     * @param enable Whether the dynamic theme is enabled.
     */
    fun setDynamicThemeEnabled(enable: Boolean) {
        preferences.setDynamicThemeEnable(enable)
    }

    /**
     * Deletes the organization portal on the server and, on success, removes it locally.
     *
     * @return the server message on success, otherwise a failure
     */
    suspend fun deleteOrganization(orgId: String): ZSResponse<String> {
        val accessToken = sessionManager.fetchAccessToken()
        // fetchAccessToken reports the literal "success" when a token is available. Any other
        // value is taken as the error text and becomes the SignException message, so no request is
        // sent without a token.
        if (accessToken == "success") {
            val response = NetworkProvider.zSRestService.deleteOrganizationPortal(orgId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == "success") {
                    // The local organization row is removed as soon as the server reports status
                    // "success", before the message is read. A local failure here is never reached
                    // when the server refuses the delete.
                    database.getOrganizationPortalDao().deleteOrganizations(orgId)
                    val interceptResponse = response.body()
                    if (interceptResponse != null ){
                        return Success(interceptResponse.message)
                    } else {
                        // Message and code prefer the body's own fields and fall back to the HTTP
                        // reason phrase and status code. For example, a 404 with no body yields
                        // response.message() and 404. The raw request URL is passed along so the
                        // error names the endpoint that failed.
                        val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                        return Failure(error)
                    }
                } else {
                    // An HTTP 2xx whose body status is anything other than "success", or whose
                    // body is missing, is still reported as a Failure and leaves local data
                    // untouched.
                    val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                    return Failure(error)
                }
            } else {
                // Non-2xx responses usually carry their payload in errorBody, so
                // parseErrorResponse receives it alongside the fallback message and code.
                val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                return Failure(error)
            }
        } else {
            val error = SignException(accessToken)
            return Failure(error)
        }
    }

    /**
     * Sets the Fcm Installation Id.
     *
     * @param fcmInstallationId the FCM installation ID
     */
    fun setFcmInstallationId(fcmInstallationId: String) {
        // The installation id and the registered flag are stored per user, keyed by the current
        // zuid. The FCM token is instead kept in the shared preferences.
        sessionManager.getUserPreferences(getCurrentZuid()).setFCMInstallationId(fcmInstallationId)
    }

    /**
     * Checks whether app lock enabled.
     *
     * @return true if the condition is met
     */
    fun isAppLockEnabled(): Boolean {
        return preferences.isAppLockEnabled()
    }

    /**
     * Deletes the request permanently on the server and, on success, removes it locally.
     *
     * @return the server message on success, otherwise a failure
     */
    suspend fun deleteRequestPermanently(deleteRequestId: String): ZSResponse<String> {
        val accessToken = sessionManager.fetchAccessToken()
        if (accessToken == "success") {
            // The single id is wrapped by toJsonArrayString because this endpoint takes a JSON
            // array of ids. The local delete below still uses the bare id.
            val response = NetworkProvider.zSRestService.deletePermanently(toJsonArrayString(deleteRequestId), getCurrentOrgId2())
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == "success") {
                    val interceptResponse = response.body()
                    if (interceptResponse != null){
                        // Local removal happens only after the server confirms, so a failed call
                        // keeps the request visible and retryable.
                        database.requestDao().deleteRequest(deleteRequestId)
                        return Success(interceptResponse.message)
                    } else {
                        val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                        return Failure(error)
                    }
                } else {
                    val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                    return Failure(error)
                }
            } else {
                val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                return Failure(error)
            }
        } else {
            val error = SignException(accessToken)
            return Failure(error)
        }
    }

    /**
     * Checks whether the Zennonix tracking consent was taken.
     *
     * @return true if the condition is met
     */
    fun isZennonixTrackingConsentTaken(): Boolean {
        return preferences.isZennonixTrackingConsentTaken()
    }

    /**
     * Sets the Fcm Registered.
     *
     * @param fcmRegistered Whether FCM is registered.
     */
    fun setFcmRegistered(fcmRegistered: Boolean) {
        sessionManager.getUserPreferences(getCurrentZuid()).setFCMRegistered(fcmRegistered)
    }

    /**
     * Deletes the received document on the server and, on success, removes it locally.
     *
     * @return the server message on success, otherwise a failure
     */
    suspend fun deleteReceivedRequest(myRequestId: String): ZSResponse<String> {
        val accessToken = sessionManager.fetchAccessToken()
        if (accessToken == "success") {
            val response = NetworkProvider.zSRestService.deleteReceivedDocument(myRequestId, getCurrentOrgId2())
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == "success") {
                    val interceptResponse = response.body()
                    if (interceptResponse != null){
                        // Only the myRequestDao copy is deleted here. Rows read through
                        // dashboardMyRequestDao are not touched by this call.
                        database.myRequestDao().deleteById(myRequestId)
                        return Success(interceptResponse.message)
                    } else {
                        val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                        return Failure(error)
                    }
                } else {
                    val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                    return Failure(error)
                }
            } else {
                val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                return Failure(error)
            }
        } else {
            val error = SignException(accessToken)
            return Failure(error)
        }
    }

    /**
     * Returns the My Requests.
     *
     * @return the observable list of my-requests
     */
    val myRequests: LiveData<List<DomainMyRequest>>
        get() = Transformations.map(database.dashboardMyRequestDao().loadAll(getCurrentZuid(), getCurrentOrgId2())) {
            // Transformations.map runs this conversion on the main thread for every emission, so
            // the list conversion must stay cheap.
            toDomainMyRequests(it)
        }

    /**
     * Checks whether biometric enabled.
     *
     * @return true if the condition is met
     */
    fun isBiometricEnabled(): Boolean {
        return preferences.isBiometricEnabled()
    }

    /**
     * Sets the Fcm Token.
     *
     * @param fcmToken the FCM token
     */
    fun setFcmToken(fcmToken: String) {
        // The token is written to app-wide preferences, not per user, so switching users does not
        // clear it.
        preferences.setFCMToken(fcmToken)
    }

    /**
     * Deletes the request on the server, passing whether a recall is in progress, and on
     * success removes it locally.
     *
     * @return the server message on success, otherwise a failure
     */
    suspend fun recallRequest(requestId: String, recallInProgress: Boolean): ZSResponse<String> {
        val accessToken = sessionManager.fetchAccessToken()
        if (accessToken == "success") {
            // When a recall is in progress the second argument is an empty string, otherwise null.
            // The same flag is also sent explicitly as the third argument.
            val response = NetworkProvider.zSRestService.deleteRequest(requestId, if (recallInProgress) "" else null, recallInProgress, getCurrentOrgId2())
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == "success") {
                    val interceptResponse = response.body()
                    if (interceptResponse != null){
                        // The request row is removed locally only after the server reports
                        // success.
                        database.requestDao().deleteRequest(requestId)
                        return Success(interceptResponse.message)
                    } else {
                        val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                        return Failure(error)
                    }
                } else {
                    val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                    return Failure(error)
                }
            } else {
                val error = parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request().url().toString())
                return Failure(error)
            }
        } else {
            val error = SignException(accessToken)
            return Failure(error)
        }
    }

    /**
     * Checks whether the count widget exists.
     *
     * @return true if the condition is met
     */
    fun isCountWidgetExist(): Boolean {
        return preferences.isCountWidgetExist()
    }


    /**
     * Sets the Guest Service Url.
     *
     * @param guestServiceUrl the URL
     */
    fun setGuestServiceUrl(guestServiceUrl: String) {
        preferences.setGuestServiceUrl(guestServiceUrl)
    }

    /**
     * Returns the My Request.
     *
     * @return the observable my-request
     */
    fun observeMyRequest(myRequestId: String): LiveData<DomainMyRequest> {
            return Transformations.map(database.dashboardMyRequestDao().getMyRequestById(myRequestId)) {
                // The mapping runs again on each change to the stored row for this id.
                toDomainMyRequest(it)
            }
        }


    /**
     * Returns the Request.
     *
     * @return the observable request
     */
    fun observeRequest(requestId: String): LiveData<DomainRequest> {
        return Transformations.map(database.dashboardRequestDao().getRequestById(requestId)) {
            toDomainRequest(it)
        }
    }

    /**
     * Checks whether FCM is registered for the given user.
     *
     * @return true if the condition is met
     */
    fun isFcmRegistered(zuId: String): Boolean {
        // This reads the flag for the zuid passed in, which need not be the current user, unlike
        // setFcmRegistered which always writes for the current user.
        return sessionManager.getUserPreferences(zuId).isFCMRegistered()
    }

    /**
     * Sets the Hide Screen.
     *
     * @param hideScreen Whether the screen is hidden.
     */
    fun setHideScreen(hideScreen: Boolean) {
        preferences.setHideScreen(hideScreen)
    }

    /**
     * Deletes the All Requests.
     */
    fun deleteAllRequests() {
        // This removes every stored request regardless of user or organization.
        database.requestDao().delete()
    }


    /**
     * Sets the Home Screen Filter Enabled.
     *
     * @param isHomeScreenFilterEnabled Whether the home screen filter is enabled.
     */
    fun setHomeScreenFilterEnabled(isHomeScreenFilterEnabled: Boolean) {
        preferences.setHomeScreenFilterEnabled(isHomeScreenFilterEnabled)
    }

    /**
     * Deletes the All Templates.
     */
    fun deleteAllTemplates() {
        // This removes every stored template regardless of user or organization.
        database.templatesDao().delete()
    }

    /**
     * Returns the Requests.
     *
     * @return the observable list of requests
     */
    val requests: LiveData<List<DomainRequest>>
        get() = Transformations.map(database.dashboardRequestDao().loadAll()) {
            toDomainRequests(it)
        }

    /**
     * Checks whether the home screen filter is enabled.
     *
     * @return true if the condition is met
     */
    fun isHomeScreenFilterEnabled(): Boolean {
        return preferences.isHomeScreenFilterEnabled()
    }

    /**
     * Sets the Home Screen Filter Key.
     *
     * @param filterKey the filter key
     */
    fun setHomeScreenFilterKey(filterKey: String) {
        preferences.setHomeScreenFilterKey(filterKey)
    }

}
