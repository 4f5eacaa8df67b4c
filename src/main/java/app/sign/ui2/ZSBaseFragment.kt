/*
 * Base fragment that adds shared error handling, network-state progress dialogs and logout to its
 * subclasses. onCreate registers a child-fragment attach listener so that logout dialogs report
 * verification back, and onViewCreated starts observing the logout view model's network state to
 * show or hide a progress dialog. Failures go through AppUtils.handleError, whose callbacks either
 * toast and log out or pass an error code to handleErrorCode, which subclasses may override.
 */
package app.sign.ui2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dialogs.LogoutDialogFragment
import app.resources.IntResourceIds
import app.resources2.ErrorNotifier
import app.session.LogoutViewModel
import com.zoho.accounts.zohoaccounts.ErrorCode
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showNoInternetMessage
import com.zoho.sign.sdk.extension.toDisplayMessage
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException

open class ZSBaseFragment : Fragment(){

    /**
     * The default user id is read at each call, so it follows whichever user is current at that
     * moment.
     */
    open fun callLogoutTask(zuId:String = ZSApplication.getInstance().repository.getCurrentZuid()){
        viewModel.logoutUser(zuId)
    }

    open fun logout(){
        viewModel.logout()
    }

    open fun onRefreshRequested(){

    }

    fun handleFailureResponse(
            zsFailureException: SignException,
            specificErrorMessage: String? = null,
            positiveButtonText:String = dialogHelper.getString(IntResourceIds.defaultPositiveButton),
            onPositiveButtonClickListener: (() -> Unit)? = null,
            negativeButtonText: String? = null,
            onNegativeButtonClickListener: (() -> Unit)? = null,
            retainUserListener: (() -> Unit)? = null,
            fragmentManager: FragmentManager
    ) {
        // The first callback toasts the exception message and logs out the current user; the
        // second sends the code and message to handleErrorCode.
        dialogHelper.handleError(
                zsApplication,
                zsFailureException,
                specificErrorMessage,
                positiveButtonText,
                onPositiveButtonClickListener,
                negativeButtonText,
                onNegativeButtonClickListener, {
            showDefaultToast(zsApplication,zsFailureException.message.toDisplayMessage())
            callLogoutTask()
        }, { errorCode: Int, errorMessage: String ->
            handleErrorCode(errorCode, errorMessage)
        }, retainUserListener,
                fragmentManager
        )

    }

    open fun onVerifySuccess(){

    }

    private fun onNetworkSuccess(){
        dialogHelper.dismissProgressDialog(childFragmentManager)
        // When the view model reports that the logged-out user was the current one,
        // switchToFirstAccount is called after the dialog closes.
        if(viewModel.isCurrentUser){
            dialogHelper.switchToFirstAccount()
        }
    }

    open var homeListener: PagingCallbacks? = null
    var restored   = false

    val dialogHelper: AppUtils = AppUtils.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener is added before super.onCreate, which can restore child fragments, so
        // restored logout dialogs still get their result callback.
        registerFragmentCallbacks()
        // True only when the fragment is being recreated from saved state.
        restored = (savedInstanceState != null)
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNetworkState()
    }

    private fun registerFragmentCallbacks() {
        childFragmentManager.addFragmentOnAttachListener(::onFragmentAttached)
    }

    private fun onFragmentAttached(fm: FragmentManager, fragment: Fragment) {
        when (fragment) {
            is LogoutDialogFragment ->{
                (fragment as LogoutDialogFragment).resultCallback = ::handleVerifySuccessOrFailure
            }
        }
    }

    override fun onAttach(context: Context) {
        // homeListener is set only when the host is HomeActivity; otherwise it keeps its earlier
        // value.
        if (context is HomeActivity) homeListener = context
        super.onAttach(context)
    }

    private fun observeNetworkState() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // observer does not outlive the view.
        viewModel.networkState.observe(viewLifecycleOwner) { state -> handleNetworkState(state) }
    }

    private fun handleNetworkState(state: ZSNetworkState) {
        when (state.status) {
            NetworkStatus.NONE -> Unit
            NetworkStatus.SUCCESS -> onNetworkSuccess()
            NetworkStatus.NO_INTERNET -> {
                showNoInternetMessage(requireContext())
            }
            NetworkStatus.LOADING -> {
                dialogHelper.showProgressDialog(state.message,childFragmentManager)
            }
            // A failure only dismisses the progress dialog; no message is shown here.
            NetworkStatus.FAILED -> {
                dialogHelper.dismissProgressDialog(childFragmentManager)

            }

        }
    }

    /**
     * Codes not listed are ignored; subclasses override this to handle more.
     */
    open fun handleErrorCode(errorCode: Int, errorMessage: String) {
        when (errorCode) {
            // Codes 3001 and 12007, which parseErrorResponse also uses to clear the current org
            // id, open the create-account page.
            3001,12007 -> {
                dialogHelper.openCreateAccountPage(childFragmentManager)
            }
            8004 -> {
                dialogHelper.openNoEntryPage(childFragmentManager, errorMessage)
            }
            8044 -> {
                dialogHelper.openVerifyEmailPage(childFragmentManager)
            }
        }
    }

    fun handleIamErrors(iamErrorCodes: ErrorCode) {
        // onDismiss toasts the error's message and logs out, while showError only toasts the
        // description.
        zsApplication.handleIamError(iamErrorCodes, object : ErrorNotifier {
            override fun onDismiss() {
                showDefaultToast(requireContext(),iamErrorCodes.message)
                callLogoutTask()
            }

            override fun showError(description: String) {
                showDefaultToast(requireContext(),description)
            }
        })
    }

    fun handleVerifySuccessOrFailure(isSuccess: Boolean) {
        if (isSuccess) onVerifySuccess()
    }

    /**
     * Lazy, so the view model is created on first use; ViewModelProvider throws if the fragment is
     * not yet attached at that point.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LogoutViewModel::class) }

    /**
     * Read when the fragment is constructed, so the application instance must exist before any
     * such fragment is created.
     */
    val zsApplication: ZSApplication = ZSApplication.getInstance()

}
