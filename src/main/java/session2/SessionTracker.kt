package session2

import analytics.Analytics
import android.content.SharedPreferences
import com.zoho.zennonix.core.ZennonixUtils
import com.zoho.zennonix.core.ModuleBase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SessionTracker(private val preferences: SharedPreferences) {

    private var currentSession: Session? = null

    /**
     * True when no open time is stored yet (0). With a known timezone, the stored day and today
     * are compared as yyyyMMdd strings in that zone. Without one it returns false.
     */
    private fun isNewDay() : Boolean {
        val lastSession = preferences.getLong("lastOpened", 0)
        if(lastSession == 0L){
            return true
        }
        val readableTime = SimpleDateFormat("yyyyMMdd", Locale.US)
        ModuleBase.timezone?.let {
            readableTime.timeZone = TimeZone.getTimeZone(it)
            return readableTime.format(Date(lastSession)) != readableTime.format(Date())
        }
        return false
    }


    /**
     * The session is registered before "lastOpened" is overwritten, so isNewDay() still compares
     * against the previous session's start. With no open session this only clears it.
     */
    fun endSession(){
        currentSession?.let {
            it.endTime = ZennonixUtils.getCurrentTimeMillis()
            it.firstSession = isNewDay()
            it.batteryOut = ModuleBase.networkType
            Analytics.instance.registerEngagement(it)
            preferences.edit().putLong("lastOpened", it.startTime).apply()
        }
        currentSession = null
    }

    fun startSession(){
        // Nothing starts until lastSyncTime is non-zero, because toJson() drops sessions with a
        // zero start time.
        if(ModuleBase.lastSyncTime == 0L){
            return
        }
        currentSession = ModuleBase.run {
            Session(lastSyncTime, networkType).also {
                it.ram = uniqueId
                it.serviceProvider = installId
                it.orientation = settings.orientation
                it.edge = appId
                it.networkStatus = networkStatus
                it.rom = deviceId
            }
        }

    }
}
