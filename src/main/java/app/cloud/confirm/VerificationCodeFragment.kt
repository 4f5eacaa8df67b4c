/*
 * Drives entry and checking of a six-digit verification code that arrives by SMS, email or
 * WhatsApp, or that the owner gives offline. The companion factory packs a
 * DomainActionVerificationType into fragment arguments, and onViewCreated hands that Bundle to
 * VerificationViewModel before it starts the observers and builds the UI. Six single-digit boxes
 * pass focus forward through text watchers and backward through delete-key listeners. The joined
 * digits go to verifyCode from the verify button or from the IME action on the last box. Results
 * come back on two LiveData streams: networkState, handled with toasts and dialogs, and
 * verificationState, which drives the progress dialog, the result listener, the inline error and
 * the error panel.
 */
package app.cloud.confirm

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.document.download.VerificationViewModel
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.resources.ResourceIds
import app.screen.DotTransformationMethod
import com.google.android.material.textfield.TextInputEditText
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.focusAndShowKeyboardView
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showSystemBars
import com.zoho.sign.sdk.extension.showToastMessage
import com.zoho.sign.sdk.extension.formatWithHighlight
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainActionVerificationType
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.SignSdkUtil
import androidx.core.content.ContextCompat
import ui.binding.FormToolbarBinding

/**
 * Fragment responsible for handling verification code input,
 * verification process, resend logic and UI updates.
 */
class VerificationCodeFragment : Fragment() {

    // region Factory

    companion object Factory  {
        /**
         * The Bundle is passed unchanged to viewModel.loadArguments in onViewCreated, so these
         * keys must match what that method reads. isHost falls back to its default through
         * orDefaultBoolean, while the string fields are stored as given, null included.
         */
        fun newInstance(action: DomainActionVerificationType,signId: String, isFromSMS: Boolean): VerificationCodeFragment {
            val fragment = VerificationCodeFragment()
            val args = Bundle().apply {
                putString("verification_type", action.verificationType)
                putString("sign_id", signId)
                putString("request_id", action.requestId)
                putString("action_id", action.actionId)
                putBoolean("is_from_sms", isFromSMS)
                putBoolean("is_host", action.isHost.orDefaultBoolean())
                putString("inPersonEmail", action.inPersonEmail)
                putString("request_name", action.requestName)
                putString("recipient_name", action.recipientName)
                putString("recipient_email", action.recipientEmail)
                putString("phone_number", action.recipientPhoneNumber)
                putString("country_code", action.recipientCountryCode)
                putString("owner_first_name", action.ownerFirstName)
                putString("owner_last_name", action.ownerLastName)
                putString("owner_email", action.ownerEmail)
            }
            fragment.arguments = args
            return fragment
        }
    }
    // endregion

    // region Properties
    private var binding: FormToolbarBinding? = null
    /**
     * Receives handleBackPressed from exitFlow, which every exit path goes through: back press,
     * toolbar navigation and the error dialogs.
     */
    private var navigator: VerificationListener? = null
    /**
     * Called with true in onResume and when the error panel is shown, and with false in onDestroy.
     */
    private var onVisibilityChanged: ((Boolean) -> Unit)? = null
    /**
     * Kept so that a restart or the destruction of the view can cancel the running countdown.
     * Without it, two timers could write to the resend button at once.
     */
    private var resendTimer: CountDownTimer? = null
    /**
     * Called when verification succeeds, with IDs read from the view model. At both call sites the
     * sixth argument is the literal false. It is named isInPerson here and isFromScan in the
     * setter.
     */
    private var onResultListener: ((requestId: String,
                                    actionId: String,
                                    signId: String,
                                    recipientName: String,
                                    recipientEmail: String,
                                    isInPerson: Boolean,
                                    isHost: Boolean) -> Unit)? = null

    /**
     * A shared instance that shows and hides the progress and error dialogs and answers
     * isTabletLandscape for the toolbar.
     */
    private val dialogManager: SignSdkUtil = SignSdkUtil.getInstance()
    private val viewModel: VerificationViewModel by viewModels()

