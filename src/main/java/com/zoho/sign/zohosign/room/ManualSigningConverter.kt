package com.zoho.sign.zohosign.room

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.zoho.sign.zohosign.model.ManualSigning
import x8.e_2

/**
 * Room type converter for [ManualSigning] <-> JSON string conversion.
 * Uses Gson to serialize the ManualSigning object to/from a JSON string
 * for storage in the Room database table.
 */
class ManualSigningConverter {

    @TypeConverter
    fun manualSigningToString(manualSigning: ManualSigning?): String {
        // The anonymous TypeToken subclass captures ManualSigning as a runtime Type; one is built
        // on every call in each direction.
        val type = object : TypeToken<ManualSigning>() {}.type
        return e_2().r(manualSigning, type)
    }

    @TypeConverter
    fun stringToManualSigning(json: String?): ManualSigning? {
        val type = object : TypeToken<ManualSigning>() {}.type
        return e_2().j(json, type)
    }
}
