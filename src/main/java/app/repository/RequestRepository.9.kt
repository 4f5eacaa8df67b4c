package app.repository

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultCode
import com.zoho.sign.sdk.extension.orDefaultMessage
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.domainmodel.asDomainModel
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import image.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestRepository private constructor(private val preferences: AppPreferences, val database: ZSDatabaseModule, private val sessionManager: AppUtils) {

    suspend fun deleteTemplate2(templateId: String): ZSResponse<String> {
        val token = sessionManager.fetchAccessToken()
        // fetchAccessToken returns the literal "success" when a token is ready; any other string
        // is treated as the error text and becomes the SignException message.
        if (token != "success") {
            return Failure(SignException(token))
        }
        val zsService = NetworkProvider.getZSRestService()
        val response = zsService.deleteTemplate(templateId, getCurrentOrgId2())
        if (response.isSuccessful) {
            val body = response.body()
            // An HTTP 2xx alone is not enough. The body must also report status "success",
            // otherwise control falls through to the error path below.
            if (body?.status == "success" && body != null) {
                // The cached template row is deleted only after the server confirms. A failed
                // delete leaves the local copy in place.
                database.templatesDao().deleteTemplate(templateId)
                return Success(body.message)
            }
        }
        // When there is no usable body, the message and code fall back to the HTTP status text and
        // code. The request URL is attached to the parsed error.
        return Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultMessage(response.message()), response.body()?.errorCode.orDefaultCode(response.code()), response.raw().request.url.toString()))
    }

    fun isNysWidgetExist(): Boolean {
        return preferences.isNYSWidgetExist()
    }

    fun setAppLockEnabled(isAppLockEnabled: Boolean) {
        if (isAppLockEnabled) {
            preferences.enableAppLock()
        } else {
            preferences.disableAppLock()
        }
    }

    fun isOfsWidgetExist(): Boolean {
        return preferences.isOFSWidgetExist()
    }

    fun setBiometricEnabled(isBiometricEnabled: Boolean) {
        preferences.setBiometricEnabledOrNot(isBiometricEnabled)
    }

    fun isSystemRebooted(): Boolean {
        return preferences.isSystemRebooted()
    }

    fun setKeepAlivePeriod(keepAlivePeriod: Int) {
        preferences.setKeepAlivePeriod(keepAlivePeriod)
    }

    suspend fun extendRequest(requestId: String, expireBy: String): ZSResponse<String> {
        val token = sessionManager.fetchAccessToken()
        if (token != "success") {
            return Failure(SignException(token))
        }
        val zsService = NetworkProvider.getZSRestService()
        val response = zsService.extendRequest(requestId, expireBy, getCurrentOrgId2())
        if (response.isSuccessful) {
            val body = response.body()
            if (body?.status == "success" && body != null) {
                // The server message is passed as both the response text and the data.
                return Success(response = body.message, data = body.message)
            }
        }
        return Failure(parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultMessage(response.message()), response.body()?.errorCode.orDefaultCode(response.code()), response.raw().request.url.toString()))
    }

    fun isDynamicThemeEnabled(): Boolean {
        return preferences.isDynamicThemeEnabled()
    }

    fun isUserDetailsFetched(): Boolean {
        return preferences.isUserDetailsFetched()
    }

    fun setWrongPinCount(loginWrongPinCount: Int) {
        preferences.setWrongPinCount(loginWrongPinCount)
    }

    /**
     * Unlike the other calls, this throws on failure instead of returning Failure. It also
     * switches to Dispatchers.IO itself, so callers need not.
     */
    suspend fun fetchAudit(requestId: String): ZSResponseWrapper? {
        return withContext(Dispatchers.IO) {
            try {
                val token = sessionManager.fetchAccessToken()
                if (token != "success") {
                    throw SignException(token).toFailure()
                }
                val zsService = NetworkProvider.getZSRestService()
                val response = zsService.fetchAudit(requestId, getCurrentOrgId2())
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body?.status == "success" && body != null) {
                        return@withContext createResponse(body.message, body.asDomainModel())
                    }
                }
                throw parseErrorResponse(response.errorBody(), response.body()?.message.orDefaultMessage(response.message()), response.body()?.errorCode.orDefaultCode(response.code()), response.raw().request.url.toString())
            } catch (t: SignException) {
                // Every failure, including the ones thrown above, is passed through toFailure once more
                throw t.toFailure()
            }
        }
    }

    fun getFcmInstallationId(): String? {
        // The ID is read from the shared instance of the current zuid, so it changes when the user
        // changes.
        return sessionManager.getSharedInstance(getCurrentZuid()).getFCMInstallationId()
    }

    fun loadImage(imageUrl: String, imageView: ImageView, context: Context, imageListener: ImageRequest.ImageLoadListener?, imageBitmap: Bitmap?, isOrgIdNeeded: Boolean) {
        // When offline, the caller-supplied bitmap is shown instead, and it may be null.
        if (isNetworkConnected()) {
            loadImageWithAuth(imageUrl, imageView, context, imageListener, isOrgIdNeeded)
        } else {
            loadBitmapIntoImageView(imageView, imageListener, imageBitmap)
        }
    }

    fun setNysWidgetExist(isExist: Boolean) {
        preferences.setNYSWidgetExist(isExist)
    }

    fun getOfflineDocumentsCount(): Int {
        // The count covers only documents of the current user within the current org.
        val zuid = getCurrentZuid()
        val orgId = getCurrentOrgId2()
        return database.dashboardMyRequestDao().loadOfflineDocumentsCount(zuid, orgId)
    }

    fun getFcmToken(): String {
        return preferences.getFCMToken()
    }

    fun setOfsWidgetExist(isExist: Boolean) {
        preferences.setOFSWidgetExist(isExist)
    }

    fun getGuestServiceUrl(): String {
        return preferences.getGuestServiceUrl()
    }

    /**
     * This always takes the authenticated network path and never checks connectivity or falls back
     * to a bitmap.
     */
    fun loadImageWithListener(imageUrl: String, imageView: ImageView, context: Context, requestListener: ImageRequest.ImageLoadListener, isOrgIdNeeded: Boolean) {
        loadImageWithAuth(imageUrl, imageView, context, requestListener, isOrgIdNeeded)
    }

    fun setScrollToNextField(enable: Boolean) {
        preferences.setScrollToNextField(enable)
    }
}
