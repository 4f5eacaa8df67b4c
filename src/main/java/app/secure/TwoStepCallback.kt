/*
 * Declares two no-argument callbacks, primary and secondary, returning nothing.
 */
package app.secure

interface TwoStepCallback {
    fun onPrimary()
    fun onSecondary()
}
