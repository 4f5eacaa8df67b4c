/*
 * Wraps a Google Play Billing client for four subscription products and passes connection and
 * purchase events to callbacks the caller supplies. The client is built lazily and uses this
 * object as its purchase and connection listener. retryConnection connects it, and a dropped
 * connection triggers an immediate reconnect. queryProductDetails caches the product details that
 * every getter, has-check and launchBillingFlow reads, so it must finish first. Live purchase
 * updates and queryPurchases results both go to the same onPurchasesUpdate callback.
 */
package app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails

class BillingManager(
    private val context: Context,
    private val onBillingSetupSuccess: () -> Unit,
    private val onBillingSetupFailure: () -> Unit,
    private val onPurchasesUpdate: (BillingResult, List<Purchase>?) -> Unit
) : PurchasesUpdatedListener, BillingClientStateListener, PurchasesResponseListener {

    private val standardMonthlyId = "com.zoho.sign.standard.us.monthly"
    private val standardYearlyId = "com.zoho.sign.standard.us.yearly"
    private val proMonthlyId = "com.zoho.sign.pro.us.monthly"
    private val proYearlyId = "com.zoho.sign.pro.us.yearly"

    /**
     * Acts as an allow-list: queryProductDetails drops any requested id that is not in this set.
     */
    private val productIds = setOf(
        standardMonthlyId,
        standardYearlyId,
        proMonthlyId,
        proYearlyId
    )

    /**
     * Null until queryProductDetails completes, so before then every getter returns null and every
     * has-check returns false.
     */
    private var productDetails: ProductDetailsResult? = null
    private var connected = false

    /**
     * The client is created on first access, for example the first retryConnection or query call,
     * not when the manager is constructed.
     */
    private val billingClient: BillingClient by lazy {
        buildBillingClient()
    }

    private fun buildBillingClient(): BillingClient {
        // Pending purchases are enabled for one-time products only, and this instance receives all
        // purchase updates.
        return BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
    }

    private fun startConnection() {
        billingClient.startConnection(this)
    }

    enum class Plan {
        STANDARD_MONTHLY,
        STANDARD_YEARLY,
        PROFESSIONAL_MONTHLY,
        PROFESSIONAL_YEARLY
    }



    // 1. Connect to Google Play
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // The flag makes onBillingSetupSuccess fire at most once per instance, even after
            // reconnects from onBillingServiceDisconnected; nothing here sets it back to false.
            if (!connected) {
                connected = true
                onBillingSetupSuccess()
            }
        } else {
            // Unlike success, failure is reported on every failed setup attempt.
            onBillingSetupFailure()
        }
    }

    override fun onBillingServiceDisconnected() {
        // Reconnects at once, using this object again as the state listener.
        startConnection()
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        onPurchasesUpdate(result, purchases)
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        // Queried purchases take the same path as live updates, so one callback handles both.
        onPurchasesUpdate(result, purchases)
    }

    // Ends the billing client connection
    fun endConnection() {
        billingClient.endConnection()
    }

    fun retryConnection() {
        startConnection()
    }

    fun getProMonthlyProduct(): ProductDetails? {
        return productDetails?.productDetailsList?.firstOrNull { it.productId == proMonthlyId }
    }

    fun getProYearlyProduct(): ProductDetails? {
        return productDetails?.productDetailsList?.firstOrNull { it.productId == proYearlyId }
    }

    fun getStandardMonthlyProduct(): ProductDetails? {
        return productDetails?.productDetailsList?.firstOrNull { it.productId == standardMonthlyId }
    }

    fun getStandardYearlyProduct(): ProductDetails? {
        return productDetails?.productDetailsList?.firstOrNull { it.productId == standardYearlyId }
    }

    fun hasProMonthly(): Boolean {
        return productDetails?.productDetailsList?.find { it.productId == proMonthlyId } != null
    }

    fun hasProPlan(): Boolean {
        // True if either pro product is in the cached details; for example, yearly alone still
        // gives true.
        return hasProMonthly() || hasProYearly()
    }

    fun hasProYearly(): Boolean {
        return productDetails?.productDetailsList?.find { it.productId == proYearlyId } != null
    }

    fun hasStandardMonthly(): Boolean {
        return productDetails?.productDetailsList?.find { it.productId == standardMonthlyId } != null
    }

    fun hasStandardPlan(): Boolean {
        return hasStandardMonthly() || hasStandardYearly()
    }

    fun hasStandardYearly(): Boolean {
        return productDetails?.productDetailsList?.find { it.productId == standardYearlyId } != null
    }

    // 2. Launch Billing Flow
    fun launchBillingFlow(activity: Activity, billFor: Plan) {
        // Each !! throws NullPointerException if the cached details lack that plan, so
        // queryProductDetails must have returned that product id first.
        val productDetails = when(billFor) {
            Plan.STANDARD_YEARLY -> getStandardYearlyProduct()!!
            Plan.STANDARD_MONTHLY -> getStandardMonthlyProduct()!!
            Plan.PROFESSIONAL_YEARLY -> getProYearlyProduct()!!
            Plan.PROFESSIONAL_MONTHLY -> getProMonthlyProduct()!!
        }
        // Only the first subscription offer's token is used, and subscriptionOfferDetails is
        // dereferenced with !!.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken) // Use first available offer
                .build()
        )


        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    // 3. Query Product Details
    suspend fun queryProductDetails(probablePlans: List<String>): ProductDetailsResult {
        // Ids outside productIds are dropped, so a list holding only unknown ids sends an empty
        // product list.
        val productList = probablePlans.filter { productIds.contains(it) }.map { planId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(planId)
                .setProductType("subs")
                .build()
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()


        val result = billingClient.queryProductDetails(queryProductDetailsParams)
        // Replaces the whole cache, so a later query for fewer products hides earlier ones; for
        // example, querying only proMonthlyId makes hasStandardPlan() return false.
        productDetails = result

        return result
    }

    // 4. Query existing purchases
    fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType("subs")
            .build()

        // The result arrives asynchronously in onQueryPurchasesResponse because this object is the
        // listener.
        billingClient.queryPurchasesAsync(params, this)
    }
}
