package app.credentials

import androidx.fragment.app.DialogFragment
import app.ui.binding.DetailBinding2
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.launcher.texts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.SignServerState
import stubs.StubServer

/** Job 29: the settings list shows the account's posts from the server; tapping one asks before leaving the app. */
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

        rows.relatedList.getChildAt(0).performClick()
        SignedInStart.await { (list.childFragmentManager.findFragmentByTag("redirection_dialog_fragment") as? DialogFragment)?.dialog?.isShowing == true }
    }
}
