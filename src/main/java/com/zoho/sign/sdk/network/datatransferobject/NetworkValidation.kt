package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.a_2
import uc.c_2

@Keep
internal data class NetworkValidation(
    @a_2
    @c_2("validation_type")
    val validationType: String? = "",
    @a_2
    @c_2("validation_regex")
    val validationRegex: String? = "",
    @a_2
    @c_2("validation_error_message")
    val validationErrorMessage: String? = ""
)
