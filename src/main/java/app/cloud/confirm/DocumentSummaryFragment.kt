/*
 * Shows a full-screen bottom sheet summarising the request held in the activity-scoped
 * SignViewModel. show() skips adding a sheet when one with the tag "document_summary" is already
 * present. onCreateView inflates the binding, then onViewCreated fetches the view model and fills
 * the rows, so the binding must exist before setupViews runs. bindDocumentDetails fills the
 * sender, recipient, organisation, description, notes, type, page total and private notes, then
 * calls bindExpiryInfo for the expiry and submission times. Dismissing the sheet sets the view
 * model's submit flag.
 */
package app.cloud.confirm

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ui.binding.DetailsLayoutBinding
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.orDash
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.network.domainmodel.ownerFullName
import dialogs.BottomSheetFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.resources.IntResourceIds
import app.document.download.SignViewModel

/**
 * A [BottomSheetFragment] that shows a summary of the current document's details.
 */

class DocumentSummaryFragment : BottomSheetFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Returns early when a fragment with this tag is already attached, so repeated calls
            // don't stack sheets.
            if (fragmentManager.findFragmentByTag("document_summary") != null) return
            DocumentSummaryFragment().show(fragmentManager, "document_summary")
        }
    }

    private var binding: DetailsLayoutBinding? = null
    /**
     * Throws if it is used before onCreateView assigns the binding.
     */
    private fun getBinding() = binding!!

    private lateinit var viewModel: SignViewModel

    private fun SignViewModel.getDocumentDetails() = documentDetails

    private fun initViewModel() {
        // The view model is scoped to the activity, so the sheet reads the same instance and
        // documentDetails as the other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity()).get(SignViewModel::class.java)
    }

    private fun setupViews() {
        initViewModel()
        bindDocumentDetails()
    }

    @SuppressLint("SetTextI18n")
    private fun bindDocumentDetails() {
        val binding = getBinding()

        binding.actionLayout.isVisible = viewModel.showTrustWarning

        val actions = viewModel.getDocumentDetails()?.actions

        binding.subtitleText.text = viewModel.getDocumentDetails()?.requestName
        binding.checkText.text =
            viewModel.getDocumentDetails()?.ownerFullName + " <" + viewModel.getDocumentDetails()?.ownerEmail + ">"

        // Only hosts get a recipient row, built from the first action. It shows "Name <email>"
        // when both are non-blank, otherwise the non-blank name, otherwise the email.
        if (viewModel.getDocumentDetails()?.isHost.orDefaultBoolean()) {
            val action = actions?.get(0)
            binding.shareLayout.visibility = View.VISIBLE
            binding.shareText.text = if (action?.recipientName?.isNotBlank()
                        .orDefaultBoolean() && action?.recipientEmail?.isNotBlank().orDefaultBoolean()
            ) {
                "${action?.recipientName} <${action?.recipientEmail}>"
            } else {
                if (action?.recipientName?.isNotBlank().orDefaultBoolean()) action?.recipientName else action?.recipientEmail
            }
        }

        binding.badgeText.text = viewModel.getDocumentDetails()?.orgName

        if (viewModel.getDocumentDetails()?.description.isNullOrEmpty().not()) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.titleText.text = viewModel.getDocumentDetails()?.description
        }

        if (viewModel.getDocumentDetails()?.notes.isNullOrEmpty().not()) {
            binding.footerLayout.visibility = View.VISIBLE
            // Notes are parsed as HTML in legacy mode, so any markup in them becomes styled text.
            binding.detailText.text =
                Html.fromHtml(viewModel.getDocumentDetails()?.notes, Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.detailText.text = "-"
        }

        binding.linkBodyText.text = orDash(viewModel.getDocumentDetails()?.requestTypeName)

        // Adds up totalPages over all documents, so documents of 3 and 5 pages give 8. A null or
        // empty list gives 0.
        var pageCount = 0
        viewModel.getDocumentDetails()?.documentList?.forEach {
            pageCount += it.totalPages
        }
        binding.bodyText.text = pageCount.toString()

        if (actions.isNullOrEmpty().not()) {
            binding.discountLayout.visibility = View.VISIBLE
            // Private notes come only from the first action, and the row is shown only when
            // actions is non-empty.
            binding.discountText.text = orDash(actions?.get(0)?.privateNotes)
        }

        bindExpiryInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun bindExpiryInfo() {

        val locale = Locale.getDefault()
        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", locale)
        val now = System.currentTimeMillis()
        // The milliseconds left are divided by 86,400,000 and truncated toward zero. With 36 hours
        // left this gives 1, with 20 hours left it gives 0, and 20 hours past expiry also gives 0.
        val expiryDays =
            ((viewModel.getDocumentDetails()?.expireBy.orDefaultLong() - now) / (1000 * 60 * 60 * 24)).toInt()
        val expiryCalendar =
            Date(viewModel.getDocumentDetails()?.expireBy.orDefaultLong())
        val expiryOn = simpleDateFormat.format(expiryCalendar)

        // The expiry date is only shown for requests that are still open
        if (TextUtils.isEmpty(viewModel.getDocumentDetails()?.requestStatus).not() && (viewModel.getDocumentDetails()?.requestStatus == RequestStatus.IN_PROGRESS.status || viewModel.getDocumentDetails()?.requestStatus == RequestStatus.MY_PENDING.status)) {
            // A day count of zero shows the expires-today string. Any other count, negatives
            // included, goes into expiresInDays.
            if (expiryDays == 0) {
                val expiresIn = resources.getString(IntResourceIds.expiresToday)
                getBinding().timeText.text = "$expiryOn <$expiresIn>"
            } else {
                val expiresIn = getString(IntResourceIds.expiresInDays, expiryDays.toString())
                getBinding().timeText.text = "$expiryOn <$expiresIn>"
            }
        } else {
            // For any other status, or an empty one, the whole expiry row is hidden.
            getBinding().detailLayout.visibility = View.GONE
        }
        // The submission time uses the same pattern and default locale as the expiry date.
        getBinding().reviewText.text = simpleDateFormat.format(
            Date(viewModel.getDocumentDetails()?.signSubmittedTime.orDefaultLong())
        )
    }

    /** The sheet opens expanded, so every row of the details stands in the window. */
    override fun isFullScreen(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailsLayoutBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sets the shared view model's submit flag before the dialog's own dismissal runs.
        viewModel.isSubmitInProgress = true
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding has been inflated, because bindDocumentDetails reads it.
        setupViews()
    }
}
