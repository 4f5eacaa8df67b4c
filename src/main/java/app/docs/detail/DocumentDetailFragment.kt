/*
 * Shows one signing request: a cover preview, its signed percentage and name, and its actions
 * sorted by signing order. onCreate hooks child-fragment attachment and creates a fragment-scoped
 * RequestViewModel. onViewCreated then loads the request id and view size from the arguments,
 * sizes the summary panel, wires the remind row, app bar and recycler, and starts observing. Each
 * non-null request the view model emits is stored back on it and bound to the views. Confirming
 * the reminder sheet starts the "api_remind_request" call, and network states tagged with that
 * name drive the progress dialog, the toasts and re-enabling of the remind row.
 */
package app.docs.detail

import app.requestlist.ActionAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.sign.ui2.ZSBaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.zoho.sign.sdk.extension.decodeBase64Bitmap
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.isDocumentSendAllowed
import com.zoho.sign.zohosign.docs.sent.details.fragment.ActionConfirmFragment
import com.zoho.sign.zohosign.docs.sent.details.fragment.ConfirmListener
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import app.ui.binding.FragmentDetailBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlin.comparisons.compareValues
import kotlin.math.roundToInt
import app.request2.RequestViewModel as UserViewModel
import app.requests.list.OnRequestClickListener
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import toolbar.ToolbarListener
import signing.viewmodel.RequestViewModel

