package com.zoho.sign.sdk.editor.model

import android.net.Uri
import androidx.annotation.Keep
import model.mapping.formatCurrentDate

/**
 * formatCurrentDate() runs for each new instance; filename and fileType start empty, not null.
 */
@Keep
data class AttachmentModel(
    var filename: String? = "",
    var fileType: String? = "",
    var fileSize: Long = 0L,
    var fileUri: Uri? = null,
    var fileActionDate: String = formatCurrentDate()
)
