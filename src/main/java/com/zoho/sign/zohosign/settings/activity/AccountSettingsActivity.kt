/*
 * Hosts the account settings screens in one fragment container: a landing list first, then an
 * account or password screen picked by position. The landing fragment reports a selected position,
 * and the activity swaps the container and pushes a back stack entry. The account and password
 * fragments call back to set the toolbar title and to show or hide the shared submit button. One
 * back callback lets an open child screen step back internally, then pops to the landing list, and
 * finishes the activity otherwise.
 */
package com.zoho.sign.zohosign.settings.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import bf.FabHost
import bf.TitleHost
import com.zoho.sign.zohosign.R
import kd.BaseActivity
import qd.AccountSettingsBinding
import ye.AccountFragment
import ye.LandingFragment
import ye.OnPositionSelectedListener
import ye.PasswordFragment

class AccountSettingsActivity : BaseActivity(), TitleHost, OnPositionSelectedListener, FabHost  {

    private lateinit var binding : AccountSettingsBinding

    /**
     * Enabled from creation, so back presses from the system and from the toolbar button (sent
     * through the dispatcher) reach it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragment = getCurrentFragmentFrom(this@AccountSettingsActivity)

            // Let the open child screen step back first; leave it only when it allows so
            when (fragment) {
                is AccountFragment -> if (!fragment.canExit()) {
                    fragment.handleBack()
                    return
                }
                is PasswordFragment -> if (!fragment.canExit()) {
                    fragment.handleBack()
                    return
                }
                else -> {
                    // The landing list or an empty container closes the activity rather than
                    // popping the landing list's own back stack entry.
                    finishActivity(this@AccountSettingsActivity)
                    return
                }
            }

            // Reached only when an account or password screen can exit: hide the submit button,
            // restore the default title, then pop that screen's entry.
            setFabVisible(false)
            showDefaultTitle()
            supportFragmentManager.popBackStack()
        }
    }

    companion object {
        private fun getCurrentFragmentFrom(activity: AccountSettingsActivity) =
            activity.getCurrentFragment()

        private fun finishActivity(activity: AccountSettingsActivity) =
            activity.closeAndFinish()
    }

    private fun dispatchBackPress() =
        onBackPressedDispatcher.onBackPressed()

    private fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_container_frame)

    private fun initContent(savedInstanceState: Bundle?) {
        initViews()
        restoreOrShowFirstFragment(savedInstanceState)
    }

    private fun initViews() {
        setClickListeners()
    }

    /**
     * A fresh start shows the landing list without animation and records it on the back stack;
     * after recreation the restored fragment is committed again without a new entry.
     */
    private fun restoreOrShowFirstFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            getCurrentFragment()?.let { fragment ->
                showFragment(fragment, isAddToBackStack = false, isAnimate = true)
            }
        } else {
            showFragment(LandingFragment(), isAddToBackStack = true, isAnimate = false)
        }
    }

    private fun closeAndFinish() {
        prepareForBack()
        finish()
    }

    private fun showFragment(
        fragment: Fragment,
        isAddToBackStack: Boolean,
        isAnimate: Boolean
    ) {
        // Enter uses left_to_right_enter and pop exit uses slide_out_right, while the zeros leave
        // exit and pop enter unanimated; fragment.tag is null for a never-added fragment, so its
        // entry is unnamed.
        val ft = supportFragmentManager.beginTransaction()

        if (isAnimate) {
            ft.setCustomAnimations(
                R.anim.left_to_right_enter,
                0,
                0,
                R.anim.slide_out_right
            )
        }

        ft.replace(R.id.fragment_container_frame, fragment)

        if (isAddToBackStack) {
            ft.addToBackStack(fragment.tag)
        }

        ft.commit()
    }

    private fun applyTitle(title: String, dimenRes: Int) {
        binding.toolbarTitle.apply {
            text = title
            // getDimension returns pixels, so the size is set in pixels to avoid scaling it a
            // second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(dimenRes)
            )
        }
    }

    private fun registerFragmentCallbacks() {
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is LandingFragment -> fragment.setPositionListener(this)

                is AccountFragment -> {
                    fragment.setTitleListener(this)
                    fragment.setFabListener(this)
                }

                is PasswordFragment -> {
                    fragment.setTitleListener(this)
                    fragment.setFabListener(this)
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.backButton.setOnClickListener {
            dispatchBackPress()
        }
        binding.submitFab.setOnClickListener {
            // Only the account and password screens take a submit; with any other fragment the tap
            // does nothing.
            when (val fragment = getCurrentFragment()) {
                is AccountFragment -> fragment.submit()
                is PasswordFragment -> fragment.submit()
            }
        }
    }

    override fun updateTitle(
        title: String,
        dimenRes: Int,
        isFromFeedback: Boolean
    ) {
        // isFromFeedback is ignored; only text and size are applied.
        applyTitle(title, dimenRes)
    }

    override fun onPositionSelected(position: Int) {
        // Position 0 opens the account screen and 1 the password screen, both pushed so back
        // returns to the landing list; other values are ignored.
        when(position) {
            0 -> showFragment(AccountFragment(), isAddToBackStack = true, isAnimate = true)
            1 -> showFragment(PasswordFragment(), isAddToBackStack = true, isAnimate = true)
        }
    }

    fun showDefaultTitle() {
        prepareForBack()
        setFabVisible(false)
        applyTitle(
            getString(R.string.zsign_general_settings_activity_account_settings_label_txt),
            R.dimen.toolBarTextSizeMedium
        )
    }

    //set visibility of submit fab button
    override fun setFabVisible(isFabVisible: Boolean) {
        binding.submitFab.visibility =
            if (isFabVisible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so fragments restored during it are wired up as they
        // attach.
        registerFragmentCallbacks()

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_settings)

        onBackPressedDispatcher.addCallback(this, backCallback)

        initContent(savedInstanceState)
    }
}
