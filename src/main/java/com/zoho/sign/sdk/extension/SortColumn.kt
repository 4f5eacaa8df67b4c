/*
 * Sort options mapped to column names; MY_REQUEST_DEFAULT_NAME and EXPIRE_BY share "expire_by", so
 * that name maps back to two constants.
 */
package com.zoho.sign.sdk.extension

import androidx.annotation.Keep

@Keep
enum class SortColumn(val columnName:String){
    DEFAULT_NAME("created_time"),
    MY_REQUEST_DEFAULT_NAME("expire_by"),
    REQUEST_NAME("requestName"),
    REQUESTED_TIME("requested_time"),
    EXPIRE_BY("expire_by"),
    MODIFIED_TIME("modified_time"),
    SCHEDULED_TIME("sch_data")
}
