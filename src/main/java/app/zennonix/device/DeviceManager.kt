package app.zennonix.device

import app.request.ApiResponse

/**
 * Keeps this install's device row (the facts sent with every report and the ids the server gave
 * it) and registers it with the analytics server.
 */
internal interface DeviceManager {
    /** Row id of the current device, -1 until one is stored. */
    suspend fun getDeviceRowId(): Int

    suspend fun getDeviceInfo(): DeviceInfo?

    suspend fun clearDeviceInfo()

    suspend fun getDeviceByRowId(rowId: Int): DeviceInfo?

    suspend fun getCurrentDevice(): DeviceInfo?

    /** Registers or updates the device with the server. */
    suspend fun syncDevice(): ApiResponse
}
