/*
 * Shows one sign form's settings and lets the user edit them: status, validity date, verification
 * type, duplicate blocking, continue signing and usage limit, along with link copy, link redirect
 * and QR sharing. Data flows one way. The view model's selectedForm is bound into the views by
 * bindFormDetails. Each edit, whether from a switch, a picker, the usage-limit watcher or the
 * rename dialog, writes a copy of the form into viewModel.formState. Saving calls submitForm, and
 * submitState then drives the progress dialog, the toast and navigation. Child dialogs get this
 * fragment as their listener through an attach listener registered before super.onCreate. While
 * buttonEnabled is true, the back callback offers to submit first, and changePending links that
 * submit to leaving the screen once it succeeds.
 */
package formdetail

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SavedStateViewModelFactory
import com.google.android.material.textfield.TextInputEditText
import com.zoho.sign.sdk.extension.dpToPixels
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.orDefaultText
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.simulateClick
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.zoho.sign.zohosign.model.SignFormStatus
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.showKeyboard
import app.sheets.DropDownBottomSheet
import com.zoho.sign.zohosign.R
import app.ui.binding.FormLayoutBinding
import app.recipient.ValidityDatePickerSheet
import app.callback.FieldValueListener
import app.docs.host.PaneController
import app.docs.host.SignFormsListFragment
import app.sign.ui2.ZSBaseFragment
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.resources2.DrawableIds
import app.resources2.MenuIds
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import androidx.appcompat.content.res.AppCompatResources
import dialogs.TextInputDialogFragment
import redirection.RedirectionDialogFragment
import signform.viewmodel.SignFormViewModel
import java.util.Calendar

/**
 * Receives results from the date picker (onDateSelected), the rename dialog (onFieldValueChanged)
 * and the dropdown sheets (onItemSelected).
 */
