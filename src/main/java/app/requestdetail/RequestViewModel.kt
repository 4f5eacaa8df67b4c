package app.requestdetail

import android.content.Intent
import androidx.lifecycle.x0_2
import androidx.lifecycle.z_2
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest

class RequestViewModel : x0_2() {

    /**
     * Until loadFromIntent sets requestId, these lookups use an empty id.
     */
    private val app: ZSApplication = ZSApplication.getInstance()

    private var requestId: String = ""

    var redirectWidgetType = -1
        private set

    fun getRequestLiveData(): z_2<DomainRequest> {
        return app.repository.getRequest(requestId)
    }

    fun getMyRequestLiveData(): z_2<DomainMyRequest> {
        return app.repository.getMyRequest(requestId)
    }

    fun getUserLiveData(): z_2<DomainUser> {
        return app.getUserHelper().getUser()
    }

    /**
     * A null intent leaves requestId and redirectWidgetType unchanged. A missing redirect extra
     * gives -1.
     */
    fun loadFromIntent(intent: Intent?) {
        intent?.let {
            redirectWidgetType =
                it.getIntExtra("redirectWidgetActivityExtra", -1)
            requestId = it.getStringExtra("request_id").orDefault()
        }
    }

}
