/*
 * Round-trips the watch sync payloads through kotlinx.serialization's default Json, using the
 * generic WearSyncResponse serializer built once for each item type. The tests fix the JSON key
 * names of a pending request and show that a nested list of actions survives encoding in order.
 * They also show that a missing field makes decoding fail rather than fall back to a value.
 * Comparing the sent object with the decoded one with assertEquals passes only while these payload
 * types compare field by field.
 */
package wear.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WearSyncPayloadTest {

    /**
     * WearSyncResponse is generic, so its serializer is built from the serializer of its data,
     * here a list of one item type.
     */
    private val pendingPayload = WearSyncResponse.serializer(ListSerializer(WearPendingRequest.serializer()))
    private val inProgressPayload = WearSyncResponse.serializer(ListSerializer(WearInProgressRequest.serializer()))

    @Test
    fun pendingRequestsReachTheWatchUnderTheSharedKeys() {
        val sent = WearSyncResponse(
            200,
            listOf(
                WearPendingRequest(
                    "r1", "Lease", "Ann", "ann@example.com", 1_700_000_000_000, true,
                    "Org", 1_690_000_000_000, "NDA", 3, "private", "note"
                )
            )
        )
        val json = Json.encodeToString(pendingPayload, sent)

        // The raw JSON tree is read instead of the decoded object, so a renamed key fails here
        // even though a round trip would still succeed.
        val item = Json.parseToJsonElement(json).jsonObject["data"]!!.jsonArray[0].jsonObject
        // Set equality is exact: an added or dropped key fails as well as a renamed one.
        assertEquals(
            setOf("id", "name", "requesterName", "requesterEmail", "expiryTime", "isExpiring", "orgName",
                "requestedTime", "type", "pagesCount", "privateNotes", "notes"),
            item.keys
        )
        assertEquals(sent, Json.decodeFromString(pendingPayload, json))
    }

    @Test
    fun inProgressRequestKeepsItsRecipientActions() {
        val sent = WearSyncResponse(
            -1,
            listOf(
                WearInProgressRequest(
                    "r2", "Offer", "Bo", "Lee", 1, 2, 3, "HR", "Inbox", 4, true, 50,
                    listOf(
                        WearRequestAction("a1", "Cy", "cy@example.com", "", "", "NOACTION", "SIGN", 1),
                        WearRequestAction("a2", "Di", "di@example.com", "Ed", "ed@example.com", "SIGNED", "INPERSONSIGN", 2)
                    )
                )
            )
        )
        val back = Json.decodeFromString(inProgressPayload, Json.encodeToString(inProgressPayload, sent))

        assertEquals(sent, back)
        // The order of actions is checked on its own: a1 must still come before a2.
        assertEquals(listOf("a1", "a2"), back.data[0].actions.map { it.actionId })
    }

    @Test
    fun payloadMissingAFieldIsRejected() {
        // Every key of a pending request is present except notes.
        val withoutNotes = """{"status":200,"data":[{"id":"r1","name":"n","requesterName":"a",
            "requesterEmail":"e","expiryTime":1,"isExpiring":false,"orgName":"o","requestedTime":2,
            "type":"t","pagesCount":1,"privateNotes":""}]}"""
        // This holds only while notes has no default value in WearPendingRequest; the default Json
        // then rejects the object as missing a field.
        val failure = runCatching { Json.decodeFromString(pendingPayload, withoutNotes) }.exceptionOrNull()
        assertTrue(failure is SerializationException)
    }
}
