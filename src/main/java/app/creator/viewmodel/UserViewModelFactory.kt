/*
 * Builds RecipientViewModel with the application and the isGuest flag, and throws for any other
 * requested class.
 */
package app.creator.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UserViewModelFactory(
    private val application: Application,
    private val isGuest: Boolean = false
) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches requests for a supertype of RecipientViewModel.
            modelClass.isAssignableFrom(RecipientViewModel::class.java) -> {
                RecipientViewModel(application, isGuest) as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
