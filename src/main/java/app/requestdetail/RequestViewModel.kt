/*
 * Reads a request id and a widget type from the launching Intent, and hands out repository and
 * application LiveData. loadFromIntent must run before the request getters, because each getter
 * passes requestId as it is at call time, and calling one earlier queries with the starting empty
 * id.
 */
package app.requestdetail

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest

class RequestViewModel : ViewModel() {

    private val app: ZSApplication = ZSApplication.getInstance()

    private var requestId: String = ""

    /**
     * -1 means no widget type, both before loading and when the Intent lacks the extra.
     */
    var redirectWidgetType = -1
        private set

    fun getRequestLiveData(): LiveData<DomainRequest?> {
        return app.repository.getRequestLiveData(requestId)
    }

    fun getMyRequestLiveData(): LiveData<DomainMyRequest?> {
        return app.repository.observeMyRequest(requestId)
    }

    fun getUserLiveData(): LiveData<DomainUser> {
        return app.currentUserLiveData
    }

    fun loadFromIntent(intent: Intent?) {
        intent?.let {
            redirectWidgetType =
                it.getIntExtra("redirectWidgetActivityExtra", -1)
            requestId = it.getStringExtra("request_id").orDefault()
        }
    }

}
