package app.screen

import androidx.lifecycle.MutableLiveData
import com.zoho.sign.sdk.network.NetworkState

/** Live data carrying a view model's network states to the screen. */
class NetworkStateLiveData : MutableLiveData<NetworkState>()
