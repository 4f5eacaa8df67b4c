/*
 * Builds the outgoing ApiRequest objects for the SDK's server calls, with one function per
 * endpoint, and each function returns the result of RequestBuilder.build(). Every function follows
 * the same path. It forms a URL path from a version segment, portalId, projectID and an endpoint
 * suffix, fills one HashMap of parameters and one of headers, and hands both to the builder. It
 * then usually sets a raw string body and builds. The object holds no state, so calls are
 * independent and may come in any order. Nullable arguments are added only when non-null, so a
 * null leaves its key out of the map entirely instead of sending some placeholder value.
 */
package app.request

import com.zoho.zennonix.core.getDeviceName

/**
 * Every builder here sends the appversionid and frameworkid parameters and puts portalId and
 * projectID right after the version segment. All of them except bearerToken also send an
 * Authorization header.
 */
internal object RequestFactory {
    /**
     * Builds the token request and is the only builder without an Authorization header; the caller
     * is identified only through the mapid, apid and uuid headers. For portalId "p1" and projectID
     * "pr2" the path is "/sdk/v1/p1/pr2/app/bearertoken".
     */
    fun bearerToken(
        mapid: String,
        apid: String,
        uuid: String,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder("/sdk/v1/${portalId}/${projectID}/app/bearertoken")

        // Both values are required strings, so this map always holds exactly these two keys.
        val parameter = HashMap<String, String>()
        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        request.params(parameter)

        val headers = HashMap<String, String>()
        headers.put("mapid", mapid)
        headers.put("apid", apid)
        headers.put("uuid", uuid)
        request.headers(headers)

        // requestBody is handed on as the given string; nothing in this factory parses, encodes or
        // compresses it.
        request.body(requestBody)

        return request.build()
    }

    /**
     * Fetches updates for one device. authToken goes into the Authorization header exactly as
     * passed, with no scheme prefix added here, and deviceId is a required parameter.
     */
    fun getUpdates(
        authToken: String,
        mapid: String,
        apid: String,
        deviceId: String,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String,
        orgId: String?
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder("/sdk/v1/${portalId}/${projectID}/getupdates")
        val headers = HashMap<String, String>()
        headers.put("Authorization", authToken)
        headers.put("mapid", mapid)
        headers.put("apid", apid)
        request.headers(headers)

        val parameter = HashMap<String, String>()
        parameter.put("deviceid", deviceId)
        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        // orgId is sent under the parameter name customergroupid, and only when non-null; the same
        // mapping is used by the log, engagement and exception builders.
        orgId?.let {
            parameter.put("customergroupid", it)
        }
        request.params(parameter)

        request.body(requestBody)
        return request.build()
    }

    /**
     * Registers a notification id for a device with the status parameter fixed to "register". No
     * body is set, so this request carries only its path, parameters and headers.
     */
    fun registerPushNotification(
        authToken: String,
        mapId: String,
        apId: String,
        notificationId: String,
        deviceId: String?,
        anonDeviceId: String?,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder("/sdk/v1/${portalId}/${projectID}/pushnotification/device")
        val parameter = HashMap<String, String>()
        parameter.put("status", "register")
        // deviceId and anonDeviceId are checked independently, so either, both or neither may be
        // sent; nothing here requires at least one of them.
        deviceId?.let {
            parameter.put("deviceid", it)
        }
        anonDeviceId?.let {
            parameter.put("anondeviceid", it)
        }
        parameter.put("frameworkid", frameworkId)
        parameter.put("appversionid", appVersionId)

        request.params(parameter)

        val headers = HashMap<String, String>()
        headers.put("mapid", mapId)
        headers.put("apid", apId)
        // The notification id travels as a header, not as a parameter.
        headers.put("notificationid", notificationId)
        headers.put("Authorization", authToken)
        request.headers(headers)
        return request.build()
    }

