/*
 * A chip-entry field built on TextInputEditText. Text typed after the last chip becomes an
 * image-span chip when a ',' or ' ' arrives: ChipTextWatcher spots the delimiter and calls
 * setChip. lastTextLength marks where committed chips end and free typing begins, and
 * pendingTextChange and chipsEnabled let the watcher skip edits made by the view itself. Taps
 * select, deselect or turn a chip back into text. Backspace goes through ChipInputConnection and
 * removes the selected chip, or the last chip when nothing was typed after it. ChipWatcher hears
 * of each chip added or removed.
 */
package com.zoho.sign.sdk.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.QwertyKeyListener
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.TextView
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.sign.sdk.extension.resolveThemeColor
import app.res.StyleIds
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.ResourceIdsB
import app.resources.ResourceIdsC
import androidx.core.content.ContextCompat
import app.theme2.ColorHelper
import java.lang.reflect.Field

class ZSSDKChipsView(context: Context, attrs: AttributeSet) :
    TextInputEditText(context, attrs) {

    /**
     * Receives add and remove notifications; null means no callbacks, which setChipsSilently
     * relies on.
     */
    private var chipWatcher: ChipWatcher? = null
    /**
     * The chip currently drawn in the selected style; backspace removes it and a second tap on it
     * turns it into text.
     */
    private var selectedChip: ChipSpan? = null
    /**
     * Length of the text through the space after the last chip; the watcher only scans text after
     * this index. Example: chipping "a@b" in an empty field leaves text "a@b " and the value 4.
     */
    private var lastTextLength: Int = 0

    /**
     * True while the watcher rewrites the text itself, so the nested afterTextChanged call returns
     * at once.
     */
    private var pendingTextChange: Boolean = false
    /**
     * Cleared by setChip just before it appends the trailing space, so the watcher lets that one
     * change pass.
     */
    private var chipsEnabled = true

    companion object

    val chipText: Array<ChipSpan>
        get() {
            return spannable.getSpans(0, text.length, ChipSpan::class.java)
        }

    var mChipWatcher: ChipWatcher?
        get() {
            return chipWatcher
        }
        set(chipWatcher) {
            this.chipWatcher = chipWatcher
        }


    /**
     * Linear scan in which both span ends are inclusive, so for a chip over [0,3) an offset of 3
     * still returns that chip.
     */
    private fun getChipAtOffset(offset: Int): ChipSpan? {
        for (chip in chips) {
            val startIndex = spannable.getSpanStart(chip)
            val endIndex = spannable.getSpanEnd(chip)
            if (startIndex <= offset && offset <= endIndex) {
                return chip
            }
        }
        return null
    }

    /**
     * Get chips
     *
     */
    private val chips: Array<ChipSpan>
        get() = spannable.getSpans(0, text.length, ChipSpan::class.java)

    /**
     * Picks the chip whose span starts latest in the text instead of relying on array order; null
     * when there are no chips.
     */
    private val lastChip: ChipSpan?
        get() {
            val chips = chips
            return if (chips.size > 0) chips.maxByOrNull { spannable.getSpanStart(it) } else null
        }

    private val spannable: Spannable
        get() = text

    /**
     * Returns the offset itself, or -1 when the character there is a space; the caller must pass
     * an index inside the text.
     */
    private fun getNonSpaceOffset(text: Editable, offset: Int): Int {
        return if (text[offset] != ' ') offset else -1
    }

    /**
     * Builds a ChipDrawable for the text. When isReselect is true it uses the selected text style
     * and the theme's selected colour with alpha 90. A maximum width is set only when the view has
     * a positive content width.
     */
    private fun createChipSpan(text: CharSequence, isReselect: Boolean = false): ChipSpan {
        val chipSpan: ChipSpan
        // Initialize chip
        val chipDrawable = ChipDrawable.createFromResource(context, ResourceIdsC.resIdSingle)
        chipDrawable.setChipBackgroundColor(ColorStateList.valueOf( ContextCompat.getColor(context, ColorRes.chipBackground)))
        chipDrawable.setCloseIcon(null)
        chipDrawable.setChipStrokeWidth(0.0f)
        chipDrawable.setChipStrokeColor(ColorStateList.valueOf(Color.RED))
        if (width - (paddingLeft + paddingRight) > 0) chipDrawable.setMaxWidth(width - (paddingLeft + paddingRight))

        // Update chip text
        val fullText: Editable = SpannableStringBuilder(text)

        if (isReselect) {
            chipDrawable.setTextAppearanceResource(ResourceIdsB.selectedChipStyle)
            chipDrawable.setChipBackgroundColor(ColorStateList(arrayOf(IntArray(0)), intArrayOf(
                ColorHelper.withAlpha(
                    resolveThemeColor(context, StyleIds.selectedChipColor), 90
                )
            )))
        }

        chipDrawable.setText(fullText)

        chipDrawable.setEllipsize(TextUtils.TruncateAt.END)
        // Width example: with the view 300 wide and an intrinsic chip width of 350, the bounds are
        // 300 wide; before layout (width 0) the intrinsic width is used.
        chipDrawable.setBounds(
            0, 0, if (width <= 0 || chipDrawable.intrinsicWidth < width) chipDrawable.intrinsicWidth else width,
            chipDrawable.intrinsicHeight
        )

        // Initialize span for the chip text with
        chipSpan = ChipSpan(chipDrawable, text)

        return chipSpan
    }


    /**
     * Returns true and calls onChipRemoved when any chip's tag equals the text; the span and its
     * text stay as they are.
     */
    private fun removeChipForText(newMailId: CharSequence): Boolean {
        val removeChip: ChipSpan? = chipText.find {it.getTag() == newMailId }
        if (removeChip != null) {
            chipWatcher?.onChipRemoved(newMailId.toString())
            return true
        }

        return false
    }

    /**
     * Losing focus with text typed after the last chip appends ',' so the watcher chips it.
     */
    private val focusListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && lastTextLength < text.length) text.append(',')
        }
    /**
     * Done moves the cursor to the end and appends ',' to chip any pending text, returning true to
     * consume the action.
     */
    private val editorActionListener =
        TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setSelection(text.length)
                text.append(',')
                true
            } else {
                false
            }
        }

    private val textWatcher = ChipTextWatcher(this)

    /**
     * Removes the span, notifies the watcher, then deletes the chip's text and the spaces after
     * it. lastTextLength is reset to the new length, so any text left after the chip counts as
     * committed.
     */
    private fun removeChip(chip: ChipSpan?) {
        if (chip == null) return
        val start = spannable.getSpanStart(chip)
        var end = spannable.getSpanEnd(chip)
        spannable.removeSpan(chip)

        chipWatcher?.onChipRemoved(chip.getTag().toString())

        // Also remove the spaces that follow the chip
        while (end >= 0 && end < text.length) {
            if (text[end] == ' ') ++end else break
        }
        if (selectedChip == chip) selectedChip = null

        text.delete(start,end)
        pendingTextChange = false
        lastTextLength = text.length
        setSelection(text.length)
        setCursorVisible(true)
    }

    /**
     * Registers the watcher and listeners and sets Done as the IME action without the extract UI.
     */
    init {
        onFocusChangeListener = focusListener
        addTextChangedListener(textWatcher)
        setRawInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT)

        setLineSpacing(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f,
            resources.displayMetrics
        ), 1f)
        imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
        setOnEditorActionListener(editorActionListener)
        setLongClickable(false)

        setBackground(null)


        //cursor icon change
        applyCustomCursor()
    }

    /**
     * Sets a private TextView field through reflection; any failure is swallowed, leaving the
     * default cursor.
     */
    private fun applyCustomCursor() {
        try {
            val field: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field.set(this, DrawableRes.chipCursor)
        }catch (ignored: Exception){

        }
    }

    /**
     * Turns a view x into a layout x: subtract the left padding, clamp to [0, width − right
     * padding − 1], add scrollX. Example: x 5 with padding 10 gives 0 + scrollX.
     */
    private fun clampHorizontalPosition(horizontal: Float): Float {
        val clamped = Math.max(0.0f, horizontal - totalPaddingLeft)
        return Math.min(
            (this.width - totalPaddingRight - 1).toFloat(),
            clamped
        ) + scrollX
    }

    /**
     * Same clamping for y, after which the layout maps the result to a line index.
     */
    private fun lineAtCoordinate(y: Float): Int {
        var y = y
        y -= totalPaddingTop.toFloat()
        // Clamp the position to inside of the view.
        y = Math.max(0.0f, y)
        y = Math.min((this.height - totalPaddingBottom - 1).toFloat(), y)
        y += scrollY.toFloat()

        return layout.getLineForVertical(y.toInt())
    }

    private fun getOffsetForLine(line: Int, x: Float): Int {
        val clampedX = clampHorizontalPosition(x)
        return layout.getOffsetForHorizontal(line, clampedX)
    }

    /**
     * Returns -1 before the layout exists; getAdjustedOffset and getChipAtOffset then find no chip
     * for it.
     */
    private fun getOffsetAtCoordinate(x: Float, y: Float): Int {
        if (layout == null) {
            return -1
        }
        val line = lineAtCoordinate(y)
        return getOffsetForLine(line, x)
    }

    private fun getChipOffsetForPosition(x: Float, y: Float): Int {
        return getAdjustedOffset(getOffsetAtCoordinate(x, y))
    }

    /**
     * Moves [position] back until it reaches a non-space character or a chip,
     * unless it already lies past the text without its trailing spaces
     */
    private fun getAdjustedOffset(position: Int): Int {
        var offset = position
        val editable: Editable = text
        var length = editable.length
        // Counts the text length without trailing spaces. Example: "ab  " gives length 2, so an
        // offset of 3 is returned unchanged.
        var i = length - 1
        while (i > -1 && editable[i] == ' ') {
            length--
            i--
        }
        if (offset >= length) {
            return offset
        }
        // Inside the text, steps left over spaces that no chip covers, stopping at a character, a
        // chip or -1.
        while (offset >= 0 && getNonSpaceOffset(editable, offset) == -1 && getChipAtOffset(offset) == null) {
            offset--
        }
        return offset
    }

    /**
     * Falls back to a new empty builder when the base returns null, so the code here never checks
     * for null.
     */
    override fun getText(): Editable {
        return super.getText() ?: SpannableStringBuilder("")
    }

    /**
     * Draws the drawable centred on the font's vertical middle. Example: baseline 100, ascent -40,
     * descent 10 and a drawable 30 high give transY 100 + (10 − 25) − 15 = 70.
     */
    open inner class CenteredImageSpan(b: Drawable) : ImageSpan(b) {

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint,
        ) {
            val drawable = drawable
            canvas.save()
            val fm = paint.fontMetricsInt
            val transY = y + (fm.descent - (fm.descent - fm.ascent) / 2) -
                    (drawable.bounds.bottom - drawable.bounds.top) / 2
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }

        /**
         * Stretches the line metrics to fit the drawable around the font centre and returns its
         * right bound as the width. Example: ascent -40 and descent 10 give centre -15, so a
         * drawable 30 high yields ascent -30 and descent 0.
         */
        override fun getSize(
            paint: Paint, text: CharSequence,
            start: Int, end: Int,
            fm: Paint.FontMetricsInt?,
        ): Int {
            val rect: Rect = drawable.bounds
            if (fm != null) {
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.descent - fmPaint.ascent
                val drHeight = rect.bottom - rect.top
                val centerY = fmPaint.ascent + fontHeight / 2

                fm.ascent = centerY - drHeight / 2
                fm.top = fm.ascent
                fm.descent = centerY + drHeight / 2
                fm.bottom = fm.descent
            }
            return rect.right
        }
    }

    /**
     * The tag keeps the chip's original text, which is used for callbacks, tag matching and
     * turning a chip back into text.
     */
    inner class ChipSpan(b: Drawable, private val tag: CharSequence) :
        CenteredImageSpan(b) {

        fun getTag(): CharSequence {
            return tag
        }
    }

    interface ChipWatcher {
        fun onChipAdded(addedChipString: String)
        fun onChipRemoved(removedChipString: String)
    }

    /**
     * Turns the text typed after the last chip into a chip when a ',' or a ' ' arrives, as after
     * the address that appendChip puts. The ' ' that setChip appends comes back here with
     * chipsEnabled false and only re-enables chips.
     */
    private class ChipTextWatcher(private val view: ZSSDKChipsView) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            with(view) {
                if (pendingTextChange) return
                if (!chipsEnabled) {
                    chipsEnabled = true
                    return
                }
                // A shorter text means a deletion; only the new length is recorded.
                if (s.length < lastTextLength) {
                    lastTextLength = s.length
                    return
                }
                // Example: lastTextLength 4 and text "a@b c@d," give typed "c@d,", token "c@d" and
                // rest "". The text becomes "a@b c@d", setChip spans [4,7) and appends ' ', and
                // lastTextLength becomes 8.
                val typed = s.substring(lastTextLength)
                val comma = typed.indexOfFirst { it == ',' || it == ' ' }
                if (comma < 0) return
                val token = typed.substring(0, comma).trim()
                val rest = typed.substring(comma + 1)
                pendingTextChange = true
                s.replace(lastTextLength, s.length, token)
                pendingTextChange = false
                // An empty token, such as ',' typed right after a chip, just drops the delimiter.
                // Appending rest runs the watcher again, so "x,y," chips x and then y.
                if (token.isNotEmpty()) setChip(token)
                if (rest.isNotEmpty()) s.append(rest)
            }
        }
    }

    /**
     * Redraws the selected chip in the normal style over the same range and forgets the selection.
     */
    private fun clearSelectedChip() {
        val chip = selectedChip
        if (chip != null) {
            reselectChip(chip, false)

            selectedChip = null
        }
    }

    /**
     * Remove [chip] and insert text
     *
     * @param chip chip must be not null
     */
    private fun convertChipToText(chip: ChipSpan) {
        // removeChip moves lastTextLength to the end, so the appended tag becomes free text after
        // the chips.
        removeChip(chip)

        append(chip.getTag())
    }

    /**
     * Swaps the chip for a new span styled by the flag over the same range. If the old span was
     * not attached, the new one is returned without being set.
     */
    private fun reselectChip(chip: ChipSpan, shouldReselect: Boolean): ChipSpan {
        var chipStart = text.getSpanStart(chip)
        var chipEnd = text.getSpanEnd(chip)

        text.removeSpan(chip)

        val newChip = createChipSpan(chip.getTag(), shouldReselect)

        QwertyKeyListener.markAsReplaced(text, chipStart, chipEnd, "")

        /**
         * put the new chip in place of the old one
         */
        if (chipStart >= 0 && chipEnd > 0){
            text.setSpan(newChip, chipStart, chipEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return newChip
    }

    /**
     * The chip covers [lastTextLength, length()), the token the watcher has just written.
     * chipsEnabled is cleared before the space is appended so the watcher skips that edit.
     */
    private fun setChip(chipText: String) {
        val chip: ChipSpan = createChipSpan(chipText)
            // Add span at the end of text
            chipWatcher?.onChipAdded(chipText)
            text.setSpan(chip, lastTextLength, length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Disable chip mode
            chipsEnabled = false

            // Add space after chip to be able to continue typing
            text.append(' ')

            // Save the current length to indicate the last typed character of token
            lastTextLength = text.length
    }

    /**
     * Wraps the base connection so deletes can act on chips, and takes the hint from a surrounding
     * TextInputLayout when the base filled hintText.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val baseConnection = super.onCreateInputConnection(outAttrs)
        if (baseConnection != null) {
            if (outAttrs.hintText != null && parent is TextInputLayout) {
                // Use the hint of the surrounding layout
                outAttrs.hintText = (parent as TextInputLayout).hint
            }
            return ChipInputConnection(baseConnection, true)
        }
        return baseConnection
    }

    /**
     * InputConnection that wraps an existing base class implementation. All functionality is delegated and overriden as necessary.
     */
    inner class ChipInputConnection(baseConnection: InputConnection, mutable: Boolean) :
        InputConnectionWrapper(baseConnection, mutable) {

        /**
         * Backspace removes the selected chip, or the last chip when nothing was typed after it.
         */
        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            // Returning false after removing a chip keeps the key from the base connection.
            if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL && text.isNotEmpty()) {
                if (selectedChip != null) {
                    removeChip(selectedChip as ChipSpan)
                    return false
                } else if (lastTextLength == text.length) {
                    //for last chip selection
                    removeChip(lastChip)

                    return false
                }
            }
            return super.sendKeyEvent(event)
        }

        /**
         * Routing a one-character delete through sendKeyEvent applies the same chip rules. When a
         * chip is removed, the down event returns false and the up event is never sent.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Turn a single-character delete into a backspace key event
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }
    }

    /**
     * Any selection other than a caret at the end is replaced by one there, so editing only
     * happens at the end of the text.
     */
    override fun onSelectionChanged(start: Int, end: Int) {
        if (start == text.length && end == text.length) {
            super.onSelectionChanged(start, end)
        } else {
            /**
             * always move cursor after last char
             */
            setSelection(text.length, text.length)
        }
    }

    /**
     * Only a focused view handles chips. The chip under the finger is found before super runs, and
     * every ACTION_UP is consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isFocused) {
            val offset = getChipOffsetForPosition(event!!.x, event.y)
            /**
             * get clicked chip from spans
             */
            val clickedChip = getChipAtOffset(offset)

            /**
             * let super complete click event
             */
            val defaultTouch = super.onTouchEvent(event)

            if (event.action == MotionEvent.ACTION_UP) {
                setSelection(text.length)

                clickedChip?.also {

                    //when click chip
                    if (selectedChip != null) {
                        // A tap on another chip moves the selection to it; a second tap on the
                        // selected chip turns it into text.
                        if (selectedChip != clickedChip) {

                            clearSelectedChip()
                            /**
                             * reselect after clear
                             */
                            selectedChip = reselectChip(clickedChip, true)
                            setCursorVisible(false)

                        } else {
                            /**
                             * if one selected chip was clicked again, then convert it to text
                             */
                            convertChipToText(selectedChip as ChipSpan)

                        }
                    } else {

                        /**
                         * if no chip was selected before, select clicked chip
                         * but add [,] into text field
                         */
                        if (lastTextLength != text.length) {
                            // Pending free text is committed first: the ',' makes the watcher chip
                            // it before the tapped chip is selected.
                            append(",")
                        }

                        selectedChip = reselectChip(clickedChip, true)
                        setCursorVisible(false)

                    }
                } ?: run {
                    /**
                     * handle non chip click
                     */
                    if (selectedChip != null) {
                        /**
                         * if any chip is selected, just de-select it
                         */
                        clearSelectedChip()
                        setCursorVisible(true)

                    }
                }
                return true
            }
            return defaultTouch
        }
        return super.onTouchEvent(event)
    }

    /**
     * setText("") makes the watcher reset lastTextLength to 0. Each item is then appended with ','
     * so the watcher chips it and calls onChipAdded.
     */
    fun setChips(list: List<String>) {
        setText("")
        selectedChip = null
        setCursorVisible(true)
        /**
         * for each item, append it with [,]
         */
        list.forEach {
            append("$it,")
        }
    }

    /**
     * add chips without callback
     */
    fun setChipsSilently(list: List<String>) {
        // Clearing the watcher during setChips stops the onChipAdded calls; the saved watcher is
        // restored afterwards.
        val watcher = chipWatcher

        /**
         * remove callback before setting data
         */
        chipWatcher = null

        setChips(list)

        /**
         * reset callback
         */
        chipWatcher = watcher
    }

    /**
     * replaces the text typed after the chips with [chipText] followed by a space
     */
    fun appendChip(chipText: String) {
        // Runs only when there are fewer than 3 chips. Splitting on whitespace makes the entry at
        // index chips.size the free text after the chips. Example: "a b cx" with two chips deletes
        // "cx", then appends "new ", and the watcher chips "new".
        if (this.chipText.size < 3) {
            val fullText = text.split(Regex("\\s+"))
            val existingChip = fullText[this.chipText.size]
            text.delete(text.length - existingChip.length, text.length)
            append(
                ("$chipText ")
            )
        }
    }
}
