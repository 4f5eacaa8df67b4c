package com.zoho.sign.sdk.extension

import android.content.Context
import android.content.res.Resources
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainVerificationType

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

fun DeliveryModeType?.orDefaultDeliveryMode(): DeliveryModeType = this ?: DeliveryModeType.EMAIL

fun DomainVerificationType?.orDefaultVerificationType(): DomainVerificationType =
    this ?: DomainVerificationType(VerificationType.NONE)

fun RecipientActionType?.orDefaultActionType(): RecipientActionType = this ?: RecipientActionType.SIGN

/** A missing number-field condition reads as "at least". */
fun String?.orDefaultConditionType(): String = this ?: NumberConstraintType.ATLEAST.type

/** The action type at [this] position of ActionType; null past its end. */
fun Int.toActionType(): ActionType? = ActionType.entries.getOrNull(this)

/** True for the request status strings the app knows how to show. */
fun String?.isKnownRequestStatus(): Boolean = RequestStatus.entries.any { it.status == this }

@JvmName("isKnownRequestStatusOf")
fun isKnownRequestStatus(status: String?): Boolean = status.isKnownRequestStatus()

/** A missing request status is passed on as empty. */
fun String?.toRequestStatusType(): String = this ?: ""

fun mapRequestStatus(status: String?): String = status.toRequestStatusType()

/**
 * The field editor's position (its rows and validation_names: None, Numeric, Alphabet, Email,
 * Custom) for a server validation type ("NUMBERS", "MAIL" ...) or a validation name ("Numeric",
 * "Email" ...); unknown or missing types are None (0).
 */
fun String?.toValidationTypePosition(): Int =
    listOf(TextValidationType.None, TextValidationType.Numeric, TextValidationType.Alphabet, TextValidationType.Email, TextValidationType.Custom)
        .indexOfFirst { it.getServerValidationType().equals(this, ignoreCase = true) || it.validationType.equals(this, ignoreCase = true) }
        .coerceAtLeast(0)

private fun validationTypeNamed(name: String): TextValidationType =
    TextValidationType.entries.firstOrNull { it.validationType == name } ?: TextValidationType.None

/** The server's name for the validation named [validationName]. */
fun serverValidationType(validationName: String): String = validationTypeNamed(validationName).getServerValidationType()

fun regexErrorMessage(validationName: String, resources: Resources): String =
    validationTypeNamed(validationName).getRegexErrorMessage(resources)

fun getValidationRegex(context: Context, validationName: String): String = validationTypeNamed(validationName).getRegex()

/** The folders held by a folder-list result; anything that is not a list of folders gives none. */
fun toDomainRequestFolders(folders: Any): ArrayList<DomainRequestFolder> =
    (folders as? List<*>).orEmpty().filterIsInstanceTo(ArrayList())
