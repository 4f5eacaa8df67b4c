/*
 * Defines callbacks for a DomainRequest: one asks for a menu anchored to a given view, the other
 * reports a selection change.
 */
package app.documents.ui

import android.view.View
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest

interface DomainRequestListener {
    fun onMenuRequested(request: DomainRequest, menuAnchorView: View)
    /**
     * Carries both the newly selected position and the previously selected one.
     */
    fun onItemSelected(request: DomainRequest, selectedPosition: Int, lastSelectedItemPosition: Int)
}
