/*
 * Holds colour picker state: a recent colour list, an index map, a stored selected position and a
 * LiveData of selections. Recent colours are observed from the SDK repository as LiveData through
 * fetchRecentColors. Selections reach observers only through selectColor.
 */
package sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.network.domainmodel.DomainRecentColors

class RecentColorsViewModel : ViewModel() {

    private val repository = ZSSDK.getInstance().zssdkRepository

    var recentColors = ArrayList<Int>()
    /**
     * Written only by setSelectedColorPosition; it does not feed selectedPositionLiveData.
     */
    private var selectedColorPosition: Int = -1
    var colorIndexMap = mutableMapOf<Int, Int>()
    val maxColors = 450
    private val mutableSelectedPosition = MutableLiveData<Int>()


    val selectedPositionLiveData: LiveData<Int> = mutableSelectedPosition

    init {
        fetchRecentColors()
    }
    fun fetchRecentColors(): LiveData<DomainRecentColors>{
        // Each call returns the repository's LiveData for the caller to observe.
        return repository.observeRecentColors()
    }

    fun setSelectedColorPosition(position: Int) {
        selectedColorPosition = position
    }


    fun selectColor(selectedColorPosition: Int) {
        // postValue may be called from any thread; if several posts land before dispatch,
        // observers get only the latest one.
        mutableSelectedPosition.postValue(selectedColorPosition)
    }
}
