/*
 * Singleton remote-config module for the ZennonixModule framework that holds parsed configs in
 * memory and fetches config JSON off the main thread. getConfigJson runs on the IO dispatcher,
 * then hops to Main to observe the LiveData from getRCModuleConfiguration and resumes with its
 * first emitted JSONObject. The cache is a plain field replaced only through setCache, with no
 * locking, and the module registers no app, activity or fragment lifecycle callbacks.
 */
package com.zoho.zennonix.remoteconfig

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zoho.zennonix.core.ZennonixModule
import com.zoho.zennonix.core.ZennonixModule.ModuleName
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import remoteconfig.CachedConfig
import remoteconfig.ModuleConfig
import remoteconfig.RemoteConfigContract

object RemoteConfigModuleImpl : ZennonixModule(), RemoteConfigContract {

    // Private variables
    private var cachedConfigs: Pair<HashMap<String, ModuleConfig>, HashMap<String, CachedConfig>>? = null

    override val preferences: SharedPreferences
        get() = getPreference("rc_settings")

    override fun getCache(): Pair<HashMap<String, ModuleConfig>, HashMap<String, CachedConfig>>? =
        cachedConfigs

    override fun setCache(value: Pair<HashMap<String, ModuleConfig>, HashMap<String, CachedConfig>>?) {
        cachedConfigs = value
    }

    override suspend fun getColdUpdates(): JSONObject = withContext(Dispatchers.IO) {
        getColdUpdatesForModule(moduleName)
    }

    override val moduleAppLifeCycle: Nothing?
        get() = null

    override val moduleActivityLifeCycle: Nothing?
        get() = null

    override val moduleFragmentLifeCycle: Nothing?
        get() = null

    override val moduleName: ModuleName
        get() = ModuleName.REMOTE_CONFIG

    override suspend fun getConfigJson(): JSONObject = withContext(Dispatchers.IO) {
        loadConfiguration(getRCModuleConfiguration())
    }

    // Waits for the first value emitted by the LiveData; observers must be registered on the main thread.
    private suspend fun loadConfiguration(liveData: LiveData<JSONObject>) =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<JSONObject> { continuation ->
                class ConfigObserver(val continuation: CancellableContinuation<JSONObject>) :
                    Observer<JSONObject> {

                    // Resumes only on the first emission, since the observer removes itself right
                    // after.
                    override fun onChanged(configValue: JSONObject) {
                        continuation.resume(configValue)
                        liveData.removeObserver(this)
                    }
                }

                val observer = ConfigObserver(continuation)
                liveData.observeForever(observer)
                // Unhooks the observer if the caller is cancelled before any value arrives, so the
                // LiveData does not keep holding it.
                continuation.invokeOnCancellation {
                    liveData.removeObserver(observer)
                }
            }
        }

    override fun onInit() {
        // Nothing to be done as of now
    }
}
