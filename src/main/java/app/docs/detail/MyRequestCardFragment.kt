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
import coil.request.ErrorResult as ImageError
import coil.request.ImageRequest
import coil.request.SuccessResult as ImageResult
import com.google.android.material.appbar.AppBarLayout
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import kotlin.math.roundToInt
import signing.viewmodel.MyRequestViewModel
import toolbar.ToolbarListener

/**
 * One card of the received-requests pager: the request's first page, its name and requester. A tap
 * on the card hands the request to the list that hosts the pager.
 */
class MyRequestCardFragment : ZSBaseFragment() {

    private var binding: FragmentDetailBinding? = null
    private lateinit var viewModel: MyRequestViewModel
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
        viewModel = ViewModelProvider(this)[MyRequestViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id must be set before myRequest is read, since that lookup uses it.
        viewModel.setMyRequestId(requireArguments().getString("my_request_id").orDefault())
        viewModel.setViewWidth(requireArguments().getInt("width"))
        viewModel.setViewHeight(requireArguments().getInt("height"))
        updatePreviewHeight()
        binding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            // Pull-to-refresh is allowed only while the card's bar is fully expanded.
            toolbarListener?.setSwipeEnabled(offset == 0)
        })
        viewModel.myRequest.observe(viewLifecycleOwner) { myRequest ->
            if (myRequest != null) bindRequest(myRequest)
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.appBar?.setExpanded(true, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun updatePreviewHeight() {
        binding?.summaryPanel?.let { panel ->
            // Same share of the pager's height as the sent-request card.
            panel.layoutParams = panel.layoutParams.apply { height = (viewModel.getViewHeight() * 0.35).roundToInt() }
        }
    }

    private fun bindRequest(myRequest: DomainMyRequest) {
        binding?.apply {
            titleText.text = myRequest.requestName
            subtitleText.text = myRequest.requesterName
            cardView.setOnClickListener { itemClickListener?.onItemClicked(myRequest) }
        }
        bindPreviewImage(myRequest)
    }

    private fun bindPreviewImage(myRequest: DomainMyRequest) {
        val preview = binding?.coverImage ?: return
        // loadImage reads the first document, so a request without documents shows the placeholder.
        if (myRequest.documentIds.isEmpty()) {
            binding?.progressIndicator?.visibility = View.GONE
            preview.setImageResource(DrawableIds.documentPlaceholder)
            return
        }
        viewModel.loadImage(myRequest, preview, requireContext(), object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {
                binding?.progressIndicator?.visibility = View.VISIBLE
            }

            override fun onSuccess(request: ImageRequest, result: ImageResult) {
                binding?.progressIndicator?.visibility = View.GONE
            }

            override fun onError(request: ImageRequest, result: ImageError) {
                binding?.progressIndicator?.visibility = View.GONE
                preview.setImageResource(DrawableIds.documentPlaceholder)
            }
        }, null)
    }
}
