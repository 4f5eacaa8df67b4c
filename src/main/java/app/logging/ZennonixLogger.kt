/*
 * Wraps Android debug and error logging under one shared tag, with ModuleBase's logging switch
 * deciding whether anything is written.
 */
package app.logging

import android.util.Log
import com.zoho.zennonix.core.ModuleBase

object ZennonixLogger {

    /**
     * Both methods log nothing unless ModuleBase.isLoggingEnabled() returns true.
     */
    fun logDebug(message: String?, throwable: Throwable? = null) {
        // The switch is read on every call, so a change takes effect on the next message.
        if (ModuleBase.isLoggingEnabled()) {
            Log.d("Zennonix Debug", message, throwable)
        }
    }

    fun logError(message: String, throwable: Throwable? = null) {
        if (ModuleBase.isLoggingEnabled()) {
            // Uses the same tag as the debug output, so filtering on that tag shows both levels.
            Log.e("Zennonix Debug", message, throwable)
        }
    }
}
