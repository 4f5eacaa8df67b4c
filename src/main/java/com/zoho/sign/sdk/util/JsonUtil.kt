/*
 * Converts the SDK's document-details domain model to and from JSON text with org.json, and also
 * builds a few small request payloads and turns failures into ZSSDKFailureException values.
 * constructJsonFromDocumentDetails writes a nested tree of request data, documents with pages,
 * sign ids, actions with their fields, attachments and cloud providers.
 * parseDocumentDetailsFromJson reads the same key names back and fills in library defaults for
 * anything missing. Formula rules are expression trees handled by a pair of recursive private
 * methods, one writing and one reading, both keyed on a "type" string. The private constructor
 * leaves the lazily created shared instance from getInstance as the only way in, and the class
 * holds no other state.
 */
package com.zoho.sign.sdk.util

import android.os.Build
import androidx.annotation.Keep
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.editor.MatchMode
import app.resources.IntResourceIds
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainAttachment
import com.zoho.sign.sdk.network.domainmodel.DomainAttachmentPage
import com.zoho.sign.sdk.network.domainmodel.DomainBinaryExpression
import com.zoho.sign.sdk.network.domainmodel.DomainCallExpression
import com.zoho.sign.sdk.network.domainmodel.DomainCondition
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentPage
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainFormulaRules
import com.zoho.sign.sdk.network.domainmodel.DomainIdentifier
import com.zoho.sign.sdk.network.domainmodel.DomainLiteral
import com.zoho.sign.sdk.network.domainmodel.DomainManualSigning
import com.zoho.sign.sdk.network.domainmodel.DomainRequestAllowedCloudProvider
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.network.domainmodel.DomainSignerSetting
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.network.domainmodel.DomainVisibilityCriteria
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Keep
class JsonUtil private constructor(){

    /**
     * Holds the singleton instance of [JsonUtil].
     */
    companion object {
        /** Using volatile, writes to this property are immediately visible to other threads. */
        @Volatile
        private var instance: JsonUtil? = null

        /**
         * Exact substring that an error response's content type must contain before
         * constructSignSDKException reads the body as JSON. The charset part is included, so a
         * content type of plain "application/json" does not match.
         */
        const val JSON_CONTENT_TYPE = "application/json;charset=UTF-8"

        /**
         * Singleton instance of [JsonUtil]
         */
        fun getInstance(): JsonUtil {
            // Lock-free fast path: once the instance exists, readers return it without
            // synchronizing. @Volatile makes an instance written under the lock visible to this
            // unlocked read.
            instance?.let { return it }

            // Slow path for the first calls, with the companion object as the lock. The null check
            // is repeated inside because another thread may have created the instance between the
            // unlocked read and taking the lock.
            return synchronized(this) {
                // also stores the new object in the field before returning it, so every later
                // caller gets this same instance.
                instance ?: JsonUtil().also { instance = it }
            }
        }
    }


    /**
     * Recursively writes a formula expression tree as nested JSONObjects; parseFormulaRules is its
     * inverse. A null rule yields null, and the caller then passes that null to put, which drops
     * the key. For example, Identifier a + Literal 2 becomes
     * {"type":…,"operator":"+","left":{"type":…,"name":"a"},"right":{"type":…,"value":"2","raw":"2"}},
     * with each type string copied from its model object.
     */
    private fun constructFormulaRulesJson(formulaRules: DomainFormulaRules?): JSONObject?{
        // Base case for an absent rule, so the recursion below can pass any child straight
        // through.
        if(formulaRules == null)
            return null
        return JSONObject().apply {
            // The type tag is written for every node before the subtype branches, and it is the
            // value parseFormulaRules switches on. A node that matches none of the branches below
            // gets only this key.
            put("type",formulaRules.type)

            when(formulaRules){
                is DomainBinaryExpression -> {
                    // The operator text is copied as is. The left and right operands recurse, so
                    // nested expressions of any depth are written depth-first.
                    put("operator",formulaRules.operator)
                    put("left",constructFormulaRulesJson(formulaRules.left))
                    put("right",constructFormulaRulesJson(formulaRules.right))
                }
                is DomainCallExpression -> {
                    // The callee is always written as an Identifier-shaped object holding only its
                    // name, whatever the callee's own type field holds. parseFormulaRules reads
                    // back just the name.
                    val calleeJson = JSONObject().apply {
                        put("name",formulaRules.callee.name)
                        put("type","Identifier")
                    }
                    put("callee",calleeJson)
                    // Arguments are written in list order, and parseFormulaRules rebuilds its list
                    // from the array in the same order.
                    val argumentsJson = JSONArray().apply {
                        for (argument in formulaRules.arguments){
                            put(constructFormulaRulesJson(argument))
                        }
                    }
                    put("arguments",argumentsJson)
                }
                is DomainIdentifier -> {
                    put("name",formulaRules.name)
                }
                is DomainLiteral -> {
                    // Both value and raw are written. parseFormulaRules reads them back into the
                    // same two DomainLiteral positions.
                    put("value",formulaRules.value)
                    put("raw",formulaRules.raw)
                }
            }
        }
    }

    /**
     * Constructs the mobile device registration json string.
     * @param nfId notification id
     * @param insId installation id
     * @return json string.
     */
    fun constructGCMRegisterObject(nfId : String?, insId : String?, appId : String): String {

        // Builds {"mobile_details":{…}} and returns it as text. OSCODE and NFCHANNEL are fixed
        // literals, appId is required, and SINFO and DINFO come from the running device's Android
        // release string and model name.
        val mainObject = JSONObject()
        val mobileDetailsObject = JSONObject().apply {
            put("OSCODE","AND")
            put("APPID", appId)
            // A null nfId or insId makes org.json remove that key, so the payload then lacks NFID
            // or INSID instead of carrying a JSON null.
            put("NFID", nfId)
            put("NFCHANNEL", "CNS")
            put("INSID", insId)
            put("SINFO", Build.VERSION.RELEASE)
            put("DINFO", Build.MODEL)
        }
        mainObject.put("mobile_details", mobileDetailsObject)
        return mainObject.toString()
    }

