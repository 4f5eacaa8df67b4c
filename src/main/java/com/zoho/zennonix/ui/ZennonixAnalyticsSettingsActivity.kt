/*
 * Shows a settings screen for crash tracking, usage tracking and PII choices, with a
 * SettingViewModel built from SettingActionImpl carrying state both ways. The locale comes from
 * ModuleBase through both the override configuration and the wrapped base context. onCreate must
 * choose the theme before super.onCreate and set the layout before any lazy view is read. LiveData
 * observers push values into the controls, and checked-change listeners send user edits back.
 */
package com.zoho.zennonix.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.zoho.zennonix.core.LocaleContextWrapper as LocaleWrapper
import com.zoho.zennonix.core.ModuleBase
import settings.SettingAction
import settings.SettingActionViewModelFactory
import theme.ViewHelper
import zennonix.setup.TrackingManager

class ZennonixAnalyticsSettingsActivity : AppCompatActivity() {
    private lateinit var viewModel: SettingViewModel
    /**
     * Looked up on first access and then cached, so it must not be read before setContentView in
     * onCreate.
     */
    private val checkBox: AppCompatCheckBox by lazy {
        findViewById(R.id.checkbox_pii)
    }

    private val switchFirst: SwitchCompat by lazy { findViewById(R.id.switchFirst) }
    private val switchSecond: SwitchCompat by lazy { findViewById(R.id.switchSecond) }

    private val groupFirst: Group by lazy { findViewById(R.id.group_first_switch) }
    private val groupSecond: Group by lazy { findViewById(R.id.group_second_switch) }
    private val switchThird: SwitchCompat by lazy { findViewById(R.id.switchPii) }
    private val groupThird: Group by lazy { findViewById(R.id.group_third_switch) }

    private var settingAction: SettingAction = SettingActionImpl()


    /**
     * When ModuleBase.locale is set, its locales are spread into a LocaleList that replaces the
     * configuration's locales; when it is null, the configuration passes through unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (ModuleBase.locale != null) {
            overrideConfiguration.setLocales(LocaleList(*ModuleBase.locale!!))
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-zero appVersionCode is passed to setTheme as a style resource; zero selects the
        // default style and passes false to TrackingManager.setLightTheme. Both happen before
        // super.onCreate so inflated views use the theme.
        if (ModuleBase.appVersionCode != 0) {
            setTheme(ModuleBase.appVersionCode)
            if (ModuleBase.isAnalyticsEnabled) {
                ViewHelper.applyTheme(this)
            }
        } else {
            setTheme(R.style.ApppticsParent)
            TrackingManager.setLightTheme(false)
        }
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.setting_switch)
        // ViewModelProvider keeps one SettingViewModel across configuration changes, so the
        // factory and its settingAction only matter when no view model exists yet.
        viewModel = ViewModelProvider(this, SettingActionViewModelFactory(
            settingAction
        )).get(SettingViewModel::class.java)

        val toolbar: Toolbar = findViewById(R.id.toolbar_settings)
        val cross: ImageView = findViewById(R.id.iv_cross)
        val consMain: View = findViewById(R.id.cons_main)
        TrackingManager.getTrackingConfig()
        val controller = WindowCompat.getInsetsController(window, consMain)
        controller.isAppearanceLightStatusBars = ModuleBase.isLightTheme

        // Drops the system contrast scrim so edge-to-edge content shows behind the navigation bar.
        window.isNavigationBarContrastEnforced = false
        // Horizontal and bottom padding from the navigation bars
        ViewCompat.setOnApplyWindowInsetsListener(consMain) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(insets.left, v.paddingTop, insets.right, insets.bottom)
            windowInsets
        }
        // Top padding from the status bars
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(v.paddingLeft, insets.top, v.paddingRight, v.paddingBottom)
            windowInsets
        }

        cross.setOnClickListener {
            finish()
        }
        setSupportActionBar(toolbar)
        // The action bar was just set from the toolbar, so the non-null assertion holds here; the
        // title is then hidden.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Each observer is tied to this activity's lifecycle and applies the emitted visibility to
        // a whole Group of views.
        viewModel.getSettingsVisibility().observe(this) { visibility ->
            groupFirst.visibility = visibility
        }
        viewModel.getTrackingVisibility().observe(this) { visibility ->
            groupSecond.visibility = visibility
        }
        viewModel.getPiiVisibility().observe(this) { visibility ->
            groupThird.visibility = visibility
        }
        viewModel.getPiiTracking().observe(this) { enabled ->
            checkBox.isChecked = enabled
        }
        viewModel.getCrashTracking().observe(this) { enabled ->
            switchFirst.isChecked = enabled
        }
        viewModel.getUsageTracking().observe(this) { enabled ->
            switchSecond.isChecked = enabled
        }
        viewModel.getPiiEnabled().observe(this) { enabled ->
            switchThird.isChecked = enabled
        }
        // Observers first deliver once the activity starts, after these listeners exist, so a
        // LiveData value that changes a checked state also fires its listener and is sent back to
        // the view model.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onPiiChanged(isChecked)
        }

        switchFirst.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCrashTrackingChanged(isChecked)
        }

        switchSecond.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onUsageTrackingChanged(isChecked)
        }
        // The PII switch feeds setSharingAllowed, while the PII checkbox above feeds onPiiChanged.
        switchThird.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSharingAllowed(isChecked)
        }
    }

}