    /**
     * Enabled from the start. It is registered in onResume and removed in exitFlow, so later back
     * presses no longer call exitFlow.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showSystemBars()
            exitFlow()
        }
    }
    // endregion

    // region Listener APIs

    fun setOnResultListener(
        listener: ((
            requestId: String,
            actionId: String,
            signId: String,
            recipientName: String,
            recipientEmail: String,
            isFromScan: Boolean,
            isHost: Boolean
        ) -> Unit)?
    ) {
        // Replaces any earlier listener. Passing null means no result is reported.
        onResultListener = listener
    }



    fun setNavigator(navigator: VerificationListener?) {
        this.navigator = navigator
    }

    fun setOnVisibilityListener(listener: ((Boolean) -> Unit)?) {
        onVisibilityChanged = listener
    }
    // endregion

    // region Lifecycle Methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored in the field that every helper reads through binding?., so the helpers skip their
        // work whenever it is null.
        val localBinding = FormToolbarBinding.inflate(inflater, container, false)
        binding = localBinding
        return localBinding.root
    }

    override fun onDestroyView() {
        // Stops the countdown so it no longer ticks into the views of a destroyed view hierarchy.
        // The next view creation starts a fresh one.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Restores the system bars and tells the host that this screen is no longer visible.
        showSystemBars()
        onVisibilityChanged?.invoke(false)
        super.onDestroy()
    }

    override fun onResume() {
        // Removing before adding keeps the callback registered only once across repeated resumes.
        // Passing this ties the registration to the fragment's lifecycle.
        backPressCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        super.onResume()
        onVisibilityChanged?.invoke(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is true only when no digit has been entered. The input filters are installed
        // on every view creation, once the boxes have their restored digits back.
        viewModel.canResend = enteredCode.isEmpty()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // After the restore: the filters would drop the restored digits (a Spanned source).
        binding?.showPasswordErrors()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupUi, which reads the verification type, phone, email and owner name
        // from the view model.
        viewModel.loadArguments(requireArguments())
        // Observes with viewLifecycleOwner, so the observers detach with the view and are attached
        // again when the view is recreated.
        observeViewModel()
        setupUi()
    }
    // endregion

    // region UI Setup

    private fun setupUi() {
        // The watchers and listeners go on first. updateDescription can trigger a code request
        // through sendCodeIfNeeded, and setupToolbar runs after updateTitle.
        setupTextWatchers()
        setupListeners()
        // Runs on every view creation, so recreating the view restarts the full 30-second wait
        // before a resend.
        startResendTimer()
        updateDescription()
        updateTitle()
        setupToolbar()
    }

    private fun updateTitle() {
        // Picks a title for each known type string. Any other value gets the generic verification
        // title.
        binding?.toolbar?.title = when (viewModel.getVerificationType()) {
            VerificationType.SMS.type -> getString(IntResourceIds.smsVerificationTitle)
            VerificationType.OFFLINE.type -> getString(IntResourceIds.offlineVerificationTitle)
            VerificationType.EMAIL.type -> getString(IntResourceIds.emailVerificationTitle)
            VerificationType.WHATSAPP.type -> getString(IntResourceIds.whatsappVerificationTitle)
            else -> getString(IntResourceIds.verificationTitle)
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            // Tablet landscape gets no back arrow. The click listener below is set in both cases.
            navigationIcon =
                if (dialogManager.isTabletLandscape) null else ContextCompat.getDrawable(
                    requireContext(),
                    DrawableRes.backArrow
                )
            setNavigationOnClickListener { exitFlow() }
        }
    }

    // endregion

// region Listeners

    private fun setupListeners() {

        binding?.resendCodeButton?.setOnClickListener {
            onResendClick()
        }

        // This button starts the verification. updateVerifyButton enables it only when exactly six
        // characters are entered.
        binding?.cancelButton?.setOnClickListener {
            onVerifyClick()
        }

        // Setup each password field
        binding?.apply {
            setupPasswordField(firstPasswordCode)
            setupPasswordField(secondPasswordCode)
            setupPasswordField(thirdPasswordCode)
            setupPasswordField(fourthPasswordCode)
            setupPasswordField(fifthPasswordCode)
            setupPasswordField(sixthPasswordCode)
        }
    }
    /**
     * Masks each box and makes a tap move focus to the place where input should continue.
     */
    private fun setupPasswordField(passwordField: TextInputEditText) {
        passwordField.apply {
            transformationMethod=DotTransformationMethod()
            // Here text holds the whole binding. If the binding is null, the box is masked but
            // gets no click listener.
            val text = binding ?: return
            setOnClickListener {
                if (text.firstPasswordCode.text.isNullOrEmpty()){
                    // Tapping any field focuses the first field while it is empty,
                    // otherwise the last field once it is filled
                    text.firstPasswordCode.requestFocus()
                    text.firstPasswordCode. isCursorVisible = true
                    text.firstPasswordCode.isFocusableInTouchMode = true
                    text.firstPasswordCode.requestFocus()
                    text.firstPasswordCode.focusAndShowKeyboardView()
                }else if (!text.sixthPasswordCode.text.isNullOrEmpty()){
                    text.sixthPasswordCode. isCursorVisible = true
                    text.sixthPasswordCode.isFocusableInTouchMode = true
                    text.sixthPasswordCode.setSelection(text.sixthPasswordCode.text.toString().length)
                    text.sixthPasswordCode.requestFocus()
                    // Turned off again once focus is taken, matching the watchers, which leave
                    // filled boxes not focusable in touch mode.
                    text.sixthPasswordCode.isFocusableInTouchMode = false
                    text.sixthPasswordCode.focusAndShowKeyboardView()
                }
            }
        }
    }

