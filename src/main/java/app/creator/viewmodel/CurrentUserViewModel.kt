package app.creator.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the state of the `userLiveData` LiveData.
 *
 */
class CurrentUserViewModel : ViewModel() {
    /**
     * Repository of the SDK instance
     */
    private val repository: SignRepository = ZSSDK.getInstance().zssdkRepository

    /**
     * Represents the current user
     */
    val userLiveData = MutableLiveData<DomainUser>()

    var initialized = false
    /**
     * Initializes a new instance of CurrentUserViewModel
     */
    init {
        // Loading starts at construction, so userLiveData fills without an explicit call.
        loadCurrentUser()
    }

    /**
     * Launches a coroutine to load the current user and updates the userLiveData with the user data.
     */
    fun loadCurrentUser(){
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Each call
        // starts another load.
        viewModelScope.launch {
            userLiveData.value = repository.getCurrentUser()
        }
    }
}
