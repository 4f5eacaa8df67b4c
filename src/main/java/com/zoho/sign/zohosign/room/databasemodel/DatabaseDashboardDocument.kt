/*
 * Mutable holder for one dashboard document, tied to its request through requestId.
 */
package com.zoho.sign.zohosign.room.databasemodel

/**
 * Every field has a default, allowing no-argument construction; documentSize defaults to -1, not
 * 0.
 */
data class DatabaseDashboardDocument(var documentId : String= String(),
                                     var requestId : String= String(),
                                     var imageString : String= String(),
                                     var documentName : String= String(),
                                     var documentSize : Long= -1,
                                     var documentOrder  : String= String(),
                         var totalPages : Int = 0)
