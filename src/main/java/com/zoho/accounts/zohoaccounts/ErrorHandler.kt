package com.zoho.accounts.zohoaccounts

import android.content.Context

/**
 * Error handler that closes the database connection when the SDK hits an
 * unrecoverable error.
 */
object ErrorHandler {

    /**
     * Handle an unrecoverable error in the SDK by closing the database connection.
     *
     * @param ex The throwable that caused the crash
     */
    @JvmStatic
    fun handleCrash(ex: Throwable) {
        // Both overloads do the same thing: they close the shared database connection and nothing
        // more.
        AccountDatabase.closeDatabase()
    }

    /**
     * Handle an unrecoverable error with an Android Context available.
     * Closes the database connection, like [handleCrash].
     *
     * @param ex The throwable that caused the crash
     * @param context The Android context
     */
    @JvmStatic
    fun handleCrashWithContext(ex: Throwable, context: Context?) {
        AccountDatabase.closeDatabase()
    }
}
