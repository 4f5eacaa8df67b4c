/*
 * Holds the state of the billing plan screen. Creating the ViewModel connects the billing client.
 * When setup succeeds, it loads the server's supported plans and checks them against the store's
 * product details, reporting the outcome on networkState. Purchase updates go to
 * onPurchasesUpdated, which sends a fresh completed purchase to the server and then reloads the
 * current user, reporting progress on errorState. The billing connection is ended when the
 * ViewModel is cleared.
 */
package billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callback.ResponseCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.ErrorMapper
import com.zoho.sign.zohosign.util.SignException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.billing.BillingManager
import resources.R

/**
 * ViewModel for the Billing Plan Page.
 *
 * ## Responsibilities
 * - Exposes LiveData states to the UI
 * - Coordinates billing operations (connection, purchase, restore)
 *
 * [ZSApplication] provides access to:
 *
 * - Repository
 * - SDK instances
 */
class BillingViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = ZSApplication.getInstance().repository

    private val session = AppUtils.getInstance()

    /**
     * Starts as loading, so the screen shows progress until the plan check finishes or billing
     * setup fails.
     */
    val networkState = MutableLiveData<ZSNetworkState>(ZSNetworkState.loading())

    /**
     * Carries purchase, subscription and user-refresh progress, kept apart from plan loading. It
     * has no value until a purchase update or a user fetch posts one.
     */
    val errorState = MutableLiveData<ZSNetworkState>()

    /**
     * The three callbacks send setup and purchase events back into this ViewModel. The
     * setup-failure branch uses setValue, which LiveData requires on the main thread, while the
     * background coroutines use postValue.
     */
    val billingManager = BillingManager(
        context = application,
        onBillingSetupSuccess = {
            loadSupportedPlans()
        },
        onBillingSetupFailure = {
            networkState.setValue(
                ZSNetworkState.error(SignException(application.getString(R.string.billing_unavailable)))
            )
        },
        onPurchasesUpdate = { billingResult, list ->
            onPurchasesUpdated(application, billingResult, list)
        }
    )

    /**
     * Runs after billingManager exists, because property initialisers run in declaration order
     * before this block.
     */
    init {
        connectBilling()
    }

    private fun loadSupportedPlans() {
        viewModelScope.launch(Dispatchers.IO) {

            when (val result = repository.getInAppPurchasePlan()) {
                is Success -> {
                    // Every supported plan must carry a planCode, as the !! assumes. The codes
                    // become the store query, so two server plans give a two-item product query.
                    result.data.supportedPlans
                        .map { it.planCode!! }
                        .let { verifyPlans(it) }
                }

                is Failure -> {
                    networkState.postValue(ZSNetworkState.error(result.e))
                }
            }

        }
    }

    // Checks the plans offered by the server against the store's product details.
    private suspend fun verifyPlans(probablePlans: List<String>) {
        val product = billingManager.queryProductDetails(probablePlans)
        // Success depends only on the store's response code. The returned product list is not
        // inspected here.
        if (product.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            networkState.postValue(
                ZSNetworkState.success()
            )
        } else {
            networkState.postValue(
                ZSNetworkState.error(SignException())
            )
        }

    }

    private fun fetchCurrentUser() {
        viewModelScope.launch(Dispatchers.IO) {
            // Posting NO_INTERNET does not stop the request below.
            if (!isNetworkConnected()) {
                errorState.postValue(ZSNetworkState.NO_INTERNET)
            }

            val callBack = object : ResponseCallback<DomainUser> {

                override fun onInitiate(loadingMessage: String?) {
                    errorState.postValue(ZSNetworkState.loading());
                }

                override fun onSuccess(
                    message: String,
                    response: DomainUser?
                ) {
                    // Organization portals are replaced only when the response has a non-null
                    // organizations list.
                    response?.organizations?.let {
                        repository.replaceOrganizationPortals(response.zuid,
                            if (response.organizations.isNullOrEmpty()) emptyList() else it)
                    }

                    if (null != response) {
                        cacheUser(response)
                        session.setCurrentUser(response)
                    }
                    errorState.postValue(
                        ZSNetworkState.success()
                    )
                }

                override fun onFailure(exception: ZSSDKFailureException) {
                    errorState.postValue(
                        ZSNetworkState.error(ErrorMapper.map(exception))
                    )
                }
            }
            // The repository's current org id selects which organization's user detail the SDK
            // fetches.
            val getCurrentOrgId2 = repository.getCurrentOrgId()

            ZSApplication.getInstance().zssdk.getCurrentUserDetail(
                callBack,
                getCurrentOrgId2
            )
        }

    }
    /**
     * Saving runs in its own coroutine on viewModelScope, so the SDK callback returns without
     * waiting for storage.
     */
    private fun cacheUser( user: DomainUser){
        viewModelScope.launch {
            repository.saveUser(user)
        }
    }
    private fun onPurchasesUpdated(
        application: Application,
        billingResult: BillingResult,
        list: List<Purchase>?
    ) {
        // Response codes other than OK and ITEM_ALREADY_OWNED, such as a user cancel, are ignored
        // and post nothing.
        if (billingResult.responseCode == OK) {
            viewModelScope.launch(Dispatchers.IO) {
                // Only the first purchase in the update is handled. A null or empty list reports
                // purchase_not_found.
                val purchase = list?.getOrNull(0);
                if (purchase == null) {
                    errorState.postValue(
                        ZSNetworkState.error(
                            SignException(application.getString(R.string.purchase_not_found))
                        )
                    )
                    return@launch
                }

                errorState.postValue(ZSNetworkState.loading());

                // A purchase that is not in the PURCHASED state, or that is already acknowledged,
                // is rejected. Only a fresh, completed purchase reaches the server.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
                    errorState.postValue(ZSNetworkState.error(SignException(application.getString(R.string.purchase_not_completed))))
                    return@launch
                }

                // The purchase's first product id is sent as the payment id.
                val paymentId: String = purchase.products[0]
                when (val result = repository.subscribeNow(paymentId, purchase)) {
                    is Success<*> -> {
                        // After the server accepts the subscription, the user is reloaded so the
                        // session and the cached user are refreshed. fetchCurrentUser starts its
                        // own IO coroutine.
                        withContext(Dispatchers.Main){
                            fetchCurrentUser();
                        }
                    }
                    is Failure -> {
                        errorState.postValue(ZSNetworkState.error(result.e))
                    }
                }
            }
        } else if (billingResult.responseCode == ITEM_ALREADY_OWNED) {
            // An already-owned item leads to a purchase query instead of a new subscription call.
            restorePurchases();
        }

    }

    fun startPurchase(activity: Activity, billFor: BillingManager.Plan) {
        billingManager.launchBillingFlow(activity, billFor)
    }

    fun restorePurchases() {
        billingManager.queryPurchases()
    }

    /**
     * Called once from init. Because it is public, the UI can call it again after a setup failure.
     */
    fun connectBilling() {
        billingManager.retryConnection()
    }
    override fun onCleared() {
        super.onCleared()
        // The billing connection lives only as long as this ViewModel.
        billingManager.endConnection()
    }
}
