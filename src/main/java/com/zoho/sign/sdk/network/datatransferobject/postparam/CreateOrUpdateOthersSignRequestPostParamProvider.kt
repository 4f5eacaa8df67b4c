/*
 * Builds the JSON body for creating or updating a sign request for other recipients, as one
 * "requests" object holding documents, settings, recipient actions and deleted action ids. There
 * are two public entry points, one per input model: getPostParams takes DomainUploadedDocument and
 * ZSSDKRecipientModel lists, and getPostQueryParams takes DomainUploadDocumentModel and
 * RecipientDetails lists. Each first checks the expiration and reminder inputs, throwing
 * ZSSDKFailureException with code 22 or 23, then hands the same arguments to its private builder.
 * The builder fills nested mutable maps and serializes them with getGson(). The only state shared
 * between calls is the SignSdkUtil instance used for error text.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import app.resources.IntResourceIds
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.creator.model.ZSSDKRecipientModel
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.DeliveryModeType
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.blankToNull
import com.zoho.sign.sdk.extension.verificationTypeOrNone
import com.zoho.sign.sdk.network.getGson
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.network.domainmodel.DomainUploadedDocument
import com.zoho.sign.sdk.util.SignSdkUtil
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Stateless apart from signSDKUtil, so both entry points can be called in any order and any number
 * of times.
 */
object CreateOrUpdateOthersSignRequestPostParamProvider {
    /**
     * Taken once when the object is first used; only read to look up the localized
     * requestValidationError text for thrown exceptions.
     */
    private val signSDKUtil: SignSdkUtil = SignSdkUtil.getInstance()


    /**
     * Maps ZSSDKRecipientModel actions onto request keys. It expects getPostParams to have already
     * rejected a null or empty expirationDays, because the !! below would otherwise throw. A
     * non-numeric string still makes toInt throw NumberFormatException. Optional text fields pass
     * through blankToNull, and in each action map the null checks decide which keys carry values.
     */
    private fun constructCreateOrUpdateDocumentParams(
        uploadedDocument: List<DomainUploadedDocument>,
        requestName: String? = null,
        expirationDays: String?,
        reminderPeriod: Int,
        isEmailReminderEnabled: Boolean,
        requestTypeId: String?,
        folderId: String?,
        selectedDate: String?,
        description: String?,
        isSequential: Boolean,
        notes: String?,
        actions: List<ZSSDKRecipientModel>,
        deletedActionList: List<ZSSDKRecipientModel>
    ): String {
        // A new formatter on every call means the instance is never shared between threads. It
        // expects day/month/year with slashes, and its default lenient parsing rolls out-of-range
        // days into later months instead of failing.
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())


