/*
 * Serializes a plans request body that pairs the current user's zsoid, passed through
 * toUserIdParam, with the fixed serviceId "350000".
 */
package com.zoho.sign.zohosign.network.datatransferobject.queryparam

import com.zoho.sign.sdk.extension.orEmptyString as toUserIdParam
import com.zoho.sign.sdk.network.gson
import com.zoho.sign.zohosign.ZSApplication

object GetPlanQueryParams {
    fun getParams(): String {
        val userId = ZSApplication.instance.zsHelper.getUser()?.zsoid.toUserIdParam()
        val model = GetPlansRequestBody(userId, "350000")
        return gson.toJson(model)
    }
}
