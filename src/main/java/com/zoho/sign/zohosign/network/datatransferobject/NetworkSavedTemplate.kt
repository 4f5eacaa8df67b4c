/*
 * Describes a saved signing template as the server's JSON lays it out, for Gson to read into
 * Kotlin objects. The root holds the template settings and three lists: documents with their
 * pages, per-document groups of fields, and actions that each carry their own fields. A Field
 * points back to its document through documentId and to a page through pageNumber, so the same
 * Field type serves both the document grouping and the action grouping. Every constructor
 * parameter has a default, which lets Kotlin generate a no-argument constructor for Gson. As a
 * result, a key missing from the payload leaves that default in place instead of failing the
 * parse.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSavedTemplate(
    @Expose
    @SerializedName("owner_email")
    val ownerEmail: String = "",
    @Expose
    @SerializedName("created_time")
    val createdTime: Long = 0L,
    @Expose
    @SerializedName("email_reminders")
    val emailReminders: Boolean = false,
    @Expose
    @SerializedName("document_ids")
    val documents: List<Document> = emptyList(),
    @Expose
    @SerializedName("notes")
    val notes: String = "",
    @Expose
    @SerializedName("reminder_period")
    val reminderPeriod: Int = 0,
    @Expose
    @SerializedName("owner_id")
    val ownerId: String = "",
    @Expose
    @SerializedName("document_fields")
    val documentFields: List<DocumentFields> = emptyList(),
    @Expose
    @SerializedName("description")
    val description: String = "",
    @Expose
    @SerializedName("template_name")
    val templateName: String = "",
    @Expose
    @SerializedName("modified_time")
    val modifiedTime: Long = 0L,
    @Expose
    @SerializedName("is_deleted")
    val isDeleted: Boolean = false,
    @Expose
    @SerializedName("expiration_days")
    val expirationDays: Int = 0,
    @Expose
    @SerializedName("is_sequential")
    val isSequential: Boolean = false,
    @Expose
    @SerializedName("template_id")
    val templateId: String = "",
    @Expose
    @SerializedName("validity")
    val validity: Long = 0L,
    @Expose
    @SerializedName("request_type_name")
    val requestTypeName: String = "",
    @Expose
    @SerializedName("owner_first_name")
    val ownerFirstName: String = "",
    @Expose
    @SerializedName("request_type_id")
    val requestTypeId: String = "",
    @Expose
    @SerializedName("owner_last_name")
    val ownerLastName: String = "",
    @Expose
    @SerializedName("actions")
    val actions: List<Action> = emptyList()
) {
    // One recipient step of the template. When the key is absent, signingOrder falls back to -1
    // and the booleans fall back to false. The key "isHost" is matched in this exact camel case,
    // unlike the snake_case keys around it. Its fields list reuses the Field type also held in
    // DocumentFields.
    @Keep
    data class Action(
        @Expose
        @SerializedName("isHost")
        val isHost: Boolean = false,
        @Expose
        @SerializedName("verify_recipient")
        val verifyRecipient: Boolean = false,
        @Expose
        @SerializedName("recipient_countrycode_iso")
        val recipientCountryCodeISO: String = "",
        @Expose
        @SerializedName("action_type")
        val actionType: String = "",
        @Expose
        @SerializedName("private_notes")
        val privateNotes: String = "",
        @Expose
        @SerializedName("recipient_email")
        val recipientEmail: String = "",
        @Expose
        @SerializedName("verification_type")
        val verificationType: String = "",
        @Expose
        @SerializedName("recipient_phonenumber")
        val recipientPhoneNumber: String = "null",
        @Expose
        @SerializedName("action_id")
        val actionId: String = "",
        @Expose
        @SerializedName("signing_order")
        val signingOrder: Int = -1,
        @Expose
        @SerializedName("fields")
        val actionFields: List<Field> = emptyList()
    )

    // When the payload omits them, totalPages defaults to 1 while pages defaults to an empty list,
    // so the two values need not agree. documentOrder is kept as the text sent, not as a number.
    @Keep
    data class Document(
        @Expose
        @SerializedName("image_string")
        val imageString: String = "",
        @Expose
        @SerializedName("document_name")
        val documentName: String = "",
        @Expose
        @SerializedName("pages")
        val pages: List<Page> = emptyList(),
        @Expose
        @SerializedName("document_size")
        val documentSize: Long = 0L,
        @Expose
        @SerializedName("document_order")
        val documentOrder: String = "",
        @Expose
        @SerializedName("is_editable")
        val isEditable: Boolean = false,
        @Expose
        @SerializedName("total_pages")
        val totalPages: Int = 1,
        @Expose
        @SerializedName("document_id")
        val documentId: String = ""
    ) {
        // Unlike the other classes here, Page uses var properties, so a parsed page can be changed
        // in place. Data class equality and hashCode follow those changes, so a Page changed while
        // held as a hash map key or set member may no longer be found there.
        @Keep
        data class Page(
            @Expose
            @SerializedName("image_string")
            var imageString: String = "",
            @Expose
            @SerializedName("page")
            var page: Int = 0,
            @Expose
            @SerializedName("is_thumbnail")
            var isThumbnail: Boolean = false
        )
    }

    // Groups fields under one document id. Each Field also carries its own documentId, and nothing
    // here checks that the two match.
    @Keep
    data class DocumentFields(
        @Expose
        @SerializedName("document_id")
        val documentId: String = "",
        @Expose
        @SerializedName("fields")
        val fields: List<Field> = emptyList()
    )

    // Position and size arrive as several parallel pairs: x_coord/y_coord, x_value/y_value,
    // width/height and abs_width/abs_height. Each defaults to 0.0, so a missing key reads as zero
    // rather than as absent. pageNumber likewise defaults to 0.
    @Keep
    data class Field(
        @Expose
        @SerializedName("field_id")
        val fieldId: String = "",
        @Expose
        @SerializedName("x_coord")
        val xCoordinate: Double = 0.0,
        @Expose
        @SerializedName("field_type_id")
        val fieldTypeId: String = "",
        @Expose
        @SerializedName("abs_height")
        val absoluteHeight: Double = 0.0,
        @Expose
        @SerializedName("field_category")
        val fieldCategory: String = "",
        @Expose
        @SerializedName("field_label")
        val fieldLabel: String = "",
        @Expose
        @SerializedName("is_mandatory")
        val isMandatory: Boolean = false,
        @Expose
        @SerializedName("page_no")
        val pageNumber:Int=0,
        @Expose
        @SerializedName("document_id")
        val documentId:String="",
        @Expose
        @SerializedName("is_draggable")
        val isDraggable:Boolean=false,
        @Expose
        @SerializedName("field_name")
        val fieldName:String="",
        @Expose
        @SerializedName("y_value")
        val yValue:Double=0.0,
        @Expose
        @SerializedName("abs_width")
        val absoluteWidth:Double=0.0,
        @Expose
        @SerializedName("width")
        val width:Double=0.0,
        @Expose
        @SerializedName("y_coord")
        val yCoordinate:Double=0.0,
        @Expose
        @SerializedName("field_type_name")
        val fieldTypeName:String="",
        @Expose
        @SerializedName("description_tooltip")
        val descriptionToolTip:String="",
        @Expose
        @SerializedName("is_resizable")
        val isResizable:Boolean=false,
        @Expose
        @SerializedName("x_value")
        val xValue:Double=0.0,
        @Expose
        @SerializedName("height")
        val height:Double=0.0
    )
}
