package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkAction
import com.zoho.sign.sdk.network.datatransferobject.NetworkField
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkTemplate(

    @ExposedField
    @JsonKeyName("owner_email")
    val ownerEmail: String = "",

    @ExposedField
    @JsonKeyName("created_time")
    val createdTime: Long = 0,

    @ExposedField
    @JsonKeyName("email_reminders")
    val emailReminders: Boolean = false,

    @ExposedField
    @JsonKeyName("notes")
    val notes: String = "",

    @ExposedField
    @JsonKeyName("reminder_period")
    val reminderPeriod: Int = 0,

    @ExposedField
    @JsonKeyName("owner_id")
    val ownerId: String = "",

    @ExposedField
    @JsonKeyName("description")
    val description: String = "",

    @ExposedField
    @JsonKeyName("template_name")
    val templateName: String = "",

    @ExposedField
    @JsonKeyName("modified_time")
    val modifiedTime: Long = 0,

    @ExposedField
    @JsonKeyName("is_deleted")
    val isDeleted: Boolean = false,

    @ExposedField
    @JsonKeyName("expiration_days")
    val expirationDays: Int = 0,

    @ExposedField
    @JsonKeyName("is_sequential")
    val isSequential: Boolean = false,

    @ExposedField
    @JsonKeyName("template_id")
    val templateId: String = "",

    @ExposedField
    @JsonKeyName("request_type_name")
    val requestTypeName: String = "",

    @ExposedField
    @JsonKeyName("folder_name")
    val folderName: String = "",

    @ExposedField
    @JsonKeyName("owner_first_name")
    val ownerFirstName: String = "",

    @ExposedField
    @JsonKeyName("request_type_id")
    val requestTypeId: String = "",

    @ExposedField
    @JsonKeyName("owner_last_name")
    val ownerLastName: String = "",

    @ExposedField
    @JsonKeyName("document_ids")
    val documents: List<Document> = emptyList(),

    @ExposedField
    @JsonKeyName("document_fields")
    val documentFields: List<DocumentFields> = emptyList(),

    @ExposedField
    @JsonKeyName("actions")
    val actions: List<NetworkAction> = emptyList(),

    @ExposedField
    @JsonKeyName("validity")
    val validity: Long = 0L
) {

    // Holds the fields of one document, tied to it by document id. A missing "fields" key gives an
    // empty list.
    @Keep
    data class DocumentFields(
        @ExposedField
        @JsonKeyName("document_id")
        val documentId: String = "",

        @ExposedField
        @JsonKeyName("fields")
        val fields: List<NetworkField> = emptyList()
    )

    // The times are Strings here, while the template's are Longs, so the two can't be compared
    // directly. The document order is also a String, so sorting it as text puts "10" before "2". A
    // missing page count is read as 1 page, not 0.
    @Keep
    data class Document(

        @ExposedField
        @JsonKeyName("document_name")
        val documentName: String = "",

        @ExposedField
        @JsonKeyName("image_string")
        val imageString: String = "",

        @ExposedField
        @JsonKeyName("document_order")
        val documentOrder: String = "",

        @ExposedField
        @JsonKeyName("created_time")
        val createdTime: String = "",

        @ExposedField
        @JsonKeyName("modified_time")
        val modifiedTime: String = "",

        @ExposedField
        @JsonKeyName("document_size")
        val documentSize: Long = 0,

        @ExposedField
        @JsonKeyName("total_pages")
        val totalPages: Int = 1,

        @ExposedField
        @JsonKeyName("document_id")
        val documentId: String = "",

        @ExposedField
        @JsonKeyName("pages")
        val pages: List<Page> = emptyList(),

        @ExposedField
        @JsonKeyName("is_editable")
        val isEditable: Boolean = false,
    ) {

        /**
         * The properties are vars, unlike the read-only ones around them, so a parsed page can be
         * changed in place. A missing page number becomes 0.
         */
        @Keep
        data class Page(
            @ExposedField
            @JsonKeyName("image_string")
            var imageString: String = "",
            @ExposedField
            @JsonKeyName("page")
            var page: Int = 0,
            @ExposedField
            @JsonKeyName("is_thumbnail")
            var isThumbnail: Boolean = false,
        )
    }

    // The signing order defaults to -1 rather than 0, so an action without "signing_order" can be
    // told apart from one placed at order 0. Manual signing and resume signing always fall back to
    // a default object, so only the signing group needs a null check.
    @Keep
    data class Action(

        @ExposedField
        @JsonKeyName("verify_recipient")
        val verifyRecipient: Boolean = false,

        @ExposedField
        @JsonKeyName("action_type")
        val actionType: String = "",

        @ExposedField
        @JsonKeyName("recipient_email")
        val recipientEmail: String = "",

        @ExposedField
        @JsonKeyName("request_status")
        val requestStatus: String = "",

        @ExposedField
        @JsonKeyName("send_completed_document")
        val sendCompletedDocument: Boolean = false,

        @ExposedField
        @JsonKeyName("allow_signing")
        val allowSigning: Boolean = false,

        @ExposedField
        @JsonKeyName("recipient_phonenumber")
        val recipientPhoneNumber: String = "null",

        @ExposedField
        @JsonKeyName("is_bulk")
        val isBulk: Boolean = false,

        @ExposedField
        @JsonKeyName("action_id")
        val actionId: String = "",

        @ExposedField
        @JsonKeyName("request_id")
        val requestId: String = "",

        @ExposedField
        @JsonKeyName("is_blocked")
        val isBlocked: Boolean = false,

        @ExposedField
        @JsonKeyName("is_revoked")
        val isRevoked: Boolean = false,

        @ExposedField
        @JsonKeyName("is_embedded")
        val isEmbedded: Boolean = false,

        @ExposedField
        @JsonKeyName("signing_order")
        val signingOrder: Int = -1,

        @ExposedField
        @JsonKeyName("recipient_name")
        val recipientName: String = "",

        @ExposedField
        @JsonKeyName("action_status")
        val actionStatus: String = "",

        @ExposedField
        @JsonKeyName("is_signing_group")
        val isSigningGroup: Boolean = false,

        @ExposedField
        @JsonKeyName("signing_group")
        val signingGroup: NetworkTemplateSigningGroup? = null,

        @ExposedField
        @JsonKeyName("recipient_countrycode")
        val recipientCountryCode: String = "",

        @ExposedField
        @JsonKeyName("recipient_countrycode_iso")
        val recipientCountryCodeISO: String = "",

        @ExposedField
        @JsonKeyName("private_notes")
        val privateNotes: String = "",

        @ExposedField
        @JsonKeyName("private_message")
        val privateMessage: String = "",

        @ExposedField
        @JsonKeyName("verification_type")
        val verificationType: String = "",

        @ExposedField
        @JsonKeyName("verification_code")
        val verificationCode: String = "",

        @ExposedField
        @JsonKeyName("in_person_name")
        val inPersonName: String = "",

        @ExposedField
        @JsonKeyName("in_person_email")
        val inPersonEmail: String = "",

        @ExposedField
        @JsonKeyName("ishost")
        val isHost: Boolean = false,

        @ExposedField
        @JsonKeyName("role")
        val role: String = "",

        @ExposedField
        @JsonKeyName("reset_failed_attempts")
        val resetFailedAttempts: Boolean = false,

        @ExposedField
        @JsonKeyName("has_payment")
        val hasPayment: Boolean = false,

        @ExposedField
        @JsonKeyName("fields")
        val fields: List<NetworkField> = emptyList(),

        @ExposedField
        @JsonKeyName("manual_signing")
        val manualSign: ManualSign = ManualSign(),

        @ExposedField
        @JsonKeyName("owner_first_name")
        val ownerFirstName: String = "",

        @ExposedField
        @JsonKeyName("cloud_provider_name")
        val cloudProviderName: String = "",

        @ExposedField
        @JsonKeyName("cloud_provider_id")
        val cloudProviderId: String = "",

        @ExposedField
        @JsonKeyName("resume_signing")
        val resumeSigning: ResumeSigning = ResumeSigning(),

        @ExposedField
        @JsonKeyName("delivery_mode")
        val deliveryMode: String = ""
    ) {

        // This cloud provider id is an Int that defaults to -1, while the action's own cloud
        // provider id is a String that defaults to "". Don't pass one where the other is expected.
        @Keep
        data class ResumeSigning(
            @ExposedField
            @JsonKeyName("data")
            var data: ResumeSigningData = ResumeSigningData(),
            @ExposedField
            @JsonKeyName("cloud_provider_id")
            var cloudProviderId: Int = -1
        ) {
            /**
             * The key "txn_ref" maps to transactionRef. Both values are "" when absent.
             */
            data class ResumeSigningData(
                @ExposedField
                @JsonKeyName("txn_ref")
                var transactionRef: String = "",
                @ExposedField
                @JsonKeyName("redirect_url")
                var redirectUrl: String = ""
            )
        }

        // The uploader is an Int that defaults to 0.
        @Keep
        data class ManualSign(

            @ExposedField
            @JsonKeyName("approver_email")
            val approverEmail: String = "",

            @ExposedField
            @JsonKeyName("approver_name")
            val approverName: String = "",

            @ExposedField
            @JsonKeyName("uploaded_by")
            val uploadedBy: Int = 0,

            @ExposedField
            @JsonKeyName("signer_version_id")
            val signerVersionId: String = ""
        )

        // The recipients type allows null even though a missing key gives an empty list, so
        // callers must handle both null and empty. The group count is read as its own key and is
        // never worked out from the recipients list, so the two can differ.
        @Keep
        data class NetworkTemplateSigningGroup(

            @ExposedField
            @JsonKeyName("signing_group_name")
            var signingGroupName: String = "",

            @ExposedField
            @JsonKeyName("signing_group_count")
            var signingGroupCount: Int = 0,

            @ExposedField
            @JsonKeyName("signing_group_id")
            var signingGroupId: String = "",

            @ExposedField
            @JsonKeyName("recipients")
            val recipients: List<NetworkTemplateSigningGroupRecipient>? = emptyList(),
        ) {
            /**
             * Here the phone number defaults to "".
             */
            data class NetworkTemplateSigningGroupRecipient(

                @ExposedField
                @JsonKeyName("recipient_countrycode_iso")
                val recipientCountryCodeISO: String = "",

                @ExposedField
                @JsonKeyName("recipient_email")
                val recipientEmail: String = "",

                @ExposedField
                @JsonKeyName("signing_group_id")
                val signingGroupId: String = "",

                @ExposedField
                @JsonKeyName("recipient_name")
                val recipientName: String = "",

                @ExposedField
                @JsonKeyName("recipient_id")
                val recipientId: String = "",

                @ExposedField
                @JsonKeyName("recipient_phonenumber")
                val recipientPhoneNumber: String = ""
            )
        }
    }
}
