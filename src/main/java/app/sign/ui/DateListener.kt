/*
 * Callback reporting a changed date text, its list position and a second, nullable date string.
 */
package app.sign.ui

interface DateListener {
    fun onDateChanged(value: String, position: Int, dateValue: String?)
}
