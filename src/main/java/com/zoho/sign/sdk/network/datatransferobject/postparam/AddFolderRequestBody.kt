package com.zoho.sign.sdk.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Post param model class for add folder API
 */
@Keep
internal data class AddFolderRequestBody(

    @SerializedName("folders")
    val folder: AddFolder? = null

)
