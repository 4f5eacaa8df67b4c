package com.zoho.sign.zohosign.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.Menu
import android.view.MenuItem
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
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.account.MultiAccountBottomSheetFragment
import app.credentials.ProfileFragment
import app.docs.host.DocumentsHostFragment
import app.docs.host.DocumentsPagerFragment
import app.docs.host.SettingsFragment
import app.resources2.ViewIds
import app.ui.binding.DetailBinding2
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.SdkConfig
import com.zoho.sign.sdk.profile.fragments.ZSSDKDrawingPadActivity
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.docs.received.fragment.ReceivedDocumentListFragment
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.network.NetworkProvider
import com.zoho.sign.zohosign.login.IAMRedirectActivity
import com.zoho.sign.zohosign.login.LoginActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.SignServerState
import stubs.StubServer
import stubs.tinyPdf
import java.lang.reflect.Modifier
import java.time.Duration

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
        // The SDK's upload and download clients outlive setServiceUrl: built in an earlier test, they keep its URL
        com.zoho.sign.sdk.network.NetworkProvider.clearAllNetwork()
        // setBaseUrl is protected (the sign-in library calls it from its own package)
        SdkConfig.Builder::class.java.getDeclaredMethod("setBaseUrl", String::class.java)
            .apply { isAccessible = true }.invoke(SdkConfig.Builder.getInstance(), stub.baseUrl)
    }

    /**
     * Signs in through [login] (a LoginActivity opened the way the app opens it): taps with a finger the view
     * [button] picks (sign in; pagerSecondaryButton is the account chooser, the view reading "Sign up" sign-up), plays the browser (loads the accounts page the library opens and takes its redirect),
     * hands the redirect to IAMRedirectActivity as the system would, and waits until LoginActivity
     * finishes. The app re-points its URLs on sign-in, so they are pointed at [stub] again.
     */
    fun signInThrough(login: LoginActivity, stub: StubServer, button: (LoginActivity) -> View = { it.findViewById(ViewIds.pagerPrimaryButton) }) {
        shadowOf(Looper.getMainLooper()).idle()
        button(login).tap()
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
     * test user in through [button] (see [signInThrough]); its result goes back to the launcher,
     * which routes on. Returns that launcher.
     */
    fun signIn(stub: StubServer, button: (LoginActivity) -> View = { it.findViewById(ViewIds.pagerPrimaryButton) }): LauncherScreenActivity {
        point(stub)
        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java).setup().get()
        // The launcher opens sign-in once the app-details call returns
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        await { shadowOf(launcher).nextStartedActivityForResult?.also { started = it } != null }
        val open = started!!
        check(open.intent.component?.className == LoginActivity::class.java.name) { "the launcher did not open sign-in" }
        val login = Robolectric.buildActivity(LoginActivity::class.java, open.intent).setup().get()
        signInThrough(login, stub, button)
        shadowOf(launcher).receiveResult(open.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        return launcher
    }

    /** Signs in from a fresh install ([signIn]) and opens the home screen the launcher goes on to. */
    fun home(stub: StubServer): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, awaitStarted(signIn(stub), HomeActivity::class.java)).setup().get()

    /** Opens the settings list by finger from home's "More" sheet and returns it once it has its view. */
    fun settingsList(home: HomeActivity): ProfileFragment {
        home.findViewById<View>(R.id.more_nav_item).tap()
        tapCompose(home.findViewById(ViewIds.compose_view), home.getString(R.string.settings))
        var list: ProfileFragment? = null
        await {
            list = (home.supportFragmentManager.findFragmentByTag(R.id.more_settings.toString()) as? SettingsFragment)
                ?.childFragmentManager?.findFragmentByTag("fragment_settings_list") as? ProfileFragment
            list?.view != null
        }
        return list!!
    }

    /** The settings list's account badge and the accounts sheet it opens. */
    fun accountSheet(home: HomeActivity): MultiAccountBottomSheetFragment {
        val list = settingsList(home)
        list.binding<DetailBinding2>().toolbarRow.badgeFrame.performClick()
        var sheet: MultiAccountBottomSheetFragment? = null
        await {
            sheet = list.childFragmentManager.findFragmentByTag("multi_account_bottom_sheet_dialog") as? MultiAccountBottomSheetFragment
            sheet?.view != null
        }
        return sheet!!
    }

    /** The launcher the app restarts at after a sign-in or an account switch, and the home it opens. */
    fun restarted(home: HomeActivity, stub: StubServer): HomeActivity {
        val started = awaitStarted(home, LauncherScreenActivity::class.java)
        // Signing in (or switching) resets the app's service URLs to its defaults; the stand-in's are pointed at again
        point(stub)
        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java, started).setup().get()
        return Robolectric.buildActivity(HomeActivity::class.java, awaitStarted(launcher, HomeActivity::class.java)).setup().get()
    }

    /** Adds [user] of the stand-in from the accounts sheet's row reading "Add account"; returns the home the app restarts at as that user. */
    fun addAccount(home: HomeActivity, stub: StubServer, user: SignServerState.TestUser): HomeActivity {
        stub.state.signInNext = user
        accountSheet(home).requireView().tappable("Add account").performClick()
        followAccountsPage(stub)
        return restarted(home, stub)
    }

    /** Home's documents item and the received list in its tabs, once it has its view. */
    fun receivedList(home: HomeActivity): ReceivedDocumentListFragment {
        home.findViewById<NavigationBarView>(ViewIds.navigationRail).selectedItemId = R.id.documents_nav_item
        var list: ReceivedDocumentListFragment? = null
        await {
            list = (home.supportFragmentManager.findFragmentByTag(R.id.documents_nav_item.toString()) as? DocumentsHostFragment)
                ?.let { find(it.childFragmentManager, ReceivedDocumentListFragment::class.java) }
            list?.view != null
        }
        (list!!.parentFragment as DocumentsPagerFragment).requireView().findViewById<TabLayout>(ViewIds.tabsTabLayout).getTabAt(1)!!.select()
        return list!!
    }

    /** The received list's row showing [name], if any (each row is scrolled to, as the user would). */
    fun receivedRow(list: ReceivedDocumentListFragment, name: String): View? {
        val rows = list.requireView().findViewById<RecyclerView>(ViewIds.profile_posts_recycler)
        if (rows.visibility != View.VISIBLE) return null
        return (0 until (rows.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            itemAt(rows, position)?.takeIf { it.findViewById<TextView>(ViewIds.progressCardNameText)?.text?.toString() == name }
        }
    }

    /** The row at [position] of [list], scrolled to and laid out. */
    fun itemAt(list: RecyclerView, position: Int): View? {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Starts WorkManager for this test's app as in a new process, so that the work the app enqueues
     * runs: androidx-startup starts it once per JVM, for an earlier test's app, and it runs work
     * only in the app's own process, which it finds by the app info's process name (Robolectric
     * leaves it empty).
     */
    fun startWorkManager() {
        WorkManagerImpl::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == WorkManagerImpl::class.java }
            .forEach { it.isAccessible = true; it.set(null, null) }
        app.applicationInfo.processName = app.packageName
        WorkManager.initialize(app, Configuration.Builder().build())
    }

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

    /** As [await], with the clock moving too, so that drawing frames (layout, animations) run. */
    fun awaitFrames(done: () -> Boolean) = await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /** The first fragment of [type] under [fm], looking into child fragments too. */
    fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    /** Waits until a fragment of [type] under [fm] has its view, and returns it. */
    fun <T : Fragment> awaitFragment(fm: FragmentManager, type: Class<T>): T {
        var found: T? = null
        awaitFrames { find(fm, type)?.takeIf { it.view != null }.also { found = it } != null }
        return found!!
    }

    /** The drawing pad that [creation] started: a stroke drawn and kept, its result handed back. */
    internal fun drawOnPad(creation: Activity): ZSSDKDrawingPadActivity {
        val padIntent = shadowOf(creation).nextStartedActivityForResult
        check(padIntent.intent.component?.className == ZSSDKDrawingPadActivity::class.java.name)
        val pad = Robolectric.buildActivity(ZSSDKDrawingPadActivity::class.java, padIntent.intent).setup().get()
        val drawing = pad.findViewById<View>(R.id.drawing_view)
        val now = SystemClock.uptimeMillis()
        for ((action, x, y) in listOf(
            Triple(MotionEvent.ACTION_DOWN, 100f, 100f), Triple(MotionEvent.ACTION_MOVE, 200f, 130f), Triple(MotionEvent.ACTION_UP, 300f, 150f)
        )) drawing.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        pad.findViewById<View>(R.id.linear_layout).performClick()
        shadowOf(creation).receiveResult(padIntent.intent, shadowOf(pad).resultCode, shadowOf(pad).resultIntent)
        return pad
    }

    /** A finger's tap at the middle of the composed item described as [label], once it has slid into the window: DOWN and UP dispatched there to its window's root view. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun tapCompose(compose: ComposeView, label: String) {
        val root = compose.getChildAt(0) as ViewRootForTest
        fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(n) + n.children.asSequence().flatMap { nodes(it) }
        var node: SemanticsNode? = null
        await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Compose lays out when its view draws, which the host does not do by itself
            root.measureAndLayoutForTest()
            node = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }
            // the sheet slides in from below the window
            node?.let { it.boundsInRoot.bottom <= root.view.height } == true
        }
        val origin = IntArray(2).also(root.view::getLocationInWindow)
        val at = node!!.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time + if (action == MotionEvent.ACTION_UP) 50 else 0, action, origin[0] + at.x, origin[1] + at.y, 0).also {
                root.view.rootView.dispatchTouchEvent(it); it.recycle()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The editor's first page, once the pager shows it. */
fun ZSSDKEditorActivity.firstPage(): View? = binding.editorViewPager.findViewWithTag("Page0")

/** A tap on the editor's page ([zoom]) at [x], [y] offers the field types; the first row that [pick] accepts (scrolled to) is placed. */
fun placeField(zoom: View, x: Float, y: Float, pick: (View) -> Boolean) {
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        MotionEvent.obtain(time, time + 10, action, x, y, 0).also { zoom.dispatchTouchEvent(it); it.recycle() }
    }
    var sheet: BottomSheetDialog? = null
    SignedInStart.awaitFrames { sheet = ShadowDialog.getLatestDialog() as? BottomSheetDialog; sheet?.isShowing == true }
    val types = sheet!!.window!!.decorView.allViews().filterIsInstance<RecyclerView>().single()
    // The list is scrolled on until the row shows
    var row: View? = null
    SignedInStart.awaitFrames { row = (0 until types.childCount).map { types.getChildAt(it) }.firstOrNull(pick); row ?: types.scrollBy(0, 100); row != null }
    row!!.performClick()
}

