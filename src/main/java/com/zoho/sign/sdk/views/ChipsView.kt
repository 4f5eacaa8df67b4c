/*
 * An editable text field that turns comma-ended entries into chip images drawn inline as spans.
 * tokenStart marks where text not yet turned into a chip begins, and the text watcher creates a
 * chip whenever a comma appears after it. Backspace with nothing pending removes the last chip;
 * the wrapped input connection also maps keyboard deletions to this rule. Tapping a chip selects
 * it by swapping in a span drawn in the selected style, and a second tap turns it back into plain
 * text. The cursor is held at the end, and an optional ChipWatcher receives add, remove and
 * duplicate callbacks.
 */
package com.zoho.sign.sdk.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.Spannable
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
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import resources.ChipStyles
import resources.ColorRes
import resources.ResColors
import resources.SdkIconRes
import resources.ThemeConstants
import utils.SignSDKUtils
import java.lang.reflect.Field
import kotlin.math.max
import kotlin.math.min

class ChipsView(context:Context,attrs: AttributeSet):TextInputEditText(context,attrs) {
    /**
     * Offset where pending, not-yet-chipped text begins. When it equals the text length, nothing
     * is pending, and backspace then removes a chip.
     */
    private var tokenStart=0;
    /**
     * The one chip drawn in the selected state, or null. deselectChip and removeChip clear it.
     */
    private var selectedChip:TagSpan?=null
    /**
     * When true, the next afterTextChanged removes the last chip instead of scanning for commas.
     * removeChip resets it.
     */
    private var pendingDelete = false
    /**
     * createChipFromText turns this off, which stops onTextChanged from removing a chip when a
     * single space is deleted.
     */
    private var chipCreationAllowed = true
    var mChipWatcher:ChipWatcher?=null

    // Leaving the field turns any pending text into a chip
    private val focusChangeListener =
        View.OnFocusChangeListener { view, b ->
            if (!b) {
                // Appending a comma makes the text watcher chip the pending text. It is skipped
                // when nothing follows tokenStart.
                if (tokenStart < text!!.length) text?.append(',')
            }
        }

