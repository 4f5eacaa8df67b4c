/*
 * Runs the creation of an organisation and reports its progress through one LiveData stream.
 * createOrg sets a loading state at once on the calling thread. It then runs the repository call
 * on the IO dispatcher and posts either success or error. Every state it emits carries the same
 * "create_org" key.
 */
package org

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateOrgViewModel : ViewModel() {
    /**
     * The repository comes from the SDK singleton, not from a constructor argument.
     */
    private val repository: SignRepository = ZSSDK
        .getInstance()
        .zssdkRepository

    private val networkStateLiveData = MutableLiveData<NetworkState>()
    /**
     * Observers get a read-only view of the stream, and only this class writes to it.
     */
    val networkState: LiveData<NetworkState> = networkStateLiveData

    fun createOrg(
        orgName: String,
        loadingMessage: String
    ) {
        // setValue must run on the main thread, so createOrg must be called from there, and
        // observers see the loading state before any result.
        networkStateLiveData.value = NetworkState.loading(
            loadingMessage,
            "create_org"
        )

        // viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.createAccount(orgName)) {
                is Success -> {
                    // postValue is needed here because this code runs off the main thread, and if
                    // several posts land before the main thread handles them, only the last is
                    // delivered.
                    networkStateLiveData.postValue(
                        NetworkState.success(
                            result.message,
                            "create_org",
                            result.data
                        )
                    )
                }

                is Failure -> {
                    networkStateLiveData.postValue(
                        NetworkState.error(
                            result.e,
                            "create_org"
                        )
                    )
                }
            }
        }
    }
}
