package app.callback

import com.zoho.sign.sdk.network.domainmodel.DomainOrganization

/**
 * Every method returns directly except fetchOrganizations, which reports its result through a
 * ResponseCallback.
 */
interface OfflineSigningManager {

    /**
     * Indicates whether the system is operating in offline mode.
     */
    fun isOfflineMode(): Boolean

    /**
     * Sets whether the in-app review should be shown.
     */
    fun setShowInAppReview(showInAppReview: Boolean)

    /**
     * Takes no request ID, unlike deleteOfflineRequest, which removes a single request.
     */
    fun clearOfflineData()

    /**
     * Returns true if there are pending offline requests.
     */
    fun hasPendingRequests(): Boolean

    /**
     * Marks an offline request as signed with the given status, signed time and sign ID.
     */
    fun markOfflineSigned(myRequestId: String, offlineStatus: String, offlineSignedTime: Long, signId: String)

    /**
     * Updates the offline status of a request.
     */
    fun updateOfflineStatus(myRequestId: String, offlineStatus: String)

    /**
     * Removes a specific offline request.
     */
    fun deleteOfflineRequest(myRequestId: String)

    /**
     * Replaces an existing signature identifier with a new one
     * for an offline request.
     */
    fun replaceSignId(myRequestId: String, oldSignId: String?, newSignId: String)

    /**
     * Pauses offline sync for the given pause time.
     */
    fun pauseOfflineSync(pauseTime: Long)

    /**
     * Registers a callback for offline signing.
     */
    fun registerCallback(offlineSigningCallback: OfflineRequestCallback?)

    /**
     * Fetches the saved organizations.
     */
    fun fetchOrganizations(responseCallback: ResponseCallback<String>)

    /** Saves the given organizations. */
    fun saveOrganizations(organizations: List<DomainOrganization>)
}