    /**
     * The GO action commits the pending entry by appending a comma and consumes the action.
     */
    private val editorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_GO) {
            append(",")
            true
        } else false
    }
    private val textWatcher = object : TextWatcher {
        // Number of old characters replaced by the latest edit, recorded in beforeTextChanged.
        private var deleteCount = 0
        override fun afterTextChanged(s: Editable?) {
            // After an edit that removed characters, the input is restarted so the keyboard
            // re-reads the field's content.
            if(deleteCount!=0&&!pendingDelete){
                deleteCount=0
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.restartInput(this@ChipsView)
            }
            if (pendingDelete) {
                removeChip(getLastChip())
            } else if (s!=null&&s.length - tokenStart>1) {
                if (s.subSequence(tokenStart,s.length).contains(',')) {
                    // The first comma at or after tokenStart ends the entry.
                    createChipFromText(s, s.indexOf(',', tokenStart))
                }
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // count is nonzero for both deletions and replacements, since it counts old characters
            // being replaced.
            deleteCount=count
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Any edit ends a chip selection.
            if(selectedChip!=null) deselectChip()
            if(chipCreationAllowed){
                // Runs on a one-character removal when the character now at start is a space and
                // at least one chip exists.
                if(deleteCount==1&&start<s!!.length&&s[start]==' '&&getLastChip()!=null){
                    removeChip(getLastChip())
                }
            }
        }
    }

    /**
     * Extra line spacing separates rows of chips. Long click is turned off, and the cursor is
     * styled by one of two routes depending on the platform level.
     */
    init {
        onFocusChangeListener=focusChangeListener
        addTextChangedListener(textWatcher)
        setRawInputType(InputType.TYPE_TEXT_VARIATION_FILTER)
        setLineSpacing(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5F,resources.displayMetrics),1F)
        imeOptions=EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_GO
        setOnEditorActionListener(editorActionListener)
        isLongClickable=false
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.P) setLegacyCursorTint() else setCursorDrawableRes()
    }

    // Swaps the cursor drawable through TextView's private field
    private fun setCursorDrawableRes() {
        try {
            // Sets TextView's private cursor resource field by reflection. If this fails, the
            // exception is swallowed and the default cursor stays.
            val fCursorDrawableRes: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            fCursorDrawableRes.isAccessible = true
            fCursorDrawableRes.set(this,SdkIconRes.cursorDrawable)
        } catch (ignored: Exception) {
        }
    }

    // Tints the cursor drawables held by the private Editor on older platforms
    private fun setLegacyCursorTint() {
        try {
            val fCursorDrawableRes: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            fCursorDrawableRes.isAccessible = true
            // Reads the current cursor resource id, tints that drawable with the theme's cursor
            // color, and stores it twice in the editor's cursor drawable array. Any failure is
            // ignored.
            val mCursorDrawableRes = fCursorDrawableRes.getInt(this)
            val fEditor: Field = TextView::class.java.getDeclaredField("mEditor")
            fEditor.isAccessible = true
            val editor = fEditor.get(this)
            var drawable = ContextCompat.getDrawable(context, mCursorDrawableRes)
            if (drawable != null) {
                drawable.setColorFilter(SignSDKUtils.themeColor(context, ColorRes.CURSOR_TINT), PorterDuff.Mode.SRC_IN)
            }
            val drawables = arrayOf<Drawable?>(drawable, drawable)
            val fCursorDrawable: Field = editor.javaClass.getDeclaredField("mCursorDrawable")
            fCursorDrawable.isAccessible = true
            fCursorDrawable.set(editor, drawables)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Wraps the connection so deletions coming from the keyboard pass through the chip rules. When
     * the editor info carries hint text, it is replaced by the parent TextInputLayout's hint. A
     * null connection is returned unchanged.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        var ic = super.onCreateInputConnection(outAttrs)
        ic?.let {
            outAttrs.hintText?.let{
                val parent = parent
                if (parent is TextInputLayout) {
                    outAttrs.hintText = parent.hint
                }
            }
            return ChipInputConnection(ic, true)
        } ?: return ic
    }

    // Keeps the cursor pinned to the end of the text
    override fun onSelectionChanged(start: Int, end: Int) {
        // Any other caret or range is collapsed to the end. The resulting setSelection call
        // re-enters here with end values and reaches super.
        if(text != null) {
            if (start != text!!.length || end != text!!.length) {
                setSelection(text!!.length, text!!.length)
            } else {
                super.onSelectionChanged(start, end)
            }
        } else super.onSelectionChanged(start,end)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isFocused) {
            // The touch point is snapped back to the nearest non-space character or chip before
            // looking up a chip.
            val offset = getOffsetForPoint(event!!.x, event.y)
            val chip = chipAt(offset)
            // super runs first so the base class still handles the touch, but only ACTION_UP gets
            // chip handling and is consumed.
            val superResult = super.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    setSelection(text!!.length)
                    val oldChip = selectedChip
                    if (chip != null) {
                        if (oldChip != null) {
                            if (oldChip == chip) {
                                // A second tap on the already selected chip turns it back into
                                // editable text.
                                convertChipToText(selectedChip!!)
                            } else {
                                deselectChip()
                                selectedChip = reselectChip(chip, true)
                                isCursorVisible=false
                            }
                        } else {
                            // Pending text is committed as a chip first, so the selection never
                            // sits beside a partial entry.
                            if (tokenStart != text!!.length) {
                                append(",")
                            }
                            selectedChip = reselectChip(chip, true)
                            isCursorVisible=false
                        }
                    } else {
                        // A tap that hits no chip clears any selection and shows the cursor again.
                        if (oldChip != null) {
                            deselectChip()
                            isCursorVisible=true
                        }
                    }
                    return true
                }
                else -> return superResult
            }
        } else {
            return super.onTouchEvent(event)
        }
    }


    /**
     * Span order is not guaranteed here, so getLastChip picks the chip with the largest start.
     */
    private fun getChips(): Array<TagSpan> {
        return getSpannable().getSpans(0, text!!.length, TagSpan::class.java)
    }
    private fun getLastChip():TagSpan?{
        return getChips().run { if(this.isNotEmpty()) this.maxByOrNull { getSpannable().getSpanStart(it) } else null}
    }

    private fun getSpannable(): Spannable {
        return text as Spannable
    }
    /**
     * The range includes the chip's end, so an offset just after a chip still matches it. The
     * first match in span order wins.
     */
    private fun chipAt(offset: Int): TagSpan? {
        for (chip in getChips()) {
            val start = getSpannable().getSpanStart(chip)
            val end = getSpannable().getSpanEnd(chip)
            if (start <= offset && offset <= end) {
                return chip
            }
        }
        return null
    }

    /**
     * Returns -1 when the character at offset is a space.
     */
    private fun nonSpaceOffset(text: Editable, offset: Int): Int {
        return if (text[offset] != ' ') offset else -1
    }

    // Replaces the chip's span with a freshly drawn one in the given selection state
    private fun reselectChip(clickedChip: TagSpan, setSelected: Boolean): TagSpan {
        // The old span is detached and a new one is built from the same tag. It is attached at the
        // old range only when that range was valid.
        val start = text!!.getSpanStart(clickedChip)
        val end = text!!.getSpanEnd(clickedChip)
        text!!.removeSpan(clickedChip)
        val chip = createChip(clickedChip.tag, setSelected)
        QwertyKeyListener.markAsReplaced(text, start, end, "")
        if (start >= 0 && end > 0) {
            text!!.setSpan(chip, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return chip
    }

    private fun deselectChip(){
        if(selectedChip!=null){
            reselectChip(selectedChip!!,false)
            selectedChip=null
        }
    }

    // Turns a chip back into editable text
    private fun convertChipToText(chip: TagSpan) {
        removeChip(chip)
        append(chip.tag)
    }

    /**
     * The watcher is notified before the text is deleted, and spaces after the chip are deleted
     * with it. For example, in "ab cd " with chip ab at 0..2, end moves from 2 to 3, 0..3 is
     * deleted, leaving "cd ", and tokenStart becomes 3.
     */
    private fun removeChip(chip: TagSpan?) {
        if (chip == null) return
        val start = getSpannable().getSpanStart(chip)
        var end = getSpannable().getSpanEnd(chip)
        getSpannable().removeSpan(chip)
        mChipWatcher?.onChipRemoved(chip.tag.toString())
        while (end >= 0 && end < text!!.length && text!![end] == ' ') end += 1
        if (selectedChip == chip) selectedChip = null
        text!!.delete(start, end)
        pendingDelete = false
        tokenStart = text!!.length
        setSelection(text!!.length)
        isCursorVisible=true
    }

    private fun getOffsetForPoint(x: Float, y: Float): Int {
        return findTokenBoundary(getOffsetAt(x, y))
    }

    // Walks back from the offset to the nearest non-space character or chip
    private fun findTokenBoundary(offset: Int):Int {
        // Trailing spaces are first left out of len. An offset at or past the last non-space
        // character is returned unchanged; for "ab  " len is 2, so offset 3 stays 3.
        var testOffset = offset
        var len: Int = text!!.length
        var i = len - 1
        while (-1 < i) {
            if (text!![i] == ' ') {
                --len
                --i
            } else {
                break
            }
        }
        if (testOffset >= len) return testOffset
        val text = text
        // Returns -1 if no non-space character or chip lies at or before the offset, including
        // when the offset starts at -1.
        while (testOffset >= 0) {
            if (nonSpaceOffset(text!!, testOffset) != -1 || chipAt(testOffset) != null) return testOffset
            --testOffset
        }
        return testOffset
    }

    /**
     * Maps a view x to a layout x by removing the left padding, clamping to the content width and
     * adding horizontal scroll. For example, x 10 with left padding 16 becomes 0 plus scrollX.
     */
    private fun clampHorizontal(x: Float): Float {
        var tx = x
        tx = max(0F,tx-totalPaddingLeft)
        tx = min((width - totalPaddingRight - 1).toFloat(), tx)
        tx += scrollX.toFloat()
        return tx
    }

    /**
     * Applies the same padding, clamping and scroll to y, then asks the layout for the line.
     */
    private fun getLineForY(y: Float):Int {
        var ty = y
        ty = max(0F,ty-totalPaddingTop)
        ty = min((height - totalPaddingBottom - 1).toFloat(), ty)
        ty += scrollY.toFloat()
        return layout.getLineForVertical(ty.toInt())
    }

    private fun getOffsetForLineX(line: Int, x: Float):Int {
        val tx = clampHorizontal(x)
        return layout.getOffsetForHorizontal(line, tx)
    }

    /**
     * Returns -1 before a layout exists.
     */
    private fun getOffsetAt(x: Float, y: Float): Int {
        if (layout == null) return -1
        val line = getLineForY(y)
        return getOffsetForLineX(line, x)
    }

    /**
     * Built from the DEFAULT chip style. When isSelected, two extra styling calls take
     * ResColors.chipBg and ThemeConstants.textBlack. The bounds start 5dp down, and their width is
     * capped at the view width.
     */
    private fun createChip(charSequence: CharSequence, isSelected:Boolean = false): TagSpan {
        val chip: ChipDrawable =
            ChipDrawable.createFromResource(context, ChipStyles.DEFAULT)
        chip.h2(null as Drawable?)
        chip.C2(width-(paddingLeft+paddingRight))
        if(isSelected) {
            chip.L1(ResColors.chipBg)
            chip.K2(ThemeConstants.textBlack)
        }
        chip.I2(charSequence)
        chip.setEllipsize(TextUtils.TruncateAt.END)
        chip.setBounds(0, SignSDKUtils.dpToPx(5).toInt(), if(chip.intrinsicWidth<width) chip.intrinsicWidth else width, chip.intrinsicHeight)
        return TagSpan(chip, charSequence)
    }

    // Turns the text between tokenStart and the given index into a chip
    private fun createChipFromText(source: Editable, spanEnd: Int) {
        var end = spanEnd
        // A blank entry is deleted together with its comma and no chip is made.
        if (source.subSequence(tokenStart, end).isBlank()) {
            source.delete(tokenStart, end + 1)
            return
        }
        // The chip's tag is the entry with its surrounding whitespace trimmed.
        val chip = createChip(source.subSequence(tokenStart,end).trim())
        mChipWatcher?.onChipAdded(chip.tag.toString())
        // Walks back over the comma and any spaces before it so the span covers only the text. For
        // example, with "ab ," and tokenStart 0, end goes 3→2→1 and the span is 0..2. Then 2..4 is
        // replaced by one space, so tokenStart becomes 3.
        while (end >= 0 && (source[end] == ',' || source[end] == ' ')) end--
        source.setSpan(chip, tokenStart, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This is turned off before the replace below, so the edit's onTextChanged does not delete
        // a chip.
        chipCreationAllowed=false
        // tokenStart moves past the chip before the text changes, so the nested watcher call only
        // sees entries after this one.
        tokenStart = end + 2
        // The comma and any spaces before it collapse into one separating space. This nested edit
        // fires the watcher again.
        if (end >= 0) source.replace(end + 1, spanEnd + 1, " ")
    }

    /**
     * Existing chips and text are cleared, then each entry is appended with a comma so the watcher
     * chips it. Entries are added in HashSet iteration order.
     */
    fun setChipsFromSet(hashSet: HashSet<String>){
        getChips().forEach { removeChip(it) }
        setText("")
        tokenStart = 0
        for(mailId in hashSet){
            append("$mailId,")
        }
    }

    /**
     * Looks up a chip by tag and reports a match to the watcher as a duplicate.
     */
    private fun hasChipWithText(newMailId: CharSequence):Boolean {
        val chip = getChipText().find { it.tag == newMailId }
        return if(chip!=null){
            mChipWatcher?.onDuplicateChip(newMailId.toString())
            true
        } else false
    }
    /**
     * Returns the same spans as getChips, for callers outside this view.
     */
    fun getChipText():Array<TagSpan>{
        return getSpannable().getSpans(0, text!!.length, TagSpan::class.java)
    }

    /**
     * Runs only while there are fewer than three chips. The space-separated word at the index
     * equal to the chip count is treated as the pending entry, cut from the end and replaced by
     * chipText plus a comma. For example, "ab cd" with chip ab deletes "cd", and appending "x,"
     * yields chip x.
     */
    fun addChip(chipText:String){
        if(getChipText().size<3){
            val names=text!!.split(" ")
            val newMail=names[getChipText().size]
            val index=text!!.length-newMail.length
            text!!.delete(index,text!!.length)
            append("$chipText,")
        }
    }
    fun removeChipByText(chipText:String){
        // With no matching tag, removeChip receives null and does nothing.
        removeChip(getChipText().find { it.tag.toString()==chipText })
    }

    inner class ChipInputConnection(target: InputConnection, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {
        /**
         * A DEL key-down removes the selected chip, or the last chip when nothing is pending. It
         * then returns false without passing the key on; other keys go to the wrapped connection.
         */
        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            if (event != null) {
                if(event.action==KeyEvent.ACTION_DOWN) {
                    if (event.keyCode== KeyEvent.KEYCODE_DEL) {
                        if (this@ChipsView.text!!.length > 0) {
                            if (selectedChip != null) {
                                val chip = selectedChip
                                removeChip(chip)
                                return false
                            } else {
                                val tokenStart = tokenStart
                                val len = this@ChipsView.text!!.length
                                if (tokenStart == len) {
                                    val chip = getLastChip()
                                    removeChip(chip)
                                    return false
                                }
                            }
                        }
                    }
                }
            }
            return super.sendKeyEvent(event)
        }

        // Some keyboards delete via deleteSurroundingText instead of sending DEL
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Because && short-circuits, the key-up is not sent when the key-down removed a chip
            // and returned false.
            return if (beforeLength == 1 && afterLength == 0) {
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
                    KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                )
            } else super.deleteSurroundingText(beforeLength, afterLength)
        }
    }

    // Draws the drawable vertically centered on the text line
    open inner class ChipImageSpan(drawable: Drawable): ImageSpan(drawable) {
        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val drawable = getDrawable()
            canvas.save()
            val fm = paint.fontMetricsInt
            // Centers the drawable on the text's center. For example, with ascent -20 and descent
            // 5 the center is 7 above the baseline, so a 40-high drawable is drawn from y minus
            // 27.
            val transY = y + (fm.descent - (fm.descent - fm.ascent) / 2) - (drawable.bounds.bottom - drawable.bounds.top) / 2
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int,
                             fm: Paint.FontMetricsInt?): Int {
            val drawable = drawable
            val rect = drawable.bounds
            // Widens the line metrics to the drawable's height around the text center. For
            // example, with ascent -20, descent 5 and height 40, centerY is -8, ascent becomes -28
            // and bottom becomes 12.
            if (fm != null) {
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.descent - fmPaint.ascent
                val drHeight = rect.bottom - rect.top
                val centerY = fmPaint.ascent + fontHeight / 2
                fm.ascent = centerY - drHeight / 2
                fm.top = fm.ascent
                fm.bottom = centerY + drHeight / 2
                fm.descent = fm.bottom
            }
            // The span's width is the drawable's right bound.
            return rect.right
        }
    }
    /**
     * tag keeps the chip's text, used for watcher callbacks, conversion back to text and lookups
     * by text.
     */
    inner class TagSpan(d:Drawable,val tag:CharSequence):ChipImageSpan(d)
    /**
     * Callbacks that report chip changes, each receiving the chip's text.
     */
    interface ChipWatcher{
        fun onChipAdded(addedChipString:String)
        fun onDuplicateChip(existingChipString:String)
        fun onChipRemoved(removedChipString:String)
    }
}
