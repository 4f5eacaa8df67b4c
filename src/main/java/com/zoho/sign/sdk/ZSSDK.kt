/*
 * Gives client apps one process-wide entry point to configure the SDK, run signing requests,
 * download documents and clear stored data. A lazily created singleton keeps the application
 * context and sets up the shared SignSdkUtil. All storage and network work goes through
 * SignRepository, which every access to zssdkRepository fetches again from the two databases, the
 * preferences and the util. Most suspend operations follow one pattern: call onInitiate on the
 * caller's callback, await the repository, then report onSuccess or onFailure. initialize stores
 * the scope name that getSignHelper and clearAllData later read, and the service-URL setters reset
 * the network layer after changing the address.
 */
package com.zoho.sign.sdk

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.callback.ProgressCallback
import app.callback.ProgressListener
import app.callback.ResponseCallback
import app.callback.SessionManager
import resources.StringIds
import resources.StyleIds
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.database.ZSSDKDatabase
import com.zoho.sign.sdk.database.toDomainRequestTypes
import com.zoho.sign.sdk.database.ZSSDKInMemoryDatabase
import com.zoho.sign.sdk.datastore.ZSSDKDataPreferences
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.canDeleteCacheDir
import com.zoho.sign.sdk.extension.canDeleteExternalCacheDirs
import com.zoho.sign.sdk.extension.deleteSharedPrefs
import com.zoho.sign.sdk.extension.isZuidFolderEmpty
import com.zoho.sign.sdk.extension.sanitizeMessage
import com.zoho.sign.sdk.extension.sharedPrefsFileExists
import com.zoho.sign.sdk.extension.toDomainRequestFolders
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkProvider
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientExperience
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserProfile
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import com.zoho.sign.sdk.profile.entity.DatabaseUser
import com.zoho.sign.sdk.util.SignSdkUtil
import com.zoho.sign.sdk.util.ZSSDKDelegate
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor is private, so callers get the single shared instance through getInstance.
 */
@Keep
class ZSSDK private constructor(private val applicationContext: Context) : ProgressListener {

