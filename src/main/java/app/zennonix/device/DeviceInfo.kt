package app.zennonix.device

import org.json.JSONObject

/**
 * One row of ZennonixDeviceInfo: the device and app facts sent with every report, and the ids the
 * server gave this install.
 */
data class DeviceInfo(
    val uuid: String,
    val model: String,
    val deviceType: String,
    val appVersionName: String,
    val appVersionCode: String,
    val serviceProvider: String,
    val timeZone: String,
    val ram: String,
    val rom: String,
    val osVersion: String,
    val screenWidth: String,
    val screenHeight: String,
    val zennonixAppVersionId: String,
    val zennonixAppReleaseVersionId: String,
    val zennonixPlatformId: String,
    val zennonixFrameworkId: String,
    val zennonixAaid: String,
    val zennonixApid: String,
    val zennonixMapId: String,
    val zennonixRsaKey: String,
) {
    var isDirty = false
    var isAnonDirty = false
    var isValid = true
    var deviceTypeId = 0L
    var timeZoneId = 0L
    var modelId = 0L
    var deviceId = ""
    var anonymousId = ""
    var osVersionId = 0L
    var flagTime = 0L
    var os = ""
    var rowId = 0

    /**
     * Takes the ids from a device registration answer: the anonymous device id always, the device
     * id when [replaceDeviceId] is set or none is stored yet.
     */
    fun updateFromResponse(json: JSONObject?, replaceDeviceId: Boolean) {
        json ?: return
        val id = json.optString("deviceid")
        if (id.isNotEmpty() && (replaceDeviceId || deviceId.isEmpty())) deviceId = id
        json.optString("anondeviceid").takeIf { it.isNotEmpty() }?.let { anonymousId = it }
        deviceTypeId = json.optLong("devicetypeid", deviceTypeId)
        timeZoneId = json.optLong("timezoneid", timeZoneId)
        modelId = json.optLong("modelid", modelId)
        osVersionId = json.optLong("osversionid", osVersionId)
    }

    /** The device facts sent as "meta" with each upload. */
    fun getMeta(): JSONObject = JSONObject().apply {
        put("uuid", uuid)
        put("model", model)
        put("devicetype", deviceType)
        put("appversionname", appVersionName)
        put("appversioncode", appVersionCode)
        put("serviceprovider", serviceProvider)
        put("timezone", timeZone)
        put("ram", ram)
        put("rom", rom)
        put("osversion", osVersion)
        put("screenwidth", screenWidth)
        put("screenheight", screenHeight)
    }
}
