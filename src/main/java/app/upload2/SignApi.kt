/*
 * Declares the Retrofit endpoints the app calls on the signing service's v1 REST API. They cover
 * sender requests and templates, document upload and download, profile and settings, folders and
 * request types, guest, in-person host and unauthenticated signer flows, KBA, Zia, cloud signing
 * and payments. Retrofit builds the implementation from the annotations; most methods suspend and
 * return a Response, while a few return a Deferred to await or return a Response directly. Every
 * method adds a header named @ with the value Sign, Guest, Inperson or NoAuth, which sorts the
 * calls into those four groups. Because results are wrapped in Response, HTTP error statuses come
 * back as values for the caller to check rather than as exceptions.
 */
package app.upload2

import com.zoho.sign.sdk.network.datatransferobject.NetworkAccountDetailsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkAccountSettingsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkActionsVerificationTypeResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkAddFolderResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkAskZiaResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkAttachmentListResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkCloudProviderSettingsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkCloudProvidersResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkConstructFieldResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkContactResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkCreateAccountDetailsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkDocumentDetailsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkEmudhraSigningResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkFieldTypesResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkInitiatePaymentResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkKBAQuestionsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkKBASubmitAnswerResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkPaymentCheckoutDetailsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkReceivedDocumentDetailsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkRefreshedSignIdResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkRequestFoldersResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkRequestTypesResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignSDKApiResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignerGroupDetailsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignerGroupListResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkStatelessSignatureResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkSubActionDetails
import com.zoho.sign.sdk.network.datatransferobject.NetworkTemplateDetailsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkTrustRequesterSettingsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkUanatacaOrInfocertOtpResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkUploadDocumentResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkUserProfileResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkUserResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkVersionResponseBody
import com.zoho.sign.sdk.network.datatransferobject.NetworkVisibleSignResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkZiaHighlightResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkZiaSummarizeResponse
import com.zoho.sign.sdk.network.datatransferobject.queryparam.NetworkHostContactResponse

import kotlinx.coroutines.Deferred

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Retrofit resolves a path with a leading slash from the root of the base URL's host. A path
 * without one, such as the versions or constructField paths below, is resolved against the base
 * URL's own path, so the two forms match only when the base URL has no path. Retrofit leaves a
 * query parameter out of the URL when its value is null, which is why the nullable org_id
 * arguments can be passed as null.
 */
interface SignApi {

    // Request Detail Apis
    @GET("/api/v1/requests/{requestId}")
    @Headers("@: Sign")
    suspend fun getRequestDetails(
        @Path("requestId") requestId: String,
        @Query("org_id") orgId: String?
    ): Response<NetworkDocumentDetailsResponse>

    /**
     * Fetches one version of a request, addressed by both the request id and the version id. Its
     * path has no leading slash, so it is resolved relative to the base URL rather than from the
     * host root.
     */
    @GET("api/v1/requests/{requestId}/versions/{versionId}")
    @Headers("@: Sign")
    suspend fun fetchSpecificVersionDetail(
            @Path("requestId") requestId: String,
            @Path("versionId") versionId: String,
            @Query("org_id") orgId: String?
    ) : Response<NetworkVersionResponseBody>

