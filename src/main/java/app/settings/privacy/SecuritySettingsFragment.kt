/*
 * Shows and edits the app-lock, biometric, auto-lock period and tracking preferences, reading and
 * writing them through the application repository and TrackingManager. After the view is created,
 * setupToolbar copies stored state into the switches before attaching listeners, so those first
 * assignments reach no handler. soundSwitch and messageSwitch go through onCheckedChanged, which
 * starts an external screen through one of three result launchers. Each launcher writes the
 * outcome to the repository and toggles the switch back when the flow is cancelled. The three
 * tracking switches are combined into one TrackingState on every click, and back presses go to the
 * parent pane while the fragment is resumed.
 */
package app.settings.privacy

import analytics.EventDispatcher
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import applock.AppLockManager
import app.sign.ui2.ZSBaseFragment
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.applock.AuthenticationTag
import com.zoho.sign.zohosign.util.ZSEvents
import app.ui.binding.SettingsBinding
import androidx.appcompat.content.res.AppCompatResources
import app.docs.host.PaneController
import app.docs.host.SettingsFragment
import app.resources.DrawableRes
import androidx.core.view.ViewCompat
import app.resources2.ArrayRes
import app.resources2.ResIdsPrimary
import app.resources2.ViewIds
import zennonix.setup.TrackingManager
import zennonix.setup.TrackingState

