/*
 * Turns the account settings response into the locally stored user settings row and into the list
 * of cloud providers offered for signing. asDatabaseModel walks the nested, all-optional settings
 * object, replacing each missing number with zero and each missing flag with false through orZero
 * and orFalse, then hands the flat values to DatabaseUserSettings. The two authentication-mode
 * helpers scan the mode list for an allowed entry of one verification type, and
 * asListOfDomainCloudProvider maps each provider DTO to its domain form.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.database.DatabaseUserSettings
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.sdk.extension.orZero
import com.zoho.sign.sdk.extension.toDisplayName
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import com.zoho.sign.sdk.network.gson

/**
 * Wraps the settings object in the SDK's common response type; settings stays null when the key is
 * absent, which both mappers below tolerate through safe calls.
 */
@Keep
data class NetworkAccountSettingsResponse(
    @Expose @SerializedName("settings") val settings: NetworkAccountSettings? = null
) : NetworkSignSDKApiResponse()

/**
 * Builds the row field by field, so a response with no settings still yields a full row: zeros,
 * falses and empty redirect URLs, except the four negated signer flags, which come out true.
 */
fun NetworkAccountSettingsResponse.asDatabaseModel(): DatabaseUserSettings {

    /**
     * Read once here because it drives the free-license flag, the three redirect URLs and both
     * append flags further down.
     */
    val redirectPages = settings?.signerSettings?.redirectPages

    //Default Settings
    val expirationDays = settings?.requestDefault?.expirationDays.orZero()
    val reminderPeriod = settings?.reminderSettings?.reminderPeriod.orZero()
    val emailReminders = settings?.reminderSettings?.emailReminders.orFalse()
    val authenticationMandatory =
        settings?.requestDefault?.authenticationMandatory.orFalse()
    val authenticationSMS =
        settings?.requestDefault?.authenticationSms.orFalse()
    val authenticationEmail =
        settings?.requestDefault?.authenticationEmail.orFalse()
    val authenticationOffline =
        settings?.requestDefault?.authenticationOffline.orFalse()
    val whatsAppAllowed =
        settings?.authenticationModes?.isWhatsAppAllowed().orFalse()
    val kBAAllowed = settings?.authenticationModes?.isKBAAllowed().orFalse()
    val embedDocumentID = settings?.requestDefault?.embedDocumentId.orFalse()
    val embedDocumentIDPageConfig =
        settings?.requestDefault?.embedDocumentIdPageConfig.orZero()
    val embedDocumentIDPositionConfig =
        settings?.requestDefault?.embedDocumentIdPositionConfig.orZero()
    val sendCompletedTo =
        settings?.requestDefault?.sendCompletedDocumentTo.orZero()
    val sendCompletedDocumentAs =
        settings?.requestDefault?.sendCompletedDocumentAs.orZero()
    val sendCompletionCertificateTo =
        settings?.requestDefault?.sendCompletionCertificateTo.orZero()
    /**
     * orFalse binds before the negation, so a missing disableForward counts as not disabled: null
     * becomes false, giving allowForward true, while an explicit true stores false.
     */
    val allowForward =
        !settings?.signerSettings?.disableForward.orFalse()
    val allowSignLater =
        !settings?.signerSettings?.disableSignLater.orFalse()
    /**
     * Holds the negated flag, true unless PDF download is disabled, and feeds
     * isDownloadDocumentEnabled; disableSendEmail below works the same way into
     * isEmailDocumentEnabled.
     */
    val disablePDFDownload =
        !settings?.signerSettings?.disableDownloadPdf.orFalse()

    val disableSendEmail =
        !settings?.signerSettings?.disableSendEmail.orFalse()

    val recipientAttachmentVisibleTo =
        settings?.signerSettings?.recipientAttachmentVisibleTo.orZero()

    /**
     * Stored as isRedirectionAllowed straight from the response; it does not gate the redirect
     * URLs, which depend only on whether redirect pages came back.
     */
    val allowRedirection = settings?.signerSettings?.allowRedirection.orFalse()

    // True only when the response carries no redirect pages; it is stored as isFreeLicense and
    // blanks the three redirect URLs and both append flags below.
    val redirectionAllowed =
        redirectPages == null

    //Redirection
    val redirectionSuccess =
        if (redirectionAllowed || settings?.signerSettings == null) "" else settings.signerSettings.redirectPages?.signSuccess
            ?: ""
    /**
     * Same pattern as the success URL: empty when there are no redirect pages, otherwise the
     * decline URL or empty if that is missing; the signerSettings null test lets the else branch
     * read settings.signerSettings without safe calls.
     */
    val redirectionDecline =
        if (redirectionAllowed || settings?.signerSettings == null) "" else settings.signerSettings.redirectPages?.signDecline
            ?: ""
    val redirectionSignLater =
        if (redirectionAllowed || settings?.signerSettings == null) "" else settings.signerSettings.redirectPages?.signLater
            ?: ""

    //App Redirection
    val appendRequestId =
        !redirectionAllowed && redirectPages?.allowedParams?.appendRequestId == true
    /**
     * Comparing with == true maps a missing allowedParams or flag to false, so each append flag is
     * true only when redirect pages exist and that flag is set.
     */
    val appendActionId =
        !redirectionAllowed && redirectPages?.allowedParams?.appendActionId == true

    //SMS Settings
    val allowedDeliveryTypes =
        settings?.requestDefault?.allowedDeliveryTypes

    /**
     * Each delivery flag copies one key of allowedDeliveryTypes under its own name (emailSms, sms,
     * email, emailWhatsApp); a missing delivery block leaves all four false.
     */
    val isEmailAllowed = allowedDeliveryTypes?.emailSms.orFalse()
    val isSMSAllowed =
        allowedDeliveryTypes?.sms.orFalse()
    val isEmailOnlyAllowed =
        allowedDeliveryTypes?.email.orFalse()
    val isEmailWhatsAppAllowed =
        allowedDeliveryTypes?.emailWhatsApp.orFalse()
    val isSequential =
        settings?.requestDefault?.isSequential.orFalse()

    val allowVisibleSignReason =
        settings?.requestDefault?.allowVisibleSignReason.orFalse()
    val allowCustomReason =
        settings?.requestDefault?.allowCustomReason.orFalse()
    val allowPredefinedReason =
        settings?.requestDefault?.allowPredefinedReason.orFalse()

    val allowVisibleSign = settings?.requestDefault?.visibleSignEnabled.orFalse()

    /**
     * Stored as the JSON text that gson produces for the reason list, so the row holds a string
     * rather than a list.
     */
    val predefinedReasons =
        gson.toJson(settings?.requestDefault?.predefinedReasons)

    return DatabaseUserSettings(
        timeToCompleteInDays = expirationDays,
        automaticReminderInDays = reminderPeriod,
        isAutomaticReminderEnabled = emailReminders,
        enforceAuthentication = authenticationMandatory,
        isSmsAuthenticationEnabled = authenticationSMS,
        isEmailAuthenticationEnabled = authenticationEmail,
        isOfflineAuthenticationEnabled = authenticationOffline,
        isWhatsAppAuthenticationEnabled = whatsAppAllowed,
        isKBAAuthenticationEnabled = kBAAllowed,
        documentIdAdditionEnabled = embedDocumentID,
        documentIdPageConfig = embedDocumentIDPageConfig,
        documentIdPositionConfig = embedDocumentIDPositionConfig,
        sendCompletedDocumentToConfig = sendCompletedTo,
        sendCompletedDocumentAsConfig = sendCompletedDocumentAs,
        sendCompletionCertificateToConfig = sendCompletionCertificateTo,
        isAssignToSomeOneElseEnabled = allowForward,
        isSkipSigningEnabled = allowSignLater,
        isDownloadDocumentEnabled = disablePDFDownload,
        isEmailDocumentEnabled = disableSendEmail,
        recipientAttachmentVisibilityConfig = recipientAttachmentVisibleTo,
        isRedirectionAllowed = allowRedirection,
        signingDocumentRedirectionUrl = redirectionSuccess,
        decliningDocumentRedirectionUrl = redirectionDecline,
        skippingDocumentRedirectionUrl = redirectionSignLater,
        isFreeLicense = redirectionAllowed,
        appendRequestId = appendRequestId,
        appendActionId = appendActionId,
        emailSms = isEmailAllowed,
        sms = isSMSAllowed,
        email = isEmailOnlyAllowed,
        emailWhatsApp = isEmailWhatsAppAllowed,
        isSequential = isSequential,
        allowVisibleSignReason = allowVisibleSignReason,
        visibleSignEnabled = allowVisibleSign,
        allowCustomReason = allowCustomReason,
        allowPredefinedVisibleSignReason = allowPredefinedReason,
        predefinedReasons = predefinedReasons
    )
}

