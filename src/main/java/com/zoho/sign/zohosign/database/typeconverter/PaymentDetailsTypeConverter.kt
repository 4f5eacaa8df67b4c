/*
 * Lets Room keep a DatabasePaymentDetails column as JSON text, using a fresh Gson instance on
 * every call. paymentDetailsToString writes the JSON and stringToPaymentDetails parses it back. A
 * null value is written as the JSON text null, which reads back as null.
 */
package com.zoho.sign.zohosign.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.sign.zohosign.database.model.DatabasePaymentDetails

class PaymentDetailsTypeConverter {
    @TypeConverter
    fun stringToPaymentDetails(data: String?): DatabasePaymentDetails? {
        val listType = object : TypeToken<DatabasePaymentDetails>() {}.type
        return Gson().fromJson(data, listType)
    }

    @TypeConverter
    fun paymentDetailsToString(data: DatabasePaymentDetails?): String? {
        val listType = object : TypeToken<DatabasePaymentDetails>() {}.type
        return Gson().toJson(data, listType)
    }
}
