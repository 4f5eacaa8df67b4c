package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.model.asDashboardDatabaseModel
import com.zoho.sign.zohosign.database.model.asDatabaseModel
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDomainPageContext
import com.zoho.sign.zohosign.network.datatransferobject.asDomainSignForms
import com.zoho.sign.zohosign.network.datatransferobject.asDomainSignFormResponse
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.GetPlanQueryParams
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.ListQueryParams
import com.zoho.sign.zohosign.network.domainmodel.DomainInAppPurchasePlan
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import com.zoho.sign.zohosign.network.domainmodel.asDomainModel
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException

class RequestRepository private constructor(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {
    companion object {
        @Volatile
        private var instance: RequestRepository? = null
        fun getInstance(
            preferences: AppPreferences,
            database: ZSDatabaseModule,
            sessionManager: AppUtils
        ): RequestRepository =
            instance ?: synchronized(this) {
                instance ?: RequestRepository(
                    preferences = preferences,
                    database = database,
                    sessionManager = sessionManager
                ).also { instance = it }
            }
    }

    suspend fun getSignFormDetails(id: String): ZSResponse<DomainSignForm> {
        val tokenResponseStatus = sessionManager.fetchAccessToken()
        // Any status other than "success" is wrapped as the failure message, and no request is
        // sent.
        if (tokenResponseStatus == "success") {
            val httpResponse = NetworkProvider.getZSRestService().fetchSignFormDetails(
                id, getCurrentOrgId2()
            )
            if (httpResponse.isSuccessful) {
                val response = httpResponse.body()
                if (response != null) {
                    // A 2xx reply with a body can still fail. The body's message and code are
                    // preferred, falling back to the HTTP status message and code.
                    if (response.status == "success") {
                        return Success(asDomainSignFormResponse(response))
                    } else {
                        // This reply carries its code in code, where the list call reads
                        // errorCode.
                        return Failure(
                            parseErrorResponse(httpResponse.errorBody(), httpResponse.body()?.message
                                .orDefaultString(httpResponse.message()), httpResponse.body()?.code.orDefaultInt(httpResponse.code()), httpResponse.raw().request().url().toString()))
                    }

                } else {
                    // The body is null here, so the message and code always come from the HTTP
                    // status.
                    return Failure(
                        parseErrorResponse(httpResponse.errorBody(), httpResponse.body()?.message
                            .orDefaultString(httpResponse.message()), httpResponse.body()?.code.orDefaultInt(httpResponse.code()), httpResponse.raw().request().url().toString()))
                }
            } else {
                // Retrofit gives a null body for non-2xx replies, so the error payload is only in
                // errorBody and the message and code fall back to the HTTP status.
                return Failure(
                    parseErrorResponse(httpResponse.errorBody(), httpResponse.body()?.message
                        .orDefaultString(httpResponse.message()), httpResponse.body()?.code.orDefaultInt(httpResponse.code()), httpResponse.raw().request().url().toString()))
            }
        } else {
            return Failure(handleException(SignException(tokenResponseStatus)))
        }
    }

    suspend fun getInAppPurchasePlan(): ZSResponse<DomainInAppPurchasePlan> {
        val tokenResponseStatus = sessionManager.fetchAccessToken()
        if (tokenResponseStatus == "success") {
            // The store service is cleared before every plan fetch, so getZSStoreRestService below
            // is not handed the one left from an earlier call.
            NetworkProvider.clearZSStoreRestService()
            val queryParams = GetPlanQueryParams.getParams()
            val zStoreService = NetworkProvider.getZSStoreRestService()
            val httpResponse = zStoreService.getPlan(queryParams)
            if (httpResponse.isSuccessful) {
                val response = httpResponse.body()
                if (response != null) {
                    // The plan reply reports success in its result field, not status, and its code
                    // in errorCode.
                    if (response.result == "success") {
                        return Success(asDomainModel(response))
                    } else {
                        return Failure(
                            parseErrorResponse(httpResponse.errorBody(),
                                httpResponse.body()?.message.orDefaultString(httpResponse.message()),
                                httpResponse.body()?.errorCode.orDefaultInt(httpResponse.code()),
                                httpResponse.raw().request().url().toString()
                            )
                        )
                    }
                } else {
                    return Failure(
                        parseErrorResponse(httpResponse.errorBody(),
                            httpResponse.body()?.message.orDefaultString(httpResponse.message()),
                            httpResponse.body()?.errorCode.orDefaultInt(httpResponse.code()),
                            httpResponse.raw().request().url().toString()
                        )
                    )
                }
            } else {
                return Failure(
                    parseErrorResponse(httpResponse.errorBody(),
                        httpResponse.body()?.message.orDefaultString(httpResponse.message()),
                        httpResponse.body()?.errorCode.orDefaultInt(httpResponse.code()),
                        httpResponse.raw().request().url().toString()
                    )
                )
            }
        } else {
            return Failure(handleException(SignException(tokenResponseStatus)))
        }
    }

    /**
     * Only records that consent was given. Nothing here ever clears the flag.
     */
    fun markTrackingConsentTaken() {
        preferences.markZennonixTrackingConsentAsTaken()
    }

    fun updateMyRequestOfflineStatus(myRequestId: String, offlineStatus: String?) {
        // Read the user and org once so both table writes are scoped to the same pair.
        val zuid = getCurrentZuid()
        val orgId = getCurrentOrgId2()

        // The row lives in either the dashboard table or the my-request table. Update whichever
        // table holds it, then read it back and upsert that copy into the other table so both show
        // the same offline status.
        if (checkHasMyRequestId(myRequestId)) {
            database.dashboardMyRequestDao().updateOfflineStatus(
                myRequestId = myRequestId,
                offlineStatus = offlineStatus,
                activeZuid = zuid,
                activeOrgId = orgId
            )

            val updatedMyRequest = database.dashboardMyRequestDao().getMyRequest(myRequestId)
            val existingRequest = updatedMyRequest.asDatabaseModel(
                activeZuid = zuid,
                activeOrgId = orgId
            )
            database.myRequestDao().upsertMyRequest(existingRequest)
        } else {
            database.myRequestDao().updateOfflineStatus(
                myRequestId = myRequestId,
                offlineStatus = offlineStatus,
                activeZuid = zuid,
                activeOrgId = orgId
            )

            val updatedMyRequest = database.myRequestDao().loadMyRequestById(myRequestId)
            val existingRequest = updatedMyRequest?.asDashboardDatabaseModel(
                activeZuid = zuid,
                activeOrgId = orgId
            )
            // If the row can't be read back, the dashboard table is left untouched.
            if (existingRequest != null) {
                database.dashboardMyRequestDao().upsertMyRequest(existingRequest)
            }
        }
    }

    suspend fun getSignFormsList(
        startIndex: Int,
        loadSize: Int,
        status: String,
        searchQuery: Map<String, String>
    ): ZSResponse<Pair<List<DomainSignForm>, DomainPageContext>> {
        val tokenResponseStatus = sessionManager.fetchAccessToken()
        if (tokenResponseStatus == "success") {
            // Note the argument order: load size comes before start index here, the reverse of
            // this method's parameters.
            val queryParams = ListQueryParams.getQueryParams(loadSize, startIndex, searchQuery)

            // The query params are encoded before being passed to the service.
            val httpResponse = NetworkProvider.getZSRestService().fetchSignFormsList(
                sessionManager.encodeUrlParams(queryParams), status, getCurrentOrgId2()
            )

            if (httpResponse.isSuccessful) {
                val response = httpResponse.body()
                if (response != null) {
                    if (response.status == "success") {
                        return Success(
                            Pair(
                                response.asDomainSignForms(),
                                response.asDomainPageContext()
                            )
                        )
                    } else {
                        return Failure(
                            parseErrorResponse(httpResponse.errorBody(), httpResponse.body()?.message
                                .orDefaultString(httpResponse.message()), httpResponse.body()?.errorCode.orDefaultInt(httpResponse.code()), httpResponse.raw().request().url().toString()))
                    }

                } else {
                    return Failure(
                        parseErrorResponse(httpResponse.errorBody(), httpResponse.body()?.message
                            .orDefaultString(httpResponse.message()), httpResponse.body()?.errorCode.orDefaultInt(httpResponse.code()), httpResponse.raw().request().url().toString()))
                }
            } else {
                return Failure(
                    parseErrorResponse(httpResponse.errorBody(), httpResponse.body()?.message
                        .orDefaultString(httpResponse.message()), httpResponse.body()?.errorCode.orDefaultInt(httpResponse.code()), httpResponse.raw().request().url().toString()))
            }
        } else {
            return Failure(handleException(SignException(tokenResponseStatus)))
        }
    }

    /**
     * The map runs on the main thread each time the DAO's LiveData emits. It emits nothing until
     * that source emits and is observed.
     */
    fun getRequestLiveData(requestId: String): LiveData<DomainRequest> = Transformations.map(database.requestDao().getRequestById(requestId)){
        it.asDomainModel()
    }

}
