/*
 * Describes a JSON response that lists Template items under templates, with page_context for
 * paging; templates is a mutable ArrayList that may be null.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.zohosign.model.Template
import com.zoho.sign.zohosign.signform.datatransferobject.NetworkPageContext

import me.n_2

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkTemplatesResponse(
    @a_2
    @c_2("templates")
    var templates: ArrayList<Template>? = null,

    @a_2
    @c_2("page_context")
    var pageContext: NetworkPageContext
):n_2()
