/*
 * Declares one suspending operation, fetchAndDispatchUpdates, whose isForced flag defaults to
 * false.
 */
package module.update

internal interface SyncUpdater {

    suspend fun fetchAndDispatchUpdates(isForced: Boolean = false)
}
