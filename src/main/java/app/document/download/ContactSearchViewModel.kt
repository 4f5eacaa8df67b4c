/*
 * Runs contact searches against the SDK repository and keeps the matches in a plain list that
 * callers read once networkState reports success. search first asks shouldSearch whether the
 * keyword can be skipped, then cancels any running search and fetches on the IO dispatcher.
 * Results are written on the main thread, and contacts given to setContacts are matched locally
 * when the server returns nothing. networkState moves through no-internet, loading, success or
 * error, tagged with the caller's apiName.
 */
package app.document.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.normalizeName
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainUserContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactSearchViewModel : ViewModel() {
    private val repository = ZSSDK.getInstance().zssdkRepository

    /**
     * Holds the keyword whose server search came back empty, or an empty string after any
     * non-empty response, so shouldSearch can skip longer keywords.
     */
    private var lastKeyword = ""
    var isSearching = false
    private var searchJob: Job? = null
    val networkState = MutableLiveData<NetworkState>()

    /**
     * Cleared and refilled on every successful response, so it always reflects the latest
     * completed search.
     */
    val searchResults = arrayListOf<DomainUserContact>()
    val contacts = arrayListOf<DomainUserContact>()

    /**
     * Returns false when the keyword repeats or extends the last keyword that had no
     * results and nothing is shown for it, so another search is not needed.
     */
    private fun shouldSearch(searchKeyword: String): Boolean {
        var result = true
        run breaking@{
            if (lastKeyword.isNotEmpty()) {
                if (lastKeyword != searchKeyword) {
                    // For example, with lastKeyword "jo", the keyword "joh" extends it and "ja"
                    // does not.
                    val extendsLastKeyword = searchKeyword.length > lastKeyword.length &&
                        searchKeyword.substring(0, lastKeyword.length) == lastKeyword
                    if (!extendsLastKeyword) {
                        // Keywords that are longer but do not extend lastKeyword, or are the same
                        // length but differ, always search.
                        if (lastKeyword.length <= searchKeyword.length) {
                            return@breaking
                        }
                        // A keyword shorter than lastKeyword yields a prefix shorter than
                        // lastKeyword, so it also breaks out and searches.
                        val substring = lastKeyword.substring(0, searchKeyword.length)
                        if (substring != lastKeyword) {
                            return@breaking
                        }
                    }
                }
                // Reached only for the same keyword or an extension of it; local matches in
                // searchResults still allow the search.
                if (searchResults.isEmpty()) {
                    result = false
                    return@breaking
                }
            }
        }
        return result
    }

    fun search(searchKeyword: String, apiName: String) {
        if (!shouldSearch(searchKeyword)) {
            return
        }
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        // Cancelling the earlier job stops a slower, older response from overwriting newer
        // results.
        searchJob?.cancel()
        networkState.value = NetworkState.loading(apiName = apiName)
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.searchContacts(searchKeyword)) {
                is Success -> {
                    withContext(Dispatchers.Main) {
                    // Throws if this job was cancelled meanwhile, so nothing below changes the
                    // lists.
                    ensureActive()
                    lastKeyword =
                        if (response.data.isEmpty()) searchKeyword
                        else ""
                    searchResults.clear()
                    searchResults.addAll(response.data)
                    // When the server returns nothing, contacts from setContacts are matched
                    // instead. The name and the keyword are both normalized before matching.
                    if (response.data.isEmpty() && searchKeyword.isNotEmpty()) {
                        val matchingContacts = contacts.filter { contact ->
                            contact.name.normalizeName().contains(searchKeyword.normalizeName()) || contact.email.contains(searchKeyword)
                        }
                        searchResults.addAll(matchingContacts)
                    }
                    }
                    // Posted after leaving the main context, so observers see success only once
                    // the lists are updated.
                    networkState.postValue(
                        NetworkState.success(
                            response.message,
                            apiName
                        )
                    )
                }
                is Failure ->
                    networkState.postValue(
                        NetworkState.error(
                            response.e,
                            apiName
                        )
                    )
            }
        }
    }

    /**
     * Replaces the fallback list in place; it is read only when a later server search returns
     * nothing.
     */
    fun setContacts(domainUserContactList: List<DomainUserContact>) {
        contacts.clear()
        contacts.addAll(domainUserContactList)
    }

    companion object

}
