/*
 * A Gson model for one page of a listing: position, row counts, sort settings and whether more
 * rows follow. Each field is marked with Expose and SerializedName, its JSON key matching its
 * name.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class PageContext(

        @a_2 @c_2("sort_column")
        var sort_column: String,
        @a_2 @c_2("has_more_rows")
        var has_more_rows: Boolean,
        @a_2 @c_2("start_index")
        var start_index: Int,
        @a_2 @c_2("total_count")
        var total_count: Int,
        @a_2 @c_2("sort_order")
        var sort_order: String,
        @a_2 @c_2("row_count")
        var row_count: Int
)
