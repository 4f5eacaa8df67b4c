package com.zoho.zennonix.crash

import ae.ZennonixServices
import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import com.zoho.zennonix.core.ModuleBase
import app.crash2.AppForegroundState
import app.crash2.AppLifecycleObserver
import app.crash2.CrashReportBuilder
import app.logging.ZennonixLogger
import org.json.JSONObject
import app.crash.StatsDeliverer

/**
 * Singleton module for crash and ANR tracking; its state lives for the whole process.
 */
public object ZennonixCrashTracker : ModuleBase() {
  /**
   * Created on first use, which may be the first non-fatal recorded through ZennonixNonFatals.
   */
  val crashService: StatsDeliverer by lazy { createStatsDeliverer() }

  private var automaticCrashTracking = true
    private var anrTrackingEnabled = true


  /**
   * Guards reads of lastAnrJson so callers on other threads see a consistent value.
   */
  private val lock = Object()
  private var anrCaptured = false
  private var lastAnrJson: JSONObject? = null

  /**
   * Module type identifier for crash and ANR tracking
   */
  override fun getModuleType() = ModuleBase.ModuleType.CRASH_TRACKER

  /**
   * Called when the module is initialized
   */
  override fun onInitialized() {
    ZennonixServices.statsDeliverer = crashService
    configureAutoTracking(automaticCrashTracking)

    // ApplicationExitInfo and getHistoricalProcessExitReasons exist only from Android 11 (API 30),
    // so older devices skip ANR capture.
    if (anrTrackingEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      captureAnr()
    }
  }






  /**
   * Configures automatic crash tracking based on user preference
   * @param automaticCrashTrackingStatus Whether to enable automatic crash tracking
   */
  private fun configureAutoTracking(automaticCrashTrackingStatus: Boolean) {
    if (automaticCrashTrackingStatus) {
      // When automatic tracking is off, no handler is installed and uncaught exceptions keep their
      // existing handling.
      setExceptionHandler(AppForegroundState.getReporter())
    }
  }

  /**
   * Checks if an ANR has been captured
   * @return True if an ANR was captured, false otherwise
   */
  fun isAnrCaptured(): Boolean {
    return anrCaptured
  }

  /**
   * Gets the current activity name
   * @return The current activity name or an empty string if no activity is available
   */
  val currentActivityName: String
    get() = currentActivity?.javaClass?.canonicalName ?: ""
  /**
   * Gets the last captured ANR as a JSON object
   * @return The JSON representation of the last ANR or null if there is none
   */
  fun getLastAnrJson(): JSONObject? {
    synchronized(lock) {
      return lastAnrJson
    }
  }

  /**
   * Captures ANR (Application Not Responding) data from the system
   * This is only available on Android 11 (API level 30) and above
   */
  @TargetApi(Build.VERSION_CODES.R)
  private fun captureAnr() {
    ZennonixLogger.logDebug("ZennonixCrashTracker - ANR has been initialized.")
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val applicationExitInfoList: List<ApplicationExitInfo> =
      activityManager.getHistoricalProcessExitReasons(context.packageName, 0, 10)
    if (applicationExitInfoList.isNotEmpty()) {
      // Only the newest exit is checked, so an ANR followed by any later exit of another kind is
      // not reported.
      val info: ApplicationExitInfo = applicationExitInfoList[0]
      if (info.reason != ApplicationExitInfo.REASON_ANR) {
        ZennonixLogger.logDebug("ZennonixCrash Tracker - No ANR found in ExitInfo.")
        return
      }
      val anrJson = CrashReportBuilder.buildAnrReport(
        info,
        info.timestamp,
        info.description
      )
      // Nothing is recorded when the report cannot be built from the exit info.
      if (anrJson == null) {
        ZennonixLogger.logDebug("ZennonixCrash Tracker - ANR is not available from ApplicationExitInfo.")
        return
      }
      ZennonixLogger.logDebug("ZennonixCrash Tracker - ANR JSON: $anrJson")
      // The exit's own timestamp is passed, so the record is dated to when the ANR happened rather
      // than to this launch.
      analyticsProvider.report(anrJson, info.timestamp)
      synchronized(lock) {
        lastAnrJson = anrJson
        anrCaptured = true
      }
      ZennonixLogger.logDebug("ZennonixCrashTracker - ANR captured.")
    }
  }



  /**
   * Delegates to the module's [syncNow]
   */
  fun flushCrashes() {
    syncNow()
  }

  override val analyticsListener: AppLifecycleObserver
    get() = AppForegroundState.getObserver()

  /**
   * This module supplies no feedback or update listener.
   */
  override val feedbackListener: Nothing?
    get() = null

  override val updateListener: Nothing?
    get() = null
}
