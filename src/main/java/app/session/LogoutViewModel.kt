/*
 * Logs out either the current account or a given user and reports progress through networkState.
 * Each call first checks connectivity and posts NO_INTERNET if offline. Otherwise it posts a
 * loading state with a progress message, runs the repository call in viewModelScope, and posts
 * success or error. Every state is tagged with LOG_OUT so observers can tell which request it
 * belongs to.
 */
package app.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils
import kotlinx.coroutines.launch

private const val LOG_OUT = "log_out"

class LogoutViewModel : ViewModel() {
    private val repository = ZSApplication.getInstance().repository
    private val prefs = AppUtils.getInstance()
    private val app = ZSApplication.getInstance()

    /**
     * Only logoutUser sets this, and logout leaves it unchanged, so it tells whether the user in
     * the last logoutUser call was the active account.
     */
    var isCurrentUser = true
        private set
    val networkState = MutableLiveData<ZSNetworkState>()

    fun logout() {
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.NO_INTERNET
            return
        }

        networkState.value = ZSNetworkState.loading(prefs.getString(ResIdsPrimary.logoutProgressMessage), LOG_OUT)
        viewModelScope.launch {
            val result = repository.logoutCurrentUser()
            when (result) {
                is Success -> {
                    networkState.value = ZSNetworkState.success(apiName = LOG_OUT)
                }

                is Failure -> networkState.value = ZSNetworkState.error(result.e, LOG_OUT)
            }
        }

    }

    fun logoutUser(userId: String) {
        // This is computed before the connectivity check, so it reflects this request even when
        // the call ends with NO_INTERNET.
        isCurrentUser = userId == app.repository.getCurrentZuid()
        if (!isNetworkConnected()) {
            networkState.value = ZSNetworkState.NO_INTERNET
            return
        }

        networkState.value = ZSNetworkState.loading(prefs.getString(ResIdsPrimary.logoutProgressMessage), LOG_OUT)
        viewModelScope.launch {
            val result = repository.logout(userId)
            when (result) {
                is Success -> {
                    networkState.value = ZSNetworkState.success(apiName = LOG_OUT)
                }

                is Failure -> networkState.value = ZSNetworkState.error(result.e, LOG_OUT)
            }
        }

    }
}
