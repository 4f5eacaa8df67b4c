package app.settings2

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import app.credentials.ProfileFragment
import app.ui.binding.DetailBinding2
import app.ui.binding.SettingsBinding3
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.datastore.AppPreferences.AppTheme
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import app.docs.host.SettingsFragment as SettingsHost

/** Job 29: from home, open settings, then the theme settings, and choose night mode. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun choosingDarkInTheSettingsStoresItAndTurnsNightModeOn() {
        val launcher = SignedInStart.signIn(stub)
        val homeIntent = SignedInStart.awaitStarted(launcher, HomeActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()

        // The "More" sheet's settings item
        home.selectItem(R.id.more_settings, false)
        var list: ProfileFragment? = null
        SignedInStart.await {
            list = (home.supportFragmentManager.findFragmentByTag(R.id.more_settings.toString()) as? SettingsHost)
                ?.childFragmentManager?.findFragmentByTag("fragment_settings_list") as? ProfileFragment
            list?.view != null
        }
        list!!.binding<DetailBinding2>().actionRow.root.performClick()

        var settings: SettingsFragment? = null
        SignedInStart.await {
            settings = list!!.requireParentFragment().childFragmentManager
                .findFragmentByTag("general_settings_fragment") as? SettingsFragment
            settings?.view != null
        }
        settings!!.binding<SettingsBinding3>().saveButton.performClick()
        SignedInStart.await { true }

        assertEquals(AppTheme.DARK, ZSApplication.getInstance().repository.appThemeMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** The screen's view binding (the rows have no ids of their own). */
    private fun <B> Fragment.binding(): B {
        @Suppress("UNCHECKED_CAST")
        return javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(this) as B
    }
}
