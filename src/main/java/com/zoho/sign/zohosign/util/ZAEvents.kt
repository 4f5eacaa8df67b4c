/*
 * Defines fixed sets of event names as enums nested in one holder class that has no other members.
 * Each constant carries only its name and declaration position. @Keep on the holder and on every
 * nested enum stops code shrinking from removing or renaming them.
 */
package com.zoho.sign.zohosign.util

import androidx.annotation.Keep

@Keep
class ZAEvents {
     @Keep
     enum class Request
    {
        UploadDocument,
        OthersSignCreateRequest,
        OthersSignSaveRequest,
        SelfSignCreateRequest,
        SelfSignSaveRequest,
        OthersSignSendRequest
    }

    @Keep
    enum class Template
    {
        Upload,
        Edit,
        Viewer,
        Delete
    }

    /**
     * Field-type constants sit beside property-editing and image actions here. Ordinals follow
     * declaration order, so adding new entries at the end leaves existing ordinals unchanged.
     */
    @Keep
    enum class Editor {
        SignatureField,
        CompanyField,
        NameField,
        EMailField,
        SignDateField,
        TextField,
        JobField,
        InitialField,
        CheckboxField,
        CustomDateField,
        DropdownField,
        AttachmentField,
        RadiobuttonField,
        StampField,
        EditFieldProperties,
        EditFieldPropertiesCustomColor,
        SaveFieldProperties,
        ImageFieldUpload,
        ImageField
    }

    /**
     * Has the same four constant names as List below, but the two are distinct types, so
     * SearchList.Templates never equals List.Templates.
     */
    @Keep
    enum class SearchList
    {
        SentDocuments,
        ReceivedDocuments,
        Templates,
        SignForms
    }

    @Keep
    enum class ReceivedDocumentsList
    {
        Delete,
        Restore,
        Mail,
        Download
    }

    @Keep
    enum class SentDocumentsList
    {
        Delete,
        DeletePermanently,
        Download,
        Recall,
        Restore,
        Remind,
        Mail
    }

    /**
     * Inside ZAEvents this name hides kotlin.collections.List, so a bare List here means this enum
     * unless it is fully qualified.
     */
    @Keep
    enum class List
    {
        SentDocuments,
        ReceivedDocuments,
        Templates,
        SignForms
    }

    /**
     * Sign form entries come first, then sent and received entries interleaved. valueOf needs the
     * exact name, for example SentDocumentsDraft, and throws IllegalArgumentException for anything
     * else.
     */
    @Keep
    enum class Filter
    {
        SignFormsAll,
        SignFormsActive,
        SignFormsInactive,
        SignFormsExpired,
        SignFormsLimitReached,
        SentDocumentsAll,
        ReceivedDocumentsAll,
        SentDocumentsInProgress,
        ReceivedDocumentsPending,
        SentDocumentsCompleted,
        ReceivedDocumentsSigned,
        SentDocumentsDeclined,
        SentDocumentsExpired,
        SentDocumentsDraft,
        SentDocumentsTrash,
        ReceivedDocumentsDeleted
    }

    @Keep
    enum class Login
    {
        SignIn,
        SignUp
    }

    @Keep
    enum class Theme
    {
        Light,
        Dark,
        Auto
    }

    @Keep
    enum class Settings
    {
        EnableAppLock,
        EnableBiometric,
        DisableBiometric,
        DisableAppLock,
        RateUs,
        Feedback,
        Logout
    }

    @Keep
    enum class OfflineSigning
    {
        MakeAvailableOffline,
        SignedOffline,
        OfflineSyncSuccess,
        OfflineSyncFailure
    }

    /**
     * The trailing comma after OutForSignature is legal Kotlin and adds no constant, so this enum
     * has six entries.
     */
    @Keep
    enum class Widgets
    {
        SelfSign,
        OthersSign,
        CreateTemplate,
        StatusCount,

        NeedYourSignature,

        OutForSignature,

    }

    @Keep
    enum class DeepLink
    {
        SignUser,
        GuestUser,
        InPersonUser
    }

    @Keep
    enum class AppRating
    {
        PlayStoreReviewShown,
        SamsungStoreReviewShown,
    }

    @Keep
    enum class DocumentSigning
    {
        SelfSign,
        Approver,
        ReviewAndApprove,
        GuestSign,
        InPersonSigning,
        Forward,
        Reject,
        Mail,
        Download,
        TermsConditions,
        OpenNextDocument,
        MakePayment
    }

    @Keep
    enum class DocumentDetails
    {
        Mail,
        Download,
        Remind,
        Recall,
        CompletionCertificate,
        Extend,
        EditDocumentProperties,
        Restore,
        EditAsNew,
        DownloadMergedDocument
    }

    @Keep
    enum class Shortcuts
    {
        SelfSign,
        OthersSign,
        CreateTemplate
    }

    /**
     * Names keep their mixed case, so valueOf("eMudhra") matches while "EMudhra" throws.
     * ThirdPartyGuestSigning repeats these four names as a separate type.
     */
    @Keep
    enum class ThirdPartySelfSigning
    {
        eMudhra,
        Aadhaar,
        Uanataca,
        Infocert
    }

    @Keep
    enum class ThirdPartyGuestSigning
    {
        eMudhra,
        Aadhaar,
        Uanataca,
        Infocert
    }

    @Keep
    enum class Home
    {
        GuestSigning,
        InPersonSigning,
        SentDocumentDetails,
        History,
        Remind,
        Recall

    }
    /**
     * Purchased entries put Standard before Professional within each period. Initiated entries
     * instead alternate plans across Monthly and then Yearly, so the two groups do not line up by
     * position.
     */
    @Keep
    enum class InAppSubscription
        {
        PurchasedStandardMonthly,
        PurchasedStandardYearly,
        PurchasedProfessionalMonthly,
        PurchasedProfessionalYearly,
        InitiatedStandardMonthly,
        InitiatedProfessionalMonthly,
        InitiatedStandardYearly,
        InitiatedProfessionalYearly
    }

}
