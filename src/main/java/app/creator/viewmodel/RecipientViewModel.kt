/*
 * Holds the state for a recipient-picking screen. It loads contacts and signer groups through the
 * SDK repository and exposes the results as LiveData. Its three loaders share activeJob and
 * networkState: each one checks connectivity, cancels the previous job, sets LOADING, and then
 * posts a success or error state tagged with an api name. recipientDetails and selectedDetails are
 * chained, so a selection is copied into recipientDetails and differsFromSelection tracks whether
 * later edits no longer match it. Non-guest instances load the stored sending options and the full
 * user list as soon as they are constructed.
 */
package app.creator.viewmodel

import android.app.Application
import android.widget.AutoCompleteTextView

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.extension.DeliveryModeType
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import com.zoho.sign.sdk.network.domainmodel.RecipientItem

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RecipientViewModel(application: Application, private val isGuest: Boolean) :
    AndroidViewModel(application) {


    private val repository = ZSSDK.getInstance().zssdkRepository

    val networkState = MutableLiveData<NetworkState>()
    /**
     * All three loaders share this job, so starting any load cancels whichever load is still
     * running, and a cancelled load never posts its results.
     */
    var activeJob: Job? = null
        private set
    /**
     * Each successful searchUsers call replaces this list wholesale with the server matches plus
     * any matches from the device fallback.
     */
    private var allContacts: List<DomainUserContact> = emptyList()

    var contactsLive = MutableLiveData<List<DomainUserContact>>()
        private set
    var listItems = MutableLiveData<List<RecipientItem>>()
        private set
    private var groupsLive = MutableLiveData<List<DomainSignerGroup>>()



    private var recipients = ArrayList<DomainRecipientDetails>()
    var searchResults = MutableLiveData<List<DomainUserContact>>()
        private set

    var autoCompleteView: AutoCompleteTextView? = null
    /**
     * Only loadAllUsers fills this list, and it appends without ever clearing; filterContacts
     * searches this list rather than the searchUsers results.
     */
    var contacts = ArrayList<DomainUserContact>()
        private set

    /**
     * searchUsers reads these device contacts only as a fallback, when the server returns no
     * matches for a non-empty query.
     */
    private var deviceDetails: List<DomainUserContact> = emptyList()

    var selectedIndex = -1;
    var selectedSignerGroup: DomainSignerGroup? = null
    var multiSign: Boolean = false
    var showHeader: Boolean = false
    var showSearch: Boolean = false
    var forceReload: Boolean = false
    var autoSelect: Boolean = false
    var editing: Boolean = false
    var isDataSelected: Boolean = false
    var locked: Boolean = false
    var notified: Boolean = false

    /**
     * This flag is true when recipientDetails holds a value that is not equal to the current value
     * of selectedDetails.
     */
    private val differsFromSelection = MutableLiveData(false)

    /**
     * Every change here is compared against the selection, including a value copied in from
     * selectedDetails. A value that arrives through selectedDetails therefore leaves the flag
     * false, while a direct edit sets it true unless the edit equals the selection.
     */
    val recipientDetails: MutableLiveData<RecipientDetails> = MediatorLiveData<RecipientDetails>().apply {
        observeForever { details -> differsFromSelection.value = details != selectedDetails.value }
    }

    /**
     * Each selection is forwarded into recipientDetails, so writing here both shows the details
     * and resets differsFromSelection.
     */
    private val selectedDetails = MediatorLiveData<RecipientDetails>().apply {
        observeForever { details -> recipientDetails.value = details }
    }

    var sendingOptions: DomainSendingOptions? = null
        private set

    init {
        // Guests skip the stored sending options and the initial user load, so for them
        // sendingOptions stays null and contacts stays empty.
        if(!isGuest){
            sendingOptions = repository.getStoredSendingOptions()
            loadAllUsers()
        }
    }

    private fun loadAllUsers() {

        // Because this returns before cancelling, a job that is already running keeps going while
        // the device is offline.
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }

        activeJob?.cancel()

        networkState.value = NetworkState.LOADING

        activeJob = viewModelScope.launch {

            // An empty query fetches the unfiltered user list.
            when (val result = repository.searchUsers("")) {
                is Success -> {

                    if (result.data.isNotEmpty()) {
                        // New users are appended rather than replacing the list, so contacts only
                        // ever grows.
                        contacts.addAll(result.data)
                    }
                    networkState.value =
                        NetworkState.success(
                            message = result.message,
                            apiName = "api_sign_users"
                        )

                }
                is Failure -> {
                    networkState.value =
                        NetworkState.error(
                            signSDKException = result.e,
                            apiName = "api_sign_users"
                        )
                }
            }
        }

    }

    fun isSmsOrWhatsAppVerification(): Boolean{
        // Returns false while recipientDetails has no value, because the null-safe chain then
        // yields null.
        return if(recipientDetails.value?.verificationType?.type == VerificationType.SMS || recipientDetails.value?.verificationType?.type == VerificationType.WHATSAPP)
            true
        else
            false
    }

    fun hasSmsOrWhatsAppDelivery(): Boolean{
        // The same null rule applies here, and only the two combined delivery modes count; plain
        // email does not.
        return if(recipientDetails.value?.deliveryMode == DeliveryModeType.EMAIL_SMS || recipientDetails.value?.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP)
            true
        else
            false
    }

    fun loadGroupsAndUsers(searchText: String?) {

        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }

        activeJob?.cancel()

        networkState.value = NetworkState.LOADING

        activeJob = viewModelScope.launch {

            // Both searches start before either result is awaited, so the two requests run
            // concurrently.
            val deferredSignerGroups = async {
                repository.searchSignerGroups(searchText)
            }

            val deferredUserContacts = async {
                repository.searchContacts(searchText)
            }

            val resultSignerGroups = deferredSignerGroups.await()
            val resultUserContacts = deferredUserContacts.await()
            val listItem = ArrayList<RecipientItem>()

            // An error is reported only when both searches fail, and it carries the groups'
            // exception. If just one search fails, the other search's results are still shown.
            if(resultSignerGroups is Failure && resultUserContacts is Failure){
                networkState.postValue(
                    NetworkState.error(
                        signSDKException = resultSignerGroups.e,
                        apiName = "api_sign_groups_and_users"
                    )
                )
            } else{
                // Add Data
                var message = ""

                if(resultSignerGroups is Success){
                    if(resultSignerGroups.data.isNotEmpty()){

                        val signerGroupList = ArrayList<RecipientItem>()
                        // A header is added only before the first item, so a non-empty result gets
                        // exactly one header; for example, 2 groups produce SignerGroupHeader, G1,
                        // G2.
                        resultSignerGroups.data.forEachIndexed { index, domainSignerGroup ->
                            if(index == 0){
                                val item = RecipientItem.SignerGroupItem(domainSignerGroup)
                                signerGroupList.addAll(
                                    arrayListOf(
                                        RecipientItem.SignerGroupHeader,
                                        item
                                    )
                                )
                            } else {
                                signerGroupList.addAll(arrayListOf(RecipientItem.SignerGroupItem(domainSignerGroup)))
                            }
                        }

                        listItem.addAll(signerGroupList)

                        // The message comes from the last non-empty success, so a contacts message
                        // overrides a groups message.
                        message = resultSignerGroups.message
                    }
                }

                if(resultUserContacts is  Success){
                    if(resultUserContacts.data.isNotEmpty()){

                        val listUserContact = ArrayList<RecipientItem>()
                        resultUserContacts.data.forEachIndexed { index, domainUserContact ->
                            if(index == 0){
                                val item = RecipientItem.UserContactItem(domainUserContact)
                                listUserContact.addAll(
                                    arrayListOf(
                                        RecipientItem.UserContactHeader,
                                        item
                                    )
                                )
                            } else {
                                listUserContact.addAll(arrayListOf(RecipientItem.UserContactItem(domainUserContact)))
                            }
                        }

                        // Contacts are placed after groups. With 2 groups and 3 contacts the list
                        // has 7 entries: header, G1, G2, header, C1, C2, C3.
                        listItem.addAll(listUserContact)

                        message = resultUserContacts.message
                    }
                }

                // If both results are empty, or one fails and the other is empty, this still posts
                // success, with an empty list and an empty message.
                networkState.postValue(
                    NetworkState.success(
                        message = message,
                        apiName = "api_sign_groups_and_users",
                        data = listItem
                    )
                )

                listItems.postValue(listItem)

            }

        }

    }

    /**
     * Only the reference is stored here; later searchUsers calls read it for their fallback.
     */
    fun setDeviceDetailList(deviceDetailList: List<DomainUserContact>){
        deviceDetails = deviceDetailList
    }

    fun filterContacts(searchName: String) {
        val filteredContacts = ArrayList<DomainUserContact>()
        // This match is case-sensitive, unlike the one in searchUsers. A contact whose name is
        // null is matched on email only, and an empty searchName matches every contact because
        // every string contains "".
        contacts.forEach { contact ->
            if (orFalse(contact.name?.contains(searchName)) || contact.email.contains(searchName)) {
                filteredContacts.add(contact)
            }
        }
        searchResults.postValue(filteredContacts)
    }

    fun searchUsers(searchText: String?) {

        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }

        activeJob?.cancel()

        networkState.value = NetworkState.LOADING

        activeJob = viewModelScope.launch {

            when(val result = repository.searchContacts(searchText)){

                is Success -> {
                    val migratedList = ArrayList<DomainUserContact>()
                    migratedList.addAll(result.data)

                    // The device fallback runs only when the server found nothing and the query is
                    // non-empty. For example, the query "Ann" becomes "ann" and matches a device
                    // contact named "Joanna".
                    if (result.data.isEmpty() && !searchText.isNullOrEmpty()) {
                        val items = ArrayList<DomainUserContact>()
                        val searchQuery = nullToEmpty(searchText).lowercase()

                        deviceDetails.forEach { contact ->

                            if(nullToEmpty(contact.name).lowercase().contains(searchQuery) ||
                                nullToEmpty(contact.email).lowercase().contains(searchQuery)){
                                items.add(contact)
                            }
                        }

                        migratedList.addAll(items)
                    }

                    // allContacts and contactsLive both receive the merged list, so the device
                    // matches appear together with the server results.
                    allContacts = migratedList
                    contactsLive.postValue(migratedList)

                    // The data here holds only the server result, without the device matches;
                    // observers that need the merged list must read contactsLive.
                    networkState.postValue(
                        NetworkState.success(
                            message = result.message,
                            apiName = "api_users",
                            data = result.data
                        )
                    )
                }
                is Failure -> {
                    networkState.postValue(
                        NetworkState.error(
                            signSDKException = result.e,
                            apiName = "api_users"
                        )
                    )
                }
            }
        }
    }

    /**
     * Set by the witness details screen when it edits the recipients a manager assigns rather
     * than witnesses.
     */
    var isForManageRecipients: Boolean = false

}
