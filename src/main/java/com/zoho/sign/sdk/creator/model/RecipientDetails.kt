package com.zoho.sign.sdk.creator.model

import androidx.annotation.Keep
import com.zoho.sign.sdk.extension.DeliveryModeType
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.getDefaultDialCode
import com.zoho.sign.sdk.network.domainmodel.DomainManualSigning
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.network.domainmodel.DomainVerificationType
import com.zoho.sign.sdk.util.SignSdkUtil

/**
 * Each construction that leaves recipientCountryCode out calls getDefaultDialCode with
 * SignSdkUtil.getInstance().applicationContext and "+1", so the SDK instance must be usable before any
 * default-built recipient exists. subActions nests further RecipientDetails, so equals and
 * hashCode walk those lists, and the generated copy() shares the same list rather than duplicating
 * it. witnessOrder starts at -1 and signingOrder at 0.
 */
@Keep
data class RecipientDetails(
    var isHost: Boolean = false,
    var role: String? = null,
    var verifyRecipient: Boolean = false,
    var verificationType: DomainVerificationType = DomainVerificationType(VerificationType.NONE),
    var isBulk: Boolean = false,
    var actionId: String? = null,
    var signingGroup: DomainSignerGroup? = null,
    var requestId: String? = null,
    var requestStatus: String? = null,
    var isBlocked: Boolean = false,
    var actionType: RecipientActionType = RecipientActionType.SIGN,
    var privateNotes: String? = null,
    var recipientEmail: String? = null,
    var signingOrder: Int = 0,
    var recipientName: String? = null,
    var allowSigning: Boolean = false,
    var actionStatus: String? = null,
    var isSigningGroup: Boolean = false,
    var recipientPhoneNumber: String? = null,
    var recipientCountryCode: String? = getDefaultDialCode(
        SignSdkUtil.getInstance().applicationContext,
        "+1"
    ),
    var recipientCountryCodeISO: String? = null,
    var inPersonName: String? = null,
    var inPersonEmail: String? = null,
    var isRevoked: Boolean = false,
    var resetFailedAttempts : Boolean = false,
    var manualSigning : DomainManualSigning? = null,
    var language: String? = "en",
    var deliveryMode: DeliveryModeType = DeliveryModeType.EMAIL,
    var recipientSpecified: Boolean = false,
    var subActions: List<RecipientDetails>? = null,
    var actionIdOfWitnessFor: String? = null,
    var hasNextWitness: Boolean = false,
    var witnessOrder: Int = -1,
    var isSubAction: Boolean = false
)
