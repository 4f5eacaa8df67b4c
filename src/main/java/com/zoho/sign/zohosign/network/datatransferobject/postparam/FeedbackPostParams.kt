/*
 * Serializes a user feedback message as JSON under a single feedback key, with the current user's
 * email as the sender. construct builds a FeedbackBody, nests it in a FeedbackRequest and converts
 * that with the shared Gson.
 */
package com.zoho.sign.zohosign.network.datatransferobject.postparam

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.getGson
import com.zoho.sign.zohosign.ZSApplication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

object FeedbackPostParams {

    /**
     * Read once, when this object is first used; if there is no user or no email, the sender is
     * sent as an empty string.
     */
    private val userProfileDetail: DomainUser? = ZSApplication.getInstance().zsHelper.getCurrentUser()

    /**
     * Subject and content pass through unchanged, and any JSON escaping is left to Gson.
     */
    fun construct(subject: String, content: String): String {
        // Create feedback entity using DTOs
        val feedbackBody = FeedbackBody(
            feedbackSender = userProfileDetail?.userEmail ?: "",
            feedbackSubject = subject,
            feedbackContent = content
        )

        val feedbackRequest = FeedbackRequest(feedback = feedbackBody)

        // Convert to JSON and return
        return getGson().toJson(feedbackRequest)
    }

    // DTO for feedback body
    @Keep
    data class FeedbackBody(
        @SerializedName("feedback_sender")
        val feedbackSender: String,

        @SerializedName("feedback_subject")
        val feedbackSubject: String,

        @SerializedName("feedback_content")
        val feedbackContent: String
    )

    // DTO for feedback request
    @Keep
    data class FeedbackRequest(
        @Expose
        @SerializedName("feedback")
        val feedback: FeedbackBody
    )
}
