/*
 * Maps stored actions to domain actions with asDomainModel and checks how null text and null
 * sub-action lists are carried over.
 */
package com.zoho.sign.zohosign.database.model

import com.zoho.sign.sdk.profile.entity.DatabaseAction
import com.zoho.sign.sdk.profile.entity.DatabaseSubAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DatabaseActionMappingTest {

    @Test
    fun storedActionsKeepTheirCountryCodesAndSubActions() {
        val withSubActions = DatabaseAction(
            signingOrder = 1,
            actionType = null,
            recipientCountryCode = "+91",
            recipientCountryCodeISO = "IN",
            subActions = listOf(
                DatabaseSubAction(signingOrder = 2, recipientName = null, recipientEmail = "b@example.com", actionType = "SIGN")
            )
        )
        val withoutSubActions = DatabaseAction(signingOrder = 3, subActions = null)

        val (first, second) = listOf(withSubActions, withoutSubActions).asDomainModel()

        // A null actionType comes out as an empty string.
        assertEquals("", first.actionType)
        assertEquals("+91", first.recipientCountryCode)
        assertEquals("IN", first.recipientCountryCodeISO)
        val sub = first.subActions!!.single()
        assertEquals(2, sub.signingOrder)
        // A sub-action's null recipientName likewise becomes an empty string, while its other
        // fields pass through unchanged.
        assertEquals("", sub.recipientName)
        assertEquals("b@example.com", sub.recipientEmail)
        assertEquals("SIGN", sub.actionType)
        // A null sub-action list stays null rather than becoming an empty list.
        assertNull(second.subActions)
    }
}
