/*
 * Drives a paged, filterable list of sign forms on top of SearchListViewModel. When the sort
 * position or owner filter changes, the search restarts. performSearch fetches a fresh first page
 * and loadNextPage appends the page after it. Each request cancels the one before it. It then
 * reads the page counter, filters and query on an IO coroutine and posts a network state holding
 * the full list. canLoadMore and the page counter are then updated from the response's page
 * context.
 */
package signform.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.toBooleanOrDefault
import com.zoho.sign.sdk.extension.toIntOrDefault
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.FunctionObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.IntResourceIds
import app.sign.ui2.ListItem
import app.sign.ui2.SearchListViewModel
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm

class SignFormsListViewModel: SearchListViewModel<DomainSignForm>() {

    /**
     * Position of the chosen sort option; fetchPage maps it to the status value sent to the
     * repository.
     */
    val sortOption = MediatorLiveData(0)
    val ownerEmailFilter = MediatorLiveData(preferences.getString(IntResourceIds.ownerFilterDefault))

    init {
        // The initial values are skipped; only later changes restart the search
        var isInitialSort = true
        sortOption.addSource(sortOption, FunctionObserver {
            if(!isInitialSort){
                resetSearch()
                searchIfChanged()
            }
            isInitialSort = false
        })
        var isInitialOwner = true
        ownerEmailFilter.addSource(ownerEmailFilter, FunctionObserver {
            if(!isInitialOwner){
                resetSearch()
                searchIfChanged()
            }
            isInitialOwner = false
        })
    }

    /**
     * Each assignment dispatches to its observer while active, even if the value is unchanged, so
     * resetting both can restart the search twice.
     */
    fun resetFilters() {
        sortOption.value = 0
        ownerEmailFilter.value = preferences.getString(IntResourceIds.ownerFilterDefault)
    }

    override fun performSearch() {
        fetchPage()
    }

    override fun buildListItems(submittedList: List<DomainSignForm>): List<ListItem<DomainSignForm>> = emptyList()

    /**
     * Clearing results loads the next page instead of emptying the list.
     */
    override fun clearResults() = loadNextPage()

    fun loadNextPage() {
        viewModelScope.launch(Dispatchers.IO) {
            if(!canLoadMore)return@launch
            // The next start index follows the items already held: with 25 items the request
            // starts at 26.
            page = items.size + 1
            // fetchPage sets mutableNetworkState.value, which must run on the main thread.
            withContext(Dispatchers.Main) {
                fetchPage(true)
            }
        }
    }

    private fun fetchPage(append: Boolean = false) {
        searchJob?.cancel()
        mutableNetworkState.value = ZSNetworkState.loading("", "api_sign_forms")
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val currentPage = page
            val sortOptionValue = preferences.getOptionByPosition(sortOption.value ?: 0)
            val ownerEmailValue = ownerEmailFilter.value.orDefault()
                .let { if (it == preferences.getString(IntResourceIds.ownerFilterDefault)) null else it }
            val filters = mapOf("form_name" to searchQuery.value.orDefault(), "owner_email" to ownerEmailValue)
                .filterValues { it != null } as Map<String, String>
            val response = repository.getSignFormsList(startIndex = currentPage, loadSize = 25, status = sortOptionValue, searchQuery = filters)
            when (response) {
                is Success -> {
                    val pageContext = response.data.second
                    canLoadMore = pageContext.hasMoreRows.toBooleanOrDefault()
                    // Advances the counter by the rows returned, e.g. page 1 plus 25 rows gives
                    // 26.
                    page += pageContext.rowCount.toIntOrDefault()
                    // When appending, the new rows follow the existing items; otherwise they
                    // replace them.
                    mutableNetworkState.postValue(ZSNetworkState.success(response.message, "api_sign_forms",
                        if (append) items + response.data.first else response.data.first
                    ))
                }
                is Failure -> mutableNetworkState.postValue(ZSNetworkState.error(response.e, "api_sign_forms"))
            }
        }
    }
}