    /**
     * Adds a device. isAnonRequired is flattened with toString, so true becomes the parameter
     * value "true" and false becomes "false".
     */
    fun addDevice(
        authToken: String,
        mapid: String,
        apid: String,
        uuid: String,
        isAnonRequired: Boolean,
        deviceStatus: String,
        deviceId: String?,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder("/sdk/v1/${portalId}/${projectID}/device/add")

        val parameter = HashMap<String, String>()
        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        parameter.put("isanonrequired", isAnonRequired.toString())
        parameter.put("devicestatus", deviceStatus)
        // deviceId is optional here even though the endpoint adds a device; a null sends no
        // deviceid key.
        deviceId?.let {
            parameter.put("deviceid", it)
        }
        request.params(parameter)

        // Only this builder and bearerToken send the uuid header.
        val headers = HashMap<String, String>()
        headers.put("Authorization", authToken)
        headers.put("mapid", mapid)
        headers.put("apid", apid)
        headers.put("uuid", uuid)

        request.headers(headers)

        request.body(requestBody)

        return request.build()
    }

    /**
     * userId defaults to null and sits before required parameters, so a caller that omits it must
     * pass the later arguments by name; an omitted userId sends no userid parameter.
     */
    fun registerUser(
        authToken: String,
        mapid: String,
        apid: String,
        deviceId: String,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder("/sdk/v1/${portalId}/${projectID}/user/register")

        val parameter = HashMap<String, String>()
        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        parameter.put("deviceid", deviceId)
        userId?.let {
            parameter.put("userid", it)
        }
        request.params(parameter)

        val headers = HashMap<String, String>()
        headers.put("Authorization", authToken)
        headers.put("mapid", mapid)
        headers.put("apid", apid)
        request.headers(headers)

        request.body(requestBody)

        return request.build()
    }

    /**
     * Chooses the path from isDebugViewEnabled: false gives "/sdk/v1/p1/pr2/log/add" and true
     * inserts a debug segment, giving "/sdk/v1/p1/pr2/debug/log/add". Unlike the engagement and
     * exception builders, the flag changes only the path here and adds no devicename parameter.
     */
    fun addLog(
        isDebugViewEnabled: Boolean = false,
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonDeviceId: String? = null,
        orgId: String? = null,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder(if (isDebugViewEnabled) "/sdk/v1/${portalId}/${projectID}/debug/log/add" else "/sdk/v1/${portalId}/${projectID}/log/add")
        val headers = HashMap<String, String>()
        headers.put("Authorization", authToken)
        headers.put("mapid", mapid)
        headers.put("apid", apid)
        // Content-Encoding defaults to "application/gzip" and only labels the body; the body
        // string set below is not compressed by this factory.
        headers.put("Content-Encoding", encoding)
        request.headers(headers)

        // All four identity values are optional and each is added only when non-null; with all
        // four null, only appversionid and frameworkid are sent.
        val parameter = HashMap<String, String>()
        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        deviceId?.let {
            parameter.put("deviceid", it)
        }
        anonDeviceId?.let {
            parameter.put("anondeviceid", it)
        }
        orgId?.let {
            parameter.put("customergroupid", it)
        }
        userId?.let {
            parameter.put("userid", it)
        }
        request.params(parameter)

        request.body(requestBody)
        return request.build()
    }

    /**
     * Uses the v1_1 version segment, so debug false gives "/sdk/v1_1/p1/pr2/engagement/add".
     * addLegacyEngagement builds the same parameters and headers under v1.
     */
    fun addEngagement(
        isDebugViewEnabled: Boolean = false,
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonDeviceId: String? = null,
        orgId: String? = null,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String,
        retryCount: Int? = null,
        firstAttemptTimestamp: Long? = null,
        lastAttemptTimestamp: Long? = null
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder(if (isDebugViewEnabled) "/sdk/v1_1/${portalId}/${projectID}/debug/engagement/add" else "/sdk/v1_1/${portalId}/${projectID}/engagement/add")
        val headers = HashMap<String, String>()
        headers.put("Authorization", authToken)
        headers.put("mapid", mapid)
        headers.put("apid", apid)
        headers.put("Content-Encoding", encoding)
        request.headers(headers)

        val parameter = HashMap<String, String>()
        deviceId?.let {
            parameter.put("deviceid", it)
        }
        anonDeviceId?.let {
            parameter.put("anondeviceid", it)
        }
        orgId?.let {
            parameter.put("customergroupid", it)
        }
        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        userId?.let {
            parameter.put("userid", it)
        }

        // The three retry values are turned into strings: retryCount 3 becomes attempt="3" and a
        // firstAttemptTimestamp of 42L becomes firstattempttime="42". Each is left out when null,
        // so a call without retry data carries none of attempt, firstattempttime or lst.
        retryCount?.let {
            parameter.put("attempt", it.toString())
        }

        firstAttemptTimestamp?.let {
            parameter.put("firstattempttime", it.toString())
        }

        lastAttemptTimestamp?.let {
            parameter.put("lst", it.toString())
        }

        // The device name is added only on the debug path.
        if (isDebugViewEnabled) {
            getDeviceName().let {
                parameter.put("devicename",it)
            }
        }

        request.params(parameter)

        request.body(requestBody)
        return request.build()
    }

