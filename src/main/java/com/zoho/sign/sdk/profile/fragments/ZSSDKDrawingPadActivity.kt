/*
 * Hosts a drawing pad where the user draws a signature or initial, picks a pen color from four
 * circles and a brush size, and hands the trimmed image back to the caller. onCreate reads which
 * credential is being drawn, sets the title and brush slider, wires the clicks, then loads recent
 * colors from RecentColorsViewModel. Those colors fill the four circles, and the selected position
 * drives both the pen color and the tick mark. Saving stores the selected position and brush size
 * in the SDK repository, crops the captured view, and puts the scaled bitmap on SignSdkUtil before
 * finishing with RESULT_OK.
 */
package com.zoho.sign.sdk.profile.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import androidx.activity.viewModels

import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.captureViewBitmap
import com.zoho.sign.sdk.extension.scaleBitmapToMax
import com.zoho.sign.sdk.extension.setBackgroundColorGradient
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.sortKeysByValueDesc
import com.zoho.sign.sdk.network.domainmodel.DomainRecentColors
import com.zoho.sign.sdk.util.SignSdkUtil

import app.base.BaseSignActivity
import androidx.core.content.ContextCompat
import app.credential.SignatureType
import ui.binding.DrawingBinding
import resources.R
import sign.viewmodel.RecentColorsViewModel

internal class ZSSDKDrawingPadActivity : BaseSignActivity() {

    private lateinit var binding: DrawingBinding

    private val viewModel: RecentColorsViewModel by viewModels()
    /**
     * Shared SDK instance whose repository holds the stored pad color position and brush size.
     */
    private var sdk: ZSSDK = ZSSDK.getInstance()

