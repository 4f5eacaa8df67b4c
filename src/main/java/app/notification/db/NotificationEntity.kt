/*
 * Holds one notification row, in which only syncAttempts can change after construction; it starts
 * at zero.
 */
package app.notification.db

class NotificationEntity(
        val rowId: Int,
        val deviceRowId: Int,
        val isAnon: Boolean,
        val status: Int,
        val timeStamp: Long,
        val notificationId: Long
        ) {
    var syncAttempts: Int = 0
}
