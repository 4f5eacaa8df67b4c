package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property has a default, so the class gets a no-argument constructor and any key missing
 * from the payload falls back to an empty string, zero, false or an empty list rather than null.
 * The "document_ids" key holds full Document objects, not bare ids.
 */
@Keep
data class NetworkSavedTemplate(
    @a_2
    @c_2("owner_email")
    val ownerEmail: String = "",
    @a_2
    @c_2("created_time")
    val createdTime: Long = 0L,
    @a_2
    @c_2("email_reminders")
    val emailReminders: Boolean = false,
    @a_2
    @c_2("document_ids")
    val documents: List<Document> = emptyList(),
    @a_2
    @c_2("notes")
    val notes: String = "",
    @a_2
    @c_2("reminder_period")
    val reminderPeriod: Int = 0,
    @a_2
    @c_2("owner_id")
    val ownerId: String = "",
    @a_2
    @c_2("document_fields")
    val documentFields: List<DocumentFields> = emptyList(),
    @a_2
    @c_2("description")
    val description: String = "",
    @a_2
    @c_2("template_name")
    val templateName: String = "",
    @a_2
    @c_2("modified_time")
    val modifiedTime: Long = 0L,
    @a_2
    @c_2("is_deleted")
    val isDeleted: Boolean = false,
    @a_2
    @c_2("expiration_days")
    val expirationDays: Int = 0,
    @a_2
    @c_2("is_sequential")
    val isSequential: Boolean = false,
    @a_2
    @c_2("template_id")
    val templateId: String = "",
    @a_2
    @c_2("validity")
    val validity: Long = 0L,
    @a_2
    @c_2("request_type_name")
    val requestTypeName: String = "",
    @a_2
    @c_2("owner_first_name")
    val ownerFirstName: String = "",
    @a_2
    @c_2("request_type_id")
    val requestTypeId: String = "",
    @a_2
    @c_2("owner_last_name")
    val ownerLastName: String = "",
    @a_2
    @c_2("actions")
    val actions: List<Action> = emptyList()
) {
    // recipientPhoneNumber defaults to the four-letter string "null", not an empty string, so an
    // isEmpty check treats a missing number as present. signingOrder defaults to -1 rather than 0,
    // so a missing value stays distinct from an order of 0.
    @Keep
    data class Action(
        @a_2
        @c_2("isHost")
        val isHost: Boolean = false,
        @a_2
        @c_2("verify_recipient")
        val verifyRecipient: Boolean = false,
        @a_2
        @c_2("recipient_countrycode_iso")
        val recipientCountryCodeISO: String = "",
        @a_2
        @c_2("action_type")
        val actionType: String = "",
        @a_2
        @c_2("private_notes")
        val privateNotes: String = "",
        @a_2
        @c_2("recipient_email")
        val recipientEmail: String = "",
        @a_2
        @c_2("verification_type")
        val verificationType: String = "",
        @a_2
        @c_2("recipient_phonenumber")
        val recipientPhoneNumber: String = "null",
        @a_2
        @c_2("action_id")
        val actionId: String = "",
        @a_2
        @c_2("signing_order")
        val signingOrder: Int = -1,
        @a_2
        @c_2("fields")
        val actionFields: List<Field> = emptyList()
    )

    // totalPages defaults to 1 while pages defaults to empty, so the two can disagree.
    // documentOrder is a String, so sorting on it compares text: "10" comes before "2".
    @Keep
    data class Document(
        @a_2
        @c_2("image_string")
        val imageString: String = "",
        @a_2
        @c_2("document_name")
        val documentName: String = "",
        @a_2
        @c_2("pages")
        val pages: List<Page> = emptyList(),
        @a_2
        @c_2("document_size")
        val documentSize: Long = 0L,
        @a_2
        @c_2("document_order")
        val documentOrder: String = "",
        @a_2
        @c_2("is_editable")
        val isEditable: Boolean = false,
        @a_2
        @c_2("total_pages")
        val totalPages: Int = 1,
        @a_2
        @c_2("document_id")
        val documentId: String = ""
    ) {
        // Unlike the other types, these properties are var. Equality and hashCode follow them, so
        // changing one while the Page sits in a hash set or map key breaks lookup.
        @Keep
        data class Page(
            @a_2
            @c_2("image_string")
            var imageString: String = "",
            @a_2
            @c_2("page")
            var page: Int = 0,
            @a_2
            @c_2("is_thumbnail")
            var isThumbnail: Boolean = false
        )
    }

    // Groups fields by document, apart from the fields carried on each Action.
    @Keep
    data class DocumentFields(
        @a_2
        @c_2("document_id")
        val documentId: String = "",
        @a_2
        @c_2("fields")
        val fields: List<Field> = emptyList()
    )

    // Shared by Action.actionFields and DocumentFields.fields.
    @Keep
    data class Field(
        @a_2
        @c_2("field_id")
        val fieldId: String = "",
        @a_2
        @c_2("x_coord")
        val xCoordinate: Double = 0.0,
        @a_2
        @c_2("field_type_id")
        val fieldTypeId: String = "",
        @a_2
        @c_2("abs_height")
        val absoluteHeight: Double = 0.0,
        @a_2
        @c_2("field_category")
        val fieldCategory: String = "",
        @a_2
        @c_2("field_label")
        val fieldLabel: String = "",
        @a_2
        @c_2("is_mandatory")
        val isMandatory: Boolean = false,
        @a_2
        @c_2("page_no")
        val pageNumber:Int=0,
        @a_2
        @c_2("document_id")
        val documentId:String="",
        @a_2
        @c_2("is_draggable")
        val isDraggable:Boolean=false,
        @a_2
        @c_2("field_name")
        val fieldName:String="",
        @a_2
        @c_2("y_value")
        val yValue:Double=0.0,
        @a_2
        @c_2("abs_width")
        val absoluteWidth:Double=0.0,
        @a_2
        @c_2("width")
        val width:Double=0.0,
        @a_2
        @c_2("y_coord")
        val yCoordinate:Double=0.0,
        @a_2
        @c_2("field_type_name")
        val fieldTypeName:String="",
        @a_2
        @c_2("description_tooltip")
        val descriptionToolTip:String="",
        @a_2
        @c_2("is_resizable")
        val isResizable:Boolean=false,
        @a_2
        @c_2("x_value")
        val xValue:Double=0.0,
        @a_2
        @c_2("height")
        val height:Double=0.0
    )
}
