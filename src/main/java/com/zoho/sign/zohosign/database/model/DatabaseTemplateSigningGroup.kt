/*
 * Stores a template signing group's name, member count, id and recipient list.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

@Keep
data class DatabaseTemplateSigningGroup constructor(
    val signingGroupName:String = "",
    val signingGroupCount:Int = 0,
    val signingGroupId: String = "",
    val recipients: List<DatabaseTemplateSigningGroupRecipient>? = emptyList()
)
