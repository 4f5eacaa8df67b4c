/*
 * Backs a RecyclerView of organizations from four pieces of state: the list, the listener, the
 * selection-mode flag and the selected id. Every state setter except setListener rebinds all rows
 * with notifyDataSetChanged. bind then derives a row's selected look, badge, icon visibility and
 * click handlers from the organization plus that shared state.
 */
package orglist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization

/**
 * Rows of the user's organizations. The current one is marked selected; the default one shows its
 * badge. In selection mode each row also offers its actions menu.
 */
class OrganizationAdapter : RecyclerView.Adapter<OrganizationAdapter.OrganizationViewHolder>() {

    private var organizations: List<DomainOrganization> = emptyList()
    private var listener: OrganizationActionListener? = null
    private var selectionMode = false
    private var selectedOrgId: String? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setOrganizations(organizations: List<DomainOrganization>) {
        this.organizations = organizations
        notifyDataSetChanged()
    }

    /**
     * No rebind is needed, because click handlers read this field when clicked, not when bound.
     */
    fun setListener(listener: OrganizationActionListener?) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedOrgId(orgId: String?) {
        selectedOrgId = orgId
        notifyDataSetChanged()
    }

    inner class OrganizationViewHolder(private val binding: ItemCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(organization: DomainOrganization) {
            // A null selectedOrgId matches no row, so no row shows as selected and every row is
            // clickable.
            val isSelected = organization.orgId == selectedOrgId
            binding.label.text = organization.orgName
            binding.value.text = organization.planName.orEmpty()
            binding.badge.visibility = if (organization.isDefault) View.VISIBLE else View.GONE
            binding.frame.isSelected = isSelected
            // Picking the organization already in use does nothing.
            binding.root.setOnClickListener {
                // isSelected is captured when the row binds. It stays current because changing the
                // selected id rebinds all rows.
                if (!isSelected) listener?.onOrgSelected(organization.orgId, organization.orgName)
            }
            // The actions icon, and with it the popup menu, can be reached only in selection mode.
            binding.icon.visibility = if (selectionMode) View.VISIBLE else View.GONE
            // Only an admin may delete an organization, and never the one in use.
            binding.icon.setOnClickListener {
                listener?.showOrgPopupMenu(
                    organization.orgId,
                    organization.orgName,
                    organization.isDefault,
                    organization.isAdmin && !isSelected,
                    it
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizationViewHolder =
        OrganizationViewHolder(
            ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: OrganizationViewHolder, position: Int) {
        // position always lies within the list last set, since the item count comes from its size
        // and every swap notifies the view.
        holder.bind(organizations[position])
    }

    override fun getItemCount(): Int = organizations.size
}
