package com.zoho.sign.zohosign.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.resources2.ViewIds
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.SdkConfig
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.login.IAMRedirectActivity
import com.zoho.sign.zohosign.login.LoginActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * The signed-in start the job tests share: the stand-in's test user signed in the way the app
 * signs in (LoginActivity's sign-in button, the library's accounts page, its redirect back into
 * the app), with the app and the sign-in library pointed at the stub server.
 */
object SignedInStart {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Points the app's URL settings and the sign-in library's base URL at [stub] (as AppStartTest does). */
    fun point(stub: StubServer) {
        stub.pointApp(app)
        // The SDK keeps its own copy of the URLs (the app hands them on at sign-in)
        (app as ZSApplication).zssdk.apply { setServiceUrl(stub.baseUrl); setGuestServiceUrl(stub.baseUrl) }
        NetworkProvider.clearAllNetwork()
        // setBaseUrl is protected (the sign-in library calls it from its own package)
        SdkConfig.Builder::class.java.getDeclaredMethod("setBaseUrl", String::class.java)
            .apply { isAccessible = true }.invoke(SdkConfig.Builder.getInstance(), stub.baseUrl)
    }

    /**
     * Signs in through [login] (a LoginActivity opened the way the app opens it): taps [button]
     * (sign in; pagerSecondaryButton is the account chooser, pagerActionRow sign-up), plays the browser (loads the accounts page the library opens and takes its redirect),
     * hands the redirect to IAMRedirectActivity as the system would, and waits until LoginActivity
     * finishes. The app re-points its URLs on sign-in, so they are pointed at [stub] again.
     */
    fun signInThrough(login: LoginActivity, stub: StubServer, button: Int = ViewIds.pagerPrimaryButton) {
        login.findViewById<android.view.View>(button).performClick()
        followAccountsPage(stub)
        await { login.isFinishing }
        point(stub)
    }

    /** The browser tab: loads the page the library opened and hands its redirect to the app. */
    fun followAccountsPage(stub: StubServer) {
        shadowOf(Looper.getMainLooper()).idle()
        val page = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == ChromeTabActivity::class.java.name }
        val url = page.getStringExtra("com.zoho.accounts.url")!!
        check(url.startsWith(stub.baseUrl)) { "the accounts page is not the stand-in's: $url" }
        var next = url
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        while (next.startsWith("http")) {
            next = browser.newCall(Request.Builder().url(next).build()).execute().use { it.header("Location") }
                ?: error("the accounts page did not redirect: $next")
        }
        Robolectric.buildActivity(IAMRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(next))).setup()
    }

    /**
     * A fresh install signed in from the start: the launcher opens LoginActivity, which signs the
     * test user in; its result goes back to the launcher, which routes on. Returns that launcher.
     */
    fun signIn(stub: StubServer): LauncherScreenActivity {
        point(stub)
        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java).setup().get()
        // The launcher opens sign-in once the app-details call returns
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        await { shadowOf(launcher).nextStartedActivityForResult?.also { started = it } != null }
        val open = started!!
        check(open.intent.component?.className == LoginActivity::class.java.name) { "the launcher did not open sign-in" }
        val login = Robolectric.buildActivity(LoginActivity::class.java, open.intent).setup().get()
        signInThrough(login, stub)
        shadowOf(launcher).receiveResult(open.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        return launcher
    }

    /** Signs in from a fresh install ([signIn]) and opens the home screen the launcher goes on to. */
    fun home(stub: StubServer): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, awaitStarted(signIn(stub), HomeActivity::class.java)).setup().get()

    /** Waits until [activity] starts an activity of [target] and returns that intent. */
    fun <T : Activity> awaitStarted(activity: Activity, target: Class<T>, seconds: Int = 20): Intent {
        var found: Intent? = null
        await(seconds) {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == target.name }
                ?.let { found = it }
            found != null
        }
        return found!!
    }

    /** Runs the main looper while background work finishes, until [done] or [seconds] pass. */
    fun await(seconds: Int = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
