package ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.accounts.zohoaccounts.AppConfig
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainTweet
import com.zoho.sign.zohosign.util.SignException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State of the settings profile pane: the signed-in accounts, the current user, the current
 * organization's name and the stored tweets, refreshed from the server once per view model.
 */
class ProfileViewModel : ViewModel() {

    private val application = ZSApplication.getInstance()
    private val repository = application.repository

    val users: LiveData<List<AppConfig>?> = MutableLiveData(application.accountsHelper.getUsers())

    val user: LiveData<DomainUser> = application.currentUserLiveData

    val title: LiveData<String?> = MutableLiveData(
        repository.getOrganizationPortals().firstOrNull { it.orgId == repository.getCurrentOrgId() }?.orgName
    )

    private val tweetsLiveData = MutableLiveData<List<DomainTweet>?>()
    val tweets: LiveData<List<DomainTweet>?> = tweetsLiveData

    val networkState = MutableLiveData<ZSNetworkState>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Stored tweets are shown even when the refresh fails.
            try {
                repository.fetchAndStoreTweets()
            } catch (e: Exception) {
                networkState.postValue(ZSNetworkState.error(e as? SignException ?: SignException(e.message)))
            }
            tweetsLiveData.postValue(repository.getTweets())
        }
    }
}
