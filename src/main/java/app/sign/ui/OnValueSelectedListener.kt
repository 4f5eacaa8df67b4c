/*
 * Receives the string picked from the dropdown list, after the dialog has been dismissed.
 */
package app.sign.ui

interface OnValueSelectedListener{
    fun onValueSelected(value:String)
}
