/*
 * Builds the JSON body that carries the signature and initial images as Base64 text, plus a
 * reason, nested under image_details.
 */
package com.zoho.sign.zohosign.network.datatransferobject.postparam

import android.graphics.Bitmap
import com.zoho.sign.sdk.extension.encodeBitmapToBase64
import com.zoho.sign.sdk.network.gson

object TemplateConstructFieldDataPostParamProvider {
    fun getConstructFieldPostParams(signature: Bitmap?, initial : Bitmap?,reason: String?): String {
        val imgDic = mutableMapOf<String, String?>()
        imgDic["signature"] = signature?.encodeBitmapToBase64()
        imgDic["initial"] = initial?.encodeBitmapToBase64()
        imgDic["reason"] = reason


        // Null bitmaps or a null reason stay as null entries, and the whole map becomes
        // {"image_details": {...}}.
        val dic = mutableMapOf<String, MutableMap<String, String?>>()
        dic["image_details"] = imgDic

        return gson.toJson(dic)
    }
}
