package com.zoho.sign.zohosign.util

import com.zoho.zennonix.crash.ZennonixNonFatals
import org.json.JSONObject

/**
 * Queues a non-fatal report with the crash service, tagged with the place it came from.
 */
fun recordException(throwable: Throwable, tag: String) {
    ZennonixNonFatals.recordNonFatal(throwable, JSONObject().put("tag", tag))
}
