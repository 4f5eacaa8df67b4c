/*
 * Loads users to pick from in one of two modes chosen by allUsers: a search over all users that
 * may fall back to device contacts, or a plain fetch through repository.getUsers. loadUsers and
 * searchUsers both route to one of two private fetchers. Each fetcher cancels the shared fetchJob
 * first, so only the latest load is left running. A successful load replaces users and pushes the
 * list to usersLiveData, and every load reports loading, success or error through networkState
 * under the same api name.
 */
package app.signing

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.database.toDomainUserContacts
import com.zoho.sign.sdk.extension.getContactsList
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserContactsViewModel  : ViewModel() {

    private val repository = ZSSDK.getInstance().zssdkRepository

    /**
     * Whether it should load [DomainUserContact] of current user
     * or [DomainUserContact] present in signing group
     */
    var allUsers: Boolean = true

    /**
     * Id of the group for which the users will be loaded
     */
    var groupId: String? = null

    /**
     * Key search to be used for searching filtering
     */
    var searchKeyWord: String? = null

    /**
     * Whether device contacts are searched when no user matches the key word
     */
    var includeEmailSearch = false

    private var fetchJob: Job? = null

     val networkState = MutableLiveData<NetworkState>()

     private var users: List<DomainUserContact> = listOf()

    val usersLiveData = MutableLiveData<List<DomainUserContact>>()


    var searchEnabled: Boolean = false


    /**
     * The key word goes straight to repository.getUsers, and the result is published unchanged,
     * with no contact fallback.
     */
    private fun fetchUsers(searchKeyWord : String?) {

        // If multiple fetch calls then cancel the previous fetch call
        fetchJob?.cancel()

        networkState.postValue(NetworkState.loading())
        // Launching the Coroutine
        fetchJob = viewModelScope.launch {
            when (val result = repository.getUsers(searchKeyWord)) {
                is Success -> {

                    users = result.data
                    // The list is posted to observers, while networkState below is set directly on
                    // the main dispatcher.
                    usersLiveData.postValue(result.data)

                    networkState.setValue(
                        NetworkState.success(
                            message = result.message,
                            apiName = "api_sign_users",
                            data = result.data,
                        )
                    )

                }
                is Failure -> {

                    networkState.setValue(
                        NetworkState.error(
                            signSDKException = result.e,
                            apiName = "api_sign_users",
                        )
                    )
                }
            }
        }
    }

/**
 * Runs repository.searchUsers, then adds device contacts that match the key word. This happens
 * only when email search is on, the search returned nothing and the key word is non-empty. The
 * activity is needed only for its content resolver in that fallback.
 */
private  fun fetchSearchResults(activity: Activity, includeEmailSearch: Boolean, searchKeyWord: String?) {

    // If multiple fetch calls then cancel the previous fetch call
    fetchJob?.cancel()

    networkState.postValue(NetworkState.loading())
    // Launching the Coroutine
    fetchJob = viewModelScope.launch {
            when (val result = repository.searchUsers(searchKeyWord)) {
                is Success -> {
                    // The result is copied into a mutable list so that contacts can be appended
                    // without changing result.data.
                    val tempUsers = ArrayList<DomainUserContact>().apply{ addAll(result.data)}

                    if(includeEmailSearch && result.data.isEmpty() && !searchKeyWord.isNullOrEmpty()){
                        // This reads the device contact list through the activity's content
                        // resolver and converts it to DomainUserContact entries.
                        val contactList = getContactsList(activity.contentResolver).toDomainUserContacts()
                        val tempContacts = contactList.filter {
                            // A contact matches when its email or name starts with the key word,
                            // ignoring case. For example, "an" matches a contact named "Andrew",
                            // and a null name counts as no match through orFalse.
                            it.email.startsWith(searchKeyWord, true)
                                    || it.name?.startsWith(searchKeyWord, true).orFalse()
                        }
                        tempUsers.addAll(tempContacts)
                    }

                    users = tempUsers
                    usersLiveData.value = (tempUsers)

                    // The success data holds only the search result, without the added contacts,
                    // which reach observers only through usersLiveData.
                    networkState.value = NetworkState.success(
                        message = result.message,
                        apiName = "api_sign_users",
                        data = result.data,
                    )

                }
                is Failure -> {

                    networkState.value = NetworkState.error(
                        signSDKException = result.e,
                        apiName = "api_sign_users",
                    )
                }
            }
    }
}

    /**
     * Load users to pick from
     */
    fun loadUsers(activity: Activity,searchKeyWord: String?=null){
        // The includeEmailSearch field is read at call time and passed on to the search.
        if(allUsers){   // Take from whole contact
            fetchSearchResults(activity,includeEmailSearch,searchKeyWord)
            return
        }
        // Take from the sign group
        fetchUsers(searchKeyWord)
    }

    fun searchUsers(activity: Activity,query: String){
        // The query becomes the key word, so this behaves exactly like loadUsers.
        loadUsers(activity, query)
    }

    fun readArguments(arguments: Bundle) {
        // A missing key yields false, which selects the getUsers path, unlike the field's default
        // of true.
        allUsers = arguments.getBoolean("all_users_arg_key")
    }

    override fun onCleared() {
        super.onCleared()

        fetchJob?.cancel()
    }

    companion object {
        const val DEFAULT_LIMIT = 8
    }
}
