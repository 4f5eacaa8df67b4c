/*
 * Callback that receives the DomainUserContact the user tapped.
 */
package app.domain.picker

import com.zoho.sign.sdk.network.domainmodel.DomainUserContact

interface ContactSelectionListener {
    fun onContactSelected(userContact: DomainUserContact)
}