    /**
     * Assigned in onCreate before setupViews runs; updateTitle and the empty-pad toast in
     * saveSignature both read it.
     */
    private lateinit var credentialFor: SignatureType
    private fun restoreSelectedColor() {
        // Passes the position saved by saveSignature back to the view model, so the last used
        // circle is selected again.
        viewModel.selectColor(sdk.zssdkRepository.getDrawingPadColor())
    }
    private fun setupBrushSizeSeekBar() {
        val seekBar = binding.toolbarInclude.seekBar
        seekBar.progress = sdk.zssdkRepository.getDrawingPadBrushSize()
        // SeekBar clamps the stored size to its range, so the pen size is read back from progress
        // rather than from the repository.
        binding.drawingView.setPenSize(binding.toolbarInclude.seekBar.progress)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so programmatic progress changes also resize the pen.
                binding.drawingView.setPenSize(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
    private fun updateTitle() {
        val titleText = if (credentialFor == SignatureType.SIGNATURE)
            getString(R.string.drawing_pad_title_signature)
        else
            getString(R.string.drawing_pad_title_initial)
        binding.setTitle(titleText)
    }
    private fun observeSelectedColor() {
        // The position indexes recentColors, so it must lie in 0 until its size; every emission
        // sets both the pen color and the tick.
        viewModel.selectedPositionLiveData.observe(this) { position ->
            binding.drawingView.setDefaultColor(viewModel.recentColors[position])
            updateColorTicks(position)
        }
    }
    private fun observeClearEnabled() {
        binding.drawingView.drawn.observe(this) { isDrawn ->
            binding.toolbarInclude.previewView.apply {
                // The preview view doubles as the clear button; it is clickable and fully opaque
                // only once something is drawn, otherwise it is dimmed to 40%.
                isClickable = isDrawn
                alpha = if (isDrawn) 1f else 0.4f
            }
        }
    }
    private fun observeRecentColors() {
        // Each emission rebuilds the palette first and only then observes the selection, so
        // selection updates index the list just applied.
        viewModel.fetchRecentColors().observe(this) { result ->
            applyRecentColors(result)
            observeSelectedColor()
        }
    }
    private fun addDefaultColors() {
        viewModel.recentColors.add(ContextCompat.getColor(this, R.color.drawing_pad_default_color_1))
        viewModel.recentColors.add(ContextCompat.getColor(this, R.color.drawing_pad_default_color_2))
        viewModel.recentColors.add(ContextCompat.getColor(this, R.color.drawing_pad_default_color_3))
        viewModel.recentColors.add(ContextCompat.getColor(this, R.color.drawing_pad_default_color_4))
    }
    private fun applyRecentColors(result: DomainRecentColors?) {
        if (result == null) {
            // With no result, the four defaults are appended to the current list.
            addDefaultColors()
        } else {
            val recentColors = result.profileRecentColorMap
            if (recentColors.isNullOrEmpty()) {
                addDefaultColors()
            } else {
                // Keeps a mutable copy of the color map on the view model.
                viewModel.colorIndexMap = recentColors.toMutableMap()
                // The keys of the returned map become the list in that map's order. For example,
                // two recent colors r1 and r2 give [r1, r2, d1, d2, d3, d4], and the circles show
                // r1, r2, d1 and d2.
                val sortedColors = recentColors.sortKeysByValueDesc()
                viewModel.recentColors.clear()
                viewModel.recentColors = ArrayList(sortedColors.keys)
                // Four circles are shown, so pad with the default palette when fewer recent colors exist
                if (sortedColors.size < 4) addDefaultColors()
            }
        }
        // Runs on every branch, and it reads indexes 0 to 3, so the list needs at least four
        // entries by this point.
        updateColorCircles()
    }
    /**
     * The parameter is a circle position, not a color value; any value outside 0..3 hides every
     * tick.
     */
    private fun updateColorTicks(color: Int) {
        binding.toolbarInclude.firstCircle.sdkColorCircleTickIcon.visibility =
            if (color == 0) View.VISIBLE else View.GONE

        binding.toolbarInclude.thirdCircle.sdkColorCircleTickIcon.visibility =
            if (color == 1) View.VISIBLE else View.GONE

        binding.toolbarInclude.fourthCircle.sdkColorCircleTickIcon.visibility =
            if (color == 2) View.VISIBLE else View.GONE

        binding.toolbarInclude.secondCircle.sdkColorCircleTickIcon.visibility =
            if (color == 3) View.VISIBLE else View.GONE
    }

    private fun saveSignature() {
        // A drawn value that has not yet been emitted counts as nothing drawn, so an empty pad
        // shows the toast and the screen stays open.
        if (binding.drawingView.drawn.value != true) {
            showToast(
                context = this,
                message = if (credentialFor == SignatureType.SIGNATURE)
                    getString(R.string.drawing_pad_empty_signature)
                else getString(R.string.drawing_pad_empty_initial)
            )
            return
        }
        // With no selection, position 0 (the first circle) is saved.
        val color = viewModel.selectedPositionLiveData.value ?: 0
        sdk.zssdkRepository.saveDrawingPadPreference(
            color = color,
            brushSize = binding.toolbarInclude.seekBar.progress
        )
        // The result is set and the screen closed only after cropping completes and previewBitmap
        // holds the image scaled to at most maxColors pixels a side, so the caller can read it on RESULT_OK.
        cropToContent(bitmap = binding.drawingView.captureViewBitmap()) { trimmedBitmap ->
            SignSdkUtil.getInstance().let { util ->
                util.previewBitmap = trimmedBitmap.scaleBitmapToMax(viewModel.maxColors)
            }
            setResult(RESULT_OK)
            finish()
        }
    }
    /**
     * Indexes map to circles in the order first, third, fourth, second. The same mapping is used
     * in updateColorTicks and setupClickListeners, so a change in one place must be made in all
     * three.
     */
    private fun updateColorCircles() {
        binding.toolbarInclude.firstCircle.sdkColorCircle.setBackgroundColorGradient(viewModel.recentColors[0])
        binding.toolbarInclude.thirdCircle.sdkColorCircle.setBackgroundColorGradient(viewModel.recentColors[1])
        binding.toolbarInclude.fourthCircle.sdkColorCircle.setBackgroundColorGradient(viewModel.recentColors[2])
        binding.toolbarInclude.secondCircle.sdkColorCircle.setBackgroundColorGradient(viewModel.recentColors[3])
        // Passes the color value stored at index 3, not the index itself.
        viewModel.setSelectedColorPosition(viewModel.recentColors[3])
    }
    private fun setupClickListeners() {
        binding.toolbarInclude.previewView.setOnClickListener { binding.drawingView.clear() }
        binding.toolbar.setNavigationOnClickListener {
            // Routes the toolbar's navigation icon through the back dispatcher, so any registered
            // back callbacks still run.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.signButton.setOnClickListener { saveSignature() }
        binding.toolbarInclude.firstCircle.sdkColorCircleContainer.setOnClickListener {
            viewModel.selectColor(0)
        }
        binding.toolbarInclude.thirdCircle.sdkColorCircleContainer.setOnClickListener {
            viewModel.selectColor(1)
        }
        binding.toolbarInclude.fourthCircle.sdkColorCircleContainer.setOnClickListener {
            viewModel.selectColor(2)
        }
        binding.toolbarInclude.secondCircle.sdkColorCircleContainer.setOnClickListener {
            viewModel.selectColor(3)
        }
    }
    private fun setupViews() {
        updateTitle()
        // Passes the fourth default color value before the recent colors have loaded.
        viewModel.setSelectedColorPosition(ContextCompat.getColor(this, R.color.drawing_pad_default_color_4))
        setupBrushSizeSeekBar()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.root, window)
        // The typed getSerializableExtra exists only from API 33. The older path casts with as?,
        // so a missing or other-typed extra becomes null and falls back to SIGNATURE.
        credentialFor = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("arg_credential_for", SignatureType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("arg_credential_for") as? SignatureType
        } ?: SignatureType.SIGNATURE

        // Views and listeners are set up first, the observers next, and the stored color is
        // selected last.
        setupViews()
        setupClickListeners()
        observeRecentColors()
        observeClearEnabled()
        restoreSelectedColor()
    }
    override fun usesCustomOrientation(): Boolean = false
    override fun getDefaultOrientation(): Int = 11
    companion object
}
