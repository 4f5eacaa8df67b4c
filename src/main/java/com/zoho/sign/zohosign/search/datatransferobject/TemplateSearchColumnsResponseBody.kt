package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * templateName, the only template search column, defaults to null.
 */
@Keep
data class TemplateSearchColumnsResponseBody(

    @c_2("template_name")
    var templateName: String? = null

)
