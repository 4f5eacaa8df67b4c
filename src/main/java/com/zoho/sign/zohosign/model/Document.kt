/*
 * Models a document's metadata and pages for Gson; every constructor value has a default, so an
 * instance can be built with no arguments.
 */
package com.zoho.sign.zohosign.model

import java.util.ArrayList

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * document_size defaults to -1, not 0, so an unset size stays distinct from a real size of zero.
 */
data class Document(@field:a_2 @field:c_2("image_string") var image_string: String = "",
                    @field:a_2 @field:c_2("document_name") var document_name: String = "",
                    @field:a_2 @field:c_2("document_size") var document_size: Long = -1,
                    @field:a_2 @field:c_2("document_order") var document_order: String = "",
                    @field:a_2 @field:c_2("total_pages") var total_pages: Int = 0,
                    @field:a_2 @field:c_2("document_id") var document_id: String = "") {
    /**
     * Declared outside the constructor, so pages is left out of the generated equals, hashCode,
     * copy and toString.
     */
    @field:a_2
    @field:c_2("pages")
    var pages: ArrayList<Page> = ArrayList()
}
