/*
 * Runs a repeating background sync on the IO dispatcher that two-step callbacks toggle:
 * onSecondary starts it when stats are on and the debug view is off, and onPrimary cancels it. The
 * job reference is guarded by lock, and each tick of syncFlow calls
 * ZennonixInitializer.startBackgroundTasks.
 */
package com.zoho.zennonix.core

import app.secure.TwoStepCallback
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.logging.ZennonixLogger
import zennonix.setup.ZennonixInitializer

internal class ZennonixLiveTrackImpl: TwoStepCallback {

    /**
     * A finished or failed job can stay here until onPrimary clears it.
     */
    private var job: Job? = null

    private val lock = Any()

    // Emits a tick after every interval while the collecting coroutine stays active.
    private val syncFlow = flow{
        // The first tick comes one interval after collection starts. With 20 seconds, syncs run at
        // about 20 s and 40 s, and each wait begins only after the previous sync returns.
        delay(duration)
        while (currentCoroutineContext().isActive) {
            emit(Unit)
            delay(duration)
        }
    }

    companion object {
        val duration = 20.toDuration(DurationUnit.SECONDS)
    }

    private suspend fun sync() {
        // A tick that reaches the collector after cancellation starts no background tasks.
        if(currentCoroutineContext().isActive) {
            ZennonixLogger.logDebug("ZennonixLiveTrackImpl Sync started")
            ZennonixInitializer.startBackgroundTasks()
        }
    }

    private fun isEnabled(): Boolean {
        return ModuleBase.isStatsEnabled && !ModuleBase.isDebugViewEnabled
    }

    private fun isRunning(): Boolean {
        synchronized(lock) {
            job?.let {
                return it.isActive
            }
            return false
        }
    }

    private fun startSync() {
        synchronized(lock) {
            job = CoroutineScope(Dispatchers.IO).launch {
                try {
                    ZennonixLogger.logDebug("ZennonixLiveTrackImpl enabled")
                    syncFlow.collect {
                        sync()
                    }
                } catch(ex: CancellationException) {
                    ZennonixLogger.logDebug("ZennonixLiveTrackImpl cancelled")
                    throw ex
                } catch (ex: Exception) {
                    ZennonixLogger.logError("ZennonixLiveTrackImpl error", ex)
                }
            }
        }
    }

    override fun onPrimary() {
        synchronized(lock) {
            job?.let {
                if(it.isActive) {
                    ZennonixLogger.logDebug("ZennonixLiveTrackImpl Sync cancelled")
                    it.cancel()
                }
            }
            // The job is cleared even when already inactive, so the next onSecondary launches a
            // fresh job.
            job = null
        }
    }

    override fun onSecondary() {
        if(!isEnabled()) {
            ZennonixLogger.logDebug("ZennonixLiveTrackImpl not enabled.")
            return
        }
        if(isRunning()) {
            ZennonixLogger.logDebug("ZennonixLiveTrackImpl already running")
            return
        }
        startSync()
    }
}
