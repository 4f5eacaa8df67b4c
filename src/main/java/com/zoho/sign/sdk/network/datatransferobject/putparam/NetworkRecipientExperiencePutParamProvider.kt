/*
 * Turns the recipient-experience settings into a PUT body shaped as settings → signer_settings.
 * Redirect pages are built only when the license is not free, and otherwise go out as null. The
 * switches for forwarding, skipping, downloading and emailing are sent as inverted "disable_*"
 * flags.
 */
package com.zoho.sign.sdk.network.datatransferobject.putparam

import com.zoho.sign.sdk.network.domainmodel.DomainRecipientExperience
import com.zoho.sign.sdk.network.getGson

object NetworkRecipientExperiencePutParamProvider {
    fun getPutParams(recipientExperience: DomainRecipientExperience): String {
        val putParams = mutableMapOf<String, Any?>()
        val redirectPagesJsonObject =
            if (!recipientExperience.isFreeLicense) {
                // The two append flags are nested under allowed_params inside the redirect pages.
                val allowedParams =
                    mutableMapOf<String, Any?>(
                        "request_id" to recipientExperience.appendRequestId,
                        "action_id" to recipientExperience.appendActionId,
                    )

                val redirectPages = mutableMapOf<String, Any?>()
                redirectPages["sign_success"] = recipientExperience.signingDocumentRedirectionUrl
                redirectPages["sign_later"] = recipientExperience.skippingDocumentRedirectionUrl
                redirectPages["sign_declined"] = recipientExperience.decliningDocumentRedirectionUrl
                redirectPages["allowed_params"] = allowedParams
                redirectPages
            } else {
                null
            }

        val settings = mutableMapOf<String, Any?>()
        val signerSettings = mutableMapOf<String, Any?>()

        // The model stores "enabled" switches but the API expects "disable_*" keys, so each is
        // negated: skip signing enabled (true) is sent as disable_sign_later false.
        signerSettings["disable_forward"] = !recipientExperience.isAssignToSomeOneElseEnabled
        signerSettings["disable_sign_later"] = !recipientExperience.isSkipSigningEnabled
        signerSettings["disable_download_pdf"] = !recipientExperience.isDownloadDocumentEnabled
        signerSettings["disable_send_email"] = !recipientExperience.isEmailDocumentEnabled
        // This value and allow_redirection are copied without change.
        signerSettings["recipient_attachments_visible_to"] = recipientExperience.recipientAttachmentVisibilityConfig
        signerSettings["allow_redirection"] = recipientExperience.isRedirectionAllowed
        signerSettings["redirect_pages"] = redirectPagesJsonObject

        settings["signer_settings"] = signerSettings
        putParams["settings"] = settings

        return getGson().toJson(putParams)
    }
}
