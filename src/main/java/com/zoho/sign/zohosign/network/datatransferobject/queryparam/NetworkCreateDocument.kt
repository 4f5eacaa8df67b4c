/*
 * Builds the JSON body for creating a document from a template. Gson serializes the nested data
 * classes under their SerializedName keys, so Kotlin names can differ from wire names; for
 * example, privacyNotes goes out as private_notes. createNetworkRequest is the entry point: it
 * wraps the five field-value maps into FieldData and turns each RecipientDetails into an Action,
 * adding SubActions for some action types. It then places these, with the notes, name, signing
 * reason and folder, into one TemplateData under the "templates" key. No state is kept between
 * calls.
 */
package com.zoho.sign.zohosign.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.DeliveryModeType
import com.zoho.sign.sdk.extension.VerificationType
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these classes and their fields, which Gson
 * relies on when it reads fields by reflection.
 */
@Keep
data class NetworkCreateDocument(
    @SerializedName("templates")
    val templateData: TemplateData
){

    /**
     * prefillSigningReason is non-null only when the caller enabled visible signing and gave a
     * reason. folderId defaults to null when no folder is passed.
     */
    @Keep
    data class TemplateData(
        @SerializedName("field_data")
        val fieldData: FieldData,
        @SerializedName("actions")
        val actions: List<Action>,
        @SerializedName("notes")
        val notes: String,
        @SerializedName("request_name")
        val requestName: String,
        @SerializedName("prefill_signing_reason")
        val prefillSigningReason: String?,
        @SerializedName("folder_id")
        val folderId: String? = null
    )

    /**
     * Every field is nullable. inPersonName and inPersonEmail default to empty strings, but
     * createNetworkRequest always sets them explicitly, passing null for any recipient who is not
     * a host. subActions stays null unless the action type is WITNESSSIGN or MANAGE.
     */
    @Keep
    data class Action(
        @SerializedName("action_id")
        val actionId: String?,
        @SerializedName("action_type")
        val actionType: String?,
        @SerializedName("is_signing_group")
        val isSigningGroup: Boolean?,
        @SerializedName("signing_group_id")
        val signingGroupId: String?,
        @SerializedName("recipient_name")
        val recipientName: String?,
        @SerializedName("role")
        val role: String?,
        @SerializedName("recipient_email")
        val recipientEmail: String?,
        @SerializedName("recipient_phonenumber")
        val recipientPhoneNumber: String?,
        @SerializedName("recipient_countrycode_iso")
        val recipientCountryCodeIso: String?,
        @SerializedName("delivery_mode")
        val deliveryMode: String?,
        @SerializedName("private_notes")
        val privacyNotes: String?,
        @SerializedName("verify_recipient")
        val verifyRecipient: Boolean?,
        @SerializedName("verification_type")
        val verificationType: String?,
        @SerializedName("language")
        val language: String?,
        @SerializedName("in_person_name")
        val inPersonName: String? = "",
        @SerializedName("in_person_email")
        val inPersonEmail: String? = "",
        @SerializedName("sub_actions")
        val subActions: List<SubAction>? = null
    )

    /**
     * isSubAction defaults to false, but createNetworkRequest always sets it to true.
     * recipientSpecified is copied from the source and decides whether name and email are sent or
     * nulled.
     */
    @Keep
    data class SubAction(
        @SerializedName("action_id")
        val actionId: String?,
        @SerializedName("action_type")
        val actionType: String?,
        @SerializedName("recipient_name")
        val recipientName: String?,
        @SerializedName("role")
        val role: String?,
        @SerializedName("recipient_email")
        val recipientEmail: String?,
        @SerializedName("recipient_phonenumber")
        val recipientPhoneNumber: String?,
        @SerializedName("recipient_countrycode_iso")
        val recipientCountryCodeIso: String?,
        @SerializedName("delivery_mode")
        val deliveryMode: String?,
        @SerializedName("private_notes")
        val privacyNotes: String?,
        @SerializedName("verify_recipient")
        val verifyRecipient: Boolean?,
        @SerializedName("verification_type")
        val verificationType: String?,
        @SerializedName("language")
        val language: String?,
        @SerializedName("recipient_specified")
        val recipientSpecified: Boolean = false,
        @SerializedName("is_subaction")
        val isSubAction: Boolean = false
    )

    /**
     * Each map goes out as its own JSON object. The checkbox-group map is nullable here, although
     * createNetworkRequest always passes a non-null map.
     */
    @Keep
    data class FieldData(
        @SerializedName("field_text_data")
        val fieldTextData: Map<String,String?>,
        @SerializedName("field_boolean_data")
        val fieldBooleanData: Map<String,Boolean?>,
        @SerializedName("field_date_data")
        val fieldDateData: Map<String,String?>,
        @SerializedName("field_radio_data")
        val fieldRadioData: Map<String,String?>,
        @SerializedName("field_checkboxgroup_data")
        val fieldCheckboxGroupData: Map<String,List<String>> ?,
    )

    companion object{

        // The maps are placed into FieldData as given. Actions keep the order of the recipients
        // list, and an empty recipients list yields an empty actions list.
        fun createNetworkRequest(
            textDataJson : Map<String,String?>,
            booleanDataJson : Map<String,Boolean?>,
            dateDataJson : Map<String,String?>,
            radioDataJson : Map<String,String?>,
            checkboxGroupJson : Map<String,List<String>>,
            recipients: List<RecipientDetails>,
            notes : String,
            templateName : String,
            visibleSignEnabled : Boolean,
            visibleSignReason : String?,
            folderId: String? = null
        ) : NetworkCreateDocument{
            val fieldData = NetworkCreateDocument.FieldData(
                fieldTextData = textDataJson,
                fieldBooleanData = booleanDataJson,
                fieldDateData = dateDataJson,
                fieldRadioData = radioDataJson,
                fieldCheckboxGroupData = checkboxGroupJson
            )

            // Each recipient becomes exactly one Action. Sub-actions are built only from the
            // recipient's own subActions list, and that list being null also leaves subactions
            // null.
            val actions : List<NetworkCreateDocument.Action> = recipients.map {
                // Sub actions are only sent for witness-sign and manage actions
                val subactions = if(it.actionType.type == ActionType.WITNESSSIGN.type || it.actionType.type == ActionType.MANAGE.type ){
                    // Phone number and country code share one condition: SMS or WHATSAPP
                    // verification, or EMAIL_SMS or EMAIL_WHATSAPP delivery, together with a
                    // non-empty phone number. For example, SMS verification with number "123"
                    // sends both values, while the same case with an empty number sends neither,
                    // even if a country code is set. verificationType is sent only when
                    // verifyRecipient is true.
                    it.subActions?.map { subAction ->
                        SubAction(
                            actionId = subAction.actionId,
                            actionType = subAction.actionType.type,
                            recipientName = if(subAction.recipientSpecified) subAction.recipientName else null,
                            role = subAction.role,
                            recipientEmail = if(subAction.recipientSpecified) subAction.recipientEmail else null,
                            recipientPhoneNumber = if((subAction.verificationType.type == VerificationType.SMS ||
                                        subAction.verificationType.type == VerificationType.WHATSAPP || subAction.deliveryMode == DeliveryModeType.EMAIL_SMS
                                        || subAction.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP) && subAction.recipientPhoneNumber.isNullOrEmpty().not()) subAction.recipientPhoneNumber else null,
                            recipientCountryCodeIso = if((subAction.verificationType.type == VerificationType.SMS ||
                                        subAction.verificationType.type == VerificationType.WHATSAPP || subAction.deliveryMode == DeliveryModeType.EMAIL_SMS
                                        || subAction.deliveryMode == DeliveryModeType.EMAIL_WHATSAPP) && subAction.recipientPhoneNumber.isNullOrEmpty().not()) subAction.recipientCountryCodeISO else null,
                            deliveryMode = subAction.deliveryMode.modeType,
                            privacyNotes = subAction.privateNotes,
                            verifyRecipient = subAction.verifyRecipient,
                            verificationType = if(subAction.verifyRecipient) subAction.verificationType.type.type else null,
                            language = subAction.language,
                            recipientSpecified = subAction.recipientSpecified,
                            isSubAction = true
                        )
                    }
                } else null

                // For a host, the name and email fields swap. Suppose recipientName is "A" and
                // inPersonName is "B": then recipient_name is "B" and in_person_name is "A". A
                // non-host signing group sends empty strings for name and email instead of null.
                // Unlike sub-actions, the phone number and country code are passed through without
                // any condition.
                Action(
                    actionId = it.actionId,
                    actionType = it.actionType.type,
                    isSigningGroup = it.isSigningGroup,
                    signingGroupId = it.signingGroup?.signingGroupId,
                    recipientName = if(it.isHost) it.inPersonName else if(!it.isSigningGroup) it.recipientName else "",
                    role = it.role,
                    recipientEmail = if(it.isHost) it.inPersonEmail else if(!it.isSigningGroup) it.recipientEmail else "",
                    recipientPhoneNumber = it.recipientPhoneNumber,
                    recipientCountryCodeIso = it.recipientCountryCodeISO,
                    deliveryMode = it.deliveryMode.modeType,
                    privacyNotes = it.privateNotes,
                    verifyRecipient = it.verifyRecipient,
                    verificationType = if(it.verifyRecipient) it.verificationType.type.type else null,
                    language = it.language,
                    inPersonName = if(it.isHost) it.recipientName else null,
                    inPersonEmail = if(it.isHost) it.recipientEmail else null,
                    subActions = subactions
                )
            }
            // A reason is dropped whenever visible signing is disabled, even if it is non-null.
            // When signing is enabled, a null reason stays null.
            val signType = if(visibleSignEnabled) visibleSignReason else null
            // The arguments are positional and follow TemplateData's declaration order. notes and
            // requestName are both String, so reordering those constructor parameters would swap
            // them without any compile error.
            val templatedata = TemplateData(
                fieldData,
                actions,
                notes,
                templateName,
                signType,
                folderId
            )
            // The request always wraps exactly one TemplateData.
            return NetworkCreateDocument(templatedata)
        }
    }
}
