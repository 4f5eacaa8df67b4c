package com.zoho.sign.zohosign.jobs

import android.appwidget.AppWidgetManager
import android.view.View
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.login.LoginActivity
import com.zoho.sign.zohosign.widgets.CountWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * Job 23, home-screen widgets, before sign-in: the count widget placed on the home screen gets its
 * update broadcast, shows its sign-in button instead of counts, and that button opens the app at
 * sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenWidgetJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aPlacedCountWidgetAsksToSignInAndItsButtonOpensSignIn() {
        stub.pointApp(app)
        val host = shadowOf(AppWidgetManager.getInstance(app))
        val id = host.createWidget(CountWidget::class.java, LayoutIds.countWidget)
        val widget = host.getViewFor(id)
        assertEquals(View.VISIBLE, widget.findViewById<View>(ViewIds.countWidgetSignInLayout).visibility)
        assertEquals(View.GONE, widget.findViewById<View>(ViewIds.pendingCountLayout).visibility)

        widget.findViewById<View>(ViewIds.countWidgetSignInButton).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LauncherScreenActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getBooleanExtra("sign_in_from_widget", false))
        Robolectric.buildActivity(LauncherScreenActivity::class.java, opened).setup()
        assertEquals(LoginActivity::class.java.name, nextStarted(app).component?.className)
    }
}