    /**
     * Serializes the whole document-details model into one JSON string, using the key names that
     * parseDocumentDetailsFromJson reads back. A null model gives "{}", not null; null comes back
     * only when org.json throws JSONException. Every nested object or array is built first and
     * attached to the root at the end. Null values passed to put remove their keys, so absent
     * sub-objects simply do not appear in the text.
     */
    fun constructJsonFromDocumentDetails(documentDetails: DomainDocumentDetails?, pagePointSize : String): String? {
        val documentDetailsJson = JSONObject()
        // Null input skips all the building and falls through to return the empty root object's
        // text.
        if(documentDetails != null) {
            try {

                // Signer settings are optional: when the model has none, the variable stays null
                // and the later put leaves the signerSetting key out.
                val signerSettingJSONObject =
                    documentDetails.signerSetting?.let {
                        JSONObject().apply {
                            put(
                                "isRedirectionAllowed",
                                it.isRedirectionAllowed
                            )
                            put(
                                "isDownloadPdfDisabled",
                                it.isDownloadPdfDisabled
                            )
                            put(
                                "isGuestSuggestionTooltipAllowed",
                                it.isGuestSuggestionTooltipAllowed
                            )
                            put(
                                "isSignLaterDisabled",
                                it.isSignLaterDisabled
                            )
                            put("isForwardDisabled", it.isForwardDisabled)
                            put(
                                "isSendEmailDisabled",
                                it.isSendEmailDisabled
                            )
                        }
                    }

                val documentsArray = JSONArray()
                // Documents are written in list order with their page lists nested under "pages".
                // isEditable is not written, so after a round trip the reader's default of false
                // applies.
                for (document in documentDetails.documentList) {
                    val documentJSONObject = JSONObject().apply {
                        put("imageString", document.imageString)
                        put("documentName", document.documentName)
                        put("documentSize", document.documentSize)
                        put("documentOrder", document.documentOrder)
                        put("totalPages", document.totalPages)
                        put("documentId", document.documentId)
                    }

                    val pagesArray = JSONArray()
                    // Precondition: each document's pages list must be non-null, since !! throws
                    // NullPointerException on null.
                    document.pages!!.forEach {
                        val documentPageJSONObject = JSONObject().apply {
                            put("imageString", it.imageString)
                            put("page", it.page)
                            put("isThumbnail", it.isThumbnail)
                        }
                        pagesArray.put(documentPageJSONObject)
                    }
                    documentJSONObject.put("pages", pagesArray)
                    documentsArray.put(documentJSONObject)
                }

                val signIdsArray = JSONArray()
                // Only four sign-id properties are written. The reader also looks for
                // myRequestHostId and privateNotes, so those come back null after a round trip
                // through this method.
                for (signIds in documentDetails.signIdList) {
                    val signIdJSONObject = JSONObject().apply {
                        put("signId", signIds.signId)
                        put("inPersonName", signIds.inPersonName)
                        put("inPersonEmail", signIds.inPersonEmail)
                        put("myHostSignStatus", signIds.myHostSignStatus)
                    }
                    signIdsArray.put(signIdJSONObject)
                }

                val actionArray = JSONArray()
                // Each action becomes one object with recipient, status and verification data,
                // plus a fields array and an optional manualSign object attached after the scalar
                // keys. signingGroup and isSigningGroup are not written, so the reader falls back
                // to null and false for them.
                for (action in documentDetails.actions) {
                    val actionJSONObject = JSONObject().apply {
                        put("verifyRecipient", action.verifyRecipient)
                        put("actionType", action.actionType)
                        put("recipientEmail", action.recipientEmail)
                        put("requestStatus", action.requestStatus)
                        put("sendCompletedDocument", action.sendCompletedDocument)
                        put("allowSigning", action.allowSigning)
                        put("recipientPhoneNumber", action.recipientPhoneNumber)
                        put("isBulk", action.isBulk)
                        put("actionId", action.actionId)
                        put("requestId", action.requestId)
                        put("isBlocked", action.isBlocked)
                        put("isRevoked", action.isRevoked)
                        put("isEmbedded", action.isEmbedded)
                        put("signingOrder", action.signingOrder)
                        put("recipientName", action.recipientName)
                        put("actionStatus", action.actionStatus)
                        put("recipientCountryCode", action.recipientCountryCode)
                        put("recipientCountryCodeISO", action.recipientCountryCodeISO)
                        put("privateNotes", action.privateNotes)
                        put("privateMessage", action.privateMessage)
                        put("verificationType", action.verificationType)
                        put("verificationCode", action.verificationCode)
                        put("inPersonName", action.inPersonName)
                        put("inPersonEmail", action.inPersonEmail)
                        put("isHost", action.isHost)
                        put("role", action.role)
                        put("resetFailedAttempts", action.resetFailedAttempts)
                        put("hasPayment", action.hasPayment)
                        put("deliveryMode", action.deliveryMode)
                        put("language", action.language)
                        // The model's isAgreed is stored under the snake_case key is_agreed, which
                        // is the name the reader expects.
                        put("is_agreed", action.isAgreed)
                    }

                    val fieldsArray = JSONArray()
                    // Fields keep their order. Each field object collects layout and payment
                    // values, then nested text properties, dropdown values, sub-fields,
                    // validation, visibility and formula data.
                    for (field in action.fields) {
                        val fieldJSONObject = JSONObject().apply {
                            put("fieldId", field.fieldId)
                            put("fieldTypeId", field.fieldTypeId)
                            put("fieldName", field.fieldName)
                            put("fieldTypeName", field.fieldTypeName)
                            put("fieldCategory", field.fieldCategory)
                            put("fieldLabel", field.fieldLabel)
                            put("documentId", field.documentId)
                            put("actionId", field.actionId)
                            put("isMandatory", field.isMandatory)
                            // If any numeric value put here is NaN or infinite, org.json throws
                            // JSONException and the whole method returns null.
                            put("pageNumber", field.pageNumber)
                            put("xValue", field.xValue)
                            put("yValue", field.yValue)
                            put("xCoordinate", field.xCoordinate)
                            put("yCoordinate", field.yCoordinate)
                            put("width", field.width)
                            put("height", field.height)
                            put("absoluteWidth", field.absoluteWidth)
                            put("absoluteHeight", field.absoluteHeight)
                            put("descriptionToolTip", field.descriptionToolTip)
                            put("defaultValue", field.defaultValue)
                            put("isReadOnly", field.isReadOnly)
                            put("fieldValue", field.fieldValue)
                            put("dateFormat", field.dateFormat)
                            put("nameFormat", field.nameFormat)
                            put("amount", field.amount)
                            put("paymentFormId", field.paymentFormId)
                            put("paymentOwnerId", field.paymentOwnerId)
                            put("isPaid", field.isPaid)
                            put("isDraggable", field.isDraggable)
                            put("isResizable", field.isResizable)
                            put("reason", field.reason)
                            put("currencyCode", field.currencyCode)
                            put("orgId", field.orgId)


                            /**TextFieldProperty*/
                            val textFieldPropertyJSONObject = field.textFieldProperty?.let {
                                JSONObject().apply {
                                    put("isItalic", it.isItalic)
                                    put("fontColor", it.fontColor)
                                    put("fontSize", it.fontSize)
                                    put("isReadOnly", it.isReadOnly)
                                    put("isBold", it.isBold)
                                    put("font", it.font)
                                    put("fieldType", it.fieldType)
                                    put("fieldName", it.fieldName)
                                    put("isFixedWidth", it.isFixedWidth)
                                    put("isFixedHeight", it.isFixedHeight)
                                    put("maxFieldLength", it.maxFieldLength)
                                }
                            }
                            // When the field has no text properties, the value is null and this
                            // put removes the key. The reader's optJSONObject then sees it absent
                            // and yields a null property.
                            put("textFieldProperty", textFieldPropertyJSONObject)

                            /**DropDownValues*/
                            val dropdownValuesArray = JSONArray()
                            // Dropdown options are copied in list order with their own order
                            // number and deleted flag, so options marked deleted still travel in
                            // the JSON.
                            for(dropDownValue in field.dropdownValues){
                                val subDropdownValue = JSONObject().apply {
                                    put("id", dropDownValue.id)
                                    put("dropdownValueId", dropDownValue.dropdownValueId)
                                    put("dropdownOrder", dropDownValue.dropdownOrder)
                                    put("dropdownValue", dropDownValue.dropdownValue)
                                    put("isDeleted", dropDownValue.isDeleted)
                                }
                                dropdownValuesArray.put(subDropdownValue)
                            }
                            put("dropdownValues",dropdownValuesArray)

                            /**SubFields*/
                            val subFieldsArray = JSONArray()
                            // Each sub-field carries its own position, size and page number,
                            // written alongside the parent field's values.
                            for (subField in field.subFields){
                                val subFieldObject = JSONObject().apply {
                                    put("xValue",subField.xValue)
                                    put("yValue",subField.yValue)
                                    put("width",subField.width)
                                    put("height",subField.height)
                                    put("pageNo",subField.pageNo)
                                    put("subFieldName",subField.subFieldName)
                                    put("subFieldId",subField.subFieldId)
                                    put("isDeleted",subField.isDeleted)
                                    put("defaultValue",subField.defaultValue)
                                    put("id",subField.id)
                                }
                                subFieldsArray.put(subFieldObject)
                            }
                            put("subFields",subFieldsArray)

                            /**Validation*/
                            val validationObject = field.validation?.let {
                                JSONObject().apply {
                                    put("validationType",it.validationType)
                                    put("validationRegex",it.validationRegex)
                                    put("validationErrorMessage",it.validationErrorMessage)
                                }
                            }
                            // A null validation drops the key, the same way as the text
                            // properties.
                            put("validation",validationObject)

                            /**Visibility*/
                            val visibilityCriteria = field.visibilityCriteria?.let {
                                JSONObject().apply {
                                    // Only the enum constant names of action and conditionType are
                                    // written. The conditions list and the isHidden and isDisabled
                                    // flags, which the reader also looks for, are not, so they
                                    // read back as an empty list and false.
                                    put("action",it.action.name)
                                    put("conditionType",it.conditionType.name)
                                }
                            }
                            put("visibilityCriteria",visibilityCriteria)
                            // Both id lists are copied into new JSONArrays through org.json's
                            // collection constructor and written under the snake_case keys the
                            // reader uses.
                            put("triggered_field_ids", JSONArray(field.triggeredFieldIds))
                            put("associated_field_ids", JSONArray(field.associatedFields))
                            // A null formula yields null from constructFormulaRulesJson, and the
                            // put then leaves formula_rules out.
                            put("formula_rules", constructFormulaRulesJson(field.formulaRules))

                        }
                        fieldsArray.put(fieldJSONObject)
                    }
                    actionJSONObject.put("fields", fieldsArray)

                    /**Manual sign*/
                    val manualSigningJSONObject = action.manualSigning?.let { manualSigning ->
                        JSONObject().apply {
                            put("approverEmail", manualSigning.approverEmail)
                            put("approverName", manualSigning.approverName)
                            put("uploadedBy", manualSigning.uploadedBy)
                            put("signerVersionId", manualSigning.signerVersionId)
                        }
                    }
                    // manualSign is omitted when the action has no manual-signing data.
                    // ownerFirstName is written at action level here and again at the top level
                    // below.
                    actionJSONObject.put("manualSign", manualSigningJSONObject)
                    actionJSONObject.put("ownerFirstName", action.ownerFirstName)

                    actionArray.put(actionJSONObject)
                }

                val attachmentsArray = JSONArray()
                // Attachments mirror documents: scalar metadata first, then a pages array holding
                // the image, page number and thumbnail flag for each page.
                for (attachment in documentDetails.attachments) {
                    val attachmentJSONObject = JSONObject().apply {
                        put("attachmentId", attachment.attachmentId)
                        put("attachmentName", attachment.attachmentName)
                        put("fieldId", attachment.fieldId)
                        put("createdTime", attachment.createdTime)
                        put("modifiedTime", attachment.modifiedTime)
                        put("totalPages", attachment.totalPages)
                        put("attachmentSize", attachment.attachmentSize)
                    }

                    val attachmentPagesArray = JSONArray()
                    for (page in attachment.pages) {
                        val attachmentPageJSONObject = JSONObject().apply {
                            put("imageString", page.imageString)
                            put("page", page.page)
                            put("isThumbnail", page.isThumbnail)
                        }
                        attachmentPagesArray.put(attachmentPageJSONObject)
                    }
                    attachmentJSONObject.put("pages", attachmentPagesArray)
                    attachmentsArray.put(attachmentJSONObject)
                }

                val allowedCloudProvidersArray = JSONArray()
                // Cloud providers are a flat list of objects with no nested arrays.
                for (cloudProvider in documentDetails.allowedCloudProviders) {
                    val cloudProviderJSONObject = JSONObject().apply {
                        put("certType", cloudProvider.certType)
                        put("allowRemoteSigners", cloudProvider.allowRemoteSigners)
                        put("cloudProviderName", cloudProvider.cloudProviderName)
                        put("cloudProviderId", cloudProvider.cloudProviderId)
                        put("allowOrgUsers", cloudProvider.allowOrgUsers)
                        put("iconUrl", cloudProvider.iconUrl)
                    }
                    allowedCloudProvidersArray.put(cloudProviderJSONObject)
                }

                // Top-level values and the prebuilt collections go into the root object in one
                // block. Timestamps, counts and flags are copied exactly as the model holds them.
                documentDetailsJson.apply {
                    put("requestId", documentDetails.requestId)
                    put("requestTypeId", documentDetails.requestTypeId)
                    put("myRequestId", documentDetails.myRequestId)
                    put("actionId", documentDetails.actionId)
                    put("ownerId", documentDetails.ownerId)
                    put("signId", documentDetails.signId)
                    put("folderId", documentDetails.folderId)
                    put("requestName", documentDetails.requestName)
                    put("requestTypeName", documentDetails.requestTypeName)
                    put("requesterName", documentDetails.requesterName)
                    put("ownerFirstName", documentDetails.ownerFirstName)
                    put("ownerLastName", documentDetails.ownerLastName)
                    put("folderName", documentDetails.folderName)
                    put("orgName", documentDetails.orgName)
                    put("requestStatus", documentDetails.requestStatus)
                    put("myStatus", documentDetails.myStatus)
                    put("requesterEmail", documentDetails.requesterEmail)
                    put("ownerEmail", documentDetails.ownerEmail)
                    put("recipientEmail", documentDetails.recipientEmail)
                    put("createdTime", documentDetails.createdTime)
                    put("modifiedTime", documentDetails.modifiedTime)
                    put("requestedTime", documentDetails.requestedTime)
                    put("signSubmittedTime", documentDetails.signSubmittedTime)
                    put("actionTime", documentDetails.actionTime)
                    put("expireBy", documentDetails.expireBy)
                    put("validity", documentDetails.validity)
                    put("actionType", documentDetails.actionType)
                    put("verificationType", documentDetails.verificationType)
                    put("isHost", documentDetails.isHost)
                    put("isSelfSign", documentDetails.isSelfSign)
                    put("isInProcess", documentDetails.isInProcess)
                    put("isExpired", documentDetails.isExpired)
                    put("isExpiring", documentDetails.isExpiring)
                    put("isDeleted", documentDetails.isDeleted)
                    put("isSequential", documentDetails.isSequential)
                    put("isVerifyRecipient", documentDetails.isVerifyRecipient)
                    put("isBlocked", documentDetails.isBlocked)
                    put("isEmailReminder", documentDetails.isEmailReminder)
                    put("isSameUser", documentDetails.isSameUser)
                    put("isManualSigningAllowed", documentDetails.isManualSigningAllowed)
                    put("recipientPhoneNumber", documentDetails.recipientPhoneNumber)
                    put("privateNotes", documentDetails.privateNotes)
                    put("notes", documentDetails.notes)
                    put("description", documentDetails.description)
                    put("declineReason", documentDetails.declineReason)
                    put("expirationDays", documentDetails.expirationDays)
                    put("reminderPeriod", documentDetails.reminderPeriod)
                    put("signPercentage", documentDetails.signPercentage)
                    put("attachmentSize", documentDetails.attachmentSize)
                    // The cast selects the put(String, Object) overload with a null value, which
                    // removes "documents" from the root, so the written JSON never has that key.
                    // The reader likewise passes null in the constructor slot just before the
                    // signer settings.
                    put("documents", null as String?)
                    put("signerSetting", signerSettingJSONObject)
                    put("documentList", documentsArray)
                    put("signList", signIdsArray)
                    put("actions", actionArray)
                    put("attachments", attachmentsArray)
                    put("allowedCloudProviders", allowedCloudProvidersArray)
                    // pagePointSize is stored as the caller's string. The reader uses optString
                    // for it, which yields an empty string if the key is missing.
                    put("pagePointSize", pagePointSize)
                }
            } catch (e: JSONException) {
                // Any org.json failure discards the partly built tree and reports null, while the
                // null-input case still returns "{}".
                e.printStackTrace()
                return null
            }
        }
        // Reached both for a completed tree and for null input, where the result is "{}".
        return documentDetailsJson.toString()
    }

