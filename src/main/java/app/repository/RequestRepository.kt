package app.repository

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.resources.IntResourceIds
import app.resources2.ResIdsPrimary
import app.resources2.ResIdsSecondary
import com.android.billingclient.api.Purchase
import com.zoho.accounts.zohoaccounts.AppConfig
import com.zoho.accounts.zohoaccounts.DataCenterHelper
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.SortColumn
import com.zoho.sign.sdk.extension.asNonNull
import com.zoho.sign.sdk.extension.hasFormulaOrVisibilityField
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.normalizeMessage
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultCode
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultMessage
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.stringOrEmpty
import com.zoho.sign.sdk.extension.valueOrDefault
import com.zoho.sign.sdk.network.datatransferobject.NetworkDocumentDetailsResponse
import com.zoho.sign.sdk.network.gson
import com.zoho.sign.sdk.network.datatransferobject.asDomainModel
import com.zoho.sign.sdk.network.datatransferobject.postparam.SignDataPostParamProvider
import com.zoho.sign.sdk.network.domainmodel.DomainConstructField
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.sdk.network.domainmodel.DomainPaymentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainScheduledData
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.asDatabaseModel
import com.zoho.sign.sdk.util.JsonUtil
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.asDomainMyRequestModel
import com.zoho.sign.zohosign.database.asDomainRequestDataModel
import com.zoho.sign.zohosign.database.asDomainTemplateModel
import com.zoho.sign.zohosign.database.asDomainSignFormModel
import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseOrganizationPortal
import com.zoho.sign.zohosign.database.model.DatabasePaymentDetails
import com.zoho.sign.zohosign.database.model.DatabaseSignForm
import com.zoho.sign.zohosign.database.model.DatabaseSignId
import com.zoho.sign.zohosign.database.model.DatabaseWidgetsDocumentImage
import com.zoho.sign.zohosign.database.model.asDashboardDatabaseModel
import com.zoho.sign.zohosign.database.model.asDashboardDomainRequestModel
import com.zoho.sign.zohosign.database.model.asDatabaseModel
import com.zoho.sign.zohosign.database.model.asDatabaseWidgetsMyRequestDocumentImageModel
import com.zoho.sign.zohosign.database.model.asDatabaseWidgetsRequestDocumentImageModel
import com.zoho.sign.zohosign.database.model.asDomainModel
import com.zoho.sign.zohosign.database.model.asMap
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.model.RequestCount
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkRequestListResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkRequestResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSignFormDetailsResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSignFormUrlResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkTweetsResponse
import com.zoho.sign.zohosign.network.datatransferobject.ZSNetworkApiResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDashboardDatabaseModel
import com.zoho.sign.zohosign.network.datatransferobject.asDatabaseDataModel
import com.zoho.sign.zohosign.network.datatransferobject.asDatabaseModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainMyRequest
import com.zoho.sign.zohosign.network.datatransferobject.asDomainPageContext
import com.zoho.sign.zohosign.network.datatransferobject.asDomainRequest
import com.zoho.sign.zohosign.network.datatransferobject.asDomainSignFormResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDomainSignForms
import com.zoho.sign.zohosign.network.datatransferobject.asDomainTemplates
import com.zoho.sign.zohosign.network.datatransferobject.asDomainVerificationModel
import com.zoho.sign.zohosign.network.datatransferobject.postparam.CreateSubscriptionPostParams
import com.zoho.sign.zohosign.network.datatransferobject.postparam.FcmRegistrationPostParams
import com.zoho.sign.zohosign.network.datatransferobject.postparam.FeedbackPostParams
import com.zoho.sign.zohosign.network.datatransferobject.postparam.OrganizationPortalDataPostParamProvider
import com.zoho.sign.zohosign.network.datatransferobject.postparam.TemplateConstructFieldDataPostParamProvider
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.GetPlanQueryParams
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.ListQueryParams
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.PendingRequestQueryParams
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.RequestQueryParams
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.TemplatesQueryParams
import com.zoho.sign.zohosign.network.domainmodel.DomainAppDetails
import com.zoho.sign.zohosign.network.domainmodel.DomainInAppPurchasePlan
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequestFromSignFormUrl
import com.zoho.sign.zohosign.network.domainmodel.DomainSaveAsTemplate
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import com.zoho.sign.zohosign.network.domainmodel.DomainSignFormDetailsFromUrl
import com.zoho.sign.zohosign.network.domainmodel.DomainSignFormUrl
import com.zoho.sign.zohosign.network.domainmodel.DomainSigningUrl
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import com.zoho.sign.zohosign.network.domainmodel.DomainTweet
import com.zoho.sign.zohosign.network.domainmodel.DomainVerification
import com.zoho.sign.zohosign.network.domainmodel.asDomainModel
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.Status
import coil.request.ImageRequest
import coil.Coil
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.Volatile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import zennonix.setup.UserIdentity

/**
 * Used to perform network and database operations related to [DomainRequest]. Fetches signing
 * requests and organizations over the network and keeps the local request and dashboard tables in
 * step, scoped to the current user and organization.
 *
 * Every network call here except fetchSignFormDetails checks the access token first. When that
 * result is not the success marker, it returns a Failure without making any request.
 *
 * @param preferences is the instance of the AppPreferences
 * @param database is the instance of the ZSDatabaseModule
 * @param sessionManager is the instance of the AppUtils
 */
