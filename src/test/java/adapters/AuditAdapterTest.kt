/*
 * Checks how AuditAdapter lays out audit entries, each paired with a flag saying whether its row
 * is a date header, and how it maps any row back to its header.
 */
package adapters

import com.zoho.sign.zohosign.network.domainmodel.DomainAudit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Audit history of a sent document: every timeline row belongs to the date header above it. */
@RunWith(RobolectricTestRunner::class)
class AuditAdapterTest {

    /**
     * Only actionId and performedAt vary between entries. Every other field is null or 0.
     */
    private fun audit(actionId: String, performedAt: Long) = DomainAudit(
        performedAt = performedAt, requestType = null, activity = null, operationType = null,
        ipAddress = null, ownerFullName = null, requestName = null, actionId = actionId,
        deviceSpecs = null, performedByName = null, requestId = null, headerId = 0
    )

    @Test
    fun rowsStickToTheNearestDateHeaderAboveThem() {
        val first = audit("a1", 1_000L)
        val second = audit("a2", 90_000_000L)
        val third = audit("a3", 90_000_500L)
        val adapter = AuditAdapter()
        // The rows are a header and a timeline row for the first entry, a header and a row for the
        // second, then a third entry with no header of its own.
        adapter.submitList(listOf(first to true, first to false, second to true, second to false, third to false))

        // Header rows use view type 1, timeline rows the default 0.
        assertEquals(1, adapter.getItemViewType(0))
        assertEquals(0, adapter.getItemViewType(1))
        assertTrue(adapter.isHeaderPosition(2))
        assertFalse(adapter.isHeaderPosition(4))

        // A timeline row resolves to the nearest header above it and a header resolves to itself.
        // So the third entry's row at position 4 maps to the header at 2.
        assertEquals(0, adapter.getHeaderPosition(1))
        assertEquals(2, adapter.getHeaderPosition(2))
        assertEquals(2, adapter.getHeaderPosition(4))
    }
}
