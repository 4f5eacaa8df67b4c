/*
 * Hosts the main settings list and the feedback, privacy and security screens in one container,
 * and opens the account settings activity for general settings. The settings list reports a
 * clicked tag, which the activity maps to a screen, a logout or the other activity. Attached
 * screens get the activity as their listener for title updates. Back presses go to the open
 * screen's handleBack, whose Boolean result decides whether the activity resets its title or
 * finishes.
 */
package com.zoho.sign.zohosign.settings.activity

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import bf.TitleHost
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.settings.fragment.SettingsFieldsTag
import df.SettingsViewModel
import kd.BaseActivity
import qd.SettingsBinding
import ye.FeedbackFragment
import ye.GeneralSettingsFragment
import ye.PrivacyFragment
import ye.SecurityFragment
import ye.SettingsItemListener

class SettingsActivity : BaseActivity(), TitleHost, SettingsItemListener {

    private lateinit var binding: SettingsBinding
    private lateinit var settingsViewModel: SettingsViewModel

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragment = getCurrentFragmentFrom(this@SettingsActivity)

            // Only the privacy, feedback and security screens are asked, and each returns true
            // when it took the press itself; the settings list or an empty container counts as not
            // handled.
            val isHandled = when (fragment) {
                is PrivacyFragment -> fragment.handleBack()
                is FeedbackFragment -> fragment.handleBack()
                is SecurityFragment -> fragment.handleBack()
                else -> false
            }

            // An unhandled press means leaving from the top level, so the activity closes.
            if (!isHandled) {
                prepareForBack()
                finish()
                return
            }

            // A handled press keeps the activity open and only restores the settings title; no
            // back stack pop happens here.
            prepareForBack()

            applyToolbarTitle(
                this@SettingsActivity,
                getString(R.string.zsign_settings_activity_title_text),
                R.dimen.toolBarTextSizeMedium
            )
        }
    }

    companion object {

        private fun getCurrentFragmentFrom(activity: SettingsActivity): Fragment? =
            activity.getCurrentFragment()

        private fun applyToolbarTitle(
            activity: SettingsActivity,
            title: String,
            titleSize: Int
        ) = activity.applyTitle(title, titleSize)
    }

    private fun dispatchBackPress() =
        onBackPressedDispatcher.onBackPressed()

    private fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.settingsFrame)

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            dispatchBackPress()
        }
    }

    /**
     * General settings leave this activity and start the account settings activity over it.
     */
    private fun openGeneralSettings() =
        startActivity(Intent(this, AccountSettingsActivity::class.java))

    private fun openFeedback() =
        showFragment(FeedbackFragment(), isAddToBackStack = true, isAnimate = true)

    /**
     * The privacy screen gets the view model's isPrivacy value under the key "isPrivacy", set as
     * its arguments before the transaction so it can read them once created.
     */
    private fun openPrivacy() {
        val bundle = Bundle().apply {
            putBoolean("isPrivacy", settingsViewModel.isPrivacy())
        }

        showFragment(
            PrivacyFragment().apply { arguments = bundle },
            isAddToBackStack = true,
            isAnimate = true
        )
    }

    private fun openSecurity() =
        showFragment(SecurityFragment(), isAddToBackStack = true, isAnimate = true)

    private fun showFragment(
        fragment: Fragment,
        isAddToBackStack: Boolean,
        isAnimate: Boolean,
    ) {
        // Enter uses left_to_right_enter and pop exit uses slide_out_right, with no exit or pop
        // enter animation; the entry is named by fragment.tag, which is null for a fragment never
        // added.
        val transaction = supportFragmentManager.beginTransaction()

        if (isAnimate) {
            transaction.setCustomAnimations(
                R.anim.left_to_right_enter,
                0,
                0,
                R.anim.slide_out_right
            )
        }

        transaction.replace(R.id.settingsFrame, fragment)

        if (isAddToBackStack) {
            transaction.addToBackStack(fragment.tag)
        }

        transaction.commit()
    }

    private fun applyTitle(title: String, titleSize: Int) {
        binding.toolbarTitle.apply {
            text = title
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(titleSize)
            )
        }
    }

    private fun registerFragmentCallbacks() {
        // This also covers fragments recreated during super.onCreate, which is why onCreate
        // registers it first.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is PrivacyFragment -> fragment.setListener(this)
                is FeedbackFragment -> fragment.setListener(this)
                is SecurityFragment -> fragment.setListener(this)
                is GeneralSettingsFragment -> fragment.setListener(this)
            }
        }
    }

    override fun updateTitle(title: String, dimenRes: Int, isFromFeedback: Boolean) =
        applyTitle(title, dimenRes)

    override fun onSettingsItemClicked(tagName: String) {
        // Tags are compared by their string value, and a tag matching none of these does nothing.
        when (tagName) {
            SettingsFieldsTag.FEEDBACK_CLICKED.tagName ->
                openFeedback()

            SettingsFieldsTag.LOGOUT_CLICKED.tagName ->
                logout()

            SettingsFieldsTag.PRIVACY_OR_TERM_CLICKED.tagName ->
                openPrivacy()

            SettingsFieldsTag.SECURITY_CLICKED.tagName ->
                openSecurity()

            SettingsFieldsTag.GENERAL_SETTINGS_CLICKED.tagName ->
                openGeneralSettings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        registerFragmentCallbacks()

        super.onCreate(savedInstanceState)

        // The view model is fetched before the layout is bound so it can be handed to the binding,
        // and setting the lifecycle owner lets the binding observe lifecycle-aware data.
        settingsViewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)

        binding.viewModel = settingsViewModel
        binding.lifecycleOwner = this@SettingsActivity

        onBackPressedDispatcher.addCallback(this, backCallback)

        setupClickListeners()

        // After recreation the restored fragment is committed again without a back stack entry; a
        // fresh start shows the settings list without animation and records it on the back stack.
        if (savedInstanceState != null) {
            getCurrentFragment()?.let { fragment ->
                showFragment(
                    fragment = fragment,
                    isAddToBackStack = false,
                    isAnimate = true
                )
            }
        } else {
            showFragment(
                fragment = GeneralSettingsFragment(),
                isAddToBackStack = true,
                isAnimate = false
            )
        }
    }
}
