/*
 * Room table row for one widget document image, keyed by imageId and flagged by whether it belongs
 * to a pending request.
 */
package com.zoho.sign.zohosign.room.databasemodel

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "WidgetsDocumentImage"
)
data class DatabaseWidgetsDocumentImage(
    @PrimaryKey(autoGenerate = false)
    var imageId: String = "",
    var imageString: String? = "",
    var isPendingRequest: Boolean = false,
)
