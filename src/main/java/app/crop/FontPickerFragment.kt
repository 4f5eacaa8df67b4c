/*
 * Lets the user type text, pick one of three font styles and one of four swatch colors, then hands
 * a tightly cropped bitmap of that text to the host's BitmapReadyListener. A companion factory
 * stores the target kind (signature or initial) and the default text in the arguments.
 * onViewCreated reads them back, and the target sets both the input's length limit and the toolbar
 * title before setupViews wires every control. Each edit updates enteredText, the button states
 * and the per-style text sizes. Tapping the action button renders the text in the chosen style and
 * current text color, and trims its transparent margins before delivery.
 */
package app.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import app.imaging.BitmapReadyListener
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.IntResourceIds
import com.zoho.sign.sdk.extension.SelectTextImageFontStyle
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.createTextBitmap
import com.zoho.sign.sdk.extension.createTextImageBitmap
import com.zoho.sign.sdk.extension.dpToPixels
import com.zoho.sign.sdk.extension.getScaledDensity
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.sdk.extension.renderTextBitmap
import com.zoho.sign.sdk.extension.setBackgroundColorGradient
import ui.binding.ColorSettingsBinding

/**
 * Fragment responsible for allowing the user to choose a font and then rendering the entered text
 * into a Bitmap. Callbacks are delivered to an attached [BitmapReadyListener].
 */
class FontPickerFragment : Fragment() {
    private lateinit var binding: ColorSettingsBinding
    /**
     * Index of the selected style, 0 to 2. It picks the tab highlight, the text size field and the
     * SelectTextImageFontStyle entry, so it must stay below that enum's entry count.
     */
    private var styleIndex: Int = 0
    /**
     * Set only in onAttach when the host context implements the listener; otherwise it stays null
     * and the action button delivers nothing.
     */
    private var callback: BitmapReadyListener? = null
    private var defaultText: String = "Aa"
    /**
     * Updated only by the text watcher; while it is blank, renderPreviewBitmap falls back to
     * defaultText.
     */
    private var enteredText: String = ""
    private var colorHex: String = "#000000"

    // Base text sizes for styles and preview
    private var textSizeFirst = 50f
    private var textSizeSecond = 50f
    private var textSizeThird = 50f
    /**
     * Sizes are in sp, as TextView.setTextSize(float) takes them. computeTextSizes derives the
     * three per-style sizes from this base, with style 2 starting 20 larger.
     */
    private val baseTextSize = 50f
    private var pickerTarget: FontPickerTarget = FontPickerTarget.SIGNATURE

    // ---------------------------
    // Inner types and companion
    // ---------------------------

    enum class FontPickerTarget {
        SIGNATURE,
        INITIAL
    }

