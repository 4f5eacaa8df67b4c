/*
 * Keeps the sending options as a private stored copy (loadedOptions) and an editable copy
 * (options), linked by the MediatorLiveData chain in init. hasChanges compares the two whenever
 * options emits. A user-settings fetch writes the converted response straight into options, not
 * into the stored copy, while a successful update promotes options into loadedOptions. Load and
 * update progress are reported separately through loadState and updateState.
 */
package app.settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResponseCallback
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import com.zoho.sign.sdk.network.domainmodel.asSendingOptionsDomainModel
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.ErrorMapper
import kotlinx.coroutines.launch

class SendingOptionsViewModel : ViewModel() {

    private val app = ZSApplication.getInstance()

    /**
     * Private, so outside code cannot replace the baseline that hasChanges compares against; only
     * the SDK source and a successful update set it.
     */
    private val loadedOptions = MediatorLiveData<DomainSendingOptions>()
    val options = MediatorLiveData<DomainSendingOptions>()
    val hasChanges = MediatorLiveData<Boolean>(false)

    val updateState = MutableLiveData<ZSNetworkState>()
    val loadState = MutableLiveData<ZSNetworkState>()

    init {
        // The editable copy follows the stored options; hasChanges tells whether they differ.
        loadedOptions.addSource(app.zssdk.loadSendingOptions()){loadedOptions.postLoadedOptions(it)}
        options.addSource(loadedOptions){options.postOptions(it)}
        hasChanges.addSource(options){hasChanges.postHasChanges(this, it)}
    }

    private fun MutableLiveData<DomainSendingOptions>.postLoadedOptions(user_settings: DomainSendingOptions?){
        this.value = user_settings
    }

    /**
     * The comparison reads the stored copy as it stands at the moment options emits, so it tells
     * whether the screen holds unsaved edits.
     */
    private fun MutableLiveData<Boolean>.postHasChanges(viewModel: SendingOptionsViewModel, user_settings: DomainSendingOptions) {
        this.value = user_settings != viewModel.loadedOptions.value
    }

    private fun MutableLiveData<DomainSendingOptions>.postOptions(user_settings: DomainSendingOptions?) {
        user_settings ?: return
        this.value = user_settings
    }

    fun fetchUserSettings() {
        viewModelScope.launch {
            app.zssdk.getUserSettings(UserSettingsCallback(this@SendingOptionsViewModel))
        }
    }

    /**
     * Needs options to be non-null; the !! throws otherwise.
     */
    fun updateSendingOptions() {
        viewModelScope.launch {
            app.zssdk.updateSendingOptionsSettings(options.value!!, OptionsUpdateCallback(this@SendingOptionsViewModel))
        }
    }
    class UserSettingsCallback(private val viewModel: SendingOptionsViewModel): ResponseCallback<DomainUserSettings>{

        override fun onInitiate(loadingMessage: String?) {
            viewModel.loadState.value = ZSNetworkState.loading()
        }
        override fun onSuccess(message: String, response: DomainUserSettings?){
            viewModel.loadState.value = ZSNetworkState.success(message, data = response)
            // Only options is replaced, so hasChanges becomes true when the fetched options differ
            // from the stored copy and false when they match.
            viewModel.options.value = response?.asSendingOptionsDomainModel()
        }
        override fun onFailure(exception: ZSSDKFailureException){
            viewModel.loadState.value = ZSNetworkState.error(ErrorMapper.map(exception))
        }
    }
    class OptionsUpdateCallback(private val viewModel: SendingOptionsViewModel): ResponseCallback<Unit>{

        override fun onInitiate(loadingMessage: String?) {
            // postValue queues the state for delivery on the main thread, whereas the load
            // callbacks set value directly.
            viewModel.updateState.postValue(ZSNetworkState.loading())
        }

        override fun onSuccess(message: String, response: Unit?){
            // Set synchronously, so hasChanges is recomputed to false before the posted success
            // state reaches observers.
            viewModel.loadedOptions.value = viewModel.options.value
            viewModel.updateState.postValue(ZSNetworkState.success())
        }

        override fun onFailure(exception: ZSSDKFailureException){
            viewModel.updateState.postValue(ZSNetworkState.error(ErrorMapper.map(exception)))
        }
    }
}