        // document_order is the list index, so the first document gets 0 and the third gets 2. The
        // server order therefore follows the order of uploadedDocument. reminder_period is null
        // whenever reminders are off, whatever value was passed.
        val parameters: MutableMap<String, Any?> = mutableMapOf(

            "requests" to mutableMapOf(
                "request_name" to requestName,
                "document_ids" to uploadedDocument.mapIndexed { index, model ->
                    mutableMapOf(
                        "document_id" to model.documentId,
                        "document_order" to index
                    )
                },
                "expiration_days" to expirationDays!!.toInt(),
                "email_reminders" to isEmailReminderEnabled,
                "reminder_period" to if (isEmailReminderEnabled) reminderPeriod else null,
                "request_type_id" to requestTypeId?.blankToNull(),
                "folder_id" to folderId?.blankToNull(),
                "validity" to if (!selectedDate.isNullOrEmpty()) {
                    // parse reads from the start of the string and throws ParseException if no
                    // date can be read. A null or empty selectedDate skips parsing and sends -1 as
                    // validity.
                    val createdDate = format.parse(selectedDate)
                    // The result is epoch milliseconds at the start of that day in the device's
                    // default time zone.
                    createdDate?.time
                } else {
                    -1L
                },
                "description" to description?.blankToNull(),
                "notes" to notes?.blankToNull(),
                "is_sequential" to isSequential,
                "actions" to actions.map { model ->
                    mutableMapOf(
                        "action_type" to model.actionType,
                        "action_id" to model.actionId?.run { if (model.actionId.isNullOrEmpty()) null else model.actionId },
                        "recipient_name" to model.recipientName,
                        "recipient_email" to model.recipientEmail,
                        "ishost" to if (model.actionType != ActionType.WITNESSSIGN.type && model.actionType != ActionType.MANAGE.type) model.isHost else null,
                        "in_person_name" to if (model.isHost) model.inPersonName else null,
                        "in_person_email" to if (model.isHost) model.inPersonEmail else null,
                        "private_notes" to model.privateNotes?.run { if (model.privateNotes.isNullOrEmpty()) null else model.privateNotes },
                        "signing_order" to if (isSequential) model.signingOrder else -1,
                        "verification_type" to model.verificationType?.run { if (model.verificationType == VerificationType.NONE.type) null else model.verificationType },
                        "verify_recipient" to if (verificationTypeOrNone(model.verificationType) == VerificationType.NONE.type) false else true,
                        "verification_code" to if (model.verificationType == VerificationType.OFFLINE.type) model.verificationCode else null,
                        "recipient_countrycode_iso" to model.recipientCountryCodeISO,
                        "recipient_countrycode" to model.recipientCountryCode,
                        "recipient_phonenumber" to model.recipientPhoneNumber,
                        "language" to model.language,
                        "delivery_mode" to model.deliveryMode,
                        "sub_actions" to if (model.actionType == ActionType.WITNESSSIGN.type || model.actionType == ActionType.MANAGE.type) {
                            // Only witness-sign and manage actions reach here. If subActions is
                            // null, sub_actions is null. In this builder, recipient_specified is
                            // true only when both the sub-action name and email are non-empty.
                            // role is kept only for manage actions that have a non-empty role.
                            model.subActions?.map { subAction ->
                                mutableMapOf<String, Any?>(
                                    "role" to if (model.actionType == ActionType.MANAGE.type && !subAction.role.isNullOrEmpty()) subAction.role else null,
                                    "action_id" to if (subAction.actionId.isNullOrEmpty()) null else subAction.actionId,
                                    "recipient_name" to subAction.recipientName,
                                    "recipient_email" to subAction.recipientEmail,
                                    "signing_order" to if (isSequential) subAction.signingOrder else -1,
                                    "recipient_countrycode_iso" to subAction.recipientCountryCodeISO,
                                    "recipient_phonenumber" to subAction.recipientPhoneNumber,
                                    "action_type" to subAction.actionType,
                                    "language" to subAction.language,
                                    "delivery_mode" to subAction.deliveryMode,
                                    "verification_type" to subAction.verificationType?.run { if (subAction.verificationType == VerificationType.NONE.type) null else subAction.verificationType },
                                    "verify_recipient" to if (verificationTypeOrNone(subAction.verificationType) == VerificationType.NONE.type) false else true,
                                    "private_notes" to subAction.privateNotes?.run { if (subAction.privateNotes.isNullOrEmpty()) null else subAction.privateNotes },
                                    "is_subaction" to true,
                                    "recipient_specified" to if(!subAction.recipientName.isNullOrEmpty() && !subAction.recipientEmail.isNullOrEmpty()) true else false

                                )
                            }
                        } else null
                    )

                },
                "deleted_actions" to deletedActionList.filterNot {
                    // Entries without an action id are dropped. If nothing remains,
                    // deleted_actions is null rather than an empty list. For example, ids ["a",
                    // "", null] send ["a"].
                    it.actionId.isNullOrEmpty()
                }.run { if (isEmpty()) null else map { it.actionId } })


        )

