package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Either permission set may be absent, so both default to null.
 */
@Keep
data class NetworkPermissions(

    @c_2("documents") @a_2 val documentsPermission: NetworkDocumentsPermission? = null,

    @c_2("templates") @a_2 val templatesPermission: NetworkTemplatePermission? = null


)
