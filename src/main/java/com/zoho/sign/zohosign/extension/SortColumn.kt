/*
 * Pairs each sort option with a column key; REQUEST_NAME uses camelCase while the others use
 * snake_case.
 */
package com.zoho.sign.zohosign.extension

import androidx.annotation.Keep

@Keep
enum class SortColumn(val columnName: String) {
    DEFAULT_NAME("created_time"),
    MY_REQUEST_DEFAULT_NAME("expire_by"),
    REQUEST_NAME("requestName")
}
