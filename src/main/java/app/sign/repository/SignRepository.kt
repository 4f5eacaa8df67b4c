/*
 * Most network methods go through call, which switches to the IO dispatcher, asks for an access
 * token if none is held, and turns the Retrofit Response into Success or Failure; callOrThrow and
 * download throw the failure instead. The mapping lambdas run inside that IO block, so the DAO
 * writes they make (users, settings, folders, request types, received documents, attachments)
 * happen off the caller's thread and only after a successful answer. orgId, set by
 * fetchUserDetails, is passed on the organization calls that follow, and currentUser, set by the
 * same call, is read when storing profiles and offline data. Field attachments live in the
 * in-memory database and are rewritten as a whole whenever one row changes.
 */
package app.sign.repository

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.callback.ProgressListener
import app.upload2.SignApi
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.database.DatabaseRequestType
import com.zoho.sign.sdk.database.ZSSDKDatabase
import com.zoho.sign.sdk.database.ZSSDKInMemoryDatabase
import com.zoho.sign.sdk.database.toDomainRecipientExperience
import com.zoho.sign.sdk.database.toDomainSendingOptions
import com.zoho.sign.sdk.database.toDomainUserSettings
import com.zoho.sign.sdk.datastore.ZSSDKDataPreferences
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.editor.fragment.ForwardRequestModel
import com.zoho.sign.sdk.editor.model.DomainKBAAnswersModel
import com.zoho.sign.sdk.editor.model.DomainKBAPersonalDetails
import com.zoho.sign.sdk.editor.model.DomainKBAQuestions
import com.zoho.sign.sdk.network.datatransferobject.postparam.SaveFieldsDataPostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.postparam.SignDataPostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.queryparam.FetchPendingDocsPostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.queryparam.ForwardGuestDocumentQueryParamProvider
import com.zoho.sign.sdk.network.datatransferobject.queryparam.KBAPostParamDataProvider
import com.zoho.sign.sdk.network.domainmodel.DomainActionVerificationType
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import com.zoho.sign.sdk.network.domainmodel.DomainConstructField
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainSignerData
import com.zoho.sign.sdk.network.domainmodel.DomainStatelessSignature
import com.zoho.sign.sdk.network.domainmodel.DomainSubActionDetail
import com.zoho.sign.sdk.network.domainmodel.DomainVersion
import mapping.toDomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainFeatures
import com.zoho.sign.sdk.network.datatransferobject.postparam.CloudProviderDataPostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.postparam.OthersSignDataPostParamProvider
import android.content.Context
import android.net.Uri
import app.resources.IntResourceIds
import com.zoho.sign.sdk.database.toDomainAttachments
import com.zoho.sign.sdk.editor.model.DomainCheckoutOrganizations
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.network.datatransferobject.asListOfDomainCloudProvider
import com.zoho.sign.sdk.network.datatransferobject.postparam.InitiatePaymentDataPostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.postparam.SaveTemplatePostParamProvider
import com.zoho.sign.sdk.network.domainmodel.DomainAttachment
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProviderSettings
import com.zoho.sign.sdk.network.domainmodel.DomainEmudhraData
import com.zoho.sign.sdk.network.domainmodel.DomainFieldType
import com.zoho.sign.sdk.network.domainmodel.DomainInitiatePayment
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.network.domainmodel.DomainUanatacaOrInfocertOTP
import com.zoho.sign.sdk.network.domainmodel.convertToDomainAttachmentModel
import model.mapping.toDatabaseAttachment
import app.upload2.UploadProgressListener
import com.zoho.sign.sdk.database.DatabaseAttachmentModel
import com.zoho.sign.sdk.database.toDomainAttachment
import com.zoho.sign.sdk.database.toDomainAttachmentModels
import com.zoho.sign.sdk.editor.model.DomainAttachmentModel
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.network.datatransferobject.NetworkAttachmentListResponse
import com.zoho.sign.sdk.network.datatransferobject.convertToDomainAttachmentModel
import com.zoho.sign.sdk.database.toDomainRequestTypes
import com.zoho.sign.sdk.database.toDomainFolders
import com.zoho.sign.sdk.network.datatransferobject.queryparam.FrequentContactsQueryParamProvider
import com.zoho.sign.sdk.network.datatransferobject.queryparam.MailDocumentQueryParamProvider
import com.zoho.sign.sdk.network.datatransferobject.queryparam.SearchQueryParamProvider
import com.zoho.sign.sdk.network.datatransferobject.queryparam.UserContactsQueryParamProvider
import com.zoho.sign.sdk.network.datatransferobject.queryparam.asDomainModel
import com.zoho.sign.sdk.network.domainmodel.DomainAccountDetails
import com.zoho.sign.sdk.network.domainmodel.DomainAskZiaResponse
import com.zoho.sign.sdk.network.domainmodel.DomainCreateAccountDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRecentColors
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.network.domainmodel.DomainZiaHighlightResponse
import com.zoho.sign.sdk.network.domainmodel.DomainZiaSummarizeResponse
import mapping.toDomainRecentColors
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkProvider
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.ZSSDKNetworkResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignSDKApiResponse
import com.zoho.sign.sdk.network.datatransferobject.asDatabaseModel
import com.zoho.sign.sdk.network.datatransferobject.asDomainModel
import com.zoho.sign.sdk.network.datatransferobject.asDomainPageContext
import com.zoho.sign.sdk.network.datatransferobject.asDomainUploadModel
import com.zoho.sign.sdk.network.datatransferobject.postparam.CreateOrUpdateOthersSignRequestPostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.postparam.AddFolderPostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.postparam.AddRequestTypePostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.postparam.CreateOrUpdateTemplatePostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.postparam.CreateSelfSignRequestPostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.postparam.ProfileDataPostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.putparam.NetworkRecipientExperiencePutParamProvider
import com.zoho.sign.sdk.network.datatransferobject.putparam.NetworkSendingOptionsPutParamProvider
import com.zoho.sign.sdk.network.datatransferobject.queryparam.FoldersQueryParamProvider
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientExperience
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserProfile
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import com.zoho.sign.sdk.network.domainmodel.ZSSDKDomainPageContext
import com.zoho.sign.sdk.profile.entity.DatabaseUser
import com.zoho.sign.sdk.util.JsonUtil
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The SDK's data layer: it calls [SignApi], keeps what the screens observe in the SDK database and
 * reads its settings from [ZSSDKDataPreferences]. Every call that fails on the network comes back
 * as a [Failure] holding a ZSSDKFailureException, or is thrown as one where the caller catches it.
 */
