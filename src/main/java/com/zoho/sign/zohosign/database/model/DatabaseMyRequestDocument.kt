/*
 * Holds one document's image string, name, size, order, page count and id; every field has a
 * default, so an instance can be built with no arguments.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

@Keep
data class DatabaseMyRequestDocument(var imageString : String = "",
                                     var documentName : String = "",
                                     var documentSize : Long = -1,
                                     var documentOrder : String = "0",
                                     var totalPages : Int = 0,
                                     var documentId : String = "")
