package app.repository

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.util.JsonUtil
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseSignId
import com.zoho.sign.zohosign.database.model.asDomainModel
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.postparam.FcmRegistrationPostParams
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import app.resources2.ResIdsSecondary

/**
 * Repository for request-related data.
 */
class RequestRepository(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule
) {

    /**
     * Must be assigned before syncOfflineRequest or unregisterDevice runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionManager: AppUtils

    suspend fun syncOfflineRequest(
        databaseSignId: DatabaseSignId,
        myRequest: DatabaseDashboardMyRequest
    ): ZSResponse<String> {
        try {
            val zsHelper = ZSApplication.getInstance().zsHelper
            // An empty request id ends the sync here, before any image is loaded or any network
            // call is made.
            val requestId = zsHelper.getRequestIdForSign(databaseSignId.signId, getCurrentZuid())
            if (requestId.isEmpty()) {
                val message = "failed"
                return Failure(SignException(message))
            }
            // The first element maps field types to whether the request uses them; only types
            // flagged true have their stored image loaded, the rest go out as null parts.
            val pair = JsonUtil.getInstance().getImageInformation(requestId)
            val fieldList = pair.first
            var signatureBitmap: Bitmap? = null
            var initialsBitmap: Bitmap? = null
            var stampBitmap: Bitmap? = null
            if (fieldList != null) {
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
            // Any value other than "success" is the error text, and is returned as the failure
            // message.
            val hasValidToken = sessionManager.fetchAccessToken()
            if (hasValidToken != "success") {
                return Failure(SignException(hasValidToken))
            } else {
                val myRequestId = myRequest.myRequestId
                val myRequestHostId = databaseSignId.myRequestHostId.orDefault()

                // The signed time is sent as its URL-encoded string form.
                val offlineSignedTime = sessionManager.encodeUrlParams(myRequest.offlineSignedTime.toString())
                val organisationId = getCurrentOrgId2()
                val signatureImage = zsHelper.createImagePart("signature", signatureBitmap)
                val initialImage = zsHelper.createImagePart("initial", initialsBitmap)
                val stampImage = zsHelper.createImagePart("stamp", stampBitmap)
                val response = NetworkProvider.getZSRestService().syncOfflineDocuments(
                    myRequestId, myRequestHostId, requestIdForSign, offlineSignedTime,
                    organisationId, signatureImage, initialImage, stampImage
                )

                // Local rows and signed files are removed only when the HTTP call succeeds and the
                // body status is "success".
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body?.status == "success") {
                        response.body()?.let {
                            // Both request tables and the signed documents are cleared before
                            // reporting success.
                            database.myRequestDao().deleteById(myRequest.myRequestId)
                            database.dashboardMyRequestDao().deleteById(myRequest.myRequestId)
                            zsHelper.deleteSignedDocuments(
                                myRequest.signIds.asDomainModel(),
                                getCurrentZuid()
                            )
                            return Success(response.message(), message = response.message())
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
                // An unsuccessful HTTP response or a missing body marks the request as failed to
                // sync, then returns the parsed error.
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
            // Only SignException becomes a Failure; any other exception reaches the caller.
            return Failure(exception)
        }
    }

    fun observeMyRequests2(): LiveData<List<DomainMyRequest>> {
        // The user and organisation are read once, when this is called, so a later account switch
        // needs a fresh observer.
        return database.myRequestDao().loadAll(getCurrentZuid(), getCurrentOrgId2()).map {
            it.toDomainMyRequests()
        }
    }

    suspend fun unregisterDevice(): ZSResponse<String> {
        // The token check runs before the FCM token is inspected.
        val hasValidToken = sessionManager.fetchAccessToken()
        if (hasValidToken != "success") {
            return Failure(SignException(hasValidToken))
        } else {
            // Without an FCM token the server is never contacted and a localized message is
            // returned.
            if (getFcmToken().isEmpty()) {
                val errorMessage =
                    ZSApplication.getInstance().getString(ResIdsSecondary.fcmTokenUnavailable)
                return Failure(SignException(errorMessage))
            }
            val response = NetworkProvider.getZSRestService().unRegisterDeviceWithServer(
                FcmRegistrationPostParams.getPostParams(
                    getFcmToken(),
                    getFcmInstallationId(),
                    ZSApplication.getInstance().packageName
                )
            )
            // A failed HTTP response or an empty body falls through to the generic failure below.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    if (body.status == "success") {
                        // A successful status with error code 0 stores false; any other code, such
                        // as 5, stores true.
                        val unregister = when (body.errorCode) {
                            0 -> false
                            else -> true
                        }
                        setFcmRegistered(unregister)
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
    companion object {
        @Volatile
        private var INSTANCE: RequestRepository? = null

        fun getInstance(
            appPreferences: AppPreferences,
            database: ZSDatabaseModule,
        ): RequestRepository {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check inside stops two threads each building an instance. Arguments passed after the
            // first call are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RequestRepository(appPreferences, database).also {
                    INSTANCE = it
                }
            }
        }
    }
}
