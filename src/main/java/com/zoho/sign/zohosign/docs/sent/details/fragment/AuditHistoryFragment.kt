/*
 * Loads a request's audit trail into a bottom sheet list grouped under date headers. newInstance
 * stores the request id in the arguments. onViewCreated passes it to AuditViewModel, sets up the
 * RecyclerView, observes the state and only then fetches. A success becomes DomainAudit rows with
 * headers. An empty result, no connection or a failure each switch which part of the layout shows.
 */
package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import app.recycler.StickyHeaderDecoration
import app.requests2.AuditViewModel
import app.sign.ui2.ErrorBottomSheetFragment
import app.ui.binding.ListScreenBinding4
import adapters.AuditAdapter
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainAudit
import com.zoho.sign.zohosign.util.toDomainAudits
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AuditHistoryFragment : ErrorBottomSheetFragment() {

    private var binding: ListScreenBinding4? = null
    private val viewModel: AuditViewModel by viewModels()
    private var adapter: AuditAdapter? = null

    companion object {

        fun newInstance(requestID: String): AuditHistoryFragment {
            return AuditHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("request_id", requestID)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ListScreenBinding4.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAudits()
    }

    private fun loadAudits() {
        // A missing request_id argument goes through orDefaultString first, and the id is set on
        // the view model before fetchAudit runs at the end of this method.
        viewModel.setRequestId(orDefaultString(requireArguments().getString("request_id")))

        setupRecyclerView()
        observeViewModel()
        viewModel.fetchAudit()
    }

    private fun setupRecyclerView() {
        adapter = AuditAdapter()
        // The adapter is created first because the decoration takes both the RecyclerView and this
        // adapter.
        binding?.recyclerView?.addItemDecoration(
            StickyHeaderDecoration(binding?.recyclerView!!, adapter!!))
        binding?.recyclerView?.itemAnimator = DefaultItemAnimator()
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * Each show method makes exactly one of list, header layout and no-network container visible
     * and always hides the progress indicator.
     */
    private fun showAuditList(auditData: ArrayList<Pair<DomainAudit, Boolean>>) {
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.progressIndicator?.visibility = View.GONE
        binding?.headerLayout?.visibility = View.GONE
        binding?.includedStatus?.noNetworkContainer?.visibility = View.GONE

        adapter?.submitList(auditData)
    }

    private fun showEmptyState() {
        binding?.recyclerView?.visibility = View.GONE
        binding?.progressIndicator?.visibility = View.GONE
        binding?.headerLayout?.visibility = View.VISIBLE
        binding?.includedStatus?.noNetworkContainer?.visibility = View.GONE
    }

    private fun showNoInternet() {
        binding?.recyclerView?.visibility = View.GONE
        binding?.progressIndicator?.visibility = View.GONE
        binding?.headerLayout?.visibility = View.GONE
        binding?.includedStatus?.noNetworkContainer?.visibility = View.VISIBLE
    }

    private fun observeViewModel() {
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state.status) {

                // NONE and LOADING change no views, so whatever is currently shown stays.
                NetworkStatus.NONE -> {
                }


                NetworkStatus.NO_INTERNET -> {
                    showNoInternet()
                }

                NetworkStatus.LOADING -> {
                }

                NetworkStatus.SUCCESS -> {
                    val auditData = state.data.toDomainAudits()

                    // This early return keeps buildAuditItems from running on an empty list, since
                    // it reads index 0.
                    if (auditData.isEmpty()) {
                        showEmptyState()
                        return@observe
                    }
                    buildAuditItems(auditData)
                }

                NetworkStatus.FAILED -> {
                    binding?.progressIndicator?.visibility = View.GONE
                    handleFailureResponse(state.zsFailureException)
                }

            }
        }
    }

    /**
     * Turns the audits, in their given order, into rows where true marks a date header and false a
     * timeline entry. The first audit always yields a header followed by its entry. Each later
     * audit gets a header only when its day differs from the previous audit's. For audits on days
     * A, A, B this gives (a1,true), (a1,false), (a2,false), (a3,true), (a3,false).
     */
    private fun buildAuditItems(auditList: List<DomainAudit>) {

        val items = arrayListOf<Pair<DomainAudit,Boolean>>()

        items.add(auditList[0] to true)
        items.add(auditList[0] to false)

        for (i in 1 until auditList.size) {
            val current = auditList[i]
            val previous = auditList[i - 1]

            // performedAt is read as epoch milliseconds. Days are compared as dd/MM/yyyy strings
            // in the default locale and time zone.
            val currentDate = Date(current.performedAt)
            val previousDate = Date(previous.performedAt)

            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

            if (sdf.format(currentDate) != sdf.format(previousDate)) {
                // Sticky header
                items.add(current to true)
            }

            // Timeline item
            items.add(current to false)
        }

        showAuditList(items)
    }

}
