/*
 * Lets the user draw a signature or initial on a pad, choose an ink colour from four circles or a
 * picker, and set stroke width, then returns the drawing to the caller. onCreate binds the layout
 * and initScreen runs the setup steps in a fixed order, all reading and writing the shared
 * DrawingPadViewModel. Recent colours load once before the colour-slot observer starts, so the
 * slot handlers always index a filled colorsList. The fourth slot is the custom one that picked
 * colours overwrite. Saving hands any captured bitmap to the context holder and finishes with
 * RESULT_OK carrying id and trimmed type.
 */
package com.zoho.sign.sdk.profile.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cb.ErrorMessages
import cb.LayoutResources
import cb.ResColors
import com.zoho.sign.sdk.profile.domainmodel.DomainRecentColors
import db.BaseSignActivity
import gc.SignSDKUtils
import t4.ColorPickerConfig
import u4.ColorPickerDialogBuilder
import wb.DrawingPadBinding
import yc.DrawingPadViewModel
import java.util.LinkedHashMap

class SignSDKDrawingPadActivity : BaseSignActivity() {
    private lateinit var binding: DrawingPadBinding
    /**
     * Assigned in initViewModel, which initScreen calls first; every later step and
     * onSaveInstanceState reads it.
     */
    private lateinit var viewModel: DrawingPadViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this,
                LayoutResources.activity_sign_sdk_drawing_pad
            )

        initScreen(savedInstanceState)
    }

    /**
     * Runs after onCreate and applies the same four keys that readIntentExtras already read from
     * the saved bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.isImage = savedInstanceState.getBoolean("isImage")
        viewModel.id  = savedInstanceState.getInt("id")
        viewModel.type = savedInstanceState.getString("type")
        viewModel.category = savedInstanceState.getString("category")
    }

    /**
     * These keys must match those read in readIntentExtras and onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isImage",viewModel.isImage)
        outState.putInt("id",viewModel.id)
        outState.putString("type",viewModel.type)
        outState.putString("category",viewModel.category)
    }

    /**
     * Sends toolbar Up through the back dispatcher so it behaves the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Order matters: the view model must exist before extras are stored in it, and isImage and
     * category must be set before configureDrawingView reads them.
     */
    private fun initScreen(savedInstanceState: Bundle?) {
        initViewModel()
        readIntentExtras(savedInstanceState)
        configureDrawingView()
        setClickListeners()
        observeRecentColors()
    }

    /**
     * Extras are read only on a fresh start. On recreation, these fields are read from the saved
     * state instead, so the intent does not overwrite them.
     */
    private fun readIntentExtras(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            viewModel.isImage = intent.getBooleanExtra("isImage", false)
            // A missing id becomes 0, and a missing type or category becomes null.
            viewModel.id = intent.getIntExtra("id", 0)
            viewModel.type = intent.getStringExtra("type")
            viewModel.category = intent.getStringExtra("category")
        } else {
            viewModel.isImage = savedInstanceState.getBoolean("isImage")
            viewModel.id = savedInstanceState.getInt("id")
            viewModel.type = savedInstanceState.getString("type")
            viewModel.category = savedInstanceState.getString("category")
        }
    }

    private fun configureDrawingView() {
        updateTitle()

        // This default is later replaced by colorsList[3] once updateColorCircles runs.
        val defaultSelectedColor = ContextCompat.getColor(this, ResColors.default_selected_color)
        viewModel.selectedColor = defaultSelectedColor

        // Only when isImage is true does this block show the view and enable drawing; otherwise
        // visibility and the draw flag are left untouched here.
        if(viewModel.isImage) {
            binding.drawingView.visibility = if (viewModel.isImage) View.VISIBLE else View.GONE
            binding.drawingView.visibility = if (viewModel.isImage.not()) View.GONE else View.VISIBLE
            binding.drawingView.setCanDraw(viewModel.isImage)
        }

        setupBrushSizeSlider()
    }

    private fun updateTitle() {
        // A null category leaves the title unset, and any value other than "signature" gets the
        // initial title.
        viewModel.category?.let { category ->
            val titleResId = if (category == "signature") ErrorMessages.signature_title else ErrorMessages.initial_title
            binding.setTitleText(getResources().getString(titleResId))
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[DrawingPadViewModel::class.java]
        binding.lifecycleOwner = this
    }

    /**
     * The observer handles only the first emission and then removes itself, so later emissions do
     * not refill the colours or register the selection observer again.
     */
    private fun observeRecentColors() {
        val liveData = viewModel.getRecentColorsLiveData()
        liveData.observe(this, object : Observer<DomainRecentColors?> {
            override fun onChanged(value: DomainRecentColors?) {
                applyRecentColors(value)
                observeColorSelection()
                liveData.removeObserver(this)
            }
        })
    }

    private fun observeColorSelection() {
        viewModel.selectedPosition.observe(this) { onColorSelectionChanged(it) }
    }

    /**
     * A non-empty map replaces colorsList with its derived list, padded with the four defaults
     * when it has fewer than four entries. For example, two recent colours r1 and r2 give [r1, r2,
     * d1, d2, d3, d4], so the circles show r1, r2, d1 and d2. A null or empty map only appends the
     * defaults.
     */
    private fun applyRecentColors(recentColors: DomainRecentColors?) {
        val map = recentColors?.profileRecentColorMap
        if (recentColors != null && !map.isNullOrEmpty()) {
            viewModel.recentColorMap = map
            val colorList = SignSDKUtils.getColorList(map)
            viewModel.colorsList.clear()
            viewModel.colorsList = colorList
            if (colorList.size < 4) {
                addDefaultColors()
            }
        } else {
            addDefaultColors()
        }

        updateColorCircles()
    }

    /**
     * Slot 3 uses selectedColor, which updateColorCircles and applyPickedColor keep equal to
     * colorsList[3]. Other slots index colorsList directly.
     */
    private fun onColorSelectionChanged(selectedPosition: Int) {
        binding.drawingView.setDefaultColor(
            if (selectedPosition == 3) viewModel.selectedColor else viewModel.colorsList[selectedPosition]
        )
        updateColorTicks(selectedPosition)
    }

    private fun updateColorTicks(selectedPosition: Int) {
        // Positions outside 0..3 leave the ticks unchanged; otherwise exactly one tick is shown.
        if (selectedPosition !in 0..3) return
        listOf(
            binding.drawingItem.firstColor.sdkColorCircleTickIcon,
            binding.drawingItem.secondColor.sdkColorCircleTickIcon,
            binding.drawingItem.thirdColor.sdkColorCircleTickIcon,
            binding.drawingItem.recentColor.sdkColorCircleTickIcon
        ).forEachIndexed { index, view ->
            view.visibility = if (index == selectedPosition) View.VISIBLE else View.GONE
        }
    }

    private fun addDefaultColors() {
        viewModel.colorsList.add(
            ResourcesCompat.getColor(
                resources, ResColors.first_default_color, null
            )
        )
        viewModel.colorsList.add(ResourcesCompat.getColor(resources, ResColors.second_default_color, null))
        viewModel.colorsList.add(ResourcesCompat.getColor(resources, ResColors.third_default_color, null))
        // The fourth default is the same colour configureDrawingView starts selectedColor with.
        viewModel.colorsList.add(ResourcesCompat.getColor(resources, ResColors.default_selected_color, null))
    }

    /**
     * Needs at least four entries, which applyRecentColors guarantees. Slot 3's colour becomes the
     * current selectedColor.
     */
    private fun updateColorCircles() {
        SignSDKUtils.setCircleColor(binding.drawingItem.firstColor.sdkColorCircle, viewModel.colorsList[0])
        SignSDKUtils.setCircleColor(binding.drawingItem.secondColor.sdkColorCircle, viewModel.colorsList[1])
        SignSDKUtils.setCircleColor(binding.drawingItem.thirdColor.sdkColorCircle, viewModel.colorsList[2])
        SignSDKUtils.setCircleColor(binding.drawingItem.recentColor.sdkColorCircle, viewModel.colorsList[3])
        viewModel.selectedColor = viewModel.colorsList[3]
    }

    private fun setClickListeners() {
        binding.drawingItem.pickColorButton.setOnClickListener { onPickColorClicked() }
        binding.drawingItem.clearButton.setOnClickListener { binding.drawingView.clear() }
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.saveButton.setOnClickListener { saveSignature() }

        // These clicks only change the view model's slot; the pen colour and ticks are updated by
        // the selectedPosition observer, not here.
        binding.drawingItem.firstColor.sdkColorCircle.setOnClickListener { viewModel.selectColorSlot(0) }
        binding.drawingItem.secondColor.sdkColorCircle.setOnClickListener { viewModel.selectColorSlot(1) }
        binding.drawingItem.thirdColor.sdkColorCircle.setOnClickListener { viewModel.selectColorSlot(2) }
        binding.drawingItem.recentColor.sdkColorCircle.setOnClickListener { viewModel.selectColorSlot(3) }
    }

    private fun saveSignature() {
        var capturedBitmap: Bitmap? = null
        // With an empty canvas the activity stays open and shows the signature or initial message,
        // chosen by category.
        if (binding.drawingView.hasDrawing().not()) {
            val errMsg = when (viewModel.category) {
                "signature" -> ErrorMessages.signature_empty_message
                else -> ErrorMessages.initial_empty_message
            }
            SignSDKUtils.showMessage(this, getString(errMsg))
        } else {
            // A bitmap is captured only for image mode and is set from the maybeShowCloudyDialog
            // callback; otherwise setBitmap receives null.
            if (viewModel.isImage) {
                maybeShowCloudyDialog(SignSDKUtils.captureView(binding.drawingView)) { bitmap ->
                    capturedBitmap = bitmap
                }
            }
            getContextHolder().setBitmap(
                capturedBitmap?.let {
                    // The rotation argument is currentPage minus one, so page 1 passes 0.
                    SignSDKUtils.rotateBitmap(
                        it,
                        viewModel.currentPage - 1
                    )
                }
            )
            // The result carries id and trimmed type but not category or the bitmap, which travels
            // through the context holder.
            val intent = Intent()
            intent.putExtra("id", viewModel.id)
            intent.putExtra("type", viewModel.type?.trim())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun onPickColorClicked() {
        // The dialog opens on the current selectedColor, and cancelling changes nothing.
        ColorPickerDialogBuilder
            .create(this)
            .setTitle(getString(ErrorMessages.color_picker_title))
            .setDefaultColor(viewModel.selectedColor)
            .setColorConfig(ColorPickerConfig.WheelType.FLOWER)
            .setShowPreview(false)
            .setColumns(12)
            .setPositiveButton(getString(ErrorMessages.confirm)) { _, color, _ ->
                applyPickedColor(color)
            }
            .setNegativeButton(getString(ErrorMessages.cancel)) { _, _ -> }
            .build()
            .show()
    }

    private fun applyPickedColor(color: Int) {
        // selectedColor is set before the slot changes, so the observer reading slot 3 applies the
        // new colour to the pen.
        viewModel.selectedColor = color
        SignSDKUtils.setCircleColor(binding.drawingItem.recentColor.sdkColorCircle, color)
        viewModel.selectColorSlot(3)
        viewModel.colorsList[3] = color
        onColorPicked(color)
    }

    private fun onColorPicked(color: Int) {
        // The usage count is updated in the view model before persistRecent is called.
        recordRecentColor(color)
        viewModel.persistRecent()
    }

    /**
     * Counts picks per colour: the first pick stores 1 and each repeat adds 1, so picking the same
     * colour twice gives 2. An empty map is replaced by a LinkedHashMap, which keeps insertion
     * order.
     */
    private fun recordRecentColor(color: Int) {
        var currentMap = viewModel.recentColorMap
        if (currentMap.isEmpty()) {
            currentMap = LinkedHashMap()
        }
        if (currentMap.containsKey(color).not()) {
            currentMap[color] = 1
        } else {
            currentMap[color] = currentMap[color]!! + 1
        }
        viewModel.recentColorMap = currentMap
    }

    private fun setupBrushSizeSlider() {
        binding.drawingItem.brushSizeSlider
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Every progress change, whether from the user or from code, is passed directly as
                // the stroke width.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    binding.drawingView.setStrokeWidth(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
    }

}
