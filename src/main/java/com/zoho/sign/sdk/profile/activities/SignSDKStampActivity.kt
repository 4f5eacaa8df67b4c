/*
 * Lets the user supply a stamp image from the camera or the photo picker, crops it to a 1:1 image
 * of at most 500 by 500 pixels, and returns the crop file path and shape to the caller. Control
 * runs from the bottom sheet's item click, through a permission check, into an activity-result
 * launcher, then (for gallery images only) a size check, and finally into a UCropFragment whose
 * save result ends the activity. The view model keeps the shared state across recreation: the
 * chosen image, the camera and crop files, the square flag and the cropping flag. Fragments found
 * by tag after recreation are rewired rather than created again.
 */
package com.zoho.sign.sdk.profile.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cb.ErrorMessages
import cb.ResColors
import cb.SdkIconRes
import cb.SdkIdRes
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import db.BaseSignActivity
import gc.SignSDKUtils
import hc.DocScanResultFragment
import hd.ContextHolder
import jc.DocScanResultListener
import wb.SignSdkStampBinding
import xc.ProfileStampListener
import xc.StampBottomSheet
import yc.StampViewModel

class SignSDKStampActivity : BaseSignActivity(), ProfileStampListener, DocScanResultListener, UCropFragmentCallback {

    /**
     * The view model outlives configuration changes, so the image URI, the file paths and the
     * shape flag survive a rotation.
     */
    private lateinit var viewModel: StampViewModel
    private lateinit var binding: SignSdkStampBinding
    /**
     * This is null until a crop starts or until init finds a restored fragment. hideCropFragment
     * asserts that it is non-null.
     */
    private var cropFragment: UCropFragment? = null
    private val errorDialogListener = DialogInterface.OnClickListener { _, which -> onErrorDialogClick(which) }
    /**
     * Launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult to run before the activity reaches STARTED.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { onGalleryResult(it) }
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onStoragePermissionResult(it) }
    private val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onCameraResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = ContextCompat.getColor(applicationContext, ResColors.statusBar)
        // This runs before super.onCreate because fragments restored after recreation attach
        // during super.onCreate. Registering the attach listener first lets restored sheets get
        // their listener back.
        addFragmentListener()
        super.onCreate(savedInstanceState)
        binding = SignSdkStampBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // contextHolder must be assigned before init, because the sheet, dialog and progress calls
        // that follow all go through it.
        contextHolder = ContextHolder.instance()
        init()
    }

    private fun init() {
        initViewModel()
        // The intent is read first because the sheet's arguments (size limit, existing stamp,
        // stamp type) come from the view model.
        viewModel.readIntent(intent)
        showStampSheet()
        // After recreation the crop fragment survives under its tag, but the binding is new, so
        // the container is shown again and the buttons are rebound.
        cropFragment = supportFragmentManager.findFragmentByTag("UCropFragment") as? UCropFragment
        if (cropFragment != null) {
            binding.fcvCrop.visibility = View.VISIBLE
            setupClickListeners()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[StampViewModel::class.java]
    }

    private fun showStampSheet() {
        val existingSheet = supportFragmentManager.findFragmentByTag("zssdkProfileStampBottomSheet")
        // Skipping the sheet when one already exists prevents a duplicate after rotation.
        if (existingSheet == null) {
            StampBottomSheet
                .newInstance(viewModel.isTwoMbLimit(), viewModel.hasStamp(), viewModel.stampType())
                .show(supportFragmentManager, "zssdkProfileStampBottomSheet")
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        contextHolder.setProgressDelay(0)
        // Any result code other than RESULT_CANCELED counts as a capture. Camera images skip the
        // file-size check and go straight to cropping. If cameraFile() is null, imageUri becomes
        // null and the activity stays open with nothing to crop.
        if (result.resultCode == RESULT_CANCELED) {
            finishWithCancel()
        } else {
            viewModel.imageUri = viewModel.cameraFile()?.let { Uri.fromFile(it) }
            viewModel.imageUri?.let { cropImage(it) }
        }
    }

    private fun finishWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onErrorDialogClick(which: Int) {
        // Only the positive button ends the activity, returning RESULT_CANCELED with the
        // stampErrorOpenAgain flag. Any other button leaves it open.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            contextHolder.clearState()
            val resultIntent = Intent()
            resultIntent.putExtra("stampErrorOpenAgain", true)
            setResult(RESULT_CANCELED, resultIntent)
            finish()
        }
    }

    override fun onProfileStampItemClicked(view: View) {
        when(view.id) {
            SdkIdRes.takePhotoOption -> requestCameraPermission()
            SdkIdRes.galleryOption -> launchGalleryPicker(permissionLauncher)
        }
    }

    private fun requestCameraPermission() {
        // Below API 23 the permission is granted at install time, so the camera launches directly.
        // Otherwise the answer arrives in onRequestPermissionsResult under the same request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 20 is the camera permission request code
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                20
            )
        } else {
            launchCamera()
        }
    }

    private fun launchCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera path must be set before cameraFile() is read with !!, and each launch gets a
        // fresh output path.
        viewModel.setCameraPath(buildOutputPath("stamp"))
        val intent = contextHolder.createCaptureIntent(this, viewModel.cameraFile()!!, captureIntent, false)
        cameraLauncher.launch(intent)
    }

    private fun launchGalleryPicker(
        requestPermissionLauncher: ActivityResultLauncher<String>
    ) {
        if (checkStoragePermission(requestPermissionLauncher)) {
            galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    private fun checkStoragePermission(
        requestPermissionLauncher: ActivityResultLauncher<String>
    ): Boolean {
        // On API 30 and above no storage permission is checked, and the photo picker runs at once.
        // Below that, a false result means a request is in flight. onStoragePermissionResult then
        // calls launchGalleryPicker again.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || SignSDKUtils.checkAndRequestPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            getString(ErrorMessages.permissionNeededTitle),
            getString(ErrorMessages.permissionDescription),
            requestPermissionLauncher
        )
    }

    private fun onGalleryResult(uri: Uri?) {
        contextHolder.setProgressDelay(0)
        // A null URI means the picker closed without a choice. The activity then stays on the
        // sheet.
        uri?.let {
            viewModel.imageUri = it
            validateFileSize()
        }
    }

    private fun onStoragePermissionResult(isGranted: Boolean) {
        contextHolder.setProgressDelay(0)
        if (isGranted) {
            launchGalleryPicker(permissionLauncher)
        } else {
            SignSDKUtils.showMessage(this, getString(ErrorMessages.permissionDeniedMessage))
        }
    }

    private fun validateFileSize() {
        // The limit passed is 2 when isTwoMbLimit() is true and 1 otherwise. The same choice picks
        // the "2MB" or "1MB" text for the alert.
        val isFileSizeExceeded = viewModel.imageUri?.let { SignSDKUtils.exceedsFileSizeLimit(this, it, if (viewModel.isTwoMbLimit()) 2 else 1) }
        if (SignSDKUtils.isTrue(isFileSizeExceeded)) {
            // The alert cannot be dismissed, so its buttons go through errorDialogListener to
            // onErrorDialogClick.
            contextHolder.showAlertDialog(
                this,
                message = String.format(getString(ErrorMessages.fileSizeExceedMessage), if (viewModel.isTwoMbLimit()) "2MB" else "1MB"),
                listener = errorDialogListener,
                cancelable = false
            )
        } else {
            viewModel.imageUri?.let { cropImage(it) }
        }
    }

    override fun onValueSelected(value: Any, fieldType: String, requestCode: Int) {
        // Request code 20 is the one passed to the confirmation dialog in
        // onRequestPermissionsResult, so a choice in that dialog cancels the activity.
        if(requestCode == 20) {
            finishWithCancel()
        }
    }

    override fun onDialogAction(tag: String, requestCode: Int) {}

    override fun onCancelled() {
        finishWithCancel()
    }

    override fun loadingProgress(showLoader: Boolean) {
        // The crop message appears only once per save. onSaveClick sets the cropping flag and this
        // branch clears it, so every other call, whether show or hide, just dismisses the dialog.
        if (showLoader) {
            if (viewModel.isCropping()) {
                viewModel.setCropping(false)
                contextHolder.showProgressDialog(supportFragmentManager, getString(ErrorMessages.cropProgressMessage))
                return
            }
        }
        contextHolder.dismissProgressDialog()
    }

    private fun cropImage(uri: Uri) {
        // Each crop writes to a new path, so re-cropping after a shape toggle does not reuse the
        // earlier output.
        viewModel.setCropPath(buildOutputPath("stamp"))
        val ucrop = UCrop.of(uri, Uri.fromFile(viewModel.cropFile()))
        val options = configureCrop(ucrop)
        startCrop(options)
    }

    private fun configureCrop(uCrop: UCrop): UCrop {
        val options = UCrop.Options()
        // PNG is lossless, so the quality value has no effect. The 1:1 ratio and the 500 by 500
        // cap hold for both shapes. The shape only changes the dimmed overlay, circular when not
        // square, and is reported separately as isStampShapeSquare.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        options.setCompressionQuality(100)
        options.setHideBottomControls(false)
        options.setFreeStyleCropEnabled(false)
        options.setShowCropFrame(true)
        options.setCircleDimmedLayer(!viewModel.isSquare())
        uCrop.withAspectRatio(1f, 1f)
        uCrop.withMaxResultSize(500, 500)
        return uCrop.withOptions(options)
    }

    private fun startCrop(uCrop: UCrop) {
        binding.fcvCrop.visibility = View.VISIBLE
        // The fragment is built from UCrop's own intent extras and stored under the tag
        // "UCropFragment", which init searches for on recreation.
        cropFragment = uCrop.getFragment(uCrop.getIntent(this).extras)
        supportFragmentManager
            .beginTransaction()
            .b(SdkIdRes.cropContainer, cropFragment!!, "UCropFragment")
            .h()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnSave.setOnClickListener { onSaveClick(it) }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        binding.ivShapeToggle.setOnClickListener { onShapeToggleClick(it) }
    }

    private fun onSaveClick(view: View) {
        cropFragment?.let {
            // The cropping flag is set before cropAndSaveImage so that loadingProgress shows the
            // crop message. The outcome arrives in onCropFinish.
            if (it.isAdded()) {
                viewModel.setCropping(true)
                it.cropAndSaveImage()
            }
        }
    }

    private fun onCancelClick(view: View) {
        hideCropFragment()
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onShapeToggleClick(view: View) {
        // Toggling discards the current crop fragment, flips the flag, updates the icon and
        // restarts cropping from the original imageUri, so any adjustments made in the crop view
        // are lost.
        hideCropFragment()
        viewModel.setSquare(!viewModel.isSquare())
        binding.ivShapeToggle.setImageResource(if (viewModel.isSquare()) SdkIconRes.shapeSquare else SdkIconRes.shapeCircle)
        viewModel.imageUri?.let { cropImage(it) }
    }

    private fun hideCropFragment() {
        supportFragmentManager.beginTransaction().n(cropFragment!!).g()
        binding.fcvCrop.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera file is deleted only when the activity is really ending, not on rotation,
        // because cropping may still read it after recreation. The crop file is kept because its
        // path is returned.
        if (!isChangingConfigurations) {
            viewModel.cameraFile()?.delete()
        }
    }

    override fun onCropFinish(result: UCropFragment.UCropResult) {
        // On RESULT_OK the caller receives stampPath and isStampShapeSquare. Any other code
        // finishes as cancelled.
        if (result.mResultCode == RESULT_OK) {
            val resultIntent = Intent()
            resultIntent.putExtra("stampPath", viewModel.cropFile()?.path)
            resultIntent.putExtra("isStampShapeSquare", viewModel.isSquare())
            finishWithResult(resultIntent)
        } else {
            finishWithCancel()
        }
        hideCropFragment()
    }

    private fun finishWithResult(resultIntent: Intent) {
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 20 acts on a grant. Grants under other codes are ignored.
        if (SignSDKUtils.arePermissionsGranted(grantResults)) {
            if(requestCode == 20) {
                launchCamera()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When no rationale should be shown after a denial, a confirmation dialog is shown
            // once, guarded by its tag. Its choice comes back through onValueSelected. Otherwise a
            // denial message is shown and the activity cancels.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    permissions[0]
                )
            ) {
                if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {
                    contextHolder.showConfirmationDialog(
                        this,
                        getString(ErrorMessages.permissionRequiredTitle),
                        getString(ErrorMessages.permissionRequiredMessage),
                        cancelable = false,
                        requestCode = requestCode,
                    ).show(supportFragmentManager, "sdkConformationAlertDialogFragment")
                }
            } else {
                SignSDKUtils.showMessage(this, getString(ErrorMessages.permissionDeniedMessage))
                finishWithCancel()
            }
        }
    }

    private fun addFragmentListener() {
        supportFragmentManager.addFragmentOnAttachListener { fm, f ->
            attachActivityToFragment(fm, f)
        }
    }

    private fun attachActivityToFragment(fm: FragmentManager, f: Fragment) {
        // Only the stamp sheet and the scan-result fragment get this activity as their listener.
        // Other fragments are left untouched.
        when(f) {
            is StampBottomSheet -> f.setListener(this)
            is DocScanResultFragment -> f.setListener(this)
        }
    }
}
