/*
 * Backs the detail screen of one request. setRequestId chooses which request requestLiveData
 * observes and which id fetchRequest uses by default, and loadDocumentImage draws the first
 * document's image into an ImageView. fetchRequest checks connectivity and sets loading with a
 * caller-supplied message. It then calls repository.sendReminder on the IO dispatcher and posts
 * success or error. All coroutines run in a private scope whose SupervisorJob is cancelled in
 * onCleared.
 */
package signing.viewmodel

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class RequestViewModel : ViewModel() {
    private var viewHeight = 0
    private var viewWidth = 0
    private var requestId: String = ""
    private val networkState = MutableLiveData<ZSNetworkState>()
    var request: DomainRequest? = null
    private val repository = ZSApplication.instance.repository
    private val job: Job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    private val helper = AppUtils.getInstance()

    val requestLiveData: LiveData<DomainRequest?>
        get() {
            // Reads requestId at each access, so setRequestId must come before observing.
            return repository.observeRequest(requestId)
        }

    val networkStateLiveData: LiveData<ZSNetworkState>
        get() = networkState

    fun getViewHeight(): Int {
        return viewHeight
    }

    fun loadDocumentImage(
        domainRequest: DomainRequest,
        listener: ImageRequest.Listener,
        context: Context,
        imageView: ImageView
    ) {
        // Launched on Dispatchers.Main, so loadImage starts on the UI thread that owns
        // imageView.
        scope.launch {
            // documentId!! throws if the first document has no id, and indexing needs documentIds
            // to be non-empty; no drawable is passed here.
            repository.loadImage(
                helper.formatRequestDetail(
                    domainRequest.requestId,
                    domainRequest.documentIds[0].documentId!!
                ),
                imageView,
                context,
                listener,
                null,
                true
            )
        }
    }

    /**
     * The requestId default is read from the field at call time, so after setRequestId callers may
     * pass only apiName and loadingMessage.
     */
    fun fetchRequest(
        requestId: String = this.requestId,
        apiName: String,
        loadingMessage: String
    ) {
        if (!isNetworkConnected()) {
            // Offline reports the fixed NO_INTERNET state without apiName, unlike the list
            // screens.
            networkState.setValue(ZSNetworkState.NO_INTERNET)
            return
        }
        networkState.setValue(ZSNetworkState.loading(loadingMessage, apiName))
        scope.launch(Dispatchers.IO) {
            when (val response = repository.sendReminder(requestId)) {
                is Success -> {
                    // Success carries only the message and apiName, with no response data.
                    networkState.postValue(ZSNetworkState.success(response.message, apiName))
                }
                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(response.e, apiName))
                }
            }
        }
    }

    fun setRequestId(myRequestId: String) {
        this.requestId = myRequestId
    }

    fun setViewHeight(viewHeight: Int) {
        this.viewHeight = viewHeight
    }

    fun setViewWidth(viewWidth: Int) {
        this.viewWidth = viewWidth
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
