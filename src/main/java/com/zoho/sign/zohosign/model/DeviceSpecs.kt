/*
 * Wraps one optional installation id, read from the uppercase JSON key INSTALLATIONID.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class DeviceSpecs(@field:a_2 @field:c_2("INSTALLATIONID") var installationid: String? = null)
