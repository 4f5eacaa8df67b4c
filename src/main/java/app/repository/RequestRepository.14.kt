package app.repository

import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.asDomainMyRequestModel
import com.zoho.sign.zohosign.database.model.asDashboardDatabaseModel
import com.zoho.sign.zohosign.database.model.asDatabaseModel
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDatabaseDataModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainPageContext
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.RequestQueryParams
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.Status

/**
 * Fetches signing requests and organizations over the network and keeps the local request and
 * dashboard tables in step, scoped to the current user and organization.
 */
class RequestRepository private constructor(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    companion object {
        @Volatile
        private var instance: RequestRepository? = null

    }


    suspend fun getRequestList(
        startIndex: Int,
        requestStatus: String?,
        isDbDeletionNeeded: Boolean,
        folderName: String?,
        typeName: String?,
        ownerEmail: String?,
        recipientEmail: String?,
        signFormName: String?
    ): ZSResponse<DomainPageContext> {
        // Any token status other than "success" ends the call here with that status as the failure
        // message, so no request is sent.
        val accessTokenStatus = sessionManager.fetchAccessToken()
        if (accessTokenStatus != "success") {
            return Failure(
                SignException(
                    message = accessTokenStatus,
                )
            )
        }
        // Pages are 25 items long; startIndex is the offset, so the third page starts at 50.
        val apiResult = NetworkProvider.getZSRestService().fetchRequestList(
            queryParams = sessionManager.encodeUrlParams(queryParams = RequestQueryParams.getQueryParams(limit = 25, offset = startIndex, folderName = folderName, typeName = typeName, createdBy = ownerEmail, recipientEmail = recipientEmail, searchKey = signFormName)),
            status = requestStatus,
            organizationId = getCurrentOrgId2(),
        )
        // Cached requests are cleared once the fetch has returned, whatever its outcome
        if(isDbDeletionNeeded){
            database.requestDao().deleteRequestsData()
        }
        // Both the HTTP result and the body's own status must report success; a 200 reply whose
        // body says otherwise is still a failure.
        if(apiResult.isSuccessful && apiResult.body()?.status == "success"){
            apiResult.body()?.let {
                database.requestDao().upsertRequestsData(it.asDatabaseDataModel)
                return Success(
                    data = it.asDomainPageContext,
                    message = it.message
                )
            } ?: return Failure(
                parseErrorResponse(
                    errorResponseBody = apiResult.errorBody(),
                    message = apiResult.body()?.message.orDefaultString(apiResult.message()),
                    code = apiResult.body()?.errorCode.orDefaultInt(apiResult.code()),
                    urlString = apiResult.raw().request().url().toString()
                )
            )
        }
        // The failure message and code come from the body when it has them, else from the HTTP
        // response itself.
        return Failure(
            parseErrorResponse(
                errorResponseBody = apiResult.errorBody(),
                message = apiResult.body()?.message.orDefaultString(apiResult.message()),
                code = apiResult.body()?.errorCode.orDefaultInt(apiResult.code()),
                urlString = apiResult.raw().request().url().toString()
            )
        )
    }


    suspend fun getOrganizations2(): ZSResponse<List<DomainOrganization>> {
        val accessTokenStatus = sessionManager.fetchAccessToken()
        if (accessTokenStatus != "success") {
            return Failure(
                SignException(accessTokenStatus)
            )
        }
        val apiResult = NetworkProvider.getZSRestService().getOrganizations()
        if(apiResult.isSuccessful && apiResult.body()?.status == "success"){
            apiResult.body()?.let {
                val allDomainOrganizations = it.asDomainModel
                // The stored portals for the current user are replaced with this list before it is
                // returned, so callers read the same set that was saved.
                replaceOrganizationPortals(getCurrentZuid(), allDomainOrganizations)
                return Success(
                    data = allDomainOrganizations,
                    message = it.message
                )
            } ?: return Failure(
                parseErrorResponse(
                    errorResponseBody = apiResult.errorBody(),
                    message = apiResult.body()?.message.orDefaultString(apiResult.message()),
                    code = apiResult.body()?.errorCode.orDefaultInt(apiResult.code()),
                    urlString = apiResult.raw().request().url().toString()
                )
            )
        }
        return Failure(
            parseErrorResponse(
                errorResponseBody = apiResult.errorBody(),
                message = apiResult.body()?.message.orDefaultString(apiResult.message()),
                code = apiResult.body()?.errorCode.orDefaultInt(apiResult.code()),
                urlString = apiResult.raw().request().url().toString()
            )
        )
    }

    fun markSignedInRequest(myRequestId: String, signId: String) {
        val myRequest = database.myRequestDao().loadMyRequestById(myRequestId)
        myRequest?.let {mMyRequest->
            val signIds = mMyRequest.signIds
            // If several entries share the signId, only the last one is marked; if none match,
            // nothing is written.
            val indexToUpdate = signIds.indexOfLast { it.signId == signId }
            if (indexToUpdate != -1) {
                // The entry is changed in place, so the converted list on the next line already
                // carries the signed status.
                signIds[indexToUpdate].myHostSignStatus = Status.SIGNED.status
                val newSignId = signIds.asDatabaseModel
                mMyRequest.signIds = newSignId
                val myDashboardRequest =
                    mMyRequest.asDashboardDatabaseModel(getCurrentZuid(), getCurrentOrgId2())
                // Both tables are written so the dashboard copy, keyed by user and organization,
                // shows the same status.
                database.myRequestDao().upsertMyRequest(mMyRequest)
                database.dashboardMyRequestDao().upsertMyRequest(myDashboardRequest)
            }
        }
    }

    /**
     * Reads only the local dashboard table for the current user and organization; no network call
     * is made.
     */
    fun getPendingDocuments(): List<DomainMyRequest> {
        return database.dashboardMyRequestDao()
            .loadPendingDocuments(getCurrentZuid(), getCurrentOrgId2())
            .asDomainMyRequestModel
    }

    suspend fun receiveMailedDocument(myRequestId: String?): ZSResponse<String> {
        val accessTokenStatus = sessionManager.fetchAccessToken()
        if (accessTokenStatus != "success") {
            return Failure(
                toError(SignException(accessTokenStatus))
            )
        }
        val apiResult = NetworkProvider.getZSRestService().mailReceivedDocument(myRequestId, getCurrentOrgId2())
        if(apiResult.isSuccessful && apiResult.body()?.status == "success"){
            apiResult.body()?.let {
                return Success(
                    data = it.message,
                )
            } ?: return Failure(
                parseErrorResponse(
                    errorResponseBody = apiResult.errorBody(),
                    message = apiResult.body()?.message.orDefaultString(apiResult.message()),
                    code = apiResult.body()?.errorCode.orDefaultInt(apiResult.code()),
                    urlString = apiResult.raw().request().url().toString()
                )
            )
        }
        return Failure(
            parseErrorResponse(
                errorResponseBody = apiResult.errorBody(),
                message = apiResult.body()?.message.orDefaultString(apiResult.message()),
                code = apiResult.body()?.errorCode.orDefaultInt(apiResult.code()),
                urlString = apiResult.raw().request().url().toString()
            )
        )
    }

    fun updateOfflineSignedStatus(
        myRequestId: String,
        offlineStatus: String?,
        offlineSignedTime: Long
    ) {
        // User and organization are read once, so both tables get rows under the same ids.
        val currentZuid = getCurrentZuid()
        val currentUserOrgId = getCurrentOrgId2()
        // When isMissingMyRequest holds, the dashboard row is the source: it is updated first and
        // then copied into the request table.
        if (isMissingMyRequest(myRequestId)) {
            database.dashboardMyRequestDao()
                .updateOfflineSignedTime(myRequestId, offlineStatus, offlineSignedTime)
            database.myRequestDao().upsertMyRequest(
                myRequest = database.dashboardMyRequestDao().getMyRequest(myRequestId).asDatabaseModel(
                    userId = currentZuid,
                    currentUserOrgId = currentUserOrgId
                )
            )
        } else {
            // The update runs before the reload so the dashboard copy carries the new offline
            // status and time.
            database.myRequestDao().updateOfflineSignedTime(myRequestId, offlineStatus, offlineSignedTime)
            val finalSignId = database.myRequestDao()
                .loadMyRequestById(myRequestId)?.asDashboardDatabaseModel(currentZuid, currentUserOrgId)

            // If the request row cannot be loaded, the dashboard table is left unchanged.
            finalSignId?.let(database.dashboardMyRequestDao()::upsertMyRequest)
        }
    }
}
