/*
 * Groups analytics events by app area. Each nested enum implements AnalyticsEvent, and each
 * constant pairs an optional group name with an event name. When the group name is null, as it is
 * for every constant here, the group falls back to the enclosing enum's simple class name, so
 * Settings.Logout reports group "Settings" and event "Logout". @Keep stops shrinking from removing
 * or renaming these enums, and that keeps the class names read through simpleName at runtime
 * intact.
 */
package com.zoho.sign.zohosign.util

import analytics.AnalyticsEvent
import androidx.annotation.Keep

object ZSEvents {

    /**
     * Eleven events reported under group "DocumentDetails"; a non-null groupName here would
     * replace that class-name fallback for a single constant.
     */
    @Keep
    enum class DocumentDetails(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
        Mail(null, "Mail"),
        Download(null, "Download"),
        Remind(null, "Remind"),
        Recall(null, "Recall"),
        CompletionCertificate(null, "CompletionCertificate"),
        Extend(null, "Extend"),
        EditDocumentProperties(null, "EditDocumentProperties"),
        SaveDocumentProperties(null, "SaveDocumentProperties"),
        Restore(null, "Restore"),
        EditAsNew(null, "EditAsNew"),
        DownloadMergedDocument(null, "DownloadMergedDocument");

        override val group: String
            get() = groupName ?: DocumentDetails::class.java.simpleName
        override val event: String
            get() = eventName
    }

    /**
     * Sync outcome is split into two event names, OfflineSyncSuccess and OfflineSyncFailure, so
     * each is counted on its own under group "OfflineSigning".
     */
    @Keep
    enum class OfflineSigning(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
        MakeAvailableOffline(null, "MakeAvailableOffline"),
        SignedOffline(null, "SignedOffline"),
        OfflineSyncSuccess(null, "OfflineSyncSuccess"),
        OfflineSyncFailure(null, "OfflineSyncFailure");

        override val group: String
            get() = groupName ?: OfflineSigning::class.java.simpleName
        override val event: String
            get() = eventName
    }

    /**
     * Enabling and disabling are separate constants for app lock, biometric and fingerprint alike,
     * and all nine events report under group "Settings".
     */
    @Keep
    enum class Settings(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
        EnableAppLock(null, "EnableAppLock"),
        EnableBiometric(null, "EnableBiometric"),
        DisableBiometric(null, "DisableBiometric"),
        DisableAppLock(null, "DisableAppLock"),
        RateUs(null, "RateUs"),
        Feedback(null, "Feedback"),
        Logout(null, "Logout"),
        EnableFingerprint(null, "EnableFingerprint"),
        DisableFingerprint(null, "DisableFingerprint");

        override val group: String
            get() = groupName ?: Settings::class.java.simpleName
        override val event: String
            get() = eventName
    }

    /**
     * CreateTemplate here reports under group "Template", while the same event name in Widgets and
     * Shortcuts reports under those groups instead.
     */
    @Keep
    enum class Template(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
        SaveTemplate(null, "SaveTemplate"),
        CreateTemplate(null, "CreateTemplate"),
        UploadDocument(null, "UploadDocument"),
        EditTemplate(null, "EditTemplate"),
        UploadTemplate(null, "UploadTemplate"),
        Viewer(null, "Viewer"),
        DeleteTemplate(null, "DeleteTemplate");

        override val group: String
            get() = groupName ?: Template::class.java.simpleName
        override val event: String
            get() = eventName
    }
    /**
     * Three constants, one per theme choice, whose event names match the constant names, so the
     * event is "Light", "Dark" or "System" under group "Theme".
     */
    @Keep
    enum class Theme(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
        Light(null, "Light"),
        Dark(null, "Dark"),
        System(null, "System");

        override val group: String
            get() = groupName ?: Theme::class.java.simpleName
        override val event: String
            get() = eventName
    }

    /**
     * Six events under group "Widgets"; SelfSign, OthersSign and CreateTemplate repeat the
     * Shortcuts event names and differ only by group.
     */
    @Keep
    enum class Widgets(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
        SelfSign(null, "SelfSign"),
        OthersSign(null, "OthersSign"),
        CreateTemplate(null, "CreateTemplate"),
        StatusCount(null, "StatusCount"),
        NeedYourSignature(null, "NeedYourSignature"),
        OutForSignature(null, "OutForSignature");

        override val group: String
            get() = groupName ?: Widgets::class.java.simpleName
        override val event: String
            get() = eventName
    }

    /**
     * Remind and Recall also exist in DocumentDetails with the same event names, so the
     * "Dashboard" group is what tells the two sources apart.
     */
    @Keep
    enum class Dashboard(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
        Remind(null, "Remind"),
        Recall(null, "Recall"),
        GuestSigning(null, "GuestSigning"),
        InPersonSigning(null, "InPersonSigning"),
        SentDocumentDetails(null, "SentDocumentDetails");

        override val group: String
            get() = groupName ?: Dashboard::class.java.simpleName
        override val event: String
            get() = eventName
    }

    /**
     * Three events under group "DeepLinking", one for each kind of user named by the constants.
     */
    @Keep
    enum class DeepLinking(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
        SignUser(null, "SignUser"),
        GuestUser(null, "GuestUser"),
        InPersonUser(null, "InPersonUser");
        override val group: String
            get() = groupName ?: DeepLinking::class.java.simpleName
        override val event: String
            get() = eventName
    }

    /**
     * Profile sync and setting sync each have a success event and a failure event; the getters are
     * written on one line but work like the others and fall back to "SilentPushDataSync".
     */
    @Keep
    enum class SilentPushDataSync(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
    ProfileDataSynced(null, "ProfileDataSynced"),
    ProfileDataSyncFailure(null, "ProfileDataSyncFailure"),
    SettingDataSynced(null, "SettingDataSynced"),
    SettingDataSyncFailure(null, "SettingDataSyncFailure");
    override val group: String get() = groupName ?: SilentPushDataSync::class.java.simpleName
    override val event: String get() = eventName
}

    /**
     * These are the same three event names as the first three Widgets constants; only the group
     * "Shortcuts" differs in what is reported.
     */
    @Keep
    enum class Shortcuts(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
        SelfSign(null, "SelfSign"),
        OthersSign(null, "OthersSign"),
        CreateTemplate(null, "CreateTemplate");

        override val group: String
            get() = groupName ?: Shortcuts::class.java.simpleName
        override val event: String
            get() = eventName
    }

    /**
     * Two events, one for each store named by the constants, reported under group "AppRating".
     */
    @Keep
    enum class AppRating(private val groupName: String?, private val eventName: String) :
        AnalyticsEvent {
        PlayStoreReviewShown(null, "PlayStoreReviewShown"),
        SamsungStoreReviewShown(null, "SamsungStoreReviewShown");

        override val group: String
            get() = groupName ?: AppRating::class.java.simpleName
        override val event: String
            get() = eventName
    }
}
