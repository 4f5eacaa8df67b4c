package app.repository

import zennonix.setup.UserIdentity
import com.zoho.accounts.zohoaccounts.AppConfig
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.valueOrDefault
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDatabaseModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainModel
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import kotlin.jvm.Volatile

@Suppress("DEPRECATION_ERROR")
class RequestRepository(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    companion object {
        @Volatile
        private var instance: RequestRepository? = null
    }

    fun saveUser(user: DomainUser) {
        // Writes into the preferences of the current zuid; missing user values are replaced by
        // their defaults.
        val userPreferences = sessionManager.getUserPreferences(getCurrentZuid())
        userPreferences.setIsAdmin(user.isAdmin)
        userPreferences.accountId = user.accountId.valueOrDefault()
        userPreferences.setZUID(user.zuid.valueOrDefault())
        userPreferences.currentOrgId = user.zsoid.valueOrDefault()
        // The same zuid and org are passed on for analytics identification after the preferences
        // are stored.
        UserIdentity.identifyUser(
            user.zuid.valueOrDefault(),
            user.zsoid.valueOrDefault()
        )
    }

    fun getOfflineRequests(): ArrayList<DatabaseDashboardMyRequest> {
        // Both queries are limited to the current zuid and org.
        val offlineSuccessRequests =
            database
                .dashboardMyRequestDao()
                .loadOfflineDocuments(
                    OfflineStatus.OFFLINE_SIGNED.status,
                    getCurrentZuid(),
                    getCurrentOrgId2()
                )
        val offlineFailedRequests =
            database
                .dashboardMyRequestDao()
                .loadOfflineDocuments(
                    OfflineStatus.OFFLINE_SYNC_FAILED.status,
                    getCurrentZuid(),
                    getCurrentOrgId2()
                )

        val filteredOfflineFailedRequests = ArrayList<DatabaseDashboardMyRequest>()

        // Signed requests come before sync-failed ones; null or empty results are skipped, so the
        // list is empty rather than null when neither status has rows.
        if (!offlineSuccessRequests.isNullOrEmpty()) {
            filteredOfflineFailedRequests.addAll(offlineSuccessRequests)
        }

        if (!offlineFailedRequests.isNullOrEmpty()) {
            filteredOfflineFailedRequests.addAll(offlineFailedRequests)
        }

        return filteredOfflineFailedRequests
    }

    suspend fun logout(zuid: String): ZSResponse<String> {
        sessionManager.logEvent(message = "Logout API")
        val appContext = ZSApplication.instance
        // Offline or already signed out, only local data for this zuid is cleared and success is
        // reported, so logout never fails for lack of a server.
        if (!isNetworkConnected()) {
            sessionManager.clearUserDataIfNeeded(zuid)
            return Success("success")
        }
        if (!sessionManager.isUserLoggedIn()) {
            sessionManager.clearUserDataIfNeeded(zuid)
            return Success("success")
        }

        // With no active session there is nothing to unregister, so the device unregister call is
        // skipped.
        if (!appContext.repository.isUserSessionActive()) {
            return logoutUser(appContext.accountsHelper.findUser(zuid))
        }
        // The user is logged out whether or not the device could be unregistered
        return when (val response = appContext.repository.unregisterDevice()) {
            is Success -> {
                return logoutUser(appContext.accountsHelper.findUser(zuid))
            }

            is Failure -> {
                return logoutUser(appContext.accountsHelper.findUser(zuid))
            }
        }
    }

    suspend fun stopScheduledSend(requestId: String): ZSResponse<String> {
        val token = sessionManager.fetchAccessToken()
        // fetchAccessToken returns "success" when a token is ready; any other value is treated as
        // the error text.
        if (token != "success") {
            return Failure(SignException(token))
        }
        val response = NetworkProvider.getZSRestService().stopScheduleSend(requestId, getCurrentOrgId2())
        // Both the HTTP status and the body's own status must succeed; a 2xx reply whose body says
        // otherwise falls through to Failure.
        if (response.isSuccessful && response.body()?.status == "success") {
            val apiResponse = response.body()
            if (apiResponse != null) {
                return Success(
                    data = apiResponse.message,
                    errorMessage = apiResponse.message
                )
            }
        }
        // Prefers the body's message and error code, falling back to the HTTP message and code,
        // and adds the request URL.
        return Failure(
            parseErrorResponse(
                response.errorBody(),
                response.body()?.message.orDefaultString(response.message()),
                response.body()?.errorCode.orDefaultInt(response.code()),
                response.raw().request().url().toString()
            )
        )
    }

    suspend fun loadPaymentDetails(
        requestId: String,
        actionId: String,
        isFromDashboard: Boolean
    ): ZSResponse<String> {
        val token = sessionManager.fetchAccessToken()
        if (token != "success") {
            return Failure(SignException(token))
        }
        val response =
            NetworkProvider.getZSRestService().fetchPaymentDetails(
                requestId,
                actionId,
                getCurrentOrgId2()
            )
        if (response.isSuccessful && response.body()?.status == "success") {
            val paymentDetails = response.body()
            if (paymentDetails != null) {
                val localPaymentDetails = paymentDetails.asDatabaseModel()

                // Dashboard callers update the stored dashboard row from the database model; other
                // callers save the domain model instead.
                if (isFromDashboard) {
                    updateDashboardPaymentDetails(
                        localPaymentDetails,
                        actionId,
                        requestId
                    )
                } else {
                    savePaymentDetails(
                        paymentDetails.asDomainModel(),
                        requestId,
                        actionId
                    )
                }

                return Success(
                    data = paymentDetails.message,
                    errorMessage = paymentDetails.message
                )
            }
        }
        return Failure(
            parseErrorResponse(
                response.errorBody(),
                response.body()?.message.orDefaultString(response.message()),
                response.body()?.errorCode.orDefaultInt(response.code()),
                response.raw().request().url().toString()
            )
        )
    }

    fun getMyRequestCount(): Int {
        // Counts only requests of the current zuid and org.
        return database.myRequestDao().getMyRequestsCount(getCurrentZuid(),getCurrentOrgId2())
    }

}