/**
 * Maps each allowed provider one to one, keeping order and turning the raw provider name into its
 * display form; a null settings object or list yields an empty list through the elvis on the
 * return.
 */
fun NetworkAccountSettingsResponse.asListOfDomainCloudProvider(): List<DomainCloudProvider> {

    val list =
        settings?.allowedCloudProviders?.map {
            DomainCloudProvider(
                certificateType = it.certType,
                creditsForSigning = it.creditsForSigning,
                allowedForSigners = it.allowedForAllSigners,
                allowRemoteSigners = it.allowRemoteSigners,
                allowOrgUsers = it.allowOrgUsers,
                cloudProviderName = it.cloudProviderName.toDisplayName(),
                cloudProviderId = it.cloudProviderId,
                creditsForAccountCreation = it.creditsForAccountCreation,
                iconUrl = it.iconUrl
            )
        }
    return list ?: listOf()
}

/**
 * Because forEach is inline, the return inside it leaves the whole function, so the scan stops at
 * the first allowed KBA entry: for a KBA entry not allowed followed by one allowed, it returns
 * true on the second; an empty list returns false at once.
 */
fun List<NetworkAuthenticationModes>.isKBAAllowed(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    forEach { authenticationMode ->
        if (authenticationMode.authModeId == VerificationType.KBA.id && authenticationMode.isAllowed) {
            return true
        }
    }
    return false
}

/**
 * Same scan for the WhatsApp verification type; a WhatsApp entry with isAllowed false does not end
 * the scan, so a later allowed one still counts.
 */
fun List<NetworkAuthenticationModes>.isWhatsAppAllowed(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    forEach { authenticationMode ->
        if (authenticationMode.authModeId == VerificationType.WHATSAPP.id && authenticationMode.isAllowed) {
            return true
        }
    }
    return false
}