    /**
     * Needs at least six characters, or indexing throws. Its only caller checks for length 6.
     * Setting the first box to one digit fires that box's watcher again, but now with length 1, so
     * the call does not repeat. That nested watcher also moves focus on to the second box.
     */
    private fun fillPassword(password: CharSequence) {
        binding?.apply {
            firstPasswordCode.setText(password[0].toString())
            secondPasswordCode.setText(password[1].toString())
            thirdPasswordCode.setText(password[2].toString())
            fourthPasswordCode.setText(password[3].toString())
            fifthPasswordCode.setText(password[4].toString())
            sixthPasswordCode.setText(password[5].toString())
            // Places the cursor after the single digit in the last box. This assumes the box holds
            // exactly one character at this point.
            sixthPasswordCode.setSelection(1)
        }
    }


    /**
     * The watchers link each box forward to the next, the key listeners link each box back to the
     * previous one, and only the last box gets the editor action that submits the code.
     */
    private fun setupTextWatchers() = binding?.apply {
        addTextWatcher(firstPasswordCode, secondPasswordCode)
        addTextWatcher(secondPasswordCode, thirdPasswordCode)
        addTextWatcher(thirdPasswordCode, fourthPasswordCode)
        addTextWatcher(fourthPasswordCode, fifthPasswordCode)
        addTextWatcher(fifthPasswordCode, sixthPasswordCode)
        addTextWatcher(sixthPasswordCode, null)

        setKeyListener(firstPasswordCode, null)
        setKeyListener(secondPasswordCode, firstPasswordCode)
        setKeyListener(thirdPasswordCode, secondPasswordCode)
        setKeyListener(fourthPasswordCode, thirdPasswordCode)
        setKeyListener(fifthPasswordCode, fourthPasswordCode)
        setKeyListener(sixthPasswordCode, fifthPasswordCode)

        setEditorActionListener(sixthPasswordCode)
    }


