/*
 * Tracks one open session at a time. startSession() snapshots device state and uses the last sync
 * time as the start. endSession() stamps the end, marks whether the previously stored start fell
 * on an earlier day, and hands the session to Analytics. The start is saved under lastOpened so
 * the next session can compare days, and an endSession() with no started session only clears
 * state.
 */
package session2

import analytics.Analytics
import android.content.SharedPreferences
import com.zoho.zennonix.core.ModuleBase
import com.zoho.zennonix.core.getBatteryLevel
import com.zoho.zennonix.core.getConnectionType
import com.zoho.zennonix.core.getCurrentTimeMillis
import com.zoho.zennonix.core.getNetworkGeneration
import com.zoho.zennonix.core.getNetworkOperatorName
import com.zoho.zennonix.core.getScreenOrientation
import com.zoho.zennonix.core.getTimeZoneId
import com.zoho.zennonix.core.getTotalRam
import com.zoho.zennonix.core.getTotalStorage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SessionTracker(private val preferences: SharedPreferences) {

    /**
     * Null until startSession() succeeds, and null again after endSession().
     */
    private var currentSession: Session? = null

    /**
     * True when no open time is stored yet (0). Otherwise the stored day and today are compared as
     * yyyyMMdd strings in the device's time zone.
     */
    private fun isNewDay() : Boolean {
        val lastSession = preferences.getLong("lastOpened", 0)
        if(lastSession == 0L){
            return true
        }
        val readableTime = SimpleDateFormat("yyyyMMdd", Locale.US)
        Analytics.getContext().getTimeZoneId().let {
            readableTime.timeZone = TimeZone.getTimeZone(it)
            return readableTime.format(Date(lastSession)) != readableTime.format(Date())
        }
        return false
    }


    fun endSession(){
        currentSession?.let {
            it.endTime = getCurrentTimeMillis()
            // isNewDay() must run before lastOpened is overwritten below; otherwise it would
            // compare against this session's own start.
            it.firstSession = isNewDay()
            it.batteryOut = Analytics.getContext().getBatteryLevel()
            Analytics.registerEngagement(it)
            // The start time is stored here, not the end time.
            preferences.edit().putLong("lastOpened", it.startTime).apply()
        }
        currentSession = null
    }

    fun startSession(){
        // Without a sync time no session starts, and any earlier currentSession is kept as it is.
        if(ModuleBase.getLastSyncTime() == 0L){
            return
        }
        currentSession = Analytics.getContext().run {
            // The start time is the module's last sync time, read a second time here.
            Session(ModuleBase.getLastSyncTime(), getBatteryLevel()).also {
                it.ram = getTotalRam()
                it.serviceProvider = getNetworkOperatorName()
                it.orientation = getScreenOrientation().value
                it.edge = getNetworkGeneration()
                it.networkStatus = getConnectionType()
                it.rom = getTotalStorage()
            }
        }

    }
}
