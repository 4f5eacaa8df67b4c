/*
 * Turns nullable strings, numbers and booleans read from outside into non-null values through
 * top-level functions that share no state and need no call order. Most return the value itself, or
 * the fallback when it is null. A few also treat empty text, blank text or the text "null" as
 * missing, and the parsing forms trim the text before reading a whole number. Each plain function
 * hands its argument to the matching extension or does the same null check itself.
 */
package com.zoho.sign.sdk.extension

/**
 * Null (and, where the name says so, blank or "null") fallbacks for the values read from the
 * server, the database, bundles and views.
 */

fun String?.orDefault(default: String = ""): String = this ?: default

/**
 * A missing number and a real 0 both come back as 0, so callers cannot tell them apart.
 */
fun Int?.orDefault(default: Int = 0): Int = this ?: default

fun Long?.orDefault(default: Long = 0L): Long = this ?: default

fun Float?.orDefault(default: Float = 0f): Float = this ?: default

fun Double?.orDefault(default: Double = 0.0): Double = this ?: default

/**
 * A missing flag reads as false.
 */
fun Boolean?.orDefault(default: Boolean = false): Boolean = this ?: default

/**
 * This form has no fallback parameter and always falls back to "".
 */
fun orDefault(value: String?): String = value.orDefault()

fun orDefault(value: Int?): Int = value.orDefault()

fun orDefault(value: Float?): Float = value.orDefault()

fun String?.orDefaultString(default: String = ""): String = this ?: default

fun orDefaultString(value: String?): String = value.orDefaultString()

fun String?.orDefaultText(default: String = ""): String = this ?: default

fun orDefaultText(value: String?): String = value.orDefaultText()

fun String?.orDefaultMessage(default: String = ""): String = this ?: default

fun orDefaultMessage(value: String?): String = value.orDefaultMessage()

fun String?.orDefaultEmpty(): String = this ?: ""

fun String?.orNullDefault(): String = this ?: ""

fun String?.orEmptyString(): String = this ?: ""

fun String?.orEmptyText(): String = this ?: ""

fun orEmpty(value: String?): String = value ?: ""

fun String?.nullToEmpty(): String = this ?: ""

/**
 * A receiver compiles to the first parameter, so this function and the String? extension above
 * would have the same JVM signature; the distinct JVM name avoids the clash.
 */
@JvmName("nullToEmptyOf")
fun nullToEmpty(value: String?): String = value ?: ""

fun String?.nullToEmptyString(): String = this ?: ""

fun String?.toNonNullString(): String = this ?: ""

fun String?.toSafeString(): String = this ?: ""

fun String?.toStringOrDefault(default: String = ""): String = this ?: default

fun String?.stringOrEmpty(): String = this ?: ""

fun String?.stringOrDefault(default: String = ""): String = this ?: default

fun stringOrDefault(value: String?): String = value.stringOrDefault()

fun String?.valueOrEmpty(): String = this ?: ""

fun String?.withDefault(default: String = ""): String = this ?: default

fun String?.safeText(): String = this ?: ""

fun nonNullString(value: String?): String = value ?: ""

fun String?.emailOrEmpty(): String = this ?: ""

fun String?.emailOrDefault(default: String = ""): String = this ?: default

fun String?.messageOrDefault(default: String = ""): String = this ?: default

fun String?.textOrDefault(default: String = ""): String = this ?: default

/**
 * It needs its own JVM name for the same reason as nullToEmptyOf: the textOrDefault extension's
 * single-argument form compiles to the same parameters.
 */
@JvmName("textOrDefaultOf")
fun textOrDefault(value: String?): String = value.textOrDefault()

/**
 * There is no default fallback here, so every caller must pass one.
 */
fun String?.defaultIfNullString(default: String): String = this ?: default

/**
 * Only non-null text is trimmed. "  a  " gives "a", whitespace-only text gives "", and null gives
 * "".
 */
fun String?.trimOrEmpty(): String = this?.trim() ?: ""

fun String?.asNonNull(): String = this ?: ""

fun String?.checkedString(): String = this ?: ""

/**
 * The receiver is already a non-null Int, so it comes back unchanged.
 */
fun Int.checkedInt(): Int = this

/** Null, and the text "null" that a null turned into on its way through toString(), fall back to [default]. */
fun String?.nullLiteralOrDefault(default: String = ""): String =
    if (this == null || this == "null") default else this

/**
 * Unlike the extension, the fallback here has no default value.
 */
@JvmName("nullLiteralOrDefaultOf")
fun nullLiteralOrDefault(value: String?, default: String): String = value.nullLiteralOrDefault(default)

/** Blank text becomes null, so optional values are left out rather than sent empty. */
fun String?.blankToNull(): String? = if (this.isNullOrBlank()) null else this

