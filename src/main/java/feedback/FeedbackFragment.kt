/*
 * Collects a feedback subject and message, optional image attachments and an optional diagnostics
 * block, and sends them through AttachmentViewModel. onCreateView inflates the binding and wires
 * the attach menu item, then onViewCreated calls setupViews, which wires the toolbar, switch, send
 * button, attachment grid, device labels, observers and text watchers. The view model holds the
 * attachment list and the send state, and the fragment only renders them through LiveData
 * observers. Back presses reach backPressedCallback, registered in onResume, which calls
 * onRefreshRequested to unregister itself and hand the press to the parent host.
 */
package feedback

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.docs.host.PaneController
import app.docs.host.SettingsFragment
import app.documents.preview.UriListAdapter
import app.resources.DimenRes
import app.resources.DrawableRes
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import app.screen.GridSpacingDecoration
import app.sign.ui2.ZSBaseFragment
import app.ui.binding.DetailsBinding
import attachments.AttachmentViewModel
import androidx.activity.result.PickVisualMediaRequest
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToastMessage
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.ZSAutoFitGridLayoutManager
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.util.getFileSize
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.appcompat.content.res.AppCompatResources
import model.mapping.formatCurrentDate
import java.util.Locale

/**
 * Screen for sending feedback with optional attachments and diagnostics information.
 */