@Suppress("DEPRECATION_ERROR")
class RequestRepository private constructor(
    private val preferences: AppPreferences,
    val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    /**
     * Builds the feedback post params from the message and name and sends them with the multipart
     * attachment parts under the current org id. It does no token check of its own; submitDocument
     * reaches it through executeNetworkCall, which checks the token first.
     */
    private suspend fun postFeedbackRequest(
        message: String, name: String,
        parts: List<MultipartBody.Part>
    ) = NetworkProvider.getZSRestService().postFeedback(
        FeedbackPostParams.construct(
            message, name
        ),
        parts,
        getCurrentOrgId()
    )

    /**
     * Posts a base64-encoded document with its title, the doc_type flag and the id of an existing
     * document, scoped to the current org id. Like postFeedbackRequest it does no token check of
     * its own.
     */
    private suspend fun createDocumentRequest(
        base64encoded: String, title: String,
        doc_type: Boolean, already_existing_doc_id: String

    ) = NetworkProvider.getZSRestService().createDocument(
        base64encoded, title, doc_type,
        already_existing_doc_id, getCurrentOrgId()
    )

    /**
     * Logout listener used by awaitUserSessions. It receives the shared once-only continuation, so
     * when several accounts are logged out at the same time only the first resume reaches the
     * suspended caller.
     */
    class AccountCheckCallback constructor(
        private val continuation: Continuation<String>,
        private val repository: RequestRepository
    ) : DataCenterHelper.LogoutListener {

        override fun onSuccess() {
            // Resumes only when getUsers() returns an empty list.
            if( ZSApplication.getInstance().accountsHelper.getUsers().size == 0) {
                // Each user's listener runs this check, so when two users are logged out the first
                // success still sees one user and does nothing, and the last success sees none and
                // delivers "success". logoutCurrentUser compares against that same literal.
                continuation.resume("success")
            }
        }

        override fun onError() {
            // A failed logout resumes with the localized failure text instead of "success".
            // logoutCurrentUser then returns its own logoutError failure, so this text itself
            // never reaches the screen through that path.
            continuation.resume(repository.sessionManager.getString(ResIdsPrimary.logoutFailedMessage))
        }
    }


    /**
     * Logout listener for a single account, used by awaitSessionByZuid. Unlike
     * AccountCheckCallback it resumes with "success" at once, without checking whether other users
     * remain signed in.
     */
    class AccountSuccessCallback constructor(
        private val continuation: Continuation<String>,
        private val repository: RequestRepository
    ) : DataCenterHelper.LogoutListener {

        override fun onSuccess() {

            // This listener resumes the plain continuation, not a once-only wrapper, so it must be
            // tied to exactly one logout call. Resuming the same continuation twice makes Kotlin
            // throw IllegalStateException.
            continuation.resume("success")
        }

        override fun onError() {
            // An error resumes with the localized logout-failed text; logoutUser sees anything
            // other than "success" and returns its own logoutError failure.
            continuation.resume(repository.sessionManager.getString(ResIdsPrimary.logoutFailedMessage))
        }
    }

    /**
     * clearCache looks up the per-user store through the current user id held in AppPreferences,
     * so it has to run before clearPreferences calls clearAll on those same preferences.
     */
    fun clear() {
        clearCache()
        clearPreferences()
    }

    /**
     * True when the plain my-request table has no row for the id. updateOfflineSignedStatus and
     * updateMyRequestOfflineStatus use it to choose which of the two my-request tables is updated
     * first and then copied into the other.
     */
    private fun isMissingMyRequest(myRequestId: String): Boolean {
        return database.myRequestDao().loadMyRequestById(myRequestId) == null
    }

    /**
     * Paging and search variant for templates. It returns the mapped templates paired with the
     * page context taken from the same body, and writes nothing to the templates table.
     */
    suspend fun fetchTemplates(
        startIndex: Int,
        requestStatus: String?,
        loadSize: Int,
        searchQuery: Map<String, String>?
    ): ZSResponse<Pair<List<DomainTemplate>, DomainPageContext>> {
        // Any value other than "success" is taken as the error text, wrapped in a SignException
        // and passed through toError, so the device's offline state can still replace it.
        when (val errorMessage = sessionManager.fetchAccessToken()) {
            "success" -> {
                // The page query is built from the caller's loadSize, startIndex and optional
                // search map, then URL-encoded by sessionManager before it is sent.
                val queryDTO = ListQueryParams.getQueryParams(
                    loadSize,
                    startIndex,
                    searchQuery
                )

                // requestStatus goes as its own argument, and the org id is the one stored in the
                // current user's preference store at the time of the call.
                val response = NetworkProvider.getZSRestService().fetchTemplateList(
                    sessionManager.encodeUrlParams(queryDTO),
                    requestStatus,
                    getCurrentOrgId()
                )

                // The reply must be an HTTP success and also carry a body status of "success". A
                // 2xx reply whose body reports any other status takes the else branch and is
                // parsed as an error.
                if (response.isSuccessful && response.body()?.status == "success") {
                    val data = response.body()
                    // Templates and page context are both mapped from the same body, and the
                    // body's message travels as the Success message.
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
                    return Failure(exception)
                } else {

                    // The message and code come from the body when it has them, otherwise from the
                    // HTTP status text and status code. parseErrorResponse may still replace both
                    // from a JSON error body, and forces the offline values when there is no
                    // network.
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
                    return Failure(exception)
                }
            }
            else -> {
                // toError keeps the SignException's code, toast and logout flags, but replaces the
                // message with the no-network text and the code with 1001 when the device is
                // offline.
                return Failure(toError(SignException(errorMessage)))
            }
        }
    }

    /**
     * Logs out every signed-in account through the accounts helper. All user data is cleared only
     * when that reports "success"; a failed logout leaves the data in place and returns the
     * logoutError text.
     */
    suspend fun logoutCurrentUser(): ZSResponse<String> {
        if (awaitUserSessions() == "success") {
            sessionManager.clearAllUserData()
            return Success("success")
        } else {
            return Failure(SignException(sessionManager.getString(ResIdsPrimary.logoutError)))
        }
    }

    /**
     * Writes payment details onto the matching action of a stored request and upserts the whole
     * request back into the request table. When no stored request has this id, nothing is written.
     */
    private fun savePaymentDetails(
        payment: DomainPaymentDetails?,
        currentRequestId: String,
        currentActionId: String
    ) {
        val request = database.requestDao().getRequest(currentRequestId)
        // Every action whose id matches gets the details. A null payment sets the field to null
        // and clears any details stored before.
        request?.actions?.forEach {
            if (it.actionId == currentActionId) {
                it.paymentDetails = payment?.asDatabaseModel()
            }
        }
        // The whole request row is upserted, not just the action, so any other change made to the
        // loaded object is saved as well.
        request?.let { database.requestDao().upsertRequestData(it) }

    }

    /**
     * Row count of the plain request table, read straight from the DAO with no network call.
     */
    fun getStoredRequestsCount(): Int = database.requestDao().getRequestsCount()

    // Suspends until the accounts helper reports back on the signed-in users.
    private suspend fun awaitUserSessions(): String {
        // Each non-null signed-in user gets an observer that holds a shared once-only wrapper of
        // this continuation. The call stays suspended until that wrapper is first resumed from an
        // observer, or resumes at once when there is no user to log out.
        return suspendCoroutine { continuation ->
            val once = continuation.resumingOnce()
            // The user list may hold null entries. They are ignored both in the emptiness check
            // and when logouts are started.
            val users = ZSApplication.instance.accountsHelper.getUsers()
            if (users.none { it != null }) {
                once.resume("success")
            }
            users.forEach { user ->
                user?.let { nonNullUser ->
                    val helper = ZSApplication.instance.accountsHelper
                    // With two users, the first successful logout still sees one user remaining
                    // and is ignored, and the second one resumes with "success". An error from
                    // either user resumes at once with the failure text, and the once-only wrapper
                    // then drops any later result.
                    helper.logout(nonNullUser, AccountCheckCallback(once, this@RequestRepository))
                }
            }
        }
    }

    /**
     * Wraps a continuation so that only the first resumeWith call is forwarded. Later calls are
     * dropped instead of reaching the original continuation, where a second resume would throw.
     * The wrapper reports the delegate's context as its own.
     */
    private fun <T> Continuation<T>.resumingOnce(): Continuation<T> {
        val resumed = AtomicBoolean(false)
        val delegate = this
        return object : Continuation<T> {
            override val context = delegate.context
            override fun resumeWith(result: Result<T>) {
                // compareAndSet flips the flag atomically, so two logout callbacks racing on
                // different threads still forward a single result.
                if (resumed.compareAndSet(false, true)) delegate.resumeWith(result)
            }
        }
    }

    /**
     * Dashboard counterpart of savePaymentDetails. It takes a model already converted for the
     * database and does the read, change and upsert on the dashboard request table.
     */
    private suspend fun updateDashboardPaymentDetails(
        payment: DatabasePaymentDetails?,
        actionId: String, requestId: String
    ) {
        // Runs on Dispatchers.IO so the blocking DAO read and write stay off the caller's thread.
        // The caller suspends until the upsert has finished.
        withContext(Dispatchers.IO) {
            val request = database.dashboardRequestDao()
                .getRequest(requestId)
            // Each action whose id matches receives the same database model. When the request is
            // not stored, nothing is upserted.
            request?.actions?.forEach {
                if (it.actionId == actionId) {
                    it.paymentDetails = payment
                }
            }
            request?.let {
                database.dashboardRequestDao()
                    .upsertRequest(it)
            }
        }
    }

    /**
     * Logs out the one account found for zuId and suspends until its AccountSuccessCallback
     * resumes. logoutUser only calls this after checking that its account object is non-null.
     */
    private suspend fun awaitSessionByZuid(zuId: String): String {
        return suspendCoroutine { continuation ->
            val currentUser = ZSApplication.instance.accountsHelper.getUser(zuId)
            currentUser?.let { nonNullUser ->
                ZSApplication.instance.accountsHelper.logout(
                    nonNullUser, AccountSuccessCallback(continuation, this@RequestRepository)
                )
            }
        }
    }

    /**
     * Without an account object it skips the accounts helper and only clears the local session for
     * the current user id. With one, the account is logged out first, and local data is cleared
     * only when that reports "success".
     */
    private suspend fun logoutUser(currentUser: AppConfig?): ZSResponse<String> {
        if (currentUser == null) {
            // The user id comes from the application's repository instance, since there is no
            // account object to take one from.
            sessionManager.logoutUser(ZSApplication.instance.repository.getCurrentZuid())
            return Success("success")
        }
        // The account's zuid is used both for the accounts-helper logout and for the local session
        // clear that follows.
        if (awaitSessionByZuid(currentUser.zuid) == "success") {
            sessionManager.logoutUser(currentUser.zuid)
            return Success("success")
        } else {
            return Failure(SignException(sessionManager.getString(ResIdsPrimary.logoutError)))
        }
    }

    /**
     * Registers this device for push. It needs, in this order, a valid token, an installation id
     * (fetched once and then kept in the user's store) and a non-empty FCM token; only a body with
     * status "success" marks the user as registered.
     */
    suspend fun registerForPush(
        packageName: String
    ): ZSResponse<String> {

        // Unlike most methods here, a failed token result is wrapped directly in a SignException
        // without going through toError, so the offline substitution does not apply at this step.
        val sessionAuthjeyValidationResult = sessionManager.fetchAccessToken()
        if (sessionAuthjeyValidationResult != RequestRepository.STATUS_SUCCESS) {
            return Failure(SignException(sessionAuthjeyValidationResult))
        }

        // fetchAndStoreInstallationId returns true at once when an id is already stored. Its
        // failures are thrown as SignException, and this method does not catch them, so they reach
        // the caller as exceptions rather than as a Failure.
        val installationIdFetched = this.fetchAndStoreInstallationId()
        // Any result that orDefaultBoolean does not turn into true ends the registration here with
        // a fixed message.
        if (!installationIdFetched.orDefaultBoolean()) {
            return Failure(toError(SignException("Error fetching installation Id")))
        }

        // The FCM token is read from the shared AppPreferences, not the per-user store, so an
        // empty token means setFcmToken has not stored one yet.
        if (this.getFcmToken().isEmpty()) {
            ZSApplication.getInstance().getString(ResIdsPrimary.fcmTokenMissing).let { message ->
                return Failure(SignException(message))
            }
        }

        // The post params hold the FCM token, the installation id (empty when none is stored) and
        // the package name passed in. They are URL-encoded before sending.
        val postParams = FcmRegistrationPostParams.getPostParams(this.getFcmToken(), this.getFcmInstallationId().orEmpty(), packageName)
        val response = NetworkProvider.getZSRestService().registerDeviceWithServer(sessionManager.encodeUrlParams(postParams))
        return if (response.isSuccessful) {
            if (response.body()?.status == STATUS_SUCCESS) {
                response.body()?.let {
                    // The flag is stored in the current user's store, so isFcmRegistered answers
                    // per user. logout and unregisterAndLogout read it to decide whether to
                    // unregister before logging out.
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

    /**
     * Calls clearAll on the shared AppPreferences. The per-user stores reached through
     * sessionManager are separate and are cleared by clearCache.
     */
    fun clearPreferences() {
        preferences.clearAll()
    }

    /**
     * Caching variant for templates. It fetches one page of DEFAULT_PAGE_SIZE templates,
     * optionally filtered by owner name, writes them into the templates table and returns only the
     * page context; screens read the rows through loadAllTemplates.
     */
    suspend fun fetchTemplates(
        startIndex: Int,
        requestStatus: String?,
        isDbDeletionNeeded: Boolean,
        ownerName: String?
    ): ZSResponse<DomainPageContext> {
        val sessionAuthjeyValidationResult = sessionManager.fetchAccessToken()
        if (sessionAuthjeyValidationResult == RequestRepository.STATUS_SUCCESS) {
            // The page size is fixed at DEFAULT_PAGE_SIZE, so the caller only picks the start
            // index, the status and the owner filter.
            val response = NetworkProvider.getZSRestService().fetchTemplateList(
                sessionManager.encodeUrlParams(
                    TemplatesQueryParams.getQueryParams(
                        RequestRepository.DEFAULT_PAGE_SIZE,
                        startIndex,
                        ownerName
                    )
                ),
                requestStatus,
                getCurrentOrgId()
            )
            // Cached templates are dropped once the server has answered, whatever the outcome
            if (isDbDeletionNeeded) {
                // Because this runs before the reply is checked, a failed first-page load leaves
                // the templates table empty rather than showing the earlier rows.
                database.templatesDao().delete()
            }
            return if (response.isSuccessful) {
                if (response.body()?.status == RequestRepository.STATUS_SUCCESS) {
                    val body = response.body()
                    if (body != null) {
                        // Upsert adds this page to the rows kept, so when isDbDeletionNeeded is
                        // false, later pages build up in the table alongside the earlier ones.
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

    /**
     * This is the raw stored service URL. getSignBaseUrl adds the trailing slash needed for a base
     * URL, and loadImageWithAuth puts it in front of image paths as plain text.
     */
    fun getServiceUrl(): String {
        return preferences.serviceUrl
    }

    /**
     * Asks the server to send a reminder for the request under the current org. The server message
     * is both the data and the message of the Success, and nothing local changes.
     */
    suspend fun sendReminder(requestId: String): ZSResponse<String> {
        val sessionAuthjeyValidationResult = sessionManager.fetchAccessToken()
        if (sessionAuthjeyValidationResult == RequestRepository.STATUS_SUCCESS) {
            val response = NetworkProvider.getZSRestService().remindRequest(
                requestId,
                getCurrentOrgId()
            )
            return if (response.isSuccessful) {
                if (response.body()?.status == RequestRepository.STATUS_SUCCESS) {
                    // The status check has already read the body once. This let turns it into a
                    // Success whose data is the server message.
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
     * Empties the cached list tables. The two my-request tables use their own partial deletes
     * (deleteExceptOfflineDocument and deleteOnlineData) rather than delete(), while the request,
     * dashboard request, templates and sign forms tables are fully deleted.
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
     * Reads a public sign form by its link through the guest service, with no access-token check
     * and no org id. The body is mapped to the form details, and nothing is cached.
     */
    suspend fun fetchSignFormDetails(formLink: String): ZSResponse<DomainSignFormDetailsFromUrl> {
        val response = NetworkProvider.getGuestApiService().getSignFormDetailsFromUrl(formLink)
        return if (response.isSuccessful) {
            // STATUS_SUCCESS holds the same text as the literal "success" that other methods
            // compare against, so both forms behave the same.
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

    /**
     * Asks the guest service for a fresh signing link, with no token check. On success the server
     * message, or an empty string when it is absent, is returned as both data and message.
     */
    suspend fun requestSigningLink(signId: String, encRandomId: String?, isSearchable: Boolean?): ZSResponse<String> {
        val response = NetworkProvider.getGuestApiService().requestNewSigningLink(signId, encRandomId, isSearchable)
        // Both an HTTP success and a "success" body status are needed before the reply counts as
        // successful.
        return if (response.isSuccessful && response.body()?.status == "success") {
            Success(response.body()?.message.stringOrEmpty(), message = response.body()?.message.stringOrEmpty())
        } else {
            // Parse structured error from errorBody, fall back to message if needed
            Failure(parseErrorResponse(response.errorBody(),response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()),response.raw().request().url().toString()))
        }
    }

    /**
     * Clears only the per-user store selected by the current user id. The org id, account id,
     * installation id and push-registration flag kept there go with it, while the shared
     * AppPreferences stay as they are.
     */
    fun clearCache() {
        val userPreferences = sessionManager.getUserPreferences(getCurrentZuid())
        userPreferences.clearAll()
    }

    /**
     * Refreshes the stored tweets in the background. A token failure, an HTTP error, a non-success
     * status or an empty list all return without an error, and leave the table as it was.
     */
    suspend fun fetchAndStoreTweets() {
        val accessTokenResult = sessionManager.fetchAccessToken()
        if (accessTokenResult != "success") {
            return
        }

        // No org id is passed, so the same tweets are fetched whatever organization is current.
        val tweetsResponse = NetworkProvider.getZSRestService().fetchTweets()
        if (tweetsResponse.isSuccessful) {
            val tweetsList: NetworkTweetsResponse? = tweetsResponse.body()
            if (tweetsList != null && tweetsList.status == "success" && tweetsList.data.isNotEmpty()) {
                // deleteAndInsert replaces the whole tweets table. The empty-list check above
                // keeps an empty reply from clearing the stored tweets.
                database.tweetsDao().deleteAndInsertTweets(tweetsList.asDatabaseModel())
            }
        }
    }



    /**
     * Resolves a shortened form link and its random id to the full form URL through the guest
     * service, with no token check. prefillFields are passed along as they are.
     */
    suspend fun fetchSignFormUrl(shortenedUrl: String, randomId: String, prefillFields: Map<String, String> ): ZSResponse<DomainSignFormUrl> {
        val signFormUrlResponse: Response<NetworkSignFormUrlResponse> =
            NetworkProvider.getGuestApiService().getSignFormUrl(shortenedUrl, randomId, prefillFields)
        // A failed HTTP reply and a 2xx reply with a non-success status both take the else branch.
        return if (signFormUrlResponse.isSuccessful && signFormUrlResponse.body()?.status == "success") {
            val result = signFormUrlResponse.body()
            if (result != null) {
                Success(result.asDomainModel(), message = result.message)
            } else {
                // Body is null, parse error from errorBody
                Failure(parseErrorResponse(signFormUrlResponse.errorBody(),signFormUrlResponse.body()?.message.orDefaultString(signFormUrlResponse.message()), signFormUrlResponse.body()?.errorCode.orDefaultInt(signFormUrlResponse.code()),signFormUrlResponse.raw().request().url().toString() ))
            }
        } else {
            // Parse structured error from errorBody
            Failure(parseErrorResponse(signFormUrlResponse.errorBody(),signFormUrlResponse.body()?.message.orDefaultString(signFormUrlResponse.message()), signFormUrlResponse.body()?.errorCode.orDefaultInt(signFormUrlResponse.code()),signFormUrlResponse.raw().request().url().toString() ))
        }
    }


    /**
     * Moves a scheduled send to a new time and time zone and returns the document details from the
     * reply. A SignException raised while building the params or making the call becomes a Failure
     * instead of being thrown.
     */
    suspend fun rescheduleDocument(requestId: String, scheduledTime: String, scheduledTimeZone: String): ZSResponse<DomainDocumentDetails> {
        // Check authentication
        val accessTokenResult = sessionManager.fetchAccessToken()
        if (accessTokenResult != "success") {
            return Failure(SignException(accessTokenResult))
        }

        return try {
            // Schedule post params
            val postParamMap = SignDataPostParamProvider.getScheduleData(scheduledTime,scheduledTimeZone)

            // The schedule map goes with the request id under the current org, and the whole reply
            // is mapped to document details.
            val response = NetworkProvider.getZSRestService().rescheduleSend(requestId, postParamMap, getCurrentOrgId())

            // stringOrEmpty lets a missing status be compared safely; only the exact text
            // "success" counts.
            if (response.isSuccessful && response.body()?.status.stringOrEmpty() == "success") {
                val responseData = response.body() as NetworkDocumentDetailsResponse?
                if(responseData != null) {
                    Success(responseData.asDomainModel(), message = responseData.message.stringOrEmpty())
                } else {
                    Failure(parseErrorResponse(response.errorBody(),response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()),response.raw().request().url().toString()))
                }
            } else {
                // Parse structured error from errorBody, fall back to message if needed
                Failure(parseErrorResponse(response.errorBody(),response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()),response.raw().request().url().toString()))
            }
        } catch (e: SignException) {
            Failure(e)
        }
    }

    /**
     * Clones a request on the server and writes the returned copy into the request table before
     * returning it, so observers of that table receive the clone along with the result.
     */
    suspend fun cloneRequest(
        requestId: String
    ): ZSResponse<DomainRequest> {

        //check for access token
        val accessTokenStatus: String = sessionManager.fetchAccessToken()
        // This token failure goes through toError, so an offline device reports the no-network
        // text and code 1001 instead.
        if (accessTokenStatus != "success") {
            return Failure(toError(SignException(accessTokenStatus)))
        }

        val response =
            NetworkProvider.getZSRestService().cloneRequest(requestId,
                getCurrentOrgId())

        // A null body is rejected here, together with HTTP failure, so the inner branch only has
        // to check the status.
        return if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()
            // A non-success status still has a body, so its message and errorCode are preferred
            // over the HTTP status text and code.
            if (apiResponse?.status == "success") {

                // Cache the cloned request
                database.requestDao().upsertRequestData(apiResponse.asDatabaseDataModel())

                Success(
                    apiResponse.asDomainModel(),
                    message = apiResponse.message
                )
            } else {
                Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        apiResponse?.message.orDefaultString(response.message()),
                        apiResponse?.errorCode.orDefaultInt(response.code()),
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

    /**
     * Fetches all the versions of given request.
     */
    suspend fun fetchVersions(requestId: String): ZSResponseWrapper? =
        withContext(Dispatchers.IO) {
            // Runs entirely on the IO dispatcher. Unlike the ZSResponse methods, failures are
            // thrown as SignException, and success returns a ZSResponseWrapper holding the message
            // and the mapped versions.
            try {
                val accessTokenStatus: String = sessionManager.fetchAccessToken()
                // A failed token result is thrown here and caught below, so it passes through
                // toError twice; toError keeps the code and flags the first pass set.
                if (accessTokenStatus != "success")
                    throw toError(SignException(accessTokenStatus))
                val response =
                    NetworkProvider.getZSRestService().fetchVersions(requestId,
                        getCurrentOrgId())
                if (response.isSuccessful && (response.body()?.status == "success")) {
                    response.body()?.let {
                        // A null body would make this let return null, so the result is nullable
                        // even when the reply succeeded.
                        createPayload(it.message, it.asDomainModel())
                    }
                } else {
                    // The parsed error is thrown, caught by the handler below and passed through
                    // toError again, which also applies the offline override.
                    throw parseErrorResponse(response.errorBody(),
                        response.body()?.message.orDefaultString(response.message()),
                        response.body()?.errorCode.orDefaultInt(response.code()),
                        response.raw().request.url.toString())
                }
            } catch (ex: SignException) {
                // Only SignException is caught. Other exceptions, such as IOException from the
                // network call, leave the method as they are.
                throw toError(ex)
            }
        }

    /**
     * Row count of the sign forms table that fetchSignForms and upsertSignForms fill, with no
     * network call.
     */
    suspend fun getSignFormsCount(): Int = database.signFormsDao().getSignFormsCount()

    /**
     * Resets the access of the given recipient in the given request.
     */
    suspend fun resetRequest(actionId: String, requestId: String): ZSResponse<DomainRequest> {

        //check for access token
        val accessTokenStatus: String = sessionManager.fetchAccessToken()
        if (accessTokenStatus != "success") {
            return Failure(toError(SignException(accessTokenStatus)))
        }

        // Both ids go to the server with the current org id. The reply carries the whole updated
        // request, which is cached and returned.
        val response =
            NetworkProvider.getZSRestService().resetRecipientAccess(requestId, actionId,
                getCurrentOrgId())

        // HTTP failure and a null body are handled together, so the inner check only has to look
        // at the status.
        return if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()
            if (apiResponse?.status == "success") {

                // Cache the updated request
                database.requestDao().upsertRequestData(apiResponse.asDatabaseDataModel())

                Success(
                    apiResponse.asDomainModel(),
                    message = apiResponse.message
                )
            } else {
                Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        apiResponse?.message.orDefaultString(response.message()),
                        apiResponse?.errorCode.orDefaultInt(response.code()),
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

    /**
     * Sends the signature and initial bitmaps (either may be null) with an optional reason to
     * build a template's fields, and returns the constructed fields from the reply. Nothing is
     * cached.
     */
    suspend fun constructField(
        templateId: String,
        signature: Bitmap?,
        initial: Bitmap?,
        reason: String?
    ): ZSResponse<DomainConstructField?> {

        //check for access token
        val accessTokenStatus: String = sessionManager.fetchAccessToken()
        if (accessTokenStatus != "success") {
            return Failure(SignException(accessTokenStatus))
        }

        // The bitmaps and reason are packed into post params before the call; the template is
        // identified by id in the path arguments.
        val constructFieldPostParams =
            TemplateConstructFieldDataPostParamProvider.getConstructFieldPostParams(signature, initial, reason)
        val response =
            NetworkProvider.getZSRestService().constructField(
                templateId,
                constructFieldPostParams,
                getCurrentOrgId()
            )

        return if (response.isSuccessful && response.body()?.status.asNonNull() == "success") {
            val data = response.body()
            data?.let {
                // This return leaves the method from inside let. The elvis branch below runs only
                // when the body is null.
                return Success(
                    it.asDomainModel(),
                   message = it.message.asNonNull()
                )
            } ?: Failure(
                parseErrorResponse(
                    response.errorBody(),
                    data?.message.orDefaultString(response.message()),
                    data?.errorCode.orDefaultInt(response.code()),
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
    }

    /**
     * Each read of this property asks the DAO for a LiveData and wraps it in a new map, so a
     * screen should keep the instance it observes rather than reading the property again.
     */
    val signForms: LiveData<List<DomainSignForm>>
        get() = database.signFormsDao().loadAll().map { list -> list.asDomainSignFormModel() }

    /**
     * Resets the stored service URL and the SDK's own copy together, so the repository and the SDK
     * are both reset.
     */
    fun resetServiceUrl() {
        preferences.resetServiceUrl()
        ZSApplication.getInstance().zssdk.resetServiceUrl()
    }

    /**
     * Read from the current user's store, where saveUser writes it. An empty store gives that
     * store's default.
     */
    fun getAccountId() : String {
        val zuid = getCurrentZuid()
        return sessionManager.getUserPreferences(zuid).accountId
    }

    /** Email of the signed-in account; empty when no account is signed in. */
    fun getUserEmail(): String = sessionManager.accountManager.getUser(getCurrentZuid())?.email.orEmpty()

    /**
     * Asks sessionManager directly; the user id stored in AppPreferences is not consulted.
     */
    fun isUserLoggedIn(): Boolean = sessionManager.isUserLoggedIn()

    /**
     * Restores a received document on the server and, only after success with a body, deletes its
     * row from the plain my-request table. The dashboard my-request table is not changed here.
     */
    suspend fun restoreReceivedDocument(myRequestId: String): ZSResponse<String> {

        // Yields "success" or the reason the token could not be fetched.
        val failureReason = sessionManager.fetchAccessToken()
        if(failureReason!="success"){
            return Failure(SignException(failureReason))

        }

        val zsRestService = NetworkProvider.getZSRestService()
        val response = zsRestService.restoreReceivedDocument(myRequestId,getCurrentOrgId())

        return if(response.isSuccessful && response.body()?.status == "success"){
            val apiResponse = response.body()
            if(apiResponse!=null) {
                // The local row is removed only after the server confirms, so a failed restore
                // keeps the cached entry.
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
     * Reads app details with no token check and no org id. The mapped details go back to the
     * caller without being cached.
     */
    suspend fun fetchAppDetails(): ZSResponse<DomainAppDetails?> {
        val zsRestService = NetworkProvider.getZSRestService()
        val response = zsRestService.getAppDetails()


        return if (response.isSuccessful && response.body()?.status == "success") {
            val body = response.body()
            if(body!=null) {
                val newAppDetail = body.asDomainModel()
                Success(newAppDetail, message = body.message)

            }else{
                Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
            }
        } else {
            Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
        }
    }

    /**
     * Resolves a shortened signing link and its random id through the guest service, with no token
     * check. The mapped signing URL is returned and not cached.
     */
    suspend fun fetchSigningUrl(
        shortenedUrl: String,
        randomId: String
    ): ZSResponse<DomainSigningUrl?> {
        val guestService = NetworkProvider.getGuestApiService()
        val response = guestService.getSigningUrl(shortenedUrl,randomId)

        return if (response.isSuccessful && response.body()?.status == "success") {
            val body = response.body()
            if(body!=null) {
                val newSigningUrl = body.asDomainModel()
                Success(newSigningUrl, message = body.message)

            }else{
                Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
            }
        } else {
            Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
        }
    }

    /**
     * Same flow as restoreReceivedDocument, but for a sent request. The request-table row is
     * deleted only after the server reports success with a body.
     */
    suspend fun restoreRequest(requestId: String): ZSResponse<String> {

        // Yields "success" or the reason the token could not be fetched.
        val failureReason = sessionManager.fetchAccessToken()
        if(failureReason!="success"){
            return Failure(SignException(failureReason))

        }

        val zsRestService = NetworkProvider.getZSRestService()

        val response = zsRestService.restoreRequest(requestId,getCurrentOrgId())

        return if(response.isSuccessful && response.body()?.status == "success"){
            val apiResponse = response.body()
            if(apiResponse!=null) {
                // Only the plain request table is changed. A copy in the dashboard request table
                // stays until the next dashboard refresh replaces it.
                database.requestDao().deleteRequest(requestId)
                Success(apiResponse.message)

            }else{
                Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
            }
        }else{
            Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultString(response.message()), response.body()?.errorCode.orDefaultInt(response.code()), response.raw().request.url.toString()))
        }
    }

    /**
     * Kept in the shared AppPreferences rather than per user, so all accounts on the device share
     * one PIN.
     */
    fun getAppLockPin(): String = preferences.appLockPin

    /**
     * Raw stored store-service URL; getStoreBaseUrl adds the trailing slash.
     */
    fun getStoreServiceUrl(): String = preferences.storeServiceUrl

    /** Base URLs for the network clients: the stored service URLs, ending with a slash. */
    fun getSignBaseUrl(): String = asBaseUrl(getServiceUrl())

    /**
     * Same trailing-slash rule as getSignBaseUrl, applied to the guest service URL that
     * setGuestServiceUrl stores.
     */
    fun getGuestBaseUrl(): String = asBaseUrl(getGuestServiceUrl())

    /**
     * Same trailing-slash rule, applied to the store service URL.
     */
    fun getStoreBaseUrl(): String = asBaseUrl(getStoreServiceUrl())

    /**
     * Adds a slash only when it is missing: "abc" becomes "abc/", and "abc/" stays as it is.
     * Retrofit rejects a base URL that does not end in a slash.
     */
    private fun asBaseUrl(url: String): String = if (url.endsWith("/")) url else "$url/"

    /**
     * Restores a template on the server, then deletes its cached row from the templates table so
     * the stored list no longer holds it.
     */
    suspend fun restoreTemplate(
        templateId: String,
    ): ZSResponse<String> {
        val token = sessionManager.fetchAccessToken()
        if (token != "success") return Failure(SignException(token))
        val response = NetworkProvider.getZSRestService().restoreTemplate(
            templateId,
            getCurrentOrgId()
        )
        return if (response.isSuccessful && (response.body()?.status == "success")) {
            val networkJSON = response.body()
            if (networkJSON != null) {
                // The cached row is deleted only when the server reported success and returned a
                // body.
                database.templatesDao().deleteTemplate(templateId)
                Success(networkJSON.message)
            } else {
                Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        message = response.body()?.message.orDefaultString(response.message()),
                        code = response.body()?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request().url().toString()
                    )
                )
            }
        } else {
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    message = response.body()?.message.orDefaultString(response.message()),
                    code = response.body()?.errorCode.orDefaultInt(response.code()),
                    urlString = response.raw().request().url().toString()
                )
            )
        }
    }

    /**
     * Creates and sends a document from a template at the scheduled time and zone.
     * executeNetworkCall does the token check and the error parsing, and the reply is converted
     * into the created request.
     */
    suspend fun sendTemplateWithSchedule(
        templateId: String,
        isLordeTro: Boolean,
        data: String,
        scheduledDataDM: DomainScheduledData,
    ): ZSResponse<DomainRequest> {
        // The scheduled time and time zone from the domain model are turned into post data before
        // the network call is built.
        val scheduleData = SignDataPostParamProvider.getScheduleData(
            scheduledDataDM.scheduledTime,
            scheduledDataDM.scheduledTimeZone
        )
        // The lambda runs only after the token check inside executeNetworkCall. The Success it
        // produces carries the converted request but no server message.
        return executeNetworkCall({
            NetworkProvider.getZSRestService().createDocument(
                templateId,
                data,
                isLordeTro,
                scheduleData,
                getCurrentOrgId()
            )
        }) { response ->
            toDomainRequestPair(response)
        }

    }

    /**
     * Read from the shared preferences each time. setAppPauseTime writes it, and resetSessionState
     * resets it to 0.
     */
    val appPauseTime: Long
        get() = preferences.appPauseTime

    /**
     * Row count of the templates table filled by the caching fetchTemplates, with no network call.
     */
    suspend fun templatesCount(): Int =
        database.templatesDao().getTemplatesCount()

    /**
     * Turns a request into a template on the server and returns the mapped reply. Nothing is
     * cached, and the Success carries no server message.
     */
    suspend fun saveAsTemplate(
        requestId: String,
    ): ZSResponse<DomainSaveAsTemplate> {
        val token = sessionManager.fetchAccessToken()
        if (token != "success") return Failure(SignException(token))
        val networkResponse = NetworkProvider.getZSRestService().saveAsTemplateRequest(
            requestId, getCurrentOrgId()
        )
        return if (networkResponse.isSuccessful && (networkResponse.body()?.status == "success")) {
            // The body is mapped before the null check, so a null body and a mapping that yields
            // null both lead to the failure branch.
            val networkJSONObject = networkResponse.body()?.asDomainModel()
            if (networkJSONObject != null) {
                Success(networkJSONObject)
            } else {
                Failure(
                    parseErrorResponse(
                        networkResponse.errorBody(),
                        message = networkResponse.body()?.message.orDefaultString(networkResponse.message()),
                        code = networkResponse.body()?.errorCode.orDefaultInt(networkResponse.code()),
                        urlString = networkResponse.raw().request().url().toString()
                    )
                )
            }
        } else {
            Failure(
                parseErrorResponse(
                    networkResponse.errorBody(),
                    message = networkResponse.body()?.message.orDefaultString(networkResponse.message()),
                    code = networkResponse.body()?.errorCode.orDefaultInt(networkResponse.code()),
                    urlString = networkResponse.raw().request().url().toString()
                )
            )
        }
    }


    /**
     * Read from preferences on every access. setAppThemeMode writes it through the theme's code.
     */
    val appThemeMode: AppPreferences.AppTheme
        get() = preferences.appThemeMode

    /**
     * Observes the templates table that the caching fetchTemplates fills, mapping each emitted
     * list to domain templates.
     */
    fun loadAllTemplates(): LiveData<List<DomainTemplate>> =
        database.templatesDao().loadAll().map { it.asDomainTemplateModel() }

    /**
     * Saves the form data string for a form id and returns the raw network response rather than a
     * domain model, so callers read its fields directly.
     */
    suspend fun saveSignFormDetails(
        id: String,
        data: String,
    ): ZSResponse<NetworkSignFormDetailsResponse> {
        val token = sessionManager.fetchAccessToken()
        if (token != "success") return Failure(toError(SignException(token)))
        val response = NetworkProvider.getZSRestService().saveSignFormDetails(
            id,
            data,
            getCurrentOrgId()
        )

        return if (response.isSuccessful) {
            // The status is checked inside the body here, and the error code comes from the body's
            // code field rather than errorCode, as it does in getSignFormDetails.
            response.body()?.let {
                if (it.status == "success") {
                    Success(it)
                } else {
                    Failure(
                        parseErrorResponse(
                            response.errorBody(),
                            message = response.body()?.message.orDefaultString(response.message()),
                            code = response.body()?.code.orDefaultInt(response.code()),
                            urlString = response.raw().request().url().toString()
                        )
                    )
                }
            } ?: Failure(
                parseErrorResponse(
                    response.errorBody(),
                    message = response.body()?.message.orDefaultString(response.message()),
                    code = response.body()?.code.orDefaultInt(response.code()),
                    urlString = response.raw().request().url().toString()
                )
            )
        } else {
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    message = response.body()?.message.orDefaultString(response.message()),
                    code = response.body()?.code.orDefaultInt(response.code()),
                    urlString = response.raw().request().url().toString()
                )
            )
        }
    }

    /**
     * Submits a public form as a guest, with recipient details and field data, and no token check.
     * The reply is mapped to the created request and returned with the server message (empty when
     * missing).
     */
    suspend fun createDocumentFromSignFormUrl(
        formId: String,
        formLink: String,
        recipientEmail: String,
        recipientName: String,
        recipientCountryCode: String,
        recipientPhoneNumber: String,
        inPersonName: String,
        fieldData: String,
    ): ZSResponse<DomainRequestFromSignFormUrl> {
        // The recipient name is passed before the email here, the reverse of this method's
        // parameter order, so the two must stay matched to the service's parameter order.
        val response =
            NetworkProvider.getGuestApiService().createDocumentFromSignFormUrl(
                formId,
                formLink,
                recipientName,
                recipientEmail,
                recipientCountryCode,
                recipientPhoneNumber,
                inPersonName,
                fieldData
            )
        return if (response.isSuccessful && (response.body()?.status == "success")) {
            // A null body and a mapping that yields null both fall back to the parsed failure
            // below.
            response.body()?.asDomainModel()?.let {
                Success(it, message = response.body()?.message.orEmpty())
            } ?: Failure(
                parseErrorResponse(
                    response.errorBody(),
                    message = response.body()?.message.orDefaultString(response.message()),
                    code = response.body()?.errorCode.orDefaultInt(response.code()),
                    urlString = response.raw().request().url().toString()
                )
            )
        } else {
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    message = response.body()?.message.orDefaultString(response.message()),
                    code = response.body()?.errorCode.orDefaultInt(response.code()),
                    urlString = response.raw().request().url().toString()
                )
            )
        }
    }

    /**
     * Clears the My Requests Except Offline.
     */
    fun clearMyRequestsExceptOffline() {
        // Only the plain my-request table is touched; the dashboard my-request table keeps its
        // rows.
        database.myRequestDao().deleteExceptOfflineDocument()
    }

    /**
     * Returns the stored my-request with the given id.
     *
     * @return the request as a domain model, or null when no row has this id
     */
    fun getDashboardMyRequest(myRequestId: String): DomainMyRequest? {
        // Reads the dashboard my-request table, not the plain one, and returns at once without a
        // LiveData.
        return database.dashboardMyRequestDao().getMyRequest(myRequestId)?.asDomainMyRequestModel()
    }

    /**
     * Sets the Dynamic Theme Enabled.
     *
     * @param enable Whether the dynamic theme is enabled.
     */
    fun setDynamicThemeEnabled(enable: Boolean) {
        preferences.isDynamicThemeEnabled = enable
    }

    /**
     * Deletes the organization portal on the server and, on success, removes it locally.
     *
     * @return the server message on success, otherwise a failure
     */
    suspend fun deleteOrganization(orgId: String): ZSResponse<String> {
        val accessToken = sessionManager.fetchAccessToken()
        if (accessToken == "success") {
            // The org id here names the portal to delete, not the current-org scope that other
            // calls append.
            val response = NetworkProvider.getZSRestService().deleteOrganizationPortal(orgId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == "success") {
                    // The local portal rows are removed as soon as the status reads "success",
                    // before the null check on the body that follows.
                    database.getOrganizationPortalDao().deleteOrganizations(orgId)
                    val interceptResponse = response.body()
                    if (interceptResponse != null ){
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
     * Sets the Fcm Installation Id.
     *
     * @param fcmInstallationId the FCM installation ID
     */
    fun setFcmInstallationId(fcmInstallationId: String) {
        // Stored per user, so each account keeps its own installation id.
        // fetchAndStoreInstallationId writes it after fetching one from the server.
        sessionManager.getUserPreferences(getCurrentZuid()).fcmInstallationId = fcmInstallationId
    }

    /**
     * Checks whether app lock enabled.
     *
     * @return true if the condition is met
     */
    fun isAppLockEnabled(): Boolean {
        return preferences.isAppLockEnabled
    }

    /**
     * Deletes the request permanently on the server and, on success, removes it locally.
     *
     * @return the server message on success, otherwise a failure
     */
    suspend fun deleteRequestPermanently(deleteRequestId: String): ZSResponse<String> {
        val accessToken = sessionManager.fetchAccessToken()
        if (accessToken == "success") {
            // The single id is sent as a one-element JSON array string, built by
            // toJsonArrayString, together with the current org id.
            val response = NetworkProvider.getZSRestService().deletePermanently(toJsonArrayString(deleteRequestId), getCurrentOrgId())
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == "success") {
                    val interceptResponse = response.body()
                    if (interceptResponse != null){
                        // The stored request row is removed only after a success status with a
                        // body. The dashboard request table is not changed here.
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
        return preferences.isZennonixTrackingConsentTaken
    }

    /**
     * Sets the Fcm Registered.
     *
     * @param fcmRegistered Whether FCM is registered.
     */
    fun setFcmRegistered(fcmRegistered: Boolean) {
        // Written to the current user's store. registerForPush sets it to true, and
        // unregisterDevice sets it from the reply's error code.
        sessionManager.getUserPreferences(getCurrentZuid()).isFCMRegistered = fcmRegistered
    }

    /**
     * Deletes the received document on the server and, on success, removes it locally.
     *
     * @return the server message on success, otherwise a failure
     */
    suspend fun deleteReceivedRequest(myRequestId: String): ZSResponse<String> {
        val accessToken = sessionManager.fetchAccessToken()
        if (accessToken == "success") {
            // The received document is deleted on the server under the current org.
            val response = NetworkProvider.getZSRestService().deleteReceivedDocument(myRequestId, getCurrentOrgId())
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == "success") {
                    val interceptResponse = response.body()
                    if (interceptResponse != null){
                        // Only the plain my-request table loses the row; the dashboard my-request
                        // table is left as it is.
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
        get() = database.dashboardMyRequestDao().loadAll(getCurrentZuid(), getCurrentOrgId().orEmpty()).map {
            // The user id and org id are read when the property is read. A LiveData obtained
            // before an org switch keeps filtering by the old org, and a missing org id is sent as
            // an empty string.
            it.asDomainMyRequestModel()
        }

    /**
     * Checks whether biometric enabled.
     *
     * @return true if the condition is met
     */
    fun isBiometricEnabled(): Boolean {
        return preferences.isBiometricEnabled
    }

    /**
     * Sets the Fcm Token.
     *
     * @param fcmToken the FCM token
     */
    fun setFcmToken(fcmToken: String) {
        // The FCM token lives in the shared AppPreferences, while the installation id and the
        // registered flag are per user.
        preferences.fcmToken = fcmToken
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
            // When recallInProgress is true an empty string goes in the second argument, otherwise
            // null. The flag itself is also sent as the third argument, with the current org id
            // last.
            val response = NetworkProvider.getZSRestService().deleteRequest(requestId, if (recallInProgress) "" else null, recallInProgress, getCurrentOrgId())
            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == "success") {
                    val interceptResponse = response.body()
                    if (interceptResponse != null){
                        // The stored request row is removed only after a success status with a
                        // body; a failed delete keeps it.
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

    /** Deletes a sent request, telling the server whether it is still in progress (from the stored row). */
    suspend fun deleteSentRequest(requestId: String): ZSResponse<String> =
        recallRequest(requestId, database.requestDao().getRequest(requestId)?.requestStatus == RequestStatus.IN_PROGRESS.status)

    /**
     * Checks whether the count widget exists.
     *
     * @return true if the condition is met
     */
    fun isCountWidgetExist(): Boolean {
        // Shared preference flag for the count widget; setCountWidgetExist writes it.
        return preferences.isCountWidgetExist
    }


    /**
     * Sets the Guest Service Url.
     *
     * @param guestServiceUrl the URL
     */
    fun setGuestServiceUrl(guestServiceUrl: String) {
        preferences.guestServiceUrl = guestServiceUrl
    }

    /**
     * Returns the My Request.
     *
     * @return the observable my-request
     */
    fun observeMyRequest(myRequestId: String): LiveData<DomainMyRequest?> {
            return database.dashboardMyRequestDao().getMyRequestById(myRequestId).map {
                // The mapping runs again on each change to the stored row for this id, and gives
                // null while no row has this id.
                it?.asDomainMyRequestModel()
            }
        }


    /**
     * Returns the Request.
     *
     * @return the observable request
     */
    fun observeRequest(requestId: String): LiveData<DomainRequest?> {
        // Observes the dashboard request table, not the plain request table that
        // getRequestLiveData reads. Each emission is null while no row has this id.
        return database.dashboardRequestDao().getRequestById(requestId).map {
            it?.asDashboardDomainRequestModel()
        }
    }

    /**
     * Checks whether FCM is registered for the given user.
     *
     * @return true if the condition is met
     */
    fun isFcmRegistered(zuId: String): Boolean {
        // Takes the user id as a parameter, so logout can check a user other than the current one.
        return sessionManager.getUserPreferences(zuId).isFCMRegistered
    }

    /**
     * Sets the Hide Screen.
     *
     * @param hideScreen Whether the screen is hidden.
     */
    fun setHideScreen(hideScreen: Boolean) {
        preferences.isHideScreen = hideScreen
    }

    /**
     * Deletes the All Requests.
     */
    fun deleteAllRequests() {
        // Clears only the plain request table. The dashboard request table, filled by
        // countInProgressRequests, keeps its rows.
        database.requestDao().delete()
    }


    /**
     * Sets the Home Screen Filter Enabled.
     *
     * @param isHomeScreenFilterEnabled Whether the home screen filter is enabled.
     */
    fun setHomeScreenFilterEnabled(isHomeScreenFilterEnabled: Boolean) {
        preferences.isHomeScreenFilterEnabled = isHomeScreenFilterEnabled
    }

    /**
     * Deletes the All Templates.
     */
    fun deleteAllTemplates() {
        // Empties the cached templates table; the network is not contacted.
        database.templatesDao().delete()
    }

    /**
     * Returns the Requests.
     *
     * @return the observable list of requests
     */
    val requests: LiveData<List<DomainRequest>>
        get() = database.dashboardRequestDao().loadAll().map {
            // Maps every emitted list of the dashboard request table. Like the other LiveData
            // properties here, each read builds a new LiveData.
            it.asDashboardDomainRequestModel()
        }

    /**
     * Checks whether the home screen filter is enabled.
     *
     * @return true if the condition is met
     */
    fun isHomeScreenFilterEnabled(): Boolean {
        return preferences.isHomeScreenFilterEnabled
    }

    /**
     * Sets the Home Screen Filter Key.
     *
     * @param filterKey the filter key
     */
    fun setHomeScreenFilterKey(filterKey: String) {
        preferences.homeScreenFilterKey = filterKey
    }

    /**
     * Deletes a template on the server and then its cached row. Any outcome other than a success
     * status with a body ends in the single failure at the end.
     */
    suspend fun deleteTemplate(templateId: String): ZSResponse<String> {
        val token = sessionManager.fetchAccessToken()
        if (token != "success") {
            return Failure(SignException(token))
        }
        val zsService = NetworkProvider.getZSRestService()
        val response = zsService.deleteTemplate(templateId, getCurrentOrgId())
        if (response.isSuccessful) {
            val body = response.body()
            // The status check already requires a non-null body. The cached template row is
            // removed only when both hold.
            if (body?.status == "success" && body != null) {
                database.templatesDao().deleteTemplate(templateId)
                return Success(body.message)
            }
        }
        // Every other outcome, whether an HTTP error or a non-success status, reaches this one
        // failure, built with orDefaultMessage and orDefaultCode instead of the orDefaultString
        // and orDefaultInt used elsewhere.
        return Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultMessage(response.message()), response.body()?.errorCode.orDefaultCode(response.code()), response.raw().request.url.toString()))
    }

    fun isNysWidgetExist(): Boolean {
        return preferences.isNYSWidgetExist
    }

    fun setAppLockEnabled(isAppLockEnabled: Boolean) {
        // App lock is switched through the dedicated enableAppLock and disableAppLock calls rather
        // than by setting a plain flag.
        if (isAppLockEnabled) {
            preferences.enableAppLock()
        } else {
            preferences.disableAppLock()
        }
    }

    fun isOfsWidgetExist(): Boolean {
        return preferences.isOFSWidgetExist
    }

    fun setBiometricEnabled(isBiometricEnabled: Boolean) {
        preferences.isBiometricEnabled = isBiometricEnabled
    }

    fun isSystemRebooted(): Boolean {
        return preferences.isSystemRebooted
    }

    fun setKeepAlivePeriod(keepAlivePeriod: Int) {
        preferences.keepAlivePeriod = keepAlivePeriod
    }

    /**
     * Extends the request's expiry to expireBy, which is sent as given, and returns the server
     * message as both data and message. Nothing local changes.
     */
    suspend fun extendRequest(requestId: String, expireBy: String): ZSResponse<String> {
        val token = sessionManager.fetchAccessToken()
        if (token != "success") {
            return Failure(SignException(token))
        }
        val zsService = NetworkProvider.getZSRestService()
        val response = zsService.extendRequest(requestId, expireBy, getCurrentOrgId())
        if (response.isSuccessful) {
            val body = response.body()
            // Both the status and the non-null body must hold; anything else falls through to the
            // parsed failure.
            if (body?.status == "success" && body != null) {
                return Success(data = body.message, message = body.message)
            }
        }
        // Like deleteTemplate, this failure uses orDefaultMessage and orDefaultCode for the
        // fallbacks.
        return Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultMessage(response.message()), response.body()?.errorCode.orDefaultCode(response.code()), response.raw().request.url.toString()))
    }

    fun isDynamicThemeEnabled(): Boolean {
        return preferences.isDynamicThemeEnabled
    }

    fun isUserDetailsFetched(): Boolean {
        return preferences.isUserDetailsFetched
    }

    fun setWrongPinCount(loginWrongPinCount: Int) {
        preferences.wrongPinCount = loginWrongPinCount
    }

    /**
     * Fetches the audit trail of a request on the IO dispatcher. Success returns a wrapper with
     * the message and the mapped audit; failures are thrown as SignException.
     */
    suspend fun fetchAudit(requestId: String): ZSResponseWrapper? {
        return withContext(Dispatchers.IO) {
            try {
                val token = sessionManager.fetchAccessToken()
                if (token != "success") {
                    // The token failure is thrown inside the try, so the catch below passes it
                    // through toError a second time.
                    throw toError(SignException(token))
                }
                val zsService = NetworkProvider.getZSRestService()
                val response = zsService.fetchAudit(requestId, getCurrentOrgId())
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body?.status == "success" && body != null) {
                        // return@withContext leaves the IO block with the wrapper. A null body or
                        // a non-success status falls through to the throw below.
                        return@withContext createPayload(body.message, body.asDomainModel())
                    }
                }
                throw parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultMessage(response.message()), response.body()?.errorCode.orDefaultCode(response.code()), response.raw().request.url.toString())
            } catch (t: SignException) {
                // Every failure, including the ones thrown above, is passed through toError once more
                throw toError(t)
            }
        }
    }

    /**
     * Null or empty means no installation id is stored yet, and fetchAndStoreInstallationId treats
     * both the same way. The value belongs to the current user.
     */
    fun getFcmInstallationId(): String? {
        return sessionManager.getUserPreferences(getCurrentZuid()).fcmInstallationId
    }

    /**
     * Online, the image is fetched from the server with the authorization header. Offline, the
     * imageBitmap argument, which may be null, is loaded into the view instead.
     */
    fun loadImage(imageUrl: String, imageView: ImageView, context: Context, imageListener: ImageRequest.Listener?, imageBitmap: Bitmap?, isOrgIdNeeded: Boolean) {
        if (isNetworkConnected()) {
            loadImageWithAuth(imageUrl, imageView, context, imageListener, isOrgIdNeeded)
        } else {
            loadBitmapIntoImageView(imageView, imageListener, imageBitmap)
        }
    }

    fun setNysWidgetExist(isExist: Boolean) {
        preferences.isNYSWidgetExist = isExist
    }

    /**
     * Counts offline documents in the dashboard my-request table for the current user and org,
     * sending an empty org id when none is set. countOfflineDocuments counts in the plain
     * my-request table instead.
     */
    fun getOfflineDocumentsCount(): Int {
        val zuid = getCurrentZuid()
        val orgId = getCurrentOrgId().orEmpty()
        return database.dashboardMyRequestDao().loadOfflineDocumentsCount(zuid, orgId)
    }

    /**
     * Empty until setFcmToken stores a value. registerForPush and unregisterDevice both stop with
     * a failure while it is empty.
     */
    fun getFcmToken(): String {
        return preferences.fcmToken
    }

    fun setOfsWidgetExist(isExist: Boolean) {
        preferences.isOFSWidgetExist = isExist
    }

    fun getGuestServiceUrl(): String {
        return preferences.guestServiceUrl
    }

    /**
     * Same as the online branch of loadImage, but the listener is required and there is no offline
     * fallback.
     */
    fun loadImageWithListener(imageUrl: String, imageView: ImageView, context: Context, requestListener: ImageRequest.Listener, isOrgIdNeeded: Boolean) {
        loadImageWithAuth(imageUrl, imageView, context, requestListener, isOrgIdNeeded)
    }

    fun setScrollToNextField(enable: Boolean) {
        preferences.isScrollToNextFieldEnabled = enable
    }

    /**
     * This function used to load a single my request from the local database
     *
     * @param myRequestId is an id or an identifier of my request
     * @return a live data of the domain model of my request
     */
    fun getMyRequest(myRequestId: String): LiveData<DomainMyRequest?> {
        // Reads the plain my-request table. getDashboardMyRequest and observeMyRequest read the
        // dashboard table instead.
        return database.myRequestDao().getMyRequestById(myRequestId).map {
            it?.asDomainModel()
        }
    }

    fun getOrganizationsLiveData(): LiveData<List<DomainOrganization>?> {
        // Portals are filtered by the current user id, the same value replaceOrganizationPortals
        // writes into userTableId.
        return database.getOrganizationPortalDao().getOrganizations(getCurrentZuid()).map {
            it?.asDomainModel()
        }
    }

    /**
     * This function used to load all the pending dashboard request from the database
     *
     * @return a list of dashboard request domain model
     */
    fun getInProgressRequests(): List<DomainRequest> {
        // A null result from the DAO becomes an empty list before mapping, so callers always get a
        // list.
        return database.dashboardRequestDao().getInProgressDocuments().orEmpty().asDashboardDomainRequestModel()
    }

    /**
     * This function used to load the requests awaiting the user's signature (stored by
     * [refreshMyPendingRequests]) from the database
     *
     * @return a list of my request domain model
     */
    fun getPendingRequests(): List<DomainMyRequest> = runBlocking {
        // runBlocking lets callers that cannot suspend use the suspending DAO read; the calling
        // thread waits until the read returns.
        database.dashboardMyRequestDao().loadAllBySuspend(getCurrentZuid(), getCurrentOrgId().orEmpty())
    }.asDomainMyRequestModel()

    /**
     * This function used to get offline document request from the database
     *
     * @return a offline document request from the database
     */
    fun getOfflineMyRequest(myRequestId: String): DatabaseMyRequest? =
        database.myRequestDao().getOfflineMyRequestById(myRequestId, getCurrentZuid(), getCurrentOrgId())

    /**
     * Plain my-request table counterpart of getOfflineDocumentsCount. Here the nullable org id is
     * passed as it is rather than turned into an empty string.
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
        requestStatus: String?,
        isDbDeletionNeeded: Boolean,
        requesterName: String?,
        actionType: String?
    ): ZSResponse<DomainPageContext?> {

        // Caching variant for received requests: one page of DEFAULT_PAGE_SIZE rows goes into the
        // plain my-request table, and only the page context is returned.
        val checkAccessToken = sessionManager.fetchAccessToken()

        return if (checkAccessToken == "success") {
            // The page size is fixed at DEFAULT_PAGE_SIZE and view actions are included. The start
            // index, requester name, status and action type come from the caller.
            val fetchedRequestList = NetworkProvider.getZSRestService().fetchMyRequestList(
                sessionManager.encodeUrlParams(
                    PendingRequestQueryParams.getQueryParams(
                        rowCount = DEFAULT_PAGE_SIZE,
                        startIndex = startIndex,
                        requesterName = requesterName
                    )
                ),
                requestStatus,
                actionType,
                includeViewAction = true,
                orgId = getCurrentOrgId()
            )
            val fetchedData = fetchedRequestList.body()

            if (fetchedRequestList.isSuccessful && "success" == fetchedData?.status && fetchedData != null) {

                // The stored offline-document request ids are read before the new rows are built,
                // and asDatabaseModel receives them as a map when it turns the reply into table
                // rows.
                val offlineDocRequestIdInDatabase = database.dashboardMyRequestDao().getOfflineDocumentRequestIdList()
                val requestIdWithOfflineDocMap = offlineDocRequestIdInDatabase.asMap()

                val listOfMyRequest = fetchedData.asDatabaseModel(requestIdWithOfflineDocMap)

                if (isDbDeletionNeeded) { //deletes all the existing requests and adds the new list
                    database.myRequestDao().deleteAndInsert(listOfMyRequest)
                } else {  //Performs only upsert without deleting the old data
                        database.myRequestDao().upsertMyRequests(listOfMyRequest)
                }
                val pageContext = fetchedData.asDomainPageContext()
                // Only the page context and message go back; screens read the rows through the
                // my-request LiveData.
                Success(pageContext, message = fetchedData.message)
            } else {
                val errorBody = fetchedRequestList.errorBody()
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

    /**
     * Paging and search variant for received requests. It returns the mapped page directly without
     * writing to the database, sorted by requested time, with view actions included.
     */
    suspend fun fetchMyRequests(
        startIndex: Int,
        requestStatus: String?,
        loadSize: Int,
        searchQuery: Map<String, String>,
        actionType: String?
    ): ZSResponse<Pair<List<DomainMyRequest?>, DomainPageContext?>> {

        val result: ZSResponse<Pair<List<DomainMyRequest?>, DomainPageContext?>>
        val checkAccessToken = sessionManager.fetchAccessToken()

        result = if (checkAccessToken == "success") {
            // The search map and SortColumn.REQUESTED_TIME go into the URL-encoded page query,
            // with the status and action type as separate arguments.
            val fetchedMyRequestList = NetworkProvider.getZSRestService().fetchMyRequestList(
                sessionManager.encodeUrlParams(
                    ListQueryParams.getQueryParams(loadSize, startIndex, searchQuery, SortColumn.REQUESTED_TIME)
                ),
                requestStatus,
                actionType,
                includeViewAction = true,
                orgId = getCurrentOrgId()
            )
            val fetchedData = fetchedMyRequestList.body()
            if (fetchedMyRequestList.isSuccessful && "success" == fetchedData?.status && fetchedData != null) {
                // The domain list may hold null entries, as the return type allows.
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

            // Uses the default request query params with the in-progress status filter, under the
            // current org id.
            val pendingResponse: Response<NetworkRequestListResponse> =
                networkService.fetchRequestList(
                    data = sessionManager.encodeUrlParams(
                        RequestQueryParams.getQueryParams()
                    ),
                    requestStatus = RequestStatus.IN_PROGRESS.status,
                    orgId = getCurrentOrgId()
                )

            // This delete runs before the reply is checked, so with isRefresh false a failed call
            // leaves the dashboard request table empty.
            if (!isRefresh) database.dashboardRequestDao().delete()
            return if (pendingResponse.isSuccessful && "success" == pendingResponse.body()?.status) {
                pendingResponse.body()?.let { it ->
                    val pendingRequestList = it.asDashboardDatabaseModel()
                    // deleteAndInsert then replaces the table with the fetched list, so the
                    // returned count equals the number of rows stored.
                    database.dashboardRequestDao().deleteAndInsert(pendingRequestList)

                    // Widget images are rebuilt only while the OFS widget preference is set.
                    // deleteWidgetImage gets its default deleteAll of false here, while
                    // refreshMyPendingRequests passes true.
                    if(isOfsWidgetExist()) {
                        deleteWidgetImage()
                        val listOfWidgetsDoumentImage = it.data.asDatabaseWidgetsRequestDocumentImageModel()
                        saveWidgetsDocumentImages(listOfWidgetsDoumentImage)
                    }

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
        preferences.isSystemRebooted = isRebooted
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

    /**
     * getSignBaseUrl adds the trailing slash when reading, so the stored value may end with or
     * without one.
     */
    fun setServiceUrl(serviceUrl: String) {
        preferences.serviceUrl = serviceUrl
    }

    fun setUserDetailsFetched(isUserDetailsFetched: Boolean) {
        preferences.isUserDetailsFetched = isUserDetailsFetched
    }

    /**
     * Stores the user's admin flag, account id, user id and org id in the store selected by the
     * current user id, then passes the same user and org ids to UserIdentity.
     */
    fun saveUser(user: DomainUser) {
        val userPreferences = sessionManager.getUserPreferences(getCurrentZuid())
        userPreferences.isAdmin = user.isAdmin
        userPreferences.accountId = user.accountId.valueOrDefault()
        userPreferences.zuid = user.zuid.valueOrDefault()
        // The user's zsoid becomes the current org id that every org-scoped call reads through
        // getCurrentOrgId, so saveUser must run before those calls.
        userPreferences.currentOrgId = user.zsoid.valueOrDefault()
        // The ids go through valueOrDefault again here, so UserIdentity receives the same values
        // that were just stored.
        UserIdentity.identifyUser(
            user.zuid.valueOrDefault(),
            user.zsoid.valueOrDefault()
        )
    }

    /**
     * Collects offline-signed and sync-failed documents from the dashboard my-request table for
     * the current user and org, signed ones first. A null or empty result from either query adds
     * nothing.
     */
    fun getOfflineRequests(): ArrayList<DatabaseDashboardMyRequest> {
        val offlineSuccessRequests =
            database
                .dashboardMyRequestDao()
                .loadOfflineDocuments(
                    OfflineStatus.OFFLINE_SIGNED.status,
                    getCurrentZuid(),
                    getCurrentOrgId().orEmpty()
                )
        val offlineFailedRequests =
            database
                .dashboardMyRequestDao()
                .loadOfflineDocuments(
                    OfflineStatus.OFFLINE_SYNC_FAILED.status,
                    getCurrentZuid(),
                    getCurrentOrgId().orEmpty()
                )

        val filteredOfflineFailedRequests = ArrayList<DatabaseDashboardMyRequest>()

        if (!offlineSuccessRequests.isNullOrEmpty()) {
            filteredOfflineFailedRequests.addAll(offlineSuccessRequests)
        }

        // Failed syncs are appended after the signed ones, so callers see the two groups in that
        // order.
        if (!offlineFailedRequests.isNullOrEmpty()) {
            filteredOfflineFailedRequests.addAll(offlineFailedRequests)
        }

        return filteredOfflineFailedRequests
    }

    /**
     * Logs out the given user. Offline, or when sessionManager has no account for the id, it only
     * clears the local session; otherwise push is unregistered when the user is registered, and
     * the account is logged out whatever the unregister outcome.
     */
    suspend fun logout(zuid: String): ZSResponse<String> {
        sessionManager.logEvent(message = "Logout API")
        val appContext = ZSApplication.instance
        // Offline, no server call can be made, so the local logout alone is reported as success.
        if (!isNetworkConnected()) {
            sessionManager.logoutUser(zuid)
            return Success("success")
        }
        // A user with no account in sessionManager has nothing to log out on the server, so only
        // local data is cleared.
        if (!sessionManager.hasAccount(zuid)) {
            sessionManager.logoutUser(zuid)
            return Success("success")
        }

        // A user not registered for push skips the unregister call and goes straight to the
        // account logout.
        if (!appContext.repository.isFcmRegistered(zuid)) {
            return logoutUser(appContext.accountsHelper.getUser(zuid))
        }
        // The user is logged out whether or not the device could be unregistered
        return when (val response = appContext.repository.unregisterDevice()) {
            is Success -> {
                return logoutUser(appContext.accountsHelper.getUser(zuid))
            }

            is Failure -> {
                return logoutUser(appContext.accountsHelper.getUser(zuid))
            }
        }
    }

    /**
     * Stops a scheduled send on the server. Success returns the server message as data and
     * message; every other case ends in one parsed failure.
     */
    suspend fun stopScheduledSend(requestId: String): ZSResponse<String> {
        val token = sessionManager.fetchAccessToken()
        if (token != "success") {
            return Failure(SignException(token))
        }
        val response = NetworkProvider.getZSRestService().stopScheduleSend(requestId, getCurrentOrgId())
        if (response.isSuccessful && response.body()?.status == "success") {
            val apiResponse = response.body()
            if (apiResponse != null) {
                return Success(
                    data = apiResponse.message,
                    message = apiResponse.message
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

    /**
     * Fetches payment details for one action of a request and stores them either in the dashboard
     * request table (isFromDashboard) or in the plain request table, returning the server message.
     */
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
                getCurrentOrgId()
            )
        if (response.isSuccessful && response.body()?.status == "success") {
            val paymentDetails = response.body()
            if (paymentDetails != null) {
                val localPaymentDetails = paymentDetails.asDatabaseModel()

                // The dashboard path takes the database model directly. The other path takes the
                // domain model, and savePaymentDetails converts it back.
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

                // The stores run before Success is returned, so the stored request already holds
                // the details when the caller resumes.
                return Success(
                    data = paymentDetails.message,
                    message = paymentDetails.message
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

    /**
     * Count of the plain my-request table for the current user and org, with the nullable org id
     * passed as it is.
     */
    fun getMyRequestCount(): Int {
        return database.myRequestDao().getMyRequestsCount(getCurrentZuid(),getCurrentOrgId())
    }

    /**
     * Uploads a document signed offline. It looks up the request data stored for the sign id,
     * attaches the signature, initial and stamp images the fields call for, and on success deletes
     * the local rows and the signed files; on failure it marks the request OFFLINE_SYNC_FAILED.
     */
    suspend fun syncOfflineRequest(
        databaseSignId: DatabaseSignId,
        myRequest: DatabaseDashboardMyRequest
    ): ZSResponse<String> {
        try {
            val zsHelper = ZSApplication.getInstance().zsHelper
            // A missing request id fails at once with the text "failed", before any token check or
            // upload, and the offline status is not changed.
            val requestId = zsHelper.getRequestIdForSign(databaseSignId.signId, getCurrentZuid())
            if (requestId.isNullOrEmpty()) {
                val message = "failed"
                return Failure(SignException(message))
            }
            // The first value is a map from field name to a flag that decides whether that image
            // is loaded; the second replaces requestId as the data sent when the map exists.
            val pair = JsonUtil.getInstance().getImageInformation(requestId)
            val fieldList = pair.first
            var signatureBitmap: Bitmap? = null
            var initialsBitmap: Bitmap? = null
            var stampBitmap: Bitmap? = null
            if (fieldList != null) {
                // Each image is loaded only when its flag is true, and a missing key counts as
                // false. For example, a map holding only "Signature" to true loads just the
                // signature bitmap and leaves initials and stamp null.
                signatureBitmap = if (fieldList.getOrDefault("Signature", false)) {
                    zsHelper.getSignatureImage(databaseSignId.signId, "Signature", getCurrentZuid())
                } else null
                initialsBitmap = if (fieldList.getOrDefault("Initial", false)) {
                    zsHelper.getSignatureImage(databaseSignId.signId, "Initial", getCurrentZuid())
                } else null
                stampBitmap = if (fieldList.getOrDefault("Stamp", false)) {
                    zsHelper.getSignatureImage(databaseSignId.signId, "Stamp", getCurrentZuid())
                } else null
            }
            // Without image information the stored request data is sent unchanged
            val requestIdForSign = if (fieldList != null) pair.second else requestId
            // The token is checked only after the local lookups, so a token failure changes
            // nothing stored.
            val accessTokenStatus = sessionManager.fetchAccessToken()
            if (accessTokenStatus != "success") {
                return Failure(SignException(accessTokenStatus))
            } else {
                val myRequestId = myRequest.myRequestId
                val myRequestHostId = databaseSignId.myRequestHostId.orDefault()

                // The offline signed time is sent as the URL-encoded text of the stored value.
                val offlineSignedTime = sessionManager.encodeUrlParams(myRequest.offlineSignedTime.toString())
                val organisationId = getCurrentOrgId()
                val signatureImage = zsHelper.createImagePart("signature", signatureBitmap)
                val initialImage = zsHelper.createImagePart("initial", initialsBitmap)
                val stampImage = zsHelper.createImagePart("stamp", stampBitmap)
                val response = NetworkProvider.getZSRestService().syncOfflineDocuments(
                    myRequestId, myRequestHostId, requestIdForSign, offlineSignedTime,
                    organisationId, signatureImage, initialImage, stampImage
                )

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body?.status == "success") {
                        response.body()?.let {
                            // On success the row is removed from both my-request tables, and the
                            // signed files for all of its sign ids are deleted, before returning.
                            database.myRequestDao().deleteById(myRequest.myRequestId)
                            database.dashboardMyRequestDao().deleteById(myRequest.myRequestId)
                            zsHelper.deleteSignedDocuments(
                                myRequest.signIds.asDomainModel(),
                                getCurrentZuid()
                            )
                            return Success(it.message, message = it.message)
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
                }
                // An HTTP error or a non-success status marks the request OFFLINE_SYNC_FAILED in
                // both my-request tables, so it shows up among the sync-failed documents that
                // getOfflineRequests returns.
                updateMyRequestOfflineStatus(
                    myRequest.myRequestId,
                    OfflineStatus.OFFLINE_SYNC_FAILED.status
                )
                return Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        response.body()?.message.orDefaultString(response.message()),
                        response.body()?.errorCode.orDefaultInt(response.code()),
                        response.raw().request().url().toString()
                    )
                )
            }
        } catch (exception: SignException) {
            // Only SignException is caught. Exceptions of other types from the helper lookups or
            // the upload propagate.
            return Failure(exception)
        }
    }

    /**
     * Plain my-request table counterpart of myRequests, with the nullable org id passed as it is.
     * The ids are fixed when this method is called.
     */
    fun observeMyRequests(): LiveData<List<DomainMyRequest>> {
        return database.myRequestDao().loadAll(getCurrentZuid(), getCurrentOrgId()).map {
            it.asDomainModel()
        }
    }

    /**
     * Unregisters this device from push using the stored FCM token, installation id and the app's
     * package name. It needs a valid token and a non-empty FCM token first.
     */
    suspend fun unregisterDevice(): ZSResponse<String> {
        val accessTokenStatus = sessionManager.fetchAccessToken()
        if (accessTokenStatus != "success") {
            return Failure(SignException(accessTokenStatus))
        } else {
            if (getFcmToken().isEmpty()) {
                val errorMessage =
                    ZSApplication.getInstance().getString(ResIdsSecondary.fcmTokenUnavailable)
                return Failure(SignException(errorMessage))
            }
            // Unlike registerForPush, the post params are passed without URL encoding.
            val response = NetworkProvider.getZSRestService().unRegisterDeviceWithServer(
                FcmRegistrationPostParams.getPostParams(
                    getFcmToken(),
                    getFcmInstallationId().orEmpty(),
                    ZSApplication.getInstance().packageName
                )
            )
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    if (body.status == "success") {
                        // The registered flag is set from the reply's error code: 0 stores false
                        // (unregistered), and any other value stores true.
                        val unregister = when (body.errorCode) {
                            0 -> false
                            else -> true
                        }
                        setFcmRegistered(unregister)
                        // Success carries the literal "success", not the server message. logout
                        // and unregisterAndLogout go on to the account logout whatever this
                        // returns.
                        return Success("success")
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
    }

    /**
     * Ensures the entire application shares one instance of the repository.
     */

    suspend fun refreshMyPendingRequests(isRefresh: Boolean): ZSResponse<Int> {
        // Fetches every document awaiting the current user (the MY_PENDING status) into the
        // dashboard my-request table and returns how many rows were stored.
        val accessTokenStatus = sessionManager.fetchAccessToken()
        return if (accessTokenStatus == "success") {
            val params = PendingRequestQueryParams.getQueryParams()

            // includeViewAction follows the home-screen filter preference here, while
            // refreshMyRequests and fetchMyRequests pass true.
            val response = NetworkProvider.getZSRestService().fetchMyRequestList(
                data = sessionManager.encodeUrlParams(params),
                requestStatus = RequestStatus.MY_PENDING.status,
                includeViewAction = isHomeScreenFilterEnabled(),
                orgId = getCurrentOrgId()
            )

            // With isRefresh false, rows are removed through deleteOnlineData before the reply is
            // checked, so a failed call leaves only what that delete keeps.
            if (!isRefresh)
                database.dashboardMyRequestDao().deleteOnlineData()

            val responseData = response.body()
            if (response.isSuccessful && responseData != null && responseData.status == "success") {
                // The stored offline-document request ids are passed as a map while the new rows
                // are built.
                val dbList =
                    responseData.asDashboardDatabaseModel(database.dashboardMyRequestDao().getOfflineDocumentRequestIdList().asMap())

                database.dashboardMyRequestDao().deleteAndInsert(dbList)
                if (isNysWidgetExist()) {
                    // Passes deleteAll as true, unlike countInProgressRequests, before storing the
                    // widget images built from the reply.
                    deleteWidgetImage(true)
                    saveWidgetsDocumentImages(responseData.data.asDatabaseWidgetsMyRequestDocumentImageModel())
                }

                Success(dbList.size, message = responseData.message)
            } else {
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
            Failure(SignException(accessTokenStatus))
        }
    }

    /**
     * Current-user counterpart of logout(zuid). Offline, or with no account, it clears all user
     * data at once; otherwise it unregisters push when the user is registered, then logs out every
     * account, whatever the unregister outcome.
     */
    suspend fun unregisterAndLogout(): ZSResponse<String> {
        val instance = ZSApplication.getInstance()
        return if (!isNetworkConnected()) {
            sessionManager.clearAllUserData()
            Success("success")
        } else if (sessionManager.hasAccount().not()) {
            sessionManager.clearAllUserData()
            Success("success")
        } else if (instance.repository.isFcmRegistered(getCurrentZuid()).not()) {
            // A user not registered for push skips the unregister call.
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

    /**
     * Counts dashboard my-request rows with the given offline status. No user or org id is passed
     * to this DAO call, unlike getOfflineDocumentsCount.
     */
    fun getOfflineCount(offlineStatus: String): Int {
        return database.dashboardMyRequestDao().getOfflineCountByStatus(offlineStatus)
    }


    /**
     * Paging and search variant for sent requests. It returns the mapped requests with the page
     * context and writes nothing to the database.
     */
    suspend fun getRequestList(
        startIndex: Int,
        requestStatus: String,
        loadSize: Int,
        searchQuery: Map<String, String>?
    ): ZSResponse<Pair<List<DomainRequest>, DomainPageContext>> {

        val accessTokenStatus = sessionManager.fetchAccessToken()
        return if (accessTokenStatus == "success") {
            // The caller's loadSize sets the row count here, unlike the caching variant, which
            // fixes it at DEFAULT_PAGE_SIZE.
            val params =
                ListQueryParams.getQueryParams(rowCount = loadSize, startIndex, searchQuery)

            val response = NetworkProvider.getZSRestService().fetchRequestList(
                data = sessionManager.encodeUrlParams(params),
                requestStatus = requestStatus,
                orgId = getCurrentOrgId()
            )

            val body = response.body()
            if (response.isSuccessful && body != null && body.status == "success") {
                val list = body.asDomainRequest()
                val pageContext = body.asDomainPageContext()

                Success(Pair(list, pageContext), message = body.message)
            } else
                Failure(
                    parseErrorResponse(
                        errorResponseBody = response.errorBody(),
                        message = body?.message.orDefaultString(response.message()),
                        code = body?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                )
        } else
            Failure(SignException(accessTokenStatus))
    }

    /**
     * One page of the sent-requests search: page is the 1-based start index, requestStatus the
     * status filter (as the sent list sends it), and selections with a null value are left out of
     * search_columns.
     */
    suspend fun fetchRequestPage(
        page: Int,
        requestStatus: String?,
        selections: Map<String, String?>
    ): ZSResponse<Pair<List<DomainRequest>, DomainPageContext>> {
        val accessTokenStatus = sessionManager.fetchAccessToken()
        if (accessTokenStatus != "success") return Failure(SignException(accessTokenStatus))
        // For example, page 26 with selections {"owner": null, "type": "x"} gives search_columns
        // {"type": "x"}, row_count 25, start_index 26, sort_column taken from MODIFIED_TIME and
        // sort_order DESC.
        val params = gson.toJson(mapOf("page_context" to mapOf(
            "search_columns" to selections.filterValues { it != null },
            "row_count" to DEFAULT_PAGE_SIZE,
            "start_index" to page,
            "sort_column" to SortColumn.MODIFIED_TIME.columnName,
            "sort_order" to "DESC"
        )))
        // The JSON goes URL-encoded in the data argument, with the status filter, which may be
        // null, and the current org id.
        val response = NetworkProvider.getZSRestService().fetchRequestList(
            data = sessionManager.encodeUrlParams(params),
            requestStatus = requestStatus,
            orgId = getCurrentOrgId()
        )
        val body = response.body()
        return if (response.isSuccessful && body != null && body.status == "success")
            Success(Pair(body.asDomainRequest(), body.asDomainPageContext()), message = body.message)
        else
            Failure(
                parseErrorResponse(
                    errorResponseBody = response.errorBody(),
                    message = body?.message.orDefaultString(response.message()),
                    code = body?.errorCode.orDefaultInt(response.code()),
                    urlString = response.raw().request.url.toString()
                )
            )
    }

    /**
     * Reads the stored portals for the current user id at once and maps them to domain models,
     * with no network call.
     */
    fun getOrganizationPortals(): List<DomainOrganization> {
        return database.getOrganizationPortalDao()
            .getOrganizationsList(userId = getCurrentZuid()).asDomainModel()
    }

    /**
     * Marks orgId as the default portal on the server. Neither the stored portals nor the current
     * org id change here.
     */
    suspend fun updateDefaultOrganization(orgId: String): ZSResponse<String> {
        val accessTokenStatus = sessionManager.fetchAccessToken()
        return if (accessTokenStatus == "success") {
            // The request body is built with its default flag set to true.
            val params = OrganizationPortalDataPostParamProvider.defaultOrganizationPortalDataRequestBody(true)

            val response = NetworkProvider.getZSRestService()
                .updateDefaultOrganizationPortal(orgId = orgId, data = params)
            val body = response.body()

            if (response.isSuccessful && body != null && body.status == "success")
                Success(body.message)
            else
                Failure(
                    parseErrorResponse(
                        errorResponseBody = response.errorBody(),
                        message = body?.message.orDefaultString(response.message()),
                        code = body?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                )
        } else {
            Failure(SignException(accessTokenStatus))
        }
    }

    /**
     * Caching variant for sent requests. It loads one DEFAULT_PAGE_SIZE page with optional folder,
     * type, owner, recipient and sign-form filters into the request table and returns only the
     * page context; observeRequests reads that table.
     */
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
        val accessTokenStatus = sessionManager.fetchAccessToken()
        if (accessTokenStatus != "success") {
            return Failure(
                SignException(
                    message = accessTokenStatus,
                )
            )
        }
        val apiResult = NetworkProvider.getZSRestService().fetchRequestList(
            data = sessionManager.encodeUrlParams(RequestQueryParams.getQueryParams(rowCount = DEFAULT_PAGE_SIZE, startIndex = startIndex, folderName = folderName, typeName = typeName, ownerEmail = ownerEmail, recipientEmail = recipientEmail, signForm = signFormName)),
            requestStatus = requestStatus,
            orgId = getCurrentOrgId(),
        )
        // Cached requests are cleared once the fetch has returned, whatever its outcome
        if(isDbDeletionNeeded){
            // Runs before the reply is checked, so with isDbDeletionNeeded true a failed call
            // leaves the request table without request data.
            database.requestDao().deleteRequestsData()
        }
        if(apiResult.isSuccessful && apiResult.body()?.status == "success"){
            apiResult.body()?.let {
                // Upsert adds this page to the rows kept, so with isDbDeletionNeeded false the
                // pages build up in the table.
                database.requestDao().upsertRequestsData(it.asDatabaseDataModel())
                return Success(
                    data = it.asDomainPageContext(),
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


    /**
     * Loads all organizations of the account, replaces the stored portals for the current user
     * with them, and returns the list.
     */
    suspend fun getOrganizations(): ZSResponse<List<DomainOrganization>> {
        val accessTokenStatus = sessionManager.fetchAccessToken()
        if (accessTokenStatus != "success") {
            return Failure(
                SignException(accessTokenStatus)
            )
        }
        // No org id is sent, since this call lists the organizations themselves.
        val apiResult = NetworkProvider.getZSRestService().getOrganizations()
        if(apiResult.isSuccessful && apiResult.body()?.status == "success"){
            apiResult.body()?.let {
                val allDomainOrganizations = it.asDomainModel()
                // The portals are replaced before the Success is built, so a caller that reads
                // getOrganizationPortals afterwards sees the new list.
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

    /**
     * Marks one sign id of a stored my-request as SIGNED and writes the request to both the plain
     * and the dashboard my-request tables. Nothing happens when the request or the sign id is not
     * found.
     */
    fun markSignedInRequest(myRequestId: String, signId: String) {
        val myRequest = database.myRequestDao().loadMyRequestById(myRequestId)
        myRequest?.let {mMyRequest->
            val signIds = mMyRequest.signIds
            // indexOfLast picks the last match, so when a sign id appears twice, only its final
            // entry is marked.
            val indexToUpdate = signIds.indexOfLast { it.signId == signId }
            if (indexToUpdate != -1) {
                signIds[indexToUpdate].myHostSignStatus = Status.SIGNED.status
                // The sign id list is converted and set back on the request before the dashboard
                // copy is built, so both tables get the new status.
                val newSignId = signIds.asDatabaseModel()
                mMyRequest.signIds = newSignId
                val myDashboardRequest =
                    mMyRequest.asDashboardDatabaseModel(getCurrentZuid(), getCurrentOrgId())
                database.myRequestDao().upsertMyRequest(mMyRequest)
                database.dashboardMyRequestDao().upsertMyRequest(myDashboardRequest)
            }
        }
    }

    /**
     * Reads pending documents from the dashboard my-request table for the current user and org at
     * once, with an empty org id when none is set.
     */
    fun getPendingDocuments(): List<DomainMyRequest> {
        return database.dashboardMyRequestDao()
            .loadPendingDocuments(getCurrentZuid(), getCurrentOrgId().orEmpty())
            .asDomainMyRequestModel()
    }

    /**
     * Asks the server to mail a received document. A null id or org id is sent as an empty string,
     * and the Success holds the server message as its data only.
     */
    suspend fun receiveMailedDocument(myRequestId: String?): ZSResponse<String> {
        val accessTokenStatus = sessionManager.fetchAccessToken()
        if (accessTokenStatus != "success") {
            // The token failure goes through toError, so it becomes the no-network text and code
            // 1001 when the device is offline.
            return Failure(
                toError(SignException(accessTokenStatus))
            )
        }
        val apiResult = NetworkProvider.getZSRestService().mailReceivedDocument(myRequestId.orEmpty(), getCurrentOrgId().orEmpty())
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

    /**
     * Records the offline status and signed time of a my-request in whichever table holds it, then
     * copies the updated row into the other table so both agree.
     */
    fun updateOfflineSignedStatus(
        myRequestId: String,
        offlineStatus: String,
        offlineSignedTime: Long
    ) {
        val currentZuid = getCurrentZuid()
        val currentUserOrgId = getCurrentOrgId()
        // With no row in the plain my-request table, the dashboard row is updated and used as the
        // source; otherwise the plain row is.
        if (isMissingMyRequest(myRequestId)) {
            database.dashboardMyRequestDao()
                .updateOfflineSignedTime(myRequestId, offlineStatus, offlineSignedTime)
            // If the dashboard row cannot be loaded either, the request table is left unchanged.
            database.dashboardMyRequestDao().getMyRequest(myRequestId)?.asDatabaseModel(
                currentZUID = currentZuid,
                currentOrgId = currentUserOrgId
            )?.let(database.myRequestDao()::upsertMyRequest)
        } else {
            // The plain row is updated first and reloaded, so the dashboard copy is built from
            // what was actually stored.
            database.myRequestDao().updateOfflineSignedTime(myRequestId, offlineStatus, offlineSignedTime)
            val finalSignId = database.myRequestDao()
                .loadMyRequestById(myRequestId)?.asDashboardDatabaseModel(currentZuid, currentUserOrgId)

            // If the plain row cannot be reloaded, the dashboard table is left as it was.
            finalSignId?.let(database.dashboardMyRequestDao()::upsertMyRequest)
        }
    }

    /**
     * Flags a request for correction on the server and returns the server message as data and
     * message. Nothing cached changes.
     */
    suspend fun markDocumentForCorrection(
        requestId: String
    ): ZSResponse<String> {
        val authResponse = sessionManager.fetchAccessToken()
        return if (authResponse == "success") {
            val response = NetworkProvider.getZSRestService().markDocumentForCorrection(
                requestId = requestId, orgId = getCurrentOrgId()
            )
            if (response.isSuccessful && response.body()?.status == "success") {
                val markCorrectionResponse = response.body()
                if (markCorrectionResponse != null) {
                    return Success(
                        markCorrectionResponse.message, message = markCorrectionResponse.message
                    )
                } else {
                    val failureResponse =
                        parseErrorResponse(
                            errorResponseBody = response.errorBody(),
                            message = response.body()?.message.orDefaultString(response.message()),
                            code = response.body()?.errorCode.orDefaultInt(response.code()),
                            urlString = response.raw().request.url.toString()
                        )
                    return Failure(failureResponse)
                }
            } else {
                val failureResponse =
                    parseErrorResponse(
                        errorResponseBody = response.errorBody(),
                        message = response.body()?.message.orDefaultString(response.message()),
                        code = response.body()?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                return Failure(failureResponse)
            }

        } else {
            Failure(SignException(authResponse))
        }

    }

    /**
     * Replaces oldSignId with newSignId on a stored my-request, in its main sign id and in every
     * matching entry of its sign id list, then saves it. When the plain table has no row, only the
     * dashboard row is changed.
     */
    fun replaceSignIdInRequests(myRequestId: String, oldSignId: String?, newSignId: String) {

        val zuid = getCurrentZuid()
        val orgId = getCurrentOrgId()

        val databaseMyRequestModel = database.myRequestDao().loadMyRequestById(myRequestId)
        if (databaseMyRequestModel != null) {
            // A null oldSignId matches only fields that are themselves null.
            if (databaseMyRequestModel.signId == oldSignId) {
                databaseMyRequestModel.signId = newSignId
            }

            val signIds = databaseMyRequestModel.signIds
            for (signId in signIds) {
                if (signId.signId == oldSignId) {
                    signId.signId = newSignId
                }
            }

            // The dashboard copy is rebuilt from the updated plain row, so both tables get the new
            // id.
            database.myRequestDao().upsertMyRequest(databaseMyRequestModel)
            database.dashboardMyRequestDao().upsertMyRequest(
                databaseMyRequestModel.asDashboardDatabaseModel(
                    zuid,
                    orgId
                )
            )
        } else {
            // runCatching turns any exception from the dashboard lookup into null, and then
            // nothing is written.
            val dashboardMyRequestModel = runCatching {
                database.dashboardMyRequestDao().getMyRequest(myRequestId)
            }.getOrNull()
            if (dashboardMyRequestModel != null) {
                if (dashboardMyRequestModel.signId == oldSignId) {
                    dashboardMyRequestModel.signId = newSignId
                }

                val signIds = dashboardMyRequestModel.signIds
                for (signId in signIds) {
                    if (signId.signId == oldSignId) {
                        signId.signId = newSignId
                    }
                }
                // In this branch only the dashboard table is written, since the plain table has no
                // row to update.
                database.dashboardMyRequestDao().upsertMyRequest(dashboardMyRequestModel)
            }
        }
    }

    /**
     * Maps each organization to a portal row tagged with userId, copying the fields one for one.
     * getOrganizationPortals and getOrganizationsLiveData filter on that userId.
     */
    fun List<DomainOrganization>.toPortalModels(userId: String?): List<DatabaseOrganizationPortal> {
        return map {
            DatabaseOrganizationPortal(
                userTableId = userId,
                isAdmin = it.isAdmin,
                createdTime = it.createdTime,
                orgId = it.orgId,
                licenseType = it.licenseType,
                orgName = it.orgName,
                isDefault = it.isDefault,
                planId = it.planId,
                planName = it.planName
            )
        }
    }

    /**
     * Caching variant for sign forms. It stores one DEFAULT_PAGE_SIZE page in the sign forms table
     * and returns a wrapper with the message and page context; failures are thrown as
     * SignException, and isDbDeletionNeeded defaults to true.
     */
    suspend fun fetchSignForms(startIndex: Int, status: String, isDbDeletionNeeded: Boolean = true): ZSResponseWrapper? {
        try {
            val authResponse = sessionManager.fetchAccessToken()
            if (authResponse == "success") {
                val params =
                    ListQueryParams.getQueryParams(rowCount = DEFAULT_PAGE_SIZE, startIndex = startIndex)
                val networkResponse = NetworkProvider.getZSRestService()
                    .fetchSignFormsList(
                        data = sessionManager.encodeUrlParams(params),
                        status = status,
                        orgId = getCurrentOrgId()
                    )
                //Delete data from database
                if (isDbDeletionNeeded)
                    // Deletion happens after the call returns but before its status is checked, so
                    // a failed load with deletion on leaves the sign forms table empty.
                    database.signFormsDao().delete()

                if (networkResponse.isSuccessful && networkResponse.body()?.status == "success") {
                    val response = networkResponse.body() ?: return null
                    val databaseModel = response.asDatabaseModel()
                    // Upsert then adds the page to the table, so pages fetched with deletion off
                    // build up in it.
                    database.signFormsDao().upsert(databaseModel)
                    return createPayload(response.message, response.asDomainPageContext())
                } else {
                    val failureResponse =
                        parseErrorResponse(
                            errorResponseBody = networkResponse.errorBody(),
                            message = networkResponse.body()?.message.orDefaultString(networkResponse.message()),
                            code = networkResponse.body()?.errorCode.orDefaultInt(networkResponse.code()),
                            urlString = networkResponse.raw().request.url.toString()
                        )
                    // The thrown failure is caught below and passed through toError, which keeps
                    // its code and logout flag.
                    throw failureResponse
                }

            } else {
                throw toError(SignException(authResponse))
            }
        } catch (exception: SignException) {
            throw toError(exception)
        }
    }

    /**
     * Deletes a template permanently on the server and then its cached row. The flow matches
     * restoreTemplate.
     */
    suspend fun permanentlyDeleteTemplate(
        templateId: String
    ): ZSResponse<String> {
        val authResponse = sessionManager.fetchAccessToken()
        return if (authResponse == "success") {
            val response = NetworkProvider.getZSRestService().permanentlyDeleteTemplate(
                templateId = templateId, orgId = getCurrentOrgId()
            )
            if (response.isSuccessful && response.body()?.status == "success") {
                val deleteResponse = response.body()
                if (deleteResponse != null) {
                    database.templatesDao().deleteTemplate(templateId)
                    return Success(
                        deleteResponse.message

                    )
                } else {
                    val failureResponse =
                        parseErrorResponse(
                            errorResponseBody = response.errorBody(),
                            message = response.body()?.message.orDefaultString(response.message()),
                            code = response.body()?.errorCode.orDefaultInt(response.code()),
                            urlString = response.raw().request.url.toString()
                        )
                    return Failure(failureResponse)
                }
            } else {
                val failureResponse =
                    parseErrorResponse(
                        errorResponseBody = response.errorBody(),
                        message = response.body()?.message.orDefaultString(response.message()),
                        code = response.body()?.errorCode.orDefaultInt(response.code()),
                        urlString = response.raw().request.url.toString()
                    )
                return Failure(failureResponse)
            }

        } else {
            Failure(SignException(authResponse))
        }

    }

    fun isHideScreen(): Boolean {
        return preferences.isHideScreen
    }


    /**
     * Observes the plain request table that the caching getRequestList, getRequestDetails,
     * cloneRequest and resetRequest write, mapping rows with asDomainRequestDataModel.
     */
    fun observeRequests(): LiveData<List<DomainRequest>> {


        return database.requestDao().loadAllData().map {
            it.asDomainRequestDataModel()
        }
    }


    /**
     * Sends feedback through executeNetworkCall, so the token check and the error parsing happen
     * there. The Success holds the server message taken by toMessageErrorPair.
     */
    suspend fun submitDocument(
        subject: String,
        content: String,
        attachments: List<MultipartBody.Part>,

        ): ZSResponse<String> {
        // Subject and content travel in the data part, next to the attachment parts.
        return executeNetworkCall(
            networkCall = {
                postFeedbackRequest(subject, content, attachments)
            },
            responseConverter = {
                it.toMessageErrorPair()
            }
        )
    }

    fun isScrollToNextFieldEnabled(): Boolean {
        return preferences.isScrollToNextFieldEnabled
    }

    /**
     * Fetches one request's full details and upserts them into the plain request table before
     * returning, so getRequestLiveData observers receive the same data.
     */
    suspend fun getRequestDetails(requestId: String): ZSResponse<DomainRequest> {
        val accessToken = sessionManager.fetchAccessToken()

        if (accessToken != "success") {
            return Failure(SignException(accessToken))
        }

        val result =
            NetworkProvider.getZSRestService().getRequestDetails(requestId, getCurrentOrgId())
        // A null body after a success status falls back to the parsed failure through the elvis
        // below.
        return if (result.isSuccessful && result.body()?.status == "success") {
            val requestResponse = result.body()?.let {
                // Save the request to the database and return
                database.requestDao().upsertRequestData(it.asDatabaseDataModel())
                Success(it.asDomainModel(), message = it.message)
            }
            requestResponse
                ?: Failure(
                    parseErrorResponse(
                        result.errorBody(),
                        result.body()?.message.orDefaultString(result.message()),
                        result.body()?.errorCode.orDefaultInt(result.code()),
                        result.raw().request.url.toString()
                    )
                )
        } else {
            Failure(
                parseErrorResponse(
                    result.errorBody(),
                    result.body()?.message.orDefaultString(result.message()),
                    result.body()?.errorCode.orDefaultInt(result.code()),
                    result.raw().request.url.toString()
                )
            )
        }
    }


    /**
     * Recalls a request with a reason through the recall endpoint. Unlike recallRequest(requestId,
     * recallInProgress), it leaves the stored request row in place.
     */
    suspend fun recallRequest(
        requestId: String,
        reason: String
    ): ZSResponse<String> {
        val accessToken = sessionManager.fetchAccessToken()

        if (accessToken != "success") {
            return Failure(
                SignException(accessToken)
            )
        }

        val result =
            NetworkProvider.getZSRestService().recallRequest(requestId, reason, getCurrentOrgId())
        return if (result.isSuccessful && result.body()?.status == "success") {
            val recallRequestResponse = result.body()?.let {
                val message = it.message
                Success(message, message = message)
            }
            recallRequestResponse ?: Failure(
                parseErrorResponse(
                    result.errorBody(),
                    result.body()?.message.orDefaultString(result.message()),
                    result.body()?.errorCode.orDefaultInt(result.code()),
                    result.raw().request.url.toString()
                )
            )
        } else {
            Failure(
                parseErrorResponse(
                    result.errorBody(),
                    result.body()?.message.orDefaultString(result.message()),
                    result.body()?.errorCode.orDefaultInt(result.code()),
                    result.raw().request.url.toString()
                )
            )
        }
    }

    /**
     * Fetches a template's details and rejects any template whose actions or document fields
     * include formula or visibility fields, using a SignException with code 25. That exception and
     * any other error are caught and returned through toError.
     */
    suspend fun getTemplateDetails(templateId: String): ZSResponse<DomainTemplateDetails> {
        val accessToken = sessionManager.fetchAccessToken()
        if (accessToken != "success") {
            return Failure(SignException(accessToken))
        }
        try {
            val result = NetworkProvider.getZSRestService().fetchTemplateDetails(templateId, getCurrentOrgId())
            return if (result.isSuccessful && result.body()?.status == "success") {
                result.body()?.let { response ->
                    val details = response.asDomainModel()
                    // Throwing inside let sends control to the catch below, where toError keeps
                    // code 25 and the resource message unless the device is offline.
                    if (hasFormulaOrVisibilityField(details.actions) || hasFormulaOrVisibilityField(details.documentFields)) {
                        throw SignException(
                            errorMessage = sessionManager.getString(IntResourceIds.templateFieldsNotSupported),
                            errorCode = 25
                        )
                    }
                    // normalizeMessage is applied to the server message only on this success path.
                    Success(details, message = response.message.normalizeMessage())
                }
                    ?: Failure(
                        parseErrorResponse(
                            result.errorBody(),
                            result.body()?.message.orDefaultString(result.message()),
                            result.body()?.errorCode.orDefaultInt(result.code()),
                            result.raw().request.url.toString()
                        )
                    )
            } else {
                Failure(
                    parseErrorResponse(
                        result.errorBody(),
                        result.body()?.message.orDefaultString(result.message()),
                        result.body()?.errorCode.orDefaultInt(result.code()),
                        result.raw().request.url.toString()
                    )
                )
            }
        } catch (e: Exception) {
            // An Exception that is not a SignException, such as IOException, gets a connection or
            // timeout message from toError instead of its own text.
            return Failure(toError(e))
        }
    }

    /**
     * Fetches one version of a request on the IO dispatcher and returns the message and the mapped
     * version in a wrapper. Failures are thrown as SignException after toError.
     */
    suspend fun fetchVersionDetail(requestId: String, versionId: String): ZSResponseWrapper? = withContext(
        Dispatchers.IO) {
        try {
            val accessToken = sessionManager.fetchAccessToken()
            if (accessToken != "success") {
                throw toError(SignException(accessToken))
            }
            val response = NetworkProvider.getZSRestService().fetchSpecificVersionDetail(requestId, versionId, getCurrentOrgId())
            if (response.isSuccessful && response.body()?.status == "success") {
                // A null body makes this return null, so success can yield a null wrapper.
                return@withContext response.body()?.let {
                    createPayload(it.message, it.asDomainModel())
                }
            } else {
                throw parseErrorResponse(
                    response.errorBody(),
                    response.body()?.message.orDefaultString(response.message()),
                    response.body()?.errorCode.orDefaultInt(response.code()),
                    response.raw().request.url.toString()
                )
            }
        } catch (e: SignException) {
            throw toError(e)
        }
    }

    
    /**
     * Converter for executeNetworkCall. It pairs the mapped request with the body's error code.
     */
    private fun toDomainRequestPair(response: NetworkRequestResponse): Pair<DomainRequest, Int> =
        Pair(response.asDomainModel(), response.errorCode)

    /**
     * Converter that yields the server message as the result data, paired with the error code.
     */
    private fun ZSNetworkApiResponse.toMessageErrorPair(): Pair<String, Int> = Pair(message, errorCode)

    /**
     * Shared flow for the newer calls: a token check, then the given call, then conversion of a
     * successful body. Any other outcome becomes one parsed Failure, and the Success holds only
     * the converted data with no message.
     */
    private suspend fun <T, R: ZSNetworkApiResponse> executeNetworkCall(
        networkCall: suspend () -> Response<R>,
        responseConverter: (R) -> Pair<T, Int>
    ): ZSResponse<T> {

            val tokenStatus = sessionManager.fetchAccessToken()
            if (tokenStatus != "success") {
                return Failure(toError(SignException(tokenStatus)))
            }

            // networkCall runs after the token check, so a lambda that reads getCurrentOrgId sees
            // the value current at call time.
            val response = networkCall()
            val responseBody = response.body()


            if (response.isSuccessful && response.body()?.status == "success") {
                val data = response.body()
                if (data != null) {
                    // The converter's second value is taken out but not used in the Success that
                    // follows.
                    val (domainData, responseCode) = responseConverter(data)
                    return Success(data = domainData)
                }
            }

            // Process error response
            val errorBody = response.errorBody()
            // The message and code fall back to the HTTP status text and code when the body lacks
            // them; the body may be null here.
            val errorMessage = responseBody?.message.orDefaultString(response.message())
            val errorCode = responseBody?.errorCode.orDefaultInt(response.code())
            val errorException = parseErrorResponse(
                errorBody,
                errorMessage,
                errorCode,
                response.raw().request.url.toString()
            )

            return Failure(errorException)
    }


    /**
     * Bundles a message with any mapped data for the methods that return ZSResponseWrapper and
     * throw on failure.
     */
    private fun createPayload(message: String, data: Any?): ZSResponseWrapper {
        return ZSResponseWrapper(message = message, data = data)
    }

    /**
     * Turns any exception into a SignException for display. Network exceptions get localized
     * connection or timeout text, a SignException keeps its code and flags, and anything else
     * keeps its own message but is not shown as a toast. The code stays -1 unless taken from a
     * SignException or forced to 1001 when offline.
     */
    private fun toError(e: Exception): SignException {
        var errorMessage: String? = null
        var errorCode: Int = -1
        var showAsToast: Boolean = true
        var haveToLogout: Boolean = false

        // SSLException and SocketTimeoutException both extend IOException, and when takes the
        // first matching branch, so they must stay above the IOException branch to keep their own
        // handling.
        when (e) {
            is SSLException -> {
                errorMessage = sessionManager.getString(ResIdsPrimary.connectionError)

            }
            is SocketTimeoutException -> {
                errorMessage = sessionManager.getString(ResIdsPrimary.timeoutError)

            }
            is IOException -> {
                errorMessage = sessionManager.getString(ResIdsPrimary.connectionError)
            }
            is SignException -> {
                errorCode = e.errorCode
                haveToLogout = e.haveToLogout
                errorMessage = e.message
                showAsToast = e.showAsToast
            }
            else -> {
                // The localized message may be null; showAsToast false keeps such errors out of
                // toasts.
                errorMessage = e.localizedMessage
                showAsToast = false
            }
        }

        // This check runs last, so it overrides whatever the branches above chose. An offline
        // SocketTimeoutException, for example, ends with the no-network text and code 1001.
        if (!isNetworkConnected()) {
            errorMessage = sessionManager.getString(IntResourceIds.noNetworkError)
            errorCode = 1001
        }

        // haveToLogout is true only when the input was a SignException that already carried it.
        return SignException(errorMessage,errorCode = errorCode,showAsToast = showAsToast,haveToLogout = haveToLogout)
    }

    /**
     * Builds the SignException for a failed reply. It starts from the caller's message and code,
     * replaces them with the JSON error body's code and message when present, sets the logout flag
     * or clears the current org id for certain codes, forces the offline values, and reports the
     * result through sessionManager.
     */
    private fun parseErrorResponse(errorResponseBody: ResponseBody?, message: String?, code: Int, urlString: String): SignException {
        var errorMessage = message
        var errorCode = code

        // Parse error response body
        if (errorResponseBody != null) {
            // contentType() may be null; its toString then gives "null", which fails the check.
            // Only a content type whose text contains exactly application/json;charset=UTF-8, with
            // no space and in this letter case, is parsed.
            if (errorResponseBody.contentType().toString().nullToEmpty().contains("application/json;charset=UTF-8")) {
                // string() reads the whole body and consumes it, so this body can be read only
                // once.
                val errorResponseBodyString = errorResponseBody.string().nullToEmpty()
                // The JSONObject constructor throws JSONException when the text is not a JSON
                // object.
                val errorJson = JSONObject(errorResponseBodyString)
                // optInt and optString give 0 and an empty string when the keys are missing, so a
                // JSON body without them replaces the caller's code and message with those values.
                errorCode = errorJson.optInt("code")
                errorMessage = errorJson.optString("message")
            }
        }
        var haveToLogout = false

        // Codes 9041, 15001 and 401 set haveToLogout. 15001 also swaps in the localized logout
        // text, while the others keep their message.
        if (errorCode == 9041 || errorCode == 15001 || errorCode == 401 ) {
            if (15001 == errorCode) {
                errorMessage =
                    sessionManager.getString(IntResourceIds.logoutError)
            }
            haveToLogout = true
        }
        else if (errorCode == 3001 || errorCode == 12007){
            // Codes 3001 and 12007 clear the current org id in the user's store, so later
            // org-scoped calls send a null org id until saveUser or setCurrentOrgId sets one
            // again. ZSBaseFragment.handleErrorCode reacts to the same two codes.
            setCurrentOrgId(null)
        }

        // As in toError, the offline check runs after the body parsing, so it wins over any values
        // parsed above.
        if (!isNetworkConnected()) {
            errorMessage = sessionManager.getString(IntResourceIds.noNetworkError)
            errorCode = 1001
        }

        // Every parsed failure is reported with its request URL, offline ones included, before the
        // exception is returned.
        sessionManager.reportError(errorMessage = errorMessage, errorCode = errorCode, urlString = urlString)

        return SignException(errorMessage,errorCode = errorCode,haveToLogout = haveToLogout)
    }

    private fun saveWidgetsDocumentImages(widgetsDocumentImageList: List<DatabaseWidgetsDocumentImage>) {
        // Upserts the widget image rows built from a fresh list reply, after deleteWidgetImage has
        // run.
        database.getWidgetsDocumentImage().upsertWidgetsDocumentImageList(widgetsDocumentImageList)
    }

    /**
     * deleteAll is passed to the DAO on the IO dispatcher. countInProgressRequests uses the
     * default false, and refreshMyPendingRequests passes true.
     */
    private suspend fun deleteWidgetImage(deleteAll: Boolean = false) {
            withContext(Dispatchers.IO) {
                database.getWidgetsDocumentImage().deleteWidgetsDocumentImage(deleteAll)
            }
    }

    /**
     * Wraps one id in a JSON array string, so "r1" becomes ["r1"], for deleteRequestPermanently.
     */
    private fun toJsonArrayString(deleteId:String?): String {
        val jsonArray = JSONArray()
        jsonArray.put(deleteId)
        return jsonArray.toString()
    }

    /**
     * Returns true at once when an installation id is already stored; otherwise it fetches one and
     * stores it per user. A successful reply without a body returns null, and every other failure
     * is thrown as a SignException after toError.
     */
    private suspend fun fetchAndStoreInstallationId(): Boolean? = withContext(Dispatchers.IO) {
        try {
            if (!getFcmInstallationId().isNullOrEmpty()) return@withContext true // ID already fetched

            val token = sessionManager.fetchAccessToken()

            // The token failure is thrown inside the try, so it is passed through toError again in
            // the catch below.
            if (token != "success") throw toError(SignException(token))

            // Perform API call from ZSRestService
            val response = NetworkProvider.getZSRestService().getInstallationId()

            if (response.isSuccessful && response.body()?.status == "success") {
                response.body()?.let { responseBody ->

                    // Fetch and store Installation ID
                    val installationId = responseBody.deviceSpecs?.installationId
                    // The value is stored through nullToEmpty. When getFcmInstallationId then
                    // reads it as null or empty, the next call fetches again.
                    setFcmInstallationId(installationId.nullToEmpty())

                    return@withContext true
                }
                return@withContext null
            }

            // Process error response
            val errorBody = response.errorBody()
            val responseBody = response.body()

            val errorMessage = responseBody?.message.orDefaultString(response.message())
            val errorCode = responseBody?.errorCode.orDefaultInt(response.code())
            // The parsed error is thrown rather than returned, so registerForPush receives it as
            // an exception.
            val errorException = parseErrorResponse(
                errorBody,
                errorMessage,
                errorCode,
                response.raw().request.url.toString()
            )

            throw errorException
        } catch (e: SignException) {
            throw toError(e)
        }
    }

    /**
     * Loads a server image into the view with an Authorization header formatted from a string
     * resource and the current token. The URL is the service URL followed by imageUrl, plus an
     * org_id query when isOrgIdNeeded is true.
     */
    private fun loadImageWithAuth(
        imageUrl: String,
        imageView: ImageView,
        context: Context,
        imageListener: ImageRequest.Listener?,
        isOrgIdNeeded:Boolean
    ) {
        // For example, imageUrl "/images/5" with org id "7" gives "/images/5?org_id=7", before the
        // service URL is put in front.
        var url: String? = if(isOrgIdNeeded) imageUrl + "?org_id=${getCurrentOrgId()}" else imageUrl
        // The service URL comes from the application's repository instance and is joined as plain
        // text; no slash is added or removed.
        url = ZSApplication.instance.repository.getServiceUrl().plus(url)

        val request = ImageRequest.Builder(context)
            .data(url)
            .addHeader("Authorization", java.lang.String.format(AppUtils.getInstance().getString(ResIdsPrimary.authorizationHeaderFormat), AppUtils.getInstance().getToken()))
            .target(imageView)
            .listener(imageListener)
            .build()

        // Uses the network provider's image loader, while the offline path uses Coil's default
        // loader for the view's context.
        NetworkProvider.getImageLoader().enqueue(request)
    }

    /**
     * Offline path: loads the given bitmap into the view with a crossfade through Coil's default
     * image loader. A null bitmap is passed to the request as it is.
     */
    private fun loadBitmapIntoImageView(imageView: ImageView, imageListener: ImageRequest.Listener?, bitmap: Bitmap?) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
            .data(bitmap)
            .target(imageView)
            .crossfade(true)
            .listener(imageListener)

        imageLoader.enqueue(requestBuilder.build())
    }

    /** Returns the active organization identifier for the current account. */
    fun getActiveOrgId(): String? =
        sessionManager.getUserPreferences(getCurrentZuid()).currentOrgId

    /**
     * Returns the same value as getActiveOrgId: both read currentOrgId from the current user's
     * store.
     */
    fun getCurrentOrgId(): String? =
        sessionManager.getUserPreferences(getCurrentZuid()).currentOrgId

    /**
     * saveUser writes this same field through the store, and parseErrorResponse sets it to null on
     * codes 3001 and 12007.
     */
    fun setCurrentOrgId(currentOrgId: String?) {
        sessionManager.getUserPreferences(getCurrentZuid()).currentOrgId = currentOrgId
    }

    /**
     * Looks up the name of the active org; orDefault supplies the id when none is set, and a
     * missing name gives an empty string.
     */
    fun getActiveOrganizationName(): String =
        database.getOrganizationPortalDao().getCurrentOrganizationName(getActiveOrgId().orDefault()).orEmpty()

    /**
     * Same lookup as getActiveOrganizationName, through the same active org id.
     */
    fun getCurrentOrganizationName(): String =
        database.getOrganizationPortalDao().getCurrentOrganizationName(getActiveOrgId().orDefault()).orEmpty()

    fun setCurrentZuid(zuid :String) {
        // The current user id selects the per-user store that every
        // getUserPreferences(getCurrentZuid()) call here reads and writes, so it must be set
        // before those calls.
        preferences.currentZUID = zuid
    }
    fun getCurrentZuid() : String{
        return preferences.currentZUID
    }

    /**
     * Fetches the request counts under the active org id and returns them without caching.
     */
    suspend fun getRequestCount(): ZSResponse<RequestCount?> {
        val result = sessionManager.fetchAccessToken()
        if(result != "success"){
            // The token failure goes through toError, so offline it reports the no-network text
            // and code 1001.
            return Failure(toError(SignException(result)))
        }
        val response = NetworkProvider.getZSRestService().getCount(getActiveOrgId())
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

    /**
     * Reads the tweets stored by fetchAndStoreTweets, with no network call.
     */
    suspend fun getTweets(): List<DomainTweet> = database.tweetsDao().getTweets().asDomainModel()

    /** Uses the zuId-scoped endpoint when a zuId is given, the plain one otherwise. */
    suspend fun getVerificationType(
        signId: String?,
        zuId: String?,
        isFromSMS: Boolean,
        encRandomId: String?,
        isSearchable: Boolean?
    ): ZSResponse<DomainVerification> {
        // A null signId is sent as an empty string in both variants; encRandomId and isSearchable
        // are passed as they are.
        val response = if (!zuId.isNullOrEmpty()) {
            NetworkProvider.getGuestApiService().getVerificationType(signId.orEmpty(), zuId, isFromSMS, encRandomId, isSearchable)
        } else {
            NetworkProvider.getGuestApiService().getVerificationType(signId.orEmpty(), isFromSMS, encRandomId, isSearchable)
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
        // The rows are converted before the delete, so an exception during conversion leaves the
        // stored portals untouched.
        val list = domainOrganizations.toPortalModels(userId)
        database.getOrganizationPortalDao().delete()
        database.getOrganizationPortalDao().insert(list)
    }

    fun setCountWidgetExist(isActive :Boolean){
        // Shared preference flag that isCountWidgetExist reads.
        preferences.isCountWidgetExist = isActive
    }
    fun setAppPauseTime(appPauseTime :Long){
        preferences.appPauseTime = appPauseTime
    }
    fun setAppThemeMode(appTheme: AppPreferences.AppTheme) {
        // Stores the theme's code, which appThemeMode reads back as an AppTheme.
        preferences.setAppThemeMode(appTheme.code)
    }


    fun setAppLockPin(appLockPin : String){
        preferences.appLockPin = appLockPin
    }


    suspend fun upsertSignForm(signForm: DatabaseSignForm) {
        // Writes straight into the sign forms table without a network call; getSignFormsCount and
        // signForms read it.
        database.signFormsDao().upsert(signForm)
    }

    suspend fun upsertSignForms(signFormsList: List<DatabaseSignForm>) {
        database.signFormsDao().upsert(signFormsList)
    }

    suspend fun clearMyRequests() {
        // Runs the delete on the IO dispatcher and suspends until it finishes. This clears the
        // dashboard my-request table fully, offline rows included.
        withContext(Dispatchers.IO) {
            database.dashboardMyRequestDao().delete()
        }
    }

    suspend fun clearRequests() {
        // Suspending, IO-dispatcher delete of the dashboard request table; deleteRequests below
        // does the same delete on the caller's thread.
        withContext(Dispatchers.IO) {
            database.dashboardRequestDao().delete()
        }
    }

    fun deleteRequests() {
        database.dashboardRequestDao().delete()
    }

    /**
     * Creates a store subscription for the purchase and plan after a token check.
     * clearZSStoreRestService is called before getZSStoreRestService, here and in
     * getInAppPurchasePlan.
     */
    suspend fun subscribeNow(signPlanId: String, purchase: Purchase): ZSResponse<String> {
        val result = sessionManager.fetchAccessToken()
        if(result != "success"){
            return Failure(toError(SignException(result)))
        }
        NetworkProvider.clearZSStoreRestService()
        val params = CreateSubscriptionPostParams.getParams(signPlanId,purchase)

        val response = NetworkProvider.getZSStoreRestService().createSubscription(params)
        if(response.isSuccessful && response.body() != null){
            // The store reply reports success in result, not status, and the Success carries that
            // result string.
            if(response.body()?.result == "success"){
                return Success(response.body()?.result.orEmpty())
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
    fun clearOnlineMyRequests() {
        // Clears dashboard my-request rows through deleteOnlineData, the same partial delete
        // clearDatabase uses.
        database.dashboardMyRequestDao().deleteOnlineData()
    }

    /**
     * Removes every stored my-request, the ones kept for offline signing included, from both the
     * my-request and the dashboard tables.
     */
    fun clearOfflineRequests() {
        database.myRequestDao().delete()
        database.dashboardMyRequestDao().delete()
    }

    /** After a sign-out: the next sign-in fetches the user details again and starts unpaused. */
    fun resetSessionState() {
        preferences.isUserDetailsFetched = false
        preferences.appPauseTime = 0L
    }

    /**
     * Fetches one sign form by id and maps it with asDomainSignFormResponse. Error codes come from
     * the body's code field, as in saveSignFormDetails.
     */
    suspend fun getSignFormDetails(id: String): ZSResponse<DomainSignForm> {
        val tokenResponseStatus = sessionManager.fetchAccessToken()
        if (tokenResponseStatus == "success") {
            val httpResponse = NetworkProvider.getZSRestService().fetchSignFormDetails(
                id, getCurrentOrgId()
            )
            if (httpResponse.isSuccessful) {
                val response = httpResponse.body()
                if (response != null) {
                    if (response.status == "success") {
                        return Success(response.asDomainSignFormResponse())
                    } else {
                        return Failure(
                            parseErrorResponse(httpResponse.errorBody(), httpResponse.body()?.message
                                .orDefaultString(httpResponse.message()), httpResponse.body()?.code.orDefaultInt(httpResponse.code()), httpResponse.raw().request().url().toString()))
                    }

                } else {
                    return Failure(
                        parseErrorResponse(httpResponse.errorBody(), httpResponse.body()?.message
                            .orDefaultString(httpResponse.message()), httpResponse.body()?.code.orDefaultInt(httpResponse.code()), httpResponse.raw().request().url().toString()))
                }
            } else {
                return Failure(
                    parseErrorResponse(httpResponse.errorBody(), httpResponse.body()?.message
                        .orDefaultString(httpResponse.message()), httpResponse.body()?.code.orDefaultInt(httpResponse.code()), httpResponse.raw().request().url().toString()))
            }
        } else {
            // The token failure goes through toError, so offline it becomes the no-network text
            // and code 1001.
            return Failure(toError(SignException(tokenResponseStatus)))
        }
    }

    /**
     * Fetches the in-app purchase plan from the store service after a token check. Success is read
     * from result, not status.
     */
    suspend fun getInAppPurchasePlan(): ZSResponse<DomainInAppPurchasePlan> {
        val tokenResponseStatus = sessionManager.fetchAccessToken()
        if (tokenResponseStatus == "success") {
            NetworkProvider.clearZSStoreRestService()
            val queryParams = GetPlanQueryParams.getParams()
            val zStoreService = NetworkProvider.getZSStoreRestService()
            val httpResponse = zStoreService.getPlan(queryParams)
            if (httpResponse.isSuccessful) {
                val response = httpResponse.body()
                if (response != null) {
                    // The mapped plan is returned without a server message.
                    if (response.result == "success") {
                        return Success(response.asDomainModel())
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
            return Failure(toError(SignException(tokenResponseStatus)))
        }
    }

    fun markTrackingConsentTaken() {
        // Sets the consent flag in the shared preferences; the consent getter reads the same
        // preference.
        preferences.markZennonixTrackingConsentAsTaken()
    }

    /**
     * Same two-table logic as updateOfflineSignedStatus, but for the status alone. The dashboard
     * update gets an empty org id when none is set, while the plain-table update gets it as is.
     */
    fun updateMyRequestOfflineStatus(myRequestId: String, offlineStatus: String) {
        val zuid = getCurrentZuid()
        val orgId = getCurrentOrgId()

        if (isMissingMyRequest(myRequestId)) {
            // The update is scoped by user and org id, so a row stored under another user or org
            // is not changed.
            database.dashboardMyRequestDao().updateOfflineStatus(
                myRequestId = myRequestId,
                offlineStatus = offlineStatus,
                userId = zuid,
                orgId = orgId.orEmpty()
            )

            val updatedMyRequest = database.dashboardMyRequestDao().getMyRequest(myRequestId)
            val existingRequest = updatedMyRequest?.asDatabaseModel(
                currentZUID = zuid,
                currentOrgId = orgId
            )
            // If the row can't be read back, the request table is left untouched.
            if (existingRequest != null) {
                database.myRequestDao().upsertMyRequest(existingRequest)
            }
        } else {
            database.myRequestDao().updateOfflineStatus(
                myRequestId = myRequestId,
                offlineStatus = offlineStatus,
                userId = zuid,
                orgId = orgId
            )

            val updatedMyRequest = database.myRequestDao().loadMyRequestById(myRequestId)
            val existingRequest = updatedMyRequest?.asDashboardDatabaseModel(
                currentZUID = zuid,
                currentOrgId = orgId
            )
            // If the plain row cannot be reloaded after the update, the dashboard table keeps its
            // old copy.
            if (existingRequest != null) {
                database.dashboardMyRequestDao().upsertMyRequest(existingRequest)
            }
        }
    }

    /**
     * Paging and search variant for sign forms. It returns the mapped forms with the page context
     * and writes nothing to the database; errors here use errorCode, unlike getSignFormDetails.
     */
    suspend fun getSignFormsList(
        startIndex: Int,
        loadSize: Int,
        status: String?,
        searchQuery: Map<String, String>
    ): ZSResponse<Pair<List<DomainSignForm>, DomainPageContext>> {
        val tokenResponseStatus = sessionManager.fetchAccessToken()
        if (tokenResponseStatus == "success") {
            // The caller's loadSize, startIndex and search map build the page query, which is
            // URL-encoded before sending.
            val queryParams = ListQueryParams.getQueryParams(loadSize, startIndex, searchQuery)

            val httpResponse = NetworkProvider.getZSRestService().fetchSignFormsList(
                sessionManager.encodeUrlParams(queryParams), status, getCurrentOrgId()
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
            return Failure(toError(SignException(tokenResponseStatus)))
        }
    }

    /**
     * Observes one row of the plain request table, not the dashboard table that observeRequest
     * reads; each emission is null while the row is absent.
     */
    fun getRequestLiveData(requestId: String): LiveData<DomainRequest?> = database.requestDao().getRequestById(requestId).map {
        it?.asDomainRequestDataModel()
    }

    companion object {
        /**
         * The body status a reply must carry to count as successful. Most methods compare against
         * the literal "success" instead, which holds the same text.
         */
        private const val STATUS_SUCCESS: String = "success"
        /**
         * Templates, requests and sign forms are requested 25 per page, starting at the startIndex
         * the caller passes.
         */
        private const val DEFAULT_PAGE_SIZE: Int = 25
        const val retryLimit = 2

        @Volatile
        private var INSTANCE: RequestRepository? = null

        /**
         * Double-checked creation: the first read skips locking once an instance exists, and the
         * second read inside the lock keeps two racing callers from creating two. Later calls
         * ignore their arguments and return the first instance, whose session manager always comes
         * from AppUtils.getInstance().
         */
        fun getInstance(
            appPreferences: AppPreferences,
            database: ZSDatabaseModule
        ): RequestRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: RequestRepository(appPreferences, database, AppUtils.getInstance()).also { INSTANCE = it }
            }
    }
}
