/*
 * Holds a folder's name, which may be null, and its non-null id.
 */
package com.zoho.sign.sdk.creator.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRequestFolder(
    var folderName:String?=null,
    var folderId:String=""
)
