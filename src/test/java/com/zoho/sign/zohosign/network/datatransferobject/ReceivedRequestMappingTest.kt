/*
 * Checks how the server's received-request list becomes database models when offline info is
 * stored. A JSON response with two requests is parsed with the shared Gson, and two offline
 * entries are turned into the lookup that asDatabaseModel takes. The two mapped requests are then
 * compared field by field. The offline state replaces the server's state only for the request that
 * is in progress and still to be hosted.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.zohosign.database.model.DatabaseMyRequestIdWithOfflineInfo
import com.zoho.sign.zohosign.database.model.asMap
import com.zoho.sign.zohosign.util.GsonProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ReceivedRequestMappingTest {

    /**
     * r1 is in progress and still to be hosted, with one server sign id and one document; r2 is
     * completed and signed, with one sign id.
     */
    private val json = """
        {"status":"success","received_requests":[
          {"received_request_id":"r1","request_status":"inprogress","my_status":"to_be_hosted",
           "request_name":"Lease","requested_time":100,"action_time":200,
           "sign_ids":[{"sign_id":"server-sign","in_person_name":"Ann","my_host_sign_status":"pending"}],
           "document_ids":[{"document_id":"d1","document_name":"lease.pdf","image_string":"img","total_pages":3}]},
          {"received_request_id":"r2","request_status":"completed","my_status":"signed",
           "sign_ids":[{"sign_id":"kept","in_person_name":"Bob","my_host_sign_status":"signed"}]}
        ]}
    """.trimIndent()

    @Test
    fun offlineInfoWinsOnlyForInProgressRequestsStillToBeHosted() {
        val response = GsonProvider.gson.fromJson(json, NetworkMyRequestListResponse::class.java)
        // The values are, in order, request id, offline status, signed time, user id and org id;
        // r1 has a null org id, r2 has o1.
        val offline = listOf(
            DatabaseMyRequestIdWithOfflineInfo("r1", "offline_signed", 500L, "u1", null),
            DatabaseMyRequestIdWithOfflineInfo("r2", "offline_signed", 600L, "u1", "o1")
        ).asMap()

        // The two mapped requests come back in the JSON's order, r1 then r2.
        val (hosted, completed) = response.asDatabaseModel(offline)

        // The request still to be hosted takes the stored offline state, including its (empty)
        // sign ids in place of the server's.
        assertEquals("r1", hosted.myRequestId)
        assertEquals("offline_signed", hosted.offlineStatus)
        assertEquals(500L, hosted.offlineSignedTime)
        assertEquals("u1", hosted.userId)
        // The null org id of r1's entry comes out as an empty string.
        assertEquals("", hosted.orgId)
        assertTrue(hosted.signIds.isEmpty())
        // Times and documents still come from the server even when the offline state wins.
        assertEquals(100L, hosted.requestedTime)
        assertEquals(200L, hosted.actionTime)
        assertEquals("img", hosted.myDocuments.single().imageString)
        assertEquals("d1", hosted.myDocuments.single().documentId)

        // A completed request ignores its stale map entry and keeps the server's values.
        assertNull(completed.offlineStatus)
        // r2's entry holds u1, yet userId stays null.
        assertNull(completed.userId)
        assertEquals("kept", completed.signIds.single().signId)
    }
}
