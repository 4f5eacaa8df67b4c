/*
 * Lists cloud providers from the activity-scoped SignViewModel in a bottom sheet. The adapter
 * reports taps through onCloudProviderSelected, which records the choice and enables the action
 * button. Pressing the action button hands the recorded provider to the confirm callback and
 * closes the sheet. show adds at most one sheet under its tag.
 */
package app.cloud.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.document.download.SignViewModel
import app.sign.ui.CloudProviderAdapter
import app.sign.ui.CloudProviderListener
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import dialogs.BottomSheetFragment
import ui.binding.CoordinatorContentBinding

/**
 * Bottom sheet for selecting a cloud provider
 */
class SignViaBottomSheet : BottomSheetFragment(),CloudProviderListener {

    private var _binding: CoordinatorContentBinding? = null
    /**
     * Valid only while _binding is set, from onCreateView onward. Reading it while _binding is
     * null throws.
     */
    private val binding get() = _binding!!
    private lateinit var adapter : CloudProviderAdapter
    private var onConfirm: ((DomainCloudProvider) -> Unit)? = null
    /**
     * Starts as the first provider in the view model's list, so the button reports that provider
     * if the user never taps a row.
     */
    private lateinit var selectedCloudProvider : DomainCloudProvider
    /**
     * Scoped to the activity, so the provider list is the one held for the host screen.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(SignViewModel::class.java) }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag("sign_via_bottom_sheet") != null) {
                return
            }
            SignViaBottomSheet().show(fragmentManager, "sign_via_bottom_sheet")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = CoordinatorContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupAdapter() {
        adapter = CloudProviderAdapter().apply {
            setListener(this@SignViaBottomSheet)
        }
        binding.recyclerView.setAdapter(adapter)
        // Taking element 0 requires a non-empty list; an empty list throws here.
        selectedCloudProvider = viewModel.getCloudProviderList()[0]
        adapter.submitList(viewModel.getCloudProviderList())
    }

    private fun setupViews() {
        setupAdapter()
        setupClickListener()
    }

    private fun setupClickListener() {
        binding.actionButton.setOnClickListener {
            onConfirm?.invoke(selectedCloudProvider)
            dismiss()
        }
    }

    /**
     * Set a listener to receive confirm action with the selected provider
     */
    fun setOnConfirmListener(onConfirm: ((DomainCloudProvider) -> Unit)?) {
        this.onConfirm = onConfirm
    }

    override fun onCloudProviderSelected(cloudProvider: DomainCloudProvider) {
        selectedCloudProvider = cloudProvider
        // The button only moves from disabled to enabled here. Nothing in this sheet disables it
        // again.
        if (!binding.actionButton.isEnabled) {
            binding.actionButton.isEnabled = true
        }
    }
}
