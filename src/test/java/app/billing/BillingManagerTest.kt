/*
 * Exercises BillingManager on a Robolectric device with no store connection, counting its setup
 * callbacks and recording purchase updates. One test lets a real connection attempt fail. The
 * other feeds setup and purchase results straight into the manager's listener methods.
 */
package app.billing

import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Plans screen, unpaid side: without the store nothing is offered and setup reports failure. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    /**
     * JUnit makes a new test instance for each method, so these counters and the manager start
     * fresh in each test.
     */
    private var ready = 0
    private var failed = 0
    private val updates = mutableListOf<Pair<BillingResult, List<Purchase>?>>()

    private val manager = BillingManager(
        RuntimeEnvironment.getApplication(),
        onBillingSetupSuccess = { ready++ },
        onBillingSetupFailure = { failed++ },
        onPurchasesUpdate = { result, purchases -> updates.add(result to purchases) }
    )

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    @Test
    fun withoutTheStoreSetupFailsAndNoPlanIsOffered() {
        // No store app on the device: the connection attempt ends in the failure callback.
        manager.retryConnection()
        // Drains the tasks queued on the main looper so that any posted callback has run before
        // the counters are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ready)
        assertEquals(1, failed)

        assertFalse(manager.hasProPlan())
        assertFalse(manager.hasStandardPlan())
        assertNull(manager.getStandardYearlyProduct())
        // Closes the client that the connection attempt above opened.
        manager.endConnection()
    }

    @Test
    fun setupSuccessIsReportedOnceWhileFailuresAreReportedEachTime() {
        // Trace: the first failure makes failed 1 and the first OK makes ready 1. The second OK
        // adds nothing, and the final failure brings failed to 2.
        manager.onBillingSetupFinished(result(BillingResponseCode.SERVICE_UNAVAILABLE))
        manager.onBillingSetupFinished(result(BillingResponseCode.OK))
        manager.onBillingSetupFinished(result(BillingResponseCode.OK))
        manager.onBillingSetupFinished(result(BillingResponseCode.BILLING_UNAVAILABLE))
        assertEquals(1, ready)
        assertEquals(2, failed)

        // A cancelled purchase reaches the view model with its result and no purchases.
        val cancelled = result(BillingResponseCode.USER_CANCELED)
        manager.onPurchasesUpdated(cancelled, null)
        assertSame(cancelled, updates.single().first)
        assertNull(updates.single().second)
    }
}
