/*
 * Mutable data holder for one file's name, type, size, Uri and action date.
 */
package com.zoho.sign.zohosign.settings.model

import android.net.Uri

import androidx.annotation.Keep

import cf.a_2

@Keep
data class DomainAttachmentModel(
    var filename: String? = "",
    var fileType: String? = "",
    var fileSize: Long = 0,
    var fileUri: Uri? = null,
    var fileActionDate: String = a_2.a()
)
