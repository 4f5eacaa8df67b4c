package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.loading.LoadingState

/**
 * Posts the device's connectivity to [LoadingState.loading]: true when the default network has
 * internet, false when it is lost. The app observes that value to react to network changes.
 */
class NetworkMonitor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            LoadingState.loading.postValue(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
        }

        override fun onLost(network: Network) {
            LoadingState.loading.postValue(false)
        }
    }

    private var isRegistered = false

    fun start() {
        if (isRegistered) return
        connectivityManager.registerDefaultNetworkCallback(callback)
        isRegistered = true
    }

    fun stop() {
        if (!isRegistered) return
        connectivityManager.unregisterNetworkCallback(callback)
        isRegistered = false
    }
}
