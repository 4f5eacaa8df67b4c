/*
 * Backs the detail screen of one of the user's own requests. The id set through setMyRequestId
 * picks which request myRequest observes, and loadImage asks the repository to draw the first
 * document's image into a given ImageView. Image loads run in a private main-thread scope whose
 * SupervisorJob is cancelled in onCleared, which stops any load still running.
 */
package signing.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.util.AppUtils
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class MyRequestViewModel : ViewModel() {
    private var viewHeight = 0
    private var viewWidth = 0
    private var myRequestId = ""

    private val networkState = MutableLiveData<ZSNetworkState>()
    private val repository = ZSApplication.instance.repository

    /**
     * A SupervisorJob keeps one failed image load from cancelling the others in this scope.
     */
    private val job: Job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    private val helper = AppUtils.getInstance()

    val myRequest: LiveData<DomainMyRequest?>
        get() {
            // Reads myRequestId at each access, so setMyRequestId must run before the screen
            // starts observing.
            return repository.observeMyRequest(myRequestId)
        }

    fun getViewHeight(): Int {
        return viewHeight
    }

    fun loadImage(
        domainMyRequest: DomainMyRequest,
        imageView: ImageView,
        context: Context,
        listener: ImageRequest.Listener,
        drawable: Bitmap?
    ) {
        // Launched on Dispatchers.Main, so loadImage starts on the UI thread that owns
        // imageView.
        scope.launch {
            // The image key is built from the request id and the first document id only, so
            // documentIds needs at least one entry; the given drawable and the trailing true are
            // passed straight to the repository.
            repository.loadImage(
                helper.formatRequestMessage(
                    domainMyRequest.myRequestId,
                    domainMyRequest.documentIds[0].documentId
                ),
                imageView,
                context,
                listener,
                drawable,
                true
            )
        }
    }

    fun setMyRequestId(myRequestId: String) {
        this.myRequestId = myRequestId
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
