package app.zennonix.device

import app.request.ApiResponse

/**
 * Keeps this install's device row (the facts sent with every report and the ids the server gave
 * it) and registers it with the analytics server.
 */
internal interface DeviceManager {
    /** Row id of the current device, -1 until [start] has loaded or written one. */
    val sessionId: Int

    /** Loads the stored device row, or writes a new one when the device's facts changed. */
    fun start()

    /** The latest stored device row. */
    suspend fun fetchDeviceInfo(): DeviceInfo?

    suspend fun findDeviceInfo(sessionId: Int): DeviceInfo?

    suspend fun clearDeviceInfo()

    /** Registers or updates the device with the server; 0 stands for the latest stored device. */
    suspend fun renewSession(requestedSessionId: Int): ApiResponse
}
