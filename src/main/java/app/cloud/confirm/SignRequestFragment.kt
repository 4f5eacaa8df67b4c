/*
 * Shows a transparent screen that checks whether a recipient may open a sign request, then hands
 * control back through a listener or one of two callbacks. setupFragment loads the arguments into
 * the view model, starts observing it, and registers a one-shot offline callback before asking
 * signCallback to delete the offline request. That callback either submits at once with offline
 * values or goes on through checkRequestStatus to load the verification type. A successful
 * verification load runs handleRequestState, then handleVerification, then handleAction, which
 * ends in a listener call or a stateless-auth request whose success calls submitCallback.
 */
package app.cloud.confirm

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.callback.OfflineRequestCallback
import app.document.download.DomainActionViewModel
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.StringRes
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showSystemBars
import com.zoho.sign.sdk.extension.verificationTypeOrNone
import com.zoho.sign.sdk.interfaces.DomainMyRequest
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainActionVerificationType
import com.zoho.sign.sdk.util.SignSdkUtil
import ui.binding.ItemBinding

/**
 * Checks a recipient's access to a sign request and reports the verification outcome to its listener and callbacks.
 */
class SignRequestFragment : Fragment() {

	private var listener: VerificationListener? = null
	/**
	 * Arguments by position: request id, action id, sign id, recipient name, recipient email, an
	 * offline flag (true only on the offline path), a host flag, needs-verification and a
	 * document-corrected flag.
	 */
	var submitCallback: ((String?, String?, String?, String?, String?, Boolean, Boolean, Boolean, Boolean) -> Unit)? = null
	/**
	 * Only showErrorView invokes it, always with true.
	 */
	private var loadingCallback: ((Boolean) -> Unit)? = null


	private val viewModel: DomainActionViewModel by viewModels()
	private var binding: ItemBinding? = null
	/**
	 * Looked up through getInstance on first use and then reused for every dialog call.
	 */
	private val dialogHelper: SignSdkUtil by lazy {
		createDialogHelper()
	}

	private fun createDialogHelper(): SignSdkUtil {
		return SignSdkUtil.getInstance()
	}

	fun setListener(listener: VerificationListener?) {
		this.listener = listener
	}

	fun setLoadingCallback(loadingCallback: ((Boolean) -> Unit)?) {
		this.loadingCallback = loadingCallback
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = ItemBinding.inflate(inflater, container, false).apply {
			root.setBackgroundColor(Color.TRANSPARENT)
		}
		return binding?.root
	}

	override fun onDestroyView() {
		showSystemBars(this)
		super.onDestroyView()
	}

	override fun onResume() {
		// Removing the callback before adding it again keeps repeated resumes from registering it
		// more than once. Tying it to this fragment's lifecycle drops it when the fragment stops.
		backPressedCallback.remove()
		requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
		super.onResume()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupFragment(savedInstanceState)
	}

	private fun observeViewModel() {
		// Bound to the view's lifecycle, so no updates reach a destroyed binding.
		viewModel.signIdState.observe(viewLifecycleOwner) { id: String -> notifyListener(id) }
		viewModel.verificationState.observe(viewLifecycleOwner) { state: NetworkState -> handleNetworkState(state) }
		viewModel.statelessAuthState.observe(viewLifecycleOwner) { state: NetworkState -> handleApiState(state) }
	}

	private fun notifyListener(signId: String) {
		listener?.onSignIdProvided(signId)
	}

	private fun handleNetworkState(state: NetworkState) {
		when (state.status) {
			NetworkStatus.LOADING -> showLoading(state.message)
			NetworkStatus.SUCCESS -> {
				viewModel.busy = true
				handleRequestState()
			}
			NetworkStatus.NONE -> {}
			NetworkStatus.NO_INTERNET -> {
				hideDialog()
				showDefaultToast(requireContext())
			}
			NetworkStatus.FAILED -> {
				// This dialog cannot be cancelled and its button closes the flow. For errorCode
				// 12007 or 3001, dismissSigning runs right away without waiting for the button.
				showError(state.signSDKException!!, false) { dismissSigning() }
				if (state.signSDKException!!.errorCode == 12007 || state.signSDKException!!.errorCode == 3001) {
					dismissSigning()
				}
				dialogHelper.hideProgressDialog(childFragmentManager)
			}
		}
	}