    companion object {
        /**
         * Both factories write the same two argument keys that onViewCreated reads back; only the
         * stored target differs.
         */
        fun newInstanceSignature(defaultText: String): FontPickerFragment = FontPickerFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arg_font_picker_for", FontPickerTarget.SIGNATURE)
                putString("arg_font_picker_default_text", defaultText)
            }
        }

        fun newInstanceInitial(defaultText: String): FontPickerFragment = FontPickerFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arg_font_picker_for", FontPickerTarget.INITIAL)
                putString("arg_font_picker_default_text", defaultText)
            }
        }
    }

    // ---------------------------
    // Callback and lifecycle
    // ---------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BitmapReadyListener) {
            callback = context
        }
    }

    // ---------------------------
    // View setup
    // ---------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ColorSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyEdgeToEdgeInsets(binding.root, requireActivity().window)

        // The target must be set before setupViews, because buildTitle reads it and the length
        // filter must already be in place when setDefaultText runs setText through the filters; an
        // INITIAL default of five characters keeps only its first four.
        setPickerTarget(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 offers the typed getSerializable overload, and older releases use the
                // untyped one with a safe cast; in both cases a missing or mismatched argument
                // falls back to SIGNATURE.
                requireArguments().getSerializable("arg_font_picker_for", FontPickerTarget::class.java) ?: FontPickerTarget.SIGNATURE
            } else {
                @Suppress("DEPRECATION")
                (requireArguments().getSerializable("arg_font_picker_for") as? FontPickerTarget) ?: FontPickerTarget.SIGNATURE
            }
        )
        defaultText = requireArguments().getString("arg_font_picker_default_text", "Aa")
        setupViews()
    }

    // ---------------------------
    // UI setup
    // ---------------------------

    private fun setupViews() {
        // toolbar title
        binding.toolbar.setTitle(buildTitle())
        // A blank default is not written into the input, so the field starts empty.
        if (defaultText.isNotBlank()) {
            setDefaultText(defaultText)
        }

        // watchTextInput is registered last, so the default text set above fires no watcher:
        // enteredText stays empty and the buttons keep their layout state until the first edit.
        bindToolbarActions()
        loadStylePreviews()
        showInitialPreview()
        applyColorCircles()
        watchTextInput()
    }

    private fun bindToolbarActions() {
        binding.actionButton.setOnClickListener {
            // If callback is null, the safe call also skips evaluating its argument, so no bitmap
            // is rendered.
            callback?.onBitmapReady(renderPreviewBitmap()!!)
        }

        // Clearing the text runs the watcher, which disables both buttons and resets the sizes to
        // the base values.
        binding.thumbnail.setOnClickListener { binding.textInput.setText("") }

        bindColorSwatchClicks()
        bindStyleTabClicks()

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun watchTextInput() {
        binding.textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enteredText = s.toString()
                setSaveButtonEnabled(s?.isNotBlank().orFalse())
                setClearButtonEnabled(s?.isNotBlank().orFalse())
                computeTextSizes()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun bindStyleTabClicks() {
        // Containers map to style indices 0, 1 and 2 in this order; highlightStyleTab and
        // loadStylePreviews use the same order with iconImage, avatarImage and badgeImage.
        binding.contentLayout.setOnClickListener { selectStyle(0) }
        binding.layout.setOnClickListener { selectStyle(1) }
        binding.rootLayout.setOnClickListener { selectStyle(2) }
    }

    /**
     * Each tab image shows style 0, 1 or 2 at its own size of 18, 14 or 20 dp.
     */
    private fun loadStylePreviews() {
        // sample image of each font style on its tab
        binding.iconImage.setImageBitmap(
            createTextImageBitmap(
                requireContext(),
                0,
                textSize = dpToPixels(18)
            )
        )
        binding.avatarImage.setImageBitmap(
            createTextImageBitmap(
                requireContext(),
                1,
                textSize = dpToPixels(14)
            )
        )
        binding.badgeImage.setImageBitmap(
            createTextImageBitmap(
                requireContext(),
                2,
                textSize = dpToPixels(20)
            )
        )
    }

    private fun showInitialPreview() {
        // Starts on style 1 and ticks the first swatch; only the tick is set here, and the text
        // keeps whatever color the input already has.
        binding.actionButton.visibility = View.VISIBLE
        selectStyle(1)
        updateColorTicks(ColorRes.firstSwatchColor)
    }

    private fun bindColorSwatchClicks() {
        // Each swatch passes a color resource id rather than a resolved color; selectTextColor
        // resolves it.
        binding.fourthItem.colorCircleContainer.setOnClickListener { selectTextColor(ColorRes.fourthSwatchColor) }
        binding.secondItem.colorCircleContainer.setOnClickListener { selectTextColor(ColorRes.secondSwatchColor) }
        binding.thirdItem.colorCircleContainer.setOnClickListener { selectTextColor(ColorRes.thirdSwatchColor) }
        binding.firstItem.colorCircleContainer.setOnClickListener { selectTextColor(ColorRes.firstSwatchColor) }
    }

    /**
     * Exactly one tab gets the selected background; positions outside 0..2 change nothing.
     */
    private fun highlightStyleTab(position: Int) {
        when (position) {
            0 -> {
                binding.iconImage.setBackgroundResource(DrawableRes.selectedStyleBackground)
                binding.avatarImage.setBackgroundResource(DrawableRes.styleBackground)
                binding.badgeImage.setBackgroundResource(DrawableRes.styleBackground)
            }

            1 -> {
                binding.iconImage.setBackgroundResource(DrawableRes.styleBackground)
                binding.avatarImage.setBackgroundResource(DrawableRes.selectedStyleBackground)
                binding.badgeImage.setBackgroundResource(DrawableRes.styleBackground)
            }

            2 -> {
                binding.iconImage.setBackgroundResource(DrawableRes.styleBackground)
                binding.avatarImage.setBackgroundResource(DrawableRes.styleBackground)
                binding.badgeImage.setBackgroundResource(DrawableRes.selectedStyleBackground)
            }
        }
    }

    private fun applyTextSize() {
        when (styleIndex) {
            0 -> binding.textInput.setTextSize(textSizeFirst)
            1 -> binding.textInput.setTextSize(textSizeSecond)
            2 -> binding.textInput.setTextSize(textSizeThird)
        }
    }

    /**
     * Sizes shrink by one per character, but only at even lengths; odd lengths keep the previous
     * value. For example, "abcd" gives 46, 46 and 66, a fifth character keeps those, and an empty
     * field resets them to 50, 50 and 70.
     */
    private fun computeTextSizes() {
        val text = binding.textInput.text.toString()
        textSizeFirst = when {
            text.isEmpty() -> baseTextSize
            text.length % 2 == 0 -> baseTextSize - 1f * text.length
            else -> textSizeFirst
        }
        textSizeSecond = when {
            text.isEmpty() -> baseTextSize
            text.length % 2 == 0 -> baseTextSize - 1f * text.length
            else -> textSizeSecond
        }
        textSizeThird = when {
            text.isEmpty() -> baseTextSize + 20
            text.length % 2 == 0 -> baseTextSize + 20 - 1f * text.length
            else -> textSizeThird
        }
        applyTextSize()
    }

    private fun setDefaultText(text: String) {
        defaultText = text
        binding.textInput.setText(defaultText)
    }

    private fun setPickerTarget(target: FontPickerTarget) {
        pickerTarget = target
        // Assigning filters replaces any earlier filters on the input with a single length filter
        // for the new target.
        applyInputLengthFilter()
    }

    private fun applyInputLengthFilter() {
        val maxLength = when (pickerTarget) {
            FontPickerTarget.SIGNATURE -> 35
            FontPickerTarget.INITIAL -> 4
        }
        binding.textInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    private fun selectStyle(position: Int) {
        // styleIndex must be updated before applyTextSize, which reads it to choose the size.
        styleIndex = position
        highlightStyleTab(position)
        applyTextSize()
        binding.textInput.typeface = SelectTextImageFontStyle.entries[position].getTypeface(requireContext())
    }

    // ---------------------------
    // Color helpers
    // ---------------------------

    private fun applyColorCircles() {
        // The pairing of resource to item here must match bindColorSwatchClicks and
        // updateColorTicks, or the ticks land on the wrong circle.
        binding.fourthItem.sdkColorCircle.setBackgroundColorGradient(
            ContextCompat.getColor(requireContext(), ColorRes.fourthSwatchColor)
        )
        binding.secondItem.sdkColorCircle.setBackgroundColorGradient(
            ContextCompat.getColor(requireContext(), ColorRes.secondSwatchColor)
        )
        binding.thirdItem.sdkColorCircle.setBackgroundColorGradient(
            ContextCompat.getColor(requireContext(), ColorRes.thirdSwatchColor)
        )
        binding.firstItem.sdkColorCircle.setBackgroundColorGradient(
            ContextCompat.getColor(requireContext(), ColorRes.firstSwatchColor)
        )
    }

    private fun selectTextColor(color: Int) {
        // The resolved color goes to the text, while the resource id goes to the ticks, because
        // updateColorTicks compares resource ids.
        applyTextColor(ContextCompat.getColor(requireContext(), color))
        updateColorTicks(color)
    }

    private fun applyTextColor(color: Int) {
        // For an opaque color, toHexString gives eight digits, so dropping the first two removes
        // the alpha: 0xFF1A2B3C becomes "ff1a2b3c", then "#1a2b3c".
        colorHex = "#${Integer.toHexString(color).substring(2)}"
        binding.textInput.setTextColor(color)
    }

    private fun updateColorTicks(color: Int) {
        // Any id other than the four swatch resources leaves every tick as it is.
        when (color) {
            ColorRes.fourthSwatchColor -> {
                binding.firstItem.sdkColorCircleTickIcon.visibility = View.GONE
                binding.secondItem.sdkColorCircleTickIcon.visibility = View.GONE
                binding.fourthItem.sdkColorCircleTickIcon.visibility = View.VISIBLE
                binding.thirdItem.sdkColorCircleTickIcon.visibility = View.GONE
            }

            ColorRes.secondSwatchColor -> {
                binding.firstItem.sdkColorCircleTickIcon.visibility = View.GONE
                binding.secondItem.sdkColorCircleTickIcon.visibility = View.VISIBLE
                binding.fourthItem.sdkColorCircleTickIcon.visibility = View.GONE
                binding.thirdItem.sdkColorCircleTickIcon.visibility = View.GONE
            }

            ColorRes.thirdSwatchColor -> {
                binding.firstItem.sdkColorCircleTickIcon.visibility = View.GONE
                binding.secondItem.sdkColorCircleTickIcon.visibility = View.GONE
                binding.fourthItem.sdkColorCircleTickIcon.visibility = View.GONE
                binding.thirdItem.sdkColorCircleTickIcon.visibility = View.VISIBLE
            }

            ColorRes.firstSwatchColor -> {
                binding.firstItem.sdkColorCircleTickIcon.visibility = View.VISIBLE
                binding.secondItem.sdkColorCircleTickIcon.visibility = View.GONE
                binding.fourthItem.sdkColorCircleTickIcon.visibility = View.GONE
                binding.thirdItem.sdkColorCircleTickIcon.visibility = View.GONE
            }
        }
    }

    // ---------------------------
    // Utilities
    // ---------------------------

    private fun buildTitle(): String {
        val typeLabel = getTypeLabel()
        // The label fills the title resource's format argument, so the title names either the
        // signature or the initial.
        return getString(IntResourceIds.fontPickerTitle, typeLabel)
    }

    private fun getTypeLabel(): String = when (pickerTarget) {
        FontPickerTarget.SIGNATURE -> getString(IntResourceIds.signatureLabel)
        FontPickerTarget.INITIAL -> getString(IntResourceIds.initialLabel)
    }

    /**
     * Maximum autosize size in sp, scaled by scaledDensity / 3. At 3.0, styles 0 and 2 give 65 and
     * style 1 gives 50; at 2.0 they truncate to 43 and 33. A density of 0 keeps the unscaled
     * value.
     */
    private fun getPreviewTextSize(): Int = when (styleIndex) {
        0 -> {
            val scaledDensity = requireContext().getScaledDensity()
            if (scaledDensity == 0f) 65 else (65 * (scaledDensity / 3)).toInt()
        }

        1 -> {
            val scaledDensity = requireContext().getScaledDensity()
            if (scaledDensity == 0f) 50 else (50 * (scaledDensity / 3)).toInt()
        }

        2 -> {
            val scaledDensity = requireContext().getScaledDensity()
            if (scaledDensity == 0f) 65 else (65 * (scaledDensity / 3)).toInt()
        }

        else -> 0
    }

    private fun setClearButtonEnabled(enabled: Boolean) {
        binding.thumbnail.apply {
            // Clickability, not the enabled state, gates the clear action; the 0.4 alpha shows it
            // dimmed.
            isClickable = enabled
            alpha = if (enabled) 1f else 0.4f
        }
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        binding.actionButton.isEnabled = enabled
    }

    private fun renderPreviewBitmap(): Bitmap? {
        // A throwaway view set up like the input, with the style's typeface and the text falling
        // back to defaultText, so createTextBitmap can draw it.
        val tempTextView = AppCompatTextView(requireContext()).apply {
            typeface = SelectTextImageFontStyle.entries[styleIndex].getTypeface(context)
            text = if (enteredText.isBlank()) defaultText else enteredText
            // Autosize between 16 and the style's preview size in steps of 1, the 16 scaled as the
            // preview size is, so the maximum stays above it at every density; unit 2 is
            // TypedValue.COMPLEX_UNIT_SP.
            val scaledDensity = context.getScaledDensity()
            // At scaled density 2, 16 * (2 / 3) = 10.67 truncates to 10, against a maximum of 43
            // for style 0.
            val minTextSize = if (scaledDensity == 0f) 16 else (16 * (scaledDensity / 3)).toInt()
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, getPreviewTextSize(), 1, 2)
        }

        // trimBitmap calls its lambda synchronously, so result is assigned before the return.
        var result: Bitmap? = null

        // The string-based render below runs second and overwrites this result whenever it yields
        // a bitmap; it draws in the input's current text color.
        tempTextView.createTextBitmap(requireContext(), styleIndex)?.trimBitmap { trimmedBitmap ->
            result = trimmedBitmap
        }

        (if (enteredText.isBlank()) defaultText else enteredText).renderTextBitmap(
            requireContext(),
            SelectTextImageFontStyle.entries[styleIndex],
            binding.textInput.currentTextColor
        )?.trimBitmap {
            result = it
        }

        return result
    }

    /**
     * Trims transparent borders from the bitmap.
     * The result is returned via [onBitmapReady] callback.
     */
    private fun Bitmap.trimBitmap(onBitmapReady: (Bitmap) -> Unit) {
        // All pixels are copied into one array; a pixel counts as content when its ARGB value is
        // non-zero.
        val height = this.height
        val width = this.width
        val pixels = IntArray(width * height)
        this.getPixels(pixels, 0, width, 0, 0, width, height)
        var leftBound = -1
        var rightBound = -1
        var topBound = -1
        var bottomBound = 0

        // Find left bound
        for (x in 0 until width) {
            if (leftBound != -1) break
            for (y in 0 until height) {
                if (pixels[y * width + x] != 0) {
                    // The bound sits one column before the first content column, which leaves one
                    // transparent column as a margin.
                    leftBound = x - 1
                    break
                }
            }
        }

        // Find right bound
        for (x in width - 1 downTo leftBound + 1) {
            // Scans from the right and stops at the last content column, searching only to the
            // right of leftBound.
            var found = false
            for (y in height - 1 downTo 0) {
                if (pixels[y * width + x] != 0) {
                    rightBound = x
                    found = true
                    break
                }
            }
            if (found) break
        }

        // Find top bound
        for (y in 0 until height) {
            if (topBound != -1) break
            // Only columns from leftBound up to and including rightBound are scanned for the
            // vertical bounds.
            for (x in leftBound..rightBound) {
                if (pixels[y * width + x] != 0) {
                    // As with the left bound, this sits one row above the first content row.
                    topBound = y - 1
                    break
                }
            }
        }

        // Find bottom bound
        for (y in height - 1 downTo topBound) {
            // The bottom bound is the last content row, found by scanning upward.
            if (bottomBound != 0) break
            for (x in leftBound..rightBound) {
                if (pixels[y * width + x] != 0) {
                    bottomBound = y
                    break
                }
            }
        }

        // newLeft is really the exclusive right edge, one column past rightBound plus a margin,
        // capped at the width. For width 100 with content in columns 10..89, the bounds are 9 and
        // 89, newLeft is 91 and newWidth is 82, keeping columns 9 to 90.
        val newLeft = if (rightBound == width || rightBound + 1 == width) {
            width
        } else {
            rightBound + 2
        }
        val newWidth = newLeft - leftBound

        // The same rule applies vertically: rows topBound through bottomBound + 1, capped at the
        // height.
        val newTop = if (bottomBound == height || bottomBound + 1 == height) {
            height
        } else {
            bottomBound + 2
        }
        val newHeight = newTop - topBound

        val croppedBitmap = Bitmap.createBitmap(
            this,
            leftBound,
            topBound,
            newWidth,
            newHeight
        )
        // invoke callback with cropped bitmap
        onBitmapReady(croppedBitmap)
    }


}
