/*
 * Shows the host activity's recipients in a bottom sheet and, when one is tapped, publishes that
 * recipient's index through the shared SignViewModel and closes. When the view is created, the
 * adapter is built first and the list is filled second, because the lateinit adapter must exist
 * before anything is submitted. Filling the list also records in pageNumberMap which recipient
 * each shown row stands for, and onPositionSelected reads that map back.
 */
package app.cloud.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.document.download.SignViewModel
import app.sign.ui.RecipientAdapter
import app.sign.ui.SelectionListener
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.mapRequestStatus
import dialogs.BottomSheetFragment
import ui.binding.ListHeaderBinding

class RecipientSelectorSheet : BottomSheetFragment(), SelectionListener {
    /**
     * Scoped to the host activity, so the index written on selection reaches other screens of that
     * activity holding the same SignViewModel.
     */
    private val viewModel: SignViewModel by lazy {
        ViewModelProvider(requireActivity())[SignViewModel::class.java]
    }
    private var binding: ListHeaderBinding? = null
    private lateinit var adapter: RecipientAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListHeaderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshContent()
    }

    /**
     * The position is in the filtered list the adapter shows; the recipient's index in
     * viewModel.recipients is written.
     */
    override fun onPositionSelected(position: Int) {
        // Falls back to the row position itself when the map holds no entry for it.
        viewModel.recipientPositionLiveData.value = viewModel.pageNumberMap[position] ?: position
        dismiss()
    }

    private fun refreshContent() {
        setupAdapter()
        updateRecipientList()
    }

    private fun updateRecipientList() {
        // Template flows skip the request-status and signer checks below.
        if (viewModel.isFromTemplate) {
            adapter.submitList(collectSelectableRecipients())
            return
        }

        // Null details or any other status submits nothing, so the list stays empty.
        when (viewModel.documentDetails?.requestStatus) {
            (RequestStatus.IN_PROGRESS).status,
            (RequestStatus.DRAFT).status,
            (RequestStatus.MANUALLY_SIGNING_CORRECTION).status,
            (RequestStatus.CORRECTION).status,
            (RequestStatus.SCHEDULED).status -> {
                if (viewModel.recipients.isNotEmpty() && !viewModel.hasToSign && !viewModel.isSelfSign) {
                    adapter.submitList(collectSelectableRecipients())
                }
            }
        }
    }

    private fun collectSelectableRecipients(): ArrayList<RecipientInfo> {
        val selectableRecipients = ArrayList<RecipientInfo>()
        val viewModel: SignViewModel = viewModel

        if (viewModel.recipients.isNotEmpty()) {
            // Recipients whose role is 0–6 are kept and the rest are skipped. For example, roles
            // [1, 9, 2] give rows [r0, r2] with map 0→0 and 1→2, so tapping row 1 writes 2.
            var index = 0
            for ((i, recipient) in viewModel.recipients.withIndex()) {
                when (recipient.role) {
                    0, 1, 2, 3, 4, 5, 6 -> {
                        selectableRecipients.add(recipient)
                        // Maps the position in the filtered list to the recipient's original index
                        viewModel.pageNumberMap.put(index++, i)
                    }
                }
            }
        }
        return selectableRecipients
    }

    private fun setupAdapter() {
        adapter = RecipientAdapter()
        adapter.setListener(this)
        adapter.setSelection(
            viewModel.currentRecipientIndex,
            viewModel.isFromTemplate,
            mapRequestStatus(viewModel.documentDetails?.requestStatus)
        )
        binding?.list?.adapter = adapter
    }

    companion object {
        /**
         * Takes no arguments because all state comes from the activity's SignViewModel.
         */
        fun newInstance(): RecipientSelectorSheet {
            return RecipientSelectorSheet()
        }
    }
}
