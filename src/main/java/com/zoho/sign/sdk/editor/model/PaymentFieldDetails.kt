/*
 * Holds one payment field's paid flags, id, default value and amount, each defaulting to false,
 * empty or zero.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
data class PaymentFieldDetails(
    var hasPayment : Boolean=false,
    var isPaid : Boolean=false,
    var fieldId : String="",
    var defaultValue : String="",
    var amount : Double=0.0
)
