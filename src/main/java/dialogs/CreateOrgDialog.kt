/*
 * Shows a full-screen dialog that asks for an organization name and creates the organization
 * through CreateOrgViewModel. The submit button trims the input, checks for a network connection
 * and starts the request. handleState then reacts to the view model's NetworkState stream: it
 * shows progress while loading, and on success it saves the returned organizations through
 * signCallback and dismisses. The cancel button asks for confirmation, and a positive answer hands
 * off to the client callback's handleError with a LogoutListener that only shows or hides the
 * progress dialog. The back button does not dismiss the dialog; it finishes the host activity. The
 * companion show() uses the tag createOrgTag to keep a second copy from being added.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import app.callback.LogoutListener
import app.resources.IntResourceIds
import app.resources.ResourceIdsB

import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showSystemBars
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainCreateAccountDetails
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.DialogListener
import com.zoho.sign.sdk.util.SignSdkUtil

import org.CreateOrgViewModel

import ui.binding.ProfileEditBinding

/**
 * Full-screen dialog for creating a new organization.
 */
class CreateOrgDialog : DialogFragment() {

    companion object {

        /**
         * Shows the organization creation dialog.
         *
         * @param fragmentManager The FragmentManager used to show the dialog.
         */
        fun show(fragmentManager: FragmentManager) {
            // The lookup by tag makes repeated calls, such as quick double taps, a no-op while an
            // instance is already attached.
            val existing = fragmentManager.findFragmentByTag("createOrgTag")
            if (existing != null)
                return
            CreateOrgDialog().show(fragmentManager, "createOrgTag")
        }
    }

    private lateinit var binding: ProfileEditBinding

    /**
     * ViewModelProvider(this) scopes the view model to this dialog fragment, so it survives
     * configuration changes but is not shared with the activity.
     */
    private val viewModel: CreateOrgViewModel by lazy {
        ViewModelProvider(this).get(CreateOrgViewModel::class.java)
    }

    private val sdkUtil = SignSdkUtil.getInstance()

    // Registered on the dialog's back dispatcher in onStart(); closes the host activity.
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setStyle so the activity is prepared before the dialog's theme is chosen.
        sdkUtil.applyIfSupported(requireActivity())
        setStyle(STYLE_NORMAL, ResourceIdsB.fullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileEditBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // With the dialog not cancelable, back presses and outside taps do not dismiss it
            // directly; back is left to backCallback.
            setCancelable(false)
            window
                ?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }

        (dialog as ComponentDialog?)?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draw edge-to-edge and pad the root view for the system bars.
        requireActivity().enableEdgeToEdge()
        val rootView = binding.getRoot()
        val window = requireActivity().window
        applyEdgeToEdgeInsets(rootView, window)
        dialog?.window?.attributes?.windowAnimations = ResourceIdsB.fullScreenDialogAnimation
        setup()
    }

    private fun setup() {
        setClickListeners()
        observeState()
    }

    /** Sets click listeners on all action buttons. */
    private fun setClickListeners() {
        binding.primaryButton.setOnClickListener { onSubmitClicked(it) }
        binding.secondaryButton.setOnClickListener { onCancelClicked(it) }
    }

    /** Observes the ViewModel's network state LiveData and delegates to [handleState]. */
    private fun observeState() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // handleState never touches a dead binding.
        viewModel.networkState.observe(viewLifecycleOwner) { handleState(it) }
    }

    /**
     * Handles all ViewModel network states.
     *
     * SUCCESS of the create_org call: passes the returned organizations to the callback, then dismisses.
     */
    private fun handleState(state: NetworkState) {
        // Only state.apiName tells results from create_org apart from other calls on the same
        // LiveData.
        when (state.status) {

            NetworkStatus.LOADING -> {
                // Show progress only for the create_org call.
                if (state.apiName == "create_org")
                    sdkUtil.showProgressDialog(childFragmentManager, state.message)
            }

            NetworkStatus.SUCCESS -> {
                if (state.apiName == "create_org") {
                    requireContext().showToast(state.message)
                    sdkUtil.hideProgressDialog(childFragmentManager)
                    sdkUtil.signCallback
                        ?.saveOrganizations((state.data as DomainCreateAccountDetails).organizationList)
                    dismiss()
                } else {
                    requireContext().showToast(state.message)
                }
            }

            NetworkStatus.FAILED -> {
                // A failure of any API hides progress and shows the error, even though progress is
                // only shown for create_org.
                sdkUtil.hideProgressDialog(childFragmentManager)
                sdkUtil.showErrorDialog(
                    requireContext(),
                    state.signSDKException,
                    fragmentManager = childFragmentManager
                )
            }

            NetworkStatus.NONE,
            NetworkStatus.NO_INTERNET -> Unit
        }
    }

    /** Cancel button: asks for confirmation when there is a network connection, otherwise shows a toast. */
    private fun onCancelClicked(view: View) {
        // Without a connection the confirmation is skipped and only the default toast appears, so
        // the dialog stays open.
        isNetworkConnected().let { connected ->
            if (connected) {
                val title = getString(IntResourceIds.exitConfirmTitle)
                val message = getString(IntResourceIds.exitConfirmMessage)
                AlertDialogHelper.showDialogWithCallback(
                    title = title,
                    message = message,
                    isCancelable = false,
                    fragmentManager = childFragmentManager,
                    callback = ::onConfirmResult
                )
            } else {
                requireContext().showDefaultToast()
            }
        }
    }

    private fun onConfirmResult(dialogListener: DialogListener) {
        if (dialogListener.isPositiveClicked)
            checkStatus()
    }

    private fun closeDialog() {
        // The callback is removed before finishing so it no longer intercepts back presses while
        // the activity closes.
        disableBackCallback()
        requireActivity().finish()
    }

    /** Submit button: validates the organization name field then calls [CreateOrgViewModel.createOrg]. */
    private fun onSubmitClicked(view: View) {
        showSystemBars(this)
        submitOrgName()
    }

    private fun disableBackCallback() {
        backCallback.remove()
    }

    private fun checkStatus() {
        // An empty message and code -1 are passed; the listener's callbacks only change the
        // progress dialog, which is hidden on confirm or failure and shown with the logout message
        // on cancel.
        sdkUtil.clientCallback.handleError(
            errorMessage = "",
            errorCode = -1,
            object : LogoutListener {
                override fun onLogoutConfirmed() {
                    sdkUtil.hideProgressDialog(childFragmentManager)
                }

                override fun onLogoutCancelled() {
                    sdkUtil.showProgressDialog(
                        childFragmentManager,
                        getString(IntResourceIds.logoutProgressMessage)
                    )
                }

                override fun onLogoutFailed() {
                    sdkUtil.hideProgressDialog(childFragmentManager)
                }
            }
        )
    }

    /**
     * Trims whitespace and control characters from the input and triggers org creation, or shows a validation toast.
     */
    private fun submitOrgName() {
        val text = binding.emailInput.text
            .toString()
        // The predicate drops leading and trailing characters up to and including the space
        // character, so "  Acme\n" becomes "Acme" and "   " becomes empty and is rejected.
        val trimmed = text.trim { it <= ' ' }
        if (trimmed == "") {
            requireContext().showToast(getString(IntResourceIds.emptyOrgNameMessage))
            return
        }

        // The view model is only called when connected; the progress message string is passed
        // along to come back in the LOADING state.
        if (isNetworkConnected()) {
            viewModel.createOrg(
                trimmed,
                getString(IntResourceIds.createOrgMessage)
            )
        } else {
            requireContext().showDefaultToast()
        }
    }
}