    /**
     * Runs after every change, including the programmatic ones from fillPassword and the delete
     * handling. A change that leaves the box empty skips the focus move but still refreshes the
     * verify button.
     */
    private fun addTextWatcher(currentView: TextInputEditText, nextView: TextInputEditText?) {
        currentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // When text length > 0, move focus to next field
                if (currentView.text.toString().isNotEmpty()) {
                    if (nextView != null) {
                        nextView.apply {
                            isCursorVisible = true
                            isFocusableInTouchMode = true
                            requestFocus()
                        }
                        // The box that was just filled loses its cursor and touch focusability, so
                        // taps go through the click listener instead of placing a cursor in it.
                        currentView.isCursorVisible = false
                        currentView.isFocusableInTouchMode = false
                    }
                    // On the last field, keep the focus here
                    else {
                        // Clearing and then requesting focus keeps the last box focused, with its
                        // cursor visible, once it is filled.
                        currentView.clearFocus()
                        currentView.requestFocus()
                        currentView.isCursorVisible = true
                    }
                }
                // A full code entered in the first field is spread over all fields
                if (currentView == binding?.firstPasswordCode
                    && binding?.firstPasswordCode?.text?.length == 6){
                    // Pasting "482915" into the first box spreads it as 4, 8, 2, 9, 1 and 5 over
                    // the six boxes, with the first box left holding "4".
                    fillPassword(s.toString())
                }


                // Update button state
                updateVerifyButton()
            }
        })
    }

    /**
     * Despite its name, this installs the input filters. The first box accepts a whole six-digit
     * code, and each of the other boxes holds one character.
     */
    private fun FormToolbarBinding.showPasswordErrors() {
        setDigitFilter(firstPasswordCode)
        secondPasswordCode.setLengthFilter()
        thirdPasswordCode.setLengthFilter()
        fourthPasswordCode.setLengthFilter()
        fifthPasswordCode.setLengthFilter()
        sixthPasswordCode.setLengthFilter()
    }

    /**
     * A delete key press in an empty box, other than the first, clears the previous box and moves
     * focus back to it. For example, with "1", "2" and an empty third box focused, delete empties
     * the second box and focuses it. In a box that still holds a digit, the press is not handled
     * here, so the normal deletion removes the digit.
     */
    private fun FormToolbarBinding.setKeyListener(currentView: TextInputEditText, previousView: TextInputEditText?) {
        currentView.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                // The first box is told apart by its view id, not by previousView. Its delete
                // presses fall through to the default handling.
                if (currentView.id != ResourceIds.firstPasswordField && currentView.text.isNullOrEmpty()) {
                    if (previousView != null) {
                        previousView.apply {
                            setText(null)
                            isCursorVisible = true
                            isFocusableInTouchMode = true
                            requestFocus()
                        }
                        currentView.apply {
                            isCursorVisible = false
                            isFocusableInTouchMode = false
                        }
                    }
                    // Consuming the event stops the empty box from handling the delete as well.
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    private fun FormToolbarBinding.setEditorActionListener(currentView: TextInputEditText) {
        // Goes on only for IME_ACTION_DONE, or for an Enter key-down event, and only when the last
        // box is not blank. Otherwise it returns false and the default action runs.
        currentView.setOnEditorActionListener { v, actionId, event ->
            if ((actionId != EditorInfo.IME_ACTION_DONE &&
                        (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_DOWN))
                || currentView.text.toString().isBlank()
            ) return@setOnEditorActionListener false

            showSystemBars()
            // Submits the same joined code as the verify button does, after restoring the system
            // bars.
            viewModel.verifyCode(enteredCode)
            sixthPasswordCode.isCursorVisible = false
            true
        }
    }

    /**
     * A Spanned source is kept only when it is exactly six digits. For example, "123456" is kept
     * and "12 34" is dropped. Any other input that contains a newline is dropped, and everything
     * else is accepted unchanged.
     */
    private fun setDigitFilter(editText: EditText) {
        editText.filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                if (source is Spanned) {
                    // This box has no length filter, which is what lets a six-digit paste land
                    // here for the watcher to spread.
                    if (source.toString().matches(Regex("\\d{6}"))) return source
                    return ""
                }
                if (!source.isNullOrBlank() && source.toString().contains("\n")) return ""
                return null
            }
        })
    }

    /**
     * A Spanned source is always dropped. Once the box holds one character, every insertion
     * returns "" and is blocked: typing "8" into a box holding "7" leaves "7". A deletion still
     * works, because its replacement is already empty.
     */
    private fun EditText.setLengthFilter() {
        filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            if (source is Spanned) return@InputFilter ""
            // The receiver here is the EditText, so this is the box's current text, not the
            // incoming source.
            if (this.text.length == 1) return@InputFilter ""
            null
        })
    }

    // endregion

// region Timer

    private fun startResendTimer() {
        binding?.apply {
            // Cancels any earlier countdown so that only one timer drives the resend button.
            resendTimer?.cancel()
            // Counts down 30 seconds in steps of one second.
            val timer = object : CountDownTimer(30_000, 1_000) {
                override fun onFinish() {
                    resendCodeButton.isEnabled = true
                    // Uses context?., so a detached fragment sets a null label instead of
                    // throwing.
                    resendCodeButton.text = context?.getString(IntResourceIds.resendCode)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division rounds down: 29,450 ms remaining shows as 29 seconds.
                    val seconds = millisUntilFinished / 1000
                    if (seconds > 0) {
                        resendCodeButton.isEnabled = false
                        resendCodeButton.text = context?.getString(IntResourceIds.resendCodeIn, seconds.toString())
                    } else {
                        // Remaining time rounded down to 0 seconds
                        resendCodeButton.isEnabled = true
                        resendCodeButton.text = context?.getString(IntResourceIds.resendCode)
                    }
                }
            }
            resendTimer = timer
            timer.start()
        }
    }

    // endregion

