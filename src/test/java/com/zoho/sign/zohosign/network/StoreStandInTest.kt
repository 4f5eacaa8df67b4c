/*
 * Builds the app's store Retrofit interface against a local stub server and checks, inside one
 * blocking coroutine, that the plan list is empty with no current plan, that a purchase gets a
 * failure result and leaves no plan, and that an unissued token gets 401.
 */
package com.zoho.sign.zohosign.network

import com.zoho.sign.sdk.network.gson
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.GetPlansRequestBody
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.StubServer

/** The app's store interface against the store stand-in: the user stays unpaid. */
class StoreStandInTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    /**
     * Each request drops its "@" header and gains a Bearer header with the given token; responses
     * are parsed with the app's shared gson.
     */
    private fun store(token: String) = Retrofit.Builder().baseUrl(stub.baseUrl + "/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().removeHeader("@").header("Authorization", "Bearer $token").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(gson)).build().create(ZSStoreRestService::class.java)

    @Test
    fun planListIsEmptyAndAPurchaseIsNotAccepted() = runBlocking {
        val service = store(stub.state.issueAccessToken())
        val plan = service.getPlan(gson.toJson(GetPlansRequestBody(stub.state.user.zsoid, "350000"))).body()!!
        assertEquals("success", plan.result)
        assertTrue(plan.supportedPlans.isEmpty())
        assertNull(plan.currentPlan)

        val purchase = service.createSubscription("""{"customerData":{},"subscriptionData":{"purchaseSignature":"sig"}}""").body()!!
        assertEquals("failure", purchase.result)
        // The plan is read again after the refused purchase, so a purchase that still recorded a
        // plan would show here.
        assertNull(service.getPlan(gson.toJson(GetPlansRequestBody(stub.state.user.zsoid, "350000"))).body()!!.currentPlan)
        // Only the response code is read here, since a token the stub never issued gets status
        // 401.
        assertEquals(401, store("not-issued").getPlan("{}").code())
    }
}
