/*
 * Builds the JSON body for a subscription-creation request from a Play Billing Purchase and the
 * current user's account and profile. getParams fills a CustomerData and a SubscriptionData, wraps
 * both in a CreateSubscriptionRequestBody and serializes it with the shared Gson from getGson.
 */
package com.zoho.sign.zohosign.network.datatransferobject.postparam

import com.android.billingclient.api.Purchase
import com.zoho.accounts.zohoaccounts.AppConfig
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.getGson
import com.zoho.sign.zohosign.ZSApplication

object CreateSubscriptionPostParams {

    /**
     * Looked up once, when this object is first used, through the account helper with the
     * repository's current zuid; it feeds buyerZuid, which stays null if no user is found.
     */
    private val currentUserData: AppConfig? = ZSApplication.getInstance().accountsHelper.getUser(ZSApplication.getInstance().repository.getCurrentZuid())
    /**
     * Also read only once, on first use, so later calls to getParams reuse the same profile.
     */
    private val userProfileDetail: DomainUser? = ZSApplication.getInstance().zsHelper.getCurrentUser()

    fun getParams(signPlanId: String, purchase: Purchase): String {
        // A null or empty company is sent as "-", so companyName is never empty; customId and
        // customerName stay null when no profile is loaded.
        val customerData = CustomerData(serviceId = "350000", buyerZuid = currentUserData?.getZuid(), planCode = signPlanId, companyName = if (userProfileDetail?.userProfile?.company.isNullOrEmpty()) "-" else userProfileDetail?.userProfile?.company, customId = userProfileDetail?.zsoid, customerName = userProfileDetail?.firstName)
        val purchaseSignature = purchase.signature
        // receiptJson is null when purchase.orderId is null; otherwise products must hold at least one
        // entry or index 0 throws.
        return getGson().toJson(CreateSubscriptionRequestBody(customerData = customerData, subscriptionData = SubscriptionData(recipientSignature = purchaseSignature, receiptJson = purchase.orderId?.let { ReceiptJsonData(orderId = it, packageName = purchase.packageName, productId = purchase.products[0], purchaseTime = purchase.purchaseTime, developerPayload = "350000", purchaseToken = purchase.purchaseToken, autoRenewing = purchase.isAutoRenewing) })))
    }

}
