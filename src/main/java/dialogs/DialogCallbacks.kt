package dialogs

import com.zoho.sign.sdk.util.DialogListener

// Listeners of the alert dialog that is currently shown.
object DialogCallbacks {
    /**
     * One pair is held at a time: each alert shown replaces both listeners.
     */
    var callback: ((DialogListener) -> Unit)? = null
        private set
    var cancelCallback: (() -> Unit)? = null
        private set

    fun registerCallback(newCallback: (DialogListener) -> Unit) {
        callback = newCallback
    }

    fun registerCancelCallback(newCallback: (() -> Unit)?) {
        cancelCallback = newCallback
    }
}
