/*
 * Holds one signing recipient, with contact details, verification settings, role, signing order
 * and a map of that recipient's fields. The two secondary constructors differ in their input: one
 * takes role and verification type as ready numeric codes, the other derives those codes from type
 * names. The properties getter turns part of the state into a JSONObject. setVerifyType and both
 * secondary constructors set the verification flag along with the type; writing verificationType
 * directly does not.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep

import com.zoho.sign.zohosign.extension.ActionType
import com.zoho.sign.zohosign.extension.VerificationType

import org.json.JSONException
import org.json.JSONObject

@Keep
data class Recipient(var recipientId: String? = null,
                     var recipientName: String? = null) {

    var recipientRole: String? = null
    var isDeleted = false
    var resetAttempts = false
    var email: String? = null
    var privateMessage: String? = null
    var verificationType = 0
    var verificationCode: String? = null
    var actionType: String? = null
    var signingOrder = -1
    /**
     * The LinkedHashMap keeps field ids in insertion order. Putting an existing id replaces its
     * value and keeps its place.
     */
    var recipientFields: MutableMap<Int, RecipientField?> = LinkedHashMap()
    var value: String? = null
    var inPersonEmail: String? = null
    var inPersonName: String? = null
    var role: Int = 0
    var isVerificationReqd: Boolean = false
    var isHost: Boolean = false
    var actionId: String? = null
    var status: String? = null
    var countryName: String? = null
    var countryCode: String? = null
    var phoneNumber: String? = null


    /**
     * Returns the same map object as recipientFields, typed as read-only, so later setField calls
     * show through it.
     */
    val fields: Map<Int, RecipientField?>
        get() = recipientFields

    fun setField(fieldId: Int, recipientField: RecipientField?) {
        recipientFields[fieldId] = recipientField
    }


    /**
     * Merges rather than replaces: ids missing from the argument stay in the map, shared ids take
     * the new value, and null values are stored as given.
     */
    fun setFields(fields: Map<Int, RecipientField?>) {

        for (i in fields.keys) {
            val field = fields[i]
            this.recipientFields[i] = field
        }
    }

    fun getIsDeleted(): Boolean {
        return isDeleted
    }

    fun setIsDeleted(isDeleted: Boolean) {
        this.isDeleted = isDeleted
    }

    /**
     * Builds a new object on each read, with no field entries. Because org.json put drops a key
     * whose value is null, unset string properties such as a null email are left out.
     */
    val properties: JSONObject
        get() {
            val recipientJSON = JSONObject()
            try {
                recipientJSON.put("recipient_name", recipientName)
                recipientJSON.put("recipient_email", email)
                recipientJSON.put("role", role)
                recipientJSON.put("private_message", privateMessage)
                recipientJSON.put("verification_type", verificationType)
                recipientJSON.put("verification_code", verificationCode)
                recipientJSON.put("recipient_id", recipientId)
                recipientJSON.put("action_id", actionId)
                recipientJSON.put("action_type", actionType)
                recipientJSON.put("signing_order", signingOrder)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return recipientJSON
        }

    fun getVerifyType(): Int {
        return verificationType
    }

    /**
     * Keeps the flag in step with the code: 0 gives false and any other value, e.g. 2, gives true.
     */
    fun setVerifyType(verification_type: Int) {
        this.verificationType = verification_type
        isVerificationReqd = verification_type != 0
    }


    /**
     * Stores role and verification type unchanged. The flag follows from the type, e.g.
     * verificationType 1 sets isVerificationReqd to true.
     */
    constructor(name: String?, email: String?, role: Int, privateMessage: String?, verificationType: Int, verificationValue: String?,
                recipientId: String?, status: String?, type: String?, actionId: String?, order: Int, inPersonName: String?, inPersonEmail: String?, isHost: Boolean) : this(recipientId, name) {

        this.privateMessage = privateMessage
        this.verificationType = verificationType
        this.verificationCode = verificationValue
        this.isVerificationReqd = verificationType != 0
        this.email = email
        this.role = role
        this.actionId = actionId
        this.status = status
        this.actionType = type
        this.signingOrder = order
        this.inPersonName = inPersonName
        this.inPersonEmail = inPersonEmail
        this.isHost = isHost
    }


    /**
     * Maps names to numeric codes. With isVerificationReqd false the type is not read and
     * verificationType stays 0.
     */
    constructor(name: String?, email: String?, actionType: String, privateMessage: String?, verifyType: String?, verifyValue: String?,
                recipientId: String?, status: String?, actionId: String?, isVerificationReqd: Boolean, signingOrder: Int, inPersonName: String?, inPersonEmail: String?, isHost: Boolean) : this(recipientId, name) {

        this.privateMessage = privateMessage

        if (isVerificationReqd) {
            when (verifyType) {
                VerificationType.NONE.typeName -> this.verificationType = 0
                // Any name not matched here, including null, falls through to code 3. For example
                // "SMS" as SMS.typeName gives 2, and an unknown name gives 3.
                VerificationType.EMAIL.typeName -> this.verificationType = 1
                VerificationType.SMS.typeName -> this.verificationType = 2
                else -> this.verificationType = 3

            }
        }
        // The flag is stored as passed, so a true flag with the NONE name gives a true flag beside
        // type 0.
        this.isVerificationReqd = isVerificationReqd
        this.verificationCode = verifyValue
        this.email = email
        // Role codes: SIGN 0, INPERSONSIGN 2, APPROVER 3, and any other action type 1.
        when (actionType) {
            ActionType.SIGN.type -> this.role = 0
            ActionType.INPERSONSIGN.type -> this.role = 2
            ActionType.APPROVER.type -> this.role = 3
            else -> this.role = 1
        }
        this.actionId = actionId
        this.status = status
        this.actionType = actionType
        this.signingOrder = signingOrder
        this.inPersonName = inPersonName
        this.inPersonEmail = inPersonEmail
        this.isHost = isHost
    }
}
