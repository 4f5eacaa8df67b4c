package com.zoho.sign.sdk.extension

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Patterns
import androidx.core.text.HtmlCompat
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.regex.PatternSyntaxException

/**
 * Text and number helpers: names, emails, regex checks and the rounding the server expects.
 */

/** Coordinates and sizes go to the server with at most six decimals (half up). */
fun Double.roundTo6Digits(): Double = BigDecimal.valueOf(this).setScale(6, RoundingMode.HALF_UP).toDouble()

@JvmName("roundTo6DigitsOf")
fun roundTo6Digits(value: Double): Double = value.roundTo6Digits()

fun Float.roundTo6DigitsFloat(): Float = BigDecimal(toString()).setScale(6, RoundingMode.HALF_UP).toFloat()

@JvmName("roundTo6DigitsFloatOf")
fun roundTo6DigitsFloat(value: Float): Float = value.roundTo6DigitsFloat()

fun Float.roundToTwoDecimals(): Float = BigDecimal(toString()).setScale(2, RoundingMode.HALF_UP).toFloat()

@JvmName("roundToTwoDecimalsOf")
fun roundToTwoDecimals(value: Float): Float = value.roundToTwoDecimals()

/** One decimal, always rounded up: 2.41 MB reads "2.5". */
fun Float.formatDecimalCeil(): String? = BigDecimal(toString()).setScale(1, RoundingMode.CEILING).toPlainString()

@JvmName("formatDecimalCeilOf")
fun formatDecimalCeil(value: Float): String? = value.formatDecimalCeil()

/** Font sizes are offered in even steps: 11 becomes 12, 12 stays 12. */
fun Int.roundUpToEven(): Int = if (this % 2 == 0) this else this + 1

/** "1 KB", "2.5 MB" ... for a size in bytes. */
fun Long.formatFileSize(): String = when {
    this < 1024 -> "$this B"
    this < 1024 * 1024 -> String.format(Locale.getDefault(), "%.1f KB", this / 1024f)
    else -> String.format(Locale.getDefault(), "%.1f MB", this / (1024f * 1024f))
}

@JvmName("formatFileSizeOf")
fun formatFileSize(bytes: Long): String = bytes.formatFileSize()

/** Counts above 99 show as "99+". */
fun String.toDisplayCount(): String = if ((toIntOrNull() ?: 0) > 99) "99+" else this

fun String.joinWithSpace(other: String?): String = if (other.isNullOrEmpty()) this else "$this $other"

@JvmName("joinWithSpaceOf")
fun joinWithSpace(first: String, second: String?): String = first.joinWithSpace(second)

/** "first last", leaving out a missing or blank part. */
fun joinFullName(firstName: String?, lastName: String?): String =
    listOfNotNull(firstName, lastName).map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" ")

/** Upper-cases the first letter of every word: "john doe" becomes "John Doe". */
fun String.toTitleCase(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } }

fun CharSequence?.isValidEmail(): Boolean = !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this.trim()).matches()

fun isValidEmail(value: Any?): Boolean = (value as? CharSequence ?: value?.toString()).isValidEmail()

/** True when the whole text matches [regex]; an invalid pattern matches nothing. */
fun String.matchesRegex(regex: String): Boolean = try {
    Regex(regex).matches(this)
} catch (e: PatternSyntaxException) {
    false
}

@JvmName("matchesRegexOf")
fun matchesRegex(text: String, regex: String): Boolean = text.matchesRegex(regex)

/** [this] is the pattern, [text] the input. */
fun String.matchesRegexText(text: String): Boolean = text.matchesRegex(this)

fun isValidRegex(pattern: String): Boolean = try {
    Regex(pattern)
    true
} catch (e: PatternSyntaxException) {
    false
}

fun String.countRegexMatches(regex: String): Int = Regex(regex).findAll(this).count()

fun String?.stripHtmlTags(): String =
    if (this.isNullOrEmpty()) "" else HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

fun String?.normalizeText(): String = this?.trim().orEmpty()

fun String?.normalize(): String = this?.trim().orEmpty()

fun String?.normalizeValue(): String = this?.trim().orEmpty()

@JvmName("normalizeValueOf")
fun normalizeValue(value: String?): String = value.normalizeValue()

fun String?.normalizeName(): String = this?.trim().orEmpty()

fun String?.normalizeMessage(): String = this?.trim().orEmpty()

fun String?.normalizeActionId(): String = this?.trim().orEmpty()

fun String?.normalizeEmail(): String = this?.trim()?.lowercase(Locale.getDefault()).orEmpty()

fun String?.formatEmail(): String = normalizeEmail()

fun String?.toDisplayText(): String = this?.trim().orEmpty()

fun String?.toDisplayName(): String = this?.trim().orEmpty()

fun String?.toDisplayMessage(): String = this?.trim().orEmpty()

fun String?.sanitizeMessage(): String = stripHtmlTags()

/** "John Ronald Smith" gives ("John", "Ronald Smith"); a single word gives (word, ""). */
fun String.splitFirstWord(): Pair<String, String> {
    val parts = trim().split(Regex("\\s+"), limit = 2)
    return parts[0] to parts.getOrElse(1) { "" }
}

/**
 * The flag of the region in a language code ("en-US", "pt_BR"), or of the code itself when it is
 * two letters ("fr"); empty otherwise.
 */
fun String?.toFlagEmoji(): String {
    val region = this?.split('-', '_')?.let { if (it.size > 1) it.last() else it.first() }?.uppercase(Locale.ROOT)
    if (region == null || region.length != 2 || !region.all { it in 'A'..'Z' }) return ""
    return region.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}

/** "#RRGGBB" for a colour given with or without the "#"; null when none is given. */
fun String?.parseColorValue(): String? {
    val value = this?.trim()
    if (value.isNullOrEmpty()) return null
    return if (value.startsWith("#")) value else "#$value"
}

/** [message] with the first [highlightKeyword] in it coloured [color]. */
fun highlightText(highlightKeyword: String, message: String, color: Int): SpannableString =
    SpannableString(message).apply {
        val start = message.indexOf(highlightKeyword)
        if (highlightKeyword.isNotEmpty() && start >= 0) {
            setSpan(ForegroundColorSpan(color), start, start + highlightKeyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

/** [message] with this text, where it occurs, in bold (and in [color] when given). */
fun String?.applyBoldSubstring(message: String, color: Int? = null): SpannableString =
    SpannableString(message).apply {
        val part = this@applyBoldSubstring
        val start = if (part.isNullOrEmpty()) -1 else message.indexOf(part)
        if (part != null && start >= 0) {
            setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (color != null) setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

fun String?.formatWithHighlight(message: String): SpannableString = applyBoldSubstring(message)

fun String.withLabel(label: String): SpannableString = applyBoldSubstring(label)

fun styleEmailText(email: String, message: String): SpannableString = email.applyBoldSubstring(message)

/** The app-lock PIN is stored as entered, without surrounding blanks (entry is trimmed the same way). */
fun appLockProcess(pin: String): String = pin.trim()

/** A data-sync type read from the worker's input; missing types are empty and start no sync. */
fun String?.toDataSyncType(): String = this ?: ""

/** The sync type that a data-sync notification carries to the worker. */
fun getSyncPayload(notificationType: String?): String = notificationType.toDataSyncType()
