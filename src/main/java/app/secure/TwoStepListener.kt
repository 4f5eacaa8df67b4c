/*
 * Listener with primary and secondary no-argument callbacks returning no value.
 */
package app.secure

interface TwoStepListener {

    fun onPrimary()

    fun onSecondary()
}
