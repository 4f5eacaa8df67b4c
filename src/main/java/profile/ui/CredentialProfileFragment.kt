/*
 * Shows and edits the user's profile in a scrolling form: name, email, time zone, a date-format
 * preview and three credential images, all fed by ProfileViewModel LiveData observed in
 * observeNetworkState. Tapping a credential row opens ChooseTypeSheet; its choice launches the
 * credential-creation contract, and the returned bitmap is posted back to the matching LiveData,
 * whose observer fills the thumbnail and hides its badge. Saving calls saveProfile, and
 * networkStateLiveData drives the progress dialog, errors and toasts before being reset to NONE. A
 * back callback, registered again on every resume, asks for confirmation while saving is enabled
 * and then hands back to the parent pane.
 */
package profile.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.messageOrDefault
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.util.hideKeyboard
import com.zoho.sign.zohosign.util.ErrorMapper
import app.sign.ui2.ZSBaseFragment
import chooser.ChooseTypeSheet
import androidx.appcompat.content.res.AppCompatResources
import app.credential.ui.CredentialCreationContract
import app.ui.binding.ScrollFormBinding
import app.credential.SignatureType as CredentialFor
import app.credential.SignatureInputMode as CredentialFrom
import app.docs.host.PaneController
import app.docs.host.SettingsFragment
import app.credentials.CredentialPreviewDialog
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.resources2.ResIdsPrimary
import profile.ProfileViewModel

class CredentialProfileFragment : ZSBaseFragment() {
    private lateinit var binding: ScrollFormBinding
    private val viewModel by viewModels<ProfileViewModel>()
    private var parentSheet: PaneController? = null
    /**
     * Taken once when the fragment is constructed and used only as the sample timestamp that the
     * date-format field renders, so the preview does not change while the screen is open.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires.
     */
    private val credentialLauncher = registerForActivityResult(CredentialCreationContract()){credentialResult->
        ZSApplication.getInstance().repository.setAppPauseTime(0)
        // A missing bitmap or an unsuccessful result is ignored, so the current thumbnail stays as
        // it was.
        credentialResult.resultBitmap?.let { resultBitmap ->
            if (credentialResult.isSuccess){
                // A successful result must carry its type; a null credentialFor throws here. IMAGE
                // results are accepted but change nothing.
                when(credentialResult.credentialFor!!){
                    CredentialFor.SIGNATURE -> publishSignature(resultBitmap)
                    CredentialFor.INITIAL -> publishInitial(resultBitmap)
                    CredentialFor.STAMP -> publishStamp(resultBitmap)
                    CredentialFor.IMAGE -> {}
                }
            }
        }
    }

