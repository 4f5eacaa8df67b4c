/*
 * Records whether a dialog's positive button was pressed, with a request code.
 */
package com.zoho.sign.sdk.util

import androidx.annotation.Keep

@Keep
data class DialogListener(
    val isPositiveClicked: Boolean,
    var requestCode: Int = -1
)