/** A private field of a screen, by its name. */
@Suppress("UNCHECKED_CAST")
fun <B> Any.field(name: String): B = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as B

/** This view and every view inside it. */
fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

/** The texts that this view and the views inside it show. */
fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }

/** The view that a tap on the words [text] reaches: the view showing them, or the nearest one around it that takes taps. */
fun View.tappable(text: String): View {
    var view: View = reading(text)!!
    while (!view.isClickable) view = view.parent as View
    return view
}

/** A finger's tap at the middle of this view: DOWN and UP dispatched there to its window's root view. */
fun View.tap() {
    val at = IntArray(2).also(::getLocationInWindow)
    val x = at[0] + width / 2f
    val y = at[1] + height / 2f
    check(width > 0 && height > 0 && y < rootView.height && x < rootView.width) { "not on screen: $this at $x,$y" }
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        MotionEvent.obtain(time, time + if (action == MotionEvent.ACTION_UP) 50 else 0, action, x, y, 0).also { rootView.dispatchTouchEvent(it); it.recycle() }
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown view inside this one that reads [words]. */
fun View.reading(words: String): TextView? =
    allViews().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == words }

/** The item of this menu or of its sub-menus that reads [words], a shown one before a hidden one. */
fun Menu.item(words: String): MenuItem? =
    (0 until size()).map(::getItem).flatMap { item -> listOf(item) + (item.subMenu?.let { sub -> (0 until sub.size()).map(sub::getItem) } ?: emptyList()) }
        .filter { it.title.toString() == words }.let { items -> items.firstOrNull { it.isVisible } ?: items.firstOrNull() }

/** A request named [name], on one document, sent to the signed-in user as its one signer. */
fun SignServerState.sentToUser(name: String): SignServerState.Request = SignServerState.Request(nextId(), name, now()).also { r ->
    r.documentIds += addFile("$name.pdf", tinyPdf(listOf(name))).id
    r.actions += SignServerState.Action(nextId(), "SIGN", "${user.firstName} ${user.lastName}", user.email, 1)
    requests[r.id] = r
    submit(r)
}

/** The screen's view binding, which screens keep in a private field (their rows have no ids of their own). */
fun <B> Fragment.binding(): B {
    @Suppress("UNCHECKED_CAST")
    return javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(this) as B
}
