/*
 * Holds the state of a request screen and starts its SDK calls. readIntent copies the launching
 * Intent's extras into fields once, on first creation. The fill*Bundle methods then turn the
 * stored path strings into fragment arguments. Network loads run in viewModelScope and report back
 * through private ResponseCallback classes. Folders, types and settings form a chain in which each
 * success starts the next load, and only the user-details call publishes a result, through
 * networkState.
 */
package app.request2

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.callback.ResponseCallback
import app.repository.RequestRepository
import app.screen.OneShotLiveData

import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainTemplatePermission
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils

import kotlinx.coroutines.launch

class RequestViewModel : ViewModel() {

    var user: DomainUser? = null

    var data: Uri? = null
    /**
     * Starts as an empty string, but readIntent can set it to null when the Intent has no
     * "sign_id" extra.
     */
    var signId: String? = ""
        private set
    private var loadDataFromSdk = false
    private var fromDashboard = false
    /**
     * Stays at -1 when the Intent carries no redirect extra. redirectShortcut follows the same
     * rule.
     */
    var redirectWidget = -1
        private set
    var redirectShortcut = -1
        private set
    var isDeepLinking = false
    var isFromSms = false
    var isRequest = false
    var isMyRequest = false
    var isGuest = false
    /**
     * Set only in readIntent, and only in some branches. In every other case it keeps its earlier
     * value.
     */
    var hasToSign = false
    var isHost = false
        private set
    var isSharedData = false
    var myRequestData: String? = null
    var requestData: String? = null
    private var recipientEmail: String? = null
    var ownerFirstName: String? = null
        private set
    var requestId: String? = null
        private set
    var requestName: String? = null
        private set
    var requestStatus: String? = null
        private set
    var expireBy: Long? =null
        private set
    var notes: String? =null
        private set
    var requesterName: String? = null
        private set

    private val navigationItem = MutableLiveData<Int>()
    /**
     * Exposed as MutableLiveData rather than LiveData, so observers can also write the selected
     * item.
     */
    val navigationItemLiveData: MutableLiveData<Int>
        get() = navigationItem

    private val networkState = OneShotLiveData<ZSNetworkState>()
    val networkStateLiveData: LiveData<ZSNetworkState>
        get() = networkState

    val util: AppUtils = AppUtils.getInstance()

    val app = ZSApplication.getInstance()

    val userLiveData: LiveData<DomainUser>
        get() = app.currentUserLiveData

    val repository: RequestRepository = app.repository

    fun setFileData (fileData: Uri?){
        data = fileData
    }

    fun fillMyRequestBundle(args: Bundle) {
        // Removes every slash before the filter lookup, so "/a/b/" is looked up as "ab". The
        // resulting index goes into "Spinner_Item".
        if (myRequestData.isNullOrEmpty().not()) {
            myRequestData?.let {
                val index = util.indexOfMyRequestFilter(it.replace("/", ""))
                args.putInt("Spinner_Item", index)
            }
        }
    }

    fun fillRequestBundle(args: Bundle) {
        if (requestData.isNullOrEmpty().not()) {
            requestData?.let {
                // A path with "/details/" is treated as a single request. Only the text after the
                // first match becomes request_id, so "x/details/42" gives beginIndex 1 + 9 = 10
                // and request_id "42".
                if (it.contains("/details/")) {
                    val beginIndex = it.indexOf("/details/") + "/details/".length

                    val requestId = it.substring(beginIndex)
                    args.putString("request_id", requestId)
                } else {
                    // Any other path is a filter name. Its slashes are stripped before
                    // indexOfRejectedFilter resolves it to a spinner position.
                    val strings = it
                    val index = util.indexOfRejectedFilter(strings.replace("/", ""))
                    args.putInt("Spinner_Item", index)
                }
            }
        }
    }

