/*
 * The same click callback for DomainRequest, plus onRefresh; both positions default to -1.
 */
package app.requests.list

import com.zoho.sign.zohosign.network.domainmodel.DomainRequest

interface OnRequestClickListener {
    fun onItemClicked(request: DomainRequest, selectedPosition: Int = -1, lastSelectedItemPosition: Int = -1)
    fun onRefresh()
}
