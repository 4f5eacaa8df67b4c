/*
 * Holds a flat set of sending options as strings, booleans and integer codes, with every
 * constructor parameter defaulted so an instance can be built with no arguments and filled in
 * later through the mutable properties. The hand-written equals and hashCode read the same twenty
 * properties, so two instances that compare equal always produce the same hash and behave
 * consistently as keys in hash-based collections.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

/**
 * The androidx Keep annotation stops the code shrinker from removing or renaming this class and
 * its members, so their names stay stable for reflection-based use. Empty strings, false and zero
 * are the starting values for every property.
 */
@Keep
data class DomainSendingOptions(var timeToCompleteInDays:String = "",
                                var automaticReminderInDays:String = "",
                                var isAutomaticReminderEnabled:Boolean = false,
                                var enforceAuthentication:Boolean = false,
                                var isSmsAuthenticationEnabled:Boolean = false,
                                var isEmailAuthenticationEnabled:Boolean = false,
                                var isOfflineAuthenticationEnabled:Boolean = false,
                                var isWhatsAppAuthenticationEnabled: Boolean = false,
                                var isKBAAuthenticationEnabled: Boolean = false,
                                var documentIdAdditionEnabled:Boolean = false,
                                var documentIdPageConfig:Int = 0,
                                var documentIdPositionConfig:Int = 0,
                                var sendCompletedDocumentToConfig:Int = 0,
                                var sendCompletedDocumentAsConfig:Int = 0,
                                var sendCompletionCertificateToConfig:Int = 0,
                                var emailSms: Boolean = false,
                                var sms: Boolean = false,
                                var email: Boolean = false,
                                var emailWhatsApp: Boolean = false,
                                var isSequential: Boolean = false) {

    // isKBAAuthenticationEnabled takes part in equality and hashing
    override fun equals(other: Any?): Boolean {
        // Comparing an instance with itself returns true without reading any property.
        if (this === other) return true
        // A null argument gives a null class here, so null and every other type return false
        // before the cast below.
        if (javaClass != other?.javaClass) return false

        other as DomainSendingOptions

        // Strings are compared by content, so two empty strings count as equal.
        if (timeToCompleteInDays != other.timeToCompleteInDays) return false
        if (automaticReminderInDays != other.automaticReminderInDays) return false
        if (isAutomaticReminderEnabled != other.isAutomaticReminderEnabled) return false
        if (enforceAuthentication != other.enforceAuthentication) return false
        if (isSmsAuthenticationEnabled != other.isSmsAuthenticationEnabled) return false
        if (isEmailAuthenticationEnabled != other.isEmailAuthenticationEnabled) return false
        if (isOfflineAuthenticationEnabled != other.isOfflineAuthenticationEnabled) return false
        if (isWhatsAppAuthenticationEnabled != other.isWhatsAppAuthenticationEnabled) return false
        if (isKBAAuthenticationEnabled != other.isKBAAuthenticationEnabled) return false
        if (documentIdAdditionEnabled != other.documentIdAdditionEnabled) return false
        if (documentIdPageConfig != other.documentIdPageConfig) return false
        if (documentIdPositionConfig != other.documentIdPositionConfig) return false
        if (sendCompletedDocumentToConfig != other.sendCompletedDocumentToConfig) return false
        if (sendCompletedDocumentAsConfig != other.sendCompletedDocumentAsConfig) return false
        if (sendCompletionCertificateToConfig != other.sendCompletionCertificateToConfig) return false
        // The properties are checked in an order slightly different from the constructor's, which
        // has no effect because every one must match for a true result.
        if (emailWhatsApp != other.emailWhatsApp) return false
        if (emailSms != other.emailSms) return false
        if (sms != other.sms) return false
        if (email != other.email) return false
        // The last property's comparison is the result, so equality needs all twenty properties to
        // match.
        return isSequential == other.isSequential
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property's hash, so the
        // order of properties changes the result. With default values, both empty strings hash to
        // 0 and the result stays 0.
        var result = timeToCompleteInDays.hashCode()
        result = 31 * result + automaticReminderInDays.hashCode()
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so a default false here
        // makes the result 31 * 0 + 1237 = 1237.
        result = 31 * result + isAutomaticReminderEnabled.hashCode()
        result = 31 * result + enforceAuthentication.hashCode()
        result = 31 * result + isSmsAuthenticationEnabled.hashCode()
        result = 31 * result + isEmailAuthenticationEnabled.hashCode()
        result = 31 * result + isOfflineAuthenticationEnabled.hashCode()
        result = 31 * result + isWhatsAppAuthenticationEnabled.hashCode()
        result = 31 * result + isKBAAuthenticationEnabled.hashCode()
        result = 31 * result + documentIdAdditionEnabled.hashCode()
        // Integer properties are added as they are, with no extra hashing step.
        result = 31 * result + documentIdPageConfig
        result = 31 * result + documentIdPositionConfig
        result = 31 * result + sendCompletedDocumentToConfig
        result = 31 * result + sendCompletedDocumentAsConfig
        result = 31 * result + sendCompletionCertificateToConfig
        result = 31 * result + emailSms.hashCode()
        result = 31 * result + sms.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + emailWhatsApp.hashCode()
        result = 31 * result + isSequential.hashCode()
        // Int arithmetic wraps on overflow, so the result may be negative, which is still a valid
        // hash.
        return result
    }
}
