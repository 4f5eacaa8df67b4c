/*
 * Search columns for a template search, which hold only a template-name filter that is null by
 * default.
 */
package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TemplateSearchColumnsResponseBody(

    @SerializedName("template_name")
    var templateName: String? = null

)
