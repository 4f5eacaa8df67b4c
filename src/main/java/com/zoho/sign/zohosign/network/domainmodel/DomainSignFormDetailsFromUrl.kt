/*
 * Holds a sign form's details as immutable values, with nested types for recipient actions,
 * profile flags and per-document fields. Defaults turn absent data into empty strings, false,
 * zero, empty lists or null, so readers of these objects must check for those values.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.SignFormAuthentication

/**
 * Fields with non-null defaults cannot tell an absent value from an empty one, while the nullable
 * fields, such as validity and isExpiring, keep null as a separate "not given" state.
 */
@Keep
data class DomainSignFormDetailsFromUrl(
    val country: String = "",
    val formStatus: String = "",
    val isAllowed: Boolean = false,
    val verificationType: SignFormAuthentication? = null,
    val language: String = "",
    val userProfile: DomainUserProfile? = null,
    val documentFields: List<DocumentFields> = emptyList(),
    val templateId: String? = null,
    val validity: Long? = null,
    val signFormId: String? = null,
    val formName: String? = null,
    val verifyEmail: Boolean? = null,
    val actions: List<Action> = emptyList(),
    val isExpiring: Boolean? = null
) {

    /**
     * No parameter has a default, so every value must be supplied. Here verificationType is a
     * plain nullable String rather than the SignFormAuthentication used above.
     */
    @Keep
    data class Action(
        val isHost: Boolean,
        val verifyRecipient: Boolean,
        val verificationType: String?,
        val role: String,
        val actionId: String,
        val actionType: String,
        val signingOrder: Int,
        val recipientName: String,
        val recipientEmail: String,
        val recipientPhoneNumber: String,
        val recipientCountryCode: String
    )

    /**
     * All five flags are required, with no defaults.
     */
    @Keep
    data class DomainUserProfile(
        val hasJobTitle: Boolean,
        val hasInitial: Boolean,
        val hasSignature: Boolean,
        val hasCompany: Boolean,
        val hasStamp: Boolean
    )

    /**
     * Each Field also carries its own documentId, and nothing here keeps it equal to this one.
     */
    @Keep
    data class DocumentFields(
        val documentId: String = "",
        val fields: List<Field> = emptyList()
    )

    /**
     * A Field built without arguments sits at page 0, at coordinates 0.0, with zero width and
     * height.
     */
    @Keep
    data class Field(
        val fieldId: String = "",
        val xCoordinate: Double = 0.0,
        val fieldTypeId: String = "",
        val absoluteHeight: Double = 0.0,
        val fieldCategory: String = "",
        val fieldLabel: String = "",
        val isMandatory: Boolean = false,
        val pageNumber: Int = 0,
        val documentId: String = "",
        val isDraggable: Boolean = false,
        val fieldName: String = "",
        val yValue: Double = 0.0,
        val absoluteWidth: Double = 0.0,
        val width: Double = 0.0,
        val yCoordinate: Double = 0.0,
        val fieldTypeName: String = "",
        val descriptionToolTip: String = "",
        val isResizable: Boolean = false,
        val xValue: Double = 0.0,
        val height: Double = 0.0,
        val defaultValue: String = "",
        val dateFormat: String = ""
    )

}
