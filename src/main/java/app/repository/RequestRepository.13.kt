package app.repository

import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.model.asDatabaseWidgetsMyRequestDocumentImageModel
import com.zoho.sign.zohosign.database.model.asDomainModel
import com.zoho.sign.zohosign.database.model.asMap
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDashboardDatabaseModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainPageContext
import com.zoho.sign.zohosign.network.datatransferobject.asDomainRequest
import com.zoho.sign.zohosign.network.datatransferobject.postparam.OrganizationPortalDataPostParamProvider
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.ListQueryParams
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.PendingRequestQueryParams
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException

// Part of the class RequestRepository. It holds the suspend calls that refresh pending
// requests, fetch request lists and organization portals, set the default organization,
// and unregister and log out, plus the repository's fields.
// Used here, declared in other parts:
//   private fun parseErrorResponse(errorResponseBody: ResponseBody?, message: String, code: Int, urlString: String): SignException
//   private fun saveWidgetsDocumentImages(widgetsDocumentImageList: List<DatabaseWidgetsDocumentImage>)
//   fun isSessionValid(...): Boolean (with a defaulted String parameter)
//   private suspend fun deleteWidgetImage(flag: Boolean)
//   private suspend fun logoutCurrentUser(): ZSResponse<String>
//   suspend fun unregisterDevice(): ZSResponse<String>
//   fun isHomeScreenFilterEnabled(): Boolean
//   fun isNysWidgetExist(): Boolean
//   fun getCurrentOrgId2(): String
//   fun getCurrentZuid(): String
class RequestRepository(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    companion object {
        @Volatile
        private var instance: RequestRepository? = null
    }

    suspend fun refreshMyPendingRequests(isRefresh: Boolean): ZSResponse<Int> {
        val refreshSession = sessionManager.refreshAccessToken()
        // refreshAccessToken returns "success" or otherwise a message; that message becomes the
        // SignException text in the else branch, and no request is sent.
        return if (refreshSession == "success") {
            val params = PendingRequestQueryParams.getQueryParams()

            val response = NetworkProvider.zsRestService.fetchMyRequestList(
                queryParams = sessionManager.encodeUrlParams(params),
                status = RequestStatus.MY_PENDING.status,
                includeDelegatedRequests = isHomeScreenFilterEnabled(),
                deleteDashboardList = true,
                organizationId = getCurrentOrgId2()
            )

            // On a non-refresh load, online rows are cleared whatever the response turns out to
            // be; offline rows are kept.
            if (!isRefresh)
                database.dashboardMyRequestDao().deleteOnlineData()

            val responseData = response.body()
            if (response.isSuccessful && responseData != null && responseData.status == "success") {
                val dbList =
                    responseData.asDashboardDatabaseModel(database.dashboardMyRequestDao().getOfflineDocumentRequestIdList().asMap())

                // Replaces the stored dashboard list in one call rather than appending to it.
                database.dashboardMyRequestDao().deleteAndInsert(dbList)
                // Widget images are replaced only when the widget exists; otherwise no image rows
                // are written.
                if (isNysWidgetExist()) {
                    deleteWidgetImage(true)
                    saveWidgetsDocumentImages(responseData.data.asDatabaseWidgetsMyRequestDocumentImageModel())
                }

                // The success value is the number of rows stored, not the number of rows received.
                Success(dbList.size, message = responseData.message)
            } else {
                // When the body is missing or not "success", the body's message and errorCode are
                // used if present, else the HTTP message and status code.
                Failure(
                    parseErrorResponse(
                        errorResponseBody = response.errorBody(),
                        message = responseData?.message.orDefaultString(response.message()),
                        code = responseData?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                )
            }
        } else {
            Failure(SignException(refreshSession))
        }
    }

    /**
     * Every path ends with local data cleared or a logout attempt. Offline, or with an inactive
     * session, data is cleared locally with no server call and success is reported.
     */
    suspend fun unregisterAndLogout(): ZSResponse<String> {
        // Session checks and unregistering go through the application's repository instance, not
        // through this object directly.
        val instance = ZSApplication.getInstance()
        return if (!isNetworkConnected()) {
            sessionManager.clearAllUserData()
            Success("success")
        } else if (sessionManager.isSessionActive().not()) {
            sessionManager.clearAllUserData()
            Success("success")
        } else if (instance.repository.isSessionValid().not()) {
            logoutCurrentUser()
        } else when (instance.repository.unregisterDevice()) {
            is Success -> {
                logoutCurrentUser()
            }

            is Failure -> {
                logoutCurrentUser()
            }
        }
    }

    fun getOfflineCount(offlineStatus: String): Int {
        return database.dashboardMyRequestDao().getOfflineCountByStatus(offlineStatus)
    }


    /**
     * startIndex and loadSize page through the server list; searchQuery may be null for an
     * unfiltered list.
     */
    suspend fun getRequestList(
        startIndex: Int,
        requestStatus: String,
        loadSize: Int,
        searchQuery: Map<String, String>?
    ): ZSResponse<Pair<List<DomainRequest>, DomainPageContext>> {

        val refreshSession = sessionManager.refreshAccessToken()
        return if (refreshSession == "success") {
            val params =
                ListQueryParams.getQueryParams(limit = loadSize, startIndex, searchQuery)

            val response = NetworkProvider.zsRestService.fetchRequestList(
                queryParams = sessionManager.encodeUrlParams(params),
                status = requestStatus,
                organizationId = getCurrentOrgId2()
            )

            val network = response.body()
            // A non-"success" status is treated as a failure even when the HTTP call succeeded.
            if (response.isSuccessful && network != null && network.status == "success") {
                val list = network.asDomainRequest()
                val pageContext = network.asDomainPageContext()

                Success(Pair(list, pageContext), message = network.message)
            } else
                Failure(
                    parseErrorResponse(
                        errorResponseBody = response.errorBody(),
                        message = network?.message.orDefaultString(response.message()),
                        code = network?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                )
        } else
            Failure(SignException(refreshSession))
    }



    /**
     * Reads only the local table, filtered to the current zuid; no network call is made.
     */
    fun getOrganizationPortals(): List<DomainOrganization> {
        return database.getOrganizationPortalDao()
            .getOrganizationsList(zuid = getCurrentZuid()).asDomainModel()
    }

    suspend fun updateDefaultOrganization(orgId: String): ZSResponse<String> {
        val refreshSession = sessionManager.refreshAccessToken()
        return if (refreshSession == "success") {
            // The request body marks the portal given by orgId as the default.
            val params = OrganizationPortalDataPostParamProvider.defaultOrganizationPortalDataRequestBody(true)

            val response = NetworkProvider.zsRestService
                .updateDefaultOrganizationPortal(portalId = orgId, data = params)
            val network = response.body()

            if (response.isSuccessful && network != null && network.status == "success")
                Success(network.message)
            else
                Failure(
                    parseErrorResponse(
                        errorResponseBody = response.errorBody(),
                        message = network?.message.orDefaultString(response.message()),
                        code = network?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                )
        } else {
            Failure(SignException(refreshSession))
        }
    }
}
