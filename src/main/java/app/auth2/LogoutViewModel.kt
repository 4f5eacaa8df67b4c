/*
 * Runs the logout request for the current user and reports its progress through one LiveData
 * stream. logout checks connectivity first; with no connection it posts NO_INTERNET and sends no
 * request. Otherwise it posts a loading state, then awaits the repository call in viewModelScope
 * and posts success or error. Each of these three states carries the api name "log_out".
 */
package app.auth2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.RequestRepository
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils
import kotlinx.coroutines.launch

class LogoutViewModel : ViewModel() {
    private val repository: RequestRepository = ZSApplication.getInstance().repository
    private val resourceHelper = AppUtils.getInstance()
    val networkState: MutableLiveData<ZSNetworkState> = MutableLiveData<ZSNetworkState>()

    /**
     * Method for calling logout api.
     */
    fun logout() {
        if (isNetworkConnected()) {
            networkState.postValue(ZSNetworkState.loading(resourceHelper.getString(ResIdsPrimary.logoutLoadingText), "log_out"))
            viewModelScope.launch {
                // The coroutine belongs to viewModelScope, so it is cancelled when the view model
                // is cleared and a result arriving after that is never posted.
                when (val response = repository.logoutCurrentUser()) {
                    is Success -> {
                        networkState.postValue(ZSNetworkState.success(apiName = "log_out"))
                    }
                    is Failure -> {
                        networkState.postValue(ZSNetworkState.error(response.e, "log_out"))
                    }
                }
            }
        } else {
            networkState.postValue(ZSNetworkState.NO_INTERNET)
        }
    }


}