    /**
     * Uses the /hsdk/v1 prefix and appends exceptionType as the last path segment as given.
     * exceptionType "crash" gives "/hsdk/v1/p1/pr2/exception/crash", and with the debug flag it
     * gives "/hsdk/v1/p1/pr2/debug/exception/crash".
     */
    fun addException(
        isDebugViewEnabled: Boolean = false,
        exceptionType: String,
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        identifier: String,
        deviceId: String? = null,
        anonDeviceId: String? = null,
        orgId: String? = null,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String,
        retryCount: Int? = null,
        firstAttemptTimestamp: Long? = null,
        lastAttemptTimestamp: Long? = null
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder(if (isDebugViewEnabled) "/hsdk/v1/${portalId}/${projectID}/debug/exception/${exceptionType}" else "/hsdk/v1/${portalId}/${projectID}/exception/${exceptionType}")
        val headers = HashMap<String, String>()
        headers.put("Authorization", authToken)
        headers.put("mapid", mapid)
        headers.put("apid", apid)
        headers.put("Content-Encoding", encoding)
        request.headers(headers)

        val parameter = HashMap<String, String>()
        // identifier is the one required parameter here besides appversionid and frameworkid.
        parameter.put("identifier", identifier)
        deviceId?.let {
            parameter.put("deviceid", it)
        }
        anonDeviceId?.let {
            parameter.put("anondeviceid", it)
        }
        orgId?.let {
            parameter.put("customergroupid", it)
        }
        userId?.let {
            parameter.put("userid", it)
        }
        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        // Retry values follow the same rules as in addEngagement: toString conversion, and each
        // key is present only when its argument is non-null.
        retryCount?.let {
            parameter.put("attempt", it.toString())
        }

        firstAttemptTimestamp?.let {
            parameter.put("firstattempttime", it.toString())
        }

        lastAttemptTimestamp?.let {
            parameter.put("lst", it.toString())
        }

        // getDeviceName is called only when isDebugViewEnabled is true, so non-debug exception
        // uploads never invoke it.
        if (isDebugViewEnabled) {
            getDeviceName().let {
                parameter.put("devicename",it)
            }
        }

        request.params(parameter)

        request.body(requestBody)
        return request.build()
    }

