/*
 * Lists the recipients of one signing group in a bottom sheet, using a
 * SigningGroupRecipientsViewModel shared through the parent fragment. After the view is created,
 * it reads the group id argument, attaches a DomainRecipientAdapter and starts observing network
 * state. It then either fetches recipients or reuses those already held. The companion's weakly
 * keyed loadedGroupIds map records which group each view model last fetched, and that record
 * decides between the two paths. Network states switch the loading indicator, the list and the
 * message title.
 */
package app.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.resources.IntResourceIds
import app.signing.SigningGroupRecipientsViewModel
import app.upload.DomainRecipientAdapter
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.NetworkStatus.FAILED
import com.zoho.sign.sdk.network.NetworkStatus.LOADING
import com.zoho.sign.sdk.network.NetworkStatus.NO_INTERNET
import com.zoho.sign.sdk.network.NetworkStatus.SUCCESS
import dialogs.BottomSheetFragment
import java.util.WeakHashMap
import ui.binding.EmptyListBinding

class SigningGroupRecipientsFragment : BottomSheetFragment() {
    private var binding: EmptyListBinding? = null

    /**
     * Scoped to the parent fragment, so sibling instances share it and its recipients survive this
     * fragment being recreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(SigningGroupRecipientsViewModel::class.java)
    }
    private lateinit var adapter: DomainRecipientAdapter

    private var signingGroupId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is nullable and every view update uses safe calls, so updates do nothing
        // while it is null.
        binding = EmptyListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        loadRecipients()
    }

    private fun loadRecipients() {
        // The order matters: the id must be read before the comparison below, and the adapter
        // created before updateAdapter touches the lateinit field.
        readArguments()
        setupAdapter()
        observeState()
        // Recipients already held by the shared view model for this group are shown again without another fetch.
        if (viewModel.recipients.isEmpty() || loadedGroupIds[viewModel] != signingGroupId) {
            // Example: the sheet is opened for group A and loads, then opened for B; the map still
            // says A, so B is recorded here and fetched, and reopening for B then takes the else
            // branch.
            loadedGroupIds[viewModel] = signingGroupId
            viewModel.fetchRecipients(signingGroupId)
        } else {
            updateAdapter()
        }
    }

    private fun readArguments() {
        // A missing argument falls back through orDefaultString.
        signingGroupId = requireArguments().getString(SIGNING_GROUP_ID).orDefaultString()
    }

    private fun setupAdapter() {
        adapter = DomainRecipientAdapter(viewModel.loaded)
        binding?.listView?.adapter = adapter
    }

    private fun updateAdapter() {
        adapter.submitList(viewModel.recipients)
    }

    private fun observeState() {
        // SUCCESS and FAILED are filtered by apiName, so results of other requests on the shared
        // view model leave this list alone; LOADING and NO_INTERNET apply to any request.
        viewModel.networkState.observe(this) { state ->
            when (state.status) {
                SUCCESS -> {
                    if (state.apiName == "api_sign_group_recipient_details") {
                        if (viewModel.recipients.isEmpty()) {
                            showMessage()
                        } else {
                            hideMessage()
                            updateAdapter()
                        }
                    }
                }
                FAILED -> {
                    if (state.apiName == "api_sign_group_recipient_details") {
                        // An explicit argument, even a null one, replaces the default
                        // empty-recipients text.
                        showMessage(state.message)
                    }
                }
                LOADING -> showLoading()
                NO_INTERNET -> showMessage(getString(IntResourceIds.noInternetMessage))
                else -> {}
            }
        }
    }

    private fun showLoading() {
        binding?.loadingIndicator?.visibility = VISIBLE
        binding?.listView?.visibility = GONE
    }

    private fun showMessage(infoMessage: String? = getString(IntResourceIds.emptyRecipientsMessage)) {
        binding?.emptyTitle?.visibility = VISIBLE
        binding?.emptyTitle?.text = infoMessage
        // Ends loading by hiding the indicator and showing the list view.
        showContent()
    }

    private fun hideMessage() {
        binding?.emptyTitle?.visibility = GONE
        showContent()
    }

    private fun showContent() {
        binding?.loadingIndicator?.visibility = GONE
        binding?.listView?.visibility = VISIBLE
    }

    companion object {
        private const val SIGNING_GROUP_ID = "signing_group_id"

        // The group whose recipients each shared view model was last asked to fetch.
        private val loadedGroupIds = WeakHashMap<SigningGroupRecipientsViewModel, String>()

        fun newInstance(signingGroupId: String): SigningGroupRecipientsFragment =
            SigningGroupRecipientsFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(SIGNING_GROUP_ID, signingGroupId)
                    }
            }
    }
}
