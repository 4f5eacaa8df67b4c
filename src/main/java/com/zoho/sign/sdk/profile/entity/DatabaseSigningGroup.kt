/*
 * Signing group record; the recipient list and its entries may both be null, though the list
 * defaults to empty.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

@Keep
data class DatabaseSigningGroup(

    val signingGroupName: String = "",
    val signingGroupCount: Int = 0,
    val signingGroupId: String = "",
    val recipients: List<DatabaseSigningGroupRecipient?>? = emptyList()

)