        // The top level of the JSON is a single "requests" object.
        return getGson().toJson(parameters)
    }


    /**
     * Builds the same payload from RecipientDetails. It adds extra rules: action ids that are
     * empty or contain "Local_" are sent as null, folder "none" is sent as null, and phone fields
     * are sent only for SMS or WhatsApp verification or delivery. Both the actions and
     * deletedActionList lists may be null. A null actions list gives null actions.
     */
    private fun constructCreateOrUpdateRequestParams(
        uploadedDocument: List<DomainUploadDocumentModel>,
        requestName: String? = null,
        expirationDays: String?,
        reminderPeriod: Int,
        isEmailReminderEnabled: Boolean,
        requestTypeId: String?,
        folderId: String?,
        selectedDate: String?,
        description: String?,
        isSequential: Boolean,
        notes: String?,
        actions: List<RecipientDetails>?,
        deletedActionList: List<RecipientDetails>?
    ): String {
        // Same per-call formatter and lenient dd/MM/yyyy parsing as the other builder.
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        val parameters: MutableMap<String, Any?> = mutableMapOf(

            "requests" to mutableMapOf(
                "request_name" to requestName,
                "document_ids" to uploadedDocument.mapIndexed { index, model ->
                    mutableMapOf(
                        "document_id" to model.documentId,
                        "document_order" to index
                    )
                },
                "expiration_days" to expirationDays!!.toInt(),
                "email_reminders" to isEmailReminderEnabled,
                "reminder_period" to if (isEmailReminderEnabled) reminderPeriod else null,
                "request_type_id" to requestTypeId?.blankToNull(),
                "folder_id" to if(folderId=="none" || folderId==null) null else folderId.blankToNull(),
                "validity" to if (!selectedDate.isNullOrEmpty()) {
                    // An unparseable string throws ParseException. An empty or null selectedDate
                    // sends -1 as validity.
                    val createdDate = format.parse(selectedDate)
                    createdDate?.time
                } else {
                    -1L
                },
                "description" to description?.blankToNull(),
                "notes" to notes?.blankToNull(),
                "is_sequential" to isSequential,
                "actions" to actions?.map { model ->
                    mutableMapOf(
                        "action_type" to model.actionType,
                        "action_id" to if (model.actionId.isNullOrEmpty() || (orDefault(model.actionId).contains("Local_")) ) null else (model.actionId),
                        "ishost" to if (model.actionType.type != ActionType.WITNESSSIGN.type && model.actionType.type != ActionType.MANAGE.type) model.isHost else null,
                        "in_person_name" to if (model.isHost) model.recipientName else null,
                        "in_person_email" to if (model.isHost) model.recipientEmail else null,
                        "private_notes" to model.privateNotes?.run { if (model.privateNotes.isNullOrEmpty()) null else model.privateNotes },
                        "signing_order" to if (isSequential) model.signingOrder else -1,
                        "is_signing_group" to model.isSigningGroup,
                        "verification_type" to model.verificationType.run {
                            // The value sent is the type held inside verificationType. NONE
                            // becomes null, and verify_recipient below is false only for NONE.
                            // verification_code is sent only for OFFLINE.
                            if (model.verificationType.type == VerificationType.NONE) null else model.verificationType.type
                        },
                        "verify_recipient" to if (model.verificationType.type == VerificationType.NONE) false else true,
                        "verification_code" to if (model.verificationType.type == VerificationType.OFFLINE) model.verificationType.offlineCode else null,
                        "recipient_countrycode_iso" to if (model.verificationType.type == VerificationType.SMS || model.verificationType.type == VerificationType.WHATSAPP
                            || model.deliveryMode == DeliveryModeType.EMAIL_SMS
                            || model.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP
                        ) model.recipientCountryCodeISO else null,
                        "recipient_countrycode" to if (model.verificationType.type == VerificationType.SMS || model.verificationType.type == VerificationType.WHATSAPP
                            || model.deliveryMode == DeliveryModeType.EMAIL_SMS
                            || model.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP
                        ) model.recipientCountryCode else null,
                        "recipient_phonenumber" to if (model.verificationType.type == VerificationType.SMS || model.verificationType.type == VerificationType.WHATSAPP
                            || model.deliveryMode == DeliveryModeType.EMAIL_SMS
                            || model.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP
                        ) model.recipientPhoneNumber else null,
                        "language" to model.language,
                        "delivery_mode" to model.deliveryMode,
                        "sub_actions" to if (model.actionType.type == ActionType.WITNESSSIGN.type || model.actionType.type == ActionType.MANAGE.type) {
                            // Sub-actions are built only for witness-sign and manage parents. Name
                            // and email are sent only when recipientSpecified is true, and
                            // recipient_specified is copied straight from the model rather than
                            // derived from name and email.
                            model.subActions?.map { subAction ->
                                mutableMapOf<String, Any?>(
                                    "role" to if (model.actionType.type == ActionType.MANAGE.type && !subAction.role.isNullOrEmpty()) subAction.role else null,
                                    "action_type" to subAction.actionType,
                                    "action_id" to if (subAction.actionId.isNullOrEmpty() || (orDefault(subAction.actionId).contains("Local_"))) null else subAction.actionId,
                                    "recipient_name" to if (subAction.recipientSpecified) subAction.recipientName else null,
                                    "recipient_email" to if (subAction.recipientSpecified) subAction.recipientEmail else null,
                                    "private_notes" to subAction.privateNotes?.run { if (subAction.privateNotes.isNullOrEmpty()) null else subAction.privateNotes },
                                    "signing_order" to if (isSequential) subAction.signingOrder else -1,
                                    "verification_type" to subAction.verificationType.run {
                                        // Same rule as the parent: NONE is sent as null and
                                        // verify_recipient is false.
                                        if (subAction.verificationType.type == VerificationType.NONE) null else subAction.verificationType.type
                                    },
                                    "verify_recipient" to if (subAction.verificationType.type == VerificationType.NONE) false else true,
                                    "verification_code" to if (subAction.verificationType.type == VerificationType.OFFLINE) subAction.verificationType.offlineCode else null,
                                    "recipient_countrycode_iso" to if ((subAction.verificationType.type == VerificationType.SMS
                                                || subAction.verificationType.type == VerificationType.WHATSAPP
                                                || subAction.deliveryMode == DeliveryModeType.EMAIL_SMS
                                                || subAction.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP)
                                        && !subAction.recipientPhoneNumber.isNullOrEmpty()
                                    ) {
                                        // A sub-action needs two things before its phone fields
                                        // are sent: an SMS/WhatsApp verification or
                                        // EMAIL_SMS/EMAIL_WHATSAPP delivery, and a non-empty phone
                                        // number. An SMS sub-action with a blank number sends all
                                        // three phone keys as null.
                                        subAction.recipientCountryCodeISO
                                    } else null,
                                    "recipient_countrycode" to if ((subAction.verificationType.type == VerificationType.SMS
                                                || subAction.verificationType.type == VerificationType.WHATSAPP
                                                || subAction.deliveryMode == DeliveryModeType.EMAIL_SMS
                                                || subAction.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP)
                                        && !subAction.recipientPhoneNumber.isNullOrEmpty()
                                    ) {
                                        // Same condition as recipient_countrycode_iso, so the
                                        // three phone keys are always all set or all null
                                        // together.
                                        subAction.recipientCountryCode
                                    } else null,
                                    "recipient_phonenumber" to if ((subAction.verificationType.type == VerificationType.SMS
                                                || subAction.verificationType.type == VerificationType.WHATSAPP
                                                || subAction.deliveryMode == DeliveryModeType.EMAIL_SMS
                                                || subAction.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP)
                                        && !subAction.recipientPhoneNumber.isNullOrEmpty()
                                    ) {
                                        // The parent action has no phone-number check, whereas the
                                        // sub-action does.
                                        subAction.recipientPhoneNumber
                                    } else null,
                                    "language" to subAction.language,
                                    "delivery_mode" to subAction.deliveryMode,
                                    "recipient_specified" to subAction.recipientSpecified,
                                    "is_subaction" to true
                                )
                            }
                        } else null

                    ).also {
                        // The name and email keys are added after the map is built, so a
                        // signing-group action has no recipient_name or recipient_email key at
                        // all.
                        if (!model.isSigningGroup) {
                            // For a host, recipient_name/email take the inPerson fields, while
                            // in_person_name/email above take recipientName/recipientEmail. For
                            // example, a host with recipientName "A" and inPersonName "B" sends
                            // recipient_name "B" and in_person_name "A".
                            it["recipient_name"] =
                                if (model.isHost) model.inPersonName else model.recipientName
                            it["recipient_email"] =
                                if (model.isHost) model.inPersonEmail else model.recipientEmail
                        } else {
                            // If signingGroup is null, signing_group_id is null.
                            it["signing_group_id"] = model.signingGroup?.signingGroupId
                        }
                    }

                },
                "deleted_actions" to deletedActionList?.filterNot { it.actionId.isNullOrEmpty() || it.actionId?.contains("Local_") == true }
                    ?.run {
                        // Ids that are null, empty or contain "Local_" are removed. An empty
                        // result gives null, and so does a null deletedActionList.
                        if (isEmpty()) null else map { it.actionId }
                    })

        )
        // The output is the same "requests" wrapper as the other builder, so the server sees one
        // shape from either entry point.
        return getGson().toJson(parameters)
    }


    /**
     * Entry point for ZSSDKRecipientModel input. Validation runs before any map is built, so a
     * rejected call does no parsing or serialization. The thrown ZSSDKFailureException carries
     * code 22 or 23 with the same localized message.
     */
    fun getPostParams(
        uploadedDocument: List<DomainUploadedDocument>,
        requestName: String? = null,
        expirationDays: String?,
        reminderPeriod: Int,
        isEmailReminderEnabled: Boolean,
        requestTypeId: String?,
        folderId: String?,
        selectedDate: String?,
        description: String?,
        isSequential: Boolean,
        notes: String?,
        actions: List<ZSSDKRecipientModel>,
        deletedActions: List<ZSSDKRecipientModel>

    ): String {
        // A null or empty expirationDays is rejected with code 22. A blank but non-empty value
        // such as " " passes here and fails later in toInt.
        return if (expirationDays == null || expirationDays.isEmpty()) {
            throw ZSSDKFailureException(
                22,
                signSDKUtil.getStringResource(
                    IntResourceIds.requestValidationError
                )
            )
        } else if (reminderPeriod == -1 && isEmailReminderEnabled) {
            // Only exactly -1 is rejected, and only while reminders are on. For example, 0 with
            // reminders on passes here, whereas getPostQueryParams rejects it.
            throw ZSSDKFailureException(
                23,
                signSDKUtil.getStringResource(
                    IntResourceIds.requestValidationError
                )
            )
        } else {
            // Arguments are passed in the builder's parameter order. Because many parameters share
            // the String? type, a swapped argument would still compile.
            constructCreateOrUpdateDocumentParams(
                uploadedDocument,
                requestName,
                expirationDays,
                reminderPeriod,
                isEmailReminderEnabled,
                requestTypeId,
                folderId,
                selectedDate,
                description,
                isSequential,
                notes,
                actions,
                deletedActions
            )
        }
    }


    /**
     * Entry point for RecipientDetails input. Null action lists are accepted, and the reminder
     * check is stricter than in getPostParams.
     */
    fun getPostQueryParams(
        uploadedDocument: List<DomainUploadDocumentModel>,
        requestName: String? = null,
        expirationDays: String?,
        reminderPeriod: Int,
        isEmailReminderEnabled: Boolean,
        requestTypeId: String?,
        folderId: String?,
        selectedDate: String?,
        description: String?,
        isSequential: Boolean,
        notes: String?,
        actions: List<RecipientDetails>?,
        deletedActions: List<RecipientDetails>?

    ): String {
        // Same code-22 rule as getPostParams: null or empty expirationDays is rejected before the
        // builder's !! can throw.
        return if (expirationDays == null || expirationDays.isEmpty()) {
            throw ZSSDKFailureException(
                22,
                signSDKUtil.getStringResource(
                    IntResourceIds.requestValidationError
                )
            )
        } else if (reminderPeriod < 1 && isEmailReminderEnabled) {
            // Any reminderPeriod below 1 is rejected while reminders are on. For example, 0 and -1
            // both throw code 23, and 1 passes. With reminders off, any value passes and
            // reminder_period is sent as null.
            throw ZSSDKFailureException(
                23,
                signSDKUtil.getStringResource(
                    IntResourceIds.requestValidationError
                )
            )
        } else {
            // Delegates to the RecipientDetails builder, whose "Local_", folder "none" and
            // phone-field rules apply only to this entry point.
            constructCreateOrUpdateRequestParams(
                uploadedDocument,
                requestName,
                expirationDays,
                reminderPeriod,
                isEmailReminderEnabled,
                requestTypeId,
                folderId,
                selectedDate,
                description,
                isSequential,
                notes,
                actions,
                deletedActions
            )
        }
    }

}
