/*
 * Holds editable profile state: company, job title and date format mirrored from the current user
 * LiveData, plus three images loaded for the current zuid. enabledLiveData listens to all six
 * editable sources and recomputes whether anything differs from the stored user or the loaded
 * images. saveProfile sends the changed text fields and the bitmaps to the SDK on the IO
 * dispatcher. UpdateProfileCallback maps the SDK's progress onto networkStateLiveData and, on
 * success, reloads the image baselines.
 */
package profile

import android.graphics.Bitmap
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResponseCallback
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.util.bitmapOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel : ViewModel() {

    private val repository = ZSApplication.getInstance().zsHelper

    private val updateCallback = UpdateProfileCallback(this)

    /**
     * These values are both the initial image contents and the baseline that hasPendingChanges
     * compares against; reloadImages replaces them.
     */
    private var defaultLogo =  repository.getUserSignatureImage(ZSApplication.getInstance().repository.getCurrentZuid())
    private var defaultStamp = repository.getUserInitialsImage(ZSApplication.getInstance().repository.getCurrentZuid())
    private var defaultSignature = repository.getUserStampImage(ZSApplication.getInstance().repository.getCurrentZuid())

    val logoLiveData = MutableLiveData<Bitmap?>(defaultLogo)
    val stampLiveData = MutableLiveData<Bitmap?>(defaultStamp)
    val signatureLiveData = MutableLiveData<Bitmap?>(defaultSignature)

    val userLiveData = ZSApplication.getInstance().currentUserLiveData
    val companyLiveData = MediatorLiveData<String?>()
    val jobTitleLiveData = MediatorLiveData<String?>()
    val dateFormatLiveData = MediatorLiveData<String?>()

    /**
     * Starts false and is recomputed by each source callback below; it turns true once
     * hasPendingChanges finds any difference.
     */
    val enabledLiveData = MediatorLiveData<Boolean>(false)


    val networkStateLiveData = MutableLiveData<NetworkState>()

    init {

        // Each text field copies from the user only when the user's matching profile value is
        // non-null, so a null value leaves the field's current content in place.
        companyLiveData.addSource(userLiveData) { publishCompany(companyLiveData, it) }
        jobTitleLiveData.addSource(userLiveData) { publishJobTitle(jobTitleLiveData, it) }
        dateFormatLiveData.addSource(userLiveData) { publishDateFormat(dateFormatLiveData, it) }



        // All six callbacks ignore their argument and recompute hasPendingChanges from every
        // current value, so each single update re-evaluates the whole state.
        enabledLiveData.addSource(companyLiveData) { onCompanyChanged(it) }
        enabledLiveData.addSource(jobTitleLiveData) { onJobTitleChanged(it) }
        enabledLiveData.addSource(dateFormatLiveData) { onDateFormatChanged(it) }

        enabledLiveData.addSource(logoLiveData) { onLogoChanged(it) }
        enabledLiveData.addSource(stampLiveData) { onStampChanged(it) }
        enabledLiveData.addSource(signatureLiveData) { onSignatureChanged(it) }
    }

    private fun onJobTitleChanged(jobTitle: String?) {
        enabledLiveData.value = hasPendingChanges()
    }

    private fun onDateFormatChanged(format: String?) {
        enabledLiveData.value = hasPendingChanges()
    }

    private fun onLogoChanged(bitmap: Bitmap?) {
        enabledLiveData.value = hasPendingChanges()
    }

    private fun onStampChanged(bitmap: Bitmap?) {
        enabledLiveData.value = hasPendingChanges()
    }

    private fun onSignatureChanged(bitmap: Bitmap?) {
        enabledLiveData.value = hasPendingChanges()
    }

    private fun onCompanyChanged(company: String?) {
        enabledLiveData.value = hasPendingChanges()
    }

    /**
     * Skips the update when the user, profile or job title is null, keeping the previous value
     * rather than clearing it.
     */
    private fun publishJobTitle(target: MediatorLiveData<String?>, user: DomainUser?) {
        if (user?.userProfile?.jobTitle != null) {
            target.value = user.userProfile?.jobTitle
        }
    }

    private fun publishCompany(target: MediatorLiveData<String?>, user: DomainUser?) {
        if (user?.userProfile?.company != null) {
            target.value = user.userProfile?.company
        }
    }

    private fun publishDateFormat(target: MediatorLiveData<String?>, user: DomainUser?) {
        if (user?.userProfile?.dateFormat != null) {
            target.value = user.userProfile?.dateFormat
        }
    }

    /**
     * Each of these helpers returns null and is passed as a fallback lambda to bitmapOrDefault in
     * saveProfile.
     */
    private fun emptySignature(): Bitmap? {
        return null
    }

    private fun emptyStamp(): Bitmap? {
        return null
    }

    private fun emptyLogo(): Bitmap? {
        return null
    }

    // True when any profile field or image differs from the stored values.
    private fun hasPendingChanges(): Boolean {
        // Example: stored company "A" with companyLiveData "B" gives true; with no user profile
        // the text part is false and only an image differing from its default can make the result
        // true.
        val user = userLiveData.value

        return if (user?.userProfile != null) {
            user.userProfile?.company != companyLiveData.value ||
                    user.userProfile?.jobTitle != jobTitleLiveData.value ||
                    user.userProfile?.dateFormat != dateFormatLiveData.value
        } else {
            false
        }.or(

            logoLiveData.value != defaultLogo ||
                    stampLiveData.value != defaultStamp ||
                    signatureLiveData.value != defaultSignature
        )
    }

    /**
     * postValue lets this run from any thread, such as the save callback; the defaults change at
     * once, before the posted images arrive and retrigger enabledLiveData.
     */
    fun reloadImages() {
         defaultLogo =  repository.getUserSignatureImage(ZSApplication.getInstance().repository.getCurrentZuid())
         defaultStamp = repository.getUserInitialsImage(ZSApplication.getInstance().repository.getCurrentZuid())
         defaultSignature = repository.getUserStampImage(ZSApplication.getInstance().repository.getCurrentZuid())

        logoLiveData.postValue(defaultLogo)
        stampLiveData.postValue(defaultStamp)
        signatureLiveData.postValue(defaultSignature)
    }


    fun saveProfile() {
        // With no user loaded, each comparison below is against null, so every non-null field
        // value is sent as an edit.
        val user = userLiveData.value

        var updatedCompany = companyLiveData.value
        var updatedJobTitle =  jobTitleLiveData.value
        var updatedDateFormat = dateFormatLiveData.value

        // Unchanged fields are sent as null.
        if (updatedCompany == user?.userProfile?.company) {
            updatedCompany = null
        }

        if (updatedJobTitle == user?.userProfile?.jobTitle) {
            updatedJobTitle = null
        }

        if (updatedDateFormat == user?.userProfile?.dateFormat) {
            updatedDateFormat = null
        }

        // bitmapOrDefault receives the current image, its loaded default and a lambda returning
        // null; all three values are read before the coroutine starts.
        val logoBitmap = bitmapOrDefault(logoLiveData.value, defaultLogo) { emptyLogo() }
        val stampBitmap = bitmapOrDefault(stampLiveData.value, defaultStamp) { emptyStamp() }
        val signatureBitmap = bitmapOrDefault(signatureLiveData.value, defaultSignature) { emptySignature() }

        // The request runs on the IO dispatcher within viewModelScope; the argument after the job
        // title is always passed as null.
        viewModelScope.launch(Dispatchers.IO) {
            ZSApplication.getInstance().zssdk.updateProfileDetails(
                updatedCompany, updatedJobTitle, null, updatedDateFormat,
                logoBitmap, stampBitmap, signatureBitmap, updateCallback
            )
        }
    }

    /**
     * Holds the view model strongly and posts loading on start, success after the images are
     * reloaded, and error carrying the SDK exception.
     */
    class UpdateProfileCallback(private val viewModel: ProfileViewModel) : ResponseCallback<String> {

        override fun onInitiate(loadingMessage: String?) {
            viewModel.networkStateLiveData.postValue(NetworkState.loading())
        }

        override fun onSuccess(message: String, response: String?) {
            // Reloading first resets the image baselines, so hasPendingChanges treats the saved
            // images as unchanged.
            viewModel.reloadImages()
            viewModel.networkStateLiveData.postValue(NetworkState.success(message))
        }

        override fun onFailure(exception: ZSSDKFailureException) {
            viewModel.networkStateLiveData.postValue(NetworkState.error(exception))
        }
    }
}
