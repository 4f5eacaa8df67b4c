/*
 * Hosts a uCrop screen that crops a source image into a destination URI and returns uCrop's result
 * code to the caller. The launch parameters are the two URIs, the aspect ratio and the maximum
 * output size. They arrive as intent extras, are kept in fields, and are written to and reread
 * from the saved-state bundle so that recreation keeps them. Only the first onCreate starts
 * cropping. When the crop screen returns, the activity sets its own result and finishes.
 */
package com.zoho.sign.sdk.crop

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import base.BaseSignActivity
import com.yalantis.ucrop.UCrop
import com.zoho.sign.sdk.R

internal class SignSDKCropActivity : BaseSignActivity() {
    /**
     * Both URIs are needed: if either is null, startCrop launches nothing.
     */
    private var sourceUri: Uri? = null
    private var destinationUri: Uri? = null
    /**
     * These defaults only hold until restoreArguments runs, and its fallbacks give a 500x150
     * output rather than 500x500.
     */
    private var aspectX = 10f
    private var aspectY = 3f
    private var outputWidth = 500
    private var outputHeight = 500
    private fun startCrop() {
        // UCrop.of takes the source first and the destination second. The chain yields null when
        // either URI is null, and every option call that follows is then skipped.
        val option =
            destinationUri?.let { sourceUri?.let { it1 -> UCrop.of(it1, it) } }
        option?.withAspectRatio(this.aspectX, this.aspectY)
        option?.withMaxResultSize(this.outputWidth, this.outputHeight)
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setHideBottomControls(true)
        // Free-style cropping lets the user resize the frame away from the starting aspect ratio,
        // while withMaxResultSize still caps the output size.
        options.setFreeStyleCropEnabled(true)
        if (option != null) {
            option.withOptions(options)
            option.start(this)
        }
    }

    /**
     * On first creation the values come from intent extras, and after recreation from the saved
     * bundle. The keys must match those written in onSaveInstanceState. Only first creation
     * launches the crop screen.
     */
    private fun restoreArguments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            this.sourceUri = Uri.parse(this.intent.getStringExtra("source_uri"))
            this.destinationUri = Uri.parse(this.intent.getStringExtra("destination_uri"))
            this.aspectX = this.intent.getFloatExtra("aspect_x", 10.0f)
            this.aspectY = this.intent.getFloatExtra("aspect_y", 3.0f)
            this.outputWidth = this.intent.getIntExtra("output_width", 500)
            this.outputHeight = this.intent.getIntExtra("output_height", 150)
        } else {
            this.sourceUri = Uri.parse(savedInstanceState.getString("source_uri"))
            this.destinationUri = Uri.parse(savedInstanceState.getString("destination_uri"))
            this.aspectX = savedInstanceState.getFloat("aspect_x", 10.0f)
            this.aspectY = savedInstanceState.getFloat("aspect_y", 3.0f)
            this.outputWidth = savedInstanceState.getInt("output_width", 500)
            this.outputHeight = savedInstanceState.getInt("output_height", 150)
        }
        if (savedInstanceState == null) this.startCrop()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code pass through untouched. Only the result code is
        // copied, not the data intent, and the activity then closes.
        if (requestCode == 69) {
            this.setResult(resultCode)
            this.finish()
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is left unspecified on API level 26 only and is locked to portrait on every
        // other level.
        requestedOrientation =
            if (Build.VERSION.SDK_INT == 26) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        this.setContentView(R.layout.sign_sdk_activity_crop)
        this.restoreArguments(savedInstanceState)
    }

    protected override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        this.restoreArguments(savedInstanceState)
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("source_uri", this.sourceUri.toString())
        outState.putString("destination_uri", this.destinationUri.toString())
        outState.putFloat("aspect_x", this.aspectX)
        outState.putFloat("aspect_y", this.aspectY)
        outState.putInt("output_width", this.outputWidth)
        outState.putInt("output_height", this.outputHeight)
    }
}