    /**
     * Parses document details from the given json string.
     * @param documentDetailsString json string of the document details.
     * @return the parsed document details, or null if the json could not be parsed.
     */
    fun parseDocumentDetailsFromJson(documentDetailsString: String): DomainDocumentDetails? {
        // One try covers the whole parse, so malformed text or a missing top-level requestId
        // yields null instead of a partial model.
        return try {

            // Throws JSONException, caught below, when the text is not a JSON object.
            val documentDetailsObject = JSONObject(documentDetailsString)

            val documentsList: ArrayList<DomainDocument> = ArrayList()
            val signIdList: ArrayList<DomainSignId> = ArrayList()
            val actionList: ArrayList<DomainAction> = ArrayList()
            val attachmentList: ArrayList<DomainAttachment> = ArrayList()
            val allowedCloudProviderList: ArrayList<DomainRequestAllowedCloudProvider> = ArrayList()

            // Nested sections are fetched with opt methods. A missing section, or one of the wrong
            // JSON type, comes back null and simply leaves its list empty.
            val signerSettingObject = documentDetailsObject.optJSONObject("signerSetting")

            val documentListArrays = documentDetailsObject.optJSONArray("documentList")
            val signIdListArray = documentDetailsObject.optJSONArray("signList")
            val actionListArray = documentDetailsObject.optJSONArray("actions")
            val attachmentListArray = documentDetailsObject.optJSONArray("attachments")
            val allowedCloudProviderListArrays =
                documentDetailsObject.optJSONArray("allowedCloudProviders")


            if (documentListArrays != null) {
                // Documents are rebuilt in JSON array order. Per-document values missing from the
                // JSON fall back to null for strings, 0 for numbers and false for flags.
                for (dataArrayDataPosition in 0 until documentListArrays.length()) {

                    val documentObject = documentListArrays.optJSONObject(dataArrayDataPosition)
                    val documentPageArrays = documentObject.optJSONArray("pages")

                    val pagesList = ArrayList<DomainDocumentPage>()

                    if (documentPageArrays != null) {
                        for (documentPageDataPosition in 0 until documentPageArrays.length()) {
                            val pageObject =
                                documentPageArrays.optJSONObject(documentPageDataPosition)
                            // Passing null as the fallback makes an absent image null, not the
                            // empty string that the one-argument optString would return.
                            val imageString = pageObject.optString("imageString", null)
                            val page = pageObject.optInt("page")
                            val isThumbNail = pageObject.optBoolean("isThumbnail")

                            val documentPage = DomainDocumentPage(
                                imageString,
                                page,
                                isThumbNail
                            )
                            pagesList.add(documentPage)
                        }
                    }

                    // constructJsonFromDocumentDetails does not write isEditable, so for JSON
                    // produced there this is always false.
                    val isEditable = documentObject.optBoolean("isEditable", false)
                    val imageString = documentObject.optString("imageString", null)
                    val documentName = documentObject.optString("documentName", null)
                    // optLong and optInt return 0 for a missing key, so a missing size or page
                    // count cannot be told apart from zero.
                    val documentSize = documentObject.optLong("documentSize")
                    val documentOrder = documentObject.optString("documentOrder", null)
                    val totalPages = documentObject.optInt("totalPages")
                    val documentId = documentObject.optString("documentId", null)

                    val document = DomainDocument(
                        isEditable,
                        imageString,
                        documentName,
                        documentSize,
                        documentOrder,
                        totalPages,
                        documentId,
                        pagesList
                    )
                    documentsList.add(document)
                }
            }

            // Sign ids here use camelCase keys, unlike parseSignIds, which reads snake_case keys
            // from a separate array.
            if (signIdListArray != null) {
                for (dataArrayDataPosition in 0 until signIdListArray.length()) {
                    val signIDObject = signIdListArray.optJSONObject(dataArrayDataPosition)

                    val signId = signIDObject.optString("signId", null)
                    val inPersonName = signIDObject.optString("inPersonName", null)
                    val inPersonEmail = signIDObject.optString("inPersonEmail", null)
                    val myHostSignStatus = signIDObject.optString(
                        "myHostSignStatus",
                        null
                    )
                    // Read from the key myRequestHostId into the model value that parseSignIds
                    // fills from received_request_host_id.
                    val receivedRequestHostId =
                        signIDObject.optString(
                            "myRequestHostId",
                            null
                        )
                    val privateNotes = signIDObject.optString("privateNotes", null)

                    val signIdObject = DomainSignId(
                        signId,
                        inPersonName,
                        inPersonEmail,
                        myHostSignStatus,
                        receivedRequestHostId,
                        privateNotes
                    )

                    signIdList.add(signIdObject)
                }
            }

            // Each action's fields are parsed fully before the action is built, because
            // DomainAction takes the finished field list.
            if (actionListArray != null) {
                for (dataPosition in 0 until actionListArray.length()) {
                    val domainAction = actionListArray.optJSONObject(dataPosition)
                    val fieldsListArray = domainAction.optJSONArray("fields")
                    val fieldsList =
                        ArrayList<DomainField>()

                    if (fieldsListArray != null) {
                        for (fieldPosition in 0 until fieldsListArray.length()) {
                            val fieldObject = fieldsListArray.optJSONObject(fieldPosition)

                            // Formula rules are parsed first; a missing formula_rules object or an
                            // unrecognized type gives null.
                            val formulaRules = parseFormulaRules(fieldObject.optJSONObject("formula_rules"))

                            val textFieldPropertyObject = fieldObject.optJSONObject(
                                "textFieldProperty",
                            )
                            // fontSize goes through optDouble, which yields NaN when the key is
                            // missing, so a property without fontSize gets Float.NaN, not 0. The
                            // other numbers and flags default to 0 and false, and the three text
                            // values to null.
                            val textFieldProperty: DomainTextFieldProperty? =
                                if (textFieldPropertyObject != null) {

                                DomainTextFieldProperty(
                                    textFieldPropertyObject.optBoolean("isItalic", false),
                                    textFieldPropertyObject.optString("fontColor", null),
                                    textFieldPropertyObject.optDouble("fontSize")
                                        .toFloat(),
                                    textFieldPropertyObject.optBoolean("isReadOnly"),
                                    textFieldPropertyObject.optBoolean("isBold"),
                                    textFieldPropertyObject.optString("font", null),
                                    textFieldPropertyObject.optString("fieldType", null),
                                    textFieldPropertyObject.optString("fieldName", null),
                                    textFieldPropertyObject.optBoolean("isFixedWidth"),
                                    textFieldPropertyObject.optBoolean("isFixedHeight"),
                                    textFieldPropertyObject.optInt("maxFieldLength")
                                )
                                } else {
                                    null
                                }

                            // Dropdown values keep JSON order; a missing dropdownValues array
                            // leaves the list empty, not null.
                            val dropdownValueList = ArrayList<DomainDropDownValue>()
                            val dropdownValuesArray =
                                fieldObject.optJSONArray("dropdownValues")
                            if (dropdownValuesArray != null) {
                                for (dropdownValuePosition in 0 until dropdownValuesArray.length()) {

                                    val dropdownValueObject =
                                        dropdownValuesArray.optJSONObject(dropdownValuePosition)

                                    val dropdownValue = DomainDropDownValue(
                                        dropdownValueObject.optInt("id"),
                                        dropdownValueObject.optString("dropdownValueId", null),
                                        dropdownValueObject.optInt("dropdownOrder"),
                                        dropdownValueObject.optString("dropdownValue", null),
                                        dropdownValueObject.optBoolean("isDeleted")
                                    )

                                    dropdownValueList.add(dropdownValue)
                                }
                            }

                            val subFieldsList = ArrayList<DomainSubField>()
                            val subFieldsArray =
                                fieldObject.optJSONArray("subFields")
                            if (subFieldsArray != null) {
                                for (subFieldsPosition in 0 until subFieldsArray.length()) {

                                    val subFieldsObject =
                                        subFieldsArray.optJSONObject(subFieldsPosition)

                                    // Every coordinate and size goes through
                                    // optDouble().toFloat(): a value of 12.5 becomes 12.5f, while
                                    // a missing key becomes Float.NaN. defaultValue is read as a
                                    // boolean here, unlike the parent field's string defaultValue.
                                    val subFields = DomainSubField(
                                        subFieldsObject.optDouble("xValue")
                                            .toFloat(),
                                        subFieldsObject.optDouble("yValue")
                                            .toFloat(),
                                        subFieldsObject.optDouble("width")
                                            .toFloat(),
                                        subFieldsObject.optDouble("height")
                                            .toFloat(),
                                        subFieldsObject.optInt("pageNo"),
                                        subFieldsObject.optString("subFieldName", null),
                                        subFieldsObject.optString("subFieldId", null),
                                        subFieldsObject.optBoolean("isDeleted"),
                                        subFieldsObject.optBoolean("defaultValue"),
                                        subFieldsObject.optInt("id")
                                    )
                                    subFieldsList.add(subFields)
                                }
                            }


                            // Validation holds only strings, each null when absent; the whole
                            // model is null when the object is missing.
                            val validationObject =
                                fieldObject.optJSONObject("validation")
                            val validationDomainModel =
                                if (validationObject != null) {

                                    DomainValidation(
                                        validationObject.optString("validationType", null),
                                        validationObject.optString("validationRegex", null),
                                        validationObject.optString(
                                            "validationErrorMessage",
                                            null
                                        )
                                    )
                                } else {
                                    null
                                }


                            val visibilityCriteriaObject =
                                fieldObject.optJSONObject("visibilityCriteria")
                            val visibilityCriteria =
                                if (visibilityCriteriaObject != null) {

                                    // Conditions are rebuilt in array order. Their strings use
                                    // optString without a fallback, so missing values become empty
                                    // strings, and the operator text is handed to
                                    // ComparisonOperator.parse.
                                    val conditionArray = visibilityCriteriaObject.optJSONArray("conditions")
                                    val conditionList = arrayListOf<DomainCondition>()

                                    if(conditionArray != null){
                                        for(index in 0 until conditionArray.length()){
                                            val condition = conditionArray.optJSONObject(index)
                                            val fieldLabel = condition.optString("fieldLabel")
                                            val value = condition.optString("value")
                                            val conditionId = condition.optString("conditionId")
                                            val operator = ComparisonOperator.parse(condition.optString("operator"))
                                            conditionList.add(DomainCondition(fieldLabel,value,conditionId,operator))
                                        }
                                    }

                                    // The action and conditionType texts go to FieldAction.parse
                                    // and MatchMode.parse; the writer stores enum constant names
                                    // in these keys.
                                    val action = FieldAction.parse(visibilityCriteriaObject.
                                    optString("action"))
                                    val conditionType = MatchMode.parse(visibilityCriteriaObject.
                                    optString("conditionType"))
                                    // isHidden and isDisabled default to false when absent, which
                                    // is always the case for JSON from
                                    // constructJsonFromDocumentDetails.
                                    val isHidden = visibilityCriteriaObject.
                                    optBoolean("isHidden")
                                    val isDisabled = visibilityCriteriaObject.
                                    optBoolean("isDisabled")

                                    DomainVisibilityCriteria(
                                        action,
                                        conditionType,
                                        conditionList,
                                        isHidden,
                                        isDisabled
                                    )
                                } else {
                                    null
                                }

                            // Both id lists start empty, so a field without these arrays gets
                            // empty lists, never null. Each entry goes through optString, so a
                            // JSON number 7 becomes the text "7".
                            var triggeredFieldIds = listOf<String>()
                            val triggeredFieldsArray = fieldObject.optJSONArray("triggered_field_ids")
                            var associatedFieldList = listOf<String>()
                            val associatedFieldArray = fieldObject.optJSONArray("associated_field_ids")
                            if(triggeredFieldsArray != null){
                                val fieldIdList = mutableListOf<String>()
                                for(index in 0 until triggeredFieldsArray.length()){
                                    val fieldId = triggeredFieldsArray.optString(index)
                                    fieldIdList.add(fieldId)
                                }
                                triggeredFieldIds = fieldIdList.toList()
                            }
                            if(associatedFieldArray != null){
                                val associatedFields = mutableListOf<String>()
                                for(index in 0 until associatedFieldArray.length()){
                                    val fieldId = associatedFieldArray.optString(index)
                                    associatedFields.add(fieldId)
                                }
                                associatedFieldList = associatedFields.toList()
                            }

                            // Arguments follow the model's constructor order; the literal 0 and
                            // the null entries are passed as they stand and not read from the
                            // JSON. Coordinates and sizes come from optDouble unconverted, so
                            // missing ones are NaN. amount falls back explicitly to 0.0, and
                            // reason uses optString without a fallback, giving "" rather than null
                            // when absent. The id lists are copied into new ArrayLists.
                            val field = DomainField(
                                fieldObject.optString("fieldId", null),
                                fieldObject.optString("fieldTypeId", null),
                                0,
                                fieldObject.optString("documentId", null),
                                fieldObject.optString("actionId", null),
                                fieldObject.optString("orgId", null),
                                fieldObject.optString("fieldName", null),
                                fieldObject.optString("fieldTypeName", null),
                                fieldObject.optString("fieldCategory", null),
                                fieldObject.optString("fieldLabel", null),
                                null,
                                fieldObject.optString("fieldValue", null),
                                fieldObject.optString("defaultValue", null),
                                fieldObject.optString("dateFormat", null),
                                fieldObject.optString("nameFormat", null),
                                null,
                                null,
                                null,
                                fieldObject.optDouble("xValue"),
                                fieldObject.optDouble("yValue"),
                                fieldObject.optDouble("xCoordinate"),
                                fieldObject.optDouble("yCoordinate"),

                                fieldObject.optDouble("width"),
                                fieldObject.optDouble("height"),
                                pageNumber = fieldObject.optInt("pageNumber"),
                                fieldObject.optDouble("absoluteWidth"),
                                fieldObject.optDouble("absoluteHeight"),
                                fieldObject.optString("descriptionToolTip", null),
                                isMandatory = fieldObject.optBoolean("isMandatory"),
                                isReadOnly = fieldObject.optBoolean("isReadOnly"),
                                isResizable = fieldObject.optBoolean("isResizable"),
                                isDraggable = fieldObject.optBoolean("isDraggable"),
                                isPaid = fieldObject.optBoolean("isPaid"),
                                textFieldProperty = textFieldProperty,
                                validation = validationDomainModel,
                                visibilityCriteria = visibilityCriteria,
                                formulaRules = formulaRules,
                                dropdownValues = dropdownValueList,
                                subFields = subFieldsList,
                                triggeredFieldIds = ArrayList(triggeredFieldIds),
                                associatedFields = ArrayList(associatedFieldList),
                                fieldValues = null,
                                amount = fieldObject.optDouble("amount", 0.0),
                                currencyCode = fieldObject.optString("currencyCode", null),
                                paymentOwnerId = fieldObject.optString("paymentOwnerId", null),
                                paymentFormId = fieldObject.optString("paymentFormId", null),
                                reason = fieldObject.optString("reason")
                            )

                            fieldsList.add(field)
                        }
                    }

                    // manualSign is optional, and uploadedBy defaults to 0 when missing.
                    val manualSigningObject = domainAction.optJSONObject("manualSign")
                    val manualSigningModel = if (manualSigningObject != null) {
                        DomainManualSigning(
                            manualSigningObject.optString("approverEmail", null),
                            manualSigningObject.optString("approverName", null),
                            manualSigningObject.optInt("uploadedBy"),
                            manualSigningObject.optString("signerVersionId", null)
                        )
                    } else null

                    // signingGroup is not written by constructJsonFromDocumentDetails, so only
                    // JSON from elsewhere yields a group model here. The fourth constructor
                    // argument is always null.
                    val signingGroupObject = domainAction.optJSONObject("signingGroup")
                    val signingGroupModel = if (signingGroupObject != null) {
                        DomainSignerGroup(
                            signingGroupObject.optString("signingGroupName", null),
                            signingGroupObject.optInt("signingGroupCount"),
                            signingGroupObject.optString("signingGroupId", null),
                            null
                        )
                    } else null

                    // Scalar keys match the names the writer uses. isSigningGroup is read here
                    // even though the writer does not emit it, so after a round trip it is false.
                    val action = DomainAction(
                        domainAction.optBoolean("verifyRecipient"),
                        domainAction.optString("actionType", null),
                        domainAction.optString("recipientEmail", null),
                        domainAction.optString("requestStatus", null),
                        domainAction.optBoolean("sendCompletedDocument"),
                        domainAction.optBoolean("allowSigning"),
                        domainAction.optString("recipientPhoneNumber", null),
                        domainAction.optBoolean("isBulk"),
                        domainAction.optString("actionId", null),
                        signingGroupModel,
                        domainAction.optString("requestId", null),
                        domainAction.optBoolean("isBlocked"),
                        domainAction.optBoolean("isRevoked"),
                        domainAction.optBoolean("isEmbedded"),
                        domainAction.optInt("signingOrder"),
                        domainAction.optString("recipientName", null),
                        domainAction.optString("actionStatus", null),
                        domainAction.optBoolean("isSigningGroup"),
                        domainAction.optString("recipientCountryCode", null),
                        domainAction.optString("recipientCountryCodeISO", null),
                        domainAction.optString("privateNotes", null),
                        domainAction.optString("privateMessage", null),
                        domainAction.optString("verificationType", null),
                        domainAction.optString("verificationCode", null),
                        domainAction.optString("inPersonName", null),
                        domainAction.optString("inPersonEmail", null),
                        domainAction.optBoolean("isHost"),
                        domainAction.optString("role", null),
                        domainAction.optBoolean("hasPayment"),
                        fieldsList,
                        manualSigningModel,
                        domainAction.optString("ownerFirstName", null),
                        deliveryMode = domainAction.optString("deliveryMode", null),
                        language = domainAction.optString("language", null),
                        resetFailedAttempts = domainAction.optBoolean("resetFailedAttempts"),
                        isAgreed = domainAction.optBoolean("is_agreed")
                    )

                    actionList.add(action)
                }
            }

            // Signer settings are built only when the object exists. Each flag defaults to false,
            // and the seventh argument is always null.
            val signerSettingModel = signerSettingObject?.let {
                DomainSignerSetting(
                    it.optBoolean("isRedirectionAllowed", false),
                    it.optBoolean("isDownloadPdfDisabled", false),
                    it.optBoolean("isGuestSuggestionTooltipAllowed", false),
                    it.optBoolean("isSignLaterDisabled", false),
                    it.optBoolean("isForwardDisabled", false),
                    it.optBoolean("isSendEmailDisabled", false),
                    null
                )
            }

            // Attachments mirror documents, but their text values use optString without a null
            // fallback. A missing attachmentId, attachmentName or page imageString becomes "", and
            // a missing fieldId becomes the literal text "null".
            if (attachmentListArray != null) {
                for (dataArrayAttachmentPosition in 0 until attachmentListArray.length()) {
                    val attachmentObject = attachmentListArray.optJSONObject(dataArrayAttachmentPosition)
                    val attachmentPageArrays = attachmentObject.optJSONArray("pages")

                    val attachmentPagesList = ArrayList<DomainAttachmentPage>()

                    if (attachmentPageArrays != null) {
                        for (attachmentPagePosition in 0 until attachmentPageArrays.length()) {
                            val pageObject = attachmentPageArrays.optJSONObject(attachmentPagePosition)
                            attachmentPagesList.add(
                                DomainAttachmentPage(
                                    pageObject.optString("imageString"),
                                    pageObject.optInt("page"),
                                    pageObject.optBoolean("isThumbnail")
                                )
                            )
                        }
                    }

                    val attachment = DomainAttachment(
                        attachmentObject.optString("attachmentId"),
                        attachmentObject.optString("attachmentName"),
                        attachmentObject.optString("fieldId", "null"),
                        attachmentObject.optLong("createdTime"),
                        attachmentObject.optLong("modifiedTime"),
                        attachmentObject.optInt("totalPages"),
                        attachmentObject.optLong("attachmentSize"),
                        attachmentPagesList
                    )
                    attachmentList.add(attachment)
                }
            }

            // certType and cloudProviderId default to 0 and the flags to false. cloudProviderName
            // falls back to null, while a missing iconUrl becomes "".
            if (allowedCloudProviderListArrays != null) {
                for (dataArrayAllowedCloudProviderPosition in 0 until allowedCloudProviderListArrays.length()) {
                    val allowedCloudProviderListObject =
                        allowedCloudProviderListArrays.optJSONObject(dataArrayAllowedCloudProviderPosition)

                    val domainRequestAllowedCloudProvider = DomainRequestAllowedCloudProvider(
                        allowedCloudProviderListObject.optInt("certType"),
                        allowedCloudProviderListObject.optBoolean("allowRemoteSigners"),
                        allowedCloudProviderListObject.optString("cloudProviderName", null),
                        allowedCloudProviderListObject.optInt("cloudProviderId"),
                        allowedCloudProviderListObject.optBoolean("allowOrgUsers"),
                        allowedCloudProviderListObject.optString("iconUrl")
                    )

                    allowedCloudProviderList.add(domainRequestAllowedCloudProvider)
                }
            }

            // requestId uses getString, the one required key: if it is missing, the JSONException
            // jumps to the catch and the whole parse returns null. Every other top-level value
            // falls back to a default; signPercentage becomes NaN when absent, and pagePointSize
            // becomes "".
            val domainDocumentDetails = DomainDocumentDetails(
                documentDetailsObject.getString("requestId"),
                documentDetailsObject.optString("requestTypeId", null),
                documentDetailsObject.optString("myRequestId", null),
                documentDetailsObject.optString("actionId", null),
                documentDetailsObject.optString("ownerId", null),
                documentDetailsObject.optString("signId", null),
                documentDetailsObject.optString("folderId", null),
                documentDetailsObject.optString("requestName", null),
                documentDetailsObject.optString("requestTypeName", null),
                documentDetailsObject.optString("requesterName", null),
                documentDetailsObject.optString("ownerFirstName", null),
                documentDetailsObject.optString("ownerLastName", null),
                documentDetailsObject.optString("folderName", null),
                documentDetailsObject.optString("orgName", null),
                documentDetailsObject.optString("requestStatus", null),
                documentDetailsObject.optString("myStatus", null),
                documentDetailsObject.optString("requesterEmail", null),
                documentDetailsObject.optString("ownerEmail", null),
                documentDetailsObject.optString("recipientEmail", null),
                documentDetailsObject.optLong("createdTime"),
                documentDetailsObject.optLong("modifiedTime"),
                documentDetailsObject.optLong("requestedTime"),
                documentDetailsObject.optLong("signSubmittedTime"),
                documentDetailsObject.optLong("actionTime"),
                documentDetailsObject.optLong("expireBy"),
                documentDetailsObject.optLong("validity"),
                documentDetailsObject.optString("actionType", null),
                documentDetailsObject.optString("verificationType", null),
                documentDetailsObject.optBoolean("isHost"),
                documentDetailsObject.optBoolean("isSelfSign"),
                documentDetailsObject.optBoolean("isInProcess"),
                documentDetailsObject.optBoolean("isExpired"),
                documentDetailsObject.optBoolean("isExpiring"),
                documentDetailsObject.optBoolean("isDeleted"),
                documentDetailsObject.optBoolean("isSequential"),
                documentDetailsObject.optBoolean("isVerifyRecipient"),
                documentDetailsObject.optBoolean("isBlocked"),
                documentDetailsObject.optBoolean("isEmailReminder"),
                documentDetailsObject.optBoolean("isSameUser"),
                documentDetailsObject.optBoolean("isManualSigningAllowed"),
                documentDetailsObject.optString("recipientPhoneNumber", null),
                documentDetailsObject.optString("privateNotes", null),
                documentDetailsObject.optString("notes", null),
                documentDetailsObject.optString("description", null),
                documentDetailsObject.optString("declineReason", null),
                documentDetailsObject.optInt("expirationDays"),
                documentDetailsObject.optInt("reminderPeriod"),
                documentDetailsObject.optDouble("signPercentage"),
                documentDetailsObject.optLong("attachmentSize"),
                null,
                signerSettingModel,
                documentsList,
                signIdList,
                actionList,
                attachmentList,
                allowedCloudProviderList,
                documentDetailsObject.optString("pagePointSize")
            )

            // Value of the try expression, returned when no JSONException occurred.
            domainDocumentDetails
        } catch (jsonException: JSONException) {
            // Failures are printed and turned into null. Only JSONException is caught, so any
            // other exception reaches the caller.
            jsonException.printStackTrace()
            null
        }
    }



