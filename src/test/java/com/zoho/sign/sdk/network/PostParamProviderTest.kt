/*
 * Builds request bodies with the self-sign and sending-options providers and parses them back with
 * Gson. The tests check single keys and values rather than whole strings, so the order of fields
 * and the spacing in the JSON do not matter.
 */
package com.zoho.sign.sdk.network

import com.google.gson.JsonParser
import com.zoho.sign.sdk.network.datatransferobject.postparam.CreateSelfSignRequestPostParamProvider
import com.zoho.sign.sdk.network.datatransferobject.putparam.NetworkSendingOptionsPutParamProvider
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.network.domainmodel.DomainUploadedDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PostParamProviderTest {

    @Test
    fun selfSignBodyKeepsDocumentOrderAndFlag() {
        // The documents are given as d2 then d1, so the body must keep the list's order and not
        // sort by id.
        val json = CreateSelfSignRequestPostParamProvider.getPostParams(
            listOf(DomainUploadedDocument(documentId = "d2"), DomainUploadedDocument(documentId = "d1")),
            "Lease"
        )
        val requests = JsonParser.parseString(json).asJsonObject.getAsJsonObject("requests")
        assertEquals("Lease", requests.get("request_name").asString)
        assertTrue(requests.get("self_sign").asBoolean)
        val ids = requests.getAsJsonArray("document_ids")
        assertEquals("d2", ids[0].asJsonObject.get("document_id").asString)
        // d1 is the second entry and carries document_order 1, so the order follows list position,
        // with d2 at index 0.
        assertEquals(1, ids[1].asJsonObject.get("document_order").asInt)
    }

    @Test
    fun sendingOptionsSendReminderPeriodOnlyWhenRemindersAreOn() {
        // This local helper serialises the options and returns the settings object that every
        // assertion below reads from.
        fun settings(options: DomainSendingOptions) =
            JsonParser.parseString(NetworkSendingOptionsPutParamProvider.getPutParams(options))
                .asJsonObject.getAsJsonObject("settings")

        // A 5-day reminder interval is set, but with reminders switched off the period must be
        // left out altogether.
        val off = settings(DomainSendingOptions(automaticReminderInDays = "5", isAutomaticReminderEnabled = false))
        assertFalse(off.getAsJsonObject("reminders_settings").has("reminder_period"))

        val on = settings(
            DomainSendingOptions(
                timeToCompleteInDays = "15", automaticReminderInDays = "5", isAutomaticReminderEnabled = true,
                isWhatsAppAuthenticationEnabled = true, emailWhatsApp = true
            )
        )
        // With reminders on, the same 5 days now appear as reminder_period.
        assertEquals("5", on.getAsJsonObject("reminders_settings").get("reminder_period").asString)
        val requestDefault = on.getAsJsonObject("request_default")
        assertEquals("15", requestDefault.get("expiration_days").asString)
        assertTrue(requestDefault.getAsJsonObject("allowed_delivery_types").get("EMAIL_WHATSAPP").asBoolean)
        // The WhatsApp mode is read from the first slot of authentication_modes, so it must come
        // first in that array.
        val whatsApp = on.getAsJsonArray("authentication_modes")[0].asJsonObject
        assertEquals("WHATSAPP", whatsApp.get("auth_mode_name").asString)
        assertTrue(whatsApp.get("is_allowed").asBoolean)
    }
}
