/*
 * Builds the JSON objects that carry crash and ANR reports, filling in device, network and screen
 * fields from ZennonixCrashTracker.context. For an ANR, buildAnrReport takes the main thread's
 * section of the recorded trace through readAnrTrace and gives null if no trace can be read. For a
 * Throwable, buildCrashReport flattens the cause chain through formatStackTrace into a
 * size-bounded buffer, then hands off to buildReport, which maps the CrashType to an errortype
 * string. Both report builders use the caller's custom properties if given, else the tracker's
 * last ANR JSON, else an empty object.
 */
package app.crash2

import android.app.ApplicationExitInfo
import app.crash.CrashType
import app.logging.ZennonixLogger
import com.zoho.zennonix.core.getBatteryLevel
import com.zoho.zennonix.core.getConnectionType
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getNetworkGeneration
import com.zoho.zennonix.core.getNetworkOperatorName
import com.zoho.zennonix.core.getScreenOrientation
import com.zoho.zennonix.core.getTotalRam
import com.zoho.zennonix.core.getTotalStorage
import com.zoho.zennonix.core.ModuleBase
import com.zoho.zennonix.crash.ZennonixCrashTracker
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import org.json.JSONObject

object CrashReportBuilder {

    fun buildAnrReport(
        applicationExitInfo: ApplicationExitInfo,
        timestamp: Long,
        issueName: String,
        customProperties: JSONObject? = null
    ): JSONObject? {
        // Only a missing trace returns null; an empty string still yields a report with an empty
        // message.
        val anrTrace = applicationExitInfo.readAnrTrace() ?: return null

        return JSONObject().apply {
            put("issuename", issueName)
            put("happenedat", timestamp)
            put(
                "customproperties", customProperties ?: ZennonixCrashTracker.getLastAnrJson()
                ?: JSONObject()
            )
            put("screenname", ZennonixCrashTracker.currentActivityName)
            // Fixed at 0 here, while buildReport uses the last sync time.
            put("sessionstarttime", 0L)
            put("ram", ZennonixCrashTracker.context.getTotalRam())
            put("rom", getTotalStorage())
            put("edge", ZennonixCrashTracker.context.getNetworkGeneration())
            put("batterystatus", ZennonixCrashTracker.context.getBatteryLevel())
            put("orientation", ZennonixCrashTracker.context.getScreenOrientation().value)
            put("serviceprovider", ZennonixCrashTracker.context.getNetworkOperatorName())
            put("networkstatus", ZennonixCrashTracker.context.getConnectionType())
            put("message", anrTrace)
            put("happenedcount", 1)
            put("errortype", "native")
            put("listofhappenedtime", timestamp)
        }
    }

    // Collects the main thread's section of the ANR trace; returns "" if no end marker is found
    private fun ApplicationExitInfo.readAnrTrace(): String? {
        // The getter may throw IOException, which is logged, or return null when no trace was
        // recorded; both give null.
        val inputStream = try {
            traceInputStream
        } catch (e: IOException) {
            ZennonixLogger.logError("ZennonixCrash Tracker - An error occurred while retrieving the ANR stack trace.",
                e)
            return null
        } ?: return null
        var line: String?
        val bufferedReader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
        var checktoappend = false
        var checktostop = false
        val stringBuilder = StringBuilder()
        var stringVal = ""
        try {
            // Appending starts at the first line naming the "main" thread, and the first "-----
            // end" line stops the loop before it is appended. For example, lines X, the main
            // header, Y, then the end marker give "header\nY\n". If no end marker appears, the
            // collected text is dropped and "" is returned.
            while (bufferedReader.readLine().also { line = it } != null) {
                val currentLine = line ?: break
                if (currentLine.contains("\"main\" ")) {
                    checktoappend = true
                }
                // Checked before appending, so an end marker that comes before any main header
                // also gives "".
                if (currentLine.contains("----- end")) {
                    checktostop = true
                }
                if (checktostop) {
                    stringVal = stringBuilder.toString()
                    break
                }
                if (checktoappend) {
                    stringBuilder.append(currentLine + "\n")
                }
            }
        } finally {
            // Closing the reader also closes the trace stream; an IOException from readLine still
            // reaches the caller after this runs.
            bufferedReader.close()
        }
        return stringVal
    }

    fun buildReport(
        issueName: String,
        stackTrace: String,
        platformType: CrashType,
        customProperties: JSONObject?
    ): JSONObject {
        val happenedAt = getCurrentTimeMillis()

        // The when is exhaustive over CrashType, so a new constant must be given a mapping here.
        val errorType = when (platformType) {
            CrashType.NATIVE_CRASH -> "native"
            CrashType.JS_CRASH -> "reactnative"
            CrashType.FLUTTER_CRASH -> "flutter"
        }

        return JSONObject().apply {
            put("networkstatus", ZennonixCrashTracker.context.getConnectionType())
            put("serviceprovider", ZennonixCrashTracker.context.getNetworkOperatorName())
            put("orientation", ZennonixCrashTracker.context.getScreenOrientation().value)
            put("batterystatus", ZennonixCrashTracker.context.getBatteryLevel())
            put("edge", ZennonixCrashTracker.context.getNetworkGeneration())
            put("ram", ZennonixCrashTracker.context.getTotalRam())
            put("rom", getTotalStorage())
            put("sessionstarttime", ModuleBase.getLastSyncTime())
            put("customproperties",
                customProperties ?: ZennonixCrashTracker.getLastAnrJson() ?: JSONObject())
            put("issuename", issueName)
            put("screenname", ZennonixCrashTracker.currentActivityName)
            put("happenedat", happenedAt)
            put("message", stackTrace)
            put("happenedcount", 1)
            put("listofhappenedtime", happenedAt)
            put("errortype", errorType)
        }
    }

    /**
     * A null message becomes an empty issue name, and the type is always NATIVE_CRASH.
     */
    fun buildCrashReport(
        throwable: Throwable,
        customProperties: JSONObject? = null,
    ): JSONObject = buildReport(
        issueName = throwable.message ?: "",
        stackTrace = throwable.formatStackTrace(),
        platformType = CrashType.NATIVE_CRASH,
        customProperties = customProperties
    )

    /**
     * Formats the stack trace of the Throwable and its causes (up to 10 levels) into a string.
     *
     * @return A formatted stack trace string.
     */
    fun Throwable.formatStackTrace(): String {
        val limitedBuffer = BoundedByteArrayStream()
        var current: Throwable? = this
        var index = 1

        // The cap of 10 throwables also ends a cause chain that loops back on itself.
        while (current != null && index <= 10) {
            val errorHeader = buildString {
                if (index > 1) append("\nCaused by: ")
                // canonicalName is null for anonymous and local classes, leaving nothing before
                // the colon; a null message prints as "null".
                append("${current.javaClass.canonicalName.orEmpty()}: ${current.message}")
            }.toByteArray()
            // Each header and frame is written as its own array, so one that would pass the limit
            // is dropped whole, and a later, shorter piece may still fit.
            limitedBuffer.write(errorHeader)

            current.stackTrace.forEach { element ->
                val formattedEntry =
                    buildString {
                        append("\n\tat ")
                        append("${element.className}.${element.methodName}")
                        append("(${element.fileName}:${element.lineNumber})")
                    }.toByteArray()
                limitedBuffer.write(formattedEntry)
            }

            current = current.cause
            index++
        }

        // Decoded as UTF-8 to match the encoding used by toByteArray on the strings above.
        return limitedBuffer.toByteArray().toString(Charsets.UTF_8)
    }
}
