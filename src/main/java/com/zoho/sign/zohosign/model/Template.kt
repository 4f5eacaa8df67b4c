/*
 * Holds one template record that Gson reads from or writes to JSON, binding each property to its
 * snake_case key through SerializedName. Every property carries Expose, so a Gson built to skip
 * unexposed fields still includes all of them, including the nested Document and Action lists.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call. A
 * key missing from the JSON then keeps its default: folder_name stays "None" rather than empty,
 * and the lists start empty instead of null.
 */
data class Template(
    @Expose
    @SerializedName("owner_email")
    var owner_email: String = "",
    @Expose
    @SerializedName("created_time")
    var created_time: Long = 0,
    @Expose
    @SerializedName("email_reminders")
    var email_reminders: Boolean = false,
    @Expose
    @SerializedName("notes")
    var notes: String = "",
    @Expose
    @SerializedName("reminder_period")
    var reminder_period: Int = 0,
    @Expose
    @SerializedName("owner_id")
    var owner_id: String = "",
    @Expose
    @SerializedName("description")
    var description: String = "",
    @Expose
    @SerializedName("template_name")
    var template_name: String = "",
    @Expose
    @SerializedName("modified_time")
    var modified_time: Long = 0,
    @Expose
    @SerializedName("is_deleted")
    var is_deleted: Boolean = false,
    @Expose
    @SerializedName("expiration_days")
    var expiration_days: Int = 0,
    @Expose
    @SerializedName("is_sequential")
    var is_sequential: Boolean = false,
    @Expose
    @SerializedName("template_id")
    var template_id: String = "",
    @Expose
    @SerializedName("request_type_name")
    var request_type_name: String = "",
    @Expose
    @SerializedName("folder_name")
    var folder_name: String = "None",
    @Expose
    @SerializedName("owner_first_name")
    var owner_first_name: String = "",
    @Expose
    @SerializedName("request_type_id")
    var request_type_id: String = "",
    @Expose
    @SerializedName("owner_last_name")
    var owner_last_name: String = "",
    @Expose
    @SerializedName("document_ids")
    var document_ids: ArrayList<Document> = ArrayList(),
    @Expose
    @SerializedName("document_fields")
    var document_fields: ArrayList<Action> = ArrayList(),
    @Expose
    @SerializedName("actions")
    var actions: ArrayList<Action> = ArrayList()
)
