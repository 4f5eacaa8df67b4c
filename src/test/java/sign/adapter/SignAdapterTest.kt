/*
 * Binds two signers through SignAdapter into rows inflated under a real RecyclerView parent, then
 * reads each row back through CardItemBinding. The listener collects every signer a click reports.
 * The last assertion therefore checks both the order of the clicks and which signer each row
 * reported: the action button on the first row, the row root on the second.
 */
package sign.adapter

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.requests.adapter.SignViewHolder
import app.ui.binding.CardItemBinding
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// the rows and the QR file need no signed-in app, only a plain application
@Config(application = android.app.Application::class)
class SignAdapterTest {

    /**
     * The two signers differ in the fourth argument ("my_pending" against "signed") and in the
     * last one, the caption, which the second leaves null.
     */
    private val pending = DomainSignId("s1", "Ann", "ann@example.test", "my_pending", "h1", "bring id")
    private val signed = DomainSignId("s2", "Bob", "bob@example.test", "signed", "h2", null)

    @Test
    fun onlyUnsignedSignersOfferSigningAndClicksReportTheRowsSigner() {
        // The themed wrapper gives the inflated rows a Material theme rather than the bare
        // application context.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight
        )
        // createViewHolder needs a parent ViewGroup to inflate the row into.
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val clicked = mutableListOf<DomainSignId>()
        val adapter = SignAdapter()
        adapter.setListener(object : SignClickListener {
            override fun onSignIdClicked(signId: DomainSignId) {
                clicked += signId
            }
        })
        // Set before the list is submitted, so both rows bind with this offline status.
        adapter.setOfflineStatus("OfflineSigned")
        adapter.submitList(listOf(pending, signed))
        assertEquals(2, adapter.itemCount)

        fun row(position: Int): CardItemBinding {
            // Every row uses view type 0, and each call creates a fresh holder, so the two rows
            // never share views.
            val holder: SignViewHolder = adapter.createViewHolder(parent, 0)
            adapter.bindViewHolder(holder, position)
            return CardItemBinding.bind(holder.itemView)
        }

        val first = row(0)
        assertEquals("Ann", first.titleText.text.toString())
        assertEquals("ann@example.test", first.subtitleText.text.toString())
        assertEquals("bring id", first.captionText.text.toString())
        assertEquals(View.VISIBLE, first.actionButton.visibility)
        // The click on Ann's button must reach the listener first.
        first.actionButton.performClick()

        // a signer already signed while the request is offline: no button, the offline label
        val second = row(1)
        assertEquals(View.GONE, second.actionButton.visibility)
        assertEquals(View.VISIBLE, second.captionText.visibility)
        // The second row offers no button, so its root is clicked instead and must report Bob.
        second.root.performClick()

        assertEquals(listOf(pending, signed), clicked)
    }
}
