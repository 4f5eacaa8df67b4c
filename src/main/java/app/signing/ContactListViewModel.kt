/*
 * Backs a recipient picker: it searches contacts through the SDK repository, tracks which
 * whitespace-separated token of the typed text is being completed, checks chip emails and submits
 * the chosen mail ids for a request. Each network call first checks connectivity and sets a
 * loading state on the main thread. It then runs on the IO dispatcher and posts success or error
 * to state. Searches fall back to the contacts given to setDeviceDetails, and requestMailOwner
 * sends to the id given to setRequestId, so both setters must run before the calls that use them.
 */
package app.signing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.extractMailIds
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.isValidEmail
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.views.ZSSDKChipsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactListViewModel : ViewModel() {
    private val repository = ZSSDK.getInstance().zssdkRepository
    /**
     * Holds the running search so a new query can cancel it, and a slower older response cannot
     * overwrite newer results.
     */
    private var contactJob: Job? = null


    private var requestId = ""
    private val mutableState = MutableLiveData<NetworkState>()
    val state: LiveData<NetworkState> get() = mutableState
    private var contacts = listOf<DomainUserContact>()
    var contactsLiveData = MutableLiveData<List<DomainUserContact>>()

    /**
     * Position of the token that getCurrentToken returns; each move method shifts it by one.
     */
    var tokenIndex = 0

    private var deviceDetails = emptyList<DomainUserContact>()


    /**
     * On creation the database clear is launched first, then an unfiltered search with null text
     * loads the initial list.
     */
    init {
        loadDeviceDetails()
        fetchContacts()
    }

    private fun loadDeviceDetails() {
        viewModelScope.launch {
            repository.clearDatabase()
        }
    }


    fun fetchContacts(searchText: String? = null) {
        if(!isNetworkConnected()) {
            mutableState.value = NetworkState.NO_INTERNET
            return
        }

        contactJob?.cancel()
        // setValue needs the main thread, so it is used only before the launch; inside the IO
        // coroutine every update goes through postValue.
        mutableState.value = NetworkState.loading(apiName = "get_contact_list")

        contactJob = viewModelScope.launch (Dispatchers.IO) {
            when(val response = repository.searchContacts(searchText)){
                is Success -> {
                    val newDetails = arrayListOf<DomainUserContact>()
                    newDetails.addAll(response.data)
                    // Fall back to the device contacts matching the search when the server returns none
                    if(response.data.isEmpty() && searchText!=null && searchText.isNotEmpty()){
                        for (deviceDetail in deviceDetails) {
                            // This is a case-insensitive prefix match on the email only: the text
                            // "an" keeps an email starting "Anna" but not one that has "an" only
                            // later on.
                            if(deviceDetail.email.startsWith(searchText.toString(),true)){
                                newDetails.add(deviceDetail)
                            }
                        }
                    }
                    contacts = newDetails
                    contactsLiveData.postValue(newDetails)
                    mutableState.postValue(NetworkState.success(response.message,"get_contact_list"))
                }
                is Failure -> {
                    mutableState.postValue(NetworkState.error(response.e,"get_contact_list"))
                }
            }
        }
    }

    fun moveToPreviousToken() {
        tokenIndex--
    }

    fun moveToNextToken() {
        tokenIndex++

    }

    fun getCurrentToken(searchText: CharSequence?): String {

        val searchTextSplit = searchText.toString().split("\\s+".toRegex())
        // The text is split on runs of whitespace, so "ab  cd" gives ["ab", "cd"]; tokenIndex 1
        // returns "cd", and tokenIndex 2 returns an empty string.
        if(tokenIndex<searchTextSplit.size) {
            return searchTextSplit[tokenIndex]
        }
        return ""
    }

    fun areAllChipsValid(chips: Array<ZSSDKChipsView.ChipSpan>?) : Boolean {

        // A null array counts as invalid, while an empty array passes because all() is true when
        // there are no elements.
        if ((chips==null) || !(chips.all{
                isValidEmail(it.getTag())
            })
        ) {
            return false
        }
        return true
    }

    fun requestMailOwner(loadingMessage: String,
                         mailIds: Array<ZSSDKChipsView.ChipSpan>) {
        if(!isNetworkConnected()) {
            mutableState.value = NetworkState.NO_INTERNET
            return
        }

        mutableState.value =
            NetworkState.loading(
                loadingMessage,
                "mail_owner_cocument"
            )
        // Unlike fetchContacts, this job is neither kept nor cancelled, so repeated calls each
        // post their own result.
        viewModelScope.launch (Dispatchers.IO) {
            val response = repository.submitMailOwners(requestId, extractMailIds(mailIds))
            when(response){
                is Success -> {
                    mutableState.postValue(NetworkState.success(response.message, "mail_owner_cocument"))
                }

                is Failure -> {
                    mutableState.postValue(NetworkState.error(response.e, "mail_owner_cocument"))
                }
            }

        }


    }

    fun setDeviceDetails(deviceDetailList: List<DomainUserContact>) {
        deviceDetails = deviceDetailList
    }

    fun setRequestId(requestId: String) {
        this.requestId = requestId
    }


}
