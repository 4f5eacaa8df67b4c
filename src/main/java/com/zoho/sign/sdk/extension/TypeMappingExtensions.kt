package com.zoho.sign.sdk.extension

/**
 * Server type strings to this package's enums. Matching is on the enum's type string, ignoring
 * case; an unknown or empty string gives the default noted on each function.
 */

/** Unknown modes are sent by email alone. */
fun String?.toDeliveryModeType(): DeliveryModeType =
    DeliveryModeType.entries.firstOrNull { it.modeType.equals(this, ignoreCase = true) } ?: DeliveryModeType.EMAIL

/** Unknown actions are treated as a signer. */
fun String?.toRecipientActionType(): RecipientActionType =
    RecipientActionType.entries.firstOrNull { it.type.equals(this, ignoreCase = true) } ?: RecipientActionType.SIGN

/** Unknown verification types mean no verification. */
fun String?.toVerificationType(): VerificationType =
    VerificationType.entries.firstOrNull { it.type.equals(this, ignoreCase = true) } ?: VerificationType.NONE

/** A missing verification type is the NONE type string. */
@JvmName("verificationTypeOrNoneOf")
fun verificationTypeOrNone(verificationType: String?): String = verificationType ?: VerificationType.NONE.type

fun String?.verificationTypeOrNone(): String = verificationTypeOrNone(this)
