package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.SortColumn
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.model.DatabaseMyRequest
import com.zoho.sign.zohosign.database.model.asDashboardDomainRequestModel
import com.zoho.sign.zohosign.database.model.asDatabaseWidgetsRequestDocumentImageModel
import com.zoho.sign.zohosign.database.model.asDomainModel
import com.zoho.sign.zohosign.database.model.asMap
import com.zoho.sign.zohosign.database.model.asOrganizationDomainModel
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkRequestListResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDashboardDatabaseModel
import com.zoho.sign.zohosign.network.datatransferobject.asDatabaseModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainMyRequest
import com.zoho.sign.zohosign.network.datatransferobject.asDomainPageContext
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.ListQueryParams
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.PendingRequestQueryParams
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.RequestQueryParams
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import retrofit2.Response

/**
 * Used to perform network and database operations related to [DomainRequest]
 *
 * @param preferences is the instance of the AppPreferences
 * @param database is the instance of the ZSDatabaseModule
 * @param sessionManager is the instance of the AppUtils
 */
class RequestRepository private constructor(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    /**
     * This function used to load a single my request from the local database
     *
     * @param myRequestId is an id or an identifier of my request
     * @return a live data of the domain model of my request
     */
    fun getMyRequest(myRequestId: String): LiveData<DomainMyRequest?> {
        // The mapped LiveData emits null while no row with this id exists.
        return database.myRequestDao().getMyRequestById(myRequestId).map {
            it?.asDomainModel()
        }
    }

    fun getOrganizationsLiveData(): LiveData<List<DomainOrganization>?> {
        // Organizations are scoped to the user id current at call time. The LiveData does not
        // follow a later account switch.
        return database.getOrganizationPortalDao().getOrganizations(getCurrentZuid()).map {
            it?.asOrganizationDomainModel()
        }
    }

    /**
     * This function used to load all the pending dashboard request from the database
     *
     * @return a list of dashboard request domain model
     */
    fun getInProgressRequests(): List<DomainRequest> {
        return database.dashboardRequestDao().getInProgressDocuments().asDashboardDomainRequestModel()
    }

    /**
     * This function used to get offline document request from the database
     *
     * @return a offline document request from the database
     */
    fun getOfflineMyRequest(myRequestId: String): DatabaseMyRequest? =
        database.myRequestDao().getOfflineMyRequestById(myRequestId, getCurrentZuid(), getCurrentOrgId())

    /**
     * The count covers only offline documents of the current user and organization.
     */
    fun countOfflineDocuments(): Int =
        database.myRequestDao().loadOfflineDocumentsCount(getCurrentZuid(), getCurrentOrgId())

    /**
     * Returns the stored image string of a widgets document image
     *
     * @param imageId is an id of the widgets document image
     */
    fun getWidgetsDocumentImageString(imageId: String): String? =
        database.getWidgetsDocumentImage().getImageStringFromWidgetsDocumentImage(imageId)

    /**
     * This function used to refresh my requests from the network service and store them in the database
     * `success` or `failure` status will be returned by the function because of [ZSResponse]
     *
     * @return if successful, returns the page context of the fetched list
     */
    suspend fun refreshMyRequests(
        startIndex: Int,
        requestStatus: String,
        isDbDeletionNeeded: Boolean,
        requesterName: String,
        actionType: String
    ): ZSResponse<DomainPageContext?> {

        val checkAccessToken = sessionManager.fetchAccessToken()

        // fetchAccessToken returns "success" or an error text. Any other value becomes the message
        // of the SignException returned below, and no network call is made.
        return if (checkAccessToken == "success") {
            // The page size is fixed at 25. startIndex selects the page, and requesterName is
            // passed as a filter in the query.
            val fetchedRequestList = NetworkProvider.getZSRestService().fetchMyRequestList(
                sessionManager.encodeUrlParams(
                    queryParams = PendingRequestQueryParams.getQueryParams(
                        pageSize = 25,
                        startIndex = startIndex,
                        requesterName = requesterName
                    )
                ),
                requestStatus,
                actionType,
                addCustomActionJSONArray = true,
                orgId = getCurrentOrgId()
            )
            val fetchedData = fetchedRequestList.body()

            // An HTTP success is not enough; the body's own status must also be "success". A null
            // body fails the status comparison. The explicit null check lets fetchedData be used
            // below without safe calls.
            if (fetchedRequestList.isSuccessful && "success" == fetchedData?.status && fetchedData != null) {

                // The offline-document request ids are read before the new list is written. They
                // go into the conversion so the stored rows are built knowing which requests have
                // offline documents.
                val offlineDocRequestIdInDatabase = database.dashboardMyRequestDao().getOfflineDocumentRequestIdList()
                val requestIdWithOfflineDocMap = offlineDocRequestIdInDatabase.asMap()

                val listOfMyRequest = fetchedData.asDatabaseModel(requestIdWithOfflineDocMap)

                // Delete-and-insert drops every stored request that is missing from this page.
                // Upsert keeps rows from earlier pages and updates only the fetched ones, so
                // callers pick deletion only when the old list should be discarded.
                if (isDbDeletionNeeded) { //deletes all the existing requests and adds the new list
                    database.myRequestDao().deleteAndInsert(listOfMyRequest)
                } else {  //Performs only upsert without deleting the old data
                        database.myRequestDao().upsertMyRequests(listOfMyRequest)
                }
                val pageContext = fetchedData.asDomainPageContext()
                Success(pageContext, message = fetchedData.message)
            } else {
                val errorBody = fetchedRequestList.errorBody()
                // The server's message and error code from the body are preferred. When the body
                // is null or lacks them, the HTTP status message and code are used instead.
                val errorMessage =
                    fetchedData?.message.orDefaultString(fetchedRequestList.message())
                val errorCode = fetchedData?.errorCode.orDefaultInt(fetchedRequestList.code())
                Failure(
                    parseErrorResponse(
                        errorResponseBody = errorBody,
                        message = errorMessage,
                        code = errorCode,
                        urlString = fetchedRequestList.raw().request().url().toString()
                    )
                )
            }
        } else {
            Failure(SignException(checkAccessToken))
        }
    }

    suspend fun fetchMyRequests(
        startIndex: Int,
        requestStatus: String,
        loadSize: Int,
        searchQuery: Map<String, String>,
        actionType: String
    ): ZSResponse<Pair<List<DomainMyRequest?>, DomainPageContext?>> {

        // Assigned once from the if-expression below, so every branch must produce a ZSResponse.
        val result: ZSResponse<Pair<List<DomainMyRequest?>, DomainPageContext?>>
        val checkAccessToken = sessionManager.fetchAccessToken()

        result = if (checkAccessToken == "success") {
            // Unlike refreshMyRequests, this fetch only maps the response and returns it. Nothing
            // is written to the database. Results are sorted by requested time with the caller's
            // page size and search terms.
            val fetchedMyRequestList = NetworkProvider.getZSRestService().fetchMyRequestList(
                sessionManager.encodeUrlParams(
                    queryParams = ListQueryParams.getQueryParams(loadSize, startIndex, searchQuery, SortColumn.REQUESTED_TIME)
                ),
                requestStatus,
                actionType,
                addCustomActionJSONArray = true,
                orgId = getCurrentOrgId()
            )
            val fetchedData = fetchedMyRequestList.body()
            if (fetchedMyRequestList.isSuccessful && "success" == fetchedData?.status && fetchedData != null) {
                val response = fetchedData.asDomainMyRequest()
                val pageContext = fetchedData.asDomainPageContext()
                Success(Pair(response, pageContext), message = fetchedData.message)
            } else {
                val errorBody = fetchedMyRequestList.errorBody()
                val errorMessage =
                    fetchedData?.message.orDefaultString(fetchedMyRequestList.message())
                val errorCode = fetchedData?.errorCode.orDefaultInt(fetchedMyRequestList.code())
                Failure(
                    parseErrorResponse(
                        errorResponseBody = errorBody,
                        message = errorMessage,
                        code = errorCode,
                        urlString = fetchedMyRequestList.raw().request().url().toString()
                    )
                )
            }
        } else {
            Failure(SignException(checkAccessToken))
        }
        return result
    }

    /**
     * Fetches the in-progress requests, stores them in the database and returns their count
     *
     * @param isRefresh when false, the stored dashboard requests are deleted before storing the new ones
     */
    suspend fun countInProgressRequests(isRefresh: Boolean): ZSResponse<Int> {

        val checkAccessToken = sessionManager.fetchAccessToken()

        return if (checkAccessToken != "success") {
            Failure(SignException(checkAccessToken))
        } else {
            val networkService = NetworkProvider.getZSRestService()

            // Only in-progress requests are requested, with the default query parameters.
            val pendingResponse: Response<NetworkRequestListResponse> =
                networkService.fetchRequestList(
                    queryParams = sessionManager.encodeUrlParams(
                        queryParams = RequestQueryParams.getQueryParams()
                    ),
                    requestStatus = RequestStatus.IN_PROGRESS.status,
                    orgId = getCurrentOrgId()
                )

            // When isRefresh is false the stored dashboard requests are cleared before the
            // response is checked. A failed call then leaves the table empty instead of showing
            // stale rows. On success deleteAndInsert below replaces the rows either way.
            if (!isRefresh) database.dashboardRequestDao().delete()
            return if (pendingResponse.isSuccessful && "success" == pendingResponse.body()?.status) {
                pendingResponse.body()?.let { it ->
                    val pendingRequestList = it.asDashboardDatabaseModel()
                    // The dashboard table always ends up holding exactly this response's list. The
                    // count returned below is the size of this same list.
                    database.dashboardRequestDao().deleteAndInsert(pendingRequestList)

                    // Widget documents and their images are refreshed only when such a widget
                    // exists. Otherwise this call touches only the dashboard table.
                    if(isOfsWidgetExist()) {
                        refreshOfsWidgets()
                        val listOfWidgetsDoumentImage = it.data.asDatabaseWidgetsRequestDocumentImageModel()
                        saveWidgetsDocumentImages(listOfWidgetsDoumentImage)
                    }

                    // The returned number counts the stored in-progress requests from this
                    // response, not the server's total across pages.
                    Success(data = pendingRequestList.size, message = it.message)
                } ?: Failure(
                    parseErrorResponse(
                        errorResponseBody = pendingResponse.errorBody(),
                        message = pendingResponse.body()?.message.orDefaultString(pendingResponse.message()),
                        code = pendingResponse.body()?.errorCode.orDefaultInt(pendingResponse.code()),
                        urlString = pendingResponse.raw().request().url().toString()
                    )
                )
            } else {
                val errorBody = pendingResponse.errorBody()
                val errorMessage =
                    pendingResponse.body()?.message.orDefaultString(pendingResponse.message())
                val errorCode = pendingResponse.body()?.errorCode.orDefaultInt(pendingResponse.code())
                Failure(
                    parseErrorResponse(
                        errorResponseBody = errorBody,
                        message = errorMessage,
                        code = errorCode,
                        urlString = pendingResponse.raw().request().url().toString()
                    )
                )
            }
        }
    }

    fun setStoreServiceUrl(storeServiceUrl: String) {
        preferences.storeServiceUrl = storeServiceUrl
    }

    fun setShowInAppReview(showInAppReview: Boolean) {
        preferences.showInAppReview = showInAppReview
    }

    fun setSystemRebooted(isRebooted: Boolean) {
        preferences.systemRebooted = isRebooted
    }

    fun getHomeFilterKey(): String? {
        return preferences.homeScreenFilterKey
    }

    fun getKeepAlivePeriod(): Int {
        return preferences.keepAlivePeriod
    }

    fun getWrongPinCount(): Int {
        return preferences.wrongPinCount
    }

    fun setServiceUrl(serviceUrl: String) {
        preferences.serviceUrl = serviceUrl
    }

    fun setUserDetailsFetched(isUserDetailsFetched: Boolean) {
        preferences.setUserDetailsFetchedOrNot(isUserDetailsFetched)
    }

}
