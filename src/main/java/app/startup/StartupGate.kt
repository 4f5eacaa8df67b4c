/*
 * Declares a single suspending check that returns whether startup may proceed.
 */
package app.startup

internal interface StartupGate {
    suspend fun isAllowed(): Boolean
}
