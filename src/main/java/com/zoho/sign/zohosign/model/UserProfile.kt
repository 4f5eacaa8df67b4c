/*
 * Carries a user's profile as Gson maps it from JSON: signature, initial and stamp values, name
 * parts, company, job title, date format and time zone.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so absent JSON keys stay null and Kotlin adds a no-argument
 * constructor.
 */
data class UserProfile(
    @Expose
    @SerializedName("signature")
    var signature: String? = null,
    @Expose
    @SerializedName("initial")
    var initial: String? = null,
    @Expose
    @SerializedName("stamp")
    var stamp: String? = null,
    @Expose
    @SerializedName("last_name")
    var last_name: String? = null,
    @Expose
    @SerializedName("company")
    var company: String?= null,
    @Expose
    @SerializedName("date_format")
    var date_format: String?= null,
    @Expose
    @SerializedName("time_zone")
    var time_zone: String?= null,
    @Expose
    @SerializedName("first_name")
    var first_name: String?= null,
    @Expose
    @SerializedName("job_title")
    var job_title: String?= null
)
