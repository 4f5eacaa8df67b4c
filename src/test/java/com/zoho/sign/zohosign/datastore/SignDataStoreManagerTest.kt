/*
 * Exercises SignDataStoreManager on the Robolectric application. Reads before any write return
 * defaults, written values are read back, and clearAll restores the defaults.
 */
package com.zoho.sign.zohosign.datastore

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignDataStoreManagerTest {

    @Test
    fun sessionValuesFallBackToDefaultsAndSurviveWritesUntilCleared() = runBlocking {
        val store = SignDataStoreManager(RuntimeEnvironment.getApplication())

        // Before any write, the store gives UI mode 2, global search on, app lock off and an empty
        // guest URL.
        assertEquals(2, store.getAppUIMode())
        assertTrue(store.getIsReceivedDocGlobalSearchOption())
        assertFalse(store.getIsAppLockEnabled())
        assertEquals("", store.getGuestServiceUrl())

        store.setAppUIMode(1)
        store.setIsAppLockEnabled(true)
        store.setIsReceivedDocGlobalSearchOption(false)
        store.setGuestServiceUrl("https://guest.example")
        store.setFcmToken("token-1")
        assertEquals(1, store.getAppUIMode())
        assertTrue(store.getIsAppLockEnabled())
        assertFalse(store.getIsReceivedDocGlobalSearchOption())
        assertEquals("https://guest.example", store.getGuestServiceUrl())
        assertEquals("token-1", store.getFcmToken())

        store.clearAll()
        // After clearAll, each value read here is back to its default, and the FCM token reads as
        // empty.
        assertEquals(2, store.getAppUIMode())
        assertFalse(store.getIsAppLockEnabled())
        assertTrue(store.getIsReceivedDocGlobalSearchOption())
        assertEquals("", store.getFcmToken())
    }
}
