package app.callback

import com.zoho.sign.sdk.interfaces.DomainMyRequest

/**
 * OfflineRequestCallback
 *
 * Callback interface that receives an offline request as a [DomainMyRequest].
 */
interface OfflineRequestCallback {

    /**
     * Invoked with the offline request, or null when none is stored.
     */
    fun onOfflineRequest(offlineMyRequest: DomainMyRequest?)
}
