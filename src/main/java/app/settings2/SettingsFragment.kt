/*
 * Settings screen that binds several switches and a three-button theme toggle group to values in
 * the application's repository, writing each change straight back. Initial states are read and set
 * in onViewCreated before each listener is attached, so filling in the screen writes nothing. Back
 * presses from the toolbar or the system go through backCallback, which calls onRefreshRequested.
 * That removes the callback and hands the press to the parent pane controller captured in
 * onCreate, if there is one.
 */
package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.SettingsBinding3
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.datastore.AppPreferences.AppTheme
import androidx.appcompat.content.res.AppCompatResources
import app.docs.host.PaneController
import app.docs.host.SettingsFragment as PaneHostFragment
import app.resources.DrawableRes
import app.sign.ui2.ZSBaseFragment
import viewmodel.SettingsViewModel

/**
 * App settings screen: theme and display preferences.
 */
class SettingsFragment : ZSBaseFragment() {

    companion object {
        fun create(): SettingsFragment = SettingsFragment()
    }

    private lateinit var binding: SettingsBinding3
    private lateinit var viewModel: SettingsViewModel

    /**
     * Forwards row selection changes to the view model; it relies on viewModel having been set in
     * onCreate before any row can report.
     */
    private val actionAdapter = ActionAdapter(object : ActionAdapter.SelectionListener {
        override fun onSelectionChanged(isSelected: Boolean, filterKey: String) {
            viewModel.updateFilterSelection(isSelected, filterKey)
        }
    })
    /**
     * Taken from the application singleton when the fragment is constructed, before any lifecycle
     * call.
     */
    private val preferences = ZSApplication.getInstance().repository
    /**
     * Stays null unless the parent is the host pane fragment; in that case back handling ends once
     * the callback is removed.
     */
    private var parentSheet: PaneController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        captureParentSheet(parentFragment)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingsBinding3.inflate(inflater, container, false)
        return binding.root
    }

    private fun captureParentSheet(fragment: Fragment?) {
        // Only a parent that is the host pane fragment is kept, cast to PaneController for back
        // handling.
        if (fragment is PaneHostFragment) {
            parentSheet = fragment as PaneController
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            // No back arrow is shown in tablet landscape, but the navigation click listener is
            // still attached.
            setNavigationIcon(
                if (dialogHelper.isTabletLandscape()) null
                else AppCompatResources.getDrawable(requireContext(), DrawableRes.ic_back)
            )
            setNavigationOnClickListener(::onNavigationClicked)
        }

        binding.syncSwitch.apply {
            isChecked = preferences.isHomeScreenFilterEnabled()
            setOnCheckedChangeListener(::onFirstSwitchToggled)
        }
        binding.notifySwitch.apply {
            isChecked = preferences.isHideScreen()
            setOnCheckedChangeListener(::onHideScreenToggled)
        }
        binding.privacySwitch.apply {
            isChecked = preferences.isScrollToNextFieldEnabled()
            setOnCheckedChangeListener(::onThirdSwitchToggled)
        }
        binding.modeToggle.apply {
            // The when covers every AppTheme value, mapping SYSTEM, LIGHT and DARK to
            // logoutButton, resetButton and saveButton; onThemeSelected uses the same mapping in
            // reverse.
            val checkedId = when (preferences.appThemeMode) {
                AppTheme.SYSTEM -> binding.logoutButton.id
                AppTheme.LIGHT -> binding.resetButton.id
                AppTheme.DARK -> binding.saveButton.id
            }
            // Checking a button before adding the listener keeps setup from saving the theme or
            // calling applyNightMode.
            check(checkedId)
            addOnButtonCheckedListener(::onThemeSelected)
        }
        binding.darkModeSwitch.apply {
            isChecked = preferences.isDynamicThemeEnabled()
            setOnCheckedChangeListener(::onDynamicThemeToggled)
        }
    }

    private fun onNavigationClicked(view: View) {
        // Goes through the dispatcher so that the registered backCallback handles toolbar
        // navigation the same way as a system back press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onFirstSwitchToggled(switch: CompoundButton, checked: Boolean) {
        preferences.setHomeScreenFilterEnabled(checked)
    }

    private fun onHideScreenToggled(switch: CompoundButton, checked: Boolean) {
        // Applies the flag to the current window at once, then stores the choice.
        setScreenHidden(checked)
        preferences.setHideScreen(checked)
    }

    private fun onThirdSwitchToggled(switch: CompoundButton, checked: Boolean) {
        preferences.setScrollToNextField(checked)
    }

    private fun onThemeSelected(toggleGroup: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The toggle group also reports the button being unchecked, so only the newly checked
        // button's event saves the mode. For example, switching from LIGHT to DARK writes once and
        // applies night mode once.
        if (isChecked) {
            when {
                checkedId == binding.logoutButton.id -> preferences.setAppThemeMode(AppTheme.SYSTEM)
                checkedId == binding.resetButton.id -> preferences.setAppThemeMode(AppTheme.LIGHT)
                checkedId == binding.saveButton.id -> preferences.setAppThemeMode(AppTheme.DARK)
            }
            ZSApplication.getInstance().applyNightMode()
        }
    }

    private fun onDynamicThemeToggled(switch: CompoundButton, checked: Boolean) {
        preferences.setDynamicThemeEnabled(checked)
        ZSApplication.getInstance().zssdk.setDynamicThemeSupport(checked)
        // Recreating the activity rebuilds its views after the dynamic-theme setting changes.
        activity?.recreate()
    }

    private fun setScreenHidden(hideScreen: Boolean) {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings
        if (hideScreen) {
            // Passing FLAG_SECURE as both value and mask sets only that bit and leaves the
            // window's other flags untouched.
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onResume() {
        // Removing first keeps repeated resumes from registering the same callback twice, and
        // registering with this fragment as owner ties the callback to the fragment's lifecycle.
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        super.onResume()
    }

    override fun onDestroyView() {
        // Unregisters so that a press after the view is gone no longer reaches this fragment.
        backCallback.remove()
        super.onDestroyView()
    }

    /**
     * Initialized at construction, so it already exists when onResume first uses it even though it
     * is declared later.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onRefreshRequested()
        }
    }

    /**
     * After the base handling, the callback is removed so later presses fall through to other
     * handlers. The parent pane, when captured, is then told to handle the back press with true.
     */
    override fun onRefreshRequested() {
        super.onRefreshRequested()
        backCallback.remove()
        parentSheet?.handleBackPress(true)
    }
}
