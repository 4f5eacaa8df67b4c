/*
 * Holds the answer chosen for one prompt; it is not a data class, so equality is by reference.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
class DomainKBAAnswersModel(
    var promptId: Int,
    var type: String,
    var selected: String
)