class SignFormDetailFragment : ZSBaseFragment(), FragmentOnAttachListener,
    ValidityDatePickerSheet.DateSelectionListener, FieldValueListener,
    DropDownBottomSheet.OnItemSelectedListener {
    /**
     * Read from the "sign_form_name" argument and shown as the toolbar title until the form itself
     * is bound.
     */
    private lateinit var title: String
    private var fromSearch: Boolean = false
    /**
     * Set only when the parent fragment is a SignFormsListFragment; when it is set, goBack hands
     * back handling to it.
     */
    private var childStatusFragment: PaneController? = null
    /**
     * Filled from the menu in onPrepareMenu, each time the menu is prepared.
     */
    private var renameItem: MenuItem? = null
    private var editItem: MenuItem? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FormLayoutBinding
    /**
     * Built in onCreate with a SavedStateViewModelFactory, so formState outlives recreation and
     * restoreState can rebind from it.
     */
    private lateinit var viewModel: SignFormViewModel

    /**
     * Created enabled and registered in onResume with this fragment as lifecycle owner.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                // buttonEnabled also drives the save button, so a true value means there are edits
                // the user has not submitted.
                if(viewModel.buttonEnabled.value == true) {
                    AlertDialogHelper.showDialogWithCallback(
                        title = getString(IntResourceIds.resUpperI8),
                        message = getString(IntResourceIds.resUpperK8),
                        positiveBtnTxt = getString(ResIdsPrimary.resIdLowerZ),
                        negativeBtnTxt = getString(ResIdsPrimary.resIdLowerB0),
                        isCancelable = false,
                        fragmentManager = childFragmentManager
                    ) {
                        // Positive: changePending makes a later SUCCESS in onSubmitState call
                        // goBack, and a FAILED clears it so the user stays here. The callback
                        // stays enabled, so the next back press prompts again.
                        if (it.isPositiveClicked) {
                            viewModel.changePending = true
                            viewModel.submitForm()
                            this.isEnabled = true
                        } else {
                            // Negative discards the edits; goBack removes this callback before it
                            // navigates.
                            goBack()
                            this.isEnabled = false
                        }
                    }
                } else {
                    // Disabled before goBack so that the dispatcher's onBackPressed skips this
                    // callback and does not loop back into it.
                    this.isEnabled = false
                    goBack()
                }
            }
        }

    // Define the MenuProvider callback
    private val menuProvider = object : MenuProvider {

        // Captures references to the rename and edit items by id, scanning every item in the
        // inflated menu.
        override fun onPrepareMenu(menu: Menu) {

            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                when (item.itemId) {
                    ViewIds.menuRename -> renameItem = item
                    ViewIds.menuEdit -> editItem = item
                }
            }

        }

        // Rename opens the name dialog. Edit pushes the current formState name to the parent list
        // through sendRenamedForm. Returning false for any other id leaves it to other menu
        // handlers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

            return when (menuItem.itemId) {
                ViewIds.menuRename -> {
                    showRenameDialog()
                    true
                }

                ViewIds.menuEdit -> {
                    sendRenamedForm()
                    true
                }

                else -> false
            }
        }

        // setOptionalIconsVisible belongs to the restricted MenuBuilder API, hence the
        // suppression; it makes item icons show in the overflow menu.
        @SuppressLint("RestrictedApi")
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(MenuIds.formDetailMenu, menu)
            if (menu is androidx.appcompat.view.menu.MenuBuilder) {
                menu.setOptionalIconsVisible(true)
            }
        }


    }

    /**
     * The parent is captured and the attach listener is added before super.onCreate.
     * Fragment.onCreate restores child fragments, so a restored date picker or rename dialog is
     * attached after the listener exists and still gets wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        attachStatusFragment(parentFragment)
        registerFragmentListener()

        super.onCreate(savedInstanceState)
        // A second attach path, onAttachFragment; the status and authentication pickers need no
        // wiring there, as they report to their parent fragment.
        childFragmentManager.addFragmentOnAttachListener(this)
        // newInstance always sets this argument; the "" default covers a bundle that lacks the
        // key.
        title = requireArguments().getString("sign_form_name", "")
        fromSearch = requireArguments().getBoolean("is_from_search", false)
        // Scoped to this fragment, so each detail screen has its own SignFormViewModel.
        viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(activity?.application, this)
        )[SignFormViewModel::class.java]


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the FragmentManager adds the returned root to the
        // container itself.
        binding = FormLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Teardown at fragment level; onDestroyView does the same at view level, so whichever runs
     * first unhooks the menu and the back callback.
     */
    override fun onDestroy() {
        requireActivity().removeMenuProvider(menuProvider)
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onDestroyView() {
        requireActivity().removeMenuProvider(menuProvider)
        backPressedCallback.remove()
        super.onDestroyView()
    }

    /**
     * Removed and added again so that one resume cycle never registers it twice. The dispatcher
     * calls the most recently added enabled callback first.
     */
    override fun onResume() {
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onResume()
    }

    /**
     * The toolbar is set before any binding because bindFormDetails rebuilds the support action
     * bar's menu. Observers are installed before restoreState, so later changes to formState reach
     * the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupClickListeners()
        setupUsageLimitWatcher()
        observeNetworkState()

        // After recreation, formState holds the user's unsaved edits, which are rebound over the
        // loaded form.
        if (savedInstanceState != null) {
            restoreState()
        }


    }

    /**
     * The rename dialog result. value is cast to String, which throws if the dialog returns
     * anything else. The new name only updates the toolbar and formState; it is sent when the edit
     * menu item or a save runs.
     */
    override fun onFieldValueChanged(value: Any, fieldType: String, requestCode: Int) {

        binding.toolbar.title = value as String
        viewModel.formState.value =
            viewModel.formState.value?.copy(formName = value as String)

    }

    /**
     * Keeps formState.maxUsageLimit in step with the usage-limit field as the user types.
     */
    private fun setupUsageLimitWatcher() {

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Non-empty text is parsed with toInt, for example "25" sets maxUsageLimit to 25.
                // Empty text leaves the previous limit in formState, and validateResponseLimit
                // flags it at save time.
                if (s?.isNotEmpty().orDefaultBoolean()) {
                    viewModel.formState.value = viewModel.formState.value?.copy(
                        maxUsageLimit = s.toString().toInt()
                    )
                }
                // Any edit clears the error set by validateResponseLimit and brings the helper
                // text back, so validateForm passes on the next save.
                with(binding.emailLayout) {
                    if (isErrorEnabled) {
                        isErrorEnabled = false
                        isHelperTextEnabled = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Makes the fragment's toolbar the activity's support action bar, so the menu provider
     * inflates into it.
     */
    private fun setupToolbar() {
        binding.toolbar.title = ""
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // In tablet landscape there is no up affordance or navigation icon, so back is reached
        // only through the system back action.
        if (dialogHelper.isTabletLandscape()) {
            (requireActivity() as AppCompatActivity).supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowHomeEnabled(false)
            }
        } else {
            (requireActivity() as AppCompatActivity).supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
        binding.toolbar.apply {
            this.title = this@SignFormDetailFragment.title
            navigationIcon =
                if (dialogHelper.isTabletLandscape()) null else AppCompatResources.getDrawable(
                    requireContext(), DrawableRes.navigationBack
                )
            // Routed through the dispatcher so that toolbar back goes through backPressedCallback
            // exactly like system back.
            setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Replaces the options area with the exception's message in titleText.
     */
    private fun showError(exception: SignException) {
        binding.syncIndicator.isVisible = false
        binding.titleText.text = exception.message
        binding.contentLayout.isVisible = true
        binding.optionsLayout.isVisible = false
        binding.frameContainer.isVisible = false
    }

    /**
     * Loading shows only the indicator; any other state shows the scroll content and options
     * again.
     */
    private fun showProgress(showProgress: Boolean) {
        with(binding) {
            loadingIndicator.isVisible = showProgress
            scrollView.isVisible = !showProgress
            optionsLayout.isVisible = !showProgress
        }
    }

    /**
     * Null states are ignored. A FAILED state first clears progress through showProgress(false),
     * then shows the error.
     */
    private fun onFormLoadState(it: ZSNetworkState?) {
        it?.let {
            showProgress(it.status == NetworkStatus.LOADING)
            if (it.status == NetworkStatus.FAILED) {
                showError(it.zsFailureException)
            }
        }
    }

    /**
     * Translates submit progress into a modal progress dialog and its outcome.
     */
    private fun onSubmitState(it: ZSNetworkState?) {
        it?.let {
            when (it.status) {
                NetworkStatus.LOADING -> {
                    dialogHelper.showProgressDialog(
                        getString(ResIdsPrimary.resIdF),
                        childFragmentManager
                    )
                }

                // Reset to NONE because LiveData replays its last value to new observers; without
                // the reset, a recreated view would show the failure again.
                NetworkStatus.FAILED -> {
                    handleFailureResponse(
                        it.zsFailureException,
                        fragmentManager = childFragmentManager
                    )
                    // Cleared so that a later successful save, not started from the back prompt,
                    // does not navigate away.
                    if (viewModel.changePending) {
                        viewModel.changePending = false
                    }
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    viewModel.submitState.value = ZSNetworkState.NONE
                }

                NetworkStatus.SUCCESS -> {

                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    // The toast text is the message carried by the success state itself. The state
                    // is set back to NONE for the same replay reason as on failure.
                    if (viewModel.submitState.value != null) {
                        binding.emailInput.clearFocus()
                        requireContext().showToast(
                            viewModel.submitState.value?.message.orDefaultText()
                        )
                        viewModel.submitState.value = ZSNetworkState.NONE
                        // Set only by the back prompt's positive button, so a save from that
                        // prompt leaves the screen once it succeeds.
                        if (viewModel.changePending) {
                            goBack()
                            viewModel.changePending = false
                        }
                    }

                }

                else -> {
                    // NONE and any other status just make sure no progress dialog is left showing.
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                }
            }
        }
    }

    private fun onFormChanged(it: DomainSignForm) {
        bindFormDetails(it)
    }

    /**
     * first is the image Uri and second the form link. A null Uri shows a toast instead of arming
     * the share button.
     */
    private fun onQrCodeReady(it: Pair<Uri?, String?>) {
        val first = it.first
        if (first != null) {
            binding.syncIndicator.isVisible = false
            shareQrCode(first, it.second)
        } else {
            requireContext().showToast(getString(ResIdsPrimary.resIdL5))
        }
    }

    /**
     * Any change to buttonEnabled clears the validity error that onSaveClicked may have set.
     */
    private fun onSaveEnabledChanged(enable: Boolean) {
        binding.addressLayout.error = null
        binding.saveButton.isEnabled = enable
    }

    /**
     * Checks only the usage-limit error flag, so validateResponseLimit must run first for empty
     * input to be caught. On error the field is focused and the keyboard is opened.
     */
    private fun validateForm(): Boolean {
        if (binding.emailLayout.isErrorEnabled) {
            binding.emailInput.showKeyboard()
            return false
        }
        return true
    }


    /**
     * Only an empty usage-limit field is flagged; any non-empty text passes here.
     */
    private fun validateResponseLimit() {

        with(binding.emailLayout) {
            if (binding.emailInput.text.toString().isEmpty()) {
                error = getString(ResIdsPrimary.resIdW5)
                this.isErrorEnabled = true
            }

        }
    }

    /**
     * Returns true when the stored validity is at or after the current time. For example, validity
     * set to tomorrow gives true, and -1 gives false. A null validity goes through orDefaultLong.
     */
    private fun isValidityExpired(): Boolean {
        val today = Calendar.getInstance().timeInMillis
        return viewModel.formState.value?.validity.orDefaultLong() >= today
    }

    /**
     * Removing before adding keeps a single provider registered; adding it again makes the host
     * rebuild the menu through onCreateMenu.
     */
    private fun updateMenuProvider() {
        requireActivity().removeMenuProvider(menuProvider)
        requireActivity().addMenuProvider(menuProvider)

    }

    /**
     * Does nothing while formState is still null.
     */
    private fun restoreState() {
        viewModel.formState.value?.let {
            bindFormDetails(it)
        }
    }

    //----------------Binding data

    private fun bindFormDetails(signFormDetails: DomainSignForm) {
        // Each bind step sets listeners and values from the given form. Switch listeners are set
        // before their checked state, so a changed state writes itself into formState.
        updateMenuProvider()
        bindFormStatus(signFormDetails.formStatus)
        bindValidity(signFormDetails.validity)
        bindAuthentication(signFormDetails.verificationType)
        bindDuplicationSwitch(signFormDetails.blockDuplicateSubmission)
        bindAllowContinueSigning(signFormDetails.allowContinueSigning)
        bindResponseLimiter(signFormDetails.restrictUsageLimit, signFormDetails.maxUsageLimit)
        bindFormLink(signFormDetails.formLink)
        binding.toolbar.title = signFormDetails.formName
        binding.subtitleText.text = signFormDetails.formLink

    }

    /**
     * Setting isChecked calls the listener only when the state actually changes, which copies
     * blockDuplicateSubmission into formState and toggles the lock switch.
     */
    private fun bindDuplicationSwitch(block: Boolean) {
        with(binding.enableSwitch) {
            setOnCheckedChangeListener { switch, isChecked ->
                onResumeSigningChanged(switch, isChecked)
            }
            isChecked = block
            // The continue-signing switch is shown only while duplicate blocking is on.
            binding.lockSwitch.isVisible = block
        }
    }

    private fun bindAllowContinueSigning(allow: Boolean) {
        with(binding.lockSwitch) {
            setOnCheckedChangeListener { switch, isChecked ->
                onAllowContinueChanged(switch, isChecked)
            }
            isChecked = allow
        }
    }

    /**
     * The limit field is visible only while the limiter switch is on.
     */
    private fun bindResponseLimiter(limiter: Boolean, max: Int) {
        with(binding) {
            notifySwitch.setOnCheckedChangeListener { switch, isChecked ->
                onResponseLimiterChanged(switch, isChecked)
            }
            notifySwitch.isChecked = limiter
            emailLayout.isVisible = limiter
            // Zero or negative limits show "0"; for example, max = -3 displays "0". setText also
            // fires the usage-limit watcher, which writes the parsed value into formState.
            emailInput.setText(if (max > 0) "$max" else "0")
        }
    }

    /**
     * Any status other than ACTIVE, EXPIRED included, gets the inactive icon and the INACTIVE
     * label. The picker still receives the real status.
     */
    private fun bindFormStatus(status: SignFormStatus) {

        val statusDrawable = when (status) {
            SignFormStatus.ACTIVE -> {
                dialogHelper.getDrawable(DrawableIds.statusActive, requireContext())
            }

            else -> {
                dialogHelper.getDrawable(DrawableIds.statusInactive, requireContext())
            }
        }
        // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they are set
        // to 24dp square here.
        statusDrawable?.bounds = Rect(
            0, 0,
            dpToPixels(24).toInt(),
            dpToPixels(24).toInt()
        )
        binding.phoneInput.setCompoundDrawablesRelative(
            statusDrawable,
            null,
            null,
            null
        )
        // The padding is in pixels, since compoundDrawablePadding takes px.
        binding.phoneInput.compoundDrawablePadding =
            16
        binding.phoneInput.setText(
            getString(
                when (status) {
                    SignFormStatus.ACTIVE -> status.displayNameRes
                    else -> SignFormStatus.INACTIVE.displayNameRes
                }
            )
        )
        binding.phoneInput.includeFontPadding = false
        binding.phoneInput.setFieldClickListener {
            openStatusPicker(status)
        }
    }

    private fun bindAuthentication(authentication: SignFormAuthentication) {
        binding.nameInput.apply {
            setText(getString(authentication.displayNameRes))
            setFieldClickListener {
                openAuthenticationPicker(authentication)

            }
        }
    }

    /**
     * A validity of -1 shows a fixed string instead of a date; any other value is formatted as
     * "MMM dd, yyyy", for example "Mar 05, 2025".
     */
    private fun bindValidity(validity: Long) {
        with(binding.addressInput) {
            setText(
                if (validity == -1L) getString(IntResourceIds.resLowerG9) else validity.formatDate(
                    "MMM dd, yyyy"
                )
            )
            setFieldClickListener {
                openValidityPicker()
            }
        }
    }

    /**
     * A tap opens the redirection dialog for the link; a long press copies the link.
     */
    private fun bindFormLink(link: String) {

        binding.subtitleText.setOnClickListener {
            openLinkShare(link)
        }
        binding.subtitleText.setOnLongClickListener {
            onFormLinkLongClick(link, it)
        }

    }

    /**
     * A View holds one OnClickListener, so the one set last, which calls onClick, handles taps on
     * these fields.
     */
    private fun TextInputEditText.setFieldClickListener(onClick: () -> Unit) {
        setOnClickListener {
            simulateClick()
        }
        setOnClickListener {
            onClick.invoke()
        }
    }

    /**
     * The order of this two-entry list must match the list indexed in onItemSelected. indexOf
     * gives -1 when the current status is neither entry, for example EXPIRED.
     */
    private fun openStatusPicker(currentStatus: SignFormStatus) {

        val statuses = listOf(SignFormStatus.ACTIVE, SignFormStatus.INACTIVE)
        DropDownBottomSheet.show(
            childFragmentManager,
            "sign_form_status",
            getString(R.string.sign_form_status_title),
            statuses.map { getString(it.displayNameRes) }.toTypedArray(),
            statuses.indexOf(currentStatus)
        )


    }

    /**
     * The ordinal serves as the selected index because onItemSelected maps the result back through
     * values() in the same order.
     */
    private fun openAuthenticationPicker(currentValue: SignFormAuthentication) {

        DropDownBottomSheet.show(
            childFragmentManager,
            "sign_form_authentication",
            getString(R.string.sign_form_authentication_title),
            SignFormAuthentication.values().map { getString(it.displayNameRes) }.toTypedArray(),
            currentValue.ordinal
        )

    }

    private fun openLinkShare(link: String) {

        RedirectionDialogFragment.show(link, childFragmentManager)

    }


    /**
     * Only a validity at or after now is preselected; -1 or a past date opens the picker with no
     * selection.
     */
    private fun openValidityPicker() {
        val date =
            if (viewModel.formState.value?.validity.orDefaultLong() >= System.currentTimeMillis()) viewModel.formState.value?.validity else null
        ValidityDatePickerSheet.show(
            childFragmentManager,
            title = getString(ResIdsPrimary.resIdLowerC6),
            selectedDateValueInLong = date
        )

    }

    /**
     * When INACTIVE is picked for a loaded form that is not ACTIVE, formState keeps the loaded
     * status, for example EXPIRED stays EXPIRED, falling back to INACTIVE if none is loaded. The
     * views still show the picked status.
     */
    private fun onStatusChanged(newStatus: SignFormStatus) {
        bindFormStatus(newStatus)
        viewModel.formState.value =
            viewModel.formState.value?.copy(
                formStatus = if (newStatus == SignFormStatus.INACTIVE && viewModel.selectedForm.value?.formStatus != SignFormStatus.ACTIVE)
                    (viewModel.selectedForm.value?.formStatus ?: SignFormStatus.INACTIVE)
                else
                    newStatus
            )

    }

    private fun updateValidity(newValidity: Long) {
        bindValidity(newValidity)
        viewModel.formState.value =
            viewModel.formState.value?.copy(validity = newValidity)
    }

    /**
     * verifyEmail is true for every verification type except NONE.
     */
    private fun onAuthenticationChanged(newAuthentication: SignFormAuthentication) {
        bindAuthentication(newAuthentication)
        viewModel.formState.value =
            viewModel.formState.value?.copy(
                verificationType = newAuthentication,
                verifyEmail = newAuthentication != SignFormAuthentication.NONE
            )

    }

    /**
     * Name input is limited to 100 characters. The tag check stops repeated taps from stacking
     * dialogs, and onFragmentAttached wires the result back through onFieldValueChanged.
     */
    private fun showRenameDialog() {

        val editTextDialogFragment = dialogHelper.buildInputDialog(
            title = getString(ResIdsPrimary.resIdO5),
            hint = getString(ResIdsPrimary.resIdN5),
            text = viewModel.formState.value?.formName,
            isMultiline = false,
            cancelBtnText = getString(ResIdsPrimary.resIdM5),
            isInputFilterEnable = true,
            filterLength = 100,
        )
        if (childFragmentManager.findFragmentByTag("editTextAlertDialog") == null) {
            editTextDialogFragment.show(
                childFragmentManager,
                "editTextAlertDialog"
            )
        }
    }

    /**
     * Wires the date picker and the rename dialog to this fragment as their listener; any other
     * child fragment is left alone.
     */
    private fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is ValidityDatePickerSheet) {
            fragment.apply {
                setListener(this@SignFormDetailFragment)
            }
            return
        } else if (fragment is TextInputDialogFragment) {
            fragment.setListener(this)
        }
    }

    /**
     * Stores the given fragment only when it is the list host.
     */
    private fun attachStatusFragment(fragment: Fragment?) {
        if (fragment is SignFormsListFragment) {
            childStatusFragment = fragment
        }
    }

    private fun registerFragmentListener() {

        childFragmentManager.addFragmentOnAttachListener { fragmentManager, fragment ->
            onFragmentAttached(
                fragmentManager,
                fragment
            )
        }

    }

    /**
     * Does nothing when the parent is not the list host; a null name is sent through
     * orDefaultText.
     */
    private fun sendRenamedForm() {
        if (parentFragment is SignFormsListFragment) {
            (parentFragment as SignFormsListFragment).sendRename(
                renamedForm = viewModel.formState.value?.formName.orDefaultText()
            )
        }

    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach with the view and are added again
     * on the next onViewCreated. Null forms and null QR results are skipped.
     */
    private fun observeNetworkState() {

        with(viewModel) {
            fetchState.observe(viewLifecycleOwner) {
                onFormLoadState(it)
            }

            submitState.observe(viewLifecycleOwner) {
                onSubmitState(it)
            }

            selectedForm.observe(viewLifecycleOwner) {
                it?.let(::onFormChanged)
            }

            previewUri.observe(viewLifecycleOwner) {
                it?.let(::onQrCodeReady)
            }

            buttonEnabled.observe(viewLifecycleOwner) {
                onSaveEnabledChanged(it)
            }
        }

    }

    private fun setupClickListeners() {

        binding.saveButton.setOnClickListener {
            onSaveClicked(it)
        }

        // The card opens the signature picker with the current QR image Uri, or null before one is
        // ready.
        binding.cardView.setOnClickListener {
            openSignaturePicker(it)
        }
    }

    /**
     * Validity is checked only for a form loaded as EXPIRED. A validity that is not at or after
     * now stops the save with an error under the date field.
     */
    private fun onSaveClicked(it: View) {

        if (viewModel.selectedForm.value?.formStatus == SignFormStatus.EXPIRED) {
            if (!isValidityExpired()) {
                binding.addressLayout.error = getString(ResIdsPrimary.resIdLowerB6)
                return
            } else {
                binding.addressLayout.error = null
            }
        }
        // Must run before validateForm, which only reads the error flag this may set.
        validateResponseLimit()
        if (validateForm()) {
            viewModel.submitForm()
        }
    }

    private fun openSignaturePicker(it: View) {
        SignaturePicker.show(childFragmentManager, viewModel.previewUri.value?.first ?: null)
    }

    /**
     * Each switch handler writes a copy of formState; while formState is null it stays null.
     */
    private fun onResponseLimiterChanged(switch: CompoundButton?, isChecked: Boolean) {
        viewModel.formState.value = viewModel.formState.value?.copy(
            restrictUsageLimit = isChecked
        )
        binding.emailLayout.isVisible = isChecked
    }

    private fun onAllowContinueChanged(switch: CompoundButton?, isChecked: Boolean) {
        viewModel.formState.value = viewModel.formState.value?.copy(
            allowContinueSigning = isChecked
        )
    }

    /**
     * Also shows or hides the continue-signing switch, which only applies while duplicate blocking
     * is on.
     */
    private fun onResumeSigningChanged(switch: CompoundButton?, isChecked: Boolean) {
        viewModel.formState.value = viewModel.formState.value?.copy(
            blockDuplicateSubmission = isChecked
        )
        binding.lockSwitch.isVisible = isChecked
    }

    /**
     * Copies the form link to the clipboard. On API 33 and later the clip is marked sensitive so
     * the system hides its preview. The clipboard is cleared 30 seconds later on the main thread.
     * Returning true consumes the long press, so the tap handler does not also run.
     */
    private fun onFormLinkLongClick(link: String, view: View): Boolean {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", link)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            clip.description.extras = PersistableBundle().apply {
                putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
            }
        }
        clipboard.setPrimaryClip(clip)
        Handler(Looper.getMainLooper()).postDelayed({
            clipboard.clearPrimaryClip()
        }, 30000)
        requireContext().showToast(getString(ResIdsPrimary.resIdP5))
        return true
    }

    /**
     * Builds an ACTION_SEND intent carrying the QR image and the link. The chooser is launched
     * only when the cancel button is tapped, and each new QR result replaces that button's
     * listener.
     */
    private fun shareQrCode(uri: Uri, link: String?) {
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, link)
            type = "image/png" // Ensure the MIME type is set correctly
        }
        binding.cancelButton.setOnClickListener {
            val chooserIntent = Intent.createChooser(shareIntent, null)
            startActivity(chooserIntent)
        }


    }

    override fun onTagSelected(tag: String?, requestCode: Int) {
    }

    /**
     * The picked timestamp becomes the new validity both in the views and in formState.
     */
    override fun onDateSelected(requestCode: String?, timestamp: Long, dateFormat: String?) {
        updateValidity(timestamp)
    }

    /**
     * This removes the back callback and tells the list host, if there is one, to handle the back
     * press; otherwise the back press is passed on to the activity's dispatcher.
     */
    fun goBack() {
        // Removed first so that the dispatcher's onBackPressed in the fallback does not come back
        // into this callback.
        backPressedCallback.remove()
        childStatusFragment?.handleBackPress(true)
            ?: requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {

    }

    /**
     * Results of the status and authentication pickers, told apart by their request codes.
     */
    override fun onItemSelected(requestCode: String, selectedOrdinal: Int) {
        // selectedOrdinal indexes the same lists the pickers were built from; an index outside
        // them throws. Unknown request codes are ignored.
        when (requestCode) {
            "sign_form_status" -> onStatusChanged(listOf(SignFormStatus.ACTIVE, SignFormStatus.INACTIVE)[selectedOrdinal])
            "sign_form_authentication" -> onAuthenticationChanged(SignFormAuthentication.values()[selectedOrdinal])
        }
    }

    companion object {
        /**
         * The argument keys must match those read in onCreate; the form itself is not passed here,
         * only its id and name.
         */
        fun newInstance(
            signForm: DomainSignForm,
            isFromSearch: Boolean
        ): SignFormDetailFragment {
            return SignFormDetailFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_from_search", isFromSearch)
                    putString("sign_form_id", signForm.signFormId)
                    putString("sign_form_name", signForm.formName)
                }
            }
        }
    }
}
