/*
 * Loads sign forms page by page into the repository, whose signForms LiveData is exposed here as
 * the list. networkState reports loading, errors, missing connectivity and the page context of
 * each response. pageTrigger holds the sort option position, and any later change calls refresh.
 * refresh and restart reset to page 1 and fetch, while loadNextPage continues after the forms
 * already stored. Each fetch cancels the previous job, hasMoreRows from the last response gates
 * loadNextPage, and loading is cleared when a fetch job ends.
 */
package signform.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.toBooleanOrDefault
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.FunctionObserver
import com.zoho.sign.zohosign.util.SignException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignFormsViewModel : ViewModel() {
    private val repository = ZSApplication.instance.repository
    private val stringProvider = AppUtils.getInstance()
    private var reloadJob: Job? = null
    private val mutableNetworkState: MutableLiveData<ZSNetworkState> = MutableLiveData<ZSNetworkState>()
    val networkState: LiveData<ZSNetworkState>
        get() = mutableNetworkState
    /**
     * Start index of the next request: 1 for a fresh load, otherwise the stored count plus one.
     */
    private var page = 1
    /**
     * Set only by restart and cleared when a fetch job finishes, so it stays true for the whole
     * restart request.
     */
    var loading: Boolean = false
    var hasMoreRows: Boolean = false
    val pageTrigger: MediatorLiveData<Int> = MediatorLiveData(0)
    var selectedPosition: Int = -1
    var lastSelectedPosition: Int = -1
    val signForms: LiveData<List<DomainSignForm>>
        get() = repository.signForms
    /**
     * Only stores the two positions; nothing in this class reads them.
     */
    fun setPositions(selectedListItemPosition: Int,lastSelectedListItemPosition:Int){
        this.selectedPosition=selectedListItemPosition
        this.lastSelectedPosition=lastSelectedListItemPosition
    }
    init {
        // The initial value is skipped; only later changes trigger a refresh
        var isInitialValue = true
        pageTrigger.addSource(pageTrigger, FunctionObserver {
            if(!isInitialValue){
                refresh()
            }
            isInitialValue = false
        })
    }


    private fun loadSignForms() {
        reloadJob?.cancel()
        if (!isNetworkConnected()) {
            mutableNetworkState.value = ZSNetworkState.NO_INTERNET
        } else {
            mutableNetworkState.value = ZSNetworkState.loading("", "api_sign_forms")
            reloadJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    val input =  stringProvider.getOptionByPosition(pageTrigger.value?:0)
                    // Only the first page passes true as the refresh flag to the repository.
                    val shouldRefresh=page==1
                    val response = repository.fetchSignForms(page,input.orEmpty(),shouldRefresh)
                    val context=response?.data as DomainPageContext
                    hasMoreRows=context.hasMoreRows.toBooleanOrDefault()
                    mutableNetworkState.postValue(
                        ZSNetworkState.success(
                            response.message.orDefault(),
                            "api_sign_forms",
                            context
                        )
                    )
                } catch (throwable: SignException) {
                    mutableNetworkState.postValue(ZSNetworkState.error(throwable, "api_sign_forms"))
                } finally {
                    // Runs after success, after a SignException and when a newer fetch cancels
                    // this job.
                    loading = false
                }
            }
        }
    }

    fun loadNextPage() {
        viewModelScope.launch(Dispatchers.IO) {
            if(!hasMoreRows)return@launch
            val count=repository.getSignFormsCount()
            // For example, 25 stored forms give page 26.
            page=count.toInt()+1
            // loadSignForms sets LiveData.value, which requires the main thread.
            withContext(Dispatchers.Main) {
                loadSignForms()
            }
        }
    }

    fun refresh() {
        loading = false
        // Cleared so that loadNextPage does nothing until the first page's response sets it again.
        hasMoreRows=false
        page = 1
        loadSignForms()
    }

    fun restart() {
        // Unlike refresh, marks loading until the fetch job ends.
        loading = true
        hasMoreRows=false
        page = 1
        loadSignForms()
    }
}
