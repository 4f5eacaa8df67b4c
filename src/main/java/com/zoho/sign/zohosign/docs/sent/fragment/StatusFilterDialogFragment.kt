/*
 * Bottom sheet that lists status filters for one of four document screens and reports the tapped
 * position to a listener. newInstance stores the preselected position and the target's ordinal in
 * the arguments, and onCreate reads them back. onViewCreated then builds the adapter with that
 * preselection and fills it from the string array for the target. A tap goes from the adapter to
 * onItemSelected, which forwards the position and dismisses.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.documents.ui.ItemSelectionListener
import app.requests.FilterListAdapter
import app.resources2.ArrayRes
import app.sign.ui2.ErrorBottomSheetFragment
import app.ui.binding.RecyclerListBinding
import com.zoho.sign.zohosign.model.FilterItem

class StatusFilterDialogFragment : ErrorBottomSheetFragment(), ItemSelectionListener {

    private var adapter: FilterListAdapter? = null
    private var listener: ItemSelectionListener? = null
    private var binding: RecyclerListBinding? = null

    private var selectedPosition = 0
    /**
     * Set in onCreate; buildStatusFilters reads it, so it cannot run before onCreate without
     * throwing UninitializedPropertyAccessException.
     */
    private lateinit var statusFilterFor: StatusFilterTarget
    /**
     * buildStatusFilters appends to this list and returns the list itself, not a copy.
     */
    private val filterItems = arrayListOf<FilterItem>()

    private fun buildStatusFilters(): ArrayList<FilterItem> {
        // Each header's array index is also passed to a utilManager method, so the headers and the
        // resources they are paired with must stay in the same order; for example, the header at
        // index 2 gets the resource for index 2.
        when (statusFilterFor) {
            StatusFilterTarget.SENT_DOCUMENTS -> {
                resources.getStringArray(ArrayRes.sentDocumentStatuses).forEachIndexed { index, header ->
                    filterItems.add(FilterItem(header, utilManager.getNavigationTitleRes(index)))
                }
            }
            StatusFilterTarget.RECEIVED_DOCUMENTS -> {
                resources.getStringArray(ArrayRes.receivedDocumentStatuses).forEachIndexed { index, header ->
                    filterItems.add(FilterItem(header, utilManager.getToolbarTitleRes(index)))
                }
            }
            StatusFilterTarget.SIGN_FORMS -> {
                resources.getStringArray(ArrayRes.signFormStatuses).forEachIndexed { index, header ->
                    filterItems.add(FilterItem(header, utilManager.getCategoryStringRes(index)))
                }
            }
            StatusFilterTarget.TEMPLATES -> {
                resources.getStringArray(ArrayRes.templateStatuses).forEachIndexed { index, header ->
                    filterItems.add(FilterItem(header, utilManager.getStatusIconRes(index)))
                }
            }
        }
        return filterItems
    }

    private fun submitFilters(statusFilterList: ArrayList<FilterItem>) {
        // An empty list is never submitted, so the adapter keeps whatever it already shows.
        if (statusFilterList.isNotEmpty()) {
            adapter?.submitList(statusFilterList)
        }
    }

    private fun setupRecyclerView() {
        adapter = FilterListAdapter()
        adapter?.setListener(this)
        // The preselection is set before the adapter is attached and before any items are
        // submitted.
        adapter?.setSelectedPosition(selectedPosition)
        binding?.itemList?.adapter = adapter
    }

    /**
     * The adapter calls this because the fragment registers itself as the adapter's listener. The
     * sheet dismisses even when no outer listener is set.
     */
    override fun onItemSelected(position: Int) {
        listener?.onItemSelected(position)
        dismiss()
    }

    fun setOnFilterSelectedListener(listener: ItemSelectionListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        selectedPosition = bundle.getInt(ARG_SELECTED_POSITION)
        // Maps the stored ordinal back to the enum; for example, 2 gives TEMPLATES. An ordinal
        // outside the entries throws.
        statusFilterFor = StatusFilterTarget.entries[bundle.getInt(ARG_STATUS_FILTER_FOR)]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // setupRecyclerView must run first, because submitFilters does nothing while the adapter
        // is null.
        submitFilters(buildStatusFilters())
    }

    /**
     * Declaration order sets the ordinals stored in the arguments, so reordering these changes
     * which target a stored value selects.
     */
    enum class StatusFilterTarget {
        SENT_DOCUMENTS, RECEIVED_DOCUMENTS, TEMPLATES, SIGN_FORMS
    }

    companion object {
        fun newInstance(selectedPosition: Int, statusFilterFor: StatusFilterTarget): StatusFilterDialogFragment {
            return StatusFilterDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SELECTED_POSITION, selectedPosition)
                    putInt(ARG_STATUS_FILTER_FOR, statusFilterFor.ordinal)
                }
            }
        }

        private const val ARG_SELECTED_POSITION = "selected_position"
        private const val ARG_STATUS_FILTER_FOR = "status_filter_for"
    }
}
