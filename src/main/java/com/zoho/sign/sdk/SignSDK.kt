/*
 * Acts as the single entry point an Android app uses to configure the signing SDK and to run its
 * account, settings, document and download requests. A process-wide instance comes from the
 * companion object, and initialize must run before most other calls because it fills the lateinit
 * helper and preference fields. Each asynchronous method cancels the request still running, builds
 * a fresh CoroutineScope, reports onStarted, then calls SignSdkRepository inside a coroutine and
 * routes the result to onSuccess or a SignSDKException to onError. Downloads also hold the
 * client's progress listener in a field so that downloadProgress can forward percentages while the
 * download runs.
 */
package com.zoho.sign.sdk

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import cb.ErrorMessages
import cb.ThemeConstants
import com.zoho.sign.sdk.creator.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.creator.domainmodel.DomainRequestType
import com.zoho.sign.sdk.database.SignSDKDatabase
import com.zoho.sign.sdk.database.SignSDKInMemoryDatabase
import com.zoho.sign.sdk.editor.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.editor.domainmodel.DomainUploadedDocument
import com.zoho.sign.sdk.exception.SignSDKException
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.preferences.SignSDKPreference
import com.zoho.sign.sdk.profile.domainmodel.DomainUserProfile
import com.zoho.sign.sdk.settings.domainmodel.DomainRecipientExperience
import com.zoho.sign.sdk.settings.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.settings.domainmodel.DomainUserSettings
import gc.SignSDKUtils
import gc.SignSDKUtils.orDefault
import hd.ContextHolder
import hd.SignHelper
import jc.ClientCallback
import jc.DownloadProgressListener
import jc.ResultCallback
import jc.SentDocumentEditorViewModel
import kc.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.b1_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import vg.e0_2
import vg.y_2
import zc.SignSdkRepository

@Keep
class SignSDK private constructor(private val applicationContext: Context) : SentDocumentEditorViewModel {

    /**
     * Set only by init; reading it before initialize has run throws
     * UninitializedPropertyAccessException, which affects the repository getter, the download
     * success message, the launch pages, setTheme and setScanDocPrefixName.
     */
    private lateinit var signSDKUtil: ContextHolder
    /**
     * Obtained from the same SignSDKPreference.getInstance() call as the getter below, but only
     * once init runs; the setters use this field, while clearAllData uses the getter and so does
     * not depend on init.
     */
    private lateinit var signSDKPreference: SignSDKPreference

    /**
     * Non-null only from the start of a download coroutine until its finally block;
     * downloadProgress drops reports that arrive outside that window.
     */
    private var clientDocumentDownloaderListener: DownloadProgressListener? = null

    /**
     * Scope of the most recent asynchronous request; each request method cancels it before
     * replacing it, so starting a newer request cancels the older one.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * Each read calls getInstance again instead of keeping a reference, and the same holds for the
     * two getters below.
     */
    private val signSdkDatabase : SignSDKDatabase
        get() {
            return SignSDKDatabase.getInstance(applicationContext)
        }

    private val signSdkInMemoryDatabase : SignSDKInMemoryDatabase
        get() {
            return SignSDKInMemoryDatabase.getInstance(applicationContext)
        }

    private val signSdkPreference: SignSDKPreference
        get() {
            return SignSDKPreference.getInstance()
        }

    /**
     * Assembled from the current database, in-memory database, preference and helper on each
     * access; because it reads signSDKUtil, init must have run first.
     */
    internal val signSdkRepository: SignSdkRepository
        get() {
            return SignSdkRepository.getSignSdkRepository(
                signSdkDatabase,
                signSdkInMemoryDatabase,
                signSdkPreference,
                signSDKUtil
            )
        }

    /**
     * Order matters: the helper gets the application context before initialize is called on it,
     * and the preference field must be stored before setScopeName uses it. A null listener skips
     * setClientCallback.
     */
    private fun init(scopeName: String, listener: ClientCallback?) {
        signSDKUtil = ContextHolder.getInstance()
        signSDKUtil.setApplicationContext(applicationContext)
        signSDKUtil.initialize()
        signSDKPreference = SignSDKPreference.getInstance()
        setScopeName(scopeName)
        listener?.let { setClientCallback(listener) }
    }

    private fun setClientCallback(clientCallback: ClientCallback){
        signSDKUtil.setClientCallback(clientCallback)
    }

    /**
     * Looks up the helper by the stored scope name, so a later setScopeName changes which helper
     * later calls return.
     */
    fun getSignHelper(): SignHelper{
        val scopeName = signSDKPreference.scopeName
        return SignHelper.getSignHelper(scopeName)
    }

    /**
     * Cancelling the scope cancels every coroutine launched in it. That callback has already had
     * onStarted, and the request methods catch only SignSDKException, so a cancelled call may end
     * with neither onSuccess nor onError.
     */
    fun cancelJob(){
        coroutineScope?.cancel()
    }

