/*
 * Declares the Retrofit contract for the signing server's REST API. It covers sent and received
 * requests, templates, guest signing and sign-form links, device registration, organizations and
 * offline signing. Each suspend method is one HTTP call: Retrofit fills the path template, appends
 * query parameters, builds any multipart or form body, and parses the reply into the named
 * response type. Every method carries a static header named "@" whose value is NoAuth, Sign or
 * Guest. Most methods accept an optional org_id, sent as a query, a multipart part or a form field
 * depending on the method. The methods share no state, so they can be called in any order.
 */
package com.zoho.sign.zohosign.network

import com.zoho.sign.sdk.network.datatransferobject.NetworkDocumentDetailsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkTemplateDetailsResponse
import com.zoho.sign.zohosign.model.NetworkRequestCountResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkAppDetailsResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkAuditResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkInstallationIdResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkMyRequestListResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkOrganizationsResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkPaymentDetailsResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkRequestFromSignFormUrlResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkRequestListResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkRequestResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSaveAsTemplateListResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSignFormDetailsFromUrlResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSignFormDetailsResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSignFormListResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSignFormUrlResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSigningUrlResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkTemplateConstructFieldResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkTemplateListResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkTweetsResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkVerificationTypeResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkVersionListResponse
import com.zoho.sign.zohosign.network.datatransferobject.NetworkVersionResponse
import com.zoho.sign.zohosign.network.datatransferobject.ZSNetworkApiResponse

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit creates the implementation at runtime. Each method returns Response<T>, so a non-2xx
 * reply does not throw: callers must check isSuccessful and read errorBody themselves, while
 * connection failures still throw from the suspend call. Kotlin fills in defaults before Retrofit
 * sees the arguments. A null default therefore drops its query or part, but a Boolean default of
 * false is still sent.
 */
interface ZSRestService {

    /**
     * Tagged NoAuth and takes no arguments, so nothing about the signed-in account goes into this
     * call.
     */
    @GET("/api/v1/mobile/appdetails")
    @Headers("@: NoAuth")
    suspend fun getAppDetails() : Response<NetworkAppDetailsResponse>

    @GET("/api/v1/requests/count")
    @Headers("@: Sign")
    suspend fun getCount(@Query("org_id") orgId: String? = null): Response<NetworkRequestCountResponse>

    /**
     * data is marked encoded, so Retrofit inserts it into the URL exactly as given, and the caller
     * must percent-encode it first; an unescaped & or = inside it would split the query.
     * requestStatus has no default but may be null, which omits it. isThumbnail is always sent, as
     * is_thumbnail=false when left at its default.
     */
    @GET("/api/v1/requests")
    @Headers("@: Sign")
    suspend fun fetchRequestList(
            @Query("data", encoded = true) data: String,
            @Query("request_status") requestStatus: String?,
            @Query("is_thumbnail") isThumbnail: Boolean = false,
            @Query("org_id") orgId: String? = null
    ): Response<NetworkRequestListResponse>

    /**
     * The same pre-encoded data rule as fetchRequestList applies. The Kotlin parameter named
     * requestStatus fills the template_status query, not request_status.
     */
    @GET("/api/v1/templates")
    @Headers("@: Sign")
    suspend fun fetchTemplateList(
            @Query("data", encoded = true) data: String,
            @Query("template_status") requestStatus: String?,
            @Query("org_id") orgId: String? = null
    ): Response<NetworkTemplateListResponse>

    /**
     * Returns the SDK's template details type rather than a type from this module's
     * datatransferobject package.
     */
    @GET("/api/v1/templates/{templateId}")
    @Headers("@: Sign")
    suspend fun fetchTemplateDetails(
        @Path("templateId") templateId: String,
        @Query("org_id") orgId: String? = null
    ): Response<NetworkTemplateDetailsResponse>

