/*
 * Callback contract for request rows: a selection carries the request with its selected and last
 * selected positions, and a menu request carries an anchor view.
 */
package sign.adapter

import android.view.View
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest

interface MyRequestsListener {

    fun onItemSelected(
        myRequest: DomainMyRequest,
        selectedPosition: Int,
        lastSelectedItemPosition: Int
    )

    fun onMenuRequested(myRequest: DomainMyRequest, menuAnchorView: View)
}
