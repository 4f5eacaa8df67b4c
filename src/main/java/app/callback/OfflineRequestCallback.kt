package app.callback

import com.zoho.sign.sdk.interfaces.DomainMyRequest

/**
 * OfflineRequestCallback
 *
 * Callback interface that receives an offline request as a [DomainMyRequest].
 */
interface OfflineRequestCallback {

    /**
     * Invoked with the offline request.
     */
    fun onOfflineRequest(offlineMyRequest: DomainMyRequest)
}
