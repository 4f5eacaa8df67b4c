/*
 * Declares suspend operations to save, insert, read (latest, by row id or device id) and delete
 * stored DeviceInfo, and to read the device id.
 */
package app.zennonix.device

internal interface DeviceInfoRepository {
  suspend fun saveDeviceInfo(zennonixDeviceInfo: DeviceInfo)
  suspend fun getDeviceInfo(): DeviceInfo?
  suspend fun getDeviceInfoById(id: Int): DeviceInfo?
  suspend fun getDeviceId(): String?
  suspend fun getDeviceInfoByDeviceId(deviceId: String): DeviceInfo?
  suspend fun deleteDeviceInfo()
  suspend fun insertDeviceInfo(zennonixDeviceInfo: DeviceInfo): Long
}
