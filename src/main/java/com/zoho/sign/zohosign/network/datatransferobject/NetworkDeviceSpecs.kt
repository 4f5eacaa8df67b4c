package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * The key is all upper case, unlike the other keys. installationId defaults to null, so this class
 * can be built without arguments.
 */
@Keep
data class NetworkDeviceSpecs(
    @c_2("INSTALLATIONID") @a_2 var installationId: String? = null
)