    /**
     * Receives the signID array String as input and deserialise into SignId object list.
     * @param signIdList received signId list.
     * @return list of deserialised SignIds.
     */
    fun parseSignIds(signIdList: String): List<DomainSignId> {
        val signId = java.util.ArrayList<DomainSignId>()
        // Unlike parseDocumentDetailsFromJson, nothing here catches JSONException, so text that is
        // not a JSON array throws to the caller.
        val signIdArray = JSONArray(signIdList)

        for (position in 0 until signIdArray.length()) {
            val signIdObject = signIdArray.optJSONObject(position)

            // Keys are snake_case, and optString without a fallback turns each missing value into
            // "" rather than null. For example, {"sign_id":"5"} yields signId "5" and five empty
            // strings.
            val signIds = DomainSignId(
                signIdObject.optString("sign_id"),
                signIdObject.optString("in_person_name"),
                signIdObject.optString("in_person_email"),
                signIdObject.optString("my_host_sign_status"),
                signIdObject.optString("received_request_host_id"),
                signIdObject.optString("private_notes")
            )

            signId.add(signIds)
        }


        return signId
    }

    /**
     * Maps any exception to a ZSSDKFailureException with a user-facing message. The defaults are
     * code -1, no logout and toast display. Only an existing ZSSDKFailureException carries its own
     * code and flags through, and other exceptions keep their localized message but turn the toast
     * flag off. Example: a SocketTimeoutException while offline gives code -1, the no-network
     * text, haveToLogout false and showAsToast true.
     */
    fun constructSignSDKException(e: Exception): ZSSDKFailureException {
        var message: String? = null
        var code = -1
        var haveToLogout = false
        var showAsToast = true
        // Branch order matters: SSLException and SocketTimeoutException are both IOException
        // subclasses, so they must be tested before the IOException branch.
        when (e) {
            is SSLException -> {
                message = SignSdkUtil.getInstance().getStringResource(IntResourceIds.sslErrorMessage)
            }
            is SocketTimeoutException -> {
                message = SignSdkUtil.getInstance().getStringResource(IntResourceIds.connectionErrorMessage)
            }
            is IOException -> {
                message = SignSdkUtil.getInstance().getStringResource(IntResourceIds.connectionErrorMessage)
            }
            is ZSSDKFailureException -> {
                message = e.getErrorMessage()
                code = e.errorCode
                haveToLogout = e.haveToLogout
                showAsToast = e.showAsToast
            }
            else -> {
                // localizedMessage may be null, and the failure then carries a null message unless
                // the network check below replaces it.
                message = e.localizedMessage
                showAsToast = false
            }
        }

        // Checked after the branch so that it overrides every message chosen above, including one
        // taken from an existing ZSSDKFailureException; code and flags are kept.
        if (!isNetworkConnected())
            message =
                SignSdkUtil.getInstance().getStringResource(IntResourceIds.noNetworkMessage)

        return ZSSDKFailureException(code, message, haveToLogout, showAsToast)
    }