    /**
     * Has the same verb, path, header and parameters as getRequestDetails above, so the two calls
     * send identical HTTP requests and parse the same NetworkDocumentDetailsResponse.
     */
    @GET("/api/v1/requests/{requestId}")
    @Headers("@: Sign")
    suspend fun fetchRequest(
            @Path("requestId") requestId: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkDocumentDetailsResponse>

    /**
     * Sends a multipart body with a single part named data that holds the new request's definition
     * as one string, while org_id travels in the URL. How that string is encoded into the part
     * depends on the converter registered for String.
     */
    @POST("/api/v1/requests")
    @Multipart
    @Headers("@: Sign")
    suspend fun createRequest(
        @Part("data") data: String,
        @Query("org_id") orgId: String?
    ): Response<NetworkDocumentDetailsResponse>

    /**
     * Sends the data part to the existing request's URL, and the server returns the request
     * details as they stand after the call.
     */
    @PUT("/api/v1/requests/{requestId}")
    @Multipart
    @Headers("@: Sign")
    suspend fun updateRequestWithData(
        @Path("requestId") requestId: String,
        @Part("data") data: String,
        @Query("org_id") orgId: String?
    ): Response<NetworkDocumentDetailsResponse>


    /**
     * Has the same verb, path, parts and query as updateRequestWithData, so callers can use
     * either; both send identical requests.
     */
    @PUT("/api/v1/requests/{requestId}")
    @Multipart
    @Headers("@: Sign")
    suspend fun updateRequest(
            @Path("requestId") requestId: String,
            @Part("data") data: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkDocumentDetailsResponse>

    /**
     * Posts to the same submit URL as submitRequest, but as multipart with a data part and a
     * sch_data part that holds the schedule. submitRequest sends no body at all.
     */
    @POST("/api/v1/requests/{requestId}/submit")
    @Multipart
    @Headers("@: Sign")
    suspend fun submitRequestWithSchedule(
        @Path("requestId") requestId: String,
        @Part("data") data: String,
        @Part("sch_data") scheduleData: String,
        @Query("org_id") orgId: String?
    ): Response<NetworkDocumentDetailsResponse>

    /**
     * Submits with no body; the only inputs are the request id in the path and the optional
     * org_id.
     */
    @POST("/api/v1/requests/{requestId}/submit")
    @Headers("@: Sign")
    suspend fun submitRequest(
            @Path("requestId") requestId: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkDocumentDetailsResponse>

    /**
     * email_id is marked encoded, so Retrofit inserts the value exactly as given, and the caller
     * must percent-encode it first. For example, a plus sign in an address has to be passed as
     * %2B, or a server decoding the query may read it as a space. The message value, by contrast,
     * is encoded by Retrofit.
     */
    @POST("/api/v1/requests/{requestId}/email")
    @Headers("@: Sign")
    suspend fun sendRequestEmail(
            @Path("requestId") requestId: String,
            @Query(value = "email_id", encoded = true) emailId: String,
            @Query("message") message: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkSignSDKApiResponse>

    @GET("/api/v1/requests/{requestId}/attachments/{attachmentId}/pdf")
    @Headers("@: Sign")
    @Streaming
    fun downloadOwnerAttachmentAsPdfFromServer(
        @Path("requestId") requestId: String,
        @Path("attachmentId") attachmentId: String,
        @Query("org_id") orgId: String? = null
    ): Response<ResponseBody>

    /**
     * orgId is non-nullable here, unlike most org_id parameters in this interface, so org_id is
     * sent on every call. The streamed body must be closed once it has been read.
     */
    @GET("/api/v1/requests/{requestId}/documents/{documentId}/pdf")
    @Headers("@: Sign")
    @Streaming
    suspend fun downloadDocumentPdf(
        @Path("requestId") requestId: String,
        @Path("documentId") documentId: String,
        @Query("org_id") orgId: String
    ): Response<ResponseBody>

    /**
     * Uses the same URL and parameters as downloadDocumentPdf but returns a Deferred, which the
     * caller awaits for the Response. The different order of the annotations has no effect on the
     * request.
     */
    @GET("/api/v1/requests/{requestId}/documents/{documentId}/pdf")
    @Streaming
    @Headers("@: Sign")
    fun downloadDocumentPdfAsync(
            @Path("requestId") requestId: String,
            @Path("documentId") documentId: String,
            @Query("org_id") orgId: String
    ): Deferred<Response<ResponseBody>>

    /**
     * Downloads the PDF of one version of a request as a stream. org_id defaults to null, so the
     * two-argument form of the call omits it.
     */
    @GET("/api/v1/requests/{requestId}/versions/{versionId}/pdf")
    @Headers("@: Sign")
    @Streaming
    suspend fun downloadVersionDocumentAsPdf(
            @Path("requestId") requestId: String,
            @Path("versionId") versionId: String,
            @Query("org_id") orgId: String? = null
    ): Response<ResponseBody>

    /**
     * Is the Deferred form of downloadVersionDocumentAsPdf. Its orgId has no default, so callers
     * must pass it explicitly, even when the value is null.
     */
    @GET("/api/v1/requests/{requestId}/versions/{versionId}/pdf")
    @Headers("@: Sign")
    @Streaming
    fun downloadVersionDocumentAsPdfAsync(
            @Path("requestId") requestId: String,
            @Path("versionId") versionId: String,
            @Query("org_id") orgId: String?
    ): Deferred<Response<ResponseBody>>
    /**
     * Addresses the document by id under the documents path rather than under a request, and uses
     * DELETE on a path that itself ends in /delete.
     */
    @DELETE("/api/v1/documents/{documentId}/delete")
    @Headers("@: Sign")
    suspend fun deleteDocument(
            @Path("documentId") documentId: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkSignSDKApiResponse>


    @GET("/api/v1/requests/{requestId}/completioncertificate")
    @Headers("@: Sign")
    suspend fun downloadCompletionCertificate(
            @Path("requestId") requestId: String,
    ): Response<ResponseBody>

    /**
     * Both flags are rendered as true or false. For example, a call with id r1, true and false
     * goes to /api/v1/requests/r1/pdf?with_coc=true&is_merged=false. The placeholder here is
     * request_id rather than requestId.
     */
    @GET("/api/v1/requests/{request_id}/pdf")
    @Headers("@: Sign")
    @Streaming
    suspend fun downloadRequestPdf(
            @Path("request_id") requestId: String,
            @Query("with_coc") withCompletionCertificate: Boolean,
            @Query("is_merged") isMerged: Boolean,
    ): Response<ResponseBody>


    //Profile Apis
    @GET("/api/v1/profile")
    @Headers("@: Sign")
    fun getUserProfile(
            @Query("org_id") orgId: String?
    ): Deferred<Response<NetworkUserProfileResponse>>

    /**
     * Retrofit skips a MultipartBody.Part argument that is null, so a caller can send just the
     * images it wants to change, such as only a new signature. The data part is sent on every
     * call, so the multipart body is never empty.
     */
    @PUT("/api/v1/profile")
    @Multipart
    @Headers("@: Sign")
    suspend fun updateUserProfile(
            @Part("data") data: String,
            @Part signature: MultipartBody.Part?,
            @Part initial: MultipartBody.Part?,
            @Part stamp: MultipartBody.Part?,
            @Query("org_id") orgId: String?)
    : Response<NetworkSignSDKApiResponse>

    // User Apis

    @GET("/api/v1/currentuser")
    @Headers("@: Sign")
    suspend fun getCurrentUser(
            @Query("org_id") orgId: String?,
            @Query("profile_details") isProfileDetailsNeeded: Boolean,
    ): Response<NetworkUserResponse>

    /**
     * Reads the account settings for the current user. A null org_id is left out of the URL.
     */
    @GET("/api/v1/users/settings")
    @Headers("@: Sign")
    suspend fun getUserSettings(
            @Query("org_id") orgId: String?,
    ): Response<NetworkAccountSettingsResponse>

    /**
     * Sends a data part to the settings URL and returns a Deferred for the caller to await.
     */
    @PUT("/api/v1/users/settings")
    @Multipart
    @Headers("@: Sign")
    fun updateUserSettings(
            @Part("data") data: String,
            @Query("org_id") orgId: String?,
    ): Deferred<Response<NetworkSignSDKApiResponse>>

    /**
     * Has the same verb, path, part and query as updateUserSettings, so the two calls produce
     * identical requests.
     */
    @PUT("/api/v1/users/settings")
    @Multipart
    @Headers("@: Sign")
    fun saveUserSettings(
            @Part("data") data: String,
            @Query("org_id") orgId: String?,
    ): Deferred<Response<NetworkSignSDKApiResponse>>

    // Contacts Api

    @GET("/api/v1/contacts/frequent")
    @Headers("@: Sign")
    suspend fun getFrequentContacts(
        @Query(value = "data",encoded = true) data: String,
        @Query("org_id") orgId: String?
    ): Response<NetworkContactResponse>

    //Template apis
    @POST("/api/v1/templates")
    @Multipart
    @Headers("@: Sign")
    suspend fun createTemplate(
            @Part("data") data: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkTemplateDetailsResponse>

    /**
     * Fetches one template by id. The response type is the same one that createTemplate and
     * updateTemplate return.
     */
    @GET("/api/v1/templates/{templateId}")
    @Headers("@: Sign")
    suspend fun fetchTemplateDetails(
        @Path("templateId") templateId: String,
        @Query("org_id") orgId: String?
    ): Response<NetworkTemplateDetailsResponse>

    /**
     * Sends a data part to the template's URL, and the server returns the template details after
     * the update.
     */
    @PUT("/api/v1/templates/{templateId}")
    @Multipart
    @Headers("@: Sign")
    suspend fun updateTemplate(
            @Path("templateId") templateId: String,
            @Part("data") data: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkTemplateDetailsResponse>

    /**
     * Is the template counterpart of replaceDocument and takes the same data, user_password and
     * file parts. delete_replace is a required query flag, sent as true or false.
     */
    @PUT("/api/v1/templates/{templateId}/documents/{documentId}/replace")
    @Multipart
    @Headers("@: Sign")
    suspend fun replaceTemplateDocument(
            @Path("templateId") templateId: String,
            @Path("documentId") documentId: String,
            @Part("data") data: String,
            @Part("user_password") userPassword: String,
            @Part file: MultipartBody.Part,
            @Query("delete_replace") deleteReplace: Boolean,
            @Query("org_id") orgId: String?
    ): Response<NetworkUploadDocumentResponse>


    /**
     * Streams one document of a template as a PDF. The caller must read and close the
     * ResponseBody.
     */
    @GET("/api/v1/templates/{templateId}/documents/{documentId}/pdf")
    @Headers("@: Sign")
    @Streaming
    suspend fun downloadTemplateDocumentPdf(
            @Path("templateId") templateId: String,
            @Path("documentId") documentId: String,
            @Query("org_id") orgId: String?
    ): Response<ResponseBody>

    // Form Field Apis

    @GET("/api/v1/fieldtypes")
    @Headers("@: Sign")
    suspend fun getFieldTypes(
        @Query("org_id") orgId: String?
    ): Response<NetworkFieldTypesResponse>

    //Signer Groups Api
    @GET("/api/v1/signgroups")
    @Headers("@: Sign")
    suspend fun getSignerGroups(
            @Query(value = "data", encoded = true) data: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkSignerGroupListResponse>

    /**
     * Lists the recipients of one signing group, addressed by its id in the path.
     */
    @GET("/api/v1/signgroups/{signingGroupId}/recipients")
    @Headers("@: Sign")
    suspend fun getSignerGroupDetails(
            @Path("signingGroupId") signingGroupId: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkSignerGroupDetailsResponse>


    // Request Folders API
    @GET("/api/v1/folders")
    @Headers("@: Sign")
    fun getRequestFolders(
            @Query(value = "data", encoded = true) data: String,
            @Query("org_id") orgId: String?
    ): Deferred<Response<NetworkRequestFoldersResponse>>

    /**
     * Creates a folder from a single data part and returns a Deferred that the caller awaits.
     */
    @POST("/api/v1/folders")
    @Headers("@: Sign")
    @Multipart
    fun createFolder(
            @Part("data") data: String,
            @Query("org_id") orgId: String?
    ): Deferred<Response<NetworkAddFolderResponse>>

    /**
     * Returns a Deferred holding the list of request types for the optional org_id.
     */
    @GET("/api/v1/requesttypes")
    @Headers("@: Sign")
    fun getRequestTypes(
        @Query("org_id") orgId: String?
    ): Deferred<Response<NetworkRequestTypesResponse>>

    /**
     * Creates a request type from a data part and parses the reply into the same response type
     * that getRequestTypes uses.
     */
    @POST("/api/v1/requesttypes")
    @Headers("@: Sign")
    @Multipart
    fun createRequestType(
        @Part("data") data: String,
        @Query("org_id") orgId: String?
    ): Deferred<Response<NetworkRequestTypesResponse>>

    /**
     * Deletes an attachment under the host path, which needs the request, action and attachment
     * ids. This call carries the Inperson header value rather than Sign.
     */
    @DELETE("/api/v1/host/requests/{requestId}/actions/{actionId}/attachments/{attachmentId}/delete")
    @Headers("@: Inperson")
    suspend fun deleteHostAttachment(
        @Path("requestId") requestId: String,
        @Path("actionId") actionId: String,
        @Path("attachmentId") attachmentId: String,
        @Query("org_id") orgId: String?
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Streams a host-side attachment as a PDF and returns the Response directly instead of
     * suspending or returning a Deferred.
     */
    @GET("/api/v1/host/requests/{requestId}/actions/{actionId}/attachments/{attachmentId}/pdf")
    @Headers("@: Inperson")
    @Streaming
    fun downloadHostAttachmentPdf(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Path("attachmentId") attachmentId: String,
            @Query("org_id") orgId: String?
    ): Response<ResponseBody>

    //Account Apis

    @POST("/api/v1/accounts")
    @Headers("@: Sign")
    suspend fun createAccount(
            @Query("is_free_plan") isFreePlan: Boolean,
            @Query(value = "org_name", encoded = true) orgName: String
    ): Response<NetworkCreateAccountDetailsResponse>

    /**
     * The defaults let callers pass only the provider id. For example, cloudProviderId 3 alone
     * produces ?cloud_provider_id=3&check_settings_present=true, and org_id is left out.
     */
    @GET("/api/v1/accounts/getCloudProviderSettings")
    @Headers("@: Sign")
    suspend fun getCloudProviderSettings(
            @Query("cloud_provider_id") cloudProviderId: Int,
            @Query("check_settings_present") isSettingsPresent: Boolean = true,
            @Query("org_id") orgId: String? = null
    ): Response<NetworkCloudProviderSettingsResponse>

    // Guest Request Apis

    @GET("/api/v1/guest/requests/{requestId}/actions/{actionId}")
    @Headers("@: Guest")
    suspend fun getGuestAction(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query("is_thumbnail") isThumbnail: Boolean
    ): Response<NetworkDocumentDetailsResponse>

    /**
     * Reads the sub-actions of a guest action, using only the two ids in the path.
     */
    @GET("/api/v1/guest/requests/{requestId}/actions/{actionId}/subactions")
    @Headers("@: Guest")
    suspend fun getGuestSubActions(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
    ): Response<NetworkSubActionDetails>

    /**
     * reason is marked encoded, so the caller must percent-encode the text first; spaces or
     * ampersands left raw would break the query.
     */
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/reject")
    @Headers("@: Guest")
    suspend fun rejectGuestAction(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query(value = "reason", encoded = true) reason: String
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Records agreement to the terms with a bodiless POST, using only the two ids in the path.
     */
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/agreeterms")
    @Headers("@: Guest")
    suspend fun agreeToTerms(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Lists the cloud providers allowed for this guest action. Note the mixed case of
     * allowedCloudproviders in the path.
     */
    @GET("/api/v1/guest/requests/{requestId}/actions/{actionId}/allowedCloudproviders")
    @Headers("@: Guest")
    suspend fun getAllowedCloudProviders(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String
    ): Response<NetworkCloudProvidersResponse>

    /**
     * Uses the NoAuth header value and a path without a leading slash. With only actionId and
     * signId given, the defaults send set_cookie=false and from_short_url=false, and enc_random_id
     * and is_searchable are left out because they are null.
     */
    @POST("api/v1/guest/actions/{actionId}/verify")
    @Headers("@: NoAuth")
    suspend fun getStatelessAuth(
            @Path("actionId") actionId: String,
            @Query("sign_id") signId: String,
            @Query("set_cookie") setCookie: Boolean = false,
            @Query("from_short_url") fromShortUrl: Boolean = false,
            @Query("enc_random_id") encRandomId: String? = null,
            @Query("is_searchable") isSearchable: Boolean? = null
    ): Response<NetworkStatelessSignatureResponse>

    /**
     * Uses the same URL as getStatelessAuth plus a required verification_code. Because set_cookie
     * has a default but comes before it, callers that rely on that default must pass
     * verificationCode by name.
     */
    @POST("api/v1/guest/actions/{actionId}/verify")
    @Headers("@: NoAuth")
    suspend fun validateVerificationCode(
            @Path("actionId") actionId: String,
            @Query("sign_id") signId: String,
            @Query("set_cookie") setCookie: Boolean = false,
            @Query("verification_code") verificationCode: String,
            @Query("from_short_url") fromShortUrl: Boolean = false,
            @Query("enc_random_id") encRandomId: String? = null,
            @Query("is_searchable") isSearchable: Boolean? = null
    ): Response<NetworkStatelessSignatureResponse>

    /**
     * Has no defaults, so every argument must be given. The nullable enc_random_id and
     * is_searchable are dropped from the query when null.
     */
    @GET("/api/v1/guest/actions/sendverifycode")
    @Headers("@: NoAuth")
    suspend fun sendVerifyCode(
        @Query("sign_id") signId: String,
        @Query("from_short_url") fromShortUrl: Boolean,
        @Query("enc_random_id") encRandomId: String?,
        @Query("is_searchable") isSearchable: Boolean?
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Takes the same four query inputs as sendVerifyCode and parses the reply as
     * NetworkAccountDetailsResponse.
     */
    @GET("/api/v1/guest/actions/legalterms")
    @Headers("@: NoAuth")
    suspend fun getLegalTerms(
        @Query("sign_id") signId: String,
        @Query("from_short_url") fromShortUrl: Boolean,
        @Query("enc_random_id") encRandomId: String?,
        @Query("is_searchable") isSearchable: Boolean?
    ): Response<NetworkAccountDetailsResponse>

    /**
     * Sends the user id under the uppercase query name ZUID, next to the same sign_id and
     * short-URL inputs that the other NoAuth calls use.
     */
    @GET("/api/v1/guest/actions")
    @Headers("@: NoAuth")
    suspend fun getActionsVerificationType(
            @Query("sign_id") signId: String,
            @Query("ZUID") zuId: String,
            @Query("from_short_url") fromShortUrl: Boolean,
            @Query("enc_random_id") encRandomId: String?,
            @Query("is_searchable") isSearchable: Boolean?
    ): Response<NetworkActionsVerificationTypeResponse>


    @POST("/api/v1/guest/actions/{action_id}/kba/initiatesession")
    @Headers("@: NoAuth")
    suspend fun initiateKbaSession(
            @Path("action_id") actionId: String,
            @Query("sign_id") signId: String,
            @Query("set_cookie") setCookie: Boolean
    ): Response<NetworkStatelessSignatureResponse>


    /**
     * Sends the sub-action changes as a multipart part named actions rather than data.
     */
    @PUT("/api/v1/guest/requests/{requestId}/actions/{actionId}/subactions")
    @Multipart
    @Headers("@: Guest")
    suspend fun updateGuestSubActions(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
    @Part("actions") actions:String
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Completes the manager session for a guest action with a bodiless POST.
     */
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/completemanagersession")
    @Headers("@: Guest")
    suspend fun completeManagerSession(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Sends the replacement as multipart with data, user_password and the file. The delete_replace
     * query flag is sent as true or false.
     */
    @Multipart
    @PUT("/api/v1/requests/{requestId}/documents/{documentId}/replace")
    @Headers("@: Sign")
    suspend fun replaceDocument(
            @Path("requestId") requestId: String,
            @Path("documentId") documentId: String,
            @Part("data") data: String,
            @Part("user_password") userPassword: String,
            @Part file: MultipartBody.Part,
            @Query("delete_replace") deleteReplace: Boolean,
            @Query("org_id") orgId: String?
    ): Response<NetworkUploadDocumentResponse>

    /**
     * data goes in the query and must be percent-encoded by the caller, while the images go in the
     * body. If both files are null, the multipart body has no parts, and OkHttp's
     * MultipartBody.Builder refuses to build an empty body, so at least one file must be present.
     */
    @Multipart
    @POST("api/v1/requests/{requestId}/actions/{actionId}/constructField")
    @Headers("@: Sign")
    suspend fun constructField(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query(value = "data", encoded = true) data: String,
            @Part signatureFile: MultipartBody.Part?,
            @Part initialFile: MultipartBody.Part?,
            @Query("org_id") orgId: String?
    ): Response<NetworkConstructFieldResponse>


    /**
     * Uploads a file as multipart with data, user_password and the file part, and returns the
     * upload result.
     */
    @Multipart
    @POST("/api/v1/documents")
    @Headers("@: Sign")
    suspend fun uploadDocument(
        @Part("data") data: String,
        @Part("user_password") userPassword: String,
        @Part file: MultipartBody.Part,
        @Query("org_id") orgId: String?
    ): Response<NetworkUploadDocumentResponse>

    /**
     * Is the first of four methods that post to the same saveField URL. This one sends encoded
     * data in the query and one file part. saveGuestField sends data as a part instead, and the
     * others differ in their file parts or response type.
     */
    @Multipart
    @POST("api/v1/guest/requests/{requestId}/actions/{actionId}/saveField")
    @Headers("@: Guest")
    suspend fun saveGuestFieldAttachment(
        @Path("requestId") requestId: String,
        @Path("actionId") actionId: String,
        @Query(value = "data", encoded = true) data: String,
        @Part file: MultipartBody.Part
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Streams a document through the host path. Its orgId is non-nullable, so org_id is sent on
     * every call.
     */
    @GET("/api/v1/host/requests/{requestId}/actions/{actionId}/documents/{documentId}/pdf")
    @Headers("@: Inperson")
    @Streaming
    suspend fun downloadHostDocumentPdf(
        @Path("requestId") requestId: String,
        @Path("actionId") actionId: String,
        @Path("documentId") documentId: String,
        @Query("org_id") orgId: String,
    ): Response<ResponseBody>

    /**
     * Is the guest form of the document download; it takes no org_id and needs the action id in
     * the path.
     */
    @GET("/api/v1/guest/requests/{requestId}/actions/{actionId}/documents/{documentId}/pdf")
    @Headers("@: Guest")
    @Streaming
    suspend fun downloadGuestDocumentPdf(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Path("documentId") documentId: String,
    ): Response<ResponseBody>

    /**
     * Fetches the request details as seen from the host action. The result type matches
     * getRequestDetails.
     */
    @GET("/api/v1/host/requests/{requestId}/actions/{actionId}")
    @Headers("@: Inperson")
    suspend fun getHostAction(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query("org_id") orgId: String?
    ):Response<NetworkDocumentDetailsResponse>

    /**
     * data is marked encoded, so the forwarding details must already be percent-encoded when
     * passed in.
     */
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/forward")
    @Headers("@: Guest")
    suspend fun forwardGuestRequest(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query( "data" , encoded = true) data: String
    ): Response<NetworkSignSDKApiResponse>

    /**
     * message is not marked encoded, so Retrofit percent-encodes the text itself.
     */
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/email")
    @Headers("@: Guest")
    suspend fun sendGuestEmail(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query("message") message: String
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Sends data as a multipart part with no file, unlike the other saveField calls, which put
     * data in the query.
     */
    @Multipart
    @POST("api/v1/guest/requests/{requestId}/actions/{actionId}/saveField")
    @Headers("@: Guest")
    suspend fun saveGuestField(
        @Path("requestId") requestId: String,
        @Path("actionId") actionId: String,
        @Part("data") data: String
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Has the same request shape as saveGuestFieldAttachment but parses the reply as
     * NetworkVisibleSignResponse.
     */
    @Multipart
    @POST("api/v1/guest/requests/{requestId}/actions/{actionId}/saveField")
    @Headers("@: Guest")
    suspend fun saveGuestFieldWithFile(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query(value = "data" , encoded = true) data: String,
            @Part file: MultipartBody.Part,
    ): Response<NetworkVisibleSignResponse>

    /**
     * Both file parts are non-nullable here, so a signature and an initial must both be supplied.
     */
    @Multipart
    @POST("api/v1/guest/requests/{requestId}/actions/{actionId}/saveField")
    @Headers("@: Guest")
    suspend fun saveGuestSignatureFields(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query(value = "data" , encoded = true) data: String,
            @Part signatureFile: MultipartBody.Part,
            @Part initialFile: MultipartBody.Part
    ): Response<NetworkVisibleSignResponse>

    /**
     * Its orgId is non-nullable, so the host email call sends org_id on every call, unlike
     * sendGuestEmail.
     */
    @POST("/api/v1/host/requests/{requestId}/actions/{actionId}/email")
    @Headers("@: Inperson")
    suspend fun sendHostEmail(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query(value = "message") message: String,
            @Query("org_id") orgId: String,
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Regenerates the QR code for a request using only the request id; no org_id is sent.
     */
    @POST("/api/v1/requests/{requestId}/regensingpassqrcode")
    @Headers("@: Sign")
    suspend fun regenerateSignPassQrCode(
            @Path("requestId") requestId: String,
    ): Response<NetworkEmudhraSigningResponse>

    /**
     * Retrofit adds each part of the file list to the body in list order. The user_password part
     * keeps the body from being empty even when the list is empty.
     */
    @Multipart
    @POST("api/v1/requests/{requestId}/actions/{actionId}/printsign")
    @Headers("@: Sign")
    suspend fun printAndSign(
        @Path("requestId") requestId: String,
        @Path("actionId") actionId: String,
        @Part("user_password") userPassword: String,
        @Part file: List<MultipartBody.Part>,
        @Query("org_id") orgId: String?
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Is the guest counterpart of regenerateSignPassQrCode and needs the action id as well as the
     * request id.
     */
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/regensingpassqrcode")
    @Headers("@: Guest")
    suspend fun regenerateGuestSigningPassQrCode(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String
    ): Response<NetworkEmudhraSigningResponse>

    /**
     * Streams a guest attachment and returns the Response directly, the same way
     * downloadHostAttachmentPdf does.
     */
    @GET("/api/v1/guest/requests/{requestId}/actions/{actionId}/attachments/{attachmentId}/pdf")
    @Headers("@: Guest")
    @Streaming
    fun downloadGuestAttachmentPdf(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Path("attachmentId") attachmentId: String
    ): Response<ResponseBody>

    /**
     * Posts the current sign_id for a received request and parses the reply as
     * NetworkRefreshedSignIdResponse.
     */
    @POST("api/v1/receivedrequests/{myRequestId}/getsignid")
    @Headers("@: Sign")
    suspend fun refreshSignId(
            @Path("myRequestId") myRequestId: String,
            @Query("sign_id") signId: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkRefreshedSignIdResponse>


    /**
     * Works like refreshSignId, but for one host of a received request, identified by hostId in
     * the path.
     */
    @POST("api/v1/receivedrequests/{myRequestId}/receivedrequesthosts/{hostId}/getsignid")
    @Headers("@: Sign")
    suspend fun refreshHostSignId(
            @Path("myRequestId") myRequestId: String,
            @Path("hostId") hostId: String,
            @Query("sign_id") signId: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkRefreshedSignIdResponse>

    /**
     * requester_email is not marked encoded, so Retrofit encodes the address itself, unlike
     * email_id in sendRequestEmail.
     */
    @POST("/api/v1/myrequests/istrustedrequester")
    @Headers("@: Sign")
    suspend fun checkTrustedRequester(
            @Query("requester_email") requesterEmail: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkTrustRequesterSettingsResponse>
    //Ziaa Api's
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/kbbot")
    @Multipart
    @Headers("@: Guest")
    suspend fun askZia(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Part("question") question: String,
            @Part("document_id") documentId: String
    ): Response<NetworkAskZiaResponse>

    /**
     * Sends the document id as a multipart part and parses the reply as
     * NetworkZiaHighlightResponse.
     */
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/keyterms")
    @Multipart
    @Headers("@: Guest")
    suspend fun getKeyTerms(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Part("document_id") documentId: String
    ): Response<NetworkZiaHighlightResponse>

    /**
     * With the defaults, the null document_id part is skipped, so the body holds only is_zia set
     * to true.
     */
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/summarize")
    @Multipart
    @Headers("@: Guest")
    suspend fun summarizeDoc(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Part("document_id") documentId: String? = null,
            @Part("is_zia") isZia: Boolean = true
    ): Response<NetworkZiaSummarizeResponse>

    //Payment Api's

    @GET("/api/v1/checkout/getformdetails")
    @Headers("@: Sign")
    suspend fun getCheckoutDetails(
            @Query("org_id") orgId: String?
    ): Response<NetworkPaymentCheckoutDetailsResponse>

    /**
     * Sends the payment data as a multipart part under the guest path, and the response is parsed
     * as NetworkInitiatePaymentResponse.
     */
    @POST("api/v1/guest/requests/{requestId}/actions/{actionId}/initiatepayment")
    @Headers("@: Guest")
    @Multipart
    suspend fun initiatePayment(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Part("data") data: String
    ): Response<NetworkInitiatePaymentResponse>
    // KBA API's

    @POST("/api/v1/guest/requests/{request_id}/actions/{action_id}/kba/getquestions")
    @Multipart
    @Headers("@: Guest")
    suspend fun getKbaQuestions(
            @Path("request_id") requestId: String,
            @Path("action_id") actionId: String,
            @Query("retry") isRetry: Boolean,
            @Part("data") data: String
    ): Response<NetworkKBAQuestionsResponse>

    /**
     * Mirrors getKbaQuestions: the same path ids, the same retry flag in the query and a data
     * part, here carrying the answers.
     */
    @POST("/api/v1/guest/requests/{request_id}/actions/{action_id}/kba/submitanswers")
    @Multipart
    @Headers("@: Guest")
    suspend fun submitKbaAnswers(
            @Path("request_id") requestId: String,
            @Path("action_id") actionId: String,
            @Query("retry") isRetry: Boolean,
            @Part("data") data: String
    ): Response<NetworkKBASubmitAnswerResponse>

    /**
     * Takes no arguments, so the request carries only its URL and the Guest header value.
     */
    @POST("/api/v1/guest/finishkbasession")
    @Headers("@: Guest")
    suspend fun finishKbaSession(
    ):Response<NetworkSignSDKApiResponse>

    /**
     * Identifies the cloud provider by an integer query parameter alongside the guest request and
     * action ids.
     */
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/generatecloudsignotp")
    @Headers("@: Guest")
    suspend fun guestGenerateCloudSignOtp(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String, @Query("cloud_provider_id") cloudProviderId: Int
    ): Response<NetworkUanatacaOrInfocertOtpResponse>

    /**
     * Is the sender-side form of guestGenerateCloudSignOtp; it adds an optional org_id and has no
     * action id.
     */
    @POST("/api/v1/requests/{requestId}/generatecloudsignotp")
    @Headers("@: Sign")
    suspend fun generateCloudSignOtp(
            @Path("requestId") requestId: String, @Query("cloud_provider_id") cloudProviderId: Int,
            @Query("org_id") orgId: String?
    ): Response<NetworkUanatacaOrInfocertOtpResponse>

    /**
     * Sends cloud_provider_id as a multipart part rather than as a query parameter. Null
     * signature, initial or stamp parts are skipped, while data and the provider id are sent on
     * every call.
     */
    @Multipart
    @POST(" /api/v1/guest/requests/{requestId}/actions/{actionId}/twostepsign")
    @Headers("@: Guest")
    suspend fun guestTwoStepSign(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Part("data") data: String,
            @Part("cloud_provider_id") cloudProviderId: Int,
            @Part signature: MultipartBody.Part?,
            @Part initial: MultipartBody.Part?,
            @Part stamp: MultipartBody.Part?
    ): Response<NetworkEmudhraSigningResponse>

    /**
     * Sends the cloud provider payload in a dss_data part next to data and the optional images.
     * Its orgId is non-nullable, so org_id is sent on every call.
     */
    @Multipart
    @POST("/api/v1/requests/{requestId}/sign")
    @Headers("@: Sign")
    suspend fun signWithCloudProvider(
            @Path("requestId") requestId: String,
            @Part("data") data: String,
            @Part signature: MultipartBody.Part?,
            @Part initial: MultipartBody.Part?,
            @Part stamp: MultipartBody.Part?,
            @Part("dss_data") cloudProviderData: String,
            @Query("org_id") orgId: String
    ): Response<NetworkEmudhraSigningResponse>

    /**
     * in_person_email is marked encoded and must be percent-encoded by the caller. Because
     * defaults are mixed with required parts, a caller that skips in_person_email must name the
     * arguments that follow it.
     */
    @Multipart
    @POST("/api/v1/host/requests/{requestId}/actions/{actionId}/sign")
    @Headers("@: Inperson")
    suspend fun inPersonDocumentSigning(
        @Path("requestId") requestId: String,
        @Path("actionId") actionId: String,
        @Part("data") data: String,
        @Query(value = "in_person_email", encoded = true) inPersonEmail: String? = null,
        @Part signature: MultipartBody.Part?,
        @Part initial: MultipartBody.Part?,
        @Part stamp: MultipartBody.Part?,
        @Query("org_id") orgId: String? = null
    ): Response<NetworkSignSDKApiResponse>

    /**
     * All three image parts are non-nullable here, so signature, initial and stamp must all be
     * supplied, together with dss_data.
     */
    @Multipart
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/sign")
    @Headers("@: Guest")
    suspend fun guestSignDocument(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Part("data") data: String,
            @Part signature: MultipartBody.Part,
            @Part initial: MultipartBody.Part,
            @Part stamp: MultipartBody.Part,
            @Part("dss_data") cloudProviderData: String
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Approves a print-and-sign submission with a PUT. org_id defaults to null and is then left
     * out of the URL.
     */
    @PUT("api/v1/requests/{requestId}/actions/{actionId}/approveprintsign")
    @Headers("@: Sign")
    suspend fun approvePrintAndSign(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query("org_id") orgId: String? = null
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Is the rejecting counterpart of approvePrintAndSign, but orgId has no default and must be
     * passed.
     */
    @PUT("/api/v1/requests/{requestId}/actions/{actionId}/rejectprintsign")
    @Headers("@: Sign")
    suspend fun rejectPrintSign(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkSignSDKApiResponse>

    /**
     * Has the same verb, path, header and parameters as listSignHosts, so both calls send
     * identical requests.
     */
    @GET("/api/v1/signhosts")
    @Headers("@: Sign")
    suspend fun searchSignHosts(
            @Query(value = "data", encoded = true) data: String,
            @Query("org_id") orgId: String?

    ): Response<NetworkHostContactResponse>

    /**
     * request_status is non-nullable and is sent on every call. data is marked encoded, so it must
     * already be percent-encoded.
     */
    @GET("/api/v1/receivedrequests")
    @Headers("@: Sign")
    fun listReceivedRequests(
            @Query(value = "data", encoded = true) data: String,
            @Query("request_status") requestStatus: String,
            @Query("org_id") orgId: String?
    ): Deferred<Response<NetworkReceivedDocumentDetailsResponse>>

    /**
     * data is marked encoded and must be percent-encoded by the caller. A null org_id is left out
     * of the URL.
     */
    @GET("/api/v1/signhosts")
    @Headers("@: Sign")
    suspend fun listSignHosts(
            @Query(value = "data", encoded = true) data: String,
            @Query("org_id") orgId: String?
    ): Response<NetworkHostContactResponse>

    //Printsign
    @POST("api/v1/guest/requests/{requestId}/actions/{actionId}/printsign")
    @Headers("@: Guest")
    @Multipart
    fun guestPrintAndSign(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Part("user_password") userPassword: String,
            @Part file: List<MultipartBody.Part>,
    ): Deferred<Response<NetworkSignSDKApiResponse>>


    //Download zip file
    @GET("/api/v1/requests/{request_id}/documents/{document_id}/zip")
    @Headers("@: Sign")
    @Streaming
    fun downloadDocumentZip(
            @Path("request_id") requestId: String,
            @Path("document_id") documentId: String,
            @Query("org_id") orgId: String,
    ): Deferred<Response<ResponseBody>>

    //Delete Attachment

    @DELETE("/api/v1/guest/requests/{request_id}/actions/{action_id}/attachments/{attachment_id}/delete")
    @Headers("@: Guest")
    suspend fun deleteGuestAttachment(
            @Path("request_id") requestId: String,
            @Path("action_id") actionId: String,
            @Path("attachment_id") attachment_id: String): Response<NetworkSignSDKApiResponse>

    /**
     * Adds an attachment to one field of a host action and returns the resulting attachment list.
     * org_id defaults to null.
     */
    @POST("/api/v1/host/requests/{request_id}/actions/{action_id}/fields/{field_id}/addAttachment")
    @Headers("@: Inperson")
    @Multipart
    suspend fun uploadHostAttachmentToServer(
            @Path("request_id") requestId: String,
            @Path("action_id") actionId: String,
            @Path("field_id") fieldId: String,
            @Part("user_password") userPassword: String,
            @Part file: MultipartBody.Part,
            @Query("org_id") orgId: String? = null,
    ): Response<NetworkAttachmentListResponse>


    /**
     * Is the guest counterpart of uploadHostAttachmentToServer; it takes no org_id and carries the
     * Guest header value.
     */
    @POST("/api/v1/guest/requests/{requestId}/actions/{actionId}/fields/{fieldId}/addAttachment")
    @Headers("@: Guest")
    @Multipart
    suspend fun addGuestFieldAttachment(
            @Path("requestId") requestId: String,
            @Path("actionId") actionId: String,
            @Path("fieldId") fieldId: String,
            @Part("user_password") userPassword: String,
            @Part file: MultipartBody.Part,
    ): Response<NetworkAttachmentListResponse>
}
