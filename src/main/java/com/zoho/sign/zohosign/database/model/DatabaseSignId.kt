/*
 * Mutable data record pairing a sign ID with an in-person signer's name, email and host status.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinkers from removing or renaming this class and its members.
 */
@Keep
data class DatabaseSignId(
    var signId: String,
    var inPersonName: String,
    var inPersonEmail: String,
    var myHostSignStatus: String,
    var myRequestHostId: String?,
    var privateNotes: String?
)