class DocumentDetailFragment : ZSBaseFragment(), ConfirmListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access goes through ?. and
     * does nothing when no view exists, for example when an image callback arrives after the view
     * is gone.
     */
    private var binding : FragmentDetailBinding? =null
    /**
     * Assigned in onCreate, which runs before onViewCreated calls initialize, so the lateinit is
     * ready for every use below.
     */
    private lateinit var detailViewModel: RequestViewModel
    /**
     * Shared with the activity; its user decides whether reminders may be sent for a request's
     * owner.
     */
    private val userViewModel: UserViewModel by activityViewModels()
    /**
     * Assigned in setupRecyclerView; bindActions uses it, so setupRecyclerView must run before any
     * request is bound.
     */
    private lateinit var adapter: ActionAdapter
    /**
     * Set by the host through setDocumentListener; while null, tag-row clicks and refresh requests
     * are dropped.
     */
    private var documentListener: OnRequestClickListener? = null
    private var toolbarListener: ToolbarListener? = null

    /**
     * Order matters: the view height must be stored before updatePreviewHeight reads it, and
     * observation starts last because LiveData may deliver a value at once, which needs the
     * adapter. A missing "width" or "height" argument reads as 0 from the Bundle.
     */
    private fun initialize() {
        detailViewModel.setRequestId(requireArguments().getString("request_id").orDefault())
        detailViewModel.setViewWidth(requireArguments().getInt("width"))
        detailViewModel.setViewHeight(requireArguments().getInt("height"))
        updatePreviewHeight()
        setupRemindButton()
        setupAppBarScroll()
        setupRecyclerView()
        observeNetworkState()
    }


    @SuppressLint("SetTextI18n")
    private fun bindRequest(request: DomainRequest) {
        bindPreviewImage(request)
        // Without send permission for this owner the reminder action is hidden
        if (userViewModel.user?.let { it.isDocumentSendAllowed(request.ownerId.orDefault()) }.orDefaultBoolean().not())
            // Runs on every emission that lacks permission, and nothing in this class shows the
            // row again.
            collapseDetails()
        binding?.apply {
            footerNote.text = request.requestName
            // The progress bar and the label both use the same integer form of signPercentage.
            loader.progress = request.signPercentage.toInt()
            titleText.text = dialogHelper.getString(ResIdsPrimary.signedPercentLabel)+" "+request.signPercentage.toInt()+"%"
        }
        bindActions(request.actions)
        // The click handler is replaced on each bind, so it always opens the latest request.
        binding?.tagRow?.setOnClickListener { onDocumentClicked(request) }
    }

    private fun onDocumentClicked(request: DomainRequest) {
        documentListener?.onItemClicked(request)
    }

    /**
     * With no documents the spinner is hidden, the placeholder is shown and nothing is loaded;
     * otherwise the view model loads into the cover view and the listener toggles the spinner.
     */
    private fun bindPreviewImage(request: DomainRequest) {
        if (request.documentIds.isEmpty()){
            binding?.progressIndicator?.visibility = View.GONE
            binding?.coverImage?.setImageResource(DrawableIds.documentPlaceholder)
            return
        }
        binding?.coverImage?.let { preview ->
            detailViewModel.loadDocumentImage(
                domainRequest = request,
                listener = object : ImageRequest.Listener {
                    override fun onSuccess(
                        imageRequest: ImageRequest,
                        result: SuccessResult
                    ) {
                        super.onSuccess(imageRequest, result)
                        binding?.progressIndicator?.visibility = View.GONE
                        // The picture set here comes from the first document's imageString,
                        // decoded from Base64; a null or empty string shows the placeholder
                        // instead.
                        val imageString = request.documentIds[0].imageString
                        if(imageString.isNullOrEmpty()){
                            binding?.coverImage?.setImageResource(DrawableIds.documentPlaceholder)
                        }else{
                            val imageBitmap = request.documentIds[0].imageString.decodeBase64Bitmap()
                            binding?.coverImage?.setImageBitmap(imageBitmap)
                        }
                    }

                    override fun onError(
                        imageRequest: ImageRequest,
                        error: ErrorResult
                    ) {
                        super.onError(imageRequest, error)
                        // Only the spinner is hidden here; the cover keeps whatever it showed
                        // before.
                        binding?.progressIndicator?.visibility = View.GONE
                    }

                    override fun onStart(imageRequest: ImageRequest) {
                        super.onStart(imageRequest)
                        binding?.progressIndicator?.visibility = View.VISIBLE
                    }
                },
                context = requireContext(),
                imageView = preview
            )
        }

    }

    /**
     * isSequential comes from the request stored by onRequestChanged just before binding, and is
     * false when absent. sortedWith returns a new list in ascending signingOrder and is stable, so
     * actions with equal orders keep their received order.
     */
    private fun bindActions(actions: List<DomainAction>) {
        adapter.setSequential(detailViewModel.request?.isSequential.orDefaultBoolean())
        adapter.submitList(actions.sortedWith(SigningOrderComparator()))
    }

    /**
     * Uses 35% of the stored view height, e.g. 2000 gives 700. Reassigning the params makes the
     * panel lay out again with the new height.
     */
    private fun updatePreviewHeight() {
        val layoutParams = binding?.summaryPanel?.layoutParams
        layoutParams?.apply {
            height = (detailViewModel.getViewHeight().orDefaultInt() * 0.35).roundToInt()
        }
        binding?.summaryPanel?.layoutParams = layoutParams
    }

    /**
     * compareValues orders ascending; if signingOrder is nullable, nulls sort first.
     */
    private class SigningOrderComparator : Comparator<DomainAction> {
        override fun compare(
            a: DomainAction,
            b: DomainAction
        ): Int = compareValues(a.signingOrder, b.signingOrder)
    }

    private fun setupRemindButton() {
        binding?.actionRow?.setOnClickListener { onRemindClicked(it) }
    }

    /**
     * Disabling the row blocks repeated taps. With permission the sheet opens; without it the host
     * is asked to refresh and the row is enabled again.
     */
    private fun onRemindClicked(view: View) {
        view.isClickable = false
        if (userViewModel.user?.let { it.isDocumentSendAllowed(detailViewModel.request?.ownerId.orDefault()) }.orDefaultBoolean()){
            showReminderSheet()
        }else{
            documentListener?.onRefresh()
            view.isClickable = true
        }
    }

    private fun setupAppBarScroll() {
        binding?.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset -> onAppBarOffsetChanged(layout, offset) })
    }

    /**
     * Swipe is enabled only while the app bar is fully expanded (offset 0); any collapse offset
     * disables it.
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int) {
        if (offset == 0) {
            toolbarListener?.setSwipeEnabled(true)
        } else {
            toolbarListener?.setSwipeEnabled(false)
        }
    }


    /**
     * Called before super.onCreate, so ActionConfirmFragment instances restored with saved state
     * also get this fragment as their listener when they reattach.
     */
    private fun registerFragmentCallbacks() {
        childFragmentManager.addFragmentOnAttachListener { fm, fragment ->
            onFragmentAttached(fm, fragment)
        }
    }

    private fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is ActionConfirmFragment) {
            fragment.setListener(this)
        }
    }

    private fun setupRecyclerView(){
        adapter = ActionAdapter()
        binding?.recycler?.adapter = adapter
    }


    /**
     * The tag check stops a second sheet from stacking. The row is enabled again here, so it still
     * responds if the sheet is dismissed without confirming.
     */
    private fun showReminderSheet() {
        if (childFragmentManager.findFragmentByTag("reminder_bottom_sheet") == null) {
            binding?.actionRow?.isClickable = true
            ActionConfirmFragment.newInstance().show(childFragmentManager, "reminder_bottom_sheet")
        }
    }


    /**
     * The message is passed along and shown by the LOADING branch of onNetworkStateChanged.
     */
    override fun onConfirmed() {
        val message: String = getString(ResIdsPrimary.sendingReminder)
        detailViewModel.fetchRequest(apiName = "api_remind_request", loadingMessage = message)
    }

    private fun observeNetworkState() {
        detailViewModel.requestLiveData.observe(viewLifecycleOwner, ::onRequestChanged)
        detailViewModel.networkStateLiveData.observe(viewLifecycleOwner, ::onNetworkStateChanged)
    }

    /**
     * Null emissions are ignored. Storing the request lets bindActions and onRemindClicked read it
     * later.
     */
    private fun onRequestChanged(request: DomainRequest?) {
        if (request != null){
            detailViewModel.request = request
            bindRequest(request)
        }
    }


    /**
     * NO_INTERNET shows a toast for any call, but the dialog and result toasts react only to
     * states tagged "api_remind_request"; NONE does nothing.
     */
    private fun onNetworkStateChanged(data: ZSNetworkState) {
        when(data.status){
            NetworkStatus.NO_INTERNET -> {
                showDefaultToast(requireContext())
            }
            NetworkStatus.LOADING -> {
                if (data.apiName == "api_remind_request")
                    dialogHelper.showProgressDialog(data.message, childFragmentManager)
            }
            NetworkStatus.NONE -> {
            }
            NetworkStatus.SUCCESS -> {
                if (data.apiName == "api_remind_request"){
                    binding?.actionRow?.isClickable = true
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    showToast(requireContext(), data.message)
                }
            }
            NetworkStatus.FAILED -> {
                if (data.apiName == "api_remind_request"){
                    binding?.actionRow?.isClickable = true
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    showToast(requireContext(), data.message)
                }
            }
        }
    }

    /**
     * Animates the next layout change of the content panel over 300 ms. The divider and remind row
     * are hidden, then the cloned constraints link infoContainer's end to the parent's end and are
     * applied back to the panel.
     */
    fun collapseDetails() {
        val transition = AutoTransition()
        transition.duration = 300
        transition.interpolator = AccelerateDecelerateInterpolator()

        TransitionManager.beginDelayedTransition(binding?.contentPanel, transition)

        binding?.dividerBottom?.visibility = View.GONE
        binding?.actionRow?.visibility = View.GONE

        val set = ConstraintSet().apply {
            clone(binding?.contentPanel)
            // Pin the view's end to the parent's end
            connect(ViewIds.infoContainer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }

        set.applyTo(binding?.contentPanel)
    }

    companion object

    /**
     * Called by the host; the listener receives tag-row clicks and refresh requests.
     */
    fun setDocumentListener(listener: OnRequestClickListener){
        this.documentListener = listener
    }


    /**
     * Called by the host; the listener is told whether swiping is allowed as the app bar moves.
     */
    fun setToolbarListener(listener: ToolbarListener){
        this.toolbarListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        registerFragmentCallbacks()
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each instance keeps its own request and network state.
        detailViewModel = ViewModelProvider(this)[RequestViewModel::class.java]

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }


    /**
     * Re-expands the app bar, so on return its offset is 0 and the offset listener enables swiping
     * again.
     */
    override fun onPause() {
        super.onPause()
        binding?.appBar?.setExpanded(true, true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * The adapter is detached before the binding is dropped, so the RecyclerView releases it, and
     * later callbacks find a null binding and do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.recycler?.adapter = null
        binding = null
    }

}
