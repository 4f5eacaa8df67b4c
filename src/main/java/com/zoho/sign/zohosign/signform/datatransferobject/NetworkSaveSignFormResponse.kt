/*
 * Maps a save response's form_link object onto NetworkFormLink; any other members come from
 * superclass n_2.
 */
package com.zoho.sign.zohosign.signform.datatransferobject

import androidx.annotation.Keep

import me.n_2

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkSaveSignFormResponse(
    @a_2
    @c_2("form_link")
    var  formLink:NetworkFormLink
): n_2()
