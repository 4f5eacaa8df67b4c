/*
 * Holds the tracking-consent screen state as LiveData and keeps it in step with a SettingAction.
 * The constructor seeds the crash, usage and PII toggles and the visibility values from
 * settingAction's trackingState and flags. After that, each onXChanged handler stores one toggle
 * and calls applyConsent, which rebuilds a TrackingState from all three, writes it back and
 * refreshes the visibilities.
 */
package com.zoho.zennonix.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import settings.SettingAction

import zennonix.setup.TrackingState

internal class SettingViewModel(private val settingAction: SettingAction) : ViewModel() {

    private val crashTracking = MutableLiveData<Boolean>()
    private val usageTracking = MutableLiveData<Boolean>()
    private val piiTracking = MutableLiveData<Boolean>()
    private val piiEnabled = MutableLiveData<Boolean>()

    private val settingsVisibility = MutableLiveData<Int>()
    private val piiVisibility = MutableLiveData<Int>()
    private val trackingVisibility = MutableLiveData<Int>()

    /**
     * Every toggle gets a value here before any handler runs, so the !! reads in applyConsent
     * never meet null. piiTracking is set after applyConsentState, so hasPiiConsent replaces
     * whatever applyPiiConsent stored.
     */
    init {
        // This value survives only for UNKNOWN, the one state that applyConsentState leaves
        // untouched.
        crashTracking.setValue(settingAction.isLoading)
        usageTracking.setValue(false)
        applyConsentState(settingAction.trackingState)
        settingsVisibility.setValue(computeSettingsVisibility())
        piiTracking.setValue(hasPiiConsent)
        updatePiiState()
    }

    private fun computeSettingsVisibility(): Int {
        return if (settingAction.isLoading) View.VISIBLE else View.GONE
    }

    /**
     * True for exactly the three WITH_PII states; it reads settingAction live, so it follows later
     * writes to trackingState.
     */
    private val hasPiiConsent get() = when (settingAction.trackingState) {
        TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII,
        TrackingState.ONLY_USAGE_TRACKING_WITH_PII,
        TrackingState.ONLY_CRASH_TRACKING_WITH_PII-> true
        TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII,
        TrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII,
        TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII, TrackingState.NO_TRACKING, TrackingState.UNKNOWN -> false
    }

    // Builds the tracking state from the three toggles and stores it in the setting action
    private fun applyConsent() {
        // Example: crash on, usage off and PII on gives ONLY_CRASH_TRACKING_WITH_PII. With crash
        // and usage both off, the result is NO_TRACKING whatever the PII toggle holds.
        val newState = if (crashTracking.value!!) {
            if (usageTracking.value!!) {
                if (piiTracking.value!!) {
                    TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                } else {
                    TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
                }
            } else {
                if (piiTracking.value!!) {
                    TrackingState.ONLY_CRASH_TRACKING_WITH_PII
                } else {
                    TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
                }
            }
        } else {
            if (usageTracking.value!!) {
                if (piiTracking.value!!) {
                    TrackingState.ONLY_USAGE_TRACKING_WITH_PII
                } else {
                    TrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
                }
            } else {
                TrackingState.NO_TRACKING
            }
        }
        settingAction.trackingState = newState
        // Re-reads isEnabled and isVisible, which is how a value written by setSharingAllowed
        // reaches piiEnabled.
        updatePiiState()
        if (newState == TrackingState.NO_TRACKING) trackingVisibility.setValue(View.GONE) else trackingVisibility.setValue(View.VISIBLE)
    }

    /**
     * Maps a stored state onto the crash and usage toggles and hands PII to applyPiiConsent.
     * NO_TRACKING instead hides the tracking section and leaves piiTracking as it was; UNKNOWN
     * changes nothing.
     */
    private fun applyConsentState(consentState: TrackingState) {
        when (consentState) {
            TrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> {
                crashTracking.setValue(true)
                usageTracking.setValue(true)
                applyPiiConsent(true)
            }
            TrackingState.ONLY_USAGE_TRACKING_WITH_PII -> {
                crashTracking.setValue(false)
                usageTracking.setValue(true)
                applyPiiConsent(true)
            }
            TrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                crashTracking.setValue(true)
                usageTracking.setValue(false)
                applyPiiConsent(true)
            }
            TrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
                crashTracking.setValue(true)
                usageTracking.setValue(true)
                applyPiiConsent(false)
            }
            TrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                crashTracking.setValue(false)
                usageTracking.setValue(true)
                applyPiiConsent(false)
            }
            TrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
                crashTracking.setValue(true)
                usageTracking.setValue(false)
                applyPiiConsent(false)
            }
            TrackingState.NO_TRACKING -> {
                crashTracking.setValue(false)
                usageTracking.setValue(false)
                trackingVisibility.setValue(View.GONE)
            }
            else ->{

            }
        }
    }

    /**
     * When isEnabled is false, the PII row is hidden and piiEnabled keeps its previous value,
     * which may still be unset.
     */
    private fun updatePiiState() {
        if (settingAction.isEnabled) {
            piiVisibility.setValue(View.VISIBLE)
            piiEnabled.setValue(settingAction.isVisible)
        } else {
            piiVisibility.setValue(View.GONE)
        }
    }

    // The PII toggle is only updated while it is shown
    private fun applyPiiConsent(withPII: Boolean) {
        // Index 0 hides the tracking section whatever withPII is.
        if(settingAction.settingIndex == 0) {
            trackingVisibility.setValue(View.GONE)
        } else {
            trackingVisibility.setValue(View.VISIBLE)
            piiTracking.setValue(withPII)
        }
    }


    /**
     * Each getter returns the same MutableLiveData instance, so observers see every setValue made
     * here. Callers can also write to it, and setValue must run on the main thread.
     */
    fun getCrashTracking(): MutableLiveData<Boolean> {
        return crashTracking
    }

    fun getSettingsVisibility(): MutableLiveData<Int> {
        return settingsVisibility
    }

    fun getPiiEnabled(): MutableLiveData<Boolean> {
        return piiEnabled
    }

    fun getPiiVisibility(): MutableLiveData<Int> {
        return piiVisibility
    }

    fun getUsageTracking(): MutableLiveData<Boolean> {
        return usageTracking
    }

    fun getPiiTracking(): MutableLiveData<Boolean> {
        return piiTracking
    }

    fun getTrackingVisibility(): MutableLiveData<Int> {
        return trackingVisibility
    }

    /**
     * This only writes settingAction.isVisible; piiEnabled is refreshed at the next applyConsent.
     */
    fun setSharingAllowed(state: Boolean) {
        settingAction.isVisible = state
    }

    /**
     * The toggle is stored before applyConsent reads all three, so the new value is part of the
     * rebuilt state.
     */
    fun onCrashTrackingChanged(state: Boolean) {
        crashTracking.setValue(state)
        applyConsent()
    }

    fun onUsageTrackingChanged(state: Boolean) {
        usageTracking.setValue(state)
        applyConsent()
    }

    fun onPiiChanged(state: Boolean) {
        piiTracking.setValue(state)
        applyConsent()
    }

}
