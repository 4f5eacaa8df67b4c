/*
 * Supplies the three onboarding pages and a logout action that reports its network state. The
 * pages are built once for each view model from drawable and string resources. logout follows the
 * same path as a plain logout: it checks connectivity, sets a loading state, calls the repository
 * and posts success or error tagged "log_out". Here the loading and NO_INTERNET states are set
 * directly with setValue, so logout must be called on the main thread.
 */
package app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.RequestRepository
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.login.WalkThroughModel
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalkThroughViewModel : ViewModel() {

    private val settings = AppUtils.getInstance()
    private val app: ZSApplication = ZSApplication.getInstance()
    private val repository: RequestRepository
    val networkState: MutableLiveData<ZSNetworkState> = MutableLiveData<ZSNetworkState>()
    /**
     * List order is display order, and each entry pairs the image, title and description that
     * share its number.
     */
    val walkThroughItems = arrayListOf(
        WalkThroughModel(
            svgImageResId = DrawableIds.walkThroughImage1,
            title = settings.getString(ResIdsPrimary.walkThroughTitle1),
            description = settings.getString(ResIdsPrimary.walkThroughDescription1)
        ),
        WalkThroughModel(
            svgImageResId = DrawableIds.walkThroughImage2,
            title = settings.getString(ResIdsPrimary.walkThroughTitle2),
            description = settings.getString(ResIdsPrimary.walkThroughDescription2)
        ),
        WalkThroughModel(
            svgImageResId = DrawableIds.walkThroughImage3,
            title = settings.getString(ResIdsPrimary.walkThroughTitle3),
            description = settings.getString(ResIdsPrimary.walkThroughDescription3)
        )

    )

    /**
     * Property initializers and init blocks run in declaration order, so the repository is
     * assigned only after walkThroughItems has been built.
     */
    init {
        repository = app.repository
    }

    fun logout() {
        if (isNetworkConnected()) {
            // setValue delivers the loading state to active observers at once, before the request
            // starts.
            networkState.value = ZSNetworkState.loading(settings.getString(ResIdsPrimary.logoutLoadingText), "log_out")
            // The request runs on the IO dispatcher. Results must therefore go through postValue,
            // because setValue is allowed only on the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                when (val response = repository.logoutCurrentUser()) {
                    is Success -> {
                        networkState.postValue(ZSNetworkState.success(apiName = "log_out"))
                    }
                    is Failure -> {
                        networkState.postValue(ZSNetworkState.error(response.e, "log_out"))
                    }
                }
            }
        } else {
            networkState.value = ZSNetworkState.NO_INTERNET
        }
    }
}