// region Description / Title

    private fun updateDescription() {

        // Sets the description and the resend button's visibility for each known type. An unknown
        // type leaves both unchanged and sends no code.
        when (viewModel.getVerificationType()) {
            // region SMS verification
            VerificationType.SMS.type -> {
                binding?.apply {
                    resendCodeButton.visibility = View.VISIBLE
                    // Country code and number are joined with a space. The same string is both a
                    // message argument and the part passed to formatWithHighlight.
                    val phone = "${viewModel.countryCode} ${viewModel.phoneNumber}"
                    val message = getString(
                        IntResourceIds.smsCodeSentMessage,
                        phone
                    )
                    titleText.text = phone.formatWithHighlight(message)
                }
                // Requests a code only while the view model says the code is not yet verified.
                sendCodeIfNeeded()
            }
            // endregion

            // region Email verification
            VerificationType.EMAIL.type -> {
                binding?.apply {
                    resendCodeButton.visibility = View.VISIBLE
                    val message =
                        getString(IntResourceIds.emailCodeSentMessage, viewModel.getDisplayEmail())
                    // The display email is used both inside the message and as the part passed to
                    // formatWithHighlight.
                    titleText.text = viewModel.getDisplayEmail().formatWithHighlight(message)
                }
                sendCodeIfNeeded()
            }
            // endregion

            // region WhatsApp verification
            VerificationType.WHATSAPP.type -> {
                binding?.apply {
                    resendCodeButton.visibility = View.VISIBLE

                    val phone = "${viewModel.countryCode} ${viewModel.phoneNumber}"
                    val message = getString(IntResourceIds.whatsappCodeSentMessage, phone)

                    titleText.text = phone.formatWithHighlight(message)
                }
                sendCodeIfNeeded()
            }
            // endregion

            // region Offline verification
            VerificationType.OFFLINE.type -> {
                binding?.apply {
                    // The offline code comes from the owner, so this path also never calls
                    // sendCodeIfNeeded.
                    resendCodeButton.visibility = View.GONE // Not shown for offline
                    val message =
                        getString(IntResourceIds.offlineCodeMessage, viewModel.getOwnerName())
                    // The owner name fills the message and is the part passed to
                    // formatWithHighlight.
                    titleText.text = viewModel.getOwnerName().formatWithHighlight(message)
                }
            }
        }
        // endregion
    }
    // endregion

    // region Verification

    private fun showError( errorImageResource: Int, errorMessageString: String) {
        // Replaces the code-entry panel with an error panel for the failure path with code 2001.
        showSystemBars()

        // region update parent views
        onVisibilityChanged?.invoke(true)
        // Runs again to reset the navigation icon and the exit handler for the error screen.
        setupToolbar()
        // endregion

        // region update content views
        binding?.apply {
            toolbarDivider.visibility=View.VISIBLE
            panelOne.setBackgroundResource(ColorRes.background)
            // Replaces the verification-type title from updateTitle with the request name.
            toolbar.title = viewModel.getRequestName()
            // Hiding the entry container and showing the error view swaps the two panels, which
            // the binding aliases at the end of the file map to containerThree and containerTwo.
            verificationContainer.visibility=View.GONE
            errorView.visibility=View.VISIBLE
            avatarImage.setImageResource(errorImageResource)
            subtitleText.text = errorMessageString
        }
        // endregion
    }
    // endregion

