/*
 * Runs a document-scanning flow in one container frame, swapping between camera, capture and crop
 * screens as the fragments ask through the callback interfaces. An attach listener gives each of
 * these fragments, and the result fragment, this activity as its callback target. A fresh start
 * applies the view model's capture settings and checks the camera permission. The permission
 * result opens the camera screen, asks again, shows a permission-required dialog, or finishes.
 * Back presses are routed by the type of the fragment currently shown and use the shared view
 * model's captured images, image list and position.
 */
package com.zoho.sign.zohosign.docscanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.docscanner.model.CapturedImageDetails
import gc.applyCaptureSettings
import gc.findFragmentInContainer
import gc.showToast
import hc.DocScanResultFragment
import jc.DocScanResultListener
import kd.BaseActivity
import td.CameraCaptureFragment
import td.CaptureFragment
import td.CropFragment
import td.DocScannerCallbacks
import ud.DocScannerViewModel

internal class DocScannerActivity : BaseActivity(), DocScannerCallbacks, DocScanResultListener {

    private lateinit var viewModel: DocScannerViewModel
    private val backPressCallback = BackPressCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate because that call re-attaches fragments restored after
        // recreation; a listener added later would miss them and leave them without callbacks.
        registerFragmentListener()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_doc_scanner)
        // Tied to this activity's lifecycle and enabled from the start, so every back press is
        // handled by BackPressCallback.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        setupScreen(savedInstanceState)
    }

    private fun registerFragmentListener() {
        // Runs for every fragment attached to this manager; types not matched here are left
        // unwired.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is CaptureFragment -> fragment.setCallbacks(this)
                is CameraCaptureFragment -> fragment.setCallbacks(this)
                is CropFragment -> fragment.setCallbacks(this)
                is DocScanResultFragment -> fragment.setListener(this)
            }
        }
    }

    private fun isCameraPermissionGranted(): Boolean {
        // Below API 23 this returns false, so a fresh start requests the permission on those
        // versions as well.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        } else false
    }

    private fun setupScreen(savedInstanceState: Bundle?) {
        // The view model must exist before initFragment reads its capture settings.
        initViewModel()
        initFragment(savedInstanceState)
    }

    private fun initFragment(savedInstanceState: Bundle?) {
        // On a fresh start the camera screen opens only if the permission is already held;
        // otherwise the frame stays empty until onRequestPermissionsResult.
        if (savedInstanceState == null) {
            applyCaptureSettings(viewModel.captureSettings)
            if (!isCameraPermissionGranted()) {
                requestCameraPermission()
                return
            }
        } else {
            // On recreation the manager has already restored the top fragment. A restored camera
            // screen is replaced by a new one at the end of this method, and a capture screen by a
            // new capture screen. Any other fragment is kept as restored.
            val fragment = supportFragmentManager.findFragmentInContainer(R.id.signSdkDocScannerFrame)
            if (fragment !is CameraCaptureFragment) {
                if (fragment is CaptureFragment) {
                    showCaptureFragment()
                }
                return
            }
        }
        showCameraCaptureFragment()
    }

    private inner class BackPressCallback :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The branch depends on the fragment currently in the container, which may be null if
            // nothing has been shown yet.
            when (val fragment = supportFragmentManager.findFragmentInContainer(R.id.signSdkDocScannerFrame)) {
                is CaptureFragment -> {
                    //Ignore
                }

                is CameraCaptureFragment -> {
                    // With no captures (null or empty) the activity closes at once; otherwise the
                    // exit dialog asks first, and its yes result (code 56) finishes.
                    if ((viewModel.capturedImages.value).isNullOrEmpty()) {
                        hideLoader()
                        finish()
                    } else {
                        showExitDialog()
                    }
                    return
                }

                is CropFragment -> {
                    with(viewModel) {
                        // Before capture is done, the image being cropped is removed from
                        // imageList and position is decremented (3 becomes 2, for example) before
                        // returning to the previous screen.
                        if (!isCaptureDone) {
                            imageList.remove(selectedImage)
                            position--
                        }
                    }
                    // Pops synchronously, so the previous screen is back before hideLoader runs
                    // below.
                    supportFragmentManager.popBackStackImmediate()
                }

                else -> {
                    // Covers any other fragment, including an empty container, and opens the
                    // capture screen.
                    with(fragment) {
                        hideLoader()
                        showCaptureFragment()
                        return
                    }
                }
            }
            // Reached only from the capture and crop branches, so a back press on the capture
            // screen just calls hideLoader.
            hideLoader()
        }
    }

    private fun replaceFragment(
        fragment: Fragment,
        tag: String,
        isAnimate: Boolean
    ) {
        // Every call adds a back-stack entry named by the tag, so repeated calls stack up entries.
        supportFragmentManager.beginTransaction().apply {
            // Only the enter and pop-exit animations are set; the zeros mean no exit or pop-enter
            // animation.
            if (isAnimate) setCustomAnimations(
                R.anim.sign_sdk_left_to_right_enter,
                0,
                0,
                R.anim.sign_sdk_slide_out_right
            )
            replace(R.id.signSdkDocScannerFrame, fragment)
            addToBackStack(tag)
            commit()
        }
    }
    private fun requestCameraPermission() {
        // Request code 24 is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            24
        )

    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DocScannerViewModel::class.java)
    }

    private fun showExitDialog() {
        // The tag check keeps a repeated back press from opening a second dialog; its result comes
        // back to onDialogResult with code 56.
        if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {
            confirmationBuilder()
                .build(
                    this,
                    getString(R.string.zsign_sdk_upload_document_activity_document_exit_confirmation_header_text),
                    getString(R.string.zsign_sdk_upload_document_activity_document_exit_confirmation_message),
                    getString(R.string.zsign_sdk_yes),
                    getString(R.string.zsign_sdk_no),
                    requestCode = 56
                )
                .show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun showCameraCaptureFragment() {
        replaceFragment(CameraCaptureFragment(), "signSdkCameraCaptureFragment", false)
    }

    private fun showCaptureFragment() {
        replaceFragment(CaptureFragment(), "signSdkCaptureFragment", true)
    }

    private fun showCropFragment() {
        replaceFragment(CropFragment(), "signSdkCropFragment", true)
    }

    override fun onCaptureRequested() {
        showCaptureFragment()
    }

    override fun onDialogResult(value: Any, fieldType: String, requestCode: Int) {
        when (requestCode) {
            // Camera permission dialog
            24 -> {
                // Closing the permission-required dialog runs the back-press logic for whatever
                // fragment is then in the container.
                backPressCallback.handleOnBackPressed()
            }

            // Exit confirmation dialog
            56 -> {
                hideLoader()
                finish()
            }
        }
    }

    /**
     * Dismissals carry nothing to act on.
     */
    override fun onDialogDismissed(tag: String, requestCode: Int) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 24) {
            // An empty result, such as an interrupted request, shows a toast and closes the
            // activity.
            if ((grantResults.isNotEmpty())) {
                var isPermissionGranted = true
                // The permission counts as granted only if every entry is PERMISSION_GRANTED.
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false
                    }
                }

                if (isPermissionGranted) {
                    showCameraCaptureFragment()
                } else {
                    //request the permission
                    for ((index, grantResult) in grantResults.withIndex()) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // A false rationale after a denial means the system will not
                                // prompt again, so a dialog explains the requirement instead. The
                                // return stops the loop after that dialog.
                                if (!shouldShowRequestPermissionRationale(permissions[index])) {
                                    // User has deny with do not show again
                                    if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {
                                        confirmationBuilder().build(
                                            this,
                                            getString(R.string.zsign_sdk_permission_required_title),
                                            getString(R.string.zsign_sdk_permission_required_message),
                                            doPositive = false,
                                            requestCode = 24
                                        ).show(
                                            supportFragmentManager,
                                            "sdkConformationAlertDialogFragment"
                                        )
                                        return
                                    }
                                } else {
                                    // The permission can still be requested, so it is asked for
                                    // again at once, and this callback repeats until it is granted
                                    // or permanently denied.
                                    ActivityCompat.requestPermissions(
                                        this,
                                        arrayOf(permissions[index]),
                                        24
                                    )
                                }
                            } else {
                                // Below API 23 there is no rationale check, so the permission is
                                // simply requested again.
                                ActivityCompat.requestPermissions(
                                    this,
                                    arrayOf(permissions[index]),
                                    24
                                )
                            }
                        }
                    }
                }
            } else {
                showToast(getString(R.string.zsign_sdk_permission_denied_message))
                finish()
            }
        }
    }

    override fun onCropRequested() {
        showCropFragment()
    }

    override fun onCancelled() {
        hideLoader()
    }

    override fun onRetryCrop() {
        // A new crop screen is pushed as a fresh back-stack entry.
        hideLoader()
        showCropFragment()
    }
}
