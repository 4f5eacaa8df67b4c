/*
 * Registers and unregisters receivers with the app-local LocalBroadcastManager, so matching
 * broadcasts stay inside the process. Each receiver registered here should later be passed to
 * unregisterReceiver.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object BroadcastHelper {
    fun registerReceiver(
        context: Context,
        key: String,
        broadcastReceiver: BroadcastReceiver
    ) {
        // The key is the only action the filter matches.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(broadcastReceiver, IntentFilter(key))
    }

    fun unregisterReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }
}