// region Network

    private fun observeViewModel() {
        viewModel.networkState.observe(viewLifecycleOwner) { state ->
            handleNetworkState(state!!)
        }
        viewModel.verificationState.observe(viewLifecycleOwner) { state ->
            handleApiState(state!!)
        }
    }

    /**
     * Handles the networkState stream, whose results are reported through toasts and dialogs only.
     */
    private fun handleNetworkState(networkState: NetworkState) {
        when (networkState.status) {
            NetworkStatus.SUCCESS -> requireContext().showToastMessage(networkState.message)
            NetworkStatus.NO_INTERNET -> requireContext().showDefaultToast()
            NetworkStatus.LOADING, NetworkStatus.NONE -> Unit
            NetworkStatus.FAILED -> {
                // Error code 8025 gets a dialog that cannot be cancelled and that names the owner
                // and the owner's email. Its negative button leaves the flow.
                if (networkState.signSDKException.errorCode == 8025) {
                    AlertDialogHelper.showDialog(
                        title = networkState.signSDKException.getErrorMessage(),
                        message = getString(
                            IntResourceIds.ownerContactMessage,
                            "${viewModel.getOwnerName()} (${viewModel.ownerEmail})"
                        ),
                        onNegativeButtonClickListener = {
                            exitFlow()
                        },
                        fragmentManager = childFragmentManager,
                        isCancelable = false
                    )
                } else {
                    // Any other failure gets a cancelable error dialog with no positive action.
                    showSignException(networkState.signSDKException, true)
                }

            }
        }
    }


    /**
     * Calls to "api_get_stateless_auth" take a separate path: they show no progress dialog and end
     * the flow on failure or when there is no internet. On success, both branches report the same
     * values to the result listener.
     */
    private fun handleApiState(networkState: NetworkState) {
        when (networkState.status) {
            NetworkStatus.LOADING -> {
                if (networkState.apiName != "api_get_stateless_auth") {
                    dialogManager.showProgressDialog(childFragmentManager, networkState.message)
                }
            }

            NetworkStatus.SUCCESS -> {
                // For this API, the listener is called before the progress dialog is hidden and no
                // toast is shown.
                if (networkState.apiName == "api_get_stateless_auth") {
                        onResultListener?.invoke(
                            viewModel.getRequestId().orDefaultString(),
                            viewModel.getActionId().orDefaultString(),
                            viewModel.getSignId().orDefaultString(),
                            viewModel.getRecipientName().orDefaultString(),
                            viewModel.getRecipientEmail().orDefaultString(),
                            false,
                            viewModel.isHost.orDefaultBoolean()
                        )
                    dialogManager.hideProgressDialog(childFragmentManager)
                } else {
                    // Other APIs hide the progress dialog and show the server message before
                    // reporting the result.
                    dialogManager.hideProgressDialog(childFragmentManager)
                    requireContext().showToastMessage(networkState.message)
                    onResultListener?.invoke(
                        viewModel.getRequestId().orDefaultString(),
                        viewModel.getActionId().orDefaultString(),
                        viewModel.getSignId().orDefaultString(),
                        viewModel.getRecipientName().orDefaultString(),
                        viewModel.getRecipientEmail().orDefaultString(),
                        false,
                        viewModel.isHost.orDefaultBoolean()
                    )
                }

            }

            NetworkStatus.FAILED -> {
                if (networkState.apiName == "api_get_stateless_auth") {
                    dialogManager.hideProgressDialog(childFragmentManager)
                    // The dialog's positive button leaves the flow.
                    showSignException(networkState.signSDKException, true, { exitFlow() })
                } else {
                    dialogManager.hideProgressDialog(childFragmentManager)
                    // Code 2001 switches to the full error panel. Code 2002 keeps the boxes and
                    // shows the server message inline. Every other code gets an error dialog that
                    // exits.
                    if (networkState.signSDKException.errorCode == 2001) {
                        showError(DrawableRes.errorIcon, getString(IntResourceIds.verificationErrorMessage))
                    } else if (networkState.signSDKException.errorCode == 2002) {
                        binding?.apply {
                            incorrectPasswordErrorText.text = networkState.signSDKException.getErrorMessage()
                            incorrectPasswordErrorText.visibility = View.VISIBLE
                            // updateVerifyButton later checks isLoading() together with a code
                            // shorter than six digits to hide this inline message again.
                            setLoading(true)
                        }
                    } else {
                        showSignException(
                            networkState.signSDKException,
                            true,
                            { exitFlow() })
                    }
                }

            }

            NetworkStatus.NO_INTERNET -> {
                dialogManager.hideProgressDialog(childFragmentManager)
                requireContext().showDefaultToast()
                // The toast is shown for every API, but only the stateless-auth call also leaves
                // the flow.
                if (networkState.apiName == "api_get_stateless_auth") exitFlow()
            }

            NetworkStatus.NONE -> Unit
        }
    }

    /**
     * Called after every text change. The button is enabled only at exactly six characters:
     * "12345" leaves it disabled.
     */
    private fun updateVerifyButton() {
        binding?.apply {
            val code = enteredCode
            cancelButton.isEnabled = (code.length == 6)

            // Once the user edits the code below six digits after an inline error, the icon
            // changes and the message is hidden.
            if (isLoading() && code.length < 6) {
                iconImage.setImageResource(DrawableRes.incorrectIcon)
                incorrectPasswordErrorText.visibility = View.GONE
            }
        }
    }



    /**
     * Joins the boxes in order, and an empty box adds nothing. So boxes 4, 8, 2, empty, 1, 5 give
     * "48215", of length 5. A null binding gives "".
     */
    private val enteredCode: String
        get() = binding?.run {
            "${firstPasswordCode.text}${secondPasswordCode.text}${thirdPasswordCode.text}" +
                    "${fourthPasswordCode.text}${fifthPasswordCode.text}${sixthPasswordCode.text}"
        }.orEmpty()
    // endregion

