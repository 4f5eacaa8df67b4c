/*
 * Builds the JSON request body for creating or updating a template. getPostParams first validates
 * the expiration days and the reminder period, then hands every argument to
 * constructCreateOrUpdateTemplateParams. That method turns each recipient into an action map,
 * calling getSubActions to nest entries under witness-sign and manage actions. It numbers the
 * documents by list position and keeps only server-known ids of deleted actions. The whole map is
 * wrapped under a "templates" key and serialized with getGson.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.DeliveryModeType
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.blankToNull
import com.zoho.sign.sdk.extension.normalizeActionId
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.network.getGson
import com.zoho.sign.sdk.util.SignSdkUtil
import resources.StringResources

object CreateOrUpdateTemplatePostParamProvider {
    /**
     * Used only to fetch the localized message text for the validation failures thrown by
     * getPostParams.
     */
    private val signSDKUtil = SignSdkUtil.getInstance()

    /**
     * Only getPostParams calls this, after validation, so expirationDays is non-empty here; a
     * non-numeric value still makes toInt throw NumberFormatException.
     */
    private fun constructCreateOrUpdateTemplateParams(
        uploadedDocument: List<DomainUploadDocumentModel>,
        templateName: String?,
        expirationDays: String,
        reminderPeriod: Int,
        isEmailReminderEnabled: Boolean,
        requestTypeId: String?,
        folderId: String?,
        description: String?,
        isSequential: Boolean,
        notes: String?,
        actions: List<RecipientDetails>,
        deletedActionList: List<RecipientDetails>
    ): String {
        // Holds one map per recipient, in the same order as the actions list.
        val actionsParam: ArrayList<Map<String, Any?>> = ArrayList()
        actions.forEach {
            // An action_id that is missing, or whose normalized form contains "Local_", is sent as
            // null, so recipients created on the device carry no id. ishost is null for
            // witness-sign and manage actions. signing_order becomes -1 when the template is not
            // sequential. verify_recipient is true for any verification type other than NONE, and
            // verification_code is filled only for OFFLINE.
            val actionPostParam: Map<String, Any?> = mutableMapOf(
                "role" to if (it.role.isNullOrEmpty()) null else it.role,
                "action_type" to it.actionType,
                "action_id" to if (it.actionId.isNullOrEmpty() || it.actionId.normalizeActionId().contains("Local_")) null else it.actionId,
                "ishost" to if (it.actionType.type == ActionType.WITNESSSIGN.type || it.actionType.type == ActionType.MANAGE.type) null
                else it.isHost,
                "in_person_name" to if (it.isHost) it.recipientName else null,
                "in_person_email" to if (it.isHost) it.recipientEmail else null,
                "private_notes" to if (it.privateNotes.isNullOrEmpty()) null else it.privateNotes,
                "signing_order" to if (isSequential) it.signingOrder else -1,
                "verification_type" to if (it.verificationType.type != VerificationType.NONE) it.verificationType.type else null,
                "verify_recipient" to if (it.verificationType.type != VerificationType.NONE) true else false,
                "verification_code" to if (it.verificationType.type == VerificationType.OFFLINE) it.verificationType.offlineCode else null,
                "recipient_countrycode_iso" to it.recipientCountryCodeISO,
                "recipient_countrycode" to it.recipientCountryCode,
                "recipient_phonenumber" to it.recipientPhoneNumber,
                "delivery_mode" to it.deliveryMode,
                "language" to it.language,
                "sub_actions" to getSubActions(
                    it,
                    isSequential
                )
            )
            // Individual recipients get a name and email; for a host these come from
            // inPersonName/inPersonEmail, while in_person_name/in_person_email above hold
            // recipientName/recipientEmail, so the two pairs are swapped. The cast to MutableMap
            // holds because the map was built with mutableMapOf.
            if (!it.isSigningGroup)
                actionPostParam.run {
                    (actionPostParam as MutableMap)["recipient_name"] =
                        if (it.isHost) it.inPersonName else it.recipientName
                    actionPostParam["recipient_email"] =
                        if (it.isHost) it.inPersonEmail else it.recipientEmail
                
                }

            else {
                // Signing-group entries carry the group id and flag instead of a name and email;
                // signing_group_id is null when signingGroup is null.
                actionPostParam.run {
                    (actionPostParam as MutableMap)["signing_group_id"] =
                        it.signingGroup?.signingGroupId
                    actionPostParam["is_signing_group"] = it.isSigningGroup
                }
            }

            actionsParam.add(actionPostParam)
        }
        // document_order is the zero-based list index, so documents [A, B] are sent as A with
        // order 0 and B with order 1.
        val uploadedDocumentList = ArrayList<Map<String, Any>>()
        uploadedDocument.forEachIndexed { index, document ->
            uploadedDocumentList.add(
                mutableMapOf(
                    "document_id" to document.documentId,
                    "document_order" to index
                )
            )
        }

        // Keeps ids that are non-empty and do not contain "Local_", checking the raw id rather
        // than normalizeActionId; an empty result becomes null instead of an empty list. For ids
        // ["123", null, "Local_4"] the result is ["123"].
        val deletedActions = deletedActionList.filter {
            !(it.actionId.isNullOrEmpty() || it.actionId!!.contains("Local_"))
        }.takeIf { it.isNotEmpty() }?.map { it.actionId }

        // reminder_period is null when reminders are off. folder_id is null for null or the
        // literal "none", and blankToNull is applied to any other value.
        val postParam: Map<String, Any?> = mutableMapOf(
            "template_name" to templateName,
            "document_ids" to uploadedDocumentList,
            "expiration_days" to expirationDays.toInt(),
            "email_reminders" to isEmailReminderEnabled,
            "reminder_period" to if (isEmailReminderEnabled) reminderPeriod else null,
            "request_type_id" to requestTypeId?.blankToNull(),
            "folder_id" to if (folderId == "none" || folderId == null) null else folderId.blankToNull(),
            "description" to description?.blankToNull(),
            "notes" to notes?.blankToNull(),
            "is_sequential" to isSequential,
            "actions" to actionsParam,
            "deleted_actions" to deletedActions
        )

        val requestJson: Map<String, Any?> = mutableMapOf("templates" to (postParam))
        return getGson().toJson(requestJson)
    }

    /**
     * Public entry point; requestName is sent as template_name. Checks run in order: a null or
     * empty expirationDays throws code 22 first. Then a reminderPeriod below 1 throws code 23, but
     * only while reminders are enabled, so 0 with reminders disabled passes.
     */
    fun getPostParams(
        uploadedDocument: List<DomainUploadDocumentModel>,
        requestName: String? = null,
        expirationDays: String?,
        reminderPeriod: Int,
        isEmailReminderEnabled: Boolean,
        requestTypeId: String?,
        folderId: String?,
        description: String?,
        isSequential: Boolean,
        notes: String?,
        actions: List<RecipientDetails>,
        deletedActions: List<RecipientDetails>
    ): String {
        return when {
            expirationDays.isNullOrEmpty() -> {
                throw ZSSDKFailureException(
                    22,
                    signSDKUtil.getStringResource(StringResources.invalidInputMessage)
                )
            }

            reminderPeriod < 1 && isEmailReminderEnabled -> {
                throw ZSSDKFailureException(
                    23,
                    signSDKUtil.getStringResource(StringResources.invalidInputMessage)
                )
            }

            else -> {
                // expirationDays is smart-cast to non-null String because the isNullOrEmpty branch
                // above already ruled out null.
                constructCreateOrUpdateTemplateParams(
                    uploadedDocument,
                    requestName,
                    expirationDays,
                    reminderPeriod,
                    isEmailReminderEnabled,
                    requestTypeId,
                    folderId,
                    description,
                    isSequential,
                    notes,
                    actions,
                    deletedActions
                )
            }
        }
    }

    /**
     * Returns null unless the action type is witness-sign or manage and subActions is non-null, so
     * every other recipient is sent with sub_actions null.
     */
    private fun getSubActions(recipientDetails: RecipientDetails, isSequential: Boolean):
            ArrayList<Map<String, Any?>>? =
        if (
            (recipientDetails.actionType.type == ActionType.WITNESSSIGN.type ||
                    recipientDetails.actionType.type == ActionType.MANAGE.type) &&
            recipientDetails.subActions != null
        ) {
            val subActions = ArrayList<Map<String, Any?>>()
            // Unlike top-level actions, role is sent as-is. Name and email are sent only when
            // recipientSpecified is true. The three phone fields are sent only for EMAIL_SMS or
            // EMAIL_WHATSAPP delivery with a non-empty number, so EMAIL delivery sends all three
            // as null even if a number is set.
            recipientDetails.subActions!!.forEach { subDetails ->
                val postParam = mutableMapOf(
                    "role" to subDetails.role,
                    "action_type" to subDetails.actionType,
                    "action_id" to if (subDetails.actionId.isNullOrEmpty() || subDetails.actionId.normalizeActionId().contains("Local_")) null else subDetails.actionId,
                    "recipient_name" to if (subDetails.recipientSpecified) subDetails.recipientName else null,
                    "recipient_email" to if (subDetails.recipientSpecified) subDetails.recipientEmail else null,
                    "private_notes" to if (subDetails.privateNotes.isNullOrEmpty()) null else subDetails.privateNotes,
                    "signing_order" to if (isSequential) subDetails.signingOrder else -1,
                    "verification_type" to if (subDetails.verificationType.type != VerificationType.NONE) subDetails.verificationType.type else null,
                    "verify_recipient" to if (subDetails.verificationType.type != VerificationType.NONE) true else false,
                    "verification_code" to if (subDetails.verificationType.type == VerificationType.OFFLINE) subDetails.verificationType.offlineCode else null,
                    "recipient_countrycode_iso" to if ((subDetails.deliveryMode == DeliveryModeType.EMAIL_SMS ||
                                subDetails.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP) &&
                        !subDetails.recipientPhoneNumber.isNullOrEmpty())
                        subDetails.recipientCountryCodeISO else null,
                    "recipient_countrycode" to if ((subDetails.deliveryMode == DeliveryModeType.EMAIL_SMS ||
                                subDetails.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP) &&
                        !subDetails.recipientPhoneNumber.isNullOrEmpty()
                    )
                        subDetails.recipientCountryCode else null,
                    "recipient_phonenumber" to if ((subDetails.deliveryMode == DeliveryModeType.EMAIL_SMS ||
                                subDetails.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP) &&
                        !subDetails.recipientPhoneNumber.isNullOrEmpty()
                    )
                        subDetails.recipientPhoneNumber else null,
                    "language" to subDetails.language,
                    "delivery_mode" to subDetails.deliveryMode,
                    "recipient_specified" to subDetails.recipientSpecified,
                    "is_subaction" to true
                )
                subActions.add(postParam)
            }
            subActions
        } else null
}
