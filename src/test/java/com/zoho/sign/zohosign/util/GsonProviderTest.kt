/*
 * Checks that the shared Gson from GsonProvider reads server strings into a Boolean and an Int
 * field, and refuses a count with a fraction.
 */
package com.zoho.sign.zohosign.util

import com.google.gson.JsonSyntaxException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GsonProviderTest {

    /**
     * The defaults differ from every parsed value, so a count of 7 after parsing shows the field
     * was left unset.
     */
    private class Flags(val enabled: Boolean = false, val count: Int = 7)

    @Test
    fun serverStringsBecomeBooleansAndNumbers() {
        val gson = GsonProvider.gson
        val success = gson.fromJson("""{"enabled":"success","count":"42"}""", Flags::class.java)
        assertTrue(success.enabled)
        assertEquals(42, success.count)

        /**
         * "FAILURE" is expected to read as false, and an empty count is expected to leave the
         * default in place.
         */
        val failure = gson.fromJson("""{"enabled":"FAILURE","count":""}""", Flags::class.java)
        assertFalse(failure.enabled)
        // An empty string reads as no value, so the field keeps its default.
        assertEquals(7, failure.count)
    }

    @Test(expected = JsonSyntaxException::class)
    fun aNumberThatIsNoIntegerIsRejected() {
        GsonProvider.gson.fromJson("""{"count":"4.5"}""", Flags::class.java)
    }
}
