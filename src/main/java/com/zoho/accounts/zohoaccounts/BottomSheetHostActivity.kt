/*
 * Hosts a transparent, edge-to-edge activity whose content is a data-center picker sheet. Picking
 * an entry sets the SDK's base URL and default account, then launches ChromeTabActivity. The
 * url_for extra is passed through unchanged to both the sheet and that activity.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

internal class BottomSheetHostActivity : AppCompatActivity() {

    private fun applyInsetsPadding(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only top and bottom padding track the system bars. Left and right keep the view's
        // current padding, and the insets are returned unconsumed.
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            view.paddingLeft,
            bars.top,
            view.paddingRight,
            bars.bottom
        )
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            applyInsetsPadding(view, insets)
        }

        window.setBackgroundDrawableResource(android.R.color.transparent)

        // Falls back to -1 when the caller supplied no url_for extra.
        val urlFor = intent.getIntExtra("com.zoho.accounts.url_for", -1)
        val chromeTabIntent =
            Intent(this, ChromeTabActivity::class.java).apply {
                putExtra(
                    "com.zoho.accounts.url_for",
                    urlFor
                )
            }
        // Reuses a sheet already registered under the tag, for example after recreation, so no
        // second copy is made. The listener below is set in both cases.
        val dcSwitchSheet =
            supportFragmentManager.findFragmentByTag("dc_switch_bottom_sheet") as? DcSwitchBottomSheet
                ?: DcSwitchBottomSheet.newInstance(urlFor)
        dcSwitchSheet.setOnDcSelectedListener {
            val dataCenter = it.dataCenter
            SdkConfig.Builder.getInstance().setBaseUrl(dataCenter.url)
            SdkConfig.Builder.getInstance().setDefaultAccount(it)
            // The two flags are separate bits, so adding them gives the same value as or-ing them.
            chromeTabIntent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK +
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            ChromeTabLauncher().launch(chromeTabIntent, this@BottomSheetHostActivity)
        }

        // A reused sheet that is already added is not shown again, which avoids a duplicate
        // fragment transaction.
        if (!dcSwitchSheet.isAdded) {
            dcSwitchSheet.show(
                supportFragmentManager,
                "dc_switch_bottom_sheet"
            )
        }
    }
}
