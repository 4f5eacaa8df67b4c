/*
 * Keeps the user's selected organization and runs the organization-related network calls for the
 * screens that observe it. The selected org ID is read from the repository when the view model is
 * created, and it is published again each time selectOrganization persists a new one. Each network
 * action first checks connectivity, posting NO_INTERNET and returning when offline. Otherwise it
 * reports loading, success or error into one shared network-state LiveData, tagged with an api
 * name so observers can tell which call finished. Deleting the currently selected organization
 * also clears the stored selection.
 */
package app.organization

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResponseCallback
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrganizationViewModel : ViewModel() {

    private val repository = ZSApplication.getInstance().repository
    private val application = ZSApplication.getInstance()
    /**
     * A single stream shared by every call below, so a later result overwrites an earlier one;
     * observers must filter by the api name carried in each state.
     */
    private val _networkState = MutableLiveData<ZSNetworkState>()

    // Currently selected organization ID
    private val _selectedOrgId = MutableLiveData<String?>()

    var orgSelectionEnabled: Boolean = false

    init {
        loadSelectedOrganization()
    }

    private fun loadSelectedOrganization() {
        // The repository is read on the IO dispatcher, so the result is delivered with postValue;
        // until it arrives, the selected ID stays null.
        viewModelScope.launch(Dispatchers.IO) {
            val id = repository.getCurrentOrgId()
            _selectedOrgId.postValue(id)  //Set Org ID
        }
    }

    /**
     * Persists the selected organization ID and publishes it.
     */
    fun selectOrganization(id: String?) {
        // The ID is saved to the repository first and then posted, so this can also be called from
        // the IO coroutine in deleteOrganization; the new value reaches observers asynchronously.
        repository.setCurrentOrgId(id)
        _selectedOrgId.postValue(id)
    }

    /**
     * Selects the only organization, or else the first default one.
     * Returns true when no organization was selected.
     */
    fun selectDefaultOrganization(): Boolean {
        // Starts true and is cleared only when an organization actually gets selected. For
        // example, an empty list, or three organizations with none marked default, both return
        // true and leave the selection unchanged.
        var isEmpty = true
        val orgs = getOrganizations()
        if (orgs.size == 1) {
            // Only one org, auto-select
            isEmpty = false
            selectOrganization(orgs[0].orgId)
        } else if(orgs.size>1){
            // With several organizations, the first one marked default wins, and the loop stops
            // there.
            for (org in orgs) {
                if (org.isDefault) {
                    isEmpty = false
                    selectOrganization(org.orgId)
                    break
                }
            }
        }
       return isEmpty
    }

    fun getOrganizations(): List<DomainOrganization> = repository.getOrganizationPortals()

    fun getOrganizationsLiveData(): LiveData<List<DomainOrganization>> = repository.getOrganizationsLiveData().map { it.orEmpty() }

    fun updateDefaultOrganization(orgId: String, apiName: String = "api_update_default_organization") {
        // The state is assigned directly rather than posted, so this method must be called on the
        // main thread.
        if (!isNetworkConnected()) {
            _networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        _networkState.value = ZSNetworkState.loading(apiName = apiName)
        viewModelScope.launch(Dispatchers.IO) {
            when (val res = repository.updateDefaultOrganization(orgId)) {
                is Success -> _networkState.postValue(ZSNetworkState.success(res.data, apiName))
                is Failure -> _networkState.postValue(ZSNetworkState.error(res.e, apiName))
            }
        }
    }

    fun getNetworkState(): LiveData<ZSNetworkState> = _networkState

    /**
     * Returns the mutable holder itself, so a caller can change the selection without saving it
     * through the repository.
     */
    fun getSelectedOrgId(): MutableLiveData<String?> = _selectedOrgId

    fun deleteOrganization(orgId: String, apiName: String = "api_delete_organization") {
        if (!isNetworkConnected()) {
            _networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        _networkState.value = ZSNetworkState.loading(apiName = apiName)
        viewModelScope.launch(Dispatchers.IO) {
            when (val res = repository.deleteOrganization(orgId)) {
                is Success -> {
                    // Only when the deleted organization is the selected one, for example selected
                    // "A" and deleting "A", is the selection reset to null, both in storage and in
                    // the LiveData.
                    if (_selectedOrgId.value.orDefault() == orgId) {
                        selectOrganization(null)
                    }
                    _networkState.postValue(ZSNetworkState.success(res.data, apiName))
                }
                is Failure -> _networkState.postValue(ZSNetworkState.error(res.e, apiName))
            }
        }
    }

    /**
     * A non-empty message replaces the SDK's loading message; orgId is passed through to the SDK
     * call.
     */
    fun fetchCurrentUserDetails(apiName: String = "get_current_user_details", message: String="", orgId: String) {
        if (!isNetworkConnected()) {
            _networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        // Unlike the other fetches, this launches without Dispatchers.IO. Its callbacks assign
        // value directly, which LiveData allows only on the main thread.
        viewModelScope.launch {
            application.zssdk.getCurrentUserDetail(object: ResponseCallback<DomainUser> {
                override fun onInitiate(loadingMessage: String?) {
                    // If message is empty, the SDK's loading text is used, or an empty string when
                    // that is null.
                    _networkState.value = ZSNetworkState.loading(message.ifEmpty { loadingMessage.orEmpty() }, apiName)
                }

                override fun onSuccess(message: String, response: DomainUser?) {
                    response?.let {
                        // The stored portals are replaced, keyed by the user's zuid, only when the
                        // response carries an organizations list. An empty list still replaces
                        // them, leaving none stored.
                        it.organizations?.let { organizations ->
                            repository.replaceOrganizationPortals(it.zuid, organizations.ifEmpty { emptyList() })
                        }
                    }
                    // Success is published even when the response is null, with the response
                    // passed along for observers.
                    _networkState.value = ZSNetworkState.success(message, apiName, response)
                }

                override fun onFailure(exception: ZSSDKFailureException) {
                    _networkState.value = ZSNetworkState.error(ErrorMapper.map(exception), apiName)
                }
            }, orgId)
        }
    }

    /**
     * Publishes the folder list under a fixed api name; no loading state is ever emitted for it.
     */
    fun fetchRequestFolders() {
        if (!isNetworkConnected()) {
            _networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            application.zssdk.getRequestFolders(object : ResponseCallback<ArrayList<DomainRequestFolder>> {
                // Left empty, so observers see no loading state before the success or error
                // arrives.
                override fun onInitiate(loadingMessage: String?) { }
                override fun onSuccess(message: String, response: ArrayList<DomainRequestFolder>?) {
                    _networkState.postValue(ZSNetworkState.success(message, "api_fetch_request_folders", response))
                }
                override fun onFailure(exception: ZSSDKFailureException) {
                    _networkState.postValue(ZSNetworkState.error(ErrorMapper.map(exception), "api_fetch_request_folders"))
                }
            })
        }
    }

    /**
     * Same pattern as fetchRequestFolders, but for request types under their own fixed api name.
     */
    fun fetchRequestTypes() {
        if (!isNetworkConnected()) {
            _networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            application.zssdk.getRequestTypes(object : ResponseCallback<ArrayList<DomainRequestType>> {
                override fun onInitiate(loadingMessage: String?) { }
                override fun onSuccess(message: String, response: ArrayList<DomainRequestType>?) {
                    _networkState.postValue(ZSNetworkState.success(message, "api_fetch_request_types", response))
                }
                override fun onFailure(exception: ZSSDKFailureException) {
                    _networkState.postValue(ZSNetworkState.error(ErrorMapper.map(exception), "api_fetch_request_types"))
                }
            })
        }
    }

    /**
     * Same callback pattern again, publishing the user settings under the "get_user_settings"
     * name.
     */
    fun fetchUserSettings() {
        if (!isNetworkConnected()) {
            _networkState.value = ZSNetworkState.NO_INTERNET
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            application.zssdk.getUserSettings(object : ResponseCallback<DomainUserSettings> {
                // As with the other fetches, the initiate callback is ignored, so observers get no
                // loading state for this call.
                override fun onInitiate(loadingMessage: String?) { }
                override fun onSuccess(message: String, response: DomainUserSettings?) {
                    _networkState.postValue(ZSNetworkState.success(message, "get_user_settings", response))
                }
                override fun onFailure(exception: ZSSDKFailureException) {
                    _networkState.postValue(ZSNetworkState.error(ErrorMapper.map(exception), "get_user_settings"))
                }
            })
        }
    }
}
