package app.settings2

import androidx.appcompat.app.AppCompatDelegate
import android.graphics.Rect
import android.view.View
import app.sheets.RecipientSettingsFragment
import app.sheets.SettingsFragment as SendingOptionsFragment
import app.sheets.SheetContainerFragment
import app.ui.binding.FragmentSettingsBinding
import app.ui.binding.SettingsFormBinding
import com.google.gson.JsonParser
import app.ui.binding.HeaderBinding
import app.ui.binding.SettingsBinding3
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.datastore.AppPreferences.AppTheme
import com.zoho.sign.zohosign.launcher.SignedInStart
import com.zoho.sign.zohosign.launcher.binding
import com.zoho.sign.zohosign.launcher.tappable
import com.zoho.sign.zohosign.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer

/**
 * From home, open settings: the account settings show their two rows' names, and the
 * sending options and the recipient experience they open show the server's settings and save
 * changes to it; then the theme settings, and choose night mode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobTest {

    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun choosingDarkInTheSettingsStoresItAndTurnsNightModeOn() {
        // The account's settings on the server: 15 days to complete, reminders every 5 days,
        // forwarding disabled
        stub.state.settings.getAsJsonObject("request_default").addProperty("expiration_days", 15)
        stub.state.settings.add("reminders_settings", JsonParser.parseString("{\"email_reminders\":true,\"reminder_period\":5}"))
        stub.state.settings.add("signer_settings", JsonParser.parseString("{\"disable_forward\":true}"))
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            SignedInStart.awaitStarted(SignedInStart.signIn(stub), HomeActivity::class.java)).setup()
        val before = home.get()

        // The "More" sheet's settings item
        val list = SignedInStart.settingsList(before)
        val host = list.requireParentFragment().childFragmentManager

        // The account settings row, whose screen's two rows name what they open
        list.requireView().tappable("Account settings").performClick()
        val account = SignedInStart.awaitFragment(host, SheetContainerFragment::class.java).binding<HeaderBinding>()
        assertEquals(listOf("Sending options", "Recipient experience"), listOf(account.label3.text.toString(), account.label2.text.toString()))

        // Sending options show the server's reminders; turned off and saved, the server has them off
        // (the launcher fetches them into the store the screens read)
        SignedInStart.await { ZSApplication.getInstance().zssdk.zssdkRepository.getUserSettings().isAutomaticReminderEnabled }
        account.label3.performClick()
        val sending = SignedInStart.awaitFragment(host, SendingOptionsFragment::class.java).binding<FragmentSettingsBinding>()
        SignedInStart.await { sending.loadingIndicator.visibility == View.GONE }
        // the first field shows on the screen
        SignedInStart.awaitFrames { sending.searchInput.getGlobalVisibleRect(Rect()) }
        assertEquals(listOf("15", "true", "5"), listOf(sending.searchInput.text.toString(),
            sending.enabledSwitch.isChecked.toString(), sending.noteInput.text.toString()))
        sending.enabledSwitch.performClick()
        sending.saveButton.performClick()
        SignedInStart.await { stub.state.settings.getAsJsonObject("reminders_settings").get("email_reminders").asBoolean.not() }

        // Recipient experience shows forwarding off; turned on and saved, the server allows it
        account.label2.performClick()
        val recipient = SignedInStart.awaitFragment(host, RecipientSettingsFragment::class.java).binding<SettingsFormBinding>()
        SignedInStart.await { !recipient.firstInput.text.isNullOrEmpty() }
        assertFalse(recipient.thirdSwitch.isChecked)
        recipient.thirdSwitch.performClick()
        recipient.button.performClick()
        SignedInStart.await { stub.state.settings.getAsJsonObject("signer_settings").get("disable_forward").asBoolean.not() }

        list.requireView().tappable("General settings").performClick()

        var settings: SettingsFragment? = null
        SignedInStart.await {
            settings = list.requireParentFragment().childFragmentManager
                .findFragmentByTag("general_settings_fragment") as? SettingsFragment
            settings?.view != null
        }
        val theme = settings!!.binding<SettingsBinding3>()
        // The first mode button's word shows whole, not cut short
        SignedInStart.awaitFrames { theme.logoutButton.layout != null }
        assertEquals(0, theme.logoutButton.layout.getEllipsisCount(0))
        theme.saveButton.performClick()
        SignedInStart.await { true }

        assertEquals(AppTheme.DARK, ZSApplication.getInstance().repository.appThemeMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
