/*
 * Keeps the recipient-experience settings in two layers, joined by the MediatorLiveData chain
 * built in init. loadedExperience mirrors the stored value from the SDK, experience is the copy
 * the screen edits, and hasChanges reports whether the two differ. Observing hasChanges keeps
 * every link of the chain active. updateExperienceSettings sends the edited copy and, on success,
 * promotes it to loadedExperience, which resets hasChanges to false. The fetch and the update each
 * report progress through their own state LiveData.
 */
package app.settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResponseCallback
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientExperience
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.ErrorMapper
import kotlinx.coroutines.launch

class RecipientExperienceViewModel : ViewModel() {

    private val app = ZSApplication.getInstance()

    /**
     * Passes nulls from the SDK source through unchanged, unlike experience.
     */
    val loadedExperience = MediatorLiveData<DomainRecipientExperience> ()
    val experience = MediatorLiveData<DomainRecipientExperience> ()
    val hasChanges = MediatorLiveData<Boolean>(false)

    val updateState = MutableLiveData<ZSNetworkState>()
    val loadState = MutableLiveData<ZSNetworkState>()

    init {
        // The editable copy follows the stored settings; hasChanges tells whether they differ.
        loadedExperience.addSource(app.zssdk.loadRecipientExperience()){loadedExperience.postLoadedExperience(it)}
        experience.addSource(loadedExperience){experience.postExperience(it)}
        hasChanges.addSource(experience){hasChanges.postHasChanges(this, it)}
    }

    private fun MutableLiveData<DomainRecipientExperience>.postLoadedExperience(user_settings: DomainRecipientExperience?){
        this.value = user_settings
    }

    /**
     * Runs only when experience emits. After loadedExperience takes a new value, experience
     * receives that same value, so this compares it with itself and posts false. An edit written
     * to experience that differs from the stored value posts true.
     */
    private fun MutableLiveData<Boolean>.postHasChanges(viewModel: RecipientExperienceViewModel,user_settings: DomainRecipientExperience) {
        this.value = user_settings != viewModel.loadedExperience.value
    }

    private fun MutableLiveData<DomainRecipientExperience>.postExperience(user_settings: DomainRecipientExperience?) {
        // A null stored value leaves the edited copy as it is instead of clearing it.
        user_settings ?: return
        this.value = user_settings
    }

    fun fetchUserSettings() {
        viewModelScope.launch {
            app.zssdk.getUserSettings(UserSettingsCallback(this@RecipientExperienceViewModel))
        }
    }

    /**
     * Requires experience to hold a value; the !! throws when nothing has been loaded or set yet.
     */
    fun updateExperienceSettings() {
        viewModelScope.launch {
            app.zssdk.updateRecipientExperienceSettings(experience.value!!, ExperienceUpdateCallback(this@RecipientExperienceViewModel))
        }
    }


    class UserSettingsCallback(private val viewModel: RecipientExperienceViewModel) : ResponseCallback<DomainUserSettings> {
        override fun onInitiate(loadingMessage: String?) {
            viewModel.loadState.value = ZSNetworkState.loading()
        }

        /**
         * The fetched settings are not read here; only loadState moves to success.
         */
        override fun onSuccess(message: String, response: DomainUserSettings?) {
            viewModel.loadState.value = ZSNetworkState.success()
        }

        override fun onFailure(exception: ZSSDKFailureException) {
            viewModel.loadState.value = ZSNetworkState.error(ErrorMapper.map(exception))
        }
    }

    class ExperienceUpdateCallback(private val viewModel: RecipientExperienceViewModel) : ResponseCallback<Unit> {
        override fun onInitiate(loadingMessage: String?) {
            viewModel.updateState.value = ZSNetworkState.loading()
        }

        override fun onSuccess(message: String, response: Unit?) {
            // Promoting the sent copy makes experience re-emit it through its source, so
            // hasChanges drops back to false before the success state is set.
            viewModel.loadedExperience.value = viewModel.experience.value
            viewModel.updateState.value = ZSNetworkState.success()
        }

        override fun onFailure(exception: ZSSDKFailureException) {
            viewModel.updateState.value = ZSNetworkState.error(ErrorMapper.map(exception))
        }
    }
}
