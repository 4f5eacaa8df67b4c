/*
 * Callback receiving the tapped request type and its bind-time position.
 */
package app.domain.picker

import com.zoho.sign.sdk.network.domainmodel.DomainRequestType

interface RequestTypeSelectionListener {
    fun onRequestTypeSelected(type: DomainRequestType, selectedItemPosition: Int)
}
