/*
 * Holds state for a progress display. progress starts at 0 and message, title and subtitle start
 * unset. The flags and the index are plain fields that nobody can observe.
 */
package app.auth2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProgressViewModel : ViewModel() {

    val progress: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        value = 0
    }
    val message: MutableLiveData<String> = MutableLiveData<String>()
    val title: MutableLiveData<String> = MutableLiveData<String>()
    val subtitle: MutableLiveData<String> = MutableLiveData<String>()
    var isVisible = false
    var isReady = false
    var selectedIndex = 0

}