	private fun handleApiState(state: NetworkState) {
		when (state.status) {
			// Loading of the stateless-auth call opens no dialog here. Loading for any other API
			// name shows the progress dialog.
			NetworkStatus.LOADING -> if (state.apiName != "api_get_stateless_auth") {
				dialogHelper.showProgressDialog(childFragmentManager, state.message)

			}

			NetworkStatus.SUCCESS -> if (state.apiName == "api_get_stateless_auth") {
				// A null action falls back to the orDefault values. The offline flag is false
				// here, unlike the offline path.
				submitCallback?.invoke(
					viewModel.action?.requestId.orDefaultString(),
					viewModel.action?.actionId.orDefaultString(),
					viewModel.signId,
					viewModel.recipientName,
					viewModel.recipientEmail, false,
					viewModel.action?.isHost.orDefaultBoolean(), viewModel.needsVerification,
					viewModel.action?.isDocCorrected.orDefaultBoolean()
				)
				dialogHelper.hideProgressDialog(childFragmentManager)
			}

			NetworkStatus.NONE -> {}
			NetworkStatus.NO_INTERNET -> {
				dialogHelper.hideProgressDialog(childFragmentManager)
				showDefaultToast(requireContext())
				// Every no-internet state hides progress and shows a toast, but only the
				// stateless-auth call closes the flow.
				if (state.apiName == "api_get_stateless_auth") {
					dismissSigning()
				}
			}

			// Failures of other APIs are ignored here. The stateless-auth failure shows a
			// cancellable dialog whose button closes the flow.
			NetworkStatus.FAILED -> if (state.apiName == "api_get_stateless_auth") {
				dialogHelper.hideProgressDialog(childFragmentManager)
				showError(state.signSDKException!!, true) { dismissSigning() }
			}
		}
	}

	private fun setupOfflineRequests() {
		dialogHelper.signCallback?.registerCallback(object : OfflineRequestCallback {
			override fun onOfflineRequest(offlineMyRequest: DomainMyRequest?) {
				// A non-null offlineStatus submits with the offline request's id, an empty action
				// id, offline and host set to true, and doc-corrected set to false. Any other
				// value, including a null request, goes on to the online status check.
				if (offlineMyRequest?.offlineStatus != null) {
					submitCallback?.invoke(
						offlineMyRequest.myRequestId, "", viewModel.signId,
						viewModel.recipientName, viewModel.recipientEmail, true,
						true,
						viewModel.needsVerification, false
					)
				} else {
					checkRequestStatus()
				}
				// Clears itself after the first delivery, so later offline events reach no
				// handler.
				dialogHelper.signCallback?.registerCallback(null)
			}
		})

		// Both this call and the registration are skipped when signCallback is null.
		dialogHelper.signCallback?.deleteOfflineRequest(viewModel.requestId)
	}

	private fun checkRequestStatus() {
		val status = viewModel.requestStatus
		// Declined, expired and recalled end in an inline message. Any other status loads the
		// verification type, passing along the localised message.
		if (status == RequestStatus.DECLINED.status ||
			status == RequestStatus.EXPIRED.status ||
			status == RequestStatus.RECALLED.status
		) {
			showStatusMessage(viewModel.requestStatus)
		} else {
			val verificationTypes = getString(StringRes.verificationTypeMessage)
			viewModel.loadVerificationType(verificationTypes)
		}
	}

	private fun showError(
		signSDKException: ZSSDKFailureException, isCancelable: Boolean,
		onPositiveButtonClickListener: () -> Unit
	) {
		dialogHelper.showErrorDialog(
			requireContext(),
			signSDKException,
			null,
			onPositiveButtonClickListener = onPositiveButtonClickListener,
			fragmentManager = childFragmentManager,
			isCancelable = isCancelable
		)
	}


	/**
	 * The back callback, avatar clicks and error-dialog buttons all leave the flow through this
	 * one listener call.
	 */
	private fun dismissSigning() {
		listener?.handleBackPressed()
	}


	private fun showLoading(message: String) {
		dialogHelper.showProgressDialog(childFragmentManager, message)
	}

	private fun hideDialog() {
		dialogHelper.hideProgressDialog(childFragmentManager)
	}

	private fun setupFragment(savedInstanceState: Bundle?) {
		viewModel.readArguments(requireArguments())
		observeViewModel()
		setupOfflineRequests()
	}

	private fun handleRequestState() {
		// Nothing happens when the view model holds no action. Declined is not checked here,
		// because checkRequestStatus already stops on it.
		viewModel.action?.let {
			if (it.isBlocked.orDefaultBoolean() ||
				it.requestStatus == RequestStatus.EXPIRED.status ||
				it.requestStatus == RequestStatus.RECALLED.status
			) {
				dialogHelper.hideProgressDialog(childFragmentManager)
				showStatusMessage(it.requestStatus.orDefaultString())
			} else {
				handleVerification(it)
			}
		}
	}


