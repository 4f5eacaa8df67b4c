package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDomainModel
import com.zoho.sign.zohosign.network.domainmodel.DomainAppDetails
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import com.zoho.sign.zohosign.network.domainmodel.DomainSigningUrl
import com.zoho.sign.zohosign.network.domainmodel.asDomainModel
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException

/**
 * The constructor is private, so instances cannot be created directly from outside this class.
 */
class RequestRepository private constructor(
    private val database: ZSDatabaseModule,
    private val preferences: AppPreferences,
    private val sessionManager: AppUtils
) {

    /**
     * Each read builds a new mapped LiveData over the DAO source, so observers should hold one
     * instance rather than reading this property repeatedly.
     */
    val signForms: LiveData<List<DomainSignForm>>
        get() = Transformations.map(database.signFormsDao().loadAll()) { list ->
            list.map {
                DomainSignForm(
                    it.signFormId,
                    it.images,
                    it.values,
                    it.client
                )
            }
        }

    /**
     * Both the stored preference and the SDK are reset so the two service URLs stay in step.
     */
    fun resetServiceUrl() {
        preferences.resetServiceUrl()
        ZSApplication.getInstance().zssdk.resetServiceUrl()
    }

    fun getAccountId() : String {
        val zuid = getCurrentZuid()
        return sessionManager.getUserPreferences(zuid).accountId
    }

    suspend fun restoreReceivedDocument(myRequestId: String): ZSResponse<String> {

        // Yields "success" or the reason the token could not be fetched.
        val failureReason = sessionManager.fetchAccessToken()
        // Any value other than "success" becomes the exception message, and no network call is
        // made.
        if(failureReason!="success"){
            return Failure(SignException(failureReason))

        }

        val zsRestService = NetworkProvider.zSRestService
        val response = zsRestService.restoreReceivedDocument(myRequestId,getCurrentOrgId())

        // Success needs both a 2xx code and a body status of "success"; a 2xx whose status differs
        // falls to the failure branch, where the body's message and error code are used when
        // present and the HTTP message and code otherwise.
        return if(response.isSuccessful && response.body()?.status == "success"){
            val apiResponse = response.body()
            if(apiResponse!=null) {
                // The cached row is removed only after the server confirms the restore, so a
                // failed call leaves the local list unchanged.
                database.myRequestDao().deleteById(myRequestId)

                Success(apiResponse.message)
            }else{
                Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
            }
        }else{
            Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
        }
    }

    /**
     * Unlike the restore calls, no access token is fetched first.
     */
    suspend fun fetchAppDetails(): ZSResponse<DomainAppDetails?> {
        val zsRestService = NetworkProvider.zSRestService
        val response = zsRestService.getAppDetails()


        return if (response.isSuccessful && response.body()?.status == "success") {
            val body = response.body()
            if(body!=null) {
                val newAppDetail = body.asDomainModel()
                Success(newAppDetail, success = body.message)

            }else{
                Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
            }
        } else {
            Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
        }
    }

    suspend fun fetchSigningUrl(
        shortenedUrl: String,
        randomId: String
    ): ZSResponse<DomainSigningUrl?> {
        // Goes through the guest service and fetches no access token first.
        val guestService = NetworkProvider.guestApiService
        val response = guestService.getSigningUrl(shortenedUrl,randomId)

        return if (response.isSuccessful && response.body()?.status == "success") {
            val body = response.body()
            if(body!=null) {
                val newSigningUrl = body.asDomainModel()
                Success(newSigningUrl, success = body.message)

            }else{
                Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
            }
        } else {
            Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
        }
    }

    suspend fun restoreRequest(requestId: String): ZSResponse<String> {

        // Yields "success" or the reason the token could not be fetched.
        val failureReason = sessionManager.fetchAccessToken()
        // Any value other than "success" becomes the exception message, and no network call is
        // made.
        if(failureReason!="success"){
            return Failure(SignException(failureReason))

        }

        val zsRestService = NetworkProvider.zSRestService

        val response = zsRestService.restoreRequest(requestId,getCurrentOrgId())

        return if(response.isSuccessful && response.body()?.status == "success"){
            val apiResponse = response.body()
            if(apiResponse!=null) {
                // The local request is deleted only after the server confirms the restore; on
                // failure it stays cached.
                database.requestDao().deleteRequest(requestId)
                Success(apiResponse.message)

            }else{
                Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
            }
        }else{
            Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
        }
    }

    fun getAppLockPin(): String = preferences.appLockPin

    fun getStoreServiceUrl(): String = preferences.storeServiceUrl

}
