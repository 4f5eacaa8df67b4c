/*
 * Groups the document and template permissions, either of which may be absent.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

/**
 * Both default to null, so a no-argument instance holds neither permission object.
 */
@Keep
data class DatabasePermissions(
    val documentsPermission: DatabaseDocumentPermission? = null,
    val templatesPermission: DatabaseTemplatePermission? = null,
)