class FeedbackFragment : ZSBaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: DetailsBinding

    /**
     * Set in onCreate only when the parent fragment is a SettingsFragment; otherwise it stays null
     * and back presses are not forwarded anywhere.
     */
    private var parentHost: PaneController? = null
    /**
     * Starts enabled, so while registered it takes every back press, including those from the
     * toolbar and from the success dialog.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onRefreshRequested()
        }
    }
    private lateinit var attachmentsAdapter: UriListAdapter

    private val viewModel: AttachmentViewModel by viewModels()

    companion object {
        fun create(): FeedbackFragment {
            return FeedbackFragment()
        }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started.
     */
    private val attachmentPicker =
        registerForActivityResult(PickVisualMedia()) { uri ->
            zsApplication.preferences.appPauseTime = 0L
            // A null uri means the picker was closed without a choice; the pause time above is
            // reset in both cases.
            if (uri != null) {
                if (isWithinSizeLimit(uri)) viewModel.addAttachment(uri)
            }
        }

    /**
     * Sums the new file's size with the size of every attachment already held; for example 4 MiB
     * already attached plus a 7 MiB image gives 11 MiB, which exceeds 10,485,760 (10 × 1024 ×
     * 1024), so the dialog is shown and false is returned.
     */
    private fun isWithinSizeLimit(newAttachment: Uri): Boolean {
        val maxAttachmentSize = 10F
        val newAttachmentSize = newAttachment.getFileSize(requireContext())
        val totalSize =
            newAttachmentSize + (viewModel.attachments.value?.sumOf {
                it.getFileSize(requireContext())
            } ?: 0L)
        // Strict comparison, so a total exactly equal to the limit is rejected.
        val isWithinSizeLimit = totalSize < maxAttachmentSize * 1024 * 1024
        if (!isWithinSizeLimit) {
            showSizeLimitDialog()
        }
        return isWithinSizeLimit
    }

    /**
     * Reads the switch at send time, so toggling it after typing still decides what is sent.
     */
    private fun buildDiagnosticsInfo(): String {
        return when (binding.optionSwitch.isChecked) {
            false -> "No diagnostics information sent"
            // Locale.ENGLISH keeps the digits and labels unlocalized; the <br> separators match
            // the HTML-style breaks used in the message body.
            true -> String.format(
                Locale.ENGLISH,
                "Device name: %s (%s)" +
                        "<br>Android version: %s" +
                        "<br>Device time: %s" +
                        "<br>App version: %s" +
                        "<br>Device language : %s",
                Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT,
                formatCurrentDate("MMM dd, yyyy HH:mm::ss zzz"),
                "4.10.2 (100041002)",
                Locale.getDefault().toLanguageTag()
            )
        }
    }

    private fun setupViews() {
        // Configure toolbar navigation; no icon in tablet landscape layout
        binding.toolbar.navigationIcon = if (dialogHelper.isTabletLandscape()) {
            null
        } else {
            AppCompatResources.getDrawable(requireContext(), DrawableRes.navigationIcon)
        }
        // Routes through the dispatcher so the click reaches backPressedCallback exactly as a
        // system back press would.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Diagnostics switch toggles the device info group
        binding.optionSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.tableGroup.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Configure send button
        binding.actionButton.setOnClickListener {
            // Checks connectivity before building the request, so nothing is queued while offline.
            if (isNetworkConnected().not()) {
                showDefaultToast(requireContext())
                return@setOnClickListener
            }
            // The subject comes from secondInputEdit and the message body from inputEdit.
            val subject = "Feedback sent from Android device with subject: ${binding.secondInputEdit.text}"
            val additionalDetails = buildDiagnosticsInfo()
            val message = "<br>Additional Details:<br>" +
                    additionalDetails +
                    "<br>Message: ${binding.inputEdit.text}"
            viewModel.sendRequest(subject, message, requireContext())
        }
        setupAttachments()
        populateDeviceInfo()
        observeNetworkState()
        setupTextWatchers()
    }

    private fun setupAttachments() {
        // The adapter reports positions back to onAttachmentRemoved, which removes by index in the
        // view model.
        attachmentsAdapter = UriListAdapter(this::onAttachmentRemoved)
        val view = binding.itemList

        // Fixed size lets the list skip relayout of itself when its item contents change.
        view.setHasFixedSize(true)

        // Auto-fit grid based on column width and spacing dimensions
        val span = view.resources.getDimensionPixelSize(DimenRes.gridColumnWidth)
        val spacing = view.resources.getDimensionPixelSize(DimenRes.gridSpacing)
        val layoutManager = ZSAutoFitGridLayoutManager(requireContext(), span, spacing)

        view.layoutManager = layoutManager
        view.addItemDecoration(GridSpacingDecoration(spacing, edgeEnabled = true))
        // Item animations are turned off for this grid.
        view.itemAnimator = null

        view.adapter = attachmentsAdapter
        // Column count depends on the measured width, so it is recalculated once the list is about
        // to draw.
        layoutManager.recalculateOnPreDraw(view)
    }

    /**
     * These labels mirror the values buildDiagnosticsInfo sends, shown when the switch reveals
     * tableGroup.
     */
    @SuppressLint("SetTextI18n")
    private fun populateDeviceInfo() {
        with(binding) {
            firstValue.text = buildString {
                append(Build.MANUFACTURER)
                append(" (")
                append(Build.MODEL)
                append(")")
            }
            secondValue.text = Build.VERSION.SDK_INT.toString()
            thirdValue.text = formatCurrentDate("MMM dd, yyyy HH:mm::ss zzz")
            fourthValue.text = "4.10.2 (100041002)"
        }
    }

    /**
     * Any other parent type is ignored, leaving parentHost unchanged.
     */
    private fun setParentHost(fragment: Fragment?) {
        if (fragment is SettingsFragment) {
            parentHost = fragment
        }
    }

    private fun onAttachmentRemoved(position: Int) {
        viewModel.removeAttachment(position)
    }

    /**
     * Only images can be chosen; the result arrives in attachmentPicker.
     */
    private fun launchAttachmentPicker() {
        attachmentPicker.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    private fun showSizeLimitDialog() {
        val title = getString(ResIdsPrimary.attachmentSizeLimitTitle)
        val message = getString(ResIdsPrimary.attachmentSizeLimitMessage)
        val button = getString(ResIdsPrimary.ok)
        AlertDialogHelper.showDialog(
            title, message, button, fragmentManager = childFragmentManager
        )
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * do not pile up after it is recreated.
     */
    private fun observeNetworkState() {
        viewModel.attachments.observe(viewLifecycleOwner) { attachments ->
            binding.listGroup.visibility =
                if (attachments.isNotEmpty()) View.VISIBLE else View.GONE
            // An empty list hides the group but is not submitted, so the adapter keeps its last
            // non-empty list.
            if (attachments.isNotEmpty()) attachmentsAdapter.submitList(attachments)
        }
        viewModel.networkState.observe(viewLifecycleOwner) {
            when (it.status) {
                // Each other state below dismisses the progress dialog shown here.
                NetworkStatus.LOADING -> {
                    dialogHelper.showProgressDialog(
                        getString(ResIdsPrimary.sendingFeedback),
                        childFragmentManager
                    )
                }

                NetworkStatus.FAILED -> {
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    AlertDialogHelper.showInfoDialog(
                        message = it.message, fragmentManager = childFragmentManager
                    )
                }

                NetworkStatus.SUCCESS -> {
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    val title = getString(ResIdsPrimary.feedbackSentTitle)
                    val message = getString(ResIdsPrimary.feedbackSentMessage)
                    val button = getString(ResIdsPrimary.ok)
                    // Closing the success dialog triggers a back press, which leaves the screen
                    // through backPressedCallback.
                    val pos = { requireActivity().onBackPressedDispatcher.onBackPressed() }
                    AlertDialogHelper.showDialog(
                        title, message, button, listener = pos, fragmentManager = childFragmentManager
                    )
                }

                NetworkStatus.NO_INTERNET -> {
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    requireContext().showToastMessage(it.message)
                }

                NetworkStatus.NONE -> {}
            }
        }
    }

    /**
     * Each watcher checks the field that changed through s and reads the other field directly, so
     * the send button is enabled only while both are non-blank.
     */
    private fun setupTextWatchers() {
        val secondWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enable action button only when both first and second input have text
                binding.actionButton.isEnabled = !s.isNullOrBlank() && !binding.inputEdit.text.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.secondInputEdit.addTextChangedListener(secondWatcher)
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enable action button only when both first and second input have text
                binding.actionButton.isEnabled = !s.isNullOrBlank() && !binding.secondInputEdit.text.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Removes the callback before forwarding so the host's handling is not caught again by this
     * fragment; true is passed to the host as is.
     */
    override fun onRefreshRequested() {
        super.onRefreshRequested()
        backPressedCallback.remove()
        parentHost?.handleBackPress(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so parentHost is already set when the base class initializes.
        setParentHost(parentFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DetailsBinding.inflate(inflater, container, false)
        // Returning true marks the attach item as handled; other menu items fall through to
        // default handling.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == ViewIds.attachMenuItem) {
                launchAttachmentPicker()
                true
            } else false
        }
        return binding.root
    }

    /**
     * Unregisters the callback so a destroyed view no longer intercepts back presses.
     */
    override fun onDestroyView() {
        backPressedCallback.remove()
        super.onDestroyView()
    }

    /**
     * Removing first keeps a single registration when the fragment resumes more than once.
     */
    override fun onResume() {
        backPressedCallback.remove()
        // Binding to the fragment as lifecycle owner also removes the callback automatically when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
