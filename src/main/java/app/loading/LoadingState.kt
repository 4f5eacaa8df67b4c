/*
 * Shares one process-wide observable loading flag, null until first set.
 */
package app.loading

import androidx.lifecycle.MutableLiveData

object LoadingState {
    val loading: MutableLiveData<Boolean> = MutableLiveData()
}
