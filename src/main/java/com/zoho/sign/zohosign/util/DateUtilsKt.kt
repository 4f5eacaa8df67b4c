/*
 * Converts epoch milliseconds to a LocalDate in the device's default time zone and builds list
 * section headers from it. getHeaderLabel checks today, then this week, then this month, so the
 * narrowest label wins. Any other time gets a month-and-year label. The Boolean is true when the
 * label differs from previousHeaderName, which marks where a new section starts.
 */
package com.zoho.sign.zohosign.util

import android.content.Context
import app.resources2.ResIdsPrimary
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun java.time.LocalDate.formatDate(pattern: String):String{
    return DateTimeFormatter.ofPattern(pattern).let { formatter-> this.format(formatter) }
}

fun Context.getHeaderLabel(time: Long,previousHeaderName:String): Pair<String,Boolean> {
    if(time.isToday())
       return Pair(getString(ResIdsPrimary.labelToday),previousHeaderName != getString(ResIdsPrimary.labelToday))
    if(time.isInCurrentWeek())
        return Pair(getString(ResIdsPrimary.labelThisWeek),previousHeaderName != getString(ResIdsPrimary.labelThisWeek))
    if(time.isInCurrentMonth())
        return Pair(getString(ResIdsPrimary.labelThisMonth),previousHeaderName != getString(ResIdsPrimary.labelThisMonth))
    val headerName = time.formatMillis()
    return Pair(headerName,previousHeaderName != headerName)
}
fun Long.isToday():Boolean{
    return toLocalDate() == LocalDate.now()
}

fun Long.isInCurrentWeek(): Boolean {
    val dateToCheck = toLocalDate()
    val today = LocalDate.now()

    // Weeks start on Monday: dayOfWeek.value runs from 1 (Monday) to 7, so on a Thursday (4) the
    // start is three days back.
    val startOfWeek = today.minusDays((today.dayOfWeek.value - 1).toLong())

    val endOfWeek = startOfWeek.plusDays(6)
    // Widening each bound by one day makes both Monday and Sunday count as inside the week.
    return dateToCheck.isAfter(startOfWeek.minusDays(1)) && dateToCheck.isBefore(endOfWeek.plusDays(1))
}

fun Long.isInCurrentMonth(): Boolean {
    val dateToCheck = toLocalDate()
    val today = LocalDate.now()
    return dateToCheck.year == today.year && dateToCheck.month == today.month
}

fun Long.formatMillis(format: String = "MMMM yyyy"):String{
    return toLocalDate().formatDate(format)
}

fun Long.toLocalDate(): LocalDate {
    return Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()
}
