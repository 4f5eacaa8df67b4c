/*
 * Holds one announcement parsed from JSON, with each property mapped to its snake_case key; every
 * field except announcementId defaults to an empty string, list or map.
 */
package com.zoho.sign.zohosign.announcement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnnouncementData(
    @SerializedName("supported_dcs")val supportedDcs: ArrayList<String>  = arrayListOf(),
    @SerializedName("title")val title: String  = "",
    @SerializedName("description")val description: String  = "",
    @SerializedName("cover_note_title")val coverNoteTitle: String  = "",
    @SerializedName("cover_notes")val coverNotes: ArrayList<String>  = arrayListOf(),
    @SerializedName("redirect_urls")val redirectUrls: Map<String, String> = linkedMapOf(),
    @SerializedName("valid_till")val validTill: String  = "",
    @SerializedName("announcement_id")val announcementId: Int
)
