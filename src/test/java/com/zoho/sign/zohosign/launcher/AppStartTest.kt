/*
 * Starts the app cold against the stub server. After pointing both the app and the sign-in SDK's
 * config at the stub, it builds the launcher with no intent of its own, expects LoginActivity to
 * be the next start, and builds that. After each screen it idles the main looper and saves a
 * rendering. Native graphics mode makes drawing produce real pixels for the PNGs.
 */
package com.zoho.sign.zohosign.launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zoho.accounts.zohoaccounts.SdkConfig
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer
import java.io.File

/**
 * The start command: the app as its host starts it (ZSApplication from the manifest, then the
 * launcher activity) against the stub server. What the screens show is saved under target/start/
 * as a PNG and the visible text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aFreshInstallStartsAtTheLauncherAndGoesOnToSignIn() {
        // The application must be the manifest's ZSApplication, not Robolectric's default.
        assertTrue(app is ZSApplication)
        stub.pointApp(app)
        // setBaseUrl is protected (the sign-in library calls it from its own package)
        SdkConfig.Builder::class.java.getDeclaredMethod("setBaseUrl", String::class.java)
            .apply { isAccessible = true }.invoke(SdkConfig.Builder.getInstance(), stub.baseUrl)

        val launcher = Robolectric.buildActivity(LauncherScreenActivity::class.java).setup().get()
        // Idling runs the launcher's posted work before the capture and before its started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        save(launcher, "launcher")

        // The next start is read once after the idle, without nextStarted's retries.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        save(login, "login")
    }

    /** Writes the activity's window as target/start/<name>.png and its visible text as <name>.txt. */
    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        // Before any layout the window can report 0; a width of 0 becomes 1080 and a height of 0
        // becomes 1920 pixels.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        // EXACTLY specs force the root to that size, and layout at the origin makes draw fill the
        // whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs does nothing if it already exists.
        val dir = File("target/start").apply { mkdirs() }
        // PNG is lossless, so the quality value of 100 has no effect.
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val text = StringBuilder()
        fun collect(view: View) {
            // A view that isn't VISIBLE is skipped together with its whole subtree, even children
            // that are visible themselves.
            if (view.visibility != View.VISIBLE) return
            // Each non-blank TextView adds one line, in depth-first child order.
            if (view is TextView && !view.text.isNullOrBlank()) text.appendLine(view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        // Any earlier file with the same name is overwritten.
        File(dir, "$name.txt").writeText(text.toString())
    }
}
