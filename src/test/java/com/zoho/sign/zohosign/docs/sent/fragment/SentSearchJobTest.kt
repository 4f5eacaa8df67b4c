package com.zoho.sign.zohosign.docs.sent.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.google.android.material.navigation.NavigationBarView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

        val launcher = SignedInStart.signIn(stub)
        val homeIntent = SignedInStart.awaitStarted(launcher, HomeActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        home.findViewById<NavigationBarView>(ViewIds.navigationRail).selectedItemId = R.id.documents_nav_item
        var list: SentDocumentListFragment? = null
        SignedInStart.await { list = find(home.supportFragmentManager, SentDocumentListFragment::class.java); list?.view != null }
        // The search entry of the list's chip row
        list!!.requireView().findViewById<View>(ViewIds.fourthChip).performClick()
        var search: SentDocumentSearchFragment? = null
        SignedInStart.await { search = find(home.supportFragmentManager, SentDocumentSearchFragment::class.java); search?.view != null }

        // Sent after the app last asked for its list: only a search the server answers can show it
        sent("Lease renewal")
        search!!.requireView().findViewById<EditText>(ViewIds.searchInput).setText("lease")
        val results = search!!.requireView().findViewById<RecyclerView>(ViewIds.metaList)
        SignedInStart.await { results.isShown && texts(laidOut(results)).containsAll(listOf("Lease agreement", "Lease renewal")) }
        assertFalse(texts(results).contains("Supplier NDA"))
    }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    private fun laidOut(v: View): View {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
        return v
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