    /**
     * Wipes cache, app files, both databases, preferences and the session, in that order, yet
     * keeps the scope name because it is read before preferences are cleared.
     */
    fun clearAllData() {
        val currentScopeName = signSdkPreference.scopeName
        clearCache()
        clearAppFileDirectory()
        signSdkDatabase.clearAllTables()
        signSdkInMemoryDatabase.clearAllTables()
        signSdkPreference.clearAll()
        SessionManager.logout()
        // Restore the scope name, which clearAll() removed
        signSdkPreference.setScopeName(currentScopeName)
    }

    fun clearAppFileDirectory() = SignSDKUtils.clearAppFileDirectory(applicationContext)

    fun clearCache() =  SignSDKUtils.clearCache(applicationContext)

    /**
     * Pattern shared by every request method below: the old scope is cancelled before the field is
     * overwritten, otherwise its reference would be lost while it kept running; onStarted fires on
     * the caller's thread before launch is called.
     */
    fun createSelfSignRequest(uploadDocumentList: List<DomainUploadedDocument>, requestName: String, callback: ResultCallback<DomainDocumentDetails>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {

                val response = signSdkRepository.createSelfSignRequest(uploadDocumentList, requestName)
                // The nullable cast turns a null response or null data into a null result, but
                // data of another type throws ClassCastException, which the catch below does not
                // handle.
                callback.onSuccess(response?.message.orDefault() , response?.data as DomainDocumentDetails?)
            }catch (e: SignSDKException){
                callback.onError(e)
            }
        }
    }

    /**
     * Only the message is taken from the response; the result passed to onSuccess is always null.
     */
    fun createSignAccount(organizationName: String, callback: ResultCallback<Unit>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {

                val response = signSdkRepository.createSignAccount(organizationName)
                callback.onSuccess(response?.message.orDefault(), null)
            }catch (e: SignSDKException){
                callback.onError(e)
            }
        }
    }

    /**
     * The caller sees progress 0 before the repository runs; later values arrive through
     * downloadProgress while clientDocumentDownloaderListener holds this listener.
     */
    fun downloadDocumentAsPdf(requestId: String, documentId: String, clientListener: DownloadProgressListener, callback: ResultCallback<e0_2>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {
                clientDocumentDownloaderListener = clientListener
                clientListener.onProgress(0)
                SessionManager.logout()
                // This object is passed as the SentDocumentEditorViewModel whose downloadProgress
                // forwards percentages to the client listener.
                val response = signSdkRepository.downloadDocumentAsPdf(requestId, documentId, this@SignSDK)
                callback.onSuccess(signSDKUtil.getString(ErrorMessages.documentDownloaded), response)
            }catch (e: SignSDKException){
                callback.onError(e)
            }finally {
                clientDocumentDownloaderListener = null
                SessionManager.logout()
            }
        }
    }

    /**
     * Same flow as downloadDocumentAsPdf, differing only in the repository call, and sharing the
     * same listener field.
     */
    fun downloadDocumentAsZip(requestId: String, documentId: String, clientListener: DownloadProgressListener, callback: ResultCallback<e0_2>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {
                clientDocumentDownloaderListener = clientListener
                clientListener.onProgress(0)
                SessionManager.logout()
                val response = signSdkRepository.downloadDocumentAsZip(requestId, documentId, this@SignSDK)
                callback.onSuccess(signSDKUtil.getString(ErrorMessages.documentDownloaded), response)
            }catch (e: SignSDKException){
                callback.onError(e)
            }finally {
                clientDocumentDownloaderListener = null
                SessionManager.logout()
            }
        }
    }

    /**
     * Example: a report of 40 reaches the current client listener as 40 unchanged; with no
     * download running the field is null and the call does nothing.
     */
    override fun downloadProgress(percentage: Int) {
        clientDocumentDownloaderListener?.onProgress(percentage)
    }

    fun getCurrentUserDetails(callback: ResultCallback<DomainUser>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {
                val response = signSdkRepository.getCurrentUserDetails()
                callback.onSuccess(response?.message.orDefault(), response?.data as DomainUser?)
            }catch (e: SignSDKException){
                callback.onError(e)
            }
        }
    }

    fun getRequestFolders(callback: ResultCallback<ArrayList<DomainRequestFolder>>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {
                val response = signSdkRepository.getRequestFolders()
                // The raw data is converted into a list by SignSDKUtils rather than cast, unlike
                // the single-object requests.
                val folders = SignSDKUtils.toRequestFolderList(response?.data)
                callback.onSuccess(response?.message.orDefault(), folders)
            }catch (e: SignSDKException){
                callback.onError(e)
            }
        }
    }

    fun getRequestTypes(callback: ResultCallback<ArrayList<DomainRequestType>>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {
                val response = signSdkRepository.getRequestTypes()
                val requestTypes = SignSDKUtils.toRequestTypeList(response?.data)
                callback.onSuccess(response?.message.orDefault(), requestTypes)
            }catch (e: SignSDKException){
                callback.onError(e)
            }
        }
    }

    fun getUserProfileDetails(callback: ResultCallback<DomainUserProfile>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {
                val response = signSdkRepository.getUserProfileDetails()
                callback.onSuccess(response?.message.orDefault(), response?.data as DomainUserProfile?)
            }catch (e: SignSDKException){
                callback.onError(e)
            }
        }
    }

    fun getUserSettings(callback: ResultCallback<DomainUserSettings>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {
                val response = signSdkRepository.getUserSettings()
                // A null response or null data is passed on to onSuccess as null.
                callback.onSuccess(response?.message.orDefault(), response?.data as DomainUserSettings?)
            }catch (e: SignSDKException){
                callback.onError(e)
            }
        }
    }

    /**
     * The default scope name applies when the caller omits it; this must run before any call that
     * relies on the lateinit fields.
     */
    fun initialize(scopeName: String = "SignSDK.Default", listener: ClientCallback?){
        init(scopeName, listener)
    }

    /**
     * Goes through signSDKUtil, so initialize must have run first; the same holds for
     * launchNoEntryPage.
     */
    fun launchCreateSignAccountPage(fragmentManager: FragmentManager){
        signSDKUtil.launchCreateSignAccountPage(fragmentManager)
    }

    fun launchNoEntryPage(fragmentManager: FragmentManager, errorMessage: String) {
        signSDKUtil.launchNoEntryPage(fragmentManager, errorMessage)
    }

    /**
     * Returns LiveData from the repository directly, without coroutineScope or a callback, so
     * cancelJob has no effect on it.
     */
    fun loadRecipientExperience(): LiveData<DomainRecipientExperience>{
        return signSdkRepository.loadRecipientExperience()
    }

    fun loadSendingOptions(): LiveData<DomainSendingOptions>{
        return signSdkRepository.loadSendingOptions()
    }

    /**
     * Uses the field set by init, like the other preference setters below.
     */
    fun setAppUIMode(uiMode: Int){
        signSDKPreference.setAppUiMode(uiMode)
    }

    /**
     * The URL is stored before SessionManager.logout runs, so the new URL is already in
     * preferences when the session ends; setServiceUrl follows the same order.
     */
    fun setGuestServiceUrl(guestServiceUrl: String) {
        signSDKPreference.setGuestServiceUrl(guestServiceUrl)
        SessionManager.logout()
    }

    fun setScanDocPrefixName(prefixName: String){
        signSDKUtil.setScanDocPrefixName(prefixName)
    }

    /**
     * Only stores the name; getSignHelper reads it on each call, and clearAllData restores it
     * after wiping preferences.
     */
    fun setScopeName(scopeName: String){
        signSDKPreference.setScopeName(scopeName)
    }

    fun setServiceUrl(serviceUrl: String) {
        signSDKPreference.setServiceUrl(serviceUrl)
        SessionManager.logout()
    }

    /**
     * Falls back to ThemeConstants.defaultTheme when no resource is passed.
     */
    fun setTheme(themeRes: Int = ThemeConstants.defaultTheme){
        signSDKUtil.setTheme(themeRes)
    }

    /**
     * onSuccess receives only the message here.
     */
    fun updateRecipientExperienceSettings(recipientExperience: DomainRecipientExperience, callback: ResultCallback<Unit>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {
                val response = signSdkRepository.updateRecipientExperienceSettings(recipientExperience)
                callback.onSuccess(response?.message.orDefault())
            }catch (e: SignSDKException){
                callback.onError(e)
            }
        }
    }

    fun updateSendingOptionsSettings(sendingOptions: DomainSendingOptions, callback: ResultCallback<Unit>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {
                val response = signSdkRepository.updateSendingOptionsSettings(sendingOptions)
                callback.onSuccess(response?.message.orDefault())
            }catch (e: SignSDKException){
                callback.onError(e)
            }
        }
    }

    /**
     * fileName defaults to null and is passed by name together with the file body.
     */
    fun uploadDocument(multipartBodyFile: y_2.c_2, fileName: String? = null, callback: ResultCallback<DomainUploadedDocument>){
        cancelJob()

        // Create a new coroutine scope
        coroutineScope = CoroutineScope(b1_2.c())

        // Send callback started
        callback.onStarted()

        coroutineScope?.launch {
            try {
                // The repository's first parameter keeps its default value
                val response = signSdkRepository.uploadDocument(fileName = fileName, multipartBodyFile = multipartBodyFile)
                callback.onSuccess(response?.message.orDefault(), response?.data as DomainUploadedDocument?)
            }catch (e: SignSDKException){
                callback.onError(e)
            }
        }
    }

    companion object {

        /**
         * Volatile makes a write from one thread visible to the unlocked first check in
         * getInstance on other threads.
         */
        @Volatile
        private var instance: SignSDK? = null

        /**
         * Double-checked locking: the lock is taken only while no instance exists, and the second
         * check inside it stops two threads from creating two objects. The context from the first
         * call is kept; contexts passed later are ignored.
         */
        fun getInstance(applicationContext: Context): SignSDK {
            return instance ?: synchronized(this) {
                instance ?: SignSDK(applicationContext).also {
                    instance = it
                }
            }
        }

        /**
         * Throws NullPointerException if getInstance has not yet been called in this process.
         */
        fun requireInstance(): SignSDK {
            return instance!!
        }
    }
}
