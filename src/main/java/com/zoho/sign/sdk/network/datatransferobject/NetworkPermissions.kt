/*
 * Holds the two optional permission blocks of a profile, read by Gson from "documents" and
 * "templates"; an absent key leaves null.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkPermissions(

    @SerializedName("documents") @Expose val documentsPermission: NetworkDocumentsPermission? = null,

    @SerializedName("templates") @Expose val templatesPermission: NetworkTemplatePermission? = null


)
