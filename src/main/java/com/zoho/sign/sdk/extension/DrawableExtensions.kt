package com.zoho.sign.sdk.extension

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Base64
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.resources2.ResIdsSecondary
import app.screen.ScreenSize
import java.io.ByteArrayOutputStream

/**
 * Bitmaps, drawables, themed contexts and fragment transactions used by the screens.
 */

/** A PNG/JPEG held as Base64 text; null when there is none or it does not decode. */
fun String?.decodeBase64Bitmap(): Bitmap? {
    if (this.isNullOrEmpty()) return null
    return try {
        val bytes = Base64.decode(substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}

@JvmName("decodeBase64BitmapOf")
fun decodeBase64Bitmap(value: String?): Bitmap? = value.decodeBase64Bitmap()

fun String?.toBitmap(): Bitmap? = decodeBase64Bitmap()

/** The bitmap as PNG bytes in Base64 text (no line breaks). */
fun Bitmap.encodeBitmapToBase64(): String {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, stream)
    return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
}

/** Draws the drawable into a bitmap of [width] x [height] (its own size by default). */
fun Drawable.drawableToBitmap(width: Int = intrinsicWidth, height: Int = intrinsicHeight): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val oldBounds = Rect(bounds)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    bounds = oldBounds
    return bitmap
}

fun Drawable.toBitmap(): Bitmap = drawableToBitmap()

/** What the view shows now, drawn into a bitmap of its size. */
fun View.captureViewBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** Scales down (keeping the aspect ratio) so neither side exceeds [maxSize]; smaller bitmaps stay. */
fun Bitmap.scaleBitmapToMax(maxSize: Int): Bitmap {
    if (width <= maxSize && height <= maxSize) return this
    val ratio = maxSize.toFloat() / maxOf(width, height)
    return Bitmap.createScaledBitmap(this, (width * ratio).toInt().coerceAtLeast(1), (height * ratio).toInt().coerceAtLeast(1), true)
}

/** The centred square of the bitmap, cut to a circle with a transparent outside. */
fun Bitmap.toCircleBitmap(): Bitmap {
    val size = minOf(width, height)
    val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, ((size - width) / 2).toFloat(), ((size - height) / 2).toFloat(), paint)
    return output
}

/** A plain [color] background shown only while the view is selected. */
fun createSelectedStateDrawable(color: Int): StateListDrawable = StateListDrawable().apply {
    addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(color))
    addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
}

/** The icon [resId], tinted with the accent colour when checked and the normal control colour otherwise. */
fun Context.createCheckableDrawable(resId: Int): Drawable? {
    val drawable = AppCompatResources.getDrawable(this, resId)?.mutate() ?: return null
    val tints = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(resolveThemeColor(android.R.attr.colorAccent), resolveDefaultTintColor(this))
    )
    return DrawableCompat.wrap(drawable).also { DrawableCompat.setTintList(it, tints) }
}

@JvmName("createCheckableDrawableOf")
fun createCheckableDrawable(context: Context, resId: Int): Drawable? = context.createCheckableDrawable(resId)

/** Fills the view with a [color] oval (the colour swatches). */
fun View.setBackgroundColorGradient(color: Int) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}

/** Tints the view's current background with [color], or gives it a [color] circle when it has none. */
fun View.setBackgroundColorCompat(color: Int) {
    val current = background
    if (current == null) {
        setBackgroundColorGradient(color)
    } else {
        background = DrawableCompat.wrap(current.mutate()).also { DrawableCompat.setTint(it, color) }
    }
}

/** A [color] circle with the first two letters of [text] in white, for contact avatars. */
fun Context.createAvatarDrawable(text: String, color: Int): Drawable = AvatarDrawable(text.take(2), color, resources.displayMetrics.density)

@JvmName("createAvatarDrawableOf")
fun createAvatarDrawable(context: Context, text: String, color: Int): Drawable = context.createAvatarDrawable(text, color)

private class AvatarDrawable(private val text: String, color: Int, density: Float) : Drawable() {
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    private val size = (40 * density).toInt()

    override fun draw(canvas: Canvas) {
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
        textPaint.textSize = radius * 0.8f
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** A small running spinner, used as a text field's end icon while a lookup is in progress. */
fun Context.getProgressBarDrawable(): Drawable = CircularProgressDrawable(this).apply {
    setStyle(CircularProgressDrawable.DEFAULT)
    setColorSchemeColors(resolveThemeColor(android.R.attr.colorAccent))
    start()
}

@JvmName("getProgressBarDrawableOf")
fun getProgressBarDrawable(context: Context): Drawable = context.getProgressBarDrawable()

/** The theme's accent colour. */
fun Context.getThemeAttrValue(): Int = resolveThemeColor(android.R.attr.colorAccent)

@JvmName("getThemeAttrValueOf")
fun getThemeAttrValue(context: Context): Int = context.getThemeAttrValue()

/** The theme's colour for controls in their normal state. */
fun resolveDefaultTintColor(context: Context): Int = context.resolveThemeColor(android.R.attr.colorControlNormal)

/** The action bar height the theme declares, in pixels. */
fun Context.getActionBarHeight(): Int {
    val typedValue = TypedValue()
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
        TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
    } else {
        0
    }
}

/** This context under the app theme, so popup menus opened from it take the app's styling. */
fun Context.createThemedContext(): Context = ContextThemeWrapper(this, ResIdsSecondary.AppTheme)

fun Context.createThemeWrapper(): Context = createThemedContext()

@JvmName("createThemeWrapperOf")
fun createThemeWrapper(context: Context): Context = context.createThemedContext()

fun Context.themedContext(): Context = createThemedContext()

fun Context.getThemedContext(): Context = createThemedContext()

fun Context.wrapWithTheme(): Context = createThemedContext()

fun Context.themeWrapper(): Context = createThemedContext()

/** The screen class of the current configuration, by smallest width and orientation. */
fun Context.getScreenSize(): ScreenSize {
    val configuration = resources.configuration
    val land = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val base = when {
        configuration.smallestScreenWidthDp >= 720 -> "LARGE_TABLET"
        configuration.smallestScreenWidthDp >= 600 -> "TABLET"
        else -> "REGULAR"
    }
    return ScreenSize.fromSpec(if (land) "${base}_LAND" else base) ?: ScreenSize.REGULAR
}

fun setImageResource(imageView: ImageView, resId: Int?) {
    if (resId != null) imageView.setImageResource(resId) else imageView.setImageDrawable(null)
}

fun removeFragment(fragment: Fragment, fragmentManager: FragmentManager) {
    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
}

/** Pops the back stack down to (and including) its first entry. */
fun FragmentManager.popFirstBackStackEntry() {
    if (backStackEntryCount > 0) {
        popBackStack(getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/** The entries ordered by value, highest first (most used colours first). */
fun <K> Map<K, Int>.sortKeysByValueDesc(): LinkedHashMap<K, Int> =
    entries.sortedByDescending { it.value }.associateTo(LinkedHashMap()) { it.key to it.value }