class SecuritySettingsFragment : ZSBaseFragment(), CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned only in setupAutoLockList, so showAutoLockOptions and onAutoLockSelected rely on
     * the view having been set up first.
     */
    private lateinit var autoLockAdapter: SingleChoiceAdapter

    companion object Factory {
        fun newInstance(): SecuritySettingsFragment = SecuritySettingsFragment()
    }
    private lateinit var binding: SettingsBinding

    private val app: ZSApplication = ZSApplication.getInstance()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    /**
     * Enabled from construction; added in onResume with this fragment as lifecycle owner and
     * removed in onRefreshRequested and onDestroyView.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onRefreshRequested()
        }
    }
    /**
     * Stays null unless the parent fragment is a SettingsFragment, in which case the null-safe
     * calls below do nothing.
     */
    private var parentSheet: PaneController? = null
    /**
     * Removes the back callback first, so later back presses are no longer captured here, then
     * asks the parent pane, if any, to handle the back navigation.
     */
    override fun onRefreshRequested() {
        super.onRefreshRequested()
        backPressedCallback.remove()
        parentSheet?.handleBackPress(true)
    }

    override fun onDestroyView() {
        backPressedCallback.remove()
        super.onDestroyView()
    }

    /**
     * Resolves the parent pane before super.onCreate, so parentSheet is set by the time any view
     * or back handling runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val fragment = parentFragment
        if (fragment is SettingsFragment) {
            parentSheet = fragment as PaneController
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The navigation icon is left off when dialogHelper reports tablet landscape; the update calls
     * run before setupListeners, so their programmatic isChecked changes trigger no handler.
     */
    private fun setupToolbar() {
        binding.topAppBar.apply {
            setNavigationIcon(
                when (dialogHelper.isTabletLandscape()) {
                    false -> AppCompatResources.getDrawable(requireContext(), DrawableRes.NAVIGATION_ICON)
                    true -> null
                },
            )
            setNavigationOnClickListener { onRefreshRequested() }
            updateAppLockSwitch()
            updateTrackingSwitches()
            setupListeners()
            setupTrackingVisibility()
            setupAutoLockList()
        }
    }

    override fun onResume() {
        // Re-adds the back callback on each resume, since onRefreshRequested may have removed it,
        // and refreshes the lock switch in case the stored state changed while paused.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onResume()
        updateAppLockSwitch()
    }

    /**
     * When app lock is on, the switch is checked and the group holding the biometric and auto-lock
     * options is shown; setting isChecked from onResume, after listeners exist, does not relaunch
     * set-PIN because onCheckedChanged skips that when app lock is already enabled.
     */
    private fun updateAppLockSwitch() {
        if (app.repository.isAppLockEnabled()) {
            binding.soundSwitch.isChecked = true
            binding.groupLayout.visibility = View.VISIBLE
            updateBiometricSwitch()
        } else {
            binding.groupLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Tracking switches react to clicks rather than check changes, so assigning isChecked in code,
     * as updateTrackingPreference does, does not fire them again.
     */
    private fun setupListeners() {
        binding.darkModeSwitch.setOnClickListener {
            updateTrackingPreference()
        }
        binding.missionSwitch.setOnClickListener {
            updateTrackingPreference()
        }
        binding.noticeSwitch.setOnClickListener {
            updateTrackingPreference()
        }
        binding.soundSwitch.setOnCheckedChangeListener(this)
        binding.messageSwitch.setOnCheckedChangeListener(this)
    }

    /**
     * Nested scrolling is turned off on the list; its options come from a string array and the
     * selection is restored from the stored keep-alive period.
     */
    private fun setupAutoLockList() {
        ViewCompat.setNestedScrollingEnabled(binding.itemList, false)

        val options = resources.getStringArray(ArrayRes.AUTO_LOCK_OPTIONS).toList()

        autoLockAdapter = SingleChoiceAdapter(this)
        binding.itemList.adapter = autoLockAdapter

        autoLockAdapter.submitList(options)
        autoLockAdapter.setSelectedPosition(getAutoLockPosition())
    }

    /**
     * Maps a stored period in milliseconds back to a list position, the inverse of
     * onAutoLockSelected: 300000 gives 2, 0 gives 4, and any other value, including 60000, gives
     * 0.
     */
    private fun getAutoLockPosition(): Int {
        val currentKeepAlivePeriod = app.repository.getKeepAlivePeriod()

        return when (currentKeepAlivePeriod) {
            0 -> 4
            120000 -> 1
            300000 -> 2
            600000 -> 3
            else -> 0
        }
    }

    /**
     * Converts a list position to minutes, then to milliseconds: position 3 gives 10 * 1000 * 60 =
     * 600000, position 4 gives 0, and any position outside 1 to 4 falls back to one minute.
     */
    fun onAutoLockSelected(position: Int) {
        val keepAlivePeriod = when (position) {
            1 -> 2 // 2 minutes
            2 -> 5 // 5 minutes
            3 -> 10 // 10 minutes
            4 -> 0 // immediately
            else -> 1 // 1 minute (default)
        }
        app.repository.setKeepAlivePeriod(keepAlivePeriod * 1000 * 60)
        autoLockAdapter.setSelectedPosition(position)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            binding.soundSwitch.id -> {
                if (isChecked) {
                    // The repository checks keep a programmatic check of an already-locked state
                    // from launching set-PIN again, and only an enabled lock starts the configure
                    // flow; toggle() calls from the launchers also arrive here.
                    if (!app.repository.isAppLockEnabled()) {
                        AppLockManager.getInstance().launchSetPin(
                            requireContext(),
                            appLockLauncher,
                            AuthenticationTag.PRIMARY_AUTH_MODE.tagName,
                        )
                    }
                } else {
                    if (app.repository.isAppLockEnabled()) {
                        AppLockManager.getInstance().launchConfigure(
                            requireContext(),
                            primaryAuthLauncher,
                            AuthenticationTag.PRIMARY_AUTH_MODE.tagName,
                            false,
                        )
                    }
                }
            }
            // Turning biometrics on waits for authentication through biometricAuthLauncher before
            // storing anything, while turning it off is recorded at once.
            binding.messageSwitch.id -> {
                if (isChecked) {
                    AppLockManager.getInstance().launchAuthentication(
                        requireContext(),
                        biometricAuthLauncher,
                        AuthenticationTag.BIOMETRIC_AUTH_MODE.tagName,
                        true,
                    )
                } else {
                    EventDispatcher.track(ZSEvents.Settings.DisableBiometric)
                    app.repository.setBiometricEnabled(false)
                }
            }
        }
    }

    /**
     * Recomputes the enable state first, then maps the three switches to one TrackingState; for
     * example darkModeSwitch on, missionSwitch off and noticeSwitch on gives
     * ONLY_USAGE_TRACKING_WITH_PII.
     */
    private fun updateTrackingPreference() {
        setupTrackingVisibility()
        TrackingManager.setTrackingState(
            when {
                binding.darkModeSwitch.isChecked && binding.missionSwitch.isChecked -> {
                    if (binding.noticeSwitch.isChecked) {
                        TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                    } else {
                        TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
                    }
                }

                binding.darkModeSwitch.isChecked -> {
                    if (binding.noticeSwitch.isChecked) {
                        TrackingState.ONLY_USAGE_TRACKING_WITH_PII
                    } else {
                        TrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
                    }
                }

                binding.missionSwitch.isChecked -> {
                    if (binding.noticeSwitch.isChecked) {
                        TrackingState.ONLY_CRASH_TRACKING_WITH_PII
                    } else {
                        TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
                    }
                }

                else -> {
                    // With both usage and crash tracking off, noticeSwitch is cleared so it cannot
                    // stay checked while disabled.
                    binding.noticeSwitch.isChecked = false
                    TrackingState.NO_TRACKING
                }
            },
        )
    }

    private fun setupTrackingVisibility() {
        // Enable "with identity" only if usage or crash tracking is on
        binding.noticeSwitch.isEnabled =
            binding.darkModeSwitch.isChecked || binding.missionSwitch.isChecked

        // The description follows the "with identity" switch's visibility
        binding.subtitleText.visibility = if (binding.noticeSwitch.isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Inverse of updateTrackingPreference: each switch is checked if the stored state includes its
     * part, and NO_TRACKING or any unlisted state leaves all three unchecked.
     */
    private fun updateTrackingSwitches() {
        val state = TrackingManager.getTrackingState()

        binding.darkModeSwitch.isChecked = state == TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII ||
            state == TrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII ||
            state == TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII ||
            state == TrackingState.ONLY_USAGE_TRACKING_WITH_PII

        binding.missionSwitch.isChecked = state == TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII ||
            state == TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII ||
            state == TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII ||
            state == TrackingState.ONLY_CRASH_TRACKING_WITH_PII

        binding.noticeSwitch.isChecked = state == TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII ||
            state == TrackingState.ONLY_USAGE_TRACKING_WITH_PII ||
            state == TrackingState.ONLY_CRASH_TRACKING_WITH_PII
    }

    /**
     * Handles the set-PIN result and, like every launcher here, is registered while the fragment
     * is constructed, as registerForActivityResult requires. A cancel toggles soundSwitch off;
     * onCheckedChanged then sees app lock still disabled and launches nothing.
     */
    private val appLockLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        app.repository.setAppPauseTime(0)
        if (it.resultCode == Activity.RESULT_OK) {
            EventDispatcher.track(ZSEvents.Settings.EnableAppLock)
            showAutoLockOptions()
            app.repository.setAppLockEnabled(true)
            requireActivity().showToast(getString(ResIdsPrimary.APP_LOCK_ENABLED_MESSAGE))
        } else if (it.resultCode == Activity.RESULT_CANCELED) {
            binding.soundSwitch.toggle()
            app.repository.setAppLockEnabled(false)
        }
    }

    /**
     * Handles the configure flow started when soundSwitch is unchecked; result code 60 calls
     * logout() instead, and success clears biometrics and resets the keep-alive period to 60000
     * ms, which getAutoLockPosition maps to position 0.
     */
    private val primaryAuthLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        app.repository.setAppPauseTime(0)
        if (it.resultCode == 60) {
            logout()
        } else if (it.resultCode == Activity.RESULT_OK) {
            EventDispatcher.track(ZSEvents.Settings.DisableAppLock)
            EventDispatcher.track(ZSEvents.Settings.DisableBiometric)
            requireActivity().showToast(getString(ResIdsPrimary.APP_LOCK_DISABLED_MESSAGE))
            app.repository.setAppLockEnabled(false)
            app.repository.setBiometricEnabled(false)
            app.repository.setKeepAlivePeriod(60000)
            binding.groupLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * If the availability check fails, the stored biometric flag is cleared so it never stays on
     * while the switch shows off.
     */
    private fun updateBiometricSwitch() {
        if (AppLockManager.getInstance().checkBiometricAvailability(requireContext()).first) {
            binding.messageSwitch.isChecked = app.repository.isBiometricEnabled()
        } else {
            app.repository.setBiometricEnabled(false)
            binding.messageSwitch.isChecked = false
        }
    }

    /**
     * Called after a successful set-PIN so the options group shows with the stored auto-lock
     * selection and current biometric availability.
     */
    private fun showAutoLockOptions() {
        binding.groupLayout.visibility = View.VISIBLE
        autoLockAdapter.setSelectedPosition(getAutoLockPosition())
        updateBiometricSwitch()
    }

    /**
     * Handles the biometric authentication result; success stores the flag, while a cancel shows
     * any error text from the errorData bundle and unchecks the switch.
     */
    private val biometricAuthLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        app.repository.setAppPauseTime(0)
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                EventDispatcher.track(ZSEvents.Settings.EnableBiometric)
                app.repository.setBiometricEnabled(true)
            }

            Activity.RESULT_CANCELED -> {
                val data = it.data?.getBundleExtra("errorData")
                data?.getString("errorString")?.let { message -> requireActivity().showToast(message) }
                // Unchecking via toggle() re-enters onCheckedChanged, which tracks
                // DisableBiometric and clears the flag before the next line clears it again.
                binding.messageSwitch.toggle()
                app.repository.setBiometricEnabled(false)
            }

            // Result code 61 also unchecks the switch but shows no message.
            61 -> {
                binding.messageSwitch.toggle()
                app.repository.setBiometricEnabled(false)
            }
        }
    }
}
