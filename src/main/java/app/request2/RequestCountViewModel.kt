package app.request2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the dashboard's tabs through the activity: how many documents wait for the user
 * (pendingCount) and how many of the user's requests are in progress (inProgressCount). The tab
 * titles show these counts.
 */
class RequestCountViewModel : ViewModel() {

    val pendingCount = MutableLiveData<Int>()

    val inProgressCount = MutableLiveData<Int>()
}
