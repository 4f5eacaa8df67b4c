package app.repository

import com.android.billingclient.api.Purchase
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.model.DatabaseSignForm
import com.zoho.sign.zohosign.database.model.asDomainModel
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.model.RequestCount
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDomainVerificationModel
import com.zoho.sign.zohosign.network.datatransferobject.postparam.CreateSubscriptionPostParams
import com.zoho.sign.zohosign.network.domainmodel.DomainTweet
import com.zoho.sign.zohosign.network.domainmodel.DomainVerification
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository over the app preferences, the local database and the remote
 * services. [AppUtils] supplies the active account context used when reading
 * or writing account-scoped values.
 */
class RequestRepository(
    private val preferences: AppPreferences,
    val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    /** Returns the active organization identifier for the current account. */
    fun getActiveOrgId(): String? =
        sessionManager.getUserPreferences(getCurrentZuid()).currentOrgId

    /**
     * Reads the same account-scoped value as getActiveOrgId.
     */
    fun getCurrentOrgId(): String? =
        sessionManager.getUserPreferences(getCurrentZuid()).currentOrgId

    fun setCurrentOrgId(currentOrgId: String?) {
        // The org id is stored per account, under whichever ZUID is current when this runs.
        sessionManager.getUserPreferences(getCurrentZuid()).currentOrgId = currentOrgId
    }

    /**
     * A null org id is passed through orDefault before the lookup, so the DAO always receives a
     * non-null id.
     */
    fun getActiveOrganizationName(): String =
        database.getOrganizationPortalDao().getCurrentOrganizationName(getActiveOrgId().orDefault())

    fun getCurrentOrganizationName(): String =
        database.getOrganizationPortalDao().getCurrentOrganizationName(getActiveOrgId().orDefault())

    fun setCurrentZuid(zuid :String) {
        preferences.setCurrentZUID(zuid)
    }
    /**
     * This ZUID selects whose user preferences the org-id accessors read and write. Changing it
     * switches the active account context.
     */
    fun getCurrentZuid() : String{
        return preferences.getCurrentZUID()
    }

    suspend fun getRequestCount(): ZSResponse<RequestCount> {
        val result = sessionManager.fetchAccessToken()
        // fetchAccessToken reports success with the literal "success". Any other value is taken as
        // the error text and wrapped in a SignException.
        if(result != "success"){
            return Failure(exceptionToError(SignException(result)))
        }
        val response = NetworkProvider.getZSRestService().getCount(getActiveOrgId())
        // Success needs both a 2xx response and a body status of "success". Otherwise the body's
        // message and error code are used, falling back to the HTTP message and status code.
        if(response.isSuccessful &&response.body()?.status == "success"){
            return response.body()?.let {
                Success(it.requestCount, message = it.message)
            } ?: run{
                Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(
                    response.code()) , response.raw().request().url().toString()))
            }
        }
        return Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(
            response.code()) , response.raw().request().url().toString()))
    }

    suspend fun getTweets(): List<DomainTweet> = database.tweetsDao().getTweets().asDomainModel()

    /** Uses the zuId-scoped endpoint when a zuId is given, the plain one otherwise. */
    suspend fun getVerificationType(
        signId: String?,
        zuId: String?,
        isFromSMS: Boolean,
        encRandomId: String?,
        isSearchable: Boolean?
    ): ZSResponse<DomainVerification> {
        val response = if (!zuId.isNullOrEmpty()) {
            NetworkProvider.getGuestApiService().getVerificationType(signId, zuId, isFromSMS, encRandomId, isSearchable)
        } else {
            NetworkProvider.getGuestApiService().getVerificationType(signId, isFromSMS, encRandomId, isSearchable)
        }
        if(response.isSuccessful && response.body()?.status == "success"){
            return response.body()?.let {
                Success(it.asDomainVerificationModel(), message = it.message)
            } ?: run{
                Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(
                    response.code()) , response.raw().request().url().toString()))
            }
        }
        return Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(
            response.code()) , response.raw().request().url().toString()))
    }

    /** Replaces all stored organization portals with the given organizations. */
    fun replaceOrganizationPortals(userId: String?, domainOrganizations: List<DomainOrganization>) {
        val list = domainOrganizations.toDatabaseOrganizationPortals(userId)
        // Old portals are deleted first so that organizations missing from the new list do not
        // survive. An empty list leaves no portals stored.
        database.getOrganizationPortalDao().delete()
        database.getOrganizationPortalDao().insert(list)
    }

    fun setCountWidgetExist(isActive :Boolean){
        preferences.setCountWidgetExist(isActive)
    }
    fun setAppPauseTime(appPauseTime :Long){
        preferences.setAppPauseTime(appPauseTime)
    }
    fun setAppThemeMode(appTheme: AppPreferences.AppTheme) {
        preferences.setAppThemeMode(appTheme.code)
    }


    fun setAppLockPin(appLockPin : String){
        preferences.setAppLockPin(appLockPin)
    }


    suspend fun upsertSignForm(signForm: DatabaseSignForm?) {
        database.signFormsDao().upsert(signForm)
    }

    suspend fun upsertSignForms(signFormsList: List<DatabaseSignForm>?) {
        database.signFormsDao().upsert(signFormsList)
    }

    suspend fun clearMyRequests() {
        // The delete is moved to the IO dispatcher, so callers may invoke this from the main
        // thread.
        withContext(Dispatchers.IO) {
            database.dashboardMyRequestDao().delete()
        }
    }

    suspend fun clearRequests() {
        withContext(Dispatchers.IO) {
            database.dashboardRequestDao().delete()
        }
    }

    /**
     * Same delete as clearRequests, but it runs on the caller's thread.
     */
    fun deleteRequests() {
        database.dashboardRequestDao().delete()
    }

    suspend fun subscribeNow(signPlanId: String?, purchase: Purchase?): ZSResponse<String> {
        val result = sessionManager.fetchAccessToken()
        if(result != "success"){
            return Failure(exceptionToError(SignException(result)))
        }
        // The store service is cleared before it is fetched below, right after the token check, so
        // this call gets a freshly obtained service.
        NetworkProvider.clearZSStoreRestService()
        val params = CreateSubscriptionPostParams.getParams(signPlanId,purchase)

        val response = NetworkProvider.getZSStoreRestService().createSubscription(params)
        // The store endpoint reports its outcome in result, not status. A 2xx response with a null
        // body is treated as a failure.
        if(response.isSuccessful && response.body() != null){
            if(response.body()?.result == "success"){
                return Success(response.body()?.result)
            }
            else{
                return Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(
                    response.code()) , response.raw().request().url().toString()))
            }
        }
        else{
            return Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(
                response.code()) , response.raw().request().url().toString()))
        }
    }
    /**
     * Only the online rows are removed. clearMyRequests clears the whole table.
     */
    fun clearOnlineMyRequests() {
        database.dashboardMyRequestDao().deleteOnlineData()
    }

}
