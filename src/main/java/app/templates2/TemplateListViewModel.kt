/*
 * Backs a paged, searchable template list. loadTemplates fetches 25 rows at a time from the
 * repository, filtered by the search text, the selected folder and the owner. It publishes the
 * rows through the inherited network state, and buildListItems turns them into header and data
 * rows based on each template's modified time. A change to the folder or owner after its initial
 * value resets the search and fetches again, while clearResults appends the next page as long as
 * the server reports more rows. Delete, permanent delete and restore all report through one shared
 * action state, each tagged with its own API name.
 */
package app.templates2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.IntResourceIds
import app.sign.ui2.ListItem
import app.sign.ui2.SearchListViewModel
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.normalizeEmail
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.sdk.extension.orZero
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import com.zoho.sign.zohosign.util.FunctionObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateListViewModel : SearchListViewModel<DomainTemplate>()
{
    /**
     * Shared by deleteTemplate, deleteTemplatePermanently and restoreTemplate, so observers read
     * apiName to tell which action a state belongs to; it is exposed read-only through
     * getTemplateActionState.
     */
    private val templateActionState = MutableLiveData<ZSNetworkState>()
    /**
     * Starts at 0, which loadTemplates treats as no folder filter; the mediator observes its own
     * value, so every change after the initial dispatch restarts the search.
     */
    val selectedFolderId = MediatorLiveData(0).apply {
        addSource(
            this,
            FunctionObserver(
                SkipFirstIntObserver()::onCountChanged
            )
        )
    }

    /**
     * Starts at the all-owners string from preferences; while it still equals that string no owner
     * filter is sent, and like selectedFolderId any later change restarts the search.
     */
    val ownerEmail = MediatorLiveData(preferences.getString(IntResourceIds.allOwners)).apply {
        addSource(
            this,
            FunctionObserver(
                SkipFirstStringObserver()::onValueChanged
            )
        )
    }

    // Ignores the initial value and restarts the search on every later change
    private inner class SkipFirstStringObserver {
        private var skipFirst: Boolean = true
        fun onValueChanged(value: String) {
            when {
                skipFirst.not() -> {
                    resetSearch()
                    searchIfChanged()
                }
                else -> skipFirst = false
            }
        }
    }

    // Ignores the initial value and restarts the search on every later change
    private inner class SkipFirstIntObserver {
        private var skipFirst: Boolean = true
        fun onCountChanged(count: Int) {
            when {
                skipFirst.not() -> {
                    resetSearch()
                    searchIfChanged()
                }
                else -> skipFirst = false
            }
        }
    }

    /**
     * header carries the previously returned header into buildHeader, and a HeaderItem is added
     * only when the returned flag is true; if only the first and third of templates A, B, C are
     * flagged, the result is H1, A, B, H2, C.
     */
    override fun buildListItems(submittedList: List<DomainTemplate>): List<ListItem<DomainTemplate>> {
        val list = mutableListOf<ListItem<DomainTemplate>>()
        var header = ""
        submittedList.forEach {
            val res = buildHeader(it.modifiedTime, header)
            header = res.first
            if (res.second) {
                list += ListItem.HeaderItem(res.first)
            }
            list += ListItem.DataItem(it)
        }
        return list
    }

    /**
     * Every search goes through loadTemplates without appending, so its results replace the
     * current list.
     */
    override  fun performSearch() =  loadTemplates()

    /**
     * Does nothing once canLoadMore is false; otherwise it sets page to one past the current item
     * count, so 25 loaded items gives page 26, and appends the next batch.
     */
    override fun clearResults() {
        viewModelScope. launch(Dispatchers.IO) {
            if (canLoadMore) {
                this@TemplateListViewModel.page = items.size + 1
                // the next page is requested from the main thread
                withContext(Dispatchers.Main) {
                    loadTemplates(true)
                }
            }
        }
    }
    fun getTemplateActionState(): LiveData<ZSNetworkState> = templateActionState
    private fun loadTemplates(append: Boolean = false) {
        // clear earlier searchjob and fetch latest
        searchJob?.cancel()
        // Set synchronously with value, so this call must come from the main thread; the results
        // later arrive through postValue from the IO dispatcher.
        mutableNetworkState.value = ZSNetworkState .loading("", "api_request")
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val selectedFolder = selectedFolderId.value
            // Folder 0 sends no status, and any other id is mapped to a label by getSortLabel;
            // null name or owner entries are dropped from the query, and 25 rows are requested
            // starting at page.
            val pageData = repository.fetchTemplates(
                startIndex = page,
                requestStatus = if (selectedFolder!! == 0)
                    null
                else
                    preferences.getSortLabel(selectedFolder),
                loadSize = 25,
                searchQuery = mapOf(
                    "template_name" to searchQuery.value,
                    "owner_email" to ownerEmail.value.let {
                        if (it == preferences.getString(IntResourceIds.allOwners))
                            null
                        else
                            it.normalizeEmail()
                    }).filterValues { it != null } as Map<String, String>,
            )
            when (pageData) {
                is Success -> {
                    pageData.data.let {
                        // page advances by the returned row count, so starting at 1 with 25 rows
                        // the next request starts at 26; a missing count leaves page unchanged and
                        // a missing flag stops further loading.
                        canLoadMore = it.second.hasMoreRows.orFalse()
                        page += it.second.rowCount.orZero()
                        mutableNetworkState.postValue(
                            ZSNetworkState.success(pageData.message, "api_request",
                                when {
                                    // When appending, the new rows follow the items already shown;
                                    // otherwise they replace them.
                                    append -> items + it.first
                                    else -> it.first
                                }
                            )
                        )
                    }
                }
                is Failure -> {
                    // On failure page and canLoadMore are left as they were, so the same page can
                    // be requested again.
                    mutableNetworkState.postValue(ZSNetworkState.error(pageData.e , "api_request"))
                }
            }
        }
    }
    fun deleteTemplate(templateId: String) {

        // Without a connection only noNetwork is set and no request is made.
        if (!isNetworkConnected()) {
            templateActionState.value = ZSNetworkState.noNetwork( "api_delete_template")
            return
        }

        // Loading is set on the caller's thread before the request starts, and the outcome is
        // posted from the IO dispatcher.
        templateActionState.value = ZSNetworkState.loading( apiName =  "api_delete_template")
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.  deleteTemplate(templateId)
            when (response) {
                is Success -> {
                    templateActionState.postValue(
                        ZSNetworkState.success( apiName =  "api_delete_template" , data = response.data)
                    )
                }
                is Failure -> {
                    templateActionState.postValue(
                        ZSNetworkState.error(apiName =  "api_delete_template" ,  zsFailureException = response.e)
                    )
                }
            }
        }
    }

    /**
     * Follows the same check, loading and post sequence as deleteTemplate but calls
     * permanentlyDeleteTemplate under its own API name.
     */
    fun deleteTemplatePermanently(templateId: String)
    {

        if (!isNetworkConnected()) {
            templateActionState.value = ZSNetworkState.noNetwork(apiName =  "api_delete_permanently_template")
            return
        }

        templateActionState.value = ZSNetworkState.loading( apiName =  "api_delete_permanently_template")
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.  permanentlyDeleteTemplate(templateId)
            when (response) {
                is Success -> {
                    templateActionState.postValue(ZSNetworkState.success( apiName =  "api_delete_permanently_template" , data = response.data))
                }
                is Failure -> {

                    templateActionState.postValue(ZSNetworkState.error(apiName =  "api_delete_permanently_template" ,  zsFailureException = response.e ))
                }
            }
        }
    }
    /**
     * Follows the same check, loading and post sequence as deleteTemplate but calls
     * restoreTemplate under its own API name.
     */
    fun restoreTemplate(templateId: String) {

        if (!isNetworkConnected()) {
            templateActionState.value = ZSNetworkState.noNetwork(apiName =  "api_restore_template")
            return
        }

        templateActionState.value = ZSNetworkState.loading( apiName =  "api_restore_template")
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.  restoreTemplate(templateId)
            when (response) {
                is Success -> {

                    templateActionState.postValue(ZSNetworkState.success( apiName =  "api_restore_template" , data = response.data))
                }
                is Failure -> {

                    templateActionState.postValue(ZSNetworkState.error(apiName =  "api_restore_template" ,  zsFailureException =  response.e))
                }
            }
        }
    }
    /**
     * Passes the time straight to the repository; this view model keeps no copy of it.
     */
    fun setPauseTime(pauseTime: Long) {
        repository. setAppPauseTime(pauseTime)
    }
}
