package com.zoho.sign.zohosign.launcher

import android.os.Looper
import android.view.View
import app.docs.host.DocumentTabsFragment
import app.resources2.ViewIds
import com.zoho.sign.zohosign.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** Job 1: the launcher with a signed-in user loads the organization and the user and opens home. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aSignedInUserStartsAtTheLauncherAndReachesHome() {
        SignedInStart.signIn(stub).finish()
        shadowOf(Looper.getMainLooper()).idle()

        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java).setup().get()
        val home = SignedInStart.awaitStarted(launcher, HomeActivity::class.java)
        val screen = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        // The dashboard's list is on screen, with the rail beside it leading to the other places
        SignedInStart.awaitFragment(screen.supportFragmentManager, DocumentTabsFragment::class.java)
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.navigationRail).visibility)
    }
}
