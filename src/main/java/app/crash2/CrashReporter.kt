package app.crash2

import android.content.Context
import app.crash.CrashListener
import com.zoho.zennonix.crash.ZennonixCrashTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CrashReporter(private val context: Context) : CrashListener {

    /**
     * Callback method invoked when a crash occurs.
     *
     * This method builds a crash report from the given throwable, including
     * metadata such as custom properties and foreground state, sends the crash
     * stats and then flushes pending crash data.
     *
     * @param thread The thread in which the crash occurred.
     * @param throwable The throwable that caused the crash.
     */
    override suspend fun onCrash(
        thread: Thread?,
        throwable: Throwable,
    ) = withContext(Dispatchers.IO) {
        // A failure while building or sending, Exception or Error alike, ends the call here and
        // skips the flush below.
        try {
            // Skip processing for JavascriptException (e.g., React Native JS crashes)
            try {
                // The class is looked up by name, so no React Native dependency is needed at
                // compile time; without it every throwable is reported.
                val javascriptExceptionClass = Class.forName("com.facebook.react.common.JavascriptException")
                if (javascriptExceptionClass.isInstance(throwable)) {
                    return@withContext
                }
            } catch (e: ClassNotFoundException) {
                // React Native dependency not included; safe to continue
            }

            // Send native crash stats via the crash tracker service
            ZennonixCrashTracker.crashService.sendStat(
                statJson = CrashReportBuilder.buildCrashReport(throwable),
                forceAnonymous = false,
                attemptDelivery = ZennonixCrashTracker.isAnrCaptured(),
                isTimedDelivery = AppForegroundState.isForeground(),
            )
        } catch (e: Exception) {
            return@withContext
        } catch (e: Error) {
            return@withContext
        }

        // Attempt to flush any pending crash reports/storage
        try {
            // Reached only after sendStat returned; failures are swallowed so onCrash itself never
            // throws.
            ZennonixCrashTracker.flushCrashes()
        } catch (e: Exception) {
            // Swallow exceptions silently
        } catch (e: Error) {
            // Swallow errors silently
        }
    }
}
