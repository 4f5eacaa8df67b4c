package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Recipients is nullable but defaults to an empty list; signingGroupCount is stored as given, not
 * derived from recipients.
 */
@Keep
data class NetworkSigningGroup(
    @ExposedField
    @JsonKeyName("signing_group_name")
    var signingGroupName: String = "",
    @ExposedField
    @JsonKeyName("signing_group_count")
    var signingGroupCount: Int = 0,
    @ExposedField
    @JsonKeyName("signing_group_id")
    var signingGroupId: String ="",
    @ExposedField
    @JsonKeyName("recipients")
    val recipients: List<NetworkSigningGroupRecipient>? = emptyList()
)
