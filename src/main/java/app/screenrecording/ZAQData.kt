/*
 * Holds three strings and converts them to and from a JSON object string. fromJson returns null
 * instead of throwing when the text is malformed or a key is missing.
 */
package app.screenrecording

import org.json.JSONObject

data class ZAQData(
    private val workspaceName: String,
    private val deptName: String,
    private val transformUrl: String
    ) {
    /**
     * Declared outside the constructor, so equals, copy and toJson ignore it, and every fromJson
     * result starts with it set to true.
     */
    private var ready = true

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun toJson(): String {
        val jsonObject = JSONObject().apply {
            put("workspaceName", workspaceName)
            put("deptName", deptName)
            put("transformUrl", transformUrl)
        }
        return jsonObject.toString()
    }

    companion object {
        fun fromJson(jsonString: String): ZAQData? {
            // runCatching turns a JSONException from bad text or a missing key into a null result.
            return runCatching {
                val jsonObject = JSONObject(jsonString)
                ZAQData(
                    workspaceName = jsonObject.getString("workspaceName"),
                    deptName = jsonObject.getString("deptName"),
                    transformUrl = jsonObject.getString("transformUrl")
                )
            }.getOrNull()
        }
    }
}
