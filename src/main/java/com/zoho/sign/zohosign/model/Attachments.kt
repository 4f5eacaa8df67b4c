/*
 * Models attachment metadata for Gson, mapping snake_case JSON keys to camelCase properties, with
 * the attachment's pages kept in a separate list.
 */
package com.zoho.sign.zohosign.model

import java.util.ArrayList

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class Attachments(@field:a_2 @field:c_2("created_time") var createdTime: Long,
                       @field:a_2 @field:c_2("modified_time") var modifiedTime: Long,
                       @field:a_2 @field:c_2("attachment_name") var attachmentName: String,
                       @field:a_2 @field:c_2("attachment_id") var attachmentId: String,
                       @field:a_2 @field:c_2("field_id") var fieldId: String,
                       @field:a_2 @field:c_2("total_pages") var totalPages: Int,
                       @field:a_2 @field:c_2("attachment_size") var attachmentSize: Float) {
    /**
     * Declared outside the constructor, so pages is left out of the generated equals, hashCode,
     * copy and toString; it is nullable, so a JSON null replaces the empty list.
     */
    @field:a_2
    @field:c_2("pages")
    var pages: ArrayList<Page>? = ArrayList()
}
