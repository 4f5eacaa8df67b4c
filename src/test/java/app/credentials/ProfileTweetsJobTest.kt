package app.credentials

import android.graphics.Rect
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.DetailBinding2
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.launcher.texts
import com.zoho.sign.zohosign.launcher.allViews
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.SignServerState
import stubs.StubServer

/** The settings list shows the account's posts from the server, on the screen once scrolled to; tapping one asks before leaving the app. */
@RunWith(RobolectricTestRunner::class)
class ProfileTweetsJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun settingsListShowsTheServersTweetsAndATapAsksBeforeOpeningOne() {
        stub.state.tweets += SignServerState.Tweet("9001", "Sign from anywhere, now on tablets")
        val home = SignedInStart.home(stub)

        val list = SignedInStart.settingsList(home)
        val rows = list.binding<DetailBinding2>()
        // the post is fetched after the screen opens, stored, and bound into a card of the list
        SignedInStart.awaitFrames { "Sign from anywhere, now on tablets" in rows.relatedList.texts() }
        // scrolled down to, the post shows on the screen
        val post = rows.relatedList.allViews().filterIsInstance<TextView>().first { it.text.toString() == "Sign from anywhere, now on tablets" }
        post.requestRectangleOnScreen(Rect(0, 0, post.width, post.height), true)
        SignedInStart.awaitFrames { post.height > 0 && post.getGlobalVisibleRect(Rect()) }

        rows.relatedList.getChildAt(0).performClick()
        SignedInStart.await { (list.childFragmentManager.findFragmentByTag("redirection_dialog_fragment") as? DialogFragment)?.dialog?.isShowing == true }
    }
}
