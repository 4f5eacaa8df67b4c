/*
 * Shows an analytics consent screen with two switches and a PII checkbox, and keeps them in step
 * with a single integer settings level held in AppticsAnalyticsDataPolicyConfig's settings store.
 * On creation the stored level is decoded into switch and checkbox states, then listeners are
 * attached. From then on, any change from the controls or from taps on their title and description
 * views re-encodes the level in updateSettingsLevel and writes it back. settingsGroup is visible
 * only when at least one switch is on and the PII config is not 0. Theme and locale also come from
 * the same config object.
 */
package com.zoho.zennonix.analytics

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import core.AppticsAnalyticsDataPolicyConfig
import core.LocaleContextWrapper
import kotlin.lazy
import resources.R

class ZennonixAnalyticsSettingsActivity : AppCompatActivity() {

    /**
     * Each view is looked up on first access, so none may be touched before setContentView in
     * onCreate has run.
     */
    private val piiCheckBox: CheckBox by lazy { findViewById(R.id.zanalytics_pii_checkbox) }
    private val primarySwitch: Switch by lazy { findViewById(R.id.zanalytics_primary_switch) }
    private val secondarySwitch: Switch by lazy { findViewById(R.id.zanalytics_secondary_switch) }
    private val primaryDescriptionView: View by lazy { findViewById(R.id.zanalytics_primary_description) }
    private val primaryTitleView: View by lazy { findViewById(R.id.zanalytics_primary_title) }
    private val secondaryDescriptionView: View by lazy { findViewById(R.id.zanalytics_secondary_description) }
    private val secondaryTitleView: View by lazy { findViewById(R.id.zanalytics_secondary_title) }
    private val piiDescriptionView: View by lazy { findViewById(R.id.zanalytics_pii_description) }
    private val piiTitleView: View by lazy { findViewById(R.id.zanalytics_pii_title) }
    private val settingsGroup: Group by lazy { findViewById(R.id.zanalytics_settings_group) }

    /**
     * Runs for user taps and for any programmatic change made after the listener is attached,
     * recomputing and saving the level.
     */
    private fun onPiiCheckedChanged(b: CompoundButton, c: Boolean) {
        updateSettingsLevel()
    }

    /**
     * Toggling fires the checkbox's checked-change listener, so a tap here also ends in
     * updateSettingsLevel.
     */
    private fun onPiiTitleClick(v: View) {
        piiCheckBox.toggle()
    }

    private fun onPiiDescriptionClick(v: View) {
        piiCheckBox.toggle()
    }

    private fun onPrimarySwitchChanged(b: CompoundButton, c: Boolean) {
        updateSettingsLevel()
    }

    private fun onPrimaryTitleClick(v: View) {
        primarySwitch.toggle()
    }

    private fun onPrimaryDescriptionClick(v: View) {
        primarySwitch.toggle()
    }

    private fun onSecondarySwitchChanged(b: CompoundButton, c: Boolean) {
        updateSettingsLevel()
    }

    private fun onSecondaryTitleClick(v: View) {
        secondarySwitch.toggle()
    }

    private fun onSecondaryDescriptionClick(v: View) {
        secondarySwitch.toggle()
    }

    private fun updateSettingsLevel() {
        // Encodes both switch states and the PII choice as one level; -1 when both switches are off.
        val level = when {
            primarySwitch.isChecked && secondarySwitch.isChecked ->
                if (piiCheckBox.isChecked) 1 else 4
            primarySwitch.isChecked ->
                if (piiCheckBox.isChecked) 3 else 6
            secondarySwitch.isChecked ->
                if (piiCheckBox.isChecked) 2 else 5
            else -> -1
        }
        AppticsAnalyticsDataPolicyConfig.getSettingsStore().setSettingsLevel(level)
        // The group is hidden when both switches are off or the PII config is 0, whatever the
        // checkbox state.
        settingsGroup.visibility =
            if (level == -1 || AppticsAnalyticsDataPolicyConfig.getPIIConfig() == 0) View.GONE else View.VISIBLE
    }

    /**
     * Restores the checkbox only when the PII config is not 0. Otherwise the group is hidden and
     * the checkbox keeps its layout state.
     */
    private fun syncPiiVisibility(pii: Boolean) {
        if (AppticsAnalyticsDataPolicyConfig.getPIIConfig() == 0) {
            settingsGroup.visibility = View.GONE
        } else {
            settingsGroup.visibility = View.VISIBLE
            piiCheckBox.isChecked = pii
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // The locale is overridden only when the config supplies one; otherwise the incoming
        // configuration passes through unchanged.
        if (AppticsAnalyticsDataPolicyConfig.getLocale() != null) {
            overrideConfiguration.locale = AppticsAnalyticsDataPolicyConfig.getLocale()
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme value of 0 keeps the default theme. setTheme runs before setContentView so the
        // layout inflates with the chosen theme.
        if (AppticsAnalyticsDataPolicyConfig.getTheme() != 0) {
            setTheme(AppticsAnalyticsDataPolicyConfig.getTheme())
        }
        setContentView(R.layout.zanalytics_settings_activity)
        supportActionBar?.z(getString(R.string.zanalytics_settings_title))
        supportActionBar?.t(true)

        // Reverses updateSettingsLevel's table. Because it runs before the listeners below are
        // attached, setting isChecked here neither calls updateSettingsLevel nor writes the level
        // back. Any value outside -1 to 6 leaves every control as the layout defines it.
        when (AppticsAnalyticsDataPolicyConfig.getSettingsStore().getSettingsLevel()) {
            -1 -> {
                primarySwitch.isChecked = false
                secondarySwitch.isChecked = false
                settingsGroup.visibility = View.GONE
            }
            1 -> { primarySwitch.isChecked = true; secondarySwitch.isChecked = true; syncPiiVisibility(true) }
            2 -> { primarySwitch.isChecked = false; secondarySwitch.isChecked = true; syncPiiVisibility(true) }
            3 -> { primarySwitch.isChecked = true; secondarySwitch.isChecked = false; syncPiiVisibility(true) }
            4 -> { primarySwitch.isChecked = true; secondarySwitch.isChecked = true; syncPiiVisibility(false) }
            5 -> { primarySwitch.isChecked = false; secondarySwitch.isChecked = true; syncPiiVisibility(false) }
            6 -> { primarySwitch.isChecked = true; secondarySwitch.isChecked = false; syncPiiVisibility(false) }
            else -> {}
        }

        // Each title and description view toggles its own control, which then reaches
        // updateSettingsLevel through that control's checked-change listener.
        piiCheckBox.setOnCheckedChangeListener { b, c -> onPiiCheckedChanged(b, c) }
        piiTitleView.setOnClickListener { v -> onPiiTitleClick(v) }
        piiDescriptionView.setOnClickListener { v -> onPiiDescriptionClick(v) }
        primarySwitch.setOnCheckedChangeListener { b, c -> onPrimarySwitchChanged(b, c) }
        primaryTitleView.setOnClickListener { v -> onPrimaryTitleClick(v) }
        primaryDescriptionView.setOnClickListener { v -> onPrimaryDescriptionClick(v) }
        secondarySwitch.setOnCheckedChangeListener { b, c -> onSecondarySwitchChanged(b, c) }
        secondaryTitleView.setOnClickListener { v -> onSecondaryTitleClick(v) }
        secondaryDescriptionView.setOnClickListener { v -> onSecondaryDescriptionClick(v) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the home button is handled, but true is returned for every item, so no
            // selection reaches the superclass.
            android.R.id.home -> finish()
        }
        return true
    }
}
