/*
 * Holds a form's status and link from the form_status and form_link JSON keys; absent keys leave
 * empty strings.
 */
package com.zoho.sign.zohosign.signform.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkFormLink(
    @a_2
    @c_2("form_status")
    var  formStatus:String = "",
    @a_2
    @c_2("form_link")
    var  formLink:String = "",

)
