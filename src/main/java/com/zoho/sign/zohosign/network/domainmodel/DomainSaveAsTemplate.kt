/*
 * Data classes describe a saved template: its owner, timing and reminder settings, its documents
 * with their page images, the fields placed on each document, and its recipient actions. Every
 * property has a default, so an instance can be built with no arguments or with only a few named
 * ones.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep

/**
 * Keep from androidx marks the class so that code shrinking does not remove or rename it.
 */
@Keep
data class DomainSaveAsTemplate(
    val ownerEmail: String = "",
    val createdTime: Long = 0,
    val emailReminders: Boolean = false,
    val documents: List<Document> = listOf(),
    val notes: String = "",
    val reminderPeriod: Int = 0,
    val ownerId: String = "",
    val documentFields: List<DocumentFields> = listOf(),
    val description: String = "",
    val templateName: String = "",
    val modifiedTime: Long = 0,
    val isDeleted: Boolean = false,
    val expirationDays: Int = 0,
    val isSequential: Boolean = false,
    val templateId: String = "",
    val validity: Long = 0,
    val requestTypeName: String = "",
    val ownerFirstName: String = "",
    val requestTypeId: String = "",
    val ownerLastName: String = "",
    val actions: List<Action> = listOf(),
) {
    /**
     * totalPages defaults to 1 while pages defaults to an empty list, so the class itself does not
     * tie the two values together.
     */
    @Keep
    data class Document(
        val imageString: String = "",
        val documentName: String = "",
        val pages: List<Page> = listOf(),
        val documentSize: Long = 0,
        val documentOrder: String = "",
        val isEditable: Boolean = false,
        val totalPages: Int = 1,
        val documentId: String = "",
    ){
        /**
         * Unlike the other types, Page uses var properties, so its image string, page number and
         * thumbnail flag can be changed after construction.
         */
        data class Page(
            var imageString : String = "",
            var page : Int = 0,
            var isThumbnail: Boolean = false,
        )
    }

    @Keep
    data class DocumentFields(
        val documentId: String = "",
        val fields: List<Field> = listOf(),
    )

    /**
     * The same Field type serves both the per-document lists in DocumentFields and the
     * per-recipient actionFields in Action.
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
        val height: Double = 0.0
    )

    /**
     * recipientPhoneNumber defaults to the four-letter text null rather than a Kotlin null, and
     * signingOrder defaults to -1, not 0.
     */
    @Keep
    data class Action(
        val isHost: Boolean = false,
        val verifyRecipient: Boolean = false,
        val recipientCountryCodeISO: String = "",
        val actionType: String = "",
        val privateNotes: String = "",
        val recipientEmail: String = "",
        val verificationType: String = "",
        val recipientPhoneNumber: String = "null",
        val actionId: String = "",
        val signingOrder: Int = -1,
        val actionFields: List<Field> = listOf(),
    )
}
