/*
 * Tracks open screen visits and hands each finished visit to Analytics as engagement. There are
 * two independent registries: visits keyed by a numeric handle, started by startScreen and ended
 * by endScreen, and visits keyed by name, started by startNamedScreen and ended by endNamedScreen.
 * Starting a visit records the start time, operator name, orientation, battery level, network
 * generation and connection type from the Analytics context. Ending a visit adds the end time, the
 * last sync time and the battery level, registers the record and removes it from its map. In test
 * mode, each start first ends every open visit in both maps.
 */
package app.screens

import analytics.Analytics
import com.zoho.zennonix.core.ModuleBase
import com.zoho.zennonix.core.getBatteryLevel
import com.zoho.zennonix.core.getConnectionType
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getNetworkGeneration
import com.zoho.zennonix.core.getNetworkOperatorName
import com.zoho.zennonix.core.getScreenOrientation
import app.logging.ZennonixLogger
import java.util.concurrent.ConcurrentHashMap

@Suppress("MemberVisibilityCanBePrivate")
internal class ScreenTracker {
    /**
     * Visits keyed by handle. ConcurrentHashMap lets starts, ends and the loops in endAllScreens
     * work on the map without outside locking.
     */
    private val foregroundScreens: ConcurrentHashMap<Long, ScreenRecord> = ConcurrentHashMap()
    /**
     * Visits keyed by name. A second startNamedScreen for a name that is still open replaces the
     * stored record, and the replaced record is never registered.
     */
    private val stringBasedForegroundScreens: ConcurrentHashMap<String, ScreenRecord> =
        ConcurrentHashMap()
    /**
     * The name of the most recently started visit of either kind. Ending a visit does not change
     * it.
     */
    var currentScreenName: String = ""
        private set

    private fun createScreen(screenName: String, startTime: Long): ScreenRecord {
        val screenRecord = ScreenRecord(screenName)
        screenRecord.setStartTime(startTime)
        val analytics = Analytics
        analytics.getContext().let {
            screenRecord.setServiceProvider(it.getNetworkOperatorName())
            screenRecord.setOrientation(it.getScreenOrientation().value)
            screenRecord.setBatteryIn(it.getBatteryLevel())
            screenRecord.setEdge(it.getNetworkGeneration())
            screenRecord.setNetworkStatus(it.getConnectionType())
        }
        return screenRecord
    }

    /**
     * The session start time is stamped here, at finish, from ModuleBase.getLastSyncTime, not when
     * the visit begins.
     */
    private fun finishScreen(screen: ScreenRecord, outTime: Long) {
        screen.setEndTime(outTime)
        screen.setSessionStartTime(ModuleBase.getLastSyncTime())
        val analytics = Analytics
        analytics.getContext().let { screen.setBatteryOut(it.getBatteryLevel()) }
    }

    /**
     * Public API
     */

    fun startScreen(screenName: String): Long {
        val analytics = Analytics
        if (analytics.isTestMode()) {
            ZennonixLogger.logDebug("Automatically ending foreground screens")
            endAllScreens()
        }
        val currentTime = getCurrentTimeMillis()
        val screen = createScreen(screenName, currentTime)
        // Records are keyed by their start millisecond. If that key is already taken, the next
        // free millisecond is used instead. The returned key is the only handle that endScreen accepts.
        var key = currentTime
        // Example: two starts within millisecond 1000 get handles 1000 and 1001.
        while (foregroundScreens.putIfAbsent(key, screen) != null) {
            key++
        }
        currentScreenName = screenName
        return key
    }

    fun startNamedScreen(screenName: String) {
        val analytics = Analytics
        if (analytics.isTestMode()) {
            ZennonixLogger.logDebug("Automatically ending foreground screens")
            endAllScreens()
        }
        val currentTime = getCurrentTimeMillis()
        val screen = createScreen(screenName, currentTime)
        stringBasedForegroundScreens[screenName] = screen
        currentScreenName = screenName

    }

    /**
     * A handle that is unknown or already ended does nothing. If finishing or registering throws,
     * the error is logged, the remove is skipped and the entry stays in the map.
     */
    fun endScreen(screenStartTimeStamp: Long) {
        try {
            val screenStartTime = foregroundScreens[screenStartTimeStamp]
            screenStartTime?.let {
                finishScreen(it, getCurrentTimeMillis())
                val analytics = Analytics
                analytics.registerEngagement(it)
            }
            foregroundScreens.remove(screenStartTimeStamp)
        } catch (e: Exception) {
            ZennonixLogger.logError("Exception on processing out screen",e)
        }
    }

    /**
     * Follows the same steps as endScreen, keyed by screen name instead of handle.
     */
    fun endNamedScreen(screenName: String) {
        try {
            val screen = stringBasedForegroundScreens[screenName]
            screen?.let {
                finishScreen(it, getCurrentTimeMillis())
                val analytics = Analytics
                analytics.registerEngagement(it)
            }
            stringBasedForegroundScreens.remove(screenName)
        } catch (e: Exception) {
            ZennonixLogger.logError("Exception on processing out screen",e)
        }
    }

    /**
     * This method shall end all the open screens and needs to be used when necessary when we have to automatically end foreground screens
     */
    fun endAllScreens() {
        // keys() returns a weakly consistent enumeration, so endScreen can remove entries while
        // this loop runs.
        try {
            for (endTime in foregroundScreens.keys()) {
                endScreen(endTime)
            }
        } catch (e: Exception) {
            ZennonixLogger.logError("Exception on ending screens automatically",e)
        }

        // Named visits are ended in a separate try, so a failure in the first loop does not stop
        // this one.
        try {
            for (screenName in stringBasedForegroundScreens.keys()) {
                endNamedScreen(screenName)
            }
        } catch (e: Exception) {
            ZennonixLogger.logError("Exception on ending screens automatically",e)
        }

    }

}