class SignRepository private constructor(
    private val database: ZSSDKDatabase,
    private val inMemoryDatabase: ZSSDKInMemoryDatabase,
    private val preferences: ZSSDKDataPreferences,
    private val signSdkUtil: SignSdkUtil
) {

    /**
     * One repository is shared process-wide; it is reached only through getInstance, since the
     * constructor is private.
     */
    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without taking the lock.
         */
        @Volatile
        private var instance: SignRepository? = null

        /**
         * Double-checked creation: the unlocked read is the fast path, and the second read inside
         * synchronized stops two threads that both saw null from building two repositories.
         * Arguments given after the first call are ignored, since the existing instance is
         * returned as it is.
         */
        internal fun getInstance(
            database: ZSSDKDatabase,
            inMemoryDatabase: ZSSDKInMemoryDatabase,
            preferences: ZSSDKDataPreferences,
            signSdkUtil: SignSdkUtil
        ): SignRepository = instance ?: synchronized(this) {
            instance ?: SignRepository(database, inMemoryDatabase, preferences, signSdkUtil)
                .also { instance = it }
        }
    }

    /**
     * Each DAO getter asks the database again on every use rather than keeping the DAO; users go
     * through getDocumentDao, settings through getFieldDao, request types through getRecipientDao
     * and folders through getSettingsDao.
     */
    private val userDao get() = database.getDocumentDao()
    private val userSettingsDao get() = database.getFieldDao()
    private val requestTypeDao get() = database.getRecipientDao()
    private val requestFolderDao get() = database.getSettingsDao()

    /**
     * Both services are read through getters, so each call takes whatever service NetworkProvider
     * hands out at that moment rather than one kept here.
     */
    private val signApi: SignApi get() = NetworkProvider.getSignApiService()
    /**
     * guestApi serves the signer-side calls below; none of them pass orgId.
     */
    private val guestApi: SignApi get() = NetworkProvider.getGuestApiService()

    /** The organization the last fetchUserDetails asked for; later calls are made for it. */
    private var orgId: String? = null

    // Java callers read it through getCurrentUser() below.
    var currentUser: DomainUser? = null
        /**
         * Kotlin would give the property a JVM getter named getCurrentUser, which clashes with the
         * fun getCurrentUser() below; JvmName moves the property's getter to currentUserValue so
         * both can exist.
         */
        @JvmName("currentUserValue") get
        /**
         * Only fetchUserDetails writes it, on success; a failed fetch leaves the previous user in
         * place.
         */
        private set
    /**
     * Backs observeCurrentUser and getCurrentUserLiveData, which hand out this same object; it
     * gets a value only after a successful fetchUserDetails, so observers registered before that
     * see nothing yet.
     */
    private val currentUserLiveData = MutableLiveData<DomainUser>()

    /**
     * Held in this object only; it is not written to preferences, so it goes when the process
     * ends.
     */
    var randomId: String? = null
        private set

    /**
     * A fixed 1, returned by the getter on each read; nothing stored changes it.
     */
    val repositoryVersion: Int get() = 1

    // Settings kept in the SDK preferences

    fun getScopeName(): String = preferences.getScopeName()

    /**
     * The scope name read by getScopeName is the one stored here; every alias below follows it.
     */
    fun setScopeName(scopeName: String) = preferences.setScopeName(scopeName)

    /** The scope name says which app embeds the SDK; the screens compare it under these names. */
    fun getAppIdentifier(): String = getScopeName()

    /**
     * getAppIdentifier, getSdkType, getDeliveryMode, product and getClientName all return
     * getScopeName(), so they always agree; changing one means changing the scope name for all of
     * them.
     */
    fun getSdkType(): String = getScopeName()

    fun getDeliveryMode(): String = getScopeName()

    val product: String get() = getScopeName()

    /**
     * The sign service URL and the guest one are kept apart in preferences; an empty guest URL
     * falls back to this one.
     */
    fun getServiceUrl(): String = preferences.getServiceUrl()

    fun setServiceUrl(serviceUrl: String) = preferences.setServiceUrl(serviceUrl)

    fun setGuestServiceUrl(guestServiceUrl: String) = preferences.setGuestServiceUrl(guestServiceUrl)

    /**
     * What the reset leaves is decided by ZSSDKDataPreferences; the base URL getters below read
     * whatever remains.
     */
    fun resetServiceUrl() = preferences.resetServiceUrl()

    /**
     * trimEnd drops every trailing slash, so "svc/" and "svc//" both become "svc"; getSignBaseUrl
     * then adds exactly one back.
     */
    fun getBaseUrl(): String = getServiceUrl().trimEnd('/')

    /**
     * ifEmpty means only an empty stored guest URL falls back to the sign service URL; one made of
     * spaces is used as it is.
     */
    fun getGuestServiceUrlOrDefault(): String =
        preferences.getGuestServiceUrl().ifEmpty { getServiceUrl() }

    /** Retrofit needs a base URL that ends with a slash. */
    fun getSignBaseUrl(): String = getBaseUrl() + "/"

    /**
     * Same trimming as getBaseUrl on the guest URL or its fallback: "guest", "guest/" and
     * "guest//" all give "guest/", the single trailing slash Retrofit's base URL needs.
     */
    fun getGuestBaseUrl(): String = getGuestServiceUrlOrDefault().trimEnd('/') + "/"

    /**
     * The ui mode is stored as given; its value is not checked here.
     */
    fun setThemeMode(uiMode: Int) = preferences.setAppThemeMode(uiMode)

    /**
     * createAccount reads this flag back through preferences.isFreePlan when it creates an
     * organization.
     */
    fun setCreateAccountAsFreePlan(isFreePlan: Boolean) =
        preferences.setCreateAccountAsFreePlan(isFreePlan)

    /**
     * Read back from preferences whatever setDownloadId stored last, so the id outlives this
     * object.
     */
    fun getDownloadId(): Long = preferences.getDownloadId()

    fun setDownloadId(downloadId: Long) = preferences.setDownloadId(downloadId)

    /**
     * The drawing pad's last color and brush size are read separately but saved together through
     * saveDrawingPadPreference.
     */
    fun getDrawingPadColor(): Int = preferences.getDrawingPadLastSelectedColor()

    fun getDrawingPadBrushSize(): Int = preferences.getDrawingPadLastSelectedBrushSize()

    /**
     * Saves both values in one call, so the pair read back by the two getters above comes from the
     * same save.
     */
    fun saveDrawingPadPreference(color: Int, brushSize: Int) =
        preferences.saveDrawingPadLastPreference(color, brushSize)

    /**
     * The only writer of randomId; a null clears it.
     */
    fun setRandomId(randomId: String?) {
        this.randomId = randomId
    }

    /**
     * Drops what ZSSDKDataPreferences holds; orgId, currentUser, randomId and pendingRequestIds
     * kept in this object are left as they are.
     */
    fun clearPreferences() = preferences.clearAll()

    // Calls to the server

    /**
     * Runs one call. A 2xx answer with a body becomes a Success carrying the mapped body and the
     * server's message; anything else becomes a Failure built from the error body or exception.
     */
    private suspend fun <T : NetworkSignSDKApiResponse, R> call(
        request: suspend () -> Response<T>,
        map: (T) -> R
    ): ZSSDKNetworkResponse<R> {
        // The whole call, including the mapping lambda, runs on the IO dispatcher, so DAO writes
        // made inside map stay off the caller's thread.
        return withContext(Dispatchers.IO) {
            try {
                // Asked before every request; it does nothing once signSdkUtil holds a token.
                ensureAuthToken()
                val response = request()
                val body = response.body()
                // A 2xx answer with no body counts as a failure, as does any non-2xx answer.
                if (response.isSuccessful && body != null) {
                    // map runs inside the try, so an exception it throws (a ZSSDKFailureException
                    // from fetchUserDetails, an empty list's first(), a failing DAO write) becomes
                    // a Failure too.
                    Success(map(body), message = body.message.orEmpty())
                } else {
                    // For a non-2xx answer or an empty body, errorOf builds the exception from the
                    // error body, HTTP message and status code.
                    Failure(errorOf(response))
                }
            } catch (e: ZSSDKFailureException) {
                // An SDK exception is passed on unchanged, keeping its code and message.
                Failure(e)
            } catch (e: Exception) {
                // Any other exception, from the request lambda or from map, is turned into an SDK
                // exception by JsonUtil, so a Failure always carries a ZSSDKFailureException.
                Failure(JsonUtil.getInstance().constructSignSDKException(e))
            }
        }
    }

    /** Like [call], but a failure is thrown, for callers that catch ZSSDKFailureException. */
    private suspend fun <T : NetworkSignSDKApiResponse, R> callOrThrow(
        request: suspend () -> Response<T>,
        map: (T) -> R
    ): Success<R> {
        // Unwraps call's result: a Success is returned and a Failure's exception is thrown. The
        // callers declare a nullable Success, but this never returns null.
        return when (val result = call(request, map)) {
            is Success -> result
            is Failure -> throw result.e
        }
    }

    /** Runs a download; the body comes back, or a ZSSDKFailureException is thrown. */
    private suspend fun download(request: suspend () -> Response<ResponseBody>): ResponseBody {
        // Only the token check and the request are inside this try; any exception there, SDK or
        // not, is rethrown as one built by JsonUtil.
        val response = try {
            ensureAuthToken()
            request()
        } catch (e: Exception) {
            throw JsonUtil.getInstance().constructSignSDKException(e)
        }
        // Unlike call, download does not switch dispatchers itself; renderDownloadedPages wraps it
        // in Dispatchers.IO, while saveCertificate runs it on the caller's context.
        val body = response.body()
        // The body is handed back unread; whoever receives it has to consume and close it, as with
        // any OkHttp ResponseBody.
        if (response.isSuccessful && body != null) return body
        // A non-2xx answer or missing body is thrown through errorOf, outside the try, so it
        // reaches the caller as built.
        throw errorOf(response)
    }

    /**
     * The access token comes from the app's session (SessionManager.requestAccessToken) the first
     * time a call needs it; a guest call made before any sign-in goes out without one.
     */
    private suspend fun ensureAuthToken() {
        // runCatching drops any failure to fetch the token; the request then goes out without one
        // and the server's answer decides the result.
        if (signSdkUtil.authToken.isEmpty()) runCatching { signSdkUtil.fetchAuthToken() }
    }

    /**
     * Shared by call and download, so both report a failed HTTP answer in the same way.
     */
    private fun errorOf(response: Response<*>): ZSSDKFailureException =
        JsonUtil.getInstance().constructSignSDKException(
            response.errorBody(),
            response.message(),
            response.code()
        )

    // User, profile and settings

    suspend fun fetchUserDetails(orgId: String? = null): ZSSDKNetworkResponse<DomainUser> {
        // orgId is replaced before the request is made, so even a failed fetch switches later
        // calls to the new organization, and passing null clears it.
        this.orgId = orgId
        // The map stores the user row first, so a body that carries a database model but no domain
        // model is still saved before the failure is raised.
        val result = call({ signApi.getCurrentUser(orgId, true) }) { body ->
            body.asDatabaseModel()?.let { userDao.insertUser(it) }
            // This throw happens inside call's try, so it becomes a Failure carrying the body's
            // error code and message.
            body.asDomainModel() ?: throw ZSSDKFailureException(body.errorCode, body.message)
        }
        // Only a success updates currentUser and the live data; a failure leaves both as they
        // were.
        if (result is Success) {
            currentUser = result.data
            // postValue because this line runs on whatever dispatcher the caller used; LiveData
            // delivers the value to observers on the main thread.
            currentUserLiveData.postValue(result.data)
        }
        return result
    }

    /**
     * Returns the user held in memory from the last successful fetchUserDetails, or null before
     * one; it never reads the database.
     */
    fun getCurrentUser(): DomainUser? = currentUser

    /**
     * Returns the same live data as getCurrentUserLiveData.
     */
    fun observeCurrentUser(): LiveData<DomainUser> = currentUserLiveData

    /**
     * Every stored user row, unmapped, straight from the DAO.
     */
    fun observeUsers(): LiveData<List<DatabaseUser>> = userDao.observeAllUsers()

    /** The signed-in user as stored: the row of the last fetched user, else the only one kept. */
    fun observeCurrentUserFromDb(): LiveData<DomainUser?> = userDao.observeAllUsers().map { users ->
        (users.firstOrNull { it.ZUID == currentUser?.zuid } ?: users.firstOrNull())?.toDomainUser()
    }

    /** Profile permissions and organizations are not stored, so they come from the last fetch. */
    private fun DatabaseUser.toDomainUser(): DomainUser {
        // Profile and organizations are taken from the fetched user only when its zuid matches
        // this row; for any other row they stay null.
        val fetched = currentUser?.takeIf { it.zuid == ZUID }
        // Example: with currentUser's zuid "A" and stored rows "B" then "A",
        // observeCurrentUserFromDb picks row "A" and this copies A's profile and organizations;
        // with currentUser null it takes row "B" and both stay null.
        return DomainUser(
            userEmail = userEmail, paymentUrl = paymentUrl, iamPhotoUrl = iamPhotoUrl, logoUrl = logoUrl,
            isOwner = isOwner, licenseType = licenseType, branding = branding, lastName = lastName,
            language = language, zsoid = zsoid, isAdmin = isAdmin, accountId = accountId, userId = userId,
            documentsUsed = documentsUsed, photoUrl = photoUrl, noOfDocuments = noOfDocuments, zuid = ZUID,
            firstName = firstName, profile = fetched?.profile,
            userProfile = DomainUserProfile(
                firstName = userProfile.firstName, lastName = userProfile.lastName, email = userProfile.email,
                jobTitle = userProfile.jobTitle, company = userProfile.company,
                dateFormat = userProfile.dateFormat, timeZone = userProfile.timeZone
            ),
            features = features?.let {
                // The eleven feature flags are passed by position, so their order must follow the
                // DomainFeatures constructor; a null features column gives null features.
                DomainFeatures(
                    it.reports, it.bulkSend, it.inPersonSigning, it.templates, it.signForms, it.branding,
                    it.approver, it.witnessSigning, it.managesRecipients, it.isAttachmentFieldEnabled,
                    it.isPaymentFieldEnabled
                )
            },
            organizations = fetched?.organizations
        )
    }

    /**
     * Failures are thrown, not returned, since this goes through callOrThrow.
     */
    suspend fun fetchUserProfile(): Success<DomainUserProfile>? {
        // The stored user is updated only when currentUser, and so its accountId, came from an
        // earlier successful fetchUserDetails; otherwise the fetched profile is only returned.
        return callOrThrow({ signApi.getUserProfile(orgId).await() }) { body ->
            body.asDatabaseModel().let { profile ->
                currentUser?.accountId?.let { accountId ->
                    userDao.updateProfile(profile.company, profile.jobTitle, profile.dateFormat, accountId)
                }
            }
            // The value returned is the server's profile, not the stored row.
            body.asDomainModel()
        }
    }

    /**
     * Sends the profile text and the three images (any of them may be null, which leaves it
     * unchanged on the server) and keeps the new text in the stored user.
     */
    suspend fun saveSignatureProfile(
        company: String?,
        jobTitle: String?,
        timeZone: String?,
        dateFormat: String?,
        signatureBitmap: Bitmap?,
        initialBitmap: Bitmap?,
        stampBitmap: Bitmap?
    ): ZSSDKNetworkResponse<String> {
        // The stored row changes only after the server accepts the update, since the DAO write is
        // inside map.
        return call({
            // Each image is its own multipart part named signature, initial or stamp; where
            // createBitmapPart returns null, Retrofit leaves that part out of the request.
            signApi.updateUserProfile(
                ProfileDataPostParamProvider.getProfileDataRequestBody(company, jobTitle, timeZone, dateFormat),
                signSdkUtil.createBitmapPart("signature", signatureBitmap),
                signSdkUtil.createBitmapPart("initial", initialBitmap),
                signSdkUtil.createBitmapPart("stamp", stampBitmap),
                orgId
            )
        }) { body ->
            currentUser?.accountId?.let { userDao.updateProfile(company, jobTitle, dateFormat, it) }
            // timeZone goes only to the server; the stored row receives company, job title and
            // date format alone. The data is the server's message, empty when it has none.
            body.message.orEmpty()
        }
    }

    /**
     * Same call as saveSignatureProfile with the same arguments in the same order.
     */
    suspend fun updateUserProfile(
        company: String?,
        jobTitle: String?,
        timeZone: String?,
        dateFormat: String?,
        signatureBitmap: Bitmap?,
        initialBitmap: Bitmap?,
        stampBitmap: Bitmap?
    ): ZSSDKNetworkResponse<String> = saveSignatureProfile(
        company, jobTitle, timeZone, dateFormat, signatureBitmap, initialBitmap, stampBitmap
    )

    /** Fetches the account settings and stores them; the stored row feeds the observers below. */
    suspend fun fetchUserSettings(): ZSSDKNetworkResponse<DomainUserSettings> {
        // The settings row is saved inside map, so observers of the stored settings are updated
        // before this result returns.
        return call({ signApi.getUserSettings(orgId) }) { body ->
            val settings = body.asDatabaseModel()
            // Saved before mapping, so the returned value and the stored row come from one body.
            userSettingsDao.saveUserSettings(settings)
            settings.toDomainUserSettings()
        }
    }

    /**
     * A direct read of the row fetchUserSettings stored last; it does not ask the server.
     */
    fun getUserSettings(): DomainUserSettings = userSettingsDao.getUserSettings().toDomainUserSettings()

    /**
     * This and getSendingOptions map the same observed settings row, so each fetchUserSettings
     * re-emits both.
     */
    fun observeRecipientExperience(): LiveData<DomainRecipientExperience?> =
        userSettingsDao.observeUserSettings().map { it.toDomainRecipientExperience() }

    fun getSendingOptions(): LiveData<DomainSendingOptions?> =
        userSettingsDao.observeUserSettings().map { it.toDomainSendingOptions() }

    /**
     * A one-time read of the same stored row, for callers that need the options once rather than
     * observed.
     */
    fun getStoredSendingOptions(): DomainSendingOptions =
        userSettingsDao.getUserSettings().toDomainSendingOptions()

    /**
     * The update is sent; on success fetchUserSettings runs to refresh the stored row. also runs
     * only when callOrThrow returned, and the refetch's own Failure is dropped rather than thrown.
     */
    suspend fun submitRecipientExperience(recipientExperience: DomainRecipientExperience): Success<Unit>? {
        return callOrThrow({
            // The recipient experience goes through updateUserSettings while sending options go
            // through saveUserSettings, each with its own put parameters.
            signApi.updateUserSettings(
                NetworkRecipientExperiencePutParamProvider.getPutParams(recipientExperience), orgId
            ).await()
        }) { }.also { fetchUserSettings() }
    }

    /**
     * Same pattern as submitRecipientExperience: send, then refetch the settings only after a
     * success.
     */
    suspend fun updateSendingOptions(sendingOptions: DomainSendingOptions): Success<Unit>? {
        return callOrThrow({
            signApi.saveUserSettings(
                NetworkSendingOptionsPutParamProvider.getPutParams(sendingOptions), orgId
            ).await()
        }) { }.also { fetchUserSettings() }
    }

    // Folders and request types

    /** Fetches one page of folders; the first page replaces the stored list. */
    suspend fun getFolders(
        pageIndex: Int,
        isFirstPage: Boolean,
        searchQuery: Map<String, String?>? = null
    ): Success<Pair<List<DomainRequestFolder>, ZSSDKDomainPageContext>>? {
        // A search column without a value is left out of the search.
        val search = searchQuery?.mapNotNull { (column, value) -> value?.let { column to it } }?.toMap()
        // Example: a searchQuery of name to "tax" and owner to null sends only name=tax; a map
        // whose values are all null becomes empty, and takeIf turns it into no search at all.
        return callOrThrow({
            // orEmpty sends an empty query map when the provider gives null.
            signApi.getRequestFolders(
                FoldersQueryParamProvider.getQueryParams(
                    startIndex = pageIndex,
                    searchQuery = search?.takeIf { it.isNotEmpty() }?.toMutableMap()
                ).orEmpty(),
                orgId
            ).await()
        }) { body ->
            if (isFirstPage) requestFolderDao.delete()
            // Delete and insert both happen only after a success, so a failed first page keeps the
            // folders stored before; later pages add to the stored list.
            requestFolderDao.insertFolders(body.asDatabaseModel())
            // The page context from the same body comes back with the folders for the caller's
            // next page request.
            Pair(body.asDomainModel(), body.asDomainPageContext())
        }
    }

    /**
     * Always asks for page 1 as the first page, so the stored folders are replaced.
     */
    suspend fun getRequestFolders(): Success<Pair<List<DomainRequestFolder>, ZSSDKDomainPageContext>>? =
        getFolders(1, true)

    /** How many folders are stored, so the next page starts after them. */
    fun getDatabaseVersion(): Int = requestFolderDao.countFolders()

    /**
     * Failures are thrown. On success the stored request types are replaced by this list through
     * deleteAndInsert, and the database models themselves are returned.
     */
    suspend fun fetchRequestTypes(): Success<List<DatabaseRequestType>>? {
        return callOrThrow({ signApi.getRequestTypes(orgId).await() }) { body ->
            body.asDatabaseModel().also { requestTypeDao.deleteAndInsert(it) }
        }
    }

    // Guest verification

    suspend fun fetchStatelessAuth(actionId: String, signId: String): ZSSDKNetworkResponse<String> {
        // The stateless auth from the answer is stored on signSdkUtil, replacing the earlier one
        // even when the answer has none, in which case an empty string is stored.
        return call({ guestApi.getStatelessAuth(actionId, signId, true) }) {
            signSdkUtil.statelessAuth = it.asDomainModel().statelessAuth.orEmpty()
            it.message.orEmpty()
        }
    }

    /**
     * Sends fromSms false and no random id or searchable flag, unlike requestVerificationCode,
     * which passes signSdkUtil's values.
     */
    suspend fun sendVerifyCode(signId: String): ZSSDKNetworkResponse<String> {
        return call({ guestApi.sendVerifyCode(signId, false, null, null) }) { it.message.orEmpty() }
    }

    suspend fun verifyCode(
        actionId: String,
        signId: String,
        verificationCode: String
    ): ZSSDKNetworkResponse<String> {
        // The code is encoded by signSdkUtil before it is sent; the plain code does not go out on
        // this call.
        return call({
            guestApi.validateVerificationCode(
                actionId, signId, true, signSdkUtil.encodeVerificationCode(verificationCode)
            )
        }) {
            // As in fetchStatelessAuth, a successful check replaces the stored stateless auth.
            signSdkUtil.statelessAuth = it.asDomainModel().statelessAuth.orEmpty()
            it.message.orEmpty()
        }
    }

    // Requests and documents

    suspend fun fetchRequestDetail(
        requestId: String,
        isFromCreate: Boolean = false
    ): ZSSDKNetworkResponse<DomainDocumentDetails> {
        // isFromCreate picks fetchRequest over getRequestDetails; both answers map to the same
        // domain model.
        return call({
            if (isFromCreate) signApi.fetchRequest(requestId, orgId)
            else signApi.getRequestDetails(requestId, orgId)
        }) { it.asDomainModel() }
    }

    /**
     * Uploads one file part; an absent password is sent as an empty string, and the first argument
     * is always empty.
     */
    suspend fun uploadDocumentPart(
        multipartBodyFile: MultipartBody.Part,
        password: String? = null
    ): ZSSDKNetworkResponse<DomainUploadDocumentModel> {
        return call({
            signApi.uploadDocument("", password.orEmpty(), multipartBodyFile, orgId)
        }) { it.asDomainUploadModel() }
    }

    /** Creates a self-sign request holding the uploaded documents. */
    suspend fun uploadDocuments(
        uploadDocument: List<DomainUploadDocumentModel>,
        requestName: String? = null
    ): ZSSDKNetworkResponse<DomainDocumentDetails> {
        // The documents and the request name go into the post params; a null name is passed on as
        // null.
        return call({
            signApi.createRequest(
                CreateSelfSignRequestPostParamProvider.getPostQueryParams(uploadDocument, requestName),
                orgId
            )
        }) { it.asDomainModel() }
    }

    /** Creates a request for others to sign; the parameters are checked before anything is sent. */
    suspend fun submitOtherSignRequest(
        uploadDocument: List<DomainUploadDocumentModel>,
        requestName: String?,
        expirationDays: String,
        reminderPeriod: Int,
        isEmailReminderEnabled: Boolean,
        requestTypeId: String,
        folderId: String,
        validTillDate: String,
        description: String,
        isSequential: Boolean,
        notes: String,
        actions: List<RecipientDetails>,
        deletedActions: List<RecipientDetails>
    ): ZSSDKNetworkResponse<DomainDocumentDetails> {
        // The params are built before call, so an exception from the provider is thrown to the
        // caller instead of being returned as a Failure; updateOtherSignRequest builds the same
        // params inside call instead.
        val data = CreateOrUpdateOthersSignRequestPostParamProvider.getPostQueryParams(
            uploadDocument, requestName, expirationDays, reminderPeriod, isEmailReminderEnabled,
            requestTypeId, folderId, validTillDate, description, isSequential, notes, actions,
            deletedActions
        )
        return call({ signApi.createRequest(data, orgId) }) { it.asDomainModel() }
    }

    /** Downloads one document of a request and stores it in the request's folder. */
    suspend fun downloadPdf(
        requestId: String,
        documentId: String,
        progressListener: ProgressListener
    ): ResponseBody {
        // Failures are thrown as ZSSDKFailureException by download; the body comes back unread.
        return download {
            // The progress listener is keyed by requestId and documentId joined with a dash, e.g.
            // "r1-d2"; downloadZip uses the same key, so both report under one name for the same
            // document.
            NetworkProvider.getSignDownloadApiService(progressListener, "$requestId-$documentId")
                .downloadDocumentPdf(requestId, documentId, orgId.orEmpty())
        }
    }

    suspend fun downloadZip(
        requestId: String,
        documentId: String,
        progressListener: ProgressListener
    ): ResponseBody {
        // Same key and arguments as downloadPdf, but this endpoint's result is awaited before
        // download reads its Response.
        return download {
            NetworkProvider.getSignDownloadApiService(progressListener, "$requestId-$documentId")
                .downloadDocumentZip(requestId, documentId, orgId.orEmpty()).await()
        }
    }

    /**
     * Downloads the completion certificate alone into the cache; the data is the file's path. The
     * print worker calls this for the certificate part of a request.
     */
    suspend fun downloadDocument(
        requestId: String,
        progressListener: ProgressListener
    ): ZSSDKNetworkResponse<String> = saveCertificate(requestId, false, true) {
        // The listener is keyed by requestId alone here. saveCertificate is told this is the
        // certificate by itself (true) and without an appended certificate (false).
        NetworkProvider.getSignDownloadApiService(progressListener, requestId)
            .downloadCompletionCertificate(requestId)
    }

    /**
     * Downloads the whole request as one PDF, with the completion certificate appended or without
     * it, into the cache; the data is the file's path.
     */
    suspend fun downloadCompletionCertificate(
        requestId: String,
        withCompletionCertificate: Boolean,
        progressListener: ProgressListener
    ): ZSSDKNetworkResponse<String> = saveCertificate(requestId, withCompletionCertificate, false) {
        // The listener key is the requestId, as in downloadDocument, so the two downloads of one
        // request report under the same key.
        NetworkProvider.getSignDownloadApiService(progressListener, requestId)
            .downloadRequestPdf(requestId, withCompletionCertificate, true)
    }

    /**
     * Writes a downloaded body through signSdkUtil.downloadCertificate and turns the returned path
     * and status into a result.
     */
    private suspend fun saveCertificate(
        requestId: String,
        isWithCompletionCertificate: Boolean,
        isCompletionCertificate: Boolean,
        request: suspend () -> Response<ResponseBody>
    ): ZSSDKNetworkResponse<String> {
        return try {
            // Any download failure arrives here as a ZSSDKFailureException and becomes a Failure
            // below.
            val body = download(request)
            val (path, status) = signSdkUtil.downloadCertificate(
                requestId, body, isWithCompletionCertificate, isCompletionCertificate
            )
            // Only the exact status "success" gives a Success with the path; for any other status,
            // the first value of the pair becomes the exception's message.
            if (status == "success") Success(path)
            else Failure(ZSSDKFailureException(16, path))
        } catch (e: ZSSDKFailureException) {
            // Only SDK exceptions are caught; another exception thrown by downloadCertificate is
            // not caught here and reaches the caller.
            Failure(e)
        }
    }

    /** Downloads a document (of a version, when one is given) and renders its pages for the viewer. */
    suspend fun fetchPagePositions(requestId: String, versionId: String?, documentId: String) {
        // A null version is passed on as an empty string, so the pages are rendered without a
        // version id.
        val result = renderDownloadedPages(requestId, documentId, versionId.orEmpty()) {
            // A null or empty versionId downloads the current document; otherwise that version's
            // PDF. No progress listener is attached on this path.
            if (versionId.isNullOrEmpty()) signApi.downloadDocumentPdf(requestId, documentId, orgId.orEmpty())
            else signApi.downloadVersionDocumentAsPdf(requestId, versionId, orgId)
        }
        // The page positions of a success are dropped; the caller only sees a failure, as a thrown
        // exception.
        if (result is Failure) throw result.e
    }

    // Received requests and the signing session (guest calls)

    private val receivedDocumentDao get() = database.getFormDao()

    /** The request ids of the pending documents last fetched. */
    private var pendingRequestIds: List<String> = emptyList()

    /**
     * Failures are thrown. On success the stored received documents are all deleted and replaced
     * by this page, whatever startIndex asked for, so a later page replaces the earlier one rather
     * than adding to it.
     */
    suspend fun fetchPendingDocuments(
        startIndex: String,
        sortOrder: String,
        sortColumn: String,
        requestStatus: String
    ): Success<List<DomainDocumentDetails>>? {
        return callOrThrow({
            signApi.listReceivedRequests(
                FetchPendingDocsPostParamProvider.getQueryParams(startIndex, sortOrder, sortColumn),
                requestStatus,
                orgId
            ).await()
        }) { body ->
            receivedDocumentDao.delete()
            // Deleted and inserted inside map, so a failed fetch leaves the stored list as it was.
            receivedDocumentDao.insert(body.asDatabaseModel())
            // pendingRequestIds takes the non-null request ids of this page in the server's order;
            // documents without one are skipped.
            body.asDomainModel().also { documents ->
                pendingRequestIds = documents.mapNotNull { it.requestId }
            }
        }
    }

    /**
     * Each emission of the stored rows is mapped again, so the screens follow every replace made
     * by fetchPendingDocuments.
     */
    fun observeDocumentDetails(): LiveData<List<DomainDocumentDetails>> =
        receivedDocumentDao.observeReceivedDocuments().map { list ->
            list.map { it.toDomainDocumentDetails() }
        }

    /**
     * Returns the request ids kept by the last successful fetchPendingDocuments; empty before the
     * first.
     */
    fun getCachedEmails(): List<String> = pendingRequestIds

    /** The stored received document with this id, as the screens observe it. */
    fun getDocumentDetails(myRequestId: String): LiveData<DomainDocumentDetails?> =
        receivedDocumentDao.observeReceivedDocument(myRequestId).map { it?.toDomainDocumentDetails() }

    /** Fetches a request's details from the server. */
    suspend fun getDocumentDetails(requestId: String?): ZSSDKNetworkResponse<DomainDocumentDetails> =
        fetchRequestDetail(requestId.orEmpty())

    /**
     * Guest call; isThumbnail is passed through to getGuestAction as given.
     */
    suspend fun fetchReceivedDocumentDetails(
        requestId: String,
        actionId: String,
        isThumbnail: Boolean
    ): ZSSDKNetworkResponse<DomainDocumentDetails> {
        return call({ guestApi.getGuestAction(requestId, actionId, isThumbnail) }) { it.asDomainModel() }
    }

    /**
     * Host side of the same lookup, through signApi and with orgId.
     */
    suspend fun fetchHostDocumentDetails(
        requestId: String,
        actionId: String
    ): ZSSDKNetworkResponse<DomainDocumentDetails> {
        return call({ signApi.getHostAction(requestId, actionId, orgId) }) { it.asDomainModel() }
    }

    /**
     * Null ids are sent as empty strings rather than rejected here.
     */
    suspend fun fetchVersionDetails(requestId: String?, versionId: String?): ZSSDKNetworkResponse<DomainVersion> {
        return call({
            signApi.fetchSpecificVersionDetail(requestId.orEmpty(), versionId.orEmpty(), orgId)
        }) { it.asDomainModel() }
    }

    /**
     * Asks the guest API for the providers of one request and action; getAllowedCloudProviders
     * below reads them from the account's settings instead.
     */
    suspend fun fetchAllowedCloudProviders(
        requestId: String,
        actionId: String
    ): ZSSDKNetworkResponse<List<DomainCloudProvider>> {
        return call({ guestApi.getAllowedCloudProviders(requestId, actionId) }) { it.asDomainModel() }
    }

    /** Saves one image field of the signer with the picture drawn or picked for it. */
    suspend fun uploadImageField(
        requestId: String,
        actionId: String,
        fieldId: String,
        documentId: String,
        bitmap: Bitmap
    ): ZSSDKNetworkResponse<DomainSignerData?> {
        // The bitmap goes through imagePart as the part named "file".
        return call({
            guestApi.saveGuestFieldWithFile(
                requestId,
                actionId,
                SaveFieldsDataPostParamProvider.getImageFieldPostParams(true, fieldId, documentId),
                imagePart("file", bitmap)
            )
        }) { it.asDomainModel() }
    }

    /** Saves the visible signature and initial fields with their images and the reason given. */
    suspend fun submitVisibleSignature(
        requestId: String,
        actionId: String,
        fields: List<DomainField?>,
        signatureBitmap: Bitmap?,
        initialBitmap: Bitmap?,
        reason: String?
    ): ZSSDKNetworkResponse<DomainSignerData?> {
        // A null signature or initial still sends its part, empty, since imagePart replaces a
        // missing image with an empty form field.
        return call({
            guestApi.saveGuestSignatureFields(
                requestId,
                actionId,
                SaveFieldsDataPostParamProvider.getVisibleSignatureFieldPostParams(fields, reason),
                imagePart("signature", signatureBitmap),
                imagePart("initial", initialBitmap)
            )
        }) { it.asDomainModel() }
    }

    /** A form part for the image; with no image the part is sent empty. */
    private fun imagePart(name: String, bitmap: Bitmap?): MultipartBody.Part =
        signSdkUtil.createBitmapPart(name, bitmap) ?: MultipartBody.Part.createFormData(name, "")

    /**
     * subFieldId is handed to the param provider as is, null included.
     */
    suspend fun saveFieldValue(
        requestId: String,
        actionId: String,
        field: DomainField,
        subFieldId: String?
    ): ZSSDKNetworkResponse<String> {
        return call({
            guestApi.saveGuestField(requestId, actionId, SaveFieldsDataPostParamProvider.getPostParams(field, subFieldId))
        }) { it.message.orEmpty() }
    }

    /**
     * Ends the signer's session through completeManagerSession; the data is the server's message,
     * empty when none.
     */
    suspend fun completeSession(requestId: String, actionId: String): ZSSDKNetworkResponse<String> {
        return call({ guestApi.completeManagerSession(requestId, actionId) }) { it.message.orEmpty() }
    }

    suspend fun fetchSubActionDetails(
        requestId: String,
        actionId: String
    ): ZSSDKNetworkResponse<List<DomainSubActionDetail>> {
        return call({ guestApi.getGuestSubActions(requestId, actionId) }) { it.asDomainModel() }
    }

    /**
     * actionId goes both into the path arguments and into the sub-action params.
     */
    suspend fun submitSubActions(
        subActions: List<DomainSubActionDetail>,
        requestId: String,
        actionId: String
    ): ZSSDKNetworkResponse<String> {
        return call({
            guestApi.updateGuestSubActions(
                requestId, actionId, SignDataPostParamProvider.getSubActionDetailsDataParam(subActions, actionId)
            )
        }) { it.message.orEmpty() }
    }

    /**
     * The forward details become query params through ForwardGuestDocumentQueryParamProvider.
     */
    suspend fun forwardGuestDocument(
        requestId: String,
        actionId: String,
        forwardRequestModel: ForwardRequestModel
    ): ZSSDKNetworkResponse<String> {
        return call({
            guestApi.forwardGuestRequest(
                requestId, actionId, ForwardGuestDocumentQueryParamProvider.getQueryParams(forwardRequestModel)
            )
        }) { it.message.orEmpty() }
    }

    /**
     * The reason text is sent unchanged.
     */
    suspend fun rejectGuestSigning(
        requestId: String,
        actionId: String,
        reason: String
    ): ZSSDKNetworkResponse<String> {
        return call({ guestApi.rejectGuestAction(requestId, actionId, reason) }) { it.message.orEmpty() }
    }

    /** The owner declines a document sent for print-and-sign. */
    suspend fun rejectDocument(requestId: String, actionId: String): ZSSDKNetworkResponse<String> {
        // Uses signApi with orgId, unlike rejectGuestSigning, which declines through guestApi.
        return call({ signApi.rejectPrintSign(requestId, actionId, orgId) }) { it.message.orEmpty() }
    }

    /** Builds the signer's fields from the watermark and Aadhaar images for an eSign request. */
    suspend fun constructField(
        requestId: String,
        actionId: String,
        waterMarkBitmap: Bitmap?,
        aadhaarBitmap: Bitmap?,
        reason: String?
    ): ZSSDKNetworkResponse<DomainConstructField?> {
        // The watermark image travels in the part named signature and the Aadhaar image in the one
        // named initial; where createBitmapPart returns null, Retrofit leaves that part out,
        // unlike imagePart, which sends it empty.
        return call({
            signApi.constructField(
                requestId,
                actionId,
                SaveFieldsDataPostParamProvider.getConstructFieldPostParams(reason),
                signSdkUtil.createBitmapPart("signature", waterMarkBitmap),
                signSdkUtil.createBitmapPart("initial", aadhaarBitmap),
                orgId
            )
        }) { it.asDomainModel() }
    }

    // Verification of the signer

    suspend fun fetchVerificationType(
        signId: String,
        zuid: String,
        fromSms: Boolean
    ): ZSSDKNetworkResponse<DomainActionVerificationType> {
        // The encrypted random id and the searchable flag held by signSdkUtil go with every
        // verification-type lookup.
        return call({
            guestApi.getActionsVerificationType(
                signId, zuid, fromSms, signSdkUtil.encRandomId, signSdkUtil.isSearchable
            )
        }) { it.asDomainModel() }
    }

    /** Asks the server for a new sign id of a received request (of its host, when one is given). */
    suspend fun fetchSignIdFromRequest(
        requestId: String,
        requestHostId: String,
        signId: String
    ): ZSSDKNetworkResponse<String> {
        // An empty requestHostId asks for the request's own sign id; any other value asks for that
        // host's. The data is the new sign id, empty when the body has none.
        return call({
            if (requestHostId.isEmpty()) signApi.refreshSignId(requestId, signId, orgId)
            else signApi.refreshHostSignId(requestId, requestHostId, signId, orgId)
        }) { it.signId.orEmpty() }
    }

    /** True when the requester is trusted, so the recipient's email needs no verification. */
    suspend fun verifyRecipientEmail(email: String): ZSSDKNetworkResponse<Boolean> {
        // Example: showWarning true gives false; false, null or no trust settings at all give
        // true.
        return call({ signApi.checkTrustedRequester(email, orgId) }) {
            it.trustRequesterSettings?.showWarning != true
        }
    }

    /**
     * Null ids are sent as empty strings; the stateless auth from the answer replaces the stored
     * one before the model is returned.
     */
    suspend fun requestStatelessSignature(
        actionId: String?,
        signId: String?,
        fromSms: Boolean
    ): ZSSDKNetworkResponse<DomainStatelessSignature> {
        return call({
            guestApi.getStatelessAuth(
                actionId.orEmpty(), signId.orEmpty(), true, fromSms, signSdkUtil.encRandomId, signSdkUtil.isSearchable
            )
        }) { it.asDomainModel().also { auth -> signSdkUtil.statelessAuth = auth.statelessAuth.orEmpty() } }
    }

    /**
     * Unlike sendVerifyCode, this passes fromSms with signSdkUtil's random id and searchable flag.
     */
    suspend fun requestVerificationCode(signId: String, fromSms: Boolean): ZSSDKNetworkResponse<String> {
        return call({
            guestApi.sendVerifyCode(signId, fromSms, signSdkUtil.encRandomId, signSdkUtil.isSearchable)
        }) { it.message.orEmpty() }
    }

    /**
     * Same check as verifyCode plus the SMS flag, random id and searchable flag; the whole
     * stateless-signature model comes back, and its auth is stored.
     */
    suspend fun submitVerificationCode(
        actionId: String,
        signId: String,
        verificationCode: String,
        fromSms: Boolean
    ): ZSSDKNetworkResponse<DomainStatelessSignature> {
        return call({
            guestApi.validateVerificationCode(
                actionId, signId, true, signSdkUtil.encodeVerificationCode(verificationCode), fromSms,
                signSdkUtil.encRandomId, signSdkUtil.isSearchable
            )
        }) { it.asDomainModel().also { auth -> signSdkUtil.statelessAuth = auth.statelessAuth.orEmpty() } }
    }

    // Knowledge-based authentication

    suspend fun initiateKbaSession(actionId: String, signId: String): ZSSDKNetworkResponse<DomainStatelessSignature> {
        // Starts KBA for the signer; the stateless auth from the answer replaces the stored one,
        // empty when absent.
        return call({ guestApi.initiateKbaSession(actionId, signId, true) }) {
            it.asDomainModel().also { auth -> signSdkUtil.statelessAuth = auth.statelessAuth.orEmpty() }
        }
    }

    /** The first ask sends the signer's personal details; a retry sends only the session's id. */
    suspend fun fetchKbaQuestions(
        requestId: String,
        actionId: String,
        isRetry: Boolean,
        details: DomainKBAPersonalDetails?,
        uniqueId: Long
    ): ZSSDKNetworkResponse<DomainKBAQuestions> {
        // Example: isRetry false with details given sends the personal details; isRetry true, or
        // details null even on a first ask, sends only uniqueId.
        val data = if (isRetry || details == null) KBAPostParamDataProvider.getRetryPostParams(uniqueId)
        else KBAPostParamDataProvider.getPersonalDetailsPostParams(details)
        // A null param map from either provider is sent as an empty map.
        return call({ guestApi.getKbaQuestions(requestId, actionId, isRetry, data.orEmpty()) }) { it.asDomainModel() }
    }

    /**
     * isFinal is passed through to the server; answers and uniqueId become the post params.
     */
    suspend fun submitKbaAnswers(
        requestId: String,
        actionId: String,
        isFinal: Boolean,
        answers: ArrayList<DomainKBAAnswersModel>,
        uniqueId: Long
    ): ZSSDKNetworkResponse<String> {
        // The data is the body's result field, not its message.
        return call({
            guestApi.submitKbaAnswers(
                requestId, actionId, isFinal, KBAPostParamDataProvider.getKBAAnswersPostParams(answers, uniqueId).orEmpty()
            )
        }) { it.result }
    }

    /** Ends the KBA session on the server. */
    suspend fun fetchGuestInfo(): ZSSDKNetworkResponse<String> {
        // Unlike the other guest calls here, finishKbaSession takes no request or action id.
        return call({ guestApi.finishKbaSession() }) { it.message.orEmpty() }
    }

    // Contacts, sign hosts and signer groups

    private val userContactDao get() = database.getTemplateDao()

    /** Clears the contacts kept from earlier searches. */
    suspend fun clearDatabase() = withContext(Dispatchers.IO) { userContactDao.delete() }

    /** The frequent contacts whose email starts with the text; all of them for no text. */
    suspend fun searchContacts(searchText: String?): ZSSDKNetworkResponse<List<DomainUserContact>> {
        // The query provider's null result is sent as an empty map.
        return call({
            signApi.getFrequentContacts(FrequentContactsQueryParamProvider.getQueryParams(searchText).orEmpty(), orgId)
        }) { it.asDomainModel() }
    }

    /** The account's users (sign hosts) found by the keyword in their email; all of them for no keyword. */
    suspend fun getUsers(searchKeyword: String?): ZSSDKNetworkResponse<List<DomainUserContact>> {
        // The search column is fixed to "email"; searchUsers below uses a different provider and
        // endpoint.
        return call({
            signApi.listSignHosts(
                SearchQueryParamProvider.getQueryParams("email", searchKeyword), orgId
            )
        }) { it.asDomainModel() }
    }

    /** The account's users whose name or email starts with the keyword. */
    suspend fun searchUsers(searchKeyword: String?): ZSSDKNetworkResponse<List<DomainUserContact>> {
        return call({
            signApi.searchSignHosts(UserContactsQueryParamProvider.getQueryParams(searchKeyword), orgId)
        }) { it.asDomainModel() }
    }

    /**
     * Searches the "signing_group_name" column with the same provider getUsers uses for email.
     */
    suspend fun searchSignerGroups(searchText: String?): ZSSDKNetworkResponse<List<DomainSignerGroup>> {
        return call({
            signApi.getSignerGroups(SearchQueryParamProvider.getQueryParams("signing_group_name", searchText), orgId)
        }) { it.asDomainModel() }
    }

    /**
     * Returns the recipients of one signer group, found by its id.
     */
    suspend fun getSigningGroupRecipients(signingGroupId: String): ZSSDKNetworkResponse<List<DomainRecipientDetails>> {
        return call({ signApi.getSignerGroupDetails(signingGroupId, orgId) }) { it.asDomainModel() }
    }

    /** Mails the completed request to the given addresses. */
    suspend fun submitMailOwners(requestId: String?, mailIds: List<String>): ZSSDKNetworkResponse<String> {
        // A null request id is sent as an empty string; the empty third argument is sent as it is.
        return call({
            signApi.sendRequestEmail(requestId.orEmpty(), MailDocumentQueryParamProvider.getQueryParams(mailIds), "", orgId)
        }) { it.message.orEmpty() }
    }

    // Folders and request types kept in the database

    val requestTypes: LiveData<List<DomainRequestType>>
        get() = requestTypeDao.observeAll().map { it.toDomainRequestTypes() }

    // Account, terms and profile colours

    /** Creates a new organization account, on the free plan when the app asked for that. */
    suspend fun createAccount(orgName: String): ZSSDKNetworkResponse<DomainCreateAccountDetails> {
        // The free-plan flag comes from preferences, set through setCreateAccountAsFreePlan;
        // orgName names the new organization.
        return call({ signApi.createAccount(preferences.isFreePlan(), orgName) }) { it.asDomainModel() }
    }

    /**
     * Guest call with signSdkUtil's random id and searchable flag, like the verification calls.
     */
    suspend fun getLegalTerms(signId: String, fromSms: Boolean): ZSSDKNetworkResponse<DomainAccountDetails> {
        return call({
            guestApi.getLegalTerms(signId, fromSms, signSdkUtil.encRandomId, signSdkUtil.isSearchable)
        }) { it.asDomainModel() }
    }

    /**
     * When no colors row is stored, observers get DomainRecentColors(0) instead of null.
     */
    fun observeRecentColors(): LiveData<DomainRecentColors> =
        database.getContactDao().observeRecentColors().map { colors ->
            colors?.toDomainRecentColors() ?: DomainRecentColors(0)
        }

    /**
     * The same object as observeCurrentUser returns; both are read-only views of the live data
     * fetchUserDetails posts to.
     */
    fun getCurrentUserLiveData(): LiveData<DomainUser> = currentUserLiveData

    // Zia, on the document being signed

    suspend fun askZia(
        requestId: String,
        actionId: String,
        documentId: String,
        question: String
    ): ZSSDKNetworkResponse<DomainAskZiaResponse> {
        // The API takes the question before the document id, the reverse of this method's order.
        return call({ guestApi.askZia(requestId, actionId, question, documentId) }) { it.asDomainModel() }
    }

    suspend fun getZiaHighlights(
        requestId: String,
        actionId: String,
        documentId: String
    ): ZSSDKNetworkResponse<DomainZiaHighlightResponse> {
        return call({ guestApi.getKeyTerms(requestId, actionId, documentId) }) { it.asDomainModel() }
    }

    /**
     * A null documentId is passed on as null.
     */
    suspend fun summarizeDocument(
        requestId: String,
        actionId: String,
        documentId: String?
    ): ZSSDKNetworkResponse<DomainZiaSummarizeResponse> {
        return call({ guestApi.summarizeDoc(requestId, actionId, documentId) }) { it.asDomainModel() }
    }

    // Documents and attachments downloaded for the viewer: each PDF is stored under the request
    // and its pages rendered; the data is the document's id with its page positions.

    private suspend fun renderDownloadedPages(
        requestId: String,
        documentId: String,
        versionId: String = "",
        request: suspend () -> Response<ResponseBody>
    ): ZSSDKNetworkResponse<Pair<String, ArrayList<PagePositionModel>>> {
        // Runs the download and the page rendering on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val body = download(request)
                // signSdkUtil.downloadDocument gets the request, document and version ids with the
                // body and returns the page positions with a status.
                val (pagePositions, status) = signSdkUtil.downloadDocument(requestId, documentId, versionId, body)
                // Only the status "success" counts, and the data pairs the documentId with its
                // page positions; on any other status the status text itself becomes the failure's
                // message, unlike saveCertificate, which uses the path.
                if (status == "success") Success(Pair(documentId, pagePositions))
                else Failure(ZSSDKFailureException(16, status))
            } catch (e: ZSSDKFailureException) {
                // Only SDK exceptions become a Failure; any other exception from the rendering
                // step reaches the caller.
                Failure(e)
            }
        }
    }

    /**
     * Guest download service; the progress listener is keyed by documentId alone, as in each page
     * download below.
     */
    suspend fun fetchGuestAttachmentPagePositions(
        requestId: String,
        actionId: String,
        documentId: String,
        progressListener: ProgressListener
    ) = renderDownloadedPages(requestId, documentId) {
        NetworkProvider.getGuestDownloadApiService(progressListener, documentId)
            .downloadGuestDocumentPdf(requestId, actionId, documentId)
    }

    /**
     * The host's in-person download, through the sign service with orgId.
     */
    suspend fun downloadInPersonDocument(
        requestId: String,
        actionId: String,
        documentId: String,
        progressListener: ProgressListener
    ) = renderDownloadedPages(requestId, documentId) {
        NetworkProvider.getSignDownloadApiService(progressListener, documentId)
            .downloadHostDocumentPdf(requestId, actionId, documentId, orgId.orEmpty())
    }

    /**
     * Same endpoint as downloadPdf, but keyed by documentId and rendered into pages instead of
     * handed back as a body.
     */
    suspend fun downloadOwnerDocument(
        requestId: String,
        documentId: String,
        progressListener: ProgressListener
    ) = renderDownloadedPages(requestId, documentId) {
        NetworkProvider.getSignDownloadApiService(progressListener, documentId)
            .downloadDocumentPdf(requestId, documentId, orgId.orEmpty())
    }

    /**
     * The versionId goes to renderDownloadedPages as well as to the request.
     */
    suspend fun downloadVersionAttachment(
        requestId: String,
        versionId: String,
        documentId: String,
        progressListener: ProgressListener
    ) = renderDownloadedPages(requestId, documentId, versionId) {
        NetworkProvider.getSignDownloadApiService(progressListener, documentId)
            .downloadVersionDocumentAsPdf(requestId, versionId, orgId)
    }

    /**
     * templateId fills the requestId slot, so the pages are rendered and returned under the
     * template's id.
     */
    suspend fun downloadTemplateDocument(
        templateId: String,
        documentId: String,
        progressListener: ProgressListener
    ) = renderDownloadedPages(templateId, documentId) {
        NetworkProvider.getSignDownloadApiService(progressListener, documentId)
            .downloadTemplateDocumentPdf(templateId, documentId, orgId)
    }

    /**
     * documentId comes first here, unlike fetchGuestAttachmentPagePositions, so positional callers
     * must follow each method's own order.
     */
    suspend fun getGuestAttachmentPagePositions(
        documentId: String,
        requestId: String,
        actionId: String,
        progressListener: ProgressListener
    ) = renderDownloadedPages(requestId, documentId) {
        NetworkProvider.getGuestDownloadApiService(progressListener, documentId)
            .downloadGuestAttachmentPdf(requestId, actionId, documentId)
    }

    /**
     * Host attachment counterpart of getGuestAttachmentPagePositions, through the sign service
     * with orgId.
     */
    suspend fun downloadPagePositions(
        requestId: String,
        actionId: String,
        documentId: String,
        progressListener: ProgressListener
    ) = renderDownloadedPages(requestId, documentId) {
        NetworkProvider.getSignDownloadApiService(progressListener, documentId)
            .downloadHostAttachmentPdf(requestId, actionId, documentId, orgId)
    }

    /**
     * documentId again comes before requestId; the owner's attachment is fetched through the sign
     * service.
     */
    suspend fun downloadPages(
        documentId: String,
        requestId: String,
        progressListener: ProgressListener
    ) = renderDownloadedPages(requestId, documentId) {
        NetworkProvider.getSignDownloadApiService(progressListener, documentId)
            .downloadOwnerAttachmentAsPdfFromServer(requestId, documentId, orgId)
    }

    // Field attachments: the in-memory table holds the ones picked on this screen until they are
    // uploaded.

    private val attachmentDao get() = inMemoryDatabase.getSessionDao()

    /**
     * Each change of the in-memory table re-emits the whole list, mapped to domain models.
     */
    fun observeAttachments(): LiveData<List<DomainAttachmentModel>> =
        attachmentDao.observeAttachments().map { it.toDomainAttachmentModels() }

    /**
     * Inserts the row as given; a status or progress change goes through rewriteAttachments
     * instead.
     */
    fun saveAttachment(attachment: DatabaseAttachmentModel) = attachmentDao.insertAttachment(attachment)

    /**
     * Looks a row up by its local id, the key used while it uploads; deletes by server id go
     * through attachmentId instead.
     */
    fun findAttachmentByLocalId(localId: String): DomainAttachmentModel? =
        attachmentDao.getAttachment(localId).toDomainAttachment()

    /**
     * True while any row is UPLOADING, the status uploadAttachment and uploadHostAttachment set
     * before their request.
     */
    fun hasUploadingAttachments(): Boolean =
        attachmentDao.getAttachments().any { it.status == DocumentUploadStatus.UPLOADING.status }

    /** Rewrites the rows with one changed, since the table only inserts and deletes. */
    private fun rewriteAttachments(change: (DatabaseAttachmentModel) -> DatabaseAttachmentModel?) {
        // Rows are read before the table is cleared; change returns a row to keep (changed or not)
        // or null to drop it. Example: three rows with one match give three rows back with that
        // one changed.
        val rows = attachmentDao.getAttachments().mapNotNull(change)
        // Clear then insert, so the table ends with exactly the mapped rows.
        attachmentDao.clearAttachments()
        attachmentDao.insertAttachments(rows)
    }

    /**
     * Only the row whose localId matches gets the new progress; no match leaves every row as it
     * was.
     */
    fun updateAttachmentProgress(localId: String, progress: Int) = rewriteAttachments {
        if (it.localId == localId) it.copy(progress = progress) else it
    }

    /**
     * Deletes by attachmentId, the server's id, not by the local id.
     */
    fun clearCachedItem(attachmentId: String) = attachmentDao.deleteAttachment(attachmentId)

    /** A local row is UPLOADING while its file is sent (so the screen's queue sends it once), FAILURE when that fails. */
    private fun setAttachmentStatus(localId: String, status: DocumentUploadStatus) = rewriteAttachments {
        // A localId with no row changes nothing.
        if (it.localId == localId) it.copy(status = status.status) else it
    }

    /** Drops the attachments that never reached the server. */
    suspend fun deleteUnuploadedAttachments() = withContext(Dispatchers.IO) {
        // Keeps rows that are UPLOADED or NEWLY_UPLOADED; UPLOADING, FAILURE and any other status
        // are dropped.
        rewriteAttachments {
            if (it.status == DocumentUploadStatus.UPLOADED.status ||
                it.status == DocumentUploadStatus.NEWLY_UPLOADED.status
            ) it else null
        }
    }

    /** The uploaded attachment takes the place of its local row (and of the one it replaces). */
    private fun storeUploaded(localId: String, replacedAttachmentId: String?, body: NetworkAttachmentListResponse) {
        // Takes the first attachment of the answer; an answer with none changes nothing, and the
        // local row keeps the UPLOADING status set before the call.
        val uploaded = body.convertToDomainAttachmentModel().firstOrNull() ?: return
        rewriteAttachments {
            when {
                // The local row takes the server's id, name, page count and size, with progress
                // 100 and status NEWLY_UPLOADED.
                it.localId == localId -> it.copy(
                    attachmentId = uploaded.attachmentId,
                    attachmentName = uploaded.attachmentName,
                    totalPages = uploaded.totalPages,
                    attachmentSize = uploaded.attachmentSize,
                    progress = 100,
                    status = DocumentUploadStatus.NEWLY_UPLOADED.status
                )
                // Example: uploading L1 to replace A7 turns L1 into the new attachment and drops
                // the row whose attachmentId is A7. The local row is matched first, so it is kept
                // even if it already carries A7.
                replacedAttachmentId != null && it.attachmentId == replacedAttachmentId -> null
                else -> it
            }
        }
    }

    /**
     * attachmentId is the attachment being replaced, null for a new one; uploadId is the local
     * row's id and also keys the progress listener.
     */
    suspend fun uploadAttachment(
        requestId: String,
        actionId: String,
        attachmentId: String?,
        fieldId: String,
        fileName: MultipartBody.Part?,
        progressListener: UploadProgressListener,
        uploadId: String
    ): ZSSDKNetworkResponse<String> {
        // Marked UPLOADING before the request, so hasUploadingAttachments reports it while the
        // file is sent.
        setAttachmentStatus(uploadId, DocumentUploadStatus.UPLOADING)
        return call({
            // A null file part throws inside the request lambda; call turns that into a Failure,
            // which marks the row FAILURE below.
            NetworkProvider.getUploadGuestApiService(progressListener, uploadId).addGuestFieldAttachment(
                requestId, actionId, fieldId, "", fileName ?: throw ZSSDKFailureException(16, null)
            )
        }) { body ->
            storeUploaded(uploadId, attachmentId, body)
            // storeUploaded runs inside map, on the IO dispatcher, and only for a successful
            // answer.
            body.message.orEmpty()
        }.also { if (it is Failure) setAttachmentStatus(uploadId, DocumentUploadStatus.FAILURE) }
    }

    /**
     * Host counterpart of uploadAttachment, through the sign upload service with orgId; the status
     * steps are the same.
     */
    suspend fun uploadHostAttachment(
        requestId: String,
        actionId: String,
        attachmentId: String?,
        fieldId: String,
        fileName: MultipartBody.Part?,
        progressListener: UploadProgressListener,
        uploadId: String
    ): ZSSDKNetworkResponse<String> {
        setAttachmentStatus(uploadId, DocumentUploadStatus.UPLOADING)
        return call({
            NetworkProvider.getUploadSignApiService(progressListener, uploadId).uploadHostAttachmentToServer(
                requestId, actionId, fieldId, "", fileName ?: throw ZSSDKFailureException(16, null), orgId
            )
        }) { body ->
            storeUploaded(uploadId, attachmentId, body)
            body.message.orEmpty()
        }.also { if (it is Failure) setAttachmentStatus(uploadId, DocumentUploadStatus.FAILURE) }
    }

    /** A signer deletes an attachment of their field. */
    suspend fun removeAttachment(requestId: String, actionId: String, attachmentId: String): ZSSDKNetworkResponse<String> {
        // The local row is deleted only after the server accepts the delete; a failure leaves it
        // in the table.
        return call({ guestApi.deleteGuestAttachment(requestId, actionId, attachmentId) }) { body ->
            attachmentDao.deleteAttachment(attachmentId)
            body.message.orEmpty()
        }
    }

    /** The host deletes an attachment during in-person signing. */
    suspend fun deleteAttachment(requestId: String, actionId: String, attachmentId: String): ZSSDKNetworkResponse<String> {
        // Same steps as removeAttachment, through signApi with orgId.
        return call({ signApi.deleteHostAttachment(requestId, actionId, attachmentId, orgId) }) { body ->
            attachmentDao.deleteAttachment(attachmentId)
            body.message.orEmpty()
        }
    }

    // The request being edited or signed in the SDK editor

    fun getClientName(): String = getScopeName()

    /**
     * Reads the in-memory rows on the IO dispatcher and maps them to attachments.
     */
    suspend fun getAttachments(): List<DomainAttachment> =
        withContext(Dispatchers.IO) { attachmentDao.getAttachments().toDomainAttachments() }

    /** Keeps the attachments the editor holds for the request, in place of the earlier ones. */
    suspend fun updateAttachments(attachments: List<DomainAttachment>) = withContext(Dispatchers.IO) {
        // Clear then insert, so the table holds exactly the given list; an empty list leaves it
        // empty.
        attachmentDao.clearAttachments()
        // Each attachment is turned into a model and then into a database row, keeping the list's
        // order.
        attachmentDao.insertAttachments(attachments.convertToDomainAttachmentModel().map { it.toDatabaseAttachment() })
    }

    /** Clears what the editor kept in memory for the request: attachments and uploaded documents. */
    suspend fun clearLocalData() = withContext(Dispatchers.IO) {
        // Clears the attachments and the in-memory cache table together; nothing on the server
        // changes.
        attachmentDao.clearAttachments()
        inMemoryDatabase.getCacheDao().delete()
    }

    /**
     * The field types of the organization in orgId.
     */
    suspend fun getFieldTypes(): ZSSDKNetworkResponse<List<DomainFieldType>> {
        return call({ signApi.getFieldTypes(orgId) }) { it.asDomainModel() }
    }

    suspend fun getCheckoutOrganizations(): ZSSDKNetworkResponse<List<DomainCheckoutOrganizations>> {
        return call({ signApi.getCheckoutDetails(orgId) }) { it.asDomainModel() }
    }

    /** The cloud signing providers the account allows, from its settings. */
    suspend fun getAllowedCloudProviders(): ZSSDKNetworkResponse<List<DomainCloudProvider>> {
        // Reads the account settings but, unlike fetchUserSettings, stores nothing; only the cloud
        // provider list is kept from the body.
        return call({ signApi.getUserSettings(orgId) }) { it.asListOfDomainCloudProvider() }
    }

    /**
     * The image flags of a document signed offline (which of signature, initial and stamp were
     * used) with its stored field data.
     */
    suspend fun getOfflineSignedData(signId: String): ZSSDKNetworkResponse<Pair<Map<String, Boolean>?, String>> {
        // A local read, not a network call, run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                // Keyed by the sign id and the current user's zuid, which is empty when no user
                // was fetched.
                val fieldData = signSdkUtil.readOfflineFieldData(signId, currentUser?.zuid.orEmpty())
                // The image flags and the field data come back as the pair JsonUtil builds from
                // the stored data.
                Success(JsonUtil.getInstance().getImageInformation(fieldData))
            } catch (e: Exception) {
                // Any exception from the read or the parse becomes a Failure through JsonUtil.
                Failure(JsonUtil.getInstance().constructSignSDKException(e))
            }
        }
    }

    /**
     * The empty third argument is sent as it is; the data is the server's message.
     */
    suspend fun mailGuestDocument(requestId: String, actionId: String): ZSSDKNetworkResponse<String> {
        return call({ guestApi.sendGuestEmail(requestId, actionId, "") }) { it.message.orEmpty() }
    }

    /**
     * Host counterpart through signApi; an absent orgId is sent as an empty string.
     */
    suspend fun mailHostDocument(requestId: String, actionId: String): ZSSDKNetworkResponse<String> {
        return call({ signApi.sendHostEmail(requestId, actionId, "", orgId.orEmpty()) }) { it.message.orEmpty() }
    }

    /** Saves the request as a draft with the recipients and fields placed so far. */
    suspend fun saveRequest(
        requestId: String,
        requestName: String,
        isSelfSign: Boolean,
        dateFormat: String,
        recipients: List<RecipientInfo>,
        fieldTypeIdMap: Map<String, String>,
        pagePositions: List<PagePositionModel>,
        isRequestSigned: Boolean,
        nameFormatList: List<String>,
        visibleSignEnabled: Boolean,
        allowVisibleSignReason: Boolean,
        reason: String?,
        signatureBitmap: Bitmap?,
        initialBitmap: Bitmap?,
        checkoutRequired: Boolean
    ): ZSSDKNetworkResponse<DomainDocumentDetails> {
        // The params are built inside call, so an exception from the provider becomes a Failure
        // rather than being thrown.
        return call({
            // isSendRequest follows isRequestSigned; isSendButtonClicked is left to the provider's
            // default, unlike in sendRequest.
            val data = SignDataPostParamProvider.getPostParams(
                requestName, isSelfSign, dateFormat, recipients, fieldTypeIdMap, pagePositions, nameFormatList,
                isSendRequest = isRequestSigned, visibleSignEnabled = visibleSignEnabled,
                allowVisibleSignReason = allowVisibleSignReason, visibleSignReason = reason,
                signatureImageBitmap = signatureBitmap, initialImageBitmap = initialBitmap,
                isCheckOutFieldConfigured = checkoutRequired
            )
            // Updates the existing request; no submit follows.
            signApi.updateRequestWithData(requestId, data, orgId)
        }) { it.asDomainModel() }
    }

    /**
     * Saves the request with every field checked for sending, then submits it. When the owner
     * still has to sign (pendingRequestId/pendingActionId), the signing starts from the result.
     */
    suspend fun sendRequest(
        requestId: String,
        requestName: String,
        isSelfSign: Boolean,
        dateFormat: String,
        recipients: List<RecipientInfo>,
        fieldTypeIdMap: Map<String, String>,
        pagePositions: List<PagePositionModel>,
        isRequestSigned: Boolean,
        nameFormatList: List<String>,
        checkoutRequired: Boolean,
        visibleSignEnabled: Boolean,
        allowVisibleSignReason: Boolean,
        reason: String?,
        signatureBitmap: Bitmap?,
        initialBitmap: Bitmap?,
        pendingRequestId: String?,
        pendingActionId: String?
    ): ZSSDKNetworkResponse<DomainDocumentDetails> {
        // First step: save with both send flags set.
        val saved = call({
            val data = SignDataPostParamProvider.getPostParams(
                requestName, isSelfSign, dateFormat, recipients, fieldTypeIdMap, pagePositions, nameFormatList,
                isSendButtonClicked = true, isSendRequest = true, visibleSignEnabled = visibleSignEnabled,
                allowVisibleSignReason = allowVisibleSignReason, visibleSignReason = reason,
                signatureImageBitmap = signatureBitmap, initialImageBitmap = initialBitmap,
                isCheckOutFieldConfigured = checkoutRequired
            )
            signApi.updateRequestWithData(requestId, data, orgId)
        }) { it.asDomainModel() }
        // A failed save returns at once, so submitRequest never runs for a request whose save
        // failed.
        if (saved is Failure) return saved
        // Second step: submit the saved request; its result is what the caller gets.
        return call({ signApi.submitRequest(requestId, orgId) }) { it.asDomainModel() }
    }

    // Templates

    suspend fun getTemplateDetails(templateId: String?): ZSSDKNetworkResponse<DomainTemplateDetails> {
        // A null id is sent as an empty string.
        return call({ signApi.fetchTemplateDetails(templateId.orEmpty(), orgId) }) { it.asDomainModel() }
    }

    /**
     * Updates the template by id; a null id is sent as an empty string.
     */
    suspend fun saveTemplate(
        templateId: String?,
        dateFormat: String,
        recipients: List<RecipientInfo>,
        fieldTypeMap: Map<String, String>,
        pagePositions: List<PagePositionModel>,
        nameFormatList: List<String>,
        isCheckOutFieldConfigured: Boolean
    ): ZSSDKNetworkResponse<DomainTemplateDetails> {
        return call({
            signApi.updateTemplate(
                templateId.orEmpty(),
                SaveTemplatePostParamProvider.getPostParams(
                    dateFormat, recipients, fieldTypeMap, pagePositions, nameFormatList, isCheckOutFieldConfigured
                ),
                orgId
            )
        }) { it.asDomainModel() }
    }

    // Physically signed documents (print and sign)

    private fun filePart(type: String, name: String?, uri: Uri, context: Context): MultipartBody.Part =
        signSdkUtil.buildFilePart(uri, type, name, "file", context)
            ?: throw ZSSDKFailureException(16, signSdkUtil.getStringResource(IntResourceIds.fileParseError))

    /** A signer uploads the page they printed and signed; the server's message comes back. */
    suspend fun uploadSignerDocument(
        type: String,
        name: String?,
        uri: Uri,
        requestId: String?,
        actionId: String?,
        context: Context
    ): String? {
        // Built before callOrThrow, so a file that cannot be read throws the file-parse error
        // straight to the caller.
        val part = filePart(type, name, uri, context)
        return callOrThrow({
            // The file goes as a one-element list with an empty third argument. Every failure is
            // thrown, and the data is the server's message, which may be null.
            guestApi.guestPrintAndSign(requestId.orEmpty(), actionId.orEmpty(), "", listOf(part)).await()
        }) { it.message }.data
    }

    /** The owner uploads a printed and signed document for a recipient. */
    suspend fun uploadFile(
        type: String,
        name: String?,
        uri: Uri,
        requestId: String?,
        actionId: String?,
        context: Context,
        caller: String?
    ): ZSSDKNetworkResponse<String> {
        // The file part is built inside call, so an unreadable file comes back as a Failure rather
        // than being thrown.
        return call({
            // Example: a server message "Done" is returned as it is; with no message, caller is
            // returned instead, or an empty string when caller is null too.
            signApi.printAndSign(
                requestId.orEmpty(), actionId.orEmpty(), "", listOf(filePart(type, name, uri, context)), orgId
            )
        }) { it.message ?: caller.orEmpty() }
    }

    // Signing steps of the editor

    /** Refreshes the host's view of the request being signed in person. */
    suspend fun fetchDocumentDetails(actionId: String, requestId: String) =
        fetchHostDocumentDetails(requestId, actionId)

    /** The owner approves a document sent for print-and-sign. */
    suspend fun fetchActionStatus(actionId: String, requestId: String): ZSSDKNetworkResponse<String> {
        // Approves through approvePrintAndSign with orgId and returns the server's message, empty
        // when none.
        return call({ signApi.approvePrintAndSign(requestId, actionId, orgId) }) { it.message.orEmpty() }
    }

    /**
     * Sign-side call, with orgId, for one provider's settings.
     */
    suspend fun fetchCloudProviderSettings(cloudProviderId: Int): ZSSDKNetworkResponse<DomainCloudProviderSettings> {
        return call({ signApi.getCloudProviderSettings(cloudProviderId, true, orgId) }) { it.asDomainModel() }
    }

    /**
     * Guest call: the signer asks the provider for a one-time code.
     */
    suspend fun requestUanatacaOtp(
        actionId: String,
        requestId: String,
        cloudProviderId: Int
    ): ZSSDKNetworkResponse<DomainUanatacaOrInfocertOTP> {
        return call({ guestApi.guestGenerateCloudSignOtp(requestId, actionId, cloudProviderId) }) { it.asDomainModel() }
    }

    /**
     * Sign-side counterpart for the owner, with orgId but no action id.
     */
    suspend fun requestUanatacaCertificate(
        requestId: String,
        cloudProviderId: Int
    ): ZSSDKNetworkResponse<DomainUanatacaOrInfocertOTP> {
        return call({ signApi.generateCloudSignOtp(requestId, cloudProviderId, orgId) }) { it.asDomainModel() }
    }

    /**
     * The payment field id becomes the post params.
     */
    suspend fun initiatePayment(
        actionId: String,
        requestId: String,
        paymentFieldId: String
    ): ZSSDKNetworkResponse<DomainInitiatePayment> {
        return call({
            guestApi.initiatePayment(requestId, actionId, InitiatePaymentDataPostParamProvider.getPostParams(paymentFieldId))
        }) { it.asDomainModel() }
    }

    /** A new QR code for the owner's signing-pass session. */
    suspend fun regenerateOblavoQr(requestId: String): ZSSDKNetworkResponse<DomainEmudhraData?> {
        // Passes only the request id; no orgId goes with this call.
        return call({ signApi.regenerateSignPassQrCode(requestId) }) { it.asDomainModel() }
    }

    /** A new QR code for a signer's signing-pass session. */
    suspend fun fetchEmudhraData(requestId: String, actionId: String): ZSSDKNetworkResponse<DomainEmudhraData?> {
        // Guest counterpart of regenerateOblavoQr, keyed by request and action.
        return call({ guestApi.regenerateGuestSigningPassQrCode(requestId, actionId) }) { it.asDomainModel() }
    }

    // Signing: the signer's field values go with the signature, initial and stamp images

    /** A signer signs; with a cloud provider its id, one-time code and transaction id go along. */
    suspend fun submitSignature(
        actionId: String,
        requestId: String,
        recipients: List<RecipientInfo>,
        signatureBitmap: Bitmap?,
        initialBitmap: Bitmap?,
        stampBitmap: Bitmap?,
        cloudProviderId: Int,
        otp: String?,
        transactionId: String?
    ): ZSSDKNetworkResponse<String> {
        // Images go through imagePart, so a missing signature, initial or stamp still sends an
        // empty part; the cloud provider params go with every signature.
        return call({
            guestApi.guestSignDocument(
                requestId,
                actionId,
                OthersSignDataPostParamProvider.getPostParams(recipients),
                imagePart("signature", signatureBitmap),
                imagePart("initial", initialBitmap),
                imagePart("stamp", stampBitmap),
                CloudProviderDataPostParamProvider.getPostParams(cloudProviderId, otp, transactionId)
            )
        }) { it.message.orEmpty() }
    }

    /** A signer starts a two-step cloud signature (eMudhra); the data leads to the provider's page. */
    suspend fun signWithEmudhra(
        actionId: String,
        requestId: String,
        recipients: List<RecipientInfo>,
        cloudProviderId: Int,
        signatureBitmap: Bitmap?,
        initialBitmap: Bitmap?,
        stampBitmap: Bitmap?
    ): ZSSDKNetworkResponse<DomainEmudhraData?> {
        // Images go through createBitmapPart directly, so where it returns null the part is left
        // out, unlike submitSignature; cloudProviderId is its own argument here.
        return call({
            guestApi.guestTwoStepSign(
                requestId,
                actionId,
                OthersSignDataPostParamProvider.getPostParams(recipients),
                cloudProviderId,
                signSdkUtil.createBitmapPart("signature", signatureBitmap),
                signSdkUtil.createBitmapPart("initial", initialBitmap),
                signSdkUtil.createBitmapPart("stamp", stampBitmap)
            )
        }) { it.asDomainModel() }
    }

    /** The host signs for a recipient in person; the recipient's email names them. */
    suspend fun signDocument(
        actionId: String,
        requestId: String,
        recipients: List<RecipientInfo>,
        inPersonEmail: String,
        signatureBitmap: Bitmap?,
        initialBitmap: Bitmap?,
        stampBitmap: Bitmap?
    ): ZSSDKNetworkResponse<String> {
        // The host signs through signApi with orgId; images are handled as in signWithEmudhra.
        return call({
            // An empty inPersonEmail is sent as null rather than as an empty string.
            signApi.inPersonDocumentSigning(
                requestId,
                actionId,
                OthersSignDataPostParamProvider.getPostParams(recipients),
                inPersonEmail.ifEmpty { null },
                signSdkUtil.createBitmapPart("signature", signatureBitmap),
                signSdkUtil.createBitmapPart("initial", initialBitmap),
                signSdkUtil.createBitmapPart("stamp", stampBitmap),
                orgId
            )
        }) { it.message.orEmpty() }
    }

    /**
     * The owner signs their own request with a cloud provider. The field images placed on the
     * page (the visible ones for a template) go in the data; the original images are sent as the
     * signature and initial files.
     */
    suspend fun submitEmudhraSigning(
        requestId: String,
        requestName: String,
        isSelfSign: Boolean,
        dateFormat: String,
        recipients: List<RecipientInfo>,
        fieldTypeMap: Map<String, String>,
        pagePositions: List<PagePositionModel>,
        signatureBitmap: Bitmap?,
        initialBitmap: Bitmap?,
        stampBitmap: Bitmap?,
        isRequestSigned: Boolean,
        nameFormatList: List<String>,
        cloudProviderId: Int,
        otp: String?,
        transactionId: String?,
        reason: String?,
        allowVisibleSignReason: Boolean,
        isFromTemplate: Boolean,
        originalSignatureBitmap: Bitmap?,
        originalInitialBitmap: Bitmap?
    ): ZSSDKNetworkResponse<DomainEmudhraData?> {
        // Params are built inside call, so a provider exception becomes a Failure.
        return call({
            // visibleSignEnabled follows isFromTemplate. The placed signature and initial images
            // go into the data, while the original ones go as the signature and initial files
            // below.
            val data = SignDataPostParamProvider.getPostParams(
                requestName, isSelfSign, dateFormat, recipients, fieldTypeMap, pagePositions, nameFormatList,
                isSendButtonClicked = true, isSendRequest = isRequestSigned, visibleSignEnabled = isFromTemplate,
                allowVisibleSignReason = allowVisibleSignReason, visibleSignReason = reason,
                signatureImageBitmap = signatureBitmap, initialImageBitmap = initialBitmap
            )
            // An absent orgId is sent as an empty string here, unlike most sign-side calls, which
            // pass it as it is.
            signApi.signWithCloudProvider(
                requestId,
                data,
                signSdkUtil.createBitmapPart("signature", originalSignatureBitmap),
                signSdkUtil.createBitmapPart("initial", originalInitialBitmap),
                signSdkUtil.createBitmapPart("stamp", stampBitmap),
                CloudProviderDataPostParamProvider.getPostParams(cloudProviderId, otp, transactionId),
                orgId.orEmpty()
            )
        }) { it.asDomainModel() }
    }

    // Creator: documents, requests, templates, folders and types made or changed from the creator

    /** Deletes an uploaded document that no request holds any more. */
    suspend fun deleteDocument(documentId: String): ZSSDKNetworkResponse<String> {
        // Deletes the uploaded document by its id; the data is the server's message.
        return call({ signApi.deleteDocument(documentId, orgId) }) { it.message.orEmpty() }
    }

    /**
     * Replaces the request's document [documentId] with the uploaded file; [deleteAndReplace]
     * drops the fields placed on the old document.
     */
    suspend fun replaceDocument(
        requestId: String,
        documentId: String,
        multipartBodyFile: MultipartBody.Part,
        deleteAndReplace: Boolean,
        password: String? = null
    ): ZSSDKNetworkResponse<DomainUploadDocumentModel> {
        // An absent password is sent as an empty string; deleteAndReplace is passed through to the
        // server.
        return call({
            signApi.replaceDocument(
                requestId, documentId, "", password.orEmpty(), multipartBodyFile, deleteAndReplace, orgId
            )
        }) { it.asDomainUploadModel() }
    }

    /** Saves the edited request for others to sign; the parameters are checked before it is sent. */
    suspend fun updateOtherSignRequest(
        requestId: String,
        uploadDocument: List<DomainUploadDocumentModel>,
        requestName: String?,
        expirationDays: String,
        reminderPeriod: Int,
        isEmailReminderEnabled: Boolean,
        requestTypeId: String,
        folderId: String,
        validTillDate: String,
        description: String,
        isSequential: Boolean,
        notes: String,
        actions: List<RecipientDetails>,
        deletedActions: List<RecipientDetails>
    ): ZSSDKNetworkResponse<DomainDocumentDetails> {
        // Unlike submitOtherSignRequest, the params are built inside call, so a provider exception
        // comes back as a Failure.
        return call({
            val data = CreateOrUpdateOthersSignRequestPostParamProvider.getPostQueryParams(
                uploadDocument, requestName, expirationDays, reminderPeriod, isEmailReminderEnabled,
                requestTypeId, folderId, validTillDate, description, isSequential, notes, actions,
                deletedActions
            )
            // Updates the existing request in place; it is not submitted.
            signApi.updateRequestWithData(requestId, data, orgId)
        }) { it.asDomainModel() }
    }

    /** Sends a saved request out as it stands. */
    suspend fun submitRequest(requestId: String): ZSSDKNetworkResponse<DomainDocumentDetails> {
        // Submits without saving first; sendRequest saves and then calls this same endpoint.
        return call({ signApi.submitRequest(requestId, orgId) }) { it.asDomainModel() }
    }

    /**
     * Params are built inside call, so a provider exception becomes a Failure.
     */
    suspend fun createTemplate(
        uploadDocument: List<DomainUploadDocumentModel>,
        templateName: String?,
        expirationDays: String,
        reminderPeriod: Int,
        isEmailReminderEnabled: Boolean,
        requestTypeId: String,
        folderId: String,
        description: String,
        isSequential: Boolean,
        notes: String,
        actions: List<RecipientDetails>,
        deletedActions: List<RecipientDetails>
    ): ZSSDKNetworkResponse<DomainTemplateDetails> {
        return call({
            val data = CreateOrUpdateTemplatePostParamProvider.getPostParams(
                uploadDocument, templateName, expirationDays, reminderPeriod, isEmailReminderEnabled,
                requestTypeId, folderId, description, isSequential, notes, actions, deletedActions
            )
            signApi.createTemplate(data, orgId)
        }) { it.asDomainModel() }
    }

    /**
     * Same params as createTemplate, sent as an update of templateId.
     */
    suspend fun updateTemplateDetails(
        templateId: String,
        uploadDocument: List<DomainUploadDocumentModel>,
        templateName: String?,
        expirationDays: String,
        reminderPeriod: Int,
        isEmailReminderEnabled: Boolean,
        requestTypeId: String,
        folderId: String,
        description: String,
        isSequential: Boolean,
        notes: String,
        actions: List<RecipientDetails>,
        deletedActions: List<RecipientDetails>
    ): ZSSDKNetworkResponse<DomainTemplateDetails> {
        return call({
            val data = CreateOrUpdateTemplatePostParamProvider.getPostParams(
                uploadDocument, templateName, expirationDays, reminderPeriod, isEmailReminderEnabled,
                requestTypeId, folderId, description, isSequential, notes, actions, deletedActions
            )
            signApi.updateTemplate(templateId, data, orgId)
        }) { it.asDomainModel() }
    }

    /** Adds a request type; it joins the stored types and comes back. */
    suspend fun createRequestType(typeName: String): ZSSDKNetworkResponse<DomainRequestType> {
        // The new type is inserted next to the stored ones without deleting them, unlike
        // fetchRequestTypes.
        return call({
            signApi.createRequestType(AddRequestTypePostParamProvider.getPostParams(typeName), orgId).await()
        }) { body ->
            requestTypeDao.insertAll(body.asDatabaseModel())
            // An answer with an empty list makes first() throw inside map, so call returns a
            // Failure.
            body.asDomainModel().first()
        }
    }

    /** The stored folders, as the folder pages fetched so far fill them. */
    fun observeRequestFolders(): LiveData<List<DomainRequestFolder>> =
        requestFolderDao.observeFolders().map { it.toDomainFolders() }

    /** Adds a folder; it joins the stored folders and comes back. */
    suspend fun createFolder(folderName: String): ZSSDKNetworkResponse<DomainRequestFolder> {
        // Inserts the new folder next to the stored pages; observeRequestFolders then emits the
        // longer list.
        return call({
            signApi.createFolder(AddFolderPostParamProvider.getPostParams(folderName), orgId).await()
        }) { body ->
            requestFolderDao.insertFolders(body.asDatabaseModel())
            // A body without a folder model makes !! throw inside map, so call returns a Failure
            // after the insert has already run.
            body.folder.asDomainModel()!!
        }
    }
}
