package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

/**
 *Data class for Visibility Criteria
 */
@Keep
data class DatabaseVisibilityCriteria(
    var action: String? = null,
    var conditionType: String? = null,
    var conditions: List<DatabaseCondition>,
    var isHidden: Boolean,
    var isDisabled: Boolean
)