    /**
     * Removes the back callback first so the parent's back handling is not sent back into this
     * fragment. When the parent is not a SettingsFragment, parentSheet is null and only the
     * removal happens.
     */
    override fun onRefreshRequested() {
        super.onRefreshRequested()
        backCallback.remove()
        parentSheet?.handleBackPress(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // parentFragment is already set when onCreate runs, so the parent pane can be captured
        // before the superclass setup.
        attachParentListener()
        super.onCreate(savedInstanceState)
        // The callbacks are injected each time a DateFormatDialog or ChooseTypeSheet attaches to
        // childFragmentManager, so the child only reaches this fragment through the function
        // reference it is handed.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when(fragment){
                is DateFormatDialog->{
                    fragment.setOnDateFormatSelected(::onNewDateFormatSelected)
                }

                is ChooseTypeSheet->{
                    fragment.setOnChosen(::onCredentialUpdateChooserClick)
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ScrollFormBinding.inflate(inflater, container, false).apply {
            // Ties data-binding updates to the view's lifecycle rather than the fragment's, so the
            // viewModel expressions stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CredentialProfileFragment.viewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Removed before the view is torn down so a back press in between cannot reach a fragment
        // without a view.
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        // Removing before adding keeps the callback registered at most once. Adding it on every
        // resume puts it at the top of the dispatcher, ahead of callbacks added while this
        // fragment was paused.
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        super.onResume()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeNetworkState()
        setupToolBar()
        binding.includedBinding2.detailsLayout.setOnClickListener {
            ChooseTypeSheet.showSignature(childFragmentManager)
        }
        binding.includedBinding1.detailsLayout.setOnClickListener {
            ChooseTypeSheet.showInitial(childFragmentManager)
        }
        binding.includedBinding3.detailsLayout.setOnClickListener {
            ChooseTypeSheet.showFor(childFragmentManager)
        }
        binding.button.setOnClickListener {
            // Saving is only attempted while connected; otherwise the default toast is shown and
            // nothing is sent.
            if (isNetworkConnected()) {
                hideKeyboard()
                viewModel.saveProfile()
            } else {
                showDefaultToast(requireContext())
            }
        }
        bindLongClicks()
    }

    @SuppressLint("SetTextI18n")
    private fun observeNetworkState(){
        with(viewModel){
            logoLiveData.observe(viewLifecycleOwner){
                // A null bitmap reveals the badge only when the thumbnail is still empty, so an
                // image already shown is kept. bindLongClicks reads this badge's visibility to
                // decide whether there is an image to preview; the two blocks below follow the
                // same rule.
                if (it!=null){
                    binding.includedBinding2.thumbnailImage.setImageBitmap(it)
                    binding.includedBinding2.badgeImage.visibility = View.GONE
                }else{
                    if (binding.includedBinding2.thumbnailImage.drawable == null){
                        binding.includedBinding2.badgeImage.visibility = View.VISIBLE
                    }
                }
            }
            stampLiveData.observe(viewLifecycleOwner){
                if (it !=null){
                    binding.includedBinding1.thumbnailImage.setImageBitmap(it)
                    binding.includedBinding1.badgeImage.visibility = View.GONE
                }else{
                    if (binding.includedBinding1.thumbnailImage.drawable == null){
                        binding.includedBinding1.badgeImage.visibility = View.VISIBLE
                    }
                }
            }
            signatureLiveData.observe(viewLifecycleOwner){
                if (it !=null){
                    binding.includedBinding3.thumbnailImage.setImageBitmap(it)
                    binding.includedBinding3.badgeImage.visibility = View.GONE
                }else{
                    if (binding.includedBinding3.thumbnailImage.drawable == null){
                        binding.includedBinding3.badgeImage.visibility = View.VISIBLE
                    }
                }
            }
            userLiveData.observe(viewLifecycleOwner){
                it?.let {
                    binding.inputField5.setText(it.firstName + " " + it.lastName)
                    binding.inputField3.setText(it.userEmail)
                    binding.inputField6.setText(it.userProfile.timeZone)
                }
            }
            // A null format throws. Each new format rebinds the field's click so the dialog opens
            // with the current selection, and renders startTime in that pattern as the preview.
            dateFormatLiveData.observe(viewLifecycleOwner){
                bindDateFormatClick(it!!)
                binding.inputField2.setText(formatDate(startTime,it))
            }

            enabledLiveData.observe(viewLifecycleOwner){
                binding.button.isEnabled = it
            }

            // FAILED and SUCCESS write NONE back after handling, so an observer that attaches
            // later does not repeat the error or toast. NONE, and any other status, only dismisses
            // the progress dialog.
            this.networkStateLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    when (it.status) {
                        NetworkStatus.LOADING -> {
                            dialogHelper.showProgressDialog(
                                getString(ResIdsPrimary.loadingMessage),
                                childFragmentManager
                            )
                        }

                        NetworkStatus.FAILED -> {
                            handleFailureResponse(
                                ErrorMapper.map(it.signSDKException),
                                fragmentManager = childFragmentManager
                            )
                            dialogHelper.dismissProgressDialog(
                                childFragmentManager
                            )
                            this.networkStateLiveData.value = NetworkState.NONE
                        }

                        NetworkStatus.SUCCESS -> {
                            dialogHelper.dismissProgressDialog(
                                childFragmentManager
                            )

                            showToast(
                                requireContext(),
                                this.networkStateLiveData.value?.message.messageOrDefault()
                            )
                            this.networkStateLiveData.value = NetworkState.NONE
                        }

                        else -> {
                            dialogHelper.dismissProgressDialog(
                                childFragmentManager
                            )
                        }
                    }

                }
            }

        }
    }

    /**
     * Called by ChooseTypeSheet with its chosen input mode and type. The user's first name goes
     * into the launch data, or an empty string when the user has not loaded yet.
     */
    private fun onCredentialUpdateChooserClick(credentialFrom : CredentialFrom, credentialFor : CredentialFor){
        submitCredential(
            CredentialCreationContract.CredentialCreationMeta(
                credentialFor,
                credentialFrom,
                viewModel.userLiveData.value?.firstName.orEmpty()
            )
        )
    }
    private fun bindDateFormatClick(selectedFormat : String){
        binding.inputField2.setOnClickListener {
            DateFormatDialog.show(selectedFormat,childFragmentManager)
        }
    }

    private fun hideKeyboard() {
        // Only acts when some view in this layout holds focus; clearing the focus before hiding
        // the keyboard leaves no field still focused.
        val focusedView = binding.root.findFocus()
        if (focusedView != null) {
            focusedView.clearFocus()
            focusedView.hideKeyboard()
        }
    }

    // Asks for confirmation before leaving while there are unsaved changes.
    private val backCallback = object : OnBackPressedCallback(true) {
        // With unsaved changes, signalled by enabledLiveData being true, a dialog asks before
        // leaving; only the positive answer leaves, and the negative keeps the user on the form. A
        // false or null value leaves at once. Disabling the callback first lets later dispatches
        // pass on to other handlers.
        override fun handleOnBackPressed() {
            val isSaveEnabled = viewModel.enabledLiveData.value
            if (isSaveEnabled == true) {
                AlertDialogHelper.showDialogWithCallback(
                    getString(IntResourceIds.unsavedChangesTitle),
                    getString(IntResourceIds.unsavedChangesMessage),
                    getString(ResIdsPrimary.positiveLabel),
                    getString(ResIdsPrimary.negativeLabel),
                    false,
                    fragmentManager = childFragmentManager
                ) {
                    if (it.isPositiveClicked) {
                        isEnabled = false
                        onRefreshRequested()
                    }
                }
            } else {
                isEnabled = false
                onRefreshRequested()
            }
        }
    }

    /**
     * Only a SettingsFragment parent is kept; any other parent leaves parentSheet null, so
     * onRefreshRequested then just removes the back callback.
     */
    private fun attachParentListener(){
        val parent = parentFragment
        if (parent is SettingsFragment) {
            parentSheet = parent
        }
    }

    private fun publishSignature(signatureBitmap : Bitmap){
        // postValue queues the update for the main thread, and several posts before it runs leave
        // only the last bitmap; the logo observer then fills the includedBinding2 row, the one
        // that opens showSignature.
        viewModel.logoLiveData.postValue(signatureBitmap)
    }

    private fun publishInitial(initialBitmap : Bitmap){
        // Fills the includedBinding1 row, the one that opens showInitial.
        viewModel.stampLiveData.postValue(initialBitmap)
    }

    private fun publishStamp(stampBitmap : Bitmap){
        // Fills the includedBinding3 row, the one that opens showFor.
        viewModel.signatureLiveData.postValue(stampBitmap)
    }

    private fun onNewDateFormatSelected(newDateFormat : String){
        // Setting the value triggers the date-format observer, which refreshes the preview text
        // and the dialog's preselected format.
        viewModel.dateFormatLiveData.value = newDateFormat
    }
    private fun submitCredential(credentialCreationMeta : CredentialCreationContract.CredentialCreationMeta) {
        credentialLauncher.launch(credentialCreationMeta)
    }

    private fun setupToolBar() {
        // In tablet landscape the toolbar shows no navigation icon; otherwise its click goes
        // through the activity's back dispatcher, so the unsaved-changes check in backCallback
        // still applies.
        binding.toolbar.apply {
            navigationIcon=
                if (dialogHelper.isTabletLandscape()) null
                else AppCompatResources.getDrawable(requireContext(), DrawableRes.navigationIcon)
            setNavigationOnClickListener {
                dispatchBackPress()
            }
        }
    }

    private fun dispatchBackPress(){
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun bindLongClicks(){
        // A long press is always consumed, so it never also fires the row's click, and a preview
        // opens only when the badge is hidden, meaning the row already shows an image. Each row
        // passes its own key to the preview dialog.
        binding.includedBinding2.detailsLayout.setOnLongClickListener {
            if (binding.includedBinding2.badgeImage.visibility != View.VISIBLE){
                showCredentialDialog("signature_credential")
            }
            return@setOnLongClickListener true
        }
        binding.includedBinding1.detailsLayout.setOnLongClickListener {
            if ( binding.includedBinding1.badgeImage.visibility != View.VISIBLE){
                showCredentialDialog("initial_credential")
            }
            return@setOnLongClickListener true
        }

        binding.includedBinding3.detailsLayout.setOnLongClickListener {
            if (binding.includedBinding3.badgeImage.visibility != View.VISIBLE){
                showCredentialDialog("stamp_credential")
            }
            return@setOnLongClickListener true
        }
    }

    private fun showCredentialDialog(credentialKey: String){
        CredentialPreviewDialog.show(childFragmentManager,credentialKey)
    }

    companion object {
        /**
         * Takes no arguments; the form loads everything it shows from ProfileViewModel.
         */
        fun create(): CredentialProfileFragment {
            return CredentialProfileFragment()
        }
    }
}