    /**
     * Builds a failure from an HTTP error body, falling back to the caller's message and code. The
     * body is read only when its content type text contains JSON_CONTENT_TYPE, and its code and
     * message then replace both fallbacks, with 0 and "" for missing keys. Example: the body
     * {"code":401,"message":"x"} gives code 401, message x and haveToLogout true; a null body
     * keeps "" and -1.
     */
    fun constructSignSDKException(errorResponseBody: ResponseBody?, message : String = "", code : Int = -1): ZSSDKFailureException {
        var errorMessage = message
        var errorCode = code
        if (errorResponseBody?.contentType().toString().orEmptyString().contains(JSON_CONTENT_TYPE)) {
            // string() consumes the OkHttp body, so it can be read only once. Text that is not a
            // JSON object throws JSONException out of this method.
            val jsonErrorObject = JSONObject(errorResponseBody?.string().orEmptyString())
            errorCode = jsonErrorObject.optInt("code")
            errorMessage = jsonErrorObject.optString("message")
        }

        // These error codes require the user to be logged out.
        val haveToLogout = errorCode == 401 || errorCode == 9041

        // As in the other overload, a missing connection replaces whatever message was chosen,
        // while the code and logout flag are kept.
        if (!isNetworkConnected())
            errorMessage =
                SignSdkUtil.getInstance().getStringResource(IntResourceIds.noNetworkMessage)

        return ZSSDKFailureException(errorCode, errorMessage, haveToLogout)
    }
     /**
      * Builds the user-search filter {"starts_with":{"name":q,"email":q}}, matching the same text
      * against both name and email, and returns it passed through SignSdkUtil.encodeParams. If a
      * put fails, the exception is only printed, and whatever was built so far is still encoded.
      */
     fun constructUsersDataParams(searchName: String): String {
        val pageContext = JSONObject()
        try {
            val startsWith = JSONObject()
            startsWith.put("name", searchName)
            startsWith.put("email", searchName)
            pageContext.put("starts_with", startsWith)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }

        return SignSdkUtil.getInstance().encodeParams(pageContext.toString())
    }
     /**
      * Splits image flags out of a field-data payload. When
      * field_data.field_image_data.image_information exists, it returns a map of the Signature,
      * Initial and Stamp flags (false when absent) with the payload re-serialized without that
      * key. Otherwise the map is null and the payload comes back re-serialized. Example:
      * {"field_data":{"field_image_data":{"image_information":{"Signature":true},"x":1}}} gives
      * {Signature=true, Initial=false, Stamp=false} and
      * {"field_data":{"field_image_data":{"x":1}}}.
      */
     fun getImageInformation(fieldData: String): Pair<Map<String, Boolean>?, String> {

        // Throws JSONException to the caller if fieldData is not a JSON object. The returned text
        // is org.json's own serialization, so its spacing may differ from the input.
        val json = JSONObject(fieldData)
        val fieldDataObject = json.optJSONObject("field_data")
        var fieldImageDataObject: JSONObject? = null
        if (fieldDataObject != null) {

            fieldImageDataObject = fieldDataObject.optJSONObject("field_image_data")
        }
        // Without field_image_data there is nothing to strip, so the parsed payload is returned
        // with a null map.
        if (fieldImageDataObject == null) {
            return Pair(null, json.toString())
        }
        if (fieldImageDataObject.has("image_information")) {
            val imageInformationObject = fieldImageDataObject.optJSONObject("image_information")!!
            val imageInformation = mapOf(
                "Signature" to imageInformationObject.optBoolean("Signature"),
                "Initial" to imageInformationObject.optBoolean("Initial"),
                "Stamp" to imageInformationObject.optBoolean("Stamp")
            )
            // Removing the key from the nested object also changes json, because the root holds
            // these same nested instances, so json.toString below no longer contains the flags.
            fieldImageDataObject.remove("image_information") //No i18n
            if (fieldImageDataObject.has("image_information")) {
            }
            return Pair(imageInformation, json.toString())
        } else {
            return Pair(null, json.toString())
        }

    }

