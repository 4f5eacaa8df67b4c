/*
 * Top-level Kotlin helpers and extensions for Android UI code. They configure views, pagers and
 * tabs, show and hide the keyboard, and resolve theme colours. They also format numbers and dates,
 * read names, sizes and types from URIs, filter untyped lists, draw initials bitmaps, and wrap a
 * function as a LiveData Observer. The helpers share no state: each works on its receiver, its
 * arguments and the current Context or resources. Helpers that edit layout parameters change the
 * view's params object and assign it back, so the view picks up the change.
 */
package com.zoho.sign.zohosign.util

import android.animation.ObjectAnimator
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.provider.OpenableColumns
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.net.toFile
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.resources2.ColorIds
import app.resources2.DimenRes
import app.resources2.DrawableIds
import app.screen.SpacingItemDecoration
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.zoho.sign.sdk.extension.getActionBarHeight
import com.zoho.sign.sdk.extension.getCurrentYear
import com.zoho.sign.sdk.extension.getYearFromMillis
import com.zoho.sign.sdk.extension.toDefaultFormattedDate
import com.zoho.sign.sdk.extension.toFormattedDate
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainAudit
import com.zoho.sign.zohosign.network.domainmodel.DomainVersion
import java.text.DecimalFormat
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Keeps the text visible but blocks editing. TYPE_NULL stops the soft keyboard from opening, and
 * with focus disabled a tap reaches the click listener instead of placing a cursor.
 */
fun TextInputEditText.makeReadOnly() {
    inputType = InputType.TYPE_NULL
    isClickable = true
    isFocusable = false
}

/**
 * The single entry uses an empty state set, which matches every view state, so the same colour
 * shows whether the view is pressed, focused or idle.
 */
fun createColorStateDrawable(
    @ColorInt color: Int,
    alphaPercentage: Int
): StateListDrawable {
    return StateListDrawable().apply {
        addState(
            intArrayOf(),
            ColorDrawable(color).apply {
                // -1 keeps the ColorDrawable's own alpha. Any other value is set directly as the
                // drawable alpha, which Android reads on a 0–255 scale, so 128 gives roughly half
                // transparency.
                if (alphaPercentage != -1) alpha = alphaPercentage
            }
        )
    }
}

/**
 * Each null argument keeps the current margin, so setMargins(top = 8) changes only the top. The
 * cast throws ClassCastException when the view's params are not MarginLayoutParams.
 */
fun View.setMargins(
    top: Int? = null,
    bottom: Int? = null,
    start: Int? = null,
    end: Int? = null
) {
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.apply {
        topMargin = top ?: topMargin
        bottomMargin = bottom ?: bottomMargin
        marginStart = start ?: marginStart
        marginEnd = end ?: marginEnd
    }
    // Assigning the params back and requesting layout makes the parent measure and place the view
    // with the new margins.
    layoutParams = lp
    requestLayout()
}


fun ViewPager2.setupHorizontalPager() {
    apply {
        orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Three pages on each side stay attached, so the neighbours that peek in at the edges are
        // already laid out.
        offscreenPageLimit = 3

        val offset = resources.getDimension(DimenRes.pageSpacing) + resources.getDimension(DimenRes.pagePeek)

        // Each page is shifted toward the centre by offset times its position, so neighbours show
        // at the edges. At position 0 a page is full height; at position 1 it is drawn at 80%
        // height.
        setPageTransformer { page, position ->
            page.translationX = -offset * position

            // Scale (depth)
            page.scaleY = 1 - 0.20f * Math.abs(position)

            // Fade
            page.alpha = 0.85f + (1 - Math.abs(position))
        }
    }
}


/**
 * pageLimit sets how many pages stay attached on each side. The transformer draws a page at
 * position 1 at 65% height. The item decoration adds the pageSpacing gap between pages.
 */
