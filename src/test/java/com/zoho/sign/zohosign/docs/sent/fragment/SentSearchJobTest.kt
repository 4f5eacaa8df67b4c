package com.zoho.sign.zohosign.docs.sent.fragment

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.google.android.material.navigation.NavigationBarView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.SignServerState
import stubs.StubServer

/** Job 6: the sent list's search entry finds sent documents by name; the server answers the query. */
@RunWith(RobolectricTestRunner::class)
class SentSearchJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    private fun sent(name: String) = with(stub.state) {
        val r = SignServerState.Request(nextId(), name, now())
        r.actions += SignServerState.Action(nextId(), "SIGN", "Outside Signer", "signer@outside.test", 1)
        requests[r.id] = r
        submit(r)
    }

    @Test
    fun searchingTheSentListShowsOnlyTheMatchingDocument() {
        sent("Lease agreement")
        sent("Supplier NDA")

        val home = SignedInStart.home(stub)
        home.findViewById<NavigationBarView>(ViewIds.navigationRail).selectedItemId = R.id.documents_nav_item
        var list: SentDocumentListFragment? = null
        SignedInStart.await { list = SignedInStart.find(home.supportFragmentManager, SentDocumentListFragment::class.java); list?.view != null }
        // The search entry of the list's chip row
        list!!.requireView().findViewById<View>(ViewIds.fourthChip).performClick()
        var search: SentDocumentSearchFragment? = null
        SignedInStart.await { search = SignedInStart.find(home.supportFragmentManager, SentDocumentSearchFragment::class.java); search?.view != null }

        // Sent after the app last asked for its list: only a search the server answers can show it
        sent("Lease renewal")
        search!!.requireView().findViewById<EditText>(ViewIds.searchInput).setText("lease")
        val results = search!!.requireView().findViewById<RecyclerView>(ViewIds.metaList)
        SignedInStart.await { results.isShown && laidOut(results).texts().containsAll(listOf("Lease agreement", "Lease renewal")) }
        assertFalse(results.texts().contains("Supplier NDA"))
    }

    private fun laidOut(v: View): View {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
        return v
    }
}
