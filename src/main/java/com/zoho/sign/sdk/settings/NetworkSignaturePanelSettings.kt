/*
 * Holds three JSON-mapped flags saying whether a signature may be uploaded, typed or drawn.
 */
package com.zoho.sign.sdk.settings

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All three flags default to false, so a key missing from the JSON leaves that flag false.
 */
@Keep
data class NetworkSignaturePanelSettings(
     @Expose
     @SerializedName("allow_upload_signature")
     val allowUploadSignature: Boolean = false,
     @Expose
     @SerializedName("allow_type_signature")
     val allowTypeSignature: Boolean = false,
     @Expose
     @SerializedName("allow_draw_signature")
     val allowDrawSignature: Boolean = false
)
