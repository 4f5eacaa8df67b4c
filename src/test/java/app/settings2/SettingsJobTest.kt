package app.settings2

import androidx.appcompat.app.AppCompatDelegate
import app.sheets.SheetContainerFragment
import app.ui.binding.DetailBinding2
import app.ui.binding.HeaderBinding
import app.ui.binding.SettingsBinding3
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.datastore.AppPreferences.AppTheme
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/**
 * Job 29: from home, open settings: the account settings show their two rows' names; then the
 * theme settings, and choose night mode.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun choosingDarkInTheSettingsStoresItAndTurnsNightModeOn() {
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            SignedInStart.awaitStarted(SignedInStart.signIn(stub), HomeActivity::class.java)).setup()
        val before = home.get()

        // The "More" sheet's settings item
        val list = SignedInStart.settingsList(before)
        val host = list.requireParentFragment().childFragmentManager

        // The header row: account settings, whose two rows name what they open
        list.binding<DetailBinding2>().headerRow.root.performClick()
        val account = SignedInStart.awaitFragment(host, SheetContainerFragment::class.java).binding<HeaderBinding>()
        assertEquals(listOf("Sending options", "Recipient experience"), listOf(account.label3.text.toString(), account.label2.text.toString()))

        list.binding<DetailBinding2>().actionRow.root.performClick()

        var settings: SettingsFragment? = null
        SignedInStart.await {
            settings = list.requireParentFragment().childFragmentManager
                .findFragmentByTag("general_settings_fragment") as? SettingsFragment
            settings?.view != null
        }
        settings!!.binding<SettingsBinding3>().saveButton.performClick()
        SignedInStart.await { true }

        assertEquals(AppTheme.DARK, ZSApplication.getInstance().repository.appThemeMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
