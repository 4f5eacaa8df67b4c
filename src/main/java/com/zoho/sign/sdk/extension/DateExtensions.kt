package com.zoho.sign.sdk.extension

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date formatting and parsing for field values, expiry dates and list labels. Times are epoch
 * milliseconds in the device's time zone unless a zone is given.
 */

private const val DEFAULT_DATE_PATTERN = "dd MMM yyyy"

fun Date.formatDate(pattern: String = DEFAULT_DATE_PATTERN): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)

fun Long.formatDate(pattern: String?): String = Date(this).formatDate(pattern.toDatePattern())

@JvmName("formatDateOf")
fun formatDate(millis: Long, pattern: String): String = millis.formatDate(pattern)

@JvmName("formatDateOf")
fun formatDate(date: Date, pattern: String): String = date.formatDate(pattern)

fun formatTimestamp(millis: Long, pattern: String): String = millis.formatDate(pattern)

fun Long.toFormattedDate(pattern: String): String = formatDate(pattern)

fun Long.toDefaultFormattedDate(): String = formatDate(DEFAULT_DATE_PATTERN)

fun Long.formatExpiryDate(): String = formatDate(DEFAULT_DATE_PATTERN)

/**
 * A server date format ("DD/MM/YYYY", "MMM DD YYYY" ...) as a SimpleDateFormat pattern: day and
 * year letters become lower case, months stay upper case. A missing format gives "dd MMM yyyy".
 */
fun String?.toDatePattern(): String =
    if (this.isNullOrBlank()) DEFAULT_DATE_PATTERN else replace('D', 'd').replace('Y', 'y')

fun String?.toDateFormatPattern(): String = toDatePattern()

/** The text parsed with [pattern], or null when it does not match. */
fun String?.parseDate(pattern: String): Date? = if (this == null) null else try {
    SimpleDateFormat(pattern.toDatePattern(), Locale.getDefault()).apply { isLenient = false }.parse(trim())
} catch (e: ParseException) {
    null
} catch (e: IllegalArgumentException) {
    null
}

fun String.parseDateToMillis(text: String): Long =
    SimpleDateFormat(toDatePattern(), Locale.getDefault()).parse(text)?.time ?: throw ParseException(text, 0)

fun String?.normalizeDateInput(): String = this?.trim().orEmpty()

/**
 * A field value holds either epoch milliseconds or a date written in [dateFormat]. Returns the
 * milliseconds, or the current time when the value is neither.
 */
fun String.parseTimestampOrDate(dateFormat: String?): Long =
    trim().toLongOrNull() ?: parseDate(dateFormat.toDatePattern())?.time ?: System.currentTimeMillis()

@JvmName("parseTimestampOrDateOf")
fun parseTimestampOrDate(value: String, dateFormat: String?): Long = value.parseTimestampOrDate(dateFormat)

/**
 * Reads epoch milliseconds or an ISO date-time (with or without offset/zone, "T" or a space
 * between date and time) into [zoneId]; null when the text is none of these.
 */
fun String.parseDateTimeToZoned(zoneId: ZoneId): ZonedDateTime? {
    val text = trim()
    if (text.isEmpty()) return null
    text.toLongOrNull()?.let { return Instant.ofEpochMilli(it).atZone(zoneId) }
    val iso = text.replace(' ', 'T')
    return try {
        ZonedDateTime.parse(iso).withZoneSameInstant(zoneId)
    } catch (e: DateTimeParseException) {
        try {
            OffsetDateTime.parse(iso).atZoneSameInstant(zoneId)
        } catch (e: DateTimeParseException) {
            try {
                LocalDateTime.parse(iso, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(zoneId)
            } catch (e: DateTimeParseException) {
                null
            }
        }
    }
}

/** Midnight at the start of the day holding [millis]. */
fun normalizeToDay(millis: Long): Long = Calendar.getInstance().apply {
    timeInMillis = millis
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis

/** True when [this] time falls on today's date. */
fun Long.isSameDay(): Boolean = normalizeToDay(this) == normalizeToDay(System.currentTimeMillis())

@JvmName("isSameDayOf")
fun isSameDay(millis: Long): Boolean = millis.isSameDay()

/** Whole days from the start of today to the start of [millis]'s day (negative when past). */
fun daysBetweenTodayAnd(millis: Long): Long =
    Math.round((normalizeToDay(millis) - normalizeToDay(System.currentTimeMillis())).toDouble() / TimeUnit.DAYS.toMillis(1))

fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

fun Long.getYearFromMillis(): Int = Calendar.getInstance().apply { timeInMillis = this@getYearFromMillis }.get(Calendar.YEAR)