    /**
     * Rebuilds a formula expression tree from JSON by switching on the type string, recursing into
     * operands and call arguments. Missing or unrecognized types return null. Example:
     * {"type":"BinaryExpression","operator":"+","left":{"type":"Identifier","name":"a"},"right":{"type":"Literal","value":"2","raw":"2"}}
     * becomes a DomainBinaryExpression of Identifier a and Literal 2 with operator +.
     */
    private fun parseFormulaRules(formulaRulesObject : JSONObject?): DomainFormulaRules? {
        if(formulaRulesObject == null)
            return null
        var formulaRules: DomainFormulaRules? = null
        // optString returns "" for a missing type, which matches no branch, so formulaRules stays
        // null.
        when (formulaRulesObject.optString("type")) {
            "Literal" -> {
                // value and raw are kept as text, and missing ones become empty strings. The type
                // tag is set to the branch name rather than copied from the JSON.
                formulaRules = DomainLiteral(
                    formulaRulesObject.optString("value"),
                    formulaRulesObject.optString("raw"),
                    "Literal"
                )
            }
            "Identifier" -> {
                formulaRules = DomainIdentifier(
                    formulaRulesObject.optString("name"),
                    "Identifier"
                )
            }
            "BinaryExpression" -> {
                // Precondition: both left and right must be present objects of a handled type,
                // since the !! assertions require non-null operands.
                formulaRules = DomainBinaryExpression(
                    parseFormulaRules(formulaRulesObject.optJSONObject("left"))!!,
                    parseFormulaRules(formulaRulesObject.optJSONObject("right"))!!,
                    formulaRulesObject.optString("operator"),
                    "BinaryExpression"
                )
            }
            "CallExpression" -> {
                // Arguments that are missing or that parse to null are skipped, so the list can be
                // shorter than the JSON array; the rest keep their order.
                val arguments = arrayListOf<DomainFormulaRules>()
                val argumentsArray = formulaRulesObject.optJSONArray("arguments")
                if(argumentsArray != null){
                    for(index in 0 until argumentsArray.length()){
                        parseFormulaRules(argumentsArray.optJSONObject(index))?.let {
                            arguments.add(it)
                        }
                    }
                }
                // Only the callee's name is used; a missing callee object or name gives an
                // identifier with an empty name.
                val callee= DomainIdentifier(
                    formulaRulesObject.optJSONObject("callee")?.optString("name").orEmpty())
                formulaRules = DomainCallExpression(callee,arguments,"CallExpression")
            }
        }

        // Null for any type not handled above.
        return formulaRules
    }

}
