/*
 * Carries a device's installation identifier as JSON.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The value maps to the upper-case INSTALLATIONID key and is null unless set.
 */
@Keep
data class NetworkDeviceSpecs(
    @SerializedName("INSTALLATIONID") @Expose var installationId: String? = null
)