    fun saveCurrentUser(user: DomainUser) {
        // Runs in viewModelScope, so the save is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            repository.saveUser(user)
        }
    }

    fun loadCurrentUserDetails() {
        // With no connection nothing is requested and no networkState value is posted. Each load
        // method below follows the same rule.
        if (isNetworkConnected().not()) return
        viewModelScope.launch {
            // repository.getCurrentOrgId() is read inside the coroutine, at call time, not when
            // the ViewModel is built.
            app.zssdk.getCurrentUserDetail(
                UserDetailsCallback(this@RequestViewModel),
                repository.getCurrentOrgId()
            )
        }
    }

    fun readIntent(intent: Intent, savedInstanceState: Bundle?) {

        // Only parse the intent on first creation, not when state is restored
        if (savedInstanceState != null) return

        data = intent.data
        redirectWidget = intent.getIntExtra("redirectWidgetActivityExtra", -1)
        redirectShortcut = intent.getIntExtra("redirectShortcutsActivityExtra", -1)
        recipientEmail = intent.getStringExtra("recipient_email")
        isDeepLinking = intent.getBooleanExtra("deepLinking", false)
        isRequest = intent.getBooleanExtra("is_request", false)
        isMyRequest = intent.getBooleanExtra("is_my_request", false)
        requestData = intent.getStringExtra("request_data")
        myRequestData = intent.getStringExtra("my_request_data")
        isFromSms = intent.getBooleanExtra("isFromSMS", false)
        isGuest = intent.getBooleanExtra("is_guest", false)
        isHost = intent.getBooleanExtra("ishost", false)
        ownerFirstName = intent.getStringExtra("owner_first_name")
        signId = intent.getStringExtra("sign_id")
        requestId = intent.getStringExtra("request_id")
        requesterName = intent.getStringExtra("requesterName")
        loadDataFromSdk = intent.getBooleanExtra("loadDataFromSdk", false)
        fromDashboard = intent.getBooleanExtra("from_dashboard", false)
        isDeepLinking = intent.getBooleanExtra("deepLinking", false)
        isSharedData = intent.getBooleanExtra("isSharedData", false)
        // A deep link sets hasToSign only when it carries a non-empty sign_id. Without a deep
        // link, hasToSign is cleared only when the repository has no account id; otherwise it is
        // left as it was.
        if (isDeepLinking){
            if(signId.isNullOrEmpty().not()){
                hasToSign = true
            }
        }else{
            if(repository.getAccountId().isEmpty()) hasToSign = false
        }
        requestStatus = intent.getStringExtra("request_status")
        // Defaults to 0 when the extra is missing, so after readIntent this is never null.
        expireBy = intent.getLongExtra("expire_by", 0)
        notes = intent.getStringExtra("notes")
        requestName = intent.getStringExtra("request_name")
    }

    // Folders, types and settings are loaded one after another
    fun loadRequestFolders() {
        if (isNetworkConnected().not()) return
        viewModelScope.launch {
            // Starts the chain. Success here calls loadRequestTypes, and success there calls
            // loadUserSettings. A failure at any step ends the chain with nothing reported, and
            // each step checks the network again.
            app.zssdk.getRequestFolders(RequestFoldersCallback(this@RequestViewModel))
        }
    }

    fun loadRequestTypes() {
        if (isNetworkConnected().not()) return
        viewModelScope.launch {
            app.zssdk.getRequestTypes(RequestTypesCallback(this@RequestViewModel))
        }
    }

    fun loadUserSettings() {
        if (isNetworkConnected().not()) return
        viewModelScope.launch {
            app.zssdk.getUserSettings(UserSettingsCallback())
        }
    }

    fun getTemplatePermission(): DomainTemplatePermission? {
        // Returns the permission only when user, its features and features.templates == true are
        // all present. Otherwise, including when user is null, the result is null.
        user?.features?.run {
            if (templates == true) {
                return user?.profile?.permissions?.templatesPermission
            }
        }
        return null
    }

    private class UserDetailsCallback(private val viewModel: RequestViewModel) :
        ResponseCallback<DomainUser> {
        override fun onInitiate(loadingMessage: String?) {
        }

        override fun onSuccess(message: String, response: DomainUser?) {
            // Portals are replaced only when both the response and its organizations list are
            // non-null. An empty list is passed as emptyList(), and a non-empty one is passed as
            // the same list.
            response?.run {
                response.organizations?.apply {
                    viewModel.repository.replaceOrganizationPortals(
                        response.zuid,
                        if (isEmpty()) emptyList() else this
                    )
                }
            }
            // Posted even when response is null, tagged "get_current_user_details" so observers
            // can tell this result apart. A failure posts nothing.
            viewModel.networkState.setValue(
                ZSNetworkState.success(
                    message,
                    "get_current_user_details",
                    response
                )
            )
        }

        override fun onFailure(exception: ZSSDKFailureException) {}
    }

    private class RequestFoldersCallback(private val viewModel: RequestViewModel) :
        ResponseCallback<ArrayList<DomainRequestFolder>> {
        override fun onInitiate(loadingMessage: String?) {}

        override fun onSuccess(message: String, response: ArrayList<DomainRequestFolder>?) {
            viewModel.loadRequestTypes()
        }

        override fun onFailure(exception: ZSSDKFailureException) {}
    }

    private class RequestTypesCallback(private val viewModel: RequestViewModel) :
        ResponseCallback<ArrayList<DomainRequestType>> {
        override fun onInitiate(loadingMessage: String?) {}

        override fun onSuccess(message: String, response: ArrayList<DomainRequestType>?) {
            viewModel.loadUserSettings()
        }

        override fun onFailure(exception: ZSSDKFailureException) {}
    }

    private class UserSettingsCallback : ResponseCallback<DomainUserSettings> {
        override fun onInitiate(loadingMessage: String?) {}

        /**
         * The settings are not stored or published here, so this step only ends the chain.
         */
        override fun onSuccess(message: String, response: DomainUserSettings?) {
        }

        override fun onFailure(exception: ZSSDKFailureException) {}
    }
}
