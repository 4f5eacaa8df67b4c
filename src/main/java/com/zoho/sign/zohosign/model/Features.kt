/*
 * Carries eight on/off feature flags parsed by Gson from a JSON object, one Boolean per key such
 * as "bulk_send" or "branding".
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys by the SerializedName values, not the property names, so signForm reads
 * "signforms", and renaming a property keeps the mapping.
 */
data class Features (

    @Expose
    @SerializedName("reports")
    var reports: Boolean,

    @Expose
    @SerializedName("bulk_send")
    var bulk_send: Boolean,

    @Expose
    @SerializedName("in_person_signing")
    var in_person_signing: Boolean,

    @Expose
    @SerializedName("templates")
    var templates: Boolean,

    @Expose
    @SerializedName("signforms")
    var signForm: Boolean,

    @Expose
    @SerializedName("branding")
    var branding: Boolean,

    @Expose
    @SerializedName("approver")
    var approver: Boolean,

    @Expose
    @SerializedName("attachment_field")
    var attachment_field: Boolean
)
