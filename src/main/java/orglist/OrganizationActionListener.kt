package orglist

import android.view.View

/**
 * Receives what the user does on a row of the organization list.
 */
interface OrganizationActionListener {
    fun onOrgSelected(selectedOrgId: String, selectedOrgName: String)

    fun showOrgPopupMenu(
        orgId: String,
        orgName: String,
        isDefault: Boolean,
        showDelete: Boolean,
        menuAnchorView: View
    )
}
