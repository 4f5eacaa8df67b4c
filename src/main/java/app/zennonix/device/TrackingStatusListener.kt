/*
 * Callback that DeviceTrackingManager invokes after storing a changed tracking status.
 */
package app.zennonix.device

internal fun interface TrackingStatusListener {
  fun onTrackingStatusChanged()
}
