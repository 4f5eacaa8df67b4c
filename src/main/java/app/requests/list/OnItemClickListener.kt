/*
 * Callback for a tapped request row; both positions default to -1 when omitted.
 */
package app.requests.list

import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest

interface OnItemClickListener {
    fun onItemClicked(myRequest: DomainMyRequest, selectedPosition: Int = -1, lastSelectedItemPosition: Int = -1)
}
