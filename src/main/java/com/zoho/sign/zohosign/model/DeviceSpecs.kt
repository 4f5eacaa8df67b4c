package com.zoho.sign.zohosign.model

import y8.a_2
import y8.c_2

/**
 * Nullable with a null default, so DeviceSpecs() needs no installation id.
 */
data class DeviceSpecs(@field:a_2 @field:c_2("INSTALLATIONID") var installationid: String? = null)
