/*
 * Builds the PUT body for default sending options as one "settings" object with three parts:
 * reminder settings, request defaults and a list of authentication modes. The request defaults
 * also nest the allowed delivery-type flags. Everything is read from one DomainSendingOptions and
 * serialized with Gson without further encoding.
 */
package com.zoho.sign.sdk.network.datatransferobject.putparam

import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.network.getGson

object NetworkSendingOptionsPutParamProvider {
    fun getPutParams(sendingOptions:DomainSendingOptions): String {
        val putParams = mutableMapOf<String, Any?>()

        val deliverySettings = mutableMapOf<String, Any?>()
        // reminder_period is included only when reminders are on: disabled reminders give
        // {"email_reminders": false} with no period.
        if (sendingOptions.isAutomaticReminderEnabled){
            deliverySettings["email_reminders"] = sendingOptions.isAutomaticReminderEnabled
            deliverySettings["reminder_period"] = sendingOptions.automaticReminderInDays
        }else{
            deliverySettings["email_reminders"] = sendingOptions.isAutomaticReminderEnabled
        }
        // The delivery-type flags are keyed by type name and later nested inside request_default,
        // not at the top of settings.
        val allowedDeliveryTypes = mutableMapOf<String, Any?>()
        allowedDeliveryTypes["EMAIL_SMS"] = sendingOptions.emailSms
        allowedDeliveryTypes["EMAIL"] = sendingOptions.email
        allowedDeliveryTypes["EMAIL_WHATSAPP"] = sendingOptions.emailWhatsApp


        val requestDefault = mutableMapOf<String, Any?>()
        // The request defaults are copied one to one from the options, including the separate
        // authentication switches for SMS, email and offline.
        requestDefault["expiration_days"] = sendingOptions.timeToCompleteInDays
        requestDefault["authentication_mandatory"] = sendingOptions.enforceAuthentication
        requestDefault["authentication_sms"] = sendingOptions.isSmsAuthenticationEnabled
        requestDefault["authentication_email"] = sendingOptions.isEmailAuthenticationEnabled
        requestDefault["authentication_offline"] = sendingOptions.isOfflineAuthenticationEnabled
        requestDefault["embed_document_id"] = sendingOptions.documentIdAdditionEnabled
        requestDefault["embed_document_id_page_config"] = sendingOptions.documentIdPageConfig
        requestDefault["embed_document_id_position_config"] = sendingOptions.documentIdPositionConfig
        requestDefault["send_completed_document_to"] = sendingOptions.sendCompletedDocumentToConfig
        requestDefault["send_completed_document_as"] = sendingOptions.sendCompletedDocumentAsConfig
        requestDefault["send_completion_certificate_to"] = sendingOptions.sendCompletionCertificateToConfig
        requestDefault["allowed_delivery_types"] = allowedDeliveryTypes

        // WhatsApp authentication is sent as a one-entry list whose name and id come from
        // VerificationType.WHATSAPP, with is_allowed taken from the options flag.
        val authenticationModesArray =
            listOf(
                mapOf(
                    "auth_mode_name" to VerificationType.WHATSAPP.type,
                    "auth_mode_id" to VerificationType.WHATSAPP.id,
                    "is_allowed" to sendingOptions.isWhatsAppAuthenticationEnabled),
            )
        val settings = mutableMapOf<String, Any?>()
        settings["reminders_settings"] = deliverySettings
        settings["request_default"] = requestDefault
        settings["authentication_modes"] = authenticationModesArray

        // The three parts are wrapped under one "settings" key to form the top level of the body.
        putParams["settings"] =settings
        return getGson().toJson(putParams)
    }
}