    /**
     * Builds the same parameters, headers and debug devicename as addEngagement, and only the
     * version segment differs: "/sdk/v1/p1/pr2/engagement/add" here,
     * "/sdk/v1_1/p1/pr2/engagement/add" there.
     */
    fun addLegacyEngagement(
        isDebugViewEnabled: Boolean = false,
        authToken: String,
        mapid: String,
        apid: String,
        encoding: String = "application/gzip",
        deviceId: String? = null,
        anonDeviceId: String? = null,
        orgId: String? = null,
        userId: String? = null,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String,
        retryCount: Int? = null,
        firstAttemptTimestamp: Long? = null,
        lastAttemptTimestamp: Long? = null
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder(if (isDebugViewEnabled) "/sdk/v1/${portalId}/${projectID}/debug/engagement/add" else "/sdk/v1/${portalId}/${projectID}/engagement/add")
        val headers = HashMap<String, String>()
        headers.put("Authorization", authToken)
        headers.put("mapid", mapid)
        headers.put("apid", apid)
        headers.put("Content-Encoding", encoding)
        request.headers(headers)

        val parameter = HashMap<String, String>()
        deviceId?.let {
            parameter.put("deviceid", it)
        }
        anonDeviceId?.let {
            parameter.put("anondeviceid", it)
        }
        orgId?.let {
            parameter.put("customergroupid", it)
        }
        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        userId?.let {
            parameter.put("userid", it)
        }

        retryCount?.let {
            parameter.put("attempt", it.toString())
        }

        firstAttemptTimestamp?.let {
            parameter.put("firstattempttime", it.toString())
        }

        lastAttemptTimestamp?.let {
            parameter.put("lst", it.toString())
        }

        // As in the other engagement builder, the device name joins the parameters only on the
        // debug path.
        if (isDebugViewEnabled) {
            getDeviceName().let {
                parameter.put("devicename",it)
            }
        }

        request.params(parameter)

        request.body(requestBody)
        return request.build()
    }

    /**
     * encoding comes first and defaults to "application/gzip", so callers that keep the default
     * pass the remaining arguments by name. There is no debug path and no user or customergroupid
     * parameter here.
     */
    fun addChannel(
        encoding: String = "application/gzip",
        authToken: String,
        mapId: String,
        apId: String,
        requestBody: String,
        deviceId: String? = null,
        anonDeviceId: String? = null,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder("/sdk/v1/${portalId}/${projectID}/channel/add")
        val headers = HashMap<String, String>()
        headers.put("Authorization", authToken)
        headers.put("mapid", mapId)
        headers.put("apid", apId)
        headers.put("Content-Encoding", encoding)
        request.headers(headers)

        val parameter = HashMap<String, String>()

        // Either device id may be null and each is sent only when present; nothing checks that one
        // of them is given.
        deviceId?.let {
            parameter.put("deviceid", it)
        }
        anonDeviceId?.let {
            parameter.put("anondeviceid", it)
        }

        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        request.params(parameter)

        request.body(requestBody)
        return request.build()
    }

    /**
     * Unlike the builders where it is optional, anonDeviceId is required here and always sent as a
     * parameter.
     */
    fun updateAnonDevice(
        authToken: String,
        mapid: String,
        apid: String,
        anonDeviceId: String,
        requestBody: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder("/sdk/v1/${portalId}/${projectID}/anondevice/update")

        val headers = HashMap<String, String>()
        headers.put("Authorization", authToken)
        headers.put("mapid", mapid)
        headers.put("apid", apid)
        request.headers(headers)

        val parameter = HashMap<String, String>()
        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        parameter.put("anondeviceid", anonDeviceId)
        request.params(parameter)

        request.body(requestBody)

        return request.build()
    }

    /**
     * Sends deviceid and devicestatus as parameters and sets no body, so the consent change is
     * carried only by parameters and headers. The path for "p1" and "pr2" is
     * "/sdk/v1/p1/pr2/device/updateconsent".
     */
    fun updateDeviceConsent(
        authToken: String,
        mapid: String,
        apid: String,
        deviceId: String,
        deviceStatus: String,
        portalId: String,
        projectID: String,
        frameworkId: String,
        appVersionId: String
    ): ApiRequest {
        val request: ApiRequest.RequestBuilder =
            ApiRequest.RequestBuilder("/sdk/v1/${portalId}/${projectID}/device/updateconsent")

        val headers = HashMap<String, String>()
        headers.put("Authorization", authToken)
        headers.put("mapid", mapid)
        headers.put("apid", apid)
        request.headers(headers)

        val parameter = HashMap<String, String>()
        parameter.put("appversionid", appVersionId)
        parameter.put("frameworkid", frameworkId)
        parameter.put("deviceid", deviceId)
        // deviceStatus is passed as given, without any check that it is one of a known set of
        // values.
        parameter.put("devicestatus", deviceStatus)
        request.params(parameter)

        return request.build()
    }
}
