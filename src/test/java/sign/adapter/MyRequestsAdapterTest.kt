/*
 * Checks how MyRequestsAdapter turns a flat list of header and data items into sticky-header
 * lookups and a load-more footer. One submitted list drives both checks. The footer check flips
 * setHasMore on the same adapter, so the view type of the last position depends on the most recent
 * setHasMore call.
 */
package sign.adapter

import app.sign.ui2.ListItem
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyRequestsAdapterTest {

    /**
     * Only the id and the name are set, and the name is built from the id, e.g. id "2" gives
     * "Request 2".
     */
    private fun request(id: String) = DomainMyRequest(myRequestId = id, requestName = "Request $id")

    @Test
    fun rowsFindTheirStickyHeaderAndTheLastRowBecomesTheLoadMoreFooter() {
        val adapter = MyRequestsAdapter()
        adapter.submitList(
            listOf(
                ListItem.HeaderItem("Today"),
                ListItem.DataItem(request("1")),
                ListItem.DataItem(request("2")),
                ListItem.HeaderItem("Yesterday"),
                ListItem.DataItem(request("3"))
            )
        )

        // Headers take type 1; every row walks back to the nearest header above it.
        assertTrue(adapter.isHeaderPosition(0))
        assertFalse(adapter.isHeaderPosition(2))
        // Position 2 (request 2) walks back past request 1 at position 1 to "Today" at 0. Position
        // 4 stops at "Yesterday" at 3.
        assertEquals(0, adapter.getHeaderPosition(2))
        assertEquals(3, adapter.getHeaderPosition(4))

        // While more pages exist, the last row is drawn as the load-more footer (type 2).
        adapter.setHasMore(true)
        assertEquals(2, adapter.getItemViewType(4))
        adapter.setHasMore(false)
        // Only the inequality is asserted, so any type other than the footer passes here.
        assertFalse(adapter.getItemViewType(4) == 2)
    }
}
