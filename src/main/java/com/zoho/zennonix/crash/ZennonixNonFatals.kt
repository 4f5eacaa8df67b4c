/*
 * Turns a throwable and optional custom properties into a crash report and queues it on the crash
 * tracker's lazily created stats deliverer.
 */
package com.zoho.zennonix.crash

import app.crash2.CrashReportBuilder
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

public object ZennonixNonFatals {
    @Throws(IOException::class, JSONException::class)
    fun recordNonFatal(throwable: Throwable, customProperties: JSONObject?) {
        ZennonixCrashTracker.crashService.queueStat(CrashReportBuilder.buildCrashReport(throwable, customProperties))
    }


}
