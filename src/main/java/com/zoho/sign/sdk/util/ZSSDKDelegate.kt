/*
 * Gives access to SDK internals through one shared instance that is handed out only for a fixed
 * scope string. Each method forwards to the SignSdkUtil singleton, the repository held by ZSSDK,
 * or, for account zuids, the SDK database. Several members are only aliases of others, such as the
 * bitmap getters and the current-user calls. performDocumentAction is the only method that starts
 * its own coroutine; the rest call straight through on the calling thread.
 */
package com.zoho.sign.sdk.util

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import app.callback.CalendarCallback
import app.callback.OfflineSigningManager
import app.callback.ResponseCallback
import app.resources.IntResourceIds
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.database.ZSSDKDatabase
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class ZSSDKDelegate private constructor() {
    companion object {
        private var
                instance: ZSSDKDelegate? = null

        /**
         * Any scope string other than the fixed one throws ZSSDKFailureException before an
         * instance is made or returned.
         */
        fun getInstance(scopeName: String): ZSSDKDelegate {
            if (scopeName != "SignSDK.ZohoSign")
                throw ZSSDKFailureException(errorMessage = "Don't use Internal class")

            // The first check skips the lock once an instance exists. The second check inside the
            // lock keeps two first calls made at once from each creating one.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ZSSDKDelegate()
                    }
                }
                return instance!!
            }
            return instance!!
        }
    }

    /**
     * Replaces any listener set earlier, since SignSdkUtil keeps a single signCallback.
     */
    fun setInternalListener(internalListener: OfflineSigningManager) {
        SignSdkUtil.getInstance().signCallback = internalListener
    }

    fun deleteSignedDocuments(signIdList: List<DomainSignId>,  zuid: String) {
        // Skips a sign id without stored document details, so the ids after it still have
        // their offline data deleted.
        for (signId in signIdList) {
            val documentDetails = fetchDocumentDetails(signId.signId.orDefaultString(), zuid) ?: continue
            // The request id is taken from the stored document details, and the sign id is passed
            // through orDefaultString for both the lookup and the delete.
            SignSdkUtil.getInstance().deleteOfflineData(signId.signId.orDefaultString(), documentDetails.requestId.orDefaultString(), zuid)
        }
    }

    /**
     * Returns the repository's cached emails.
     */
    fun getPendingRequestIds(): List<String> {
        return ZSSDK.getInstance().zssdkRepository.getCachedEmails()
    }

    /** The zuids of the accounts stored in the SDK database. */
    fun getAccountZuids(): List<String> =
        ZSSDKDatabase.getDatabase(SignSdkUtil.getInstance().applicationContext).getDocumentDao().getAllZuids()

    /**
     * Returns the repository's database version.
     */
    fun getCount(): Int {
        return ZSSDK.getInstance().zssdkRepository.getDatabaseVersion()
    }

    fun userLiveData(): LiveData<DomainUser> {
        return ZSSDK.getInstance().zssdkRepository.observeCurrentUser()
    }

    /**
     * Returns the same current-user LiveData as userLiveData().
     */
    fun getUserListObservable(): LiveData<DomainUser> {
        return ZSSDK.getInstance().zssdkRepository.observeCurrentUser()
    }

    /**
     * Property form of userLiveData(), asking the repository again on each read.
     */
    val userLiveData: LiveData<DomainUser>
        get() = userLiveData()

    val userSettings: DomainUserSettings?
        get() = ZSSDK.getInstance().zssdkRepository.getUserSettings()

    fun getCurrentUser(): DomainUser? {
        return ZSSDK.getInstance().zssdkRepository.getCurrentUser()
    }

    /**
     * Alias of getCurrentUser.
     */
    fun getUser(): DomainUser? = getCurrentUser()

    fun getDocumentDetailsLive(myRequestId: String): LiveData<DomainDocumentDetails?> {
        return ZSSDK.getInstance().zssdkRepository.getDocumentDetails(myRequestId)
    }

    fun checkDocumentTimeZone(context: Context, dateAndTime: String, timeZone: String): Boolean {
        return SignSdkUtil.getInstance().isValidDateTime(context, dateAndTime, timeZone)
    }

    fun updateDateAndTimeZone(context: Context, dateAndTime: String, timeZone: String, listener: CalendarCallback) {
        return SignSdkUtil.getInstance().showDatePicker(context, dateAndTime, timeZone, listener)
    }

    fun getUserSignatureImage(zuid: String): Bitmap? {
        return SignSdkUtil.getInstance().getSignatureBitmap(zuid)
    }

    fun getUserInitialsImage(zuid: String): Bitmap? {
        return SignSdkUtil.getInstance().getInitialBitmap(zuid)
    }

    fun getUserStampImage(zuid: String): Bitmap? {
        return SignSdkUtil.getInstance().getStampBitmap(zuid)
    }

    /**
     * These three are aliases of the getUser*Image methods above for the same zuid.
     */
    fun getSignatureBitmap(zuid: String): Bitmap? = getUserSignatureImage(zuid)

    fun getInitialBitmap(zuid: String): Bitmap? = getUserInitialsImage(zuid)

    fun getStampBitmap(zuid: String): Bitmap? = getUserStampImage(zuid)

    /**
     * Turns the bitmap into a multipart part under the given name, or returns null, as SignSdkUtil
     * decides.
     */
    fun createImagePart(name: String, bitmap: Bitmap?): MultipartBody.Part? {
        return SignSdkUtil.getInstance().createBitmapPart(name, bitmap)
    }

    private fun fetchDocumentDetails(signId: String, zuid: String): DomainDocumentDetails? {
        return SignSdkUtil.getInstance().readDocumentDetails(signId, zuid)
    }

    fun getSignatureImage(signId: String, imageType: String, zuid: String): Bitmap? {
        return SignSdkUtil.getInstance().getImage(signId, imageType, zuid)
    }

    /**
     * Returns what readOfflineFieldData stores for this sign id and zuid, or null.
     */
    fun getRequestIdForSign(signId: String, zuid: String): String? {
        return SignSdkUtil.getInstance().readOfflineFieldData(signId, zuid)
    }

    fun getDocumentDetails(signId: String, zuid: String): DomainDocumentDetails? {
        return SignSdkUtil.getInstance().readDocumentDetails(signId, zuid)
    }

    fun performDocumentAction(
        requestId: String,
        versionId: String,
        documentId: String,
        callback: ResponseCallback<Unit>
    ) {
        // onInitiate runs on the calling thread before the background work starts, with a message
        // read from the SDK's string resources.
        callback.onInitiate(SignSdkUtil.getInstance().getStringResource(IntResourceIds.performDocumentActionMessage))
        // A new scope is made for each call and not kept, so this work cannot be cancelled from
        // here. The callbacks below run on a Default dispatcher thread.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val zssdkRepository = ZSSDK.getInstance().zssdkRepository
                zssdkRepository.fetchPagePositions(
                    requestId, versionId, documentId
                )
                // onSuccess is called only after fetchPagePositions returns, with an empty string.
                callback.onSuccess("")
            } catch (exception: ZSSDKFailureException) {
                // Only ZSSDKFailureException reaches onFailure; other exceptions are not passed to
                // the callback.
                callback.onFailure(exception)
            }
        }
    }

}
