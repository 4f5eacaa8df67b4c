/*
 * Resolves sample view links against the app's manifest under Robolectric and checks which
 * activity takes each one: signing links, sign-form links, and a link to another page of the same
 * host.
 */
package com.zoho.sign.zohosign.signdeeplinking

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Link entry: each link path the two link screens parse reaches exactly one of them. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkFiltersTest {

    /**
     * Returns the simple class names of every activity that resolves the link, so an extra or
     * doubled handler makes the list comparison fail.
     */
    private fun handlers(link: String): List<String> {
        // An intent with the browsable category matches only filters that declare it, as a link
        // opened from a browser would.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        return RuntimeEnvironment.getApplication().packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .map { it.activityInfo.name.substringAfterLast('.') }
    }

    @Test
    fun signingAndSignFormLinksReachTheirOwnScreen() {
        val signing = listOf("ZSDeepLinkingActivity")
        // The query string takes no part in matching; the path /zsl does.
        assertEquals(signing, handlers("https://esign.example/zsl/abc?i=12&k=xy"))
        assertEquals(signing, handlers("https://esign.example/zsguest?sign_id=5&enc_random_id=r"))
        assertEquals(signing, handlers("https://esign.example/zs#/requests/42"))
        // The part after # is not part of the path, which here is /zohoone/org/zs on another host.
        assertEquals(signing, handlers("https://one.example/zohoone/org/zs#/dashboard"))

        val signForm = listOf("ZSSignFormDeepLinkingActivity")
        assertEquals(signForm, handlers("https://esign.example/zsfl/f1?i=dev"))
        assertEquals(signForm, handlers("https://esign.example/signform?form_link=abc"))

        // Other pages of the same host stay in the browser.
        assertEquals(emptyList<String>(), handlers("https://esign.example/zsother/page"))
    }
}
