/*
 * Groups document and template permissions, either of which may be null.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainPermissions(val documentsPermission:DomainDocumentPermission? = null, val templatesPermission: DomainTemplatePermission? = null)
