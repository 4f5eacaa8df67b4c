package app.logging

import android.util.Log
import com.zoho.zennonix.core.b_2

object ZennonixLogger {

    /**
     * Both methods log nothing unless b_2.h_4.x() returns true.
     */
    fun logDebug(message: String?, throwable: Throwable? = null) {
        if (b_2.h_4.x()) {
            Log.d("Zennonix Debug", message, throwable)
        }
    }

    fun logError(message: String, throwable: Throwable? = null) {
        if (b_2.h_4.x()) {
            Log.e("Zennonix Debug", message, throwable)
        }
    }
}
