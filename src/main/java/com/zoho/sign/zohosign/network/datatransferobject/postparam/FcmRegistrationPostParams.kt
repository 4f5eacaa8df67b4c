/*
 * Builds the JSON body for registering a device for push notifications: one mobile_details object
 * holding fixed OS and channel codes, the app package, the notification and installation ids, and
 * the OS release and device model read from Build.
 */
package com.zoho.sign.zohosign.network.datatransferobject.postparam

import android.os.Build
import com.zoho.sign.zohosign.util.GsonProvider

object FcmRegistrationPostParams {

  fun getPostParams(notificationId: String, installationId: String, packageName : String): String {
    val fcmMap = mutableMapOf<String, Any>()
    val mobileDetailsMap = mutableMapOf<String, Any>()

    mobileDetailsMap["OSCODE"] = "AND"
    mobileDetailsMap["APPID"] = packageName
    mobileDetailsMap["NFID"] = notificationId
    mobileDetailsMap["NFCHANNEL"] = "CNS"
    mobileDetailsMap["INSID"] = installationId
    mobileDetailsMap["SINFO"] = Build.VERSION.RELEASE
    mobileDetailsMap["DINFO"] = Build.MODEL

    // The details map is nested, so the output takes the form {"mobile_details":{...}} rather than
    // a flat object.
    fcmMap["mobile_details"] = mobileDetailsMap

    return GsonProvider.gson.toJson(fcmMap)
  }
}