fun ViewPager2.setupPagerWithSpacing(pageLimit: Int) {
    val pager = this
    pager.offscreenPageLimit = pageLimit
    val offset =
        pager.resources.getDimension(DimenRes.spacedPagePeek) + pager.resources.getDimension(DimenRes.pageSpacing)

        pager.setPageTransformer { page, position ->
            page.translationX = -offset * position
            // Scale (depth)
            page.scaleY = 1 - 0.35f * abs(position)

            // Fade
            page.alpha = 0.4f + (1 - abs(position))
        }

    pager.addItemDecoration(SpacingItemDecoration(pager.context, DimenRes.pageSpacing))
}



/**
 * The refresh spinner cycles through these four colours while refreshing.
 */
fun SwipeRefreshLayout.setRefreshColors(context: Context) {
    setColorSchemeColors(
        ContextCompat.getColor(context, ColorIds.refreshColorFirst),
        ContextCompat.getColor(context, ColorIds.refreshColorSecond),
        ContextCompat.getColor(context, ColorIds.refreshColorThird),
        ContextCompat.getColor(context, ColorIds.refreshColorFourth),
    )
}

/**
 * Chooses the TabLayout mode: scrollable when there are more than [maxFixedTabs] tabs
 * or the font scale is large, and some tab title is longer than [maxTabTextLength];
 * fixed otherwise.
 */


fun TabLayout.configureTabMode(
    context: Context,
    maxFixedTabs: Int = 4,
    maxTabTextLength: Int = 12
) {
    val fontScale = context.resources.configuration.fontScale
    val isLargeFont = fontScale > 1.1f // only true when the system font scale is above 1.1

    val totalTabs = tabCount
    // A tab with no text counts as length 0, so it never makes the text long.
    val hasLongText = (0 until totalTabs).any {
        (getTabAt(it)?.text?.length ?: 0) > maxTabTextLength
    }

    tabMode =
// Scrollable only when (there are too many tabs OR font is larger) AND some tab text is long
        if ((totalTabs > maxFixedTabs || isLargeFont) && hasLongText) {
            TabLayout.MODE_SCROLLABLE
        }
// Otherwise, always keep fixed (default layout)
        else {
            TabLayout.MODE_FIXED
        }
}


/**
 * Picks a suffix from the power of ten divided by 3. For 1500, floor(log10) is 3, so exp is 1 and
 * the result is 1.5 plus "k", giving "1.5k". For 1234567, exp is 2 and the result is "1.2M".
 * Values below 1000 take the grouped branch, so 999 prints "999".
 */
fun formatCompact(number: Number): String {
    // Any fraction is dropped first, so 12.7 is handled as 12.
    val longValue = number.toLong()
    val value = longValue.toDouble()
    // For 0, log10 is negative infinity, and for negative numbers it is NaN. Both give an exp
    // below 1, so -5000 prints as "-5,000". Long values reach at most exp 6.
    val exp = floor(log10(value)).toInt() / 3
    val suffixes = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')
    return if (exp >= 1 && exp < suffixes.size) {
        DecimalFormat("#0.#")
            .format(value / 10.0.pow(3 * exp)) + suffixes[exp]
    } else {
        DecimalFormat("#,##0").format(longValue)
    }
}


fun MaterialDivider.applyDividerTopMargin(context: Context, isRightPaneOpened: Boolean) {
    // Only applies to tablets
    if (!AppUtils.getInstance().isTablet()) return
    val params = layoutParams as? ViewGroup.MarginLayoutParams

    // On a tablet, the margin equals the action-bar height only in landscape with the right pane
    // open, and is 0 otherwise.
    params?.topMargin = if (AppUtils.getInstance().isTabletLandscape() && isRightPaneOpened) {
        context.getActionBarHeight()
    } else {
        0
    }
    layoutParams = params
}

/**
 * The float is truncated, not rounded, so 12.9 sets 12. Assigning the params back makes the view
 * request a new layout.
 */
fun <T : View> T.setHeight(height: Float) {
    val params = this.layoutParams
    params.height = height.toInt()
    this.layoutParams = params
}

fun <T : View> T.setWidth(width: Float) {
    val params = this.layoutParams
    params.width = width.toInt()
    this.layoutParams = params
}

