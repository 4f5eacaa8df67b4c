/*
 * Runs the profile screen where a user views and edits company, job title, date format, signature,
 * initial and stamp images, plus an optional document quota. onCreate binds a ProfileViewModel,
 * and LiveData observers push its state into the views, so most handlers only write to the view
 * model. The save button flips isEditable, and leaving edit mode calls updateProfile. Signature
 * and initial images come from the drawing pad, the text image screen or camera plus crop, and are
 * read back through sdkHelper.editedBitmap, keyed by viewModel.category. Stamps come from the
 * stamp picker as a file that is decoded off the main thread. App bar scrolling fades the toolbar
 * title and the header in and out.
 */
package com.zoho.sign.sdk.profile.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.zoho.sign.sdk.crop.SignSDKCropActivity
import com.zoho.sign.sdk.network.Status
import com.zoho.sign.sdk.profile.domainmodel.DomainUserProfile
import base.BaseSignActivity
import databinding.ProfileBinding
import java.io.File
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.DateFormatSelectListener
import res.DimensionIds
import res.ErrorMessages
import res.SdkIconRes
import res.SdkIdRes
import sheets.DateFormatSheetFragment
import sheets.ProfileSignItemListener
import sheets.SignSheetFragment
import utils.SignSDKUtils
import viewmodel.ProfileViewModel

