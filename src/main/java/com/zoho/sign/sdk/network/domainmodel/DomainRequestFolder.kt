/*
 * Mutable folder pair; the name may be null, the id may not.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainRequestFolder(

    var folderName: String? = null,
    
    var folderId: String = ""
)
