/*
 * Holds a recipient's name, email, action type and role, optional signing-group data, an optional
 * witnessed-for name, and a field count that starts at 0.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup

/**
 * Every parameter has a default, so FieldRowCount() builds an empty row.
 */
@Keep
data class FieldRowCount(var recipientName: String = "",
                         var recipientEmail: String = "",
                         var actionType: String = "",
                         var isSigningGroup: Boolean = false,
                         var signerGroup:DomainSignerGroup? = null,
                         var count: Int = 0,
                         var nameOfWitnessFor: String? = null,
                         var recipientRole: String? = null)
