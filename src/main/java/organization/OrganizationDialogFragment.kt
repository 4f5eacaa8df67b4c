package organization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.organization.OrganizationViewModel
import app.resources.ResourceIdsB
import app.ui.binding.ListScreenBinding
import orglist.OrganizationActionListener
import orglist.OrganizationAdapter

/**
 * Full-screen picker shown when the user belongs to organizations but none is selected. It cannot
 * be dismissed without a choice; the choice goes to the listener set with setOrgSelectionListener.
 */
class OrganizationDialogFragment : DialogFragment(), OrganizationActionListener {

    companion object {
        private const val TAG = "organization_dialog"

        /**
         * Does nothing while the picker is already showing.
         */
        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            OrganizationDialogFragment().show(fragmentManager, TAG)
        }
    }

    private lateinit var binding: ListScreenBinding
    private val adapter by lazy { OrganizationAdapter() }
    private val viewModel: OrganizationViewModel by viewModels()

    /**
     * Not kept across recreation: the host sets it again when the fragment attaches.
     */
    private var orgSelectionListener: ((String) -> Unit)? = null

    fun setOrgSelectionListener(listener: (String) -> Unit) {
        orgSelectionListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(STYLE_NORMAL, ResourceIdsB.fullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.isEnabled = false
        adapter.setListener(this)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@OrganizationDialogFragment.adapter
        }
        adapter.setOrganizations(viewModel.getOrganizations())
        viewModel.getOrganizationsLiveData().observe(viewLifecycleOwner) { adapter.setOrganizations(it) }
    }

    override fun onOrgSelected(selectedOrgId: String, selectedOrgName: String) {
        orgSelectionListener?.invoke(selectedOrgId)
        dismiss()
    }

    /**
     * The picker offers no actions on an organization.
     */
    override fun showOrgPopupMenu(
        orgId: String,
        orgName: String,
        isDefault: Boolean,
        showDelete: Boolean,
        menuAnchorView: View
    ) {}
}
