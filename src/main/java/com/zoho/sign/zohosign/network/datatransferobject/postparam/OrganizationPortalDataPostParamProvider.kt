/*
 * Builds the request body that sets whether an organization portal is the default; for true the
 * output is {"org_details":{"is_default":true}}.
 */
package com.zoho.sign.zohosign.network.datatransferobject.postparam

import com.zoho.sign.zohosign.util.GsonProvider

object OrganizationPortalDataPostParamProvider {
    fun defaultOrganizationPortalDataRequestBody(isDefault: Boolean): String {
        val orgDetailsValue = mutableMapOf<String, Any>()
        orgDetailsValue["is_default"] = isDefault

        val param = mutableMapOf<String, Any>()
        param["org_details"] = orgDetailsValue

        return GsonProvider.gson.toJson(param)
    }
}