	private fun handleAction(action: DomainActionVerificationType) {
		// Checked in order. verifyRecipient with a non-KBA type asks the listener to verify. A KBA
		// type name on the view model with an unopened action reports completion. Every other
		// case, such as verifyRecipient with KBA on an opened action, requests stateless auth.
		when {
			action.verifyRecipient.orDefaultBoolean() && verificationTypeOrNone(action.verificationType)
					!= VerificationType.KBA.type -> {
				dialogHelper.hideProgressDialog(childFragmentManager)
				listener?.onActionVerificationRequired(action)
			}

			viewModel.verificationTypeName() == VerificationType.KBA.type &&
					action.actionStatus == ActionStatus.UNOPENED.action -> {
				dialogHelper.hideProgressDialog(childFragmentManager)
				viewModel.action?.let { listener?.onActionVerificationCompleted(it) }
			}

			else -> {
				viewModel.requestStatelessAuth()
			}
		}
	}


	private fun bindBackButton() {
		binding?.avatar?.apply {
			// In tablet landscape the avatar is hidden and gets no click listener.
			visibility = if (dialogHelper.isTabletLandscape) View.GONE else View.VISIBLE
		}

		if (!dialogHelper.isTabletLandscape) {
			binding?.avatar?.setOnClickListener { onBackClicked(it) }
		}
	}

	private fun onBackClicked(view: View) {
		dismissSigning()
	}

	private fun showStatusMessage(requestStatus: String?) {
		when (requestStatus) {
			RequestStatus.EXPIRED.status -> showErrorView(
				DrawableRes.errorIcon,
				getString(StringRes.requestExpiredMessage)
			)

			RequestStatus.RECALLED.status -> showErrorView(
				DrawableRes.errorIcon,
				getString(StringRes.requestRecalledMessage)
			)

			RequestStatus.DECLINED.status -> showErrorView(
				DrawableRes.errorIcon,
				getString(StringRes.requestDeclinedMessage)
			)

			else -> {
				// Also reached from handleRequestState when a blocked action has some other
				// status. It then shows the KBA message if the view model's type name is KBA, or
				// the default message otherwise.
				showErrorView(
					DrawableRes.errorIcon,
					if (viewModel.verificationTypeName() == VerificationType.KBA.type) getString(
						StringRes.kbaErrorMessage
					) else getString(StringRes.defaultErrorMessage)
				)
			}
		}
	}


	@SuppressLint("SetTextI18n")
	private fun showErrorView(
		errorImageResource: Int,
		errorMessageString: String?,
	) {
		// Puts the error state on screen: back button, divider, error background, request name as
		// subtitle, and the visible row with icon and message.
		loadingCallback?.invoke(true)
		bindBackButton()
		binding?.apply {
			divider.visibility = View.VISIBLE
			container.setBackgroundResource(ColorRes.errorBackground)
			subtitle.text = viewModel.requestName
			row.visibility = View.VISIBLE
			icon.setImageResource(errorImageResource)
			titleText.text = errorMessageString
		}
	}


	private fun handleVerification(action: DomainActionVerificationType) {
		if (action.isBlocked.orDefaultBoolean()) {
			dialogHelper.hideProgressDialog(childFragmentManager)
			showErrorView(DrawableRes.errorIcon, getString(StringRes.defaultErrorMessage))
			return
		}

		// Hides any earlier error row before verification goes on.
		binding?.apply { row.visibility = View.GONE }
		handleAction(action)
	}


	companion object Factory {

		/**
		 * ownerName and ownerEmail are stored under the recipient keys. By default isFromSMS is
		 * false and myRequestHostId is empty.
		 */
		fun create(
			signId: String,
			zuId: String,
			requestStatus: String,
			requestName: String,
			ownerName: String,
			ownerEmail: String,
			myRequestId: String,
			isFromSMS: Boolean = false,
			myRequestHostId: String = ""
		): SignRequestFragment {
			val fragment = SignRequestFragment()
			val args = Bundle().apply {
				putString("sign_id", signId)
				putString("zuid", zuId)
				putString("my_request_id", myRequestId)
				putString("my_request_host_id", myRequestHostId)
				putString("request_status", requestStatus)
				putString("request_name", requestName)
				putString("recipient_email", ownerEmail)
				putString("recipient_name", ownerName)
				putBoolean("is_from_sms", isFromSMS)
			}
			fragment.setArguments(args)
			return fragment
		}

	}

	/**
	 * Enabled from construction. It restores the system bars before closing, as onDestroyView also
	 * does.
	 */
	private val backPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			showSystemBars(this@SignRequestFragment)
			dismissSigning()
		}
	}

}