/**
 * The receiver is an Int, so 5 becomes 50.0, rounds to 50 and divides back to 5.0, giving "5.0".
 */
fun Int.formatOneDecimal(): String {
    val rounded = (this * 10.0).roundToInt() / 10.0
    return "$rounded"
}

/**
 * The window token selects which window's keyboard is hidden. Flag 0 requests no special hide
 * mode.
 */
fun View.hideKeyboard() {
    // Remove focus from the view that is currently focused
    this.clearFocus()

    // Hide the keyboard
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.showKeyboard() {
    // Focus is requested first because the input method serves the focused view. SHOW_IMPLICIT
    // marks the request as implicit, so the system may decline to show the keyboard.
    this.requestFocus()
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Resolves the attribute in the current theme, then reads it as a colour from the resource held in
 * typedValue.data. If no colour is found, the result is -1. The TypedArray is recycled before
 * returning, as TypedArray requires.
 */
fun Context.resolveThemeColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    val typedArray = obtainStyledAttributes(
        typedValue.data,
        intArrayOf(attr)
    )
    val color = typedArray.getColor(0, -1)
    typedArray.recycle()
    return color
}


fun <T> T.withExtraText(extraText: String? = null): T = this


/**
 * Formats epoch milliseconds with a two-digit day, short month name and four-digit year.
 */
fun Long.formatDate(): String {
    return toFormattedDate("dd MMM yyyy")
}

/**
 * Drops the year when the timestamp is in the current year, showing only day and month. Timestamps
 * from other years use the default formatted date.
 */
fun Long.formatRelativeDate(): String {
    val millis = this
    return if (millis.getYearFromMillis() == getCurrentYear()) millis.toFormattedDate("dd MMM") else millis.toDefaultFormattedDate()
}

fun Context.getTintedDrawable(@ColorInt color: Int): Drawable {
    // The !! throws if the tint base drawable can't be loaded. Wrapping lets DrawableCompat apply
    // the tint colour.
    return DrawableCompat.wrap(ContextCompat.getDrawable(this, DrawableIds.tintBase)!!).also { drawable ->
        DrawableCompat.setTint(drawable, color)
    }
}

/**
 * Each of these three properties compares status with one NetworkStatus value, so at most one of
 * them is true for a given state.
 */
val ZSNetworkState.isFailed: Boolean
    get() = status == NetworkStatus.FAILED

val ZSNetworkState.isSuccess: Boolean
    get() = status == NetworkStatus.SUCCESS

val ZSNetworkState.isLoading: Boolean
    get() = status == NetworkStatus.LOADING



/**
 * For content URIs, the display name comes from the first row of a provider query, and use closes
 * the cursor. A failed query, no row or a null name gives the current time in milliseconds
 * instead. Schemes other than content or file also get that timestamp as the name.
 */
fun Uri.getFileName(context: Context): String {
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT ->
            context.contentResolver
                .query(this, null, null, null, null)
                ?.use { c -> if (c.moveToFirst()) c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)) else null }
                ?: System.currentTimeMillis().toString()
        ContentResolver.SCHEME_FILE -> toFile().name
        else -> System.currentTimeMillis().toString()
    }
}

/**
 * For content URIs, the size comes from the SIZE column of the first row. No row, a failed query
 * or any scheme other than content or file gives 0. File URIs use the file's length on disk.
 */
fun Uri.getFileSize(context: Context): Long {
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            context.contentResolver
                .query(this, null, null, null, null)
                ?.use { c -> if (c.moveToFirst()) c.getLong(c.getColumnIndex(OpenableColumns.SIZE)) else null }
                ?: 0L
        }
        ContentResolver.SCHEME_FILE -> toFile().length()
        else -> 0L
    }
}

/**
 * Maps the MIME type the content resolver reports for this URI to a file extension. Returns null
 * when the map has no extension for that type.
 */
