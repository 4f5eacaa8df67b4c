/*
 * Declares two suspending actions, primary and secondary, run from coroutines.
 */
package app.secure

interface SuspendActions {
    suspend fun runPrimary()
    suspend fun runSecondary()
}
