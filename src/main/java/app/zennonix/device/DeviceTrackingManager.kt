/*
 * Keeps the device's tracking status in SharedPreferences, derives three boolean views from it,
 * and pushes changes to the server. Setting a different status stores it, marks it dirty and
 * notifies the one registered listener. syncDeviceStatus later sends the current status with the
 * stored device info and clears the dirty flag once a request succeeds. A mutex lets only one sync
 * run; a call made while a sync runs returns at once.
 */
package app.zennonix.device

import android.content.Context
import android.content.SharedPreferences
import app.request.RequestFactory
import app.secure.ZennonixDatabase
import ae.ZennonixServices
import com.zoho.zennonix.core.ModuleBase
import com.zoho.zennonix.core.getProjectId
import com.zoho.zennonix.core.getPortalId
import com.zoho.zennonix.core.runSafely
import com.zoho.zennonix.core.isNetworkConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class DeviceTrackingManager(private val context: Context, private val preferences: SharedPreferences, private val zennonixDB: ZennonixDatabase) : DeviceTrackingState {
  private var listener: TrackingStatusListener? = null
  // Returned while no tracking status has been stored yet.
  private var defaultStatus = -2
  /**
   * Guards syncDeviceStatus so that a sync already in progress makes later calls skip rather than
   * run twice.
   */
  private val mutex = Mutex()
  override val isTrackingEnabled: Boolean
    get() {
      val trackingStatus = deviceTrackingStatus
      // True for statuses 1, 3, 4 and 6; with nothing stored, the -2 default makes this and both
      // other checks false.
      return (trackingStatus == 4 || trackingStatus == 1 || trackingStatus == 6 || trackingStatus == 3)
    }

  override val isUsageTrackingEnabled: Boolean
    get() {
      val trackingStatus = deviceTrackingStatus
      // Statuses 1, 2, 4 and 5 keep usage tracking on.
      return (trackingStatus == 4 || trackingStatus == 1 || trackingStatus == 5 || trackingStatus == 2)
    }

  override val isTrackingStopped: Boolean
    get() {
      val trackingStatus = deviceTrackingStatus
      // Example: status 4 passes all three checks, while status 1 passes only the first two.
      return (trackingStatus == 4 || trackingStatus == 5 || trackingStatus == 6)
    }

  override val deviceTrackingStatus: Int
    get() = preferences.getInt("deviceTrackingStatus", defaultStatus)


  /**
   * Set when a status change has not yet been confirmed by a successful sync.
   */
  fun isTrackingStatusDirty(): Boolean {
    return preferences.getBoolean("isTrackingStatusDirty", false)
  }

  override fun setDeviceTrackingStatus(trackingStatus: Int) {
    var newStatus = trackingStatus
    val currentStatus = preferences.getInt("deviceTrackingStatus", defaultStatus)
    // This check compares the requested value before any remap, and an equal value leaves the
    // dirty flag and listener untouched.
    if (currentStatus != newStatus) {
      // While the onboarding state is 0, statuses 4, 5 and 6 are stored as 1, 2 and 3.
      when (ModuleBase.onboardingState) {
        // Example: with onboardingState 0, a request for 5 stores 2; in any other state, 5 is
        // stored as is.
        0 -> {
          when (newStatus) {
            4 -> newStatus = 1
            5 -> newStatus = 2
            6 -> newStatus = 3
          }
        }
      }
      // apply writes to disk in the background, but preferences return the new value at once, so
      // the listener already sees it.
      preferences.edit().putInt("deviceTrackingStatus", newStatus).apply()
      setTrackingStatusDirty(true)
      listener?.onTrackingStatusChanged()
    }
  }

  override suspend fun syncDeviceStatus() {
    if (mutex.isLocked) {
      return
    }
    mutex.withLock {
      // With no pending change or no network, nothing is sent and the flag stays set for a later
      // call.
      if (isTrackingStatusDirty() && context.isNetworkConnected()) {
        Dispatchers.IO.let { context ->
          withContext(context) {
            val deviceInfo = runSafely(zennonixDB) {
              getSessionDao().getDeviceInfo()
            } ?: return@withContext
            var sentStatus = deviceTrackingStatus
            ZennonixServices.authNetworkClient.makeNetworkRequestWithAuth(deviceInfo.rowId) { networkClient, authToken, deviceInfo, _ ->
              sentStatus = deviceTrackingStatus
              val request = RequestFactory.updateDeviceConsent(
                  "Bearer $authToken",
                  deviceInfo.zennonixMapId,
                  deviceInfo.zennonixApid,
                  deviceInfo.deviceId,
                  "$sentStatus",
                  getPortalId(),
                  getProjectId(),
                  deviceInfo.zennonixFrameworkId,
                  deviceInfo.zennonixAppVersionId
              )
              networkClient.callWith(request = request)
            }.let {
              // If the status changed while the request ran, the flag stays set so the newer value
              // goes out next time.
              if (it.isSuccess && deviceTrackingStatus == sentStatus) {
                setTrackingStatusDirty(false)
              }
            }
          }
        }
      }
    }
  }

  override fun setListener(listener: TrackingStatusListener) {
    this.listener = listener
  }

  /**
   * Kept in preferences rather than a field, so a pending sync is still known to a new manager
   * instance.
   */
  override fun setTrackingStatusDirty(isDirty: Boolean) {
    preferences.edit().putBoolean("isTrackingStatusDirty", isDirty).apply()
  }

  companion object
}
