/*
 * Declares two callbacks, onDismiss and onReset, for implementers to receive.
 */
package app.callbacks

interface CallbackListener {
    fun onDismiss()
    fun onReset()
}
