/*
 * Full-screen dialog that shows the signed-in user's email and offers a close button, a button
 * that fetches organizations, and a button that asks for confirmation before running the client's
 * logout flow. onViewCreated() wires the buttons through bindUserEmail(). The fetch goes through
 * signCallback with a LogoutCallback, which toggles the progress bar and the secondary button,
 * reports the outcome to resultCallback, dismisses on success and starts logout() when the failure
 * requires it. The dialog is not cancelable, and Back finishes the whole activity task instead of
 * closing it.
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
import app.callback.LogoutListener
import app.callback.ResponseCallback
import app.resources.IntResourceIds
import app.resources.ResourceIdsB
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.emailOrEmpty
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.styleEmailText
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.SignSdkUtil
import ui.binding.DashboardBinding2 as DashboardBinding

class LogoutDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): LogoutDialogFragment {
            return LogoutDialogFragment()
        }
    }

    /**
     * Set in onCreateView(), so every method that touches it must run after that.
     */
    private lateinit var binding: DashboardBinding

    /**
     * Both come from the singletons when the fragment object is constructed, not when it is
     * attached.
     */
    private val dialogManager = SignSdkUtil.getInstance()
    private val repository = ZSSDK.getInstance().zssdkRepository
    /**
     * Receives true after a successful fetch and false after a failure; while it is null, nobody
     * is told.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Enabled from the start and added to the dialog's dispatcher in onStart(), so Back closes the
     * task rather than the dialog; onDestroyView() removes it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishActivity()
        }
    }

    /**
     * finishAndRemoveTask() finishes the host activity and also removes its task from recents.
     */
    private fun finishActivity() {
        val activity = requireActivity()
        activity.finishAndRemoveTask()
    }

    private fun bindUserEmail() {
        setupClickListeners()
        // When there is no current user or profile, the email falls back through emailOrEmpty().
        // It is passed twice: as the part to style, and inside the formatted message.
        binding.title.text = styleEmailText(repository.currentUser?.userProfile?.email.emailOrEmpty(), getString(IntResourceIds.accountEmailMessage, repository.currentUser?.userProfile?.email.emailOrEmpty()))
    }

    /**
     * Captures the binding and the fragment when the click happens and drives the screen for that
     * one request.
     */
    private inner class LogoutCallback(
        private val binding: DashboardBinding,
        private val fragment: LogoutDialogFragment
    ) : ResponseCallback<String> {

        /**
         * While the request runs, the secondary button is disabled so a second fetch cannot start,
         * and the progress bar is shown.
         */
        override fun onInitiate(loadingMessage: String?) {
            binding.secondaryButton.setEnabled(false)
            binding.progress.visibility = View.VISIBLE
        }

        /**
         * The button stays disabled on success because the dialog is dismissed right after.
         */
        override fun onSuccess(message: String, response: String?) {
            binding.progress.visibility = View.GONE
            val callback = fragment.resultCallback
            if (callback != null) {
                callback(true)
            }
            fragment.dismiss()
        }

        override fun onFailure(exception: ZSSDKFailureException) {
            binding.secondaryButton.setEnabled(true)
            binding.progress.visibility = View.GONE
            val resultCallback = fragment.resultCallback
            if (resultCallback != null) {
                resultCallback(false)
            }
            // The failure itself decides whether the session must end; only then does logout()
            // run, after resultCallback has already received false.
            if (exception.haveToLogout) {
                fragment.logout()
            }
        }
    }




    private fun logout() {
        val sdkUtil: SignSdkUtil = dialogManager

        // The empty string and -1 are passed as they are, and the outcome comes back through this
        // listener: confirmation and failure hide the progress dialog on the child fragment
        // manager, while cancellation shows one with progressMessage.
        sdkUtil.clientCallback.handleError("", -1, object : LogoutListener {

            override fun onLogoutConfirmed() {
                dialogManager.hideProgressDialog(getChildFragmentManager())
            }

            override fun onLogoutCancelled() {
                val msg = getString(IntResourceIds.progressMessage)
                dialogManager.showProgressDialog(getChildFragmentManager(), msg)
            }

            override fun onLogoutFailed() {
                dialogManager.hideProgressDialog(getChildFragmentManager())
            }
        })
    }

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener { view -> this.onCloseClicked(view) }
        binding.secondaryButton.setOnClickListener { view -> this.onLogoutClicked(view) }
        binding.primaryButton.setOnClickListener { view -> this.onSupportClicked(view) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onLogoutClicked(view: View) {
        attachLoadingListener()
    }

    private fun attachLoadingListener() {
        val callback = dialogManager.signCallback
        // With no signCallback set, the click does nothing and the progress bar never appears.
        if (callback != null) {
            callback.fetchOrganizations(LogoutCallback(binding, this))
        }
    }

    private fun onSupportClicked(view: View) {
        // When offline, a default toast is shown and no confirmation is asked.
        if (isNetworkConnected()) {
            // The confirmation cannot be cancelled and lives in the child fragment manager, so it
            // belongs to this dialog; only a positive answer leads to logout().
            AlertDialogHelper.showDialogWithCallback(
                getString(IntResourceIds.logoutDialogTitle),
                getString(IntResourceIds.logoutDialogMessage),
                isCancelable = false,
                fragmentManager = childFragmentManager
            ) { dialogListener ->
                this.onLogoutConfirmed(
                    dialogListener
                )
            }

        } else {
            showDefaultToast(requireContext())
        }
    }

    private fun onLogoutConfirmed(dialogListener: com.zoho.sign.sdk.util.DialogListener) {
        if (dialogListener.isPositiveClicked) {
            logout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL, and the theme supplies the full-screen look.
        setStyle(0, ResourceIdsB.fullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backCallback.remove()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Because the dialog is not cancelable, Back reaches backCallback instead of
            // dismissing it.
            dialog.setCancelable(false)
            val window = dialog.window
            // MATCH_PARENT for both width and height, so the window fills the screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // With this fragment as lifecycle owner, the dispatcher keeps backCallback active only
        // while the fragment is at least started.
        val componentDialog = dialog as ComponentDialog?
        componentDialog?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edge-to-edge is turned on for the host activity, and applyEdgeToEdgeInsets then pads the
        // root for that activity's window.
        requireActivity().enableEdgeToEdge()
        applyEdgeToEdgeInsets(binding.root, requireActivity().window)
        dialog?.window?.attributes?.windowAnimations = ResourceIdsB.dialogAnimation
        // bindUserEmail() also installs the click listeners, so it needs the binding created in
        // onCreateView().
        bindUserEmail()
    }
}
