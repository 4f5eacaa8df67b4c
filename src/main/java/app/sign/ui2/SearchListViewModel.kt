/*
 * Shared search and paging state for list screens whose results have type T. searchIfChanged reads
 * searchQuery, normalizes it, and calls the subclass's performSearch only when shouldReload
 * decides the new keyword could change the results, judged against currentKeyword and the current
 * items. Within this class currentKeyword is set only by resetSearch and items is never set, so
 * shouldReload depends on code outside it keeping both current. resetSearch returns the keyword,
 * page and canLoadMore to their start values. buildHeader names date buckets so that items can be
 * grouped under section headers.
 */
package app.sign.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.RequestRepository
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.extension.normalizeText
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.isInCurrentMonth
import com.zoho.sign.zohosign.util.isInCurrentWeek
import com.zoho.sign.zohosign.util.isToday
import com.zoho.sign.zohosign.util.formatMillis
import kotlinx.coroutines.Job

abstract class SearchListViewModel<T>: ViewModel() {
    val repository: RequestRepository = ZSApplication.instance.repository
    val preferences: AppUtils = AppUtils.getInstance()
    /**
     * Current search input, read by [searchIfChanged].
     */
    val searchQuery = MutableLiveData<String?>()
    private val selectedItem = MutableLiveData<T?>(null)
    var lastCategory: String? = null
    var items = listOf<T>()

    var searchJob: Job? = null

    /**
     * Both positions start at -1 and change only through this call, which stores them as given.
     */
    fun setSelectedPositions(
        selectedListItemPosition: Int,
        lastSelectedListItemPosition: Int
    ) {
        selectedPosition = selectedListItemPosition
        lastSelectedPosition = lastSelectedListItemPosition
    }

    /**
     * Returns the header label for time and whether it differs from previousHeaderName, which
     * tells the caller whether a new header row is needed. Buckets go from narrowest to widest, so
     * a time from today is labelled today even though it is also in the current week and month.
     * For example, a second item from an earlier month with the same formatMillis text as the
     * first returns false.
     */
    fun buildHeader(
        time: Long,
        previousHeaderName: String
    ): Pair<String, Boolean> {
        return when {
            time.isToday() ->
                Pair(
                    preferences.getString(
                        ResIdsPrimary.resource_str_today
                    ),
                    previousHeaderName != preferences.getString(ResIdsPrimary.resource_str_today)
                )

            time.isInCurrentWeek() ->
                Pair(
                    preferences.getString(
                        ResIdsPrimary.resource_str_this_week
                    ),
                    previousHeaderName != preferences.getString(
                        ResIdsPrimary.resource_str_this_week
                    )
                )

            time.isInCurrentMonth() ->
                Pair(
                    preferences.getString(
                        ResIdsPrimary.resource_str_this_month
                    ),
                    previousHeaderName != preferences.getString(
                        ResIdsPrimary.resource_str_this_month
                    )
                )

            else -> {
                // Older times use the formatMillis text as their label, so they group by whatever
                // that string contains.
                val month = time.formatMillis()
                Pair(
                    month,
                    previousHeaderName != month
                )
            }
        }
    }


    var currentKeyword = ""
    var page = 1
    var canLoadMore: Boolean = false
    private val _networkState = MutableLiveData<ZSNetworkState>()
    val networkState: LiveData<ZSNetworkState> = _networkState
    /**
     * Exposes the same object as networkState but as mutable, so holders of the view model can
     * post states directly.
     */
    val mutableNetworkState: MutableLiveData<ZSNetworkState> get() = _networkState

    /**
     * With currentKeyword "DO", the keyword "DO" or "DOC" reloads only if items is non-empty,
     * while "D" or "XY" always reloads. With an empty currentKeyword every keyword reloads.
     */
    private fun shouldReload(searchKeyword: String): Boolean =
        if (currentKeyword.isNotEmpty()) {
            when {
                // Same keyword -> reload only if the last search found items
                currentKeyword == searchKeyword -> items.isNotEmpty()

                // New keyword grew (D -> DO -> DOC) from the last one;
                // an empty result for the shorter keyword stays empty
                searchKeyword.length > currentKeyword.length &&
                        searchKeyword.startsWith(currentKeyword) -> items.isNotEmpty()

                // Existing keyword shrank (DOC -> DO -> D) and match
                currentKeyword.length > searchKeyword.length &&
                        currentKeyword.startsWith(searchKeyword) -> true

                // New keyword is different completely -> reload
                else -> true
            }
        } else true

    fun searchIfChanged() {
        val query = searchQuery.value
        // Null or empty input returns early, so it neither searches nor clears results.
        if (query.isNullOrEmpty()) return
        // The query is normalized before comparison, but currentKeyword is compared exactly as
        // stored.
        if (!shouldReload(query.normalizeText())) return
        performSearch()
    }

    fun resetSearch() {
        // With the keyword empty, the next non-empty query always passes shouldReload and reaches
        // performSearch.
        currentKeyword = ""
        page = 1
        canLoadMore = false
    }

    abstract fun performSearch()
    abstract fun clearResults()
    abstract fun buildListItems(submittedList: List<T>): List<ListItem<T>>

    var selectedPosition: Int = -1
    var lastSelectedPosition: Int = -1

}
