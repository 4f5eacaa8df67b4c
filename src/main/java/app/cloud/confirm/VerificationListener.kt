/*
 * Callbacks for verification: an action that needs verifying or has been verified, a provided sign
 * ID, and back presses with an optional verification flag.
 */
package app.cloud.confirm

import com.zoho.sign.sdk.network.domainmodel.DomainActionVerificationType

interface VerificationListener {
    fun onActionVerificationRequired(action: DomainActionVerificationType)
    fun onSignIdProvided(signId: String)
    fun handleBackPressed(isVerificationEnabled: Boolean = false)
    fun onActionVerificationCompleted(action: DomainActionVerificationType)
}