    /**
     * Holds the singleton, published through a volatile field so a thread that reads it sees a
     * fully built instance.
     */
    companion object {
        @Volatile
        private var instance: ZSSDK? = null
        /**
         * The default argument is evaluated on every call, even when an instance already exists,
         * so SignSdkUtil must already hold a context whenever this is called without an argument.
         */
        fun getInstance(
            applicationContext: Context = SignSdkUtil.getInstance().applicationContext
        ): ZSSDK {
            // Double-checked locking: the fast path skips the lock once an instance exists, and
            // the second null check inside synchronized stops two racing threads from each
            // building one.
            return instance ?: synchronized(this) {
                // Stores context.applicationContext rather than the given context, so an Activity
                // passed in is not kept alive by the singleton.
                instance ?: ZSSDK(applicationContext.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * Property initializers run in declaration order, so the shared util gets its context and
     * loads the application name before the preferences and repository are built.
     */
    private val signSDKUtil = SignSdkUtil.getInstance().apply {
        applicationContext = this@ZSSDK.applicationContext
        loadApplicationName()
    }
    private val zssdkDataPreferences = ZSSDKDataPreferences(applicationContext)
    /**
     * A getter, so every access goes back through ZSSDKDatabase.getDatabase.
     */
    private val signSdkDatabase
        get() = ZSSDKDatabase.getDatabase(applicationContext)

    /**
     * Java callers see this getter as getZSSDKRepository instead of the default name
     * getZssdkRepository. Each read calls SignRepository.getInstance again with the current
     * database, the in-memory database, the preferences and the util.
     */
    @get:JvmName("getZSSDKRepository")
    val zssdkRepository: SignRepository
        get() = SignRepository.getInstance(
            signSdkDatabase,
            ZSSDKInMemoryDatabase.getDatabase(applicationContext),
            zssdkDataPreferences,
            signSDKUtil
        )

    /**
     * Maps a "requestId-documentId" key to the caller's progress callback while that download
     * runs. It is a ConcurrentHashMap because downloads can run in separate coroutines at the same
     * time as progress callbacks arrive.
     */
    private val downloadListeners: MutableMap<String, ProgressCallback> = ConcurrentHashMap()

    /**
     * The delegate is looked up by the repository's current scope name, so calling this before a
     * scope is set gives whatever scope the repository holds by default.
     */
    fun getSignHelper(): ZSSDKDelegate {
        return ZSSDKDelegate.getInstance(zssdkRepository.getScopeName())
    }

    fun getServiceUrl() = zssdkRepository.getServiceUrl()

    /**
     * Removes the shared-preferences file named "sign_sdk_preferences" only if it exists, so
     * repeated initialize calls are harmless.
     */
    private fun deleteOldPreferenceFile() {
        if (
            applicationContext.sharedPrefsFileExists(
                "sign_sdk_preferences"
            )
        ) {
            applicationContext.deleteSharedPrefs(
                "sign_sdk_preferences"
            )
        }
    }

    /**
     * Wipes files, both databases, preferences and network state. It keeps only the scope name,
     * which is read first and written back last because clearPreferences would otherwise drop it.
     */
    fun clearAllData() {
        // Must be read before clearPreferences runs, or the value restored at the end would
        // already be gone.
        val scopeName = zssdkRepository.getScopeName()
        clearAppFileDirectory("")
        signSdkDatabase.clearAllTables()
        ZSSDKInMemoryDatabase.getDatabase(applicationContext).clearAllTables()
        zssdkRepository.clearPreferences()
        NetworkProvider.clearAllNetwork()
        // Restores the saved scope so getSignHelper still resolves the same delegate after the
        // wipe.
        zssdkRepository.setScopeName(scopeName)
    }

    /**
     * Returns whatever isZuidFolderEmpty reports for the given zuid; clearAllData and
     * clearSpecificUserData both ignore that result.
     */
    fun clearAppFileDirectory(zuid: String): Boolean {
        return isZuidFolderEmpty(zuid)
    }

    /**
     * && short-circuits, so if the internal cache cannot be deleted the external cache directories
     * are not attempted and the result is false.
     */
    fun clearCache(): Boolean {
        return applicationContext.canDeleteCacheDir() && applicationContext.canDeleteExternalCacheDirs()
    }

    /**
     * Removes one user's files and database rows by zuid, then resets all network state rather
     * than just that user's.
     */
    fun clearSpecificUserData(zuid: String) {
        clearAppFileDirectory(zuid)
        signSdkDatabase.getDocumentDao()
            .deleteUser(zuid)
        NetworkProvider.clearAllNetwork()
    }

    /**
     * Only records the flag in the repository; with no argument it stores false.
     */
    fun createNewAccountAsFreePlan(
        isFreePlan: Boolean = false
    ) {
        zssdkRepository.setCreateAccountAsFreePlan(isFreePlan)
    }

    /**
     * Sends a request to other signers with its documents, recipients and settings. deletedActions
     * is passed along with actions so the repository receives both the kept and the removed
     * recipients.
     */
    suspend fun createOtherSignRequest(
        uploadDocument: List<DomainUploadDocumentModel>,
        requestName: String? = null,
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
        deletedActions: List<RecipientDetails>,
        callback: ResponseCallback<DomainDocumentDetails>
    ) {
        // onInitiate fires before any network work, so callers can show progress even if the call
        // fails at once.
        callback.onInitiate()
        try {
            val response = zssdkRepository.submitOtherSignRequest(
                uploadDocument,
                requestName,
                expirationDays,
                reminderPeriod,
                isEmailReminderEnabled,
                requestTypeId,
                folderId,
                validTillDate,
                description,
                isSequential,
                notes,
                actions,
                deletedActions
            )
            when (response) {
                is Success -> {
                    // Both success and failure outcomes come back as values. Only a thrown
                    // ZSSDKFailureException reaches the catch below, and any other exception
                    // propagates to the caller's coroutine.
                    callback.onSuccess(response.message, response.data)
                }
                is Failure -> {
                    callback.onFailure(response.e)
                }
            }
        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        }
    }

    /**
     * Uploads documents for the caller to sign; requestName may be null and is passed through
     * unchanged.
     */
    suspend fun createSelfSignRequest(
        uploadDocument: List<DomainUploadDocumentModel>,
        requestName: String? = null,
        callback: ResponseCallback<DomainDocumentDetails>
    ) {
        callback.onInitiate()
        try {
            val response = zssdkRepository.uploadDocuments(
                uploadDocument, requestName
            )
            when (response) {
                is Success -> callback.onSuccess(response.message, response.data)
                is Failure -> callback.onFailure(response.e)
            }

        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        }
    }

    /**
     * Downloads one document as a PDF and reports progress. Example: requestId "r1" and documentId
     * "d2" give the key "r1-d2".
     */
    suspend fun downloadDocumentAsPdf(
        requestId: String,
        documentId: String,
        clientListener: ProgressCallback,
        callback: ResponseCallback<ResponseBody>
    ) {
        val uuId = "$requestId-$documentId"
        // Registering before the request lets the class-level downloadProgress route progress
        // carrying this key to the same listener. A second download with the same pair replaces
        // the first entry, and whichever finishes first removes it.
        downloadListeners[uuId] = clientListener
        callback.onInitiate()
        try {
            // Reports 0 before the request starts, so the client gets an initial value even if no
            // progress events arrive.
            clientListener.onProgress(0)
            NetworkProvider.clearNetwork()
            val response = zssdkRepository.downloadPdf(
                requestId, documentId, progressListener = object : ProgressListener {
                override fun downloadProgress(percentage: Int, uploadId: String) {
                    // Only forward progress that belongs to this download
                    if (uploadId == null || uploadId == uuId) {
                        clientListener.onProgress(percentage)
                    }
                }
            })
            // The success message is always the local download-success string, not a message from
            // the server.
            callback.onSuccess(signSDKUtil.getStringResource(StringIds.downloadSuccessMessage), response)

        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        } finally {
            downloadListeners.remove(uuId)
            NetworkProvider.clearNetwork()
        }
    }

    /**
     * Same flow as downloadDocumentAsPdf but fetches a ZIP; the key format and the cleanup in
     * finally are identical.
     */
    suspend fun downloadDocumentAsZip(
        requestId: String,
        documentId: String,
        clientListener: ProgressCallback,
        callback: ResponseCallback<ResponseBody>
    ) {
        val uuId = "$requestId-$documentId"
        downloadListeners[uuId] = clientListener
        callback.onInitiate()
        try {
            clientListener.onProgress(0)
            NetworkProvider.clearNetwork()
            val response = zssdkRepository.downloadZip(
                requestId, documentId, progressListener = object : ProgressListener {
                override fun downloadProgress(percentage: Int, uploadId: String) {
                    // Only forward progress that belongs to this download
                    if (uploadId == null || uploadId == uuId) {
                        clientListener.onProgress(percentage)
                    }
                }
            })
            callback.onSuccess(signSDKUtil.getStringResource(StringIds.downloadSuccessMessage), response)

        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        } finally {
            downloadListeners.remove(uuId)
            NetworkProvider.clearNetwork()
        }
    }

    /**
     * ZSSDK's own ProgressListener callback: it looks up the listener registered under uploadId
     * and forwards the percentage. Ids with no registered download are ignored.
     */
    override fun downloadProgress(percentage: Int, uploadId: String) {
        uploadId?.let {
            downloadListeners[it]?.onProgress(percentage)
        }
    }

    /**
     * orgId defaults to null and is passed straight to fetchUserDetails.
     */
    suspend fun getCurrentUserDetail(
        callback: ResponseCallback<DomainUser>,
        orgId: String? = null
    ) {
        callback.onInitiate()
        try {
            val userResponse = zssdkRepository.fetchUserDetails(
                orgId
            )
            when (userResponse) {
                is Success -> callback.onSuccess(userResponse.message, userResponse.data)
                is Failure -> callback.onFailure(userResponse.e)
            }
        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        }
    }

    /**
     * isFromCreate is forwarded to the repository unchanged and defaults to false.
     */
    suspend fun getRequestDetail(
        callback: ResponseCallback<DomainDocumentDetails>,
        requestId: String,
        isFromCreate: Boolean = false
    ) {
        callback.onInitiate()

        try {
            val requestDetailResponse = zssdkRepository.fetchRequestDetail(requestId, isFromCreate)
            when (requestDetailResponse) {
                is Success -> callback.onSuccess(
                    requestDetailResponse.message,
                    requestDetailResponse.data
                )
                is Failure -> callback.onFailure(requestDetailResponse.e)
            }

        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        }
    }

    /**
     * The repository result is nullable and untyped here. A null result still produces onSuccess,
     * with "No message" and an empty list.
     */
    suspend fun getRequestFolders(callback: ResponseCallback<ArrayList<DomainRequestFolder>>) {
        callback.onInitiate()

        try {
            val requestFoldersResponse = zssdkRepository.getRequestFolders()
            requestFoldersResponse.run {
                callback.onSuccess(
                    this?.message?.sanitizeMessage() ?: "No message",
                    (this?.data as? Pair<*, *>)?.first?.let {
                        toDomainRequestFolders(it)
                    } ?: arrayListOf()
                )
            }

        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        }
    }

    /**
     * Like getRequestFolders, a null response or null data still ends in onSuccess with an empty
     * list, and the message is sanitized or falls back to "No message".
     */
    suspend fun getRequestTypes(callback: ResponseCallback<ArrayList<DomainRequestType>>) {
        callback.onInitiate()

        try {
            val requestTypesResponse = zssdkRepository.fetchRequestTypes()
            requestTypesResponse.run {
                callback.onSuccess(
                    this?.message?.sanitizeMessage() ?: "No message",
                    this?.data?.toDomainRequestTypes()?.let { ArrayList(it) } ?: arrayListOf()
                )
            }

        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        }
    }

    /**
     * The repository takes actionId before signId, the reverse of this method's parameter order.
     * There is no try block, so a thrown exception reaches the caller instead of the callback.
     */
    suspend fun getStatelessAuth(
        signId: String,
        actionId: String,
        callback: ResponseCallback<String>
    ) {
        callback.onInitiate()

        when (val statelessAuthResponse = zssdkRepository.fetchStatelessAuth(
            actionId,
            signId
        )) {
            is Success -> callback.onSuccess(statelessAuthResponse.message)
            is Failure -> callback.onFailure(statelessAuthResponse.e)
        }
    }

    /**
     * The data is cast safely, so anything other than a DomainUserProfile reaches onSuccess as
     * null.
     */
    suspend fun getUserProfileDetails(callback: ResponseCallback<DomainUserProfile>) {
        callback.onInitiate()

        try {
            val userProfileResponse = zssdkRepository.fetchUserProfile()
            userProfileResponse.run {
                callback.onSuccess(
                    this?.message?.sanitizeMessage() ?: "No message",
                    this?.data as? DomainUserProfile
                )
            }

        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        }
    }

    /**
     * Errors returned as Failure go to onFailure; thrown exceptions are not caught here.
     */
    suspend fun getUserSettings(callback: ResponseCallback<DomainUserSettings>) {
        callback.onInitiate()
        when (val userSettingsResponse = zssdkRepository.fetchUserSettings()) {
            is Success -> {
                callback.onSuccess(userSettingsResponse.message, userSettingsResponse.data)
            }
            is Failure -> {
                callback.onFailure(userSettingsResponse.e)
            }
        }
    }

    /**
     * Sets the scope, removes the legacy preference file, and installs the session listener. A
     * null listener leaves any previously set clientCallback in place.
     */
    fun initialize(scopeName: String = "SignSDK.Default", listener: SessionManager? = null) {
        setScopeName(scopeName)
        deleteOldPreferenceFile()
        listener?.let {
            signSDKUtil.clientCallback = it
        }
    }

    /**
     * Delegates to the util's showNoInternetDialog with the given FragmentManager.
     */
    fun launchCreateSignAccountPage(fragmentManager: FragmentManager) {
        signSDKUtil.showNoInternetDialog(fragmentManager)
    }

    fun launchNoEntryPage(fragmentManager: FragmentManager, errorMessage: String) {
        signSDKUtil.showNoEntryPage(fragmentManager, errorMessage)
    }

    fun launchVerifyEmailPage(fragmentManager: FragmentManager) {
        signSDKUtil.showVerifyMailPage(fragmentManager)
    }

    /**
     * Returns LiveData straight from the repository, so observers get updates as the stored users
     * change.
     */
    fun loadAllUser(): LiveData<List<DatabaseUser>> {
        return zssdkRepository.observeUsers()
    }

    fun loadRecipientExperience(): LiveData<DomainRecipientExperience?> {
        return zssdkRepository.observeRecipientExperience()
    }

    fun loadSendingOptions(): LiveData<DomainSendingOptions?> {
        return zssdkRepository.getSendingOptions()
    }

    fun resetServiceUrl() {
        zssdkRepository.resetServiceUrl()
    }

    suspend fun sendVerifyCode(signId: String, callback: ResponseCallback<String>) {
        callback.onInitiate()

        when (val sendVerificationCodeResponse = zssdkRepository.sendVerifyCode(
            signId
        )) {
            is Success -> callback.onSuccess(sendVerificationCodeResponse.message)
            is Failure -> callback.onFailure(sendVerificationCodeResponse.e)
        }
    }

    /**
     * uiMode is stored as given; no range check is done here.
     */
    fun setAppUIMode(uiMode: Int) {
        zssdkRepository.setThemeMode(uiMode)
    }

    fun setDynamicThemeSupport(isSupported: Boolean) {
        signSDKUtil.setSupported(isSupported)
    }

    /**
     * The network layer is reset after the change so later requests are built against the new
     * guest address.
     */
    fun setGuestServiceUrl(guestServiceUrl: String) {
        zssdkRepository.setGuestServiceUrl(guestServiceUrl)
        NetworkProvider.clearNetwork()
    }

    fun setScanDocPrefixName(prefixName: String) {
        signSDKUtil.prefixName = prefixName
    }

    fun setScopeName(scopeName: String) {
        zssdkRepository.setScopeName(scopeName)
    }

    /**
     * The network layer is reset after the change so later requests use the new service address.
     */
    fun setServiceUrl(serviceUrl: String) {
        zssdkRepository.setServiceUrl(serviceUrl)
        NetworkProvider.clearNetwork()
    }

    /**
     * Both values may be null and are passed to the util unchanged.
     */
    fun setShortUrlParams(encRandomId: String?, isSearchable: Boolean?) {
        signSDKUtil.setSearchInfo(encRandomId, isSearchable)
    }

    /**
     * With no argument it restores the default theme resource.
     */
    fun setTheme(themeRes: Int = StyleIds.defaultTheme) {
        signSDKUtil.themeRes = themeRes
    }

    /**
     * Inside run, setServiceUrl and setGuestServiceUrl resolve to the repository's methods, so
     * both URLs get the same value before one network reset.
     */
    fun setupServiceUrl(serviceUrl: String) {
        zssdkRepository.run {
            setServiceUrl(serviceUrl)
            setGuestServiceUrl(serviceUrl)
            NetworkProvider.clearNetwork()
        }
    }

    /**
     * All profile fields and bitmaps are optional; nulls are passed to saveSignatureProfile as
     * they are.
     */
    suspend fun updateProfileDetails(
        company: String? = null,
        jobTitle: String? = null,
        timeZone: String? = null,
        dateFormat: String? = null,
        signatureBitmap: Bitmap? = null,
        initialBitmap: Bitmap? = null,
        stampBitmap: Bitmap? = null,
        callback: ResponseCallback<String>
    ) {
        // Unlike the other operations, onInitiate here receives a localized "updating profile"
        // message.
        callback.onInitiate(
            SignSdkUtil.getInstance().getStringResource(StringIds.updatingProfileMessage)
        )

        when (val signatureProfileResponse = zssdkRepository.saveSignatureProfile(
            company,
            jobTitle,
            timeZone,
            dateFormat,
            signatureBitmap,
            initialBitmap,
            stampBitmap
        )) {
            is Success -> callback.onSuccess(signatureProfileResponse.message, signatureProfileResponse.data)
            is Failure -> callback.onFailure(signatureProfileResponse.e)
        }
    }

    /**
     * Calls onSuccess with the sanitized, possibly null, message whenever no ZSSDKFailureException
     * is thrown, even if the repository result is null.
     */
    suspend fun updateRecipientExperienceSettings(
        recipientExperience: DomainRecipientExperience,
        callback: ResponseCallback<Unit>
    ) {
        callback.onInitiate()
        try {
            val recipientExperienceResponse =
                zssdkRepository.submitRecipientExperience(recipientExperience)
            callback.onSuccess(recipientExperienceResponse?.message.sanitizeMessage())
        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        }
    }

    /**
     * Same shape as updateRecipientExperienceSettings: any returned status, including null, is
     * reported through onSuccess.
     */
    suspend fun updateSendingOptionsSettings(
        sendingOptions: DomainSendingOptions,
        callback: ResponseCallback<Unit>
    ) {
        callback.onInitiate()
        try {
            val status = zssdkRepository.updateSendingOptions(
                sendingOptions
            )
            callback.onSuccess(status?.message.sanitizeMessage())

        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        }
    }

    /**
     * Uploads a single multipart file, with an optional password that is null by default.
     */
    suspend fun uploadDocument(
        multipartBodyFile: MultipartBody.Part,
        password: String? = null,
        callback: ResponseCallback<DomainUploadDocumentModel>
    ) {
        callback.onInitiate()

        try {
            val uploadResponse = zssdkRepository.uploadDocumentPart(
                password = password,
                multipartBodyFile = multipartBodyFile
            )
            when (uploadResponse) {
                is Success -> callback.onSuccess(uploadResponse.message, uploadResponse.data)
                is Failure -> callback.onFailure(uploadResponse.e)
            }
        } catch (e: ZSSDKFailureException) {
            callback.onFailure(e)
        }
    }

    /**
     * The repository takes actionId, signId, then the code, in a different order from these
     * parameters. Thrown exceptions are not caught here.
     */
    suspend fun validateVerificationCode(
        verificationCode: String,
        signId: String,
        actionId: String,
        callback: ResponseCallback<String>
    ) {
        callback.onInitiate()

        when (val verifyCodeResponse =
            zssdkRepository.verifyCode(actionId, signId, verificationCode)) {
            is Success -> callback.onSuccess(verifyCodeResponse.message)
            is Failure -> callback.onFailure(verifyCodeResponse.e)
        }
    }
}
