/*
 * Converts a save-as-template network response into the domain DomainSaveAsTemplate model, reading
 * every value from the response's data object. Nested lists of documents, pages, field groups,
 * fields and actions are each rebuilt with map, so the domain tree mirrors the network tree one
 * element for one element, in the same order. Values are copied across as they are, with no
 * conversion, defaulting or filtering.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.zohosign.network.domainmodel.DomainSaveAsTemplate

/**
 * As an extension function it is called as response.asDomainModel(); it reads only the receiver
 * and builds a new domain object on each call.
 */
fun NetworkSaveAsTemplateListResponse.asDomainModel(): DomainSaveAsTemplate {

    // Scalar template attributes such as names, owner details, timestamps and reminder settings
    // pass straight through from data by named arguments, so argument order in this call does not
    // matter.
    return DomainSaveAsTemplate(
        ownerEmail = data.ownerEmail,
        createdTime = data.createdTime,
        emailReminders = data.emailReminders,
        documents = data.documents.map {
            // Each network document becomes one domain Document; an empty documents list yields an
            // empty list.
            DomainSaveAsTemplate.Document(
                imageString = it.imageString,
                documentName = it.documentName,
                pages = it.pages.map {
                    // The inner it shadows the outer document's it, so here it refers to a page;
                    // pages keep the server's order.
                    DomainSaveAsTemplate.Document.Page(
                        imageString = it.imageString,
                        page = it.page,
                        isThumbnail = it.isThumbnail
                    )
                },
                documentSize = it.documentSize,
                documentOrder = it.documentOrder,
                isEditable = it.isEditable,
                totalPages = it.totalPages,
                documentId = it.documentId
            )
        },
        notes = data.notes,
        reminderPeriod = data.reminderPeriod,
        ownerId = data.ownerId,
        documentFields = data.documentFields.map {
            // Field groups keep their documentId and their order unchanged, so, for example, two
            // groups of three fields map to two groups of three fields.
            DomainSaveAsTemplate.DocumentFields(
                documentId = it.documentId,
                fields = it.fields.map {
                    // The same twenty-property Field mapping is repeated below for action fields,
                    // so a new field property must be added in both places.
                    DomainSaveAsTemplate.Field(
                        fieldId = it.fieldId,
                        xCoordinate = it.xCoordinate,
                        fieldTypeId = it.fieldTypeId,
                        absoluteHeight = it.absoluteHeight,
                        fieldCategory = it.fieldCategory,
                        fieldLabel = it.fieldLabel,
                        isMandatory = it.isMandatory,
                        pageNumber = it.pageNumber,
                        documentId = it.documentId,
                        isDraggable = it.isDraggable,
                        fieldName = it.fieldName,
                        yValue = it.yValue,
                        absoluteWidth = it.absoluteWidth,
                        width = it.width,
                        yCoordinate = it.yCoordinate,
                        fieldTypeName = it.fieldTypeName,
                        descriptionToolTip = it.descriptionToolTip,
                        isResizable = it.isResizable,
                        xValue = it.xValue,
                        height = it.height
                    )
                }
            )
        },
        description = data.description,
        templateName = data.templateName,
        modifiedTime = data.modifiedTime,
        isDeleted = data.isDeleted,
        expirationDays = data.expirationDays,
        isSequential = data.isSequential,
        templateId = data.templateId,
        validity = data.validity,
        requestTypeName = data.requestTypeName,
        ownerFirstName = data.ownerFirstName,
        requestTypeId = data.requestTypeId,
        ownerLastName = data.ownerLastName,
        actions = data.actions.map {
            // Each recipient action keeps its signingOrder value untouched; this mapping does not
            // sort actions by it.
            DomainSaveAsTemplate.Action(
                isHost = it.isHost,
                verifyRecipient = it.verifyRecipient,
                recipientCountryCodeISO = it.recipientCountryCodeISO,
                actionType = it.actionType,
                privateNotes = it.privateNotes,
                recipientEmail = it.recipientEmail,
                verificationType = it.verificationType,
                recipientPhoneNumber = it.recipientPhoneNumber,
                actionId = it.actionId,
                signingOrder = it.signingOrder,
                actionFields = it.actionFields.map {
                    // Action fields reuse DomainSaveAsTemplate.Field, the same domain type built
                    // for document fields above.
                    DomainSaveAsTemplate.Field(
                        fieldId = it.fieldId,
                        xCoordinate = it.xCoordinate,
                        fieldTypeId = it.fieldTypeId,
                        absoluteHeight = it.absoluteHeight,
                        fieldCategory = it.fieldCategory,
                        fieldLabel = it.fieldLabel,
                        isMandatory = it.isMandatory,
                        pageNumber = it.pageNumber,
                        documentId = it.documentId,
                        isDraggable = it.isDraggable,
                        fieldName = it.fieldName,
                        yValue = it.yValue,
                        absoluteWidth = it.absoluteWidth,
                        width = it.width,
                        yCoordinate = it.yCoordinate,
                        fieldTypeName = it.fieldTypeName,
                        descriptionToolTip = it.descriptionToolTip,
                        isResizable = it.isResizable,
                        xValue = it.xValue,
                        height = it.height
                    )
                }
            )
        }
    )
}
