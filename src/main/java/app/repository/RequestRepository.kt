package app.repository

import app.resources2.ResIdsPrimary
import com.zoho.accounts.zohoaccounts.g0_2
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.network.datatransferobject.postparam.FeedbackPostParams
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.MultipartBody

class RequestRepository {

    private suspend fun postFeedbackRequest(
        message: String, name: String,
        parts: List<MultipartBody.Part>
    ) = NetworkProvider.getZSRestService().postFeedback(
        FeedbackPostParams.construct(
            message, name
        ),
        parts,
        getCurrentOrgId2()
    )

    private suspend fun createDocumentRequest(
        base64encoded: String, title: String,
        doc_type: Boolean, already_existing_doc_id: String

    ) = NetworkProvider.getZSRestService().createDocument(
        base64encoded, title, doc_type,
        already_existing_doc_id, getCurrentOrgId2()
    )

    /**
     * Adapts the account callback to a suspended caller. The continuation must be resumed at most
     * once.
     */
    class AccountCheckCallback constructor(
        private val continuation: Continuation<String>,
        private val repository: RequestRepository
    ) : g0_2.b_2 {

        override fun a() {
            // Resumes only when f() returns an empty list. A null result gives a null size, which
            // is not equal to 0, so nothing is resumed then.
            if( ZSApplication.getInstance().accountsHelper.f()?.size == 0) {
                continuation.resume("success")
            }
        }

        override fun b() {
            // Failure resumes normally with a message string instead of an exception, so callers
            // must compare the result against "success".
            continuation.resume(repository.userSession.getString2(ResIdsPrimary.logoutFailedMessage))
        }
    }


    class AccountSuccessCallback constructor(
        private val continuation: Continuation<String>,
        private val repository: RequestRepository
    ) : g0_2.b_2 {

        /**
         * Resumes with "success" on every call, without checking the accounts.
         */
        override fun a() {

            continuation.resume("success")
        }

        override fun b() {
            continuation.resume(repository.userSession.getString2(ResIdsPrimary.logoutFailedMessage))
        }
    }
}
