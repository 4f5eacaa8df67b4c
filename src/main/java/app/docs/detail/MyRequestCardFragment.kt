/*
 * Binds one received request to a card layout that the sent-request cards also use. onCreate
 * copies the request id and the card's size from the arguments into a view model scoped to this
 * card. onViewCreated sizes the preview panel and observes the request. Each non-null request
 * fills the texts and starts a preview load through the view model, with a Coil listener that
 * toggles the progress indicator. The host sets the click and toolbar listeners; both are optional
 * and do nothing while unset.
 */
package app.docs.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.requests.list.OnItemClickListener
import app.resources2.DrawableIds
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.FragmentDetailBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.android.material.appbar.AppBarLayout
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.util.formatDate
import signing.viewmodel.MyRequestViewModel
import toolbar.ToolbarListener
import kotlin.math.roundToInt

/**
 * One card of the received-requests pager: the first document's preview, the request name, the
 * requester and the expiry. Tapping the card opens the request through the item click listener.
 */
class MyRequestCardFragment : ZSBaseFragment() {

    /**
     * Held only between onCreateView and onDestroyView, and every use goes through ?. so a
     * callback that arrives after the view is gone does nothing.
     */
    private var binding: FragmentDetailBinding? = null
    private lateinit var cardViewModel: MyRequestViewModel
    private var itemClickListener: OnItemClickListener? = null
    private var toolbarListener: ToolbarListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    fun setToolbarListener(listener: ToolbarListener) {
        this.toolbarListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this card, so each pager page keeps its
        // own request and sizes.
        cardViewModel = ViewModelProvider(this)[MyRequestViewModel::class.java]
        // requireArguments throws when the fragment has no arguments; a missing width or height
        // reads as 0 from getInt.
        cardViewModel.setMyRequestId(requireArguments().getString("my_request_id").orEmpty())
        cardViewModel.setViewWidth(requireArguments().getInt("width"))
        cardViewModel.setViewHeight(requireArguments().getInt("height"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preview takes 35% of the card height, as on the sent-request cards.
        binding?.summaryPanel?.let { panel ->
            panel.layoutParams = panel.layoutParams.apply { height = (cardViewModel.getViewHeight() * 0.35).roundToInt() }
        }
        // Pull-to-refresh on the list is allowed only while the card's app bar is fully expanded.
        binding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            toolbarListener?.setSwipeEnabled(offset == 0)
        })
        // The observation ends with the view's lifecycle. Null values are skipped, so the card
        // keeps the request it last bound.
        cardViewModel.myRequest.observe(viewLifecycleOwner) { myRequest -> myRequest?.let(::bindMyRequest) }
    }

    override fun onPause() {
        super.onPause()
        // Expanding the app bar on pause brings the offset back to 0, and the offset listener then
        // re-enables the list's swipe.
        binding?.appBar?.setExpanded(true, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun bindMyRequest(myRequest: DomainMyRequest) {
        binding?.apply {
            footerNote.text = myRequest.requestName
            titleText.text = getString(R.string.zs_docs_inperson_requestedby, myRequest.requesterName)
            subtitleText.text = getString(R.string.zs_docs_inperson_expireby, myRequest.expireBy.formatDate())
            // Each bind replaces the click listener, so a tap always hands over the request bound
            // most recently.
            tagRow.setOnClickListener { itemClickListener?.onItemClicked(myRequest) }
            // The layout's remind row serves the sent cards; a received request has no reminder to send
            actionRow.visibility = View.GONE
        }
        bindPreviewImage(myRequest)
    }

    private fun bindPreviewImage(myRequest: DomainMyRequest) {
        // Once the view is gone there is no image view to load into, and nothing loads.
        val preview = binding?.coverImage ?: return
        // Without document ids there is nothing to preview, so the placeholder is shown at once
        // and the indicator hidden.
        if (myRequest.documentIds.isEmpty()) {
            binding?.progressIndicator?.visibility = View.GONE
            preview.setImageResource(DrawableIds.documentPlaceholder)
            return
        }
        cardViewModel.loadImage(
            myRequest,
            preview,
            requireContext(),
            object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {
                    binding?.progressIndicator?.visibility = View.VISIBLE
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    binding?.progressIndicator?.visibility = View.GONE
                }

                // On failure the placeholder replaces whatever the request left in the image view.
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    binding?.progressIndicator?.visibility = View.GONE
                    preview.setImageResource(DrawableIds.documentPlaceholder)
                }
            },
            dialogHelper.getSignatureBitmap(myRequest)
        )
    }
}
