package organization

import android.content.DialogInterface
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.docs.host.DashboardFragment
import app.docs.host.SettingsFragment
import app.resources2.ViewIds
import com.google.android.material.navigationrail.NavigationRailView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.field
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer
import java.time.Duration

/**
 * Pick or switch organization: from home the user opens More, Settings, the organization
 * list, picks the second organization and confirms; the app then works under that organization.
 */
@RunWith(RobolectricTestRunner::class)
class OrganizationSwitchJobTest {

    private val app get() = RuntimeEnvironment.getApplication() as ZSApplication
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun theUserSwitchesToTheSecondOrganizationFromSettings() {
        val second = "80000002"
        stub.state.orgs[second] = "Second Stub Org" // the test user's second organization
        val home = SignedInStart.home(stub)
        SignedInStart.await { home.supportFragmentManager.findFragmentByTag(ViewIds.home_nav_item.toString()) is DashboardFragment }
        val dashboardBefore = home.supportFragmentManager.findFragmentByTag(ViewIds.home_nav_item.toString())

        val orgList = openOrganizationList(home)
        val list = find<RecyclerView>(orgList)
        SignedInStart.await { list.adapter?.itemCount == 2 }

        // Both organizations show on one screen; pick the second and confirm the switch
        SignedInStart.awaitFrames {
            all(list).filter { it is TextView && it.getGlobalVisibleRect(Rect()) }.map { (it as TextView).text.toString() }.toList()
                .containsAll(stub.state.orgs.values)
        }
        clickRowOf(list, "Second Stub Org")
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The app now works under the second organization: it is the selected one, the user was
        // fetched for it, and home was built again
        SignedInStart.await {
            home.supportFragmentManager.findFragmentByTag(ViewIds.home_nav_item.toString()).let { it is DashboardFragment && it !== dashboardBefore }
        }
        assertEquals(second, app.repository.getCurrentOrgId())
        assertEquals(second, app.zssdk.zssdkRepository.getCurrentUser()?.zsoid)
    }

    @Test
    fun pullingTheOrganizationListToRefreshWithoutNetworkStopsTheSpinner() {
        val home = SignedInStart.home(stub)
        SignedInStart.await { home.supportFragmentManager.findFragmentByTag(ViewIds.home_nav_item.toString()) is DashboardFragment }
        val refresh = find<SwipeRefreshLayout>(openOrganizationList(home))

        // The network goes; the user pulls the list down, as the gesture does: spinner on, then the refresh listener
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        refresh.isRefreshing = true
        refresh.field<SwipeRefreshLayout.OnRefreshListener>("mListener").onRefresh()
        shadowOf(Looper.getMainLooper()).idle()

        // The no-internet answer ends the pull: the spinner stops
        assertFalse(refresh.isRefreshing)
    }

    /** More, then Settings in the sheet it opens; the settings list's organization row opens the organization list, whose view this gives. */
    private fun openOrganizationList(home: HomeActivity): View {
        find<NavigationRailView>(home.window.decorView).menu.performIdentifierAction(R.id.more_nav_item, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        SignedInStart.tapCompose(home.findViewById(ViewIds.compose_view), home.getString(R.string.settings))
        SignedInStart.await { home.supportFragmentManager.findFragmentByTag(R.id.more_settings.toString())?.isResumed == true }
        val settings = home.supportFragmentManager.findFragmentByTag(R.id.more_settings.toString()) as SettingsFragment
        SignedInStart.await { settings.childFragmentManager.findFragmentByTag("fragment_settings_list")?.view != null }
        clickRowOf(settings.childFragmentManager.findFragmentByTag("fragment_settings_list")!!.requireView(), home.getString(R.string.info_title))
        SignedInStart.await { settings.childFragmentManager.findFragmentByTag("org_portal_settings_fragment")?.view != null }
        return settings.childFragmentManager.findFragmentByTag("org_portal_settings_fragment")!!.requireView()
    }

    private inline fun <reified T : View> find(view: View): T = all(view).filterIsInstance<T>().first()

    private fun all(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(all(view.getChildAt(i)))
    }

    /** Clicks the clickable row that shows [text], as a tap on it would. */
    private fun clickRowOf(root: View, text: String) {
        var row: View = all(root).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
