/*
 * Opens a sign-form link in a guest signing flow, optionally behind the app lock. The link is
 * stored in the view model. A short "/zsfl" link is first resolved to a full URL, and then the
 * form details are fetched and checked. The signer then fills in a details form, a document is
 * created, and either a six-box verification code screen or a stateless auth call follows before
 * the SDK editor is launched. Every network step reports through view model LiveData: networkState
 * drives the main chain by apiName, while sendCodeState and verifyCodeState serve the code screen.
 * The code screen's observers are only registered once that screen is shown.
 */
package com.zoho.sign.zohosign.signdeeplinking.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.sign.sdk.creator.model.CountryCode
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.extension.*
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.applock.activity.AppLockEntryActivity
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainSignFormDetailsFromUrl
import com.zoho.sign.zohosign.network.domainmodel.DomainSignFormUrl
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import common.AsteriskTransformationMethod
import app.recipient.CountryCodeDialog as CountryPickerFragment
import app.ui.binding.FormBinding2 as ActivitySignFormDeepLinkingBinding
import sdk.R as SdkR
import app.guest.SignFormViewModel
import app.res.StyleIds

/**
 * The view model outlives configuration changes, so the stored link and request data survive
 * recreation. The views are rebuilt on each onCreate.
 */
class ZSSignFormDeepLinkingActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySignFormDeepLinkingBinding
    /**
     * Created in setupLoadingAnimation, which runs from onCreate through setupScreen, so onDestroy
     * can always cancel it.
     */
    private lateinit var loadingAnimation: ValueAnimator
    /**
     * Gates the alpha updates and tells hideLoading whether the animator still needs cancelling.
     */
    private var isAnimating = false

    private val viewModel: SignFormViewModel by lazy {
        ViewModelProvider(this)[SignFormViewModel::class.java]
    }
    /**
     * Read here and again through ZSApplication.getInstance() in checkRecipientAndSign. Both are
     * used for the current user, preferences and the repository.
     */
    private var zsApplication = ZSApplication.getInstance()
    /**
     * Despite the name, this is the AppUtils instance. It serves the tablet check, the progress
     * dialog and the error alerts.
     */
    private var dialogHelper = AppUtils.getInstance()

    /**
     * Each constant is matched against ZSNetworkState.apiName in handleSignFormState to tell which
     * request a state belongs to.
     */
    companion object {
        private const val API_CREATE_DOCUMENT_FROM_SIGN_FORM_URL = "api_create_document_from_sign_form_url"
        private const val API_GET_STATELESS_AUTH = "api_get_stateless_auth"
        private const val API_SIGN_FORM_DETAILS_FROM_URL = "api_sign_form_details_from_url"
        private const val API_SIGN_FORM_URL = "api_sign_form_url"
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The user saved in preferences is made current again before leaving. When
            // getUser returns null, the current user is left as it is.
            var user = zsApplication.accountsHelper
                .getUser(zsApplication.repository.getCurrentZuid())
            if (user != null) {
                zsApplication.setCurrentUser(user)
            }
            finish()

        }

    }

    /**
     * Whatever result the editor returns, the pause time is reset to 0. checkAppLock treats 0 as
     * "no pause recorded", so the next link opened here goes straight to its URL without the lock
     * screen. The activity then closes.
     */
    private val editorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        zsApplication.preferences.appPauseTime = 0L
        finish()

    }

    /**
     * A cancelled unlock closes the activity, and a successful one continues with the stored link.
     * Any other result code is ignored, which leaves the loading screen up.
     */
    private val appLockLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_CANCELED) {
            finish()
        } else if (it.resultCode == RESULT_OK) {
            handleUrlIfPresent()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, so the application already points at this activity
        // while it is being created.
        zsApplication.setCurrentActivity(this@ZSSignFormDeepLinkingActivity)
        // Tablets follow the user's rotation. Phones are locked to portrait.
        if (dialogHelper.isTablet()){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Added before super.onCreate because that call re-attaches restored fragments. A
        // CountryPickerFragment restored after rotation therefore still gets its selection
        // listener.
        setupFragmentListener()
        super.onCreate(savedInstanceState)
        binding = ActivitySignFormDeepLinkingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        applyEdgeToEdgeInsets(binding.root, window)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // The saved state is passed on so that a recreated activity keeps the link already held by
        // the view model.
        initializeFromIntent(savedInstanceState, intent)

    }

    /**
     * Runs from onCreate and from onNewIntent. The latter passes null, so a new intent's data
     * always replaces the stored link. The link is then handled directly, or only after
     * checkAppLock decides whether to show the lock screen.
     */
    private fun initializeFromIntent(savedInstanceState: Bundle?, intent: Intent) {
        setupScreen()
        if (savedInstanceState == null) {
            viewModel.deepLink = intent.data
        }
        if (zsApplication.preferences.isAppLockEnabled) {
            checkAppLock()
        } else {
            handleUrlIfPresent()
        }
    }

    /**
     * Can run more than once on the same binding through onNewIntent. The animator is restarted
     * and the state observer re-registered each time.
     */
    private fun setupScreen() {
        setupLoadingAnimation()
        NetworkProvider.clearAllNetwork()
        observeMainState()
        setupToolbarAndButtons()
        setupInputValidation()
    }

    /**
     * Example of the pulse over one 2000 ms cycle: fraction 0 gives 0.4, 0.25 gives 0.4 + 0.6 ×
     * 0.5 = 0.7, 0.5 gives 1.0, and 0.75 gives 0.7 again. The image fades in for the first second
     * and out for the second.
     */
    private fun setupLoadingAnimation() {
        binding.loadUserImage.setColorFilter(
            resolveThemeColor(this, StyleIds.loaderTint),
            PorterDuff.Mode.SRC_ATOP
        )
        // A previous animator from an earlier intent is stopped so two never drive the same image.
        if (::loadingAnimation.isInitialized) loadingAnimation.cancel()
        loadingAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                if (isAnimating) {
                    val value = it.animatedFraction
                    // Pulses the alpha between 0.4 and 1.0
                    val alpha = 0.4f + 0.6f * if (value < 0.5f) value * 2 else (1 - value) * 2
                    binding.loadUserImage.alpha = alpha
                }
            }
            // Set before start() so the first frame already changes the alpha. hideLoading clears
            // it.
            isAnimating = true
            start()
        }
    }

    private fun setupToolbarAndButtons() {
        with(binding) {
            // Goes through the dispatcher so the same back callback restores the saved user before
            // closing.
            toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            countryCode.setOnClickListener {
                // The chosen country arrives through the listener attached in
                // setupFragmentListener, not through a return value here.
                CountryPickerFragment.show(supportFragmentManager)
            }
            continueButton.setOnClickListener {
                hideKeyboardInActivity(this@ZSSignFormDeepLinkingActivity)
                submitUserDetails()
            }
        }
    }

    /**
     * submitUserDetails sets errors on these layouts. Each watcher is given the layout so that
     * typing into the field can clear its error.
     */
    private fun setupInputValidation() {
        with(binding) {
            attachErrorClearWatcher(emailET, emailTxtLayout)
            attachErrorClearWatcher(nameET, nameTxtLayout)
            attachErrorClearWatcher(inPersonNameET, inPersonNameTxtLayout)
            attachErrorClearWatcher(phoneNumberEditTV, phoneNumberTxtLayout)
            attachErrorClearWatcher(countryCode, countryCodeTxtLayout)
        }
    }

    private fun observeMainState() {
        // Old observers are removed first because setupScreen runs again on each new intent.
        // Without this, every state would be handled twice.
        viewModel.networkState.removeObservers(this)
        viewModel.networkState
            .observe(this) {
                handleSignFormState(it)
            }
    }

    /**
     * Drives the main chain. A resolved URL leads to a details fetch, then validation and the
     * details form. Submitting the form creates a document, which leads to showVerification and,
     * when no code is needed, to stateless auth and the editor.
     */
    private fun handleSignFormState(
        state: ZSNetworkState
    ) {
        when (state.status) {

            NetworkStatus.NONE -> {}

            NetworkStatus.LOADING -> {
                when (state.apiName) {
                    // Only document creation shows a progress dialog. The earlier loads rely on
                    // the pulsing loading view.
                    API_CREATE_DOCUMENT_FROM_SIGN_FORM_URL -> {
                        val msg = getString(R.string.creating_document)
                        dialogHelper.showProgressDialog(msg, supportFragmentManager)
                    }
                }

            }

            NetworkStatus.SUCCESS -> {
                when (state.apiName) {
                    API_SIGN_FORM_URL -> {
                        val response = state.data as DomainSignFormUrl?
                        val url = response?.signFormUrl.orEmpty()
                        // The resolved URL replaces the short link before the details are fetched,
                        // so the details request works from the full URL.
                        viewModel.deepLink = Uri.parse(url)
                        viewModel.fetchSignFormDetails()
                    }

                    API_SIGN_FORM_DETAILS_FROM_URL -> {
                        val response  = state.data as? DomainSignFormDetailsFromUrl
                        // A non-matching or null payload is stored as null, and validateSignForm
                        // then decides from that.
                        viewModel.formDetails = response
                        validateSignForm()
                    }
                    API_GET_STATELESS_AUTH -> {
                        // When no verification is needed, the progress dialog opened for document
                        // creation stays up through this call and is closed here.
                        dialogHelper.dismissProgressDialog(supportFragmentManager)
                        startSigningFlow()
                    }
                    API_CREATE_DOCUMENT_FROM_SIGN_FORM_URL -> {
                        showVerification()
                    }
                }
            }

            NetworkStatus.FAILED -> {
                dialogHelper.dismissProgressDialog(supportFragmentManager)
                hideLoading()
                // A stateless auth failure always closes the activity once its dialog is
                // confirmed. For any other request, only error code 10000 gets no positive action
                // and keeps the activity open.
                if (state.apiName == API_GET_STATELESS_AUTH){
                    showErrorDialog(state.zsFailureException) {
                        finish()
                    }
                } else {
                    val onPositiveButtonClickListener: (() -> Unit)? =
                        if (state.zsFailureException.errorCode != 10000) ({ finish() }) else null
                    handleFailure(state.zsFailureException, onPositiveButtonClickListener)
                }

            }

            // Only a toast is shown, and the loading view is not hidden.
            NetworkStatus.NO_INTERNET ->{
                dialogHelper.dismissProgressDialog(supportFragmentManager)
                showNetworkError()

            }

        }
    }

    /**
     * Registered only from initializeSignForm, when the verification screen is actually shown.
     */
    private fun observeViewModel() {
        viewModel.sendCodeState
            .observe(this) {
                handleAuthState(it)
            }


        viewModel.verifyCodeState
            .observe(this) {
                handleDocumentState(it)
            }

    }

    /**
     * Handles the result of sending a code. A failure shows a dialog but keeps the screen, so the
     * user can still resend.
     */
    private fun handleAuthState(state: ZSNetworkState) {
        when (state.status) {
            NetworkStatus.NONE,
            NetworkStatus.LOADING -> {}

            NetworkStatus.SUCCESS -> {
                showToast(this@ZSSignFormDeepLinkingActivity, state.message)

            }
            NetworkStatus.FAILED -> {

                showErrorDialog(state.zsFailureException)

            }
            NetworkStatus.NO_INTERNET -> showNetworkError()
        }
    }

    /**
     * Handles verification of the entered code. Success dismisses the progress dialog and
     * continues to the editor.
     */
    private fun handleDocumentState(state: ZSNetworkState) {
        when (state.status) {

            NetworkStatus.NONE -> {}

            NetworkStatus.LOADING -> {
                dialogHelper.showProgressDialog(
                    state.message,
                    supportFragmentManager
                )
            }

            NetworkStatus.SUCCESS -> {
                dialogHelper.dismissProgressDialog(supportFragmentManager)
                showToast(this@ZSSignFormDeepLinkingActivity, state.message)

                startSigningFlow()

            }

            NetworkStatus.FAILED -> {
                dialogHelper.dismissProgressDialog(supportFragmentManager)
                when(state.zsFailureException.errorCode){
                    // Code 2001 swaps the page for the generic error view.
                    2001 -> {
                        showErrorState()
                        return
                    }

                    // Code 2002 shows the message inline. Setting isExpanded lets
                    // updateVerifyButtonState clear the message once the code is edited below six
                    // characters.
                    2002 -> {
                        binding.incorrectPasswordErrorText.text = state.zsFailureException.getErrorMessage()
                        binding.isExpanded = true
                    }
                    else -> {
                        // Any other error closes the activity after the dialog is confirmed.
                        showErrorDialog(state.zsFailureException){
                            finish()
                        }
                    }
                }



            }

            NetworkStatus.NO_INTERNET -> {
                dialogHelper.dismissProgressDialog(supportFragmentManager)
                showNetworkError()
            }
        }
    }

    private fun startSigningFlow() {
        viewModel
        // An in-person form is opened as non-guest, and only after the recipient check. Any other
        // form goes to the editor as a guest.
        if (isInPersonSign()) {
            checkRecipientAndSign()
        } else {
            launchSignEditor()
        }
    }

    private fun isInPersonSign(): Boolean {
        // Only the first action's type is checked. A form with no actions is not treated as
        // in-person.
        return viewModel.formDetails?.actions?.firstOrNull()?.actionType == ActionType.INPERSONSIGN.type
    }

    private fun handleUrlIfPresent() {
        // Without a link nothing is requested, and the loading view stays visible.
        if (viewModel.deepLink != null) {
            processSignFormUrl()
        }
    }

    /**
     * Routed by plain substring checks on the link text. A link with "/zsfl" but no "/signform"
     * takes the first branch. Any link with "/signform", even one that also has "/zsfl", takes the
     * second. A link with neither is ignored.
     */
    private fun processSignFormUrl() {
        NetworkProvider.clearAllNetwork()
        if (viewModel.deepLink.toString().contains("/zsfl")
            && !viewModel.deepLink.toString().contains("/signform")) {
            viewModel.handleSignFormUrl()
            return
        }
        if (viewModel.deepLink.toString().contains("/signform")) {
            viewModel.handleSignFormLink()
        }
    }

    private fun validateSignForm() {
        // In-person forms stop here when no account is signed in, before any availability
        // check runs.
        if (isInPersonSign()
            && zsApplication.accountsHelper.getUsers().isNullOrEmpty()) {
            showErrorState(errorMessageString = getString(R.string.no_account_for_in_person_sign))
            return
        }
        // buildFieldsJson runs before the allowed check. Its second value marks success, and its
        // first is shown as the error text when that value is false.
        val verificationResponse = viewModel.buildFieldsJson()
        // The checks run in a fixed order, and the first failure wins. A disallowed form shows its
        // own message even when the fields are also invalid.
        if (!viewModel.formDetails?.isAllowed.orDefaultBoolean()) {
            showErrorState(errorMessageString = getString(R.string.sign_form_not_allowed))

        } else if (!verificationResponse.second) {
            showErrorState(errorMessageString = verificationResponse.first)
        } else {
            bindSignFormDetails()

        }
    }

    private fun checkRecipientAndSign() {
        // The signed-in user has to be the recipient of the sign form.
        val currentUserZUID = ZSApplication.getInstance().preferences.currentZUID
        val recipientZUID = viewModel.requestData?.recipientZUID.orEmpty()
        if (currentUserZUID == recipientZUID) {
            launchSignEditor(false)
        } else {
            showErrorState(errorMessageString = getString(R.string.recipient_account_mismatch))
        }

    }

    private fun initializeSignForm() {
        // The observers are registered before updateVerificationHint, which can already send a
        // code request for SMS and email.
        observeViewModel()
        updateVerificationHint()
        setupInputListeners()
        startResendTimer()
        setupPasswordNavigation()
    }


    private fun showVerification() {
        // Only the first action's verifyRecipient flag decides whether the code screen is shown.
        val verifyRecipient = viewModel.requestData?.actions?.firstOrNull()?.verifyRecipient.orDefaultBoolean()
        if (verifyRecipient) {
            dialogHelper.dismissProgressDialog(supportFragmentManager)
            // Child 1 of the flipper is the code entry screen.
            binding.viewFlipper.displayedChild = 1

            initializeSignForm()
        } else {
            // No code is needed here. The progress dialog stays open until the stateless auth
            // result arrives.
            viewModel.loadStatelessAuth()
        }

    }

    private fun getPasswordInput(): String {
        // The code's length is the sum of the six boxes' lengths. An empty box adds nothing, so a
        // gap shortens the code instead of leaving a space.
        return "${binding.firstPasswordCode.text}${binding.secondPasswordCode.text}${binding.thirdPasswordCode.text}${binding.fourthPasswordCode.text}${binding.fifthPasswordCode.text}${binding.sixthPasswordCode.text}"
    }

    /**
     * Example: "12345" has length 5, so the button is disabled and any shown incorrect-code error
     * is reset to the plain icon. At length 6 the button is enabled and the error is left as it
     * is.
     */
    internal fun updateVerifyButtonState() {
        val password = getPasswordInput()
        binding.verifyButton.isEnabled = password.length == 6
        if (binding.isExpanded && password.length < 6) {
            binding.passwordStatusImage.setImageResource(SdkR.drawable.ic_password_code)
            binding.incorrectPasswordErrorText.visibility = View.GONE
        }
    }

    /**
     * Needs at least six characters, or indexing throws. Each box gets one character, and the
     * cursor is placed after the sixth box's single character.
     */
    internal fun fillPasswordCode(password: CharSequence) {
        with(binding) {
            firstPasswordCode.setText(password[0].toString())
            secondPasswordCode.setText(password[1].toString())
            thirdPasswordCode.setText(password[2].toString())
            fourthPasswordCode.setText(password[3].toString())
            fifthPasswordCode.setText(password[4].toString())
            sixthPasswordCode.setText(password[5].toString())
            sixthPasswordCode.setSelection(1)
        }
    }

    private fun startResendTimer() {
        // A new timer is built on each call and given the binding and this activity.
        ResendCodeTimer(binding, this).start()
    }

    private fun setupInputListeners() {
        with(binding) {
            resendCodeButton.setOnClickListener {
                // The flag is cleared first, or requestVerificationCodeIfNeeded would skip
                // sending.
                viewModel.isCodeSent = false
                startResendTimer()
                requestVerificationCodeIfNeeded()

            }
            verifyButton.setOnClickListener {
                hideKeyboardInActivity(this@ZSSignFormDeepLinkingActivity)
                viewModel.submitVerificationCode(getPasswordInput())
                // The sixth box's cursor is hidden while verification runs.
                sixthPasswordCode.isCursorVisible = false

            }
            setupPasswordField(firstPasswordCode)
            setupPasswordField(secondPasswordCode)
            setupPasswordField(thirdPasswordCode)
            setupPasswordField(fourthPasswordCode)
            setupPasswordField(fifthPasswordCode)
            setupPasswordField(sixthPasswordCode)
        }
    }

    private fun requestVerificationCodeIfNeeded() {
        val requestResponse = viewModel.requestData
        // A code is sent only when request data exists and no code was already sent. The first
        // action's verification type must also be SMS or email, so offline codes are never
        // requested.
        if (requestResponse != null && !viewModel.isCodeSent) {
            val verificationType = requestResponse.actions[0].verificationType
            if (verificationType == VerificationType.SMS.type || verificationType == VerificationType.EMAIL.type) {
                viewModel.sendVerificationCode()
            }

        }
    }

    /**
     * Each box shows asterisks. Tapping any box moves focus to the first box when it is empty.
     * Otherwise, when the sixth box is filled, the tap moves focus to the end of the sixth box. In
     * every other case a tap does nothing special.
     */
    private fun setupPasswordField(editText: TextInputEditText) {
        editText.transformationMethod = AsteriskTransformationMethod()
        val binding = binding
        editText.setOnClickListener {
            with(binding) {
                if (firstPasswordCode.text.isNullOrEmpty()) {
                    firstPasswordCode.requestFocus()
                    firstPasswordCode.isCursorVisible = true
                    firstPasswordCode.isFocusableInTouchMode = true
                    firstPasswordCode.requestFocus()
                    showKeyboard(firstPasswordCode)
                } else if (!sixthPasswordCode.text.isNullOrEmpty()) {
                    sixthPasswordCode.isCursorVisible = true
                    sixthPasswordCode.isFocusableInTouchMode = true
                    sixthPasswordCode.setSelection(sixthPasswordCode.text.toString().length)
                    sixthPasswordCode.requestFocus()
                    sixthPasswordCode.isFocusableInTouchMode = false
                    showKeyboard(sixthPasswordCode)
                }
            }
        }
    }

    private fun setupPasswordNavigation() {
        with(binding) {
            // Each box's watcher is given the box that follows it. The sixth box has none.
            addPasswordWatcher(firstPasswordCode, secondPasswordCode)
            addPasswordWatcher(secondPasswordCode, thirdPasswordCode)
            addPasswordWatcher(thirdPasswordCode, fourthPasswordCode)
            addPasswordWatcher(fourthPasswordCode, fifthPasswordCode)
            addPasswordWatcher(fifthPasswordCode, sixthPasswordCode)
            addPasswordWatcher(sixthPasswordCode)
            // Backspace steps back one box. The first box has no previous box, and
            // handleBackspaceKey also excludes it by id.
            setupBackspaceNavigation(firstPasswordCode)
            setupBackspaceNavigation(secondPasswordCode, firstPasswordCode)
            setupBackspaceNavigation(thirdPasswordCode, secondPasswordCode)
            setupBackspaceNavigation(fourthPasswordCode, thirdPasswordCode)
            setupBackspaceNavigation(fifthPasswordCode, fourthPasswordCode)
            setupBackspaceNavigation(sixthPasswordCode, fifthPasswordCode)
            setupDoneAction(sixthPasswordCode)
            // Filters are only set for numeric codes, so other codes accept any characters.
            if (viewModel.isNumericCode) setupPasswordFilters()
        }
    }

    /**
     * The first box gets a digit filter and the other five a code filter built with their own
     * field. Each assignment replaces the field's existing filters.
     */
    private fun setupPasswordFilters() {
        with(binding) {
            setDigitFilter(firstPasswordCode)
            setCodeFilter(secondPasswordCode)
            setCodeFilter(thirdPasswordCode)
            setCodeFilter(fourthPasswordCode)
            setCodeFilter(fifthPasswordCode)
            setCodeFilter(sixthPasswordCode)
        }
    }

    private fun setDigitFilter(editText: EditText) {
        editText.filters = arrayOf<InputFilter>(DigitInputFilter())
    }

    private fun setCodeFilter(editText: EditText) {
        editText.filters = arrayOf<InputFilter>(CodeInputFilter(editText))
    }

    private fun addPasswordWatcher(
        currentView: TextInputEditText,
        nextView: TextInputEditText? = null,
    ) {
        currentView.addTextChangedListener(
            PasswordTextWatcher(
                currentView,
                nextView,
                this
            )
        )
    }

    private fun setupBackspaceNavigation(
        currentView: TextInputEditText,
        previousView: TextInputEditText? = null
    ) {
        currentView.setOnKeyListener { _, keyCode, event ->
            handleBackspaceKey(currentView, previousView, keyCode, event)
        }
    }

    /**
     * Acts only on DEL key-down in an empty box other than the first. Example: the boxes hold "1",
     * "2", and an empty third box with focus. Pressing DEL clears the second box and moves the
     * cursor there, and the third box loses its cursor. Returns true to consume the key. In a
     * non-empty box it returns false, so the field deletes its own character.
     */
    private fun handleBackspaceKey(
        currentView: TextInputEditText,
        previousView: TextInputEditText?,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN &&
            keyCode == KeyEvent.KEYCODE_DEL &&
            currentView.id != SdkR.id.firstPasswordCode &&
            currentView.text.isNullOrEmpty()
        ) {
            previousView?.apply {
                setText(null)
                isCursorVisible = true
                isFocusableInTouchMode = true
                requestFocus()
                currentView.isCursorVisible = false
                currentView.isFocusableInTouchMode = false
            }
            return true
        }
        return false
    }

    private fun setupDoneAction(currentView: TextInputEditText) {
        // Submission needs the GO action, or Enter on key-down. The sixth box must also be
        // non-blank. Unlike the verify button, the total code length is not checked.
        currentView.setOnEditorActionListener { _, actionId, event ->
            val isDone =
                actionId == EditorInfo.IME_ACTION_GO || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)
            if (isDone && currentView.text.toString().isNotBlank()) {
                hideKeyboardInActivity(this)
                viewModel.submitVerificationCode(getPasswordInput())
                binding.sixthPasswordCode.isCursorVisible = false
                true
            } else false
        }
    }

    private fun setupFragmentListener() {
        // Each attached picker, new or restored, gets its listener here, so a selection always
        // reaches setCountryCode.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is CountryPickerFragment) {
                fragment.setOnCountrySelectedListener { countryCode ->
                    setCountryCode(countryCode)
                }
            }
        }
    }

    private fun setCountryCode(countryCode: CountryCode) {
        // Only the dial code is kept, and any typed value is replaced.
        binding.countryCode.setText(countryCode.dialCode)
    }

    private fun updateVerificationHint() {
        // Skipped when there is no request data. Only the first action's verification type is
        // read.
        val requestResponse = viewModel.requestData ?: return
        when (requestResponse.actions[0].verificationType) {
            VerificationType.SMS.type -> {
                binding.resendCodeButton.visibility = View.VISIBLE
                val phoneNumber =
                    "${requestResponse.actions[0].recipientCountryCode} ${requestResponse.actions[0].recipientPhoneNumber}"
                val mainString = getString(SdkR.string.verification_code_sent_to_phone, phoneNumber)
                // The phone number, joined from country code and number, is bolded inside the
                // message. This branch then sends a code if one has not been sent.
                binding.verificationDescription.text = phoneNumber.boldSubstring(mainString)
                requestVerificationCodeIfNeeded()
            }

            VerificationType.EMAIL.type -> {
                binding.resendCodeButton.visibility = View.VISIBLE
                val mainString = getString(SdkR.string.verification_code_sent_to_email, viewModel.getSignerEmail())
                binding.verificationDescription.text = viewModel.getSignerEmail().boldSubstring(mainString)
                requestVerificationCodeIfNeeded()
            }

            VerificationType.OFFLINE.type -> {
                // Offline codes come from the owner, so resend is hidden and no code is sent.
                binding.resendCodeButton.visibility = View.GONE
                val mainString = getString(SdkR.string.offline_verification_code_hint, viewModel.getOwnerName())
                binding.verificationDescription.text = viewModel.getOwnerName().boldSubstring(mainString)
            }
        }
    }

    /**
     * Does nothing without request data. Host actions pass the in-person signer's name and email,
     * and other actions pass the recipient's. The editor's result is handled by editorLauncher,
     * which always closes this activity.
     */
    private fun launchSignEditor(isGuest: Boolean = true) {
        val request = viewModel.requestData ?: return
        val editIntent = Intent(this, ZSSDKEditorActivity::class.java)

        editIntent.apply {
            // Both request id extras carry the same requestId, and the access code is the
            // request's signId.
            putExtra("request_id", request.requestId)
            putExtra("my_request_id", request.requestId)
            putExtra("action_id", request.actions.firstOrNull()?.actionId)
            putExtra("access_code", request.signId)
            putExtra("has_to_sign", true)
            putExtra("is_host", request.actions.firstOrNull()?.isHost)
            putExtra("is_guest", isGuest)
            putExtra("recipient_name",
            if (request.actions.firstOrNull()?.isHost.orDefaultBoolean())
                request.actions.firstOrNull()?.inPersonName
            else request.actions.firstOrNull()?.recipientName
            )
            putExtra("recipient_email",
                if (request.actions.firstOrNull()?.isHost.orDefaultBoolean())
                    request.actions.firstOrNull()?.inPersonEmail
                else request.actions.firstOrNull()?.recipientEmail
            )
            putExtra("is_from_sign_form_url", true)
        }
        editorLauncher.launch(editIntent)
    }

    private fun bindSignFormDetails() {
        // Without form details the loading view stays. When details are present, the loading view
        // is swapped for the filled-in details form.
        val signFormDetails = viewModel.formDetails ?: return
        with(binding) {
            if (isInPersonSign()) {
                // In-person forms ask for the host's name and email and show the extra in-person
                // signer name field.
                nameTxtLayout.hint = getString(SdkR.string.in_person_host_name_hint)
                emailTxtLayout.hint = getString(SdkR.string.in_person_host_email_hint)
                continueButton.text = getString(R.string.continue_in_person)
            }
            toolbar.title = signFormDetails.formName
            emailET.setText(viewModel.recipientEmail)
            emailET.setText(viewModel.recipientEmail)
            nameET.setText(viewModel.recipientName)
            // The phone fields show only when the verifyEmail flag is set and the verification
            // type is SMS. submitUserDetails checks them only then.
            phoneNumberContainer.isVisible = signFormDetails.verifyEmail.orDefaultBoolean()
                    && signFormDetails.verificationType == SignFormAuthentication.SMS
            roleText.text = signFormDetails.actions.firstOrNull()?.role
            // "+1" is passed as the second argument of getDefaultDialCode.
            countryCode.setText(getDefaultDialCode(this@ZSSignFormDeepLinkingActivity, "+1"))
            inPersonNameTxtLayout.isVisible = isInPersonSign()
            signerDetailsContainer.isVisible = true
            errorView.isVisible = false
        }
        hideLoading()
    }

    /**
     * The first failing check sets its error and stops. The order is name, empty email, invalid
     * email, in-person name, then country code and phone, but those last two only while the phone
     * fields are visible. Example: name "Ann" and an empty email show only the email error.
     */
    private fun submitUserDetails() {
        val binding = binding
        val email = binding.emailET.text.toString().trim()
        val name = binding.nameET.text.toString().trim()
        val inPersonName = binding.inPersonNameET.text.toString().trim()
        val phoneNumber = binding.phoneNumberEditTV.text.toString().trim()
        val countryCode = binding.countryCode.text.toString().trim()

        when {
            name.isEmpty() -> {
                binding.nameTxtLayout.error = getString(SdkR.string.enter_name)
                return
            }

            email.isEmpty() -> {
                binding.emailTxtLayout.error = getString(SdkR.string.enter_valid_email)

                return
            }

            email.isNotEmpty() && !email.isValidEmail() -> {
                binding.emailTxtLayout.error = getString(SdkR.string.enter_valid_email)

                return
            }

            isInPersonSign() && inPersonName.isEmpty() -> {
                binding.inPersonNameTxtLayout.error = getString(SdkR.string.enter_in_person_signer_name)

                return
            }

            binding.phoneNumberContainer.isVisible && countryCode.isEmpty() -> {
                binding.countryCodeTxtLayout.error = getString(SdkR.string.enter_country_code)

                return
            }

            binding.phoneNumberContainer.isVisible && phoneNumber.isEmpty() -> {
                binding.phoneNumberTxtLayout.error = getString(SdkR.string.enter_phone_number)

                return
            }
        }
        viewModel.recipientEmail = email
        viewModel.recipientName = name
        // Phone and country are copied even when their fields are hidden.
        viewModel.signerMobile = phoneNumber
        viewModel.signerCountry = countryCode
        if (isInPersonSign()) {
            viewModel.inPersonName = inPersonName
        }
        // Progress and the outcome of creating the document come back as the
        // API_CREATE_DOCUMENT_FROM_SIGN_FORM_URL states.
        viewModel.createDocument()
    }

    private fun attachErrorClearWatcher(editText: TextInputEditText, layout: TextInputLayout) {
        editText.addTextChangedListener(ErrorClearWatcher(layout))
    }

    private fun hideLoading() {
        // The animator is cancelled only while running, so repeated calls are harmless.
        if (isAnimating) {
            loadingAnimation.cancel()
            isAnimating = false
        }
        with(binding) {
            loadUserImage.visibility = View.GONE
            loadView.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Cancelled here so the infinite animator stops updating views once the activity is
        // destroyed.
        loadingAnimation.cancel()
        isAnimating = false
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The loading views are shown again because hideLoading may have hidden them for the
        // previous link.
        binding.loadUserImage.visibility = View.VISIBLE
        binding.loadView.visibility = View.VISIBLE

        initializeFromIntent(null, intent)
    }

    private fun checkAppLock() {
        // Example: a pause recorded at 100000 with a keep-alive period of 300000 shows the lock
        // only once the clock passes 400000. A stored 0 means no pause was recorded, so the link
        // is handled directly.
        val currentTime = SystemClock.elapsedRealtime()
        val previousTime = zsApplication.preferences.appPauseTime
        val passcodeTimeout = zsApplication.repository.getKeepAlivePeriod()

        if (
            (currentTime - previousTime) > passcodeTimeout
            && previousTime != 0L
        ) {
            val appLockIntent =
                Intent(this@ZSSignFormDeepLinkingActivity, AppLockEntryActivity::class.java)
            appLockLauncher.launch(appLockIntent)
        } else {
            handleUrlIfPresent()
        }
    }

    /**
     * A toast may be shown in addition to a dialog for the same failure. Codes 3001 and 12007 get
     * a message dialog from handleInPersonError. Any other code gets an alert whose positive
     * button runs the given listener.
     */
    fun handleFailure(failureResponse: SignException?, onPositiveButtonClickListener: (() -> Unit)?) {
        if (failureResponse?.showAsToast.orDefaultBoolean()) {
            showToast(this, failureResponse?.message.orEmpty())
        }
        if(!handleInPersonError(failureResponse, failureResponse?.errorCode, failureResponse?.message)) {
            AlertDialogHelper.showAlertDialog(
                messageString = failureResponse?.message.orEmpty(),
                positiveButtonClickListener = onPositiveButtonClickListener,
                fragmentManager = supportFragmentManager
            )
        } else {
            dialogHelper.dismissAllDialogs(supportFragmentManager)

        }

    }

    private fun showErrorDialog(signSDKException: SignException?, onPositiveButtonClickListener: (() -> Unit)? = null) {
        dialogHelper.showErrorAlert(
            this,
            signException = signSDKException,
            positiveButtonClickListener = onPositiveButtonClickListener,
            fragmentManager = supportFragmentManager
        )
    }


    /**
     * Defaults to the generic image and message. The toolbar title is cleared and the details form
     * hidden, so only the error view remains.
     */
    private fun showErrorState(
        errorImageResource: Int = SdkR.drawable.ic_error_state,
        errorMessageString: String = getString(SdkR.string.something_went_wrong)
    ) {
        with(binding) {
            toolbar.title = ""
            signerDetailsContainer.isVisible = false
            errorView.isVisible = true
            errorImage.setImageResource(errorImageResource)
            errorMessage.text = errorMessageString
        }
        hideLoading()
    }
    /**
     * Only a toast is shown. Callers decide on their own whether the loading view or dialogs stay.
     */
    fun showNetworkError() {
        showToast(this, getString(R.string.no_internet_connection))
    }
    private fun handleInPersonError(
        signSDKException: SignException?,
        errorCode: Int?,
        errorMessage: String?
    ): Boolean {

        // True only for a non-null exception with code 3001 or 12007. In that case a message
        // dialog is shown and handleFailure skips its usual alert.
        return if (signSDKException != null &&
                (errorCode == 3001 ||
                        errorCode == 12007)
            ) {
            val message = errorMessage.orEmpty()
            AlertDialogHelper.showMessageDialog(
                message = message,
                fragmentManager = supportFragmentManager
            )
            true
        } else {
            false
        }
    }
}
