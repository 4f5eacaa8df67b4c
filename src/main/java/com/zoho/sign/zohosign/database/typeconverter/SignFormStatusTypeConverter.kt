/*
 * Room converter that stores a SignFormStatus by its keyName. Any unmatched string reads back as
 * INACTIVE, and a null status is written as INACTIVE's key, so null never survives a round trip.
 */
package com.zoho.sign.zohosign.database.typeconverter

import androidx.room.TypeConverter
import com.zoho.sign.zohosign.model.SignFormStatus

class SignFormStatusTypeConverter {
    @TypeConverter
    fun deserialize(keyName:String): SignFormStatus {
        return when(val status = SignFormStatus.values().find { it.keyName==keyName}){
            null-> SignFormStatus.INACTIVE
            else->status
        }
    }
    @TypeConverter
    fun serialize(status: SignFormStatus?):String{
        return status?.keyName?:SignFormStatus.INACTIVE.keyName
    }
}
