package com.zoho.sign.zohosign.signforms

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import app.sheets.DropDownBottomSheet
import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.signforms.fragment.SignFormsFragment
import formdetail.SignFormDetailFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf
import java.time.Duration

/**
 * Job 12, manage sign forms: from home's "More" the user opens the sign forms, finds the form in
 * the list, opens it, sets its status to inactive and saves; the server then holds it inactive.
 */
@RunWith(RobolectricTestRunner::class)
class SignFormsJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aSignFormListedOnTheSignFormsScreenIsMadeInactive() {
        val form = stub.state.run {
            val template = SignServerState.Template(nextId(), "Lease agreement", now()).also {
                it.documentIds += addFile("lease.pdf", tinyPdf(listOf("Lease"))).id
                it.actions += SignServerState.Action(nextId(), "SIGN", "", "", 1, role = "Tenant")
                templates[it.id] = it
            }
            addSignForm(template.id, "Tenant form")
        }
        val launcher = SignedInStart.signIn(stub)
        val homeIntent = SignedInStart.awaitStarted(launcher, HomeActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        await { home.supportFragmentManager.fragments.isNotEmpty() }

        // "More" opens a composed sheet; its "Sign forms" item opens the sign forms
        home.findViewById<NavigationRailView>(ViewIds.navigationRail).menu.performIdentifierAction(R.id.more_nav_item, 0)
        tapCompose(home.findViewById(ViewIds.compose_view), home.getString(R.string.sign_forms))
        val list = awaitFragment(home.supportFragmentManager, SignFormsFragment::class.java).requireView()
        val rows = list.findViewById<RecyclerView>(ViewIds.list)
        await { "Tenant form" in rows.texts() }
        rows.rowWith("Tenant form").performClick()

        val detail = awaitFragment(home.supportFragmentManager, SignFormDetailFragment::class.java)
        await { "Tenant form" in detail.requireView().texts() }
        detail.requireView().findViewById<View>(ViewIds.phone_input).performClick()
        val sheet = awaitFragment(detail.childFragmentManager, DropDownBottomSheet::class.java).requireView()
        val inactive = home.getString(ResIdsPrimary.signFormStatusInactive)
        val options = sheet.allViews().filterIsInstance<RecyclerView>().first()
        await { inactive in options.texts() }
        options.rowWith(inactive).allViews().first { it.hasOnClickListeners() }.performClick()
        detail.requireView().findViewById<View>(ViewIds.save_button).performClick()

        await { form.status == "inactive" }
    }

    /** Waits as SignedInStart.await does, letting the clock move so that drawing frames (layout) run too. */
    private fun await(done: () -> Boolean) =
        SignedInStart.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /** Taps the middle of the composed item described as [label], once the sheet has slid in. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun tapCompose(compose: ComposeView, label: String) {
        val root = compose.getChildAt(0) as ViewRootForTest
        fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { nodes(it) }
        var node: SemanticsNode? = null
        await {
            root.measureAndLayoutForTest() // Compose lays out when its view draws, which the host does not do by itself
            node = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }
            node?.let { it.boundsInRoot.bottom <= root.view.height } == true
        }
        val at = node!!.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time + if (action == MotionEvent.ACTION_UP) 50 else 0, action, at.x, at.y, 0).also {
                root.view.dispatchTouchEvent(it); it.recycle()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun RecyclerView.rowWith(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { text in it.texts() }

    private fun <T : Fragment> awaitFragment(fm: FragmentManager, type: Class<T>): T {
        var found: T? = null
        await { find(fm, type)?.takeIf { it.view != null }.also { found = it } != null }
        return found!!
    }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    private fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }
}