// region Navigation

    private fun onResendClick() {
        // Clearing the verified flag lets sendCodeIfNeeded pass its guard. The countdown restarts
        // at the same time.
        viewModel.setVerified(false)
        startResendTimer()
        sendCodeIfNeeded()
    }

    private fun onVerifyClick() {
        showSystemBars()
        viewModel.verifyCode(enteredCode)
        // Hides the cursor of the last box while the check runs.
        binding?.sixthPasswordCode?.isCursorVisible = false
    }

    private fun exitFlow() {
        showSystemBars()
        // Removed before notifying the navigator, so any further back presses go to the
        // dispatcher's other handlers instead of returning here.
        backPressCallback.remove()
        navigator?.handleBackPressed(isVerificationEnabled = true)
    }
// endregion

    // region Helpers

    private fun sendCodeIfNeeded() {
        // Sends a request only for SMS, email or WhatsApp, and only while the code is not
        // verified. Offline and unknown types never send one.
        if (!viewModel.isVerified() && (
                    viewModel.getVerificationType() == VerificationType.SMS.type ||
                            viewModel.getVerificationType() == VerificationType.EMAIL.type ||
                            viewModel.getVerificationType() == VerificationType.WHATSAPP.type
                    )
        ) {
            viewModel.requestVerification()
        }
    }

    private fun showSignException(
        signSDKException: ZSSDKFailureException,
        isCancelable: Boolean,
        onPositiveButtonClickListener: (() -> Unit)? = null
    ) {
        // All error dialogs are shown on the child fragment manager, with the caller's cancelable
        // flag and optional positive action.
        dialogManager.showErrorDialog(
            requireContext(),
            signSDKException,
            onPositiveButtonClickListener = onPositiveButtonClickListener,
            fragmentManager = childFragmentManager,
            isCancelable = isCancelable
        )
    }
    // endregion
}

// The six code boxes, the resend button and the error/verification panels, under the binding's view names.
private val FormToolbarBinding.firstPasswordCode get() = emailInput
private val FormToolbarBinding.secondPasswordCode get() = noteInput
private val FormToolbarBinding.thirdPasswordCode get() = extraInput
private val FormToolbarBinding.fourthPasswordCode get() = phoneInput
private val FormToolbarBinding.fifthPasswordCode get() = nameInput
private val FormToolbarBinding.sixthPasswordCode get() = addressInput
/**
 * Besides showing the countdown, this button requests a new code through onResendClick.
 */
private val FormToolbarBinding.resendCodeButton get() = saveButton
private val FormToolbarBinding.toolbarDivider get() = divider
private val FormToolbarBinding.verificationContainer get() = containerThree
/**
 * Hidden by default in the flow shown here and made visible only by showError.
 */
private val FormToolbarBinding.errorView get() = containerTwo
/**
 * Shows the server message for code 2002. updateVerifyButton hides it again.
 */
private val FormToolbarBinding.incorrectPasswordErrorText get() = hintText
