/*
 * Decodes the response that carries a single sign form under the "signforms" key, together with
 * whatever the ZSNetworkApiResponse base holds, and converts it into DomainSignFormDetailsFromUrl.
 * The conversion copies the top-level values straight across. It rebuilds the document-field and
 * action lists element by element in their original order, and it delegates the nested user
 * profile to a second extension.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.zohosign.network.domainmodel.DomainSignFormDetailsFromUrl

/**
 * The data property is declared non-null, so the mapping below reads it without a safe call.
 */
@Keep
data class NetworkSignFormDetailsFromUrlResponse(
    @field:SerializedName("signforms")
    @field:Expose
    val data: NetworkSignFormFromUrl

) :ZSNetworkApiResponse()


/**
 * Top-level values pass through untouched. Inside each document field, text and id values go
 * through orDefault, while page number, flags and geometry values are copied as they are. A null
 * userProfile skips the profile conversion and yields a null domain profile.
 */
fun NetworkSignFormDetailsFromUrlResponse.asDomainModel(): DomainSignFormDetailsFromUrl {
    return DomainSignFormDetailsFromUrl(
        country = data.country,
        formStatus = data.formStatus,
        isAllowed = data.isAllowed,
        verificationType = data.verificationType,
        language = data.language,
        userProfile = data.userProfile?.asDomainModel(),
        documentFields = data.documentFields.map {
            // Builds one DocumentFields per network entry, in the same order, and an empty list
            // gives an empty list. Each Field takes documentId from the field itself, not from the
            // enclosing entry.
            DomainSignFormDetailsFromUrl.DocumentFields(
                documentId = it.documentId,
                fields = it.fields.map { field ->
                    DomainSignFormDetailsFromUrl.Field(
                        fieldCategory = field.fieldCategory.orDefault(),
                        documentId = field.documentId.orDefault(),
                        fieldName = field.fieldName.orDefault(),
                        fieldId = field.fieldId.orDefault(),
                        fieldTypeName = field.fieldTypeName.orDefault(),
                        fieldTypeId = field.fieldTypeId.orDefault(),
                        pageNumber = field.pageNumber,
                        fieldLabel = field.fieldLabel.orDefault(),
                        defaultValue = field.defaultValue.orDefault(),
                        descriptionToolTip = field.descriptionToolTip.orDefault(),
                        isMandatory = field.isMandatory,
                        isResizable = field.isResizable,
                        isDraggable = field.isDraggable,
                        xValue = field.xValue,
                        absoluteWidth = field.absoluteWidth,
                        absoluteHeight = field.absoluteHeight,
                        height = field.height,
                        width = field.width,
                        xCoordinate = field.xCoordinate,
                        yCoordinate = field.yCoordinate,
                        yValue = field.yValue,
                        dateFormat = field.dateFormat.orDefault()
                    )
                }
            )
        },
        templateId = data.templateId,
        validity = data.validity,
        signFormId = data.signFormId,
        formName = data.formName,
        verifyEmail = data.verifyEmail,
        actions = data.actions.map {
            // Builds one domain Action per network action, keeping list order and copying all
            // eleven properties directly, with no orDefault applied.
            DomainSignFormDetailsFromUrl.Action(
                verifyRecipient = it.verifyRecipient,
                recipientEmail = it.recipientEmail,
                recipientPhoneNumber = it.recipientPhoneNumber,
                recipientCountryCode = it.recipientCountryCode,
                recipientName = it.recipientName,
                signingOrder = it.signingOrder,
                actionType = it.actionType,
                actionId = it.actionId,
                role = it.role,
                verificationType = it.verificationType,
                isHost = it.isHost
            )
        },
        isExpiring = data.isExpiring
    )
}

/**
 * Copies the five profile flags one-to-one. asDomainModel calls this only through a safe call, so
 * the receiver here is never null.
 */
fun NetworkSignFormFromUrl.NetworkUserProfile.asDomainModel(): DomainSignFormDetailsFromUrl.DomainUserProfile {
    return DomainSignFormDetailsFromUrl.DomainUserProfile(
        hasJobTitle = hasJobTitle,
        hasInitial = hasInitial,
        hasSignature = hasSignature,
        hasCompany = hasCompany,
        hasStamp = hasStamp
    )
}
