/*
 * Loads the dashboard's data (the organization list, request folders, request types, user
 * settings, current user details and app details), logs the user out and registers for push. Every
 * operation reports through the single networkState LiveData, tagged with a string key so an
 * observer can tell which call a state belongs to. Connectivity is checked first, and states are
 * set with value on the calling thread, while background work on Dispatchers.IO uses postValue.
 * selectedOrgId is shared: fetchOrgList resolves it, selectOrg persists it, and
 * fetchCurrentUserDetails sends it to the SDK, so organizations should be resolved before user
 * details are fetched.
 */
package app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResponseCallback
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardViewModel : ViewModel() {

    private val repository = ZSApplication.getInstance().repository
    private val prefs = AppUtils.getInstance()
    private val app = ZSApplication.getInstance()
    /**
     * Starts from the org id the repository already stores. It changes only through selectOrg and
     * selectDefaultOrg, so it survives an org-list fetch that selects nothing.
     */
    private var selectedOrgId: String? = repository.getCurrentOrgId()
    var initialized = true
    /**
     * All operations share this one stream. With LiveData, several postValue calls made before the
     * main thread runs deliver only the last value, so concurrent calls can hide each other's
     * intermediate states.
     */
    private val networkState = MutableLiveData<ZSNetworkState>()

    fun getNetworkState(): LiveData<ZSNetworkState> = networkState

    /**
     * When the call comes from a notification or deep link, orgId is the org to prefer; otherwise
     * it is ignored.
     */
    fun fetchOrgList(isFromNotificationOrDeepLinking: Boolean, orgId: String?) {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.noNetwork("api_get_org_list")
            return
        }
        networkState.value = ZSNetworkState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.getOrganizations()) {
                is Success -> {
                    // The cast is unchecked, so element types are not verified here. A wrong
                    // element type would fail later, where an element is used.
                    @Suppress("UNCHECKED_CAST")
                    val organizationList = response.data as List<DomainOrganization>
                    // Resolves and persists the selected org before success is posted, so an
                    // observer that reacts to success already sees the new getSelectedOrgId value.
                    resolveOrganizations(organizationList, isFromNotificationOrDeepLinking, orgId)
                    networkState.postValue(ZSNetworkState.success(response.message, "api_get_org_list", organizationList))
                }

                is Failure -> networkState.postValue(ZSNetworkState.error(response.e, "api_get_org_list"))
            }
        }
    }

    fun fetchRequestFolders() {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        // Unlike fetchOrgList, no loading state is set before launching. LOADING is posted only
        // when the SDK calls onInitiate.
        viewModelScope.launch(Dispatchers.IO) {
            val sdk = app.zssdk
            sdk.getRequestFolders(object : ResponseCallback<ArrayList<DomainRequestFolder>> {
                override fun onInitiate(loadingMessage: String?) {
                    networkState.postValue(ZSNetworkState.LOADING)
                }

                override fun onSuccess(message: String, response: ArrayList<DomainRequestFolder>?) {
                    networkState.postValue(ZSNetworkState.success(message, "api_fetch_request_folders", response))
                }

                override fun onFailure(exception: ZSSDKFailureException) {
                    networkState.postValue(ZSNetworkState.error(ErrorMapper.map(exception), "api_fetch_request_folders"))
                }
            })
        }
    }

    fun fetchRequestTypes() {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.NO_INTERNET
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val sdk = app.zssdk
            sdk.getRequestTypes(object : ResponseCallback<ArrayList<DomainRequestType>> {
                override fun onInitiate(loadingMessage: String?) {
                    networkState.postValue(ZSNetworkState.LOADING)
                }

                override fun onSuccess(message: String, response: ArrayList<DomainRequestType>?) {
                    networkState.postValue(ZSNetworkState.success(message, "api_fetch_request_types", response))
                }

                override fun onFailure(exception: ZSSDKFailureException) {
                    networkState.postValue(ZSNetworkState.error(ErrorMapper.map(exception), "api_fetch_request_types"))
                }
            })
        }
    }

    fun fetchUserSettings() {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val sdk = app.zssdk
            sdk.getUserSettings(object : ResponseCallback<DomainUserSettings> {
                override fun onInitiate(loadingMessage: String?) {
                    networkState.postValue(ZSNetworkState.LOADING)
                }

                override fun onSuccess(message: String, userSettings: DomainUserSettings?) {
                    networkState.postValue(ZSNetworkState.success(message, "get_user_settings", userSettings))
                }

                override fun onFailure(exception: ZSSDKFailureException) {
                    networkState.postValue(ZSNetworkState.error(ErrorMapper.map(exception), "get_user_settings"))
                }
            })
        }
    }


    fun isLoggedIn(): Boolean = repository.isUserLoggedIn()

    fun logOut() {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.noNetwork("log_out")
            return
        }
        // The loading message is looked up through prefs with a resource id, so the observer can
        // show it during logout.
        networkState.value = ZSNetworkState.loading(prefs.getString(ResIdsPrimary.logoutLoadingMessage), "log_out")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.logoutCurrentUser()) {
                is Success -> networkState.postValue(ZSNetworkState.success("", "log_out"))
                is Failure -> networkState.postValue(ZSNetworkState.error(response.e, "log_out"))
            }
        }
    }

    fun registerFcm(packageName: String) {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.noNetwork("fcm_Register")
            return
        }
        networkState.value = ZSNetworkState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.registerForPush(packageName)) {
                is Success -> networkState.postValue(ZSNetworkState.success("", "fcm_Register"))
                is Failure -> networkState.postValue(ZSNetworkState.error(response.e, "fcm_Register"))
            }
        }
    }

    /**
     * Stores the user in the local repository.
     */
    fun storeUser(user: DomainUser) {
        // No dispatcher is given, so this starts on viewModelScope's main dispatcher even when
        // called from an SDK callback.
        viewModelScope.launch { repository.saveUser(user) }
    }

    fun getSelectedOrgId(): String? = selectedOrgId

    fun fetchCurrentUserDetails() {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.NO_INTERNET
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val sdk = app.zssdk
            // The same callback object handles every outcome of getCurrentUserDetail.
            val callback = object : ResponseCallback<DomainUser> {
                override fun onInitiate(loadingMessage: String?) {
                    networkState.postValue(ZSNetworkState.LOADING)
                }

                override fun onSuccess(message: String, response: DomainUser?) {
                    // Organization portals are replaced only when the list is non-null. An empty
                    // list replaces them with an empty list, and a null list leaves the stored
                    // portals untouched.
                    if (response != null) {
                        val organizations = response.organizations
                        if (organizations != null) {
                            repository.replaceOrganizationPortals(
                                response.zuid,
                                if (response.organizations.isNullOrEmpty()) emptyList() else organizations
                            )
                        }
                    }
                    // The flag is set even when response is null. selectOrg resets it to false
                    // whenever the org changes.
                    repository.setUserDetailsFetched(true)
                    // Success is posted before the user is saved. storeUser runs asynchronously,
                    // so observers may act before saveUser and setCurrentUser have finished.
                    networkState.postValue(ZSNetworkState.success(message, "get_current_user_details", response))
                    if (response != null) {
                        storeUser(response)
                        prefs.setCurrentUser(response)
                    }
                }

                override fun onFailure(failureException: ZSSDKFailureException) {
                    networkState.postValue(ZSNetworkState.error(ErrorMapper.map(failureException), "get_current_user_details"))
                }
            }

            // selectedOrgId may be null when no org was resolved, and the SDK receives it as it
            // is.
            sdk.getCurrentUserDetail(callback, selectedOrgId)
        }
    }

    /**
     * Clears the user-details-fetched flag so the details are treated as stale for the new org,
     * then stores the id in memory and in the repository. A null id is persisted too.
     */
    fun selectOrg(orgId: String?) {
        app.repository.setUserDetailsFetched(false)
        selectedOrgId = orgId
        repository.setCurrentOrgId(orgId)
    }

    fun fetchAppDetails() {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.noNetwork("app_details")
            return
        }
        // App details show loading with an empty message, unlike logout, which supplies a text.
        networkState.value = ZSNetworkState.loading("", "app_details")

        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.fetchAppDetails()) {
                is Success -> {
                    networkState.postValue(ZSNetworkState.success(response.message, "app_details", response.data))
                }

                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(response.e, "app_details"))
                }
            }
        }

    }

    /**
     * Example: with [A] the result is A. With [A, B(default), C(default)] it is B. With [A, B] and
     * no defaults it is null. An empty list leaves selectedOrgId unchanged.
     */
    private fun selectDefaultOrg(organizationList: List<DomainOrganization>) {
        //case1: only one org available, make it default
        if (organizationList.size == 1) {
            selectedOrgId = organizationList[0].orgId
        } else if (organizationList.size > 1) {
            //case2: there were existing default orgs, make the first available one default
            //case3: none of them were preselected as default.
            val existingDefaultOrgList = ArrayList<DomainOrganization?>()
            for (organization in organizationList) {
                if (organization.isDefault) {
                    existingDefaultOrgList.add(organization)
                }
            }
            selectedOrgId = if (existingDefaultOrgList.isNotEmpty()) existingDefaultOrgList[0]?.orgId else null
        }
    }

    /**
     * A deep-linked orgId wins only if it appears in the fetched list. Example: orgId "X" with
     * orgs [A, B] falls through to default selection.
     */
    private fun resolveOrganizations(organizationList: List<DomainOrganization>, isFromNotificationOrDeepLinking: Boolean, orgId: String?) {
        if (isFromNotificationOrDeepLinking) {
            val matchingOrganization = organizationList.find { it.orgId == orgId }
            if (matchingOrganization != null) {
                selectedOrgId = orgId
                selectOrg(selectedOrgId)
                return
            }
        }
        selectDefaultOrg(organizationList)
        // Runs even when selection produced null, which clears the stored current org id and the
        // fetched flag.
        selectOrg(selectedOrgId)
    }

}
