package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops shrinking from removing or renaming members that gson serializes by reflection.
 */
@Keep
data class OthersSignRequestBody(
    @c_2("field_data")
    var fieldData: FieldDataRequestBody? = null
)
