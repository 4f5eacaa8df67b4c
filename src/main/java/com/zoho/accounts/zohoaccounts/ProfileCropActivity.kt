/*
 * Shows a full-screen cropper for a profile photo. onCreate loads the image named by the imageUrl
 * extra for the current user into the PhotoCropView. Save stores the cropped bitmap and crop
 * coordinates in CacheSettings and returns RESULT_OK. Cancel or a load error returns
 * RESULT_CANCELED. The launching intent is passed back as the result data in each case.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import cache.settings.CacheSettings
import photo.PhotoError
import photo.PhotoLoader
import photo.PhotoRequest

internal class ProfileCropActivity : AppCompatActivity() {
    private var profileUploader: PhotoLoader = PhotoLoader()
    private fun applyWindowInsetsMargins(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The cast requires the root view's parent to supply margin layout params and throws
        // otherwise. Returning CONSUMED keeps the insets from reaching child views, since the
        // margins already account for them.
        val mlp: ViewGroup.MarginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        mlp.topMargin = insets.top
        mlp.leftMargin = insets.left
        mlp.bottomMargin = insets.bottom
        mlp.rightMargin = insets.right
        v.layoutParams = mlp
        return WindowInsetsCompat.CONSUMED
    }

    private fun onSaveClicked(
        cropView: PhotoCropView,
        activity: ProfileCropActivity,
        view: View?
    ) {
        // The bitmap is cached only when one is present, but the crop coordinates are stored
        // either way.
        cropView.bitmap?.let { CacheSettings.instance.updateBitmap(it) }
        CacheSettings.instance.updateCounts(cropView.getImageCoordinates())
        activity.setResult(Activity.RESULT_OK, this.intent)
        activity.finish()
    }

    private fun onCancelClicked(
        activity: ProfileCropActivity,
        view: View?
    ) {
        activity.setResult(Activity.RESULT_CANCELED, this.intent)
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_profile_crop)
        val rootView = findViewById<View>(R.id.root_view)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v: View, windowInsets: WindowInsetsCompat ->
            applyWindowInsetsMargins(
                v,
                windowInsets
            )
        }
        val btnSave = findViewById<ImageView>(R.id.save_button)
        val btnCancel = findViewById<ImageView>(R.id.cancel_button)
        val imageView = findViewById<PhotoCropView>(R.id.crop_view)
        // Both the imageUrl extra and a current user with a zuid are required; if either is
        // missing, the non-null assertions throw.
        val imageUrl = intent.getStringExtra("imageUrl")!!
        val user = DataCenterHelper.getInstance(this).getCurrentUser()
        val photoRequest = PhotoRequest(imageUrl, user?.zuid!!)
        // On failure the screen closes as cancelled. On success the bitmap, which may be null,
        // goes to the crop view, and isProfileChanged is ignored.
        profileUploader.loadPhotoSimple(this, photoRequest, object : PhotoLoader.PhotoFetchCallback {
            override fun onError(error: PhotoError) {
                this@ProfileCropActivity.setResult(Activity.RESULT_CANCELED, this@ProfileCropActivity.intent)
                finish()
            }

            override fun onSuccess(bitmap: Bitmap?, isProfileChanged: Boolean) {
                imageView.setBitmap(bitmap)
            }
        })


        // Save is wired up without waiting for the load, so pressing it early stores whatever the
        // crop view holds at that moment.
        btnSave.setOnClickListener { view: View? ->
            onSaveClicked(
                imageView,
                this@ProfileCropActivity,
                view
            )
        }
        btnCancel.setOnClickListener { view: View? -> onCancelClicked(this@ProfileCropActivity, view) }
    }
}
