/*
 * Models one recipient of a document in the editor, identified by recipientId and recipientName
 * from the primary constructor. Signing, verification, in-person and witness details are kept as
 * mutable properties. The first secondary constructor turns string action and verification types
 * into a numeric role and a VerificationType, while the second takes both already resolved.
 * Equality and hashing look only at id and name, so other state never affects map or set lookups.
 * Placed fields live in recipientFields keyed by an integer index and are filled through setField
 * or the merging fields setter.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainResumeSigning
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup

@Keep
data class RecipientInfo(var recipientId: String? = null, var recipientName: String? = null) {
    var privateNotes: String? = null
    /**
     * Keyed by field index; a key may map to null, since both setters store null values as given.
     */
    var recipientFields: MutableMap<Int, DomainField?> = mutableMapOf()

    var privateMessage: String? = null
    var verificationType = VerificationType.NONE
    var isVerificationRequired = false
    var email: String? = null
    /**
     * Numeric role code; the string-based constructor derives it from the action type, e.g. SIGN
     * gives 0 and any unlisted type gives 1.
     */
    var role = 0
    var actionId: String? = null
    var signingGroup: DomainSignerGroup? = null
    var status: String? = null
    var isSigningGroup = false
    var actionType: String? = null
    /**
     * Stays -1 unless a constructor or caller assigns an order.
     */
    var signingOrder = -1
    var verificationCode: String = ""
    var phoneNumber: String = ""
    var countryCode: String = ""
    var value: String? = null
    var recipientRole: String? = null
    var cloudProviderName: String? = null
    /**
     * Gives Java callers the setter name setIsDeleted.
     */
    @set:JvmName("setIsDeleted")
    var isDeleted = false
    var inPersonName: String? = null
    var inPersonEmail: String? = null
    var isHost = false
    var resumeSigning: DomainResumeSigning? = null
    var actionIdOfWitnessFor: String? = null
    var nameOfWitnessFor: String? = null
    var isSubAction = false

    constructor(name: String?, email: String?, actionType: String,
                privateMessage: String?, verifyType: String?, verifyValue: String = "",
                recipientId: String?, status: String?, isSigningGroup: Boolean = false, actionId: String?,
                signingGroup: DomainSignerGroup? = null, isVerificationReqd: Boolean, signingOrder: Int
                , inPersonName: String?, inPersonEmail: String?, isHost: Boolean, actionIdOfWitnessFor: String? = null, nameOfWitnessFor : String? = null,isSubAction : Boolean = false) : this(
            recipientId,
            name
    ) {
        this.privateMessage = privateMessage
        // When verification is not required, verificationType stays NONE whatever verifyType
        // holds, though verifyValue is still stored below.
        if (isVerificationReqd) {
            // A null or unmatched verifyType yields NONE while isVerificationRequired still
            // becomes true.
            this.verificationType = when (verifyType) {
                VerificationType.EMAIL.type -> VerificationType.EMAIL
                VerificationType.OFFLINE.type -> VerificationType.OFFLINE
                VerificationType.SMS.type -> VerificationType.SMS
                VerificationType.WHATSAPP.type -> VerificationType.WHATSAPP
                VerificationType.KBA.type -> VerificationType.KBA
                else -> VerificationType.NONE
            }
        }
        this.isVerificationRequired = isVerificationReqd
        this.verificationCode = verifyValue
        this.email = email
        // Maps action type to role: SIGN 0, INPERSONSIGN 2, APPROVER 3, WITNESSSIGN 4, WITNESS 5,
        // MANAGE 6; any other string, including null, falls to 1.
        this.role =
                when {
                    actionType == ActionType.SIGN.type -> 0
                    actionType == ActionType.INPERSONSIGN.type -> 2
                    actionType == ActionType.APPROVER.type -> 3
                    actionType == ActionType.WITNESSSIGN.type -> 4
                    actionType == ActionType.WITNESS.type -> 5
                    actionType == ActionType.MANAGE.type -> 6
                    else -> 1
                }
        this.actionId = actionId
        this.signingGroup = signingGroup
        this.status = status
        this.isSigningGroup = isSigningGroup
        this.actionType = actionType
        this.signingOrder = signingOrder
        this.inPersonName = inPersonName
        this.inPersonEmail = inPersonEmail
        this.isHost = isHost
        this.actionIdOfWitnessFor = actionIdOfWitnessFor
        this.nameOfWitnessFor = nameOfWitnessFor
        this.isSubAction = isSubAction
    }

    /**
     * Takes role and VerificationType as given; the witness fields and isSubAction keep their
     * defaults.
     */
    constructor(
            name: String?, email: String?, role: Int, privateMessage: String?,
            verificationType: VerificationType,
            verificationValue: String = "", recipientId: String?, status: String?,
            isSigningGroup: Boolean = false,
            type: String?, actionId: String?, signingGroup: DomainSignerGroup? = null, order: Int,
            inPersonName: String?, inPersonEmail: String?, isHost: Boolean
    ) : this(recipientId, name) {
        this.privateMessage = privateMessage
        this.verificationType = verificationType
        this.verificationCode = verificationValue
        // The required flag is derived here, e.g. SMS gives true and NONE gives false.
        this.isVerificationRequired = verificationType != VerificationType.NONE
        this.email = email
        this.role = role
        this.actionId = actionId
        this.signingGroup = signingGroup
        this.status = status
        this.isSigningGroup = isSigningGroup
        this.actionType = type
        this.signingOrder = order
        this.inPersonName = inPersonName
        this.inPersonEmail = inPersonEmail
        this.isHost = isHost
    }

    /**
     * Compares only recipientId and recipientName; this must stay in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipientInfo) return false
        if (recipientId != other.recipientId) return false
        if (recipientName != other.recipientName) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id or name contributes 0 to the hash.
        var result = recipientId?.hashCode() ?: 0
        result = 31 * result + (recipientName?.hashCode() ?: 0)
        return result
    }

    /**
     * Setting merges: keys in the given map overwrite existing entries, and all other keys are kept.
     */
    var fields: MutableMap<Int, DomainField?>
        get() = recipientFields
        set(fields) {
            // Each incoming key overwrites its entry, including with null; keys absent from the
            // argument stay, so nothing is removed.
            for (fieldIndex in fields.keys) {
                val newField = fields[fieldIndex]
                recipientFields[fieldIndex] = newField
            }
        }

    /**
     * Replaces any field already stored under fieldId.
     */
    fun setField(fieldId: Int, recipientField: DomainField?) {
        recipientFields.put(fieldId, recipientField)
    }

}
