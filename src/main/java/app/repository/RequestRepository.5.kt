package app.repository

import android.graphics.Bitmap
import com.zoho.sign.sdk.extension.asNonNull
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.network.domainmodel.DomainConstructField
import com.zoho.sign.zohosign.database.ZSDatabaseModule
import com.zoho.sign.zohosign.datastore.AppPreferences
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSResponse
import com.zoho.sign.zohosign.network.datatransferobject.asDatabaseDataModel
import com.zoho.sign.zohosign.network.datatransferobject.asDomainModel
import com.zoho.sign.zohosign.network.datatransferobject.postparam.TemplateConstructFieldDataPostParamProvider
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.SignException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestRepository(
    private val preferences: AppPreferences,
    private val database: ZSDatabaseModule,
    private val sessionManager: AppUtils
) {

    companion object {
        @Volatile
        private var instance: RequestRepository? = null

    }

   
    suspend fun cloneRequest(
        requestId: String
    ): ZSResponse<DomainRequest> {

        //check for access token
        val isAccessTokenFetched: String = sessionManager.fetchAccessToken()
        // fetchAccessToken reports success only with the exact string "success". Any other value
        // becomes the exception message, and the method returns before any network call.
        if (isAccessTokenFetched != "success") {
            return Failure(toError(SignException(isAccessTokenFetched)))
        }

        val response =
            NetworkProvider.getZSRestService().cloneRequest(requestId,
                getCurrentOrgId())

        return if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()
            // A 2xx response with a body can still carry a non-"success" status. In that case the
            // API's own message and errorCode are used, and the HTTP message and code only fill in
            // when those are null.
            if (apiResponse?.status == "success") {

                // Cache the cloned request
                database.requestDao().upsertRequestData(apiResponse.asDatabaseDataModel())

                // The upsert runs before the return, so the cached request is already stored when
                // the caller receives Success.
                Success(
                    apiResponse.asDomainModel(),
                    message = apiResponse.message
                )
            } else {
                Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        apiResponse?.message.orDefaultString(response.message()),
                        apiResponse?.errorCode.orDefaultInt(response.code()),
                        response.raw().request.url.toString()
                    )
                )
            }
        } else {
            // This branch covers a non-2xx response or an empty body. Any body fields that are
            // present still take priority over the HTTP status text and code.
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    response.body()?.message.orDefaultString(response.message()),
                    response.body()?.errorCode.orDefaultInt(response.code()),
                    response.raw().request.url.toString()
                )
            )
        }
    }

    /**
     * Fetches all the versions of given request.
     */
    suspend fun fetchVersions(requestId: String): ZSResponseWrapper? =
        withContext(Dispatchers.IO) {
            // Unlike the other calls here, this method signals errors by throwing instead of
            // returning Failure. It runs on Dispatchers.IO.
            try {
                val isAccessTokenFetched: String = sessionManager.fetchAccessToken()
                if (isAccessTokenFetched != "success")
                    throw toError(SignException(isAccessTokenFetched))
                val response =
                    NetworkProvider.getZSRestService().fetchVersions(requestId,
                        getCurrentOrgId())
                if (response.isSuccessful && (response.body()?.status == "success")) {
                    // When the body is null this yields null, which the nullable return type
                    // allows.
                    response.body()?.let {
                        createError(it.message, it.asDomainModel())
                    }
                } else {
                    throw parseErrorResponse(response.errorBody(),
                        response.body()?.message.orDefaultString(response.message()),
                        response.body()?.errorCode.orDefaultInt(response.code()),
                        response.raw().request.url.toString())
                }
            } catch (ex: SignException) {
                // Every SignException from the token check, the request or the error parsing
                // passes through toError before it is rethrown.
                throw toError(ex)
            }
        }

    /**
     * This reads only the local database, so it needs no access token and makes no network call.
     */
    suspend fun getSignFormsCount(): Int = database.signFormsDao().getSignFormsCount()

    /**
     * Resets the access of the given recipient in the given request.
     */
    suspend fun resetRequest(actionId: String, requestId: String): ZSResponse<DomainRequest> {

        //check for access token
        val isAccessTokenFetched: String = sessionManager.fetchAccessToken()
        // The same token gate as cloneRequest applies, and nothing is sent unless the token fetch
        // returns exactly "success".
        if (isAccessTokenFetched != "success") {
            return Failure(toError(SignException(isAccessTokenFetched)))
        }

        val response =
            NetworkProvider.getZSRestService().resetRecipientAccess(requestId, actionId,
                getCurrentOrgId())

        return if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()
            if (apiResponse?.status == "success") {

                // Cache the updated request
                database.requestDao().upsertRequestData(apiResponse.asDatabaseDataModel())

                Success(
                    apiResponse.asDomainModel(),
                    message = apiResponse.message
                )
            } else {
                Failure(
                    parseErrorResponse(
                        response.errorBody(),
                        apiResponse?.message.orDefaultString(response.message()),
                        apiResponse?.errorCode.orDefaultInt(response.code()),
                        response.raw().request.url.toString()
                    )
                )
            }
        } else {
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    response.body()?.message.orDefaultString(response.message()),
                    response.body()?.errorCode.orDefaultInt(response.code()),
                    response.raw().request.url.toString()
                )
            )
        }
    }

    suspend fun constructField(
        templateId: String,
        signature: Bitmap?,
        initial: Bitmap?,
        reason: String
    ): ZSResponse<DomainConstructField> {

        //check for access token
        val isAccessTokenFetched: String = sessionManager.fetchAccessToken()
        if (isAccessTokenFetched != "success") {
            return Failure(SignException(isAccessTokenFetched))
        }

        // Either bitmap may be null, and both are passed on as given together with reason.
        val constructFieldPostParams =
            TemplateConstructFieldDataPostParamProvider.getConstructFieldPostParams(signature, initial, reason)
        val response =
            NetworkProvider.getZSRestService().constructField(
                templateId,
                constructFieldPostParams,
                getCurrentOrgId()
            )

        // asNonNull lets a null status or a null body fail the comparison instead of throwing.
        return if (response.isSuccessful && response.body()?.status.asNonNull() == "success") {
            val data = response.body()
            data?.let {
                // This return leaves constructField directly with Success, skipping the outer
                // if-expression's value.
                return Success(
                    it.asDomainModel(),
                   message = it.message.asNonNull()
                )
            } ?: Failure(
                parseErrorResponse(
                    response.errorBody(),
                    data?.message.orDefaultString(response.message()),
                    data?.errorCode.orDefaultInt(response.code()),
                    response.raw().request.url.toString()
                )
            )

        } else {
            Failure(
                parseErrorResponse(
                    response.errorBody(),
                    response.body()?.message.orDefaultString(response.message()),
                    response.body()?.errorCode.orDefaultInt(response.code()),
                    response.raw().request.url.toString()
                )
            )
        }
    }

}