    /**
     * The header is written "@:Sign" without a space. Retrofit trims the value after the colon, so
     * it sends the same header as "@: Sign". The POST has no body parameters, and the reply is
     * parsed as NetworkRequestResponse, the same type as getRequestDetails.
     */
    @Headers("@:Sign")
    @POST("/api/v1/requests/{requestId}/clone")
    suspend fun cloneRequest(@Path("requestId") requestId: String,
                             @Query("org_id") orgId: String? = null): Response<NetworkRequestResponse>

    /**
     * Only data and requestStatus must be passed. includeViewAction and isThumbnail are non-null,
     * so they are always sent; actionType and orgId are sent only when not null. For example,
     * fetchMyRequestList(d, null) yields data=d&include_view_action=false&is_thumbnail=false, in
     * parameter order.
     */
    @GET("/api/v1/receivedrequests")
    @Headers("@: Sign")
    suspend fun fetchMyRequestList(
            @Query("data", encoded = true) data: String,
            @Query("request_status") requestStatus: String?,
            @Query("action_type") actionType: String? = null,
            @Query("include_view_action") includeViewAction: Boolean = false,
            @Query("is_thumbnail") isThumbnail: Boolean = false,
            @Query("org_id") orgId: String? = null
    ): Response<NetworkMyRequestListResponse>

    /**
     * requestId fills one path segment and Retrofit percent-encodes it, since encoded is not set.
     */
    @GET("/api/v1/requests/{requestId}")
    @Headers("@: Sign")
    suspend fun getRequestDetails(@Path("requestId") requestId: String,
                               @Query("org_id") orgId: String? = null): Response<NetworkRequestResponse>

    /**
     * Both ids are required path segments: requestId picks the request and actionId one action
     * inside it.
     */
    @GET("/api/v1/requests/{requestId}/actions/{actionId}/paymentdetails")
    @Headers("@: Sign")
    suspend fun fetchPaymentDetails(@Path("requestId") requestId: String,
                              @Path("actionId") actionId: String,
                                @Query("org_id") orgId: String? = null): Response<NetworkPaymentDetailsResponse>

    /**
     * Same optional org_id query handling as the other single-request calls.
     */
    @GET("/api/v1/requests/{requestId}/audit")
    @Headers("@: Sign")
    suspend fun fetchAudit(@Path("requestId") requestId: String,
                           @Query("org_id") orgId: String? = null): Response<NetworkAuditResponse>

