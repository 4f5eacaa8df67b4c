package com.zoho.sign.zohosign.jobs

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.login.LoginActivity
import com.zoho.sign.zohosign.widgets.CountWidget
import com.zoho.sign.zohosign.widgets.NeedYourSignatureWidget
import com.zoho.sign.zohosign.widgets.service.NeedYourSignatureWidgetService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.SignServerState
import stubs.StubServer

/**
 * Home-screen widgets, before sign-in: the count widget placed on the home screen gets its
 * update broadcast, shows its sign-in button instead of counts, and that button opens the app at
 * sign-in. Signed in, the launcher refreshes the placed widgets with the server's counts and the
 * requests awaiting the user's signature.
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

    @Test
    fun placedWidgetsShowTheServersCountsAndRequestsAfterSignIn() {
        // Two requests the user sent to themself (each awaits their signature) and one sent to
        // someone else: three in progress, two awaiting the user.
        listOf(stub.state.user.email, stub.state.user.email, "client@example.com").forEach { sendTo(it) }
        stub.pointApp(app)
        SignedInStart.startWorkManager()
        val host = shadowOf(AppWidgetManager.getInstance(app))
        val id = host.createWidget(CountWidget::class.java, LayoutIds.countWidget)
        val nys = host.createWidget(NeedYourSignatureWidget::class.java, LayoutIds.needYourSignatureWidget)
        // The system tells each provider its first widget is placed
        CountWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        NeedYourSignatureWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))

        SignedInStart.awaitStarted(SignedInStart.signIn(stub), HomeActivity::class.java)
        val widget = { host.getViewFor(id) }
        SignedInStart.await { widget().findViewById<View>(ViewIds.pendingCountLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, widget().findViewById<View>(ViewIds.countWidgetSignInLayout).visibility)
        assertEquals("2", widget().findViewById<TextView>(ViewIds.pendingCountText).text.toString())
        assertEquals("3", widget().findViewById<TextView>(ViewIds.outForSignatureCountText).text.toString())

        // The system's periodic update (and the one after a reboot) redraws the widget
        CountWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        val counts = { listOf(ViewIds.pendingCountText, ViewIds.outForSignatureCountText).map { widget().findViewById<TextView>(it).text.toString() } }
        SignedInStart.await { counts() == listOf("2", "3") }

        // The need-your-signature widget heads its list with the number awaiting the user; its list
        // rows come from the widget's RemoteViewsService, bound here as the home screen binds it
        SignedInStart.await { host.getViewFor(nys).findViewById<TextView>(ViewIds.pendingTitleText).text.toString() == "2" }
        val rows = Robolectric.buildService(NeedYourSignatureWidgetService::class.java).create().get()
            .onGetViewFactory(Intent(app, NeedYourSignatureWidgetService::class.java)).apply { onDataSetChanged() }
            .let { list -> (0 until list.count).map { (list.getViewAt(it).apply(app, FrameLayout(app)) as TextView).text.toString() } }
        assertEquals(List(2) { "Lease for ${stub.state.user.email}" }, rows)
    }

    private fun sendTo(email: String) = with(stub.state) {
        val r = SignServerState.Request(nextId(), "Lease for $email", now())
        r.actions += SignServerState.Action(nextId(), "SIGN", email, email, 1)
        requests[r.id] = r
        submit(r)
    }
}