fun Uri.getMimeExtension(context: Context): String? {
    return MimeTypeMap.getSingleton()
        .getExtensionFromMimeType(context.contentResolver.getType(this))
}

/**
 * An [Observer] that forwards every changed value to a function with a single
 * parameter of type [T], e.g.:
 *
 * ```kotlin
 * liveData.observe(owner, FunctionObserver { value ->
 *     // handle value
 * })
 * ```
 *
 * @param T The type of value observed.
 * @property function The function to invoke when the observed value changes.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality requires the other object to be both an Observer and a FunctionAdapter wrapping an
     * equal function. Two FunctionObserver objects built from the same lambda instance therefore
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    /**
     * Hashing the same delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

/**
 * The receiver must be a List, or the cast throws, null included. Items of other types and null
 * items are dropped. For example, a list holding an audit, a string and null yields a one-item
 * list. The two functions below follow the same rule.
 */
fun Any?.toDomainAudits(): ArrayList<DomainAudit> =
    (this as List<*>).mapNotNullTo(ArrayList()) { it as? DomainAudit }

fun Any?.toDomainOrganizations(): ArrayList<DomainOrganization> =
    (this as List<*>).mapNotNullTo(ArrayList()) { it as?  DomainOrganization }

fun Any?.toDomainVersions(): ArrayList<DomainVersion> =
    (this as List<*>).mapNotNullTo(ArrayList()) { it as? DomainVersion }


/**
 * Acts as a toggle. When maxLines equals maxLineCount, the text expands to unlimited lines with no
 * ellipsis. Otherwise it collapses to maxLineCount lines ending in an ellipsis.
 */
fun MaterialTextView.toggleExpandedLines(maxLineCount: Int = 1) {
    if (this.maxLines == maxLineCount) {
        this.ellipsize = null
        this.maxLines = Integer.MAX_VALUE
    } else {
        this.ellipsize = TextUtils.TruncateAt.END
        this.maxLines = maxLineCount
    }

    // Animates the maxLines property over 200 ms, using the value just set as the target.
    ObjectAnimator.ofInt(this, "maxLines", this.maxLines)
        .setDuration(200)
        .start()
}

/**
 * Draws the uppercased first character of name, centred on a rounded rectangle filled with
 * bgColor. name must not be empty, because first() throws on an empty string.
 */
fun createInitialsBitmap(context: Context, width: Int, height: Int, name: String, @ColorInt bgColor: Int, @ColorInt textColor:Int): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val bgPaint = Paint()
    val textPaint = Paint()
    val rect = Rect(0, 0, width, height)
    val rectF = RectF(rect)
    // 100 dp converted to pixels, for example 300 px at density 3.
    val cornerRadius = 100 * context.resources.displayMetrics.density

    // Background
    bgPaint.apply {
        color = bgColor
        isAntiAlias = true
    }
    // Clears the bitmap to transparent so the area outside the rounded corners stays transparent.
    canvas.drawARGB(0, 0, 0, 0)
    bgPaint.style = Paint.Style.FILL
    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint)

    // Text
    textPaint.apply {
        color = textColor
        textSize = context.resources.getDimension(DimenRes.initialsTextSize)
        textAlign = Paint.Align.CENTER
        flags = Paint.ANTI_ALIAS_FLAG
    }

    val x = canvas.width / 2f
    // Centres the text vertically; ascent is negative. With height 100, ascent -30 and descent 8,
    // the baseline is 50 - (-22 / 2) = 61.
    val y = canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2

    val email = name.first().uppercaseChar()
    canvas.drawText(email.toString(), x, y, textPaint)
    return bitmap
}

/**
 * Returns the fallback when this bitmap is null or sameAs reports it matches compareTo in size,
 * config and pixels. sameAs with a null compareTo is false, so a non-null bitmap is kept. Because
 * the function is inline, the fallback lambda runs only when needed.
 */
inline fun Bitmap?.orElse(compareTo: Bitmap?, final: () -> Bitmap): Bitmap {
    return if (this == null || this.sameAs(compareTo)) final() else this
}