class SignSDKProfileActivity :
    BaseSignActivity(),
    AppBarLayout.OnOffsetChangedListener,
    DateFormatSelectListener,
    ProfileSignItemListener {

    /**
     * Assigned in onCreate before initializeScreen, so no method may touch it before then.
     */
    private lateinit var binding: ProfileBinding
    /**
     * Survives configuration changes through ViewModelProvider, so category, file and the image
     * height outlive a recreated activity.
     */
    private lateinit var viewModel: ProfileViewModel

    /**
     * Every launcher is a property initializer because registerForActivityResult must be called
     * before the activity reaches STARTED. Registering later throws.
     */
    private val stampLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onStampPickerResult(it) }

    private val drawingPadLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onDrawingPadResult(it) }

    private val selectTextImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onStampResult(it) }

    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onCameraResult(it) }

    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onCropResult(it) }

    /**
     * Called by DateFormatSheetFragment through the listener attached in setupFragmentListener.
     * The sheet position is mapped back to a format string from resources.
     */
    override fun onDateFormatSelected(selectedPosition: Int) {
        viewModel.dateFormat.p(SignSDKUtils.getDateFormat(resources, selectedPosition))
    }

    /**
     * The percent runs from 0 when fully expanded to 1 when fully collapsed, for example offset
     * -150 with a range of 300 gives 0.5. A range of 0 with offset 0 gives NaN, which fails every
     * threshold comparison, so both updaters take their "below threshold" branch.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val scrollRange = appBarLayout?.totalScrollRange ?: 0
        val scrollPercent = abs(verticalOffset).toFloat() / scrollRange

        updateToolbarTitle(scrollPercent)
        updateScrollCollapsing(scrollPercent)
    }

    /**
     * Called from SignSheetFragment after onSignatureClick or onInitialClick has already set
     * viewModel.category, which each launched screen receives.
     */
    override fun onProfileSignItemClicked(view: View) {
        when (view.id) {
            SdkIdRes.sdk_profile_draw -> openDrawingPad()
            SdkIdRes.sdk_profile_type -> openSelectTextImage()
            SdkIdRes.sdk_profile_camera -> checkCameraPermission()
        }
    }

    /**
     * The exit animation is applied after super.finish so it replaces the default transition.
     */
    override fun finish() {
        super.finish()
        sdkHelper.applyExitAnimation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate because super restores saved fragments and attaches
        // them. Sheets restored after recreation get their listener only if this callback is
        // already in place.
        setupFragmentListener()
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeScreen(savedInstanceState)
    }

    /**
     * The order matters: the view model must exist before restoreIds writes id and quota, and the
     * quota must be set before setupHeaderFields reads it.
     */
    private fun initializeScreen(savedInstanceState: Bundle?) {
        bindViewModel()
        restoreIds(savedInstanceState)
        setupHeaderFields()
        // A fresh launch opens read-only, while a recreated activity reopens in edit mode.
        viewModel.updateEditable(savedInstanceState != null)
        setupObservers(savedInstanceState)
        loadProfileImage()
    }

    private fun setupHeaderFields() {
        // A quota of -1, the default when no extra was passed, hides the quota row entirely.
        binding.sdkDocumentQuotaContainer.setVisibility(if (viewModel.documentQuota == -1) View.GONE else View.VISIBLE)
        binding.sdkDocumentQuota.setText(
            String.format(
                getString(ErrorMessages.document_quota_text),
                viewModel.documentQuota
            )
        )
        setupToolbar()
        setupSaveButton()
        setupSignButtons()
    }

    /**
     * observeProfile needs savedInstanceState so it seeds the editable fields only on a fresh
     * launch.
     */
    private fun setupObservers(savedInstanceState: Bundle?) {
        observeNetworkState()
        observeSignatureSection()
        observeInitialSection()
        observeStampSection()
        observeProfile(savedInstanceState)
        observeEditable()
    }

    private fun observeNetworkState() {
        viewModel.networkState.observe(this) { state ->
            when (state.status) {
                Status.LOADING -> {
                    // A LOADING state with an empty message shows no dialog.
                    if (state.message.isNotEmpty()) {
                        sdkHelper.showLoadingDialog(supportFragmentManager, state.message)
                    }
                }

                Status.SUCCESS -> {
                    sdkHelper.hideLoadingDialog()

                    if (state.message.isNotEmpty()) {
                        SignSDKUtils.showToast(this, state.message)
                    }

                    // apiName picks the follow-up: a completed profile update sets the in-app
                    // review flag.
                    if (state.apiName == "profileUpdate") {
                        appPreferences.setShowInAppReview(true)
                    } else if (state.apiName == "profile_details") {
                        binding.sdkProfileFab.t()
                    }
                }

                Status.FAILED -> {
                    sdkHelper.hideLoadingDialog()

                    // After a failed update the screen goes back into edit mode, so the values can
                    // be changed and saved again.
                    if (state.apiName == "profileUpdate") {
                        if (state.message.isNotEmpty()) {
                            SignSDKUtils.showToast(this, state.message)
                        }
                        viewModel.updateEditable(true)
                    } else if (state.apiName == "profile_details") {
                        binding.sdkProfileFab.t()
                    }
                }

                else -> Unit
            }
        }
    }

    private fun observeSignatureSection() {
        viewModel.signatureBitmap.observe(this) { bitmap ->
            binding.sdkProfileSignatureContainer.sdkLabelImage.setImageBitmap(bitmap)
            // scaleImageView shrinks viewModel.imageHeight in place, and all three sections share
            // that field. It is reset to the section's default before each scale, or a shrink from
            // one image would carry over to the next.
            viewModel.imageHeight = viewModel.defaultSignHeight
            scaleImageView(bitmap, binding.sdkProfileSignatureContainer.sdkLabelImage)
        }

        viewModel.signatureImageVisible.observe(this) { binding.sdkProfileSignatureContainer.sdkLabelImage.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.signatureHintVisible.observe(this) { binding.sdkProfileSignatureContainer.sdkLabelHint.visibility = if (it) View.VISIBLE else View.GONE }
    }

    private fun observeInitialSection() {
        viewModel.initialBitmap.observe(this) { bitmap ->
            binding.sdkProfileInitialContainer.sdkLabelImage.setImageBitmap(bitmap)
            viewModel.imageHeight = viewModel.defaultSignHeight
            scaleImageView(bitmap, binding.sdkProfileInitialContainer.sdkLabelImage)
        }

        viewModel.initialImageVisible.observe(this) { binding.sdkProfileInitialContainer.sdkLabelImage.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.initialHintVisible.observe(this) { binding.sdkProfileInitialContainer.sdkLabelHint.visibility = if (it) View.VISIBLE else View.GONE }
    }

    private fun observeStampSection() {
        viewModel.stampBitmap.observe(this) { bitmap ->
            binding.sdkProfileStampContainer.sdkLabelImage.setImageBitmap(bitmap)
            // Stamps start from their own default height, not the signature height.
            viewModel.imageHeight = viewModel.defaultStampHeight
            scaleImageView(bitmap, binding.sdkProfileStampContainer.sdkLabelImage)
        }

        viewModel.stampImageVisible.observe(this) { binding.sdkProfileStampContainer.sdkLabelImage.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.stampHintVisible.observe(this) { binding.sdkProfileStampContainer.sdkLabelHint.visibility = if (it) View.VISIBLE else View.GONE }
    }

    /**
     * The user's profile is bound for display on every emission. The editable LiveData fields are
     * filled from it only when there is no saved state, so values typed before a recreation are
     * kept in the view model.
     */
    private fun observeProfile(savedInstanceState: Bundle?) {
        viewModel.user.observe(this) { user ->
            if (user != null) {
                val profile: DomainUserProfile = user.userProfile

                viewModel.onUserLoaded()
                binding.profile = profile
                binding.o()

                if (savedInstanceState == null) {
                    viewModel.company.p(profile.company)
                    viewModel.jobTitle.p(profile.jobTitle)
                    viewModel.dateFormat.p(profile.dateFormat)
                }
            }
        }
    }

    private fun observeEditable() {
        viewModel.isEditable.observe(this) { setEditable(it) }
    }

    /**
     * Runs on every isEditable change. The quota field is never focusable, and the inner text
     * views stay enabled while their outer layouts follow the edit state.
     */
    private fun setEditable(editable: Boolean) {
        binding.sdkDocumentQuota.apply {
            setFocusable(false)
            setFocusableInTouchMode(false)
            setCursorVisible(false)
        }
        binding.sdkCompanyText.apply {
            setFocusable(editable)
            setFocusableInTouchMode(editable)
            setCursorVisible(editable)
        }
        binding.sdkJobTitleText.apply {
            setFocusable(editable)
            setFocusableInTouchMode(editable)
            setCursorVisible(editable)
        }

        // The listener captures the current editable value, so it is replaced each time the edit
        // state changes.
        binding.sdkDateFormatText.setOnClickListener { onEditIconClicked(editable, it) }
        binding.sdkDocumentQuotaContainer.setEnabled(editable)
        binding.sdkDocumentQuota.setEnabled(true)
        binding.sdkCompanyLayout.setEnabled(editable)
        binding.sdkCompanyText.setEnabled(true)
        binding.sdkJobTitleLayout.setEnabled(editable)
        binding.sdkJobTitleText.setEnabled(true)
        binding.sdkDateFormatLayout.setEnabled(editable)
        binding.sdkDateFormatText.setEnabled(true)
        binding.sdkProfileInfoLayout.setEnabled(editable)

        binding.sdkProfileSignatureContainer.sdkLabelContainer.setEnabled(editable)
        binding.sdkProfileInitialContainer.sdkLabelContainer.setEnabled(editable)
        binding.sdkProfileStampContainer.sdkLabelContainer.setEnabled(editable)

        val profileSaveTextView = binding.sdkProfileFab
        if (editable) {
            // The drop-down arrow on the date format and the done icon on the button mark edit
            // mode. Read-only mode removes the arrow and shows the edit icon.
            binding.sdkDateFormatText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this, SdkIconRes.sdk_ic_arrow_drop_down),
                null
            )
            profileSaveTextView.setImageResource(SdkIconRes.sdk_ic_done)
        } else {
            binding.sdkDateFormatText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            profileSaveTextView.setImageResource(SdkIconRes.sdk_ic_edit)
        }
    }

    /**
     * Clicks in read-only mode are ignored, so the date format sheet opens only while editing.
     */
    private fun onEditIconClicked(editable: Boolean, view: View) {
        if (!editable) {
            return
        }
        showDateFormatSheet()
    }

    private fun restoreIds(savedInstanceState: Bundle?) {
        // Only on a fresh launch are id and quota read from the launching intent, with defaults 0
        // and -1. On recreation, onRestoreInstanceState runs after onCreate and replaces both with
        // the saved values.
        if (savedInstanceState == null) {
            viewModel.id = intent.getIntExtra("id", 0)
            viewModel.documentQuota = intent.getIntExtra("document_quota", -1)
        }
    }

    /**
     * A denial of any request shows the toast, while a grant launches the camera only for the
     * camera request code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (SignSDKUtils.allPermissionsGranted(grantResults)) {
            // 20 is the camera permission request code
            if (requestCode == 20) {
                launchCameraIntent()
            }
        } else {
            SignSDKUtils.showToast(
                this,
                getString(ErrorMessages.permission_denied_message)
            )
        }
    }

    /**
     * These keys match the reads in onRestoreInstanceState and the intent extras in restoreIds.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("id", viewModel.id)
        outState.putInt("document_quota", viewModel.documentQuota)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing id reads as 0, and a missing quota falls back to -1, which hides the quota
        // row.
        viewModel.id = savedInstanceState.getInt("id")
        viewModel.documentQuota = savedInstanceState.getInt("document_quota", -1)
    }

    /**
     * The tag lookup stops a second sheet from stacking on repeated taps. The current format is
     * turned into a position so the sheet can mark the current choice.
     */
    private fun showDateFormatSheet() {
        if (supportFragmentManager.findFragmentByTag(
                "SDKDateFormatBottomSheet"
            ) == null
        ) {
            DateFormatSheetFragment
                .newInstance(SignSDKUtils.getDateFormatPosition(resources, viewModel.dateFormat.value as String))
                .R(supportFragmentManager, "SDKDateFormatBottomSheet")
        }
    }

    /**
     * Uses the same tag guard as the date format sheet, with its own tag.
     */
    private fun showSignSheet(title: String) {
        if (supportFragmentManager.findFragmentByTag(
                "sdkProfileSignSheet"
            ) == null
        ) {
            SignSheetFragment
                .newInstance(title)
                .R(supportFragmentManager, "sdkProfileSignSheet")
        }
    }

    /**
     * Without a network the method shows a message and returns before anything is sent. Otherwise
     * it hides the keyboard and passes the loading text and the bound profile's time zone, which
     * is an empty string when absent.
     */
    private fun updateProfile() {
        if (!SignSDKUtils.isNetworkAvailable()) {
            SignSDKUtils.showNoNetworkMessage(this)
            return
        }
        SignSDKUtils.hideKeyboard(this)
        viewModel.updateProfile(
            getString(ErrorMessages.update_loading_message),
            SignSDKUtils.orEmpty(
                binding.profile?.timeZone
            )
        )

        // The working image file held by the view model is deleted once the update has been handed
        // to the view model.
        val stampTable = viewModel.file
        stampTable?.delete()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.sdkProfileToolbar)
        // The toolbar's own title is blanked because a separate title view is shown and hidden by
        // updateToolbarTitle.
        binding.sdkProfileToolbar.setTitle("")
        // Registers this activity for offset changes, which drive onOffsetChanged.
        binding.sdkProfileAppBar.d(this)
        binding.sdkProfileToolbar.setNavigationOnClickListener { onNavigationClick(it) }

        supportActionBar?.apply {
            w(SdkIconRes.sdk_ic_back)
            t(true)
            u(true)
        }
    }

    private fun onNavigationClick(view: View) {
        // Back navigation goes through the back pressed dispatcher, so any registered back
        // callbacks still run.
        onBackPressedDispatcher.g()
    }

    private fun setupSignButtons() {
        binding.sdkProfileSignatureContainer.sdkLabelContainer.setOnClickListener { onSignatureClick(it) }
        binding.sdkProfileInitialContainer.sdkLabelContainer.setOnClickListener { onInitialClick(it) }
        binding.sdkProfileStampContainer.sdkLabelContainer.setOnClickListener { onStampClick(it) }
    }

    /**
     * Sets the category before showing the sheet. Every later result for this tap is routed by
     * that value in applyCapturedBitmap.
     */
    private fun onSignatureClick(view: View) {
        viewModel.category = "signature"
        showSignSheet(getString(ErrorMessages.signature_title_message))
    }

    private fun onInitialClick(view: View) {
        viewModel.category = "initial"
        showSignSheet(getString(ErrorMessages.initial_title_message))
    }

    /**
     * Stamps do not use the category. Their result is applied directly in loadStampFromFile.
     */
    private fun onStampClick(view: View) {
        openStampPicker()
    }

    private fun setupSaveButton() {
        binding.sdkProfileFab.setOnClickListener { onSaveClick(it) }
    }

    private fun onSaveClick(view: View) {
        // A null edit state counts as not editable, so the first tap after launch enters edit
        // mode. A tap while editing saves first and then returns to read-only.
        val editable = SignSDKUtils.orFalse(viewModel.isEditable.value as Boolean?)

        if (editable) {
            updateProfile()
        }

        viewModel.updateEditable(!editable)
    }

    private fun setupFragmentListener() {
        supportFragmentManager.addFragmentOnAttachListener { fragmentManager, fragment ->
            if (fragment is SignSheetFragment) {
                fragment.setListener(this)
            } else if (fragment is DateFormatSheetFragment) {
                fragment.setListener(this)
            }
        }
    }

    private fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }

    private fun checkCameraPermission() {
        // Below API 23 the permission is granted at install time, so the camera starts directly.
        // Otherwise a request with code 20 defers the launch to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            checkSelfPermission(Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                20
            )
            return
        }

        launchCameraIntent()
    }

    private fun launchCameraIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The capture target is kept in viewModel.file so onCameraResult can still find it after
        // the camera returns, even if the activity was recreated.
        val uri = createFile(viewModel.category)
        viewModel.file = uri

        val finalIntent = sdkHelper.prepareCaptureIntent(
            this,
            viewModel.file!!,
            intent,
            false
        )

        cameraLauncher.launch(finalIntent)
    }

    /**
     * On RESULT_OK, onDrawingPadResult reads the result from sdkHelper.editedBitmap rather than
     * from the returned intent.
     */
    private fun openDrawingPad() {
        val intent = Intent(this, SignSDKDrawingPadActivity::class.java)
        intent.putExtra("id", viewModel.id)
        intent.putExtra("type", "Sign")
        intent.putExtra("isImage", true)
        intent.putExtra("category", viewModel.category)

        drawingPadLauncher.launch(intent)
    }

    private fun openSelectTextImage() {
        val intent = Intent(this, SignSDKSelectTextImageActivity::class.java)
        intent.putExtra("id", viewModel.id)
        intent.putExtra("type", "Sign")
        intent.putExtra("category", viewModel.category)

        selectTextImageLauncher.launch(intent)
    }

    private fun openStampPicker() {
        stampLauncher.launch(
            Intent(this, SignSDKStampActivity::class.java)
        )
    }

    /**
     * A result code of 0 is RESULT_CANCELED, so a dismissed camera leaves viewModel.file pointing
     * at the capture target.
     */
    private fun onCameraResult(result: ActivityResult) {
        sdkHelper.setLastClickTime(0L)
        if (result.resultCode == 0) return

        val captureUri = SignSDKUtils.getFileUri(viewModel.file!!, this)
        // viewModel.file is switched to the crop destination, so the decode in saveBitmapAsync
        // reads the cropped output and not the raw capture.
        val destinationFile = createFile("cropped_" + viewModel.category, ".jpg")
        viewModel.file = destinationFile
        launchCrop(captureUri, Uri.fromFile(destinationFile))
    }

    /**
     * A cancelled crop applies nothing. Otherwise the cropped file is decoded in the background
     * and then applied to the current category.
     */
    private fun onCropResult(result: ActivityResult) {
        sdkHelper.setLastClickTime(0L)
        if (result.resultCode == 0) return

        saveBitmapAsync {
            applyCapturedBitmap()
        }
    }

    private fun onDrawingPadResult(result: ActivityResult) {
        sdkHelper.setLastClickTime(0L)
        if (result.resultCode == RESULT_OK) {
            applyCapturedBitmap()
        }
    }

    private fun onStampResult(result: ActivityResult) {
        sdkHelper.setLastClickTime(0L)
        if (result.resultCode == RESULT_OK) {
            applyCapturedBitmap()
        }
    }

    private fun onStampPickerResult(result: ActivityResult) {
        sdkHelper.setLastClickTime(0L)

        when (result.resultCode) {
            RESULT_OK -> {
                // A missing path becomes an empty string, which leads to a failed decode and a
                // null stamp bitmap.
                val stampFile = File(
                    SignSDKUtils.orEmpty(
                        result.data?.getStringExtra("stampPath")
                    )
                )
                val isSquare = result.data
                    ?.getBooleanExtra("isStampShapeSquare", false)

                // The shape transform runs only when the picker did not report a square stamp. A
                // missing flag counts as false, so in that case the transform runs.
                loadStampFromFile(
                    stampFile,
                    !SignSDKUtils.orFalse(isSquare)
                )
            }

            // A cancel reopens the picker only when it asked to be opened again. Any other result
            // code is ignored.
            RESULT_CANCELED -> {
                if (SignSDKUtils.orFalse(
                        result.data
                            ?.extras
                            ?.getBoolean("stampErrorOpenAgain")
                    )
                ) {
                    openStampPicker()
                }
            }
        }
    }

    private fun loadStampFromFile(
        file: File,
        makeSquare: Boolean
    ) {
        // The file is kept in the view model because the background decode reads it from there.
        viewModel.file = file

        // Decoding runs in the background; the result is applied on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // fixOrientation gets both the decoded bitmap and the path. If it yields null, the
            // file is decoded again without orientation handling.
            var bitmap: Bitmap? = viewModel.file
                ?.absolutePath
                ?.let { path ->
                    SignSDKUtils.fixOrientation(
                        BitmapFactory.decodeFile(viewModel.file?.absolutePath),
                        path
                    )
                }
            if (bitmap == null && viewModel.file?.absolutePath != null) {
                bitmap = BitmapFactory.decodeFile(viewModel.file?.absolutePath)
            }

            bitmap = bitmap?.let {
                // Scaling to one below the stamp size happens on the IO thread, before the switch
                // to the main thread.
                SignSDKUtils.scaleBitmap(
                    it,
                    viewModel.stampImageSize - 1
                )
            }

            // LiveData setters and the file deletion run on the main thread. The source file is
            // removed once the bitmap is shown.
            withContext(Dispatchers.Main) {
                viewModel.setStampHintVisible(false)
                viewModel.setStampImageVisible(true)

                val finalBitmap = if (makeSquare) {
                    bitmap?.let {
                        SignSDKUtils.transformStampShape(it)
                    }
                } else {
                    bitmap
                }

                viewModel.setStampBitmap(finalBitmap)

                viewModel.file?.let {
                    SignSDKUtils.deleteFileSafely(it)
                }
            }
        }
    }

    /**
     * Both URIs travel as strings. The crop activity's output lands at the destination file that
     * onCameraResult stored in viewModel.file.
     */
    private fun launchCrop(
        source: Uri,
        destination: Uri?
    ) {
        val cropIntent = Intent(this, SignSDKCropActivity::class.java)
        cropIntent.putExtra("source_uri", source.toString())
        cropIntent.putExtra("destination_uri", destination.toString())
        cropLauncher.launch(cropIntent)
    }

    /**
     * Does nothing when no edited bitmap is waiting. A category other than signature or initial
     * drops the bitmap, and it is always cleared afterwards so a later result cannot apply it a
     * second time.
     */
    private fun applyCapturedBitmap() {
        sdkHelper.editedBitmap?.let { bitmap ->
            when (viewModel.category) {
                "signature" -> {
                    viewModel.setSignatureHintVisible(false)
                    viewModel.setSignatureImageVisible(true)
                    viewModel.setSignatureBitmap(bitmap)
                }

                "initial" -> {
                    viewModel.setInitialHintVisible(false)
                    viewModel.setInitialImageVisible(true)
                    viewModel.setInitialBitmap(bitmap)
                }
            }

            sdkHelper.editedBitmap = null
        }
    }

    /**
     * Uses the same decode with a fallback as loadStampFromFile. Here the scaling to signImageSize
     * and the hand-off through sdkHelper.editedBitmap happen on the main thread, right before
     * onComplete reads that bitmap.
     */
    private fun saveBitmapAsync(onComplete: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var bitmap: Bitmap? = viewModel.file
                ?.absolutePath
                ?.let { path ->
                    SignSDKUtils.fixOrientation(
                        BitmapFactory.decodeFile(viewModel.file?.absolutePath),
                        path
                    )
                }
            if (bitmap == null && viewModel.file?.absolutePath != null) {
                bitmap = BitmapFactory.decodeFile(viewModel.file?.absolutePath)
            }

            withContext(Dispatchers.Main) {
                sdkHelper.editedBitmap = bitmap?.let {
                    SignSDKUtils.scaleBitmap(
                        it,
                        viewModel.signImageSize
                    )
                }
                onComplete()
            }
        }
    }

    /**
     * Keeps the bitmap's aspect ratio and lowers viewModel.imageHeight in 2dp steps until the
     * width fits the screen minus 16dp. For example, on a screen 1080px wide where 1dp is 2px, the
     * limit is 1048px. A 1000x100 bitmap (ratio 10) at 58dp is 1160px wide, and it steps through
     * 56, 54 and 52dp until 52dp gives 1040px, which fits.
     */
    private fun scaleImageView(
        bitmap: Bitmap,
        imageView: ImageView
    ) {
        val ratio = bitmap.width.toFloat() / bitmap.height
        val padding = SignSDKUtils.dpToPx(16)

        var heightPx = SignSDKUtils.dpToPx(viewModel.imageHeight)
        var widthPx = heightPx * ratio

        val maxWidth =
            resources.displayMetrics.widthPixels - padding

        // Shrink the label height until the scaled image fits the screen width
        while (widthPx > maxWidth) {
            viewModel.imageHeight = viewModel.imageHeight - 2
            heightPx = SignSDKUtils.dpToPx(viewModel.imageHeight)
            widthPx = heightPx * ratio
        }

        // The layout params object is changed in place, with the float sizes rounded to whole
        // pixels.
        val layoutParams = imageView.layoutParams
        layoutParams.width = widthPx.roundToInt()
        layoutParams.height = heightPx.roundToInt()
    }

    /**
     * The profile picture comes from the bitmap the helper already holds. Glide does the loading
     * into the header image.
     */
    private fun loadProfileImage() {
        Glide
            .with(this)
            .load(
                sdkHelper.profileBitmap
            )
            .into(binding.sdkProfileImage)
    }

    private fun updateToolbarTitle(scrollPercent: Float) {
        val threshold = viewModel.titleThreshold
        // The fade animation runs only when the title crosses the threshold. On other offset
        // callbacks the visibility is set directly, so the view stays consistent without
        // restarting the animation.
        if (scrollPercent >= threshold) {
            if (!viewModel.titleVisible) {
                SignSDKUtils.animateVisibility(
                    binding.sdkProfileToolbarTitle,
                    true,
                    viewModel.animationDuration
                )
                viewModel.titleVisible = true
            } else {
                binding.sdkProfileToolbarTitle.setVisibility(View.VISIBLE)
            }
        } else {
            if (viewModel.titleVisible) {
                SignSDKUtils.animateVisibility(
                    binding.sdkProfileToolbarTitle,
                    false,
                    viewModel.animationDuration
                )
                viewModel.titleVisible = false
            } else {
                binding.sdkProfileToolbarTitle.setVisibility(View.GONE)
            }
        }

        // Toolbar elevation appears only when the bar is fully collapsed, at exactly 1.0, and is 0
        // at every other offset.
        binding.sdkProfileToolbar.setElevation(
            if (scrollPercent == 1f) resources.getDimension(DimensionIds.sdk_toolbar_elevation) else 0f
        )
    }

    /**
     * headerVisible records the last animated state, so the header fades at most once per crossing
     * of collapseThreshold instead of on every offset callback.
     */
    private fun updateScrollCollapsing(scrollPercent: Float) {
        if (scrollPercent >= viewModel.collapseThreshold) {
            if (!viewModel.headerVisible) return

            SignSDKUtils.animateVisibility(
                binding.collapsingToolbarFrame,
                false,
                viewModel.animationDuration
            )
            viewModel.headerVisible = false
        } else {
            if (viewModel.headerVisible) return

            SignSDKUtils.animateVisibility(
                binding.collapsingToolbarFrame,
                true,
                viewModel.animationDuration
            )
            viewModel.headerVisible = true
        }
    }
}
