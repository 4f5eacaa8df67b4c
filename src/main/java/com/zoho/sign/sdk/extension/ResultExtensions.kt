package com.zoho.sign.sdk.extension

import android.content.Intent
import com.google.gson.Gson
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.editor.util.ZSSDKIntentResultData

/**
 * Results handed back by the SDK screens, and the page positions saved beside offline documents.
 */

/**
 * The SDK screen's result carried in this intent's extras ("message", "result_code",
 * "template_id", "request_id"); null when the intent carries no result code.
 */
fun Intent.getResultData(): ZSSDKIntentResultData? {
    if (!hasExtra("result_code")) return null
    return ZSSDKIntentResultData(
        message = getStringExtra("message").orEmpty(),
        resultCode = getIntExtra("result_code", -1),
        templateId = getStringExtra("template_id"),
        requestId = getStringExtra("request_id")
    )
}

/** The page positions of each document (keyed by document id) as JSON. */
fun Map<String, List<PagePositionModel>>?.toJsonPagePositions(): String = Gson().toJson(this ?: emptyMap<String, List<PagePositionModel>>())

@JvmName("toJsonPagePositionsOf")
fun toJsonPagePositions(positions: Map<String, List<PagePositionModel>>?): String = positions.toJsonPagePositions()
