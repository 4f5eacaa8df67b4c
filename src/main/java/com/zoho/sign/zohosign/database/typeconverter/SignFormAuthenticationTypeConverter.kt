/*
 * Room converter that stores a SignFormAuthentication as its keyName string and maps the string
 * back by matching keyName.
 */
package com.zoho.sign.zohosign.database.typeconverter

import androidx.room.TypeConverter
import com.zoho.sign.zohosign.model.SignFormAuthentication

class SignFormAuthenticationTypeConverter {
    @TypeConverter
    fun deserialize(keyName:String):SignFormAuthentication{
       // An unmatched key reads as NONE, and serialize writes null as NONE's key, so a stored null
       // comes back as NONE.
       return when(val authentication = SignFormAuthentication.entries.find { it.keyName==keyName}){
            null->SignFormAuthentication.NONE
           else->authentication
        }
    }
    @TypeConverter
    fun serialize(authentication: SignFormAuthentication?):String{
        return authentication?.keyName?: SignFormAuthentication.NONE.keyName
    }
}
