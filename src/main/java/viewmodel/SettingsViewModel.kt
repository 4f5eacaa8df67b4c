package viewmodel

import androidx.lifecycle.ViewModel
import com.zoho.sign.zohosign.ZSApplication

/**
 * Keeps the home-screen filter chosen on the settings screen.
 */
class SettingsViewModel : ViewModel() {

    private val repository = ZSApplication.getInstance().repository

    /**
     * A checked row becomes the home filter; unchecking the current filter clears it.
     */
    fun updateFilterSelection(isSelected: Boolean, filterKey: String) {
        if (isSelected) {
            repository.setHomeScreenFilterKey(filterKey)
        } else if (repository.getHomeFilterKey() == filterKey) {
            repository.setHomeScreenFilterKey("")
        }
    }
}