    /**
     * reason is always a multipart part. Here org_id is also a part rather than a query, and
     * Retrofit skips it when orgId is null. How each String part is serialised depends on the
     * converter registered on the Retrofit instance.
     */
    @Headers("@: Sign")
    @Multipart
    @POST("/api/v1/requests/{requestId}/recall")
    suspend fun recallRequest(@Path("requestId") requestId: String,
                              @Part("reason") reason: String,
                              @Part("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    /**
     * Unlike recallRequest, org_id goes in the URL query, and expire_by is the only multipart
     * part.
     */
    @Headers("@: Sign")
    @Multipart
    @PUT("/api/v1/requests/{requestId}/extend")
    suspend fun extendRequest(@Path("requestId") requestId: String,
                              @Part("expire_by") expireBy: String,
                              @Query("org_id") orgId: String? = null): Response<NetworkRequestResponse>

    /**
     * A PUT with no body parameters: both ids travel in the path and org_id in the query.
     */
    @Headers("@: Sign")
    @PUT("/api/v1/requests/{requestId}/actions/{actionId}/reset")
    suspend fun resetRecipientAccess(@Path("requestId") requestId: String,
                                     @Path("actionId") actionId: String,
                                     @Query("org_id") orgId: String? = null): Response<NetworkRequestResponse>

    /**
     * sign_id is required and fromShortUrl is always sent, false by default. encRandomId and
     * isSearchable are added only when set; isSearchable is a nullable Boolean, so null means the
     * parameter is absent, not false.
     */
    @Headers("@: NoAuth")
    @GET("/api/v1/guest/actions")
    suspend fun getVerificationType(@Query("sign_id") sign_id: String,
                                    @Query("from_short_url") fromShortUrl: Boolean = false,
                                    @Query("enc_random_id") encRandomId: String? = null,
                                    @Query("is_searchable") isSearchable:Boolean? = null):
            Response<NetworkVerificationTypeResponse>

    /**
     * An overload of the same GET that adds a required ZUID query. Passing a second String
     * positionally, as in getVerificationType("s", "z"), resolves to this overload with "z" as
     * ZUID, because the other overload's second parameter is a Boolean.
     */
    @Headers("@: NoAuth")
    @GET("/api/v1/guest/actions")
    suspend fun getVerificationType(@Query("sign_id") sign_id: String,
                                    @Query("ZUID") zu_id:String,
                                    @Query("from_short_url") fromShortUrl: Boolean = false,
                                    @Query("enc_random_id") encRandomId: String? = null,
                                    @Query("is_searchable") isSearchable:Boolean? = null):
            Response<NetworkVerificationTypeResponse>

    /**
     * A POST whose inputs are all in the query, with no body. encRandomId and isSearchable follow
     * the same omit-when-null rule as getVerificationType.
     */
    @Headers("@: NoAuth")
    @POST("/api/v1/guest/actions/requestnewlink")
    suspend fun requestNewSigningLink(@Query("sign_id") signId: String,
                                      @Query("enc_random_id") encRandomId: String? = null,
                                      @Query("is_searchable") isSearchable:Boolean? = null):
            Response<ZSNetworkApiResponse>

    /**
     * Each prefillFields entry becomes its own query parameter after short_url_endpoint and
     * random_id. For example, mapOf("name" to "A") appends &name=A, with keys and values
     * percent-encoded by Retrofit. The empty default map adds nothing.
     */
    @GET("/api/v1/guest/getsignformlink")
    @Headers("@: Guest")
    suspend fun getSignFormUrl(
        @Query("short_url_endpoint") short_url_endpoint: String,
        @Query("random_id") random_id: String,
        @QueryMap prefillFields: Map<String, String?> = emptyMap()
    ): Response<NetworkSignFormUrlResponse>

    /**
     * formLink is a query value that Retrofit percent-encodes, so a full link containing ? and &
     * arrives as one parameter.
     */
    @GET("/api/v1/guest/signforms")
    @Headers("@: Guest")
    suspend fun getSignFormDetailsFromUrl(
        @Query("form_link") formLink: String
    ): Response<NetworkSignFormDetailsFromUrlResponse>

    /**
     * formId fills the path, while formLink is sent again as a multipart part. Of the seven parts,
     * only inPersonName may be left out (when null); the recipient details and fieldData are
     * always in the body.
     */
    @POST("/api/v1/guest/signforms/{form_id}/createdocument")
    @Headers("@: Guest")
    @Multipart
    suspend fun createDocumentFromSignFormUrl(
        @Path("form_id") formId: String,
        @Part("form_link") formLink: String,
        @Part("recipient_name") recipientName: String,
        @Part("recipient_email") recipientEmail: String,
        @Part("recipient_countrycode") recipientCountryCode: String,
        @Part("recipient_phonenumber") recipientPhoneNumber: String,
        @Part("in_person_name") inPersonName: String? = null,
        @Part("field_data") fieldData: String
    ): Response<NetworkRequestFromSignFormUrlResponse>

    /**
     * Uses the same two query names as getSignFormUrl but takes no prefill map.
     */
    @GET("/api/v1/guest/signinglink")
    @Headers("@: Guest")
    suspend fun getSigningUrl(
        @Query("short_url_endpoint") short_url_endpoint: String,
        @Query("random_id") random_id: String,
    ): Response<NetworkSigningUrlResponse>

    @Headers("@: Sign")
    @POST("/api/v1/users/feedback")
    @Multipart
    suspend fun postFeedback(@Part("data") data: String,
                             @Part files: List<MultipartBody.Part>,
                             @Query("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    /**
     * Form-encoded rather than multipart. Retrofit drops the sch_data field when scheduleData is
     * null, leaving an empty form body, and org_id travels in the query. The reply uses the SDK's
     * document details type.
     */
    @Headers("@: Sign")
    @POST("/api/v1/requests/{requestId}/submit")
    @FormUrlEncoded
    suspend fun rescheduleSend(@Path("requestId") requestId: String,
                               @Field("sch_data") scheduleData: String? = null,
                               @Query("org_id") orgId: String? = null):
            Response<NetworkDocumentDetailsResponse>

    /**
     * No body: only the path id and the optional org_id query are sent.
     */
    @Headers("@: Sign")
    @POST("/api/v1/requests/{requestId}/stopschedulesend")
    suspend fun stopScheduleSend(@Path("requestId") requestId: String,
                                 @Query("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    @Headers("@: Sign")
    @POST("/api/v1/requests/{request_id}/markforcorrection")
    suspend fun markDocumentForCorrection(@Path("request_id") requestId: String,
                                          @Query("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    /**
     * recallInProgress is a non-null Boolean part, so it is always in the body. For example,
     * deleteRequest("r1", recallInProgress = true) sends only the recall_inprogress part, because
     * reason and orgId default to null and are skipped.
     */
    @Headers("@: Sign")
    @PUT("/api/v1/requests/{request_id}/delete")
    @Multipart
    suspend fun deleteRequest(@Path("request_id") requestId: String,
                              @Part("reason") reason: String? = null,
                              @Part("recall_inprogress") recallInProgress: Boolean,
                              @Part("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    /**
     * deleteTemplate, permanentlyDeleteTemplate and restoreTemplate share one shape, and only the
     * last path segment differs: delete, shred or restore.
     */
    @Headers("@: Sign")
    @PUT("/api/v1/templates/{template_id}/delete")
    @Multipart
    suspend fun deleteTemplate(@Path("template_id") templateId: String,
                              @Part("org_id") orgId: String? = null
    ):
            Response<ZSNetworkApiResponse>

    /**
     * Same parameters and body as deleteTemplate, aimed at the shred segment.
     */
    @Headers("@: Sign")
    @PUT("/api/v1/templates/{template_id}/shred")
    @Multipart
    suspend fun permanentlyDeleteTemplate(@Path("template_id") templateId: String,
                               @Part("org_id") orgId: String? = null
    ):
            Response<ZSNetworkApiResponse>

    /**
     * Same parameters and body as deleteTemplate, aimed at the restore segment.
     */
    @Headers("@: Sign")
    @PUT("/api/v1/templates/{template_id}/restore")
    @Multipart
    suspend fun restoreTemplate(@Path("template_id") templateId: String,
                               @Part("org_id") orgId: String? = null
    ):
            Response<ZSNetworkApiResponse>

    /**
     * The request-side counterpart of restoreTemplate, using the requestId placeholder.
     */
    @Headers("@: Sign")
    @PUT("/api/v1/requests/{requestId}/restore")
    @Multipart
    suspend fun restoreRequest(@Path("requestId") requestId: String,
                               @Part("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    /**
     * There is no id in the path. Every request to shred is named in the single delete_ids string
     * part, so the caller must combine a batch of ids into that one string before the call.
     */
    @Headers("@: Sign")
    @PUT("/api/v1/requests/shred")
    @Multipart
    suspend fun deletePermanently(@Part("delete_ids") deleteIds: String,
                                  @Part("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    /**
     * Form-encoded, with org_id as a form field rather than a query or part. When orgId is null,
     * the form body carries no fields.
     */
    @Headers("@: Sign")
    @POST("/api/v1/requests/{requestId}/remind")
    @FormUrlEncoded
    suspend fun remindRequest(@Path("requestId") requestId: String,
                              @Field("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    /**
     * The payload travels in the URL query, not a body, and is marked encoded, so the caller must
     * percent-encode it beforehand.
     */
    @Headers("@: Sign")
    @POST("/api/v1/mobile/register")
    suspend fun registerDeviceWithServer(@Query("data", encoded = true) data: String):
            Response<ZSNetworkApiResponse>

    /**
     * Mirrors registerDeviceWithServer, with the same pre-encoded data query contract.
     */
    @Headers("@: Sign")
    @POST("/api/v1/mobile/unregister")
    suspend fun unRegisterDeviceWithServer(@Query("data", encoded = true) data: String):
            Response<ZSNetworkApiResponse>

    /**
     * A multipart POST whose only part is the optional org_id; the reply is parsed as
     * NetworkSaveAsTemplateListResponse.
     */
    @Headers("@:Sign")
    @POST("/api/v1/requests/{requestId}/converttotemplate")
    @Multipart
    suspend fun saveAsTemplateRequest(@Path("requestId") requestId: String,
                                      @Part("org_id") orgId: String? = null):
            Response<NetworkSaveAsTemplateListResponse>

    /**
     * Takes no parameters and sends a POST with no body fields.
     */
    @Headers("@: Sign")
    @POST("/api/v1/mobile/getinstallationid")
    suspend fun getInstallationId(): Response<NetworkInstallationIdResponse>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path. Paths
     * that start with / replace that path and keep only the host. The two forms reach the same
     * place only when the base URL has no path below its root.
     */
    @Headers("@: Sign")
    @Multipart
    @POST("api/v1/templates/{templateId}/constructField")
    suspend fun constructField(@Path("templateId") templateId: String,
                               @Part("data") data: String,
                               @Query("org_id") orgId: String? = null):
            Response<NetworkTemplateConstructFieldResponse>


    /**
     * This mixes query and part parameters. isLordeTro always goes in the query, and the sch_data
     * part is omitted when null.
     */
    @Headers("@: Sign")
    @Multipart
    @POST("/api/v1/templates/{templateId}/createdocument")
    suspend fun createDocument(@Path("templateId") templateId: String,
                               @Part("data") data: String,
                               @Query("is_lordetro") isLordeTro: Boolean = false,
                               @Part("sch_data") scheduleData: String? = null,
                               @Query("org_id") orgId: String? = null): Response<NetworkRequestResponse>

    /**
     * Lists organizations for the account and is the only org call here with no org_id parameter.
     */
    @GET("/api/v1/organizations")
    @Headers("@: Sign")
    suspend fun getOrganizations(): Response<NetworkOrganizationsResponse>

    /**
     * Here orgId is a non-null String, so the org_id part is always sent alongside data.
     */
    @PUT("/api/v1/accounts/orgdetails")
    @Headers("@: Sign")
    @Multipart
    suspend fun updateDefaultOrganizationPortal(@Part("data") data: String,
                                                @Part("org_id") orgId: String):
            Response<ZSNetworkApiResponse>

    /**
     * orgId is required and non-null, and forms the only multipart part.
     */
    @PUT("/api/v1/accounts/close")
    @Headers("@: Sign")
    @Multipart
    suspend fun deleteOrganizationPortal(@Part("org_id") orgId: String):
            Response<ZSNetworkApiResponse>

    /**
     * A relative path like constructField, so it resolves under the base URL's path.
     */
    @GET("api/v1/requests/{requestId}/versions")
    @Headers("@: Sign")
    suspend fun fetchVersions(@Path("requestId") requestId: String,
                              @Query("org_id") orgId: String? = null):
            Response<NetworkVersionListResponse>

    /**
     * Takes two path ids and uses the same relative-path resolution as fetchVersions.
     */
    @GET("api/v1/requests/{requestId}/versions/{versionId}")
    @Headers("@: Sign")
    suspend fun fetchSpecificVersionDetail(@Path("requestId") requestId: String,
                                           @Path("versionId") versionId: String,
                                           @Query("org_id") orgId: String? = null):
            Response<NetworkVersionResponse>

    /**
     * The Kotlin parameter myRequestId fills the received_request_id placeholder. The optional
     * org_id is sent as a multipart part.
     */
    @Headers("@: Sign")
    @POST("/api/v1/receivedrequests/{received_request_id}/email")
    @Multipart
    suspend fun mailReceivedDocument(@Path("received_request_id") myRequestId: String,
                              @Part("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    /**
     * The received-document counterpart of deleteRequest, with request_id as the placeholder and
     * org_id as an optional part.
     */
    @Headers("@: Sign")
    @PUT("/api/v1/receivedrequests/{request_id}/delete")
    @Multipart
    suspend fun deleteReceivedDocument(@Path("request_id") requestId: String,
                              @Part("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    /**
     * Same shape as deleteReceivedDocument, aimed at the restore segment.
     */
    @Headers("@: Sign")
    @PUT("/api/v1/receivedrequests/{request_id}/restore")
    @Multipart
    suspend fun restoreReceivedDocument(@Path("request_id") requestId: String,
                              @Part("org_id") orgId: String? = null):
            Response<ZSNetworkApiResponse>

    /**
     * Mixes body and query. data and up to three file parts go in the multipart body; signed_time
     * and org_id go in the query. signedTime is marked encoded, so characters such as : or + must
     * be escaped by the caller. Null signature, initial or stamp parts are skipped, so any subset
     * of the three can be uploaded with data. The path is relative to the base URL.
     */
    @Headers("@: Sign")
    @Multipart
    @POST("api/v1/receivedrequests/{requestId}/receivedrequesthosts/{myRequestHostId}/offlinesign")
    suspend fun syncOfflineDocuments(@Path("requestId") requestId: String,
                                     @Path("myRequestHostId") myRequestHostId: String,
                                     @Part("data") data: String,
                                     @Query("signed_time", encoded = true) signedTime: String,
                                     @Query("org_id") orgId: String? = null,
                                     @Part signature: MultipartBody.Part?,
                                     @Part initial: MultipartBody.Part?,
                                     @Part stamp: MultipartBody.Part?
    ):
            Response<ZSNetworkApiResponse>

    /**
     * The path lies outside /api/v1, and the call takes no parameters.
     */
    @Headers("@: Sign")
    @GET("/social/twitter/tweets")
    suspend fun fetchTweets(): Response<NetworkTweetsResponse>

    /**
     * data follows the same pre-encoded rule as the other list calls; form_status is sent only
     * when given.
     */
    @GET("/api/v1/signforms")
    @Headers("@: Sign")
    suspend fun fetchSignFormsList(@Query("data", encoded = true) data: String,
                               @Query("form_status") status: String? = null,
                               @Query("org_id") orgId: String? = null): Response<NetworkSignFormListResponse>

    /**
     * The Kotlin parameter id fills the signFormId placeholder.
     */
    @GET("/api/v1/signforms/{signFormId}")
    @Headers("@: Sign")
    suspend fun fetchSignFormDetails(@Path("signFormId") id: String,
                                 @Query("org_id") orgId: String? = null): Response<NetworkSignFormDetailsResponse>

    /**
     * A PUT to the same URL that fetchSignFormDetails reads, with data as a multipart part and
     * org_id in the query. The reply is parsed with the same details type.
     */
    @PUT("/api/v1/signforms/{signFormId}")
    @Headers("@: Sign")
    @Multipart
    suspend fun saveSignFormDetails(@Path("signFormId") id: String,
                                    @Part("data") data: String,
                                    @Query("org_id") orgId: String? = null): Response<NetworkSignFormDetailsResponse>
}
