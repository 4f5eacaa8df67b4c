/*
 * Declares two Retrofit calls on the mobile app subscription endpoint: a POST that creates a
 * subscription and a GET that fetches a plan. Both send their JSON as a plain string and carry the
 * same custom header.
 */
package com.zoho.sign.zohosign.network

import com.zoho.sign.zohosign.network.datatransferobject.NetworkInAppPurchasePlanResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSubscriptionResponse

import retrofit2.Response

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ZSStoreRestService {

    /**
     * The JSON is sent as a form field of the request body.
     */
    @FormUrlEncoded
    @POST("/restapi/private/v1/json/mobileappsubscription")
    @Headers("@: Sign")
    suspend fun createSubscription(@Field("JSONString") subscriptionJson: String): Response<NetworkSubscriptionResponse>

    /**
     * The JSON travels in the URL query string, so Retrofit URL-encodes it.
     */
    @GET("/restapi/private/v1/json/mobileappsubscription")
    @Headers("@: Sign")
    suspend fun getPlan(@Query("JSONString") jsonString:String): Response<NetworkInAppPurchasePlanResponse>
}
