/*
 * Models a template's JSON payload as Gson-mapped Kotlin data classes: the outer NetworkTemplate
 * carries template metadata plus lists of documents, per-document field groups and recipient
 * actions, with the nested types mirroring the nested JSON objects. Every constructor parameter
 * has a default, so Kotlin generates a no-argument constructor that Gson can call; keys missing
 * from the JSON therefore keep these defaults instead of becoming null. Each @SerializedName fixes
 * the JSON key, so renaming a Kotlin property does not change the wire format. @Expose only
 * matters when the Gson instance is built to require it, and in that case any new property without
 * it would be skipped.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkAction
import com.zoho.sign.sdk.network.datatransferobject.NetworkField
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTemplate(

    @Expose
    @SerializedName("owner_email")
    val ownerEmail: String = "",

    @Expose
    @SerializedName("created_time")
    val createdTime: Long = 0,

    @Expose
    @SerializedName("email_reminders")
    val emailReminders: Boolean = false,

    @Expose
    @SerializedName("notes")
    val notes: String = "",

    @Expose
    @SerializedName("reminder_period")
    val reminderPeriod: Int = 0,

    @Expose
    @SerializedName("owner_id")
    val ownerId: String = "",

    @Expose
    @SerializedName("description")
    val description: String = "",

    @Expose
    @SerializedName("template_name")
    val templateName: String = "",

    @Expose
    @SerializedName("modified_time")
    val modifiedTime: Long = 0,

    @Expose
    @SerializedName("is_deleted")
    val isDeleted: Boolean = false,

    @Expose
    @SerializedName("expiration_days")
    val expirationDays: Int = 0,

    @Expose
    @SerializedName("is_sequential")
    val isSequential: Boolean = false,

    @Expose
    @SerializedName("template_id")
    val templateId: String = "",

    @Expose
    @SerializedName("request_type_name")
    val requestTypeName: String = "",

    @Expose
    @SerializedName("folder_name")
    val folderName: String = "",

    @Expose
    @SerializedName("owner_first_name")
    val ownerFirstName: String = "",

    @Expose
    @SerializedName("request_type_id")
    val requestTypeId: String = "",

    @Expose
    @SerializedName("owner_last_name")
    val ownerLastName: String = "",

    @Expose
    @SerializedName("document_ids")
    val documents: List<Document> = emptyList(),

    @Expose
    @SerializedName("document_fields")
    val documentFields: List<DocumentFields> = emptyList(),

    @Expose
    @SerializedName("actions")
    val actions: List<NetworkAction> = emptyList(),

    @Expose
    @SerializedName("validity")
    val validity: Long = 0L
) {

    // Groups placed fields by the document they sit on: documentId ties the group to a Document's
    // documentId, and fields uses the sdk's NetworkField type. An absent "fields" key leaves an
    // empty list, so callers can iterate without a null check unless the JSON sends an explicit
    // null.
    @Keep
    data class DocumentFields(
        @Expose
        @SerializedName("document_id")
        val documentId: String = "",

        @Expose
        @SerializedName("fields")
        val fields: List<NetworkField> = emptyList()
    )

    // One file attached to the template, read from the "document_ids" key, which therefore holds
    // objects rather than bare ids. Unlike the outer template, createdTime, modifiedTime and
    // documentOrder are Strings here, so they must be parsed before doing any numeric comparison
    // or sorting. totalPages defaults to 1 rather than 0 when the key is absent.
    @Keep
    data class Document(

        @Expose
        @SerializedName("document_name")
        val documentName: String = "",

        @Expose
        @SerializedName("image_string")
        val imageString: String = "",

        @Expose
        @SerializedName("document_order")
        val documentOrder: String = "",

        @Expose
        @SerializedName("created_time")
        val createdTime: String = "",

        @Expose
        @SerializedName("modified_time")
        val modifiedTime: String = "",

        @Expose
        @SerializedName("document_size")
        val documentSize: Long = 0,

        @Expose
        @SerializedName("total_pages")
        val totalPages: Int = 1,

        @Expose
        @SerializedName("document_id")
        val documentId: String = "",

        @Expose
        @SerializedName("pages")
        val pages: List<Page> = emptyList(),

        @Expose
        @SerializedName("is_editable")
        val isEditable: Boolean = false,
    ) {

        /**
         * A page image entry within a document; its properties are var, so code can change
         * imageString, page or isThumbnail in place after parsing. Data-class equality and hashing
         * use these fields, so changing them after insertion into a set or map key breaks lookups.
         */
        @Keep
        data class Page(
            @Expose
            @SerializedName("image_string")
            var imageString: String = "",
            @Expose
            @SerializedName("page")
            var page: Int = 0,
            @Expose
            @SerializedName("is_thumbnail")
            var isThumbnail: Boolean = false,
        )
    }

    // One recipient step of a template, such as a signer or approver. signingOrder stays -1 when
    // the key is absent, and recipientPhoneNumber defaults to the four-letter text "null" rather
    // than a Kotlin null or empty string, so a missing number reads as that text. signingGroup is
    // the only nullable object here; manualSign and resumeSigning default to empty instances, so
    // they are non-null when their keys are absent.
    @Keep
    data class Action(

        @Expose
        @SerializedName("verify_recipient")
        val verifyRecipient: Boolean = false,

        @Expose
        @SerializedName("action_type")
        val actionType: String = "",

        @Expose
        @SerializedName("recipient_email")
        val recipientEmail: String = "",

        @Expose
        @SerializedName("request_status")
        val requestStatus: String = "",

        @Expose
        @SerializedName("send_completed_document")
        val sendCompletedDocument: Boolean = false,

        @Expose
        @SerializedName("allow_signing")
        val allowSigning: Boolean = false,

        @Expose
        @SerializedName("recipient_phonenumber")
        val recipientPhoneNumber: String = "null",

        @Expose
        @SerializedName("is_bulk")
        val isBulk: Boolean = false,

        @Expose
        @SerializedName("action_id")
        val actionId: String = "",

        @Expose
        @SerializedName("request_id")
        val requestId: String = "",

        @Expose
        @SerializedName("is_blocked")
        val isBlocked: Boolean = false,

        @Expose
        @SerializedName("is_revoked")
        val isRevoked: Boolean = false,

        @Expose
        @SerializedName("is_embedded")
        val isEmbedded: Boolean = false,

        @Expose
        @SerializedName("signing_order")
        val signingOrder: Int = -1,

        @Expose
        @SerializedName("recipient_name")
        val recipientName: String = "",

        @Expose
        @SerializedName("action_status")
        val actionStatus: String = "",

        @Expose
        @SerializedName("is_signing_group")
        val isSigningGroup: Boolean = false,

        @Expose
        @SerializedName("signing_group")
        val signingGroup: NetworkTemplateSigningGroup? = null,

        @Expose
        @SerializedName("recipient_countrycode")
        val recipientCountryCode: String = "",

        @Expose
        @SerializedName("recipient_countrycode_iso")
        val recipientCountryCodeISO: String = "",

        @Expose
        @SerializedName("private_notes")
        val privateNotes: String = "",

        @Expose
        @SerializedName("private_message")
        val privateMessage: String = "",

        @Expose
        @SerializedName("verification_type")
        val verificationType: String = "",

        @Expose
        @SerializedName("verification_code")
        val verificationCode: String = "",

        @Expose
        @SerializedName("in_person_name")
        val inPersonName: String = "",

        @Expose
        @SerializedName("in_person_email")
        val inPersonEmail: String = "",

        @Expose
        @SerializedName("ishost")
        val isHost: Boolean = false,

        @Expose
        @SerializedName("role")
        val role: String = "",

        @Expose
        @SerializedName("reset_failed_attempts")
        val resetFailedAttempts: Boolean = false,

        @Expose
        @SerializedName("has_payment")
        val hasPayment: Boolean = false,

        @Expose
        @SerializedName("fields")
        val fields: List<NetworkField> = emptyList(),

        @Expose
        @SerializedName("manual_signing")
        val manualSign: ManualSign = ManualSign(),

        @Expose
        @SerializedName("owner_first_name")
        val ownerFirstName: String = "",

        @Expose
        @SerializedName("cloud_provider_name")
        val cloudProviderName: String = "",

        @Expose
        @SerializedName("cloud_provider_id")
        val cloudProviderId: String = "",

        @Expose
        @SerializedName("resume_signing")
        val resumeSigning: ResumeSigning = ResumeSigning(),

        @Expose
        @SerializedName("delivery_mode")
        val deliveryMode: String = ""
    ) {

        // Holds the state for resuming a signing with a cloud provider. Its cloudProviderId is an
        // Int defaulting to -1, while Action.cloudProviderId, mapped from the same JSON key, is a
        // String, so values must be converted when moving between the two.
        @Keep
        data class ResumeSigning(
            @Expose
            @SerializedName("data")
            var data: ResumeSigningData = ResumeSigningData(),
            @Expose
            @SerializedName("cloud_provider_id")
            var cloudProviderId: Int = -1
        ) {
            /**
             * The transaction reference and redirect URL under the "data" key; both are var and
             * default to empty strings when absent.
             */
            data class ResumeSigningData(
                @Expose
                @SerializedName("txn_ref")
                var transactionRef: String = "",
                @Expose
                @SerializedName("redirect_url")
                var redirectUrl: String = ""
            )
        }

        // Details for a manual signing recorded against an action: the approver's email and name,
        // an integer uploadedBy that defaults to 0, and a signer version id. The whole object
        // defaults to empty values when "manual_signing" is missing.
        @Keep
        data class ManualSign(

            @Expose
            @SerializedName("approver_email")
            val approverEmail: String = "",

            @Expose
            @SerializedName("approver_name")
            val approverName: String = "",

            @Expose
            @SerializedName("uploaded_by")
            val uploadedBy: Int = 0,

            @Expose
            @SerializedName("signer_version_id")
            val signerVersionId: String = ""
        )

        // Describes the signing group an action targets. signingGroupCount is read as sent and is
        // not derived from recipients, so the two can differ. recipients is declared nullable: an
        // absent key yields an empty list, but an explicit JSON null yields null, so callers must
        // handle both.
        @Keep
        data class NetworkTemplateSigningGroup(

            @Expose
            @SerializedName("signing_group_name")
            var signingGroupName: String = "",

            @Expose
            @SerializedName("signing_group_count")
            var signingGroupCount: Int = 0,

            @Expose
            @SerializedName("signing_group_id")
            var signingGroupId: String = "",

            @Expose
            @SerializedName("recipients")
            val recipients: List<NetworkTemplateSigningGroupRecipient>? = emptyList(),
        ) {
            /**
             * One member of a signing group; signingGroupId repeats the parent group's id, and
             * recipientPhoneNumber defaults to an empty string here, unlike Action's "null" text
             * default.
             */
            data class NetworkTemplateSigningGroupRecipient(

                @Expose
                @SerializedName("recipient_countrycode_iso")
                val recipientCountryCodeISO: String = "",

                @Expose
                @SerializedName("recipient_email")
                val recipientEmail: String = "",

                @Expose
                @SerializedName("signing_group_id")
                val signingGroupId: String = "",

                @Expose
                @SerializedName("recipient_name")
                val recipientName: String = "",

                @Expose
                @SerializedName("recipient_id")
                val recipientId: String = "",

                @Expose
                @SerializedName("recipient_phonenumber")
                val recipientPhoneNumber: String = ""
            )
        }
    }
}