@JvmName("blankToNullOf")
fun blankToNull(value: String?): String? = value.blankToNull()

/**
 * Only null and "" become null. Whitespace such as " " is kept, whereas blankToNull would drop it.
 */
fun String?.emptyToNull(): String? = if (this.isNullOrEmpty()) null else this

fun String?.nullOnEmpty(): String? = if (this.isNullOrEmpty()) null else this

fun String?.textOrNull(): String? = if (this.isNullOrEmpty()) null else this

/**
 * Whitespace-only text also shows "-". Any other text is returned exactly as given, without
 * trimming.
 */
fun String?.orDash(): String = if (this.isNullOrBlank()) "-" else this

@JvmName("orDashOf")
fun orDash(value: String?): String = value.orDash()

fun String?.requestNameOrDefault(): String = this ?: ""

@JvmName("requestNameOrDefaultOf")
fun requestNameOrDefault(value: String?): String = value.requestNameOrDefault()

fun Boolean?.orDefaultBoolean(default: Boolean = false): Boolean = this ?: default

fun Boolean?.orFalse(): Boolean = this ?: false

@JvmName("orFalseOf")
fun orFalse(value: Boolean?): Boolean = value ?: false

fun Boolean?.nullToFalse(): Boolean = this ?: false

/**
 * Null and false both give false; only a stored true gives true.
 */
fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.booleanOrDefault(default: Boolean = false): Boolean = this ?: default

fun Boolean?.booleanOrFalse(): Boolean = this ?: false

fun Boolean?.toBooleanOrFalse(): Boolean = this ?: false

fun Boolean?.toBooleanOrDefault(default: Boolean = false): Boolean = this ?: default

fun Boolean?.asDefaultIfNull(): Boolean = this ?: false

/**
 * This overload is chosen by receiver type: a null Int gives 0, while the Boolean form gives
 * false.
 */
fun Int?.asDefaultIfNull(): Int = this ?: 0

fun Int?.orDefaultInt(default: Int = 0): Int = this ?: default

fun Int?.orDefaultInteger(default: Int = 0): Int = this ?: default

fun Int?.orDefaultIntValue(default: Int = 0): Int = this ?: default

fun Int?.orDefaultCode(default: Int = 0): Int = this ?: default

/**
 * There is no default fallback, so the caller always names it.
 */
fun Int?.orValue(default: Int): Int = this ?: default

fun Int?.intOrDefault(default: Int = 0): Int = this ?: default

fun intOrDefault(value: Int?): Int = value ?: 0

fun Int?.intOrZero(): Int = this ?: 0

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Int?.orZeroInt(): Int = this ?: 0

fun Int?.valueOrZero(): Int = this ?: 0

fun Int?.toNonNullInt(): Int = this ?: 0

/**
 * This overload is chosen by receiver type. A String? receiver uses the parsing overload instead,
 * which trims the text and reads a whole number from it.
 */
fun Int?.toIntOrDefault(default: Int = 0): Int = this ?: default

/** Text that is not a whole number (or is missing) gives [default]. */
fun String?.toIntOrDefault(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default

/**
 * This takes an Int? rather than text, so nothing is parsed and a null gives 0.
 */
fun toIntOrDefault(value: Int?): Int = value ?: 0

fun Int?.toIntOrZero(): Int = this ?: 0

/**
 * The text is trimmed before parsing, so " 42 " gives 42. "4.2", "", null and numbers beyond the
 * Int range all give 0, because toIntOrNull returns null for them.
 */
fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0

/** A list size that is at least one, so "last index" arithmetic never goes below zero. */
fun Int.atLeast(minimum: Int = 1): Int = coerceAtLeast(minimum)

fun Long?.orDefaultLong(default: Long = 0L): Long = this ?: default

fun orDefaultLong(value: Long?): Long = value ?: 0L

fun Long?.longOrDefault(default: Long = 0L): Long = this ?: default

fun Long?.toNonNullLong(): Long = this ?: 0L

/**
 * The three valueOrDefault overloads are chosen by receiver type; the default fallbacks are 0L, ""
 * and false.
 */
fun Long?.valueOrDefault(default: Long = 0L): Long = this ?: default

fun String?.valueOrDefault(default: String = ""): String = this ?: default

fun Boolean?.valueOrDefault(default: Boolean = false): Boolean = this ?: default

fun Float?.orDefaultFloat(default: Float = 0f): Float = this ?: default

fun Float?.orDefaultFloatObject(default: Float = 0f): Float = this ?: default

/**
 * A missing Float gives 0f.
 */
fun Float?.orZeroFloat(): Float = this ?: 0f

/** Text that is not a whole number (or is missing) gives [default]. */
fun String?.parseIntOrDefault(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default
