package app.repository

import com.zoho.accounts.zohoaccounts.h1_2
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.DomainPaymentDetails
import com.zoho.sign.sdk.network.domainmodel.asDatabaseModel
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.model.DatabasePaymentDetails
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDomainPageContext
import com.zoho.sign.zohosign.network.datatransferobject.asDomainTemplates
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.ListQueryParams
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import app.resources2.ResIdsPrimary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class RequestRepository private constructor(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    fun clear() {
        clearCache()
        clearPreferences()
    }

    private fun isMissingMyRequest(myRequestId: String): Boolean {
        // Returns true when no row exists for this id.
        return database.myRequestDao().loadMyRequestById(myRequestId) == null
    }

    suspend fun fetchTemplates(
        startIndex: Int,
        requestStatus: String?,
        loadSize: Int,
        searchQuery: Map<String, String>?
    ): ZSResponse<Pair<List<DomainTemplate>, DomainPageContext>> {
        // fetchAccessToken returns the literal "success" when a token is available. Any other
        // string is used as the error message.
        when (val errorMessage = sessionManager.fetchAccessToken()) {
            "success" -> {
                val queryDTO = ListQueryParams.getQueryParams(
                    loadSize,
                    startIndex,
                    searchQuery
                )

                val response = NetworkProvider.getZSRestService().fetchTemplateList(
                    sessionManager.encodeUrlParams(queryDTO),
                    requestStatus,
                    getCurrentOrgId2()
                )

                // Success needs both an HTTP 2xx and a body status of "success". On failure, the
                // message and code come from the body when present and otherwise from the HTTP
                // status line.
                if (response.isSuccessful && response.body()?.status == "success") {
                    val data = response.body()
                    data?.let { nonNullData ->
                        return Success(
                            Pair(nonNullData.asDomainTemplates(), nonNullData.asDomainPageContext()),
                            message = nonNullData.message
                        )
                    }

                    val errorBody = response.errorBody()
                    val exception = parseErrorResponse(
                        errorBody,
                        message = response.body()?.message
                            .orDefaultString(response.message()),
                        code =
                            response.body()?.errorCode
                                .orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                    return Failure(error = exception)
                } else {

                    val errorBody = response.errorBody()
                    val exception = parseErrorResponse(
                        errorBody,
                        message = response.body()?.message
                            .orDefaultString(response.message()),
                        code =
                            response.body()?.errorCode
                                .orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                    return Failure(error = exception)
                }
            }
            else -> {
                return Failure(error = toError(SignException(errorMessage)))
            }
        }
    }

    private suspend fun logoutCurrentUser(): ZSResponse<String> {
        // Local user data is cleared only when the session check reports "success". Otherwise it
        // is left intact and a localized logout error is returned.
        if (awaitUserSessions() == "success") {
            sessionManager.clearAllUserData()
            return Success("success")
        } else {
            return Failure(error = SignException(sessionManager.getString(ResIdsPrimary.logoutError)))
        }
    }

    private fun savePaymentDetails(
        payment: DomainPaymentDetails?,
        currentRequestId: String,
        currentActionId: String
    ) {
        // This is a read-modify-write. Every action whose id matches gets the payment, and a null
        // payment clears its stored details.
        val request = database.requestDao().getRequest(currentRequestId)
        request?.actions?.forEach {
            if (it.actionId == currentActionId) {
                it.paymentDetails = payment?.asDatabaseModel()
            }
        }
        // The write happens only when the request row exists; a missing request is skipped
        // silently.
        request?.let { database.requestDao().upsertRequestData(it) }

    }

    fun getRequestsCount2(): Int = database.requestDao().getRequestsCount()

    // Suspends until the accounts helper reports back on the signed-in users.
    private suspend fun awaitUserSessions(): String {
        // Each non-null signed-in user gets an observer that holds this same continuation. The
        // call stays suspended until that continuation is resumed from the observer.
        return suspendCoroutine { continuation ->
            ZSApplication.instance.accountsHelper.users?.forEach { u ->
                u?.let { nonNullUser ->
                    val helper = ZSApplication.instance.accountsHelper
                    helper.observeUser(nonNullUser, UsersSessionObserver(continuation, this@RequestRepository))
                }
            }
        }
    }

    private suspend fun updateDashboardPaymentDetails(
        payment: DatabasePaymentDetails?,
        actionId: String, requestId: String
    ) {
        // Both DAO calls run on the IO dispatcher so the caller's thread is not blocked by
        // database work.
        withContext(Dispatchers.IO) {
            val request = getDatabaseModule().dashboardRequestDao()
                .getRequest(requestId)
            request?.actions?.forEach {
                if (it.actionId == actionId) {
                    it.paymentDetails = payment
                }
            }
            // As with savePaymentDetails, nothing is written when the dashboard request is
            // missing.
            request?.let {
                getDatabaseModule().dashboardRequestDao()
                    .upsertRequest(it)
            }
        }
    }

    private suspend fun awaitSessionByZuid(zuId: String): String {
        return suspendCoroutine { continuation ->
            val currentUser = ZSApplication.instance.accountsHelper.findUserByZuid(zuId)
            currentUser?.let { nonNullUser ->
                ZSApplication.instance.accountsHelper.observeUser(
                    nonNullUser, ZuidSessionObserver(continuation, this@RequestRepository)
                )
            }
        }
    }

    private suspend fun logoutUser(currentUser: h1_2?): ZSResponse<String> {
        // With no user given, data is cleared for the current zuid without waiting on any session
        // check.
        if (currentUser == null) {
            sessionManager.clearUserDataIfNeeded(ZSApplication.instance.repository.getCurrentZuid())
            return Success("success")
        }
        // The suspend waits on the session observed for this zuid before any local data is
        // touched.
        if (awaitSessionByZuid(currentUser.zuid) == "success") {
            sessionManager.clearUserDataIfNeeded(currentUser.zuid)
            return Success("success")
        } else {
            return Failure(error = SignException(sessionManager.getString(ResIdsPrimary.logoutError)))
        }
    }

    companion object {

        @Volatile
        private var INSTANCE: RequestRepository? = null
    }
}
