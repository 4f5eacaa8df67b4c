/*
 * Process-wide channels that broadcast saved and restored Bundles to whatever is collecting them.
 */
package app.editor

import android.os.Bundle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object BundleEvents {
    /**
     * With replay 0 and no buffer, a bundle emitted while nothing collects is dropped, and emit
     * suspends until every current collector takes it.
     */
    private val savedBundles = MutableSharedFlow<Bundle>(replay = 0)
    val savedBundlesFlow: SharedFlow<Bundle> = savedBundles.asSharedFlow()
    private val restoredBundles = MutableSharedFlow<Bundle>(replay = 0)
    val restoredBundlesFlow: SharedFlow<Bundle> = restoredBundles.asSharedFlow()


    suspend fun emitSavedBundle(data: Bundle) {
        savedBundles.emit(data)
    }
    suspend fun emitRestoredBundle(data: Bundle) {
        restoredBundles.emit(data)
    }
}
