package app.zennonix.device

/**
 * The user's tracking choice as a stored status code (see zennonix.setup.TrackingState), and
 * whether the server has been told about it yet.
 */
internal interface DeviceTrackingState {
    val isTrackingEnabled: Boolean
    val isUsageTrackingEnabled: Boolean
    val isTrackingStopped: Boolean
    val deviceTrackingStatus: Int

    fun setDeviceTrackingStatus(trackingStatus: Int)

    suspend fun syncDeviceStatus()

    fun setListener(listener: TrackingStatusListener)

    fun setTrackingStatusDirty(isDirty: Boolean)
}
