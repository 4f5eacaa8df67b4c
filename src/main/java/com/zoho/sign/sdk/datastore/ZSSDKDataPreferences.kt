/*
 * Persists SDK-wide settings in one private SharedPreferences file: the service and guest service
 * URLs, the scope name, a download id, the theme mode, the free-plan flag and the drawing pad's
 * last color and brush size. Each setter opens an editor and commits it with apply, so the new
 * value is readable in memory at once while the disk write happens later. Getters fall back to
 * fixed defaults when a key is absent. clearAll wipes every key and then writes the URL, theme and
 * scope defaults back explicitly.
 */
package com.zoho.sign.sdk.datastore

import android.content.Context
import com.zoho.sign.sdk.extension.checkedInt
import com.zoho.sign.sdk.extension.checkedString

internal class ZSSDKDataPreferences(val context: Context){

    /**
     * Opened once per instance; MODE_PRIVATE keeps the file readable only by this app.
     */
    private val sharedPreferences = context.getSharedPreferences("zs_sdk_data_preferences", Context.MODE_PRIVATE)

    companion object{
        private const val SERVICE_URL = "service_url"
        private const val GUEST_SERVICE_URL = "guest_service_url"
        private const val SCOPE_NAME = "scope_name"
        private const val DOWNLOAD_ID = "download_id"
        private const val DRAWING_PAD_LAST_SELECTED_COLOR = "drawing_pad_last_selected_color"
        private const val DRAWING_PAD_LAST_SELECTED_BRUSH_SIZE = "drawing_pad_last_selected_brush_size"
        private const val APP_THEME_MODE = "app_theme_mode"
        private const val CREATE_ACCOUNT_AS_FREE_PLAN = "create_account_as_free_plan"
    }

    fun clearAll(){
        sharedPreferences.edit().clear().apply()
        // Clearing first and then writing the defaults leaves the URLs, theme and scope stored
        // rather than missing; the reverse order would erase the defaults just written.
        resetServiceUrl()
        setAppThemeMode(0)
        setScopeName("SignSDK.Default")
    }

    fun setAppThemeMode(appThemeMode : Int){
        val editor = sharedPreferences.edit()
        editor.putInt(APP_THEME_MODE, appThemeMode)
        editor.apply()
    }

    fun getAppThemeMode() : Int{
       // Returns 0 when the mode was never set, which is also what clearAll writes.
       return sharedPreferences.getInt(APP_THEME_MODE, 0)
    }

    fun setServiceUrl(serviceUrl : String){
        val editor = sharedPreferences.edit()
        editor.putString(SERVICE_URL, serviceUrl)
        editor.apply()
    }

    fun setGuestServiceUrl(guestServiceUrl : String){
        val editor = sharedPreferences.edit()
        editor.putString(GUEST_SERVICE_URL, guestServiceUrl)
        editor.apply()
    }

    fun getServiceUrl(): String{
        return sharedPreferences.getString(SERVICE_URL, "https://sign.zoho.com").checkedString()
    }

    fun getGuestServiceUrl(): String{
        return sharedPreferences.getString(GUEST_SERVICE_URL, "https://sign.zoho.com").checkedString()
    }

    fun setCreateAccountAsFreePlan(isFreePlan : Boolean){
        val editor = sharedPreferences.edit()
        editor.putBoolean(CREATE_ACCOUNT_AS_FREE_PLAN, isFreePlan)
        editor.apply()
    }

    fun isFreePlan() : Boolean{
        return sharedPreferences.getBoolean(CREATE_ACCOUNT_AS_FREE_PLAN, false)
    }

    /**
     * Points both the service and the guest URL back to the same default host.
     */
    fun resetServiceUrl(){
        setServiceUrl("https://sign.zoho.com")
        setGuestServiceUrl("https://sign.zoho.com")
    }

    fun setScopeName(scopeName : String){
        val editor = sharedPreferences.edit()
        editor.putString(SCOPE_NAME, scopeName)
        editor.apply()
    }

    fun getScopeName(): String{
        return sharedPreferences.getString(SCOPE_NAME, "SignSDK.Default")
            .checkedString()
    }

    fun setDownloadId(downloadId : Long){
        val editor = sharedPreferences.edit()
        editor.putLong(DOWNLOAD_ID, downloadId)
        editor.apply()
    }

    fun getDownloadId(): Long{
        // Returns 0L when no download id has been stored.
        return sharedPreferences.getLong(DOWNLOAD_ID, 0L)
    }

    fun getDrawingPadLastSelectedBrushSize() = sharedPreferences.getInt(DRAWING_PAD_LAST_SELECTED_BRUSH_SIZE, 2).checkedInt()

    fun getDrawingPadLastSelectedColor() = sharedPreferences.getInt(DRAWING_PAD_LAST_SELECTED_COLOR, 0).checkedInt()

    /**
     * Both values go through one editor, so a single apply writes them together; on read, brush
     * size falls back to 2 and color to 0.
     */
    fun saveDrawingPadLastPreference(color : Int, brushSize : Int){
        val editor = sharedPreferences.edit()
        editor.putInt(DRAWING_PAD_LAST_SELECTED_COLOR, color)
        editor.putInt(DRAWING_PAD_LAST_SELECTED_BRUSH_SIZE, brushSize)
        editor.apply()
    }
}
