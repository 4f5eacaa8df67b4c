/*
 * Declares a sync job with a plain reset call and a suspending performSync.
 */
package app.notification.db

interface SyncTask {

    fun reset()

    suspend fun performSync()
}
